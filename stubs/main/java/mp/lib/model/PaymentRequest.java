// Stand-in for the SMS-payment SDK's request: what to send, the keywords of the answers, and its
// status (1 pending, 2 paid, 3 failed), persisted under its message id.
package mp.lib.model;

import android.content.SharedPreferences;

public class PaymentRequest {
	private final long messageId;
	private final String serviceId;
	private final String productId;
	private final String recipient;
	private final String message;
	private final String successKeyword;
	private final String failureKeyword;
	private String altSuccessKeyword;
	private String altFailureKeyword;
	private String replyKeyword;
	private int confirmationMode;
	private boolean persistent;
	private int status;
	private String replyMessage;
	private String errorMessage;

	public PaymentRequest(long messageId, String serviceId, String productId, String recipient, String message, String successKeyword, String failureKeyword) {
		this.messageId = messageId;
		this.serviceId = serviceId;
		this.productId = productId;
		this.recipient = recipient;
		this.message = message;
		this.successKeyword = successKeyword;
		this.failureKeyword = failureKeyword;
	}

	/** The SMS text to send over the given network operator. */
	public String prepareMessage(String operator) {
		return message;
	}

	/** Saves status, reply and error under the message id; says whether it did. */
	public boolean persist(SharedPreferences store) {
		return store.edit()
				.putInt(messageId + ".status", status)
				.putString(messageId + ".reply", replyMessage)
				.putString(messageId + ".error", errorMessage)
				.commit();
	}

	public long getMessageId() { return messageId; }
	public String getServiceId() { return serviceId; }
	public String getProductId() { return productId; }
	public String getRecipient() { return recipient; }
	public String getSuccessKeyword() { return successKeyword; }
	public String getFailureKeyword() { return failureKeyword; }
	public String getAltSuccessKeyword() { return altSuccessKeyword; }
	public void setAltSuccessKeyword(String altSuccessKeyword) { this.altSuccessKeyword = altSuccessKeyword; }
	public String getAltFailureKeyword() { return altFailureKeyword; }
	public void setAltFailureKeyword(String altFailureKeyword) { this.altFailureKeyword = altFailureKeyword; }
	public String getReplyKeyword() { return replyKeyword; }
	public void setReplyKeyword(String replyKeyword) { this.replyKeyword = replyKeyword; }
	public int getConfirmationMode() { return confirmationMode; }
	public void setConfirmationMode(int confirmationMode) { this.confirmationMode = confirmationMode; }
	public boolean isPersistent() { return persistent; }
	public void setPersistent(boolean persistent) { this.persistent = persistent; }
	public int getStatus() { return status; }
	public void setStatus(int status) { this.status = status; }
	public void setReplyMessage(String replyMessage) { this.replyMessage = replyMessage; }
	public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
