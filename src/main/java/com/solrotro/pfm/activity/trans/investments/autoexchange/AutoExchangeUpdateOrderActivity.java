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
import o.checkEventToken;
import o.checkRevenue;
import o.collectSwipeEvent;
import o.createWorkDescription;
import o.getImageUrl;
import o.handleResult;
import o.onFragmentActivityCreated;
import o.onFragmentSaveInstanceState;
import o.performStop;
import o.performViewCreated;
import o.setAdRevenuePlacement;
import o.setAlignmentMode;
import o.setCallbackId;
import o.setSdkPrefix;
import o.setSendInBackground;
import o.setUrlStrategy;
import o.setUserAgent;

/**
 * Screen for editing an existing auto-exchange order. A trxType of "B" selects the buy texts and
 * takes base-currency accounts as source and foreign-currency accounts as destination. Any other
 * value reverses the two sides, so the foreign-currency account is the destination on buy and the
 * source on sell.
 */
public class AutoExchangeUpdateOrderActivity extends BaseTransactionEntryActivity implements onFragmentSaveInstanceState {

	private AccountSelectorView	destinationAccountControl;
	private AccountSelectorView	sourceAccountControl;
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
	AutoExchangeUpdateOrderEntryOutput	entryOutput;
	/**
	 * Multiplier passed to the amount rules as oneGram. It is 1 for every currency except JPY,
	 * which uses JPY_RATE.
	 */
	private final static BigDecimal UNIT_RATE = new BigDecimal(1);
	/**
	 * JPY is quoted per 100 units, matching the rate line built in updateExchangeRateInfo, e.g.
	 * "100 JPY = 21.3456 TL".
	 */
	private final static BigDecimal JPY_RATE = new BigDecimal(100);
	private String				description			= null;
	
	/**
	 * Static and handed the activity explicitly. It sends the first picker's start date and
	 * applies the returned end-date window to the second picker.
	 */
	static void loadValidDates(final AutoExchangeUpdateOrderActivity activity) {
		final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(activity));

		final AutoExchangeGetValidDatesMobileInput autoExchangeGetValidDatesMobileInput = new AutoExchangeGetValidDatesMobileInput();
		autoExchangeGetValidDatesMobileInput.startDate = activity.dateRangePickerView.RemoteActionCompatParcelizer.write();

		serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(autoExchangeGetValidDatesMobileInput,
				new createWorkDescription(), new ServiceLauncher.ItemReceiver() {

					@Override
					public void RemoteActionCompatParcelizer(BaseOutputBean response) {
						AutoExchangeGetValidDatesOutput validDatesOutput = (AutoExchangeGetValidDatesOutput) response;
						// The end date is reset to endMaxDate, so any earlier end choice is
						// dropped whenever the start date changes.
						activity.dateRangePickerView.MediaBrowserCompat$CustomActionResultReceiver(activity, validDatesOutput.endMaxDate);
						activity.dateRangePickerView.setFinishDateStr(validDatesOutput.endMaxDate);

						activity.dateRangePickerView.setMinDateForSecondPicker(validDatesOutput.endMinDate);
						activity.dateRangePickerView.setMaxDateForSecondPicker(validDatesOutput.endMaxDate);
						DateRangePickerView dateRangePickerView = activity.dateRangePickerView;
						// Working-day checking is switched on again for both pickers after the new
						// bounds are applied.
						dateRangePickerView.RemoteActionCompatParcelizer.setCheckWorkingDay(true);
						dateRangePickerView.MediaBrowserCompat$CustomActionResultReceiver.setCheckWorkingDay(true);
					}
				} , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Caches trxType and amountType. This must run before isPlayable, which calls
	 * transactionType.equals without a null check.
	 */
	@Override
	public void read(final BaseOutputBean output, final BaseOutputBean auxVolatileOutput) {
		entryOutput = (AutoExchangeUpdateOrderEntryOutput) output;
		transactionType = entryOutput.trxType;
		amountType = entryOutput.amountType;
	}

	@Override
	public String h_() {
		return description;
	}

	@Override
	public View isPlayable() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.transactions_autoexchange_buy_sell_layout, null);
		
		prefilledLabelListView = (PrefilledLabelListView) rootView.findViewById(R.id.prefilledLabelListView);
		prefilledLabelListView.setVisibility(View.VISIBLE);
		depositAccountInfo = (PrefilledSimpleView) rootView.findViewById(R.id.depositAccountInfo);
		singleAccountInfo = (PrefilledSimpleView) rootView.findViewById(R.id.singleAccountInfo);
		sourceAccountControl = (AccountSelectorView) rootView.findViewById(R.id.sourceAccountControl);

		depositAccountControl = (AccountSelectorView) rootView.findViewById(R.id.depositAccountControl);
		// Only the exact value "B" picks the buy label; null here throws.
		if (transactionType.equals("B")){
			depositAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_deposit_account_for_buy));
		}else{
			depositAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_deposit_account_for_sell));
		}
		// A deposit account is not required to continue.
		depositAccountControl.setOptional(true);
		depositAccountControl.fromMediaItem = true;
		depositAccountControl.describeContents = false;
		destinationAccountControl = (AccountSelectorView) rootView.findViewById(R.id.destinationAccountControl);
		depositAccountDetailInfo = (PrefilledSimpleView) rootView.findViewById(R.id.depositAccountDetailInfo);
		depositAccountDetailInfo.setValueText(entryOutput.depositAccountDetailText);
		
		 RadioButtonView radioButtonView = (RadioButtonView) rootView.findViewById(R.id.radioButtonView);
		 radioButtonView.setVisibility(View.GONE);
		 
		rateControl = (AmountView) rootView.findViewById(R.id.rateControl);
		rateControl.setLabelText(getResources().getString(R.string.exchange_rate));
		amountView = (AmountView) rootView.findViewById(R.id.amountView);
		
		currencyInfoView =(PrefilledSimpleView) rootView.findViewById(R.id.currencyInfoView);
		currencyInfoView.setTextAlignmentCenter();
		currencyInfoView.setVisibility(View.GONE);
		PrefilledSimpleView amountInfoView = (PrefilledSimpleView) rootView.findViewById(R.id.amountInfoControl);
		if (transactionType.equals("B")){
			amountInfoView.setValueText(getResources().getString(R.string.auto_exchange_rate_info_text));
		}else{
			amountInfoView.setValueText(getResources().getString(R.string.auto_exchange_rate_info_sell_text));
		}
		dateRangePickerView = (DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView);
		// Any exception here, including a date that fails to parse or a null selected date, skips
		// the remaining picker setup. It is logged only when GBApplication.onReceiveResult() is
		// true.
		try {
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(onFragmentActivityCreated.isBrowsable.parse(entryOutput.startMinDate));
			
			// The order's own dates are preferred. An empty selection falls back to startMinDate
			// for the start and endMaxDate for the end.
			if (!entryOutput.selectedStartDate.isEmpty()) {
				dateRangePickerView.write(this, entryOutput.selectedStartDate);
				dateRangePickerView.setStartDateStr(entryOutput.selectedStartDate);
			} else {
				dateRangePickerView.write(this, entryOutput.startMinDate);
				dateRangePickerView.setStartDateStr(entryOutput.startMinDate);
			}
			if (!entryOutput.selectedEndDate.isEmpty()) {
				dateRangePickerView.MediaBrowserCompat$CustomActionResultReceiver(this, entryOutput.selectedEndDate);
				dateRangePickerView.setFinishDateStr(entryOutput.selectedEndDate);
			} else {
				dateRangePickerView.MediaBrowserCompat$CustomActionResultReceiver(this, entryOutput.endMaxDate);
				dateRangePickerView.setFinishDateStr(entryOutput.endMaxDate);
			}
			dateRangePickerView.RemoteActionCompatParcelizer.setCheckWorkingDay(true);
			dateRangePickerView.MediaBrowserCompat$CustomActionResultReceiver.setCheckWorkingDay(true);
			dateRangePickerView.setFirstPickerClickable(false);
			dateRangePickerView.setSecondPickerClickable(false);

			// Bounds come straight from the entry output. They are replaced by loadValidDates once
			// the start date changes.
			dateRangePickerView.setMinDateForSecondPicker(entryOutput.endMinDate);
			dateRangePickerView.setMaxDateForSecondPicker(entryOutput.endMaxDate);
			dateRangePickerView.setMinDateForFirstPicker(entryOutput.startMinDate);
			dateRangePickerView.setMaxDateForFirstPicker(entryOutput.startMaxDate);
		} catch (Exception e) {
			if (GBApplication.onReceiveResult()) {
				GBLogger.IconCompatParcelizer("autoExchangeUpdateOrder", "Unexpected error", GBLogger.Level.DEBUG);
			}
		}
		// Each start-date change asks the service for a fresh end-date window.
		dateRangePickerView.RemoteActionCompatParcelizer.setOnDateRangeChangeListener(new DatePickerView.CustomActionResultReceiver() {

			@Override
			public void write() {
				loadValidDates(AutoExchangeUpdateOrderActivity.this);
				dateRangePickerView.fromMediaItemList();
			}
		});
		contractView = (CheckBoxSelectorView) rootView.findViewById(R.id.contractView);
		contractView.IconCompatParcelizer();
		// Tapping the label opens the manifest page showing instructionContent.
		contractView.setOnLabelClicked(new CheckBoxSelectorView.read() {

			@Override
			public void MediaBrowserCompat$CustomActionResultReceiver(final CheckBoxSelectorView view) {
				final ManifestInitializationParameters parameters = new ManifestInitializationParameters();
				parameters.contentText = entryOutput.instructionContent;
				contractView.RemoteActionCompatParcelizer();
				new setAlignmentMode(new WeakReference<>(AutoExchangeUpdateOrderActivity.this)).write("cs//common/manifest", parameters, false);
			}
		});
		
		// Adds a single summary row, titled transfer_type_title, that shows buy or sell.
		if (entryOutput != null && !TextUtils.isEmpty(entryOutput.trxType)) {
			final ArrayList<ComboItem> comboItems = new ArrayList<ComboItem>();
			ComboItem item = new ComboItem();
			final String value = getResources().getString(R.string.transfer_type_title);
			item.displayName = value;
				String val = entryOutput.trxType.equals("B") ? getResources().getString(R.string.auto_exc_process_buy):getResources().getString(R.string.auto_exc_process_sell);
			item.displayValue = val;
			comboItems.add(item);

			prefilledLabelListView.RemoteActionCompatParcelizer(comboItems);
		}
		// Both selectors get the same two lists, swapped by direction.
		if (transactionType.equals("B")){
			sourceAccountControl.setAccountCardContainer(entryOutput.baseCurrencyAccounts);
			destinationAccountControl.setAccountCardContainer(entryOutput.foreignCurrencyAccounts);
		}else{
			sourceAccountControl.setAccountCardContainer(entryOutput.foreignCurrencyAccounts);
			destinationAccountControl.setAccountCardContainer(entryOutput.baseCurrencyAccounts);
		}
		
		// Without deposit accounts the deposit selector and its info are hidden. The source label
		// switches to the "only source account" text.
		if(entryOutput.hasNoDepositAccount){
			depositAccountControl.setVisibility(View.GONE);
			depositAccountInfo.setVisibility(View.GONE);
			if (transactionType.equals("B")){
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_buy));
			}else{
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_only_source_account_sell));
			}
		}else{
			depositAccountControl.setAccountCardContainer(entryOutput.depositAccounts);
			depositAccountInfo.setVisibility(View.VISIBLE);
			depositAccountControl.setVisibility(View.VISIBLE);
			
			if (transactionType.equals("B")){
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_buy));
			}else{
				sourceAccountControl.setLabelText(getResources().getString(R.string.auto_exchange_source_account_for_sell));
			}
		}
		
		// Prefills the amount and rate from the order being updated.
		amountView.setValueText(entryOutput.amount);
		rateControl.setValueText(entryOutput.exchangeRate);

		// The single-limit note depends on the initial source selection; a null selection leaves
		// it unchanged.
		updateSingleLimitInfo((TransAccountMobileOutput) sourceAccountControl.A_());

		// Also called again after each account selection, so the rules follow the current currency
		// and rate.
		addAmountValidations();
		addRateValidations();
		updateExchangeRateInfo();
		return rootView;
	}

	/**
	 * Adds the amount rules. On buy they check against destination, on sell against source; both
	 * are the foreign-currency account.
	 */
	private void addAmountValidations(){
		amountView.C_();
		// Only "YP" passes "YP" to the rules. Null or any other amount type passes "TP".
		boolean isYp = "YP".equals(amountType);

		BigDecimal oneGram;
		TransAccountMobileOutput selectedAcc = getSelectedAccount();
		if(selectedAcc !=null){
			// A blank or missing currency, or no selection at all, falls back to UNIT_RATE.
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

		if(transactionType.equals("B")){
			AdjustEvent buyRule = new AdjustEvent(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), isYp ? "YP" : "TP", rateControl,
					destinationAccountControl, oneGram, getImageUrl.IconCompatParcelizer(),BigDecimal.ONE);
			amountView.RemoteActionCompatParcelizer(buyRule);

			setUrlStrategy intervalRule = new setUrlStrategy(getResources().getString(R.string.err_amount_gold_min_max_interval1), isYp ? "YP" : "TP", entryOutput.goldLimits,rateControl, destinationAccountControl);
			amountView.RemoteActionCompatParcelizer(intervalRule);

			// The second argument is false on buy and true on sell; it is the only difference
			// between the two balance rules.
			setSdkPrefix balanceRule = new setSdkPrefix(getResources().getString(R.string.err_invalid_balance), false, sourceAccountControl,depositAccountControl, isYp, rateControl, dateRangePickerView,oneGram);
			balanceRule.read = entryOutput.defaultDate;
			amountView.RemoteActionCompatParcelizer(balanceRule);

		}else{
			AdjustEvent amountRule = new AdjustEvent(getResources().getString(R.string.err_entered_amount_min_condition_fail_sell), isYp ? "YP" : "TP", rateControl, sourceAccountControl, oneGram, getImageUrl.IconCompatParcelizer(),BigDecimal.ONE);
			amountView.RemoteActionCompatParcelizer(amountRule);

			setUrlStrategy intervalRule = new setUrlStrategy(getResources().getString(R.string.err_amount_gold_min_max_interval1), isYp ? "YP" : "TP", entryOutput.goldLimits, rateControl, sourceAccountControl);
			amountView.RemoteActionCompatParcelizer(intervalRule);

			setSdkPrefix balanceRule = new setSdkPrefix(getResources().getString(R.string.err_invalid_balance), true, sourceAccountControl,depositAccountControl, isYp, rateControl, dateRangePickerView,oneGram);
			balanceRule.read = entryOutput.defaultDate;
			amountView.RemoteActionCompatParcelizer(balanceRule);

		}

		// The message shows baseLimit and topLimit with two decimals and a "TL" suffix.
		checkRevenue limitRule = new checkRevenue(String.format(getResources().getString(R.string.err_amount_min_max_interval1), setAdRevenuePlacement.write(entryOutput.limits.baseLimit, "###,###,###,###,##0.00") + " " + "TL",
				setAdRevenuePlacement.write(entryOutput.limits.topLimit,	"###,###,###,###,##0.00") + " " + "TL"), isYp ? "YP" : "TP", entryOutput.limits, rateControl,
				dateRangePickerView,oneGram);
		limitRule.IconCompatParcelizer = entryOutput.defaultDate;
		amountView.RemoteActionCompatParcelizer(limitRule);
	}

	/**
	 * Rate bounds come from the rate entry for the selected currency. With no matching entry, no
	 * rate rule is added.
	 */
	private void addRateValidations(){
		rateControl.C_();
		if(transactionType.equals("B")){
			if(getCurrencyRate()!=null ){
				// On buy the entered rate is checked against sellCurrRate and minSellRate. On sell
				// it is checked against maxBuyRate and buyCurrRate.
				rateControl.RemoteActionCompatParcelizer(new setUserAgent(getResources().getString(R.string.auto_exchange_buy_rate_max_validation),getCurrencyRate().sellCurrRate));
				rateControl.RemoteActionCompatParcelizer(new checkEventToken(getResources().getString(R.string.auto_exchange_buy_rate_min_validation),getCurrencyRate().minSellRate));
			}
		}else{
			if(getCurrencyRate()!=null ){
				rateControl.RemoteActionCompatParcelizer(new setSendInBackground(getResources().getString(R.string.auto_exchange_sell_rate_max_validation),getCurrencyRate().maxBuyRate));
				rateControl.RemoteActionCompatParcelizer(new setCallbackId(getResources().getString(R.string.auto_exchange_sell_rate_min_validation),getCurrencyRate().buyCurrRate));
			}
		}
	}

	/**
	 * Hides the deposit detail text when the deposit selector fires this. It is shown again once a
	 * deposit account is selected.
	 */
	@Override
	public void write(final AccountSelectorView accountControl) {

		if(accountControl == depositAccountControl){
			depositAccountDetailInfo.setVisibility(View.GONE);
			depositAccountControl.read();
		}
	}

	/**
	 * Builds the confirm request from the form.
	 */
	@Override
	public void getMediaId() {
		super.getMediaId();

		String sourceAccountItemValue = null;
		String depositAccountItemValue = null;
		String destinationAccountItemValue = null;

		final AutoExchangeBuySellOrderConfirmMobileInput autoExchangeBuySellOrderConfirmMobileInput = new AutoExchangeBuySellOrderConfirmMobileInput();
		autoExchangeBuySellOrderConfirmMobileInput.transactionType = transactionType;
		autoExchangeBuySellOrderConfirmMobileInput.amount = new BigDecimal(amountView.write());
		autoExchangeBuySellOrderConfirmMobileInput.amountType = entryOutput.amountType;

		// source
		sourceAccountItemValue = ((TransAccountMobileOutput)sourceAccountControl.A_()).itemValue;
		autoExchangeBuySellOrderConfirmMobileInput.sourceAccountItemValue = sourceAccountItemValue;

		// The deposit account is sent only when one is selected and the selector is visible.
		// Otherwise the field stays unset.
		if(depositAccountControl != null && depositAccountControl.A_()!= null && depositAccountControl.getVisibility() == View.VISIBLE ){
			depositAccountItemValue = ((TransAccountMobileOutput)depositAccountControl.A_()).itemValue;
			autoExchangeBuySellOrderConfirmMobileInput.depositAccountItemValue = depositAccountItemValue;
		}

		// destination
		destinationAccountItemValue = ((TransAccountMobileOutput)destinationAccountControl.A_()).itemValue;
		autoExchangeBuySellOrderConfirmMobileInput.destinationAccountItemValue = destinationAccountItemValue;

		autoExchangeBuySellOrderConfirmMobileInput.exchangeRate = new BigDecimal(rateControl.write());

		autoExchangeBuySellOrderConfirmMobileInput.startDate = dateRangePickerView.RemoteActionCompatParcelizer.write();
		autoExchangeBuySellOrderConfirmMobileInput.endDate = dateRangePickerView.MediaBrowserCompat$CustomActionResultReceiver.write();
		
		new setAlignmentMode(new WeakReference<>(this)).IconCompatParcelizer("cs//invst/autoexchangeorderupdate/confirm", null, autoExchangeBuySellOrderConfirmMobileInput, null, null, null,	true);

	}

	/**
	 * Selection callback. Controls are matched by view id, and a cleared selection returns before
	 * anything is rebuilt.
	 */
	@Override
	public void write(final AccountSelectorView accountControl, final Object data, final int eventType, final Object backNavigationData,
			final List<Integer> listOfSelectedItems) {

		if(destinationAccountControl.getId() == accountControl.getId()){
			if(destinationAccountControl.A_()==null){
				return;
			}
			prepareAmountView();
			updateExchangeRateInfo();
			addAmountValidations();
		}else if(sourceAccountControl.getId() == accountControl.getId()){
			if(sourceAccountControl.A_()==null){
				return;
			}
			prepareAmountView();
			// On sell, a new source currency reloads the deposit accounts valid for it. On buy,
			// only the single-limit note is updated.
			if(!transactionType.equals("B")){
				if(getSelectedAccount() !=null){
					final ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
					final AutoExchangeGetValidDepositAccountsMobileInput autoExchangeGetValidDepositAccountsMobileInput = new AutoExchangeGetValidDepositAccountsMobileInput();
					autoExchangeGetValidDepositAccountsMobileInput.selectedCurrency = getSelectedAccount().currency;
					serviceLauncher.MediaBrowserCompat$CustomActionResultReceiver(autoExchangeGetValidDepositAccountsMobileInput, new handleResult(),
							new ServiceLauncher.ItemReceiver() {

								@Override
								public void RemoteActionCompatParcelizer(BaseOutputBean response) {
									AutoExchangeGetValidDepositAccountOutput output = (AutoExchangeGetValidDepositAccountOutput) response;
									// Uses the flag from the original entry output. If that had no
									// deposit account, the returned list is ignored.
									if(entryOutput.hasNoDepositAccount){
										depositAccountControl.setVisibility(View.GONE);
									}else{
										depositAccountControl.setAccountCardContainer(output.depositAccounts);
										depositAccountControl.setVisibility(View.VISIBLE);
									}
								}
							},
							null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}else{
				updateSingleLimitInfo((TransAccountMobileOutput) sourceAccountControl.A_());
			}
			// Runs right away, without waiting for the deposit-account response.
			updateExchangeRateInfo();
			addAmountValidations();
		}else if(depositAccountControl.getId() == accountControl.getId()){
			depositAccountDetailInfo.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * With amount type "YP" the amount takes the selected foreign account's currency; other types
	 * keep their currency. Rate rules are rebuilt every time.
	 */
	private void prepareAmountView() {
		if(entryOutput.amountType.equals("YP")){
			if(getSelectedAccount() != null){
				amountView.setCurrency(getSelectedAccount().currency);
			}
		}

		if (amountView.IconCompatParcelizer != null) {
			amountView.IconCompatParcelizer.setVisibility(View.VISIBLE);
		}
		addRateValidations();
		// Only applied when the entered rate is above zero.
		if (rateControl.onReceiveResult().compareTo(BigDecimal.ZERO) > 0) {
			rateControl.fromMediaItemList();
		}
	}

	/**
	 * Shows the bank rate for the selected currency: sellCurrRate on buy, buyCurrRate on sell. It
	 * is shown with four decimals, e.g. "1 USD = 32.1234 TL", or per 100 for JPY.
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

			// Same account as getSelectedAccount. It is non-null with a non-null currency here,
			// because getCurrencyRate returned an entry only after matching that currency.
			TransAccountMobileOutput choseAccount = (transactionType.equals("B")? (TransAccountMobileOutput)destinationAccountControl.A_(): (TransAccountMobileOutput)sourceAccountControl.A_());

			if (!choseAccount.currency.equals("JPY")) {
				currencyInfoView.setValueText(getResources().getString(R.string.recent_rate)+": "+"1 "+(transactionType.equals("B")? 
						((TransAccountMobileOutput)destinationAccountControl.A_()).currency:((TransAccountMobileOutput)sourceAccountControl.A_()).currency)
						+" = "+setAdRevenuePlacement.write(rate, "###,###,###,###,##0.0000")+" TL");
			}else {
				currencyInfoView.setValueText(getResources().getString(R.string.recent_rate)+": "+"100 "+(transactionType.equals("B")? 
						((TransAccountMobileOutput)destinationAccountControl.A_()).currency:((TransAccountMobileOutput)sourceAccountControl.A_()).currency)
						+" = "+setAdRevenuePlacement.write(rate, "###,###,###,###,##0.0000")+" TL");
			}
			currencyInfoView.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * The foreign-currency side: destination on buy, source on sell. It may be null before any
	 * selection.
	 */
	private TransAccountMobileOutput getSelectedAccount(){
		return transactionType.equals("B")? (TransAccountMobileOutput)destinationAccountControl.A_(): (TransAccountMobileOutput)sourceAccountControl.A_();
	}

	/**
	 * Returns the first rate entry whose currencyCode equals the selected account's currency. It
	 * returns null with no selection, no rate list or no match.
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
	public collectSwipeEvent i_() {
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_UPDATE;
	}

	@Override
	public String f_() {
		return getString(R.string.activity_title_auto_exchange_update);
	}

	/**
	 * The listener is given only when the corporate flag is false; corporate users get null.
	 */
	@Override
	public View.OnClickListener o_() {
		if(!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate){
			return new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					final AutoExchangeUpdateOrderActivity activity = AutoExchangeUpdateOrderActivity.this;
					activity.onOptionsItemSelected(activity.getCurrentPosition());
				}
			};
		}else{
			return null;
		}
	}

	/**
	 * A missing base-currency account is checked first, so its message wins when both kinds are
	 * missing. With neither flag set, the info is not visible and has an empty message.
	 */
	@Override
	public performViewCreated g_() {
		String customeMessage = "";
		boolean visible = false;
		int resId = 0;
		if(entryOutput.hasNoBaseCurrencyAccount){
			visible = true;
			if(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate){
				resId = R.string.err_no_base_and_foreign_account_tl;
			}else{
				resId = R.string.no_data_base_account_tl;
			}
		}else if(entryOutput.hasNoForeignCurrencyAccount){
			visible = true;
			if(performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate){
				resId = R.string.err_no_base_and_foreign_account;
			}else{
				resId = R.string.err_no_foreign_account;
			}
		}


		if (resId != 0) {
			customeMessage = getString(resId);
		}
		final performViewCreated noDataInfo = new performViewCreated(visible, customeMessage, R.drawable.no_data_accounts, true);
		noDataInfo.isBrowsable = true;
		// The open-new-account button is offered only when the corporate flag is false.
		if(!performStop.write().MediaBrowserCompat$CustomActionResultReceiver.corporate){
			noDataInfo.write = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		}
		return noDataInfo;
	}

	/**
	 * The note is shown only on buy with singleLimitUsage "Y"; every other non-null account hides
	 * it.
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
