package com.dm.dsh.widgat.editimage;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer that shows the text stickers added to it, each where and as its view places it.
 */
public class StickerView extends View {

    private final List<TextStickerView> mTextStickers = new ArrayList<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addTextSticker(TextStickerView sticker) {
        mTextStickers.add(sticker);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (TextStickerView sticker : mTextStickers) {
            sticker.drawText(canvas, sticker.layout_x, sticker.layout_y, sticker.mScale, sticker.mRotateAngle);
        }
    }
}
