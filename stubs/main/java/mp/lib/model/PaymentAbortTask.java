// Stand-in for the SMS-payment SDK's report of an aborted payment to its billing server: there is
// no server here, so it logs under "PaymentAbortTask".
package mp.lib.model;

import android.content.Context;
import android.util.Log;

public class PaymentAbortTask {
	private final String serviceId;
	private final String productId;

	public PaymentAbortTask(Context context, String serviceId, String productId) {
		this.serviceId = serviceId;
		this.productId = productId;
	}

	public void execute() {
		Log.i("PaymentAbortTask", "execute(" + serviceId + ", " + productId + ")");
	}
}
