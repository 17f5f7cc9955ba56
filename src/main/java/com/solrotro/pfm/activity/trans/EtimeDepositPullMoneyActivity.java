/*
 * Runs the entry page that withdraws an amount from the deposit shown in the header into a chosen
 * receiver account, or moves money out of a saving account. applySavedData must run first: it
 * stores the server entry output and the page parameters and picks productType. createContentView
 * fills the amount field, the optional warning, the account selector and the header rows from
 * those values. onSubmit posts the confirm input straight away and, on success, opens the confirm
 * page chosen by productType.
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
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyConfirmMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.pullmoney.EtimeDepositPullMoneyEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PullConfirmParser;
import app.core.RowTypeConstants;

public class EtimeDepositPullMoneyActivity extends BaseTransactionEntryActivity
   implements AccountInfoProvider {

	 /**
	  * Set only by applySavedData and dereferenced by createContentView and getContentConfig, so
	  * both depend on applySavedData having run first.
	  */
	 private EtimeDepositPullMoneyEntryMobileOutput entryOutput;
	 private String accountNum;
	 private String branchNum;
	 private AccountSelectorView accountSelector;
	 private AmountView amountView;
	 private ViewGroup contentView;
	 public static String ITEM_KEY = "ITEM";
	 private boolean igarantiSavingAccount;
	 /**
	  * Row type chosen in applySavedData. It selects the selector's card layout and, after a
	  * successful confirm call, which confirm page opens.
	  */
	 String productType;
	 private String comeFrom = "";

	 @Override
	 public IntValued getHowToType() {
		  return HowToType.HowToTypeEtimeDepositPullMoney;
	 }

	 @Override
	 public void initFromBundle(Bundle bundle) {
		  // The back-button flag is set before super.initFromBundle runs. The comeFrom test only
		  // reflects the caller if applySavedData has already stored it.
		  if(GBApplication.isTablet() && comeFrom.equals("FROM_ACCOUNTS")){
			  headerBackButtonEnabled = false;
		  }
		  super.initFromBundle(bundle);
	 }

	 @Override
	 public void applySavedData(BaseOutputBean pageOutput, BaseOutputBean savedPageInitParams) {
		  this.entryOutput = (EtimeDepositPullMoneyEntryMobileOutput) pageOutput;
		  EtimeDepositTransactionsPageOutput etimeDepositTransactionsPageOutput = (EtimeDepositTransactionsPageOutput) savedPageInitParams;
		  this.comeFrom = etimeDepositTransactionsPageOutput.comeFrom;
		  this.accountNum = etimeDepositTransactionsPageOutput.accountNum;
		  this.branchNum = etimeDepositTransactionsPageOutput.branchNum;
		  igarantiSavingAccount = etimeDepositTransactionsPageOutput.isIgarantiSavingAccount;
		  // A saving account maps to the transfer-from-saving row type and anything else to the
		  // deposit pull row type; for example, isIgarantiSavingAccount false gives
		  // etimeDepositPullMoney.
		  productType = igarantiSavingAccount ? RowTypeConstants.savingAccountTransferFromSaving : RowTypeConstants.etimeDepositPullMoney;
	 }

	 @Override
	 public View createContentView() {

		  contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_pull_money, null);
		  accountSelector = (AccountSelectorView) contentView.findViewById(R.id.etime_deposit_pull_money_account_selector);
		  amountView = (AmountView) contentView.findViewById(R.id.etime_deposit_pullmoney_amountview);
		  String currencyCode = entryOutput.currencyCode;
		  amountView.setCurrency(currencyCode);
		  final PrefilledSimpleView pullMoneyStaticText = (PrefilledSimpleView) contentView.findViewById(R.id.etime_deposit_pull_money_warning_text);

		  if (entryOutput.pullMoneyWarningFlag) {
				pullMoneyStaticText.setVisibility(View.VISIBLE);
				// The server message is trimmed before display, so it must be non-null whenever
				// the warning flag is set.
				pullMoneyStaticText.setValueText(entryOutput.pullMoneyWarningMessage.trim());
		  } else {
				pullMoneyStaticText.setVisibility(View.GONE);
		  }

		  // The selector lists the receiver accounts, and the one chosen becomes creditAccount on
		  // submit.
		  accountSelector.setAccountCardContainer(entryOutput.receiverAccountsModel, productType);

		  // In the saving account flow the selector is locked to its preselected account.
		  if (igarantiSavingAccount) {
				accountSelector.setEnabled(false);
				accountSelector.setUnclickable();
		  }

		  IdentityHeaderView identityHeaderView = (IdentityHeaderView) contentView.findViewById(R.id.cardChangePinIdentityHeader);
		  ArrayList<IdentityHeaderView.IdentityHeaderBean> beans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		  // Rows appear in this order. Branch 123 and account 456 give the label "123 - 456"
		  // beside the balance, and an interest rate of 15.5 shows as "% 15.5". The due date and
		  // campaign rows appear only when those values are non-null.
		  beans.add(identityHeaderView.new IdentityHeaderBean(branchNum + " - " + accountNum, entryOutput.balanceStr));
		  beans.add(identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.transactions_formatvaluenonimal), entryOutput.valueOnMaturity.trim()));
		  if (entryOutput.dueDate != null)
				beans.add(identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.creditcard_statementtable_duedate), entryOutput.dueDate));
		  beans.add(identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.transactions_maturitydate), entryOutput.maturityDate.trim()));
		  beans.add(identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.transactions_interest), "% " + entryOutput.interestRate.trim()));
		  if (entryOutput.campaignName != null)
				beans.add(identityHeaderView.new IdentityHeaderBean(getResources().getString(R.string.etime_deposit_kampanya_basari_mesaji),
				   entryOutput.campaignName));
		  identityHeaderView.populateRows(beans);
		  return contentView;
	 }

	 @Override
	 public EmptyStateModel getContentConfig() {
		  // The empty state is driven by noAccountToPullMoney from the entry output and reuses the
		  // invest-money title string.
		  EmptyStateModel config = new EmptyStateModel(entryOutput.noAccountToPullMoney,
		     R.string.etime_investmoney_title,
		     R.drawable.block_ico_new_account, false);
		  // The add-account button is always offered (BaseActivity shows it to non-corporate sessions only).
		  config.showAddAccount = true;
		  return config;
	 }

	 @Override
	 protected void onSubmit() {
		  // No limit dialog runs here, so after super.onSubmit the confirm request is built and
		  // sent immediately.
		  super.onSubmit();
		  EtimeDepositPullMoneyConfirmMobileInput confirmInput = new EtimeDepositPullMoneyConfirmMobileInput();
		  // The selected account's itemValue is the credit side, and the entered amount is parsed
		  // into a BigDecimal withdrawal amount.
		  confirmInput.creditAccount = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
		  confirmInput.withdrawAmount = new BigDecimal(amountView.getValue());
		  confirmInput.igarantiSavingAccount = igarantiSavingAccount;

		  // The navigator holds the activity only through a WeakReference. Errors follow the
		  // transaction-confirm handling, and no error callback is passed.
		  AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		  navigator.launch(confirmInput,
		     new PullConfirmParser(),
		     new ServiceLauncher.SuccessCallback() {
				   @Override
				   public void onSuccess(BaseOutputBean response) {
						EtimeDepositPullMoneyConfirmMobileOutput pullMoneyMobileOutput = (EtimeDepositPullMoneyConfirmMobileOutput) response;
						AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(EtimeDepositPullMoneyActivity.this));
						// On success, productType picks the confirm page, which receives the confirm
						// output.
						navigator.openTransactionConfirm(productType,pullMoneyMobileOutput);
				   }
			   },
		     null,
		     ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	 }

	 @Override
	 protected void onHeaderButtonClicked(String buttonId) {
		  super.onHeaderButtonClicked(buttonId);
		  // The header ADD button opens the current-account opening entry page with no output or
		  // parameters.
		  if ("ADD".equals(buttonId)) {
				AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
				navigator.navigateToPage("cs//appl/currentAccountopen/entry",
				   null,
				   null,
				   NavigationTarget.findRequestCode("cs//appl/currentAccountopen/entry"));
		  }
	 }

	 @Override
	 protected void onPageDestroy() {
		  this.comeFrom = null;
		  this.contentView = null;
		  this.accountNum = null;
		  this.branchNum = null;
		  // The selector is reset before its reference is dropped, so its state is cleared along
		  // with the other view and account references.
		  if (accountSelector != null) {
				accountSelector.reset();
				accountSelector = null;
		  }
		  amountView = null;
	 }

	 @Override
	 public void onEvent(AccountSelectorView view, Object data, int scopeId,
	    Object eventId, List<Integer> params) {
	 }

}
