/*
 * Static helpers that set an EditText's focus flags and that show or hide the soft keyboard for an
 * Activity's window, either at once or after a short delay, through the system InputMethodManager
 * and the window's decor view.
 */
package com.mellavan.mssclient.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 软键盘
 */
public class UtilSoftKeyBoard {

	// EditText设为获取焦点，但软键盘不弹出
	public static void setKeyboardFocusByEditText(EditText edit) {
		edit.setFocusable(true);
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();

	}

	// EditText设为失去焦点，但软键盘不弹出
	public static void setKeyboardNoFocusByEditText(EditText edit) {
		// Clearing both flags stops touches from giving the view focus again;
		// setKeyboardFocusByEditText sets them back.
		edit.setFocusable(false);
		edit.setFocusableInTouchMode(false);
	}

	// 弹出软键盘
	public static void ShowSoftKeyBoard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(act.getWindow().getDecorView(), 0);
	}

	// 隐藏软键盘
	public static void hideSoftKeyBoard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding needs a window token, which is taken from the decor view of the activity's
		// window.
		imm.hideSoftInputFromWindow(act.getWindow().getDecorView()
				.getWindowToken(), 0);

	}

	public static void setSoftKeyBoardTimer(final Activity a) {
		// 延时100毫秒弹出软键盘
		Timer timer = new Timer();
		// The task runs about 100 ms later on the Timer's own background thread, not on the UI
		// thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				ShowSoftKeyBoard(a);
			}
		}, 100);
	}

}
