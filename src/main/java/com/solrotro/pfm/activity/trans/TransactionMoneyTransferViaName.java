/*
 * Runs the entry form for a money transfer to a named recipient, paid from either an account or a
 * card. applySavedData stores the entry response, and createContentView reads it to build and wire
 * the views. onEvent reacts to the chosen source: an account gets balance and limit checks, while
 * a card first fetches security details, whose arrival reveals the CVC, expiry and fee fields.
 * Radio and checkbox listeners switch between individual ("G") and tax-number ("T") recipients and
 * show or hide the quick-transfer record name. onSubmit gathers every field into one request and,
 * on success, opens either the confirm page or a commission-account selection page.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.NameAndSurnameInputView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferProcessingFeeMobileInput;
import com.solrotro.pfm.input.moneytransfers.transfersvianame.MoneyTransferToNameEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.ActivityResultHandler;
import app.core.AlphanumericValidator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MoneyTransferCardSecurityTask;
import app.core.MoneyTransferFeeAdapter;
import app.core.MoneyTransferProcessingFeeTask;
import app.core.MoneyTransferToNameTask;
import app.core.RowTypeConstants;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Acts as its own listener for the recipient-type radio group, the sender selector events, both
 * quick-transfer checkboxes and the branch-selection result. The listener callbacks and onSubmit
 * share all view fields, so they only work after createContentView has filled them in.
 */
public class TransactionMoneyTransferViaName extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, EventListener, CompoundButton.OnCheckedChangeListener, ActivityResultHandler {
    /**
     * Holds "G" or "T", set from the recipient-type radio buttons. The default "G" matches the
     * combo item that createContentView preselects, so a submit without touching the radios sends
     * the individual-recipient fields.
     */
    private String recipientType = "G";
    /**
     * Both lists are replaced by the card-security response lists in initCardSecurityViews, and
     * the expiry picker listener indexes into them.
     */
    ArrayList<OutputMobileData> expireMonthList = new ArrayList<>();
    ArrayList<OutputMobileData> expireYearList = new ArrayList<>();
    /**
     * Both indexes stay at -1 until the expiry month/year dialog reports a choice, and onSubmit
     * uses them to pick the expiry values. A card submit therefore needs a picked expiry date
     * first.
     */
    int selectedMonthIndex = -1;
    int selectedYearIndex = -1;
    View contentView;
    AccountSelectorView senderAccountSelector;
    BranchPickerView branchPicker;
    DatePickerView transactionDatePicker;
    ViewGroup rootLayout;
    /**
     * Supplied by applySavedData and read throughout for processDate, the limit output and the
     * no-account flag.
     */
    MoneyTransferToNameEntryMobileOutput entryOutput;
    DatePickerView birthdayDatePicker;
    MoneyTransferAmountView amountView;
    DescriptionMessageInputView descriptionInput;
    CheckBoxPickerView rentPaymentPicker;
    CheckBoxErrorView fastTransferOutsideCheckBox;
    SelectorView expireDateSelector;
    CheckBoxErrorView fastTransferInsideCheckBox;
    QuickMoneyTransferDescriptionInputView fastTransferInput;
    CvcInputView cvcInput;
    RadioButtonView radioButton;
    /**
     * Set only by the card-security success callback in onEvent. initCardSecurityViews and the
     * card branch of onSubmit read it.
     */
    MoneyTransferCardSecurityMobileOutput cardSecurityOutput;
    /**
     * Filled by the processing-fee request callback just before its values are passed to the fee
     * list page.
     */
    MoneyTransferProcessingFeeMobileOutput processingFeeOutput;
    /**
     * Created in initCardSecurityViews, so it exists only after a card has been chosen and its
     * security details have loaded.
     */
    MonthYearPickerDialog expireDatePickerDialog;
    NameAndSurnameInputView recipientNameInput;
    private PageOpenerView processingFeeOpener;
    private PrefilledSimpleView cardExpiryDateView;
    NameAndSurnameInputView fatherNameInput;
    SimpleInputView addressInput;
    TCKNInputView tcknInput;
    TaxNoInputView taxNoInput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only the first bean is used. createContentView and getContentConfig dereference
        // entryOutput, so this must run before either of them.
        this.entryOutput = (MoneyTransferToNameEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Corporate users get an empty state with no add-account action. Everyone else gets the
        // other message, with the trailing flag true and showAddAccount set, and
        // onHeaderButtonClicked handles the "ADD" header action.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131102816, 2130838232, false);
        }
        EmptyStateModel emptyStateModel = new EmptyStateModel(this.entryOutput.hasNoAvailableAccount, 2131099838, 2130838232, true);
        emptyStateModel.showAddAccount = true;
        return emptyStateModel;
    }

    @Override
    protected final void onPageResume() {
        // Phones and tablets get different soft-input modes. The same pair is reapplied on pause
        // and after a branch is chosen, so the window mode stays constant across those
        // transitions.
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    @Override
    protected final void onPagePause() {
        // Keeps the same device-dependent mode that onPageResume set.
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    @Override
    public final View createContentView() {
        ViewWithErrorView viewWithErrorView;
        ViewWithErrorView viewWithErrorView3;
        // The layout is inflated without a parent, and the root is returned as the page content.
        // All later lookups search this tree.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_money_transfer_via_name, null);
        this.senderAccountSelector = (AccountSelectorView) viewGroup.findViewById(R.id.senderAccountSelector);
        this.branchPicker = (BranchPickerView) viewGroup.findViewById(R.id.branchPickerView);
        this.recipientNameInput = (NameAndSurnameInputView) viewGroup.findViewById(R.id.recipientsNameSurnameInputView);
        this.tcknInput = (TCKNInputView) viewGroup.findViewById(R.id.recipientsAccountIdentityInputView);
        // Limits the identity input to 11 characters.
        this.tcknInput.setMaxLength(11);
        this.taxNoInput = (TaxNoInputView) viewGroup.findViewById(R.id.recipientsAccountTaxInputView);
        this.fatherNameInput = (NameAndSurnameInputView) viewGroup.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
        this.birthdayDatePicker = (DatePickerView) viewGroup.findViewById(R.id.datePickerViewForBirthday);
        this.addressInput = (SimpleInputView) viewGroup.findViewById(R.id.recipientsAddressInputView);
        // The address field gets this validator even when there is no usable account. Its
        // validators list is created lazily, so the null check must come before the add.
        viewWithErrorView = this.addressInput;
        Validator addressValidator = new Validator(getResources().getString(2131102795));
        if (viewWithErrorView.validators == null) {
            viewWithErrorView.validators = new ArrayList<>();
        }
        viewWithErrorView.validators.add(addressValidator);
        this.cardExpiryDateView = (PrefilledSimpleView) viewGroup.findViewById(R.id.moneyTransferCCDateExp);
        this.amountView = (MoneyTransferAmountView) viewGroup.findViewById(R.id.transactionAmountView);
        this.transactionDatePicker = (DatePickerView) viewGroup.findViewById(R.id.datePickerView);
        String language;
        // The server date is only available once a session with customer info exists
        this.transactionDatePicker.initDialog(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(language = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : language));
        this.descriptionInput = (DescriptionMessageInputView) viewGroup.findViewById(R.id.descriptionInputView);
        this.fastTransferInput = (QuickMoneyTransferDescriptionInputView) viewGroup.findViewById(R.id.fastTransferInputView);
        this.rentPaymentPicker = (CheckBoxPickerView) viewGroup.findViewById(R.id.rentPaymentPickerView);
        this.rootLayout = viewGroup;
        // When there is no available account, everything below is skipped. Fields such as
        // radioButton, the quick-transfer checkboxes, expireDateSelector, cvcInput and
        // processingFeeOpener then stay null, and only the empty-state content from
        // getContentConfig matters.
        if (!this.entryOutput.hasNoAvailableAccount) {
            this.senderAccountSelector.setAccountCardContainer(this.entryOutput.accountCardContainer, RowTypeConstants.moneyTransferViaName);
            this.radioButton = (RadioButtonView) this.rootLayout.findViewById(R.id.radioButtonView);
            RadioButtonView radioButtonView = this.radioButton;
            ArrayList<ComboItem> arrayList = new ArrayList<>();
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(getResources().getString(2131104278));
            // Each combo item's display value ("G" or "T") is the same code that onCheckedChanged
            // stores in recipientType. The first item is preselected so it matches the field's
            // default.
            comboItem.setDisplayValue("G");
            comboItem.setSelectedItem(true);
            arrayList.add(comboItem);
            ComboItem comboItem2 = new ComboItem();
            comboItem2.setDisplayName(getResources().getString(2131105529));
            comboItem2.setDisplayValue("T");
            arrayList.add(comboItem2);
            radioButtonView.setDataObject(arrayList);
            this.radioButton.setOnCheckChangedListener(this);
            this.branchPicker.setNextFocusDownId(R.id.recipientsNameSurnameInputView);
            BranchPickerView branchPickerView = this.branchPicker;
            // The picker button handler gets this activity twice, once as context and once as
            // listener, along with the picker itself. The chosen branch comes back through
            // onActivityResult or handleResult.
            branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPickerView));
            this.recipientNameInput.setNextFocusDownId(R.id.recipientsAccountIdentityInputView);
            this.tcknInput.setNextFocusDownId(R.id.recipientsAccountReceiverFatherNameInputView);
            this.taxNoInput.setNextFocusDownId(R.id.recipientsAddressInputView);
            // The tax-number field starts hidden because the preselected recipient type is "G".
            // The radio listener swaps it with the identity, father-name and birthday fields.
            this.taxNoInput.setVisibility(View.GONE);
            this.fatherNameInput.setMaxLength(20);
            this.fatherNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.birthdayDatePicker.setDatePickerTitle(this.rootLayout.getResources().getString(2131105551));
            Calendar instance = Calendar.getInstance();
            // processDate is split on "/" and index 2 is used as the year, so the string must hold
            // at least three slash-separated parts, in day/month/year order. Otherwise parseInt or
            // the array access throws.
            String[] split = this.entryOutput.processDate.split("/");
            int parseInt = Integer.parseInt(split[2]);
            // Calendar field 1 is YEAR and 2 is MONTH. For a process year Y, the latest birth date
            // is 31/12 of Y−1, the preset is 01/01 of Y−32, and the earliest is 1/1 of Y−90. The
            // month is first set to January, so the month step never rolls into the next year.
            instance.set(1, parseInt);
            instance.set(2, 0);
            instance.add(1, -1);
            instance.add(2, 1);
            String str = "31/12/" + String.valueOf(instance.get(1));
            instance.add(1, -31);
            String str2 = "01/01/" + String.valueOf(instance.get(1));
            instance.add(1, -58);
            String str3 = "1/1/" + String.valueOf(instance.get(1));
            // The preset birthday string is parsed with the same "dd/MM/yyyy" pattern it was built
            // with and used as the dialog's starting date. A ParseException is swallowed, which
            // leaves the dialog uninitialised, and the null check below then skips the callback
            // reset.
            try {
                String dateLanguage;
                Date birthDate = new SimpleDateFormat("dd/MM/yyyy", new Locale(TextUtils.isEmpty(dateLanguage = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : dateLanguage)).parse(str2);
                Calendar birthCalendar = Calendar.getInstance();
                birthCalendar.setTime(birthDate);
                String pickerLanguage;
                this.birthdayDatePicker.initDialog(this, birthCalendar, new Locale(TextUtils.isEmpty(pickerLanguage = PreferenceStore2.getString3(this, "languagePref")) ? "tr" : pickerLanguage));
            } catch (ParseException unused) {
            }
            DatePickerView datePickerView = this.birthdayDatePicker;
            // Clears the dialog's callback and, if the day grid already exists, refreshes it so
            // the grid reflects the dialog state set above.
            if (datePickerView.dialog != null) {
                com.solrotro.android.materialdatetimepicker.date.DatePickerDialog datePickerDialog = datePickerView.dialog;
                datePickerDialog.callback = null;
                if (datePickerDialog.dayPickerView != null) {
                    datePickerDialog.dayPickerView.refresh();
                }
            }
            // The bounds are applied after initDialog, so they act on the dialog just created. The
            // preset str2 lies between them: for a process year Y, Y−32 falls between Y−90 and
            // Y−1.
            this.birthdayDatePicker.setMaxDate(str);
            this.birthdayDatePicker.setMinDate(str3);
            this.birthdayDatePicker.setContentDescription("Do\u011fum G\u00fcn\u00fc");
            this.birthdayDatePicker.setText(str2);
            // The birthday may fall on any day, so the working-day check that a transaction date
            // would need is turned off.
            this.birthdayDatePicker.setCheckWorkingDay(false);
            this.addressInput.setNextFocusDownId(R.id.datePickerView);
            this.addressInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.addressInput.setMaxLength(50);
            viewWithErrorView = this.addressInput;
            // The address now holds two validators: the required-text one added earlier and this
            // alphanumeric one. They are added in that order.
            AlphanumericValidator alphanumericValidator = new AlphanumericValidator(getResources().getString(2131102832));
            if (viewWithErrorView.validators == null) {
                viewWithErrorView.validators = new ArrayList<>();
            }
            viewWithErrorView.validators.add(alphanumericValidator);
            viewWithErrorView3 = this.amountView;
            // The amount field gets a plain Validator with its own message. The transaction type
            // and available balance it checks against are set later in onEvent once a sender is
            // chosen.
            Validator amountValidator = new Validator(getResources().getString(2131102808));
            if (viewWithErrorView3.validators == null) {
                viewWithErrorView3.validators = new ArrayList<>();
            }
            viewWithErrorView3.validators.add(amountValidator);
            this.amountView.setTransactionType(5);
            this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
            this.amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
            // The transaction date starts at the server's process date.
            // setFormFieldsVisible(false) resets it to that same value for card senders.
            this.transactionDatePicker.setText(this.entryOutput.processDate);
            // The amount view is linked to this date picker in onEvent, so a date change re-runs
            // amount validation. A zero amount is skipped so an untouched field does not show an
            // error. Returning true lets the date validation result stand.
            this.transactionDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
                @Override
                public final boolean onAfterValidate() {
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    if (BigDecimal.ZERO.compareTo(TransactionMoneyTransferViaName.this.amountView.getAmount()) != 0) {
                        TransactionMoneyTransferViaName.this.amountView.validate();
                    }
                    return true;
                }
            });
            // Limits the description to 34 characters.
            this.descriptionInput.setMaxLength(34);
            this.descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            // This is the same view found before the branch. It is looked up again on rootLayout,
            // which is the same view group.
            this.fastTransferInput = (QuickMoneyTransferDescriptionInputView) this.rootLayout.findViewById(R.id.fastTransferInputView);
            this.fastTransferOutsideCheckBox = (CheckBoxErrorView) this.rootLayout.findViewById(R.id.fastTransferOutsideCheckBox);
            this.fastTransferInsideCheckBox = (CheckBoxErrorView) this.rootLayout.findViewById(R.id.fastTransferInsideCheckBox);
            // Both checkboxes share the one onCheckedChanged handler, which tells them apart by
            // comparing their inner CheckBox with the event source.
            this.fastTransferOutsideCheckBox.setOnCheckedChangeListener(this);
            this.fastTransferInsideCheckBox.setOnCheckedChangeListener(this);
            // The outside checkbox starts visible with no validators, so leaving it unchecked
            // never blocks submission. The inside one stays hidden until the outside one is
            // ticked.
            this.fastTransferOutsideCheckBox.clearValidators();
            this.fastTransferOutsideCheckBox.setVisibility(View.VISIBLE);
            this.fastTransferInsideCheckBox.setVisibility(View.GONE);
            this.fastTransferInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            this.expireDateSelector = (SelectorView) this.rootLayout.findViewById(R.id.date_picker);
            this.cvcInput = (CvcInputView) this.rootLayout.findViewById(R.id.cvc_input_view);
            this.processingFeeOpener = (PageOpenerView) this.rootLayout.findViewById(R.id.processing_fee);
            // The help icon inside the expiry selector is made visible and opens an OK-only
            // dialog. If showing it throws, for example after state has been saved, the error is
            // ignored.
            ImageView imageView = (ImageView) this.expireDateSelector.findViewById(R.id.helpIconImageView);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    GTDialog newInstance = GTDialog.newInstance(TransactionMoneyTransferViaName.this.getResources().getString(2131101809), TransactionMoneyTransferViaName.this.getResources().getString(2131102495), GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                    try {
                        newInstance.show(TransactionMoneyTransferViaName.this.getSupportFragmentManager(), "EXPIRE_DATE_HELP_DIALOG");
                    } catch (Throwable unused) {
                    }
                }
            });
            this.expireDateSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
                    // This dialog is built in initCardSecurityViews. The selector only becomes
                    // visible through setFormFieldsVisible(false), which the card-security
                    // callback calls just before initCardSecurityViews, so the dialog exists by
                    // the time the selector can be tapped.
                    TransactionMoneyTransferViaName.this.expireDatePickerDialog.show(TransactionMoneyTransferViaName.this.getSupportFragmentManager(), "cashAdvanceDatePickerPopup");
                }
            });
            this.processingFeeOpener.setOnPageOpenerClicked(new View.OnClickListener() {

                // Handles a successful fee lookup by keeping the response and opening the
                // processing-fee list page. The fees are shown through MoneyTransferFeeAdapter in
                // a list container.
                class ProcessingFeeCallback implements ServiceLauncher.SuccessCallback {
                    ProcessingFeeCallback() {
                    }

                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        TransactionMoneyTransferViaName.this.processingFeeOutput = (MoneyTransferProcessingFeeMobileOutput) baseOutputBean;
                        // The request code comes from the same page key as the navigation target,
                        // so the result returns under that page's code.
                        new AccountDetailNavigator(new WeakReference(TransactionMoneyTransferViaName.this)).navigateToPage("cs//moneytransfer/moneytransfers/processingfee", new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new MoneyTransferFeeAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, null, TransactionMoneyTransferViaName.this.processingFeeOutput.processingFees, null)), null, NavigationTarget.findRequestCode("cs//moneytransfer/moneytransfers/processingfee"));
                    }
                }

                @Override
                public final void onClick(View view) {
                    MoneyTransferProcessingFeeMobileInput moneyTransferProcessingFeeMobileInput = new MoneyTransferProcessingFeeMobileInput();
                    // The fee lookup always uses transfer type "HI". A rent type is added only
                    // when the rent-payment picker exists and its checkbox is ticked, and it then
                    // comes from the picker's selected RentTypeMobileOutput.
                    moneyTransferProcessingFeeMobileInput.transferType = "HI";
                    if (!(TransactionMoneyTransferViaName.this.rentPaymentPicker == null || !TransactionMoneyTransferViaName.this.rentPaymentPicker.checkBox.isChecked())) {
                        moneyTransferProcessingFeeMobileInput.rentType = ((RentTypeMobileOutput) TransactionMoneyTransferViaName.this.rentPaymentPicker.getDataObject()).itemValue;
                    }
                    // The fee request runs through the navigator with default error handling.
                    // Nothing is shown here on failure; only success continues to the fee page.
                    new AccountDetailNavigator(new WeakReference(TransactionMoneyTransferViaName.this)).launch(moneyTransferProcessingFeeMobileInput, new MoneyTransferProcessingFeeTask(), new ProcessingFeeCallback(), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            });
        }
        return this.rootLayout;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Ticking the outside checkbox hides it, shows the inside checkbox already ticked, and
        // shows an emptied, focused name input. Unticking the inside checkbox reverses this and
        // unticks the outside one. The outside checkbox's checked state is what onSubmit sends as
        // createRecord, so it stays ticked while hidden.
        if (compoundButton.hashCode() == this.fastTransferOutsideCheckBox.checkBox.hashCode()) {
            if (z) {
                this.fastTransferOutsideCheckBox.setVisibility(View.GONE);
                this.fastTransferInsideCheckBox.setVisibility(View.VISIBLE);
                this.fastTransferInput.setVisibility(View.VISIBLE);
                this.fastTransferInsideCheckBox.setChecked(true);
                this.fastTransferInput.clearText();
                this.fastTransferInput.onFocusStateChanged(true);
            }
        } else if (compoundButton.hashCode() == this.fastTransferInsideCheckBox.checkBox.hashCode() && !z) {
            this.fastTransferInsideCheckBox.setVisibility(View.GONE);
            this.fastTransferOutsideCheckBox.setChecked(false);
            this.fastTransferInput.setVisibility(View.GONE);
            this.fastTransferOutsideCheckBox.setVisibility(View.VISIBLE);
        }
        // The keyboard is hidden after every change of either checkbox. Any failure, such as a
        // missing window token, is swallowed.
        EditText editText = this.fastTransferInput.getEditText();
        try {
            ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Throwable unused) {
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked button is identified by its tag, not its id. Tag "radio0" selects the
        // individual layout with identity, father name and birthday, and sets "G". Tag "radio1"
        // selects the tax-number layout and sets "T". Any other tag changes nothing.
        View findViewById = radioGroup.findViewById(i);
        if (((String) findViewById.getTag()).equalsIgnoreCase("radio0")) {
            // The focus chain out of the name field is redirected to whichever of the identity or
            // tax inputs is visible.
            this.recipientNameInput.setNextFocusDownId(R.id.recipientsAccountIdentityInputView);
            this.tcknInput.setVisibility(View.VISIBLE);
            this.fatherNameInput.setVisibility(View.VISIBLE);
            this.taxNoInput.setVisibility(View.GONE);
            this.birthdayDatePicker.setVisibility(View.VISIBLE);
            this.recipientType = "G";
        } else if (((String) findViewById.getTag()).equalsIgnoreCase("radio1")) {
            this.recipientNameInput.setNextFocusDownId(R.id.recipientsAccountTaxInputView);
            this.tcknInput.setVisibility(View.GONE);
            this.fatherNameInput.setVisibility(View.GONE);
            this.taxNoInput.setVisibility(View.VISIBLE);
            this.birthdayDatePicker.setVisibility(View.GONE);
            this.recipientType = "T";
        }
    }

    @Override
    protected final void onSubmit() {
        // The super call runs before the request is built, so any base-class work happens first.
        super.onSubmit();
        MoneyTransferToNameEntryMobileInput moneyTransferToNameEntryMobileInput = new MoneyTransferToNameEntryMobileInput();
        // An account sender fills only the account number. A card sender fills the card number,
        // three CVC parts and expiry month/year. With no selection, neither is set.
        if (this.senderAccountSelector.getDataObject() != null) {
            if (this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                moneyTransferToNameEntryMobileInput.gonderenHesap = ((TransAccountMobileOutput) this.senderAccountSelector.getDataObject()).itemValue;
            } else if (this.senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
                moneyTransferToNameEntryMobileInput.debitCreditCard = ((TransCardMobileOutput) this.senderAccountSelector.getDataObject()).itemValue;
                // The CVC value must contain at least two hyphens, because parts 0, 1 and 2 are
                // all read. Otherwise the array access throws.
                String[] split = this.cvcInput.getValue().split("-");
                moneyTransferToNameEntryMobileInput.guvenlikKodu1 = split[0];
                moneyTransferToNameEntryMobileInput.guvenlikKodu2 = split[1];
                moneyTransferToNameEntryMobileInput.guvenlikKodu3 = split[2];
                // The month and year are looked up by the indexes stored by the expiry picker
                // listener. Both lists come from cardSecurityOutput, so a card sender needs its
                // security response loaded and an expiry chosen before submit.
                moneyTransferToNameEntryMobileInput.krediKartSktAy = this.cardSecurityOutput.expireDateSelectionMonthList.get(this.selectedMonthIndex).displayValue;
                moneyTransferToNameEntryMobileInput.krediKartSktYil = this.cardSecurityOutput.expireDateSelectionYearList.get(this.selectedYearIndex).displayValue;
            }
        }
        moneyTransferToNameEntryMobileInput.aliciTipi = this.recipientType;
        moneyTransferToNameEntryMobileInput.ismeHavaleAliciAdSoyad = this.recipientNameInput.getValue();
        moneyTransferToNameEntryMobileInput.adresBilgisi = this.addressInput.getValue();
        moneyTransferToNameEntryMobileInput.subeKodu = this.branchPicker.getValue();
        // This reads the outside checkbox, which stays ticked while hidden once the user opts in.
        // The record name is sent whether or not the box is ticked.
        moneyTransferToNameEntryMobileInput.createRecord = this.fastTransferOutsideCheckBox.checkBox.isChecked();
        moneyTransferToNameEntryMobileInput.recordName = this.fastTransferInput.getValue();
        moneyTransferToNameEntryMobileInput.islemTarihi = this.transactionDatePicker.getValue();
        moneyTransferToNameEntryMobileInput.tutar = this.amountView.getAmount();
        moneyTransferToNameEntryMobileInput.textfieldAciklama = this.descriptionInput.getValue();
        // recipientType is compared by reference. It only ever holds the "G" and "T" literals
        // assigned in this class, so the branch matches the last radio choice.
        if (this.recipientType == "G") {
            moneyTransferToNameEntryMobileInput.babaAdi = this.fatherNameInput.getValue();
            moneyTransferToNameEntryMobileInput.tcKimlikNo = this.tcknInput.getValue();
            // The birth date parts are taken with getDatePart indexes 2, 1 and 0 for day, month
            // and year, and the displayed string is sent as well.
            moneyTransferToNameEntryMobileInput.birthDay = this.birthdayDatePicker.getDatePart(2);
            moneyTransferToNameEntryMobileInput.birthMonth = this.birthdayDatePicker.getDatePart(1);
            moneyTransferToNameEntryMobileInput.birthYear = this.birthdayDatePicker.getDatePart(0);
            moneyTransferToNameEntryMobileInput.displayBirthDate = this.birthdayDatePicker.getValue();
        } else if (this.recipientType == "T") {
            moneyTransferToNameEntryMobileInput.vergiNumarasi = this.taxNoInput.getValue();
        }
        if (this.descriptionInput.getValue() != null) {
            moneyTransferToNameEntryMobileInput.textfieldAciklama = this.descriptionInput.getValue();
        }
        // The entry request uses the transaction-confirm error behaviour. On success the response
        // decides whether to go straight to confirmation or to pick an account for the commission
        // first.
        new AccountDetailNavigator(new WeakReference(this)).launch(moneyTransferToNameEntryMobileInput, new MoneyTransferToNameTask(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                MoneyTransferToNameConfirmMobileOutput confirmOutput = (MoneyTransferToNameConfirmMobileOutput) baseOutputBean;
                if (!confirmOutput.needToSelectCommissionAccount) {
                    new AccountDetailNavigator(new WeakReference(TransactionMoneyTransferViaName.this)).openTransactionConfirm(RowTypeConstants.moneyTransferViaName, confirmOutput);
                    return;
                }
                // The sender number and currency default to empty strings when nothing is
                // selected. A card sender always uses "TL" as its currency.
                String itemValue = "";
                String currency = "";
                if (TransactionMoneyTransferViaName.this.senderAccountSelector.getDataObject() != null) {
                    if (TransactionMoneyTransferViaName.this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput) {
                        itemValue = ((TransAccountMobileOutput) TransactionMoneyTransferViaName.this.senderAccountSelector.getDataObject()).itemValue;
                        currency = ((TransAccountMobileOutput) TransactionMoneyTransferViaName.this.senderAccountSelector.getDataObject()).currency;
                    } else if (TransactionMoneyTransferViaName.this.senderAccountSelector.getDataObject() instanceof TransCardMobileOutput) {
                        itemValue = ((TransCardMobileOutput) TransactionMoneyTransferViaName.this.senderAccountSelector.getDataObject()).itemValue;
                        currency = "TL";
                    }
                }
                // The commission page receives the row type, the base class's
                // singleAccountCreditUsed flag, the entered amount and the sender. The commission
                // amount and candidate accounts come from the confirm response.
                CommissionAccountSelectionInfo commissionInfo = new CommissionAccountSelectionInfo(RowTypeConstants.moneyTransferViaName, TransactionMoneyTransferViaName.this.singleAccountCreditUsed, TransactionMoneyTransferViaName.this.amountView.getAmount(), itemValue, currency);
                commissionInfo.commissionAmount = confirmOutput.commissionAmount;
                commissionInfo.commissionAccounts = confirmOutput.commissionAccounts;
                new AccountDetailNavigator(new WeakReference(TransactionMoneyTransferViaName.this)).navigateToPage("cs//common/commission", commissionInfo, null, NavigationTarget.findRequestCode("cs//common/commission"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Only an account sender produces single-account info. A card or no selection returns
        // null.
        if (!(this.senderAccountSelector.getDataObject() instanceof TransAccountMobileOutput)) {
            return null;
        }
        // Passes the selected account, the amount, the chosen transaction date and the server
        // process date, with the two booleans fixed at false and true.
        return new SingleAccountInfo((TransAccountMobileOutput) this.senderAccountSelector.getDataObject(), this.amountView.getAmount(), this.transactionDatePicker.getValue(), false, this.entryOutput.processDate, true);
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is Activity.RESULT_OK. Only an OK result for request code 98 is handled; the branch
        // code is read from the extras, shown in the picker and validated.
        if (i2 == -1 && i == 98) {
            String string = intent.getExtras().getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
            this.branchPicker.setText(string);
            this.branchPicker.validate();
            // Focus is cleared and the soft-input mode restored after returning from the branch
            // selection page.
            this.rootLayout.clearFocus();
            if (GBApplication.isTablet()) {
                getWindow().setSoftInputMode(35);
            } else {
                getWindow().setSoftInputMode(19);
            }
        }
    }

    @Override
    public final IntValued getHowToType() {
        // Fixed help-content type for this page.
        return HowToType.HowToTypeMoneyTransferToName;
    }

    @Override
    protected final void onHeaderButtonClicked(String str) {
        super.onHeaderButtonClicked(str);
        // Only the "ADD" header action is handled here. It opens the current-account opening entry
        // page, marked as coming from money transfers.
        if ("ADD".equals(str)) {
            CurrentAccountOpenPageInitializationParameters currentAccountOpenPageInitializationParameters = new CurrentAccountOpenPageInitializationParameters();
            currentAccountOpenPageInitializationParameters.isFromInQuiry = true;
            currentAccountOpenPageInitializationParameters.whereFrom = "FROM_MONEY_TRANSFERS";
            new AccountDetailNavigator(new WeakReference(this)).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, currentAccountOpenPageInitializationParameters, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }

    @Override
    protected final void onPageDestroy() {
        // View references and the entry response are dropped so the destroyed page holds no
        // layout. The sender selector is reset before its reference is cleared, and the null check
        // covers destroy running before createContentView.
        this.rootLayout = null;
        this.entryOutput = null;
        this.contentView = null;
        if (this.senderAccountSelector != null) {
            this.senderAccountSelector.reset();
            this.senderAccountSelector = null;
        }
        this.branchPicker = null;
        this.transactionDatePicker = null;
        this.birthdayDatePicker = null;
        this.amountView = null;
        this.descriptionInput = null;
        this.fastTransferOutsideCheckBox = null;
        this.fastTransferInsideCheckBox = null;
        this.fastTransferInput = null;
        this.radioButton = null;
        this.recipientNameInput = null;
        this.fatherNameInput = null;
        this.addressInput = null;
        this.tcknInput = null;
        this.taxNoInput = null;
    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object obj, int i, Object obj2, List<Integer> list) {
        // A null selection changes nothing except clearing focus at the end.
        if (obj != null) {
            if (obj instanceof TransAccountMobileOutput) {
                // For an account sender, the amount view takes the account's currency and shows
                // the currency view and divider. The transfer limit is applied only when the
                // currency is "TL".
                this.amountView.setCurrency(((TransAccountMobileOutput) obj).currency);
                this.amountView.currencyView.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) this.amountView.findViewById(R.id.currency_divider);
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                if (((TransAccountMobileOutput) obj).currency.equals("TL")) {
                    this.amountView.setLimitMobileOutput(this.entryOutput.limitOutput);
                    this.amountView.setUsableLimit(this.entryOutput.limitOutput.usableLimit);
                }
                // The amount view is linked to the date picker and today's process date, which is
                // why the date picker's after-validate listener can re-run amount validation.
                this.amountView.setDatePickerView(this.transactionDatePicker);
                this.amountView.setToday(this.entryOutput.processDate);
                this.amountView.setAvBalance(((TransAccountMobileOutput) obj).availableBalance);
                this.amountView.setTransactionType(5);
                // An amount already entered is re-validated against the newly chosen account's
                // balance. The currency is set again first; a zero amount is left alone.
                if (BigDecimal.ZERO.compareTo(this.amountView.getAmount()) != 0) {
                    this.amountView.setCurrency(((TransAccountMobileOutput) obj).currency);
                    this.amountView.validate();
                }
                // Account senders hide the card-only fields and re-enable the transaction date.
                setFormFieldsVisible(true);
            } else if (obj instanceof TransCardMobileOutput) {
                // A card sender always uses "TL" and the card's available limit as its balance.
                // The limit output is applied without a currency check, and transaction type 6
                // replaces the 5 used for accounts.
                this.amountView.setUsableLimit(this.entryOutput.limitOutput.usableLimit);
                this.amountView.setCurrency("TL");
                this.amountView.currencyView.setVisibility(View.VISIBLE);
                ImageView imageView2 = (ImageView) this.amountView.findViewById(R.id.currency_divider);
                if (imageView2 != null) {
                    imageView2.setVisibility(View.VISIBLE);
                }
                this.amountView.setAvBalance(((TransCardMobileOutput) obj).cardAvailableLimit);
                this.amountView.setToday(this.entryOutput.processDate);
                this.amountView.setTransactionType(6);
                this.amountView.setDatePickerView(this.transactionDatePicker);
                this.amountView.setLimitMobileOutput(this.entryOutput.limitOutput);
                MoneyTransferCardSecurityMobileInput moneyTransferCardSecurityMobileInput = new MoneyTransferCardSecurityMobileInput();
                // The card number is read from the selector's current data object rather than from
                // obj.
                moneyTransferCardSecurityMobileInput.card = ((TransCardMobileOutput) this.senderAccountSelector.getDataObject()).itemValue;
                new AccountDetailNavigator(new WeakReference(this)).launch(moneyTransferCardSecurityMobileInput, new MoneyTransferCardSecurityTask(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        TransactionMoneyTransferViaName.this.cardSecurityOutput = (MoneyTransferCardSecurityMobileOutput) baseOutputBean;
                        // The card-only fields appear only after the security response arrives,
                        // and initCardSecurityViews then configures them from that response. If
                        // the request fails they stay in whatever state they were in.
                        setFormFieldsVisible(false);
                        initCardSecurityViews();
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }
        }
        // Runs for every event, including a null selection.
        this.rootLayout.clearFocus();
    }

    @Override
    public final void handleResult(Intent intent, Object obj) {
        Bundle extras = intent.getExtras();
        // Unlike onActivityResult, this path also stores the result object as the picker's data
        // source. The picker's branchCode field gets the search-key extra, while the displayed
        // text is the branch-code extra.
        String string = extras.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
        String string2 = extras.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
        this.branchPicker.setDataSource(obj);
        this.branchPicker.branchCode = string2;
        this.branchPicker.setText(string);
        this.branchPicker.validate();
        this.rootLayout.clearFocus();
        if (!GBApplication.isTablet()) {
            getWindow().setSoftInputMode(19);
        } else {
            getWindow().setSoftInputMode(35);
        }
    }

    private void initCardSecurityViews() {
        int securityPos1 = this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
        int securityPos2 = this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
        // The one position of the three that is not asked for
        int skippedPosition = -1;
        // Only three pairs are mapped. For example, positions 1 and 3 give 2, and 2 and 3 give 1.
        // Any other pair, such as 2 then 1, leaves -1 for setActiveInput.
        if (securityPos1 == 1 && securityPos2 == 2) {
            skippedPosition = 3;
        } else if (securityPos1 == 2 && securityPos2 == 3) {
            skippedPosition = 1;
        } else if (securityPos1 == 1 && securityPos2 == 3) {
            skippedPosition = 2;
        }
        this.cvcInput.setActiveInput(skippedPosition);
        ((ImageView) this.cvcInput.findViewById(R.id.helpIconImageView)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                String message = "";
                if (TransactionMoneyTransferViaName.this.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC")) {
                    message = String.format(TransactionMoneyTransferViaName.this.getResources().getString(2131102493), String.valueOf(TransactionMoneyTransferViaName.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(TransactionMoneyTransferViaName.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
                } else if (TransactionMoneyTransferViaName.this.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2")) {
                    message = String.format(TransactionMoneyTransferViaName.this.getResources().getString(2131102494), String.valueOf(TransactionMoneyTransferViaName.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(TransactionMoneyTransferViaName.this.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2));
                }
                GTDialog newInstance = GTDialog.newInstance(TransactionMoneyTransferViaName.this.getResources().getString(2131101809), message, GTDialog.GTDialogContentType.TYPE_OK, GTDialog.GTDialogType.DEFAULT);
                try {
                    newInstance.show(TransactionMoneyTransferViaName.this.getSupportFragmentManager(), "CASH_ADV_HELP_DIALOG");
                } catch (Throwable unused) {
                }
            }
        });
        // The session calendar's month field (2) sets the picker's initial month. This call
        // assumes an active session, while the calendar assigned below falls back to null.
        Calendar calendar = SessionManager.getInstance().getCalendar();
        // The casts require the response lists to be ArrayLists. They must be set before the
        // listener below uses them, because it indexes into these fields, not into the response.
        this.expireMonthList = (ArrayList<OutputMobileData>) this.cardSecurityOutput.expireDateSelectionMonthList;
        this.expireYearList = (ArrayList<OutputMobileData>) this.cardSecurityOutput.expireDateSelectionYearList;
        this.expireDatePickerDialog = MonthYearPickerDialog.newInstance(this.cardSecurityOutput.expireDateSelectionMonthList, this.cardSecurityOutput.expireDateSelectionYearList, calendar.get(2), getResources().getString(2131101808));
        this.expireDatePickerDialog.calendar = (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null;
        this.expireDatePickerDialog.listener = new MonthYearPickerDialog.OnMonthYearSetListener() {
            @Override
            public final void onMonthYearSet(int monthIndex, int yearIndex) {
                // The selector shows the month's displayValue and the year's displayName joined by
                // " / ". The indexes are saved so onSubmit can send the matching displayValues.
                TransactionMoneyTransferViaName.this.expireDateSelector.setValueText(TransactionMoneyTransferViaName.this.expireMonthList.get(monthIndex).displayValue + " / " + TransactionMoneyTransferViaName.this.expireYearList.get(yearIndex).displayName);
                TransactionMoneyTransferViaName.this.selectedMonthIndex = monthIndex;
                TransactionMoneyTransferViaName.this.selectedYearIndex = yearIndex;
            }
        };
    }

    private void setFormFieldsVisible(boolean z) {
        // true is the account layout: card-only fields are hidden and the transaction date is
        // editable. Each field is null-checked because createContentView skips them when no
        // account is available.
        if (z) {
            if (this.expireDateSelector != null) {
                this.expireDateSelector.setVisibility(View.GONE);
            }
            if (this.cvcInput != null) {
                this.cvcInput.setVisibility(View.GONE);
            }
            if (this.transactionDatePicker != null) {
                this.transactionDatePicker.setInputEnabled(true);
            }
            if (this.processingFeeOpener != null) {
                this.processingFeeOpener.setVisibility(View.GONE);
            }
            if (this.cardExpiryDateView != null) {
                this.cardExpiryDateView.setVisibility(View.GONE);
                return;
            }
            return;
        }
        // false is the card layout. It runs only from the card-security callback, after
        // createContentView has set these views, so there are no null checks here.
        this.expireDateSelector.setVisibility(View.VISIBLE);
        this.cvcInput.setVisibility(View.VISIBLE);
        this.processingFeeOpener.setVisibility(View.VISIBLE);
        // Card transfers are pinned to the server process date: the date is reset and its input
        // disabled.
        this.transactionDatePicker.setText(this.entryOutput.processDate);
        this.transactionDatePicker.setInputEnabled(false);
        this.cardExpiryDateView.setVisibility(View.VISIBLE);
    }
}
