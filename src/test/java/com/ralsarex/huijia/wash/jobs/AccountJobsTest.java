package com.ralsarex.huijia.wash.jobs;

import static com.ralsarex.huijia.wash.JobTestSupport.PHONE;
import static com.ralsarex.huijia.wash.JobTestSupport.click;
import static com.ralsarex.huijia.wash.JobTestSupport.login;
import static com.ralsarex.huijia.wash.JobTestSupport.next;
import static com.ralsarex.huijia.wash.JobTestSupport.server;
import static com.ralsarex.huijia.wash.JobTestSupport.settle;
import static com.ralsarex.huijia.wash.JobTestSupport.toast;
import static com.ralsarex.huijia.wash.JobTestSupport.type;
import static com.ralsarex.huijia.wash.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsarex.framework.widget.recyclerview.SuperRecyclerView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.WorkerAccountVO;
import com.ralsarex.huijia.wash.server.StandInServer;
import com.ralsarex.huijia.wash.server.Store;
import com.ralsarex.huijia.wash.ui.activity.ApplyResultActivity;
import com.ralsarex.huijia.wash.ui.activity.ApplyWithdrawalActivity;
import com.ralsarex.huijia.wash.ui.activity.BandBankCardActivity;
import com.ralsarex.huijia.wash.ui.activity.IncomeRecordActivity;
import com.ralsarex.huijia.wash.ui.activity.MainActivity;
import com.ralsarex.huijia.wash.ui.activity.MyBankCardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The account tab, withdrawal, income records and bank cards, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Before
    public void grantLocation() {
        // Every test runs with fine location already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Balance and withdrawal records on the account tab; with nothing left, withdrawal is refused. */
    @Test
    public void accountTabShowsBalanceAndRecords() {
        StandInServer server = server();
        MainActivity main = accountTab();
        // Waiting on the -10.00 row means the record list has loaded. The +25.00 record appears in
        // the income list (see incomeRecordsPage) but not on this tab.
        waitFor(() -> shown(main.findViewById(R.id.plv_record)).contains("-10.00"));
        assertEquals("150.00", text(main, R.id.tv_account_balance));
        assertTrue(shown(main.findViewById(R.id.plv_record)).contains("提现成功"));
        assertFalse(shown(main.findViewById(R.id.plv_record)).contains("+25.00"));

        settle(); // no earlier balance request still under way
        // remainAmount is in fen. The refresh makes the tab ask for the balance again.
        server.worker(PHONE).remainAmount = 0;
        ((SuperRecyclerView) main.findViewById(R.id.plv_record)).refresh();
        // Tapping before 0.00 shows would still act on the old 150.00 balance.
        waitFor(() -> "0.00".equals(text(main, R.id.tv_account_balance)));
        click(main, R.id.tv_withdrawal);
        assertEquals("暂无可提现余额", toast());
    }

    /** Withdrawing 1.10 yuan, whole fen (typed with three decimals), after asking for more than the balance. */
    @Test
    public void withdrawal() {
        StandInServer server = server();
        // A second card, so that after the default card 6225880000001234 is deleted there is one
        // left to pick.
        Store.Card second = new Store.Card();
        second.bankId = "k2";
        second.bankName = "工商银行";
        second.bankCardNumber = "6222020000005678";
        server.worker(PHONE).cards.add(second);
        MainActivity main = accountTab();
        waitFor(() -> "150.00".equals(text(main, R.id.tv_account_balance)));
        click(main, R.id.tv_withdrawal);
        ApplyWithdrawalActivity apply = next(main, ApplyWithdrawalActivity.class);
        // The rule text and the default card are checked separately; each has its own waitFor.
        waitFor(() -> text(apply, R.id.tv_rule).startsWith("单笔提现金额不低于1.00元"));
        waitFor(() -> "6225880000001234".equals(text(apply, R.id.tv_bank_card_num)));
        assertEquals("账户金额 150.00", text(apply, R.id.tv_account_balance));

        // in the picker, the default card is deleted (the withdrawal screen follows), then the other one picked
        click(apply, R.id.tv_bank_card_num);
        MyBankCardActivity picker = next(apply, MyBankCardActivity.class);
        // A second row means both cards have loaded.
        waitFor(() -> row(picker.findViewById(R.id.list_card), 1) != null);
        // item_right on the first row (the default card) asks for confirmation; tbtn_confirm in
        // that dialog confirms the delete.
        row(picker.findViewById(R.id.list_card), 0).findViewById(R.id.item_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tbtn_confirm).performClick();
        // Deleting the card that the withdrawal screen shows makes that screen switch to the
        // remaining card while the picker is still open.
        waitFor(() -> "6222020000005678".equals(text(apply, R.id.tv_bank_card_num)));
        waitFor(() -> row(picker.findViewById(R.id.list_card), 1) == null);
        // Tapping the remaining card finishes the picker with a result. Robolectric does not
        // deliver that result by itself, so receiveResult hands the result code and intent to the
        // withdrawal screen.
        row(picker.findViewById(R.id.list_card), 0).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(apply).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
        assertEquals("6222020000005678", text(apply, R.id.tv_bank_card_num));

        // 150.01 is more than the 150.00 balance and is refused with a toast.
        type(apply, R.id.et_withdrawal_money, "150.01");
        click(apply, R.id.btn_apply);
        assertEquals("提现金额不能大于余额", toast());
        // Only two decimals are kept: typing 1.105 shows 1.10.
        type(apply, R.id.et_withdrawal_money, "1.105");
        assertEquals("1.10", text(apply, R.id.et_withdrawal_money));
        click(apply, R.id.btn_apply);
        ApplyResultActivity result = next(apply, ApplyResultActivity.class);
        // 15000 fen minus 110 fen leaves 14890. The new record at index 0 stores "-110".
        assertEquals(14890, server.worker(PHONE).remainAmount);
        assertEquals("-110", server.worker(PHONE).records.get(0).amount);

        // OK on the result screen also finishes the withdrawal screen. Back on the tab, the
        // balance becomes 148.90 and the new record shows 提现处理中.
        click(result, R.id.btn_ok);
        assertTrue(apply.isFinishing());
        waitFor(() -> "148.90".equals(text(main, R.id.tv_account_balance)));
        waitFor(() -> shown(main.findViewById(R.id.plv_record)).contains("提现处理中"));
    }

    /** All records, ten a page; asking for more after the last page loads nothing. */
    @Test
    public void incomeRecordsPage() {
        StandInServer server = server();
        // Ten income records, +100 to +109, with days cycling 1 to 9 through i % 9 + 1. Together
        // with the seeded records, the list holds 12 in all.
        for (int i = 0; i < 10; i++) {
            Store.Record rec = new Store.Record();
            rec.type = "1";
            rec.status = "已到账";
            rec.date = "2025-06-0" + (i % 9 + 1) + " 10:00";
            rec.amount = "+" + (100 + i);
            server.worker(PHONE).records.add(rec);
        }
        login();
        // Started on its own after login, without going through the main screen.
        IncomeRecordActivity records = Robolectric.buildActivity(IncomeRecordActivity.class).setup().get();
        View list = records.findViewById(R.id.plv_income_record);
        // The first page holds 10 rows.
        waitFor(() -> recycler(list).getAdapter().getItemCount() == 10);
        assertTrue(shown(list).contains("+25.00"));
        // Binding row 9, the last of the first page, makes the list load the next page; that page
        // brings the last 2 rows, for 12.
        recycler(list).scrollToPosition(9);
        waitFor(() -> row(list, 9) != null && recycler(list).getAdapter().getItemCount() == 12);
        recycler(list).scrollToPosition(11);
        row(list, 11); // past the last page: no request, the load-more progress goes again
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper idles, the wrapper's second child is GONE again.
        assertEquals(View.GONE, ((ViewGroup) list).getChildAt(1).getVisibility());
        // The count stays at 12: nothing was appended past the last page.
        assertEquals(12, recycler(list).getAdapter().getItemCount());
    }

    /** Delete the seeded card, then bind a new one from the picked (only) bank after leaving out its number. */
    @Test
    public void bankCards() {
        StandInServer server = server();
        MainActivity main = login();
        ((TabLayout) main.findViewById(R.id.tab_menu)).getTabAt(3).select();
        waitFor(() -> main.findViewById(R.id.layout_bank_card) != null);
        click(main, R.id.layout_bank_card);
        MyBankCardActivity cards = next(main, MyBankCardActivity.class);
        // A card row reads its number, two spaces, then 借记卡.
        waitFor(() -> shown(cards.findViewById(R.id.list_card)).contains("6225880000001234  借记卡"));

        row(cards.findViewById(R.id.list_card), 0).findViewById(R.id.item_right).performClick();
        // The condition is already true, so this only gives waitFor its one pass before the dialog
        // is read.
        waitFor(() -> true);
        // The delete dialog is kept so that, later on, a newer dialog can be told apart from it.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除吗？", ((TextView) ask.findViewById(R.id.tv_message)).getText().toString());
        ask.findViewById(R.id.tbtn_confirm).performClick();
        // The bottom add-card layout becomes visible once the list is empty.
        waitFor(() -> cards.findViewById(R.id.layout_bottom).getVisibility() == View.VISIBLE);
        assertTrue(server.worker(PHONE).cards.isEmpty());
        // the withdrawal screen, left before its (now empty) card list arrives
        synchronized (server) {
            Robolectric.buildActivity(ApplyWithdrawalActivity.class,
                    new Intent().putExtra("data_object", new WorkerAccountVO())).setup().destroy();
        }
        settle();

        click(cards, R.id.layout_bottom);
        BandBankCardActivity bind = next(cards, BandBankCardActivity.class);
        // Name and ID number come filled in from the worker's data.
        assertEquals("张师傅", text(bind, R.id.et_name));
        assertEquals("320102198801011234", text(bind, R.id.et_idnumber));
        server.store().banks.removeIf(b -> !"建设银行".equals(b.get("bankName").getAsString())); // one bank to pick
        click(bind, R.id.layout_bank_choose);
        // The bank picker is the newest dialog that is not the earlier delete dialog and is
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        // tv_ok takes the picker's current choice, which is the only bank left.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        assertEquals("建设银行", text(bind, R.id.tv_bank));
        type(bind, R.id.et_bank_station, "南京分行");
        type(bind, R.id.et_sub_bank_station, "鼓楼支行");
        // Saving without a card number is refused with a toast.
        click(bind, R.id.btn_save);
        assertEquals("请输入银行卡号", toast());
        type(bind, R.id.et_bank_card_num, "6217000000009999");
        click(bind, R.id.btn_save);
        waitFor(bind::isFinishing);
        // The list was emptied earlier, so the new card is at index 0. openingBank joins the
        // branch and sub-branch with no separator.
        Store.Card card = server.worker(PHONE).cards.get(0);
        assertEquals("建设银行 6217000000009999 南京分行鼓楼支行 张师傅",
                card.bankName + " " + card.bankCardNumber + " " + card.openingBank + " " + card.accountHold);
        // onRefresh is called directly to reload the card list.
        cards.onRefresh();
        waitFor(() -> shown(cards.findViewById(R.id.list_card)).contains("6217000000009999"));
    }

    /**
     * Logs in, selects tab 2 and waits until the balance view exists, so callers can read the tab
     * straight away.
     */
    private static MainActivity accountTab() {
        MainActivity main = login();
        ((TabLayout) main.findViewById(R.id.tab_menu)).getTabAt(2).select();
        waitFor(() -> main.findViewById(R.id.tv_account_balance) != null);
        return main;
    }

    /**
     * Throws ClassCastException if the view is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null if there is none.
     */
    private static RecyclerView recycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Measuring and laying out the list at an exact 480×800 makes it bind the rows that fit at its
     * current scroll. The result is null for a position that is not bound: one that is off-screen
     * or not yet loaded.
     */
    private static View row(View superList, int position) {
        RecyclerView list = recycler(superList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of the visible TextViews under the view, as the user reads them. */
    private static String shown(View view) {
        // Views that are not VISIBLE contribute nothing, and neither do their children.
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        // The call is made only for its layout, so the list's rows exist before its children are
        // read.
        if (view instanceof RecyclerView) row(view, 0);
        // Each text is followed by "|", for example "150.00|提现成功|".
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(shown(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
