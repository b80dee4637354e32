/*
 * A suggested service entry pairing a code value with its description text.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 建议服务
 */
public class WcwDictionaryDetailVO extends BaseBean {

    private String codeValue;
    private String detailDesc;

    public String getCodeValue() {
        return codeValue;
    }

    public String getDetailDesc() {
        return detailDesc;
    }
}
