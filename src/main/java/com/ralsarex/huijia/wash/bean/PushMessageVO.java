/*
 * Read-only push message with its id, title, body text and creation time, the time kept as an
 * unparsed string.
 */
package com.ralsarex.huijia.wash.bean;

/**
 * 推送消息
 */
public class PushMessageVO extends BaseBean {

    private String messageId;
    private String messageTitle;
    private String messageContent;
    private String createTime;

    public String getMessageId() {
        return messageId;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getCreateTime() {
        return createTime;
    }
}
