/*
 * Submit handler for the campaign detail footer. It stores the activity's productList in
 * SessionStore under SELECTED_ITEM, returns RESULT_OK with the detail's requestCode in the extras,
 * and finishes the screen.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solrotro.pfm.activity.base.BaseActivity;

import app.core.CardSelectionKeys;
import app.core.SessionStore;

final class StandbyCreditApplicationCampaignDetailActivity$1 implements View.OnClickListener {
    final StandbyCreditApplicationCampaignDetailActivity activity;
    
    StandbyCreditApplicationCampaignDetailActivity$1(final StandbyCreditApplicationCampaignDetailActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        // The list screen's onItemClick reads SELECTED_ITEM back, and its onActivityResult clears
        // it on any non-OK result.
        SessionStore.put(CardSelectionKeys.SELECTED_ITEM, this.activity.productList);
        final Bundle extras = new Bundle();
        extras.putInt(CardSelectionKeys.REQUEST_CODE, this.activity.requestCode);
        final Intent intent = new Intent();
        intent.putExtras(extras);
        // The result is set before finish() so the caller's onActivityResult receives this intent
        // and its REQUEST_CODE extra.
        this.activity.setResult(Activity.RESULT_OK, intent);
        ((BaseActivity)view.getContext()).finish();
    }
}
