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

import shared.ListScreenConfig;
import shared.OrderListItemFactory;

/**
 * Lists existing orders, with an identity header built from prefilled entries.
 */
public class SpoOrderPaymentListActivity extends RecyclerViewListActivity {
    private SpoOrderPaymentListMobileOutput paymentListOutput;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.Companion companion = ActivityTracker.Companion;
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        this.paymentListOutput = (SpoOrderPaymentListMobileOutput) baseOutputBean;
        // A null output, a null list or an empty list all produce a container with a null list
        // rather than failing.
        boolean hasOrders = this.paymentListOutput != null && this.paymentListOutput.orderList != null && !this.paymentListOutput.orderList.isEmpty();
        BaseRecyclerViewAdapter.ListContainerModel listContainerModel = hasOrders ? new BaseRecyclerViewAdapter.ListContainerModel(false, "0", this.paymentListOutput.orderList, null) : new BaseRecyclerViewAdapter.ListContainerModel(false, "0", null, null);
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new OrderListItemFactory(), listContainerModel);
    }

    @Override
    public final ListScreenConfig getListScreenConfig() {
        return new ListScreenConfig(false, "", 0, false);
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_NONE;
    }

    @Override
    public final View createContentView() {
        this.contentLayout = new LinearLayout(this);
        View.inflate(this, R.layout.activity_spo_order_payment_list, this.contentLayout);
        setUpList(this.contentLayout);
        bindList(this.contentLayout, this.listArgs);
        IdentityHeaderView identityHeaderView = (IdentityHeaderView) this.contentLayout.findViewById(R.id.listHeaderLayout);
        // The header is shown only when exactly two prefilled entries are present
        boolean hasHeaderItems = this.paymentListOutput != null && this.paymentListOutput.prefilleds != null && this.paymentListOutput.prefilleds.size() == 2;
        if (hasHeaderItems) {
            // Entry 0 and entry 1 become the header rows, in that order.
            ArrayList arrayList = new ArrayList();
            arrayList.add(identityHeaderView.new IdentityHeaderBean(this.paymentListOutput.prefilleds.get(0).displayName, this.paymentListOutput.prefilleds.get(0).displayValue));
            arrayList.add(identityHeaderView.new IdentityHeaderBean(this.paymentListOutput.prefilleds.get(1).displayName, this.paymentListOutput.prefilleds.get(1).displayValue));
            identityHeaderView.populateRows(arrayList);
        } else {
            identityHeaderView.setVisibility(8);
        }
        return this.contentLayout;
    }

    @Override
    public void onBackPressed() {
        ((Activity) getContentRoot().getContext()).setResult(0);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // This screen is marked inactive before the base teardown runs.
        ActivityTracker.Companion companion = ActivityTracker.Companion;
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
