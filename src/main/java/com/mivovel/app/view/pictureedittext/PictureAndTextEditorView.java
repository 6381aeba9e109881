/*
 * Turns an image file into one inline picture in the editable text, keeping no state between
 * calls. It reads the file's bounds, picks a sample size from them and decodes at that size. If
 * the result is still wider than the content area it is scaled down once more, and then a
 * one-character span is inserted at the cursor.
 */
package com.mivovel.app.view.pictureedittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText holding text and pictures. insertBitmap puts the picture at the cursor as an
 * ImageSpan, scaled down to the editor's width. The span has no source: the publishing screen
 * gives it the uploaded picture's URL, which the HTML then takes as the picture's src.
 */
public class PictureAndTextEditorView extends EditText {

    public PictureAndTextEditorView(Context context) {
        super(context);
    }

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts the picture at the cursor; a file that cannot be read as a picture inserts nothing. */
    public void insertBitmap(String path) {
        // A view not yet laid out has width 0, which makes this negative, so the screen width is
        // used instead.
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (maxWidth <= 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Decodes at a power-of-two fraction of the size no smaller than the editor's width.
        int sampleSize = 1;
        // Example: outWidth 3000 and maxWidth 1000 give 2 (1500 >= 1000), then stop (750 < 1000).
        // The picture decodes about 1500 wide and is scaled below.
        while (options.outWidth / (sampleSize * 2) >= maxWidth) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return;
        }
        if (bitmap.getWidth() > maxWidth) {
            // Keeps the aspect ratio, so 1500x1000 becomes 1000x666. The floor of 1 keeps a very
            // thin strip from getting height 0.
            int height = Math.max(1, bitmap.getHeight() * maxWidth / bitmap.getWidth());
            bitmap = Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
        }
        SpannableString picture = new SpannableString("\uFFFC");
        picture.setSpan(new ImageSpan(getContext(), bitmap), 0, picture.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart is -1 when there is no selection, and -1 is no valid index; 0 puts the
        // picture first instead.
        int cursor = Math.max(getSelectionStart(), 0);
        getEditableText().insert(cursor, picture);
    }
}
