/*
 * Collects a car and a service address for the customer passed in the custom_info extra, then
 * hands the partly filled order request on to the service-selection screen. onCreate reads the
 * customer and the order from the intent and starts loading that customer's cars. The car and
 * address pickers report back through onActivityResult, using the REQUEST_CAR and REQUEST_ADDRESS
 * codes. nextStep requires a car and uses the current location when no address was picked. When no
 * addressId is known yet, it first saves the address on the server and continues from that
 * request's callback.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.AddressVO;
import com.ralsarex.huijia.wash.bean.Location;
import com.ralsarex.huijia.wash.bean.PhoneCheckVO;
import com.ralsarex.huijia.wash.bean.UserAutoVO;
import com.ralsarex.huijia.wash.bean.ValetCreatOrderRequestVO;
import com.ralsarex.huijia.wash.event.OrderStatusChangedEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.JsonHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class DaikeXiadanTwoActivity extends HuijiaActivity {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 0;
    private static final int REQUEST_CAR = 1;

    private PhoneCheckVO customInfo;
    private UserAutoVO selectedCar;
    private AddressVO addressVO;
    /**
     * Server id of addressVO; it stays null until submitAddress succeeds and is reset to null
     * whenever a new address is picked.
     */
    private String addressId;
    /**
     * Order built by the previous step; this screen only sets autoId and addressId on it before
     * passing the same object on.
     */
    private ValetCreatOrderRequestVO orderRequest;
    /**
     * Stays null until loadCarList gets a non-empty list, and is handed unchanged to the car
     * picker.
     */
    private ArrayList<UserAutoVO> carList;

    @Bind(R.id.tv_car_info)
    TextView tv_car_info;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_service_address)
    TextView tv_service_address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daikexiadan_two);
        // The label starts at the current street, which is the same location nextStep falls back
        // to when no address is picked.
        Location location = HuijiaApplication.getInstance().getLocation();
        tv_service_address.setText(location.getStreet());
        customInfo = (PhoneCheckVO) getIntent().getSerializableExtra("custom_info");
        orderRequest = (ValetCreatOrderRequestVO) getIntent().getSerializableExtra("custom_order");
        // With no customer info no cars are loaded, so selectedCar stays null until the user picks
        // one.
        if (customInfo != null) loadCarList();
    }

    /**
     * The service screen posts this event after a successful submit, so this earlier step closes
     * as well.
     */
    @Subscribe
    public void onOrderStatusChangedEvent(OrderStatusChangedEvent event) {
        if (event.code == OrderStatusChangedEvent.CODE_SUBMIT_CUSTOM_ORDER_SUCCESS) {
            finish();
        }
    }

    @OnClick(R.id.tv_company)
    public void selectCompany() {

    }

    @OnClick(R.id.tv_car_info)
    public void selectCarInfo() {
        // The picker receives the cached list and the customer id, and returns its choice under
        // data_object.
        Intent intent = new Intent(this, CustomCarListActivity.class);
        intent.putExtra("user_auto_list", carList);
        intent.putExtra("custom_id", customInfo.getUserId());
        startActivityForResult(intent, REQUEST_CAR);
    }

    @OnClick(R.id.tv_service_address)
    public void selectServiceAddress() {
        Intent intent = new Intent(this, AddAddressWithMapActivity.class);
        intent.putExtra("intent_source", AddAddressWithMapActivity.SOURCE_SET_HOME);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @OnClick(R.id.btn_next)
    public void nextStep() {
        // A car is required; without one only the toast is shown.
        if (selectedCar == null) {
            ToastUtils.show("请选择或添加客户车辆");
            return;
        }
        // Fall back to the current location when no address was picked
        if (addressVO == null) {
            Location location = HuijiaApplication.getInstance().getLocation();
            addressVO = new AddressVO();
            addressVO.setAddress(location.getAddress());
            addressVO.setLatitude(location.getLatitude());
            addressVO.setLongitude(location.getLongitude());
            addressVO.setAreaCode(location.getAreaCode());
            addressVO.setCityCode(location.getCityCode());
            addressVO.setProvinceCode(location.getProvinceCode());
            addressVO.setStreet(location.getStreet());
        }

        // A known addressId means the address is already stored, so the flow goes on at once;
        // otherwise submitAddress saves it first and then calls goToSelectService from its
        // callback.
        if (!TextUtils.isEmpty(addressId)) {
            goToSelectService();
        } else {
            submitAddress();
        }
    }

    /**
     * Needs selectedCar, addressId and addressVO to be set; it writes the car and address ids into
     * orderRequest and sends the order and the address's city code to the next screen.
     */
    private void goToSelectService() {
        Intent intent = new Intent(this, DaikexiadanSelectServiceActivity.class);
        orderRequest.setAutoId(selectedCar.getAutoId());
        orderRequest.setAddressId(addressId);
        intent.putExtra("custom_order", orderRequest);
        intent.putExtra("city_code", addressVO.getCityCode());
        openIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current selection unchanged.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_CAR) {
            selectedCar = (UserAutoVO) data.getSerializableExtra("data_object");
            if (selectedCar != null) {
                tv_car_info.setText(selectedCar.getAutoTag() + " " + selectedCar.getBrand() + " "
                        + selectedCar.getColor());
            }
        } else if (requestCode == REQUEST_ADDRESS) {
            addressVO = (AddressVO) data.getSerializableExtra("data_object");
            if (addressVO != null) {
                // Clearing the id makes the next nextStep upload the new address instead of
                // reusing the id of the old one.
                addressId = null;
                tv_service_address.setText(addressVO.getStreet());
            }
        }
    }

    /**
     * On a non-empty result it caches the list, preselects the first car and shows its tag, brand
     * and color; an empty or null result changes nothing.
     */
    private void loadCarList() {
        ApiClient.getInstance().getUserApi().getUserAutos(customInfo.getUserId())
                .enqueue(new ApiCallback<ArrayList<UserAutoVO>>(getContext()) {
                    @Override
                    public void onSuccess(ArrayList<UserAutoVO> model) {
                        if (!CollectionUtil.isEmpty(model)) {
                            carList = model;
                            selectedCar = carList.get(0);
                            tv_car_info.setText(selectedCar.getAutoTag() + " " + selectedCar.getBrand() + " "
                                    + selectedCar.getColor());
                        }
                    }
                });
    }

    private void submitAddress() {
        // The address is stored for the user id carried by the order request.
        addressVO.setUserId(orderRequest.getUserId());
        Logger.log(addressVO.toString());
        ApiClient.getInstance().getUserApi().addValetAddress(addressVO).enqueue(new ApiCallback<JsonObject>(this) {
            @Override
            public void onSuccess(JsonObject model) {
                // The response can arrive after the activity has gone, so the next screen opens
                // only while ToastUtils.isActivityAlive reports the activity alive.
                if (ToastUtils.isActivityAlive(DaikeXiadanTwoActivity.this)) {
                    addressId = JsonHelper.getString(model, "addressId");
                    addressVO.setAddressId(addressId);
                    goToSelectService();
                }
            }
        });
    }
}
