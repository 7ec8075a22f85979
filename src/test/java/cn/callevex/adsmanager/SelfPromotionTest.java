/*
 * Exercises the self-promotion ads end to end: the banner (type 6) and the full-screen
 * interstitial (type 7) that AdsManager builds from images on the local ad server. Each tap is
 * followed to what Android starts. A web link opens the browser, while an APK link is downloaded
 * into Download on external storage and then handed to the package installer. Robolectric only
 * records a started activity, so the interstitial's FSAdActivity is built by hand from the Intent
 * that PlayADByType started. Images that fail to decode must leave the ad unplayable and nothing
 * in the cache.
 */
package cn.callevex.adsmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.xc.dzk.JobTestSupport;
import com.xc.dzk.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBitmapFactory;

@RunWith(RobolectricTestRunner.class)
public class SelfPromotionTest extends JobTestSupport {
	/**
	 * A fresh folder for each test, used to serve a config whose images are broken.
	 */
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The application shadow's queue of started Intents, which the tests drain with
	 * getNextStartedActivity and peek at while waiting.
	 */
	private static ShadowApplication android() {
		return shadowOf(RuntimeEnvironment.getApplication());
	}

	/**
	 * Links pointed here are downloaded from the same local server that answers the config.
	 */
	private String serverUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/**
	 * Types 6 and 7 are both awaited, so the interstitial tests can play 7 straight after; the
	 * banner view is read from the manager once 6 has played.
	 */
	private ImageView showBanner() throws Exception {
		startWithAds();
		idleUntil(() -> MainActivity.IsADEnableToPlay("6") && MainActivity.IsADEnableToPlay("7"));
		MainActivity.PlayADByType("6");
		return AdsManager.getInstance().RSimageView;
	}

	private static void assertInstallerGets(File apk, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("application/vnd.android.package-archive", intent.getType());
		assertEquals("file://" + apk.getAbsolutePath(), intent.getDataString());
	}

	@Test
	public void bannerTapWithAWebLinkOpensTheBrowser() throws Exception {
		ImageView banner = showBanner();

		banner.performClick();

		Intent browser = android().getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://www.example.com/", browser.getDataString());
	}

	@Test
	public void bannerTapWithAnApkLinkDownloadsItOnceThenInstalls() throws Exception {
		ImageView banner = showBanner();
		// The link is changed in the loaded config after the banner is shown, and the tap reads
		// the new one.
		AdsManager.getInstance().adsConfig.setRecommandSelfAds_BannerLinkUrl(serverUrl() + "/promo.apk");
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/promo.apk");

		banner.performClick();
		// Nothing starts at once: the first tap only begins the download, and the installer comes
		// once its end is handled on the main looper.
		assertNull(android().getNextStartedActivity());
		idleUntil(() -> android().peekNextStartedActivity() != null);

		assertInstallerGets(apk, android().getNextStartedActivity());
		assertArrayEquals(Files.readAllBytes(new File("stubs/adserver/promo.apk").toPath()), Files.readAllBytes(apk.toPath()));
		// With the file already in place, a second tap goes straight to the installer without any
		// idling.
		banner.performClick();
		assertInstallerGets(apk, android().getNextStartedActivity());
	}

	@Test
	public void failedApkDownloadLeavesNoFile() throws Exception {
		ImageView banner = showBanner();
		AdsManager.getInstance().adsConfig.setRecommandSelfAds_BannerLinkUrl(serverUrl() + "/gone.apk");
		File apk = new File(Environment.getExternalStorageDirectory(), "Download/gone.apk");

		banner.performClick();
		// The answer is written to the file off the main thread; its end is handled on the main looper.
		for (long end = System.currentTimeMillis() + 15000; !apk.exists() && System.currentTimeMillis() < end;) {
			Thread.sleep(10);
		}
		// The file exists once the answer is being written; only after the failure is handled on
		// the main looper does it disappear, and no installer is started.
		assertTrue(apk.exists());

		idleUntil(() -> !apk.exists());
		assertNull(android().getNextStartedActivity());
	}

	@Test
	public void interstitialShowsTheImageScaledWithACloseButton() throws Exception {
		showBanner();
		MainActivity.PlayADByType("7");
		Intent shown = android().getNextStartedActivity();
		assertEquals(FSAdActivity.class.getName(), shown.getComponent().getClassName());

		FSAdActivity ad = Robolectric.buildActivity(FSAdActivity.class, shown).setup().get();
		FrameLayout root = (FrameLayout) ad.findViewById(android.R.id.content);
		FrameLayout layout = (FrameLayout) root.getChildAt(0);
		ImageView image = (ImageView) layout.getChildAt(0);
		Button close = (Button) layout.getChildAt(1);
		// The image, 240 by 400 here, is scaled by the smaller of the two screen ratios so it fits
		// both ways. For example, a 480 by 800 screen gives min(2, 2) = 2 and a width of 480.
		int screenWidth = shown.getIntExtra("SCREEN_WIDTH", 0);
		int screenHeight = shown.getIntExtra("SCREEN_HEIGHT", 0);
		float ratio = Math.min(screenWidth / 240f, screenHeight / 400f);
		assertEquals(Math.round(240 * ratio), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		assertEquals("X", close.getText().toString());

		// The X button finishes the activity and starts nothing.
		close.performClick();
		assertTrue(ad.isFinishing());
		assertNull(android().getNextStartedActivity());
	}

	@Test
	public void interstitialTapDownloadsItsApkLinkAndCloses() throws Exception {
		showBanner();
		MainActivity.PlayADByType("7");
		FSAdActivity ad = Robolectric.buildActivity(FSAdActivity.class, android().getNextStartedActivity()).setup().get();
		ImageView image = (ImageView) ((FrameLayout) ((FrameLayout) ad.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);

		// One tap on the image both closes the interstitial and begins downloading its APK link,
		// and the installer follows on the main looper.
		image.performClick();

		assertTrue(ad.isFinishing());
		idleUntil(() -> android().peekNextStartedActivity() != null);
		assertInstallerGets(new File(Environment.getExternalStorageDirectory(), "Download/promo.apk"), android().getNextStartedActivity());
	}

	@Test
	public void interstitialWithItsImageGoneOrCorruptFinishesAtOnce() throws Exception {
		// By default Robolectric decodes any bytes; turning that off makes bad data fail to
		// decode, as it would on a device.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File corrupt = new File(Environment.getExternalStorageDirectory(), "corrupt.png");
		Files.write(corrupt.toPath(), "not an image".getBytes("UTF-8"));
		for (File image : new File[] {new File(Environment.getExternalStorageDirectory(), "gone.png"), corrupt}) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), FSAdActivity.class)
					.putExtra("RS-Image-Path", image.toString());

			// Only create runs, so onCreate itself must finish the activity when the image is
			// missing or undecodable.
			FSAdActivity ad = Robolectric.buildActivity(FSAdActivity.class, intent).create().get();

			assertTrue(image.getName(), ad.isFinishing());
		}
	}

	@Test
	public void imagesThatAreNoImagesAreLoadErrorsAndNotCached() throws Exception {
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		File folder = temp.getRoot();
		Files.copy(new File("stubs/adserver/com.xc.dzk.json").toPath(), new File(folder, "com.xc.dzk.json").toPath());
		Files.write(new File(folder, "promo_banner.png").toPath(), "not an image".getBytes("UTF-8"));
		// An empty file is the second kind of bad image, alongside text saved as a .png.
		Files.write(new File(folder, "promo_interstitial.png").toPath(), new byte[0]);
		serve(folder);

		startWithAds();

		// Both ads log load error 102, neither becomes playable, and the banner image is not kept
		// in the cache.
		idleUntil(() -> logged("dzk", "Ad[6] Load Error:102(undecodable image)") && logged("dzk", "Ad[7] Load Error:102(undecodable image)"));
		assertFalse(MainActivity.IsADEnableToPlay("6") || MainActivity.IsADEnableToPlay("7"));
		assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/cn.callevex.adsmanager/cache/promo_banner.png").exists());
	}
}
