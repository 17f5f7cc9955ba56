/*
 * Lets the user pick a default account from each of four account lists (TL, USD, EUR, GBP) and a
 * default credit card, then sends the choices to a confirm service. applySavedData(...) must run
 * first, because getContentConfig(), onLayoutReady(...) and createContentView() all read the
 * stored bean. createContentView() shows a selector only for lists that hold items, records each
 * selector's starting itemValue and hides the submit button. onEvent(...) and
 * onActivityResult(...) compare or reset those recorded values and reveal the button once
 * something changes. Submitting gathers the selected itemValues into a DefaultAccountConfirmInput
 * and, on success, opens the confirm screen with the service output.
 */
package com.solrotro.pfm.activity.settings;

import app.core.IntValued;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.activity.trans.AccountCardSelectionActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.activity.TransactionHubViewInitializationParameters;
import com.solrotro.pfm.input.defaultaccount.DefaultAccountConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.TransCardMobileOutput;
import com.solrotro.pfm.output.defaultaccount.DefaultAccountAndCardMobileOutput;
import com.solrotro.pfm.output.defaultaccount.DefaultAccountConfirmOutput;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.EventListener;
import app.core.EmptyStateModel;
import app.core.DefaultAccountConfirmService;
import app.core.RowTypeConstants;
import app.core.AccountDetailNavigator;

public class DefaultAccountActivity extends BaseTransactionEntryActivity implements EventListener {

    /**
     * Last recorded itemValue for each selector, used as the baseline in onEvent(...). An empty
     * string means nothing was selected at setup, or the value was reset in onActivityResult, so
     * the next pick always counts as a change.
     */
    private String tlValue;
    private String usdValue;
    private String eurValue;
    private String gbpValue;
    private String cardValue;
    /**
     * Looked up in createContentView(); onEvent(...) tells them apart with equals(), and
     * onActivityResult(...) tells them apart by view id.
     */
    AccountSelectorView tlSelector;
    AccountSelectorView usdSelector;
    AccountSelectorView eurSelector;
    AccountSelectorView gbpSelector;
    AccountSelectorView cardSelector;
    /**
     * Root of the inflated layout; setButtonMargin(...) reads the display density from its
     * resources.
     */
    ViewGroup contentView;
    /**
     * The selector made visible last in createContentView(), which checks the lists in the order
     * TL, USD, EUR, GBP, card; setButtonMargin(...) changes its bottom margin. It stays null when
     * all five lists are empty.
     */
    AccountSelectorView lastSelector;

    private GBButton submitButton;

    /**
     * Set by applySavedData(...) and read by every later step, so it must be non-null before the
     * layout is built.
     */
    private DefaultAccountAndCardMobileOutput accountData;

    /**
     * Set to true only as the last step of createContentView(), after every shown selector is
     * filled and its starting value recorded; any onEvent(...) that arrives before then is
     * ignored.
     */
    private boolean isInitialized = false;

    /**
     * One key serves two roles: it registers the header add button and it is the action matched in
     * onHeaderButtonClicked(String).
     */
    private static String buttonKey = "HEADER_BUTTON_ADD_DEFAULT_ACCOUNT";

    /**
     * Lets the no-data click listener find the header menu item registered under the same key.
     */
    static String getButtonKey() {
        return buttonKey;
    }

    /**
     * Reads the default account and card bean into this activity.
     *
     * @param output bean to be read
     */
    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean input) {
        // The input bean is not used.
        accountData = (DefaultAccountAndCardMobileOutput) output;
    }

    @Override
    public final void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);

        setHeaderTitle(getResources().getString(R.string.account_card_preference_settings));

        // The header add button is added only when getContentConfig() reports empty. getHowToType() uses the same
        // flag to choose between the settings how-to and none.
        if (getContentConfig().enabled) {
            // The key is used both as the map key in headerButtons and as the button's tag.
            final String addDefaultAccount = buttonKey;
            final BaseActivity.HeaderButton paid = new BaseActivity.HeaderButton();
            paid.tag = addDefaultAccount;
            paid.iconResId = R.drawable.ic_header_add;
            headerButtons.put(addDefaultAccount, paid);
        }
    }

    @Override
    public final IntValued getHowToType() {
        // Each call rebuilds the model from accountData, so the result follows the current lists:
        // a model whose enabled flag is false gives the settings how-to, an enabled one gives
        // none.
        if (!getContentConfig().enabled) {
            return HowToType.HOW_TO_TYPE_DEFAULT_ACCOUNT_SETTINGS;
        }
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final EmptyStateModel getContentConfig() {

        // The four account lists and their containers must be non-null here, and applySavedData(...) must
        // have set accountData first. A card list that is null or holds zero cards counts as
        // empty, matching the case in which the card selector is hidden.
        boolean isEmpty = accountData.accountList.accountContainer.transAccounts.size() == 0
                && accountData.accountListUSD.accountContainer.transAccounts.size() == 0
                && accountData.accountListEUR.accountContainer.transAccounts.size() == 0
                && accountData.accountListGBP.accountContainer.transAccounts.size() == 0
                && (accountData.creditCardList == null
                        || accountData.creditCardList.cardContainer.transCards.size() == 0);

        // isEmpty goes in as the model's first argument, alongside the bean's no-data message and
        // the accounts image.
        final EmptyStateModel noDataInfo = new EmptyStateModel(isEmpty, accountData.noDataMessage, R.drawable.no_data_accounts,
                false);
        // Example: all four account lists hold zero accounts and creditCardList is null, so
        // isEmpty is true and the model gets the CREATE_NEW_APPLICATION button type; a single TL
        // account makes isEmpty false and leaves the button type unset.
        if (isEmpty) {
            noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.CREATE_NEW_APPLICATION;
        }
        return noDataInfo;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);

                // The no-data button takes the same path as the header add button: it finds the
                // menu item by key and replays it through onOptionsItemSelected(...). If no item
                // has that key, for instance because the header button was never added, the click
                // does nothing.
                final MenuItem headerButtonItem = findMenuItemByKey(getButtonKey());
                if (headerButtonItem != null) {
                    onOptionsItemSelected(headerButtonItem);
                }
            }
        };
    }

    @Override
    public final void onHeaderButtonClicked(String action) {
        // Only the add-button key is handled here; any other action goes to the base class.
        if (buttonKey.equals(action)) {
            // Opens the transaction hub on its applications view, with parent item key 37 and a
            // custom title, through a navigator that holds only a weak reference to this activity.
            TransactionHubViewInitializationParameters params = new TransactionHubViewInitializationParameters();

            params.hubType = TransactionsHubActivity.HubType.TransactionHubTypeApplications;
            params.parentHubItemKey = 37;
            params.customPageTitle = getResources().getString(
                    R.string.ic_group_accounts_and_cards_reference_title_text);
            new AccountDetailNavigator(new WeakReference<>(this))
                    .launchTransactionEntry("cs//transactionhubview", params);
        } else {
            super.onHeaderButtonClicked(action);
        }
    }

    @Override
    public final boolean isSubmitButtonHidden() {
        // The base class's submit button is always hidden; this screen uses my_submit_button from
        // its own layout, whose visibility onEvent(...) and onActivityResult(...) control.
        return true;
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_default_account,
                null);
        // Converts 15 density-independent pixels to pixels and truncates: a density of 2.0 gives
        // 30 px, and 1.5 gives 22.5, cut to 22 px.
        int sidePadding = (int) (contentView.getResources().getDisplayMetrics().density * 15f);
        infoMessageView = (GBTextView) contentView.findViewById(R.id.default_account_info_message);
        infoMessageView.setText(accountData.infoMessage);
        LinearLayout.LayoutParams infoMessageViewParams = (LinearLayout.LayoutParams) infoMessageView
                .getLayoutParams();
        // The info text gets a 15dp margin on the left, top and right and none at the bottom.
        infoMessageViewParams.setMargins(sidePadding, sidePadding, sidePadding, 0);
        infoMessageView.setLayoutParams(infoMessageViewParams);

        tlSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selectorTL);
        usdSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selectorUSD);
        eurSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selectorEUR);
        gbpSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selectorGBP);
        cardSelector = (AccountSelectorView) contentView.findViewById(R.id.account_selectorCARD);

        submitButton = (GBButton) contentView.findViewById(R.id.my_submit_button);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // Only selectors with a current data object fill in their field; for hidden
                // selectors or empty selections the field is left as the new input object holds
                // it.
                final DefaultAccountConfirmInput input = new DefaultAccountConfirmInput();
                if (tlSelector.getDataObject() != null) {
                    input.accountTL = ((TransAccountMobileOutput) tlSelector.getDataObject()).itemValue;
                }
                if (usdSelector.getDataObject() != null) {
                    input.accountUSD = ((TransAccountMobileOutput) usdSelector.getDataObject())
                            .itemValue;
                }
                if (eurSelector.getDataObject() != null) {
                    input.accountEUR = ((TransAccountMobileOutput) eurSelector.getDataObject())
                            .itemValue;
                }
                if (gbpSelector.getDataObject() != null) {
                    input.accountGBP = ((TransAccountMobileOutput) gbpSelector.getDataObject())
                            .itemValue;
                }
                if (cardSelector.getDataObject() != null) {
                    input.creditCard = ((TransCardMobileOutput) cardSelector.getDataObject()).itemValue;
                }
                // Sends the input to DefaultAccountConfirmService; on success the output is cast
                // to DefaultAccountConfirmOutput and opened as the default-account confirm screen.
                // Errors are handled in the transaction-confirm mode.
                new AccountDetailNavigator(new WeakReference<>(DefaultAccountActivity.this))
                        .launch(input, new DefaultAccountConfirmService(), new ServiceLauncher.SuccessCallback() {
                                    @Override
                                    public void onSuccess(final BaseOutputBean output) {

                                        new AccountDetailNavigator(new WeakReference<>(
                                                DefaultAccountActivity.this)).openTransactionConfirm(RowTypeConstants.defaultAccountConfirm,
                                                (DefaultAccountConfirmOutput) output);

                                    }
                                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
            }
        });

        // All five blocks follow one pattern: a list with items gets a configured selector and a
        // recorded starting value, and an empty list hides its selector. Because the blocks run in
        // a fixed order, lastSelector ends on the last one shown; with TL and EUR filled and the
        // rest empty it is eurSelector.
        if (accountData.accountList.accountContainer.transAccounts.size() > 0) {
            // Every selector that is shown allows deselection and has its click delay turned off.
            tlSelector.deselectionEnabled = true;
            tlSelector.clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
            tlSelector.setAccountCardContainer(accountData.accountList, RowTypeConstants.defaultAccountTL);
            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) tlSelector
                    .getDataObject();
            // The starting value is the itemValue of whatever setAccountCardContainer(...) left
            // selected, or an empty string when nothing is selected.
            tlValue = selectedAccount != null ? selectedAccount.itemValue : "";
            lastSelector = tlSelector;
        } else {
            tlSelector.setVisibility(View.GONE);
        }
        if (accountData.accountListUSD.accountContainer.transAccounts.size() > 0) {
            usdSelector.deselectionEnabled = true;
            usdSelector.clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
            usdSelector
                    .setAccountCardContainer(accountData.accountListUSD, RowTypeConstants.defaultAccountUSD);
            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) usdSelector
                    .getDataObject();
            usdValue = selectedAccount != null ? selectedAccount.itemValue : "";
            lastSelector = usdSelector;
        } else {
            usdSelector.setVisibility(View.GONE);
        }
        if (accountData.accountListEUR.accountContainer.transAccounts.size() > 0) {
            eurSelector.deselectionEnabled = true;
            eurSelector.clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
            eurSelector
                    .setAccountCardContainer(accountData.accountListEUR, RowTypeConstants.defaultAccountEUR);
            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) eurSelector
                    .getDataObject();
            eurValue = selectedAccount != null ? selectedAccount.itemValue : "";
            lastSelector = eurSelector;
        } else {
            eurSelector.setVisibility(View.GONE);
        }
        if (accountData.accountListGBP.accountContainer.transAccounts.size() > 0) {
            gbpSelector.deselectionEnabled = true;
            gbpSelector.clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
            gbpSelector
                    .setAccountCardContainer(accountData.accountListGBP, RowTypeConstants.defaultAccountGBP);
            TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) gbpSelector
                    .getDataObject();
            gbpValue = selectedAccount != null ? selectedAccount.itemValue : "";
            lastSelector = gbpSelector;
        } else {
            gbpSelector.setVisibility(View.GONE);
        }
        // Only the card list is checked for null; a null card list is treated the same as an empty
        // one.
        if (accountData.creditCardList != null
                && accountData.creditCardList.cardContainer.transCards.size() > 0) {
            cardSelector.deselectionEnabled = true;
            cardSelector.clickDelayOption = BaseRecyclerViewAdapter.ViewHolder.ClickDelayOption.DISABLED;
            cardSelector
                    .setAccountCardContainer(accountData.creditCardList, RowTypeConstants.defaultAccountCard);
            TransCardMobileOutput selectedCard = (TransCardMobileOutput) cardSelector.getDataObject();
            cardValue = selectedCard != null ? selectedCard.itemValue : "";
            lastSelector = cardSelector;
        } else {
            cardSelector.setVisibility(View.GONE);
        }
        // selection callbacks arriving before isInitialized is set are ignored
        submitButton.setVisibility(View.GONE);
        // The submit button starts hidden, so the last visible selector gets a 15dp bottom margin
        // in its place.
        setButtonMargin(true);
        isInitialized = true;
        return contentView;
    }

    /**
     * Gives lastSelector a 15dp bottom margin while the submit button is gone and removes it once
     * the button shows; the other three margins are zero in both cases. contentView and
     * lastSelector must already be set by createContentView().
     */
    private void setButtonMargin(boolean isButtonGone) {
        int extrasize = (int) (contentView.getResources().getDisplayMetrics().density * 15f);
        LinearLayout.LayoutParams btnMargin = (LinearLayout.LayoutParams) lastSelector.getLayoutParams();
        if (isButtonGone) {
            btnMargin.setMargins(0, 0, 0, extrasize);
        } else {
            btnMargin.setMargins(0, 0, 0, 0);
        }
        lastSelector.setLayoutParams(btnMargin);

    }

    @Override
    public final void onEvent(AccountSelectorView accountSelectorView, Object output, int spinnerNum, Object spinnerIdObject, List<Integer> selectedRows) {
        // Calls that arrive before isInitialized is true have no effect.
        if (isInitialized) {
            //if a change occurs after activity initialization then show the button
            boolean isValueChanged = false;
            // The selector that fired is found with equals() in the order TL, USD, EUR, GBP, card.
            // Its new itemValue is compared with the recorded value, and on a change the recorded
            // value moves to the new one. Example: tlValue is A; picking A again changes nothing,
            // while picking B sets tlValue to B and shows the button.
            if (accountSelectorView.equals(tlSelector)) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) output;
                if (!selectedAccount.itemValue.equals(tlValue)) {
                    isValueChanged = true;
                    tlValue = selectedAccount.itemValue;
                }
            } else if (accountSelectorView.equals(usdSelector)) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) output;
                if (!selectedAccount.itemValue.equals(usdValue)) {
                    isValueChanged = true;
                    usdValue = selectedAccount.itemValue;
                }
            } else if (accountSelectorView.equals(eurSelector)) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) output;
                if (!selectedAccount.itemValue.equals(eurValue)) {
                    isValueChanged = true;
                    eurValue = selectedAccount.itemValue;
                }
            } else if (accountSelectorView.equals(gbpSelector)) {
                TransAccountMobileOutput selectedAccount = (TransAccountMobileOutput) output;
                if (!selectedAccount.itemValue.equals(gbpValue)) {
                    isValueChanged = true;
                    gbpValue = selectedAccount.itemValue;
                }
            } else if (accountSelectorView.equals(cardSelector)) {
                // Only the card branch casts the output to TransCardMobileOutput; the four account
                // branches cast to TransAccountMobileOutput.
                TransCardMobileOutput selectedCardIndex = (TransCardMobileOutput) output;
                if (!selectedCardIndex.itemValue.equals(cardValue)) {
                    isValueChanged = true;
                    cardValue = selectedCardIndex.itemValue;
                }
            }
            // The button is only revealed here and is never hidden again after setup, so going
            // back to the original choice leaves it visible.
            if (isValueChanged) {
                submitButton.setVisibility(View.VISIBLE);
                setButtonMargin(false);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 99 with RESULT_OK and non-null extras; any other result only
        // reaches the super call.
        if (resultCode == Activity.RESULT_OK && requestCode == 99
                && data != null && data.getExtras() != null) {
            String shouldUpdate = data.getExtras().getString(
                    AccountCardSelectionActivity.DESELECT_RETURN_FOR_BACK_KEY);
            // A Y under the deselect key means a selection was cleared: the matching recorded
            // value is reset to empty, and the submit button is shown whichever selector was
            // named.
            if (shouldUpdate != null && shouldUpdate.equals("Y")) {
                // getInt returns 0 when the key is missing, which then matches a selector only if
                // that selector's id is 0; the button is still shown.
                int spinnerId = data
                        .getExtras()
                        .getInt(AccountCardSelectionActivity.SELECTED_SELECTOR_ID_KEY);
                if (spinnerId == tlSelector.getId()) {
                    tlValue = "";
                } else if (spinnerId == usdSelector.getId()) {
                    usdValue = "";
                } else if (spinnerId == eurSelector.getId()) {
                    eurValue = "";
                } else if (spinnerId == gbpSelector.getId()) {
                    gbpValue = "";
                } else if (spinnerId == cardSelector.getId()) {
                    cardValue = "";
                }
                submitButton.setVisibility(View.VISIBLE);
                setButtonMargin(false);
            }
        }
    }

    /**
     * Assigned in createContentView(), where it receives the bean's info message and its 15dp side
     * and top margins.
     */
    private GBTextView infoMessageView;


}
