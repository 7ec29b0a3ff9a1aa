// Stand-in for the SMS-payment SDK's retry of a failed payment with its billing server: there is no
// server here, so it logs under "PaymentRetryTask".
package mp.lib.model;

import android.content.Context;
import android.util.Log;

public class PaymentRetryTask {
	private final String serviceId;
	private final String productId;

	public PaymentRetryTask(Context context, String serviceId, String productId) {
		this.serviceId = serviceId;
		this.productId = productId;
	}

	public void process() {
		Log.i("PaymentRetryTask", "process(" + serviceId + ", " + productId + ")");
	}
}
