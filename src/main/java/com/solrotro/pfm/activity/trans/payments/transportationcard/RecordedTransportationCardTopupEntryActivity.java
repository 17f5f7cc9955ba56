/*
 * Builds and drives the entry form for topping up a recorded transportation card. applySavedData
 * stores the entry data, and createContentView reads it to fill the card details, choose between a
 * typed amount and an amount list, and wire the optional standing-order fields. Two checkboxes act
 * as one toggle that shows, hides and resets those fields through onCheckedChanged, and the
 * numbered listener classes write picker choices back into the selector views. onSubmit gathers
 * the form into a confirm input and launches the confirm request, whose success $8 handles.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.EventListener;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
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
import com.solrotro.pfm.output.payments.transportationcard.RecordedTransportationCardTopupEntryMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupAmountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupConfirmMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;

import app.core.NumberFormatter;
import app.core.AmountRangeValidator;
import app.core.TransportationCardTopupConfirmRequest;
import app.core.AccountDetailNavigator;
import app.core.SessionManager;

public class RecordedTransportationCardTopupEntryActivity extends BaseTransactionEntryActivity
        implements CompoundButton.OnCheckedChangeListener, EventListener {

    /**
     * Set by applySavedData. createContentView dereferences it, so it must be set before the view
     * is created; the checkbox handler, getSelectedAmount and onSubmit read it too.
     */
    RecordedTransportationCardTopupEntryMobileOutput mobileOutput;
    /**
     * True while the standing order is switched on; onSubmit always sends it, and fills the
     * standing-order fields only when it is true.
     */
    boolean setupStandingOrder = false;
    /**
     * Period type recorded by $1. It is null until a period is picked and null again after the
     * standing order is switched off; onSubmit uses it to choose the week or the month day field.
     */
    String topupPeriodType;
    /**
     * Built by $1 only on a period type change, so it is null until then; the reset in
     * onCheckedChanged checks for that.
     */
    ComboPickerDialog topupDayListSelector;
    /**
     * Created only when the standing-order field is not hidden.
     */
    ComboPickerDialog topupPeriodListSelector;
    /**
     * Created only when the standing-order amount comes from a list rather than being typed.
     */
    ComboPickerDialog standingOrderAmountListSelector;
    /**
     * Created only when dummyPayment is false, that is when the top-up amount comes from a list.
     */
    ComboPickerDialog topupAmountListSelector;
    /**
     * Set by $8 from the confirm response, and passed to the confirm screen by $8 or by $4.
     */
    TransportationCardTopupConfirmMobileOutput transportationCardTopupConfirmOutput;
    ViewGroup rootView;

    PrefilledSimpleViewWithHeader cityCardNamePrefilled;
    PrefilledSimpleViewWithHeader cardNumberPrefilled;
    PrefilledSimpleViewWithHeader cardBalancePrefilled;
    PrefilledSimpleViewWithHeader reservedAmountPrefilled;
    AccountSelectorView paymentToolSelector;
    AmountView topupAmountView;
    SelectorView topupAmountSelector;
    /**
     * The outside box only switches the standing order on and then hides itself; the inside box
     * only switches it off.
     */
    CheckBoxErrorView setupStandingOrderOutsideCheckBox;
    CheckBoxErrorView setupStandingOrderInsideCheckBox;
    AccountSelectorView standingOrderPaymentToolSelector;
    SelectorView topupPeriodSelector;
    SelectorView topupDaySelector;
    AmountView standingOrderAmountView;
    SelectorView standingOrderAmountSelector;
    PrefilledSimpleView standingOrderPaymentDayWarningPrefilled;

    @Override
    public IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP;
    }

    @Override
    public void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean callerObject) {
        mobileOutput = (RecordedTransportationCardTopupEntryMobileOutput) baseOutputBean;
    }

    @Override
    public View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_recorded_transportation_card_topup_entry, null);
        cityCardNamePrefilled = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.cityCardNamePrefilled);
        cardNumberPrefilled = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.cardNumberPrefilled);
        cardBalancePrefilled = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.cardBalancePrefilledView);
        reservedAmountPrefilled = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.reservedAmountPrefilledView);
        paymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.paymentToolSelectorView);
        topupAmountSelector = (SelectorView) rootView.findViewById(R.id.topupAmountSelectorView);
        topupAmountView = (AmountView) rootView.findViewById(R.id.topupAmountView);
        setupStandingOrderOutsideCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.setupStandingOrderOutsideCheckBox);
        setupStandingOrderInsideCheckBox = (CheckBoxErrorView) rootView.findViewById(R.id.setupStandingOrderInsideCheckBox);
        standingOrderPaymentToolSelector = (AccountSelectorView) rootView.findViewById(R.id.standingOrderPaymentToolSelectorView);
        topupPeriodSelector = (SelectorView) rootView.findViewById(R.id.topupPeriodSelectorView);
        topupDaySelector = (SelectorView) rootView.findViewById(R.id.topupDaySelectorView);
        standingOrderAmountView = (AmountView) rootView.findViewById(R.id.standingOrderAmountView);
        standingOrderAmountSelector = (SelectorView) rootView.findViewById(R.id.standingOrderAmountSelectorView);
        standingOrderPaymentDayWarningPrefilled = (PrefilledSimpleView) rootView.findViewById(R.id.standingOrderPaymentDayWarningPrefilled);

        cityCardNamePrefilled.setValueText(mobileOutput.firmName);
        cardNumberPrefilled.setValueText(mobileOutput.cardNumber);

        // The card balance row, and the reserved amount row nested under it, appear only when
        // hideBalancePrefilled is false.
        if (!mobileOutput.hideBalancePrefilled) {
            String cardBalance =
                    NumberFormatter.format(mobileOutput.cardBalance.amount, "###,###,###,###,##0.00") + " " + mobileOutput.cardBalance.currencyCode;
            cardBalancePrefilled.setValueText(cardBalance);
            cardBalancePrefilled.setVisibility(View.VISIBLE);

            // Shown only for a reserved amount above zero; a null holder, a null amount, zero or a
            // negative value leave the row untouched.
            if (mobileOutput.reservedAmount != null && mobileOutput.reservedAmount.amount != null
                    && mobileOutput.reservedAmount.amount.compareTo(BigDecimal.ZERO) == 1) {
                String reservedAmount =
                        NumberFormatter.format(mobileOutput.reservedAmount.amount, "###,###,###,###,##0.00")
                                + " "
                                + mobileOutput.reservedAmount.currencyCode;
                reservedAmountPrefilled.setValueText(reservedAmount);
                reservedAmountPrefilled.setVisibility(View.VISIBLE);
            }
        }

        paymentToolSelector.setAccountCardContainer(mobileOutput.paymentInstruments, null);
        paymentToolSelector.setVisibility(View.VISIBLE);
        // The empty state shown when there are no payment tools depends on whether payment is
        // allowed only by card.
        paymentToolSelector.setCustomNoData(buildNoDataInfo(mobileOutput.paymentOnlyWithCard));

        // dummyPayment true means a typed TL amount checked by validators, and false means a pick
        // from topupAmountList; getSelectedAmount and onSubmit branch on the same flag.
        if (mobileOutput.dummyPayment) {
            topupAmountView.setCurrency("TL");
            topupAmountView.setZeroEnterAllowed(false);
            topupAmountView.setAllowEmpty(false);
            topupAmountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));

            // The limit text takes the minimum and the maximum.
            String amount = getString(R.string.transportation_card_topup_amount_limit);
            topupAmountView.addValidator(
                    new AmountRangeValidator(mobileOutput.minThreshold, mobileOutput.maxThreshold, topupAmountView, amount));
            topupAmountView.setVisibility(View.VISIBLE);
        } else {
            topupAmountSelector.setVisibility(View.VISIBLE);
            // The dialog and the field share topupAmountList; $5 opens the dialog and $2 writes
            // the pick back.
            topupAmountListSelector = new ComboPickerDialog(this, mobileOutput.topupAmountList);
            topupAmountListSelector.setItemSelectListener(new RecordedTransportationCardTopupEntryActivity$2(this));
            topupAmountSelector.setDataSource(mobileOutput.topupAmountList);
            topupAmountSelector.setOnClickListener(new RecordedTransportationCardTopupEntryActivity$5(this));
        }

        // The standing-order fields are wired here but stay hidden until the outside checkbox is
        // checked. When the field is hidden, the period and standing-order amount dialogs are
        // never created.
        if (!mobileOutput.hideSetupStandingOrderField) {
            setupStandingOrderOutsideCheckBox.hideError();
            // The activity listens to both boxes, and onCheckedChanged tells them apart.
            setupStandingOrderOutsideCheckBox.setOnCheckedChangeListener(this);
            setupStandingOrderInsideCheckBox.setOnCheckedChangeListener(this);
            setupStandingOrderOutsideCheckBox.setVisibility(View.VISIBLE);
            topupPeriodListSelector = new ComboPickerDialog(this, mobileOutput.topupPeriodList);
            // $3 opens this dialog, $1 handles the pick and rebuilds the day picker, and $9 opens
            // that day picker.
            topupPeriodListSelector.setItemSelectListener(new RecordedTransportationCardTopupEntryActivity$1(this));

            topupPeriodSelector.setDataSource(mobileOutput.topupPeriodList);
            topupPeriodSelector.setOnClickListener(new RecordedTransportationCardTopupEntryActivity$3(this));
            topupDaySelector.setOnClickListener(new RecordedTransportationCardTopupEntryActivity$9(this));

            standingOrderPaymentToolSelector.setAccountCardContainer(mobileOutput.standingOrderPaymentInstruments, null);

            // This is the same choice as for the top-up amount, but it is driven by
            // dummyPaymentStandingOrder with its own thresholds and list.
            if (mobileOutput.dummyPaymentStandingOrder) {
                standingOrderAmountView.setCurrency("TL");
                standingOrderAmountView.setZeroEnterAllowed(false);
                standingOrderAmountView.setAllowEmpty(false);
                standingOrderAmountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));

                String amount = getString(R.string.transportation_card_topup_amount_limit);
                standingOrderAmountView.addValidator(new AmountRangeValidator(mobileOutput.minThresholdStandingOrder,
                        mobileOutput.maxThresholdStandingOrder, standingOrderAmountView, amount));
            } else {
                // $6 opens this dialog, and $10 writes the picked item back.
                standingOrderAmountListSelector = new ComboPickerDialog(this, mobileOutput.topupAmountListStandingOrder);
                standingOrderAmountListSelector.setItemSelectListener(new RecordedTransportationCardTopupEntryActivity$10(this));
                standingOrderAmountSelector.setDataSource(mobileOutput.topupAmountListStandingOrder);
                standingOrderAmountSelector.setOnClickListener(new RecordedTransportationCardTopupEntryActivity$6(this));
            }
        }

        return rootView;
    }

    /**
     * Builds the empty state for an account selector with no tools. Card-only payment offers a new
     * application and any other case offers a new account; the last constructor argument is the
     * inverse of the current user's corporate flag.
     */
    private static EmptyStateModel buildNoDataInfo(boolean onlyCard) {
        boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
        EmptyStateModel noDataInfo = new EmptyStateModel(true, getNoDataMessageId(onlyCard),
                R.drawable.no_data_accounts, !isCorporate);
        noDataInfo.buttonType = onlyCard ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION
                : CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;

        return noDataInfo;
    }

    /**
     * Two flags give four messages. For example, a non-corporate user with card-only payment gets
     * err_no_card_no_data_with_apply_msg.
     */
    private static int getNoDataMessageId(boolean onlyCard) {
        final boolean isCorporate = SessionManager.getInstance().currentUserInfo.corporate;
        if (!onlyCard) {
            return isCorporate ? R.string.money_transfer_no_data_msg : R.string.account_opening_no_data_msg;
        } else {
            return isCorporate ? R.string.err_no_card_no_data_msg : R.string.err_no_card_no_data_with_apply_msg;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppConnectInternal.collectOnCheckedChangeEvents(buttonView, isChecked);

        // Each CheckBoxErrorView is matched through its inner checkBox, which is what the listener
        // receives as buttonView.
        if (buttonView.hashCode() == setupStandingOrderOutsideCheckBox.checkBox.hashCode()) {
            if (isChecked) {
                setupStandingOrder = true;
                setupStandingOrderOutsideCheckBox.setVisibility(View.GONE);
                setupStandingOrderInsideCheckBox.setVisibility(View.VISIBLE);
                // Checking the inside box puts it in the on state; a checked inside box is not
                // acted on, so this triggers nothing further.
                setupStandingOrderInsideCheckBox.setChecked(true);
                // Reloads the standing-order tools and takes their empty state from
                // paymentOnlyWithCardStandingOrder.
                standingOrderPaymentToolSelector.setAccountCardContainer(mobileOutput.standingOrderPaymentInstruments, null);
                standingOrderPaymentToolSelector.setVisibility(View.VISIBLE);
                standingOrderPaymentToolSelector.setCustomNoData(buildNoDataInfo(mobileOutput.paymentOnlyWithCardStandingOrder));
                topupPeriodSelector.setVisibility(View.VISIBLE);
                topupDaySelector.setVisibility(View.VISIBLE);
                if (mobileOutput.dummyPaymentStandingOrder) {
                    standingOrderAmountView.setVisibility(View.VISIBLE);
                } else {
                    standingOrderAmountSelector.setVisibility(View.VISIBLE);
                }
                standingOrderPaymentDayWarningPrefilled.setVisibility(View.VISIBLE);
            }
        } else if (buttonView.hashCode() == setupStandingOrderInsideCheckBox.checkBox.hashCode()) {
            if (!isChecked) {
                setupStandingOrder = false;
                setupStandingOrderInsideCheckBox.setVisibility(View.GONE);
                // Unchecking the outside box reaches the first branch with isChecked false, which
                // does nothing, so this only restores the box's look.
                setupStandingOrderOutsideCheckBox.setChecked(false);
                setupStandingOrderOutsideCheckBox.setVisibility(View.VISIBLE);
                standingOrderPaymentToolSelector.setVisibility(View.GONE);
                // Each standing-order field and its dialog is reset, so switching the option on
                // again starts empty.
                standingOrderPaymentToolSelector.reset();
                topupPeriodSelector.setVisibility(View.GONE);
                topupPeriodSelector.reset();
                // This dialog exists here because the checkbox listeners are set only on the
                // branch that also creates it.
                topupPeriodListSelector.reset();
                topupDaySelector.setVisibility(View.GONE);
                topupDaySelector.reset();
                // The day picker is never built if no period was picked.
                if (topupDayListSelector != null) {
                    topupDayListSelector.reset();
                }
                // Clears whichever amount input the entry data chose;
                // standingOrderAmountListSelector exists only on the list branch.
                if (mobileOutput.dummyPaymentStandingOrder) {
                    standingOrderAmountView.setVisibility(View.GONE);
                    standingOrderAmountView.clearAmount();
                } else {
                    standingOrderAmountSelector.setVisibility(View.GONE);
                    standingOrderAmountSelector.reset();
                    standingOrderAmountListSelector.reset();
                }
                standingOrderPaymentDayWarningPrefilled.setVisibility(View.GONE);
                // Clearing the type makes the next period pick count as a change in $1, which
                // rebuilds the day list.
                topupPeriodType = null;
            }
        }
    }

    @Override
    public void onEvent(AccountSelectorView selector, Object obj, int accountCardType, Object listing,
                      List<Integer> responsiblePostStageList) {

        int selectorId = selector.getId();
        if (selectorId == R.id.paymentToolSelectorView) {
            Object paymentTool = paymentToolSelector.getDataObject();
            BigDecimal availableBalance = null;

            if (paymentTool != null && paymentTool instanceof TransAccountMobileOutput) {
                availableBalance = ((TransAccountMobileOutput) paymentTool).availableBalance;
            }

            if (availableBalance != null) {
                BigDecimal enteredAmount = getSelectedAmount();

                if (enteredAmount != null) {
                    if (enteredAmount.compareTo(availableBalance) == 1) {
                        paymentToolSelector.showError(getResources().getString(R.string.err_invalid_balance));
                        return;
                    }
                }
            }

            paymentToolSelector.hideError();
        }
    }

    /**
     * Returns the typed amount when dummyPayment is set, otherwise the amount of the picked list
     * item, or null when no item is picked; onEvent and $8 use it.
     */
    BigDecimal getSelectedAmount() {
        if (mobileOutput.dummyPayment) {
            return topupAmountView.getAmount();
        }

        TransportationCardTopupAmountMobileOutput selectedItem = (TransportationCardTopupAmountMobileOutput) topupAmountSelector.getDataObject();
        return selectedItem != null ? selectedItem.amount : null;
    }

    @Override
    public void onSubmit() {

        TransportationCardTopupConfirmMobileInput outputBean = new TransportationCardTopupConfirmMobileInput();
        outputBean.setupStandingOrder = setupStandingOrder;
        Object account = paymentToolSelector.getDataObject();
        // An account sends its itemValue as accountItemValue and a card as cardItemValue; any
        // other object, or none, leaves both unset.
        if (account != null) {
            if (account instanceof TransAccountMobileOutput) {
                outputBean.accountItemValue = ((TransAccountMobileOutput) account).itemValue;
            } else if (account instanceof TransCardMobileOutput) {
                outputBean.cardItemValue = ((TransCardMobileOutput) account).itemValue;
            }
        }
        if (mobileOutput.dummyPayment) {
            outputBean.topupAmount = topupAmountView.getAmount();
        } else {
            // On the list branch an amount item must already be picked, and its displayValue is
            // sent as priceItemValue.
            outputBean.priceItemValue = ((TransportationCardTopupAmountMobileOutput) topupAmountSelector.getDataObject()).displayValue;
        }
        if (setupStandingOrder) {
            account = standingOrderPaymentToolSelector.getDataObject();
            if (account != null) {
                if (account instanceof TransAccountMobileOutput) {
                    outputBean.standingOrderAccountItemValue = ((TransAccountMobileOutput) account).itemValue;
                } else if (account instanceof TransCardMobileOutput) {
                    outputBean.standingOrderCardItemValue = ((TransCardMobileOutput) account).itemValue;
                }
            }

            // Needs a period and a day to be picked. With type H only topupDayWeek is set, with A
            // only topupDayMonth, and with any other type neither.
            outputBean.topupPeriod = ((TransportationCardTopupPeriodMobileOutput) topupPeriodSelector.getDataObject()).displayValue;
            String topupDay = ((ComboOutputData) topupDaySelector.getDataObject()).displayValue;
            if (topupPeriodType.equals("H")) {
                outputBean.topupDayWeek = topupDay;
            } else {
                if (topupPeriodType.equals("A")) {
                    outputBean.topupDayMonth = topupDay;
                }
            }

            // The standing-order amount follows the same typed-or-listed split, driven by
            // dummyPaymentStandingOrder.
            if (mobileOutput.dummyPaymentStandingOrder) {
                outputBean.standingOrderAmount = standingOrderAmountView.getAmount();
            } else {
                outputBean.standingOrderPriceItemValue = ((TransportationCardTopupAmountMobileOutput) standingOrderAmountSelector.getDataObject()).displayValue;
            }
        }

        // Sends the confirm request with transaction-confirm error handling; on success, $8 runs
        // the balance and limit checks and opens the confirm screen.
        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(outputBean, new TransportationCardTopupConfirmRequest(),
                        new RecordedTransportationCardTopupEntryActivity$8(this),
                        null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

    }

    @Override
    public SingleAccountInfo getSingleAccountInfo() {
        return null;
    }
}
