/*
 * Handles the campaign list response for layout A: it copies only campaignList into the activity's
 * existing output, binds it to campaign view A, makes that view clickable, and opens the campaign
 * list screen with the same list and a campaign view holder factory.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RouteRegistry;

final class StandbyCreditApplication1NwActivity$14 implements ServiceLauncher.SuccessCallback {
    final StandbyCreditApplication1NwActivity owner;

    StandbyCreditApplication1NwActivity$14(final StandbyCreditApplication1NwActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        // Writes into owner.output rather than replacing it, so a form response must already be
        // stored; its other fields stay as they were.
        this.owner.output.campaignList = output.campaignList;
        this.owner.campaignViewA.setDataSource(this.owner.output.campaignList);
        this.owner.campaignViewA.setClickable(true);
        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.owner.output.campaignList, null);
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditApplication1NwActivity.CampaignViewHolderFactory((byte) 0), model);
        // The activity is passed through a WeakReference, and the request code is looked up by the
        // same route string that is navigated to.
        new AccountDetailNavigator(new WeakReference<>(this.owner)).navigateWithArgs("cs//appl/standbycreditapplicationnw/3/campaignList", args, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignList"));
    }
}
