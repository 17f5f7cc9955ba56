/*
 * Drives a two-tab screen for moving money between base-currency accounts and foreign-currency
 * accounts: tab 0 buys foreign currency, tab 1 sells it. applySavedData stores the entry data
 * (accounts and exchange rates) and the starting tab. createTabContentViews inflates one layout
 * per tab, wires its selectors, amount field, rate label and two-option radio group, then fills
 * them from that data. onEvent reacts to account choices, validateForm checks the active tab, and
 * onSubmit sends a request whose response opens a confirmation page. The selectedTab field decides
 * which set of views every one of these methods reads.
 */
package com.solrotro.pfm.activity.trans;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.ExchangeBuySellPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.NavigationCommonBasePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.navigation.ServiceLauncher.ErrorHandlingBehaviour;
import com.solrotro.android.navigation.ServiceLauncher.SuccessCallback;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.buysell.ExchangeBuySellEntryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.currencyconvertor.CurrencyInformationOutputDetail;
import com.solrotro.pfm.output.investments.buysell.ExchangeBuyConfirmMobileOutput;
import com.solrotro.pfm.output.investments.buysell.ExchangeBuySellEntryMobileOutput;
import com.solrotro.pfm.output.investments.buysell.ExchangeSellConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BuySellMessageBuilder;
import app.core.BuySellValidator;
import app.core.BuySellExtras;
import app.core.DecimalCalculator;
import app.core.EmptyStateModel;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.ExchangeBuyConfirmInfo;
import app.core.ExchangeConstants;
import app.core.ExchangeSellConfirmInfo;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

/**
 * Implements EventListener so that account selections arrive through onEvent.
 */
public class TransactionBuySellActivity extends BaseTransactionEntryActivity implements EventListener {
	// components
	private AccountSelectorView buyFromSelector, sellToSelector;
	/**
	 * Buy destination and sell source both list foreign-currency accounts; the amount views are
	 * read again in validation, submission and getSingleAccountInfo.
	 */
	AccountSelectorView buyToSelector, sellFromSelector;
	AmountView buyAmountView, sellAmountView;
	/**
	 * Show the rate for the chosen foreign currency as text such as "1 USD = <price> TL", or empty
	 * when no rate is found.
	 */
	private PrefilledSimpleView buyRateView, sellRateView;
	/**
	 * Each group holds two items: display value "0" means the amount is entered in TL, and "1"
	 * means it is entered in the account's own currency.
	 */
	private RadioButtonView buyRadioButtons, sellRadioButtons;

	/**
	 * Roots of the two tabs; both come from the same layout, so child views must be looked up
	 * through the correct root.
	 */
	private View buyView, sellView;

	// local data
	private ExchangeBuySellEntryMobileOutput entryOutput = null;
	private NavigationCommonBasePageOutput navigationOutput;
	/**
	 * 0 means the buy tab and 1 the sell tab; every tab-dependent branch in this class tests this
	 * value.
	 */
	private int selectedTab;
	/**
	 * Set by updateTitle and returned by getCustomTitle; it stays null until the first tab change.
	 */
	private String title;

	// overridden
	@Override
	public void applySavedData(BaseOutputBean savedData, BaseOutputBean activationParams) {
		// The later methods read entryOutput without a null check, starting with hasTabLayout, so
		// the saved data is expected to be an ExchangeBuySellEntryMobileOutput.
		this.entryOutput = (ExchangeBuySellEntryMobileOutput) savedData;

		this.navigationOutput = null;
		if (activationParams != null && activationParams instanceof NavigationCommonBasePageOutput) {
			this.navigationOutput = (NavigationCommonBasePageOutput) activationParams;
		}

		// Only 0 or 1 from the page parameters replaces this default; any other value, for example
		// 5, leaves the buy tab selected.
		this.selectedTab = 0;// default -alim
		if (null != activationParams && activationParams instanceof ExchangeBuySellPageInitializationParameters) {
			ExchangeBuySellPageInitializationParameters pageParameters = (ExchangeBuySellPageInitializationParameters) activationParams;
			if (pageParameters.selectedTab == 0 || pageParameters.selectedTab == 1) {
				this.selectedTab = pageParameters.selectedTab;
			}
		}
	}

	@Override
	protected boolean hasTabLayout() {
		// Tabs appear only when the user has at least one base-currency and one foreign-currency
		// account; getContentConfig describes the screen for the other cases.
		boolean hasTabs = !entryOutput.hasNoBaseCurrencyAccount && !entryOutput.hasNoForeignCurrencyAccount;
		return hasTabs;
	}

	@Override
	protected boolean usesViewPager() {
		boolean hasTabs = !entryOutput.hasNoBaseCurrencyAccount && !entryOutput.hasNoForeignCurrencyAccount;
		return hasTabs;
	}

	@Override
	public void onBundleReady(Bundle bundle) {
	}

	@Override
	protected void onTabChanged(String tabTitle, int index) {
		super.onTabChanged(tabTitle, index);
		// The position is read back from the base class instead of using the index argument.
		this.selectedTab = getSelectedTabPosition2();

		// All four selectors are reset whichever tab is now active, and the account-card converter
		// is switched back on for each of them.
		buyFromSelector.clearState();
		buyFromSelector.useAccountCardConverter = true;
		sellFromSelector.clearState();
		sellFromSelector.useAccountCardConverter = true;
		buyToSelector.clearState();
		buyToSelector.useAccountCardConverter = true;
		sellToSelector.clearState();
		sellToSelector.useAccountCardConverter = true;

		// Only the newly active tab is cleared. The radio items are rebuilt so that the TL option
		// is preselected again, and the entry data is reloaded before the title is updated.
		if (selectedTab == 0) {
			buyFromSelector.clear();
			buyToSelector.clear();
			buyRateView.setValueText("");
			buyRadioButtons.setDataObject(createRadioItems());
			buyAmountView.clearAmount();
			refreshEntryData();
			updateTitle();
		} else {
			sellFromSelector.clear();
			sellToSelector.clear();
			sellRateView.setValueText("");
			sellRadioButtons.setDataObject(createRadioItems());
			sellAmountView.clearAmount();
			refreshEntryData();
			updateTitle();
		}

		// The screen is reported to analytics again on each tab change, not only when the activity
		// opens.
		AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
	}

	private void updateTitle() {
		if (selectedTab == 0) {
			title = getResources().getString(R.string.exchange_buysell_buy_title);
		} else {
			title = getResources().getString(R.string.exchange_buysell_sell_title);
		}
	}

	@Override
	public String getCustomTitle() {
		return title;
	}

	@Override
	public View[] createTabContentViews() {
		// The same layout is inflated twice with no parent, so the two tabs have identical view
		// ids.
		buyView = getLayoutInflater().inflate(R.layout.transactions_buy_sell_layout, null);
		sellView = getLayoutInflater().inflate(R.layout.transactions_buy_sell_layout, null);

		View[] views = new View[] { buyView, sellView };

		buyFromSelector = (AccountSelectorView) buyView.findViewById(R.id.sell_buy_from_what);
		buyFromSelector.setLabelText(getResources().getString(R.string.exchange_buysell_buy_fromwhat));
		buyToSelector = (AccountSelectorView) buyView.findViewById(R.id.sell_buy_to_what);
		buyToSelector.setLabelText(getResources().getString(R.string.exchange_buysell_buy_towhat));

		sellFromSelector = (AccountSelectorView) sellView.findViewById(R.id.sell_buy_from_what);
		sellFromSelector.setLabelText(getResources().getString(R.string.exchange_buysell_sell_fromwhat));
		sellToSelector = (AccountSelectorView) sellView.findViewById(R.id.sell_buy_to_what);
		sellToSelector.setLabelText(getResources().getString(R.string.exchange_buysell_sell_towhat));

		buyAmountView = (AmountView) buyView.findViewById(R.id.buy_sell_amountView);
		sellAmountView = (AmountView) sellView.findViewById(R.id.buy_sell_amountView);

		// DONE only drops focus from the second edit text. Returning true marks every editor
		// action as handled, including those that are not DONE.
		buyAmountView.getSecondGBEditText().setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId & EditorInfo.IME_MASK_ACTION) {
				case EditorInfo.IME_ACTION_DONE:
					v.clearFocus();
					break;
				case EditorInfo.IME_ACTION_PREVIOUS:
				default:
					break;
				}
				return true;
			}
		});

		sellAmountView.getSecondGBEditText().setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				switch (actionId & EditorInfo.IME_MASK_ACTION) {
				case EditorInfo.IME_ACTION_DONE:
					v.clearFocus();
					break;
				case EditorInfo.IME_ACTION_PREVIOUS:
				default:
					break;
				}
				return true;
			}
		});

		// The rate label starts empty and is filled by populateAccountsAndRates or onEvent once a
		// foreign account is known.
		buyRateView = (PrefilledSimpleView) buyView.findViewById(R.id.gbp);
		buyRateView.setTextAlignmentCenter();
		buyRateView.setValueText("");

		sellRateView = (PrefilledSimpleView) sellView.findViewById(R.id.gbp);
		sellRateView.setTextAlignmentCenter();
		sellRateView.setValueText("");

		buyRadioButtons = (RadioButtonView) buyView.findViewById(R.id.radioButtonView);
		buyRadioButtons.setDataObject(createRadioItems());
		// Switching the unit clears the amount so a figure typed for one unit is not carried over
		// to the other. For the second option, the currency of the chosen destination account is
		// shown; if none is chosen, the currency label is hidden.
		buyRadioButtons.setOnCheckChangedListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group2, int checkedIndex) {
				View radioButton = group2.findViewById(checkedIndex);
				buyAmountView.hideError();
				if (((String) radioButton.getTag()).equalsIgnoreCase("radio0")) {
					buyAmountView.clearAmount();
					buyAmountView.setCurrency("TL");
					// The currency label and its divider are shown again here because the second
					// option may have hidden the label earlier.
					buyAmountView.currencyView.setVisibility(View.VISIBLE);
					ImageView currencyDivider = (ImageView) buyAmountView.findViewById(R.id.currency_divider);
					if (currencyDivider != null) {
						currencyDivider.setVisibility(View.VISIBLE);
					}
				} else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1")) {
					if (null != buyToSelector.getDataObject()) {
						buyAmountView.clearAmount();
						buyAmountView.setCurrency(((TransAccountMobileOutput) buyToSelector.getDataObject()).currency);
					} else {
						buyAmountView.clearAmount();
						buyAmountView.currencyView.setVisibility(View.INVISIBLE);
					}

				}
			}
		});
		sellRadioButtons = (RadioButtonView) sellView.findViewById(R.id.radioButtonView);
		sellRadioButtons.setDataObject(createRadioItems());
		// Mirrors the buy listener but takes the currency from the sell source account. Its TL
		// branch does not re-show the currency label or the divider.
		sellRadioButtons.setOnCheckChangedListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group2, int checkedIndex) {
				View radioButton = group2.findViewById(checkedIndex);
				sellAmountView.hideError();
				if (((String) radioButton.getTag()).equalsIgnoreCase("radio0")) {
					sellAmountView.clearAmount();
					sellAmountView.setCurrency("TL");
				} else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1")) {
					if (null != sellFromSelector.getDataObject()) {
						sellAmountView.clearAmount();
						sellAmountView.setCurrency(((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency);
					} else {
						sellAmountView.clearAmount();
						sellAmountView.currencyView.setVisibility(View.INVISIBLE);
					}
				}
			}
		});

		// Must run after every selector and rate view above has been assigned, because it writes
		// to all of them.
		populateAccountsAndRates();

		String buyTitle = getResources().getString(R.string.exchange_buysell_buy_tabtxt);
		String sellTitle = getResources().getString(R.string.exchange_buysell_sell_tabtxt);

		// Tabs are added in the same order as the views array, which is why index 0 is buy and
		// index 1 is sell.
		addTextTab(buyTitle);
		addTextTab(sellTitle);

		return views;
	}

	@Override
	public View createContentView() {
		// Content is supplied by the tab views, so no single content view is built.
		return null;
	}

	@Override
	protected void onPageResume() {
		super.onPageResume();
		// Reapplies the stored tab on resume, which restores either the tab from the page
		// parameters or the last one the user visited.
		selectTabByIndex(selectedTab);
	}

	// private
	private ArrayList<ComboItem> createRadioItems() {
		ArrayList<ComboItem> items = new ArrayList<ComboItem>();

		ComboItem item;

		item = new ComboItem();
		item.setDisplayName(getResources().getString(R.string.buysell_firstradiobutton));
		item.setDisplayValue("0");
		item.setSelectedItem(true);
		items.add(item);

		item = new ComboItem();
		item.setDisplayName(getResources().getString(R.string.buysell_secondradiobutton));
		item.setDisplayValue("1");
		items.add(item);

		return items;
	}

	/**
	 * Supplies the source account and the balance the purchase would use, on the buy tab only. It
	 * returns null on the sell tab, when no non-zero rate is found for the destination currency,
	 * or when the source is not a TransAccountMobileOutput.
	 */
	@Override
	public SingleAccountInfo getSingleAccountInfo() {
		if (selectedTab == 1)
			return null;

		BigDecimal balanceWillUsed = null;
		CurrencyInformationOutputDetail detail = null;

		String amountType;
		int selectedIndex = buyRadioButtons.getSelectedIndex();
		// A negative index yields "", which falls into the else branch, so having no selection
		// counts as a foreign-currency amount.
		String selectedValue = selectedIndex >= 0 ? buyRadioButtons.items.get(selectedIndex).displayValue : "";
		if (selectedValue.equals("0")) {
			amountType = ExchangeConstants.TL_EXCHANGE_KEY;
		} else {
			amountType = ExchangeConstants.YP_EXCHANGE_KEY;
		}

		// Takes the first rate entry whose trimmed code equals the destination currency. A
		// destination account must already be selected, because its currency is read on every
		// pass.
		for (int i = 0; i < entryOutput.exchangeRates.currencyList.size(); i++) {
			if (entryOutput.exchangeRates.currencyList.get(i).currencyCode.trim().equals(
					((TransAccountMobileOutput) buyToSelector.getDataObject()).currency)) {
				detail = entryOutput.exchangeRates.currencyList.get(i);
				break;
			}
		}

		// A sell rate of zero is treated the same as a missing rate, and the method returns null.
		if (detail != null && detail.sellAmount.compareTo(BigDecimal.ZERO) != 0) {
			if (detail != null) {
				if (amountType.equals(ExchangeConstants.TL_EXCHANGE_KEY)) {
					// A TL amount goes through proportionWithRate, while a foreign amount goes
					// through scaleWithRate. Both use the same sell price, unit amount and tax
					// from the entry data.
					balanceWillUsed = DecimalCalculator.proportionWithRate(new BigDecimal(buyAmountView.getValue()),
							detail.sellAmount, detail.unitAmount, this.entryOutput.exchangeRates.tax);
				} else if (amountType.equals(ExchangeConstants.YP_EXCHANGE_KEY)) {
					balanceWillUsed = DecimalCalculator.scaleWithRate(new BigDecimal(buyAmountView.getValue()),
							detail.sellAmount, detail.unitAmount, this.entryOutput.exchangeRates.tax);
				}
			}

			// balanceWillUsed can still be null here if amountType matched neither key.
			if (buyFromSelector.getDataObject() instanceof TransAccountMobileOutput) {
				return new SingleAccountInfo((TransAccountMobileOutput) buyFromSelector.getDataObject(), balanceWillUsed,
						null, false, null, false);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	protected void onSubmit() {
		// The base class's submit step runs before the request is built.
		super.onSubmit();
		if (selectedTab == 0) {

			// On the buy tab the base-currency source is debited and the foreign destination is
			// credited; amountType "TP" goes with the first radio option and "YP" with any other.
			ExchangeBuySellEntryMobileInput input = new ExchangeBuySellEntryMobileInput();
			input.amount = new BigDecimal(buyAmountView.getValue());
			int selectedIndex = buyRadioButtons.getSelectedIndex();
			String selectedValue = selectedIndex >= 0 ? buyRadioButtons.items.get(selectedIndex).displayValue : "";
			if (selectedValue.equals("0")) {
				input.amountType = "TP";
			} else {
				input.amountType = "YP";
			}
			input.creditAccountItemValue = ((TransAccountMobileOutput) buyToSelector.getDataObject()).itemValue;
			input.debitAccountItemValue = ((TransAccountMobileOutput) buyFromSelector.getDataObject()).itemValue;
			// Sends the entry request with the buy confirm info. On success, the confirmation page
			// opens with the exchangeBuyGold row type when the destination currency is "ALT", and
			// with exchangeBuy otherwise.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(
					input, new ExchangeBuyConfirmInfo(), new SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean response) {
							ExchangeBuyConfirmMobileOutput output = (ExchangeBuyConfirmMobileOutput) response;
							// The selector is read when the response arrives, not when the request
							// was sent.
							if (((TransAccountMobileOutput) buyToSelector.getDataObject()).currency.equals("ALT")) {
								new AccountDetailNavigator(new WeakReference<>(
										TransactionBuySellActivity.this)).openTransactionConfirm(
										RowTypeConstants.exchangeBuyGold, output);
							} else {
								new AccountDetailNavigator(new WeakReference<>(
										TransactionBuySellActivity.this)).openTransactionConfirm(
										RowTypeConstants.exchangeBuy, output);
							}
						}
					}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		} else {
			// On the sell tab the foreign source is debited and the base-currency destination is
			// credited. The "ALT" check that picks exchangeSellGold looks at the source account.
			ExchangeBuySellEntryMobileInput input = new ExchangeBuySellEntryMobileInput();
			input.amount = new BigDecimal(sellAmountView.getValue());
			int selectedIndex = sellRadioButtons.getSelectedIndex();
			String selectedValue = selectedIndex >= 0 ? sellRadioButtons.items.get(selectedIndex).displayValue : "";
			if (selectedValue.equals("0")) {
				input.amountType = "TP";
			} else {
				input.amountType = "YP";
			}
			input.creditAccountItemValue = ((TransAccountMobileOutput) sellToSelector.getDataObject()).itemValue;
			input.debitAccountItemValue = ((TransAccountMobileOutput) sellFromSelector.getDataObject()).itemValue;
			new AccountDetailNavigator(new WeakReference<>(this)).launch(
					input, new ExchangeSellConfirmInfo(), new SuccessCallback() {
						@Override
						public void onSuccess(BaseOutputBean response) {
							ExchangeSellConfirmMobileOutput output = (ExchangeSellConfirmMobileOutput) response;
							if (((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency.equals("ALT")) {
								new AccountDetailNavigator(new WeakReference<>(
										TransactionBuySellActivity.this)).openTransactionConfirm(
										RowTypeConstants.exchangeSellGold, output);
							} else {
								new AccountDetailNavigator(new WeakReference<>(
										TransactionBuySellActivity.this)).openTransactionConfirm(
										RowTypeConstants.exchangeSell, output);
							}
						}
					}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}

	}

	@Override
	public EmptyStateModel getContentConfig() {
		// b turns the empty state on and r holds its message. The base-currency check comes first,
		// so a user with neither account type sees that message. When both account types exist, b
		// stays false and r stays 0.
		boolean b = false;
		int r = 0;

		if (entryOutput.hasNoBaseCurrencyAccount) {
			b = true;
			// Corporate users get a different message from individual users in both branches.
			r = SessionManager.getInstance().currentUserInfo.corporate ? R.string.account_selector_empty_text_using_credit_corporate : R.string.customerspace_application_detail;// TL
																																							// hesap
																																							// yok
		} else if (entryOutput.hasNoForeignCurrencyAccount) {
			b = true;
			r = SessionManager.getInstance().currentUserInfo.corporate ? R.string.account_selector_empty_text_using_account_corporate : R.string.account_selector_empty_text_using_credit;// YP
																																								// hesap
																																								// yok
		}

		EmptyStateModel emptyStateModel = new EmptyStateModel(b, r, R.drawable.warning_box, true);
		// The add-account option is set whether or not the empty state is shown.
		emptyStateModel.showAddAccount = true;
		return emptyStateModel;
	}

	private void populateAccountsAndRates() {
		// Base-currency accounts feed the buy source and the sell destination; foreign accounts
		// feed the sell source and the buy destination.
		buyFromSelector.setAccountCardContainer(entryOutput.baseCurrencyAccounts, RowTypeConstants.exchangeBuySellEntry);
		sellToSelector.setAccountCardContainer(entryOutput.baseCurrencyAccounts, RowTypeConstants.exchangeBuySellEntry);

		sellFromSelector.setAccountCardContainer(entryOutput.foreignCurrencyAccounts, RowTypeConstants.exchangeBuySellEntry);
		buyToSelector.setAccountCardContainer(entryOutput.foreignCurrencyAccounts, RowTypeConstants.exchangeBuySellEntry);

		BigDecimal exchangePrice = null;

		// Rates are written only when both foreign selectors already hold an account. The loop has
		// no break, so the last matching entry wins. The buy tab takes sellAmount and the sell tab
		// takes purchaseAmount, but that one price goes into both rate labels.
		if (buyToSelector.getDataObject() != null && sellFromSelector.getDataObject() != null) {
			for (int i = 0; i < entryOutput.exchangeRates.currencyList.size(); i++) {
				if (((TransAccountMobileOutput) buyToSelector.getDataObject()).currency
						.equals(entryOutput.exchangeRates.currencyList.get(i).currencyCode)) {
					if (selectedTab == 0) {
						exchangePrice = entryOutput.exchangeRates.currencyList.get(i).sellAmount;
					} else {
						exchangePrice = entryOutput.exchangeRates.currencyList.get(i).purchaseAmount;
					}
				}
			}
			// JPY is quoted per 100 units and every other currency per 1 unit. For example, on tab
			// 0 with USD selected, both labels read "1 USD = <sellAmount> TL".
			if (!((TransAccountMobileOutput) buyToSelector.getDataObject()).currency.equals("JPY")) {
				if (exchangePrice == null) {
					buyRateView.setValueText("");
					sellRateView.setValueText("");
				} else {
					buyRateView.setValueText("1 " + ((TransAccountMobileOutput) buyToSelector.getDataObject()).currency
							+ " = "
							+ NumberFormatter.format(exchangePrice, "###,###,###,###,##0.0000")
							+ " TL");
					sellRateView.setValueText("1 " + ((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency
							+ " = "
							+ NumberFormatter.format(exchangePrice, "###,###,###,###,##0.0000")
							+ " TL");
				}
			} else {
				buyRateView.setValueText("100 " + ((TransAccountMobileOutput) buyToSelector.getDataObject()).currency + " = "
						+ NumberFormatter.format(exchangePrice, "###,###,###,###,##0.0000") + " TL");
				sellRateView.setValueText("100 " + ((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency
						+ " = "
						+ NumberFormatter.format(exchangePrice, "###,###,###,###,##0.0000") + " TL");
			}

		}
	}

	private void refreshEntryData() {
		// Runs asynchronously with no input. entryOutput and the selectors keep their old contents
		// until the success callback replaces the data and repopulates them.
		new ServiceLauncher(new WeakReference<>(this)).launch(null,
				new BuySellExtras(), new SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean response) {
						entryOutput = (ExchangeBuySellEntryMobileOutput) response;
						populateAccountsAndRates();
					}

				}, null, ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public boolean validateForm() {
		if (selectedTab == 0) {
			buyFromSelector.clearValidators();
			buyToSelector.clearValidators();
			buyAmountView.clearValidators();
			// Each selector gets a validator built from its default placeholder text and the
			// not-selected message.
			EqualToValidator fromValidator = new EqualToValidator(buyFromSelector.getDefaultValueText(),
					getResources().getString(R.string.valueNotSelected_text));
			if (buyFromSelector.validators == null) {
				buyFromSelector.validators = new ArrayList<>();
			}
			buyFromSelector.validators.add(fromValidator);

			EqualToValidator toValidator = new EqualToValidator(buyToSelector.getDefaultValueText(),
					getResources().getString(R.string.valueNotSelected_text));
			if (buyToSelector.validators == null) {
				buyToSelector.validators = new ArrayList<>();
			}
			buyToSelector.validators.add(toValidator);
			// trigger validations
			boolean dataSelectorFromOk = buyFromSelector.validate();
			boolean dataSelectorToOk = buyToSelector.validate();
			// The result is ignored here; the amount is validated again below once both selectors
			// pass.
			buyAmountView.validate();
			ViewWithErrorView firstFailedView = null;
			if (!dataSelectorFromOk) {
				firstFailedView = buyFromSelector;
			} else if (!dataSelectorToOk) {
				firstFailedView = buyToSelector;
			}

			if (dataSelectorFromOk && dataSelectorToOk) {
				boolean buyAmountViewOk = buyAmountView.validate();
				if (!buyAmountViewOk) {
					if (firstFailedView == null) {
						firstFailedView = buyAmountView;
					}
					firstFailedView.focusView();
					sellAmountView.clearValidators();
					buyAmountView.clearValidators();
					return false;
				}
				buyFromSelector.clearValidators();
				buyToSelector.clearValidators();
				buyAmountView.clearValidators();
				String amountType;
				int selectedIndex = buyRadioButtons.getSelectedIndex();
				String selectedValue = selectedIndex >= 0 ? buyRadioButtons.items.get(selectedIndex).displayValue : "";
				if (selectedValue.equals("0")) {
					amountType = ExchangeConstants.TL_EXCHANGE_KEY;
				} else {
					amountType = ExchangeConstants.YP_EXCHANGE_KEY;
				}
				// The business-rule check receives the amount type, the amount, the entry data,
				// the foreign currency, then the base-currency source and the foreign destination.
				// Its errors become extra validators on the amount field.
				ArrayList errorList = new BuySellValidator(amountType, new BigDecimal(
						buyAmountView.getValue()), entryOutput,
						((TransAccountMobileOutput) buyToSelector.getDataObject()).currency,
						(TransAccountMobileOutput) buyFromSelector.getDataObject(),
						(TransAccountMobileOutput) buyToSelector.getDataObject()).collectValidationErrors(this);
				if (buyAmountView.validators == null) {
					buyAmountView.validators = new ArrayList<>();
				}
				buyAmountView.validators.addAll(errorList);
				boolean success = buyAmountView.validate();
				if (success) {
					sellAmountView.clearValidators();
					buyAmountView.clearValidators();
					return true;
				} else {
					if (firstFailedView == null) {
						firstFailedView = buyAmountView;
					}
					firstFailedView.focusView();
					sellAmountView.clearValidators();
					buyAmountView.clearValidators();
					return false;
				}
			} else {
				// firstFailedView is non-null here because reaching this branch means at least one
				// selector failed.
				firstFailedView.focusView();
				sellAmountView.clearValidators();
				buyAmountView.clearValidators();
				return false;
			}
		} else {
			sellFromSelector.clearValidators();
			sellToSelector.clearValidators();
			sellAmountView.clearValidators();
			EqualToValidator fromValidator = new EqualToValidator(sellFromSelector.getDefaultValueText(),
					getResources().getString(R.string.valueNotSelected_text));
			if (sellFromSelector.validators == null) {
				sellFromSelector.validators = new ArrayList<>();
			}
			sellFromSelector.validators.add(fromValidator);
			EqualToValidator toValidator = new EqualToValidator(sellToSelector.getDefaultValueText(),
					getResources().getString(R.string.valueNotSelected_text));
			if (sellToSelector.validators == null) {
				sellToSelector.validators = new ArrayList<>();
			}
			sellToSelector.validators.add(toValidator);
			// trigger validations
			boolean dataSelectorFromOk = sellFromSelector.validate();
			boolean dataSelectorToOk = sellToSelector.validate();
			sellAmountView.validate();
			ViewWithErrorView firstFailedView = null;
			if (!dataSelectorFromOk) {
				firstFailedView = sellFromSelector;
			} else if (!dataSelectorToOk) {
				firstFailedView = sellToSelector;
			}

			if (dataSelectorFromOk && dataSelectorToOk) {
				boolean sellAmountViewOk = sellAmountView.validate();
				if (!sellAmountViewOk) {
					if (firstFailedView == null) {
						firstFailedView = sellAmountView;
					}
					firstFailedView.focusView();
					sellAmountView.clearValidators();
					buyAmountView.clearValidators();
					return false;
				}
				sellFromSelector.clearValidators();
				sellToSelector.clearValidators();
				sellAmountView.clearValidators();
				String amountType;
				int selectedIndex = sellRadioButtons.getSelectedIndex();
				String selectedValue = selectedIndex >= 0 ? sellRadioButtons.items.get(selectedIndex).displayValue : "";
				if (selectedValue.equals("0")) {
					amountType = ExchangeConstants.TL_EXCHANGE_KEY;
				} else {
					amountType = ExchangeConstants.YP_EXCHANGE_KEY;

				}
				// The sell side uses BuySellMessageBuilder. As on the buy side, the base-currency
				// account (here the destination) is passed before the foreign one (here the
				// source).
				ArrayList errorList = new BuySellMessageBuilder(amountType, new BigDecimal(
						sellAmountView.getValue()), entryOutput,
						((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency,
						(TransAccountMobileOutput) sellToSelector.getDataObject(),
						(TransAccountMobileOutput) sellFromSelector.getDataObject()).collectValidationErrors(this);
				if (sellAmountView.validators == null) {
					sellAmountView.validators = new ArrayList<>();
				}
				sellAmountView.validators.addAll(errorList);
				boolean success = sellAmountView.validate();
				if (success) {
					sellAmountView.clearValidators();
					buyAmountView.clearValidators();
					return true;
				} else {
					if (firstFailedView == null) {
						firstFailedView = sellAmountView;
					}
					firstFailedView.focusView();
					sellAmountView.clearValidators();
					buyAmountView.clearValidators();
					return false;
				}
			} else {
				firstFailedView.focusView();
				sellAmountView.clearValidators();
				buyAmountView.clearValidators();
				return false;
			}
		}
	}

	@Override
	public IntValued getHowToType() {
		// Identifies the help content shown for this screen.
		return HowToType.HowToTypeExchangeBuySell;
	}

	/**
	 * Both tabs come from one layout, so buyFromSelector and sellFromSelector share an id, as do
	 * the two "to" selectors. The selectedTab test is what tells the tabs apart. Events from the
	 * buy source and the sell destination are ignored.
	 */
	@Override
	public void onEvent(AccountSelectorView senderView, Object sender, int eventId, Object eventData,
			List<Integer> errorCodes) {
		if (selectedTab == 0 && buyFromSelector.getId() == senderView.getId()) {
		} else if (selectedTab == 0 && buyToSelector.getId() == senderView.getId()) {
			if (null != buyToSelector.getDataObject()) {
				String secondRadioText = "";
				// For "ALT" the second radio label becomes "Gram"; otherwise it goes back to the
				// default second-option text.
				if (((TransAccountMobileOutput) buyToSelector.getDataObject()).currency.equals("ALT")) {
					secondRadioText = "Gram";
				} else {
					secondRadioText = getResources().getString(R.string.buysell_secondradiobutton);
				}
				buyRadioButtons.setRadioTextWithIndex(1, secondRadioText);
				// The amount field's currency is matched to the current radio choice without
				// clearing the amount, unlike the radio listener.
				int checkedItem = buyRadioButtons.getSelectedIndex();
				if (checkedItem == 0) {
					buyAmountView.setCurrency("TL");
					buyAmountView.currencyView.setVisibility(View.VISIBLE);
					ImageView currencyDivider = (ImageView) buyAmountView.findViewById(R.id.currency_divider);
					if (currencyDivider != null) {
						currencyDivider.setVisibility(View.VISIBLE);
					}
				} else if (checkedItem == 1) {

					if (null != buyToSelector.getDataObject()) {
						buyAmountView.setCurrency(((TransAccountMobileOutput) buyToSelector.getDataObject()).currency);
					} else {
						buyAmountView.currencyView.setVisibility(View.INVISIBLE);
					}

				}
				TransAccountMobileOutput currentItem = (TransAccountMobileOutput) buyToSelector.getDataObject();
				BigDecimal sellingPrice = null;

				// The last matching rate entry wins. Only the buy label is updated, using the sell
				// price.
				for (int i = 0; i < entryOutput.exchangeRates.currencyList.size(); i++) {
					if (currentItem.currency.equals(entryOutput.exchangeRates.currencyList.get(i).currencyCode)) {
						sellingPrice = entryOutput.exchangeRates.currencyList.get(i).sellAmount;

					}
				}
				if (!currentItem.currency.equals("JPY")) {
					if (sellingPrice == null) {
						buyRateView.setValueText("");
					} else {
						buyRateView.setValueText("1 " + currentItem.currency + " = "
								+ NumberFormatter.format(sellingPrice, "###,###,###,###,##0.0000") + " TL");
					}

				} else {
					buyRateView.setValueText("100 " + currentItem.currency + " = "
							+ NumberFormatter.format(sellingPrice, "###,###,###,###,##0.0000") + " TL");

				}

			}
		} else if (selectedTab == 1 && sellFromSelector.getId() == senderView.getId()) {
			if (null != sellFromSelector.getDataObject()) {
				String item = "";
				int selectedIndex = sellRadioButtons.getSelectedIndex();
				String selectedValue = selectedIndex >= 0 ? sellRadioButtons.items.get(selectedIndex).displayValue : "";
				// Display value "1" means the amount is in the account's own currency, so the
				// amount field switches to the new account's currency right away.
				if (selectedValue.equals("1")) {
					sellAmountView.setCurrency(((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency);
				}
				if (((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency.equals("ALT")) {
					item = "Gram";
				} else {
					item = getResources().getString(R.string.buysell_secondradiobutton);
				}
				sellRadioButtons.setRadioTextWithIndex(1, item);
				int checkedItem = sellRadioButtons.getSelectedIndex();
				if (checkedItem == 0) {
					sellAmountView.setCurrency("TL");
					sellAmountView.currencyView.setVisibility(View.VISIBLE);
					ImageView currencyDivider = (ImageView) sellAmountView.findViewById(R.id.currency_divider);
					if (currencyDivider != null) {
						currencyDivider.setVisibility(View.VISIBLE);
					}
				} else if (checkedItem == 1) {

					if (null != sellFromSelector.getDataObject()) {
						sellAmountView.setCurrency(((TransAccountMobileOutput) sellFromSelector.getDataObject()).currency);
					} else {
						sellAmountView.currencyView.setVisibility(View.INVISIBLE);
					}

				}
				TransAccountMobileOutput currentItem = (TransAccountMobileOutput) sellFromSelector.getDataObject();
				BigDecimal purchasingPrice = null;

				// The sell label shows the purchase price of the chosen source currency, again per
				// 100 units for JPY.
				for (int i = 0; i < entryOutput.exchangeRates.currencyList.size(); i++) {
					if (currentItem.currency.equals(entryOutput.exchangeRates.currencyList.get(i).currencyCode)) {
						purchasingPrice = entryOutput.exchangeRates.currencyList.get(i).purchaseAmount;

					}
				}
				if (!currentItem.currency.equals("JPY")) {
					if (purchasingPrice == null) {
						sellRateView.setValueText("");
					} else {
						sellRateView.setValueText("1 " + currentItem.currency + " = "
								+ NumberFormatter.format(purchasingPrice, "###,###,###,###,##0.0000") + " TL");
					}

				} else {
					sellRateView.setValueText("100 " + currentItem.currency + " = "
							+ NumberFormatter.format(purchasingPrice, "###,###,###,###,##0.0000") + " TL");
				}
			}
		} else if (selectedTab == 1 && sellToSelector.getId() == senderView.getId()) {
			// Nothing to do
		}
	}

}
