/*
 * Builds the entry screen for editing an existing EFT order. State restored through applySavedData
 * supplies detailOutput and selectedItemValue, and createContentView reads them to pre-fill the
 * date, amount, sender account, receiver name, tax or ID number, description, rent type and IBAN.
 * When a sender account is reported, onEvent switches the amount field to that account's currency
 * and balance. onSubmit gathers the field values into an update-confirm input, sends it through
 * AccountDetailNavigator and opens the confirmation screen on success. applySavedData must run
 * before createContentView and getContentConfig, since both dereference detailOutput.
 */
package com.solrotro.pfm.activity.moneytransfers.orders;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EFTOrdersUpdatePageOutput;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.moneytransfers.history.EftOrdersUpdateConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.eftorders.EftOrdersUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.history.EftOrdersUpdateEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.EftOrdersUpdateConfirmMobileMapping;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Implements EventListener so that onEvent can receive AccountSelectorView events and react to a
 * chosen sender account.
 */
public class EFTToAccountOrdersUpdateActivity extends BaseTransactionEntryActivity implements EventListener {

    /**
     * Checkbox-plus-label picker for the rent payment type; its data object holds the chosen
     * RentTypeMobileOutput, which onSubmit reads.
     */
    CheckBoxPickerView               rentPaymentPickerView;
    /**
     * Kept as a field so createContentView can detach and reattach it while pre-checking the box.
     */
    CheckBoxPickerView.OnCheckChangedListener checkChangedListener;
    ViewGroup                        rootView;

    private EFTReceiverNameSurnameInputView receiverNameSurnameInputView;
    private EFTTaxNoTCKNInputView           taxNoTcknInputView;
    private DatePickerView           datePickerView;
    private MoneyTransferAmountView  amountView;
    private DescriptionMessageInputView descriptionInputView;
    private AccountSelectorView      senderAccountSelector;
    private IBANInputView            ibanInputView;

    /**
     * Order details from the saved page data; the source of every pre-filled value, the minimum
     * date, the rent types and the limit data.
     */
    private EftOrdersUpdateEntryMobileOutput detailOutput;
    /**
     * Identifier of the order being edited, sent back unchanged as selectedOrder on submit.
     */
    private String                   selectedItemValue;
    /**
     * Choices shown in the rent-type dialog; detailOutput.selectedRentTypeIndex indexes into this
     * list.
     */
    private List<RentTypeMobileOutput> rentTypeList;

    @Override
    public final EmptyStateModel getContentConfig() {
        // Whether the empty state applies depends on hasNoAvailableAccount, and the add-account
        // option is enabled on it in every case.
        final EmptyStateModel emptyStateModel = new EmptyStateModel(detailOutput.hasNoAvailableAccount,
                2131102816, 2130838232, true);
        emptyStateModel.enabled = true;
        emptyStateModel.showAddAccount = true;
        return emptyStateModel;
    }

    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        // Runs after the base layout setup, so the toolbar menu is cleared last.
        clearToolbarMenu();
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transaction_eft_to_account_orders_update, null);

        datePickerView = (DatePickerView) rootView.findViewById(R.id.datePickerView);
        try {
            // detailOutput.date must be in slash format to seed the dialog's calendar; the
            // language preference picks the locale, with "tr" used when it is empty or missing.
            Date date = DateFormats.slashDateFormat.parse(detailOutput.date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            String language = PreferenceStore2.getString3(this, "languagePref");
            datePickerView.initDialog(this, calendar, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
        } catch (ParseException e) {
        }
        // The text comes from the raw string even if parsing above failed and the dialog was not
        // initialised.
        datePickerView.setText(detailOutput.date);
        datePickerView.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
            @Override
            public boolean onAfterValidate() {
                // After date validation, focus is cleared and the amount is revalidated against
                // the new date, because onEvent links the amount view to this date picker; an
                // amount of 0 is skipped.
                View v = findViewById(R.id.contentLayout);
                BaseTransactionActivity.clearFocusOnlyComponents(v);

                if (BigDecimal.ZERO.compareTo(amountView.getAmount()) != 0) {
                    amountView.validate();
                }

                return true;
            }
        });
        // reset the dialog's minimum date before applying the new one
        if (datePickerView.dialog != null) {
            DatePickerDialog dialog = datePickerView.dialog;
            dialog.minDate = null;
            if (dialog.dayPickerView != null) {
                dialog.dayPickerView.refresh();
            }
        }
        // Applied after the reset, so the earliest selectable day comes from this order's
        // minTransDate.
        datePickerView.setMinDate(detailOutput.minTransDate);

        amountView = (MoneyTransferAmountView) rootView.findViewById(R.id.transactionAmountView);
        // Currency stays hidden until onEvent receives a sender account.
        amountView.currencyView.setVisibility(View.INVISIBLE);
        // Adds a mandatory validator with a message from resources, creating the list first when
        // the view has none, so the add cannot fail on null.
        Validator mandatoryValidator = new Validator(this.getResources().getString(2131102808));
        if (amountView.validators == null) {
            amountView.validators = new ArrayList<>();
        }
        amountView.validators.add(mandatoryValidator);
        amountView.setTransactionType(0);
        // Both amount text fields move focus to the description field on next.
        amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
        amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
        amountView.setAmount(detailOutput.amount);

        senderAccountSelector = (AccountSelectorView) rootView.findViewById(R.id.senderAccountSelector);
        senderAccountSelector.setAccountCardContainer(detailOutput.accountCardContainer, RowTypeConstants.moneyTransferToAccount);

        receiverNameSurnameInputView = (EFTReceiverNameSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
        receiverNameSurnameInputView.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        String receiverNameSurName = detailOutput.receiverNameSurName;
        // Pre-fills only non-null, non-blank values: a value of only spaces fails the trim check
        // and leaves the field untouched. The same check guards the tax number, description and
        // IBAN below.
        if (receiverNameSurName != null && !receiverNameSurName.equalsIgnoreCase("")
                && !receiverNameSurName.trim().equalsIgnoreCase("")) {
            receiverNameSurnameInputView.setText(detailOutput.receiverNameSurName);
        }

        taxNoTcknInputView = (EFTTaxNoTCKNInputView) rootView.findViewById(R.id.recipientsTaxOrIDNumber);
        taxNoTcknInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        String tcknTaxNum = detailOutput.tcknTaxNum;
        if (tcknTaxNum != null && !tcknTaxNum.equalsIgnoreCase("") && !tcknTaxNum.trim().equalsIgnoreCase("")) {
            taxNoTcknInputView.setText(detailOutput.tcknTaxNum);
        }

        descriptionInputView = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
        descriptionInputView.setMaxLength(43);
        // Description is limited to 43 characters and closes the keyboard with Done.
        descriptionInputView.setImeOptions(EditorInfo.IME_ACTION_DONE);

        String explanation = detailOutput.explanation;
        if (explanation != null && !explanation.equalsIgnoreCase("") && !explanation.trim().equalsIgnoreCase("")) {
            descriptionInputView.setText(detailOutput.explanation);

        }

        rentPaymentPickerView = (CheckBoxPickerView) rootView.findViewById(R.id.rentPaymentPickerView);
        rentTypeList = detailOutput.rentTypeList;
        // One dialog instance serves both the click and check paths. Selecting an item sets the
        // label and stores the RentTypeMobileOutput as the data object; values of any other type
        // are ignored.
        final ComboPickerDialog comboPickerDialog = new ComboPickerDialog(this, rentTypeList);
        comboPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int whichItem, Object selectedValue) {
                if (selectedValue instanceof RentTypeMobileOutput) {
                    final RentTypeMobileOutput item = (RentTypeMobileOutput) selectedValue;
                    rentPaymentPickerView.setLabelText(item.explanation);
                    rentPaymentPickerView.setDataObject(item);
                    rootView.clearFocus();
                }
            }
        });

        comboPickerDialog.markSelected = false;

        checkChangedListener = new CheckBoxPickerView.OnCheckChangedListener() {
            @Override
            public void onChecked(boolean isChecked) {
                // Checking opens the dialog, but unchecking does nothing, so a previously chosen
                // rent type stays as the data object. onSubmit still ignores it, because it tests
                // isChecked first.
                if (isChecked) {
                    // The dialog is not shown while activityStatus is STOPPED.
                    if (activityStatus != ActivityStatus.STOPPED) {
                        comboPickerDialog.show();
                    }
                }
            }
        };

        // Tapping the view opens the same dialog whatever the check state.
        rentPaymentPickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityStatus != ActivityStatus.STOPPED) {
                    comboPickerDialog.show();
                }
            }
        });
        rentPaymentPickerView.setOnCheckChangedListener(checkChangedListener);

        // for setting the selectedRentTypeIndex from service if it is checked.
        int index = detailOutput.selectedRentTypeIndex;
        // A negative index means no rent type was chosen. Any index >= 0 must lie inside
        // rentTypeList.
        if (index >= 0) {
            // The listener is detached while checking from code, so setChecked cannot open the
            // dialog, and is then reattached. Example: index 1 checks the box and shows
            // rentTypeList.get(1).explanation with no dialog.
            rentPaymentPickerView.setOnCheckChangedListener(null);
            rentPaymentPickerView.setChecked(true);
            rentPaymentPickerView.setOnCheckChangedListener(checkChangedListener);
            rentPaymentPickerView.setLabelText(rentTypeList.get(index).explanation);
            rentPaymentPickerView.setDataObject(rentTypeList.get(index));
        } else {
            // Unchecking with the listener attached opens no dialog, because onChecked only acts
            // on true.
            rentPaymentPickerView.setChecked(false);
        }

        ibanInputView = (IBANInputView) rootView.findViewById(R.id.IBANInputView);
        String iban = detailOutput.iban;
        if (iban != null && !iban.equalsIgnoreCase("") && !iban.trim().equalsIgnoreCase("")) {
            ibanInputView.setText(detailOutput.iban);
        }

        return rootView;
    }

    @Override
    protected final void onSubmit() {
        // Base submit handling runs before the input bean is built.
        super.onSubmit();
        EftOrdersUpdateConfirmMobileInput inputBean = new EftOrdersUpdateConfirmMobileInput();

        inputBean.selectedOrder = selectedItemValue;
        inputBean.totalIban = ibanInputView.getValue();

        // rentTypeFlag and rentType are sent only when the box is checked and a rent type is
        // chosen. Otherwise both stay at their defaults.
        if (rentPaymentPickerView.checkBox.isChecked() && rentPaymentPickerView.getDataObject() != null) {
            inputBean.rentTypeFlag = "E";
            // The chosen item's itemValue is what is sent as the rent type.
            inputBean.rentType = ((RentTypeMobileOutput) rentPaymentPickerView.getDataObject()).itemValue;
        }
        inputBean.receiverNameSurname = receiverNameSurnameInputView.getValue();
        inputBean.taxTcknNum = taxNoTcknInputView.getValue();
        inputBean.processDate = datePickerView.getValue();
        inputBean.amount = amountView.getAmount();

        if (descriptionInputView.getValue() != null) {
            // Explanation is set only when the view returns non-null; otherwise the bean keeps its
            // default.
            inputBean.explanation = descriptionInputView.getValue();
        }

        // The weak reference keeps the navigator from holding a strong reference to this activity
        // while the request runs.
        final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EFTToAccountOrdersUpdateActivity.this));
        launcher.launch(inputBean,
                new EftOrdersUpdateConfirmMobileMapping(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean outputBean) {
                        // On success the output is cast to the confirm type and a fresh navigator
                        // opens the eftOrdersUpdateConfirm screen. No failure callback is given,
                        // so errors follow the transaction-confirm handling mode.
                        new AccountDetailNavigator(new WeakReference<>(EFTToAccountOrdersUpdateActivity.this)).openTransactionConfirm(RowTypeConstants.eftOrdersUpdateConfirm, (EftOrdersUpdateConfirmMobileOutput)outputBean);
                    }
                }, null,
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final void applySavedData(final BaseOutputBean mine, BaseOutputBean other) {
        // Casts the saved page output and keeps the order details and selected order id for
        // createContentView and onSubmit.
        EFTOrdersUpdatePageOutput savedInfo = (EFTOrdersUpdatePageOutput) mine;
        detailOutput = savedInfo.detailOutput;
        selectedItemValue = savedInfo.selectedItemValue;
    }

    @Override
    public final void onEvent(AccountSelectorView view, Object sender, int eventId, Object eventData, List<Integer> filteredIndexList) {
        // The instanceof test alone already excludes null; only TransAccountMobileOutput senders
        // update the amount view.
        if (sender != null && sender instanceof TransAccountMobileOutput) {
            TransAccountMobileOutput mo = (TransAccountMobileOutput) sender;
            amountView.setCurrency(mo.currency);
            amountView.currencyView.setVisibility(View.VISIBLE);
            // The divider may be missing from the amount view's layout, so it is shown only when
            // it is found.
            ImageView currencyDivider = (ImageView) amountView.findViewById(R.id.currency_divider);
            if (currencyDivider != null) {
                currencyDivider.setVisibility(View.VISIBLE);
            }

            // Only TL accounts get the limit output and usable limit; for other currencies these
            // setters are not called.
            if (mo.currency.equals("TL")) {
                amountView.setLimitMobileOutput(detailOutput.limitOutput);
                BigDecimal usableLimit = detailOutput.limitOutput.usableLimit;
                amountView.setUsableLimit(usableLimit);
            }

            // Hands the amount view the date picker and the chosen account's available balance,
            // the values the date validator above relies on.
            amountView.setDatePickerView(datePickerView);
            amountView.setAvBalance(((TransAccountMobileOutput) sender).availableBalance);

        }

    }
}
