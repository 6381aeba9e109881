/*
 * Stand-in for com.jph.takephoto.model.TImage of the TakePhoto library (camera/gallery helper, not
 * served). Own code written from its callers: the local file path of the taken or picked image.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String originalPath;

    private TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public static TImage of(String originalPath) {
        return new TImage(originalPath);
    }

    public String getOriginalPath() {
        return originalPath;
    }

    /** This stand-in does not compress, so there is no compressed file. */
    public String getCompressPath() {
        return null;
    }
}
