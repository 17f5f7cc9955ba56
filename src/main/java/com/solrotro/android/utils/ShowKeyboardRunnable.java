package com.solrotro.android.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Gives the field the focus and shows the soft keyboard for it; posted with a short delay once
 * the field has become visible.
 */
public class ShowKeyboardRunnable implements Runnable {
    private final Context context;
    private final EditText editText;

    public ShowKeyboardRunnable(Context context, EditText editText) {
        this.context = context;
        this.editText = editText;
    }

    @Override
    public void run() {
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
