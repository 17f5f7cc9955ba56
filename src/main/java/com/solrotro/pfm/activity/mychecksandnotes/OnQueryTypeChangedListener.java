/*
 * Shows or hides the activity's branch picker when the delivery-type radio choice changes, using
 * the checked button's tag. Choosing "radio1" also attaches the listener that opens branch
 * selection.
 */
package com.solrotro.pfm.activity.mychecksandnotes;

import android.view.View;
import android.widget.RadioGroup;

final class OnQueryTypeChangedListener implements RadioGroup.OnCheckedChangeListener {

    final SelfNotePaymentActivity activity;

    OnQueryTypeChangedListener(SelfNotePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        // Tags are compared ignoring case, and a button with any other tag leaves the picker as it
        // is.
        if (((String) (radioButton).getTag()).equalsIgnoreCase("radio0")) {
            activity.branchPicker.setVisibility(View.GONE);
        } else if (((String) (radioButton).getTag()).equalsIgnoreCase("radio1")) {
            activity.branchPicker.setVisibility(View.VISIBLE);
            activity.attachBranchPickerListener(activity, activity.branchPicker);
        }
    }
}
