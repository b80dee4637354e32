/*
 * Event object holding a single integer code set at construction.
 */
package com.ralsarex.huijia.wash.event;

public class CustomOrderEvent {

    public int code;

    public CustomOrderEvent(int code) {
        this.code = code;
    }
}
