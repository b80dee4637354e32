/*
 * Lets the user pick a product on one or two levels. Without a product_list extra the screen loads
 * the top-level entries for a city into ProductListAdapter. An entry with sub products opens
 * another instance of this activity that carries them as product_list and shows them through
 * ProductSubListAdapter. A pick on either level posts a ProductSelectedEvent with CODE_SELECT and
 * finishes. An instance that receives that event finishes too, so a top-level screen still open
 * below a sub list can close with it.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.Bind;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.WcwProduct;
import com.ralsarex.huijia.wash.bean.WorkerValetProductVO;
import com.ralsarex.huijia.wash.bean.WorkerValetVO;
import com.ralsarex.huijia.wash.event.ProductSelectedEvent;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ProductListActivity extends HuijiaActivity implements OnItemClickListener {

    /**
     * Taken from the city_code extra; when empty, loadProducts falls back to the city of the
     * application's location.
     */
    private String cityCode;
    /**
     * A null or empty list selects top-level mode and a non-empty one selects sub list mode;
     * onCreate and onItemClick apply the same test, so both agree on which adapter is shown.
     */
    private ArrayList<WorkerValetProductVO> productList;

    @Bind(R.id.rv_product)
    RecyclerView rv_product;

    private ProductListAdapter productAdapter = new ProductListAdapter();
    private ProductSubListAdapter subProductAdapter = new ProductSubListAdapter();

    /**
     * The product carried by the posted event.
     */
    private WcwProduct selectedProduct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        productList = (ArrayList<WorkerValetProductVO>) getIntent().getSerializableExtra("product_list");
        cityCode = getIntent().getStringExtra("city_code");
        rv_product.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters report clicks here, but only the one set on the RecyclerView is shown.
        productAdapter.setOnItemClickListener(this);
        subProductAdapter.setOnItemClickListener(this);
        if (CollectionUtil.isEmpty(productList)){
            rv_product.setAdapter(productAdapter);
            loadProducts();
        }else{
            rv_product.setAdapter(subProductAdapter);
            subProductAdapter.setData(productList);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (CollectionUtil.isEmpty(productList)){
            // Example: a top-level entry with two sub products opens a new list of those two and
            // keeps this screen open, while an entry holding a single product is picked at once.
            WorkerValetVO productVO = productAdapter.getItem(position);
            if (null != productVO){
                // an entry with several products opens them in a new list
                if (!CollectionUtil.isEmpty(productVO.getValetProductVOs())){
                    Intent intent = new Intent(this, ProductListActivity.class);
                    intent.putExtra("product_list", productVO.getValetProductVOs());
                    openIntent(intent);
                    return;
                }else if(null != productVO.getValetProductVO()){
                    selectedProduct = productVO.getValetProductVO().getProduct();
                    // The category code lives on the wrapping VO, so it is copied onto the product
                    // before the product is sent.
                    selectedProduct.setCategoryCode(productVO.getValetProductVO().getCategoryCode());
                }
            }
        }else{
            WorkerValetProductVO productVO = subProductAdapter.getItem(position);
            if (null != productVO){
                selectedProduct = productVO.getProduct();
                selectedProduct.setCategoryCode(productVO.getCategoryCode());
            }
        }
        // This screen finishes right after posting, and the event closes any other list screen
        // that receives it.
        EventBus.getDefault().post(new ProductSelectedEvent(ProductSelectedEvent.CODE_SELECT, selectedProduct));
        finish();
    }

    @Subscribe
    public void onProductSelectedEvent(ProductSelectedEvent event) {
        // Events with other codes leave the screen open.
        if (event.code == ProductSelectedEvent.CODE_SELECT) {
            finish();
        }
    }

    private void loadProducts() {
        if (TextUtils.isEmpty(cityCode)) {
            // Uses the city of the location the application holds.
            cityCode = HuijiaApplication.getInstance().getLocation().getCityCode();
        }
        ApiClient.getInstance().getWorkerApi()
                .getProducts(cityCode)
                .enqueue(new ApiCallback<ArrayList<WorkerValetVO>>(this) {
                    @Override
                    public void onSuccess(ArrayList<WorkerValetVO> result) {
                        // Results that arrive after the screen is gone are dropped.
                        if (ToastUtils.isActivityAlive(ProductListActivity.this)) {
                            productAdapter.setData(result);
                        }
                    }
                });
    }

}
