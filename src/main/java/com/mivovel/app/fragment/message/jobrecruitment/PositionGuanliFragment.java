/*
 * Lets the signed-in user clear, through server DELETE requests, either all the jobs they posted
 * or all their job applications, and reports the outcome in a toast. onCreateView reads the stored
 * user id once and connects the three labels to onClick. Each clear request puts that id in its
 * query string and passes this fragment as the result handler. The reply comes back through
 * handleResult, which tells the two calls apart by request code and keeps each call's returnCode
 * in its own field.
 */
package com.mivovel.app.fragment.message.jobrecruitment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.QingKongYingpinHttp;
import com.mivovel.app.http.request.message.QingKongZhiweiHttp;
import com.mivovel.app.utils.SpUtils;

import org.json.JSONObject;

public class PositionGuanliFragment extends Fragment implements View.OnClickListener, IResultHandler {
    private static final String TAG = "PositionGuanliFragment";
    private TextView qingkonghziwei;
    private TextView qingkongyingpin;
    private TextView guanjiazhaopin;
    private QingKongZhiweiHttp qingKongZhiweiHttp;
    private QingKongYingpinHttp qingKongYingpinHttp;
    private FindJobActivity activity;
    private View view;
    /**
     * Starts empty and is filled only in onCreateView, so both requests use whatever id was stored
     * when the view was created.
     */
    private String userId="";
    private String returnCode;
    private String returnCode1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_positionzhaopinguanli, null);
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        // Cached the first time and only replaced while null; it is the context for every toast
        // shown here.
        if (activity == null) {
            activity = (FindJobActivity) getActivity();
        }
        qingkonghziwei= (TextView) view.findViewById(R.id.qingkonghziwei);
        qingkongyingpin= (TextView) view.findViewById(R.id.qingkongyingpin);
        guanjiazhaopin= (TextView) view.findViewById(R.id.guanjiazhaopin);
        qingkonghziwei.setOnClickListener(this);
        qingkongyingpin.setOnClickListener(this);
        guanjiazhaopin.setOnClickListener(this);
        return view;
    }
    @Override
    public void onClick(View v) {
        // Only the two clear labels send requests.
        switch (v.getId()) {
            case R.id.qingkonghziwei:
                getQingkongZhiwei();
                break;
            case R.id.qingkongyingpin:
                getQingkongYingpin();
                break;
            case R.id.guanjiazhaopin:
                Toast.makeText(activity, "待开发!", Toast.LENGTH_LONG).show();
                break;
        }
    }
    /**
     * Builds a new request object on every click, pointing it at the job deletion path with
     * deleteStatus=2 and the user id, then sends it as a DELETE with "content" passed through to
     * the request class.
     */
    private void getQingkongZhiwei() {
        qingKongZhiweiHttp = new QingKongZhiweiHttp(this, RequestCode.QingKongZhiweiHttp);
        qingKongZhiweiHttp.putDomain("v1/deletejobs?deleteStatus=2&userId=" + userId);
        qingKongZhiweiHttp.delete("content");
    }
    /**
     * Follows the same pattern as getQingkongZhiwei, but the id goes in as publishUserId on the
     * applications path.
     */
    private void getQingkongYingpin() {
        qingKongYingpinHttp = new QingKongYingpinHttp(this, RequestCode.QingKongYingpinHttp);
        qingKongYingpinHttp.putDomain("v1/deletefindjobs?publishUserId=" + userId + "&deleteStatus=2");
        qingKongYingpinHttp.delete("content");
    }
    @Override
    public void handleResult(String response, String requestCode) {
        // Each reply is matched by the request code its Http object was built with, and a reply
        // carrying neither code is ignored.
        if (requestCode.equals(RequestCode.QingKongZhiweiHttp)) {
            Log.e(TAG, "handleResult: QingKongZhiweiHttp" + response + "++" + requestCode);
            try {
                JSONObject jb = new JSONObject(response);
                returnCode = jb.getString("returnCode");
            } catch (Exception e) {
                Toast.makeText(activity, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }
            // Only the code "0000" produces the success toast, and any other code shows nothing.
            if ("0000".equals(returnCode)) {
                Toast.makeText(activity, "清空发布的职位成功!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode.equals(RequestCode.QingKongYingpinHttp)) {
            Log.e(TAG, "handleResult: QingKongYingpinHttp" + response + "++" + requestCode);
            try {
                JSONObject jb = new JSONObject(response);
                // Stored apart from returnCode so the two kinds of reply never read each other's
                // value.
                returnCode1 = jb.getString("returnCode");
            } catch (Exception e) {
                Toast.makeText(activity, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }
            if ("0000".equals(returnCode1)) {
                Toast.makeText(activity, "清空应聘成功!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
