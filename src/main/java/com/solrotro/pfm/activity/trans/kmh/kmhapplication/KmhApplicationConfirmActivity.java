/*
 * Confirmation step of an application flow that, on confirm, passes the whole confirm output
 * received by read to ScreenNavigator. It writes true to ActivityResults on create and false
 * before destruction. Its exit warning is a yes/no dialog whose answers are handled by a listener,
 * and it returns a fixed subtitle with no footer or action label.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhapplication;

import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.ActivityStatus;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;
import com.solrotro.pfm.output.kmh.KmhApplicationConfirmMobileOutput;

import common.ActivityResults;
import common.ScreenNavigator;
import common.Subtitle;

public class KmhApplicationConfirmActivity extends AbstractTransactionConfirmActivity {
    private KmhApplicationConfirmMobileOutput confirmOutput;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResults.Companion.write(this, true);
    }

    @Override public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        super.read(baseOutputBean, baseOutputBean1);
        // Only the first bean is kept, cast to the confirm output; performConfirm needs this field
        // set first.
        this.confirmOutput = (KmhApplicationConfirmMobileOutput)baseOutputBean;
    }

    @Override public final boolean isExitWarningEnabled() {
        return false;
    }

    @Override public final boolean showExitWarning() {
        final GTDialog gTDialog = GTDialog.newInstance(getResources().getString(R.string.warning), getResources().getString(R.string.credit_application_dashboard_warning), GTDialog.GTDialogContentType.TYPE_OK_CANCEL_HORIZONTAL, GTDialog.GTDialogType.DEFAULT, getResources().getString(R.string.yes), getResources().getString(R.string.no));
        gTDialog.resultListener = new GTDialog.OnResultListener() {
            @Override
            public final void read(int i) {
                // A result of -1 dismisses the dialog and calls getErrorMessage; -2 only dismisses
                // it; any other value leaves the dialog open.
                if (-1 == i) {
                    gTDialog.dismiss();
                    KmhApplicationConfirmActivity.this.getErrorMessage();
                } else if (-2 == i) {
                    gTDialog.dismiss();
                }
            }
        };
        // The dialog is shown only when the activity is not STOPPED, yet true is returned either
        // way.
        if (this.activityStatus != ActivityStatus.STOPPED) {
            gTDialog.show(getScreenName(), "STANDBY_CREDIT_APPLICATION_3_HOME_PAGE_WARN_DIALOG");
            return true;
        }
        return true;
    }

    @Override public final String getFooterText() {
        return null;
    }

    @Override public final void performConfirm() {
        ScreenNavigator.write(this, this.confirmOutput);
    }

    @Override public final Subtitle getSubtitle() {
        return HowToType.HOW_TO_TYPE_KMH_APPLICATION;
    }

    @Override public final String getActionLabel() {
        return null;
    }

    @Override public void onDestroy() {
        // Clears the flag set in onCreate, before the superclass teardown runs.
        ActivityResults.Companion.write(this, false);
        super.onDestroy();
    }
}
