/*
 * Error callback for the plans reload started in InsightListActivity.onNewIntent; it keeps the
 * activity but leaves the list and tab as they were.
 */
package com.solrotro.pfm.activity.financialhealth;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;

final class MyPlansErrorListener implements ServiceLauncher.ErrorListener {
    final  InsightListActivity activity;

    MyPlansErrorListener(final  InsightListActivity activity) {
        this.activity = activity;
    }

    // errors while reloading the plans are ignored
    @Override
    public final void onError(ErrorOutput errorOutput) {
    }
}
