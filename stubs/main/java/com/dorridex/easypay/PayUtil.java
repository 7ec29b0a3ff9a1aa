// Stand-in for the easypay billing SDK: there is no store here, so every purchase answers unpaid,
// and no result of a store's activity is handled. Logs its calls under "PayUtil".
package com.dorridex.easypay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class PayUtil {
	static final String TAG = "PayUtil";

	public static void init(Activity activity) {
		Log.i(TAG, "init(" + activity + ")");
	}

	public static void pay(Activity activity, String payCode, PayInterface payInterface, Object extra) {
		Log.i(TAG, "pay(" + payCode + ")");
		payInterface.onFailed(activity, 0, extra);
	}

	public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult(" + requestCode + ", " + resultCode + ")");
		return false;
	}

	public static void destroy(Activity activity) {
		Log.i(TAG, "destroy(" + activity + ")");
	}
}
