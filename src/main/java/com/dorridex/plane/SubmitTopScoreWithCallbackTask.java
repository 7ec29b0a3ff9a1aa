/*
 * Submits a score to the board named by getTopNmaeByType and tells native onSubmitScoreCallback
 * only whether the result was SUCCESS, so duplicate and any other outcome arrive as false.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class SubmitTopScoreWithCallbackTask implements Runnable {
	final int type;
	final int score;
	final String info;

	SubmitTopScoreWithCallbackTask(int type, int score, String info) {
		this.type = type;
		this.score = score;
		this.info = info;
	}

	@Override
	public void run() {
		IvyCloud.Instance().submitScore(MainActivity.getTopNmaeByType(type), score, info, new IMyCloud.OnSubmitListener() {
			
			@Override
			public void onResult(IMyCloud.SUBMIT_RESULT submit_result) {
				MainActivity.callSubmitScoreCallback(IMyCloud.SUBMIT_RESULT.SUCCESS == submit_result);
			}
		});
	}
}
