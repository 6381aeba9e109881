/*
 * Shows a full-screen splash advertisement with a countdown, then leads to the main screen or to a
 * web page for the advert. onCreate reads the image key, advert URL and duration from the
 * launching intent, binds the views and starts a background countdown thread that posts each tick
 * and the final navigation to a main-thread Handler. Skipping, tapping the image, pressing back
 * and onDestroy all set IsStop, which the timer's final posted step checks so it does nothing once
 * the user has already left. The image is shown from the network and also downloaded to external
 * storage, with its path remembered in SpUtils.
 */
package com.mivovel.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.AppConstants;
import com.mivovel.app.R;
import com.mivovel.app.activity.home.huodongplease.ChangDiJieshaoActivity;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.utils.FileUtil;
import com.mivovel.app.utils.SpUtils;

import java.io.File;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class AdvPageActivity extends Activity implements IResultHandler,
		android.view.View.OnClickListener {
	private ImageView mImageView;
	/**
	 * Seconds left before automatic navigation; defaults to 4 and is replaced by a non-zero "time"
	 * extra. Both the countdown thread and the main thread write it, and setting it to 0 ends the
	 * thread's loop at its next check.
	 */
	private int countdown = 4;
	private FinalBitmap mFinalBitmap;

	private String key;

	private String result;
	private String advertUrl;
	/**
	 * Set once the user leaves by any path or the activity is destroyed; the countdown's final
	 * posted step then returns without navigating.
	 */
	private boolean IsStop;
	private int time;
	private boolean IsClickImg; // 是否点击了图片
	private boolean isExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_advpage);
		// initData must run first so countdown and the key are set before findview starts the
		// thread and save reads them; findview must precede onClickMethod and save, which use the
		// bound views.
		initData();
		findview();
		onClickMethod();
		if (key != null && !"".equals(key)) {
			save(key);
		}

	}

	public void initData() {
		if (getIntent() != null) {
			if (getIntent().getStringExtra("key") != null) {
				key = getIntent().getStringExtra("key");
			}

			if (getIntent().getStringExtra("advertUrl") != null) {
				advertUrl = getIntent().getStringExtra("advertUrl");
			}
			time = getIntent().getIntExtra("time", 0);
			if (time != 0) {
				countdown = time;
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (IsStop) {

		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mFinalBitmap = null;
		// Makes the countdown's pending final step a no-op, so a destroyed activity does not start
		// MainActivity.
		IsStop = true;

	}

	TextView time_threeTX;
	LinearLayout jumpHomepage;

	@Override
	public void handleResult(String key, String value) {
	}

	/**
	 * 点击事件 1. 跳过 2.点击图片
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_advpage:
			// Taps are ignored while there is no advert URL, and the countdown keeps running.
			if (advertUrl != null && advertUrl != "" && !"".equals(advertUrl)) {
				clickImg(v);
			}
			break;
		case R.id.jumpHomepage:
			// Zeroing countdown lets the background loop finish after its current sleep, and
			// IsStop keeps its final step from starting MainActivity a second time.
			IsStop = true;
			countdown = 0;
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 按下返回键时,onKeyDown执行此方法
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			exit();
			// super.onKeyDown is not called for back, so exit() replaces the default back
			// behaviour.
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void exit() {
		// With isExit unset, back behaves like skip: it stops the countdown and opens MainActivity
		// with startDialog false; otherwise it brings up the home screen and terminates the
		// process.
		if (!isExit) {
			IsStop = true;
			Intent intent = new Intent(this, MainActivity.class);
			intent.putExtra("startDialog", false);
			startActivity(intent);
			finish();

		} else {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			startActivity(intent);
			System.exit(0);
		}
	}

	@SuppressLint("HandlerLeak")
	Handler mHandlerexit = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		}
	};

	private void save(String key) {
		time_threeTX.setText(time + "");

		try {
		// Takes the third '/'-separated segment of the key and drops its last four characters,
		// e.g. "a/b/pic01.png" gives "pic01", saved as pic01.jpg in the external storage root. A
		// key with fewer than three segments, or a third segment shorter than four characters,
		// throws and the catch below skips the rest.
		String url = key.split("/")[2].substring(0,
				key.split("/")[2].length() - 4);
		FileUtil mFileUtil = new FileUtil(this);

		mFinalBitmap = FinalBitmap.create(getApplicationContext());
		String mAdvImgPath = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/" + url + ".jpg";

			// Both branches display the image from the network URL; the file check only decides
			// whether a new download is started.
			if (mFileUtil.readSDImage(mAdvImgPath) != null) {
				mFinalBitmap.display(mImageView, AppConstants.IMAGE_URL + key);
			} else {
				mFinalBitmap.display(mImageView, AppConstants.IMAGE_URL + key);

				// Before recording the new path, the file at the previously stored path is deleted
				// so the old advert image does not remain alongside the new one.
				if (SpUtils.getInstance(getApplicationContext()).getAdvImg() != null
						&& !SpUtils.getInstance(getApplicationContext())
								.getAdvImg().equals("")) {
					File file = new File(SpUtils.getInstance(
							getApplicationContext()).getAdvImg());
					if (file.exists()) {
						file.delete();
					}

					SpUtils.getInstance(getApplicationContext()).putAdvImg(
							mAdvImgPath);
				} else {
					SpUtils.getInstance(getApplicationContext()).putAdvImg(
							mAdvImgPath);
				}
				// 下载网络图片
				final FinalHttp fh = new FinalHttp();
				// The download callbacks only call their super methods, so success or failure
				// changes nothing here; the stored path is already set even if the download fails.
				fh.download(AppConstants.IMAGE_URL + key, mAdvImgPath,
						new AjaxCallBack<File>() {

							@Override
							public void onStart() {
								super.onStart();
							}

							@SuppressLint("DefaultLocale")
							@Override
							public void onLoading(long count, long current) {
								super.onLoading(count, current);
							}

							@Override
							public void onSuccess(File t) {
								super.onSuccess(t);
							}

							@Override
							public void onFailure(Throwable t, int errorNo,
									String strMsg) {
								super.onFailure(t, errorNo, strMsg);
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void findview() {
		mImageView = (ImageView) findViewById(R.id.image_advpage);
		time_threeTX = (TextView) this.findViewById(R.id.time_threeTX);
		jumpHomepage = (LinearLayout) findViewById(R.id.jumpHomepage);
		// The thread starts only after time_threeTX is bound, since every tick it posts writes to
		// that view.
		countdownThread.start();
	}

	private Handler mHandler = new Handler();
	/**
	 * A Thread can be started only once; clickImg nulls this reference after interrupting it.
	 */
	Thread countdownThread = new Thread(new ClassCut());

	/**
	 * Runs off the UI thread and posts each tick and the final navigation to mHandler. IsStop is
	 * checked at the start and again before the final navigation.
	 */
	class ClassCut implements Runnable {
		@Override
		public void run() {
			if (!IsStop) {
				while (countdown > 0) {

					// With countdown 4 the label shows 3, 2, 1, 0 at one-second intervals, and the
					// final step is posted about four seconds after start.
					countdown = countdown - 1;
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							time_threeTX.setText(countdown + "");
						}
					});
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						// An interrupt from clickImg lands here; the loop then sees countdown
						// already 0 and falls through to the final step, which returns because
						// IsStop is set.
						e.printStackTrace();
					}

				}
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (IsStop) {
							return;
						}
						// The web page branch is reached only if IsClickImg is set without IsStop.
						if (!IsClickImg) {
							Intent intent = new Intent(AdvPageActivity.this,
									MainActivity.class);
							intent.putExtra("startDialog", false);
							startActivity(intent);
							finish();
						} else {
							if (advertUrl != null) {

								Context context = AdvPageActivity.this;
								Intent intent = new Intent(context,
										ChangDiJieshaoActivity.class);
								Bundle bundle = new Bundle();
								bundle.putString("title", "");
								bundle.putString("url", advertUrl);
								bundle.putString("toWhere", "AdvPageActivity");
								intent.putExtras(bundle);
								context.startActivity(intent);
							}
						}

					}
				});

			} else {
				return;
			}
		}
	}

	/**
	 * Reads the advert JSON from the AdvPageData extra, falling back to the copy saved in SpUtils
	 * when the extra is present but null or empty; result is left unchanged when the extra is
	 * absent.
	 */
	private void getData() {
		Intent intent = getIntent();
		if (intent.hasExtra("AdvPageData")) {
			String json_adv = intent.getStringExtra("AdvPageData");
			if (json_adv != null && !json_adv.equals("")) {
				result = json_adv;
			} else {
				result = SpUtils.getInstance(this).getString("AdvPageData",
						null);
			}
		}
	}

	private void onClickMethod() {
		mImageView.setOnClickListener(this); // 广告页面的点击事件跳转
		jumpHomepage.setOnClickListener(this);
	}

	/**
	 * 点击广告图片，停止倒计时并跳转到网页
	 * 
	 * @param v
	 */
	private void clickImg(View v) {

		// IsStop and the zeroed countdown stop the timer, and the interrupt wakes it from its
		// sleep so it ends promptly.
		IsStop = true;
		countdown = 0;
		IsClickImg = true;
		countdownThread.interrupt();
		countdownThread = null;
		isExit = false;
		// 控件设置隐藏
		mImageView.setVisibility(View.GONE);

		Context context = v.getContext();

		Intent intent = new Intent(context, ChangDiJieshaoActivity.class);// 跳转url页面
		Bundle bundle = new Bundle();
		bundle.putString("title", "");
		bundle.putString("url", advertUrl);
		bundle.putString("toWhere", "AdvPageActivity");
		intent.putExtras(bundle);
		// This activity is not finished, so returning from the web page shows it again with the
		// image hidden and the skip area still active.
		context.startActivity(intent);
	}

	private void clickImgHttp() {
	}
}
