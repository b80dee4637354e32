/*
 * Gives presenters a Context from whatever view they hold.
 */
package com.ralsarex.huijia.wash.ui.base;

import android.content.Context;

public interface ContextView {
    Context getContext();
}
