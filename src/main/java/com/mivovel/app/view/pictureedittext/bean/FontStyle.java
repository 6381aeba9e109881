package com.mivovel.app.view.pictureedittext.bean;

/**
 * The font style passed to RichEditText.OnSelectChangeListener.onFontStyleChang; the app reads none of it.
 */
public class FontStyle {
}
