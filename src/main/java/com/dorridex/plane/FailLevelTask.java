/*
 * Reports a failed level to TalkingDataHelper under getLevelNameByType plus the number, e.g. Boss5
 * for type 1, level 5.
 */
package com.dorridex.plane;

import com.ivysdk.talking.TalkingDataHelper;

final class FailLevelTask implements Runnable {
	final int type;
	final int levelId;
	
	FailLevelTask(int type, int levelId) {
		this.type = type;
		this.levelId = levelId;
	}
	
	@Override
	public void run() {
		TalkingDataHelper.failLevel(MainActivity.getLevelNameByType(type) + levelId);
	}
}
