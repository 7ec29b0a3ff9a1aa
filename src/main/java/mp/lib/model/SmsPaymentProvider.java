/*
 * Sends a payment request as an SMS on a background thread and settles it from two broadcasts.
 * startPayment prepares the message for the current network operator, then a worker thread clears
 * the confirmation dialog if one is set and calls sendPaymentSms, which attaches a delivery
 * PendingIntent carrying the request's message id. registerReceivers installs one receiver for
 * incoming SMS, which checks each body against the success, reply and failure keywords of every
 * pending request, and one for the send result, which marks the request with that message id as
 * failed when sending did not succeed. Both receivers persist changed requests to paymentStore and
 * refresh pendingPaymentManager; releaseReceivers unregisters them.
 */
package mp.lib.model;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mp.PaymentTracker;
import mp.lib.AppLogger;
import mp.lib.SmsSender;

public final class SmsPaymentProvider extends PaymentProvider
{
	/**
	 * Non-null while registered on the application context; registerReceivers and releaseReceivers
	 * use these two fields to tell whether registration is in place.
	 */
	private BroadcastReceiver smsReceiver = null;
	private BroadcastReceiver deliveryReceiver = null;

	/**
	 * The action string and message-id extra must match the filter and getLongExtra key used by
	 * deliveryReceiver; with request code 0 and FLAG_UPDATE_CURRENT, a later send reuses the
	 * existing PendingIntent and replaces its extras.
	 */
	protected final void sendPaymentSms(final PaymentRequest request)
	{
		// The operator is read at send time and passed to prepareMessage, so the text follows the
		// network current when the worker thread runs.
		final String currentNetOperator = PaymentTracker.getNetworkOperator(context);
		final Intent intent = new Intent("com.fortumo.android.intent.MESSAGE_DELIVERY");
		intent.putExtra("com.fortumo.android.extra.MESSAGE_ID", request.getMessageId());
		final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		SmsSender.send(request.getRecipient(), request.prepareMessage(currentNetOperator), pendingIntent);
	}

	/**
	 * Incoming SMS are handled by smsReceiver instead, so this callback does nothing here.
	 */
	@Override
	public final void onMessage(final String sender, final String message)
	{
	}

	@Override
	public final void startPayment(final PaymentRequest request, final Map additionalParams)
	{
		super.startPayment(request, additionalParams);
		final String currentNetOperator = PaymentTracker.getNetworkOperator(context);
		request.prepareMessage(currentNetOperator);
		sendThread = new Thread()
		{
			@Override
			public final void run()
			{
				// Dialog removal is serialised with other code locking the same context; a failure
				// is only logged, so the SMS is still sent afterwards.
				synchronized (SmsPaymentProvider.this.context)
				{
					if (SmsPaymentProvider.this.sendConfirmation != null)
					{
						try
						{
							SmsPaymentProvider.this.context.removeDialog(0);
							SmsPaymentProvider.this.sendConfirmation = null;
						}
						catch (Exception ex)
						{
							AppLogger.logException(ex);
						}
					}
				}
				SmsPaymentProvider.this.sendPaymentSms(request);
			}
		};
		sendThread.start();
	}

	@Override
	public final void releaseReceivers()
	{
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered; it is swallowed so both fields are still cleared below.
		try
		{
			if (smsReceiver != null)
			{
				context.getApplicationContext().unregisterReceiver(smsReceiver);
			}
			if (deliveryReceiver != null)
			{
				context.getApplicationContext().unregisterReceiver(deliveryReceiver);
			}
		}
		catch (IllegalArgumentException ex)
		{
		}
		smsReceiver = null;
		deliveryReceiver = null;
	}

	@Override
	public final void registerReceivers()
	{
		// New receivers are created only when both fields are null, so repeated calls without
		// releaseReceivers keep a single pair registered.
		boolean notRegistered = true;
		if (smsReceiver != null || deliveryReceiver != null) {
			notRegistered = false;
		}
		if (notRegistered)
		{
			smsReceiver = new BroadcastReceiver()
			{
				@Override
				public final void onReceive(final Context context, final Intent intent)
				{
					try
					{
						// Matching runs over a copy taken under the lock, so matched requests can
						// be removed from the shared pendingPayments list during the loop.
						final List<PaymentRequest> currentPendingRequests = new LinkedList<PaymentRequest>();
						synchronized (pendingPayments)
						{
							currentPendingRequests.addAll(pendingPayments);
						}
						boolean keywordFound = false;
						// The pdus extra holds the raw parts of the incoming message; each is
						// decoded separately and each non-empty body is matched on its own.
						for (Object object: (Object[]) intent.getExtras().get("pdus"))
						{
							SmsMessage message = SmsMessage.createFromPdu((byte[])object);
							if (!TextUtils.isEmpty(message.getMessageBody()))
							{
								for (PaymentRequest request: currentPendingRequests)
								{
									// Only requests with status 1 are matched; a success keyword
									// moves them to 2, a failure keyword to 3. Example: body "OK
									// 123" with success keyword "OK" sets status 2.
									if (request.getStatus() == 1)
									{
										String body = message.getMessageBody();
										// Success is tested first, using the main keyword or a
										// non-empty alternative one, so a body with both success
										// and failure keywords counts as success.
										keywordFound = body.contains(request.getSuccessKeyword()) || (!TextUtils.isEmpty(request.getAltSuccessKeyword()) && body.contains(request.getAltSuccessKeyword()));
										if (keywordFound)
										{
											HashMap eventData = new HashMap();
											eventData.put("service id", request.getServiceId());
											PaymentTracker.trackEvent("purchase sms received", eventData);
											synchronized(request)
											{
												request.setStatus(2);
												request.persist(paymentStore);
											}
											pendingPaymentManager.refresh();
											synchronized(pendingPayments)
											{
												pendingPayments.remove(request);
											}
											// Moves on to the next pending request, so one message
											// can settle more than one request.
											continue;
										}
										// In confirmation mode 1 or 3 a body with the reply
										// keyword is stored as the reply message and the request
										// stays pending; failure keywords are checked only when
										// this does not apply.
										if ((request.getConfirmationMode() == 1 || request.getConfirmationMode() == 3) && 
											 !TextUtils.isEmpty(request.getReplyKeyword()) && 
											 body.contains(request.getReplyKeyword()))
										{
											synchronized(request)
											{
												request.setReplyMessage(body);
												request.persist(paymentStore);
											}
										}
										else
										{
											keywordFound = body.contains(request.getFailureKeyword()) || (!TextUtils.isEmpty(request.getAltFailureKeyword()) && body.contains(request.getAltFailureKeyword()));
											if (keywordFound)
											{
												synchronized (request)
												{
													request.setStatus(3);
													request.setErrorMessage("Error confrmation SMS received - probably old XML?");
													request.persist(paymentStore);
												}
												// A failure starts the abort task and then the retry
												// task for the same service and product before the
												// request leaves the pending list.
												new PaymentAbortTask(context, request.getServiceId(), request.getProductId()).execute();
												new PaymentRetryTask(context, request.getServiceId(), request.getProductId()).process();
												synchronized (pendingPayments)
												{
													pendingPayments.remove(request);
												}
												pendingPaymentManager.refresh();
											}
										} 
									}
								}
							}
						}
					}
					catch (Exception ex)
					{
						AppLogger.logException(ex);
					}
				}
			};
			// Priority 999 places this receiver near the front of the ordered SMS_RECEIVED
			// broadcast; the broadcast is not aborted, so other receivers still get the message.
			IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
			filter.setPriority(999);
			context.getApplicationContext().registerReceiver(smsReceiver, filter);
			deliveryReceiver = new BroadcastReceiver()
			{
				@Override
				public final void onReceive(final Context context, final Intent intent)
				{
					String cause = "";
					// Broadcasts without the message-id extra yield -1 and are ignored.
					long messageId = intent.getLongExtra("com.fortumo.android.extra.MESSAGE_ID", -1);
					if (messageId != -1)
					{
						// The result code is the one the platform set when the PendingIntent from
						// sendPaymentSms fired.
						final int resultCode = getResultCode();
						switch (resultCode)
						{
							case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
								cause = "SMS not sent - generic failure";
								break;
							case SmsManager.RESULT_ERROR_RADIO_OFF:
								cause = "SMS not sent - radio off";
								break;
							case SmsManager.RESULT_ERROR_NULL_PDU:
								cause = "SMS not sent - null pdu";
								break;
							case SmsManager.RESULT_ERROR_NO_SERVICE:
								cause = "SMS not sent - no service";
								break;
							case SmsManager.RESULT_ERROR_LIMIT_EXCEEDED:
								cause = "SMS not sent - android confirmation dialog cancelled";
								break;
							case Activity.RESULT_OK:
								cause = "SMS sent";
								break;
							default:
								cause = "Unknown reason: " + resultCode;
						}

						// Only the four radio failures are logged as errors and success as info;
						// limit-exceeded and unknown codes are not logged but still fail the
						// request below.
						switch (resultCode)
						{
							case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
							case SmsManager.RESULT_ERROR_RADIO_OFF:
							case SmsManager.RESULT_ERROR_NULL_PDU:
							case SmsManager.RESULT_ERROR_NO_SERVICE:
								AppLogger.error(cause);
								break;
							case Activity.RESULT_OK:
								AppLogger.info(cause);
								break;
						}

						// Any code other than RESULT_OK fails the request with that message id,
						// e.g. RESULT_ERROR_NO_SERVICE gives status 3 and error "SMS not sent - no
						// service"; the request stays in pendingPayments.
						if (resultCode != Activity.RESULT_OK)
						{
							boolean messageFound = false;
							synchronized (pendingPayments)
							{
								Iterator<PaymentRequest> iterator = pendingPayments.iterator();
								while (iterator.hasNext())
								{
									final PaymentRequest request = iterator.next();
									if (request.getMessageId() == messageId)
									{
										messageFound = true;
										synchronized (request)
										{
											request.setStatus(3);
											request.setErrorMessage(cause);
											// Only persistent requests are written to
											// paymentStore; a failed write is logged while the
											// in-memory status stays 3.
											if (request.isPersistent())
											{
												boolean persisted = request.persist(paymentStore);
												if (!persisted)
												{
													AppLogger.error("Could not persist failed payment");
												}
												break;
											}
										}
										// The search stops at the first request with a matching
										// message id.
										break;
									}
								}
							}
							// The manager is refreshed only when a request was actually changed.
							if (messageFound)
							{
								pendingPaymentManager.refresh();
							}
						}
					}
				}
			};
			context.getApplicationContext().registerReceiver(deliveryReceiver, new IntentFilter("com.fortumo.android.intent.MESSAGE_DELIVERY"));
			return;
		}
		else
		{
			return;
		}
	}
}
