/*
 * Converts a styled text to HTML with the platform's Html class, calling whichever form exists on
 * the running Android version.
 */
package com.mivovel.app.view.html;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Turns the editor's text into HTML: the text with its styles, and each ImageSpan as
 * &lt;img src="..."&gt; with the span's source (the publishing screen gives each of
 * PictureAndTextEditorView's pictures its uploaded URL as its source).
 */
public class CustomHtml {

    public static String toHtml(Spanned text, int option) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later, the option flags control how paragraphs are written.
            return Html.toHtml(text, option);
        }
        // Before API 24 there is only the form that equals option 0.
        return Html.toHtml(text);
    }
}
