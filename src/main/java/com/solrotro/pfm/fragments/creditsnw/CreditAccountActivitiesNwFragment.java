/*
 * Shows one credit account's activity list with a period filter, and loads further pages as the
 * user reaches the bottom. onCreate takes the account and a prefetched first page from
 * SessionStore, and setupContent builds the header, two mirrored period dropdowns and the list
 * from that page. A period change calls fetchActivities, which replaces the list, while reaching
 * the end appends the next page using the offset kept in paginationState. selectAccount loads
 * another account's first page and runs setupContent again. showActivities binds the shared list
 * to a new adapter and scroll listener each time the list is rebuilt.
 */
package com.solrotro.pfm.fragments.creditsnw;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.DropDown;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsActivitiesNwActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.input.credits.CreditAccountActivityMobileInput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.AccountActivityPeriodOutput;
import com.solrotro.pfm.output.credits.CreditAccountActivityEntryMobileOutput;
import com.solrotro.pfm.output.credits.CreditAccountActivityMobileModelOutput;
import com.solrotro.pfm.output.creditsnw.CreditAccountsListNewMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.AccountActivityAdapter2;
import app.core.AccountDetailNavigator;
import app.core.NumberFormatter;
import app.core.CreditAccountActivityEntryOutput;
import app.core.CreditAccountActivityPageOutput;
import app.core.SessionStore;
import app.core.NoDataViews;
import app.core.PreferenceStore2;

/**
 * Shows one credit account's activities, filtered by a period chosen in linked dropdowns and
 * loaded page by page as the list scrolls. The first data comes from SessionStore; later data comes
 * from service calls.
 */
public class CreditAccountActivitiesNwFragment extends BasePFMFragment {

    /**
     * Period picker: on phones it lives in the detached dropDownContainer handed to the adapter,
     * on tablets it is looked up in rootView.
     */
    DropDown firstDropDown;
    /**
     * Period picker found inside additionalHeaderLayout; on phones its selection is copied into
     * firstDropDown.
     */
    DropDown secondDropDown;
    AccountActivityAdapter2 activityAdapter;
    private RecyclerView recyclerView;
    /**
     * Null until the first setupContent call; once set, later calls skip inflating the dropdown
     * layout into it again.
     */
    LinearLayout additionalHeaderLayout;
    /**
     * Detached layout holding a dropdown copy; rebuilt on every setupContent and passed to the
     * adapter only on phones.
     */
    private LinearLayout dropDownContainer;
    private ViewGroup rootView;
    /**
     * First page and period list for the current account, set in onCreate or by selectAccount;
     * setupContent dereferences it without a null check.
     */
    private CreditAccountActivityEntryMobileOutput entryOutput;
    private CreditAccountsListNewMobileOutput accountOutput;
    /**
     * Period sent with every page request; set to the first period when setupContent runs, then
     * follows whichever dropdown changed last.
     */
    private String selectedPeriod = null;
    /**
     * True while a request is in flight; the scroll listener checks it so repeated scroll events
     * at the bottom don't request the same page again.
     */
    boolean loading = false;
    /**
     * Kept so showActivities can remove the previous listener before adding a new one.
     */
    private RecyclerView.OnScrollListener activityScrollListener;

    /**
     * The one list shared with every adapter built by showActivities; fetches clear or append to
     * it in place, which is why notifyDataSetChanged is enough for later pages.
     */
    private List<AccountActivityMobileOutput> activities = new ArrayList<AccountActivityMobileOutput>();

    /**
     * Cursor from the last response: hasMore says whether another page exists and currentOffset is
     * sent back to get it.
     */
    private final class PaginationState {
        boolean hasMore = false;
        String currentOffset = "";
    }

    private PaginationState paginationState = new PaginationState();

    /**
     * Reads the prefetched first page and the chosen account from SessionStore; either may stay
     * null, and then nothing is built until selectAccount supplies data.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // if we already get data from previous activity, extract and use it

        if (null != SessionStore.get(CreditAccountsActivitiesNwActivity.ACTIVITY_OUTPUT_KEY)) {
            entryOutput = (CreditAccountActivityEntryMobileOutput) SessionStore.get(CreditAccountsActivitiesNwActivity.ACTIVITY_OUTPUT_KEY);
        }

        if (null != SessionStore.get(CreditAccountsActivitiesNwActivity.ACCOUNT_ITEM_KEY)) {
            accountOutput = (CreditAccountsListNewMobileOutput) SessionStore.get(CreditAccountsActivitiesNwActivity.ACCOUNT_ITEM_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // Inflated without a parent; the fragment manager attaches the returned view itself.
        this.rootView = (ViewGroup) paramLayoutInflater.inflate(R.layout.activity_content_account_activities, null);
        this.rootView.setVisibility(View.VISIBLE);
        if (GBApplication.isTablet()){
            IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootView.findViewById(R.id.identityHeader);
            identityHeaderView.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    @Override
    public void onViewCreated(View paramView, Bundle paramBundle) {
        super.onViewCreated(paramView, paramBundle);

        // Builds the screen only when both SessionStore entries were present.
        if (entryOutput != null && accountOutput != null) {
            setupContent(accountOutput);
        }
    }

    /**
     * Rebuilds header, dropdowns and list from entryOutput for the given account; runs from
     * onViewCreated and after each selectAccount response, so it must cope with dropdowns already
     * inflated into additionalHeaderLayout.
     */
    private void setupContent(final CreditAccountsListNewMobileOutput output) {
        if (GBApplication.isTablet()){
            IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootView.findViewById(R.id.identityHeader);
            identityHeaderView.setVisibility(View.GONE);
        }
        else{
            IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootView.findViewById(R.id.identityHeader);
            ArrayList<IdentityHeaderView.IdentityHeaderBean> beans = new ArrayList<IdentityHeaderView.IdentityHeaderBean>();

            String langPref = PreferenceStore2.getString3(getActivity(), "languagePref");
            // Falls back to Turkish formatting when no language preference is stored or it is
            // empty.
            String languageCode = TextUtils.isEmpty(langPref) ? "tr" : langPref;
            Locale locale = new Locale(languageCode);

            // Uses the absolute closure amount, so a negative balance shows without a sign,
            // followed by the currency code; a null amount leaves the value empty.
            String valueRow1Left = (output.closureAmount != null) ? NumberFormatter.formatForLocale(output.closureAmount.abs(), "###,###,###,###,##0.00", locale) + " " + output.currCode : "";
            beans.add(identityHeaderView.new IdentityHeaderBean(output.firstRowLeft, valueRow1Left));

            String valueRow2Left = getResources().getString(2131101008);
            String valueRow2Right = output.secondRowRight;
            beans.add(identityHeaderView.new IdentityHeaderBean(valueRow2Left, valueRow2Right));

            identityHeaderView.populateRows(beans);
        }

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (getActivity() == null) {
            return;
        }

        // Reset so the check below can tell whether this call already built a container.
        dropDownContainer = null;

        // Only the first call inflates the dropdown layout into the header, so repeated calls
        // never leave two copies there.
        if (additionalHeaderLayout == null) {
            additionalHeaderLayout = (LinearLayout) rootView.findViewById(R.id.additionalHeaderLayout);

            if (GBApplication.isTablet()){
                dropDownContainer = new LinearLayout(getActivity());
                getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout_tablet, dropDownContainer);
                getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout_tablet, additionalHeaderLayout);
            }
            else {
                dropDownContainer = new LinearLayout(getActivity());
                getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout, dropDownContainer);
                getActivity().getLayoutInflater().inflate(R.layout.one_item_dropdown_layout, additionalHeaderLayout);
            }
        }

        // On later calls only a new detached container is built, giving the new adapter a fresh
        // dropdown.
        if (dropDownContainer == null) {
            dropDownContainer = new LinearLayout(getActivity());
            getActivity().getLayoutInflater().inflate(GBApplication.isTablet() ? R.layout.one_item_dropdown_layout_tablet : R.layout.one_item_dropdown_layout, dropDownContainer);
        }

        final ArrayList<ComboItem> items = new ArrayList<>();

        // With an empty period list selectedPeriod keeps its previous value, which is null on the
        // first call.
        if (entryOutput.periodList.size() > 0) {
            selectedPeriod = entryOutput.periodList.get(0).itemValue;
        }

        for (AccountActivityPeriodOutput it : entryOutput.periodList) {
            ComboItem item = new ComboItem();
            item.setDisplayName(it.periodName);
            item.setDisplayValue(it.itemValue);
            item.setSelectedItem(it.selected);
            items.add(item);
        }

        if(!GBApplication.isTablet()) {
            // On phones the first dropdown comes from the detached container that showActivities
            // passes to the adapter.
            firstDropDown = (DropDown) dropDownContainer.findViewById(R.id.rightDropDown);

            firstDropDown.setData(items);
            firstDropDown.setSelectedItem(0);
            // Choosing a period reloads from the first page, then resets the second dropdown's
            // data and moves it to the same index.
            firstDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(final AdapterView<?> adapterView, final View view, final int sIndex, final long id) {
                    selectedPeriod = ((ComboItem) firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                    secondDropDown.setData(items);

                    fetchActivities(true, null);

                    secondDropDown.setSelectedItem(sIndex);
                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapterView) {
                }
            });

        }else{
            // On tablets the first dropdown is looked up from rootView instead.
            firstDropDown = (DropDown) rootView.findViewById(R.id.rightDropDown);

            firstDropDown.setData(items);
            firstDropDown.setSelectedItem(0);
            firstDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(final AdapterView<?> adapterView, final View view, final int sIndex, final long id) {
                    selectedPeriod = ((ComboItem) firstDropDown.spinner.getSelectedItem()).getDisplayValue();
                    secondDropDown.setData(items);

                    fetchActivities(true, null);

                    secondDropDown.setSelectedItem(sIndex);

                }

                @Override
                public void onNothingSelected(final AdapterView<?> adapterView) {
                }
            });
        }

        secondDropDown = (DropDown) additionalHeaderLayout.findViewById(R.id.rightDropDown);

        secondDropDown.setData(items);
        secondDropDown.setSelectedItem(0);
        // A change here updates selectedPeriod, moves the phone's first dropdown to the same index
        // (on tablets it reapplies the index to itself), then reloads from the first page.
        secondDropDown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int sIndex, final long id) {

                selectedPeriod = ((ComboItem) secondDropDown.spinner.getSelectedItem()).getDisplayValue();

                if (!GBApplication.isTablet()) {
                    firstDropDown.setData(items);
                    firstDropDown.setSelectedItem(sIndex);
                } else {
                    secondDropDown.setData(items);
                    secondDropDown.setSelectedItem(sIndex);
                }

                fetchActivities(true, null);

            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        });

        // Restarts the list and cursor from the entry response, so a new account never keeps rows
        // or offsets from the previous one.
        activities.clear();
        paginationState.hasMore = entryOutput.activityListContainer.hasMore;
        paginationState.currentOffset = entryOutput.activityListContainer.currentOffset;

        if (entryOutput.activityListContainer.activityList != null) {
            activities.addAll(entryOutput.activityListContainer.activityList);
        }

        showActivities(activities);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the screen to another account: loads its entry data, then rebuilds everything
     * through setupContent; loading stays true until the response arrives, keeping the scroll
     * listener from paging meanwhile.
     */
    public final synchronized void selectAccount(final CreditAccountsListNewMobileOutput output) {

        loading = true;
        this.accountOutput = output;

        final CreditAccountActivityMobileInput input = new CreditAccountActivityMobileInput();

        // set data of ItemOutput to Input
        input.branchNum = output.unitNum;
        input.accountNum = output.accountNum;

        new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launch(input, new CreditAccountActivityEntryOutput(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                // Drops the response if the fragment was detached while waiting, since
                // setupContent needs the activity.
                if (getActivity() == null) {
                    return;
                }

                CreditAccountActivityEntryMobileOutput entryOutput = (CreditAccountActivityEntryMobileOutput) baseOutputBean;

                CreditAccountActivitiesNwFragment.this.entryOutput = entryOutput;

                setupContent(output);
                loading = false;
            }

        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Requests one page for accountOutput and selectedPeriod; firstRequest true restarts and
     * replaces the list, false appends the page after currentOffset.
     */
    private synchronized void fetchActivities(final boolean firstRequest, final String currentOffset) {

        loading = true;

        final CreditAccountActivityMobileInput input = new CreditAccountActivityMobileInput();

        input.firstRequest = firstRequest;

        // A null or empty offset is not sent, leaving the input's own default.
        if (currentOffset != null && !currentOffset.equals("")) {
            input.currentOffset = currentOffset;
        }

        // set data of ItemOutput to Input
        input.period = selectedPeriod;
        input.branchNum = accountOutput.unitNum;
        input.accountNum = accountOutput.accountNum;

        new AccountDetailNavigator(new WeakReference<>((BaseActivity) getActivity())).launch(input, new CreditAccountActivityPageOutput(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                if (getActivity() == null) {
                    return;
                }

                CreditAccountActivityMobileModelOutput modelOutput = (CreditAccountActivityMobileModelOutput) baseOutputBean;

                // The cursor is taken from every response, first page or not.
                paginationState.hasMore = modelOutput.hasMore;
                paginationState.currentOffset = modelOutput.currentOffset;

                if (firstRequest) {
                    activities.clear();
                }

                if (modelOutput.activityList != null) {
                    activities.addAll(modelOutput.activityList);
                }

                // Later pages only need the existing adapter refreshed because it holds the same
                // list; a first page, or a missing adapter, rebuilds adapter and listener.
                if (!firstRequest && activityAdapter != null) {
                    activityAdapter.notifyDataSetChanged();
                } else {
                    showActivities(activities);
                }

                loading = false;
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    /**
     * Binds a new adapter over the list, replaces the paging scroll listener and toggles the
     * empty-state view. On phones the dropdown container goes to the adapter and the header layout
     * is hidden; on tablets the header layout stays visible.
     */
    private void showActivities(final List<AccountActivityMobileOutput> activities) {


        if (GBApplication.isTablet()){
            additionalHeaderLayout.setVisibility(View.VISIBLE);
        }
        else{
            additionalHeaderLayout.setVisibility(View.GONE);
        }

        if (!GBApplication.isTablet()) {
            activityAdapter = new AccountActivityAdapter2(getActivity(), activities, accountOutput.unitNum, accountOutput.accountNum, dropDownContainer);
        }else{
            activityAdapter = new AccountActivityAdapter2(getActivity(), activities, accountOutput.unitNum, accountOutput.accountNum, null);
        }

        // Created anew per call; the runnable scrolls to position 1, the item after the first, and
        // is what the listener schedules when the list rests at the top.
        final Handler handler = new Handler();
        final Runnable r = new Runnable() {

            public void run() {
                if (recyclerView != null) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPosition(1);
                }
            }
        };

        // Removing the old listener first keeps repeated calls from stacking listeners that would
        // each trigger page fetches.
        if (activityScrollListener != null) {
            recyclerView.removeOnScrollListener(activityScrollListener);
        }
        activityScrollListener = new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {

                super.onScrolled(recyclerView, dx, dy);

                int firstVisibleItem1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

                // Despite its name this holds the last visible position.
                int visibleItemCount1 = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                // Index of the last adapter item: 21 items give 20, so a last visible position of
                // 20 means the bottom is on screen.
                int totalItemCount1 = recyclerView.getAdapter().getItemCount() - 1;

                // When the first item is visible, the visible count equals totalItemCount1 and no
                // further page is reported, none of the branches below run.
                boolean loadMore = (firstVisibleItem1 == 0) && (visibleItemCount1 == totalItemCount1) && !paginationState.hasMore;

                if (!loadMore) {
                    // At the bottom: cancels the pending scroll and, if the server reported more
                    // and no request is running, fetches the next page from the stored offset.
                    if (visibleItemCount1 == totalItemCount1) {
                        handler.removeCallbacks(r);

                        if (paginationState.hasMore) {
                            if (!loading) {
                                fetchActivities(false, paginationState.currentOffset);
                            }
                        }
                    }
                    else if (firstVisibleItem1 == 0) {
                        // Resting at the top but not at the bottom: the list moves to position 1
                        // after 5000 ms, and each new scroll event restarts that delay.
                        handler.removeCallbacks(r);
                        handler.postDelayed(r, 5000);
                    }
                    else {
                        // Anywhere in between cancels the pending scroll.
                        handler.removeCallbacks(r);
                    }
                }
            }

        };
        recyclerView.addOnScrollListener(activityScrollListener);
        recyclerView.setAdapter(activityAdapter);

        // Rows exist, so the empty-state container is hidden and nothing else is needed.
        if (activities != null && activities.size() != 0) {
            LinearLayout noData = (LinearLayout) rootView.findViewById(R.id.no_dataContainer);
            noData.setVisibility(View.GONE);
            return;
        }

        LinearLayout noData = (LinearLayout) rootView.findViewById(R.id.no_dataContainer);
        noData.setVisibility(View.VISIBLE);
        // Clears old children first so repeated calls don't stack several empty-state views.
        if (noData.getChildCount() > 0) {
            noData.removeAllViews();
        }
        noData.addView(NoDataViews.createNoData(getContext(), 2130838236, getResources().getString(2131103040)));

    }
}
