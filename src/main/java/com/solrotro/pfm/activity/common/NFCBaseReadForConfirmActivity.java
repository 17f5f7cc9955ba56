package com.solrotro.pfm.activity.common;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;

/**
 * Base of the confirm steps of the NFC card flows (the Istanbul card top-up): the confirm content
 * comes from the confirm base; the confirm action is the page's onConfirm, which goes on to the
 * NFC step or to the page's OK page.
 */
public abstract class NFCBaseReadForConfirmActivity extends AbstractTransactionConfirmActivity {

    public abstract void onConfirm();

    /** The URL of the OK page the flow ends on. */
    public abstract String getOkPagePath();

    public abstract String getOkPageTitle();

    @Override
    public String getRequestUrl() {
        return getOkPagePath();
    }

    @Override
    public String getRequestBody() {
        return null;
    }

    @Override
    public void onSave() {
        onConfirm();
    }
}
