/*
 * Builds a search form for notes and turns it into a request when it is submitted. applySavedData
 * stores the server-supplied entry output in entryOutput. createContentView then reads that object
 * to fill the note-type and currency selectors and the two range dates, so saved data must be
 * applied before the view is created. Each selector is paired with a ComboPickerDialog over the
 * same list, and the dialog's callback copies the chosen row back onto the selector. onSubmit
 * reads every control into the shared listInput field, wraps it in a flagged
 * NotePaymentListPageOutput and hands both to the navigator with a fixed service path.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.NotePaymentListPageOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.DateRangePickerView;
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

import app.core.ComboPickerDialog;
import app.core.DateFormats;
import app.core.DateOrderValidator;
import app.core.IntValued;
import app.core.PatternValidator;
import app.core.AccountDetailNavigator;
import app.core.YearsBeforeValidator;

public class SelfNotePaymentListEntryActivity extends BaseTransactionActivity {
	ComboPickerDialog currencyPopup;
	ComboPickerDialog notesStatePopup;
	SelectorView currencyPicker;
	SelectorView notesStatePicker;
	private ViewGroup contentView16;
	private DateRangePickerView dateRangePicker;
	private SimpleInputView referenceNoInput;
	AmountView minAmountView;
	AmountView maxAmountView;
	/**
	 * applySavedData replaces this object. Until then it is the instance created here, and
	 * createContentView reads whichever one is current.
	 */
	MyNotePaymentListEntryMobileOutput entryOutput = new MyNotePaymentListEntryMobileOutput();
	/**
	 * Created once per activity and reused by every onSubmit, so any field a later submit does not
	 * overwrite keeps its value from the previous submit.
	 */
	MyNotePaymentListMobileInput listInput = new MyNotePaymentListMobileInput();
	
	
	@Override
	public final void applySavedData(BaseOutputBean output, BaseOutputBean customSettings) {
		super.applySavedData(output, customSettings);
		// The cast assumes the saved output is a MyNotePaymentListEntryMobileOutput; any other
		// type throws ClassCastException here.
		entryOutput = (MyNotePaymentListEntryMobileOutput) output;

	}
	
	
	@Override
	public final View createContentView(){
		
		contentView16 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_note_payment_list_entry, null);
		
		dateRangePicker = (DateRangePickerView) contentView16.findViewById(R.id.corporateDateRangePickerView);

		referenceNoInput = (SimpleInputView) contentView16.findViewById(R.id.referenceNo_control);
		referenceNoInput.setLabelText(getString(2131104740));
		// The numeric keyboard only shapes how input is entered. The digits-only pattern validator
		// added below, together with the 15-character limit, is what constrains the stored value
		// when validation runs.
		referenceNoInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		ViewWithErrorView referenceView = referenceNoInput;
		PatternValidator digitsValidator = new PatternValidator("^[0-9]+$", getString(2131102935), (byte) 0);
		// A fresh view may have a null validators list, so the list is created before the first
		// add; the same guard is repeated for each validator below.
		if (referenceView.validators == null) {
			referenceView.validators = new ArrayList<>();
		}
		referenceView.validators.add(digitsValidator);
		referenceNoInput.setMaxLength(15);

		notesStatePicker = (SelectorView) contentView16.findViewById(R.id.notes_state_picker_selector);
		minAmountView = (AmountView) contentView16.findViewById(R.id.min_amount_view);
		// Both amount bounds may be left empty, and their currency label stays blank until a
		// currency with a non-empty value is picked.
		minAmountView.setAllowEmpty (true);
		minAmountView.setLabelText (getString (2131102776));
		minAmountView.setCurrency ("");
		maxAmountView = (AmountView) contentView16.findViewById(R.id.max_amount_view);
		maxAmountView.setAllowEmpty (true);
		maxAmountView.setLabelText (getString (2131102736));
		maxAmountView.setCurrency ("");
		currencyPicker = (SelectorView) contentView16.findViewById(R.id.currency_picker_selector);

		MyNotePaymentListEntryMobileOutput mobileOutput = entryOutput;

		// If no note types arrive, the selector is hidden and never gets a data object, so
		// onSubmit leaves senetDurumu untouched.
		if (mobileOutput.notesTypeList != null && mobileOutput.notesTypeList.size() > 0) {
			final List <ComboOutputData> notesTypeData = mobileOutput.notesTypeList;

			notesStatePicker.setDataSource(notesTypeData);
			// The selector and its dialog both start on row 0, so the first type is preselected
			// and the dialog opens with the same row marked.
			notesStatePicker.setSelectedIndex (0);
			notesStatePicker.setDataObject (notesTypeData.get(0));
			notesStatePicker.setValueText (notesTypeData.get(0).displayName);

			notesStatePopup = new ComboPickerDialog(this, notesTypeData);
			notesStatePopup.selectedIndex = 0;
			notesStatePopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int position, Object object) {
					// The row is read from the selector's own data source by position. This works
					// only because the dialog was built over the same notesTypeData list, so
					// positions line up.
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));

					ComboOutputData data = ((List<ComboOutputData>) notesStatePicker.getDataSource()).get(position);
					notesStatePicker.setValueText(data.displayName);
					notesStatePicker.setDataObject(data);
					notesStatePicker.setSelectedIndex(position);
				}
			});
			notesStatePicker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog is shown only while the activity is not STOPPED.
					if (activityStatus != ActivityStatus.STOPPED) {
						notesStatePopup.show();
					}
				}
			});
		}
		else {
			notesStatePicker.setVisibility(View.GONE);
		}

		MyNotePaymentListEntryMobileOutput mobRecOutput = entryOutput;

		try {
			// Both dates are parsed with slashDateFormat. If either string fails to parse, the
			// exception is swallowed and the rest of this block is skipped, but the raw strings
			// are still passed to the picker below.
			Date startDate = DateFormats.slashDateFormat.parse(mobRecOutput.vadeBasi);
			Calendar cal = Calendar.getInstance();
			cal.setTime (startDate);
			dateRangePicker.initFirstPicker(this, cal);

			Date endDate = DateFormats.slashDateFormat.parse(mobRecOutput.vadeBitisTarihi);
			Calendar calEnd = Calendar.getInstance();
			calEnd.setTime(endDate);
			dateRangePicker.initSecondPicker(this, calEnd);
		}
		catch (Exception e) { }
		dateRangePicker.setEnablePastDates (true, true);
		dateRangePicker.setStartDateStr(mobRecOutput.vadeBasi);
		dateRangePicker.setFinishDateStr(mobRecOutput.vadeBitisTarihi);
		ViewWithErrorView dateOrderView = dateRangePicker;
		// The range picker gets two validators: a date-order check and a YearsBeforeValidator
		// built with 1.
		DateOrderValidator dateOrderValidator = new DateOrderValidator(getResources().getString(2131101507));
		if (dateOrderView.validators == null) {
			dateOrderView.validators = new ArrayList<>();
		}
		dateOrderView.validators.add(dateOrderValidator);
		ViewWithErrorView dateRangeView = dateRangePicker;
		YearsBeforeValidator yearsBeforeValidator = new YearsBeforeValidator(getResources().getString(2131101511), 1);
		if (dateRangeView.validators == null) {
			dateRangeView.validators = new ArrayList<>();
		}
		dateRangeView.validators.add(yearsBeforeValidator);

		MyNotePaymentListEntryMobileOutput output = entryOutput;

		// Follows the note-type pattern: preselect row 0, pair the selector with a dialog over the
		// same list, and hide the selector when no currencies arrive.
		if (output.currencyList != null && output.currencyList.size() > 0) {
			final List <ComboOutputData> currencyData = output.currencyList;

			currencyPicker.setDataSource(currencyData);
			currencyPicker.setSelectedIndex (0);
			currencyPicker.setDataObject (currencyData.get(0));
			currencyPicker.setValueText (currencyData.get(0).displayName);

			currencyPopup = new ComboPickerDialog(this, currencyData);
			currencyPopup.selectedIndex = 0;
			currencyPopup.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				@Override
				public void onItemSelected(int position, Object object) {
					clearFocusOnlyComponents(findViewById(R.id.contentLayout));

					ComboOutputData data = ((List<ComboOutputData>) currencyPicker.getDataSource()).get(position);
					currencyPicker.setValueText(data.displayName);
					currencyPicker.setDataObject(data);
					currencyPicker.setSelectedIndex(position);
					// A row with a non-empty displayValue puts its displayName on both amount
					// views as the currency label; a row whose displayValue is "" clears both
					// labels.
					if (!data.displayValue.equals("")) {
						minAmountView.setCurrency (data.displayName);
						maxAmountView.setCurrency (data.displayName);
					} else {
						minAmountView.setCurrency ("");
						maxAmountView.setCurrency ("");
					}

				}
			});
			currencyPicker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (activityStatus != ActivityStatus.STOPPED) {
						currencyPopup.show();
					}
				}
			});
		}
		else {
			currencyPicker.setVisibility(View.GONE);
		}


		return contentView16;
	}
	
	
	
	@Override
	protected final void onSubmit() {
		super.onSubmit();

		// Validators on the two amount views are cleared after the base submit has run.
		minAmountView.clearValidators();
		maxAmountView.clearValidators();

			NotePaymentListPageOutput outP = new NotePaymentListPageOutput();

			listInput.senetReferansNumarasi = referenceNoInput.getValue();
			// Both range dates are taken from the picker's inner first and second pickers.
			listInput.vadeBasi = dateRangePicker.firstPicker.getValue();
			listInput.datevadeBitisTarihi = dateRangePicker.secondPicker.getValue();
			listInput.altTutar = minAmountView.getAmount();
			listInput.ustTutar = maxAmountView.getAmount();

			// The data object is null only when its list was empty. In that case the previous
			// senetDurumu or paraBirimi stays in listInput.
			if (null != notesStatePicker.getDataObject()) {
				listInput.senetDurumu = ((ComboOutputData) notesStatePicker.getDataObject()).displayValue;
			}

			if (null != currencyPicker.getDataObject()) {
				listInput.paraBirimi = ((ComboOutputData) currencyPicker.getDataObject()).displayValue;
			}
			// the selected note type decides the request parameter text
			if(notesStatePicker.selectedIndex == 0){
				listInput.notesTypeItemParamValue = getString(2131105363);
			}
			else if(notesStatePicker.selectedIndex == 1){
				listInput.notesTypeItemParamValue = getString(2131104589);
			}
			else if(notesStatePicker.selectedIndex == 2){
				listInput.notesTypeItemParamValue = getString(2131104590);
			}
			else if(notesStatePicker.selectedIndex == 3){
				listInput.notesTypeItemParamValue = getString(2131102904);
			}
			else if(notesStatePicker.selectedIndex == 4){
				// Any other index leaves notesTypeItemParamValue as the previous submit set it.
				listInput.notesTypeItemParamValue = getString(2131105362);
			}



			// The page output carries the same listInput object that is also passed to the launch
			// call, with selfNote and debtNote both true.
			outP.listInput = listInput;
			outP.selfNote = true;
			outP.debtNote = true;


		// The WeakReference lets the navigator reach the activity without keeping it strongly
		// reachable.
		AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(this));
		launcher.launchServiceAndFinish("cs//pymnt/promissorynotes/search", listInput, outP);
	}


	@Override
	public IntValued getHowToType() { return HowToType.HowToTypeDebtPaymentNote; }

	enum MyPromissoryNotesAmountTypes {
		MYPROMISSORYNOTESMINAMOUNT, MYPROMISSORYNOTESMAXAMOUNT
	}
}
