/*
 * Drives the app the way its game scripts would. It gives Robolectric's Android a mounted SD card
 * and a Google account, starts the local ad-config HTTP server on a free port and puts its address
 * in the adsmanager.server property. It then launches MainActivity and calls its static entry
 * points in turn, printing each call and each activity Android started. Ad answers come over HTTP
 * and are handled on the main looper, so waitForAnswers must run between a call and any look at
 * its results. The server is stopped in finally, so a failing step does not leave it running.
 */
package com.xc.dzk;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adserver.AdConfigServer;

import com.sun.net.httpserver.HttpServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The README's run: Robolectric is the Android host, launching MainActivity on a phone with
 * storage and a Google account, against the stand-in ad-config server; this class then does the
 * game scripts' part, calling MainActivity's static methods.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptsExample {
	@Test
	public void run() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
		HttpServer server = AdConfigServer.start(new File("stubs/adserver"), 0);
		System.setProperty("adsmanager.server", "http://127.0.0.1:" + server.getAddress().getPort());
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			// This is a fixed two-second run of the looper, not a wait on a condition, so the init
			// answer and the ad loads have time to arrive before the first checks.
			waitForAnswers(2000);

			// All of types 1 to 7 are asked about, but the play loop below leaves 3 out.
			for (int type = 1; type <= 7; type++) {
				say("IsADEnableToPlay(" + type + ") = " + MainActivity.IsADEnableToPlay(String.valueOf(type)));
			}
			for (String type : new String[] {"1", "2", "4", "5", "6", "7"}) {
				say("PlayADByType(" + type + ")");
				MainActivity.PlayADByType(type);
				// A short looper run lets each ad's callbacks land before showStarted drains
				// whatever the call started.
				waitForAnswers(200);
				showStarted(activity);
			}
			// The first child of the content frame is the Unity view, and shown banners are added
			// into it. Only the vertical part of gravity is tested, because the self-promotion
			// banner also carries CENTER_HORIZONTAL.
			ViewGroup unityView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
			for (int i = 0; i < unityView.getChildCount(); i++) {
				View banner = unityView.getChildAt(i);
				int gravity = ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
				say("the Unity view shows " + banner.getClass().getSimpleName() + ", at the bottom: " + ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM));
			}

			say("Pay(coins_100)");
			MainActivity.Pay("coins_100");
			Intent store = showStarted(activity);
			// Pay starts the store's screen for a result, and handing RESULT_OK back with an empty
			// Intent lets the purchase flow finish.
			shadowOf(activity).receiveResult(store, Activity.RESULT_OK, new Intent());

			// The first call only connects the games client; the second one starts the leaderboard
			// screen.
			for (int i = 0; i < 2; i++) {
				say("ShowLeaderboards()");
				MainActivity.ShowLeaderboards();
				showStarted(activity);
			}
			// 800 comes after 1200, so the second call submits a score lower than the one already
			// sent.
			for (long score : new long[] {1200, 800}) {
				say("ReflashRankData(" + score + ")");
				MainActivity.ReflashRankData(score);
			}
		} finally {
			server.stop(0);
		}
	}

	private static void say(String line) {
		System.out.println("== game script: " + line);
	}

	/** Prints the activities that the calls started, and returns the last. */
	private static Intent showStarted(MainActivity activity) {
		Intent last = null;
		// Each call removes the entry it returns, so the loop empties the queue and later calls
		// see only new starts. startActivity goes through startActivityForResult with -1, hence
		// the check for a negative code.
		for (ShadowActivity.IntentForResult started; (started = shadowOf(activity).getNextStartedActivityForResult()) != null;) {
			last = started.intent;
			say("Android started " + last + " " + last.getExtras() + (started.requestCode < 0 ? "" : " for result " + started.requestCode));
		}
		return last;
	}

	/** Runs the main looper, where the HTTP answers arrive, for the given time. */
	private static void waitForAnswers(long millis) throws InterruptedException {
		// The looper is idled about every 20 ms until the time is up, whatever has arrived by
		// then.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
