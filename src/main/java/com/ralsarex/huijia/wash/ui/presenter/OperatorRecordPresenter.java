/*
 * Pages through income records requested with "0" as the first argument, ten at a time, and
 * collects them into one growing list for the view. loadFirstPage restarts at page 0. loadNextPage
 * asks for the page after the last one loaded, using the total page count from the latest
 * response.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.OperatorRecordVo;
import com.ralsarex.huijia.wash.bean.OperatorRecordVoPage;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

public class OperatorRecordPresenter extends BasePresenter<OperatorRecordPresenter.OperatorRecordView> {
    private int currentPage;
    private int totalPages;
    private final int pageSize = 10;
    private ArrayList<OperatorRecordVo> records = new ArrayList<>();

    public void loadFirstPage() {
        loadPage(0);
    }

    public void loadNextPage() {
        // Pages are zero-based. With totalPages 3, a currentPage of 0 or 1 loads the next page,
        // while 2 means the last page is already shown and showNoMore is called.
        if (currentPage < totalPages - 1) {
            loadPage(currentPage + 1);
        } else {
            view.showNoMore();
        }
    }

    public void loadPage(final int pageIndex) {
        workerApi.getIncomeRecords("0", pageIndex, pageSize)
                .enqueue(new ApiCallback<OperatorRecordVoPage>(getViewContext(), false) {
                    @Override
                    public void onSuccess(OperatorRecordVoPage data) {
                        if (pageIndex == 0) records.clear();
                        records.addAll(data.getContent());
                        if (view != null) view.showRecords(records);
                        // The page counters change only on success, so after a failed request
                        // loadNextPage asks for the same page again.
                        currentPage = pageIndex;
                        totalPages = data.getTotalPages();
                    }
                });
    }

    public interface OperatorRecordView extends ContextView {
        void showRecords(ArrayList<OperatorRecordVo> records);

        void showNoMore();
    }
}
