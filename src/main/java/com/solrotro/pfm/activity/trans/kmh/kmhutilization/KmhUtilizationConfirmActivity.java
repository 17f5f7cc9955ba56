/*
 * Supplies the shared transaction-confirm screen with its hooks for this transaction: payment only
 * saves this screen's state through ScreenStateWriter, the how-to type is a fixed constant, and
 * neither info text is set.
 */
package com.solrotro.pfm.activity.trans.kmh.kmhutilization;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import common.HowToTypeSource;
import common.ScreenStateWriter;

public class KmhUtilizationConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final void payment() {
        ScreenStateWriter.saveState(KmhUtilizationConfirmActivity.this);
    }

    @Override
    public final HowToTypeSource getHowToType() {
        return HowToType.HOW_TO_TYPE_KMH_UTILIZATION;
    }

    /**
     * Both info-text hooks return null rather than text.
     */
    @Override
    public final String getTopInfoText() {
        return null;
    }

    @Override
    public final String getBottomInfoText() {
        return null;
    }
}
