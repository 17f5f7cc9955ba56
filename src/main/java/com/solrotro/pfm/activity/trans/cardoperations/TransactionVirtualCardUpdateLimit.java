/*
 * Drives an entry screen for changing the limit of a virtual credit card. applySavedData must run
 * before createContentView, because building the view reads entryOutput and selectedCard.
 * updateCardLimitView is the shared step that shows the chosen card, fills the header with its
 * maximum and available limits, and swaps the amount field's range validator. Choosing another
 * card in onAccountSelected fetches fresh limits from a service and then reruns that step.
 * onSubmit sends the entered amount and card to a confirm service and, on success, opens the
 * confirmation page.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import app.core.LimitChangeConfirmRequestOutput;
import app.core.LimitAmountsRequestOutput;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity$2;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.VirtualCardLimitAmountsMobileInput;
import com.solrotro.pfm.input.accountsandproducts.VirtualCardsLimitChangeConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.VirtualCardLimitChangeConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.VirtualCardLimitChangeEntryMobileOutput;
import com.solrotro.pfm.output.common.MinMaxLimitMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountDetailNavigator;
import app.core.CardSelectionKeys;
import core.AccountSelectionResultListener;
import app.core.SessionStore;
import app.core.IntValued;
import app.core.RowTypeConstants;
import app.core.TransCardListAdapter;
import app.core.Validator;
import app.core.ValueRangeValidator;
import app.core.NumberFormatter;

public class TransactionVirtualCardUpdateLimit extends BaseTransactionEntryActivity implements AccountSelectionResultListener
{
	SelectorView cardSelector;
	AmountView amountView;
	VirtualCardLimitChangeEntryMobileOutput entryOutput;

	TransCardMobileOutput selectedCard;
	ViewGroup rootView;
	/**
	 * Holds the range validator currently attached to amountView, so that the next card change
	 * removes exactly this instance before adding one built from the new limits.
	 */
	private ValueRangeValidator cardRangeValidator;

	@Override
	public final void applySavedData(BaseOutputBean entryOutput, BaseOutputBean startingParams) {
		// Both casts assume the caller passes these concrete types, and createContentView later
		// dereferences the fields set here.
		this.entryOutput = (VirtualCardLimitChangeEntryMobileOutput) entryOutput;
		selectedCard = ((CardOperationsPageInitializationParameters)startingParams).selectedCard;
	}

	@Override
	public final View createContentView() {
		rootView = ((ViewGroup)LayoutInflater.from(this).inflate(R.layout.transactions_vcard_limit_update, null));


		cardSelector = (SelectorView) rootView.findViewById(R.id.cardSelector);

		// The selector's data source wraps the virtual cards as a single page with hasMore set to
		// false, so the list offers no further loading.
		AccountCardMobileContainerOutput containerOutput = new AccountCardMobileContainerOutput();

		TransCardMobileModelOutput virtualCards = new TransCardMobileModelOutput();
		virtualCards.transCards = entryOutput.virtualCreditCards;
		virtualCards.hasMore = false;

		containerOutput.cardContainer = virtualCards;

		cardSelector.setDataSource(containerOutput);
		// This list model copies the same cards, offset and session key, and it is handed to the
		// click listener together with vCardAdapter, whose rows use the vCardLimitUpdate row type.
		BaseRecyclerViewAdapter.ListContainerModel container = new BaseRecyclerViewAdapter.ListContainerModel(
				virtualCards.hasMore, virtualCards.currentOffset, virtualCards.transCards, virtualCards.sessionKey);
		TransCardListAdapter vCardAdapter = new TransCardListAdapter(RowTypeConstants.vCardLimitUpdate);
		cardSelector.setOnClickListener(
				new BaseTransactionActivity$2(this, this,
						new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(vCardAdapter, container)));

		amountView = (AmountView) rootView.findViewById(R.id.transactionAmountView);
		// This plain amount check has a localized message and stays for the screen's whole
		// lifetime. The range validator added later is replaced each time the card changes.
		Validator amountCondition = new Validator(getResources().getString(R.string.transactions_eff_amountview_validate));
		// The widget can start with no validator list, so one is created before the first add.
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		amountView.validators.add(amountCondition);
		amountView.setCurrency("TL");

		// The first fill uses the card passed in at start and the limits bundled with the entry
		// output.
		updateCardLimitView(selectedCard, entryOutput.minMaxLimit, cardSelector.selectedIndex);

		return rootView;
	}

	/**
	 * Runs from createContentView and again from the limit service callback, so each step here has
	 * to work on a screen that is already filled.
	 */
	private void updateCardLimitView(TransCardMobileOutput updatedCard, MinMaxLimitMobileOutput minMaxLimit, int selectedIndex) {
		TransCardMobileOutput currentCard = (TransCardMobileOutput) updatedCard;
		cardSelector.setDataObject(currentCard);
		cardSelector.setValueText(currentCard.cardProductName, currentCard.formattedCardNum);
		// An index of -1 means the selector has no position yet, so the card is found by comparing
		// itemValue. For example, a match at position 2 selects 2. If nothing matches, the index
		// is left unchanged.
		if(selectedIndex == -1) {
			for(int i = 0; i < entryOutput.virtualCreditCards.size(); i++) {
				if(entryOutput.virtualCreditCards.get(i).itemValue.equals(currentCard.itemValue)) {
					cardSelector.setSelectedIndex(i);
					break;
				}
			}
		}

		IdentityHeaderView identityHeader = (IdentityHeaderView) rootView.findViewById(R.id.virtualCardLimitUIdentityHeader);
		// Clears rows left by an earlier call, so the header shows only the current card's rows.
		if(((ViewGroup) identityHeader.findViewById(R.id.identity_header_container)).getChildCount() > 0)
			((ViewGroup) identityHeader.findViewById(R.id.identity_header_container)).removeAllViews();

		ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderList = new ArrayList<>();
		identityHeaderList.add(identityHeader.new IdentityHeaderBean(currentCard.cardProductName));
		// The maximum comes from minMaxLimit, while the available limit is read from the card
		// itself. Both are shown with digit grouping and exactly two decimals.
		identityHeaderList.add(identityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.transactions_eff_text_card_limit_max_limit),
				NumberFormatter.format(minMaxLimit.maxLimit, "###,###,###,###,##0.00"),
				"TL"));
		identityHeaderList.add(identityHeader.new IdentityHeaderBean(
				getResources().getString(R.string.transactions_eff_text_card_limit_available_limit),
				NumberFormatter.format(currentCard.cardAvailableLimit, "###,###,###,###,##0.00"),
				"TL"));

		identityHeader.populateRows(identityHeaderList);
		if (amountView.validators != null) {
			// On the first call cardRangeValidator is still null. On later calls this drops the
			// previous card's range.
			amountView.validators.remove(cardRangeValidator);
		}
		// Both bounds and both out-of-range messages come from the limit data, so the accepted
		// amount range follows the card currently shown.
		ValueRangeValidator rangeValidator = new ValueRangeValidator(
				minMaxLimit.minLimit,
				minMaxLimit.maxLimit,
				minMaxLimit.minimumLimitMessage,
				minMaxLimit.maximumLimitMessage);
		if (amountView.validators == null) {
			amountView.validators = new ArrayList<>();
		}
		amountView.validators.add(rangeValidator);
		cardRangeValidator = rangeValidator;
	}

	// Applies the card chosen on the selection screen and reloads its limits
	@Override
	public final void onAccountSelected() {
		Object selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
		int selectedIndex = (int) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
		Object listContainerModel = SessionStore.get(CardSelectionKeys.SELECTED_CONTAINER);

		// When no item is stored, the screen keeps its current card and limits.
		if (selectedItem != null) {

			selectedCard = (TransCardMobileOutput) selectedItem;
			cardSelector.setDataObject(selectedCard);
			cardSelector.setSelectedIndex(selectedIndex);
			AccountCardMobileContainerOutput accountSelectorOutput = (AccountCardMobileContainerOutput) cardSelector.getDataSource();
			// The selector's card list is replaced by the list held in the stored container model,
			// so the selector keeps the list that was on the selection screen.
			accountSelectorOutput.cardContainer.transCards = (ArrayList<TransCardMobileOutput>) ((BaseRecyclerViewAdapter.ListContainerModel) listContainerModel).list;
			cardSelector.setDataSource(accountSelectorOutput);

			cardSelector.setValueText(((TransCardMobileOutput) selectedItem).cardProductName, ((TransCardMobileOutput)selectedItem).formattedCardNum);
			VirtualCardLimitAmountsMobileInput virtualCardLimitAmountsMobileInput = new VirtualCardLimitAmountsMobileInput();
			virtualCardLimitAmountsMobileInput.card = selectedCard.itemValue;
			// The header and range validator update only when this service call succeeds. Until
			// then they still show the previous card's limits. The selector's index is already set
			// at this point, so updateCardLimitView skips its search unless that index is -1.
			new AccountDetailNavigator(new WeakReference<>(this)).launch(virtualCardLimitAmountsMobileInput, new LimitAmountsRequestOutput(), new ServiceLauncher.SuccessCallback() {
				@Override
				public final void onSuccess(BaseOutputBean result) {
					updateCardLimitView(selectedCard, (MinMaxLimitMobileOutput) result, cardSelector.selectedIndex);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	@Override
	protected final void onSubmit() {
		VirtualCardsLimitChangeConfirmMobileInput changeConfirmMobileInput = new VirtualCardsLimitChangeConfirmMobileInput();
		// The request consists of the entered amount and the selected card's itemValue.
		changeConfirmMobileInput.newLimitAmount = amountView.getAmount();
		changeConfirmMobileInput.card = selectedCard.itemValue;
		// Failures here use the transaction-confirm error handling behaviour rather than the
		// default one used when fetching limits.
		new AccountDetailNavigator(new WeakReference<>(this)).launch(
			changeConfirmMobileInput, new LimitChangeConfirmRequestOutput(), new ServiceLauncher.SuccessCallback() {
			@Override
			public final void onSuccess(BaseOutputBean result) {
				VirtualCardLimitChangeConfirmMobileOutput changeConfirmMobileOutput = (VirtualCardLimitChangeConfirmMobileOutput) result;
				// Inside the anonymous callback, the outer activity has to be named explicitly to
				// build the navigator that opens the confirmation page.
				new AccountDetailNavigator(new WeakReference<>(TransactionVirtualCardUpdateLimit.this)).openTransactionConfirm(RowTypeConstants.vCardLimitUpdate, changeConfirmMobileOutput);
			}
		}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
	}

	@Override
	public final IntValued getHowToType() {
		// Supplies the virtual-card limit change value that the base entry activity requests
		// through this override.
		return HowToType.HowToTypeVirtualCardLimitChange;
	}
}
