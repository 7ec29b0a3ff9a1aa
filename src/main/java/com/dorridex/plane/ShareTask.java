/*
 * Starts a share through FacebookHelper and passes the outcome to native FBShareCallBack: success
 * sends the data, an error its message, and a cancel failure with an empty string.
 */
package com.dorridex.plane;

import com.ivysdk.fb.FacebookHelper;

final class ShareTask implements Runnable {
	
	ShareTask() {}

	@Override
	public void run() {
		FacebookHelper.share(new FacebookHelper.IShareListener() {
			
			@Override
			public void onSuccess(String data) {
				MainActivity.FBShareCallBack(true, data);
			}
			
			@Override
			public void onError(String msg) {
				MainActivity.FBShareCallBack(false, msg);
			}
			
			@Override
			public void onCancel() {
				MainActivity.FBShareCallBack(false, "");
			}

		});
	}
}
