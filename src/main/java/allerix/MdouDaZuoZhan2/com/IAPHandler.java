/*
 * Handles messages on the main looper no matter which thread builds it, so a message sent from a
 * billing callback can still show a toast. Messages with any other what value are dropped.
 */
package allerix.MdouDaZuoZhan2.com;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

/**
 * 计费SDK回调的消息处理：10000为初始化结果，以Toast显示给玩家
 */
public class IAPHandler extends Handler {

	public static final int INIT_FINISH = 10000;

	private Context context;

	public IAPHandler(Context context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			// msg.obj must be a String here, or the cast throws.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
