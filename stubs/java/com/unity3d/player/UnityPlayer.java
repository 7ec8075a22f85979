// Stand-in for the Unity engine's game view: a plain FrameLayout; the game itself is not rebuilt.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	public static final String TAG = "Unity";

	public UnityPlayer(Context context) {
		super(context);
	}

	/** Logs the message as the game's scripts would receive it: the object, its method and the argument. */
	public static void UnitySendMessage(String gameObject, String method, String arg) {
		Log.i(TAG, "UnitySendMessage(" + gameObject + ", " + method + ", " + arg + ")");
	}
}
