/*
 * Runs one tab of the time-deposit orders screen, where the user either adds money to the time
 * deposit account or sets up an order. The constructor only stores the entry output and parameters
 * from the activity. initViews then looks up the widgets and calls bindData, which fills them,
 * wires radio listeners and attaches validators. Two fields, operationType and tutarType, are
 * changed by those listeners and decide which layouts and amount fields are visible, what getTitle
 * returns and which branch submit takes. Deposits end in sendDepositRequest, which opens a rates
 * page or calls a confirm service; orders open a confirm page built from the amount fields and the
 * chosen occurency.
 */
package com.solrotro.pfm.tabcontent.etimedepositaccount;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountMainOrdersInitParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pageinitializationparameters.ETimeDepositAccountInvestParams;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.trans.etimedepositaccount.orders.ETimeDepositAccountOrdersMainNwActivity;
import com.solrotro.pfm.input.accountsandproducts.etimedepositaccount.orders.EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.invest.ETimeDepositAccountInvestRatesMobileInput;
import com.solrotro.pfm.output.BaseTransactionConfirmOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.etimedepositaccount.orders.ETimeDepositAccountDepositMoneyEntryNwMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.ActivityHelper;
import app.core.AnalyticsTracker;
import app.core.BalanceLimitChecker;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import app.core.MinAmountValidator;
import app.core.NumberFormatter;
import app.core.SelectedAccountAmountValidator;
import app.core.SessionStore;
import app.core.InvestmentsService;
import shared.TabContent;
import java.math.BigDecimal;
import java.util.List;


/**
 * Uses the inherited activity, contentView, initParameters, identityHeaderCombo and identityHeader
 * fields. The constructor sets all of these except identityHeader, which initViews looks up.
 */
public final class ETimeDepositAccountDepositMoneyTabContent extends TabContent {
    private GBButton submitButton;
    private PrefilledSimpleView textViewRemainExplanation;
    AccountSelectorView accountSelectorView;
    private RadioButtonView tutarTypeRadioView;
    private SelectorView occurencySelectorView;
    LinearLayout newOrderLayout;
    public RadioButtonView operationTypeRadioView;
    private AmountView amountToDepositView;
    private AmountView amountToRemainInNonDepositView;
    private AmountView amountToSendDepositAccountView;
    private PrefilledSimpleView amountToSendDepositAccountExplanation;
    private AmountView additionalDepositAmountView;
    LinearLayout depositMoneyLayout;
    /**
     * May be null, and hasNoData reports that case. bindData reads its fields without a null check
     * from the operation types onward, so binding needs a non-null entry output.
     */
    ETimeDepositAccountDepositMoneyEntryNwMobileOutput entryOutput;
    /**
     * Starts as DEPOSIT_MONEY, which matches the layout state that updateOrderVisibility sets
     * during bindData.
     */
    OperationType operationType = OperationType.DEPOSIT_MONEY;
    /**
     * Starts as TUTAR. bindData switches it to SUPURME when the second tutar type comes
     * preselected.
     */
    TutarType tutarType = TutarType.TUTAR;

    enum OperationType {
        DEPOSIT_MONEY, MAKE_ORDER
    }

    enum TutarType {
        TUTAR, SUPURME
    }

    /**
     * Does no view work, so every widget field stays null until initViews runs.
     */
    public ETimeDepositAccountDepositMoneyTabContent(ViewGroup viewGroup, ETimeDepositAccountOrdersMainNwActivity eTimeDepositAccountOrdersMainNwActivity, ETimeDepositAccountDepositMoneyEntryNwMobileOutput eTimeDepositAccountDepositMoneyEntryNwMobileOutput, ETimeDepositAccountMainOrdersInitParameters eTimeDepositAccountMainOrdersInitParameters, List<ComboOutputData> list) {
        this.tabName = eTimeDepositAccountOrdersMainNwActivity.getString(R.string.tab_name_etime_deposit_account_deposit_money);
        this.contentView = viewGroup;
        this.activity = eTimeDepositAccountOrdersMainNwActivity;
        this.entryOutput = eTimeDepositAccountDepositMoneyEntryNwMobileOutput;
        this.initParameters = eTimeDepositAccountMainOrdersInitParameters;
        this.identityHeaderCombo = list;
    }

    @Override
    public final void onTabShown() {
    }

    @Override
    public final void initViews() {
        // All lookups must finish before bindData, because bindData and both visibility helpers
        // use these references directly.
        this.identityHeader = (IdentityHeaderView) this.contentView.findViewById(R.id.identityHeader);
        this.accountSelectorView = (AccountSelectorView) this.contentView.findViewById(R.id.accountSelectorView);
        this.operationTypeRadioView = (RadioButtonView) this.contentView.findViewById(R.id.operationTypeRadioView);
        this.tutarTypeRadioView = (RadioButtonView) this.contentView.findViewById(R.id.tutarTypeRadioView);
        this.depositMoneyLayout = (LinearLayout) this.contentView.findViewById(R.id.depositMoneyLayout);
        this.newOrderLayout = (LinearLayout) this.contentView.findViewById(R.id.newOrderLayout);
        this.additionalDepositAmountView = (AmountView) this.contentView.findViewById(R.id.additionalDepositAmountView);
        this.amountToDepositView = (AmountView) this.contentView.findViewById(R.id.amountToDepositView);
        this.amountToRemainInNonDepositView = (AmountView) this.contentView.findViewById(R.id.amountToRemainInNonDepositView);
        this.textViewRemainExplanation = (PrefilledSimpleView) this.contentView.findViewById(R.id.textViewRemainExplanation);
        this.amountToSendDepositAccountView = (AmountView) this.contentView.findViewById(R.id.amountToSendDepositAccountView);
        this.amountToSendDepositAccountExplanation = (PrefilledSimpleView) this.contentView.findViewById(R.id.amountToSendDepositAccountExplanation);
        this.occurencySelectorView = (SelectorView) this.contentView.findViewById(R.id.occurencySelectorView);
        this.submitButton = (GBButton) this.contentView.findViewById(R.id.submitButton);
        // skipBinding lets the caller look up the views now and bind later.
        if (!this.skipBinding) {
            bindData();
        }
    }

    @Override
    public final void bindData() {
        super.bindData();
        // The card container key depends on whether initParameters marks this as an order edit or a new
        // order.
        if (!(this.entryOutput == null || this.entryOutput.accountList == null)) {
            // If the entry output or its account list is null, this call is skipped and the
            // selector gets no cards.
            this.accountSelectorView.setAccountCardContainer(this.entryOutput.accountList, this.initParameters.isOrderEdit ? "ETIME_DEPOSIT_ACCOUNT_ORDER_EDIT" : "ETIME_DEPOSIT_ACCOUNT_ORDER_NEW");
        }
        // Unlike the account list above, operationTypes is not null-checked, so a null entry
        // output or list fails here.
        this.operationTypeRadioView.setDataObject(ComboItemMapper.toComboItems(this.entryOutput.operationTypes));
        this.operationTypeRadioView.setVisibility(View.VISIBLE);
        this.operationTypeRadioView.required = true;
        // Shows the deposit layout to match the default DEPOSIT_MONEY operation type, whatever
        // option the server marked as selected.
        updateOrderVisibility();
        this.operationTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View findViewById = radioGroup.findViewById(i);
                // Options are told apart by their String view tag, not by id: "radio0" is deposit
                // and "radio1" is order. The tag is cast and dereferenced, so every radio child
                // needs a non-null String tag.
                if ((((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio0"))) {
                    ETimeDepositAccountDepositMoneyTabContent.this.operationType = OperationType.DEPOSIT_MONEY;
                    ETimeDepositAccountDepositMoneyTabContent.this.updateOrderVisibility();
                } else if ((((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio1"))) {
                    // When willeTimeAccountClose is set, the order option is refused. An error
                    // dialog is shown, operationType is left unchanged, and the group is switched
                    // back to its first child.
                    if (ETimeDepositAccountDepositMoneyTabContent.this.entryOutput.willeTimeAccountClose) {
                        BaseActivity baseActivity = ETimeDepositAccountDepositMoneyTabContent.this.activity;
                        ETimeDepositAccountDepositMoneyTabContent.this.activity.getString(R.string.information_text);
                        String string = ETimeDepositAccountDepositMoneyTabContent.this.activity.getString(R.string.etime_cannot_give_order_info);
                        ErrorOutput errorOutput = new ErrorOutput();
                        errorOutput.setExceptionInfo(string);
                        baseActivity.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
                        // Orders can't be given, so switch back to the first option
                        RadioGroup radioGroup2 = ETimeDepositAccountDepositMoneyTabContent.this.operationTypeRadioView.radioGroup;
                        if (radioGroup2.getChildCount() > 0) {
                            // Checking the first child fires this listener again with that child's
                            // id. If its tag is "radio0", the first branch sets DEPOSIT_MONEY and
                            // restores the deposit layout.
                            radioGroup2.check(radioGroup2.getChildAt(0).getId());
                            return;
                        }
                        return;
                    }
                    // The order layout always shows the account selector, because submit reads its
                    // selected item for the order input.
                    ETimeDepositAccountDepositMoneyTabContent.this.operationType = OperationType.MAKE_ORDER;
                    ETimeDepositAccountDepositMoneyTabContent.this.depositMoneyLayout.setVisibility(View.GONE);
                    ETimeDepositAccountDepositMoneyTabContent.this.newOrderLayout.setVisibility(View.VISIBLE);
                    ETimeDepositAccountDepositMoneyTabContent.this.accountSelectorView.setVisibility(View.VISIBLE);
                }
            }
        });
        this.tutarTypeRadioView.setDataObject(ComboItemMapper.toComboItems(this.entryOutput.tutarTypes));
        this.tutarTypeRadioView.setVisibility(View.VISIBLE);
        this.tutarTypeRadioView.required = true;
        // Index 1 is treated as the SUPURME option, so tutarTypes needs at least two entries. If
        // index 0 is selected, the TUTAR default stays.
        if (this.entryOutput.tutarTypes.get(1).isSelected()) {
            this.tutarType = TutarType.SUPURME;
        }
        this.tutarTypeRadioView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup radioGroup, int i) {
                AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
                View findViewById = radioGroup.findViewById(i);
                // Uses the same tag scheme as the operation radio: "radio0" gives TUTAR and
                // "radio1" gives SUPURME, and any other tag changes nothing.
                if ((((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio0"))) {
                    ETimeDepositAccountDepositMoneyTabContent.this.tutarType = TutarType.TUTAR;
                    ETimeDepositAccountDepositMoneyTabContent.this.updateAmountVisibility();
                } else if ((((String) AppConnectInternal.getTag(findViewById)).equalsIgnoreCase("radio1"))) {
                    ETimeDepositAccountDepositMoneyTabContent.this.tutarType = TutarType.SUPURME;
                    ETimeDepositAccountDepositMoneyTabContent.this.updateAmountVisibility();
                }
            }
        });
        // Applies the amount-field visibility for the tutarType chosen above, before the user
        // touches the radio.
        updateAmountVisibility();
        // All four amount fields take the same currency from the entry output.
        this.amountToDepositView.setCurrency(this.entryOutput.currency);
        this.additionalDepositAmountView.setCurrency(this.entryOutput.currency);
        this.amountToRemainInNonDepositView.setCurrency(this.entryOutput.currency);
        this.amountToSendDepositAccountView.setCurrency(this.entryOutput.currency);
        if (this.entryOutput != null) {
            this.occurencySelectorView.setDataSource(this.entryOutput.occurencyList);
            BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.entryOutput.occurencyList, "");
            // onActivityResult applies a returned selection to this occurency selector when the
            // request code is 1100.
            ActivityHelper.setupSelector(this.activity, this.occurencySelectorView, null, CustomSelectionTypeEnum.CUSTOM_SELECTION_DEFAULT_COMBO_OUTPUT_DATA_LIST_TYPE.getValue(), listContainerModel, "cs//invst/etimedepositaccount/orders/occurency");
            this.occurencySelectorView.setVisibility(View.VISIBLE);
        }
        this.submitButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // submit runs only when the activity's validateForm returns true; otherwise the
                // click does nothing more.
                if (ETimeDepositAccountDepositMoneyTabContent.this.activity.validateForm()) {
                    ETimeDepositAccountDepositMoneyTabContent.this.submit();
                }
            }
        });
        View view = this.depositMoneyLayout;
        Boolean bool = Boolean.TRUE;
        // Marks both layouts, and each listed widget below, as validatable, using the
        // has_validatable_components tag and setIsValidatableComponent.
        view.setTag(R.id.has_validatable_components, bool);
        this.newOrderLayout.setTag(R.id.has_validatable_components, bool);
        this.accountSelectorView.setIsValidatableComponent(bool.booleanValue());
        this.operationTypeRadioView.setIsValidatableComponent(bool.booleanValue());
        this.additionalDepositAmountView.setIsValidatableComponent(bool.booleanValue());
        this.amountToDepositView.setIsValidatableComponent(bool.booleanValue());
        this.amountToRemainInNonDepositView.setIsValidatableComponent(bool.booleanValue());
        this.amountToSendDepositAccountView.setIsValidatableComponent(bool.booleanValue());
        this.occurencySelectorView.setIsValidatableComponent(bool.booleanValue());
        // Validators are added only when rate selection is not allowed. That is also the only case
        // in which updateOrderVisibility shows the account selector on the deposit layout.
        if (!this.entryOutput.rateSelectionAllowed) {
            ViewWithErrorView viewWithErrorView = this.additionalDepositAmountView;
            BigDecimal bigDecimal = this.entryOutput.investMinLimit;
            String string = this.activity.getResources().getString(R.string.err_etime_deposit_invest_money_min_amount);
            Object[] objArr = new Object[2];
            objArr[0] = NumberFormatter.format(this.entryOutput.investMinLimit, "###,###,###,###,##0.00");
            objArr[1] = this.entryOutput.currency;
            // The message fills its two placeholders with the minimum limit formatted by the
            // grouping pattern and with the currency code, in that order.
            viewWithErrorView.addValidator(new MinAmountValidator(bigDecimal, String.format(string, objArr)));
            // A second check on the same field compares the entered amount with the account chosen
            // in accountSelectorView.
            this.additionalDepositAmountView.addValidator(new SelectedAccountAmountValidator(this.activity.getResources().getString(R.string.err_invalid_balance), this.accountSelectorView));
        }
    }

    @Override
    public final boolean hasNoData() {
        // True only when no entry output was passed to the constructor.
        return this.entryOutput == null;
    }

    @Override
    public final void onItemChecked(int i) {
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return null;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return null;
    }

    /**
     * TUTAR shows only the single amount field. SUPURME hides it and shows the remain and send
     * fields with their explanations, which are the values submit reads in that mode.
     */
    public final void updateAmountVisibility() {
        if (this.tutarType == TutarType.TUTAR) {
            this.amountToDepositView.setVisibility(View.VISIBLE);
            this.amountToRemainInNonDepositView.setVisibility(View.GONE);
            this.textViewRemainExplanation.setVisibility(View.GONE);
            this.amountToSendDepositAccountView.setVisibility(View.GONE);
            this.amountToSendDepositAccountExplanation.setVisibility(View.GONE);
            return;
        }
        this.amountToDepositView.setVisibility(View.GONE);
        this.amountToRemainInNonDepositView.setVisibility(View.VISIBLE);
        this.textViewRemainExplanation.setVisibility(View.VISIBLE);
        this.amountToSendDepositAccountView.setVisibility(View.VISIBLE);
        this.amountToSendDepositAccountExplanation.setVisibility(View.VISIBLE);
    }

    /**
     * Always resets to the deposit layout and hides the order layout. The account selector is
     * hidden when rate selection is allowed, because sendDepositRequest then never reads it.
     */
    public final void updateOrderVisibility() {
        this.depositMoneyLayout.setVisibility(View.VISIBLE);
        this.newOrderLayout.setVisibility(View.GONE);
        if (this.entryOutput.rateSelectionAllowed) {
            this.accountSelectorView.setVisibility(View.GONE);
        } else {
            this.accountSelectorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final String getTitle() {
        // Follows the current operationType, so the title changes when the radio changes it.
        if (this.operationType == OperationType.DEPOSIT_MONEY) {
            return this.activity.getString(R.string.page_name_etime_deposit_account_deposit_money);
        }
        return this.activity.getString(R.string.page_name_etime_deposit_account_orders);
    }

    public final void submit() {
        String str;
        if (this.operationType == OperationType.DEPOSIT_MONEY) {
            str = this.activity.getString(R.string.page_name_etime_deposit_account_deposit_money);
        } else {
            str = this.activity.getString(R.string.page_name_etime_deposit_account_orders);
        }
        // Records the title plus " : " as the last tracked screen before either branch runs.
        AnalyticsTracker.lastTrackedScreen = str + " : ";
        if (this.operationType == OperationType.DEPOSIT_MONEY) {
            // Goes straight to sendDepositRequest when rate selection is allowed, or when the
            // amount does not exceed the selected account's single-transfer limit. The amount
            // string is parsed with new BigDecimal, so it must be numeric. For example, with rate
            // selection not allowed and an amount over the limit, the code falls through to the
            // warning dialog below.
            if (this.entryOutput.rateSelectionAllowed || !BalanceLimitChecker.exceedsSingleTransferLimit(new BigDecimal(this.additionalDepositAmountView.getValue()), (TransAccountMobileOutput) this.accountSelectorView.getDataObject())) {
                sendDepositRequest();
                return;
            }
            final BaseTransactionActivity baseTransactionActivity = this.activity;
            ETimeDepositAccountOrdersMainNwActivity eTimeDepositAccountOrdersMainNwActivity = this.activity;
            ViewWithErrorView viewWithErrorView = this.additionalDepositAmountView;
            // The same amount and account are passed again so the dialog can describe the transfer
            // the user is about to confirm.
            final GTDialog dialog = baseTransactionActivity.showAmountDialog(eTimeDepositAccountOrdersMainNwActivity, new BigDecimal(viewWithErrorView.getValue()), (TransAccountMobileOutput) this.accountSelectorView.getDataObject());
            if (dialog.getArguments() != null) {
                // The warning image flag is set only when the dialog has an arguments bundle.
                dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
            }
            // Code -2 only closes the dialog, code -1 closes it and sends the deposit, and any
            // other code leaves it open.
            dialog.buttonListener = new GTDialog.ButtonListener() {
                @Override
                public final void onButtonClick(int i) {
                    if (i == -2) {
                        dialog.dismiss();
                    } else if (i == -1) {
                        dialog.dismiss();
                        ETimeDepositAccountDepositMoneyTabContent.this.sendDepositRequest();
                    }
                }
            };
        } else if (this.operationType == OperationType.MAKE_ORDER) {
            EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput = new EtimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput();
            // Casts the selector's data object to TransAccountMobileOutput and dereferences it, so
            // an account must be selected before an order is submitted.
            etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput.vadesizHesapSecimi = ((TransAccountMobileOutput) this.accountSelectorView.getDataObject()).itemValue;
            // TUTAR fills only tutar. SUPURME fills ustTutar from the send field and altTutar from
            // the remain field, and leaves tutar unset.
            if (this.tutarType == TutarType.TUTAR) {
                etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput.tutar = this.amountToDepositView.getValue();
            } else {
                etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput.ustTutar = this.amountToSendDepositAccountView.getValue();
                etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput.altTutar = this.amountToRemainInNonDepositView.getValue();
            }
            // Sends the occurency's displayValue, not an item value, and needs a selected
            // ComboOutputData.
            etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput.occurency = ((ComboOutputData) this.occurencySelectorView.getDataObject()).displayValue;
            // No output bean is passed, so the confirm page receives only this input and the
            // route.
            new AccountDetailNavigator(new WeakReference<>(this.activity)).launchConfirmPage("cs//investments/etimedepositaccount/neworder/confirm", null, etimeDepositAccountOrderNewAndUpdateConfirmNwMobileInput, null, null, null, true);
        }
    }

    /**
     * Builds one input for both routes. Which route is taken depends only on rateSelectionAllowed,
     * not on operationType.
     */
    private void sendDepositRequest() {
        ETimeDepositAccountInvestRatesMobileInput eTimeDepositAccountInvestRatesMobileInput = new ETimeDepositAccountInvestRatesMobileInput();
        // Account and branch come from the entry output, and the amount comes from the additional
        // deposit field.
        eTimeDepositAccountInvestRatesMobileInput.accountNum = this.entryOutput.accountNum;
        eTimeDepositAccountInvestRatesMobileInput.branchNum = this.entryOutput.branchNum;
        eTimeDepositAccountInvestRatesMobileInput.amount = this.additionalDepositAmountView.getValue();
        AccountDetailNavigator setalignmentmode = new AccountDetailNavigator(new WeakReference<>(this.activity));
        if (this.entryOutput.rateSelectionAllowed) {
            ETimeDepositAccountInvestParams eTimeDepositAccountInvestParams = new ETimeDepositAccountInvestParams();
            eTimeDepositAccountInvestParams.identityHeaderComboData = this.identityHeaderCombo;
            // Opens the rates page with the identity header combo, and finishes this screen as
            // part of the launch.
            setalignmentmode.launchServiceAndFinish("cs//investments/etimedepositaccount/invest/rates", (BaseInputBean) eTimeDepositAccountInvestRatesMobileInput, (BaseOutputBean) eTimeDepositAccountInvestParams);
            return;
        }
        // The selected account is needed only here, which is the case where bindData added
        // validators and the selector is visible.
        eTimeDepositAccountInvestRatesMobileInput.selectedAccountItemValue = ((TransAccountMobileOutput) this.accountSelectorView.getDataObject()).itemValue;
        // Calls the invest order confirm service. Errors use the transaction-confirm handling, and
        // there is no separate failure callback.
        setalignmentmode.launch(eTimeDepositAccountInvestRatesMobileInput, new InvestmentsService("etimedepositaccountinvestorderconfirm", BaseTransactionConfirmOutput.class), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                BaseTransactionConfirmOutput confirmOutput = (BaseTransactionConfirmOutput) baseOutputBean;
                // On success, opens the transaction confirm flow with the invest-order key and the
                // returned confirm output.
                new AccountDetailNavigator(new WeakReference<>(ETimeDepositAccountDepositMoneyTabContent.this.activity)).openTransactionConfirm("E_TIME_DEPOSIT_ACCOUNT_INVEST_ORDER_INVEST", confirmOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    @Override
    public final void onActivityResult(int i, int i2) {
        // Acts only when the result code is -1 and the request code is not 99.
        if (i2 == -1 && i != 99) {
            Object firstValue = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            // The index is unboxed without a null check, so the session must hold an Integer under
            // SELECTED_INDEX whenever this branch runs.
            int intValue = ((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX)).intValue();
            Object secondValue = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);
            // Only request code 1100 applies the selection, and only when both the item and its
            // container are present.
            if (i == 1100 && firstValue != null && secondValue != null) {
                ActivityHelper.applySelection(this.occurencySelectorView, firstValue, secondValue, intValue);
            }
        }
    }
}
