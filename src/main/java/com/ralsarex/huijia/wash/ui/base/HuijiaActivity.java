/*
 * Activity base that joins the app event bus for its lifetime, wires the layout's app_bar view if
 * one exists, keeps the screen in portrait and offers shortcuts for opening pages through
 * UiHelper. Registration happens in onCreate and removal in onDestroy, so CodeEvent handlers can
 * run only between those two calls.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.view.AppBar;
import com.ralsarex.huijia.wash.utils.UiHelper;

import org.greenrobot.eventbus.Subscribe;

public class HuijiaActivity extends BaseActivity {

    private AppBar appBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppEventBus.getInstance().register(this);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // Runs after each setContentView; layouts without an app_bar leave appBar null, and
        // setBarTitle then does nothing.
        appBar = (AppBar) findViewById(R.id.app_bar);
        if (appBar != null)
            setupAppBar(appBar);
    }

    protected void openPage(Class<? extends AppCompatActivity> activity) {
        UiHelper.startActivity(this, activity);
    }

    protected void openIntent(Intent intent) {
        UiHelper.startIntent(this, intent);
    }

    protected void openPage(Class<? extends AppCompatActivity> activity, Bundle extras) {
        UiHelper.startActivityWithExtras(this, activity, extras);
    }

    /**
     * Returns the activity itself, which lets subclasses meet ContextView without writing their
     * own getContext.
     */
    public Context getContext() {
        return this;
    }

    public void setBarTitle(String title) {
        if (appBar != null)
            appBar.setTitle(title);
    }

    @Override
    protected void onResume() {
        // Portrait is set again on every resume, before super.onResume.
        if (this.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
    }

    @Subscribe
    public void onEvent(CodeEvent event) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppEventBus.getInstance().unregister(this);
    }
}
