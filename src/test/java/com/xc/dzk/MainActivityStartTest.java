package com.xc.dzk;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest extends JobTestSupport {
	@Test
	public void startShowsUnityViewSetsUpBillingAndInitialisesTheAds() throws Exception {
		MainActivity activity = startWithAds();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue(logged("dzk", "google SDK init success"));
		assertTrue(logged("dzk", "Initial inventoryquery finished; enabling main UI."));
		assertNotNull(MainActivity.googleManager.mGoogleApiClient);
	}
}
