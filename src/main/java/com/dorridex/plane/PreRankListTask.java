/*
 * Requests the player's rank, signing in first when uid is empty. After sign-in the new UUID goes
 * to native code and the request uses it; a failed sign-in reports false with an empty string to
 * onGetPreRankCallback on the GL thread.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class PreRankListTask implements Runnable {
	final String uid;
	
	PreRankListTask(String uid) {
		this.uid = uid;
	}

	@Override
	public void run() {
		if (uid.equals("")) {
			IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new IMyCloud.OnDataLoadedListener() {
				@Override
				public void onSuccess(final String uUID) {

					// The UUID is stored through a GL-thread post while the rank request starts at
					// once, so the two are not ordered against each other.
					MainActivity.instance.runOnGLThread(new Runnable() {

						@Override
						public void run() {
							MainActivity.localSetUUID(uUID);
						}
					});

					MainActivity.getPreRankingListCore(uUID);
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
			});
		} else {
			MainActivity.getPreRankingListCore(uid);
		}
	}
}
