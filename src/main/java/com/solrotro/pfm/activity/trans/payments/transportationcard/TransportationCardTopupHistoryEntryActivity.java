/*
 * Builds the form for querying a transportation card's top-up history and sends the chosen
 * criteria to the history list service. applySavedData must run before createContentView, because
 * the header, date pickers and status selector are all filled from the stored output.
 * createContentView shows the card identity rows and sets both date pickers and their limits from
 * the output's date strings. It then attaches an ordering validator and a month-span validator,
 * and wires the status selector. onSubmit reads the two picker values and the selected status
 * back, launches the list service and finishes this screen.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ComboPickerDialog;
import app.core.ActivityTracker;
import app.core.IntValued;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.payments.transportationcard.TransportationCardTopupHistoryListMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.payments.transportationcard.TransportationCardTopupHistoryEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.AgeDifferenceValidator;
import app.core.PreferenceStore2;
import app.core.AccountDetailNavigator;

public class TransportationCardTopupHistoryEntryActivity extends BaseTransactionActivity
{
	ViewGroup rootView;
	DateRangePickerView dateRangePicker;
	SelectorView statusSelector;
	ComboPickerDialog statusHandler;	
	TransportationCardTopupHistoryEntryMobileOutput output;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen as active with the tracker; onDestroy clears the flag before the
		// superclass teardown.
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public void applySavedData(BaseOutputBean output, BaseOutputBean rDSOutput) {
		super.applySavedData(output, rDSOutput);
		// Kept in a field because createContentView and setupStatusSelector later read its dates,
		// limits and status list.
		this.output =(TransportationCardTopupHistoryEntryMobileOutput) output;
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_TRANSPORTATION_CARD_TOPUP_HISTORY;
	}

	@Override
	public String getSubmitButtonText() {
		return getResources().getString(R.string.display_button_title);
	}

	@Override
	public View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_transportation_card_topup_history, null);

		IdentityHeaderView headerView = (IdentityHeaderView) rootView.findViewById(R.id.identityHeader);
		ArrayList<IdentityHeaderView.IdentityHeaderBean> list = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// The first row holds only the firm name, with no label; the next two pair a label
		// resource with the card number and the record name.
		list.add(headerView.new IdentityHeaderBean(output.firmName));
		list.add(headerView.new IdentityHeaderBean(getResources().getString(R.string.transportation_card_card_no_label), output.contractId));
		list.add(headerView.new IdentityHeaderBean(getResources().getString(R.string.transportation_card_record_name_label), output.recordName));
		headerView.populateRows(list);

		dateRangePicker = ((DateRangePickerView) rootView.findViewById(R.id.dateRangePickerView));
		// Everything up to the validators sits in one try block. If any date string fails to
		// parse, the rest of the picker setup and both validators are skipped, and only a log line
		// is written.
		try {
			// Both dates are parsed with the dot date format, so output.startDate and
			// output.endDate must match it; the parsed calendars become the pickers' initial
			// values.
			Date startDate = DateFormats.dotDateFormat.parse(output.startDate);
			Calendar startDateCal = Calendar.getInstance();
			startDateCal.setTime(startDate);
			dateRangePicker.initFirstPicker(this, startDateCal);

			Date endDate = DateFormats.dotDateFormat.parse(output.endDate);
			Calendar endDateCal = Calendar.getInstance();
			endDateCal.setTime(endDate);
			dateRangePicker.initSecondPicker(this, endDateCal);
			
			// The two dates are parsed again into fresh calendars. The one from startDate goes to
			// the first picker's dialog and the one from endDate goes to the second's, each with
			// the chosen locale.
			Date minDateForSecondPickerDate = DateFormats.dotDateFormat.parse(output.startDate);
	  		Calendar minDateForSecondPickerCal = Calendar.getInstance();
	  		minDateForSecondPickerCal.setTime(minDateForSecondPickerDate);
	  		
	  		Date maxDateForSecondPickerDate = DateFormats.dotDateFormat.parse(output.endDate);
	  		Calendar maxDateForSecondPickerCal = Calendar.getInstance();
	  		maxDateForSecondPickerCal.setTime(maxDateForSecondPickerDate);
	  		
	  		// pickers show dates in the user's language, Turkish when none is stored
	  		String preferencesName = PreferenceStore2.customPreferenceName;
	  		// When no custom preference name is set, the fixed default name is opened instead, in
	  		// mode 0 (private).
	  		SharedPreferences preferences = preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0);
	  		String language = preferences.getString("languagePref", null);
	  		Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
	  		dateRangePicker.firstPicker.initDialog(this, minDateForSecondPickerCal, locale);
	  		dateRangePicker.secondPicker.initDialog(this, maxDateForSecondPickerCal, locale);
	  		
			// Past dates are allowed in both pickers, and both get the same selectable range,
			// bounded by output.minDate and output.maxDate.
			dateRangePicker.setEnablePastDates(true, true);
			dateRangePicker.setStartDateStr(output.startDate);
			dateRangePicker.setFinishDateStr(output.endDate);
			dateRangePicker.setMinDateForFirstPicker(output.minDate);
			dateRangePicker.setMaxDateForFirstPicker(output.maxDate);
			dateRangePicker.setMinDateForSecondPicker(output.minDate);
			dateRangePicker.setMaxDateForSecondPicker(output.maxDate);
			
			// Validators are added in this order: the ordering check first, then the cap on the
			// span in months taken from output.maxDateMonthInterval. Each has its own error
			// string.
			dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
			dateRangePicker.addValidator(new AgeDifferenceValidator(new BigDecimal(output.maxDateMonthInterval), getResources().getString(R.string.err_date_range_date_interval_max_month_condition)));		
		} catch (Exception e) {
			GBLogger.log("TRANSPORTATION_CARD", "Error when parsing start and end dates in TransportationCardTopupHistory");
		}

		statusSelector = ((SelectorView) rootView.findViewById(R.id.statusSelectorView));
		setupStatusSelector();

		return rootView;
	}

	@Override
	public void onSubmit() {
		TransportationCardTopupHistoryListMobileInput input = new TransportationCardTopupHistoryListMobileInput();
		// Values are read straight from the pickers. The status sent is the selected item's
		// displayValue, while the selector only shows its displayName. A status must already be
		// set, either by the preselection in setupStatusSelector or by the dialog, before this
		// cast and field read.
		input.startDate = dateRangePicker.firstPicker.getValue();
		input.endDate = dateRangePicker.secondPicker.getValue();
		input.status = ((ComboOutputData)statusSelector.getDataObject()).displayValue;
		
		// The navigator holds this activity through a weak reference; the service is launched with
		// no output bean and this screen then finishes.
		new AccountDetailNavigator(new WeakReference<>(this)).launchServiceAndFinish("cs//pymnt/transportationcard/topuphistorylist", (BaseInputBean) input, (BaseOutputBean) null);
	}

	private void setupStatusSelector() {
		// The dialog and the selector share output.statusList, so a pick in the dialog updates the
		// selector's stored object and its visible text together.
		statusHandler = new ComboPickerDialog(this, output.statusList);
		statusHandler.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int requestCode, Object selectedItem) {
				statusSelector.setDataObject(selectedItem);
				statusSelector.setValueText(((ComboOutputData)selectedItem).displayName);
			}
		});
		statusSelector.setDataSource(output.statusList);
		statusSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view)
			{
				// The click is reported through AppConnectInternal before the stopped check, so a
				// click on a stopped screen is still reported but opens no dialog.
				AppConnectInternal.collectButtonClickEvent(view);
				if(activityStatus == ActivityStatus.STOPPED)
					return;
				statusHandler.show();
			}
		});
		// Flagged items are applied in list order without a break, so when several are flagged the
		// last one is shown. When none is flagged, the selector is left unset.
		for (ComboOutputData item : (output.statusList))
			if (item.selectedItem) {
				statusSelector.setDataObject(item);
				statusSelector.setValueText(item.displayName);
			}
	}

	@Override
	public void onDestroy() {
		ActivityTracker.INSTANCE.setActive(this, false);
		super.onDestroy();
	}
}
