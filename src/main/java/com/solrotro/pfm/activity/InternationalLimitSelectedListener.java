/*
 * Receives an international limit chosen in the picker, shows it on the selector and stores it on
 * the activity, where onSubmit reads it.
 */
package com.solrotro.pfm.activity;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.common.ComboOutputData;

import app.core.ComboPickerDialog;

final class InternationalLimitSelectedListener implements ComboPickerDialog.ComboItemSelectListener {
    final DebitLimitChangeActivity activity;

    InternationalLimitSelectedListener(DebitLimitChangeActivity DebitLimitChangeActivity) {
        this.activity = DebitLimitChangeActivity;
    }

    @Override
    public final void onItemSelected(int index, Object object) {
        // Items that are not ComboOutputData are ignored, which leaves the earlier selection in
        // place.
        if (object instanceof ComboOutputData) {
            ComboOutputData limit = (ComboOutputData) object;
            // The selector is looked up again through the activity's rootView rather than held
            // here, so this depends on rootView having been set in createContentView.
            SelectorView selectorView = (SelectorView) AppConnectInternal.findViewById(activity.rootView, R.id.international_limit_picker_selector);
            selectorView.setDataObject(limit);
            selectorView.setValueText(limit.displayName);
            activity.selectedInternationalLimit = limit;
        }
    }
}
