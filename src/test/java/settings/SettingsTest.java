package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.GBSwitchCompat;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.AddressEntryActivity;
import com.solrotro.pfm.activity.AddressListPageActivity;
import com.solrotro.pfm.activity.AddressPostalCodeActivity;
import com.solrotro.pfm.activity.AddressPostalCodeListActivity;
import com.solrotro.pfm.activity.DefinitionsActivity;
import com.solrotro.pfm.activity.LoginAndNotificationSettingsActivity;
import com.solrotro.pfm.activity.settings.AdditionalConfirmInformationEntryActivity;
import com.solrotro.pfm.activity.settings.AdditionalConfirmSigningActivity;
import com.solrotro.pfm.activity.AddressUpdateActivity;
import com.solrotro.pfm.activity.MailEntryActivity;
import com.solrotro.pfm.activity.MailListPageActivity;
import com.solrotro.pfm.activity.MailUpdateActivity;
import com.solrotro.pfm.activity.PhoneEntryActivity;
import com.solrotro.pfm.activity.PhoneListPageActivity;
import com.solrotro.pfm.activity.PhoneUpdateActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.android.common.pageinitializationparameters.PhoneEntryPageInitializationParameters;
import com.solrotro.android.widget.PhoneInputView;
import com.solrotro.android.widget.SelectorView;
import android.webkit.WebView;
import com.solrotro.pfm.activity.FindGarantiActivity;
import com.solrotro.pfm.activity.MarketActivity;
import com.solrotro.maps.fragment.GBUnitListMapFragment;
import android.location.Location;
import android.location.LocationManager;
import com.solrotro.pfm.activity.MarketTrackingActivity;
import com.solrotro.pfm.activity.NotificationNavigationActivity;
import com.solrotro.pfm.hcm.GarantiHuaweiMessagingService;
import com.solrotro.pfm.activity.SettingsActivity;
import com.solrotro.pfm.activity.GTGetDeviceListActivity;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.input.application.GTGetDeviceListInput;
import app.core.GTGetDeviceListBinding;
import com.solrotro.pfm.activity.GTRemoveTokenActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.SecurityWarningsWebActivity;
import com.solrotro.pfm.activity.settings.SecuritySettingsActivity;
import com.solrotro.pfm.output.settings.LoginAndSecuritySettingsPageEntryMobileOutput;
import com.solrotro.pfm.activity.trans.EnterPromotionCodeActivity;
import com.solrotro.pfm.activity.settings.ProductSelectionsRootSettingsActivity;
import com.solrotro.pfm.activity.settings.DefaultAccountActivity;
import com.solrotro.android.widget.AccountSelectorView;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.input.defaultaccount.DefaultAccountConfirmInput;
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput;
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileOutput;
import app.core.DefaultAccountConfirmService;
import com.solrotro.pfm.activity.trans.SendInvitationToFriendActivity;
import com.solrotro.pfm.gcm.GarantiFirebaseMessagingService;
import com.solrotro.pfm.gcm.GcmIntentService;
import com.solrotro.pfm.output.notification.NotificationListLineMobileOutput;
import com.google.firebase.messaging.RemoteMessage;
import com.solrotro.android.common.pageinitializationparameters.SendInvitationPageData;

import app.core.AccountDetailNavigator;
import app.core.SessionStore;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import start.AppTestBase;
import start.StartTest;

/**
 * The settings area's jobs, run from the login as a user runs them against the stand-in server
 * (each job changes a different part of the customer's settings).
 */
public class SettingsTest extends AppTestBase {

    private DashBoardActivity dashboard;

    @Before
    public void logIn() throws Exception {
        dashboard = StartTest.logIn();
    }

    /** Opens a page by its URL the way the app's navigator does, with its page data. */
    private <T extends Activity> T open(Activity from, String url, Object pageData, Class<T> page, boolean callService) throws Exception {
        new AccountDetailNavigator(new WeakReference<>(from)).launchServiceOrNavigate(url, (com.solrotro.android.bean.BaseOutputBean) pageData, callService);
        return StartTest.open(from, page);
    }

    static RecyclerView list(Activity page) {
        return (RecyclerView) page.findViewById(R.id.recyclerView);
    }

    static void tapRow(RecyclerView list, int position) throws InterruptedException {
        StartTest.settle();
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("no row " + position + " in " + list.getChildCount() + " " + StartTest.texts(list), row);
        StartTest.pastClickGuard();
        assertTrue(row.performClick());
    }

    @Test
    public void settingsDefinitionsEmailRowOpensTheEmailList() throws Exception {
        SettingsActivity settings = open(dashboard, "cs//settings", null, SettingsActivity.class, true);
        assertTrue(StartTest.texts(settings.getWindow().getDecorView()).toString(), StartTest.texts(settings.getWindow().getDecorView()).contains("Definitions"));
        tapRow(list(settings), 1);
        DefinitionsActivity definitions = StartTest.open(settings, DefinitionsActivity.class);
        StartTest.settle();
        // Rows: the information section, address, e-mail, phone, password, photo; security; social.
        tapRow(list(definitions), 2);
        MailListPageActivity emails = StartTest.open(definitions, MailListPageActivity.class);
        assertTrue(StartTest.texts(emails.getWindow().getDecorView()).toString(),
                StartTest.texts(emails.getWindow().getDecorView()).contains("ayse.yilmaz@example.com"));
    }

    /** The new e-mail page, opened by the e-mail list's add button, with the address typed and submitted. */
    private MailEntryActivity newEmailSubmitted(String address) throws Exception {
        MailListPageActivity emails = openDefinitionsRow(2, MailListPageActivity.class);
        assertTrue(emails.onOptionsItemSelected(emails.findMenuItemByKey("ADD")));
        MailEntryActivity entry = StartTest.open(emails, MailEntryActivity.class);
        ((SimpleInputView) entry.findViewById(R.id.mailEntry)).getEditText().setText(address);
        assertTrue(entry.submitButton.performClick());
        return entry;
    }

    /** A new e-mail address, added from the e-mail list, goes through the bank's confirm and ok steps and shows in the list. */
    @Test
    public void newEmailAddressIsConfirmedAndShowsInTheList() throws Exception {
        MailEntryActivity entry = newEmailSubmitted("ayse.yeni@example.com");
        confirmAndSave(entry, "ayse.yeni@example.com");
        List<String> shown = StartTest.texts(list(openDefinitionsRow(2, MailListPageActivity.class)));
        assertTrue(shown.toString(), shown.contains("ayse.yeni@example.com"));
    }

    /** An e-mail address of the list, changed on its update page, goes through the bank's confirm and ok steps and the list shows the new one. */
    @Test
    public void updatedEmailAddressIsConfirmedAndShowsInTheList() throws Exception {
        MailListPageActivity emails = openDefinitionsRow(2, MailListPageActivity.class);
        tapRow(list(emails), 1);
        MailUpdateActivity update = StartTest.open(emails, MailUpdateActivity.class);
        ((SimpleInputView) update.findViewById(R.id.mailEntry)).getEditText().setText("ayse.yilmaz@sirket.example.com");
        assertTrue(update.findViewById(R.id.confirm_button).performClick());
        confirmAndSave(update, "ayse.yilmaz@sirket.example.com");
        List<String> shown = StartTest.texts(list(openDefinitionsRow(2, MailListPageActivity.class)));
        assertTrue(shown.toString(), shown.contains("ayse.yilmaz@sirket.example.com") && !shown.contains("ayse.is@example.com"));
    }

    /** An e-mail address added to the list, deleted on its update page, goes through the bank's confirm and ok steps and leaves the list. */
    @Test
    public void deletedEmailAddressIsConfirmedAndLeavesTheList() throws Exception {
        MailEntryActivity entry = newEmailSubmitted("ayse.eski@example.com");
        confirmAndSave(entry, "ayse.eski@example.com");
        MailListPageActivity emails = openDefinitionsRow(2, MailListPageActivity.class);
        tapRow(list(emails), list(emails).getAdapter().getItemCount() - 1);
        MailUpdateActivity update = StartTest.open(emails, MailUpdateActivity.class);
        assertTrue(update.findViewById(R.id.cancel_button).performClick());
        confirmAndSave(update, "ayse.eski@example.com");
        List<String> shown = StartTest.texts(list(openDefinitionsRow(2, MailListPageActivity.class)));
        assertTrue(shown.toString(), shown.contains("ayse.yilmaz@example.com") && !shown.contains("ayse.eski@example.com"));
    }

    /** The bank refuses a new e-mail address that is already one of the customer's. */
    @Test
    public void theBankRefusesAnEmailAddressAlreadyRegistered() throws Exception {
        MailEntryActivity entry = newEmailSubmitted("AYSE.YILMAZ@example.com");
        StartTest.settle();
        List<String> answer = tapDialog(entry, false);
        assertTrue(answer.toString(), String.join("|", answer).contains("zaten kayıtlı"));
        assertEquals(null, shadowOf(entry.getApplication()).getNextStartedActivity());
    }

    /**
     * The definitions' password row opens the change-password page (the bank's form in a WebView);
     * the form's done address opens the transaction-complete page.
     */
    @Test
    public void passwordChangePageShowsTheBanksFormAndItsDoneAddressTheCompletePage() throws Exception {
        com.solrotro.pfm.activity.ChangePasswordActivity change = openDefinitionsRow(4, com.solrotro.pfm.activity.ChangePasswordActivity.class);
        StartTest.settle();
        WebView webView = StartTest.findWebView(change.getWindow().getDecorView());
        assertNotNull(webView);
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "redirecttoclienttransactioncomplete://"));
        TransactionCompleteActivity done = StartTest.open(change, TransactionCompleteActivity.class);
        assertTrue(StartTest.texts(done.getWindow().getDecorView()).contains(done.getString(R.string.change_password_ok_message)));
    }

    /**
     * The definitions' transaction confirmation: a second confirmation from a lower limit up is
     * signed with the customer's token (a wrong signature is refused), confirmed, and shown next time.
     */
    @Test
    public void additionalConfirmationIsSignedWithTheTokenAndShownNextTime() throws Exception {
        AdditionalConfirmInformationEntryActivity entry = openDefinitionsRow(7, AdditionalConfirmInformationEntryActivity.class);
        StartTest.find(entry.getWindow().getDecorView(), "Açık").performClick();
        ((android.widget.EditText) entry.findViewById(R.id.amountFirstEditText)).setText("2500");
        assertTrue(entry.submitButton.performClick());
        AdditionalConfirmSigningActivity signing = StartTest.open(entry, AdditionalConfirmSigningActivity.class);
        List<String> shown = StartTest.texts(signing);
        assertTrue(shown.toString(), shown.contains("Açık, 2.500,00 TL ve üzeri"));
        String challenge = shown.get(shown.indexOf("Onay kodu") + 1);
        // The customer's token (as the Cep Şifrematik app holds it) answers the challenge.
        com.solrotro.tokenization.GTTokenStorage.store(signing, "ENC-CUST-10293847", "c2VjcmV0LWxvZ2luLWtleS0x", null, null, null);
        String answer = o.alu.ˋ(signing, challenge);
        SimpleInputView sign = (SimpleInputView) signing.findViewById(R.id.signInputView);
        sign.getEditText().setText(answer.substring(0, 5) + (answer.charAt(5) == '0' ? '1' : '0'));
        assertTrue(signing.submitButton.performClick());
        StartTest.settle();
        assertTrue(String.join("|", tapDialog(signing, false)).contains("doğrulanamadı"));
        sign.getEditText().setText(answer);
        assertTrue(signing.submitButton.performClick());
        confirmAndSave(signing, "Açık, 2.500,00 TL ve üzeri");
        AdditionalConfirmInformationEntryActivity again = openDefinitionsRow(7, AdditionalConfirmInformationEntryActivity.class);
        assertEquals(0, ((com.solrotro.android.widget.RadioButtonView) again.findViewById(R.id.radioButtonView)).getSelectedIndex());
        assertEquals(0, new java.math.BigDecimal("2500").compareTo(((com.solrotro.android.widget.AmountView) again.findViewById(R.id.transactionAmountView)).getAmount()));
    }

    /** The settings list's help and FAQ rows show the bank's help and questions pages. */
    @Test
    public void settingsHelpAndFaqRowsShowTheBanksPages() throws Exception {
        SettingsActivity settings = open(dashboard, "cs//settings", null, SettingsActivity.class, true);
        tapRow(list(settings), 2);
        assertTrue(shownPage(StartTest.open(settings, com.solrotro.pfm.activity.IntroActivity.class)).contains("<h3>Yardım</h3>"));
        tapRow(list(settings), 3);
        assertTrue(shownPage(StartTest.open(settings, com.solrotro.pfm.activity.FaqActivity.class)).contains("Şifremi unuttum"));
    }

    private static String shownPage(Activity page) throws Exception {
        StartTest.settle();
        WebView webView = StartTest.findWebView(page.getWindow().getDecorView());
        return java.net.URLDecoder.decode(shadowOf(webView).getLastLoadedUrl(), "UTF-8");
    }

    /** The dashboard's profile photo opens the photo page, which shows the customer's photo. */
    @Test
    public void dashboardProfilePhotoOpensThePhotoPage() throws Exception {
        View header = dashboard.getWindow().getDecorView().findViewById(R.id.profile_view);
        assertTrue(((com.solrotro.android.widget.ProfileView) header).profilePhotoImageView.performClick());
        Activity page = StartTest.open(dashboard, com.solrotro.pfm.activity.ProfilePhotoActivity.class);
        StartTest.settle();
        assertNotNull(((android.widget.ImageView) page.findViewById(R.id.profilePhotoImageView)).getDrawable());
        assertTrue(page.findViewById(R.id.getFromGalleryButton).isShown());
    }

    /** Taps the OK button of the dialog the page shows (or closes it), and returns its texts. */
    private static List<String> tapDialog(android.support.v4.app.FragmentActivity page, boolean ok) throws Exception {
        GTDialog dialog = null;
        for (android.support.v4.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GTDialog && fragment.isAdded()) {
                dialog = (GTDialog) fragment;
            }
        }
        assertNotNull("no dialog shown", dialog);
        List<String> message = StartTest.texts(dialog.dialog.getWindow().getDecorView());
        if (ok) {
            assertTrue(dialog.dialog.findViewById(R.id.dialog_button_ok).performClick());
        } else {
            dialog.dismiss();
        }
        StartTest.settle();
        return message;
    }

    /**
     * The settings page's share row hands the bank's share text to the chosen app (one that takes
     * plain text, as a phone has); its invitation and promotion code rows open their pages with
     * the bank's data.
     */
    @Test
    public void settingsShareInviteAndPromotionRowsRun() throws Exception {
        android.content.pm.ResolveInfo messages = new android.content.pm.ResolveInfo();
        messages.activityInfo = new android.content.pm.ActivityInfo();
        messages.activityInfo.packageName = "com.example.messages";
        messages.activityInfo.name = "com.example.messages.SendActivity";
        messages.isDefault = true;
        shadowOf(dashboard.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), messages);
        SettingsActivity settings = open(dashboard, "cs//settings", null, SettingsActivity.class, true);
        tapRow(list(settings), 4);
        Intent chooser = StartTest.nextStartedActivity(settings.getApplication());
        assertNotNull("the share row offered no app", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.example.messages", shared.getPackage());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("Cep Şubesi"));
        tapRow(list(settings), 5);
        SendInvitationToFriendActivity invitation = StartTest.open(settings, SendInvitationToFriendActivity.class);
        assertEquals("AYSE2026", ((TextView) invitation.findViewById(R.id.sendCodeValueLabel)).getText().toString());
        settings = open(dashboard, "cs//settings", null, SettingsActivity.class, true);
        tapRow(list(settings), 6);
        EnterPromotionCodeActivity promotion = StartTest.open(settings, EnterPromotionCodeActivity.class);
        assertTrue(promotion.findViewById(R.id.promotionCodeEntryArea).isShown());
    }

    @Test
    public void sendInvitationShowsTheCustomersCode() throws Exception {
        SendInvitationPageData data = new SendInvitationPageData();
        SendInvitationToFriendActivity page = open(dashboard, "cs//secure/sendinvitationview", data, SendInvitationToFriendActivity.class, true);
        assertEquals("AYSE2026", ((TextView) page.findViewById(R.id.sendCodeValueLabel)).getText().toString());
    }

    /** A known code is taken once; a used or unknown one is refused with the bank's message. */
    @Test
    public void promotionCodeIsTakenOnceAndUnknownCodesAreRefused() throws Exception {
        SendInvitationPageData data = new SendInvitationPageData();
        data.fromPublic = true;
        EnterPromotionCodeActivity page = open(dashboard, "cs//public/enterpromotionview", data, EnterPromotionCodeActivity.class, true);
        List<String> answer = redeem(page, "HOSGEL26");
        assertTrue(answer.toString(), answer.contains(page.getString(R.string.message_successfull_promotion_code)));
        answer = redeem(page, "HOSGEL26");
        assertTrue(answer.toString(), answer.contains("Bu promosyon kodu daha önce kullanıldı."));
        answer = redeem(page, "YOKBOYLE");
        assertTrue(answer.toString(), answer.contains("Girdiğiniz promosyon kodu geçerli değil."));
    }

    /** Types the code, submits it and reads (and closes) the dialog that answers it. */
    private static List<String> redeem(EnterPromotionCodeActivity page, String code) throws Exception {
        ((SimpleInputView) page.findViewById(R.id.promotionCodeEntryArea)).getEditText().setText(code);
        assertTrue(page.submitButton.performClick());
        StartTest.settle();
        GTDialog dialog = null;
        for (android.support.v4.app.Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof GTDialog && fragment.isAdded()) {
                dialog = (GTDialog) fragment;
            }
        }
        assertNotNull("no answer shown for " + code, dialog);
        List<String> message = StartTest.texts(dialog.dialog.getWindow().getDecorView());
        dialog.dismiss();
        StartTest.settle();
        return message;
    }

    @Test
    public void biometricRemovalTheBankFailsIsNotReportedAsDone() throws Exception {
        com.solrotro.pfm.activity.biometricverify.BiometricActivationRemoveActivity page = open(dashboard, "cs//login/biometricremove", null,
                com.solrotro.pfm.activity.biometricverify.BiometricActivationRemoveActivity.class, false);
        StartTest.pastClickGuard();
        assertTrue(page.findViewById(R.id.instructions_start_button).performClick());
        StartTest.settle();
        GTDialog ask = (GTDialog) page.getSupportFragmentManager().findFragmentByTag("COMMON_INFO_DIALOG");
        assertTrue(ask.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        StartTest.settle();
        // The stand-in has no removal service, so the bank's answer is an error: no done page opens.
        assertTrue(server().unanswered().toString(), server().unanswered().toString().contains("biometricactivationremove"));
        assertNull(shadowOf(page.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notificationCategorySwitchIsKeptByTheBank() throws Exception {
        LoginAndNotificationSettingsActivity page = open(dashboard, "cs//settings/notification", null, LoginAndNotificationSettingsActivity.class, true);
        StartTest.settle();
        GBSwitchCompat campaigns = switchOf(page, "Kampanyalar");
        assertFalse(campaigns.isChecked());
        campaigns.setChecked(true);
        StartTest.settle();
        page.finish();
        LoginAndNotificationSettingsActivity again = open(dashboard, "cs//settings/notification", null, LoginAndNotificationSettingsActivity.class, true);
        StartTest.settle();
        assertTrue(switchOf(again, "Kampanyalar").isChecked());
    }

    /**
     * The page's remember-me switch, turned on, and the virtual assistant's, turned off, are kept by
     * the bank: the next login tells the device to remember the customer, and the page shows both.
     */
    @Test
    public void rememberMeAndAssistantSwitchesAreKeptForTheNextLogin() throws Exception {
        com.google.gson.JsonObject assistant = ((StartTest.BankServerRule) SERVER).server().customer().part("modules").getAsJsonObject("virtualAssistant");
        try {
            LoginAndNotificationSettingsActivity page = open(dashboard, "cs//settings/notification", null, LoginAndNotificationSettingsActivity.class, true);
            StartTest.settle();
            assertFalse(switchOf(page, "Beni hatırla").isChecked());
            switchOf(page, "Beni hatırla").setChecked(true);
            StartTest.settle();
            assertTrue(switchOf(page, "Virtual assistant").isChecked());
            switchOf(page, "Virtual assistant").setChecked(false);
            StartTest.settle();
            page.finish();
            dashboard = StartTest.logIn();
            LoginAndNotificationSettingsActivity again = open(dashboard, "cs//settings/notification", null, LoginAndNotificationSettingsActivity.class, true);
            StartTest.settle();
            assertTrue(switchOf(again, "Beni hatırla").isChecked());
            assertFalse(switchOf(again, "Virtual assistant").isChecked());
        } finally {
            assistant.addProperty("enabled", true);
            ((StartTest.BankServerRule) SERVER).server().customer().part("settings").addProperty("rememberMe", "N");
        }
    }

    /** The login's notification status "P": the dashboard's prompt, its positive button opens the notification settings. */
    @Test
    public void dashboardsNotificationPromptOpensTheNotificationSettings() throws Exception {
        com.google.gson.JsonObject prompt = ((StartTest.BankServerRule) SERVER).server().customer().part("settings").getAsJsonObject("notificationPrompt");
        prompt.addProperty("status", "P");
        try {
            dashboard = StartTest.logIn();
        } finally {
            prompt.addProperty("status", "");
        }
        GTDialog dialog = (GTDialog) dashboard.getSupportFragmentManager().findFragmentByTag("NOTIFICATION_CONFIRM_DIALOG");
        assertNotNull("no notification prompt", dialog);
        assertTrue(StartTest.texts(dialog.dialog.getWindow().getDecorView()).toString(), StartTest.texts(dialog.dialog.getWindow().getDecorView()).contains("Bildirim ayarları"));
        assertTrue(dialog.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        StartTest.settle();
        LoginAndNotificationSettingsActivity page = StartTest.open(dashboard, LoginAndNotificationSettingsActivity.class);
        StartTest.settle();
        switchOf(page, "Kampanyalar");
    }

    private static GBSwitchCompat switchOf(Activity page, String title) {
        RecyclerView list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (StartTest.texts(row).contains(title)) {
                return (GBSwitchCompat) row.findViewById(R.id.switch_compat);
            }
        }
        throw new AssertionError("no row " + title + " in " + StartTest.texts(list));
    }

    /** A new phone number goes through the bank's confirm and ok steps and shows in the list. */
    @Test
    public void newPhoneNumberIsConfirmedAndShowsInTheList() throws Exception {
        PhoneEntryActivity entry = open(dashboard, "cs//appl/phoneNumber/new/entry", new PhoneEntryPageInitializationParameters(), PhoneEntryActivity.class, true);
        PhoneInputView phone = (PhoneInputView) entry.findViewById(R.id.phone_input_view);
        phone.phoneNumberEditText.setText("2164441234");
        SelectorView address = (SelectorView) entry.findViewById(R.id.address_selector);
        // What the address selection page hands back: the customer's one address.
        address.setDataObject(((List<?>) address.getDataSource()).get(0));
        address.setValueText("Caferağa Mah. Moda Cad. No: 12 D: 3 Kadıköy/İstanbul");
        assertTrue(entry.submitButton.performClick());
        TransactionConfirmActivity confirm = StartTest.open(entry, TransactionConfirmActivity.class);
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("+90 216 444 12 34"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        StartTest.open(confirm, TransactionCompleteActivity.class);
        SettingsActivity settings = open(dashboard, "cs//settings", null, SettingsActivity.class, true);
        tapRow(list(settings), 1);
        DefinitionsActivity definitions = StartTest.open(settings, DefinitionsActivity.class);
        tapRow(list(definitions), 3);
        PhoneListPageActivity phones = StartTest.open(definitions, PhoneListPageActivity.class);
        StartTest.settle();
        List<String> shown = StartTest.texts(phones.getWindow().getDecorView());
        assertTrue(shown.toString(), String.join("|", shown).contains("216"));
    }

    /** A fixed phone number of the list, changed on its update page, goes through the bank's confirm and ok steps and the list shows the new number. */
    @Test
    public void updatedPhoneNumberIsConfirmedAndShowsInTheList() throws Exception {
        PhoneListPageActivity phones = openDefinitionsRow(3, PhoneListPageActivity.class);
        tapRow(list(phones), 1);
        PhoneUpdateActivity update = StartTest.open(phones, PhoneUpdateActivity.class);
        ((PhoneInputView) update.findViewById(R.id.phone_input_view)).phoneNumberEditText.setText("2125550202");
        SelectorView address = (SelectorView) update.findViewById(R.id.address_selector);
        // What the address selection page hands back: the customer's first address.
        address.setDataObject(((List<?>) address.getDataSource()).get(0));
        address.setValueText("Caferağa Mah. Moda Cad. No: 12 D: 3 Kadıköy/İstanbul");
        assertTrue(update.findViewById(R.id.confirm_button).performClick());
        confirmAndSave(update, "+90 212 555 02 02");
        List<String> shown = StartTest.texts(list(openDefinitionsRow(3, PhoneListPageActivity.class)));
        assertTrue(shown.toString(), shown.contains("+90 212 *** ** 02") && !shown.contains("+90 212 *** ** 01"));
    }

    /** Settings, definitions, one of its rows (1 addresses, 2 e-mail addresses, 3 phone numbers): the list page it opens. */
    private <T extends Activity> T openDefinitionsRow(int row, Class<T> page) throws Exception {
        SettingsActivity settings = open(dashboard, "cs//settings", null, SettingsActivity.class, true);
        tapRow(list(settings), 1);
        DefinitionsActivity definitions = StartTest.open(settings, DefinitionsActivity.class);
        tapRow(list(definitions), row);
        T opened = StartTest.open(definitions, page);
        StartTest.settle();
        return opened;
    }

    /** Settings, definitions, the address row: the customer's addresses (the list page). */
    private AddressListPageActivity openAddresses() throws Exception {
        return openDefinitionsRow(1, AddressListPageActivity.class);
    }

    /** The confirm page the entry's answer opens shows the text; its save link's ok step answers with the result page. */
    private static void confirmAndSave(Activity entry, String shown) throws Exception {
        TransactionConfirmActivity confirm = StartTest.open(entry, TransactionConfirmActivity.class);
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data, shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(shown));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        StartTest.open(confirm, TransactionCompleteActivity.class);
    }

    /** Picks an item of the list that a selector's tap opens. */
    private static void pick(Activity page, int selector, int item) throws InterruptedException {
        assertTrue(page.findViewById(selector).performClick());
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        StartTest.settle();
    }

    /** The new address page, opened by the address list's add button, filled with the given street. */
    private AddressEntryActivity newAddress(String street) throws Exception {
        AddressListPageActivity addresses = openAddresses();
        assertTrue(addresses.onOptionsItemSelected(addresses.findMenuItemByKey("ADD")));
        AddressEntryActivity entry = StartTest.open(addresses, AddressEntryActivity.class);
        fillAddress(entry, street);
        return entry;
    }

    /** A home address in Istanbul (the preselected country), Besiktas, with the given street and number. */
    private static void fillAddress(AddressEntryActivity entry, String street) throws InterruptedException {
        pick(entry, R.id.addressTypeSelectorView, 0);
        pick(entry, R.id.citySelectorView, 1);
        pick(entry, R.id.districtSelectorView, 0);
        ((SimpleInputView) entry.findViewById(R.id.address)).getEditText().setText(street);
        pick(entry, R.id.propertyTypeLayoutView, 0);
    }

    /** The postal code picker's button: the lookup for the chosen city and district, a place searched, a row of its list tapped. */
    private static void choosePostalCode(AddressEntryActivity entry, String place, int row) throws Exception {
        assertTrue(entry.findViewById(R.id.pickerButton).performClick());
        AddressPostalCodeActivity lookup = StartTest.open(entry, AddressPostalCodeActivity.class);
        StartTest.settle();
        assertTrue(StartTest.texts(lookup.getWindow().getDecorView()).toString(), StartTest.texts(lookup.getWindow().getDecorView()).contains("Beşiktaş"));
        ((SimpleInputView) lookup.findViewById(R.id.place)).getEditText().setText(place);
        assertTrue(lookup.submitButton.performClick());
        AddressPostalCodeListActivity codes = StartTest.open(lookup, AddressPostalCodeListActivity.class);
        tapRow(list(codes), row);
        assertTrue(codes.isFinishing());
        shadowOf(lookup).receiveResult(codes.getIntent(), shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertTrue(lookup.isFinishing());
        shadowOf(entry).receiveResult(lookup.getIntent(), shadowOf(lookup).getResultCode(), shadowOf(lookup).getResultIntent());
    }

    /** A new address, added from the address list, goes through the bank's confirm and ok steps and shows in the list. */
    @Test
    public void newAddressIsConfirmedAndShowsInTheList() throws Exception {
        AddressEntryActivity entry = newAddress("Sinanpaşa Mah. Ortabahçe Cad. No: 5");
        choosePostalCode(entry, "Sinan", 0);
        assertEquals("34353", ((com.solrotro.android.widget.PostalCodePickerView) entry.findViewById(R.id.postalCodePickerView)).getValue());
        assertTrue(entry.submitButton.performClick());
        TransactionConfirmActivity confirm = StartTest.open(entry, TransactionConfirmActivity.class);
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("Ortabahçe Cad. No: 5 Beşiktaş/İstanbul 34353"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        StartTest.open(confirm, TransactionCompleteActivity.class);
        List<String> shown = StartTest.texts(list(openAddresses()));
        assertTrue(shown.toString(), shown.contains("Sinanpaşa Mah. Ortabahçe Cad. No: 5 Beşiktaş/İstanbul 34353"));
    }

    /** A search with more rows than a page: the list asks the bank for the next page at its end, and its row is chosen. */
    @Test
    public void postalCodeListAsksTheNextPageAtItsEnd() throws Exception {
        AddressEntryActivity entry = newAddress("Etiler Mah. Nispetiye Cad. No: 8");
        choosePostalCode(entry, "Mah", 2);
        assertEquals("34337", ((com.solrotro.android.widget.PostalCodePickerView) entry.findViewById(R.id.postalCodePickerView)).getValue());
    }

    /** An address of the list, changed on its update page, goes through the bank's confirm and ok steps and the list shows it. */
    @Test
    public void updatedAddressIsConfirmedAndShowsInTheList() throws Exception {
        AddressListPageActivity addresses = openAddresses();
        tapRow(list(addresses), 0);
        AddressUpdateActivity update = StartTest.open(addresses, AddressUpdateActivity.class);
        ((SimpleInputView) update.findViewById(R.id.address)).getEditText().setText("Caferağa Mah. Moda Cad. No: 14");
        pick(update, R.id.propertyTypeLayoutView, 0);
        // What the residence date's calendar hands back.
        ((com.solrotro.android.widget.DatePickerView) update.findViewById(R.id.residenceDate)).setText("01/03/2020");
        // A moment later: the page takes a tap only 750 ms after the last one.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(update.findViewById(R.id.confirm_button).performClick());
        confirmAndSave(update, "Caferağa Mah. Moda Cad. No: 14 Kadıköy/İstanbul 34710");
        List<String> shown = StartTest.texts(list(openAddresses()));
        assertTrue(shown.toString(), shown.contains("Caferağa Mah. Moda Cad. No: 14 Kadıköy/İstanbul 34710"));
    }

    /** An address added to the list, deleted on its update page, goes through the bank's confirm and ok steps and leaves the list. */
    @Test
    public void deletedAddressIsConfirmedAndLeavesTheList() throws Exception {
        AddressEntryActivity entry = newAddress("Sinanpaşa Mah. Şair Nedim Cad. No: 9");
        choosePostalCode(entry, "Sinan", 0);
        assertTrue(entry.submitButton.performClick());
        confirmAndSave(entry, "Şair Nedim Cad. No: 9");
        AddressListPageActivity addresses = openAddresses();
        tapRow(list(addresses), list(addresses).getAdapter().getItemCount() - 1);
        AddressUpdateActivity update = StartTest.open(addresses, AddressUpdateActivity.class);
        assertTrue(update.findViewById(R.id.cancel_button).performClick());
        confirmAndSave(update, "Şair Nedim Cad. No: 9");
        List<String> shown = StartTest.texts(list(openAddresses()));
        assertTrue(shown.toString(), String.join("|", shown).contains("Moda Cad.") && !String.join("|", shown).contains("Şair Nedim"));
        // The data file's addresses again, for the other address tests.
        ((StartTest.BankServerRule) SERVER).server().customer().part("settings").add("addresses",
                server.Customer.load(java.nio.file.Paths.get(server.BankServer.DEFAULT_DATA_FILE)).part("settings").get("addresses"));
    }

    /** The virtual assistant's link opens the new address page; an address too short to find is refused by the bank. */
    @Test
    public void assistantOpensTheNewAddressAndTheBankRefusesATooShortOne() throws Exception {
        com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse link = new com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse();
        link.navigationUrl = "cs//appl/address/new/entry";
        Intent intent = new Intent(dashboard, DashBoardActivity.class);
        intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION", "TRUE");
        intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION_DATA", link);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(dashboard, intent);
        AddressEntryActivity entry = StartTest.open(dashboard, AddressEntryActivity.class);
        fillAddress(entry, "Moda 12");
        // What the postal code page hands back for the district.
        ((com.solrotro.android.widget.PostalCodePickerView) entry.findViewById(R.id.postalCodePickerView)).setText("34353");
        assertTrue(entry.submitButton.performClick());
        StartTest.settle();
        List<String> answer = tapDialog(entry, false);
        assertTrue(answer.toString(), String.join("|", answer).contains("en az 10 karakter"));
        assertEquals(null, shadowOf(entry.getApplication()).getNextStartedActivity());
    }

    @Test
    public void marketTrackingRatesShowTheBanksRates() throws Exception {
        MarketTrackingActivity tracking = open(dashboard, "cs//market/tracking", null, MarketTrackingActivity.class, false);
        tapRow(list(tracking), 0);
        MarketActivity rates = StartTest.open(tracking, MarketActivity.class);
        StartTest.settle();
        List<String> shown = StartTest.texts(rates.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("USD / TL") && shown.contains("34,8120"));
    }

    /**
     * The ATM finder: the device's location fix reaches the map, and the list button lists the
     * ATMs and branches within 2 km of it (the stand-in's units), the nearest first; a branch in
     * another city stays out.
     */
    @Test
    public void atmFinderListsTheUnitsNearTheLocation() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        FindGarantiActivity finder = open(dashboard, "cs//atmFinder", null, FindGarantiActivity.class, false);
        GBUnitListMapFragment map = (GBUnitListMapFragment) finder.getSupportFragmentManager().findFragmentById(R.id.gb_map);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(41.0800);
        here.setLongitude(29.0110);
        here.setTime(System.currentTimeMillis());
        map.onLocationUpdated(here);
        StartTest.settle();
        assertTrue(finder.findViewById(R.id.list_units_button).performClick());
        StartTest.settle();
        String atms = String.join("|", StartTest.texts(finder.getWindow().getDecorView()));
        assertTrue(atms, atms.contains("Levent ATM|") && atms.indexOf("Levent ATM") < atms.indexOf("Zincirlikuyu ATM"));
        assertFalse(atms, atms.contains("Şubesi"));
        View tab = find(finder.getWindow().getDecorView(), "Branch");
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        assertTrue(tab.performClick());
        StartTest.settle();
        String branches = String.join("|", StartTest.texts(finder.getWindow().getDecorView()));
        assertTrue(branches, branches.contains("Levent Şubesi"));
        assertFalse(branches, branches.contains("Kızılay"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The product preferences open with the bank's profile flags and list the default account and card row. */
    @Test
    public void productPreferencesListTheDefaultAccountRow() throws Exception {
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//profile/productselectionrootsettings", null, true);
        StartTest.settle();
        ProductSelectionsRootSettingsActivity page = StartTest.open(dashboard, ProductSelectionsRootSettingsActivity.class);
        StartTest.settle();
        List<String> shown = StartTest.texts(page.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Default account and card"));
        assertFalse(shown.toString(), shown.contains("Statement preferences"));
    }

    /**
     * A GCM push arrives as its host hands it in; its notification's action opens the navigation
     * page, which, tapped while logged in, has the dashboard open the push's page.
     */
    @Test
    public void gcmPushBecomesANotificationWhoseActionOpensItsPage() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("pr1", "SENDMONEY");
        push.putExtra("aps", "{\"alert\":\"Arkadaşınız sizden 100 TL istedi.\"}");
        push.putExtra("pr2", "cs//pymnt/subhub");
        push.putExtra("pr3", "41");
        push.putExtra("pr4", "0");
        deliverPush(push);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Arkadaşınız sizden 100 TL istedi.", shadowOf(notification).getContentText().toString());
        Intent opened = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        assertEquals(NotificationNavigationActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3, opened.getIntExtra("FROM_NOTIFICATION", 0));
        // Tapped while logged in: the running dashboard is handed the push's page, the payments hub.
        Robolectric.buildActivity(NotificationNavigationActivity.class, opened).setup();
        Intent toDashboard = StartTest.nextStartedActivity(dashboard.getApplication());
        assertEquals(DashBoardActivity.class.getName(), toDashboard.getComponent().getClassName());
        java.lang.reflect.Method onNewIntent = DashBoardActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(dashboard, toDashboard);
        TransactionsHubActivity hub = StartTest.open(dashboard, TransactionsHubActivity.class);
        StartTest.settle();
        assertTrue(StartTest.texts(hub.getWindow().getDecorView()).contains("Bill payment"));
        // The app keeps the tapped push for the public page; the next test starts without it.
        SessionStore.remove("PUSH_NOTIFICATION_OBJECT");
    }

    /**
     * The KMH push's action tapped while no one is logged in: the public page asks for the login
     * and, once logged in, the dashboard opens the push's page.
     */
    @Test
    public void pushActionWithoutASessionOpensItsPageAfterTheLogin() throws Exception {
        // No one is logged in (the app was closed since).
        app.core.SessionManager.instance = null;
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("pr1", "KMH");
        push.putExtra("aps", "{\"alert\":\"Ek hesabınızın limiti arttı.\"}");
        push.putExtra("pr2", "cs//acandpr/kmh");
        push.putExtra("pr3", "43");
        push.putExtra("pr4", "1");
        deliverPush(push);
        Notification notification = shadowOf((NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.actions[0].actionIntent).getSavedIntent();
        NotificationNavigationActivity navigation = Robolectric.buildActivity(NotificationNavigationActivity.class, tap).setup().get();
        assertTrue(navigation.isFinishing());
        PublicPageActivity publicPage = StartTest.open(navigation, PublicPageActivity.class);
        StartTest.settle();
        com.solrotro.pfm.activity.login.LoginActivity login = StartTest.open(publicPage, com.solrotro.pfm.activity.login.LoginActivity.class);
        java.net.HttpURLConnection form = (java.net.HttpURLConnection) new java.net.URL(app.core.RequestType.LOGIN_URL).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("custno=12345678&password=135790".getBytes("UTF-8"));
        assertTrue(new String(form.getInputStream().readAllBytes(), "UTF-8").contains("pfm://dashboard"));
        WebView web = StartTest.findWebView(login.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pfm://dashboard"));
        DashBoardActivity loggedIn = StartTest.open(login, DashBoardActivity.class);
        StartTest.settle();
        com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity kmh = StartTest.open(loggedIn, com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity.class);
        StartTest.settle();
        assertTrue(StartTest.texts(kmh.getWindow().getDecorView()).contains("Overdraft accounts"));
        SessionStore.remove("PUSH_NOTIFICATION_OBJECT");
    }

    /**
     * The public page's notification centre: the money request's row, tapped while no one is
     * logged in, asks for the login; the dashboard then hands the row on and the request's detail
     * page shows the transfer the notification names.
     */
    @Test
    public void notificationCentreRowWithoutASessionOpensItsTransferAfterTheLogin() throws Exception {
        // The centre opened logged in turns the public notifications on; back on the dashboard,
        // its count leaves them on.
        assertTrue(dashboard.findViewById(R.id.notificaion_count_view).performClick());
        StartTest.open(dashboard, com.solrotro.pfm.activity.NotificationCenterActivity.class);
        new android.app.Instrumentation().callActivityOnResume(dashboard);
        StartTest.settle();
        // No one is logged in (logged out since).
        app.core.SessionManager.instance = null;
        PublicPageActivity page = StartTest.openPublicPage();
        assertTrue(page.findViewById(R.id.notificationButton).performClick());
        com.solrotro.pfm.activity.NotificationCenterActivity center = StartTest.open(page, com.solrotro.pfm.activity.NotificationCenterActivity.class);
        // The header, then the newest first: the salary, the money request.
        tapRow(list(center), 2);
        PublicPageActivity publicPage = StartTest.open(center, PublicPageActivity.class);
        StartTest.settle();
        com.solrotro.pfm.activity.login.LoginActivity login = StartTest.open(publicPage, com.solrotro.pfm.activity.login.LoginActivity.class);
        java.net.HttpURLConnection form = (java.net.HttpURLConnection) new java.net.URL(app.core.RequestType.LOGIN_URL).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("custno=12345678&password=135790".getBytes("UTF-8"));
        assertTrue(new String(form.getInputStream().readAllBytes(), "UTF-8").contains("pfm://dashboard"));
        WebView web = StartTest.findWebView(login.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pfm://dashboard"));
        DashBoardActivity loggedIn = StartTest.open(login, DashBoardActivity.class);
        com.solrotro.pfm.activity.trans.CepBankOperationDetailActivity detail = StartTest.open(loggedIn, com.solrotro.pfm.activity.trans.CepBankOperationDetailActivity.class);
        StartTest.settle();
        list(detail).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list(detail).layout(0, 0, 1080, 1920);
        List<String> shown = StartTest.texts(list(detail));
        assertTrue(shown.toString(), shown.contains("13/12/2026") && shown.contains("60,00 TL"));
        // The app keeps the tapped row; the next test starts without it.
        SessionStore.remove("current_ntf_instance_key");
    }

    /**
     * A Firebase push (the data map of the GCM push, its alert under "data") is shown as a
     * notification that opens the navigation page; its pr7 text, AES/CBC under the stored key with
     * the IV in front, arrives decrypted.
     */
    @Test
    public void firebasePushBecomesANotificationWithItsDecryptedText() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> data = encryptedPushData();
        Robolectric.buildService(GarantiFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage.Builder("bank").setData(data).build());
        StartTest.settle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Hesabınıza para geldi.", shadowOf(posted.get(0)).getContentText().toString());
        Intent opened = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationNavigationActivity.class.getName(), opened.getComponent().getClassName());
        NotificationListLineMobileOutput output = opened.getParcelableExtra("PUSH_NOTIFICATION_OBJECT");
        assertEquals("cs//pymnt/subhub", output.destinationURL);
        assertEquals("Kartınıza 250 TL yatırıldı.", output.encryptedMessageText);
    }

    /**
     * A push's data map (its alert under "data") whose pr7 text is AES/CBC under the key it stores
     * on the device, the IV in front.
     */
    private static Map<String, String> encryptedPushData() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        byte[] key = "0123456789abcdef".getBytes("UTF-8");
        byte[] iv = "fedcba9876543210".getBytes("UTF-8");
        app.getSharedPreferences("com.solrotro.preferences", 0).edit().putString("PREF_ENC_KEY", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal("Kartınıza 250 TL yatırıldı.".getBytes("UTF-8"));
        byte[] payload = new byte[16 + sealed.length];
        System.arraycopy(iv, 0, payload, 0, 16);
        System.arraycopy(sealed, 0, payload, 16, sealed.length);
        Map<String, String> data = new HashMap<>();
        data.put("pr1", "SENDMONEY");
        data.put("data", "{\"alert\":\"Hesabınıza para geldi.\"}");
        data.put("pr2", "cs//pymnt/subhub");
        data.put("pr3", "42");
        data.put("pr4", "0");
        data.put("pr7", Base64.encodeToString(payload, Base64.DEFAULT));
        return data;
    }

    @Test
    public void huaweiPushPostsTheSameNotification() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Map<String, String> data = encryptedPushData();
        Robolectric.buildService(GarantiHuaweiMessagingService.class).create().get().onMessageReceived(new com.huawei.hms.push.RemoteMessage.Builder("bank").setData(data).build());
        StartTest.settle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Hesabınıza para geldi.", shadowOf(posted.get(0)).getContentText().toString());
        NotificationListLineMobileOutput output = shadowOf(posted.get(0).contentIntent).getSavedIntent().getParcelableExtra("PUSH_NOTIFICATION_OBJECT");
        assertEquals("cs//pymnt/subhub", output.destinationURL);
        assertEquals("Kartınıza 250 TL yatırıldı.", output.encryptedMessageText);
    }

    /** Hands a push in as its host does: the receiver starts GcmIntentService, which handles it. */
    private static void deliverPush(Intent push) throws InterruptedException {
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(push);
        StartTest.settle();
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && (started.getComponent() == null || !GcmIntentService.class.getName().equals(started.getComponent().getClassName()))) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull("the receiver started no service", started);
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(GcmIntentService.class, started).create().handleIntent();
        StartTest.settle();
    }

    /** The bank's push asking to approve a login to internet banking (pr2 its event, pr4 its challenge). */
    private static Intent tokenLoginPush() {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("pr1", "ISUBELOGIN");
        push.putExtra("aps", "{\"alert\":\"İnternet Şubesi girişiniz onay bekliyor.\"}");
        push.putExtra("pr2", "EVT-20261215-01");
        push.putExtra("pr3", "A");
        push.putExtra("pr4", "48213097");
        return push;
    }

    /**
     * A push asks to approve a login to internet banking while no page of the app is on screen:
     * it shows as a notification with Reject and Approve; Approve answers the push's challenge
     * with the device token, and the bank takes the login as approved, so the notification's own
     * tap then finds nothing waiting.
     */
    @Test
    public void tokenLoginPushIsApprovedFromItsNotification() throws Exception {
        waitingLogin();
        // The token activated on this device earlier: the customer's number and login key as the bank keeps them.
        com.solrotro.tokenization.GTTokenStorage.store(dashboard, "ENC-CUST-10293847", "c2VjcmV0LWxvZ2luLWtleS0x", null, null, null);
        // No page of the app is on screen (the phone shows another app).
        java.lang.reflect.Field resumed = com.solrotro.pfm.application.PfmApplication.ForegroundTracker.class.getDeclaredField("resumed");
        resumed.setAccessible(true);
        resumed.setInt(null, 0);
        deliverPush(tokenLoginPush());
        NotificationManager manager = (NotificationManager) dashboard.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("İnternet Şubesi girişiniz onay bekliyor.", shadowOf(notification).getContentText().toString());
        assertEquals("Reject", notification.actions[0].title.toString());
        assertEquals("Approve", notification.actions[1].title.toString());
        Intent approve = shadowOf(notification.actions[1].actionIntent).getSavedIntent();
        Robolectric.buildIntentService(com.solrotro.pfm.gcm.InternetBankingLoginIntentService.class, approve).create().get().onStartCommand(approve, 0, 1);
        for (int i = 0; i < 3; i++) {
            StartTest.settle();
        }
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The notification's tap: the bank has no login waiting any more, so no page opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        com.solrotro.pfm.activity.LoginNotificationNavigationActivity navigation = Robolectric.buildActivity(com.solrotro.pfm.activity.LoginNotificationNavigationActivity.class, tap).setup().get();
        for (int i = 0; i < 100 && !navigation.isFinishing(); i++) {
            StartTest.settle();
        }
        assertTrue(navigation.isFinishing());
        assertEquals(null, shadowOf(navigation.getApplication()).getNextStartedActivity());
    }

    /**
     * The token login waiting since the app was closed: the notification's tap opens the public
     * page, which finds the login pending and opens its confirm page; Approve answers the
     * challenge with the device token and the bank takes the login as approved.
     */
    @Test
    public void pendingTokenLoginIsApprovedOnItsConfirmPage() throws Exception {
        com.google.gson.JsonObject tokenLogin = waitingLogin();
        com.solrotro.tokenization.GTTokenStorage.store(dashboard, "ENC-CUST-10293847", "c2VjcmV0LWxvZ2luLWtleS0x", null, null, null);
        Intent tap = new Intent(dashboard, PublicPageActivity.class).putExtra("EXTRA_EVENT_ID", "EVT-20261215-01");
        org.robolectric.android.controller.ActivityController<PublicPageActivity> publicPage = Robolectric.buildActivity(PublicPageActivity.class, tap).setup();
        // The countdown's frames run on the clock, which moves only as the test lets time pass.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            com.solrotro.pfm.activity.login.InternetBankingConfirmLoginActivity confirm = StartTest.open(publicPage.get(), com.solrotro.pfm.activity.login.InternetBankingConfirmLoginActivity.class);
            assertTrue(StartTest.texts(confirm.getWindow().getDecorView()).toString(), StartTest.texts(confirm.getWindow().getDecorView()).contains("120"));
            // The page's first frame lays it out before the finger lands.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            assertTrue(confirm.findViewById(R.id.confirm_button).performClick());
            for (int i = 0; i < 100 && !confirm.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                Thread.sleep(20);
            }
            assertTrue(confirm.isFinishing());
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
        assertFalse(tokenLogin.has("pending"));
        com.google.gson.JsonArray decided = tokenLogin.getAsJsonArray("decided");
        assertTrue(decided.get(decided.size() - 1).getAsJsonObject().get("approved").getAsBoolean());
        // Back on the public page, which reloads: the bank has no login waiting, so none opens.
        publicPage.pause().resume();
        StartTest.settle();
        assertEquals(0, app.core.TokenLoginTimer.getInstance().getRemainingTime());
        assertNull(shadowOf(publicPage.get().getApplication()).getNextStartedActivity());
    }

    /** Puts the data file's pending token login back in the stand-in (a test's approval ends it). */
    private static com.google.gson.JsonObject waitingLogin() throws Exception {
        com.google.gson.JsonObject tokenLogin = ((StartTest.BankServerRule) SERVER).server().customer().part("settings").getAsJsonObject("tokenLogin");
        com.google.gson.JsonObject file = server.Customer.load(java.nio.file.Paths.get(server.BankServer.DEFAULT_DATA_FILE)).part("settings");
        tokenLogin.add("pending", file.getAsJsonObject("tokenLogin").get("pending"));
        return tokenLogin;
    }

    /** The matched devices (the login settings' and security tips' device link) list the bank's devices; a device's removal names it and, once confirmed, logs out and takes the device off the list. */
    @Test
    public void matchedDeviceIsRemovedOnceConfirmed() throws Exception {
        GTGetDeviceListActivity devices = openDeviceList();
        List<String> rows = StartTest.texts(list(devices));
        assertTrue(rows.toString(), rows.contains("Samsung Galaxy S21") && rows.contains("iPad Air"));
        tapRow(list(devices), 1);
        StartTest.settle();
        GTRemoveTokenActivity removal = StartTest.open(devices, GTRemoveTokenActivity.class);
        assertTrue(((TextView) removal.findViewById(R.id.removeTokenTextView)).getText().toString().startsWith("iPad Air"));
        assertTrue(removal.findViewById(R.id.confirm_button_remove_token).performClick());
        StartTest.settle();
        Intent next = StartTest.nextStartedActivity(removal.getApplication());
        assertNotNull("the removal did not log out", next);
        assertEquals(PublicPageActivity.class.getName(), next.getComponent().getClassName());
        dashboard = StartTest.logIn();
        rows = StartTest.texts(list(openDeviceList()));
        assertTrue(rows.toString(), rows.contains("Samsung Galaxy S21"));
        assertFalse(rows.toString(), rows.contains("iPad Air"));
    }

    /** Fetches the matched devices and opens their list with them, as the login settings' row does. */
    private GTGetDeviceListActivity openDeviceList() throws Exception {
        new ServiceLauncher(new WeakReference<>(dashboard)).launch(new GTGetDeviceListInput(), new GTGetDeviceListBinding(), output ->
                new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//login/loginDeviceList", output, false),
                null, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        StartTest.settle();
        GTGetDeviceListActivity devices = StartTest.open(dashboard, GTGetDeviceListActivity.class);
        StartTest.settle();
        return devices;
    }

    /** The security settings' warnings row fetches the warnings page's address and shows it. */
    @Test
    public void securityWarningsRowShowsTheBanksWarningsPage() throws Exception {
        SecuritySettingsActivity security = open(dashboard, "cs//profile/loginandsecuritysettings/securitysettings", new LoginAndSecuritySettingsPageEntryMobileOutput(), SecuritySettingsActivity.class, false);
        StartTest.settle();
        View row = find(security.getWindow().getDecorView(), "Security warnings");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        StartTest.settle();
        SecurityWarningsWebActivity warnings = StartTest.open(security, SecurityWarningsWebActivity.class);
        WebView page = (WebView) warnings.findViewById(R.id.securityWarningWebView);
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().endsWith("/pages/securitywarnings"));
    }

    /** Opens the default account and card page from the product preferences' row. */
    private DefaultAccountActivity openDefaultAccounts() throws Exception {
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//profile/productselectionrootsettings", null, true);
        StartTest.settle();
        ProductSelectionsRootSettingsActivity preferences = StartTest.open(dashboard, ProductSelectionsRootSettingsActivity.class);
        StartTest.settle();
        View row = find(preferences.getWindow().getDecorView(), "Default account and card");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        StartTest.settle();
        return StartTest.open(preferences, DefaultAccountActivity.class);
    }

    /** A USD account chosen as the default goes through the bank's confirm and ok steps and is the selected one the next time. */
    @Test
    public void defaultAccountIsConfirmedAndSelectedNextTime() throws Exception {
        DefaultAccountActivity page = openDefaultAccounts();
        // The customer has accounts, so the page's content config says it is not empty: no add
        // button in the header, and the default account settings' how-to.
        assertFalse(page.headerButtons.containsKey("HEADER_BUTTON_ADD_DEFAULT_ACCOUNT"));
        assertEquals(com.solrotro.pfm.constants.HowToType.HOW_TO_TYPE_DEFAULT_ACCOUNT_SETTINGS, page.getHowToType());
        View submit = page.findViewById(R.id.my_submit_button);
        assertFalse(submit.isShown());
        AccountSelectorView usd = (AccountSelectorView) page.findViewById(R.id.account_selectorUSD);
        AccountCardMobileContainerOutput usdAccounts = (AccountCardMobileContainerOutput) usd.getDataSource();
        TransAccountMobileOutput account = usdAccounts.accountContainer.transAccounts.get(0);
        // What the account selection page hands back: the chosen account, then the page is told.
        usd.setDataObject(account);
        page.onEvent(usd, account, 0, usdAccounts, null);
        assertTrue(submit.isShown());
        // The next frame lays out the button that the choice shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertTrue(submit.performClick());
        StartTest.settle();
        TransactionConfirmActivity confirm = StartTest.open(page, TransactionConfirmActivity.class);
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data.contains("USD"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        StartTest.open(confirm, TransactionCompleteActivity.class);
        AccountSelectorView usdNextTime = (AccountSelectorView) openDefaultAccounts().findViewById(R.id.account_selectorUSD);
        assertEquals(account.itemValue, ((TransAccountMobileOutput) usdNextTime.getDataObject()).itemValue);
    }

    /** The bank refuses an account of another currency as a currency's default, and an empty choice. */
    @Test
    public void defaultAccountOfAnotherCurrencyOrNoneIsRefused() throws Exception {
        DefaultAccountActivity page = openDefaultAccounts();
        AccountSelectorView tl = (AccountSelectorView) page.findViewById(R.id.account_selectorTL);
        DefaultAccountConfirmInput input = new DefaultAccountConfirmInput();
        input.accountUSD = ((AccountCardMobileContainerOutput) tl.getDataSource()).accountContainer.transAccounts.get(0).itemValue;
        assertEquals("DEFAULT_ACCOUNT_INVALID", confirmError(page, input));
        assertEquals("DEFAULT_ACCOUNT_EMPTY", confirmError(page, new DefaultAccountConfirmInput()));
    }

    private static String confirmError(Activity page, DefaultAccountConfirmInput input) throws Exception {
        final ErrorOutput[] error = new ErrorOutput[1];
        new ServiceLauncher(new WeakReference<>(page)).launch(input, new DefaultAccountConfirmService(), output -> { },
                output -> error[0] = output, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        StartTest.settle();
        assertNotNull("no error", error[0]);
        return error[0].errorID;
    }

    /**
     * A universal link to one of the app's pages opens it over the dashboard once the bank finds
     * it valid; a link to no page of the app opens nothing.
     */
    @Test
    public void universalLinkOpensItsPageOnceTheBankChecksIt() throws Exception {
        Intent opened = StartTest.nextStartedActivity(openLink("https://www.example.com/cs/settings/qr"));
        assertEquals(com.solrotro.pfm.activity.settings.QRSettingsActivity.class.getName(), opened.getComponent().getClassName());
        android.app.Application app = openLink("https://www.example.com/kampanya/yaz");
        StartTest.settle();
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    /**
     * Opens the link as the system hands it to the app; the link page's intent (single top) goes
     * to the running dashboard.
     */
    private android.app.Application openLink(String link) throws Exception {
        Intent intent = new Intent(dashboard, com.solrotro.pfm.activity.AppLinkActivity.class).setData(android.net.Uri.parse(link));
        Robolectric.buildActivity(com.solrotro.pfm.activity.AppLinkActivity.class, intent).setup();
        Intent toDashboard = StartTest.nextStartedActivity(dashboard.getApplication());
        assertEquals(DashBoardActivity.class.getName(), toDashboard.getComponent().getClassName());
        java.lang.reflect.Method onNewIntent = DashBoardActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(dashboard, toDashboard);
        StartTest.settle();
        return dashboard.getApplication();
    }

    /** The discover hub of a product group, opened at its URL as the pages that send it open it. */
    private Activity imagedHub(String url, com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum group) throws Exception {
        com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput input = new com.solrotro.pfm.input.imagedhub.ImagedHubListMobileInput();
        input.setImagedHubGroupType(group.getValue());
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceAndFinish(url, input, null);
        Activity hub = StartTest.open(dashboard, com.solrotro.pfm.activity.ImagedHubActivity.class);
        StartTest.settle();
        return hub;
    }

    /** Taps the button of the hub's item that has the title (the list laid out whole, so that the item shows). */
    private static void tapHubItem(Activity hub, String title, String button) throws InterruptedException {
        RecyclerView list = list(hub);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        View item = StartTest.find(list, title);
        assertNotNull("no " + title + " in " + StartTest.texts(list), item);
        View tap = StartTest.find((View) item.getParent(), button);
        StartTest.pastClickGuard();
        assertTrue(tap.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The proactive credit page's other offers: the credit group's products, each titled by its type; a loan's apply starts the application. */
    @Test
    public void creditOverdraftHubListsTheGroupsProductsAndTheLoanStartsItsApplication() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/creditoverdraft", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT);
        List<String> texts = StartTest.texts(hub);
        assertTrue(texts.toString(), texts.contains("Consumer loan") && texts.contains("Overdraft account"));
        StartTest.tapText(hub, "Apply");
        StartTest.open(hub, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1IBYNwActivity.class);
    }

    /**
     * The credit group's mortgage and vehicle loan open their applications: the mortgage lead with
     * the customer's phone numbers, the vehicle loan's web page at the address its entry answer names.
     */
    @Test
    public void creditOverdraftHubOpensTheMortgageLeadAndTheVehicleLoanPage() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/creditoverdraft", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT);
        tapHubItem(hub, "Mortgage", "Apply");
        Activity mortgage = StartTest.open(hub, com.solrotro.pfm.activity.trans.creditapplicationnw.mortgagelead.MortgageLeadApplicationActivity.class);
        assertTrue(StartTest.texts(mortgage).toString(), StartTest.texts(mortgage).contains("+90 532 123 45 67"));
        // The phone list shows each number in its row; the second one picked comes back to the page.
        StartTest.pastClickGuard();
        assertTrue(mortgage.findViewById(R.id.phoneSelectorView).performClick());
        Activity phones = StartTest.open(mortgage, com.solrotro.pfm.activity.component.CommonSelectionListActivity.class);
        assertTrue(StartTest.texts(phones).toString(), StartTest.texts(phones).contains("+90 532 123 45 67"));
        RecyclerView rows = list(phones);
        tapRow(rows, 1);
        String picked = ((TextView) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.common_selection_item_name)).getText().toString();
        assertTrue(picked, picked.startsWith("+90 ") && !picked.equals("+90 532 123 45 67"));
        shadowOf(mortgage).receiveResult(phones.getIntent(), shadowOf(phones).getResultCode(), shadowOf(phones).getResultIntent());
        assertTrue(StartTest.texts(mortgage).toString(), StartTest.texts(mortgage).contains(picked));
        tapHubItem(hub, "Vehicle loan", "Apply");
        Activity cells = StartTest.open(hub, com.solrotro.pfm.activity.cells.base.CellsBaseActivity.class);
        Activity page = StartTest.open(cells, com.solrotro.pfm.activity.cells.vehicleloan.VehicleLoanWebViewActivity.class);
        WebView web = StartTest.findWebView(page.getWindow().getDecorView());
        assertEquals(server().root() + "/pages/vehicleloan", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The mortgage lead's "Call me" records the lead for the picked phone: its result page gives
     * the tracking code; a second call while it is open gets the warning with the call centre.
     */
    @Test
    public void mortgageLeadCallMeShowsItsTrackingCode() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/creditoverdraft", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT);
        tapHubItem(hub, "Mortgage", "Apply");
        Activity mortgage = StartTest.open(hub, com.solrotro.pfm.activity.trans.creditapplicationnw.mortgagelead.MortgageLeadApplicationActivity.class);
        StartTest.tapText(mortgage, "Call me");
        Activity ok = StartTest.open(mortgage, com.solrotro.pfm.activity.common.CustomOkNwActivity.class);
        String code = "KK" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + "4567";
        assertTrue(StartTest.texts(ok).toString(), StartTest.texts(ok).toString().contains(code + " takip numarasıyla") && StartTest.texts(ok).toString().contains("+90 532 123 45 67"));
        StartTest.tapText(mortgage, "Call me");
        StartTest.settle();
        assertTrue(dialogText(mortgage), dialogText(mortgage).contains("(" + code + ") işlemde"));
    }

    /** Clicks the shown radio button or check box with the text once (it turns on; its click reports no listener of its own). */
    private static void check(Activity page, String text) throws InterruptedException {
        StartTest.pastClickGuard();
        View box = StartTest.find(page.getWindow().getDecorView(), text);
        assertNotNull(text + " on " + StartTest.texts(page), box);
        box.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the dialog the page shows last. */
    private static String dialogText(Activity page) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? "no dialog on " + StartTest.texts(page) : StartTest.texts(dialog.getWindow().getDecorView()).toString();
    }

    /** The credit group's traffic insurance lists the customer's saved offers, and says so when none is saved. */
    @Test
    public void creditOverdraftHubOpensTheTrafficInsuranceOffers() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/creditoverdraft", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT);
        tapHubItem(hub, "Traffic insurance", "Get an offer");
        Activity offers = StartTest.open(hub, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceMenuListActivity.class);
        String none = offers.getString(R.string.traffic_insurance_menu_list_no_data_text);
        assertTrue(StartTest.texts(offers).toString(), StartTest.texts(offers).contains("34 AYS 34") && !StartTest.texts(offers).contains(none));
        com.google.gson.JsonArray saved = ((StartTest.BankServerRule) SERVER).server().customer().part("applications").getAsJsonArray("trafficInsuranceOffers");
        com.google.gson.JsonArray kept = saved.deepCopy();
        try {
            while (saved.size() > 0) {
                saved.remove(0);
            }
            tapHubItem(hub, "Traffic insurance", "Get an offer");
            Activity empty = StartTest.open(hub, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceMenuListActivity.class);
            assertTrue(StartTest.texts(empty).toString(), StartTest.texts(empty).contains(none) && !StartTest.texts(empty).contains("34 AYS 34"));
        } finally {
            saved.addAll(kept);
        }
    }

    /**
     * A saved traffic offer opens its detail; taken up again, its product step's cover options
     * lead to the payment step, which keeps the offer at its new premium; the list's add button
     * opens the vehicle step, where a registered plate brings its vehicle.
     */
    @Test
    public void trafficInsuranceOfferOpensItsDetailAndTheListsAddButtonTheVehicleStep() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/creditoverdraft", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT);
        tapHubItem(hub, "Traffic insurance", "Get an offer");
        com.solrotro.pfm.activity.base.BaseActivity offers = StartTest.open(hub, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceMenuListActivity.class);
        tapRow(list(offers), 0);
        Activity detail = StartTest.open(offers, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceMenuListDetailActivity.class);
        assertTrue(StartTest.texts(detail).toString(), StartTest.texts(detail).containsAll(java.util.Arrays.asList("34 AYS 34", "9.850,00 TL", "14.03.2027")));
        StartTest.tapText(detail, "Update the offer");
        com.solrotro.pfm.activity.base.BaseTransactionActivity product = StartTest.open(detail, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceEntry2ProductActivity.class);
        assertTrue(StartTest.texts(product).toString(), StartTest.texts(product).contains("6. basamak (34 AYS 34)"));
        StartTest.pastClickGuard();
        assertTrue(product.submitButton.performClick());
        com.solrotro.pfm.activity.base.BaseTransactionActivity payment = StartTest.open(product, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceEntry3PaymentActivity.class);
        assertTrue(StartTest.texts(payment).toString(), StartTest.texts(payment).contains("8.856,00 TL"));
        StartTest.tapText(payment, payment.getString(R.string.traffic_insurance_save_offer));
        StartTest.settle();
        assertTrue(dialogText(payment), dialogText(payment).contains("teklifi kaydedildi"));
        com.google.gson.JsonArray saved = server().customer().part("applications").getAsJsonArray("trafficInsuranceOffers");
        assertTrue(saved.toString(), saved.size() == 1 && saved.get(0).getAsJsonObject().get("premium").getAsBigDecimal().compareTo(new java.math.BigDecimal("8856")) == 0);
        assertTrue(offers.onOptionsItemSelected(offers.findMenuItemByKey("NO_ZTS_SAVED_OFFER_ITEM_EXIST_TAG")));
        com.solrotro.pfm.activity.base.BaseTransactionActivity vehicle = StartTest.open(offers, com.solrotro.pfm.activity.trans.insurance.trafficinsurance.TrafficInsuranceEntry1VehicleActivity.class);
        assertTrue(StartTest.texts(vehicle).toString(), StartTest.texts(vehicle).containsAll(java.util.Arrays.asList("10000000146", "34 AYS 34")));
        StartTest.pastClickGuard();
        assertTrue(vehicle.submitButton.performClick());
        StartTest.settle();
        assertTrue(StartTest.texts(vehicle).toString(), StartTest.texts(vehicle).containsAll(java.util.Arrays.asList("RENAULT", "Clio 1.0 TCe")));
    }

    /**
     * The DASK application from its first step to its policy: an address code of nine digits is
     * refused by the page, the flat's policy is renewed (its building's details come with it,
     * less the renewal discount), the confirm shows the payment, and the ok issues the policy.
     */
    @Test
    public void daskApplicationGoesFromItsFirstStepToThePolicy() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/creditoverdraft", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_CREDIT_OVERDRAFT);
        tapHubItem(hub, "Compulsory earthquake insurance", "Apply");
        com.solrotro.pfm.activity.base.BaseTransactionActivity holder = StartTest.open(hub, com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry1Activity.class);
        StartTest.pastClickGuard();
        assertTrue(holder.submitButton.performClick());
        com.solrotro.pfm.activity.base.BaseTransactionActivity address = StartTest.open(holder, com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry2Activity.class);
        check(address, "Adres koduyla");
        SimpleInputView code = address.findViewById(R.id.addressCodeView);
        code.getEditText().setText("234560001");
        StartTest.pastClickGuard();
        assertTrue(address.submitButton.performClick());
        assertTrue(StartTest.texts(address).toString(), StartTest.texts(address).contains(address.getString(R.string.dask_address_code_length_err)));
        code.getEditText().setText("2345600017");
        StartTest.pastClickGuard();
        assertTrue(address.submitButton.performClick());
        com.solrotro.pfm.activity.base.BaseTransactionActivity building = StartTest.open(address, com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry3Activity.class);
        StartTest.tapText(building, "DSK-2025-418822");
        StartTest.settle();
        assertTrue(StartTest.texts(building).toString(), StartTest.texts(building).containsAll(java.util.Arrays.asList("Çelik, betonarme karkas", "2000-2006")));
        StartTest.pastClickGuard();
        assertTrue(building.submitButton.performClick());
        com.solrotro.pfm.activity.base.BaseTransactionActivity payment = StartTest.open(building, com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry4Activity.class);
        assertTrue(StartTest.texts(payment).toString(), StartTest.texts(payment).containsAll(java.util.Arrays.asList("%5", "807.500,00 TL", "544,66 TL")));
        for (String agreement : new String[] {"Product information form", "Distance sales contract"}) {
            StartTest.tapText(payment, agreement);
        }
        check(payment, payment.getString(R.string.dask_product_info_form_approve_label));
        check(payment, payment.getString(R.string.insurance_application_mss_approve_label));
        StartTest.pastClickGuard();
        assertTrue(payment.submitButton.performClick());
        Activity confirm = StartTest.open(payment, com.solrotro.pfm.activity.trans.insurance.daskinsurance.DaskInsuranceEntry5Activity.class);
        android.webkit.WebView web = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data, shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Kızılay Mah. Atatürk Bulvarı No: 101 Daire 7"));
        com.google.gson.JsonObject account = server().customer().account(6299001);
        com.google.gson.JsonObject before = account.deepCopy();
        try {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "pfm://save"));
            Activity ok = StartTest.open(confirm, com.solrotro.pfm.activity.common.CustomOkNwActivity.class);
            assertTrue(StartTest.texts(ok).toString(), StartTest.texts(ok).toString().contains("zorunlu deprem sigortası poliçeniz düzenlendi; 544,66 TL"));
            assertTrue(StartTest.texts(ok).contains(ok.getString(R.string.dask_insurance_ok_insurance_policies)));
            assertEquals(0, before.get("availableBalance").getAsBigDecimal().subtract(new java.math.BigDecimal("544.66")).compareTo(account.get("availableBalance").getAsBigDecimal()));
            assertTrue(server().customer().list("policies").toString().contains("Zorunlu Deprem Sigortası (DASK)"));
        } finally {
            // The class's customer is shared: the other jobs see the account's balances as the data file has them.
            account.add("balance", before.get("balance"));
            account.add("availableBalance", before.get("availableBalance"));
        }
    }

    /** A document step: the document is read (its label unlocks the box), approved, and the step goes on. */
    private static void approveDocument(Activity document, String name) throws InterruptedException {
        StartTest.settle();
        StartTest.tapText(document, name);
        View box = StartTest.find(document.getWindow().getDecorView(), document.getString(R.string.documents_approve_read_and_confirmed));
        StartTest.pastClickGuard();
        box.performClick();
        StartTest.tapText(document, "Onayla");
    }

    /** The confirm page shows the text; its save link's ok step opens the result page, which shows the bank's message. */
    private static Activity confirmPension(Activity document, Class<? extends Activity> confirmPage, String shown, String message) throws Exception {
        Activity confirm = StartTest.open(document, confirmPage);
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getLastLoadDataWithBaseURL().data, shadowOf(webView).getLastLoadDataWithBaseURL().data.contains(shown));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        Activity ok = StartTest.open(confirm, com.solrotro.pfm.activity.common.CustomOkActivity.class);
        assertTrue(StartTest.texts(ok).toString(), StartTest.texts(ok).contains(message));
        return ok;
    }

    /**
     * The pension group: a pension salary paid at another bank moves here (document, confirm, ok;
     * then no salary is left to move); the promotion of the one paid here is paid into the account,
     * shows in the tracking, and its cancel pays it back.
     */
    @Test
    public void pensionSalaryMovesHereAndItsPromotionIsPaidTrackedAndCancelled() throws Exception {
        Activity hub = imagedHub("cs//imagedhub/pension", com.solrotro.pfm.viewholder.imagedhub.ImagedHubGroupTypeEnum.DISCOVER_PENSION);
        tapHubItem(hub, hub.getString(R.string.imaged_hub_title_pension_bank_change), "Move my pension");
        com.solrotro.pfm.activity.pension.PensionBankChangeApplicationActivity move = StartTest.open(hub, com.solrotro.pfm.activity.pension.PensionBankChangeApplicationActivity.class);
        assertTrue(StartTest.texts(move).toString(), StartTest.texts(move).contains("SGK Emekli Sandığı - Emekli aylığı (35127841)"));
        StartTest.pastClickGuard();
        assertTrue(move.submitButton.performClick());
        Activity document = StartTest.open(move, com.solrotro.pfm.activity.pension.PensionBankChangeApplicationDocumentActivity.class);
        approveDocument(document, "Emekli Maaşı Taşıma Talimatı");
        confirmPension(document, com.solrotro.pfm.activity.pension.PensionBankChangeApplicationConfirmActivity.class, "Vadesiz TL 341-6299001",
                "SGK Emekli Sandığı maaşınızın bankamıza taşınma başvurusu alındı.");
        tapHubItem(hub, hub.getString(R.string.imaged_hub_title_pension_bank_change), "Move my pension");
        Activity moved = StartTest.open(hub, com.solrotro.pfm.activity.pension.PensionBankChangeApplicationActivity.class);
        assertTrue(StartTest.texts(moved).toString(), StartTest.texts(moved).contains(hub.getString(R.string.pension_bank_change_promotion_no_data_text)));

        tapHubItem(hub, hub.getString(R.string.imaged_hub_title_pension_promotion), "Get the promotion");
        com.solrotro.pfm.activity.pension.PensionPromotionApplicationActivity promotion = StartTest.open(hub, com.solrotro.pfm.activity.pension.PensionPromotionApplicationActivity.class);
        StartTest.pastClickGuard();
        assertTrue(promotion.submitButton.performClick());
        document = StartTest.open(promotion, com.solrotro.pfm.activity.pension.PensionPromotionApplicationDocumentActivity.class);
        approveDocument(document, "Emekli Promosyonu Taahhütnamesi");
        Activity ok = confirmPension(document, com.solrotro.pfm.activity.pension.PensionPromotionApplicationConfirmActivity.class, "12.000,00 TL",
                "12.000,00 TL emekli promosyonunuz hesabınıza yatırıldı.");
        Activity tracking = StartTest.open(ok, "cs//acandpr/pensionoperations/applicationtracking", com.solrotro.pfm.activity.pension.PensionApplicationTrackingActivity.class);
        // The move of the first salary, then the promotion of the second.
        RecyclerView applications = list(tracking);
        applications.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        applications.layout(0, 0, 1080, 3000);
        List<String> rows = StartTest.texts(applications);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("SGK Emekli Sandığı", "35127841", "SGK SSK", "10294576", "Promosyon ödendi", "12.000,00 TL")));
        // The tracking page's cancel text links its "tap here" (a clickable span): tapping it opens the cancel page.
        TextView link = tracking.findViewById(R.id.promotionCancelNavigationTextview);
        assertEquals(View.VISIBLE, link.getVisibility());
        Spanned linkText = (Spanned) link.getText();
        ClickableSpan tapHere = linkText.getSpans(0, linkText.length(), ClickableSpan.class)[0];
        assertEquals("tap here", linkText.subSequence(linkText.getSpanStart(tapHere), linkText.getSpanEnd(tapHere)).toString());
        tapHere.onClick(link);
        com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelActivity cancel = StartTest.open(tracking,
                com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelActivity.class);
        assertTrue(StartTest.texts(cancel).toString(), StartTest.texts(cancel).contains("Available balance: 24.450,75 TL"));
        StartTest.pastClickGuard();
        assertTrue(cancel.submitButton.performClick());
        document = StartTest.open(cancel, com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelDocumentConfirmActivity.class);
        approveDocument(document, "Emekli Promosyonu İptal Formu");
        confirmPension(document, com.solrotro.mobilebanking.pension.ui.PensionPromotionCancelConfirmActivity.class, "Geri ödenecek tutar",
                "Emekli promosyonunuz iptal edildi, 12.000,00 TL hesabınızdan geri ödendi.");
    }
}
