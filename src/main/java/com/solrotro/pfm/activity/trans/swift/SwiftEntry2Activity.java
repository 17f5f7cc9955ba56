/*
 * Runs the second entry form of a SWIFT transfer. applySavedData stores the pre-confirm output and
 * init params, and createContentView inflates the form and reads them, so those values must be in
 * place first. Each time the amount loses focus or a sending account is picked,
 * refreshAmountControl calls the amount-control service, and its answer sets the limit errors,
 * whether the same-day option shows, and which description lists and text, card or number inputs
 * are visible. On submit the same call runs with actionWithAdditionalInfo true, and its callback
 * chains an invoice request, a confirm request and then the transaction confirm page.
 * submitClicked, afterCheckFocus and the last controlled account and amount are shared by the
 * focus listeners, the account events and the service callbacks.
 */
package com.solrotro.pfm.activity.trans.swift;

import app.core.SwiftConfirmOutputType;
import app.core.InvoiceOkResponseType;
import app.core.SwiftAmountControlOutputType;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.common.pageinitializationparameters.SwiftInvoiceInitParams;
import com.solrotro.android.common.pageinitializationparameters.SwiftMoneyTransferEntry2InitParams;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.CheckBoxPickerView;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.SwiftSimpleInputNumberView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestAmountControlMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestConfirmMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestDescriptionListMobileInput;
import com.solrotro.pfm.input.moneytransfers.swift.SwiftRequestSameDayValorMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestAmountControlMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestDescriptionListMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestInvoiceMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestPreConfirmMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.SwiftRequestSameDayValorMobileOutput;
import com.solrotro.pfm.output.moneytransfers.swift.bean.SwiftDescriptionMobileOutput;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AddressTextValidator;
import app.core.ComboPickerDialog;
import app.core.EqualToValidator;
import app.core.EventListener;
import app.core.IntValued;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import app.core.PatternValidator;
import app.core.SessionManager;
import app.core.AccountDetailNavigator;

/**
 * Receives account picks through onEvent, which the sending and commission AccountSelectorViews
 * raise, and sends the chosen accounts into the amount control and the branch check.
 */
public class SwiftEntry2Activity extends BaseTransactionEntryActivity implements EventListener{
	AmountView 				amountView;
	SelectorView 			descriptionSelector;
	SimpleInputView 		descriptionInput;
	SwiftSimpleInputNumberView numberDetailInput;
	AccountSelectorView 	sendingAccountSelector;
	AccountSelectorView 	commissionAccountSelector;
	SelectorView sendingReasonSelector;
	SwiftSimpleInputNumberView cardInput;

	/**
	 * Its only validator is the EqualToValidator added in createContentView, after any earlier
	 * validators are cleared there; its text and visibility depend on customerType, operationType
	 * and sendType.
	 */
	CheckBoxErrorView beyannameCheckBox;
	/**
	 * Built anew by each setupSendingReasonSelector call and null until a list has been set up;
	 * the selector's click listener opens it only when it is non-null.
	 */
	private ComboPickerDialog sendingReasonAdapter;
	private ComboPickerDialog descriptionAdapter;

	/**
	 * Set from the saved data bean in applySavedData; supplies the account containers, the first
	 * description lists, the limits used in error messages, isDomesticSwift and the invoice page's
	 * currency list and process date.
	 */
	SwiftRequestPreConfirmMobileOutput preConfirmOutput;
	private PageOpenerView invoicePageOpener;
	/**
	 * One of the codes "SM", "CP" or "AG" in the branches below; it sets transactionKind, shows
	 * the invoice opener, and decides whether description fields are shown and sent with the
	 * confirm request.
	 */
	String operationType;
	SwiftMoneyTransferEntry2InitParams initParams;
	/**
	 * Read with equals in createContentView, so it must be non-null by then; together with
	 * sendType it picks the text shown on beyannameCheckBox.
	 */
	private String customerType;
	private String sendType;
	private SwiftRequestInvoiceMobileOutput invoiceOutput;
	private BeyannameType beyannameType;


	/**
	 * Each constant carries a fixed int from 0 to 3, which getValue returns.
	 */
	public enum BeyannameType{
		BEYANNAME_NONE(0), BEYANNAME_GENERAL(1), BEYANNAME_COUNTRY(2),BEYANNAME_BOTH(3);

		int value;
		
		BeyannameType(int value) {
			this.value = value;
		}

		public int getValue(){
			return value;
		}
		
	}
	
	/**
	 * Tells updateFieldVisibility which view gets focus once field visibility has been refreshed:
	 * the sending account selector, the amount view, or none.
	 */
	public enum AfterCheckFocus{
		AMOUNTCONTROL, ACCOUNTSELECTOR, NONE
	}
	
	/**
	 * Follows the same-day checkbox through its listener and is sent as confirmInput.sameDayValor;
	 * each non-submit amount-control answer unchecks the box and so sets it back to false.
	 */
	boolean sameDayValor = false;
	
	/**
	 * Empty until applySavedData maps operationType; an unmatched code leaves it empty. It is
	 * passed to both account containers and to openTransactionConfirm.
	 */
	String transactionKind = "";
	AfterCheckFocus afterCheckFocus = AfterCheckFocus.ACCOUNTSELECTOR;
	/**
	 * The last description and sending-reason lists taken from a service answer;
	 * updateDescriptionListIfChanged compares new lists against them by size only.
	 */
	private List<SwiftDescriptionMobileOutput> descriptionList;
	private List<SwiftDescriptionMobileOutput> sendingReasonList;

	CheckBoxPickerView sameDayValorCheckBox;
	PrefilledSimpleView sameDayValorView;

	private ViewGroup rootView;
	/** The sending account and amount that the amount control last ran for. */
	private TransAccountMobileOutput controlledAccount;
	/**
	 * Null until the first amount control runs, so the repeat guard in refreshAmountControl can
	 * never skip that first call.
	 */
	private BigDecimal controlledAmount;
	
	
	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeSwift;
	}
	
	/**
	 * Both titles come from initParams, so they are null until applySavedData has run.
	 */
	@Override
	public String getCustomTitle() {
		return initParams.customPageName;
	}

	@Override
	public String getDefaultTitle() {
		return initParams.customHeaderTitle;
	}

	@Override
	protected void onHeaderButtonClicked(String headerText) {
		super.onHeaderButtonClicked(headerText);
	}

	@Override
	public void applySavedData(BaseOutputBean dataBean, BaseOutputBean initBean) {
		// The casts throw ClassCastException unless the beans are
		// SwiftRequestPreConfirmMobileOutput and SwiftMoneyTransferEntry2InitParams.
		super.applySavedData(dataBean,initBean);
		preConfirmOutput=(SwiftRequestPreConfirmMobileOutput)dataBean;
		// swiftOperationType must be non-null, since equals is called on it below and throughout
		// createContentView.
		operationType = preConfirmOutput.swiftOperationType;
		sendType = preConfirmOutput.swiftSendType;
		initParams=(SwiftMoneyTransferEntry2InitParams)initBean;
		customerType=initParams.swiftCustomerType;
		invoiceOutput = new SwiftRequestInvoiceMobileOutput();
		beyannameType = BeyannameType.BEYANNAME_NONE;



		// Maps the operation code to the row type used for the account lists and the confirm page,
		// for example "CP" gives moneyTransferSwiftCashPaymentForImport; any other code keeps the
		// empty string.
		if(operationType.equals("SM")){
			transactionKind = RowTypeConstants.moneyTransferSwiftSendMoney;
        }else if (operationType.equals("CP")){
            transactionKind=RowTypeConstants.moneyTransferSwiftCashPaymentForImport;
        }else if (operationType.equals("AG"))
            transactionKind=RowTypeConstants.moneyTransferSwiftAgainstGoodsForImport;
	}

	@Override
	public View createContentView() {
		// Inflated with no parent, and kept in rootView so every widget below is found inside it.
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_swift_entry2,
				null);

		amountView = (AmountView) rootView.findViewById(R.id.amountview);
        // When the whole-number part of the amount loses focus, this updates the icon and, if a
        // sending account is chosen, runs the amount control for the new value.
        amountView.getFirstGBEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                        // The icon changes only when the input already has a left drawable: a
                        // close icon while an error shows, an edit icon when the field is empty or
                        // the value equals the zero text, and a check icon otherwise.
                        if (amountView.getInputEditText() != null && amountView.getInputEditText().getCompoundDrawables()[0]!=null){
                        if(amountView.isErrorShown()){
                            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_close_disabled),null,null,null);
                        }else if(amountView.getFirstGBEditText().getText().toString().equals("") || amountView.getValue().equals(amountView.getZeroText())){
                            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_edit_disabled),null,null,null);
                        }else{

                            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_check_disabled),null,null,null);
                        }
                    }
                    // Without a sending account nothing is re-checked, because the amount control
                    // needs the account's item value and balance.
                    if(sendingAccountSelector.getDataObject()!=null) {
                        TransAccountMobileOutput sndAcc = (TransAccountMobileOutput) sendingAccountSelector.getDataObject();
                        if (sendingAccountSelector != null) {
                            sendingAccountSelector.hideError();
                        }
                        if (commissionAccountSelector != null) {
                            commissionAccountSelector.hideError();
                        }

                        // After the first submit, errors hidden just above are checked again right
                        // away, so the user keeps seeing them while editing.
                        if (submitClicked) {

                            commissionAccountSelector.validate();
                        }

                        if (amountView != null) {
                             amountView.hideError();

                        }
                        // The branch check runs only when a commission account is chosen too; its
                        // error blocks the confirm chain later.
                        if (commissionAccountSelector != null && commissionAccountSelector.getDataObject() != null) {
                            TransAccountMobileOutput comAcc = (TransAccountMobileOutput) commissionAccountSelector.getDataObject();
                            showBranchMismatchError(sndAcc, comAcc);
                        }


                            // Makes updateFieldVisibility, called from the amount-control answer,
                            // put focus back on the amount view rather than the account selector.
                            afterCheckFocus = AfterCheckFocus.AMOUNTCONTROL;

                            // clearLists is false, so the selector lists are cleared only if the
                            // account or amount changed and the call gets past the repeat guard.
                            refreshAmountControl(sndAcc, false,false);


                    }
                }else{
                    // While the whole-number part has focus the check icon is shown, but only if a
                    // left drawable already exists.
                    if (amountView.getInputEditText() != null && amountView.getInputEditText().getCompoundDrawables()[0]!=null){
                    amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_check_disabled),null,null,null);
                    }
                }
            }
        });
        // Same handling for the decimal part, which in addition pads its text on blur and clears a
        // zero value on focus.
        amountView.getSecondGBEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                        if (amountView.getInputEditText() != null && amountView.getInputEditText().getCompoundDrawables()[0]!=null){
                        if(amountView.isErrorShown()){
                            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_close_disabled),null,null,null);
                        }else if(amountView.getSecondGBEditText().getText().toString().equals("00") || amountView.getSecondGBEditText().getText().toString().equals("000") || amountView.getSecondGBEditText().getText().toString().equals("") || amountView.getValue().equals(amountView.getZeroText())){
                            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_edit_disabled),null,null,null);
                        }else{

                            amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_check_disabled),null,null,null);
                        }
                    }
                    // Pads the decimal part to its full width: empty becomes "00", or "000" with
                    // three digits; with three digits "5" becomes "500" and "50" becomes "500";
                    // with two digits "5" becomes "50". Text already at full width is left alone.
                    if(amountView.getSecondGBEditText().getText().toString().trim().equals("")){
                        if(amountView.isWithThreeDigit())
                            amountView.getSecondGBEditText().setText("000");
                        else
                            amountView.getSecondGBEditText().setText("00");
                    }else{
                        if(amountView.isWithThreeDigit()){
                            if(amountView.getSecondGBEditText().getText().toString().trim().length() == 1){
                                amountView.getSecondGBEditText().setText(amountView.getSecondGBEditText().getText().toString().trim()+"00");

                            }else if(amountView.getSecondGBEditText().getText().toString().trim().length() == 2) {
                                amountView.getSecondGBEditText().setText(amountView.getSecondGBEditText().getText().toString().trim()+"0");

                            }
                        }else{
                            if(amountView.getSecondGBEditText().getText().toString().trim().length() == 1){
                                amountView.getSecondGBEditText().setText(amountView.getSecondGBEditText().getText().toString().trim()+"0");

                            }
                        }
                    }

                    // From here the steps match the whole-number listener: clear errors,
                    // re-validate after submit, check branches, then run the amount control with
                    // focus returning to the amount.
                    if(sendingAccountSelector.getDataObject()!=null) {
                        TransAccountMobileOutput sndAcc = (TransAccountMobileOutput) sendingAccountSelector.getDataObject();
                        if (sendingAccountSelector != null) {
                            sendingAccountSelector.hideError();
                        }
                        if (commissionAccountSelector != null) {
                            commissionAccountSelector.hideError();
                        }

                        if (submitClicked) {

                            commissionAccountSelector.validate();
                        }

                        if (amountView != null) {
                            amountView.hideError();

                        }
                        if (commissionAccountSelector != null && commissionAccountSelector.getDataObject() != null) {
                            TransAccountMobileOutput comAcc = (TransAccountMobileOutput) commissionAccountSelector.getDataObject();
                            showBranchMismatchError(sndAcc, comAcc);
                        }


                        afterCheckFocus = AfterCheckFocus.AMOUNTCONTROL;

                        refreshAmountControl(sndAcc, false,false);

                    }
                }else{
                        // On focus the decimal part is cleared when its value is zero or below and
                        // the field is enabled, for example "00", so the user types over an empty
                        // field instead of the padding.
                        try{
                            BigDecimal second = new BigDecimal(amountView.getSecondGBEditText().getText().toString().trim());
                            if(BigDecimal.ZERO.compareTo(second) >= 0 && amountView.isSecondEnabled())
                                amountView.getSecondGBEditText().setText("");
                        } catch (Exception e) {
                            // Text that is not a number, such as an empty field, makes new
                            // BigDecimal throw NumberFormatException, and the field is cleared as
                            // well.
                            amountView.getSecondGBEditText().setText("");
                        }

                    if (amountView.getInputEditText() != null && amountView.getInputEditText().getCompoundDrawables()[0]!=null){
                    amountView.getInputEditText().setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.item_edit_check_disabled),null,null,null);
                    }
                }
            }
        });
		sendingAccountSelector = (AccountSelectorView) rootView
				.findViewById(R.id.accountselectorview_sending_account);
		// A missing container leaves the selector without accounts; transactionKind is passed so
		// the selector can list accounts for this row type.
		if (null != preConfirmOutput.transAccountContainer) {
			sendingAccountSelector.setAccountCardContainer(
					preConfirmOutput.transAccountContainer, transactionKind);
		}
		// With no account picked yet, no currency is shown; onEvent sets the currency once an
		// account is picked.
		if(sendingAccountSelector.getDataObject() == null){
            amountView.setCurrency("");
        }

		commissionAccountSelector = (AccountSelectorView) rootView
				.findViewById(R.id.accountSelectorView_commission_account);
		if (null != preConfirmOutput.commissionAccountContainer) {
			commissionAccountSelector.setAccountCardContainer(
					preConfirmOutput.commissionAccountContainer, transactionKind);
		}
		

		sameDayValorCheckBox = (CheckBoxPickerView) rootView
				.findViewById(R.id.checkboxselectorview_sameday);
		// Only keeps sameDayValor in step with the box; no request is sent here.
		sameDayValorCheckBox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()  {
			@Override
			public void onCheckedChanged(CompoundButton checkBox,
										 boolean selected) {
				sameDayValor=selected;

			}
		});

		// Hidden below with the checkbox until an amount-control answer reports the same-day
		// option as available.
		sameDayValorView = (PrefilledSimpleView) rootView
				.findViewById(R.id.prefilledsimpleview_sameday);

		descriptionSelector = (SelectorView) rootView
				.findViewById(R.id.selectorview_description);
		
		
		descriptionInput = (SimpleInputView) rootView
				.findViewById(R.id.simpleinputview_description);


		// setFocusAfterHelp makes the field take focus after its help message is closed.
		descriptionInput.setHelpIconMessage(getResources().getString(R.string.error_helpicon_title), getResources().getString(R.string.swift_description_helpicon));
		descriptionInput.setFocusAfterHelp(true);

		AddressTextValidator descriptionValidator = new AddressTextValidator("Lütfen Türkçe karakter ve noktalama işareti kullanmayınız.");
		// Validators are added to any list the view already holds; a new list is made only when
		// there is none.
		if (descriptionInput.validators == null) {
			descriptionInput.validators = new ArrayList<>();
		}
		descriptionInput.validators.add(descriptionValidator);

		
		numberDetailInput = (SwiftSimpleInputNumberView) rootView
				.findViewById(R.id.simpleinputview_number_detail);


		
		numberDetailInput.setHelpIconMessage(getResources().getString(R.string.error_helpicon_title), getResources().getString(R.string.swift_number_detail_helpicon));
		// Accepts at most 70 characters.
		numberDetailInput.setInputLength(70);
		// Created as an AddressTextValidator for its error message, but its pattern is then
		// replaced, so it accepts digits only, and also an empty string.
		PatternValidator numbervalidator = new AddressTextValidator("Lütfen Türkçe karakter ve noktalama işareti kullanmayınız.");
		numbervalidator.pattern = "^[0-9]*$";
		if (numberDetailInput.validators == null) {
			numberDetailInput.validators = new ArrayList<>();
		}
		numberDetailInput.validators.add(numbervalidator);

		sendingReasonSelector = (SelectorView) rootView
				.findViewById(R.id.selectorview_sending_reason);
		
		cardInput = (SwiftSimpleInputNumberView) rootView
				.findViewById(R.id.simpleinputview_card);
		
		cardInput.setHelpIconMessage(getResources().getString(R.string.error_helpicon_title), getResources().getString(R.string.swift_card_helpicon));



		
		if (cardInput.validators == null) {
			cardInput.validators = new ArrayList<>();
		}
		// The same validator object as numberDetailInput's, so a change to its pattern or message
		// affects both fields.
		cardInput.validators.add(numbervalidator);
		// Accepts at most 16 characters.
		cardInput.setInputLength(16);
		
		beyannameCheckBox = (CheckBoxErrorView) rootView
				.findViewById(R.id.confirmCheckBox_general_beyanname);
		
		// Existing validators are dropped first, so only the EqualToValidator added below applies
		// to this checkbox.
		beyannameCheckBox.clearValidators();
		EqualToValidator beyannameValidator = new EqualToValidator("false", 
				getResources().getString(R.string.swift_beyanname_secilmeden));
		if (beyannameCheckBox.validators == null) {
			beyannameCheckBox.validators = new ArrayList<>();
		}
		beyannameCheckBox.validators.add(beyannameValidator);

		// Starts blank; the customer and send-type branches below set the real text.
		beyannameCheckBox.setInfoText("");


        invoicePageOpener=(PageOpenerView) rootView.findViewById(R.id.swift_invoice);
		// Opens the invoice list page with the currency list, process date and header title taken
		// from the pre-confirm output and init params.
		invoicePageOpener.setOnPageOpenerClicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SwiftInvoiceInitParams swiftInvoiceInitParams = new SwiftInvoiceInitParams();
				swiftInvoiceInitParams.currencyList=preConfirmOutput.currencyList;
				swiftInvoiceInitParams.processDate=preConfirmOutput.processDate;
				swiftInvoiceInitParams.pageTitle = initParams.customHeaderTitle;
				AccountDetailNavigator t = new AccountDetailNavigator(new WeakReference<>(SwiftEntry2Activity.this));
				t.launchPage("cs//mntr/swift/billlist",null,swiftInvoiceInitParams);
			}
		});
        // Hidden for every operation type except "CP" and "AG".
        invoicePageOpener.setVisibility(View.GONE);
        if(operationType.equals("CP") || operationType.equals("AG"))
            invoicePageOpener.setVisibility(View.VISIBLE);
		
		// Both same-day views stay hidden until an amount-control answer says the option is
		// available.
		sameDayValorCheckBox.setVisibility(View.GONE);
		sameDayValorView.setVisibility(View.GONE);


		// Picks the checkbox text. For "SCC" or personal corporate users, "SM" gets the general
		// text, with the selected text on top for send types "S" and "U"; other operations get
		// only the selected text for "S" and "U", and the box is hidden otherwise. For the rest,
		// "I" gets the general text and "S" or "U" both texts; any other send type leaves the
		// layout's visibility as it is.
		if (customerType.equals("SCC") || SessionManager.getInstance().currentUserInfo.corporateCustomerTypePersonal) 
		{
			if (operationType.equals("SM"))
			{
				String labeltext = getResources().getString(R.string.swift_beyanname_genel);
				
				if ("S".equals(sendType) || "U".equals(sendType)) 
				{
					labeltext = getResources().getString(R.string.swift_beyanname_secili_genel) + "\n\n" + labeltext;
				}
				
				beyannameCheckBox.setInfoText(labeltext);
				beyannameCheckBox.setVisibility(View.VISIBLE);
			}
			else if ("S".equals(sendType) || "U".equals(sendType)) 
			{
				beyannameCheckBox.setInfoText(getResources().getString(R.string.swift_beyanname_secili_genel));
				beyannameCheckBox.setVisibility(View.VISIBLE);
			}
			else
			{
				beyannameCheckBox.setVisibility(View.GONE);
			}
		}
		else if ("I".equals(sendType)) 
		{
			String labeltext = getResources().getString(R.string.swift_beyanname_genel);

			beyannameCheckBox.setInfoText(labeltext);
			beyannameCheckBox.setVisibility(View.VISIBLE);
		} 
		else if ("S".equals(sendType) || "U".equals(sendType)) 
		{
			String labeltext = getResources().getString(R.string.swift_beyanname_secili_genel) + "\n\n" + getResources().getString(R.string.swift_beyanname_genel);
			
			beyannameCheckBox.setInfoText(labeltext);
			beyannameCheckBox.setVisibility(View.VISIBLE);
		} 
		
		// A preselected sending account with no error shown runs the amount control right away,
		// with clearLists true, and the lists then come from its answer; with no preselected
		// account, the lists come from the pre-confirm output. When an account is preselected but
		// an error already shows, no list is set up here.
		if(sendingAccountSelector.getDataObject() != null){
			TransAccountMobileOutput out = (TransAccountMobileOutput) sendingAccountSelector.getDataObject();
			this.afterCheckFocus = AfterCheckFocus.ACCOUNTSELECTOR;

			if (!sendingAccountSelector.isErrorShown() && !commissionAccountSelector.isErrorShown()){
				updateForAccount(out,true);
			}
		}else{
			// preConfirmOutput.descriptionList and sendingreasonList must be non-null here; the
			// setup methods only check the inner lists for null.
			setupDescriptionSelector(preConfirmOutput.descriptionList.descriptionList);
			setupSendingReasonSelector(preConfirmOutput.sendingreasonList.descriptionList);
		}
		
		
		// Starts with all five description fields hidden; for "CP" and "AG" updateFieldVisibility
		// leaves them alone, so they stay hidden.
		descriptionInput.setVisibility(View.GONE);
		sendingReasonSelector.setVisibility(View.GONE);
		descriptionSelector.setVisibility(View.GONE);
		numberDetailInput.setVisibility(View.GONE);
		cardInput.setVisibility(View.GONE);
		
		this.afterCheckFocus = AfterCheckFocus.ACCOUNTSELECTOR;
		
		// Domestic SWIFT shows the free-text input with the sending-reason selector, otherwise the
		// description selector with the number detail input; focus then goes to the sending
		// account selector.
		updateFieldVisibility(preConfirmOutput.isDomesticSwift,false);
		
		return rootView;
	}

	@Override
	protected void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		submitButton.setOnClickListener(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				// Stays true from the first submit on, so later focus changes and account events
				// re-validate fields as the user edits.
				submitClicked = true;
				// With no selector error, a valid form has its branches checked and then runs the
				// amount control in submit mode; the confirm chain starts from that call's
				// callback, not from here.
				if (!sendingAccountSelector.isErrorShown() && !commissionAccountSelector.isErrorShown()){
				
				if(validateForm()){


					TransAccountMobileOutput sender = null;
					TransAccountMobileOutput commision = null;
					if(sendingAccountSelector.getDataObject() != null){
						sender = (TransAccountMobileOutput) sendingAccountSelector.getDataObject();
					}
					if(commissionAccountSelector.getDataObject() != null){
						commision = (TransAccountMobileOutput)commissionAccountSelector.getDataObject();
					}
					// A mismatch shows on both selectors, and the submit-mode callback then stops
					// before the invoice request because it checks isErrorShown.
					showBranchMismatchError(sender, commision);
					if(sendingAccountSelector.getDataObject() != null){
						TransAccountMobileOutput out = (TransAccountMobileOutput) sendingAccountSelector.getDataObject();
						// NONE keeps focus where it is, since the submit path never moves focus
						// after the answer.
						afterCheckFocus = AfterCheckFocus.NONE;
						refreshAmountControl(out,false,true);
					}
				}
				}else{

                    // A selector that already shows an error is not validated again, so its
                    // current message stays; all other fields are validated so every error shows
                    // at once.
                    if (!sendingAccountSelector.isErrorShown()){
					    sendingAccountSelector.validate();
                    }
                    if (!commissionAccountSelector.isErrorShown()){
					    commissionAccountSelector.validate();
                    }
					sendingAccountSelector.focusView();
					amountView.validate();
					
					beyannameCheckBox.validate();
					
					if (descriptionSelector != null) {
						descriptionSelector.validate();
					}
					if (sendingReasonSelector != null) {
						sendingReasonSelector.validate();
					}
				}
				
			}
		});

	}
	
	/**
	 * Compares branchNum with equals, so the argument order does not matter; it only shows the
	 * error and never hides it, so callers hide errors first. For example, branches "0123" and
	 * "0456" put the same message on both selectors.
	 */
	void showBranchMismatchError(TransAccountMobileOutput sender, TransAccountMobileOutput com){
		if (!sender.branchNum.equals(com.branchNum)){
			String mismatchErrorMessage = getResources().getString(R.string.error_mismatch_branch_number);
			if (sendingAccountSelector != null) {
				sendingAccountSelector.showError(mismatchErrorMessage);
			}
			if(commissionAccountSelector != null){
				commissionAccountSelector.showError(mismatchErrorMessage);
			}
		}
	}
	
	/**
	 * Checks the amount against the sending account and asks the service for limits, same-day
	 * availability and the description lists. clearLists empties the selectors before anything
	 * else; actionWithAdditionalInfo marks the submit path, which keeps the user's input and
	 * continues to the invoice and confirm requests.
	 */
	void refreshAmountControl(TransAccountMobileOutput sendingAccount,final boolean clearLists, final boolean actionWithAdditionalInfo){
		// Nothing happens without a sending account or before the views exist.
		if(sendingAccount == null || amountView == null || this.sendingAccountSelector == null){
			return;
		}
		if(clearLists){
			if (descriptionSelector != null) {
				descriptionSelector.clear();
				if(descriptionAdapter!=null)
					descriptionAdapter.reset();
			}
			if (sendingReasonSelector != null) {
				sendingReasonSelector.clear();
				if(sendingReasonAdapter!=null)
					sendingReasonAdapter.reset();
			}
		}
		
		// After a submit, the selectors are validated again, so an empty or just-cleared selection
		// shows its error right away.
		if (sendingReasonSelector!=null && submitClicked) {
			sendingReasonSelector.validate();
		}
		if (descriptionSelector!=null && submitClicked) {
			descriptionSelector.validate();
		}

		// Final copy read by the callbacks below; on submit the entered descriptions, card and
		// number are kept so they can be sent.
		final boolean skipFieldReset = actionWithAdditionalInfo;
		BigDecimal amount = amountView.getAmount();
		BigDecimal balance = BigDecimal.ZERO;
		// Without a selected account, validate shows the selector's error and balance stays zero,
		// and the condition below then skips the service call.
		if(this.sendingAccountSelector.getDataObject() == null){
			this.sendingAccountSelector.validate();

		}else{
			TransAccountMobileOutput sendingObject = (TransAccountMobileOutput) this.sendingAccountSelector.getDataObject();

			balance = sendingObject.balance;
		}
		
		// Runs only for an amount above zero; an empty or zero amount sends no request. compareTo
		// returns -1, 0 or 1, so == 1 means greater.
		if((this.sendingAccountSelector != null) && (this.sendingAccountSelector.getDataObject() != null) && (amount.compareTo(BigDecimal.ZERO) == 1))
		{
			// For example an amount of 1500 against a balance of 1000 shows the
			// insufficient-balance error; the request is still sent, and on submit that error
			// stops the confirm chain in the callback.
			if(amount.compareTo(balance) == 1)

				this.sendingAccountSelector.showError(getResources().getString(R.string.error_insufficient_balance));

			// Outside the submit it runs again only when the account or the amount changed: its answer
			// hides the amount's error, which clears the amount field's focus, and that focus loss
			// would otherwise run it again without end.
			if (!actionWithAdditionalInfo && sendingAccount == controlledAccount && controlledAmount != null && amount.compareTo(controlledAmount) == 0) {
				return;
			}
			// Recorded before the request, so a focus loss while it is still running also hits the
			// repeat guard.
			controlledAccount = sendingAccount;
			controlledAmount = amount;

			// Outside submit, values entered for the previous account or amount are cleared, since
			// the answer may show other fields and other lists.
			if (!skipFieldReset) {

				if (descriptionInput != null) {
					descriptionInput.clearText();
				}
				
				if (cardInput != null) {
					cardInput.clearText();
				}
				if (numberDetailInput != null) {
					numberDetailInput.clearText();
				}
				
				if (descriptionSelector != null) {
					descriptionSelector.clear();
					if(descriptionAdapter!=null)
						descriptionAdapter.reset();
				}
				if (sendingReasonSelector != null) {
					sendingReasonSelector.clear();
					if(sendingReasonAdapter!=null)
						sendingReasonAdapter.reset();
				}
			}

			SwiftRequestAmountControlMobileInput input = new SwiftRequestAmountControlMobileInput();
			SwiftRequestSameDayValorMobileInput sameinput = new SwiftRequestSameDayValorMobileInput();
			// The same-day part uses the account passed in, and the description part reads the
			// selector's current account and the amount.
			sameinput.senderAccountItemValue = sendingAccount.itemValue;
			input.swiftRequestSameDayValorMobileInput = sameinput;
			
			// This local variable hides the descriptionInput field in this method; the callback
			// reaches the field through SwiftEntry2Activity.this.
			SwiftRequestDescriptionListMobileInput descriptionInput = new SwiftRequestDescriptionListMobileInput();
			if(this.sendingAccountSelector.getDataObject() != null && amountView.getAmount() != null){
				TransAccountMobileOutput sndObject = (TransAccountMobileOutput) this.sendingAccountSelector.getDataObject();
				descriptionInput.senderAccountItemValue = sndObject.itemValue;
				descriptionInput.amount = amountView.getAmount();
			}
			input.swiftRequestDescriptionListMobileInput = descriptionInput;



            ServiceLauncher service = new ServiceLauncher(new WeakReference<>(this));

			service.launch(input, new SwiftAmountControlOutputType(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean objectReturnedFromWS) {
					SwiftRequestAmountControlMobileOutput output = (SwiftRequestAmountControlMobileOutput) objectReturnedFromWS;
					SwiftRequestDescriptionListMobileOutput descriptionOutput = output.swiftRequestDescriptionListMobileOutput;
					// Limit errors are set only for a non-zero amount. "SVD" shows the daily limit
					// and "SVL" the base and top limits, formatted with two decimals and grouping,
					// so 50000 becomes "50,000.00"; any other value hides the amount error.
					if (amountView.getAmount().compareTo(BigDecimal.ZERO) != 0) {
						if ("SVD".equals(descriptionOutput.swiftValidationType)) {
							String msg = String.format(getResources().getString(R.string.swift_description_validation_daily_limit), NumberFormatter.format(preConfirmOutput.swiftLimits.dailyLimit, "###,###,###,###,##0.00"));
							amountView.showError(msg);
						} else if ("SVL".equals(descriptionOutput.swiftValidationType)) {
							String msg = String.format(getResources().getString(R.string.swift_description_validation_limit), NumberFormatter.format(preConfirmOutput.swiftLimits.baseLimit, "###,###,###,###,##0.00"),
									NumberFormatter.format(preConfirmOutput.swiftLimits.topLimit, "###,###,###,###,##0.00"));
							amountView.showError(msg);
						} else {
							amountView.hideError();
						}
					}

                    if (!skipFieldReset){

                        SwiftRequestSameDayValorMobileOutput sameDayValorOutput = output.swiftRequestSameDayValorMobileOutput;
                        // Unchecking the box also sets sameDayValor to false through its listener,
                        // so a choice made for an earlier amount is not carried over.
                        sameDayValorCheckBox.checkBox.setChecked(false);
                        sameDayValorCheckBox.hideError();
                        if(sameDayValorOutput.sameDayValorAvailable){
                            sameDayValorCheckBox.setVisibility(View.VISIBLE);
                            sameDayValorView.setVisibility(View.VISIBLE);
                        }
                        else{
                            sameDayValorCheckBox.setVisibility(View.GONE);
                            sameDayValorView.setVisibility(View.GONE);
                        }
                        boolean showTextInput = false;
                        boolean showCardInput = false;
                        // "0" shows the free-text input with the sending-reason list, "2" the
                        // description list with the card input, and "1" the description list with
                        // the number detail input. Any other value also ends with the description
                        // selector and number detail shown, but no list is updated.
                        switch (descriptionOutput.descrriptionType) {
                            case "0":
								showTextInput = true;
                                if (updateDescriptionListIfChanged(true, descriptionOutput.descriptionList)) {
                                    setupSendingReasonSelector(descriptionOutput.descriptionList);
                                }
                                break;
                            case "2":
								showCardInput = true;
                                if (updateDescriptionListIfChanged(false, descriptionOutput.descriptionList)) {
                                    setupDescriptionSelector(descriptionOutput.descriptionList);
                                }
                                break;
                            case "1":
                                if (updateDescriptionListIfChanged(false, descriptionOutput.descriptionList)) {
                                    setupDescriptionSelector(descriptionOutput.descriptionList);
                                }
                                break;
                            default:
                                break;
                        }
                        // Also moves focus according to afterCheckFocus, which the caller set
                        // before this request.
                        updateFieldVisibility(showTextInput, showCardInput);
                    }
					// Submit mode: the limit, balance and branch errors set above are checked, the
					// form is validated again, and then invoice, confirm and confirm page follow
					// in a chain, each step started from the previous one's success callback.
					if (skipFieldReset) {
						if (!sendingAccountSelector.isErrorShown() && !commissionAccountSelector.isErrorShown()){
							if (validateForm()) {
								AccountDetailNavigator t = new AccountDetailNavigator(new WeakReference<>(SwiftEntry2Activity.this));
								t.launch(new BaseGsonInput(), new InvoiceOkResponseType(), new ServiceLauncher.SuccessCallback() {
									@Override
									public void onSuccess(BaseOutputBean objectReturnedFromWS) {
										SwiftRequestInvoiceMobileOutput output = (SwiftRequestInvoiceMobileOutput) objectReturnedFromWS;

										SwiftRequestConfirmMobileInput confirmInput = new SwiftRequestConfirmMobileInput();

										// Both accounts are read from the selectors at callback
										// time, not from the values the amount control ran with.
										confirmInput.senderAccountItemValue = ((TransAccountMobileOutput) sendingAccountSelector.getDataObject()).itemValue;
										confirmInput.commissionAccountItemValue = ((TransAccountMobileOutput) commissionAccountSelector.getDataObject()).itemValue;
										confirmInput.amount=amountView.getAmount();
										// For "CP" and "AG" no description, text, card or number
										// is sent; the others take the sending reason when
										// domestic and the description otherwise, and need a
										// selection there, since its itemValue is read.
										if(!operationType.equals("CP") && !operationType.equals("AG")) {
											SwiftDescriptionMobileOutput selectedDescription;
											if (preConfirmOutput.isDomesticSwift) {
												selectedDescription = (SwiftDescriptionMobileOutput) sendingReasonSelector.getDataObject();
											} else {
												selectedDescription = (SwiftDescriptionMobileOutput) descriptionSelector.getDataObject();
											}
											confirmInput.descriptionItemValue = selectedDescription.itemValue;
											confirmInput.explanationForTrSend = SwiftEntry2Activity.this.descriptionInput.getValue();
											confirmInput.cardNumberForUpperLimit = cardInput.getValue();
											confirmInput.numberDetailForUnderLimit = numberDetailInput.getValue();
										}
										confirmInput.createRecord = false;
										confirmInput.sameDayValor=sameDayValor;
										confirmInput.createRecordName = "deneme";
										confirmInput.swiftOperationType=preConfirmOutput.swiftOperationType;
										// The invoice list is sent only when the answer holds at
										// least one invoice; otherwise confirmInput.invoiceList is
										// left as it is.
										if(output!=null&&output.invoiceList!=null&&output.invoiceList.size()>0)
											confirmInput.invoiceList= output.invoiceList;

										AccountDetailNavigator confirmLauncher = new AccountDetailNavigator(new WeakReference<>(SwiftEntry2Activity.this));
										// Uses the transaction-confirm error handling; on success
										// the confirm page opens with transactionKind and the
										// confirm answer.
										confirmLauncher.launch(confirmInput, new SwiftConfirmOutputType(), new ServiceLauncher.SuccessCallback() {
											@Override
											public void onSuccess(BaseOutputBean objectReturnedFromWS) {
												SwiftRequestConfirmMobileOutput output = (SwiftRequestConfirmMobileOutput) objectReturnedFromWS;
												AccountDetailNavigator confirmPageLauncher = new AccountDetailNavigator(new WeakReference<>(SwiftEntry2Activity.this));
												confirmPageLauncher.openTransactionConfirm(transactionKind, output);
											}
										}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);

									}
								}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

							}
						} else {
							// When a selector shows an error, focus goes to the sending account so
							// the user sees it.
							sendingAccountSelector.focusView();
						}
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	/**
	 * Runs the amount control outside submit mode; clearLists decides whether the selectors are
	 * emptied first.
	 */
	private void updateForAccount(TransAccountMobileOutput sendingAccount,boolean clearLists) {
		refreshAmountControl(sendingAccount,clearLists,false);
	}

	boolean submitClicked=false;
	
	/**
	 * Handles a new pick on either account selector; a null pick is ignored.
	 */
	@Override
	public void onEvent(AccountSelectorView viewThatRaisedEvent,
			Object dataObject, int index, Object dependentFieldInfo,
			List<Integer> listIndexes) {

		if (viewThatRaisedEvent == sendingAccountSelector) {
			if (dataObject == null) {
			} else {
				TransAccountMobileOutput sendingAccount = (TransAccountMobileOutput)dataObject;
				// The amount takes the chosen account's currency.
				amountView.setCurrency(sendingAccount.currency);
				sendingAccountSelector.hideError();
				if(commissionAccountSelector!=null){
					commissionAccountSelector.hideError();
					if (submitClicked) {
						commissionAccountSelector.validate();
					}
				}
				
				if (amountView != null) {
					 amountView.hideError();
					if (submitClicked) {
						amountView.validate();
					}
				}
				if(commissionAccountSelector!=null && commissionAccountSelector.getDataObject()!=null){
					TransAccountMobileOutput com = (TransAccountMobileOutput)commissionAccountSelector.getDataObject();
					showBranchMismatchError(sendingAccount, com);
				}
				// Focus goes back to the account selector after the answer arrives, unlike blur on
				// the amount, which returns to the amount view.
				this.afterCheckFocus = AfterCheckFocus.ACCOUNTSELECTOR;

				// This separate request only refreshes the same-day views; it runs even when the
				// amount is zero or unchanged, cases in which the updateForAccount call below
				// stops before any request.
				SwiftRequestAmountControlMobileInput input = new SwiftRequestAmountControlMobileInput();
				SwiftRequestSameDayValorMobileInput sameinput = new SwiftRequestSameDayValorMobileInput();
				sameinput.senderAccountItemValue = sendingAccount.itemValue;
				input.swiftRequestSameDayValorMobileInput = sameinput;

				SwiftRequestDescriptionListMobileInput descriptionInput = new SwiftRequestDescriptionListMobileInput();
				if (sendingAccountSelector.getDataObject() != null && amountView.getAmount() != null) {
					TransAccountMobileOutput sndObject = (TransAccountMobileOutput) sendingAccountSelector.getDataObject();
					descriptionInput.senderAccountItemValue = sndObject.itemValue;
					descriptionInput.amount = amountView.getAmount();
				}
				input.swiftRequestDescriptionListMobileInput = descriptionInput;

				ServiceLauncher service = new ServiceLauncher(new WeakReference<>(this));
				service.launch(input, new SwiftAmountControlOutputType(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean objectReturnedFromWS) {
						SwiftRequestAmountControlMobileOutput output = (SwiftRequestAmountControlMobileOutput) objectReturnedFromWS;
						SwiftRequestSameDayValorMobileOutput sameDayValorOutput = output.swiftRequestSameDayValorMobileOutput;
						sameDayValorCheckBox.checkBox.setChecked(false);
						sameDayValorCheckBox.hideError();
						if(sameDayValorOutput.sameDayValorAvailable){
							sameDayValorCheckBox.setVisibility(View.VISIBLE);
							sameDayValorView.setVisibility(View.VISIBLE);
						}
						else{
							sameDayValorCheckBox.setVisibility(View.GONE);
							sameDayValorView.setVisibility(View.GONE);
						}
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				updateForAccount(sendingAccount,false);
			}
		} else if (viewThatRaisedEvent == commissionAccountSelector) {
			if (dataObject == null) {
			} else {
				TransAccountMobileOutput com = (TransAccountMobileOutput)dataObject;

				if(sendingAccountSelector!=null){
					TransAccountMobileOutput sen;
					if(sendingAccountSelector.getDataObject()!=null){
						sen = (TransAccountMobileOutput)sendingAccountSelector.getDataObject();
						sendingAccountSelector.hideError();
						commissionAccountSelector.hideError();
						if (submitClicked) {
							sendingAccountSelector.validate();
							commissionAccountSelector.validate();
						}
						
						if (amountView != null) {
							amountView.hideError();
							if (submitClicked) {
								amountView.validate();
							}
						}
						// The arguments are reversed compared with the other calls, which does not
						// matter because the check is symmetric.
						showBranchMismatchError(com, sen);
					}					
				}
			}
		}
	}
	
	/**
	 * Stores the new list and resets its selector when no list was stored yet or the sizes differ,
	 * and returns true so the caller sets up the selector again. A stored list of 5 items and a
	 * new one of 5 different items count as unchanged and return false.
	 */
	private boolean updateDescriptionListIfChanged(boolean isSendingReason,
			List<SwiftDescriptionMobileOutput> descriptionList) {
		boolean isChanged = false;
		if (isSendingReason) {
			if (sendingReasonList != null) {
				if (sendingReasonList.size() == descriptionList.size()) {
				} else {
					sendingReasonList = descriptionList;
					sendingReasonSelector.reset();
					isChanged = true;
				}
			} else {
				sendingReasonList = descriptionList;
				sendingReasonSelector.reset();
				isChanged = true;
			}
		} else {
			if (this.descriptionList != null) {
				if (this.descriptionList.size() == descriptionList.size()) {
				} else {
					this.descriptionList = descriptionList;
					descriptionSelector.reset();
					isChanged = true;
				}
			} else {
				this.descriptionList = descriptionList;
				descriptionSelector.reset();
				isChanged = true;
			}
		}
		return isChanged;
	}

	/**
	 * Binds the list to the selector, makes a new picker dialog for it, and marks the items
	 * flagged as selected; if several are flagged, the last one wins because the loop keeps going.
	 */
	private void setupDescriptionSelector(
			List<SwiftDescriptionMobileOutput> descriptionList) {
		if(descriptionList != null){
			this.descriptionSelector.setDataSource(descriptionList);
			
			descriptionAdapter = new ComboPickerDialog(this, descriptionList);
			int listSize = descriptionList.size();
			for (int i = 0; i < listSize; i++) {

				SwiftDescriptionMobileOutput descriptionMobileOutput = descriptionList.get(i);
				if (descriptionMobileOutput.selected) {
					descriptionSelector.setDataObject(descriptionMobileOutput);
					descriptionSelector.setSelectedIndex(i);
					descriptionSelector.setValueText(descriptionMobileOutput.displayName);
				}
			}
			descriptionAdapter
			.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
				
				@Override
				public void onItemSelected(int position, Object item) {


					// Focus is cleared from the content views first, so a picker choice does not
					// leave focus on an edited field.
					BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
					SwiftDescriptionMobileOutput description = (SwiftDescriptionMobileOutput) item;
					SwiftDescriptionMobileOutput selected = (SwiftDescriptionMobileOutput) descriptionSelector.getDataObject();
					if(selected != null){
						// Items are matched by trimmed displayName; picking the current one
						// changes nothing, and picking another one moves the selected flag over to
						// it.
						if (selected.displayName.trim().equals(description.displayName.trim())) {
							// tıkladığı description bir önce
							// seçili olandan farklı değilse hiçbir şey yapma
						} else {
							// tıkladığı description eskiden
							// seçili olan değilse seçili olanı
							// güncelle
							selected.selected = false;
							description.selected = true;
							descriptionSelector.setValueText(description.displayName.trim());
							descriptionSelector.setDataObject(description);
						}
					}else{
						description.selected = true;
						descriptionSelector.setValueText(description.displayName.trim());
						descriptionSelector.setDataObject(description);
					}
				}
			});
		}

		// Set even when the list is null; the click then does nothing until a list and an adapter
		// exist, and it does nothing while the activity is STOPPED.
		descriptionSelector.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(activityStatus != ActivityStatus.STOPPED && descriptionSelector.getDataSource() != null && descriptionAdapter != null){
					descriptionAdapter.show();
				}

			}
		});
		
	}

	/**
	 * Same steps as setupDescriptionSelector, applied to the sending-reason selector and its
	 * adapter.
	 */
	private void setupSendingReasonSelector(
			List<SwiftDescriptionMobileOutput> descriptionList) {

		// setup add dialog for desc list
		if (descriptionList != null) {
			this.sendingReasonSelector.setDataSource(descriptionList);

			this.sendingReasonAdapter = new ComboPickerDialog(this,
					descriptionList);
			int listSize = descriptionList.size();
			for (int i = 0; i < listSize; i++) {

				SwiftDescriptionMobileOutput descriptionMobileOutput = descriptionList.get(i);
				if (descriptionMobileOutput.selected) {
					sendingReasonSelector.setDataObject(descriptionMobileOutput);
					sendingReasonSelector.setSelectedIndex(i);
					sendingReasonSelector.setValueText(descriptionMobileOutput.displayName);
				}
			}
			this.sendingReasonAdapter
					.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {

						@Override
						public void onItemSelected(int position, Object item) {


							BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
							SwiftDescriptionMobileOutput description = (SwiftDescriptionMobileOutput) item;
							SwiftDescriptionMobileOutput selected = (SwiftDescriptionMobileOutput) sendingReasonSelector.getDataObject();
							if(selected != null){
								if (selected.displayName.trim().equals(description.displayName.trim())) {
									// tıkladığı description bir önce
									// seçili olandan farklı değilse hiçbir şey yapma
								} else {
									// tıkladığı description eskiden
									// seçili olan değilse seçili olanı
									// güncelle
									selected.selected = false;
									description.selected = true;
									sendingReasonSelector.setValueText(description.displayName.trim());
									sendingReasonSelector.setDataObject(description);
								}
							}else{
								description.selected = true;
								sendingReasonSelector.setValueText(description.displayName.trim());
								sendingReasonSelector.setDataObject(description);
							}
						}
					});
		}
		sendingReasonSelector.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(activityStatus != ActivityStatus.STOPPED && sendingReasonSelector.getDataSource() != null && sendingReasonAdapter != null){
					sendingReasonAdapter.show();
				}

			}
		});

	
	}

	/**
	 * Hides all five description fields and then shows a pair: text input with sending reason,
	 * else the description selector with the card input or with the number detail input;
	 * showTextInput wins when both flags are true.
	 */
	private void updateFieldVisibility(boolean showTextInput, boolean showCardInput) {
		// cash payment and against goods operations keep their fields as they are
		if(!operationType.equals("CP") && !operationType.equals("AG")) {


		descriptionInput.setVisibility(View.GONE);
		sendingReasonSelector.setVisibility(View.GONE);
		descriptionSelector.setVisibility(View.GONE);
		numberDetailInput.setVisibility(View.GONE);
		cardInput.setVisibility(View.GONE);




		if (showTextInput) {
			descriptionInput.setVisibility(View.VISIBLE);
			sendingReasonSelector.setVisibility(View.VISIBLE);
		} else {
			descriptionSelector.setVisibility(View.VISIBLE);
			if (showCardInput) {
				cardInput.setVisibility(View.VISIBLE);

			} else {
				numberDetailInput.setVisibility(View.VISIBLE);


			}
		}
		}

		// Runs for every operation type, including "CP" and "AG", so the focus move happens even
		// when visibility is left unchanged.
		switch (afterCheckFocus) {
		case ACCOUNTSELECTOR:
			sendingAccountSelector.focusView();
			break;
		case AMOUNTCONTROL:
			amountView.focusView();
			break;
		default:
			break;
		}
	}
}
