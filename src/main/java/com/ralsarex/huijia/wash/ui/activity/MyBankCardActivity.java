/*
 * Shows the logged-in user's bank cards in a pull-to-refresh list and lets the user delete a card
 * or open the add-card page. Loading and deleting go through BankCardListPresenter, which reports
 * back to this activity through showCards and removeCard. Cards are reloaded on every resume and
 * every pull, so a card added on the other page appears on return. When the activity is started
 * with the int extra "type" set to 1, tapping a card returns it to the caller under "data_object"
 * and closes the screen.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.ralsarex.framework.widget.recyclerview.BindViewHolder;
import com.ralsarex.framework.widget.recyclerview.ListRecyclerAdapter;
import com.ralsarex.framework.widget.recyclerview.OnItemClickListener;
import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.HuijiaApplication;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.BankCardVO;
import com.ralsarex.huijia.wash.bean.User;
import com.ralsarex.huijia.wash.event.CodeEvent;
import com.ralsarex.huijia.wash.common.ImageHelper;
import com.ralsarex.huijia.wash.ui.base.HuijiaActivity;
import com.ralsarex.huijia.wash.ui.dialog.AlertDialog;
import com.ralsarex.huijia.wash.ui.presenter.BankCardListPresenter;

import java.util.ArrayList;

public class MyBankCardActivity extends HuijiaActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, OnItemClickListener, BankCardListPresenter.BankCardListener {
    /**
     * Read once in onCreate; both add-card entry points do nothing while it is null.
     */
    User user;

    @Bind(R.id.list_card)
    SuperRecyclerView list_card;
    CardAdapter cardAdapter;

    @Bind(R.id.layout_bottom)
    View layout_bottom;

    @Bind(R.id.layout_add)
    View layout_add;

    /**
     * Created in onCreate and released in onDestroy; onItemClick also reads its card list
     * directly.
     */
    BankCardListPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bankcard);
        user = HuijiaApplication.getInstance().getLoginUser();

        presenter = new BankCardListPresenter();
        presenter.setListener(this);

        cardAdapter = new CardAdapter();
        list_card.setLayoutManager(new LinearLayoutManager(this));
        list_card.setOnRefreshListener(this);
        // Item clicks are wired only in picking mode; otherwise tapping a card does nothing, and
        // only the delete control and the add row react.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            cardAdapter.setOnItemClickListener(this);
        }
        layout_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (user != null) {
                    openPage(BandBankCardActivity.class);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on each resume, including the first, so the initial load happens here rather than
        // in onCreate.
        list_card.refresh();
        presenter.loadCards();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the presenter created in onCreate; no presenter call should follow this.
        presenter.release();
    }

    @Override
    public void onEvent(CodeEvent event) {
        super.onEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void showCards(ArrayList<BankCardVO> cards) {
        if (cards == null || cards.isEmpty()) {
            list_card.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            layout_bottom.setVisibility(View.GONE);
            list_card.setVisibility(View.VISIBLE);
            cardAdapter.setData(cards);
            list_card.setAdapter(cardAdapter);
        }
    }

    @Override
    public void removeCard(BankCardVO card) {
        // The card is dropped from the adapter's list only if contains finds it by equals, and a
        // reload from the presenter then follows; an unknown card triggers nothing.
        ArrayList<BankCardVO> list = cardAdapter.getData();
        if (list.contains(card)) {
            list.remove(card);
            presenter.loadCards();
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadCards();
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes the presenter's list, not the adapter's, so both must hold the
        // cards in the same order.
        BankCardVO vo = presenter.cards.get(position);
        Intent intent = new Intent();
        intent.putExtra("data_object", vo);
        setResult(RESULT_OK, intent);
        finish();
    }

    class CardAdapter extends ListRecyclerAdapter<BankCardVO> {
        @Override
        protected BindViewHolder newViewHolder(View view) {
            return new ViewHolder(view);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.item_my_bankcard;
        }

        @Override
        protected void bindData(BindViewHolder holder, final BankCardVO card) {
            ViewHolder vh = (ViewHolder) holder;
            ImageHelper.getInstance().displayImage(card.getImgUrl(), vh.iv_bank);
            // Only the row equal to the last item hides its divider and shows the add-card button,
            // which places the add entry under the final card.
            BankCardVO last = getItem(getItemCount() - 1);
            if (last.equals(card)) {
                vh.iv_divider.setVisibility(View.GONE);
                vh.layout_add_bankcard.setVisibility(View.VISIBLE);
            } else {
                vh.iv_divider.setVisibility(View.VISIBLE);
                vh.layout_add_bankcard.setVisibility(View.GONE);
            }
            vh.tv_bank_name.setText(card.getBankName());
            vh.tv_bank_momo.setText(card.getBankCardNumber() + "  " + card.getBankCardType());
            vh.item_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion waits for the dialog; only its confirm button dismisses it and
                    // calls presenter.deleteCard.
                    final AlertDialog dialog = new AlertDialog(MyBankCardActivity.this.getContext());
                    dialog.setConfirmButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            presenter.deleteCard(card);
                        }
                    });
                    dialog.showMessage("确定删除吗？");
                }
            });
            vh.layout_add_bankcard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user != null) {
                        openPage(BandBankCardActivity.class);
                    }
                }
            });
        }

        class ViewHolder extends BindViewHolder {
            @Bind(R.id.iv_bank)
            ImageView iv_bank;
            @Bind(R.id.tv_bank_name)
            TextView tv_bank_name;
            @Bind(R.id.tv_bank_momo)
            TextView tv_bank_momo;
            @Bind(R.id.item_right)
            View item_right;
            @Bind(R.id.iv_divider)
            View iv_divider;
            @Bind(R.id.layout_add_bankcard)
            View layout_add_bankcard;

            public ViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
