/*
 * Asks IvyCloud for the current notice and passes it to callNativeNoticeCallback, which treats
 * blank text as failure; an error sends an empty string.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class RequestNoticeTask implements Runnable {
	
	@Override
	public void run() {
		IvyCloud.Instance().requestNotice(new IMyCloud.OnDataLoadedListener() {
			
			@Override
			public void onSuccess(String text) {
				MainActivity.callNativeNoticeCallback(true, text);
			}
			
			@Override
			public void onFailure(String errInfo) {
				MainActivity.callNativeNoticeCallback(false, "");
			}
		});
	}	
}
