/*
 * Shared integer and string codes for orders: stage numbers, zero/one flags, multiples of ten plus
 * 90 to 92, and four-character 0/1 mask strings. Some names share a value, such as stage1 and one.
 */
package com.ralsarex.huijia.wash.constant;

public interface OrderCodes {

    int stage1 = 1;

    int stage2 = 2;

    int stage3 = 3;

    int stage4 = 4;

    int zero = 0;

    int one = 1;

    int flagZero = 0;

    int flagOne = 1;

    int code10 = 10;

    int code20 = 20;

    int code30 = 30;

    int code40 = 40;

    int code50 = 50;

    int code60 = 60;
    int code90 = 90;

    int code91 = 91;
    
    int code92 = 92;

    String cardDetection = "carditection";

    String mask0100 = "0100";

    String mask1100 = "1100";

    String mask0010 = "0010";

    String mask1010 = "1010";

    String mask0001 = "0001";

    String mask1001 = "1001";
}
