/* Stand-in for the Youmi ad SDK (an ad service, not rebuilt). An online config value comes from the
 * system property youmi.<key>; the answer reaches the callback on the main thread after the call. */
package net.youmi.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import net.youmi.android.onlineconfig.OnlineConfigCallBack;

public class AdManager {
	private static final AdManager instance = new AdManager();

	public static AdManager getInstance(Context context) {
		return instance;
	}

	public void init(String appId, String appSecret, boolean testMode) {
		Log.i("AdManager", "init " + appId + " testMode " + testMode);
	}

	public void asyncGetOnlineConfig(String key, OnlineConfigCallBack callBack) {
		String value = System.getProperty("youmi." + key);
		Log.i("AdManager", "asyncGetOnlineConfig " + key + " = " + value);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (value != null) {
				callBack.onGetOnlineConfigSuccessful(key, value);
			} else {
				callBack.onGetOnlineConfigFailed(key);
			}
		});
	}
}
