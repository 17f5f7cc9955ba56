/*
 * Shows one stock account's cash flow as a sectioned list, with an account selector above it. The
 * container that newInstance parcels into the arguments supplies the accounts. onViewCreated
 * selects the first one, shows it in the selector and requests its cash flow, and each reply
 * replaces the container and rebuilds a summary section and a cash flow detail section. A choice
 * made on the account selection screen comes back through onEvent and triggers a new request. The
 * click listener opens that screen with the account list args built in onViewCreated, and it reads
 * this fragment's container, which the request callback replaces.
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
import com.solrotro.pfm.output.investments.stock.StocksCashFlowAccountSummaryMobileOutput;
import com.solrotro.pfm.output.investments.stock.StocksCashFlowAndClearingDetailContainerMobileOuput;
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

public class StocksCashFlowFragment extends SectionedSelectionListFragment implements AccountSelectedListener {

    /**
     * Header view for the chosen account. Its data source is the investment accounts model, and
     * bindAccount sets its data object to the account being shown.
     */
    SelectorView accountsSelector;
    ViewGroup contentView;
    /**
     * Starts as the parcelled argument and is replaced by every successful cash flow response. It
     * is package-private because the click listener reads the account model from it when a tap
     * happens.
     */
    StocksCashFlowAndClearingDetailContainerMobileOuput container = null;
    /**
     * Holds zero or one summary row. It is recreated on each response, so the summary section
     * never keeps the summary of an account shown earlier.
     */
    private List<StocksCashFlowAccountSummaryMobileOutput> accountSummaries;

    /**
     * The key used here must match the one onCreate reads the container back with.
     */
    public static StocksCashFlowFragment newInstance(StocksCashFlowAndClearingDetailContainerMobileOuput stocksCashFlowMobileOutput) {
        StocksCashFlowFragment fragment = new StocksCashFlowFragment();
        Bundle args = new Bundle();
        args.putParcelable("StocksCashFlowAndClearingDetailContainer", stocksCashFlowMobileOutput);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires creation through newInstance, because no other path here sets
        // arguments. The container comes from arguments, so a recreated fragment gets it back too.
        container = getArguments().getParcelable("StocksCashFlowAndClearingDetailContainer");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        contentView = (ViewGroup) inflater.inflate(R.layout.activity_content_stocks_cash_flow_list, container, false);

        contentView.setVisibility(View.VISIBLE);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        accountsSelector = (SelectorView) contentView.findViewById(R.id.investment_stock_accounts_selector);
        accountsSelector.clear();
        // A missing cashFlowMobileOutput gives the selector a null data source. That skips the
        // initial load below and hands the account list an empty list.
        accountsSelector.setDataSource(this.container.cashFlowMobileOutput != null
                ? this.container.cashFlowMobileOutput.investmentAccountsModel : null);

        // The first account is the default: it is marked selected, shown in the selector and its
        // cash flow is requested. The list itself is only set up in that request's callback, so
        // with no accounts no list is set up by this method.
        if (accountsSelector.getDataSource() != null &&
                this.container.cashFlowMobileOutput.investmentAccountsModel.investmentAccounts != null) {
            List<InvestmentAccountsNwMobileOutput> investmentAccountInfo = this.container.cashFlowMobileOutput.investmentAccountsModel.investmentAccounts;
            if (!investmentAccountInfo.isEmpty()) {
                InvestmentAccountsNwMobileOutput investmentAccountInfo1 = this.container.cashFlowMobileOutput.investmentAccountsModel.investmentAccounts.get(0);
                accountsSelector.setSelectedIndex(0);
                bindAccount(investmentAccountInfo1);
                loadCashFlow(investmentAccountInfo1);
            }
        }

        // Account rows for the selection screen. They are taken from the selector's data source,
        // which is cast to the accounts model type it was given above, or an empty list when there
        // is none.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(
                false,
                "",
                accountsSelector.getDataSource() == null
                        ? new ArrayList<InvestmentAccountsNwMobileOutput>()
                        : ((InvestmentAccountsNwMobileModelOutput) accountsSelector.getDataSource()).investmentAccounts,
                "");

        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs accountListArgs =
                new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InvestmentAccountAdapter(RowTypeConstants.stock), model);

        // The listener keeps this fragment and these args, so the selection screen gets the list
        // built here when the view was created.
        accountsSelector.setOnClickListener(new StocksCashFlowFragmentAccountClickListener(this, accountListArgs));

        getActivity();
    }

    /**
     * Marks the account selected and fills three selector lines: the stock account number, the
     * related account as unitNum - accountNum, and the available balance. In DecimalFormat pattern
     * terms the balance pattern groups thousands and keeps two decimals, so 1234567.5 would read
     * 1,234,567.50, followed by a space and currCode.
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
     * Requests the CASH_FLOW tab of the shared cash flow and clearing request for the given item.
     * A null item sends the request with no accountItemValue, and a non-null item must be an
     * InvestmentAccountsNwMobileOutput because of the cast. Failures use the default error
     * handling, since only a success callback is given.
     */
    final void loadCashFlow(Object selecteditem) {
        StocksCashFlowAndClearingDetailMobileInput input = new StocksCashFlowAndClearingDetailMobileInput();
        if (selecteditem != null)
            input.accountItemValue = ((InvestmentAccountsNwMobileOutput) selecteditem).itemValue;
        input.tab = "CASH_FLOW";

        // The activity is held weakly and cast to BaseActivity, so the host must be a
        // BaseActivity.
        new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity()))
                .launch(input, new StocksCashFlowAndClearingDetailRequest(), new ServiceLauncher.SuccessCallback() {
                    @Override
                    public final void onSuccess(BaseOutputBean result) {
                        // From here on the click listener reads the account model from this
                        // response rather than from the arguments.
                        StocksCashFlowFragment.this.container = (StocksCashFlowAndClearingDetailContainerMobileOuput) result;
                        ArrayList<BaseRecyclerViewAdapter.ListContainerModel> models = new ArrayList<>();
                        StocksCashFlowFragment.this.accountSummaries = new ArrayList<>();
                        // Summary section: with no response or no summary it is an empty section
                        // built with "0", null and a final true. Otherwise the single
                        // accountSummaryInfo is its only row.
                        if (StocksCashFlowFragment.this.container == null || StocksCashFlowFragment.this.container.cashFlowMobileOutput == null || StocksCashFlowFragment.this.container.cashFlowMobileOutput.accountSummaryInfo == null) {
                            models.add(new BaseRecyclerViewAdapter.ListContainerModel(
                                    false,
                                    "0",
                                    StocksCashFlowFragment.this.accountSummaries,
                                    StocksCashFlowFragment.this.getResources().getString(R.string.stock_account_summary_title),
                                    null,
                                    true));
                        } else {
                            StocksCashFlowFragment.this.accountSummaries.add(StocksCashFlowFragment.this.container.cashFlowMobileOutput.accountSummaryInfo);
                            models.add(new BaseRecyclerViewAdapter.ListContainerModel(
                                    false,
                                    "",
                                    StocksCashFlowFragment.this.accountSummaries,
                                    StocksCashFlowFragment.this.getResources().getString(R.string.stock_account_summary_title),
                                    "",
                                    false));
                        }

                        // Cash flow section, always added second after the summary: a missing
                        // response or showNoCashFlowData gives an empty section, otherwise it
                        // wraps cashFlowDetailList.
                        if (StocksCashFlowFragment.this.container == null || StocksCashFlowFragment.this.container.cashFlowMobileOutput == null || StocksCashFlowFragment.this.container.cashFlowMobileOutput.showNoCashFlowData) {
                            models.add(new BaseRecyclerViewAdapter.ListContainerModel(
                                    false,
                                    "0",
                                    new ArrayList(),
                                    StocksCashFlowFragment.this.getResources().getString(R.string.stock_cash_flow_list_title),
                                    null,
                                    false));
                        } else {
                            models.add(new BaseRecyclerViewAdapter.ListContainerModel(
                                    false,
                                    "0",
                                    StocksCashFlowFragment.this.container.cashFlowMobileOutput.cashFlowDetailList,
                                    StocksCashFlowFragment.this.getResources().getString(R.string.stock_cash_flow_list_title),
                                    null,
                                    false));
                        }

                        StocksCashFlowFragment.this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(
                                new StocksCashFlowAndClearingDetailAdapterHolderImp(),
                                models);

                        // The args are put under the shared list key before setupRecyclerView, the
                        // same order the clearing fragment uses in onViewCreated.
                        SessionStore.put(RecyclerViewListFragment.listArgKey, StocksCashFlowFragment.this.listArgs);

                        StocksCashFlowFragment.this.setupRecyclerView(StocksCashFlowFragment.this.contentView);

                        // The same condition that chose the cash flow section picks between
                        // showNoData and hiding noDataContainer. Children are removed first so
                        // nothing from an earlier no-data state stays inside it.
                        if (StocksCashFlowFragment.this.container == null || StocksCashFlowFragment.this.container.cashFlowMobileOutput == null || StocksCashFlowFragment.this.container.cashFlowMobileOutput.showNoCashFlowData)
                            StocksCashFlowFragment.this.showNoData(StocksCashFlowFragment.this.contentView);
                        else {
                            LinearLayout noDataContainer = (LinearLayout) StocksCashFlowFragment.this.contentView.findViewById(R.id.noDataContainer);
                            if (noDataContainer != null) {
                                if (noDataContainer.getChildCount() > 0)
                                    noDataContainer.removeAllViews();
                                noDataContainer.setVisibility(View.GONE);
                            }
                        }
                    }
                }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Reloads only when both type and trait are non-null. type is passed on as the chosen account,
     * which loadCashFlow casts to InvestmentAccountsNwMobileOutput.
     */
    @Override
    public final void onEvent(AccountSelectorView sender, Object type, int preservedItemIndex, Object trait, List<Integer> positions) {
        if (type != null && trait != null)
            loadCashFlow(type);
    }

    /**
     * Only clears the selector; any reload comes through onEvent.
     */
    @Override
    public final void onAccountSelected(AccountSelectorView sender) {
        accountsSelector.clear();
    }

    /**
     * Sets the selected flag of every account in the model to false. A null model, a null list or
     * an empty list does nothing. The click listener calls this before opening the selection
     * screen.
     */
    static void clearAccountSelection(InvestmentAccountsNwMobileModelOutput investmentAccountsNwMobileModelOutput) {
        if (investmentAccountsNwMobileModelOutput != null &&
                investmentAccountsNwMobileModelOutput.investmentAccounts != null &&
                !investmentAccountsNwMobileModelOutput.investmentAccounts.isEmpty()) {
            for (InvestmentAccountsNwMobileOutput item :
                    investmentAccountsNwMobileModelOutput.investmentAccounts) {
                item.setSelected(false);
            }
        }
    }
}
