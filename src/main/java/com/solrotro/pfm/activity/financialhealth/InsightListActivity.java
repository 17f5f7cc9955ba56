/*
 * Lists financial health insights and the user's plans on two tabs: tab 0 for insights and tab 1
 * for plans. setOutputs takes the lists and the starting tab from the page output, and
 * createContentView builds the tabs and calls refreshList. Each tab switch or plans reload goes
 * through refreshList again, which pads the plans list, sets the empty state and rebuilds the
 * adapter with that tab's row factory. Removals go through InsightActionListener, and a new intent
 * reloads the plans through MyPlansListService with MyPlansResultListener and
 * MyPlansErrorListener. The SOURCE flag is set in FlagStore when the screen is shown and removed
 * in onDestroy.
 */
package com.solrotro.pfm.activity.financialhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.widget.insight.InsightContainer;
import com.solrotro.android.widget.myplans.MyPlansContainer;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.widget.spendingplan.SpendingPlanCreationContainer;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthPlanType;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.dty.DTYDetailOutput;
import com.solrotro.pfm.output.financialhealth.FinancialHealthInsightsPageOutput;
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import common.EmptyStateConfig;
import common.FlagStore;
import common.MyPlansListService;
import common.NoDataViewFactory;
import common.PageTracker;
import common.ServiceCaller;

public class InsightListActivity extends RecyclerViewListActivity {

    /**
     * FlagStore key, set to true in onScreenShown and removed in onDestroy.
     */
    public static String SOURCE = "FROM_INSIGHT_LIST";

    /**
     * Package-private so InsightActionListener can remove items from it directly.
     */
    List<DTYDetailOutput> insightList;
    private List<FinancialHealthMyPlansOutput> myPlansList;
    private FinancialHealthInsightsPageOutput pageOutput;
    /**
     * 0 selects insights and 1 selects plans; any other value makes refreshList set up no list.
     */
    private int tab = 0;
    private boolean isFirstLoad = true;

    /**
     * Rebuilt on every refreshList for tab 0 and read by each insight row when it binds.
     */
    public InsightContainer.ActionListener actionListener;

    /**
     * Lets MyPlansResultListener replace the private plans list; it stores the given list object
     * itself and returns it.
     */
    static List setMyPlansList(InsightListActivity activity, List myPlansList) {
        activity.myPlansList = myPlansList;
        return myPlansList;
    }

    /**
     * Only extraOutput is read; if it is not a FinancialHealthInsightsPageOutput, both lists stay
     * null and the tab keeps its current value.
     */
    @Override
    public final void setOutputs(BaseOutputBean baseOutput, BaseOutputBean extraOutput) {
        if (extraOutput instanceof FinancialHealthInsightsPageOutput) {
            pageOutput = (FinancialHealthInsightsPageOutput) extraOutput;
            insightList = pageOutput.insightList;
            myPlansList = pageOutput.myPlansList;
            tab = pageOutput.tab;
        }
    }

    @Override
    public final View createContentView() {
        contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_content_insights_list, contentLayout);
        // The tab taken from the page output decides which of the two tabs starts selected.
        boolean isRegular = tab == 0;

        addTab(getResources().getString(R.string.activity_title_insights), isRegular);
        addTab(getResources().getString(R.string.activity_title_my_plans), !isRegular);

        // Fills the list for the starting tab before the content view is returned.
        refreshList();
        return contentLayout;
    }

    @Override
    public final EmptyStateConfig getEmptyState() {
        return new EmptyStateConfig(false, R.string.no_record_exists_msg, R.drawable.no_data_accounts);
    }

    @Override
    public final boolean allowsPullToRefresh() {
        return true;
    }

    @Override
    public final boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public final void onTabSelected(String tagName, int tabIndex) {
        // The new index is stored before refreshList so that the matching list and row factory are
        // chosen.
        tab = tabIndex;
        refreshList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FlagStore.remove(SOURCE);
    }

    /**
     * Shows the no-data view instead of the list when the current tab's list is null or empty.
     * When reached from refreshList, ensureNoSpendingPlan has already given the plans list at
     * least one row, so there the empty state can appear only on tab 0.
     */
    public final void updateEmptyView() {
        boolean isInsightListEmpty = false;
        boolean isControlListEmpty = false;
        if(insightList ==null || insightList.isEmpty() ||  insightList.size() == 0 ){
            isInsightListEmpty = true;
        }

        if(myPlansList ==null || myPlansList.isEmpty() ||  myPlansList.size() == 0 ){
            isControlListEmpty = true;
        }

        RecyclerView recyclerView = contentLayout.findViewById(R.id.recyclerView);
        LinearLayout noDataContainer = contentLayout.findViewById(R.id.noDataContainer);

        if((tab == 0 && isInsightListEmpty) || (tab == 1 && isControlListEmpty)) {
            recyclerView.setVisibility(View.GONE);

            // Earlier no-data views are removed first, so repeated calls leave only one.
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }

            noDataContainer.setVisibility(View.VISIBLE);
            noDataContainer.addView(NoDataViewFactory.create(this, R.drawable.no_data_accounts, R.string.no_record_exists_msg));
        }
        else {
            recyclerView.setVisibility(View.VISIBLE);
            noDataContainer.setVisibility(View.GONE);

        }
    }

    @Override
    public final void onScreenShown() {
        super.onScreenShown();
        // Paired with the removal in onDestroy.
        FlagStore.put(SOURCE, true);
        PageTracker tracker = PageTracker.instance;
        PageTracker.getInstance().trackPage((Activity) this, getResources().getString(R.string.page_name_faq_insight_list));
    }

    /**
     * Reloads the plans from the service; on success the result listener replaces the list and
     * refreshes it. If the insights tab is showing, the plans tab is selected.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        new ServiceCaller(new WeakReference<>(this)).call(new BaseGsonInput(), new MyPlansListService(),
                new MyPlansResultListener(this), new MyPlansErrorListener(this),
                ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        if (tab == 0) {
            selectTab(1);
        }
    }

    /**
     * The plans list is padded before the empty check, so the plans tab is judged with its padding
     * row included.
     */
    public final void refreshList() {
        ensureNoSpendingPlan();
        updateEmptyView();
        if (tab == 0) {
            // A new listener is made on each refresh; rows pick it up when they bind.
            actionListener = new InsightActionListener(this);

            BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", insightList, null);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new InsightRowFactory(), listModel);
            setupList(contentLayout);
            return;
        }

        if (tab == 1) {
            BaseRecyclerViewAdapter.ListContainerModel listModel = new BaseRecyclerViewAdapter.ListContainerModel(false, "0", myPlansList, null);
            listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new PlanRowFactory(), listModel);
            setupList(contentLayout);
        }
    }

    // adds a "no spending plan" row unless a spending plan row is already in the list
    private void ensureNoSpendingPlan() {
        // A null list is replaced with a new one, so the padding row can always be added.
        if (myPlansList == null) {
            myPlansList = new ArrayList<>();
        }
        // Example: a list with two other plans ends with three rows, the last being
        // NO_SPENDING_PLAN. A list that already holds a COLLECTIVE_SPENGING_PLAN or
        // NO_SPENDING_PLAN row is left as is, so repeated refreshes add no duplicates.
        for (FinancialHealthMyPlansOutput plan : myPlansList) {
            if (plan.planType.equals(FinancialHealthPlanType.COLLECTIVE_SPENGING_PLAN.getValue()) ||
                    plan.planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue())) {
                return;
            }
        }
        FinancialHealthMyPlansOutput noSpendingPlan = new FinancialHealthMyPlansOutput();
        noSpendingPlan.planType = FinancialHealthPlanType.NO_SPENDING_PLAN.getValue();
        // Appended to the list object that setOutputs or the reload supplied, or to a new one if none was.
        myPlansList.add(noSpendingPlan);
    }

    /**
     * Rows for the plans tab: getViewType marks the padding row as type 1, and getLayoutId maps
     * type 1 to the spending plan creation layout and type 0 to the plan layout.
     */
    public class PlanRowFactory extends BaseRecyclerViewAdapter.RowFactory {

        final InsightListActivity activity;

        public PlanRowFactory() {
            this.activity = InsightListActivity.this;
        }

        @Override
        public final int getViewType(int n, final Object o) {
            if (o instanceof FinancialHealthMyPlansOutput && ((FinancialHealthMyPlansOutput) o).planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue())) {
                return 1;
            }
            return 0;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(View view, BaseRecyclerViewAdapter.RowFactory rowFactory, BaseRecyclerViewAdapter.ViewHolder.ItemListener itemListener) {
            return this.new PlanViewHolder(view, rowFactory, itemListener);
        }

        @Override
        public final int getLayoutId(int n) {
            if (n == 1) {
                return R.layout.row_type_spending_plan_creation;
            }
            return R.layout.row_type_myplan;
        }

        final class PlanViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            private MyPlansContainer myPlanRow;
            private SpendingPlanCreationContainer spendingPlanRow;

            public PlanViewHolder(View view, BaseRecyclerViewAdapter.RowFactory rowFactory, BaseRecyclerViewAdapter.ViewHolder.ItemListener itemListener) {
                super(view, rowFactory, itemListener);
                myPlanRow = (MyPlansContainer) AppConnectInternal.findViewById(view, R.id.myPlanRowItem);
                spendingPlanRow = (SpendingPlanCreationContainer) AppConnectInternal.findViewById(view, R.id.spendingPlanRowItem);
            }

            /**
             * bind repeats the planType test from getViewType. A NO_SPENDING_PLAN item sets up
             * spendingPlanRow; every other item fills myPlanRow with the plan and its category
             * name.
             */
            @Override
            public final void bind(Context context, Object item, int position, boolean flag, BaseRecyclerViewAdapter.ViewHolder holder) {
                FinancialHealthMyPlansOutput plan = (FinancialHealthMyPlansOutput) item;
                if (plan.planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue())) {
                    spendingPlanRow.setup(context);
                    return;
                }
                myPlanRow.setupMyPlansView(context, plan, plan.categoryName);
            }
        }
    }

    /**
     * Rows for the insights tab, all using one layout.
     */
    public class InsightRowFactory extends BaseRecyclerViewAdapter.RowFactory {
        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createViewHolder(final View view, final BaseRecyclerViewAdapter.RowFactory rowFactory, final BaseRecyclerViewAdapter.ViewHolder.ItemListener itemListener) {
            return new InsightViewHolder(view, rowFactory, itemListener);
        }

        @Override
        public final int getLayoutId(int n) {
            return R.layout.row_type_insight;
        }

        final class InsightViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            private InsightContainer insightRow;

            public InsightViewHolder(final View view, final BaseRecyclerViewAdapter.RowFactory rowFactory, final BaseRecyclerViewAdapter.ViewHolder.ItemListener itemListener) {
                super(view, rowFactory, itemListener);
                insightRow = (InsightContainer) AppConnectInternal.findViewById(view, R.id.insightRowItem);
            }

            @Override
            public final void bind(Context context, Object o, int n, boolean b, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                // The listener is set on every bind because refreshList replaces it, and reused
                // rows must point at the current one.
                insightRow.setActionListener(actionListener);
                this.insightRow.setupInsightView(context, (DTYDetailOutput) o, insightDisplayMode);
            }
        }
    }
}
