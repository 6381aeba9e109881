/*
 * The outer class has no state or behaviour; OnSelectChangeListener pairs a FontStyle callback
 * with one taking a selection's start and end.
 */
package com.mivovel.app.view.pictureedittext.view;

import com.mivovel.app.view.pictureedittext.bean.FontStyle;

/**
 * Holds the editor's selection listener; the app implements the listener but uses no editor of this type.
 */
public class RichEditText {

    public interface OnSelectChangeListener {
        void onFontStyleChang(FontStyle fontStyle);

        void onSelect(int start, int end);
    }
}
