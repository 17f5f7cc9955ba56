/*
 * Builds an entry form for a monitoring query in which the user picks a firm, an optional vendor,
 * a list type, a status and a date range, then submits them to a result service. applySavedData
 * stores the output model and page input; onBundleReady and createContentView both read them, so
 * it has to run first. createContentView fills the pickers from the model and preselects the firm
 * when the list holds exactly one. Firm and vendor choices are made on other pages and come back
 * through onActivityResult, which reads the choice from SessionStore. onSubmit copies every picker
 * value into the request and picks the result page's operation type from operationType.
 */
package com.solrotro.pfm.activity.corporate.tfs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CorporateCashManagementPageInput;
import com.solrotro.android.common.pageinitializationparameters.OperationRecordsMobilePageOutput;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.DealerListMobileInput;
import com.solrotro.pfm.input.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementDealerMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.DTSCompanyListFirmMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.tfs.GarantiDiscountSupplierMonitoringMobileModelOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PreferenceStore2;
import app.core.SessionManager;

public class TFSRecordMonitoringEntryActivity extends BaseTransactionActivity {

	/**
	 * Public, non-final values that are compared with pageInput.operationType; the match picks
	 * both the help type and the operation type sent to the result page.
	 */
	public static String OPERATION_FOR_CORPORATE = "FOR_CORPORATE";
	public static String OPERATION_FOR_DEALER = "FOR_DEALER";
	/**
	 * Starts as an empty string, so neither mode matches until onBundleReady copies the page
	 * input's value.
	 */
	private String operationType = "";

	/**
	 * Holds the vendor picker and the list and status pickers; it stays hidden until a firm is
	 * set.
	 */
	private LinearLayout monitoringSubPart;
	private SelectorView statusTypePicker;
	private SelectorView listTypePicker;
	/**
	 * Optional vendor, cleared whenever the firm changes; onSubmit sends its value as nyVendorCode
	 * only when it is not empty.
	 */
	private PickerView supplierSelector;
	/**
	 * Package-private; its data object is the chosen firm (a DTSCompanyListFirmMobileOutput), and
	 * onSubmit does nothing while it is null.
	 */
	SelectorView vendorSelector;

	private DateRangePickerView dateRangePicker;

	private ComboPickerDialog listTypeDropdown;
	private ComboPickerDialog statusTypeDropdown;

	private GarantiDiscountSupplierMonitoringMobileModelOutput supplierMonitoringModel;
	private CorporateCashManagementPageInput pageInput;

	/**
	 * Set only when the firm list had exactly one entry and createContentView preselected it;
	 * onLayoutReady reads it to show or hide the submit button.
	 */
	private boolean singleFirmSelected = false;

	@Override
	public void applySavedData(BaseOutputBean outputBean, BaseOutputBean inputBean) {
		// Both casts throw ClassCastException if the beans are of other types.
		supplierMonitoringModel = (GarantiDiscountSupplierMonitoringMobileModelOutput) outputBean;
		pageInput = (CorporateCashManagementPageInput) inputBean;
	}

	@Override
	protected final void onPageResume() {
		// Phones resize the window for the keyboard and tablets pan it; both keep the keyboard
		// hidden when the page opens.
		if (!GBApplication.isTablet()) {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE | LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else {
			getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN | LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		}
	}

	@Override
	public IntValued getHowToType() {
		if (operationType.equals(TFSRecordMonitoringEntryActivity.OPERATION_FOR_CORPORATE)) {
			return HowToType.HowToTypeTFSSupplierMonitoring;
		} else if (operationType.equals(TFSRecordMonitoringEntryActivity.OPERATION_FOR_DEALER)) {
			return HowToType.HowToTypeTFSDealerMonitoring;
		}
		return HowToType.HowToTypeNone;
	}

	@Override
	public void onBundleReady(Bundle savedInstanceState) {
		// operationType comes from the page input, so applySavedData must run first. Until then it
		// stays "", and getHowToType returns HowToTypeNone.
		operationType = pageInput.operationType;
	}

	@Override
	protected String getSubmitButtonText() {
		return this.getResources().getString(R.string.MainMenu20);
	}

	@Override
	public View createContentView() {
		LinearLayout contentView = new LinearLayout(this);
		View.inflate(this, R.layout.corporate_cm_tfs_record_monitoring_entry, contentView);

		vendorSelector = (SelectorView) contentView.findViewById(R.id.tfs_vendor_selector);
		listTypePicker = (SelectorView) contentView.findViewById(R.id.tfs_list_type_picker);
		statusTypePicker = (SelectorView) contentView.findViewById(R.id.tfs_status_type_picker);
		supplierSelector = (PickerView) contentView.findViewById(R.id.tfs_supllier_selector);
		dateRangePicker = (DateRangePickerView) contentView.findViewById(R.id.corporateDateRangePickerView);
		monitoringSubPart = (LinearLayout) contentView.findViewById(R.id.tfs_monitoring_sub_part);
		monitoringSubPart.setVisibility(View.GONE);

		// firmList is given to the selector even when null. A list of one firm is preselected and
		// the sub part opens, while a list of three leaves the choice to the user.
		DTSCompanyListFirmMobileModelOutput companyList = supplierMonitoringModel.firmList;
		vendorSelector.setDataSource(companyList);
		if (companyList != null && companyList.companyMobileList != null && companyList.companyMobileList.size() == 1) {
			DTSCompanyListFirmMobileOutput firmMobileOutput = companyList.companyMobileList.get(0);
			vendorSelector.setDataObject(firmMobileOutput);
			vendorSelector.setValueText(firmMobileOutput.formattedText());
			monitoringSubPart.setVisibility(View.VISIBLE);
			// The vendor list depends on the firm, so any earlier vendor value and source is
			// dropped.
			supplierSelector.clearText();
			supplierSelector.setDataObject(null);
			supplierSelector.setDataSource(null);
			singleFirmSelected = true;
		}
		vendorSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The current list and selection go to the company selection page so it can mark
				// the present choice; onActivityResult handles the reply under the
				// company-selection request code.
				DTSCompanyListFirmMobileModelOutput list = (DTSCompanyListFirmMobileModelOutput) vendorSelector.getDataSource();
				CMCompanySelectionPageInitializationParameters param = new CMCompanySelectionPageInitializationParameters();
				param.dataSource = list;
				param.dataObject = vendorSelector.getDataObject();
				param.callerTransaction = CallerTransactionKeys.tfsCallerKey;
				new AccountDetailNavigator(
						new WeakReference<>(TFSRecordMonitoringEntryActivity.this))
						.navigateToPage(
								"cs//common/cmcompanyselection6",
								param,
								null,
								NavigationTarget.findRequestCode("cs//common/cmcompanyselection6"));

			}
		});

		supplierSelector.setPickerButtonClickedListener(new PickerView.OnButtonClickedListener() {

			@Override
			public void onButtonClicked() {
				// Clicking the picker requires a chosen firm, because this code shows the picker's
				// sub part only after setting a firm.
				DealerListMobileInput input = new DealerListMobileInput();
				DTSCompanyListFirmMobileOutput itemTemp = (DTSCompanyListFirmMobileOutput) vendorSelector.getDataObject();

				input.mainFirmValue = itemTemp.mainFirmNum;
				input.subFirmValue = itemTemp.subFirmNum;
				// The vendor request is tied to the chosen firm's main and sub firm numbers and
				// its item value.
				input.operation = "TFS";
				input.selectedFirm = itemTemp.itemValue;

				input.firstRequest = true;
				// The caller key is put in SessionStore before navigating, so the vendor selection
				// page can tell which transaction started it.
				SessionStore.put(CallerTransactionKeys.callerTransaction, CallerTransactionKeys.tfsCallerKey);
				// No output bean is passed; the chosen vendor returns through onActivityResult
				// under the vendor-selection request code.
				new AccountDetailNavigator(new WeakReference<>(TFSRecordMonitoringEntryActivity.this)).launchServiceAndFinish(
						"cs//common/cmvendorselection3",
						input,
						(BaseOutputBean) null);
			}
		});

		// Both model lists must be non-null, since the populate methods call size() on them.
		populateListTypePicker(supplierMonitoringModel.listTypeList);
		populateStatusTypePicker(supplierMonitoringModel.dtsEntryTypeOutputList);

		String startDate = supplierMonitoringModel.nyStartDate;
		String endDate = supplierMonitoringModel.nyEndDate;

		// Account info is only passed while a session is active
		dateRangePicker.initFirstPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null);
		dateRangePicker.initSecondPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null);
		// The validator list is created on first use, so the order check is added without dropping
		// validators that are already there.
		ViewWithErrorView dateRangeView = dateRangePicker;
		DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(R.string.error_min_value_gt_max_value));
		if (dateRangeView.validators == null) {
			dateRangeView.validators = new ArrayList<>();
		}
		dateRangeView.validators.add(dateOrderValidator);
		// The text is set before the pickers are initialised with the same dates; the picker
		// locale falls back to "tr" when the stored language preference is empty or missing.
		dateRangePicker.setText(startDate, endDate);
		String language = PreferenceStore2.getString3(this, "languagePref");
		dateRangePicker.initPickers(this, startDate, endDate, new Locale(TextUtils.isEmpty(language) ? "tr" : language));

		// Dates before today can be chosen in both pickers.
		dateRangePicker.setEnablePastDates(true, true);
		return contentView;
	}

	/**
	 * Turns each tag into a combo item (tagName as the name, tagCode as the value) and preselects
	 * the first. Tags [A, B] show A's name in the picker with dropdown index 0. With an empty list
	 * the picker gets no data object.
	 */
	private void populateStatusTypePicker(List<TagMobileOutput> list) {
		List<ComboOutputData> simpleData = new ArrayList<ComboOutputData>();
		for (int i = 0; i < list.size(); i++) {
			ComboOutputData comboOutputData = new ComboOutputData();
			comboOutputData.displayName = list.get(i).tagName;
			comboOutputData.displayValue = list.get(i).tagCode;
			if (i == 0) {
				comboOutputData.selectedItem = true;
			}
			simpleData.add(comboOutputData);
		}
		if (simpleData.size() > 0) {
			statusTypePicker.setDataObject(simpleData.get(0));
			statusTypePicker.setValueText(simpleData.get(0).displayName);
		}

		statusTypePicker.setDataSource(simpleData);

		statusTypeDropdown = new ComboPickerDialog(this, simpleData);
		statusTypeDropdown.selectedIndex = 0;
		statusTypeDropdown.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int position, Object object) {
				statusTypePicker.setDataObject(object);
				statusTypePicker.setValueText(((ComboOutputData) object).displayName);
				// Focus inside the content layout is cleared after each pick.
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			}
		});

		statusTypePicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				statusTypeDropdown.show();

			}
		});
	}

	/**
	 * Works the same way as populateStatusTypePicker but for list types, so changes to one usually
	 * belong in both.
	 */
	private void populateListTypePicker(List<TagMobileOutput> pickerData) {
		List<ComboOutputData> simpleData = new ArrayList<ComboOutputData>();
		for (int i = 0; i < pickerData.size(); i++) {
			ComboOutputData comboOutputData = new ComboOutputData();
			comboOutputData.displayName = pickerData.get(i).tagName;
			comboOutputData.displayValue = pickerData.get(i).tagCode;
			if (i == 0) {
				comboOutputData.selectedItem = true;
			}
			simpleData.add(comboOutputData);
		}
		if (simpleData.size() > 0) {
			listTypePicker.setDataObject(simpleData.get(0));
			listTypePicker.setValueText(simpleData.get(0).displayName);
		}

		listTypePicker.setDataSource(simpleData);

		listTypeDropdown = new ComboPickerDialog(this, simpleData);
		listTypeDropdown.selectedIndex = 0;
		listTypeDropdown.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int position, Object object) {
				listTypePicker.setDataObject(object);
				listTypePicker.setValueText(((ComboOutputData) object).displayName);
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));

			}
		});

		listTypePicker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				listTypeDropdown.show();

			}
		});
	}

	@Override
	protected void onSubmit() {
		// Without a firm, submit returns without sending anything.
		if (vendorSelector.getDataObject() == null) {
			return;
		}
		GarantiDiscountSupplierMonitoringMobileInput input = new GarantiDiscountSupplierMonitoringMobileInput();
		input.firstRequest = true;
		input.selectedFirm = ((DTSCompanyListFirmMobileOutput)vendorSelector.getDataObject()).itemValue;
		// Dates are read from the pickers at submit time, not from the model's defaults.
		input.nyStartDate = dateRangePicker.firstPicker.getValue();
		input.nyEndDate = dateRangePicker.secondPicker.getValue();
		// The tag codes (displayValue) are sent, not the shown names.
		input.selectedListType = ((ComboOutputData) listTypePicker.getDataObject()).displayValue;
		input.selectedStatus = ((ComboOutputData) statusTypePicker.getDataObject()).displayValue;
		if (null != supplierSelector.getValue() && !"".equals(supplierSelector.getValue())) {
			input.nyVendorCode = supplierSelector.getValue();
		}
		OperationRecordsMobilePageOutput operationRecordsMobilePageOutput = new OperationRecordsMobilePageOutput();
		// Corporate mode maps to the corporate-company type and dealer mode to the supplier type;
		// any other value leaves the output's operationType unset.
		if (operationType.equals(OPERATION_FOR_CORPORATE)) {
			operationRecordsMobilePageOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeTFSForCorporateCompany;
		} else if (operationType.equals(OPERATION_FOR_DEALER)) {
			operationRecordsMobilePageOutput.operationType = OperationRecordsMobilePageOutput.OperationType.operationTypeTFSForSupplier;
		}
		new AccountDetailNavigator(
				new WeakReference<>(TFSRecordMonitoringEntryActivity.this))
				.launchServiceAndFinish(
						"cs//csmng/GarantiDiscountSuplierMonitoringResult",
						input,
						operationRecordsMobilePageOutput);
	}

	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// singleFirmSelected is set in createContentView, so the button state depends on that
		// method running before this one.
		if (singleFirmSelected) {
			showSubmitButton();
		} else {
			hideSubmitButton();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, and the earlier selections stay as they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_TFS.ordinal()) {
				// The selection pages return their choice through SessionStore under
				// SELECTED_ITEM, not through intent extras.
				Object item = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				if (item != null) {
					vendorSelector.setDataObject(item);
					// Shows mainFirmNum and nameText joined by " / ", so firm 1234 named ABC shows
					// "1234 / ABC"; the single-firm path uses formattedText instead.
					vendorSelector.setValueText(
							((DTSCompanyListFirmMobileOutput) vendorSelector.getDataObject()).mainFirmNum.toString()
							+ " / "
							+ ((DTSCompanyListFirmMobileOutput) vendorSelector.getDataObject()).nameText);
					// Restores the picked index so the selector marks it when reopened.
					vendorSelector.setSelectedIndex((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
					monitoringSubPart.setVisibility(View.VISIBLE);
					// A new firm makes the old vendor invalid, so it is cleared, and the submit
					// button is shown now that a firm exists.
					supplierSelector.clearText();
					supplierSelector.setDataObject(null);
					supplierSelector.setDataSource(null);
					showSubmitButton();
				}
			} else if (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.VENDOR_SELECTION_REQUEST_CODE_TFS.ordinal()) {
				Object item = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
				if (item != null) {
					supplierSelector.setDataObject(item);
					// The vendor's contractId becomes the picker text, which onSubmit later reads
					// as the vendor code.
					supplierSelector.setText(((CashManagementDealerMobileOutput) item).contractId);
				}
			}
		}
	}
}
