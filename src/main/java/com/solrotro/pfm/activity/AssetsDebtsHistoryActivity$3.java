/*
 * Handles a successful history response. It stores the returned container on the activity, creates
 * the product and period picker dialogs the first time only, and then redraws the graph. Each
 * picker's listener mirrors the matching drop-down listener: a product choice redraws from held
 * data, while a period choice sends a new history request. Both also put the chosen item's display
 * name on their label.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.assetsanddebts.PastDateAssetsMobileOutputContainer;

import app.core.ComboPickerDialog;

final class AssetsDebtsHistoryActivity$3 implements ServiceLauncher.SuccessCallback {

    final AssetsDebtsHistoryActivity activity;

    AssetsDebtsHistoryActivity$3(AssetsDebtsHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean result) {
        // This is the container that refreshGraph, buildMonthlyData and allDetailsEmpty read, so
        // later redraws use it until another response replaces it.
        activity.outputContainer = (PastDateAssetsMobileOutputContainer) result;
        // Every period choice ends in a new instance of this callback, so the null checks keep the
        // dialogs from being rebuilt on each reload.
        if (activity.productDialog == null) {
            activity.productDialog = new ComboPickerDialog(activity, activity.productItems);
            activity.productDialog.title = activity.getResources().getString(R.string.product_type);
            activity.productDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int position, Object view) {
                    activity.selectedProduct = ((ComboItem) activity.productItems.get(position)).displayValue;
                    activity.refreshGraph();
                    // The graph is redrawn before the label changes, so the label text does not
                    // affect drawing.
                    activity.productLabel.setText(((ComboItem) activity.productItems.get(position)).getDisplayName());
                }
            });
        }
        if (activity.periodDialog == null) {
            activity.periodDialog = new ComboPickerDialog(activity, activity.periodItems);
            activity.periodDialog.title = activity.getResources().getString(R.string.period_options);
            activity.periodDialog.setItemSelectListener(new ComboPickerDialog.ComboItemSelectListener() {
                @Override
                public final void onItemSelected(int position, Object view) {
                    activity.selectedPeriod = ((ComboItem) activity.periodItems.get(position)).displayValue;
                    AssetsDebtsHistoryActivity.loadHistoryForPeriod(activity, position);
                    activity.periodLabel.setText(((ComboItem) activity.periodItems.get(position)).getDisplayName());
                }
            });
        }
        // The redraw runs on every success, including the first, so the graph reflects the
        // container just stored.
        activity.refreshGraph();
    }
}
