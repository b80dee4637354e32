package com.ralsarex.huijia.wash.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.ralsarex.huijia.wash.ui.view.AppBar;

/**
 * Root of the app's activities. Views are bound after every setContentView, and a layout's AppBar
 * becomes the support action bar, whose own title stays hidden because AppBar shows it.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }

    protected void setupAppBar(AppBar appBar) {
        setSupportActionBar(appBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    protected void openActivity(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
    }
}
