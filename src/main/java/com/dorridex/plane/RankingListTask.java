/*
 * Requests one page of a ranking board, from startIdx to endIdx, signing in first when uid is
 * empty. After sign-in, the new UUID is stored in native code and used for the request; a failed
 * sign-in is reported like a failed ranking reply.
 */
package com.dorridex.plane;

import com.ivysdk.Facade;
import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class RankingListTask implements Runnable {
	final int type;
	final int startIdx;
	final int endIdx;
	final String uid;
	
	RankingListTask(String uid, int type, int startIdx, int endIdx) {
		this.uid = uid;
		this.type = type;
		this.startIdx = startIdx;
		this.endIdx = endIdx;
	}

	@Override
	public void run() {
		if (uid.equals("")) {
			IvyCloud.Instance().signInCloud(Facade.Instance().getUniqueIdentifier(), new IMyCloud.OnDataLoadedListener() {
				@Override
				public void onSuccess(final String uUID) {

					// The UUID is stored through a GL-thread post while getRankingListCore runs at
					// once, so the two are not ordered against each other.
					MainActivity.instance.runOnGLThread(new Runnable() {

						@Override
						public void run() {
							MainActivity.localSetUUID(uUID);
						}
					});

					MainActivity.getRankingListCore(uUID, type, startIdx, endIdx);
				}

				@Override
				public void onFailure(String errInfo) {
					// type and startIdx are echoed back so native code can match the failed reply to
					// its request.
					MainActivity.callGetRankCallback(false, "", type, startIdx);
				}
			});
		} else {
			MainActivity.getRankingListCore(uid, type, startIdx, endIdx);
		}
	}
}
