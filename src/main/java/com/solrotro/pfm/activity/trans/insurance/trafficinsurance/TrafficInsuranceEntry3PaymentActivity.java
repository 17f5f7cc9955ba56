/*
 * Drives the payment step of a traffic insurance purchase: it takes the product answer handed over
 * by applySavedData, builds the form from it, and sends either a payment or a saved-offer request.
 * createContentView reads productOutput without a null check, so applySavedData must have run
 * before it. The account selector decides which debit field is filled and which payment-type list
 * is offered, and outside the emergency zone it also sets the limit the balance validator holds;
 * onEvent repeats that work on each new choice. Submitting takes two steps: the first valid press
 * only shows the agreement check boxes, and a later press builds the request with
 * createPaymentInput and hands it to completePayment, which the save-offer button also uses.
 */
package com.solrotro.pfm.activity.trans.insurance.trafficinsurance;

import app.core.Validator;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry3PaymentCompleteMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.trafficinsurance.TrafficInsuranceEntry2ProductCompleteMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.instantoperation.InstantNewEmailAddressMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.core.ChassisNoValidator;
import app.core.ComboPickerDialog;
import app.core.EventListener;
import app.core.IntValued;
import app.core.MaxValueValidator;
import app.core.MotorNoValidator;
import app.core.SessionStore;
import app.core.TrafficInsurancePaymentCompleteService;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.pfm.output.BaseTransactionOKMobileOutput;

/**
 * Works as the EventListener whose onEvent callback gets the account selector whose choice
 * changed, so the debit fields, the balance limit and the payment types follow the user's account
 * or card.
 */
public class TrafficInsuranceEntry3PaymentActivity extends BaseTransactionActivity implements EventListener
{
    private AccountSelectorView accountSelector;
    private PrefilledSimpleViewWithHeader totalPremiumView;
    private PrefilledSimpleView campaignTextView;
    public SelectorView emailSelector;
    public SelectorView phoneSelector;
    public SelectorView paymentTypeSelector;

    public SimpleInputView chassisNoInput;
    public SimpleInputView motorNoInput;


    public ComboPickerDialog emailAdapter;
    public ComboPickerDialog phoneAdapter;
    public ComboPickerDialog paymentTypeAdapter;

    public CheckBoxSelectorView insuranceFormCheckBox;
    public CheckBoxSelectorView distanceSalesCheckBox;

    public ViewGroup rootView;
    private GBButton saveOfferButton;

	/**
	 * Stays null when productOutput.inStateOfEmergencyZone is true; every use is guarded by the
	 * same flag, so it must be created in setupAccountSelector before onEvent touches it.
	 */
	private MaxValueValidator balanceValidator;
    

    /**
     * The previous step's answer, stored by applySavedData; every populate method and both request
     * builders read it.
     */
    public TrafficInsuranceEntry2ProductCompleteMobileOutput productOutput;
    /**
     * After onEvent at most one of the two debit numbers is non-null, because choosing an account
     * clears the card number and choosing a card clears the account number.
     */
    String debitAccountNumber;
    String debitCardNumber;
    TransAccountMobileOutput debitAccountOutput;
    TransCardMobileOutput debitCardOutput;
    /**
     * Counts submit presses that passed validation: 0 means the agreement boxes are still hidden,
     * and any larger value means a press sends the payment.
     */
    public int stepCount = 0;

    @Override
    public final void applySavedData(final BaseOutputBean baseOutputBean, final BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // The cast assumes the saved bean is the product-step output; any other type throws
        // ClassCastException here.
        productOutput = (TrafficInsuranceEntry2ProductCompleteMobileOutput)baseOutputBean;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_traffic_insurance_entry_3_payment_,null);
        
        accountSelector = (AccountSelectorView) rootView.findViewById(R.id.trafficInsuranceAccountSelector);
        campaignTextView = (PrefilledSimpleView) rootView.findViewById(R.id.campaignTextView);
        totalPremiumView = (PrefilledSimpleViewWithHeader) rootView.findViewById(R.id.totalPremiumAmount);
        phoneSelector = (SelectorView) rootView.findViewById(R.id.phoneSelectorView);
        emailSelector = (SelectorView) rootView.findViewById(R.id.emailSelectorView);
        insuranceFormCheckBox = (CheckBoxSelectorView) rootView.findViewById(R.id.insuranceFormManifestSelector);
        distanceSalesCheckBox = (CheckBoxSelectorView) rootView.findViewById(R.id.distanceSalesContractSelector);
        paymentTypeSelector = (SelectorView) rootView.findViewById(R.id.paymentTypeSelectorView);

        chassisNoInput = (SimpleInputView) rootView.findViewById(R.id.sasiInputText);
        motorNoInput = (SimpleInputView) rootView.findViewById(R.id.motorInputText);
        saveOfferButton = (GBButton) this.rootView.findViewById(R.id.saveOffer);
        
        // An empty list hides the payment-type selector, so no payment type shows until
        // setupAccountSelector finds a default account or card and fills the matching list.
        this.populatePaymentTypes(new ArrayList<>());

        this.setupAccountSelector();
        
        // The campaign line stays in its layout state unless the server asks to show it, and only
        // then is its text set.
        if (this.productOutput.showCampaign)
        {
            this.campaignTextView.setVisibility(View.VISIBLE);
            this.campaignTextView.setValueText(this.productOutput.campaignText);
        }
        this.totalPremiumView.setValueText(this.productOutput.insuranceAmountStr);
        this.populatePhones();
        this.populateEmailList();

        if (this.productOutput.showMotorNo)
        {
            this.motorNoInput.setVisibility(View.VISIBLE);
            // Text input with the caps-characters flag, so the keyboard offers capital letters;
            // the value is limited to 30 characters.
            this.motorNoInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            this.motorNoInput.setMaxLength(30);
            this.motorNoInput.setLabelText(this.getResources().getString(R.string.traffic_insurance_motor_no));
            this.motorNoInput.getEditText().setOnFocusChangeListener(checkingOnLeave(this.motorNoInput));
            this.motorNoInput.setOnTextChangedListener(clearingError(this.motorNoInput));
            // Clearing first keeps validators from stacking if this setup runs again; the presence
            // check goes before the motor-number format check.
            this.motorNoInput.clearValidators();
            this.motorNoInput.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
            this.motorNoInput.addValidator(new MotorNoValidator(this.getResources().getString(R.string.traffic_insurance_motor_no_invalid_err_msg)));
        }

        if (this.productOutput.showChassisNo)
        {
            this.chassisNoInput.setVisibility(View.VISIBLE);
            this.chassisNoInput.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
            this.chassisNoInput.setMaxLength(30);
            this.chassisNoInput.setLabelText(this.getResources().getString(R.string.traffic_insurance_sasi_no));
            this.chassisNoInput.getEditText().setOnFocusChangeListener(checkingOnLeave(this.chassisNoInput));
            this.chassisNoInput.setOnTextChangedListener(clearingError(this.chassisNoInput));
            // Same setup as the motor number: the presence check comes before the chassis format
            // check, and the field is validated when it loses focus and its error is hidden while
            // the user types.
            this.chassisNoInput.clearValidators();
            this.chassisNoInput.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
            this.chassisNoInput.addValidator(new ChassisNoValidator(this.getResources().getString(R.string.traffic_insurance_chassis_no_invalid_err_msg)));
        }

        // Both agreement boxes start locked; READ_TO_APPROVE unlocks a box only after its label,
        // the agreement text, is opened.
        this.insuranceFormCheckBox.disableInput();
        this.insuranceFormCheckBox.setOnLabelClicked(READ_TO_APPROVE);
        // The insurance form box takes its title and text from the server answer, while the
        // distance sales box below uses fixed resource strings.
        this.insuranceFormCheckBox.setLabelText(this.productOutput.infoFormRadioButtonTitle);
        this.insuranceFormCheckBox.setCheckBoxText(this.productOutput.infoFormRadioButtonText);
        
        this.distanceSalesCheckBox.disableInput();
        this.distanceSalesCheckBox.setOnLabelClicked(READ_TO_APPROVE);
        this.distanceSalesCheckBox.setLabelText(this.getResources().getString(R.string.insurance_application_mss_document_title));
        this.distanceSalesCheckBox.setCheckBoxText(this.getResources().getString(R.string.insurance_application_mss_approve_label));

        // The save-offer button appears only when the flow is not converting to a policy.
        if (!this.productOutput.fromConvertToPolicy)
        {
            this.saveOfferButton.setVisibility(View.VISIBLE);
            this.saveOfferButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike onSubmit, this path skips the agreement step and sends at once with
                    // saveOfferOperation set; the offer request carries no motor or chassis
                    // number.
                    if (isClickAllowed() && validateForm()) {
                        final TrafficInsuranceEntry3PaymentCompleteMobileInput offerInput = createPaymentInput();
                        offerInput.saveOfferOperation = true;
                        completePayment(offerInput);
                    }
                }
            });
        }
        return this.rootView;
    }

    /**
     * Sets up the balance rule and the account list, then, if the selector already holds a default
     * item, copies it into the debit fields and fills the payment types for an account or a card.
     */
    private void setupAccountSelector() {
    	if (!productOutput.inStateOfEmergencyZone) {
    		// Starts with the insurance amount; the maximum is replaced below with the balance of
    		// the default account or the card's available limit.
    		this.balanceValidator = new MaxValueValidator(productOutput.insuranceAmount.amount,
    				productOutput.insuranceAmount.amount, getResources().getString(R.string.err_invalid_balance));
    		this.accountSelector.addValidator(this.balanceValidator);
    	}

    	this.accountSelector.setAccountCardContainer(productOutput.accountCardMobileContainerOutput, null);
    	this.accountSelector.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
    	// Validation stays off while nothing is chosen, so an empty selector shows no error on
    	// load; it is turned on and run at once once a default item exists.
    	this.accountSelector.setIsValidatableComponent(false);
    	if (this.accountSelector.getDataObject() != null) {
    		if (this.accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
    			this.debitAccountNumber = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
    			this.debitAccountOutput = ((TransAccountMobileOutput)this.accountSelector.getDataObject());
    			if (!productOutput.inStateOfEmergencyZone) {
    				// For an account the limit is its balance; for a card, below, it is the card's
    				// available limit, with a card-specific message.
    				this.balanceValidator.maximum = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).balance;
    				this.balanceValidator.message = this.getResources().getString(R.string.err_invalid_balance);
    			}
    			this.populatePaymentTypes(productOutput.accountPaymentTypeList);
    		}
    		else if (this.accountSelector.getDataObject() instanceof TransCardMobileOutput) {
    			this.debitCardNumber = ((TransCardMobileOutput)this.accountSelector.getDataObject()).itemValue;
    			this.debitCardOutput = ((TransCardMobileOutput)this.accountSelector.getDataObject());
    			if (!productOutput.inStateOfEmergencyZone) {
    				this.balanceValidator.maximum = ((TransCardMobileOutput)this.accountSelector.getDataObject()).cardAvailableLimit;
    				this.balanceValidator.message = this.getResources().getString(R.string.card_limit_error);
    			}
    			this.populatePaymentTypes(productOutput.cardPaymentTypeList);
    		}
    		this.accountSelector.setIsValidatableComponent(true);
    		this.accountSelector.validate();
    	}
    }
    
    /**
     * Fills the payment-type selector from the list and picks its first item flagged selectedItem,
     * falling back to index 0; a null or empty list hides the selector instead.
     */
    private void populatePaymentTypes(List<ComboOutputData> list) {
    	paymentTypeSelector.clear();
    	if (list != null && !list.isEmpty()) {
    		paymentTypeSelector.setVisibility(View.VISIBLE);
    		paymentTypeSelector.setDataSource(list);
    		// A new presence validator is added on each call that has items, so each account or
    		// card change adds one more.
    		paymentTypeSelector.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
    		for (int index = 0; index < list.size(); index++) {
    			ComboOutputData comboOutputData = (ComboOutputData)list.get(index);
    			if (comboOutputData.selectedItem) {
    				paymentTypeSelector.setSelectedIndex(index);
    				paymentTypeSelector.setDataObject(comboOutputData);
    				paymentTypeSelector.setValueText(comboOutputData.displayName);
    				break;
    			}
    		}
    		// Fallback when no item carries the flag: for example, with three items and none
    		// flagged, index 0 is picked and shown.
    		if (paymentTypeSelector.getDataObject() == null && list.size() > 0) {
    			paymentTypeSelector.setSelectedIndex(0);
    			paymentTypeSelector.setDataObject(list.get(0));
    			paymentTypeSelector.setValueText(list.get(0).displayName);
    		}
    		paymentTypeAdapter = new ComboPickerDialog(this, list);
    		paymentTypeAdapter.setItemSelectListener(choosing(paymentTypeSelector));
    		paymentTypeSelector.setOnClickListener(showing(paymentTypeAdapter));
    		// Locked when there is nothing to choose: a one-item list with its item picked is
    		// disabled, while two or more items, or no pick, keep it enabled.
    		paymentTypeSelector.setEnabled(list.size() > 1 || paymentTypeSelector.getDataObject() == null);
    		return;
    	}
    	paymentTypeSelector.setVisibility(View.GONE);
    }
    
    /**
     * Picks the first phone flagged selectedItem; unlike payment types there is no fallback, so
     * with no flagged item nothing is chosen and createPaymentInput sends no phone.
     */
    private void populatePhones() {
    	List<ComboOutputData> phoneList = productOutput.phoneList;
    	phoneSelector.setDataSource(phoneList);
    	phoneSelector.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
    	// productOutput.phoneList must not be null, since its iterator is taken here.
    	final Iterator<ComboOutputData> iterator = phoneList.iterator();
    	int index = 0;
    	while (true) {
    		final boolean hasNext = iterator.hasNext();
    		// n marks a match in this pass; it resets to 0 on each pass, so the loop stops right
    		// after the first flagged phone.
    		int n = 0;
    		if (!hasNext) break;
    		final ComboOutputData comboOutputData = iterator.next();
    		if (comboOutputData.selectedItem) {
    			phoneSelector.setSelectedIndex(index);
    			phoneSelector.setDataObject(comboOutputData);
    			phoneSelector.setValueText(comboOutputData.displayName);
    			n = 1;
    		}
    		if (n != 0) {
    			break;
    		}
    		++index;
    	}
    	phoneAdapter = new ComboPickerDialog(this, (List) phoneList);
    	phoneAdapter.setItemSelectListener(choosing(phoneSelector));
    	phoneSelector.setOnClickListener(showing(phoneAdapter));
    }
    
    /**
     * Works like populatePhones for e-mails; onActivityResult also calls it after the list is
     * replaced, so the selector is refilled and the flagged address picked again.
     */
    private void populateEmails() {
    	emailSelector.setDataSource(productOutput.emailList);
    	final Iterator<ComboOutputData> iterator = productOutput.emailList.iterator();
    	int index = 0;
    	while (iterator.hasNext()) {
    		final ComboOutputData comboOutputData = iterator.next();
            if (comboOutputData.selectedItem) {
            	emailSelector.setSelectedIndex(index);
            	emailSelector.setDataObject(comboOutputData);
            	emailSelector.setValueText(comboOutputData.displayName);
            	break;
            }
            ++index;
        }
        emailSelector.addValidator(new Validator(this.getResources().getString(R.string.please_enter)));
        emailAdapter = new ComboPickerDialog(this, (List)productOutput.emailList);
        emailAdapter.setItemSelectListener(choosing(emailSelector));
        emailSelector.setOnClickListener(showing(emailAdapter));
    }
    
    private void populateEmailList() {
    	populateEmails();
    }

    /**
     * Copies the shown name, the value and the selection flag; the request builders read only its
     * display value, not the shown name.
     */
    private static ComboItem toComboItem(final ComboOutputData comboOutputData) {
        final ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(comboOutputData.displayName);
        comboItem.setDisplayValue(comboOutputData.displayValue);
        comboItem.setSelectedItem(comboOutputData.selectedItem);
        return comboItem;
    }

    @Override
    public final void onEvent(final AccountSelectorView accountSelectorView, final Object selectedItem, final int n, final Object o, final List<Integer> list) {
    	// Changing the account or card resets the distance sales agreement: it is unticked, its
    	// error hidden and locked until its text is opened again; the insurance form box keeps its
    	// state.
    	this.distanceSalesCheckBox.checkBox.setChecked(false);
    	this.distanceSalesCheckBox.hideError();
    	this.distanceSalesCheckBox.disableInput();
    	if (selectedItem instanceof TransAccountMobileOutput) {
            this.debitCardNumber = null;
            final TransAccountMobileOutput selectedItemAccount = (TransAccountMobileOutput) selectedItem;
            this.debitAccountNumber = selectedItemAccount.itemValue;
            this.debitAccountOutput = selectedItemAccount;
            if (!productOutput.inStateOfEmergencyZone) {
            	// The limit is read from the selector's current data object, cast to the same type
            	// as selectedItem.
            	this.balanceValidator.maximum = ((TransAccountMobileOutput)accountSelectorView.getDataObject()).balance;
            	this.balanceValidator.message = this.getResources().getString(R.string.err_invalid_balance);
            }
            this.populatePaymentTypes(this.productOutput.accountPaymentTypeList);
        }
        else if (selectedItem instanceof TransCardMobileOutput) {
            this.debitAccountNumber = null;
            final TransCardMobileOutput selectedItemCard = (TransCardMobileOutput) selectedItem;
            this.debitCardNumber = selectedItemCard.itemValue;
            this.debitCardOutput = selectedItemCard;
            if (!productOutput.inStateOfEmergencyZone) {
            	this.balanceValidator.maximum = ((TransCardMobileOutput)accountSelectorView.getDataObject()).cardAvailableLimit;
            	this.balanceValidator.message = this.getResources().getString(R.string.card_limit_error);
            }
            this.populatePaymentTypes(this.productOutput.cardPaymentTypeList);
        }
    	// From here the selector is always validated, so an amount over the new balance or card
    	// limit shows its error right away.
    	accountSelectorView.setIsValidatableComponent(true);
    	accountSelectorView.validate();
    }

    @Override
    protected final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isClickAllowed and validateForm must both pass; a failed check leaves stepCount
                // unchanged, so the agreement boxes stay hidden.
                if (isClickAllowed() && validateForm()) {
                    onSubmit();
                }
            }
        });
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // The first call only reveals the agreement check boxes; later calls submit the payment.
        if (this.stepCount == 0) {
        	this.insuranceFormCheckBox.setVisibility(View.VISIBLE);
        	this.distanceSalesCheckBox.setVisibility(View.VISIBLE);
            ++this.stepCount;
        }
        else {
            ++this.stepCount;
            final TrafficInsuranceEntry3PaymentCompleteMobileInput paymentInput = this.createPaymentInput();
            // Motor and chassis numbers are added only when their inputs were shown, so hidden
            // fields are never sent.
            if (this.productOutput.showMotorNo) {
                paymentInput.motorNo = this.motorNoInput.getValue();
            }
            if (this.productOutput.showChassisNo) {
                paymentInput.chassisNo = this.chassisNoInput.getValue();
            }
            // Marks a real payment, as opposed to the save-offer path that sets this flag to true.
            paymentInput.saveOfferOperation = false;
            completePayment(paymentInput);
        }
    }

    /**
     * Builds the request shared by payment and offer: both debit numbers as they stand, a fixed
     * "Y" for the info-form acceptance, and the display value of each chosen e-mail, phone and
     * payment type; a selector with no choice leaves its field unset.
     */
    public final TrafficInsuranceEntry3PaymentCompleteMobileInput createPaymentInput() {
        final TrafficInsuranceEntry3PaymentCompleteMobileInput trafficInsuranceEntry3PaymentCompleteMobileInput = new TrafficInsuranceEntry3PaymentCompleteMobileInput();
        trafficInsuranceEntry3PaymentCompleteMobileInput.debitAccount = this.debitAccountNumber;
        trafficInsuranceEntry3PaymentCompleteMobileInput.debitCreditCard = this.debitCardNumber;
        trafficInsuranceEntry3PaymentCompleteMobileInput.checkAcceptInfoForm = "Y";
        if (this.emailSelector != null && this.emailSelector.getDataObject() != null) {
            trafficInsuranceEntry3PaymentCompleteMobileInput.email = toComboItem((ComboOutputData)this.emailSelector.getDataObject()).getDisplayValue();
        }
        if (this.phoneSelector != null && this.phoneSelector.getDataObject() != null) {
            trafficInsuranceEntry3PaymentCompleteMobileInput.phone = toComboItem((ComboOutputData)this.phoneSelector.getDataObject()).getDisplayValue();
        }
        if (this.paymentTypeSelector != null && this.paymentTypeSelector.getDataObject() != null) {
            trafficInsuranceEntry3PaymentCompleteMobileInput.paymentType = toComboItem((ComboOutputData)this.paymentTypeSelector.getDataObject()).getDisplayValue();
        }
        return trafficInsuranceEntry3PaymentCompleteMobileInput;
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_TRAFFIC_INSURANCE;
    }

    @Override
    public void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // -1 is Activity.RESULT_OK, so cancelled or failed results change nothing.
        if (n2 == -1) {
            switch (n) {
                case 95: {
                    // A new e-mail address was added; reload the e-mail list.
                    final Object emailOutput = SessionStore.get("INSTANT_NEW_EMAIL_OUTPUT_OP_TAG");
                    // Throws NullPointerException if the session holds no entry under this key;
                    // the cast then expects the new e-mail answer.
                    Objects.requireNonNull(emailOutput);
                    this.productOutput.emailList = ((InstantNewEmailAddressMobileOutput) emailOutput).mailList;
                    this.populateEmails();
                    break;
                }
            }
        }
    }

    /**
     * Sends the payment (or the offer to keep); the answer's message is shown and its OK leads to
     * the dashboard.
     */
    final void completePayment(final TrafficInsuranceEntry3PaymentCompleteMobileInput paymentInput) {
        // The launcher holds the activity through a WeakReference, so the request does not keep
        // the screen from being collected.
        new ServiceLauncher(new WeakReference<>(this)).launch(paymentInput, new TrafficInsurancePaymentCompleteService(),
                new ServiceLauncher.SuccessCallback() {
                    @Override
                    public void onSuccess(BaseOutputBean output) {
                        // The service answer must be a BaseTransactionOKMobileOutput, since its
                        // message is read after this cast.
                        showInfoDialogWithListener(getString(R.string.information_popup_title), ((BaseTransactionOKMobileOutput) output).message, new GTDialog.ButtonListener() {
                            @Override
                            public void onButtonClick(int which) {
                                navigateToDashboard();
                            }
                        });
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }

    /** An agreement's box can be ticked once its text (the label) has been opened. */
    private static final CheckBoxSelectorView.OnLabelClickListener READ_TO_APPROVE = new CheckBoxSelectorView.OnLabelClickListener() {
        // It keeps no state and acts only on the box it receives, so one shared instance serves
        // both agreement boxes.
        @Override
        public void onLabelClick(CheckBoxSelectorView checkBoxSelectorView) {
            checkBoxSelectorView.enableInput();
            checkBoxSelectorView.showIcon();
        }
    };

    /** A picker's choice shown on its selector (the request sends its display value). */
    private static ComboPickerDialog.ComboItemSelectListener choosing(final SelectorView selector) {
        return new ComboPickerDialog.ComboItemSelectListener() {
            @Override
            public void onItemSelected(int position, Object item) {
                // The cast holds because every picker here is built from a list of
                // ComboOutputData.
                ComboOutputData choice = (ComboOutputData) item;
                // The position, the object and the shown name are set together, so getDataObject
                // in createPaymentInput always matches what the user sees.
                selector.setSelectedIndex(position);
                selector.setDataObject(choice);
                selector.setValueText(choice.displayName);
            }
        };
    }

    /** A selector's tap opens its choices. */
    private static View.OnClickListener showing(final ComboPickerDialog choices) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker was built over the selector's own list, so it shows the same entries
                // in the same order.
                choices.show();
            }
        };
    }

    /** An input is checked when it loses the focus. */
    private static View.OnFocusChangeListener checkingOnLeave(final SimpleInputView input) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Only losing focus runs the validators; gaining focus does nothing.
                if (!hasFocus) {
                    input.validate();
                }
            }
        };
    }

    /** Typing takes an input's error away. */
    private static SimpleInputView.OnTextChangedListener clearingError(final SimpleInputView input) {
        return new SimpleInputView.OnTextChangedListener() {
            @Override
            public void onTextChanged2() {
                // Only the shown error goes away; the validators stay and run again when focus
                // leaves.
                input.hideError();
            }
        };
    }

    public static void ensureLoaded() {}
}
