/*
 * Checks AdsManager's public calls as a caller makes them: banner placement and visibility
 * toggles, toast logging and the network-status refresh. It also covers UnityAdsListener's mapping
 * of finish states to Unity messages and of show errors to the dzk log, and FileUtil's file,
 * asset, name and bitmap helpers. Each test starts from JobTestSupport's reset singleton and its
 * own ad server.
 */
package cn.callevex.adsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.unity3d.ads.UnityAds;
import com.xc.dzk.JobTestSupport;
import com.xc.dzk.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** AdsManager's calls for a caller, the Unity Ads finish rules and FileUtil. */
@RunWith(RobolectricTestRunner.class)
public class CallerApiTest extends JobTestSupport {
	/**
	 * The cast assumes FrameLayout.LayoutParams; a view with any other params throws
	 * ClassCastException.
	 */
	private static int gravity(View view) {
		return ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity;
	}

	@Test
	public void bannersMoveAndSwitchForTheCaller() throws Exception {
		startWithAds();
		// Type 6 must be playable before the self-promotion banner is added.
		idleUntil(() -> MainActivity.IsADEnableToPlay("6"));
		AdsManager manager = AdsManager.getInstance();
		manager.AddAdMobBanner(Constants.POSITION_TOP);
		manager.AddRecommandSelfBanner(Constants.POSITION_CENTER);
		assertEquals(Gravity.TOP, gravity(manager.mAdView));
		assertEquals(Gravity.CENTER, gravity(manager.RSimageView));

		manager.ResetAdMobBannerPosition(Constants.POSITION_BOTTOM);
		manager.ResetRecommandSelfBannerPosition(Constants.POSITION_TOP);
		assertEquals(Gravity.BOTTOM, gravity(manager.mAdView));
		// POSITION_TOP also gives the self-promotion banner CENTER_HORIZONTAL, while the AdMob
		// banner gets only the vertical gravity; POSITION_CENTER gives both CENTER.
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.TOP, gravity(manager.RSimageView));
		manager.ResetAdMobBannerPosition(Constants.POSITION_CENTER);
		assertEquals(Gravity.CENTER, gravity(manager.mAdView));

		// Each Switch call toggles visibility: the first call hides the banner and the second
		// shows it again.
		manager.SwitchAdMobBanner();
		manager.SwitchRecommandSelfAdBanner();
		assertEquals(View.GONE, manager.mAdView.getVisibility());
		assertEquals(View.GONE, manager.RSimageView.getVisibility());
		manager.SwitchAdMobBanner();
		assertEquals(View.VISIBLE, manager.mAdView.getVisibility());
	}

	@Test
	public void addLogToastsAndNetworkStatusFollowsTheConnection() throws Exception {
		startWithAds();
		AdsManager manager = AdsManager.getInstance();

		manager.AddLog("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		assertTrue(logged(AdsManager.DEBUG_TAG, "hello"));

		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how Robolectric models no connection, and NETWORK_STATUS is
		// read only after RefreshNetworkStatus.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		manager.RefreshNetworkStatus();
		assertEquals(Constants.NETWORK_STATUS_OFFLINE, manager.NETWORK_STATUS);
	}

	@Test
	public void unityAdsFinishTellsRewardCompletionAndErrorsGoToTheListener() throws Exception {
		startWithAds();
		UnityAdsListener listener = new UnityAdsListener(AdsManager.getInstance());

		// The placement decides the message. A skipped rewardedVideo sends OnAdsVideoClosed with
		// 0, while the plain video placement sends OnAdsClosed with ad type 4.
		listener.onUnityAdsFinish("rewardedVideo", UnityAds.FinishState.SKIPPED);
		assertTrue(sentToUnity("ADManager", "OnAdsVideoClosed", "0"));
		listener.onUnityAdsFinish("video", UnityAds.FinishState.SKIPPED);
		assertTrue(sentToUnity("ADManager", "OnAdsClosed", "4"));

		// Showing a placement that isn't ready reaches the listener's error callback, which logs
		// it as load error 1 of ad type 4.
		UnityAds.show(AdsManager.getInstance().activity, "banner");
		assertTrue(logged("dzk", "Ad[4] Load Error:1(Placement banner is not ready)"));
	}

	@Test
	public void fileUtilReadsWritesAndNamesFiles() throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), "notes.txt");
		FileUtil.WriteFileData(file.getPath(), "line one\nline two");
		// The two lines come back joined with no break between them. A directory or a missing
		// asset gives an empty string instead of an exception.
		assertEquals("line oneline two", FileUtil.GetFileData(file.getPath()));
		assertEquals("", FileUtil.GetFileData(file.getParent()));
		assertEquals("", FileUtil.GetAssetsFileData(Robolectric.buildActivity(Activity.class).get(), "none.txt"));

		// The name is what follows the last slash, or the whole string when there is no slash; a
		// null name becomes an empty string.
		assertEquals("c.png", FileUtil.GetFileNameFromUrl("http://a/b/c.png"));
		assertEquals("plain", FileUtil.GetFileNameFromUrl("plain"));
		assertEquals("", FileUtil.ParseFileName(null));
		// The root path ends in a slash and falls back to "/" once storage is no longer mounted.
		assertEquals(Environment.getExternalStorageDirectory() + "/", FileUtil.GetSDRootPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals("/", FileUtil.GetSDRootPath());

		// The banner image in the stubs folder is 320 pixels wide; a missing file gives null, not
		// an exception.
		Bitmap bitmap = FileUtil.GetLocalBitmap(new File("stubs/adserver/promo_banner.png"));
		assertEquals(320, bitmap.getWidth());
		assertNull(FileUtil.GetLocalBitmap(new File("stubs/adserver/missing.png")));
	}
}
