/*
 * Lets the user choose a stock investment account, pick related accounts in an add/remove view,
 * and send a blockage confirm request. applySavedData keeps the first entry response.
 * createContentView either auto-selects the only account and fetches its entry data, or leaves the
 * selector empty for the user to open a selection screen. A choice coming back through
 * onActivityResult refetches entry data, and onSubmit sends the confirm request and moves to the
 * result page. entryOutput is replaced by every successful entry response, and selectedAccount
 * records the account whose data was last loaded. With no stock account, a header add button, the
 * empty state and the no-data action lead to the account opening flow.
 */
package com.solrotro.activity.stockactivities.blockageoperations;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.common.beans.TransactionTypeArgWithData;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountAddAndRemoveView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.ViewWithErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.blockageoperations.BlockageAccountsConfirmMobileInput;
import com.solrotro.input.stockactivities.blockageoperations.BlockageAccountsEntryMobileInput;
import com.solrotro.output.stockactivities.blockageoperations.BlockageAccountsConfirmMobileOutput;
import com.solrotro.output.stockactivities.blockageoperations.BlockageAccountsEntryMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.InvestmentsService;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import common.BaseCurrencyValidator;
import common.ForeignCurrencyValidator;
import core.NavigationTarget;

public class BlockageAccountsActivity extends BaseTransactionEntryActivity {

    /**
     * Replaced by each successful "blockageaccountsentry" response. onLayoutReady and
     * getContentConfig read whichever response is current.
     */
    BlockageAccountsEntryMobileOutput entryOutput;
    AccountAddAndRemoveView accountAddAndRemoveView;
    private SelectorView accountSelectorView;
    private View rootView;
    /**
     * Account whose entry data was last loaded. onActivityResult compares against it to skip a
     * repeated request.
     */
    private InvestmentAccountsNwMobileOutput selectedAccount;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // Set after the superclass call, so it is ready before createContentView reads it.
        this.entryOutput = (BlockageAccountsEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {
        this.rootView = LayoutInflater.from(this).inflate(R.layout.activity_blockage_accounts, null);
        this.accountSelectorView = (SelectorView) AppConnectInternal.findViewById(this.rootView, R.id.blockageAccountsAccountSelectorView);
        this.accountAddAndRemoveView = (AccountAddAndRemoveView) AppConnectInternal.findViewById(this.rootView, R.id.accountAddAndRemoveSelectorView);
        this.accountSelectorView.setDataSource(this.entryOutput.getInvestmentContainerModel());
        InvestmentAccountsNwMobileModelOutput investmentAccountsNwMobileModelOutput = this.entryOutput.getInvestmentContainerModel();
        // A null model or a null account list skips auto-selection. The selector still gets its
        // click listener below.
        if (investmentAccountsNwMobileModelOutput != null && investmentAccountsNwMobileModelOutput.investmentAccounts != null) {
            List<InvestmentAccountsNwMobileOutput> list = investmentAccountsNwMobileModelOutput.investmentAccounts;
            // Only an exactly single account is picked automatically. Zero or several accounts
            // leave the selector at index -1.
            if (list.size() == 1) {
                InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = list.get(0);
                this.selectedAccount = investmentAccountsNwMobileOutput;
                // The first entry is marked selected in the model as well as in the view (index
                // 0).
                this.entryOutput.getInvestmentContainerModel().investmentAccounts.get(0).setSelected(true);
                this.accountSelectorView.setSelectedIndex(0);
                this.accountSelectorView.setLabelTextColorBold();
                this.accountSelectorView.setDataObject(investmentAccountsNwMobileOutput);
                this.accountSelectorView.setLines(investmentAccountsNwMobileOutput.stockAcntNum, null);
                BlockageAccountsEntryMobileInput input = new BlockageAccountsEntryMobileInput();
                input.setAccountItemValue(investmentAccountsNwMobileOutput.itemValue);
                // Entry data for the auto-selected account is fetched right away. On success the
                // response replaces entryOutput, the add/remove view is shown and filled, and both
                // currency validators are attached.
                new ServiceLauncher(new WeakReference(this)).launch(input, new InvestmentsService("blockageaccountsentry", BlockageAccountsEntryMobileOutput.class),
                        new ServiceLauncher.SuccessCallback(){
                    @Override
                    public void onSuccess(BaseOutputBean baseOutputBean) {
                        BlockageAccountsActivity.this.entryOutput = (BlockageAccountsEntryMobileOutput)baseOutputBean;
                        BlockageAccountsActivity.this.accountAddAndRemoveView.setVisibility(View.VISIBLE);
                        ArrayList<Object> arrayList = new ArrayList<Object>();
                        arrayList.addAll(BlockageAccountsActivity.this.entryOutput.getSelectedAccountsData());
                        // The selected-accounts data is copied into a new list of Object to match
                        // the parameter type.
                        BlockageAccountsActivity.this.accountAddAndRemoveView.setAccountCardContainer(BlockageAccountsActivity.this.entryOutput.getSelectedAccountIndexes(), BlockageAccountsActivity.this.entryOutput.getAccountCardMobileContainerOutput(), "ACCOUNT_ADD_AND_REMOVE", (List<Object>)arrayList, true);
                        BlockageAccountsActivity.this.accountAddAndRemoveView.setUnCheckableIndexes(BlockageAccountsActivity.this.entryOutput.getUnCheckableIndexes());
                        BlockageAccountsActivity.this.accountAddAndRemoveView.addValidator(new BaseCurrencyValidator(BlockageAccountsActivity.this.getResources().getString(R.string.blockage_accounts_base_currency_validation_message)));
                        BlockageAccountsActivity.this.accountAddAndRemoveView.addValidator(new ForeignCurrencyValidator(BlockageAccountsActivity.this.getResources().getString(R.string.blockage_accounts_foreign_currency_validation_message)));
                    }
                }
                        , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
                this.accountSelectorView.setSelectedIndex(-1);
            }
        }
        ViewWithErrorView selectorView = this.accountSelectorView;
        InvestmentAccountsNwMobileModelOutput model = (InvestmentAccountsNwMobileModelOutput)selectorView.getDataSource();
        // The selection screen's list is built once, here, from the selector's data source. A null
        // model gives an empty list.
        BaseRecyclerViewAdapter.ListContainerModel piitem = new BaseRecyclerViewAdapter.ListContainerModel(false, "", model != null ? model.investmentAccounts : new ArrayList<InvestmentAccountsNwMobileOutput>(), "");
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvestmentAccountAdapter(RowTypeConstants.stock), piitem);
        this.accountSelectorView.setOnClickListener(new View.OnClickListener(){
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The selection screen's result is handled in onActivityResult, which reads the
                // choice from SessionStore rather than from the intent.
                new AccountDetailNavigator(new WeakReference(BlockageAccountsActivity.this)).launchTransactionEntry("cs//investments/stckaccselection", args);
            }
        });
        return this.rootView;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        // Corporate users get no action on the no-data screen.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            return null;
        }
        return new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // The action reuses the header item's handler. It does nothing unless
                // onLayoutReady added that item, which happens only when there is no stock
                // account.
                MenuItem menuItem = BlockageAccountsActivity.this.findMenuItemByKey("NO_STOCK_ACCOUNT_EXIST_TAG");
                if (menuItem != null) {
                    BlockageAccountsActivity.this.onOptionsItemSelected(menuItem);
                }
            }
        };
    }

    @Override
    public final void onLayoutReady(Bundle bundle) {
        super.onLayoutReady(bundle);
        // When there is no stock account, the header is cleared and holds only the add item. Its
        // tag is handled in onHeaderButtonClicked.
        if (this.entryOutput.isHasNoStockAccount()) {
            this.resetHeaderButtons();
            BaseActivity.HeaderButton headerItem = new BaseActivity.HeaderButton();
            headerItem.tag = "NO_STOCK_ACCOUNT_EXIST_TAG";
            headerItem.iconResId = R.drawable.ic_header_add;
            headerButtons.put("NO_STOCK_ACCOUNT_EXIST_TAG", headerItem);
            // Redraws the toolbar so that the replaced header buttons show.
            this.refreshToolbarMenu();
        }
    }

    @Override
    public final void onHeaderButtonClicked(String string) {
        super.onHeaderButtonClicked(string);
        // The add button's tag opens step 1 of stock account opening.
        if ("NO_STOCK_ACCOUNT_EXIST_TAG".equals(string)) {
            new AccountDetailNavigator(new WeakReference(this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The open-account page is tracked whenever the empty state is requested while no stock
        // account exists.
        if (this.entryOutput.isHasNoStockAccount()) {
            AnalyticsTracker.trackScreen((Activity) this, this.getString(R.string.page_name_stock_blockage_accounts_open_account));
        }
        // Corporate users see an error message with no add button. Others see the closure message
        // with a stock account opening button.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            boolean bl = this.entryOutput.isHasNoStockAccount();
            return new EmptyStateModel(bl, this.getString(R.string.err_no_account), R.drawable.stock_no_data, false);
        }
        boolean bl = this.entryOutput.isHasNoStockAccount();
        EmptyStateModel noDataInfo = new EmptyStateModel(bl, this.getString(R.string.stocks_closure_no_data_msg), R.drawable.stock_no_data, false);
        noDataInfo.showAddAccount = true;
        noDataInfo.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return noDataInfo;
    }

    @Override
    public void onActivityResult(int n, int n2, Intent intent) {
        // -1 is the "no selection" index used when no index was stored.
        int n3 = -1;
        super.onActivityResult(n, n2, intent);
        // Only result code -1 (Activity.RESULT_OK) with request code 101 is handled. Anything else
        // only reaches the superclass.
        if (n2 == -1 && n == 101) {
            // The chosen account and its list index are read from SessionStore, not from the
            // returned intent.
            final InvestmentAccountsNwMobileOutput selected = (InvestmentAccountsNwMobileOutput) SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            final Integer n4 = (Integer) SessionStore.get(CardSelectionKeys.SELECTED_INDEX);
            // The account is refetched only when the picked itemValue differs from
            // selectedAccount. That field is also updated when the entry response for a pick
            // from the list succeeds.
            if (selected != null && !(this.selectedAccount != null && this.selectedAccount.itemValue.equals(selected.itemValue))) {
                BlockageAccountsEntryMobileInput input = new BlockageAccountsEntryMobileInput();
                input.setAccountItemValue(selected.itemValue);
                new ServiceLauncher(new WeakReference(this)).launch(input, new InvestmentsService("blockageaccountsentry", BlockageAccountsEntryMobileOutput.class),
                        new ServiceLauncher.SuccessCallback(){

                    @Override
                    public void onSuccess(BaseOutputBean baseOutputBean) {
                        // The selector and selectedAccount change only after the response arrives.
                        // If the request fails, the previous selection stays on screen.
                        BlockageAccountsActivity.this.entryOutput = (BlockageAccountsEntryMobileOutput)baseOutputBean;
                        BlockageAccountsActivity.this.accountSelectorView.setDataObject(selected);
                        BlockageAccountsActivity.this.selectedAccount = selected;
                        // A missing stored index falls back to -1.
                        BlockageAccountsActivity.this.accountSelectorView.setSelectedIndex(n4 != null ? n4 : -1);
                        BlockageAccountsActivity.this.accountSelectorView.setLines(selected.stockAcntNum, null);
                        BlockageAccountsActivity.this.accountSelectorView.setLabelTextColorBold();
                        BlockageAccountsActivity.this.accountSelectorView.setLabelTextColorBold();
                        BlockageAccountsActivity.this.accountAddAndRemoveView.setVisibility(View.VISIBLE);
                        ArrayList<Object> arrayList = new ArrayList<Object>();
                        arrayList.addAll(BlockageAccountsActivity.this.entryOutput.getSelectedAccountsData());
                        BlockageAccountsActivity.this.accountAddAndRemoveView.setAccountCardContainer(BlockageAccountsActivity.this.entryOutput.getSelectedAccountIndexes(), BlockageAccountsActivity.this.entryOutput.getAccountCardMobileContainerOutput(), "ACCOUNT_ADD_AND_REMOVE", (List<Object>)arrayList, true);
                        BlockageAccountsActivity.this.accountAddAndRemoveView.setUnCheckableIndexes(BlockageAccountsActivity.this.entryOutput.getUnCheckableIndexes());
                        BlockageAccountsActivity.this.accountAddAndRemoveView.addValidator(new BaseCurrencyValidator(BlockageAccountsActivity.this.getResources().getString(R.string.blockage_accounts_base_currency_validation_message)));
                        BlockageAccountsActivity.this.accountAddAndRemoveView.addValidator(new ForeignCurrencyValidator(BlockageAccountsActivity.this.getResources().getString(R.string.blockage_accounts_foreign_currency_validation_message)));
                    }
                }
                        , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            } else {
                // Example: selectedAccount and the pick share itemValue "A", so no request is sent
                // and only the stored index (or -1) is applied.
                SelectorView selectorView = this.accountSelectorView;
                if (n4 != null) {
                    n3 = n4;
                }
                // When no request is sent, the index is applied right away.
                selectorView.setSelectedIndex(n3);
            }
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_BLOCKAGE_ACCOUNTS;
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        // The confirm request carries each selected item's displayValue, not its index or item
        // value.
        ArrayList<String> arrayList = new ArrayList();
        Iterator<ComboItem> iterator = this.accountAddAndRemoveView.getSelectedItems().iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().displayValue);
        }
        // An account must already be set on the selector, by auto-selection or by
        // onActivityResult. Otherwise reading itemValue throws.
        InvestmentAccountsNwMobileOutput investmentAccountsNwMobileOutput = (InvestmentAccountsNwMobileOutput)this.accountSelectorView.getDataObject();
        BlockageAccountsConfirmMobileInput blockageAccountsConfirmMobileInput = new BlockageAccountsConfirmMobileInput();
        blockageAccountsConfirmMobileInput.setAccountItemValue(investmentAccountsNwMobileOutput.itemValue);
        blockageAccountsConfirmMobileInput.setSelectedAccountsList((List<String>)arrayList);
        // The confirm page is tracked before the request is sent, whether or not it succeeds.
        AnalyticsTracker.trackScreen((Activity)this, this.getString(R.string.page_name_stock_blockage_accounts_confirm));
        // The confirm request uses the transaction-confirm error handling, unlike the default
        // handling used for entry requests.
        new ServiceLauncher(new WeakReference<BlockageAccountsActivity>(this)).launch(blockageAccountsConfirmMobileInput, new InvestmentsService("blockageaccountsconfirm", BlockageAccountsConfirmMobileOutput.class),
                new ServiceLauncher.SuccessCallback(){

                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        baseOutputBean = (BlockageAccountsConfirmMobileOutput)baseOutputBean;
                        AnalyticsTracker.trackScreen((Activity)BlockageAccountsActivity.this, BlockageAccountsActivity.this.getString(R.string.page_name_stock_blockage_accounts_ok));
                        // The success page, its argument and its request code are all looked up
                        // from the same route, and the confirm response is passed to it.
                        new AccountDetailNavigator(new WeakReference<BlockageAccountsActivity>(BlockageAccountsActivity.this)).navigateToPage("cs//invst/stock/blockage/blockageaccouts/entry/confirm/ok", (BaseOutputBean)baseOutputBean, new TransactionTypeArgWithData("cs//invst/stock/blockage/blockageaccouts/entry/confirm/ok"), NavigationTarget.findRequestCode("cs//invst/stock/blockage/blockageaccouts/entry/confirm/ok"));
                    }
                }
                , null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
