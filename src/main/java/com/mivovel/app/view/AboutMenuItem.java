/*
 * Builds a menu row entirely in code: a horizontal layout holding an icon that starts hidden and a
 * text that takes the remaining width. Callers set the text and, if wanted, the icon, then add the
 * row to a vertical container. All sizes go through dp, so the row scales with screen density.
 */
package com.mivovel.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a menu list: an optional icon on the left and a text. Rows are stacked in a vertical
 * LinearLayout, separated by generateLine, and a group starts with a row wrapped by attMarginTop.
 */
public class AboutMenuItem extends LinearLayout {

    private final ImageView leftImage;
    private final TextView content;

    public AboutMenuItem(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.WHITE);
        // A 48dp minimum keeps the row easy to tap even when the text is short; the text is
        // centred vertically within it.
        setMinimumHeight(dp(context, 48));
        setPadding(dp(context, 15), 0, dp(context, 15), 0);

        leftImage = new ImageView(context);
        // GONE takes no space, so rows without an icon start their text at the padding;
        // setLeftImage makes the icon visible.
        leftImage.setVisibility(GONE);
        LayoutParams imageParams = new LayoutParams(dp(context, 22), dp(context, 22));
        imageParams.rightMargin = dp(context, 10);
        addView(leftImage, imageParams);

        content = new TextView(context);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        content.setTextColor(Color.parseColor("#333333"));
        // Width 0 with weight 1 lets the text fill whatever space the icon and the padding leave.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setContent(int stringRes) {
        content.setText(stringRes);
    }

    public void setLeftImage(int drawableRes) {
        leftImage.setImageResource(drawableRes);
        leftImage.setVisibility(VISIBLE);
    }

    /**
     * A full-width 1px divider line for a vertical LinearLayout.
     */
    public static View generateLine(Context context) {
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The height is 1 raw pixel, not 1dp, so the line stays equally thin on every screen
        // density.
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        return line;
    }

    /**
     * Gives the row a top margin in a vertical LinearLayout, so it starts a new group, and returns it.
     */
    public static View attMarginTop(Context context, AboutMenuItem item) {
        // These params replace any the row had and make it full width; they are LinearLayout
        // params, so the parent must be a LinearLayout.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(context, 10);
        item.setLayoutParams(params);
        return item;
    }

    private static int dp(Context context, int dp) {
        // Multiplies by the screen density and truncates: 15dp at density 2 gives 30 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
