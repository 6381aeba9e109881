/*
 * Lets the signed-in user write a comment about another user, whose id arrives in the intent extra
 * "userId". Save checks the text, fills a reused AddCommentHttp with the commenter id, the
 * commented id and the text, and posts it. The reply comes back through handleResult. On return
 * code "0000" it closes the screen with RESULT_OK; any other reply shows an error toast and keeps
 * the screen open. Cancel simply finishes.
 */
package com.mivovel.app.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.AddCommentHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;

/**
 * 添加评论
 */
public class AddCommentActivity extends Activity implements View.OnClickListener, IResultHandler {
    private static final String TAG = "AddCommentActivity";
    private TextView quxiao, baocun, title, projectname;
    private EditText et_add_comment;
    private AddCommentHttp addCommentHttp;
    private String friend_userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_add_comment);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();
    }

    private void initView() {
        // Read once here and stays null if the caller did not put the "userId" extra. It is sent
        // as the commented user on every save.
        friend_userId = getIntent().getStringExtra("userId");
        et_add_comment = (EditText) findViewById(R.id.et_add_comment);
        quxiao = (TextView) findViewById(R.id.view_header_quxiao);
        baocun = (TextView) findViewById(R.id.view_header_title_baocun);
        baocun.setText("保存");
        title = (TextView) findViewById(R.id.view_header_rightTx);
        projectname = (TextView) findViewById(R.id.tv_projectname);
        title.setText("添加评论");

        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_quxiao:
                finish();
                break;
            case R.id.view_header_title_baocun:
                // An empty field counts as no input, and so does text equal to the prompt
                // sentence. In either case only a toast appears and nothing is sent.
                if ("".equals(et_add_comment.getText().toString()) || et_add_comment.getText().toString().equals("评论下你的好友,谈谈你对Ta的感悟或体会")) {
                    ToastUtils.getInstance(AddCommentActivity.this).show("请输入评论内容!");
                } else {
                    getAddCooment();
                }
                break;

        }
    }

    private void getAddCooment() {

        // Created on the first save and reused afterward. Each save sets all three fields again
        // before posting, so no value carries over from an earlier attempt.
        if (addCommentHttp == null) {
            addCommentHttp = new AddCommentHttp(this, RequestCode.AddCommentActivity);
        }
        // The commenter is the stored signed-in user, read through the application-wide SpUtils
        // instance.
        String userid = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        addCommentHttp.setCommentUserId(userid);
        addCommentHttp.setCommentedUserId(friend_userId);
        addCommentHttp.setCommentContent(et_add_comment.getText().toString());
        addCommentHttp.post("user");
    }


    @Override
    public void handleResult(String result, String requestCode) {
        Log.e(TAG, "handleResult: " + result);
        // Replies tagged with any other request code are only logged.
        if (requestCode.equals(RequestCode.AddCommentActivity)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // An unparsable reply leaves baseBean null and is treated as an error.
            String returnCode = baseBean == null ? null : baseBean.getReturnCode();
            if ("0000".equals(returnCode)) {
                ToastUtils.getInstance(AddCommentActivity.this).show("评论成功!");
                // The empty Intent carries no data; RESULT_OK alone tells the caller that the
                // comment was saved.
                setResult(RESULT_OK, new Intent());
                finish();
            } else {
                ToastUtils.getInstance(AddCommentActivity.this).show("网络错误!");
            }
        }
    }
}
