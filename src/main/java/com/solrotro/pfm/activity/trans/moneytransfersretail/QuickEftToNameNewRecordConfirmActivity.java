/*
 * Confirmation screen that only gives AbstractTransactionConfirmActivity its request path, with a
 * null subtitle and body; unlike its siblings it sets no ActivityTracker flag.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.IntValued;
import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class QuickEftToNameNewRecordConfirmActivity extends AbstractTransactionConfirmActivity {

    @Override
    public final IntValued getSubtitle() {
        return null;
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/qmt/newrecord/ok4";
    }

    @Override
    public final String getRequestBody() {
        return null;
    }
}
