/*
 * Shows the order list from a SpoOrderPaymentListMobileOutput in a recycler list using
 * SpoListDetailOrderActivity's order adapter. When the output supplies exactly two prefilled
 * entries, a two-row identity header appears above the list. applySavedData must run before
 * createContentView, because it builds the listArgs that setupList consumes. Going back reports a
 * cancelled result.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.ActivityTracker;
import app.core.IntValued;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.IdentityHeaderView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.moneytransfers.spo.order.SpoOrderPaymentListMobileOutput;

import java.util.ArrayList;

import app.core.EmptyStateModel;
import com.solrotro.pfm.activity.trans.spo.SpoListDetailOrderActivity;

public class SpoOrderPaymentListActivity extends RecyclerViewListActivity {
    private SpoOrderPaymentListMobileOutput paymentListOutput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Marks the activity active in ActivityTracker; onDestroy clears the mark before calling
        // super.onDestroy.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.paymentListOutput = (SpoOrderPaymentListMobileOutput) baseOutputBean;
        // A null output, a null list or an empty list all take the second branch, which gives the
        // container model a null list instead of orderList.
        boolean hasOrders = this.paymentListOutput != null && this.paymentListOutput.orderList != null && !this.paymentListOutput.orderList.isEmpty();
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = hasOrders ? new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.paymentListOutput.orderList, null) : new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new SpoListDetailOrderActivity.OrderAdapter(), listContainerModel);
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, "", 0, false);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final View createContentView() {
        this.rootView = new LinearLayout(this);
        View.inflate(this, R.layout.activity_spo_order_payment_list, this.rootView);
        initViews(this.rootView);
        // setupList reads the listArgs built in applySavedData.
        setupList(this.rootView, this.listArgs);
        IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.rootView.findViewById(R.id.listHeaderLayout);
        // The header is shown only when exactly two prefilled entries are present
        boolean hasHeaderItems = this.paymentListOutput != null && this.paymentListOutput.prefilleds != null && this.paymentListOutput.prefilleds.size() == 2;
        if (hasHeaderItems) {
            ArrayList arrayList = new ArrayList();
            // Each prefilled entry becomes one header row of its display name and value, in list
            // order.
            arrayList.add(identityHeaderView.new IdentityHeaderBean(this.paymentListOutput.prefilleds.get(0).displayName, this.paymentListOutput.prefilleds.get(0).displayValue));
            arrayList.add(identityHeaderView.new IdentityHeaderBean(this.paymentListOutput.prefilleds.get(1).displayName, this.paymentListOutput.prefilleds.get(1).displayValue));
            identityHeaderView.populateRows(arrayList);
        } else {
            // With no prefilled entries, or with fewer or more than two, the header is removed
            // from the layout rather than left blank.
            identityHeaderView.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    @Override
    public void onBackPressed() {
        ((Activity) getCurrentContentView().getContext()).setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
