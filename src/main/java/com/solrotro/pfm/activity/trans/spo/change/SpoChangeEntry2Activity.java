/*
 * Runs the entry step for changing where a payment order sends money, then sends the choice to the
 * next step. A non-EFT page offers branch plus account or IBAN, and an EFT page offers card or
 * IBAN plus a receiver name. applySavedData stores the page outputs, and createContentView reads
 * them to pick the starting radio index, the visible fields and sendType. Radio changes call
 * showIbanMode or showBranchOrCardMode, which swap the visible fields and rewrite sendType.
 * onSubmit reads sendType to decide which fields go into SpoChangeEntry3MobileInput, calls
 * SpoChangeEntry3Service, and on success moves to the matching third step. Most branches depend on
 * orderEntryPage.isEftPage.
 */
package com.solrotro.pfm.activity.trans.spo.change;

import app.core.SpoChangeEntry3Service;
import app.core.ActivityTracker;
import core.NavigationTarget;
import app.core.AccountDetailNavigator;
import app.core.IntValued;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.BranchPickerView;
import com.solrotro.android.widget.CardNumberInputView;
import com.solrotro.android.widget.EFTReceiverNameSurnameInputView;
import com.solrotro.android.widget.IBANInputView;
import com.solrotro.android.widget.PrefilledSimpleViewWithHeader;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.RecipientsAccountMoneyTransferInputView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$1;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.moneytransfers.spo.change.SpoChangeEntry3MobileInput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry2MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.change.SpoChangeEntry3MobileOutput;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderEntry1PageOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.ComboPickerDialog;
import app.core.IbanGenerator;
import app.core.SpoSendType;

public class SpoChangeEntry2Activity extends BaseTransactionEntryActivity implements RadioGroup.OnCheckedChangeListener
{
	LinearLayout layout;
	
	/**
	 * These indexes match the radio button tags "radio" plus an index. Non-EFT pages use 0 for
	 * branch and 1 for IBAN, and EFT pages use 0 for IBAN and 1 for card.
	 */
	private int branchRadioIndex = 0;
	private int ibanRadioIndex = 1;
	private int cardRadioIndex = 1;
	private int eftIbanRadioIndex = 0;

	private SpoChangeEntry2MobileOutput mobileOutput;
	SpoOrderEntry1PageOutput orderEntryPage;
	private PrefilledSimpleViewWithHeader eftTypeView;
	private RadioButtonView sendTypeRadio;
	private BranchPickerView branchPickerView;
	private IBANInputView ibanView;
	private CardNumberInputView cardNumberView;
	private RecipientsAccountMoneyTransferInputView recipientsAccountView;
	private EFTReceiverNameSurnameInputView receiverNameView;
	private SelectorView paymentTypeSelector;
	/**
	 * createContentView and the mode switches replace this value. onSubmit compares it with ==, so
	 * it must always hold one of the SpoSendType constants themselves.
	 */
	private String sendType = SpoSendType.IBAN;
	private ComboPickerDialog rentTypePicker;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Register this screen as active with the tracker
		ActivityTracker.INSTANCE.setActive(this, true);
	}

	@Override
	public final void applySavedData(BaseOutputBean pageOutput, BaseOutputBean stepsOutput) 
	{
		this.mobileOutput = (SpoChangeEntry2MobileOutput) pageOutput;
		// Only an SpoOrderEntry1PageOutput is kept. getHowToType, createContentView and onSubmit
		// all read orderEntryPage.isEftPage, so this screen expects that type here.
		if (stepsOutput instanceof SpoOrderEntry1PageOutput) 
		{
			orderEntryPage = (SpoOrderEntry1PageOutput)(stepsOutput);
		}

	}

	@Override
	public final IntValued getHowToType()
	{
		if (orderEntryPage.isEftPage) 
		{
			return HowToType.HOW_TO_TYPE_SPO_EFT;
		}
		else 
		{
			return HowToType.HOW_TO_TYPE_SPO;
		}
	}
	
	@Override
	public final View createContentView() 
	{
		layout = new LinearLayout(this);
		View.inflate(this, R.layout.activity_content_spo_change_entry2, layout);
		
		eftTypeView = (PrefilledSimpleViewWithHeader) layout.findViewById(R.id.spo_change_entry2_eft_type_prefilled_simple_control_with_header);
		
		sendTypeRadio = (RadioButtonView) layout.findViewById(R.id.spo_change_entry2_send_type_radio_control);
		
		// EFT pages use their own IBAN input in the layout, so ibanView points at a different
		// widget depending on page type.
		if (orderEntryPage.isEftPage) 
		{
			ibanView = (IBANInputView) layout.findViewById(R.id.spo_change_entry2_iban_eft_input_view);
		}
		else
		{
			ibanView = (IBANInputView) layout.findViewById(R.id.spo_change_entry2_iban_input_view);
		}
		
		cardNumberView = (CardNumberInputView) layout.findViewById(R.id.spo_change_entry2_card_number_input_view);
		branchPickerView = (BranchPickerView) layout.findViewById(R.id.spo_change_entry2_branch_picker_view);
		recipientsAccountView = (RecipientsAccountMoneyTransferInputView) layout.findViewById(R.id.spo_change_entry2_recipients_account_input_view);
		receiverNameView = (EFTReceiverNameSurnameInputView) layout.findViewById(R.id.spo_change_entry2_recipients_name_surname_input_view);
		paymentTypeSelector = (SelectorView) layout.findViewById(R.id.paymentTypeSelectorView);
		
		int index = branchRadioIndex;
		if (orderEntryPage.isEftPage) 
		{
			index = eftIbanRadioIndex;
		}
		else 
		{
			index = branchRadioIndex;
		}
		
		// The first item flagged selectedItem decides the index, and with none flagged the default
		// stays. For example, flags [false, true] give index 1, which is IBAN on a non-EFT page
		// and card on an EFT page.
		for (int i = 0; i < mobileOutput.sendTypeList.size(); i++) 
		{
			if (mobileOutput.sendTypeList.get(i).selectedItem) 
			{
				index = i;
				break;
			}
		}
		
		eftTypeView.setValueText(mobileOutput.prefilledEftType);
		eftTypeView.setHeaderText(getResources().getString(R.string.spo_change_entry2_eft_type_prefilled_header));
		
		populateSendTypeRadio();
		
		// On EFT pages the receiver name follows the IBAN, so the keyboard offers Next and moves
		// there. On other pages the IBAN is the last field and gets Done.
		if (orderEntryPage.isEftPage) 
		{
			ibanView.setNextFocusDownId(R.id.spo_change_entry2_recipients_name_surname_input_view);
			ibanView.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		}
		else 
		{
			ibanView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		}
		
		branchPickerView.setNextFocusDownId(R.id.spo_change_entry2_recipients_account_input_view);
		branchPickerView.setPickerButtonClickedListener(new BaseTransactionActivity$1(this, this, branchPickerView));
		recipientsAccountView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		receiverNameView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
		receiverNameView.setImeOptions(EditorInfo.IME_ACTION_DONE);
		
		setupRentTypePicker();
		
		// EFT pages show the fixed EFT type line in place of the send type radio, which is made
		// visible only on non-EFT pages.
		if (orderEntryPage.isEftPage)
		{
			eftTypeView.setVisibility(View.VISIBLE);
		}
		else 
		{
			sendTypeRadio.setVisibility(View.VISIBLE);
		}
		
		// This sets the first visible fields and sendType from index. For example, a non-EFT page
		// at index 0 fills branch and account from the output and sets ACCOUNT, and any other
		// index shows the trimmed IBAN and sets IBAN.
		if (!orderEntryPage.isEftPage) 
		{
			if (index == branchRadioIndex) 
			{
				branchPickerView.setText(mobileOutput.branchNumber.toString());
				recipientsAccountView.setText(mobileOutput.accountNumber.toString());
				branchPickerView.setVisibility(View.VISIBLE);
				recipientsAccountView.setVisibility(View.VISIBLE);
				sendType = SpoSendType.ACCOUNT;
			}
			else 
			{
				if(mobileOutput.iban != null)
					ibanView.setText(mobileOutput.iban.trim());
				ibanView.setVisibility(View.VISIBLE);
				sendType = SpoSendType.IBAN;
			}
		}
		else 
		{
			if (index == cardRadioIndex) 
			{
				cardNumberView.setVisibility(View.VISIBLE);
				sendType = SpoSendType.CARD;
			}
			else 
			{
				if(mobileOutput.iban != null)
					ibanView.setText(mobileOutput.iban.trim());
				ibanView.setVisibility(View.VISIBLE);
				sendType = SpoSendType.EFT_IBAN;
			}
		}
		
		if (orderEntryPage.isEftPage) 
		{
			receiverNameView.setVisibility(View.VISIBLE);
			if (mobileOutput.receiverNameSurname != null) 
			{
				receiverNameView.setText(mobileOutput.receiverNameSurname);
			}
		}

		// The payment type selector is hidden only for EFT card mode, which is the same rule the
		// two mode switches apply later.
		if (!(orderEntryPage.isEftPage) || (orderEntryPage.isEftPage && index != cardRadioIndex)) 
		{
			paymentTypeSelector.setVisibility(View.VISIBLE);
		}
		
		return layout;
	}
	
	@Override
	protected final void onSubmit() 
	{
		super.onSubmit();
		
		SpoChangeEntry3MobileInput input = new SpoChangeEntry3MobileInput();
		input.sendType = sendType;
		// Only the fields that belong to the current sendType are copied, and the inputs of hidden
		// modes are left unset.
		if (!(orderEntryPage.isEftPage)) 
		{
			if (sendType == SpoSendType.ACCOUNT) 
			{
				input.branchNumber = branchPickerView.getValue();
				input.accountNumber = recipientsAccountView.getValue();
			}
			else if (sendType == SpoSendType.IBAN)
			{
				input.iban = ibanView.getValue();
			}
		}
		else 
		{
			if (sendType == SpoSendType.CARD) 
			{
				input.cardNumber = cardNumberView.getValue();
			}
			else if (sendType == SpoSendType.EFT_IBAN)
			{
				input.iban = ibanView.getValue();
			}
			// The receiver name is sent in both EFT modes, card and IBAN.
			input.receiverNameSurname = receiverNameView.getValue();
		}
		
		// rentType stays null unless the selector is visible and holds a ComboOutputData, and then
		// its displayValue is sent, not the name on screen.
		input.rentType = null;
			
		if (!(orderEntryPage.isEftPage) || (orderEntryPage.isEftPage && sendType == SpoSendType.EFT_IBAN)) 
		{
			if (paymentTypeSelector.getVisibility() == View.VISIBLE)
			{
				Object data = paymentTypeSelector.getDataObject();
				if (data instanceof ComboOutputData) 
				{
					ComboOutputData comboOutputData = (ComboOutputData) data;
					input.rentType = comboOutputData.displayValue;
				}
			}
		}
		
		input.forEft = orderEntryPage.isEftPage;	
		
		// The launcher holds the activity through a WeakReference. There is no error callback, so
		// failures get the default handling. On success the page output and orderEntryPage are
		// passed to the EFT or non-EFT third step.
		new ServiceLauncher(new WeakReference<>(this)).launch(input, new SpoChangeEntry3Service(), 
				new ServiceLauncher.SuccessCallback() 
				{
					
					@Override
					public void onSuccess(BaseOutputBean output) 
					{
						SpoChangeEntry3MobileOutput nextPageOutput = (SpoChangeEntry3MobileOutput)output;
						if (orderEntryPage.isEftPage) 
						{
							// The request code is looked up with the same route string used for
							// navigation.
							new AccountDetailNavigator(new WeakReference<>(SpoChangeEntry2Activity.this)).navigateToPage("cs//mntr/spo/eftchangeentry3", nextPageOutput, orderEntryPage, NavigationTarget.findRequestCode("cs//mntr/spo/eftchangeentry3"));
						}
						else 
						{
						    new AccountDetailNavigator(new WeakReference<>(SpoChangeEntry2Activity.this)).navigateToPage("cs//mntr/spo/changeentry3", nextPageOutput, orderEntryPage, NavigationTarget.findRequestCode("cs//mntr/spo/changeentry3"));
						}
						
					}
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	/**
	 * Each send type is copied into a ComboItem, keeping its selectedItem flag so the radio can
	 * show the preselected choice.
	 */
	private void populateSendTypeRadio()
	{
		List<ComboItem> sendTypes = new ArrayList<ComboItem>();
		ComboItem item;
		for (ComboOutputData data : mobileOutput.sendTypeList) 
		{
			item = new ComboItem();
			item.setDisplayName(data.displayName);
			item.setDisplayValue(data.displayValue);
			item.setSelectedItem(data.selectedItem);
			sendTypes.add(item);
		}
		
		sendTypeRadio.setDataObject(sendTypes);
		// This activity listens for checks, and onCheckedChanged switches the mode.
		sendTypeRadio.setOnCheckChangedListener(this);
	};
	
	private void setupRentTypePicker() 
	{
		// Each item marked selected fills the selector, so with several marked the last one wins.
		// With none marked the selector stays empty until the user picks a value.
		List<ComboOutputData> listItem = mobileOutput.rentTypeList;
		for (ComboOutputData data : listItem)
		{
			if (data.isSelected()) 
			{
				paymentTypeSelector.setValueText(data.displayName);
				paymentTypeSelector.setDataObject(data);
			}
		}

		final SpoChangeEntry2Activity activity = this;
		
		rentTypePicker = new ComboPickerDialog(this, listItem);
		rentTypePicker.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() 
		{
			@Override
			public void onItemSelected(int which, Object data) 
			{
				if (data instanceof ComboOutputData) 
				{
					// Focus is cleared before the selector is updated with the chosen item.
					activity.clearContentFocus();
					ComboOutputData rentTypeObject = (ComboOutputData) data;
					activity.paymentTypeSelector.setDataObject(rentTypeObject);
					activity.paymentTypeSelector.setValueText(rentTypeObject.displayName);
				}
			}
		});
		rentTypePicker.markSelected = false;
		
		paymentTypeSelector.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				AppConnectInternal.collectButtonClickEvent(v);
				// The picker opens only while the activity is not STOPPED.
				if (activity.activityStatus != ActivityStatus.STOPPED) 
				{
					rentTypePicker.show();
				}
			}
		});
	}
	
	private void showIbanMode() 
	{
		if (!orderEntryPage.isEftPage) 
		{
			// When switching to IBAN, valid branch and account values are turned into an IBAN so
			// the destination already entered is kept. Errors on the fields being hidden are then
			// cleared.
			if(branchPickerView.getValue() != null && branchPickerView.isValid() && 
					recipientsAccountView.getValue() != null && recipientsAccountView.isValid())
			{
				String text = IbanGenerator.generateIban(branchPickerView.getValue(), recipientsAccountView.getValue());
				ibanView.setText(text);
			}
			
			branchPickerView.hideError();
			recipientsAccountView.hideError();
			
			ibanView.setVisibility(View.VISIBLE);
			branchPickerView.setVisibility(View.GONE);
			recipientsAccountView.setVisibility(View.GONE);
			sendType = SpoSendType.IBAN;
		}
		else 
		{
			// EFT IBAN mode shows the IBAN and the payment type selector and hides the card field.
			cardNumberView.setVisibility(View.GONE);
			ibanView.setVisibility(View.VISIBLE);
			paymentTypeSelector.setVisibility(View.VISIBLE);
			sendType = SpoSendType.EFT_IBAN;
		}
	}
	
	private void showBranchOrCardMode() 
	{
		if (!orderEntryPage.isEftPage) 
		{
			// A valid IBAN is split back into branch (element 0) and account (element 1) before
			// its field is hidden.
			if(ibanView.getValue() != null && ibanView.isValid())
			{
				String[] accountInfo = IbanGenerator.splitReference(ibanView.getValue());
				branchPickerView.setText(accountInfo[0]);
				recipientsAccountView.setText(accountInfo[1]);
			}
			
			ibanView.hideError();
			
			ibanView.setVisibility(View.GONE);
			branchPickerView.setVisibility(View.VISIBLE);
			recipientsAccountView.setVisibility(View.VISIBLE);
			sendType = SpoSendType.ACCOUNT;
		}
		else 
		{
			// EFT card mode hides the IBAN and the payment type selector, which matches the rule
			// createContentView uses.
			cardNumberView.setVisibility(View.VISIBLE);
			ibanView.setVisibility(View.GONE);
			paymentTypeSelector.setVisibility(View.GONE);
			sendType = SpoSendType.CARD;
		}
	}
	
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) 
	{
		AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
		View radioButton = group.findViewById(checkedId);
		
		// Radio buttons are tagged "radio" followed by their index
		if (!orderEntryPage.isEftPage) 
		{
			// On non-EFT pages the tag radio0 selects branch and radio1 selects IBAN. On EFT pages
			// radio1 selects card and radio0 selects IBAN.
			if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio" + branchRadioIndex)) 
			{
				showBranchOrCardMode();
			}
			else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio" + ibanRadioIndex)) 
			{
				showIbanMode();
			}
		}
		else 
		{
			if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio" + cardRadioIndex)) 
			{
				showBranchOrCardMode();
			}
			else if (((String) AppConnectInternal.getTag(radioButton)).equalsIgnoreCase("radio" + eftIbanRadioIndex))
			{
				showIbanMode();
			}
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ActivityTracker.INSTANCE.setActive(this, false);
	}

}
