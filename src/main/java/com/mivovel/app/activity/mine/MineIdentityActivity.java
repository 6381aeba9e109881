/*
 * Loads the current user's identity and email authentication status from the server when the
 * screen opens, and keeps it in fields. The request goes through IdentityStatusHttp with this
 * activity as its result handler, so the reply arrives in handleResult. Tapping either menu item
 * opens the matching auth screen. The stored status is passed as extras only after one has been
 * received.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.bean.mine.IdentityStatusBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.IdentityStatusHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.AboutMenuItem;

public class MineIdentityActivity extends BaseActivity implements View.OnClickListener, IResultHandler {

    private static final String TAG = "MineIdentityActivity";

    private DialogLoading loading;
    //身份认证状态
    private String autuId = "";//id
    private String authPic = "";//身份证照片路径
    private String authEmail = "";//邮箱地址
    /**
     * These status strings stay empty until a successful reply arrives, and onClick uses that
     * emptiness to decide whether to pass extras.
     */
    private String isAuthPic = "";//用户身份证认证状态
    private String isAuthEmail = "";//用户邮箱认证状态
    private String notPassReason = "";//未通过原因

    //用户id
    private String userId = "";
    private IdentityStatusHttp identityStatusHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_identity);
        loading = new DialogLoading(this);
        userId = SpUtils.getInstance(this).getUserId();
        setNavHeader("我的认证");
        initView();

        //获取认证状态
        getIdentityStatus();

    }

    /**
     * 获取认证状态
     */
    private void getIdentityStatus() {
        // The request object is created once and then reused. The domain path carries the user id,
        // so id 42 gives v1/auths/42.
        if (identityStatusHttp == null) {
            identityStatusHttp = new IdentityStatusHttp(this, RequestCode.IdentityStatusHttp);
        }
        identityStatusHttp.putDomain("v1/auths/" + userId);
        identityStatusHttp.get("user");
    }

    private void initView() {
        LinearLayout itemContainer = (LinearLayout) findViewById(R.id.identity_item_container);

        AboutMenuItem idAuthItem = new AboutMenuItem(this);
        idAuthItem.setContent(R.string.id_auth);
        // The ids let onClick tell the two items apart. The first item goes through attMarginTop
        // and is followed by a divider line.
        idAuthItem.setId(R.id.id_auth);
        idAuthItem.setOnClickListener(this);
        itemContainer.addView(AboutMenuItem.attMarginTop(this, idAuthItem));
        itemContainer.addView(AboutMenuItem.generateLine(this));

        AboutMenuItem emailAuthItem = new AboutMenuItem(this);
        emailAuthItem.setContent(R.string.email_auth);
        emailAuthItem.setId(R.id.email_auth);
        emailAuthItem.setOnClickListener(this);
        itemContainer.addView(emailAuthItem);

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v.getId() == R.id.id_auth) {//身份认证
            intent = new Intent(MineIdentityActivity.this, IdAuthActivity.class);
            // Extras are added only when the status is non-empty, so a tap before the reply
            // arrives opens the screen with no extras.
            if (!"".equals(isAuthPic) && isAuthPic != null) {//已有身份认证状态
                intent.putExtra("authPic", authPic);
                intent.putExtra("isAuthPic", isAuthPic);
                intent.putExtra("notPassReason", notPassReason);
            }
            startActivity(intent);
        } else if (v.getId() == R.id.email_auth) {//邮箱认证
            intent = new Intent(MineIdentityActivity.this, EmailAuthActivity.class);
            // The email screen gets the address and its status but no rejection reason.
            if (!"".equals(isAuthEmail) && isAuthEmail != null) {//已有邮箱认证状态
                intent.putExtra("authEmail", authEmail);
                intent.putExtra("isAuthEmail", isAuthEmail);
            }
            startActivity(intent);
        }

    }

    @Override
    public void handleResult(String result, String type) {
        IdentityStatusBean identityStatusBean;
        identityStatusBean = GsonUtils.jsonToBean(result, IdentityStatusBean.class);
        Log.e(TAG, "handleResult: IdentityStatusHttp" + result);
        // Fields are updated only for return code 0000 with a non-null result object. Any other
        // reply leaves the earlier values in place, which start out empty.
        if (identityStatusBean != null && "0000".equals(identityStatusBean.getReturnCode())
                && identityStatusBean.getReturnObj() != null && !identityStatusBean.getReturnObj().equals("")) {//请求数据成功且有数据
            autuId = identityStatusBean.getReturnObj().getAuthId();
            authPic = identityStatusBean.getReturnObj().getAuthPic();
            authEmail = identityStatusBean.getReturnObj().getAuthEmail();
            isAuthPic = identityStatusBean.getReturnObj().getIsAuthPic();
            isAuthEmail = identityStatusBean.getReturnObj().getIsAuthEmail();
            notPassReason = identityStatusBean.getReturnObj().getNotPassReason();
        }
        // The loading dialog is dismissed whether or not the reply succeeded.
        if (loading != null) {
            loading.dismiss();
        }
    }
}
