/*
 * Adds a single restartable time-out to a ProgressBar. SetTimeOutTime cancels any pending run and
 * posts a new one. When it fires, the current listener, if any, is handed this bar.
 */
package com.mivovel.app.ui.progress;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * ProgressBar with a time-out: SetTimeOutTime starts a timer, and when it runs out the registered
 * OnTimeOutListener is told. stopTimer_Handler cancels the timer.
 */
public class MyProgressBar extends ProgressBar {

	/**
	 * Posts to the looper of the thread that built the view, where the time-out also runs.
	 */
	private final Handler timer_Handler = new Handler();
	private OnTimeOutListener onTimeOutListener;

	private final Runnable timeOutRunnable = new Runnable() {
		@Override
		public void run() {
			// With no listener registered, the time-out passes silently.
			if (onTimeOutListener != null) {
				onTimeOutListener.progressTimeOut(MyProgressBar.this);
			}
		}
	};

	public MyProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置超时时间(毫秒)并开始计时
	 */
	public void SetTimeOutTime(int timeOutMillis) {
		// Removing first keeps at most one time-out pending, so a second call restarts the count
		// rather than adding another.
		timer_Handler.removeCallbacks(timeOutRunnable);
		timer_Handler.postDelayed(timeOutRunnable, timeOutMillis);
	}

	public void setOnTimeOutListener(OnTimeOutListener listener) {
		onTimeOutListener = listener;
	}

	/**
	 * The timer keeps running; it just tells no one when it ends.
	 */
	public void unregisterOnTimeOutListener() {
		onTimeOutListener = null;
	}

	/**
	 * 停止计时
	 */
	public void stopTimer_Handler() {
		timer_Handler.removeCallbacks(timeOutRunnable);
	}

	public interface OnTimeOutListener {
		void progressTimeOut(ProgressBar progressBar);
	}
}
