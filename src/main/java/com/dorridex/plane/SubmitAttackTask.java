/*
 * Submits an attack score, signing in first when uid is empty and then storing the new UUID in
 * native code. The score goes through submitAttackCore to SubmitTopScoreTask, which reports no
 * result, and a failed sign-in reports nothing to native code either.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class SubmitAttackTask implements Runnable {
	final String uid;
	final int type;
	final String info;
	final int score;

	SubmitAttackTask(String uid, String info, int score, int type) {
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
					MainActivity.submitAttackCore(uUID, info, score, type);
				}

				@Override
				public void onFailure(String errInfo) {
				}
			});
		} else {
			MainActivity.submitAttackCore(uid, info, score, type);
		}
	}
}
