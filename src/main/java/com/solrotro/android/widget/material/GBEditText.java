package com.solrotro.android.widget.material;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * The app's text field. When forceCloseKeyboard is set (the input views set it on the Done
 * action), losing focus also hides the soft keyboard.
 */
public class GBEditText extends EditText {

    private boolean forceCloseKeyboard;

    public GBEditText(Context context) {
        super(context);
    }

    public GBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setForceCloseKeyboard(boolean forceCloseKeyboard) {
        this.forceCloseKeyboard = forceCloseKeyboard;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused && forceCloseKeyboard) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getWindowToken(), 0);
            }
        }
    }
}
