/*
 * Reports a finished level to TalkingDataHelper under getLevelNameByType plus the number, e.g.
 * Endless3 for type 2, level 3.
 */
package com.dorridex.plane;

import com.ivysdk.talking.TalkingDataHelper;

final class FinishLevelTask implements Runnable {
	final int type;
	final int levelId;
	
	FinishLevelTask(int type, int levelId) {
		this.type = type;
		this.levelId = levelId;
	}
	
	@Override
	public void run() {
		TalkingDataHelper.finishLevel(MainActivity.getLevelNameByType(type) + levelId);
	}
}
