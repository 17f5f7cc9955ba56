/*
 * Rates step of the time-deposit invest flow. It shows the chosen amount and currency, a rate
 * table built from the server output, and a due-date workday checkbox. read stores the rates
 * output and the header data, and isPlayable builds the screen from them, so read must come first.
 * Table events go through RateTableListener, whose receivers replace ratesOutput or set
 * calculateRatesOutput and update the table and label. On continue, getMediaId calls the due-date
 * service and moves on to the accounts page, with or without a popup depending on the checkbox.
 */
package com.solrotro.pfm.activity.trans.etimedepositaccount.invest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pageinitializationparameters.ETimeDepositAccountInvestParams;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedepositaccount.invest.ETimeDepositAccountInvestDueDateWorkdayMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.etimedepositaccount.invest.ETimeDepositAccountInvestCalculateRatesMobileOutput;
import com.solrotro.pfm.output.investments.etimedepositaccount.invest.ETimeDepositAccountInvestRatesMobileOutput;
import com.solrotro.pfm.services.etimedeposit.accountoperations.EtimeDepositAccountOperationsServices;
import com.solrotro.widget.etimedepositaccountrate.ETimeDepositAccountRateTableView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.List;

import o.TouchAttributes;
import o.collectSwipeEvent;
import o.setAdRevenuePlacement;
import o.setAlignmentMode;
import o.setCallbackParameters;
import o.setClickTimeServerInSeconds;

public class ETimeDepositAccountInvestRatesNwActivity extends BaseTransactionActivity {

    /**********************************************************************************************
     * FIELDS
     **********************************************************************************************/

    // UI Components
    SelectorView amountLabel;
    /**
     * Private but reached by the receivers through getRateTableView.
     */
    private ETimeDepositAccountRateTableView rateTableView;
    private CheckBoxErrorView dueDateWorkdayCheckBox;

    // Data
    ETimeDepositAccountInvestRatesMobileOutput ratesOutput;
    /**
     * Null until the first cell tap returns; then it holds the most recent calculate reply.
     */
    ETimeDepositAccountInvestCalculateRatesMobileOutput calculateRatesOutput;
    /**
     * Only passed through: shown in the header here and copied into the params for the next page.
     */
    private List<ComboOutputData> identityHeaderComboData;

    // Service

    private EtimeDepositAccountOperationsServices services = (EtimeDepositAccountOperationsServices) Proxy.newProxyInstance(
            EtimeDepositAccountOperationsServices.class.getClassLoader(), new Class[]{EtimeDepositAccountOperationsServices.class}, new setCallbackParameters(
                    this));

    /**
     * Package-level access for the receivers; returns null until isPlayable has run.
     */
    static ETimeDepositAccountRateTableView getRateTableView(ETimeDepositAccountInvestRatesNwActivity activity) {
        return activity.rateTableView;
    }

    /**********************************************************************************************
     * OVERRIDE METHODS
     **********************************************************************************************/

    @Override
    public void read(BaseOutputBean baseOutput, BaseOutputBean params) {
        // Any other output type is ignored; if ratesOutput is still null, isPlayable then throws
        // at ratesOutput.selectedAmount.
        if (baseOutput instanceof ETimeDepositAccountInvestRatesMobileOutput) {
            ratesOutput = (ETimeDepositAccountInvestRatesMobileOutput) baseOutput;
        }

        if (params instanceof ETimeDepositAccountInvestParams) {
            ETimeDepositAccountInvestParams man = (ETimeDepositAccountInvestParams) params;
            identityHeaderComboData = man.identityHeaderComboData;
        }
    }

    @Override
    public collectSwipeEvent i_() {
        return HowToType.HOW_TO_TYPE_ETIME_DEPOSIT_INVEST_MONEY;
    }

    @Override
    public View isPlayable() {
        ViewGroup mainView = (ViewGroup) LayoutInflater.from(this).inflate(
                R.layout.activity_content_etime_deposit_account_invest_rates_content, null);

        amountLabel = (SelectorView) mainView.findViewById(R.id.amount_label);
        rateTableView = (ETimeDepositAccountRateTableView) mainView.findViewById(R.id.rate_table);

        IdentityHeaderView headerView = (IdentityHeaderView) mainView.findViewById(R.id.identityHeader);
        dueDateWorkdayCheckBox = (CheckBoxErrorView) mainView.findViewById(R.id.e_time_deposit_account_due_date_workday_invest);

        // Uses the header data kept by read; null if the params were of another type.
        TouchAttributes.read(headerView, identityHeaderComboData);

        amountLabel.MediaBrowserCompat$SearchResultReceiver();
        // The label shows the selected amount, then a space, then the currency;
        // CalculateRatesReceiver later replaces it with the calculated investment amount.
        amountLabel.setValueText(setAdRevenuePlacement.write(ratesOutput.selectedAmount, "###,###,###,###,##0.00") + " "
                + ratesOutput.selectedCurrency);

        // rateTableListener is initialized with the field, during construction, so it is not null
        // when this runs.
        rateTableView.setData(ratesOutput.ratesContainer);
        rateTableView.setTableSelectListener(rateTableListener);

        dueDateWorkdayCheckBox.setText(getResources().getString(R.string.etime_deposit_acc_due_date_workday));
        dueDateWorkdayCheckBox.setVisibility(View.VISIBLE);
        // The initial tick comes from the server's dueDateWorkday, not from the user.
        dueDateWorkdayCheckBox.setChecked(ratesOutput.dueDateWorkday);
        // The listener only echoes the state; the box is read again in getMediaId.
        dueDateWorkdayCheckBox.setOnCheckedChangeListener(new RatesCheckedChangeListener(this));


        return mainView;
    }

    @Override
    public void getMediaId() {
        // Fresh params that carry only the identity header data to the accounts page.
        ETimeDepositAccountInvestParams man = new ETimeDepositAccountInvestParams();
        man.identityHeaderComboData = identityHeaderComboData;
        ETimeDepositAccountInvestDueDateWorkdayMobileInput mobileInput = new ETimeDepositAccountInvestDueDateWorkdayMobileInput();
        // Checked becomes "Y" and unchecked becomes "N"; the service gets the flag in both cases.
        if (dueDateWorkdayCheckBox.read.isChecked()) {
            mobileInput.dueDateWorkdayCheckboxSelected = "Y";
        } else {
            mobileInput.dueDateWorkdayCheckboxSelected = "N";
        }

        // Both branches call the same service; only "Y" uses DueDateReceiver, which can stop for a
        // popup.
        if (mobileInput.dueDateWorkdayCheckboxSelected.equals("Y")) {
            services.callDueDatePopUpServiceForInvest(mobileInput).RemoteActionCompatParcelizer(
                    new DueDateReceiver(this, man));
        } else {
            // With the box unchecked the reply is not read; once the call returns, the user goes
            // straight to the accounts page.
            services.callDueDatePopUpServiceForInvest(mobileInput).RemoteActionCompatParcelizer(new setClickTimeServerInSeconds() {
                @Override
                public void MediaBrowserCompat$CustomActionResultReceiver(Object baseOutputBean) {
                    BaseInputBean input = new BaseGsonInput();
                    setAlignmentMode clickLauncher = new setAlignmentMode(
                            new WeakReference<>(ETimeDepositAccountInvestRatesNwActivity.this));
                    // Same path, empty input and params as in DueDateReceiver, so both branches
                    // reach the same page.
                    clickLauncher.read("cs//investments/etimedepositaccount/invest/accounts", input,
                            man);
                }
            });
        }

    }

    /*********************************************************************************************
     * EVENTS
     **********************************************************************************************/

    private final ETimeDepositAccountRateTableView.read rateTableListener = new RateTableListener(this);


}
