/*
 * Click handler, the same as StandbyCreditApplication1NwActivity$4. It copies itemValue of the
 * selected campaign product into a new StandbyCreditCalculationConfirmNwMobileInput and launches
 * that request with StandbyCreditApplyCurrentCampaignsMapping, and
 * StandbyCreditApplication1NwActivity$5$1 takes the success.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditApplyCurrentCampaignsMapping;
import app.core.TransactionLauncher;

final class StandbyCreditApplication1NwActivity$5 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$5(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        final StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
        // This needs selectedCampaignProduct to be non-null at click time, otherwise a
        // NullPointerException is thrown before any request starts.
        standbyCreditCalculationConfirmNwMobileInput.campaignItemValue = this.activity.selectedCampaignProduct.itemValue;
        // The activity is referenced weakly. The fourth argument is null and default error
        // handling applies to failures.
        new TransactionLauncher(new WeakReference<>(this.activity)).launch(standbyCreditCalculationConfirmNwMobileInput, new StandbyCreditApplyCurrentCampaignsMapping(), new StandbyCreditApplication1NwActivity$5$1(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
