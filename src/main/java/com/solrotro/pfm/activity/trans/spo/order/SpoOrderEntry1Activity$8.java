/*
 * Reacts to a new period type. It stores and shows the choice on the period selector, empties and
 * hides the pay-day selector, then asks the server for the pay-day list that belongs to that
 * period.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.ComboPickerDialog;
import android.view.View;

import com.solrotro.pfm.output.common.ComboOutputData;


final class SpoOrderEntry1Activity$8 implements ComboPickerDialog.ComboItemSelectListener {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$8(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int i, Object dataObject) {
        if (dataObject instanceof ComboOutputData) {
            ComboOutputData comboOutputData = (ComboOutputData) dataObject;
            activity.periodTypeSelector.setDataObject(comboOutputData);
            activity.periodTypeSelector.setValueText(comboOutputData.displayName);
            // Pay day types depend on the period type, so they are reloaded
            activity.payDayTypeSelector.clear();
            activity.payDayTypeSelector.setVisibility(View.GONE);

            // The request is asynchronous. The pay-day selector reappears only when the $2
            // callback receives a non-empty list, so until then no stale pay-day choice can be
            // submitted.
            SpoOrderEntry1Activity.loadPayDayTypes(activity, comboOutputData.displayValue);
        }
    }
}
