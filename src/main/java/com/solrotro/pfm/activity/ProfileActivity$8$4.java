/*
 * Receives the contact-us info reply and copies it field by field into the shared AppState contact
 * info, then opens the contact-us dashboard route. The copied fields cover the mailbox flags, the
 * account manager's name, title, IDs, phone numbers and visibility, the main branch container, and
 * video-call visibility, permission and connection details. They also include a server popup
 * message and one further flag. Navigation comes only after the copy, so anything reading AppState
 * once the route opens sees this reply's values.
 */
package com.solrotro.pfm.activity;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.output.contactus.ContactUsInfoOutput;

import java.lang.ref.WeakReference;

import o.ActivityNavigator;
import o.AppState;

final class ProfileActivity$8$4 implements ServiceLauncher.ItemReceiver {
    ProfileActivity$8$4(ProfileActivity$8 _pcls8) {
        owner = _pcls8;
    }

    @Override
    public final void onItemReceived(BaseOutputBean baseoutputbean) {
        // The parameter is reused for the cast, so a reply of another type throws
        // ClassCastException here, before any field is copied.
        baseoutputbean = (ContactUsInfoOutput)baseoutputbean;
        // Each assignment overwrites the previous value, nulls included, so values from an earlier
        // reply are replaced rather than merged.
        AppState.getInstance().contactInfo.mailboxActivated = ((ContactUsInfoOutput) (baseoutputbean)).mailboxActivated;
        AppState.getInstance().contactInfo.mailboxVisible = ((ContactUsInfoOutput) (baseoutputbean)).mailboxVisible;
        AppState.getInstance().contactInfo.accountManagerName = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerName;
        AppState.getInstance().contactInfo.accountManagerTitle = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerTitle;
        AppState.getInstance().contactInfo.accountManagerSurname = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerSurname;
        AppState.getInstance().contactInfo.accountManagerRegisterNum = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerRegisterNum;
        AppState.getInstance().contactInfo.accountManagerUserId = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerUserId;
        AppState.getInstance().contactInfo.accountManagerPhoneNum = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerPhoneNum;
        AppState.getInstance().contactInfo.accountManagerPhoneNumFormatted = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerPhoneNumFormatted;
        AppState.getInstance().contactInfo.accountManagerVisible = ((ContactUsInfoOutput) (baseoutputbean)).accountManagerVisible;
        AppState.getInstance().contactInfo.customerMainBranchContainer = ((ContactUsInfoOutput) (baseoutputbean)).customerMainBranchContainer;
        AppState.getInstance().contactInfo.videoCallButtonVisible = ((ContactUsInfoOutput) (baseoutputbean)).videoCallButtonVisible;
        AppState.getInstance().contactInfo.canStartVideoCall = ((ContactUsInfoOutput) (baseoutputbean)).canStartVideoCall;
        AppState.getInstance().contactInfo.popupMessageFromServer = ((ContactUsInfoOutput) (baseoutputbean)).popupMessageFromServer;
        AppState.getInstance().contactInfo.videoCallServer = ((ContactUsInfoOutput) (baseoutputbean)).videoCallServer;
        AppState.getInstance().contactInfo.videoCallURI = ((ContactUsInfoOutput) (baseoutputbean)).videoCallURI;
        AppState.getInstance().contactInfo.videoCallSessionId = ((ContactUsInfoOutput) (baseoutputbean)).videoCallSessionId;
        AppState.getInstance().contactInfo.videoCallNumber = ((ContactUsInfoOutput) (baseoutputbean)).videoCallNumber;
        AppState.getInstance().contactInfo.rrmWordActive = ((ContactUsInfoOutput) (baseoutputbean)).rrmWordActive;
        // The activity is wrapped in a WeakReference, which by itself does not keep it reachable;
        // the route opens with no extras and a final argument of true.
        ProfileActivity profileactivity = owner.activity;
        (new ActivityNavigator(new WeakReference<>(profileactivity))).navigate("cs//dashboard/contactus", null, true);
    }

    final ProfileActivity$8 owner;
}
