/*
 * Collects search criteria for promissory note payments on one of two tabs, the user's own notes
 * or another person's notes, and starts the matching search service with them. applySavedData
 * stores the entry data, including dates, currency list and query type list. onLayoutReady then
 * binds the views and fills the radio group and the selectors from that data. The radio listener
 * switches field visibility and the static isSelfNoteTab flag. Each query type choice shows its
 * own fields and validators. onSubmit validates according to isSelfNoteTab, copies the values into
 * listInput and hands it to AccountDetailNavigator with a service path, while isSelfNote
 * separately drives getHowToType.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.NotePaymentListPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DateRangePickerView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.mychecksandnotes.MyNotePaymentListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.mychecksandnotes.MyNotePaymentListEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.core.AmountDifferenceValidator;
import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.PatternValidator;
import app.core.PreferenceStore2;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;
import app.core.Validator;
import app.core.YearsBeforeValidator;

/**
 * onLayoutReady reads entryOutput, so data given to applySavedData must arrive before it to be
 * shown; otherwise the empty default instance is used and the date parsing below fails quietly.
 */
public class PromissoryNotesPaymentEntryActivity extends BaseTransactionActivity {
	public static String OPERATION_TYPE_KEY = "OPERATION_TYPE";

	private RadioButtonView paymentTypeRadio;

	private boolean submittingSelfNote = true;
	/**
	 * Read only by getHowToType to choose the help content; kept in step with the radio tab by the
	 * check listener and reset by onBundleReady.
	 */
	boolean isSelfNote = true;

	private ViewGroup contentView;
	DateRangePickerView dateRangePicker;
	SelectorView currencySelector;
	AmountView maxAmountView;
	AmountView minAmountView;
	SimpleInputView referenceNoInput;
	DatePickerView datePicker;
	SelectorView queryTypeSelector;
	EFTTaxNoTCKNInputView taxNoInput;
	AmountView amountView;

	/**
	 * Starts as an empty instance so onLayoutReady can read its fields without a null check when
	 * no saved data was applied.
	 */
	private MyNotePaymentListEntryMobileOutput entryOutput = new MyNotePaymentListEntryMobileOutput();
	/**
	 * A single request object reused across submits; each branch of onSubmit writes only its own
	 * fields, so fields set by an earlier submit keep their values.
	 */
	MyNotePaymentListMobileInput listInput = new MyNotePaymentListMobileInput();

	/**
	 * Static, so the tab choice is shared by every instance of this activity; it decides which
	 * branch onSubmit validates and which service it calls.
	 */
	static boolean isSelfNoteTab = true;

	private ComboPickerDialog queryTypeDialog;
	ComboPickerDialog currencyDialog;

	@Override
	public final void applySavedData(BaseOutputBean serviceOutputData, BaseOutputBean initialData) {
		// The cast assumes the service output is this entry type; any other bean throws
		// ClassCastException here.
		entryOutput = (MyNotePaymentListEntryMobileOutput)serviceOutputData;
	}

	@Override
	public final void onBundleReady(Bundle b) {
		// Both flags go back to the self-note tab, which matches the first radio item being
		// preselected in onLayoutReady.
		isSelfNote = true;
		isSelfNoteTab = true;
	}

	@Override
	public final View createContentView() {
		// Inflated without a parent, so nothing is attached here; the returned view is what the
		// caller places on screen.
		contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.corporate_payment_note_view, null);
		return contentView;
	}

	/**
	 * Tags which of the two amount views a validate-called listener belongs to, so that listener
	 * validates the other view of the pair.
	 */
	enum MyPromissoryNotesAmountTypes {
		MYPROMISSORYNOTESMINAMOUNT, MYPROMISSORYNOTESMAXAMOUNT
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		paymentTypeRadio = (RadioButtonView) contentView.findViewById(R.id.paymentTypeRadioGroup);

		dateRangePicker = (DateRangePickerView) contentView.findViewById(R.id.corporateDateRangePickerView);
		referenceNoInput = (SimpleInputView) contentView.findViewById(R.id.referenceNo_control);
		minAmountView = (AmountView) contentView.findViewById(R.id.min_amount_view);
		// Both range bounds may be left empty on the self-note search.
		minAmountView.setAllowEmpty(true);
		maxAmountView = (AmountView) contentView.findViewById(R.id.max_amount_view);
		maxAmountView.setAllowEmpty(true);
		currencySelector = (SelectorView) contentView.findViewById(R.id.currency_picker_selector);
		datePicker = (DatePickerView) contentView.findViewById(R.id.datePickerView);
		datePicker.setLabelText(getString(R.string.maturitydate));
		taxNoInput = (EFTTaxNoTCKNInputView) contentView.findViewById(R.id.debtorTaxOrIDNumber);
		amountView = (AmountView) contentView.findViewById(R.id.amount_view);

		queryTypeSelector = (SelectorView) contentView.findViewById(R.id.query_type_picker_selector);

		// Two radio items, with the first preselected to match the default flags; the listener
		// below tells them apart by the button tags radio0 and radio1, not by their place in this
		// list.
		ArrayList<ComboItem> dataObject = new ArrayList<ComboItem>();

		ComboItem _temp = new ComboItem();
		_temp.setDisplayName(getResources().getString(R.string.mypromissorynotes_selfnote_haluay_Label));
		_temp.setSelectedItem(true);
		dataObject.add(_temp);

		ComboItem _temp1 = new ComboItem();
		_temp1.setDisplayName(getResources().getString(R.string.mypromissorynotes_otherpersonnote_title));
		dataObject.add(_temp1);


		paymentTypeRadio.setDataObject(dataObject);
		paymentTypeRadio.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				View radioButton =  group.findViewById(checkedId);
				// The tag is cast to String, so a checked button without a tag makes
				// equalsIgnoreCase throw NullPointerException.
				if (((String) radioButton.getTag()).equalsIgnoreCase("radio0")){
					isSelfNoteTab = true;
					dateRangePicker.setVisibility(View.VISIBLE);
					referenceNoInput.setVisibility(View.VISIBLE);
					minAmountView.setVisibility(View.VISIBLE);
					maxAmountView.setVisibility(View.VISIBLE);
					currencySelector.setVisibility(View.VISIBLE);
					queryTypeSelector.setVisibility(View.GONE);
					datePicker.setVisibility(View.GONE);
					amountView.setVisibility(View.GONE);
					taxNoInput.setVisibility(View.GONE);

					// Drops validators that query type index 0 may have added, restores the
					// self-tab label, numeric input and 15-digit limit, and empties the text so a
					// reference typed on the other tab is not searched here.
					referenceNoInput.clearValidators();
					referenceNoInput.setLabelText(getString(R.string.pymntops_grntsquestion_referencenumber_label));
					referenceNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
					referenceNoInput.setMaxLength(15);
					referenceNoInput.clearText();

					isSelfNote = true;
				}else if (((String) radioButton.getTag()).equalsIgnoreCase("radio1")){
					isSelfNoteTab = false;
					dateRangePicker.setVisibility(View.GONE);
					referenceNoInput.setVisibility(View.GONE);
					minAmountView.setVisibility(View.GONE);
					maxAmountView.setVisibility(View.GONE);
					currencySelector.setVisibility(View.GONE);
					queryTypeSelector.setVisibility(View.VISIBLE);

					// Rebuilds the query type dialog and makes the selector visible; the null data
					// object that follows means a type must be picked again before submit, and no
					// type-specific field shows until then.
					setupQueryTypeSelector();
					queryTypeSelector.setDataObject(null);
					taxNoInput.setVisibility(View.GONE);
					amountView.setVisibility(View.GONE);


					isSelfNote = false;
				}
			}
		});





		// If the first parse throws, the second picker is not initialised either; the exception is
		// discarded and the raw strings are still passed to the picker a few lines below.
		MyNotePaymentListEntryMobileOutput entryInput = entryOutput;
		try {
			Date startDate = DateFormats.slashDateFormat.parse(entryInput.vadeBasi);
			Calendar startCalendar = Calendar.getInstance();
			startCalendar.setTime(startDate);
			dateRangePicker.initFirstPicker(this, startCalendar);

			Date endDate = DateFormats.slashDateFormat.parse(entryInput.vadeBitisTarihi);
			Calendar endCalendar = Calendar.getInstance();
			endCalendar.setTime(endDate);
			dateRangePicker.initSecondPicker(this, endCalendar);
		} catch (Exception e) {

		}

		dateRangePicker.setEnablePastDates(true, true);

		dateRangePicker.setStartDateStr(entryInput.vadeBasi);
		dateRangePicker.setFinishDateStr(entryInput.vadeBitisTarihi);

		// The validator list may be null on a fresh view, so it is created before adding the date
		// order check and the years-before check, which is given 1 as its argument.
		if (dateRangePicker.validators == null) {
			dateRangePicker.validators = new ArrayList<>();
		}
		dateRangePicker.validators.add(new DateOrderValidator(getResources().getString(R.string.corporate_bouneddate_orederror)));
		dateRangePicker.validators.add(new YearsBeforeValidator(getResources().getString(R.string.utilitybill_message_accountnoselection_cause), 1));


		referenceNoInput.setLabelText(getString(R.string.pymntops_grntsquestion_referencenumber_label));
		referenceNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (referenceNoInput.validators == null) {
			referenceNoInput.validators = new ArrayList<>();
		}
		// The pattern needs at least one digit and nothing else, so empty text would fail it;
		// onSubmit only validates the reference when text is present.
		referenceNoInput.validators.add(new PatternValidator("^[0-9]+$", getString(R.string.onlydigits), (byte) 0));
		referenceNoInput.setMaxLength(15);

		// Amount views show no currency until one is picked from the currency dialog.
		minAmountView.setCurrency("");
		maxAmountView.setCurrency("");

		minAmountView.setLabelText(getString(R.string.commondata_field_title_amount_between2));
		maxAmountView.setLabelText(getString(R.string.commondata_field_title_amount_between1));


		// With a non-empty list the first currency is preselected in both the selector and the
		// dialog; otherwise the selector is hidden, its data object stays null, and onSubmit sends
		// a null paraBirimi.
		if (entryInput.currencyList != null && entryInput.currencyList.size() > 0) {
			final List<ComboOutputData> currencyList = entryInput.currencyList;
			currencySelector.setDataSource(currencyList);
			currencySelector.setSelectedIndex(0);
			currencySelector.setDataObject(currencyList.get(0));
			currencySelector.setValueText(currencyList.get(0).displayName);
			currencyDialog = new ComboPickerDialog(this, currencyList);
			currencyDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int index, Object item) {
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					// The item is read from the selector's data source at the given index rather
					// than from the item argument; both come from the same currency list.
					ComboOutputData currencyItem = (ComboOutputData) ((List) currencySelector.getDataSource()).get(index);

					currencySelector.setValueText(currencyItem.displayName);
					currencySelector.setDataObject(currencyItem);
					currencySelector.setSelectedIndex(index);

					// An entry with an empty displayValue clears the currency label on both
					// amounts; any other entry shows its displayName on both.
					if (!currencyItem.displayValue.equals("")) {
						minAmountView.setCurrency(currencyItem.displayName);
						maxAmountView.setCurrency(currencyItem.displayName);
					} else {
						minAmountView.setCurrency("");
						maxAmountView.setCurrency("");
					}

				}
			});

			// Keeps the dialog's highlighted row consistent with the preselected first currency.
			currencyDialog.selectedIndex = 0;

			currencySelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// activityStatus comes from the base activity; the dialog is not shown once
					// the activity is stopped.
					if (activityStatus != ActivityStatus.STOPPED) {
						currencyDialog.show();
					}
				}
			});

		} else {
			currencySelector.setVisibility(View.GONE);
		}

		// The setup call makes the selector visible, so it is hidden again straight away; only the
		// other-person tab shows it.
		setupQueryTypeSelector();
		queryTypeSelector.setVisibility(View.GONE);
		datePicker.setVisibility(View.GONE);
		taxNoInput.setVisibility(View.GONE);
		amountView.setCurrency("");
		amountView.setVisibility(View.GONE);


	}
	/**
	 * Rebinds the selector to the query type list and creates a new picker dialog on each call.
	 * Its selection listener configures the fields by index: 0 shows reference number and maturity
	 * date, 1 shows maturity date, tax or ID number and amount. Other indexes only update the
	 * selector text.
	 */
	final void setupQueryTypeSelector(){
		queryTypeSelector = (SelectorView) findViewById(R.id.query_type_picker_selector);
		queryTypeSelector.setVisibility(View.VISIBLE);
		queryTypeSelector.setDataSource(entryOutput.queryTypeList);

		queryTypeDialog = new ComboPickerDialog(this, entryOutput.queryTypeList);
		queryTypeDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public void onItemSelected(int index, Object item) {
				clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				// Captured before initDialog can put a new dialog on datePicker, so the old one
				// can be detached at the end of this handler.
				final DatePickerDialog previousDialog = datePicker.dialog;
				ComboOutputData bankVirmanQueryTypeItem = (ComboOutputData) ((List) queryTypeSelector.getDataSource()).get(index);
				queryTypeSelector.setValueText(bankVirmanQueryTypeItem.displayName);
				queryTypeSelector.setDataObject(bankVirmanQueryTypeItem);
				queryTypeSelector.setSelectedIndex(index);

				// Depends on the order of queryTypeList: position 0 is the reference-number query
				// and position 1 the tax-number-and-amount query.
				if (queryTypeSelector.selectedIndex == 0) {

					referenceNoInput.setVisibility(View.VISIBLE);
					if (referenceNoInput.validators == null) {
						referenceNoInput.validators = new ArrayList<>();
					}
					referenceNoInput.validators.add(new PatternValidator("^[0-9]+$", getString(R.string.onlydigits)));
					referenceNoInput.validators.add(new Validator(getResources().getString(R.string.fillinrequired)));
					referenceNoInput.setMaxLength(15);

					datePicker.setVisibility(View.VISIBLE);
					if (datePicker.validators == null) {
						datePicker.validators = new ArrayList<>();
					}
					datePicker.validators.add(new Validator(getResources().getString(R.string.fillinrequired)));
					// The server date is only available while session data is present
					String languagePref = PreferenceStore2.getString3(PromissoryNotesPaymentEntryActivity.this, "languagePref");
					// The dialog locale comes from the stored language preference and falls back
					// to "tr" when that preference is empty.
					datePicker.initDialog(PromissoryNotesPaymentEntryActivity.this,
							SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null,
							new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));

					taxNoInput.setVisibility(View.GONE);
					// The hidden fields lose their validators so their required checks do not
					// apply to a query that does not show them.
					taxNoInput.clearValidators();

					amountView.setVisibility(View.GONE);
					amountView.clearValidators();


				} else if (queryTypeSelector.selectedIndex == 1) {
					// Index 1 searches without a reference number, so the field is hidden and its
					// validators removed.
					referenceNoInput.setVisibility(View.GONE);
					referenceNoInput.clearValidators();

					datePicker.setVisibility(View.VISIBLE);
					if (datePicker.validators == null) {
						datePicker.validators = new ArrayList<>();
					}
					datePicker.validators.add(new Validator(getResources().getString(R.string.fillinrequired)));
					// The server date is only available while session data is present
					String languagePref = PreferenceStore2.getString3(PromissoryNotesPaymentEntryActivity.this, "languagePref");
					datePicker.initDialog(PromissoryNotesPaymentEntryActivity.this,
							SessionManager.instance != null && SessionManager.instance.currentUserInfo != null ? SessionManager.getInstance().getCalendar() : null,
							new Locale(TextUtils.isEmpty(languagePref) ? "tr" : languagePref));

					taxNoInput.setVisibility(View.VISIBLE);
					if (taxNoInput.validators == null) {
						taxNoInput.validators = new ArrayList<>();
					}
					taxNoInput.validators.add(new Validator(getResources().getString(R.string.fillinrequired)));

					amountView.setVisibility(View.VISIBLE);
					if (amountView.validators == null) {
						amountView.validators = new ArrayList<>();
					}
					amountView.validators.add(new Validator(getResources().getString(R.string.fillinrequired)));
				}

				// Runs only when initDialog produced a different dialog: the old one loses its
				// callback, so a late pick cannot write a date, and its window is dismissed if it
				// is showing.
				if (previousDialog != null && previousDialog != datePicker.dialog) {
					DatePickerDialog dialog = previousDialog;
					dialog.callback = null;
					if (dialog.getDialog() != null) {
						dialog.getDialog().dismiss();
					}
				}
			}
		});

		queryTypeSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Same stopped-activity guard as the currency selector.
				if (activityStatus != ActivityStatus.STOPPED) {
					queryTypeDialog.show();
				}
			}
		});

	}

	@Override
	protected final void onSubmit() {
		super.onSubmit();

		boolean valid = true;
		if (isSelfNoteTab) {
			// Amount validators are attached only when both bounds are on screen;
			// applyAmountValidators replaces each view's validators with one comparison validator.
			if (minAmountView.getVisibility() == View.VISIBLE && maxAmountView.getVisibility() == View.VISIBLE) {
				applyAmountValidators();
			}

			// Because of the short-circuit, maxAmountView.validate() is skipped when the minimum
			// fails.
			if (!minAmountView.validate() || !maxAmountView.validate()) {
				valid = false;
			}

			// The reference number is optional here; the validate call comes before && valid so it
			// still runs, and shows its error, after an earlier failure.
			if (referenceNoInput.getValue().length() > 0) {
				if (referenceNoInput.validators == null) {
					referenceNoInput.validators = new ArrayList<>();
				}
				referenceNoInput.validators.add(new PatternValidator("^[0-9]+$", getString(R.string.onlydigits), (byte) 0));
				valid = referenceNoInput.validate() && valid;
			}
		} else if (queryTypeSelector.getDataObject() == null) {
			// The fields a query type shows are validated before onSubmit, but a switch back to
			// this tab clears the choice and leaves its text on the selector.
			queryTypeSelector.showError(getResources().getString(R.string.please_choose_one));
			valid = false;
		}


		if (valid) {
			if (isSelfNoteTab) {
				submittingSelfNote = true;

				// Comparison validators are dropped before leaving, so they are rebuilt on the
				// next submit.
				minAmountView.clearValidators();
				maxAmountView.clearValidators();
				referenceNoInput.hideError();

				listInput.senetReferansNumarasi = referenceNoInput.getValue();

				// The range is sent as the strings the two pickers hold, not as parsed dates.
				listInput.vadeBasi = dateRangePicker.firstPicker.getValue();
				listInput.datevadeBitisTarihi =	dateRangePicker.secondPicker.getValue();
				listInput.altTutar = minAmountView.getAmount();
				listInput.ustTutar = maxAmountView.getAmount();
				// The currency code is the chosen item's displayValue, or null when no currency
				// was ever set on the selector.
				listInput.paraBirimi = currencySelector.getDataObject() != null ? ((ComboOutputData)currencySelector.getDataObject()).displayValue : null;


				MyNotePaymentListMobileInput inputData = listInput;
				NotePaymentListPageOutput initData = new NotePaymentListPageOutput();
				initData.listInput = inputData;
				// Tells the result page this is a self-note search and not a debt note search; the
				// same object carries listInput to the service call.
				initData.selfNote = true;
				initData.debtNote = false;


				// The navigator gets only a weak reference, so it does not keep this activity from
				// being collected.
				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
				launcher.launchServiceAndFinish("cs//pymnt/promissorynotes/search", inputData, initData);
			} else {
				submittingSelfNote = false;

				// The query type is null after a switch back to this tab, because the radio
				// handler clears it. In that case the validation above stops the submit.
				if(queryTypeSelector.getDataObject() != null && !"".equals(queryTypeSelector.getDataObject())){
					listInput.senetsorgulamatipi = ((ComboOutputData) queryTypeSelector.getDataObject()).displayValue;
				}

				// Both query types show the maturity date, so it is copied whatever type is
				// chosen.
				listInput.vade = datePicker.getValue();

				// Index 0 sends the reference number; any other index sends the tax or ID number
				// and the amount instead.
				if (queryTypeSelector.selectedIndex == 0) {
					listInput.senetReferansNumarasi = referenceNoInput.getValue();
				} else {
					listInput.borcluKisiTcknvkn = taxNoInput.getValue();
					listInput.tutar = amountView.getAmount();
				}

				MyNotePaymentListMobileInput inputData = listInput;
				NotePaymentListPageOutput initData = new NotePaymentListPageOutput();
				initData.listInput = inputData;
				// Marks an other-person search for the result page, with debtNote false as on the
				// self tab.
				initData.selfNote = false;
				initData.debtNote = false;

				AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
				launcher.launchServiceAndFinish("cs//pymnt/promissorynotes/otherperson/search", inputData, initData);
			}
		}

	}


	/**
	 * For each visible amount view this installs three things. A focus listener re-runs this
	 * method when focus leaves the view. A validate-called listener validates the partner view.
	 * One AmountDifferenceValidator compares the minimum and maximum through weak references to
	 * both views. Both messages are passed to it, and it decides which one to show.
	 */
	final void applyAmountValidators() {
		String errorMessage = getResources().getString(R.string.mypromissorynotes_amountcompare_errorMessage);
		String corporate_amount_equal = getResources().getString(R.string.communication_corporate_amount_equal_Message);
		if (minAmountView != null && minAmountView.getVisibility() != View.GONE) {
			// types is a fixed captured value, so only one branch of the listener runs: validating
			// the minimum also validates the maximum.
			final MyPromissoryNotesAmountTypes types = MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMINAMOUNT;
			minAmountView.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {

				@Override
				public void onFocusChanged(boolean hasFocus) {
					if (!hasFocus) {
						applyAmountValidators();
					}
				}
			};
			minAmountView.setValidateCalled(new ViewWithErrorView.ValidateCalledListener() {
				@Override
				public void onValidateCalled() {
					if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMINAMOUNT) {
						maxAmountView.validate();
					} else if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMAXAMOUNT) {
						minAmountView.validate();
					}
				}
			});

			// Clearing first keeps one comparison validator per view, although this method runs on
			// each submit and on each focus loss.
			minAmountView.clearValidators();
			if (minAmountView.validators == null) {
				minAmountView.validators = new ArrayList<>();
			}
			minAmountView.validators.add(new AmountDifferenceValidator(errorMessage, corporate_amount_equal,
					new WeakReference<>(minAmountView), new WeakReference<>(
							maxAmountView)));
		}

		if (maxAmountView != null && maxAmountView.getVisibility() != View.GONE) {
			// Mirror of the minimum setup: validating the maximum also validates the minimum, so
			// an error on the pair appears on both views.
			final MyPromissoryNotesAmountTypes types = MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMAXAMOUNT;
			maxAmountView.focusChangedListener = new ViewWithErrorView.FocusChangedListener() {

				@Override
				public void onFocusChanged(boolean hasFocus) {
					if (!hasFocus) {
						applyAmountValidators();
					}
				}
			};
			maxAmountView.setValidateCalled(new ViewWithErrorView.ValidateCalledListener() {
				@Override
				public void onValidateCalled() {
					if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMINAMOUNT) {
						maxAmountView.validate();
					} else if (types == MyPromissoryNotesAmountTypes.MYPROMISSORYNOTESMAXAMOUNT) {
						minAmountView.validate();
					}
				}
			});

			maxAmountView.clearValidators();
			if (maxAmountView.validators == null) {
				maxAmountView.validators = new ArrayList<>();
			}
			maxAmountView.validators.add(new AmountDifferenceValidator(errorMessage, corporate_amount_equal,
					new WeakReference<>(minAmountView), new WeakReference<>(
							maxAmountView)));
		}
	}

	@Override
	public final IntValued getHowToType(){
		// Example: after the second radio item is checked, isSelfNote is false, so the
		// other-person help type is returned; onBundleReady switches it back to the self-note
		// type.
		if (isSelfNote){
			return HowToType.HowToTypeSelfNotePayment;
		}else{
			return HowToType.HowToTypeOtherPersonPaymentNote;
		}

	}

}
