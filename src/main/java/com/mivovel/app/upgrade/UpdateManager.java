/*
 * Downloads an APK from a given URL into a fixed file on external storage while a dialog shows the
 * percentage, then launches the package installer. showDownloadDialog builds the dialog and starts
 * a background thread. That thread writes the file and posts DOWN_UPDATE and DOWN_OVER to
 * mHandler, which updates the bar, closes the dialog and calls installApk. The progress and
 * interceptFlag fields are shared between the download thread and the handler's thread.
 */
package com.mivovel.app.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.ui.progress.NumberProgressBar;
import com.mivovel.app.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载应用
 */
public class UpdateManager {

	private Context mContext;
	private String apkUrl;

	private Dialog downloadDialog;
	private static final String savePath = Environment
			.getExternalStorageDirectory() + "/rongba/rongba_apk/";
	private static final String saveFileName = savePath + "rongba.apk";
	private NumberProgressBar mProgress;
	private Thread downLoadThread;
	/**
	 * The cancel button sets this, and the download loop checks it after each written chunk and
	 * stops; nothing resets it for a later download.
	 */
	private boolean interceptFlag = false;
	private int progress;
	private static final int DOWN_UPDATE = 1;
	private static final int DOWN_OVER = 2;

	public UpdateManager(Context context, String url) {
		this.mContext = context;
		this.apkUrl = url;
	}

	public boolean isShowing() {
		if (downloadDialog == null) {
			return false;
		}
		return downloadDialog.isShowing();
	}

	/**
	 * handle decides whether the cancel view can stop the download; when it is false the view only
	 * shows fixed text and has no click listener, so the download cannot be interrupted from the
	 * dialog.
	 */
	public void showDownloadDialog(boolean handle) {
		// 构建软件下载对话框
		// 加载滚动条
		downloadDialog = new Dialog(mContext, R.style.dialog);
		View v = LayoutInflater.from(mContext.getApplicationContext()).inflate(
				R.layout.view_update_progress, null);
		// 给下载对话框增加进度条
		mProgress = (NumberProgressBar) v.findViewById(R.id.progress);
		// 取消更新
		TextView cancel = (TextView) v.findViewById(R.id.update_cancle);
		if (handle) {
			cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 设置取消状态
					mProgress.setProgress(0);
					downloadDialog.dismiss();
					interceptFlag = true;
				}
			});
			cancel.setVisibility(View.VISIBLE);
		} else {
			cancel.setVisibility(View.VISIBLE);
			cancel.setText("谢谢支持");
		}

		downloadDialog.setContentView(v);
		downloadDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Consuming the first back press keeps the dialog open, while returning false for
				// other keys lets the default handling run.
				if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getRepeatCount() == 0) {
					// 表示按返回键 时的操作

					return true; // 已处理
				}
				return false; // 未处理
			}
		});

		downloadDialog.show();
		downloadDialog.setCanceledOnTouchOutside(false);
		// 下载文件
		downloadApk();
	}

	/**
	 * 下载apk
	 */

	public void downloadApk() {
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}

	/**
	 * 安装apk
	 */
	public void installApk() {
		File apkfile = new File(saveFileName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
				"application/vnd.android.package-archive");
		mContext.startActivity(i);

		// Clears the stored ismandatory_update value to an empty string once the installer has
		// been started.
		SpUtils.getInstance(mContext.getApplicationContext()).saveString(
				"ismandatory_update", "");
		mHandler.removeCallbacks(null);
		mHandler.removeMessages(0);
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the UpdateManager,
	 * so that thread must have a looper, such as the UI thread.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 正在下载
			case DOWN_UPDATE:
				mProgress.setProgress(progress);
				break;
			// 下载结束
			case DOWN_OVER:
				mProgress.setProgress(0);
				downloadDialog.dismiss();
				installApk();
				break;
			default:
				break;
			}
		};
	};

	/**
	 * 下载apk文件
	 */

	private Runnable mdownApkRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				// 创建连接
				URL url = new URL(apkUrl);
				HttpURLConnection conn = (HttpURLConnection) url
						.openConnection();
				conn.connect();
				// 获取文件大小
				int length = conn.getContentLength();
				// 创建输入流
				InputStream is = conn.getInputStream();

				File file = new File(savePath);
				// 判断文件目录是否存在
				if (!file.exists()) {
					file.mkdirs();
				} else {
					file.delete();
					file.mkdirs();
				}
				String apkFile = saveFileName;
				File ApkFile = new File(apkFile);

				FileOutputStream fos = new FileOutputStream(ApkFile);
				int count = 0;

				// 缓存
				byte buf[] = new byte[1024];
				// 写入文件
				do {
					// Each chunk adds to count, and progress is recomputed as a percent: a count
					// of 512000 out of a length of 1024000 gives (float) 0.5 * 100 = 50. The float
					// cast keeps integer division from yielding 0 until the end.
					int numread = is.read(buf);
					count += numread;

					// 计算进度条位置
					progress = (int) (((float) count / length) * 100);
					// 更新进度
					mHandler.sendEmptyMessage(DOWN_UPDATE);
					// read returns -1 at end of stream; this ends the loop and sends DOWN_OVER, so
					// the handler closes the dialog and installs the file.
					if (numread <= 0) {
						// 下载完成
						mHandler.sendEmptyMessage(DOWN_OVER);
						break;
					}
					// 写入文件
					fos.write(buf, 0, numread);
				} while (!interceptFlag);// 点击取消就停止下载

				// After a cancel the loop exits without sending DOWN_OVER, so the partial file is
				// closed and left in place, and no install is started.
				fos.close();
				is.close();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};

}
