/*
 * Requests sales data for one id in zh_CN and sends the data, or the error text, to native
 * onGetSalesCallback on the GL thread, tagged with the id.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class RequestSalesTask implements Runnable {
	final int idx;
	
	RequestSalesTask(int idx) {
		this.idx = idx;
	}
	
	@Override
	public void run() {
		IvyCloud.Instance().requestSales(idx, IMyCloud.LANG_CODE.zh_CN, true, new IMyCloud.OnDataLoadedListener() {
			
			@Override
			public void onSuccess(final String data) {
				// rebateStr is set here, before the GL-thread post, so callPaymentResult can later
				// report it with a sales payment; a failure leaves the previous value in place.
				MainActivity.rebateStr = data;
				MainActivity.instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						MainActivity.onGetSalesCallback(idx, true, data);
					}
				});
			}
			
			@Override
			public void onFailure(final String errInfo) {
				MainActivity.instance.runOnGLThread(new Runnable() {
					
					@Override
					public void run() {
						MainActivity.onGetSalesCallback(idx, false, errInfo);
					}
				});					
			}
		});
	}
}
