/*
 * Unity activity that, on creation, builds the billing and games manager and the ad manager. Its
 * static entry points forward ad, purchase and leaderboard calls to those managers.
 */
package com.xc.dzk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class MainActivity extends com.unity3d.player.UnityPlayerActivity {
	public static final String TAG = "dzk";
	static MainActivity thisActivity;

    public static ADManager adManager = null;
    public static PayGoogleManager googleManager = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        thisActivity = this;
        
        // init google play sdk
		googleManager = new PayGoogleManager(thisActivity);
		// Billing setup starts first. login only builds the games client, which connects later
		// when a leaderboard call needs it.
		googleManager.InitGoogleSdk();
		googleManager.login();
        adManager = new ADManager(thisActivity);
        adManager.InitSDK();
        
    }


    
    // 广告接口
    public static boolean IsADEnableToPlay(String type)
    {
    	ShowMessage("enable_1");
    	boolean isAdEnable = false;
    	// Gives false while the ad manager does not exist yet, that is before onCreate has run.
    	if(adManager!=null)
    	{
    		ShowMessage("enable_2");
    		isAdEnable  = adManager.IsADEnableToPlay(type);
    	}
    	else
    	{
    		ShowMessage("enable_3");
    	}

    	return isAdEnable;
    }
    
    public static void PlayADByType(String type)
    {
    	if(adManager!=null)
    	{
    		adManager.PlayADByType(type);
    	}
    }
    
    // 广告接口
    
    
    // 充值接口
    public static void Pay(String _sku)
    {
    	if(googleManager!=null)
    	{
    		googleManager.Pay(_sku);
    	}
    }
    // 充值接口
    
    static public void ShowMessage(String msg)
    {
    	Log.d("dzk", msg);
    }
    
    
    //google 排行榜
    public static void ShowLeaderboards()
    {
    	googleManager.ShowLeaderboards();
    }
    
    public static void ReflashRankData(long _score)
    {
    	googleManager.ReflashRankData(_score);
    }
    // google 排行榜

    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The billing manager returns true only when billing is set up and it did not handle this
        // request code. Only in that case does the base activity receive the result.
        if (googleManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        
    }
    
}
