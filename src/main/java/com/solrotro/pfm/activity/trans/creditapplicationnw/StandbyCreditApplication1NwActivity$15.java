/*
 * Handles the campaign list response for layout B exactly as the A callback does, except that
 * campaign view B receives the list and becomes clickable; the campaign list screen opens with the
 * same route and factory.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApply1NwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.RouteRegistry;

final class StandbyCreditApplication1NwActivity$15 implements ServiceLauncher.SuccessCallback {
    final StandbyCreditApplication1NwActivity owner;

    StandbyCreditApplication1NwActivity$15(final StandbyCreditApplication1NwActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        final StandbyCreditApply1NwMobileOutput output = (StandbyCreditApply1NwMobileOutput) baseOutputBean;
        // Only campaignList is copied into the existing output, which must already be set; the
        // rest of the stored response is untouched.
        this.owner.output.campaignList = output.campaignList;
        this.owner.campaignViewB.setDataSource(this.owner.output.campaignList);
        this.owner.campaignViewB.setClickable(true);
        final BaseRecyclerViewAdapter.ListContainerModel model = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.owner.output.campaignList, null);
        final BaseRecyclerViewAdapter.RecyclerViewListCustomArgs args = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new StandbyCreditApplication1NwActivity.CampaignViewHolderFactory((byte) 0), model);
        // The activity is held through a WeakReference; the route string serves both as the target
        // and as the key for its request code.
        new AccountDetailNavigator(new WeakReference<>(this.owner)).navigateWithArgs("cs//appl/standbycreditapplicationnw/3/campaignList", args, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignList"));
    }
}
