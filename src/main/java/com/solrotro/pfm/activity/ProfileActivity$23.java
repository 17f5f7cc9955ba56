/*
 * Runs when the language-change service call succeeds: it passes the stored string to
 * LanguageUpdater, refreshes the screen, resets the profile-settings title and reloads the profile
 * content into the activity's container.
 */
package com.solrotro.pfm.activity;

import android.widget.FrameLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

import o.LanguageUpdater;

final class ProfileActivity$23 implements ServiceLauncher.ItemReceiver {
    ProfileActivity$23(ProfileActivity profileactivity, String s) {
        activity = profileactivity;
        title = s;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseoutputbean) {
        // This runs before the title and content are reloaded, and those steps read resources
        // afterwards.
        LanguageUpdater.update(activity, title);
        activity.refreshScreen();
        activity.setTitle(R.string.activity_title_profile_settings);
        ProfileActivity profileactivity = activity;
        // The activity's current back-button setting is kept, and the third argument is passed as
        // true.
        profileactivity.loadContent((FrameLayout)profileactivity.getContainer(), activity.showBackButton, true);
    }

    final ProfileActivity activity;
    final String title;
}
