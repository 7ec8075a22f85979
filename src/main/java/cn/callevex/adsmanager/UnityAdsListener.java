/*
 * Forwards Unity Ads events to the manager's listener and uses the configured reward placement id
 * to tell reward videos from plain videos; any other placement counts as a plain video. Ready
 * events are moved to the UI thread through UnityAdsReadyRunnable, which reads the package-private
 * adsManager field.
 */
package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.Constants.*;

import android.content.pm.ActivityInfo;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.misc.Utilities;

final class UnityAdsListener
  implements IUnityAdsListener
{
  
  @Override
  public final void onUnityAdsError(UnityAds.UnityAdsError error, String message)
  {
    // The error enum's position is passed as the numeric code, and errors are always reported
    // under the plain video type, even for the reward placement.
    this.adsManager.listener.OnAdsLoadError(ADS_TYPE_UNITY_VIDEO, error.ordinal(), message);
  }
  
  @Override
  public final void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState)
  {
    // A portrait game is put back in portrait once the video ends.
    if (this.adsManager.orientation == SCREEN_VERTICAL) {
      this.adsManager.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // The reward placement closes as a reward video, any other as a video; the boolean is true
    // only for a completed view.
    if (finishState == UnityAds.FinishState.COMPLETED) {
      if (placementId.equals(this.adsManager.adsConfig.getPlacementId_RewardVideo())) {
        this.adsManager.listener.OnAdsClosed(ADS_TYPE_UNITY_REWARD_VIDEO, true);
      } else {
        this.adsManager.listener.OnAdsClosed(ADS_TYPE_UNITY_VIDEO, true);
      }
    } else if (placementId.equals(this.adsManager.adsConfig.getPlacementId_RewardVideo())) {
      this.adsManager.listener.OnAdsClosed(ADS_TYPE_UNITY_REWARD_VIDEO, false);
    } else {
      this.adsManager.listener.OnAdsClosed(ADS_TYPE_UNITY_VIDEO, false);
    }
  }
  
  @Override
  public final void onUnityAdsReady(String placementId)
  {
    // Ready handling is posted to the UI thread, so the flag update and OnAdsReady run there
    // instead of on the calling thread.
    Utilities.runOnUiThread(new UnityAdsReadyRunnable(this, placementId));
  }
  
  @Override
  public final void onUnityAdsStart(String placementId)
  {
    if (placementId.equals(this.adsManager.adsConfig.getPlacementId_RewardVideo())) {
      // A start is reported as OnAdsLoad, not OnAdsOpened.
      this.adsManager.listener.OnAdsLoad(ADS_TYPE_UNITY_REWARD_VIDEO);
    } else {
      this.adsManager.listener.OnAdsLoad(ADS_TYPE_UNITY_VIDEO);
    }
  }
  
  AdsManager adsManager;
  UnityAdsListener(AdsManager manager)
  {
    this.adsManager = manager;
  }
}
