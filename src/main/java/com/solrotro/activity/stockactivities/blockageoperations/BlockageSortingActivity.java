/*
 * Lets the user pick a stock investment account, loads that account's blockage entries into a
 * drag-and-drop list, and sends the list, in its current order and with each item's selection, for
 * confirmation. applySavedData stores the first entry output. createContentView builds the views
 * from it. With exactly one account it loads that account's list at once; otherwise the user opens
 * the account selection screen, and onActivityResult reloads for the account picked there.
 * mobileOutput is replaced by each successful entry response, and selectedAccount records whose
 * list is shown. When the output reports no stock account, onLayoutReady adds a header button that
 * the empty-state button also triggers.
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
import com.solrotro.android.widget.DragAndDropMultipleSelectionView;
import com.solrotro.android.widget.PrefilledSimpleView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stockactivities.blockageoperations.BlockageSortingConfirmMobileInput;
import com.solrotro.input.stockactivities.blockageoperations.BlockageSortingEntryMobileInput;
import com.solrotro.output.stockactivities.blockageoperations.BlockageSortingConfirmMobileOutput;
import com.solrotro.output.stockactivities.blockageoperations.BlockageSortingEntryMobileOutput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.input.common.ComboInputData;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AnalyticsTracker;
import app.core.CardSelectionKeys;
import app.core.ComboItemMapper;
import app.core.EmptyStateModel;
import app.core.IntValued;
import app.core.InvestmentAccountAdapter;
import app.core.RowTypeConstants;
import app.core.SessionManager;
import app.core.SessionStore;
import common.ConfirmServiceConfig;
import common.EntryServiceConfig;
import core.NavigationTarget;

public class BlockageSortingActivity extends BaseTransactionEntryActivity {



    PrefilledSimpleView infoZeroTextView;
    PrefilledSimpleView infoOneTextView;
    private View rootView;
    /**
     * Holds the ComboItems whose order and selection flags onSubmit reads and sends, so whatever
     * the user rearranges here is what gets confirmed.
     */
    DragAndDropMultipleSelectionView sortingList;
    private SelectorView accountSelectorView;
    /**
     * Stays null until an account's list has loaded successfully; onActivityResult treats null as
     * "nothing loaded yet" and always reloads in that case.
     */
    InvestmentAccountsNwMobileOutput selectedAccount;
    /**
     * Starts as the output passed to applySavedData and is overwritten by every successful entry
     * service response, so later reads see the most recently loaded account's data.
     */
    BlockageSortingEntryMobileOutput mobileOutput;

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.applySavedData(baseOutputBean, baseOutputBean2);
        // The service output is cast here and read by createContentView, onLayoutReady and
        // getContentConfig without a null check, so it must arrive before any of them runs.
        mobileOutput = (BlockageSortingEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflating with a null parent builds a detached view tree; it is returned to the base
        // class rather than attached here.
        rootView = layoutInflater.inflate(R.layout.activity_blockage_sorting,  null);
        accountSelectorView = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingAccountSelectorView);
        infoZeroTextView = (PrefilledSimpleView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingInfo0TextView);
        infoOneTextView = (PrefilledSimpleView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingInfo1TextView);
        sortingList = (DragAndDropMultipleSelectionView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingRecyclerView);

        // The whole container model is given to the selector before the null checks below, so the
        // selector receives it even when it has no accounts.
        accountSelectorView.setDataSource(mobileOutput.getInvestmentContainerModel());
        final InvestmentAccountsNwMobileModelOutput investmentContainerModel = mobileOutput.getInvestmentContainerModel();
        if (investmentContainerModel != null && investmentContainerModel.investmentAccounts != null) {
            // A single account is selected right away and its sortable list is loaded
            if (investmentContainerModel.investmentAccounts.size() == 1) {
                final InvestmentAccountsNwMobileOutput output = investmentContainerModel.investmentAccounts.get(0);
                // Marks the account in the model's account list, which the selection screen's
                // adapter below is built from, so that screen shows it as already chosen.
                mobileOutput.getInvestmentContainerModel().investmentAccounts.get(0).setSelected(true);
                BlockageSortingEntryMobileInput mInput = new BlockageSortingEntryMobileInput();
                mInput.setAccountItemValue(output.itemValue);
                // The launcher receives the activity only through a WeakReference; the callback
                // below runs only on success, so a failed load leaves the list and selector
                // untouched.
                new ServiceLauncher(new WeakReference(this)).launch(mInput, new EntryServiceConfig(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean baseOutputBean) {
                        mobileOutput = (BlockageSortingEntryMobileOutput)baseOutputBean;
                        // selectedAccount is set only after its list has loaded.
                        // onActivityResult compares against it, so a reselect
                        // of this account skips the reload.
                        selectedAccount = output;
                        accountSelectorView.setDataObject(output);
                        accountSelectorView.setLines(output.stockAcntNum, null);
                        accountSelectorView.setLabelTextColorBold();
                        accountSelectorView.setLabelTextColorBold();
                        // The list and both info views are made visible only here and in
                        // onActivityResult's callback, that is, only after some account's list has
                        // loaded.
                        sortingList.setItems(ComboItemMapper.toComboItems(mobileOutput.getBlockageSortedItemList()));
                        sortingList.setVisibility(View.VISIBLE);
                        infoZeroTextView.setVisibility(View.VISIBLE);
                        infoOneTextView.setVisibility(View.VISIBLE);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }else accountSelectorView.setSelectedIndex(-1);
        }
        // The account list is captured now, at view creation, and passed to the selection screen;
        // it is null when the container model is missing.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                investmentContainerModel != null ? investmentContainerModel.investmentAccounts : null, "");
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewAdapter = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                new InvestmentAccountAdapter(RowTypeConstants.stock), listContainerModel);

        // Opens the account selection screen; its choice comes back through onActivityResult
        // rather than through this listener.
        accountSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new AccountDetailNavigator(new WeakReference<>(BlockageSortingActivity.this)).launchTransactionEntry("cs//investments/stckaccselection",
                        recyclerViewAdapter);
            }
        });

        return rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // The no-account page view is tracked each time the empty-state config is requested, not
        // once per screen.
        if (mobileOutput.isHasNoStockAccount()) {
            AnalyticsTracker.trackScreen((Activity) this, getString(R.string
                    .page_name_stock_blockage_sorting_open_account));
        }
        // Corporate users get a generic no-account message with no add-account button; everyone
        // else gets the stock-specific message plus the account-opening button type.
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            final boolean hasNoStockAccount = mobileOutput.isHasNoStockAccount();
            return new EmptyStateModel(hasNoStockAccount, getString(R.string.err_no_account), R.drawable.stock_no_data, false);
        }
        final boolean hasNoStockAccount = mobileOutput.isHasNoStockAccount();
        final EmptyStateModel stockNoData = new EmptyStateModel(hasNoStockAccount, getString(R.string.stocks_closure_no_data_msg),
                R.drawable.stock_no_data, false);
        stockNoData.showAddAccount = true;
        stockNoData.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return stockNoData;
    }

    @Override
    public final View.OnClickListener getNoDataClickListener() {
        if (SessionManager.getInstance().currentUserInfo.corporate) {
            // Corporate users get no button listener, which matches getContentConfig not setting
            // showAddAccount for them.
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // This reuses the menu item tagged in onLayoutReady, so the button does what the header
                // button does. If no such item exists, the click does nothing.
                final MenuItem flags = findMenuItemByKey("NO_STOCK_ACCOUNT_EXIST_TAG");
                if (flags != null) {
                    BlockageSortingActivity.this.onOptionsItemSelected(flags);
                }
            }
        };
    }

    @Override
    public final void onLayoutReady(final Bundle bundle) {
        super.onLayoutReady(bundle);
        // Only in the no-account case is setContentView called and the tagged header button
        // registered; refreshToolbarMenu makes the item exist so getNoDataClickListener's lookup
        // can find it.
        if (mobileOutput.isHasNoStockAccount()) {
            setContentView();
            final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
            headerButton.tag = "NO_STOCK_ACCOUNT_EXIST_TAG";
            headerButton.iconResId = R.drawable.ic_header_add;
            headerButtons.put("NO_STOCK_ACCOUNT_EXIST_TAG", headerButton);
            refreshToolbarMenu();
        }
    }

    @Override
    public final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        // Only the no-account tag starts the account-opening flow; every tag is first passed to
        // the superclass.
        if ("NO_STOCK_ACCOUNT_EXIST_TAG".equals(s)) {
            new AccountDetailNavigator(new WeakReference<>(this)).launchServiceOrNavigate("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_BLOCKAGE_SORTING;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the account selection screen
        if ((resultCode == RESULT_OK) && requestCode == 101) {
            // The selection screen hands back its choice through SessionStore, not through the
            // Intent: the chosen account object and its index in the list.
            final Object currentPageSelection = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
            final Number primaryFilter = (Integer)SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

            if (currentPageSelection != null) {
                // Reloads when nothing has loaded yet or the itemValue differs. For example,
                // picking account A while A is already shown skips the service call, and picking B
                // replaces the list with B's entries.
                if ((selectedAccount == null) || !selectedAccount.itemValue.equals(((InvestmentAccountsNwMobileOutput) currentPageSelection).itemValue)) {
                    BlockageSortingEntryMobileInput mInput = new BlockageSortingEntryMobileInput();
                    mInput.setAccountItemValue(((InvestmentAccountsNwMobileOutput) currentPageSelection).itemValue);
                    new ServiceLauncher(new WeakReference(this)).launch(mInput, new EntryServiceConfig(), new ServiceLauncher.SuccessCallback() {
                        @Override
                        public final void onSuccess(BaseOutputBean baseOutputBean) {
                            mobileOutput = (BlockageSortingEntryMobileOutput)baseOutputBean;
                            // Set only after B's data has arrived, so a failed call keeps the
                            // previous account and its list as they were.
                            selectedAccount = (InvestmentAccountsNwMobileOutput) currentPageSelection;
                            accountSelectorView.setDataObject(currentPageSelection);
                            accountSelectorView.setLines(((InvestmentAccountsNwMobileOutput) currentPageSelection).stockAcntNum, null);
                            accountSelectorView.setLabelTextColorBold();
                            accountSelectorView.setLabelTextColorBold();
                            sortingList.setItems(ComboItemMapper.toComboItems(mobileOutput.getBlockageSortedItemList()));
                            sortingList.setVisibility(View.VISIBLE);
                            infoZeroTextView.setVisibility(View.VISIBLE);
                            infoOneTextView.setVisibility(View.VISIBLE);
                        }
                    }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                }
            }
            // Runs whether or not a reload happened, so the selector highlight follows the
            // returned index at once; -1 is used when no index was stored.
            accountSelectorView.setSelectedIndex(primaryFilter != null? primaryFilter.intValue(): -1);
        }
    }

    @Override
    public final void onSubmit() {
        super.onSubmit();
        final BlockageSortingConfirmMobileInput mInput = new BlockageSortingConfirmMobileInput();

        // Reads every item, selected or not, in its current dragged order; the selection state
        // travels per item instead of filtering the list.
        final List<ComboItem> selectedItems = sortingList.items;
        ArrayList arrayList = new ArrayList<>();
        for (ComboItem item : selectedItems) {
            ComboInputData data = new ComboInputData();
            data.setDisplayName(item.displayName);
            data.setSelected(item.isSelected());
            // The item's displayValue is sent as the item value, so the service identifies entries
            // by that field.
            data.setItemValue(item.displayValue);
            arrayList.add(data);
        }

        // An empty list is sent as null rather than as an empty list.
        mInput.setBlockageSortedItemList(selectedItems.size() > 0 ? arrayList : null);

        AnalyticsTracker.trackScreen((Activity) this, getString(R.string
                .page_name_stock_blockage_sorting_confirm));

        // Confirmation uses the confirm config and the transaction-confirm error handling. On
        // success it tracks the result page and navigates to the same route used to look up the
        // request code, passing along the confirm output.
        new ServiceLauncher(new WeakReference(this)).launch(mInput, new ConfirmServiceConfig()
                , new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                BlockageSortingConfirmMobileOutput mOutput = (BlockageSortingConfirmMobileOutput) baseOutputBean;

                AnalyticsTracker.trackScreen((Activity) BlockageSortingActivity.this,
                        getString(R.string.page_name_stock_blockage_sorting_ok));

                new AccountDetailNavigator(new WeakReference(BlockageSortingActivity.this)).navigateToPage("cs//invst/stock/blockage/blockagesorting/entry/confirm/ok", mOutput, new TransactionTypeArgWithData("cs//invst/stock/blockage/blockagesorting/entry/confirm/ok"), NavigationTarget.findRequestCode("cs//invst/stock/blockage/blockagesorting/entry/confirm/ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
