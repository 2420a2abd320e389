// Stand-in for the carrier billing SDK. There is no billing service here: pay asks the player to
// confirm the item named by "toolsDesc" (code "toolsAlias"), then answers unpaid (payFailed) or,
// on cancel, payCancel.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;

import java.util.Map;

public class EgamePay {
	/** The error code payFailed gets when the purchase is not paid. */
	public static final int NOT_PAID = -1;
	private static boolean paid = false;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, final Map<String, String> params, final EgamePayListener listener) {
		new AlertDialog.Builder(activity)
				.setTitle("支付")
				.setMessage("道具: " + params.get("toolsDesc") + "\n计费代码: " + params.get("toolsAlias"))
				.setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> {
					if (paid) {
						listener.paySuccess(params);
					} else {
						listener.payFailed(params, NOT_PAID);
					}
				})
				.setNegativeButton("取消", (dialog, which) -> listener.payCancel(params))
				.show();
	}
}
