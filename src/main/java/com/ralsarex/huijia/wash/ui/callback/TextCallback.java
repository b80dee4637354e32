/*
 * Callback that receives a single string value.
 */
package com.ralsarex.huijia.wash.ui.callback;

public interface TextCallback {

    void onText(String text);
}
