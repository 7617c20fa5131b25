/*
 * Reads the code length from a resource and limits the field to that many numeric characters. On
 * every text change it tells the listener about the change and, when the text is full length, that
 * input is complete.
 */
package com.dm.dsh.widgat.vercode;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.dm.dsh.R;

/**
 * The verification code input: digits only, as many as the code has, and it reports when all are
 * in.
 */
public class VerCodeEditText extends AppCompatEditText {

    private final int mCodeLength;
    private OnVerCodeChangedListener mListener;

    public VerCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCodeLength = getResources().getInteger(R.integer.ver_code_length);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(mCodeLength)});
    }

    public void setOnVerCodeChangedListener(OnVerCodeChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mListener == null) {
            return;
        }
        mListener.onVerCodeChanged(text, start, lengthBefore, lengthAfter);
        // The length filter keeps the text from growing past the code length, so this fires when
        // the last digit goes in, and again on any edit that leaves the text full.
        if (text.length() == mCodeLength) {
            mListener.onInputCompleted(text);
        }
    }

    public interface OnVerCodeChangedListener {

        void onVerCodeChanged(CharSequence s, int start, int before, int count);

        void onInputCompleted(CharSequence s);
    }
}
