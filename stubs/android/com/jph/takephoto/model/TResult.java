/*
 * Stand-in for com.jph.takephoto.model.TResult of the TakePhoto library (camera/gallery helper, not
 * served). Own code written from its callers: the outcome of a capture or pick.
 */
package com.jph.takephoto.model;

public class TResult {

    private final TImage image;

    private TResult(TImage image) {
        this.image = image;
    }

    public static TResult of(TImage image) {
        return new TResult(image);
    }

    public TImage getImage() {
        return image;
    }
}
