/*
 * Keeps one fixed list of fragments in a single container of the host activity and shows one of
 * them at a time. The constructor asks the IPage to fill the list and adds the first fragment.
 * switchPage adds or re-attaches the chosen fragment, then hides every other one, each in its own
 * transaction.
 */
package com.mivovel.app.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

public class PageManager {

	private FragmentActivity mActivity;
	private FragmentManager manager;

	private ArrayList<Fragment> fragments;
	private IPage iPage;

	public PageManager(FragmentActivity activity, IPage page) {
		mActivity = activity;
		iPage = page;
		fragments = new ArrayList<Fragment>();
		init(page.getHolderID());
	}

	public void init(int indexHolder) {
		manager = mActivity.getSupportFragmentManager();
		iPage.putFragments(fragments);
		FragmentTransaction transaction = manager.beginTransaction();
		// The IPage must put at least one fragment into the list, or get(0) throws.
		transaction.add(indexHolder, fragments.get(0));
		transaction.commit();
	}

	public void switchPage(final int index) {
		manager = mActivity.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		if (!fragments.get(index).isAdded()) {
			transaction.add(iPage.getHolderID(), fragments.get(index));
		} else {
			transaction.attach(fragments.get(index));
			fragments.get(index).onResume();
		}
		// Committing with state loss allowed means a switch made after the activity has saved its
		// state does not throw.
		transaction.commitAllowingStateLoss();

		operatePage(index);
	}

	private void operatePage(int index) {
		// One transaction per fragment: the fragment at index is shown and all the others are
		// hidden.
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			FragmentTransaction transaction = mActivity
					.getSupportFragmentManager().beginTransaction();
			if (index == i) {
				transaction.show(fragment);
			} else {
				transaction.hide(fragment);
			}
			transaction.commitAllowingStateLoss();
		}
	}

	private Fragment getCurrFragment(int index) {
		return fragments.get(index);
	}
}
