package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;

/**
 * Opens corporate onboarding entry. Its screen id comes from a freshly built ScreenParams.
 */
final class ProfileActivity$21$4 implements android.view.View.OnClickListener {
    ProfileActivity$21$4(ProfileActivity$21 _pcls21) {
        owner = _pcls21;
    }

    @Override
    public final void onClick(View view) {
        // The click event is collected before navigating.
        AppConnectInternal.collectButtonClickEvent(view);
        new AccountDetailNavigator(new WeakReference<>(owner.activity)).launchServiceOrNavigate("cs//corporateonboarding/entry", null, true);
    }

    final ProfileActivity$21 owner;
}
