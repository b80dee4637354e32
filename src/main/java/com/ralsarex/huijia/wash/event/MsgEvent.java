/*
 * Event type without fields; posting it is the entire message.
 */
package com.ralsarex.huijia.wash.event;

public class MsgEvent {//消息变更
}
