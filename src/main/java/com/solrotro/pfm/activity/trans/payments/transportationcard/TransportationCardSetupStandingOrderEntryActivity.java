/*
 * Entry screen for setting up a standing order that tops up a transportation card. applySavedData
 * stores the service's entry output, and createContentView builds every view from it: read-only
 * card details, a payment instrument selector, and a period picker whose listener rebuilds the day
 * picker. It also adds either a free amount field or a fixed-amount picker, depending on
 * dummyPayment. The picker listeners write selections into the selectors' data objects and into
 * selectedPeriodType. onSubmit reads these to fill the confirm input and launch the confirm
 * request, whose success callback opens the confirm screen.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeStandingOrderEntryMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupAmountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AmountRangeValidator;
import app.core.SessionManager;
import app.core.TransportationCardSetupStandingOrderConfirmRequest;
import app.core.AccountDetailNavigator;

public class TransportationCardSetupStandingOrderEntryActivity extends BaseTransactionEntryActivity {
    /**
     * Set by applySavedData; createContentView and onSubmit dereference it, so it must be set
     * before either runs.
     */
    TransportationCardChangeStandingOrderEntryMobileOutput standingOrderEntryOutput;
    ViewGroup rootView;
    PrefilledSimpleViewWithHeader cityCardNameView;
    PrefilledSimpleViewWithHeader cardNumberView;
    PrefilledSimpleViewWithHeader recordNameView;
    AccountSelectorView standingOrderToolSelector;
    SelectorView topupPeriodSelector;
    SelectorView topupDaySelector;
    AmountView amountView;
    SelectorView amountSelector;
    PrefilledSimpleView paymentDayWarningView;
    ComboPickerDialog topupPeriodDialog;
    /**
     * Null until a period of type "A" or "H" is chosen, then replaced by the period listener on
     * each type change.
     */
    ComboPickerDialog topupDayDialog;
    /**
     * Built only when dummyPayment is false.
     */
    ComboPickerDialog topupAmountDialog;
    /**
     * Holds the type of the last chosen period and stays null until the first choice; onSubmit
     * calls equals on it.
     */
    String selectedPeriodType;


    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_SETUP_STANDING_ORDER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marked active here and inactive in onDestroy, so the two calls stay paired over the
        // activity's life.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean bean, BaseOutputBean propertyBag) {
        // The bean is cast without a check, so any other output type throws ClassCastException
        // here.
        standingOrderEntryOutput = (TransportationCardChangeStandingOrderEntryMobileOutput) bean;
    }

    @Override
    public final View createContentView() {
        // Inflated with no parent; the returned tree is handed back as the content view.
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_setup_standing_order_entry, null);
        cityCardNameView = rootView.findViewById(R.id.cityCardNamePrefilled);
        cardNumberView = rootView.findViewById(R.id.cardNumberPrefilled);
        recordNameView = rootView.findViewById(R.id.recordNamePrefilled);
        this.standingOrderToolSelector = rootView.findViewById(R.id.standingOrderPaymentToolSelectorView);
        this.topupPeriodSelector = rootView.findViewById(R.id.topupPeriodSelectorView);
        this.topupDaySelector = rootView.findViewById(R.id.topupDaySelectorView);
        this.amountView = rootView.findViewById(R.id.standingOrderAmountView);
        this.amountSelector = rootView.findViewById(R.id.standingOrderAmountSelectorView);
        this.paymentDayWarningView = rootView.findViewById(R.id.standingOrderPaymentDayWarningPrefilled);
        cityCardNameView.setValueText(standingOrderEntryOutput.cityCardName);
        cardNumberView.setValueText(standingOrderEntryOutput.contractId);
        recordNameView.setValueText(standingOrderEntryOutput.recordName);

        // The period picker and the period selector share the same topupPeriodList; the day picker
        // is not built here but by the period listener once a period is chosen.
        topupPeriodDialog = new ComboPickerDialog(this, standingOrderEntryOutput.topupPeriodList);
        topupPeriodDialog.setItemSelectListener(new TransportationCardSetupStandingOrderEntryActivity$3(this));
        topupPeriodSelector.setDataSource(standingOrderEntryOutput.topupPeriodList);
        topupPeriodSelector.setOnClickListener(new TransportationCardSetupStandingOrderEntryActivity$1(this));
        topupPeriodSelector.setVisibility(View.VISIBLE);
        topupDaySelector.setOnClickListener(new TransportationCardSetupStandingOrderEntryActivity$2(this));
        topupDaySelector.setVisibility(View.VISIBLE);
        standingOrderToolSelector.setAccountCardContainer(this.standingOrderEntryOutput.standingOrderPaymentInstruments, null);
        standingOrderToolSelector.setVisibility(View.VISIBLE);

        AccountSelectorView accountSelectorView = standingOrderToolSelector;
        // With card-only payment, the empty state offers a new card application instead of a new
        // account. Corporate users get the message variant chosen here, and the last
        // EmptyStateModel flag is false for them.
        boolean allowEmptyAccounts = this.standingOrderEntryOutput.paymentOnlyWithCardStandingOrder;
        boolean isCompany = SessionManager.getInstance().currentUserInfo.corporate;
        boolean callActionShowClaimButton = SessionManager.getInstance().currentUserInfo.corporate;
        // Example: card-only payment for a non-corporate user gives
        // err_no_card_no_data_with_apply_msg, a true last flag and a CREATE_NEW_APPLICATION
        // button; a non-card-only corporate user gets money_transfer_no_data_msg, a false flag and
        // OPEN_NEW_ACCOUNT.
        int c = (allowEmptyAccounts ? (callActionShowClaimButton ? R.string.err_no_card_no_data_msg :
                R.string.err_no_card_no_data_with_apply_msg) : (callActionShowClaimButton ?
                R.string.money_transfer_no_data_msg : R.string.account_opening_no_data_msg));
        EmptyStateModel createdData = new EmptyStateModel(true, c, R.drawable.no_data_accounts, !isCompany);
        createdData.buttonType = (allowEmptyAccounts ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION : CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT);
        accountSelectorView.setCustomNoData(createdData);
        // With dummyPayment the user types an amount in TL, which may be neither empty nor zero
        // and is checked against minThreshold and maxThreshold; otherwise a fixed amount is picked
        // from topupAmountList.
        if (this.standingOrderEntryOutput.dummyPayment) {
            amountView.setCurrency("TL");
            amountView.setZeroEnterAllowed(false);
            amountView.setAllowEmpty(false);
            String string = getResources().getString(R.string.please_enter_value);
            amountView.addValidator(new Validator(string));
            String certName = getString(R.string.transportation_card_topup_amount_limit);
            amountView.addValidator(new AmountRangeValidator(this.standingOrderEntryOutput.minThreshold, this.standingOrderEntryOutput.maxThreshold, amountView, certName));
            this.amountView.setVisibility(View.VISIBLE);
        } else {
            List<TransportationCardTopupAmountMobileOutput> output = standingOrderEntryOutput.topupAmountList;
            topupAmountDialog = new ComboPickerDialog(TransportationCardSetupStandingOrderEntryActivity.this, output);
            topupAmountDialog.setItemSelectListener(new TransportationCardSetupStandingOrderEntryActivity$5(this));
            this.amountSelector.setDataSource(this.standingOrderEntryOutput.topupAmountList);
            this.amountSelector.setOnClickListener(new TransportationCardSetupStandingOrderEntryActivity$6(this));
            this.amountSelector.setVisibility(View.VISIBLE);
        }
        // The payment-day warning is shown in both amount modes.
        paymentDayWarningView.setVisibility(View.VISIBLE);
        return rootView;
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final void onSubmit() {
        TransportationCardTopupConfirmMobileInput input = new TransportationCardTopupConfirmMobileInput();
        // The instrument may be an account or a card; exactly one of the two item values is
        // filled, and neither if nothing is selected or the object is of another type.
        Object selectedItem = standingOrderToolSelector.getDataObject();
        if (selectedItem != null) {
            if (selectedItem instanceof TransAccountMobileOutput) {
                input.standingOrderAccountItemValue = ((TransAccountMobileOutput) selectedItem).itemValue;
            } else if (selectedItem instanceof TransCardMobileOutput) {
                input.standingOrderCardItemValue = ((TransCardMobileOutput) selectedItem).itemValue;
            }
        }
        // displayValue, not the shown displayName, goes into the request.
        input.topupPeriod = ((TransportationCardTopupPeriodMobileOutput)this.topupPeriodSelector.getDataObject()).displayValue;
        String dayOfMonthOrWeek = ((ComboOutputData)this.topupDaySelector.getDataObject()).displayValue;
        // The same day value goes to the week or the month field depending on the period type; any
        // other type leaves both unset.
        if (selectedPeriodType.equals("H")) {
            input.topupDayWeek = dayOfMonthOrWeek;
        } else if(selectedPeriodType.equals("A")) {
            input.topupDayMonth = dayOfMonthOrWeek;
        }
        // The amount source mirrors the dummyPayment branch in createContentView: the typed
        // amount, or the picked item's displayValue.
        if(this.standingOrderEntryOutput.dummyPayment) {
            input.standingOrderAmount = amountView.getAmount();
        } else {
            input.standingOrderPriceItemValue = ((TransportationCardTopupAmountMobileOutput)this.amountSelector.getDataObject()).displayValue;
        }
        // recordName is copied from the entry output, not from user input.
        input.recordName = this.standingOrderEntryOutput.recordName;
        // Sends the confirm request; on success
        // TransportationCardSetupStandingOrderEntryActivity$8 opens the confirm screen, and errors
        // follow the transaction-confirm handling behaviour.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input,
                new TransportationCardSetupStandingOrderConfirmRequest(), new TransportationCardSetupStandingOrderEntryActivity$8(this),
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
