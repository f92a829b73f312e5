/*
 * Keeps the clear drawable in the right compound slot only while there is text, refreshing it
 * after each edit through its own TextWatcher, and consumes a finger lift inside the drawable's
 * area to empty the field.
 */
package com.evtanor.qiuxin.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.evtanor.qiuxin.R;

/**
 * An input with a clear mark at its right while it holds text; a tap on the mark empties it.
 */
public class ClearTextEditText extends EditText implements TextWatcher {

    private final Drawable clear;

    public ClearTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(R.drawable.clear_text);
        // setCompoundDrawables draws nothing without bounds, so the drawable gets its intrinsic
        // size here.
        clear.setBounds(0, 0, clear.getIntrinsicWidth(), clear.getIntrinsicHeight());
        addTextChangedListener(this);
        showClear();
    }

    private void showClear() {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], length() > 0 ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getPaddingRight() - clear.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void afterTextChanged(Editable s) {
        showClear();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
