/*
 * Builds the car inspection form: for each CarCheckItem it inflates a layout chosen by the item's
 * data type, fills in its name and current value, and wires listeners that write user edits
 * straight back into that same item object, so the item list itself carries the answers
 * afterwards. Callers set the order and dictionary list, then call addCheckInfo per group; tire
 * groups get a four-way selector that swaps which child items are shown. One popup keyboard, one
 * year-month dialog and one lazily created number keyboard are shared by all fields and re-pointed
 * at the tapped field on every tap. Brand picking goes through another activity, so the tapped
 * field is parked in the pending fields until the host activity forwards its result to
 * handleActivityResult.
 */
package com.ralsarex.huijia.wash.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralsarex.framework.util.CollectionUtil;
import com.ralsarex.framework.util.Logger;
import com.ralsarex.framework.util.ToastUtils;
import com.ralsarex.huijia.wash.R;
import com.ralsarex.huijia.wash.bean.CarCheckInfo;
import com.ralsarex.huijia.wash.bean.CarCheckItem;
import com.ralsarex.huijia.wash.bean.Custom;
import com.ralsarex.huijia.wash.bean.OptionItem;
import com.ralsarex.huijia.wash.bean.OrderDetailVO;
import com.ralsarex.huijia.wash.bean.WcwDictionaryDetailVO;
import com.ralsarex.huijia.wash.ui.callback.ToggleCallback;
import com.ralsarex.huijia.wash.ui.callback.ValueCallback;
import com.ralsarex.huijia.wash.ui.callback.TextCallback;
import com.ralsarex.huijia.wash.ui.dialog.KeyboardDialog;
import com.ralsarex.huijia.wash.ui.dialog.YearMonthDialog;
import com.ralsarex.huijia.wash.ui.view.FrameRadioGroup;
import com.ralsarex.huijia.wash.ui.view.InputKeyboardPopup;
import com.ralsarex.huijia.wash.ui.view.RadioLayout;

import java.util.ArrayList;

/**
 * 车辆检测表单生成组件。
 */
public class CarCheckFormBuilder {
    /**
     * Used both as the inflation context and as the host for the system keyboard service and
     * startActivityForResult.
     */
    private Activity activity;
    /**
     * Source for resolveTemplate; it must be set before any item whose value has the form "${...}"
     * is built, or resolveTemplate throws.
     */
    private OrderDetailVO order;
    private Custom custom;
    private LayoutInflater inflater;
    /**
     * Read by type-80 items: entry i supplies both the label shown at position i and the code
     * written into the value when position i is toggled.
     */
    private ArrayList<WcwDictionaryDetailVO> dictionaryList;
    /**
     * Shared by every type-40 item; its input listener is replaced on each tap so it writes into
     * the field that was tapped last.
     */
    private InputKeyboardPopup keyboardPopup;
    /**
     * Shared by every type-60 item; its date listener is replaced on each tap for the same reason.
     */
    private YearMonthDialog pickerDialog;
    /**
     * Created on first use in showNumberKeyboard and then reused.
     */
    private KeyboardDialog numberKeyboardDialog;
    /**
     * The brand field and item waiting for the picker activity's result; a second brand tap before
     * the result arrives overwrites both.
     */
    private View pendingValueView;
    private CarCheckItem pendingCheckItem;

    /**
     * The popup keyboard and year-month dialog are built here up front, while the number keyboard
     * is built lazily.
     */
    public CarCheckFormBuilder(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        keyboardPopup = new InputKeyboardPopup(activity);
        pickerDialog = new YearMonthDialog(activity);
    }

    public void setOrder(OrderDetailVO order) {
        this.order = order;
    }

    public void setDictionaryList(ArrayList<WcwDictionaryDetailVO> list) {
        dictionaryList = list;
    }

    public void setCustom(Custom custom) {
        this.custom = custom;
    }

    /**
     * Rebuilds the container from scratch for one check group.
     */
    public void addCheckInfo(ViewGroup container, CarCheckInfo checkInfo) {
        ArrayList<CarCheckItem> checkItems = checkInfo.getCarCheckItemList();
        // Views are cleared before the empty check, so an empty group leaves the container blank
        // rather than showing an earlier group.
        container.removeAllViews();
        if (CollectionUtil.isEmpty(checkItems)) {
            return;
        }
        // FIXME: 这里只适配轮胎检测这一种二级标题的type
        if ("3".equals(checkInfo.getGroupId()) || "6".equals(checkInfo.getGroupId())) {
            // Inflated without a parent; it is attached to the container at most once, the first
            // time an item with children is met.
            final View tireView = inflater.inflate(R.layout.view_car_tire, null);
            final LinearLayout itemWrapper = tireView.findViewById(R.id.ll_child_item_wrapper);
            // Collects one vertical layout per item that has children, in list order; positions 0
            // to 3 are what the four tire buttons below display.
            final ArrayList<LinearLayout> contentList = new ArrayList<>(4);
            ArrayList<CarCheckItem> childItems;
            // Items without children go straight into the container, while items with children
            // fill their own layout, which is kept for the selector instead of being attached now.
            for (CarCheckItem checkItem : checkItems) {
                childItems = checkItem.getChildItemList();
                // 创建item容器
                LinearLayout itemLayout = new LinearLayout(activity);
                itemLayout.setOrientation(LinearLayout.VERTICAL);
                itemLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout
                        .LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                if (CollectionUtil.isEmpty(childItems)) {
                    addCheckItem(container, checkItem);
                } else {
                    // 添加二级轮胎标题
                    if (tireView.getParent() == null) {
                        // The getParent check stops the same header from being added twice when
                        // several items have children.
                        container.addView(tireView);
                    }
                    for (CarCheckItem childItem : childItems) {
                        addCheckItem(itemLayout, childItem);
                    }
                    // The position in contentList follows the order of child-bearing items, e.g.
                    // the third such item is shown by the left-back button.
                    contentList.add(itemLayout);
                }
            }
            // 设置互斥按钮，显示其子item了
            final FrameRadioGroup group = tireView.findViewById(R.id.frg_wrapper);
            group.setOnCheckedChangedListener(new FrameRadioGroup.CheckedChangedListener() {
                @Override
                public void onCheckedChanged(FrameRadioGroup g, @IdRes int checkId) {
                    // Only one tire's items are visible at a time: the wrapper is emptied and the
                    // chosen tire's prepared layout is put in.
                    itemWrapper.removeAllViews();
                    switch (checkId) {
                        case R.id.rb_left_front:
                            itemWrapper.addView(contentList.get(0));
                            break;
                        case R.id.rb_right_front:
                            itemWrapper.addView(contentList.get(1));
                            break;
                        case R.id.rb_left_back:
                            itemWrapper.addView(contentList.get(2));
                            break;
                        case R.id.rb_right_back:
                            itemWrapper.addView(contentList.get(3));
                            break;
                    }
                }
            });
            // Posted so the click runs after the header is attached and laid out; clicking the
            // first button selects it and fills the wrapper with the first tire's items.
            group.post(new Runnable() {
                @Override
                public void run() {
                    group.getChildAt(0).performClick();
                }
            });
        } else {
            // Groups without the tire header list their items flat in the container, in list
            // order.
            for (CarCheckItem checkItem : checkItems) {
                addCheckItem(container, checkItem);
            }
        }
    }

    /**
     * Appends the item's view and, when bottomLine is 1 or 2, a thin line or a thick separator
     * under it; a null item or parent adds nothing.
     */
    public void addCheckItem(ViewGroup parent, CarCheckItem item) {
        if (item == null || parent == null) {
            return;
        }
        View itemView = createItemView(item);
        parent.addView(itemView);
        // 添加底部装饰线
        if (item.getBottomLine() != 0) {
            View lineView = null;
            // 细线
            if (item.getBottomLine() == 1) {
                // Inflating with the parent but without attaching gives the line the parent's
                // layout params; it is added explicitly just below.
                lineView = inflater.inflate(R.layout.view_line, parent, false);
            }
            // 粗分隔线
            else if (item.getBottomLine() == 2) {
                lineView = inflater.inflate(R.layout.view_separator, parent, false);
            }
            parent.addView(lineView);
        }
    }

    /**
     * Picks the layout and behaviour from the item's dataType; for a type the switch does not
     * handle, no view is made and null is returned. For every built view the item_name text is
     * filled in after the switch.
     */
    public View createItemView(final CarCheckItem item) {
        View root = null;
        switch (item.getDataType()) {
            case 10:
                // Type 10 is display-only text.
                root = inflater.inflate(R.layout.view_car_check_10, null);
                final TextView valueView = root.findViewById(R.id.item_value);
                if (valueView != null && item.getValue() != null) {
                    // 解析模板
                    String value = item.getValue();
                    value = resolveTemplate(value);
                    // The resolved text is written back into the item, so the item keeps the
                    // resolved value rather than the "${...}" template.
                    item.setValue(value);
                    valueView.setText(item.getValue());
                }
                break;
            case 20:
                root = inflater.inflate(R.layout.view_car_check_20, null);
                final EditText editText = root.findViewById(R.id.item_value);
                TextView unitView = root.findViewById(R.id.item_unit);
                if (unitView != null && !TextUtils.isEmpty(item.getUnit())) {
                    unitView.setVisibility(View.VISIBLE);
                    unitView.setText(item.getUnit());
                }
                // 设置输入类型
                if (item.getInputType() == 1) {
                    // inputType 1 allows digits only and 2 also allows a decimal point; any other
                    // value keeps the layout's own input type.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else if (item.getInputType() == 2) {
                    editText.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType
                            .TYPE_CLASS_NUMBER);
                }
                // 设置最大长度
                if (item.getInputLength() > 0) {
                    // setFilters replaces the whole filter list, so the length limit is the only
                    // filter left on this field.
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(item
                            .getInputLength())});
                }
                if (editText != null) {
                    if (!TextUtils.isEmpty(item.getValue())) {
                        String value = item.getValue();
                        value = resolveTemplate(value);
                        item.setValue(value);
                        editText.setText(item.getValue());
                        // Puts the cursor after the prefilled text.
                        editText.setSelection(item.getValue().length());
                    } else {
                        editText.setHint(item.getValueHint());
                    }
                    // Copies the text into the item whenever focus changes, in addition to the
                    // per-edit copy below.
                    editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            item.setValue(editText.getText().toString());
                        }
                    });
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Keeps the item's value equal to the field's text after each edit, so
                            // reading the item needs no access to the view.
                            item.setValue(editText.getText().toString());
                        }
                    });
                }
                break;
            case 21:
                // Type 21 behaves like type 20 with its own layout but with no unit, input type or
                // length settings.
                root = inflater.inflate(R.layout.view_car_check_21, null);
                final EditText editText21 = root.findViewById(R.id.item_value);
                if (editText21 != null) {
                    if (!TextUtils.isEmpty(item.getValue())) {
                        String value = item.getValue();
                        value = resolveTemplate(value);
                        item.setValue(value);
                        editText21.setText(item.getValue());
                        editText21.setSelection(item.getValue().length());
                    } else {
                        editText21.setHint(item.getValueHint());
                    }
                    editText21.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            item.setValue(editText21.getText().toString());
                        }
                    });
                    editText21.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            item.setValue(editText21.getText().toString());
                        }
                    });
                }
                break;
            case 31:
                root = inflater.inflate(R.layout.view_car_check_31, null);
                // Type 31 is a single choice made from the item's option list; with no options the
                // layout is returned with an empty radio group.
                RadioGroup radioGroup = root.findViewById(R.id.item_radio_wrapper);
                ArrayList<OptionItem> optionItemList = item.getOptionItemList();
                if (CollectionUtil.isEmpty(optionItemList)) {
                    break;
                }
                RadioButton button;
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup
                        .LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
                // An 8 dp left margin spaces the buttons apart.
                params.setMargins(ToastUtils.dp2px(8), 0, 0, 0);
                for (int i = 0; i < optionItemList.size(); i++) {
                    // 添加radio单选按钮
                    button = createOptionButton(optionItemList.get(i));
                    // Button ids are the option positions, so the checked id is also the index
                    // into the option list.
                    button.setId(i);
                    radioGroup.addView(button, params);
                    // Restores the saved choice; this runs before the listener is registered, so
                    // restoring does not write into the item again.
                    if (item.getCheckedIndex() == i) {
                        button.setChecked(true);
                    }
                }
                // 注册监听器
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                        Logger.log("check---" + checkedId);
                        // The value becomes the chosen option's key, taken from the tag set in
                        // createOptionButton, and checkedIndex becomes its position.
                        item.setValue("" + group.findViewById(checkedId).getTag());
                        item.setCheckedIndex(checkedId);
                    }
                });
                break;
            case 32:
                // Type 32 only shows its layout and name and has no value handling.
                root = inflater.inflate(R.layout.view_car_check_32, null);
                break;
            case 40:
                root = inflater.inflate(R.layout.view_car_check_40, null);
                final TextView valueView40 = root.findViewById(R.id.item_value);
                if (!TextUtils.isEmpty(item.getValue())) {
                    String value = item.getValue();
                    value = resolveTemplate(value);
                    item.setValue(value);
                    valueView40.setText(item.getValue());
                } else {
                    if (!TextUtils.isEmpty(item.getValueHint())) {
                        valueView40.setHint(item.getValueHint());
                    }
                }
                // An empty field opens the popup keyboard first and, once it gives input, the
                // number keyboard; a field with text goes straight to the number keyboard.
                valueView40.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(valueView40.getText().toString())) {
                            // 点击时隐藏系统软键盘
                            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                            if (imm.isActive()) {
                                imm.hideSoftInputFromWindow(valueView40.getWindowToken(), 0);
                            }
                            keyboardPopup.setOnKeyboardInputListener(new KeyboardInputListener(valueView40, item));
                            keyboardPopup.show(v.getRootView());
                        } else {
                            showNumberKeyboard(valueView40, item);
                        }
                    }
                });
                break;
            // 汽车品牌选择
            case 50:
                root = inflater.inflate(R.layout.view_car_check_50, null);
                final TextView valueView50 = root.findViewById(R.id.item_value);
                if (!TextUtils.isEmpty(item.getValue())) {
                    String value = item.getValue();
                    value = resolveTemplate(value);
                    item.setValue(value);
                    valueView50.setText(item.getValue());
                } else {
                    if (!TextUtils.isEmpty(item.getValueHint())) {
                        valueView50.setHint(item.getValueHint());
                    }
                }
                valueView50.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到品牌选择车辆界面
                        pendingValueView = valueView50;
                        pendingCheckItem = item;
                        Intent intent = new Intent(activity, MyAddCarOneActivity.class);
                        activity.startActivityForResult(intent, CarCheckInfoActivity.REQUEST_CODE);
                    }
                });
                break;
            case 60:
                // Type 60 reuses the type-50 layout but shows the stored value without template
                // resolution and picks it through the year-month dialog.
                root = inflater.inflate(R.layout.view_car_check_50, null);
                final TextView valueView60 = root.findViewById(R.id.item_value);
                if (!TextUtils.isEmpty(item.getValue())) {
                    valueView60.setText(item.getValue());
                } else {
                    if (!TextUtils.isEmpty(item.getValueHint())) {
                        valueView60.setHint(item.getValueHint());
                    }
                }
                valueView60.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog's callback writes the picked text into both this field and
                        // this item.
                        pickerDialog.setDateListener(new TextCallback() {
                            @Override
                            public void onText(String text) {
                                valueView60.setText(text);
                                item.setValue(text);
                            }
                        });
                        pickerDialog.show();
                    }
                });
                break;
            case 80:
                root = inflater.inflate(R.layout.view_car_check_suggest, null);
                final RadioLayout rl = root.findViewById(R.id.rl_suggest_service);
                // Without a dictionary list the suggestion layout is returned with no options.
                if (CollectionUtil.isEmpty(dictionaryList)) {
                    break;
                }
                // The labels are the dictionary descriptions, in the same order as dictionaryList,
                // so a position in the layout matches a dictionary entry.
                ArrayList<String> dataList = new ArrayList<>(dictionaryList.size());
                for (WcwDictionaryDetailVO dictionary : dictionaryList) {
                    dataList.add(dictionary.getDetailDesc());
                }
                // 建议标签
                final ArrayList<Integer> selectedIndexes = new ArrayList<>();
                // Earlier selections saved on the item are copied in so the layout reopens with
                // them selected.
                if (!CollectionUtil.isEmpty(item.getSelectIndexList())) {
                    selectedIndexes.addAll(item.getSelectIndexList());
                }
                rl.setSelectPosition(selectedIndexes);
                rl.setSelectMode(1);
                // inputLength is reused here as the most options that can be selected; 0 leaves
                // the layout's own limit.
                if (item.getInputLength() != 0) {
                    rl.setMaxSelectAmount(item.getInputLength());
                }
                rl.setDefaultSelection(-1);
                rl.setDataList(dataList);
                // selectedCodes starts empty for each built view and collects codes in the order
                // they are toggled on.
                rl.setOnSelectChangedListener(new ToggleCallback() {
                    String codeValue;
                    ArrayList<String> selectedCodes = new ArrayList<>();
                    String selectedText = "";

                    @Override
                    public void onToggle(int index, boolean isSelect) {
                        // The toggled position is mapped back to its dictionary entry to get the
                        // code that goes into the value.
                        codeValue = dictionaryList.get(index).getCodeValue();
                        if (isSelect) {
                            // 加入选中编码队列
                            if (!selectedCodes.contains(codeValue)) {
                                selectedCodes.add(codeValue);
                            }
                            // 选中显示的文字下标列表
                            if (!selectedIndexes.contains(index)) {
                                selectedIndexes.add(index);
                            }
                        } else {
                            // 从选中编码队列删除
                            if (selectedCodes.contains(codeValue)) {
                                selectedCodes.remove(codeValue);
                            }
                            // 选中显示的文字下标列表
                            if (selectedIndexes.contains(index)) {
                                // The cast to Integer makes this remove the matching element
                                // rather than the element at that position.
                                selectedIndexes.remove((Integer) index);
                            }
                        }
                        // 重新组装value
                        selectedText = "";
                        // Joins the codes with commas, e.g. selecting entries with codes "A" then
                        // "C" gives "A,C", and deselecting "A" then leaves "C".
                        for (int i = 0; i < selectedCodes.size(); i++) {
                            selectedText += selectedCodes.get(i);
                            if (i < selectedCodes.size() - 1) {
                                selectedText += ",";
                            }
                        }
                        item.setValue(selectedText);
                        // The index list is stored too so the selection can be restored when the
                        // view is built again.
                        item.setSelectIndexList(selectedIndexes);
                    }
                });
                break;
        }
        // Only reached for a dataType the switch does not handle.
        if (root == null) {
            return null;
        }
        // 填写标题
        TextView nameView = root.findViewById(R.id.item_name);
        if (nameView != null) {
            nameView.setText(item.getName());
        }
        return root;
    }

    /**
     * Called by the host activity; it acts only on the brand picker's request code with non-null
     * data and writes the returned brand name into the pending field and item.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CarCheckInfoActivity.REQUEST_CODE && data != null) {
            // 品牌id
            String id = data.getStringExtra("brandId");
            // 品牌名字
            String name = data.getStringExtra("brandName");
            // 品牌图标
            String icon = data.getStringExtra("brandIcon");
            // The pending fields are not cleared afterwards, so a later result with the same
            // request code writes into the same field again.
            if (pendingValueView != null && pendingValueView instanceof TextView) {
                ((TextView) pendingValueView).setText(name);
            }
            if (pendingCheckItem != null) {
                pendingCheckItem.setValue(name);
                // Both value and displayValue receive the brand name; the id and icon extras are
                // read but not stored.
                pendingCheckItem.setDisplayValue(name);
            }
        }
    }

    /**
     * 显示数字键盘，部分汽车检查表单需要
     */
    public void showNumberKeyboard(final TextView valueView, final CarCheckItem item) {
        // A single dialog is kept; each call replaces its listener so keys go to the field passed
        // in this time.
        if (numberKeyboardDialog == null) {
            numberKeyboardDialog = new KeyboardDialog(activity);
        }
        numberKeyboardDialog.setSelectListener(new ValueCallback<String>() {
            @Override
            public void onValue(String value) {
                String text;
                text = valueView.getText().toString();
                // Any key value containing "<--" is handled as delete, removing the last
                // character; every other key value is appended.
                if (value.contains("<--")) {
                    // 删除
                    if (!TextUtils.isEmpty(text)) {
                        String newText = text.substring(0, text.length() - 1);
                        valueView.setText(newText);
                        item.setValue(newText);
                        // text still holds the length before deletion, so the dialog closes when
                        // the deletion empties the field, e.g. deleting from "A" leaves "" and
                        // dismisses.
                        if (text.length() <= 1) {
                            numberKeyboardDialog.dismiss();
                        }
                    }
                } else {
                    // 添加
                    text += value;
                    valueView.setText(text);
                    item.setValue(text);
                    // Typing closes the dialog when the text reaches exactly seven characters; a
                    // longer text keeps it open.
                    if (text.length() == 7) {
                        numberKeyboardDialog.dismiss();
                    }
                }
            }
        });
        numberKeyboardDialog.show();
    }

    /**
     * Used by type-40 fields: the popup keyboard gives the first part of the value, then entry
     * continues on the number keyboard.
     */
    class KeyboardInputListener implements InputKeyboardPopup.OnKeyboardInputListener {
        private TextView targetView;
        private CarCheckItem checkItem;

        public KeyboardInputListener(TextView targetView, CarCheckItem item) {
            this.targetView = targetView;
            this.checkItem = item;
        }

        /**
         * Replaces the field's text with the popup's input, stores it on the item, closes the
         * popup and opens the number keyboard on the same field and item.
         */
        @Override
        public void onInput(String inputValue) {
            targetView.setText(inputValue);
            checkItem.setValue(inputValue);
            keyboardPopup.dismiss();
            showNumberKeyboard(targetView, checkItem);
        }
    }

    /**
     * Picks a yellow, red or green button layout from the option's key, and stores the key as the
     * tag that the type-31 listener reads back as the value.
     */
    private RadioButton createOptionButton(OptionItem item) {
        int itemResourceId = 0;
        if ("".equals(item.getKey())) {
            itemResourceId = R.layout.view_radio_yellow;
        }
        else if ("2".equals(item.getKey())) {
            itemResourceId = R.layout.view_radio_red;
        } else {
            itemResourceId = R.layout.view_radio_green;
        }
        RadioButton button = (RadioButton) inflater.inflate(itemResourceId, null);
        button.setText(item.getValue());
        // The key, not the visible text, is what ends up in the item's value.
        button.setTag(item.getKey());
        return button;
    }

    /**
     * 处理检测项的默认值
     */
    public String resolveTemplate(String valueRaw) {
        // Returns the input unchanged unless it starts with "${" and ends with "}"; in that case
        // it needs a non-null order and fills the value from the order's phone or car info.
        String value = null;
        // Empty input and plain text are returned as given.
        if (TextUtils.isEmpty(valueRaw) || !valueRaw.startsWith("${")) {
            if (value != null) {
                return value;
            } else {
                return valueRaw;
            }
        }
        // A value that starts with "${" but lacks the closing brace is also returned as given.
        if (valueRaw.startsWith("${") && valueRaw.endsWith("}")) {
            // Checks run in sequence and each match overwrites value, so the last matching check
            // decides the result.
            if (order != null) {
                // 客户电话号码
                if (valueRaw.contains("userPhone")) {
                    value = order.getUserPhone();
                }
                // 取车辆信息的第一段
                if (valueRaw.contains("")) {
                    value = order.getCarInfo();
                    if (!TextUtils.isEmpty(value)) {
                        value = value.split(" ")[0];
                    }
                }
                // 客户车辆品牌
                if (valueRaw.contains("carBrand")) {
                    // For "${carBrand}" the car info is split on spaces and its second part is
                    // used, e.g. "X Y Z" gives "Y"; with no space the whole car info is returned.
                    value = order.getCarInfo();
                    if (!TextUtils.isEmpty(value)) {
                        String[] s = value.split(" ");
                        if (s != null && s.length > 1) {
                            value = s[1];
                        }
                    }
                }
            } else {
                // A template value reached with no order set stops form building with this
                // exception.
                throw new RuntimeException("异常 Order=null");
            }
        }
        if (value != null) {
            return value;
        } else {
            return valueRaw;
        }
    }
}
