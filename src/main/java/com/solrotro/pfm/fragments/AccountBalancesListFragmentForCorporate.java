/*
 * Shows a corporate customer's account balances as a paged list with an optional company drop-down
 * and search box, and reports the chosen account to the hosting activity. onResume either fetches
 * the first page or re-queries with the current company and search text, and every successful
 * response goes to showAccountList. showAccountList rebuilds the adapter, shows either the no-data
 * view or the list, configures the search view and selects an account. Typing is debounced through
 * searchHandler before requestAccounts runs, and scrolling to the end calls loadMoreAccounts,
 * guarded by loadingMore. recyclerView, adapter, accountLabel and the listener are static, so
 * AccountSelector works on whichever instance set them last.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentForCorporateActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountlist.AccountListMobileInput;
import com.solrotro.pfm.output.accountbalances.AccountBalancesDetailMobileOutput;
import com.solrotro.pfm.output.accountbalances.TransAccountAndCompanyListMobileContainer;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;
import com.solrotro.pfm.view.SearchViewWithComboLayout;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.AccountListService;
import app.core.NumberFormatter;
import app.core.CorporateAccountsAdapter;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.SubMenuItem;

public class AccountBalancesListFragmentForCorporate extends BasePFMFragment {
    /**
     * Static and shared by all instances; onDestroy clears it only when it still belongs to the
     * destroyed fragment's own layout.
     */
    private static RecyclerView recyclerView;

    private List<TagMobileOutput> companies = null;
    private TransAccountMobileModelOutput accountsOutput;
    /**
     * Filled from a string resource in onCreateView and used as the second-row label of every
     * selected account.
     */
    private static String accountLabel = "";
    /**
     * Static so that the static AccountSelector can reach it; while it is null, notifySelected
     * does nothing.
     */
    private static CorporateAccountsAdapter adapter;
    /**
     * Set when a response holds more than 20 accounts; with hasCompanies it picks the request path
     * in onResume and the layout in showAccountList.
     */
    boolean hasMoreAccounts;
    /**
     * Set when a response lists more than 2 companies.
     */
    boolean hasCompanies;
    private View noDataView = null;
    private final Handler handler = new Handler();
    /**
     * Stays null until a company is picked in the drop-down; after that it is sent with every
     * re-query and search and marks the selected combo item.
     */
    private BigDecimal corporationGroupNumber = null;
    private Handler searchHandler = new Handler();
    /**
     * A single reusable runnable, so removing it from searchHandler cancels whichever search is
     * still pending.
     */
    private SearchRunnable searchRunnable = new SearchRunnable();
    /**
     * Being an array, its one element can be changed in place by any caller of getCounter; the
     * rest of this class never touches it.
     */
    private static int[] counter = {0};
    private LinearLayout contentLayout;
    private boolean showSearch;
    /**
     * Kept so the next showAccountList can detach it; otherwise listeners would pile up and each
     * would start its own page load.
     */
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * True while a page request is running, so repeated scroll events at the end start only one
     * load.
     */
    private boolean loadingMore;

    public static int[] getCounter() {
        return counter;
    }

    public interface OnAccountSelectedListener {
        void onAccountSelected(AccountBalancesDetailMobileOutput account);
    }

    private static OnAccountSelectedListener accountSelectedListener;

    public static final class AccountSelector {
        /**
         * An index of -1 reports a null account; any other index is looked up in the current
         * adapter and turned into a detail output. The listener must have been set by onAttach,
         * and onDestroy may clear it.
         */
        public static void notifySelected(final int index) {
            if (adapter == null)
                return;

            if (index == -1)
                accountSelectedListener.onAccountSelected(null);
            else {
                final TransAccountMobileOutput account = adapter.getTransAccount(index);

                AccountBalancesDetailMobileOutput output = new AccountBalancesDetailMobileOutput();
                // For example, branch 12 and account 34567 give "12-34567".
                output.firstRowLeft = account.branchNum.toString() + "-" + account.accountNum.toString();
                output.firstRowRight = NumberFormatter.format(account.balance, "###,###,###,###,##0.00") + " " + account.currency;
                output.secondRowLeft = accountLabel;
                // The right side of the first row shows the balance and the second row shows the
                // available balance, each followed by the currency code.
                output.secondRowRight = NumberFormatter.format(account.availableBalance, "###,###,###,###,##0.00") + " " + account.currency;
                output.etimePullMoneyFlg = account.etimePullMoneyFlg;
                output.etimeInvestMoneyFlg = account.etimeInvestMoneyFlg;

                output.etimeCloseAccFlg = account.etimeCloseAccFlg;
                output.hideInvestMoneyButton = account.hideInvestMoneyButton;
                output.accountNumber = account.accountNum;
                output.branchNumber = account.branchNum;
                output.curr1 = account.currency;


                accountSelectedListener.onAccountSelected(output);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // These session entries are written on every resume, before the refreshable check can
        // return.
        SessionStore.put("SUB_MENU_ITEM", new SubMenuItem("cs//acandpr/accountbalancesforcorp"));
        SessionStore.put("SUB_MENU_TITLE", getResources().getString(R.string.balances));

        if (((BaseActivity) getActivity()).refreshable == false) {
            return;
        }

        // Both flags are false before the first response arrives, so this branch is the first
        // load; after that, resumes re-query with the same company and search text.
        if (!hasMoreAccounts && !hasCompanies) {
            final AccountListMobileInput request = new AccountListMobileInput();
            // An empty offset asks for the first page.
            request.currentOffset = "";
            request.firstRequest = true;
            if(fromNotification) {
                request.setFromNtfctn(true);
                request.setNtfInstanceId(notificationInstanceId);
            }

            AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
            navigator.launch(request, new AccountListService(), new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean response) {
                    // The flags are set here before showAccountList is called; with animate true,
                    // showAccountList works them out again from the same response.
                    hasMoreAccounts = (((TransAccountAndCompanyListMobileContainer) response).transAccountMobileModelOutput.transAccounts.size() > 20);
                    hasCompanies = (((TransAccountAndCompanyListMobileContainer) response).companyListContainer.companyList.size() > 2);
                    // selectFirst false and animate true select the first-load branch inside
                    // showAccountList.
                    showAccountList((TransAccountAndCompanyListMobileContainer) response, false, true);
                }
            }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        } else {
            final AccountListMobileInput request = new AccountListMobileInput();

            request.firstRequest = true;
            request.accountNumber = null;
            request.branchNumber = null;
            request.accountName = null;
            request.corporationGroupNumber = corporationGroupNumber;
            request.currentOffset = "";

            // Any exception while reading the search field falls back to an empty search text.
            try {
                request.searchText = searchView.searchView.searchEditText.getText().toString();
            } catch (Exception e) {
                request.searchText = "";
            }


            requestAccounts(request);
        }

        ((BaseActivity) getActivity()).refreshable = false;

    }

    private SearchViewWithComboLayout.OnSearchViewListener searchListener = new SearchViewWithComboLayout.OnSearchViewListener() {

        @Override
        public void onSearchAction() {
            // Only the hint changes here; the hint text differs between this callback and
            // onTouched.
            searchView.searchView.searchEditText.setHint(getResources().getString(R.string.searchhint));
        }

        @Override
        public void onItemSelected2(int position) {
            final AccountListMobileInput request = new AccountListMobileInput();

            request.firstRequest = true;
            request.accountNumber = null;
            request.branchNumber = null;
            request.accountName = null;
            request.currentOffset = "";

            // position indexes companies in the same order setupCompanyCombo built the combo
            // items. The new BigDecimal throws NumberFormatException if tagCode is not numeric.
            corporationGroupNumber = new BigDecimal(companies.get(position).tagCode);
            request.corporationGroupNumber = corporationGroupNumber;

            try
            {
                request.searchText = searchView.searchView.searchEditText.getText().toString();
            } catch (Exception e) {
                request.searchText = "";
            }

            requestAccounts(request);
        }

        @Override
        public void onTouched() {
            searchView.searchView.searchEditText.setHint(getResources().getString(R.string.searchhintfalse));
        }

        @Override
        public void onTextChanged(String newText) {
            final AccountListMobileInput request = new AccountListMobileInput();

            request.firstRequest = true;
            // This path starts at offset "0", while the other first-page requests send an empty
            // offset.
            request.currentOffset = "0";

            try
            {
                request.searchText = newText;
            } catch (Exception e) {
                if (GBApplication.isDebugMode()) {
                    Log.d("asd", !TextUtils.isEmpty(newText) ? newText : "");
                }
            }

            request.corporationGroupNumber = corporationGroupNumber;

            // debounce: only the last input within two seconds is sent
            searchHandler.removeCallbacks(searchRunnable);
            searchRunnable.pendingInput = request;
            // For example, keystrokes at 0 ms and 1500 ms produce a single request at 3500 ms that
            // carries the second text.
            searchHandler.postDelayed(searchRunnable, 2000);



        }
    };


    /**
     * run sends whatever request was stored last.
     */
    private final class SearchRunnable implements Runnable {
        AccountListMobileInput pendingInput = null;
        @Override
        public void run() {
            requestAccounts(pendingInput);
        }
    }

    /**
     * selectFirst is true for search and company results and keeps the current flags. animate is
     * true only for the first load. When neither is set, the flags are recomputed with no null
     * checks.
     */
    public final void showAccountList(final TransAccountAndCompanyListMobileContainer container, final boolean selectFirst, final boolean animate) {
        recyclerView = (RecyclerView) contentLayout.findViewById(R.id.recyclerView);

        // A new layout manager is set on each call, because the static recyclerView is looked up
        // again in this fragment's layout.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        contentLayout.findViewById(R.id.corporate_list_frame_container).setBackgroundResource(R.drawable.roundcornerswithshadowroundart);

        // Both fields are replaced here. The combo setup reads companies, and the scroll listener
        // and loadMoreAccounts read accountsOutput.
        companies = container.companyListContainer.companyList;
        accountsOutput = container.transAccountMobileModelOutput;

        // This runs before the selection step below, so pendingAccountIndex can point to the
        // account the server flagged as selected.
        markSelectedAccount();

        if(selectFirst || animate) {
            // Search and company results leave hasMoreAccounts, hasCompanies and showSearch
            // unchanged, so narrowing to 3 accounts still keeps the search box.
            if(selectFirst) {
                // search results keep the current flags
            } else {
                // An empty first load clears all three flags.
                if(container.transAccountMobileModelOutput==null || container.transAccountMobileModelOutput.transAccounts == null || container.transAccountMobileModelOutput.transAccounts.size() == 0){
                    hasMoreAccounts = false;
                    hasCompanies = hasMoreAccounts;
                    showSearch = false;
                }
                else {
                    // For example, 25 accounts and 2 companies give hasMoreAccounts true,
                    // hasCompanies false and showSearch true.
                    hasMoreAccounts = (container.transAccountMobileModelOutput.transAccounts.size() > 20);
                    hasCompanies = (container.companyListContainer.companyList.size() > 2);
                    showSearch = hasCompanies || hasMoreAccounts;
                }
            }
        }
        else {
            hasMoreAccounts = (container.transAccountMobileModelOutput.transAccounts.size() > 20);
            hasCompanies = (container.companyListContainer.companyList.size() > 2);
            showSearch = (hasCompanies || hasMoreAccounts);
        }

        // The adapter gets the search view only when search is to be shown.
        if (showSearch) {
            adapter = new CorporateAccountsAdapter(getActivity(), container, searchView);
        } else {
            adapter = new CorporateAccountsAdapter(getActivity(), container, null);
        }

        // An empty result that is not from a search shows the no_data_filtered_accounts view. It
        // returns before the adapter, scroll listener, search setup and selection.
        if (!selectFirst && (container.transAccountMobileModelOutput == null || container.transAccountMobileModelOutput.transAccounts == null || container.transAccountMobileModelOutput.transAccounts.size() == 0)) {
            noDataView = NoDataViews.createNoData(getActivity(), R.drawable.art_no_data, R.string.no_data_filtered_accounts);
            recyclerView.setEnabled(false);
            LinearLayout layout_nodata = (LinearLayout) contentLayout.findViewById(R.id.noDataLayout);
            layout_nodata.setBackgroundResource(0);
            layout_nodata.setVisibility(android.view.View.VISIBLE);
            // Old children are removed so only one no-data view is ever shown.
            if (layout_nodata.getChildCount() > 0) {
                layout_nodata.removeAllViews();
            }
            layout_nodata.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
            layout_nodata.addView(noDataView);
            return;
        }

        // This size check is reached with an empty list only for search results. It shows
        // no_data_no_accounts but keeps going, so the search view and its listener stay set up.
        if (container.transAccountMobileModelOutput.transAccounts.size() == 0) {
            noDataView = NoDataViews.createNoData(getActivity(), R.drawable.art_no_data, R.string.no_data_no_accounts);
            recyclerView.setEnabled(false);
            LinearLayout layout_nodata = (LinearLayout) contentLayout.findViewById(R.id.noDataLayout);
            layout_nodata.setBackgroundResource(0);
            layout_nodata.setVisibility(android.view.View.VISIBLE);
            if (layout_nodata.getChildCount() > 0) {
                layout_nodata.removeAllViews();
            }
            layout_nodata.setBackgroundDrawable(getResources().getDrawable(R.drawable.border));
            layout_nodata.addView(noDataView);

        } else {
            // A non-empty list hides and empties the no-data layout again.
            recyclerView.setEnabled(true);
            LinearLayout layout_nodata = (LinearLayout) contentLayout.findViewById(R.id.noDataLayout);
            layout_nodata.setVisibility(android.view.View.GONE);
            if(layout_nodata.getChildCount() > 0) {
                layout_nodata.removeAllViews();
            }
        }

        recyclerView.setAdapter(adapter);

        // The guard is reset because the list and its paging state start over.
        loadingMore = false;
        if (scrollListener != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
        scrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int scrollX, int scrollY) {
                super.onScrolled(recyclerView, scrollX, scrollY);
                android.support.v7.widget.RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // Paging starts when the last adapter position is visible but the first is not.
                // For example, with 20 items and 12 to 19 visible, it loads if hasMore is set;
                // with 5 items and 0 to 4 visible, it does nothing.
                int firstIdx = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                int lastIdx = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                int lastChildIdx = recyclerView.getAdapter().getItemCount() - 1;

                if (firstIdx == 0 && lastIdx == lastChildIdx) {
                    // the whole list is already visible
                }
                else if (lastIdx == lastChildIdx) {
                    if (accountsOutput.hasMore && !loadingMore) {
                        loadMoreAccounts();
                    }
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        // There are three layouts: companies and many accounts get the combo plus a search field
        // limited to 20 characters; companies alone get the combo with search hidden; anything
        // else gets search with no drop-down.
        if (hasCompanies && hasMoreAccounts) {
            setupCompanyCombo();
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(20);
            searchView.searchView.searchEditText.setFilters(fArray);
            if (accountsOutput != null && null != accountsOutput.transAccounts && accountsOutput.transAccounts.size() > 0) {
                // The pending index is used only if it falls inside the list, and is then reset to
                // -1 so it applies once. Otherwise the first account is chosen; for example, a
                // pending index of 5 with 3 accounts selects 0 and leaves 5 in place.
                if (AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex != -1 && container.transAccountMobileModelOutput.transAccounts.size() > AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex) {
                    AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex);
                    AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex = -1;
                } else {
                    AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(0);
                }
            } else {
                // An empty list reports a null selection.
                AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(-1);
            }
        } else if (hasCompanies) {
            setupCompanyComboAndShow();
            if (accountsOutput != null && null != accountsOutput.transAccounts && accountsOutput.transAccounts.size() > 0) {
                if (AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex != -1 && container.transAccountMobileModelOutput.transAccounts.size() > AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex) {
                    AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex);
                    AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex = -1;
                } else {
                    AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(0);
                }
            } else {
                AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(-1);
            }
        } else {
            // Animations are switched off before the drop-down is hidden.
            searchView.animationsEnabled = false;
            searchView.hideDropDown();
            searchView.setOnSearchViewListener(searchListener);
            InputFilter[] fArray = new InputFilter[1];
            fArray[0] = new InputFilter.LengthFilter(20);
            searchView.searchView.searchEditText.setFilters(fArray);
            if (accountsOutput != null && null != accountsOutput.transAccounts && accountsOutput.transAccounts.size() > 0) {
                if (AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex != -1 && container.transAccountMobileModelOutput.transAccounts.size() > AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex) {
                    AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex);
                    AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex = -1;
                } else {
                    AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(0);
                }
            } else {
                AccountBalancesListFragmentForCorporate.AccountSelector.notifySelected(-1);
            }
        }
    }

    /**
     * Created in onCreateView and handed to each new adapter when showSearch is true.
     */
    private SearchViewWithComboLayout searchView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentgroup, Bundle savedInstanceState) {
        // Refreshed each time a view is created, because the static label is shared.
        accountLabel = this.getResources().getString(R.string.customer_number_label);

        contentLayout = (LinearLayout) inflater.inflate(R.layout.activity_content_account_list_for_corporate, null);
        searchView = new SearchViewWithComboLayout(getActivity());
        searchView.findViewById(R.id.container).setBackgroundResource(R.drawable.border);

        return contentLayout;
    }

    /**
     * Builds one combo item per company, keeping the same order that onItemSelected2 indexes into.
     * It marks the item whose tagCode equals corporationGroupNumber, or the first item when none
     * has been chosen. This is called only when there are more than 2 companies, so item 0 exists.
     */
    private void setupCompanyCombo() {
        ComboItem item = null;
        List<ComboItem> comboSource = new ArrayList<ComboItem>();
        int selectedIdx = 0;
        for (int i = 0; i < companies.size(); ++i) {
            item = new ComboItem();
            item.setDisplayName(companies.get(i).tagName);
            item.setDisplayValue(companies.get(i).itemValue);
            item.setLongDisplayText(companies.get(i).tagName);

            // compareTo ignores scale, so a tagCode of "5" matches a stored 5.0.
            if (corporationGroupNumber != null && corporationGroupNumber.compareTo(new BigDecimal(companies.get(i).tagCode)) == 0) {
                item.setSelectedItem(true);
                selectedIdx = i;
            }

            comboSource.add(item);
        }

        if (corporationGroupNumber == null) {
            comboSource.get(0).setSelectedItem(true);
            getResources().getString(R.string.corporation_group);
            comboSource.get(0).getDisplayName();
            searchView.dropDown.setData(comboSource);
        } else {
            getResources().getString(R.string.corporation_group);
            comboSource.get(selectedIdx).getDisplayName();
            searchView.dropDown.setData(comboSource);
        }

        searchView.setOnSearchViewListener(searchListener);
    }

    /**
     * Builds the same combo as setupCompanyCombo but also hides the search field, for the layout
     * with companies and few accounts.
     */
    private void setupCompanyComboAndShow() {
        ComboItem item = null;
        List<ComboItem> comboSource = new ArrayList<ComboItem>();
        int selectedIdx = 0;
        for (int i = 0; i < companies.size(); ++i) {
            item = new ComboItem();
            item.setDisplayName(companies.get(i).tagName);
            item.setDisplayValue(companies.get(i).itemValue);
            item.setLongDisplayText(companies.get(i).tagName);
            if (corporationGroupNumber != null && corporationGroupNumber.compareTo(new BigDecimal(companies.get(i).tagCode)) == 0) {
                item.setSelectedItem(true);
                selectedIdx = i;
            }

            comboSource.add(item);
        }

        if (corporationGroupNumber == null) {
            comboSource.get(0).setSelectedItem(true);
            getResources().getString(R.string.corporation_group);
            comboSource.get(0).getDisplayName();
            searchView.dropDown.setData(comboSource);
        } else {
            getResources().getString(R.string.corporation_group);
            comboSource.get(selectedIdx).getDisplayName();
            searchView.dropDown.setData(comboSource);
        }

        searchView.searchVisible = false;
        searchView.hideSearchView();
        searchView.setOnSearchViewListener(searchListener);
    }


    /**
     * The last flagged account wins; for example, flags at 1 and 4 leave 4. When nothing is
     * flagged, pendingAccountIndex keeps its previous value.
     */
    private void markSelectedAccount() {
        if (accountsOutput != null && null != accountsOutput.transAccounts && accountsOutput.transAccounts.size() > 0) {
            for (int i = 0; i < accountsOutput.transAccounts.size(); ++i) {
                if (accountsOutput.transAccounts.get(i).selected) {
                    AccountBalancesMasterFragmentForCorporateActivity.pendingAccountIndex = i;
                }
            }
        }
    }

    /**
     * Re-queries with the given request and passes the result to showAccountList with selectFirst
     * true, so the search layout stays as it was. A collapsed search view is first widened again
     * when companies are shown.
     */
    private synchronized void requestAccounts(final AccountListMobileInput request) {

        if (hasCompanies && searchView.collapsed == true) {
            searchView.restoreFillWidth();
        }

        searchView.searchView.searchEditText.setHint(getResources().getString(R.string.searchhint));

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
        navigator.launch(request, new AccountListService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean response) {
                showAccountList((TransAccountAndCompanyListMobileContainer) response, true, false);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Fetches the page that starts at accountsOutput.currentOffset. The request carries only the
     * offset and firstRequest false. loadingMore is set before launch and cleared again on success
     * or error.
     */
    private synchronized void loadMoreAccounts() {
        final AccountListMobileInput request = new AccountListMobileInput();

        request.firstRequest = false;
        request.currentOffset = accountsOutput.currentOffset;
        loadingMore = true;

        AccountDetailNavigator navigator = new AccountDetailNavigator(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
        navigator.launch(request, new AccountListService(), new ServiceLauncher.SuccessCallback() {
            @Override
            public void onSuccess(BaseOutputBean response) {

                // The number of entries to add is taken from the response's label-value list, and
                // the account objects are appended to the existing list.
                for (int i = 0; i < ((TransAccountAndCompanyListMobileContainer) response).transAccountLabelValueList.size(); ++i)
                    accountsOutput.transAccounts.add(((TransAccountAndCompanyListMobileContainer) response).transAccountMobileModelOutput.transAccounts.get(i));

                // Storing hasMore and the new offset lets the next scroll to the end either ask
                // for the following page or stop.
                accountsOutput.hasMore = ((TransAccountAndCompanyListMobileContainer) response).transAccountMobileModelOutput.hasMore;
                accountsOutput.currentOffset = ((TransAccountAndCompanyListMobileContainer) response).transAccountMobileModelOutput.currentOffset;

                // The adapter's label values grow together with the accounts, then the whole list
                // is redrawn.
                adapter.labelValues.addAll(((TransAccountAndCompanyListMobileContainer) response).transAccountLabelValueList);
                adapter.notifyDataSetChanged();
                loadingMore = false;
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public void onError(ErrorOutput errorOutput) {
                // A failed page can be asked for again on the next scroll to the end.
                loadingMore = false;
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            accountSelectedListener = (OnAccountSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnAccountBalanceSelectedListener");
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a pending debounced search so it cannot run after this fragment is gone.
        searchHandler.removeCallbacks(searchRunnable);
        searchListener = null;
        // The static references are cleared only when the recycler view is this fragment's own.
        // This keeps a newer instance's list and adapter in place.
        if (recyclerView != null && contentLayout != null && recyclerView == contentLayout.findViewById(R.id.recyclerView)) {
            recyclerView = null;
            adapter = null;
        }
        // The listener is dropped only if it is this fragment's activity.
        if (accountSelectedListener == getActivity()) {
            accountSelectedListener = null;
        }
        super.onDestroy();
    }
}
