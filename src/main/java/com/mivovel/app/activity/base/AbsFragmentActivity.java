/*
 * Sets the startup order for page-hosting activities. The layout and the page manager are built
 * inside super.onCreate, so getRootViewID and getIpage run before the rest of a subclass's
 * onCreate. They therefore cannot rely on fields that the subclass assigns after calling super.
 */
package com.mivovel.app.activity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the tab host: sets the subclass's layout as content, builds the PageManager from the
 * subclass's IPage (which shows page 0) and registers the activity with EventBus while it lives.
 */
public abstract class AbsFragmentActivity extends FragmentActivity {

	private PageManager pageManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getRootViewID may request window features, so it runs before any content is set.
		setContentView(getRootViewID());
		pageManager = new PageManager(this, getIpage());
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * 布局文件ID
	 */
	public abstract int getRootViewID();

	public abstract IPage getIpage();

	/**
	 * 切换页面
	 */
	public void switchPage(int index) {
		// Throws NullPointerException if called before onCreate has built pageManager.
		pageManager.switchPage(index);
	}
}
