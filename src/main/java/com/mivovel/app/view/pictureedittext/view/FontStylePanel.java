/*
 * The outer class has no members besides OnFontPanelListener. Its seven callbacks each take one
 * flag, size or colour value, except insertImg, which takes none.
 */
package com.mivovel.app.view.pictureedittext.view;

/**
 * Holds the font panel's listener; the app implements the listener but shows no panel of this type.
 */
public class FontStylePanel {

    public interface OnFontPanelListener {
        void setBold(boolean isBold);

        void setItalic(boolean isItalic);

        void setUnderline(boolean isUnderline);

        void setStreak(boolean isStreak);

        void insertImg();

        void setFontSize(int size);

        void setFontColor(int color);
    }
}
