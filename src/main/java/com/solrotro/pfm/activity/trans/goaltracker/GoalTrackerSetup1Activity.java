/*
 * Collects the first step of a savings-goal setup: a goal name, a target amount, a category, a
 * payment type with its dates and, when the service asks for it, an account opening purpose.
 * createContentView builds every field and validator from the limits and lists in setup1Output, so
 * applySavedData must have stored that container before the view is created. The submit button
 * adds the date-range validators the first time they apply, runs validateForm and then calls
 * onSubmit, which turns the chosen values into a step-two input and launches the next page.
 * goalTrackerOutput, when present, decides which no-data state and button action the page shows,
 * and the header ADD button asks the service for the current goals before reopening this step.
 */
package com.solrotro.pfm.activity.trans.goaltracker;

import app.core.MinAmountValidator;
import app.core.GoalTrackerExtras;
import app.core.SessionManager;
import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.Validator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.DigitalAccountPassbookPreferencePageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.materialdatetimepicker.date.DayPickerView;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import app.core.NumberFormatter;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.account.accountpassbook.DigitalAccountPassbookMobileInput;
import com.solrotro.pfm.input.goaltracker.GoalTrackerSetup2MobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutputContainer;
import com.solrotro.pfm.output.goaltracker.GoalTrackerSetup1MobileOutputContainer;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.PreferenceStore2;
import app.core.AlphanumericValidator;
import app.core.DateFormats;
import app.core.SubMenuItem;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import app.core.AgeDifferenceValidator;
import app.core.DateNotAfterFixedValidator;
import app.core.DateNotBeforePickerValidator;
import app.core.DateOrderValidator;
import app.core.DateRangeRequiredValidator;
import app.core.TrackingPage;
import app.core.TrackingParameter;
import com.solrotro.utils.omniture.common.Value;

public class GoalTrackerSetup1Activity extends BaseTransactionEntryActivity {
	/**
	 * Service output holding the limits, lists and default dates for this form; applySavedData
	 * assigns it and most other methods dereference it.
	 */
	private GoalTrackerSetup1MobileOutputContainer		setup1Output;
	/**
	 * Assigned only when the local output is a GoalTrackerMobileOutputContainer, so it can stay
	 * null; every read of it is guarded by a null check.
	 */
	GoalTrackerMobileOutputContainer					goalTrackerOutput;

	ViewGroup											formView;

	List<ComboItem>						categoryList;
	List<ComboItem>						openingPurposeList;
	SimpleInputView						goalNameInput;
	AmountView							amountView;
	SelectorView						categoryView;
	RadioButtonView						paymentTypeRadio;
	DateRangePickerView					dateRangePicker;
	DatePickerView						datePickerView;
	ComboPickerDialog						categoryPicker;
	SelectorView						openingPurposeView;
	ComboPickerDialog						openingPurposePicker;
	String								maxDateLimit;
	/**
	 * Lower bound for the target amount, taken from getTargetAmountMinMaxLimits and also put into
	 * the amount error message.
	 */
	BigDecimal							minAmount;
	String								minAmountMessage;

	/**
	 * Makes sure the required-range validator is added to dateRangePicker only once, however many
	 * times submit is tapped.
	 */
	boolean								validationAttached	= false;
	/**
	 * Set only once the month-span validators have been added; that happens on the first submit
	 * tap where an end date is present.
	 */
	boolean								monthValidationAttached	= false;
	String								minDateLimit;

	@Override
	public void onResume() {
		super.onResume();
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
		SessionStore.put("SUB_MENU_TITLE", getString(R.string.tab_view_apply));
	}
	@Override
	public final EmptyStateModel getContentConfig() {
		EmptyStateModel status = null;
		if(   goalTrackerOutput != null
		      && goalTrackerOutput.digitalAccountPreference != null
		      && goalTrackerOutput.digitalAccountPreference.trim().equals("")
		      && SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive) {
			status = new EmptyStateModel(true, getString(R.string.no_account_passbook_preference_text), R.drawable.no_data_accounts, false);
			status.showAddAccount =  false;
			status.buttonType = CommonNoDataInfo.NoDataButtonType.DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE;
		} else if(goalTrackerOutput != null
		      && goalTrackerOutput.hasNoAvailableAccount) {
			// This branch is entered only when the flag is true, so the value passed on is always
			// true.
			boolean hasNoAvailableAccount = goalTrackerOutput.hasNoAvailableAccount;
			status = new EmptyStateModel(hasNoAvailableAccount, getString(R.string.account_opening_no_data_msg),
			                       R.drawable.no_data_accounts, true);
			status.showAddAccount = false;
			status.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		} else {
			status = new EmptyStateModel(false, getString(R.string.account_opening_no_data_msg),
			                       R.drawable.no_data_accounts, true);
			status.showAddAccount = false;
			status.buttonType = CommonNoDataInfo.NoDataButtonType.OPEN_NEW_ACCOUNT;
		}
		return status;
	}
	@Override
	public final View.OnClickListener getNoDataClickListener() {
		if(!SessionManager.getInstance().currentUserInfo.corporate) {
			return new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					AppConnectInternal.collectButtonClickEvent(view);
					// This must match the condition in getContentConfig(), so the button action fits the no-data
					// state that was shown.
					if(goalTrackerOutput != null
					      && goalTrackerOutput.digitalAccountPreference != null
					      && goalTrackerOutput.digitalAccountPreference.trim().equals("")
					      && SessionManager.getInstance().currentUserInfo.digitalAccountPassbookActive) {
						// The navigator receives this activity through a WeakReference, as every
						// launch in this class does.
						final WeakReference<BaseActivity> context = new WeakReference<>(GoalTrackerSetup1Activity.this);
						// The return title and URL point back to this page. They are stored in
						// SessionStore before the preference entry service is launched, so that
						// page can read them.
						DigitalAccountPassbookPreferencePageInitializationParameters pageInitializationParams = new DigitalAccountPassbookPreferencePageInitializationParameters();
						pageInitializationParams.fromPageTitleId = R.string.goal_tracker_create;
						pageInitializationParams.fromPageUrl = "cs//isube/dashboard/goaltrackersetup1";
						pageInitializationParams.isFromAccountPage = true;
						SessionStore.put("DIGITAL_ACCOUNT_PASSBOOK_PREFERENCE", pageInitializationParams);
						DigitalAccountPassbookMobileInput input = new DigitalAccountPassbookMobileInput();
						input.setFromAccountOpen(true);
						AccountDetailNavigator serviceInputOutputContainer = new AccountDetailNavigator(context);
						serviceInputOutputContainer.launchServiceAndFinish("cs//acandpr/accountpassbookpreference/entry", (BaseInputBean) input, (BaseOutputBean) null);
					} else {
						// When no header item is registered under this key, the tap does nothing.
						// When one is found, the tap is handled as if that menu item had been
						// chosen.
						MenuItem menuItem = findMenuItemByKey("HEADER_BUTTON_ADD_ACCOUNT_TAG");
						if(menuItem != null) {
							GoalTrackerSetup1Activity.this.onOptionsItemSelected(menuItem);
						}
					}
				}
			};
		}
		return null;
	}

	@Override
	public final void onHeaderButtonClicked(String item) {
		super.onHeaderButtonClicked(item);

		if("ADD".equals(item)) {
			BaseGsonInput input = new BaseGsonInput();
			new ServiceLauncher(new WeakReference<BaseActivity>(this)).launch(input, new GoalTrackerExtras(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean output) {
					GoalTrackerMobileOutputContainer goalTrackerMobileOutputContainer = (GoalTrackerMobileOutputContainer) output;
					// When the returned list holds exactly three goals, the maximum-goals error is
					// shown and no navigation happens.
					if(goalTrackerMobileOutputContainer.goalList.size() == 3) {
						ErrorOutput errorOutput = new ErrorOutput();
						errorOutput.setErrorType(ErrorOutput.ErrorType.COMMON_ERROR);
						errorOutput.setExceptionInfo(getString(R.string.goal_tracker_maximum_goals));
						GoalTrackerSetup1Activity.this.showErrorDialog(errorOutput, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					} else {
						SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//dashboard/discoverhub"));
						SessionStore.put("SUB_MENU_TITLE", getString(R.string.tab_view_apply));
						final WeakReference<BaseActivity> context = new WeakReference<>(GoalTrackerSetup1Activity.this);
						AccountDetailNavigator serviceInputOutputContainer = new AccountDetailNavigator(context);
						// Opens this same setup page again and passes the goal container just
						// fetched as its data.
						serviceInputOutputContainer.launchServiceOrNavigate("cs//isube/dashboard/goaltrackersetup1", goalTrackerMobileOutputContainer, true);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean localOutput) {
		super.applySavedData(output, localOutput);
		this.setup1Output = (GoalTrackerSetup1MobileOutputContainer) output;
		if(localOutput != null && localOutput instanceof GoalTrackerMobileOutputContainer) {
			goalTrackerOutput = (GoalTrackerMobileOutputContainer) localOutput;
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_GOAL_TRACKER_ADD;
	}

	@Override
	public final View createContentView() {
		// Inflated with no parent. Each field reference below comes from this layout and must
		// exist in it for the casts to succeed.
		formView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_goal_tracker_form1, null);
		goalNameInput = (SimpleInputView) formView.findViewById(R.id.goalName);
		amountView = (AmountView) formView.findViewById(R.id.goalAmount);
		categoryView = (SelectorView) formView.findViewById(R.id.goalCategoryType);
		paymentTypeRadio = (RadioButtonView) formView.findViewById(R.id.paymentTypeRadio);
		dateRangePicker = (DateRangePickerView) formView.findViewById(R.id.goal_date_range_picker);
		datePickerView = (DatePickerView) formView.findViewById(R.id.goal_date_picker);
		openingPurposeView = (SelectorView) formView.findViewById(R.id.goal_opening_purpose);

		// The goal name has two checks: one for allowed characters and a general Validator that
		// uses the "please enter" message.
		goalNameInput.addValidator(new AlphanumericValidator(getResources().getString(R.string.err_msg_only_numeric_and_alfanumeric_input_allowed)));
		goalNameInput.addValidator(
				new Validator(getResources().getString(R.string.please_enter)));

		minAmount = setup1Output.getTargetAmountMinMaxLimits();
		// The message is formatted with the service minimum and the literal currency text "TL".
		minAmountMessage = getResources().getString(R.string.err_etime_deposit_invest_money_min_amount, minAmount, "TL");
		amountView.setAllowEmpty(false);
		amountView.addValidator(new MinAmountValidator(minAmount, minAmountMessage));
		// The amount takes no decimal part and uses the six-digit amount pattern, and it may not
		// be left empty.
		amountView.setDoublePartEnabilty(false);
		amountView.setAmountPattern(NumberFormatter.AmountPatterns.AMOUNT_PATTER_6_DIGITS, false);
		categoryList = toComboItems(setup1Output.getCategoryList());
		categoryPicker = new ComboPickerDialog(this, categoryList);
		// The selected ComboItem is kept as the view's data object because onSubmit reads its
		// displayValue from there, not from the displayed text.
		categoryPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

			@Override
			public void onItemSelected(int position, Object object) {
				if(object instanceof ComboItem) {
					ComboItem combo = (ComboItem) object;
					categoryView.setValueText(combo.displayName);
					categoryView.setDataObject(combo);
				}
			}
		});

		categoryView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// Focus is cleared before the picker opens.
				clearContentFocus();
				// The picker opens only if the activity is not STOPPED after clearContentFocus().
				if(activityStatus != ActivityStatus.STOPPED) {
					categoryPicker.show();
				}
			}
		});

		paymentTypeRadio.setDataObject(toComboItems(setup1Output.getPaymentChoiceList()));
		// select the first payment type by default
		if(paymentTypeRadio.radioGroup.getChildCount() > 0) {
			RadioGroup paymentTypeGroup = paymentTypeRadio.radioGroup;
			// The default choice is checked before the change listener below is attached. That
			// listener therefore does not run for this first check, and the pickers keep the
			// visibility set in the layout.
			paymentTypeGroup.check(paymentTypeGroup.getChildAt(0).getId());
		}

		paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				// Index 1 shows the single date picker and index 0 shows the range picker. Any
				// other index leaves both views as they are. onSubmit reads the dates with the
				// same index mapping.
				if(paymentTypeRadio.getSelectedIndex() == 1) {
					dateRangePicker.setVisibility(View.GONE);
					datePickerView.setVisibility(View.VISIBLE);
				} else if(paymentTypeRadio.getSelectedIndex() == 0) {
					dateRangePicker.setVisibility(View.VISIBLE);
					datePickerView.setVisibility(View.GONE);
				}
			}
		});

		minDateLimit = setup1Output.getMinDateLimit();
		maxDateLimit = setup1Output.getMaxDateLimit();

		Calendar initialCalendar = null;

		if(!SessionManager.isSessionEmpty()) {
			// With an empty session the dialog is given a null initial calendar.
			initialCalendar = SessionManager.getInstance().getCalendar();
		}
		// language from preferences, Turkish by default
		String preferencesName = PreferenceStore2.customPreferenceName;
		// If PreferenceStore2.customPreferenceName is null, the fixed "com.solrotro.preferences" file is used.
		String languagePref = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(preferencesName, MODE_PRIVATE)).getString("languagePref", null);
		// A missing or empty stored value falls back to "tr". A stored "en", for example, gives
		// new Locale("en").
		String language = TextUtils.isEmpty(languagePref) ? "tr" : languagePref;
		datePickerView.initDialog(this, initialCalendar, new Locale(language));
		DatePickerDialog datePickerDialog = datePickerView.dialog;
		// The dialog's minDate is cleared and the day grid redrawn right after initDialog. The
		// next line then sets the lower bound from getRegularPayStart.
		if(datePickerDialog != null) {
			datePickerDialog.minDate = null;
			DayPickerView dayPickerView = datePickerDialog.dayPickerView;
			if(dayPickerView != null) {
				dayPickerView.refresh();
			}
		}
		datePickerView.setMinDate(setup1Output.getRegularPayStart());
		datePickerView.setCheckWorkingDay(true);

		// The single date is required and must not be later than the service's max date limit. Its
		// error message is formatted with the minimum and maximum month values.
		datePickerView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		datePickerView.addValidator(new DateNotAfterFixedValidator(setup1Output.getMaxDateLimit(),
				getResources().getString(R.string.goal_tracker_date_min_max_validation, setup1Output.getMinMonthValue(),
						setup1Output.getMaxMonthValue())));

		// The min date limit is parsed with the dotted date format. If parsing fails, only the
		// not-before check is left out, and the other validators stay in place.
		try {
			Calendar minCalendar = Calendar.getInstance();
			minCalendar.setTime(DateFormats.dotDateFormat.parse(setup1Output.getMinDateLimit()));
			datePickerView.addValidator(new DateNotBeforePickerValidator(
					minCalendar.getTime(),
					getResources().getString(R.string.goal_tracker_date_min_max_validation, setup1Output.getMinMonthValue(),
							setup1Output.getMaxMonthValue())));
		} catch(ParseException e) {
		}

		// Both range dates start at the regular pay start date, and the text shows only the first
		// date.
		dateRangePicker.setFirstDate(this, setup1Output.getRegularPayStart());
		dateRangePicker.setSecondDate(this, setup1Output.getRegularPayStart());
		dateRangePicker.setText(setup1Output.getRegularPayStart(), null);
		dateRangePicker.setFirstPickerTitle(getResources().getString(R.string.goal_tracker_start_date));
		dateRangePicker.setSecondPickerTitle(getResources().getString(R.string.goal_tracker_finish_date));
		// The language is looked up from preferences a second time, with the same "tr" fallback,
		// this time for the range pickers.
		String rangePreferencesName = PreferenceStore2.customPreferenceName;
		String rangeLanguagePref = (rangePreferencesName == null ? getSharedPreferences("com.solrotro.preferences", MODE_PRIVATE)
				: getSharedPreferences(rangePreferencesName, MODE_PRIVATE)).getString("languagePref", null);
		String rangeLanguage = !TextUtils.isEmpty(rangeLanguagePref) ? rangeLanguagePref : "tr";
		dateRangePicker.initPickers(this, setup1Output.getRegularPayStart(), setup1Output.getRegularPayStart(),
				new Locale(rangeLanguage));
		dateRangePicker.setEnablePastDates(true, true);
		// DateOrderValidator is added here. The required-range and month-span checks are added
		// later, by the submit listener.
		dateRangePicker.addValidator(new DateOrderValidator(getResources().getString(R.string.err_date_range_date_interval_condition)));
		// The start date may fall between the regular pay start and getStartDateMaxLimit. The end
		// date has only the lower bound of the regular pay start.
		dateRangePicker.setMaxDateForFirstPicker(setup1Output.getStartDateMaxLimit());
		dateRangePicker.setMinDateForFirstPicker(setup1Output.getRegularPayStart());
		dateRangePicker.setMinDateForSecondPicker(setup1Output.getRegularPayStart());
		// onSubmit reads the opening purpose under the same flag. If the view is not set up,
		// that cast would meet an unset value, so both checks must stay in step.
		if(setup1Output.isShowOpeningPurpose()) {
			setupOpeningPurpose();
		}

		return formView;
	}

	/**
	 * Shows the opening-purpose selector and wires it the same way as the category selector. The
	 * chosen ComboItem is stored as the view's data object for onSubmit.
	 */
	private void setupOpeningPurpose() {
		openingPurposeView.setVisibility(View.VISIBLE);
		openingPurposeList = toComboItems(setup1Output.getOpeningPurposeList());
		openingPurposePicker = new ComboPickerDialog(this, openingPurposeList);
		openingPurposePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int position, Object object) {
				if(object instanceof ComboItem) {
					ComboItem combo = (ComboItem) object;
					openingPurposeView.setValueText(combo.displayName);
					openingPurposeView.setDataObject(combo);
				}
			}
		});
		openingPurposeView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				clearContentFocus();
				if(activityStatus != ActivityStatus.STOPPED) {
					openingPurposePicker.show();
				}
			}
		});
	}

	/**
	 * Copies displayName, displayValue and selectedItem from each element into a new ComboItem,
	 * keeping list order. An empty list gives an empty result, and a null list throws
	 * NullPointerException at list.size().
	 */
	private static ArrayList<ComboItem> toComboItems(List<ComboOutputData> list) {
		ArrayList<ComboItem> resultList = new ArrayList<ComboItem>();
		ComboItem comboItem = null;
		for(int i = 0; i < list.size(); i++) {
			comboItem = new ComboItem();
			comboItem.setDisplayName(list.get(i).displayName);
			comboItem.setDisplayValue(list.get(i).displayValue);
			comboItem.setSelectedItem(list.get(i).selectedItem);
			resultList.add(comboItem);
		}
		return resultList;
	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		// If the base class provides no submitButton, no listener is attached and submission
		// cannot start from this page.
		if(submitButton != null) {
			submitButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if(!validationAttached) {
						dateRangePicker
								.addValidator(new DateRangeRequiredValidator(getResources().getString(R.string.monthly_planning_select_err),
										getResources().getString(R.string.please_select_start_date),
										getResources().getString(R.string.please_select_finish_date),
										new WeakReference<>(dateRangePicker)));
						validationAttached = true;
					}

					// These validators are added just before validateForm on the same tap, so they
					// take effect at once. If the end date is empty, adding them waits for a later
					// tap that has one.
					if(!monthValidationAttached && dateRangePicker.secondPicker.getValue() != null) {
						// The minimum-month check is built with an extra true argument and the
						// maximum-month check without it. Both use the same min/max message.
						dateRangePicker.addValidator(new AgeDifferenceValidator(
								new BigDecimal(setup1Output.getMinMonthValue()), getResources().getString(R.string.goal_tracker_date_min_max_validation,
										setup1Output.getMinMonthValue(), setup1Output.getMaxMonthValue()), true));
						dateRangePicker.addValidator(
								new AgeDifferenceValidator(new BigDecimal(setup1Output.getMaxMonthValue()),
										getResources().getString(R.string.goal_tracker_date_min_max_validation,
												setup1Output.getMinMonthValue(), setup1Output.getMaxMonthValue())));
						monthValidationAttached = true;
					}

					// The request is sent only when validateForm() returns true.
					if(validateForm()) {
						onSubmit();
					}
				}
			});
		}
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();
		GoalTrackerSetup2MobileInput goalTrackerSetup2Input = new GoalTrackerSetup2MobileInput();
		goalTrackerSetup2Input.setGoalName(goalNameInput.getValue());
		goalTrackerSetup2Input.setTargetAmount(amountView.getAmount());
		// The category code comes from the ComboItem stored by the picker listener.
		goalTrackerSetup2Input.setCategoryFilter1(((ComboItem) categoryView.getDataObject()).displayValue);
		// An index of -1 (nothing selected) sends an empty payment type; any other index sends
		// that item's displayValue.
		int paymentTypeSelection = paymentTypeRadio.getSelectedIndex();
		goalTrackerSetup2Input
				.setPaymentType((paymentTypeSelection >= 0 ? paymentTypeRadio.items.get(paymentTypeSelection).displayValue : ""));

		// With index 0 both dates come from the range pickers. With index 1 the start is the
		// service's regular pay start and the target is the single picker's date. Any other index
		// sets no dates.
		if(paymentTypeRadio.getSelectedIndex() == 0) {
			goalTrackerSetup2Input.setRegularPayStart(dateRangePicker.firstPicker.getValue());
			goalTrackerSetup2Input.setRegularPayTarget(dateRangePicker.secondPicker.getValue());
		}

		if(paymentTypeRadio.getSelectedIndex() == 1) {
			goalTrackerSetup2Input.setRegularPayStart(setup1Output.getRegularPayStart());
			goalTrackerSetup2Input.setManualPayTarget(datePickerView.getValue());
		}
		// Read under the same flag that decided whether setupOpeningPurpose ran.
		if(setup1Output.isShowOpeningPurpose()) {
			goalTrackerSetup2Input.setHesapAcilisAmaci(((ComboItem) openingPurposeView.getDataObject()).displayValue);
		}
		final WeakReference<BaseActivity> context = new WeakReference<>(this);
		new AccountDetailNavigator(context).launchServiceAndFinish("cs//isube/dashboard/goaltrackersetup2", (BaseInputBean) goalTrackerSetup2Input,
				(BaseOutputBean) null);
	}

	@Override
	public final List<TrackingPage> getTrackingPages() {
		if(paymentTypeRadio.getSelectedIndex() != -1 && paymentTypeRadio.items != null) {
			ComboItem selectedComboItem = paymentTypeRadio.items.get(paymentTypeRadio.getSelectedIndex());
			TrackingParameter.Builder advanceAnalyticsData = new TrackingParameter.Builder();
			advanceAnalyticsData.key = Value.Custom.LIST_1.getName();
			SessionStore.put("GOAL_TRACKER_STEP1_LIST1",
					advanceAnalyticsData.put(Value.Custom.PAYMENT_TYPE.getName(), selectedComboItem.displayName)
							.put(Value.Custom.AMOUNT.getName(), amountView.getAmount().toString()));
			return null;
		}
		return super.getTrackingPages();
	}

}
