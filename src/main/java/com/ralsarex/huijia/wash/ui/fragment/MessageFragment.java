/*
 * Shows the push message list: the ListFragment base drives refresh and load-more callbacks, which
 * are forwarded to the presenter, and the presenter delivers rows back through showMessages into
 * the adapter. The presenter and adapter are both created in onCreate, and createAdapter returns
 * that same adapter instance, so it yields null if asked before onCreate has run. The presenter is
 * attached in onCreate and detached in onDestroy. Each row is a MessageHolder whose text views
 * come from its generated binder.
 */
package com.ralsarex.huijia.wash.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.widget.recyclerview.BindViewHolder;
import com.ralsarex.framework.widget.recyclerview.ListRecyclerAdapter;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.PushMessageVO;
import com.ralsarex.huijia.wash.ui.presenter.MessagePresenter;

import java.util.ArrayList;

public class MessageFragment extends ListFragment implements MessagePresenter.MessageView {
    MessagePresenter presenter;
    MessageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new MessagePresenter();
        presenter.attachView(this);
        adapter = new MessageAdapter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter;
    }

    @Override
    public void showMessages(ArrayList<PushMessageVO> list) {
        // The presenter's list goes straight to the adapter; no copy or filtering happens here.
        adapter.setData(list);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Base refresh handling runs first, then the presenter reloads the messages.
        presenter.loadMessages();

    }

    @OnClick(R.id.btn_clear_msg)
    protected void clearMessage() {
        // Bound to btn_clear_msg by the generated binder; the clearing itself is left to the
        // presenter.
        presenter.clearMessages();
    }

    @Override
    public void onLoadMore(int totalItemCount, int visibleItemCount, int lastVisiblePosition) {
        super.onLoadMore(totalItemCount, visibleItemCount, lastVisiblePosition);
        // The scroll counts are not passed on; loadMoreMessages takes no arguments.
        presenter.loadMoreMessages();
    }

    @Override
    public void onLoadStart() {
        super.onLoadStart();
        // The load-start state is closed right after the base handles it; data still arrives
        // separately through showMessages.
        onLoadEnd();
    }

    /**
     * Renders PushMessageVO items as list_item_message rows; newViewHolder always returns a
     * MessageHolder, which is what keeps the cast in bindData valid.
     */
    public class MessageAdapter extends ListRecyclerAdapter<PushMessageVO> {

        @Override
        protected void bindData(BindViewHolder holder, PushMessageVO item) {
            // Safe to cast only because newViewHolder below creates nothing but MessageHolder.
            MessageHolder messageHolder = (MessageHolder) holder;
            messageHolder.bindData(item);

        }

        @Override
        protected int getLayoutId() {
            return R.layout.list_item_message;
        }

        @Override
        protected BindViewHolder newViewHolder(View itemView) {
            return new MessageHolder(itemView);
        }
    }

    /**
     * Row holder whose three TextView fields are set by its generated binder and nulled again on
     * unbind.
     */
    public class MessageHolder extends BindViewHolder {
        @Bind(R.id.tv_messageContent)
        TextView tv_messageContent;
        @Bind(R.id.tv_messageTitle)
        TextView tv_messageTitle;
        @Bind(R.id.tv_createTime)
        TextView tv_createTime;

        public MessageHolder(View view) {
            super(view);

        }

        void bindData(PushMessageVO item) {
            // Content, title and creation time are copied from the item as they are, with no
            // formatting.
            tv_messageContent.setText(item.getMessageContent());
            tv_messageTitle.setText(item.getMessageTitle());
            tv_createTime.setText(item.getCreateTime());
        }
    }
}
