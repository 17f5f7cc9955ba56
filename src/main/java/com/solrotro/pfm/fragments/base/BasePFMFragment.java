package com.solrotro.pfm.fragments.base;

import android.app.Activity;

import com.solrotro.android.fragment.BaseFragment;

import core.ExtraStore;

public abstract class BasePFMFragment extends BaseFragment {
    protected String notificationInstanceId;
    protected boolean fromNotification = false;

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        try {
            // If FROM_NOTIFICATION is missing or not a Boolean, the exception skips the next line
            // too, so both fields keep their defaults.
            fromNotification = (Boolean) ExtraStore.get("FROM_NOTIFICATION");
            notificationInstanceId = (String) ExtraStore.get("NTFCTN_INSTANCE_ID");
        } catch (final Exception e) {
            // Do nothing. Just consume exception
        }
    }
}
