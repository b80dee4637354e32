package com.ralsarex.huijia.wash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.ralsarex.huijia.wash.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The app's start: `mvn -q test -Dtest=Start` starts the stand-in server, launches the manifest's
 * launcher intent under Robolectric and follows the app to the screen it settles on, printing each
 * activity it passes.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        System.out.println("stand-in server: " + StandInServer.startOnce().origin());
        System.out.println("settled on " + follow().getClass().getSimpleName());
    }

    /**
     * Launches the launcher activity and follows each activity it starts, until none starts for 3 s;
     * the app's clock runs along with the wait.
     */
    public static Activity follow() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity current = null;
        while (intent != null) {
            current = Robolectric.buildActivity(screen(intent), intent).setup().get();
            System.out.println("-> " + current.getClass().getSimpleName());
            intent = null;
            for (long end = System.currentTimeMillis() + 3000; intent == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                intent = shadowOf(current).getNextStartedActivity();
                sleep();
            }
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screen(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
