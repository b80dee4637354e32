/*
 * Shows the message layout and posts a MsgEvent on EventBus when destroyed. When it is finished,
 * it first opens MainActivity if no running task has MainActivity as its base, so closing the
 * messages leads back to the main page.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.event.MsgEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MessageActivity extends HuijiaActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not finish ran first.
        EventBus.getDefault().post(new MsgEvent());
        super.onDestroy();
    }

    @Override
    public void finish() {
        if(!isActivityRunning(MainActivity.class)){
            openPage(MainActivity.class);
        }
        super.finish();
    }

    /**
     * True only if activityClass resolves to an activity and is the base of one of at most 10
     * running tasks. An activity further up a task's stack does not count.
     */
    private boolean isActivityRunning(Class activityClass){
        Intent intent = new Intent(this, activityClass);
        ComponentName cn = intent.resolveActivity(getPackageManager());
        if(cn!=null){
            ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(10);
            for(ActivityManager.RunningTaskInfo taskInfo : list){
                if(taskInfo.baseActivity.equals(cn)){
                    return true;
                }
            }
        }
        return false;
    }
}
