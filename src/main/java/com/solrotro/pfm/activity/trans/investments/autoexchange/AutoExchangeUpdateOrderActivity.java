/*
 * Lets a user edit an existing automatic currency exchange order. applySavedData stores the saved
 * entry output and its transaction and amount types, and createContentView reads them to choose
 * labels, fill the account selectors, seed the date range and prefill amount and rate. Account
 * selections come back through onEvent, which resets the amount currency, rebuilds the rate and
 * amount validators and refreshes the current-rate line. getSelectedAccount and getCurrencyRate
 * supply the foreign-currency account and its rate entry that these steps share. On submit, the
 * chosen values are packed into a confirm input and handed to the confirm page.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderConfirmMobileInput;
import com.solrotro.input.investments.autoexchange.AutoExchangeGetValidDatesMobileInput;
import com.solrotro.input.investments.autoexchange.AutoExchangeGetValidDepositAccountsMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeGetValidDepositAccountOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeGetValidDatesOutput;
import com.solrotro.output.investments.autoexchange.AutoExchangeUpdateOrderEntryOutput;
import com.solrotro.output.investments.autoexchange.ExchangeCurrencyCodeListOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import o.AdjustEvent;
import app.core.MinAmountValidator;
import o.AutoExchangeTlLimitValidator;
import app.core.IntValued;
import app.core.AutoExchangeGetValidDatesService;
import o.GoldOrderLimits;
import app.core.AutoExchangeGetValidDepositAccountService;
import app.core.DateFormats;
import app.core.AccountSelectedListener;
import app.core.SessionManager;
import app.core.EmptyStateModel;
import app.core.NumberFormatter;
import app.core.AccountDetailNavigator;
import o.AutoExchangeFundsValidator;
import o.AutoExchangeGoldLimitValidator;
import app.core.MaxValueValidator;

/**
 * Acts both as the form screen and as the account selection listener for its own selectors, so
 * onEvent and onAccountSelected see every selector defined below.
 */
public class AutoExchangeUpdateOrderActivity extends BaseTransactionEntryActivity implements AccountSelectedListener {

	private AccountSelectorView	destinationAccountControl;
	private AccountSelectorView	sourceAccountControl;
	/**
	 * Package-visible, like dateRangePickerView, so anonymous listeners and the static
	 * loadValidDates can reach it.
	 */
	AccountSelectorView			depositAccountControl;
	private AmountView			rateControl;
	private AmountView			amountView;
	private ViewGroup rootView;
	private PrefilledSimpleView				currencyInfoView;
	private PrefilledLabelListView	prefilledLabelListView;
	DateRangePickerView			dateRangePickerView;
	private PrefilledSimpleView depositAccountDetailInfo;
	private String transactionType;
	private String amountType;
	private PrefilledSimpleView depositAccountInfo;
	private PrefilledSimpleView singleAccountInfo;
	CheckBoxSelectorView		contractView;
	/**
	 * Set only in applySavedData; most methods dereference it without a null check.
	 */
	AutoExchangeUpdateOrderEntryOutput	entryOutput;
	/**
	 * Passed to the validators as oneGram for every currency except JPY.
	 */
	private final static BigDecimal UNIT_RATE = new BigDecimal(1);
	/**
	 * Used as oneGram for JPY accounts, matching the "100 JPY = … TL" form of the rate line.
	 */
	private final static BigDecimal JPY_RATE = new BigDecimal(100);
	private String				description			= null;
	
	/**
	 * Static and given the activity explicitly. It sends the first picker's current date to the
	 * valid-dates service. On success it moves the end date to the returned endMaxDate and narrows
	 * the second picker to endMinDate..endMaxDate. Failures use the launcher's default error
	 * handling.
	 */
	static void loadValidDates(final AutoExchangeUpdateOrderActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));

		final AutoExchangeGetValidDatesMobileInput autoExchangeGetValidDatesMobileInput = new AutoExchangeGetValidDatesMobileInput();
		autoExchangeGetValidDatesMobileInput.startDate = activity.dateRangePickerView.firstPicker.getValue();

		serviceLauncher.launch(autoExchangeGetValidDatesMobileInput,
				new AutoExchangeGetValidDatesService(), new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean response) {
						AutoExchangeGetValidDatesOutput validDatesOutput = (AutoExchangeGetValidDatesOutput) response;
						// The end date is reset to the maximum, not kept, so a start-date change
						// always proposes the widest allowed end date.
						activity.dateRangePickerView.setSecondDate(activity, validDatesOutput.endMaxDate);
						activity.dateRangePickerView.setFinishDateStr(validDatesOutput.endMaxDate);

						activity.dateRangePickerView.setMinDateForSecondPicker(validDatesOutput.endMinDate);
						activity.dateRangePickerView.setMaxDateForSecondPicker(validDatesOutput.endMaxDate);
						DateRangePickerView dateRangePickerView = activity.dateRangePickerView;
						// Working-day checks are re-enabled on both pickers after the new bounds
						// are applied.
						dateRangePickerView.firstPicker.setCheckWorkingDay(true);
						dateRangePickerView.secondPicker.setCheckWorkingDay(true);
					}
				} , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Caches trxType and amountType. This must run before createContentView, which calls
	 * transactionType.equals without a null check.
	 */
	@Override
	public void applySavedData(final BaseOutputBean output, final BaseOutputBean auxVolatileOutput) {
		// The cast throws ClassCastException if the saved output is of any other type.
		entryOutput = (AutoExchangeUpdateOrderEntryOutput) output;
		transactionType = entryOutput.trxType;
		amountType = entryOutput.amountType;
	}

	@Override
	public String getCustomTitle() {
		return description;
	}

	@Override
	public View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.transactions_autoexchange_buy_sell_layout, null);
		
		prefilledLabelListView = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledLabelListView);
		prefilledLabelListView.setVisibility(View.VISIBLE);
		depositAccountInfo = (PrefilledSimpleView) rootView.findViewById(R.id.depositAccountInfo);
		singleAccountInfo = (PrefilledSimpleView) rootView.findViewById(R.id.singleAccountInfo);
		sourceAccountControl = (AccountSelectorView) rootView.findViewById(R.id.sourceAccountControl);

		depositAccountControl = (AccountSelectorView) rootView.findViewById(R.id.depositAccountControl);
		// Any value other than "B" takes the else branch, here and in every later transactionType
		// check.
		if (transactionType.equals("B")){
			depositAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_deposit_account_for_buy));
		}else{
			depositAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_deposit_account_for_sell));
		}
		// The deposit selector stays open after a pick, can be deselected and starts empty.
		// onSubmit only sends a deposit account when one is selected and the selector is visible.
		depositAccountControl.autoCloseEnabled = false;
		depositAccountControl.deselectionEnabled = true;
		depositAccountControl.autoSelectFirstItem = false;
		destinationAccountControl = (AccountSelectorView) rootView.findViewById(R.id.destinationAccountControl);
		depositAccountDetailInfo = (PrefilledSimpleView) rootView.findViewById(R.id.depositAccountDetailInfo);
		depositAccountDetailInfo.setValueText(entryOutput.depositAccountDetailText);
		
		 RadioButtonView radioButtonView = (RadioButtonView) rootView.findViewById(R.id.radioButtonView);
		 // The radio group in the shared layout is not used by this screen.
		 radioButtonView.setVisibility(View.GONE);
		 
		rateControl = (AmountView) rootView.findViewById(R.id.rateControl);
		rateControl.setLabelText(getResources().getString(R.string.exchange_rate));
		amountView = (AmountView) rootView.findViewById(R.id.amountView);
		
		currencyInfoView =(PrefilledSimpleView) rootView.findViewById(R.id.currencyInfoView);
		currencyInfoView.setTextAlignmentCenter();
		// Stays hidden until updateExchangeRateInfo finds a rate for the selected currency.
		currencyInfoView.setVisibility(View.GONE);
		PrefilledSimpleView amountInfoView = (PrefilledSimpleView) rootView.findViewById(R.id.amountInfoControl);
		if (transactionType.equals("B")){
			amountInfoView.setValueText(getResources().getString(R.string.auto_exchange_rate_info_text));
		}else{
			amountInfoView.setValueText(getResources().getString(R.string.auto_exchange_rate_info_sell_text));
		}
		dateRangePickerView = (DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView);
		// Any exception here, including a date that fails to parse or a null selected date, skips
		// the remaining picker setup. It is logged only when GBApplication.isLoggingEnabled() is
		// true.
		try {
			Calendar calendar = Calendar.getInstance();
			// The parsed calendar is not read afterwards. Parsing here makes an unparseable
			// startMinDate abort the block before any picker is configured.
			calendar.setTime(DateFormats.slashDateFormat.parse(entryOutput.startMinDate));
			
			// Dates saved with the order take precedence. The allowed bounds are only the fallback
			// when a saved date is empty.
			if (!entryOutput.selectedStartDate.isEmpty()) {
				dateRangePickerView.setFirstDate(this, entryOutput.selectedStartDate);
				dateRangePickerView.setStartDateStr(entryOutput.selectedStartDate);
			} else {
				dateRangePickerView.setFirstDate(this, entryOutput.startMinDate);
				dateRangePickerView.setStartDateStr(entryOutput.startMinDate);
			}
			if (!entryOutput.selectedEndDate.isEmpty()) {
				dateRangePickerView.setSecondDate(this, entryOutput.selectedEndDate);
				dateRangePickerView.setFinishDateStr(entryOutput.selectedEndDate);
			} else {
				dateRangePickerView.setSecondDate(this, entryOutput.endMaxDate);
				dateRangePickerView.setFinishDateStr(entryOutput.endMaxDate);
			}
			dateRangePickerView.firstPicker.setCheckWorkingDay(true);
			dateRangePickerView.secondPicker.setCheckWorkingDay(true);
			// Both pickers are made non-clickable, so the range shown is the saved one or its
			// fallback bounds.
			dateRangePickerView.setFirstPickerClickable(false);
			dateRangePickerView.setSecondPickerClickable(false);

			// Bounds are applied after the dates are set, so the initial values are not checked
			// against them at assignment.
			dateRangePickerView.setMinDateForSecondPicker(entryOutput.endMinDate);
			dateRangePickerView.setMaxDateForSecondPicker(entryOutput.endMaxDate);
			dateRangePickerView.setMinDateForFirstPicker(entryOutput.startMinDate);
			dateRangePickerView.setMaxDateForFirstPicker(entryOutput.startMaxDate);
		} catch (Exception e) {
			if (GBApplication.isLoggingEnabled()) {
				GBLogger.log("autoExchangeUpdateOrder", "Unexpected error", GBLogger.Level.DEBUG);
			}
		}
		// Each first-date change starts a reload of the end-date window and then validates the
		// range.
		dateRangePickerView.firstPicker.setOnDateRangeChangeListener(new DatePickerView.DateChangeListener() {

			@Override
			public void onDateChanged() {
				loadValidDates(AutoExchangeUpdateOrderActivity.this);
				dateRangePickerView.validate();
			}
		});
		contractView = (CheckBoxSelectorView) rootView.findViewById(R.id.contractView);
		// The contract checkbox stays disabled until its label is clicked. The click enables it
		// and opens the manifest page with the order's instruction content, so the text must be
		// opened before the box can be ticked.
		contractView.disableInput();
		contractView.setOnLabelClicked(new CheckBoxSelectorView.OnLabelClickListener() {

			@Override
			public void onLabelClick(final CheckBoxSelectorView view) {
				final ManifestInitializationParameters parameters = new ManifestInitializationParameters();
				parameters.contentText = entryOutput.instructionContent;
				contractView.enableInput();
				new AccountDetailNavigator(new WeakReference<>(AutoExchangeUpdateOrderActivity.this)).launchServiceOrNavigate("cs//common/manifest", parameters, false);
			}
		});
		
		// Adds one read-only row showing the transaction type title and the buy or sell text
		// chosen from trxType.
		if (entryOutput != null && !TextUtils.isEmpty(entryOutput.trxType)) {
			final ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
			ComboItem item = new ComboItem();
			final String value = getResources().getString(R.string.transfer_type_title);
			item.displayName = value;
				String val = entryOutput.trxType.equals("B") ? getResources().getString(R.string.auto_exc_process_buy):getResources().getString(R.string.auto_exc_process_sell);
			item.displayValue = val;
			comboItems.add(item);

			prefilledLabelListView.addItems(comboItems);
		}
		// For "B" the source lists base-currency accounts and the destination lists
		// foreign-currency accounts. Otherwise the two are swapped, so the foreign-currency side
		// is the destination for "B" and the source for any other type.
		if (transactionType.equals("B")){
			sourceAccountControl.setAccountCardContainer(entryOutput.baseCurrencyAccounts, null);
			destinationAccountControl.setAccountCardContainer(entryOutput.foreignCurrencyAccounts, null);
		}else{
			sourceAccountControl.setAccountCardContainer(entryOutput.foreignCurrencyAccounts, null);
			destinationAccountControl.setAccountCardContainer(entryOutput.baseCurrencyAccounts, null);
		}
		
		// With no deposit account, the deposit selector and its info are hidden and the source
		// uses the "only source" label. Otherwise the deposit list is loaded and shown.
		if(entryOutput.hasNoDepositAccount){
			depositAccountControl.setVisibility(View.GONE);
			depositAccountInfo.setVisibility(View.GONE);
			if (transactionType.equals("B")){
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_buy));
			}else{
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_sell));
			}
		}else{
			depositAccountControl.setAccountCardContainer(entryOutput.depositAccounts, null);
			depositAccountInfo.setVisibility(View.VISIBLE);
			depositAccountControl.setVisibility(View.VISIBLE);
			
			if (transactionType.equals("B")){
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_buy));
			}else{
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_sell));
			}
		}
		
		// Prefills amount and rate from the saved order before the validators are attached.
		amountView.setValueText(entryOutput.amount);
		rateControl.setValueText(entryOutput.exchangeRate);

		// Uses whatever the source selector holds right after its list is set;
		// updateSingleLimitInfo returns early on null.
		updateSingleLimitInfo((TransAccountMobileOutput) sourceAccountControl.getDataObject());

		// Rate and amount validators and the rate line depend on getSelectedAccount, so they run
		// after the selectors are filled.
		addAmountValidations();
		addRateValidations();
		updateExchangeRateInfo();
		return rootView;
	}

	/**
	 * Rebuilds the amount validators from scratch; onEvent calls it after each source or
	 * destination change so they follow the current account. oneGram is 100 when the selected
	 * account's currency is "JPY". It is 1 when there is no selected account, the currency is null
	 * or blank, or any other code. For example, a JPY destination under "B" gives 100 and a USD
	 * one gives 1.
	 */
	private void addAmountValidations(){
		amountView.clearValidators();
		// Validators receive "YP" when amountType is "YP" and "TP" for any other value.
		boolean isYp = "YP".equals(amountType);

		BigDecimal oneGram;
		TransAccountMobileOutput selectedAcc = getSelectedAccount();
		if(selectedAcc !=null){
			if (selectedAcc.currency==null || selectedAcc.currency.trim().equals("")){
				oneGram = UNIT_RATE;
			}else{
				if(selectedAcc.currency.equals("JPY")){
					oneGram = JPY_RATE;
				}else{
					oneGram = UNIT_RATE;
				}
			}
		}else{
			oneGram = UNIT_RATE;
		}

		// Both branches attach the same three rules. The minimum and interval rules get the
		// foreign-side selector: destination for "B", source otherwise. The funds rule gets false
		// for "B" and true otherwise, and both set read to the order's defaultDate.
		if(transactionType.equals("B")){
			AdjustEvent buyRule = new AdjustEvent(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), isYp ? "YP" : "TP", rateControl,
					destinationAccountControl, oneGram, GoldOrderLimits.getMinimumAmount(),BigDecimal.ONE);
			amountView.addValidator(buyRule);

			AutoExchangeGoldLimitValidator intervalRule = new AutoExchangeGoldLimitValidator(getResources().getString(R.string.err_amount_gold_min_max_interval1), isYp ? "YP" : "TP", entryOutput.goldLimits,rateControl, destinationAccountControl);
			amountView.addValidator(intervalRule);

			AutoExchangeFundsValidator balanceRule = new AutoExchangeFundsValidator(getResources().getString(R.string.err_invalid_balance), false, sourceAccountControl,depositAccountControl, isYp, rateControl, dateRangePickerView,oneGram);
			balanceRule.read = entryOutput.defaultDate;
			amountView.addValidator(balanceRule);

		}else{
			AdjustEvent amountRule = new AdjustEvent(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), isYp ? "YP" : "TP", rateControl, sourceAccountControl, oneGram, GoldOrderLimits.getMinimumAmount(),BigDecimal.ONE);
			amountView.addValidator(amountRule);

			AutoExchangeGoldLimitValidator intervalRule = new AutoExchangeGoldLimitValidator(getResources().getString(R.string.err_amount_gold_min_max_interval1), isYp ? "YP" : "TP", entryOutput.goldLimits, rateControl, sourceAccountControl);
			amountView.addValidator(intervalRule);

			AutoExchangeFundsValidator balanceRule = new AutoExchangeFundsValidator(getResources().getString(R.string.err_invalid_balance), true, sourceAccountControl,depositAccountControl, isYp, rateControl, dateRangePickerView,oneGram);
			balanceRule.read = entryOutput.defaultDate;
			amountView.addValidator(balanceRule);

		}

		// Added for every transaction type. The message shows limits.baseLimit and limits.topLimit
		// with two decimals and a " TL" suffix, and the rule also gets the picker range and
		// oneGram.
		AutoExchangeTlLimitValidator limitRule = new AutoExchangeTlLimitValidator(String.format(getResources().getString(R.string.err_amount_min_max_interval1), NumberFormatter.format(entryOutput.limits.baseLimit, "###,###,###,###,##0.00") + " " + "TL",
				NumberFormatter.format(entryOutput.limits.topLimit,	"###,###,###,###,##0.00") + " " + "TL"), isYp ? "YP" : "TP", entryOutput.limits, rateControl,
				dateRangePickerView,oneGram);
		// Receives the same defaultDate that read receives on the funds rule.
		limitRule.IconCompatParcelizer = entryOutput.defaultDate;
		amountView.addValidator(limitRule);
	}

	/**
	 * Clears the rate validators and, when a rate entry exists for the selected currency, bounds
	 * the rate. "B" allows minSellRate up to sellCurrRate. Other types allow buyCurrRate up to
	 * maxBuyRate. With no matching entry the rate field is left with no validators.
	 */
	private void addRateValidations(){
		rateControl.clearValidators();
		if(transactionType.equals("B")){
			if(getCurrencyRate()!=null ){
				rateControl.addValidator(new MaxValueValidator(getCurrencyRate().sellCurrRate, getResources().getString(R.string.auto_exchange_buy_rate_max_validation)));
				rateControl.addValidator(new MinAmountValidator(getCurrencyRate().minSellRate, getResources().getString(R.string.auto_exchange_buy_rate_min_validation)));
			}
		}else{
			if(getCurrencyRate()!=null ){
				rateControl.addValidator(new MaxValueValidator(getCurrencyRate().maxBuyRate, getResources().getString(R.string.auto_exchange_sell_rate_max_validation)));
				rateControl.addValidator(new MinAmountValidator(getCurrencyRate().buyCurrRate, getResources().getString(R.string.auto_exchange_sell_rate_min_validation)));
			}
		}
	}

	@Override
	public void onAccountSelected(final AccountSelectorView accountControl) {

		// Only reacts to the deposit selector: it hides the deposit detail text and calls clear()
		// on that selector. onEvent shows the detail again for deposit events.
		if(accountControl == depositAccountControl){
			depositAccountDetailInfo.setVisibility(View.GONE);
			depositAccountControl.clear();
		}
	}

	/**
	 * The base submit runs first. new BigDecimal throws NumberFormatException on a non-numeric
	 * amount or rate string. Source and destination must both hold a selection, because their data
	 * objects are cast and dereferenced directly.
	 */
	@Override
	public void onSubmit() {
		super.onSubmit();

		String sourceAccountItemValue = null;
		String depositAccountItemValue = null;
		String destinationAccountItemValue = null;

		final AutoExchangeBuySellOrderConfirmMobileInput autoExchangeBuySellOrderConfirmMobileInput = new AutoExchangeBuySellOrderConfirmMobileInput();
		autoExchangeBuySellOrderConfirmMobileInput.transactionType = transactionType;
		autoExchangeBuySellOrderConfirmMobileInput.amount = new BigDecimal(amountView.getValue());
		// Same value as the amountType field, since both come from the same entry output.
		autoExchangeBuySellOrderConfirmMobileInput.amountType = entryOutput.amountType;

		// source
		sourceAccountItemValue = ((TransAccountMobileOutput)sourceAccountControl.getDataObject()).itemValue;
		autoExchangeBuySellOrderConfirmMobileInput.sourceAccountItemValue = sourceAccountItemValue;

		// The deposit item value stays unset when the selector is hidden, has no selection or is
		// null.
		if(depositAccountControl != null && depositAccountControl.getDataObject()!= null && depositAccountControl.getVisibility() == View.VISIBLE ){
			depositAccountItemValue = ((TransAccountMobileOutput)depositAccountControl.getDataObject()).itemValue;
			autoExchangeBuySellOrderConfirmMobileInput.depositAccountItemValue = depositAccountItemValue;
		}

		// destination
		destinationAccountItemValue = ((TransAccountMobileOutput)destinationAccountControl.getDataObject()).itemValue;
		autoExchangeBuySellOrderConfirmMobileInput.destinationAccountItemValue = destinationAccountItemValue;

		autoExchangeBuySellOrderConfirmMobileInput.exchangeRate = new BigDecimal(rateControl.getValue());

		// Dates are sent as the pickers' current values, in whatever format the pickers return.
		autoExchangeBuySellOrderConfirmMobileInput.startDate = dateRangePickerView.firstPicker.getValue();
		autoExchangeBuySellOrderConfirmMobileInput.endDate = dateRangePickerView.secondPicker.getValue();
		
		// The confirm page receives only the built input; the remaining arguments are null apart
		// from the final true.
		new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//invst/autoexchangeorderupdate/confirm", null, autoExchangeBuySellOrderConfirmMobileInput, null, null, null,	true);

	}

	/**
	 * Dispatches on the view id of the selector that raised the event. Source and destination
	 * events are ignored while that selector has no selection. A destination event refreshes the
	 * amount currency, the rate line and the amount validators. A source event does the same and
	 * also, for non-"B" types, fetches deposit accounts for the source currency, or for "B"
	 * updates the single-limit info. Deposit events only reveal the detail text.
	 */
	@Override
	public void onEvent(final AccountSelectorView accountControl, final Object data, final int eventType, final Object backNavigationData,
			final List<Integer> listOfSelectedItems) {

		if(destinationAccountControl.getId() == accountControl.getId()){
			if(destinationAccountControl.getDataObject()==null){
				return;
			}
			// prepareAmountView runs before addAmountValidations, so the rate validators and
			// amount currency already reflect the new account when the amount rules are rebuilt.
			prepareAmountView();
			updateExchangeRateInfo();
			addAmountValidations();
		}else if(sourceAccountControl.getId() == accountControl.getId()){
			if(sourceAccountControl.getDataObject()==null){
				return;
			}
			prepareAmountView();
			if(!transactionType.equals("B")){
				// For non-"B" types the selected account is the source, so deposit accounts are
				// requested for the currency being sold.
				if(getSelectedAccount() !=null){
					final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
					final AutoExchangeGetValidDepositAccountsMobileInput autoExchangeGetValidDepositAccountsMobileInput = new AutoExchangeGetValidDepositAccountsMobileInput();
					autoExchangeGetValidDepositAccountsMobileInput.selectedCurrency = getSelectedAccount().currency;
					serviceLauncher.launch(autoExchangeGetValidDepositAccountsMobileInput, new AutoExchangeGetValidDepositAccountService(),
							new ServiceLauncher.SuccessCallback() {

								@Override
								public void onSuccess(BaseOutputBean response) {
									AutoExchangeGetValidDepositAccountOutput output = (AutoExchangeGetValidDepositAccountOutput) response;
									// Even after a successful fetch, the selector stays hidden
									// when the order has no deposit account.
									if(entryOutput.hasNoDepositAccount){
										depositAccountControl.setVisibility(View.GONE);
									}else{
										depositAccountControl.setAccountCardContainer(output.depositAccounts, null);
										depositAccountControl.setVisibility(View.VISIBLE);
									}
								}
							},
							null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}else{
				updateSingleLimitInfo((TransAccountMobileOutput) sourceAccountControl.getDataObject());
			}
			updateExchangeRateInfo();
			addAmountValidations();
		}else if(depositAccountControl.getId() == accountControl.getId()){
			depositAccountDetailInfo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * For "YP" amounts the amount field takes the selected account's currency; other amount types
	 * keep their currency. The rate validators are then rebuilt. The rate is revalidated only when
	 * it is above zero, so a blank or zero rate shows no error yet.
	 */
	private void prepareAmountView() {
		if(entryOutput.amountType.equals("YP")){
			if(getSelectedAccount() != null){
				amountView.setCurrency(getSelectedAccount().currency);
			}
		}

		if (amountView.currencyView != null) {
			amountView.currencyView.setVisibility(View.VISIBLE);
		}
		addRateValidations();
		if (rateControl.getAmount().compareTo(BigDecimal.ZERO) > 0) {
			rateControl.validate();
		}
	}

	/**
	 * Builds the current-rate line from the sell rate for "B" and the buy rate otherwise, with
	 * four decimals. JPY is quoted per 100 units and any other currency per 1. For example, "B"
	 * with an EUR destination and sellCurrRate 35.1234 gives "<recent_rate>: 1 EUR = 35.1234 TL".
	 * With no rate entry the view is left unchanged.
	 */
	private void updateExchangeRateInfo(){
		ExchangeCurrencyCodeListOutput currencyCodeListOutput = getCurrencyRate();
		if(currencyCodeListOutput!=null){
			BigDecimal rate;
			if (transactionType.equals("B")){
				rate =  currencyCodeListOutput.sellCurrRate;
			}else{
				rate =  currencyCodeListOutput.buyCurrRate;
			}

			// Picks the same foreign-side account that getSelectedAccount returns.
			TransAccountMobileOutput choseAccount = (transactionType.equals("B")? (TransAccountMobileOutput)destinationAccountControl.getDataObject(): (TransAccountMobileOutput)sourceAccountControl.getDataObject());

			if (!choseAccount.currency.equals("JPY")) {
				currencyInfoView.setValueText(getResources().getString(R.string.recent_rate)+": "+"1 "+(transactionType.equals("B")? 
						((TransAccountMobileOutput)destinationAccountControl.getDataObject()).currency:((TransAccountMobileOutput)sourceAccountControl.getDataObject()).currency)
						+" = "+NumberFormatter.format(rate, "###,###,###,###,##0.0000")+" TL");
			}else {
				currencyInfoView.setValueText(getResources().getString(R.string.recent_rate)+": "+"100 "+(transactionType.equals("B")? 
						((TransAccountMobileOutput)destinationAccountControl.getDataObject()).currency:((TransAccountMobileOutput)sourceAccountControl.getDataObject()).currency)
						+" = "+NumberFormatter.format(rate, "###,###,###,###,##0.0000")+" TL");
			}
			currencyInfoView.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Returns the foreign-side selection: the destination for "B" and the source otherwise. It may
	 * be null when nothing is selected.
	 */
	private TransAccountMobileOutput getSelectedAccount(){
		return transactionType.equals("B")? (TransAccountMobileOutput)destinationAccountControl.getDataObject(): (TransAccountMobileOutput)sourceAccountControl.getDataObject();
	}

	/**
	 * Scans exchangeRates in order and returns the first entry whose currencyCode equals the
	 * selected account's currency. If two entries share a code, the first wins. It returns null
	 * when there is no selected account, no list or no match.
	 */
	private ExchangeCurrencyCodeListOutput getCurrencyRate(){

		ExchangeCurrencyCodeListOutput currencyCodeListOutput = null;
		if(getSelectedAccount() != null){
			if(entryOutput.exchangeRates !=null){
				for (int i = 0; i < entryOutput.exchangeRates.size(); i++) {
					if(getSelectedAccount().currency.equals(entryOutput.exchangeRates.get(i).currencyCode)){
						currencyCodeListOutput =  entryOutput.exchangeRates.get(i);
						break;
					}
				}
			}
		}
		return currencyCodeListOutput;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_UPDATE;
	}

	@Override
	public String getDefaultTitle() {
		return getString(R.string.activity_title_auto_exchange_update);
	}

	/**
	 * Non-corporate users get a listener that records the click and triggers the menu item keyed
	 * HEADER_BUTTON_ADD_ACCOUNT_TAG. Corporate users get null.
	 */
	@Override
	public View.OnClickListener getNoDataClickListener() {
		if(!SessionManager.getInstance().currentUserInfo.corporate){
			return new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					final AutoExchangeUpdateOrderActivity activity = AutoExchangeUpdateOrderActivity.this;
					activity.onOptionsItemSelected(activity.findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG"));
				}
			};
		}else{
			return null;
		}
	}

	/**
	 * The missing base-currency account is checked first, so when both flags are set the
	 * base-account message wins. Each flag picks a different message for corporate and other
	 * users. With neither flag, the model is not visible and its message is empty. showAddAccount
	 * is always true, but the open-new-account button type is only set for non-corporate users.
	 */
	@Override
	public EmptyStateModel getContentConfig() {
		String customeMessage = "";
		boolean visible = false;
		int resId = 0;
		if(entryOutput.hasNoBaseCurrencyAccount){
			visible = true;
			if(SessionManager.getInstance().currentUserInfo.corporate){
				resId = R.string.err_no_base_and_foreign_account_tl;
			}else{
				resId = R.string.no_data_base_account_tl;
			}
		}else if(entryOutput.hasNoForeignCurrencyAccount){
			visible = true;
			if(SessionManager.getInstance().currentUserInfo.corporate){
				resId = R.string.err_no_base_and_foreign_account;
			}else{
				resId = R.string.err_no_foreign_account;
			}
		}


		if (resId != 0) {
			customeMessage = getString(resId);
		}
		final EmptyStateModel noDataInfo = new EmptyStateModel(visible, customeMessage, R.drawable.no_data_accounts, true);
		noDataInfo.showAddAccount = true;
		if(!SessionManager.getInstance().currentUserInfo.corporate){
			noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		}
		return noDataInfo;
	}

	/**
	 * Shows the single-account info only for "B" with singleLimitUsage "Y" and hides it for any
	 * other case. A null account returns early and leaves the current visibility unchanged.
	 */
	private void updateSingleLimitInfo(TransAccountMobileOutput selectedAccount){
		if (selectedAccount == null) {
			return;
		}

		boolean isVisible = false;

		//Eğer alım işlemi ise
		if (transactionType.equals("B") && selectedAccount != null && "Y".equals(selectedAccount.singleLimitUsage)) {
			isVisible = true;
		}
		if (isVisible) {
			singleAccountInfo.setVisibility(View.VISIBLE);
		} else {
			singleAccountInfo.setVisibility(View.GONE);
		}
	}
}
