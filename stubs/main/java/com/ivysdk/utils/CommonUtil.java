// Stand-in for the ivysdk utilities: a real Toast on the activity handed to the Facade. Logs under "CommonUtil".
package com.ivysdk.utils;

import android.util.Log;

import com.ivysdk.Facade;

public class CommonUtil {
	public static void Toast(String text) {
		Log.i("CommonUtil", "Toast(" + text + ")");
		android.widget.Toast.makeText(Facade.Instance().activity, text, android.widget.Toast.LENGTH_SHORT).show();
	}
}
