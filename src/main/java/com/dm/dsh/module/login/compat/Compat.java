/*
 * Static helpers that set up login-screen EditTexts, check their contents and keep dependent views
 * in step with them. The init methods fix input type and maximum length. The check methods trim
 * the text and test it against RegexUtils rules or the verification code length. The bind methods
 * attach focus or text listeners that rerun those checks on every change and also apply the result
 * once right away. Submit views change through changeSubmitViewEnable, which sets the enabled
 * state and alpha together, and the password toggle keeps its shown/hidden flag in the ImageView
 * tag rather than in this class.
 */
package com.dm.dsh.module.login.compat;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.dm.dsh.R;
import com.dm.lib.core.listener.SimpleTextWatcher;
import com.dm.lib.utils.RegexUtils;
import com.dm.lib.utils.ResUtils;

public class Compat {
    /**
     * Alpha given to a disabled submit view so it looks dimmed; enabled views go back to 1.0.
     */
    private static final float UN_ENABLE_ALPHA = 0.6f;
    private static final int PWD_MAX_LENGTH = 18;
    /**
     * Read from resources once, when the class loads; the input filter and checkCode both use it,
     * so typed length and accepted length always agree.
     */
    private static final int CODE_LENGTH = ResUtils.getInteger(R.integer.ver_code_length);

    public static void initEtWithPhone(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters already on the field, so an earlier length limit is
        // dropped, not combined.
        et.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
    }

    public static void initEtWithCode(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        et.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(CODE_LENGTH)
        });
    }

    /**
     * The password variation makes the field masked from the start, which is the hidden state the
     * show/hide toggle assumes at setup.
     */
    public static void initEtWithPassword(EditText et) {
        et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        et.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(PWD_MAX_LENGTH)
        });
    }

    public static boolean checkPhone(EditText et) {
        return checkPhone(et.getText().toString().trim());
    }

    public static boolean checkPhone(String phone) {
        return RegexUtils.matchPhone(phone);
    }

    public static boolean checkPhoneLength(EditText et) {
        return checkPhoneLength(et.getText().toString().trim());
    }

    public static boolean checkPhoneLength(String phone) {
        return RegexUtils.matchPhoneLength(phone);
    }

    public static boolean checkCode(EditText et) {
        return checkCode(et.getText().toString().trim());
    }

    public static boolean checkCode(String code) {
        // Only length is tested, after trimming: with a CODE_LENGTH of 6, "12345" fails and "
        // 123456 " passes, while any six characters would pass this check.
        return !TextUtils.isEmpty(code) && code.length() == CODE_LENGTH;
    }

    public static boolean checkPassword(EditText et) {
        return checkPassword(et.getText().toString().trim());
    }

    public static boolean checkPassword(String password) {
        return RegexUtils.matchPassword(password);
    }

    public static boolean checkPasswordLength(EditText et) {
        return checkPasswordLength(et.getText().toString().trim());
    }

    public static boolean checkPasswordLength(String password) {
        return RegexUtils.matchPasswordLength(password);
    }

    public static boolean checkNotEmpty(EditText et) {
        return !TextUtils.isEmpty(et.getText().toString().trim());
    }

    /**
     * setOnFocusChangeListener keeps a single listener, so this replaces any focus listener
     * already on et. The line must already have layout params, because changeBottomStyle writes
     * their height directly.
     */
    public static void bindEditTextAndBottomLine(View line, EditText et) {
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                changeBottomStyle(line, hasFocus);
            }
        });
        // Applies the style for the current focus at once, because the listener only fires on
        // later focus changes.
        changeBottomStyle(line, et.hasFocus());
    }

    private static void changeBottomStyle(View line, boolean hasFocus) {
        int color;
        int height;
        if (hasFocus) {
            color = ResUtils.getColor(R.color.login_bottom_line_focus);
            // The dimension is cast to int, so a fractional pixel size is truncated, e.g. 1.5
            // becomes 1.
            height = (int) ResUtils.getDimens(R.dimen.login_bottom_line_focus);
        } else {
            color = ResUtils.getColor(R.color.login_bottom_line_default);
            height = (int) ResUtils.getDimens(R.dimen.login_bottom_line_default);
        }
        line.setBackgroundColor(color);
        line.getLayoutParams().height = height;
        // Changing the height field of the layout params does not relayout by itself; without this
        // call the new height may not show.
        line.requestLayout();
    }

    public static void bindEditTextAndSubmitWithNotEmpty(View submitView, EditText... ets) {
        if (ets == null || ets.length == 0) {
            return;
        }
        for (EditText et : ets) {
            // Each watcher rechecks every field, not just its own, so typing in one field can
            // enable or disable the submit view for all of them. Watchers are added, so binding
            // the same fields twice adds duplicates.
            et.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    changeSubmitViewEnable(submitView, ets);
                }
            });
        }
        changeSubmitViewEnable(submitView, ets);
    }

    /**
     * A null field is skipped both when listeners are attached and when validating, so a screen
     * without a code or second password field passes null for it.
     */
    public static void bindEditTextAndSubmitWithCorrect(View submitView,
                                                        EditText etPhone, EditText etCode,
                                                        EditText etPwd1, EditText etPwd2) {
        if (etPhone != null) {
            etPhone.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    changeViewEnableWithCorrect(submitView, etPhone, etCode, etPwd1, etPwd2);
                }
            });
        }
        if (etCode != null) {
            etCode.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    changeViewEnableWithCorrect(submitView, etPhone, etCode, etPwd1, etPwd2);
                }
            });
        }
        if (etPwd1 != null) {
            etPwd1.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    changeViewEnableWithCorrect(submitView, etPhone, etCode, etPwd1, etPwd2);
                }
            });
        }
        if (etPwd2 != null) {
            etPwd2.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    changeViewEnableWithCorrect(submitView, etPhone, etCode, etPwd1, etPwd2);
                }
            });
        }
        changeViewEnableWithCorrect(submitView, etPhone, etCode, etPwd1, etPwd2);
    }

    public static void switchEtPasswordShowOrHide(EditText et, ImageView ivShow) {
        ivShow.setImageResource(R.mipmap.pwd_not_see);
        // The tag holds the shown/hidden flag as a Boolean; the click handler unboxes it, so
        // replacing the tag with another value breaks the toggle.
        ivShow.setTag(false);
        ivShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean show = !(boolean) ivShow.getTag();
                ivShow.setTag(show);
                changeEtPasswordImageViewShow(ivShow, show);
                switchEtPasswordShowOrHide(et, show);
            }
        });
    }

    private static void switchEtPasswordShowOrHide(EditText et, boolean show) {
        // The selection is saved first because changing the transformation method can move the
        // cursor; restoring it keeps the user's editing position.
        int start = et.getSelectionStart();
        int end = et.getSelectionEnd();
        if (show) {
            et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        et.setSelection(start, end);
    }

    private static void changeEtPasswordImageViewShow(ImageView iv, boolean show) {
        if (show) {
            iv.setImageResource(R.mipmap.pwd_see);
        } else {
            iv.setImageResource(R.mipmap.pwd_not_see);
        }
    }

    private static void changeSubmitViewEnable(View submitView, EditText... ets) {
        if (ets == null || ets.length == 0) {
            return;
        }
        boolean enabled = true;
        for (EditText et : ets) {
            // Stops at the first field that is empty after trimming; a field holding only spaces
            // counts as empty.
            if (TextUtils.isEmpty(et.getText().toString().trim())) {
                enabled = false;
                break;
            }
        }
        changeSubmitViewEnable(submitView, enabled);
    }

    private static void changeViewEnableWithCorrect(View submitView,
                                                    EditText etPhone, EditText etCode, EditText etPwd1, EditText etPwd2) {
        // All four checks run with no early exit, and each password field is validated on its own
        // with checkPassword.
        boolean enabled = true;
        if (etPhone != null && !checkPhone(etPhone)) {
            enabled = false;
        }
        if (etCode != null && !checkCode(etCode)) {
            enabled = false;
        }
        if (etPwd1 != null && !checkPassword(etPwd1)) {
            enabled = false;
        }
        if (etPwd2 != null && !checkPassword(etPwd2)) {
            enabled = false;
        }
        changeSubmitViewEnable(submitView, enabled);
    }

    /**
     * Enabled state and alpha are always set together, so the look matches whether the view
     * accepts clicks.
     */
    public static void changeSubmitViewEnable(View submitView, boolean enabled) {
        if (enabled) {
            submitView.setEnabled(true);
            submitView.setAlpha(1.0f);
        } else {
            submitView.setEnabled(false);
            submitView.setAlpha(UN_ENABLE_ALPHA);
        }
    }
}
