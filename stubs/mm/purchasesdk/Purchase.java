/* Stand-in for the MM billing SDK (a billing service, not rebuilt). It takes no payment: every order
 * ends unpaid, unless a test's own call to payNextOrder() makes the next one paid. Answers reach the
 * listener on the main thread after the call has returned, as the payment dialog's would. */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;

public class Purchase {
	public static final int INIT_OK = 100, BOUGHT = 101, PAID = 102, UNPAID = 401, NOT_BOUGHT = 402;
	private static final String TAG = "Purchase";
	private static final Purchase instance = new Purchase();
	private final HashMap<String, String> paidOrders = new HashMap<>();
	private int orders;
	private boolean payNext;

	public static Purchase getInstance() {
		return instance;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case BOUGHT:
			return "已购买";
		case PAID:
			return "订购成功";
		case UNPAID:
			return "未付款：计费服务不可用";
		case NOT_BOUGHT:
			return "未购买";
		default:
			return "未知状态码 " + code;
		}
	}

	/** Only a test calls this: the next order ends paid. */
	public void payNextOrder() {
		payNext = true;
	}

	public void setAppInfo(String appId, String appKey) throws Exception {
		Log.i(TAG, "setAppInfo " + appId);
	}

	public void init(Context context, OnPurchaseListener listener) {
		Log.i(TAG, "init");
		answer(() -> listener.onInitFinish(INIT_OK));
	}

	public String order(Context context, String payCode, int count, String tradeId, boolean thirdType,
			OnPurchaseListener listener) {
		String orderId = "MM" + ++orders;
		Log.i(TAG, "order " + payCode + " x" + count + " -> " + orderId);
		HashMap<String, String> result = new HashMap<>();
		boolean paid = payNext;
		payNext = false;
		if (paid) {
			paidOrders.put(orderId, payCode);
			result.put("OrderId", orderId);
			result.put("Paycode", payCode);
			result.put("TradeID", "T" + orderId);
		}
		answer(() -> listener.onBillingFinish(paid ? PAID : UNPAID, result));
		return orderId;
	}

	public void query(Context context, String orderId, OnPurchaseListener listener) {
		Log.i(TAG, "query " + orderId);
		HashMap<String, String> result = new HashMap<>();
		boolean bought = paidOrders.containsKey(orderId);
		if (bought) {
			result.put("OrderId", orderId);
			result.put("Paycode", paidOrders.get(orderId));
		}
		answer(() -> listener.onQueryFinish(bought ? BOUGHT : NOT_BOUGHT, result));
	}

	private static void answer(Runnable callback) {
		new Handler(Looper.getMainLooper()).post(callback);
	}
}
