/*
 * Callback given an int selection and whether it is checked.
 */
package com.ralsarex.huijia.wash.ui.callback;

public interface ToggleCallback {

    void onToggle(int select, boolean checked);
}
