/*
 * Lets the user compose an activity's content from text, emoji and photos in a picture-and-text
 * editor, and returns it to the caller as HTML. Photos come from the camera, cropped 1:1, or from
 * the gallery through TakePhoto, with compression set up in initData before any pick. Each
 * finished photo arrives in takeSuccess, where its upload starts, it is inserted into the editor,
 * and its new ImageSpan gets a source URL built from the base URL and the file name. Publishing
 * converts the editor's spanned text to HTML and hands it back under the "content" extra with
 * RESULT_OK. The emoji panel is a two-page ViewPager built when its button is tapped, and it is
 * hidden again when the editor or a photo button is tapped.
 */
package com.mivovel.app.activity.home.huodongplease;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.mivovel.app.AppConstants;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.replease.EmojiAdapter;
import com.mivovel.app.adapter.home.replease.EmojiAdapter2;
import com.mivovel.app.utils.EmojiUtil;
import com.mivovel.app.utils.PtotoUriUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.html.CustomHtml;
import com.mivovel.app.view.list.ExpandGridView;
import com.mivovel.app.view.pictureedittext.PictureAndTextEditorView;
import com.mivovel.app.view.pictureedittext.bean.FontStyle;
import com.mivovel.app.view.pictureedittext.view.FontStylePanel;
import com.mivovel.app.view.pictureedittext.view.RichEditText;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Extending TakePhotoActivity is what routes the library's takeSuccess, takeFail and takeCancel
 * callbacks to this class; the rich-text and font-panel listener methods are implemented with
 * empty bodies.
 */
public class GeRenHuodongNeirongActivity extends TakePhotoActivity implements View.OnClickListener, RichEditText.OnSelectChangeListener, FontStylePanel.OnFontPanelListener {

    private PictureAndTextEditorView edit_text;//内容
    private ViewPager emoji_viewpager;//表情选择布局


    /**
     * Output URI for a camera capture, replaced with a fresh crop URI on each camera or gallery
     * tap.
     */
    private Uri imageUri;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    //初始化控件
    private TextView back;
    private TextView title;
    private TextView fabu;

    //表情布局
    private List<View> views = new ArrayList<>();
    private Boolean isEmoticonReady;
    private ImageView biaoqing;
    /**
     * Local path of the latest photo taken, either the compressed copy or the original.
     */
    private String iconPath;
    /**
     * File name derived from iconPath; it is the only part of the photo that goes into the span's
     * URL.
     */
    private String iconName;
    private static final String TAG = "GeRenHuodongNeirongActi";
    private ImageView paizhao;
    private ImageView xiangce;
    /**
     * HTML of the editor text, produced on publish.
     */
    private String content;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gerenhuodongneirong);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();
        initData();
    }

    private void initView() {
        back = (TextView) findViewById(R.id.view_header_back_Img);
        back.setText("返回");
        Drawable drawable = getResources().getDrawable(R.drawable.fanhui);
        back.setCompoundDrawablePadding(10);
        back.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        fabu = (TextView) findViewById(R.id.view_header_rightTx);
        title = (TextView) findViewById(R.id.view_header_title_Tx);
        edit_text = (PictureAndTextEditorView) findViewById(R.id.edit_text);
        biaoqing = (ImageView) findViewById(R.id.biaoqing);
        paizhao = (ImageView) findViewById(R.id.paizhao);
        xiangce = (ImageView) findViewById(R.id.xiangce);
        emoji_viewpager = (ViewPager) findViewById(R.id.emoji_viewpager);

        back.setOnClickListener(this);
        fabu.setOnClickListener(this);
        fabu.setVisibility(View.VISIBLE);
        biaoqing.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        title.setText("活动内容");
        fabu.setText("发表");
        // Tapping the editor closes the emoji panel when it is showing.
        edit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emoji_viewpager.getVisibility() == View.VISIBLE) {
                    emoji_viewpager.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        takePhoto = getTakePhoto();
        // The 1:1 crop is passed only to the camera path, so gallery picks are not cropped.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();//图片裁剪

        //图片压缩 小于50kb 像素小于800px
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(1024 * 50)
                .setMaxPixel(800)
                .create();
        // Compression applies to every pick from here on; the true argument makes TakePhoto show
        // its progress dialog while compressing. The size limit works out to 1024 * 50 = 51200
        // bytes.
        takePhoto.onEnableCompress(compressConfig, true);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.biaoqing:
                // The pages are built before the pager is shown, so the panel already has an
                // adapter when it appears; the keyboard is closed so the two do not overlap.
                prepareEmoticon();
                emoji_viewpager.setVisibility(View.VISIBLE);
                hideKeyboard();
                break;

            case R.id.paizhao:
                if (emoji_viewpager.getVisibility() == View.VISIBLE) {
                    emoji_viewpager.setVisibility(View.GONE);
                }
                // The camera path reads imageUri and crop options; the crop URI is fetched again
                // on each tap.
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                break;
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.view_header_rightTx://发表

                Log.e(TAG, "onClick: sss" + edit_text.getEditableText());
                // The result goes into the content field before it is returned.
                content = CustomHtml.toHtml(edit_text.getEditableText(), 0);
                // Each picture's src is the uploaded URL its span was given in takeSuccess.
                String content2 = content;
                Log.e(TAG, "onClick: sss" + content);
                Log.e(TAG, "onClick: sss2" + content2);
                Intent intent = new Intent();
                intent.putExtra("content", content2);
                // The caller reads the HTML from the "content" extra.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.xiangce:
                if (emoji_viewpager.getVisibility() == View.VISIBLE) {
                    emoji_viewpager.setVisibility(View.GONE);
                }
                imageUri = PtotoUriUtils.getImageCropUri();
                // Gallery picks go through the same compression and the same takeSuccess path as
                // camera shots.
                takePhoto.onPickFromGallery();

                break;

        }
    }

    /**
     * Builds both emoji grid pages, adds them to the views list and sets a new pager adapter over
     * that list each time the emoji button is tapped.
     */
    private void prepareEmoticon() {
        if (emoji_viewpager == null) return;
        View gridChildView1 = getGridChildView();
        View gridChildView2 = getGridChildView2();
        views.add(gridChildView1);
        views.add(gridChildView2);
        emoji_viewpager.setAdapter(new EmojiAdapter2(views));
        isEmoticonReady = true;
    }

    //显示表情1
    private View getGridChildView() {
        View view = View.inflate(this, R.layout.pop_exbandlistview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        gv.setSelector(R.color.transparent);
        // Page one's adapter "1" goes with EMOJI_MODIFIER_BASE, so the grid position doubles as
        // the index into that array and the adapter's item order must match it.
        final EmojiAdapter expressionAdapter = new EmojiAdapter("1");
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // unicode码写入
                int unicode = EmojiUtil.EMOJI_MODIFIER_BASE[position];
                // The code point is turned into its string by the adapter and appended to the
                // editor.
                String backString = expressionAdapter.getEmojiStringByUnicode(unicode);
                edit_text.append(backString);

            }
        });
        return view;
    }

    //显示表情2
    private View getGridChildView2() {
        View view = View.inflate(this, R.layout.pop_exbandlistview, null);
        ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
        gv.setSelector(R.color.transparent);
        // Page two pairs adapter "2" with EMOJI_MODIFIER_BASE2, indexed by grid position in the
        // same way as page one.
        final EmojiAdapter expressionAdapter = new EmojiAdapter("2");
        gv.setAdapter(expressionAdapter);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // unicode码写入
                int unicode = EmojiUtil.EMOJI_MODIFIER_BASE2[position];
                String backString = expressionAdapter.getEmojiStringByUnicode(unicode);
                edit_text.append(backString);

            }
        });
        return view;
    }

    /**
     * 隐藏键盘的方法
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() with no argument reports whether any view is currently active in the input
        // method.
        boolean isOpen = imm.isActive();//isOpen若返回true,则表示输入法打开
        View v = getCurrentFocus();
        if (isOpen) {
            // Hiding needs the focused view's window token, so nothing happens when no view has
            // focus.
            if (v != null && v.getWindowToken() != null) {
                //隐藏软键盘
                imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }


    @Override
    public void takeSuccess(TResult result) {
        // The superclass handles the result first, and only then is the image read.
        super.takeSuccess(result);
        // The compressed path is taken, falling back to the original when there is none. An empty
        // path skips the upload but is still inserted into the editor, and its name is still stored.
        String compressPath = result.getImage().getCompressPath();
        iconPath = compressPath != null ? compressPath : result.getImage().getOriginalPath();
        Log.e(TAG, "takeSuccess: iconPath" + iconPath);
        if (!iconPath.isEmpty()) {
            // The upload is only started here; the span below gets its URL from the file name
            // alone, without waiting for the upload to finish.
            PtotoUriUtils.beginupload(GeRenHuodongNeirongActivity.this, iconPath);  //上传图片
        }
        iconName = PtotoUriUtils.getFileName(iconPath);
        Log.e(TAG, "takeSuccess: iconPath" + iconName);
        // The loop below relies on the newly inserted picture being the only span in the text with
        // no source.
        edit_text.insertBitmap(iconPath);
        // The picture just inserted (the one without a source) takes its own uploaded URL as its src.
        Editable text = edit_text.getEditableText();
        // An ImageSpan's source is fixed when it is built, so a replacement span is made. Pictures
        // from earlier picks already carry a source and are skipped; any span still without one
        // gets this iconName, e.g. "p1.jpg" gives baseUrl() + "activity_pic/p1.jpg".
        for (ImageSpan picture : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (picture.getSource() == null) {
                // The replacement reuses the drawable and covers the same start and end, and it is
                // added before the old span is removed so the range never loses its picture.
                text.setSpan(new ImageSpan(picture.getDrawable(), AppConstants.baseUrl() + "activity_pic/" + iconName), text.getSpanStart(picture), text.getSpanEnd(picture), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.removeSpan(picture);
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // Failures are only shown as a short toast that carries the library's message.
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    private void initPermission() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(android.Manifest.permission.CAMERA,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system's grant results to AndPermission, which reports them through the
        // listener below.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // The settings dialog with request code 103 appears only when a denied permission is
            // marked as always denied; ordinary denials and successes do nothing.
            if (AndPermission.hasAlwaysDeniedPermission(GeRenHuodongNeirongActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(GeRenHuodongNeirongActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };


    /**
     * The RichEditText and FontStylePanel callbacks from here down are empty, so font-panel and
     * selection events change nothing on this screen.
     */
    @Override
    public void insertImg() {

    }

    @Override
    public void onFontStyleChang(FontStyle fontStyle) {

    }

    @Override
    public void setBold(boolean isChecked) {

    }

    @Override
    public void setItalic(boolean isChecked) {

    }

    @Override
    public void setStreak(boolean isChecked) {

    }

    @Override
    public void setUnderline(boolean isChecked) {

    }

    @Override
    public void setFontSize(int fontSize) {

    }

    @Override
    public void setFontColor(int fontColor) {

    }

    @Override
    public void onSelect(int selStart, int selEnd) {

    }

    private static class UrlSpan {

    }
}
