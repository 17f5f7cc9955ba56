package com.solrotro.pfm.activity.common;

import com.solrotro.pfm.activity.trans.payments.transportationcard.NFCBaseSettingsActivity;

/**
 * Base of the pages that wait for a card read over NFC (the Istanbul card selection): the NFC
 * prompt and reader mode come from NFCBaseSettingsActivity. A user who declines to turn NFC on
 * cannot read a card here, so the page closes.
 */
public abstract class NFCBaseReadActivity extends NFCBaseSettingsActivity {

    @Override
    public void equals() {
        finish();
    }
}
