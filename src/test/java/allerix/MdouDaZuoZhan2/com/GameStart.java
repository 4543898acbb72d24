/*
 * The launcher activity is read from the package manager and taken through setup(). Each
 * semicolon-separated call then goes to JniCallNew when it has more than three fields, and to
 * JniCall otherwise. After the launch and after each call, shows() drains the main looper and
 * prints the latest dialog, toast and started intents. At the end the activity is paused, stopped
 * and destroyed.
 */
package allerix.MdouDaZuoZhan2.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the Android host's part (launches the app's launcher activity), then plays the game's
 * native side with the calls in -Dcalls="type,pro,str[,str1];...", and prints what the player sees.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> game = Robolectric.buildActivity(type, launch).setup();
		Activity activity = game.get();
		shows(activity);
		// An unset property gives one empty string, and a trailing semicolon gives an empty last
		// entry; both are skipped.
		for (String call : System.getProperty("calls", "").split(";")) {
			if (call.isEmpty()) {
				continue;
			}
			// The -1 limit keeps trailing empty fields, so "0,3," has three fields and passes ""
			// as str. "0,2,3关,map" has four fields and goes to JniCallNew.
			String[] a = call.split(",", -1);
			System.out.println("== call " + call);
			if (a.length > 3) {
				MdouDaZuoZhan2.JniCallNew(Integer.parseInt(a[0]), Integer.parseInt(a[1]), a[2], a[3]);
			} else {
				// A call with only two fields, such as "4,0", passes an empty str.
				MdouDaZuoZhan2.JniCall(Integer.parseInt(a[0]), Integer.parseInt(a[1]), a.length > 2 ? a[2] : "");
			}
			shows(activity);
		}
		game.pause().stop().destroy();
	}

	private static void shows(Activity activity) {
		// Answers that are posted to the main looper only run here, so effects are inspected after
		// they land.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog left open is printed again after every later call.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("[dialog] " + shadowOf(dialog).getMessage());
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			// The reset keeps one toast from being printed again after the next call.
			ShadowToast.reset();
		}
		// Only one started intent is taken per call to shows(). The loop follows EXTRA_INTENT, so
		// a chooser is printed together with the intent it wraps.
		Intent started = shadowOf(activity).getNextStartedActivity();
		for (Intent i = started; i != null; i = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class)) {
			System.out.println("[started] " + i + " " + i.getExtras());
		}
	}
}
