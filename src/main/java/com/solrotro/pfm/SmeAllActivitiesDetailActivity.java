/*
 * Shows a paged list of activity items taken from a saved output and loads the next page when the
 * user scrolls to the last fully visible row. applySavedData stores the output before
 * createContentView and getContentConfig read it, so that call order is needed. The item list
 * inside activitiesOutput is shared with the adapter: each new page is appended to it and the
 * adapter is told only the inserted range. The isLoading flag allows one next-page request at a
 * time and is cleared on both response and error.
 */
package com.solrotro.pfm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionEntryActivity;
import com.solrotro.pfm.output.accountsandproducts.sme.DashboardRecentActivitiesSummaryItemMobileOutput;
import com.solrotro.pfm.output.accountsandproducts.sme.SmeAllActivitiesMobileOutput;
import com.solrotro.pfm.services.sme.SmeActivitiesService;
import com.solrotro.pfm.viewholder.DashboardSmeActivitiesAdapterHolder;

import java.lang.reflect.Proxy;
import java.util.List;

import app.core.EmptyStateModel;
import o.ServiceInvocationHandler;
import o.ServiceResponseCallback;

public class SmeAllActivitiesDetailActivity extends BaseTransactionEntryActivity {
    private RecyclerView recyclerView;
    /**
     * Set when a next-page request starts and cleared in both callbacks, so further scroll events
     * during a request send nothing.
     */
    boolean isLoading                                     = false;
    /**
     * Holds every item loaded so far plus the hasMore flag that decides whether scrolling to the
     * end requests another page.
     */
    SmeAllActivitiesMobileOutput activitiesOutput;
    DashboardSmeActivitiesAdapterHolder adapter;

    private ViewGroup rootView;

    SmeActivitiesService service;

    public SmeAllActivitiesDetailActivity() {
        // Service calls go through a dynamic proxy whose ServiceInvocationHandler is bound to this
        // activity.
        service = (SmeActivitiesService) Proxy.newProxyInstance(SmeActivitiesService.class.getClassLoader(),
                                                                new Class<?>[] { SmeActivitiesService.class },
                                                                new ServiceInvocationHandler(this));
    }

    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean savedInstanceState) {
        super.applySavedData(result, savedInstanceState);
        // Must run before createContentView and getContentConfig, which both dereference
        // activitiesOutput.
        activitiesOutput = (SmeAllActivitiesMobileOutput) result;
    }

    @Override
    public final View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_sme_all_activities_detail, null);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.Adapter rvAdapter = SmeAllActivitiesDetailActivity.this.recyclerView.getAdapter();
                int totalItemCount = rvAdapter.getItemCount();

                LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItem = llm.findLastCompletelyVisibleItemPosition();

                // With 20 items the last index is 19, so a request is sent only once row 19 is
                // completely visible.
                if (lastVisibleItem == totalItemCount - 1) {
                    if (activitiesOutput.isHasMore() && !isLoading) {
                        if (!isLoading) {
                            isLoading = true;

                            // The request input is an empty BaseGsonInput, so no page position is
                            // sent from here.
                            BaseGsonInput input = new BaseGsonInput();
                            service.callAllActivitiesNextPageService(input).send(new ServiceResponseCallback() {
                                @Override
                                public void onResponse(Object output) {
                                    SmeAllActivitiesMobileOutput result = (SmeAllActivitiesMobileOutput) output;
                                    isLoading = false;
                                    // The start position is read before addAll: with 20 items and
                                    // a page of 10, rows 20 to 29 are reported as inserted.
                                    int from = activitiesOutput.getActivityItemsList().size();
                                    int itemCount = result.getActivityItemsList().size();

                                    activitiesOutput.getActivityItemsList().addAll(result.getActivityItemsList());
                                    // Copying the page's hasMore onto the shared output stops
                                    // further requests once the last page arrives.
                                    activitiesOutput.setHasMore(result.isHasMore());
                                    adapter.items = activitiesOutput.getActivityItemsList();

                                    adapter.notifyItemRangeInserted(from, itemCount);
                                }

                                @Override
                                public void onError(ErrorOutput errorOutput) {
                                    // Clearing the flag lets a later scroll to the end retry the
                                    // request.
                                    isLoading = false;
                                }
                            });
                        }
                    }
                }
            }
        });

        List<DashboardRecentActivitiesSummaryItemMobileOutput> summaries = activitiesOutput.getActivityItemsList();

        adapter = new DashboardSmeActivitiesAdapterHolder(this, summaries);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        return rootView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // A null or empty item list shows the empty state with the no-activities message and no
        // button.
        boolean isEmpty = activitiesOutput.getActivityItemsList() == null || activitiesOutput.getActivityItemsList().isEmpty();
        final EmptyStateModel noDataInfo = new EmptyStateModel(isEmpty, getString(R.string.sme_nodata_activities), R.drawable.no_data_accounts, false);
        noDataInfo.buttonVisible = false;
        return noDataInfo;
    }
}
