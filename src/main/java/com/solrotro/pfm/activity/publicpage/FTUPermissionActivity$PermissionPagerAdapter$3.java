/*
 * Once a service call succeeds, this callback switches the host activity's language and rewrites
 * the texts on one permission page in that language. The constructor stores the adapter, the three
 * buttons, the two text views, the page type and a string. onSuccess passes that string to
 * LanguageManager.setLanguage as the language. It then reloads every label from resources. The
 * title and description are picked by page type.
 */
package com.solrotro.pfm.activity.publicpage;

import android.widget.Button;
import android.widget.TextView;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.cepsubesi.R;

import app.core.LanguageManager;

public final class FTUPermissionActivity$PermissionPagerAdapter$3 implements ServiceLauncher.SuccessCallback {
    final /* synthetic */ FTUPermissionActivity.PermissionPagerAdapter val$adapter;
    final /* synthetic */ Button val$giveButton;
    final /* synthetic */ Button val$languageButton;
    final /* synthetic */ TextView val$titleView;
    final /* synthetic */ Button val$dismissButton;
    final /* synthetic */ TextView val$descriptionView;
    final /* synthetic */ FTUPermissionActivity.PermissionPageType val$pageType;
    final /* synthetic */ String val$permission;
    /**
     * Each argument is kept in a final field, so the values captured when the callback is built
     * are the ones onSuccess later writes to.
     */
    public FTUPermissionActivity$PermissionPagerAdapter$3(final FTUPermissionActivity.PermissionPagerAdapter permissionPagerAdapter, final String val$permission, final Button val$languageButton, final Button val$giveButton, final Button val$dismissButton, final FTUPermissionActivity.PermissionPageType val$pageType, final TextView val$titleView, final TextView val$descriptionView) {
        this.val$adapter = permissionPagerAdapter;
        this.val$permission = val$permission;
        this.val$languageButton = val$languageButton;
        this.val$giveButton = val$giveButton;
        this.val$dismissButton = val$dismissButton;
        this.val$pageType = val$pageType;
        this.val$titleView = val$titleView;
        this.val$descriptionView = val$descriptionView;
    }

    @Override
    public final void onSuccess(final BaseOutputBean baseOutputBean) {
        String s = null;
        String s2 = null;

        // This runs before every getString lookup below, so each text is read only after the
        // language has been set to the value stored in val$permission.
        LanguageManager.setLanguage(this.val$adapter.getHostActivity(), this.val$permission);
        this.val$languageButton.setText((CharSequence)this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_language_text));
        this.val$giveButton.setText((CharSequence)this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_give_permission_text));
        this.val$dismissButton.setText((CharSequence)this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_dismiss_permission_text));
        // Only NOTIFICATION_PERM_PAGE gets the notification title. Any other page type, including
        // LOCATION_PERM_PAGE, falls to the location text.
        if (this.val$pageType == FTUPermissionActivity.PermissionPageType.NOTIFICATION_PERM_PAGE) {
            s = this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_notification_text);
        }
        else {
            s = this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_location_text);
        }
        this.val$titleView.setText((CharSequence)s);
        // The same page type test is repeated for the description, so the title and description
        // always come from the same permission.
        if (this.val$pageType == FTUPermissionActivity.PermissionPageType.NOTIFICATION_PERM_PAGE) {
            s2 = this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_notification_explanation_text);
        }
        else {
            s2 = this.val$adapter.getHostActivity().getResources().getString(R.string.onboarding_location_explanation_text);
        }
        this.val$descriptionView.setText((CharSequence)s2);
    }
}
