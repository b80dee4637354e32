/*
 * Generic callback that delivers one value of type T.
 */
package com.ralsarex.huijia.wash.ui.callback;

public interface ValueCallback<T> {

    void onValue(T t);
}
