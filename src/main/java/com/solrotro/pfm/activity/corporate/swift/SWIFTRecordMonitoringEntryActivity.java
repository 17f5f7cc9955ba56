/*
 * Builds a search form for SWIFT file monitoring, made of a company selector, list type and status
 * dropdowns, and a date range limited to the last two years. The entry output stored by
 * applySavedData seeds each of these widgets in createContentView, which reads its list fields
 * directly, so applySavedData has to run first. Company choice happens on a separate page, and its
 * result comes back through onActivityResult via SessionStore. On submit, the chosen values fill a
 * file-select input and the service is launched. On success, the returned file list is wrapped for
 * a recycler list page and opened.
 */
package com.solrotro.pfm.activity.corporate.swift;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CMCompanySelectionPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.corporate.approvals.CashManagementAdvancedSearchEntryActivity;
import com.solrotro.pfm.activity.corporate.common.CustomDetailActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.corporate.cashmanagement.swift.SwiftMonitorFileSelectInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.CashManagementCompanyListMobileOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftFileListMobileModelOutput;
import com.solrotro.pfm.output.corporate.cashmanagement.swift.SwiftMonitorEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.CardSelectionKeys;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.SwiftFileListBinding;
import app.core.AccountDetailNavigator;
import app.core.YearsBeforeValidator;

public class SWIFTRecordMonitoringEntryActivity extends BaseTransactionActivity {

	private DateRangePickerView dateRangePicker;
	private SelectorView listTypePicker, statusTypePicker;
	/**
	 * The dropdown dialogs are kept as fields so each picker's click listener reopens the same
	 * dialog, with its selectedIndex preserved between clicks.
	 */
	private ComboPickerDialog listTypeDropDown;
	private ComboPickerDialog statusDropDown;
	private SwiftMonitorEntryMobileOutput entryOutput;
	/**
	 * Carries the entry output as its data source and the chosen company as its data object;
	 * onSubmit and onActivityResult both read that data object.
	 */
	SelectorView vendorSelector;

	@Override
	public final void applySavedData(BaseOutputBean previousOutputBean, BaseOutputBean previousInputBean) {
		// The previous output must be a SwiftMonitorEntryMobileOutput; any other bean type fails
		// this cast.
		entryOutput = (SwiftMonitorEntryMobileOutput) previousOutputBean;
	}

	@Override
	protected final void onPageResume() {
		// With an active session the window pans for the keyboard; without one it resizes. In both
		// cases the keyboard starts hidden.
		if (GBApplication.isSessionActive()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeSwiftKI;
	}

	@Override
	public final View createContentView() {
		LinearLayout ll = new LinearLayout(this);
		View.inflate(this, R.layout.corporate_cm_swift_record_monitoring_entry, ll);

		vendorSelector = (SelectorView) ll.findViewById(R.id.swift_vendor_selector);
		listTypePicker = (SelectorView) ll.findViewById(R.id.swift_list_type_picker);
		statusTypePicker = (SelectorView) ll.findViewById(R.id.swift_status_type_picker);
		dateRangePicker = (DateRangePickerView) ll.findViewById(R.id.corporateDateRangePickerView);

		// The current firm is only passed when a session with a user is present
		dateRangePicker.initFirstPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null
				? SessionManager.getInstance().getCalendar() : null);
		dateRangePicker.initSecondPicker(this, SessionManager.instance != null && SessionManager.instance.currentUserInfo != null
				? SessionManager.getInstance().getCalendar() : null);

		// The cutoff is today minus two years; it feeds the not-before validator below.
		final Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -2);
		ViewWithErrorView validatedView = dateRangePicker;
		DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(2131101507));
		// The validator list on the view is created lazily. Three validators are appended in this
		// order: start-before-finish ordering, the two-year cutoff, and a years-before check with
		// a limit of 2.
		if (validatedView.validators == null) {
			validatedView.validators = new ArrayList<>();
		}
		validatedView.validators.add(dateOrderValidator);
		DateNotBeforePickerValidator notBeforeValidator = new DateNotBeforePickerValidator(cal.getTime(), getResources().getString(2131101510));
		if (validatedView.validators == null) {
			validatedView.validators = new ArrayList<>();
		}
		validatedView.validators.add(notBeforeValidator);
		YearsBeforeValidator yearsBeforeValidator = new YearsBeforeValidator(getResources().getString(2131101511), 2);
		if (validatedView.validators == null) {
			validatedView.validators = new ArrayList<>();
		}
		validatedView.validators.add(yearsBeforeValidator);

		// Setting the data source here lets the click handler fetch the entry output back from the
		// selector rather than from the field.
		vendorSelector.setDataSource(entryOutput);

		// With exactly one firm there is nothing to choose, so it is preselected. The label is the
		// main firm number and name joined by " / ", e.g. firm 123 named Alpha shows "123 /
		// Alpha". With zero or several firms the selector stays empty until the user picks one.
		if (entryOutput != null && entryOutput.firmList != null && entryOutput.firmList.size() == 1) {
			CashManagementCompanyListMobileOutput firmItem = entryOutput.firmList.get(0);
			vendorSelector.setDataObject(firmItem);
			String vendorSelectorText = firmItem.mainFirmNum.toString() + " / " + firmItem.nameText;
			vendorSelector.setValueText(vendorSelectorText);
		}

		vendorSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SwiftMonitorEntryMobileOutput output = (SwiftMonitorEntryMobileOutput) vendorSelector.getDataSource();

				CMCompanySelectionPageInitializationParameters params = new CMCompanySelectionPageInitializationParameters();
				params.dataSource = output;
				params.dataObject = vendorSelector.getDataObject();
				params.callerTransaction = CallerTransactionKeys.swiftMonitorCallerKey;

				// Opens the company selection page with the current firm list and selection. The
				// request code is looked up from the same path, and the chosen firm comes back in
				// onActivityResult.
				new AccountDetailNavigator(new WeakReference<>(SWIFTRecordMonitoringEntryActivity.this)).navigateToPage("cs//common/cmcompanyselection2", params, null,
						NavigationTarget.findRequestCode("cs//common/cmcompanyselection2"));
			}
		});

		// Both dropdown setups loop over these lists without a null check, so the entry output
		// must carry both lists.
		setupListTypeItems(entryOutput.listTypeItems);
		setupStatusItems(entryOutput.statusItems);

		String startDate = this.entryOutput.startDate;
		String finishDate = this.entryOutput.finishDate;
		// Both the displayed text and the pickers' internal values are seeded from the saved start
		// and finish dates.
		dateRangePicker.setText(startDate, finishDate);
		// The pickers' locale comes from the stored language preference and falls back to "tr"
		// when the preference is null or empty.
		String languagePref = PreferenceStore2.getString3(this, "languagePref");
		dateRangePicker.initPickers(this,  startDate,  finishDate, new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));
		dateRangePicker.setEnablePastDates(true, true);
		return ll;
	}

	/**
	 * Converts status tags into combo items, with each tag's name shown and its code kept as
	 * displayValue. Unlike list types, the first status is always preselected, and the tags'
	 * selected flags are ignored. An empty list leaves the picker without a data object.
	 */
	private void setupStatusItems(List<TagMobileOutput> statusList) {
		List<ComboOutputData> statusItems = new ArrayList<ComboOutputData>();
		ComboOutputData comboOutputData;

		for (int i = 0; i < statusList.size(); i++) {
			comboOutputData = new ComboOutputData();
			comboOutputData.displayName = statusList.get(i).tagName;
			comboOutputData.displayValue = statusList.get(i).tagCode;
			if (i == 0) {
				comboOutputData.selectedItem = true;
			}
			statusItems.add(comboOutputData);
		}
		if (statusItems.size() > 0) {
			statusTypePicker.setDataObject(statusItems.get(0));
			statusTypePicker.setValueText(statusItems.get(0).displayName);
		}
		statusTypePicker.setDataSource(statusItems);
		statusDropDown = new ComboPickerDialog(this, statusItems);
		statusDropDown.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int nSelectedIndex, Object item) {
				statusTypePicker.setDataObject(item);
				statusTypePicker.setValueText(((ComboOutputData) item).displayName);
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			}
		});
		// Keeps the dialog's highlighted row in line with the preselected first item.
		statusDropDown.selectedIndex = 0;
		statusTypePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusDropDown.show();
			}
		});

	}


	@Override
	protected final String getSubmitButtonText() {
		return getResources().getString(2131100975);
	}

	/**
	 * Converts list type tags into combo items and preselects the tag flagged selected. If several
	 * are flagged, the last one wins because nSelectedIndex is overwritten. For example, flags on
	 * indexes 1 and 2 give index 2. If none is flagged, index 0 is used.
	 */
	private void setupListTypeItems(List<TagMobileOutput> listTypes) {
		List<ComboOutputData> listTypeList = new ArrayList<ComboOutputData>();
		ComboOutputData comboOutputData;
		int nSelectedIndex = 0;

		for (int i = 0; i < listTypes.size(); i++) {
			comboOutputData = new ComboOutputData();

			comboOutputData.displayName = listTypes.get(i).tagName;
			comboOutputData.displayValue = listTypes.get(i).tagCode;

			if (listTypes.get(i).selected) {
				comboOutputData.selectedItem = true;
				nSelectedIndex = i;
			}

			listTypeList.add(comboOutputData);
		}
		if (listTypeList.size() > 0) {
			listTypePicker.setDataObject(listTypeList.get(nSelectedIndex));
			listTypePicker.setValueText(listTypeList.get(nSelectedIndex).displayName);
		}
		listTypePicker.setDataSource(listTypeList);
		listTypeDropDown = new ComboPickerDialog(this, listTypeList);
		listTypeDropDown.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int nSelectedIndex, Object item) {
				listTypePicker.setDataObject(item);
				listTypePicker.setValueText(((ComboOutputData) item).displayName);
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			}
		});
		// Matches the dialog's initial highlight to the item shown in the picker.
		listTypeDropDown.selectedIndex = nSelectedIndex;
		listTypePicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listTypeDropDown.show();
			}
		});
	}

	@Override
	protected final void onSubmit() {

		// With no company chosen, submit does nothing and shows no message.
		if (vendorSelector.getDataObject() == null) {
			return;
		}
		SwiftMonitorFileSelectInput input = new SwiftMonitorFileSelectInput();
		input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) vendorSelector.getDataObject()).itemValue;
		input.startDateItemValue = dateRangePicker.firstPicker.getValue();
		input.finishDateItemValue = dateRangePicker.secondPicker.getValue();
		// displayValue holds the tag code copied in the setup methods, so the service receives
		// codes rather than display names.
		input.listTypeTagCode = ((ComboOutputData) listTypePicker.getDataObject()).displayValue;
		input.statusTypeTagCode = ((ComboOutputData) statusTypePicker.getDataObject()).displayValue;

		// Launches the file list request with default error handling. Only success is handled
		// here.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new SwiftFileListBinding(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean previousOutputBean) {

				SwiftFileListMobileModelOutput output = (SwiftFileListMobileModelOutput) previousOutputBean;

				// Stores the operation type in SessionStore before navigating, so it is in place
				// when the file list page opens.
				SessionStore.put("CM_SWIFT_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.CM_SWIFT_FILE_MONITORING);

				// Wraps the returned file list with the SWIFT file row factory so the generic
				// recycler list page can render it. The raw output is also passed along to that
				// page.
				BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", output.swiftFileListOutput, null);
				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewListCustomArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SWIFTFileListActivity.SwiftFileRowFactory(), listContainerModel);

				new AccountDetailNavigator(new WeakReference<>(SWIFTRecordMonitoringEntryActivity.this)).navigateToPage("cs//csmng/SwiftFileListView", recyclerViewListCustomArgs,
						output, NavigationTarget.findRequestCode("cs//csmng/SwiftFileListView"));

			}

		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to a successful return from the SWIFT company selection request. Other
		// request codes and cancelled results leave the current selection unchanged.
		if (resultCode == RESULT_OK && requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SWIFT.ordinal()) {
			// The selection page hands back the chosen firm and its index through SessionStore
			// rather than through the Intent. A null item leaves the selector as it was.
			Object dataObject = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			if (dataObject != null) {
				vendorSelector.setDataObject(dataObject);
				vendorSelector.setValueText(((CashManagementCompanyListMobileOutput) vendorSelector.getDataObject()).mainFirmNum.toString() + " / "
						+ ((CashManagementCompanyListMobileOutput) vendorSelector.getDataObject()).nameText);
				// Stores the returned index so that reopening the selection page can mark the same
				// firm.
				vendorSelector.setSelectedIndex((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
			}
		}
	}
}
