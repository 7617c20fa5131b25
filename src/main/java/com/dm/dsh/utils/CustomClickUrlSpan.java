/*
 * Styles a clickable text span in the link color without an underline and hands clicks to an
 * optional listener.
 */
package com.dm.dsh.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dm.dsh.R;
import com.dm.lib.utils.ResUtils;

public class CustomClickUrlSpan extends ClickableSpan {
    private String url;
    private OnLinkClickListener mListener;

    public CustomClickUrlSpan() {
    }

    public CustomClickUrlSpan(String url, OnLinkClickListener mListener) {
        this.url = url;
        this.mListener = mListener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ResUtils.getColor(R.color.personal_detail_link_color));
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onLinkClick(view);
        }
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view);
    }
}
