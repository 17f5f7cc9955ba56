/*
 * Opens the common manifest page when the label of a check-box selector is tapped. The page shows
 * the free-market statement that StocksBuySellEntryCallback stores on the activity, read at tap
 * time.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import com.solrotro.android.common.pageinitializationparameters.ManifestInitializationParameters;
import com.solrotro.android.widget.CheckBoxSelectorView;

import java.lang.ref.WeakReference;

import core.NavigationTarget;
import app.core.AccountDetailNavigator;

final class ManifestLabelClickListener implements CheckBoxSelectorView.OnLabelClickListener {
    final TransactionStocksNsdqActivity activity;

    ManifestLabelClickListener(TransactionStocksNsdqActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLabelClick(CheckBoxSelectorView view) {
        ManifestInitializationParameters manifestInitParams = new ManifestInitializationParameters();
        manifestInitParams.contentText = this.activity.freeMarketStatement;
        // The same route string is passed as the destination and used to look up the request code,
        // so both must change together.
        new AccountDetailNavigator(new WeakReference<>(this.activity)).navigateToPage("cs//common/manifest", null, manifestInitParams, NavigationTarget.findRequestCode("cs//common/manifest"));
    }
}
