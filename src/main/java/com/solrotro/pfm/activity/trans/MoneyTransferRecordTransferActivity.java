/*
 * Builds a transfer entry form that sends a target account or prepaid card, an amount, a phone
 * number and a PIN to a confirm service. applySavedData stores two beans. The entry output fills
 * the account selector and sets showExtraSecurityFields, which decides whether the partial phone
 * and PIN fields are shown. The history output supplies the phone number shown in the partial
 * phone field. createContentView, validateForm and getContentConfig all read the entry output, and
 * validateForm checks the security fields only when that flag is set. A successful confirm
 * response opens the transaction confirm page. onEvent reacts to account selection by switching
 * the amount's currency.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CurrentAccountOpenPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PartialPhoneNumberInputView;
import com.solrotro.android.widget.PinView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.PhoneNumInput;
import com.solrotro.pfm.input.moneytransfers.mobiletransfer.MoneyTransferRecordTransferConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransPrepaidCardMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MobileTransferHistoryMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferCancelOperationConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.mobiletransfer.MoneyTransferRecordTransferEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.MoneyTransferCancelOperationConfirmMobileMapping;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.SessionManager;

public class MoneyTransferRecordTransferActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {

    private ViewGroup contentView;
    private AccountSelectorView accountSelector;
    private PartialPhoneNumberInputView partialPhoneNumberView;
    private PinView pinView;
    private AmountView amountView;

    /**
     * This is read only when the security fields are shown, for its formatted phone number.
     */
    private MobileTransferHistoryMobileOutput historyOutput;
    /**
     * Both getContentConfig and validateForm dereference this without a null check.
     */
    private MoneyTransferRecordTransferEntryMobileOutput entryOutput;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HowToTypeCepBankOperations;
    }

    @Override
    public final void applySavedData(BaseOutputBean firstLoadOutputBean, BaseOutputBean sentMessageOutputBean) {
        // The base class receives both beans before this class casts them.
        super.applySavedData(firstLoadOutputBean, sentMessageOutputBean);

        // The second bean must be a MobileTransferHistoryMobileOutput and the first a
        // MoneyTransferRecordTransferEntryMobileOutput, or the casts throw. A null bean simply
        // casts to null.
        historyOutput = (MobileTransferHistoryMobileOutput) sentMessageOutputBean;
        entryOutput = (MoneyTransferRecordTransferEntryMobileOutput) firstLoadOutputBean;
    }

    @Override
    public final View createContentView() {

        contentView = (ViewGroup) View.inflate(this, R.layout.activity_content_money_transfer_record_transfer, contentView);
        accountSelector = (AccountSelectorView) contentView.findViewById(R.id.record_transfer_accountselector);
        partialPhoneNumberView = (PartialPhoneNumberInputView) contentView.findViewById(R.id.partial_phone_number_view);
        pinView = (PinView) contentView.findViewById(R.id.pin_entry);
        amountView = (AmountView) contentView.findViewById(R.id.money_transfer_amount_view);

        // TL is only the starting currency. onEvent replaces it with the selected account's
        // currency.
        amountView.setCurrency("TL");

        partialPhoneNumberView.setHelpButtonListener(helpListener);
        pinView.setHelpButtonListener(pinHelpListener);

        if (entryOutput != null) {
            entryOutput = entryOutput;

            if (null != entryOutput.accountCardContainer) {
                // The container is set with the moneyTransferToPhone row type. Without a container
                // the selector is not filled here.
                accountSelector.setAccountCardContainer(entryOutput.accountCardContainer, RowTypeConstants.moneyTransferToPhone);
            }

            // When the security fields are shown, historyOutput must be non-null. Otherwise both
            // fields are hidden, and validateForm skips their validation.
            if (entryOutput.showExtraSecurityFields) {
                partialPhoneNumberView.setPhoneNumber(historyOutput.phoneNumFormatted);
            } else { // If no security fields are shown
                contentView.findViewById(R.id.pin_entry).setVisibility(View.GONE);
                contentView.findViewById(R.id.partial_phone_number_view).setVisibility(View.GONE);
            }
        }

        // All three parts of the partial phone number move focus down to the PIN, and the PIN
        // moves on to the amount. This gives the order phone, PIN, amount.
        partialPhoneNumberView.setNextFocusDownId(PartialPhoneNumberInputView.PartialPhoneNumberField.OPERATOR_CODE,R.id.pin_entry);
        partialPhoneNumberView.setNextFocusDownId(PartialPhoneNumberInputView.PartialPhoneNumberField.FIRST_PART,R.id.pin_entry);
        partialPhoneNumberView.setNextFocusDownId(PartialPhoneNumberInputView.PartialPhoneNumberField.SECOND_PART,R.id.pin_entry);

        pinView.setNextFocusDownId(R.id.money_transfer_amount_view);

        return contentView;
    }

    /**
     * Shows help for the partial phone field. It uses the same title resource as pinHelpListener,
     * and only the message differs.
     */
    View.OnClickListener helpListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            showInfoDialog(getResources().getString(2131101809), getResources().getString(2131104715));
        }
    };

    View.OnClickListener pinHelpListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            showInfoDialog(getResources().getString(2131101809), getResources().getString(2131104716));
        }
    };

    @Override
    protected final void onSubmit() {
        super.onSubmit();

        final MoneyTransferRecordTransferConfirmMobileInput confirmData = new MoneyTransferRecordTransferConfirmMobileInput();

        // The data object decides the target. An account fills targetAccount, a prepaid card fills
        // targetCard, and anything else, including null, leaves both unset.
        final Object selected = accountSelector.getDataObject();

        if (selected instanceof TransAccountMobileOutput) {
            confirmData.targetAccount = ((TransAccountMobileOutput) selected).itemValue;
        } else if (selected instanceof TransPrepaidCardMobileOutput) {
            confirmData.targetCard = ((TransPrepaidCardMobileOutput) selected).itemValue;
        }

        confirmData.amount = amountView.getAmount();

        PhoneNumInput phone = new PhoneNumInput();
        // The phone and PIN values are read here whether or not their fields are visible.
        phone.phoneNum = partialPhoneNumberView.getValue();
        confirmData.phoneNumInput = phone;

        confirmData.pin = pinView.getValue();

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
        // The confirm call uses the cancel-operation mapping and its output type. The response
        // then opens the moneyTransferRecordTransfer confirm page.
        navigator.launch(confirmData, new MoneyTransferCancelOperationConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean response) {
                        // The response must be a MoneyTransferCancelOperationConfirmMobileOutput
                        // or this cast throws.
                        MoneyTransferCancelOperationConfirmMobileOutput confirmSentOutput = (MoneyTransferCancelOperationConfirmMobileOutput) response;

                        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(MoneyTransferRecordTransferActivity.this));
                        navigator.openTransactionConfirm(RowTypeConstants.moneyTransferRecordTransfer, confirmSentOutput);
                    }
                },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        final SessionManager sessionManager = SessionManager.getInstance();
        EmptyStateModel actionBarConfig;
        // Corporate users get an empty state with the last flag false and no add-account option.
        // Other users get true and also have showAddAccount set.
        if (sessionManager.currentUserInfo.corporate) {
            actionBarConfig = new EmptyStateModel(entryOutput.hasNoAvailableProduct, 2131104940, 2130838232, false);
        } else {
            actionBarConfig = new EmptyStateModel(entryOutput.hasNoAvailableProduct, 2131099838, 2130838232, true);
            actionBarConfig.showAddAccount = true;
        }
        return actionBarConfig;
    }

    @Override
    protected final void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        // Only the ADD tag is handled, after the base class has seen the tag. It opens the
        // current-account opening page with isFromInQuiry set and the FROM_SEND_MONEY_TO_PHONE
        // origin, using the request code looked up for the same path.
        if ("ADD".equals(tag)) {
            CurrentAccountOpenPageInitializationParameters currentAccInitParamObject = new CurrentAccountOpenPageInitializationParameters();
            currentAccInitParamObject.isFromInQuiry = true;
            currentAccInitParamObject.whereFrom = "FROM_SEND_MONEY_TO_PHONE";

            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
            navigator.navigateToPage("cs//appl/currentAccountopen/entryfromheader", null, currentAccInitParamObject,
                    NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entryfromheader"));
        }
    }

    @Override
    public final boolean validateForm() {
        // every field is validated so that each one shows its own error
        boolean amountValid = amountView.validate();
        // Each validate call sits on the left of its && so that it always runs. For example, an
        // invalid account with a valid amount gives false here. The phone and PIN are still
        // validated below, and the final result stays false.
        boolean validInputs = accountSelector.validate() && amountValid;

        // When the security fields are hidden, only the account and the amount decide the result.
        if (entryOutput.showExtraSecurityFields) {
            boolean phoneValid = partialPhoneNumberView.validate() && validInputs; // Cep telefonu
            validInputs = pinView.validate() && phoneValid; // Şifre
        }

        return validInputs;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any successful result clears focus. Only request code 200 also passes the intent to the
        // partial phone field as a picked contact.
        if (resultCode == RESULT_OK) {
            if (requestCode == 200) {
                partialPhoneNumberView.setPickedContact(this, data);
            }

            if (getCurrentFocus() != null) {
                getCurrentFocus().clearFocus();
            }
        }

    }

    @Override
    public final void onEvent(AccountSelectorView selectorView, Object dataObject, int position, Object payloadTag, List<Integer> values) {
        // Only an account changes the currency. A prepaid card or null leaves the current currency
        // in place.
        if (dataObject != null && dataObject instanceof TransAccountMobileOutput) { // Hesap selected
            TransAccountMobileOutput account = (TransAccountMobileOutput) dataObject;
            amountView.setCurrency(account.currency);

            // The amount is revalidated only when it is above zero. For example, 50 is checked
            // again for the new account, while 0 or an empty amount is skipped.
            if (null != amountView.getAmount() && BigDecimal.ZERO.compareTo(amountView.getAmount()) < 0) {
                amountView.validate(); // Miktar alanını selected hesaba göre validate edecek kodu çalıştıracak şekilde yeniden çağırıyoruz
            }
        }

        // Focus is cleared after every selection event, whether or not an account was chosen.
        if (getCurrentFocus() != null) {
            getCurrentFocus().clearFocus();
        }
    }
}
