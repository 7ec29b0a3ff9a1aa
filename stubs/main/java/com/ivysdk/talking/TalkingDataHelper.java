// Stand-in for the ivysdk analytics helper: it logs each event under "TalkingData".
package com.ivysdk.talking;

import android.content.Context;
import android.util.Log;

public class TalkingDataHelper {
	static final String TAG = "TalkingData";

	public static void startLevel(String level) {
		Log.i(TAG, "startLevel(" + level + ")");
	}

	public static void finishLevel(String level) {
		Log.i(TAG, "finishLevel(" + level + ")");
	}

	public static void failLevel(String level) {
		Log.i(TAG, "failLevel(" + level + ")");
	}

	public static void bonus(int diamond, int consume) {
		Log.i(TAG, "bonus(" + diamond + ", " + consume + ")");
	}

	public static void onEvent(Context context, String eventName) {
		Log.i(TAG, "onEvent(" + eventName + ")");
	}
}
