/*
 * Shows a stock account's clearing details as a single-section list with an account selector,
 * using the CLEARING_DETAIL tab of the same request the cash flow fragment uses. onViewCreated
 * first builds and shows the list from the parcelled container, then selects the first account and
 * requests its clearing details. Each response replaces the container, toggles the no-data view,
 * rebuilds listArgs through prepareListArgs and repopulates the list. Account changes arrive
 * through onEvent, and the click listener reaches the current container through getContainer.
 */
package com.solrotro.activity.stocks;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.stocks.StocksCashFlowAndClearingDetailMobileInput;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.component.RecyclerViewListFragment;
import com.solrotro.pfm.activity.component.SectionedSelectionListFragment;
import com.solrotro.pfm.adapters.investments.stocks.StocksCashFlowAndClearingDetailAdapterHolderImp;
import com.solrotro.pfm.output.investments.stock.StocksCashFlowAndClearingDetailContainerMobileOuput;
import com.solrotro.pfm.output.investments.stock.StocksClearingDetailListItemMobileOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileModelOutput;
import com.solrotro.pfm.output.investments.stock.nw.InvestmentAccountsNwMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountSelectedListener;
import app.core.InvestmentAccountAdapter;
import app.core.NumberFormatter;
import app.core.RowTypeConstants;
import o.StocksCashFlowAndClearingDetailRequest;

public class StocksClearingDetailFragment extends SectionedSelectionListFragment implements AccountSelectedListener {

    SelectorView accountsSelector;
    ViewGroup contentView;
    /**
     * Holds the parcelled argument at first, then each successful response. It is private, so the
     * click listener uses getContainer.
     */
    private StocksCashFlowAndClearingDetailContainerMobileOuput container = null;

    /**
     * Gives the listener, which sits outside the class, the container that the latest response
     * left, read at the moment of the call.
     */
    static StocksCashFlowAndClearingDetailContainerMobileOuput getContainer(StocksClearingDetailFragment fragment) {
        return fragment.container;
    }

    /**
     * The key must match the one onCreate reads back.
     */
    public static StocksClearingDetailFragment newInstance(StocksCashFlowAndClearingDetailContainerMobileOuput stocksCashFlowMobileOutput) {
        StocksClearingDetailFragment fragment = new StocksClearingDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("StocksCashFlowAndClearingDetailContainer", stocksCashFlowMobileOutput);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance, because no other path here sets
        // arguments.
        container = getArguments().getParcelable("StocksCashFlowAndClearingDetailContainer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_stocks_clearing_detail_list, container, false);

        contentView.setVisibility(View.VISIBLE);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list is built and shown from the argument container before any request, so passed-in
        // data appears at once. listArgs is put under the shared key before setupRecyclerView.
        prepareListArgs();

        SessionStore.put(RecyclerViewListFragment.listArgKey, listArgs);

        setupRecyclerView(contentView);

        accountsSelector = (SelectorView) contentView.findViewById(R.id.investment_stock_accounts_selector);
        accountsSelector.clear();
        // A missing clearingDetailMobileOutput gives a null model. That means no initial request
        // and an empty account list for the selection screen.
        InvestmentAccountsNwMobileModelOutput accountsModel = this.container.clearingDetailMobileOutput != null
                ? this.container.clearingDetailMobileOutput.investmentAccountsModel : null;
        accountsSelector.setDataSource(accountsModel);

        // The first account becomes the default: it is marked selected, bound to the selector and
        // its clearing details are requested.
        if (accountsModel != null &&
                this.container.clearingDetailMobileOutput.investmentAccountsModel.investmentAccounts != null) {
            List<InvestmentAccountsNwMobileOutput> investmentAccountInfo = this.container.clearingDetailMobileOutput.investmentAccountsModel.investmentAccounts;
            if (!investmentAccountInfo.isEmpty()) {
                accountsSelector.setSelectedIndex(0);
                InvestmentAccountsNwMobileOutput investmentAccountInfo1 = this.container.clearingDetailMobileOutput.investmentAccountsModel.investmentAccounts.get(0);
                bindAccount(investmentAccountInfo1);
                loadClearingDetail(investmentAccountInfo1);
            }
        }

        // Account rows for the selection screen, taken from the same model given to the selector,
        // or an empty list when that model is null.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(
                false,
                "",
                accountsModel != null ? accountsModel.investmentAccounts : new ArrayList<InvestmentAccountsNwMobileOutput>(),
                "");

        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountListArgs =
                new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvestmentAccountAdapter(RowTypeConstants.stock), model);

        accountsSelector.setOnClickListener(new StocksClearingDetailFragmentAccountClickListener(this, accountListArgs));

        // Visibility is set again only while the fragment is attached to an activity.
        if (getActivity() != null)
            contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds the single clearing section into listArgs from whatever container is current. With no
     * container, no output, or showNoClearingInfo, the section is empty and built with "0", null
     * and true. Otherwise it wraps clearingDetailList with "", "" and false. It runs once from
     * onViewCreated and again after every response.
     */
    private void prepareListArgs() {
        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> containerModel = new ArrayList<>();

        if (container == null || container.clearingDetailMobileOutput == null || container.clearingDetailMobileOutput.showNoClearingInfo) {
            ArrayList<StocksClearingDetailListItemMobileOutput> modelData = new ArrayList<>();

            containerModel.add(new BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "0",
                    modelData,
                    getResources().getString(R.string.stock_clearing_list_title),
                    null,
                    true));
        } else {
            List<StocksClearingDetailListItemMobileOutput> modelData = container.clearingDetailMobileOutput.clearingDetailList;
            containerModel.add(new BaseRecyclerViewAdapter.ListContainerModel(
                    false,
                    "",
                    modelData,
                    getResources().getString(R.string.stock_clearing_list_title),
                    "",
                    false));
        }

        listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                new StocksCashFlowAndClearingDetailAdapterHolderImp(),
                containerModel);
    }

    /**
     * Same binding as in the cash flow fragment: marks the account selected and writes the stock
     * account number, the related unitNum - accountNum line, and the balance with two decimals and
     * currCode.
     */
    final void bindAccount(InvestmentAccountsNwMobileOutput selectedAccount) {
        selectedAccount.setSelected(true);
        accountsSelector.setDataObject(selectedAccount);

        accountsSelector.setLines(
                selectedAccount.stockAcntNum,
                getResources().getString(R.string.stock_portfolio_related_account_number) + ": " + selectedAccount.unitNum + " - " + selectedAccount.accountNum,
                getResources().getString(R.string.stocks_available_balance) + ": " + NumberFormatter.format(selectedAccount.totalLimitAmount, "###,###,###,###,##0.00") + " " + selectedAccount.currCode);
    }

    /**
     * The tab is fixed to CLEARING_DETAIL. A null item leaves accountItemValue unset, and a
     * non-null item is cast to InvestmentAccountsNwMobileOutput. The host activity must be a
     * BaseActivity.
     */
    final void loadClearingDetail(Object selecteditem) {
        StocksCashFlowAndClearingDetailMobileInput input = new StocksCashFlowAndClearingDetailMobileInput();
        input.tab = "CLEARING_DETAIL";
        if (selecteditem != null)
            input.accountItemValue = ((InvestmentAccountsNwMobileOutput) selecteditem).itemValue;

        new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launch(input, new StocksCashFlowAndClearingDetailRequest(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean result) {
                        // The listener and prepareListArgs both read this new container from now
                        // on.
                        StocksClearingDetailFragment.this.container = (StocksCashFlowAndClearingDetailContainerMobileOuput) result;
                        // The no-data view is shown or hidden using the same test prepareListArgs
                        // applies, before the list is rebuilt.
                        if (StocksClearingDetailFragment.this.container == null || StocksClearingDetailFragment.this.container.clearingDetailMobileOutput == null || StocksClearingDetailFragment.this.container.clearingDetailMobileOutput.showNoClearingInfo) {
                            StocksClearingDetailFragment.this.showNoData(StocksClearingDetailFragment.this.contentView);
                        } else {
                            LinearLayout noDataContainer = (LinearLayout) StocksClearingDetailFragment.this.contentView.findViewById(R.id.noDataContainer);
                            if (noDataContainer != null) {
                                if (noDataContainer.getChildCount() > 0)
                                    noDataContainer.removeAllViews();
                                noDataContainer.setVisibility(View.GONE);
                            }
                        }
                        // Rebuilds listArgs from the new container and passes it to populateList
                        // with false. Unlike onViewCreated, it does not call setupRecyclerView or
                        // SessionStore.put again.
                        StocksClearingDetailFragment.this.prepareListArgs();
                        StocksClearingDetailFragment.this.populateList(StocksClearingDetailFragment.this.contentView, StocksClearingDetailFragment.this.listArgs, false);
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Reloads only when both type and trait are non-null, with type taken as the chosen account.
     */
    @Override
    public final void onEvent(AccountSelectorView sender, Object type, int preservedItemIndex, Object trait, List<Integer> positions) {
        if (type != null && trait != null) {
            loadClearingDetail(type);
        }
    }

    /**
     * Only clears the selector; any reload comes through onEvent.
     */
    @Override
    public final void onAccountSelected(AccountSelectorView sender) {
        accountsSelector.clear();
    }
}
