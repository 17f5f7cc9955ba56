/*
 * Success callback for the contact-us info request. It copies each field of the response into the
 * session's current user info, then opens the contact-us screen: on tablets a split view with
 * default initialization parameters, otherwise the dashboard contact-us page without parameters.
 * The session fields are written before navigation starts.
 */
package app.core;

import android.content.Context;

import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.ContactUsInitializationParameters;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;

import java.lang.ref.WeakReference;

public final class ContactUsNavigationHandler implements ServiceLauncher.SuccessCallback {
    /**
     * Held as a plain Context, but the constructor only accepts a DashBoardActivity, and the
     * navigation code casts it to BaseActivity.
     */
    final Context activity;

    public ContactUsNavigationHandler(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseOutputBean output) {
        // Unchecked cast: any other output type throws ClassCastException before the session is
        // touched.
        ContactUsInfoOutput contactUsInfoOutput = (ContactUsInfoOutput) output;
        // Each assignment overwrites the stored value, nulls included, so the session mirrors this
        // response.
        SessionManager.getInstance().currentUserInfo.mailboxActivated = contactUsInfoOutput.mailboxActivated;
        SessionManager.getInstance().currentUserInfo.mailboxVisible = contactUsInfoOutput.mailboxVisible;
        SessionManager.getInstance().currentUserInfo.accountManagerName = contactUsInfoOutput.accountManagerName;
        SessionManager.getInstance().currentUserInfo.accountManagerSurname = contactUsInfoOutput.accountManagerSurname;
        SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum = contactUsInfoOutput.accountManagerRegisterNum;
        SessionManager.getInstance().currentUserInfo.accountManagerPhoneNum = contactUsInfoOutput.accountManagerPhoneNum;
        SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted = contactUsInfoOutput.accountManagerPhoneNumFormatted;
        SessionManager.getInstance().currentUserInfo.accountManagerVisible = contactUsInfoOutput.accountManagerVisible;
        SessionManager.getInstance().currentUserInfo.customerMainBranchContainer = contactUsInfoOutput.customerMainBranchContainer;
        SessionManager.getInstance().currentUserInfo.videoCallButtonVisible = contactUsInfoOutput.videoCallButtonVisible;
        SessionManager.getInstance().currentUserInfo.canStartVideoCall = contactUsInfoOutput.canStartVideoCall;
        SessionManager.getInstance().currentUserInfo.popupMessageFromServer = contactUsInfoOutput.popupMessageFromServer;
        SessionManager.getInstance().currentUserInfo.videoCallServer = contactUsInfoOutput.videoCallServer;
        SessionManager.getInstance().currentUserInfo.videoCallURI = contactUsInfoOutput.videoCallURI;
        // The return keeps the phone navigation from also running after the tablet one.
        if (GBApplication.isTablet()) {
            ContactUsInitializationParameters params = new ContactUsInitializationParameters();
            params.initializationType = ContactUsInitializationParameters.ContactUsInitializationType.DEFAULT;
            // A fresh navigator holds the activity only through a weak reference.
            new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity)).launchServiceOrNavigate("cs//contactUsSplitView", params, false);
            return;
        }
        // Phone path: same navigator setup, a different page key and no parameters.
        new AccountDetailNavigator(new WeakReference<>((BaseActivity) activity)).launchServiceOrNavigate("cs//dashboard/contactus", null, false);
    }
}
