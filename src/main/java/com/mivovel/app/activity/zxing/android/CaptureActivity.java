/*
 * Reads a QR code from a single picture instead of a live camera preview. A button opens either
 * the camera or an image picker; onActivityResult gets a Bitmap from the returned Uri or from the
 * "data" extra, decode runs ZXing over its pixels, and handleContent routes the text. Text that is
 * JSON with both "url" and "reuqestType" opens WangPangLoginActivity with those two values and
 * closes this screen; any other text is shown in capture_result. A failure at any step ends in a
 * toast and leaves the screen as it was.
 */
package com.mivovel.app.activity.zxing.android;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.mivovel.app.R;
import com.mivovel.app.activity.WangPangLoginActivity;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.utils.ToastUtils;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫:拍照或从相册选一张图片,识别其中的二维码。
 * 内容为 {"url":..,"reuqestType":..} 的是网盘登录码,进入 WangPangLoginActivity 确认;
 * 其他内容显示在页面上。
 */
public class CaptureActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_PAIZHAO = 1;//拍照
    private static final int REQUEST_XIANGCE = 2;//相册
    /** 图片较长边超过这个像素数时缩小后再识别 */
    private static final int MAX_SIDE = 2048;
    private TextView capture_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        setNavHeader("扫一扫");
        capture_result = (TextView) findViewById(R.id.capture_result);
        findViewById(R.id.capture_paizhao).setOnClickListener(this);
        findViewById(R.id.capture_xiangce).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.capture_paizhao:
                start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PAIZHAO, "没有可用的相机");
                break;
            case R.id.capture_xiangce:
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream,
                // which loadBitmap needs because it reads the Uri through the ContentResolver.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                start(intent, REQUEST_XIANGCE, "没有可用的相册");
                break;
        }
    }

    /**
     * Shows the noApp toast when no installed app handles the intent, instead of letting
     * ActivityNotFoundException escape from the click.
     */
    private void start(Intent intent, int requestCode, String noApp) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            ToastUtils.getInstance(this).show(noApp);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unknown request codes, a cancelled camera or picker, and a missing result Intent all
        // return silently with no toast.
        if ((requestCode != REQUEST_PAIZHAO && requestCode != REQUEST_XIANGCE)
                || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // 相册返回图片的Uri;相机(未指定保存位置时)在 "data" 里返回图片
        Bitmap bitmap = null;
        // A Uri is preferred when both are present; the extra is used only if it really holds a
        // Bitmap, so any other extra value leads to the read-failure toast.
        if (data.getData() != null) {
            bitmap = loadBitmap(data.getData());
        } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            bitmap = (Bitmap) data.getExtras().get("data");
        }
        if (bitmap == null) {
            ToastUtils.getInstance(this).show("图片读取失败");
            return;
        }
        String content = decode(bitmap);
        if (content == null) {
            ToastUtils.getInstance(this).show("未识别到二维码");
            return;
        }
        handleContent(content);
    }

    /**
     * Decodes in two passes: the first reads only the image size, the second decodes with a
     * power-of-two inSampleSize that brings the longer side to MAX_SIDE or below. Any exception,
     * including a Uri that cannot be opened, yields null, which the caller reports as a read
     * failure.
     */
    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            // With inJustDecodeBounds set, decodeStream fills only outWidth and outHeight and
            // returns no bitmap; this first stream is used up by that read.
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            // Integer division, doubling each time: a 5000x3000 image gives 5000/1 and
            // 5000/2=2500, both above 2048, then 5000/4=1250, so sample is 4 and the bitmap
            // decodes at about 1250x750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // New Options so inJustDecodeBounds is off for the real decode; the Uri is opened
            // again because the first stream has already been read.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 识别图片中的二维码,没有则为 null
     */
    private String decode(Bitmap bitmap) {
        // Copies every ARGB pixel into one int array for RGBLuminanceSource, so memory grows with
        // width*height: a 2048x1536 bitmap needs 3,145,728 ints. Any reader exception, including
        // when no code is found, is turned into null.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Only QR_CODE is tried, so other barcode types give null; TRY_HARDER makes ZXing search
        // the image more thoroughly at the cost of time, and CHARACTER_SET tells it to read the
        // payload as UTF-8.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    private void handleContent(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Both keys are required; JSON that lacks either one falls through to plain display
            // just like non-JSON text.
            if (jsonObject.has("url") && jsonObject.has("reuqestType")) {
                Intent intent = new Intent(this, WangPangLoginActivity.class);
                intent.putExtra("url", jsonObject.getString("url"));
                intent.putExtra("reuqestType", jsonObject.getString("reuqestType"));
                startActivity(intent);
                // finish removes the scanner, so leaving the login screen does not come back to
                // it.
                finish();
                return;
            }
        } catch (Exception e) {
            // 不是 JSON:按普通内容显示
        }
        capture_result.setText(content);
    }
}
