/*
 * Adds nothing to the library bar but its XML-inflation constructor, under this package's name.
 */
package com.mivovel.app.ui.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download progress bar with its percentage; the drawing is daimajia's NumberProgressBar.
 */
public class NumberProgressBar extends com.daimajia.numberprogressbar.NumberProgressBar {

	/**
	 * The parent has the same simple name, which is why the extends clause is fully qualified.
	 */
	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
