/*
 * Shows a dialog with the loading layout and no title.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;

public class LoadingDialog extends NoTitleDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
    
    /**
     * Any exception from show is only logged, and the dialog is still returned, so the caller
     * always gets an instance it can dismiss later.
     */
    public static LoadingDialog showLoading(Context context){
        LoadingDialog dialog =new LoadingDialog(context);
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This has to run before any content is set, which is why it comes ahead of super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除标题
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
    }
}
