// Stand-in for the SMS-payment SDK's sender: hands the SMS to SmsManager. Logs under "SmsSender".
package mp.lib;

import android.app.PendingIntent;
import android.telephony.SmsManager;
import android.util.Log;

public class SmsSender {
	public static void send(String recipient, String text, PendingIntent sentIntent) {
		Log.i("SmsSender", "send(" + recipient + ", " + text + ")");
		SmsManager.getDefault().sendTextMessage(recipient, null, text, sentIntent, null);
	}
}
