/*
 * Click handler for the become-corporate-customer button bound by ProfileActivity$21: it logs the
 * tap with AppConnect and routes to the corporate onboarding entry screen.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

import o.Navigator;
import o.ScreenParams;

final class ProfileActivity$21$4 implements android.view.View.OnClickListener {
    ProfileActivity$21$4(ProfileActivity$21 _pcls21) {
        owner = _pcls21;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        Navigator.Router router = Navigator.instance;
        // A new ScreenParams is built only to read its screenId, which is passed along with the
        // route path and the activity.
        Navigator.Router.navigate((new ScreenParams()).screenId, "cs//corporateonboarding/entry", owner.activity);
    }

    final ProfileActivity$21 owner;
}
