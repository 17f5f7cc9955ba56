/*
 * Builds the payroll record monitoring search form from server output and submits its filters to
 * fetch a payroll file list. applySavedData must run before createContentView, because
 * createContentView reads the stored output to fill the firm, list type, status and date range
 * selectors. The firm is chosen on a separate company selection page, and onActivityResult reads
 * that choice back from SessionStore. List type and status use in-page combo pickers. onSubmit
 * copies each selector's data object into a request and, on success, opens the file list page with
 * the returned records.
 */
package com.solrotro.pfm.activity.corporate.payroll;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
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
import com.solrotro.pfm.output.common.ComboOutputData;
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
import app.core.CallerTransactionKeys;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.PreferenceStore2;
import core.NavigationTarget;
import app.core.PayrollFileListType;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

/**
 * Entry screen for the monitoring search; each selector keeps its chosen item as its data object,
 * which onSubmit reads back.
 */
public class PayRollRecordMonitoringEntryActivity extends BaseTransactionActivity {

	SelectorView firmSelector = null;
	SelectorView listTypeSelector = null;
	private SelectorView statusSelector = null;
	private DateRangePickerView dateRangePicker = null;
	/**
	 * Assigned only in applySavedData; createContentView dereferences it directly, so it must be
	 * set before the view is built.
	 */
	private PayrollRecordMonitorEntryMobileOutput monitorEntryOutput;
	/**
	 * Held in a field so the status click listener, created inside setupStatusSelector, can show
	 * the same dialog later.
	 */
	private ComboPickerDialog statusAdapter;

	@Override
	public void applySavedData(BaseOutputBean output, BaseOutputBean results) {

		// Only the first argument is kept; the results argument is not used here.
		monitorEntryOutput = (PayrollRecordMonitorEntryMobileOutput) output;

	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypePayRollRecordMonitor;
	}

	@Override
	protected void onPageResume() {

		// The keyboard starts hidden on both device kinds; phones resize the window for it, while
		// tablets pan the content instead.
		if (!GBApplication.isTablet()) {
			this.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
									| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			this.getWindow()
					.setSoftInputMode(
							WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
									| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

	}

	@Override
	public View createContentView() {
		LinearLayout outerLayout = new LinearLayout(this);
		
		
		// The layout is inflated into outerLayout, so the findViewById calls below search only
		// this inflated tree.
		View.inflate(this, R.layout.corporate_cm_payroll_record_monitoring_entry,
				outerLayout);
		

		firmSelector = (SelectorView) outerLayout
				.findViewById(R.id.payroll_firm_selector);
		listTypeSelector = (SelectorView) outerLayout
				.findViewById(R.id.payroll_list_type_selector);
		statusSelector = (SelectorView) outerLayout
				.findViewById(R.id.payroll_status_selector);
		dateRangePicker = (DateRangePickerView) outerLayout
				.findViewById(R.id.corporateDateRangePickerView);

		// The whole entry output becomes the firm data source; the click listener later passes it
		// on to the company selection page.
		firmSelector.setDataSource(monitorEntryOutput);

		// With exactly one firm it is preselected and stored in SessionStore under the same keys
		// onActivityResult reads, so submit works without opening the selection page.
		if (null != monitorEntryOutput.firmList
				&& 1 == monitorEntryOutput.firmList.size()) {
			SessionStore.put(CardSelectionKeys.SELECTED_ITEM,
					monitorEntryOutput.firmList.get(0));
			SessionStore.put(CardSelectionKeys.SELECTED_INDEX, 0);
			firmSelector.setDataObject(monitorEntryOutput.firmList.get(0));
			firmSelector.setSelectedIndex(0);
			// Shows the firm as "mainFirmNum / nameText", the same format onActivityResult uses
			// after a new selection.
			firmSelector.setValueText(((CashManagementCompanyListMobileOutput) firmSelector
					.getDataObject()).mainFirmNum.toString() + " / "
					+ ((CashManagementCompanyListMobileOutput) firmSelector
							.getDataObject()).nameText);
		}

		firmSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final CMCompanySelectionPageInitializationParameters params = new CMCompanySelectionPageInitializationParameters();
				params.dataSource = (PayrollRecordMonitorEntryMobileOutput) firmSelector
						.getDataSource();
				params.dataObject = firmSelector.getDataObject();
				params.callerTransaction = CallerTransactionKeys.payrollMonitorCallerKey;
				String previousPageKey = "cs//common/cmcompanyselection3";

                // The request code comes from the page key; onActivityResult handles a result only
                // when the code matches the payroll company selection code.
                new AccountDetailNavigator(new WeakReference<>(PayRollRecordMonitoringEntryActivity.this)).navigateToPage(previousPageKey, params, null, NavigationTarget.findRequestCode(previousPageKey));
			}
		});

		final ArrayList<ComboItem> listTypeItems = buildListTypeItems(monitorEntryOutput.payrollListType);
		listTypeSelector.setDataSource(listTypeItems);

		// The dialog lists the same items that are held as the selector's data source; choosing
		// one updates both the shown text and the data object.
		final ComboPickerDialog adapter = new ComboPickerDialog(this,
				(List) listTypeSelector.getDataSource());
		adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object target) {
				listTypeSelector
						.setValueText(((ComboItem) target).getTextItemToShow());
				listTypeSelector.setDataObject(target);
			}
		});

		listTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Focus is cleared before the picker opens, so no other field keeps focus behind
				// the dialog.
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				adapter.show();
			}
		});

		// Runs after buildListTypeItems has set a selected flag, so one list type is shown and set
		// as the data object before any tap.
		preselectItem(listTypeSelector, (List) listTypeSelector.getDataSource());

		setupStatusSelector(monitorEntryOutput.payrollListStatu);

		Calendar startCalendar = Calendar.getInstance();
		Calendar endCalendar = Calendar.getInstance();
		// Server dates must be day/month/year with slashes; any other form throws ParseException.
		SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy",
				Locale.ENGLISH);
		// If either date fails to parse, the rest of this block is skipped: no dialog locale,
		// limits or validators are set, and the layout is still returned.
		try {
			startCalendar.setTime(format.parse(monitorEntryOutput.startDate));
			this.dateRangePicker.initFirstPicker(this, startCalendar);
			endCalendar.setTime(format.parse(monitorEntryOutput.finishDate));
			this.dateRangePicker.initSecondPicker(this, endCalendar);

			this.dateRangePicker.setText(monitorEntryOutput.startDate,
					monitorEntryOutput.finishDate);
			// Falls back to Turkish when no language preference is stored
			String languagePref = PreferenceStore2.getString3(this, "languagePref");
			Locale locale = new Locale(TextUtils.isEmpty(languagePref) ? "tr"
					: languagePref);
			dateRangePicker.firstPicker.initDialog(this, startCalendar, locale);
			dateRangePicker.secondPicker.initDialog(this, endCalendar, locale);
			// Past dates stay selectable in both pickers; the lower bound, if any, comes only from
			// minDate below.
			dateRangePicker.setEnablePastDates(true, true);

			// The month-interval validator is added only when the server enables it, with
			// maxDateMonthInterval as its limit.
			if (monitorEntryOutput.maxDateMonthIntervalEnabled) {
				ViewWithErrorView errorView = dateRangePicker;
				AgeDifferenceValidator intervalValidator = new AgeDifferenceValidator(
						monitorEntryOutput.maxDateMonthInterval, getResources()
								.getString(2131101509));
				// The validator list may start as null, so it is created on first use here and
				// again before the order validator.
				if (errorView.validators == null) {
					errorView.validators = new ArrayList<>();
				}
				errorView.validators.add(intervalValidator);
			}
			// The minimum and maximum dates are each applied to both pickers, so start and end
			// share the same bounds.
			if (null != monitorEntryOutput.minDate) {
				dateRangePicker.setMinDateForFirstPicker(monitorEntryOutput.minDate);
				dateRangePicker.setMinDateForSecondPicker(monitorEntryOutput.minDate);
			}
			if (null != monitorEntryOutput.maxDate) {
				dateRangePicker.setMaxDateForFirstPicker(monitorEntryOutput.maxDate);
				dateRangePicker.setMaxDateForSecondPicker(monitorEntryOutput.maxDate);
			}
			// The date order validator is added whenever the dates parse, whether or not the
			// interval validator was added.
			ViewWithErrorView errorView = dateRangePicker;
			DateOrderValidator orderValidator = new DateOrderValidator(getResources().getString(
					2131101507));
			if (errorView.validators == null) {
				errorView.validators = new ArrayList<>();
			}
			errorView.validators.add(orderValidator);
		} catch (ParseException e) {

		}

		return outerLayout;
	}

	/**
	 * Converts status tags into combo entries, takes the first entry as the default, and wires a
	 * picker dialog to the selector. An empty list leaves the selector with no data object.
	 */
	private void setupStatusSelector(List<TagMobileOutput> statusList) {
		List<ComboOutputData> items = new ArrayList<ComboOutputData>();

		for (int i = 0; i < statusList.size(); i++) {
			ComboOutputData comboOutputData = new ComboOutputData();
			comboOutputData.displayName = statusList.get(i).tagName;
			comboOutputData.displayValue = statusList.get(i).tagCode;
			// Only index 0 is flagged selected, matching the default shown below and
			// statusAdapter.selectedIndex = 0.
			if (i == 0) {
				comboOutputData.selectedItem = true;
			}
			items.add(comboOutputData);
		}
		if (items.size() > 0) {
			statusSelector.setDataObject(items.get(0));
			statusSelector.setValueText(items.get(0).displayName);
		}

		statusSelector.setDataSource(items);
		statusAdapter = new ComboPickerDialog(this, items);
		statusAdapter
				.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public void onItemSelected(int position, Object target) {
						statusSelector.setDataObject(target);
						statusSelector.setValueText(((ComboOutputData) target).displayName);
						clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					}
				});
		statusAdapter.selectedIndex = 0;
		statusSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusAdapter.show();
			}
		});
	}

	@Override
	protected void onSubmit() {

		// Returns silently when no firm is chosen; the other selectors are read without a null
		// check, since they get defaults during setup.
		if (firmSelector.getDataObject() == null) {
			return;
		}
		final PayrollRecordMonitorFileSelectInput input = new PayrollRecordMonitorFileSelectInput();
		input.selectedFirmItemValue = ((CashManagementCompanyListMobileOutput) firmSelector
				.getDataObject()).itemValue;
		// The list type and status codes sent are the tag codes that were copied into each combo
		// item's display value.
		input.listTypeTagCode = ((ComboItem) listTypeSelector.getDataObject())
				.getDisplayValue();
		input.statusTypeTagCode = ((ComboOutputData) statusSelector
				.getDataObject()).displayValue;
		input.startDateItemValue = dateRangePicker.firstPicker.getValue();
		input.finishDateItemValue = dateRangePicker.secondPicker.getValue();

		// Calls the payroll file list service; on failure, the default error handling of
		// ServiceLauncher applies.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new PayrollFileListType(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(BaseOutputBean o) {
				final PayrollFileListMobileModelOutput output = (PayrollFileListMobileModelOutput) o;
				// Stores the operation type in SessionStore before navigating, so the detail flow
				// can read it by this key.
				SessionStore.put("PAY_ROLL_OPERATION_TYPE_KEY",
						CustomDetailActivity.OperationType.PAYROLL_FILE_MONITORING);
				String lastPage = "cs//corporate/mntr/payroll/filelist";
				String firstPage = "0";

				// Wraps the returned file list in a list container with first page "0", and the
				// file list screen's adapter factory renders it.
				BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
						new PayRollFileListActivity.PayRollAdapterFactory(), new BaseRecyclerViewAdapter.ListContainerModel(
						false, firstPage, output.payRollFileListOutput, null));

				new AccountDetailNavigator(new WeakReference<>(PayRollRecordMonitoringEntryActivity.this)).navigateToPage(lastPage, args, output, NavigationTarget.findRequestCode(lastPage));

			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Selects the first item whose selected flag is set; for flags false, true, true, index 1 is
	 * chosen and the loop stops. If no item is flagged, nothing is selected.
	 */
	private static void preselectItem(SelectorView selector,
			List<ComboItem> items) {
		int count = 0;
		boolean isSelected = false;
		while (!isSelected && items.size() > count) {
			ComboItem item = items.get(count);
			if (item.getSelectedItem()) {
				isSelected = true;
				selector.setSelectedIndex(count);
				selector.setDataObject(item);
				selector.setValueText(item.getTextItemToShow());
			}
			count++;
		}
	}

	/**
	 * Maps tags to combo items and copies their selected flags; if no tag is flagged, it picks a
	 * default.
	 */
	private static ArrayList buildListTypeItems(List<TagMobileOutput> list) {
		boolean containsActiveItem = false;
		final ArrayList<ComboItem> listTypeItems = new ArrayList<ComboItem>();
		for (int i = 0; i < list.size(); i++) {
			ComboItem item = new ComboItem();
			item.setDisplayName(list.get(i).tagName);
			item.setDisplayValue(list.get(i).tagCode);
			item.setLabelText(list.get(i).tagName);
			item.setSelectedItem(list.get(i).selected);
			if (list.get(i).selected) {
				containsActiveItem = true;
			}
			listTypeItems.add(item);
		}

		// Fallback default: with three or more items, index 1 is selected; with one or two, index
		// 0 is selected.
		if (!containsActiveItem) {
			if (listTypeItems.size() > 2)
				listTypeItems.get(1).setSelectedItem(true);
			else
				listTypeItems.get(0).setSelectedItem(true);
		}
		return listTypeItems;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {

			// Only a successful company selection result is handled; other request codes are
			// passed only to the superclass.
			if (requestCode == CashManagementAdvancedSearchEntryActivity.REQUEST_CODE.COMPANY_SELECTION_REQ_CODE_PAYROLL
					.ordinal()) {

				Object selected = SessionStore
						.get(CardSelectionKeys.SELECTED_ITEM);
				Object updatedList = SessionStore
						.get(CardSelectionKeys.SELECTED_CONTAINER);
				if (selected != null) {
					if (selected instanceof CashManagementCompanyListMobileOutput) {
						CashManagementCompanyListMobileOutput output = (CashManagementCompanyListMobileOutput) selected;
						// Updates the same selector field; onSubmit then reads this company's
						// itemValue.
						final SelectorView firmSelector = this.firmSelector;
						firmSelector.setDataObject(output);
						firmSelector.setValueText(output.mainFirmNum
								.toString() + " / " + output.nameText);
					}
					// The data source is replaced only when the stored container is itself a
					// company list entry; otherwise the original entry output stays.
					if (updatedList != null) {
						if (updatedList instanceof CashManagementCompanyListMobileOutput) {
							firmSelector.setDataSource(updatedList);
						}
					}
				}
			}
		}
	}
}
