/*
 * Splash screen that runs prepare on a background thread and keeps itself visible for at least
 * splashDelay milliseconds, then calls onSplashEnd and finishes, both still on that thread.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.os.Bundle;
import android.view.Window;

public abstract class BaseSplashActivity extends HuijiaActivity {
    protected int splashDelay = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is set, so this precedes
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        final long startTime = System.currentTimeMillis();
        Thread splashThread = new Thread(new Runnable() {
            @Override
            public void run() {
                prepare();
                long costTime = System.currentTimeMillis() - startTime;
                // Only the remainder is slept: if prepare takes 500 ms of a 2000 ms delay the
                // thread sleeps 1500 ms; at 2500 ms it does not sleep at all.
                long leftTime = splashDelay - costTime;
                if (costTime < splashDelay) {
                    try {
                        Thread.sleep(leftTime);
                    } catch (InterruptedException e) {
                        // This clears the interrupt flag, and the splash then ends early without
                        // waiting out the rest.
                        Thread.interrupted();
                    }
                }
                // A splash left meanwhile (back pressed or finished) opens nothing.
                if (isFinishing()) return;
                onSplashEnd();
                finish();
            }
        });
        splashThread.start();
    }

    /**
     * Runs on the background thread while the splash is shown.
     */
    protected void prepare() {
    }

    protected abstract void onSplashEnd();
}
