/*
 * Collects the search criteria for SWIFT file approval cancellation and opens the matching file
 * list. The screen has a company selector, a list-type combo and a date range with order and limit
 * validators. applySavedData must run before createContentView, because the view setup reads
 * monitorOutput directly. Company choice goes out to a separate selection page and comes back
 * through SessionStore in onActivityResult. onSubmit sends the selected company, dates and
 * list-type code to the service, then forwards the result to the file list page.
 */
package com.solrotro.pfm.activity.corporate.swift;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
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
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import app.core.CallerTransactionKeys;
import app.core.ComboPickerDialog;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.PreferenceStore2;
import app.core.SwiftFileListBinding;
import app.core.SessionManager;

public class SWIFTApprovalCancelEntryActivity extends BaseTransactionActivity {
	private DateRangePickerView dateRangePicker;
	/**
	 * Holds the entry data set by applySavedData; createContentView reads its firm list, list-type
	 * tags and default dates.
	 */
	private SwiftMonitorEntryMobileOutput monitorOutput;
	SelectorView vendorSelector;
	private SelectorView       listTypeSelector;
    /**
     * Built in populateListTypes and kept so the list-type selector's click handler can show it.
     */
    private ComboPickerDialog       comboAdapter;

	@Override
	public final void applySavedData(BaseOutputBean in, BaseOutputBean out) {
		this.monitorOutput = (SwiftMonitorEntryMobileOutput)in;
	}

	@Override
	protected final void onPageResume() {
		// Both branches keep the soft keyboard hidden; phones resize the window for input, while
		// tablets pan it instead.
		if(!GBApplication.isTablet()) {
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | 
													WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}else {
			this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | 
					WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);	
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeSwiftOI;
	}

	@Override
	public final View createContentView() {
		LinearLayout base = new LinearLayout(this);
		View.inflate(this, R.layout.corporate_cm_swift_approval_cancel_entry, base);
		vendorSelector = (SelectorView)base.findViewById(R.id.swift_vendor_selector);
		listTypeSelector = (SelectorView)base.findViewById(R.id.swift_list_type_picker);
		dateRangePicker = (DateRangePickerView)base.findViewById(R.id.corporateDateRangePickerView);
		// The server date is only available while a session exists
		final boolean hasSession = SessionManager.instance != null && SessionManager.instance.currentUserInfo != null;
		// Without a session the pickers are initialised with a null calendar.
		final Calendar serverDate = hasSession ? SessionManager.getInstance().getCalendar() : null;
		dateRangePicker.initFirstPicker(SWIFTApprovalCancelEntryActivity.this, serverDate);
		dateRangePicker.initSecondPicker(SWIFTApprovalCancelEntryActivity.this, serverDate);
		SwiftMonitorEntryMobileOutput swiftModel = monitorOutput;
		// The limit date is two years before the device's current date, e.g. a device date in
		// mid-March gives mid-March two years earlier.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -2);
		Date maxNotAfterDate = cal.getTime();
		ViewWithErrorView orderCheckedView = dateRangePicker;
		DateOrderValidator orderValidator = new DateOrderValidator(getResources().getString(2131101507));
		// orderCheckedView and limitCheckedView are the same dateRangePicker, so both validators
		// go into one list; the list is created here only if absent, and the second check finds it
		// already set.
		if (orderCheckedView.validators == null) {
			orderCheckedView.validators = new ArrayList<>();
		}
		orderCheckedView.validators.add(orderValidator);
		ViewWithErrorView limitCheckedView = dateRangePicker;
		DateNotBeforePickerValidator limitValidator = new DateNotBeforePickerValidator(maxNotAfterDate, getResources().getString(2131101510));
		if (limitCheckedView.validators == null) {
			limitCheckedView.validators = new ArrayList<>();
		}
		limitCheckedView.validators.add(limitValidator);
		// The whole entry model is the selector's data source, so the click handler can pass it on
		// to the company-selection page.
		vendorSelector.setDataSource(swiftModel);
		// A firm is preselected only when exactly one exists; its label reads "<mainFirmNum> /
		// <nameText>", the same format used in onActivityResult.
		if(swiftModel != null && swiftModel.firmList != null && swiftModel.firmList.size() == 1) {
			CashManagementCompanyListMobileOutput obj = (CashManagementCompanyListMobileOutput) swiftModel.firmList.get(0);
			vendorSelector.setDataObject(obj);
			String firmText = obj.mainFirmNum.toString() + " / " + obj.nameText;
			vendorSelector.setValueText(firmText);
		}
		vendorSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				SwiftMonitorEntryMobileOutput bean = (SwiftMonitorEntryMobileOutput) SWIFTApprovalCancelEntryActivity.this.vendorSelector.getDataSource();
				CMCompanySelectionPageInitializationParameters parms = new CMCompanySelectionPageInitializationParameters();
				parms.dataSource = bean;
				parms.dataObject = SWIFTApprovalCancelEntryActivity.this.vendorSelector.getDataObject();
				parms.callerTransaction = CallerTransactionKeys.swiftCancelCallerKey;
				SWIFTApprovalCancelEntryActivity activity = SWIFTApprovalCancelEntryActivity.this;
				// Opens the company-selection page with the current source and selection; the
				// chosen firm is applied later in onActivityResult.
				new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage("cs//common/cmcompanyselection2", parms, null, NavigationTarget.findRequestCode("cs//common/cmcompanyselection2")); 
			}
		});
		populateListTypes(monitorOutput.listTypeItems);
		final String startDate = monitorOutput.startDate;
		final String endDate = monitorOutput.finishDate;
		dateRangePicker.setText(startDate, endDate);
		// An empty or missing language preference falls back to "tr" for the pickers' locale.
		final String savedLanguage = PreferenceStore2.getString3(this, "languagePref");
		final String languageCode = TextUtils.isEmpty(savedLanguage) ? "tr" : savedLanguage;
		dateRangePicker.initPickers(SWIFTApprovalCancelEntryActivity.this, startDate, endDate, new Locale(languageCode));
		dateRangePicker.setEnablePastDates(true, true);
		return base;
	}

	/**
	 * Maps each tag to a combo item whose displayName is the tag name and displayValue is the tag
	 * code.
	 */
	private void populateListTypes(List<TagMobileOutput> listTypeTagList) {
		List cmbItems = new ArrayList<>();
		// Defaults to the first item; the loop overwrites it for every selected tag, so the last
		// flagged tag wins. For three tags with indices 1 and 2 flagged, sel ends at 2; with none
		// flagged it stays 0.
		int sel = 0;
		ComboOutputData cmbi=null;
		for(int i = 0; i < listTypeTagList.size(); i++) {
			cmbi = new ComboOutputData();
			cmbi.displayName = ((TagMobileOutput)listTypeTagList.get(i)).tagName;
			cmbi.displayValue = ((TagMobileOutput)listTypeTagList.get(i)).tagCode;
			if(((TagMobileOutput)listTypeTagList.get(i)).selected) {
				sel = i;
				cmbi.selectedItem = true;
			}
			cmbItems.add(cmbi);
		}

		// For an empty tag list no default value is shown, though the data source and dialog are
		// still set up.
		if(cmbItems.size() > 0){
			this.listTypeSelector.setDataObject((ComboOutputData)cmbItems.get(sel));
			this.listTypeSelector.setValueText(((ComboOutputData)cmbItems.get(sel)).displayName);
		}
		this.listTypeSelector.setDataSource(cmbItems);
		comboAdapter = new ComboPickerDialog(this, cmbItems);
		comboAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int index, Object item) {
				SWIFTApprovalCancelEntryActivity.this.listTypeSelector.setDataObject(item);
				SWIFTApprovalCancelEntryActivity.this.listTypeSelector.setValueText(((ComboOutputData)item).displayName);
				// Clears focus from focus-only components in the content layout once a choice is
				// made.
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
			}
		});
		// The dialog opens with the same item highlighted as the one the selector shows.
		comboAdapter.selectedIndex = sel;
		this.listTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				comboAdapter.show();
			}
		});
	}

	@Override
	protected final void onSubmit() {
		SwiftMonitorFileSelectInput swiftInp = new SwiftMonitorFileSelectInput();
		// Without a selected company, submit returns quietly and no request is sent.
		if (vendorSelector.getDataObject() == null) {
			return;
		}
		swiftInp.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput)vendorSelector.getDataObject()).itemValue;
		swiftInp.startDateItemValue = dateRangePicker.firstPicker.getValue();
		swiftInp.finishDateItemValue = dateRangePicker.secondPicker.getValue();
		ComboOutputData listType = (ComboOutputData)listTypeSelector.getDataObject();
		// displayValue carries the tag code copied in populateListTypes, so the service receives
		// the code and not the display name.
		swiftInp.listTypeTagCode = listType.displayValue;

		// The request is sent with SwiftFileListBinding and no error callback, so failures go
		// through the launcher's default error handling.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(
				swiftInp,
				new SwiftFileListBinding(),
				new ServiceLauncher.SuccessCallback() {
					@Override
					public final void onSuccess(BaseOutputBean outBean) {
						SwiftFileListMobileModelOutput swiftMdlOut = (SwiftFileListMobileModelOutput)outBean;
						// The operation type is put in SessionStore before navigating, so it is
						// available when the file list page opens.
						SessionStore.put("CM_SWIFT_OPERATION_TYPE_KEY", CustomDetailActivity.OperationType.CM_SWIFT_FILE_APPROVAL_CANCELLATION);
						// Wraps the returned file list in a container model that
						// SWIFTFileListActivity's row factory turns into rows.
						BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", swiftMdlOut.swiftFileListOutput,null);
						BaseRecyclerViewAdapter.RecyclerViewListCustomArgs inObj = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SWIFTFileListActivity.SwiftFileRowFactory(), listModel);

						SWIFTApprovalCancelEntryActivity activity = SWIFTApprovalCancelEntryActivity.this;
						// The service output is passed as well as the list arguments, so the next
						// page gets both.
						new AccountDetailNavigator(new WeakReference<>(activity)).navigateToPage(
								"cs//csmng/SwiftFileListView2",
								inObj,
								swiftMdlOut,
								NavigationTarget.findRequestCode("cs//csmng/SwiftFileListView2")
						);
					}
				},
				null,
				ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault
		);
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the company-selection result is handled here. The chosen item and its index come
        // back through SessionStore, not through the Intent.
        if(resultCode == RESULT_OK && requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_SWIFT.ordinal()) {
            
			Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);

			// A missing selected item leaves the current company selection in place.
			if (selectedItem!=null) {
				vendorSelector.setDataObject(selectedItem);
				vendorSelector.setValueText(((CashManagementCompanyListMobileOutput) vendorSelector.getDataObject()).mainFirmNum.toString() + " / " + ((CashManagementCompanyListMobileOutput) vendorSelector.getDataObject()).nameText);
				// The index stored by the selection page is also kept, so the selector tracks the
				// chosen position as well as the object.
				vendorSelector.setSelectedIndex((Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX));
			}
        }
    }

	@Override
	protected final String getSubmitButtonText() {
		// The submit button label is taken from a string resource.
		return getResources().getString(2131100975);
	}
}
