/*
 * Shows a paged list of activity rows for one account, filtered by a tag and a period picked from
 * two dropdowns. onCreate reads the entry output and page output from SessionStore. refreshViews
 * then builds the header, fills the dropdowns and shows the first page carried in the entry
 * output. Scrolling to the last row calls requestActivities with the stored offset to append the
 * next page, while a dropdown change reloads from the first page; both paths end in
 * showActivities, which wraps the shared activities list in a new adapter. pagingState and
 * requestInProgress carry the offset, the more-data flag and the in-flight marker between these
 * calls, and setPageOutput passes the current or a new account's tag and period on to a detailed
 * search service.
 */
package com.solrotro.pfm.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.MyAccountActivitiesMobilePageOutput;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityDetailedSearchEntryMobileInput;
import com.solrotro.pfm.input.accountsandproducts.AccountActivityMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileModelOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityPeriodOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountDetailHeaderOutput;
import com.solrotro.pfm.output.common.TagMobileOutput;

import app.core.AccountActivityAdapter;
import app.core.AccountActivityEntryMapping;
import app.core.AccountActivityMapping;
import app.core.NoDataViews;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The view fields are filled by onCreateView and refreshViews, so requestActivities and
 * showActivities may only run after refreshViews has set contentView, activityRecyclerView and
 * additionalHeaderLayout.
 */
public class AccountActivitiesFragment extends BasePFMFragment {

    /**
     * With firstRequest true, the accumulated rows are replaced and the list is shown from
     * position 0; with false, the new page is appended. requestInProgress is set here and cleared
     * in the success callback once the rows are shown, or in the error callback.
     */
    private synchronized void requestActivities(final boolean firstRequest, String currentOffset) {
        // Set before the service is launched so the scroll listener, which checks this flag, does
        // not start a second page request while this one is pending.
        this.requestInProgress = true;
        final AccountActivityMobileInput input = new AccountActivityMobileInput();
        input.firstRequest = firstRequest;

        // A null or empty offset leaves input.currentOffset unset, so a dropdown reload (offset
        // null) and the initial PagingState value ("") both go out without an offset.
        if (currentOffset != null && !currentOffset.equals("")) {
            input.currentOffset = currentOffset;
        }

        input.tag = selectedTag;
        input.period = selectedPeriod;
        // pageOutput must already be set here, either by refreshViews or by setPageOutput; its
        // branch and account are converted to BigDecimal for the request.
        input.branchNum = new BigDecimal(pageOutput.passedBranch);
        input.accountNum = new BigDecimal(pageOutput.passedAccount);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        // The navigator holds the host activity only through a weak reference; the success
        // callback receives the mapped AccountActivityMobileModelOutput.
        new AccountDetailNavigator(new WeakReference<>(baseActivity)).launch(input, new AccountActivityMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                FragmentActivity activity = AccountActivitiesFragment.this.getActivity();
                // When the fragment is no longer attached, the callback returns before touching
                // any view or list.
                if (activity == null) {
                    return;
                }
                AccountActivityMobileModelOutput accountActivityMobileModelOutput = (AccountActivityMobileModelOutput) baseOutputBean;
                // Each response overwrites the paging state, so the next scroll request uses the
                // offset and more-data flag returned by the server.
                AccountActivitiesFragment.this.pagingState.hasMore = accountActivityMobileModelOutput.hasMore;
                AccountActivitiesFragment.this.pagingState.currentOffset = accountActivityMobileModelOutput.currentOffset;
                // With firstRequest true, the list starts again from the new page; otherwise the
                // row currently at the top of the screen is remembered.
                boolean refreshPosition = firstRequest;
                int firstVisibleItemPosition = 0;

                if (refreshPosition) {
                    AccountActivitiesFragment.this.activities.clear();
                } else {
                    // Appending rebuilds the adapter in showActivities, which would otherwise jump
                    // to the top; for example, if row 12 is first on screen when page two arrives,
                    // showActivities scrolls back to 12.
                    firstVisibleItemPosition = ((LinearLayoutManager) AccountActivitiesFragment.this.activityRecyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                }

                if (accountActivityMobileModelOutput.activityList != null) {
                    AccountActivitiesFragment.this.activities.addAll(accountActivityMobileModelOutput.activityList);
                }

                // The empty check looks at the accumulated rows, not only at this response's list.
                if (AccountActivitiesFragment.this.activities.isEmpty()) {
                    LinearLayout linearLayout = (LinearLayout) AccountActivitiesFragment.this.contentView.findViewById(R.id.no_dataContainer);
                    linearLayout.setVisibility(View.VISIBLE);
                    if (linearLayout.getChildCount() > 0) {
                        linearLayout.removeAllViews();
                    }
                    // Corporate users get a different no-data image; the message text is the same
                    // in both branches.
                    if (SessionManager.getInstance().currentUserInfo.corporate) {
                        linearLayout.addView(NoDataViews.createNoData(AccountActivitiesFragment.this.getContext(), 2130838232, AccountActivitiesFragment.this.getResources().getString(2131103040)));
                    } else {
                        linearLayout.addView(NoDataViews.createNoData(AccountActivitiesFragment.this.getContext(), 2130838236, AccountActivitiesFragment.this.getResources().getString(2131103040)));
                    }
                } else {
                    ((LinearLayout) AccountActivitiesFragment.this.contentView.findViewById(R.id.no_dataContainer)).setVisibility(View.GONE);
                }

                // On a first request the position is 0, so the reloaded list starts at the top.
                AccountActivitiesFragment.this.showActivities(AccountActivitiesFragment.this.activities, firstVisibleItemPosition);
                // Cleared only after the rows are shown, so a scroll event raised while the
                // adapter is being replaced cannot queue another request.
                AccountActivitiesFragment.this.requestInProgress = false;
            }
        }, new ServiceLauncher.ErrorCallback() {
            @Override
            public final void onError(ErrorOutput errorOutput) {
                AccountActivitiesFragment.this.requestInProgress = false;
            }
        }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

    /**
     * A new adapter is built on every call over the list passed in; index -1 leaves the scroll
     * position as the new adapter sets it, and any other value scrolls to that row.
     */
    private void showActivities(List<AccountActivityMobileOutput> activities1, int index) {
        LinearLayout viewGroup = null;
        // In individual mode the additional header with the compact dropdowns is shown and the
        // adapter gets no dropdown layout; otherwise the header is hidden and dropDownLayout is
        // handed to the adapter.
        if (GBApplication.isIndividualApp()) {
            this.additionalHeaderLayout.setVisibility(View.VISIBLE);
        }
        if (!GBApplication.isIndividualApp()) {
            this.additionalHeaderLayout.setVisibility(View.GONE);
        }
        if (!GBApplication.isIndividualApp()) {
            viewGroup = this.dropDownLayout;
        }
        this.activityAdapter = new AccountActivityAdapter(getActivity(), activities1, viewGroup);
        // Loads the next page once the last item is visible and more data is available.
        this.activityRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPosition returns 0 only while the first row is on screen.
                boolean atTop = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition() == 0;
                boolean atBottom = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition() == recyclerView.getAdapter().getItemCount() - 1;
                // The condition reduces to atBottom and not atTop. With 20 rows and rows 15 to 19
                // visible, a request is sent; with 3 rows all visible at once, none is sent even
                // if hasMore is true.
                if ((!atTop || !atBottom) && atBottom && AccountActivitiesFragment.this.pagingState.hasMore && !AccountActivitiesFragment.this.requestInProgress) {
                    AccountActivitiesFragment.this.requestActivities(false, AccountActivitiesFragment.this.pagingState.currentOffset);
                }
            }
        });
        // The adapter is attached after the listener, and the scroll that follows is applied to
        // the new adapter.
        this.activityRecyclerView.setAdapter(this.activityAdapter);
        if (index != -1) {
            this.activityRecyclerView.scrollToPosition(index);
        }
    }
    /**
     * Read from SessionStore; it holds the tag and period lists and the first page of activities,
     * and it is the source from which pageOutput is built when none was stored.
     */
    public AccountActivityEntryMobileOutput entryOutput;
    /**
     * Holds the branch and account sent with every request and the two header rows; it may be null
     * until refreshViews or setPageOutput sets it.
     */
    public MyAccountActivitiesMobilePageOutput pageOutput;
    private AccountActivityAdapter activityAdapter;
    private RecyclerView activityRecyclerView;
    /**
     * Pages accumulate in this single list, and each new adapter is given this same list.
     */
    private List<AccountActivityMobileOutput> activities;
    private DropDown compactPeriodDropDown;
    private DropDown compactTagDropDown;
    private ViewGroup contentView;
    private DropDown periodDropDown;
    /**
     * Position of the period shown in the period dropdowns when refreshViews fills them.
     */
    private int selectedPeriodIndex;
    private boolean requestInProgress;
    /**
     * selectedPeriod and selectedTag are sent with every activity request; they stay null until
     * refreshViews or a dropdown selection sets them.
     */
    private String selectedPeriod;
    private String selectedTag;
    private DropDown tagDropDown;
    private LinearLayout additionalHeaderLayout;
    /**
     * Only created outside individual mode; it holds the full-size dropdowns and is passed to the
     * adapter.
     */
    private LinearLayout dropDownLayout;
    /**
     * Offset and more-data flag taken from the last response, or from the entry output after
     * refreshViews.
     */
    private PagingState pagingState;

    /**
     * Starts with no selection, an empty list and paging state that reports no more data.
     */
    public AccountActivitiesFragment() {
        this.requestInProgress = false;
        this.selectedTag = null;
        this.selectedPeriod = null;
        this.selectedPeriodIndex = 0;
        this.activities = new ArrayList();
        this.pagingState = new PagingState();

    }

    /**
     * The layout is inflated without a parent, and the identity header is hidden in individual
     * mode before any data arrives.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.contentView = (ViewGroup) layoutInflater.inflate(R.layout.activity_content_account_activities, null);
        this.contentView.setVisibility(View.VISIBLE);
        if (GBApplication.isIndividualApp()) {
            ((IdentityHeaderView) this.contentView.findViewById(R.id.identityHeader)).setVisibility(View.GONE);
        }
        return this.contentView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Both values are cast on read, so a stored value of another type fails here; a missing
        // page output is handled later in refreshViews.
        this.entryOutput = (AccountActivityEntryMobileOutput) SessionStore.get("ACCOUNT_ACTIVIES_OUTPUT");
        this.pageOutput = (MyAccountActivitiesMobilePageOutput) SessionStore.get("ACTIVITIES_PAGE_OUTPUT");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // All content is built once the view exists, because refreshViews looks up views inside
        // contentView.
        refreshViews();
    }

    public final void refreshViews() {
        // A page output is built from the entry output when coming from a notification outside
        // individual mode, or when none was stored but the entry has an account number; with
        // neither a page output nor an entry account number the method returns and nothing is
        // shown.
        if ((this.fromNotification && !GBApplication.isIndividualApp() && this.entryOutput.accountNum != null) || (this.pageOutput == null && this.entryOutput != null && this.entryOutput.accountNum != null)) {
            this.pageOutput = new MyAccountActivitiesMobilePageOutput();
            this.pageOutput.headerData = new AccountDetailHeaderOutput();
            this.pageOutput.passedAccount = this.entryOutput.accountNum;
            this.pageOutput.passedBranch = this.entryOutput.unitNum;
            this.pageOutput.headerData.firstRowLeft = this.entryOutput.firstRowLeft;
            this.pageOutput.headerData.firstRowRight = this.entryOutput.firstRowRight;
            this.pageOutput.headerData.secondRowLeft = this.entryOutput.secondRowLeft;
            this.pageOutput.headerData.secondRowRight = this.entryOutput.secondRowRight;
            this.pageOutput.headerData.currency = this.entryOutput.currency;
        } else if (this.pageOutput == null) {
            return;
        }
        // Outside individual mode the identity header shows two rows, each with a left and a right
        // value taken from the page output header.
        if (GBApplication.isIndividualApp()) {
            ((IdentityHeaderView) this.contentView.findViewById(R.id.identityHeader)).setVisibility(View.GONE);
        } else {
            IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.contentView.findViewById(R.id.identityHeader);
            ArrayList<IdentityHeaderView.IdentityHeaderBean> arrayList = new ArrayList<>();
            String str = this.pageOutput.headerData.firstRowLeft;
            String str2 = this.pageOutput.headerData.firstRowRight;
            arrayList.add(identityHeaderView.new IdentityHeaderBean(str,str2));
            String str3 = this.pageOutput.headerData.secondRowLeft;
            String str4 = this.pageOutput.headerData.secondRowRight;
            arrayList.add(identityHeaderView.new IdentityHeaderBean(str3,str4));
            identityHeaderView.populateRows(arrayList);
        }

        this.activityRecyclerView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
        getActivity();
        // The layout manager must be a LinearLayoutManager, because the scroll listener and the
        // success callback cast it to read visible positions.
        this.activityRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        registerSearchAction();
        FragmentActivity activity;
        // Everything below uses the host activity or inflates into it, so a detached fragment
        // stops here.
        if (getActivity() == null) {
            return;
        }

        // The header dropdown layout is inflated only once per fragment instance; a non-null
        // additionalHeaderLayout marks that this has already happened, and later calls keep it.
        if (this.additionalHeaderLayout == null) {
            this.additionalHeaderLayout = (LinearLayout) this.contentView.findViewById(R.id.additionalHeaderLayout);

            if (GBApplication.isIndividualApp()) {
                getActivity().getLayoutInflater().inflate(R.layout.two_item_dropdown_layout, this.additionalHeaderLayout);
            } else {
                activity = getActivity();
                this.dropDownLayout = new LinearLayout(activity);
                // Width matches the parent and height wraps the content.
                this.dropDownLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                getActivity().getLayoutInflater().inflate(R.layout.two_item_dropdown_layout, this.dropDownLayout);
            }
        }

        final List<ComboItem> tagItems = new ArrayList<>();
        final List<ComboItem> periodItems = new ArrayList<>();

        // Tag and period are only initialized when both lists are non-empty. The period defaults
        // to the first entry and is then replaced by the last entry flagged selected; for periods
        // A, B(selected), C(selected) it ends as C with index 2. The tag is always the first tag,
        // whatever its selected flag.
        if (this.entryOutput.periodList.size() > 0 && this.entryOutput.tagList.size() > 0) {
            this.selectedPeriod = this.entryOutput.periodList.get(0).itemValue;
            int periodCounter = 0;

            for (AccountActivityPeriodOutput accountActivityPeriodOutput : this.entryOutput.periodList) {
                if (accountActivityPeriodOutput.selected) {
                    this.selectedPeriod = accountActivityPeriodOutput.itemValue;
                    this.selectedPeriodIndex = periodCounter;
                }
                periodCounter++;
            }
            this.selectedTag = this.entryOutput.tagList.get(0).itemValue;
        }

        // Each combo item shows the tag name, and its display value is what a selection later
        // stores in selectedTag.
        for (TagMobileOutput tagMobileOutput : this.entryOutput.tagList) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(tagMobileOutput.tagName);
            comboItem.setDisplayValue(tagMobileOutput.itemValue);
            comboItem.setSelectedItem(tagMobileOutput.selected);
            tagItems.add(comboItem);
        }

        // Period items follow the same pattern; their display value becomes selectedPeriod.
        for (AccountActivityPeriodOutput accountActivityPeriodOutput2 : this.entryOutput.periodList) {
            ComboItem comboItem = new ComboItem();
            comboItem.setDisplayName(accountActivityPeriodOutput2.periodName);
            comboItem.setDisplayValue(accountActivityPeriodOutput2.itemValue);
            comboItem.setSelectedItem(accountActivityPeriodOutput2.selected);
            periodItems.add(comboItem);
        }

        // Outside individual mode the dropdowns live in dropDownLayout; in individual mode they
        // live in the inflated additional header. Each listener stores the chosen value and
        // restarts the list from the first page.
        if (!GBApplication.isIndividualApp()) {
            this.tagDropDown = (DropDown) this.dropDownLayout.findViewById(R.id.leftDropDown);
            this.tagDropDown.setData(tagItems);
            this.tagDropDown.setSelectedItem(0);

            this.tagDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> adapterView, View view, final int position, long j) {
                    // The value is read from the spinner's current item, the data is set again,
                    // the clicked position is reselected, and then a first-page request is sent.
                    selectedTag = ((ComboItem) AccountActivitiesFragment.this.tagDropDown.spinner.getSelectedItem()).getDisplayValue();
                    AccountActivitiesFragment.this.tagDropDown.setData(tagItems);
                    AccountActivitiesFragment.this.tagDropDown.setSelectedItem(position);
                    AccountActivitiesFragment.this.requestActivities(true, null);
                }

                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            this.periodDropDown = (DropDown) this.dropDownLayout.findViewById(R.id.rightDropDown);
            this.periodDropDown.setData(periodItems);
            // The period dropdowns start at selectedPeriodIndex; the tag dropdowns start at
            // position 0.
            this.periodDropDown.setSelectedItem(this.selectedPeriodIndex);

            this.periodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> adapterView, View view, final int position, long j) {
                    // Same steps as the tag listener, applied to the period.
                    selectedPeriod = ((ComboItem) AccountActivitiesFragment.this.periodDropDown.spinner.getSelectedItem()).getDisplayValue();
                    AccountActivitiesFragment.this.periodDropDown.setData(periodItems);
                    AccountActivitiesFragment.this.periodDropDown.setSelectedItem(position);
                    AccountActivitiesFragment.this.requestActivities(true, null);
                }

                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } else {
            this.compactTagDropDown = (DropDown) this.additionalHeaderLayout.findViewById(R.id.leftDropDown);
            this.compactTagDropDown.setData(tagItems);
            this.compactTagDropDown.setSelectedItem(0);

            this.compactTagDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> adapterView, View view, final int position, long j) {
                    selectedTag = ((ComboItem) AccountActivitiesFragment.this.compactTagDropDown.spinner.getSelectedItem()).getDisplayValue();
                    AccountActivitiesFragment.this.compactTagDropDown.setData(tagItems);
                    AccountActivitiesFragment.this.compactTagDropDown.setSelectedItem(position);
                    AccountActivitiesFragment.this.requestActivities(true, null);
                }

                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            this.compactPeriodDropDown = (DropDown) this.additionalHeaderLayout.findViewById(R.id.rightDropDown);
            this.compactPeriodDropDown.setData(periodItems);
            this.compactPeriodDropDown.setSelectedItem(this.selectedPeriodIndex);
            this.compactPeriodDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public final void onItemSelected(AdapterView<?> adapterView, View view, final int position, long j) {
                    AccountActivitiesFragment.this.selectedPeriod = ((ComboItem) AccountActivitiesFragment.this.compactPeriodDropDown.spinner.getSelectedItem()).getDisplayValue();
                    AccountActivitiesFragment.this.compactPeriodDropDown.setData(periodItems);
                    AccountActivitiesFragment.this.compactPeriodDropDown.setSelectedItem(position);
                    // This listener also records the position in selectedPeriodIndex.
                    AccountActivitiesFragment.this.selectedPeriodIndex = position;
                    AccountActivitiesFragment.this.requestActivities(true, null);
                }

                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        }

        GBApplication.isIndividualApp();

        // The first page comes from the entry output and not from a service call; clearing first
        // drops any pages appended earlier, so each refresh starts again at page one.
        this.activities.clear();
        pagingState.hasMore = entryOutput.activityListContainer.hasMore;
        pagingState.currentOffset = entryOutput.activityListContainer.currentOffset;
        if (entryOutput.activityListContainer.activityList != null) {
            this.activities.addAll(entryOutput.activityListContainer.activityList);
        }

        // -1 keeps the default position of the new adapter.
        showActivities(activities, -1);
        contentView.setVisibility(View.VISIBLE);


        // This no-data check looks only at the entry output's list, which at this point is the
        // same as the accumulated list.
        if (this.entryOutput.activityListContainer.activityList == null || this.entryOutput.activityListContainer.activityList.size() == 0) {
            LinearLayout linearLayout = (LinearLayout) this.contentView.findViewById(R.id.no_dataContainer);
            linearLayout.setVisibility(View.VISIBLE);
            if (linearLayout.getChildCount() > 0) {
                linearLayout.removeAllViews();
            }
            if (SessionManager.getInstance().currentUserInfo.corporate) {
                linearLayout.addView(NoDataViews.createNoData(getContext(), 2130838232, getResources().getString(2131103040)));
            } else {
                linearLayout.addView(NoDataViews.createNoData(getContext(), 2130838236, getResources().getString(2131103040)));
            }
        } else {
            ((LinearLayout) this.contentView.findViewById(R.id.no_dataContainer)).setVisibility(View.GONE);
        }
    }

    /**
     * When a current page output exists and the new one is null or names the same branch and
     * account, the detailed search opens directly with the current tag, period and page output.
     * Otherwise the new page output is cloned, the entry data for that account is fetched, and tag
     * and period are reset from it before the search opens.
     */
    public final void setPageOutput(MyAccountActivitiesMobilePageOutput myAccountActivitiesMobilePageOutput) {
        boolean z = this.pageOutput != null && (myAccountActivitiesMobilePageOutput != null && this.pageOutput.passedBranch.equals(myAccountActivitiesMobilePageOutput.passedBranch) && this.pageOutput.passedAccount.equals(myAccountActivitiesMobilePageOutput.passedAccount) || myAccountActivitiesMobilePageOutput == null);
        if (z) {
            AccountActivityDetailedSearchEntryMobileInput accountActivityDetailedSearchEntryMobileInput = new AccountActivityDetailedSearchEntryMobileInput();
            accountActivityDetailedSearchEntryMobileInput.tag = this.selectedTag;
            accountActivityDetailedSearchEntryMobileInput.period = this.selectedPeriod;
            new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launchServiceAndFinish("cs//acandpr/accountactivities/detailedsearch/entry", accountActivityDetailedSearchEntryMobileInput, this.pageOutput);
            return;
        }
        try {
            // If getClone throws, the exception is ignored and the previous pageOutput stays in
            // place.
            this.pageOutput = (MyAccountActivitiesMobilePageOutput) myAccountActivitiesMobilePageOutput.getClone();
        } catch (Exception e) {

        }
        AccountActivityMobileInput accountActivityMobileInput = new AccountActivityMobileInput();

        // The entry request carries only the branch and account; no tag or period is sent.
        accountActivityMobileInput.branchNum = new BigDecimal(this.pageOutput.passedBranch);
        accountActivityMobileInput.accountNum = new BigDecimal(this.pageOutput.passedAccount);

        new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launch(accountActivityMobileInput, new AccountActivityEntryMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(BaseOutputBean baseOutputBean) {
                AccountActivityEntryMobileOutput accountActivityEntryMobileOutput = (AccountActivityEntryMobileOutput) baseOutputBean;
                // Unlike refreshViews, this takes the first period, ignoring the selected flags;
                // if either list is empty, the previous selection is kept.
                if (accountActivityEntryMobileOutput.periodList.size() > 0 && accountActivityEntryMobileOutput.tagList.size() > 0) {
                    selectedPeriod = accountActivityEntryMobileOutput.periodList.get(0).itemValue;
                    selectedTag = accountActivityEntryMobileOutput.tagList.get(0).itemValue;

                }

                final AccountActivityDetailedSearchEntryMobileInput accountActivityDetailedSearchEntryMobileInput = new AccountActivityDetailedSearchEntryMobileInput();
                accountActivityDetailedSearchEntryMobileInput.tag = selectedTag;

                accountActivityDetailedSearchEntryMobileInput.period = selectedPeriod;

                // The detailed search is launched with the page output for the new account, and
                // launchServiceAndFinish is the same call used on the same-account path.
                new AccountDetailNavigator(new WeakReference<>((BaseActivity) AccountActivitiesFragment.this.getActivity())).launchServiceAndFinish("cs//acandpr/accountactivities/detailedsearch/entry", accountActivityDetailedSearchEntryMobileInput, AccountActivitiesFragment.this.pageOutput);
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);

    }

    /**
     * Outside individual mode, a SEARCH header button is added to the host activity's
     * headerButtons map under the same key as its tag, so adding it again replaces the earlier
     * entry.
     */
    private void registerSearchAction() {
        if (!GBApplication.isIndividualApp()) {
            // Outside individual mode the host page gets a SEARCH header button.
            final BaseActivity accountActivitiesActivity = (BaseActivity) getActivity();
            final BaseActivity.HeaderButton headerButton = new BaseActivity.HeaderButton();
            headerButton.tag = "SEARCH";
            headerButton.iconResId = 2130837727;
            ((BaseActivity) accountActivitiesActivity).headerButtons.put("SEARCH", headerButton);
        } else if (!(getActivity() instanceof AccountBalancesMasterFragmentActivity)) {
            getActivity();
        }

    }
    /**
     * The offset starts empty, so an append made before any response sends no offset; hasMore
     * stays false until refreshViews or a response sets it.
     */
    private final class PagingState {
        String currentOffset;
        boolean hasMore;

        private PagingState() {
            this.hasMore = false;
            this.currentOffset = "";
        }

    }
}
