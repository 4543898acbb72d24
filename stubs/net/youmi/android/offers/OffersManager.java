/* Stand-in for the Youmi offers wall (an ad service, not rebuilt): it records each call in the log. */
package net.youmi.android.offers;

import android.content.Context;
import android.util.Log;

public class OffersManager {
	private static final String TAG = "OffersManager";
	private static final OffersManager instance = new OffersManager();

	public static OffersManager getInstance(Context context) {
		return instance;
	}

	public void onAppLaunch() {
		Log.i(TAG, "onAppLaunch");
	}

	public void onAppExit() {
		Log.i(TAG, "onAppExit");
	}

	public void showOffersWall() {
		Log.i(TAG, "showOffersWall");
	}
}
