/*
 * Configures the inherited picker for postal codes: a numeric keyboard, the postal title label, a
 * five-digit input filter, and a button background that setPickerButtonImage can later change.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import com.solrotro.cepsubesi.R;
import app.core.DigitsMaxLengthFilter;

public class PostalCodePickerView extends PickerView {
    public PostalCodePickerView(Context context) {
        super(context);
    }

    public PostalCodePickerView(Context context, AttributeSet attrs) {
        // Only this constructor passes the postal_code_view layout; the one-argument constructor
        // leaves the layout to PickerView.
        super(context, attrs, R.layout.postal_code_view);
    }

    @Override
    protected final void initWithStyle(Context context, AttributeSet attrs, int resourceId) {
        super.initWithStyle(context, attrs, resourceId);
        this.button.setBackgroundResource(R.drawable.branch_btn_selector);
        this.editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.labelView.setText(R.string.profile_address_postal_title);
        this.addInputFilter(this.editText, new DigitsMaxLengthFilter(5));
    }

    public void setPickerButtonImage(int imageResId) {
        // Replaces the branch_btn_selector background set during initWithStyle.
        this.button.setBackgroundResource(imageResId);
    }
}
