package com.solrotro.pfm.activity.pension;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import o.AdjustEventSuccess;
import o.DefaultListener;
import o.checkContext;
import o.collectSwipeEvent;
import o.performOptionsItemSelected;
import o.setAlignmentMode;
import o.setFocusedView;
import o.setTabSelected;
import o.unpark;

public class PensionContractContrChangeEntryActivity extends BaseTransactionEntryActivity
{
	PensionContractContrChangeEntryMobileOutput output;
	
	ViewGroup contentView;
	
	SelectorView paymentPeriodSelectorView;
	setFocusedView paymentPeriodDialog;
	SelectorView currencySelectorView;
	private setFocusedView currencyDialog;
	private AmountView contributionAmountView;
	
	@Override
	public final void read(BaseOutputBean element, BaseOutputBean uiState) {
		// isPlayable reads this output, so it must be set before the content view is built.
		output = (PensionContractContrChangeEntryMobileOutput) element;
	}
	
	@Override
	public final void RemoteActionCompatParcelizer(Bundle savedInstanceState) {
		super.RemoteActionCompatParcelizer(savedInstanceState);
	}
	
	@Override
	public final void IconCompatParcelizer(Bundle savedInstanceState) {
		super.IconCompatParcelizer(savedInstanceState);
	}
	
	@Override
	public final void u_() {
		super.u_();
	}
	
	@Override
	public final boolean isBrowsable() {
		return true;
	}
	
	@Override
	public final View isPlayable() {
		LayoutInflater inflater = LayoutInflater.from(this);
		contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_pension_contract_contr_change_entry, null);
		
		// recycler view
		BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "", output.contractInfoList, null);
		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DefaultListener(), listContainerModel);
		RecyclerView rvList = contentView.findViewById(R.id.recyclerView);
		rvList.setLayoutManager(new LinearLayoutManager(this));
		rvList.setItemAnimator(new setTabSelected());
		rvList.addItemDecoration(new performOptionsItemSelected());
		rvList.setAdapter(new BaseRecyclerViewAdapter(this, args.listListAdapterHolderImp, args.listModel));
		
		// Payment period
		ComboOutputData paymentPeriodObject = null;
		
		paymentPeriodSelectorView = contentView.findViewById(R.id.paymentPeriodSelectorView);
		
		// If several entries are flagged as selected, the last one wins; if none is, the selector
		// is left without a value and the required check in getMediaId will stop submission.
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
		
		// While automatic attendance is on, the period and currency can't be changed, so the
		// preselected values are what get submitted.
		paymentPeriodSelectorView.setEnabled(!output.automaticAttendance);
		
		paymentPeriodDialog = new setFocusedView(this, output.paymentPeriodList);
		paymentPeriodDialog.RemoteActionCompatParcelizer(new setFocusedView.write() {
			
			@Override
			public void MediaBrowserCompat$CustomActionResultReceiver(int selectedIndex, Object model) {
				getToken();
				
				ComboOutputData selectedObject = (ComboOutputData) model;
				
				paymentPeriodSelectorView.setDataObject(selectedObject);
				paymentPeriodSelectorView.setValueText(selectedObject.displayName);
			}
		});
		paymentPeriodSelectorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				// The dialog is only opened while the activity is not stopped, so a late click
				// can't show it over a stopped screen.
				if (getMediaUri != ActivityStatus.STOPPED) {
					paymentPeriodDialog.read();
				}
			}
		});
		paymentPeriodSelectorView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter)));
		
		// Currency
		ComboOutputData currencyObject = null;
		
		currencySelectorView = contentView.findViewById(R.id.currencySelectorView);
		// Same rule as the payment period: the last selected currency wins, and with none the
		// amount view gets no currency until the user picks one.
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
		
		currencyDialog = new setFocusedView(this, output.currencyList);
		currencyDialog.RemoteActionCompatParcelizer(new setFocusedView.write() {
			
			@Override
			public void MediaBrowserCompat$CustomActionResultReceiver(int selectedIndex, Object model) {
				getToken();
				
				ComboOutputData selectedObject = (ComboOutputData) model;
				
				currencySelectorView.setDataObject(selectedObject);
				currencySelectorView.setValueText(selectedObject.displayName);
				
				// The amount view's currency label must follow every currency change, not just the
				// initial selection.
				applyCurrencyToAmount();
			}
		});
		currencySelectorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppConnectInternal.collectButtonClickEvent(v);
				if (getMediaUri != ActivityStatus.STOPPED) {
					currencyDialog.read();
				}
			}
		});
		currencySelectorView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter)));
		
		// Amount
		contributionAmountView = contentView.findViewById(R.id.contributionAmountView);
		// This must run after the currency selector is filled, because applyCurrencyToAmount reads
		// its current object and does nothing when there is none.
		applyCurrencyToAmount();
		contributionAmountView.RemoteActionCompatParcelizer(new AdjustEventSuccess(getResources().getString(R.string.please_enter)));
		
		return contentView;
	}
	
	/**
	 * Copies the selected currency's display name, trimmed and upper-cased, into the amount view;
	 * it returns early when no currency is selected or the name is blank.
	 */
	final void applyCurrencyToAmount() {
		ComboOutputData currencyObject = (ComboOutputData) currencySelectorView.A_();
		if (currencyObject == null) {
			return;
		}
		String text = currencyObject.displayName.trim();
		if (!((text == null || text.trim().equals("")))) {
			// upper-case the currency with the user's language preference, Turkish by default
			String preferencesName = checkContext.read;
			// The preferences file falls back to "com.solrotro.preferences" when checkContext.read
			// is null.
			String language = (preferencesName == null ? getSharedPreferences("com.solrotro.preferences", 0) : getSharedPreferences(preferencesName, 0))
					.getString("languagePref", null);
			// The locale matters: under "tr", for example, "i" upper-cases to "İ" rather than "I".
			contributionAmountView.setCurrency(text.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language)));
		}
	}
	
	@Override
	public final collectSwipeEvent i_() {
		return HowToType.HOW_TO_TYPE_PENSION_CONTRACT_CONTR_CHANGE;
	}
	
	/**
	 * All three fields must pass their required checks before the base submit step or any request
	 * runs; one failure returns without sending anything.
	 */
	@Override
	public final void getMediaId() {
		// required check
		boolean isValid = paymentPeriodSelectorView.fromMediaItemList()
				&& currencySelectorView.fromMediaItemList()
				&& contributionAmountView.fromMediaItemList();
		
		if (!isValid) {
			return;
		}
		
		super.getMediaId();
		
		// confirm request
		PensionContractContrChangeConfirmInput input = new PensionContractContrChangeConfirmInput();
		
		// The request carries the displayValue of each selection, not the displayName shown on
		// screen.
		input.contrAmount = contributionAmountView.onReceiveResult();
		
		ComboOutputData currencyObject = (ComboOutputData) currencySelectorView.A_();
		if (currencyObject != null) {
			input.selectedCurrency = currencyObject.displayValue;
		}
		
		ComboOutputData paymentPeriodObject = (ComboOutputData) paymentPeriodSelectorView.A_();
		// A missing period leaves selectedPaymentPeriod unset rather than failing here.
		if (paymentPeriodObject != null) {
			input.selectedPaymentPeriod = paymentPeriodObject.displayValue;
		}
		
		setAlignmentMode writeAction = new setAlignmentMode(new WeakReference<>(this));
		
		writeAction.MediaBrowserCompat$CustomActionResultReceiver(input, new unpark(), new ServiceLauncher.ItemReceiver() {
			
			@Override
			public void RemoteActionCompatParcelizer(BaseOutputBean element) {
				PensionContractContrChangeConfirmMobileOutput mobileOutput = (PensionContractContrChangeConfirmMobileOutput) element;
				// On success the confirm output is passed on to the confirmation path; the
				// activity is held only weakly across the request.
				new setAlignmentMode(new WeakReference<>(PensionContractContrChangeEntryActivity.this)).read("cs//acandpr/pensioncontracts/contrchangeok", mobileOutput);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}
}
