/*
 * Click listener that opens a fund buy selection page whose form depends on the static
 * isFundListLoaded flag and the activity's tefdpOnly flag. It first collects two fund lists and
 * their headers from fundBuyEntry. Depending on the flags, it then opens the tefdp page with the
 * first list, the tefdp page with no list, or a sectioned page that shows both lists under their
 * headers. The flat pages use FundBuyListRowType(1) and the sectioned page uses
 * FundBuyListRowType(0).
 */
package com.solrotro.pfm.activity.trans;

import android.view.View;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.pfm.output.investments.fund.FundBuyMobileOutput;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.NavigationTarget;

final class TransactionFundsActivity$9 implements View.OnClickListener {
    final         TransactionFundsActivity activity;

    TransactionFundsActivity$9(TransactionFundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The defaults keep every list non-null and every header an empty string when
        // fundBuyEntry, its container or a single field is missing.
        List<FundBuyMobileOutput> firstFundList = new ArrayList<>();
        List<FundBuyMobileOutput> secondFundList = new ArrayList<>();
        String firstHeader = "";
        String secondHeader = "";
        // Each field is checked on its own, so a present first list is still used when the second
        // list or either header is null.
        if(this.activity.fundBuyEntry != null && this.activity.fundBuyEntry.fundListContainer != null && this.activity.fundBuyEntry.fundListContainer.fundList1 != null) {
            firstFundList = this.activity.fundBuyEntry.fundListContainer.fundList1;
        }

        if(this.activity.fundBuyEntry != null && this.activity.fundBuyEntry.fundListContainer != null && this.activity.fundBuyEntry.fundListContainer.fundList2 != null) {
            secondFundList = this.activity.fundBuyEntry.fundListContainer.fundList2;
        }

        if(this.activity.fundBuyEntry != null && this.activity.fundBuyEntry.fundListContainer != null && this.activity.fundBuyEntry.fundListContainer.fundList1Header != null) {
            firstHeader = this.activity.fundBuyEntry.fundListContainer.fundList1Header;
        }

        if(this.activity.fundBuyEntry != null && this.activity.fundBuyEntry.fundListContainer != null && this.activity.fundBuyEntry.fundListContainer.fundList2Header != null) {
            secondHeader = this.activity.fundBuyEntry.fundListContainer.fundList2Header;
        }

        BaseRecyclerViewAdapter.ListContainerModel model;
        BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args;
        // Example: if isFundListLoaded is true and tefdpOnly is false, this branch runs. If
        // tefdpOnly is true, the next branch runs whatever isFundListLoaded is. If both are false,
        // the sectioned page opens.
        if(TransactionFundsActivity.isFundListLoaded && !this.activity.tefdpOnly) {
            model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", firstFundList, null);
            args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionFundsActivity.FundBuyListRowType(1), model);
            (new AccountDetailNavigator(new WeakReference(this.activity))).navigateToPage("cs//investments/fundbuysell/fundbuyselectiontefdp", args, null, NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselectiontefdp"));
        } else if(this.activity.tefdpOnly) {
            // Passes a null list, not the first fund list gathered above, to the same tefdp route.
            model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", null, null);
            args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionFundsActivity.FundBuyListRowType(1), model);
            (new AccountDetailNavigator(new WeakReference(this.activity))).navigateToPage("cs//investments/fundbuysell/fundbuyselectiontefdp", args, null, NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselectiontefdp"));
        } else {
            ArrayList sections = new ArrayList();
            // This container constructor also takes a header, so each section carries its own
            // title. A missing header arrives here as an empty string.
            BaseRecyclerViewAdapter.ListContainerModel firstSection = new BaseRecyclerViewAdapter.ListContainerModel(false, "", firstFundList, firstHeader, null);
            BaseRecyclerViewAdapter.ListContainerModel secondSection = new BaseRecyclerViewAdapter.ListContainerModel(false, "", secondFundList, secondHeader, null);
            // Sections are added in order, so the first list and its header come before the
            // second.
            sections.add(firstSection);
            sections.add(secondSection);
            BaseRecyclerViewAdapter.RecyclerViewListCustomArgs sectionArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new TransactionFundsActivity.FundBuyListRowType(0), sections);
            // The section args are wrapped once more before navigation, and the sectioned page
            // uses its own route and request code, apart from the tefdp route.
            BaseRecyclerViewAdapter.SectionedListActivityArgs sectionedArgs = new BaseRecyclerViewAdapter.SectionedListActivityArgs(sectionArgs);
            (new AccountDetailNavigator(new WeakReference(this.activity))).navigateToPage("cs//investments/fundbuysell/fundbuyselection", sectionedArgs, null, NavigationTarget.findRequestCode("cs//investments/fundbuysell/fundbuyselection"));
        }

    }
}
