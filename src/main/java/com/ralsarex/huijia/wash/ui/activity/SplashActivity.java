/*
 * Startup screen that shows the app version for at least 1500 ms, then routes the user. A
 * logged-in user goes straight to MainActivity. Otherwise LoginPresenter is asked to load an ad,
 * and its callbacks later open MainActivity, open LoginActivity, or re-enter goNext. JPush is told
 * about resume and pause.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.widget.TextView;

import butterknife.Bind;

import cn.jpush.android.api.JPushInterface;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.presenter.LoginPresenter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

/**
 * 启动页
 */
public class SplashActivity extends HuijiaActivity implements LoginPresenter.SplashView {
  /**
   * Minimum display time in milliseconds, used both by the delayed post and by waitMinDuration.
   */
  private final long minDisplayTime = 1500;
  private long startTime;

  @Bind(R.id.tv_version) TextView tv_version;

  private LoginPresenter presenter = new LoginPresenter();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.splash);
    presenter.attachView(this);
    tv_version.setText(ToastUtils.getVersionName(this));
    // goNext runs once the minimum has passed, so the splash is drawn meanwhile and the wait in
    // goNext finds no time left.
    startTime = SystemClock.elapsedRealtime();
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        // Skips routing if the activity is already closing by the time the delay ends.
        if (!isFinishing()) {
          goNext();
        }
      }
    }, minDisplayTime);
  }

  @Override protected void onResume() {
    super.onResume();
    JPushInterface.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    JPushInterface.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.detachView();
  }

  /**
   * Blocks the calling thread for whatever is left of the minimum. Started at 1000 and called at
   * 1800, it sleeps 700 ms.
   */
  private void waitMinDuration() {
    long current = SystemClock.elapsedRealtime();
    long duration = current - startTime;
    if (duration < minDisplayTime) {
      SystemClock.sleep(minDisplayTime - duration);
    }
  }

  protected void goNext() {
    waitMinDuration();
    HuijiaApplication application = HuijiaApplication.getInstance();
    if (application.isLoggedIn()) {
      openPage(MainActivity.class);
      finish();
    } else {
      // Not logged in: the presenter's answer arrives later through onAdImageLoaded or the
      // navigation callbacks.
      presenter.loadAd();
    }
  }

  @Override public void onAdImageLoaded(Bitmap bitmap) {
    goNext();
  }

  @Override public void onNavigateToMain() {
    openPage(MainActivity.class);
    finish();
  }

  /**
   * The message is not shown; the user is just sent to login.
   */
  @Override public void onNavigateToLogin(String message) {
    openPage(LoginActivity.class);
    finish();
  }
}
