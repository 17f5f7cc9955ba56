/*
 * Runs an installment payment screen for a credit account: the user picks a paying account,
 * chooses to pay the whole debt or a typed partial amount, and submits it for confirmation.
 * applySavedData supplies paymentBean and accountItem, and createContentView and populateHeader
 * read them, so it has to run before the view is built. partialStatus is set by the radio listener
 * and decides whether calculatePayableAmount uses debtAmount or the typed amount. That amount
 * feeds the balance check, getSingleAccountInfo and the confirm request. Choosing another account
 * re-checks the balance, reloads paymentBean from a service, and then redraws the header and the
 * rate text.
 */
package com.solrotro.pfm.activity.trans.creditsnw;

import app.core.StandbyCreditApplyService;
import app.core.CreditPaymentsConfirmScreen;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.CreditAccountDetailsNwMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.credits.CreditAccountPaymentRefreshInput;
import com.solrotro.pfm.input.credits.CreditAccountsPaymentConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountPaymentsConfirmOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsPaymentNwMobileBean;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.CreditPaymentRefreshRequest;
import app.core.IntValued;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.Validator;

public class CreditAccountPayInstallmentNwActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {

	public static String ITEM_KEY = "ITEM";
	IdentityHeaderView headerView;
	AccountSelectorView accountSelector;
	RadioButtonView radioButtons;
	ViewGroup layoutRoot;
	CreditAccountsPaymentNwMobileBean paymentBean;
	private CreditAccountsListNewMobileOutput accountItem = null;
	AmountView amountView;
	PrefilledSimpleView exchangeRateView;
	/**
	 * Holds the result of the latest checkAvailableBalance call and stays false until a check has
	 * run.
	 */
	boolean balanceSufficient = false;
	private final String closeOption = "close";
	private final String openOption = "open";
	/**
	 * Starts as closeOption to match the first radio item, which createContentView pre-selects, so
	 * without a user choice the full debtAmount is paid.
	 */
	String partialStatus = closeOption;
	private final String dekCode = "E";
	private final String defaultCurrency = "JPY";

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean pageBean) {
		// Both casts assume the page bean is a CreditAccountDetailsNwMobilePageOutput; any other
		// type throws ClassCastException.
		paymentBean = ((CreditAccountDetailsNwMobilePageOutput) pageBean).payInstallmentMobileOutput;
		accountItem = ((CreditAccountDetailsNwMobilePageOutput) pageBean).accountItem;
	}

	@Override
	public final View createContentView() {
		this.layoutRoot = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.transactions_credit_account_installment_payment, null);
		this.headerView = (IdentityHeaderView) this.layoutRoot.findViewById(R.id.identityHeader);
		this.accountSelector = (AccountSelectorView) this.layoutRoot.findViewById(R.id.senderAccountSelector);
		this.accountSelector.setAccountCardContainer(this.paymentBean.accountInformation, null);

		radioButtons = (RadioButtonView) this.layoutRoot.findViewById(R.id.radioButtonView);
		ArrayList<ComboItem> list = new ArrayList<ComboItem>();

		ComboItem firstRadioItem = new ComboItem();
		firstRadioItem.setDisplayName(getResources().getString(R.string.radio_option_0));
		firstRadioItem.setDisplayValue("radio0");
		list.add(firstRadioItem);

		ComboItem secondRadioItem = new ComboItem();
		secondRadioItem.setDisplayName(getResources().getString(R.string.radio_option_1));
		secondRadioItem.setDisplayValue("radio1");
		list.add(secondRadioItem);

		// The full-payment item is pre-selected, which fits partialStatus's initial value and the
		// amount view being hidden below.
		firstRadioItem.setSelectedItem(true);
		radioButtons.setDataObject(list);
		// The listener is registered after setDataObject but before amountView is assigned below,
		// so it relies on amountView being set by the time the user changes the choice. The
		// checked button's tag is compared, ignoring case, with the display values given to the
		// two items.
		radioButtons.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View radioButton = group.findViewById(checkedId);
				if(((String)radioButton.getTag()).equalsIgnoreCase("radio0")) {
					partialStatus = closeOption;
					amountView.setVisibility(View.GONE);
					// Hiding the view alone would keep a typed value in it; clearing it means that
					// switching back to the partial option starts with an empty amount.
					amountView.clearAmount();
				} else if(((String)radioButton.getTag()).equalsIgnoreCase("radio1")) {
					partialStatus = openOption;
					amountView.setVisibility(View.VISIBLE);
					amountView.requestFocus();
				}
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			}
		});

		amountView = (AmountView) this.layoutRoot.findViewById(R.id.transactionAmountView);
		amountView.setCheckOnFocusChanged(false);
		ViewWithErrorView errorView = amountView;
		Validator condition = new Validator(getResources().getString(R.string.amount_value_exception));
		// The validators list may still be null, so it is created before the amount validator is
		// appended.
		if (errorView.validators == null) {
			errorView.validators = new ArrayList<>();
		}
		errorView.validators.add(condition);
		amountView.setCurrency(paymentBean.currency);
		// The amount view stays hidden until the partial option is chosen.
		amountView.setVisibility(View.GONE);
		
		exchangeRateView = (PrefilledSimpleView) this.layoutRoot.findViewById(R.id.exchangeRateTextView);
		updateExchangeRateText();
		
		populateHeader();

		return this.layoutRoot;
	}

	final void updateExchangeRateText() {
		// The view is hidden first so that a rate shown earlier disappears when a refresh returns
		// a bean whose isDek is not "E".
		exchangeRateView.setVisibility(View.GONE);
		
		if(dekCode.equals(paymentBean.isDek)) {
			
			String rateText = null;
			
			// There are three formats: the defaultCurrency rate is quoted per 100 units, "ALT"
			// gets its own literal label, and any other currency is quoted per 1 unit. For
			// example, currency "USD" gives "1 USD = " followed by dovizKuru.
			if(defaultCurrency.equals(paymentBean.currency))
				rateText = "100 " + paymentBean.currency + " = " + paymentBean.dovizKuru;
			else if("ALT".equals(paymentBean.currency))
				rateText = "1 Gr Altın = " + paymentBean.dovizKuru;
			else
				rateText = "1 " + paymentBean.currency + " = " + paymentBean.dovizKuru;
			
			exchangeRateView.setValueText(rateText);
			exchangeRateView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		// The quick application button is added only for non-corporate users whose paymentBean
		// reports no available account; onHeaderButtonClicked reacts to the same tag.
		if (!SessionManager.getInstance().currentUserInfo.corporate) {
			if (this.paymentBean.hasNoAvailableAccount) {
				clearToolbarMenu();

				BaseActivity.HeaderButton quickApplicationHeaderButton = new BaseActivity.HeaderButton();
				quickApplicationHeaderButton.iconResId = R.drawable.ic_quick_application_header;
				quickApplicationHeaderButton.tag = "QUICK_CREDIT_APPLICATION_TAG";
				headerButtons.put("QUICK_CREDIT_APPLICATION_TAG", quickApplicationHeaderButton);
			}
		}
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		EmptyStateModel actionBarConfig;
		// Both branches pass the same flag, icon and false; only the title string differs between
		// corporate and other users.
		if (SessionManager.getInstance().currentUserInfo.corporate)
			actionBarConfig = new EmptyStateModel(this.paymentBean.hasNoAvailableAccount,
					R.string.action_bar_text_quick_transactions, R.drawable.btn_ic_app_header_home, false);
		else
			actionBarConfig = new EmptyStateModel(this.paymentBean.hasNoAvailableAccount, R.string.action_bar_text_kredi_detaylari,
					R.drawable.btn_ic_app_header_home, false);

		return actionBarConfig;
	}

	@Override
	protected final void onHeaderButtonClicked(String tag) {
		// super runs first, so the base class still handles its own tags.
		super.onHeaderButtonClicked(tag);

		if ("QUICK_CREDIT_APPLICATION_TAG".equals(tag)) {
			if(!SessionManager.getInstance().currentUserInfo.corporate)
				new AccountDetailNavigator(new WeakReference<>(this))
					.launch(null, new StandbyCreditApplyService(), new ServiceLauncher.SuccessCallback()
							{
								@Override
								public final void onSuccess(BaseOutputBean bean) {
									StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) bean;
									// The first application step opens only when none of the three
									// flags is set; otherwise the callback does nothing.
									if(!output.creditAccountsRedirection && !output.domesticBorrowingsVisible && !output.refused)
										new AccountDetailNavigator(new WeakReference<>(CreditAccountPayInstallmentNwActivity.this))
												.launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/1", output, false);
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		// Returns null unless the selection is a TransAccountMobileOutput; the amount passed on is
		// the payable amount after any rate conversion.
		if (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
			BigDecimal amount = calculatePayableAmount();
			return new SingleAccountInfo((TransAccountMobileOutput) this.accountSelector.getDataObject(), amount, null, false, null, false);
		}
		return null;
	}

	@Override
	protected final void onSubmit() {
		Object accountObject = this.accountSelector.getDataObject();

		boolean readyToSubmit = true;
		// The balance check runs only for TransAccountMobileOutput selections; for any other type
		// readyToSubmit becomes false and the submit stops.
		if(accountObject instanceof TransAccountMobileOutput)
			readyToSubmit = checkAvailableBalance((TransAccountMobileOutput) accountObject);
		else
			readyToSubmit = false;
		if(!readyToSubmit)
			return;

		// This line is reached only after the balance check passes, so a failed check also stops
		// the base-class submit.
		super.onSubmit();

		CreditAccountsPaymentConfirmInput input = new CreditAccountsPaymentConfirmInput();
		input.hesap = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
		input.hiddenDebtAmount = this.paymentBean.debtAmount;
		// The partial amount stays zero for the full-payment option; only the open option sends
		// the typed amount.
		input.hiddenPartialAmount = BigDecimal.ZERO;
		input.hiddenPartialStatus = partialStatus;
		if(openOption.equals(partialStatus))
			input.hiddenPartialAmount = amountView.getAmount();
		
		new AccountDetailNavigator(new WeakReference<>(this))
		.launch(input, new CreditPaymentsConfirmScreen(), new ServiceLauncher.SuccessCallback()
				{
					@Override
					public final void onSuccess(BaseOutputBean bean) {
						// On success the confirm output goes to the transaction confirm screen
						// under the row type myLoanCreditAccountConfirmNw.
						CreditAccountPaymentsConfirmOutput output = (CreditAccountPaymentsConfirmOutput) bean;
						new AccountDetailNavigator(new WeakReference<>(CreditAccountPayInstallmentNwActivity.this))
								.openTransactionConfirm(RowTypeConstants.myLoanCreditAccountConfirmNw, output);
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	private BigDecimal calculatePayableAmount() {
		// If partialStatus matches neither option, the amount stays zero.
		BigDecimal amount = BigDecimal.ZERO;
		if(partialStatus.equals(openOption))
			amount = amountView.getAmount();
		else if(partialStatus.equals(closeOption))
			amount = paymentBean.debtAmount;
		
		// The cast assumes the selector currently holds a TransAccountMobileOutput.
		TransAccountMobileOutput account = (TransAccountMobileOutput) this.accountSelector.getDataObject();
		
		// Conversion happens only when isDek is "E" and the paying account's currency is "TL"; in
		// every other case the amount is returned unconverted.
		if(dekCode.equals(paymentBean.isDek) && account.currency.equals("TL")) {
			// rate text without its last three characters, with '.' as decimal separator
			BigDecimal exchangeRate = new BigDecimal(paymentBean.dovizKuru.substring(0, paymentBean.dovizKuru.length()-3).replace(',', '.'));
			// Take a dovizKuru whose text, minus its last three characters, is "12,50", giving a
			// rate of 12.50. For defaultCurrency, an amount of 1000 becomes 1000/100 = 10.00, and
			// 10.00 × 12.50 = 125.00. For another currency, 3.333 × 12.50 = 41.6625, which CEILING
			// rounds up to 41.67.
			if(defaultCurrency.equals(paymentBean.currency))
				amount = amount.divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING).multiply(exchangeRate).setScale(2, RoundingMode.CEILING);
			else
				amount = amount.multiply(exchangeRate).setScale(2, RoundingMode.CEILING);
		}
		
		return amount;
	}

	final void populateHeader() {
		// Existing rows are removed first, so the refresh path in onEvent can call this again
		// without duplicating rows.
		this.headerView.headerContainer.removeAllViews();
		ArrayList<IdentityHeaderView.IdentityHeaderBean> rightTextList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// The locale comes from the stored languagePref, or "tr" when that is empty.
		String currentLanguage = PreferenceStore2.getString3(getBaseContext(), "languagePref");
		if (TextUtils.isEmpty(currentLanguage)) {
			currentLanguage = "tr";
		}
		Locale locale = new Locale(currentLanguage);

		// This row appears only when accountItem, its label and its closure amount are all
		// non-null. The absolute value is used, so -1234.5 appears unsigned with two fraction
		// digits, followed by currCode.
		if(accountItem != null && accountItem.firstRowLeft != null && accountItem.closureAmount != null) {
			String rawAmount = NumberFormatter.formatForLocale(accountItem.closureAmount.abs(), "###,###,###,###,##0.00", locale) + " " + accountItem.currCode;
			rightTextList.add(this.headerView.new IdentityHeaderBean(accountItem.firstRowLeft.trim(), rawAmount.trim()));
		}

		// "G" shows a single debt row. Any other value shows the date and the installment amount,
		// plus an early-payment row when isDek is not "E" and odemeVadeTipi is "E".
		if("G".equals(paymentBean.odemeVadeTipi)) {
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_debit_amount),
					paymentBean.guncelBorcTutari));
		}
		else {
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_payment_date),
					paymentBean.taksitTarihi));
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_payment_amount), 
					paymentBean.taksitTutari));
			if(!dekCode.equals(paymentBean.isDek) && "E".equals(paymentBean.odemeVadeTipi))
				rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_early_payment),
						paymentBean.erkenOdemeTaksitTutari));
		}
		
		// The equivalent-amount row follows whichever rows the branch above added.
		if(dekCode.equals(paymentBean.isDek))
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_equivalent_amount),
					paymentBean.tlTaksitKarsiligi));

		// When expenseExist is "E", the fee row and the total row are always added together.
		if("E".equals(paymentBean.expenseExist)) {
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_early_payment_fee),
					paymentBean.erkenOdemeUcreti));
			
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_total_amount),
					paymentBean.odenecekToplamTutar));
		}
		if("E".equals(paymentBean.minTutarExist))
			rightTextList.add(this.headerView.new IdentityHeaderBean(getResources().getString(R.string.detail_credit_account_min_pay_amount),
				paymentBean.odenecekMinimumTutar));
		// Rows appear in the order they were added to the list.
		this.headerView.populateRows(rightTextList);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeCreditAccountPayInstallment;
	}

	@Override
	public final void onEvent(AccountSelectorView accountSelectorView, Object account, int groupPosition, Object subAccount, List<Integer> accountTypeList) {
		// Nothing happens unless both account and subAccount are non-null.
		if(account != null && subAccount != null) {
			// The balance is checked against the current paymentBean, before the refresh below
			// replaces it.
			if(account instanceof TransAccountMobileOutput)
				checkAvailableBalance((TransAccountMobileOutput) account);
			
			if(accountItem != null) {
				CreditAccountPaymentRefreshInput input = new CreditAccountPaymentRefreshInput();
				// The input reads the selector's data object rather than the account argument, and
				// casts it to TransAccountMobileOutput.
				input.selectedHesap = ((TransAccountMobileOutput) this.accountSelector.getDataObject()).itemValue;
				input.creditRadioValue = accountItem.itemValue;
				new AccountDetailNavigator(new WeakReference<>(this))
				.launch(input, new CreditPaymentRefreshRequest(), new ServiceLauncher.SuccessCallback()
						{
							@Override
							public final void onSuccess(BaseOutputBean bean) {
								// The refreshed bean replaces paymentBean, so later amount
								// calculations and the submit use its debtAmount, rate and
								// currency.
								paymentBean = (CreditAccountsPaymentNwMobileBean) bean;
								populateHeader();
								updateExchangeRateText();
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
			}
		}
	}

	private boolean checkAvailableBalance(TransAccountMobileOutput selectedAccount) {
		BigDecimal amount = calculatePayableAmount();
		// compareTo returns -1 only when the available balance is strictly lower. With an amount
		// of 100.00, a balance of 100.00 passes and a balance of 99.99 shows the error.
		if(selectedAccount.availableBalance.compareTo(amount) == -1) {
			accountSelector.showError(getResources().getString(R.string.tran_insufficient_balance));
			balanceSufficient = false;
		} else {
			accountSelector.hideError();
			balanceSufficient = true;
		}
		
		return balanceSufficient;
	}
}
