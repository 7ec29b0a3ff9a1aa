// Stand-in for the Cocos2d-x engine's Cocos2dxTypefaces: each font asset is loaded once and kept.
// Logs its calls under "Cocos2dx".
package org.cocos2dx.lib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.util.HashMap;

public class Cocos2dxTypefaces {
	private static final HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();

	public static synchronized Typeface get(Context context, String path) {
		Log.i(Cocos2dxActivity.TAG, "Cocos2dxTypefaces.get(" + path + ")");
		Typeface typeface = typefaces.get(path);
		if (typeface == null) {
			typeface = Typeface.createFromAsset(context.getAssets(), path);
			typefaces.put(path, typeface);
		}
		return typeface;
	}
}
