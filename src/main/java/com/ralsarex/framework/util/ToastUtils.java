/*
 * Shows short messages through one shared Toast built on the application context, and gathers
 * small helpers for dp conversion, state drawables, screen size, version name, the soft keyboard
 * and activity liveness. show reaches the static toast only on the main thread. The helpers share
 * no state.
 */
package com.ralsarex.framework.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ralsarex.framework.App;

/**
 * Toasts, plus the small screen, resource and version helpers that the screens use.
 */
public class ToastUtils {

    private static Toast toast;

    /**
     * Shows text in one shared toast, replacing the one still showing. May be called from any
     * thread.
     */
    public static void show(final String text) {
        // Called from a worker thread, show posts the same text to the main looper and returns, so
        // the toast is built on the second pass.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(text);
                }
            });
            return;
        }
        // Cancelling the previous toast first means a burst of calls shows only the latest text
        // instead of queuing them.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showToast(String text) {
        show(text);
    }

    /**
     * Clears the toast still showing, if any.
     */
    public static void cancel(Context context) {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static int dpToPx(int dp) {
        // The result is rounded to the nearest pixel, so 3 dp at density 1.5 gives 4.5, which
        // becomes 5.
        return Math.round(dp * App.getInstance().getResources().getDisplayMetrics().density);
    }

    public static int dip2px(int dp) {
        return dpToPx(dp);
    }

    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    /**
     * A drawable that shows pressedResId while selected or pressed and normalResId otherwise.
     */
    public static Drawable getDrawable(int normalResId, int pressedResId) {
        Context context = App.getInstance();
        Drawable pressed = ContextCompat.getDrawable(context, pressedResId);
        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The selected and pressed
        // entries must therefore come before the empty set, which matches every state and serves
        // as the default.
        drawable.addState(new int[]{android.R.attr.state_selected}, pressed);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{}, ContextCompat.getDrawable(context, normalResId));
        return drawable;
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getVersion(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static String getVersionName(Context context) {
        return AppUtils.getVersionName(context);
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still names the window whose
        // keyboard is hidden.
        View view = focus != null ? focus : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * False once the activity is finishing or destroyed.
     */
    public static boolean isActivityAlive(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        return activity != null && !activity.isFinishing()
                && !(Build.VERSION.SDK_INT >= 17 && activity.isDestroyed());
    }
}
