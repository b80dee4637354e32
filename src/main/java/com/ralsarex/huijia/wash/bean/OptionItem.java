/*
 * Getter-only key and value pair, each null when the answer omits it.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 检测项的选项值
 */
public class OptionItem extends BaseBean {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
