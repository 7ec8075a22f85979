/*
 * Checks what MainActivity sets up at start and how each ad type behaves through its static calls.
 * Type 1 is the AdMob banner, 2 the AdMob interstitial, 4 and 5 the Unity video and rewarded
 * video, and 6 and 7 the self-promotion banner and interstitial. Results are read from the dzk
 * log, from Unity messages logged under the Unity tag, and from the views inside the Unity view.
 * The last four tests break the config request in different ways: 101 for offline, 102 for nothing
 * listening, 103 for a missing key and 104 for a status other than 200.
 */
package com.xc.dzk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.callevex.adsmanager.AdsManager;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest extends JobTestSupport {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The Unity view is the first child of the content frame, and banners are added into it.
	 */
	private static UnityPlayer unityView(MainActivity activity) {
		return (UnityPlayer) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsUnityViewSetsUpBillingAndInitialisesEachAdSource() throws Exception {
		MainActivity activity = startWithAds();

		assertNotNull(unityView(activity));
		assertTrue(logged("dzk", "google SDK init success"));
		assertTrue(logged("dzk", "Initial inventoryquery finished; enabling main UI."));
		assertNotNull(MainActivity.googleManager.mGoogleApiClient);
		AdsManager manager = AdsManager.getInstance();
		assertNotNull(manager.mAdView);
		assertTrue(manager.mInterstitialAd.isLoaded());
		assertEquals(Environment.getExternalStorageDirectory() + "/", manager.SD_PATH);
		assertFalse(logged("dzk", "SDK Init Failed:103"));
	}

	@Test
	public void eachConfiguredAdIsEnabledOnceReadyAndOtherTypesAreNot() throws Exception {
		startWithAds();
		// Types 6 and 7 wait for their images to download, so they become playable later than the
		// others.
		idleUntil(() -> MainActivity.IsADEnableToPlay("7") && MainActivity.IsADEnableToPlay("6"));

		for (String type : new String[] {"1", "2", "4", "5", "6", "7"}) {
			assertTrue(type, MainActivity.IsADEnableToPlay(type));
		}
		// Type 3 stays disabled and 9 is unknown; asking about 2 right after them checks that an
		// earlier answer doesn't carry over.
		assertFalse(MainActivity.IsADEnableToPlay("3"));
		assertTrue(MainActivity.IsADEnableToPlay("2"));
		assertFalse(MainActivity.IsADEnableToPlay("9"));

		// The game asks from its own thread and gets the answer for the type it asked, not the last one.
		boolean[] answer = new boolean[1];
		Thread game = new Thread(() -> answer[0] = MainActivity.IsADEnableToPlay("1"));
		game.start();
		// The main looper keeps running until the game thread ends, in case its answer depends on
		// it.
		idleUntil(() -> !game.isAlive());
		assertTrue(answer[0]);
	}

	@Test
	public void admobBannerIsAddedAtTheBottomOfTheUnityView() throws Exception {
		MainActivity activity = startWithAds();

		MainActivity.PlayADByType("1");

		View banner = unityView(activity).getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		MainActivity.PlayADByType("1");
		// Playing type 1 a second time adds no second banner.
		assertEquals(1, unityView(activity).getChildCount());
	}

	@Test
	public void admobInterstitialClosedTellsUnityAndLoadsTheNext() throws Exception {
		startWithAds();

		// A single play yields the opened log, OnAdsClosed with type 2, and an interstitial loaded
		// again for the next play.
		MainActivity.PlayADByType("2");

		assertTrue(logged("dzk", "Ad[2] Opened"));
		assertTrue(sentToUnity("ADManager", "OnAdsClosed", "2"));
		assertTrue(AdsManager.getInstance().mInterstitialAd.isLoaded());
	}

	@Test
	public void unityVideoEndTellsUnity() throws Exception {
		startWithAds();

		MainActivity.PlayADByType("4");

		assertTrue(sentToUnity("ADManager", "OnAdsClosed", "4"));
	}

	@Test
	public void unityRewardedVideoCompletedTellsUnity() throws Exception {
		startWithAds();

		MainActivity.PlayADByType("5");

		// A completed rewarded video reports OnAdsVideoClosed with 1 and sends no OnAdsClosed.
		assertTrue(sentToUnity("ADManager", "OnAdsVideoClosed", "1"));
		assertFalse(sentToUnity("ADManager", "OnAdsClosed", "5"));
	}

	@Test
	public void selfPromotionBannerIsDownloadedOnceAndShownAtTheBottom() throws Exception {
		MainActivity activity = startWithAds();
		idleUntil(() -> MainActivity.IsADEnableToPlay("6"));

		MainActivity.PlayADByType("6");

		// The image is cached under the package's Android/data cache folder, and the banner shows
		// it at its full 320 pixels, centred at the bottom.
		File cached = new File(Environment.getExternalStorageDirectory(), "Android/data/cn.callevex.adsmanager/cache/promo_banner.png");
		assertTrue(cached.isFile());
		ImageView banner = (ImageView) unityView(activity).getChildAt(0);
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(320, ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth());
		assertTrue(logged("dzk", "Ad[6] Opened"));
	}

	@Test
	public void offlineInitFailsWith101() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);

		// With no active network, failure 101 is logged during setup, so no idling is needed.
		Robolectric.setupActivity(MainActivity.class);

		assertTrue(logged("dzk", "SDK Init Failed:101"));
	}

	@Test
	public void initWithNothingListeningFailsWith102() throws Exception {
		int port;
		// Binding port 0 and closing the socket leaves a free port with nothing listening; the
		// shared server is stopped as well, so nothing answers.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		stopServer();
		System.setProperty("adsmanager.server", "http://127.0.0.1:" + port);

		Robolectric.setupActivity(MainActivity.class);

		idleUntil(() -> logged("dzk", "SDK Init Failed:102"));
	}

	@Test
	public void configMissingAKeyFailsWith103() throws Exception {
		String config = new String(Files.readAllBytes(new File("stubs/adserver/com.xc.dzk.json").toPath()), "UTF-8");
		// Renaming AdPriority removes a key the init needs while keeping the config valid JSON.
		Files.write(new File(temp.getRoot(), "com.xc.dzk.json").toPath(), config.replace("\"AdPriority\"", "\"Priority\"").getBytes("UTF-8"));
		serve(temp.getRoot());

		Robolectric.setupActivity(MainActivity.class);

		idleUntil(() -> logged("dzk", "SDK Init Failed:103"));
		assertFalse(logged("dzk", "SDK Init Succeed"));
	}

	@Test
	public void answerOtherThan200FailsWith104() throws Exception {
		HttpServer accepted = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		accepted.createContext("/", exchange -> {
			// The body is valid JSON and 202 is a success status other than 200, so only the
			// status check can give 104.
			exchange.sendResponseHeaders(202, 2);
			exchange.getResponseBody().write("{}".getBytes());
			exchange.close();
		});
		accepted.start();
		// use stops the default server and points adsmanager.server at this one.
		use(accepted);

		Robolectric.setupActivity(MainActivity.class);

		idleUntil(() -> logged("dzk", "SDK Init Failed:104"));
		assertFalse(logged("dzk", "SDK Init Succeed"));
	}
}
