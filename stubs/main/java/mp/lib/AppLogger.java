// Stand-in for the SMS-payment SDK's logger: writes under "AppLogger".
package mp.lib;

import android.util.Log;

public class AppLogger {
	static final String TAG = "AppLogger";

	public static void logException(Exception ex) {
		Log.e(TAG, "exception", ex);
	}

	public static void error(String message) {
		Log.e(TAG, message);
	}

	public static void info(String message) {
		Log.i(TAG, message);
	}
}
