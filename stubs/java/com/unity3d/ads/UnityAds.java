// Stand-in for the Unity Ads SDK: after initialize() the default placements of a new Unity Ads
// game, "video" and "rewardedVideo", are ready; showing a ready placement plays it to the end,
// showing any other reports an error.
package com.unity3d.ads;

import android.app.Activity;

import java.util.Arrays;
import java.util.List;

public final class UnityAds {
	public enum UnityAdsError {
		NOT_INITIALIZED, SHOW_ERROR
	}

	public enum FinishState {
		ERROR, SKIPPED, COMPLETED
	}

	private static final List<String> DEFAULT_PLACEMENTS = Arrays.asList("video", "rewardedVideo");
	private static IUnityAdsListener listener;

	private UnityAds() {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener adsListener) {
		listener = adsListener;
		for (String placementId : DEFAULT_PLACEMENTS) {
			listener.onUnityAdsReady(placementId);
		}
	}

	public static void show(Activity activity, String placementId) {
		if (listener == null) {
			return;
		}
		if (DEFAULT_PLACEMENTS.contains(placementId)) {
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		} else {
			listener.onUnityAdsError(UnityAdsError.SHOW_ERROR, "Placement " + placementId + " is not ready");
		}
	}
}
