/*
 * Wraps a singleton ad SDK for the activity. InitSDK starts it with a shared listener.
 * IsADEnableToPlay reads an ad type's enabled flag on the UI thread while the caller waits.
 * PlayADByType shows that type. Ad types arrive as decimal strings "1" to "7". Close events go
 * back to the Unity object ADManager through UnitySendMessage. The constructor must run before
 * InitSDK, and InitSDK before the other calls, because all of them go through the static activity
 * and manager fields.
 */
package com.xc.dzk;

import android.app.AlertDialog;
import android.util.Log;

import cn.callevex.adsmanager.AdsListener;
import cn.callevex.adsmanager.AdsManager;
import cn.callevex.adsmanager.Constants;
import cn.callevex.adsmanager.SDKInitCallback;

import com.unity3d.player.UnityPlayer;

import java.util.concurrent.CountDownLatch;

public class ADManager {
	private static AlertDialog.Builder alert;
	/**
	 * Static so the static methods can reach it; only the constructor sets it, so an ADManager
	 * must exist before any static call.
	 */
	private static  MainActivity thisActivity;

	public ADManager(MainActivity instance) {
		thisActivity = instance;
	}

	
	private static AdsManager myAdsManager;
	public static void showMessage(String msg) {
        Log.d("dzk", msg);
    }

	public static void InitSDK() {
        showMessage("SDK Start Init");
        myAdsManager = AdsManager.getInstance();
        myAdsManager.setTestMode(false);
        myAdsManager.setDebugMode(false);
        // myAdsListener is a static field set when the class loads, so it is already non-null here
        // and receives every ad event from this point on.
        myAdsManager.init(thisActivity, new SDKInitCallback() {
            @Override
        public void InitSucceed() {
            showMessage("SDK Init Succeed");
            boolean adsEnable = myAdsManager.adsConfig.getIsAdmobBannerEnabled();
        }

            @Override
        public void InitFailed(int errorCode) {
            showMessage("SDK Init Failed:" + errorCode);
        }
        }, myAdsListener);
	}

	//游戏线程调用时等待UI线程算出结果
	static boolean  isADEnable = false;
	/**
	 * Blocks the caller until the UI thread has read the flag. When called on the UI thread
	 * itself, runOnUiThread runs the Runnable at once, so the latch is already at zero when await
	 * is reached. Example: "4" reads the Unity Ads video flag, while "3" and codes outside 1 to 7
	 * give false.
	 */
	public static boolean IsADEnableToPlay(final String type)
	{
		final CountDownLatch answered = new CountDownLatch(1);
		thisActivity.runOnUiThread(new Runnable() {
	    	 @Override
	         public void run() {
				switch (Integer.parseInt(type)){
					case 1:{
						isADEnable = myAdsManager.adsConfig.getIsAdmobBannerEnabled();
					}
					break;

					case 2:{
						isADEnable = myAdsManager.adsConfig.getIsAdmobInterstitialEnabled();
					}
					break;

					case 3:
					{
						isADEnable = false;
					}
					break;

					case 4:{
						isADEnable = myAdsManager.adsConfig.getIsUnityAdsVideoEnabled();
					}
					break;

					case 5:{
						isADEnable = myAdsManager.adsConfig.getIsUnityAdsRewardVideoEnabled();
					}
					break;

					case 6:{
						isADEnable = myAdsManager.adsConfig.getIsRecommandSelfBannerEnabled();
					}
					break;

					case 7:{
						isADEnable = myAdsManager.adsConfig.getIsRecommandSelfInterstitialEnabled();

					}
					break;

					default:{
						isADEnable = false;
					}
					break;
				}
				// Counting down after the write lets await return, and the latch's happens-before
				// ordering makes the new value of the shared static flag visible to the waiting
				// thread.
				answered.countDown();
	    	 }
	    });
		try {
			answered.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		showMessage("Enable_Type:"+isADEnable+type);
		return isADEnable;
	}

	public static void PlayADByType(final String type)
	{
		thisActivity.runOnUiThread(new Runnable() {
	    	 @Override
	         public void run() {
				 // The enable check is only logged; the switch plays the ad either way. Because
				 // this already runs on the UI thread, the nested call does not wait.
				 showMessage("type:"+type+"/"+IsADEnableToPlay(type));
                // Code 3 and unknown codes match no case and do nothing.
                switch (Integer.parseInt(type)){
					case 1:{
						myAdsManager.AddAdMobBanner(Constants.POSITION_BOTTOM);
					}
					break;

					case 2:{
						//全屏
						myAdsManager.ShowAdMobInterstitialAd();
                    }
					break;

					case 4:{
						//Video
						myAdsManager.ShowUnityAdsVideoAd();
                    }
					break;

					case 5:{
						//Video
						myAdsManager.ShowUnityAdsRewardVideoAd();
					}
					break;

					case 6:{
						//banner
						myAdsManager.AddRecommandSelfBanner(Constants.POSITION_BOTTOM);
                    }
					break;

					case 7:{
						//全屏
						myAdsManager.ShowRecommandSelfInterstitialAd();
					}
					break;
				}

	    	 }
	    });


	}


	private static AdsListener myAdsListener = new AdsListener() {
        @Override
        public void OnAdsReady(int AdsType) {
			if(AdsType==2)
			{
				Log.i("ADType", "1:" + AdsType);
			}
			else  if(AdsType==4)
			{
				Log.i("ADType", "2:" + AdsType);
			}
			else  if(AdsType==5)
			{
				Log.i("ADType", "3:" + AdsType);
			}
			else  if(AdsType==6)
			{
				Log.i("ADType", "4:" + AdsType);
			}
			else  if(AdsType==7)
			{
				Log.i("ADType", "5:" + AdsType);
			}
        }

        @Override
        public void OnAdsOpened(int AdsType) {
            showMessage("Ad[" + AdsType + "] Opened");
        }

        @Override
        public void OnAdsLoadError(int AdsType, int errorCode, String msg) {
            showMessage("Ad[" + AdsType + "] Load Error:" + errorCode + "(" + msg + ")");
        }

        @Override
        public void OnAdsLoad(int AdsType) {
            showMessage("Ad[" + AdsType + "] Load");
        }

        @Override
        public void OnAdsClosed(int AdsType,Boolean isComplete) {

        	// Type 5 reports "1" to OnAdsVideoClosed when the video was watched to the end and "0"
        	// otherwise. Every other type sends its own number as text to OnAdsClosed, so type 2
        	// sends "2".
        	if(AdsType==5)
        	{
        		if(isComplete)
            	{
            		UnityPlayer.UnitySendMessage("ADManager", "OnAdsVideoClosed", "1");
            	}
            	else
            	{
            		UnityPlayer.UnitySendMessage("ADManager", "OnAdsVideoClosed", "0");
            	}
        	}
        	else  
        	{
        		UnityPlayer.UnitySendMessage("ADManager", "OnAdsClosed", String.valueOf(AdsType));
			}
        	

        }
    };

}
