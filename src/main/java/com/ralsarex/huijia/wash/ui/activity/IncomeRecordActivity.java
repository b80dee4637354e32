/*
 * Shows a paged list of operator income records. onCreate sets up the SuperRecyclerView with a
 * linear layout, a divider and the adapter, attaches an OperatorRecordPresenter, then starts an
 * automatic refresh. Pulling to refresh asks the presenter for the first page, and reaching the
 * end asks for the next. The presenter pushes results back through showRecords and ends loading
 * through showNoMore. The presenter is detached in onDestroy.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.framework.widget.recyclerview.DividerItemDecoration;
import com.ralsarex.framework.widget.recyclerview.LoadMoreListener;
import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.OperatorRecordVo;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.presenter.OperatorRecordPresenter;

import java.util.ArrayList;

public class IncomeRecordActivity extends HuijiaActivity implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListener, OperatorRecordPresenter.OperatorRecordView {


    @Bind(R.id.plv_income_record)
    SuperRecyclerView plv_income_record;
    private OperatorRecordPresenter presenter;

    private IncomeRecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_income_record);

        plv_income_record.setLayoutManager(new LinearLayoutManager(getContext()));
        //添加分割线
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext());
        plv_income_record.addItemDecoration(itemDecoration);

        plv_income_record.setOnRefreshListener(this);
        plv_income_record.setOnLoadMoreListener(this);

        adapter = new IncomeRecordAdapter();
        plv_income_record.setAdapter(adapter);

        presenter = new OperatorRecordPresenter();
        // The view is attached before autoRefresh so the presenter already has it when the first
        // load starts.
        presenter.attachView(this);

        plv_income_record.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMore(int totalItems, int itemsBefore, int lastVisiblePosition) {
        // The three position arguments are ignored; which page comes next is left to the
        // presenter.
        presenter.loadNextPage();
    }

    @Override
    public void showRecords(ArrayList<OperatorRecordVo> data) {
        // The list from the presenter is handed to the adapter as a whole.
        adapter.setData(data);
    }

    @Override
    public void showNoMore() {
        // Ends both the pull-to-refresh indicator and the load-more state.
        plv_income_record.finishRefresh();
        plv_income_record.setLoadingMore(false);
    }

    class IncomeRecordAdapter extends BaseRecyclerAdapter<OperatorRecordVo> {
            @Override
            protected void bindData(BaseViewHolder holder, OperatorRecordVo data) {
                ViewHolder viewHolder = (ViewHolder) holder;
                //item填充
                //设置提现日期
                viewHolder.tv_date.setText(data.getDate());
                //设置审核状态
                viewHolder.tv_status.setText(data.getStatus());

                //设置提现金额
                String money = data.getAmount();
                // Signed amounts keep their sign and format only the number, so "+12.5" becomes
                // '+' followed by MoneyUtil.format(12.5). Unsigned text is parsed whole. Text that
                // is not a number makes Double.valueOf throw NumberFormatException.
                if (money.startsWith("+")||money.startsWith("-")){
                    money=money.charAt(0)+MoneyUtil.format(Double.valueOf(money.substring(1).trim()));
                }else{
                    money = MoneyUtil.format(Double.valueOf(data.getAmount()));
                }
                viewHolder.tv_money.setText(money);
            }

            @Override
            protected int getLayoutId() {
                return R.layout.account_withdrawal_item;
            }

            @Override
            protected BaseViewHolder createViewHolder(View view) {
                return new ViewHolder(view);
            }

            /**
             * Its three TextViews are filled by the matching ViewBinder when the holder is bound.
             */
            class ViewHolder extends BaseViewHolder {

                @Bind(R.id.tv_status)
                TextView tv_status;
                @Bind(R.id.tv_date)
                TextView tv_date;
                @Bind(R.id.tv_money)
                TextView tv_money;

                public ViewHolder(View itemView) {
                    super(itemView);
                }
            }
        }
    }
