/*
 * Base FragmentActivity that sets a white status bar on create and fills a shared header of back
 * view, title and right-hand text. The one-argument setNavHeader hides the right view and makes
 * the back view finish the activity. The three-argument form sends both side clicks to the empty
 * onLeftItemClick and onRightItemClick hooks, which subclasses override. Both forms find their
 * views by ID, so setContentView with a layout holding those IDs must come first.
 */
package com.mivovel.app.activity.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class BaseActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
	}

	/**
	 * 设置导航，默认导航样式--左侧返回按钮，隐藏右侧按钮
	 */
	protected void setNavHeader(String title) {
		final View rightView = findViewById(R.id.view_header_rightTx);
		// INVISIBLE rather than GONE keeps the right view's space in the layout while hiding it.
		rightView.setVisibility(View.INVISIBLE);
		TextView view_header_back_Img = (TextView) findViewById(R.id.view_header_back_Img);
		view_header_back_Img.setText("返回");
		Drawable left = getResources().getDrawable(R.drawable.fanhui);
		// Draws the back arrow at its intrinsic size to the left of the text; the padding of 10 is
		// in pixels.
		view_header_back_Img.setCompoundDrawablesWithIntrinsicBounds(left, null,
				null,null);
		view_header_back_Img.setCompoundDrawablePadding(10);
		view_header_back_Img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView title_tv = (TextView) findViewById(R.id.view_header_title_Tx);
		title_tv.setText(title);
	}

	/**
	 * 设置导航，自定义标题的文字和按钮的文字
	 */
	protected void setNavHeader(String title, String left, String right) {
		// Only texts and click listeners are set here, so icons and visibility stay as the layout
		// or an earlier call left them.
		TextView view_header_left_Tx = (TextView) findViewById(R.id.view_header_rightTx);
		TextView view_header_back_Img = (TextView) findViewById(R.id.view_header_back_Img);
		view_header_back_Img.setText(left);
		view_header_back_Img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLeftItemClick();
			}
		});
		view_header_left_Tx.setText(right);
		view_header_left_Tx.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onRightItemClick();
			}
		});
		TextView title_tv = (TextView) findViewById(R.id.view_header_title_Tx);
		title_tv.setText(title);
	}

	// override this to listen the left item click when call setNavHeader()
	// method
	protected void onLeftItemClick() {
	}

	// override this to listen the right item click when call setNavHeader()
	// method
	protected void onRightItemClick() {
	}
}
