/*
 * Runs the message screen. A segment control swaps the child fragment in fl_message between
 * MyMessageFragment at position 0 and MyRenMaiFragment at position 1. A toolbar icon toggles a
 * popup menu whose rows each start another activity. The popup (pop) and the overlay view
 * message_view_click are usually shown and hidden as a pair, so tapping the overlay dismisses the
 * menu. onCreateView routes every click to this fragment's onClick and commits the initial
 * MyMessageFragment, so the first tab has content before any segment is tapped.
 */
package com.mivovel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.RepleasePosition;
import com.mivovel.app.activity.message.FindPeopleActivity;
import com.mivovel.app.activity.message.TongXunLuActivity;
import com.mivovel.app.activity.message.TongXunLuGerenActivity;
import com.mivovel.app.activity.zxing.android.CaptureActivity;
import com.mivovel.app.fragment.message.MyMessageFragment;
import com.mivovel.app.fragment.message.MyRenMaiFragment;
import com.mivovel.app.view.segmentView.SegmentView;

/**
 * 消息界面
 */
public class MessageFragment extends Fragment implements View.OnClickListener {
    private View view;
    private SegmentView message_segmentView;
    private ImageView message_tongxunlu;
    private ImageView message_tianjia;
    /**
     * Shown and hidden by the message_tianjia icon; its rows are the four rl_message* layouts.
     */
    public LinearLayout pop;
    private RelativeLayout rl_messagehaoyou, rl_messagesys, rl_messageliaotian, rl_messagezhiwei;
    /**
     * Set in onCreateView from getActivity() and used both for the fragment manager and as the
     * Intent context.
     */
    private MainActivity main;
    private MyMessageFragment myMessageFragment;
    private MyRenMaiFragment myRenMaiFragment;
    private View message_view_click;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_message, null);
        message_segmentView = (SegmentView) view.findViewById(R.id.message_segmentView);
        message_tongxunlu = (ImageView) view.findViewById(R.id.message_tongxunlu);
        message_tianjia = (ImageView) view.findViewById(R.id.message_tianjia);
        pop = (LinearLayout) view.findViewById(R.id.message_pop);
        rl_messagehaoyou = (RelativeLayout) view.findViewById(R.id.rl_messagehaoyou);
        rl_messagesys = (RelativeLayout) view.findViewById(R.id.rl_messagesys);
        rl_messageliaotian = (RelativeLayout) view.findViewById(R.id.rl_messageliaotian);
        rl_messagezhiwei = (RelativeLayout) view.findViewById(R.id.rl_messagezhiwei);
        message_view_click = view.findViewById(R.id.message_view_click);
        message_tongxunlu.setOnClickListener(this);
        message_tianjia.setOnClickListener(this);
        rl_messagehaoyou.setOnClickListener(this);
        rl_messagesys.setOnClickListener(this);
        rl_messageliaotian.setOnClickListener(this);
        rl_messagezhiwei.setOnClickListener(this);
        pop.setOnClickListener(this);
        message_view_click.setOnClickListener(this);
        // The cast throws ClassCastException unless the host activity is a MainActivity, so this
        // fragment can only live inside one.
        main = (MainActivity) getActivity();
        // Fills fl_message at creation so the first segment's content is visible before the user
        // taps anything.
        FragmentTransaction message_fragment = main.getSupportFragmentManager().beginTransaction();
        message_fragment.replace(R.id.fl_message, new MyMessageFragment());
        message_fragment.commit();
        message_segmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                // Any segment tap first hides the popup menu, then swaps the content.
                pop.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        // Position 0 brings both toolbar icons back and position 1 hides them, so
                        // the popup trigger is only reachable on the first tab.
                        if (message_tongxunlu.getVisibility() == View.GONE) {
                            message_tongxunlu.setVisibility(View.VISIBLE);
                            message_tianjia.setVisibility(View.VISIBLE);
                        }
                        FragmentTransaction message_fragment = main.getSupportFragmentManager().beginTransaction();
                        // replace removes whatever fragment sits in fl_message and adds a
                        // brand-new instance, so switching tabs never reuses an earlier child's
                        // state.
                        message_fragment.replace(R.id.fl_message, new MyMessageFragment());
                        message_fragment.commit();
                        break;
                    case 1:
                        if (message_tongxunlu.getVisibility() == View.VISIBLE) {
                            message_tongxunlu.setVisibility(View.GONE);
                            message_tianjia.setVisibility(View.GONE);
                        }
                        FragmentTransaction message_fragment1 = main.getSupportFragmentManager().beginTransaction();
                        message_fragment1.replace(R.id.fl_message, new MyRenMaiFragment());
                        message_fragment1.commit();
                        break;
                }
            }
        });
        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; the ids here match the views registered in onCreateView.
        switch (view.getId()) {
            case R.id.message_tongxunlu:
                Intent intent = new Intent(main, TongXunLuGerenActivity.class);
                startActivity(intent);
                break;
            case R.id.message_tianjia:
                // isShown is true only when pop and all its ancestors are visible. The branch
                // shows or hides the overlay and the menu together.
                if (pop.isShown()) {
                    message_view_click.setVisibility(View.GONE);
                    pop.setVisibility(View.GONE);
                } else {
                    message_view_click.setVisibility(View.VISIBLE);
                    pop.setVisibility(View.VISIBLE);
                }
                break;
            // Menu rows close the popup and overlay and start their activity with main as the
            // context.
            case R.id.rl_messagehaoyou:
                Intent intent1 = new Intent(main, FindPeopleActivity.class);
                message_view_click.setVisibility(View.GONE);
                pop.setVisibility(View.GONE);
                startActivity(intent1);
                break;
            case R.id.rl_messagesys:
                Intent intent2 = new Intent(main, CaptureActivity.class);
                message_view_click.setVisibility(View.GONE);
                pop.setVisibility(View.GONE);
                startActivity(intent2);
                break;
            case R.id.rl_messageliaotian:
                Intent intent3 = new Intent(main, TongXunLuActivity.class);
                startActivity(intent3);
                message_view_click.setVisibility(View.GONE);
                pop.setVisibility(View.GONE);
                break;
            case R.id.rl_messagezhiwei:
                Intent intent4 = new Intent(main, RepleasePosition.class);
                message_view_click.setVisibility(View.GONE);
                pop.setVisibility(View.GONE);
                startActivity(intent4);
                break;
            // A tap on the overlay only dismisses the menu.
            case R.id.message_view_click:
                message_view_click.setVisibility(View.GONE);
                pop.setVisibility(View.GONE);
                break;
        }
    }
}
