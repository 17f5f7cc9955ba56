/*
 * Builds and drives the entry form for a money transfer from an account, credit card or prepaid
 * card, in one of two modes chosen by a radio: an account-number-and-branch mode (isGarantiAccount
 * true, reported as "HAVALE") and an EFT mode with bank, city and branch selectors. initEntryData
 * stores the server's entry output, picks the starting mode and may prefill it from a list hub
 * item. createContentView then reads that state to build and prefill the views, so it must run
 * after initEntryData. Radio changes, sender selection and picker results reconfigure visibility,
 * validators, limits and the rent type list through the shared fields. onContinueClicked gathers
 * everything into one confirm input and launches it together with a commission call.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CommissionArgsOutput;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.BranchChangeExceptionInfo;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CvcInputView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.MoneyTransferAmountView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$5;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.MoneyTransferCardSecurityMobileInput;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyTransferWithAccountConfirmInput;
import com.solrotro.pfm.input.videogaranti.LogVideoCallLinkMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.common.OutputMobileData;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferCardSecurityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.MoneyTransferProcessingFeeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.listhub.MoneyTransfersListHubEntryListItem;
import com.solrotro.pfm.output.moneytransfers.retail.MoneyTransferWithAccountEntryOutput;
import com.solrotro.pfm.output.videogaranti.VideoGarantiInfoMobileOutput;
import com.solrotro.pfm.view.BranchChangeErrorDialog;
import com.solrotro.utils.omniture.common.Value;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import o.AccountConditionValidator;
import o.AccountFilterType;
import o.AccountSelectionListener;
import o.ActiveScreenTracker;
import o.AmountRequiredValidator;
import o.AnalyticsItem;
import o.AnalyticsPage;
import o.AnalyticsTextFormatter;
import o.BranchCodeSelectionListener;
import o.CardSecurityService;
import o.EftBranchListService;
import o.HowToItem;
import o.LogVideoCallLinkService;
import o.NoDataInfo;
import o.NonPrepaidAccountValidator;
import o.PreferenceSettings;
import o.RegularGoldSavingConfirmInput;
import o.SelectionListDialog;
import o.SelectionRequiredValidator;
import o.SessionFlagStore;
import o.SessionManager;
import o.TransactionLauncher;
import o.TransferTargetType;
import o.ValidationUtils;
import o.VideoGarantiInfoService;

/**
 * Implements the radio, account selection and branch code callbacks itself, and createContentView
 * also registers it with the amount view as both its daily limit and usable limit validator
 * interface.
 */
public class MoneyTransferWithAccountEntryActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, AccountSelectionListener, BranchCodeSelectionListener, MoneyTransferAmountView.DailyLimitMaxValidatorInterface, MoneyTransferAmountView.UsableLimitMaxValidatorInterface {
    DescriptionMessageInputView descriptionInputView;
    EFTReceiverNameSurnameInputView recipientNameSurnameView;
    CvcInputView cvcInputView;
    CheckBoxErrorView confirmCheckBox;
    AccountSelectorView senderAccountSelector;
    RecipientsAccountMoneyTransferInputView recipientAccountView;
    RecipientsAccounEFTInputView eftRecipientAccountView;

    SelectionListDialog rentTypeAdapter;
    MoneyTransferAmountView amountView;
    SelectorView bankSelector;
    SelectorView citySelector;
    SelectorView branchSelector;
    SelectorView datePickerSelectorView;
    /**
     * Root of the inflated layout; every view lookup goes through it, and many handlers call
     * clearFocus on it after a selection so no input keeps focus.
     */
    ViewGroup rootView;
    // true: transfer to a Garanti account, false: EFT to another bank
    boolean isGarantiAccount;
    SelectorView paymentTypeSelector;
    DatePickerView datePickerView;
    MoneyTransferProcessingFeeMobileOutput processingFeeOutput;
    /**
     * Server data for the form, set in initEntryData and read by nearly every method;
     * initEntryData also writes prefill values and selected indexes into it before the views are
     * built.
     */
    MoneyTransferWithAccountEntryOutput entryOutput;
    /**
     * Card security data for the selected credit card; applyCardSecurityInfo and the credit card
     * branch of onContinueClicked read it, so it must be set before either runs.
     */
    MoneyTransferCardSecurityMobileOutput cardSecurityOutput;
    private PrefilledSimpleView cardExpiryView;

    private MonthYearPickerDialog expireDatePickerDialog;
    /**
     * Month options for the card expiry date; applyCardSecurityInfo replaces this list and the
     * year list below with the card security output's lists.
     */
    ArrayList<OutputMobileData> expireDateMonths;
    ArrayList<OutputMobileData> expireDateYears;
    private PageOpenerView processingFeeView;
    /**
     * Index into the card security month list, -1 until a month is picked; onContinueClicked reads
     * the entry at this index when the sender is a credit card.
     */
    int selectedExpireMonthIndex;
    /**
     * Index into the card security year list, -1 until a year is picked; helper classes set it
     * through setSelectedExpireYearIndex.
     */
    private int selectedExpireYearIndex;
    /**
     * Non-null only when initEntryData received a list hub item; it then changes the page name and
     * takes priority when prefilling the EFT account field.
     */
    private MoneyTransfersListHubEntryListItem listHubItem;
    BranchPickerView branchPickerView;
    EFTTaxNoTCKNInputView recipientTaxNoView;
    /**
     * Starts true; helper classes read it through isFirstSelection.
     */
    boolean firstSelection;
    RadioButtonView radioButtonView;
    // indexes used in the radio button tags ("radio" + index)
    private int queueRadioIndex;
    /**
     * A radio whose tag is "radio" plus this index switches to the EFT mode; queueRadioIndex does
     * the same for the account-number mode.
     */
    private int otherRadioIndex;

    /**
     * Defaults: the form starts in the account-number mode until initEntryData decides, and both
     * expiry indexes start at -1, meaning no month or year is chosen yet.
     */
    public MoneyTransferWithAccountEntryActivity() {
        isGarantiAccount = true;
        firstSelection = true;
        selectedExpireMonthIndex = -1;
        selectedExpireYearIndex = -1;
        expireDateMonths = new ArrayList<OutputMobileData>();
        expireDateYears = new ArrayList<OutputMobileData>();
        queueRadioIndex = 0;
        otherRadioIndex = 1;
    }

    /**
     * Static bridge so helper classes can build a linked text through buildLinkSpan.
     */
    static SpannableString access$4200(MoneyTransferWithAccountEntryActivity activity, String format, String spanText) {
        return activity.buildLinkSpan(format, spanText);
    }

    /**
     * Stores the year index and returns it unchanged, so a caller can use the assignment inside an
     * expression.
     */
    static int setSelectedExpireYearIndex(MoneyTransferWithAccountEntryActivity activity, int index) {
        activity.selectedExpireYearIndex = index;
        return index;
    }

    /**
     * Gives helper classes the expiry picker built by applyCardSecurityInfo; it is null until that
     * method has run.
     */
    static MonthYearPickerDialog getExpireDatePickerDialog(MoneyTransferWithAccountEntryActivity activity) {
        return activity.expireDatePickerDialog;
    }

    static boolean isFirstSelection(MoneyTransferWithAccountEntryActivity activity) {
        return activity.firstSelection;
    }

    /**
     * Marks the screen as active on creation; onDestroy clears the same mark, so the two calls
     * stay paired over the activity's life.
     */
    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        ActiveScreenTracker.Companion.setActive(this, true);
    }

    @Override
    public final void initEntryData(BaseOutputBean baseOutputBean, BaseOutputBean baseOwsOutputBean) {
        entryOutput = (MoneyTransferWithAccountEntryOutput) baseOutputBean;
        isGarantiAccount = !entryOutput.comeFromRedo;
        // Without a list hub item the method stops here, so the mode comes only from comeFromRedo
        // and the entry output stays as the server sent it.
        if (ValidationUtils.isNull(baseOwsOutputBean) || !(baseOwsOutputBean instanceof MoneyTransfersListHubEntryListItem)) {
            return;
        }
        if ("EFT".equals(((MoneyTransfersListHubEntryListItem) baseOwsOutputBean).getProcessType())) {
            isGarantiAccount = false;
            this.listHubItem = (MoneyTransfersListHubEntryListItem) baseOwsOutputBean;

            MoneyTransfersListHubEntryListItem listHubItem = this.listHubItem;
            // The EFT account text need not be numeric; a value with letters makes the BigDecimal
            // constructor throw, and the catch keeps only the string form. createContentView
            // prefers the string form when it is not blank, so both paths prefill the same text.
            try {
                entryOutput.transactionAccountNumber = new BigDecimal(listHubItem.getReceiverAccountForEFT());
                entryOutput.transactionAccountNumberStr = listHubItem.getReceiverAccountForEFT();
            } catch (Exception e) {
                entryOutput.transactionAccountNumberStr = listHubItem.getReceiverAccountForEFT();
            }

            entryOutput.recipientNameSurname = listHubItem.getNameSurnameText();
            // Takes the first bank whose code compares equal to the item's bank number; with no
            // match selectedBankIndex keeps the value the server sent.
            for (int index = 0; index < entryOutput.bankList.size(); index++) {
                if (entryOutput.bankList.get(index).bankCode.compareTo(listHubItem.getBankNum()) == 0) {
                    entryOutput.selectedBankIndex = index;
                    break;
                }
            }

            // City codes are turned into BigDecimal so the match is numeric, for example a
            // cityCode of "06" matches a city number of 6; a null city number skips every entry
            // and leaves the index as sent.
            for (int index = 0; index < entryOutput.cityList.size(); index++) {
                EftCityMobileOutput cityObject = entryOutput.cityList.get(index);
                if (listHubItem.getCityNum() != null) {
                    if (listHubItem.getCityNum().compareTo(new BigDecimal(cityObject.cityCode)) == 0) {
                        entryOutput.selectedCityIndex = index;
                        break;
                    }
                }
            }

            // The branch list from the item replaces the server's list, and the index found below
            // points into this replaced list, which createContentView uses to restore the branch
            // selector.
            entryOutput.branchList = listHubItem.getBranchList();
            for (int index = 0; index < entryOutput.branchList.size(); index++) {
                EftBranchMobileOutput branchListObject = entryOutput.branchList.get(index);
                if (listHubItem.getReceiverBranchNum() != null) {
                    if (branchListObject.branchCode.compareTo(listHubItem.getReceiverBranchNum()) == 0) {
                        entryOutput.selectedBranchIndex = index;
                        break;
                    }
                }
            }
        }
        else {
            isGarantiAccount = true;
            this.listHubItem = (MoneyTransfersListHubEntryListItem) baseOwsOutputBean;

            MoneyTransfersListHubEntryListItem listHubItem = this.listHubItem;
            // These two values later prefill recipientAccountView and branchPickerView in
            // createContentView.
            entryOutput.transactionAccountNumber = listHubItem.getReceiverAccountNum();
            entryOutput.transactionUnitNumber = listHubItem.getReceiverBranchNum();
        }


    }

    @Override
    public final HowToItem getHowToType() {
        return HowToType.HOW_TO_TYPE_MONEY_TRANSFER_WITH_ACCOUNT;
    }

    @Override
    public final NoDataInfo getNoDataInfo() {
        final NoDataInfo noDataInfo = new NoDataInfo(entryOutput.hasNoAvailableMtAccount || entryOutput.hasNoAvailableEftAccount, getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        // Corporate users only get an explanatory message; other users also get a button for
        // opening a new account.
        if (SessionManager.getInstance().loginInfo.corporate) {
            noDataInfo.detailMessage = getString(R.string.money_transfer_no_data_msg);
        } else {
            noDataInfo.showButton = true;
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        }
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataButtonClickListener() {
        if (SessionManager.getInstance().loginInfo.corporate) return null;
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The button does the same as the no-data menu item, by passing that item to the
                // options menu handler.
                MoneyTransferWithAccountEntryActivity.this.onOptionsItemSelected(MoneyTransferWithAccountEntryActivity.this.getNoDataMenuItem());
            }
        };
    }

    @Override
    public final View createContentView() {
        String preferencesName;
        String language;
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_money_transfer_with_account_entry, null);
        (this.datePickerView = (DatePickerView) this.rootView.findViewById(R.id.datePickerView)).init(this, !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getServerCalendar() : null, new Locale(TextUtils.isEmpty(language = ((preferencesName = PreferenceSettings.preferencesName) == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null)) ? "tr" : language));
        this.datePickerView.setText(this.entryOutput.processDate);
        // Both layout methods also call the listener set here after they revalidate the date.
        this.datePickerView.setAfterValidateCalledListener(new MoneyTransferWithAccountEntryActivity$11(this));
        this.amountView = (MoneyTransferAmountView) this.rootView.findViewById(R.id.transactionAmountView);
        // The amount info view stays hidden (8 is View.GONE) until onAccountSelected shows it for
        // card senders.
        if (this.amountView.infoView != null) {
            this.amountView.infoView.setVisibility(8);
        }
        this.amountView.addValidator(new AmountRequiredValidator(this.getResources().getString(R.string.money_transfer_empty_err)));
        // Starts with transaction type 0, the same value updateAmountLimits sets for the
        // account-number mode.
        this.amountView.setTransactionType(0);
        this.amountView.setMoneyTransferDailyLimitMaxValidatorInterface(this);
        this.amountView.setMoneyTransferUsableLimitMaxValidatorInterface(this);
        // From either amount text field the next-focus action jumps to the description input.
        this.amountView.setNextFocusDownId(AmountView.Field.FIRST_TEXT, R.id.descriptionInputView);
        this.amountView.setNextFocusDownId(AmountView.Field.SECOND_TEXT, R.id.descriptionInputView);
        if (!ValidationUtils.isNull(this.entryOutput.transactionAmount)) {
            this.amountView.setAmount(this.entryOutput.transactionAmount);
        }
        (this.senderAccountSelector = (AccountSelectorView) this.rootView.findViewById(R.id.senderAccountSelector)).setAccountCardContainer(this.entryOutput.mtAccountCardContainer, AccountFilterType.MONEY_TRANSFER);
        (this.branchPickerView = (BranchPickerView) this.rootView.findViewById(R.id.branchPickerView)).setNextFocusDownId(R.id.recipientsAccountInputView);
        // IME option 5 is EditorInfo.IME_ACTION_NEXT, so the keyboard shows a Next action.
        this.branchPickerView.setImeOptions(5);
        this.branchPickerView.setLabelText(this.getString(R.string.ptuxnew_getter_branch_code));
        final BranchPickerView branchPickerView = this.branchPickerView;
        branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$5(this, this, branchPickerView));
        (this.recipientAccountView = (RecipientsAccountMoneyTransferInputView) this.rootView.findViewById(R.id.recipientsAccountInputView)).setNextFocusDownId(R.id.transactionAmountView);
        this.recipientAccountView.setImeOptions(5);
        // The string form is applied after the BigDecimal form, so it wins when both are present;
        // a number 123 and a string "0123" leave "0123" in the field.
        if (this.isGarantiAccount && !ValidationUtils.isNull(this.entryOutput.transactionAccountNumber)) {
            this.recipientAccountView.setText(this.entryOutput.transactionAccountNumber.toPlainString());
        }
        if (this.isGarantiAccount && !ValidationUtils.isEmpty(this.entryOutput.transactionAccountNumberStr)) {
            this.recipientAccountView.setText(this.entryOutput.transactionAccountNumberStr);
        }
        // The branch number is prefilled in either mode; in EFT mode the picker is hidden anyway.
        if (!ValidationUtils.isNull(this.entryOutput.transactionUnitNumber)) {
            this.branchPickerView.setText(this.entryOutput.transactionUnitNumber.toPlainString());
        }
        // Each of the bank, city and branch selectors fails validation until something is
        // selected.
        this.bankSelector = (SelectorView) this.rootView.findViewById(R.id.bankSelector);
        final SelectorView bankSelector = this.bankSelector;
        bankSelector.addValidator(new SelectionRequiredValidator(bankSelector.getLabelText(), this.getResources().getString(R.string.account_select_err)));
        this.bankSelector.setOnClickListener(new MoneyTransferWithAccountEntryActivity$15(this));
        this.citySelector = (SelectorView) this.rootView.findViewById(R.id.citySelector);
        final SelectorView citySelector = this.citySelector;
        citySelector.addValidator(new SelectionRequiredValidator(citySelector.getLabelText(), this.getResources().getString(R.string.account_select_err)));
        this.citySelector.setOnClickListener(new MoneyTransferWithAccountEntryActivity$19(this));
        this.branchSelector = (SelectorView) this.rootView.findViewById(R.id.branchSelector);
        final SelectorView branchSelector = this.branchSelector;
        branchSelector.addValidator(new SelectionRequiredValidator(branchSelector.getLabelText(), this.getResources().getString(R.string.account_select_err)));
        this.branchSelector.setOnClickListener(new MoneyTransferWithAccountEntryActivity$4(this));
        // Restores a branch picked in initEntryData or sent by the server; an index of -1 or an
        // empty list leaves the selector empty. City and bank follow the same rule.
        if (this.entryOutput.branchList != null && !this.entryOutput.branchList.isEmpty() && this.entryOutput.selectedBranchIndex != -1) {
            final EftBranchMobileOutput eftBranchMobileOutput = this.entryOutput.branchList.get(this.entryOutput.selectedBranchIndex);
            this.branchSelector.setValueText(eftBranchMobileOutput.branchName);
            this.branchSelector.setSelected(true);
            this.branchSelector.setSelectedIndex(this.entryOutput.selectedBranchIndex);
            this.branchSelector.setDataObject((Object) eftBranchMobileOutput);
        }
        if (this.entryOutput.cityList != null && !this.entryOutput.cityList.isEmpty() && this.entryOutput.selectedCityIndex != -1) {
            final EftCityMobileOutput eftCityMobileOutput = this.entryOutput.cityList.get(this.entryOutput.selectedCityIndex);
            this.citySelector.setValueText(eftCityMobileOutput.cityName);
            this.citySelector.setSelected(true);
            this.citySelector.setSelectedIndex(this.entryOutput.selectedCityIndex);
            this.citySelector.setDataObject((Object) eftCityMobileOutput);
        }
        if (this.entryOutput.bankList != null && !this.entryOutput.bankList.isEmpty() && this.entryOutput.selectedBankIndex != -1) {
            final EftBankMobileOutput eftBankMobileOutput = this.entryOutput.bankList.get(this.entryOutput.selectedBankIndex);
            this.bankSelector.setValueText(eftBankMobileOutput.bankName);
            this.bankSelector.setSelected(true);
            this.bankSelector.setSelectedIndex(this.entryOutput.selectedBankIndex);
            this.bankSelector.setDataObject((Object) eftBankMobileOutput);
        }
        (this.eftRecipientAccountView = (RecipientsAccounEFTInputView) this.rootView.findViewById(R.id.recipientsAccountEftInputView)).setImeOptions(5);
        this.eftRecipientAccountView.setNextFocusDownId(R.id.recipientsNameSurnameInputView);
        this.eftRecipientAccountView.setMaxLength(19);
        // EFT prefill order: a non-blank account text from the list hub item is used trimmed;
        // otherwise the BigDecimal form is written and then overwritten by a non-blank string
        // form. If the number is null, toPlainString throws and the catch still applies the string
        // form.
        if (!this.isGarantiAccount && (!ValidationUtils.isNull(this.entryOutput.transactionAccountNumber) || !ValidationUtils.isEmpty(this.entryOutput.transactionAccountNumberStr))) {
            if (this.listHubItem != null && this.listHubItem.getReceiverAccountForEFT() != null && !TextUtils.isEmpty(this.listHubItem.getReceiverAccountForEFT())) {
                this.eftRecipientAccountView.setText(this.listHubItem.getReceiverAccountForEFT().trim());
            } else {
                try {
                    this.eftRecipientAccountView.setText(this.entryOutput.transactionAccountNumber.toPlainString());
                    if (this.entryOutput.transactionAccountNumberStr != null && !this.entryOutput.transactionAccountNumberStr.trim().equals("")) {
                        this.eftRecipientAccountView.setText(this.entryOutput.transactionAccountNumberStr);
                    }
                } catch (Exception ex) {
                    if (this.entryOutput.transactionAccountNumberStr != null && !this.entryOutput.transactionAccountNumberStr.trim().equals("")) {
                        this.eftRecipientAccountView.setText(this.entryOutput.transactionAccountNumberStr);
                    }
                }
            }
        }
        (this.recipientNameSurnameView = (EFTReceiverNameSurnameInputView) this.rootView.findViewById(R.id.recipientsNameSurnameInputView)).setInputType(8192);
        // 5 is IME_ACTION_NEXT, and focus then moves to the tax or ID number input.
        this.recipientNameSurnameView.setImeOptions(5);
        this.recipientNameSurnameView.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        this.recipientNameSurnameView.setMaxLength(140);
        if (!ValidationUtils.isEmpty(this.entryOutput.recipientNameSurname)) {
            this.recipientNameSurnameView.setText(this.entryOutput.recipientNameSurname);
        }
        (this.recipientTaxNoView = (EFTTaxNoTCKNInputView) this.rootView.findViewById(R.id.recipientsTaxOrIDNumber)).setImeOptions(5);
        this.recipientTaxNoView.setNextFocusDownId(R.id.transactionAmountView);
        if (!ValidationUtils.isEmpty(this.entryOutput.recipientTaxOrTckn)) {
            this.recipientTaxNoView.setText(this.entryOutput.recipientTaxOrTckn);
        }
        (this.confirmCheckBox = (CheckBoxErrorView) this.rootView.findViewById(R.id.confirmCheckBox)).setInfoText(this.getResources().getString(R.string.eft_confirmation_text));
        // Two radio options; their selected flags mirror isGarantiAccount, so the radio starts in
        // the mode that initEntryData chose.
        final List<ComboItem> list = new ArrayList<ComboItem>();
        final ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(this.getResources().getString(R.string.ptuxnew_garanti_account));
        comboItem.setDisplayValue(TransferTargetType.GARANTI_ACCOUNT);
        comboItem.setSelectedItem(this.isGarantiAccount);
        list.add(comboItem);
        final ComboItem comboItem2 = new ComboItem();
        comboItem2.setDisplayName(this.getString(R.string.ptuxnew_other_account));
        comboItem2.setDisplayValue(TransferTargetType.OTHER_ACCOUNT);
        comboItem2.setSelectedItem(!this.isGarantiAccount);
        list.add(comboItem2);
        (this.radioButtonView = (RadioButtonView) this.rootView.findViewById(R.id.radioButtonView)).setDataObject(list);
        this.radioButtonView.setLabelText(this.getString(R.string.ptuxnew_getter_bank));
        // Radio changes arrive in onCheckedChanged, which switches the mode.
        this.radioButtonView.setOnCheckChangedListener(this);
        // Runs after the mode is known because the rent type list depends on isGarantiAccount.
        this.setupRentTypeSelector();
        (this.descriptionInputView = (DescriptionMessageInputView) this.rootView.findViewById(R.id.descriptionInputView)).setMaxLength(35);
        // 6 is EditorInfo.IME_ACTION_DONE, as the description is the last text input.
        this.descriptionInputView.setImeOptions(6);
        if (!ValidationUtils.isEmpty(this.entryOutput.explanationText)) {
            this.descriptionInputView.setText(this.entryOutput.explanationText);
        }
        this.datePickerSelectorView = (SelectorView) this.rootView.findViewById(R.id.date_picker);
        this.cvcInputView = (CvcInputView) this.rootView.findViewById(R.id.cvc_input_view);
        this.processingFeeView = (PageOpenerView) this.rootView.findViewById(R.id.processing_fee);
        this.cardExpiryView = (PrefilledSimpleView) this.rootView.findViewById(R.id.moneyTransferCCDateExp);
        // The help icon inside the date selector is made visible (0 is View.VISIBLE) and gets its
        // own click handler.
        final ImageView imageView = (ImageView) this.datePickerSelectorView.findViewById(R.id.helpIconImageView);
        imageView.setVisibility(0);
        imageView.setOnClickListener(new MoneyTransferWithAccountEntryActivity$7(this));
        this.datePickerSelectorView.setOnClickListener(new MoneyTransferWithAccountEntryActivity$9(this));
        this.processingFeeView.setOnPageOpenerClicked(new MoneyTransferWithAccountEntryActivity$12(this));
        // Applies the layout for the starting mode; both layout methods also run validation on the
        // date and sender inputs.
        if (this.isGarantiAccount) {
            this.showFromQueueLayout();
        } else {
            this.showOtherAccountLayout();
        }
        return this.rootView;
    }

    @Override
    public final void onContinueClicked() {
        super.onContinueClicked();

        MoneyTransferWithAccountConfirmInput input2 = new MoneyTransferWithAccountConfirmInput();
        Context applicationContext = this.getApplicationContext();
        String preferencesName = PreferenceSettings.preferencesName;
        // The badge flag comes from the named preference file, or the default one when no name is
        // set, and defaults to false.
        input2.badgeWithAnimationOrNot = (preferencesName == null ? applicationContext.getSharedPreferences("com.solrotro.preferences", 0) : applicationContext.getSharedPreferences(preferencesName, 0)).getBoolean("BADGE_SHOWING_STATE_KEY", false);
        Object account = senderAccountSelector.getSelectedItem();
        if (account instanceof TransAccountMobileOutput) {
            // Exactly one of the debit account, debit card or debit prepaid card fields is filled,
            // according to the sender's type; with no sender none is set.
            input2.debitAccount = ((TransAccountMobileOutput) senderAccountSelector.getSelectedItem()).itemValue;
        }
        else if (account instanceof TransCardMobileOutput) {
            input2.debitCreditCard = ((TransCardMobileOutput) senderAccountSelector.getSelectedItem()).itemValue;

            // The CVC input text is split on "-" and its first three parts fill the three security
            // code fields in order, so "1-2-3" gives "1", "2" and "3".
            String[] split = cvcInputView.getInputText().split("-");
            input2.guvenlikKodu1 = split[0];
            input2.guvenlikKodu2 = split[1];
            input2.guvenlikKodu3 = split[2];

            // Month and year come from the card security lists at the chosen indexes, which stay
            // -1 until the expiry picker sets them.
            input2.krediKartSktAy = cardSecurityOutput.expireDateSelectionMonthList.get(selectedExpireMonthIndex).displayValue;
            input2.krediKartSktYil = cardSecurityOutput.expireDateSelectionYearList.get(selectedExpireYearIndex).displayValue;
        }
        else if (account instanceof TransPrepaidCardMobileOutput) {
            input2.debitPrepaidCard = ((TransPrepaidCardMobileOutput) senderAccountSelector.getSelectedItem()).itemValue;
        }

        final String text = recipientNameSurnameView.getInputText();
        input2.receiverNameSurname = text;
        final String text2 = recipientTaxNoView.getInputText();
        input2.taxOrTckn = text2;
        // The account-number mode sends the typed account and branch number; EFT mode sends the
        // typed account, the bank, city and branch item values from the selectors, and a branch
        // number of 0.
        if (isGarantiAccount) {
            input2.accountNumber = recipientAccountView.getInputText();
            input2.branchNumber = branchPickerView.getBranchNumber();
            input2.hasProcessEFT = false;
        }
        else {
            input2.accountNumber = eftRecipientAccountView.getInputText();
            input2.eftBank = ((EftBankMobileOutput) bankSelector.getSelectedItem()).itemValue;
            input2.eftCity = ((EftCityMobileOutput) citySelector.getSelectedItem()).itemValue;
            input2.eftBranch = ((EftBranchMobileOutput) branchSelector.getSelectedItem()).itemValue;
            input2.branchNumber = new BigDecimal(0);
            input2.hasProcessEFT = true;
        }

        // Records the chosen mode under "MONEY_TRANSFER_ACCOUNT_FLAG", true for EFT.
        SessionFlagStore.putFlag("MONEY_TRANSFER_ACCOUNT_FLAG", input2.hasProcessEFT);
        input2.processDate = datePickerView.getInputText();
        input2.amount = amountView.getAmount();
        final String text3 = descriptionInputView.getInputText();
        input2.explanation = text3;
        // Null when the rent type selector is hidden or holds no rent type.
        input2.rentType = getRentTypeValue();
        input2.checkForOffer = "H";

        // The manifesto flag is only set when the box is ticked; otherwise the input keeps its
        // default.
        if (confirmCheckBox.checkBox.isChecked()) {
            input2.manifestoFlag = "E";
        }

        // Commission arguments: an account gives its item value and currency, a credit card its
        // item value with currency "TL", and a prepaid card or no sender leaves both strings
        // empty.
        String currencyType = "";
        String accountItemValue = "";

        Object account2 = senderAccountSelector.getSelectedItem();
        if (account2 != null) {
            if (senderAccountSelector.getSelectedItem() instanceof TransAccountMobileOutput) {
                accountItemValue = ((TransAccountMobileOutput) senderAccountSelector.getSelectedItem()).itemValue;
                currencyType = ((TransAccountMobileOutput) senderAccountSelector.getSelectedItem()).currency;
            }
            else if (senderAccountSelector.getSelectedItem() instanceof TransCardMobileOutput) {
                accountItemValue = ((TransCardMobileOutput) senderAccountSelector.getSelectedItem()).itemValue;
                currencyType = "TL";
            }
        }

        final CommissionArgsOutput commissionArgsOutput = new CommissionArgsOutput();
        commissionArgsOutput.setFirstAccountCurrency(currencyType);
        commissionArgsOutput.setFirstAccountItemValue(accountItemValue);
        commissionArgsOutput.setTransAmount(amountView.getAmount());
        commissionArgsOutput.setTransCreditAmount(transCreditAmount);
        // Launches the confirm path with the input and a separate commission path with the
        // commission arguments.
        new TransactionLauncher(new WeakReference<>(this)).launchWithCommission(
                "cs//mntr/new/moneytransferwithaccountconfirm",
                "cs//mntr/withaccount/commission",
                input2,
                null,
                null,
                commissionArgsOutput,
                true
        );
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        Object o2 = senderAccountSelector.getSelectedItem();
        if (o2 instanceof TransAccountMobileOutput) {
            return new SingleAccountInfo((TransAccountMobileOutput) senderAccountSelector.getSelectedItem(), amountView.getAmount(), datePickerView.getInputText(), false, this.entryOutput.processDate, true);
        }
        return null;
    }

    private SpannableString buildLinkSpan(String format, String spanText) {
        // Formats spanText into format, renders the result as HTML and links the first occurrence
        // of spanText in the rendered text. For example "Read %s" with "terms" gives "Read terms",
        // start 5, end 10. Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either
        // edge does not join the link.
        String text = String.format(format, spanText);
        SpannableString spannable = new SpannableString(Html.fromHtml(text));
        int start = spannable.toString().indexOf(spanText);
        int length = spanText.length();
        MoneyTransferWithAccountEntryActivity$14 linkSpan = new MoneyTransferWithAccountEntryActivity$14(this);
        int end = length + start;
        try {
            spannable.setSpan(linkSpan, start, end, 33);
        } catch (Exception e) {
            // the link text may be missing from the rendered text; the text stays without a link
        }
        return spannable;
    }

    @Override
    public final void onLimitActionClicked() {
        if (this.isLimitChangeAvailable()) {
            new TransactionLauncher(new WeakReference<>(this)).launch("cs//profile/loginandsecuritysettings/transactionlimitsettings", null, true);
            return;
        }
        if (this.isVideoGarantiActive()) {
            new TransactionLauncher(new WeakReference<>(this)).callService(null, new VideoGarantiInfoService(), new ServiceLauncher.SuccessListener() {
                @Override
                public final void onSuccess(final BaseOutputBean baseOutputBean) {
                    final VideoGarantiInfoMobileOutput videoGarantiInfoMobileOutput = (VideoGarantiInfoMobileOutput) baseOutputBean;
                    // Within working hours it logs the call link with transaction type 1, ignores
                    // that call's result and opens the video call confirm screen; outside working
                    // hours it shows the server's message in an info dialog.
                    if (videoGarantiInfoMobileOutput.workingHour) {
                        final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(MoneyTransferWithAccountEntryActivity.this));
                        final LogVideoCallLinkMobileInput logVideoCallLinkMobileInput = new LogVideoCallLinkMobileInput();
                        logVideoCallLinkMobileInput.transactionType = 1;
                        serviceLauncher.callService(logVideoCallLinkMobileInput, new LogVideoCallLinkService(), new ServiceLauncher.SuccessListener() {
                            @Override
                            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        new TransactionLauncher(new WeakReference<>(MoneyTransferWithAccountEntryActivity.this)).launch("cs//videocall/confirm", videoGarantiInfoMobileOutput, false);
                        return;
                    }
                    final GTDialog dialog = MoneyTransferWithAccountEntryActivity.this.showInfoDialog(MoneyTransferWithAccountEntryActivity.this.getResources().getString(R.string.video_garanti_call_popup_title), videoGarantiInfoMobileOutput.popupMessageFromServer, null);
                    // Arguments may be null; the warning image flag is only added when they exist,
                    // and the dialog's button just dismisses it.
                    if (dialog.getArguments() != null) {
                        dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
                    }
                    dialog.buttonClickListener = new GTDialog.ButtonClickListener() {
                        @Override
                        public final void onButtonClick(final int n) {
                            dialog.dismiss();
                        }
                    };
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    @Override
    public final Boolean isVideoGarantiActive() {
        // Each step is checked for null, so a missing session or login info gives false instead of
        // an exception.
        return SessionManager.getInstance() != null && SessionManager.getInstance().loginInfo != null && SessionManager.getInstance().loginInfo.videoGarantiActive;
    }

    @Override
    public final Boolean isLimitChangeAvailable() {
        // True only with a non-empty session, the login's limitChangeParam set, and language "tr";
        // a missing preference counts as "tr", while "en" gives false.
        boolean sessionEmpty = SessionManager.isSessionEmpty();
        boolean available = false;
        if (!sessionEmpty && SessionManager.getInstance().loginInfo.limitChangeParam) {
            String preferencesName = PreferenceSettings.preferencesName;
            String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null);
            if ((TextUtils.isEmpty(language) ? "tr" : language).equals("tr")) {
                available = true;
            }
        }
        return available;
    }

    private void setupRentTypeSelector() {
        // Called from createContentView and after every radio change. It takes the rent type list
        // for the current mode, shows the last item flagged as selected, and builds a new
        // selection dialog that replaces the previous one. The data object is cleared first so the
        // previous mode's choice is not carried over.
        this.paymentTypeSelector = (SelectorView) this.rootView.findViewById(R.id.paymentTypeSelectorView);

        List<RentTypeMobileOutput> rentTypes;
        if (isGarantiAccount) {
            rentTypes = entryOutput.rentTypeList;
        }
        else {
            rentTypes = entryOutput.eftRentTypeList;
        }
        this.paymentTypeSelector.setDataObject(null);
        for (RentTypeMobileOutput rentTypeListObject : rentTypes) {
            if (rentTypeListObject.isSelected()) {
                this.paymentTypeSelector.setValueText(rentTypeListObject.explanation);
                this.paymentTypeSelector.setDataObject((Object) rentTypeListObject);
            }
        }

        this.rentTypeAdapter = new SelectionListDialog(this, rentTypes);
        this.rentTypeAdapter.setOnItemSelectedListener(new SelectionListDialog.OnItemSelectedListener() {
            @Override
            public final void onItemSelected(final int n, final Object o) {
                if (o instanceof RentTypeMobileOutput) {
                    // The form is marked changed before the selector gets the new rent type and
                    // its text.
                    MoneyTransferWithAccountEntryActivity.this.onFormValueChanged();
                    final RentTypeMobileOutput rentType = (RentTypeMobileOutput) o;
                    MoneyTransferWithAccountEntryActivity.this.paymentTypeSelector.setDataObject(rentType);
                    MoneyTransferWithAccountEntryActivity.this.paymentTypeSelector.setValueText(rentType.explanation);
                }
            }
        });
        this.rentTypeAdapter.searchEnabled = false;
        this.paymentTypeSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The dialog opens only while the activity is not stopped.
                if (MoneyTransferWithAccountEntryActivity.this.activityStatus != ActivityStatus.STOPPED) {
                    MoneyTransferWithAccountEntryActivity.this.rentTypeAdapter.show();
                }
            }
        });
    }

    final String getRentTypeValue() {
        // Returns the chosen rent type's item value only while the selector is visible (0 is
        // View.VISIBLE); a hidden selector or a selection of another type gives null.
        String s = null;
        if (this.paymentTypeSelector.getVisibility() == 0) {
            final Object selectedItem = this.paymentTypeSelector.getSelectedItem();
            if (selectedItem instanceof RentTypeMobileOutput) {
                s = ((RentTypeMobileOutput) selectedItem).itemValue;
            }
        }
        return s;
    }

    @Override
    public void onCheckedChanged(final RadioGroup radioGroup, final int n) {
        AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, n);
        final View radioButton = radioGroup.findViewById(n);
        if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio" + this.queueRadioIndex)) {
            this.isGarantiAccount = true;
            this.showFromQueueLayout();
        }
        else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio" + this.otherRadioIndex)) {
            this.isGarantiAccount = false;
            this.showOtherAccountLayout();
        }
        this.setupRentTypeSelector();
        updateExpiryDateVisibility();
    }

    private void showFromQueueLayout() {
        // Errors are hidden before the EFT views disappear, so no stale message is left on a
        // hidden view when the user switches back.
        this.eftRecipientAccountView.hideError();
        this.bankSelector.hideError();
        this.citySelector.hideError();
        this.branchSelector.hideError();
        this.confirmCheckBox.hideError();
        this.recipientNameSurnameView.hideError();
        this.recipientTaxNoView.hideError();
        this.eftRecipientAccountView.setVisibility(8);
        this.bankSelector.setVisibility(8);
        this.citySelector.setVisibility(8);
        this.branchSelector.setVisibility(8);
        this.confirmCheckBox.setVisibility(8);
        this.recipientNameSurnameView.setVisibility(8);
        this.recipientTaxNoView.setVisibility(8);
        // Removes the sender validators, including the two EFT-only ones that
        // showOtherAccountLayout adds.
        this.senderAccountSelector.clearValidators();
        this.branchPickerView.setVisibility(0);
        this.recipientAccountView.setVisibility(0);
        // The account-number mode does not require a working day; the date and sender are
        // revalidated at once under the new rules, and the after-validate listener then runs as it
        // would after a normal validation.
        this.datePickerView.setCheckWorkingDay(false);
        this.datePickerView.validate();
        this.senderAccountSelector.validate();
        final ViewWithErrorView.AfterValidateCalledListener afterValidateCalledListener = this.datePickerView.afterValidateCalledListener;
        if (afterValidateCalledListener != null) {
            afterValidateCalledListener.onAfterValidateCalled();
        }
    }

    private void showOtherAccountLayout() {
        // Mirrors showFromQueueLayout for EFT mode: it hides the account-number inputs and their
        // errors, shows the EFT inputs, adds the account-condition and non-prepaid sender
        // validators, requires a working day up to maxDateLimitForEft, revalidates, and relabels
        // the tax or ID input as optional.
        this.branchPickerView.hideError();
        this.recipientAccountView.hideError();
        this.branchPickerView.setVisibility(8);
        this.recipientAccountView.setVisibility(8);
        this.eftRecipientAccountView.setVisibility(0);
        this.bankSelector.setVisibility(0);
        this.citySelector.setVisibility(0);
        this.branchSelector.setVisibility(0);
        this.recipientNameSurnameView.setVisibility(0);
        this.recipientTaxNoView.setVisibility(0);
        this.confirmCheckBox.setVisibility(0);
        this.senderAccountSelector.addValidator(new AccountConditionValidator(this.getResources().getString(R.string.money_transfer_list_base_required_condition)));
        this.senderAccountSelector.addValidator(new NonPrepaidAccountValidator(this.getResources().getString(R.string.ptuxnew_non_prepaid)));
        this.datePickerView.setCheckWorkingDay(true);
        this.datePickerView.setMaxDate(this.entryOutput.maxDateLimitForEft);
        this.datePickerView.validate();
        this.senderAccountSelector.validate();
        final ViewWithErrorView.AfterValidateCalledListener afterValidateCalledListener = this.datePickerView.afterValidateCalledListener;
        if (afterValidateCalledListener != null) {
            afterValidateCalledListener.onAfterValidateCalled();
        }
        this.recipientTaxNoView.setLabelText(this.getString(R.string.eft_receiver_tax_tc_no_for_optional));
    }

    @Override
    public final void onAccountSelected(final AccountSelectorView accountSelectorView, final Object o, final int n, final Object o2, final List<Integer> list) {
        if (o instanceof TransAccountMobileOutput) {
            if (accountSelectorView.getId() == this.senderAccountSelector.getId()) {
                final TransAccountMobileOutput transAccountMobileOutput = (TransAccountMobileOutput) o;
                this.amountView.setAvBalance(transAccountMobileOutput.availableBalance);
                this.amountView.setCurrency(transAccountMobileOutput.currency);
                this.updateAmountLimits();
                // Revalidates only a non-zero amount, so a still-empty amount shows no error just
                // because the account changed.
                if (BigDecimal.ZERO.compareTo(this.amountView.getAmount()) != 0) {
                    this.amountView.validate();
                }
                this.updateCardFieldsVisibility();
            }
        }
        else if (o instanceof TransCardMobileOutput) {
            this.amountView.setCurrency("TL");
            if (this.amountView.infoView != null) {
                this.amountView.infoView.setVisibility(0);
            }
            this.amountView.setToday(this.entryOutput.processDate);
            this.amountView.setDatePickerView(this.datePickerView);
            this.updateAmountLimits();
            this.amountView.setTransactionType(6);
            this.amountView.setAvBalance(((TransCardMobileOutput) o).cardAvailableLimit);
            final MoneyTransferCardSecurityMobileInput moneyTransferCardSecurityMobileInput = new MoneyTransferCardSecurityMobileInput();
            moneyTransferCardSecurityMobileInput.card = ((TransCardMobileOutput) this.senderAccountSelector.getSelectedItem()).itemValue;
            // A credit card sender triggers a card security request; its result is handled by a
            // helper class.
            new TransactionLauncher(new WeakReference<>(this)).callService(moneyTransferCardSecurityMobileInput, new CardSecurityService(), new MoneyTransferWithAccountEntryActivity$3(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
        else if (o instanceof TransPrepaidCardMobileOutput) {
            this.amountView.setCurrency("TL");
            if (this.amountView.infoView != null) {
                this.amountView.infoView.setVisibility(0);
            }
            this.amountView.setToday(this.entryOutput.processDate);
            this.amountView.setDatePickerView(this.datePickerView);
            this.updateAmountLimits();
            this.amountView.setAvBalance(((TransPrepaidCardMobileOutput) o).usableLimit);
            this.amountView.setTransactionType(6);
            this.updateCardFieldsVisibility();
        }
        this.rootView.clearFocus();
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // -1 is Activity.RESULT_OK; cancelled or failed results change nothing.
        if (n2 != -1) {
            return;
        }
        // Request code 96 returns a bank with an optional city and branch; a missing city or
        // branch clears that selector so no earlier choice is left behind.
        if (n == 96) {
            final Bundle extras = intent.getExtras();
            final EftBankMobileOutput bankItem = (EftBankMobileOutput) extras.getParcelable("BANK_ITEM");
            final EftCityMobileOutput cityItem = (EftCityMobileOutput) extras.getParcelable("CITY_ITEM");
            final EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras.getParcelable("BRANCH_ITEM");
            if (bankItem != null) {
                this.bankSelector.setDataObject((Object) bankItem);
                this.bankSelector.setValueText(bankItem.bankName.trim());
            }
            if (cityItem != null) {
                this.citySelector.setDataObject((Object) cityItem);
                this.citySelector.setValueText(cityItem.cityName);
            }
            else {
                this.citySelector.clearSelection();
            }
            if (branchItem != null) {
                this.branchSelector.setDataObject((Object) branchItem);
                this.branchSelector.setValueText(branchItem.branchName);
            }
            else {
                this.branchSelector.clearSelection();
            }
            this.rootView.clearFocus();
        }
        // Request code 95 returns a city and an optional branch; a missing branch clears the
        // branch selector, and a missing city leaves the city selector as it was.
        if (n == 95) {
            final Bundle extras2 = intent.getExtras();
            final EftCityMobileOutput cityItem = (EftCityMobileOutput) extras2.getParcelable("CITY_ITEM");
            final EftBranchMobileOutput branchItem = (EftBranchMobileOutput) extras2.getParcelable("BRANCH_ITEM");
            if (cityItem != null) {
                this.citySelector.setDataObject((Object) cityItem);
                this.citySelector.setValueText(cityItem.cityName);
            }
            if (branchItem != null) {
                this.branchSelector.setDataObject((Object) branchItem);
                this.branchSelector.setValueText(branchItem.branchName);
            }
            else {
                this.branchSelector.clearSelection();
            }
            this.rootView.clearFocus();
        }
        // Request code 94 returns a branch; if none comes back, the previous branch stays
        // selected.
        if (n == 94) {
            final EftBranchMobileOutput branchItem = (EftBranchMobileOutput) intent.getExtras().getParcelable("BRANCH_ITEM");
            if (branchItem != null) {
                this.branchSelector.setDataObject((Object) branchItem);
                this.branchSelector.setValueText(branchItem.branchName);
            }
            this.rootView.clearFocus();
        }
    }

    final void updateCardFieldsVisibility() {
        // Accounts and prepaid cards hide the date selector, CVC input and processing fee view;
        // credit cards show them; with no sender the views are left as they are. The expiry label
        // is updated in every case.
        if (!(this.senderAccountSelector.getSelectedItem() instanceof TransAccountMobileOutput) && !(this.senderAccountSelector.getSelectedItem() instanceof TransPrepaidCardMobileOutput)) {
            if (this.senderAccountSelector.getSelectedItem() instanceof TransCardMobileOutput) {
                this.datePickerSelectorView.setVisibility(0);
                this.cvcInputView.setVisibility(0);
                this.processingFeeView.setVisibility(0);
            }
        }
        else {
            final View datePickerSelectorView = this.datePickerSelectorView;
            if (datePickerSelectorView != null) {
                datePickerSelectorView.setVisibility(8);
            }
            final View cvcInputView = this.cvcInputView;
            if (cvcInputView != null) {
                cvcInputView.setVisibility(8);
            }
            final View processingFeeView = this.processingFeeView;
            if (processingFeeView != null) {
                processingFeeView.setVisibility(8);
            }
        }
        this.updateExpiryDateVisibility();
    }

    private void updateExpiryDateVisibility() {
        // Card and prepaid card senders lock the date to the server's process date and show the
        // matching expiry label; any other sender makes the date selectable again and hides the
        // label.
        if (this.datePickerView != null) {
            if (this.senderAccountSelector.getSelectedItem() != null && (this.senderAccountSelector.getSelectedItem() instanceof TransCardMobileOutput || this.senderAccountSelector.getSelectedItem() instanceof TransPrepaidCardMobileOutput)) {
                this.datePickerView.setDateSelectable(false);
                this.datePickerView.setText(this.entryOutput.processDate);
                if (this.senderAccountSelector.getSelectedItem() instanceof TransCardMobileOutput) {
                    this.cardExpiryView.setValueText(R.string.money_transfer_cc_date_exp);
                }
                else {
                    this.cardExpiryView.setValueText(R.string.money_transfer_prepaid_date_exp);
                }
                this.cardExpiryView.setVisibility(0);
            }
            else {
                this.datePickerView.setDateSelectable(true);
                final View cardExpiryView = this.cardExpiryView;
                if (cardExpiryView != null) {
                    cardExpiryView.setVisibility(8);
                }
            }
        }
    }

    @Override
    public final void onBranchCodeSelected(final Intent intent, final Object dataSource) {
        final Bundle extras = intent.getExtras();
        final String string = extras.getString(TransactionBranchCodeSelectActivity.EXTRA_BRANCH_CODE);
        final String string2 = extras.getString(TransactionBranchCodeSelectActivity.EXTRA_BRANCH_NAME);
        this.branchPickerView.setDataSource(dataSource);
        this.branchPickerView.branchName = string2;
        this.branchPickerView.setText(string);
        this.branchPickerView.validate();
        this.rootView.clearFocus();
        GBApplication.hideSoftKeyboard();
        this.getWindow().setSoftInputMode(19);
    }

    private void updateAmountLimits() {
        // EFT mode uses transaction type 3 and the EFT limits. The account-number mode uses type 0
        // and applies the money transfer limits only when the currency is "TL"; for other
        // currencies the limit output last set on the amount view stays in place.
        if (!this.isGarantiAccount) {
            this.amountView.setTransactionType(3);
            this.updateEftLimits();
            return;
        }
        this.amountView.setDatePickerView(this.datePickerView);
        this.amountView.setToday(this.entryOutput.processDate);
        this.amountView.setTransactionType(0);
        if (this.amountView.getCurrency().equals("TL")) {
            this.amountView.setLimitMobileOutput(this.entryOutput.mtLimitOutput);
            final BigDecimal usableLimit = this.entryOutput.mtLimitOutput.usableLimit;
            this.amountView.setUsableLimit(usableLimit);
        }
    }

    final void updateEftLimits() {
        // Parses the server's process date and the chosen date as "dd/MM/yyyy" in the
        // preferred-language locale; over-time is true only when the chosen day is strictly later.
        // A chosen date one day ahead gives true, the same day false, and a parse failure is
        // logged and treated as false.
        String preferencesName;
        String language;
        final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", new Locale(TextUtils.isEmpty(language = ((preferencesName = PreferenceSettings.preferencesName) == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0)).getString("languagePref", null)) ? "tr" : language));
        boolean after = false;
        try {
            final Date parse = dateFormat.parse(this.entryOutput.processDate);
            after = dateFormat.parse(this.datePickerView.getInputText()).after(parse);
        }
        catch (ParseException ex) {
            GBLogger.error("MoneyTransferWithAccountEntryActivity", ex.getMessage());
        }
        if (!after) {
            // Same-day transfers also get the usable limit and the current date; a later date only
            // switches over-time on and keeps the EFT limit output.
            this.amountView.setEFTOverTime(false);
            this.amountView.setLimitMobileOutput(this.entryOutput.eftLimitOutput);
            this.amountView.setDatePickerView(this.datePickerView);
            this.amountView.setToday(this.entryOutput.processDate);
            final BigDecimal usableLimit = this.entryOutput.eftLimitOutput.usableLimit;
            this.amountView.setUsableLimit(usableLimit);
        }
        else {
            this.amountView.setEFTOverTime(true);
            this.amountView.setLimitMobileOutput(this.entryOutput.eftLimitOutput);
        }
    }

    @Override
    public final String getPageName() {
        // Entries opened from a list hub item report a different page name than direct entries.
        if (this.listHubItem != null) {
            return this.getResources().getString(R.string.ptux_page_name_last_money_transfers);
        }
        return this.getResources().getString(R.string.ptux_page_name_transfer_with_account);
    }

    @Override
    public final List<AnalyticsPage> getAnalyticsPages() {
        final String plainString = this.amountView.getAmount().toPlainString();
        // An empty currency is reported as an empty string.
        final String currency = !TextUtils.isEmpty(this.amountView.getCurrency()) ? this.amountView.getCurrency() : "";

        final AnalyticsItem.Builder currencyBuilder = new AnalyticsItem.Builder((byte) 0);
        currencyBuilder.name = Value.Evar.CURRENCY_TYPE.getName();
        currencyBuilder.value = currency;
        final AnalyticsItem currencyItem = new AnalyticsItem(currencyBuilder, (byte) 0);

        final AnalyticsItem.Builder amountBuilder = new AnalyticsItem.Builder((byte) 0);
        amountBuilder.name = Value.Custom.LIST_1.getName();
        final AnalyticsItem.Builder amountValueBuilder = amountBuilder.addValue(Value.Custom.AMOUNT.getName(), plainString);
        final AnalyticsItem amountItem = new AnalyticsItem(amountValueBuilder, (byte) 0);

        final String s = this.isGarantiAccount ? "HAVALE" : "EFT";
        final AnalyticsItem.Builder typologyBuilder = new AnalyticsItem.Builder((byte) 0);
        typologyBuilder.name = Value.Evar.TYPOLOGY.getName();
        typologyBuilder.value = s;
        final AnalyticsItem typologyItem = new AnalyticsItem(typologyBuilder, (byte) 0);

        final AnalyticsItem.Builder eventBuilder = new AnalyticsItem.Builder((byte) 0);
        eventBuilder.name = "&&events";
        final AnalyticsItem.Builder eventValueBuilder = eventBuilder.addValue(Value.Event.PAYMENT_AMOUNT.getName(), plainString);
        final AnalyticsItem eventItem = new AnalyticsItem(eventValueBuilder, (byte) 0);

        final AnalyticsItem.Builder radioBuilder = new AnalyticsItem.Builder((byte) 0);
        radioBuilder.name = Value.Custom.LIST_3.getName();
        final RadioButtonView radioButtonView = this.radioButtonView;
        final String labelText = radioButtonView.labelText;
        final AnalyticsItem.KeyValue radioValue = new AnalyticsItem.KeyValue(AnalyticsTextFormatter.format(labelText), radioButtonView.getSelectedDisplayName());
        radioBuilder.values.add(radioValue.toString());
        final AnalyticsItem radioItem = new AnalyticsItem(radioBuilder, (byte) 0);

        final AnalyticsPage page = new AnalyticsPage("cs//mntr/new/moneytransferwithaccountok");
        amountItem.fullName = page.pageName + amountItem.name;
        page.items.add(amountItem);
        radioItem.fullName = page.pageName + radioItem.name;
        page.items.add(radioItem);
        currencyItem.fullName = page.pageName + currencyItem.name;
        page.items.add(currencyItem);
        eventItem.fullName = page.pageName + eventItem.name;
        page.items.add(eventItem);
        typologyItem.fullName = page.pageName + typologyItem.name;
        page.items.add(typologyItem);
        return Collections.singletonList(page);
    }

    @Override
    public final GTDialog showErrorDialog(final ErrorOutput errorOutput, final BaseActivity.ERRORPOPUPCLOSETYPE closeType) {
        if (errorOutput != null && errorOutput.getBranchChangeExceptionInfo() != null) {
            final String exceptionInfo = errorOutput.exceptionInfo;
            final BranchChangeErrorDialog dialog = new BranchChangeErrorDialog();
            dialog.message = exceptionInfo;
            final MoneyTransferWithAccountEntryActivity$10 dialogResult = new MoneyTransferWithAccountEntryActivity$10(this, errorOutput);
            RegularGoldSavingConfirmInput.checkNotNullParameter(dialogResult, "dialogResult");
            dialog.dialogResult = dialogResult;
            dialog.show(this);
            return dialog;
        }
        return super.showErrorDialog(errorOutput, closeType);
    }

    @Override
    public void onDestroy() {
        // Clears the active mark before the base class tears down, matching the mark set in
        // onCreate.
        ActiveScreenTracker.Companion.setActive(this, false);

        super.onDestroy();
    }

    // Fills the visible Garanti account fields with the values suggested by the branch change info
    static void access$5300(MoneyTransferWithAccountEntryActivity activity, BranchChangeExceptionInfo info) {
        final View branchPickerView = activity.branchPickerView;
        // Only visible fields are updated, so branch change info never writes into inputs hidden
        // by the current mode; null values are skipped.
        if (branchPickerView != null && branchPickerView.getVisibility() == 0 && info.getBranchNumber() != null) {
            activity.branchPickerView.setText(info.getBranchNumber());
        }
        final View recipientAccountView = activity.recipientAccountView;
        if (recipientAccountView != null && recipientAccountView.getVisibility() == 0 && info.getAccountNumber() != null) {
            activity.recipientAccountView.setText(info.getAccountNumber());
        }
    }

    // Loads the EFT branches of the given bank and city
    static void access$5400(MoneyTransferWithAccountEntryActivity activity, String bank, String city) {
        final EftBranchListMobileInput input = new EftBranchListMobileInput();
        input.bank = bank;
        input.city = city;
        // The returned branch list is handled by a helper class.
        new TransactionLauncher(new WeakReference<>(activity)).callService(input, new EftBranchListService(), new MoneyTransferWithAccountEntryActivity$8(activity), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    static void applyCardSecurityInfo(final MoneyTransferWithAccountEntryActivity activity) {
        // Configures the CVC input and expiry picker from cardSecurityOutput. The two security
        // positions map to a position type: (1,2) gives 3, (2,3) gives 1, (1,3) gives 2, any other
        // pair -1. The description uses a format string chosen by cvcCodeType "4CSC" or "CVC2",
        // filled with both positions, and is empty for other types.
        final int securityPos1 = activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1;
        final int securityPos2 = activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2;
        int positionType;
        if (securityPos1 == 1 && securityPos2 == 2) {
            positionType = 3;
        }
        else if (securityPos1 == 2 && securityPos2 == 3) {
            positionType = 1;
        }
        else if (securityPos1 == 1 && securityPos2 == 3) {
            positionType = 2;
        }
        else {
            positionType = -1;
        }
        activity.cvcInputView.setSecurityCodePositionType(positionType);
        activity.cvcInputView.setDescriptionText(activity.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("4CSC") ? String.format(activity.getResources().getString(R.string.information_cash_advance_amex), String.valueOf(activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)) : activity.cardSecurityOutput.cvcSecurityCodeInfo.cvcCodeType.equals("CVC2") ? String.format(activity.getResources().getString(R.string.information_cash_advance_cvc2_label), String.valueOf(activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos1), String.valueOf(activity.cardSecurityOutput.cvcSecurityCodeInfo.securityPos2)) : "");
        // calendar.get(2) is Calendar.MONTH, zero-based, so the picker receives the server's
        // current month.
        final Calendar calendar = SessionManager.getInstance().getServerCalendar();
        // The expiry lists are cast to ArrayList and replace the fields that onContinueClicked's
        // indexes point into.
        activity.expireDateMonths = (ArrayList<OutputMobileData>) activity.cardSecurityOutput.expireDateSelectionMonthList;
        activity.expireDateYears = (ArrayList<OutputMobileData>) activity.cardSecurityOutput.expireDateSelectionYearList;
        (activity.expireDatePickerDialog = MonthYearPickerDialog.newInstance(activity.cardSecurityOutput.expireDateSelectionMonthList, activity.cardSecurityOutput.expireDateSelectionYearList, calendar.get(2), activity.getResources().getString(R.string.expire_date_popup_title))).cancelable = true;
        // The picker is cancelable, gets the server calendar only when a session exists and
        // reports chosen dates to a helper listener.
        activity.expireDatePickerDialog.serverCalendar = !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getServerCalendar() : null;
        activity.expireDatePickerDialog.onDateSetListener = new MoneyTransferWithAccountEntryActivity$6(activity);
    }
}
