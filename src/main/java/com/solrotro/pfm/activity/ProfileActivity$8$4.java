package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;

import java.lang.ref.WeakReference;

import app.core.AccountDetailNavigator;
import app.core.SessionManager;

/**
 * Copies the contact info response into shared AppState, then opens the contact-us screen.
 */
final class ProfileActivity$8$4 implements ServiceLauncher.SuccessCallback {
    ProfileActivity$8$4(ProfileActivity$8 _pcls8) {
        owner = _pcls8;
    }

    @Override
    public final void onSuccess(BaseOutputBean baseoutputbean) {
        // The cast throws if the response is another type.
        baseoutputbean = (ContactUsInfoOutput)baseoutputbean;
        // Each field is copied by hand, and the previous values are overwritten, including with
        // null. A field added to ContactUsInfoOutput is not carried over unless it is added here
        // too.
        SessionManager.getInstance().currentUserInfo.mailboxActivated = ((ContactUsInfoOutput) (baseoutputbean)).mailboxActivated;
        SessionManager.getInstance().currentUserInfo.mailboxVisible = ((ContactUsInfoOutput) (baseoutputbean)).mailboxVisible;
        SessionManager.getInstance().currentUserInfo.accountManagerName = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerName;
        SessionManager.getInstance().currentUserInfo.accountManagerTitle = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerTitle;
        SessionManager.getInstance().currentUserInfo.accountManagerSurname = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerSurname;
        SessionManager.getInstance().currentUserInfo.accountManagerRegisterNum = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerRegisterNum;
        SessionManager.getInstance().currentUserInfo.accountManagerUserId = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerUserId;
        SessionManager.getInstance().currentUserInfo.accountManagerPhoneNum = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerPhoneNum;
        SessionManager.getInstance().currentUserInfo.accountManagerPhoneNumFormatted = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerPhoneNumFormatted;
        SessionManager.getInstance().currentUserInfo.accountManagerVisible = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerVisible;
        SessionManager.getInstance().currentUserInfo.customerMainBranchContainer = ((ContactUsInfoOutput) (baseoutputbean)).customerMainBranchContainer;
        SessionManager.getInstance().currentUserInfo.videoCallButtonVisible = ((ContactUsInfoOutput) (baseoutputbean)).videoCallButtonVisible;
        SessionManager.getInstance().currentUserInfo.canStartVideoCall = ((ContactUsInfoOutput) (baseoutputbean)).canStartVideoCall;
        SessionManager.getInstance().currentUserInfo.popupMessageFromServer = ((ContactUsInfoOutput) (baseoutputbean)).popupMessageFromServer;
        SessionManager.getInstance().currentUserInfo.videoCallServer = ((ContactUsInfoOutput) (baseoutputbean)).videoCallServer;
        SessionManager.getInstance().currentUserInfo.videoCallURI = ((ContactUsInfoOutput) (baseoutputbean)).videoCallURI;
        SessionManager.getInstance().currentUserInfo.videoCallSessionId = ((ContactUsInfoOutput) (baseoutputbean)).videoCallSessionId;
        SessionManager.getInstance().currentUserInfo.videoCallNumber = ((ContactUsInfoOutput) (baseoutputbean)).videoCallNumber;
        SessionManager.getInstance().currentUserInfo.rrmWordActive = ((ContactUsInfoOutput) (baseoutputbean)).rrmWordActive;
        // State is written before navigating so it is in place when the next screen starts.
        ProfileActivity profileactivity = owner.activity;
        (new AccountDetailNavigator(new WeakReference<>(profileactivity))).navigate("cs//dashboard/contactus", null, true);
    }

    final ProfileActivity$8 owner;
}
