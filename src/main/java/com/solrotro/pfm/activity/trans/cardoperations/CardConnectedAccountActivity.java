/*
 * Lets the user link an account to the selected debit card or unlink one from it, after showing
 * the card's name and number and the accounts already linked. applySavedData has to run before
 * createContentView, because it supplies the entry output holding the linked, addable and
 * removable account lists, along with the card. A two-option radio group chooses between adding
 * and removing, and its listener shows only the matching account selector. onSubmit reads the same
 * radio choice, sends the add-confirm or remove-confirm request with the chosen account, and on
 * success opens the transaction confirmation page under the matching row type.
 */
package com.solrotro.pfm.activity.trans.cardoperations;

import app.core.DebitCardAddAccountConfirmBinding;
import app.core.RemoveAccountConfirmService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.CardOperationsPageInitializationParameters;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.android.widget.PrefilledLabelListView;
import com.solrotro.android.widget.RadioButtonView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardAddAccountConfirmMobileInput;
import com.solrotro.pfm.input.accountsandproducts.debitcards.DebitCardRemoveAccountConfirmMobileInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.AtmConnectedAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddAccountConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddRemoveAccountEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountInfoProvider;
import app.core.CodeTable;
import app.core.IntValued;
import app.core.RowTypeConstants;

public class CardConnectedAccountActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {

	ViewGroup contentView44;
	private IdentityHeaderView identityHeader;
	private PrefilledLabelListView connectedAccountsList;
	private AccountSelectorView addAccountSelector;
	private AccountSelectorView removeAccountSelector;
	private RadioButtonView transactionTypeRadio;

	private TransCardMobileOutput selectedCard;
	/**
	 * Output of the previous page that provides the linked, addable and removable account lists
	 * used to build this screen.
	 */
	private DebitCardAddRemoveAccountEntryMobileOutput entryOutput;

	@Override
	public IntValued getHowToType() {
		return HowToType.HowToTypeCreditCardAddRemoveAccount;
	}

	@Override
	public void applySavedData(final BaseOutputBean previousPageOutput, final BaseOutputBean pageIntialization) {
		entryOutput = (DebitCardAddRemoveAccountEntryMobileOutput) previousPageOutput;

		selectedCard = ((CardOperationsPageInitializationParameters) pageIntialization).selectedCard;
	}

	@Override
	public View createContentView() {
		contentView44 = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_connected_account, null);

		identityHeader = (IdentityHeaderView) contentView44.findViewById(R.id.cardConnectedAccountIdentityHeader);

		ArrayList<IdentityHeaderView.IdentityHeaderBean> valueList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();
		final IdentityHeaderView.IdentityHeaderBean primaryValue = identityHeader.new IdentityHeaderBean(selectedCard.cardProductName);
		IdentityHeaderView.IdentityHeaderBean secondaryValue = identityHeader.new IdentityHeaderBean(selectedCard.formattedCardNum);
		valueList.add(primaryValue);
		valueList.add(secondaryValue);

		identityHeader.populateRows(valueList);

		connectedAccountsList = (PrefilledLabelListView) contentView44.findViewById(R.id.cardConnectedAccountprefiledLabelListView);

		ArrayList<ComboItem> comboItemList = new ArrayList<ComboItem>();

		// Each linked account becomes a label whose text is its formatted name and branch name
		// joined by a single space, with an empty value.
		for (AtmConnectedAccountMobileOutput output : entryOutput.connectedAccountModelOutput.accountList) {
			ComboItem comboItem = new ComboItem();
			comboItem.setDisplayName(output.formattedAccountName + " " + output.branchName);
			comboItem.setDisplayValue("");
			comboItemList.add(comboItem);
		}

		connectedAccountsList.addItems(comboItemList);

		// An empty linked-account list hides the label view rather than showing it with no rows.
		if (entryOutput.connectedAccountModelOutput.accountList.size() == 0) {
			connectedAccountsList.setVisibility(View.GONE);
		}

		addAccountSelector = (AccountSelectorView) contentView44.findViewById(R.id.addAccountSelector);
		// Each selector gets its own account list and row type, so the add selector offers only
		// addable accounts and the remove selector only removable ones.
		addAccountSelector.setAccountCardContainer(entryOutput.addableAccounts, RowTypeConstants.myCardsDebitAddAccount);
		removeAccountSelector = (AccountSelectorView) contentView44.findViewById(R.id.removeAccountSelector);
		removeAccountSelector.setAccountCardContainer(entryOutput.removableAccounts, RowTypeConstants.myCardsDebitRemoveAccount);

		transactionTypeRadio = (RadioButtonView) contentView44.findViewById(R.id.transactionTypeRadioSelectionView);
		transactionTypeRadio.setOnCheckChangedListener(transactionTypeListener);
		// The items come from getTransactionTypeItem, where the add option is marked as selected.
		transactionTypeRadio.setDataObject(this.getTransactionTypeItem());

		return contentView44;
	}

	@Override
	protected void onSubmit() {
		int selectedIndex = transactionTypeRadio.getSelectedIndex();
		// A negative index means nothing is selected, which gives an empty string; that string
		// never equals codeFive, so the request falls through to the remove branch.
		String transferType = selectedIndex >= 0 ? transactionTypeRadio.items.get(selectedIndex).displayValue : "";
		if (transferType.equals(CodeTable.codeFive)) {
			DebitCardAddAccountConfirmMobileInput input = new DebitCardAddAccountConfirmMobileInput();
			// The selector's data object is cast to an account output, and its itemValue becomes
			// the account sent in the request.
			TransAccountMobileOutput service = (TransAccountMobileOutput) addAccountSelector.getDataObject();
			input.account = service.itemValue;
			AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(this));
			nav.launch(input, new DebitCardAddAccountConfirmBinding(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(final BaseOutputBean bean) {
					// On success, the confirmation output is opened on the confirm page under the
					// add row type.
					DebitCardAddAccountConfirmMobileOutput serviceOutput = (DebitCardAddAccountConfirmMobileOutput) bean;
					new AccountDetailNavigator(new WeakReference<>(CardConnectedAccountActivity.this)).openTransactionConfirm(RowTypeConstants.myCardsDebitAddAccount, serviceOutput);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		} else {
			DebitCardRemoveAccountConfirmMobileInput input = new DebitCardRemoveAccountConfirmMobileInput();
			TransAccountMobileOutput service = (TransAccountMobileOutput) removeAccountSelector.getDataObject();
			input.account = service.itemValue;
			AccountDetailNavigator nav = new AccountDetailNavigator(new WeakReference<>(this));
			// The remove path uses its own input class and service but the same success flow,
			// opening the confirm page under the remove row type.
			nav.launch(input, new RemoveAccountConfirmService(), new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(final BaseOutputBean bean) {
					// This cast uses the same output class as the add path.
					DebitCardAddAccountConfirmMobileOutput serviceOutput = (DebitCardAddAccountConfirmMobileOutput) bean;
					new AccountDetailNavigator(new WeakReference<>(CardConnectedAccountActivity.this)).openTransactionConfirm(RowTypeConstants.myCardsDebitRemoveAccount,
							serviceOutput);
				}
			}, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
		}
	}

	/**
	 * Required by the implemented interface; selector events trigger no action on this screen.
	 */
	@Override
	public void onEvent(final AccountSelectorView component, final Object source, final int eventId, final Object param, final List<Integer> data) {

	}

	/**
	 * Builds the two radio options in a fixed order: index 0 is add, carries codeFive and starts
	 * selected, and index 1 is remove and carries codeSix. These display values are what onSubmit
	 * and the listener compare.
	 */
	private ArrayList<ComboItem> getTransactionTypeItem() {
		String[] transactionTypeText = new String[] { getResources().getString(R.string.TRN_CARD_ADD_ACCOUNT), getResources().getString(R.string.TRN_CARD_REMOVE_ACCOUNT) };
		ArrayList<ComboItem> itemList = new ArrayList<ComboItem>();

		ComboItem item = new ComboItem();
		item.setDisplayName(transactionTypeText[0]);
		item.setDisplayValue(CodeTable.codeFive);
		item.setSelectedItem(true);
		itemList.add(item);

		item = new ComboItem();
		item.setDisplayName(transactionTypeText[1]);
		item.setDisplayValue(CodeTable.codeSix);
		itemList.add(item);

		return itemList;
	}

	/**
	 * Switches which account selector is visible whenever the radio choice changes, so only the
	 * selector that onSubmit will read is shown.
	 */
	RadioGroup.OnCheckedChangeListener transactionTypeListener = new RadioGroup.OnCheckedChangeListener() {

		@Override
		public void onCheckedChanged(final RadioGroup group, final int checkedId) {
			int selectedIndex = transactionTypeRadio.getSelectedIndex();
			String selectedType = selectedIndex >= 0 ? transactionTypeRadio.items.get(selectedIndex).displayValue : "";

			// codeFive shows only the add selector. Any other value, including the empty string
			// for no selection, shows only the remove selector, matching the branch that onSubmit
			// takes.
			if (selectedType.equals(CodeTable.codeFive)) {
				addAccountSelector.setVisibility(View.VISIBLE);
				removeAccountSelector.setVisibility(View.GONE);

			} else {
				addAccountSelector.setVisibility(View.GONE);
				removeAccountSelector.setVisibility(View.VISIBLE);
			}

		}
	};

}
