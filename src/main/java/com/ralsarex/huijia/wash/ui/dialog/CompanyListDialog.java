/*
 * Bottom-anchored dialog that lists the companies matching a query and hands the tapped one to a
 * ValueCallback before closing. search() stores the query and starts an asynchronous user-API
 * request. A non-null result goes into the adapter and shrinks the list height when the list is
 * short. show() acts on the latest result: after an empty result it shows a toast instead of the
 * dialog. Because the request is asynchronous, show() can run before any result has arrived.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.api.ApiCallback;
import com.ralsarex.huijia.wash.api.ApiClient;
import com.ralsarex.huijia.wash.bean.WcwCompany;
import com.ralsarex.huijia.wash.ui.adapter.CompanyListAdapter;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;
import com.ralsarex.huijia.wash.ui.callback.ValueCallback;
import com.ralsarex.huijia.wash.ui.view.DividerItemDecoration;

import java.util.ArrayList;

public class CompanyListDialog extends NoTitleDialog implements OnItemClickListener {

    @Bind(R.id.rv_company)
    RecyclerView rv_company;
    private CompanyListAdapter adapter = new CompanyListAdapter();

    private ValueCallback<WcwCompany> listener;

    private String query;

    /**
     * Starts true, so the dialog can open before a search has completed. Each non-null result then
     * resets it.
     */
    private boolean hasCompanies = true;

    public CompanyListDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_company_list);
        rv_company.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_company.setAdapter(adapter);
        // Rows are separated by a vertical 1dp divider in the line color.
        rv_company.addItemDecoration(new DividerItemDecoration(getContext(),
                LinearLayoutManager.VERTICAL, ToastUtils.dp2px(1), getContext().getResources().getColor(R.color.line)));
        adapter.setOnItemClickListener(this);
    }

    public void search(String query) {
        this.query = query;
        loadCompanies();
    }

    @Override
    public void onItemClick(int position) {
        // With no listener set, a tap still dismisses the dialog.
        if (listener != null) {
            listener.onValue(adapter.getItem(position));
        }
        dismiss();
    }

    private void loadCompanies() {
        ApiClient.getInstance().getUserApi()
                .getCompanies(query)
                .enqueue(new ApiCallback<ArrayList<WcwCompany>>(getContext()) {
                    @Override
                    public void onSuccess(ArrayList<WcwCompany> wcwCompanies) {
                        // A null response changes nothing, so the previous list and hasCompanies
                        // stay as they were.
                        if (wcwCompanies != null) {
                            showCompanies(wcwCompanies);
                        }
                    }
                });
    }

    private void showCompanies(ArrayList<WcwCompany> wcwCompanies) {
        hasCompanies = !CollectionUtil.isEmpty(wcwCompanies);
        adapter.setData(wcwCompanies);
        // Below 8 items the list is sized to the item count times 49dp: 3 companies give 147dp,
        // and an empty list gives 0. At 8 or more, the layout params are left as they are,
        // including a height set by an earlier smaller result.
        if (wcwCompanies.size() < 8) {
            rv_company.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    wcwCompanies.size() * ToastUtils.dp2px(49)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // After an empty result, only the toast appears and the dialog stays hidden.
        if (!hasCompanies) {
            ToastUtils.showToast("没有可选择的企业");
        } else {
            Window window = getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialog_bottom);//设置窗口弹出动画
            super.show();
            // The width is set to the screen width and the height to wrap content after
            // super.show(), once the window is shown.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.width = ToastUtils.getScreenWidth(getContext());
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            getWindow().setAttributes(params);
        }
    }

    public void setListener(ValueCallback<WcwCompany> listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        dismiss();
    }
}
