/*
 * Handles the completion button shown when singleSelectionMode is false. It copies the current
 * selectedDebts into debtsInInitalState, builds the result bundle, sets RESULT_OK and finishes.
 */
package com.solrotro.pfm.activity.trans.taxpayment.customs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.util.ArrayList;

final class CustomTaxMultipleSelectionActivity$4 implements View.OnClickListener {
    final CustomTaxMultipleSelectionActivity activity;

    CustomTaxMultipleSelectionActivity$4(CustomTaxMultipleSelectionActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        AppConnectInternal.collectButtonClickEvent(v);
        Bundle bundleResult = null;

        if (!this.activity.singleSelectionMode) {
            // The snapshot must be taken before getResultBundle, because the bundle's totals are
            // summed from debtsInInitalState; it is also what onBackPressed restores later.
            this.activity.debtsInInitalState = (ArrayList) this.activity.selectedDebts.clone();
            bundleResult = CustomTaxMultipleSelectionActivity.getResultBundle(this.activity);
        }

        final Intent resultIntent = new Intent();
        resultIntent.putExtras(bundleResult);

        // Give result to the calling activity.
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        // The activity stays open only when stayOpenAfterCompletion is set and selectedIndexes is
        // non-null.
        if (!this.activity.stayOpenAfterCompletion || this.activity.selectedIndexes == null) {
            this.activity.finish();
        }
    }
}
