// Stand-in for the SDK's exit dialog and more-games page, as plain dialogs.
package cn.play.dserv;

import android.app.Activity;
import android.app.AlertDialog;

public class CheckTool {
	public static void more(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("更多游戏")
				.setMessage("更多精彩游戏")
				.setPositiveButton("返回", null)
				.show();
	}

	public static void exit(Activity activity, final ExitCallBack callBack) {
		new AlertDialog.Builder(activity)
				.setTitle("退出游戏")
				.setMessage("确定退出游戏吗?")
				.setCancelable(false)
				.setPositiveButton("确定", (dialog, which) -> callBack.exit())
				.setNegativeButton("取消", (dialog, which) -> callBack.cancel())
				.show();
	}
}
