/* Stand-in for the Youmi ad SDK's online config callback (an ad service, not rebuilt). */
package net.youmi.android.onlineconfig;

public interface OnlineConfigCallBack {
	void onGetOnlineConfigSuccessful(String key, String value);

	void onGetOnlineConfigFailed(String key);
}
