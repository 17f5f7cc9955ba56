/*
 * Pages through at most three financial health plans, one view per plan, and ends with a
 * placeholder page leading to spending plan creation when the list has no spending-plan entry.
 * setPlans copies and trims the incoming list and hands it to a PlanPagerAdapter. The adapter
 * builds a view for each entry when the pager asks for a page and removes that view when the page
 * is discarded.
 */
package com.solrotro.android.widget.myplans;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.widget.insight.InsightPagerWithPosition;
import com.solrotro.cepsubesi.widget.spendingplan.SpendingPlanCreationContainer;
import com.solrotro.mobilebanking.summary.financialhealth.data.model.FinancialHealthPlanType;
import com.solrotro.pfm.output.myplans.FinancialHealthMyPlansOutput;

import java.util.ArrayList;
import java.util.List;

import o.getPayloadFromContentProviderDefault;
import o.setNavigationIcon;

public class MyPlansContainerView extends InsightPagerWithPosition {

    /**
     * Holds the copy built by setPlans, not the caller's list; after trimming it is a subList view
     * of that copy.
     */
    public List<FinancialHealthMyPlansOutput> plans;
    private PlanPagerAdapter adapter;

    /**
     * Example: four plans without a spending-plan type keep the first two plus a placeholder,
     * giving three pages; five plans that include one keep the first three; an empty list gives
     * only the placeholder.
     */
    public void setPlans(List<FinancialHealthMyPlansOutput> list, boolean update) {
        plans = new ArrayList<FinancialHealthMyPlansOutput>();
        plans.addAll(list);

        // An entry that already has the placeholder type counts as a spending plan, so no second
        // placeholder is added.
        if (!containsSpendingPlan(list)) {
            if (list.size() > 2) {
                plans = plans.subList(0, 2);
            }
            // there is no spending plan, add a new dummy one
            FinancialHealthMyPlansOutput plan = new FinancialHealthMyPlansOutput();
            plan.planType = FinancialHealthPlanType.NO_SPENDING_PLAN.getValue();
            // Adding through the subList view writes into the backing copy, so the view grows to
            // three entries.
            plans.add(plan);
        } else if (list.size() > 3) {
            plans = plans.subList(0, 3);
        }
        // When an adapter exists and update is false, the adapter keeps its earlier list and the
        // trimmed list is only stored in plans.
        if (adapter == null || update) {
            setAdapter(adapter = new PlanPagerAdapter(plans));
        }
        // The listener is replaced on every call and is given this view.
        setOnPositionChangeListener(new getPayloadFromContentProviderDefault(this));
    }

    private static boolean containsSpendingPlan(List<FinancialHealthMyPlansOutput> plans) {
        boolean containsSpendingPlan = false;
        for (FinancialHealthMyPlansOutput plan : plans) {
            // An entry with a null planType throws here.
            if (plan.planType.equals(FinancialHealthPlanType.COLLECTIVE_SPENGING_PLAN.getValue())
                    || plan.planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue())) {
                containsSpendingPlan = true;
                break;
            }
        }
        return containsSpendingPlan;
    }

    public MyPlansContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final class PlanPagerAdapter extends setNavigationIcon {
        private List<FinancialHealthMyPlansOutput> plans;

        public PlanPagerAdapter(List<FinancialHealthMyPlansOutput> plans) {
            this.plans = plans;
        }

        @Override
        public int write() {
            return plans != null ? plans.size() : 0;
        }

        @Override
        public boolean MediaBrowserCompat$CustomActionResultReceiver(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int write(Object object) {
            // position none: pages are recreated on every data change
            return -2;
        }

        @Override
        public Object MediaBrowserCompat$CustomActionResultReceiver(ViewGroup container, int position) {
            if (plans.get(position).planType.equals(FinancialHealthPlanType.NO_SPENDING_PLAN.getValue())) {
                SpendingPlanCreationContainer spendingPlanCreationContainer =
                    new SpendingPlanCreationContainer(getContext());
                container.addView(spendingPlanCreationContainer);
                return spendingPlanCreationContainer;
            } else {
                MyPlansContainer myPlansContainer = new MyPlansContainer(getContext(), null);
                myPlansContainer.setupMyPlansView(getContext(), plans.get(position),
                    plans.get(position).categoryName);
                container.addView(myPlansContainer);
                return myPlansContainer;
            }

        }

        @Override
        public void MediaBrowserCompat$CustomActionResultReceiver(ViewGroup container, int position, Object obj) {
            // The cast holds because the page-creating method returns the added view itself as the
            // key.
            container.removeView((View) obj);
        }

    }
}
