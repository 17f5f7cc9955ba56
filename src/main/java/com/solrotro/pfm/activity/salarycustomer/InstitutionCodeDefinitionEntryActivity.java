/*
 * Drives the first step of a four-step institution code definition form, where the user picks
 * salary accounts, enters an institution name, chooses an account display option and a balance
 * day, and may request advance account use. Screen data arrives in output via applySavedData or
 * the entry service run on resume, and createContentView binds every widget from it. onEvent keeps
 * selectedAccounts in step with the account selector, and the advance account validator reads that
 * list. onSubmit turns the widget values into an input bean and calls the update service when
 * output carries an institution name, otherwise the entry service.
 */
package com.solrotro.pfm.activity.salarycustomer;

import app.core.ComboPickerDialog;
import app.core.EmptyStateModel;
import app.core.Validator;
import app.core.IntValued;
import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.android.widget.StepperView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.salarycustomer.InstitutionCodeDefinitionEntry2Input;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionEntry2MobileOutput;
import com.solrotro.pfm.output.salarycustomer.InstitutionCodeDefinitionMobileOutput;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AdvanceAccountValidator;
import app.core.CancelListener;
import app.core.EventListener;
import app.core.InstitutionCodeDefinitionEntry2Service;
import app.core.InstitutionCodeDefinitionEntryService;
import app.core.InstitutionCodeDefinitionUpdate2Service;
import app.core.PerformActionListener;
import app.core.SubMenuItem;
import o.TurkishLetters;

public class InstitutionCodeDefinitionEntryActivity extends BaseTransactionActivity implements RadioGroup.OnCheckedChangeListener, EventListener, CancelListener, PerformActionListener {
	
	ViewGroup rootView;
	
	private SimpleInputView institutionNameInput;
	
	private CheckBoxErrorView advanceAccountCheckbox;
	
	private PrefilledSimpleView prefilledLabel;
	
	private RadioButtonView agreementTypeView;
	private SelectorView balanceDaySelector;
	
	/**
	 * Screen data; createContentView and clearSelectedAccounts read it without a null check, so it
	 * must be set before the view is built.
	 */
	InstitutionCodeDefinitionMobileOutput output;
	AccountSelectorView accountSelector;
	
	private HowToType howToType = HowToType.HOW_TO_TYPE_PENSION_BANK_CHANGE_APPLICATION;
	
	/**
	 * Initial selection passed to the account selector; filled from output.selectedAccountIndexes
	 * in createContentView.
	 */
	List<Integer> selectedIndexes = new ArrayList<Integer>();
	
	/**
	 * Replaced, not modified, on every selection event, so holders of an older list see stale
	 * data; the validator's handler reads this field instead.
	 */
	private List<TransAccountMobileOutput> selectedAccounts = new ArrayList<TransAccountMobileOutput>();
	
	@Override
	public final void applySavedData(BaseOutputBean outputBean, BaseOutputBean previousOutputBean) {
		super.applySavedData(outputBean, previousOutputBean);
		output = (InstitutionCodeDefinitionMobileOutput) outputBean;
	}
	
	@Override
	public final void onLayoutReady(Bundle bundle) {
		super.onLayoutReady(bundle);
	}
	
	@Override
	public final void onPageResume() {
		SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//salaryagreement/institutioncode/entry"));
		SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.activity_title_institution_code_definition));
		// When the activity is not refreshable, the session menu entries are still written but no
		// data is reloaded.
		if (!refreshable) {
			return;
		}
		BaseGsonInput baseGsonInput = new BaseGsonInput();
		ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
		serviceLauncher.launch(baseGsonInput, new InstitutionCodeDefinitionEntryService(), new ServiceLauncher.SuccessCallback() {
			
			@Override
			public final void onSuccess(BaseOutputBean baseOutputBean) {
				output = (InstitutionCodeDefinitionMobileOutput) baseOutputBean;

				// Clears the per-account selected flags so that only selectedIndexes decides what
				// the selector shows as chosen.
				clearSelectedAccounts();
				
				accountSelector = (AccountSelectorView) rootView.findViewById(R.id.avail_accounts);
				accountSelector.multipleSelectionEnabled = true;
				accountSelector.deselectionEnabled = true;
				accountSelector.setLabelText(getResources().getString(R.string.salary_account_header_text));
				// Rebuilds the selector from the fresh service data, reusing the indexes gathered
				// when the view was created.
				accountSelector.setAccountCardContainerForMultipleSelection(output.availableAccounts,selectedIndexes, null);
			}

			
			
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	}

	@Override
	public final View createContentView() {

		rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_institution_code_definition_entry, null);
		StepperView stepper = ((StepperView) rootView.findViewById(R.id.stepper));
				
		institutionNameInput = (SimpleInputView) rootView.findViewById(R.id.institutionNameInputView);
		advanceAccountCheckbox = (CheckBoxErrorView) rootView.findViewById(R.id.advanceAccountCheckboxControl);
		prefilledLabel = (PrefilledSimpleView) rootView.findViewById(R.id.prefilledLabel);
				
		agreementTypeView = (RadioButtonView) rootView.findViewById(R.id.agreementType);
		balanceDaySelector = (SelectorView) rootView.findViewById(R.id.balanceDaySelector);
		
		
		// The selector's starting state comes from selectedIndexes alone, not from flags left on
		// the account objects.
		clearSelectedAccounts();
		
		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.avail_accounts);
		accountSelector.multipleSelectionEnabled = true;
		accountSelector.deselectionEnabled = true;
		accountSelector.setLabelText(getResources().getString(R.string.salary_account_header_text));

		if(output.selectedAccountIndexes!=null && output.selectedAccountIndexes.size()>0)
		{

			// Copies the saved indexes one by one; a null or empty list leaves selectedIndexes as
			// it is.
			for(Integer idx:output.selectedAccountIndexes)
			{
				selectedIndexes.add(idx);
			}
			
		}
		
		accountSelector.setAccountCardContainerForMultipleSelection(output.availableAccounts,selectedIndexes, null);
				
		// Radio items are built in the same order as accountDisplayList, and onSubmit depends on
		// that order to map the checked index back to a displayValue.
		List<ComboItem> comboItems = new ArrayList<ComboItem>(output.accountDisplayList.size());

		for (int i = 0; i < output.accountDisplayList.size(); i++) {
			ComboOutputData comboOutputData = output.accountDisplayList.get(i);

			ComboItem comboItem = new ComboItem();
			comboItem.setLabelText(comboOutputData.labelText);
			comboItem.setDisplayName(comboOutputData.displayName);
			comboItem.setDisplayValue(comboOutputData.displayValue);
			comboItem.setSelectedItem(comboOutputData.selectedItem);
			comboItems.add(comboItem);
		}
		agreementTypeView.setDataObject(comboItems);
		agreementTypeView.setVisibility(View.VISIBLE);
		agreementTypeView.required = true;
		// Marked required, with a validator that shows the "please select" message.
		agreementTypeView.addValidator(new Validator(getResources().getString(R.string.please_select)));
		agreementTypeView.setOnClickListenerHeaderHelpIcon(new View.OnClickListener() {
			
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				final GTDialog dialog = InstitutionCodeDefinitionEntryActivity.this.showInfoDialog(getResources().getString(R.string.explanation), getResources().getString(R.string.account_display_preference_info_text));
				// The warning image flag is set only when the dialog has an arguments bundle.
				if (dialog.getArguments() != null) {
					dialog.getArguments().putBoolean("EXTRA_ATTACH_WARNING_IMAGE", true);
				}
				dialog.buttonListener = new GTDialog.ButtonListener() {
					
					@Override
					public final void onButtonClick(int buttonId) {
						dialog.dismiss();
					}
				};
			}
		});
		agreementTypeView.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public final void onCheckedChanged(RadioGroup radioGroup, int i) {
				AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
				radioGroup.findViewById(i);
			}
		});
		// Institution names are capped at 50 characters.
		institutionNameInput.setMaxLength(50);
		institutionNameInput.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		// A non-null saved name prefills the field; the same check in onSubmit picks the update
		// service over the entry service.
		if(output.institutionName!=null)
		{
			institutionNameInput.setText(output.institutionName);
		}
		
		InstitutionCodeDefinitionEntryActivity activity = this;
		institutionNameInput.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
			
			@Override
			public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}
			
			@Override
			public final void afterTextChanged(Editable editable) {
				String s = editable.toString();
				// Only text with lower-case letters is rewritten, to the upper-cased form passed
				// through TurkishLetters.toLatin; setText calls this watcher again, and the guard
				// stops any further rewrite once the text equals its upper-case form.
				if (!s.equals(s.toUpperCase())) {
					activity.institutionNameInput.setText(TurkishLetters.toLatin(s.toUpperCase()));
				}
			}
		});
		
		if (output.advanceAccountSelected) {
			advanceAccountCheckbox.setChecked(true);
		}
		// Shows the advance account use time text from the service in the read-only label.
		prefilledLabel.setValueText(output.advanceAccountUseTimeInfo);
		
		balanceDaySelector.setHelpIconMessage(getResources().getString(R.string.explanation), getResources().getString(R.string.balance_day_info_text));
		
		setupBalanceDaySelector();
		setupStepper(stepper);
		// Returns the current selectedAccounts field on each call, so the validator sees the list
		// that onEvent last assigned rather than the one passed to its constructor.
		final AdvanceAccountValidator.SelectedAccounts iAttributionHandler = new AdvanceAccountValidator.SelectedAccounts() {
			@Override
			public final List<TransAccountMobileOutput> getSelectedAccounts() {
				return InstitutionCodeDefinitionEntryActivity.this.selectedAccounts;
			}
		};

		// Checking the box adds the advance account validator and unchecking removes every
		// validator on the checkbox.
		advanceAccountCheckbox.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
				AppConnectInternal.collectOnCheckedChangeEvents(compoundButton, checked);
				if (checked) {
					advanceAccountCheckbox.addValidator(new AdvanceAccountValidator(selectedAccounts,getResources().getString(R.string.advance_account_validation_text),iAttributionHandler));
				} else {
					advanceAccountCheckbox.clearValidators();
				}
			}
		});
		// The box may already be checked by setChecked at the top, which ran before the listener
		// existed, so the validator is added here for that case.
		if (advanceAccountCheckbox.checkBox.isChecked()) {
			advanceAccountCheckbox.addValidator(new AdvanceAccountValidator(selectedAccounts,getResources().getString(R.string.advance_account_validation_text),iAttributionHandler));
		}
		return rootView;
	}

	private void setupStepper(StepperView stepper) {
		// Four steps, with this screen shown as the first one at index 0.
		stepper.setupSteps(this, 4);
		stepper.setStep(0);
	}

	// Resets the selection state of every available account
	final void clearSelectedAccounts() {
		// Walks every account in the available list and resets only those marked selected; an
		// empty list does nothing.
		for (int i = 0; i < output.availableAccounts.accountContainer.transAccounts.size(); i++) {
			if(output.availableAccounts.accountContainer.transAccounts.get(i).selected)
			{
				output.availableAccounts.accountContainer.transAccounts.get(i).setSelected(false);
			}
		}
	}
	
	@Override
	public final void performAction() {
		rootView.clearFocus();
	}
	
	@Override
	public final void onCancel() {
	}
	
	@Override
	public final void onEvent(AccountSelectorView accountSelectorView, Object details, int selectionCount, Object holder, List<Integer> selectedIndexes2) {
		// A null or empty index list, or a null holder, is handled as no selection in the else
		// branch.
		if (selectedIndexes2 != null && holder != null && selectedIndexes2.size() > 0) {
			List list = (List)accountSelector.getDataObject();
			selectedAccounts = new ArrayList<TransAccountMobileOutput>();
			for (Object obj : list) {
				selectedAccounts.add((TransAccountMobileOutput) obj);
			}
			accountSelector.setSelectedIndexes(selectedIndexes2);
			// The summary depends on count and type: one card shows its product name; one account
			// shows branch number, account number and branch name, for example branch 12, account
			// 3456 gives "12-3456 " followed by the branch name; more than one shows the selected
			// count joined to a card or account message.
			if (list != null && list.size() == 1 && list.get(0) instanceof TransCardMobileOutput) {
				accountSelector.setValueText(((TransCardMobileOutput) list.get(0)).cardProductName);
			} else if (list != null && list.size() == 1 && list.get(0) instanceof TransAccountMobileOutput) {
				accountSelector.setValueText(((TransAccountMobileOutput) list.get(0)).branchNum + "-" + ((TransAccountMobileOutput) list.get(0)).accountNum + " " + ((TransAccountMobileOutput) list.get(0)).branchName);
			} else if (list != null && list.get(0) instanceof TransCardMobileOutput) {
				accountSelector.setValueText(selectedIndexes2.size() + getResources().getString(R.string.number_of_card_selected));
			} else if (list != null && list.get(0) instanceof TransAccountMobileOutput) {
				accountSelector.setValueText(getResources().getString(R.string.number_of_accounts_selected, String.valueOf(selectedIndexes2.size())));
			}
			accountSelector.setVisibility(View.VISIBLE);
			// Counts accounts whose availableBalance is above balance, for example 1500 against
			// 1000 leaves 500 and counts, while 1000 against 1000 does not.
			int availableAccountCount = 0;
			for (int i = 0; i < selectedAccounts.size(); i++) {
				if (selectedAccounts.get(i).availableBalance.subtract(selectedAccounts.get(i).balance).compareTo(BigDecimal.ZERO) > 0) {
					availableAccountCount++;
				}
			}
			// With no account in that state the advance box is unchecked, and its listener then
			// drops the validator.
			if (availableAccountCount <= 0) {
				advanceAccountCheckbox.setChecked(false);
			}
		} else {
			selectedAccounts = new ArrayList<TransAccountMobileOutput>();
			accountSelector.setValueText(null);
		}
		// Takes focus off the form after every selection change.
		rootView.clearFocus();
	}

	private void setupBalanceDaySelector() {

		// One picker is created per setup and shown again on each tap of the selector.
		final ComboPickerDialog focusViewManager = new ComboPickerDialog(this, output.balanceDayList);
		for (int i = 0; i < output.balanceDayList.size(); i++) {
			ComboOutputData comboOutputData = output.balanceDayList.get(i);
			// Preselects the item marked selected in balanceDayList; if several are marked, the
			// last one wins since each overwrites the selector.
			if (comboOutputData.selectedItem) {
				comboOutputData.selectedItem = true;
				balanceDaySelector.setDataObject(comboOutputData);
				balanceDaySelector.setSelectedIndex(i);
				balanceDaySelector.setValueText(comboOutputData.displayName);
			}
		}
		focusViewManager.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			@Override
			public final void onItemSelected(int selectedIndex, final Object item) {
				if (item instanceof ComboOutputData) {
					ComboOutputData comboOutputData = (ComboOutputData) item;
					// A pick updates the stored item and shown text, and onSubmit later reads
					// displayValue from the stored item.
					balanceDaySelector.setDataObject(comboOutputData);
					balanceDaySelector.setValueText(comboOutputData.displayName);
				}
			}
		});
		balanceDaySelector.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// The picker is not shown while the activity status is STOPPED.
				if(activityStatus != ActivityStatus.STOPPED) {
					focusViewManager.show();
				}
			}
		});
	}
	
	@Override
	public final  IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_INSTITUTION_CODE_DEFINITION;
	}
	
	@Override
	public final EmptyStateModel getContentConfig() {
		return null;
	}

	@Override
	public final  void onSubmit() {
		super.onSubmit();
		
		InstitutionCodeDefinitionEntry2Input input = new InstitutionCodeDefinitionEntry2Input();

		// Sends each selected account's itemValue in selector order, taken from the selector's
		// data object rather than the selectedAccounts field.
		List selectedAccounts = (ArrayList)this.accountSelector.getDataObject();
        String[] accountList = new String[selectedAccounts.size()];
        for(int i=0;i<selectedAccounts.size();++i)
        {
        	accountList[i] = ((TransAccountMobileOutput)selectedAccounts.get(i)).itemValue;
        }
		input.accountList = accountList;
		input.firmName = institutionNameInput.getValue().trim();
		Object balanceDayObject = balanceDaySelector.getDataObject();
		// Null when no balance day item has been stored.
		input.balanceDay = balanceDayObject != null ? ((ComboOutputData) balanceDayObject).displayValue : null;
		// Relies on the radio index matching the accountDisplayList position, which holds because
		// the radio items were built from that list in order.
		input.accountDisplay = output.accountDisplayList.get(agreementTypeView.getSelectedIndex()).displayValue;
		// Advance account use is sent as the flag "Y" when checked and "N" otherwise.
		if (advanceAccountCheckbox.checkBox.isChecked()) {
			input.kmhUseFlag = "Y";
		} else {
			input.kmhUseFlag = "N";
		}
		
		// A non-null saved institution name means an existing definition, so the update service
		// and update2 route are used; otherwise the entry service and entry2 route.
		if(output.institutionName!=null)
		{
			new AccountDetailNavigator(
					new WeakReference<>(InstitutionCodeDefinitionEntryActivity.this)
				).launch(input, new InstitutionCodeDefinitionUpdate2Service(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean baseOutputBean) {
					InstitutionCodeDefinitionEntry2MobileOutput output = (InstitutionCodeDefinitionEntry2MobileOutput) baseOutputBean;
					 // Opens the next step with the service result, under the route that matches
					 // the update path.
					 new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntryActivity.this)).launchTransactionEntry("cs//salaryagreement/institutioncode/update2", output);
				}
				
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);			 
		} else {
			new AccountDetailNavigator(
					new WeakReference<>(InstitutionCodeDefinitionEntryActivity.this)
				).launch(input, new InstitutionCodeDefinitionEntry2Service(), new ServiceLauncher.SuccessCallback() {
					@Override
					public void onSuccess(BaseOutputBean baseOutputBean) {
						InstitutionCodeDefinitionEntry2MobileOutput output = (InstitutionCodeDefinitionEntry2MobileOutput) baseOutputBean;
						 // Opens the next step with the service result, under the route that
						 // matches the new-entry path.
						 new AccountDetailNavigator(new WeakReference<>(InstitutionCodeDefinitionEntryActivity.this)).launchTransactionEntry("cs//salaryagreement/institutioncode/entry2", output);
					}
					
				}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}		 
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int i) {
		AppConnectInternal.collectOnCheckedChangeEvents(radioGroup, i);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onBackPressed() {
		// Marks in the session that back navigation came from this screen before deciding where to
		// go.
		SessionStore.put("FromInstitution", "Y");
		String fromSalaryList = (String) SessionStore.get("FromSalaryList");
		// A non-blank FromSalaryList value sends the user to the salary payment operations list; a
		// null or blank one falls back to normal back handling.
		if(fromSalaryList != null && !fromSalaryList.trim().equals("")) {
			NavigationUtils.navigate("cs//salary/payment/operations/list", this);
		} else {
			super.onBackPressed();
		}
	}
}
