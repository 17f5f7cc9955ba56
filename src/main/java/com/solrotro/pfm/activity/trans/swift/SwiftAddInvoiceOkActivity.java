/*
 * Confirmation screen shown after an invoice is added. applySavedData receives the service output
 * and page parameters before createContentView builds the layout, shows the output's message and
 * wires the primary button. PrimaryButtonClickListener later reads pageParameters to decide
 * whether a service call runs before closing. The title is the generic back-button string.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestPageParameters;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestsInvoiceOkMobileOutput;

import app.core.EmptyStateModel;

public class SwiftAddInvoiceOkActivity extends BaseTransactionEntryActivity {
    /**
     * Dereferenced in createContentView, so applySavedData must have set it first.
     */
    SwiftRequestsInvoiceOkMobileOutput invoiceOkOutput;
    private GBTextView okLabelMessage;
    SwiftRequestPageParameters pageParameters;
    private GBButton primaryButton;
    ViewGroup rootView;

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean parameters) {
        super.applySavedData(output, parameters);
        // Both casts assume the caller passed these exact types; anything else throws
        // ClassCastException.
        this.invoiceOkOutput = (SwiftRequestsInvoiceOkMobileOutput) output;
        this.pageParameters = (SwiftRequestPageParameters) parameters;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, 0, false);
    }

    @Override
    public final View createContentView() {
        // Inflated without a parent; the root is returned to the caller to attach.
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_swift_invoice_add_ok, null);
        this.okLabelMessage = (GBTextView) this.rootView.findViewById(R.id.okLabelMessage);
        this.okLabelMessage.setText(this.invoiceOkOutput.getMessage());
        this.primaryButton = (GBButton) this.rootView.findViewById(R.id.primary_button);
        this.primaryButton.setOnClickListener(new PrimaryButtonClickListener(this));
        return this.rootView;
    }

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.generic_backbutton);
    }
}
