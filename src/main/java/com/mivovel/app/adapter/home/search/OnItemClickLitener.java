/*
 * Callback for row taps and long presses; each method receives the row view and its position.
 */
package com.mivovel.app.adapter.home.search;

import android.view.View;

/**
 * 自定义监听器
 *
 */
public interface OnItemClickLitener {
	public void onItemClick(View view, int position);

	public void onItemLongClick(View view, int position);
}
