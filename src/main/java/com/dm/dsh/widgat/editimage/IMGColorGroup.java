package com.dm.dsh.widgat.editimage;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

/**
 * The colour picker: a RadioGroup whose RadioButtons each carry their colour as tag ("#AARRGGBB").
 */
public class IMGColorGroup extends RadioGroup {

    public IMGColorGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The checked button's colour, black when none is checked.
     */
    public int getCheckColor() {
        View checked = findViewById(getCheckedRadioButtonId());
        return checked == null ? Color.BLACK : colorOf(checked);
    }

    /**
     * Checks the button of this colour; a colour that no button carries changes nothing.
     */
    public void setCheckColor(int color) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (colorOf(child) == color) {
                check(child.getId());
                return;
            }
        }
    }

    private static int colorOf(View child) {
        return Color.parseColor((String) child.getTag());
    }
}
