/*
 * Runs the main-firm step of a KMH application form, where the user picks a main firm and
 * ownership type, enters a tax number and work phone, chooses a work address and sets an
 * establishment date before submitting. applySavedData stores the personal-info output, and
 * createContentView reads personalInfo.processDate without a null check, so that output must be
 * set before the view is built. preselectMainFirm builds the firm picker and fetches account info
 * for the firm flagged as selected, sending "Y"; a firm the user picks later is fetched with "N".
 * On success the fetch re-selects the firm matching the returned customer number and refills the
 * work address and ownership selectors from personalInfo. onActivityResult reads address and tax
 * office picks back from SessionStore.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import app.core.SessionManager;
import app.core.ComboPickerDialog;
import app.core.Validator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.kmh.data.model.input.KmhAccountMainFirmInfoMobileInput;
import com.solrotro.mobilebanking.kmh.data.model.output.KmhAccountMainFirmInfoMobileOutput;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput;
import com.solrotro.pfm.output.kmh.KmhApplicationPersonalInfoMobileOutput;
import com.solrotro.pfm.output.payments.tax.TaxOfficesMobileOutput;
import com.solrotro.pfm.viewholder.publicpage.customSelection.CustomSelectionTypeEnum;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.ExactLengthValidator;
import app.core.KmhAccountMainFirmInfoBinding;
import app.core.PhoneNumberStrictValidator;
import app.core.PreferenceStore2;
import app.core.RowTypeConstants;
import app.core.TaxNumberValidator;
import com.solrotro.android.dialog.GTDialog;
import o.LandLineNumberValidator;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;

/**
 * Screen that shares field state between the view setup, the picker listeners, the service
 * callback and onActivityResult through the public fields below.
 */
public class KmhApplicationMainFirmViewActivity extends BaseTransactionActivity {

	/**
	 * Set only by applySavedData; supplies the main firm list, the process date and the work
	 * address and ownership lists used by every later step.
	 */
	public KmhApplicationPersonalInfoMobileOutput personalInfo;
	public LinearLayout contentLayout;

	public com.solrotro.android.widget.SimplePhoneNumberInputView workPhoneView;
	public com.solrotro.android.widget.SelectorView mainFirmView;
	/**
	 * Stays null until preselectMainFirm runs with non-null personalInfo, which is why the firm
	 * click handler checks it; selectMainFirm writes selectedIndex on it without a check.
	 */
	public ComboPickerDialog mainFirmSelection;
	public com.solrotro.android.widget.TaxNoInputView taxNumberView;
	/**
	 * Holds the number last sent to the service and is overwritten with the returned customer
	 * number when a listed firm matches it.
	 */
	public String customerNum;
	public com.solrotro.android.widget.SelectorView ownershipView;
	public com.solrotro.android.widget.DatePickerView establishDatePicker;
	private com.solrotro.android.widget.SelectorView workAddressSelector;
	public BranchPickerView taxOfficePicker;

	/**
	 * displayValue of the chosen ownership option, written by the default selection, the picker
	 * listener and the address-based match in onActivityResult.
	 */
	public String selectedOwnershipValue;
	public CustomerAddressMobileOutput selectedWorkAddress;

	/**
	 * Phone validators built in createContentView and appended to the phone view's own list.
	 */
	private final ArrayList<Validator> validators = new ArrayList<Validator>();

	/**
	 * Inflates the layout into a new LinearLayout, wires each field and its validators, bounds the
	 * date picker, and finally starts the main firm preselection.
	 */
	@Override
	public final View createContentView() {
		contentLayout = new LinearLayout(this);

		View.inflate(this, R.layout.activity_content_kmh_application_mainfirm, contentLayout);

		mainFirmView = (SelectorView) contentLayout.findViewById(R.id.main_firm_view);
		mainFirmView.setVisibility(View.VISIBLE);
		mainFirmView.setNextFocusDownId(R.id.tax_number_input_view);
		mainFirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mainFirmSelection != null) {
					mainFirmSelection.show();
				}
			}
		});

		taxNumberView = (TaxNoInputView) contentLayout.findViewById(R.id.tax_number_input_view);
		taxNumberView.setVisibility(View.VISIBLE);
		taxNumberView.hideError();
		// Any earlier error and validators are cleared first, so the three added below are the
		// only checks: non-empty, exactly 10 characters, then a tax-number check; the field itself
		// is disabled.
		taxNumberView.clearValidators();
		taxNumberView.setMaxLength(10);
		taxNumberView.setEnabled(false);
		taxNumberView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		taxNumberView.addValidator(new ExactLengthValidator(10, getResources().getString(R.string.dask_insurance_vkn_length_err)));
		taxNumberView.addValidator(new TaxNumberValidator(getResources().getString(R.string.dask_valid_vkn_error_msg)));
		taxNumberView.setNextFocusDownId(R.id.standby_credits_nw_application_work_address_selection);

		workAddressSelector = (SelectorView) contentLayout.findViewById(R.id.standby_credits_nw_application_work_address_selection);
		workAddressSelector.setNextFocusDownId(R.id.phone_picker_view);

		Button confirmButton = (Button) contentLayout.findViewById(R.id.confirm_button1);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The && short-circuits, so validateForm only runs when a click is allowed, and
				// onSubmit only when both pass.
				if (isClickAllowed() && validateForm()) {
					onSubmit();
				}
			}
		});

		workPhoneView = (SimplePhoneNumberInputView) contentLayout.findViewById(R.id.workPhoneInputView);
		workPhoneView.setVisibility(View.VISIBLE);

		validators.add(
				new PhoneNumberStrictValidator(getResources().getString(R.string.err_phone_num_start_zero_message), getResources().getString(R.string.err_phone_num_length_message), getResources().getString(R.string.please_enter_value)));
		validators.add(new LandLineNumberValidator(getResources().getString(R.string.phone_input_view_phone_number_lenght_must_be_ten_digit_and_start_value_except_0_or_5_err)));
		// The view's list may not exist yet, so it is created before addAll to avoid a null
		// dereference.
		if (workPhoneView.validators == null) {
			workPhoneView.validators = new ArrayList<>();
		}
		workPhoneView.validators.addAll(validators);

		Button dashboardButton = (Button) contentLayout.findViewById(R.id. dashboard_button);
		dashboardButton.setVisibility(View.VISIBLE);
		dashboardButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GTDialog dialog = showWarnOkCancelDialog(getString(R.string.warning), getString(R.string.warn_quit_from_trans));
				// The listener is attached after the dialog is shown and receives the dialog so it
				// can dismiss it.
				dialog.buttonListener = new MainFirmDialogClickListener(KmhApplicationMainFirmViewActivity.this, dialog);
			}
		});

		final Calendar today = SessionManager.getInstance().getCalendar();
		establishDatePicker = (DatePickerView) contentLayout.findViewById(R.id.establishDate);
		// Language preference decides the date picker locale, Turkish by default
		String prefsName = PreferenceStore2.customPreferenceName;
		String language = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0)
				: getSharedPreferences(prefsName, 0)).getString("languagePref", null);
		String str = TextUtils.isEmpty(language) ? "tr" : language;
		if (str != null) {
			establishDatePicker.initDialog(this, today, new Locale(str));
		}
		DatePickerDialog datePickerDialog = establishDatePicker.dialog;
		if (datePickerDialog != null) {
			// Clearing maxDate and refreshing the day grid drops any limit set by initDialog,
			// before setMaxDate below bounds the range to 01/01/1921 through
			// personalInfo.processDate.
			datePickerDialog.maxDate = null;
			DayPickerView dayPickerView = datePickerDialog.dayPickerView;
			if (dayPickerView != null) {
				dayPickerView.refresh();
			}
		}
		establishDatePicker.setCheckWorkingDay(false);
		establishDatePicker.setDatePickerTitle(getResources().getString(R.string.credits_nw_application_establish_date_label));
		establishDatePicker.setMinDate("01/01/1921");
		establishDatePicker.setMaxDate(personalInfo.processDate);
		establishDatePicker.setText("");

		ownershipView = (SelectorView) contentLayout.findViewById(R.id.ownership_input_view);
		ownershipView.addValidator(
				new Validator(getResources().getString(R.string.please_choose_one)));

		// Runs last because its fetch callback writes into workAddressSelector and ownershipView,
		// which must already be looked up.
		preselectMainFirm();

		return contentLayout;
	}

	@Override
	public final boolean requiresSession() {
		return true;
	}

	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		// Set before calling super so the value is already in place while the base class handles
		// the bundle.
		addCloseButton = false;
		super.onBundleReady(savedInstanceState);
	}

	/**
	 * Does nothing without personalInfo; otherwise resets the firm view and builds its picker,
	 * then shows and fetches only the first firm flagged as selected, returning right away. If no
	 * firm is flagged, no fetch is made and the view stays reset.
	 */
	private void preselectMainFirm()
	{
		if (this.personalInfo != null)
		{
			List<ComboOutputData> mainFirms = this.personalInfo.mainFirmList;
			
			mainFirmView.reset();
			mainFirmSelection = new ComboPickerDialog(this, mainFirms);
			mainFirmSelection.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int position, Object item) {
					ComboOutputData mainFirm = (ComboOutputData) item;
					mainFirmView.setValueText(mainFirm.displayName);
					mainFirmView.setDataObject(mainFirm);
					mainFirmSelection.selectedIndex = position;
					// "N" marks a user-made choice, versus "Y" for the automatic preselection.
					fetchKmhAccountInfo(mainFirm.displayValue, "N");
				}
			});
			
			if (mainFirms != null) 
			{
				for (int i = 0; i < mainFirms.size(); i++)
				{
					ComboOutputData selectedMainFirm = mainFirms.get(i);
					if (selectedMainFirm.selectedItem)
					{
						mainFirmView.setValueText(selectedMainFirm.displayName);
						mainFirmView.setDataObject(selectedMainFirm);
						this.mainFirmSelection.selectedIndex = (i);
						fetchKmhAccountInfo(selectedMainFirm.displayValue, "Y");
						return;
					}
				}
			}
		}
	}
	
	/**
	 * Fills the ownership selector with the given options and selects the option marked as selected.
	 */
	public final void setupOwnershipOptions(List<ComboOutputData> list) {
		// With a null or empty list the selector is left as it was and gets no click listener.
		if (list == null || list.isEmpty()) {
			return;
		}
		ownershipView.setDataSource(list);
		// The loop does not break, so if two options are flagged, say items 1 and 3, item 3 ends
		// up shown and stored.
		for (int i = 0; i < list.size(); i++) {
			ComboOutputData comboDetail = list.get(i);
			if (comboDetail.selectedItem) {
				ownershipView.setValueText(comboDetail.displayName);
				ownershipView.setDataObject(comboDetail);
				selectedOwnershipValue = comboDetail.displayValue;
			}
		}
		// A new dialog is built on each call, and the click listener below replaces any earlier
		// one, so only the latest list is offered.
		final ComboPickerDialog customSelectionDialogListener = new ComboPickerDialog(this, list);
		// The picker starts with no highlighted row, even when an option was preselected above.
		customSelectionDialogListener.selectedIndex = -1;
		customSelectionDialogListener.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object item) {
				ComboOutputData ownership = (ComboOutputData) item;
				ownershipView.setValueText(ownership.displayName);
				ownershipView.setDataObject(ownership);
				selectedOwnershipValue = ownership.displayValue;
			}
		});
		ownershipView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customSelectionDialogListener.show();
			}
		});
	}

	@Override
	public final void applySavedData(BaseOutputBean result, BaseOutputBean fullData) {
		// Only the full data is kept; the result argument is ignored.
		personalInfo = (KmhApplicationPersonalInfoMobileOutput) fullData;
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 16:
					CustomerAddressMobileOutput customerAddress = (CustomerAddressMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
					Object selectedWorkAddressIndexObject = SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
					// A missing index falls back to 0.
					int selectedWorkAddressIndex = selectedWorkAddressIndexObject != null ? (int) selectedWorkAddressIndexObject : 0;
					Object customerAddressListObject = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

					if (customerAddressListObject != null) {
						workAddressSelector.setDataSource(customerAddressListObject);
					}

					if (customerAddress != null) {
						workAddressSelector.setDataObject(customerAddress);
						workAddressSelector.setSelectedIndex(selectedWorkAddressIndex);
						workAddressSelector.setValueText(String.format("%s %s", customerAddress.addressTypeText, customerAddress.address));
						selectedWorkAddress = customerAddress;

						String propType = customerAddress.propertyType;
						// Each property item whose longDisplayText equals the address's
						// propertyType is marked selected and copied into the ownership view; with
						// several matches, the last one wins.
						if (personalInfo.customerWorkAddressPropertyList != null && personalInfo.customerWorkAddressPropertyList.size() > 0) {
							for (int i = 0; i < personalInfo.customerWorkAddressPropertyList.size(); i++) {
								ComboOutputData propTypeListItem = personalInfo.customerWorkAddressPropertyList.get(i);
								if (propTypeListItem.longDisplayText.equals(propType)) {
									propTypeListItem.setSelected(true);
									ownershipView.setValueText(propTypeListItem.displayName);
									ownershipView.setDataObject(propTypeListItem);
									selectedOwnershipValue = propTypeListItem.displayValue;
								}
							}
						}
					}
					break;
				case 196:
					Object taxOfficeDataModel = SessionStore.get("TAX_OFFICE_ITEM");
					if (taxOfficeDataModel != null) {
						taxOfficePicker.setDataObject(taxOfficeDataModel);
						TaxOfficesMobileOutput taxOfficesOutput = (TaxOfficesMobileOutput) taxOfficeDataModel;
						// The tax office id is shown using its plain string form.
						taxOfficePicker.setText(taxOfficesOutput.taxOfficeId.toPlainString());
					}
					break;
			}
		}
	}

	/**
	 * @param userCustomerNum
	 *            Customer number sent to the server to fetch the main firm info.
	 * @param isFirstTry
	 *            Sent to the server to tell whether this is the first try or not.
	 **/
	public final void fetchKmhAccountInfo(String userCustomerNum, String isFirstTry) {
		// customerNum is set before the request, so it holds the requested number even if the call
		// fails.
		KmhAccountMainFirmInfoMobileInput kmhAccountMainFirmInfo = new KmhAccountMainFirmInfoMobileInput();
		kmhAccountMainFirmInfo.userCustomerNum = userCustomerNum;
		kmhAccountMainFirmInfo.isFirstTry = isFirstTry;
		customerNum = userCustomerNum;
		// The navigator holds the activity through a WeakReference; no error callback is given, so
		// failures use the default handling.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(kmhAccountMainFirmInfo, new KmhAccountMainFirmInfoBinding(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(BaseOutputBean output) {
				// The output is only used to match the firm; addresses and ownership options come
				// from personalInfo, not from this response.
				selectMainFirm((KmhAccountMainFirmInfoMobileOutput) output);
				setWorkAddresses(personalInfo.customerWorkAddressListOutputs);
				setupOwnershipOptions(personalInfo.customerWorkAddressPropertyList);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * This function selects the main firm in the list whose value matches the returned customer number.
	 */
	public final void selectMainFirm(KmhAccountMainFirmInfoMobileOutput kmhAccountMainFirmInfoMobileOutput) {
		// Stops at the first firm whose displayValue equals the returned customer number; with no
		// match, the view, index and customerNum stay unchanged. The firm list must be non-null
		// here.
		List<ComboOutputData> mainFirms = personalInfo.mainFirmList;
		for (int i = 0; i < mainFirms.size(); i++) {
			ComboOutputData mainFirm = mainFirms.get(i);
			if (mainFirm.displayValue.equals(kmhAccountMainFirmInfoMobileOutput.getReadCustomerNum())) {
				mainFirmView.setValueText(mainFirm.displayName);
				mainFirmView.setDataObject(mainFirm);
				mainFirmSelection.selectedIndex = (i);
				customerNum = kmhAccountMainFirmInfoMobileOutput.getReadCustomerNum();
				break;
			}
		}
	}

	/**
	 * This function fills the work address list and selects the address marked as selected;
	 * without addresses only a click listener is set.
	 */
	public final void setWorkAddresses(final List<CustomerAddressMobileOutput> customerWorkAddresses) {
		// When some addresses exist, every address flagged selected is shown in turn, so the last
		// flagged one stays; if none is flagged, selectedWorkAddress keeps its earlier value.
		if (customerWorkAddresses != null && customerWorkAddresses.size() > 0) {
			workAddressSelector.setDataSource(customerWorkAddresses);
			CustomerAddressMobileOutput selectedAddress;
			for (int i = 0; i < customerWorkAddresses.size(); i++) {
				selectedAddress = customerWorkAddresses.get(i);
				if (selectedAddress.selected) {
					selectedWorkAddress = selectedAddress;
					workAddressSelector.setValueText(String.format("%s %s", selectedAddress.addressTypeText, selectedAddress.address));
				}
			}

			BaseRecyclerViewAdapter.ListContainerModel containerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", customerWorkAddresses, "");
			ActivityHelper.setupSelector(this, workAddressSelector, RowTypeConstants.CUSTOM_SELECTION, CustomSelectionTypeEnum.CUSTOM_SELECTION_CUSTOMER_ADDRESS_TYPE.getValue(), containerModel, "cs//applications/kmhapplication/workaddressSelection");
		} else {
			// With no addresses, tapping the selector only shows a no-address warning.
			workAddressSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showWarnDialog(getString(R.string.applications_no_address_error_title), getString(R.string.applications_no_address_error_message));
				}
			});
		}
		// The selector is made visible in both branches, so it shows even when empty.
		workAddressSelector.setVisibility(View.VISIBLE);
	}
}
