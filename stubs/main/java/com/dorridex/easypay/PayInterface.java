// Stand-in for the easypay billing SDK: the answer to a purchase.
package com.dorridex.easypay;

import android.app.Activity;

public interface PayInterface {
	void onSuccessed(Activity activity, int code, Object extra);
	void onFailed(Activity activity, int code, Object extra);
	void onCancel(Activity activity, int code, Object extra);
}
