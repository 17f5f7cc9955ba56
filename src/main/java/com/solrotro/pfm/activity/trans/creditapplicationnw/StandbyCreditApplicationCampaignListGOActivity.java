/*
 * Shows a list of standby credit campaign products and opens the detail page for the one the user
 * picks. A click reads the selected item from SessionStore and, if it is a campaign product, sends
 * its item value to a calculation-confirm service. The response mapping used depends on whether a
 * user session exists. On success the page navigates to the campaign detail route with the
 * response and the product. When that detail page returns OK, the selection index is stored and
 * this screen closes, handing the result back to its caller.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditApplyCurrentCampaignsModelNwOutput;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput;

import java.lang.ref.WeakReference;

import app.core.CardSelectionKeys;
import app.core.ListItemFactory;
import core.NavigationTarget;
import app.core.SessionManager;
import app.core.SessionStore;
import app.core.StandbyCreditCurrentCampaignsMapping;
import app.core.StandbyCreditApplyCurrentCampaignsMapping2;
import app.core.AccountDetailNavigator;

public class StandbyCreditApplicationCampaignListGOActivity extends RecyclerViewListActivity {
	
	@Override
	public boolean requiresSession() {
		return true;
	}
	
    @Override
    public void onItemClick(View view, int viewType, int groupPosition, int position) {
        // The superclass handler runs first, and the selection is then read from SessionStore
        // rather than from the click position arguments.
        super.onItemClick(view, viewType, groupPosition, position);

        final Object item = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        SessionStore.get(CardSelectionKeys.SELECTED_INDEX);

        // A missing item or any other type returns early, so no service call is made.
        if (item == null || !(item instanceof StandbyCreditCampaignProductListNwMobileOutput)) {
            return;
        }

        final StandbyCreditCampaignProductListNwMobileOutput product = (StandbyCreditCampaignProductListNwMobileOutput) item;
        
        final StandbyCreditCalculationConfirmNwMobileInput input = new StandbyCreditCalculationConfirmNwMobileInput();
        input.campaignItemValue = product.itemValue;

        // With no current user info the second mapping is used; with a logged-in user the
        // current-campaigns mapping is used.
        SessionManager sessionManager = SessionManager.getInstance();
        boolean userSessionExists = sessionManager.currentUserInfo != null;
        ListItemFactory outputMapping = !userSessionExists ? new StandbyCreditApplyCurrentCampaignsMapping2() : new StandbyCreditCurrentCampaignsMapping();

        new AccountDetailNavigator(new WeakReference<>(this))
                .launch(input, outputMapping,
                        // On service success
                        new ServiceLauncher.SuccessCallback() {
                            @Override
                            public void onSuccess(BaseOutputBean outputBean) {
                                // The cast assumes the chosen mapping produced this output type;
                                // any other bean would throw ClassCastException here.
                                StandbyCreditApplyCurrentCampaignsModelNwOutput output = (StandbyCreditApplyCurrentCampaignsModelNwOutput) outputBean;
                                // The same route string is used both to navigate and to look up
                                // its request code, and the tapped product travels with the
                                // response.
                                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationCampaignListGOActivity.this))
                                        .navigateToPage("cs//appl/standbycreditapplicationnw/3/campaignDetail", output, product, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail"));
                            }
                        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 194 is handled; OK results for other request codes
        // fall through with no effect.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 194) {

                // The list's current selectedPosition is saved under SELECTED_INDEX before the
                // child's result intent is forwarded unchanged and this activity finishes.
                SessionStore.put(CardSelectionKeys.SELECTED_INDEX, selectedPosition);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        } else {
            SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        }
    }
}
