/*
 * Sends a new vehicle to the user API and reports the outcome to the attached view. On success it
 * shows a toast and then calls onVehicleAdded. On failure it first runs the base callback's own
 * failure handling and then calls onAddFailed. Both view calls are skipped when no view is
 * attached.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.JsonObject;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.AddUserAutoVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

public class AddVehiclePresenter extends BasePresenter<AddVehiclePresenter.AddVehicleView> {

    public void addVehicle(AddUserAutoVO autoVO) {
        // Logs the vehicle object's string form before the request; the empty array passes no
        // format arguments.
        Logger.log(autoVO.toString(), new Object[0]);
        userApi.addUserAuto(autoVO)
                .enqueue(new ApiCallback<JsonObject>(getViewContext(), false) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        ToastUtils.show("添加车辆成功");
                        if (view != null) {
                            view.onVehicleAdded();
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        super.onFailure(code, message);
                        if (view != null) view.onAddFailed();
                    }
                });
    }

    public interface AddVehicleView extends ContextView {
        void onVehicleAdded();

        void onAddFailed();
    }
}
