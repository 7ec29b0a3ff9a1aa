/*
 * Submits a score to the board named by getTopNmaeByType, e.g. endless for type 2; no result is
 * passed back to native code.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class SubmitTopScoreTask implements Runnable {
	final int type;
	final int score;
	final String info;

	SubmitTopScoreTask(int type, int score, String info) {
		this.type = type;
		this.score = score;
		this.info = info;
	}

	@Override
	public void run() {
		IvyCloud.Instance().submitScore(MainActivity.getTopNmaeByType(type), score, info, new IMyCloud.OnSubmitListener() {
			
			@Override
			public void onResult(IMyCloud.SUBMIT_RESULT submit_result) {
			}
		});
	}
}
