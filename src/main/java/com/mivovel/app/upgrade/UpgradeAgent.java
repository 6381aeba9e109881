/*
 * Asks the server for the newest version on a background thread. If that version code is above the
 * installed one, it shows a confirmation dialog whose upgrade button hands the download URL to an
 * UpdateManager. The check runs in CheckUpdateAppTask: doInBackground calls the service, and
 * onPostExecute reads the result and drives the dialogs on the UI thread.
 */
package com.mivovel.app.upgrade;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bie.exception.ServiceException;
import com.mivovel.app.bie.result.ResultSupport;
import com.mivovel.app.bie.service.CommonService;
import com.mivovel.app.ui.dialog.ConfirmDialog;
import com.mivovel.app.utils.ApkUtils;
import com.mivovel.app.utils.ToastUtils;

/***
 * 检查更新
 */
public class UpgradeAgent {

	/**
	 * 升级类型-简单模式
	 */
	public static final int UPDATE_STRATEGY_EASY = 1;

	public interface OnUpdateCheckListener {
		public void onChecked(boolean hasUpdate);
	}

	private UpdateManager mUpdateManager;
	private String downloadURL, apkVersion;
	private Context context;
	private String apkName;
	private int updateType = UPDATE_STRATEGY_EASY;

	private ConfirmDialog mProgressingDialog;
	private CommonService service;
	private String user_chek;

	public UpgradeAgent(Context context, String apkName, String user_chek) {
		service = new CommonService(context);
		this.context = context;
		this.apkName = apkName;
		this.user_chek = user_chek;
	}

	public void checkUpdate(OnUpdateCheckListener listener) {
		new CheckUpdateAppTask(listener).execute();
	}

	private class CheckUpdateAppTask extends
			AsyncTask<String, Void, ResultSupport> {
		OnUpdateCheckListener listener;

		public CheckUpdateAppTask(OnUpdateCheckListener listener) {
			this.listener = listener;
		}

		@Override
		protected ResultSupport doInBackground(String... params) {
			// A ServiceException leaves the result null, and onPostExecute then does nothing, so
			// neither a toast nor the listener fires.
			ResultSupport resultSupport = null;
			try {
				resultSupport = service.checkNewVersion();
			} catch (ServiceException e) {
				e.printStackTrace();
			}
			return resultSupport;
		}

		@Override
		protected void onPostExecute(ResultSupport result) {
			// The result's version, updateInfo, versionName, url and updateType entries are cast
			// to Integer or String, so they must hold those types.
			if (result != null && result.isSuccess()) {
				/** 版本号 **/
				final int versionNumber = (Integer) result.getModel("version");
				/** 版本信息 **/
				String versionInfo = (String) result.getModel("updateInfo");
				/** 版本名字 **/
				apkVersion = (String) result.getModel("versionName");
				/** URL地址 **/
				downloadURL = (String) result.getModel("url");
				/** 更新模式 **/
				updateType = (Integer) result.getModel("updateType");
				// **************************************
				// 比较版本号，好做下一步动作
				// **************************************
				if (versionNumber > ApkUtils.getVersionCode(context)) {
					/** 有版本更新 **/
					final ConfirmDialog mUpdateConfirmDialog = new ConfirmDialog(
							context, R.style.Baidu_Upgrade_Dialog);
					mUpdateConfirmDialog.setTitleText("升级提示");
					mUpdateConfirmDialog.setMsgText(versionInfo);
					// updateType 3 hides the cancel button, which leaves only the upgrade button
					// in a dialog that back presses and outside touches cannot close.
					if (updateType == 3) {
						mUpdateConfirmDialog.isNeedCancle();
					}
					mUpdateConfirmDialog.setNegativeBtn("取消",
							new View.OnClickListener() {
								public void onClick(View v) {
									mUpdateConfirmDialog.dismiss();
								}
							});
					mUpdateConfirmDialog.setPositiveBtn("升级",
							new View.OnClickListener() {
								public void onClick(View v) {
									// 打开升级处理
									mUpdateConfirmDialog.dismiss();
									// The UpdateManager is built once and then reused, so it keeps
									// the downloadURL read when it was created even if a later
									// check finds a new one.
									if (mUpdateManager == null) {
										mUpdateManager = new UpdateManager(
												context, downloadURL);
									}
									// 显示下载动画
									mUpdateManager.showDownloadDialog(true);
								}
							});
					mUpdateConfirmDialog.show();
				} else {
					/** 没有版本号更新 **/
					if (user_chek.equals("user_chek")) {
						ToastUtils.getInstance(BaseApplication.getInstance())
								.show("当前已是最新版本");
					}
					if (listener != null) {
						listener.onChecked(false);
					}
				}
			}
		}
	}

}
