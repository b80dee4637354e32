/*
 * A worker's bank card record: card number, account holder, card type, bank image, bank id and
 * name, plus a default flag.
 */
package com.ralsarex.huijia.wash.bean;

public class BankCardVO extends BaseBean{
    private String workerId;
    private String bankCardNumber; //银行卡
    private String accountHold; // 开户行
    private String bankCardType; // 银行卡类型 1：信用卡 2：借记卡''
    private String imgUrl; // 银行的图片地址
    private String bankId;
    /**
     * Being a primitive boolean, this reads false whenever the data leaves it out. Its accessors
     * are isDefault and setDefault.
     */
    private boolean isDefault;
    private String bankName;


    public String getWorkerId() {
        return workerId;
    }

    public void setWorkerId(String workerId) {
        this.workerId = workerId;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    public String getAccountHold() {
        return accountHold;
    }

    public void setAccountHold(String accountHold) {
        this.accountHold = accountHold;
    }

    /**
     * Returns a label, not the raw code. "1" gives 信用卡, and any other value, including null or
     * empty, gives 借记卡. Gson still serializes the raw field rather than this label.
     */
    public String getBankCardType() {
        return "1".equals(bankCardType)?"信用卡":"借记卡";
    }

    public void setBankCardType(String bankCardType) {
        this.bankCardType = bankCardType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public boolean isDefault() {
        return isDefault;
    }

    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
