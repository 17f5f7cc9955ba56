/*
 * Builds a two-field numeric entry, the first field used as year and the second as month, inside
 * the error-display view it extends, and joins the two into one value. init creates both EditTexts
 * side by side, links their focus order, adds a LengthLimitInputFilter(2) to each and attaches
 * backspace and editor-action listeners. setFocusChangedListener then installs validation on focus
 * loss and on Enter. Validation and error display come from the superclass; this class only
 * records whether an error is showing.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.core.AppResources2;
import app.core.LengthLimitInputFilter;

public class EmploymentPeriodInputViewWithErrorView extends ViewWithErrorView {

    /**
     * Each constructor sets this from a string resource after the superclass constructor has run.
     */
    public String validationErrorMessage;
    private EditText yearInput;
    private EditText monthInput;
    public EmploymentPeriodInputViewWithErrorView.OnInputsFocusGainedListener focusGainedListener;
    /**
     * Set before super.showError runs and cleared after super.hideError runs.
     */
    private boolean errorShown = false;

    public EmploymentPeriodInputViewWithErrorView(Context context) {
        super(context);
        this.validationErrorMessage = getResources().getString(AppResources2.MonthNames.plate_validation_err);
    }

    public EmploymentPeriodInputViewWithErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.validationErrorMessage = getResources().getString(AppResources2.MonthNames.plate_validation_err);
    }

    public void setOnInputsFocusGainedListener(EmploymentPeriodInputViewWithErrorView.OnInputsFocusGainedListener onInputsFocusGainedListener) {
        this.focusGainedListener = onInputsFocusGainedListener;
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        LinearLayout inputsContainer = new LinearLayout(context);
        // Ids are taken from hashCode so that the focus links below can refer to views created in
        // code rather than inflated.
        inputsContainer.setId(inputsContainer.hashCode());

        this.yearInput = new EditText(context);
        this.yearInput.setId(this.yearInput.hashCode());
        this.yearInput.setTextAppearance(context, AppResources2.Styles.PlateInputStyle1);

        this.monthInput = new EditText(context);
        this.monthInput.setId(this.monthInput.hashCode());
        this.monthInput.setTextAppearance(context, AppResources2.Styles.PlateInputStyle2);

        // Year moves to month on down and right, and month moves back to year on left and up. The
        // focusSearch calls in BackspaceKeyListener and PlateEditorActionListener follow these
        // links.
        this.yearInput.setNextFocusDownId(this.monthInput.getId());
        this.yearInput.setNextFocusRightId(this.monthInput.getId());
        this.monthInput.setNextFocusLeftId(this.yearInput.getId());
        this.monthInput.setNextFocusUpId(this.yearInput.getId());

        this.yearInput.setGravity(Gravity.CENTER);
        this.monthInput.setGravity(Gravity.CENTER);
        // Indexes 0 and 1 put year first and month second in the container's default horizontal
        // row.
        inputsContainer.addView(this.yearInput, 0);
        inputsContainer.addView(this.monthInput, 1);

        addInputFilter(this.yearInput, new LengthLimitInputFilter(2));
        addInputFilter(this.monthInput, new LengthLimitInputFilter(2));

        // These key listeners stay in effect only until setFocusChangedListener installs
        // keyListener, because a View holds a single OnKeyListener.
        yearInput.setOnKeyListener(new BackspaceKeyListener(this));
        yearInput.setOnEditorActionListener(new PlateEditorActionListener(this));

        monthInput.setOnKeyListener(new BackspaceKeyListener(this));
        monthInput.setOnEditorActionListener(new PlateEditorActionListener(this));

        yearInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        monthInput.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Two ems wide, matching the two-character filter on each field.
        yearInput.setEms(2);
        monthInput.setEms(2);

        addView(inputsContainer);
    }

    @Override
    public final void onFocusStateChanged(boolean gainedFocus) {

    }

    @Override
    public final EditText getYearInput() {
        return yearInput;
    }

    @Override
    public final EditText getMonthInput() {
        return null;
    }

    @Override
    public final String getValue() {
        // Returns empty only when both fields are empty. If only one field is filled, the dash is
        // kept: year "5" with no month gives "5-", and month "11" with no year gives "-11".
        if (yearInput.getText().toString().equals("") && monthInput.getText().toString().equals("")) {
            return "";
        } else {
            return yearInput.getText() + "-" + monthInput.getText();
        }
    }

    @Override
    public void setFocusChangedListener() {

        yearInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean gainedFocus) {
                // Leaving the year field validates only when checkOnFocusChanged is set and the
                // month already holds non-blank text. Tabbing out of year before a month is typed
                // therefore shows no error.
                if (!gainedFocus && checkOnFocusChanged && !monthInput.getText().toString().trim().equals("")) {
                    validate();
                    if (null != validationListener) {
                        validationListener.onValidated();
                    }
                }
            }
        });

        monthInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean gainedFocus) {
                // Same rule in the other direction: leaving month validates only once year holds
                // non-blank text.
                if (!gainedFocus && checkOnFocusChanged && !yearInput.getText().toString().trim().equals("")) {
                    validate();
                    if (null != validationListener) {
                        validationListener.onValidated();
                    }
                }
            }
        });

        // Replaces the BackspaceKeyListener set in init, so from here on delete presses get only
        // the EditText's default handling.
        yearInput.setOnKeyListener(this.keyListener);
        monthInput.setOnKeyListener(this.keyListener);
    }

    /**
     * Action 0 is KeyEvent.ACTION_DOWN and key code 66 is KEYCODE_ENTER. Because && stops early,
     * validate() runs only when checkOnFocusChanged is set, and the listener is told only when
     * validation passes. Returning false lets Enter still reach the editor-action listener.
     */
    View.OnKeyListener keyListener = new OnKeyListener() {

        @Override
        public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            switch (keyEvent.getAction()) {
                case 0:
                    switch (keyCode) {
                        case 66:
                            if (checkOnFocusChanged && validate() && null != validationListener) {
                                validationListener.onValidated();
                                return false;
                            }
                            break;
                    }
            }

            return false;
        }
    };

    @Override
    public final void hideError() {
        super.hideError();
        this.errorShown = false;
    }

    @Override
    public final void showError(String errorMessage) {
        this.errorShown = true;
        super.showError(errorMessage);
    }

    @Override
    public final View getDetailView() {
        return null;
    }

    /**
     * Setting text from code does not move focus, so the focus-loss validation above does not run
     * for it.
     */
    public void setYearText(String year) {
        this.yearInput.setText(year);
    }

    public void setMonthText(String month) {
        this.monthInput.setText(month);
    }

    public interface OnInputsFocusGainedListener {

    }
}
