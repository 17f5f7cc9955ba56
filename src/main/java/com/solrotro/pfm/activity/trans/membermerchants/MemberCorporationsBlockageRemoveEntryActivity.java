/*
 * Runs the member merchant blockage removal entry screen: it builds the form from a saved model,
 * lets the user switch currency, and sends the chosen currency, account and amount onward.
 * applySavedData must run before createContentView, because createContentView reads
 * blockageRemovalModel right away. Each currency pick in the dialog calls a service whose result
 * replaces blockageRemovalModel. showBlockageDetails or hideBlockageDetails then rebuilds the
 * total, account list, helper text and validators from that model. Submitting reads the picker,
 * account selector and amount view and hands them to AccountDetailNavigator together with
 * memberCorporationList.
 */
package com.solrotro.pfm.activity.trans.membermerchants;

import app.core.BlokageRemovalBinding;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.BlockageRemovalEntryAjaxInput;
import com.solrotro.pfm.input.accountsandproducts.membermerchant.MemberCorporationBlockageRemovalEntryChangeInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.BlokageRemovalMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.membermerchant.MemberCorporationListOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountCardListUtils;
import app.core.NumberFormatter;
import app.core.BlockageAmountValidator;
import app.core.BlockageFirstValidator;
import app.core.BlockageFourthValidator;
import app.core.BlockageLimitValidator;
import app.core.BlockageSecondValidator;
import app.core.BlockageSixthValidator;
import app.core.BlockageThirdValidator;
import app.core.BlockageFifthValidator;
import app.core.ComboPickerDialog;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;
import app.core.Validator;

public class MemberCorporationsBlockageRemoveEntryActivity extends BaseTransactionActivity {
	
	private ViewGroup contentView55;
	/**
	 * Current screen model; applySavedData sets it, and each successful currency change response
	 * replaces it, even with null. Every detail widget is filled from whatever value it holds at
	 * the time.
	 */
	BlokageRemovalMobileModelOutput blockageRemovalModel;
	/**
	 * Not read on this screen; it is only forwarded to the navigator on submit.
	 */
	private MemberCorporationListOutput memberCorporationList;
	
	/* widgets */
	private IdentityHeaderView identityHeader;
	private PrefilledSimpleView noBaseCurrencyMessage;
	SelectorView currencyPicker;
	private PrefilledLabelListView blockageAmountList;
	private AccountSelectorView accountSelector;
	private AmountView blockageAmount;
	
	/**
	 * Reused by buildValidationItems, which clears it before refilling, so each rebuild holds
	 * exactly eight validators.
	 */
	private ArrayList<Validator> tlValidationItems = new ArrayList<>();
	/**
	 * Holds only the single amount validator used for currencies other than "TL"; it is cleared
	 * before each refill.
	 */
	private ArrayList<Validator> nonTlValidationItems = new ArrayList<>();
	
	@Override
	public final void applySavedData(final BaseOutputBean savedOutputData, final BaseOutputBean optionalSavedOutputBean) {
		// The casts expect the caller to pass the model first and the corporation list second; any
		// other type throws ClassCastException.
		this.blockageRemovalModel = (BlokageRemovalMobileModelOutput) savedOutputData;
		this.memberCorporationList = (MemberCorporationListOutput) optionalSavedOutputBean;
	}
	
	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeMemberMerchantBlockageRemovalEntry;
	}
	
	@Override
	public final void onPageResume() {
		super.onPageResume();
	}
	
	@Override
	public final View createContentView() {
		contentView55 = (ViewGroup) this.getLayoutInflater().inflate(R.layout.activity_content_member_corporations_blockage_removal_entry, null);
		identityHeader = (IdentityHeaderView) contentView55.findViewById(R.id.identityHeaderView);
		noBaseCurrencyMessage = (PrefilledSimpleView) contentView55.findViewById(R.id.prefilledNoBaseCurrencyMessage);
		currencyPicker = (SelectorView) contentView55.findViewById(R.id.currencyPickerView);
		blockageAmountList = (PrefilledLabelListView) contentView55.findViewById(R.id.blockageAmountPrefilled);
		accountSelector = (AccountSelectorView) contentView55.findViewById(R.id.blockageRemovalAccount);
		blockageAmount = (AmountView) contentView55.findViewById(R.id.blockageAmount);
		
		/* identity header */
		ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderRows = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		// Two header rows: the merchant name on its own, then a resource label paired with the
		// merchant number.
		IdentityHeaderView.IdentityHeaderBean identityHeaderBean1 = identityHeader.new IdentityHeaderBean(blockageRemovalModel.memberMerchantName);
		IdentityHeaderView.IdentityHeaderBean identityHeaderBean2 = identityHeader.new IdentityHeaderBean(getResources().getString(2131100463), blockageRemovalModel.memberMerchantNum);
		identityHeaderRows.add(identityHeaderBean1);
		identityHeaderRows.add(identityHeaderBean2);
		identityHeader.populateRows(identityHeaderRows);
		
		blockageAmount.setAllowEmpty(false);
		
		/* setData for currency picker */
		currencyPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(final View v) {
				// Clears focus on the form before the dialog opens, so any field being edited
				// loses focus first.
				BaseTransactionActivity.clearFocusOnlyComponents(findViewById(R.id.contentLayout));
				final SelectorView selectorView = currencyPicker;
				final List items = (List) selectorView.getDataSource();
				final ComboPickerDialog comboPickerDialog = new ComboPickerDialog(MemberCorporationsBlockageRemoveEntryActivity.this, items);
				// Preselects the first item flagged selectedItem; if none is flagged, the dialog
				// keeps its own default selectedIndex.
				for (int count = 0; count < items.size(); ++count) {
					final Object item = items.get(count);
					if (item instanceof ComboOutputData && ((ComboOutputData) item).selectedItem) {
						comboPickerDialog.selectedIndex = count;
						break;
					}
				}
				comboPickerDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
					@Override
					public final void onItemSelected(final int n, final Object o) {
						if (o instanceof ComboOutputData) {
							MemberCorporationBlockageRemovalEntryChangeInput inputData = null;
							final ComboOutputData item = (ComboOutputData) o;
							ComboOutputData selectedItem = null;
							// The picker's data object is the item chosen before; it is null until
							// a default or user selection has been made.
							final Object selectedObject = selectorView.getDataObject();
							if (selectedObject != null && selectedObject instanceof ComboOutputData) {
								selectedItem = (ComboOutputData) selectedObject;
							}
	                        if (selectedItem != null) {
	                            // Flags are swapped only when the new displayValue differs from
	                            // the old one with spaces trimmed. Picking the same item changes
	                            // no flags but still sends the service request below.
	                            if (!selectedItem.displayValue.trim().equals(item.displayValue)) {
	                                selectedItem.selectedItem = false;
	                                item.selectedItem = true;
	                                selectorView.setValueText(item.displayName);
	                                selectorView.setDataObject(item);
	                            }
	                        }
	                        else {
	                            item.selectedItem = true;
	                            selectorView.setValueText(item.displayName);
	                            selectorView.setDataObject(item);
	                        }
	                        if (item != null) {
	                        	inputData = new MemberCorporationBlockageRemovalEntryChangeInput();
	                        	// The request carries displayValue, not the displayName shown in
	                        	// the picker.
	                        	inputData.dovizTipi = item.displayValue;
	                        	new ServiceLauncher(new WeakReference<>(MemberCorporationsBlockageRemoveEntryActivity.this)).launch(inputData, new BlokageRemovalBinding(), new ServiceLauncher.SuccessCallback() {
									
									@Override
									public void onSuccess(BaseOutputBean result) {
										//set response to blockageRemovalModel.
										blockageRemovalModel = (BlokageRemovalMobileModelOutput)  result;
										// The response decides visibility: details appear only
										// when the new model says an amount is blocked in that
										// currency; a null result hides them.
										if(blockageRemovalModel != null && blockageRemovalModel.selectedCurrencyBlockedAmountExistFlag){
											//show blockage details -> amount list, account selector, amountView(textView and submitButton
											showBlockageDetails();
										} else {
											hideBlockageDetails();
										}
									}
								},new ServiceLauncher.ErrorCallback() {
									
									// A failed call hides the details, so no fields from the
									// previous currency stay editable.
									@Override
									public void onError(ErrorOutput errorOutput) {
										//hide blockage details.
										hideBlockageDetails();
									}
								}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
	                        }
						}
					}
				});
				// The listener is already attached, but the dialog is not shown once the activity
				// has stopped.
				if (MemberCorporationsBlockageRemoveEntryActivity.this.activityStatus == ActivityStatus.STOPPED) {
					return;
				}
				comboPickerDialog.show();
			}
		});
		
		// The data source must be set before selectDefaultCurrency, which reads the same
		// currencyList.
		currencyPicker.setDataSource(blockageRemovalModel.currencyList);
		/* set default selected item */
		selectDefaultCurrency();
		return contentView55;
	}
	
	@Override
	protected final void onLayoutReady(final Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);
		((Button)submitButton).setText(getResources().getString(2131100451));
		// With no default selection, for example when no "TL" entry was found, the data object is
		// null and the button stays hidden until a currency call succeeds.
		if (currencyPicker.getDataObject() == null
				||((ComboOutputData) currencyPicker.getDataObject()).displayValue.isEmpty()) {
			hideSubmitButton();
		} else {
			showSubmitButton();
		}
		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Submission goes ahead only when validateForm returns true.
				if (validateForm()) {
					submitBlockageRemoval();
				}				
			}
		});
	}
	
	/**
	 * Selects the first entry whose displayName equals "TL" ignoring case, but only if the model's
	 * blocked-amount flag is true. For a list [USD, tl, EUR] with the flag true, index 1 is
	 * selected and details are shown. With the flag false, nothing is selected and the
	 * no-base-currency message appears. An empty or null list does nothing.
	 */
	private void selectDefaultCurrency() {
		if (this.blockageRemovalModel != null && this.blockageRemovalModel.currencyList != null && this.blockageRemovalModel.currencyList.size() > 0) {
			// The fresh object serves as a "not found" marker: its selectedItem is expected to
			// read false until a match replaces it.
			ComboOutputData selectedCurrency = new ComboOutputData();
			int defaultCurrencyIndex = -1;
			for(int i=0;i<this.blockageRemovalModel.currencyList.size(); i++){
				if(this.blockageRemovalModel.currencyList.get(i).displayName.equalsIgnoreCase("TL")){
					if(this.blockageRemovalModel.selectedCurrencyBlockedAmountExistFlag){
						selectedCurrency = this.blockageRemovalModel.currencyList.get(i);
						selectedCurrency.selectedItem = true;
						defaultCurrencyIndex = i;
						break;
					}
				}
			}
			if(selectedCurrency.selectedItem){
				currencyPicker.setSelectedIndex(defaultCurrencyIndex);
				currencyPicker.setValueText(this.blockageRemovalModel.currencyList.get(defaultCurrencyIndex).displayName);
				currencyPicker.setDataObject(this.blockageRemovalModel.currencyList.get(defaultCurrencyIndex));
				
				/* render to ui */
				showBlockageDetails();
			}
			else{
				noBaseCurrencyMessage.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Called after a default selection and after each successful currency change. It refreshes the
	 * total, resets the account selector, rewrites helper text and rebuilds the amount validators
	 * for the current currency.
	 */
	final void showBlockageDetails() {
		blockageAmountList.setVisibility(View.VISIBLE);
		accountSelector.setVisibility(View.VISIBLE);
		blockageAmount.setVisibility(View.VISIBLE);
		populateTotalBlockedAmount();
		
		accountSelector.reset();
		accountSelector.hideError();
		populateAccountSelector();
		
		// Helper text fills five format slots in order: the daily limit formatted with grouping
		// and two decimals, the currency text, the monthly count, the monthly limit, and the
		// currency text again.
		blockageAmount.setHelperTextMessage( String.format(getResources().getString(2131102497), NumberFormatter.format( this.blockageRemovalModel.blokageRemovalDailiyLimitAmount, "###,###,###,###,##0.00") ,this.blockageRemovalModel.blockageRemovalCurrText ,this.blockageRemovalModel.blockageRemovalMonthlyCount ,this.blockageRemovalModel.blockageRemovalMonthlyLimit , this.blockageRemovalModel.blockageRemovalCurrText) );
		blockageAmount.hideError();
		blockageAmount.clearAmount();
		
		if ((ComboOutputData) currencyPicker.getDataObject() != null) {
			// A "TL" selection gets the full eight-validator chain; any other currency gets only
			// BlockageAmountValidator.
			if(((ComboOutputData) currencyPicker.getDataObject()).displayName.equalsIgnoreCase("TL")){
				// Clearing first keeps validators from a previous currency off the amount view.
				blockageAmount.clearValidators();
				blockageAmount.setCurrency(((ComboOutputData) currencyPicker.getDataObject()).displayName);
				ViewWithErrorView validatedView = blockageAmount;
				ArrayList validationItems = buildValidationItems(MemberCorporationsBlockageRemoveEntryActivity.this);
				// The validators list can be null after clearing, so it is created before adding.
				if (validatedView.validators == null) {
					validatedView.validators = new ArrayList<>();
				}
				validatedView.validators.addAll(validationItems);
				// Attaches the current model to the amount view after validators are in place.
				blockageAmount.setHelperObject(this.blockageRemovalModel);
				blockageAmount.setAllowEmpty(false);
			}
			else{
				blockageAmount.clearValidators();
				blockageAmount.setCurrency(((ComboOutputData) currencyPicker.getDataObject()).displayName);
				ViewWithErrorView validatedView = blockageAmount;
				BlockageAmountValidator blockageAmountValidator = new BlockageAmountValidator(getResources().getString(2131101571));
				nonTlValidationItems.clear();
				nonTlValidationItems.add(blockageAmountValidator);
				ArrayList<Validator> validationItems = nonTlValidationItems;
				if (validatedView.validators == null) {
					validatedView.validators = new ArrayList<>();
				}
				validatedView.validators.addAll(validationItems);
				blockageAmount.setHelperObject(this.blockageRemovalModel);
				blockageAmount.setAllowEmpty(false);
			}
		}
		// selectDefaultCurrency can run this from createContentView, so the guard lets it proceed
		// while submitButton is still null; onLayoutReady then sets the button state itself.
		if (submitButton != null){
			((Button)submitButton).setText(getResources().getString(2131100451));
			showSubmitButton();
		}
	}
	
	private void populateAccountSelector() {
		// Wraps the model's accounts in a new container so the selector and AccountCardListUtils
		// read the same structure.
		final AccountCardMobileContainerOutput cardContainer = new AccountCardMobileContainerOutput();
		cardContainer.accountContainer = blockageRemovalModel.accounts;
		accountSelector.setAccountCardContainer(cardContainer,
				RowTypeConstants.blockageRemovalAccountSelection);
		Object selectedItem = AccountCardListUtils.getSelectedItem(cardContainer);
		if (selectedItem != null) {
			// Only a TransAccountMobileOutput gets value text, a balance line of label, available
			// balance and currency, and a data object. The selected index is set whatever the item
			// type.
			if (selectedItem instanceof TransAccountMobileOutput) {
				accountSelector.setValueText(
						((TransAccountMobileOutput) selectedItem)
								.getFormattedAccountText(),
						getResources().getString(
								2131102906)
								+ ": "
								+ ((TransAccountMobileOutput) selectedItem).availableBalanceFormatted
								+ " "
								+ ((TransAccountMobileOutput) selectedItem).currency);
				accountSelector.setDataObject(selectedItem);
			}
			int selectedIndex = AccountCardListUtils
					.getSelectedIndex(cardContainer);
			accountSelector.setSelectedIndex(selectedIndex);
		}
	}
	
	private void populateTotalBlockedAmount(){
		/*
		 * set data for blockage amount list with total blockage amount field
		 */
		if(this.blockageAmountList != null){
			// Old rows are removed so repeated calls don't stack totals from earlier currencies.
			this.blockageAmountList.container.removeAllViews();
		}
		
		// One row: a resource label paired with the model's totalBlockedAmount.
		final ArrayList<ComboItem> items = new ArrayList<ComboItem>();
		ComboItem item = new ComboItem();
		item.displayName = getResources().getString(2131100444);
		item.displayValue = this.blockageRemovalModel.totalBlockedAmount;
		items.add(item);
		blockageAmountList.addItems(items);
	}
	
	/**
	 * Reverses showBlockageDetails: it hides the fields and the submit button and clears the
	 * account and amount state.
	 */
	final void hideBlockageDetails() {
		blockageAmountList.setVisibility(View.GONE);
		accountSelector.setVisibility(View.GONE);
		blockageAmount.setVisibility(View.GONE);
		if(submitButton != null){
			hideSubmitButton();
		}
		
		accountSelector.reset();
		blockageAmount.hideError();
		blockageAmount.clearAmount();
		// INVISIBLE hides the currency label but keeps its layout space, unlike GONE.
		blockageAmount.currencyView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Builds eight validators in a fixed order, each with its own message resource. The returned
	 * list is the tlValidationItems field itself, so the caller adds the same objects that the
	 * field holds.
	 */
	private ArrayList buildValidationItems(MemberCorporationsBlockageRemoveEntryActivity instance) {
		final BlockageSixthValidator blockageSixth = new BlockageSixthValidator(instance.getResources().getString(2131101590));
		final BlockageSecondValidator blockageSecond = new BlockageSecondValidator(instance.getResources().getString(2131101570));
		final BlockageThirdValidator blockageThird = new BlockageThirdValidator(instance.getResources().getString(2131101580));
		final BlockageFifthValidator blockageFifth = new BlockageFifthValidator(instance.getResources().getString(2131101584));
		final BlockageLimitValidator blockageLimit = new BlockageLimitValidator(instance.getResources().getString(2131101581));
		final BlockageFirstValidator blockageFirst = new BlockageFirstValidator(instance.getResources().getString(2131101579));
		final BlockageFourthValidator blockageFourth = new BlockageFourthValidator(instance.getResources().getString(2131101583));
		final BlockageAmountValidator blockageAmountValidator = new BlockageAmountValidator(instance.getResources().getString(2131101571));		
		
		this.tlValidationItems.clear();
		this.tlValidationItems.add(blockageSixth);
		this.tlValidationItems.add(blockageSecond);
		this.tlValidationItems.add(blockageThird);
		this.tlValidationItems.add(blockageFifth);
		this.tlValidationItems.add(blockageLimit);
		this.tlValidationItems.add(blockageFirst);
		this.tlValidationItems.add(blockageFourth);
		this.tlValidationItems.add(blockageAmountValidator);
		
		return tlValidationItems;
	}
	
	@Override
	protected final void onSubmit() {
		// Submits straight after the base handler, without the validateForm check that the button
		// listener applies.
		super.onSubmit();
		submitBlockageRemoval();
	}

	private void submitBlockageRemoval() {
		BlockageRemovalEntryAjaxInput blockageRemovalEntryAjaxInput = new BlockageRemovalEntryAjaxInput();
		// Expects a currency picked in the picker and a TransAccountMobileOutput chosen in the
		// account selector; a null data object here throws NullPointerException.
		blockageRemovalEntryAjaxInput.dovizTipi = ((ComboOutputData) this.currencyPicker.getDataObject()).displayValue;
		blockageRemovalEntryAjaxInput.blockageRemovalAccount = ((TransAccountMobileOutput)this.accountSelector.getDataObject()).itemValue;
		blockageRemovalEntryAjaxInput.brutTutar = blockageAmount.getAmount();
		
		AccountDetailNavigator transactionLauncher = new AccountDetailNavigator(new WeakReference<>(MemberCorporationsBlockageRemoveEntryActivity.this));
		// Sends the input to the blockage removal entry endpoint, passing memberCorporationList on
		// unchanged.
		transactionLauncher.launchServiceAndFinish("cs//mmbrcoop/operations/blockagerementry/ajax", blockageRemovalEntryAjaxInput, this.memberCorporationList);
	}
}
