/*
 * One test fixes the conversion rules. formatMoney cuts values to two decimals toward zero (1.239
 * gives 1.23, −1.239 gives −1.23) and turns text that is not a number, or null, into 0.00. 0.00 is
 * not above zero, while one cent either side counts.
 */
package com.dm.dsh.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The money rules that the wallet, withdraw and red-packet screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class AmountUtilsTest {

    @Test
    public void moneyIsTruncatedToCentsAndBadTextCountsAsZero() {
        assertEquals("1.23", AmountUtils.formatMoney("1.239"));
        assertEquals("-1.23", AmountUtils.formatMoney("-1.239"));
        assertEquals("0.00", AmountUtils.formatMoney("abc"));
        // The cast selects the String overload for the null argument.
        assertEquals("0.00", AmountUtils.formatMoney((String) null));
        assertFalse(AmountUtils.isBiggerThanZero(AmountUtils.toBigDecimal("0.00")));
        assertTrue(AmountUtils.isBiggerThanZero(AmountUtils.toBigDecimal("0.01")));
        assertTrue(AmountUtils.isSmallerThanZero(AmountUtils.toBigDecimal("-0.01")));
    }
}
