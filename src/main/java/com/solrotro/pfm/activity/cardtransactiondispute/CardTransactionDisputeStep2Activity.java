/*
 * Runs the second step of a card transaction dispute as a three-state flow behind one submit
 * button: choose a card, choose the current term or a chosen term, then pick transactions. In the
 * first two states, each submit calls a service. On success it advances currentPageState, relabels
 * the button and reveals the next control. The third submit gathers the picked transactions' item
 * values and opens step three. Picks come back from a separate multiple-selection page through
 * SessionStore in onActivityResult. Changing the card, dispute type or term drops later choices
 * and moves the state back.
 */
package com.solrotro.pfm.activity.cardtransactiondispute;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.SectionedListActivityArgs;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;
import com.solrotro.android.common.pageinitializationparameters.CardTransactionsDisputeMultipleSelectionParameters;
import com.solrotro.android.common.pageinitializationparameters.CardTransactionsDisputeStep2InitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.CardTransactionsDisputeStep3InitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeActivityListInput;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeStep2Input;
import com.solrotro.pfm.input.accountsandproducts.cardtransactiondispute.CardDisputeStep3Input;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardAccountSummaryActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.CardCurrentBillingCycleActivityModelMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeActivityListOutput;
import com.solrotro.pfm.output.accountsandproducts.cardtransactiondispute.CardDisputeStep2Output;
import com.solrotro.pfm.output.common.ComboOutputData;
import com.solrotro.pfm.utils.carddispute.CardDisputeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountSelectionPredicate;
import app.core.CardDisputeActivityListService;
import app.core.CardDisputeStep2Service;
import app.core.CardDisputeTransactionRowAdapter;
import app.core.CardSelectionKeys;
import app.core.ComboPickerDialog;
import app.core.DisputeSelectionLimitValidator;
import app.core.IntValued;
import app.core.SessionStore;
import core.NavigationTarget;

/**
 * Acts as its own account-selector predicate: every card is selectable, and onEvent rolls the page
 * back when the card changes after setup.
 */
public class CardTransactionDisputeStep2Activity extends BaseTransactionEntryActivity implements AccountSelectionPredicate {
	/** The continue button's three steps: pick the card, fetch its transactions, pick them. */
	enum CurrentPageState {
		/**
		 * Submit here calls CardDisputeStep2Service for the chosen card to load its dispute types
		 * and terms.
		 */
		SHOULD_SELECTED_CARD,
		/**
		 * Submit here loads the disputable transactions for the chosen type and, for any type but
		 * the current term, the chosen term.
		 */
		SHOULD_OPERATION_TYPE_SELECTION,
		/**
		 * Submit here hands the picked transactions to step three.
		 */
		SHOULD_SELECTED_ACTIVITY
	}

	private PrefilledSimpleView warningMessage;
	private AccountSelectorView	cardSelector;
	RadioButtonView operationType;
	SelectorView termSelector;
	private SelectorView disputableTransactionsSelector;

	/**
	 * Set in applySavedData before the layout is built; onSubmit branches on it, and the radio,
	 * term and card listeners move it back.
	 */
	private CurrentPageState currentPageState;

	/**
	 * Current-term transactions picked on the selection page, read back in onActivityResult; their
	 * itemValue fields become the step-three currentTermList.
	 */
	private SparseArray<CardCurrentBillingCycleActivityMobileOutput> currentTermItems;
	/**
	 * Picks for the other dispute types, read the same way; their itemValue fields become the
	 * step-three accountSummaryList.
	 */
	private SparseArray<CardAccountSummaryActivityMobileOutput> accountSummaryItems;
	/**
	 * Selection state handed to the selection page on each open and used as the transaction
	 * selector's data source.
	 */
	SparseArray<Object> selectedDisputableItems;
	/**
	 * Taken from the activity list response; it stays 0 until the first transaction fetch and
	 * feeds the selection-limit validator.
	 */
	private int maxSelectionCount = 0;
	private CardTransactionsDisputeStep2InitializationParameters initParams;
	// Card selection callbacks fired while the selector is first populated are ignored
	private boolean isInitializing = true;

	/**
	 * The first submit overwrites only its disputeTypeSelectionList and termList with the chosen
	 * card's values.
	 */
	private CardDisputeStep2Output step2Output;

	@Override
	public void applySavedData(BaseOutputBean bean, BaseOutputBean bean2){
		// The first bean supplies the selector data; the second supplies the caller's card,
		// dispute type and contact-us flag.
		step2Output = (CardDisputeStep2Output) bean;
		initParams = (CardTransactionsDisputeStep2InitializationParameters) bean2;
		// A card already supplied by the caller skips the card step, and onLayoutReady builds the
		// type and term controls straight from step2Output.
		if(initParams.cardItemValue != null){
			currentPageState = CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION;
		} else {
			currentPageState = CurrentPageState.SHOULD_SELECTED_CARD;
		}
	}

	@Override
	public void onLayoutReady(Bundle savedInstanceState){
		super.onLayoutReady(savedInstanceState);
		cardSelector = findViewById(R.id.disputeCardSelection);
		operationType = findViewById(R.id.operationType);
		warningMessage = findViewById(R.id.warningMessage);
		termSelector = findViewById(R.id.termSelector);
		disputableTransactionsSelector = findViewById(R.id.disputableTransactionsSelector);

		cardSelector.setLabelText(getResources().getString(R.string.choose_card));
		cardSelector.setAccountCardContainer(step2Output.accountCardContainer, null);

		// Cleared only after the card container is set, so selection events fired while it is
		// populated do not roll the state back.
		isInitializing = false;

		// The warning row is shown only when the response asks for it.
		if (step2Output.showWarningForDisputeType) {
			warningMessage.setVisibility(View.VISIBLE);
			warningMessage.setValueText(step2Output.warningMessageForDisputeType);
		}

		// With a preset card, the same controls the first submit would reveal are built at once.
		if(initParams.cardItemValue != null){
			setupOperationTypeSelector();
			setupTermSelector();
		}

	}

	@Override
	public void onSubmit() {
		super.onSubmit();
		if (currentPageState == CurrentPageState.SHOULD_SELECTED_CARD) {
			CardDisputeStep2Input input = new CardDisputeStep2Input();
			// Only the selected card's itemValue is sent, together with the dispute type from the
			// caller.
			input.cardItemValue = ((TransCardMobileOutput) cardSelector.getDataObject()).itemValue;
			input.disputeType = initParams.disputeType;
			new ServiceLauncher(new WeakReference(this)).launch(input, new CardDisputeStep2Service(), new ServiceLauncher.SuccessCallback(){
				@Override
				public void onSuccess(BaseOutputBean bean){
					CardDisputeStep2Output output2 = (CardDisputeStep2Output)bean;
					// Only these two lists are replaced; the warning fields and card container
					// keep their values from applySavedData.
					step2Output.disputeTypeSelectionList = output2.disputeTypeSelectionList;
					step2Output.termList = output2.termList;
					currentPageState = CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION;
					// The button shows the display label in the type-selection state.
					updateContinueButton(CardTransactionDisputeStep2Activity.this);
					setupOperationTypeSelector();
					setupTermSelector();
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else if (currentPageState == CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION) {
			CardDisputeActivityListInput input = new CardDisputeActivityListInput();
			input.disputeTypeSelection = operationType.getValue();
			// Any type other than CURRENT_TERM needs a term; with none chosen, submit opens the
			// term picker instead of calling the service.
			if (!operationType.getValue().equals(CardDisputeUtil.CardDisputeTypeSelection.CURRENT_TERM.getType())) {
				ComboOutputData selectedTerm = (ComboOutputData) termSelector.getDataObject();
				if (selectedTerm == null) {
					termSelector.performClick();
					return;
				}
				// The term's displayValue, not its displayName, is what the service receives.
				input.termItemValue = selectedTerm.displayValue;
			}
			new ServiceLauncher(new WeakReference(this)).launch(input, new CardDisputeActivityListService(), new ServiceLauncher.SuccessCallback(){
				@Override
				public void onSuccess(BaseOutputBean bean){
					CardDisputeActivityListOutput output2 = (CardDisputeActivityListOutput)bean;
					currentPageState = CurrentPageState.SHOULD_SELECTED_ACTIVITY;
					// Kept for updateDisputeLimit, which checks each later selection against it.
					maxSelectionCount = output2.maxDisputeSelectionCount;
					updateContinueButton(CardTransactionDisputeStep2Activity.this);
					// Each success installs a new click listener bound to this response, so the
					// selection page lists the latest fetch.
					showDisputableTransactions(CardTransactionDisputeStep2Activity.this, output2);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		} else if (currentPageState == CurrentPageState.SHOULD_SELECTED_ACTIVITY) {
			CardDisputeStep3Input input = new CardDisputeStep3Input();
			// Only the list matching the current dispute type is filled; if nothing was picked,
			// the array is null and the list is left unset.
			if (operationType.getValue().equals(CardDisputeUtil.CardDisputeTypeSelection.CURRENT_TERM.getType())) {
				if (currentTermItems != null) {
					List<String> items = new ArrayList<>();
					for(int i = 0; i < currentTermItems.size(); i++) {
						items.add(currentTermItems.valueAt(i).itemValue);
					}
					input.currentTermList = items;
				}
			} else {
				if (accountSummaryItems != null) {
					List<String> items = new ArrayList<>();
					for(int i = 0; i < accountSummaryItems.size(); i++) {
						items.add(accountSummaryItems.valueAt(i).itemValue);
					}
					input.accountSummaryList = items;
				}
			}
			// Only isFromContactUs is carried into the step-three parameters; the picked items
			// travel in input.
			CardTransactionsDisputeStep3InitializationParameters params = new CardTransactionsDisputeStep3InitializationParameters();
			params.isFromContactUs = initParams.isFromContactUs;
			AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference(this));
			serviceLauncher.launchServiceAndFinish("cs//crds/dispute/step3", input, params);
		}
	}

	@Override
	public String getSubmitButtonText(){
		// Matches the label updateContinueButton sets for the type-selection state.
		return this.getResources().getString(R.string.display_button_title);
	}

	void setupOperationTypeSelector(){
		operationType.setVisibility(View.VISIBLE);
		// The radio options come from disputeTypeSelectionList, mapped by buildDisputeTypeItems.
		operationType.setDataObject(buildDisputeTypeItems());
		operationType.setOnCheckChangedListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				/* ---TrackAgent---*/
				     AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
				/* ---TrackAgent---*/
				View childAt = group.findViewById(checkedId);
				// The buttons are told apart by tag: radio0 hides and clears the term selector,
				// while radio1 shows it and rebuilds it from termList. Either way, picks are
				// dropped and the state returns to type selection, so the next submit fetches
				// again.
				if (((String) AppConnectInternal.getTag(childAt)).equalsIgnoreCase("radio0")) {
					operationType.hideError();
					termSelector.setVisibility(View.GONE);
					termSelector.clear();
					clearSelectedItems();
					currentPageState = CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION;
				} else if (((String) AppConnectInternal.getTag(childAt)).equalsIgnoreCase("radio1")) {
					operationType.hideError();
					termSelector.setVisibility(View.VISIBLE);
					setupTermSelector();
					clearSelectedItems();
					currentPageState = CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION;
				}
			}
		});
		// Set after the listener is attached; onEvent sets it back to false when the group is
		// hidden.
		operationType.required = true;
	}

	void setupTermSelector(){
		termSelector.setDataSource(step2Output.termList);
		// With exactly one term it is preselected, so a term-based submit needs no picker; with
		// several, the selector starts empty and submit opens the picker.
		if (step2Output.termList.size() == 1) {
			termSelector.setDataObject(step2Output.termList.get(0));
			termSelector.setValueText(step2Output.termList.get(0).displayName);
		}
		termSelector.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(final View view){
				/* ---TrackAgent---*/
				AppConnectInternal.collectButtonClickEvent(view);
				/* ---TrackAgent---*/
				final CardTransactionDisputeStep2Activity context = CardTransactionDisputeStep2Activity.this;
				context.clearContentFocus();
				final SelectorView selector = CardTransactionDisputeStep2Activity.this.termSelector;
				final List<ComboOutputData> termItems = (List<ComboOutputData>) selector.getDataSource();
				final ComboPickerDialog cdd = new ComboPickerDialog(context, (List)termItems);
				cdd.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener(){
					@Override
					public void onItemSelected(final int i, final Object o){
						final ComboOutputData selectedValue2 = (ComboOutputData) o;
						final Boolean selectedItem = true;
						// Same as selector.getDataObject(): the previously chosen term, or null.
						final ComboOutputData selectedValue3 = (ComboOutputData)getSelectedValue(selector);
						if (selectedValue3 != null) {
							// Picking the term already chosen changes nothing, so existing picks
							// survive; the old displayValue is trimmed before the compare. A
							// different term swaps the selectedItem flags and drops the picks.
							if (!selectedValue3.displayValue.trim().equals(selectedValue2.displayValue)) {
								selectedValue3.selectedItem = false;
								selectedValue2.selectedItem = selectedItem;
								selector.setValueText(selectedValue2.displayName);
								selector.setDataObject(selectedValue2);
								clearSelectedItems();
								currentPageState = CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION;
							}
						} else {
							// First pick: there is no previous term whose flag needs clearing.
							selectedValue2.selectedItem = selectedItem;
							selector.setValueText(selectedValue2.displayName);
							selector.setDataObject(selectedValue2);
							clearSelectedItems();
							currentPageState = CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION;
						}
					}
				});
				cdd.show();
			}
		});
	}
	/**
	 * Only the type-selection state gets the display label; the card and transaction states both
	 * get the continue label.
	 */
	static void updateContinueButton(CardTransactionDisputeStep2Activity disputeStep2Activity) {
		if (disputeStep2Activity.currentPageState == CurrentPageState.SHOULD_OPERATION_TYPE_SELECTION) {
			((Button)disputeStep2Activity.submitButton).setText(disputeStep2Activity.getResources().getString(R.string.display_button_title));
		} else {
			((Button)disputeStep2Activity.submitButton).setText(disputeStep2Activity.getResources().getString(R.string._continue));
		}
	}

	static void showDisputableTransactions(final CardTransactionDisputeStep2Activity disputeStep2Activity, final CardDisputeActivityListOutput output) {
		disputeStep2Activity.disputableTransactionsSelector.setVisibility(View.VISIBLE);

		disputeStep2Activity.disputableTransactionsSelector.setOnClickListener(new View.OnClickListener() {
			public void onClick(final View view) {
				/* ---TrackAgent---*/
				AppConnectInternal.collectButtonClickEvent(view);
				/* ---TrackAgent---*/
				ArrayList<ListContainerModel> listContainerModels;
				if(disputeStep2Activity.operationType.getValue().equals(CardDisputeUtil.CardDisputeTypeSelection.CURRENT_TERM.getType())) {
					listContainerModels = new ArrayList<>();
					// Current term: up to three currency sections in TL, USD, EUR order. A
					// currency with no activity yields null and is left out, so activity in only
					// USD and EUR gives two sections.
					final ListContainerModel tlModel = disputeStep2Activity.buildContainerModel(output.tlCurrentBillingCycleContainer, R.string.credit_card_TL_transactions);
					final ListContainerModel usdModel = disputeStep2Activity.buildContainerModel(output.usdCurrentBillingCycleContainer, R.string.credit_card_USD_transactions);
					final ListContainerModel eurModel = disputeStep2Activity.buildContainerModel(output.eurCurrentBillingCycleContainer, R.string.credit_card_EUR_transactions);
					if(tlModel != null) listContainerModels.add(tlModel);
					if(usdModel != null) listContainerModels.add(usdModel);
					if(eurModel != null) listContainerModels.add(eurModel);
				} else {
					// Other types: one section per activityDataList entry, titled by its header.
					listContainerModels = buildSectionModels(output);
				}
				RecyclerViewListCustomArgs args = new RecyclerViewListCustomArgs(new CardDisputeTransactionRowAdapter(), listContainerModels, -1);
				SectionedListActivityArgs arguments = new SectionedListActivityArgs(args);

				MultipleSelectionCustomArgs mscArgs = new MultipleSelectionCustomArgs();
				mscArgs.multipleSelection = true;
				// Earlier picks go to the selection page together with tickImagePanel as the tick
				// view id.
				mscArgs.selectedItems = disputeStep2Activity.selectedDisputableItems;
				mscArgs.tickId = R.id.tickImagePanel;

				CardTransactionsDisputeMultipleSelectionParameters params = new CardTransactionsDisputeMultipleSelectionParameters();
				params.multipleSelectionCustomArgs = mscArgs;
				params.installmentInfoText = disputeStep2Activity.getResources().getString(R.string.card_dispute_disputable_list_header_text);
				params.installmentInfoTextVisible = false;
				AccountDetailNavigator serviceLauncher = new AccountDetailNavigator(new WeakReference(disputeStep2Activity));
				// The request code is looked up from NavigationTarget; onActivityResult acts only
				// on request code 1200.
				serviceLauncher.navigateToPage("cs//crds/dispute/disputeselection", arguments, params, NavigationTarget.findRequestCode("cs//crds/dispute/disputeselection"));
			}
		});

	}

	/**
	 * Returns the selector's data object unchanged; the null check does not alter the result.
	 */
	static Object getSelectedValue(final SelectorView accountSelectionSelector) {
		final Object selectedItems2 = accountSelectionSelector.getDataObject();
		if (selectedItems2 != null) {
			return selectedItems2;
		}
		return null;
	}

	@Override
	public View createContentView() {
		return this.getLayoutInflater().inflate(R.layout.activity_card_operation_dispute_step_2, null);
	}

	@Override
	public boolean shouldSelectAccount(final AccountSelectorView accountSelector) {
		return true;
	}

	@Override
	public void onEvent(final AccountSelectorView accountSelector, final Object oldSelectedItems, final int accountPosition, final Object selectedItems, final List<Integer> selectedCardList) {
		// Outside setup, a card change after the type step has begun sends the page back to the
		// card step.
		if(!isInitializing) {
			if(currentPageState != CurrentPageState.SHOULD_SELECTED_CARD) {
				currentPageState = CurrentPageState.SHOULD_SELECTED_CARD;
				operationType.setVisibility(View.GONE);
				// The listener is removed before clearCheck so that clearing does not run its
				// reset logic.
				operationType.setOnCheckChangedListener(null);
				operationType.radioGroup.clearCheck();
				// Cleared because the group is now hidden and unchecked.
				operationType.required = false;
				termSelector.setVisibility(View.GONE);
				termSelector.clear();
				clearSelectedItems();
			}
			isInitializing = false;
		}
	}

	/**
	 * Drops every pick and hides the transaction selector. The arrays are emptied in place rather
	 * than set to null, so later null checks in onSubmit pass and produce empty lists.
	 */
	final void clearSelectedItems() {
		disputableTransactionsSelector.setVisibility(View.GONE);
		disputableTransactionsSelector.clear();
		if(currentTermItems != null) {
			currentTermItems.clear();
		}
		if(accountSummaryItems != null) {
			accountSummaryItems.clear();
		}
		if(selectedDisputableItems != null) {
			selectedDisputableItems.clear();
		}
	}

	@Override
	public IntValued getHowToType() {
		return HowToType.HOW_TO_TYPE_CARD_DISPUTE_ENTRY;
	}

	private List<ComboItem> buildDisputeTypeItems() {
		List<ComboItem> list = new ArrayList<>();
		// Each entry keeps its displayName as the label and its displayValue as the radio value.
		for(ComboOutputData data: step2Output.disputeTypeSelectionList) {
			list.add(new ComboItem(data.displayName, data.displayValue));
		}
		return list;
	}

	private ListContainerModel buildContainerModel(final CardCurrentBillingCycleActivityModelMobileOutput outputModel, final int titleId) {
		String title = getResources().getString(titleId);
		// A null model, a null list or an empty list each give null, so the caller skips that
		// currency.
		if(outputModel != null && outputModel.activityList != null && outputModel.activityList.size() > 0) {
			return new ListContainerModel(false, "0", outputModel.activityList, title, null);
		} else {
			return null;
		}
	}

	private static ArrayList<ListContainerModel> buildSectionModels(CardDisputeActivityListOutput output) {
		ArrayList<ListContainerModel> models = new ArrayList<>();
		for(CardAccountSummaryActivityModelMobileOutput item: output.activityDataList) {
			// No emptiness check here: an entry with an empty activityList still gets a section.
			models.add(new ListContainerModel(false, "0", item.activityList, item.header, null));
		}
		return models;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 1200) {
				// Both this and the typed picks below are read from SessionStore under their
				// CardSelectionKeys.
				selectedDisputableItems = (SparseArray<Object>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION);
				// Which typed array is read follows the current dispute type, matching the branch
				// in onSubmit.
				if (operationType.getValue().equals(CardDisputeUtil.CardDisputeTypeSelection.CURRENT_TERM.getType())) {
					currentTermItems = (SparseArray<CardCurrentBillingCycleActivityMobileOutput>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO);
					if (currentTermItems != null && selectedDisputableItems != null) {
						// The validator is rebuilt with the new count even when the selector is
						// then reset.
						updateDisputeLimit(currentTermItems.size());
						if (currentTermItems.size() > 0 && selectedDisputableItems.size() > 0){
							disputableTransactionsSelector.setDataSource(selectedDisputableItems);
							// For example, 3 picked transactions format the string with "3"; the
							// typed array becomes the data object and selectedDisputableItems the
							// data source.
							String selectionText = String.format(getResources().getString(R.string.card_dispute_selected_dispute_trans), String.valueOf(currentTermItems.size()));
							disputableTransactionsSelector.setValueText(selectionText);
							disputableTransactionsSelector.setDataObject(currentTermItems);
						} else {
							// With no picks, the selector returns to its default display.
							disputableTransactionsSelector.resetToDefault();
						}
					}
				} else {
					accountSummaryItems = (SparseArray<CardAccountSummaryActivityMobileOutput>) SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO);
					if (accountSummaryItems != null && selectedDisputableItems != null) {
						updateDisputeLimit(accountSummaryItems.size());
						if (accountSummaryItems.size() > 0 && selectedDisputableItems.size() > 0){
							disputableTransactionsSelector.setDataSource(selectedDisputableItems);
							String selectionText = String.format(getResources().getString(R.string.card_dispute_selected_dispute_trans), String.valueOf(accountSummaryItems.size()));
							disputableTransactionsSelector.setValueText(selectionText);
							disputableTransactionsSelector.setDataObject(accountSummaryItems);
						} else {
							disputableTransactionsSelector.resetToDefault();
						}
					}
				}
			}
		} else if(resultCode == RESULT_CANCELED) {
			// Cancel resets the display but leaves the stored pick arrays as they were.
			disputableTransactionsSelector.resetToDefault();
		}

	}

	private void updateDisputeLimit(int transactionCount) {
		// Cleared first so that only one limit validator is attached. With 5 picked and a maximum
		// of 3 from the response, it receives both counts and the limit message.
		disputableTransactionsSelector.clearValidators();
		String defaultString = getResources().getString(R.string.card_dispute_limit_condition);
		disputableTransactionsSelector.addValidator(new DisputeSelectionLimitValidator(transactionCount, maxSelectionCount, defaultString));
	}
}
