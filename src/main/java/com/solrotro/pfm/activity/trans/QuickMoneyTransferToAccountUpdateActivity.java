/*
 * Shows a form for editing a saved quick money transfer record and sends the edited record to a
 * service. applySavedData stores the server output, and createContentView fills every field from
 * it. createContentView reads output without a null check, so applySavedData must run first.
 * kayitTipi picks one of three entry modes: branch plus account, IBAN, or prepaid card number. The
 * radio selector switches between modes and carries the entered destination across when it is
 * valid. onSubmit reads the transferType field to decide which fields to send, then opens a
 * confirmation screen on success.
 */
package com.solrotro.pfm.activity.trans;

import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import app.core.QuickMoneyTransferCancelRecordConfirmMapping;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrepaidCardNumberInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileInput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferCancelRecordConfirmOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickMoneyTransferToAccountUpdateMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActionCodeTable;
import app.core.ActivityResultHandler;
import app.core.ComboPickerDialog;
import app.core.IbanGenerator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Acts as the transfer-type radio listener, and as the result handler that writes a chosen branch
 * back into the branch picker.
 */
public class QuickMoneyTransferToAccountUpdateActivity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener, ActivityResultHandler{

	ViewGroup rootView;
	/**
	 * Record data loaded in applySavedData; the form's initial values and the rent type list all
	 * come from here.
	 */
	QuickMoneyTransferToAccountUpdateMobileOutput output;
	
	IBANInputView ibanInput;
	BranchPickerView branchPicker;
	RecipientsAccountMoneyTransferInputView recipientsAccountInput;
	PrepaidCardNumberInputView prepaidCardNumberInput;
	PrefilledSimpleView prepaidCardPrefilledView;
	DescriptionMessageInputView descriptionInput;
	CheckBoxPickerView rentPaymentPicker;

	SimpleInputView recordNameInput;
	RadioButtonView transferTypeSelector;
	
	/**
	 * Tracks the visible entry mode as one of the three ActionCodeTable codes; onSubmit reads it
	 * to decide which destination fields go into the request.
	 */
	private String transferType = ActionCodeTable.secondCode;
	
	/**
	 * When true, the selector offers only the thirdCode (prepaid card) option, and every radio
	 * change switches to prepaid mode.
	 */
	private boolean recordUpdateOnly = false;
	
	/**
	 * Rent options for the picker dialog; prefill maps rent codes "01", "02" and "03" to indexes
	 * 0, 1 and 2 of this list.
	 */
	List<RentTypeMobileOutput> rentTypes;
	
	@Override
	public final View createContentView() {
		// Inflated with no parent; the caller attaches the returned root view.
		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_quick_money_transfer_to_account_update, null);
		
		ibanInput = (IBANInputView)rootView.findViewById(R.id.IBANInputView);
		ibanInput.setNextFocusDownId(R.id.descriptionInputView);
		ibanInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
		// The stored IBAN has no prefix, so "TR" is added before display; a stored value "12345"
		// is shown as "TR12345".
		if(output.iban != null && !output.iban.equalsIgnoreCase("")){
			ibanInput.setText("TR"+output.iban);
		}
		
		branchPicker = (BranchPickerView)rootView.findViewById(R.id.branchPickerView);
		branchPicker.setNextFocusDownId(R.id.recipientsAccountInputView);
		branchPicker.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// handleResult is where a branch chosen through this listener is written back into the
		// picker.
		branchPicker.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPicker));
		
		if(output.subeKodu != null && !output.subeKodu.equalsIgnoreCase("")){
			branchPicker.setText(output.subeKodu);
		}
		
		recipientsAccountInput = (RecipientsAccountMoneyTransferInputView)rootView.findViewById(R.id.recipientsAccountInputView);
		recipientsAccountInput.setNextFocusDownId(R.id.descriptionInputView);
		recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
		if(output.hesapNumarasi != null && !output.hesapNumarasi.equalsIgnoreCase("")){
			recipientsAccountInput.setText(output.hesapNumarasi);
		}
		
		
		//Prepaid Card Number
		prepaidCardPrefilledView = (PrefilledSimpleView)rootView.findViewById(R.id.prepaidCardPrefilledTextView);
		
		prepaidCardNumberInput = (PrepaidCardNumberInputView)rootView.findViewById(R.id.prepaidCardNumberInputView);
		prepaidCardNumberInput.setNextFocusDownId(R.id.descriptionInputView);
		prepaidCardNumberInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		
		if(output.prepaidCardNumber != null && !output.prepaidCardNumber.equalsIgnoreCase("")){
			prepaidCardNumberInput.setValue(output.prepaidCardNumber);
		}
		
		// An empty or unrecognised kayitTipi leaves each view with the visibility set in the
		// layout, and transferType stays at its default secondCode.
		if(output.kayitTipi != null && !output.kayitTipi.equalsIgnoreCase("")){
			if(output.kayitTipi.equals(ActionCodeTable.secondCode)){
				// A valid IBAN takes priority: it is split into branch and account, overwriting
				// the subeKodu and hesapNumarasi already set above. Otherwise the stored fields
				// are applied again.
				if(ibanInput.getValue() != null && ibanInput.validate()){
					String[] brAc = IbanGenerator.splitReference(ibanInput.getValue());
					branchPicker.setText(brAc[0]);
					recipientsAccountInput.setText(brAc[1]);
				}
				else{
					if(output.subeKodu != null && !output.subeKodu.equalsIgnoreCase("")){
						branchPicker.setText(output.subeKodu);
					}
					if(output.hesapNumarasi != null && !output.hesapNumarasi.equalsIgnoreCase("")){
						recipientsAccountInput.setText(output.hesapNumarasi);
					}
				}
				// Errors are cleared before views are hidden, so an error on a hidden field is not
				// left showing when that mode is shown again.
				prepaidCardNumberInput.hideError();
				prepaidCardNumberInput.setVisibility(View.GONE);
				prepaidCardPrefilledView.setVisibility(View.GONE);
				ibanInput.hideError();
				ibanInput.setVisibility(View.GONE);
				branchPicker.setVisibility(View.VISIBLE);
				recipientsAccountInput.setVisibility(View.VISIBLE);
				
				// Keeps transferType in step with the mode just shown; onSubmit depends on the two
				// matching.
				transferType = ActionCodeTable.secondCode;
			}	
			else if(output.kayitTipi.equals(ActionCodeTable.firstCode)){
				prepaidCardNumberInput.hideError();
				prepaidCardNumberInput.setVisibility(View.GONE);
				prepaidCardPrefilledView.setVisibility(View.GONE);
				branchPicker.hideError();
				recipientsAccountInput.hideError();
				ibanInput.setVisibility(View.VISIBLE);
				branchPicker.setVisibility(View.GONE);
				recipientsAccountInput.setVisibility(View.GONE);
				
				transferType = ActionCodeTable.firstCode;
			}
			else if(output.kayitTipi.equals(ActionCodeTable.thirdCode)){
				ibanInput.hideError();
				ibanInput.setVisibility(View.GONE);
				branchPicker.hideError();
				branchPicker.setVisibility(View.GONE);
				recipientsAccountInput.hideError();
				recipientsAccountInput.setVisibility(View.GONE);
				prepaidCardNumberInput.setVisibility(View.VISIBLE);
				prepaidCardPrefilledView.setVisibility(View.VISIBLE);
				
				transferType = ActionCodeTable.thirdCode;
			}
		}
		
		descriptionInput = (DescriptionMessageInputView)rootView.findViewById(R.id.descriptionInputView);
		// The description is limited to 35 characters.
		descriptionInput.setMaxLength(35);
		descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		if(output.textfieldAciklama != null && !output.textfieldAciklama.equalsIgnoreCase("")){
			descriptionInput.setText(output.textfieldAciklama);
		}
		
		//Rent Type
		rentPaymentPicker = (CheckBoxPickerView)rootView.findViewById(R.id.rentPaymentPickerView);
		rentTypes = output.rentTypeList;
		// Builds the rent type picker over rentTypes; with markSelected false, the dialog does not
		// mark the current choice.
		final ComboPickerDialog adapter = new ComboPickerDialog(this, rentTypes);
		adapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			
			@Override
			public void onItemSelected(int checked, Object dataItem) {
				if(dataItem instanceof RentTypeMobileOutput){
					RentTypeMobileOutput item = (RentTypeMobileOutput)dataItem;
					rentPaymentPicker.setLabelText(item.explanation);
					rentPaymentPicker.setDataObject(item);
					
					// Clears focus after a selection, so no input field keeps focus or the
					// keyboard once the dialog closes.
					rootView.clearFocus();
				}
			}
		});
		adapter.markSelected = false;
		
		rentPaymentPicker.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Skips showing the dialog once the activity is stopped, because there is no
				// visible window to attach it to.
				if(activityStatus != ActivityStatus.STOPPED)
					adapter.show();
			}
		});
		
		// Opens the picker only when the box becomes checked; unchecking leaves the stored data
		// object in place, but onSubmit ignores it while unchecked.
		rentPaymentChangeListener = new CheckBoxPickerView.OnCheckChangedListener() {
			
			@Override
			public void onChecked(boolean isChecked) {
				if(isChecked){
					if(activityStatus != ActivityStatus.STOPPED)
						adapter.show();
				}
			}
		};
		
		rentPaymentPicker.setOnCheckChangedListener(rentPaymentChangeListener);
			
		// NO_RENT_CODE prefills an unchecked box. Any other code checks the box; codes "01" to
		// "03" also set the label and data object from rentTypes. Any other code leaves the box
		// checked with no RentTypeMobileOutput, so onSubmit sends "H".
		if(output.kiraTipi != null && !output.kiraTipi.equalsIgnoreCase("")){
			if(!output.kiraTipi.equals(NO_RENT_CODE)){
				suppressRentListener = true;
				// The listener is detached while the box is checked in code, so prefilling does
				// not open the rent dialog; it is attached again right after.
				rentPaymentPicker.setOnCheckChangedListener(null);
				rentPaymentPicker.setChecked(true);
				rentPaymentPicker.setOnCheckChangedListener(rentPaymentChangeListener);
				if(output.kiraTipi.equals(rentCodeFirst)){
					// Assumes rentTypes holds at least as many entries as the highest code used;
					// code "03" reads index 2.
					rentPaymentPicker.setLabelText(rentTypes.get(0).explanation);
					rentPaymentPicker.setDataObject(rentTypes.get(0));
				}
				if(output.kiraTipi.equals(rentCodeSecond)){
					rentPaymentPicker.setLabelText(rentTypes.get(1).explanation);
					rentPaymentPicker.setDataObject(rentTypes.get(1));
				}
				if(output.kiraTipi.equals(rentCodeThird)){
					rentPaymentPicker.setLabelText(rentTypes.get(2).explanation);
					rentPaymentPicker.setDataObject(rentTypes.get(2));
				}
			}
			else{
				suppressRentListener = false;
				rentPaymentPicker.setChecked(false);
			}	
		}	
	
		//Record
		recordNameInput = (SimpleInputView)rootView.findViewById(R.id.recordNameInputView);
		recordNameInput.setLabelText(getResources().getString(2131104664));
		Validator recordNameCondition = new Validator(getResources().getString(2131102808));
		// The validators list may not exist yet, so it is created before the record name rule is
		// added.
		if(recordNameInput.validators == null){
			recordNameInput.validators = new ArrayList<>();
		}
		recordNameInput.validators.add(recordNameCondition);
		// The record name is limited to 20 characters.
		recordNameInput.setMaxLength(20);
		recordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		if(output.kayitAdi != null && !output.kayitAdi.equalsIgnoreCase("")){
			recordNameInput.setText(output.kayitAdi);
		}
		
		
		//transfer type selector
		transferTypeSelector = (RadioButtonView)rootView.findViewById(R.id.transferTypeSelector);
		transferTypeSelector.setOnCheckChangedListener(this);

		// In normal mode there are two items. The secondCode item is preselected when kayitTipi is
		// secondCode; for any other kayitTipi, including thirdCode, the firstCode (IBAN) item is
		// preselected.
		List<ComboItem> radioButtons = new ArrayList<ComboItem>();
		
		if(!recordUpdateOnly){
			ComboItem item0 = new ComboItem();
			item0.setDisplayName(this.getResources().getString(2131102846));
			item0.setDisplayValue(ActionCodeTable.secondCode);
			if(output.kayitTipi.equals(ActionCodeTable.secondCode)){
				item0.setSelectedItem(true);
			}
			radioButtons.add(item0);
			
			ComboItem item1 = new ComboItem();
			item1.setDisplayName(this.getResources().getString(2131102847));
			item1.setDisplayValue(ActionCodeTable.firstCode);
			if(!output.kayitTipi.equals(ActionCodeTable.secondCode))
				item1.setSelectedItem(true);
			radioButtons.add(item1);
		}
		else{
			// In record-update-only mode the single item is the thirdCode option, always
			// preselected.
			ComboItem item0 = new ComboItem();
			item0.setDisplayName(this.getResources().getString(2131102848));
			item0.setDisplayValue(ActionCodeTable.thirdCode);
			item0.setSelectedItem(true);
			radioButtons.add(item0);
		}
		transferTypeSelector.setDataObject(radioButtons);
					
		if(recordUpdateOnly){
			// Hides the selector's first item in record-update-only mode, so it does not sit
			// beside the single prepaid option.
			transferTypeSelector.hideFirstItem();
		}
		
		return rootView;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeQuickMoneyTransfer;
	}

	@Override
	protected final void onSubmit() {
		// Runs the base submit handling before the request is built.
		super.onSubmit();
		
		QuickMoneyTransferToAccountUpdateMobileInput input = new QuickMoneyTransferToAccountUpdateMobileInput();
		
		input.transferType = transferType;
		
		// Only the fields of the current mode are copied; values left in hidden views of another
		// mode are not sent.
		if(transferType == ActionCodeTable.secondCode){
			input.kayitTipi = ActionCodeTable.secondCode;
			// The branch and account are sent as the string forms of the numeric values the views
			// return, not as the raw text.
			input.subeKodu = branchPicker.getDecimalValue().toString();
			input.hesapNumarasi = recipientsAccountInput.getAmount().toString();
		}
		else if(transferType == ActionCodeTable.firstCode){
			input.kayitTipi = ActionCodeTable.firstCode;
			input.iban = ibanInput.getValue();
			// Both iban and totalIban receive the same full value read from the input, prefix
			// included if present.
			input.totalIban = ibanInput.getValue();
		}
		else if(input.transferType.equals(ActionCodeTable.thirdCode)){
			input.kayitTipi = ActionCodeTable.thirdCode;
			input.prepaidCardNumber = prepaidCardNumberInput.getValue();
		}
		
		if(descriptionInput.getValue() != null)
			input.textfieldAciklama = descriptionInput.getValue();
		
		// Rent data is sent only when the box is checked and a RentTypeMobileOutput was chosen. In
		// that case isRentType is "E" with the item's itemValue; otherwise it is "H" and
		// rentTypeStr is left unset.
		if(rentPaymentPicker.checkBox.isChecked() && rentPaymentPicker.getDataObject() instanceof RentTypeMobileOutput){
			input.isRentType = "E";
			input.rentTypeStr = ((RentTypeMobileOutput)rentPaymentPicker.getDataObject()).itemValue;
		}
		else
			input.isRentType = "H";
		
		if(recordNameInput.getValue() != null)
			input.kayitAdi = recordNameInput.getValue();
		
		// The navigator holds this activity only through a weak reference. On success, the
		// response is cast to the confirm output and opened as a confirmation row. Failures are
		// handled with the transaction-confirm error behaviour, and no separate failure callback
		// is given.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(input, 
				new QuickMoneyTransferCancelRecordConfirmMapping(), 
				new ServiceLauncher.SuccessCallback() {
			
					@Override
					public void onSuccess(BaseOutputBean rawOutputData) {
						final QuickMoneyTransferCancelRecordConfirmOutput confirmationData = (QuickMoneyTransferCancelRecordConfirmOutput) rawOutputData;
						
						new AccountDetailNavigator(new WeakReference<>(QuickMoneyTransferToAccountUpdateActivity.this))
							.openTransactionConfirm(RowTypeConstants.quickMtrToAccountUpdateConfirmRecord, confirmationData);
					}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons are told apart by their view tags "radio0" (branch and account) and "radio1"
		// (IBAN), not by their ids.
		View selection = group.findViewById(checkedId);
		
		if (!recordUpdateOnly) {
			if(((String)selection.getTag()).equalsIgnoreCase("radio0")){
				// On switching to branch and account, a valid IBAN is split into branch and
				// account so the user does not retype it; an invalid IBAN leaves those fields as
				// they were.
				if(ibanInput.getValue() != null && ibanInput.validate()){
					String[] brAc = IbanGenerator.splitReference(ibanInput.getValue());
					branchPicker.setText(brAc[0]);
					recipientsAccountInput.setText(brAc[1]);
				}
				prepaidCardNumberInput.hideError();
				prepaidCardNumberInput.setVisibility(View.GONE);
				prepaidCardPrefilledView.setVisibility(View.GONE);
				ibanInput.hideError();
				ibanInput.setVisibility(View.GONE);
				branchPicker.setVisibility(View.VISIBLE);
				recipientsAccountInput.setVisibility(View.VISIBLE);
				
				transferType = ActionCodeTable.secondCode;
			}
			else if(((String)selection.getTag()).equalsIgnoreCase("radio1")){
				// The reverse direction: an IBAN is generated only when both branch and account
				// validate; otherwise the IBAN field keeps its previous text.
				if(branchPicker.getValue() != null && branchPicker.validate()){
					if(recipientsAccountInput.getValue() != null && recipientsAccountInput.validate()){
						String iban = IbanGenerator.generateIban(branchPicker.getValue(), recipientsAccountInput.getValue());
						ibanInput.setText(iban);
					}
				}
				prepaidCardNumberInput.hideError();
				prepaidCardNumberInput.setVisibility(View.GONE);
				prepaidCardPrefilledView.setVisibility(View.GONE);
				branchPicker.hideError();
				recipientsAccountInput.hideError();
				ibanInput.setVisibility(View.VISIBLE);
				branchPicker.setVisibility(View.GONE);
				recipientsAccountInput.setVisibility(View.GONE);
				
				transferType = ActionCodeTable.firstCode;
			}
		} else {
			ibanInput.hideError();
			ibanInput.setVisibility(View.GONE);
			branchPicker.hideError();
			branchPicker.setVisibility(View.GONE);
			recipientsAccountInput.hideError();
			recipientsAccountInput.setVisibility(View.GONE);
			prepaidCardNumberInput.setVisibility(View.VISIBLE);
			prepaidCardPrefilledView.setVisibility(View.VISIBLE);
			
			transferType = ActionCodeTable.thirdCode;
		}
	}
	
	@Override
	public void handleResult(Intent result, Object dataSource) {
		// The branch name shown in the picker comes from the branchCodeExtra extra, and the code
		// stored in branchPicker.branchCode comes from searchKeyExtra.
		Bundle bundle = result.getExtras();
		String branchName = bundle.getString(TransactionBranchCodeSelectActivity.branchCodeExtra);
		String branchCode = bundle.getString(TransactionBranchCodeSelectActivity.searchKeyExtra);
		
		branchPicker.setDataSource(dataSource);
		branchPicker.branchCode = branchCode;
		branchPicker.setText(branchName);
		// Validates right away so any error left from an earlier empty or invalid branch is
		// refreshed.
		branchPicker.validate();
		
		
		rootView.clearFocus();
		
		// The keyboard stays hidden after returning from branch selection. Phones resize the
		// window for the keyboard, while tablets pan it instead.
		if(!GBApplication.isTablet()){
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		}
		else{
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN );
		}
	}
	
    /**
     * Rent codes compared against output.kiraTipi during prefill; NO_RENT_CODE means no rent
     * payment.
     */
    private String NO_RENT_CODE = "99";
    private String rentCodeFirst = "01";
    private String rentCodeSecond = "02";
    private String rentCodeThird = "03";
    
	boolean suppressRentListener = false;
	
	/**
	 * Kept in a field so the prefill code can detach it and attach it again around setChecked.
	 */
	private CheckBoxPickerView.OnCheckChangedListener rentPaymentChangeListener;
	
	@Override
	public final void applySavedData(BaseOutputBean eov,
			BaseOutputBean sdo) {
		// The saved output must be a QuickMoneyTransferToAccountUpdateMobileOutput, or the cast
		// throws; the second argument is ignored.
		output = (QuickMoneyTransferToAccountUpdateMobileOutput)eov;
	}
}
