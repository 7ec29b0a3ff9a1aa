// Stand-in for the SMS-payment SDK's provider base: it holds the activity, the store and the pending
// requests that a provider such as SmsPaymentProvider works on. Logs under "PaymentProvider".
package mp.lib.model;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public abstract class PaymentProvider {
	static final String TAG = "PaymentProvider";
	protected Activity context;
	protected SharedPreferences paymentStore;
	protected Dialog sendConfirmation;
	protected Thread sendThread;
	protected final List<PaymentRequest> pendingPayments = new LinkedList<PaymentRequest>();
	protected final PendingPaymentManager pendingPaymentManager = new PendingPaymentManager();

	/** Reports the status of each pending request. */
	protected final class PendingPaymentManager {
		public void refresh() {
			synchronized (pendingPayments) {
				for (PaymentRequest request : pendingPayments) {
					Log.i(TAG, "pending " + request.getMessageId() + ": status " + request.getStatus());
				}
			}
		}
	}

	public void init(Activity context, SharedPreferences paymentStore) {
		this.context = context;
		this.paymentStore = paymentStore;
	}

	/** Marks the request pending (status 1), persists it and adds it to the pending requests. */
	public void startPayment(PaymentRequest request, Map additionalParams) {
		Log.i(TAG, "startPayment(" + request.getMessageId() + ", " + additionalParams + ")");
		synchronized (request) {
			request.setStatus(1);
			request.persist(paymentStore);
		}
		synchronized (pendingPayments) {
			pendingPayments.add(request);
		}
	}

	public abstract void onMessage(String sender, String message);

	public abstract void registerReceivers();

	public abstract void releaseReceivers();
}
