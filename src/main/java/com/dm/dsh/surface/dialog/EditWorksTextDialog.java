/*
 * Full-screen dialog for typing a text and choosing its colour, returning the result as an
 * IMGText. Text typed into et_view_text is copied into et_text by a watcher, and et_text supplies
 * both the text and the colour that are reported. A caller may preload content with setText() or
 * reset() before the dialog starts. "Done" reports through Callback and the optional
 * onTextListener. Both "Done" and "Cancel" send "2" through CallBackEditWorksUtils, notify
 * HideTextDialog and clear both fields.
 */
package com.dm.dsh.surface.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.dm.dsh.R;
import com.dm.dsh.utils.callback.CallBackEditWorksUtils;
import com.dm.dsh.widgat.editimage.IMGColorGroup;
import com.dm.dsh.widgat.editimage.IMGText;
import com.dm.lib.utils.ResUtils;

public class EditWorksTextDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = "IMGTextEditDialog";
    private Callback mCallback;
    private IMGText mDefaultText;

    private IMGColorGroup mColorGroup;
    private EditText mEditText;
    private EditText mViewText;
    private onTextListener mOnTextListener;
    private Context mContext;

    /**
     * The layout is set in the constructor, and the window is then stretched to MATCH_PARENT in
     * both directions.
     */
    public EditWorksTextDialog(Context context, Callback callback) {
        super(context, R.style.ImageTextDialog);
        setContentView(R.layout.image_text_dialog);
        this.mCallback = callback;
        this.mContext = context;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mColorGroup = findViewById(R.id.cg_colors);
        mColorGroup.setOnCheckedChangeListener(this);

        mEditText = findViewById(R.id.et_text);
        mViewText = findViewById(R.id.et_view_text);

        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_done).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The preloaded text is used once and then cleared, so the next start shows empty fields
        // unless setText() is called again.
        if (mDefaultText != null) {
            mViewText.setText(mDefaultText.getText());
            mEditText.setText(mDefaultText.getText());
            mEditText.setTextColor(mDefaultText.getColor());
            if (!mDefaultText.isEmpty()) {
                mEditText.setSelection(mEditText.length());
            }
            mDefaultText = null;
        } else {
            mEditText.setText("");
        }
        // The colour picker is synced to the edit field's colour, which comes from the preloaded
        // text or stays unchanged.
        mColorGroup.setCheckColor(mEditText.getCurrentTextColor());

        // This overwrites et_text with et_view_text's content, so et_view_text decides the
        // starting text.
        mEditText.setText(mViewText.getText());
        mViewText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors each change into et_text, which onDone() reads.
                mEditText.setText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public EditText getViewEdit() {
        return mViewText;
    }

    /**
     * Takes effect only at the next onStart(), so it must be called before the dialog is shown.
     */
    public void setText(IMGText text) {
        mDefaultText = text;
    }

    public void reset() {
        // Preloads a null text in black, so the next start shows an empty field with black
        // selected.
        setText(new IMGText(null, ResUtils.getColor(R.color.image_color_black)));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_done) {
            // onDone() must run before the fields are cleared below, because it reads et_text.
            onDone();
            CallBackEditWorksUtils.doCallBackMethod("2");
            hideTextDialog();
            mViewText.setText("");
            mEditText.setText("");
        } else if (id == R.id.tv_cancel) {
            // Cancel sends the same "2" signal as Done but never calls onText().
            CallBackEditWorksUtils.doCallBackMethod("2");
            dismiss();
            hideTextDialog();
            mViewText.setText("");
            mEditText.setText("");
        }
    }

    private void hideTextDialog() {
        if (mHideTextDialog != null) {
            mHideTextDialog.setOnTextListener();
        }
    }

    private HideTextDialog mHideTextDialog;

    public void setOnTextListener(HideTextDialog hideTextDialog) {
        this.mHideTextDialog = hideTextDialog;
    }

    public interface HideTextDialog {
        void setOnTextListener();
    }

    private void onDone() {
        // A non-empty text with a callback set is reported as typed. Otherwise an empty string is
        // reported with the current colour, so the listener still receives an IMGText.
        String text = mEditText.getText().toString();
        if (!TextUtils.isEmpty(text) && mCallback != null) {
            IMGText imgText = new IMGText(text, mEditText.getCurrentTextColor());
            mCallback.onText(imgText);
            if (mOnTextListener != null) {
                mOnTextListener.setOnTextListener(imgText);
            }
        } else {
            IMGText imgText = new IMGText("", mEditText.getCurrentTextColor());
            mCallback.onText(imgText);
            if (mOnTextListener != null) {
                mOnTextListener.setOnTextListener(imgText);
            }
        }
        // Done closes the dialog here, and the caller then clears the fields after the dismiss.
        dismiss();
    }

    public interface onTextListener {
        void setOnTextListener(IMGText imgText);
    }


    public void setOnTextListener(onTextListener mOnTextListener) {
        this.mOnTextListener = mOnTextListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio change recolours et_text, so the reported colour is the last one checked.
        mEditText.setTextColor(mColorGroup.getCheckColor());
    }

    public interface Callback {
        void onText(IMGText text);
    }
}
