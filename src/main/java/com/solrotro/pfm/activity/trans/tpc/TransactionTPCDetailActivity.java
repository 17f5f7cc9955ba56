/*
 * Shows a list of detail rows that come from the init params as a TaxPaymentDetailInitParams.
 * applySavedData keeps only that list and ignores the output. createContentView inflates the
 * layout, builds listArgs from the list with a DetailRowAdapter, and then calls initViews on the
 * root view. The screen marks itself active in onCreate and inactive in onDestroy, and reports
 * that it cannot be refreshed.
 */
package com.solrotro.pfm.activity.trans.tpc;

import app.core.ActivityTracker;
import app.core.EmptyStateModel;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.activity.trans.TaxPaymentDetailInitParams;
import com.solrotro.pfm.output.common.OutputMobileData;

import java.util.List;

import app.core.DetailRowAdapter;

public class TransactionTPCDetailActivity extends RecyclerViewListActivity {

    private List<OutputMobileData> detailList;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void applySavedData(BaseOutputBean output, BaseOutputBean initParams) {
        // The init params must be a TaxPaymentDetailInitParams, because the cast takes its
        // detailList without a type check.
        this.detailList = ((TaxPaymentDetailInitParams) initParams).detailList;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, 0, R.drawable.no_data_accounts, false);
    }

    @Override
    public final View createContentView() {
        this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_tax_payment_debt_detail_list_view, (ViewGroup) null);
        // listArgs is built here, before initViews, from the list that applySavedData stored, so
        // that call must come first.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new DetailRowAdapter(), new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.detailList, "", ""));
        initViews(this.rootView);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        // Clears the active mark before the base class tears down.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    public final boolean isRefreshable() {
        return false;
    }
}
