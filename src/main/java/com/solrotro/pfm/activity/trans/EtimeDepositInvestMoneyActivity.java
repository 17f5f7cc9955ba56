/*
 * Runs the entry page that moves an amount from a chosen sender account into the deposit shown in
 * the header, or does an impulse save into a saving account. applySavedData must run first: it
 * stores the server entry output and the page parameters and picks productType, which
 * createContentView and the submit flow both read. createContentView fills the amount field, the
 * optional warning, an optional minimum-amount check, the account selector and the header rows.
 * onSubmit may stop at an over-limit warning dialog before sendConfirmRequest posts the confirm
 * input and opens the shared confirm page.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositInvestMoneyCompletePageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.EtimeDepositTransactionsPageOutput;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyConfirmMobileOutput;
import com.solrotro.pfm.output.investments.etimedeposit.investmoney.EtimeDepositInvestMoneyEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.BalanceLimitChecker;
import app.core.IntValued;
import app.core.InvestConfirmParser;
import core.NavigationTarget;
import app.core.NumericBoundValidator;
import app.core.RowTypeConstants;

public class EtimeDepositInvestMoneyActivity extends BaseTransactionEntryActivity
   implements AccountInfoProvider {

	 public static String ITEM_KEY = "ITEM";
	 private AccountSelectorView accountSelector;
	 /**
	  * Set only by applySavedData and dereferenced by createContentView and getContentConfig, so
	  * both depend on applySavedData having run first.
	  */
	 private EtimeDepositInvestMoneyEntryMobileOutput entryOutput;
	 /**
	  * Account and branch numbers of the deposit itself: shown as "branch - account" in the header
	  * and, for impulse saves, parsed into the complete-page parameters.
	  */
	 private String accountNum;
	 private String branchNum;
	 private AmountView amountView;
	 private ViewGroup contentView;
	 private boolean igarantiSavingAccount;
	 /**
	  * Row type that picks the card layout in the account selector and which confirm parameters
	  * are built after a successful confirm call.
	  */
	 private String productType;
	 /**
	  * Starts as an empty string rather than null, so the equals call in initFromBundle cannot
	  * throw before saved data is applied.
	  */
	 private String comeFrom = "";

	 @Override
	 public IntValued getHowToType() {
		  return HowToType.HowToTypeEtimeDepositInvestMoney;
	 }

	 @Override
	 public void applySavedData(BaseOutputBean outputBean,
	    BaseOutputBean savedPageInitParams) {
		  this.entryOutput = (EtimeDepositInvestMoneyEntryMobileOutput) outputBean;
		  EtimeDepositTransactionsPageOutput etimeDepositTransactionsPageOutput = (EtimeDepositTransactionsPageOutput) savedPageInitParams;
		  this.comeFrom = etimeDepositTransactionsPageOutput.comeFrom;
		  this.accountNum = etimeDepositTransactionsPageOutput.accountNum;
		  this.branchNum = etimeDepositTransactionsPageOutput.branchNum;
		  igarantiSavingAccount = etimeDepositTransactionsPageOutput.isIgarantiSavingAccount;
		  // A saving account maps to the impulse-save row type and anything else to the deposit
		  // invest row type; for example, isIgarantiSavingAccount true gives
		  // savingAccountImpulseSave.
		  productType = igarantiSavingAccount ? RowTypeConstants.savingAccountImpulseSave : RowTypeConstants.etimeDepositInvestMoney;
	 }

	 @Override
	 public void initFromBundle(Bundle bundle) {
		  // The back-button flag is set before super.initFromBundle runs. comeFrom only reflects
		  // the caller here if applySavedData has already stored it.
		  if(GBApplication.isTablet() && comeFrom.equals("FROM_ACCOUNTS")){
			  headerBackButtonEnabled = false;
		  }
		  super.initFromBundle(bundle);
	 }

	 @Override
	 public View createContentView() {

		  contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_etime_deposit_invest_money, null);
		  final PrefilledSimpleView investMoneyStaticText = (PrefilledSimpleView) contentView.findViewById(R.id.etime_deposit_pull_money_warning_text);
		  accountSelector = (AccountSelectorView) contentView.findViewById(R.id.etime_deposit_pull_money_account_selector);
		  amountView = (AmountView) contentView.findViewById(R.id.etime_deposit_pullmoney_amountview);

		  String currencyCode = entryOutput.currencyCode;
		  amountView.setCurrency(currencyCode);

		  // A null default leaves the amount field empty for the user to fill.
		  if (entryOutput.defaultInvestAmount != null)
				amountView.setAmount(entryOutput.defaultInvestAmount);

		  if (entryOutput.investMoneyWarningFlag) {
				investMoneyStaticText.setVisibility(View.VISIBLE);
				// The server message is trimmed before display, so it must be non-null whenever
				// the warning flag is set.
				investMoneyStaticText.setValueText(entryOutput.investMoneyWarningMessage.trim());
		  } else {
				investMoneyStaticText.setVisibility(View.GONE);
		  }

		  // The minimum-amount check is added only when goalTracker, once trimmed, is exactly "E":
		  // " E" matches, "e" does not. Its error text embeds minAmountLimit formatted with two
		  // decimals, followed by the currency code.
		  if (null != entryOutput.goalTracker
		     && entryOutput.goalTracker.trim().equals("E")) {
			   NumericBoundValidator validator = new NumericBoundValidator(entryOutput.minAmountLimit, String.format(getResources().getString(R.string.etime_custom_limit_not_covered),
			      NumberFormatter.format(entryOutput.minAmountLimit, "###,###,###,###,##0.00"), currencyCode));
			   // The validator list may not exist yet, so it is created on demand and then
			   // appended to, which keeps any validators already present.
			   if (amountView.validators == null) {
					amountView.validators = new ArrayList<>();
			   }
			   amountView.validators.add(validator);
		  }

		  accountSelector.setAccountCardContainer(entryOutput.senderAccountsModel, productType);
		  // In the saving account flow the sender selector is locked to its preselected account.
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
		  EmptyStateModel config = new EmptyStateModel(entryOutput.noAccountToInvestMoney,
		     R.string.etime_investmoney_title,
		     R.drawable.block_ico_new_account, false);
		  // The add-account button is always offered (BaseActivity shows it to non-corporate sessions only).
		  config.showAddAccount = true;
		  return config;
	 }

	 @Override
	 public void onEvent(AccountSelectorView view, Object data, int scopeId,
	    Object eventId, List<Integer> params) {
	 }

	 @Override
	 protected void onSubmit() {
		  super.onSubmit();
		  // If the entered amount exceeds the selected account's single-transfer limit, a warning
		  // dialog gates the request; otherwise the confirm request goes out at once.
		  if (BalanceLimitChecker.exceedsSingleTransferLimit(
		     new BigDecimal(amountView.getValue()),
		     (TransAccountMobileOutput) accountSelector.getDataObject())) {

			   // The dialog is built from the same amount and account. Its arguments get a flag to
			   // attach a warning image, but only when an argument bundle exists.
			   final GTDialog dialogRef = showAmountDialog(this,
			      new BigDecimal(amountView.getValue()),
			      (TransAccountMobileOutput) accountSelector.getDataObject());

			   if (dialogRef.getArguments() != null) {
					dialogRef.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
			   }

			   // Both buttons dismiss the dialog, but only the positive one continues to
			   // sendConfirmRequest, so cancelling leaves the entry page unchanged.
			   dialogRef.buttonListener = new GTDialog.ButtonListener() {
					@Override
					public void onButtonClick(int which) {
						 // -2: negative button, -1: positive button
						 if (which == -2) {
							  dialogRef.dismiss();
						 } else if (which == -1) {
							  dialogRef.dismiss();
							  sendConfirmRequest();
						 }
					}
			   };
		  } else {
			   sendConfirmRequest();
		  }
	 }

	 /**
	  * Builds the confirm input from the selected account's itemValue, the entered amount and the
	  * saving-account flag. It posts the input with InvestConfirmParser and the
	  * transaction-confirm error handling, holding the activity only through a WeakReference.
	  */
	 private void sendConfirmRequest() {
		  EtimeDepositInvestMoneyConfirmMobileInput confirmInput = new EtimeDepositInvestMoneyConfirmMobileInput();
		  confirmInput.debitAccount = ((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue;
		  confirmInput.depositAmount = new BigDecimal(amountView.getValue());
		  confirmInput.igarantiSavingAccount = igarantiSavingAccount;

		  AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(this));
		  navigator.launch(confirmInput,
		     new InvestConfirmParser(),
		     new ServiceLauncher.SuccessCallback() {
				   @Override
				   public void onSuccess(BaseOutputBean response) {
						TransactionTypeArgWithData data = null;
						EtimeDepositInvestMoneyConfirmMobileOutput outputBean = (EtimeDepositInvestMoneyConfirmMobileOutput) response;
						// Impulse saves need complete-page parameters that carry the deposit
						// account and branch as BigDecimal, so accountNum and branchNum must be
						// plain numeric strings here. Other products pass only the row type.
						if (productType.equals(RowTypeConstants.savingAccountImpulseSave)) {
							 data = new EtimeDepositInvestMoneyCompletePageInitializationParameters(
							    RowTypeConstants.savingAccountImpulseSave);
							 ((EtimeDepositInvestMoneyCompletePageInitializationParameters) data).depositAccountNum = new BigDecimal(accountNum);
							 ((EtimeDepositInvestMoneyCompletePageInitializationParameters) data).depositAccountBranchNum = new BigDecimal(branchNum);
						}

						AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(EtimeDepositInvestMoneyActivity.this));
						// Both paths open the shared confirm route with the parsed confirm output
						// and a request code looked up from the same route string.
						navigator.navigateToPage("cs//common/confirm",
						   outputBean,
						   data != null ? data : new TransactionTypeArgWithData(productType),
						   NavigationTarget.findRequestCode("cs//common/confirm"));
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
		  // comeFrom goes back to an empty string, not null. The view and account references are
		  // dropped so the destroyed page holds none of them.
		  this.comeFrom = "";
		  this.contentView = null;
		  this.accountNum = null;
		  this.branchNum = null;
		  if (accountSelector != null) {
				accountSelector = null;
		  }
		  amountView = null;
	 }
}
