/*
 * Callback that is passed the selected CustomMenu.
 */
package com.ralsarex.huijia.wash.ui.callback;

import com.ralsarex.huijia.wash.bean.CustomMenu;

public interface MenuCallback {

    void onMenuSelected(CustomMenu customMenu);
}
