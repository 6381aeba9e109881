/*
 * Edits a company's name, website, introduction and logo for a position, prefilled from the
 * caller's intent extras, and sends them to the server as an "addCompany" request. The logo comes
 * from the camera or gallery through the TakePhoto base class with a square crop and compression,
 * and is uploaded as soon as it is chosen. Its path and file name are kept in iconPath and
 * iconName. Saving posts the form, and the reply in handleResult returns every field, including
 * the new company id, to the caller and closes the screen. onCreate reads the extras before
 * initView uses them, and initData sets takePhoto before the popup's camera or gallery rows can be
 * tapped.
 */
package com.mivovel.app.activity.home.positionplease;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.positionplease.ZhiWeiXinxiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.positionplease.GongsiXinxiHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.PtotoUriUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

public class AddZhiWeiXinXiActivity extends TakePhotoActivity implements View.OnClickListener ,IResultHandler{
    //取消
    private TextView quxiao;
    //保存
    private TextView baocun;
    //标题
    private TextView title;
    //选择图片的弹出框
    private   PopupWindow pop = null;

    //弹出框中的布局文件。包括相册、拍照、取消
    private  TextView cancle;
    /**
     * Popup rows for camera and gallery; each starts a TakePhoto pick into a fresh crop Uri.
     */
    private  TextView paizhao;
    private  TextView xiangce;

    //公司logo命名
    private String iconName;
    //公司logo地址
    private String  iconPath;

    /**
     * Obtained from the base class in initData; the camera and gallery clicks depend on initData
     * having run first.
     */
    private TakePhoto takePhoto;

    /**
     * Crop target, replaced by a new Uri from PtotoUriUtils on every camera or gallery pick.
     */
    private Uri imageUri;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;

    private LinearLayout zhiweixinxi;
    private EditText zhiweiname;
    private EditText qiyeguanwang;
    private EditText qiyejieshao;
    private EditText qiyename;
    private ImageView position_zhiweixinxi_logo;
    /**
     * Sent with the save request as the owner of the company.
     */
    private String userId="";
    /**
     * Values passed in by the caller. getStringExtra returns null for an absent extra, which
     * initView checks before filling the fields.
     */
    private   String old_zhiweiname="";
    private   String old_qiyename="";
    private   String old_companyId="";
    private   String old_qiyeguanwang="";
    private   String old_qiyejieshao="";
    /**
     * old_logo is loaded for display and becomes iconPath; old_logo2 is the server-side form whose
     * file name seeds iconName.
     */
    private   String old_logo="";
    private   String old_logo2="";

    private GongsiXinxiHttp gongsiXinxiHttp;
    private ZhiWeiXinxiBean.Object returnObj;   //公司信息保存后返回的Object
    /**
     * Stays null unless a save reply carries return code "0000", and is handed back to the caller
     * as it is.
     */
    private String companyId;  //公司Id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_position_zhiweixinxi);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);


        userId= SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

        Intent intent=getIntent();
        old_zhiweiname=intent.getStringExtra("zhiweiname");
        old_qiyename =intent.getStringExtra("qiyename");
        old_companyId=intent.getStringExtra("companyId");
        old_qiyeguanwang=intent.getStringExtra("qiyeguanwang");
        old_qiyejieshao=intent.getStringExtra("qiyejieshao");
        old_logo=intent.getStringExtra("logo");
        old_logo2=intent.getStringExtra("logo2");

        //手动权限申请
        initPermission();
        // The views come after the extras are read, because initView prefills from the old_*
        // values; initData then prepares TakePhoto, and InitPoPView builds the logo chooser.
        initView();
        initData();
        InitPoPView();

    }

    /**
     * Builds one request object on the first save and reuses it, running every setter again so
     * later saves send the current text. The company id is sent empty, and the position name is
     * not sent at all; it only goes back in the result. The reply arrives in handleResult under
     * RequestCode.GongsiXinxiHttp.
     */
    private void getBaoCun() {
        if (gongsiXinxiHttp == null) {
            gongsiXinxiHttp = new GongsiXinxiHttp(this, RequestCode.GongsiXinxiHttp);
        }
        gongsiXinxiHttp.setType("addCompany");
        gongsiXinxiHttp.setCompanyName(qiyename.getText().toString());
        // The logo goes to the server as "activity_pic/" plus the file name. iconName starts as
        // the file name of the caller's "logo2" extra and changes only after a new photo is taken.
        gongsiXinxiHttp.setJobWorkLogo("activity_pic/"+iconName);
        gongsiXinxiHttp.setCompanyIntroduction(qiyejieshao.getText().toString());
        gongsiXinxiHttp.setCompanyUrl(qiyeguanwang.getText().toString());
        gongsiXinxiHttp.setUserId(userId);
        gongsiXinxiHttp.setCompanyId("");
        gongsiXinxiHttp.post();
    }

    private void initView() {
        quxiao = (TextView) findViewById(R.id.view_header_quxiao);
        baocun = (TextView) findViewById(R.id.view_header_title_baocun);
        title = (TextView) findViewById(R.id.view_header_rightTx);
        title.setText("职位信息");
        zhiweixinxi=(LinearLayout)findViewById(R.id.zhiweixinxi);
        zhiweiname=(EditText)findViewById(R.id.position_zhiweixinxi_zhiweiname);
        qiyename=(EditText)findViewById(R.id.position_zhiweixinxi_qiyename);
        qiyejieshao=(EditText)findViewById(R.id.position_zhiweixinxi_qiyejieshao);
        qiyeguanwang=(EditText)findViewById(R.id.position_zhiweixinxi_qiyeguanwang);
        position_zhiweixinxi_logo=(ImageView)findViewById(R.id.position_zhiweixinxi_logo);
        position_zhiweixinxi_logo.setOnClickListener(this);
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        // "".equals(x) tolerates null, so an absent extra skips the field instead of failing; only
        // non-empty extras prefill the form.
        if(!"".equals(old_zhiweiname)&&old_zhiweiname!=null)
        zhiweiname.setText(old_zhiweiname);
        if(!"".equals(old_qiyename)&&old_qiyename!=null)
        qiyename.setText(old_qiyename);
        if(!"".equals(old_qiyejieshao)&&old_qiyejieshao!=null)
            qiyejieshao.setText(old_qiyejieshao);
        if(!"".equals(old_qiyeguanwang)&&old_qiyeguanwang!=null)
            qiyeguanwang.setText(old_qiyeguanwang);
        // The preview shows old_logo; without it the ImageView keeps its layout default.
        if(!"".equals(old_logo)&&old_logo!=null)
            Glide.with(this).load(old_logo).into(position_zhiweixinxi_logo);
        // Seeding iconName (logo2 already carries the "activity_pic/" prefix, so only its file
        // name) and iconPath here lets a save without a new photo keep the caller's logo.
        iconName=PtotoUriUtils.getFileName(old_logo2);//上传到参数中的
        // iconPath is returned as the "logo" extra, so without a new photo the caller gets its own
        // display logo back.
        iconPath=old_logo;
    }
    //创建PopupWindows
    public void InitPoPView() {
        // Full-screen, focusable popup holding the camera, gallery and cancel rows; taps outside
        // close it. It is shown at the bottom of the zhiweixinxi layout when the logo is tapped.
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        paizhao=(TextView)view.findViewById(R.id.item_popupwindows_camera);
        xiangce=(TextView)view.findViewById(R.id.item_popupwindows_Photo);
        //设置监听
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        //设置布局
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置获取焦点
        pop.setFocusable(true);
        //点击外部消失
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    /**
     * 关闭popWindow
     */
    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //logo
            case R.id.position_zhiweixinxi_logo:
                if (pop != null) {
                    pop.showAtLocation(zhiweixinxi, Gravity.BOTTOM, 0, 0);
                }
                 break;
            //取消
            case R.id.view_header_quxiao:
                finish();
                break;

                //保存
            case R.id.view_header_title_baocun:
                getBaoCun();
                break;
                //拍照
            case R.id.item_popupwindows_camera:
                // Each pick asks for a new crop Uri and uses the crop options set in initData. The
                // chosen image comes back in takeSuccess, takeFail or takeCancel, and the popup is
                // dismissed right after the pick starts.
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                disPop();
                break;
                //相册
            case R.id.item_popupwindows_Photo:
                imageUri =PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                disPop();
                break;
                //取消
            case R.id.item_popupwindows_cancel:
                disPop();
                break;
        }
    }

    private void initData() {
        takePhoto=getTakePhoto();
        // Crops to a 1:1 square. Compression is turned on for every pick, capped at 50 * 1024 =
        // 51200 bytes and 800 pixels, so takeSuccess gets a compressed path whenever compression
        // produced one.
        cropOptions=new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        //是否选择通过压缩器工具压缩
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig,true);
    }


    @Override
    public void handleResult(String result, String requestCode) {
        Log.e("tag", "handleResult: "+result);
        if (requestCode.equals(RequestCode.GongsiXinxiHttp)) {
            ZhiWeiXinxiBean bean = GsonUtils.jsonToBean(result, ZhiWeiXinxiBean.class);
            Log.e("tag", "handleResult: GongsiXinxiHttp"+ bean);
            if (bean != null) {
                if (bean.getReturnCode().equals("0000")) {
                     returnObj = bean.getReturnObj();
                     companyId= returnObj.getCompanyId();
                    Log.e("tag", "handleResult:companyId "+companyId);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("zhiweiname", zhiweiname.getText().toString());
        intent.putExtra("companyId",companyId );
        intent.putExtra("logo", iconPath);
        // Rebuilt exactly as getBaoCun sent it, so the caller gets back logo2 in the same prefixed
        // form it passed in.
        intent.putExtra("logo2", "activity_pic/"+iconName);
        intent.putExtra("qiyename", qiyename.getText().toString());
        intent.putExtra("qiyeguanwang", qiyeguanwang.getText().toString());
        intent.putExtra("qiyejieshao", qiyejieshao.getText().toString());
        setResult(-1, intent);
        finish();

    }

    @Override
    public void takeSuccess(TResult result) {

        super.takeSuccess(result);
        // The compressed path of the chosen image, or the original when there is none, is both
        // uploaded and shown. Upload starts only for a non-empty path, but iconName is updated
        // either way.
        String compressPath = result.getImage().getCompressPath();
        iconPath=compressPath != null ? compressPath : result.getImage().getOriginalPath();
        Log.e("tag", "takeSuccess: iconPath"+iconPath);
        if(!iconPath.isEmpty()){
            //上传
            PtotoUriUtils.beginupload(this,iconPath );
        }
        // After this, a save sends "activity_pic/" plus the new file name instead of the caller's
        // original logo.
        iconName= PtotoUriUtils.getFileName(iconPath);
        Log.e("tag", "takeSuccess: iconName"+ iconName);

        // The preview shows the local file rather than the uploaded copy.
        Glide.with(this).load(iconPath).into(position_zhiweixinxi_logo);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Shows the library's failure message; iconPath and iconName keep their previous values,
        // so a later save still sends the earlier logo.
        super.takeFail(result, msg);
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }





    /**
     * 初始化兼容6.0权限
     */
    private void initPermission() {
        // Asks for camera and external-storage write access at start-up under request code 100;
        // the system's answer comes back through onRequestPermissionsResult to listener.
        AndPermission.with(this)
                //请求码
                .requestCode(100)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * Nothing happens on grant. On denial, a dialog leading to the app settings opens under
     * request code 103 only when a permission was permanently denied; other denials are not asked
     * again until onCreate runs again.
     */
    private PermissionListener listener = new PermissionListener() {
        //成功后回调
        @Override
        public void onSucceed(int requestCode, List<String> grantPermissions) {

        }

        //失败后回调
        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            if (AndPermission.hasAlwaysDeniedPermission(AddZhiWeiXinXiActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(AddZhiWeiXinXiActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();
            }
        }
    };



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Hands the platform's permission result to AndPermission, which calls listener's
        // onSucceed or onFailed.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }


}
