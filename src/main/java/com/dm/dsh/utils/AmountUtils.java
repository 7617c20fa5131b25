/*
 * Parses, truncates and sign-checks BigDecimal amounts, treating null or unparsable input as zero.
 * Each String overload parses through toBigDecimal, then formatAmount truncates to the requested
 * scale.
 */
package com.dm.dsh.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AmountUtils {
    public static final BigDecimal ZERO = AmountUtils.toBigDecimal("0");

    public static BigDecimal checkNonNull(BigDecimal amount) {
        return amount != null ? amount : ZERO;
    }

    public static String formatCoin(BigDecimal amount) {
        return formatAmount(amount, 2);
    }

    public static String formatCoin(String amount) {
        return formatAmount(amount, 2);
    }



    public static String formatMoney(BigDecimal amount) {
        return formatAmount(amount, 2);
    }

    public static String formatMoney(String amount) {
        return formatAmount(amount, 2);
    }

    public static BigDecimal toBigDecimal(String amount) {
        BigDecimal result = null;
        try {
            result = new BigDecimal(amount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure is only printed, so input such as "abc" yields ZERO and formats as
        // "0.00".
        return checkNonNull(result);
    }

    /**
     * 按指定小数位数截断金额（向零舍入）
     */
    public static String formatAmount(BigDecimal amount, int scale) {
        // RoundingMode.DOWN truncates toward zero: 1.239 at scale 2 gives "1.23", and -1.239 gives
        // "-1.23".
        return checkNonNull(amount).setScale(scale, RoundingMode.DOWN).toString();
    }

    public static String formatAmount(String amount, int scale) {
        return formatAmount(AmountUtils.toBigDecimal(amount), scale);
    }



    public static boolean isBiggerThanZero(BigDecimal amount) {
        // Unlike the format methods, a null amount throws NullPointerException here; compareTo
        // ignores scale, so 0.00 counts as zero.
        if ( amount.compareTo(ZERO) > 0) {
            return true;
        }
        return false;
    }

    /**
     * 是否小于0
     */
    public static boolean isSmallerThanZero(BigDecimal amount) {
        if ( amount.compareTo(ZERO) < 0) {
            return true;
        }
        return false;
    }


}
