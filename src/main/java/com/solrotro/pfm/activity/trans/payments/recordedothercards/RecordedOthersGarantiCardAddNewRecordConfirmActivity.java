package com.solrotro.pfm.activity.trans.payments.recordedothercards;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import o.collectSwipeEvent;

public class RecordedOthersGarantiCardAddNewRecordConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final collectSwipeEvent getSubtitle() {
        return HowToType.HOW_TO_TYPE_RECORDED_CARD_ADD;
    }

    /**
     * Service path used to confirm adding a Garanti card record.
     */
    @Override
    public final String MediaMetadataCompat() {
        return "cs//pymnt/recordedgaranticardadd/ok";
    }

    @Override
    public final String fromMediaMetadata() {
        return null;
    }

}
