/*
 * Holds one set of ad settings: UnityAds placement ids and init parameters, AdMob unit ids and
 * init parameters, the image URL, link URL and cache file name for the self-promoted banner and
 * interstitial, an enable flag per ad kind, and a priority code. Every string starts empty, every
 * flag false and the priority 1. Setters are protected, so only code in this package can fill it,
 * while the enable flags and priority have public getters. AdsManager keeps one instance as
 * adsConfig, reads the ids when it builds each ad object and checks the flags before adding or
 * showing an ad.
 */
package cn.callevex.adsmanager;

public class AdsConfig {
	/**
	 * UnityAds的视频发布位置
	 */
	private String placementIdVideo = "";
	/**
	 * UnityAds的激励视频发布位置
	 */
	private String placementIdRewardVideo = "";
	/**
	 * 推荐自有广告的横幅名称（缓存文件名）
	 */
	private String recommandSelfAdsBannerName = "";
	/**
	 * 推荐自有广告的横幅图片URL
	 */
	private String recommandSelfAdsBannerImage = "";
	/**
	 * 推荐自有广告的横幅链接地址
	 */
	private String recommandSelfAdsBannerLinkUrl = "";
	/**
	 * 推荐自有广告的插屏名称（缓存文件名）
	 */
	private String recommandSelfAdsInterstitialName = "";
	/**
	 * 推荐自有广告的插屏图片URL
	 */
	private String recommandSelfAdsInterstitialImage = "";
	/**
	 * 推荐自有广告的插屏链接地址
	 */
	private String recommandSelfAdsInterstitialLinkUrl = "";
	/**
	 * AdMob初始化参数
	 */
	private String adMobInitParams = "";
	/**
	 * UnityAds初始化参数
	 */
	private String unityAdsInitParams = "";
	/**
	 * AdMob横幅使用的广告单元ID
	 */
	private String adUnitIdBanner = "";
	/**
	 * AdMob插屏使用的广告单元ID
	 */
	private String adUnitIdInterstitial = "";
	/**
	 * AdMob横幅广告是否启用
	 */
	private Boolean isAdmobBannerEnabled = false;
	/**
	 * AdMob插屏广告是否启用
	 */
	private Boolean isAdmobInterstitialEnabled = false;
	/**
	 * UnityAds视频是否启用
	 */
	private Boolean isUnityAdsVideoEnabled = false;
	/**
	 * UnityAds激励视频是否启用
	 */
	private Boolean isUnityAdsRewardVideoEnabled = false;
	/**
	 * 推荐自有广告横幅是否启用
	 */
	private Boolean isRecommandSelfBannerEnabled = false;
	/**
	 * 推荐自有广告插屏是否启用
	 */
	private Boolean isRecommandSelfInterstitialEnabled = false;
	/**
	 * 广告优先级
	 */
	private int adPriority = 1;

	/**
	 * A fresh instance enables nothing: every Add and Show method in AdsManager returns without
	 * effect until the matching flag is set true.
	 */
	public AdsConfig(){}
	
	/**
	 * 获取AdMob初始化参数
	 * @return
	 */
	protected String getAdMobInitParams(){
		return this.adMobInitParams;
	}
	
	/**
	 * 获取广告优先级
	 * @return
	 */
	public int getAdPriority(){
		// The value is one of the ADS_PRIORITY_* codes in Constants; the default 1 is
		// ADS_PRIORITY_RAU, which puts self-promoted ads first, then AdMob, then UnityAds.
		return this.adPriority;
	}
	/**
	 * 获取AdMob横幅广告单元ID
	 */
	protected String getAdUnitId_Banner(){
		// Read once by AdsManager.initAdMobBanner when it builds the AdView, so a change after
		// that init does not reach the existing view.
		return this.adUnitIdBanner;
	}
	/**
	 * 获取AdMob插屏单元ID
	 */
	protected String getAdUnitId_Interstitial(){
		// Read once by AdsManager.initAdMobInterstitial, with the same timing rule as the banner
		// unit id.
		return this.adUnitIdInterstitial;
	}
	/**
	 * 获取AdMob横幅广告是否启用
	 */
	public Boolean getIsAdmobBannerEnabled(){
		// AddAdMobBanner unboxes this in its guard, so a null stored through the setter would
		// throw there rather than read as false.
		return this.isAdmobBannerEnabled;
	}
	/**
	 * 获取AdMob插屏广告是否启用
	 */
	public Boolean getIsAdmobInterstitialEnabled(){
		return this.isAdmobInterstitialEnabled;
	}
	/**
	 * 获取推荐自有横幅广告是否启用
	 */
	public Boolean getIsRecommandSelfBannerEnabled(){
		// AdsManager.initRecommandSelfBanner also sets this true when the banner image is already
		// in the cache folder.
		return this.isRecommandSelfBannerEnabled;
	}
	/**
	 * 获取推荐自有插屏广告是否启用
	 */
	public Boolean getIsRecommandSelfInterstitialEnabled(){
		// Set true by AdsManager.initRecommandSelfInterstitial on a cache hit;
		// ShowRecommandSelfInterstitialAd checks it before starting FSAdActivity.
		return this.isRecommandSelfInterstitialEnabled;
	}
	/**
	 * 获取UnityAds激励视频是否启用
	 */
	public Boolean getIsUnityAdsRewardVideoEnabled(){
		return this.isUnityAdsRewardVideoEnabled;
	}
	
	/**
	 * 获取UnityAds视频是否启用
	 * @return
	 */
	public Boolean getIsUnityAdsVideoEnabled(){
		return this.isUnityAdsVideoEnabled;
	}
	/**
	 * 获取UnityAds的激励视频发布位置
	 */
	protected String getPlacementId_RewardVideo(){
		// Passed as the placement argument of UnityAds.show by ShowUnityAdsRewardVideoAd.
		return this.placementIdRewardVideo;
	}
	
	/**
	 * 获取UnityAds的视频发布位置
	 */
	protected String getPlacementId_Video(){
		return this.placementIdVideo;
	}
	
	/**
	 * 获取推荐自有广告横幅图片URL
	 */
	protected String getRecommandSelfAds_BannerImage(){
		// Fetched only when no file named by the banner name exists in the cache folder; a cached
		// file is reused even if this URL changes.
		return this.recommandSelfAdsBannerImage;
	}
	/**
	 * 获取推荐自有广告横幅链接地址
	 */
	protected String getRecommandSelfAds_BannerLinkUrl(){
		return this.recommandSelfAdsBannerLinkUrl;
	}
	
	/**
	 * 获取推荐自有广告横幅名称
	 */
	protected String getRecommandSelfAds_BannerName(){
		// Used as the file name under SD_PATH plus WORK_DIR plus CACHE_DIR, both to test for a
		// cached image and as the download target, so a new name forces a new download.
		return this.recommandSelfAdsBannerName;
	}
	
	/**
	 * 获取推荐自有广告插屏图片URL
	 */
	protected String getRecommandSelfAds_InterstitialImage(){
		// Downloaded by initRecommandSelfInterstitial only when the file named by the interstitial
		// name is missing from the cache folder.
		return this.recommandSelfAdsInterstitialImage;
	}
	
	/**
	 * 获取推荐自有广告插屏链接地址
	 */
	protected String getRecommandSelfAds_InterstitialLinkUrl(){
		// Handed to FSAdActivity as the RS-Image-Link extra when the interstitial is shown.
		return this.recommandSelfAdsInterstitialLinkUrl;
	}
	
	/**
	 * 获取推荐自有广告插屏名称
	 */
	protected String getRecommandSelfAds_InterstitialName(){
		// Names the cached interstitial image file; ShowRecommandSelfInterstitialAd and the init
		// step both build its path from this value.
		return this.recommandSelfAdsInterstitialName;
	}
	
	
	protected String getUnityAdsInitParams(){
		// Passed as the identifier argument of UnityAds.initialize by AdsManager.initUnityAds.
		return this.unityAdsInitParams;
	}
	
	/**
	 * 设置AdMob初始化参数
	 * @param adMobInitParams
	 */
	protected void setAdMobInitParams(String adMobInitParams){
		this.adMobInitParams = adMobInitParams;
	}
	
	/**
	 * 设置广告优先级
	 * @param adPriority
	 */
	protected void setAdPriority(int adPriority){
		this.adPriority = adPriority;
	}
	/**
	 * 设置AdMob横幅广告单元ID
	 * @param adUnitId
	 */
	protected void setAdUnitId_Banner(String adUnitId){
		this.adUnitIdBanner = adUnitId;
	}
	/**
	 * 设置AdMob插屏广告单元ID
	 * @param adUnitId
	 */
	protected void setAdUnitId_Interstitial(String adUnitId){
		this.adUnitIdInterstitial = adUnitId;
	}
	/**
	 * 设置AdMob横幅广告是否启用
	 * @param isEnabled
	 */
	protected void setIsAdmobBannerEnabled(Boolean isEnabled){
		this.isAdmobBannerEnabled = isEnabled;
	}
	/**
	 * 设置AdMob插屏广告是否启用
	 * @param isEnabled
	 */
	protected void setIsAdmobInterstitialEnabled(Boolean isEnabled){
		this.isAdmobInterstitialEnabled = isEnabled;		
	}
	/**
	 * 设置推荐自有横幅广告是否启用
	 * @param isEnabled
	 */
	protected void setIsRecommandSelfBannerEnabled(Boolean isEnabled){
		this.isRecommandSelfBannerEnabled = isEnabled;
	}
	/**
	 * 设置推荐自有插屏广告是否启用
	 * @param isEnabled
	 */
	protected void setIsRecommandSelfInterstitialEnabled(Boolean isEnabled){
		this.isRecommandSelfInterstitialEnabled = isEnabled;
	}
	/**
	 * 设置UnityAds激励视频是否启用
	 * @param isUnityAdsRewardVideoEnabled
	 */
	protected void setIsUnityAdsRewardVideoEnabled(Boolean isUnityAdsRewardVideoEnabled) {
		this.isUnityAdsRewardVideoEnabled = isUnityAdsRewardVideoEnabled;
	}
	/**
	 * 设置UnityAds视频是否启用
	 * @param isUnityAdsVideoEnabled
	 */
	protected void setIsUnityAdsVideoEnabled(Boolean isUnityAdsVideoEnabled) {
		this.isUnityAdsVideoEnabled = isUnityAdsVideoEnabled;
	}
	
	/**
	 * 设置UnityAds的激励视频发布位置
	 * @param placementIdRewardVideo
	 */
	protected void setPlacementId_RewardVideo(String placementIdRewardVideo){
		this.placementIdRewardVideo = placementIdRewardVideo;
	}
	/**
	 * 设置UnityAds的视频发布位置
	 * @param placementIdVideo
	 */
	protected void setPlacementId_Video(String placementIdVideo){
		this.placementIdVideo = placementIdVideo;
	}


	/**
	 * 设置推荐自有广告横幅图片URL
	 * @param recommandSelfAdsBannerImage 图片URL
	 */
	protected void setRecommandSelfAds_BannerImage(String recommandSelfAdsBannerImage){
		this.recommandSelfAdsBannerImage = recommandSelfAdsBannerImage;
	}

	/**
	 * 设置推荐自有广告横幅链接地址
	 * @param recommandSelfAdsBannerLinkUrl 链接地址
	 */
	protected void setRecommandSelfAds_BannerLinkUrl(String recommandSelfAdsBannerLinkUrl){
		this.recommandSelfAdsBannerLinkUrl = recommandSelfAdsBannerLinkUrl;
	}

	/**
	 * 设置推荐自有广告横幅名称
	 * @param recommandSelfAdsBannerName 横幅名称
	 */
	protected void setRecommandSelfAds_BannerName(String recommandSelfAdsBannerName){
		this.recommandSelfAdsBannerName = recommandSelfAdsBannerName;
	}
	
	/**
	 * 设置推荐自有广告插屏图片URL
	 * @param recommandSelfAdsInterstitialImage 图片URL
	 */
	protected void setRecommandSelfAds_InterstitialImage(String recommandSelfAdsInterstitialImage){
		this.recommandSelfAdsInterstitialImage = recommandSelfAdsInterstitialImage;
	}

	/**
	 * 设置推荐自有广告插屏链接地址
	 * @param recommandSelfAdsInterstitialLinkUrl 链接地址
	 */
	protected void setRecommandSelfAds_InterstitialLinkUrl(String recommandSelfAdsInterstitialLinkUrl){
		this.recommandSelfAdsInterstitialLinkUrl = recommandSelfAdsInterstitialLinkUrl;
	}

	/**
	 * 设置推荐自有广告插屏名称
	 * @param recommandSelfAdsInterstitialName 插屏名称
	 */
	protected void setRecommandSelfAds_InterstitialName(String recommandSelfAdsInterstitialName){
		this.recommandSelfAdsInterstitialName = recommandSelfAdsInterstitialName;
	}


	protected void setUnityAdsInitParams(String unityAdsInitParams) {
		this.unityAdsInitParams = unityAdsInitParams;
	}
}
