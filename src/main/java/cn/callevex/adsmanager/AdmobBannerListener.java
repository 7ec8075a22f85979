package cn.callevex.adsmanager;

import com.google.android.gms.ads.AdListener;

final class AdmobBannerListener
  extends AdListener
{
  private AdsManager adsManager;
  
  AdmobBannerListener(AdsManager manager)
  {
    this.adsManager = manager;
  }
  
  @Override
  public final void onAdClosed()
  {
    super.onAdClosed();
    // Code 1 identifies the AdMob banner in every listener callback.
    this.adsManager.listener.OnAdsClosed(1, false);
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    
    // The AdMob error code is passed through unchanged with an empty message.
    this.adsManager.listener.OnAdsLoadError(1, errorCode, "");
  }
  
  @Override
  public final void onAdLoaded()
  {
    super.onAdLoaded();
    
    this.adsManager.listener.OnAdsReady(1);
  }
  
  @Override
  public final void onAdOpened()
  {
    super.onAdOpened();
    
    this.adsManager.listener.OnAdsOpened(1);
  }
}
