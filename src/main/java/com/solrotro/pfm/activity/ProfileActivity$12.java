/*
 * Button listener for a profile-screen confirmation dialog: button code -1 hands off to
 * ProfileActivity.confirmAction, and any other code only dismisses the dialog.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.dialog.GTDialog;

final class ProfileActivity$12 implements GTDialog.OnButtonClickListener {
    ProfileActivity$12(ProfileActivity profileactivity, GTDialog gtdialog) {
        activity = profileactivity;
        dialog = gtdialog;
    }

    @Override
    public final void onButtonClick(int i) {
        if(i == -1)
        {
            ProfileActivity.confirmAction(activity);
        } else
        {
            dialog.dismiss();
        }
    }

    final ProfileActivity activity;
    final GTDialog dialog;
}
