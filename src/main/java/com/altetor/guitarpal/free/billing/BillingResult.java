/*
 * An immutable pair of a response code and a message. Only 0 is a success, so the negative codes
 * defined here and any nonzero code from the service are all failures.
 */
package com.altetor.guitarpal.free.billing;

/** The billing service's response code (0 is success) and what it means. */
public class BillingResult {
	public static final int OK = 0;
	public static final int NOT_SET_UP = -1;
	public static final int BAD_RESPONSE = -2;

	final int response;
	final String message;

	public BillingResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	@Override
	public String toString() {
		return "BillingResult: " + message + " (response " + response + ")";
	}
}
