package com.ralsarex.huijia.wash.ui.view;

import android.content.Context;

/**
 * The drawable form of DividerItemDecoration, under the name the home list uses.
 */
public class DrawableDividerDecoration extends DividerItemDecoration {

    public DrawableDividerDecoration(Context context, int orientation, int drawableRes) {
        super(context, orientation, drawableRes);
    }
}
