/*
 * One entry in a repair-check list: a named value with a data type, choice options, hint, unit,
 * length limit, required flag and nested child items, so entries can form a tree. Setting the
 * value posts a CarCheckValueChangedEvent on the default EventBus so subscribers can react. The
 * other setters only store their field.
 */
package com.ralsarex.huijia.wash.bean;

import com.ralsarex.huijia.wash.event.CarCheckValueChangedEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 维修检测列表 item bean
 */
public class CarCheckItem extends BaseBean {

	private String id;
	private String name;
	private String value;
	private int dataType; // 录入数据类型(0文本, 1数字, 2日期, 3单选, 4多选, 5调查问卷,6文字改写)
	private ArrayList<OptionItem> optionItemList; // 选项值
	private String valueHint;
	private int bottomLine; // 是否显示底部灰色线(1显示,0不显示)
	/**
	 * Starts at -1, which is outside any list index, so nothing counts as checked until this is
	 * set.
	 */
	private int checkedIndex = -1;
	private String unit;
	private int inputLength; // 文本输入类型长度限制
	private int inputType; // 0:数字带小数点(有记录),1:数字 （无），2:电话，3:邮箱，'4':'身份证',5'常规带字符'（有记录） ，6'文本'（有记录）
	/**
	 * Defaults to true, so an item is required unless the data sets it false.
	 */
	private boolean require = true; // 是否必须项
	private String displayValue; // 单选时维修人员上传的不在选项内的值
	private ArrayList<CarCheckItem> childItemList;
	private String dbAttrName;
    /**
     * Selected positions kept as a list, separate from the single checkedIndex. It is null until
     * set.
     */
    private ArrayList<Integer> selectIndexList;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		// Posted on every call, even when the value is unchanged. Gson fills fields directly when
		// parsing, so parsing does not post this event.
		EventBus.getDefault().post(new CarCheckValueChangedEvent(CarCheckValueChangedEvent.CODE_CHANGED));
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public ArrayList<OptionItem> getOptionItemList() {
		return optionItemList;
	}

	public void setOptionItemList(ArrayList<OptionItem> optionItemList) {
		this.optionItemList = optionItemList;
	}

	public String getValueHint() {
		return valueHint;
	}

	public void setValueHint(String valueHint) {
		this.valueHint = valueHint;
	}

	public int getBottomLine() {
		return bottomLine;
	}

	public void setBottomLine(int bottomLine) {
		this.bottomLine = bottomLine;
	}

	public int getCheckedIndex() {
		return checkedIndex;
	}

	public void setCheckedIndex(int checkedIndex) {
		this.checkedIndex = checkedIndex;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getInputLength() {
		return inputLength;
	}

	public void setInputLength(int inputLength) {
		this.inputLength = inputLength;
	}

	public int getInputType() {
		return inputType;
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public boolean isRequire() {
		return require;
	}

	public void setRequire(boolean require) {
		this.require = require;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	public void setDisplayValue(String displayValue) {
		this.displayValue = displayValue;
	}

	public ArrayList<CarCheckItem> getChildItemList() {
		return childItemList;
	}

	public void setChildItemList(ArrayList<CarCheckItem> childItemList) {
		this.childItemList = childItemList;
	}

	public String getDbAttrName() {
		return dbAttrName;
	}

	public void setDbAttrName(String dbAttrName) {
		this.dbAttrName = dbAttrName;
	}

    public ArrayList<Integer> getSelectIndexList() {
        return selectIndexList;
    }

    public void setSelectIndexList(ArrayList<Integer> selectIndexList) {
        this.selectIndexList = selectIndexList;
    }


}
