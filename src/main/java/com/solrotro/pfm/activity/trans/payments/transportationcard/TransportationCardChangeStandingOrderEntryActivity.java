/*
 * Builds and runs the entry screen for changing a transportation card standing order.
 * applySavedData first stores the server's entry output, and createContentView then fills every
 * widget from it: card name and number, a period picker, a day picker, the payment instrument
 * selector, the record name, and either a free amount field or an amount picker, depending on the
 * dummyPayment flag. Choosing a period calls onPeriodTypeChanged, which rebuilds the day picker
 * from the month or week day list. The fields periodType and dayListHelper carry that choice
 * forward to the day click handler and to onSubmit. onSubmit copies the selections into a confirm
 * input, sends it, and opens the transaction confirm screen with the reply.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.TransportationCardChangeStandingOrderConfirmRequest;
import app.core.ActivityTracker;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.EmptyStateModel;
import app.core.SessionManager;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.QuickMoneyTransferDescriptionInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeStandingOrderConfirmMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardChangeStandingOrderEntryMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupAmountMobileOutput;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupPeriodMobileOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AmountRangeValidator;
import app.core.RowTypeConstants;

public class TransportationCardChangeStandingOrderEntryActivity extends BaseTransactionEntryActivity {
    SelectorView amountSelectorView;
    AmountView amountView;
    AccountSelectorView accountSelectorView;
    PrefilledSimpleViewWithHeader cardNumberView;
    SelectorView topupPeriodView;
    SelectorView topupDayView;
    ComboPickerDialog amountHelper;
    /**
     * Stays null until onPeriodTypeChanged sees period type "A" or "H" for the first time. After
     * that it is replaced whenever the period type changes.
     */
    ComboPickerDialog dayListHelper;
    ComboPickerDialog periodHelper;
    ViewGroup rootView;
    /**
     * Supplies every list, flag, threshold and prefill value that createContentView and onSubmit
     * read.
     */
    TransportationCardChangeStandingOrderEntryMobileOutput entryOutput;
    /**
     * Null until the first period is applied. onPeriodTypeChanged compares against it to skip
     * needless rebuilds, and onSubmit reads it to route the selected day.
     */
    String periodType;
    PrefilledSimpleView paymentDayWarningView;
    PrefilledSimpleViewWithHeader cityCardNameView;
    QuickMoneyTransferDescriptionInputView recordNameView;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_CHANGE_STANDING_ORDER;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the setActive(this, false) call in onDestroy, so the tracker sees this
        // activity as active from creation until destruction.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Only stores the entry output. createContentView reads entryOutput without a null check, so this
        // must run before the view is built.
        this.entryOutput = (TransportationCardChangeStandingOrderEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        // The layout is inflated with no parent. The returned root becomes the screen content, and
        // all the widget lookups below search inside it.
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_change_standing_order_entry, null);
        this.cityCardNameView = (PrefilledSimpleViewWithHeader) this.rootView.findViewById(R.id.cityCardNamePrefilled);
        this.cardNumberView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.cardNumberPrefilled);
        this.accountSelectorView = (AccountSelectorView) rootView.findViewById(R.id.standingOrderPaymentToolSelectorView);
        topupPeriodView = (SelectorView) rootView.findViewById(R.id.topupPeriodSelectorView);
        topupDayView = (SelectorView) rootView.findViewById(R.id.topupDaySelectorView);
        amountView = (AmountView) rootView.findViewById(R.id.standingOrderAmountView);
        amountSelectorView = (SelectorView) rootView.findViewById(R.id.standingOrderAmountSelectorView);
        recordNameView = (QuickMoneyTransferDescriptionInputView) rootView.findViewById(R.id.standingOrderRecordNameInputView);
        paymentDayWarningView = (PrefilledSimpleView) rootView.findViewById(R.id.standingOrderPaymentDayWarningPrefilled);
        cityCardNameView.setValueText(entryOutput.cityCardName);
        cardNumberView.setValueText(entryOutput.contractId);
        // The picker's listener shows the chosen period in its selector and then calls
        // onPeriodTypeChanged, so the day list always follows the chosen period.
        periodHelper = new ComboPickerDialog(this, entryOutput.topupPeriodList);
        periodHelper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public final void onItemSelected(int i, Object value) {
                TransportationCardTopupPeriodMobileOutput topupPeriod = (TransportationCardTopupPeriodMobileOutput) value;
                topupPeriodView.setDataObject(topupPeriod);
                topupPeriodView.setValueText(topupPeriod.displayName);
                onPeriodTypeChanged(topupPeriod.periodType);
            }
        });
        topupPeriodView.setDataSource(entryOutput.topupPeriodList);
        topupPeriodView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // A tap made while the activity is STOPPED is still logged but opens no dialog.
                if (activityStatus != ActivityStatus.STOPPED) {
                    periodHelper.show();
                }
            }
        });
        // If the picker starts with an item selected, for example selectedIndex 0 giving
        // items.get(0), that period is shown at once and the day picker is built during creation.
        // A selectedIndex of -1 gives null, so nothing is preset and dayListHelper stays null.
        if ((periodHelper.selectedIndex != -1 ? periodHelper.items.get(periodHelper.selectedIndex) : null) != null) {
            TransportationCardTopupPeriodMobileOutput topupPeriod = (TransportationCardTopupPeriodMobileOutput) (periodHelper.selectedIndex != -1
                    ? periodHelper.items.get(periodHelper.selectedIndex) : null);
            topupPeriodView.setDataObject(topupPeriod);
            topupPeriodView.setValueText(topupPeriod.displayName);
            onPeriodTypeChanged(topupPeriod.periodType);
        }
        topupPeriodView.setVisibility(View.VISIBLE);
        topupDayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                topupPeriodView.validate();
                // The day picker opens only when the period selector reports isValid after
                // validate, and never while STOPPED.
                if (topupPeriodView.isValid() && activityStatus != ActivityStatus.STOPPED) {
                    dayListHelper.show();
                }
            }
        });
        // The null check is needed because dayListHelper exists here only if the preset period
        // above had type "A" or "H".
        if (dayListHelper != null && (dayListHelper.selectedIndex != -1
                ? dayListHelper.items.get(dayListHelper.selectedIndex) : null) != null) {
            ComboOutputData st = (ComboOutputData) (dayListHelper.selectedIndex != -1
                    ? dayListHelper.items.get(dayListHelper.selectedIndex) : null);
            topupDayView.setDataObject(st);
            topupDayView.setValueText(st.displayName);
        }
        topupDayView.setVisibility(View.VISIBLE);
        accountSelectorView.setAccountCardContainer(entryOutput.standingOrderPaymentInstruments, null);
        accountSelectorView.setVisibility(View.VISIBLE);
        // The empty-state text depends on two flags. A card-only order for a non-corporate user
        // shows err_no_card_no_data_with_apply_msg. A card-only order for a corporate user shows
        // err_no_card_no_data_msg. Otherwise a corporate user sees money_transfer_no_data_msg and
        // anyone else sees account_opening_no_data_msg. The final argument is true only for
        // non-corporate users.
        EmptyStateModel noDataInfo = new EmptyStateModel(true, entryOutput.paymentOnlyWithCardStandingOrder ?
                SessionManager.getInstance().currentUserInfo.corporate
                        ? R.string.err_no_card_no_data_msg : R.string.err_no_card_no_data_with_apply_msg :
                SessionManager.getInstance().currentUserInfo.corporate
                        ? R.string.money_transfer_no_data_msg : R.string.account_opening_no_data_msg,
                R.drawable.no_data_accounts, !SessionManager.getInstance().currentUserInfo.corporate);
        // Card-only orders offer CREATE_NEW_APPLICATION in the empty state, and every other case
        // offers OPEN_NEW_ACCOUNT.
        noDataInfo.buttonType = entryOutput.paymentOnlyWithCardStandingOrder ? CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION :
                CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
        accountSelectorView.setCustomNoData(noDataInfo);
        // With dummyPayment set, the user types a free amount that is checked by validators.
        // Without it, the user picks from topupAmountList. onSubmit branches on the same flag to
        // read the matching widget.
        if (entryOutput.dummyPayment) {
            amountView.setCurrency("TL");
            // Zero and empty input are both refused. Two validators are added: one requires a
            // value, and the other keeps the amount between minThreshold and maxThreshold, showing
            // the limit message when it is outside.
            amountView.setZeroEnterAllowed(false);
            amountView.setAllowEmpty(false);
            this.amountView.addValidator(new Validator(getResources().getString(R.string.please_enter_value)));
            String limitMessage = getString(R.string.transportation_card_topup_amount_limit);
            this.amountView.addValidator(new AmountRangeValidator(entryOutput.minThreshold, entryOutput.maxThreshold,
                    amountView, limitMessage));
            // The amount field starts prefilled with the server's dummyTopupAmount.
            amountView.setAmount(entryOutput.dummyTopupAmount);
            amountView.setVisibility(View.VISIBLE);
        } else {
            // amountHelper is created only on this branch, so it stays null whenever dummyPayment
            // is set.
            amountHelper = new ComboPickerDialog(this, entryOutput.topupAmountList);
            amountHelper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object topupPrice) {
                    amountSelectorView.setDataObject(topupPrice);
                    amountSelectorView.setValueText(((ComboOutputData) topupPrice).displayName);
                }
            });
            amountSelectorView.setDataSource(entryOutput.topupAmountList);
            amountSelectorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    AppConnectInternal.collectButtonClickEvent(view);
                    if (activityStatus != ActivityStatus.STOPPED) {
                        amountHelper.show();
                    }
                }
            });
            // This uses the same preselection pattern as the period picker: a non-negative
            // selectedIndex shows that price at start, and -1 leaves the selector empty.
            if ((amountHelper.selectedIndex != -1 ? amountHelper.items.get(amountHelper.selectedIndex) : null) != null) {
                TransportationCardTopupAmountMobileOutput topupPrice = (TransportationCardTopupAmountMobileOutput) (amountHelper.selectedIndex != -1
                        ? amountHelper.items.get(amountHelper.selectedIndex) : null);
                amountSelectorView.setDataObject(topupPrice);
                amountSelectorView.setValueText(topupPrice.displayName);
            }
            amountSelectorView.setVisibility(View.VISIBLE);
        }
        recordNameView.setText(entryOutput.recordName);
        recordNameView.setVisibility(View.VISIBLE);
        // The payment day warning is shown on every entry, whatever period or amount mode applies.
        paymentDayWarningView.setVisibility(View.VISIBLE);
        return this.rootView;
    }

    // Period type "A" selects the days of the month, "H" the days of the week
    private void onPeriodTypeChanged(String newPeriodType) {
        List<ComboOutputData> tempList;
        // An unchanged type skips the rebuild and keeps the current day choice. For example, "A"
        // then "A" keeps the day, while "A" then "H" clears the day and switches to the weekday
        // list.
        if (!newPeriodType.equals(periodType)) {
            // The clear runs before the type check. An unknown type therefore empties the day
            // selector but returns early, keeping the previous dayListHelper and periodType.
            topupDayView.clear();
            if (newPeriodType.equals("A")) {
                tempList = entryOutput.topupDayForMonthList;
            } else if (newPeriodType.equals("H")) {
                tempList = entryOutput.topupDayForWeekList;
            } else {
                return;
            }
            // The day click handler reads the dayListHelper field at click time, so replacing it
            // here is enough for the next tap to open the new list.
            dayListHelper = new ComboPickerDialog(this, tempList);
            dayListHelper.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int i, Object value) {
                    ComboOutputData topupDay = (ComboOutputData) value;
                    topupDayView.setDataObject(topupDay);
                    topupDayView.setValueText(topupDay.displayName);
                }
            });
            // The reset is skipped on the first call, while periodType is still null, and runs
            // only when one valid type replaces another.
            if (periodType != null) {
                dayListHelper.reset();
            }
            // The selector's data source is switched to the same list the new picker shows, so
            // both stay in step.
            topupDayView.setDataSource(tempList);
        }
        // Reached only for "A", "H" or an unchanged type. onSubmit relies on this value to
        // decide which day field to fill.
        periodType = newPeriodType;
    }

    @Override
    public void onDestroy() {
        // Clears the active flag set in onCreate before the base class tears down.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final void onSubmit() {
        // The casts below expect a period and a day to be selected, and in list mode a price as
        // well. A null data object at any of those points would throw.
        TransportationCardTopupConfirmMobileInput input = new TransportationCardTopupConfirmMobileInput();
        Object selectedAccount = accountSelectorView.getDataObject();
        // Exactly one of the two item value fields is filled, chosen by the runtime type of the
        // selected instrument. A null or any other type leaves both unset.
        if (selectedAccount != null) {
            if (selectedAccount instanceof TransAccountMobileOutput) {
                input.standingOrderAccountItemValue = ((TransAccountMobileOutput)selectedAccount).itemValue;
            } else if (selectedAccount instanceof TransCardMobileOutput) {
                input.standingOrderCardItemValue = ((TransCardMobileOutput)selectedAccount).itemValue;
            }
        }
        // The period is sent as its displayValue, not as the whole object.
        input.topupPeriod = ((TransportationCardTopupPeriodMobileOutput)topupPeriodView.getDataObject()).displayValue;
        // The selected day goes to topupDayWeek when periodType is "H" and to topupDayMonth when
        // it is "A". For example, a weekly period with a chosen day fills only topupDayWeek.
        String day = ((ComboOutputData)topupDayView.getDataObject()).displayValue;
        if (periodType.equals("H")) {
            input.topupDayWeek = day;
        } else if (periodType.equals("A")) {
            input.topupDayMonth = day;
        }
        if (entryOutput.dummyPayment) {
            input.standingOrderAmount = amountView.getAmount();
        } else {
            input.standingOrderPriceItemValue = ((TransportationCardTopupAmountMobileOutput)amountSelectorView.getDataObject()).displayValue;
        }
        input.recordName = recordNameView.getValue();

        // The navigator holds the activity only through a weak reference. Failures follow the
        // transaction-confirm error behaviour, and the success callback receives the server's
        // reply.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new TransportationCardChangeStandingOrderConfirmRequest(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                // A null result leaves the screen as is. A confirm output is passed on with
                // the change standing order confirm.
                if (baseOutputBean != null) {
                    TransportationCardChangeStandingOrderConfirmMobileOutput output = (TransportationCardChangeStandingOrderConfirmMobileOutput)baseOutputBean;
                    TransportationCardChangeStandingOrderEntryActivity topupChangeStandingOrderEntryActivity = TransportationCardChangeStandingOrderEntryActivity.this;
                    // A fresh navigator, again holding only a weak reference, opens the generic
                    // confirm screen. The row type constant tells that screen which transaction it
                    // is showing.
                    new AccountDetailNavigator(new WeakReference<>(topupChangeStandingOrderEntryActivity)).openTransactionConfirm(RowTypeConstants.transportationCardChangeStandingOrder,
                            output);
                }
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
