// Stand-in for the SDK's exit callback: what the player chose on CheckTool's exit dialog.
package cn.play.dserv;

public interface ExitCallBack {
	void exit();

	void cancel();
}
