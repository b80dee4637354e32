/*
 * Getter-only holder of four strings from a response.
 */
package com.ralsarex.huijia.wash.bean;

public class CodeMessage extends BaseBean {

    private String val;
    private String title;
    /**
     * Meant for String.format with one argument: "%s" formatted with "AB12" gives "AB12".
     */
    private String subTitle; // 格式串, %s 为邀请码
    private String pic; // 图片地址

    public String getVal() {
        return val;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getPic() {
        return pic;
    }
}
