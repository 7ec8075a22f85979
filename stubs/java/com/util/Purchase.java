// Stand-in for the Google Play billing helper's purchase: the SKU bought and the payload given.
package com.util;

public final class Purchase {
	private final String sku;
	private final String developerPayload;

	public Purchase(String sku, String developerPayload) {
		this.sku = sku;
		this.developerPayload = developerPayload;
	}

	public String getSku() {
		return sku;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	@Override
	public String toString() {
		return "Purchase(sku:" + sku + ", payload:" + developerPayload + ")";
	}
}
