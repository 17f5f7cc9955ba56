package core;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.loginandengagement.profile.EcologicalToggleActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.PrivacyAndPersonalDataSettingsActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityTipsInfoActivity;
import app.core.ApplicationPermissionsListBinding;
import app.core.PromotionCodeEntryMobileOutputSpec2;
import app.core.PromotionCodeMobileOutputSpec;
import app.core.QRSettingsBinding;
import com.solrotro.pfm.activity.DefinitionsActivity;
import com.solrotro.pfm.activity.settings.ApplicationPermissionsListActivity;
import com.solrotro.pfm.activity.settings.EmergencySettingsActivity;
import com.solrotro.pfm.activity.settings.ProductSelectionsRootSettingsActivity;
import com.solrotro.pfm.activity.settings.QRSettingsActivity;
import com.solrotro.pfm.activity.settings.SecuritySettingsActivity;
import com.solrotro.pfm.activity.trans.EnterPromotionCodeActivity;
import com.solrotro.pfm.activity.trans.SendInvitationToFriendActivity;

/** The settings pages' group (see Route). */
public final class SettingsRoute extends Route {
    public SettingsRoute() {
        // modules: the login-and-engagement module's privacy pages (the security and privacy page's rows; that page stays out)
        routes.put("cs//settings/privacyandpersonaldata", new NavigationTarget.RouteInfo(PrivacyAndPersonalDataSettingsActivity.class, new app.core.PrivacyAndPersonalDataEntryBinding(), R.string.privacy_and_personal_data, 0));
        routes.put("cs//settings/ecologicalstatusapprovals", new NavigationTarget.RouteInfo(EcologicalToggleActivity.class, new app.core.KvkkActiveBinding(), R.string.ecological_status_approval, 0));
        routes.put("cs//settings/securitytipsinfo", new NavigationTarget.RouteInfo(SecurityTipsInfoActivity.class, new app.core.SecurityTipsInfoBinding(), R.string.security_tips, 0));
        // modules: the video call (the full-support dialog of the credit applications hub, contact us's call with the customer relations manager)
        routes.put("cs//videocall", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.videoCall.VideoCallActivity.class));
        // settings: the video call confirm page (the change-limit page's and the limits page's video call offer, with the bank's VideoGarantiInfoMobileOutput)
        routes.put("cs//videocall/confirm", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.videoCall.VideoGarantiConfirmActivity.class));
        // modules: the virtual assistant (the transaction result's speech hint)
        routes.put("cs//dashboard/virtualassistant", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.virtualassistant.VirtualAssistantActivity.class, new app.core.VirtualAssistantInitializationBinding(), 0, 0));
        // settings: the imaged hub of a product group (the pension application tracking page's back step, the proactive credit pages' other offers)
        routes.put("cs//imagedhub/pension", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.ImagedHubActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "imagedhublist.json", com.solrotro.pfm.output.imagedhub.ImagedHubListMobileOutput.class.getName()), R.string.imaged_hub_title_private_pension, 0));
        routes.put("cs//imagedhub/creditoverdraft", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.ImagedHubActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "imagedhublist.json", com.solrotro.pfm.output.imagedhub.ImagedHubListMobileOutput.class.getName()), R.string.loans_and_overdraft_title, 0));
        routes.put("cs//appl/definitions/entry", new NavigationTarget.RouteInfo(DefinitionsActivity.class, R.string.sidemenu_definitions, -1));
        routes.put("cs//secure/sendinvitationview", new NavigationTarget.RouteInfo(SendInvitationToFriendActivity.class, new PromotionCodeMobileOutputSpec(), R.string.navi_btn_davetiye_gonder, 0));
        routes.put("cs//public/sendinvitationview", new NavigationTarget.RouteInfo(SendInvitationToFriendActivity.class, new PromotionCodeMobileOutputSpec(), R.string.navi_btn_davetiye_gonder, 0));
        routes.put("cs//secure/enterpromotionview", new NavigationTarget.RouteInfo(EnterPromotionCodeActivity.class, new PromotionCodeEntryMobileOutputSpec2(), R.string.navi_btn_davet_kodu_gir, 0));
        routes.put("cs//public/enterpromotionview", new NavigationTarget.RouteInfo(EnterPromotionCodeActivity.class, new PromotionCodeEntryMobileOutputSpec2(), R.string.navi_btn_davet_kodu_gir, 0));
        routes.put("cs//profile/loginandsecuritysettings/securitysettings", new NavigationTarget.RouteInfo(SecuritySettingsActivity.class, R.string.page_title_security_settings, -1));
        routes.put("cs//settings/applicationpermissionslist", new NavigationTarget.RouteInfo(ApplicationPermissionsListActivity.class, new ApplicationPermissionsListBinding(), R.string.page_title_application_permissions_list, 0));
        // The security page opens it through its service (launchServiceOrNavigate(url, null, true)); the page reads nothing of the answer.
        routes.put("cs//profile/emergencysettings", new NavigationTarget.RouteInfo(EmergencySettingsActivity.class, new app.core.ListItemFactory(app.core.RequestType.BASE_URL + "emergencysettingsentry.json", com.solrotro.android.bean.DummyOutput.class.getName()), R.string.card_emergency_events, 0));
        routes.put("cs//settings/qr", new NavigationTarget.RouteInfo(QRSettingsActivity.class, new QRSettingsBinding(), R.string.activity_title_qr_settings, 0));
        routes.put("cs//profile/securityWarnings", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.SecurityWarningsWebActivity.class, R.string.profile_settings_security_warnings, -1));
        routes.put("cs//appl/defaultaccountandcard/entry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.settings.DefaultAccountActivity.class, new app.core.DefaultAccountAndCardEntryService(), R.string.account_card_preference_settings, 0));
        routes.put("cs//profile/productselectionrootsettings", new NavigationTarget.RouteInfo(ProductSelectionsRootSettingsActivity.class, new app.core.ProfileAndSettingsEntryBinding(), R.string.product_preference_settings, 0));
        // settings: the security and privacy page's transaction limits row
        routes.put("cs//profile/loginandsecuritysettings/transactionlimitsettings", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.settings.limits.MyLimitsActivity.class, new app.core.MyLimitsService(), R.string.page_title_transaction_limit_settings, 0));
        // settings: a changeable limit's row on that page: the change-limit entry, its SMS password page and NFC identity check's consent pages (a higher limit), its confirm and ok steps
        routes.put("cs//profile/loginandsecuritysettings/changelimit", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitActivity.class, new app.core.ChangeLimitsService(), 0, 0));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/smsotp", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitSmsOtpActivity.class));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/kvkk", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitKvkkActivity.class));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/kvkk_info", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitKvkkDetailActivity.class, new app.core.ChangeLimitsKvkkInfoService(), 0, 0));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/biometricinformation", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitBiometricInformationActivity.class, 137));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/nfc", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitNfcReadActivity.class, 138));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/nfcliveness", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitNfcLivenessActivity.class, 324));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/confirm", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.changelimit.ui.ChangeLimitConfirmActivity.class, new app.core.ChangeLimitsConfirmService(), 0, 0));
        routes.put("cs//profile/loginandsecuritysettings/changelimit/ok", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class, new app.core.ChangeLimitsOkService(), 0, 0));
        // settings: the privacy pages' web pages (the privacy and personal data page's rows, the usage page's law link)
        routes.put("cs//settings/personaldatausageinfo", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.loginandengagement.profile.ui.PersonalDataUsageInfoActivity.class, new app.core.PersonalDataUsageInfoBinding(), R.string.personal_data_usage, 0));
        routes.put("cs//settings/privacypolicyinfo", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.loginandengagement.profile.ui.PrivacyPolicyInfoActivity.class, new app.core.PrivacyPolicyInfoBinding(), R.string.privacy_policy, 0));
        routes.put("cs//settings/protectionofpersonaldatalawinfo", new NavigationTarget.RouteInfo(com.solrotro.mobilebanking.loginandengagement.profile.ui.ProtectionOfPersonalDataLawInfoActivity.class, new app.core.ProtectionOfPersonalDataLawInfoBinding(), R.string.card_applications_full_form1_kvkk_page_header, 0));
        // settings: the firm's card activities (the cards hub's firm summary row) with their detailed search and its result
        routes.put("cs//crds/smecrdactivies", new NavigationTarget.RouteInfo(com.solrotro.pfm.SmeAllActivitiesActivity.class, R.string.sme_all_activities_title, -1));
        routes.put("cs//sme/dashboard/activities/alltransactions/detailedsearch", new NavigationTarget.RouteInfo(com.solrotro.pfm.SmeAllActivitiesDetailedSearchActivity.class, R.string.sme_activities_detailed_search_title, -1));
        // the same search in the all-products mode (the cards hub's summary row): of card, or of account activities
        routes.put("cs//crds/crdactivies/detailedsearch", new NavigationTarget.RouteInfo(com.solrotro.pfm.SmeAllActivitiesDetailedSearchActivity.class, R.string.sme_activities_detailed_search_title, -1));
        routes.put("cs//acandpr/accntactivities/detailedsearch", new NavigationTarget.RouteInfo(com.solrotro.pfm.SmeAllActivitiesDetailedSearchActivity.class, R.string.sme_activities_detailed_search_title, -1));
        routes.put("cs//sme/dashboard/activities/alltransactions/detailedsearch/detail", new NavigationTarget.RouteInfo(com.solrotro.pfm.SmeAllActivitiesDetailActivity.class, R.string.sme_all_activities_title, -1));
        // settings: the debit card cancel entry (the cards hub's debit card cancel choice; the cards hub calls its service with the card)
        routes.put("cs//crds/operations/dbtcardcancelnwentry", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.DebitCardCancelNwEntryActivity.class, new app.core.DebitCardCancelNwEntryService(), R.string.debit_card_cancel_nw_title, 0));
        // settings: an interval's notification choices (the notification hours list sends it with the interval)
        routes.put("cs//settings/notificationtimesettings/choices", new NavigationTarget.RouteInfo(com.solrotro.pfm.activity.settings.notificationtimesettings.NotificationTimeSettings2ChoiceActivity.class, new app.core.NotificationTimeSettingsChoicesService(), R.string.notification_time_settings_choices_title, 0));
    }
}
