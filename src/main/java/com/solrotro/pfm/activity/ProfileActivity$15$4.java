/*
 * Click handler for the Turkish row while another language is current: it logs the tap, calls
 * ProfileActivity.changeLanguage, then closes the picker dialog.
 */
package com.solrotro.pfm.activity;

import android.view.View;

import com.valranix.appconnect.sdk.AppConnectInternal;

final class ProfileActivity$15$4 implements android.view.View.OnClickListener {
    ProfileActivity$15$4(ProfileActivity$15 _pcls15) {
        owner = _pcls15;
    }

    @Override
    public final void onClick(View view) {
        AppConnectInternal.collectButtonClickEvent(view);
        ProfileActivity.changeLanguage(owner.activity);
        owner.activity.languageDialog.dismiss();
    }

    final ProfileActivity$15 owner;
}
