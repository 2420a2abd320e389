/*
 * Runs the app under Robolectric for one scripted session. launch builds the launcher activity
 * from the package manager's launch intent. start then splits the "calls" property on ";" and
 * handles each call in turn: a "press" call taps a dialog button, and any other word is invoked by
 * reflection as a public method of Lighting.getInstance(), with no argument or one String
 * argument. After every step the main looper is idled and show prints the state, with logsSeen
 * carried across calls so each log line prints once.
 */
package org.cocos2dx.lighting;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the game under Robolectric as Android does, then stands in for the native
 * game and makes the calls given in -Dcalls, such as "buyItem1 5001; press 确定; exitGame".
 * "press TEXT" taps the button of that text on the dialog now showing. Run by the README's start
 * command in a JVM of its own; surefire leaves it out by its name.
 */
@RunWith(RobolectricTestRunner.class)
public class LightingLauncher {
	/**
	 * The order is positive, then negative: press can only match these two buttons, and show
	 * prints them in this order.
	 */
	private static final int[] BUTTONS = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
	/**
	 * Count of ShadowLog entries already printed; show prints from this index onward, then moves
	 * it to the end of the list.
	 */
	private int logsSeen;

	/** Takes the manifest's launcher activity through create, start and resume. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// If the manifest declares no launcher activity, getLaunchIntentForPackage returns null
		// and this line throws NullPointerException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The player's tap on the button of that text on the dialog now showing. */
	static void press(String text) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		for (int which : BUTTONS) {
			Button button = dialog.getButton(which);
			// isShowing is checked for each button, so a dismissed dialog matches nothing and
			// press ends in the exception below.
			if (dialog.isShowing() && text.contentEquals(button.getText())) {
				button.performClick();
				// Idling runs the work the click posted to the main looper, such as a toast or a
				// native report, before the caller checks for it.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new IllegalStateException("no button " + text + " showing");
	}

	@Test
	public void start() throws Exception {
		System.out.println("== launch");
		launch();
		show();
		// With no "calls" property, split gives one empty call, which the isEmpty check skips.
		// "buyItem1 5001; press 确定" gives "buyItem1 5001" and " press 确定", and each is trimmed
		// below.
		for (String call : System.getProperty("calls", "").split(";")) {
			System.out.println("== " + call.trim());
			// The limit of 2 keeps everything after the first space as one argument, so "press 确定"
			// gives ["press", "确定"].
			String[] words = call.trim().split(" ", 2);
			if (words[0].equals("press")) {
				press(words[1]);
			} else if (!words[0].isEmpty()) {
				Object game = Lighting.getInstance();
				if (words.length > 1) {
					// getMethod finds only public methods taking exactly one String; an unknown
					// name throws NoSuchMethodException and ends the run.
					game.getClass().getMethod(words[0], String.class).invoke(game, words[1]);
				} else {
					game.getClass().getMethod(words[0]).invoke(game);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			show();
		}
	}

	/** Prints what the player and the native side see now. */
	private void show() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			ShadowAlertDialog shown = shadowOf(dialog);
			StringBuilder buttons = new StringBuilder();
			for (int which : BUTTONS) {
				buttons.append(" [").append(dialog.getButton(which).getText()).append(']');
			}
			System.out.println("dialog: " + shown.getTitle() + " | " + shown.getMessage() + " |" + buttons);
		}
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (ShadowLog.LogItem item : logs.subList(logsSeen, logs.size())) {
			// Log.INFO is 4, so VERBOSE and DEBUG lines are skipped, while WARN and ERROR lines
			// are printed.
			if (item.type >= Log.INFO) {
				System.out.println("log " + item.tag + ": " + item.msg);
			}
		}
		logsSeen = logs.size();
	}
}
