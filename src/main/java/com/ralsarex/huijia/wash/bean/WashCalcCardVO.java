/*
 * A prepaid wash card counted by uses: its id, how many uses remain and when it ends.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 洗车计次卡
 */
public class WashCalcCardVO extends BaseBean {

    private String cardId;
    private int remainTimes;
    private String endTime;

    public String getCardId() {
        return cardId;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public String getEndTime() {
        return endTime;
    }
}
