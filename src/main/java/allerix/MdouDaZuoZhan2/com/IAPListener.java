/*
 * Receives the purchase SDK's callbacks and turns each status code into a readable result string.
 * Before an order, setNUm stores the bean count the game should get. On a billing code counted as
 * success, that count is reported to UMGameAgent and passed as text to native code through
 * Products.getModelSussce; any other billing code passes "0" instead. Init results go to the
 * IAPHandler as a message, while billing, query and unsubscribe results are only printed.
 */
package allerix.MdouDaZuoZhan2.com;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.umeng.analytics.game.UMGameAgent;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener  {

	private IAPHandler iapHandler;
	private MdouDaZuoZhan2 context;
	
	private final String TAG = "IAPListener";

	/**
	 * The context must be the MdouDaZuoZhan2 activity, or the cast throws ClassCastException.
	 */
	public IAPListener(Context context, IAPHandler iapHandler) {
		this.context=(MdouDaZuoZhan2)context; 
		System.out.println("171717171717171 IAPListener ");
		this.iapHandler = iapHandler;
		System.out.println("171717171717171ok IAPListener ok");
	}
	
	
	/**
	 * 支付成功后要返回给游戏的M豆数量，下单前先通过setNUm赋值
	 */
	int num = 0;
	/**
	 * The count is kept until the next call overwrites it, so it is reused by every billing
	 * callback that follows.
	 */
	public void setNUm(int i){
		Log.e("22","200");
		this.num=i;
		Log.e("33","201");
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	/**
	 * 初始化SDK完成，返回初始化结果状态码
	 */
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		//发送 code
		Message msg = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		
		String result = "M豆"+Purchase.getReason(code);
		
		//Message 传递的字符串
		msg.obj = result;
		msg.sendToTarget();
	}

	/**
	 * 计费结果处理，状态码102、104、1001视为订购成功
	 */
	public void onBillingFinish(int code, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果："+"订购成功";		
		Message msg = iapHandler.obtainMessage(10001);
		// Codes 102, 104 and 1001 all count as success, but the game is credited only when the
		// result map is also non-null. Each map entry that is present and not blank is appended to
		// the printed text; for example, an OrderId of A1 adds ",OrderID ： A1".
		if (code == 102 || code == 104
				|| code == 1001) {
			if (arg1 != null) {
				String day = (String)arg1.get("LeftDay");
				if (day != null && day.trim().length() != 0) {
					result += ",剩余时间 ： " + day;
				}
				
				String order_id = (String)arg1.get("OrderId");
				if (order_id != null && order_id.trim().length() != 0) {
					result += ",OrderID ： " + order_id;
				}
				
				String paycode = (String)arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
				
				String trade_id = (String)arg1.get("TradeID");
				if (trade_id != null && trade_id.trim().length() != 0) {
					result += ",tradeID:" + trade_id;
				}
				
				String orderType = (String)arg1.get("OrderType");
				if (orderType != null && orderType.trim().length() != 0) {
					result += ",ORDERTYPE:" + orderType;
				}
				System.out.println("支付成功 XYZ打的");
				System.out.println(this.num);
				// The second bonus argument is 2 here, distinct from the 3 and 4 that the
				// activity's handler passes.
				UMGameAgent.bonus(this.num, 2); 
				Products.getModelSussce(""+this.num);
				System.out.println("支付成功，已经返回了数量");
			}

		} else {
			// Any non-success code tells native code that zero beans were bought.
			Products.getModelSussce("0");
			result = "订购结果：" + Purchase.getReason(code);
		}
		System.out.println(result);
	}
	

	/**
	 * 查询购买结果，状态码101表示已购买
	 */
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		
		//发送 code 
		Message msg = iapHandler.obtainMessage(10002);
		
		String result = "查询成功,该商品已购买";		
		// Only code 101 keeps the purchased message; any other code replaces it with the SDK's
		// reason text.
		if (code != 101) {
			result = "查询结果："+Purchase.getReason(code);
		}else {
			if (arg1 != null) {
				String day = (String)arg1.get("LeftDay");
				if (day != null && day.trim().length() != 0) {
					result += ",剩余时间 ： " + day;
				}
				
				String order_id = (String)arg1.get("OrderId");
				if (order_id != null && order_id.trim().length() != 0) {
					result += ",OrderID ： " + order_id;
				}
				
				String paycode = (String)arg1.get("Paycode");
				if (paycode != null && paycode.trim().length() != 0) {
					result += ",Paycode:" + paycode;
				}
			}			
		}		
		System.out.println(result);
	}

	public void onUnsubscribeFinish(int code) {
		String result = "退订结果："+Purchase.getReason(code);
		System.out.println(result);
	}


}
