/*
 * Confirms a money transfer with an account by overriding hooks of
 * AbstractTransactionConfirmActivity, giving a fixed request path and a null body and subtitle.
 * After the base save it sets a badge preference, and it keeps its active flag in ActivityTracker
 * between onCreate and onDestroy.
 */
package com.solrotro.pfm.activity.trans.moneytransfersretail;

import app.core.PreferenceStore2;
import app.core.ActivityTracker;
import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;


public class MoneyTransferWithAccountConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void onSave() {
        super.onSave();
        // Runs only after super.onSave returns, recording in preferences that the badge should be
        // shown.
        PreferenceStore2.putBoolean3(getApplicationContext(), "BADGE_SHOWING_STATE_KEY", true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    @Override
    public final String getRequestUrl() {
        return "cs//mntr/new/moneytransferwithaccountok";
    }

    @Override
    public final String getRequestBody() {
        // Returns null, as getSubtitle does; in this class only getRequestUrl supplies a
        // path.
        return null;
    }

    @Override
    public final IntValued getSubtitle() {
        return null;
    }
}
