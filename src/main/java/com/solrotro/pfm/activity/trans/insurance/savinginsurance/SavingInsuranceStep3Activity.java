/*
 * Runs the third step of a saving insurance application. applySavedData must run before
 * createContentView, because the view setup reads step3Output and paymentTypeItems.
 * createContentView fills the form, picks a payment type and wires a payment plan preview and a
 * save-offer action. onSubmit sends the chosen payment type and account or card on to step four.
 * selectedPaymentTypeCode and selectedPaymentTypeName hold the current choice and are written by
 * createContentView and onActivityResult. amountInfo.value is kept in step with the selected
 * source: an account's available balance, or the premium for a card.
 */
package com.solrotro.pfm.activity.trans.insurance.savinginsurance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.OutputMobileDataGroupListPageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.PageOpenerView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntry4MobileInput;
import com.solrotro.pfm.input.accountsandproducts.insurance.savinginsurance.SavingInsurancePaymentTypeMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.InsurancePaymentTypeListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsurancePaymentPlanMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep3MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceEntryStep4MobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceOfferListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.insurance.savinginsurance.SavingInsuranceSaveOfferConfirmMobileOutput;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.viewholder.CustomSelectionListAdapterHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.SavingInsurancePaymentTypeBinding;
import app.core.SavingInsuranceSaveOfferConfirmMapping;
import app.core.ActivityHelper;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.IntValued;
import core.NavigationTarget;
import app.core.NumericBoundValidator;
import app.core.AccountInfoProvider;
import app.core.RowTypeConstants;
import app.core.SavingInsuranceEntryStep4Binding;
import app.core.Validator;

public class SavingInsuranceStep3Activity extends BaseTransactionActivity
		implements AccountInfoProvider {
	/**
	 * Shared by the click listeners, onSubmit and onEvent. Its isValidatableComponent flag decides
	 * whether account checks take part in validateForm.
	 */
	AccountSelectorView accountSelector;
	private ArrayList<ComboOutputData> paymentTypeItems;
	private ViewGroup rootView;
	/**
	 * Validator on the account selector whose value is rewritten whenever the payment source
	 * changes.
	 */
	private NumericBoundValidator amountInfo;
	private SelectorView paymentTypeSelector;
	private BaseRecyclerViewAdapter.ListContainerModel listContainer;
	/**
	 * Code and display name of the chosen payment type, sent by the payment plan and save-offer
	 * requests.
	 */
	String selectedPaymentTypeCode;
	String selectedPaymentTypeName;
	private SavingInsuranceEntryStep3MobileOutput step3Output;

	@Override
	public final void applySavedData(BaseOutputBean aParameters, BaseOutputBean aSavedBean) {
		// The step three output is kept as the base; a saved offer list only overrides its
		// premium.
		step3Output = (SavingInsuranceEntryStep3MobileOutput) aParameters;
		if (aSavedBean != null && aSavedBean instanceof SavingInsuranceOfferListMobileOutput) {
			SavingInsuranceOfferListMobileOutput offerListMobileOutput = (SavingInsuranceOfferListMobileOutput) aSavedBean;
			// A saved offer list replaces the premium with its total gross premium, so a returning
			// user sees the amount from that offer.
			step3Output.setPrimAmount(offerListMobileOutput.getTotGrossPrmAmount());
		}

		ArrayList<ComboOutputData> currencySymbolList = new ArrayList<ComboOutputData>();
		// A null payment type list leaves an empty option list rather than null. Entries keep the
		// server order, so index i here matches index i in getPaymentTypeList, which the
		// preselection loop relies on. For example, three types A, B, C give three items with
		// displayValue A, B, C at 0, 1, 2.
		if (step3Output.getPaymentTypeList() != null) {
			for (InsurancePaymentTypeListMobileOutput currencySymbol : step3Output.getPaymentTypeList()) {
				ComboOutputData symbolOptions = new ComboOutputData();
				symbolOptions.displayName = currencySymbol.getPaymentTypeExp();
				symbolOptions.displayValue = currencySymbol.getPaymentTypeCode();
				currencySymbolList.add(symbolOptions);
			}
		}
		paymentTypeItems = currencySymbolList;
	}

	@Override
	public final IntValued getHowToType() {
		return HowToType.HowToTypeSavingInsuranceApplication;
	}

	@Override
	public final View createContentView() {
		rootView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_saving_insurance_step3, null, false); 

		accountSelector = (AccountSelectorView) rootView.findViewById(R.id.savingInsuranceStep3PaymentMethod);
		PrefilledSimpleView bonusRatioView = (PrefilledSimpleView) rootView.findViewById(R.id.savingInsuranceStep3BonusRatio);
		paymentTypeSelector = (SelectorView) rootView.findViewById(R.id.savingInsuranceStep3PaymentType);
		PrefilledLabelListView dueDateView = (PrefilledLabelListView) rootView.findViewById(R.id.savingInsuranceStep3DueDate);
		PageOpenerView paymentPlanView = (PageOpenerView) rootView.findViewById(R.id.savingInsuranceStep3PaymentPlan);
		GBButton saveOfferButton = (GBButton) rootView.findViewById(R.id.savingInsuranceStep3SaveOffer);

		// Both bounds are built from the same premium amount; the message comes from a string
		// resource.
		amountInfo = new NumericBoundValidator(step3Output.getPrimAmount(), step3Output.getPrimAmount(), getResources().getString(2131104863));
		accountSelector.setAccountCardContainer(step3Output.getAccountCardContainer(), RowTypeConstants.topUp);
		// The validator list is created lazily on first use
		if (accountSelector.validators == null) {
			accountSelector.validators = new ArrayList<>();
		}
		// The account selector gets a plain Validator first and then amountInfo.
		accountSelector.validators.add(new Validator());
		if (accountSelector.validators == null) {
			accountSelector.validators = new ArrayList<>();
		}
		accountSelector.validators.add(amountInfo);
		// Account validation starts switched off. Only onSubmit and onEvent turn it on, so the
		// payment plan preview can validate without account checks.
		accountSelector.setIsValidatableComponent(false);
		bonusRatioView.setValueText(step3Output.getBonusRatioMessage());

		paymentTypeSelector.setDataSource(paymentTypeItems);
		if (paymentTypeSelector.validators == null) {
			paymentTypeSelector.validators = new ArrayList<>();
		}
		paymentTypeSelector.validators.add(new Validator());

		// Wraps the same paymentTypeItems objects, so the setSelected flag set below is also seen
		// through this container.
		listContainer = new BaseRecyclerViewAdapter.ListContainerModel(false, "", paymentTypeItems, "");

		ActivityHelper.setupSelector(this, paymentTypeSelector, RowTypeConstants.savingInsuranceCarBrandList, CustomSelectionListAdapterHolder.CustomSelectionTypeEnum.CustomSelectionCarBrandModelYearListType.getValue(), listContainer,
				"cs//applications/insurance/savinginsurance/carBrandSeleciton");

		// With a stored code, the item whose displayValue equals it is selected. For example, code
		// B among A, B, C selects index 1. If no item matches, nothing is selected and both
		// selected fields stay null.
		if (step3Output.getSelectedPaymentTypeCode() != null && !"".equals(step3Output.getSelectedPaymentTypeCode())) {
			for (int i = 0; i < step3Output.getPaymentTypeList().size(); i++) {
				if (step3Output.getSelectedPaymentTypeCode().equals(paymentTypeItems.get(i).displayValue)) {
					ComboOutputData data = paymentTypeItems.get(i);
					data.setSelected(true);
					selectedPaymentTypeCode = data.displayValue;
					selectedPaymentTypeName = data.displayName;
					paymentTypeSelector.setDataObject(data);
					paymentTypeSelector.setValueText(selectedPaymentTypeName);
					paymentTypeSelector.setSelectedIndex(i);
					// Ends the loop after the first match
					i = step3Output.getPaymentTypeList().size();
				}
			}
		} else {
			// Without a preselected code the last payment type is selected
			if (paymentTypeItems != null && paymentTypeItems.size() > 0) {
				int size = paymentTypeItems.size();
				ComboOutputData data = paymentTypeItems.get(size - 1);
				data.setSelected(true);
				selectedPaymentTypeCode = data.displayValue;
				selectedPaymentTypeName = data.displayName;
				paymentTypeSelector.setDataObject(data);
				paymentTypeSelector.setValueText(selectedPaymentTypeName);
				paymentTypeSelector.setSelectedIndex(size - 1);
			}
		}
		// Sets the starting amount from whatever source setAccountCardContainer left selected.
		// With no selection, value keeps its constructor setting.
		if(accountSelector.getDataObject()!=null){
			if(accountSelector.getDataObject() instanceof TransAccountMobileOutput){
				amountInfo.value =	((TransAccountMobileOutput)accountSelector.getDataObject()).availableBalance;
			}else if(accountSelector.getDataObject() instanceof TransCardMobileOutput){
				amountInfo.value =	step3Output.getPrimAmount();
			}
		}

		ArrayList<ComboItem> items = new ArrayList<ComboItem>();
		// The offer due date is shown as a single labelled row.
		items.add(new ComboItem(getResources().getString(2131104868), step3Output.getOfferDueDate()));
		dueDateView.addItems(items);

		paymentPlanView.setOnPageOpenerClicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The preview runs only on a valid form. The request carries just the selected
				// payment type code.
				if (validateForm()) {
					SavingInsurancePaymentTypeMobileInput requestBean = new SavingInsurancePaymentTypeMobileInput();
					requestBean.setPaymentTypeCode(selectedPaymentTypeCode);
					new ServiceLauncher(new WeakReference<>(SavingInsuranceStep3Activity.this))
							.launch(requestBean, new SavingInsurancePaymentTypeBinding(), new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(BaseOutputBean aOutputBean) {
									// A null result does nothing. Otherwise the premium item
									// groups are shown on a generic data-group page with no how-to
									// entry, using the request code registered for that page path.
									if (aOutputBean != null) {
										SavingInsurancePaymentPlanMobileOutput output = (SavingInsurancePaymentPlanMobileOutput) aOutputBean;
										final String SAVING_INSURANCE_PAYMENT_PLAN_PAGE = "cs//appl/insurance/savinginsurance/savinginsurancestep3/paymentplan";
										OutputMobileDataGroupListPageOutput pageOutputBean = new OutputMobileDataGroupListPageOutput();
										pageOutputBean.outputMobileDataGroupList = output.getPremiumItemGroupList();
										pageOutputBean.howToType = HowToType.HowToTypeNone.getValue();

										new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep3Activity.this)).navigateToPage(
												SAVING_INSURANCE_PAYMENT_PLAN_PAGE,
												pageOutputBean, null,
												NavigationTarget.findRequestCode(SAVING_INSURANCE_PAYMENT_PLAN_PAGE));
									}
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
				}
			}
		});

		saveOfferButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Account checks are switched off so an offer can be saved without validating the
				// payment source. The previous flag is put back only after the form validates.
				boolean isValidatable = accountSelector.isValidatableComponent;
				if (isValidatable) {
					accountSelector.setIsValidatableComponent(false);
				}
				if (validateForm()) {
					accountSelector.setIsValidatableComponent(isValidatable);
					SavingInsuranceEntry4MobileInput requestBean = new SavingInsuranceEntry4MobileInput();
					// A save operation with the same fields that onSubmit sends, but routed
					// through the save-offer confirm mapping.
					requestBean.setSaveOperation(true);
					requestBean.setPaymentTypeCode(selectedPaymentTypeCode);
					requestBean.setPaymentTypeExp(selectedPaymentTypeName);
					// For a card or an account, the source's itemValue goes into selectedCard and
					// creditCard tells which one it is. Any other data object sets neither.
					if (accountSelector.getDataObject() instanceof TransCardMobileOutput) {
						requestBean.setSelectedCard(((TransCardMobileOutput) accountSelector.getDataObject()).itemValue);
						requestBean.setCreditCard(true);
					} else if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
						requestBean.setSelectedCard(((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue);
						requestBean.setCreditCard(false);
					}
					new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep3Activity.this))
							.launch(requestBean, new SavingInsuranceSaveOfferConfirmMapping(), new ServiceLauncher.SuccessCallback() {
								@Override
								public void onSuccess(BaseOutputBean aOutputBean) {
									SavingInsuranceSaveOfferConfirmMobileOutput confirmOutputBean = (SavingInsuranceSaveOfferConfirmMobileOutput) aOutputBean;
									if (confirmOutputBean != null) {
										// Records the screen name for analytics before the confirm
										// entry is launched.
										AnalyticsTracker.lastTrackedScreen = "Kayit";
										new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep3Activity.this)).launchTransactionEntry(
												RowTypeConstants.savingInsuranceSaveOfferConfirm, confirmOutputBean);
									}
								}
							}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
				}
			}
		});
		return rootView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Account checks are turned off when coming back from another screen, so a later
		// validateForm does not flag the account selector until the user submits or changes the
		// source.
		accountSelector.setIsValidatableComponent(false);
		super.onActivityResult(requestCode, resultCode, data);
		ComboOutputData object = null;
		Object dataSource = null;
		// Only a successful result for request code 1002 is handled. The chosen item, its index
		// and its container are read from SessionStore under the card selection keys.
		if ((resultCode == Activity.RESULT_OK) && (requestCode == 1002)) {
			object = (ComboOutputData) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
			int selectedIndex = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
			dataSource = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

			// The selector and both selected fields are updated together only when an item and its
			// container were both stored, keeping them consistent for onSubmit and the click
			// listeners.
			if (object != null && dataSource != null) {
				paymentTypeSelector.setDataSource(dataSource);
				paymentTypeSelector.setDataObject(object);
				paymentTypeSelector.setSelectedIndex(selectedIndex);
				paymentTypeSelector.setValueText(object.displayName);
				selectedPaymentTypeCode = object.displayValue;
				selectedPaymentTypeName = object.displayName;
			}
		}
	}

	@Override
	protected final void onSubmit() {
		// Submitting is the one path that enables account checks, so the balance or premium held
		// in amountInfo is validated here.
		accountSelector.setIsValidatableComponent(true);
		if(validateForm()){
			SavingInsuranceEntry4MobileInput requestBean = new SavingInsuranceEntry4MobileInput();
			requestBean.setSaveOperation(false);
			// Reads the payment type from the selector's data object; every code path that sets
			// the selected fields also sets this object.
			requestBean.setPaymentTypeCode(((ComboOutputData)paymentTypeSelector.getDataObject()).displayValue);
			requestBean.setPaymentTypeExp(((ComboOutputData)paymentTypeSelector.getDataObject()).displayName);
			if (accountSelector.getDataObject() instanceof TransCardMobileOutput) {
				requestBean.setSelectedCard(((TransCardMobileOutput) accountSelector.getDataObject()).itemValue);
				requestBean.setCreditCard(true);
			} else if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
				requestBean.setSelectedCard(((TransAccountMobileOutput) accountSelector.getDataObject()).itemValue);
				requestBean.setCreditCard(false);
			}
			new AccountDetailNavigator(new WeakReference<>(this)).launch(requestBean, new SavingInsuranceEntryStep4Binding(), new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean aOutputBean) {
					SavingInsuranceEntryStep4MobileOutput outputBean = (SavingInsuranceEntryStep4MobileOutput) aOutputBean;
					AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<>(SavingInsuranceStep3Activity.this));
					if (outputBean != null) {
						// Step four gets the output plus the selected card or account, typed by
						// its class. A null output or any other source type navigates nowhere.
						if (accountSelector.getDataObject() instanceof TransCardMobileOutput) {
							navigator.navigateToPage("cs//appl/insurance/savinginsurance/savinginsurancestep4", outputBean, (TransCardMobileOutput) accountSelector.getDataObject(),
									NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsurancestep4"));
						} else if (accountSelector.getDataObject() instanceof TransAccountMobileOutput) {
							navigator.navigateToPage("cs//appl/insurance/savinginsurance/savinginsurancestep4", outputBean, (TransAccountMobileOutput) accountSelector.getDataObject(),
									NavigationTarget.findRequestCode("cs//appl/insurance/savinginsurance/savinginsurancestep4"));
						}
					}
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}else{
			// On failure, account checks are switched off again, so the preview and save-offer
			// buttons keep validating without them.
			accountSelector.setIsValidatableComponent(false);
		}
	}

	@Override
	public final void onEvent(AccountSelectorView eventSource, Object eventDataObject, int eventTypeOrdinal, Object rowDataObject, List<Integer> groupHeaderPositions) {
		// Updates the amount the account validator checks when the user picks a different source:
		// the available balance for an account, or the premium for a card.
		if (eventDataObject instanceof TransAccountMobileOutput) {
			amountInfo.value =	((TransAccountMobileOutput)accountSelector.getDataObject()).availableBalance;
		}else if (eventDataObject instanceof TransCardMobileOutput) {
			amountInfo.value = step3Output.getPrimAmount();
		}
		// Enables account checks and validates at once, so an account change shows its result
		// right away.
		eventSource.setIsValidatableComponent(true);
		eventSource.validate();
	}
}
