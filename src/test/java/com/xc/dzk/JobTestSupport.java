package com.xc.dzk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import adserver.AdConfigServer;
import cn.callevex.adsmanager.AdsManager;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts MainActivity as Android does, against the stand-in ad-config server serving the stubs' folder. */
public abstract class JobTestSupport {
	protected HttpServer server;

	@Before
	public void freshProcess() throws Exception {
		// The ad manager is a process-wide singleton: each test starts as a new process would.
		Field instance = AdsManager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		serve(new File("stubs/adserver"));
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	/** Serves the folder instead of the stubs' own, as the ad server that the app asks. */
	protected void serve(File folder) throws Exception {
		use(AdConfigServer.start(folder, 0));
	}

	protected void use(HttpServer adServer) {
		stopServer();
		server = adServer;
		System.setProperty("adsmanager.server", "http://127.0.0.1:" + server.getAddress().getPort());
	}

	/** Starts MainActivity and waits until the ad manager's init has answered. */
	protected MainActivity startWithAds() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		idleUntil(() -> logged("dzk", "SDK Init Succeed"));
		return activity;
	}

	protected static boolean logged(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(message));
	}

	protected static boolean sentToUnity(String object, String method, String arg) {
		return logged("Unity", "UnitySendMessage(" + object + ", " + method + ", " + arg + ")");
	}

	/** Runs the main looper, where the HTTP answers arrive, until the condition holds. */
	protected static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}
}
