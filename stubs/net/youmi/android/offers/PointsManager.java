/* Stand-in for the Youmi offers wall's points (an ad service, not rebuilt). The balance is kept in the
 * app's SharedPreferences; until one is stored it is the system property youmi.points (default 0),
 * the points that the wall's server would have credited. */
package net.youmi.android.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class PointsManager {
	private static final String TAG = "PointsManager";
	private final SharedPreferences prefs;

	private PointsManager(Context context) {
		prefs = context.getSharedPreferences("youmi_points", Context.MODE_PRIVATE);
	}

	public static PointsManager getInstance(Context context) {
		return new PointsManager(context);
	}

	private int balance() {
		return prefs.getInt("points", Integer.getInteger("youmi.points", 0));
	}

	public int queryPoints() {
		int points = balance();
		Log.i(TAG, "queryPoints " + points);
		return points;
	}

	public boolean spendPoints(int amount) {
		int points = balance();
		boolean spent = amount <= points;
		if (spent) {
			prefs.edit().putInt("points", points - amount).apply();
		}
		Log.i(TAG, "spendPoints " + amount + (spent ? " spent" : " refused"));
		return spent;
	}
}
