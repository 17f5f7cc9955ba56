/*
 * Two-field input for an employment period, with a year count and a month count, inflated from a
 * layout with a label field beside each and validated through ViewWithErrorView. init inflates the
 * views, reads a default error message from styled attributes and attaches key and editor-action
 * listeners. Those listeners move focus and select text on delete, enter, digit and next actions.
 * init then sets skipFocusChain and calls the base init last. setFocusChangedListener swaps the
 * pen icon on the year field as either field gains or loses focus, and installs keyListener, which
 * validates on enter. getValue joins both fields as year-month.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.solrotro.cepsubesi.R;

import com.solrotro.android.widget.material.GBEditText;

/**
 * There are two input fields: one for the year and one for the month.
 */

public class EmploymentPeriodInputView extends ViewWithErrorView {

    private boolean                      focusAfterHelp = false;
    private GBEditText                   yearInput;
    private GBEditText                   yearLabel;
    GBEditText                   monthInput;
    private GBEditText                   monthLabel;

    /**
     * Starts as the plate validation message; init replaces it when styled attributes are present.
     */
    public String                defaultErrorMessage = getResources().getString(R.string.plate_validation_err);

    /**
     * Declares no methods; setOnInputsFocusGainedListener only stores the instance in the field
     * below.
     */
    public interface InputsFocusGainedListener {
    }

    public InputsFocusGainedListener inputsFocusGainedListener;

    public void setOnInputsFocusGainedListener(final InputsFocusGainedListener listener) {
        if (this != null) {
            this.inputsFocusGainedListener = listener;
        }

    }

    public EmploymentPeriodInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmploymentPeriodInputView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, AttributeSet attrs) {

        // Inflating with this view as root attaches the children directly, so the findViewById
        // calls below can find them.
        inflate(context, R.layout.employment_period_view_text_input_layout, this);

        yearInput = (GBEditText) findViewById(R.id.yearInputText);
        yearLabel = (GBEditText) findViewById(R.id.yearLabel);

        monthInput = (GBEditText) findViewById(R.id.monthInputText);
        monthLabel = (GBEditText) findViewById(R.id.monthLabel);

        // Attributes exist only when the view comes from XML; otherwise the field keeps its
        // initial message. An absent or empty label_default_err_message falls back to the generic
        // error string, and recycle returns the TypedArray for reuse.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LabelView);

            defaultErrorMessage = a.getString(R.styleable.LabelView_label_default_err_message);
            if (defaultErrorMessage == null || "".equals(defaultErrorMessage)) {
                defaultErrorMessage = context.getResources().getString(R.string.err);
            }
            a.recycle();
        }

        // Delete on an empty year field moves focus to the view found to the left and selects its
        // text. On a non-empty field it selects all of that field's own text. Returning false
        // leaves the key to the field's own handling, so the same delete then removes the whole
        // selection.
        yearInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-down is handled, so the matching key-up does not repeat the focus move
                // or selection.
                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    EditText ev = (EditText) v;
                    if (ev.getText() == null || ev.getText().toString() == null || ev.getText().toString().trim().equals("")) {
                        View search = v.focusSearch(View.FOCUS_LEFT);
                        if (search != null) {
                            search.setFocusable(true);
                            search.requestFocus();
                            if (search instanceof EditText) {
                                EditText editText = (EditText) search;
                                editText.selectAll();
                            }
                        }
                    } else {
                        // select all
                        ev.selectAll();
                    }
                }

                return false;
            }

        });

        // Branches are tried in order: delete, enter, digit keys, then the next action. For an
        // action from the soft keyboard the event is null, so only the last branch can apply then.
        yearInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL)
                {
                    EditText ev = (EditText) v;
                    if (ev.getText() == null || ev.getText().toString() == null || ev.getText().toString().trim().equals("")) {
                        View search = v.focusSearch(View.FOCUS_LEFT);
                        if (search != null) {
                            search.setFocusable(true);
                            search.requestFocus();
                            if (search instanceof EditText) {
                                EditText editText = (EditText) search;
                                editText.selectAll();
                            }
                        }
                    } else {
                        ev.selectAll();
                    }
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    // Focus moves right only to a view that shares this field's parent, so enter
                    // stays inside the pair; with no such view, the input is validated instead.
                    View search = v.focusSearch(View.FOCUS_RIGHT);
                    if (search != null && search.getParent() == v.getParent()) {
                        search.setFocusable(true);
                        search.requestFocus();
                        if (search instanceof EditText) {
                            EditText editText = (EditText) search;
                            editText.selectAll();
                        }
                    } else {
                        validate();
                    }
                } else if (event != null && event.getKeyCode() >= 7 && event.getKeyCode() <= 16) {

                    EditText ev = (EditText) v;
                    if (ev.getText() == null || ev.getText().toString() == null || "".equals(ev.getText().toString().trim())) {
                    } else {
                        ev.selectAll();
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (v.getId() == monthInput.getId()) {
                        focusNextField(monthInput);
                        return true;
                    }

                    View search = yearInput.focusSearch(View.FOCUS_RIGHT);

                    if (search != null && search.getParent() == yearInput.getParent()) {
                        search.requestFocus();
                        if (search instanceof EditText) {
                            EditText editText = (EditText) search;
                            editText.selectAll();
                        }
                        return true;
                    }

                }
                return false;
            }
        });

        // Same delete handling as the year field's key listener.
        monthInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL) {
                    EditText ev = (EditText) v;
                    if (ev.getText() == null || ev.getText().toString() == null || ev.getText().toString().trim().equals("")) {
                        View search = v.focusSearch(View.FOCUS_LEFT);
                        if (search != null) {
                            search.setFocusable(true);
                            search.requestFocus();
                            if (search instanceof EditText) {
                                EditText editText = (EditText) search;
                                editText.selectAll();
                            }
                        }
                    } else {
                        ev.selectAll();
                    }
                }
                return false;
            }
        });

        // Same branch order as the year listener, but the delete branch and the successful enter
        // branch return false at once.
        monthInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_DEL)
                {
                    EditText ev = (EditText) v;
                    if (ev.getText() == null || ev.getText().toString() == null || ev.getText().toString().trim().equals("")) {
                        View search = v.focusSearch(View.FOCUS_LEFT);
                        if (search != null) {
                            search.setFocusable(true);
                            search.requestFocus();
                            if (search instanceof EditText) {
                                EditText editText = (EditText) search;
                                editText.selectAll();
                            }
                        }
                    } else {
                        ev.selectAll();
                    }
                    return false;
                } else if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    View search = v.focusSearch(View.FOCUS_RIGHT);
                    if (search != null && search.getParent() == v.getParent()) {
                        search.setFocusable(true);
                        search.requestFocus();
                        if (search instanceof EditText) {
                            EditText editText = (EditText) search;
                            editText.selectAll();
                        }
                        return false;
                    } else {
                        validate();
                    }
                } else if (event != null && event.getKeyCode() >= 7 && event.getKeyCode() <= 16) {
                    EditText ev = (EditText) v;
                    if (ev.getText() == null || ev.getText().toString() == null || "".equals(ev.getText().toString().trim())) {
                    } else {
                        ev.selectAll();
                    }
                } else if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    // This listener is attached to monthInput, so v is that view; the next action
                    // is handed to focusNextField and consumed.
                    if (v.getId() == monthInput.getId()) {
                        focusNextField(monthInput);
                        return true;
                    }

                    View search = monthInput.focusSearch(View.FOCUS_RIGHT);

                    if (search != null && search.getParent() == monthInput.getParent()) {
                        search.requestFocus();
                        if (search instanceof EditText) {
                            EditText editText = (EditText) search;
                            editText.selectAll();
                        }
                        return true;
                    }

                }
                return false;
            }
        });

        // Set before the base init runs so that call already sees it. The base init comes last so
        // that overridden getters such as getEditText return the inflated fields if it uses them.
        skipFocusChain = true;
        super.init(context, attrs);
    }

    public void setLabelText(String s) {

        // Looked up by id on each call rather than kept in a field.
        TextView e = (TextView) this.findViewById(R.id.employmentPeriodLabelTextView);
        e.setText(s);
    }

    /**
     * Focus changes of the container itself trigger nothing here; the per-field listeners from
     * setFocusChangedListener handle the icon.
     */
    @Override
    public final void onFocusStateChanged(boolean hasFocus) {
    }

    @Override
    public final EditText getEditText() {
        // The year field stands in as the single edit text the base class works with, so the pen
        // icon and focus handling act on it.
        return yearInput;
    }

    @Override
    public final View getBackgroundView() {
        return findViewById(R.id.employmentLabelViewWithErrorView);
    }

    @Override
    public final EditText getIconTextView() {
        return yearInput;
    }

    @Override
    public final String getValue() {
        // Empty only when both fields are empty; otherwise both parts are joined. For example,
        // year "3" with an empty month gives "3-", and an empty year with month "5" gives "-5".
        return yearInput.getText().toString().equals("") && monthInput.getText().toString().equals("") ? "" : yearInput.getText() + "-" + monthInput.getText();
    }

    @Override
    public void setFocusChangedListener() {
        // Both field listeners update the icon on getEditText, the year field, from the combined
        // getValue, and only when that field already shows a left drawable (index 0). Losing focus
        // with any value shows the black pen. Losing it with both fields empty and no error shown
        // restores the idle pen. Gaining focus without an error shows the black pen.
        yearInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (getEditText() != null && getEditText().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(getValue())) {
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null,
                                    null);
                        } else {
                            if (!isErrorShown()) {
                                getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null,
                                        null, null);
                            }
                        }
                    }
                } else {
                    if (getEditText() != null && getEditText().getCompoundDrawables()[0] != null) {
                        if ((!isErrorShown())) {
                            getEditText()
                                    .setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        }
                    }
                }
            }
        });

        // Identical to the year listener, so focus moving between the two fields sets the icon
        // from the state of the pair.
        monthInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (getEditText() != null && getEditText().getCompoundDrawables()[0] != null) {
                        if (!TextUtils.isEmpty(getValue())) {
                            getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null,
                                    null);
                        } else {
                            if (!isErrorShown()) {
                                getEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageIdle), null,
                                        null, null);
                            }
                        }
                    }
                } else {
                    if (getEditText() != null && getEditText().getCompoundDrawables()[0] != null) {
                        if ((!isErrorShown())) {
                            getEditText()
                                    .setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
                        }
                    }
                }
            }
        });
        // A view holds one key listener, so once this method runs these calls replace the delete
        // handlers set in init.
        yearInput.setOnKeyListener(keyListener);
        monthInput.setOnKeyListener(keyListener);
    }

    /**
     * Shared by both fields; checkOnFocusChanged and validateCalledListener are inherited from the
     * base class.
     */
    View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // ENTER on key-down validates only when checkOnFocusChanged is set, and it notifies
            // validateCalledListener only when validation passes. The key is never consumed.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (checkOnFocusChanged) {
                        if (validate()) {
                            if (null != validateCalledListener) {
                                validateCalledListener.onValidateCalled();
                            }
                        }
                    }
                }
            } else {
                return false;
            }
            return false;
        }
    };

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect rect) {
        super.onFocusChanged(focused, direction, rect);
        // When the container itself takes focus, it requests focus again after the base handling.
        // For a ViewGroup that request can pass focus to a child, depending on its descendant
        // focusability.
        if (focused) {
            this.requestFocus();
        }
    }

    public void setYearText(String s) {
        // The black pen is set before the text, so a value filled in from code shows the filled
        // icon without any focus change.
        yearInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
        yearInput.setText(s);

    }

    public void setMonthText(String s) {
        // The icon lives on the year field, the view getEditText returns, so filling in the month
        // marks it there too.
        yearInput.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(penImageBlack), null, null, null);
        monthInput.setText(s);

    }

    public void setYearLabel(String s) {
        yearLabel.setText(s);

    }

    public void setMonthLabel(String s) {
        monthLabel.setText(s);

    }

    @Override
    public void setNextFocusDownId(int i) {
        // Only the month field receives the id, so focus moving down from it goes to that view.
        // The container's own setting is not changed because super is not called.
        monthInput.setNextFocusDownId(i);

    }
}
