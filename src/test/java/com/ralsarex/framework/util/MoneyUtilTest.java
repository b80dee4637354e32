package com.ralsarex.framework.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyUtilTest {

    @Test
    public void formatsFenAsYuanWithTwoDecimals() {
        assertEquals("0.00", MoneyUtil.format(0));
        assertEquals("0.01", MoneyUtil.format(1));
        assertEquals("10.50", MoneyUtil.format(1050));
        assertEquals("1234.56", MoneyUtil.format(123456));
        assertEquals("0.13", MoneyUtil.format(12.5));
    }

    @Test
    public void formatsMetresAsKilometresWithOneDecimal() {
        assertEquals("1.0", MoneyUtil.formatKilometers(1000));
        assertEquals("1.6", MoneyUtil.formatKilometers(1550));
    }
}
