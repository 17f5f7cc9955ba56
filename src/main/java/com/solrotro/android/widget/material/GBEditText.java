package com.solrotro.android.widget.material;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's text field. When forceCloseKeyboard is set (the input views set it on the Done
 * action), losing focus also hides the soft keyboard.
 */
public class GBEditText extends EditText {

    private boolean forceCloseKeyboard;
    private boolean clipboardDisabled;
    // The listeners added through addTextChangedListener, for views that take theirs off a while.
    private List<TextWatcher> textWatchers;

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

    /**
     * When disabled, nothing can be cut, copied or pasted through the text menu.
     */
    public void setClipboardDisabled(boolean clipboardDisabled) {
        this.clipboardDisabled = clipboardDisabled;
        setLongClickable(!clipboardDisabled);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        if (textWatchers == null) {
            textWatchers = new ArrayList<>();
        }
        textWatchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (textWatchers != null) {
            textWatchers.remove(watcher);
        }
        super.removeTextChangedListener(watcher);
    }

    /** A copy of the added listeners, in the order they were added. */
    public List<TextWatcher> getTextWatchers() {
        return textWatchers == null ? new ArrayList<TextWatcher>() : new ArrayList<>(textWatchers);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (clipboardDisabled && (id == android.R.id.cut || id == android.R.id.copy
                || id == android.R.id.paste || id == android.R.id.pasteAsPlainText)) {
            return true;
        }
        return super.onTextContextMenuItem(id);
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
