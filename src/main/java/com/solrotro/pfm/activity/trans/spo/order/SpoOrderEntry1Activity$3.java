package com.solrotro.pfm.activity.trans.spo.order;

import com.solrotro.pfm.output.common.ComboOutputData;

import common.ComboListFragment;

/**
 * Stores the chosen retry days option. onContinue reads it only while the check box is checked.
 */
final class SpoOrderEntry1Activity$3 implements ComboListFragment.OnItemSelectedListener {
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
