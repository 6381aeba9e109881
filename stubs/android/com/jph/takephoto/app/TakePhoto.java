/*
 * Stand-in for com.jph.takephoto.app.TakePhoto of the TakePhoto library (camera/gallery helper, not
 * served; the camera and gallery are a device). Own code written from its callers: it starts the
 * ordinary Android camera and gallery intents, turns the returned image into a local file path and
 * hands it to the TakePhotoActivity's takeSuccess; a cancelled pick goes to takeCancel. Crop and
 * compress settings are accepted and not applied.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TakePhoto {

    /** Request codes of the camera and gallery intents (kept clear of the screens' own codes). */
    static final int REQUEST_CAPTURE = 0x7f31;
    static final int REQUEST_GALLERY = 0x7f32;
    private static final String STATE_CAPTURE_URI = "takephoto_capture_uri";

    private final TakePhotoActivity activity;
    private Uri captureUri;
    private CompressConfig compressConfig;
    private boolean showCompressDialog;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    /** Takes a picture with the camera app, which writes it to outPutUri. */
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        // options is ignored here, so the picture is not cropped, unlike TakePhoto, which crops
        // the captured image with these options.
        captureUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE, "没有可用的相机");
    }

    /** Picks an image from the gallery; the crop target is accepted and not used. */
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        onPickFromGallery();
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_GALLERY, "没有可用的相册");
    }

    /** Accepted and kept; this stand-in returns the image uncompressed. */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
        this.showCompressDialog = showCompressDialog;
    }

    private void start(Intent intent, int requestCode, String noAppMessage) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            activity.takeFail(null, noAppMessage);
        } catch (RuntimeException e) {
            // The platform could not hand the intent over (e.g. no media scanner to turn a file
            // Uri into a content Uri): the picture cannot be taken.
            activity.takeFail(null, noAppMessage + ": " + e);
        }
    }

    void onSaveInstanceState(Bundle outState) {
        if (captureUri != null) {
            outState.putParcelable(STATE_CAPTURE_URI, captureUri);
        }
    }

    void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            captureUri = savedInstanceState.getParcelable(STATE_CAPTURE_URI);
        }
    }

    /** Handles the answer of the camera or gallery; other request codes are left to the screen. */
    void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAPTURE && requestCode != REQUEST_GALLERY) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            activity.takeCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeFail(null, "resultCode " + resultCode);
            return;
        }
        Uri uri = requestCode == REQUEST_CAPTURE ? captureUri : (data == null ? null : data.getData());
        if (uri == null) {
            activity.takeFail(null, "没有得到图片");
            return;
        }
        try {
            TResult result = TResult.of(TImage.of(toLocalPath(uri)));
            activity.takeSuccess(result);
        } catch (IOException e) {
            activity.takeFail(null, e.getMessage());
        }
    }

    /** The image's MIME type, or null when its provider does not tell. */
    private String typeOf(Uri uri) {
        try {
            return activity.getContentResolver().getType(uri);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A file Uri gives its path; any other Uri is copied into a file in the cache folder. */
    private String toLocalPath(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(typeOf(uri));
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try {
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return file.getAbsolutePath();
    }
}
