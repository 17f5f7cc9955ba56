/*
 * Applies a pick from the pay-day picker built in showPayDayTypes. The chosen ComboOutputData
 * becomes the pay-day selector's data object and its displayName the shown label; onSubmit later
 * sends it as payDayType. Other types are ignored.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class SpoOrderEntry1Activity$7 implements ComboPickerDialog.ComboItemSelectListener {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$7(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object dataObject) {
        if (dataObject instanceof ComboOutputData) {
            ComboOutputData comboOutputData = (ComboOutputData) dataObject;
            activity.payDayTypeSelector.setDataObject(comboOutputData);
            activity.payDayTypeSelector.setValueText(comboOutputData.displayName);
        }
    }
}
