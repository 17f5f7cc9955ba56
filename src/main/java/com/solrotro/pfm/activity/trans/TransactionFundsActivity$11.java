/*
 * Click listener that opens the fund founder selection page. It reads the founder picker's model
 * as a list, along with its selected founder and index, and wraps that list in a flat container
 * paired with BranchListFactory. A navigator that holds the activity weakly then opens the page
 * under its route and the request code looked up from that route.
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.common.pageinitializationparameters.FundFounderSelectionOpeningPageInitializationParameters;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.NavigationTarget;

final class TransactionFundsActivity$11 implements View.OnClickListener {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$11(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        FundFounderSelectionOpeningPageInitializationParameters parameters = new FundFounderSelectionOpeningPageInitializationParameters();
        // A null model passes through the cast and reaches the container as a null list. A model
        // of any other non-List type throws ClassCastException here.
        parameters.fundFounderList = (List)this.activity.founderPicker.getModel();
        parameters.selectedFounder = (ComboOutputData)this.activity.founderPicker.getSelectedItem();
        parameters.selectedIndex = this.activity.founderPicker.selectedIndex;
        // Unlike the fund sell listener, this one has no empty-list fallback, so the container
        // gets exactly what the picker's model held.
        BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", parameters.fundFounderList, null);
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionFundsActivity.BranchListFactory(), model);
        (new AccountDetailNavigator(new WeakReference(this.activity))).navigateToPage("cs//investments/fundbuysell/fundfounderselection", args, null, NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundfounderselection"));
    }
}
