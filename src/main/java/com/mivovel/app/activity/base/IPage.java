/*
 * Contract a host activity implements so PageManager can get the container view ID and the
 * fragment list, plus a default page index.
 */
package com.mivovel.app.activity.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.ArrayList;

public interface IPage {
	/**
	 * 从父Activity中获取可替换的视图ID
	 */

	int getHolderID();

	/**
	 * 将注册的Fragment添加到Activity中
	 * 
	 * @param fragments
	 */
	void putFragments(ArrayList<Fragment> fragments);

	/**
	 * 获取当前Activity对象
	 */
	FragmentActivity getCurrentActivity();

	/**
	 * 实例化接口
	 */
	IPage getIpage();
	
	/**
	 * 获取默认启动点
	 */
	int getDefaultIndex();
}
