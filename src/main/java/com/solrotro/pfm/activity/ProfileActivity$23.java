package com.solrotro.pfm.activity;

import android.widget.FrameLayout;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

import app.core.LanguageManager;

/**
 * Runs after the language change service returns and rebuilds the screen in place.
 */
final class ProfileActivity$23 implements ServiceLauncher.SuccessCallback {
    ProfileActivity$23(ProfileActivity profileactivity, String s) {
        activity = profileactivity;
        title = s;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        // The language is updated first, then the screen is refreshed. The title and content are
        // reloaded afterwards, keeping the current back-button setting.
        LanguageManager.setLanguage(activity, title);
        activity.buildRows();
        activity.setTitle(R.string.activity_title_profile_settings);
        ProfileActivity profileactivity = activity;
        profileactivity.bindList(profileactivity.rootView, activity.listArgs, true);
    }

    final ProfileActivity activity;
    final String title;
}
