/*
 * Forwards AdMob interstitial events to the manager's listener under the interstitial type. It
 * marks the interstitial enabled once an ad loads, and requests a fresh ad after each close so one
 * can be shown next time.
 */
package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.Constants.*;

import com.google.android.gms.ads.AdListener;

final class AdmobInterstitialListener
  extends AdListener
{
  private AdsManager adsManager;
  
  AdmobInterstitialListener(AdsManager manager)
  {
    this.adsManager = manager;
  }
  
  @Override
  public final void onAdClosed()
  {
    super.onAdClosed();
    
    this.adsManager.listener.OnAdsClosed(ADS_TYPE_ADMOB_INTERSTITIAL, false);
    
    // The reload follows the close report, so the listener hears of the close before the next load
    // starts.
    this.adsManager.loadInterstitialAd();
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    
    this.adsManager.listener.OnAdsLoadError(ADS_TYPE_ADMOB_INTERSTITIAL, errorCode, "");
  }
  
  @Override
  public final void onAdLoaded()
  {
    super.onAdLoaded();
    
    this.adsManager.adsConfig.setIsAdmobInterstitialEnabled(true);
    
    this.adsManager.listener.OnAdsReady(ADS_TYPE_ADMOB_INTERSTITIAL);
  }
  
  @Override
  public final void onAdOpened()
  {
    super.onAdOpened();
    
    this.adsManager.listener.OnAdsOpened(ADS_TYPE_ADMOB_INTERSTITIAL);
  }
}
