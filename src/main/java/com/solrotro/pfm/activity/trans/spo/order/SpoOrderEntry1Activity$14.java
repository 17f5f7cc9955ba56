/*
 * Handles a pick in the currency list by making the chosen item the currency selector's data
 * object and visible label. On EFT pages it also shows or hides the extra prefilled view that
 * belongs to currencies other than TL.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.ComboPickerDialog;
import android.view.View;

import com.solrotro.pfm.output.common.ComboOutputData;


final class SpoOrderEntry1Activity$14 implements ComboPickerDialog.ComboItemSelectListener {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$14(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object dataObject) {
        // Items that are not ComboOutputData are ignored, and the previous selection stays in
        // place.
        if (dataObject instanceof ComboOutputData) {
            ComboOutputData comboOutputData = (ComboOutputData) dataObject;
            SpoOrderEntry1Activity.getCurrencyTypeSelector(this.activity).setDataObject(comboOutputData);
            SpoOrderEntry1Activity.getCurrencyTypeSelector(this.activity).setValueText(comboOutputData.displayName);
            if (SpoOrderEntry1Activity.getPageOutput(this.activity).isEftPage) {
                String currencyType = comboOutputData.displayValue;
                // A displayValue of exactly "TL" hides the extra view. Any other value, including
                // null, shows it.
                if ("TL".equals(currencyType)) {
                    activity.eftNonTlPrefilledView.setVisibility(View.GONE);
                } else {
                    activity.eftNonTlPrefilledView.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
