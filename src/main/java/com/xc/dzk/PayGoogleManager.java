/*
 * Handles in-app purchases and leaderboards for the activity. InitGoogleSdk sets up IabHelper and
 * then queries the inventory, which consumes any consumable sku still owned. Pay launches a
 * purchase; a successful consumable purchase is consumed, and the outcome "1" or "0" goes to
 * Unity's PaymentManager.PayJavaBack. login builds a GoogleApiClient without connecting;
 * ShowLeaderboards and ReflashRankData connect on demand, and OnConnected submits any score queued
 * while offline. InitGoogleSdk must precede Pay, and login must precede the leaderboard calls,
 * since those use iHelper and mGoogleApiClient.
 */
package com.xc.dzk;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;
import com.unity3d.player.UnityPlayer;
import com.util.IabHelper;
import com.util.IabResult;
import com.util.Inventory;
import com.util.Purchase;

public class PayGoogleManager {
	private MainActivity thisActivity = null;
	public PayGoogleManager(MainActivity instance) {
		thisActivity = instance;

	}

	public void ShowMessage(String msg) {
        Log.d("dzk", msg);
    }
	
	
	/**
	 * Sends a purchase outcome to the Unity object PaymentManager; only the consume listener calls
	 * it.
	 */
	void SendToUnityMessage(String Sendmessage)
	{
		UnityPlayer.UnitySendMessage("PaymentManager", "PayJavaBack", Sendmessage);
	}
	
	
	public void onStart() {

	}

	public void onStop() {

	}

	
	

    // The helper object
    private IabHelper iHelper;

    String base64EncodePublicKey = "YOUR_BASE64_PUBLIC_KEY" ;
    boolean mIsPremium = false;

    public void InitGoogleSdk() {
    	ShowMessage("Creating IABhelper.");
        iHelper = new IabHelper(thisActivity, base64EncodePublicKey);

        iHelper.enableDebugLogging(false);

        ShowMessage("Startingsetup.");
        ShowMessage("google SDK Startingsetup");
        // Setup is asynchronous. The inventory query is chained from its success callback, and a
        // failed setup shows an error dialog and stops there.
        iHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
            	ShowMessage("Setupfinished.");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    complain("Problemsetting up in-app billing: " + result);
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (iHelper == null) return;

                // IAB is fully set up. Now, let's get an inventory ofstuff we own.
                ShowMessage("Setupsuccessful. Querying inventory.");

                ShowMessage("google SDK init success");



                iHelper.queryInventoryAsync(mGotInventoryListener);
            }
        });
    }

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
        	ShowMessage("Query inventoryfinished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (iHelper == null) return;

            // Is it a failure?
            if (result.isFailure()) {
                complain("Failed to queryinventory: " + result);
                return;
            }

            ShowMessage("Query inventorywas successful.");

            //Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(SKU_noconsume);
            // Premium holds only when a purchase of the non-consumable sku exists and passes the
            // payload check.
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));
            ShowMessage("User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
            

            // Do we have the horse
            Purchase horsePurchase = inventory.getPurchase(SKU_consume);
            // A consumable still owned from earlier is consumed here, so its outcome also reaches
            // Unity through the consume listener.
            if (horsePurchase != null && verifyDeveloperPayload(horsePurchase)) {
            	ShowMessage("We have gas.Consuming it.");
                iHelper.consumeAsync(inventory.getPurchase(SKU_consume), mConsumeFinishedListener);
                return;
            }

            ShowMessage("Initial inventoryquery finished; enabling main UI.");
        }
    };

    // Callback when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
        	ShowMessage("Purchase finished: " + result + ", purchase:" + purchase);

            // A failed purchase returns without messaging Unity; only the consume path sends an
            // outcome.
            if (result.isFailure()) {
                return;
            }
            if (!verifyDeveloperPayload(purchase)) {
                complain("Error purchasing.Authenticity verification failed.");
                return;
            }

            ShowMessage("Purchase successful.");

            // The sku is compared with the static field set by the latest Pay call. A consumable
            // is consumed at once, and Unity learns of the purchase only when consumption
            // finishes.
            if (purchase.getSku().equals(SKU_consume)) {
                // 购买是一次性的汽油。马上消费。
                ShowMessage("Purchase is gas.Starting gas consumption.");
                iHelper.consumeAsync(purchase, mConsumeFinishedListener);
            }
            else if (purchase.getSku().equals(SKU_noconsume)) {
                // 购买是优质的升级。给他一个premium。
                ShowMessage("Purchase ispremium upgrade. Congratulating user.");
                alert("Thank you forupgrading to premium!");
                mIsPremium = true;
            }
        }
    };

    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
        	// Once past the disposal check, success sends "1" and any consume failure sends "0".
        	// Each consumption that gets here therefore produces one reply to Unity.
        	ShowMessage("Consumptionfinished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (iHelper == null) return;

            // We know this is the "gas" sku because it's the only onethat can be consumed.
            if (result.isSuccess()) {
            	ShowMessage("Consumptionsuccessful. Provisioning.");
                SendToUnityMessage("1") ;

            }
            else {
                SendToUnityMessage("0") ;


            }
            ShowMessage("End consumptionflow.");
        }
    };

    /**
     * Static and overwritten by every Pay call; the purchase and inventory callbacks compare
     * against whatever it holds when they run.
     */
    static String SKU_consume = "";
	public void Pay(String _sku)
	{
        SKU_consume = _sku;
		// The purchase flow starts on the UI thread. Its result returns through onActivityResult
		// with request code RC_REQUEST, and from there reaches mPurchaseFinishedListener.
		thisActivity.runOnUiThread(new Runnable() {
		    	 @Override
		         public void run() {
		    		 ShowMessage("_sku:"+SKU_consume);
		    		 String payload = "";
		             iHelper.launchPurchaseFlow(thisActivity, SKU_consume , RC_REQUEST, mPurchaseFinishedListener, payload);
		             ShowMessage("payload:"+payload);
		    	 }
		    });
	}
    
    
    static String SKU_noconsume = "";

    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();

        return true;
    }

    void complain(String message) {
    	Log.e("dzk", "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(thisActivity);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        ShowMessage("Showing alert dialog: " + message);
        bld.create().show();
    }

    static final int RC_REQUEST = 10001;

    protected static final int RC_SIGN_IN = 0;

	/**
	 * Returns false when the helper is missing or its setup is not done, or when
	 * handleActivityResult dealt with the result. It returns true only for results the helper did
	 * not handle, which tells MainActivity to pass them to the base class.
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        ShowMessage("onActivityResult_resultCode:"+resultCode);

        if (iHelper == null ||!iHelper.mSetupDone) {
            return false;
        }

        if (!iHelper.handleActivityResult(requestCode, resultCode, data)) {
        	return true;
        } else {
        	return false;
        }
	}



    GoogleApiClient mGoogleApiClient = null;


    public void login() {
        ShowMessage("login1");
        // Only builds the client with the Plus and Games APIs and scopes. Nothing connects here,
        // so the client stays disconnected until a leaderboard method connects it.
        mGoogleApiClient = new GoogleApiClient.Builder(thisActivity)
                .addConnectionCallbacks(callbackSuccess)
                .addOnConnectionFailedListener(callbackFailed)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .addApi(Games.API)
                .addScope(Games.SCOPE_GAMES)
                .build();
    }

	// 排行榜
	final private String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
	final private int REQUEST_LEADERBOARD = 100;
    public void ShowLeaderboards() {

		thisActivity.runOnUiThread(new Runnable() {
	    	 @Override
	         public void run() {
                ShowMessage("showLeaderboards");
                // When not connected this only starts a connection. OnConnected does not open the
                // board, so the caller must call again once connected.
                if (mGoogleApiClient.isConnected()) {
                    thisActivity.startActivityForResult(
                            Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, LEADERBOARD_ID),
                            REQUEST_LEADERBOARD);
                } else {
                    mGoogleApiClient.connect();
                }
	    	 }
	    });


	}

    // 连接前提交的分数，连接后再提交
    long pendingScore = -1;
    /**
     * Offline scores are queued in pendingScore and a connection is started, and only the latest
     * queued score is kept. Example: 120 then 150 while offline submits only 150 on connect.
     */
    public void ReflashRankData(long score) {

        ShowMessage("commitStart：" + score);

        if (!mGoogleApiClient.isConnected()) {
            pendingScore = score;
            mGoogleApiClient.connect();
        } else {

            Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, score);
            ShowMessage("commitEnd");
        }
    }


    GoogleApiClient.ConnectionCallbacks callbackSuccess = new GoogleApiClient.ConnectionCallbacks() {

		public void onConnected(Bundle connectionHint)
		{
			 ShowMessage("Connect");
			 OnConnected();
		}

		public void onConnectionSuspended(int cause) {
			 ShowMessage("onConnectionSuspended");

		}
	};
	GoogleApiClient.OnConnectionFailedListener callbackFailed = new GoogleApiClient.OnConnectionFailedListener() {
		public void onConnectionFailed(ConnectionResult connectionResult) {
             ShowMessage("onConnectionFailed  getErrorCode:"
                    + connectionResult.getErrorCode());

			// A failure that has a resolution is started as an activity with request code
			// RC_SIGN_IN, and connection is retried if the intent cannot be sent. Failures without
			// a resolution are only logged.
			if (connectionResult.hasResolution()) {
				try {
					connectionResult.startResolutionForResult(thisActivity, RC_SIGN_IN);
				} catch (IntentSender.SendIntentException e) {
					mGoogleApiClient.connect();
				}
			}
		}
	};

	
	public void OnConnected()
	{
		// you can request the account 
        // of the user with:
        String mAccountName = Plus.AccountApi.getAccountName(mGoogleApiClient);
        ShowMessage("onConnected " + mAccountName);
        // -1 marks that no score is pending. A negative score passed while offline is never
        // submitted: -5 is stored, fails the >= 0 check here, and is skipped.
        if (pendingScore >= 0) {
            Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, pendingScore);
            pendingScore = -1;
        }

		// After any pending submit, the player's current entry on the board is loaded
		// asynchronously and only logged.
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient, LEADERBOARD_ID, 2, 0).setResultCallback(
				new ResultCallback<Leaderboards.LoadPlayerScoreResult>() {
					public void onResult(final Leaderboards.LoadPlayerScoreResult scoreResult) {
						ShowMessage("OnGetResult");

						LeaderboardScore score = scoreResult.getScore();
						if (score != null) {

							ShowMessage(" DisplayScore:" + score.getDisplayScore() + " RawScore:" + score.getRawScore());
						}
						ShowMessage("result end");
					}
				});
	}
}
