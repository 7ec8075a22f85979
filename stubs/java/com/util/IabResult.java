// Stand-in for the Google Play billing helper's result: a response code (0 is success) and a message.
package com.util;

public final class IabResult {
	public static final int OK = 0;
	public static final int UNPAID = 1;
	public static final int ITEM_NOT_OWNED = 8;

	private final int response;
	private final String message;

	public IabResult(int response, String message) {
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
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
