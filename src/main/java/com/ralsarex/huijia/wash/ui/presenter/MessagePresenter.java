/*
 * Pages through the worker's messages and keeps the pages loaded so far in one list. loadMessages
 * and loadMoreMessages hand off to the paging base, and loadPage does the fetching. A successful
 * page updates the list and the paging state, refreshes the view, and marks that page's messages
 * read in one request. A failure runs the base handling, then tells the view that loading ended
 * with an error. clearMessages empties the list only after the server confirms.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.PushMessagePageVO;
import com.ralsarex.huijia.wash.bean.PushMessageVO;

import java.util.ArrayList;

/**
 * The worker's push messages, all statuses, in pages of 20; the ones shown become read.
 */
public class MessagePresenter extends PagedPresenter<MessagePresenter.MessageView> {

    /**
     * The view gets this same list object on every refresh.
     */
    private final ArrayList<PushMessageVO> messages = new ArrayList<>();

    public void loadMessages() {
        loadFirstPage();
    }

    public void loadMoreMessages() {
        loadNextPage();
    }

    @Override
    public void loadPage(final int page) {
        workerApi.listMessages(null, page, pageSize)
                .enqueue(new ApiCallback<PushMessagePageVO>(getViewContext(), false) {
                    @Override
                    public void onSuccess(PushMessagePageVO data) {
                        // Page 0 starts over and later pages append, so the view gets the whole list.
                        if (page == 0) messages.clear();
                        messages.addAll(data.getContent());
                        // These are set only on success, so after a failed page currentPage still
                        // points at the last page that loaded.
                        currentPage = page;
                        totalPages = data.getTotalPages();
                        if (typedView != null) {
                            typedView.showMessages(messages);
                            typedView.onLoadStart();
                        }
                        // Only the page just fetched is marked, not the whole list.
                        markRead(data.getContent());
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (typedView != null) {
                            typedView.onLoadEnd();
                            typedView.onLoadError();
                        }
                    }
                });
    }

    /**
     * Messages shown are read (status "1"), which clears the unread flag of the home screen.
     */
    private void markRead(ArrayList<PushMessageVO> shown) {
        StringBuilder ids = new StringBuilder();
        for (PushMessageVO message : shown) {
            // For example, ids 5, 9 and 12 become "5,9,12", with no comma before the first.
            ids.append(ids.length() == 0 ? "" : ",").append(message.getMessageId());
        }
        // An empty page sends no status request.
        if (ids.length() == 0) return;
        workerApi.updateMessageStatus(ids.toString(), "1").enqueue(new ApiCallback<Empty>(getViewContext(), false) {
            @Override
            public void onSuccess(Empty data) {
            }
        });
    }

    public void clearMessages() {
        workerApi.clearMessages().enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty data) {
                // The local list is cleared only after the server has cleared its copy.
                messages.clear();
                if (typedView != null) typedView.showMessages(messages);
            }
        });
    }

    public interface MessageView extends PagedView {
        void showMessages(ArrayList<PushMessageVO> list);
    }
}
