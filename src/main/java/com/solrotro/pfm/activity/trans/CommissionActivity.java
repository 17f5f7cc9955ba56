/*
 * Shows the commission to be charged for a pending transaction, lets the user pick the account or
 * card it is taken from, and sends that choice to the service that matches the transaction type.
 * applySavedData stores the CommissionAccountSelectionInfo that the other methods read, so it has
 * to run before the view is built. On submit, a balance check runs first; for an account in the
 * commission currency a single-transfer-limit check may then open a dialog before submitCommission
 * dispatches on transactionType. Each submit method builds its own input, launches it through
 * AccountDetailNavigator and, on success, opens the confirm screen with the returned output.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.CommissionAccountSelectionInfo;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.constants.IGHowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.SelfNotePaymentCommisionMobileInput;
import com.solrotro.pfm.input.investments.arbitrage.ArbitrageCyprusSelectionMobileInput;
import com.solrotro.pfm.input.moneytransfers.eft.EftToAccountCommissionMobileInput;
import com.solrotro.pfm.input.moneytransfers.moneytransfer.MoneyTransferToAccountCommissionMobileInput;
import com.solrotro.pfm.input.moneytransfers.moneytransfer.QuickMoneyTransferCommissionMobileInput;
import com.solrotro.pfm.input.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsCommissionMobileInput;
import com.solrotro.pfm.input.moneytransfers.transfersvianame.MoneyTransferToNameCommissionMobileInput;
import com.solrotro.pfm.input.payments.billpayment.BillPaymentCommissionMobileInput;
import com.solrotro.pfm.input.payments.billpayment.RecordedBillPaymentCommissionMobileInput;
import com.solrotro.pfm.input.payments.card.CardDebtPaymentCommissionMobileInput;
import com.solrotro.pfm.input.payments.gameofchance.GameOfChanceCommissionMobileInput;
import com.solrotro.pfm.input.payments.governmentalpayments.SgkPaymentCommissionMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotePaymentConfirmMobileOutput;
import com.solrotro.pfm.output.investments.arbitrage.ArbitrageConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftToAccountConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.moneytransfer.MoneyTransferToAccountConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.salarypayment.SalaryPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transferbetweenmyaccounts.TransferBetweenMyAccountsConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.transfervianame.MoneyTransferToNameConfirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.BillPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.billpayment.RecordedBillPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.card.CardDebtPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.gameofchance.GameOfChanceConfirmMobileOutput;
import com.solrotro.pfm.output.payments.governmentalpayments.SgkPaymentConfirmMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.BalanceLimitChecker;
import app.core.AnalyticsTracker;
import app.core.ArbitrageServiceType;
import app.core.BillPaymentConfirmResponseType;
import app.core.CardDebtPaymentAltServiceType;
import app.core.CardDebtPaymentServiceType;
import app.core.EftToAccountConfirmMapper;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.GameOfChanceServiceType;
import app.core.IntValued;
import app.core.MoneyTransferToAccountServiceType;
import app.core.MoneyTransferToNameServiceType;
import app.core.MyNotePaymentConfirmBinding;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.PerformActionListener;
import app.core.QuickMoneyTransferConfirmMobileMapping;
import app.core.RecordedBillPaymentConfirmMapper;
import app.core.SalaryPaymentConfirmBinding2;
import app.core.SessionManager;
import app.core.SgkPaymentConfirmInfo;
import app.core.TaxConfirmMobileOutputSpec2;
import app.core.AccountDetailNavigator;
import app.core.TransferBetweenMyAccountsServiceType;

/**
 * Implements EventListener and PerformActionListener only to re-run the balance check; both
 * callbacks at the end of the class do nothing else.
 */
public class CommissionActivity extends BaseTransactionActivity implements 
       EventListener, PerformActionListener {

	/**
	 * Commission details for the current transaction, set by applySavedData; transactionType
	 * selects the title, the how-to type and the submit path, while the amount and currency feed
	 * the info text, the balance check and the limit check.
	 */
	CommissionAccountSelectionInfo commissionInfo;
	private AccountSelectorView accountSelector;
	/**
	 * One-shot flag: when true, the next onSubmit skips the limit check, submits straight away and
	 * clears it again. Only the dialog's positive button sets it, and only for sgkPayment.
	 */
	boolean confirmed;

	/**
	 * Starts with no commission info and no pending confirmation; commissionInfo stays null until
	 * applySavedData runs, and createContentView dereferences it.
	 */
	public CommissionActivity() {
		super();
		
		commissionInfo = null;
		confirmed = false;
	}

	/**
	 * Takes the output as the commission info and does not read savedData. The cast expects a
	 * CommissionAccountSelectionInfo; any other output type throws ClassCastException here.
	 */
	@Override
	public void applySavedData(final BaseOutputBean output,
			BaseOutputBean savedData) {
		
		commissionInfo = (CommissionAccountSelectionInfo) output;
		// A null, empty or whitespace-only currency is replaced by TL, so commissionCurrency is
		// non-null afterwards for the info text and the currency comparison in onSubmit. For
		// example "  " trims to "" and becomes TL.
		if (null == commissionInfo.commissionCurrency || "".equals(commissionInfo.commissionCurrency.trim())) {
			commissionInfo.commissionCurrency = "TL";
		}
	}

	/**
	 * Inflates the commission layout into a full-size LinearLayout, fills in the commission text,
	 * sets up the account selector with its validator and reports the screen to analytics before
	 * returning the container.
	 */
	@Override
	public View createContentView() {

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		LinearLayout scrollContent = new LinearLayout(this);
		scrollContent.setLayoutParams(params);
	
		View.inflate(this, R.layout.activity_content_commission, scrollContent);

		PrefilledSimpleView availableAmountView = (PrefilledSimpleView) scrollContent.findViewById(R.id.commissionInfoPrefilledSimpleView);
		// The pattern asks for thousands grouping and exactly two decimals, so an amount of 1234.5
		// would be shown as 1,234.50, followed by the currency.
		availableAmountView.setValueText(getResources().getString(R.string.text_commission_info, 
				NumberFormatter.format(commissionInfo.commissionAmount, "###,###,###,###,##0.00"), 
				commissionInfo.commissionCurrency));

		// input controls
		accountSelector = (AccountSelectorView) scrollContent.findViewById(R.id.paymentToolSelectorView);
		// The label is replaced only when a non-empty title was supplied; otherwise the selector
		// keeps its own label.
		if (TextUtils.isEmpty(commissionInfo.accountComponentTitle) == false) {
			accountSelector.setLabelText(commissionInfo.accountComponentTitle);
		}
		// Fills the selector with the commission accounts, using the commission row type for its
		// rows.
		accountSelector.setAccountCardContainer(commissionInfo.commissionAccounts, RowTypeConstants.commission);
		ViewWithErrorView validatedView = accountSelector;
		// The validator is built from the selector's default text and the empty-field message, and
		// is appended after any validators already on the view.
		EqualToValidator emptyValidator = new EqualToValidator(accountSelector.getDefaultValueText(), getResources().getString(R.string.text_empty_textfield));
		// The validators list may not exist yet, so it is created before the add.
		if (validatedView.validators == null) {
			validatedView.validators = new ArrayList<>();
		}
		validatedView.validators.add(emptyValidator);
		
		// The screen name is the caller page name, a space and the commission title; the leading
		// empty string only forces string concatenation.
		AnalyticsTracker.trackScreen(this, "" + getPageNameWithCaller() + " " + getResources().getString(R.string.fragment_commission_title));
		return scrollContent;
	}
	
	/**
	 * Runs the base submit first, then, if the balance check passes, decides whether to submit at
	 * once or ask first. letsGo collects the cases that submit directly; the dialog case submits
	 * from its button listener instead, so letsGo stays false there.
	 */
	@Override
	protected void onSubmit() {
		super.onSubmit();
		
		boolean letsGo = false;

		// A failed balance check leaves its error on the selector and ends the submit with nothing
		// sent.
		if (hasSufficientBalance()) {
			
			// Local copies, so that adding the transaction amount below never changes the stored
			// commission amount.
			BigDecimal commissionAmount = commissionInfo.commissionAmount;
			String commissionCurrency = commissionInfo.commissionCurrency;				
			
			if (confirmed == true) {
				// the commission dialog was already confirmed, proceed without asking again
				letsGo = true;

				// Cleared before submitting, so the skip covers exactly one submit.
				confirmed = false;
			}
			else {
				// With nothing selected, account stays null and letsGo stays false, so no submit
				// happens. A card or any other non-account selection sets letsGo and skips the
				// limit check entirely.
				Object accountPreSelected = accountSelector.getDataObject();	
				TransAccountMobileOutput account = null;
				
				if(accountPreSelected!=null)
				{
					if(accountPreSelected instanceof TransAccountMobileOutput)
						account = (TransAccountMobileOutput)accountPreSelected;
					else
						letsGo = true;
				}
				
				// The limit check needs both an account and a commission amount; an account with a
				// null amount is sent by the else-if branch below without any check.
				if (null != account && null != commissionAmount) { // ask for confirmation when the single transfer limit is exceeded
					
					// The limit check applies only when the account currency equals the commission
					// currency after trimming; a null on either side or a different currency
					// submits directly.
					if (null != account.currency && null != commissionCurrency && account.currency.trim().equals(commissionCurrency.trim())) {
						
						// transCreditAmount is kept only when the commission account is the
						// transaction's own first account, and is then passed on to the dialog.
						BigDecimal transCreditAmount = commissionInfo.transCreditAmount;
						
						// the transaction amount counts too when the commission is taken from the transaction's own account
						if (commissionInfo.firstAccountItemValue != null && !commissionInfo.firstAccountItemValue.equalsIgnoreCase("")
								&& !commissionInfo.firstAccountItemValue.trim().equalsIgnoreCase("")
								&& commissionInfo.firstAccountItemValue.equalsIgnoreCase(account.itemValue)) {
							// Example: a 5.00 commission on a 1000.00 transfer from the same
							// account is checked as 1005.00 against the limit. Item values are
							// compared ignoring case, and a blank firstAccountItemValue never
							// matches.
							commissionAmount = commissionAmount.add(commissionInfo.transAmount);
						}
						else{
							// With a different account only the commission is checked, and no
							// credit amount reaches the dialog.
							transCreditAmount = null;
						}
						
						// The four transfer types named here skip the limit check for corporate
						// users; every other combination of type and user is checked.
						boolean isTransferType = commissionInfo.transactionType.equals(RowTypeConstants.eftToAccount) || commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferBetweenMyAccounts) || commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferToAccount) || commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferViaName);
						boolean isCorporateUser = SessionManager.getInstance().currentUserInfo.corporate;
						boolean exceed;
						// Example: a corporate user on an EFT gets exceed false and submits at
						// once; a non-corporate user on the same EFT, or a corporate user on a
						// bill payment, goes through the limit check.
						if (!isTransferType || !isCorporateUser) {
							exceed = BalanceLimitChecker.exceedsSingleTransferLimit(commissionAmount, account);
						}
						else{
							exceed = false;
						}
	
						if (exceed) {
							// The dialog receives the possibly combined amount, the account, the
							// possibly null credit amount and the first account's currency.
							// Nothing is submitted here; the listener below decides.
							final GTDialog dialog = showCommissionDialog(this, commissionAmount, account, transCreditAmount, commissionInfo.firstAccountCurrency);				
							dialog.buttonListener = new GTDialog.ButtonListener() {						
								@Override
								public void onButtonClick(int whichButton) {
									// -1 is the positive button
									if (whichButton == -1) {								
										// For sgkPayment the flag is set so that a later onSubmit
										// skips the limit check; other types leave it false.
										if(commissionInfo.transactionType.equals(RowTypeConstants.sgkPayment))
										{
											confirmed = true;
										}											
										
										// Submits straight from the dialog, without going back
										// through onSubmit or the balance check.
										submitCommission();																				
									}
									// The dialog is dismissed whichever button was pressed, so any
									// other button just closes it without submitting.
									dialog.dismiss();
								}
							};
						}
						else {
							// Within the limit, the inherited singleAccountCreditUsed is cleared
							// before the submit.
							singleAccountCreditUsed = null;
							letsGo = true;
						}
					}
					else {
						letsGo = true;
					}
				}
				else if (null != account) {
					letsGo = true;
				}
			}
			
			// This call and the dialog's positive button are the only two places that reach
			// submitCommission.
			if (letsGo) {
				submitCommission();
			}
		}
	}
	
	/**
	 * After the base setup, the toolbar menu items are hidden when no how-to type applies;
	 * getHowToType returns HowToTypeNone for any transaction type it has no branch for.
	 */
	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		if (HowToType.HowToTypeNone == getHowToType() || IGHowToType.IGHowToTypeNone == getHowToType()) {
			hideToolbarMenuItems();
		}
	}
	
	/**
	 * Maps transactionType to a page title; types with no branch, such as
	 * cardDebtPaymentWithNewRecord or notePaymentConfirm, give an empty string. Each tax kind
	 * shares one title between its plain and IMEI variants.
	 */
	@Override
	public String getCustomTitle() {
		String title = "";
		
		if(commissionInfo.transactionType.equals(RowTypeConstants.gameOfChance)){
			title = getResources().getString(R.string.text_game_of_chance_payment_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferToAccount)){
			title = getResources().getString(R.string.text_transfer_through_iban_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.quickMoneyTransfer)){
			title = getResources().getString(R.string.text_quick_transfer_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.cardDebtPayment)){
			title = getResources().getString(R.string.text_credit_card_debt_payment_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.arbitrage)){
			title = getResources().getString(R.string.text_arbitrage_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.eftToAccount)){
			title = getResources().getString(R.string.text_eft_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.billPayment)){
			title = getResources().getString(R.string.text_bill_payment_title);			
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferBetweenMyAccounts)){
			title = getResources().getString(R.string.text_transfer_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.recordedBillPayment)){
			title = getResources().getString(R.string.text_recorded_bill_payment_pageTitle);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.sgkPayment)){
			title = getResources().getString(R.string.text_sgk_payment_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.taxOffline) ||
				 commissionInfo.transactionType.equals(RowTypeConstants.taxImeiOffline)){
			title = getResources().getString(R.string.text_tax_payment_title_offline);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.taxOnline) ||
				 commissionInfo.transactionType.equals(RowTypeConstants.taxImeiOnline)){
			title = getResources().getString(R.string.text_tax_payment_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferViaName)){
			title = getResources().getString(R.string.text_transfer_with_iban_title);
		}else if(commissionInfo.transactionType.equals(RowTypeConstants.salaryPaymentTransfer)){
			title = getResources().getString(R.string.text_salary_payment_title);
		}
		
		// If the title contains a space followed by the commission title, everything from that
		// space on is cut off, so a title of the form "X <commission title>" becomes "X". indexOf
		// gives -1 when the suffix is absent, and the title is kept whole.
		int trimIndex = title.indexOf(" " + getResources().getString(R.string.fragment_commission_title));
		if(trimIndex >= 0) title = title.substring(0,trimIndex);
				
		return title;
	}

	@Override
	protected boolean shouldSkipCallerPrefix() {
		return true;
	}

	/**
	 * Dispatches to the submit method for the transaction type. The checks run in order and stop
	 * at the first match; a type with no branch, such as exchangeBuy, does nothing. All four tax
	 * types go to submitTax.
	 */
	void submitCommission() {
		if(commissionInfo.transactionType.equals(RowTypeConstants.gameOfChance)){
			submitGameOfChance();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferToAccount)){
			submitMoneyTransferToAccount();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.quickMoneyTransfer)){
			submitQuickMoneyTransfer();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.cardDebtPaymentWithNewRecord)){
			submitCardDebtPaymentAlt();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.cardDebtPayment)){
			submitCreditCardDebtPayment();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.eftToAccount)){
			submitEft();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.billPayment)){
			submitBillPayment();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferBetweenMyAccounts)){
			submitTransferBetweenMyAccounts();			
		}else 
		if(commissionInfo.transactionType.equals(RowTypeConstants.recordedBillPayment)){
			submitRecordedBillPayment();			
		}else		
		if(commissionInfo.transactionType.equals(RowTypeConstants.sgkPayment)){
			submitSgkPayment();			
		}else
		if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferViaName)){
			submitMoneyTransferToName();			
		}else
		if(commissionInfo.transactionType.equals(RowTypeConstants.arbitrage)){
			submitArbitrage();			
		}else
		if(commissionInfo.transactionType.equals(RowTypeConstants.taxOnline) ||
				commissionInfo.transactionType.equals(RowTypeConstants.taxImeiOnline) ||
				commissionInfo.transactionType.equals(RowTypeConstants.taxOffline) ||
				commissionInfo.transactionType.equals(RowTypeConstants.taxImeiOffline)){
			submitTax();			
		}else
		if(commissionInfo.transactionType.equals(RowTypeConstants.salaryPaymentTransfer)){
			submitSalaryPayment();			
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.notePaymentConfirm))
		{
			submitSelfNotePayment();
		}
	}
	
	/**
	 * Maps transactionType to a how-to type, defaulting to HowToTypeNone. Paired buy and sell
	 * types share one value, and the IMEI tax types get a value of their own apart from the plain
	 * tax types.
	 */
	@Override
	public IntValued getHowToType() {
		HowToType howToType = HowToType.HowToTypeNone;
		
		if(commissionInfo.transactionType.equals(RowTypeConstants.exchangeBuy) || commissionInfo.transactionType.equals(RowTypeConstants.exchangeSell))
		{
			howToType = HowToType.HowToTypeExchangeBuySell;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.arbitrage))
		{
			howToType = HowToType.HowToTypeArbitrage;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.cepBankSendMoney))
		{
			howToType = HowToType.HowToTypeCepBankSendMoney;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferToAccount))
		{
			howToType = HowToType.HowToTypeMoneyTransferToAccount;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.quickMoneyTransfer))
		{
			howToType = HowToType.HowToTypeQuickMoneyTransfer;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferBetweenMyAccounts))
		{
			howToType = HowToType.HowToTypeTransferBetweenMyAccounts;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.cardDebtPayment))
		{
			howToType = HowToType.HowToTypeCreditCardDebtPayment;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.eftToAccount))
		{
			howToType = HowToType.HowToTypeEFT;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.gameOfChance))
		{
			howToType = HowToType.HowToTypeGameOfChance;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.topUp))
		{
			howToType = HowToType.HowToTypeTopUp;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.billPayment))
		{
			howToType = HowToType.HowToTypeBillPayment;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.vCardLimitUpdate))
		{
			howToType = HowToType.HowToTypeVirtualCardLimitChange;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.vCardMoneyTransfer))
		{
			howToType = HowToType.HowToTypeVirtualCardMoneyTransfer;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.recordedBillPayment))
		{
			howToType = HowToType.HowToTypeRecodedBillPayment;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.cashAdvance))
		{
			howToType = HowToType.HowToTypeCashAdvanceInstallment;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.fundBuy) || commissionInfo.transactionType.equals(RowTypeConstants.fundSell))
		{
			howToType = HowToType.HowToTypeFundBuySell;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.moneyTransferViaName))
		{
			howToType = HowToType.HowToTypeMoneyTransferToName;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.stockBuy) || commissionInfo.transactionType.equals(RowTypeConstants.stockSell))
		{
			howToType = HowToType.HowToTypeStockBuySell;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.stockBuyNw) || commissionInfo.transactionType.equals(RowTypeConstants.stockSellNw))
		{
			howToType = HowToType.HowToTypeStockBuySellNw;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.stockBuyNsdq) || commissionInfo.transactionType.equals(RowTypeConstants.stockSellNsdq))
		{
			howToType = HowToType.HowToTypeStockBuySellNasdaq;
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.sgkPayment))
		{
			howToType = HowToType.HowToTypeSgkPayment;			
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.taxOnline) ||
				commissionInfo.transactionType.equals(RowTypeConstants.taxOffline))
		{
			howToType = HowToType.HowToTypeTAX;			
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.taxImeiOnline) ||
				commissionInfo.transactionType.equals(RowTypeConstants.taxImeiOffline))
		{
			howToType = HowToType.HowToTypeIMEITAX;			
		}
		else if(commissionInfo.transactionType.equals(RowTypeConstants.salaryPaymentTransfer))
		{
			howToType = HowToType.HowToTypeSalaryPayment;			
		}
		
		return howToType;
	}
	
	/**
	 * Each submit method below follows one pattern: fill an input with the selected account value,
	 * launch it with a service type through a navigator holding a weak reference to this activity,
	 * and on success open the confirm screen for the same transaction type with the output cast to
	 * that type's confirm class. Errors use the default handling and no error callback is passed.
	 */
	private void submitMoneyTransferToName(){		
		MoneyTransferToNameCommissionMobileInput input = new MoneyTransferToNameCommissionMobileInput();		
		input.commissionAccount=getSelectedAccountValue();		
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new MoneyTransferToNameServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {									
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (MoneyTransferToNameConfirmMobileOutput) bean);	
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Same pattern, with the value in commissionAccount and the between-my-accounts service type.
	 */
	private void submitTransferBetweenMyAccounts(){		
		TransferBetweenMyAccountsCommissionMobileInput input = new TransferBetweenMyAccountsCommissionMobileInput();		
		input.commissionAccount = getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new TransferBetweenMyAccountsServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {		
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (TransferBetweenMyAccountsConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Same pattern; this input takes the selected value in commAccount.
	 */
	private void submitSgkPayment(){		
		SgkPaymentCommissionMobileInput input = new SgkPaymentCommissionMobileInput();
		input.commAccount = getSelectedAccountValue();
				
	    new AccountDetailNavigator(new WeakReference<>(this))
	    .launch(input, new SgkPaymentConfirmInfo(), new ServiceLauncher.SuccessCallback() {
	        @Override
	        public void onSuccess(BaseOutputBean bean) {
	        	AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
	        	launcher.openTransactionConfirm(commissionInfo.transactionType, (SgkPaymentConfirmMobileOutput) bean);
	        }
	    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Arbitrage sends the selected value in cyprusAccount.
	 */
	private void submitArbitrage(){		
		ArbitrageCyprusSelectionMobileInput input = new ArbitrageCyprusSelectionMobileInput();
		input.cyprusAccount=getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new ArbitrageServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {					
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (ArbitrageConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Uses the same input class as arbitrage; besides cyprusAccount it sets bsiv to the stored
	 * commission amount and launches with TaxConfirmMobileOutputSpec2.
	 */
	private void submitTax(){		
		ArbitrageCyprusSelectionMobileInput input = new ArbitrageCyprusSelectionMobileInput();
		input.cyprusAccount=getSelectedAccountValue();
		input.bsiv = commissionInfo.commissionAmount;
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new TaxConfirmMobileOutputSpec2(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {				    
			    AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
			    launcher.openTransactionConfirm(commissionInfo.transactionType, (TaxConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Same input as submitCardDebtPaymentAlt; only the service type differs, and both cast the
	 * result to CardDebtPaymentConfirmMobileOutput.
	 */
	private void submitCreditCardDebtPayment(){		
		CardDebtPaymentCommissionMobileInput input = new CardDebtPaymentCommissionMobileInput();
		input.commAccount = getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new CardDebtPaymentServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {				    
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (CardDebtPaymentConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);		
	}
	
	/**
	 * Reached for cardDebtPaymentWithNewRecord; the confirm screen is opened with that transaction
	 * type.
	 */
	private void submitCardDebtPaymentAlt(){		
		CardDebtPaymentCommissionMobileInput input = new CardDebtPaymentCommissionMobileInput();
		input.commAccount = getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new CardDebtPaymentAltServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {				    
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (CardDebtPaymentConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);		
	}
	
	private void submitGameOfChance(){		
		GameOfChanceCommissionMobileInput input = new GameOfChanceCommissionMobileInput();
		input.commAccount = getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new GameOfChanceServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {					
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (GameOfChanceConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void submitMoneyTransferToAccount(){
		
		MoneyTransferToAccountCommissionMobileInput input = new MoneyTransferToAccountCommissionMobileInput();		
		input.commissionAccount = getSelectedAccountValue();	
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new MoneyTransferToAccountServiceType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {								
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (MoneyTransferToAccountConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	private void submitQuickMoneyTransfer(){		
		QuickMoneyTransferCommissionMobileInput input = new QuickMoneyTransferCommissionMobileInput();		
		input.commissionAccount = getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new QuickMoneyTransferConfirmMobileMapping(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {					
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (QuickMoneyTransferConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Builds the input the same way as submitTax, with cyprusAccount and bsiv, but launches it
	 * with SalaryPaymentConfirmBinding2.
	 */
	private void submitSalaryPayment(){		
		ArbitrageCyprusSelectionMobileInput input = new ArbitrageCyprusSelectionMobileInput();
		input.cyprusAccount=getSelectedAccountValue();
		input.bsiv = commissionInfo.commissionAmount;
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new SalaryPaymentConfirmBinding2(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {					
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (SalaryPaymentConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	private void submitEft() {		
		EftToAccountCommissionMobileInput input = new EftToAccountCommissionMobileInput();
		input.commAccount = getSelectedAccountValue();
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new EftToAccountConfirmMapper(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (EftToAccountConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
		
	/**
	 * Unlike the single-field methods, the bill payment input has separate fields for an account
	 * and a card; one of them is set, or neither when the selection is empty or of another kind.
	 */
	private void submitBillPayment(){
		BillPaymentCommissionMobileInput input = new BillPaymentCommissionMobileInput();
		
		Object accountOutput = accountSelector.getDataObject();
		if (accountOutput instanceof TransAccountMobileOutput) {
			input.commissionAccountItemValue = ((TransAccountMobileOutput)accountOutput).itemValue;
		}
		else if (accountOutput instanceof TransCardMobileOutput) {
			input.commissionCardItemValue = ((TransCardMobileOutput)accountOutput).itemValue;
		}
		
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new BillPaymentConfirmResponseType(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (BillPaymentConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Same account-or-card split as submitBillPayment, with the recorded bill payment mapper and
	 * confirm type.
	 */
	private void submitRecordedBillPayment(){
		RecordedBillPaymentCommissionMobileInput input = new RecordedBillPaymentCommissionMobileInput();
		
		Object accountOutput = accountSelector.getDataObject();
		if (accountOutput instanceof TransAccountMobileOutput) {
			input.commissionAccountItemValue = ((TransAccountMobileOutput)accountOutput).itemValue;
		}
		else if (accountOutput instanceof TransCardMobileOutput) {
			input.commissionCardItemValue = ((TransCardMobileOutput)accountOutput).itemValue;
		}
		
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new RecordedBillPaymentConfirmMapper(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean bean) {
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
				launcher.openTransactionConfirm(commissionInfo.transactionType, (RecordedBillPaymentConfirmMobileOutput) bean);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}
	
	/**
	 * Fills komisyonHesapKart for an account and komisyonKrediKart for a card, in the same way as
	 * the bill payment methods.
	 */
	private void submitSelfNotePayment(){
        SelfNotePaymentCommisionMobileInput input = new SelfNotePaymentCommisionMobileInput();
        
        Object accountOutput = accountSelector.getDataObject();
        if (accountOutput instanceof TransAccountMobileOutput) {
            input.komisyonHesapKart = ((TransAccountMobileOutput)accountOutput).itemValue;
        }
        else if (accountOutput instanceof TransCardMobileOutput) {
            input.komisyonKrediKart = ((TransCardMobileOutput)accountOutput).itemValue;
        }
        
        new AccountDetailNavigator(new WeakReference<>(this))
        .launch(input, new MyNotePaymentConfirmBinding(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean bean) {
                MyNotePaymentConfirmMobileOutput output = (MyNotePaymentConfirmMobileOutput) bean;
                AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(CommissionActivity.this));
                // Passes the notePaymentConfirm constant instead of
                // commissionInfo.transactionType; submitCommission calls this method only when the
                // two are equal, so the same confirm screen is opened.
                launcher.openTransactionConfirm(RowTypeConstants.notePaymentConfirm, output);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
			
	/**
	 * Checks only an account's available balance against the commission alone, without the
	 * transaction amount; a card, an empty selection or a null balance counts as sufficient. It
	 * also shows or clears the selector's error as a side effect.
	 */
	private boolean hasSufficientBalance() {
		Object accountPreSelected = accountSelector.getDataObject();
		BigDecimal avBalance = null;
		
		if(accountPreSelected!=null && accountPreSelected instanceof TransAccountMobileOutput){
			TransAccountMobileOutput account = (TransAccountMobileOutput)accountPreSelected;
			
			avBalance = account.availableBalance;
		}
		
		boolean sufficient = true;
			
		// Example: a balance of 3.00 against a commission of 5.00 compares as less, so the
		// insufficient-funds error is shown and false returned; a balance equal to the commission
		// passes and clears the error.
		if (null != avBalance && avBalance.compareTo(commissionInfo.commissionAmount) < 0) {
			accountSelector.showError(getResources().getString(R.string.text_insufficient_funds));
			sufficient = false;
		}
		else {
			accountSelector.hideError();
		}
			
		return sufficient;
	}
	
	/**
	 * Returns the itemValue of the selected account or card, or null when nothing or something
	 * else is selected; the submit methods pass this value on as is.
	 */
	private String getSelectedAccountValue(){
		String accountVal = null;
		Object accountSelected = accountSelector.getDataObject();
		if (accountSelected != null) {
			if(accountSelected instanceof TransAccountMobileOutput) {
				TransAccountMobileOutput account = (TransAccountMobileOutput)accountSelected;
				accountVal = account.itemValue;
			}
			else if (accountSelected instanceof TransCardMobileOutput) {
				TransCardMobileOutput card = (TransCardMobileOutput)accountSelected;
				accountVal = card.itemValue;
			}
		}
		
		return accountVal;
	}

	/**
	 * Re-runs the balance check when the selector reports an event, so the insufficient-funds
	 * error follows the current selection; the result and every parameter are ignored.
	 */
	@Override
	public void onEvent(AccountSelectorView sender, Object prevValue, int eventCode, Object data, List<Integer> positions) {
		hasSufficientBalance();
	}

	/**
	 * Same as onEvent: only refreshes the balance error on the selector.
	 */
	@Override
	public void performAction() {
		hasSufficientBalance();
	}
}
