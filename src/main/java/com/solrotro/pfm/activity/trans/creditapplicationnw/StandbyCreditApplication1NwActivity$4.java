/*
 * Click handler that builds a StandbyCreditCalculationConfirmNwMobileInput from the activity's
 * selected campaign product. It sends it through TransactionLauncher with
 * StandbyCreditApplyCurrentCampaignsMapping, and StandbyCreditApplication1NwActivity$4$1 handles a
 * success.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.view.View;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.creditapplicationnw.StandbyCreditCalculationConfirmNwMobileInput;

import java.lang.ref.WeakReference;

import app.core.StandbyCreditApplyCurrentCampaignsMapping;
import app.core.TransactionLauncher;

final class StandbyCreditApplication1NwActivity$4 implements View.OnClickListener {
    final StandbyCreditApplication1NwActivity activity;
    
    StandbyCreditApplication1NwActivity$4(final StandbyCreditApplication1NwActivity this$0) {
        this.activity = this$0;
    }
    
    @Override
    public final void onClick(final View view) {
        final StandbyCreditCalculationConfirmNwMobileInput standbyCreditCalculationConfirmNwMobileInput = new StandbyCreditCalculationConfirmNwMobileInput();
        // selectedCampaignProduct must be set before this click; if it is null, reading itemValue
        // throws NullPointerException.
        standbyCreditCalculationConfirmNwMobileInput.campaignItemValue = this.activity.selectedCampaignProduct.itemValue;
        // The launcher holds the activity only through a WeakReference. No extra callback is given
        // (null), and failures use the default error handling.
        new TransactionLauncher(new WeakReference<>(this.activity)).launch(standbyCreditCalculationConfirmNwMobileInput, new StandbyCreditApplyCurrentCampaignsMapping(), new StandbyCreditApplication1NwActivity$4$1(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }
}
