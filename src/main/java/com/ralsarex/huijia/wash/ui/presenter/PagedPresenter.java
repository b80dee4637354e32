/*
 * Base class for presenters that load a list page by page. It keeps the current page, the total
 * page count and a page size of 20. It also stores the attached view under its subclass type, so
 * subclasses can call their own view methods without casting. Each subclass supplies loadPage.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public abstract class PagedPresenter<T extends PagedPresenter.PagedView> extends BasePresenter<PagedPresenter.PagedView> {

    protected T typedView;
    protected int currentPage;
    protected int totalPages;
    protected final int pageSize = 20;

    @Override
    public void attachView(PagedView view) {
        super.attachView(view);
        // The cast is unchecked, so a view that is not really a T is caught only when a subclass
        // calls one of T's methods on it.
        this.typedView = (T) view;
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared on detach, so later callbacks skip their typedView calls.
        this.typedView = null;
    }

    public void loadFirstPage() {
        loadPage(0);
    }

    public void loadNextPage() {
        if (currentPage < totalPages - 1) {
            loadPage(currentPage + 1);
        } else {
            typedView.onLoadEnd();
        }
    }

    public abstract void loadPage(int page);

    public interface PagedView extends ContextView {
        void onLoadStart();

        void onLoadError();

        void onLoadEnd();
    }
}
