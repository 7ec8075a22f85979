/*
 * Forwards AdMob banner events to the listener held by the ads manager, each tagged with the AdMob
 * banner type; a load failure passes the AdMob error code through with an empty message.
 */
package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.Constants.*;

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
    // Closing a banner is never reported as a completed view, so the flag is false.
    this.adsManager.listener.OnAdsClosed(ADS_TYPE_ADMOB_BANNER, false);
  }
  
  @Override
  public final void onAdFailedToLoad(int errorCode)
  {
    super.onAdFailedToLoad(errorCode);
    
    this.adsManager.listener.OnAdsLoadError(ADS_TYPE_ADMOB_BANNER, errorCode, "");
  }
  
  @Override
  public final void onAdLoaded()
  {
    super.onAdLoaded();
    
    this.adsManager.listener.OnAdsReady(ADS_TYPE_ADMOB_BANNER);
  }
  
  @Override
  public final void onAdOpened()
  {
    super.onAdOpened();
    
    this.adsManager.listener.OnAdsOpened(ADS_TYPE_ADMOB_BANNER);
  }
}
