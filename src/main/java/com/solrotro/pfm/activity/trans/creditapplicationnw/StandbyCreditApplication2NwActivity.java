/*
 * Runs the second step of a standby credit application: it collects income amounts, a work type
 * and a job, keeps the work-type choices in line with the server as incomes change, and submits
 * the form. applySavedData must set pageOutput before createContentView, which builds the page
 * from it and records a baseline income-flag string. When an income field loses focus it calls
 * recalculateCredit, which compares buildIncomeFlags with that baseline and, if it differs,
 * reloads work types through loadWorkTypes. The confirm button calls sendFormToServer, and the
 * server's reply opens a direction dialog, a refusal page or the next step.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import app.core.ActivityHelper;
import app.core.StandbyCreditApply2Mapping;
import app.core.StandbyCreditApply1Mapping4;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.beans.CustomOkButton;
import com.solrotro.android.common.pageinitializationparameters.CustomOkPageOutput;
import com.solrotro.android.common.pageinitializationparameters.KmhMenuPageInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.material.GBEditText;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditApply2NwMobileInput;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply2NwMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.ComboPickerDialog.ComboItemSelectListener;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.StandbyCreditApply1Mapping7;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * The activity is also the listener for the other-income checkbox, so onCheckedChanged runs for
 * that checkbox.
 */
public class StandbyCreditApplication2NwActivity extends BaseTransactionActivity implements CompoundButton.OnCheckedChangeListener {

	/**
	 * loadWorkTypes resets this selector and replaces its picker each time the work-type list is
	 * reloaded.
	 */
	private SelectorView workTypesSelector;
	SelectorView jobTypesSelector;

	/**
	 * loadWorkTypes creates a new workTypesPicker on every reload, while createContentView creates
	 * jobTypesPicker once.
	 */
	ComboPickerDialog workTypesPicker;
	ComboPickerDialog jobTypesPicker;

	ViewGroup contentView45;

	/**
	 * createContentView makes this checkbox visible only for non-SME customers. Toggling it shows
	 * or hides the three extra income fields and adds or removes the required rule on the salary
	 * field.
	 */
	CheckBoxErrorView otherIncomeCheckBox;

	/**
	 * Follows the checkbox state, but sendFormToServer reports it only while the checkbox is
	 * visible.
	 */
	boolean otherIncomeSelected = false;

	/**
	 * There are two salary fields so that SME and non-SME customers get different labels and
	 * rules. sendFormToServer and buildIncomeFlags choose one by smeCustomer and read it only
	 * while it is visible.
	 */
	SimpleInputView salaryIncomeView;
	SimpleInputView salaryIncomeViewSme;
	SimpleInputView personalIncomeView;
	SimpleInputView corporateIncomeView;
	SimpleInputView firmIncomeView;

	/**
	 * These hold the displayValue of the chosen combo items, which is the value sent to the
	 * server. Selectors only display the displayName. Both stay null until the user makes a choice
	 * or a saved one is restored.
	 */
	String selectedWorkingType;
	String selectedJob;

	/**
	 * Output from the previous step. It supplies labels, help texts, saved values and combo lists,
	 * and recalculateCredit overwrites its workTypesList after each successful reload.
	 */
	StandbyCreditApply1NwMobileOutput pageOutput;
	/**
	 * The last four-letter income-flag string that was recorded. recalculateCredit calls the
	 * server only when the current flags differ from it, so createContentView must set it before
	 * any focus or checkbox event.
	 */
	private String lastIncomeEntry;

	/**
	 * Non-null only when applySavedData received init params. If set, the output's flowParams is
	 * marked and the direction flow returns to the transaction hub instead of the credits page.
	 */
	KmhMenuPageInitializationParameters pageParameters;

	@Override
	public final void applySavedData(BaseOutputBean savedOutputBean, BaseOutputBean savedInitParams) {
		// The cast expects a StandbyCreditApply1NwMobileOutput. The title and the content view
		// both read pageOutput, so this method must run before either of them.
		pageOutput = (StandbyCreditApply1NwMobileOutput) savedOutputBean;
		// If no init params arrive, pageParameters keeps its previous value, which is null on a
		// fresh page.
		if (savedInitParams != null) {
			pageParameters = (KmhMenuPageInitializationParameters) savedInitParams;
		}
	}

	@Override
	public final String getDefaultTitle() {
		// smeCustomer selects the title string. The refusal pages make the same choice from the
		// server output's own flag.
		if (this.pageOutput.smeCustomer) {
			return getResources().getString(R.string.F17_B_standby_salary_related_income_SME);
		} else {
			return getResources().getString(R.string.F17_B_standby_salary_related_income);
		}
	}

	@Override
	public final void initFromBundle(final Bundle bundleFromIntent) {
		// Turns off the header back button before the base initialization runs. Together with
		// isBackNavigationBlocked, this leaves the dashboard button as the page's own exit.
		super.headerBackButtonEnabled = false;

		super.initFromBundle(bundleFromIntent);
	}

	@Override
	public final String getCustomTitle() {
		// Joins three resource strings, with a space after the first and " : " before the last, to
		// form the step title.
		return getResources().getString(R.string.A02_main_title) + " " + getResources().getString(R.string.A02_F_standby_credit_application) + " : " + getResources().getString(R.string.A02_B_loan_process2);
	}

	@Override
	protected final boolean isBackNavigationBlocked() {
		// Returns true on every call, so the base class treats back navigation as blocked on this
		// step.
		return true;
	}

	@Override
	protected final void onPagePause() {

		// On pause the soft keyboard is forced hidden. Phones resize the window for the keyboard,
		// while tablets pan it instead.
		if (!GBApplication.isTablet()) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}

	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeStandbyCreditApplicationNw;
	}

	@Override
	public final View createContentView() {

		// Inflated without a parent. The same tree is returned at the end, and every lookup below
		// searches it.
		this.contentView45 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_standby_credit_application2_nw, null);

		salaryIncomeView = (SimpleInputView) this.contentView45.findViewById(R.id.standby_application_nw2_salary_income_view);
		salaryIncomeViewSme = (SimpleInputView) this.contentView45.findViewById(R.id.standby_application_nw2_salary_income_view_sme);

		// All income fields get the same setup: number input, at most 14 characters, and a help
		// icon whose text comes from pageOutput.
		salaryIncomeView.setMaxLength(14);
		salaryIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
		salaryIncomeView.setHelpIconMessage(getResources().getString(R.string.explanation), pageOutput.wagesIncomeAdviceText);

		salaryIncomeViewSme.setMaxLength(14);
		salaryIncomeViewSme.setInputType(InputType.TYPE_CLASS_NUMBER);
		salaryIncomeViewSme.setHelpIconMessage(getResources().getString(R.string.explanation), pageOutput.wagesIncomeAdviceText);

		// Only the salary field matching smeCustomer is visible. The submit and flag code rely on
		// that visibility when deciding what to read.
		if (this.pageOutput.smeCustomer) {
			salaryIncomeViewSme.setVisibility(View.VISIBLE);
			salaryIncomeView.setVisibility(View.GONE);
		} else {
			salaryIncomeViewSme.setVisibility(View.GONE);
			salaryIncomeView.setVisibility(View.VISIBLE);
		}

		if (this.pageOutput.smeCustomer) {
			salaryIncomeViewSme.setLabelText(getResources().getString(R.string.A04_F_wage_income));
		} else {
			salaryIncomeView.setLabelText(getResources().getString(R.string.A04_B_wage_income_only));
		}

		// The saved income goes into the visible salary field. A null incomeStr leaves the field
		// as the layout defines it.
		if (pageOutput.incomeStr != null) {
			if (this.pageOutput.smeCustomer) {
				salaryIncomeViewSme.setText(pageOutput.incomeStr);
			} else {
				salaryIncomeView.setText(pageOutput.incomeStr);
			}
		}

		otherIncomeCheckBox = (CheckBoxErrorView) contentView45.findViewById(R.id.checkBoxErrorView);
		otherIncomeCheckBox.setOnCheckedChangeListener(this);

		// Only non-SME customers get the checkbox shown here. For SME customers the layout decides
		// its visibility, and a hidden checkbox makes sendFormToServer report no other income.
		if (!this.pageOutput.smeCustomer) {
			otherIncomeCheckBox.setVisibility(View.VISIBLE);
		}

		// On focus loss the field first lets recalculateCredit compare income flags, then updates
		// its icon and validates. The icon is swapped only when the field already has a left
		// drawable: the profile icon if text is present, the question icon if it is empty. Focus
		// gain always shows the profile icon. The three business income fields below use the same
		// handling.
		salaryIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (!hasFocus) {
					recalculateCredit(salaryIncomeView);

					if (salaryIncomeView.getTextField() != null && salaryIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						if (!TextUtils.isEmpty(salaryIncomeView.getValue())) {
							salaryIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
						} else {
							salaryIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_question_light), null, null, null);
						}
					}
					salaryIncomeView.validate();
					// Focus is cleared after validation. Once the server answers,
					// recalculateCredit may move focus to the field's next-down target.
					v.clearFocus();
				} else if (hasFocus) {
					if (salaryIncomeView.getTextField() != null && salaryIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						salaryIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
					}
					salaryIncomeView.onFocusStateChanged(true);
				}
			}
		});

		// The SME salary field uses the same focus handling. For SME customers it is the last
		// field in the focus chain.
		salaryIncomeViewSme.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (!hasFocus) {
					recalculateCredit(salaryIncomeViewSme);

					if (salaryIncomeViewSme.getTextField() != null && salaryIncomeViewSme.getTextField().getCompoundDrawables()[0] != null) {
						if (!TextUtils.isEmpty(salaryIncomeViewSme.getValue())) {
							salaryIncomeViewSme.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
						} else {
							salaryIncomeViewSme.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_question_light), null, null, null);

						}
					}
					salaryIncomeViewSme.validate();
					v.clearFocus();
				} else if (hasFocus) {
					if (salaryIncomeViewSme.getTextField() != null && salaryIncomeViewSme.getTextField().getCompoundDrawables()[0] != null) {
						salaryIncomeViewSme.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
					}
					salaryIncomeViewSme.onFocusStateChanged(true);
				}
			}
		});

		// Personal company income field. Its next-down target is the company partnership field,
		// which in turn points to the farming field.
		personalIncomeView = (SimpleInputView) contentView45.findViewById(R.id.standby_application_nw2_personal_company_income_view);

		personalIncomeView.setMaxLength(14);
		personalIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
		personalIncomeView.setNextFocusDownId(R.id.standby_application_nw2_company_partnership_income_view);
		personalIncomeView.setHelpIconMessage(getResources().getString(R.string.explanation), pageOutput.personalCompanyAdviceText);

		personalIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (!hasFocus) {
					recalculateCredit(personalIncomeView);

					if (personalIncomeView.getTextField() != null && personalIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						if (!TextUtils.isEmpty(personalIncomeView.getValue())) {
							personalIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
						} else {
							personalIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_question_light), null, null, null);

						}
					}
					personalIncomeView.validate();
					v.clearFocus();
				} else if (hasFocus) {
					if (personalIncomeView.getTextField() != null && personalIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						personalIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
					}
					personalIncomeView.onFocusStateChanged(true);
				}
			}
		});

		// Company partnership income field, placed second in the focus chain and pointing on to
		// the farming field.
		corporateIncomeView = (SimpleInputView) contentView45.findViewById(R.id.standby_application_nw2_company_partnership_income_view);

		corporateIncomeView.setMaxLength(14);
		corporateIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
		corporateIncomeView.setNextFocusDownId(R.id.standby_application_nw2_farming_income_view);
		corporateIncomeView.setHelpIconMessage(getResources().getString(R.string.explanation), pageOutput.companyPartnershipAdviceText);

		corporateIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (!hasFocus) {
					recalculateCredit(corporateIncomeView);

					if (corporateIncomeView.getTextField() != null && corporateIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						if (!TextUtils.isEmpty(corporateIncomeView.getValue())) {
							corporateIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
						} else {
							corporateIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_question_light), null, null, null);

						}
					}
					corporateIncomeView.validate();
					v.clearFocus();
				} else if (hasFocus) {
					if (corporateIncomeView.getTextField() != null && corporateIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						corporateIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
					}
					corporateIncomeView.onFocusStateChanged(true);
				}
			}
		});

		// Farming income field. For SME customers it points to the SME salary field, so the chain
		// runs personal, partnership, farming, salary. For other customers no next-down target is
		// set here.
		firmIncomeView = (SimpleInputView) contentView45.findViewById(R.id.standby_application_nw2_farming_income_view);

		firmIncomeView.setMaxLength(14);
		firmIncomeView.setInputType(InputType.TYPE_CLASS_NUMBER);
		if(this.pageOutput.smeCustomer){
			firmIncomeView.setNextFocusDownId(R.id.standby_application_nw2_salary_income_view_sme);
		}
		firmIncomeView.setHelpIconMessage(getResources().getString(R.string.explanation), pageOutput.farmingIncomeAdviceText);

		firmIncomeView.getTextField().setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(final View v, final boolean hasFocus) {
				if (!hasFocus) {
					recalculateCredit(firmIncomeView);

					if (firmIncomeView.getTextField() != null && firmIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						if (!TextUtils.isEmpty(firmIncomeView.getValue())) {
							firmIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
						} else {
							firmIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_question_light), null, null, null);

						}
					}
					firmIncomeView.validate();
					v.clearFocus();
				} else if (hasFocus) {
					if (firmIncomeView.getTextField() != null && firmIncomeView.getTextField().getCompoundDrawables()[0] != null) {
						firmIncomeView.getTextField().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_profile_normal_light), null, null, null);
					}
					firmIncomeView.onFocusStateChanged(true);
				}
			}
		});

		// SME customers always see the three business income fields, filled with any saved values.
		// Their salary field loses all validators and ends input with Done, so none of their
		// income fields is required here.
		if (this.pageOutput.smeCustomer) {
			personalIncomeView.setVisibility(View.VISIBLE);
			if (this.pageOutput.personalIncomeStr != null) {
				personalIncomeView.setText(this.pageOutput.personalIncomeStr);
			}
			corporateIncomeView.setVisibility(View.VISIBLE);
			if (this.pageOutput.corporateIncomeStr != null) {
				corporateIncomeView.setText(this.pageOutput.corporateIncomeStr);
			}
			firmIncomeView.setVisibility(View.VISIBLE);
			if (this.pageOutput.firmIncomeStr != null) {
				firmIncomeView.setText(this.pageOutput.firmIncomeStr);
			}
			//CLEAN VALIDATORS
			salaryIncomeViewSme.clearValidators();
			salaryIncomeViewSme.setImeOptions(EditorInfo.IME_ACTION_DONE);
		} else {
			// Non-SME customers start with a required-entry validator on the salary field, and
			// onCheckedChanged changes that as the checkbox toggles. The validators list is
			// created here if the view has none.
			final Validator requiredValidator = new Validator(getResources().getString(R.string.err_message_enter_field));
			if (salaryIncomeView.validators == null) {
				salaryIncomeView.validators = new ArrayList<>();
			}
			salaryIncomeView.validators.add(requiredValidator);
		}
		// The three business income fields are optional for every customer.
		personalIncomeView.clearValidators();
		corporateIncomeView.clearValidators();
		firmIncomeView.clearValidators();

		workTypesSelector = (SelectorView) contentView45.findViewById(R.id.standby_application_nw2_work_types_selector);
		workTypesSelector.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				// Pickers open only while the activity is not stopped, so no dialog is shown for a
				// page in the background.
				if (activityStatus != ActivityStatus.STOPPED) {
					workTypesPicker.show();
				}
			}
		});
		// Passing true makes loadWorkTypes preselect the item whose displayValue matches the saved
		// pageOutput.workingType.
		loadWorkTypes(pageOutput.workTypesList, true);

		jobTypesSelector = (SelectorView) contentView45.findViewById(R.id.standby_application_nw2_job_types_selector);
		jobTypesSelector.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {
				if (activityStatus != ActivityStatus.STOPPED) {
					jobTypesPicker.show();
				}
			}
		});
		final List<ComboOutputData> jobTypesList = pageOutput.jobTypesList;
		jobTypesSelector.reset();
		// The job picker is built once from the list from the previous step. A selection shows the
		// item's displayName and keeps its displayValue for sending.
		jobTypesPicker = new ComboPickerDialog(this, jobTypesList, true);
		jobTypesPicker.setItemSelectListener(new ComboItemSelectListener() {

			@Override
			public void onItemSelected(final int index, final Object dataObject) {
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				if (dataObject instanceof ComboOutputData) {
					jobTypesSelector.setDataObject(dataObject);
					final ComboOutputData itseOutputData = (ComboOutputData) dataObject;
					jobTypesSelector.setValueText(itseOutputData.displayName);
					selectedJob = itseOutputData.displayValue;
				}

			}
		});
		// Preselects the saved job by comparing displayValue with pageOutput.job. The loop does
		// not stop at a match, so the last duplicate wins, and no match leaves selectedJob null.
		if (pageOutput.jobTypesList != null && pageOutput.job != null) {
			if (pageOutput.job != "") {
				for (int i = 0; i < pageOutput.jobTypesList.size(); i++) {
					final ComboOutputData outputdata = pageOutput.jobTypesList.get(i);
					if (outputdata.displayValue.equals(pageOutput.job)) {
						jobTypesSelector.setValueText(outputdata.displayName);
						jobTypesSelector.setDataObject(outputdata);
						jobTypesPicker.selectedIndex = i;
						selectedJob = outputdata.displayValue;
					}
				}
			}
		}
		jobTypesSelector.setVisibility(View.VISIBLE);

		// The baseline is taken after saved values are restored, so leaving a field without
		// changing which incomes are filled makes no server call. For example, a non-SME customer
		// with a restored salary of 1000 and no other income gets NNNY here.
		this.lastIncomeEntry = buildIncomeFlags();
		Button confirmButton = (Button) contentView45.findViewById(R.id.confirm_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Short-circuit order matters: validateForm is consulted only after the
				// form has validated.
				if (isClickAllowed() && validateForm()) {
					sendFormToServer();
				}

			}
		});

		Button backToDashboardButton = (Button) contentView45.findViewById(R.id.dashboard_button);
		backToDashboardButton.setVisibility(View.VISIBLE);
		backToDashboardButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View arg0) {
				// Asks for confirmation before leaving. Only the positive button goes to the
				// dashboard; the negative one just closes the dialog.
				if (isClickAllowed()) {
					final GTDialog dialog;
					dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.alert), getResources().getString(R.string.warn_quit_from_trans), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL,
							GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes_i_want), getResources().getString(R.string.no));
					dialog.buttonListener = new GTDialog.ButtonListener() {

						@Override
						public void onButtonClick(final int whichButton) {
							if (DialogInterface.BUTTON_POSITIVE == whichButton) {
								dialog.dismiss();
								navigateToDashboard();
							} else if (DialogInterface.BUTTON_NEGATIVE == whichButton) {
								dialog.dismiss();
							}

						}
					};
					// The dialog is not shown while the activity is stopped, and any exception
					// from show is swallowed, so the user stays on this page.
					if (StandbyCreditApplication2NwActivity.this.activityStatus != ActivityStatus.STOPPED) {
						try {
							dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_2_HOME_PAGE_WARN_DIALOG");
						} catch (final Throwable t) {
						}
					}
				}
			}
		});

		return contentView45;
	}

	/**
	 * Copies each visible, non-blank income field into the request as a BigDecimal. Hidden fields
	 * and blank or whitespace-only text leave the value unset; for example, "1500" becomes 1500,
	 * while "" or "  " leaves income null. Strings from pageOutput and the chosen combo values are
	 * copied only when non-blank.
	 */
	private void sendFormToServer() {
		final StandbyCreditApply2NwMobileInput input = new StandbyCreditApply2NwMobileInput();

		// smeCustomer decides which salary field is read. The other salary field is ignored even
		// if it contains text.
		if (pageOutput.smeCustomer) {
			if (salaryIncomeViewSme != null && salaryIncomeViewSme.getValue() != null && salaryIncomeViewSme.getVisibility() == View.VISIBLE) {
				final String val = salaryIncomeViewSme.getValue();
				if (val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("")) {
					input.income = new BigDecimal(salaryIncomeViewSme.getValue());
				}
			}
		} else if (salaryIncomeView != null && salaryIncomeView.getValue() != null && salaryIncomeView.getVisibility() == View.VISIBLE) {
			final String val = salaryIncomeView.getValue();
			if (val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("")) {
				input.income = new BigDecimal(salaryIncomeView.getValue());
			}
		}

		// True only when the checkbox is visible and checked. An SME page whose checkbox stays
		// hidden always sends false.
		if (otherIncomeCheckBox != null && otherIncomeCheckBox.getVisibility() == View.VISIBLE && otherIncomeSelected) {
			input.otherIncomeOptionSelected = true;
		} else {
			input.otherIncomeOptionSelected = false;
		}

		if (personalIncomeView != null && personalIncomeView.getValue() != null && personalIncomeView.getVisibility() == View.VISIBLE) {
			final String val = personalIncomeView.getValue();
			if (val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("")) {
				input.personalIncome = new BigDecimal(personalIncomeView.getValue());
			}
		}

		if (corporateIncomeView != null && corporateIncomeView.getValue() != null && corporateIncomeView.getVisibility() == View.VISIBLE) {
			final String val = corporateIncomeView.getValue();
			if (val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("")) {
				input.corporateIncome = new BigDecimal(corporateIncomeView.getValue());
			}
		}

		if (firmIncomeView != null && firmIncomeView.getValue() != null && firmIncomeView.getVisibility() == View.VISIBLE) {
			final String val = firmIncomeView.getValue();
			if (val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("")) {
				input.firmIncome = new BigDecimal(firmIncomeView.getValue());
			}
		}

		if (selectedWorkingType != null && !selectedWorkingType.equalsIgnoreCase("") && !selectedWorkingType.trim().equalsIgnoreCase("")) {
			input.workingType = selectedWorkingType;
		}
		if (selectedJob != null && !selectedJob.equalsIgnoreCase("") && !selectedJob.trim().equalsIgnoreCase("")) {
			input.job = selectedJob;
		}

		// smeCustomer is always copied. directionNum and applId are copied only when
		// ActivityHelper.isEmpty reports that they have content.
		input.smeCustomer = pageOutput.smeCustomer;
		if (!ActivityHelper.isEmpty(pageOutput.directionNum)) {
			input.directionNum = pageOutput.directionNum;
		}
		if (!ActivityHelper.isEmpty(pageOutput.applId)) {
			input.applId = pageOutput.applId;
		}

		final String creditType = pageOutput.creditType;
		if (creditType != null && !creditType.equalsIgnoreCase("") && !creditType.trim().equalsIgnoreCase("")) {
			input.creditType = pageOutput.creditType;
		}
		final String creditUsagePurpose = pageOutput.creditUsagePurpose;
		if (creditUsagePurpose != null && !creditUsagePurpose.equalsIgnoreCase("") && !creditUsagePurpose.trim().equalsIgnoreCase("")) {
			input.creditUsagePurpose = pageOutput.creditUsagePurpose;
		}
		final String pricingInstanceId = pageOutput.pricingInstanceId;
		if (pricingInstanceId != null && !pricingInstanceId.equalsIgnoreCase("") && !pricingInstanceId.trim().equalsIgnoreCase("")) {
			input.pricingInstanceId = pageOutput.pricingInstanceId;
		}
		final String completionRecordOwnerType = pageOutput.completionRecordOwnerType;
		if (completionRecordOwnerType != null && !completionRecordOwnerType.equalsIgnoreCase("") && !completionRecordOwnerType.trim().equalsIgnoreCase("")) {
			input.completionRecordOwnerType = pageOutput.completionRecordOwnerType;
		}

		// The success checks run in a fixed order: calculator direction, corporate direction,
		// refusal, then the next step. The first match returns, so an output flagged for both
		// directions shows only the calculator dialog.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditApply2Mapping(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(final BaseOutputBean outputBean) {
				final StandbyCreditApply2NwMobileOutput output = (StandbyCreditApply2NwMobileOutput) outputBean;
				if (output.calculatorDirection) {
					showCalculatorDirectionDialog(output);
					return;
				}
				if (output.corporatedDirection) {
					showCorporateDirectionDialog(output);
					return;
				}
				// A refusal opens the result page with the server's reason text, an error icon and
				// the two refusal buttons. The title follows the output's smeCustomer flag.
				if (output.refused) {
					final CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
					okPageOutput.message = output.reasonTxt;
					okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
					okPageOutput.customOkButtonList = createRefusalButtons();
					if (output.smeCustomer) {
						okPageOutput.pageTitle = getResources().getString(R.string.F17_B_standby_salary_related_income_SME);
					} else {
						okPageOutput.pageTitle = getResources().getString(R.string.F17_B_standby_salary_related_income);
					}
					new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this)).navigateToPage(
							"cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", okPageOutput, null,
							NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
					return;
				}
				// flowParams tells the next step whether this step was opened with init
				// parameters.
				if (null != pageParameters) {
					output.flowParams = true;
				} else {
					output.flowParams = false;
				}
				// Any other result continues to the third step, passing the server output along.
				new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/3", output, false);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Builds the two refusal-page buttons: a primary one that opens the credits page and a
	 * secondary one that goes to the dashboard. Both titles are read from resource ids through the
	 * application instance.
	 */
	private ArrayList<CustomOkButton> createRefusalButtons() {
		final ArrayList<CustomOkButton> buttons = new ArrayList<>();

		final CustomOkButton creditsButton = new CustomOkButton();
		creditsButton.title = GBApplication.getInstance().getResources().getString(2131103486);
		creditsButton.primary = true;
		creditsButton.clickListener = new OnClickListener() {

			@Override
			public void onClick(final View v) {
				final KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(false);
				// The parameters, built with false, are stored in SessionStore under the credits
				// route followed by CUSTOM_ARGS_NAVIGATION before navigating to that route.
				SessionStore.put("cs//acandpr/creditsnw" + "CUSTOM_ARGS_NAVIGATION", parameters);
				NavigationUtils.navigate("cs//acandpr/creditsnw", StandbyCreditApplication2NwActivity.this, LoginLauncher.LoginOpenMode.LAST_SELECTED,
						NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
			}
		};
		buttons.add(creditsButton);

		final CustomOkButton leaveButton = new CustomOkButton();
		leaveButton.title = GBApplication.getInstance().getResources().getString(2131103580);
		leaveButton.primary = false;
		leaveButton.clickListener = new OnClickListener() {

			@Override
			public void onClick(final View v) {
				navigateToDashboard();
			}
		};
		buttons.add(leaveButton);

		return buttons;
	}

	/**
	 * Started from either direction dialog. It calls the service with no input. On success it
	 * clears back to a parent page, opens the direction1 page with the output, and finishes this
	 * activity. The parent is the applications transaction hub when pageParameters was restored,
	 * and the credits page otherwise.
	 */
	private void launchDirectionFlow() {
		new AccountDetailNavigator(new WeakReference<>(this)).launch(null, new StandbyCreditApply1Mapping7(), new ServiceLauncher.SuccessCallback() {

			@Override
			public void onSuccess(final BaseOutputBean outputBean) {
				final StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) outputBean;
				if (null != pageParameters) {
					final TransactionHubViewInitializationParameters parameters = new TransactionHubViewInitializationParameters();
					parameters.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
					parameters.parentHubItemKey = 37;
					parameters.customPageTitle = GBApplication.getInstance().getResources().getString(2131102347);
					final AccountDetailNavigator hubLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this));
					// CLEAR_TOP with SINGLE_TOP reuses an existing hub instance and removes the
					// pages above it instead of stacking a new one.
					hubLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
					hubLauncher.navigateToPage("cs//transactionhubview", parameters, null, NavigationTarget.findRequestCode("cs//transactionhubview"));
					// direction1 is launched after the parent page, and finish then removes this
					// step from the stack.
					new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/direction1", output, false);
					finish();
					return;
				}
				// Without pageParameters the credits page is the parent, opened with parameters
				// built with true and the same clearing flags.
				final KmhMenuPageInitializationParameters parameters = new KmhMenuPageInitializationParameters(true);
				final AccountDetailNavigator creditsLauncher = new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this));
				creditsLauncher.intentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
				creditsLauncher.navigateToPage("cs//acandpr/creditsnw", parameters, null, NavigationTarget.findRequestCode("cs//acandpr/creditsnw"));
				new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this)).launchServiceOrNavigate("cs//appl/standbycreditapplicationnw/direction1", output, false);
				finish();
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Single-button dialog showing the server's directionTxt. Pressing its button dismisses it and
	 * starts launchDirectionFlow. The warning-image flag is added only when the dialog already has
	 * an arguments bundle.
	 */
	private void showCalculatorDirectionDialog(final StandbyCreditApply2NwMobileOutput output) {
		final GTDialog dialog = GTDialog.newInstanceWithButtons(getResources().getString(R.string.alert), output.directionTxt, GTDialog.GTDialogContentType.TYPE_OK,
				GTDialog.GTDialogType.DEFAULT, "Hesap Makinesine Git", null);
		if (dialog.getArguments() != null) {
			dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
		}
		dialog.buttonListener = new GTDialog.ButtonListener() {

			@Override
			public void onButtonClick(final int whichButton) {
				dialog.dismiss();
				launchDirectionFlow();
			}
		};
		try {
			// Any exception from show is swallowed, which leaves the user on this page without the
			// dialog.
			dialog.show(getSupportFragmentManager(), "NO_ADDRESS_ERROR_DIALOG");
		} catch (final Throwable t) {
		}
	}

	/**
	 * Yes/no dialog for the corporate direction. Yes starts launchDirectionFlow. No opens the same
	 * refusal page as a refused result, with the output's reasonTxt and the two refusal buttons.
	 */
	private void showCorporateDirectionDialog(final StandbyCreditApply2NwMobileOutput output) {
		final GTDialog dialog = GTDialog.newInstanceWithButtons(GBApplication.getInstance().getResources().getString(R.string.alert), output.directionTxt,
				GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT,
				GBApplication.getInstance().getResources().getString(R.string.yes_i_want),
				GBApplication.getInstance().getResources().getString(R.string.no));
		dialog.buttonListener = new GTDialog.ButtonListener() {

			@Override
			public void onButtonClick(final int whichButton) {
				if (DialogInterface.BUTTON_POSITIVE == whichButton) {
					dialog.dismiss();
					launchDirectionFlow();
				} else if (DialogInterface.BUTTON_NEGATIVE == whichButton) {
					dialog.dismiss();
					final CustomOkPageOutput okPageOutput = new CustomOkPageOutput();
					okPageOutput.message = output.reasonTxt;
					okPageOutput.customIconOkImageTypeEnum = CustomOkButton.CustomIconOkImageTypeEnum.CustomIconOkImageTypeEnumError;
					okPageOutput.customOkButtonList = createRefusalButtons();
					if (output.smeCustomer) {
						okPageOutput.pageTitle = getResources().getString(R.string.F17_B_standby_salary_related_income_SME);
					} else {
						okPageOutput.pageTitle = getResources().getString(R.string.F17_B_standby_salary_related_income);
					}
					new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplication2NwActivity.this)).navigateToPage(
							"cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult", okPageOutput, null,
							NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationtracking/standbyinquirynonacceptresult"));
				}
			}
		};
		// Shown only while the activity is not stopped. Exceptions from show are swallowed.
		if (this.activityStatus != ActivityStatus.STOPPED) {
			try {
				dialog.show(getSupportFragmentManager(), "STANDBY_CREDIT_APPLICATION_4_SPOUSE_PAGE_WARN_DIALOG");
			} catch (final Throwable t) {
			}
		}
	}

	@Override
	public final int getBackgroundResId() {
		return 2130837609;
	}

	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		// Only calls the base class; the page content is built in createContentView.
		super.onLayoutReady(savedInstanceState);
	}

	/**
	 * Rebuilds the work-type picker from theData, clears the current choice, then tries to
	 * preselect an item. With byPageOutput true it matches the saved pageOutput.workingType; with
	 * false it uses the item the server marked selectedItem. Both paths run only when
	 * pageOutput.workingType is non-null. They scan pageOutput.workTypesList, which both callers
	 * also pass as theData.
	 */
	private void loadWorkTypes(final List<ComboOutputData> theData, final boolean byPageOutput) {
		this.workTypesSelector.reset();
		// Cleared before the picker is rebuilt, so a reload that preselects nothing leaves no work
		// type to send.
		this.selectedWorkingType = null;
		this.workTypesPicker = new ComboPickerDialog(this, theData, true);
		this.workTypesPicker.setItemSelectListener(new ComboItemSelectListener() {

			@Override
			public void onItemSelected(final int index, final Object dataObject) {
				// A selection shows the item's displayName and stores its displayValue as the work
				// type that will be sent.
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				if (dataObject instanceof ComboOutputData) {
					workTypesSelector.setDataObject(dataObject);
					final ComboOutputData itseOutputData = (ComboOutputData) dataObject;
					workTypesSelector.setValueText(itseOutputData.displayName);
					selectedWorkingType = itseOutputData.displayValue;
				}

			}
		});
		if (pageOutput.workTypesList != null && pageOutput.workingType != null) {
			if (pageOutput.workingType != "") {
				// The loop continues after a match, so in either mode the last matching item wins.
				for (int i = 0; i < pageOutput.workTypesList.size(); i++) {
					final ComboOutputData outputdata = pageOutput.workTypesList.get(i);
					if (byPageOutput) {
						if (outputdata.displayValue.equals(pageOutput.workingType)) {
							workTypesSelector.setValueText(outputdata.displayName);
							workTypesSelector.setDataObject(outputdata);
							workTypesPicker.selectedIndex = i;
							selectedWorkingType = outputdata.displayValue;
						}
					} else {
						if (outputdata.selectedItem) {
							workTypesSelector.setValueText(outputdata.displayName);
							workTypesSelector.setDataObject(outputdata);
							workTypesPicker.selectedIndex = i;
							selectedWorkingType = outputdata.displayValue;
						}
					}
				}
			}
		}
		workTypesSelector.setVisibility(View.VISIBLE);
	}

	@Override
	protected final boolean isSubmitButtonHidden() {
		return true;
	}

	// Y/N flags in the order: company partnership, farming, personal company, salary
	private String buildIncomeFlags() {
		// A flag is Y only for a visible field with non-blank text; hidden or empty fields stay N.
		// Example: an SME customer with salary 5000, personal 2000, partnership empty and farming
		// 300 gets salary Y, personal Y, partnership N and farming Y before the override below.
		String salaryFlag = "N";
		String personalFlag = "N";
		String corporateFlag = "N";
		String firmFlag = "N";

		if (pageOutput.smeCustomer) {
			if (salaryIncomeViewSme != null && salaryIncomeViewSme.getValue() != null && salaryIncomeViewSme.getVisibility() == View.VISIBLE) {
				final String val = salaryIncomeViewSme.getValue();
				final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
				salaryFlag = isEmpty ? "N" : "Y";
			}
		} else {
			if (salaryIncomeView != null && salaryIncomeView.getValue() != null && salaryIncomeView.getVisibility() == View.VISIBLE) {
				final String val = salaryIncomeView.getValue();
				final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
				salaryFlag = isEmpty ? "N" : "Y";
			}
		}

		if (personalIncomeView != null && personalIncomeView.getValue() != null && personalIncomeView.getVisibility() == View.VISIBLE) {
			final String val = personalIncomeView.getValue();
			final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
			personalFlag = isEmpty ? "N" : "Y";
		}

		if (corporateIncomeView != null && corporateIncomeView.getValue() != null && corporateIncomeView.getVisibility() == View.VISIBLE) {
			final String val = corporateIncomeView.getValue();
			final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
			corporateFlag = isEmpty ? "N" : "Y";
		}

		if (firmIncomeView != null && firmIncomeView.getValue() != null && firmIncomeView.getVisibility() == View.VISIBLE) {
			final String val = firmIncomeView.getValue();
			final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
			firmFlag = isEmpty ? "N" : "Y";
		}

		// salary is not flagged when personal company income is entered as well
		if (pageOutput.smeCustomer) {
			if (salaryIncomeViewSme != null && salaryIncomeViewSme.getValue() != null && salaryIncomeViewSme.getVisibility() == View.VISIBLE) {
				final String val = salaryIncomeViewSme.getValue();
				final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
				if (!isEmpty && personalIncomeView != null && personalIncomeView.getValue() != null && personalIncomeView.getVisibility() == View.VISIBLE) {
					final String personalVal = personalIncomeView.getValue();
					final boolean isPersonalEmpty = personalVal != null && !personalVal.equalsIgnoreCase("") && !personalVal.trim().equalsIgnoreCase("") ? false : true;
					if (!isPersonalEmpty) {
						salaryFlag = "N";
					}
				}
			}

		} else {
			// The same override applies to non-SME customers, but only while the checkbox keeps
			// the personal field visible.
			if (salaryIncomeView != null && salaryIncomeView.getValue() != null && salaryIncomeView.getVisibility() == View.VISIBLE) {
				final String val = salaryIncomeView.getValue();
				final boolean isEmpty = val != null && !val.equalsIgnoreCase("") && !val.trim().equalsIgnoreCase("") ? false : true;
				if (!isEmpty && personalIncomeView != null && personalIncomeView.getValue() != null && personalIncomeView.getVisibility() == View.VISIBLE) {
					final String personalVal = personalIncomeView.getValue();
					final boolean isPersonalEmpty = personalVal != null && !personalVal.equalsIgnoreCase("") && !personalVal.trim().equalsIgnoreCase("") ? false : true;
					if (!isPersonalEmpty) {
						salaryFlag = "N";
					}
				}
			}
		}


		// The order is partnership, farming, personal, salary. recalculateCredit compares the
		// whole string, not single flags.
		return corporateFlag + firmFlag + personalFlag + salaryFlag;
	}

	/**
	 * Sends the current income-flag string only when it differs from lastIncomeEntry, and records
	 * it before the call, so a failed call is not retried until the flags change again. On success
	 * it replaces pageOutput.workTypesList and reloads the work types with the server's
	 * selectedItem preselected. If a field was passed and its text field's next-focus-down id
	 * points at another SimpleInputView, focus moves there.
	 */
	protected final void recalculateCredit(final SimpleInputView simpleInputView) {
		StandbyCreditCalculationConfirmNwMobileInput nwInput = new StandbyCreditCalculationConfirmNwMobileInput();

		final String currentFlag = buildIncomeFlags();
		nwInput.incomeValueEntry = currentFlag;
		if (!this.lastIncomeEntry.equals(currentFlag)) {
			this.lastIncomeEntry = currentFlag;

			final ServiceLauncher launcher = new ServiceLauncher(new WeakReference<>(StandbyCreditApplication2NwActivity.this));
			launcher.launch(nwInput, new StandbyCreditApply1Mapping4(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(final BaseOutputBean outputBean) {
					final StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) outputBean;

					pageOutput.workTypesList = output.workTypesList;
					loadWorkTypes(pageOutput.workTypesList, false);

					if (simpleInputView != null) {
						if (simpleInputView.getTextField().getNextFocusDownId() > 0) {
							final View searchToFocus = findViewById(simpleInputView.getTextField().getNextFocusDownId());
							if (searchToFocus != null && searchToFocus instanceof SimpleInputView) {
								((SimpleInputView) searchToFocus).getTextField().requestFocus();
								final StandbyCreditApplication2NwActivity activity = StandbyCreditApplication2NwActivity.this;
								final GBEditText textField = ((SimpleInputView) searchToFocus).getTextField();
								// open the keyboard on the next input field
								try {
									// The keyboard request is posted so it runs after the current
									// focus change has been handled. Any exception while posting
									// is swallowed.
									new Handler().post(new Runnable() {

										@Override
										public void run() {
											final InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
											if (inputMethodManager != null) {
												inputMethodManager.showSoftInput(textField, InputMethodManager.SHOW_IMPLICIT);
											}
										}
									});
								} catch (final Throwable t) {
								}
							}
						}
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

		}

	}

	@Override
	public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
		// When checked, the three business income fields appear, the salary field loses its
		// required validator, and salary passes focus to the personal field with a Next action.
		if (isChecked) {
			otherIncomeSelected = true;
			personalIncomeView.setVisibility(View.VISIBLE);
			corporateIncomeView.setVisibility(View.VISIBLE);
			firmIncomeView.setVisibility(View.VISIBLE);
			//CLEAN VALIDATORS
			salaryIncomeView.clearValidators();
			salaryIncomeView.setNextFocusDownId(R.id.standby_application_nw2_personal_company_income_view);
			salaryIncomeView.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		} else {
			// When unchecked, the fields are hidden, a new required validator is added, and salary
			// becomes the last field, ending with Done.
			otherIncomeSelected = false;
			personalIncomeView.setVisibility(View.GONE);
			corporateIncomeView.setVisibility(View.GONE);
			firmIncomeView.setVisibility(View.GONE);

			final Validator requiredValidator = new Validator(getResources().getString(R.string.err_message_enter_field));
			if (salaryIncomeView.validators == null) {
				salaryIncomeView.validators = new ArrayList<>();
			}
			salaryIncomeView.validators.add(requiredValidator);
			salaryIncomeView.setNextFocusDownId(View.NO_ID);
			salaryIncomeView.setImeOptions(EditorInfo.IME_ACTION_DONE);

		}
		// Passing null refreshes the work types without moving focus. Hidden fields count as
		// empty, so unchecking with salary 1000 and personal 2000 changes the flags from NNYN to
		// NNNY and triggers a server call when NNYN was the last recorded value.
		recalculateCredit((SimpleInputView) null);
	}

}
