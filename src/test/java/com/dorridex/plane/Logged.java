package com.dorridex.plane;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

final class Logged {
	/** What reached the stand-in that logs under this tag, once the GL thread's queue has run. */
	static List<String> messages(String tag) {
		ShadowLooper.idleMainLooper();
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
