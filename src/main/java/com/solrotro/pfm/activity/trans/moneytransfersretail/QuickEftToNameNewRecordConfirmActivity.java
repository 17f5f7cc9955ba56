package com.solrotro.pfm.activity.trans.moneytransfersretail;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;

import o.collectSwipeEvent;

/**
 * Result screen for "cs//mntr/qmt/newrecord/ok4"; unlike its siblings it makes no create or
 * destroy calls.
 */
public class QuickEftToNameNewRecordConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final collectSwipeEvent getSubtitle() {
        return null;
    }

    @Override
    public final String MediaMetadataCompat() {
        return "cs//mntr/qmt/newrecord/ok4";
    }

    @Override
    public final String fromMediaMetadata() {
        return null;
    }
}
