/*
 * Builds a modal confirmation dialog from a fixed layout, in which the title, message and tip
 * start hidden and appear only when callers set them. Callers configure it through the setters
 * before show(). The two buttons are plain text views, so nothing closes the dialog unless a
 * supplied click listener calls dismiss().
 */
package com.mivovel.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovel.app.R;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {
	private TextView titleText, msgText, tipText, negativeBtn, positiveBtn;
	private ImageView titleIcon;
	private ViewGroup vgTitle;

	public ConfirmDialog(Context context) {
		super(context);
		init();
	}

	public ConfirmDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	/**
	 * Both constructors run this, so every instance starts with the title group, message and tip
	 * hidden, and it cannot be closed by the back key or by an outside touch.
	 */
	private void init() {
		setContentView(R.layout.sbaccount_layout_confirm_dialog);
		vgTitle = (ViewGroup) findViewById(R.id.confirm_dialog_title);
		titleText = (TextView) findViewById(R.id.confirm_dialog_title_text);
		titleIcon = (ImageView) findViewById(R.id.confirm_dialog_title_icon);
		msgText = (TextView) findViewById(R.id.confirm_dialog_content);
		tipText = (TextView) findViewById(R.id.confirm_dialog_tip);

		negativeBtn = (TextView) findViewById(R.id.confirm_dialog_negative_button);
		positiveBtn = (TextView) findViewById(R.id.confirm_dialog_positive_button);
		vgTitle.setVisibility(View.GONE);
		msgText.setVisibility(View.GONE);
		tipText.setVisibility(View.GONE);

		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	/**
	 * 设置内容
	 * 
	 * @param text
	 */
	public void setMsgText(CharSequence text) {
		// Null or empty text is ignored rather than hiding the view, so a message set earlier
		// stays shown.
		if (!TextUtils.isEmpty(text)) {
			msgText.setVisibility(View.VISIBLE);
			msgText.setText(text);
		}
	}

	/**
	 * 设置取消按钮
	 * 
	 * @param text
	 * @param listener
	 */
	public void setNegativeBtn(String text, View.OnClickListener listener) {
		negativeBtn.setText(text);
		negativeBtn.setOnClickListener(listener);
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param text
	 * @param listener
	 */
	public void setPositiveBtn(String text, View.OnClickListener listener) {
		setPositiveBtn(text, listener, false);
	}

	/**
	 * 设置确定按钮
	 * 
	 * @param text
	 * @param listener
	 * @param isNeedBolder
	 */
	public void setPositiveBtn(String text, View.OnClickListener listener,
			boolean isNeedBolder) {
		positiveBtn.setText(text);
		positiveBtn.setOnClickListener(listener);
		// Passing false leaves the typeface as it was, so bold set by an earlier call is not
		// undone.
		if (isNeedBolder) {
			positiveBtn.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
		}
	}

	/**
	 * 设置提示文字
	 * 
	 * @param text
	 */
	public void setTipText(CharSequence text) {
		if (!TextUtils.isEmpty(text)) {
			tipText.setVisibility(View.VISIBLE);
			tipText.setText(text);
		}
	}

	/**
	 * 设置TitleIcon
	 * 
	 * @param resId
	 */
	public void setTitleIcon(int resId) {
		// The icon and the title text are exclusive, and only setTitleText makes vgTitle visible;
		// it also hides the icon again.
		titleIcon.setImageResource(resId);
		titleIcon.setVisibility(View.VISIBLE);
		titleText.setVisibility(View.GONE);
	}

	/**
	 * 设置TitletText
	 * 
	 * @param text
	 */
	public void setTitleText(CharSequence text) {
		titleText.setText(text); // 设置title
		vgTitle.setVisibility(View.VISIBLE);
		titleIcon.setVisibility(View.GONE);
	}

	/**
	 * 是否需要取消
	 */
	public void isNeedCancle() {
		// This hides the negative button for good, since no setter shows it again; a later
		// setNegativeBtn only changes its text and listener.
		if (negativeBtn!=null) {
			negativeBtn.setVisibility(View.GONE);
			return;
		}
	}
}
