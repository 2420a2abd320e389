// Stand-in for the carrier billing SDK's pay listener: the answers that EgamePay gives.
package cn.egame.terminal.paysdk;

import java.util.Map;

public interface EgamePayListener {
	void paySuccess(Map<String, String> params);

	void payFailed(Map<String, String> params, int error);

	void payCancel(Map<String, String> params);
}
