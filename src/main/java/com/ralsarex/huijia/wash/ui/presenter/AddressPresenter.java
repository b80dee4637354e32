/*
 * Handles a worker's service addresses: it loads, deletes and adds them through workerApi and
 * reports each successful result to the attached AddressView. Each request is sent off
 * asynchronously with an ApiCallback built on the view's Context at the time of the call. The
 * callback checks the view again before using it, since the view may have been detached while the
 * request was running.
 */
package com.ralsarex.huijia.wash.ui.presenter;

import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.bean.AddressInfoVO;
import com.ralsarex.huijia.wash.bean.Empty;
import com.ralsarex.huijia.wash.ui.base.BasePresenter;
import com.ralsarex.huijia.wash.ui.base.ContextView;

import java.util.ArrayList;

public class AddressPresenter extends BasePresenter<AddressPresenter.AddressView> {

    public void loadAddresses() {
        workerApi.getServiceAreas().enqueue(new ApiCallback<ArrayList<AddressInfoVO>>(getViewContext()) {
            @Override
            public void onSuccess(ArrayList<AddressInfoVO> addressList) {
                // Only success is handled here, so after a failed request the view receives no
                // call from this presenter.
                if (view != null) view.showAddresses(addressList);
            }
        });
    }

    public void deleteAddress(final AddressInfoVO address) {
        workerApi.deleteAddress(address.getAddressId()).enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty result) {
                // The same address object given to deleteAddress is passed back, so the view can
                // find that entry in its list and remove it.
                if (view != null) view.onAddressDeleted(address);
            }
        });
    }

    public void addAddress(String city, String region, String detail,
                           String area, String contact, String phone) {

        workerApi.addServiceArea(city, region, detail,
                area, contact, phone, "0").enqueue(new ApiCallback<Empty>(getViewContext()) {
            @Override
            public void onSuccess(Empty result) {
                // No data comes back from the add request; the view learns only that the address
                // was added, and can call loadAddresses to get the new list.
                if (view != null) view.onAddressAdded();
            }
        });
    }

    public interface AddressView extends ContextView {
        void showAddresses(ArrayList<AddressInfoVO> addressList);

        void onAddressDeleted(AddressInfoVO deleted);

        void onAddressAdded();
    }
}
