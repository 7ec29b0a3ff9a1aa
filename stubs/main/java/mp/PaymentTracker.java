// Stand-in for the SMS-payment SDK's tracker: the network operator from TelephonyManager, and
// events logged under "PaymentTracker".
package mp;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Map;

public class PaymentTracker {
	public static String getNetworkOperator(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperator();
	}

	public static void trackEvent(String name, Map data) {
		Log.i("PaymentTracker", "trackEvent(" + name + ", " + data + ")");
	}
}
