/*
 * Event type with no fields; posting an instance is the whole message.
 */
package com.ralsarex.huijia.wash.event;

public class PassOnEvent {//转单成功
}
