package com.evrator.android.ads;

import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.evrator.android.util.AppUtil;
import com.evrator.android.util.StatActivity;

/**
 * The launcher. It runs its start-up task on SplashThread and shows the splash ad meanwhile; once
 * the ad is closed or has failed and the task is finished, it opens its target and finishes. The
 * target and the task's class come from the meta-data "target_class" and "startup_task".
 */
public class SplashActivity extends StatActivity implements AdEventListener, Runnable {

	static final String TAG = SplashActivity.class.getSimpleName();

	Class targetClass;

	FinishableTask startupTask;

	private final Handler handler = new Handler();

	private boolean launching = false;

	/** Records the splash ad's receipt and click with the application and statistics. */
	private final StatAdListener stat = new StatAdListener();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AdLayoutIds.LAYOUT_ID);
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			targetClass = Class.forName(info.metaData.getString("target_class"));
			startupTask = (FinishableTask) Class.forName(info.metaData.getString("startup_task")).newInstance();
		} catch (Exception e) {
			AdLog.logError(TAG, String.valueOf(e));
			onLaunchFailed();
			return;
		}
		new SplashThread(this).start();
		AdManager.getInstance().loadAd("splash", this, this);
	}

	/**
	 * Opens the target once the start-up task is finished, checking again every 100 ms until then.
	 */
	@Override
	public final void run() {
		if (startupTask.isFinished()) {
			new SplashLaunchTask(this).run();
		} else {
			handler.postDelayed(this, 100);
		}
	}

	private void launchWhenReady() {
		if (!launching) {
			launching = true;
			handler.post(this);
		}
	}

	final void onLaunchFailed() {
		AppUtil.showToast(this, "启动失败");
		finish();
	}

	@Override
	public final void onRequestAd() {
	}

	@Override
	public final void onReceiveAd(String adType) {
		stat.onReceiveAd(adType);
	}

	@Override
	public final void onFailedReceiveAd() {
		launchWhenReady();
	}

	@Override
	public final void onClickAd(String adType) {
		stat.onClickAd(adType);
	}

	@Override
	public final void onAdPresented(String adType) {
	}

	@Override
	public final boolean onCloseAd() {
		launchWhenReady();
		return true;
	}

	@Override
	public final ViewGroup getAdContainer() {
		return null;
	}
}
