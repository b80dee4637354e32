package com.ralsarex.framework.widget.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralsarex.framework.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class SuperRecyclerViewTest {

    static class Adapter extends BaseRecyclerAdapter<String> {
        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected BaseViewHolder createViewHolder(View itemView) {
            return new BaseViewHolder(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, String item) {
            ((TextView) holder.itemView).setText(item);
        }
    }

    private final int[] refreshes = new int[1];
    private final int[] loads = new int[1];
    private final int[] clicked = {-1};

    @Test
    public void refreshesLoadsMoreOnceAndShowsEmptyViewWhileEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuperRecyclerView list = new SuperRecyclerView(activity);
        TextView emptyView = new TextView(activity);
        list.addView(emptyView);
        list.onFinishInflate();
        activity.setContentView(list);
        SwipeRefreshLayout spinner = (SwipeRefreshLayout) list.getChildAt(0);
        RecyclerView recycler = null;
        for (int i = 0; i < spinner.getChildCount(); i++) {
            if (spinner.getChildAt(i) instanceof RecyclerView) {
                recycler = (RecyclerView) spinner.getChildAt(i);
            }
        }
        Adapter adapter = new Adapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.setOnRefreshListener(() -> refreshes[0]++);
        list.setOnLoadMoreListener((total, visible, last) -> loads[0]++);
        adapter.setOnItemClickListener(position -> clicked[0] = position);

        list.refresh();
        assertEquals(1, refreshes[0]);
        assertTrue(spinner.isRefreshing());
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        ArrayList<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        adapter.setData(rows);
        idle();
        assertFalse(spinner.isRefreshing());
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals(0, loads[0]);
        recycler.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);

        recycler.scrollToPosition(29);
        idle();
        assertEquals(1, loads[0]);
        scrollAtEnd(recycler);
        assertEquals(1, loads[0]);
        list.hideLoadMore();
        scrollAtEnd(recycler);
        assertEquals(2, loads[0]);
    }

    private static void scrollAtEnd(RecyclerView recycler) {
        recycler.scrollBy(0, -20);
        recycler.scrollBy(0, 20);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
