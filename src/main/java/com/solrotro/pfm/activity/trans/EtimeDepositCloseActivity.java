/*
 * Entry screen for closing a time-deposit account. It shows the account's figures, lets the user
 * pick a target from entryOutput.transferAccountsModel, and calls the close-confirm service on
 * submit. applySavedData must run first. It fills entryOutput from screenOutput, and the account
 * and branch numbers, origin and saving-account flag from the saved
 * EtimeDepositTransactionsPageOutput; createContentView and onSubmit read all of these. On a
 * successful confirm, the callback opens the confirm page with the returned output. onPageDestroy
 * clears the view and account fields and resets the selector.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositTransactionsPageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountConfirmMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.closeaccount.EtimeDepositCloseAccountEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.AccountInfoProvider;
import app.core.EtimeDepositCloseAccountConfirmRoute;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public class EtimeDepositCloseActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {
    public static String itemKey = "ITEM";
    private EtimeDepositCloseAccountEntryMobileOutput entryOutput;
    /**
     * Starts as an empty string, so the equals call in initFromBundle has a non-null receiver.
     * applySavedData replaces it from the page bean, and onPageDestroy sets it back to empty.
     */
    private String comeFrom = "";
    private AccountSelectorView accountSelector;
    private String accountNum;
    private String branchNum;
    private ViewGroup root;
    private boolean isIgarantiSavingAccount;

    @Override
    public IntValued getHowToType() {
        return HowToType.HowToTypeEtimeDepositClose;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        // The header back button is turned off only on tablets when comeFrom equals FROM_ACCOUNTS.
        // The flag is set before super.initFromBundle runs.
        if ((GBApplication.isTablet()) && (comeFrom.equals("FROM_ACCOUNTS"))) {
            this.headerBackButtonEnabled = false;
        }
        super.initFromBundle(bundle);
    }

    @Override
    public void applySavedData(BaseOutputBean screenOutput, BaseOutputBean savedInstanceState) {
        entryOutput = (EtimeDepositCloseAccountEntryMobileOutput) screenOutput;
        EtimeDepositTransactionsPageOutput pageOutput = (EtimeDepositTransactionsPageOutput) savedInstanceState;
        comeFrom = pageOutput.comeFrom;
        accountNum = pageOutput.accountNum;
        branchNum = pageOutput.branchNum;
        isIgarantiSavingAccount = pageOutput.isIgarantiSavingAccount;
    }

    @Override
    public View createContentView() {
        root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_close_account, null);

        accountSelector = (AccountSelectorView) root.findViewById(R.id.etime_deposit_pull_money_account_selector);
        PrefilledSimpleView warningText = (PrefilledSimpleView) root.findViewById(R.id.etime_deposit_pull_money_warning_text);
        // status_flag controls the warning. When true, the view shows closeBeforeMaturityMessage
        // trimmed, so that message must then be non-null. When false, the view is hidden with
        // GONE.
        if (entryOutput.status_flag) {
            warningText.setVisibility(View.VISIBLE);
            warningText.setValueText(entryOutput.closeBeforeMaturityMessage.trim());
        } else {
            warningText.setVisibility(View.GONE);
        }
        // The selector is filled with the transfer accounts under the etimeDepositCloseAccount row
        // type. onSubmit's callback later passes the same key to the confirm page.
        accountSelector.setAccountCardContainer(entryOutput.transferAccountsModel, RowTypeConstants.etimeDepositCloseAccount);

        IdentityHeaderView header = (IdentityHeaderView) root.findViewById(R.id.cardChangePinIdentityHeader);
        ArrayList beans = new ArrayList<>();
        // Header rows in order: branch and account with balance, maturity value, an optional due
        // date, end date, interest rate and an optional campaign. For example, a rate of " 12.5 "
        // shows as "% 12.5".
        IdentityHeaderView.IdentityHeaderBean firstBean = header.new IdentityHeaderBean(branchNum + " - " + accountNum, entryOutput.balanceStr);
        IdentityHeaderView.IdentityHeaderBean secondBean = header.new IdentityHeaderBean(this.getResources().getString(2131101732),
                entryOutput.valueOnMaturity.trim());
        beans.add(firstBean);
        beans.add(secondBean);
        // dueDate and campaignName each add a row only when non-null. valueOnMaturity,
        // maturityEndDate and interestRate are trimmed, so they must always be non-null.
        if (entryOutput.dueDate != null)
            beans.add(header.new IdentityHeaderBean(this.getResources().getString(2131101796), entryOutput.dueDate));
        beans.add(header.new IdentityHeaderBean(this.getResources().getString(2131101731), entryOutput.maturityEndDate.trim()));
        beans.add(header.new IdentityHeaderBean(this.getResources().getString(2131101729), "% " + entryOutput.interestRate.trim()));
        if (entryOutput.campaignName != null) {
            beans.add(header.new IdentityHeaderBean(this.getResources().getString(2131101746), entryOutput.campaignName));
        }
        header.populateRows(beans);

        return root;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        // The empty page follows noAccountToTransferMoney, and the add-account button is always
        // offered (BaseActivity shows it to non-corporate sessions only).
        EmptyStateModel config = new EmptyStateModel(entryOutput.noAccountToTransferMoney, 2131101653, 2130838232, false);
        config.showAddAccount = true;
        return config;
    }

    @Override
    protected void onSubmit() {
        super.onSubmit();
        EtimeDepositCloseAccountConfirmMobileInput inputData = new EtimeDepositCloseAccountConfirmMobileInput();
        // The chosen account's itemValue becomes the transfer account. The selector's data object
        // must be a TransAccountMobileOutput and must be set before submit, or this line throws
        // before any service call.
        inputData.transAccount = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
        // savings accounts are flagged for the confirm service
        if (isIgarantiSavingAccount)
            inputData.ibirikimFlag = "E";
        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
        // Sends the input along EtimeDepositCloseAccountConfirmRoute. There is no custom error
        // callback (null is passed), and the transaction-confirm error-handling behaviour is used.
        // The success callback builds its own navigator for this activity.
        launcher.launch(inputData, new EtimeDepositCloseAccountConfirmRoute(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean body) {
                        EtimeDepositCloseAccountConfirmMobileOutput output = (EtimeDepositCloseAccountConfirmMobileOutput) body;
                        // The confirm output opens the confirm page under the same row-type
                        // key used for the selector.
                        AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(EtimeDepositCloseActivity.this));
                        launcher.openTransactionConfirm(RowTypeConstants.etimeDepositCloseAccount, output);
                    }
                },
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm
        );
    }

    @Override
    public void onEvent(AccountSelectorView accountSelectorView, Object o, int i, Object o1, List<Integer> list) {
    }

    @Override
    protected void onHeaderButtonClicked(String tag) {
        super.onHeaderButtonClicked(tag);
        // The base handler runs first. ADD then navigates to the current-account opening entry,
        // with the request code looked up from that same path.
        if ("ADD".equals(tag)) {
            AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
            launcher.navigateToPage("cs//appl/currentAccountopen/entry", null, null, NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entry"));
        }
    }

    @Override
    protected void onPageDestroy() {
        comeFrom = "";
        root = null;
        accountNum = null;
        branchNum = null;
        // The selector exists only after createContentView has run, so it is reset and released
        // only when present. The other fields are simply cleared.
        if (accountSelector != null) {
            accountSelector.reset();
            accountSelector = null;
        }
    }
}
