/*
 * AlertDialog reduced to a single confirm button. The cancel button and its separator are hidden,
 * and confirm simply dismisses.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.ralsarex.huijia.wash.R;

public class TipDialog extends AlertDialog {

    @Bind(R.id.tbtn_cancel)
    Button tbtn_cancel;

    @Bind(R.id.line_sep)
    View line_sep;

    public TipDialog(Context context) {
        super(context);
        tbtn_cancel.setVisibility(View.GONE);
        line_sep.setVisibility(View.GONE);
        // tbtn_confirm is an inherited field. A later setOnClickListener on it replaces this
        // dismiss.
        tbtn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
