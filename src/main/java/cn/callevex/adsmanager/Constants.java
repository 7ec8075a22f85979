/*
 * Shared integer codes used across the package for screen orientation, network status, carrier
 * type, ad priority order, banner position and the ad type passed to AdsListener callbacks, plus
 * the two folder names that form the image cache path; AdsManager imports them statically.
 */
package cn.callevex.adsmanager;

public class Constants {
	
	/**
	 * 横屏
	 */
	public static final int SCREEN_HORIZONTAL = 2;
	/**
	 * 竖屏
	 */
	public static final int SCREEN_VERTICAL = 1;
	/**
	 * 网络状态，离线
	 */
	public static final int NETWORK_STATUS_OFFLINE = 0;
	/**
	 * 网络状态，手机网络
	 */
	public static final int NETWORK_STATUS_MOBILE = 1;
	/**
	 * 网络状态，WIFI网络
	 */
	public static final int NETWORK_STATUS_WIFI = 2;
	/**
	 * 用户手机类型，中国移动
	 */
	public static final int USER_PROPERTY_CM = 1;
	/**
	 * 用户手机类型，中国电信
	 */
	public static final int USER_PROPERTY_CT = 2;
	/**
	 * 用户手机类型，中国联通
	 */
	public static final int USER_PROPERTY_UC = 3;
	
	/**
	 * 广告优先级，推荐自有广告 > AdMob广告 > UnityAds广告
	 */
	public static final int ADS_PRIORITY_RAU = 1;
	/**
	 * 广告优先级，推荐自有广告 > UnityAds广告 > AdMob广告
	 */
	public static final int ADS_PRIORITY_RUA = 2;
	/**
	 * 广告优先级，AdMob广告 > 推荐自有广告 > UnityAds广告
	 */
	public static final int ADS_PRIORITY_ARU = 3;
	/**
	 * 广告优先级，AdMob广告 > UnityAds广告 > 推荐自有广告
	 */
	public static final int ADS_PRIORITY_AUR = 5;
	/**
	 * 广告优先级，UnityAds广告 > 推荐自有广告 > AdMob广告
	 */
	public static final int ADS_PRIORITY_URA = 4;
	/**
	 * 广告优先级，UnityAds广告 > AdMob广告 > 推荐自有广告
	 */
	public static final int ADS_PRIORITY_UAR = 6;
	
	/**
	 * 广告位置，顶部
	 */
	public static final int POSITION_TOP = 1;
	/**
	 * 广告位置，底部
	 */
	public static final int POSITION_BOTTOM = 2;
	/**
	 * 广告位置，中央
	 */
	public static final int POSITION_CENTER = 3;
	
	
	/**
	 * Ad type codes passed as adType to AdsListener callbacks; AdsManager reports 6 and 7 for the
	 * self-promoted banner and interstitial.
	 */
	public static final int ADS_TYPE_ADMOB_BANNER = 1;
	public static final int ADS_TYPE_ADMOB_INTERSTITIAL = 2;	
	public static final int ADS_TYPE_ADMOB_REWARD_VIDEO = 3;	
	public static final int ADS_TYPE_UNITY_VIDEO = 4;
	public static final int ADS_TYPE_UNITY_REWARD_VIDEO = 5;
	public static final int ADS_TYPE_RECOMMAND_BANNER = 6;
	public static final int ADS_TYPE_RECOMMAND_INTERSTITIAL = 7;
	
	public static final int ADS_TYPE_NOTHING = 0;

	/**
	 * Appended in order to the SD root path, WORK_DIR then CACHE_DIR, giving
	 * Android/data/cn.callevex.adsmanager/cache/ under that root.
	 */
	protected static final String WORK_DIR = "Android/data/cn.callevex.adsmanager/";
	protected static final String CACHE_DIR = "cache/";
	
}
