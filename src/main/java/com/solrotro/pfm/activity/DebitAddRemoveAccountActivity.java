/*
 * Builds and submits the debit card screen that links an account to, or unlinks one from, the
 * selected card. applySavedData stores the entry output and the card taken from the page
 * parameters. createContentView reads both to fill the header, the connected-account list and two
 * account selectors, so it must run after applySavedData. A two-item radio group picks add or
 * remove and switches which selector is visible. onSubmit reads the same radio value, sends the
 * chosen selector's account through the matching confirm service, and on success opens the
 * transaction confirm step with that row type.
 */
package com.solrotro.pfm.activity;

import app.core.IntValued;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.DebitCardOperationsPageInitializationParameters;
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
import com.solrotro.pfm.output.accountsandproducts.debitcards.AtmConnectedAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.CardListMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddAccountConfirmMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.debitcards.DebitCardAddRemoveAccountEntryMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountInfoProvider;
import app.core.AddAccountConfirmService;
import app.core.RemoveAccountConfirmService;
import app.core.AccountDetailNavigator;
import app.core.RowTypeConstants;

public class DebitAddRemoveAccountActivity extends BaseTransactionEntryActivity implements AccountInfoProvider {
    /**
     * Set in applySavedData; it supplies the connected, addable and removable account lists that
     * createContentView reads.
     */
    private DebitCardAddRemoveAccountEntryMobileOutput entryOutput;
    private ViewGroup contentView;

    private IdentityHeaderView identityHeader;

    private PrefilledLabelListView connectedAccountsList;
    private AccountSelectorView addAccountSelector;
    private AccountSelectorView removeAccountSelector;
    private RadioButtonView transactionTypeSelector;
    /**
     * Card chosen before this screen, taken from the page parameters; its name and formatted
     * number fill the header rows.
     */
    private CardListMobileOutput selectedCard;

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_DEBIT_ADD_REMOVE_ACCOUNT;
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean pageInitParamBean) {
        // The cast throws ClassCastException if the saved output is of another type; the page
        // parameter cast below behaves the same way.
        entryOutput = (DebitCardAddRemoveAccountEntryMobileOutput) baseOutputBean;

        DebitCardOperationsPageInitializationParameters
                debitCardPageInitParams = (DebitCardOperationsPageInitializationParameters) pageInitParamBean;
        selectedCard = debitCardPageInitParams.selectedCard;
    }

    @Override
    public final View createContentView() {

        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_card_connected_account, null);

        //Identity Header Set
        identityHeader = (IdentityHeaderView) contentView.findViewById(R.id.cardConnectedAccountIdentityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> identityHeaderList = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

        // The beans are inner instances of the header view, so identityHeader must be looked up
        // before they are built; the name row is added before the number row.
        IdentityHeaderView.IdentityHeaderBean identityHeaderCardNameBean = identityHeader.new IdentityHeaderBean(selectedCard.outPrName);

        IdentityHeaderView.IdentityHeaderBean identityHeaderCardNumberBean = identityHeader.new IdentityHeaderBean(selectedCard.formattedCardNum);
        identityHeaderList.add(identityHeaderCardNameBean);
        identityHeaderList.add(identityHeaderCardNumberBean);

        identityHeader.populateRows(identityHeaderList);

        //Connected Accounts Set
        connectedAccountsList = (PrefilledLabelListView) contentView.findViewById(R.id.cardConnectedAccountprefiledLabelListView);
        ArrayList<ComboItem> connectedAccounts = new ArrayList<ComboItem>();
        // Each connected account becomes a display-only row whose name is the account name and
        // branch joined by one space, so name X and branch Y give "X Y", with the value left
        // blank.
        for (AtmConnectedAccountMobileOutput connectedAccount : entryOutput.connectedAccountModelOutput.accountList) {
            ComboItem comboItem = new ComboItem();
            comboItem.displayName = connectedAccount.formattedAccountName + " " + connectedAccount.branchName;
            comboItem.displayValue = "";
            connectedAccounts.add(comboItem);
        }
        connectedAccountsList.addItems(connectedAccounts);
        // With no connected accounts the list view is hidden; addItems above has still run, with
        // an empty list.
        if(entryOutput.connectedAccountModelOutput.accountList.size() == 0) connectedAccountsList.setVisibility(View.GONE);

        //Add Account selector set
        addAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.addAccountSelector);
        // Each selector is tagged with its row type constant, the same constants the radio items
        // below carry as their values.
        addAccountSelector.setAccountCardContainer(entryOutput.addableAccounts, RowTypeConstants.debitCardAddAccount);

        //Remove Account selector set
        removeAccountSelector = (AccountSelectorView) contentView.findViewById(R.id.removeAccountSelector);
        removeAccountSelector.setAccountCardContainer(entryOutput.removableAccounts, RowTypeConstants.debitCardRemoveAccount);

        //Transaction type selector set
        transactionTypeSelector = (RadioButtonView) contentView.findViewById(R.id.transactionTypeRadioSelectionView);
        // transactionTypeListener is an instance field set up at construction, so it is already
        // non-null when it is registered here.
        transactionTypeSelector.setOnCheckChangedListener(transactionTypeListener);
        ArrayList<ComboItem> radioItems = new ArrayList<ComboItem>();
        ComboItem comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.credit_card_connected_accounts_transaction_add));
        comboItem.setDisplayValue(RowTypeConstants.debitCardAddAccount);
        // Add is marked as the preselected item; remove, the second item, starts unselected.
        comboItem.setSelectedItem(true);
        radioItems.add(comboItem);

        comboItem = new ComboItem();
        comboItem.setDisplayName(getResources().getString(R.string.credit_card_connected_accounts_transaction_remove));
        comboItem.setDisplayValue(RowTypeConstants.debitCardRemoveAccount);
        radioItems.add(comboItem);
        transactionTypeSelector.setDataObject(radioItems);

        return contentView;
    }

    /**
     * Keeps exactly one of the two account selectors visible, following the checked radio item.
     */
    RadioGroup.OnCheckedChangeListener transactionTypeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            AppConnectInternal.collectOnCheckedChangeEvents(group, checkedId);
            // Value of the checked radio item, empty when nothing is checked
            int selectedIndex = transactionTypeSelector.getSelectedIndex();
            // A negative index means nothing is checked and gives an empty value; that value, and
            // any value other than the add constant, falls to the else branch, which shows the
            // remove selector.
            String selectedValue = selectedIndex >= 0 ? transactionTypeSelector.items.get(selectedIndex).displayValue : "";
            if (selectedValue.equals(RowTypeConstants.debitCardAddAccount)){
                addAccountSelector.setVisibility(View.VISIBLE);
                removeAccountSelector.setVisibility(View.GONE);
            } else {
                addAccountSelector.setVisibility(View.GONE);
                removeAccountSelector.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public final void onEvent(AccountSelectorView sender, Object senderCard, int senderCardPosition, Object senderAccount, List<Integer> dialogResult) {

    }

    @Override
    protected final void onSubmit() {

        AccountDetailNavigator task;

        // Value of the checked radio item, empty when nothing is checked
        int selectedIndex = transactionTypeSelector.getSelectedIndex();
        // Uses the same rule as the listener, so an unchecked group or any non-add value takes the
        // remove path, the same selector the listener shows in that case.
        String selectedValue = selectedIndex >= 0 ? transactionTypeSelector.items.get(selectedIndex).displayValue : "";
        if (selectedValue.equals(RowTypeConstants.debitCardAddAccount)){
            DebitCardAddAccountConfirmMobileInput input = new DebitCardAddAccountConfirmMobileInput();
            // The selector's data object is cast to TransAccountMobileOutput and only its
            // itemValue is sent; a null data object would throw NullPointerException here.
            input.account = ((TransAccountMobileOutput) addAccountSelector.getDataObject()).itemValue;
            // The activity is passed through a WeakReference, so the pending request does not by
            // itself keep the activity from being garbage collected.
            task = new AccountDetailNavigator(new WeakReference<>(this));
            task.launch(input, new AddAccountConfirmService(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean result) {
                            DebitCardAddAccountConfirmMobileOutput confirmOutput = (DebitCardAddAccountConfirmMobileOutput) result;
                            // A fresh navigator, again holding the activity weakly, opens the
                            // confirm step tagged with the add row type and given the service
                            // result.
                            AccountDetailNavigator task1 = new AccountDetailNavigator(new WeakReference<>(DebitAddRemoveAccountActivity.this));
                            task1.openTransactionConfirm(RowTypeConstants.debitCardAddAccount, confirmOutput);
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        } else {
            DebitCardRemoveAccountConfirmMobileInput input = new DebitCardRemoveAccountConfirmMobileInput();
            // Mirrors the add branch, but reads the remove selector and sends the request through
            // RemoveAccountConfirmService.
            input.account = ((TransAccountMobileOutput) removeAccountSelector.getDataObject()).itemValue;
            task = new AccountDetailNavigator(new WeakReference<>(this));
            task.launch(input, new RemoveAccountConfirmService(),
                    new ServiceLauncher.SuccessCallback() {
                        @Override
                        public void onSuccess(BaseOutputBean result) {
                            // In this branch too the result is cast to the add-account output
                            // type; it is passed on tagged with the remove row type.
                            DebitCardAddAccountConfirmMobileOutput confirmOutput = (DebitCardAddAccountConfirmMobileOutput) result;
                            AccountDetailNavigator task1 = new AccountDetailNavigator(new WeakReference<>(DebitAddRemoveAccountActivity.this));
                            task1.openTransactionConfirm(RowTypeConstants.debitCardRemoveAccount, confirmOutput);
                        }
                    },
                    null,
                    ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
        }
    }
}
