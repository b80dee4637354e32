/*
 * Single-method callback for an action with no arguments and no result.
 */
package com.ralsarex.huijia.wash.ui.callback;

public interface ActionCallback {

    void onAction();
}
