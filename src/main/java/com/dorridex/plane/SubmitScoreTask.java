/*
 * Submits a ranked score, signing in first when uid is empty. On sign-in success the UUID is
 * stored in native code and the score goes through submitScoreCore to
 * SubmitTopScoreWithCallbackTask, whose outcome reaches onSubmitScoreCallback; a failed sign-in
 * reports false to that same callback.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class SubmitScoreTask implements Runnable {
	final String uid;
	final int type;
	final String info;
	final int score;

	SubmitScoreTask(String uid, String info, int score, int type) {
		this.uid = uid;
		this.score = score;
		this.type = type;
		this.info = info;
	}

	@Override
	public void run() {
		if (uid.equals("")) {
			IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new IMyCloud.OnDataLoadedListener() {
				@Override
				public void onSuccess(String uUID) {
					MainActivity.localSetUUID(uUID);
					MainActivity.submitScoreCore(uUID, info, score, type);
				}

				@Override
				public void onFailure(String errInfo) {
					MainActivity.callSubmitScoreCallback(false);
				}
			});
		} else {
			MainActivity.submitScoreCore(uid, info, score, type);
		}
	}
}
