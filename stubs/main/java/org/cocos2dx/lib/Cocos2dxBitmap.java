// Stand-in for the Cocos2d-x engine's Cocos2dxBitmap: nativeInitBitmapDC stands for the engine's
// texture upload and keeps the last pixels for a caller to read. Logs its calls under "Cocos2dx".
package org.cocos2dx.lib;

import android.content.Context;
import android.util.Log;

public class Cocos2dxBitmap {
	public static Context sContext;
	public static int sWidth;
	public static int sHeight;
	public static byte[] sPixels;

	public static void nativeInitBitmapDC(int width, int height, byte[] pixels) {
		Log.i(Cocos2dxActivity.TAG, "nativeInitBitmapDC(" + width + ", " + height + ")");
		sWidth = width;
		sHeight = height;
		sPixels = pixels;
	}
}
