/*
 * A CheckBoxSelectorView variant whose only change is the layout resource returned by
 * getStyleResource. Both constructors simply defer to the parent.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.solrotro.cepsubesi.R;

public class CheckBoxSelectorViewWithComponentStyle extends CheckBoxSelectorView {
    @Override
    protected final int getStyleResource() {
        return R.layout.check_box_selector_view_with_component_style;
    }

    public CheckBoxSelectorViewWithComponentStyle(Context context) {
        super(context);
    }

    public CheckBoxSelectorViewWithComponentStyle(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
