/* Stand-in for the Youmi banner (an ad service, not rebuilt): one plain solid bar as wide as the screen. */
package net.youmi.android.diy.banner;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public class DiyBanner extends View {
	private final DiyAdSize size;

	public DiyBanner(Context context, DiyAdSize size) {
		super(context);
		this.size = size;
		setBackgroundColor(0xFF1565C0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		setMeasuredDimension(metrics.widthPixels, Math.round(size.heightDp * metrics.density));
	}
}
