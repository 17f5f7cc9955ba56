/*
 * Handles a pick for one SelectorView: a ComboOutputData item is stored on that view, its
 * displayName is shown, the activity's MediaDescriptionCompat flag is set to true, and
 * MediaSessionCompat$Token() is called.
 */
package com.solrotro.pfm.activity.trans.payments;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.common.ComboOutputData;

import o.setFocusedView;

final class UniversityPaymentEntryActivity$5 implements setFocusedView.write {
    final UniversityPaymentEntryActivity activity;
    final SelectorView view;

    UniversityPaymentEntryActivity$5(UniversityPaymentEntryActivity activity, SelectorView selectorView) {
        this.activity = activity;
        this.view = selectorView;
    }

    public final void MediaBrowserCompat$CustomActionResultReceiver(int i, Object obj) {
        // Null or any other object type is ignored, leaving the view and the flag unchanged.
        if (obj instanceof ComboOutputData) {
            this.view.setDataObject(obj);
            this.view.setValueText(((ComboOutputData) obj).displayName);
            // The step 2 receiver resets this flag to false when new step 2 data arrives.
            this.activity.MediaDescriptionCompat = true;
            this.activity.MediaSessionCompat$Token();
        }
    }
}
