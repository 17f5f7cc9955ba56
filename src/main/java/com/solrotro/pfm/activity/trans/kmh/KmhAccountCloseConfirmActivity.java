/*
 * Confirm step for closing a KMH account: it marks itself active in ActivityTracker from onCreate
 * until onDestroy. It picks the ok request route from the session user's SME flag and sends no
 * request body.
 */
package com.solrotro.pfm.activity.trans.kmh;

import app.core.IntValued;
import android.os.Bundle;

import com.solrotro.pfm.activity.trans.confirm.AbstractTransactionConfirmActivity;
import com.solrotro.pfm.constants.HowToType;

import app.core.ActivityTracker;
import app.core.SessionManager;

public class KmhAccountCloseConfirmActivity extends AbstractTransactionConfirmActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after the base onCreate and cleared before the base onDestroy, so tracking
        // spans only the fully created lifetime.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public void onDestroy() {
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String getRequestUrl() {
        // Requires a non-null currentUserInfo in the session.
        if (SessionManager.getInstance().currentUserInfo.kmhSmeCustomer) {
            return "cs//acandpr/kmh/closesme/ok";
        }
        return "cs//acandpr/kmh/close/ok";
    }

    @Override
    public final IntValued getHowToType() {
        return HowToType.HOW_TO_TYPE_KMH_CLOSE_AND_RETRACT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final IntValued getSubtitle() {
        // Same HowToType value as getHowToType.
        return HowToType.HOW_TO_TYPE_KMH_CLOSE_AND_RETRACT;
    }

    @Override
    public final String getRequestBody() {
        // A null body means the confirm request carries no extra payload from this class.
        return null;
    }
}
