/*
 * Carries a push type string, compared against the TYPE_ constants, and an optional asString
 * payload. No constructor sets orderId, so it stays null until assigned, and the one-argument
 * constructor also leaves asString null.
 */
package com.ralsarex.huijia.wash.event;

public class PushEvent {//推送msgType

    public static final String TYPE_P1 = "p1";
    public static final String TYPE_P2 = "p2";
    public static final String TYPE_P3 = "p3";
    public static final String TYPE_P4 = "p4";
    public static final String TYPE_P5 = "p5";
    public static final String TYPE_P6 = "p6";
    public static final String TYPE_OTHER = "other";

    public String orderId;
    public String type;
    public String asString;

    public PushEvent(String type) {
        this.type = type;
    }

    public PushEvent(String type, String asString) {
        this.type = type;
        this.asString = asString;
    }
}
