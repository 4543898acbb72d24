/* Stand-in for the Umeng game analytics SDK (an analytics service, not rebuilt): it records each call in the log; nothing is uploaded. */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent {
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i(TAG, "init " + context.getClass().getSimpleName());
	}

	public static void use(String item, int count, double price) {
		Log.i(TAG, "use " + item + " " + count + " " + price);
	}

	public static void buy(String item, int count, double price) {
		Log.i(TAG, "buy " + item + " " + count + " " + price);
	}

	public static void bonus(double amount, int source) {
		Log.i(TAG, "bonus " + amount + " " + source);
	}
}
