/*
 * Lists the cars of one customer, whose id comes from the intent, and returns the tapped car to
 * the caller as the activity result. Cars are fetched in loadCars on create, and again whenever an
 * add-success car event is delivered. The inner adapter renders each car's icon, brand with
 * colour, and tag. Adding a car opens an edit screen that carries the same customer id.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.UserAutoVO;
import com.ralsarex.huijia.wash.event.CustomCarChangedEvent;
import com.ralsarex.huijia.wash.common.ImageHelper;
import com.ralsarex.huijia.wash.ui.base.BaseListAdapter;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.utils.ViewHolderHelper;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CustomCarListActivity extends HuijiaActivity implements AdapterView.OnItemClickListener {

    @Bind(R.id.lv_car_list)
    ListView lv_car_list;

    @Bind(R.id.btn_add_car)
    Button btn_add_car;

    private CarListAdapter adapter;

    /**
     * Read once in onCreate and passed to both the car query and the add-car screen.
     */
    private String customId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);

        adapter = new CarListAdapter(this);
        // The empty view is shown while the adapter has no items.
        lv_car_list.setEmptyView(findViewById(R.id.empty_view));
        lv_car_list.setOnItemClickListener(this);
        lv_car_list.setAdapter(adapter);

        Intent intent = getIntent();
        customId = intent.getStringExtra("custom_id");
        loadCars();
    }

    @Subscribe
    public void onCustomCarChangedEvent(CustomCarChangedEvent event) {
        // Only add-success codes trigger a reload; any other code is ignored.
        if (event.code == CustomCarChangedEvent.CODE_ADD_SUCCESS) {
            loadCars();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserAutoVO selectedCar = adapter.getItem(position);
        Intent data = new Intent();
        // The caller reads the chosen car from the result intent under the key data_object.
        data.putExtra("data_object", selectedCar);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.btn_add_car)
    public void toAddCar() {
        Intent intent = new Intent(this, EditCarActivity.class);
        intent.putExtra("custom_id", customId);
        openIntent(intent);
    }


    private void loadCars() {
        ApiClient.getInstance().getUserApi().getUserAutos(customId).enqueue(new ApiCallback<ArrayList<UserAutoVO>>(getContext()) {
            @Override
            public void onSuccess(ArrayList<UserAutoVO> userAutoVOs) {
                // A null or empty response leaves the adapter's current rows unchanged.
                if (!CollectionUtil.isEmpty(userAutoVOs)) {
                    adapter.setItems(userAutoVOs);
                }
            }
        });
    }

    class CarListAdapter extends BaseListAdapter<UserAutoVO> {

        public CarListAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused; a new one is inflated only when none is passed in.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_car_item, parent, false);
            }

            // Child views are fetched through ViewHolderHelper on every call, for both new and
            // reused rows.
            ImageView iv_brand_icon = ViewHolderHelper.findCachedView(convertView, R.id.iv_brand_icon);
            TextView tv_auto_tag = ViewHolderHelper.findCachedView(convertView, R.id.tv_auto_tag);
            TextView tv_auto_brand = ViewHolderHelper.findCachedView(convertView, R.id.tv_auto_brand);

            // items and context come from BaseListAdapter; a null item leaves the row's previous
            // contents in place.
            UserAutoVO item = items.get(position);
            if (item != null) {
                ImageHelper.getInstance().displayImage(item.getImagePath(), iv_brand_icon);
                // Brand and colour are joined with a single space.
                tv_auto_brand.setText(item.getBrand() + " " + item.getColor());
                tv_auto_tag.setText(item.getAutoTag());
            }
            return convertView;
        }
    }

}
