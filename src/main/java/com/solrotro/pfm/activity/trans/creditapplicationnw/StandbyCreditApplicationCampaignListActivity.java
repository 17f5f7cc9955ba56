/*
 * List screen that turns an item click into a campaign request. It reads the product left in
 * SessionStore under SELECTED_ITEM, sends its itemValue with StandbyCreditCurrentCampaignsMapping,
 * and on success opens the campaignDetail route with both the campaigns output and the product.
 * When an OK result with request code 194 comes back, it stores selectedPosition under
 * SELECTED_INDEX, forwards the result intent to its own caller and finishes; any non-OK result
 * clears SELECTED_ITEM.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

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
import core.NavigationTarget;
import app.core.SessionStore;
import app.core.StandbyCreditCurrentCampaignsMapping;
import app.core.AccountDetailNavigator;

public class StandbyCreditApplicationCampaignListActivity extends RecyclerViewListActivity
{
    @Override
    public final void onItemClick(final View view, final int n, final int n2, final int n3) {
        super.onItemClick(view, n, n2, n3);
        // SELECTED_ITEM and SELECTED_INDEX are both removed on every click, even when the item is
        // not a product, so no selection from this click stays in the store.
        final Object selected = SessionStore.remove(CardSelectionKeys.SELECTED_ITEM);
        SessionStore.remove(CardSelectionKeys.SELECTED_INDEX);
        // instanceof is already false for null, so anything other than a
        // StandbyCreditCampaignProductListNwMobileOutput ends the click with no request.
        if (selected == null || !(selected instanceof StandbyCreditCampaignProductListNwMobileOutput)) {
            return;
        }
        final StandbyCreditCampaignProductListNwMobileOutput product = (StandbyCreditCampaignProductListNwMobileOutput)selected;
        final StandbyCreditCalculationConfirmNwMobileInput input = new StandbyCreditCalculationConfirmNwMobileInput();
        input.campaignItemValue = product.itemValue;
        // The navigator holds this activity weakly, and the anonymous callback captures the final
        // product so it can pass it on once the response arrives.
        new AccountDetailNavigator(new WeakReference<>(this)).launch(input, new StandbyCreditCurrentCampaignsMapping(), new ServiceLauncher.SuccessCallback() {
            @Override
            public final void onSuccess(final BaseOutputBean baseOutputBean) {
                // The response is cast to the campaigns model; another bean type would throw
                // ClassCastException.
                final StandbyCreditApplyCurrentCampaignsModelNwOutput output = (StandbyCreditApplyCurrentCampaignsModelNwOutput)baseOutputBean;
                // Unlike the callbacks of StandbyCreditApplication1NwActivity, this passes the
                // chosen product as the second data item.
                new AccountDetailNavigator(new WeakReference<>(StandbyCreditApplicationCampaignListActivity.this)).navigateToPage("cs//appl/standbycreditapplicationnw/3/campaignDetail", output, product, NavigationTarget.findRequestCode("cs//appl/standbycreditapplicationnw/3/campaignDetail"));
            }
        }, null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int n, final Intent intent) {
        super.onActivityResult(requestCode, n, intent);
        // -1 is Activity.RESULT_OK.
        if (n == -1) {
            // Only request code 194 is handled; OK results with any other code fall through with
            // no action.
            if (requestCode == 194) {
                SessionStore.put(CardSelectionKeys.SELECTED_INDEX, this.selectedPosition);
                // The returned intent, including its REQUEST_CODE extra, is passed on unchanged as
                // this screen's own result.
                this.setResult(RESULT_OK, intent);
                this.finish();
            }
        }
        else {
            // A cancelled or failed result clears SELECTED_ITEM whatever the request code, so a
            // stale product is not picked up later.
            SessionStore.remove(CardSelectionKeys.SELECTED_ITEM);
        }
    }
}
