/*
 * A Button that, when inflated with a reloadable_text attribute, asks LocaleSettings resources for
 * that text. It falls back to the plain string resource in the layout editor, when the resources
 * are not LocaleSettings, or when no reloadable text comes back.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import app.core.LocaleSettings;
import com.solrotro.cepsubesi.R;

public class GBButton extends Button {

    public GBButton(Context context) {
        super(context);
        applyReloadableText(context, null);
    }

    public GBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyReloadableText(context, attrs);
    }

    public GBButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyReloadableText(context, attrs);
    }

    private void applyReloadableText(Context context, AttributeSet attrs) {
        // A button created from code with no attributes keeps whatever text is set later.
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ReloadableTextView);
        int textId = ta.getResourceId(R.styleable.ReloadableTextView_reloadable_text, 0);

        // An id of 0 means the attribute is absent; the TypedArray is recycled on this early path
        // too.
        if (textId == 0) {
            ta.recycle();
            return;
        }

        if (isInEditMode() || !(context.getResources() instanceof LocaleSettings)) {
            setText(textId);
        } else {
            LocaleSettings res = (LocaleSettings) context.getResources();
            String text = res.getReloadableText(textId);
            if (text != null) {
                setText(text);
            } else {
                setText(textId);
            }
        }

        ta.recycle();
    }
}
