/*
 * Stores the signed-in UUID in native code on success; a failure sends nothing to native code.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;

final class SignInUuidListener implements IMyCloud.OnDataLoadedListener {
	
	@Override
	public void onSuccess(String uUID) {
		MainActivity.localSetUUID(uUID);
	}
	
	@Override
	public void onFailure(String errInfo) {
		
	}
}
