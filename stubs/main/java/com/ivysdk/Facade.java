// Stand-in for the ivysdk Facade (ads, pause and quit flow, web views, sales pushes): there is no
// SDK here. It keeps the activity and the sales listener it is handed and logs its calls under "Facade".
package com.ivysdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.ivysdk.ad.IAd;

import java.util.UUID;

public class Facade {
	static final String TAG = "Facade";
	private static final Facade instance = new Facade();
	public Activity activity;
	private ICallbackListener salesListener;

	public interface ICallbackListener {
		void callback(String data);
	}

	public static Facade Instance() {
		return instance;
	}

	public void onCreate(Activity activity, ICallbackListener salesListener) {
		Log.i(TAG, "onCreate(" + activity + ", " + salesListener + ")");
		this.activity = activity;
		this.salesListener = salesListener;
	}

	/** A sales push from the server, handed to the listener given to onCreate. */
	public void pushSales(String data) {
		Log.i(TAG, "pushSales(" + data + ")");
		salesListener.callback(data);
	}

	public void closeBanner() {
		Log.i(TAG, "closeBanner");
	}

	public void showAd(IAd.AD_MODE mode, IAd.AD_POS pos) {
		Log.i(TAG, "showAd(" + mode + ", " + pos + ")");
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void onQuit() {
		Log.i(TAG, "onQuit");
		activity.finish();
	}

	public boolean isMusicOn() {
		Log.i(TAG, "isMusicOn");
		return true;
	}

	/** A random id made once for this install and kept in the activity's preferences. */
	public String getUniqueIdentifier() {
		Log.i(TAG, "getUniqueIdentifier");
		SharedPreferences preferences = activity.getSharedPreferences("ivysdk", Activity.MODE_PRIVATE);
		String identifier = preferences.getString("identifier", null);
		if (identifier == null) {
			identifier = UUID.randomUUID().toString();
			preferences.edit().putString("identifier", identifier).apply();
		}
		return identifier;
	}

	public String getAppId() {
		Log.i(TAG, "getAppId");
		return activity.getPackageName();
	}

	public void showInWebView(Activity activity, String url, boolean flag) {
		Log.i(TAG, "showInWebView(" + url + ", " + flag + ")");
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public void login() {
		Log.i(TAG, "login");
	}

	public void moreGame() {
		Log.i(TAG, "moreGame");
	}
}
