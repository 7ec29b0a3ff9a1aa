/*
 * Sends a ranking-list reply to native code through callGetRankCallback, echoing the type and
 * start index given at construction; a failure sends an empty string.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;

final class RankCallbackListener implements IMyCloud.OnDataLoadedListener {
	final int type;
	final int idx;
	
	RankCallbackListener(int type, int idx) {
		this.type = type;
		this.idx = idx;
	}
	
	@Override
	public void onSuccess(String data) {
		MainActivity.callGetRankCallback(true, data, type, idx);
	}
	
	@Override
	public void onFailure(String errInfo) {
		MainActivity.callGetRankCallback(false, "", type, idx);
	}
}
