/*
 * Puts a DropDown inside the error-display wrapper of ViewWithErrorView and validates whenever a
 * selection reaches it. After the base init, the drop-down is inflated from a layout into a fresh
 * LinearLayout, found by id and given a listener that calls validate; the wrapper layout is then
 * added to this view. The value checked is the selected ComboItem's string form. The text-related
 * views report null because there is no edit field.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

import com.solrotro.android.dialog.ComboItem;

import java.util.List;

public class DropDownViewWithErrorView extends ViewWithErrorView {
    private DropDown dropDown;

    public DropDownViewWithErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownViewWithErrorView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        LinearLayout parentLayout = new LinearLayout(context);
        inflate(context, R.layout.drop_down_with_error, parentLayout);
        dropDown = (DropDown) parentLayout.findViewById(R.id.dropDownForErrorView);
        // DropDown swallows the first selection callback after construction or setData, so
        // validate runs only from the second callback on.
        dropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public final void onNothingSelected(final AdapterView<?> parent) {
            }

            @Override
            public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                validate();
            }
        });
        addView(parentLayout);
    }

    @Override
    public final void onFocusStateChanged(boolean hasFocus) {
        if (hasFocus) {
            dropDown.requestFocus();
        }
    }

    @Override
    public final EditText getEditText() {
        // No text field exists in this view, so this getter and the two below return null.
        return null;
    }

    @Override
    public final View getBackgroundView() {
        return null;
    }

    @Override
    public final EditText getIconTextView() {
        return null;
    }

    @Override
    public final String getValue() {
        return ((ComboItem) dropDown.spinner.getSelectedItem()).toString();
    }

    @Override
    public void setFocusChangedListener() {
        // The base class's focusChangeListener goes on the DropDown container rather than on its
        // inner spinner.
        dropDown.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public final void hideError() {
        super.hideError();
        dropDown = (DropDown) this.findViewById(R.id.dropDownForErrorView);
    }

    @Override
    public final void showError(String errorMessage) {
        super.showError(errorMessage);
    }

    @Override
    public final boolean validate() {
        return super.validate();
    }

    public void setData(List<ComboItem> items) {
        dropDown.setData(items);
    }

}
