/*
 * Starts an app update check through UpgradeAgent, but only when the network is usable. agentApk
 * stores the context, and checkUpdate then passes it to the agent it creates, so checkUpdate
 * relies on agentApk having run first.
 */
package com.mivovel.app.utils;

import android.content.Context;

import com.mivovel.app.upgrade.UpgradeAgent;

public class UpLoadApkUtils {
    private UpgradeAgent upgradeAgent;
	private String user_chek;
	private Context mContext;
	public UpLoadApkUtils(String user_chek) {
		super();
		this.user_chek = user_chek;
	}
	public void agentApk(Context mContext) {
		this.mContext = mContext;
		if (CommonUtils.netUsable()) { // 检查更新前检查网络
			checkUpdate(true);
		}
	}
	public void checkUpdate(boolean showCheckedToast) {
		// The agent is built once and reused, so a context passed to a later agentApk call never
		// reaches it.
		if (upgradeAgent == null)
			upgradeAgent = new UpgradeAgent(mContext,"rongba-release",user_chek);
		if (showCheckedToast) {
			upgradeAgent.checkUpdate(new UpgradeAgent.OnUpdateCheckListener() {
				@Override
				public void onChecked(boolean hasUpdate) {
				}
			});
		} else {
			upgradeAgent.checkUpdate(null);
		}
	}

}
