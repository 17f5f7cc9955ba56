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

import common.ComboItemMapper;
import common.ConfirmServiceConfig;
import common.EntryServiceConfig;
import common.HowToTypeItem;
import common.ListItemConfig;
import common.ListItemType;
import common.Navigator;
import common.NoDataInfo;
import common.PageTracker;
import common.SelectionResultKeys;
import common.SelectionResultStore;
import common.SessionManager;

public class BlockageSortingActivity extends BaseTransactionEntryActivity {



    PrefilledSimpleView infoZeroTextView;
    PrefilledSimpleView infoOneTextView;
    private View rootView;
    DragAndDropMultipleSelectionView sortingList;
    private SelectorView accountSelectorView;
    InvestmentAccountsNwMobileOutput selectedAccount;
    BlockageSortingEntryMobileOutput mobileOutput;

    @Override
    public final void onServiceOutputReceived(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        super.onServiceOutputReceived(baseOutputBean, baseOutputBean2);
        // The service output is cast here and read by createContentView, initView and
        // getNoDataInfo without a null check, so it must arrive before any of them runs.
        mobileOutput = (BlockageSortingEntryMobileOutput) baseOutputBean;
    }

    @Override
    public final View createContentView() {

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        rootView = layoutInflater.inflate(R.layout.activity_blockage_sorting,  null);
        accountSelectorView = (SelectorView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingAccountSelectorView);
        infoZeroTextView = (PrefilledSimpleView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingInfo0TextView);
        infoOneTextView = (PrefilledSimpleView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingInfo1TextView);
        sortingList = (DragAndDropMultipleSelectionView) AppConnectInternal.findViewById(rootView, R.id.blockageSortingRecyclerView);

        accountSelectorView.setDataSource(mobileOutput.getInvestmentContainerModel());
        final InvestmentAccountsNwMobileModelOutput investmentContainerModel = mobileOutput.getInvestmentContainerModel();
        if (investmentContainerModel != null && investmentContainerModel.investmentAccounts != null) {
            // A single account is selected right away and its sortable list is loaded
            if (investmentContainerModel.investmentAccounts.size() == 1) {
                final InvestmentAccountsNwMobileOutput output = investmentContainerModel.investmentAccounts.get(0);
                // Marks the same object that is later set as the selector's data object.
                mobileOutput.getInvestmentContainerModel().investmentAccounts.get(0).setSelected(true);
                BlockageSortingEntryMobileInput mInput = new BlockageSortingEntryMobileInput();
                mInput.setAccountItemValue(output.itemValue);
                new ServiceLauncher(new WeakReference(this)).launch(mInput, new EntryServiceConfig(), new ServiceLauncher.ItemReceiver() {
                    @Override
                    public final void onItemReceived(BaseOutputBean baseOutputBean) {
                        // The entry output is replaced by the per-account response, so later
                        // reads, such as the no-data checks, see that response.
                        mobileOutput = (BlockageSortingEntryMobileOutput)baseOutputBean;
                        // selectedAccount is set only in the single-account path and only after
                        // its list has loaded. onActivityResult compares against it, so a reselect
                        // of this account skips the reload.
                        selectedAccount = output;
                        accountSelectorView.setDataObject(output);
                        accountSelectorView.setLines(output.stockAcntNum, null);
                        accountSelectorView.setLabelTextColorBold();
                        accountSelectorView.setLabelTextColorBold();
                        sortingList.setItems(ComboItemMapper.toComboItems(mobileOutput.getBlockageSortedItemList()));
                        sortingList.setVisibility(View.VISIBLE);
                        infoZeroTextView.setVisibility(View.VISIBLE);
                        infoOneTextView.setVisibility(View.VISIBLE);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
            }else accountSelectorView.setSelectedIndex(-1);
        }
        // The selection screen gets the same account list that was set as the data source above,
        // so the data source must be set first.
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "",
                ((InvestmentAccountsNwMobileModelOutput) accountSelectorView.getDataSource()).investmentAccounts, "");
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs recyclerViewAdapter = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                new ListItemConfig(ListItemType.INVESTMENT_ACCOUNT, (byte) 0), listContainerModel);

        accountSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                new Navigator(new WeakReference<>(BlockageSortingActivity.this)).openForResult("cs//investments/stckaccselection",
                        recyclerViewAdapter);
            }
        });

        return rootView;
    }

    @Override
    public final NoDataInfo getNoDataInfo() {
        // The open-account page view is tracked on every call while the user has no stock account.
        if (mobileOutput.isHasNoStockAccount()) {
            PageTracker mInstance = PageTracker.INSTANCE;
            PageTracker.getTracker().trackPageView((Activity) this, getString(R.string
                    .page_name_stock_blockage_sorting_open_account));
        }
        // Corporate users see the generic no-account message without the account-opening button.
        if (SessionManager.getInstance().user.corporate) {
            final boolean hasNoStockAccount = mobileOutput.isHasNoStockAccount();
            return new NoDataInfo(hasNoStockAccount, getString(R.string.err_no_account), R.drawable.stock_no_data, false);
        }
        final boolean hasNoStockAccount = mobileOutput.isHasNoStockAccount();
        final NoDataInfo stockNoData = new NoDataInfo(hasNoStockAccount, getString(R.string.stocks_closure_no_data_msg),
                R.drawable.stock_no_data, false);
        stockNoData.showButton = true;
        stockNoData.buttonType = CommonNoDataInfo.NoDataButtonType.STOCK_ACCOUNT_OPENING;
        return stockNoData;
    }

    @Override
    public final View.OnClickListener getNoDataButtonListener() {
        if (SessionManager.getInstance().user.corporate) {
            // Corporate users get no button listener, which matches getNoDataInfo not setting
            // showButton for them.
            return null;
        }
        return new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                AppConnectInternal.collectButtonClickEvent(view);
                // This reuses the menu item tagged in initView, so the button does what the header
                // button does. If no such item exists, the click does nothing.
                final MenuItem flags = findMenuItem("NO_STOCK_ACCOUNT_EXIST_TAG");
                if (flags != null) {
                    BlockageSortingActivity.this.onOptionsItemSelected(flags);
                }
            }
        };
    }

    @Override
    public final void initView(final Bundle bundle) {
        super.initView(bundle);
        // The add header button appears only when the user has no stock account. It opens stock
        // account opening through onHeaderButtonClicked.
        if (mobileOutput.isHasNoStockAccount()) {
            prepareHeaderButtons();
            final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton((byte) 0);
            headerButton.tag = "NO_STOCK_ACCOUNT_EXIST_TAG";
            headerButton.iconResId = R.drawable.ic_header_add;
            headerButtons.put("NO_STOCK_ACCOUNT_EXIST_TAG", headerButton);
            refreshHeaderButtons();
        }
    }

    @Override
    public final void onHeaderButtonClicked(final String s) {
        super.onHeaderButtonClicked(s);
        if ("NO_STOCK_ACCOUNT_EXIST_TAG".equals(s)) {
            new Navigator(new WeakReference<>(this)).open("cs//invst/stock/stockaccountopening/step1", null, true);
        }
    }

    @Override
    public final HowToTypeItem getHowToType() {
        return HowToType.HOW_TO_TYPE_BLOCKAGE_SORTING;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the account selection screen
        if ((resultCode == -1) && requestCode == 101) {
            final Object currentPageSelection = SelectionResultStore.get(SelectionResultKeys.SELECTED_ITEM);
            final Number primaryFilter = (Integer)SelectionResultStore.get(SelectionResultKeys.SELECTED_INDEX);

            if (currentPageSelection != null) {
                // A new entry call is made only when no account is loaded yet or the chosen
                // account's itemValue differs from the loaded one. Picking the same account again
                // keeps the current list and any reordering.
                if ((selectedAccount == null) || !selectedAccount.itemValue.equals(((InvestmentAccountsNwMobileOutput) currentPageSelection).itemValue)) {
                    BlockageSortingEntryMobileInput mInput = new BlockageSortingEntryMobileInput();
                    mInput.setAccountItemValue(((InvestmentAccountsNwMobileOutput) currentPageSelection).itemValue);
                    new ServiceLauncher(new WeakReference(this)).launch(mInput, new EntryServiceConfig(), new ServiceLauncher.ItemReceiver() {
                        @Override
                        public final void onItemReceived(BaseOutputBean baseOutputBean) {
                            mobileOutput = (BlockageSortingEntryMobileOutput)baseOutputBean;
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
            // The index is applied at once, before the reload above returns, and also when no item
            // came back. A missing index clears the selection with -1.
            accountSelectorView.setSelectedIndex(primaryFilter != null? primaryFilter.intValue(): -1);
        }
    }

    @Override
    public final void onContinueClicked() {
        super.onContinueClicked();
        final BlockageSortingConfirmMobileInput mInput = new BlockageSortingConfirmMobileInput();

        // Items are sent in their current list order, which is the sorted order. Unselected items
        // are sent too, each with its selected flag.
        final List<ComboItem> selectedItems = sortingList.items;
        ArrayList arrayList = new ArrayList<>();
        for (ComboItem item : selectedItems) {
            ComboInputData data = new ComboInputData();
            data.setDisplayName(item.displayName);
            data.setSelected(item.isSelected());
            // The item value sent is taken from the combo item's displayValue.
            data.setItemValue(item.displayValue);
            arrayList.add(data);
        }

        // An empty list is sent as null rather than as an empty list.
        mInput.setBlockageSortedItemList(selectedItems.size() > 0 ? arrayList : null);

        PageTracker mInstance = PageTracker.INSTANCE;
        PageTracker.getTracker().trackPageView((Activity) this, getString(R.string
                .page_name_stock_blockage_sorting_confirm));

        new ServiceLauncher(new WeakReference(this)).launch(mInput, new ConfirmServiceConfig()
                , new ServiceLauncher.ItemReceiver() {
            @Override
            public final void onItemReceived(BaseOutputBean baseOutputBean) {
                BlockageSortingConfirmMobileOutput mOutput = (BlockageSortingConfirmMobileOutput) baseOutputBean;

                PageTracker mInstance = PageTracker.INSTANCE;
                PageTracker.getTracker().trackPageView((Activity) BlockageSortingActivity.this,
                        getString(R.string.page_name_stock_blockage_sorting_ok));

                // The confirm response is passed on to the result page, which uses the same path
                // as its transaction type argument.
                new Navigator(new WeakReference(BlockageSortingActivity.this)).openWithOutput("cs//invst/stock/blockage/blockagesorting/entry/confirm/ok", mOutput, new TransactionTypeArgWithData("cs//invst/stock/blockage/blockagesorting/entry/confirm/ok"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourTransactionConfirm);
    }
}
