/*
 * Lets the user pick a date range for one pension contract and sends a query for that range.
 * applySavedData shows the contract's info rows as a single headerless section. createContentView
 * builds the list, the date range picker with its limits and validators, and the Show button.
 * Tapping the button runs the picker's validators, and only a passing range is packed with the
 * contract's item value and handed to the navigator. The picker limits come from output.maxDate
 * and output.yearInterval, so output must be set before createContentView runs.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.SectionedSelectionListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractInfoShowContractQueryMobileInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractInfoShowContractMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import app.core.AccountDetailNavigator;
import app.core.AgeDifferenceValidator;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.DetailRowAdapter;
import app.core.IntValued;
import app.core.SessionManager;
import java.math.BigDecimal;

public class PensionContractInfoShowContractActivity extends SectionedSelectionListActivity {

	private GBButton showButton;
	DateRangePickerView dateRangePicker;
	
	PensionContractInfoShowContractMobileOutput output;
	
	private DatePickerView.DateChangeListener dateRangeChangeListener;

	@Override
	public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean summaryOutputBean) {
		output = (PensionContractInfoShowContractMobileOutput) baseOutputBean;

		if (output != null) {
			ArrayList<BaseRecyclerViewAdapter.ListContainerModel> listModels = new ArrayList<>();
			
			if (output.contractInfoSection != null && output.contractInfoSection.infoList != null 
					&& output.contractInfoSection.infoList.size() > 0) {
				// Unlike the entry screen, this single section passes an empty header and true as
				// its last flag.
				listModels.add(new BaseRecyclerViewAdapter.ListContainerModel(false, "0",
						output.contractInfoSection.infoList, "", "", true));
			}

			listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), listModels, -1);
		}
	}

	@Override
	public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_INFO;
    }

	public final boolean isListEnabled() {
		return true;
	}

	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		super.onBundleReady(savedInstanceState);
	}

	public final boolean isMenuEnabled() {
		return false;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final void onPageResume() {
		super.onPageResume();
	}

	@Override
	public final View createContentView() {
		contentView = (ViewGroup) LayoutInflater.from(this).
				inflate(R.layout.activity_content_pension_contract_info_show_contract, null);

		setupRecyclerView((ViewGroup) contentView);
		
		showButton = (GBButton) AppConnectInternal.findViewById(contentView, R.id.showButton);
		showButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// validate() runs all three validators added further down. When it fails, no input
				// is built and nothing is sent.
				if (dateRangePicker.validate()) {
					PensionContractInfoShowContractQueryMobileInput input = new PensionContractInfoShowContractQueryMobileInput();
					input.itemValue = PensionContractInfoShowContractActivity.this.output.selectedContractItemValue;
					// The dates are sent as the pickers' formatted strings, not as Calendar
					// values.
					input.startDate = dateRangePicker.firstPicker.getFormattedDate();
					input.endDate = dateRangePicker.secondPicker.getFormattedDate();
					new AccountDetailNavigator(new WeakReference<>(PensionContractInfoShowContractActivity.this))
						.launchServiceAndFinish("cs//acandpr/pensioncontracts/infoshowcontractquery", input, null);
				}
			}
		});

		// The click listener above reads this field. It is assigned before the method returns, and
		// a click can only arrive after that.
		dateRangePicker = (DateRangePickerView) AppConnectInternal.findViewById(contentView, R.id.dateRangePickerView);

		Calendar calendar = Calendar.getInstance();
		// The end of the range defaults to output.maxDate. If that string does not parse, the
		// session's calendar is used, or the device's current time when there is no session.
		try {
			calendar.setTime(DateFormats.DATE_FORMAT.parse(output.maxDate));
		} catch (ParseException e) {
			if (!SessionManager.isSessionEmpty())
				calendar = SessionManager.getInstance().getCalendar();
			else
				calendar = Calendar.getInstance();
		}
		// The start default is a copy of the end moved back one year, but only when a session
		// exists. With no session, both pickers start on the same day.
		Calendar minDate = (Calendar) calendar.clone();
		if (!SessionManager.isSessionEmpty())
			minDate.add(Calendar.YEAR, -1);
		// The finish string and both pickers' upper limits use the raw maxDate string, while the
		// start string is re-formatted from minDate with DateFormats.DATE_FORMAT.
		dateRangePicker.setFinishDateStr(output.maxDate);
		dateRangePicker.setStartDateStr(DateFormats.DATE_FORMAT.format(minDate.getTime()));
		dateRangePicker.initFirstPicker(this, minDate);
		dateRangePicker.initSecondPicker(this, calendar);
		dateRangePicker.setEnablePastDates(true, true);
		dateRangePicker.setFirstPickerClickable(true);
		dateRangePicker.setSecondPickerClickable(true);
		dateRangePicker.setFirstPickerTitle(getResources().getString(R.string.start_date_picker_title));
		dateRangePicker.setSecondPickerTitle(getResources().getString(R.string.end_date_picker_title));
		dateRangePicker.setMaxDateForFirstPicker(output.maxDate);
		dateRangePicker.setMaxDateForSecondPicker(output.maxDate);

		// Three validators are added in turn: both dates required (with one message each for
		// nothing chosen, no start and no finish), start before end, and a maximum span based on
		// yearInterval.
		ViewWithErrorView errorView = dateRangePicker;
		errorView.addValidator(new DateRangeRequiredValidator(
				getResources().getString(R.string.please_choose_one),
				getResources().getString(R.string.please_select_start_date),
				getResources().getString(R.string.please_select_finish_date),
				new WeakReference<>(dateRangePicker)));
		String errorMsg = getResources().getString(R.string.err_date_range_date_interval_condition_no_equal);
		dateRangePicker.addValidator(new DateOrderValidator(errorMsg));
		String reErrorMsg = getResources().getString(R.string.err_date_range_year_interval_condition);
		// The span limit is yearInterval multiplied by 12 as a BigDecimal; for example, "2" gives
		// 24. A null or non-numeric yearInterval throws here, and the screen is not built.
		dateRangePicker.addValidator(new AgeDifferenceValidator(new BigDecimal(output.yearInterval).multiply(BigDecimal.valueOf(12)), reErrorMsg));

		// This runs the validators whenever the range changes, not only when Show is tapped.
		dateRangeChangeListener = new DatePickerView.DateChangeListener() {
			@Override
			public void onDateChanged() {
				dateRangePicker.validate();
			}
		};
		dateRangePicker.setOnDateRangeChangeListener(dateRangeChangeListener);
		
        return contentView;
	}

}
