/*
 * Handler subclass that only defines two message codes, 1 and 2.
 */
package org.cocos2dx.lighting;

import android.os.Handler;

public class PayHandler extends Handler{
	public static final int HANDLER_CHECKFEE_A = 1;
	public static final int HANDLER_CHECKFEE_B = 2;
}
