/*
 * An Android screen where the user picks a firm, a payroll list type and a date range, then asks
 * the server for payroll files to cancel approval on. applySavedData stores the server-supplied
 * entry data, and createContentView reads it to fill all three inputs, so it must be called first.
 * The firm selector opens a company selection page, and the choice comes back through
 * onActivityResult by way of SessionStore. onSubmit sends the chosen values as a
 * PayrollRecordMonitorFileSelectInput and, on success, opens the payroll file list page with the
 * returned files.
 */
package com.solrotro.pfm.activity.corporate.payroll;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.payroll.PayrollRecordMonitorFileSelectInput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollFileListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.payroll.PayrollRecordMonitorEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.AgeDifferenceValidator;
import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PayrollFileListType;

public class PayRollRecordApprovalCancellationEntryActivity extends BaseTransactionActivity {

	/**
	 * Holds the firm list, list types, default dates and date limits; it is set only in
	 * applySavedData and read throughout createContentView and the firm click handler.
	 */
	private PayrollRecordMonitorEntryMobileOutput monitorEntryOutput;
	SelectorView firmSelector = null;
	SelectorView listTypeSelector = null;
	private DateRangePickerView dateRangePicker = null;

	@Override
	public final void applySavedData(
			final BaseOutputBean _savedData,
			final BaseOutputBean _tempSavedData) {
		// Only the saved data is used; the temporary saved data is ignored.
		monitorEntryOutput = (PayrollRecordMonitorEntryMobileOutput) _savedData;
	}

	@Override
	protected final void onPageResume() {
		// Phones and tablets get different soft-input modes; the early return keeps the tablet
		// mode from overwriting the phone one.
		if (!GBApplication.isTablet()) {
			getWindow().setSoftInputMode(19);
			return;
		}
		getWindow().setSoftInputMode(35);
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypePayRollCancellApprovement;
	}

	@Override
	public final View createContentView() {
		// The layout is inflated into a new LinearLayout, so the views are looked up on that
		// layout and not on the activity window.
		final LinearLayout layout = new LinearLayout(PayRollRecordApprovalCancellationEntryActivity.this);
		View.inflate(PayRollRecordApprovalCancellationEntryActivity.this,
				R.layout.corporate_cm_payroll_record_approval_cancellation_entry, layout);

		firmSelector = (SelectorView) layout.findViewById(R.id.payroll_firm_selector);
		listTypeSelector = (SelectorView) layout.findViewById(R.id.payroll_list_type_selector);
		dateRangePicker = (DateRangePickerView) layout.findViewById(R.id.corporateDateRangePickerView);

		// The whole entry output is the firm selector's data source; the click handler casts it
		// back and passes it to the company selection page.
		firmSelector.setDataSource(monitorEntryOutput);
		// With exactly one firm it is preselected. The same keys are written to SessionStore that
		// onActivityResult reads after a company selection, so the store and the selector agree.
		if(null != monitorEntryOutput.firmList && 1 == monitorEntryOutput.firmList.size()){
			SessionStore.put(CardSelectionKeys.SELECTED_ITEM, monitorEntryOutput.firmList.get(0));
			SessionStore.put(CardSelectionKeys.SELECTED_INDEX, Integer.valueOf(0));
			firmSelector.setDataObject(monitorEntryOutput.firmList.get(0));
			firmSelector.setSelectedIndex(0);
			firmSelector.setValueText(
					((CashManagementCompanyListMobileOutput) firmSelector.getDataObject()).mainFirmNum.toString(), 
					((CashManagementCompanyListMobileOutput) firmSelector.getDataObject()).nameText);
		}

		// The current selection and the payroll caller key go to the company selection page, and
		// the request code is looked up from the same route string.
		firmSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final PayrollRecordMonitorEntryMobileOutput output = (PayrollRecordMonitorEntryMobileOutput) firmSelector.getDataSource();
				final CMCompanySelectionPageInitializationParameters pageParameters = new CMCompanySelectionPageInitializationParameters();

				pageParameters.dataSource = output;
				pageParameters.dataObject = firmSelector.getDataObject();
				pageParameters.callerTransaction = CallerTransactionKeys.payrollCancelCallerKey;

				new AccountDetailNavigator(new WeakReference<>(PayRollRecordApprovalCancellationEntryActivity.this))
				.navigateToPage(
						"cs//common/cmcompanyselection3",
						pageParameters, null,
						NavigationTarget
						.findRequestCode("cs//common/cmcompanyselection3"));
			}
		});

		// buildComboItems marks one item as selected whenever the tag list is not empty, and
		// selectDefaultItem below relies on that to fill the selector.
		listTypeSelector.setDataSource(buildComboItems(monitorEntryOutput.payrollListType));
		listTypeSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Focus is cleared before the picker dialog opens.
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				final ComboPickerDialog dlg = new ComboPickerDialog(PayRollRecordApprovalCancellationEntryActivity.this,
						(List) listTypeSelector.getDataSource());
				dlg.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

					@Override
					public void onItemSelected(int index, Object selectedItem) {
						// A pick updates the text and data object but not the selector's selected
						// index.
						listTypeSelector.setValueText(((ComboItem) selectedItem).getTextItemToShow());
						listTypeSelector.setDataObject(selectedItem);
					}
				});
				dlg.show();
			}
		});
		selectDefaultItem(listTypeSelector, (List<ComboItem>) listTypeSelector.getDataSource());

		// The text is set before parsing, so both dates are shown even if the parsing below fails.
		dateRangePicker.setText(monitorEntryOutput.startDate, monitorEntryOutput.finishDate);
		Calendar firstPickerCal = Calendar.getInstance();
		Calendar secondPickerCal = Calendar.getInstance();
		// Both dates are read day first, then month, then a four-digit year, with an English
		// locale.
		final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
		// If either date fails to parse, the rest of this block is skipped, so the later picker
		// setup, the limits and both validators are not applied.
		try {
			firstPickerCal.setTime(sdf.parse(monitorEntryOutput.startDate));
			dateRangePicker.initFirstPicker(PayRollRecordApprovalCancellationEntryActivity.this, firstPickerCal);
			secondPickerCal.setTime(sdf.parse(monitorEntryOutput.finishDate));
			dateRangePicker.initSecondPicker(PayRollRecordApprovalCancellationEntryActivity.this, secondPickerCal);
			dateRangePicker.setEnablePastDates(true, true);
			// The month interval validator is added only when the server enables it, using the
			// server's maximum number of months.
			if (monitorEntryOutput.maxDateMonthIntervalEnabled) {
				ViewWithErrorView validatedView = dateRangePicker;
				AgeDifferenceValidator intervalValidator = new AgeDifferenceValidator(monitorEntryOutput.maxDateMonthInterval, PayRollRecordApprovalCancellationEntryActivity.this.getResources().getString(R.string.validation_errmsg_date_interval_error));
				// The validators list may be null, so it is created on first use; the same check
				// is repeated for the order validator.
				if (validatedView.validators == null) {
					validatedView.validators = new ArrayList<>();
				}
				validatedView.validators.add(intervalValidator);
			}
			// The same minimum is given to both pickers, so neither end of the range can fall
			// before it; the maximum below works the same way.
			if (null != monitorEntryOutput.minDate) {
				dateRangePicker.setMinDateForFirstPicker(monitorEntryOutput.minDate);
				dateRangePicker.setMinDateForSecondPicker(monitorEntryOutput.minDate);
			}
			if (null != monitorEntryOutput.maxDate) {
				dateRangePicker.setMaxDateForFirstPicker(monitorEntryOutput.maxDate);
				dateRangePicker.setMaxDateForSecondPicker(monitorEntryOutput.maxDate);
			}
			ViewWithErrorView validatedView = dateRangePicker;
			// The order validator is added whenever parsing succeeds, after any interval
			// validator.
			DateOrderValidator orderValidator = new DateOrderValidator(getResources().getString(R.string.validation_errmsg_date_order));
			if (validatedView.validators == null) {
				validatedView.validators = new ArrayList<>();
			}
			validatedView.validators.add(orderValidator);
		} catch (ParseException e) {
		}

		return layout;
	}

	/**
	 * Each tag becomes a ComboItem: the tag name is used as display name and label, the tag code
	 * as display value, and its selected flag is copied.
	 */
	private static ArrayList buildComboItems(List<TagMobileOutput> tagList) {
		boolean hasSelectedItem = false;
		final ArrayList<ComboItem> itemArray = new ArrayList<ComboItem>();
		for (int i = 0; i < tagList.size(); i++) {
			final ComboItem item = new ComboItem();
			item.setDisplayName(tagList.get(i).tagName);
			item.setDisplayValue(tagList.get(i).tagCode);
			item.setLabelText(tagList.get(i).tagName);
			item.setSelectedItem(tagList.get(i).selected);
			if (tagList.get(i).selected) {
				hasSelectedItem = true;
			}
			itemArray.add(item);
		}
		// No item marked as selected: fall back to a default one
		if(!hasSelectedItem){
			// For example, three tags with none selected give index 1, the second item; two tags
			// give index 0.
			if (itemArray.size() > 2) {
				itemArray.get(1).setSelectedItem(true);
			} else {
				itemArray.get(0).setSelectedItem(true);
			}
		}
		return itemArray;
	}

	/**
	 * Scans until the first item marked selected and copies its index, object and text into the
	 * selector; later marked items are ignored, and with none marked the selector is left
	 * unchanged.
	 */
	private static void selectDefaultItem(SelectorView selector, List<ComboItem> comboItems) {
		boolean curencyFound = false;
		for (int i = 0; !curencyFound && comboItems.size() > i; i++) {
			if (comboItems.get(i).getSelectedItem()) {
				curencyFound = true;
				selector.setSelectedIndex(i);
				selector.setDataObject(comboItems.get(i));
				selector.setValueText(comboItems.get(i).getTextItemToShow());
			}
		}
	}

	@Override
	protected final void onSubmit() {
		// With no firm chosen, submit returns without a request or any message.
		if (firmSelector.getDataObject() == null) {
			return;
		}
		PayrollRecordMonitorFileSelectInput input = new PayrollRecordMonitorFileSelectInput();
		input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) firmSelector.getDataObject()).itemValue;
		// The display value is the tag code set in buildComboItems.
		input.statusTypeTagCode = ((ComboItem) listTypeSelector.getDataObject()).getDisplayValue();
		// The raw picker values are sent as the start and end of the range.
		input.startDateItemValue = dateRangePicker.firstPicker.getValue();
		input.finishDateItemValue = dateRangePicker.secondPicker.getValue();

		new AccountDetailNavigator(new WeakReference<>(PayRollRecordApprovalCancellationEntryActivity.this)).launch(
				input, new PayrollFileListType(), 
				new ServiceLauncher.SuccessCallback() {

					@Override
					public void onSuccess(BaseOutputBean bean) {
						PayrollFileListMobileModelOutput output = (PayrollFileListMobileModelOutput) bean;
						// The operation is stored in SessionStore as payroll file approval
						// cancellation before the file list opens.
						SessionStore.put("PAY_ROLL_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.PAYROLL_FILE_APPROVAL_CANCELLATION);
						// The returned file list is wrapped with the adapter factory from
						// PayRollFileListActivity, and the full output is passed along to the file
						// list page.
						BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(
								false, "0", output.payRollFileListOutput, null);
						BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
								new PayRollFileListActivity.PayRollAdapterFactory(), model);
						new AccountDetailNavigator(new WeakReference<>(PayRollRecordApprovalCancellationEntryActivity.this)).
						navigateToPage("cs//corporate/mntr/payroll/filelist2", args, output, 
								NavigationTarget.findRequestCode("cs//corporate/mntr/payroll/filelist2"));
					}
				},
				null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Only a successful company selection for payroll updates the firm selector. The item
			// and index come from SessionStore, not from the Intent.
			if (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_PAYROLL.ordinal()) {
				// This assumes SessionStore holds a CashManagementCompanyListMobileOutput and an
				// Integer index, as written by the company selection flow or by the single-firm
				// preselection.
				firmSelector.setDataObject(SessionStore.get(CardSelectionKeys.SELECTED_ITEM));
				firmSelector.setValueText(
						((CashManagementCompanyListMobileOutput) firmSelector.getDataObject()).mainFirmNum.toString(), 
						((CashManagementCompanyListMobileOutput) firmSelector.getDataObject()).nameText);
				firmSelector.setSelectedIndex((Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
			}
		}
	}
}
