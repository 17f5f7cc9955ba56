/*
 * A ViewWithErrorView form field that pairs a check box with up to three bill rows and an add
 * button. init inflates the layout and binds every child view before handing over to the base
 * init. The public setters forward text, listeners, visibility, enabled state and colours to those
 * children. The field's value is the check box state as the string "true" or "false", and it
 * exposes no text field.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;

public class CheckBoxBillErrorView extends ViewWithErrorView {
    /**
     * The add row's container is public, unlike the other child views.
     */
    public LinearLayout billAddParent;
    private GBTextView billAddBtn;
    private GBTextView billOneText;
    private LinearLayout billOneParent;
    private LinearLayout billParent;
    private GBTextView billTwoDelete;
    private GBTextView billTwoText;
    private GBTextView billThreeDelete;
    private GBTextView billThreeText;
    private LinearLayout billThreeParent;
    private CheckBox checkBox;
    private LinearLayout billTwoParent;
    private View billOneView;
    private View billTwoView;

    public CheckBoxBillErrorView(Context context) {
        super(context);
    }

    public CheckBoxBillErrorView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected final void init(Context context, AttributeSet attributeSet) {
        // The layout is inflated straight into this view, so the findViewById calls below search
        // this view's own tree.
        View.inflate(context, R.layout.checkbox_bill_error_view, this);
        this.checkBox = (CheckBox) findViewById(R.id.checkBoxView);
        this.billOneText = (GBTextView) findViewById(R.id.bill_item_one_text);
        this.billTwoText = (GBTextView) findViewById(R.id.bill_item_two_text);
        this.billThreeText = (GBTextView) findViewById(R.id.bill_item_three_text);
        this.billTwoDelete = (GBTextView) findViewById(R.id.bill_item_two_delete_btn);
        this.billThreeDelete = (GBTextView) findViewById(R.id.bill_item_three_delete_btn);
        this.billAddBtn = (GBTextView) findViewById(R.id.bill_item_add_btn);
        this.billOneParent = (LinearLayout) findViewById(R.id.bill_item_one_parent);
        this.billTwoParent = (LinearLayout) findViewById(R.id.bill_item_two_parent);
        this.billThreeParent = (LinearLayout) findViewById(R.id.bill_item_three_parent);
        this.billAddParent = (LinearLayout) findViewById(R.id.bill_item_add_parent);
        this.billOneView = findViewById(R.id.bill_item_one_view);
        this.billTwoView = findViewById(R.id.bill_item_two_view);
        this.billParent = (LinearLayout) findViewById(R.id.bill_parent);
        // All child views are bound before super.init is called, so they are set by the time
        // the base initialisation continues.
        super.init(context, attributeSet);
    }

    public void setBillTwoText(String text) {
        // All the setters need init to have run first, since the child fields are null until then.
        this.billTwoText.setText(text);
    }

    public void setBillThreeText(String text) {
        this.billThreeText.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling this view also disables the check box, so it stops taking taps. The bill
        // buttons have their own enable setters and are not touched here.
        this.checkBox.setEnabled(enabled);
    }

    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkBox.setOnCheckedChangeListener(listener);
    }

    public void setOnClickListenerBillTwoDelete(View.OnClickListener listener) {
        this.billTwoDelete.setOnClickListener(listener);
    }

    public void setOnClickListenerBillThreeDelete(View.OnClickListener listener) {
        this.billThreeDelete.setOnClickListener(listener);
    }

    public void setOnClickListenerBillAdd(View.OnClickListener listener) {
        this.billAddBtn.setOnClickListener(listener);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE. The other visibility setters
     * treat their rows the same way.
     */
    public void setVisibilityBillOne(int visibility) {
        this.billOneParent.setVisibility(visibility);
    }

    public void setVisibilityBillTwo(int visibility) {
        this.billTwoParent.setVisibility(visibility);
    }

    public void setVisibilityBillThree(int visibility) {
        this.billThreeParent.setVisibility(visibility);
    }

    public void setVisibilityBillAdd(int visibility) {
        this.billAddParent.setVisibility(visibility);
    }

    public void setVisibilityBillOneView(int visibility) {
        this.billOneView.setVisibility(visibility);
    }

    public void setVisibilityBillTwoView(int visibility) {
        this.billTwoView.setVisibility(visibility);
    }

    public void setEnableBillTwoDelete(boolean isEnabled) {
        this.billTwoDelete.setEnabled(isEnabled);
    }

    public void setEnableBillThreeDelete(boolean isEnabled) {
        this.billThreeDelete.setEnabled(isEnabled);
    }

    public void setEnableBillAdd(boolean isEnabled) {
        this.billAddBtn.setEnabled(isEnabled);
    }

    public void setTextColorBillOne(int color) {
        this.billOneText.setTextColor(color);
    }

    public void setTextColorBillTwo(int color) {
        this.billTwoText.setTextColor(color);
    }

    public void setTextColorBillThree(int color) {
        this.billThreeText.setTextColor(color);
    }

    public void setText(String text) {
        // A null label is shown as empty rather than being passed to the check box.
        if (text != null) {
            this.checkBox.setText(text);
        } else {
            this.checkBox.setText("");
        }
    }

    @Override
    public final String getValue() {
        // The state is reported as the strings "true" and "false", not as a boolean.
        return this.checkBox.isChecked() ? "true" : "false";
    }

    @Override
    public final EditText getEditText() {
        // There is no text input here, so callers of getEditText must handle null.
        return null;
    }

    public final String getCheckedLabel() {
        // Returns a display label for the same state that getValue reports as "true" or "false".
        return this.checkBox.isChecked() ? "Yes" : "No";
    }

    @Override
    public void setFocusChangedListener() {
    }

    /** No text field, so no pen icon. */
    @Override
    public final EditText getIconTextView() {
        return null;
    }

    /** The bill rows have no stroked background to colour on an error (the error text shows it). */
    @Override
    public final View getBackgroundView() {
        return null;
    }
}
