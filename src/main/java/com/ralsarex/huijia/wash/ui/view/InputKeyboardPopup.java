/*
 * Builds a bottom pop-up of province keys in code, laid out eight to a row, with each key inflated
 * from a layout and weighted to take an equal share of its row's width. Taps are forwarded as the
 * key's text to whatever listener is set at the moment of the tap, so the listener can be set or
 * replaced after construction. The pop-up closes when the caller dismisses it or when the user
 * touches outside it.
 */
package com.ralsarex.huijia.wash.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralsarex.huijia.wash.R;

/**
 * Keyboard of the province abbreviations that begin a Chinese number plate, shown at the bottom of
 * the window. A tapped key goes to the listener; the listener decides when to dismiss.
 */
public class InputKeyboardPopup {
    private static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽",
            "黑", "湘", "皖", "鲁", "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕",
            "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    /**
     * With 31 keys this gives rows of 8, 8, 8 and 7.
     */
    private static final int KEYS_PER_ROW = 8;

    private final PopupWindow popup;
    private OnKeyboardInputListener listener;

    public InputKeyboardPopup(Activity activity) {
        float density = activity.getResources().getDisplayMetrics().density;
        int margin = Math.round(3 * density);
        LinearLayout keyboard = new LinearLayout(activity);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setPadding(0, margin, 0, margin);
        LinearLayout row = null;
        for (int i = 0; i < PROVINCES.length; i++) {
            // A new row starts at every multiple of KEYS_PER_ROW, beginning with index 0, so row
            // is never null when a key is added to it below.
            if (i % KEYS_PER_ROW == 0) {
                row = new LinearLayout(activity);
                keyboard.addView(row, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.round(44 * density)));
            }
            // Copied into a final local so that each click listener sends its own key.
            final String key = PROVINCES[i];
            View item = LayoutInflater.from(activity).inflate(R.layout.province_item, row, false);
            ((TextView) item.findViewById(R.id.tv_province_name)).setText(key);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onInput(key);
                    }
                }
            });
            // A width of 0 with a weight of 1 makes every key take an equal share of its row.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.setMargins(margin, margin, margin, margin);
            row.addView(item, params);
        }
        // The short last row keeps the key width of the full rows.
        row.setWeightSum(KEYS_PER_ROW);
        popup = new PopupWindow(keyboard, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is set together with outside touchability so that a tap outside the
        // keyboard closes it.
        popup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#d1d5da")));
        popup.setOutsideTouchable(true);
    }

    public void setOnKeyboardInputListener(OnKeyboardInputListener listener) {
        this.listener = listener;
    }

    public void show(View rootView) {
        // Shown full width at the bottom of the window that holds rootView.
        popup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public interface OnKeyboardInputListener {
        void onInput(String inputValue);
    }
}
