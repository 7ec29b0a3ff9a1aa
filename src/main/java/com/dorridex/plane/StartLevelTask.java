/*
 * Reports a started level to TalkingDataHelper under getLevelNameByType plus the number, e.g.
 * Ladder2 for type 3, level 2.
 */
package com.dorridex.plane;

import com.ivysdk.talking.TalkingDataHelper;

final class StartLevelTask implements Runnable {
	final int type;
	final int levelId;
	
	StartLevelTask(int type, int levelId) {
		this.type = type;
		this.levelId = levelId;
	}
	
	@Override
	public void run() {
		TalkingDataHelper.startLevel(MainActivity.getLevelNameByType(type) + levelId);
	}
}
