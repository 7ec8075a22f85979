package cn.callevex.adsmanager;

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
    
    // Code 2 identifies the AdMob interstitial.
    this.adsManager.listener.OnAdsClosed(2, false);
    
    // Starts loading the next interstitial right after closing, so one is ready for the next show.
    this.adsManager.loadInterstitialAd();
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    
    this.adsManager.listener.OnAdsLoadError(2, errorCode, "");
  }
  
  @Override
  public final void onAdLoaded()
  {
    super.onAdLoaded();
    
    // The enabled flag is set only once an ad has loaded.
    this.adsManager.adsConfig.setIsAdmobInterstitialEnabled(true);
    
    this.adsManager.listener.OnAdsReady(2);
  }
  
  @Override
  public final void onAdOpened()
  {
    super.onAdOpened();
    
    this.adsManager.listener.OnAdsOpened(2);
  }
}
