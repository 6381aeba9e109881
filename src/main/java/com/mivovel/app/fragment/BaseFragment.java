/*
 * Runs lazyLoad from whichever of two lifecycle paths comes second: the visibility hint arriving
 * after the view exists, or the activity being created while the fragment is already visible.
 */
package com.mivovel.app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Lazy-loading fragment: lazyLoad() is called once the view exists and the fragment is visible to
 * the user, and again whenever it becomes visible later. Subclasses keep their own "loaded" flags.
 */
public abstract class BaseFragment extends Fragment {

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is created; the getView check skips that call, and
        // onActivityCreated makes up for it.
        if (isVisibleToUser && getView() != null) {
            lazyLoad();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers a fragment that is visible from the start, such as the first page of a pager.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();
}
