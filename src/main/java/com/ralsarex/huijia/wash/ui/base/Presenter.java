/*
 * Contract for presenters that attach to and detach from a view.
 */
package com.ralsarex.huijia.wash.ui.base;

public interface Presenter<V> {

    void attachView(V view);

    void detachView();
}
