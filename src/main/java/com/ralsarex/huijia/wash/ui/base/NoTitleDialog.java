/*
 * Dialog base that applies the Dialog_NullBackground theme and requests a title-less window in its
 * constructor, before any subclass sets content.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.ralsarex.huijia.wash.R;

public class NoTitleDialog extends BaseDialog {

    private boolean noTitle = true;

    public NoTitleDialog(Context context) {
        super(context, R.style.Dialog_NullBackground);
        if (noTitle)
            requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setNoTitle(boolean noTitle) {
        this.noTitle = noTitle;
    }
}
