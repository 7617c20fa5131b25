/*
 * Drives the text-sticker step of TextStickerActivity by wiring an EditText, a row of nine colour
 * blocks and a back button to a TextStickerView found in the host activity's layout. Each edit is
 * trimmed and pushed to that view, and a colour tap changes its text colour. onShow and backToMain
 * switch the host's mode between 5 and 0 and toggle the sticker view. applyTextImage runs a
 * StickerTask that draws the text onto the main bitmap through the image matrix, hands the result
 * to the host, clears the sticker and returns to main. setmStickerView has to be called before
 * onActivityCreated, because that is when the text view is linked to it.
 */
package com.dm.dsh.surface.fragment;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.dm.dsh.R;
import com.dm.dsh.surface.activity.TextStickerActivity;
import com.dm.dsh.utils.StickerBean;
import com.dm.dsh.utils.StickerTask;
import com.dm.dsh.widgat.editimage.StickerView;
import com.dm.dsh.widgat.editimage.TextStickerView;
import com.flyco.roundview.RoundTextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 贴图UI操作类
 *
 */
public class TextStickerFragment extends BaseEditFragment implements TextWatcher {

    public static final String STICKER_FOLDER   = "stickers";

    public static final int    INDEX     = 0;

    public static final String TAG       = TextStickerFragment.class.getName();
    /**
     * Last trimmed text from the input; onPostResult reads it to decide which flag to pass to
     * changeMainBitmap.
     */
    String inputText;
    /**
     * Created on first use from the host activity in textStickerFragment and used only to show the
     * keyboard; imm is the one used to hide it.
     */
    InputMethodManager mInputMethodManager;
    private CheckBox mAutoNewLineCheck;

    public String getInputText() {
        return inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
    }

    private StickerView mStickerView;
    private TextStickerView mTextStickerView;
    private RoundTextView mRoundTextView;

    private RecyclerView typeList;
    private RecyclerView stickerList;
    private List<StickerBean> stickerBeanList = new ArrayList<StickerBean>();


    /**
     * The save task that is running, if any; it is cancelled when a new save starts or the
     * fragment is destroyed.
     */
    private SaveTextStickerTask mSaveTask;

    private View backToMenu;
    private View backToType;

    private EditText mInputText;

    private ViewFlipper flipper;

    private View mainView;

    public TextStickerFragment() {
    }

    /**
     * 得到一个实例
     *
     * @return TextStickerFragment
     */
    public static TextStickerFragment newInstance() {
        return new TextStickerFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private InputMethodManager imm;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // imm is taken here, before onActivityCreated, so hideInput and isInputMethodShow can use
        // it once the view exists.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflated with a null parent, so no container layout params are applied to the root view.
        mainView = inflater.inflate(R.layout.fragment_edit_image_add_text, null);
        return mainView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // super runs ensureEditActivity first, so activity is already set when textStickerFragment
        // reads it.
        super.onActivityCreated(savedInstanceState);

        textStickerFragment();
    }

    private void loadStickersData() {

    }

    private LinearLayout mLlColorSelector;
    private ImageView mTextColorSelector;
    /**
     * Current text colour, starting at black; changeTextColor keeps it in sync with the swatch and
     * the sticker.
     */
    private int mTextColor = Color.BLACK;

    private void textStickerFragment() {
        // The panel is part of the host activity's layout rather than mainView, so it is looked up
        // there.
        mTextStickerView = getActivity().findViewById(R.id.text_sticker_panel);
        // Passes whatever setmStickerView stored earlier; if that setter has not run, the text
        // view gets null.
        mTextStickerView.setmStickerView(mStickerView);
        backToMenu = mainView.findViewById(R.id.back_to_main);

        mInputText = mainView.findViewById(R.id.text_input);
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        mInputMethodManager.showSoftInput(mInputText, 0);
        mLlColorSelector = mainView.findViewById(R.id.text_color_select_ll);
        mTextColorSelector = mainView.findViewById(R.id.text_color);
        mAutoNewLineCheck = mainView.findViewById(R.id.check_auto_newline);
        int color = Color.BLACK;
        // Old children are removed first, so a repeated call does not append a second row of
        // blocks.
        mLlColorSelector.removeAllViews();
        // 生成9个颜色选择块
        for (int i = 0; i < 9; i++) {

            // Each block is 60 by 60 pixels with a 34 pixel end margin and rounded corners. Index
            // 0 is black, 1 white, 2 red, 4 green, 5 blue, 6 cyan and 7 yellow, and indices 3 and
            // 8 use literal ARGB values.
            RoundTextView textView = new RoundTextView(getActivity());
            textView.getDelegate().setCornerRadius(5);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(60, 60);
            layoutParams.setMarginEnd(34);
            textView.setLayoutParams(layoutParams);
            switch (i) {
                case 0:
                    color = Color.BLACK;
                    break;
                case 1:
                    color = Color.WHITE;
                    break;
                case 2:
                    color = Color.RED;
                    break;
                case 3:
                    color = 0xFFFE9500;
                    break;
                case 4:
                    color = Color.GREEN;
                    break;
                case 5:
                    color = Color.BLUE;
                    break;
                case 6:
                    color = Color.CYAN;
                    break;
                case 7:
                    color = Color.YELLOW;
                    break;
                case 8:
                    color = 0xFFFF2592;
                    break;
            }
            // The chosen colour is stored on the block's delegate, and the click handler reads it
            // back from there instead of keeping a separate table.
            textView.getDelegate().setBackgroundColor(color);
            mLlColorSelector.addView(textView);
        }
        colorLinearLayoutClick();
        backToMenu.setOnClickListener(new BackToMenuClick());
        mInputText.addTextChangedListener(this);
        mTextStickerView.setEditText(mInputText);
    }

    private void stickerFragment() {
        backToMenu = mainView.findViewById(R.id.back_to_main);
        typeList.setHasFixedSize(true);

        LinearLayoutManager typeLayout = new LinearLayoutManager(activity);

        typeLayout.setOrientation(LinearLayoutManager.HORIZONTAL);

        typeList.setLayoutManager(typeLayout);

        stickerList.setHasFixedSize(true);

        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(activity);

        stickerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        stickerList.setLayoutManager(stickerLayoutManager);

        backToMenu.setOnClickListener(new BackToMenuClick());
        backToType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                flipper.showPrevious();
            }
        });
    }

    @Override
    public void onShow() {
        activity.mode = 5;
        activity.mainImage.setImageBitmap(activity.getMainBit());
        mTextStickerView.setVisibility(View.VISIBLE);
        mInputText.clearFocus();
    }

    private void colorLinearLayoutClick() {
        for (int i = 0; i < mLlColorSelector.getChildCount(); i++) {
            // colorIndex is a final copy of i, so each listener keeps its own index; tapping the
            // third block reads child 2 and applies red.
            final int colorIndex = i;

            RoundTextView textView = (RoundTextView) mLlColorSelector.getChildAt(i);
            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    RoundTextView textView = (RoundTextView) mLlColorSelector.getChildAt(colorIndex);
                    int backgroundColor = textView.getDelegate().getBackgroundColor();
                    changeTextColor(backgroundColor);
                }
            });
        }


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Trimmed, so input made only of spaces is stored as an empty string and counts as no text
        // in onPostResult.
        String content = editable.toString().trim();
        setInputText(content);
        mTextStickerView.setText(content);
        mTextStickerView.setmTextStickerView(mTextStickerView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a save that is still pending when the fragment goes away.
        if (mSaveTask != null && !mSaveTask.isCancelled()) {
            mSaveTask.cancel(true);
        }
    }

    public void swipToStickerDetails(String newPath) {
        flipper.showNext();
    }

    /**
     * 从Assets中读取图片
     */
    private Bitmap getImageFromAssetsFile(String fileName) {
        // Returns null when the asset cannot be opened or read; the exception is only printed.
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

    public void selectedStickerItem(TextStickerView textStickerView) {
        mStickerView.addTextSticker(textStickerView);
    }

    public StickerView getmStickerView() {
        return mStickerView;
    }

    public void setmStickerView(StickerView mStickerView) {
        this.mStickerView = mStickerView;
    }


    @Override
    public void backToMain() {
        hideInput();
        activity.mode = 0;
        activity.mainImage.setVisibility(View.VISIBLE);
        mTextStickerView.setVisibility(View.GONE);
    }

    /**
     * Keeps the preview swatch and the sticker text in the chosen colour.
     */
    private void changeTextColor(int colorCode) {
        mTextColor = colorCode;
        mTextColorSelector.setBackgroundColor(mTextColor);
        mTextStickerView.setTextColor(mTextColor);
    }

    public void hideInput() {
        // Hides the keyboard only when the fragment is attached, some view has focus and the input
        // method reports active; otherwise it does nothing.
        if (getActivity() != null && getActivity().getCurrentFocus() != null && isInputMethodShow()) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public boolean isInputMethodShow() {
        return imm.isActive();
    }

    /**
     * 把文字绘制到主图上并保存
     */
    public void applyTextImage() {
        // Any earlier save is cancelled so that only the latest task delivers a result.
        if (mSaveTask != null) {
            mSaveTask.cancel(true);
        }
        mSaveTask = new SaveTextStickerTask(activity);
        // The task gets the host's current main bitmap as its only input.
        mSaveTask.execute(new Bitmap[]{activity.getMainBit()});
    }

    private final class BackToMenuClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            backToMain();
        }
    }

    /**
     * StickerTask subclass: handleImage draws the text onto the bitmap canvas, and onPostResult
     * commits the result to the host.
     */
    private final class SaveTextStickerTask extends StickerTask {

        public SaveTextStickerTask(TextStickerActivity activity) {
            super(activity);
        }

        @Override
        public void handleImage(Canvas canvas, Matrix m) {
            // Reads the image matrix so the text lands in bitmap coordinates. Translation is cut
            // to whole pixels by the int cast (12.7 becomes 12), scale is used as is, and skew
            // entries are not read.
            float[] f = new float[9];
            m.getValues(f);

            int dx = (int) f[Matrix.MTRANS_X];
            int dy = (int) f[Matrix.MTRANS_Y];
            float scale_x = f[Matrix.MSCALE_X];
            float scale_y = f[Matrix.MSCALE_Y];

            // save and restore stop this translate and scale from affecting later drawing on the
            // same canvas.
            canvas.save();
            canvas.translate(dx, dy);
            canvas.scale(scale_x, scale_y);

            // Draws at the sticker view's own position, scale and rotation, on top of the matrix
            // transform.
            mTextStickerView.drawText(canvas, mTextStickerView.layout_x, mTextStickerView.layout_y,
                    mTextStickerView.mScale, mTextStickerView.mRotateAngle);

            canvas.restore();

        }

        @Override
        public void onPostResult(Bitmap result) {
            //清除贴图的内容
            String text = getInputText();
            mTextStickerView.clearTextContent();
            mTextStickerView.resetView();
            // Non-empty text passes true to changeMainBitmap, and null or empty text passes false.
            // In both cases the image is then saved and the view returns to main.
            if (null != text && !text.isEmpty()) {
                activity.changeMainBitmap(result, true);
            } else {
                activity.changeMainBitmap(result, false);
            }
            activity.saveEditImage();
            backToMain();
        }

    }

}
