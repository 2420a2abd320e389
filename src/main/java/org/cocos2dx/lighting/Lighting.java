/*
 * Runs the Cocos2d-x game activity, loads the native "game" library, and connects native code to
 * the Egame payment SDK and to the CheckTool more-games and exit screens. onCreate stores the
 * activity in static and instance fields and calls EgamePay.init, so it must run before any buy or
 * exit call. Each buy method pairs the caller's pay code with a fixed item name and hands both to
 * one of three billing methods. Each billing method runs EgamePay.pay on the UI thread and reports
 * 1 for success, 2 for failure or 3 for cancel to the native callback tied to that method.
 */
package org.cocos2dx.lighting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Lighting extends Cocos2dxActivity{
	/**
	 * Null until onCreate calls setsContext.
	 */
	private static Context sContext = null;
	/**
	 * Same object as thisActivity; getInstance returns it to callers outside the activity.
	 */
	public static Lighting instance = null;
	Button payButton1;
	Button payButton2;
	Activity thisActivity;
	String payAlias = "";
	static{
		// The static initializer loads the library when the class loads, so the native methods
		// below can bind before any callback fires.
		System.loadLibrary("game");
		
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setsContext(this);
        instance = this;
        thisActivity = this;
        // Every pay call below depends on this initialization having run first.
        EgamePay.init(this);

    }
    public static Context getsContext() {
        return sContext;
    }

    public static void setsContext(Context context) {
        sContext = context;
    }
    /**
     * Logs on every call; returns null if called before onCreate.
     */
    public static Object getInstance() { 
    	   Log.e("instance", "jobj create Already");
    	   return instance;
    }
    
    //计费回调
 	private static native void giveCallBack(int result);
 	/**
 	 * Used only by doBillingForActivation0; giveCallBack serves doBillingForActivation and
 	 * billCallBack serves doBillingForUnity.
 	 */
 	private static native void giveCallBack0(int result);
 	private static native void billCallBack(int result);
 	//退出操作回调
 	private static native void cancleExit(int result);
 	
 	 //更多游戏接口
 	 public  void moreGame(){
 		System.out.println("----------buyItem");
 		// runOnUiThread runs the task at once if already on the UI thread and posts it otherwise.
 		runOnUiThread(new Runnable() {
 			@Override
 			public void run() {
 				CheckTool.more(thisActivity);
 			}
 		});
 	 }
 	 //退出游戏接口
 	 public  void exitGame(){
 		System.out.println("----------buyItem2");
 		runOnUiThread(new Runnable() {
 			@Override
 			public void run() {
 				CheckTool.exit(thisActivity, new ExitCallBack() {
 					
 					@Override
 					public void exit() {
 						// System.exit(0) ends the process right after finish, so no later
 						// lifecycle code is relied on.
 						Lighting.this.finish();
 						System.exit(0);
 					}
 					
 					@Override
 					public void cancel() {
 						// Passes 1 so native code knows the player stayed in the game.
 						cancleExit(1);
 					}
 				});
 			}
 		});
 	 }
 	 /**
 	  * Cpp端接口
 	  */
 	 public  void buyItem1(String repay){
  	   // buyItem1 to buyItem6 differ only in the item name; repay goes through unchanged as the
  	   // pay code.
  	   String  payName ="普通宝箱";
  	   doBillingForUnity(repay, payName);
     }
 	 public  void buyItem2(String repay){
   	   String  payName ="精致宝箱";
   	   doBillingForUnity(repay, payName);
      }
 	 public  void buyItem3(String repay){
  	   String  payName ="铜装宝箱";
  	   doBillingForUnity(repay, payName);
     }
 	 public  void buyItem4(String repay){
   	   String  payName ="银装宝箱";
   	   doBillingForUnity(repay, payName);
      }
 	 public  void buyItem5(String repay){
   	   String  payName ="金装宝箱";
   	   doBillingForUnity(repay, payName);
      }
 	 public  void buyItem6(String repay){
   	   String  payName ="豪华宝箱";
   	   doBillingForUnity(repay, payName);
      }
 	 public  void buyItem0(String repay){
    	   String  payName ="激活正版";
    	   // Goes to doBillingForActivation0, so its result reaches giveCallBack0 and not
    	   // giveCallBack.
    	   doBillingForActivation0(repay, payName);
    }

 	 public  void buyItem(String repay){
  	   System.out.println("----------buyItem");
  	   payAlias = "108462";
  	   String  payName ="激活正版";
  	   // The SDK receives repay, not payAlias, as the pay code.
  	   doBillingForActivation(repay,payName);
     }
     
     
     public  void doBillingForActivation(String repay,String payName){
 		HashMap<String, String> params = new HashMap<String, String>();
 		// The SDK looks up the pay code under toolsAlias and the display name under toolsDesc.
 		params.put("toolsAlias",repay);  //支付Code
 		params.put("toolsDesc",payName);  //道具名称
 		// The anonymous Runnable captures params, which works because params is never reassigned.
 		runOnUiThread(new Runnable() {
 			@Override
 			public void run() {
 				EgamePay.pay(thisActivity, params, new EgamePayListener() {
 					
 					@Override
 					public void paySuccess(Map<String, String> params) {
 						//支付成功回调
 						giveCallBack(1);
 						// The item name is read from the map the SDK passes back, not from the
 						// outer params.
 						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付成功", Toast.LENGTH_LONG).show();
 					}
 					
 					@Override
 					public void payFailed(Map<String, String> params, int error) {
 						//支付失败回调
 						giveCallBack(2);
 						// The SDK's error code is shown after the item name.
 						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付失败: " + error, Toast.LENGTH_LONG).show();
 					}
 					
 					@Override
 					public void payCancel(Map<String, String> params) {
 						//支付取消回调
 						giveCallBack(3);
 						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付取消", Toast.LENGTH_LONG).show();
 					}
 				});
 			}
 		});
 	}
     
     
     /**
      * Same flow as doBillingForActivation; only the native callback differs.
      */
     public  void doBillingForActivation0(String repay,String payName){
  		HashMap<String, String> params = new HashMap<String, String>();
  		params.put("toolsAlias",repay);  //支付Code
  		params.put("toolsDesc",payName);  //道具名称
  		runOnUiThread(new Runnable() {
  			@Override
  			public void run() {
  				EgamePay.pay(thisActivity, params, new EgamePayListener() {
  					
  					@Override
  					public void paySuccess(Map<String, String> params) {
  						//支付成功回调
  						giveCallBack0(1);
  						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付成功", Toast.LENGTH_LONG).show();
  					}
  					
  					@Override
  					public void payFailed(Map<String, String> params, int error) {
  						//支付失败回调
  						giveCallBack0(2);
  						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付失败: " + error, Toast.LENGTH_LONG).show();
  					}
  					
  					@Override
  					public void payCancel(Map<String, String> params) {
  						//支付取消回调
  						giveCallBack0(3);
  						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付取消", Toast.LENGTH_LONG).show();
  					}
  				});
  			}
  		});
  	}
 	 
     
    //支付方法
 	public void doBillingForUnity(String repay,String payName){
		// Used by buyItem1 to buyItem6; every outcome goes to billCallBack, for example 3 when the
		// player cancels.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("toolsAlias", repay);  //支付Code
		params.put("toolsDesc", payName);  //道具名称
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				EgamePay.pay(thisActivity, params, new EgamePayListener() {
					
					@Override
					public void paySuccess(Map<String, String> params) {
						//支付成功回调
						billCallBack(1);
						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")支付成功", Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void payFailed(Map<String, String> params, int error) {
						//支付失败回调
						billCallBack(2);
						// These toasts use shorter result wording than the activation flows.
						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")失败: " + error, Toast.LENGTH_LONG).show();
					}
					
					@Override
					public void payCancel(Map<String, String> params) {
						//支付取消回调
						billCallBack(3);
						Toast.makeText(thisActivity, "道具(" + params.get("toolsDesc") + ")取消", Toast.LENGTH_LONG).show();
					}
				});
			}
		});
	}

}
