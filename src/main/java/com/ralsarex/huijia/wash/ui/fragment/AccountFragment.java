/*
 * Shows the worker's account balance and a paged, refreshable list of account records, and opens
 * the withdrawal screen only when a positive balance is known. A WorkerAccountPresenter, attached
 * in onCreate and detached in onDestroy, does the loading and answers through showAccount,
 * showRecords and showNoMore. Pull-to-refresh, load-more, push types p2 and p5, and a successful
 * withdrawal application all lead back to presenter reloads. showAccount caches the account so
 * onWithdrawal can check the balance and pass the object on.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.util.MoneyUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.recyclerview.BaseRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.BaseViewHolder;
import com.ralsarex.framework.widget.recyclerview.DividerItemDecoration;
import com.ralsarex.framework.widget.recyclerview.LoadMoreListener;
import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.OperatorRecordVo;
import com.ralsarex.huijia.wash.bean.WorkerAccountVO;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.event.PushEvent;
import com.ralsarex.huijia.wash.ui.activity.ApplyWithdrawalActivity;
import com.ralsarex.huijia.wash.ui.base.HuijiaFragment;
import com.ralsarex.huijia.wash.ui.presenter.WorkerAccountPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class AccountFragment extends HuijiaFragment implements
        SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListener,
        WorkerAccountPresenter.WorkerAccountView {
    
    public static final String TITLE = "账户";
    
    @Bind(R.id.tv_account_balance)
    TextView tv_account_balance;
    
    @Bind(R.id.plv_record)
    SuperRecyclerView plv_record;
    
    private AccountWithdrawalAdapter withdrawalAdapter;
    private WorkerAccountPresenter presenter = new WorkerAccountPresenter();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        withdrawalAdapter = new AccountWithdrawalAdapter();
        
        presenter.attachView(this);
        presenter.loadAccount();
        
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        plv_record.setAdapter(withdrawalAdapter);
        
        plv_record.setLayoutManager(new LinearLayoutManager(getContext()));
        plv_record.addItemDecoration(new DividerItemDecoration(getContext()));
        plv_record.setOnRefreshListener(this);
        plv_record.setOnLoadMoreListener(this);
        
        // Starts the list's refresh only after the adapter, layout manager and both listeners are
        // in place.
        plv_record.autoRefresh();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
    
    @OnClick(R.id.tv_withdrawal)
    public void onWithdrawal(){
        // account stays null until showAccount has run. A tap before the first load, or with a
        // zero or negative balance, only shows a toast.
        if(account != null && account.getRemainAmount() > 0){
            Intent intent = new Intent(getContext(), ApplyWithdrawalActivity.class);
            // The account is passed under the key data_object. putExtra needs WorkerAccountVO to
            // be Serializable or Parcelable.
            intent.putExtra("data_object", account);
            openIntent(intent);
        } else {
            ToastUtils.showToast("暂无可提现余额");
        }
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_account;
    }
    
    @Override
    public void onRefresh() {
        // Reloads both the balance and the first record page, so a pull-to-refresh updates the
        // header and the list together.
        presenter.loadAccount();
        presenter.loadFirstPage();
    }
    
    @Override
    public void refresh() {
        onRefresh();
    }
    
    /**
     * The last account the presenter delivered. onWithdrawal checks it for null and for a positive
     * remaining amount.
     */
    private WorkerAccountVO account;
    
    @Override
    public void showAccount(WorkerAccountVO account) {
        this.account = account;
        tv_account_balance.setText(MoneyUtil.format(account.getRemainAmount()));
    }
    
    @Override
    public void showRecords(
            ArrayList<OperatorRecordVo> records) {
        withdrawalAdapter.setData(records);
    }
    
    @Override
    public void onLoadMore(int totalItemCount, int visibleItemCount, int lastVisiblePosition) {
        // The scroll counts are not used; which page comes next is left to loadNextPage.
        presenter.loadNextPage();
    }
    
    @Override
    public void showNoMore() {
        // Clears both the progress indicator and the load-more state once the presenter reports
        // there are no further pages.
        plv_record.hideProgress();
        plv_record.setLoadingMore(false);
    }
    
    @Subscribe
    public void onPushEvent(PushEvent event) {
        // Only push types p2 and p5 trigger a reload; every other type is ignored.
        if ("p2".equals(event.type)
                || "p5".equals(event.type)) {
            onRefresh();
        }
    }
    
    @Override
    public void onEvent(CodeEvent data) {
        // After a withdrawal application succeeds, the balance is reloaded and the list goes
        // through autoRefresh, the same path as the first load.
        if(data.code == CodeEvent.APPLY_SUCCESS){
            presenter.loadAccount();
            plv_record.autoRefresh();
        }
    }
    
    /**
     * Binds each record row: the status text, a status colour, the date, and the amount formatted
     * with MoneyUtil.
     */
    class AccountWithdrawalAdapter extends
            BaseRecyclerAdapter<OperatorRecordVo> {
        
        @Override
        protected int getLayoutId() {
            return R.layout.account_withdrawal_item;
        }
        
        @Override
        protected BaseViewHolder createViewHolder(View itemView) {
            return new ViewHolder(itemView);
        }
        
        @Override
        protected void bindData(BaseViewHolder holder_, OperatorRecordVo record) {
            ViewHolder holder = (ViewHolder) holder_;
            holder.tv_status.setText(record.getStatus());
            // The colour is set in both branches because a recycled holder would otherwise keep
            // the colour of the record it showed before.
            if(record.getStatus().contains("处理中")){
                holder.tv_status.setTextColor(getResources().getColor(R.color.red));
            }else{
                holder.tv_status.setTextColor(getResources().getColor(R.color.primaryTextColor));
            }
            holder.tv_date.setText(record.getDate());
            String amount = record.getAmount();
            String amount_str;
            // keep a leading sign and format the rest
            if (amount.startsWith("-") || amount.startsWith("+")) {
                // For example, -12.5 keeps the '-' and formats 12.5. A space after the sign, as in
                // "+ 3", is removed by trim before parsing.
                amount_str = amount.charAt(0) + MoneyUtil.format(
                        Double.valueOf(amount.substring(1).trim()));
            } else {
                // An unsigned amount is parsed and formatted whole.
                amount_str = MoneyUtil.format(
                        Double.valueOf(record.getAmount()));
            }
            holder.tv_money.setText(amount_str);
        }
        
        class ViewHolder extends BaseViewHolder {
            
            @Bind(R.id.tv_money)
            TextView tv_money;
            
            @Bind(R.id.tv_status)
            TextView tv_status;
            
            @Bind(R.id.tv_date)
            TextView tv_date;
            
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
