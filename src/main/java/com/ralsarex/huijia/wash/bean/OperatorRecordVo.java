/*
 * Getter-only record of one operation: status, date and amount, all kept as the answer's strings.
 */
package com.ralsarex.huijia.wash.bean;

public class OperatorRecordVo extends BaseBean {

    private String status;
    private String date;
    /**
     * Kept as text so a sign prefix survives, e.g. "-1500".
     */
    private String amount; // 分, 可带 + 或 - 前缀

    public String getStatus() {
        return status;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
