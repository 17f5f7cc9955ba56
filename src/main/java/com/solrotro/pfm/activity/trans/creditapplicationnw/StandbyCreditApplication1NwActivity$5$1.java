/*
 * Success callback for the request from StandbyCreditApplication1NwActivity$5. It stores the
 * response as the activity's currentCampaigns and opens the campaignDetail route, passing that
 * output and the request code found for the route in RouteRegistry.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;

import java.lang.ref.WeakReference;

import app.core.RouteRegistry;
import app.core.TransactionLauncher;

final class StandbyCreditApplication1NwActivity$5$1 implements ServiceLauncher.SuccessCallback {
    final StandbyCreditApplication1NwActivity$5 owner;
    
    StandbyCreditApplication1NwActivity$5$1(final StandbyCreditApplication1NwActivity$5 owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        // A response of any type other than StandbyCreditApplyCurrentCampaignsModelNwOutput fails
        // this cast with ClassCastException.
        this.owner.activity.currentCampaigns = (StandbyCreditApplyCurrentCampaignsModelNwOutput)baseOutputBean;
        // No product is passed as the second data item (null); only the campaigns output goes to
        // the detail page.
        new TransactionLauncher(new WeakReference<>(this.owner.activity)).navigateToPage("cs//appl/standbycreditapplicationnw/3/campaignDetail", this.owner.activity.currentCampaigns, null, RouteRegistry.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail"));
    }
}
