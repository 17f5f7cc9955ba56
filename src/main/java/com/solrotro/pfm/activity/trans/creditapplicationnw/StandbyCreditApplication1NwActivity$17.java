/*
 * Listener for a radio group in layout B: any check clears campaign B and the dependent fields and
 * hides the advisory view, ignoring which item was checked or in which group.
 */
package com.solrotro.pfm.activity.trans.creditapplicationnw;

import android.widget.RadioGroup;

import com.solrotro.android.widget.RadioButtonView;

final class StandbyCreditApplication1NwActivity$17 implements RadioButtonView.RadioButtonCheckListener {
    final StandbyCreditApplication1NwActivity activity;

    StandbyCreditApplication1NwActivity$17(final StandbyCreditApplication1NwActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChecked(final RadioButtonView radioButtonView, final RadioGroup radioGroup, final int checkedId) {
        this.activity.campaignViewB.clearValue();
        StandbyCreditApplication1NwActivity.resetDependentFields(this.activity);
        this.activity.advisoryView.setVisibility(8);
    }
}
