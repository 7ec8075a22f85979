// Stand-in for AdMob's interstitial: a load succeeds; show() of a loaded ad opens it and the user
// closes it, after which it is no longer loaded.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	private AdListener adListener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public boolean isLoading() {
		return false;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		adListener.onAdLoaded();
	}

	public void show() {
		if (!loaded) {
			return;
		}
		adListener.onAdOpened();
		loaded = false;
		adListener.onAdClosed();
	}
}
