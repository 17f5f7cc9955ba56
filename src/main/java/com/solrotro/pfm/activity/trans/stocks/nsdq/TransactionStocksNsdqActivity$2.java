/*
 * Label-click listener for a checkbox selector that opens the manifest page with the activity's
 * free market statement as its content.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.widget.CheckBoxSelectorView;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class TransactionStocksNsdqActivity$2 implements CheckBoxSelectorView.OnLabelClickListener
{
    final TransactionStocksNsdqActivity activity;
    
    TransactionStocksNsdqActivity$2(final TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onLabelClick(final CheckBoxSelectorView checkBoxSelectorView) {
        final ManifestInitializationParameters manifestInitializationParameters = new ManifestInitializationParameters();
        // freeMarketStatement is read on each click, so the page shows whatever the activity holds
        // at tap time.
        manifestInitializationParameters.contentText = this.activity.freeMarketStatement;
        // The navigator gets only a weak reference to the activity, and the same route string
        // serves as page key and request-code lookup, so both change together.
        new AccountDetailNavigator(new WeakReference<TransactionStocksNsdqActivity>(this.activity)).navigateToPage("cs//common/manifest", null, manifestInitializationParameters, NavigationTarget.findRequestCode("cs//common/manifest"));
    }
}
