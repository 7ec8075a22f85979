// Stand-in for the Google Play billing helper's inventory: the purchases owned and not consumed.
package com.util;

import java.util.HashMap;
import java.util.Map;

public final class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = new HashMap<String, Purchase>(purchases);
	}

	/** The owned purchase of the SKU, or null. */
	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
