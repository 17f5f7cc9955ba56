/*
 * Applies a pick from the try-days picker. The chosen ComboOutputData is stored on the try-days
 * selector and its displayName is shown. onSubmit later sends that object's displayValue when the
 * box is checked. Other item types are ignored.
 */
package com.solrotro.pfm.activity.trans.spo.order;

import app.core.ComboPickerDialog;
import com.solrotro.pfm.output.common.ComboOutputData;


final class SpoOrderEntry1Activity$3 implements ComboPickerDialog.ComboItemSelectListener {
    final SpoOrderEntry1Activity activity;

    SpoOrderEntry1Activity$3(SpoOrderEntry1Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position, Object dataObject) {
        if (dataObject instanceof ComboOutputData) {
            ComboOutputData comboOutputData = (ComboOutputData) dataObject;
            activity.tryDaysSelector.setDataObject(comboOutputData);
            activity.tryDaysSelector.setValueText(comboOutputData.displayName);
        }
    }
}
