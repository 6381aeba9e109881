/*
 * Shows the contacts tab, which has two rows opening the people-search and job screens and up to
 * three recommended avatars. A search request is sent when the view is created. Its reply, matched
 * by request code in handleResult, supplies the avatar addresses.
 */
package com.mivovel.app.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.activity.message.FindPeopleActivity;
import com.mivovel.app.bean.search.GroupJingyingBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.search.SearchJingyingHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.view.CircleImageView;

/**
 * 我的人脉页面
 *
 */

public class MyRenMaiFragment extends Fragment implements View.OnClickListener,IResultHandler {

    private View view;
    private MainActivity main;
    private RelativeLayout message_rl_faxianrenmai,message_rl_qiuzhizhaopin;
    /**
     * The three faces are filled in list order from the search reply, one per entry.
     */
    private CircleImageView cir_recommend1,cir_recommend2,cir_recommend3;

    //请求接口
    private SearchJingyingHttp searchJingyingHttp;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myrenmai, null);
        main=(MainActivity) getActivity();
        message_rl_faxianrenmai=(RelativeLayout) view.findViewById(R.id.message_rl_faxianrenmai);
        message_rl_qiuzhizhaopin=(RelativeLayout) view.findViewById(R.id.message_rl_qiuzhizhaopin);
        cir_recommend1 =(CircleImageView) view.findViewById(R.id.cir_recommend1);
        cir_recommend2 =(CircleImageView) view.findViewById(R.id.cir_recommend2);
        cir_recommend3 =(CircleImageView) view.findViewById(R.id.cir_recommend3);
        message_rl_faxianrenmai.setOnClickListener(this);
        message_rl_qiuzhizhaopin.setOnClickListener(this);
        requestData();
        return view;
    }

    /**
     * The request object is built once and reused. Each call sends the search again.
     */
    public void requestData() {
        if (searchJingyingHttp == null){
            searchJingyingHttp = new SearchJingyingHttp(this,RequestCode.SearchJingyingHttp);
        }
        searchJingyingHttp.requestFirst1("search");
    }

    @Override
    public void onClick(View view) {
        // Each row opens its own activity, using the host activity captured in onCreateView as the
        // context.
        switch (view.getId()){
            case R.id.message_rl_faxianrenmai:    //发现人脉
                //去展示页面
                Intent intent1=new Intent(main, FindPeopleActivity.class);
                startActivity(intent1);
                break;
            case R.id.message_rl_qiuzhizhaopin:     //求职招聘
                //去展示页面
                Intent intent2=new Intent(main, FindJobActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    @Override
    public void handleResult(String result, String request) {

        if (request.equals(RequestCode.SearchJingyingHttp)) {  //查询操盘精英
            // A null reply is ignored, so the avatars keep their layout images.
            if (result != null) {
                GroupJingyingBean jingyingBean = GsonUtils.jsonToBean(result, GroupJingyingBean.class);
                // Avatars are loaded only for a parsed reply with return code "0000"; each of the
                // three faces is filled only when returnData has an entry for it.
                if (jingyingBean != null && jingyingBean.getReturnCode().equals("0000")
                        && jingyingBean.getReturnData() != null) {
                    // count guards each index. For example, with two entries the first two faces
                    // are loaded and the third keeps its layout image.
                    int count = jingyingBean.getReturnData().size();

                    // Each load shows the default avatar while loading and also if loading fails,
                    // and dontAnimate turns off the transition. Using the application instance
                    // ties the loads to the application rather than to this fragment.
                    if (count > 0) Glide.with(BaseApplication.getInstance()).load(jingyingBean.getReturnData().get(0).getUserHeader()).placeholder(R.drawable.defaultavatar)
                            .dontAnimate()
                            .error(R.drawable.defaultavatar).into(cir_recommend1);

                    if (count > 1) Glide.with(BaseApplication.getInstance()).load(jingyingBean.getReturnData().get(1).getUserHeader()).placeholder(R.drawable.defaultavatar)
                            .dontAnimate()
                            .error(R.drawable.defaultavatar).into(cir_recommend2);

                    if (count > 2) Glide.with(BaseApplication.getInstance()).load(jingyingBean.getReturnData().get(2).getUserHeader()).placeholder(R.drawable.defaultavatar)
                            .dontAnimate()
                            .error(R.drawable.defaultavatar).into(cir_recommend3);
                }
            }
        }

    }
}
