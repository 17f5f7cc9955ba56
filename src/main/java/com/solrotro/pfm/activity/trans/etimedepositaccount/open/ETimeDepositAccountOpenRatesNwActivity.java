/*
 * Drives the rates page for opening an e-time deposit account. The user enters an amount, rates
 * for it are fetched into a table, and choosing a row fetches that rate's detail. Continuing
 * either opens the accounts page after a due-date workday check (secure flow) or navigates into
 * the application entry point (non-secure flow). The output bean holds the shared state, and its
 * selectedAmount is the amount the shown rates were fetched for. Every selection and continue path
 * compares the amount view against it and re-requests rates when they differ. setPageData must
 * supply output and pageInitParams before createContentView runs, because buttonView and the click
 * handlers dereference them.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.open;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ETimeDepositAccountOpenRatesPageInitParams;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.pfm.basedatacollector.AbstractBaseGsonDataCollector;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenDueDateWorkdayInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.open.ETimeDepositAccountOpenRatesMobileInput;
import com.solrotro.pfm.input.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileInput;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositAccountOpenRatesMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.open.ETimeDepositWorkdayDueDateMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput;
import com.solrotro.pfm.services.etimedeposit.accountoperations.EtimeDepositAccountOperationsServices;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;
import com.solrotro.utils.omniture.common.Value;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import common.ActionItem;
import common.ActionParameter;
import common.CalculateRateDataCollector;
import common.DepositApplicationLauncher;
import common.HowToTypeCode;
import common.NonPlayableCalculateRateDataCollector;
import common.NonPlayableRatesDataCollector;
import common.OperationsServiceHandler;
import common.RatesDataCollector;
import common.ResultCallback;
import common.TransferRequestCallback;
import common.UrlServiceLauncher;

/**
 * Rates page for opening an e-time deposit account.
 */

public class ETimeDepositAccountOpenRatesNwActivity extends BaseTransactionActivity {
    
    /**
     * specifies whether call is from NW or Secure
     */
    boolean isSecureCall = true;
    
    /**
     * AmountView contains amount information of Etime deposit
     */
    AmountView amountView;
    /**
     * ETimeDepositAccountRateTableView contains interest rate information
     */
    ETimeDepositAccountRateTableView rateTable;
    
    private PageOpenerView pageOpener;
    
    private ETimeDepositAccountOpenRatesMobileOutput output;
    
    private CheckBoxErrorView workdayCheckBox;
    
    ETimeDepositAccountOpenRatesPageInitParams pageInitParams;
    
    @Override
    public void setPageData(BaseOutputBean pageInitGson, BaseOutputBean cacheGson) {
        // Each bean is stored only when its runtime type matches, so a null or other bean leaves
        // the field untouched; output then stays null and isSecureCall keeps its default of true.
        if (pageInitGson instanceof ETimeDepositAccountOpenRatesMobileOutput) {
            output = (ETimeDepositAccountOpenRatesMobileOutput) pageInitGson;
        }
        if (cacheGson instanceof ETimeDepositAccountOpenRatesPageInitParams) {
            pageInitParams = (ETimeDepositAccountOpenRatesPageInitParams) cacheGson;
            // This flag picks the data collector family for every service call and decides the
            // analytics and continue behaviour.
            isSecureCall = pageInitParams.isSECURECall;
        }
    }
    
    @Override
    public HowToTypeCode getHowToType() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_OPEN;
    }
    
    /**
     * A dynamic proxy implements the service interface, so every call on it goes to
     * OperationsServiceHandler, which holds this activity; it is used only for the due-date
     * workday call in onContinueClicked.
     */
    private EtimeDepositAccountOperationsServices operationsService = (EtimeDepositAccountOperationsServices) Proxy
            .newProxyInstance(EtimeDepositAccountOperationsServices.class.getClassLoader(),
                    new Class[] { EtimeDepositAccountOperationsServices.class },
                    new OperationsServiceHandler(this));
    
    @Override
    public View createContentView() {
        // The layout is inflated without a parent and returned to the base class; all four widgets
        // are looked up before any listener is attached or buttonView fills them.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.activity_content_etime_deposit_account_open_rates_content, null);
        amountView = (AmountView) layout.findViewById(R.id.e_time_deposit_account_open_rates_amount);
        rateTable = (ETimeDepositAccountRateTableView) layout
                .findViewById(R.id.e_time_deposit_account_open_rates_table);
        pageOpener = (PageOpenerView) layout.findViewById(R.id.e_time_deposit_account_open_show_all_rates_opener);
        workdayCheckBox = (CheckBoxErrorView) layout.findViewById(R.id.e_time_deposit_account_due_date_workday);
        rateTable.setTableSelectListener(tableSelectListener);
        amountView.getEditText().setOnEditorActionListener(editorActionListener);
        amountView.setKeyBoardBackPressCalled(keyBoardBackListener);
        pageOpener.setOnPageOpenerClicked(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                AppConnectInternal.collectButtonClickEvent(v);
                // If selected rate amount and selected amount is not same
                // then run min max rates
                if (amountView.hasAmount()
                        && amountView.getAmount().compareTo(output.selectedAmount) != 0) {
                    requestRates(null);
                    return;
                }
                // navigate to Etime deposit appl page
                if (!amountView.hasAmount()) {
                    // With no amount, the table is hidden and selectedAmount is reset to zero, so
                    // that any later non-zero amount differs and triggers a fresh rate request.
                    rateTable.setVisibility(View.GONE);
                    output.selectedAmount = BigDecimal.ZERO;
                }
                // The same weak reference is shared by the launcher and its callback, so neither
                // of them keeps the activity alive.
                WeakReference<BaseActivity> weakActivity = new WeakReference<BaseActivity>(
                        ETimeDepositAccountOpenRatesNwActivity.this);
                DepositApplicationLauncher.start(weakActivity, isSecureCall,
                        amountView.getCurrency(), amountView.getAmount(),
                        pageInitParams.purposeCode, null, new TransferRequestCallback(isSecureCall, weakActivity));
            }
        });
        // The checkbox starts unchecked every time the content is built; onContinueClicked reads
        // its state to choose "Y" or "N".
        workdayCheckBox.setText(getResources().getString(R.string.etime_deposit_acc_due_date_workday));
        workdayCheckBox.setVisibility(View.VISIBLE);
        workdayCheckBox.setChecked(false);
        workdayCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                
                AppConnectInternal.collectOnCheckedChangeEvents(buttonView,isChecked);
                
                buttonView.setChecked(isChecked);
            }
        });
        // Fills the table and amount view from the output received in setPageData.
        buttonView();
        return layout;
    }
    
    @Override
    public void onContentCreated(Bundle savedInstanceState) {
        super.onContentCreated(savedInstanceState);
        // In the non-secure flow the confirm button gets a different label; the secure flow keeps
        // the base text.
        if (confirmButton instanceof GBButton) {
            if (!isSecureCall) {
                ((GBButton) confirmButton).setText(R.string.credit_calculation_confirm_button_text);
            }
        }
    }
    
    /**
     * Request service to get rates
     * 
     * @param comboSelectedRate selected combo item value, or null
     */
    void requestRates(String comboSelectedRate) {
        // The request is skipped only when no combo value is given and the amount is unchanged; a
        // combo value always forces a request. Example: selectedAmount 1000 and view 1000 with
        // null returns early, while combo "X" sends the request.
        if (comboSelectedRate == null
                && amountView.getAmount().compareTo(output.selectedAmount) == 0) {
            return;
        } else {
            // selectedAmount is updated before the call returns, so a second trigger with the same
            // amount while the request is running is suppressed.
            output.selectedAmount = amountView.getAmount();
        }
        ETimeDepositAccountOpenRatesMobileInput input = new ETimeDepositAccountOpenRatesMobileInput();
        input.amount = amountView.getAmount();
        input.selectedComboItemValue = comboSelectedRate;
        // A fixed operation code is sent with each rates request from this method.
        input.operation = "R";
        
        // if non Securecall
        AbstractBaseGsonDataCollector dataCollector =
                (isSecureCall)
                        ? new RatesDataCollector()
                        : new NonPlayableRatesDataCollector();
        
        new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(
                input,
                dataCollector,
                new ServiceLauncher.SuccessListener() {
                    
                    @Override
                    public void onSuccess(BaseOutputBean bean) {
                        // The typed value is committed first, and then the whole output is
                        // replaced by the server bean. From then on selectedAmount, currency and
                        // rates come from the response rather than from the view.
                        ETimeDepositAccountOpenRatesNwActivity.this.amountView.commitValue();
                        ETimeDepositAccountOpenRatesNwActivity.this.output =
                                (ETimeDepositAccountOpenRatesMobileOutput) bean;
                        rateTable.setVisibility(View.VISIBLE);
                        buttonView();
                    }
                },
                new ServiceLauncher.ErrorListener() {
                    
                    @Override
                    public void onError(ErrorOutput errorOutput) {
                        // On failure the stored amount is zeroed, so the same amount is requested
                        // again. The rates are cleared and the table hidden so no stale rates stay
                        // selectable.
                        output.selectedAmount = BigDecimal.ZERO;
                        output.ratesContainer = null;
                        rateTable.setVisibility(View.GONE);
                        rateTable.clearSelection();
                    }
                },
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    /**
     * Updates UI elements
     */
    void buttonView() {
        // ratesContainer may be null after a failed request. The detail row is restored only when
        // the output carries a selected detail, and it is always placed in column 0.
        rateTable.setData(output.ratesContainer);
        if (output.selectedRateDetail != null) {
            ETimeDepositAccountCalculateRateMobileOutput calculateRateMobileOutput = output.selectedRateDetail;
            int rowIndex = output.selectedRowIndex;
            if (calculateRateMobileOutput != null) {
                rateTable.setDetailData(calculateRateMobileOutput, rowIndex, 0, false);
            }
        }
        // Amount and currency are overwritten from the output, so after a successful request the
        // view shows the server's values.
        amountView.setValueText(output.selectedAmount);
        amountView.setCurrency(output.selectedCurrency);
    }
    
    /**
     * editor action listener for amountView
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // A valid amount goes to requestRates, which itself ignores an unchanged amount; an
            // invalid one hides the table and zeroes selectedAmount.
            if (amountView.isAmountValid()) {
                requestRates(null);
            } else {
                rateTable.setVisibility(View.GONE);
                output.selectedAmount = BigDecimal.ZERO;
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            return false;
        }
    };
    
    /**
     * initiate key board listener
     */
    private final AmountView.KeyboardBackPressListener keyBoardBackListener = new AmountView.KeyboardBackPressListener() {
        
        @Override
        public void onKeyboardBackPressed() {
            // Behaves the same as the editor action, so dismissing the keyboard also refreshes or
            // clears the rates.
            if (amountView.isAmountValid()) {
                requestRates(null);
            } else {
                rateTable.setVisibility(View.GONE);
                output.selectedAmount = BigDecimal.ZERO;
            }
        }
    };
    
    /**
     * Listener for rate table selections
     */
    private final ETimeDepositAccountRateTableView.TableSelectListener tableSelectListener = new ETimeDepositAccountRateTableView.TableSelectListener() {
        
        @Override
        public void onComboItemSelected(ETimeDepositAccountRateTableView tableView, int productIndex, String comboSelectedRate) {
            // The combo value is non-null here, so rates are always re-requested, even for the
            // same amount.
            requestRates(comboSelectedRate);
        }
        
        @Override
        public void onResetRequested(ETimeDepositAccountRateTableView tableView) {
            // A reset only clears the selection in the table; no service call is made.
            tableView.clearSelection();
        }
        
        @Override
        public void onShowPopup(final String popupReasonText) {
            // The local output shadows the field; the reason text is shown as an error popup that
            // is simply dismissed.
            ErrorOutput output = new ErrorOutput();
            output.setExceptionInfo(popupReasonText);
            showErrorPopup(output, ERRORPOPUPCLOSETYPE.DISMISS);
        }
        
        @Override
        public void onRateSelected(final ETimeDepositAccountRateTableView tableView, final int rowIndex,
                final int columnIndex, final String rateString) {
            // if amount is changed then re-run rates service
            if (amountView.getAmount().compareTo(output.selectedAmount) != 0) {
                requestRates(null);
                return;
            }
            ETimeDepositAccountCalculateRateMobileInput input = new ETimeDepositAccountCalculateRateMobileInput();
            input.selectedRateRowString = rateString;
            AbstractBaseGsonDataCollector dataCollector =
                    (isSecureCall)
                            ? new CalculateRateDataCollector()
                            : new NonPlayableCalculateRateDataCollector();
            
            // The error listener is null, so a failed detail request relies only on the default
            // error handling.
            new ServiceLauncher(new WeakReference<BaseActivity>(ETimeDepositAccountOpenRatesNwActivity.this))
                    .launch(
                            input,
                            dataCollector,
                            new ServiceLauncher.SuccessListener() {
                                
                                @Override
                                public void onSuccess(BaseOutputBean bean) {
                                    // The local output shadows the field, so the stored
                                    // selectedRateDetail is not updated; the detail is drawn only
                                    // in the table row that was picked.
                                    ETimeDepositAccountCalculateRateMobileOutput output = (ETimeDepositAccountCalculateRateMobileOutput) bean;
                                    if (output != null) {
                                        rateTable.setDetailData(output, rowIndex, 0, false);
                                    }
                                }
                            }, null,
                            ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    };
    
    @Override
    public List<ActionItem> getAnalyticsActions() {
        // Non-secure calls, or calls with no selected rate, fall back to the base actions.
        // Otherwise one action is returned with two parameters.
        if (!isSecureCall) {
            return super.getAnalyticsActions();
        }
        ETimeDepositAccountRateTableView.RateDetailDataContainer rateDetailDataContainer = rateTable.selectedRateData;
        if (rateDetailDataContainer == null) {
            return super.getAnalyticsActions();
        }
        // Signify this flow is "Deposit Open"
        ActionItem actionEvent = new ActionItem("cs//investments/etimedepositaccount/open/ok");
        
        ActionParameter.Builder rateDetailsBuilder = new ActionParameter.Builder((byte) 0);
        rateDetailsBuilder.name = Value.Custom.LIST_1.getName();
        // The list parameter carries interest rate, term and the amount from the output, which is
        // the fetched amount rather than the text in the view.
        ActionParameter.Builder filledRateDetailsBuilder = rateDetailsBuilder
                .put(Value.Custom.INTEREST_RATE.getName(),
                        rateDetailDataContainer.rateDetail.interestRate)
                .put(Value.Custom.TERM.getName(),
                        rateDetailDataContainer.rateDetail.dueMinPeriodNum)
                .put(Value.Custom.AMOUNT.getName(), output.selectedAmount.toString());
        ActionParameter rateDetailsParam = new ActionParameter(filledRateDetailsBuilder, (byte) 0);
        // Each parameter's full name is the action name followed by the parameter name.
        rateDetailsParam.fullName = actionEvent.actionName + rateDetailsParam.name;
        actionEvent.parameters.add(rateDetailsParam);
        
        ActionParameter.Builder currencyBuilder = new ActionParameter.Builder((byte) 0);
        currencyBuilder.name = Value.Evar.CURRENCY_TYPE.getName();
        // Currency is a separate parameter whose value is set directly instead of through put.
        currencyBuilder.value = output.selectedCurrency;
        ActionParameter currencyParam = new ActionParameter(currencyBuilder, (byte) 0);
        currencyParam.fullName = actionEvent.actionName + currencyParam.name;
        actionEvent.parameters.add(currencyParam);
        
        return Collections.singletonList(actionEvent);
    }
    
   @Override
    public boolean hasActionButton() {
        return true;
    }
    
    @Override
    public void onContinueClicked() {
        // If selected rate amount and selected amount is not same
        // then run min max rates
        if (amountView.getAmount().compareTo(output.selectedAmount) != 0) {
            requestRates(null);
            return;
        }
        if (isSecureCall) {
            ETimeDepositAccountOpenDueDateWorkdayInput input = new ETimeDepositAccountOpenDueDateWorkdayInput();
            // The checkbox state becomes "Y" or "N"; both branches call the due-date service, but
            // only "Y" inspects its result.
            if (workdayCheckBox.checkBox.isChecked()) {
                input.dueDateWorkdayCheckboxSelected = "Y";
            } else {
                input.dueDateWorkdayCheckboxSelected = "N";
            }
            
            if (input.dueDateWorkdayCheckboxSelected.equals("Y")) {
                
                operationsService.callDueDatePopUpService(input).enqueue(new ResultCallback() {
                    
                    @Override
                    public void onResult(Object callbackblock) {
                        final ETimeDepositWorkdayDueDateMobileOutput output =
                                (ETimeDepositWorkdayDueDateMobileOutput) callbackblock;
                        // When the server reports a changed due date, its message is shown. OK
                        // continues to the accounts page, and cancel dismisses the dialog and
                        // stays on this page.
                        if ("Y".equals(output.getDueDateChanged())) {
                            final GTDialog dialog = GTDialog.newInstance(
                                    getString(R.string.information),
                                    output.getPopupMessage(), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_VERTICAL,
                                    GTDialog.GTDialogType.DEFAULT,
                                    getString(R.string.ok), getString(R.string._cancel));
                            dialog.buttonClickListener = new GTDialog.ButtonClickListener() {
                                
                                @Override
                                public void onButtonClicked(int which) {
                                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                                        dialog.dismiss();
                                    } else if (which == DialogInterface.BUTTON_POSITIVE) {
                                        dialog.dismiss();
                                        // The accounts page is opened with an empty input and the
                                        // page parameters this activity received.
                                        new UrlServiceLauncher(new WeakReference<BaseActivity>(
                                                ETimeDepositAccountOpenRatesNwActivity.this)).open(
                                                "cs//investments/etimedepositaccount/open/accounts",
                                                new BaseGsonInput(),
                                                ETimeDepositAccountOpenRatesNwActivity.this.pageInitParams);
                                    }
                                }
                            };
                            dialog.show(getDialogFragmentManager(), "DUE_DATE_DIALOG");
                        } else {
                            new UrlServiceLauncher(new WeakReference<BaseActivity>(
                                    ETimeDepositAccountOpenRatesNwActivity.this)).open(
                                    "cs//investments/etimedepositaccount/open/accounts",
                                    new BaseGsonInput(),
                                    ETimeDepositAccountOpenRatesNwActivity.this.pageInitParams);
                        }
                    }
                });
                
            } else {
                
                // With "N" the response is not examined, and the accounts page always opens once
                // the service answers.
                operationsService.callDueDatePopUpService(input).enqueue(new ResultCallback() {
                    
                    @Override
                    public void onResult(Object callbackblock) {
                        
                        new UrlServiceLauncher(new WeakReference<BaseActivity>(
                                ETimeDepositAccountOpenRatesNwActivity.this)).open(
                                "cs//investments/etimedepositaccount/open/accounts", new BaseGsonInput(),
                                ETimeDepositAccountOpenRatesNwActivity.this.pageInitParams);
                        
                    }
                });
                
            }
            
            // The secure flow returns here and never reaches the navigation below.
            return;
        }
        // The non-secure input is built from the output, not from the view. The product and combo
        // indices are set only when a rate row is selected.
        ETimeDepositAccountOpenRatesMobileInput input = new ETimeDepositAccountOpenRatesMobileInput();
        input.currencyType = output.selectedCurrency;
        input.amount = output.selectedAmount;
        input.purposeCode = pageInitParams.purposeCode;
        ETimeDepositAccountRateTableView.RateDetailDataContainer rateDetailDataContainer = rateTable.selectedRateData;
        if (rateDetailDataContainer != null) {
            input.selectedProductIndex = rateDetailDataContainer.productIndex;
            input.selectedComboIndex = rateDetailDataContainer.comboIndex;
        }
        
        // These are new parameters with isSECURECall set to true; the local variable shadows the
        // field, so the purpose code is read through this.
        ETimeDepositAccountOpenRatesPageInitParams pageInitParams = new ETimeDepositAccountOpenRatesPageInitParams();
        pageInitParams.isSECURECall = true;
        pageInitParams.purposeCode = this.pageInitParams.purposeCode;
        
        // Navigation goes through the personal login mode, so the next page continues as the
        // secure flow.
        NavigationUtils.navigate("cs//appl/etimedepositopen/navigationentry", this, input, pageInitParams,
                LoginLauncher.LoginOpenMode.PERSONAL);
    }
}
