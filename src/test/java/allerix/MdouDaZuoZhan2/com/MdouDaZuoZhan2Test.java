/*
 * Each test launches the app's launcher activity with launch() and sends native calls through
 * call(), which also drains the main looper. Effects are read from log tags, captured standard
 * output, toasts, dialogs and started intents. System.out is swapped before each test, then
 * restored afterwards along with the youmi.* properties that some tests set before launching.
 */
package allerix.MdouDaZuoZhan2.com;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import mm.purchasesdk.Purchase;
import net.youmi.android.diy.banner.DiyBanner;
import net.youmi.android.offers.PointsManager;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MdouDaZuoZhan2Test {

	/**
	 * This is a fresh buffer for each test, and the billing result text is looked for in it.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	/**
	 * The controller is kept so that tests can pause, stop and destroy the activity after
	 * launch().
	 */
	private ActivityController<MdouDaZuoZhan2> game;

	@Before
	public void captureOut() {
		stdout = System.out;
		System.setOut(new PrintStream(out, true, UTF_8));
	}

	@After
	public void restore() {
		System.setOut(stdout);
		// AdManager reads these properties on each config request, so clearing them keeps ad
		// switches from leaking into later tests.
		System.clearProperty("youmi.WSS");
		System.clearProperty("youmi.WSS2");
		System.clearProperty("youmi.points");
	}

	/**
	 * setup() creates, starts and resumes the activity. The idle afterwards delivers the billing
	 * init answer and the online-config answers, which are both posted to the main looper.
	 */
	private MdouDaZuoZhan2 launch() {
		Context app = RuntimeEnvironment.getApplication();
		game = Robolectric.buildActivity(MdouDaZuoZhan2.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		idle();
		return game.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Billing answers are posted rather than run inline, so the idle is needed before any
	 * assertion.
	 */
	private static void call(int type, int pro, String str) {
		MdouDaZuoZhan2.JniCall(type, pro, str);
		idle();
	}

	/**
	 * Only messages are kept, in the order they were logged.
	 */
	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private static ViewGroup content(MdouDaZuoZhan2 activity) {
		return activity.findViewById(android.R.id.content);
	}

	@Test
	public void launchShowsTheGameViewBillingResultAndReportsTheSession() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MdouDaZuoZhan2.class.getName(), launcher.getComponent().getClassName());
		// The counter sits in an array so the lambda can change it. The proxy returns null for
		// every callback, and only onActivityCreated is counted.
		int[] created = {0};
		((Application) app).registerActivityLifecycleCallbacks((ActivityLifecycleCallbacks) Proxy.newProxyInstance(
				app.getClassLoader(), new Class<?>[] {ActivityLifecycleCallbacks.class}, (proxy, method, args) -> {
					created[0] += method.getName().equals("onActivityCreated") ? 1 : 0;
					return null;
				}));
		MdouDaZuoZhan2 activity = launch();
		assertEquals("the activity is created once", 1, created[0]);
		assertTrue(content(activity).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals("M豆初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue(logs("MobclickAgent").contains("onResume MdouDaZuoZhan2"));
		game.pause();
		assertTrue(logs("MobclickAgent").contains("onPause MdouDaZuoZhan2"));
	}

	@Test
	public void exitDialogFinishesOrGoesBackToTheGame() {
		MdouDaZuoZhan2 activity = launch();
		// Call type 4 is expected to open the exit dialog.
		call(4, 0, "");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您确定要退出本次游戏吗？", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		// A second call opens a new dialog, so the latest one is fetched again.
		call(4, 0, "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void unpaidOrderHandsTheGameZeroAndTheReason() {
		launch();
		// Orders end unpaid unless payNextOrder() was called, so the game is expected to get "0".
		call(1, 0, "");
		assertEquals(Arrays.asList("0"), logs("getModelSussce"));
		assertTrue(out.toString(UTF_8).contains("订购结果：" + Purchase.getReason(Purchase.UNPAID)));
	}

	@Test
	public void paidOrderHandsTheGameTheAmountOfItsType() {
		launch();
		// Amounts are indexed by type - 1, so type 3 expects 3800. The bonus is logged as a
		// double, for example "3800.0".
		int[] amounts = {200, 600, 3800};
		for (int type = 1; type <= 3; type++) {
			// The pay flag clears on every order, so it is set again before each call.
			Purchase.getInstance().payNextOrder();
			call(type, 0, "");
			assertTrue(logs("getModelSussce").contains("" + amounts[type - 1]));
			assertTrue(logs("UMGameAgent").contains("bonus " + amounts[type - 1] + ".0 2"));
		}
	}

	@Test
	public void queryAnswersWhetherTheLastOrderWasBought() {
		MdouDaZuoZhan2 activity = launch();
		Purchase.getInstance().payNextOrder();
		call(2, 0, "");
		// The query uses the PayID from the last order. That order was paid, so the answer is
		// "bought".
		activity.MMpay.getPurchaseResult(activity);
		idle();
		assertTrue(out.toString(UTF_8).contains("查询成功,该商品已购买,OrderID ： " + activity.MMpay.PayID + ",Paycode:30000846015609"));
		// The unpaid type 3 order gets a new PayID that is not among the paid orders, so the query
		// answers NOT_BOUGHT.
		call(3, 0, "");
		activity.MMpay.getPurchaseResult(activity);
		idle();
		assertTrue(out.toString(UTF_8).contains("查询结果：" + Purchase.getReason(Purchase.NOT_BOUGHT)));
	}

	@Test
	public void shareOpensTheChooserWithTheImageOrTheText() throws Exception {
		MdouDaZuoZhan2 activity = launch();
		File image = new File(activity.getCacheDir(), "map.png");
		// The file is empty, but it exists, so isFile holds and the path is shared as
		// EXTRA_STREAM.
		assertTrue(image.createNewFile());
		call(0, 1, image.getPath());
		Intent send = shared(activity);
		assertEquals(Uri.fromFile(image), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
		call(0, 3, "M豆大作战2");
		assertEquals("M豆大作战2", shared(activity).getStringExtra(Intent.EXTRA_TEXT));
		// Only str is expected as the shared text; "map" does not appear in the intent.
		MdouDaZuoZhan2.JniCallNew(0, 2, "3关", "map");
		idle();
		assertEquals("3关", shared(activity).getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * Each call consumes the next started activity and checks that it is a chooser wrapping an
	 * ACTION_SEND intent.
	 */
	private static Intent shared(MdouDaZuoZhan2 activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send;
	}

	@Test
	public void analyticsEventsReportTheHandlersValues() {
		launch();
		// Launch logs such as init are dropped, so the list holds only these calls.
		ShadowLog.reset();
		// Types 5 to 10 are expected to log use 001 to 006, and types 11 to 16 and 20 buy 001 to
		// 007. Type 21 with pro 7 logs bonus 7.0 with source 3.
		for (int type : new int[] {5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 20}) {
			call(type, 0, "");
		}
		call(21, 7, "");
		assertEquals(Arrays.asList("use 001 1 70.0", "use 002 1 40.0", "use 003 1 70.0", "use 004 1 20.0",
				"use 005 1 20.0", "use 006 1 100.0", "buy 001 1 100.0", "buy 002 1 40.0", "buy 003 1 70.0",
				"buy 004 1 20.0", "buy 005 1 20.0", "buy 006 1 100.0", "buy 007 1 100.0", "bonus 7.0 3"),
				logs("UMGameAgent"));
	}

	@Test
	public void wssShowsTheSpotAndTheBannerAtTheBottom() {
		// Any non-null value makes the WSS config answer successfully.
		System.setProperty("youmi.WSS", "123");
		MdouDaZuoZhan2 activity = launch();
		assertEquals(Arrays.asList("onShowSuccess"), logs("Youmi"));
		ViewGroup content = content(activity);
		DiyBanner banner = (DiyBanner) content.getChildAt(content.getChildCount() - 1);
		// The banner is the last child of the content view, pinned to the bottom right.
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		call(17, 0, "");
		// One show comes at launch and one from call 17.
		assertEquals(2, logs("SpotManager").stream().filter("showSpotAds"::equals).count());
	}

	@Test
	public void offersWallHandsThePointsToTheGameAndOpens() {
		System.setProperty("youmi.WSS2", "1232");
		// No balance is stored yet, so the wall starts at 30 points.
		System.setProperty("youmi.points", "30");
		MdouDaZuoZhan2 activity = launch();
		assertEquals(Arrays.asList("onAppLaunch"), logs("OffersManager"));
		call(19, 0, "");
		assertEquals(Arrays.asList("30"), logs("getMDouNum"));
		assertTrue(logs("UMGameAgent").contains("bonus 30.0 4"));
		// A balance of 0 shows the 30 points were spent and stored once they reached the game.
		assertEquals(0, PointsManager.getInstance(activity).queryPoints());
		assertEquals(Arrays.asList("onAppLaunch", "showOffersWall"), logs("OffersManager"));
	}

	@Test
	public void closeReleasesWhatTheSwitchesTurnedOn() {
		System.setProperty("youmi.WSS", "123");
		System.setProperty("youmi.WSS2", "1232");
		launch();
		// Destroy is expected to undo what each switch turned on.
		game.pause().stop().destroy();
		assertTrue(logs("SpotManager").contains("unregisterSceenReceiver"));
		assertTrue(logs("OffersManager").contains("onAppExit"));
	}

	@Test
	public void adsStayOffWithoutTheOnlineSwitches() {
		MdouDaZuoZhan2 activity = launch();
		call(17, 0, "");
		call(19, 0, "");
		game.pause().stop().destroy();
		// Only the GL view remains, because without the properties both config requests fail.
		assertEquals(1, content(activity).getChildCount());
		// Spots are loaded and oriented at launch but never shown.
		assertEquals(Arrays.asList("loadSpotAds", "setSpotOrientation 0"), logs("SpotManager"));
		assertEquals(Arrays.asList(), logs("OffersManager"));
		assertEquals(Arrays.asList(), logs("getMDouNum"));
	}
}
