/*
 * Builds an edit form for a quick money transfer record, fills it from a previously loaded record,
 * and sends the edited values on to a confirmation step. applySavedData stores the loaded record
 * in output, and createContentView and the radio listener read it to prefill the fields. The radio
 * listener switches between a personal (G) and a commercial (T) set of visible fields, and it also
 * records that choice in recipientType. onSubmit reads recipientType to decide which fields go
 * into the request, then launches the service call and opens the confirmation screen when the call
 * succeeds. handleResult receives the branch chosen on a separate selection screen and writes it
 * into the branch picker.
 */
package com.solrotro.pfm.activity.trans;

import app.core.PreferenceStore2;
import app.core.QuickMoneyTransferCancelRecordConfirmMapping;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.materialdatetimepicker.date.DatePickerDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.NameAndSurnameInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.TCKNInputView;
import com.solrotro.android.widget.TaxNoInputView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordConfirmOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToNameUpdateMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.core.ActivityResultHandler;
import app.core.AlphanumericValidator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Acts as the form screen, as the radio-group listener for the recipient type, and as the receiver
 * of the branch selection result, so all three roles share the same widget fields and the same
 * output record.
 */
public class QuickMoneyTransferToNameUpdateActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, ActivityResultHandler
{
    /**
     * Root of the inflated layout. onCheckedChanged looks views up through it, so it is only
     * usable after createContentView has run.
     */
    ViewGroup rootView;

    // The widgets on the UI
    RadioButtonView transferTypeSelector;
    BranchPickerView branchPicker;
    SimpleInputView recordNameInput;
    TCKNInputView tcknInput;
    TaxNoInputView taxNoInput;
    DescriptionMessageInputView descriptionInput;
    SimpleInputView addressInput;
    NameAndSurnameInputView recipientNameInput;
    NameAndSurnameInputView fatherNameInput;
    DatePickerView birthDatePicker;
    // personal or institution code
    private String recipientType = "G";

    // received input data
    QuickMoneyTransferToNameUpdateMobileOutput output;

    @Override
    public final View createContentView() {
	rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_qmt_to_name_update, null);
	transferTypeSelector = (RadioButtonView) rootView.findViewById(R.id.transferTypeSelector);
	addressInput = (SimpleInputView) rootView.findViewById(R.id.recipientsAddressInputView);
	ViewWithErrorView addressView = addressInput;
	Validator addressRequired = new Validator(getResources().getString(R.string.error_blank_address_information));
	// The validator list is created only when it is null, so any validators the widget already
	// carries are kept and the new one is appended after them.
	if (addressView.validators == null) {
	    addressView.validators = new ArrayList<>();
	}
	addressView.validators.add(addressRequired);
	addressInput.setNextFocusDownId(R.id.descriptionInputView);
	addressInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	addressInput.setMaxLength(50);
	// The address gets a second validator on the same list, so the blank check runs before the
	// alphanumeric-character check.
	ViewWithErrorView addressCharsView = addressInput;
	AlphanumericValidator addressChars = new AlphanumericValidator(getResources().getString(R.string.invalid_characters_alphanumeric));
	if (addressCharsView.validators == null) {
	    addressCharsView.validators = new ArrayList<>();
	}
	addressCharsView.validators.add(addressChars);
	// Every prefill below reads output, so applySavedData must run before this method; otherwise
	// the first read here throws a NullPointerException. Null or empty saved values leave the
	// field as the layout created it.
	if (output.adresBilgisi != null && !output.adresBilgisi.equalsIgnoreCase("")) {
	    addressInput.setText(output.adresBilgisi);
	}
	
	descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);
	// The focus chain runs from address to description to record name, and record name ends the
	// chain with IME_ACTION_DONE.
	descriptionInput.setMaxLength(34);
	descriptionInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	descriptionInput.setNextFocusDownId(R.id.recordNameInputView);
	 if(output.textfieldAciklama != null && !output.textfieldAciklama.equalsIgnoreCase("")){
		 descriptionInput.setText(output.textfieldAciklama);
	 }

	recordNameInput = (SimpleInputView) rootView.findViewById(R.id.recordNameInputView);
	recordNameInput.setLabelText(getString(R.string.transact_record_name));
	ViewWithErrorView recordNameView = recordNameInput;
	Validator recordNameRequired = new Validator(getResources().getString(R.string.error_blank_record_name));
	if (recordNameView.validators == null) {
	    recordNameView.validators = new ArrayList<>();
	}
	recordNameView.validators.add(recordNameRequired);
	recordNameInput.setMaxLength(20);
	recordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
	if(output.kayitAdi != null && !output.kayitAdi.equalsIgnoreCase("")){
		recordNameInput.setText(output.kayitAdi);
	}

	// These four views are only looked up here. Their limits, focus order, visibility and
	// prefilled values are set in onCheckedChanged, according to the selected recipient type.
	tcknInput = (TCKNInputView) rootView.findViewById(R.id.recipientsAccountIdentityInputView);
	fatherNameInput = (NameAndSurnameInputView) rootView.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);
	birthDatePicker = (DatePickerView) rootView.findViewById(R.id.datePickerViewBirthday);
	taxNoInput = (TaxNoInputView) rootView.findViewById(R.id.recipientsAccountTaxInputView);

	branchPicker = (BranchPickerView) rootView.findViewById(R.id.branchPickerView);
	
	recipientNameInput = (NameAndSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
	
	// The listener is registered before the radio items are supplied.
	transferTypeSelector.setOnCheckChangedListener(this);
	// preselect the recipient type of the loaded record
	transferTypeSelector.setDataObject(getComboBoxItems(
		new String[] { getResources().getString(R.string.transact_recipient_type_personal), getResources().getString(R.string.transact_recipient_type_commercial), },
		new String[] { "G", "T", }));
	return rootView;
    }

    
    @Override
    public final void applySavedData(final BaseOutputBean oldData, final BaseOutputBean newData) {
	// The saved record must be a QuickMoneyTransferToNameUpdateMobileOutput, or the cast throws a
	// ClassCastException. It becomes the source for every prefill and for the preselected radio
	// item.
	this.output = (QuickMoneyTransferToNameUpdateMobileOutput) oldData;
    }

    @Override
    protected final void onSubmit() {
	super.onSubmit();
	// Collects the current widget values into the confirm request. The branch and the recipient
	// name are read for both recipient types.
	QuickMoneyTransferToNameUpdateConfirmMobileInput input = new QuickMoneyTransferToNameUpdateConfirmMobileInput();
	input.subeKodu = branchPicker.getValue();
	input.ismeHavaleAliciAdSoyad = recipientNameInput.getValue();

	// recipientType starts as "G" and is changed only by onCheckedChanged. Without a radio event,
	// the personal fields (identity number, father name, birth date) are read, and the tax number
	// is not sent.
	if(recipientType == "G"){
	    input.aliciTipi = "G";
	    input.tcKimlikNo = tcknInput.getValue();
	    input.babaAdi = fatherNameInput.getValue();
	    input.birthDate = birthDatePicker.getValue();

	    // part 2: day, 1: month, 0: year
	    input.birthDay = birthDatePicker.getDatePart(2);
	    input.birthMonth = birthDatePicker.getDatePart(1);
	    input.birthYear = birthDatePicker.getDatePart(0);
	}
	else if(recipientType == "T")
	{
	    input.vergiNumarasi = taxNoInput.getValue();
	    // Both null and an empty tax number are sent as "", so the request never carries a null
	    // tax number for a commercial recipient.
	    if(input.vergiNumarasi == null || input.vergiNumarasi.equalsIgnoreCase("")){
		input.vergiNumarasi = "";
	    }
	    input.aliciTipi = "T";
	}

	
	// Address, description and record name are sent for both recipient types.
	input.adresBilgisi = addressInput.getValue();
	input.textfieldAciklama = descriptionInput.getValue();
	input.kayitAdi = recordNameInput.getValue();

	// The navigator holds the activity only through a WeakReference. On success, the response is
	// cast to the cancel-record confirm output type and shown on the confirmation screen as the
	// quickMtrToNameUpdateConfirmRecord row type. Failures use the transaction-confirm error
	// handling behaviour.
	new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new QuickMoneyTransferCancelRecordConfirmMapping(),
		new ServiceLauncher.SuccessCallback() {
		    @Override
		    public final void onSuccess(BaseOutputBean output) {
			final QuickMoneyTransferCancelRecordConfirmOutput m2OutputBean = (QuickMoneyTransferCancelRecordConfirmOutput) output;
			new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferToNameUpdateActivity.this)).openTransactionConfirm(
				RowTypeConstants.quickMtrToNameUpdateConfirmRecord, m2OutputBean);
		    }
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

    }

    /**
     * Pairs names and values by index, so displayValues must be at least as long as displayNames.
     * An item is marked selected when its value equals output.aliciTipi, which must not be null.
     * For example, aliciTipi "T" marks only the second item.
     */
    private ArrayList<ComboItem> getComboBoxItems(String[] displayNames, String[] displayValues) {

	ArrayList<ComboItem> comboBoxItemList = new ArrayList<ComboItem>();

	for (int i = 0; i < displayNames.length; i++) {
	    ComboItem item = new ComboItem();
	    item.setDisplayName(displayNames[i]);
	    item.setDisplayValue(displayValues[i]);
	    if (output.aliciTipi.equals(displayValues[i]))
		item.setSelectedItem(true);

	    comboBoxItemList.add(item);
	}

	return comboBoxItemList;
    }

    @Override
    public final IntValued getHowToType() {
	return HowToType.HowToTypeQuickMoneyTransfer;
    }
    
    @Override
    public void onCheckedChanged( RadioGroup group, int checkedId ){
	// The button's tag decides the recipient type. A tag other than "radio0" or "radio1" changes
	// nothing.
	View checkedButton = group.findViewById(checkedId);
	
	// Personal recipient: shows the identity number, father name and birth date fields, hides the
	// tax number, and builds a focus chain from name to identity number to father name to birth
	// date.
	if(((String) checkedButton.getTag()).equalsIgnoreCase("radio0"))
	{
	    recipientNameInput = (NameAndSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
	    recipientNameInput.setNextFocusDownId(R.id.recipientsAccountIdentityInputView);
	    recipientNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	    tcknInput.setMaxLength(11);
	    tcknInput.setNextFocusDownId(R.id.recipientsAccountReceiverFatherNameInputView);
	    tcknInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	    // A saved identity number of exactly "1" is not copied into the field.
	    if( output.tcKimlikNo != null && !output.tcKimlikNo.equalsIgnoreCase("") &&  output.tcKimlikNo.equals("1") == false )
		    tcknInput.setText(output.tcKimlikNo);
	    tcknInput.setVisibility(View.VISIBLE);
	    
	    fatherNameInput.setNextFocusDownId(R.id.datePickerViewBirthday);
	    fatherNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
	    fatherNameInput.setMaxLength(20);
	    // A saved father name of exactly "." is not copied into the field.
	    if( output.babaAdi != null && !output.babaAdi.equalsIgnoreCase("") && output.babaAdi.equals(".") == false )
		    fatherNameInput.setText(output.babaAdi);
	    fatherNameInput.setVisibility(View.VISIBLE);
	    taxNoInput.setVisibility(View.GONE);
	    
	    birthDatePicker.setVisibility(View.VISIBLE);
	    recipientType = "G";
	    
	    branchPicker.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	    branchPicker.setNextFocusDownId(R.id.recipientsNameSurnameInputView);
	    // The branch and name prefills repeat in the commercial branch below, so they are
	    // reapplied whenever the type is switched.
	    if (output.subeKodu != null && !output.subeKodu.equalsIgnoreCase("")) {
		branchPicker.setText(output.subeKodu);
	    }
	    branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPicker));
	    recipientNameInput.setNextFocusDownId(R.id.recipientsAccountIdentityInputView);
	    if (output.ismeHavaleAliciAdSoyad != null && !output.ismeHavaleAliciAdSoyad.equalsIgnoreCase("")) {
	    recipientNameInput.setText(output.ismeHavaleAliciAdSoyad);
	    }
	    Calendar calendar = Calendar.getInstance();

	    if (output.birthDate != null && !output.birthDate.equalsIgnoreCase("")) {
	    // birthDate is read by character position: 0–1 is the day, 3–4 is the month and 6 onward
	    // is the year. The month is reduced by one because Calendar months are zero-based, so "03"
	    // becomes 2. Without a saved date, the calendar keeps the current moment.
	    calendar.set(Integer.valueOf(output.birthDate.substring(6)), Integer.valueOf(output.birthDate.substring(3, 5)).intValue() - 1, Integer.valueOf(output.birthDate.substring(0, 2)).intValue());
	    }
	    Locale currentLocale;
	    // The dialog uses the languagePref preference as its locale language, and falls back to
	    // "tr" when that preference is empty.
	    String locale = PreferenceStore2.getString3(this, "languagePref");
	    if(TextUtils.isEmpty(locale))
		currentLocale = new Locale("tr");
	    else
		currentLocale = new Locale(locale);
	    birthDatePicker.initDialog(this, calendar, currentLocale);
	    birthDatePicker.setDatePickerTitle(rootView.getResources().getString(R.string.tool_select_date));
	    // The latest selectable birth date is December 31 of the year before endYear. endYear must
	    // parse as a decimal integer, or Integer.valueOf throws a NumberFormatException.
	    String maxDateStr = "31/12/" + (Integer.valueOf(output.endYear).intValue() - 1);
	    birthDatePicker.setMaxDate(maxDateStr);
	    // The earliest date is January 1 of startYear, written without zero padding, unlike the
	    // two-digit day and month layout that birthDate is parsed with.
	    String minDateStr ="1/1/" + output.startYear;
	    // reset the date dialog before applying the new minimum date
	    DatePickerView datePicker = birthDatePicker;
	    // The dialog's minimum is cleared, and its day view is refreshed when one exists, before
	    // setMinDate applies the new minimum. This happens on every switch to the personal type.
	    if (datePicker.dialog != null) {
		DatePickerDialog dialog = datePicker.dialog;
		dialog.minDate = null;
		if (dialog.dayPickerView != null) {
		    dialog.dayPickerView.refresh();
		}
	    }
	    birthDatePicker.setMinDate(minDateStr);
	    birthDatePicker.setCheckWorkingDay(false);
	    
	    if( output.birthDate != null && !output.birthDate.equalsIgnoreCase("") ) {
	    birthDatePicker.setText(output.birthDate);
	    }
	}
	else if(((String) checkedButton.getTag()).equalsIgnoreCase("radio1"))
	{
	    // Commercial recipient: hides the identity number, father name and birth date, and shows
	    // the tax number. The focus chain runs from name to tax number to address.
	    recipientNameInput = (NameAndSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
	    tcknInput.setVisibility(View.GONE);
	    fatherNameInput.setVisibility(View.GONE);
	    taxNoInput = (TaxNoInputView) rootView.findViewById(R.id.recipientsAccountTaxInputView);
	    taxNoInput.setNextFocusDownId(R.id.recipientsAddressInputView);
	    taxNoInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// A saved tax number is not copied into the field when it is exactly "", "1" or "-1".
		if(output.vergiNumarasi != null && !output.vergiNumarasi.equalsIgnoreCase("") 
		&& output.vergiNumarasi.equals("")== false 
		&& output.vergiNumarasi.equals("1") ==false
		&& output.vergiNumarasi.equals("-1") ==false)
		    taxNoInput.setText(output.vergiNumarasi);
	    taxNoInput.setVisibility(View.VISIBLE);
	    birthDatePicker.setVisibility(View.GONE);
	    recipientType = "T";

	    branchPicker = (BranchPickerView) rootView.findViewById(R.id.branchPickerView);
	    branchPicker.setNextFocusDownId(R.id.recipientsNameSurnameInputView);
	    if (output.subeKodu != null && !output.subeKodu.equalsIgnoreCase("")) {
		branchPicker.setText(output.subeKodu);
	    }
	    branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPicker));
	    recipientNameInput = (NameAndSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);
	    recipientNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
	    recipientNameInput.setNextFocusDownId(R.id.recipientsAccountTaxInputView);
	    if (output.ismeHavaleAliciAdSoyad != null && !output.ismeHavaleAliciAdSoyad.equalsIgnoreCase("")) {
	    recipientNameInput.setText(output.ismeHavaleAliciAdSoyad);
	    }
	}
    }
    
    @Override
    public final void handleResult(final Intent data, final Object dataSource) {
	// The Intent must carry extras, or dataBundle is null and the next line throws. The branch
	// extra becomes the picker's text, while the search-key extra is stored in branchCode.
	final Bundle dataBundle = data.getExtras();
	final String selectedBranch = dataBundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
	final String selectedKeyword = dataBundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
	branchPicker.setDataSource(dataSource);
	branchPicker.branchCode = selectedKeyword;
	branchPicker.setText(selectedBranch);
	// Validation runs right after the values are set, so the picker's error state matches the
	// newly chosen branch.
	branchPicker.validate();
	// Clearing focus and setting a hidden soft-input state keep the keyboard closed after the
	// selection screen returns. Phones resize the window for the keyboard, and tablets pan it
	// instead.
	rootView.clearFocus();

	if (!GBApplication.isTablet()) {
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	} else {
	    this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
		    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |  WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
	}
    }

}
