/*
 * Confirm step for adding a recorded card. It gives the base confirm activity the add help
 * subtitle and the confirm service path.
 */
package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class RecordedOthersGarantiCardAddNewRecordConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_RECORDED_CARD_ADD;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//pymnt/recordedgaranticardadd/ok";
    }

    @Override
    public final String getRequestBody() {
        // No request body is supplied.
        return null;
    }

}
