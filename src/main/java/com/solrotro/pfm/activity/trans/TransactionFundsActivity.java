/*
 * Runs a two-tab form for buying and selling investment funds: tab 0 is the buy form and tab 1 the
 * sell form, and both are inflated from the same layout. Each tab change resets that tab's fields
 * and requests the entry page again, and populateFundForm then spreads the response over accounts,
 * dates, limits and fund lists. Account events and picks of list type, fund type and founder
 * request a fresh fund list. Fund and founder lists open as separate pages, and their picks come
 * back through onActivityResult via SessionStore, where the chosen fund decides the allowed entry
 * mode, date and price. Submitting checks the fund and amount and sends a buy or sell request
 * whose response opens the confirmation page; buyType and the static isFundListLoaded are shared
 * state, so handlers decide which tab's views to touch from selectedTab.
 */
package com.solrotro.pfm.activity.trans;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.SingleAccountInfo;
import com.solrotro.android.common.pageinitializationparameters.FundBuySellPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.InvestmentsAmountView;
import com.solrotro.android.widget.InvestmentsSimpleInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.investments.fund.FundBuySellMobileEntryInput;
import com.solrotro.pfm.input.investments.fund.FundSellListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.investments.fund.FundBuyEntryMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileModelOutput;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundBuySellConfirmMobileOutput;
import com.solrotro.pfm.output.investments.fund.FundSellEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.BalanceErrorListHolder;
import app.core.AmountErrorListHolder;
import app.core.LimitErrorListHolder;
import app.core.BuySellErrorListHolder;
import app.core.NotEqualValidator;
import app.core.EqualToValidator;
import app.core.FundBuySalePriceValidator;
import app.core.FundBuyBranchValidator;
import app.core.FundBuyMaximumCountValidator;
import app.core.FundBuyMaximumValidator;
import app.core.FundBuyMinimumCountValidator;
import app.core.FundBuyMinimumValidator;
import app.core.FundSellBalanceValidator;
import app.core.FundSellBalanceAmountValidator;
import app.core.FundPurchasePriceValidator;
import app.core.MaxBuyQuantityRule;
import app.core.MaxAmountRule;
import app.core.MinBuyQuantityRule;
import app.core.BalanceSufficiencyRule;
import app.core.PaySufficiencyRule;
import app.core.AccountLimitRule;
import app.core.IntValued;
import app.core.AnalyticsTracker;
import app.core.AccountDetailNavigator;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.DigitsMaxLengthFilter;
import app.core.RowTypeConstants;
import app.core.DateFormats;
import app.core.EventListener;
import app.core.FundBuySellConfirmMapping;
import app.core.FundBuyPageRequest;
import app.core.FundBuyModelRequest;
import app.core.FundSellListRequest;
import app.core.SessionStore;
import app.core.ComboPickerDialog;
import app.core.AccountCardListUtils;
import app.core.LimitChecker;
import app.core.DateFormatter;
import app.core.FontHelper;
import app.core.NumberFormatter;
import app.core.PreferenceStore2;
import app.core.Validator;

/**
 * Listens to the mode radios of both tabs through onCheckedChanged, and to account selector events
 * through onEvent.
 */
public class TransactionFundsActivity extends BaseTransactionActivity implements
		RadioGroup.OnCheckedChangeListener, EventListener {
	/**
	 * Static, so the value is shared with any other instance; each new screen clears it when its
	 * views are built. It is true while a list type other than the default is chosen. In that state an account change
	 * does not reload the fund list, and the fund selector opens the single-list page.
	 */
	static boolean isFundListLoaded = false;
	/**
	 * Order-type picker, rebuilt by setupOrderTypes each time a fund with orderTypeVisible is
	 * applied. It is null until then, and the order-type selector stays hidden in that state.
	 */
	ComboPickerDialog orderTypeAdapter;
	/**
	 * Set by onTabChanged to the buy or sell title string and handed out by getCustomTitle.
	 */
	private String title;
	/**
	 * Entry mode of whichever tab is active. "H" uses the amount field and sends fonTutar, and "I"
	 * uses the number field and sends fonAdet. One field serves both tabs, so every tab change
	 * sets it back to "H" along with radio0.
	 */
	private String buyType = "H";
	/**
	 * 0 for buy and 1 for sell. It is restored in applySavedData and refreshed in onTabChanged,
	 * and the handlers below read it to choose which tab's views they update.
	 */
	private int selectedTab;

	// UI parts.
	private View buyLayout;
	private View sellLayout;
	private AccountSelectorView buyAccountSelector;
	private PrefilledSimpleView buyPriceView;
	private AccountSelectorView sellAccountSelector;
	private PrefilledSimpleView sellPriceView;
	/**
	 * Fund pickers of the two tabs. Their data object is the chosen FundBuyMobileOutput, and
	 * submit and validation cast it back.
	 */
	private SelectorView buyFundSelector;
	SelectorView sellFundSelector;
	private RadioButtonView buyModeRadio;
	private DatePickerView buyDatePicker;
	private RadioButtonView sellModeRadio;
	/**
	 * Looked up in the buy layout only, like the founder, fund-type and order-type selectors
	 * below, so these extra selectors exist only on the buy tab.
	 */
	private SelectorView fundListTypeSelector;
	SelectorView founderSelector;
	private DatePickerView sellDatePicker;
	SelectorView tefdpFundTypeSelector;
	private SelectorView orderTypeSelector;
	/**
	 * List type applied most recently. A later pick that equals it leaves the form as it is.
	 */
	private ComboOutputData selectedFundListType;
	private InvestmentsAmountView buyAmountView;
	private InvestmentsAmountView sellAmountView;
	private InvestmentsSimpleInputView buyNumberView;

	private InvestmentsSimpleInputView sellNumberView;

	ComboPickerDialog fundListTypeAdapter;
	/**
	 * Entry page data, from applySavedData or from the request in onTabChanged. It holds accounts,
	 * processDate, limits and the lists the selectors use, and each tab change replaces it.
	 */
	FundBuyEntryMobileOutput entryOutput;
	/**
	 * Funds held by the selected sell account, from the last loadSellFundList response. The sell
	 * fund selector opens its fundList1.
	 */
	private FundSellEntryMobileOutput sellEntryOutput;
	ComboPickerDialog fundTypeAdapter;
	ComboOutputData selectedTefdpType;
	/**
	 * Set when a non-default list type is picked, and cleared when a founder-and-type fund list
	 * comes back or the default type returns. While true, the buy fund selector opens the
	 * single-list page with no list passed.
	 */
	boolean tefdpMode = false;

	/**
	 * Uses the saved output as entry data and picks the starting tab. A selectedTab other than 0
	 * or 1, or init parameters of another type, leave the buy tab.
	 */
	@Override
	public final void applySavedData(BaseOutputBean output,
			BaseOutputBean initParameters) {
		entryOutput = (FundBuyEntryMobileOutput) output;
		selectedTab = 0;
		if (initParameters != null
				&& initParameters instanceof FundBuySellPageInitializationParameters) {
			FundBuySellPageInitializationParameters params = (FundBuySellPageInitializationParameters) initParameters;
			if (params.selectedTab == 0 || params.selectedTab == 1) {
				selectedTab = params.selectedTab;
			}
		}
	}

	/**
	 * Builds the empty-state setup from hasNoAvailableAccount. Corporate users get a variant with
	 * its last flag false and no add-account action, and all others get showAddAccount set.
	 */
	@Override
	public final EmptyStateModel getContentConfig() {
		if (SessionManager.getInstance().currentUserInfo.corporate) {
			return new EmptyStateModel(entryOutput.hasNoAvailableAccount,
					2131103007, 2130838232, false);
		}
		EmptyStateModel config = new EmptyStateModel(
				entryOutput.hasNoAvailableAccount,
				2131099838, 2130838232, true);
		config.showAddAccount = true;
		return config;
	}

	/**
	 * Only raises the inherited needChangeKey flag. onActivityResult raises it too, before calling
	 * super.
	 */
	@Override
	public final void onBundleReady(Bundle bundle) {
		needChangeKey = true;
	}

	@Override
	protected final boolean hasTabLayout() {
		return true;
	}

	@Override
	protected final boolean usesViewPager() {
		return true;
	}

	/**
	 * Resets the newly shown tab to a blank state, then requests the entry page again. The reset
	 * runs first, so the fields stay empty until the response arrives and populateFundForm refills
	 * them.
	 */
	@Override
	protected final void onTabChanged(String tabTag, int index) {
		super.onTabChanged(tabTag, index);
		// The tab position is read back from the base class rather than taken from the index
		// argument.
		selectedTab = getSelectedTabPosition2();
		if (selectedTab == 0) {
			// buying
			buyFundSelector.reset();

			// The stored search texts are emptied so no earlier account filter carries over to the
			// fresh account list.
			buyAccountSelector.reset();
			buyAccountSelector.lastSearchTextForAccounts = "";
			buyAccountSelector.lastSearchTextForCards = "";

			// Only the founder's value is reset here. Its visibility is left for the list-type
			// setup that follows the entry request.
			founderSelector.reset();

			buyAmountView.clearAmount();
			buyNumberView.resetBase();
			buyPriceView.setVisibility(View.GONE);
			buyDatePicker.clearText();
			((RadioButton) buyModeRadio.findViewWithTag("radio0"))
					.setChecked(true);
			((RadioButton) buyModeRadio.findViewWithTag("radio1"))
					.setChecked(false);
			// applyFundSelection may have disabled and greyed one radio for the previous fund, so
			// both radios are enabled again in black and amount mode is checked.
			buyModeRadio
					.findViewWithTag("radio0")
					.setEnabled(true);
			((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(0xff000000);
			buyModeRadio
					.findViewWithTag("radio1")
					.setEnabled(true);
			((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(0xff000000);
			// Matches radio0, the amount mode, just checked above.
			buyType = "H";
			// Returns to the default list-type state, so account changes reload the fund list
			// again and the fund selector opens the two-section page.
			isFundListLoaded = false;
			tefdpMode = false;
			title = getResources().getString(2131103684);
		} else {
			// selling
			sellFundSelector.reset();

			sellAccountSelector.reset();
			sellAmountView.clearAmount();
			sellNumberView.resetBase();
			sellAccountSelector.lastSearchTextForAccounts = "";
			sellAccountSelector.lastSearchTextForCards = "";
			sellPriceView.setVisibility(View.GONE);
			sellDatePicker.clearText();
			((RadioButton) sellModeRadio.findViewWithTag("radio0")).setChecked(true);
			((RadioButton) sellModeRadio.findViewWithTag("radio1")).setChecked(false);
			sellModeRadio.findViewWithTag("radio0").setEnabled(true);
			((RadioButton) sellModeRadio.findViewWithTag("radio0")).setTextColor(0xff000000);
			sellModeRadio.findViewWithTag("radio1").setEnabled(true);
			((RadioButton) sellModeRadio.findViewWithTag("radio1")).setTextColor(0xff000000);
			// buyType is shared by both tabs, so the sell tab resets it too, to match its own
			// radio0.
			buyType = "H";
			// These selectors live in the buy layout. After they are hidden here, they come back
			// only through setupFundListTypes, after the entry request made on the next buy tab
			// change.
			fundListTypeSelector.setVisibility(View.GONE);
			fundListTypeSelector.reset();
			founderSelector.setVisibility(View.GONE);
			founderSelector.reset();
			tefdpFundTypeSelector.setVisibility(View.GONE);
			tefdpFundTypeSelector.reset();
			orderTypeSelector.setVisibility(View.GONE);
			orderTypeSelector.reset();

			title = getResources().getString(2131103685);
		}

		// launch service
		new AccountDetailNavigator(new WeakReference<>(this))
				.launch(null, new FundBuyPageRequest(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean bean) {
								entryOutput = (FundBuyEntryMobileOutput) bean;
								populateFundForm();
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		AnalyticsTracker.trackScreen(this, getPageNameWithCaller());
	}

	@Override
	public final String getCustomTitle() {
		return title;
	}

	@Override
	public final View[] createTabContentViews() {
		// Root views, the selector wiring and the validators below are all set up before
		// populateFundForm, which needs these fields to be assigned.
		isFundListLoaded = false;
		buyLayout = getLayoutInflater().inflate(
				R.layout.activity_content_funds_layout, null);
		sellLayout = getLayoutInflater().inflate(
				R.layout.activity_content_funds_layout, null);

		View[] contentViews = { buyLayout, sellLayout };

		buyAccountSelector = (AccountSelectorView) buyLayout
				.findViewById(R.id.investment_fund_accounts_selector);
		sellAccountSelector = (AccountSelectorView) sellLayout
				.findViewById(R.id.investment_fund_accounts_selector);
		buyAccountSelector.useAccountCardConverter = true;
		sellAccountSelector.useAccountCardConverter = true;

		fundListTypeSelector = (SelectorView) buyLayout
				.findViewById(R.id.investment_fund_list_type_selector);
		// fundListTypeAdapter is created in setupFundListTypes, so a click here needs the list
		// types to have been set up first.
		fundListTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fundListTypeAdapter.show();
			}
		});
		fundListTypeSelector.setVisibility(View.VISIBLE);

		founderSelector = (SelectorView) buyLayout
				.findViewById(R.id.investment_founder_list_selector);
		tefdpFundTypeSelector = (SelectorView) buyLayout
				.findViewById(R.id.investment_tefdp_fund_type_selector);

		// fundTypeAdapter is created only when a non-default list type is picked, and this
		// selector is shown only from then on.
		tefdpFundTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				fundTypeAdapter.show();
			}
		});

		buyFundSelector = (SelectorView) buyLayout
				.findViewById(R.id.investment_fund_type_selector);
		sellFundSelector = (SelectorView) sellLayout
				.findViewById(R.id.investment_fund_type_selector);
		buyDatePicker = (DatePickerView) buyLayout
				.findViewById(R.id.fundDatePickerView);
		sellDatePicker = (DatePickerView) sellLayout
				.findViewById(R.id.fundDatePickerView);

		// the server date is only used while a user is logged in
		String buyLanguage = PreferenceStore2.getString3(this, "languagePref");
		buyDatePicker.initDialog(
				this,
				(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
						? SessionManager.getInstance().getCalendar() : null,
				new Locale(TextUtils.isEmpty(buyLanguage) ? "tr" : buyLanguage));
		String sellLanguage = PreferenceStore2.getString3(this, "languagePref");
		sellDatePicker.initDialog(
				this,
				(SessionManager.instance != null && SessionManager.instance.currentUserInfo != null)
						? SessionManager.getInstance().getCalendar() : null,
				new Locale(TextUtils.isEmpty(sellLanguage) ? "tr" : sellLanguage));

		orderTypeSelector = (SelectorView) buyLayout
				.findViewById(R.id.investment_order_type_selector);
		// Like the other pickers, orderTypeAdapter exists only after setupOrderTypes has shown
		// this selector.
		orderTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				orderTypeAdapter.show();
			}
		});

		buyNumberView = (InvestmentsSimpleInputView) buyLayout
				.findViewById(R.id.fundNumberInputView);
		// Both number fields take numeric input only, limited by a DigitsMaxLengthFilter of 13.
		buyNumberView.addFilter(new DigitsMaxLengthFilter(13));
		buyNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);
		sellNumberView = (InvestmentsSimpleInputView) sellLayout
				.findViewById(R.id.fundNumberInputView);
		sellNumberView.addFilter(new DigitsMaxLengthFilter(13));
		sellNumberView.setInputType(InputType.TYPE_CLASS_NUMBER);

		buyAmountView = (InvestmentsAmountView) buyLayout
				.findViewById(R.id.fundTransactionAmountView);
		sellAmountView = (InvestmentsAmountView) sellLayout
				.findViewById(R.id.fundTransactionAmountView);
		buyAmountView.setTransactionType(RowTypeConstants.fundBuy);
		sellAmountView.setTransactionType(RowTypeConstants.fundSell);

		// validation fund number
		ViewWithErrorView buyNumberTarget = buyNumberView;
		// Each group of validators goes into a holder list and is then appended to the view's own
		// list. The view's list is created when null, and any validators already on it stay in
		// front.
		LimitErrorListHolder buyNumberHolder = new LimitErrorListHolder();
		EqualToValidator buyEmptyValidator = new EqualToValidator("",
				getResources().getString(R.string.please_enter_value));
		NotEqualValidator buyZeroValidator = new NotEqualValidator("0",
				getResources().getString(R.string.err_fund_number_nonzero_code));
		FundBuyMinimumValidator buyMinimumValidator = new FundBuyMinimumValidator(
				getResources().getString(R.string.err_fund_buy_min_number_condition));
		FundBuyMaximumValidator buyMaximumValidator = new FundBuyMaximumValidator(
				getResources().getString(R.string.err_fund_buy_max_number_condition));
		new AccountLimitRule(
				getResources().getString(R.string.err_single_limit_usage_fund_buy_payment),
				false);
		// Buy number checks, in this order: empty input, "0", then the fund's minimum and maximum.
		buyNumberHolder.errors.add(buyEmptyValidator);
		buyNumberHolder.errors.add(buyZeroValidator);
		buyNumberHolder.errors.add(buyMinimumValidator);
		buyNumberHolder.errors.add(buyMaximumValidator);
		ArrayList<Validator> buyNumberValidators = buyNumberHolder.errors;
		if (buyNumberTarget.validators == null) {
			buyNumberTarget.validators = new ArrayList<>();
		}
		buyNumberTarget.validators.addAll(buyNumberValidators);

		// validation fund amount
		ViewWithErrorView buyAmountTarget = buyAmountView;
		BuySellErrorListHolder buyAmountHolder = new BuySellErrorListHolder();
		FundBuyBranchValidator buyBranchValidator = new FundBuyBranchValidator(
				getResources().getString(R.string.err_fund_buy_special_fund_condition));
		FundBuySalePriceValidator buySalePriceValidator = new FundBuySalePriceValidator(
				getResources().getString(R.string.err_fund_buy_amount_with_price_condition));
		FundBuyMaximumCountValidator buyMaximumCountValidator = new FundBuyMaximumCountValidator(
				getResources().getString(R.string.err_fund_buy_max_amount_condition));
		FundBuyMinimumCountValidator buyMinimumCountValidator = new FundBuyMinimumCountValidator(
				getResources().getString(R.string.err_fund_buy_min_amount_condition));
		new AccountLimitRule(
				getResources().getString(R.string.err_single_limit_usage_fund_buy_payment),
				true);
		// Buy amount checks, in this order: branch condition, sale price, then the maximum and
		// minimum amount.
		buyAmountHolder.errors.add(buyBranchValidator);
		buyAmountHolder.errors.add(buySalePriceValidator);
		buyAmountHolder.errors.add(buyMaximumCountValidator);
		buyAmountHolder.errors.add(buyMinimumCountValidator);
		ArrayList<Validator> buyAmountValidators = buyAmountHolder.errors;
		if (buyAmountTarget.validators == null) {
			buyAmountTarget.validators = new ArrayList<>();
		}
		buyAmountTarget.validators.addAll(buyAmountValidators);

		// validation fund sell number
		ViewWithErrorView sellNumberTarget = sellNumberView;
		AmountErrorListHolder sellNumberHolder = new AmountErrorListHolder();
		EqualToValidator sellEmptyValidator = new EqualToValidator("",
				getResources().getString(R.string.please_enter_value));
		NotEqualValidator sellZeroValidator = new NotEqualValidator("0",
				getResources().getString(R.string.err_fund_number_nonzero_code));
		MaxAmountRule sellMaxAmountRule = new MaxAmountRule(
				getResources().getString(R.string.err_fund_sell_max_number_condition));
		FundSellBalanceAmountValidator sellBalanceAmountValidator = new FundSellBalanceAmountValidator(
				getResources().getString(R.string.err_fund_owned_number_condition));
		PaySufficiencyRule sellPaySufficiencyRule = new PaySufficiencyRule(
				getResources().getString(R.string.err_fund_sellable_owned_number_condition));
		// Sell number checks, in this order: empty input, "0", maximum, owned balance and payable
		// count.
		sellNumberHolder.errors.add(sellEmptyValidator);
		sellNumberHolder.errors.add(sellZeroValidator);
		sellNumberHolder.errors.add(sellMaxAmountRule);
		sellNumberHolder.errors.add(sellBalanceAmountValidator);
		sellNumberHolder.errors.add(sellPaySufficiencyRule);
		ArrayList<Validator> sellNumberValidators = sellNumberHolder.errors;
		if (sellNumberTarget.validators == null) {
			sellNumberTarget.validators = new ArrayList<>();
		}
		sellNumberTarget.validators.addAll(sellNumberValidators);

		// validation fund sell amount
		ViewWithErrorView sellAmountTarget = sellAmountView;
		BalanceErrorListHolder sellAmountHolder = new BalanceErrorListHolder();
		FundPurchasePriceValidator sellSalePriceValidator = new FundPurchasePriceValidator(
				getResources().getString(R.string.err_fund_sell_amount_with_price_condition));
		FundSellBalanceValidator sellBalanceValidator = new FundSellBalanceValidator(
				getResources().getString(R.string.err_fund_owned_number_condition));
		BalanceSufficiencyRule sellBalanceSufficiencyRule = new BalanceSufficiencyRule(
				getResources().getString(R.string.err_fund_sellable_owned_number_condition));
		MinBuyQuantityRule sellMinQuantityRule = new MinBuyQuantityRule(
				getResources().getString(R.string.err_fund_sell_min_amount_condition));
		MaxBuyQuantityRule sellMaxQuantityRule = new MaxBuyQuantityRule(
				getResources().getString(R.string.err_fund_sell_max_amount_condition));
		// Sell amount checks, in this order: price, owned balance, balance sufficiency, then the
		// minimum and maximum.
		sellAmountHolder.errors.add(sellSalePriceValidator);
		sellAmountHolder.errors.add(sellBalanceValidator);
		sellAmountHolder.errors.add(sellBalanceSufficiencyRule);
		sellAmountHolder.errors.add(sellMinQuantityRule);
		sellAmountHolder.errors.add(sellMaxQuantityRule);
		ArrayList<Validator> sellAmountValidators = sellAmountHolder.errors;
		if (sellAmountTarget.validators == null) {
			sellAmountTarget.validators = new ArrayList<>();
		}
		sellAmountTarget.validators.addAll(sellAmountValidators);

		buyNumberView.setTransactionType(RowTypeConstants.fundBuy);
		sellNumberView.setTransactionType(RowTypeConstants.fundSell);

		buyModeRadio = (RadioButtonView) buyLayout
				.findViewById(R.id.radioButtonView);
		// Both radio groups get the same two items from getModeItems, with "H" first and
		// preselected. This activity handles both groups, and onCheckedChanged tells them apart by
		// selectedTab, not by the group argument.
		buyModeRadio.setDataObject(getModeItems(), this);
		buyModeRadio.setOnCheckedChangeListener(this);

		sellModeRadio = (RadioButtonView) sellLayout
				.findViewById(R.id.radioButtonView);
		sellModeRadio.setDataObject(getModeItems(), this);
		sellModeRadio.setOnCheckedChangeListener(this);

		buyPriceView = (PrefilledSimpleView) buyLayout
				.findViewById(R.id.fundSellBuyPriceTextView);
		buyPriceView.setTextAlignmentCenter();
		sellPriceView = (PrefilledSimpleView) sellLayout
				.findViewById(R.id.fundSellBuyPriceTextView);
		sellPriceView.setTextAlignmentCenter();
		// First click handler of the buy fund selector, built from entryOutput.fundListContainer.
		// Each successful loadFundList replaces it with a handler that reads that response
		// instead.
		buyFundSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				List<FundBuyMobileOutput> tefdpFundList = new ArrayList<FundBuyMobileOutput>();
				List<FundBuyMobileOutput> tfpbFundList = new ArrayList<FundBuyMobileOutput>();
				String tefdpHeader = "";
				String tfpbHeader = "";

				// Each list and header falls back to an empty list or an empty string when
				// entryOutput, its container or that field is null.
				if (entryOutput != null && entryOutput.fundListContainer != null
						&& entryOutput.fundListContainer.fundList1 != null)
					tefdpFundList = entryOutput.fundListContainer.fundList1;

				if (entryOutput != null && entryOutput.fundListContainer != null
						&& entryOutput.fundListContainer.fundList2 != null)
					tfpbFundList = entryOutput.fundListContainer.fundList2;

				if (entryOutput != null && entryOutput.fundListContainer != null
						&& entryOutput.fundListContainer.fundList1Header != null)
					tefdpHeader = entryOutput.fundListContainer.fundList1Header;

				if (entryOutput != null && entryOutput.fundListContainer != null
						&& entryOutput.fundListContainer.fundList2Header != null)
					tfpbHeader = entryOutput.fundListContainer.fundList2Header;

				// Non-default list type: with tefdpMode set, the single-list page opens with no
				// list. Otherwise fundList1 is shown alone, and an empty fundList1 opens nothing.
				if (isFundListLoaded) {
                    if (tefdpMode) {
                        // open list regarding tefdp list
                        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, null);
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                new FundBuyListRowType(1), model);
                        // launch service
                        new AccountDetailNavigator(new WeakReference<>(TransactionFundsActivity.this))
                                .navigateToPage("cs//investments/fundbuysell/fundbuyselectiontefdp", args, null,
                                        NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselectiontefdp"));
                    } else if (tefdpFundList != null && tefdpFundList.size() != 0) {
                        // open list regarding tefdp list
                        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", tefdpFundList,
                                null);
                        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                new FundBuyListRowType(1), model);
                        // launch service
                        new AccountDetailNavigator(new WeakReference<>(TransactionFundsActivity.this))
                                .navigateToPage("cs//investments/fundbuysell/fundbuyselectiontefdp", args, null,
                                        NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselectiontefdp"));
                    }

				} else {
					// Default list type: a sectioned page with fundList1 and fundList2 as two
					// sections, each under its own header.
					ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containers = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
					BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
							tefdpFundList, tefdpHeader, null);
					BaseRecyclerViewAdapter.ListContainerModel model2 = new BaseRecyclerViewAdapter.ListContainerModel(false,
							"", tfpbFundList, tfpbHeader, null);
					containers.add(model);
					containers.add(model2);
					BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
							new FundBuyListRowType(0), containers);
					BaseRecyclerViewAdapter.SectionedListActivityArgs sectionedArgs = new BaseRecyclerViewAdapter.SectionedListActivityArgs(
							args);

					// launch service
					new AccountDetailNavigator(new WeakReference<>(TransactionFundsActivity.this))
							.navigateToPage("cs//investments/fundbuysell/fundbuyselection", sectionedArgs, null,
									NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselection"));
				}
			}
		});

		// Opens the sell fund list from the last loadSellFundList response. Before any response
		// arrives, the page gets an empty list, and the pick returns through onActivityResult.
		sellFundSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				List<FundBuyMobileOutput> fundArray = new ArrayList<FundBuyMobileOutput>();
				if (sellEntryOutput != null && sellEntryOutput.fundListContainer != null) {
					fundArray = sellEntryOutput.fundListContainer.fundList1;
				}

				// open list activity regarding the funds of the account
				BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", fundArray, null);
				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new FundSellListDelegate(), listContainerModel);

				// open page
				new AccountDetailNavigator(new WeakReference<>(TransactionFundsActivity.this))
						.navigateToPage("cs//investments/fundbuysell/fundsellselection", args, null,
								NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundsellselection"));

			}
		});

		// Passes entryOutput.founderList to the founder page unchanged. The chosen founder returns
		// through onActivityResult.
		founderSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// open list activity that displays Founders
				BaseRecyclerViewAdapter.ListContainerModel listcontainer1 = new BaseRecyclerViewAdapter.ListContainerModel(false, "", entryOutput.founderList, null);

				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args1 = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
						new FounderListDelegate(),
						listcontainer1);

				new AccountDetailNavigator(new WeakReference<>(TransactionFundsActivity.this))
						.navigateToPage("cs//investments/fundbuysell/fundfounderselection", args1, null,
								NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundfounderselection"));

			}
		});

		// Fills the form only when entryOutput is already set, as with saved data. Otherwise
		// nothing is filled until an entry response arrives.
		populateFundForm();

		String buyTabTitle = getResources().getString(2131102526);
		String sellTabTitle = getResources()
				.getString(2131102532);
		// The tabs are added in the same order as contentViews, so tab positions 0 and 1 match the
		// buy and sell pages.
		addTextTab(buyTabTitle);
		addTextTab(sellTabTitle);

		return contentViews;
	}

	@Override
	protected final void onPageResume() {
		super.onPageResume();
		// Shows the stored tab again after the base resume, whether it came from applySavedData or
		// from the last tab change.
		selectTabByIndex(selectedTab);
	}

	@Override
	public final View createContentView() {
		// Page content comes from createTabContentViews instead.
		return null;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		View radioButton = group
				.findViewById(checkedId);

		if (selectedTab == 0) {
			BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			if (((String) radioButton.getTag())
					.equalsIgnoreCase("radio0")) {
				buyAmountView.setVisibility(View.VISIBLE);
				buyNumberView.setVisibility(View.GONE);
				buyType = "H";
				buyNumberView.clearText();
				buyAmountView.resetBase();
				// With no fund chosen yet, the shown field gets no helper object here.
				// applyFundSelection sets one when a fund is picked.
				if (buyFundSelector.getDataObject() != null) {
					buyAmountView.setHelperObject(buyFundSelector
							.getDataObject());
				}
			} else if (((String) radioButton.getTag())
					.equalsIgnoreCase("radio1")) {
				buyAmountView.setVisibility(View.GONE);
				buyNumberView.setVisibility(View.VISIBLE);
				buyType = "I";
				buyAmountView.resetBase();
				buyNumberView.clearText();
				if (buyFundSelector.getDataObject() != null) {
					buyNumberView.setHelperObject(buyFundSelector
							.getDataObject());
				}
			}
		} else {
			BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			if (((String) radioButton.getTag())
					.equalsIgnoreCase("radio0")) {
				sellAmountView.setVisibility(View.VISIBLE);
				sellNumberView.setVisibility(View.GONE);
				buyType = "H";
				sellNumberView.clearText();
				sellAmountView.resetBase();
				if (sellFundSelector.getDataObject() != null) {
					sellAmountView.setHelperObject(sellFundSelector
							.getDataObject());
				}
			} else if (((String) radioButton.getTag())
					.equalsIgnoreCase("radio1")) {
				sellAmountView.setVisibility(View.GONE);
				sellNumberView.setVisibility(View.VISIBLE);
				buyType = "I";
				sellNumberView.clearText();
				sellAmountView.resetBase();
				if (sellFundSelector.getDataObject() != null) {
					sellNumberView.setHelperObject(sellFundSelector
							.getDataObject());
				}
			}
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeFundBuySell;
	}

	/**
	 * Builds the two mode items used by both radio groups. Their display values "H" and "I" are
	 * the values buyType takes, and the first item is marked selected.
	 */
	private ArrayList<ComboItem> getModeItems() {
		ArrayList<ComboItem> items = new ArrayList<ComboItem>();

		ComboItem item = new ComboItem();
		item.setDisplayName(getResources().getString(2131102177));
		item.setDisplayValue("H");
		item.setSelectedItem(true);
		items.add(item);

		ComboItem item2 = new ComboItem();
		item2.setDisplayName(getResources().getString(2131102178));
		item2.setDisplayValue("I");
		items.add(item2);

		return items;
	}

	/**
	 * Requests the buy fund list for the chosen buy account, narrowed by founder and fund type
	 * only while those selectors are shown and set. The response replaces the fund selector's
	 * source, clears the fund-dependent fields and installs a click handler bound to that
	 * response.
	 */
	final void loadFundList() {
		FundSellListMobileInput input = new FundSellListMobileInput();

		// With no account picked, hesap is left unset in the request.
		if (null != buyAccountSelector.getDataObject()) {
			input.hesap = ((TransAccountMobileOutput) buyAccountSelector
					.getDataObject()).itemValue;
		}

		// kurucuFirma is sent only while the founder selector is visible and has a pick, so the
		// default list type never sends a stale founder.
		if ((View.VISIBLE == founderSelector.getVisibility())
				&& (null != founderSelector.getDataObject())) {
			input.kurucuFirma = ((ComboOutputData) founderSelector
					.getDataObject()).displayValue;
		}

		if ((View.VISIBLE == tefdpFundTypeSelector.getVisibility())
				&& (null != getTefdpFundType())) {
			input.fonTuru = getTefdpFundType();
		}

		new AccountDetailNavigator(new WeakReference<>(this))
				.launch(input, new FundBuyModelRequest(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean bean) {
								// Errors on the visible buy fields are hidden before the new list
								// is shown.
								validateVisibleBuyFields();

								final FundBuyMobileModelOutput modelOutput = (FundBuyMobileModelOutput) bean;

								buyFundSelector.reset();
								buyDatePicker.clearText();
								buyPriceView.setVisibility(View.GONE);
								buyFundSelector
										.setDataSource(modelOutput);
								// Both radios are enabled in black again and amount mode is
								// checked, undoing any limits applyFundSelection set for the
								// previous fund.
								buyModeRadio
										.findViewWithTag("radio0")
										.setEnabled(true);
								((RadioButton) buyModeRadio
										.findViewWithTag("radio0"))
										.setTextColor(0xff000000);
								buyModeRadio
										.findViewWithTag("radio1")
										.setEnabled(true);
								((RadioButton) buyModeRadio
										.findViewWithTag("radio1"))
										.setTextColor(0xff000000);
								((RadioButton) buyModeRadio
										.findViewWithTag("radio0"))
										.setChecked(true);
								((RadioButton) buyModeRadio
										.findViewWithTag("radio1"))
										.setChecked(false);
								// No fund is chosen yet, so the order-type selector is hidden and
								// emptied.
								orderTypeSelector
										.setVisibility(View.GONE);
								orderTypeSelector.clear();

								// with a founder and a fund type chosen,
								// a single returned fund is selected by default
								if ((View.VISIBLE == founderSelector.getVisibility())
										&& (null != founderSelector.getDataObject())
										&& (View.VISIBLE == tefdpFundTypeSelector
										.getVisibility())
										&& (null != getTefdpFundType())) {

									// Cleared once a founder and a fund type are both set,
									// whatever the response holds. As a result, the handler below
									// shows this response's fundList1 alone instead of the empty
									// single-list page.
									tefdpMode = false;

									if (modelOutput != null
											&& modelOutput.fundList1 != null) {
										// With zero funds or several funds, nothing is preselected
										// and the fund selector stays empty.
										if (modelOutput.fundList1.size() == 1) {

											FundBuyMobileOutput sellEntryOutput = modelOutput.fundList1
													.get(0);

											// The sale price is shown with six decimal places
											// inside the resource's format string.
											buyPriceView
													.setValueText(String
															.format(getResources()
																			.getString(2131102158),
																	NumberFormatter
																			.format(sellEntryOutput.satisFiyati,
																					"###,###,###,###,##0.000000")));
											buyPriceView
													.setVisibility(View.VISIBLE);

											applyFundSelection(sellEntryOutput, 0);
										}
									}
								}

								// Replaces the earlier click handler. It reads the static flags
								// when clicked, not when the response arrives.
								buyFundSelector
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {

												List<FundBuyMobileOutput> tefdpFundList = new ArrayList<FundBuyMobileOutput>();
												List<FundBuyMobileOutput> tfpbFundList = new ArrayList<FundBuyMobileOutput>();
												String tefdpHeader = "";
												String tfpbHeader = "";

												// As in the first handler, each list and header
												// falls back to empty when the response lacks it.
												if (modelOutput != null
														&& modelOutput.fundList1 != null)
													tefdpFundList = modelOutput.fundList1;

												if (modelOutput != null
														&& modelOutput.fundList2 != null)
													tfpbFundList = modelOutput.fundList2;

												if (modelOutput != null
														&& modelOutput.fundList1Header != null)
													tefdpHeader = modelOutput.fundList1Header;

												if (modelOutput != null
														&& modelOutput.fundList2Header != null)
													tfpbHeader = modelOutput.fundList2Header;

												// Non-default type after a founder-and-type load
												// (tefdpMode false): this response's fundList1 is
												// shown alone. tefdpMode still true: the page opens
												// with no list. Default type: both sections open.
												if (isFundListLoaded && !tefdpMode) {
													// open list regarding tefdp list
													BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false,
															"", tefdpFundList, null);
													BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
															new FundBuyListRowType(1), model);
													// launch service
													new AccountDetailNavigator(
															new WeakReference<>(
																	TransactionFundsActivity.this))
															.navigateToPage(
																	"cs//investments/fundbuysell/fundbuyselectiontefdp",
																	args, null,
																	NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselectiontefdp"));
												} else if (tefdpMode) {
													// open list regarding tefdp list
													BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false,
															"", null, null);
													BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
															new FundBuyListRowType(1), model);
													// launch service
													new AccountDetailNavigator(
															new WeakReference<>(
																	TransactionFundsActivity.this))
															.navigateToPage(
																	"cs//investments/fundbuysell/fundbuyselectiontefdp",
																	args, null,
																	NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselectiontefdp"));
												} else {
													ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containers = new ArrayList<BaseRecyclerViewAdapter.ListContainerModel>();
													BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(
															false, "", tefdpFundList, tefdpHeader, null);
													BaseRecyclerViewAdapter.ListContainerModel model2 = new BaseRecyclerViewAdapter.ListContainerModel(
															false, "", tfpbFundList, tfpbHeader, null);
													containers.add(model);
													containers.add(model2);
													BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
															new FundBuyListRowType(0), containers);
													BaseRecyclerViewAdapter.SectionedListActivityArgs sectionedArgs = new BaseRecyclerViewAdapter.SectionedListActivityArgs(
															args);

													// launch service
													new AccountDetailNavigator(
															new WeakReference<>(
																	TransactionFundsActivity.this))
															.navigateToPage(
																	"cs//investments/fundbuysell/fundbuyselection",
																	sectionedArgs, null,
																	NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselection"));
												}
											}
										});
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Checks whether the chosen buy fund can be traded, showing the error on the fund selector and
	 * returning false when it cannot. With tbUsageInd "Y", only satisStatusEmr decides: "1" passes
	 * and anything else fails. Example for other funds: sellValueDay 0 and satisStatusOnl "0" fail
	 * when the picked date equals processDate, but pass for a later date.
	 */
	private boolean validateBuyTabOutput(FundBuyMobileOutput fundBuyMobileOutput) {

		if (fundBuyMobileOutput.tbUsageInd.equals("Y")) {

			if (!fundBuyMobileOutput.satisStatusEmr.equals("1")) {
				buyFundSelector
						.showError(getResources().getString(
								2131101526));
				return false;
			}
			if (fundBuyMobileOutput.tbUsageInd.equals("Y")) {
				buyFundSelector.hideError();
				return true;
			}

			if ((fundBuyMobileOutput.sellValueDay.compareTo(BigDecimal.ZERO) == 0)
					&& (!fundBuyMobileOutput.satisStatusEmr.equals("1"))
					&& (entryOutput.processDate.compareTo(buyDatePicker
							.getValue()) < 0)) {
				buyFundSelector
						.showError(getResources()
								.getString(
										2131101528));
				return false;
			}
		} else {

			// The rule for funds other than "Y": a zero sellValueDay blocks same-day orders unless
			// satisStatusOnl is "1".
			if ((fundBuyMobileOutput.sellValueDay.compareTo(BigDecimal.ZERO) == 0)
					&& (!fundBuyMobileOutput.satisStatusOnl.equals("1"))
					&& (entryOutput.processDate.compareTo(buyDatePicker
							.getValue()) == 0)) {
				buyFundSelector
						.showError(getResources().getString(
								2131101527));
				return false;
			}

			// A nonzero sellValueDay fails whenever satisStatusEmr is not "1", whatever date is
			// picked.
			if ((fundBuyMobileOutput.sellValueDay.compareTo(BigDecimal.ZERO) != 0)
					&& (!fundBuyMobileOutput.satisStatusEmr.equals("1"))) {
				buyFundSelector
						.showError(getResources().getString(
								2131101526));
				return false;
			}
		}

		// Passing clears any earlier error on the fund selector.
		buyFundSelector.hideError();
		return true;
	}

	/**
	 * Sell-side version of validateBuyTabOutput. It uses alisStatusEmr, alisStatusOnl and
	 * buyValueDay against the sell date picker, and shows its errors on the sell fund selector.
	 */
	private boolean validateSellTabOutput(FundBuyMobileOutput fundBuyMobileOutput) {
		if (fundBuyMobileOutput.tbUsageInd.equals("Y")) {
			// With tbUsageInd "Y", only alisStatusEmr decides: "1" passes.
			if (!fundBuyMobileOutput.alisStatusEmr.equals("1")) {
				sellFundSelector
						.showError(getResources().getString(
								2131101539));
				return false;
			}

			if (fundBuyMobileOutput.tbUsageInd.equals("Y")) {
				buyFundSelector.hideError();
				return true;
			}

			if ((fundBuyMobileOutput.buyValueDay.compareTo(BigDecimal.ZERO) == 0)
					&& (!fundBuyMobileOutput.alisStatusEmr.equals("1"))
					&& (entryOutput.processDate.compareTo(sellDatePicker.getValue()) < 0)) {
				sellFundSelector.showError(getResources().getString(
						2131101541));
				return false;
			}

			buyFundSelector.hideError();
			return true;
		}

		// Example: buyValueDay 0, alisStatusOnl "0" and the sell date equal to processDate fail. A
		// later date passes unless the next check applies.
		if ((fundBuyMobileOutput.buyValueDay.compareTo(BigDecimal.ZERO) == 0)
				&& (!fundBuyMobileOutput.alisStatusOnl.equals("1"))
				&& (entryOutput.processDate.compareTo(sellDatePicker
						.getValue()) == 0)) {
			sellFundSelector
					.showError(getResources().getString(
							2131101540));
			return false;
		}

		// A nonzero buyValueDay fails whenever alisStatusEmr is not "1".
		if ((fundBuyMobileOutput.buyValueDay.compareTo(BigDecimal.ZERO) != 0)
				&& (!fundBuyMobileOutput.alisStatusEmr.equals("1"))) {
			sellFundSelector.showError(getResources().getString(
					2131101539));
			return false;
		}

		sellFundSelector.hideError();
		return true;
	}

	/**
	 * Spreads entryOutput over both tabs: min dates and today's date from processDate, limits, the
	 * date pickers linked into the four inputs, and the fund and founder sources. List types are
	 * set up on the buy tab only. It ends by placing the account on the current tab and, on the
	 * buy tab with an account, requesting the fund list. With no entryOutput, it does nothing.
	 */
	final void populateFundForm() {

		if (entryOutput != null) {
			// The account and index come from AccountCardListUtils applied to
			// entryOutput.accounts. A null account leaves the selectors without a pick.
			final Object accountObject = AccountCardListUtils
					.getSelectedItem(entryOutput.accounts);
			int accountIndex = AccountCardListUtils
					.getSelectedIndex(entryOutput.accounts);

			buyDatePicker.setMinDate(entryOutput.processDate);
			sellDatePicker.setMinDate(entryOutput.processDate);

			buyFundSelector
					.setDataSource(entryOutput.fundListContainer);
			founderSelector.setDataSource(entryOutput.founderList);

			if (null != entryOutput.fundListTypeList
					&& (selectedTab == 0)) {
				setupFundListTypes(entryOutput.fundListTypeList);
			}

			buyNumberView.setToday(entryOutput.processDate);
			sellNumberView.setToday(entryOutput.processDate);

			buyNumberView.setLimitMobileOutput(entryOutput.limits);
			sellNumberView.setLimitMobileOutput(entryOutput.limits);
			// The input fields get the pickers of their own tab, so the buy fields never read the
			// sell date.
			buyNumberView.setDatePickerView((new WeakReference<>(
					buyDatePicker)));
			sellNumberView.setDatePickerView((new WeakReference<>(
					sellDatePicker)));

			buyAmountView.setToday(entryOutput.processDate);
			sellAmountView.setToday(entryOutput.processDate);
			buyAmountView.setLimitMobileOutput(entryOutput.limits);
			sellAmountView.setLimitMobileOutput(entryOutput.limits);
			buyAmountView.setDatePickerView((new WeakReference<>(
					buyDatePicker)));
			sellAmountView.setDatePickerView((new WeakReference<>(
					sellDatePicker)));

			// The account is placed before the fund list request, because loadFundList reads hesap
			// from the buy account selector.
			applyAccountSelection(accountObject, accountIndex);
			if ((accountObject != null)
					&& (selectedTab == 0)) {
				loadFundList();
			}
		}
	}

	/**
	 * Clears both account selectors, then gives the account list to the current tab's selector
	 * only. With an account, its availableBalance goes to that tab's two inputs and it becomes the
	 * selection. On the sell tab, it then starts loadSellFundList, which needs the selection just
	 * made.
	 */
	private void applyAccountSelection(final Object accountObject,
			int accountIndex) {
		buyAccountSelector.clearState();
		sellAccountSelector.clearState();

		if (selectedTab == 0) {
			buyAccountSelector.setAccountCardContainer(entryOutput.accounts,
					RowTypeConstants.fundBuySell);
			if (accountObject != null) {
				buyNumberView.setAvBalance(((TransAccountMobileOutput) accountObject).availableBalance);
				buyAmountView.setAvBalance(((TransAccountMobileOutput) accountObject).availableBalance);
				buyAccountSelector.setDataObject(accountObject);
				buyAccountSelector.setSelectedIndex(accountIndex);
			}
		} else if (selectedTab == 1) {
			sellAccountSelector.setAccountCardContainer(entryOutput.accounts,
					RowTypeConstants.fundBuySell);
			if (accountObject != null) {
				sellNumberView
						.setAvBalance(((TransAccountMobileOutput) accountObject).availableBalance);
				sellAmountView
						.setAvBalance(((TransAccountMobileOutput) accountObject).availableBalance);
				sellAccountSelector.setDataObject(accountObject);
				sellAccountSelector.setSelectedIndex(accountIndex);
				loadSellFundList();
			}
		}
	}

	/**
	 * Requests the funds held in the selected sell account. A selection must exist, since its
	 * itemValue is read straight from the cast result. The response is kept in sellEntryOutput and
	 * becomes the sell fund selector's source.
	 */
	private void loadSellFundList() {
		TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) sellAccountSelector
				.getDataObject();
		FundSellListMobileInput input = new FundSellListMobileInput();
		input.hesap = selectedAccount.itemValue;

		new AccountDetailNavigator(new WeakReference<>(this))
				.launch(input, new FundSellListRequest(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean bean) {
								sellEntryOutput = (FundSellEntryMobileOutput) bean;
								sellFundSelector
										.setDataSource(sellEntryOutput.fundListContainer);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	/**
	 * Rebuilds the list-type picker and preselects the entry whose trimmed displayValue matches
	 * the fixed default code, without running the pick listener. Picking the default type reloads
	 * the plain fund list, and picking any other type switches to the founder and fund-type flow.
	 */
	private void setupFundListTypes(List<ComboOutputData> types) {
		fundListTypeSelector.reset();
		fundListTypeAdapter = new ComboPickerDialog(this, types, true);
		fundListTypeAdapter
				.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public void onItemSelected(int index, Object selectedObject) {
						// Items that are not ComboOutputData are ignored.
						if (selectedObject instanceof ComboOutputData) {
							fundListTypeSelector
									.setDataObject(selectedObject);
							final ComboOutputData state = (ComboOutputData) selectedObject;
							fundListTypeSelector
									.setValueText(state.displayName);
							// A repeated pick of the current type, judged by
							// ComboOutputData.equals, changes nothing below.
							if (!state.equals(selectedFundListType)) {
								selectedFundListType = state;
								// Every founder's selectedItem flag is cleared, so no founder
								// carries over as selected from the previous list type.
								@SuppressWarnings("unchecked")
								List<ComboOutputData> founders = (List<ComboOutputData>) founderSelector
										.getDataSource();
								if (founders != null) {
									for (int i = 0; i < founders.size(); i++) {
										founders.get(i).selectedItem = false;
									}
								}

								// The code is read back from the selector's data object, set just
								// above, and only while the selector is visible.
								String fundListCodeId = null;
								if ((fundListTypeSelector != null)
										&& (View.VISIBLE == fundListTypeSelector
												.getVisibility())) {
									Object selectedFundTypeListObject = fundListTypeSelector
											.getDataObject();
									if ((selectedFundTypeListObject != null)
											&& (selectedFundTypeListObject instanceof ComboOutputData)) {
										ComboOutputData selectedAccountObject = (ComboOutputData) selectedFundTypeListObject;
										fundListCodeId = selectedAccountObject.displayValue;
									}
								}
								// Default list type: the extra selectors are hidden and reset, the
								// date is cleared, and both radios are enabled with amount mode
								// checked, before a plain fund list request.
								if (fundListCodeId
										.equals("Example Bank")) {
									founderSelector
											.setVisibility(View.GONE);
									founderSelector.reset();
									tefdpFundTypeSelector
											.setVisibility(View.GONE);
									tefdpFundTypeSelector.reset();
									orderTypeSelector
											.setVisibility(View.GONE);
									orderTypeSelector.reset();

									buyDatePicker.clearText();
									buyModeRadio
											.findViewWithTag("radio0")
											.setEnabled(true);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio0"))
											.setTextColor(0xff000000);
									buyModeRadio
											.findViewWithTag("radio1")
											.setEnabled(true);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio1"))
											.setTextColor(0xff000000);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio0"))
											.setChecked(true);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio1"))
											.setChecked(false);

									// The flags are cleared right after the request starts. The
									// handler installed from its response reads them at click
									// time, so it still sees the default state.
									loadFundList();

									isFundListLoaded = false;
									tefdpMode = false;

								} else {
									// Any other list type: the founder is reset, isFundListLoaded
									// stops account changes from reloading the list, a fund-type
									// picker is built, and the founder selector is shown. The fund
									// selector is emptied until a founder and a type are both set.
									founderSelector.reset();
									isFundListLoaded = true;
									validateVisibleBuyFields();
									// The fund-type picker is rebuilt only when entryOutput has
									// fundTypeList and the buy tab is active.
									if (null != entryOutput.fundTypeList
											&& selectedTab == 0) {
										List<ComboOutputData> fundTypeList = entryOutput.fundTypeList;
										tefdpFundTypeSelector.reset();
										fundTypeAdapter = new ComboPickerDialog(TransactionFundsActivity.this, fundTypeList);
										fundTypeAdapter
												.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
													@Override
													public void onItemSelected(int typeIndex, Object selectedType) {
														if (selectedType instanceof ComboOutputData) {
															tefdpFundTypeSelector.setDataObject(selectedType);
															ComboOutputData type = (ComboOutputData) selectedType;
															tefdpFundTypeSelector.setValueText(type.displayName);
															selectedTefdpType = type;
															loadFundListIfFounderSelected();
														}
													}
												});
										// Preselects the type whose trimmed displayValue is "H".
										// If none matches, no type is preselected and the selector
										// shows no value.
										for (int i = 0; i < entryOutput.fundTypeList.size(); i++) {
											if (!entryOutput.fundTypeList.get(i).displayValue.trim().equals("H"))
												continue;
											ComboOutputData defaultType = entryOutput.fundTypeList.get(i);
											tefdpFundTypeSelector.setValueText(defaultType.displayName);
											tefdpFundTypeSelector.setDataObject(defaultType);
											fundTypeAdapter.selectedIndex = i;
											selectedTefdpType = defaultType;
											break;
										}
										tefdpFundTypeSelector.setVisibility(View.VISIBLE);
									}
									founderSelector.setVisibility(View.VISIBLE);
									// The founder source is refreshed only when fundTypeList
									// exists. Otherwise the source set by populateFundForm stays.
									if (null != entryOutput.fundTypeList) {
										founderSelector
												.setDataSource(entryOutput.founderList);
									}

									buyFundSelector.clear();
									// From here, the fund selector opens the single-list page with
									// no list until loadFundList clears this flag.
									tefdpMode = true;

									buyDatePicker.clearText();
									buyPriceView
											.setVisibility(View.GONE);
									orderTypeSelector
											.setVisibility(View.GONE);
									orderTypeSelector.reset();

									// As in the default branch, the previous fund's radio limits
									// are undone and amount mode is checked.
									buyModeRadio
											.findViewWithTag("radio0")
											.setEnabled(true);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio0"))
											.setTextColor(0xff000000);
									buyModeRadio
											.findViewWithTag("radio1")
											.setEnabled(true);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio1"))
											.setTextColor(0xff000000);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio0"))
											.setChecked(true);
									((RadioButton) buyModeRadio
											.findViewWithTag("radio1"))
											.setChecked(false);
								}
							}
						}
					}
				});
		// Example: list types [A, default, C] give index 1 preselected and selectedFundListType
		// set to the default, so picking the default again does nothing. If no entry matches,
		// nothing is preselected and selectedFundListType keeps its previous value.
		int defaultViewIndex = 0;
		for (int i = 0; i < entryOutput.fundListTypeList.size(); i++) {
			if (!entryOutput.fundListTypeList.get(i).displayValue.trim().equals(
					"Example Bank"))
				continue;
			defaultViewIndex = i;
			ComboOutputData selectedData = entryOutput.fundListTypeList.get(i);
			fundListTypeSelector.setValueText(selectedData.displayName);
			fundListTypeSelector.setDataObject(selectedData);
			fundListTypeAdapter.selectedIndex = defaultViewIndex;
			selectedFundListType = selectedData;
			break;
		}
		fundListTypeSelector.setVisibility(View.VISIBLE);
	}

	/**
	 * Called after a fund-type pick. It needs a founder data object and its displayValue, the same
	 * value loadFundList sends as kurucuFirma.
	 */
	private void loadFundListIfFounderSelected() {
		if (null != founderSelector.getDataObject()
				&& null != ((ComboOutputData) founderSelector.getDataObject()).displayValue) {
			loadFundList();
		}
	}

	/**
	 * Rebuilds the order-type picker with no item preselected. A pick becomes the selector's data
	 * object, which submitBuy sends as emirTipi.
	 */
	private void setupOrderTypes(List<ComboOutputData> orderTypes) {
		orderTypeSelector.reset();
		orderTypeAdapter = new ComboPickerDialog(this, orderTypes);
		orderTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object selectedObject) {
				if (selectedObject instanceof ComboOutputData) {
					orderTypeSelector.setDataObject(selectedObject);
					final ComboOutputData state = (ComboOutputData) selectedObject;
					orderTypeSelector.setValueText(state.displayName);
				}
			}
		});
		orderTypeSelector.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the displayValue of the chosen fund type, or null when the selector is hidden or has
	 * no pick. loadFundList sends it as fonTuru, and the founder result uses it to decide whether
	 * to reload.
	 */
	private String getTefdpFundType() {
		String founderCodeId = null;
		if ((null != tefdpFundTypeSelector)
				&& (View.VISIBLE == tefdpFundTypeSelector.getVisibility())) {
			Object selectedFounderObject = tefdpFundTypeSelector.getDataObject();
			if ((null != selectedFounderObject)
					&& (selectedFounderObject instanceof ComboOutputData)) {
				ComboOutputData selectedAccountObject = (ComboOutputData) selectedFounderObject;
				founderCodeId = selectedAccountObject.displayValue;
			}
		}
		return founderCodeId;
	}

	/**
	 * Buy tab: computes the money amount, checks fund availability and the account limit, then
	 * sends the buy. Sell tab: checks the picked sell fund and sends the sell request directly.
	 */
	@Override
	protected final void onSubmit() {
		super.onSubmit();
		if (selectedTab == 0) {

			// In "I" mode, the amount is units times satisFiyati rounded up to two decimals. For
			// example, 10 units at 1.234567 give 10 × 1.24 = 12.40.
			BigDecimal inputAmount = null;
			if (buyType.equals("H")) {
				inputAmount = buyAmountView.getAmount();
			} else if (buyType.equals("I")) {
				FundBuyMobileOutput output = (FundBuyMobileOutput) buyFundSelector
						.getDataObject();
				inputAmount = new BigDecimal(buyNumberView.getValue())
						.multiply(output.satisFiyati.setScale(2,
								RoundingMode.CEILING));
			}

			// validateBuyAmount runs only after validateBuyTabOutput passes, so at most one of the
			// two errors is shown.
			if ((validateBuyTabOutput((FundBuyMobileOutput) buyFundSelector
					.getDataObject()))
					&& validateBuyAmount(
							(FundBuyMobileOutput) buyFundSelector
									.getDataObject(),
							inputAmount,
							(TransAccountMobileOutput) buyAccountSelector
									.getDataObject())) {
				// submitBuy runs whenever inputAmount is non-null. A null amount ends the submit
				// here without a message.
				if ((inputAmount != null)
						&& (buyDatePicker.getValue().equals(entryOutput.processDate))
						&& (((FundBuyMobileOutput) buyFundSelector.getDataObject()).sellValueDay
								.compareTo(BigDecimal.ZERO) == 0)) {
					submitBuy();
				} else {
					if (inputAmount != null) {
						submitBuy();
					}
				}
			}
		} else {
			// The sale is requested only when a sell fund is picked and passes the availability check.
			if ((null != sellFundSelector
					.getDataObject())
					&& (validateSellTabOutput((FundBuyMobileOutput) sellFundSelector
							.getDataObject()))) {

				// The sell request carries the sell account, the picked date, the amount or unit
				// count by buyType, and the fund's itemValue.
				FundBuySellMobileEntryInput input = new FundBuySellMobileEntryInput();

				input.accountToSellItemValue = ((TransAccountMobileOutput) sellAccountSelector
						.getDataObject()).itemValue;

				input.fonSatisDateHidden = sellDatePicker.getValue();
				// buySellType "tutar" goes with fonTutar and "adet" with fonAdet. The numbers are
				// parsed from the fields' raw text.
				if (buyType.equals("H")) {
					input.fonTutar = new BigDecimal(sellAmountView.getValue());
					input.buySellType = "tutar";
				} else if (buyType.equals("I")) {
					input.fonAdet = new BigDecimal(sellNumberView.getValue());
					input.buySellType = "adet";
				}

				input.txnType = "sell";

				input.fundToSell = ((FundBuyMobileOutput) sellFundSelector
						.getDataObject()).itemValue;

				// launch service
				new AccountDetailNavigator(new WeakReference<>(this))
						.launch(input, new FundBuySellConfirmMapping(),
								new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean bean) {
										FundBuySellConfirmMobileOutput output = (FundBuySellConfirmMobileOutput) bean;

										new AccountDetailNavigator(
												new WeakReference<>(
														TransactionFundsActivity.this))
												.openTransactionConfirm(
														RowTypeConstants.fundSell,
														output);
									}
								}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
			}
		}
	}

	/**
	 * Checks inputAmount against the account's single limit through LimitChecker, and only in some
	 * cases: for tbUsageInd "Y" unless revenueStatusInd is "E", and otherwise only when
	 * sellValueDay is zero and the picked day is the session's day. The error goes on the amount
	 * or number field, by buyType, and every other path hides both errors and returns true.
	 */
	private boolean validateBuyAmount(FundBuyMobileOutput fundBuyMobileOutput,
			BigDecimal inputAmount, TransAccountMobileOutput account) {

		Calendar calendar = SessionManager.getInstance().getCalendar();
		Calendar selectedCalendar = buyDatePicker.selectedDate;
		// Compared by year and day of year. For example, both dates on day 45 of one year give
		// true, while day 45 of another year gives false.
		boolean programmingCheck = (calendar.get(Calendar.YEAR) == selectedCalendar
				.get(Calendar.YEAR) && calendar.get(Calendar.DAY_OF_YEAR) == selectedCalendar
				.get(Calendar.DAY_OF_YEAR)) ? true : false;
		if (fundBuyMobileOutput.tbUsageInd.equals("Y")) {

			if (fundBuyMobileOutput.revenueStatusInd.equals("E")) {
				buyAmountView.hideError();
				buyNumberView.hideError();
				return true;
			}

			if (LimitChecker.isOverSingleAccountLimit(inputAmount, account)) {

				if (buyType.equals("H")) {

					buyAmountView
							.showError(getResources().getString(
									2131101678));
					return false;
				} else if (buyType.equals("I")) {

					buyNumberView
							.showError(getResources().getString(
									2131101678));
					return false;
				}
			}

		} else {
			// Example for other funds: sellValueDay 0 with today picked is limit-checked, while
			// sellValueDay 2 or a later date skips the check and passes.
			if ((fundBuyMobileOutput.sellValueDay.compareTo(BigDecimal.ZERO) == 0)
					&& (programmingCheck)) {

				if (LimitChecker.isOverSingleAccountLimit(inputAmount, account)) {

					if (buyType.equals("H")) {

						buyAmountView
								.showError(getResources().getString(
										2131101678));
						return false;
					} else if (buyType.equals("I")) {

						buyNumberView
								.showError(getResources().getString(
										2131101678));
						return false;
					}
				}

			} else {

				buyAmountView.hideError();
				buyNumberView.hideError();

				return true;
			}
		}

		buyAmountView.hideError();
		buyNumberView.hideError();

		return true;
	}

	/**
	 * On the buy tab, returns the account, amount, picked date and processDate when a case
	 * applies. The test groups as (not "Y" and sellValueDay zero) or ("Y", revenueStatusInd not
	 * "E", and the same day). Example: a "N" fund with sellValueDay 0 qualifies on any date, while
	 * a "Y" fund qualifies only for the session's day. Otherwise, and on the sell tab, it returns
	 * null.
	 */
	@Override
	public final SingleAccountInfo getSingleAccountInfo() {
		if (selectedTab == 0) {
			Calendar calendar = SessionManager.getInstance().getCalendar();
			Calendar selectedCalendar = buyDatePicker.selectedDate;
			boolean sameDay = calendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR)
					&& calendar.get(Calendar.DAY_OF_YEAR) == selectedCalendar.get(Calendar.DAY_OF_YEAR);
			FundBuyMobileOutput output = (FundBuyMobileOutput) buyFundSelector.getDataObject();
			BigDecimal inputAmount = null;
			if (buyType.equals("H")) {
				inputAmount = buyAmountView.getAmount();
			} else if (buyType.equals("I")) {
				// Same amount rule as onSubmit: units times the sale price rounded up to two
				// decimals.
				inputAmount = new BigDecimal(buyNumberView.getValue())
						.multiply(output.satisFiyati.setScale(2, RoundingMode.CEILING));
			}
			if (!output.tbUsageInd.equals("Y") && output.sellValueDay.compareTo(BigDecimal.ZERO) == 0
					|| output.tbUsageInd.equals("Y") && !output.revenueStatusInd.equals("E") && sameDay) {
				return new SingleAccountInfo((TransAccountMobileOutput) buyAccountSelector.getDataObject(),
						inputAmount, buyDatePicker.getValue(), false, entryOutput.processDate, false);
			}
			return null;
		}
		return null;
	}

	/**
	 * Builds the buy request from the buy account, the picked date, the amount or unit count by
	 * buyType, and the fund's itemValue. An account and a fund must be chosen, since both are cast
	 * and read directly.
	 */
	private void submitBuy() {
		FundBuySellMobileEntryInput input = new FundBuySellMobileEntryInput();

		input.accountToBuyItemValue = ((TransAccountMobileOutput) buyAccountSelector
				.getDataObject()).itemValue;

		input.fonAlisTarihiHidden = buyDatePicker.getValue();
		if (buyType.equals("H")) {
			input.fonTutar = new BigDecimal(buyAmountView.getValue());
			input.buySellType = "tutar";
		} else if (buyType.equals("I")) {
			input.fonAdet = new BigDecimal(buyNumberView.getValue());
			input.buySellType = "adet";
		}

		input.txnType = "buy";

		input.fundToBuy = ((FundBuyMobileOutput) buyFundSelector.getDataObject()).itemValue;

		// emirTipi is sent only while the order-type selector is shown and has a pick. Funds
		// without orderTypeVisible leave it unset.
		if ((null != orderTypeSelector)  && (View.VISIBLE == orderTypeSelector.getVisibility())) {
			Object selectedOrderTypeObject = orderTypeSelector.getDataObject();
			if ((null != selectedOrderTypeObject) && (selectedOrderTypeObject instanceof ComboOutputData)) {
				ComboOutputData selectedOrderTypes = (ComboOutputData) selectedOrderTypeObject;
				input.emirTipi = selectedOrderTypes.displayValue;
			}
		}

		// launch service
		new AccountDetailNavigator(new WeakReference<>(this))
				.launch(input, new FundBuySellConfirmMapping(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean bean) {
								FundBuySellConfirmMobileOutput output = (FundBuySellConfirmMobileOutput) bean;

								new AccountDetailNavigator(
										new WeakReference<>(
												TransactionFundsActivity.this))
										.openTransactionConfirm(
												RowTypeConstants.fundBuy, output);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	/**
	 * Adapter delegate for the buy fund pages. Every row gets the same view type: 0 for the
	 * two-section page and 1 for the single-list page. BuyFundViewHolder changes its columns by
	 * that type.
	 */
	static final class FundBuyListRowType extends BaseRecyclerViewAdapter.AdapterDelegate {
		int rowType;

		public FundBuyListRowType(int rowType) {
			this.rowType = rowType;
		}

		@Override
		public final int getViewTypeFor(int dataSourceIndex, Object model) {
			return rowType;
		}

		@Override
		public final int getItemLayoutId(int dataSourceIndex) {
			return R.layout.row_type_funds_group_list_invoice;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(
				View view,
				BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				int viewType,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
			return new BuyFundViewHolder(view, adapterDelegate, callback, viewType);
		}

		@Override
		public final EmptyStateModel getFallbackLayoutSpec() {
			// Empty-state setup shown when the list has no rows.
			return new EmptyStateModel(2131100863,
					2130838232, false);
		}

	}

	/**
	 * Delegate for the sell fund page: one row layout and a FundSellListInvoiceViewHolder for
	 * every row. The private constructor means only this class creates it.
	 */
	static final class FundSellListDelegate extends
			BaseRecyclerViewAdapter.AdapterDelegate {

		private FundSellListDelegate() {
		}

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.row_type_funds_group_sell_list_invoice;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(
				View view,
				BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
			return new FundSellListInvoiceViewHolder(view, adapterDelegate,
					callback);
		}

		@Override
		public final EmptyStateModel getFallbackLayoutSpec() {
			return new EmptyStateModel(2131100863, 2130838232, false);
		}
    }

	/**
	 * Delegate for the founder page, built only inside this class. Each row uses the branch-list
	 * layout and a BranchViewHolder.
	 */
	static final class FounderListDelegate extends
			BaseRecyclerViewAdapter.AdapterDelegate {

		private FounderListDelegate() {
		}

		@Override
		public final int getItemLayoutId(int viewType) {
			return R.layout.row_type_branch_list;
		}

		@Override
		public final BaseRecyclerViewAdapter.ViewHolder createHolder(
				View view,
				BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
			return new BranchViewHolder(view, adapterDelegate, callback);
		}
	}

	/**
	 * Founder row: shows displayName and shows the check image only when the item reports itself
	 * selected.
	 */
	private static final class BranchViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public GBTextView branchName;
		public ImageView branchSelectedImage;
		public ImageView arrowImage;

        public BranchViewHolder(View view,
                                BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                                BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
            super(view, adapterDelegate, callback);
            branchName = (GBTextView) view
                    .findViewById(R.id.branch_name);
            branchSelectedImage = (ImageView) view
                    .findViewById(R.id.branch_selected_image);
            arrowImage = (ImageView) view.findViewById(R.id.arrow_image);
        }

        @Override
        public final void bindData(final Context context, final Object model,
                             final int position, final boolean selected, final BaseRecyclerViewAdapter.ViewHolder holder) {
			ComboOutputData branch = (ComboOutputData) model;

			branchName.setText(branch.displayName);

			if (branch.isSelected()) {
				branchSelectedImage.setVisibility(View.VISIBLE);
			} else {
				branchSelectedImage.setVisibility(View.GONE);
			}

			// The arrow is hidden on every founder row, since a pick ends the selection.
			arrowImage.setVisibility(View.GONE);

            FontHelper.applySansSerif(branchName);
        }
    }

	/**
	 * Row of the buy fund pages. Its columns change with the view type set by FundBuyListRowType.
	 */
	private static final class BuyFundViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
		public GBTextView fundName;
		public GBTextView priceLabel;
		public GBTextView price;

		public GBTextView dailyIncome;
		public GBTextView dailyIncomeLabel;

		public GBTextView yearlyIncome;
		public GBTextView yearlyIncomeLabel;

		public ImageView selectionImage;

		public BuyFundViewHolder(
				View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
				BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback, int viewType) {
			super(view, adapterDelegate, callback, viewType);
			fundName = (GBTextView) view
					.findViewById(R.id.recordFundNameTextView);
			priceLabel = (GBTextView) view
					.findViewById(R.id.trans_funds_row_price_label);
			price = (GBTextView) view.findViewById(R.id.trans_funds_row_price);

			dailyIncome = (GBTextView) view
					.findViewById(R.id.trans_funds_row_daily_income);
			dailyIncomeLabel = (GBTextView) view
					.findViewById(R.id.trans_funds_row_daily_income_label);

			yearlyIncome = (GBTextView) view
					.findViewById(R.id.trans_funds_row_yearly_income);
			yearlyIncomeLabel = (GBTextView) view
					.findViewById(R.id.trans_funds_row_yearly_income_label);

			selectionImage = (ImageView) view.findViewById(R.id.selectionImageView);
		}

		/**
		 * The fund name is set, trimmed, only when it is not blank. Type 1 hides the price column
		 * and uses the two income fields, relabelled, for fundKind and satisFiyati. Type 0 shows
		 * price and daily and yearly change.
		 */
		@Override
		public final void bindData(Context context, Object model, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
			FundBuyMobileOutput fund = (FundBuyMobileOutput) model;
			String first = fund.fonAdi;

			if (first != null && !"".equals(first.trim())) {
				fundName.setText(first.trim());
			}

			if (holder.viewType == 1) {
				price.setVisibility(View.GONE);
				priceLabel.setVisibility(View.GONE);
				dailyIncomeLabel.setText(context.getResources().getString(
						2131102184));
				yearlyIncomeLabel.setText(context.getResources().getString(
						2131102185));
				if (fund.fundKind != null && !"".equals(fund.fundKind.trim())) {
					dailyIncome.setText(fund.fundKind);
				}
				if (fund.satisFiyati != null) {
					yearlyIncome.setText(NumberFormatter.format(fund.satisFiyati,
							"###,###,###,###,##0.000000"));
				}
			} else {
				BigDecimal second = fund.satisFiyati;
				BigDecimal third = fund.gun_Degisim;
				BigDecimal fourth = fund.yil_Degisim;

				// The price is shown with six decimal places, and a negative price leaves the
				// field as it was.
				if (second != null
						&& BigDecimal.ZERO.compareTo(second) <= 0) {
					price.setText(NumberFormatter.format(second,
							"###,###,###,###,##0.000000"));
				}

				// The daily and yearly changes get a "% " prefix and four decimal places.
				if (third != null) {
					dailyIncome.setText("% "
							+ NumberFormatter.format(third,
									"###,###,###,###,##0.0000"));
				}

				if (fourth != null) {
					yearlyIncome.setText("% "
							+ NumberFormatter.format(fourth,
									"###,###,###,###,##0.0000"));
				}
				// The fixed currency suffix is appended to the price text even when no price was
				// set in this bind.
				if (!"".equals("TL".trim())) {
					price.append(" " + "TL".trim());
				}
			}

			// INVISIBLE keeps the marker's space, so the row layout does not shift when the
			// selection changes.
			if (selected) {
				selectionImage.setVisibility(View.VISIBLE);
			} else {
				selectionImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Row of the sell fund page: name, price, held units, blocked amount and total sale amount,
	 * each with its currency.
	 */
	private static final class FundSellListInvoiceViewHolder  extends BaseRecyclerViewAdapter.ViewHolder {
		public GBTextView fundName;

		public GBTextView sellPriceLabel;
		public GBTextView sellPrice;

		public GBTextView numberOfShares;
		public GBTextView blockedAmount;
		public GBTextView blockedAmountCurrency;
		public GBTextView amount;
		public GBTextView amountCurrency;

		public ImageView selectionImage;

		public FundSellListInvoiceViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener callback) {
			super(view, adapterDelegate, callback);

			fundName = (GBTextView) view
					.findViewById(R.id.recordFundNameTextView);
			sellPriceLabel = (GBTextView) view
					.findViewById(R.id.trans_funds_row_sell_price_label);

			sellPrice = (GBTextView) view.findViewById(R.id.trans_funds_row_sell_price);
			numberOfShares = (GBTextView) view.findViewById(R.id.trans_funds_row_number_of_shares);

			blockedAmount = (GBTextView) view.findViewById(R.id.trans_funds_row_blocked_amount);
			blockedAmountCurrency = (GBTextView) view.findViewById(R.id.trans_funds_row_blocked_amount_currency);

			amount = (GBTextView) view.findViewById(R.id.trans_funds_row_amount);
			amountCurrency = (GBTextView) view.findViewById(R.id.trans_funds_row_amount_currency);

			selectionImage = (ImageView) view.findViewById(R.id.selectionImageView);
		}

		@Override
		public final void bindData(Context context, Object model, int position, boolean selected, BaseRecyclerViewAdapter.ViewHolder holder) {
			FundBuyMobileOutput fund = (FundBuyMobileOutput) model;
			String first = fund.fonAdi;

			BigDecimal second;
			// A zero buyValueDay selects alisFiyati, and any other value selects satisFiyati. This
			// is the same choice the sell price label makes in onActivityResult.
			if (BigDecimal.ZERO.compareTo(fund.buyValueDay) == 0) {
				second = fund.alisFiyati;
			}else{
				second = fund.satisFiyati;
			}

			BigDecimal third = fund.balance;
			BigDecimal fourth = fund.paySat;
			BigDecimal fifth = fund.blokeTut;
			String sixth = fund.toplamSatisTutar;

			if (first != null && !"".equals(first.trim())) {
				fundName.setText(first.trim());
			}

			if (second != null && BigDecimal.ZERO.compareTo(second) <= 0) {
				sellPrice.setText(NumberFormatter.format(second,
						"###,###,###,###,##0.000000"));
			}

			// Shown as "paySat/balance" in whole units, e.g. paySat 40 and balance 100 give
			// "40/100". With no paySat, the text is "/100".
			if(fourth != null){
				numberOfShares.setText(NumberFormatter.format(fourth, "###,###,###,###,##0"));
				if(third != null){
					numberOfShares.append("/");
					numberOfShares.append(NumberFormatter.format(third, "###,###,###,###,##0"));
				}
			}else{
				if(third != null){
					numberOfShares.setText("/");
					numberOfShares.append(NumberFormatter.format(third, "###,###,###,###,##0"));
				}
			}

			// toplamSatisTutar is already text and is shown unchanged, while the blocked amount is
			// formatted with two decimals.
			if (sixth != null) {
				amount.setText(sixth);
			}

			if (fifth != null) {
				blockedAmount.setText(NumberFormatter.format(fifth,
						"###,###,###,###,##0.00"));
			}

			if (!"".equals("TL".trim())) {
				sellPrice.append(" " + "TL".trim());
			}
			if (!"".equals("TL".trim())) {
				blockedAmountCurrency.setText("TL".trim());
			}
			if (!"".equals("TL".trim())) {
				amountCurrency.setText("TL".trim());
			}

			// As in the buy row, the marker is hidden with INVISIBLE so the row keeps its size.
			if (selected) {
				selectionImage.setVisibility(View.VISIBLE);
			} else {
				selectionImage.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public final int getBackgroundResId() {
		return 2130837609;
	}

	@Override
	public final int getBackgroundColor() {
		return -1;
	}

	/**
	 * Account selector event. Buy tab: the event object becomes both inputs' data source, and for
	 * a TransAccountMobileOutput the inputs are cleared, get its availableBalance, and the fund
	 * list reloads unless a non-default list type is active. Sell tab: an account reloads its held
	 * funds, and the sell fund is reset and errors hidden whatever the event object is, since the
	 * previous pick came from the old account's list.
	 */
	@Override
	public final void onEvent(AccountSelectorView sender, Object eventObject,
			int selectedIndex, Object account, List<Integer> types) {

		if (selectedTab == 0) {
			buyAmountView.setDataSource(eventObject);
			buyNumberView.setDataSource(eventObject);
			if ((eventObject != null)
					&& (eventObject instanceof TransAccountMobileOutput)) {
				buyAmountView.clearAmount();
				buyNumberView.resetBase();
				buyNumberView.setAvBalance(((TransAccountMobileOutput) eventObject).availableBalance);
				buyAmountView.setAvBalance(((TransAccountMobileOutput) eventObject).availableBalance);
				if (!isFundListLoaded) {
					loadFundList();
				}
			}
		} else {
			if ((eventObject != null)
					&& (eventObject instanceof TransAccountMobileOutput)) {
				sellAmountView.clearAmount();
				sellNumberView.resetBase();
				sellNumberView.setAvBalance(((TransAccountMobileOutput) eventObject).availableBalance);
				sellAmountView.setAvBalance(((TransAccountMobileOutput) eventObject).availableBalance);
				loadSellFundList();
			}
			sellFundSelector.reset();
			validateVisibleSellFields();
		}
	}

	/**
	 * Adds fund checks to the base validation. validateBuyTabOutput runs first, so its error shows
	 * even when the base result is false, and validateBuyAmount runs only when both are true. With
	 * no fund picked, only the base result counts.
	 */
	@Override
	public final boolean validateForm() {

		boolean result = super.validateForm();

		if (selectedTab == 0) {
			BigDecimal inputAmount = null;

			// In "I" mode with no fund chosen, inputAmount stays null.
			if (buyType.equals("H")) {
				inputAmount = buyAmountView.getAmount();
			} else if (buyType.equals("I") && buyFundSelector.getDataObject() != null) {
				FundBuyMobileOutput output = (FundBuyMobileOutput) buyFundSelector
						.getDataObject();
				inputAmount = new BigDecimal(buyNumberView.getValue())
						.multiply(output.satisFiyati.setScale(2,
								RoundingMode.CEILING));
			}

			if ((buyFundSelector != null)
					&& (buyFundSelector.getDataObject() != null)) {
				return (validateBuyTabOutput((FundBuyMobileOutput) buyFundSelector
						.getDataObject()) && result)
						&& validateBuyAmount(
								(FundBuyMobileOutput) buyFundSelector
										.getDataObject(),
								inputAmount,
								(TransAccountMobileOutput) buyAccountSelector
										.getDataObject());
			}
		} else if (selectedTab == 1) {
			if ((sellFundSelector != null)
					&& (sellFundSelector.getDataObject() != null)) {
				return (validateSellTabOutput((FundBuyMobileOutput) sellFundSelector
						.getDataObject()) && result);
			}
		}
		return result;
	}

	/**
	 * Handles picks from the list pages, all read from SessionStore under SELECTED_ITEM and
	 * SELECTED_INDEX. Request code 193 carries a buy fund, 92 a sell fund and 89 a founder, and
	 * other codes or non-OK results only raise needChangeKey.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The flag is raised before super, so the base class sees it during its own result
		// handling.
		needChangeKey = true;
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == 193) {

				Object selectedFund = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				// The index is unboxed straight from SessionStore, so it must have been stored
				// together with the item.
				int selectedFundIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

				if (selectedFund != null
						&& (selectedFund instanceof FundBuyMobileOutput)) {

					FundBuyMobileOutput fundOutput = (FundBuyMobileOutput) selectedFund;
					// Errors on the buy fields are hidden before the new fund is applied.
					validateVisibleBuyFields();
					applyFundSelection(fundOutput, selectedFundIndex);
				}
			} else if (requestCode == 92) {
				Object selectedFund = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				int selectedFundIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

				if (selectedFund != null
						&& (selectedFund instanceof FundBuyMobileOutput)) {

					FundBuyMobileOutput fundOutput = (FundBuyMobileOutput) selectedFund;
					// Both sell inputs get the fund as helper object, whichever mode is shown.
					sellAmountView.setHelperObject(fundOutput);
					sellNumberView.setHelperObject(fundOutput);
					// The result is the same whichever radio is checked: branchType "B" or "A"
					// disables amount entry and forces number mode ("I"), and any other branchType
					// enables amount entry again.
					if (((RadioButton) sellModeRadio.findViewWithTag("radio0")).isChecked()) {
						if (fundOutput.branchType.equals("B") || fundOutput.branchType.equals("A")) {
							sellModeRadio.findViewWithTag("radio0").setEnabled(false);
							((RadioButton) sellModeRadio.findViewWithTag("radio0")).setTextColor(Color.GRAY);
							((RadioButton) sellModeRadio.findViewWithTag("radio1")).setChecked(true);
							buyType = "I";
						} else {
							sellModeRadio.findViewWithTag("radio0").setEnabled(true);
							((RadioButton) sellModeRadio.findViewWithTag("radio0")).setTextColor(Color.BLACK);
						}
					} else if (((RadioButton) sellModeRadio.findViewWithTag("radio1")).isChecked()) {
						if (fundOutput.branchType.equals("B") || fundOutput.branchType.equals("A")) {
							sellModeRadio.findViewWithTag("radio0").setEnabled(false);
							((RadioButton) sellModeRadio.findViewWithTag("radio0")).setTextColor(Color.GRAY);
							((RadioButton) sellModeRadio.findViewWithTag("radio1")).setChecked(true);
							buyType = "I";
						} else {
							sellModeRadio.findViewWithTag("radio0").setEnabled(true);
							((RadioButton) sellModeRadio.findViewWithTag("radio0")).setTextColor(Color.BLACK);
						}
					}

					sellFundSelector.setValueText(fundOutput.fonAdi);
					sellFundSelector.setDataObject(fundOutput);
					sellFundSelector.setSelectedIndex(selectedFundIndex);

					// Sell date rules. With buyValueDay 0 and a fund that is not "Y", the date and
					// its minimum are fixed to processDate. Otherwise, emirTarih, when present,
					// sets both the date and its minimum, and without it the date is cleared with
					// processDate as minimum.
					if ((fundOutput.buyValueDay.compareTo(BigDecimal.ZERO) == 0)
							&& !"Y".equals(fundOutput.tbUsageInd)) {
						sellDatePicker.setFormatted(entryOutput.processDate);
						sellDatePicker.setFormatted(entryOutput.processDate);
						// The dialog is rebuilt on the parsed date so it opens there. A date that
						// slashDateFormat cannot parse leaves the earlier dialog setup, and the
						// minimum date is still set.
						try {
							Date date = DateFormats.slashDateFormat
									.parse(entryOutput.processDate);
							Calendar calendar = Calendar.getInstance();
							calendar.setTime(date);
							String language = PreferenceStore2.getString3(this, "languagePref");
							sellDatePicker.initDialog(
									TransactionFundsActivity.this,
									calendar,
									new Locale(TextUtils.isEmpty(language) ? "tr" : language));
						} catch (ParseException e) {
						}
						sellDatePicker.setMinDate(entryOutput.processDate);
					} else {
						if (!fundOutput.emirTarihEmpty) {
							sellDatePicker.setFormatted(DateFormatter
									.formatDate(fundOutput.emirTarih));
							try {
								Date date = DateFormats.slashDateFormat
										.parse(DateFormatter
												.formatDate(fundOutput.emirTarih));
								Calendar calendar = Calendar.getInstance();
								calendar.setTime(date);
								String language = PreferenceStore2.getString3(this, "languagePref");
								sellDatePicker
										.initDialog(
												TransactionFundsActivity.this,
												calendar,
												new Locale(TextUtils.isEmpty(language) ? "tr" : language));
							} catch (ParseException e) {
							}
							sellDatePicker.setMinDate(DateFormatter
									.formatDate(fundOutput.emirTarih));
						} else {
							sellDatePicker.clearText();
							sellDatePicker.setMinDate(entryOutput.processDate);
						}
					}

					// The label uses the same price choice as the sell row: alisFiyati for a zero
					// buyValueDay, and satisFiyati otherwise.
					if (BigDecimal.ZERO.compareTo(fundOutput.buyValueDay) == 0) {
						sellPriceView
								.setValueText(String.format(
										getResources().getString(2131102174),
										NumberFormatter.format(
														fundOutput.alisFiyati,
														"###,###,###,###,##0.000000")));
					} else {
						sellPriceView
								.setValueText(String.format(
										getResources().getString(2131102174),
										NumberFormatter.format(
														fundOutput.satisFiyati,
														"###,###,###,###,##0.000000")));
					}

					sellPriceView.setVisibility(View.VISIBLE);

					// Old errors are hidden first, then the availability check shows its own error
					// on the sell fund selector if the fund fails.
					validateVisibleSellFields();
					validateSellTabOutput(fundOutput);
				}
			} else if (requestCode == 89) {
                Object selectedFund = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
                int selectedFundIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

                if (selectedFund != null
						&& (selectedFund instanceof ComboOutputData)) {
                    // The founder's displayName, data object and index are stored. loadFundList
                    // reads the displayValue as kurucuFirma.
                    ComboOutputData founderFirms = (ComboOutputData) selectedFund;
                    founderSelector.setValueText(founderFirms.displayName);
                    founderSelector.setDataObject(founderFirms);
                    founderSelector.setSelectedIndex(selectedFundIndex);
                }

                // Reloads whenever a fund type is shown and set, even if no founder came back in
                // this result.
                if(null != getTefdpFundType()){
					loadFundList();
                }
            }
		}
	}

	/**
	 * Applies a picked buy fund: helper objects, allowed entry mode, selector text, date, price
	 * label, availability error and order-type picker. The mode rules are the same whichever radio
	 * is checked. "Y" with processType "T" forces amount mode, and "Y" otherwise enables both. For
	 * other funds, branchType "B" or "A" forces number mode, a nonzero buyValueDay forces amount
	 * mode, and otherwise both modes are enabled.
	 */
	private void applyFundSelection(FundBuyMobileOutput fundDataObject, int selectedFundIndex) {
		// assign the output to the input component.
		buyAmountView.setHelperObject(fundDataObject);

		buyNumberView.setHelperObject(fundDataObject);
		// A null fund sets only the null helper objects above and changes nothing else.
		if(fundDataObject != null){

			if (((RadioButton) buyModeRadio.findViewWithTag("radio0")).isChecked()){
				if(fundDataObject.tbUsageInd.equals("Y")){
					if(fundDataObject.processType.equals("T")){
						buyModeRadio.findViewWithTag("radio1").setEnabled(false);
						((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.GRAY);

						((RadioButton) buyModeRadio.findViewWithTag("radio0")).setChecked(true);
						buyType = "H";
					}else{
						buyModeRadio.findViewWithTag("radio0").setEnabled(true);
						((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(Color.BLACK);
						buyModeRadio.findViewWithTag("radio1").setEnabled(true);
						((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.BLACK);
					}
				}else{
					// Example: tbUsageInd "N", branchType "C" and buyValueDay 3 leave the number
					// radio disabled and amount checked with buyType "H". With buyValueDay 0, both
					// radios stay enabled.
					if (fundDataObject.branchType.equals("B") || fundDataObject.branchType.equals("A")) {
						buyModeRadio.findViewWithTag("radio0").setEnabled(false);
						((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(Color.GRAY);

						((RadioButton) buyModeRadio.findViewWithTag("radio1")).setChecked(true);
						buyType = "I";
					}else{
						// compareTo ignores scale, so 0.00 counts as zero here, as in the
						// other checks in this class.
						if (fundDataObject.buyValueDay.compareTo(BigDecimal.ZERO) != 0) {
							buyModeRadio.findViewWithTag("radio1").setEnabled(false);
							((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.GRAY);

							((RadioButton) buyModeRadio.findViewWithTag("radio0")).setChecked(true);
							buyType = "H";
						}else{

							buyModeRadio.findViewWithTag("radio0").setEnabled(true);
							((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(Color.BLACK);
							buyModeRadio.findViewWithTag("radio1").setEnabled(true);
							((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.BLACK);
						}
					}
				}
			}
			else if (((RadioButton) buyModeRadio.findViewWithTag("radio1")).isChecked()){

				if(fundDataObject.tbUsageInd.equals("Y")){
					if(fundDataObject.processType.equals("T")){
						buyModeRadio.findViewWithTag("radio1").setEnabled(false);
						((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.GRAY);

						((RadioButton) buyModeRadio.findViewWithTag("radio0")).setChecked(true);
						buyType = "H";
					}else{
						buyModeRadio.findViewWithTag("radio0").setEnabled(true);
						((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(Color.BLACK);
						buyModeRadio.findViewWithTag("radio1").setEnabled(true);
						((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.BLACK);
						}

				}else{
					if (fundDataObject.branchType.equals("B") || fundDataObject.branchType.equals("A")) {
						buyModeRadio.findViewWithTag("radio0").setEnabled(false);
						((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(Color.GRAY);

						((RadioButton) buyModeRadio.findViewWithTag("radio1")).setChecked(true);
						buyType = "I";
					}else{
						if (fundDataObject.buyValueDay.compareTo(BigDecimal.ZERO) != 0) {
							buyModeRadio.findViewWithTag("radio1").setEnabled(false);
							((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.GRAY);

							((RadioButton) buyModeRadio.findViewWithTag("radio0")).setChecked(true);
							buyType = "H";
						}else{
							buyModeRadio.findViewWithTag("radio0").setEnabled(true);
							((RadioButton) buyModeRadio.findViewWithTag("radio0")).setTextColor(Color.BLACK);
							buyModeRadio.findViewWithTag("radio1").setEnabled(true);
							((RadioButton) buyModeRadio.findViewWithTag("radio1")).setTextColor(Color.BLACK);
						}
					}
				}

			}

			buyFundSelector.setValueText(fundDataObject.fonAdi);
			buyFundSelector.setDataObject(fundDataObject);
			buyFundSelector.setSelectedIndex(selectedFundIndex);

			// Buy date rules use sellValueDay. With a zero sellValueDay and a fund that is not
			// "Y", the date and its minimum are fixed to processDate. Otherwise emirTarih, when
			// present, sets both, and without it the date is cleared with processDate as minimum.
			if ((fundDataObject.sellValueDay.compareTo(BigDecimal.ZERO) == 0)
					&& !"Y".equals(fundDataObject.tbUsageInd)) {
				buyDatePicker.setFormatted(entryOutput.processDate);
				buyDatePicker.setFormatted(entryOutput.processDate);
				// The dialog is rebuilt on the parsed date so it opens there. A parse failure
				// leaves the earlier dialog setup.
				try {
					Date date = DateFormats.slashDateFormat
							.parse(entryOutput.processDate);
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					String language = PreferenceStore2.getString3(this, "languagePref");
					buyDatePicker.initDialog(
							TransactionFundsActivity.this,
							calendar,
							new Locale(TextUtils.isEmpty(language) ? "tr" : language));
				} catch (ParseException e) {
				}
				buyDatePicker.setMinDate(entryOutput.processDate);
			} else {
				if (!fundDataObject.emirTarihEmpty) {
					buyDatePicker.setFormatted(DateFormatter
							.formatDate(fundDataObject.emirTarih));
					try {
						Date date = DateFormats.slashDateFormat.parse(DateFormatter
								.formatDate(fundDataObject.emirTarih));
						Calendar calendar = Calendar.getInstance();
						calendar.setTime(date);
						String language = PreferenceStore2.getString3(this, "languagePref");
						buyDatePicker.initDialog(
										TransactionFundsActivity.this,
										calendar,
										new Locale(TextUtils.isEmpty(language) ? "tr" : language));
					} catch (ParseException e) {
					}
					buyDatePicker.setMinDate(DateFormatter
							.formatDate(fundDataObject.emirTarih));
				} else {
					buyDatePicker.clearText();
					buyDatePicker.setMinDate(entryOutput.processDate);
				}
			}

			// The buy price label always shows satisFiyati with six decimals, unlike the sell
			// side, which chooses by buyValueDay.
			buyPriceView
					.setValueText(String
							.format(getResources().getString(2131102158),
									NumberFormatter
											.format(
													fundDataObject.satisFiyati,
													"###,###,###,###,##0.000000")));

			buyPriceView.setVisibility(View.VISIBLE);
			// Its result is not used here. The call only shows or hides the availability error on
			// the fund selector.
			validateBuyTabOutput(fundDataObject);
			// The order-type picker appears only for funds with orderTypeVisible and only when
			// entryOutput has orderTypeList. Other funds hide and reset it, so submitBuy sends no
			// emirTipi for them.
			if (fundDataObject.orderTypeVisible) {
				if (null != entryOutput.orderTypeList) {
					setupOrderTypes(entryOutput.orderTypeList);
				}
			} else {
				orderTypeSelector.setVisibility(View.GONE);
				orderTypeSelector.reset();
			}
		}
	}

	/**
	 * Only hides the error text on each visible buy field, including the founder and order-type
	 * selectors. No validator is run and no value changes.
	 */
	private void validateVisibleBuyFields() {
		if (View.VISIBLE == buyAmountView.getVisibility()) {
			// buy amount
			buyAmountView.hideError();
			buyAmountView.hideError();
		}

		if (View.VISIBLE == buyNumberView.getVisibility()) {
			buyNumberView.hideError();
		}

		if (View.VISIBLE == buyAccountSelector.getVisibility()) {
			buyAccountSelector.hideError();
		}

		if (View.VISIBLE == buyDatePicker.getVisibility()) {
			buyDatePicker.hideError();
		}

		if (View.VISIBLE == buyFundSelector.getVisibility()) {
			buyFundSelector.hideError();
		}

		if (View.VISIBLE == founderSelector.getVisibility()) {
			founderSelector.hideError();
		}

		if (View.VISIBLE == orderTypeSelector.getVisibility()) {
			orderTypeSelector.hideError();
		}
	}

	/**
	 * Sell-side counterpart: hides errors on the visible amount, number, account, date and fund
	 * fields without running any validator.
	 */
	private void validateVisibleSellFields() {
		if (View.VISIBLE == sellAmountView.getVisibility()) {
			sellAmountView.hideError();
			sellAmountView.hideError();
		}

		if (View.VISIBLE == sellNumberView.getVisibility()) {
			sellNumberView.hideError();
		}

		if (View.VISIBLE == sellAccountSelector.getVisibility()) {
			sellAccountSelector.hideError();
		}

		if (View.VISIBLE == sellDatePicker.getVisibility()) {
			sellDatePicker.hideError();
		}

		if (View.VISIBLE == sellFundSelector.getVisibility()) {
			sellFundSelector.hideError();
		}
	}
}
