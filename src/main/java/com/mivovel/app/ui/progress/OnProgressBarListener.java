/*
 * Callback that reports progress as a current value against a maximum.
 */
package com.mivovel.app.ui.progress;

/**
 * 进度显示回调接口
 */
public interface OnProgressBarListener {
	public void onProgressChange(int current, int max);
}
