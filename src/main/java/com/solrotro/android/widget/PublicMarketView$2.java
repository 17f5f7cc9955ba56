/*
 * Handles error responses for PublicMarketView: only an error whose ID equals "USER_THROTTLING",
 * ignoring case, is shown, through the hosting activity's read with the DISMISS close type.
 */
package com.solrotro.android.widget;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.activity.base.BaseActivity;

public final class PublicMarketView$2 implements ServiceLauncher.write {
    final PublicMarketView view;


    public PublicMarketView$2(PublicMarketView view) {
        this.view = view;
    }


    @Override
    public final void write(ErrorOutput output) {
        if (output != null) {
            CharSequence errorId = output.getErrorID();
            boolean hasErrorId = true;
            // A null output, a null or empty error ID, or any other ID is silently ignored.
            if (errorId == null || errorId.length() == 0) {
                hasErrorId = false;
            }

            if (hasErrorId && "USER_THROTTLING".equalsIgnoreCase(output.getErrorID())) {
                view.activity.read(output, BaseActivity.ERRORPOPUPCLOSETYPE.DISMISS);
            }

        }
    }
}
