/*
 * EditText variant that lets its owner take over the back key while it has focus, through an
 * optional OnBackPressListener.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.solrotro.android.widget.material.GBEditText;

public class PasswordGBEditText extends GBEditText {
    OnBackPressListener backListener;

    public void setPasswordTextBackListener(OnBackPressListener backPressListener) {
        this.backListener = backPressListener;
    }

    public PasswordGBEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PasswordGBEditText(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public PasswordGBEditText(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK and action 1 is ACTION_UP, so only the back key's release is
        // caught. Returning true consumes it before the input method sees it; with no listener
        // set, normal handling runs.
        if (keyCode == 4 && keyEvent.getAction() == 1 && this.backListener != null) {
            this.backListener.onBackPressed();
            return true;
        }
        return super.onKeyPreIme(keyCode, keyEvent);
    }

    public interface OnBackPressListener {
        void onBackPressed();
    }
}
