// Stand-in for the Google Play billing helper. It answers unpaid: a purchase flow ends in a
// failure unless a test's own call to setPaid() made that SKU paid. Owned purchases, until
// consumed, are kept in memory.
package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class IabHelper {
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";
	public static final String EXTRA_SKU = "sku";

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final Set<String> paidSkus = new HashSet<String>();
	private static final Map<String, Purchase> ownedPurchases = new HashMap<String, Purchase>();

	public boolean mSetupDone = false;
	private int purchaseRequestCode;
	private String purchaseSku;
	private String purchasePayload;
	private OnIabPurchaseFinishedListener purchaseListener;

	/**
	 * The key is ignored here, while the Google Play billing helper uses it to verify purchase
	 * signatures.
	 */
	public IabHelper(Context context, String base64PublicKey) {
	}

	/** For tests only: the store takes payment for the SKU from now on. */
	public static void setPaid(String sku, boolean paid) {
		if (paid) {
			paidSkus.add(sku);
		} else {
			paidSkus.remove(sku);
		}
	}

	public void enableDebugLogging(boolean enable) {
	}

	/**
	 * Setup succeeds at once, before this returns, whereas the billing helper first binds to the
	 * billing service and reports later.
	 */
	public void startSetup(OnIabSetupFinishedListener listener) {
		mSetupDone = true;
		listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(IabResult.OK, "Inventory refresh successful."), new Inventory(ownedPurchases));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String payload) {
		purchaseRequestCode = requestCode;
		purchaseSku = sku;
		purchasePayload = payload;
		purchaseListener = listener;
		// A plain intent carrying the SKU is started, not the buy intent that the billing service
		// supplies.
		activity.startActivityForResult(new Intent(ACTION_PURCHASE).putExtra(EXTRA_SKU, sku), requestCode);
	}

	/** Ends the purchase flow whose request code this is; returns false for any other result. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (purchaseListener == null || requestCode != purchaseRequestCode) {
			return false;
		}
		OnIabPurchaseFinishedListener listener = purchaseListener;
		purchaseListener = null;
		if (resultCode != Activity.RESULT_OK || !paidSkus.contains(purchaseSku)) {
			listener.onIabPurchaseFinished(new IabResult(IabResult.UNPAID, "Purchase not paid."), null);
			return true;
		}
		Purchase purchase = new Purchase(purchaseSku, purchasePayload);
		ownedPurchases.put(purchaseSku, purchase);
		listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), purchase);
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		if (ownedPurchases.remove(purchase.getSku()) == null) {
			listener.onConsumeFinished(purchase, new IabResult(IabResult.ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku()));
		} else {
			listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku()));
		}
	}
}
