/*
 * Runs a single ad manager for one activity that drives AdMob banner and interstitial ads,
 * UnityAds videos, and self-promoted banner and interstitial images. init must run first: it
 * stores the activity and listener, gathers network, device, package and screen data into public
 * fields, stops with ERROR_OFFLINE when there is no network, picks the banner container, and asks
 * the ad server for configuration through AsyncHttpClient, handing the reply to
 * AdsInitResponseHandler. The static init* helpers then build each ad object from adsConfig and
 * report progress through the AdsListener. Add, Show, Switch and Reset methods check adsConfig
 * flags and the private shown flags, so each banner is attached to the container at most once.
 */
package cn.callevex.adsmanager;

import static cn.callevex.adsmanager.Constants.*;
import static cn.callevex.adsmanager.ErrorCode.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.loopj.android.http.AsyncHttpClient;
import com.unity3d.ads.UnityAds;

import java.io.File;

public class AdsManager {
    //DebugTag
    public static final String DEBUG_TAG="eGameAdManager";

    //网络状态
    public int NETWORK_STATUS=0;
    //用户手机类型
    public int USER_PROPERTY=1;
    //用户手机国家
    public String USER_COUNTRY="";
    //用户手机IMSI
    public String IMSI;
    //广告配置信息
    public AdsConfig adsConfig = new AdsConfig();
    //应用版本
    public String APP_VER;
    //应用版本Int码
    public int APP_INT;
    //SD卡路径
    public String SD_PATH;
    //应用包名
    public String PACKAGE_NAME;
    //屏幕宽度
    public int SCREEN_WIDTH;
    //屏幕高度
    public int SCREEN_HEIGHT;
    //屏幕Dpi
    public int SCREEN_DPI;
    //屏幕缩放大小
    public float SCREEN_SCALE;
    
    
    /**
     * Set by init and used for views, intents, toasts and system services, so any method that
     * touches the screen requires init to have run.
     */
    Activity activity;
    //管理实例
    private static AdsManager instance = null;
    //是否测试模式
    private Boolean testMode =false;
    //广告回调监听
    AdsListener listener;
    //用于显示插屏的类
    public InterstitialAd mInterstitialAd;
    //用于显示广告的类
    public AdView mAdView;
    //用于包含广告的View
    private ViewGroup bannerContainer;
    //推荐自有Banner显示控件
    public ImageView RSimageView;
    //AdMob测试设备ID，从应用meta-data的AdMobTestDeviceId读取
    private String testDeviceId ;
    //横幅是否正在显示
    private Boolean isAdMobBannerShown = false;
    //推荐自有横幅是否正在显示
    private Boolean isRecommandSelfBannerShown = false;
    //调试模式
    private Boolean debugMode = false;
    
    /**
     * Set by init from the screen size: width greater than height gives SCREEN_HORIZONTAL (2),
     * otherwise SCREEN_VERTICAL (1), so 1920x1080 gives 2 and a square 1080x1080 screen gives 1.
     */
    int orientation;

    //插屏未在加载且未加载完成时才请求加载
    final void loadInterstitialAd() {
        // Skipping while a request is in flight or an ad is already cached avoids replacing it;
        // mInterstitialAd must already exist, which initAdMobInterstitial arranges before its
        // first call here.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
           // The test device id comes from the AdMobTestDeviceId meta-data read in init and is
           // added only while testMode is on.
           if(testMode)adRequestBuilder.addTestDevice(testDeviceId);
        mInterstitialAd.loadAd(adRequestBuilder.build());
        }
    }
    
    /**
     * 下载APK，已下载过则直接打开安装
     * @param manager
     * @param url APK下载地址
     */
    static void downloadApk(AdsManager manager, String url){
    	AsyncHttpClient client = new AsyncHttpClient();
    	new File(manager.SD_PATH+"Download").mkdirs();
    	String fileName = FileUtil.GetFileNameFromUrl(url);
    	File apkFile = new File(manager.SD_PATH+"Download/"+fileName);
    	// A file with the same name counts as already downloaded, so the install intent fires
    	// without fetching again.
    	if(apkFile.exists()){
    		Intent intent = new Intent(Intent.ACTION_VIEW);
    		// A file URI with the APK MIME type asks the system package installer to open the
    		// file.
    		intent.setDataAndType(Uri.parse("file://"+apkFile.getAbsolutePath()), "application/vnd.android.package-archive");
    		manager.activity.startActivity(intent);
    	}else{
    		client.get(url, new ApkDownloadHandler(manager, apkFile));
    	}
    }
    
    /**
     * 打开链接，APK链接下载后安装，其它链接用浏览器打开
     * @param manager
     * @param url 链接地址
     */
    static void openURL(AdsManager manager, String url){
    	// The suffix test is case-sensitive: a URL ending in game.apk is downloaded, while one
    	// ending in game.APK or in a page path opens in the browser.
    	if(url.endsWith(".apk")){
    		downloadApk(manager, url);
    	}else{
    		manager.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    	}
    }
    
    /**
     * 初始化AdMob横幅广告
     * @param manager
     */
    static void initAdMobBanner(AdsManager manager){
    	manager.AddDebugLog("Init AdMobBanner");
    	// The AdView is only configured here; AddAdMobBanner attaches it to the container and
    	// issues the first load.
    	manager.mAdView = new AdView(manager.activity);
    	manager.mAdView.setAdUnitId(manager.adsConfig.getAdUnitId_Banner());
    	manager.mAdView.setAdSize(AdSize.SMART_BANNER);
    	manager.mAdView.setAdListener(new AdmobBannerListener(manager));
    }
    
    /**
     * 初始化AdMob插屏广告并开始加载
     * @param manager
     */
    static void initAdMobInterstitial(AdsManager manager){
    	manager.AddDebugLog("Init AdMobInterstitialAd");
    	manager.mInterstitialAd = new InterstitialAd(manager.activity);
    	manager.mInterstitialAd.setAdUnitId(manager.adsConfig.getAdUnitId_Interstitial());
    	manager.mInterstitialAd.setAdListener(new AdmobInterstitialListener(manager));
    	// Loading starts at init so an ad can be ready before ShowAdMobInterstitialAd is called.
    	manager.loadInterstitialAd();
    }
    
    /**
     * 初始化UnityAds
     * @param manager
     */
    static void initUnityAds(AdsManager manager){
    	manager.AddDebugLog("Init UnityAds");
    	// UnityAds debug logging follows testMode at this moment; setTestMode updates it again
    	// later.
    	UnityAds.setDebugMode(manager.testMode);
    	UnityAdsListener unityAdsListener = new UnityAdsListener(manager);
    	UnityAds.initialize(manager.activity, manager.adsConfig.getUnityAdsInitParams(), unityAdsListener);
    }
    
    /**
     * 初始化推荐自有横幅广告，图片未缓存时先下载
     * @param manager
     */
    static void initRecommandSelfBanner(AdsManager manager){
    	manager.AddDebugLog("Init RecommandSelfBanner");
    	// The cache path is SD_PATH plus WORK_DIR plus CACHE_DIR plus the banner name; with an
    	// SD_PATH of /sdcard/ and a name of b1.png it is
    	// /sdcard/Android/data/cn.callevex.adsmanager/cache/b1.png.
    	File adsImageFile = new File(manager.SD_PATH+WORK_DIR+CACHE_DIR+manager.adsConfig.getRecommandSelfAds_BannerName());
    	if(adsImageFile.exists()){
    		// On a cache hit the banner is enabled and OnAdsReady fires synchronously, with no
    		// network request.
    		manager.adsConfig.setIsRecommandSelfBannerEnabled(true);
    		manager.listener.OnAdsReady(ADS_TYPE_RECOMMAND_BANNER);
    	}else{
    		new File(manager.SD_PATH+WORK_DIR+CACHE_DIR).mkdirs();
    		String[] allowedContentTypes = {"image/png", "image/jpeg"};
    		AsyncHttpClient client = new AsyncHttpClient();
    		// OnAdsLoad is reported before the request is issued.
    		manager.listener.OnAdsLoad(ADS_TYPE_RECOMMAND_BANNER);
    		client.get(manager.adsConfig.getRecommandSelfAds_BannerImage(), new RecommandBannerImageHandler(manager, allowedContentTypes, adsImageFile));
    	}
    }
    
    /**
     * 获取eGame广告管理单例实例
     * @return AdsManager实例
     */
   public static AdsManager getInstance() {
        // Created lazily on the first call; later calls return the same object, so all callers
        // share one configuration and one set of ad views.
        if(instance == null){
            instance = new AdsManager();
        }
        return instance;
    }
   
    /**
     * 初始化推荐自有插屏广告，图片未缓存时先下载
     * @param manager
     */
    static void initRecommandSelfInterstitial(AdsManager manager){
    	manager.AddDebugLog("Init RecommandSelfInterstitial");
    	File adsImageFile = new File(manager.SD_PATH+WORK_DIR+CACHE_DIR+manager.adsConfig.getRecommandSelfAds_InterstitialName());
    	if(adsImageFile.exists()){
    		manager.adsConfig.setIsRecommandSelfInterstitialEnabled(true);
    		manager.listener.OnAdsReady(ADS_TYPE_RECOMMAND_INTERSTITIAL);
    	}else{
    		new File(manager.SD_PATH+WORK_DIR+CACHE_DIR).mkdirs();
    		String[] allowedContentTypes = {"image/png", "image/jpeg"};
    		AsyncHttpClient client = new AsyncHttpClient();
    		manager.listener.OnAdsLoad(ADS_TYPE_RECOMMAND_INTERSTITIAL);
    		client.get(manager.adsConfig.getRecommandSelfAds_InterstitialImage(), new RecommandInterstitialImageHandler(manager, allowedContentTypes, adsImageFile));
    	}
    }
    
    /**
	 * 显示AdMob横幅广告
	 * @param adsPosition 
	 * 广告位置，可选值有：
	 * 	1：屏幕顶部居中显示
	 * 	2：屏幕底部居中显示
	 * 	3：屏幕中部居中显示
	 */
    public void AddAdMobBanner(int adsPosition){
    	// Both guards must pass: a banner already shown is not added twice, and a disabled config
    	// leaves the screen unchanged.
    	if(!isAdMobBannerShown && adsConfig.getIsAdmobBannerEnabled()){
    		LayoutParams params=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		// Position 2 puts the banner at the bottom, 3 in the center, and any other value,
    		// including 1 or an out-of-range 0, at the top.
    		if(adsPosition==POSITION_BOTTOM){
    			params.gravity=Gravity.BOTTOM;
    		}else if(adsPosition==POSITION_CENTER){
    			params.gravity = Gravity.CENTER;
    		}else{
    			params.gravity=Gravity.TOP;
    		}
    		
    		mAdView.setLayoutParams(params);
    		
    		// bannerContainer is set only by init after the offline check, so this call needs an
    		// init that got past that point.
    		bannerContainer.addView(mAdView);
    	 
    		// Marked shown before the load, so a later call does not re-add the view even if this
    		// request returns no ad.
    		isAdMobBannerShown = true;
    		
    		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            if(testMode)adRequestBuilder.addTestDevice(testDeviceId);
    		mAdView.loadAd(adRequestBuilder.build());
    	}
    }
    
    /**
	 * 输出调试日志到控制台
	 * @param log 日志内容
	 */
	public void AddDebugLog(String log){
		if(this.debugMode){
			Log.d(DEBUG_TAG,log);
		}
	}
    /**
	 * 输出日志到控制台和Toast
	 * @param log 日志内容
	 */
	public void AddLog(String log){
		AddLog(DEBUG_TAG,log);
	}
	
	/**
	 * 输出日志到控制台和Toast
	 * @param tag 日志Tag
	 * @param log 日志内容
	 */
	public void AddLog(String tag,String log){
		Log.d(tag, log);
		Toast.makeText(activity, log, Toast.LENGTH_SHORT).show();
	}
	
	
	
    /**
	 * 显示推荐自有广告横幅广告
	 * @param bannerPosition 
	 * 广告位置，可选值有：
	 * 	1：屏幕顶部居中显示
	 * 	2：屏幕底部居中显示
	 * 	3：屏幕中部居中显示
	 */
    public void AddRecommandSelfBanner(int bannerPosition){
    	if(!isRecommandSelfBannerShown && adsConfig.getIsRecommandSelfBannerEnabled()){
    		File adsImageFile = new File(SD_PATH+WORK_DIR+CACHE_DIR+adsConfig.getRecommandSelfAds_BannerName());
    		// The enable flag alone does not prove the image is cached, so the file is checked
    		// again; when it is missing nothing is added and no callback fires.
    		if(adsImageFile.exists()){
    			RSimageView = new ImageView(activity);
    			Bitmap bitmap = FileUtil.GetLocalBitmap(adsImageFile);
    			// An unreadable image leaves the view unattached, the shown flag false and the
    			// listener uninformed.
    			if(bitmap!=null){
    				float ratio = 1;
    				int bw=bitmap.getWidth();//get the current width
    				int bh=bitmap.getHeight();//get the current height
    				
    				//customize with fixed max width
    				int DEFAULT_MAX_WIDTH = 960;
    				int DEFAULT_MAX_HEIGHT = 120;
    				// The target box is at most 960 wide, capped by the screen width, and 120
    				// high.
    				int mw = SCREEN_WIDTH>DEFAULT_MAX_WIDTH?DEFAULT_MAX_WIDTH:SCREEN_WIDTH;
    				int mh = DEFAULT_MAX_HEIGHT;
    				// Scaling applies only when the screen is wider than the image, using the
    				// smaller of the width and height ratios so the image fits the box. Example: a
    				// 1080-wide screen and a 600x100 image give mw 960, wRatio 1.6 and hRatio 1.2,
    				// so ratio 1.2 and a 720x120 banner; an image 1200 wide on that screen stays
    				// at ratio 1.
    				if(SCREEN_WIDTH>bw){
    					float wRatio = (float)mw/bw;//Computing the zoom ratio of the wide
				    	float hRatio = (float)mh/bh;//Computing the zoom ratio of the height
				    	ratio = wRatio>hRatio?hRatio:wRatio;
    				}
    				// A ratio of exactly 1, such as a 960x120 image on a 1080-wide screen, uses
    				// the original bitmap without a scaled copy.
    				if(ratio==1){
    					RSimageView.setImageBitmap(bitmap);
    				}else{
					    Matrix matrix = new Matrix();
					    matrix.postScale(ratio,ratio);//The width and height changes scale
					    Bitmap resizeBmp  = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
					    RSimageView.setImageBitmap(resizeBmp);
    				}
    			    LayoutParams params=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    			    // Same position codes as AddAdMobBanner, with horizontal centering added for
    			    // the top and bottom cases.
    			    if(bannerPosition==POSITION_BOTTOM){
    			    	params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
    			    }else if(bannerPosition==POSITION_CENTER){
    			    	params.gravity=Gravity.CENTER;
    			    }else{
    			    	params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;
    			    }
    			    
    			    RSimageView.setLayoutParams(params);
    			    RSimageView.setOnClickListener(new RecommandBannerClickListener(this));
    			    bannerContainer.addView(RSimageView);
    			    isRecommandSelfBannerShown=true;
    			    
    			    // OnAdsOpened fires as soon as the view is attached; there is no load step for
    			    // this banner.
    			    listener.OnAdsOpened(ADS_TYPE_RECOMMAND_BANNER);
    			}
    		} 
    	}
    }
    
    /**
	 * 刷新欲应用的网络状态
	 */
	public void RefreshNetworkStatus() {
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(activity.CONNECTIVITY_SERVICE); 
		NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();   
		// No active network, or one reported unavailable, gives OFFLINE (0); a mobile connection
		// gives MOBILE (1); every other type, such as Wi-Fi or Ethernet, counts as WIFI (2).
		if (networkInfo != null && networkInfo.isAvailable()) {           
			if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
			    NETWORK_STATUS = NETWORK_STATUS_MOBILE;
			}else{
				NETWORK_STATUS = NETWORK_STATUS_WIFI;
			}
		}else {
			NETWORK_STATUS = NETWORK_STATUS_OFFLINE;
		}   
	}
    
     /**
	 * 设置AdMob横幅广告位置
	 * @param adsPosition 
	 * 广告位置，可选值有：
	 * 	1：屏幕顶部居中显示
	 * 	2：屏幕底部居中显示
	 * 	3：屏幕中部居中显示
	 */
    public void ResetAdMobBannerPosition(int adsPosition){
    	// Does nothing before AddAdMobBanner has attached the view; the position codes map as in
    	// AddAdMobBanner.
    	if(isAdMobBannerShown){
    		LayoutParams params=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    		if(adsPosition==POSITION_BOTTOM){
    			params.gravity=Gravity.BOTTOM;
    		}else if(adsPosition==POSITION_CENTER){
    			params.gravity = Gravity.CENTER;
    		}else{
    			params.gravity=Gravity.TOP;
    		}
    		
    		mAdView.setLayoutParams(params);
    	}
    }
    
     /**
	 * 设置推荐自有广告横幅位置
	 * @param adsPosition 
	 * 广告位置，可选值有：
	 * 	1：屏幕顶部居中显示
	 * 	2：屏幕底部居中显示
	 * 	3：屏幕中部居中显示
	 */
    public void ResetRecommandSelfBannerPosition(int adsPosition){
    	if(isRecommandSelfBannerShown){
    		LayoutParams params=new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		    if(adsPosition==POSITION_BOTTOM){
		    	params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.BOTTOM;
		    }else if(adsPosition==POSITION_CENTER){
		    	params.gravity=Gravity.CENTER;
		    }else{
		    	params.gravity=Gravity.CENTER_HORIZONTAL|Gravity.TOP;
		    }
		    RSimageView.setLayoutParams(params);
    	}
    }
    

    
    /**
     * 显示AdMob插屏广告  
     */
    public void ShowAdMobInterstitialAd(){
    	if(adsConfig.getIsAdmobInterstitialEnabled()){
    		mInterstitialAd.show();
    	}
    }
    
    /**
     * 显示推荐自由插屏广告  
     */
    public void ShowRecommandSelfInterstitialAd(){
    	if(adsConfig.getIsRecommandSelfInterstitialEnabled()){
	    	// The extras keys RS-Image-Path, RS-Image-Link, SCREEN_WIDTH and SCREEN_HEIGHT are the
	    	// ones FSAdActivity.onCreate reads, so both sides must change together; with no cached
	    	// file nothing starts.
	    	Bundle params = new Bundle();
	    	File adsImageFile = new File(SD_PATH+WORK_DIR+CACHE_DIR+adsConfig.getRecommandSelfAds_InterstitialName());
			if(adsImageFile.exists()){
				params.putString("RS-Image-Path", adsImageFile.toString());
				params.putString("RS-Image-Link", adsConfig.getRecommandSelfAds_InterstitialLinkUrl());
				params.putInt("SCREEN_WIDTH", SCREEN_WIDTH);
				params.putInt("SCREEN_HEIGHT", SCREEN_HEIGHT);
				Intent intent = new Intent(this.activity,FSAdActivity.class);
				intent.putExtras(params);
				activity.startActivity(intent);
			}
    	}
    }
   
    
    
    /**
	 * 显示UnityAds激励视频广告  
	 */
	public void ShowUnityAdsRewardVideoAd(){
		if(adsConfig.getIsUnityAdsRewardVideoEnabled()){
			UnityAds.show(activity,adsConfig.getPlacementId_RewardVideo());
		}
	}
	
	/**
	 * 显示UnityAds视频广告  
	 */
	public void ShowUnityAdsVideoAd(){
		if(adsConfig.getIsUnityAdsVideoEnabled())
			UnityAds.show(activity,adsConfig.getPlacementId_Video());
	}
	
    /**
	 * 开关AdMob横幅广告  
	 */
    public void SwitchAdMobBanner(){
    	if(isAdMobBannerShown){
    		// Toggles between VISIBLE and GONE; a view in any other state, such as INVISIBLE,
    		// becomes VISIBLE.
    		if(mAdView.getVisibility()==View.VISIBLE){
    			mAdView.setVisibility(View.GONE);
    		}else{
    			mAdView.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
    /**
	 * 开关推荐自由广告横幅  
	 */
    public void SwitchRecommandSelfAdBanner(){
    	if(isRecommandSelfBannerShown){
    		if(RSimageView.getVisibility()==View.VISIBLE){
    			RSimageView.setVisibility(View.GONE);
    		}else{
    			RSimageView.setVisibility(View.VISIBLE);
    		}
    	}
    }
    
   
    /**
	 * 获取是否调试模式
	 */
    public Boolean getDebugMode(){
		return this.debugMode;
	}
    
   
    
    /**
	 * 获取是否测试模式
	 */
    public Boolean getTestMode(){
		return this.testMode;
	}
	
    
    /**
     * 初始化广告系统，并向服务器请求广告配置
     * @param activity
     * @param sdkInitCallback
     * @param adsListener
     */
    public void init(Activity activity,SDKInitCallback sdkInitCallback,AdsListener adsListener){
    	this.activity = activity;
    	this.listener = adsListener;
    	// activity is stored first because RefreshNetworkStatus and every later step use it.
    	RefreshNetworkStatus();
    	//获取IMSI
        TelephonyManager tm = (TelephonyManager)activity.getSystemService(activity.TELEPHONY_SERVICE);
		// getSubscriberId can return null, which string concatenation then turns into the text
		// null in the debug log and in the config query.
		IMSI = tm.getSubscriberId();
		SD_PATH = FileUtil.GetSDRootPath();
		USER_COUNTRY = activity.getResources().getConfiguration().locale.getCountry();
		// Reset before the meta-data read so a missing key or any failure there leaves an empty
		// id.
		testDeviceId = "";
		PACKAGE_NAME = activity.getPackageName();
	    AddDebugLog("NetworkStatus:"+NETWORK_STATUS+
	    		"\nIMSI:"+IMSI+
	    		"\nSD-Path:"+SD_PATH+
	    		"\nCountry:"+USER_COUNTRY+
	    		"\nPackage:"+PACKAGE_NAME);
	    
	    //获取TestDeviceId
	    try {
	      // Any exception here, including a missing meta-data bundle, is swallowed and the empty
	      // id is kept.
	      ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(PACKAGE_NAME, PackageManager.GET_META_DATA);
	      testDeviceId = ai.metaData.getString("AdMobTestDeviceId","");
	    } catch (Exception e) {
		}
	    
	  //Get APP Version
	    PackageInfo pi=null;
	    try {
	    	pi=activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0); 
	    	APP_VER = pi.versionName;  
	    	APP_INT = pi.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	       APP_VER = "1.0.0";
	       APP_INT = 0;
	       
	    }  
	    
	   
	    
	    // Offline init reports ERROR_OFFLINE (101) and returns, leaving the banner container,
	    // screen fields, orientation and config unset.
	    if(NETWORK_STATUS==NETWORK_STATUS_OFFLINE){
	    	sdkInitCallback.InitFailed(ERROR_OFFLINE);
	    	return;
	    }
	    
	    //GET THE BANNER CONTAINER
	    ViewGroup rootView = activity.findViewById(android.R.id.content);
	    // The first child of the content view becomes the parent for both banners, so the
	    // activity's layout must already be set.
	    bannerContainer = (ViewGroup)rootView.getChildAt(0); 
	    
	    //获取屏幕尺寸,横竖屏判断
	    DisplayMetrics dm = new DisplayMetrics();
	    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	    SCREEN_WIDTH = dm.widthPixels;
	    SCREEN_HEIGHT = dm.heightPixels;
	    SCREEN_DPI = dm.densityDpi;
	    // Scale is dpi over the 160 dpi baseline: 480 dpi gives 3.0, 240 gives 1.5.
	    SCREEN_SCALE = SCREEN_DPI/160f;
	    if(SCREEN_WIDTH>SCREEN_HEIGHT){
	    	//横屏
	    	orientation=SCREEN_HORIZONTAL;
	    }else{
	    	//竖屏
	    	orientation = SCREEN_VERTICAL;
	    }
	    
	    AddDebugLog("ScreenSize:"+SCREEN_WIDTH+"x"+SCREEN_HEIGHT+"\nScreenDpi:"+SCREEN_DPI+","+SCREEN_SCALE);
	    
	    //请求服务器获取广告配置
	    String adsConfigParams="?imsi="+IMSI+"&os=2&pkg="+PACKAGE_NAME+"&country="+USER_COUNTRY;
	    // The server base can be replaced through the adsmanager.server system property; otherwise
	    // the built-in default is used.
	    String server = System.getProperty("adsmanager.server", "http://203.0.113.10");
	    AddDebugLog("InitUrl:"+server+"/API/AdInit_v1.aspx"+adsConfigParams);
	    AsyncHttpClient ini = new AsyncHttpClient();
        ini.setConnectTimeout(15000);
        ini.setResponseTimeout(15000);
        try{
	        // The reply is handled asynchronously by AdsInitResponseHandler, which gets this
	        // manager and the callback, so init returns before any configuration arrives.
	        ini.get(server+"/API/AdInit_v1.aspx"+adsConfigParams, new AdsInitResponseHandler(this,sdkInitCallback));
        }catch(Exception e){
        	AddDebugLog(e.getMessage()); 
    	    sdkInitCallback.InitFailed(ERROR_NETWORK_EXCEPTION);
        	return;
        }
    }
    
    /**
     * 设置是否调试模式
     * @param DebugMode
     */
    public void setDebugMode(Boolean DebugMode){
		this.debugMode = DebugMode;
	}
	
    /**
     * 设置是否测试模式
     * @param testMode
     */
    public void setTestMode(Boolean testMode){
		this.testMode = testMode;
		// UnityAds debug mode changes immediately, while the AdMob test device applies only to
		// requests made after this call.
		UnityAds.setDebugMode(testMode);
	}
}
