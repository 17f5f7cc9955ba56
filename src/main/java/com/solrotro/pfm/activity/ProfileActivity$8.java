/*
 * Profile menu action that calls the contact-us info service and hands the reply to
 * ProfileActivity$8$4, which stores it in AppState and navigates to the contact-us screen.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.navigation.ServiceLauncher;

import java.lang.ref.WeakReference;

import o.ActivityNavigator;
import o.ClickAction;
import o.ContactUsInfoRequest;

final class ProfileActivity$8 implements ClickAction {
    ProfileActivity$8(ProfileActivity profileactivity) {
        activity = profileactivity;
    }

    @Override
    public final void execute() {
        // The service is called with an empty BaseGsonInput and no separate error receiver (null),
        // so failures use the default error-handling behaviour.
        ProfileActivity profileactivity1 = activity;
        (new ActivityNavigator(new WeakReference<>(profileactivity1))).callService(new BaseGsonInput(), new ContactUsInfoRequest(), new ProfileActivity$8$4(this), null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
    }

    final ProfileActivity activity;
}
