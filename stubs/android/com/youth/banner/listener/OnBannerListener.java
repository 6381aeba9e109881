/*
 * Stand-in for com.youth.banner.listener.OnBannerListener of the Banner library (com.youth.banner,
 * 1.4 API). Own code written from its callers.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /** Called with the index, in the list given to setImages, of the image that was tapped. */
    void OnBannerClick(int position);
}
