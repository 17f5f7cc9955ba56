/*
 * Lets the user edit a saved quick EFT record, which sends either to an account number at a chosen
 * bank, city and branch, or to an IBAN, and then submits it for confirmation. applySavedData
 * stores the record's data in pageOutput; createContentView reads it right away, so that call must
 * come first. createContentView inflates the layout, prefills the fields and picks the mode from
 * pageOutput.kayitTipi. The transferType field tracks the mode and is changed by the radio group
 * through onCheckedChanged. Choices made on the bank, city and branch selection screens come back
 * through onActivityResult, and onSubmit sends the form to the confirm service and opens the
 * confirmation screen when it succeeds.
 */
package com.solrotro.pfm.activity.trans;

import app.core.QuickEFtToAccountUpdateConfirmMobileMapping2;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccounEFTInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferRecordCancelConfirmInput;
import com.solrotro.pfm.output.moneytransfers.RentTypeMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToAccountUpdateMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ActionCodeTable;
import app.core.ComboPickerDialog;
import app.core.EqualToValidator;
import app.core.IntValued;
import app.core.RowTypeConstants;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Implements RadioGroup.OnCheckedChangeListener so that the transfer type radio group can call
 * onCheckedChanged, which switches between account mode and IBAN mode.
 */
public class QuickEFTToAccountUpdateActivity extends BaseTransactionActivity implements RadioGroup.OnCheckedChangeListener {
	/**
	 * The bank, city and branch selectors each keep the chosen Eft*MobileOutput as their data
	 * object. onSubmit and the selection launchers read itemValue from these objects, and
	 * onActivityResult replaces them.
	 */
	SelectorView branchSelector; 

	SelectorView bankSelector;

	SelectorView citySelector;

	ViewGroup contentLayout;

	/**
	 * Holds the saved record data from applySavedData: the prefill strings, the bank, city, branch
	 * and center office lists, the selected indexes and the rent type list.
	 */
	QuickEFTToAccountUpdateMobileOutput pageOutput;

	IBANInputView ibanInput;

	RecipientsAccounEFTInputView recipientsAccountInput;

	EFTReceiverNameSurnameInputView receiverNameSurnameInput;

	EFTTaxNoTCKNInputView taxOrTcknInput;

	DescriptionMessageInputView descriptionInput;

	RadioButtonView transferTypeSelector;

	CheckBoxPickerView rentPaymentPicker;

	/**
	 * Kept in a field so that applyRentSelection can detach this listener and attach it again
	 * around a setChecked call made from code.
	 */
	private CheckBoxPickerView.OnCheckChangedListener rentPaymentCheckListener;

	SimpleInputView recordNameInput;

	/**
	 * Copied from pageOutput in setupFields. applyRentSelection reads positions 0 to 2 of it, so
	 * it must hold at least three entries when the code "03" is stored.
	 */
	List<RentTypeMobileOutput> rentTypeList;

	QuickMoneyTransferRecordCancelConfirmInput recordCancelConfirmInput = new QuickMoneyTransferRecordCancelConfirmInput();

	// "H": transfer to account number, "I": transfer to IBAN
	private String transferType = "H";
	/**
	 * Rent codes that applyRentSelection compares with pageOutput.kiraTipi. "99" clears the rent
	 * checkbox, and "01", "02" and "03" choose entries 0, 1 and 2 of rentTypeList.
	 */
	private String rentTypeNone = "99";
	private String rentTypeFirst = "01";
	private String rentTypeSecond = "02";
	private String rentTypeThird = "03";

	boolean ignoreRentChange = false;

	@Override
	public final void applySavedData(final BaseOutputBean outState, final BaseOutputBean savedInstanceState) {
		// The cast throws ClassCastException if the saved output is any other type. Every later
		// method reads pageOutput without a null check.
		pageOutput = ((QuickEFTToAccountUpdateMobileOutput)outState);
	}

	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		// Calls the base class first, then works on views that createContentView has already
		// bound.
		super.onLayoutReady(savedInstanceState);

		// Builds the keyboard Next chain: IBAN goes to the tax/ID field, name goes to the tax/ID
		// field, and tax/ID goes to the description field.
		ibanInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		ibanInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
		receiverNameSurnameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		receiverNameSurnameInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
		taxOrTcknInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		taxOrTcknInput.setNextFocusDownId(R.id.descriptionInputView);
	}

	@Override
	public final View createContentView() {
		// The layout is inflated with a null parent, so the root's layout_ attributes are not
		// applied here. The returned view is handed back to the caller to attach.
		this.contentLayout = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_quick_eft_to_account_update, (ViewGroup) null);

		// Every field below is looked up from contentLayout, the view just inflated, so these
		// lookups must come before any code that uses the fields.
		branchSelector = (SelectorView) contentLayout.findViewById(R.id.branchSelector);
		bankSelector = (SelectorView) contentLayout.findViewById(R.id.bankSelector);
		citySelector = (SelectorView) contentLayout.findViewById(R.id.citySelector);
		recipientsAccountInput = (RecipientsAccounEFTInputView) contentLayout.findViewById(R.id.recipientsAccountInputView);
		ibanInput = (IBANInputView) contentLayout.findViewById(R.id.IBANInputView);
		receiverNameSurnameInput = (EFTReceiverNameSurnameInputView) contentLayout.findViewById(R.id.recipientsNameSurnameInputView);
		taxOrTcknInput = (EFTTaxNoTCKNInputView) contentLayout.findViewById(R.id.recipientsTaxOrIDNumber);
		descriptionInput = (DescriptionMessageInputView) contentLayout.findViewById(R.id.descriptionInputView);
		rentPaymentPicker = (CheckBoxPickerView) contentLayout.findViewById(R.id.rentPaymentPickerView);
		recordNameInput = (SimpleInputView) contentLayout.findViewById(R.id.recordNameInputView);

		// Account mode: kayitTipi equals ActionCodeTable.secondCode. If kayitTipi matches neither
		// code, setupFields is never called, the rent picker gets no listeners and transferType
		// keeps its default "H".
		if (pageOutput.kayitTipi.equals(ActionCodeTable.secondCode)) {
			recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// The account number is limited to 19 characters, and Done on the keyboard ends entry
			// here.
			recipientsAccountInput.setMaxLength(19);
			
			// A null or empty saved account number leaves the input untouched. The same pattern is
			// used for every prefill in this class.
			final String hesapNumarasi = pageOutput.hesapNumarasi;
			if (hesapNumarasi != null && !hesapNumarasi.equalsIgnoreCase("")) {
				recipientsAccountInput.setText(pageOutput.hesapNumarasi);
			}

			// Restores each saved selection by index. For example, selectedBranchIndex 2 with
			// three branches shows the third branch's name and stores that object. An empty list
			// leaves the selector unset, and an index outside the list throws
			// IndexOutOfBoundsException.
			if(pageOutput.branchList.size()>0){
				EftBranchMobileOutput branchMenuItem;
				branchMenuItem = pageOutput.branchList.get(pageOutput.selectedBranchIndex);
				branchSelector.setValueText(branchMenuItem.branchName);
				branchSelector.setSelected(true);
				branchSelector.setSelectedIndex(pageOutput.selectedBranchIndex);
				branchSelector.setDataObject(branchMenuItem);
			}
			
			if(pageOutput.cityList.size()>0){
				EftCityMobileOutput cityMenuItem;
				cityMenuItem = pageOutput.cityList.get(pageOutput.selectedCityIndex);
				citySelector.setValueText(cityMenuItem.cityName);
				citySelector.setSelected(true);
				citySelector.setSelectedIndex(pageOutput.selectedCityIndex);
				citySelector.setDataObject(cityMenuItem);
			}
			
			if(pageOutput.bankList.size()>0){
				EftBankMobileOutput bankMenuItem;
				bankMenuItem = pageOutput.bankList.get(pageOutput.selectedBankIndex);
				bankSelector.setValueText(bankMenuItem.bankName);
				bankSelector.setSelected(true);
				bankSelector.setSelectedIndex(pageOutput.selectedBankIndex);
				bankSelector.setDataObject(bankMenuItem);
			}
			
			// The validator is built from the selector's default text and the "select an item"
			// error string. The validators list may start out null, so it is created when needed
			// before the validator is added.
			final EqualToValidator bankValidator = new EqualToValidator(bankSelector.getDefaultValueText(), this.getResources().getString(R.string.errorSelectObject));
			if (bankSelector.validators == null) {
				bankSelector.validators = new ArrayList<>();
			}
			bankSelector.validators.add(bankValidator);
			// Opening bank selection passes the full bank, city and center office lists. It also
			// passes the itemValue of each selector that already has a data object; a selector
			// without one leaves its matching field unset.
			bankSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					final EFTBankCitySelectionOpeningPageInitializationParameters parameterObject = new EFTBankCitySelectionOpeningPageInitializationParameters();

					parameterObject.bankList = QuickEFTToAccountUpdateActivity.this.pageOutput.bankList;
					parameterObject.cityList = QuickEFTToAccountUpdateActivity.this.pageOutput.cityList;
					parameterObject.centerOfficeList = QuickEFTToAccountUpdateActivity.this.pageOutput.centerOfficeList;

					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null) {
						parameterObject.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
						parameterObject.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.branchSelector.getDataObject() != null) {
						parameterObject.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
					}

					// The navigator holds this activity only through a WeakReference.
					final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(QuickEFTToAccountUpdateActivity.this));
					// The third argument is true only when the route is registered in
					// NavigationTarget.
					if (NavigationTarget.find("cs//common/eft/bankselection") != null) {
						launcher.launchServiceOrNavigate("cs//common/eft/bankselection", (BaseOutputBean)parameterObject, true);
						return;
					}
					launcher.launchServiceOrNavigate("cs//common/eft/bankselection", (BaseOutputBean)parameterObject, false);
				}
			});

			final EqualToValidator cityValidator = new EqualToValidator(citySelector.getDefaultValueText(), this.getResources().getString(R.string.errorSelectObject));
			if (citySelector.validators == null) {
				citySelector.validators = new ArrayList<>();
			}
			citySelector.validators.add(cityValidator);
			citySelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					// A bank must be chosen before the city selection screen opens. Without one,
					// the error is shown on the bank selector and nothing is launched.
					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() == null) {
						QuickEFTToAccountUpdateActivity.this.bankSelector.showError(QuickEFTToAccountUpdateActivity.this.citySelector.getErrorMessage());
						return;
					}
					final EFTBankCitySelectionOpeningPageInitializationParameters parameterObject2 = new EFTBankCitySelectionOpeningPageInitializationParameters();
					parameterObject2.bankList = QuickEFTToAccountUpdateActivity.this.pageOutput.bankList;
					parameterObject2.cityList = QuickEFTToAccountUpdateActivity.this.pageOutput.cityList;
					parameterObject2.centerOfficeList = QuickEFTToAccountUpdateActivity.this.pageOutput.centerOfficeList;
					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null) {
						parameterObject2.selectedBankItem = ((EftBankMobileOutput)bankSelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
						parameterObject2.selectedCityItem = ((EftCityMobileOutput)citySelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.branchSelector.getDataObject() != null) {
						parameterObject2.selectedBranchItem = ((EftBranchMobileOutput)branchSelector.getDataObject()).itemValue;
					}

					final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(QuickEFTToAccountUpdateActivity.this));
					if (NavigationTarget.find("cs//common/eft/cityselection") != null) {
						launcher.launchServiceOrNavigate("cs//common/eft/cityselection", (BaseOutputBean)parameterObject2, true);
						return;
					}
					launcher.launchServiceOrNavigate("cs//common/eft/cityselection", (BaseOutputBean)parameterObject2, false);
				}
			});
			// Same validator setup as the bank and city selectors, this time built from the branch
			// selector's default text.
			final EqualToValidator branchValidator = new EqualToValidator(branchSelector.getDefaultValueText(), this.getResources().getString(R.string.errorSelectObject));
			if (branchSelector.validators == null) {
				branchSelector.validators = new ArrayList<>();
			}
			branchSelector.validators.add(branchValidator);
			branchSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					// A branch list depends on both bank and city. Only when both are chosen are
					// their itemValues put into an EftBranchListMobileInput for the branch
					// selection service.
					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null
							&& QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
						EftBranchListMobileInput inputObject = new EftBranchListMobileInput();
						inputObject.bank = ((EftBankMobileOutput)bankSelector.getDataObject()).itemValue;
						inputObject.city = ((EftCityMobileOutput)citySelector.getDataObject()).itemValue;

						final EFTBankCitySelectionOpeningPageInitializationParameters parameterObject = new EFTBankCitySelectionOpeningPageInitializationParameters();

						parameterObject.bankList = QuickEFTToAccountUpdateActivity.this.pageOutput.bankList;
						parameterObject.cityList = QuickEFTToAccountUpdateActivity.this.pageOutput.cityList;
						parameterObject.centerOfficeList = QuickEFTToAccountUpdateActivity.this.pageOutput.centerOfficeList;

						if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null) {
							parameterObject.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
						}
						if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
							parameterObject.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
						}
						if (QuickEFTToAccountUpdateActivity.this.branchSelector.getDataObject() != null) {
							parameterObject.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
						}

						// Unlike bank and city, branch selection goes through
						// launchServiceAndFinish, with the request input and the page parameters
						// passed separately.
						new AccountDetailNavigator(new WeakReference<>(QuickEFTToAccountUpdateActivity.this)).launchServiceAndFinish("cs//common/eft/branchselection",
								(BaseInputBean)inputObject,
								(BaseOutputBean)parameterObject);
					} else {
						// With one or both parents missing, an error appears on each selector that
						// has no data object. If both are missing, both selectors show an error.
						if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() == null) {
							QuickEFTToAccountUpdateActivity.this.bankSelector.showError(QuickEFTToAccountUpdateActivity.this.bankSelector.getErrorMessage());
						}
						if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() == null) {
							QuickEFTToAccountUpdateActivity.this.citySelector.showError(QuickEFTToAccountUpdateActivity.this.citySelector.getErrorMessage());
						}
					}
				}
			});
			
			// setupFields runs after the selectors are wired. The this. prefix reaches the field,
			// because a local list with the same name is declared further down.
			setupFields();
			this.transferType = "H";
			
		} else if (pageOutput.kayitTipi.equals(ActionCodeTable.firstCode)) {

			// IBAN mode: kayitTipi equals ActionCodeTable.firstCode. The bank, city and branch
			// listeners are not attached here; onCheckedChanged attaches them if the user later
			// switches to account mode.
			fillIbanField();
			
			setupFields();
			
			this.transferType = "I";
		}

		// Builds the two-choice transfer type radio group: first the account number option with
		// value secondCode, then the IBAN option with value firstCode.
		transferTypeSelector = (RadioButtonView) contentLayout
				.findViewById(R.id.transferTypeSelector);
		transferTypeSelector.setOnCheckChangedListener(this);
		// From here to the end of the method, this local list hides the transferType field.
		ArrayList<ComboItem> transferType = new ArrayList<ComboItem>();
		final ComboItem recipientsAccountNumberBox = new ComboItem();
		recipientsAccountNumberBox.setDisplayName(this.getResources().getString(R.string.eftRecipientsAccountNumberBox)); 
		recipientsAccountNumberBox.setDisplayValue(ActionCodeTable.secondCode);
		// Only the option whose code equals kayitTipi is marked selected, so at most one is
		// preselected.
		if (pageOutput.kayitTipi
				.equals(ActionCodeTable.secondCode)) {
			recipientsAccountNumberBox.setSelectedItem(true);
		}
		transferType.add(recipientsAccountNumberBox);

		final ComboItem ibanBox = new ComboItem();
		ibanBox.setDisplayName(this.getResources().getString(R.string.quickEftIban)); 
		ibanBox.setDisplayValue(ActionCodeTable.firstCode);
		if (pageOutput.kayitTipi.equals(ActionCodeTable.firstCode)) {
			ibanBox.setSelectedItem(true);
		}
		transferType.add(ibanBox);

		// Hands the two items to the radio view, which has already had this activity set as its
		// listener.
		transferTypeSelector.setDataObject(transferType);
		
		return (View) this.contentLayout;
	}

	/**
	 * Prefixes "TR" to the stored IBAN, so a stored "1234" is shown as "TR1234". Each call
	 * replaces whatever the user has typed with the saved value. A null or empty IBAN leaves the
	 * field as it is.
	 */
	private void fillIbanField() {
		final String iban = pageOutput.iban;
		if (iban != null && !iban.equalsIgnoreCase("")){
			
			ibanInput.setText("TR" + pageOutput.iban);
			
		}
	}

	/**
	 * Shared by both modes. It prefills the name, tax/ID, description, rent and record name fields
	 * from pageOutput and sets the IME behaviour, length limits and validators.
	 */
	private void setupFields() {

		// Each word of the receiver's name is capitalized, and Next moves focus to the tax/ID
		// field.
		receiverNameSurnameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		receiverNameSurnameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		receiverNameSurnameInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);

		final String aliciAdSoyad = pageOutput.aliciAdSoyad;
		if (aliciAdSoyad != null && !aliciAdSoyad.equalsIgnoreCase("")) {
			receiverNameSurnameInput.setText(pageOutput.aliciAdSoyad);
		}
		
		taxOrTcknInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		taxOrTcknInput.setNextFocusDownId(R.id.descriptionInputView);

		final String eftVergitcknNo = pageOutput.eftVergitcknNo;
		if (eftVergitcknNo != null && !eftVergitcknNo.equalsIgnoreCase("")) {
			taxOrTcknInput.setText(pageOutput.eftVergitcknNo);
		}
		
		// The description is capped at 43 characters and ends entry with Done.
		descriptionInput.setMaxLength(43);
		descriptionInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		final String textfieldAciklama = pageOutput.textfieldAciklama;
		if (textfieldAciklama != null && !textfieldAciklama.equalsIgnoreCase("")) {
			descriptionInput.setText(pageOutput.textfieldAciklama);
		}
		
		// The rent type dialog is built once over rentTypeList, and both the picker's click
		// listener and its check listener share it.
		rentTypeList = pageOutput.rentTypeList;
		final ComboPickerDialog rentTypeAdapter = new ComboPickerDialog(QuickEFTToAccountUpdateActivity.this, rentTypeList);
		rentTypeAdapter.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(final int which, final Object item) {
				// Items that are not RentTypeMobileOutput are ignored. A valid item becomes the
				// picker's label and data object, which onSubmit later reads as rentType.
				if (item instanceof RentTypeMobileOutput) {
					final RentTypeMobileOutput selectedItem = (RentTypeMobileOutput)item;
					QuickEFTToAccountUpdateActivity.this.rentPaymentPicker.setLabelText(selectedItem.explanation);
					QuickEFTToAccountUpdateActivity.this.rentPaymentPicker.setDataObject((Object) selectedItem);
					QuickEFTToAccountUpdateActivity.this.contentLayout.clearFocus();
				}
			}
		});
		rentTypeAdapter.markSelected = false;
		
		
		// Tapping the picker opens the dialog unless activityStatus is STOPPED, so no dialog is
		// shown while the activity is stopped.
		rentPaymentPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View view) {
				if (QuickEFTToAccountUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
					rentTypeAdapter.show();
				}
			}
		});

		this.rentPaymentCheckListener = new CheckBoxPickerView.OnCheckChangedListener() {
			@Override
			public final void onChecked(final boolean isChecked) {
				// Only checking the box opens the dialog. Unchecking it leaves the earlier data
				// object in place, but onSubmit ignores that object while the box is unchecked.
				if (isChecked && QuickEFTToAccountUpdateActivity.this.activityStatus != ActivityStatus.STOPPED) {
					rentTypeAdapter.show();
				}
			}
		};

		// The listener is attached before applyRentSelection runs. That is why applyRentSelection
		// has to detach it to set the box from code.
		rentPaymentPicker.setOnCheckChangedListener(this.rentPaymentCheckListener);
		
		// Saved rent state is applied only when kiraTipi is non-empty, after the dialog and
		// listeners already exist.
		if (pageOutput.kiraTipi != null && !pageOutput.kiraTipi.equalsIgnoreCase("")) {
			this.applyRentSelection(pageOutput);
		}

		// The record name gets a required-value validator and a 20-character limit.
		recordNameInput.setLabelText(this.getResources().getString(R.string.quickEftRecordName));
		final Validator recordNameValidator = new Validator(this.getResources().getString(R.string.selectedRecordNameError));
		if (recordNameInput.validators == null) {
			recordNameInput.validators = new ArrayList<>();
		}
		recordNameInput.validators.add(recordNameValidator);
		recordNameInput.setMaxLength(20);
		recordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);

		final String kayitAdi = pageOutput.kayitAdi;
		if (kayitAdi != null && !kayitAdi.equalsIgnoreCase("")) {
			recordNameInput.setText(pageOutput.kayitAdi);
		}

	}

	/**
	 * Builds the confirm request from the current field values after the base class's submit
	 * handling.
	 */
	@Override
	protected final void onSubmit() {
		super.onSubmit();

		QuickEFTToAccountUpdateConfirmMobileInput inputObject = new QuickEFTToAccountUpdateConfirmMobileInput();
		inputObject.receiverNameSurname = receiverNameSurnameInput.getValue();
		inputObject.taxOrTckn = taxOrTcknInput.getValue();
		inputObject.recordName = recordNameInput.getValue();
		inputObject.explanation = descriptionInput.getValue();

		// The rent flag "E" is sent whenever the box is checked. rentType is sent only if an item
		// was also picked, so a checked box with no choice sends the flag alone.
		if (rentPaymentPicker.checkBox.isChecked()) {

			inputObject.rentTypeFlag = "E"; // flag for rent
												// selected

			RentTypeMobileOutput selectedItem = (RentTypeMobileOutput) rentPaymentPicker
					.getDataObject();
			if (selectedItem != null) {
				inputObject.rentType = selectedItem.itemValue;
			}

		}

		// Account mode sends the account number plus the bank, city and branch itemValues. This
		// requires all three selectors to hold data objects. IBAN mode sends only the IBAN.
		if (transferType.equals("H")) {
			inputObject.sendType = "H"; // account type
			inputObject.accountNum = recipientsAccountInput.getValue();
			inputObject.eftBank = ((EftBankMobileOutput)bankSelector.getDataObject()).itemValue;
			inputObject.eftCity = ((EftCityMobileOutput)citySelector.getDataObject()).itemValue;
			inputObject.eftBranch = ((EftBranchMobileOutput)branchSelector.getDataObject()).itemValue;
		} else if (transferType.equals("I")) {
			inputObject.sendType = "I"; // iban type
			inputObject.iban = ibanInput.getValue();
		}

		// Calls the confirm service through the QuickEFtToAccountUpdateConfirmMobileMapping2
		// mapping. No extra failure callback is passed; errors follow the transaction confirm
		// error handling behaviour.
		new AccountDetailNavigator(new WeakReference<>(this))
				.launch(inputObject,
						new QuickEFtToAccountUpdateConfirmMobileMapping2(),
						new ServiceLauncher.SuccessCallback() {
							@Override
							public final void onSuccess(BaseOutputBean output) {
								// On success, the service output is cast to the confirm output and
								// opened as a transaction confirmation of the
								// quickEftToAccountUpdateConfirmRecord row type.
								QuickEFtToAccountUpdateConfirmMobileOutput outputObject = (QuickEFtToAccountUpdateConfirmMobileOutput) output;
								

								new AccountDetailNavigator(
										new WeakReference<>(
												QuickEFTToAccountUpdateActivity.this))
										.openTransactionConfirm(
												RowTypeConstants.quickEftToAccountUpdateConfirmRecord, outputObject);

							}

						}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

	}

	/**
	 * Restores the saved rent choice from its code. For example, kiraTipi "02" checks the box and
	 * shows rentTypeList.get(1).explanation. "99" unchecks it. Any other code checks the box but
	 * sets no label or data object.
	 */
	private void applyRentSelection(
			QuickEFTToAccountUpdateMobileOutput pageOutput2) {
		if (!pageOutput2.kiraTipi.equals(rentTypeNone)) {
			// The check listener is removed around setChecked(true), so that restoring the state
			// does not open the rent dialog.
			this.ignoreRentChange = true;
			rentPaymentPicker
					.setOnCheckChangedListener(null);
			rentPaymentPicker.setChecked(true);
			rentPaymentPicker
					.setOnCheckChangedListener(this.rentPaymentCheckListener);

			// Each code is checked on its own, so at most one of these three blocks matches.
			if (pageOutput2.kiraTipi.equals(rentTypeFirst)) {
				rentPaymentPicker.setLabelText(rentTypeList
						.get(0).explanation);
				rentPaymentPicker
						.setDataObject(rentTypeList.get(0));

			}
			if (pageOutput2.kiraTipi.equals(rentTypeSecond)) {
				rentPaymentPicker.setLabelText(rentTypeList
						.get(1).explanation);
				rentPaymentPicker
						.setDataObject(rentTypeList.get(1));

			}
			if (pageOutput2.kiraTipi.equals(rentTypeThird)) {
				rentPaymentPicker.setLabelText(rentTypeList
						.get(2).explanation);
				rentPaymentPicker
						.setDataObject(rentTypeList.get(2));

			}
		} else {
			// Code "99" just unchecks the box, with the listener still attached. The listener only
			// reacts to checking, so no dialog opens.
			this.ignoreRentChange = false;
			rentPaymentPicker.setChecked(false);
		}

	}

	/**
	 * Receives the selection screens' results. Each request code reads its own set of parcelable
	 * extras, and a cancelled result changes nothing.
	 */
	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Request 96 brings bank, city and branch together. The bank is updated only if
			// present, with its name trimmed; a missing city or branch resets that selector.
			if (requestCode == 96) {
				final Bundle extras = data.getExtras();
				final EftBankMobileOutput selectedBank = (EftBankMobileOutput)extras
						.getParcelable("BANK_ITEM");
				final EftCityMobileOutput selectedCity = (EftCityMobileOutput)extras
						.getParcelable("CITY_ITEM");
				final EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)extras
						.getParcelable("BRANCH_ITEM");
				if (selectedBank != null) {
					bankSelector.setDataObject((Object) selectedBank);
					bankSelector.setValueText(selectedBank.bankName.trim());
				}
				if (selectedCity != null) {
					citySelector.setDataObject((Object) selectedCity);
					citySelector.setValueText(selectedCity.cityName);
				} else {
					// No city came back, so any city left over from the earlier bank is cleared.
					citySelector.reset();
				}
				if (selectedBranch != null) {
					branchSelector.setDataObject((Object) selectedBranch);
					branchSelector.setValueText(selectedBranch.branchName);
				} else {
					branchSelector.reset();
				}
				contentLayout.clearFocus();
			}
			// Request 95 brings city and branch. A missing city keeps the current one, and a
			// missing branch resets the branch selector.
			if (requestCode == 95) {
				final Bundle extras = data.getExtras();
				final EftCityMobileOutput selectedCity = (EftCityMobileOutput)extras
						.getParcelable("CITY_ITEM");
				final EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)extras
						.getParcelable("BRANCH_ITEM");
				if (selectedCity != null) {
					citySelector.setDataObject((Object) selectedCity);
					citySelector.setValueText(selectedCity.cityName);
				}
				if (selectedBranch != null) {
					branchSelector.setDataObject((Object) selectedBranch);
					branchSelector.setValueText(selectedBranch.branchName);
				} else {
					branchSelector.reset();
				}
				contentLayout.clearFocus();
			}
			// Request 94 brings only a branch. If it is missing, the current branch is kept rather
			// than reset.
			if (requestCode == 94) {
				final EftBranchMobileOutput selectedBranch = (EftBranchMobileOutput)data
						.getExtras().getParcelable("BRANCH_ITEM");
				if (selectedBranch != null) {
					branchSelector.setDataObject((Object) selectedBranch);
					branchSelector.setValueText(selectedBranch.branchName);
				}
				// Each handled result ends by clearing focus in the content layout.
				contentLayout.clearFocus();
			}
		}
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeQuickMoneyTransfer;
	}

	/**
	 * Switches modes from the checked radio button's tag, which must be a String. "radio0" selects
	 * account mode, "radio1" selects IBAN mode, and any other tag changes nothing.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Fetches the checked button by its id and reads the String tag stored on it.
		View checkedView = group.findViewById(checkedId);
		String type = (String) checkedView.getTag();
		if (type.equalsIgnoreCase("radio0")) {
			// Number Of Box
			ibanInput.setVisibility(View.GONE);
			recipientsAccountInput.setVisibility(View.VISIBLE);
			bankSelector.setVisibility(View.VISIBLE);
			citySelector.setVisibility(View.VISIBLE);
			branchSelector.setVisibility(View.VISIBLE);
			transferType = "H";

			recipientsAccountInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
			recipientsAccountInput.setMaxLength(19);

			// Switching to account mode refills the account number from the saved record,
			// replacing anything typed since.
			final String hesapNumarasi = pageOutput.hesapNumarasi;
			if (hesapNumarasi != null && !hesapNumarasi.equalsIgnoreCase("")) {
				recipientsAccountInput.setText(pageOutput.hesapNumarasi);
			}

			
			// Looks up the bank selector again from contentLayout, then attaches its validator and
			// click listener. This matters when the screen started in IBAN mode, because
			// createContentView attached none then.
			bankSelector = (SelectorView) contentLayout.findViewById(R.id.bankSelector);

			final EqualToValidator bankValidator = new EqualToValidator(bankSelector.getDefaultValueText(), this.getResources().getString(R.string.errorSelectObject));
			if (bankSelector.validators == null) {
				bankSelector.validators = new ArrayList<>();
			}
			bankSelector.validators.add(bankValidator);
			bankSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					final EFTBankCitySelectionOpeningPageInitializationParameters parameterObject = new EFTBankCitySelectionOpeningPageInitializationParameters();

					parameterObject.bankList = QuickEFTToAccountUpdateActivity.this.pageOutput.bankList;
					parameterObject.cityList = QuickEFTToAccountUpdateActivity.this.pageOutput.cityList;
					parameterObject.centerOfficeList = QuickEFTToAccountUpdateActivity.this.pageOutput.centerOfficeList;

					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null) {
						parameterObject.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
						parameterObject.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.branchSelector.getDataObject() != null) {
						parameterObject.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
					}

					final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(QuickEFTToAccountUpdateActivity.this));
					if (NavigationTarget.find("cs//common/eft/bankselection") != null) {
						launcher.launchServiceOrNavigate("cs//common/eft/bankselection", (BaseOutputBean)parameterObject, true);
						return;
					}
					launcher.launchServiceOrNavigate("cs//common/eft/bankselection", (BaseOutputBean)parameterObject, false);
				}
			});

			// Same wiring for the city selector, including the rule that a bank must be chosen
			// before the city screen opens.
			citySelector = (SelectorView) contentLayout.findViewById(R.id.citySelector);

			final EqualToValidator cityValidator = new EqualToValidator(citySelector.getDefaultValueText(), this.getResources().getString(R.string.errorSelectObject));
			if (citySelector.validators == null) {
				citySelector.validators = new ArrayList<>();
			}
			citySelector.validators.add(cityValidator);
			citySelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() == null) {
						QuickEFTToAccountUpdateActivity.this.bankSelector.showError(QuickEFTToAccountUpdateActivity.this.citySelector.getErrorMessage());
						return;
					}
					final EFTBankCitySelectionOpeningPageInitializationParameters parameterObject2 = new EFTBankCitySelectionOpeningPageInitializationParameters();
					parameterObject2.bankList = QuickEFTToAccountUpdateActivity.this.pageOutput.bankList;
					parameterObject2.cityList = QuickEFTToAccountUpdateActivity.this.pageOutput.cityList;
					parameterObject2.centerOfficeList = QuickEFTToAccountUpdateActivity.this.pageOutput.centerOfficeList;
					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null) {
						parameterObject2.selectedBankItem = ((EftBankMobileOutput)bankSelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
						parameterObject2.selectedCityItem = ((EftCityMobileOutput)citySelector.getDataObject()).itemValue;
					}
					if (QuickEFTToAccountUpdateActivity.this.branchSelector.getDataObject() != null) {
						parameterObject2.selectedBranchItem = ((EftBranchMobileOutput)branchSelector.getDataObject()).itemValue;
					}
					final AccountDetailNavigator launcher = new AccountDetailNavigator(new WeakReference<>(QuickEFTToAccountUpdateActivity.this));
					if (NavigationTarget.find("cs//common/eft/cityselection") != null) {
						launcher.launchServiceOrNavigate("cs//common/eft/cityselection", (BaseOutputBean)parameterObject2, true);
						return;
					}
					launcher.launchServiceOrNavigate("cs//common/eft/cityselection", (BaseOutputBean)parameterObject2, false);
				}
			});
			
			// Same wiring for the branch selector: the branch screen opens only when both bank and
			// city are set.
			final EqualToValidator branchValidator = new EqualToValidator(branchSelector.getDefaultValueText(), this.getResources().getString(R.string.errorSelectObject));
			if (branchSelector.validators == null) {
				branchSelector.validators = new ArrayList<>();
			}
			branchSelector.validators.add(branchValidator);
			branchSelector.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(final View view) {
					if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null
							&& QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
						EftBranchListMobileInput inputObject = new EftBranchListMobileInput();
						inputObject.bank = ((EftBankMobileOutput)bankSelector.getDataObject()).itemValue;
						inputObject.city = ((EftCityMobileOutput)citySelector.getDataObject()).itemValue;

						final EFTBankCitySelectionOpeningPageInitializationParameters parameterObject = new EFTBankCitySelectionOpeningPageInitializationParameters();

						parameterObject.bankList = QuickEFTToAccountUpdateActivity.this.pageOutput.bankList;
						parameterObject.cityList = QuickEFTToAccountUpdateActivity.this.pageOutput.cityList;
						parameterObject.centerOfficeList = QuickEFTToAccountUpdateActivity.this.pageOutput.centerOfficeList;

						if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() != null) {
							parameterObject.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
						}
						if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() != null) {
							parameterObject.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
						}
						if (QuickEFTToAccountUpdateActivity.this.branchSelector.getDataObject() != null) {
							parameterObject.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
						}

						new AccountDetailNavigator(new WeakReference<>(QuickEFTToAccountUpdateActivity.this)).launchServiceAndFinish("cs//common/eft/branchselection",
								(BaseInputBean)inputObject,
								(BaseOutputBean)parameterObject);
					} else {
						if (QuickEFTToAccountUpdateActivity.this.bankSelector.getDataObject() == null) {
							QuickEFTToAccountUpdateActivity.this.bankSelector.showError(QuickEFTToAccountUpdateActivity.this.bankSelector.getErrorMessage());
						}
						if (QuickEFTToAccountUpdateActivity.this.citySelector.getDataObject() == null) {
							QuickEFTToAccountUpdateActivity.this.citySelector.showError(QuickEFTToAccountUpdateActivity.this.citySelector.getErrorMessage());
						}
					}
				}
			});
			
			
		} else if (type.equalsIgnoreCase("radio1")) {

			// IBAN mode refills the IBAN from the saved record before showing it, then hides the
			// account input and the three selectors.
			fillIbanField();
			
			ibanInput.setVisibility(View.VISIBLE);
			recipientsAccountInput.setVisibility(View.GONE);
			bankSelector.setVisibility(View.GONE);
			citySelector.setVisibility(View.GONE);
			branchSelector.setVisibility(View.GONE);
			// onSubmit reads this value to decide which fields go into the request.
			transferType = "I";
		}

	}

}
