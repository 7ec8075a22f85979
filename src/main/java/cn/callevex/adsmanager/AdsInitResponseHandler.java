/*
 * Handles the HTTP answer to the ads setup request by parsing the JSON body into the manager's
 * shared adsConfig and starting each ad source whose key or id is non-empty. It reports the
 * outcome once through the SDKInitCallback. A transport failure, a status other than 200, or a
 * body that fails to parse each ends in InitFailed with its own error code. Otherwise InitSucceed
 * follows the start calls.
 */
package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.ErrorCode.*;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
final class AdsInitResponseHandler extends TextHttpResponseHandler
{
  private AdsManager adsManager;
  private final SDKInitCallback callback;
  
  AdsInitResponseHandler(AdsManager manager, SDKInitCallback initCallback)
  {
    this.adsManager = manager;
    this.callback = initCallback;
  }
  
  @Override
  public final void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable)
  {
    // Any transport failure maps to ERROR_NETWORK_EXCEPTION; the status, headers and body are not
    // inspected.
    this.callback.InitFailed(ERROR_NETWORK_EXCEPTION);
  }
  
  @Override
  public final void onSuccess(int statusCode, Header[] headers, String responseString)
  {
    // A success callback with another status, such as 204, is treated as the server turning ads
    // off.
    if (statusCode != 200) {
      this.callback.InitFailed(ERROR_SERVER_DISABLED);
    }
    else
    {
      this.adsManager.AddDebugLog("InitResponse:" + responseString);
      try
      {
        // Every key below is required; a missing key or non-integer "AdPriority" throws and
        // reports ERROR_JSON_PARSE.
        JSONObject json = new JSONObject(responseString);
        
        this.adsManager.adsConfig.setAdMobInitParams(json.getString("AdmobInit"));
        
        this.adsManager.adsConfig.setAdUnitId_Banner(json.getString("AdmobBanner"));
        
        this.adsManager.adsConfig.setAdUnitId_Interstitial(json.getString("AdmobInterstitial"));
        
        this.adsManager.adsConfig.setUnityAdsInitParams(json.getString("UnityAdsInit"));
        
        this.adsManager.adsConfig.setPlacementId_Video(json.getString("UnityAdsVideo"));
        
        this.adsManager.adsConfig.setPlacementId_RewardVideo(json.getString("UnityAdsRewardVideo"));
        
        this.adsManager.adsConfig.setRecommandSelfAds_BannerName(json.getString("RSBannerName"));
        
        this.adsManager.adsConfig.setRecommandSelfAds_BannerImage(json.getString("RSBannerImage"));
        
        this.adsManager.adsConfig.setRecommandSelfAds_BannerLinkUrl(json.getString("RSBannerLink"));
        
        this.adsManager.adsConfig.setRecommandSelfAds_InterstitialName(json.getString("RSInterstitialName"));
        
        this.adsManager.adsConfig.setRecommandSelfAds_InterstitialImage(json.getString("RSInterstitialImage"));
        
        this.adsManager.adsConfig.setRecommandSelfAds_InterstitialLinkUrl(json.getString("RSInterstitialLink"));
        
        this.adsManager.adsConfig.setAdPriority(json.getInt("AdPriority"));
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
        
        this.callback.InitFailed(ERROR_JSON_PARSE);
        // Returning here keeps a half-filled config from starting any source or reporting success;
        // setters that ran before the failing key keep their values.
        return;
      }
      
      // Initialise every ad source that received a configuration
      if (!this.adsManager.adsConfig.getAdUnitId_Banner().equals("")) {
        this.adsManager.AddDebugLog("Init AdMob Banner");
        // Only the banner is flagged enabled here; the AdMob interstitial flag is set later by its
        // listener once an ad loads.
        this.adsManager.adsConfig.setIsAdmobBannerEnabled(true);
        AdsManager.initAdMobBanner(this.adsManager);
      }
      if (!this.adsManager.adsConfig.getAdUnitId_Interstitial().equals("")) {
        this.adsManager.AddDebugLog("Init AdMob InterstitialAd");
        AdsManager.initAdMobInterstitial(this.adsManager);
      }
      if (!this.adsManager.adsConfig.getUnityAdsInitParams().equals("")) {
        this.adsManager.AddDebugLog("Init UnityAds");
        AdsManager.initUnityAds(this.adsManager);
      }
      if (!this.adsManager.adsConfig.getRecommandSelfAds_BannerName().equals("")) {
        this.adsManager.AddDebugLog("Init RS Banner");
        AdsManager.initRecommandSelfBanner(this.adsManager);
      }
      if (!this.adsManager.adsConfig.getRecommandSelfAds_InterstitialName().equals("")) {
        this.adsManager.AddDebugLog("Init RS InterstitialAd");
        AdsManager.initRecommandSelfInterstitial(this.adsManager);
      }
      // Success is reported even when every id was empty and no source was started.
      this.callback.InitSucceed();
    }
  }
}
