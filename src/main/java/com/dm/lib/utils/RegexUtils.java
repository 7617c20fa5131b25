package com.dm.lib.utils;

import android.text.TextUtils;

/**
 * Checks for a mainland mobile number (11 digits) and a password (6 to 18 letters or digits).
 */
public class RegexUtils {

    private static final int PHONE_LENGTH = 11;
    private static final int PWD_MIN_LENGTH = 6;
    private static final int PWD_MAX_LENGTH = 18;

    public static boolean matchPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean matchPhoneLength(String phone) {
        return phone.length() == PHONE_LENGTH;
    }

    public static boolean matchPassword(String password) {
        return password.matches("[A-Za-z0-9]{" + PWD_MIN_LENGTH + "," + PWD_MAX_LENGTH + "}");
    }

    public static boolean matchPasswordLength(String password) {
        return password.length() >= PWD_MIN_LENGTH && password.length() <= PWD_MAX_LENGTH;
    }

    /**
     * Masks the four digits after the first three, e.g. 13812345678 gives 138****5678. Null or
     * empty input gives "", a number too short to mask is returned as it is.
     */
    public static String hidePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        if (phone.length() < PHONE_LENGTH) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
