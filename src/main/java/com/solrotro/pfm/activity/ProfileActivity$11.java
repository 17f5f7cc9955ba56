/*
 * Handles the reply of a standby-credit SSO service call made from the profile screen and opens
 * the returned government SSO address with an ACTION_VIEW intent, so whichever app handles that
 * link shows it. If reading the URL or starting the activity fails, for example when no app can
 * open the link, the exception message is logged and nothing else happens.
 */
package com.solrotro.pfm.activity;

import android.content.Intent;
import android.net.Uri;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.utils.GBLogger;
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditGovRedirectSsoOutput;

final class ProfileActivity$11 implements ServiceLauncher.ItemReceiver {
    ProfileActivity$11(ProfileActivity profileactivity) {
        this.activity = profileactivity;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseoutputbean) {
        // The cast sits outside the try, so a reply of another type is not caught by the handler
        // below.
        StandbyCreditGovRedirectSsoOutput output = (StandbyCreditGovRedirectSsoOutput)baseoutputbean;
        try {
            String ssoGovUrl = output.getSsoGovUrl();
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(ssoGovUrl));
            activity.startActivity(intent);
        } catch(Exception exception) {
            GBLogger.log("Profile EDEVLET ", exception.getMessage());
        }
    }

    final ProfileActivity activity;
}
