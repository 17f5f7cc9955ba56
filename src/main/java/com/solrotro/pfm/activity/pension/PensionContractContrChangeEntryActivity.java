/*
 * Builds a pension contribution-change entry screen from server data set by applySavedData: a
 * read-only contract detail list, payment period and currency pickers, and a contribution amount
 * field. Each picker stores its chosen ComboOutputData in its SelectorView. Picking a currency
 * also sets the amount field's currency label through applyCurrencyToAmount. On submit the three
 * fields are validated in order, their values are copied into a confirm input, and the confirm
 * service is called; its result is handed to the next transaction screen. createContentView reads
 * output, so applySavedData must run before it.
 */
package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.pension.PensionContractContrChangeConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractContrChangeConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.pension.PensionContractContrChangeEntryMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.Locale;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import app.core.AccountDetailNavigator;
import app.core.ComboPickerDialog;
import app.core.DetailRowAdapter;
import app.core.IntValued;
import app.core.PensionContrChangeConfirmService;
import app.core.PreferenceStore2;
import app.core.Validator;

public class PensionContractContrChangeEntryActivity extends BaseTransactionEntryActivity
{
	/**
	 * Server data for the screen; it stays null until applySavedData assigns it, and
	 * createContentView dereferences its lists without a null check.
	 */
	PensionContractContrChangeEntryMobileOutput output;
	
	ViewGroup contentView;
	
	/**
	 * Each selector holds the chosen ComboOutputData as its data object, and onSubmit reads the
	 * choice back from the selector, not the dialog.
	 */
	SelectorView paymentPeriodSelectorView;
	ComboPickerDialog paymentPeriodDialog;
	SelectorView currencySelectorView;
	private ComboPickerDialog currencyDialog;
	private AmountView contributionAmountView;
	
	@Override
	public final void applySavedData(BaseOutputBean element, BaseOutputBean uiState) {
		output = (PensionContractContrChangeEntryMobileOutput) element;
	}
	
	/**
	 * These lifecycle hooks only delegate to the base class, and being final they cannot be
	 * overridden by subclasses.
	 */
	@Override
	public final void onBundleReady(Bundle savedInstanceState) {
		super.onBundleReady(savedInstanceState);
	}
	
	@Override
	public final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
	}
	
	@Override
	public final void onPageResume() {
		super.onPageResume();
	}
	
	@Override
	public final boolean requiresSession() {
		return true;
	}
	
	@Override
	public final View createContentView() {
		LayoutInflater inflater = LayoutInflater.from(this);
		contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_pension_contract_contr_change_entry, null);
		
		// recycler view
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.contractInfoList, null);
		// The contract detail rows in output.contractInfoList are rendered by a DetailRowAdapter
		// in a vertical list with dividers.
		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), listContainerModel);
		RecyclerView rvList = contentView.findViewById(R.id.recyclerView);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.setItemAnimator(new DefaultItemAnimator());
		rvList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		rvList.setAdapter(new BaseRecyclerViewAdapter(this, args.listListAdapterHolderImp, args.listModel));
		
		// Payment period
		ComboOutputData paymentPeriodObject = null;
		
		paymentPeriodSelectorView = contentView.findViewById(R.id.paymentPeriodSelectorView);
		
		// There is no break, so if several items are flagged selected the last one wins: with
		// items 0 and 2 selected, item 2 is preselected. If none is flagged, the selector starts
		// with no value.
		for (ComboOutputData comboOutputData : output.paymentPeriodList) {
			if (comboOutputData.isSelected()) {
				paymentPeriodObject = comboOutputData;
			}
		}
		
		paymentPeriodSelectorView.setDataSource(output.paymentPeriodList);
		
		if (paymentPeriodObject != null) {
			paymentPeriodSelectorView.setDataObject(paymentPeriodObject);
			paymentPeriodSelectorView.setValueText(paymentPeriodObject.displayName);
		}
		
		// When automaticAttendance is true the user cannot change the period or currency, but any
		// preselected values are still sent on submit.
		paymentPeriodSelectorView.setEnabled(!output.automaticAttendance);
		
		paymentPeriodDialog = new ComboPickerDialog(this, output.paymentPeriodList);
		paymentPeriodDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			
			@Override
			public void onItemSelected(int selectedIndex, Object model) {
				clearContentFocus();
				
				ComboOutputData selectedObject = (ComboOutputData) model;
				
				// The picked item is stored both as the data object, which onSubmit sends, and as
				// the visible text.
				paymentPeriodSelectorView.setDataObject(selectedObject);
				paymentPeriodSelectorView.setValueText(selectedObject.displayName);
			}
		});
		paymentPeriodSelectorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// The dialog is not shown once the activity is stopped, so a late click does not
				// open a dialog over a stopped screen.
				if (activityStatus != ActivityStatus.STOPPED) {
					paymentPeriodDialog.show();
				}
			}
		});
		paymentPeriodSelectorView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		
		// Currency
		ComboOutputData currencyObject = null;
		
		currencySelectorView = contentView.findViewById(R.id.currencySelectorView);
		for (ComboOutputData comboOutputData : output.currencyList) {
			if (comboOutputData.isSelected()) {
				currencyObject = comboOutputData;
			}
		}
		currencySelectorView.setDataSource(output.currencyList);
		if (currencyObject != null) {
			currencySelectorView.setDataObject(currencyObject);
			currencySelectorView.setValueText(currencyObject.displayName);
		}
		
		currencySelectorView.setEnabled(!output.automaticAttendance);
		
		currencyDialog = new ComboPickerDialog(this, output.currencyList);
		currencyDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
			
			@Override
			public void onItemSelected(int selectedIndex, Object model) {
				clearContentFocus();
				
				ComboOutputData selectedObject = (ComboOutputData) model;
				
				currencySelectorView.setDataObject(selectedObject);
				currencySelectorView.setValueText(selectedObject.displayName);
				
				// Picking a currency relabels the amount field straight away.
				applyCurrencyToAmount();
			}
		});
		currencySelectorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (activityStatus != ActivityStatus.STOPPED) {
					currencyDialog.show();
				}
			}
		});
		currencySelectorView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		
		// Amount
		contributionAmountView = contentView.findViewById(R.id.contributionAmountView);
		// This must follow the assignment above, because applyCurrencyToAmount writes to
		// contributionAmountView; here it applies the preselected currency, if there is one.
		applyCurrencyToAmount();
		contributionAmountView.addValidator(new Validator(getResources().getString(R.string.please_enter)));
		
		return contentView;
	}
	
	/**
	 * Sets the amount field's currency label from the selected currency's displayName, upper-cased
	 * with the locale of the stored languagePref, or Turkish when that is unset or empty. A
	 * missing currency or a blank name leaves the label unchanged. For example, with no stored
	 * language " usd " becomes "USD", but under Turkish rules a lowercase i becomes a dotted
	 * capital İ.
	 */
	final void applyCurrencyToAmount() {
		ComboOutputData currencyObject = (ComboOutputData) currencySelectorView.getDataObject();
		if (currencyObject == null) {
			return;
		}
		// Trimming first means a name made only of spaces counts as blank in the check below.
		String text = currencyObject.displayName == null ? null : currencyObject.displayName.trim();
		if (!((text == null || text.trim().equals("")))) {
			// upper-case the currency with the user's language preference, Turkish by default
			String preferencesName = PreferenceStore2.customPreferenceName;
			// The preferences file falls back to "com.solrotro.preferences" when checkContext.read
			// is null.
			String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0))
					.getString("languagePref", null);
			contributionAmountView.setCurrency(text.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
		}
	}
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_CONTR_CHANGE;
	}
	
	/**
	 * Because of &&, validation stops at the first failing field, so later fields are not checked
	 * or flagged in that pass. Nothing is sent unless all three pass, and only then does the base
	 * class's onSubmit run.
	 */
	@Override
	public final void onSubmit() {
		// required check
		boolean isValid = paymentPeriodSelectorView.validate()
				&& currencySelectorView.validate()
				&& contributionAmountView.validate();
		
		if (!isValid) {
			return;
		}
		
		super.onSubmit();
		
		// confirm request
		PensionContractContrChangeConfirmInput input = new PensionContractContrChangeConfirmInput();
		
		// The amount is taken as the view reports it. Currency and payment period send each item's
		// displayValue, not the displayName shown to the user, and stay unset when no item is
		// chosen.
		input.contrAmount = contributionAmountView.getAmount();
		
		ComboOutputData currencyObject = (ComboOutputData) currencySelectorView.getDataObject();
		if (currencyObject != null) {
			input.selectedCurrency = currencyObject.displayValue;
		}
		
		ComboOutputData paymentPeriodObject = (ComboOutputData) paymentPeriodSelectorView.getDataObject();
		if (paymentPeriodObject != null) {
			input.selectedPaymentPeriod = paymentPeriodObject.displayValue;
		}
		
		// The navigator holds this activity through a WeakReference, so the reference does not by
		// itself keep the screen alive while the request runs.
		AccountDetailNavigator writeAction = new AccountDetailNavigator(new WeakReference<>(this));
		
		// No failure callback is passed; errors are left to the confirm-transaction error handling
		// behaviour.
		writeAction.launch(input, new PensionContrChangeConfirmService(), new ServiceLauncher.SuccessCallback() {
			
			@Override
			public void onSuccess(BaseOutputBean element) {
				PensionContractContrChangeConfirmMobileOutput mobileOutput = (PensionContractContrChangeConfirmMobileOutput) element;
				// The confirm output is passed unchanged to the next transaction screen, which is
				// named by the route string.
				new AccountDetailNavigator(new WeakReference<>(PensionContractContrChangeEntryActivity.this)).launchTransactionEntry("cs//acandpr/pensioncontracts/contrchangeok", mobileOutput);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
