package com.dorridex.plane;

import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class RequestMailTask implements Runnable {
	
	@Override
	public void run() {
		// The mail data, or a failure, is delivered to native code on the GL thread.
		IvyCloud.Instance().requestMail(0, 9, new IMyCloud.OnDataLoadedListener() {
			
			@Override
			public void onSuccess(final String data) {
				MainActivity.instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						MainActivity.onGetSalesMailCallBcak(true, data);
					}
				});		
			}
			
			@Override
			public void onFailure(String errInfo) {
				MainActivity.instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						MainActivity.onGetSalesMailCallBcak(false, "");
					}
				});							
			}
		});
	}
}
