/*
 * Builds the filter form for the auto-exchange buy/sell order list from a stored filter response
 * and submits the chosen values as a new list request. applySavedData must run before
 * createContentView, because createContentView reads the stored response to seed the dates, data
 * sources, preselected items and picker dialogs. Numbered listener classes keep a reference back
 * to this screen: three open the dialogs, three copy a picked item back into its selector, and one
 * revalidates the date range. onSubmit then reads the picker values and each selector's data
 * object.
 */
package com.solrotro.pfm.activity.trans.investments.autoexchange;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.IntValued;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.investments.autoexchange.AutoExchangeBuySellOrderListMobileInput;
import com.solrotro.output.investments.autoexchange.AutoExchangeBuySellOrderListFilterOutput;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import app.core.AccountDetailNavigator;
import app.core.DateOrderValidator;

/**
 * Filter screen for the auto-exchange buy/sell order list. It fills the date range and three
 * selectors from the response stored by read, and sends the chosen filter values in onSubmit.
 */
public class AutoExchangeBuySellOrderListFilterActivity extends BaseTransactionEntryActivity {

	/**
	 * These fields are package-visible so the listener classes can reach them directly. Each
	 * dialog stays null when its list is missing or empty.
	 */
	ComboPickerDialog statusDialog;
	ComboPickerDialog currencyDialog;
	SelectorView statusCodeSelector;
	SelectorView buySellCodeSelector;
	DateRangePickerView dateRangePicker;
	private ComboPickerDialog buySellDialog;
	private SelectorView currencyCodeSelector;
	private ViewGroup rootView;
	/**
	 * Set by applySavedData and read only while the view is being built.
	 */
	private AutoExchangeBuySellOrderListFilterOutput output;
	private String description;
	private DatePickerView.DateChangeListener dateRangeChangeListener;

	// Accessors for the private members used by the listener classes
	static ComboPickerDialog accessBuySellDialog(AutoExchangeBuySellOrderListFilterActivity activity) {
		return activity.buySellDialog;
	}

	static SelectorView accessCurrencyCodeSelector(AutoExchangeBuySellOrderListFilterActivity activity) {
		return activity.currencyCodeSelector;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.transactions_auto_exchange_buy_sell_list_filter_layout, null);
		statusCodeSelector = (SelectorView) rootView.findViewById(R.id.statusCodeSelector);
		buySellCodeSelector = (SelectorView) rootView.findViewById(R.id.processTypeSelector);
		currencyCodeSelector = (SelectorView) rootView.findViewById(R.id.currencyCodeSelector);

		dateRangePicker = (DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView);
		// An exception here ends the date seeding at that point. The listener below sits outside
		// this block, so it is attached either way.
		// Passes the date-interval error text from resources to the range picker.
		dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
		try {
			dateRangePicker.setFirstDate(this, output.startDate);
			dateRangePicker.setSecondDate(this, output.stopDate);
			dateRangePicker.setStartDateStr(output.startDate);
			dateRangePicker.setFinishDateStr(output.stopDate);
			dateRangePicker.setMinDateForFirstPicker(output.minStartDate);
			dateRangePicker.setMaxDateForFirstPicker(output.maxStartDate);
			dateRangePicker.setMinDateForSecondPicker(output.minStopDate);
			dateRangePicker.setMaxDateForSecondPicker(output.maxStopDate);

		} catch (Exception e) {
			// The warning is the only trace of the failure. The screen is still built, and the
			// selectors below rely on their own output checks.
			Log.w("AutoExchangeFilter", "Date range could not be seeded from the stored response", e);
		}
		dateRangeChangeListener = new AutoExchangeBuySellOrderListFilterActivity$5(this);
		// The listener is kept in a field and set on the range picker's
		// firstPicker member.
		dateRangePicker.firstPicker.setOnDateRangeChangeListener(dateRangeChangeListener);

		// Only a non-empty status list gets a data source, a preselection and a dialog. The tap
		// listener below is attached in every case.
		if (this.output != null && this.output.statusCodeList != null && this.output.statusCodeList.size() > 0) {
			statusCodeSelector.setDataSource(this.output.statusCodeList);
			Iterator<ComboItem> iter = this.output.statusCodeList.iterator();
			while (iter.hasNext()) {
				ComboItem model = iter.next();
				// The first item flagged selectedItem becomes the initial value; for flags false,
				// true, true that is the second item. If no item is flagged, no value is set.
				if (model.selectedItem) {
					statusCodeSelector.setValueText(model.getDisplayName());
					statusCodeSelector.setDataObject(model);
					break;
				}
			}
			// The dialog gets the same list object as the selector, so the selection listener can
			// find the picked item there.
			statusDialog = new ComboPickerDialog(this, this.output.statusCodeList);
			statusDialog.setItemSelectListener(new AutoExchangeBuySellOrderListFilterActivity$4(this));
		}
		statusCodeSelector.setOnClickListener(new AutoExchangeBuySellOrderListFilterActivity$3(this));

		// Same steps as for status, applied to the buy/sell list.
		if (this.output != null && this.output.buySellCodeList != null && this.output.buySellCodeList.size() > 0) {
			buySellCodeSelector.setDataSource(this.output.buySellCodeList);
			Iterator<ComboItem> iter = this.output.buySellCodeList.iterator();
			while (iter.hasNext()) {
				ComboItem model = iter.next();
				if (model.selectedItem) {
					buySellCodeSelector.setValueText(model.getDisplayName());
					buySellCodeSelector.setDataObject(model);
					break;
				}
			}
			buySellDialog = new ComboPickerDialog(this, this.output.buySellCodeList);
			buySellDialog.setItemSelectListener(new AutoExchangeBuySellOrderListFilterActivity$8(this));
		}
		buySellCodeSelector.setOnClickListener(new AutoExchangeBuySellOrderListFilterActivity$2(this));

		// Same steps again for the currency list.
		if (this.output != null && this.output.currencyCodeList != null && this.output.currencyCodeList.size() > 0) {
			currencyCodeSelector.setDataSource(this.output.currencyCodeList);
			Iterator<ComboItem> iter = this.output.currencyCodeList.iterator();
			while (iter.hasNext()) {
				ComboItem model = iter.next();
				if (model.selectedItem) {
					currencyCodeSelector.setValueText(model.getDisplayName());
					currencyCodeSelector.setDataObject(model);
					break;
				}
			}
			currencyDialog = new ComboPickerDialog(this, this.output.currencyCodeList);
			currencyDialog.setItemSelectListener(new AutoExchangeBuySellOrderListFilterActivity$7(this));
		}
		currencyCodeSelector.setOnClickListener(new AutoExchangeBuySellOrderListFilterActivity$1(this));
		return rootView;
	}

	@Override
	public final void applySavedData(BaseOutputBean responseObject, BaseOutputBean localOutput) {
		// The response is kept for createContentView without calling the base class, and
		// localOutput is not used. The cast throws ClassCastException for any other response type.
		output = (AutoExchangeBuySellOrderListFilterOutput) responseObject;
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();
		AutoExchangeBuySellOrderListMobileInput input = new AutoExchangeBuySellOrderListMobileInput();
		// Start and stop dates come from the two pickers of the range view and are read at submit
		// time.
		input.startDate = dateRangePicker.firstPicker.getValue();
		input.stopDate = dateRangePicker.secondPicker.getValue();
		input.statusCode = codeOf(statusCodeSelector);
		input.buySellCode = codeOf(buySellCodeSelector);
		input.currencyCode = codeOf(currencyCodeSelector);
		// Sends the input to the filtered-list service and finishes this screen. The navigator
		// holds the screen only through a weak reference.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//invst/exchange/autoexchangeorder/filteredlist", input, null);
	}

	/**
	 * Returns the selected item's display value as the code to send. It returns null when the
	 * selector holds no item, for example when its list was empty and nothing was preselected.
	 */
	private static String codeOf(SelectorView selector) {
		ComboItem item = (ComboItem) selector.getDataObject();
		return item != null ? item.getDisplayValue() : null;
	}

	@Override
	public final String getCustomTitle() {
		return description;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		// A new model is built on each call from fixed arguments.
		return new EmptyStateModel(false, 0, 0);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_AUTO_EXCHANGE_DETAIL_SEARCH;
	}

	@Override
	public final String getDefaultTitle() {
		return getString(R.string.activity_name_auto_exchange_buy_sell_order_list_filter);
	}
}
