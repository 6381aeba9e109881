/*
 * Wraps one Dialog per picker: a subclass builds its view and then calls setContentView, and show
 * and dismiss act on that dialog.
 */
package com.mivovel.app.view.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Shows a picker's layout as a dialog along the bottom of the screen.
 */
public abstract class BasePickerView {

    private final Dialog dialog;

    protected BasePickerView(Context context) {
        dialog = new Dialog(context);
        // A window feature must be requested before any content is set, so this is done here,
        // ahead of the subclass's setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setContentView(View view) {
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Size and position are set after the content, anchoring the window to the bottom at full
        // width.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
