/*
 * Loads the cities available to workers and both keeps and shows them. A successful response is
 * stored in the public cities field before showCities is called, so other code can read the last
 * loaded list later.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.CityVO;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.List;

public class CityListPresenter extends BasePresenter<CityListPresenter.CityListView> {

    /**
     * Null until the first successful load; each later load replaces the list rather than merging
     * into it.
     */
    public List<CityVO> cities;

    public void loadCities() {
        workerApi.getWorkerCities()
                .enqueue(new ApiCallback<List<CityVO>>(getViewContext()) {
                    @Override
                    public void onSuccess(List<CityVO> data) {
                        cities = data;
                        if (view != null) view.showCities(data);
                    }
                });
    }

    public interface CityListView extends ContextView {
        void showCities(List<CityVO> cities);
    }
}
