package com.ralsarex.framework.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MoneyUtil {

    /**
     * Formats an amount in fen as yuan with two decimals, e.g. 1050 gives "10.50".
     */
    public static String format(double fen) {
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.HALF_UP)
                .toPlainString();
    }

    /**
     * Formats a distance in metres as kilometres with one decimal, e.g. 1550 gives "1.6".
     */
    public static String formatKilometers(int meters) {
        return BigDecimal.valueOf(meters).movePointLeft(3).setScale(1, RoundingMode.HALF_UP)
                .toPlainString();
    }
}
