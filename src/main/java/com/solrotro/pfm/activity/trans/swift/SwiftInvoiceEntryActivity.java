/*
 * Form for adding an invoice to a SWIFT request, with date, amount, currency and invoice number.
 * applySavedData must store the init parameters before createContentView uses them: their process
 * date becomes the latest allowed date, and their currency list feeds the picker. The listener
 * classes in this package share the package-private widget fields. CurrencySelectListener fills
 * the currency selector and the amount's currency, and AddInvoiceClickListener reads the four
 * inputs to build the request. Going back clears the stored invoice list object and still returns
 * RESULT_OK.
 */
package com.solrotro.pfm.activity.trans.swift;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.SwiftInvoiceInitParams;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CustomInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftCurrencyMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AddressTextValidator;
import app.core.ComboPickerDialog;
import app.core.InputLengthFilter;
import app.core.PatternValidator;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.SessionStore;

public class SwiftInvoiceEntryActivity extends BaseTransactionEntryActivity {
    AmountView amountView;
    SelectorView currencySelector;
    ComboPickerDialog currencyDialog;
    DatePickerView datePicker;
    CustomInputView invoiceNoInput;
    private GBButton addInvoiceButton;
    private SwiftInvoiceInitParams initParams;
    private ViewGroup rootView;

    @Override
    public final void applySavedData(BaseOutputBean savedOutputBean, BaseOutputBean savedInputBean) {
        super.applySavedData(savedOutputBean, savedInputBean);
        // The saved output bean is taken as the init parameters; the input bean is passed to the
        // base class only.
        this.initParams = (SwiftInvoiceInitParams) savedOutputBean;
    }

    @Override
    public final View createContentView() {
        boolean hasUser = false;
        this.rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_swift_invoice_add, null);
        this.datePicker = (DatePickerView) this.rootView.findViewById(R.id.datePickerView_invoice_date);
        DatePickerView datePickerView2 = this.datePicker;
        // The current user is passed only when a session with a user exists
        if (SessionManager.instance != null) {
            if (SessionManager.instance.currentUserInfo != null) {
                hasUser = true;
            }
        }
        String language = PreferenceStore2.getString3(this, "languagePref");
        // The calendar comes from the session only when a user exists. The locale falls back to
        // "tr" when the language preference is null or empty; for example, an empty value gives
        // new Locale("tr").
        datePickerView2.initDialog(this, hasUser ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        this.datePicker.setAfterValidateCalledListener(new DatePickerAfterValidateListener(this));
        DatePickerView datePickerView3 = this.datePicker;
        // Remove any lower date limit before the maximum date is applied
        if (datePickerView3.dialog != null) {
            DatePickerDialog datePickerDialog = datePickerView3.dialog;
            // Clearing minDate allows any past date. The refresh redraws a day view that already
            // exists, so it drops the old limit.
            datePickerDialog.minDate = null;
            if (datePickerDialog.dayPickerView != null) {
                datePickerDialog.dayPickerView.refresh();
            }
        }
        // Dates after the init parameters' process date cannot be chosen.
        this.datePicker.setMaxDate(this.initParams.processDate);
        this.datePicker.setDatePickerTitle(getString(R.string.swift_transfer_choose_date_title));
        this.datePicker.getDateEditText().setOnClickListener(new DatePickerEditTextClickListener(this));
        this.datePicker.setOnClickListener(new DatePickerViewClickListener(this));
        this.amountView = (AmountView) this.rootView.findViewById(R.id.amountview);
        // The amount starts with no currency until one is picked, may be left empty, and has its
        // validators removed.
        this.amountView.setCurrency("");
        this.amountView.setAllowEmpty(true);
        this.amountView.clearValidators();
        this.currencySelector = (SelectorView) this.rootView.findViewById(R.id.selectorView_currency);
        List<SwiftCurrencyMobileOutput> currencyList = this.initParams.currencyList;
        // Without a currency list, currencyDialog stays null, so CurrencySelectorClickListener
        // ignores taps and the selector has no data source.
        if (currencyList != null) {
            this.currencySelector.setDataSource(currencyList);
            this.currencyDialog = new ComboPickerDialog(this, currencyList);
            this.currencyDialog.setItemSelectListener(new CurrencySelectListener(this));
        }
        this.currencySelector.setOnClickListener(new CurrencySelectorClickListener(this));
        this.currencySelector.addValidationBase();
        if (this.currencyDialog != null) {
            this.currencyDialog.reset();
        }
        this.invoiceNoInput = (CustomInputView) this.rootView.findViewById(R.id.simpleInputView_invoice_no);
        CustomInputView.addInputFilter(this.invoiceNoInput.editableEditText, new InputLengthFilter(12));
        this.invoiceNoInput.setConstantText("INV");
        PatternValidator validator = new AddressTextValidator("L\u00fctfen T\u00fcrk\u00e7e karakter ve noktalama i\u015fareti kullanmay\u0131n\u0131z.");
        // The pattern is replaced after construction so only ASCII letters and digits pass. For
        // example, "AB12" passes and "AB-12" fails, and an empty value also matches because of the
        // * quantifier.
        validator.pattern = "^[a-zA-Z0-9]*$";
        ViewWithErrorView invoiceNoView = this.invoiceNoInput;
        // The validator list may not exist yet, so it is created before the pattern validator is
        // added.
        if (invoiceNoView.validators == null) {
            invoiceNoView.validators = new ArrayList<>();
        }
        invoiceNoView.validators.add(validator);
        this.addInvoiceButton = (GBButton) this.rootView.findViewById(R.id.addInvoiceButton);
        this.addInvoiceButton.setOnClickListener(new AddInvoiceClickListener(this));
        // The inputs are cleared after all listeners and validators are attached, so the form
        // opens empty with no error shown on the number field.
        this.datePicker.clearText();
        this.amountView.clearAmount();
        this.currencySelector.clear();
        CustomInputView invoiceNoInputView = this.invoiceNoInput;
        invoiceNoInputView.editableEditText.setText("");
        invoiceNoInputView.hideError();
        return this.rootView;
    }

    @Override
    protected final boolean isSubmitButtonHidden() {
        // The base class's submit button stays hidden; submission goes through addInvoiceButton
        // instead.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Clears any invoice list stored by an earlier success callback, then returns RESULT_OK,
        // the same result code a successful add gives.
        SessionStore.put("SWIFT_INVOICE_LIST_OBJECT", null);
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
