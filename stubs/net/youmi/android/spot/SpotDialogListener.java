/* Stand-in for the Youmi ad SDK's interstitial listener (an ad service, not rebuilt). */
package net.youmi.android.spot;

public interface SpotDialogListener {
	void onShowSuccess();

	void onShowFailed();

	void onSpotClosed();
}
