/*
 * Lets the user shoot or pick an identity photo, upload it and submit it for verification, showing
 * the status passed in the intent. onCreate reads the "authPic", "isAuthPic" and "notPassReason"
 * extras. initView sets the status display and the TakePhoto crop and compress options, and
 * initPoPView builds a bottom chooser. Tapping the picture or plus sign opens the chooser, and
 * results land in takeSuccess, which uploads the file through PtotoUriUtils and records its name
 * in iconName. The submit button sends that name in an "authentication" request. On success,
 * handleResult locks the screen into the pending state.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.mivovel.app.R;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyAuthHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.PtotoUriUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;

public class IdAuthActivity extends TakePhotoActivity implements IResultHandler, View.OnClickListener {
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    private PopupWindow pop = null;
    private LinearLayout llRoot;
    private ImageView ivAdd;
    private DialogLoading loading;
    private ImageView iv_auth;
    private TextView cancle, paizhao, xiangce, tv_auth_plus;
    private Button btnPostAuth;
    private Uri imageUri;
    /**
     * These three hold the intent extras read in onCreate; each is null when the launcher did not
     * supply it.
     */
    private String notPassReason = "";
    private String authPic = "";
    private String isAuthPic = "";
    /**
     * Both stay null until takeSuccess runs, and iconName is what the submit branch checks.
     */
    private String iconPath;
    private String iconName;
    private TextView status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(R.layout.activity_id_auth);
        loading = new DialogLoading(this);
        Intent intent = getIntent();
        authPic = intent.getStringExtra("authPic");
        isAuthPic = intent.getStringExtra("isAuthPic");
        notPassReason = intent.getStringExtra("notPassReason");
        Log.e("tag", "onCreate: " + authPic);

        setNavHeader("身份认证");
        initView();
        initPoPView();
    }

    private void initView() {
        llRoot = (LinearLayout) findViewById(R.id.ll_auth_root);
        ivAdd = (ImageView) findViewById(R.id.iv_auth_plus);
        iv_auth = (ImageView) findViewById(R.id.iv_auth);
        tv_auth_plus = (TextView) findViewById(R.id.tv_auth_plus);
        ivAdd.setOnClickListener(this);
        iv_auth.setOnClickListener(this);
        btnPostAuth = (Button) findViewById(R.id.btn_post_auth);
        btnPostAuth.setOnClickListener(this);
        status = (TextView) findViewById(R.id.tv_auth_status);
        // With status "0" the stored picture is shown with the rejection reason, and the picture
        // and button stay active so a new photo can be sent. Statuses "1" and "2" also disable
        // both, so the chooser cannot be opened from the picture and nothing can be resubmitted.
        // Any other value, or none, keeps the plus-sign placeholder.
        if (!"".equals(isAuthPic) && isAuthPic != null) {
            if (isAuthPic.equals("0")) {
                iv_auth.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                tv_auth_plus.setVisibility(View.GONE);
                status.setText("未通过:" + notPassReason);
                status.setTextColor(this.getResources().getColor(R.color.color_red));
                Glide.with(IdAuthActivity.this).load(authPic).dontAnimate().into(iv_auth);
            } else if (isAuthPic.equals("1")) {
                iv_auth.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                tv_auth_plus.setVisibility(View.GONE);
                status.setText("已通过认证");
                status.setTextColor(Color.parseColor("#007FFF"));
                Glide.with(IdAuthActivity.this).load(authPic).dontAnimate().into(iv_auth);
                iv_auth.setEnabled(false);
                btnPostAuth.setBackgroundResource(R.color.pink);
                btnPostAuth.setEnabled(false);
            } else if (isAuthPic.equals("2")) {
                iv_auth.setVisibility(View.VISIBLE);
                ivAdd.setVisibility(View.GONE);
                tv_auth_plus.setVisibility(View.GONE);
                status.setText("认证中,请耐心等待");
                status.setTextColor(Color.parseColor("#F08203"));
                Glide.with(IdAuthActivity.this).load(authPic).dontAnimate().into(iv_auth);
                iv_auth.setEnabled(false);
                btnPostAuth.setBackgroundResource(R.color.pink);
                btnPostAuth.setEnabled(false);
            }
        }

        // getTakePhoto comes from TakePhotoActivity. takePhoto must be set here in onCreate
        // because the chooser's camera and gallery clicks use it.
        takePhoto = getTakePhoto();
        //设置裁剪参数
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();

        //设置压缩参数
        compressConfig = new CompressConfig.Builder().setMaxSize(500 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @Override
    public void handleResult(String result, String info) {
        BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
        // On "0000" the screen switches to the same pending state that initView shows for status
        // "2", so a second submit is blocked while this activity stays open.
        if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
            ToastUtils.getInstance(this).show("提交成功");
            iv_auth.setEnabled(false);
            btnPostAuth.setBackgroundResource(R.color.pink);
            btnPostAuth.setEnabled(false);
            status.setText("认证中,请耐心等待");
            status.setTextColor(Color.parseColor("#F08203"));

        }
        if (loading != null) {
            loading.dismiss();
        }

    }

    /**
     * This class defines its own header setup because it extends TakePhotoActivity rather than the
     * BaseActivity the other screens use. The right header text is hidden, and the back label
     * finishes the activity.
     */
    private void setNavHeader(String s) {
        findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        TextView backTx = (TextView) findViewById(R.id.view_header_back_Img);
        backTx.setText("返回");
        backTx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        backTx.setCompoundDrawablePadding(10);
        backTx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTx = (TextView) findViewById(R.id.view_header_title_Tx);
        titleTx.setText(s);
    }

    /**
     * 初始化popupWindows
     */
    public void initPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        TextView title = (TextView) view.findViewById(R.id.item_popupwindows_title);
        title.setText("上传头像");
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        paizhao = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        xiangce = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);

        // The popup fills the screen. It is given a background drawable and made focusable and
        // outside-touchable so that touches outside its content and the back key dismiss it.
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * 关闭popupwindow
     */
    public void disPop() {
        // pop is built in onCreate, so the check only matters if this is called before then.
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path, or the original when there is none, is used both for the upload
        // and for the preview.
        String compressPath = result.getImage().getCompressPath();
        iconPath = compressPath != null ? compressPath : result.getImage().getOriginalPath();
        Log.e("tag", "takeSuccess: iconPath" + iconPath);
        if (!iconPath.isEmpty()) {
            PtotoUriUtils.beginupload(IdAuthActivity.this, iconPath);
        }
        // iconName is set after every successful pick. It is the only thing the submit branch
        // checks and sends.
        iconName = PtotoUriUtils.getFileName(iconPath);

        // Swaps the plus-sign placeholder for the chosen picture, the same visibility change
        // initView makes for a stored status.
        iv_auth.setVisibility(View.VISIBLE);
        ivAdd.setVisibility(View.GONE);
        tv_auth_plus.setVisibility(View.GONE);
        Glide.with(IdAuthActivity.this).load(iconPath).into(iv_auth);

    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The library's failure message is shown as is.
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * One handler serves the three chooser items, the picture, the plus sign and the submit
     * button, all registered with this in initView and initPoPView.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消按钮（popupwindow）
            case R.id.item_popupwindows_cancel:
                disPop();
                break;
            //拍照（popupwindow）
            case R.id.item_popupwindows_camera:
                //传入自定义的file uri地址
                imageUri = PtotoUriUtils.getImageCropUri();
                // Camera capture writes to imageUri and is cropped 1:1 with cropOptions; the
                // chooser is closed once the capture has been started.
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                disPop();
                break;
            //相册（popupwindow）
            case R.id.item_popupwindows_Photo:
                imageUri = PtotoUriUtils.getImageCropUri();
                // Gallery picks go through without the crop options.
                takePhoto.onPickFromGallery();
                disPop();
                break;
            //展示认证图片的ImageView
            case R.id.iv_auth:
                // The picture and the plus sign both open the chooser at the bottom of the root
                // layout.
                pop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            //图片上面的+号
            case R.id.iv_auth_plus:
                pop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

                break;

            case R.id.btn_post_auth:
                // Without a picked photo iconName is null and the user is asked to upload first.
                // If iconName is "a.jpg", the request carries "activity_pic/a.jpg" as the picture
                // path.
                if (!"".equals(iconName) && iconName != null) {
                    MyAuthHttp httpPic = new MyAuthHttp(IdAuthActivity.this, RequestCode.MyAuthHttp);
                    httpPic.setUserId(SpUtils.getInstance(IdAuthActivity.this).getUserId());
                    httpPic.setAuthPic("activity_pic/" + iconName);
                    httpPic.setType("authentication");
                    httpPic.post("user");
                    // The dialog is dismissed by handleResult when the reply arrives.
                    loading.showloading();
                } else {
                    ToastUtils.getInstance(IdAuthActivity.this).show("请上传相关信息!");
                }

                break;

        }
    }
}
