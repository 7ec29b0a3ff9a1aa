// Stand-in for the ivysdk Facebook helper: there is no Facebook here, so every login, invite and
// share answers with an error. Logs its calls under "Facebook".
package com.ivysdk.fb;

import android.util.Log;

public class FacebookHelper {
	static final String TAG = "Facebook";
	static final String UNAVAILABLE = "Facebook is not available";

	public interface ILoginListener {
		void onSuccess(String data);
		void onError(String msg);
		void onCancel();
	}

	public interface IInviteListener {
		void onSuccess(String data);
		void onError(String msg);
		void onCancel();
	}

	public interface IShareListener {
		void onSuccess(String data);
		void onError(String msg);
		void onCancel();
	}

	public static void login(ILoginListener listener) {
		Log.i(TAG, "login");
		listener.onError(UNAVAILABLE);
	}

	public static void invite(IInviteListener listener) {
		Log.i(TAG, "invite");
		listener.onError(UNAVAILABLE);
	}

	public static void share(IShareListener listener) {
		Log.i(TAG, "share");
		listener.onError(UNAVAILABLE);
	}
}
