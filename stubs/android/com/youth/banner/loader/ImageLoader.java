/*
 * Stand-in for com.youth.banner.loader.ImageLoader of the Banner library (com.youth.banner, 1.4 API),
 * which no registry serves in this API. Own code written from its callers: the app's image loader
 * extends it and fills each page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** Shows the image named by path (whatever the list given to Banner.setImages holds) in imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
