/* Stand-in for the Youmi interstitial ("spot") ads (an ad service, not rebuilt): it records each call in the log. */
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {
	private static final String TAG = "SpotManager";
	private static final SpotManager instance = new SpotManager();
	private boolean loaded;

	public static SpotManager getInstance(Context context) {
		return instance;
	}

	public void loadSpotAds() {
		Log.i(TAG, "loadSpotAds");
		loaded = true;
	}

	public void setSpotOrientation(int orientation) {
		Log.i(TAG, "setSpotOrientation " + orientation);
	}

	public void showSpotAds(Context context, SpotDialogListener listener) {
		showSpotAds(context);
		if (loaded) {
			listener.onShowSuccess();
		} else {
			listener.onShowFailed();
		}
	}

	public void showSpotAds(Context context) {
		Log.i(TAG, "showSpotAds");
	}

	public void unregisterSceenReceiver() {
		Log.i(TAG, "unregisterSceenReceiver");
	}
}
