/*
 * Android form for the salary details of a salary agreement: it prefills employee count, monthly
 * amount, blocked days, validity period and start date from saved output, and keeps a read-only
 * end date equal to the start date moved forward by the chosen validity value in months. On submit
 * it builds one confirm input. With operation type "C" it opens the confirm page at once.
 * Otherwise it calls the enter-agreement service and then the package-proposal service. It then
 * routes on the offer flag, re-asking on a timer while the flag is "W". The retry counter and the
 * handler for those delayed re-inquiries are kept on the activity.
 */
package com.solrotro.pfm.activity.salarycustomer.agreement;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.Validator;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitParameters;
import com.solrotro.android.common.pageinitializationparameters.SalaryAgreementPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementConfirmMobileInput;
import com.solrotro.pfm.input.salarycustomer.agreement.SalaryAgreementPackageProposalMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementEnterAgreementMobileOutput;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementProposalPackageListOutput;
import com.solrotro.pfm.output.salarycustomer.agreement.SalaryAgreementSalaryInfoMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.core.NonZeroValidator;
import app.core.PreferenceStore2;
import app.core.DateFormats;
import app.core.SessionManager;
import app.core.SalaryAgreementEnterAgreementService;
import app.core.SalaryAgreementPackageProposalService;

public class SalaryAgreementSalaryInfoActivity extends BaseTransactionActivity {

	/**
	 * Chosen validity value, parsed from the picked item's displayValue; 0 until an item is
	 * selected. It is added to the start date as months and sent as monthNum.
	 */
	private int selectedValidityYears = 0;
	/**
	 * Number of repeated proposal inquiries in the current submission; onSubmit sets it to 0 and
	 * handleProposalResponse raises it up to 3.
	 */
	int retryCount = 0;
	/**
	 * Owns every delayed re-inquiry posted by handleProposalResponse, so onDestroy can cancel them
	 * all in one call.
	 */
	private final Handler retryHandler = new Handler();
	private ComboPickerDialog validityYearsPicker;
	private SalaryAgreementSalaryInfoMobileOutput salaryInfo;
	private SalaryAgreementPageInitializationParameters initParameters;
	private SalaryAgreementPageInitParameters pageInitParameters;
	private ViewGroup rootView;
	private PrefilledSimpleView prefilledLabelView;
	private SimpleInputView employeeCountView;
	private AmountView monthlyAmountView;
	SelectorView blockedDaysSelector;
	ComboPickerDialog blockedDaysPicker;
	private SelectorView validityYearsSelector;
	private DatePickerView startDatePicker;
	private PrefilledSimpleViewWithHeader dateEndView;
	/**
	 * End date in slash format, sent on submit; it stays null until updateAgreementEndDate has run
	 * once.
	 */
	private String agreementEndDate;

	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean initParameters) {
		super.applySavedData(output, initParameters);

		salaryInfo = (SalaryAgreementSalaryInfoMobileOutput) output;
		// The parameter shadows the field here, so the unqualified name below refers to the
		// argument; the cast to the field's type has no check.
		this.initParameters = (SalaryAgreementPageInitializationParameters) initParameters;
		// The page parameters are stored only when the argument has that type; otherwise the field
		// keeps its previous value.
		if (initParameters != null && initParameters instanceof SalaryAgreementPageInitParameters)
			pageInitParameters = (SalaryAgreementPageInitParameters) initParameters;

	}

	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}

	@Override
	public final View createContentView() {
		// Inflated with no parent; the returned root becomes the screen content, and every view
		// lookup below depends on it.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_salary_agreement_salary_info, null);

		prefilledLabelView = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabel);
		employeeCountView = (SimpleInputView) rootView.findViewById(R.id.personalCount);
		monthlyAmountView = (AmountView) rootView.findViewById(R.id.amountView);
		blockedDaysSelector = (SelectorView) rootView.findViewById(R.id.blockedDaysSelector);
		validityYearsSelector = (SelectorView) rootView.findViewById(R.id.agreementValidityYearsSelector);
		startDatePicker = (DatePickerView) rootView.findViewById(R.id.dateStartPickerView);
		dateEndView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.dateEndPrefilledView);

		startDatePicker.setDatePickerTitle(getResources().getString(R.string.agreement_start_date));

		// Saved values come from applySavedData, so salaryInfo must already be set before this
		// method runs.
		if (salaryInfo.employeeCount != null) {
			employeeCountView.setText(salaryInfo.employeeCount);
		}

		// Validators are added in order: an empty value reports the empty error, and a value of
		// zero reports the non-zero error. Input is digits only, at most 9 of them.
		employeeCountView.addValidator(new Validator(getResources().getString(R.string.money_transfer_empty_err)));
		employeeCountView.setInputType(InputType.TYPE_CLASS_NUMBER);
		employeeCountView.setMaxLength(9);
		employeeCountView.addValidator(new NonZeroValidator(getResources().getString(R.string.err_stocks_number)));


		monthlyAmountView.addValidator(new Validator(getResources().getString(R.string.money_transfer_empty_err)));
		monthlyAmountView.setCurrency(getResources().getString(R.string.currency_code_TL));

		if (salaryInfo.monthlyAmount != null) {
			monthlyAmountView.setAmount(salaryInfo.monthlyAmount);
		}

		// Without blocked-day options the selector is hidden and its picker is never built, so its
		// data object stays null and submit sends a null blocked day.
		if (salaryInfo.blockedDays != null && salaryInfo.blockedDays.size() > 0) {

			final List<ComboOutputData> blockedDaysList = salaryInfo.blockedDays;
			blockedDaysSelector.setDataSource(blockedDaysList);

			blockedDaysSelector.setVisibility(View.VISIBLE);
			blockedDaysSelector.setHelpIconMessage(getResources().getString(R.string.explanation), getResources().getString(R.string.salary_amount_blockaged_day_help));

			// Every item flagged as selected is applied in turn, so if several are flagged the
			// last one wins.
			for (int i = 0; i < blockedDaysList.size(); i++) {
				ComboOutputData item = blockedDaysList.get(i);

				if (item.selectedItem) {
					blockedDaysSelector.setValueText(item.displayName);
					blockedDaysSelector.setDataObject(item);
					blockedDaysSelector.setSelectedIndex(i);
				}
			}

			blockedDaysPicker = new ComboPickerDialog(this, blockedDaysList);
			blockedDaysPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

				@Override
				public void onItemSelected(int position, Object selectedObject) {
					clearContentFocus();

					// The item is read from the selector's data source by position; this is the
					// same list the picker was built from, so the positions match.
					ComboOutputData item = (ComboOutputData) ((List) blockedDaysSelector.getDataSource()).get(position);
					blockedDaysSelector.setValueText(item.displayName);
					blockedDaysSelector.setDataObject(item);
					blockedDaysSelector.setSelectedIndex(position);
				}
			});

			blockedDaysSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					// Taps that arrive while the activity is stopped are ignored, so no dialog is
					// shown on a stopped screen.
					if( activityStatus == ActivityStatus.STOPPED)
						return;
					blockedDaysPicker.show();

				}
			});
		}
		else {
			blockedDaysSelector.setVisibility(View.GONE);

		}

		// language preference falls back to Turkish when not set
		String prefsName = PreferenceStore2.customPreferenceName;
		// Reads the language from the named preferences, or from the fixed default file when no
		// name is set.
		String language = (prefsName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(prefsName, 0)).getString("languagePref", null);
		// Passes the session calendar only when a session exists, otherwise null. An empty or
		// missing language gives a Turkish locale.
		startDatePicker.initDialog(this, !SessionManager.isSessionEmpty() ? SessionManager.getInstance().getCalendar() : null, new Locale(TextUtils.isEmpty(language) ? "tr" : language));
		startDatePicker.setDate();
		DateFormat dateFormat = DateFormats.slashDateFormat;
		// Works on a clone, so the picker's own selected date stays unchanged. The latest
		// choosable start is 180 days after the picker's current date.
		Calendar tempDate = (Calendar) startDatePicker.selectedDate.clone();
		tempDate.add(Calendar.DAY_OF_YEAR, 180);
		startDatePicker.setMaxDate(dateFormat.format(tempDate.getTime()));

		// A saved start must be dd/MM/yyyy. If parsing fails the exception is dropped and
		// datestart keeps the current time, which is still applied as the special date.
		if (salaryInfo.agreementStartDate != null) {
			Calendar datestart = Calendar.getInstance();
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
			try {
				datestart.setTime(df.parse(salaryInfo.agreementStartDate));
			} catch (ParseException e) {
			}
			startDatePicker.setSpecialDate(datestart);
		}

		// Each successful start-date validation recomputes the end date, so a new start date and
		// the current validity value stay in step.
		startDatePicker.setAfterValidateCalledListener(new ViewWithErrorView.AfterValidateListener() {
			@Override
			public boolean onAfterValidate() {
				clearContentFocus();
				updateAgreementEndDate(getSelectedValidityYears());
				return true;
			}
		});

		if (salaryInfo.employeeCount != null) {
			// validate start date for only updating endDate
			startDatePicker.validate();
		}

		// Must run after the start date picker is set up, because picking a preselected item calls
		// updateAgreementEndDate, which reads startDatePicker.selectedDate.
		setupValidityYearsSelector();

		return rootView;
	}


	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_SALARY_AGREEMENT;
	}

	@Override
	public final EmptyStateModel getContentConfig() {
		return null;
	}

	@Override
	public final void onSubmit() {
		super.onSubmit();
		// Each submission starts with a fresh retry budget for the "W" polling.
		retryCount = 0;

		final SalaryAgreementConfirmMobileInput input = new SalaryAgreementConfirmMobileInput();
		input.branchName = initParameters.branchName;
		// A branch code of exactly zero is left unset; a null or any nonzero code, for example
		// 1234, is copied as is.
		if (initParameters.branchCode == null || initParameters.branchCode.compareTo(BigDecimal.ZERO) != 0)
			input.branchCode = initParameters.branchCode;
		input.sectorName = initParameters.sectorName;
		input.agreementPreference = initParameters.agreementPreference;
		// Bank code and name travel together, and only when a bank code is present.
		if (!TextUtils.isEmpty(initParameters.bankCode)) {
			input.bankCode = initParameters.bankCode;
			input.bankName = initParameters.bankName;
		}
		input.employeeCount = employeeCountView.getValue();
		// toPlainString keeps the amount out of exponent form, so a value of 1E+3 is sent as
		// "1000".
		input.monthlyAmount = monthlyAmountView.getAmount().toPlainString();
		// Sends the display name, not the value, of the blocked day; null when the selector was
		// hidden or nothing was picked.
		input.blockedDay = blockedDaysSelector.getDataObject() != null ? ((ComboOutputData) blockedDaysSelector.getDataObject()).displayName : null;
		input.agreementStartDate = startDatePicker.getDateEditText().getText().toString();
		input.agreementValidityPeriod = validityYearsSelector.getDataObject() != null ? ((ComboOutputData) validityYearsSelector.getDataObject()).displayName : null;
		input.agreementEndDate = agreementEndDate;
		// Sends the numeric value as text, for example 12 becomes "12"; it is "0" when no validity
		// item was selected.
		input.monthNum = String.valueOf(selectedValidityYears);

		// An operation type in the session store takes precedence over the one from the page
		// parameters.
		String operationType = (String) SessionStore.get("operationType");
		if (operationType == null)
			operationType = initParameters.operationType;

		SalaryAgreementPageInitParameters pageParams = new SalaryAgreementPageInitParameters();
		pageParams.operationType = operationType;

		// "C" skips both services and goes to the confirm page with this input; any other value,
		// including null, goes through the enter-agreement service.
		if (operationType != null && operationType.equals("C")) {
			new AccountDetailNavigator(new WeakReference<>(this)).launchConfirmPage("cs//salaryagreement/confirm", null, input, null, pageParams, null, true);
		}
		else {
			new ServiceLauncher(new WeakReference<>(this)).launch(input, new SalaryAgreementEnterAgreementService(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean result) {
					final SalaryAgreementEnterAgreementMobileOutput output = (SalaryAgreementEnterAgreementMobileOutput) result;

					// An error flag of "Y" sends the user to the forward-branch page with the
					// server message and two buttons: dashboard and the salary payment operations
					// list.
					if (output.getErrorFlag() != null && output.getErrorFlag().equals("Y")) {
						CustomOkPageOutput pageOutput = new CustomOkPageOutput();
						pageOutput.message = output.getErrorMessage();
						pageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumOk;

						List<CustomOkButton> buttonList = new ArrayList<>();

						CustomOkButton button = new CustomOkButton();
						button.title = getString(R.string.page_name_dashboard);
						button.visible = true;
						button.clickListener =  new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AppConnectInternal.collectButtonClickEvent(v);
								// isClickAllowed gates each navigation, so a tap is acted on only
								// when it returns true.
								if (isClickAllowed())
									navigateToDashboard();
							}
						};

						buttonList.add(button);

						button = new CustomOkButton();
						button.title = getString(R.string.ic_salary_agreements);
						button.clickListener =  new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								AppConnectInternal.collectButtonClickEvent(v);
								if (isClickAllowed())
									NavigationUtils.navigate("cs//salary/payment/operations/list", SalaryAgreementSalaryInfoActivity.this);
							}
						};

						buttonList.add(button);

						pageOutput.customOkButtonList = buttonList;

						new AccountDetailNavigator(new WeakReference<>(SalaryAgreementSalaryInfoActivity.this)).navigateToPage("cs//salaryagreement/forwardbranch", (BaseOutputBean) null, (BaseOutputBean) pageOutput, NavigationTarget.findRequestCode("cs//salaryagreement/forwardbranch"));

					} else {
						// The proposal inquiry needs only the protocol and sequence numbers from
						// the enter-agreement result; its six other arguments are null.
						final SalaryAgreementPackageProposalMobileInput proposalInput = new SalaryAgreementPackageProposalMobileInput(output.getProtocolNum(), output.getSequenceNum(), null, null, null, null, null, null);

						// The same proposalInput object is reused for any later re-inquiry.
						new ServiceLauncher(new WeakReference<>(SalaryAgreementSalaryInfoActivity.this)).launch(proposalInput, new SalaryAgreementPackageProposalService(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean result) {
								SalaryAgreementProposalPackageListOutput packageListOutput = (SalaryAgreementProposalPackageListOutput) result;
								handleProposalResponse(SalaryAgreementSalaryInfoActivity.this, proposalInput, packageListOutput, input);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	private void setupValidityYearsSelector() {
		// Mirrors the blocked-days setup: with no options the selector is hidden and the end date
		// is never computed here.
		if (salaryInfo.agreementValidityYears != null && salaryInfo.agreementValidityYears.size() > 0) {

			final List<ComboOutputData> agreementValidityYears = salaryInfo.agreementValidityYears;
			validityYearsSelector.setDataSource(agreementValidityYears);

			validityYearsSelector.setVisibility(View.VISIBLE);

			for (int i = 0; i < agreementValidityYears.size(); i++) {
				ComboOutputData item = agreementValidityYears.get(i);

				if (item.selectedItem) {
					validityYearsSelector.setValueText(item.displayName);

					validityYearsSelector.setDataObject(item);
					validityYearsSelector.setSelectedIndex(i);
					// displayValue must be a whole-number string, or Integer.valueOf throws; the
					// parsed value is then added as months.
					selectedValidityYears = Integer.valueOf(item.displayValue);

					// The end date row is shown only once a validity value is known.
					dateEndView.setVisibility(View.VISIBLE);

					updateAgreementEndDate(selectedValidityYears);

				}
			}

			validityYearsPicker = new ComboPickerDialog(this, agreementValidityYears);
			validityYearsPicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

				@Override
				public void onItemSelected(int position, Object selectedObject) {
					clearContentFocus();

					ComboOutputData item = (ComboOutputData) ((List) validityYearsSelector.getDataSource()).get(position);
					validityYearsSelector.setValueText(item.displayName);

					validityYearsSelector.setDataObject(item);
					validityYearsSelector.setSelectedIndex(position);
					selectedValidityYears = Integer.valueOf(item.displayValue);

					dateEndView.setVisibility(View.VISIBLE);

					updateAgreementEndDate(getSelectedValidityYears());

				}
			});

			validityYearsSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AppConnectInternal.collectButtonClickEvent(v);
					if (activityStatus == ActivityStatus.STOPPED)
						return;

					validityYearsPicker.show();
				}
			});
		}
		else {
			validityYearsSelector.setVisibility(View.GONE);
		}
	}

	/**
	 * Clones the picker's selected start so the picker is untouched, then adds the value as
	 * months. For example 12 gives the same day one year later. A start on day 31 plus 1 month
	 * lands on the last day of a shorter month, because Calendar.add clamps the day.
	 */
	public final void updateAgreementEndDate(int agreementValidityYears) {
		Calendar tmpCal = (Calendar) startDatePicker.selectedDate.clone();
		tmpCal.add(Calendar.MONTH, agreementValidityYears);
		agreementEndDate = DateFormats.slashDateFormat.format(tmpCal.getTime());
		dateEndView.setValueText(agreementEndDate);
	}

	private int getSelectedValidityYears() {
		return selectedValidityYears;
	}

	@Override
	public void onDestroy() {
		// Drops every pending re-inquiry, so no delayed callback touches the activity after it is
		// destroyed.
		retryHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Static, so it can take the activity explicitly and call itself from service callbacks. "O"
	 * opens package selection. "S" and "X" go to the confirm page. "W" schedules a re-inquiry. Any
	 * other flag does nothing. The flag must not be null.
	 */
	static void handleProposalResponse(final SalaryAgreementSalaryInfoActivity activity, final SalaryAgreementPackageProposalMobileInput proposalInput, final SalaryAgreementProposalPackageListOutput packageListOutput, final SalaryAgreementConfirmMobileInput input) {

		if (packageListOutput.getOfferProcessFlag().equals("O")) {
			// Hands the whole package list output to the package selection route.
			new AccountDetailNavigator(new WeakReference<>(activity)).launchServiceOrNavigate("cs//salaryagreement/packageselection", packageListOutput, true);
		} else if (packageListOutput.getOfferProcessFlag().equals("S") || packageListOutput.getOfferProcessFlag().equals("X")) {

			SalaryAgreementPageInitParameters pageParams = new SalaryAgreementPageInitParameters();
			pageParams.protocolNum = packageListOutput.getProtocolNum();
			pageParams.sequenceNum = packageListOutput.getSequenceNum();
			// Both "S" and "X" reach the confirm page marked with protocol type "X", carrying the
			// protocol and sequence numbers of this response.
			pageParams.protocolType =  "X";

			new AccountDetailNavigator(new WeakReference<>(activity)).launchConfirmPage("cs//salaryagreement/confirm", null, input, null, pageParams, null, true);
		} else if (packageListOutput.getOfferProcessFlag().equals("W")) {
			// offer still pending: repeat the inquiry after the given delay, at most 3 times
			activity.showProgressDialog();
			// Posts on the activity's own handler, not a new one, so onDestroy can cancel the
			// wait.
			Handler handler = activity.retryHandler;
			// The inquiry duration is in seconds and is turned into milliseconds, so 2.5 waits
			// 2500 ms; the cast drops any fraction of a millisecond.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The progress dialog covers only the wait and is closed before either outcome
					// below.
					activity.dismissProgressDialog();
					// retryCount is reset on each submit, so a delayed check after three
					// re-inquiries of one submission shows the connection error instead. That
					// makes four inquiries at most: the first plus three repeats.
					if (activity.retryCount < 3) {
						activity.retryCount++;
						new ServiceLauncher(new WeakReference<>(activity)).launch(proposalInput, new SalaryAgreementPackageProposalService(), new ServiceLauncher.SuccessCallback() {
							@Override
							public void onSuccess(BaseOutputBean result) {
								final SalaryAgreementProposalPackageListOutput packageListOutput = (SalaryAgreementProposalPackageListOutput) result;
								// Handles the new response the same way, so another "W" schedules
								// a further delayed check against the same counter.
								handleProposalResponse(activity, proposalInput, packageListOutput, input);
							}
						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
					}
					else {
						String header = activity.getResources().getString(R.string.error_popup_title);

						String message = activity.getResources().getString(R.string.evam_connection_error);

						// With retries used up, the fixed connection error is shown in a popup
						// that simply dismisses, and nothing further is inquired.
						ErrorOutput er = new ErrorOutput();
						er.setExceptionInfo(message);

						activity.showErrorDialog(er, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS, null);
					}
				}
			}, (long) (packageListOutput.getEvamInquiryDuration() * 1000.0));
		}
	}
}
