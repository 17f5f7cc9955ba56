/*
 * Confirmation step of a transaction flow that hands the selected account to ScreenNavigator when
 * the user confirms. It flags itself through ActivityResults with true on create and false on
 * destroy, and keeps the page parameters passed to read. It supplies a fixed subtitle and no
 * footer text or action label.
 */
package com.solrotro.pfm.activity.trans.kmh;

import android.os.Bundle;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.overdraftaccount.OverdraftRetractConfirmInitParameters;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import common.ActivityResults;
import common.ScreenNavigator;
import common.Subtitle;

public class KmhRetractConfirmActivity extends AbstractTransactionConfirmActivity {
    private OverdraftRetractConfirmInitParameters initParameters;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityResults.Companion.write(this, true);
    }

    @Override public final void read(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean1) {
        super.read(baseOutputBean, baseOutputBean1);
        // The second bean is cast to the overdraft retract parameters; performConfirm reads the
        // selected account from this field, so read must run before confirmation.
        this.initParameters = (OverdraftRetractConfirmInitParameters)baseOutputBean1;
    }

    @Override public final String getFooterText() {
        return null;
    }

    @Override public final Subtitle getSubtitle() {
        return HowToType.HOW_TO_TYPE_KMH_CLOSE_AND_RETRACT;
    }

    @Override public final String getActionLabel() {
        return null;
    }

    @Override public void onDestroy() {
        ActivityResults.Companion.write(this, false);
        super.onDestroy();
    }

    @Override public final void performConfirm() {
        ScreenNavigator.write(this, this.initParameters.getSelectedAccount());
    }
}
