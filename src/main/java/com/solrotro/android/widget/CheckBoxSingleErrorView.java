/*
 * Builds a single labelled checkbox on top of the error-view base and configures it from XML
 * attributes. init reads the styled attributes first to choose between the plain layout and the
 * one with a header. It then inflates that layout, applies the display text and, when the view is
 * validatable, registers a validator before handing over to the base init. getValue reports the
 * checked state as "true" or "false", the string the validator compares against. getDisplayValue
 * gives the same state as "Yes" or "No".
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;
import app.core.EqualToValidator;

public class CheckBoxSingleErrorView extends ViewWithErrorView {
    public CheckBox checkBox;

    public CheckBoxSingleErrorView(Context context) {
        super(context);
    }

    public CheckBoxSingleErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        boolean isInfoAsHeader = false;
        boolean isValidatable = false;
        String errMessage = null;

        if (attrs != null) {
            // Read before inflating because isInfoAsHeader decides which layout is inflated;
            // without attributes every flag stays false and the plain layout is used.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxSingleErrorView);

            isValidatable = array.getBoolean(R.styleable.CheckBoxSingleErrorView_checkbox_isvalidatable, false);

            isInfoAsHeader = array.getBoolean(R.styleable.CheckBoxSingleErrorView_checkbox_isInfoAsHeader, false);
            errMessage = array.getString(R.styleable.CheckBoxSingleErrorView_checkbox_err_message);

            array.recycle();
        }

        if (isInfoAsHeader)
            inflate(context, R.layout.checkbox_single_layout_with_header, this);
        else
            inflate(context, R.layout.checkbox_single_layout, this);

        this.checkBox = (CheckBox) findViewById(R.id.checkBoxView);
        // The attributes are read a second time because checkBox only exists after inflation; a
        // null or whitespace-only text keeps the layout's own text.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CheckBoxSingleErrorView);
            String text = array.getString(R.styleable.CheckBoxSingleErrorView_checkbox_display_text);
            if (text != null && !"".equals(text.trim())) {
                this.checkBox.setText(text);
            }
            array.recycle();
        }

        // A validatable box fails while unchecked ("false"), with the custom message or, when that
        // is null or blank, the please_select string.
        if (isValidatable) {
            if (errMessage != null && !"".equals(errMessage.trim()))
                addValidator(new EqualToValidator("false", errMessage));
            else
                addValidator(new EqualToValidator("false", getResources().getString(R.string.please_select)));
        }
        // Runs last so the base init sees the inflated views and any validator added above.
        super.init(context, attrs);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkBox.setOnCheckedChangeListener(listener);
    }

    public void setChecked(boolean val) {
        this.checkBox.setChecked(val);
    }

    public void setInfoText(String infoText) {
        // Does nothing when the inflated layout has no info_text_view; otherwise the view is made
        // visible as well as given the text.
        TextView textView = (TextView) findViewById(R.id.info_text_view);

        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(infoText);
        }

    }

    public void setText(String text) {
        // A null text is shown as an empty label.
        if (text != null)
            checkBox.setText(text);
        else checkBox.setText("");
    }

    @Override
    public final EditText getEditText() {
        return null;
    }

    @Override
    public final String getValue() {
        if (this.checkBox.isChecked())
            return "true";
        else
            return "false";
    }

    public final String getDisplayValue() {

        // Fixed English labels rather than resources, so they do not follow the device language.
        if (this.checkBox.isChecked())
            return "Yes";
        else
            return "No";
    }

    @Override
    public void setFocusChangedListener() {
    }

    /** No text field, so no pen icon. */
    @Override
    public final EditText getIconTextView() {
        return null;
    }

    /** The box has no stroked background to colour on an error (the error text shows it). */
    @Override
    public final View getBackgroundView() {
        return null;
    }
}
