/*
 * Backs a worker's account screen with two requests: the account summary from getWorkerAccount and
 * a paged list of income records. The paging keeps its own counters and list, and loadAccount runs
 * independently of it.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.OperatorRecordVo;
import com.ralsarex.huijia.wash.bean.OperatorRecordVoPage;
import com.ralsarex.huijia.wash.bean.WorkerAccountVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

/**
 * Pages records from getIncomeRecords with "2" as the first argument, ten per page, and collects
 * them into one list.
 */
public class WorkerAccountPresenter extends BasePresenter<WorkerAccountPresenter.WorkerAccountView> {

    private int currentPage;
    private int totalPages;
    private final int pageSize = 10;
    /**
     * Grows across pages and is cleared only when page 0 succeeds. The same list object goes to
     * showRecords each time.
     */
    private ArrayList<OperatorRecordVo> records = new ArrayList<>();

    public void loadFirstPage() {
        loadPage(0);
    }

    public void loadNextPage() {
        // Pages are zero-based. With totalPages 2, page 0 leads to loading page 1, and page 1
        // leads to showNoMore.
        if (currentPage < totalPages - 1) {
            loadPage(currentPage + 1);
        } else {
            view.showNoMore();
        }
    }

    public void loadPage(final int pageIndex) {
        workerApi.getIncomeRecords("2", pageIndex, pageSize)
                .enqueue(new ApiCallback<OperatorRecordVoPage>(getViewContext(), false) {
                    @Override
                    public void onSuccess(OperatorRecordVoPage data) {
                        if (pageIndex == 0) records.clear();
                        records.addAll(data.getContent());
                        if (view != null) view.showRecords(records);
                        // The counters move only on success, so the next loadNextPage asks again
                        // for a page that failed.
                        currentPage = pageIndex;
                        totalPages = data.getTotalPages();
                    }
                });
    }

    public void loadAccount() {
        // The account summary is passed to showAccount as received, even if the body is null.
        workerApi.getWorkerAccount().enqueue(new ApiCallback<WorkerAccountVO>(getViewContext(), false) {
            @Override
            public void onSuccess(WorkerAccountVO data) {
                if (view != null) view.showAccount(data);
            }
        });
    }

    public interface WorkerAccountView extends ContextView {
        void showRecords(ArrayList<OperatorRecordVo> records);

        void showAccount(WorkerAccountVO data);

        void showNoMore();
    }
}
