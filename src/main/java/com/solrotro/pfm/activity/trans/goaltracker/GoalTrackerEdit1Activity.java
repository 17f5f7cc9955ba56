/*
 * Edit page for an existing savings goal. createContentView fills the name, target amount,
 * category, payment type and target date from the saved output container and attaches their
 * validators. onSubmit packs the edited values into an edit input and hands it to
 * launchServiceAndFinish. applySavedData must run before the view is built, because nearly every
 * step reads outputContainer. The category comes from one of two places: selectedCategoryValue
 * holds the server's preselected value, and the selector's data object holds any later pick, which
 * onSubmit prefers.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.MinAmountValidator;
import app.core.SessionManager;
import app.core.ComboPickerDialog;
import app.core.Validator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import app.core.NumberFormatter;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.goaltracker.GoalTrackerEdit2MobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.goaltracker.GoalTrackerEdit1OutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.PreferenceStore2;
import app.core.AlphanumericValidator;
import app.core.DateFormats;
import app.core.AccountDetailNavigator;
import app.core.DateNotAfterFixedValidator;
import app.core.DateNotBeforePickerValidator;

public class GoalTrackerEdit1Activity extends BaseTransactionEntryActivity {
	ViewGroup rootView;
	/**
	 * Set in applySavedData; createContentView, setupPaymentTypes and onSubmit all dereference it.
	 */
	private GoalTrackerEdit1OutputContainer outputContainer;
	AmountView amountView;
	SimpleInputView nameInput;
	String minDate;

	String maxDate;
	RadioButtonView paymentTypeRadio;
	DatePickerView datePicker;
	ComboPickerDialog categoryDialog;
	SelectorView categorySelector;
	List<ComboItem> categoryItems;
	/**
	 * Display value of the category the server flagged as selected, used on submit when the user
	 * never picks from the dialog; if several entries are flagged, the last one wins.
	 */
	String selectedCategoryValue;
	/**
	 * Minimum target amount from the server; it feeds both the MinAmountValidator and its message.
	 */
	BigDecimal targetAmountLimit;
	String minAmountMessage;

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean additionalOutput) {
		super.applySavedData(output, additionalOutput);
		outputContainer = (GoalTrackerEdit1OutputContainer) output;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_GOAL_TRACKER_EDIT;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_goal_tracker_edit1, null);

		nameInput = rootView.findViewById(R.id.goalName);
		amountView = rootView.findViewById(R.id.goalAmount);
		categorySelector = rootView.findViewById(R.id.goalCategoryType);
		paymentTypeRadio = rootView.findViewById(R.id.paymentTypeRadio);
		datePicker = rootView.findViewById(R.id.goal_date_picker);

		nameInput.addValidator(
				new AlphanumericValidator(
						getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
		nameInput.addValidator(
				new Validator(getResources().getString(R.string.please_enter)));

		nameInput.setText(outputContainer.getGoalName());
		targetAmountLimit = outputContainer.getTargetAmountMinMaxLimits();
		// The message is built from the limit and the fixed currency text "TL", whereas the
		// add-money page takes its currency text from the server.
		minAmountMessage = getResources().getString(R.string.err_etime_deposit_invest_money_min_amount,
				targetAmountLimit, "TL");
		amountView.setAllowEmpty(false);
		amountView.addValidator(
				new MinAmountValidator(targetAmountLimit, minAmountMessage));


		amountView.setDoublePartEnabilty(false);
		amountView.setAmount(outputContainer.getTargetAmountPrefilled());

		amountView.setAmountPattern(NumberFormatter.AmountPatterns.AMOUNT_PATTER_6_DIGITS, false);
		List<ComboOutputData> categoryOutputData = outputContainer.getCategoryList();

		categoryItems = new ArrayList<>();

		// Each server entry becomes a ComboItem, and a flagged entry also sets the selector text
		// and selectedCategoryValue, so the page opens on the current category. Example: with
		// Travel unflagged and Car flagged, the selector shows Car and selectedCategoryValue holds
		// Car's displayValue.
		for (int index = 0; index < categoryOutputData.size(); index++) {
			ComboItem txtViewTimeUnit = new ComboItem();
			txtViewTimeUnit.setDisplayName(categoryOutputData.get(index).displayName);
			txtViewTimeUnit.setDisplayValue(categoryOutputData.get(index).displayValue);
			txtViewTimeUnit.setSelectedItem(categoryOutputData.get(index).selectedItem);
			if (txtViewTimeUnit.getSelectedItem()) {
				categorySelector.setValueText(categoryOutputData.get(index).displayName);
				selectedCategoryValue = categoryOutputData.get(index).displayValue;
			}
			categoryItems.add(txtViewTimeUnit);
		}
		categoryDialog = new ComboPickerDialog(GoalTrackerEdit1Activity.this, categoryItems);
		// The picked item is stored on the selector, and onSubmit() reads it back from there.
		categoryDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int position, Object data) {
				if (data instanceof ComboItem) {
					ComboItem item = (ComboItem) data;
					categorySelector.setValueText(item.displayName);
					categorySelector.setDataObject(item);

				}

			}
		});

		categorySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				clearContentFocus();
				// The dialog is not shown while the activity status is STOPPED, so a click that
				// arrives after the page has stopped does not open it.
				if (activityStatus != ActivityStatus.STOPPED) {
					categoryDialog.show();
				}
			}
		});

		setupPaymentTypes();

		minDate = outputContainer.getMinDateLimit();

		maxDate = outputContainer.getMaxDateLimit();
		// The calendar comes from the session when one exists; otherwise null is passed to
		// initDialog.
		Calendar initialCalendar = !SessionManager.isSessionEmpty()
				? SessionManager.getInstance().getCalendar() : null;
		// Date picker locale follows the stored language preference, Turkish by default
		String prefsName = PreferenceStore2.customPreferenceName;
		// If no preferences name is set, the "com.solrotro.preferences" file is read instead.
		String languagePref = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(prefsName, MODE_PRIVATE)).getString("languagePref", null);
		// An empty or missing preference falls back to "tr"; otherwise the stored string is used
		// as the Locale language.
		String language = TextUtils.isEmpty(languagePref) ? "tr" : languagePref;
		datePicker.initDialog(GoalTrackerEdit1Activity.this, initialCalendar, new Locale(language));
		DatePickerDialog datePickerDialog = datePicker.dialog;
		// The dialog's own minDate is cleared and the day list is refreshed, and then setMinDate
		// is given the regular-pay start. Both null checks skip this step when initDialog produced
		// no dialog or no day view.
		if (datePickerDialog != null) {
			datePickerDialog.minDate = null;
			DayPickerView dayPickerView = datePickerDialog.dayPickerView;
			if (dayPickerView != null) {
				dayPickerView.refresh();
			}
		}
		datePicker.setMinDate(outputContainer.getRegularPayStart());
		datePicker.setText(outputContainer.getManualPayTarget());
		datePicker.setCheckWorkingDay(true);

		datePicker.addValidator(
				new Validator(getResources().getString(R.string.please_enter)));

		// The upper bound comes from the server's max date limit, and both date validators share
		// one message built from the min and max month values.
		datePicker.addValidator(new DateNotAfterFixedValidator(
				outputContainer.getMaxDateLimit(), getResources().getString(R.string.goal_tracker_date_min_max_validation,
				outputContainer.getMinMonthValue(), outputContainer.getMaxMonthValue())));

		// The lower-bound validator is added only if the min date limit parses in the dot date
		// format. On ParseException the stack trace is printed, and the picker keeps only the
		// required check and the upper-bound check.
		Date minDate = null;
		try {
			minDate = DateFormats.dotDateFormat.parse(outputContainer.getMinDateLimit());
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(minDate);
			datePicker.addValidator(new DateNotBeforePickerValidator(
					calendar.getTime(), getResources().getString(R.string.goal_tracker_date_min_max_validation,
					outputContainer.getMinMonthValue(), outputContainer.getMaxMonthValue())));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return rootView;
	}

	/**
	 * Builds the payment-choice items the same way as the categories but without tracking a
	 * preselected value; onSubmit later reads their display values through paymentTypeRadio.items
	 * by the selected index.
	 */
	private void setupPaymentTypes() {
		List<ComboOutputData> categoryOutputData = outputContainer.getPaymentChoiceList();
		List<ComboItem> categoryItems = new ArrayList<>();

		for (int index = 0; index < categoryOutputData.size(); index++) {
			ComboItem txtViewTimeUnit = new ComboItem();
			txtViewTimeUnit.setDisplayName(categoryOutputData.get(index).displayName);
			txtViewTimeUnit.setDisplayValue(categoryOutputData.get(index).displayValue);
			txtViewTimeUnit.setSelectedItem(categoryOutputData.get(index).selectedItem);
			categoryItems.add(txtViewTimeUnit);
		}
		paymentTypeRadio.setDataObject(categoryItems);
		paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup group, int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				// After the change is reported, the date picker is made visible for index 0 or 1;
				// any other index leaves its visibility unchanged.
				if (paymentTypeRadio.getSelectedIndex() == 1) {
					datePicker.setVisibility(View.VISIBLE);
				} else if (paymentTypeRadio.getSelectedIndex() == 0) {
					datePicker.setVisibility(View.VISIBLE);
				}

			}
		});

	}


	@Override
	public final void onLayoutReady(Bundle bundle) {
		super.onLayoutReady(bundle);
	}


	@Override
	public final void onSubmit() {
		super.onSubmit();
		GoalTrackerEdit2MobileInput goalTrackerEdit2MobileInput = new GoalTrackerEdit2MobileInput();
		goalTrackerEdit2MobileInput.setSelectedGoalNumber(outputContainer.getSelectedGoalNumber());
		goalTrackerEdit2MobileInput.setGoalName(nameInput.getValue());
		goalTrackerEdit2MobileInput.setTargetAmount(amountView.getAmount());
		// A pick from the dialog, stored on the selector, takes priority; without one, the
		// server's preselected value is sent, which is null if no entry was flagged.
		ComboItem comboItem = (ComboItem) categorySelector.getDataObject();
		if (comboItem == null) {
			goalTrackerEdit2MobileInput.setCategoryFilter1(selectedCategoryValue);
		} else {
			goalTrackerEdit2MobileInput.setCategoryFilter1(comboItem.displayValue);
		}
		// With no radio selected, the index is below 0 and the payment type is sent as an empty
		// string; otherwise it is the display value of the item at that index.
		int checkedRadioButton = paymentTypeRadio.getSelectedIndex();
		goalTrackerEdit2MobileInput.setPaymentType(checkedRadioButton >= 0
				? paymentTypeRadio.items.get(checkedRadioButton).displayValue : "");

		// Index 0 sends the picker date as the regular-pay target and index 1 sends it as the
		// manual-pay target; both also send the server's regular-pay start, and any other index
		// leaves all three unset.
		if (paymentTypeRadio.getSelectedIndex() == 0) {
			goalTrackerEdit2MobileInput.setRegularPayStart(outputContainer.getRegularPayStart());
			goalTrackerEdit2MobileInput.setRegularPayTarget(datePicker.getValue());
		}
		if (paymentTypeRadio.getSelectedIndex() == 1) {
			goalTrackerEdit2MobileInput.setRegularPayStart(outputContainer.getRegularPayStart());
			goalTrackerEdit2MobileInput.setManualPayTarget(datePicker.getValue());
		}

		new AccountDetailNavigator(new WeakReference<>(GoalTrackerEdit1Activity.this)).launchServiceAndFinish(
				"cs//acandpr/goaltrackeredit2", (BaseInputBean) goalTrackerEdit2MobileInput, (BaseOutputBean) null);

	}

}
