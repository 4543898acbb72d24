/*
 * Hosts the cocos2d-x game and loads its native library. On creation it sets up sharing, the
 * purchase wrapper, game analytics and the ad SDK, whose two online switches decide whether
 * interstitial ads and the offer wall are shown. Native code calls the static JniCall or
 * JniCallNew, which store their arguments in static fields and post a message to the handler.
 * handleMessage then picks an action by msg.what: one of three purchases, the exit dialog, an
 * analytics event, or moving offer-wall points into the game. Activity_ is set only in onCreate,
 * so native calls must not arrive before it.
 */
package allerix.MdouDaZuoZhan2.com;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;

import com.allerix.Umeng_SHARE.UmengShare;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import mm.purchasesdk.Purchase;

import net.youmi.android.AdManager;
import net.youmi.android.diy.banner.DiyAdSize;
import net.youmi.android.diy.banner.DiyBanner;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;
import net.youmi.android.onlineconfig.OnlineConfigCallBack;
import net.youmi.android.spot.SpotDialogListener;
import net.youmi.android.spot.SpotManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class MdouDaZuoZhan2 extends Cocos2dxActivity {
	
	static {
       // Runs once when the class is initialized, before onCreate, so the native library is
       // present by the time the activity's code calls native methods.
       System.loadLibrary("cocos2dcpp");
   	}
	/**
	 * Static reference to the running activity that lets the static JniCall methods reach the
	 * handler; it is null until onCreate runs.
	 */
	static MdouDaZuoZhan2 Activity_;
	static UmengShare umengshare_;
	
	private ProgressDialog mProgressDialog;
	
	//sdk授权的appid 和 appkey
	private static final String APPID   = "YOUR_MM_APP_ID";
	private static final String APPKEY  = "YOUR_MM_APP_KEY";
	
	public static Purchase purchase;
		
	/**
	 * Hold the last pro and str arguments from native code; sendMsg reuses them in the messages it
	 * posts.
	 */
	static int sendpro =0;
	static String sendstr = "";
	static String sendstrTwo = "";
		
	static int moneyId;// 充值商品在Products数组中的下标
	
	/**
	 * MMPaySDK.startPay reads this through getOrder and passes it with every order; it stays null
	 * until setOrder is called.
	 */
	public String MMorder;
	public void setOrder(String order){
		this.MMorder=order;
	}
	public String getOrder(){
		return this.MMorder;
	}
	private Context context;
	
	public MMPaySDK MMpay;
	  
	public IAPListener mListener;
	
	/**
	 * Each flag becomes true only when its online config switch returns the expected value;
	 * together they decide what is shown and what onDestroy cleans up.
	 */
	boolean isShowAd=false;
	boolean isShowAd2=false;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		Activity_ = this;
		System.out.println(" onCreate 11111");
		umengshare_ = new  UmengShare(Activity_);
		System.out.println(" onCreate  22222");
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		
		
		context=this;
		// setContext has to run before any purchase message is handled, because it creates the
		// listener and Purchase instance that startPay and setNUm use.
		MMpay=new MMPaySDK();
		MMpay.setContext(Activity_);
		
		//友盟统计
		System.out.println(" 有戏 tong ji ++++++++++++++++++++++++++++++++++++++++++++++");
		UMGameAgent.setDebugMode(true);
		UMGameAgent.init(Activity_);
		System.out.println(" 游戏tong ji -----------------------------------------------");
		
		
		
		//有米的初始化
		AdManager.getInstance(this).init("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET", false);
		//初始化插屏
		SpotManager.getInstance(this).loadSpotAds();
		//插屏方向
		SpotManager.getInstance(this).setSpotOrientation(0);
		//有米插屏广告的展示 在线配置开关
		AdManager.getInstance(this).asyncGetOnlineConfig("WSS", new OnlineConfigCallBack(){
		    
			@Override
	        public void onGetOnlineConfigSuccessful(String key, String value) {
	            // With key WSS and the expected value, interstitials are turned on and one is
	            // shown at once. The same key with another value leaves the flag unchanged, and a
	            // failed fetch leaves it false.
	            if(key.equals("WSS")){
	               //展示插屏
	            	if(value.equals("123")){
	            		isShowAd=true;
	               showAd();
	            	}
	            }else{
	               //其他参数的处理
	            	isShowAd=false;
	            }
	        }

	        @Override
	        public void onGetOnlineConfigFailed(String key) {
	        }
	 });
		//又一个的有米的展示积分墙，
		AdManager.getInstance(this).asyncGetOnlineConfig("WSS2", new OnlineConfigCallBack(){
		    
			@Override
	        public void onGetOnlineConfigSuccessful(String key, String value) {
	            // Follows the same rule for the offer wall: only the expected WSS2 value sets the
	            // flag and opens it.
	            if(key.equals("WSS2")){
	               //展示积分墙
	            	if(value.equals("1232")){
	            		isShowAd2=true;
	            		showAd2();
	            	}
	            }else{
	            	isShowAd2=false;
	            }
	        }

	        @Override
	        public void onGetOnlineConfigFailed(String key) {
	        }
	 });
		
	}
	/*
	 * 插屏弹出
	 */
	private void showAd() {
		SpotManager.getInstance(this).showSpotAds(this, new SpotDialogListener() {
			@Override
			public void onShowSuccess() {
				Log.i("Youmi", "onShowSuccess");
			}

			@Override
			public void onShowFailed() {
				Log.i("Youmi", "onShowFailed");
			}

			@Override
			public void onSpotClosed() {
				Log.e("sdkDemo", "closed");
			}
		});

		DiyBanner diyBanner = new DiyBanner(this, DiyAdSize.SIZE_MATCH_SCREENx32);

		// 将广告条加入到布局中
		addContentView(
				diyBanner,
				new FrameLayout.LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT, Gravity.BOTTOM|Gravity.RIGHT));

	}
	//这里的积分展示出积分墙
	 private void showAd2() {
		  OffersManager.getInstance(this).onAppLaunch();
	 }
	 
	 @Override
	 public Cocos2dxGLSurfaceView onCreateView() {
			Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
			// MdouDaZuoZhan2 should create stencil buffer
	        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
	        //RGB565，无alpha，16位深度，8位模板
	        return glSurfaceView;
		}

		@Override
		protected void onDestroy() {
			// The four branches cover every combination of the two flags, so super.onDestroy runs
			// on each path; ad cleanup happens only for features that were switched on.
			if(isShowAd&&isShowAd2){
				// 在程序退出 Activity 销毁时销毁插屏
				SpotManager.getInstance(this).unregisterSceenReceiver();
				// 积分墙退出
		        OffersManager.getInstance(this).onAppExit();
				super.onDestroy();
				SpotManager.getInstance(this).loadSpotAds();
			}else if(isShowAd&&!isShowAd2){
				// 在程序退出 Activity 销毁时销毁插屏
				SpotManager.getInstance(this).unregisterSceenReceiver();
				super.onDestroy();
				SpotManager.getInstance(this).loadSpotAds();
			}else if(!isShowAd&&isShowAd2){
				// 积分墙退出
		        OffersManager.getInstance(this).onAppExit();
				super.onDestroy();
			}else if(!isShowAd){
				super.onDestroy();
			}
		}
		
		
		/*
		 * 退出确认对话框，传入对话框显示的内容
		 */
		protected void dialog(CharSequence s) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(s);
			builder.setTitle("M豆大作战2");// 提示信息
			builder.setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MdouDaZuoZhan2.this.finish(); //游戏结束
				}

			});
			builder.setNegativeButton("返回游戏", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss(); //关闭对话框
				}
			});
			builder.create().show();
		}
		
		// 由native代码调用，转到UI线程的handler处理
		public static void JniCall(int type, int pro, String str) {
			System.out.println("JniCall() begin");
			// Copies type, pro and str into what, arg1 and obj. Sending through Activity_.handler
			// moves the work onto the thread that created the handler, where the UI can be
			// touched.
			Message msg = new Message();
			sendpro = pro;
			sendstr = str;
			Log.e("地址", sendstr);
			msg.what = type;
			msg.arg1 = pro;
			msg.obj = str;
			Activity_.handler.sendMessage(msg);
			System.out.println("JniCall() end");
		}
		
		/**
		 * Works like JniCall but also keeps str1 in sendstrTwo; the message itself carries only
		 * pro and str.
		 */
		public static void JniCallNew(int type, int pro, String str,String str1) {
			System.out.println("JniCallN() begin");
			Message msg = new Message();
			sendpro = pro;
			sendstr = str;
			sendstrTwo=str1;
			Log.e("分享地图地址1", sendstr);
			Log.e("分享参数显示", sendstrTwo);
			msg.what = type;
			msg.arg1 = pro;
			msg.obj = str;
			Activity_.handler.sendMessage(msg);
			System.out.println("JniCallN() end");
		}
		
		// 处理native调用发来的消息
		private Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The no-argument Handler binds to the looper of the thread that builds the
				// activity, so every case runs on the UI thread. For example, what 2 orders the
				// product at index 1 and stores 600 as the count.
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					case 0:
						// arg1 picks the share content type; values 0 to 3 pass through unchanged,
						// and any other value is ignored.
						switch (msg.arg1) {
						case 0:
							umengshare_.setSharecontent(0, (String) msg.obj);
							break;
						case 1:
							umengshare_.setSharecontent(1, (String) msg.obj);
							break;
						case 2:
							umengshare_.setSharecontent(2, (String) msg.obj);
							break;
						case 3:
							umengshare_.setSharecontent(3, (String) msg.obj);
							break;
							
						}
						break;
					// Cases 1 to 3 select product index 0, 1 or 2 and store 200, 600 or 3800 as
					// the count the billing callback will report.
					case 1:
						Products p1 = new Products();
						System.out.println("200M+++++");
						System.out.println("sendstr");
						moneyId = 0;
						String proid = p1.getProductType(moneyId);
						MMpay.startPay(Activity_,proid,200);
						
						
						MMpay.setNUm(200);
						System.out.println("200M-----");
						break;
					case 2:
						Products p2 = new Products();
						System.out.println("500M+++++");
						moneyId = 1;
						String p2Id = p2.getProductType(moneyId);
						MMpay.startPay(Activity_, p2Id, 600);
						
						
						
						MMpay.setNUm(600);
						System.out.println("500M-----");
						break;
					case 3:
						Products p3 = new Products();
						System.out.println("3800M+++++");
						moneyId = 2;
						String p3ID = p3.getProductType(moneyId);
						MMpay.startPay(Activity_,p3ID,3800);
						
						MMpay.setNUm(3800);
						System.out.println("3800M-----");
						break;
					case 4:
						Activity_.dialog("您确定要退出本次游戏吗？");
						break;
					case 5:
						//数据统计第一个事件
						UMGameAgent.use("001",1,70);
						break;
					case 6:
						//数据统计第二个事件
						UMGameAgent.use("002",1,40);
						break;
					case 7:
						UMGameAgent.use("003",1,70);
						break;
					case 8:
						UMGameAgent.use("004",1,20);
						break;
					case 9:
						UMGameAgent.use("005",1,20);
						break;
					case 10:
						UMGameAgent.use("006",1,100);
						break;
					case 11:
						UMGameAgent.buy("001",1,100);
						break;
					case 12:
						UMGameAgent.buy("002",1,40);
						break;
					case 13:
						UMGameAgent.buy("003",1,70);
						break;
					case 14:
						UMGameAgent.buy("004",1,20);
						break;
					case 15:
						UMGameAgent.buy("005",1,20);
						break;
					case 16:
						UMGameAgent.buy("006",1,100);
						break;
					case 17:
						System.out.println("5555555555");
						//在线配置的是开关，这里的这个方法是调用插屏
						if(isShowAd){
							 SpotManager.getInstance(MdouDaZuoZhan2.this).showSpotAds(MdouDaZuoZhan2.this);
						}
						break;
						
					case 18:
						System.out.println("66666666666");
						break;
					case 19:
						// Moves the whole offer-wall balance into the game. For a balance of 35,
						// native code receives "35", the same amount is reported as a bonus and
						// then spent, and the wall opens.
						if(isShowAd2){
							//把积分墙积分全部转给游戏，然后清零并打开积分墙
							int myPointBalance = PointsManager.getInstance(MdouDaZuoZhan2.this).queryPoints();
							Jifenqiang.getMDouNum(""+myPointBalance);
							UMGameAgent.bonus(myPointBalance, 4);
							PointsManager.getInstance(MdouDaZuoZhan2.this).spendPoints(myPointBalance);
							OffersManager.getInstance(MdouDaZuoZhan2.this).showOffersWall();
						}
						break;	
					case 20:
						UMGameAgent.buy("007",1,100);
						break;
					case 21:
						// arg1 carries the amount sent by native code, and 3 is the second bonus
						// argument.
						UMGameAgent.bonus(msg.arg1,3);
						break;
					}
				}
				super.handleMessage(msg);
			}
			
		};
		
		
		// 向handler发送消息
		public void sendMsg(int flag) {
			// Posts flag with the pro and str last stored by JniCall or JniCallNew, so the latest
			// native arguments are repeated with a new action.
			Message msg = new Message();
			msg.what = flag;
			msg.arg1 = sendpro;
			msg.obj = sendstr;
			handler.sendMessage(msg);	
		}
		@Override
		public void onResume() {
			System.out.println("onResume() begin");
				super.onResume();
				// Session analytics resume and pause together with the activity.
				MobclickAgent.onResume(this);
				System.out.println("onResume() end");
		}
		
		@Override
		public void onPause() {
			System.out.println("onPause() begin");
				super.onPause();
				MobclickAgent.onPause(this);
				System.out.println("onPause() end");
		}
		
}
