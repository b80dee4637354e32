/*
 * Dialog that binds its annotated view fields through ButterKnife each time its content changes,
 * so subclasses can use those fields as soon as setContentView returns.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ButterKnife.bind(this);
    }
}
