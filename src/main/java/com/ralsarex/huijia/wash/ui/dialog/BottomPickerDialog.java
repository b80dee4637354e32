/*
 * Bottom sheet dialog with one or two wheel pickers that reports the chosen indexes to a
 * PickListener. Callers set the values with setDisplayValues, and optionally setPickerCount and
 * setDialogTitle, before calling show: onCreate runs on the first show and reads all of them to
 * fill the wheels. The listener of each wheel keeps selected1 and selected2 in step with
 * scrolling, and confirmSelect hands both to the listener before dismissing.
 */
package com.ralsarex.huijia.wash.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralsarex.framework.exception.IllegalParamException;
import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.framework.widget.WheelView;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.ui.base.NoTitleDialog;

public class BottomPickerDialog extends NoTitleDialog {

    @Bind(R.id.picker_1)
    WheelView picker_1;

    @Bind(R.id.picker_2)
    WheelView picker_2;

    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Read only in onCreate, so a title set after the first show is not displayed; when it is
     * null, the title from the layout stays.
     */
    private String title;

    private PickListener listener;

    private String[] displayValues;
    private String[] secondaryValues;
    /**
     * With the value 1 the second wheel is neither filled nor shown.
     */
    private int pickerCount = 1;

    /**
     * Both indexes start at 1. With primary values {a, b, c} and no scrolling, onPicked receives
     * (1, 1); with the single value {a}, the wheel stays at 0 and so does the first index.
     */
    private int selected1 = 1;
    private int selected2 = 1;

    public BottomPickerDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_bottom_picker);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_title.setText(title == null ? tv_title.getText() : title);
        setCanceledOnTouchOutside(true);
        // setupPicker1 reads displayValues.length, so setDisplayValues must have been called
        // before the first show.
        setupPicker1();
        setupPicker2();
    }

    private void setupPicker1() {

        picker_1.setDisplayedValues(displayValues);
        picker_1.setMinValue(0);
        picker_1.setMaxValue(displayValues.length - 1);
        picker_1.setValue(selected1);
        // Reading the value back stores whatever the wheel kept after clamping the starting index
        // to its range.
        selected1 = picker_1.getValue();

        // dividing line
        picker_1.setDividerColor(Color.parseColor("#81d8d0"));

        picker_1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected1 = newVal;
            }
        });

    }

    private void setupPicker2() {
        // When this returns early, selected2 keeps its start value and onPicked still receives 1
        // as its second index.
        if (pickerCount == 1 || CollectionUtil.isEmpty(secondaryValues)) {
            return;
        }
        picker_2.setDisplayedValues(secondaryValues);
        picker_2.setMinValue(0);
        picker_2.setMaxValue(secondaryValues.length - 1);
        picker_2.setValue(selected2);

        // dividing line
        picker_2.setDividerColor(Color.parseColor("#81d8d0"));

        picker_2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                selected2 = newVal;
            }
        });
    }

    public void setPickerCount(int count) {
        pickerCount = count;
    }

    @OnClick(R.id.tv_ok)
    public void confirmSelect() {
        if (listener != null) {
            // A null listener means confirming only closes the dialog.
            listener.onPicked(selected1, selected2);
        }
        dismiss();
    }

    @Override
    @OnClick(R.id.tv_cancel)
    public void cancel() {
        // The back key and taps outside also call cancel, so every path besides confirm ends in a
        // plain dismiss and never calls super.cancel.
        this.dismiss();
    }

    public void setDisplayValues(String[] primary, String[] secondary, PickListener listener) {
        // Only the primary values must be non-empty; a null or empty secondary array leaves the
        // second wheel unset.
        if (CollectionUtil.isEmpty(primary)) {
            throw new IllegalParamException("setDisplayValues() param values can not be empty");
        }
        displayValues = primary;
        secondaryValues = secondary;
        this.listener = listener;
    }

    public void setDialogTitle(String title) {
        this.title = title;
    }

    @Override
    public void show() {
        // picker_2 is bound in the constructor, so hiding it works before the dialog is first
        // shown.
        if (pickerCount == 1) {
            picker_2.setVisibility(View.GONE);
        }
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_bottom);
        // As in BottomDialog, the bottom gravity and animation are set before showing, and the
        // full-width size is written after.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ToastUtils.getScreenWidth(getContext());
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    /**
     * Both indexes are positions in the value arrays given to setDisplayValues.
     */
    public interface PickListener {
        void onPicked(int index1, int index2);
    }
}
