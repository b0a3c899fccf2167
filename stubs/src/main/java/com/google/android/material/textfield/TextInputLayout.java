// Stand-in for Material's TextInputLayout (not served here): a framework LinearLayout around one
// EditText, which shows the layout's hint, inside an outlined box.
package com.google.android.material.textfield;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {

    public static final int BOX_BACKGROUND_OUTLINE = 2;

    private final GradientDrawable box = new GradientDrawable();
    private EditText editText;
    private CharSequence hint;

    public TextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        box.setStroke(2, Color.GRAY);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof EditText) {
            editText = (EditText) child;
            editText.setHint(hint);
        }
    }

    public EditText getEditText() {
        return editText;
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setBoxBackgroundMode(int mode) {
        setBackground(mode == BOX_BACKGROUND_OUTLINE ? box : null);
    }

    public void setBoxCornerRadii(float topStart, float topEnd, float bottomStart, float bottomEnd) {
        box.setCornerRadii(new float[]{topStart, topStart, topEnd, topEnd, bottomEnd, bottomEnd, bottomStart, bottomStart});
    }
}
