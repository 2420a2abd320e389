/*
 * Checks, through the app's own launch path, that each Lighting entry point opens the stubbed SDK
 * dialog and that the player's answer reaches the native side. Before each test, launch runs the
 * launcher activity and keeps both it and the Lighting instance. Tests call Lighting methods, tap
 * buttons through LightingLauncher.press, and compare the latest dialog message, the latest toast
 * and the "game" tag logs, in order. The one test that needs a paid purchase flips EgamePay's
 * private static paid flag by reflection and restores it in a finally block, so the unpaid answer
 * holds everywhere else.
 */
package org.cocos2dx.lighting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Each job as the app joins it: launched from the manifest, the stand-ins and libgame.so loaded. */
@RunWith(RobolectricTestRunner.class)
public class LightingTest {
	/**
	 * Indexed by item number minus one, so buyItem3 bills CHESTS[2], "铜装宝箱".
	 */
	private static final String[] CHESTS = {"普通宝箱", "精致宝箱", "铜装宝箱", "银装宝箱", "金装宝箱", "豪华宝箱"};
	private Activity launched;
	private Lighting game;

	@Before
	public void launch() throws Exception {
		launched = LightingLauncher.launch();
		game = (Lighting) Lighting.getInstance();
	}

	/** What reached the native side, as the native stand-in reports it. */
	private static List<String> nativeReports() {
		List<String> reports = new ArrayList<>();
		// Each "game" log message is one call the native side received, kept in the order it was
		// logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			reports.add(item.msg);
		}
		return reports;
	}

	private static String payMessage() {
		// The message is the one EgamePay.pay builds from toolsDesc and toolsAlias; if no dialog
		// has shown, this throws NullPointerException.
		return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
	}

	@Test
	public void launchGivesTheNativeSideTheActivity() {
		// getInstance must hand back the launched activity itself, not a copy or a second
		// instance.
		assertSame(launched, game);
		assertSame(launched, Lighting.getsContext());
		// The test expects the first log under the "instance" tag to be at ERROR level.
		assertEquals(Log.ERROR, ShadowLog.getLogsForTag("instance").get(0).type);
	}

	@Test
	public void eachChestIsBilledUnderItsCodeAndNameAndTheUnpaidAnswerReachesBillCallBack() throws Exception {
		// For i = 2 this calls buyItem2("5002") and expects "道具: 精致宝箱\n计费代码: 5002".
		for (int i = 1; i <= 6; i++) {
			Lighting.class.getMethod("buyItem" + i, String.class).invoke(game, "500" + i);
			assertEquals("道具: " + CHESTS[i - 1] + "\n计费代码: 500" + i, payMessage());
			LightingLauncher.press("确定");
			// With paid false, 确定 leads to payFailed with NOT_PAID, so the toast ends in "-1".
			assertEquals("道具(" + CHESTS[i - 1] + ")失败: " + EgamePay.NOT_PAID, ShadowToast.getTextOfLatestToast());
		}
		// Every unpaid answer reaches the native side as billCallBack(2), once per chest.
		assertEquals(Collections.nCopies(6, "billCallBack(2)"), nativeReports());
	}

	@Test
	public void cancelReachesThreeAndPaidReachesOne() throws Exception {
		game.buyItem3("5003");
		LightingLauncher.press("取消");
		assertEquals("道具(铜装宝箱)取消", ShadowToast.getTextOfLatestToast());
		Field paid = EgamePay.class.getDeclaredField("paid");
		paid.setAccessible(true);
		// The field is static, so set takes null as its target.
		paid.set(null, true);
		try {
			game.buyItem3("5003");
			LightingLauncher.press("确定");
		} finally {
			// Restoring in finally keeps paid false for later tests even if press throws.
			paid.set(null, false);
		}
		assertEquals("道具(铜装宝箱)支付成功", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("billCallBack(3)", "billCallBack(1)"), nativeReports());
	}

	@Test
	public void activationResultsGoToTheirOwnCallBacks() {
		// buyItem0 and buyItem both bill the activation item, but failure reports to giveCallBack0
		// and cancel to giveCallBack.
		game.buyItem0("7001");
		assertEquals("道具: 激活正版\n计费代码: 7001", payMessage());
		LightingLauncher.press("确定");
		assertEquals("道具(激活正版)支付失败: " + EgamePay.NOT_PAID, ShadowToast.getTextOfLatestToast());
		game.buyItem("108462");
		LightingLauncher.press("取消");
		assertEquals("道具(激活正版)支付取消", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("giveCallBack0(2)", "giveCallBack(3)"), nativeReports());
	}

	@Test
	public void moreGameShowsTheMoreGamesPage() {
		game.moreGame();
		AlertDialog page = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(page.isShowing());
		assertEquals("更多游戏", shadowOf(page).getTitle());
	}

	@Test
	public void cancellingTheExitDialogTellsTheNativeSideAndKeepsTheGame() {
		game.exitGame();
		assertEquals("退出游戏", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle());
		LightingLauncher.press("取消");
		assertEquals(List.of("cancleExit(1)"), nativeReports());
		// Cancelling only reports cancleExit(1); the activity is not finished.
		assertFalse(game.isFinishing());
	}
}
