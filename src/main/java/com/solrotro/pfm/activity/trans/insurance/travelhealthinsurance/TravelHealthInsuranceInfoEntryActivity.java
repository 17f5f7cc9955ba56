/*
 * Runs the entry screen for a travel health insurance application, where the user picks a travel
 * place, a date range, an optional travel type and then a product. Each change to place, dates or
 * travel type can trigger loadProductSelection, which sends the current choices to a service and
 * fills the product radio list asynchronously. The travel type and product views appear or hide as
 * the inputs become complete. Change detection relies on shared fields: lastStartDate,
 * lastEndDate, healthPlanCode, selectedTravelType and productSelectionEmpty. applySavedData must
 * store entryOutput before createContentView reads it. Submitting either loads products, if they
 * are still hidden, or requests payment info and moves to the payment page.
 */
package com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance;

import app.core.TravelHealthInsuranceProductSelectionMapping;
import app.core.TravelHealthInsurancePaymentInfoMapping;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoMobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceProductSelectionMobileInput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.travelhealthinsurance.TravelHealthInsuranceProductSelectionMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.common.ComboOutputListData;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.DateFormatter;
import app.core.DateNotAfterFixedValidator;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.DateRelativeToTodayValidator;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.Validator;
import app.core.YearsBeforeValidator;

/**
 * Overrides the base entry activity's hooks for the help type, saved output, content view, layout
 * setup and submit, and marks each of them final.
 */
public class TravelHealthInsuranceInfoEntryActivity extends BaseTransactionEntryActivity{

	/**
	 * Trimmed displayValue of the last travel type picked in the dialog, used so that picking the
	 * same item again does not reload products.
	 */
	private String selectedTravelType;
	RadioButtonView travelPlaceSelector;
	DateRangePickerView dateRangePicker;
	SelectorView travelTypeSelector;
	PrefilledSimpleView travelTypeInfoText;
	RadioButtonView productSelector;

	/**
	 * Number of days added to the start date in isDateRangeValid.
	 */
	private static final Integer maxTravelDays = 184;

	/**
	 * Set only by applySavedData and read without null checks in createContentView and
	 * setupTravelTypeSelector.
	 */
	private TravelHealthInsuranceInfoEntryMobileOutput entryOutput;
	private ViewGroup contentView;
	private DatePickerView.DateChangeListener dateRangeListener;

	/**
	 * Last non-blank picker values seen by the date listener; an event where neither date differs
	 * from these skips the reload.
	 */
	String lastStartDate;
	String lastEndDate;
	/**
	 * Holds "ACJ" or "NACJ" depending on the chosen travel place radio, so only a real change of
	 * place reloads products.
	 */
	String healthPlanCode;
	/**
	 * True when loadProductSelection returned early for lack of a travel place, so that choosing a
	 * place later retries the load.
	 */
	boolean productSelectionEmpty;
	/**
	 * Stays null when the server sends no travel types, and clicks on the selector then do
	 * nothing.
	 */
	private ComboPickerDialog travelTypeDialog;
	/**
	 * Ensures the date-range-required validator is added only on the first submit click, not once
	 * per click.
	 */
	private boolean warningShown;

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeTravelHealthInsurance;
	}

	@Override
	public final void applySavedData(BaseOutputBean transactionOutput, BaseOutputBean additionalOutput) {
		// The transaction output must be a TravelHealthInsuranceInfoEntryMobileOutput, or this
		// cast throws.
		entryOutput = (TravelHealthInsuranceInfoEntryMobileOutput) transactionOutput;
	}

	@Override public final View createContentView() {

		contentView = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.activity_content_travel_health_insurance_info_entry, null);

		travelPlaceSelector = (RadioButtonView)contentView.findViewById(R.id.travelPlaceSelector);
		// Copies each server option, including its selectedItem flag, into a ComboItem so a
		// preselected place shows checked; a null list leaves the selector empty.
		List<ComboOutputData> travelPlaces = entryOutput.travelPlaceList;
		ArrayList<ComboItem> travelPlacesCombo = new ArrayList<ComboItem>();
		if (travelPlaces != null) {
			for (ComboOutputData option : travelPlaces) {
				ComboItem ci = new ComboItem();
				ci.setDisplayName(option.displayName);
				ci.setDisplayValue(option.displayValue);
				ci.setSelectedItem(option.selectedItem);
				travelPlacesCombo.add(ci);
			}
		}
		travelPlaceSelector.setDataObject(travelPlacesCombo);

		// Maps the radio tag to a plan code and reloads products only when the code changes and
		// products are already shown or an earlier load was deferred; for example, choosing radio1
		// while the code is "ACJ" sets "NACJ" and reloads, while choosing radio1 again does
		// nothing.
		travelPlaceSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				travelPlaceSelector.hideError();
				// Each radio button must carry a String tag, because the cast and equalsIgnoreCase
				// below require one.
				View planRadioButton = group.findViewById(checkedId);
				if(((String)planRadioButton.getTag()).equalsIgnoreCase("radio0")){
					// Evaluates to true whenever the code is not already "ACJ", null included,
					// since a null or blank code is never equal to it.
					if(healthPlanCode==null || healthPlanCode.trim().equals("") || !healthPlanCode.equals("ACJ")){
						healthPlanCode = "ACJ";

						if(productSelector.getVisibility()==View.VISIBLE || productSelectionEmpty)
							loadProductSelection();
					}
				}
				else if(((String)planRadioButton.getTag()).equalsIgnoreCase("radio1")){
					if(healthPlanCode==null || healthPlanCode.trim().equals("") || !healthPlanCode.equals("NACJ")){
						healthPlanCode = "NACJ";

						if(productSelector.getVisibility()==View.VISIBLE || productSelectionEmpty)
							loadProductSelection();
					}
				}
			}
		});

		// The place is mandatory, and validation reports the shared mandatory-field message.
		travelPlaceSelector.required = true;
		ViewWithErrorView travelPlaceView = travelPlaceSelector;
		Validator travelPlaceCondition = new Validator(getResources().getString(R.string.error_message_mandatory_field));
		if (travelPlaceView.validators == null) {
			travelPlaceView.validators = new ArrayList<>();
		}
		travelPlaceView.validators.add(travelPlaceCondition);

		dateRangePicker = (DateRangePickerView)contentView.findViewById(R.id.date_range_picker_view);
		// The current date is only handed to the pickers while a session with its data exists
		dateRangePicker.initFirstPicker(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
		dateRangePicker.initSecondPicker(this, (SessionManager.instance != null && SessionManager.instance.currentUserInfo != null) ? SessionManager.getInstance().getCalendar() : null);
		dateRangePicker.setFirstPickerTitle(getResources().getString(R.string.field_title_start_date));
		dateRangePicker.setSecondPickerTitle(getResources().getString(R.string.field_title_end_date));
		// Past dates are disabled in both pickers, and the server output supplies each picker's
		// earliest date.
		dateRangePicker.setEnablePastDates(false, false);
		dateRangePicker.setMinDateForFirstPicker(entryOutput.minStartDate);
		dateRangePicker.setMinDateForSecondPicker(entryOutput.minEndDate);

		// The end picker stays disabled until the first date change event enables it in the
		// listener.
		dateRangePicker.setSecondPickerClickable(false);

		ViewWithErrorView dateRangeView = dateRangePicker;
		DateRelativeToTodayValidator todayValidator = new DateRelativeToTodayValidator(getResources().getString(R.string.field_title_end_date), getResources().getString(R.string.error_message_cannot_be_selected_date));
		if (dateRangeView.validators == null) {
			dateRangeView.validators = new ArrayList<>();
		}
		dateRangeView.validators.add(todayValidator);

		// The latest-start-date check is added only when the server output sets its flag, using
		// the date it sends.
		if(entryOutput.checkMaxStartDate){
			ViewWithErrorView maxStartView = dateRangePicker;
			DateNotAfterFixedValidator maxStartValidator = new DateNotAfterFixedValidator(entryOutput.maxStartDate, getResources().getString(R.string.error_message_end_date_not_later_6_month));
			if (maxStartView.validators == null) {
				maxStartView.validators = new ArrayList<>();
			}
			maxStartView.validators.add(maxStartValidator);
		}

		ViewWithErrorView dateOrderView = dateRangePicker;
		DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(R.string.error_message_end_date_not_before_start_date));
		if (dateOrderView.validators == null) {
			dateOrderView.validators = new ArrayList<>();
		}
		dateOrderView.validators.add(dateOrderValidator);

		ViewWithErrorView yearsView = dateRangePicker;
		// The allowed span in years comes from the server output's yearInterval.
		YearsBeforeValidator yearsValidator = new YearsBeforeValidator(getResources().getString(R.string.error_message_years_later), entryOutput.yearInterval);
		if (yearsView.validators == null) {
			yearsView.validators = new ArrayList<>();
		}
		yearsView.validators.add(yearsValidator);

		// Runs on every date change: it enables the end picker, runs all picker validators, and
		// acts only when both dates are present and valid; otherwise the travel type, info text
		// and product views are hidden.
		dateRangeListener = new DatePickerView.DateChangeListener() {
			@Override
			public void onDateChanged() {
				dateRangePicker.setSecondPickerClickable(true);
				if (dateRangePicker.validate()) {
					String startValue = dateRangePicker.firstPicker.getValue();
					String endValue = dateRangePicker.secondPicker.getValue();
					if (startValue != null && !startValue.trim().equals("") && endValue != null && !endValue.trim().equals("")) {

						// Compares the current dates with those of the previous event, so
						// re-picking identical dates causes no service call.
						if (!dateRangePicker.firstPicker.getValue().equals(lastStartDate) || !dateRangePicker.secondPicker.getValue().equals(lastEndDate)) {
							if (isDateRangeValid(dateRangePicker.firstPicker.getValue(), dateRangePicker.secondPicker.getValue())) {

								if(travelTypeSelector.getVisibility() == View.GONE)
									travelTypeSelector.setVisibility(View.VISIBLE);

								if(travelTypeInfoText.getVisibility() == View.GONE)
									travelTypeInfoText.setVisibility(View.VISIBLE);

								// While products are hidden and no travel type is chosen, loading
								// waits for a travel type pick, which calls loadProductSelection
								// itself.
								if(productSelector.getVisibility() == View.VISIBLE || travelTypeSelector.getDataObject()!=null)
									loadProductSelection();
							}
							else {
								if(travelTypeSelector.getVisibility() == View.VISIBLE)
									travelTypeSelector.setVisibility(View.GONE);

								if(travelTypeInfoText.getVisibility() == View.VISIBLE)
									travelTypeInfoText.setVisibility(View.GONE);

								// The travel type selector is now hidden, so the request sent here
								// carries no travel type.
								loadProductSelection();
							}
						}
					}
					else {
						hideDependentViews();
					}
				}
				else {
					hideDependentViews();
				}

				// Stored after the comparison above, even when validation failed, so the next
				// event compares against these values; blank values never overwrite earlier ones.
				String firstValue = dateRangePicker.firstPicker.getValue();
				if(firstValue != null && !firstValue.trim().equals("")) {
					lastStartDate = dateRangePicker.firstPicker.getValue();
				}

				String secondValue = dateRangePicker.secondPicker.getValue();
				if(secondValue != null && !secondValue.trim().equals("")) {
					lastEndDate = dateRangePicker.secondPicker.getValue();
				}

			}
		};
		dateRangePicker.setOnDateRangeChangeListener(dateRangeListener);

		travelTypeSelector = (SelectorView)contentView.findViewById(R.id.travelTypeSelector);
		// Must run after travelTypeSelector is assigned on the line above, since the setup
		// dereferences it.
		setupTravelTypeSelector();

		travelTypeInfoText = (PrefilledSimpleView)contentView.findViewById(R.id.travelTypeInfoText);
		// The info text comes from the server output and starts hidden or shown according to the
		// layout, then toggles with the travel type selector.
		travelTypeInfoText.setValueText(entryOutput.travelTypeInfoMsg);

		productSelector = (RadioButtonView)contentView.findViewById(R.id.productSelector);
		// A product choice is mandatory and is checked with the same mandatory-field validator as
		// the place.
		productSelector.required = true;
		ViewWithErrorView productView = productSelector;
		Validator productCondition = new Validator(getResources().getString(R.string.error_message_mandatory_field));
		if (productView.validators == null) {
			productView.validators = new ArrayList<>();
		}
		productView.validators.add(productCondition);

		// Selecting a product clears any earlier validation error on the product list.
		productSelector.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				productSelector.hideError();
			}
		});

		return contentView;
	}

	@Override protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		// On the first click the required-range validator is attached, holding only a
		// WeakReference to the picker; every click then submits only if validateForm passes.
		submitButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!warningShown) {
					ViewWithErrorView requiredView = dateRangePicker;
					DateRangeRequiredValidator requiredValidator = new DateRangeRequiredValidator(getResources().getString(R.string.error_message_mandatory_field),
							getResources().getString(2131104323), getResources().getString(2131104321),
							new WeakReference<DateRangePickerView>(dateRangePicker));
					if (requiredView.validators == null) {
						requiredView.validators = new ArrayList<>();
					}
					requiredView.validators.add(requiredValidator);
					warningShown = true;
				}

				// Submission goes ahead only when validateForm returns true.
				if(validateForm())
					onSubmit();
			}
		});
	}

	/**
	 * Builds the travel type dialog from the server list and keeps that original list as the
	 * selector's data source, so a picked ComboItem can be matched back to its ComboOutputData.
	 */
	private void setupTravelTypeSelector() {

		travelTypeSelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is not shown once the activity is stopped, nor when no dialog was
				// built.
				if (activityStatus != ActivityStatus.STOPPED && travelTypeDialog != null)
					travelTypeDialog.show();
			}
		});

		List<ComboOutputData> travelTypes = entryOutput.travelTypeList;
		// A null or empty type list leaves the selector with no data source and no dialog.
		if (travelTypes != null && travelTypes.size() > 0) {
			travelTypeSelector.setDataSource(travelTypes);
			List<ComboItem> travelTypeList = new ArrayList<ComboItem>();
			for (int i = 0; i < travelTypes.size(); i++) {
				ComboOutputData travelType = travelTypes.get(i);
				ComboItem item = new ComboItem();
				item.setDisplayName(travelType.displayName);
				item.setDisplayValue(travelType.displayValue);
				travelTypeList.add(item);
			}
			travelTypeDialog = new ComboPickerDialog(this, travelTypeList);
			travelTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

				@Override
				public void onItemSelected(int itemIndex, Object object) {
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					// Reloads only when the trimmed displayValue differs from the stored one;
					// picking a type whose trimmed value equals selectedTravelType changes
					// nothing.
					if (selectedTravelType == null || selectedTravelType.trim().equals("") || !((ComboItem)object).displayValue.trim().equals(selectedTravelType)) {
						selectedTravelType = ((ComboItem)object).displayValue.trim();

						// Finds the first entry whose trimmed displayValue matches, shows its
						// displayName and stores it as the data object that loadProductSelection
						// reads for travelType.
						List<ComboOutputData> comboList = (List<ComboOutputData>)((TravelHealthInsuranceInfoEntryActivity)TravelHealthInsuranceInfoEntryActivity.this).travelTypeSelector.getDataSource();
						for (int i = 0; i < comboList.size(); i++) {
							if (comboList.get(i).displayValue.trim().equals(((ComboItem)object).displayValue.trim())) {

								ComboOutputData data = comboList.get(i);
								travelTypeSelector.setValueText(data.displayName);
								travelTypeSelector.setDataObject(data);

								break;
							}
						}

						loadProductSelection();
					}
				}
			});
		}
	}

	/**
	 * Hides the travel type selector, its info text and the product list together, used when the
	 * dates are incomplete or fail validation.
	 */
	private void hideDependentViews() {
		if(travelTypeSelector.getVisibility() == View.VISIBLE)
			travelTypeSelector.setVisibility(View.GONE);

		if(travelTypeInfoText.getVisibility() == View.VISIBLE)
			travelTypeInfoText.setVisibility(View.GONE);

		if(productSelector.getVisibility() == View.VISIBLE)
			productSelector.setVisibility(View.GONE);
	}

	/**
	 * Sends the start date, end date, travel place and, when shown and chosen, the travel type to
	 * the product service; success rebuilds and shows the product list, and an error hides it.
	 */
	final void loadProductSelection(){

		RadioButtonView travelPlaceRadio = travelPlaceSelector;
		int placeIndex = travelPlaceRadio.getSelectedIndex();
		// getSelectedIndex below zero means no place is chosen, which yields an empty place and
		// defers the load.
		String travelPlace = ((placeIndex >= 0) ? travelPlaceRadio.items.get(placeIndex).displayValue	: "");
		if (travelPlace == null || travelPlace.trim().equals(""))
		{
			// Products are loaded later, once a travel place has been chosen
			productSelectionEmpty = true;
			return;
		}

		productSelectionEmpty = false;
		TravelHealthInsuranceProductSelectionMobileInput transactionInput = new TravelHealthInsuranceProductSelectionMobileInput();
		transactionInput.startDate = dateRangePicker.firstPicker.getValue();
		transactionInput.endDate = dateRangePicker.secondPicker.getValue();
		RadioButtonView travelPlaceRadio2 = travelPlaceSelector;
		int placeIndex2 = travelPlaceRadio2.getSelectedIndex();
		transactionInput.travelPlace = (placeIndex2 >= 0)	? travelPlaceRadio2.items.get(placeIndex2).displayValue : "";

		// The travel type is sent only while its selector is visible and a type has been picked;
		// otherwise the field is left unset.
		if (travelTypeSelector.getVisibility()==View.VISIBLE) {
			if (travelTypeSelector.getDataObject() != null) {
				transactionInput.travelType = ((ComboOutputData)travelTypeSelector.getDataObject()).displayValue;
			}
		}

		new AccountDetailNavigator(new WeakReference<>(this)).launch(transactionInput,
				new TravelHealthInsuranceProductSelectionMapping(), new ServiceLauncher.SuccessCallback() {
			@Override
			public void onSuccess(final BaseOutputBean result) {
				final TravelHealthInsuranceProductSelectionMobileOutput output = (TravelHealthInsuranceProductSelectionMobileOutput)result;

				List<ComboOutputListData> productList = output.productInfoList;
				List<ComboItem> mainList = new ArrayList<ComboItem>();
				HashMap<Integer, List<ComboItem>> comboMap = new HashMap<Integer, List<ComboItem>>();
				// For each product group, the radio item takes the displayValue of the group's
				// first entry, so each comboList needs at least one entry, and the group's lines,
				// with their displayName and boldLabel, go into comboMap under the group index;
				// two groups give items 0 and 1 with sub-lists under keys 0 and 1.
				for (int a = 0; a < productList.size(); a++) {
					ComboItem ci = new ComboItem();
					ci.displayName = "";
					ci.displayValue = productList.get(a).comboList.get(0).displayValue;
					mainList.add(ci);
					ComboOutputListData cold = productList.get(a);
					List<ComboItem> subList = new ArrayList<ComboItem>(cold.comboList.size());
					for(ComboOutputData cod : cold.comboList) {
						ComboItem cio = new ComboItem();
						cio.displayName = cod.displayName;
						cio.boldLabel = cod.boldLabel;
						subList.add(cio);
					}
					comboMap.put(a, subList);
				}

				// Replaces any earlier product options instead of appending to them.
				TravelHealthInsuranceInfoEntryActivity.this.productSelector.setDataObjectWithClear(mainList);
				TravelHealthInsuranceInfoEntryActivity.this.productSelector.setMultiLineRadio(comboMap);

				if(TravelHealthInsuranceInfoEntryActivity.this.productSelector.getVisibility() == View.GONE)
					TravelHealthInsuranceInfoEntryActivity.this.productSelector.setVisibility(View.VISIBLE);
			}
		}, new ServiceLauncher.ErrorCallback() {
			@Override
			public void onError(final ErrorOutput error) {
				// Hiding the list on error makes the next submit call loadProductSelection again
				// instead of sending a product.
				if(productSelector.getVisibility() == View.VISIBLE)
					productSelector.setVisibility(View.GONE);
			}
		}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Parses the start date as dd/MM/yyyy, adds 184 days in the default calendar, and returns true
	 * when DateFormatter.isDateNotBefore accepts endDate against that shifted date or endDate
	 * equals it as text.
	 */
	static boolean isDateRangeValid(String startDate, String endDate){
		boolean validDate = false;
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		Date stDate = null;
		try {
			stDate = formatter.parse(startDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		Calendar newStartDate = Calendar.getInstance();
		newStartDate.setTime(stDate);
		newStartDate.add(Calendar.DATE, maxTravelDays);
		Date newEndDate = newStartDate.getTime();

		// The text comparison matches an end date exactly 184 days after the start when both use
		// the same dd/MM/yyyy format.
		if(DateFormatter.isDateNotBefore(endDate, newStartDate) || endDate.equals(formatter.format(newEndDate)))
			validDate = true;

		return validDate;
	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();

		if(productSelector.getVisibility() != View.VISIBLE) {
			loadProductSelection();
		} else {
			TravelHealthInsurancePaymentInfoMobileInput transactionInput = new TravelHealthInsurancePaymentInfoMobileInput();
			RadioButtonView paramProductSelector = productSelector;
			int productIndex = paramProductSelector.getSelectedIndex();
			// With no product selected the index is below zero and an empty product type is sent.
			transactionInput.productType = (productIndex >= 0) ? paramProductSelector.items.get(productIndex).displayValue : "";
			new AccountDetailNavigator(new WeakReference<>(this)).launch(transactionInput, 	new TravelHealthInsurancePaymentInfoMapping(), new ServiceLauncher.SuccessCallback()
			{
				@Override
				public void onSuccess(final BaseOutputBean result) {
					TravelHealthInsurancePaymentInfoMobileOutput out = (TravelHealthInsurancePaymentInfoMobileOutput) result;
					// The payment info output goes to the payment info page, using the request
					// code looked up for that same route; a null error callback leaves errors to
					// the default handling.
					new AccountDetailNavigator(new WeakReference<>(TravelHealthInsuranceInfoEntryActivity.this)).navigateToPage("cs//appl/insurance/travelhealth/paymentinfo", out, null, NavigationTarget.findRequestCode("cs//appl/insurance/travelhealth/paymentinfo"));
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}
}
