package com.ralsarex.huijia.wash.bean;

/**
 * 菜单单元: a page key (code) with its url in val and the texts shown or shared with it.
 */
public class MenuCell extends BaseBean {

    private String code;
    private String val;
    private String title;
    private String subTitle;
    private String pic;
    private String kind; // WebKind

    public String getCode() {
        return code;
    }
}
