/*
 * Click handler for the RecommandSelf banner that logs the click and opens the banner link URL
 * stored in the manager's adsConfig.
 */
package cn.callevex.adsmanager;

import android.view.View;

final class RecommandBannerClickListener
  implements View.OnClickListener
{
  private AdsManager adsManager;
  
  RecommandBannerClickListener(AdsManager manager)
  {
    this.adsManager = manager;
  }
  
  @Override
  public final void onClick(View view)
  {
    this.adsManager.AddDebugLog("image onclick");
    
    AdsManager.openURL(this.adsManager, this.adsManager.adsConfig.getRecommandSelfAds_BannerLinkUrl());
  }
}
