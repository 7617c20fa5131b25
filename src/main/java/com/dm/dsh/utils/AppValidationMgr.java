package com.dm.dsh.utils;

import com.dm.lib.utils.RegexUtils;

/**
 * Checks on what the user types.
 */
public class AppValidationMgr {

    /**
     * True when the text is not empty and holds only ASCII letters and digits (no Chinese,
     * spaces or symbols).
     * Its length is checked elsewhere.
     */
    public static boolean isNumberLetter(String s) {
        return s.matches("[A-Za-z0-9]+");
    }

    /**
     * A mainland mobile number.
     */
    public static boolean isPhone(String s) {
        return RegexUtils.matchPhone(s);
    }
}
