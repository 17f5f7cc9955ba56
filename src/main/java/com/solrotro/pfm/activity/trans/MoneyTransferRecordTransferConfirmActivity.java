/*
 * Confirmation step that gives AbstractTransactionConfirmActivity a fixed confirm path, a null
 * request body and the HOW_TO_TYPE_CEP_BANK_OPERATIONS subtitle.
 */
package com.solrotro.pfm.activity.trans;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;


public class MoneyTransferRecordTransferConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public final String getRequestUrl() {
        return "cs//mntr/cepbankoperations/mntr/confirm/ok";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return HowToType.HOW_TO_TYPE_CEP_BANK_OPERATIONS;
    }
}
