/*
 * Shows a menu of job management entries and opens the matching screen when one is tapped.
 * onCreateView inflates the layout, looks up three rows and registers this fragment as click
 * listener on the record and favourites rows; onClick then dispatches on the tapped view's id.
 */
package com.mivovel.app.fragment.message.jobrecruitment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.mivovel.app.R;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.activity.message.qiuzhi.MyZhiWeiRecordingActivity;
import com.mivovel.app.activity.message.qiuzhi.MyZhiWeiShouCangActivity;

/**
 * 找人才/找招聘职位
 * 
 */
public class ZhaoPinGuanliFragment extends Fragment implements View.OnClickListener {
	private FindJobActivity activity;
	private View view;
	private RelativeLayout rl_positionguanli_jilu;
	private RelativeLayout rl_positionguanli_shoucang;
	private RelativeLayout rl_positionguanli_rencai;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the list fragment, this one inflates the layout anew on every call.
		view = inflater.inflate(R.layout.fragment_positionguanli, null);
		// The host activity is kept as the context for the Intents and the toast.
		if (activity == null) {
			activity = (FindJobActivity) getActivity();
		}
		rl_positionguanli_jilu = (RelativeLayout) view.findViewById(R.id.rl_positionguanli_jilu);
		rl_positionguanli_shoucang = (RelativeLayout) view.findViewById(R.id.rl_positionguanli_shoucang);
		rl_positionguanli_rencai = (RelativeLayout) view.findViewById(R.id.rl_positionguanli_rencai);
		
		rl_positionguanli_jilu.setOnClickListener(this);
		rl_positionguanli_shoucang.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {
		// The record row opens MyZhiWeiRecordingActivity, the favourites row opens
		// MyZhiWeiShouCangActivity, the rencai row shows a long toast, and any other id does
		// nothing.
		switch (v.getId()) {
		case R.id.rl_positionguanli_jilu: 
			startActivity(new Intent(activity, MyZhiWeiRecordingActivity.class));
			break;
		case R.id.rl_positionguanli_shoucang: 
			startActivity(new Intent(activity, MyZhiWeiShouCangActivity.class));
			break;
		case R.id.rl_positionguanli_rencai: 
			Toast.makeText(activity, "敬请期待!", Toast.LENGTH_LONG).show();
			break;

		default:
			break;
		}
	}
}
