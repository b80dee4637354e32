/*
 * Empty event type with no data; only its class matters.
 */
package com.ralsarex.huijia.wash.event;

public class LogoutEvent {//注销成功
}
