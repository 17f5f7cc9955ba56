/*
 * Shows the results of a detailed activity search and loads more results page by page as the user
 * scrolls. applySavedData takes the first page's output and the page bean, and reads the request
 * back from SessionStore under inputKey. createContentView builds the header rows and the
 * RecyclerView, then calls showActivityList. showActivityList either shows a no-data view or
 * installs an adapter plus a scroll listener. When the last row comes into view and output.hasMore
 * is set, the listener sends the stored request with the next offset. It appends the returned rows
 * to output.activityList and rebuilds the list. The loading flag blocks a second request until the
 * current one succeeds or fails.
 */
package com.solrotro.pfm.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityDetailedSearchListMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityDetailedSearchListMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.core.AccountActivityAdapter;
import app.core.AccountActivityDetailedSearchListInfo;
import app.core.AccountDetailNavigator;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.SessionManager;

public class AccountActivitiesDetailedSearchListActivity extends BaseAppStepActivity {
    /**
     * The stored request; its firstRequest and currentOffset are rewritten before each next-page
     * call.
     */
    AccountActivityDetailedSearchListMobileInput input;
    /**
     * Holds every page loaded so far, with the offset and hasMore from the latest page.
     */
    AccountActivityDetailedSearchListMobileOutput output;
    private MyAccountActivitiesMobilePageOutput pageOutput;
    /**
     * The class name plus a suffix; the entry screen writes under this key and applySavedData
     * reads from it.
     */
    public static final String inputKey = AccountActivitiesDetailedSearchListActivity.class.getName() + "INPUT_KEY";
    /** Where the firm's all-account activities search keeps its request (AllAccountActivitiesInput). */
    public static final String ALL_ACCOUNT_ACTIVITIES_INPUT_KEY = AccountActivitiesDetailedSearchListActivity.class.getName() + "ALL_ACCOUNT_ACTIVITIES_INPUT_KEY";
    RecyclerView recyclerView;
    private LinearLayout container;
    private AccountActivityAdapter adapter;
    /**
     * True from the moment a page request is sent until its success or error callback runs.
     */
    boolean loading = false;
    /**
     * The first visible position when a page request was sent, restored after the list is rebuilt.
     */
    int scrollOffset = 0;

    @Override
    public final void applySavedData(BaseOutputBean bean, BaseOutputBean pageOutput2) {
        this.output = (AccountActivityDetailedSearchListMobileOutput) bean;
        this.pageOutput = (MyAccountActivitiesMobilePageOutput) pageOutput2;

        // Gives the request stored by the entry screen before it launched this one.
        input = (AccountActivityDetailedSearchListMobileInput) SessionStore.get(inputKey);
    }

    /**
     * Both branches use the same message; only the drawable differs, depending on the corporate
     * flag of the current user.
     */
    @Override
    public final EmptyStateModel getContentConfig() {

        if(SessionManager.getInstance().currentUserInfo.corporate)
        {
            return new EmptyStateModel(isActivityListEmpty(),
                    R.string.detailed_no_firm_activities,
                    R.drawable.garbotest_boomwarning);
        } else {
            return new EmptyStateModel(isActivityListEmpty(),
                    R.string.detailed_no_firm_activities,
                    R.drawable.garbotest_garantibaloon);
        }
    }

    @Override
    public final View createContentView() {
        this.container = new LinearLayout(this);
        LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.container.setLayoutParams(l1);

        View.inflate(this, R.layout.account_balances_detail_layout, this.container);

        IdentityHeaderView rowView = (IdentityHeaderView) this.container.findViewById(R.id.identityHeader);
        ArrayList<IdentityHeaderView.IdentityHeaderBean> listOfColumnTexts = new ArrayList<>();
        // The two header rows come from pageOutput, so applySavedData must already have run.
        listOfColumnTexts.add(rowView.new IdentityHeaderBean(this.pageOutput.headerData.firstRowLeft, this.pageOutput.headerData.firstRowRight));
        listOfColumnTexts.add(rowView.new IdentityHeaderBean(this.pageOutput.headerData.secondRowLeft, this.pageOutput.headerData.secondRowRight));
        rowView.populateRows(listOfColumnTexts);

        this.recyclerView = (RecyclerView) this.container.findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(AccountActivitiesDetailedSearchListActivity.this));

        // With an empty result this replaces the whole container, header and RecyclerView
        // included, with the no-data view.
        showActivityList();

        this.scrollOffset = 0;

        return this.container;
    }

    /**
     * Each call builds a new adapter over the full accumulated list. The view then resets to the
     * top, so the success callback scrolls back to scrollOffset.
     */
    final void showActivityList() {
        if (isActivityListEmpty()) {
            this.container.removeAllViews();
            this.container.addView(NoDataViews.createNoData(this, R.drawable.garbotest_garantibaloon, getResources().getString(R.string.detailed_no_firm_activities)));
            return;
        }

        this.adapter = new AccountActivityAdapter(this, this.output.activityList, null);

        // Requests the next page once the last item becomes visible
        this.recyclerView.clearOnScrollListeners();
        // Clearing the listeners first keeps exactly one paging listener, however many times this
        // runs.
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                // total is the index of the last row; for example, 20 rows give 19.
                int total = recyclerView.getAdapter().getItemCount() - 1;

                // When every row is already visible (first is 0 and last equals total), no page is
                // requested. For example, with 5 rows on screen first is 0 and last is 4, which
                // equals total.
                if (!((first == 0 && last == total))) {
                    if (last == total) {
                        if (AccountActivitiesDetailedSearchListActivity.this.output.hasMore && !AccountActivitiesDetailedSearchListActivity.this.loading) {

                            // Remembers where the user was so the rebuilt list can return there.
                            AccountActivitiesDetailedSearchListActivity.this.scrollOffset = first;

                            if (AccountActivitiesDetailedSearchListActivity.this.loading) {
                                return;
                            }
                            // The next-page request carries the offset returned with the last
                            // page.
                            AccountActivitiesDetailedSearchListActivity.this.input.firstRequest = false;
                            AccountActivitiesDetailedSearchListActivity.this.input.currentOffset = AccountActivitiesDetailedSearchListActivity.this.output.currentOffset;
                            AccountActivitiesDetailedSearchListActivity.this.loading = true;
                            new AccountDetailNavigator(new WeakReference<>(AccountActivitiesDetailedSearchListActivity.this)).launch(AccountActivitiesDetailedSearchListActivity.this.input, new AccountActivityDetailedSearchListInfo(), new ServiceLauncher.SuccessCallback() {

                                @Override
                                public final void onSuccess(BaseOutputBean bean) {
                                    AccountActivityDetailedSearchListMobileOutput result = (AccountActivityDetailedSearchListMobileOutput) bean;
                                    // A null result leaves the list unchanged, but the list is
                                    // still rebuilt and loading is cleared.
                                    if (result != null) {
                                        if (AccountActivitiesDetailedSearchListActivity.this.output == null) {
                                            AccountActivitiesDetailedSearchListActivity.this.output = new AccountActivityDetailedSearchListMobileOutput();
                                            AccountActivitiesDetailedSearchListActivity.this.output.activityList = new ArrayList<>();
                                        }
                                        // New rows are appended, so earlier pages stay in place.
                                        AccountActivitiesDetailedSearchListActivity.this.output.activityList.addAll(result.activityList);

                                        AccountActivitiesDetailedSearchListActivity.this.output.currentOffset = result.currentOffset;
                                        AccountActivitiesDetailedSearchListActivity.this.output.hasMore = result.hasMore;
                                    }

                                    AccountActivitiesDetailedSearchListActivity.this.showActivityList();
                                    if (AccountActivitiesDetailedSearchListActivity.this.input.firstRequest) {
                                        AccountActivitiesDetailedSearchListActivity.this.scrollOffset = 0;
                                    }

                                    ((LinearLayoutManager) AccountActivitiesDetailedSearchListActivity.this.recyclerView.getLayoutManager()).scrollToPosition( AccountActivitiesDetailedSearchListActivity.this.scrollOffset);
                                    // Clearing the flag last lets the next scroll to the bottom
                                    // request another page; the error callback clears it too.
                                    AccountActivitiesDetailedSearchListActivity.this.loading = false;
                                }
                            }, errorOutput -> AccountActivitiesDetailedSearchListActivity.this.loading = false, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
                        }
                    }
                }
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * The list counts as empty when output is null, its list is null, or the list has no items.
     */
    private boolean isActivityListEmpty() {
        return output == null || null == output.activityList || output.activityList.size() == 0;
    }
}
