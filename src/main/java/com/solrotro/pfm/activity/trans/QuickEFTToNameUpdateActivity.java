/*
 * Shows an editable form for a saved quick EFT-to-name transfer record, filled from a
 * QuickEFTToNameUpdateMobileOutput, and sends the edited values on for confirmation.
 * createContentView inflates the layout and restores the bank, city and branch selectors from the
 * saved lists and indices. It also attaches validators, focus order and click handlers, and fills
 * each text field only when its saved value is non-empty. The selectors depend on one another:
 * city selection needs a bank, branch selection needs both, and results returned to
 * onActivityResult update the selectors and reset lower levels the result leaves out. onSubmit
 * copies every selector item value and field value into a confirm input and opens the transaction
 * confirm page when the service succeeds.
 */
package com.solrotro.pfm.activity.trans;

import app.core.PhoneNumberValidator;
import app.core.QuickEFTToNameUpdateConfirmMapper;
import app.core.IntValued;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.EFTBankCitySelectionOpeningPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DescriptionMessageInputView;
import com.solrotro.android.widget.EFTReceiverFatherNameInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.EFTTaxNoTCKNInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SimplePhoneNumberInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.eft.EftBranchListMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.quickmoneytransfer.QuickMoneyTransferRecordCancelConfirmInput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBankMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftBranchMobileOutput;
import com.solrotro.pfm.output.moneytransfers.eft.EftCityMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFtToAccountUpdateConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.quickmoneytransfer.QuickEFTToNameUpdateMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.EqualToValidator;
import app.core.EftBranchListMapper;
import app.core.RowTypeConstants;
import app.core.PhoneNumberStrictValidator;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.Validator;

/**
 * Screen for changing a stored quick EFT record; its selector and input view fields are assigned
 * in createContentView and read again by onSubmit and onActivityResult, so neither may run before
 * the view is created.
 */
public class QuickEFTToNameUpdateActivity extends BaseTransactionActivity {
	/**
	 * Kept as a field so onActivityResult can clear focus on the whole form after a selector value
	 * changes.
	 */
	ViewGroup rootView;
	QuickMoneyTransferRecordCancelConfirmInput cancelConfirmInput;
	/**
	 * Source of both the selector lists and the prefill values; createContentView reads whichever
	 * instance is current when it runs.
	 */
	QuickEFTToNameUpdateMobileOutput mobileOutput;
	
    /**
     * EFT Alici Banka Selector
     * 
     */
    SelectorView     bankSelector;

    /**
     * EFT Alici Şehir Selector
     * 
     */
    SelectorView     citySelector;

    /**
     * EFT Alici Şube Selector
     * 
     */
    SelectorView     branchSelector;

    /**
     * Alici Adı Soyadı Input View
     * 
     */
    EFTReceiverNameSurnameInputView recipientNameSurnameInput;

    /**
     * Alici Telefon Numarası Input View
     * 
     */
    SimplePhoneNumberInputView recipientPhoneInput;

    /**
     * Açık Adres Input View
     * 
     */
    SimpleInputView              recipientAddressInput;

    /**
     * TCKN / Vergi No Input View
     * 
     */
    EFTTaxNoTCKNInputView recipientTaxOrIdInput;

    /**
     * Alici Baba Adı Input View
     * 
     */
    EFTReceiverFatherNameInputView recipientFatherNameInput;

    /**
     * Gönderen Telefon Numarası Input View
     * 
     */
    SimplePhoneNumberInputView senderPhoneInput;

    /**
     * Açıklama Input View
     * 
     */
    DescriptionMessageInputView  descriptionInput;

    /**
     * Kaydedilecek İşlem Adı Input View
     * 
     */
    SimpleInputView              recordNameInput;

    /**
     * Constructor
     */
    public QuickEFTToNameUpdateActivity() {
    	// Both beans get default instances here, so mobileOutput is non-null even if
    	// applySavedData is never called.
    	cancelConfirmInput = new QuickMoneyTransferRecordCancelConfirmInput();
    	mobileOutput = new QuickEFTToNameUpdateMobileOutput();
    }

    @Override
    public final void applySavedData(BaseOutputBean data, BaseOutputBean model) {
        // Replaces the default output with the saved record; the model argument is not used, and
        // data must actually be a QuickEFTToNameUpdateMobileOutput or the cast throws.
        this.mobileOutput = (QuickEFTToNameUpdateMobileOutput) data;
    }

    /**
     * Create your view hierarchy with this method
     * 
     */
    @Override
    public final View createContentView() {
    	// Inflated with a null parent, so the returned hierarchy is attached by the caller of
    	// createContentView.
    	LayoutInflater inflater = LayoutInflater.from(this);
        rootView = (ViewGroup) inflater.inflate(R.layout.activity_content_eft_to_name_update, null);
        branchSelector = (SelectorView) rootView.findViewById(R.id.branchSelector);
        bankSelector = (SelectorView) rootView.findViewById(R.id.bankSelector);
        citySelector = (SelectorView) rootView.findViewById(R.id.citySelector);
       
        // Each list is restored only when non-empty; its saved index must then lie within the
        // list, otherwise get throws. For example, three branches with selectedBranchIndex 1 show
        // the second branch's name and keep that item as the data object.
        if (mobileOutput.branchList.size() > 0) {
            EftBranchMobileOutput branchItem = mobileOutput.branchList.get(mobileOutput.selectedBranchIndex);
            branchSelector.setValueText((branchItem.branchName));
            branchSelector.setSelected(true);
            // The data object set next is what the click handlers, onSubmit and the validators'
            // state read back, so the displayed text and the stored item must stay in step.
            branchSelector.setSelectedIndex(mobileOutput.selectedBranchIndex);
            branchSelector.setDataObject(branchItem);
        } 
        if (mobileOutput.cityList.size() > 0) {
            EftCityMobileOutput cityItem = mobileOutput.cityList.get(mobileOutput.selectedCityIndex);
            citySelector.setValueText((cityItem.cityName));
            citySelector.setSelected(true);
            citySelector.setSelectedIndex(mobileOutput.selectedCityIndex);
            citySelector.setDataObject(cityItem);
        } 
        if (mobileOutput.bankList.size() > 0) {
            EftBankMobileOutput bankItem = mobileOutput.bankList.get(mobileOutput.selectedBankIndex);
            bankSelector.setValueText((bankItem.bankName));
            bankSelector.setSelected(true);
            bankSelector.setSelectedIndex(mobileOutput.selectedBankIndex);
            bankSelector.setDataObject(bankItem);
        } 
       
        // The same resource message is used for all three selectors; the validator is built from
        // the selector's default value text.
        EqualToValidator bankValidator = new EqualToValidator(bankSelector.getDefaultValueText(), getResources().getString(2131099840));
        // Validators are appended to any list the view already holds, so any validators it already
        // carries stay in place; the list is created only when absent.
        if (bankSelector.validators == null) {
            bankSelector.validators = new ArrayList<>();
        }
        bankSelector.validators.add(bankValidator);
        bankSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
            	// Passes the full bank and city lists plus any current selections, so the
            	// selection page can show what is already picked; a missing selection just leaves
            	// that parameter unset.
            	EFTBankCitySelectionOpeningPageInitializationParameters initializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
    			initializationParameters.bankList = mobileOutput.bankList;
    			initializationParameters.cityList = mobileOutput.cityList;
    				
                    if (bankSelector.getDataObject() != null) {
                    	initializationParameters.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                    }
                    
                    if (citySelector.getDataObject() != null) {
                    	initializationParameters.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
                    }
                    
                    if (branchSelector.getDataObject() != null) {
                    	initializationParameters.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
                    }
                    
                    AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                    		new WeakReference<>(QuickEFTToNameUpdateActivity.this));
                    // Both branches launch the same route; only the last flag differs, set to true
                    // when NavigationTarget has a provider registered for that route.
                    if (NavigationTarget.findProvider("cs//common/eft/bankselection") != null) {
                    	transactionLauncher.launchServiceOrNavigate("cs//common/eft/bankselection", initializationParameters, true);
                    } else {
                    	transactionLauncher.launchServiceOrNavigate("cs//common/eft/bankselection", initializationParameters, false);
                    }
                }
            
        });

        EqualToValidator cityValidator = new EqualToValidator(citySelector.getDefaultValueText(), getResources().getString(2131099840));
        if (citySelector.validators == null) {
            citySelector.validators = new ArrayList<>();
        }
        citySelector.validators.add(cityValidator);
        citySelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // City selection is blocked until a bank is chosen; without one, the bank selector
                // shows the city selector's error message and nothing is launched.
                if (bankSelector.getDataObject() != null) {
                	EFTBankCitySelectionOpeningPageInitializationParameters initializationParameters = new EFTBankCitySelectionOpeningPageInitializationParameters();
        			initializationParameters.bankList = mobileOutput.bankList;
        			initializationParameters.cityList = mobileOutput.cityList;
        				
                        if (bankSelector.getDataObject() != null) {
                        	initializationParameters.selectedBankItem = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                        }
                        
                        if (citySelector.getDataObject() != null) {
                        	initializationParameters.selectedCityItem = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
                        }
                        
                        if (branchSelector.getDataObject() != null) {
                        	initializationParameters.selectedBranchItem = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
                        }
                        
                        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                        		new WeakReference<>(QuickEFTToNameUpdateActivity.this));
                        // As with the bank selector, the route is fixed and only the flag depends
                        // on whether a provider is found.
                        if (NavigationTarget.findProvider("cs//common/eft/cityselection") != null) {
                        	transactionLauncher.launchServiceOrNavigate("cs//common/eft/cityselection", initializationParameters, true);
                        } else {
                        	transactionLauncher.launchServiceOrNavigate("cs//common/eft/cityselection", initializationParameters, false);
                        }
                    }
                else {
                	bankSelector.showError(citySelector.getErrorMessage());
                }
            }
        });

        EqualToValidator branchValidator = new EqualToValidator(branchSelector.getDefaultValueText(), getResources().getString(2131099840));
        if (branchSelector.validators == null) {
            branchSelector.validators = new ArrayList<>();
        }
        branchSelector.validators.add(branchValidator);
        branchSelector.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // The branch list has to be fetched from the service for the chosen bank and city
                // before the branch page opens, so both must be selected first.
                if (bankSelector.getDataObject() != null && citySelector.getDataObject() != null) {
                	EftBranchListMobileInput input = new EftBranchListMobileInput();
                    input.bank =((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
                    input.city =((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
            
                    AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                    		new WeakReference<>(QuickEFTToNameUpdateActivity.this));
            
                    // Runs the branch-list request through EftBranchListMapper with the default
                    // error handling; only a successful response leads to the branch page.
                    transactionLauncher.launch(input, 
                            new EftBranchListMapper(), new ServiceLauncher.SuccessCallback() {
                                @Override
                                public final void onSuccess(BaseOutputBean outputBean) {
                                    EftBranchListMobileOutput branchListOutput = (EftBranchListMobileOutput) ((BaseOutputBean) outputBean);
            
                                    AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                                    		new WeakReference<>(QuickEFTToNameUpdateActivity.this));
                                    // A new navigator is built inside the callback; the request
                                    // code comes from NavigationTarget for the branch route, and
                                    // onActivityResult matches returned results by request code.
                                    transactionLauncher.navigateToPage("cs//common/eft/branchselection", branchListOutput, null, NavigationTarget.findRequestCode("cs//common/eft/branchselection"));
                                }
                            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                } else {
            
                	// Each missing selection gets its own error message, so with neither chosen
                	// both selectors show an error.
                	if (bankSelector.getDataObject() == null) {
                    	bankSelector.showError(bankSelector.getErrorMessage());
                    }
                	
                    if (citySelector.getDataObject() == null) {
                    	citySelector.showError(citySelector.getErrorMessage());
                    }
                }
            }
        });

        /**
         * Alici Adı Soyadı View
         * 
         */
        recipientNameSurnameInput = (EFTReceiverNameSurnameInputView) rootView.findViewById(R.id.recipientsNameSurnameInputView);

        // Focus order across the form runs name, recipient phone, address, tax/ID number, father
        // name, sender phone, description, then record name, which ends with the done action.
        recipientNameSurnameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        recipientNameSurnameInput.setNextFocusDownId(R.id.receiver_telephone_control); 
        recipientNameSurnameInput.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        
        // A null or empty saved value leaves the view untouched, so its own default text stays;
        // the same check repeats for every text field below.
        boolean recipientNameSurnameInputisEmpty = (mobileOutput.aliciAdSoyad == null) || mobileOutput.aliciAdSoyad.equalsIgnoreCase("") ? true : false;
        if (!recipientNameSurnameInputisEmpty) {
        	recipientNameSurnameInput.setText((mobileOutput.aliciAdSoyad));
        }

        /**
         * Alici Telefon Numarası View
         */
        recipientPhoneInput = (SimplePhoneNumberInputView) rootView.findViewById(R.id.receiver_telephone_control);

        recipientPhoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Both parts of the phone field send focus on to the address view, so leaving either part
        // moves to the same place.
        recipientPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.recipientsAddressInputView); 
        recipientPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.recipientsAddressInputView); 
        // The recipient phone gets the strict validator with three messages, while the sender
        // phone further down gets the plain validator with only the first two.
        PhoneNumberStrictValidator recipientPhoneValidator = new PhoneNumberStrictValidator(getResources().getString(2131101659), getResources().getString(2131101658), getResources().getString(2131102808));
        if (recipientPhoneInput.validators == null) {
            recipientPhoneInput.validators = new ArrayList<>();
        }
        recipientPhoneInput.validators.add(recipientPhoneValidator);
        recipientPhoneInput.setLabelText(getResources().getString(2131104704));
        // Country-code entry is switched off for this field; the sender phone field below does the
        // same.
        recipientPhoneInput.setEnabledCountryCode(false);
        
        boolean recipientPhoneInputisEmpty = (mobileOutput.eftAliciTelefonu == null) || mobileOutput.eftAliciTelefonu.equalsIgnoreCase("") ? true : false;
        if (!recipientPhoneInputisEmpty) {
        	// Saved numbers go through setPhoneNumber rather than setText so the phone view can
        	// fill its own parts.
        	recipientPhoneInput.setPhoneNumber((mobileOutput.eftAliciTelefonu.toString()));
        }

        /**
         * Açık Adres View
         * 
         */
        recipientAddressInput = (SimpleInputView) rootView.findViewById(R.id.recipientsAddressInputView);

        // The address field and the record name field below both use a plain Validator built from
        // the same message.
        Validator addressValidator = new Validator(getResources().getString(2131102808));
        if (recipientAddressInput.validators == null) {
            recipientAddressInput.validators = new ArrayList<>();
        }
        recipientAddressInput.validators.add(addressValidator);
        recipientAddressInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Moves focus from the address on to the tax/ID number field.
        recipientAddressInput.setNextFocusDownId(R.id.recipientsTaxOrIDNumber);
        
        boolean recipientAddressInputisEmpty = (mobileOutput.adresBilgisi == null) || mobileOutput.adresBilgisi.equalsIgnoreCase("") ? true : false;
        if (!recipientAddressInputisEmpty) {
        	recipientAddressInput.setText((mobileOutput.adresBilgisi));
        }

        /**
         * TCKN / Vergi No View
         * 
         */
        recipientTaxOrIdInput = (EFTTaxNoTCKNInputView) rootView.findViewById(R.id.recipientsTaxOrIDNumber);

        recipientTaxOrIdInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Moves focus from the tax/ID number on to the father name field.
        recipientTaxOrIdInput.setNextFocusDownId(R.id.recipientsAccountReceiverFatherNameInputView); 
        
        boolean recipientTaxOrIdInputisEmpty = (mobileOutput.eftVergitcknNo == null) || mobileOutput.eftVergitcknNo.equalsIgnoreCase("") ? true : false;
        if (!recipientTaxOrIdInputisEmpty) {
        	recipientTaxOrIdInput.setText(mobileOutput.eftVergitcknNo);
        }

        /**
         * Alici Baba Adı View
         */
        recipientFatherNameInput = (EFTReceiverFatherNameInputView) rootView.findViewById(R.id.recipientsAccountReceiverFatherNameInputView);

        recipientFatherNameInput.setNextFocusDownId(R.id.sender_telephone_control);
        recipientFatherNameInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Input for the father name is limited to 20 characters.
        recipientFatherNameInput.setMaxLength(20);
        
        boolean recipientFatherNameInputisEmpty = (mobileOutput.babaAdi == null) || mobileOutput.babaAdi.equalsIgnoreCase("") ? true : false;
        if (!recipientFatherNameInputisEmpty) {
        	recipientFatherNameInput.setText(mobileOutput.babaAdi);
        }

        /**
         * Gönderen Telefon Numarası View
         */
        senderPhoneInput = (SimplePhoneNumberInputView) rootView.findViewById(R.id.sender_telephone_control);

        // The sender phone check uses only the two phone messages, unlike the strict recipient
        // check.
        PhoneNumberValidator senderPhoneValidator = new PhoneNumberValidator(getResources().getString(2131101659), getResources().getString(2131101658));
        if (senderPhoneInput.validators == null) {
            senderPhoneInput.validators = new ArrayList<>();
        }
        senderPhoneInput.validators.add(senderPhoneValidator);
        senderPhoneInput.setLabelText(getResources().getString(2131104946));
        senderPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.FIRST_TEXT, R.id.descriptionInputView); 
        senderPhoneInput.setNextFocusDownId(SimplePhoneNumberInputView.Field.SECOND_TEXT, R.id.descriptionInputView); 
        senderPhoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Country-code entry is off here as well, matching the recipient phone.
        senderPhoneInput.setEnabledCountryCode(false);

        boolean senderPhoneInputisEmpty = (mobileOutput.gonderenTelNo == null) || mobileOutput.gonderenTelNo.equalsIgnoreCase("") ? true : false;
        if (!senderPhoneInputisEmpty) {
        	 senderPhoneInput.setPhoneNumber((mobileOutput.gonderenTelNo.toString()));
        }

        /**
         * Açıklama View
         * 
         */
        descriptionInput = (DescriptionMessageInputView) rootView.findViewById(R.id.descriptionInputView);

        // The description is limited to 43 characters and hands focus to the record name field.
        descriptionInput.setMaxLength(43);
        descriptionInput.setNextFocusDownId(R.id.recordNameInputView); 
        descriptionInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        
        boolean descriptionInputisEmpty = (mobileOutput.textfieldAciklama == null) || mobileOutput.textfieldAciklama.equalsIgnoreCase("") ? true : false;
        if (!descriptionInputisEmpty) {
        	descriptionInput.setText((mobileOutput.textfieldAciklama));
        }

        /**
         * Kaydedilecek İşlem Adı View
         */
        recordNameInput = (SimpleInputView) rootView.findViewById(R.id.recordNameInputView);

        // The record name label is set from a resource string rather than from the layout.
        recordNameInput.setLabelText(getResources().getString(2131104658));
        Validator recordNameValidator = new Validator(getResources().getString(2131102808));
        if (recordNameInput.validators == null) {
            recordNameInput.validators = new ArrayList<>();
        }
        recordNameInput.validators.add(recordNameValidator);
        // The record name is limited to 20 characters; its done action ends the focus chain.
        recordNameInput.setMaxLength(20);
        recordNameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        
        boolean recordNameInputisEmpty = (mobileOutput.kayitAdi == null) || mobileOutput.kayitAdi.equalsIgnoreCase("") ? true : false;
        if (!recordNameInputisEmpty) {
        	recordNameInput.setText((mobileOutput.kayitAdi));
        }

        // All views, validators and handlers are in place once this returns, and later methods
        // rely on these fields being set.
        return rootView;
    }

    @Override
    protected final void onSubmit() {
        // The base class runs before the input is built; each selector must already hold a data
        // object, because its itemValue is read without a null check.
        super.onSubmit();
        QuickEFTToNameUpdateConfirmMobileInput eftToNameUpdate = new QuickEFTToNameUpdateConfirmMobileInput();
        eftToNameUpdate.eftAliciBanka = ((EftBankMobileOutput) bankSelector.getDataObject()).itemValue;
        eftToNameUpdate.eftSehirSecimi = ((EftCityMobileOutput) citySelector.getDataObject()).itemValue;
        eftToNameUpdate.eftSubeSecimi = ((EftBranchMobileOutput) branchSelector.getDataObject()).itemValue;
        eftToNameUpdate.babaAdi = recipientFatherNameInput.getValue();
        // Phone numbers are taken straight from the phone views' edit text, while the other fields
        // use getValue.
        eftToNameUpdate.eftAliciTelefonu  = recipientPhoneInput.phoneNumberEditText.getText().toString();
        eftToNameUpdate.gonderenTelNo  = senderPhoneInput.phoneNumberEditText.getText().toString();
        eftToNameUpdate.aliciAdSoyad = recipientNameSurnameInput.getValue();
        eftToNameUpdate.eftVergitcknNo = recipientTaxOrIdInput.getValue();
        eftToNameUpdate.textfieldAciklama = descriptionInput.getValue();
        eftToNameUpdate.adresBilgisi = recipientAddressInput.getValue();
        eftToNameUpdate.kayitAdi = recordNameInput.getValue();

        AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
        		new WeakReference<>(this));
        // The confirm request goes through QuickEFTToNameUpdateConfirmMapper; errors use the
        // transaction-confirm handling instead of the default used for the branch list.
        transactionLauncher.launch(eftToNameUpdate, new QuickEFTToNameUpdateConfirmMapper(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean outputBean) {
                // The success output is cast to QuickEFtToAccountUpdateConfirmMobileOutput, so the
                // mapper must produce that type or the cast throws.
                QuickEFtToAccountUpdateConfirmMobileOutput confirmOutput = (QuickEFtToAccountUpdateConfirmMobileOutput) outputBean;

                AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(
                		new WeakReference<>(QuickEFTToNameUpdateActivity.this));
                // Opens the confirm page for the quickEftToNameUpdateConfirmRecord row type with
                // the service response.
                transactionLauncher.openTransactionConfirm(RowTypeConstants.quickEftToNameUpdateConfirmRecord, confirmOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
    
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only results returned with RESULT_OK change the selectors; any other result code leaves
		// the form as it was.
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			
			// The three request codes are checked in turn and are distinct, so at most one block
			// runs; each reads its items from the result extras, which must be present.
			if (requestCode == 96) {
				// banka degisti
				Bundle extras = data.getExtras();
				// A bank result may carry a city and branch too, so all three are read from the
				// same bundle.
				EftBankMobileOutput bankItem = extras
						.getParcelable("BANK_ITEM");
				EftCityMobileOutput cityItem = extras
						.getParcelable("CITY_ITEM");
				EftBranchMobileOutput branchItem = extras
						.getParcelable("BRANCH_ITEM");

				if (bankItem != null) {
					bankSelector.setDataObject(bankItem);
					// The bank name is trimmed before display, while city and branch names are
					// shown as received.
					bankSelector.setValueText(bankItem.bankName.trim());
				}
				
				if (cityItem != null) {
					citySelector.setDataObject(cityItem);
					citySelector.setValueText(cityItem.cityName);
				} else {
					// A missing city or branch resets that selector, so an old city or branch
					// cannot stay paired with a newly chosen bank.
					citySelector.reset();
				}
				
				if (branchItem != null) {
					branchSelector.setDataObject(branchItem);
					branchSelector.setValueText(branchItem.branchName);
				} else {
					branchSelector.reset();
				}
				
				// Clearing focus after the update applies to every request code handled here.
				rootView.clearFocus();
			}
			
			if (requestCode == 95) {
				// sehir degisti
				Bundle extras = data.getExtras();
				EftCityMobileOutput cityItem = extras
						.getParcelable("CITY_ITEM");
				EftBranchMobileOutput branchItem = extras
						.getParcelable("BRANCH_ITEM");

				// A missing city leaves the current city selected, while a missing branch resets
				// the branch selector.
				if (cityItem != null) {
					citySelector.setDataObject(cityItem);
					citySelector.setValueText(cityItem.cityName);
				}
				if (branchItem != null) {
					branchSelector.setDataObject(branchItem);
					branchSelector.setValueText(branchItem.branchName);
				} else {
					branchSelector.reset();
				}

				rootView.clearFocus();
			}
			
			if (requestCode == 94) {
				// sube degisti
				Bundle extras = data.getExtras();
				EftBranchMobileOutput branchItem = extras
						.getParcelable("BRANCH_ITEM");

				// A missing branch leaves the current branch untouched; nothing is reset for this
				// request code.
				if (branchItem != null) {
					branchSelector.setDataObject(branchItem);
					branchSelector.setValueText(branchItem.branchName);
				}
				
				rootView.clearFocus();
			}
		}
	}

    @Override
    public final IntValued getHowToType() {
        // The how-to type for this screen is the quick money transfer constant.
        return HowToType.HowToTypeQuickMoneyTransfer;
    }

}
