/*
 * Click handler for the Turkish row while Turkish is already current: it logs the tap and only
 * closes the picker, because there is nothing to switch.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class ProfileActivity$15$2 implements android.view.View.OnClickListener {
    ProfileActivity$15$2(ProfileActivity$15 _pcls15) {
        owner = _pcls15;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        owner.activity.languageDialog.dismiss();
    }

    final ProfileActivity$15 owner;
}
