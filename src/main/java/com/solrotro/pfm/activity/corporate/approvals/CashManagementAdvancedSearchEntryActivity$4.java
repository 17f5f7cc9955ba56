/*
 * Fills the advanced-search form from a TFS supplier monitoring response once the service call
 * succeeds. When the constructor flag allows it, the company selector is shown, loaded and wired
 * to open company selection, and a single returned company is chosen automatically. The first list
 * type is then marked and shown as selected, and a ComboPickerDialog over that list is built
 * starting at index 0. The date range picker is reset to the response dates with a date-order
 * validator. The vendor selector is cleared and given the $4$4 button listener. The listeners $4$1
 * to $4$4 read the activity through this object's activity field.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.text.TextUtils;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringMobileModelOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.PreferenceStore2;

final class CashManagementAdvancedSearchEntryActivity$4 implements ServiceLauncher.SuccessCallback {
    CashManagementAdvancedSearchEntryActivity$4(CashManagementAdvancedSearchEntryActivity activity, boolean companySelectable) {
	this.activity = activity;
	this.companySelectable = companySelectable;
    }

    @Override
    public final void onSuccess(final BaseOutputBean outputBean) {
	// The response is cast to the TFS model type, so this callback must only be registered for
	// that service.
	GarantiDiscountSupplierMonitoringMobileModelOutput resultContainer = (GarantiDiscountSupplierMonitoringMobileModelOutput) outputBean;
	// When companySelectable is false, the company selector is not made visible, loaded or wired
	// here.
	if (companySelectable) {
	    activity.companySelector.setVisibility(View.VISIBLE);
	    activity.companySelector.setDataSource(resultContainer.firmList);

	    // The automatic choice needs a firm list whose company list exists and holds exactly one
	    // entry. With zero or several entries the user must choose.
	    if(resultContainer.firmList != null && null != resultContainer.firmList.companyMobileList && resultContainer.firmList.companyMobileList.size() == 1){
	    	DTSCompanyListFirmMobileOutput companyListFirmMobileOutput = resultContainer.firmList.companyMobileList.get(0);
	    	activity.companySelector.setDataObject(companyListFirmMobileOutput);
	    	// formattedText supplies the shown value here, while the DTS callback builds its text
	    	// from the firm number and name.
	    	activity.companySelector.setValueText(companyListFirmMobileOutput.formattedText());
	    	// In this callback updateFieldVisibility runs only when one company is chosen
	    	// automatically, whereas the DTS and SFS callbacks call it on every success.
	    	activity.updateFieldVisibility();
	    }

	    activity.companySelector.setLabelText(activity.getResources().getString(R.string.cash_management_companyName_nonfactor));
	    activity.companySelector.setOnClickListener(new CashManagementAdvancedSearchEntryActivity$4$1(this));
	}
	// The first list type is flagged before it becomes the data source, so the selector and the
	// dialog agree on item 0. A null or empty list skips this step.
	if (resultContainer.listTypeComboList != null && resultContainer.listTypeComboList.size() > 0) {
	    resultContainer.listTypeComboList.get(0).selectedItem = true;
	}
	activity.listTypeSelector.setDataSource(resultContainer.listTypeComboList);
	if (resultContainer.listTypeComboList != null && resultContainer.listTypeComboList.size() > 0) {
	    activity.listTypeSelector.setDataObject(resultContainer.listTypeComboList.get(0));
	    activity.listTypeSelector.setValueText(resultContainer.listTypeComboList.get(0).getTextItemToShow());
	}
	// The dialog shares the selector's list and is stored on the activity, where the $4$3 listener
	// shows it. Index 0 matches the item flagged above.
	activity.pickerDialog = new ComboPickerDialog(activity, (List) activity.listTypeSelector.getDataSource());
	activity.pickerDialog.selectedIndex = 0;
	activity.pickerDialog.setItemSelectListener(new CashManagementAdvancedSearchEntryActivity$4$2(this));
	activity.dateRangePicker.startDatePicker.clearText();
	activity.dateRangePicker.endDatePicker.clearText();
	// Clearing state and validators first keeps repeated success calls from piling up date-order
	// validators.
	activity.dateRangePicker.reset();
	activity.dateRangePicker.clearValidators();
	activity.dateRangePicker.setText(resultContainer.nyStartDate, resultContainer.nyEndDate);
	String language = PreferenceStore2.getString(activity, "languagePref");
	activity.dateRangePicker.init(activity, resultContainer.nyStartDate, resultContainer.nyEndDate,
		new Locale(TextUtils.isEmpty(language) ? "tr" : language));
	activity.dateRangePicker.setEnablePastDates(true, true);
	ViewWithErrorView validatedView = activity.dateRangePicker;
	DateOrderValidator validator = new DateOrderValidator(activity.getResources().getString(R.string.profile_custom_error_common_01));
	// The validator list is created when missing, so the add below always has a list to add to.
	if (validatedView.validators == null) {
	    validatedView.validators = new ArrayList<>();
	}
	validatedView.validators.add(validator);
	// Attached after pickerDialog is assigned, so a tap always finds the dialog built above.
	activity.listTypeSelector.setOnClickListener(new CashManagementAdvancedSearchEntryActivity$4$3(this));
	// The vendor's text, data object and source are cleared, so no vendor from an earlier response
	// remains.
	activity.vendorSelector.clearText();
	activity.vendorSelector.setDataObject(null);
	activity.vendorSelector.setDataSource(null);
	activity.vendorSelector.setLabelText(activity.getResources().getString(R.string.cash_management_tfs_data_label_vendor));
	activity.vendorSelector.setPickerButtonClickedListener(new CashManagementAdvancedSearchEntryActivity$4$4(this));
    }

    final CashManagementAdvancedSearchEntryActivity activity;
    final boolean companySelectable;
}
