package cn.callevex.adsmanager;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.misc.Utilities;

final class UnityAdsListener
  implements IUnityAdsListener
{
  
  @Override
  public final void onUnityAdsError(UnityAds.UnityAdsError error, String message)
  {
    // The error enum's ordinal is passed as the numeric error code.
    this.adsManager.listener.OnAdsLoadError(4, error.ordinal(), message);
  }
  
  @Override
  public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
  {
    // When the manager records orientation 1, that value is requested again once the video ends.
    if (this.adsManager.orientation == 1) {
      this.adsManager.activity.setRequestedOrientation(1);
    }
    // Code 5 is the reward placement and 4 is any other placement; the boolean is true only for a
    // completed view.
    if (finishState == UnityAds.FinishState.COMPLETED) {
      if (placementId.equals(this.adsManager.adsConfig.getPlacementId_RewardVideo())) {
        this.adsManager.listener.OnAdsClosed(5, true);
      } else {
        this.adsManager.listener.OnAdsClosed(4, true);
      }
    } else if (placementId.equals(this.adsManager.adsConfig.getPlacementId_RewardVideo())) {
      this.adsManager.listener.OnAdsClosed(5, false);
    } else {
      this.adsManager.listener.OnAdsClosed(4, false);
    }
  }
  
  @Override
  public final void onUnityAdsReady(String placementId)
  {
    // Posts to the UI thread, where the config flag and the ready event are handled.
    Utilities.runOnUiThread(new UnityAdsReadyRunnable(this, placementId));
  }
  
  @Override
  public final void onUnityAdsStart(String placementId)
  {
    if (placementId.equals(this.adsManager.adsConfig.getPlacementId_RewardVideo())) {
      this.adsManager.listener.OnAdsLoad(5);
    } else {
      this.adsManager.listener.OnAdsLoad(4);
    }
  }
  
  AdsManager adsManager;
  UnityAdsListener(AdsManager manager)
  {
    this.adsManager = manager;
  }
  
  /**
   * The byte argument is ignored; it only delegates to the constructor above.
   */
  UnityAdsListener(AdsManager manager, byte unused)
  {
    this(manager);
  }
}
