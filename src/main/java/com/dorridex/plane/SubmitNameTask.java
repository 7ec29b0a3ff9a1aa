/*
 * Submits the trimmed name to IvyCloud for submitNameCore; unlike verifyNameCore, it sends no
 * result code back to native code, whatever SUBMIT_RESULT arrives.
 */
package com.dorridex.plane;

import com.ivysdk.IMyCloud;
import com.ivysdk.IvyCloud;

final class SubmitNameTask implements Runnable {
	final String newName;

	SubmitNameTask(String newName) {
		this.newName = newName;
	}

	@Override
	public void run() {
		IvyCloud.Instance().submitName(newName.trim(), new IMyCloud.OnSubmitListener() {
			@Override
			public void onResult(IMyCloud.SUBMIT_RESULT submit_result) {
				if (IMyCloud.SUBMIT_RESULT.SUCCESS == submit_result) {
		    		
		        } else if (IMyCloud.SUBMIT_RESULT.DUPLICATE == submit_result) {
		        	
		    	} else {
		    		
		    	}
			}
		});
	}
}
