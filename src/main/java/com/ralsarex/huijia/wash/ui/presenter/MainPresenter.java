package com.ralsarex.huijia.wash.ui.presenter;

import com.google.gson.JsonObject;
import com.ralsarex.framework.storage.PreferenceUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.SignInfoVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.constant.PrefKeys;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;
import com.ralsarex.huijia.wash.utils.JsonHelper;

/**
 * Loads the worker's user, sign info and the status configuration of the worker's city for the
 * main screen.
 */
public class MainPresenter extends BasePresenter<MainPresenter.MainView> {

    /**
     * Fetches the logged-in worker again (the session outlives the process) with the push
     * registration id.
     */
    public void loadUserInfo() {
        workerApi.loginAfter("android", "v1.0", HuijiaApplication.getInstance().getClientId())
                .enqueue(new ApiCallback<User>(getViewContext(), false) {
                    @Override
                    public void onSuccess(User user) {
                        HuijiaApplication.getInstance().setUser(user);
                    }
                });
    }

    public void initData() {
        workerApi.getSignInfo().enqueue(new ApiCallback<SignInfoVO>(getViewContext(), false) {
            @Override
            public void onSuccess(SignInfoVO data) {
                HuijiaApplication.getInstance().setSignInfo(data);
            }
        });
    }

    /**
     * The city's status configuration says whether face-to-face pay (valet ordering) is offered;
     * MyFragment shows its entry from the stored preference.
     */
    public void initState() {
        Location location = HuijiaApplication.getInstance().getLocation();
        workerApi.getStatusConfig(location == null ? null : location.getCityCode())
                .enqueue(new ApiCallback<JsonObject>(getViewContext(), false) {
                    @Override
                    public void onSuccess(JsonObject data) {
                        PreferenceUtils.putBoolean(PrefKeys.displayFace2FacePay,
                                Boolean.TRUE.equals(JsonHelper.getBoolean(data, PrefKeys.displayFace2FacePay)));
                    }
                });
    }

    public interface MainView extends ContextView {
        void selectTabDelayed(int index);
    }
}
