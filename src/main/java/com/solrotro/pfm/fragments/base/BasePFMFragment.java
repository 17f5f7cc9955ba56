/*
 * Gives subclass fragments two notification fields, reread from SessionStore on every attach; any
 * failure reading or casting those entries is swallowed.
 */
package com.solrotro.pfm.fragments.base;

import android.app.Activity;

import com.solrotro.android.fragment.BaseFragment;

import app.core.SessionStore;

public abstract class BasePFMFragment extends BaseFragment {
    protected String notificationInstanceId;
    protected boolean fromNotification = false;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // If the flag entry is absent, unboxing throws first, so the instance id is not read
            // either.
            fromNotification = (Boolean) SessionStore.get("FROM_NOTIFICATION");
            notificationInstanceId = (String) SessionStore.get("NTFCTN_INSTANCE_ID");
        } catch (final Exception e) {
            // Do nothing. Just consume exception
        }
    }
}
