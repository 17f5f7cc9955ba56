/*
 * A TextView that takes its text from a reloadable_text attribute the same way GBButton does,
 * preferring LocaleSettings text and falling back to the string resource. It can also switch its
 * text to an error colour and back.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.LocaleSettings;
import com.solrotro.cepsubesi.R;

public class GBTextView extends TextView {
    public GBTextView(Context context) {
        super(context);
        applyReloadableText(context, null);
    }

    public GBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyReloadableText(context, attrs);
    }

    public GBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyReloadableText(context, attrs);
    }

    /**
     * Captured on the first setErrorState call and never refreshed afterwards. A setTextColor made
     * after that call is replaced by the remembered colours the next time the error state is
     * cleared.
     */
    private android.content.res.ColorStateList normalTextColors;

    /**
     * Shows the text in the error colour while the field it labels shows an error, and in its
     * own colours again after.
     */
    public void setErrorState(boolean error) {
        if (normalTextColors == null) {
            normalTextColors = getTextColors();
        }
        if (error) {
            setTextColor(getResources().getColor(R.color.errorLabel));
        } else {
            setTextColor(normalTextColors);
        }
    }

    private void applyReloadableText(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ReloadableTextView);
        int textId = ta.getResourceId(R.styleable.ReloadableTextView_reloadable_text, 0);

        // With the attribute absent, the TypedArray is recycled and the text from the standard
        // attributes stays.
        if (textId == 0) {
            ta.recycle();
            return;
        }

        // In the layout editor, or with ordinary Resources, the plain string resource is used.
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
