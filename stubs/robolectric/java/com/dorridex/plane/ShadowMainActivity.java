// Stand-in for the native game library libplane (the C++ game and engine core): a Robolectric shadow
// of MainActivity whose methods implement its native methods by logging their names and arguments
// under the tag "libplane".
package com.dorridex.plane;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

@Implements(MainActivity.class)
public class ShadowMainActivity extends ShadowActivity {
	static final String TAG = "libplane";

	private static void log(String name, Object... args) {
		Log.i(TAG, name + Arrays.toString(args));
	}

	@Implementation
	protected static void localSetUUID(String uuid) {
		log("localSetUUID", uuid);
	}

	@Implementation
	protected static void onGetRankCallback(boolean isSucc, String data, int type, int idx) {
		log("onGetRankCallback", isSucc, data, type, idx);
	}

	@Implementation
	protected static void onCheckNotiveCallback(boolean isSucc, String text) {
		log("onCheckNotiveCallback", isSucc, text);
	}

	@Implementation
	protected static void nativePayCallback(boolean succ, int idx) {
		log("nativePayCallback", succ, idx);
	}

	@Implementation
	protected static void onSubmitScoreCallback(boolean succ) {
		log("onSubmitScoreCallback", succ);
	}

	@Implementation
	protected static void onSubmitNameCallback(int code) {
		log("onSubmitNameCallback", code);
	}

	@Implementation
	protected static void onVerifyCodeCallback(boolean isValid) {
		log("onVerifyCodeCallback", isValid);
	}

	@Implementation
	protected static void nativeAlertDialogCallback(boolean isConfirm) {
		log("nativeAlertDialogCallback", isConfirm);
	}

	@Implementation
	protected static void onGetPreRankCallback(boolean isSucc, String data) {
		log("onGetPreRankCallback", isSucc, data);
	}

	@Implementation
	protected static void getHLNetWorkCallBack(boolean suss) {
		log("getHLNetWorkCallBack", suss);
	}

	@Implementation
	protected static void onGetSalesCallback(int id, boolean isSucc, String data) {
		log("onGetSalesCallback", id, isSucc, data);
	}

	@Implementation
	protected static void nativeInitMusic(boolean isBackground) {
		log("nativeInitMusic", isBackground);
	}

	@Implementation
	protected static void nativeSetIsPushAd(boolean isPush) {
		log("nativeSetIsPushAd", isPush);
	}

	@Implementation
	protected static void transInprtStr(String inputType, int type) {
		log("transInprtStr", inputType, type);
	}

	@Implementation
	protected static void onGetSalesByUserDefine(String data) {
		log("onGetSalesByUserDefine", data);
	}

	@Implementation
	protected static void onGetSalesMailCallBcak(boolean isSucc, String data) {
		log("onGetSalesMailCallBcak", isSucc, data);
	}

	@Implementation
	protected static void onGetSalesPaymentResult(int salesID, boolean isSucc, String rebateStr) {
		log("onGetSalesPaymentResult", salesID, isSucc, rebateStr);
	}

	@Implementation
	protected static void FBShareCallBack(boolean isOK, String err) {
		log("FBShareCallBack", isOK, err);
	}

	@Implementation
	protected static void FBInviteCallBack(boolean isOK, String err) {
		log("FBInviteCallBack", isOK, err);
	}

	@Implementation
	protected static void FBLoginCallBack(boolean isOK, String id) {
		log("FBLoginCallBack", isOK, id);
	}
}
