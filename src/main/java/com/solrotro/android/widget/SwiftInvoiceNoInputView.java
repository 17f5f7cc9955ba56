/*
 * An invoice-number input split into a fixed prefix, shown in its own text view, and an editable
 * remainder held in the inherited write field. Reading the value joins the prefix and the typed
 * text. Setting a value strips its first three characters. Validation rejects empty input before
 * handing over to the parent's checks, and focus-navigation IDs go to the inner field.
 */
package com.solrotro.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import o.getOnFailedResult;

public class SwiftInvoiceNoInputView extends SimpleInputView {

    private GBTextView prefixView;

    public SwiftInvoiceNoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwiftInvoiceNoInputView(Context context) {
        super(context);
    }

    @Override
    protected final void IconCompatParcelizer(Context context, AttributeSet attrs) {
        super.IconCompatParcelizer(context, attrs);
        // The prefix view is looked up after the parent's setup has run, and write() reads its
        // text, so it must be non-null by the time a value is read.
        prefixView = (GBTextView) findViewById(getOnFailedResult.MediaItem.constantTextView);
    }

    @Override
    protected final Integer onReceiveResult() {
        return getOnFailedResult.ItemReceiver.swift_invoice_no_input_view;
    }

    @Override
    public final boolean fromMediaItemList() {
        // Null or empty text sets the empty-input error message through b_ and fails at once, so
        // the parent's checks never run on an empty field.
        if (write.getText() == null || "".equals(write.getText().toString())) {
            b_(getResources().getString(getOnFailedResult.fromMediaItemList.money_transfer_empty_err));
            return false;
        }
        return super.fromMediaItemList();
    }

    @Override
    public final String write() {
        String value = write.getText().toString();

        // Empty input gives "" rather than the bare prefix; otherwise, for example, prefix "AB1"
        // and typed "234" give "AB1234".
        return value.equalsIgnoreCase("") ? "" : prefixView.getText().toString() + value;
    }

    @Override
    public void setText(String value) {
        // the first three characters are the prefix shown in the constant text view
        String valueToSet = (value != null && value.length() > 3) ? value.substring(3) : value;
        // For example, "AB1234" is stored as "234", while null or a value of three characters or
        // fewer passes through unchanged.
        super.setText(valueToSet);
    }

    @Override
    public void setNextFocusDownId(int resourceId) {
        // These four overrides put the focus target on the inner edit field rather than on this
        // wrapper, so keyboard navigation leaves from the field itself.
        write.setNextFocusDownId(resourceId);
    }

    @Override
    public void setNextFocusUpId(int resourceId) {
        write.setNextFocusUpId(resourceId);
    }

    @Override
    public void setNextFocusLeftId(int resourceId) {
        write.setNextFocusLeftId(resourceId);
    }

    @Override
    public void setNextFocusRightId(int resourceId) {
        write.setNextFocusRightId(resourceId);
    }
}
