/*
 * Checks SmsPaymentProvider's SMS purchase flow. start builds an activity, hands the provider the
 * "payments" preferences, registers its receivers, starts payment 42 and joins the send thread, so
 * the SMS is sent before any test runs. Incoming messages are built as raw PDUs and broadcast as
 * SMS_RECEIVED, and delivery reports are sent as ordered broadcasts with a result code. Each test
 * then reads the stored state under keys such as "42.status", where 1 marks sent, 2 paid and 3
 * failed.
 */
package mp.lib.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.SmsManager;

import com.dorridex.plane.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SmsPaymentProviderTest {
	private final SmsPaymentProvider provider = new SmsPaymentProvider();
	/**
	 * Payment 42 sends "BUY 42" to 1234; a reply containing "PAID" or "DENIED" settles it, as the
	 * tests show.
	 */
	private final PaymentRequest request = new PaymentRequest(42, "service", "product", "1234", "BUY 42", "PAID", "DENIED");
	private SharedPreferences store;

	@Before
	public void start() throws InterruptedException {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		store = activity.getSharedPreferences("payments", Activity.MODE_PRIVATE);
		provider.init(activity, store);
		provider.registerReceivers();
		provider.startPayment(request, null);
		// Joining makes the send finish first, so the sent-message record and status 1 are in
		// place.
		provider.sendThread.join();
	}

	/** An SMS-DELIVER PDU as GSM networks hand it over: from 1234, the body in UCS-2. */
	private static void receive(String body) {
		// UTF-16BE gives two bytes per character here, so "PAID" becomes 8 bytes; that count is
		// the header's last byte.
		byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		pdu.write(new byte[] { 0x00, 0x04, 0x04, (byte) 0x81, 0x21, 0x43, 0x00, 0x08, 0x62, 0x21, 0x71, 0x32, 0x00, 0x00, 0x00, (byte) text.length }, 0, 16);
		pdu.write(text, 0, text.length);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		// Receivers run on the main looper, so it is idled to deliver the broadcast before any
		// assertion.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startPaymentSendsTheRequestsSms() {
		ShadowSmsManager.TextSmsParams sent = Shadows.shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("1234", sent.getDestinationAddress());
		assertEquals("BUY 42", sent.getText());
		assertEquals(1, store.getInt("42.status", 0));
	}

	@Test
	public void successSmsMarksTheRequestPaid() {
		// The keyword only has to appear in the body: "Thanks, PAID" still gives status 2, and the
		// request leaves pendingPayments.
		receive("Thanks, PAID");
		assertEquals(2, store.getInt("42.status", 0));
		assertFalse(provider.pendingPayments.contains(request));
	}

	@Test
	public void failureSmsMarksTheRequestFailedAndDropsIt() {
		receive("DENIED");
		assertEquals(3, store.getInt("42.status", 0));
		assertFalse(provider.pendingPayments.contains(request));
		// A failed payment hands its service and product to PaymentRetryTask, whose first log line
		// is checked.
		assertEquals("process(service, product)", ShadowLog.getLogsForTag("PaymentRetryTask").get(0).msg);
	}

	@Test
	public void replySmsInConfirmationModeOneIsStored() {
		// In confirmation mode 1, a body with the reply keyword is stored under "42.reply", and
		// the status stays 1.
		request.setConfirmationMode(1);
		request.setReplyKeyword("REPLY");
		receive("REPLY Y to pay");
		assertEquals("REPLY Y to pay", store.getString("42.reply", null));
		assertEquals(1, store.getInt("42.status", 0));
	}

	@Test
	public void deliveryErrorFailsTheRequestWithItsCause() {
		request.setPersistent(true);
		Intent report = new Intent("com.fortumo.android.intent.MESSAGE_DELIVERY").putExtra("com.fortumo.android.extra.MESSAGE_ID", 42L);
		// The report carries message id 42 and RESULT_ERROR_RADIO_OFF as the result code; the
		// provider stores status 3 and the error text under "42.error".
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(report, null, null, null, SmsManager.RESULT_ERROR_RADIO_OFF, null, null);
		ShadowLooper.idleMainLooper();
		assertEquals(3, store.getInt("42.status", 0));
		assertEquals("SMS not sent - radio off", store.getString("42.error", null));
	}

	@Test
	public void releasedReceiversChangeNothing() {
		// Once released, no receiver takes the broadcast, so status stays 1 and the request stays
		// pending.
		provider.releaseReceivers();
		receive("PAID");
		assertEquals(1, store.getInt("42.status", 0));
		assertTrue(provider.pendingPayments.contains(request));
	}
}
