/*
 * List screen that shows the campaignList of a StandbyCreditApplyCurrentCampaignsModelNwOutput
 * through StandbyCreditCampaignsViewFactory. applySavedData must supply the beans first, because
 * getContentConfig and createContentView both dereference currentCampaigns. When a product bean
 * was also given, createContentView adds a footer submit button whose handler,
 * StandbyCreditApplicationCampaignDetailActivity$1, returns that product to the caller.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput;

import app.core.EmptyStateModel;
import app.core.StandbyCreditCampaignsViewFactory;
import core.NavigationTarget;

public class StandbyCreditApplicationCampaignDetailActivity extends RecyclerViewListActivity
{
    /**
     * Set by applySavedData; a null value makes getContentConfig and createContentView throw
     * NullPointerException.
     */
    StandbyCreditApplyCurrentCampaignsModelNwOutput currentCampaigns;
    /**
     * Null when the caller passed no product, as the callbacks of
     * StandbyCreditApplication1NwActivity do; then no footer is added.
     */
    StandbyCreditCampaignProductListNwMobileOutput productList;
    /** The request code its route opens it with, which the submit hands back. */
    final int requestCode = NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail");
    
    @Override
    public final void applySavedData(final BaseOutputBean currentCampaigns, final BaseOutputBean productList) {
        this.currentCampaigns = (StandbyCreditApplyCurrentCampaignsModelNwOutput)currentCampaigns;
        this.productList = (StandbyCreditCampaignProductListNwMobileOutput)productList;
    }
    
    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty flag is true only when campaignList has no items, for example size 0 gives
        // true and size 3 gives false; the two resource ids are passed as given.
        return new EmptyStateModel(this.currentCampaigns.campaignList.size() <= 0, 2131103060, 2130838232);
    }
    
    @Override
    public final View createContentView() {
        final ViewGroup inflate = (ViewGroup)LayoutInflater.from(this).inflate(R.layout.recyclerview_list_activity, null);
        final BaseRecyclerViewAdapter.AdapterDelegate primaryViewFactory = new StandbyCreditCampaignsViewFactory();
        // The factory and the campaign list go into listArgs before initViews runs on the inflated
        // layout.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(primaryViewFactory, new BaseRecyclerViewAdapter.ListContainerModel(false, null, this.currentCampaigns.campaignList, null));
        this.initViews(inflate);
        if (this.productList != null) {
            // Inflated with recyclerView as parent for its layout params but not attached (false),
            // so the factory is what holds the footer.
            final LinearLayout inflate2 = (LinearLayout)LayoutInflater.from(this.recyclerView.getContext()).inflate(R.layout.custom_detail_footer_button, this.recyclerView, false);
            final Button submitButton = (Button)inflate2.findViewById(R.id.custom_detail_submit_button);
            // The button label comes from string resource 2131099811.
            submitButton.setText(this.getResources().getString(2131099811));
            submitButton.setOnClickListener(new StandbyCreditApplicationCampaignDetailActivity$1(this));
            // primaryView is cleared and the footer becomes secondaryView; without a product the
            // factory's views are left untouched.
            primaryViewFactory.primaryView = null;
            primaryViewFactory.secondaryView = inflate2;
        }
        return inflate;
    }
    
    @Override
    public final boolean requiresSession() {
        // Returns true in every case, so this screen always reports that it needs a session.
        return true;
    }
}
