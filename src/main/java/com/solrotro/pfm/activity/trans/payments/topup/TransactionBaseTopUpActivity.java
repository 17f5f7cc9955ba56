/*
 * Base screen for a mobile top-up payment. Subclasses supply the widgets through the abstract
 * create methods, and onLayoutReady wires them to the entry data that applySavedData stored. The
 * user picks a funding account or card and an operator item, and the item's amount is checked
 * against the source's balance or limit through validators rebuilt on each change. The top-up
 * section is shown by a success callback that fills the operator selector, and it is hidden and
 * cleared by resetTopUpSection, with searchStateListener told of each change. startConfirm gathers
 * the phone number, operator value, payment source and record options into one confirm input and
 * launches the matching confirm service.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.AccountDetailNavigator;

import app.core.EventListener;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.EmptyStateModel;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.payments.topup.TopUpConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileModelOutput;
import com.solrotro.pfm.output.payments.topup.AveaTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.OperatorTypeMobileOutput;
import com.solrotro.pfm.output.payments.topup.TopUpEntryMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellTopUpInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.TurkcellTopUpPackageInfoMobileOutput;
import com.solrotro.pfm.output.payments.topup.VodafoneTopUpInfoMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.List;

import app.core.MaxValueValidator;
import app.core.PhoneNumberValidator;
import app.core.AccountCardListUtils;
import app.core.AlphanumericValidator;
import app.core.SessionManager;

public abstract class TransactionBaseTopUpActivity extends BaseTransactionEntryActivity implements EventListener {
    private ContactPickerView    contactPicker;
    private Object               selectedAccountValue;

    private AccountSelectorView accountSelector;
    SelectorView        operatorSelector;
    LinearLayout        topUpContainer;
    private CheckBoxErrorView    saveRecordCheckBox;
    private SimpleInputView      recordNameInput;
    /**
     * Read by the success callback, which copies it into previousAveaId when that info arrives.
     */
    String             aveaTopUpId;
    /**
     * Copied into the confirm input only when non-null, and only for a
     * TurkcellTopUpPackageInfoMobileOutput selection.
     */
    String             packageType;
    /**
     * Built by the success callback from the loaded item list; the operator selector's click
     * listener shows it.
     */
    ComboPickerDialog      aveaTopUpSelector;
    String             previousAveaId;
    AveaTopUpInfoMobileModelOutput aveaTopUpInfoModel;
    /**
     * Told true after top-up info loads and false after a reset; every use in this class and its
     * callback checks it for null first.
     */
    OnSearchStateListener searchStateListener;

    private TopUpEntryMobileOutput entryOutput;

    /**
     * Static accessor the success callback uses to reach searchStateListener.
     */
    static OnSearchStateListener getSearchStateListener(TransactionBaseTopUpActivity transactionBaseTopUpActivity) {
        return transactionBaseTopUpActivity.searchStateListener;
    }

    public final Object getSelectedAccountValue() {
        return this.selectedAccountValue;
    }

    public final void setSelectedAccountValue(final Object selectedAccountValue) {
        this.selectedAccountValue = selectedAccountValue;
    }

    @Override
    public void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        // Casts the first bean, so the saved data must be a TopUpEntryMobileOutput; the second
        // bean is ignored. The account and card list is replaced by one carrying the "my accounts"
        // and "my cards" section titles, and onLayoutReady later hands that list to the account
        // selector.
        this.entryOutput = (TopUpEntryMobileOutput) baseOutputBean;
        this.entryOutput.accountCardContainer = AccountCardListUtils.applySectionTitles(this.entryOutput.accountCardContainer, this.getResources().getString(R.string.my_accounts), this.getResources().getString(R.string.my_cards));
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Reads entryOutput, so applySavedData must have run first; hasNoAvailablePaymentDevice
        // decides the empty state, which offers opening a new account.
        final EmptyStateModel noDataViewInfo = new EmptyStateModel(this.entryOutput.hasNoAvailablePaymentDevice, this.getString(R.string.account_opening_no_data_msg), R.drawable.no_data_accounts, true);
        noDataViewInfo.showAddAccount = true;
        noDataViewInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        return noDataViewInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no click handler for the empty state; other users are sent to the
        // current-account opening service.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new AccountDetailNavigator(new WeakReference<>(TransactionBaseTopUpActivity.this)).launchServiceOrNavigate("cs//appl/currentAccountopen/entry", null, true);
            }
        };
    }

    public final TopUpEntryMobileOutput getTopUpEntryOutput() {
        return this.entryOutput;
    }

    @Override
    public final void onLayoutReady(final Bundle bundle) {
        // The null guards below let a subclass return null for the account selector, the checkbox,
        // the record name input or the phone input.
        super.onLayoutReady(bundle);
        this.accountSelector = this.createAccountSelector();
        this.operatorSelector = this.createOperatorSelector();
        this.contactPicker = this.createPhoneNumberInput();
        this.saveRecordCheckBox = this.createSaveRecordCheckBox();
        this.recordNameInput = this.createRecordNameInput();
        this.topUpContainer = this.createTopUpContainer();
        if (this.accountSelector != null) {
            // entryOutput must already be set by applySavedData. selectedAccountValue is seeded
            // with the initial selection so that later account events can compare classes against
            // it.
            this.accountSelector.setAccountCardContainer(this.entryOutput.accountCardContainer, null);
            this.selectedAccountValue = this.accountSelector.getDataObject();
        }
        if (this.saveRecordCheckBox != null) {
            this.saveRecordCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
                    AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, b);
                    // Checking reveals the record name field, emptied and focused. Unchecking
                    // hides it with GONE so it takes no space.
                    TransactionBaseTopUpActivity.this.recordNameInput.setVisibility(b ? View.VISIBLE : View.GONE);
                    if (b) {
                        TransactionBaseTopUpActivity.this.recordNameInput.clearText();
                        TransactionBaseTopUpActivity.this.recordNameInput.requestFocus();
                    }
                }
            });
        }
        if (this.recordNameInput != null) {
            // The record name must be non-empty and alphanumeric, and the phone input must be
            // non-empty and pass PhoneNumberValidator.
            this.recordNameInput.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
            this.recordNameInput.addValidator(new AlphanumericValidator(this.getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
        }
        if (this.contactPicker != null) {
            this.contactPicker.addValidator(new Validator(this.getResources().getString(R.string.err_phone_num_empty)));
            this.contactPicker.addValidator(new PhoneNumberValidator(this));
        }
    }

    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Only a TransAccountMobileOutput source yields info, carrying the selected top-up amount;
        // cards and prepaid cards give null.
        if (!(this.accountSelector.getDataObject() instanceof TransAccountMobileOutput)) {
            return null;
        }
        return new SingleAccountInfo((TransAccountMobileOutput) this.accountSelector.getDataObject(), this.getSelectedAmount(), null, false, null, false);
    }

    public abstract SimpleInputView createRecordNameInput();

    public abstract CheckBoxErrorView createSaveRecordCheckBox();

    public abstract AccountSelectorView createAccountSelector();

    public abstract SelectorView createOperatorSelector();

    public abstract ContactPickerView createPhoneNumberInput();

    public abstract LinearLayout createTopUpContainer();

    /**
     * Maps the chosen operator item to its price by concrete type; the package type is read
     * through getAmount() rather than a field. No selection or any other type gives null.
     */
    private BigDecimal getSelectedAmount() {
        final Object selectedTopUp = this.operatorSelector.getDataObject();
        if (selectedTopUp instanceof TurkcellTopUpInfoMobileOutput) {
            return ((TurkcellTopUpInfoMobileOutput) selectedTopUp).amount;
        }
        if (selectedTopUp instanceof TurkcellTopUpPackageInfoMobileOutput) {
            return ((TurkcellTopUpPackageInfoMobileOutput) selectedTopUp).getAmount();
        }
        if (selectedTopUp instanceof VodafoneTopUpInfoMobileOutput) {
            return ((VodafoneTopUpInfoMobileOutput) selectedTopUp).amount;
        }
        if (selectedTopUp instanceof AveaTopUpInfoMobileOutput) {
            return ((AveaTopUpInfoMobileOutput) selectedTopUp).amount;
        }
        return null;
    }

    /**
     * Hook for subclasses. The flag from onEvent is true when the class of the payment source
     * changed.
     */
    public void onAccountChanged(final boolean b) {
    }

    public final boolean isAmountValid() {
        this.updateAmountValidation();
        // A hidden operator selector counts as valid, so the check passes before any item list has
        // been loaded.
        return this.operatorSelector.getVisibility() != View.VISIBLE || this.operatorSelector.validate();
    }

    public final void updateAmountValidation() {
        // Clearing first keeps repeated calls from stacking balance validators.
        this.operatorSelector.clearValidators();
        final BigDecimal availableBalance = this.getAvailableBalance();
        final BigDecimal amount = this.getSelectedAmount();
        // No validator is added while the section is hidden or when the source has no known
        // balance, as with a TransCardMobileOutput. Such selections are never rejected for amount.
        if (this.operatorSelector.getVisibility() == View.VISIBLE && availableBalance != null) {
            this.operatorSelector.addValidator(new MaxValueValidator(availableBalance, amount, this.getResources().getString(R.string.err_invalid_balance)));
        }
    }

    private BigDecimal getAvailableBalance() {
        final Object selectedAccount = this.accountSelector.getDataObject();
        // An account gives its available balance and a prepaid card its usable limit; any other
        // source, including an ordinary card, gives null.
        if (selectedAccount != null) {
            if (selectedAccount instanceof TransAccountMobileOutput) {
                return ((TransAccountMobileOutput) selectedAccount).availableBalance;
            }
            if (selectedAccount instanceof TransPrepaidCardMobileOutput) {
                return ((TransPrepaidCardMobileOutput) selectedAccount).usableLimit;
            }
        }
        return null;
    }

    public final boolean hasSelectedAccount() {
        return this.accountSelector.getDataObject() != null;
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // -1 is Activity.RESULT_OK. Only a successful return for request code 200 is passed to the
        // contact picker to fill in the number.
        if (n2 == -1 && 200 == n) {
            this.contactPicker.setPickedContact(this, intent);
        }
    }

    @Override
    public void onEvent(final AccountSelectorView accountSelectorView, final Object o, final int selectedIndex, final Object dataSource, final List<Integer> list) {
        // The index is applied even when o is null, and a supplied dataSource replaces the
        // selector's list.
        this.accountSelector.setSelectedIndex(selectedIndex);
        if (dataSource != null) {
            this.accountSelector.setDataSource(dataSource);
        }
        if (o != null) {
            // Passes true when there was no previous value or the new item has another class, e.g.
            // switching from TransAccountMobileOutput to TransCardMobileOutput; another account of
            // the same class passes false. selectedAccountValue itself is not updated here.
            this.onAccountChanged(this.selectedAccountValue == null || !this.selectedAccountValue.getClass().equals(o.getClass()));
            this.validateAmount();
        }
    }

    public final void validateAmount() {
        if (this.operatorSelector.getVisibility() == View.VISIBLE) {
            this.updateAmountValidation();
            final BigDecimal amount = this.getSelectedAmount();
            // ZERO.compareTo(amount) <= 0 holds for amount >= 0: an amount of 0 or 25 runs the
            // visible check, while null or -5 skips it.
            if (amount != null && BigDecimal.ZERO.compareTo(amount) <= 0) {
                this.isAmountValid();
            }
        }
        // Runs again whether or not the section is visible, so the validators always match the
        // current state when the method returns.
        this.updateAmountValidation();
    }

    public final void resetTopUpSection() {
        // With no container, the method does nothing at all, including the listener notification.
        if (this.topUpContainer != null) {
            // Only direct children are visited. Every error-capable child has its error hidden,
            // and plain selectors are emptied while account selectors keep their choice.
            for (int i = 0; i < this.topUpContainer.getChildCount(); ++i) {
                final View child = this.topUpContainer.getChildAt(i);
                if (child instanceof ViewWithErrorView) {
                    ((ViewWithErrorView) child).hideError();
                    if (child instanceof SelectorView && !(child instanceof AccountSelectorView)) {
                        ((SelectorView) child).clear();
                    }
                }
            }
            this.topUpContainer.setVisibility(View.GONE);
            // The listener is told false and previousAveaId is cleared only when a listener is
            // set.
            if (this.searchStateListener != null) {
                this.searchStateListener.onSearchStateChanged(false);
                this.previousAveaId = null;
            }
        }
    }

    // Trims the entered number and drops a leading zero.
    final String getPhoneNumber() {
        // A null or blank value is returned untouched and untrimmed. Only one zero is dropped, so
        // "0123" becomes "123" and "00123" becomes "0123".
        String trim = this.contactPicker.getValue();
        if (trim != null && !"".equals(trim.trim())) {
            trim = trim.trim();
            if (trim.startsWith("0")) {
                trim = trim.substring(1);
            }
        }
        return trim;
    }

    public final void startConfirm(final String operatorCode) {
        final TopUpConfirmMobileInput topUpConfirmMobileInput = new TopUpConfirmMobileInput();
        final String phoneNumber = this.getPhoneNumber();
        final PhoneNumInput phoneNumInput = new PhoneNumInput();
        phoneNumInput.phoneNum = phoneNumber;
        topUpConfirmMobileInput.phoneNumInput = phoneNumInput;
        final boolean equals = "TELSIM".equals(operatorCode);
        // TELSIM and VODAFONE are treated as the same operator
        final boolean telsimOrVodafone = equals || "VODAFONE".equals(operatorCode);
        // The first operatorList entry whose code matches supplies operatorStr; for TELSIM or
        // VODAFONE, an entry with either code matches.
        final Iterator<OperatorTypeMobileOutput> iterator = this.entryOutput.operatorList.iterator();
        String operatorStr = null;
        while (iterator.hasNext()) {
            final OperatorTypeMobileOutput operatorTypeMobileOutput = iterator.next();
            if (telsimOrVodafone) {
                if ("TELSIM".equals(operatorTypeMobileOutput.code) || "VODAFONE".equals(operatorTypeMobileOutput.code)) {
                    operatorStr = operatorTypeMobileOutput.itemValue;
                    break;
                }
            }
            else if (operatorCode.equals(operatorTypeMobileOutput.code)) {
                operatorStr = operatorTypeMobileOutput.itemValue;
                break;
            }
        }
        topUpConfirmMobileInput.operatorStr = operatorStr;
        // With no matching operator, nothing is launched and the method returns without any
        // message.
        if (topUpConfirmMobileInput.operatorStr == null) {
            return;
        }
        final Object selectedAccount = this.accountSelector.getDataObject();
        // Exactly one of account, card and debitPrepaidCard gets the source's itemValue; any other
        // source type leaves all three as they were.
        if (selectedAccount instanceof TransAccountMobileOutput) {
            topUpConfirmMobileInput.account = ((TransAccountMobileOutput) selectedAccount).itemValue;
            topUpConfirmMobileInput.card = null;
            topUpConfirmMobileInput.debitPrepaidCard = null;
        }
        else if (selectedAccount instanceof TransCardMobileOutput) {
            topUpConfirmMobileInput.account = null;
            topUpConfirmMobileInput.card = ((TransCardMobileOutput) selectedAccount).itemValue;
            topUpConfirmMobileInput.debitPrepaidCard = null;
        }
        else if (selectedAccount instanceof TransPrepaidCardMobileOutput) {
            topUpConfirmMobileInput.account = null;
            topUpConfirmMobileInput.card = null;
            topUpConfirmMobileInput.debitPrepaidCard = ((TransPrepaidCardMobileOutput) selectedAccount).itemValue;
        }
        final Object selectedTopUp = this.operatorSelector.getDataObject();
        boolean isTurkcell = false;
        boolean isVodafone = false;
        // The item type picks both the field filled and the confirm service. Either Turkcell type
        // goes to the turkcell route and the Vodafone type to the vodafone route. Avea items, or
        // no selection, fall through to the turktelekom route.
        if (selectedTopUp instanceof TurkcellTopUpInfoMobileOutput) {
            topUpConfirmMobileInput.turkcellTopUpInfo = ((TurkcellTopUpInfoMobileOutput)selectedTopUp).itemValue;
            isTurkcell = true;
        }
        else if (selectedTopUp instanceof TurkcellTopUpPackageInfoMobileOutput) {
            topUpConfirmMobileInput.packageItemValue = ((TurkcellTopUpPackageInfoMobileOutput)selectedTopUp).getValue();
            if (this.packageType != null) {
                topUpConfirmMobileInput.packageType = this.packageType;
            }
            isTurkcell = true;
        }
        else if (selectedTopUp instanceof VodafoneTopUpInfoMobileOutput) {
            topUpConfirmMobileInput.vodafoneTopUpInfo = ((VodafoneTopUpInfoMobileOutput)selectedTopUp).itemValue;
            isVodafone = true;
        }
        else if (selectedTopUp instanceof AveaTopUpInfoMobileOutput) {
            topUpConfirmMobileInput.aveaTopUpInfo = ((AveaTopUpInfoMobileOutput)selectedTopUp).itemValue;
        }
        // Without a checkbox, recordName and recordFlag stay unset. Checked sends the typed name
        // with flag "E"; unchecked sends no name and flag "H".
        if (this.saveRecordCheckBox != null) {
            if (this.saveRecordCheckBox.checkBox.isChecked()) {
                topUpConfirmMobileInput.recordName = this.recordNameInput.getValue();
                topUpConfirmMobileInput.recordFlag = "E";
            }
            else {
                topUpConfirmMobileInput.recordName = null;
                topUpConfirmMobileInput.recordFlag = "H";
            }
        }
        // The launcher holds the activity only through a WeakReference.
        final AccountDetailNavigator serviceRequestLauncher = new AccountDetailNavigator(new WeakReference<>(this));
        if (isTurkcell) {
            serviceRequestLauncher.launchServiceAndFinish("cs//pymnt/topup/turkcell/topup/entry/confirm", topUpConfirmMobileInput, null);
        }
        else if (isVodafone) {
            serviceRequestLauncher.launchServiceAndFinish("cs//pymnt/topup/vodafone/topup/entry/confirm", topUpConfirmMobileInput, null);
        }
        else {
            serviceRequestLauncher.launchServiceAndFinish("cs//pymnt/topup/turktelekom/topup/entry/confirm", topUpConfirmMobileInput, null);
        }
    }

    /**
     * Receives true once top-up info is shown and false after resetTopUpSection hides the section.
     */
    public interface OnSearchStateListener
    {
        void onSearchStateChanged(boolean p0);
    }
}
