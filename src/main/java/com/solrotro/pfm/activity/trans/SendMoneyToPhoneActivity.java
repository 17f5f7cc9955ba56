/*
 * Runs the entry step of a money-to-phone transfer. The user picks a debit account or prepaid card
 * and a sender phone, picks or types a recipient phone, and enters an amount. applySavedData must
 * supply the entry output before createContentView, because setupInputs reads its limits, account
 * container and phone list to set up the selectors. It also attaches validators to the amount
 * field. onSubmit builds the entry input from the widgets and calls the confirm service. The
 * confirm page opens only if the commission plus the amount fits the selected product's balance.
 * getContentConfig turns the output's no-phone and no-product flags into empty states.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.ContactPickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyTransferToPhoneEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferToPhoneConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferToPhoneEntryMobileOutput;
import com.solrotro.pfm.output.quickcredit.PhoneNumberMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.MoneyTransferToPhoneConfirmMobileMapping;
import app.core.NumberFormatter;
import app.core.AccountInfoProvider;
import app.core.RowTypeConstants;
import app.core.PhoneNumberValidator;
import core.NavigationTarget;
import app.core.SelectedAccountAmountValidator;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.ValueRangeValidator;

public class SendMoneyToPhoneActivity extends BaseTransactionEntryActivity implements AccountInfoProvider
{
    private AccountSelectorView accountSelector;
    private SelectorView phoneSelector;
    private MoneyTransferToPhoneEntryMobileOutput entryOutput;
    private ViewGroup contentView;
    private ContactPickerView contactPicker;
    AmountView amountView;
    /**
     * Starts at zero. onSubmit overwrites it from the selected product, and the confirm callback
     * compares against it.
     */
    BigDecimal availableBalance = BigDecimal.ZERO;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeSendMoneyToPhone;
    }
    
    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        this.entryOutput = (MoneyTransferToPhoneEntryMobileOutput)baseOutputBean;
    }
    
    @Override
    public final View createContentView() {
        this.contentView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_send_money_to_phone, this.contentView);
        this.accountSelector = (AccountSelectorView)this.contentView.findViewById(R.id.send_money_to_phone_account_selector);
        this.phoneSelector = (SelectorView)this.contentView.findViewById(R.id.sender_phone_selector);
        this.contactPicker = (ContactPickerView)this.contentView.findViewById(R.id.send_money_to_phone_contact_picker);
        this.amountView = (AmountView)this.contentView.findViewById(R.id.send_money_to_phone_amount_view);
        // "TL" is only the initial currency; onEvent switches it to the selected account's or
        // card's currency.
        this.amountView.setCurrency("TL");
        // The phone validator is added through the ViewWithErrorView base type, and the list is
        // created the first time it is needed.
        final ViewWithErrorView phoneField = this.contactPicker;
        final PhoneNumberValidator phoneNumberValidator = new PhoneNumberValidator(this);
        if (phoneField.validators == null) {
            phoneField.validators = new ArrayList<>();
        }
        phoneField.validators.add(phoneNumberValidator);
        this.contactPicker.setNextFocusDownId(R.id.send_money_to_phone_amount_view);
        // setupInputs reads entryOutput, so the saved data must already be applied at this point.
        this.setupInputs();
        return this.contentView;
    }
    
    @Override
    protected final void onSubmit() {
        super.onSubmit();
        final MoneyTransferToPhoneEntryMobileInput moneyTransferToPhoneEntryMobileInput = new MoneyTransferToPhoneEntryMobileInput();
        // The selection is either an account, which debits itemValue and checks availableBalance,
        // or a prepaid card, which debits itemValue and checks usableLimit. For any other object,
        // no debit field is set and availableBalance keeps its previous value.
        final Object selectedObj = this.accountSelector.getDataObject();
        if(selectedObj instanceof TransAccountMobileOutput){
        	moneyTransferToPhoneEntryMobileInput.debitAccount = ((TransAccountMobileOutput)selectedObj).itemValue;
        	this.availableBalance = ((TransAccountMobileOutput)selectedObj).availableBalance;
        } else if(selectedObj instanceof TransPrepaidCardMobileOutput){
        	moneyTransferToPhoneEntryMobileInput.debitPrepaidCard = ((TransPrepaidCardMobileOutput)selectedObj).itemValue;
        	this.availableBalance = ((TransPrepaidCardMobileOutput)selectedObj).usableLimit;
        }
        // Relies on phoneSelector holding a data object. setupInputs always sets one when there is
        // a single phone, but with several phones only when one is marked selected or the user
        // picks one.
        moneyTransferToPhoneEntryMobileInput.debitPhone = ((PhoneNumberMobileOutput)this.phoneSelector.getDataObject()).itemValue;
        final PhoneNumInput phoneNumInput = new PhoneNumInput();
        phoneNumInput.phoneNum = this.contactPicker.getValue();
        moneyTransferToPhoneEntryMobileInput.phoneNumInput = phoneNumInput;
        moneyTransferToPhoneEntryMobileInput.amount = this.amountView.getAmount();
        new AccountDetailNavigator(new WeakReference<>(this)).launch(moneyTransferToPhoneEntryMobileInput, new MoneyTransferToPhoneConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                final MoneyTransferToPhoneConfirmMobileOutput moneyTransferToPhoneConfirmMobileOutput = (MoneyTransferToPhoneConfirmMobileOutput)baseOutputBean;
                // Compares commission plus the typed amount with the captured balance. For
                // example, a commission of 1.50 on an amount of 100 gives 101.50; against a
                // balance of 100, compareTo returns 1, so the error dialog is shown instead of the
                // confirm page.
                if(moneyTransferToPhoneConfirmMobileOutput.commissionAmount.add(new BigDecimal(amountView.getValue())).compareTo(availableBalance) == 1) {
                    final ErrorOutput errorOutput = new ErrorOutput();
                    errorOutput.setExceptionInfo(getResources().getString(2131101551));
                    showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                }else{
                    // When the total fits the balance, the confirm page opens with the service
                    // output and the money-to-phone row type.
                    new AccountDetailNavigator(new WeakReference<>(SendMoneyToPhoneActivity.this)).openTransactionConfirm(RowTypeConstants.moneyTransferToPhone, moneyTransferToPhoneConfirmMobileOutput);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
    
    @Override
    public final EmptyStateModel getContentConfig() {
        // A missing cell phone takes precedence over a missing product. With neither flag set,
        // null is returned.
        final boolean emptyStateVisibility = this.entryOutput.hasNoAvailableCellPhone;
        final boolean hasNoAvailableProduct = this.entryOutput.hasNoAvailableProduct;
        if (emptyStateVisibility) {
            return new EmptyStateModel(emptyStateVisibility, 2131103015, 2130838232, false);
        }
        if (hasNoAvailableProduct) {
            // Corporate users get a message without an add action. Other users get a different
            // message with showAddAccount enabled, which pairs with the "ADD" header handling
            // below.
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                return new EmptyStateModel(hasNoAvailableProduct, 2131104940, 2130838232, false);
            }
            final EmptyStateModel emptyStateModel = new EmptyStateModel(hasNoAvailableProduct, 2131099838, 2130838232, true);
            emptyStateModel.showAddAccount = true;
            return emptyStateModel;
        }
        else {
            return null;
        }
    }
    
    private void setupInputs() {
        final ViewWithErrorView amountField = this.amountView;
        // Builds one message from two resource strings, filled with the base limit and the top
        // limit. Each limit is formatted with digit grouping and two decimals and suffixed with "
        // TL". The same text is used for both the below-range and above-range cases.
        String format = String.format(this.getResources().getString(2131101467), String.valueOf(NumberFormatter.format(this.entryOutput.limitOutput.baseLimit, "###,###,###,###,##0.00") + " TL")) + String.format(this.getResources().getString(2131101468), String.valueOf(NumberFormatter.format(this.entryOutput.limitOutput.topLimit, "###,###,###,###,##0.00") + " TL"));
        final ValueRangeValidator limitValidator = new ValueRangeValidator(this.entryOutput.limitOutput.baseLimit, this.entryOutput.limitOutput.topLimit, format, format);
        if (amountField.validators == null) {
            amountField.validators = new ArrayList<>();
        }
        amountField.validators.add(limitValidator);
        format = String.format(this.getResources().getString(2131101666), String.valueOf(NumberFormatter.format(this.entryOutput.limitOutput.dailyLimit, "###,###,###,###,##0.00") + " TL"));
        // The daily-limit check allows any amount from zero up to dailyLimit.
        final ValueRangeValidator dailyLimitValidator = new ValueRangeValidator(new BigDecimal(0), this.entryOutput.limitOutput.dailyLimit, format, format);
        if (amountField.validators == null) {
            amountField.validators = new ArrayList<>();
        }
        amountField.validators.add(dailyLimitValidator);
        format = String.format(this.getResources().getString(2131101667), String.valueOf(NumberFormatter.format(this.entryOutput.limitOutput.usableLimit, "###,###,###,###,##0.00") + " TL"));
        // The usable-limit check works the same way, with an upper bound of usableLimit.
        final ValueRangeValidator usableLimitValidator = new ValueRangeValidator(new BigDecimal(0), this.entryOutput.limitOutput.usableLimit, format, format);
        if (amountField.validators == null) {
            amountField.validators = new ArrayList<>();
        }
        amountField.validators.add(usableLimitValidator);
        // The account selector is filled only when the output carries a container.
        if (null != this.entryOutput.accountCardContainer) {
            this.accountSelector.setAccountCardContainer(this.entryOutput.accountCardContainer, RowTypeConstants.moneyTransferToPhone);
        }
        // The same phone list feeds the selector and the picker dialog, so dialog selections are
        // objects from the selector's data source.
        this.phoneSelector.setDataSource(this.entryOutput.customerCellPhones);
        final ComboPickerDialog comboPickerDialog = new ComboPickerDialog(this, this.entryOutput.customerCellPhones);
        comboPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(final int position, final Object item) {
                if (item instanceof PhoneNumberMobileOutput && item != null) {
                    final PhoneNumberMobileOutput phoneNumberMobileOutput = (PhoneNumberMobileOutput)item;
                    SendMoneyToPhoneActivity.this.phoneSelector.setValueText(phoneNumberMobileOutput.phoneNum);
                    SendMoneyToPhoneActivity.this.phoneSelector.setDataObject(phoneNumberMobileOutput);
                }
            }
        });
        comboPickerDialog.title = this.getResources().getString(2131104947);
        // With more than one phone, every entry flagged as selected is written to the selector, so
        // the last flagged one wins, and tapping the selector opens the dialog.
        if (this.entryOutput.customerCellPhones.size() > 1) {
            if (this.entryOutput != null && this.entryOutput.customerCellPhones != null) {
                for (final PhoneNumberMobileOutput phoneNumberMobileOutput : this.entryOutput.customerCellPhones) {
                    if (phoneNumberMobileOutput.isSelected()) {
                        this.phoneSelector.setValueText(phoneNumberMobileOutput.phoneNum);
                        this.phoneSelector.setDataObject(phoneNumberMobileOutput);
                    }
                }
            }
            this.phoneSelector.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View view) {
                    comboPickerDialog.show();
                }
            });
        }
        else {
            // With one phone, it is fixed as the sender and the selector is made unclickable. This
            // branch relies on the list holding at least one entry.
            this.phoneSelector.setValueText(this.entryOutput.customerCellPhones.get(0).phoneNum);
            this.phoneSelector.setDataObject(this.entryOutput.customerCellPhones.get(0));
            this.phoneSelector.setUnclickable();
        }
        // The balance validator gets the account selector itself, so it can check against whatever
        // product is selected when validation runs. It is the last validator added.
        final SelectedAccountAmountValidator balanceValidator = new SelectedAccountAmountValidator(this.getResources().getString(2131101551), this.accountSelector);
        if (amountField.validators == null) {
            amountField.validators = new ArrayList<>();
        }
        amountField.validators.add(balanceValidator);
    }
    
    @Override
    protected final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        // Only the "ADD" header button opens current-account opening, marked as coming from this
        // screen. The request code is looked up from the same path string.
        if ("ADD".equals(s)) {
            final CurrentAccountOpenPageInitializationParameters currentAccountOpenPageInitializationParameters = new CurrentAccountOpenPageInitializationParameters();
            currentAccountOpenPageInitializationParameters.isFromInQuiry = true;
            currentAccountOpenPageInitializationParameters.whereFrom = "FROM_SEND_MONEY_TO_PHONE";
            new AccountDetailNavigator(new WeakReference<>(this)).navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, currentAccountOpenPageInitializationParameters, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result with request code 200 is passed to the contact picker, which reads the
        // chosen contact from the intent.
        if (resultCode == RESULT_OK && requestCode == 200) {
            this.contactPicker.setPickedContact(this, intent);
        }
    }
    
    @Override
    public final SingleAccountInfo getSingleAccountInfo() {
        // Only accounts yield account info with the current amount; prepaid cards and an empty
        // selection return null.
        if (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
            return new SingleAccountInfo((TransAccountMobileOutput)this.accountSelector.getDataObject(), this.amountView.getAmount(), null, false, null, false);
        }
        return null;
    }
    
    @Override
    public final void onEvent(final AccountSelectorView view, final Object selectedObj, final int position, final Object extraData, final List<Integer> list) {
        // After a selection, the amount is revalidated only when it is positive, so an empty or
        // zero field is not flagged just for switching accounts.
        if (selectedObj != null) {
            if (selectedObj instanceof TransAccountMobileOutput) {
                this.amountView.setCurrency(((TransAccountMobileOutput)selectedObj).currency);
            }else if(selectedObj instanceof TransPrepaidCardMobileOutput) {
                this.amountView.setCurrency(((TransPrepaidCardMobileOutput)selectedObj).currency);
            }
            if (null != this.amountView.getAmount() && BigDecimal.ZERO.compareTo(this.amountView.getAmount()) < 0) {
                this.amountView.validate();
            }
        }
        // Focus is cleared even when nothing was selected.
        this.contentView.clearFocus();
    }
}
