/*
 * Fills the advanced-search form from a DTS monitoring entry response once the service call
 * succeeds. It loads the list-type options, sets up the company selector and the date range
 * picker, and adds a date-order validator, all on fields of the activity it holds. When exactly
 * one company comes back, that company is selected automatically, stored in SessionStore and
 * shown, and the vendor selector is revealed. A tap on the company selector opens a company
 * selection page that receives the current list and choice. If either date cannot be parsed, the
 * date setup stops at that point and the validator is never added.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.text.TextUtils;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.dts.DTSMonitoringEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.CallerTransactionKeys;
import app.core.DateOrderValidator;
import app.core.CardSelectionKeys;
import app.core.PreferenceStore2;
import app.core.RouteRegistry;
import app.core.SessionStore;
import app.core.TransactionLauncher;

/**
 * Success callback for the DTS variant of the search entry screen. It writes straight into fields
 * of the activity, so it must run on the thread that owns those views.
 */
final class CashManagementAdvancedSearchEntryActivity$2 implements ServiceLauncher.SuccessCallback {
    CashManagementAdvancedSearchEntryActivity$2(CashManagementAdvancedSearchEntryActivity activity) {
	this.activity = activity;
    }

    @Override
    public final void onSuccess(final BaseOutputBean outputBean) {
	// Visibility is refreshed first, so the fields filled below are in their final shown or hidden
	// state.
	activity.updateFieldVisibility();
	activity.listTypeSelector.setDataSource(CashManagementAdvancedSearchEntryActivity.buildComboItems(((DTSMonitoringEntryMobileOutput) outputBean).listTypeList));
	// Clears the remembered list-type index, so the options just loaded start with no stored
	// choice before preselectItem is given the new data source.
	activity.listTypeIndex = -1;
	CashManagementAdvancedSearchEntryActivity.preselectItem(activity.listTypeSelector, (List) activity.listTypeSelector.getDataSource());

	activity.companySelector.setLabelText(activity.getResources().getString(R.string.cash_management_companyName));
	activity.companySelector.setDataSource(((DTSMonitoringEntryMobileOutput) outputBean).firmList);
	// The automatic choice happens only when the response has a firm list holding exactly one
	// company. With zero or several, the selector stays empty until the user picks one.
	if (null != ((DTSMonitoringEntryMobileOutput) outputBean).firmList && 1 == ((DTSMonitoringEntryMobileOutput) outputBean).firmList.companyMobileList.size()) {
	    // Stores the single company under the shared selected-item key, so later screens reading
	    // SessionStore see the same company the form shows.
	    SessionStore.put(CardSelectionKeys.SELECTED_ITEM, ((DTSMonitoringEntryMobileOutput) outputBean).firmList.companyMobileList.get(0));
	    activity.companySelector.setDataObject(((DTSMonitoringEntryMobileOutput) outputBean).firmList.companyMobileList.get(0));
	    activity.companySelector.setSelectedIndex(0);
	    // Reads the company back through getDataObject, so this line depends on the setDataObject
	    // call just above. The shown value is the main firm number plus the company name.
	    activity.companySelector.setValueText(((DTSCompanyListFirmMobileOutput) activity.companySelector.getDataObject()).mainFirmNum.toString(),
		    ((DTSCompanyListFirmMobileOutput) activity.companySelector.getDataObject()).nameText);
	    // The company picker setup and the visible vendor selector apply only in this
	    // single-company branch. In any other case the vendor selector keeps whatever visibility
	    // it already had.
	    activity.setupDtsCompanyPicker();
	    activity.vendorSelector.setVisibility(View.VISIBLE);
	}
	// The listener reads the selector's current data source and selection when it is tapped, not
	// when it is created, so a later change of selection is passed on.
	activity.companySelector.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public final void onClick(View view) {
		DTSCompanyListFirmMobileModelOutput companyList = (DTSCompanyListFirmMobileModelOutput) activity.companySelector.getDataSource();
		CMCompanySelectionPageInitializationParameters action = new CMCompanySelectionPageInitializationParameters();
		action.dataSource = companyList;
		action.dataObject = activity.companySelector.getDataObject();
		action.callerTransaction = CallerTransactionKeys.dtsCallerKey;
		// The same route string is used both to navigate and to look up the request code, so the
		// result of the selection page comes back tagged with that route's code.
		new TransactionLauncher(new WeakReference<>(CashManagementAdvancedSearchEntryActivity$2.this.activity)).navigateToPage("cs//common/cmcompanyselection4", action, null,
						       RouteRegistry.findRequestCode("cs//common/cmcompanyselection4"));
	    }
	});
	// Text, state and validators from any earlier response are wiped before the new dates go in.
	// Without clearValidators, running this callback again would add a second date-order
	// validator.
	activity.dateRangePicker.startDatePicker.clearText();
	activity.dateRangePicker.endDatePicker.clearText();
	activity.dateRangePicker.reset();
	activity.dateRangePicker.clearValidators();
	Calendar calendarStart = Calendar.getInstance();
	Calendar calendarEnd = Calendar.getInstance();
	try {
	    // The response dates must be day/month/four-digit-year separated by slashes. The fixed
	    // English locale keeps parsing the same whatever the device language is.
	    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
	    // A ParseException on either date jumps to the catch block. If only the end date fails,
	    // the start calendar is set but neither picker is initialised and no validator is added.
	    calendarStart.setTime(formatter.parse(((DTSMonitoringEntryMobileOutput) outputBean).nyStartDate));
	    calendarEnd.setTime(formatter.parse(((DTSMonitoringEntryMobileOutput) outputBean).nyEndDate));
	    String language = PreferenceStore2.getString(activity, "languagePref");
	    // A missing or empty language preference falls back to Turkish for the date pickers.
	    Locale locale = new Locale(TextUtils.isEmpty(language) ? "tr" : language);
	    activity.dateRangePicker.startDatePicker.init(activity, calendarStart, locale);
	    activity.dateRangePicker.endDatePicker.init(activity, calendarEnd, locale);
	    activity.dateRangePicker.setText(((DTSMonitoringEntryMobileOutput) outputBean).nyStartDate, ((DTSMonitoringEntryMobileOutput) outputBean).nyEndDate);
	    // Both flags are true, so past dates stay selectable in the range picker.
	    activity.dateRangePicker.setEnablePastDates(true, true);
	    ViewWithErrorView validatedView = activity.dateRangePicker;
	    DateOrderValidator validator = new DateOrderValidator(activity.getResources().getString(R.string.profile_custom_error_common_01));
	    // The validator list may not exist yet, so it is created before the date-order check is
	    // added.
	    if (validatedView.validators == null) {
		validatedView.validators = new ArrayList<>();
	    }
	    validatedView.validators.add(validator);
	} catch (ParseException e) {
	    // unparseable dates leave the range picker without initial dates
	}
    }

    /**
     * The activity whose views this callback and its click listener update.
     */
    final CashManagementAdvancedSearchEntryActivity activity;
}
