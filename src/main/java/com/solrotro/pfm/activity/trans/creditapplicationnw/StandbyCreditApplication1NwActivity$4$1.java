/*
 * Success callback for the campaign request that StandbyCreditApplication1NwActivity$4 starts. It
 * saves the response on the owning activity as currentCampaigns and then opens the campaignDetail
 * route with that output and the route's request code.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;

import java.lang.ref.WeakReference;

import app.core.RouteRegistry;
import app.core.TransactionLauncher;

final class StandbyCreditApplication1NwActivity$4$1 implements ServiceLauncher.SuccessCallback {
    final StandbyCreditApplication1NwActivity$4 owner;
    
    StandbyCreditApplication1NwActivity$4$1(final StandbyCreditApplication1NwActivity$4 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // The cast assumes the response is a StandbyCreditApplyCurrentCampaignsModelNwOutput; any
        // other bean type throws ClassCastException.
        this.owner.activity.currentCampaigns = (StandbyCreditApplyCurrentCampaignsModelNwOutput)baseOutputBean;
        // The second data argument is null, unlike the list screen, which passes the chosen
        // product along with the campaigns.
        new TransactionLauncher(new WeakReference<>(this.owner.activity)).navigateToPage("cs//appl/standbycreditapplicationnw/3/campaignDetail", this.owner.activity.currentCampaigns, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail"));
    }
}
