/*
 * Service callback for the corporate drop-down. It stores the returned product summary on the
 * owning activity and hands it to the activity's products module, so the list shows the chosen
 * corporate's products.
 */
package com.solrotro.pfm.activity.settings;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.dashboard.sme.DashboardProductsSummaryModelOutput;

final class ProductSelectionSettingsActivity$3 implements ServiceLauncher.ItemReceiver {
    final ProductSelectionSettingsActivity activity;

    ProductSelectionSettingsActivity$3(ProductSelectionSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemReceived(BaseOutputBean result) {

        // The cast expects a DashboardProductsSummaryModelOutput; it replaces the summary that
        // onPageReady first read from the page data.
        activity.summaryOutput = (DashboardProductsSummaryModelOutput) result;
        activity.productsModule.setServiceData(activity.summaryOutput);
    }
}
