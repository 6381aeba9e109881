/*
 * Makes the library's round image view available in the app's own view package, passing the XML
 * attributes straight through so layouts can inflate it.
 */
package com.mivovel.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Round image view used in the layouts; the drawing is de.hdodenhof's CircleImageView.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
