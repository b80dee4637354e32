/*
 * Empty event type; receiving an instance is the whole signal.
 */
package com.ralsarex.huijia.wash.event;

public class LoginEvent {//登录成功
}
