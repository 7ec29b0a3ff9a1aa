/*
 * Relays the player's rank reply to native onGetPreRankCallback on the GL thread: the data on
 * success, and false with an empty string on failure, so native code never sees the error text.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;

final class PreRankCallbackListener implements IMyCloud.OnDataLoadedListener {

	@Override
	public void onSuccess(final String data) {
		MainActivity.instance.runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				MainActivity.onGetPreRankCallback(true, data);				
			}
		});
	}

	@Override
	public void onFailure(String errInfo) {
		MainActivity.instance.runOnGLThread(new Runnable() {

			@Override
			public void run() {
				MainActivity.onGetPreRankCallback(false, "");
			}
		});
	}
}
