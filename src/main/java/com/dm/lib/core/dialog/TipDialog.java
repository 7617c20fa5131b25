package com.dm.lib.core.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;

import com.dm.dsh.R;
import com.dm.lib.core.listener.SimpleCallback;

/**
 * A confirm dialog with a yes and a no button, built step by step and opened by {@link #show()}.
 * It is not cancelable unless asked, so the user has to answer. Each answer closes it and then
 * calls its callback, if one is set, with null.
 */
public class TipDialog {

    private final Context mContext;
    private CharSequence mTitle;
    private CharSequence mMessage;
    private boolean mCancelable = false;
    private SimpleCallback<Void> mOnYes;
    private SimpleCallback<Void> mOnNo;

    private TipDialog(Context context) {
        mContext = context;
    }

    public static TipDialog with(Context context) {
        return new TipDialog(context);
    }

    public TipDialog title(@StringRes int title) {
        mTitle = mContext.getString(title);
        return this;
    }

    public TipDialog message(@StringRes int message) {
        return message(mContext.getString(message));
    }

    public TipDialog message(CharSequence message) {
        mMessage = message;
        return this;
    }

    public TipDialog cancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public TipDialog onYes(SimpleCallback<Void> onYes) {
        mOnYes = onYes;
        return this;
    }

    public TipDialog onNo(SimpleCallback<Void> onNo) {
        mOnNo = onNo;
        return this;
    }

    public void show() {
        DialogInterface.OnClickListener answer = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SimpleCallback<Void> callback = which == DialogInterface.BUTTON_POSITIVE ? mOnYes : mOnNo;
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        };
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mMessage)
                .setCancelable(mCancelable)
                .setPositiveButton(R.string.lib_dialog_yes, answer)
                .setNegativeButton(R.string.lib_dialog_no, answer)
                .show();
    }
}
