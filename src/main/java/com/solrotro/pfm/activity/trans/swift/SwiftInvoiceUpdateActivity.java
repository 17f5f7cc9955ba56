/*
 * Edits one SWIFT invoice through a form with date, currency, amount and invoice number fields.
 * applySavedData must run before createContentView, because the form and the currency selector
 * read the invoice and the currency list it stores. On submit, hasChanges compares the form with
 * the invoice; only when something differs does a confirmation dialog appear. Confirming writes
 * the form values back into the same invoice bean and finishes with RESULT_OK. The delete button
 * only shows a confirmation dialog after the form validates.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.PreferenceStore2;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SwiftInvoiceInitParams;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CustomInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCurrencyMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftInvoiceBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.SessionManager;
import app.core.Validator;

public class SwiftInvoiceUpdateActivity extends BaseTransactionEntryActivity {
    /**
     * Currency choices shown in the picker; null leaves the selector with no data source and no
     * picker.
     */
    private List<SwiftCurrencyMobileOutput> currencyList;
    private GBButton deleteButton;
    private DatePickerView datePicker;
    private SelectorView currencySelector;
    private AmountView amountView;
    private CustomInputView invoiceNoInput;
    private SwiftInvoiceInitParams initParams;
    /**
     * Picker dialog built from currencyList; it stays null when there is no list, and the
     * selector's click listener checks for that.
     */
    private ComboPickerDialog currencyAdapter;
    /**
     * The invoice being edited; onSubmit writes the form values into this same object.
     */
    private SwiftInvoiceBean invoice;
    private ViewGroup contentView;

    @Override
    public void applySavedData(BaseOutputBean result, BaseOutputBean initParams) {

        super.applySavedData(result, initParams);

        // Both the currency list and `initParams` are taken from `result`; the `initParams`
        // argument carries the invoice being edited.
        SwiftInvoiceInitParams invoiceInitParams = (SwiftInvoiceInitParams) result;
        currencyList = invoiceInitParams.currencyList;
        this.initParams = (SwiftInvoiceInitParams) result;
        this.invoice = (SwiftInvoiceBean) initParams;
    }


    @Override
    public View createContentView() {

        contentView = (ViewGroup) getLayoutInflater().inflate(
                R.layout.activity_swift_invoice_update, null);

        datePicker = (DatePickerView) contentView
                .findViewById(R.id.datePickerView_invoice_date);

        // The calendar is only passed when a session with a user exists
        String language;
        datePicker.initDialog(this,
                SessionManager.instance != null &&
                    SessionManager.instance.currentUserInfo != null ?
                SessionManager.getInstance().getCalendar() : null,
                new Locale(
                        TextUtils.isEmpty(language = PreferenceStore2.getString3(this, "languagePref")) ?
                                "tr" : language));

        // The after-validate hook always reports success.
        datePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override
            public boolean onAfterValidate() {

                return true;
            }
        });

        // Any validators the date view came with are removed.
        datePicker.clearValidators();
        currencySelector = (SelectorView) contentView
                .findViewById(R.id.selectorView_currency);

        // Runs after initParams and invoice are set; the matching loop inside reads
        // invoice.invoiceCurrencyItem.displayName, so the invoice must have a currency item.
        setupCurrencySelector(currencyList);

        amountView = (AmountView) contentView
                .findViewById(R.id.amountview);
        // Amount validators are removed and the currency label is blanked, so the amount is not
        // tied to the selected currency.
        amountView.clearValidators();
        amountView.setCurrency("");

        invoiceNoInput = (CustomInputView) contentView
                .findViewById(R.id.simpleInputView_invoice_no);
        final Validator invoiceNoValidator = new Validator(getResources().getString(2131102808));
        // The validator list may not exist yet, so it is created before the invoice-number
        // validator is added to it.
        if (invoiceNoInput.validators == null) {
            invoiceNoInput.validators = new ArrayList<>();
        }
        invoiceNoInput.validators.add(invoiceNoValidator);

        // Delete

        deleteButton = (GBButton) contentView.findViewById(R.id.delete_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The confirmation dialog appears only when validateForm passes.
                if (validateForm()) {

                    final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686),
                            "Silmek istiyor musunuz",
                            GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT ,
                            getResources().getString(2131099811),
                            getResources().getString(2131099810));

                    dialog.buttonListener = new GTDialog.ButtonListener() {

                        @Override
                        public void onButtonClick(final int which) {
                        }
                    };

                    // The warning-image flag is set only when the dialog has an arguments bundle
                    // to hold it.
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }

                    try {
                        dialog.show(SwiftInvoiceUpdateActivity.this.getSupportFragmentManager(), "PUBLIC_PARAMATIK_DIALOG");
                    } catch (Throwable t) {

                    }
                }


            }
        });


        // Prefilling runs after setupCurrencySelector, so the selector ends up holding the
        // invoice's own currency object, not the matching list element. This lets hasChanges
        // compare the two by reference.
        datePicker.setText(invoice.invoiceDate);
        currencySelector.setDataObject(invoice.invoiceCurrencyItem);
        amountView.setAmount(invoice.invoiceAmount);
        invoiceNoInput.setText(invoice.invoiceNo);

        return contentView;
    }

    private void setupCurrencySelector(final List<SwiftCurrencyMobileOutput> currencyList) {
        if (currencyList != null) {
            currencySelector.setDataSource(currencyList);
            currencyAdapter = new ComboPickerDialog(this, currencyList);
            // Matches by displayName with no break, so if several entries share the name, the last
            // one is the one selected.
            for (int i = 0; i < currencyList.size(); i++) {
                final SwiftCurrencyMobileOutput swiftCurrencyMobileOutput = currencyList.get(i);
                if (swiftCurrencyMobileOutput.displayName.equals(this.invoice.invoiceCurrencyItem.displayName)) {
                    currencySelector.setDataObject(swiftCurrencyMobileOutput);
                    currencySelector.setSelectedIndex(i);
                    currencySelector.setValueText(swiftCurrencyMobileOutput.displayName.trim());
                }
            }

            currencyAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public void onItemSelected(int index, Object itemObject) {
                    clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    final SwiftCurrencyMobileOutput item = (SwiftCurrencyMobileOutput) itemObject;
                    SwiftCurrencyMobileOutput dataObject = (SwiftCurrencyMobileOutput) currencySelector.getDataObject();
                    // Picking a currency whose trimmed name equals the current one changes
                    // nothing. The selector then keeps the invoice's own object, and hasChanges
                    // still sees no currency change.
                    if (dataObject != null) {
                        if (!dataObject.displayName.trim().equals(item.displayName.trim())) {
                            // The selected flags move from the old object to the new one, so at
                            // most one of the two is marked.
                            dataObject.selected = false;
                            item.selected = true;
                            currencySelector.setValueText(item.displayName.trim());
                            currencySelector.setDataObject(item);

                        }
                    } else {
                        item.selected = true;
                        currencySelector.setValueText(item.displayName.trim());
                        currencySelector.setDataObject(item);
                    }
                }
            });
        }
        // The listener is attached even without a currency list; a tap opens the picker only when
        // the picker exists and the activity is not stopped.
        currencySelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED && currencyAdapter != null) {
                    currencyAdapter.show();
                }
            }
        });
    }

    @Override
    protected void onSubmit() {
        // The base submit runs first. If nothing differs from the loaded invoice, no dialog is
        // shown and the page stays open.
        super.onSubmit();
        if (this.hasChanges()) {
            final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(2131105686),
                    "Güncellemek istiyor musunuz",
                    GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT ,
                    getResources().getString(2131099811),
                    getResources().getString(2131099810));

            dialog.buttonListener = new GTDialog.ButtonListener() {

                @Override
                public void onButtonClick(final int which) {

                    // Only the positive button saves; any other button leaves the invoice
                    // untouched.
                    if (DialogInterface.BUTTON_POSITIVE == which) {

                        SwiftInvoiceUpdateActivity.this.invoice.invoiceAmount = amountView.getAmount();
                        SwiftInvoiceUpdateActivity.this.invoice.invoiceDate = datePicker.getValue();
                        SwiftInvoiceUpdateActivity.this.invoice.invoiceNo = invoiceNoInput.getValue();
                        // The cast assumes the selector holds a currency object; its itemValue
                        // becomes the invoice's currency field.
                        SwiftInvoiceUpdateActivity.this.invoice.invoiceCurrency = ((SwiftCurrencyMobileOutput)currencySelector.getDataObject()).itemValue;

                        Bundle bundle = new Bundle();

                        // The returned Intent carries an empty Bundle, so the caller gets only
                        // RESULT_OK; the new values exist only in the invoice bean that was
                        // changed in place.
                        Intent i = new Intent();
                        i.putExtras(bundle);
                        SwiftInvoiceUpdateActivity.this.setResult(RESULT_OK, i);
                        SwiftInvoiceUpdateActivity.this.finish();


                    }
                }
            };

            if (dialog.getArguments() != null) {
                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }

            try {
                dialog.show(SwiftInvoiceUpdateActivity.this.getSupportFragmentManager(), "PUBLIC_PARAMATIK_DIALOG");
            } catch (Throwable t) {

            }
        }
    }

    /**
     * Whether the form differs from the invoice it was opened with.
     */
    private boolean hasChanges() {
        // Each field is checked in turn. Amounts are compared with compareTo, so 100.0 and 100.00
        // count as equal even though BigDecimal.equals would differ. Two null amounts also count
        // as unchanged. The currency check is by reference, so any newly picked list entry counts
        // as a change.
        BigDecimal amount = amountView.getAmount();
        return !TextUtils.equals(datePicker.getValue(), invoice.invoiceDate)
                || !TextUtils.equals(invoiceNoInput.getValue(), invoice.invoiceNo)
                || currencySelector.getDataObject() != invoice.invoiceCurrencyItem
                || (amount == null ? invoice.invoiceAmount != null
                        : invoice.invoiceAmount == null || amount.compareTo(invoice.invoiceAmount) != 0);
    }

    @Override
    protected String getSubmitButtonText() {
        // The submit button's label comes from a string resource.
        return getResources().getString(2131105326);
    }
}
