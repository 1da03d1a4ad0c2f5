/*
 * Shows a full-screen update dialog with a progress bar, a bold percentage label, the version name
 * and a button that opens the download page through an intent. Progress values set before onCreate
 * are held in mMax and mProgressVal and applied once the views exist. After that, each setMax or
 * setProgress posts an empty message to a Handler, which recomputes the label from the bar.
 * setVersionName has to be called before the dialog is first shown, because onCreate reads it
 * once.
 */
package com.zalterix.miniprogrambox.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalterix.miniprogrambox.R;

import java.text.NumberFormat;

public class CustomAutoUpdateProgressDialog extends AlertDialog {

	private String TAG = "CustomProgressDialog";
	private ProgressBar mProgress;
	private TextView mProgressPercent;
	private NumberFormat mProgressPercentFormat;
	private Handler mViewUpdateHandler;
	private int mMax;
	private int mProgressVal;
	private boolean mHasStarted;
	private ImageView tvDownLoad;
	private ImageView layoutBg;
	private TextView appVersion;

	private Context mContext;

	public CustomAutoUpdateProgressDialog(Context context) {
		super(context);
		mContext = context;
		initFormats();
	}

	/**
	 * The integer NumberFormat rounds the percentage to a whole number.
	 */
	private void initFormats() {
		mProgressPercentFormat = NumberFormat.getIntegerInstance();
		mProgressPercentFormat.setMaximumFractionDigits(0);
	}

	public CustomAutoUpdateProgressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
		initFormats();
	}

	private void onProgressChanged() {
		mViewUpdateHandler.sendEmptyMessage(0);
	}

	/**
	 * Before onCreate, mProgress is null, so the stored mMax is returned instead of the bar's
	 * value.
	 */
	public int getMax() {
		if (mProgress != null) {
			return mProgress.getMax();
		}
		return mMax;
	}

	public void setMax(int max) {
		if (mProgress != null) {
			mProgress.setMax(max);
			onProgressChanged();
		} else {
			mMax = max;
		}
	}

	public void setIndeterminate(boolean indeterminate) {
		if (mProgress != null) {
			mProgress.setIndeterminate(indeterminate);
		}
	}

	public void setProgress(int value) {
		if (mProgress != null) {
			mProgress.setProgress(value);
			onProgressChanged();
		} else {
			mProgressVal = value;
		}
	}

	private String versionName;

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getmApkSize() {
		return mApkSize;
	}

	public void setmApkSize(String mApkSize) {
		this.mApkSize = mApkSize;
	}

	private String mApkSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.custom_autoupdate_progress);
		this.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);// 使得窗口充满整个屏幕
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);// 不能获取焦点
		mProgress = findViewById(R.id.auto_progressbar);
		layoutBg = findViewById(R.id.layout_autoupdate_bg);
		tvDownLoad = findViewById(R.id.click_download);
		mProgressPercent = findViewById(R.id.autoupdate_percent);
		appVersion = findViewById(R.id.app_version_name);
		appVersion.setText("v" + versionName);

		// The Handler is bound to the thread running onCreate, so label updates run there. It must
		// exist before onProgressChanged below, or the replayed setMax and setProgress calls would
		// send to a null handler.
		mViewUpdateHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				final int progress = mProgress.getProgress();
				final int max = mProgress.getMax();
				double dProgress = progress;
				double dMax = max;
				if (mProgressPercentFormat != null) {
					// For example, progress 30 of max 200 gives 0.15, which is formatted as 15 and
					// shown as "15%".
					double percent = dProgress / dMax;
					SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent * 100));
					tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mProgressPercent.setText(tmp + "%");
				} else {
					mProgressPercent.setText("");
				}
			}
		};

		// Force the dialog to check its inputs.
		onProgressChanged();

		// Apply values set before the views existed
		if (mMax > 0) {
			// Zero means nothing was stored, so the bar keeps the max from its layout or the
			// ProgressBar default, and progress 0.
			setMax(mMax);
		}
		if (mProgressVal > 0) {
			setProgress(mProgressVal);
		}
		tvDownLoad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_VIEW);
				// The button opens this fixed page through ACTION_VIEW, whatever versionName or
				// mApkSize hold.
				intent.setData(Uri.parse("https://service.example/MiniProgramBox/download.php"));
				getContext().startActivity(intent);
			}

		});
	}

	public void setProgressStyle(int i) {
	}

	@Override
	protected void onStart() {
		super.onStart();
		mHasStarted = true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		mHasStarted = false;
	}

}
