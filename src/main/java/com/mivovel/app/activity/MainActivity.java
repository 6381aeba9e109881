/*
 * Main tabbed screen that fills the AbsFragmentActivity hooks (root layout, holder id, default
 * index, fragment list) and changes the visible fragment through switchPage. The bottom RadioGroup
 * and the public setpage method both move between four fragments at indexes 0–3. Before each
 * switch they call onPause on the fragment shown until then, which is tracked by the static
 * currentIndex alongside the checked button id in currentId. setNewPage posts refresh events for
 * the fragments that exist, and an ExitAppCallbackBean event with exit set ends the process.
 */
package com.mivovel.app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Window;
import android.widget.RadioGroup;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.AbsFragmentActivity;
import com.mivovel.app.activity.base.IPage;
import com.mivovel.app.bean.ExitAppCallbackBean;
import com.mivovel.app.fragment.HomeFragment;
import com.mivovel.app.fragment.HuoDongFragment;
import com.mivovel.app.fragment.MessageFragment;
import com.mivovel.app.fragment.MineFragment;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.UpLoadApkUtils;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends AbsFragmentActivity implements IPage {

    private static final String TAG = "MainActivity";
    /**
     * Shared SelectFrame, created on first use by getInstance, which is synchronized so that only
     * one is ever created.
     */
    private static SelectFrame instance;
    private RadioGroup home_bottom_Rg;
    /**
     * Static, so its value outlives any one MainActivity and is shared by all of them; indexes 0–3
     * follow the order in which initFrags adds the fragments.
     */
    public static int currentIndex;
    /**
     * Id of the checked tab button; the listener compares against it so that re-checking the
     * current tab does nothing.
     */
    public int currentId;
    private HomeFragment mHomeFragment;
    private HuoDongFragment mHuodongFragment;
    private MineFragment mMineFragment;
    private MessageFragment mMessageFragment;
    private UpLoadApkUtils apkUtil;
    /**
     * Pixels from the top of the screen to the content area, recomputed whenever window focus
     * changes.
     */
    public int topHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initPermission();
        // initView must run before initDate, which attaches the listener to the group that
        // initView finds.
        initView();
        initDate();
    }

    private void initDate() {
        home_bottom_Rg.setOnCheckedChangeListener(new MyRadioCheckedListener());
    }

    private void initView() {
        home_bottom_Rg = (RadioGroup) findViewById(R.id.home_bottom_Rg);
        // Starts on the first tab, so checking that tab again at first is ignored.
        currentId = R.id.home_bottom_consultation_Rb;
    }

    private void initPermission() {
        // Camera and storage are requested through AndPermission with code 100; fine location is
        // requested separately with code 200, and only if it is not already granted.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }
    }


    public static synchronized SelectFrame getInstance() {
        if (instance == null) {
            instance = new SelectFrame();
        }
        return instance;
    }

    /**
     * Holds a single long counter that starts at 0 and is reached through
     * MainActivity.getInstance().
     */
    public static class SelectFrame {
        private long num;

        public SelectFrame() {
            num = 0;
        }

        public long getNum() {
            return num;
        }

        public void setNum(long num) {
            this.num = num;
        }

    }

    @Override
    public int getDefaultIndex() {
        // Index 0 is HomeFragment, the first fragment added by initFrags.
        return 0;
    }

    @Override
    public int getHolderID() {
        // The container view in which the current fragment is shown.
        return R.id.home_framelayout;
    }

    @Override
    public IPage getIpage() {
        return MainActivity.this;
    }

    @Override
    public FragmentActivity getCurrentActivity() {
        return MainActivity.this;
    }

    private class MyRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

        /**
         * For a new tab it pauses the fragment at the old currentIndex, sets currentIndex,
         * switches the page and then stores the new id. Example: on index 3 (mine), tapping the
         * home button pauses mMineFragment, sets currentIndex to 0 and shows page 0.
         */
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            getInstance().getNum();
            if (currentId == checkedId) {
                return;
            }
            // clearCheck() in setpage delivers -1 here; that value reaches default and changes
            // nothing.
            switch (checkedId) {
                case R.id.home_bottom_consultation_Rb:
                    // Only the fragment that was showing is paused; the target index is never
                    // paused.
                    if (currentIndex == 1) {
                        mMessageFragment.onPause();
                    } else if (currentIndex == 2) {
                        mHuodongFragment.onPause();
                    } else if (currentIndex == 3) {
                        mMineFragment.onPause();
                    }
                    currentIndex = 0;
                    MainActivity.this.switchPage(0);
                    currentId = checkedId;
                    break;
                case R.id.home_bottom_tribe_Rb:
                    if (currentIndex == 0) {
                        mHomeFragment.onPause();
                    } else if (currentIndex == 2) {
                        mHuodongFragment.onPause();
                    } else if (currentIndex == 3) {
                        mMineFragment.onPause();
                    }
                    currentIndex = 1;
                    MainActivity.this.switchPage(1);
                    currentId = checkedId;
                    break;
                case R.id.home_bottom_huodong_Rb:
                    if (currentIndex == 0) {
                        mHomeFragment.onPause();
                    } else if (currentIndex == 1) {
                        mMessageFragment.onPause();
                    } else if (currentIndex == 3) {
                        mMineFragment.onPause();
                    }
                    currentIndex = 2;
                    MainActivity.this.switchPage(2);
                    currentId = checkedId;
                    break;
                case R.id.home_bottom_mine_Rb:
                    if (currentIndex == 0) {
                        mHomeFragment.onPause();
                    } else if (currentIndex == 1) {
                        mMessageFragment.onPause();
                    } else if (currentIndex == 2) {
                        mHuodongFragment.onPause();
                    }
                    currentIndex = 3;
                    MainActivity.this.switchPage(3);
                    currentId = checkedId;
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Acts only when a tab other than the first is checked, then posts one event for each fragment
     * that exists: refreshMine for mMineFragment and refreshMessage for mMessageFragment and
     * mHuodongFragment.
     */
    public void setNewPage() {
        if (currentId == R.id.home_bottom_mine_Rb || currentId == R.id.home_bottom_tribe_Rb || currentId == R.id.home_bottom_huodong_Rb) {
            if (mMineFragment != null) {
                ExitAppCallbackBean backBean = new ExitAppCallbackBean();
                backBean.setRefreshMine("yes");
                EventBus.getDefault().post(backBean);
            }
            if (mMessageFragment != null) {
                ExitAppCallbackBean backBean2 = new ExitAppCallbackBean();
                backBean2.setRefreshMessage("yes");
                EventBus.getDefault().post(backBean2);
            }
            if (mHuodongFragment != null) {
                ExitAppCallbackBean backBean2 = new ExitAppCallbackBean();
                backBean2.setRefreshMessage("yes");
                EventBus.getDefault().post(backBean2);
            }
        }
    }
    /**
     * The top of the visible frame plus the content view's own top offset gives topHeight; for
     * example, a 72 px frame top and a 0 px offset give 72.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect2;
        outRect2 = new Rect();
        MainActivity.this.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(outRect2);
        int top = outRect2.top;
        //获取内容区域
        topHeight = top+MainActivity.this.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        Log.e(TAG, "onWindowFocusChanged: topHeight"+topHeight );
    }

    /**
     * The fragments are new on every call, so isAdded() is false for each one and all four are
     * added in the order home, message, HuoDong, mine, which are indexes 0–3.
     */
    private void initFrags(ArrayList<Fragment> frags) {
        mHomeFragment = new HomeFragment();
        mHuodongFragment = new HuoDongFragment();
        mMessageFragment = new MessageFragment();
        mMineFragment = new MineFragment();
        frags.add(mHomeFragment);
        if (!mMessageFragment.isAdded()) {
            frags.add(mMessageFragment);
        }

        if (!mHuodongFragment.isAdded()) {
            frags.add(mHuodongFragment);
        }

        if (!mMineFragment.isAdded()) {
            frags.add(mMineFragment);
        }
    }

    /**
     * Takes positions 1–4 and shows pages 0–3; any other value only clears the check. currentIndex
     * and currentId are updated before check(), so the listener then sees the same id and returns
     * without switching a second time.
     */
    public void setpage(int position1) {
        Log.e("aaa","-=-=-=-=-="+position1);
        //开启对应的index
        try {
            // An exception from clearCheck is only logged, and the page switch still goes ahead.
            home_bottom_Rg.clearCheck();
        } catch (Exception e) {
            Log.e("aaa","显示异常数据="+e.getMessage());
        }
        Log.e("aaa","-=-=-=-=-="+"909090");
        if (position1 == 1) {
            this.switchPage(0);
            if (currentIndex == 1) {
                mMessageFragment.onPause();
            } else if (currentIndex == 2) {
                mHuodongFragment.onPause();
            } else if (currentIndex == 3) {
                mMineFragment.onPause();
            }
            currentIndex = 0;
            currentId = R.id.home_bottom_consultation_Rb;
            home_bottom_Rg.check(currentId);
        } else if (position1 == 2){
            this.switchPage(1);
            if (currentIndex == 0) {
                mHomeFragment.onPause();
            } else if (currentIndex == 2) {
                mHuodongFragment.onPause();
            } else if (currentIndex == 3) {
                mMineFragment.onPause();
            }
            currentIndex = 1;
            currentId = R.id.home_bottom_tribe_Rb;
            home_bottom_Rg.check(currentId);
        }else if (position1 == 3) {
            this.switchPage(2);
            if (currentIndex == 0) {
                mHomeFragment.onPause();
            } else if (currentIndex == 1) {
                mMessageFragment.onPause();
            } else if (currentIndex == 3) {
                mMineFragment.onPause();
            }
            currentIndex = 2;
            currentId =R.id.home_bottom_huodong_Rb;
            home_bottom_Rg.check(currentId);
        } else if (position1 == 4) {
            this.switchPage(3);
            if (currentIndex == 0) {
                mHomeFragment.onPause();
            } else if (currentIndex == 1) {
                mMessageFragment.onPause();
            } else if (currentIndex == 2) {
                mHuodongFragment.onPause();
            }
            currentIndex = 3;
            currentId = R.id.home_bottom_mine_Rb;
            home_bottom_Rg.check(currentId);
        }
    }

    @Override
    public void putFragments(ArrayList<Fragment> frags) {
        initFrags(frags);
    }

    /**
     * Also sets up the window. requestWindowFeature only takes effect before content is added, so
     * this method has to be called before the layout is set.
     */
    @Override
    public int getRootViewID() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        BaseApplication.getInstance().setActivity(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        return R.layout.activity_main;
    }

    @Subscribe
    public void onEventMainThread(ExitAppCallbackBean backBean) {
        if (backBean != null) {
            if (backBean.isExit()) {
                // 退出程序并杀进程
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());


            }
        }
    }
}
