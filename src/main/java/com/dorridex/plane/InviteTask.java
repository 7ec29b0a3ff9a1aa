/*
 * Starts an invite through FacebookHelper and passes the outcome to native FBInviteCallBack:
 * success sends the returned data, an error its message, and a cancel reports failure with an
 * empty string.
 */
package com.dorridex.plane;

import com.ivysdk.fb.FacebookHelper;

final class InviteTask implements Runnable {
	
	InviteTask() {}

	@Override
	public void run() {
		FacebookHelper.invite(new FacebookHelper.IInviteListener() {
			
			@Override
			public void onSuccess(String data) {
				MainActivity.FBInviteCallBack(true, data);
			}
			
			@Override
			public void onError(String msg) {
				MainActivity.FBInviteCallBack(false, msg);
			}
			
			@Override
			public void onCancel() {
				MainActivity.FBInviteCallBack(false, "");
			}

		});
	}
}
