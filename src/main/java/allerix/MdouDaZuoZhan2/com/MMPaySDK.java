/*
 * Wraps the purchase SDK, and setContext must be called first. It creates the IAPHandler, the
 * IAPListener and the Purchase instance, sets the app info and starts initialization. startPay
 * then orders one unit of a product code with the activity's current order string and keeps the
 * returned id, which getPurchaseResult later queries. setNUm forwards the bean count to the
 * listener.
 */
package allerix.MdouDaZuoZhan2.com;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import mm.purchasesdk.Purchase;

public class MMPaySDK extends Application {
	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";
	
	public Purchase mPayApp;
			
	public IAPListener mListener;

	private MdouDaZuoZhan2 context;

	public String PayID;
	
	private IAPHandler iapHandler;
	
	public void onCreate() {
		super.onCreate();
	}
	
	public void setContext(Context context){
		this.context=(MdouDaZuoZhan2)context;	
		this.iapHandler = new IAPHandler(context);
		mListener = new IAPListener(context,iapHandler);
		mPayApp = Purchase.getInstance();
		//设置计费参数,即appid和appkey
		try {
			mPayApp.setAppInfo(APPID,APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		//初始化purchase
		System.out.println("171717171717171");
		mPayApp.init(context, mListener);
		System.out.println("171717171717171ok");
				
	}
	
	/*
	 * 把数据传入mListener 
	 */
	int num = 0;
	public void setNUm(int i){
		Log.e("22",""+i);
		this.mListener.setNUm(i);
		Log.e("33","201");
	}
	
	public  void startPay(Context context,String money_ID,int key){
		System.out.println("zhi fu");
		// The context must be the activity, because the order string comes from its getOrder after
		// a cast.
		this.PayID= mPayApp.order(context, money_ID, 1, ((MdouDaZuoZhan2)context).getOrder(), false, mListener);
		System.out.println("zhi fu   end");
	}
	
	/**
	 * 查询支付结果
	 */
	public void getPurchaseResult(Context context){
		mPayApp.query(context, this.PayID, mListener);
	}
	/*
	 * 由native代码实现
	 */
	public static native void getquanxian(String userQxian);
	

}
