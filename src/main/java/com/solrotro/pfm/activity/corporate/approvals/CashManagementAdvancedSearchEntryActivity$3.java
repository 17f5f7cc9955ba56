/*
 * Fills the advanced-search form from an SFS response once the service call succeeds. The first
 * listing type is marked and shown as selected, and a ComboPickerDialog over the same list is
 * built, starting at index 0. When the constructor flag allows it, the company selector is also
 * wired to open company selection. The date range picker is cleared and reset to the response
 * dates with a date-order validator. The vendor selector is emptied and its button is handed to
 * the $3$4 listener. The listeners $3$1 to $3$4 reach the activity through this object's activity
 * field.
 */
package com.solrotro.pfm.activity.corporate.approvals;

import android.text.TextUtils;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.corporate.cashmanagement.sfs.approvals.SfsAdvancedSearchEntryMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.PreferenceStore2;

final class CashManagementAdvancedSearchEntryActivity$3 implements ServiceLauncher.SuccessCallback {
    /**
     * companySelectable decides whether the company selector gets a data source, a label and a
     * click listener in onSuccess.
     */
    CashManagementAdvancedSearchEntryActivity$3(CashManagementAdvancedSearchEntryActivity activity, boolean companySelectable) {
	this.activity = activity;
	this.companySelectable = companySelectable;
    }

    @Override
    public final void onSuccess(final BaseOutputBean outputBean) {
	activity.updateFieldVisibility();
	SfsAdvancedSearchEntryMobileOutput resultContainer = (SfsAdvancedSearchEntryMobileOutput) outputBean;
	// The first listing type is flagged as selected before it becomes the data source, so the
	// selector and the dialog both start on item 0. An empty or missing list skips this step.
	if (resultContainer.listingTypes != null && resultContainer.listingTypes.size() > 0) {
	    resultContainer.listingTypes.get(0).selectedItem = true;
	}
	activity.listTypeSelector.setDataSource(resultContainer.listingTypes);
	if (resultContainer.listingTypes != null && resultContainer.listingTypes.size() > 0) {
	    activity.listTypeSelector.setDataObject(resultContainer.listingTypes.get(0));
	    activity.listTypeSelector.setValueText(resultContainer.listingTypes.get(0).getTextItemToShow());
	}
	// When the flag is false, the company selector's source, label and listener are left as they
	// were.
	if (companySelectable) {
	    activity.companySelector.setDataSource(resultContainer.companyListFirmOutput);
	    activity.companySelector.setLabelText(activity.getResources().getString(R.string.cash_management_sfs_companyName));
	    activity.companySelector.setOnClickListener(new CashManagementAdvancedSearchEntryActivity$3$1(this));
	}
	// The dialog is built over the same list just set on the selector, and index 0 matches the
	// item flagged above. It is stored on the activity, where the $3$3 click listener shows it.
	activity.pickerDialog = new ComboPickerDialog(activity, (List) activity.listTypeSelector.getDataSource());
	activity.pickerDialog.selectedIndex = 0;
	activity.pickerDialog.setItemSelectListener(new CashManagementAdvancedSearchEntryActivity$3$2(this));
	// Values and validators from any earlier response are cleared first, so repeated success calls
	// do not stack date-order validators.
	activity.dateRangePicker.startDatePicker.clearText();
	activity.dateRangePicker.endDatePicker.clearText();
	activity.dateRangePicker.reset();
	activity.dateRangePicker.clearValidators();
	activity.dateRangePicker.setText(resultContainer.startDate, resultContainer.finishDate);
	String language = PreferenceStore2.getString(activity, "languagePref");
	// Unlike the DTS callback, the date strings are passed straight to the picker. An empty or
	// missing language preference falls back to Turkish.
	activity.dateRangePicker.init(activity, resultContainer.startDate, resultContainer.finishDate,
		new Locale(TextUtils.isEmpty(language) ? "tr" : language));
	activity.dateRangePicker.setEnablePastDates(true, true);
	ViewWithErrorView validatedView = activity.dateRangePicker;
	DateOrderValidator validator = new DateOrderValidator(activity.getResources().getString(R.string.profile_custom_error_common_01));
	// The validator list is created when it is missing, so the add below never runs against a null
	// list.
	if (validatedView.validators == null) {
	    validatedView.validators = new ArrayList<>();
	}
	validatedView.validators.add(validator);
	// The click listener is attached only after pickerDialog is assigned above, so a tap cannot
	// reach a dialog that does not exist yet.
	activity.listTypeSelector.setOnClickListener(new CashManagementAdvancedSearchEntryActivity$3$3(this));
	// Clearing the vendor's text, data object and data source drops any vendor left from an
	// earlier company before a new vendor search.
	activity.vendorSelector.clearText();
	activity.vendorSelector.setDataObject(null);
	activity.vendorSelector.setDataSource(null);
	activity.vendorSelector.setLabelText(activity.getResources().getString(R.string.cash_management_sfs_data_label_vendor));
	activity.vendorSelector.setPickerButtonClickedListener(new CashManagementAdvancedSearchEntryActivity$3$4(this));
    }

    final CashManagementAdvancedSearchEntryActivity activity;
    final boolean companySelectable;
}
