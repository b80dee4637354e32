/*
 * Checks MoneyUtil's formatting of fen as yuan and of metres as kilometres, including rounding up
 * at the half.
 */
package com.ralsarex.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

    @Test
    public void formatsFenAsYuanWithTwoDecimals() {
        assertEquals("10.50", MoneyUtil.format(1050));
        // 12.5 fen is 0.125 yuan, which must round up to 0.13.
        assertEquals("0.13", MoneyUtil.format(12.5));
    }

    @Test
    public void formatsMetresAsKilometresWithOneDecimal() {
        // 1550 m is 1.55 km, which rounds up to 1.6.
        assertEquals("1.6", MoneyUtil.formatKilometers(1550));
    }
}
