/*
 * Dialog that slides up from the bottom of the screen and holds a column of full-width buttons
 * added one at a time. Buttons come from ButtonFactory by style and go into ll_container, which is
 * bound as soon as the constructor sets the content.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;
import com.ralsarex.huijia.wash.ui.view.ButtonFactory;
import com.ralsarex.huijia.wash.ui.view.ButtonStyle;

public class BottomDialog extends NoTitleDialog {

    @Bind(R.id.ll_container)
    LinearLayout ll_container;

    public BottomDialog(Context context) {
        super(context);
        // Setting content binds ll_container, so addButton can be called any time after
        // construction.
        setContentView(R.layout.dialog_bottom);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs on the first show, so this setting applies from the first display onward.
        setCanceledOnTouchOutside(true);
    }


    public void addButton(String title, ButtonStyle type, View.OnClickListener listener) {
        Button button = ButtonFactory.create(type);
        button.setText(title);
        button.setOnClickListener(listener);
        // Each button fills the width and has a fixed height of 48 through ToastUtils.dpToPx.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ToastUtils.dpToPx(48));
        // Only buttons after the first get a top gap: adding three buttons gives top margins of 0,
        // 16 and 16.
        if (ll_container.getChildCount() > 0) {
            layoutParams.setMargins(0, ToastUtils.dpToPx(16), 0, 0);
        }
        ll_container.addView(button, layoutParams);
    }

    @Override
    public void show() {
        Window window = getWindow();
        // Gravity and the slide animation are set on the window before super.show displays it.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // After showing, the window's width is set to the screen width and its height to the
        // content's height, then written back with setAttributes.
        params.width = ToastUtils.getScreenWidth(getContext());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }
}
