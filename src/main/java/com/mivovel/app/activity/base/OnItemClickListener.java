/*
 * Callback pair for a click and a long click, each given the view.
 */
package com.mivovel.app.activity.base;

import android.view.View;

public interface OnItemClickListener {
	void onItemClick(View v);

	void onItemLongClick(View v);
}
