/*
 * EditText that rejects typed or pasted text containing any character outside the ranges allowed
 * by its filter pattern. Every constructor appends that filter to the filters already present, so
 * it applies however the view is created.
 */
package com.dm.dsh.widgat;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NoEmojiEdtText extends AppCompatEditText {
    public NoEmojiEdtText( Context context ) {
        super( context );
        initText();
    }

    public NoEmojiEdtText( Context context, AttributeSet attrs ) {
        super( context, attrs );
        initText();
    }

    public NoEmojiEdtText( Context context, AttributeSet attrs, int defStyleAttr ) {
        super( context, attrs, defStyleAttr );
        initText();
    }

    InputFilter noEmoji = new InputFilter() {
        // The character class is negated, so a match means a disallowed character; CR and LF are
        // listed, so line breaks pass.
        Pattern pattern = Pattern.compile("[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f\r\n]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = pattern.matcher(source);
            // One disallowed character drops the whole insertion by returning an empty
            // replacement, while null tells the framework to keep the source unchanged. Example:
            // pasting ten allowed characters plus one disallowed character inserts nothing.
            if (m.find()) {
                return "";
            }
            return null;
        }
    };

    InputFilter onlyHanLetterNum = new InputFilter() {
        Pattern pattern = Pattern.compile("[^a-zA-Z0-9\\u4E00-\\u9FA5]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher m = pattern.matcher(source);
            if (m.find()) {
                return "";
            }
            return null;
        }
    };

    private void initText() {
        // noEmoji is added after the existing filters, so the LengthFilter that android:maxLength
        // installs stays.
        InputFilter[] filters = Arrays.copyOf( getFilters(), getFilters().length + 1 );
        filters[filters.length - 1] = noEmoji;
        setFilters( filters );
    }

}
