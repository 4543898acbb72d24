/* Stand-in for the Youmi banner sizes (an ad service, not rebuilt). */
package net.youmi.android.diy.banner;

public enum DiyAdSize {
	SIZE_MATCH_SCREENx32(32);

	final int heightDp;

	DiyAdSize(int heightDp) {
		this.heightDp = heightDp;
	}
}
