/*
 * Runs on the UI thread after Unity Ads reports a placement ready, marking the matching video or
 * reward video enabled and notifying the listener.
 */
package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.Constants.*;

final class UnityAdsReadyRunnable
  implements Runnable
{
  private UnityAdsListener owner;
  private final String placementId;
  
  UnityAdsReadyRunnable(UnityAdsListener unityAdsListener, String readyPlacementId)
  {
    this.owner = unityAdsListener;
    
    this.placementId = readyPlacementId;
  }
  
  @Override
  public final void run()
  {
    // The video id is checked first, so if both ids are equal only the video type is reported; a
    // placement matching neither id is ignored.
    if (this.placementId.equals(this.owner.adsManager.adsConfig.getPlacementId_Video()))
    {
      this.owner.adsManager.adsConfig.setIsUnityAdsVideoEnabled(true);
      
      this.owner.adsManager.listener.OnAdsReady(ADS_TYPE_UNITY_VIDEO);
    }
    else if (this.placementId.equals(this.owner.adsManager.adsConfig.getPlacementId_RewardVideo()))
    {
      this.owner.adsManager.adsConfig.setIsUnityAdsRewardVideoEnabled(true);
      
      this.owner.adsManager.listener.OnAdsReady(ADS_TYPE_UNITY_REWARD_VIDEO);
    }
  }
}
