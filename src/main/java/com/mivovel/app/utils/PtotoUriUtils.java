package com.mivovel.app.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.mivovel.app.AppConstants;
import com.mivovel.app.BaseApplication;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Picked photos: the crop target Uri, and the upload that stores a photo on the server under
 * "activity_pic/" + its file name (the key the screens then send).
 */
public class PtotoUriUtils {

	/** A new file in the app's cache folder for the cropped photo. */
	public static Uri getImageCropUri() {
		Context context = BaseApplication.getInstance();
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
		return Uri.fromFile(file);
	}

	/**
	 * Uploads the file in the background: a multipart POST to the upload endpoint, part "file"
	 * named getFileName(path), with the saved login. A failed upload is told to the user.
	 */
	public static void beginupload(Context context, final String path) {
		final Context app = context.getApplicationContext();
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String body = upload(app, path);
					L.d("upload " + path + ": " + body);
				} catch (Exception e) {
					L.e(e);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							ToastUtils.getInstance(app).show("图片上传失败");
						}
					});
				}
			}
		}).start();
	}

	private static String upload(Context context, String path) throws Exception {
		HttpEntity entity = MultipartEntityBuilder.create()
				.setMode(HttpMultipartMode.BROWSER_COMPATIBLE)
				.setCharset(Charset.forName("UTF-8"))
				.addBinaryBody("file", new File(path), ContentType.DEFAULT_BINARY, getFileName(path))
				.build();
		HttpURLConnection conn = (HttpURLConnection) new URL(AppConstants.uploadImageUrl()).openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
			SpUtils sp = SpUtils.getInstance(context);
			String token = sp.getAccessToken();
			if (!token.isEmpty()) {
				String type = sp.getTokenTtpe();
				conn.setRequestProperty("Authorization", type.isEmpty() ? token : type + " " + token);
			}
			OutputStream out = conn.getOutputStream();
			entity.writeTo(out);
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			CommonUtils.copyStream(in, bytes);
			in.close();
			String body = bytes.toString("UTF-8");
			// the reply is {"errno":0,"url":...}; another errno is a refusal
			if (code >= 400 || new JSONObject(body).optInt("errno") != 0) {
				throw new IOException("HTTP " + code + " " + body);
			}
			return "HTTP " + code + " " + body;
		} finally {
			conn.disconnect();
		}
	}

	/** The last path segment: "/a/b/pic.jpg" gives "pic.jpg". */
	public static String getFileName(String path) {
		if (path == null) {
			return "";
		}
		return path.substring(path.lastIndexOf('/') + 1);
	}

	/** The part after the last "/": "http://host/activity_pic/pic.jpg" gives "pic.jpg". */
	public static String getLastString(String url) {
		if (url == null) {
			return "";
		}
		return url.substring(url.lastIndexOf("/") + 1);
	}
}
