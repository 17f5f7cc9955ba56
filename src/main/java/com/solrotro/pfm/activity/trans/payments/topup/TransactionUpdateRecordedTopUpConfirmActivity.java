/*
 * Confirm screen for updating a saved top-up record: it gives the shared confirm base its update
 * path, a null request body and the top-up how-to subtitle, and does not register with the
 * activity tracker.
 */
package com.solrotro.pfm.activity.trans.payments.topup;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class TransactionUpdateRecordedTopUpConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/topup/recordedtopup/entry/detail/update/entry/confirm/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_TOP_UP;
    }
}
