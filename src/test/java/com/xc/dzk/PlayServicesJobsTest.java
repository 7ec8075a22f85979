/*
 * Checks MainActivity's Google Play calls: buying through Pay with the in-app billing helper, and
 * the games client behind ShowLeaderboards and ReflashRankData. An account added before start lets
 * the games client connect; with none, the connection fails and a resolution is started. Store and
 * leaderboard screens are read from the activity's queue of activities started for a result, and
 * results come back through receiveResult.
 */
package com.xc.dzk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.util.IabHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayServicesJobsTest extends JobTestSupport {
	/**
	 * The account has to be in place before setupActivity runs; null leaves the device with no
	 * Google account.
	 */
	private static MainActivity start(String accountName) {
		if (accountName != null) {
			shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(accountName, "com.google"));
		}
		return Robolectric.setupActivity(MainActivity.class);
	}

	/** Pays for the SKU on the store's screen, as Android hands its result back. */
	private static ShadowActivity.IntentForResult buy(MainActivity activity, String sku) {
		MainActivity.Pay(sku);
		ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
		// receiveResult runs the activity's onActivityResult with RESULT_OK, which finishes the
		// billing flow.
		shadowOf(activity).receiveResult(store.intent, Activity.RESULT_OK, new Intent());
		return store;
	}

	@Test
	public void paidPurchaseIsConsumedAndUnityIsTold() {
		MainActivity activity = start(null);
		// setPaid makes the helper treat the SKU as paid; without it the purchase fails with
		// response 1, as the next test shows.
		IabHelper.setPaid("coins_500", true);

		ShadowActivity.IntentForResult store = buy(activity, "coins_500");

		// 10001 is the request code the purchase is started with.
		assertEquals(10001, store.requestCode);
		assertEquals("coins_500", store.intent.getStringExtra(IabHelper.EXTRA_SKU));
		assertTrue(logged("dzk", "Purchase successful."));
		assertTrue(sentToUnity("PaymentManager", "PayJavaBack", "1"));
	}

	@Test
	public void unpaidPurchaseFailsAndTellsUnityNothing() {
		MainActivity activity = start(null);

		buy(activity, "coins_100");

		assertTrue(logged("dzk", "Purchase finished: IabResult: Purchase not paid. (response: 1), purchase:null"));
		assertFalse(logged("dzk", "Purchase successful."));
		assertFalse(logged("Unity", "UnitySendMessage(PaymentManager, PayJavaBack, 1)"));
		assertFalse(logged("Unity", "UnitySendMessage(PaymentManager, PayJavaBack, 0)"));
	}

	@Test
	public void showLeaderboardsConnectsFirstThenOpensTheLeaderboard() {
		MainActivity activity = start("player@example.com");

		MainActivity.ShowLeaderboards();
		// The first call only connects, so no screen starts until the client is connected.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(logged("dzk", "onConnected player@example.com"));

		MainActivity.ShowLeaderboards();
		ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
		// 100 is the request code the leaderboard screen is started with.
		assertEquals(100, board.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", board.intent.getStringExtra(Games.EXTRA_LEADERBOARD_ID));
	}

	@Test
	public void reflashRankDataConnectsFirstThenSubmitsTheBestScore() {
		start("ranked@example.com");

		MainActivity.ReflashRankData(700);
		// The first call connects, and the connection submits 700 without a commitEnd log.
		assertFalse(logged("dzk", "commitEnd"));
		assertTrue(logged("dzk", "result end"));
		assertTrue(logged("dzk", " DisplayScore:700 RawScore:700"));

		// Once connected, each call commits at once. Reconnecting afterwards still reports 700, so
		// the lower 300 didn't replace the best score.
		MainActivity.ReflashRankData(700);
		MainActivity.ReflashRankData(300);
		assertTrue(logged("dzk", "commitEnd"));
		ShadowLog.clear();
		MainActivity.googleManager.OnConnected();
		assertTrue(logged("dzk", " DisplayScore:700 RawScore:700"));
	}

	@Test
	public void failedConnectionStartsItsResolution() {
		MainActivity activity = start(null);

		MainActivity.ShowLeaderboards();

		// With no account the client reports error code 4, starts a resolution through an
		// IntentSender with request code 0 and stays disconnected.
		assertTrue(logged("dzk", "onConnectionFailed  getErrorCode:4"));
		ShadowActivity.IntentSenderRequest resolution = shadowOf(activity).getLastIntentSenderRequest();
		assertNotNull(resolution);
		assertEquals(0, resolution.requestCode);
		assertFalse(MainActivity.googleManager.mGoogleApiClient.isConnected());
	}
}
