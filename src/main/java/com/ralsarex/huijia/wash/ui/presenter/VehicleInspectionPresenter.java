/*
 * Serves the vehicle inspection step of a service order with three workerApi requests.
 * loadDictionaries fetches the inspection items for the view to list. submitInspection sends the
 * filled-in inspection and calls onSubmitted. endOrder closes the order by id and then posts a
 * service-end CodeEvent instead of calling the view.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.bean.WcwDictionaryDetailVO;
import com.ralsarex.huijia.wash.bean.WcwVehicleInspectionVO;
import com.ralsarex.huijia.wash.common.AppEventBus;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

public class VehicleInspectionPresenter extends BasePresenter<VehicleInspectionPresenter.VehicleInspectionView> {

    /**
     * The item list goes to showDictionaries as received, with no check for null or empty.
     */
    public void loadDictionaries() {
        workerApi.queryInspectionItems()
                .enqueue(new ApiCallback<ArrayList<WcwDictionaryDetailVO>>(getViewContext()) {
                    @Override
                    public void onSuccess(ArrayList<WcwDictionaryDetailVO> data) {
                        if (view != null) {
                            view.showDictionaries(data);
                        }
                    }
                });
    }

    /**
     * onSubmitted is called only on success and only while a view is attached; a failed request
     * adds no view call here.
     */
    public void submitInspection(WcwVehicleInspectionVO inspectionVO) {
        workerApi.insertVehicleInspection(inspectionVO)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        if (view != null) {
                            view.onSubmitted();
                        }
                    }
                });
    }

    public void endOrder(String id) {
        workerApi.endOrder(id)
                .enqueue(new ApiCallback<Empty>(getViewContext()) {
                    @Override
                    public void onSuccess(Empty data) {
                        // The end of the service is announced on the app event bus rather than
                        // through the view. Any CodeEvent subscriber hears it even when no view is
                        // attached.
                        AppEventBus.getInstance().post(new CodeEvent(CodeEvent.SERVICE_END));
                    }
                });
    }

    public interface VehicleInspectionView extends ContextView {
        void showDictionaries(ArrayList<WcwDictionaryDetailVO> data);

        void onSubmitted();
    }
}
