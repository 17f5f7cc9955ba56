/*
 * Handles a successful account reload that selectAccount started. It stores the returned
 * StockPortfolioMobileOutput as the activity's output and reselects the drop-down entry at the
 * index the request was made for. It then redraws the summary header, the pie chart and the list
 * from that new output.
 */
package com.solrotro.activity.stockportfolio;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.investments.stockportfolio.StockPortfolioMobileOutput;

final class StockPortfolioActivity$3 implements ServiceLauncher.SuccessCallback {
    final StockPortfolioActivity activity;
    final int selectedIndex;

    StockPortfolioActivity$3(final StockPortfolioActivity activity, final int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onSuccess(final BaseOutputBean outputBean) {
        StockPortfolioActivity.setOutput(this.activity, (StockPortfolioMobileOutput)outputBean);
        StockPortfolioActivity.getAccountDropDown(this.activity).setSelectedItem(this.selectedIndex);
        this.activity.updateSummaryHeader();
        StockPortfolioActivity.refreshContent(this.activity);
    }
}
