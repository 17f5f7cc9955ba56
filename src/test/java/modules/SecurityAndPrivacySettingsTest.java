package modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static start.StartTest.open;
import static modules.ModulePagesTest.shown;
import static modules.ModulePagesTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.core.AccountDetailNavigator;
import app.core.SessionManager;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.PrivacyAndPersonalDataSettingsActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityTipsInfoActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityAndPrivacySettingsActivity;
import com.solrotro.pfm.activity.ChangePasswordActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.cardloststolendeclaration.CardLostStolenDeclarationActivity;
import com.solrotro.pfm.activity.settings.ApplicationPermissionsListActivity;
import com.solrotro.pfm.activity.settings.EmergencySettingsActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.AppTestBase;
import start.StartTest;

/**
 * The login-and-engagement module's security and privacy page (cs//settings/securityandprivacysettings,
 * opened from the profile page's row): its rows, the customer's devices from the server, and the
 * privacy and personal data page its first row opens.
 */
public class SecurityAndPrivacySettingsTest extends AppTestBase {

    @Test
    public void pageShowsTheDevicesAndItsPrivacyRowOpensThePrivacyPage() throws Exception {
        SecurityAndPrivacySettingsActivity page = openSecurityAndPrivacy(StartTest.logIn());
        assertShows(page, page.getString(R.string.change_password));
        // The last login and the devices are the list's last row.
        page.recyclerView.scrollToPosition(page.recyclerView.getAdapter().getItemCount() - 1);
        assertShows(page, page.getString(R.string.dashboard_last_successful_login_date) + " 14.12.2026 09:41");
        // The customer's devices, as the server lists them, open under their title row.
        assertFalse(has(page, "Samsung Galaxy S21"));
        assertTrue(clickable(withText(page, page.getString(R.string.remove_devices_matching_text))).performClick());
        assertShows(page, "Samsung Galaxy S21");
        assertShows(page, "iPad Air");

        page.recyclerView.scrollToPosition(0);
        assertTrue(clickable(withText(page, page.getString(R.string.privacy_and_personal_data))).performClick());
        Intent next = StartTest.nextStartedActivity(page.getApplication());
        assertNotNull("the privacy row opened no page", next);
        assertEquals(PrivacyAndPersonalDataSettingsActivity.class.getName(), next.getComponent().getClassName());
        PrivacyAndPersonalDataSettingsActivity privacy = Robolectric.buildActivity(PrivacyAndPersonalDataSettingsActivity.class, next).setup().visible().get();
        privacy.recyclerView.scrollToPosition(privacy.recyclerView.getAdapter().getItemCount() - 1);
        assertShows(privacy, privacy.getString(R.string.privacy_policy));
        assertShows(privacy, privacy.getString(R.string.security_tips));
        // Its security tips row opens the tips' web page with the address the server answers.
        assertTrue(clickable(withText(privacy, privacy.getString(R.string.security_tips))).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        next = StartTest.nextStartedActivity(privacy.getApplication());
        assertNotNull("the security tips row opened no page", next);
        assertEquals(SecurityTipsInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyPagesPermissionsRowListsTheAppsPermissions() throws Exception {
        SecurityAndPrivacySettingsActivity page = openSecurityAndPrivacy(StartTest.logIn());
        assertTrue(clickable(withText(page, page.getString(R.string.privacy_and_personal_data))).performClick());
        PrivacyAndPersonalDataSettingsActivity privacy = open(page, PrivacyAndPersonalDataSettingsActivity.class);
        privacy.recyclerView.scrollToPosition(privacy.recyclerView.getAdapter().getItemCount() - 1);
        assertTrue(clickable(withText(privacy, privacy.getString(R.string.page_title_application_permissions_list))).performClick());
        ApplicationPermissionsListActivity permissions = open(privacy, ApplicationPermissionsListActivity.class);
        // The permissions the bank lists (customer.json settings.permissions), each with what it is for.
        assertShows(permissions, "Konum");
        assertShows(permissions, "QR kod ile para çekme ve belge fotoğrafı için kullanılır.");
        assertShows(permissions, "Bildirimler");
    }

    @Test
    public void emergencyRowOpensTheCardEmergencyPageAndItsLostOrStolenDeclaration() throws Exception {
        SecurityAndPrivacySettingsActivity page = openSecurityAndPrivacy(StartTest.logIn());
        assertTrue(clickable(withText(page, page.getString(R.string.card_emergency_events))).performClick());
        EmergencySettingsActivity emergency = open(page, EmergencySettingsActivity.class);
        assertShows(emergency, emergency.getString(R.string.card_transaction_dispute_title));
        aMomentLater();
        assertTrue(clickable(withText(emergency, emergency.getString(R.string.card_lost_stolen_declaration_title))).performClick());
        // The declaration page with the bank's actions for the customer's cards (its steps are CardsTest's).
        CardLostStolenDeclarationActivity declaration = open(emergency, CardLostStolenDeclarationActivity.class);
        assertShows(declaration, declaration.getString(R.string.cards_lost_stolen_temporary_close));
    }

    @Test
    public void passwordChangeGoesThroughAndTheNextLoginNeedsTheNewPassword() throws Exception {
        ChangePasswordActivity change = openChangePassword();
        // What the bank's form in the WebView does: it posts the old and the new password, and
        // the answer sends the WebView to the app's transaction-complete address.
        String answer = postForm("oldPassword=135790&newPassword=246813&newPasswordAgain=246813");
        assertTrue(answer, answer.contains("redirecttoclienttransactioncomplete://"));
        try {
            WebView webView = StartTest.findWebView(change.getWindow().getDecorView());
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "redirecttoclienttransactioncomplete://"));
            TransactionCompleteActivity done = open(change, TransactionCompleteActivity.class);
            assertShows(done, done.getString(R.string.change_password_ok_message));
            assertFalse(loginForm("135790").contains("pfm://dashboard"));
            assertTrue(loginForm("246813").contains("pfm://dashboard"));
        } finally {
            // The class's later logins use the data file's password.
            postForm("oldPassword=246813&newPassword=135790&newPasswordAgain=135790");
        }
    }

    @Test
    public void passwordChangeIsRefusedForAWrongOldPasswordOrABadNewOne() throws Exception {
        openChangePassword();
        assertTrue(postForm("oldPassword=111111&newPassword=246813&newPasswordAgain=246813").contains("Mevcut şifreniz hatalı."));
        assertTrue(postForm("oldPassword=135790&newPassword=24681&newPasswordAgain=24681").contains("6 rakamdan"));
        assertTrue(postForm("oldPassword=135790&newPassword=246813&newPasswordAgain=246814").contains("eşleşmiyor"));
        // Nothing changed: the login still takes the old password.
        assertTrue(loginForm("135790").contains("pfm://dashboard"));
    }

    @Test
    public void corporateCustomersGetNoPasswordOrLimitRows() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        SessionManager.getInstance().currentUserInfo.corporate = true;
        SecurityAndPrivacySettingsActivity page = openSecurityAndPrivacy(dashboard);
        assertShows(page, page.getString(R.string.privacy_and_personal_data));
        assertFalse(has(page, page.getString(R.string.change_password)));
        assertFalse(has(page, page.getString(R.string.card_emergency_events)));
    }

    /** What the profile page's row does: the navigator calls the page's service and opens it with the answer. */
    public static SecurityAndPrivacySettingsActivity openSecurityAndPrivacy(DashBoardActivity from) throws Exception {
        new AccountDetailNavigator(new WeakReference<>(from)).launchServiceOrNavigate("cs//settings/securityandprivacysettings", null, true);
        return open(from, SecurityAndPrivacySettingsActivity.class);
    }

    /** The security page's password row: the change-password page, its bank form's address answered by the stand-in. */
    private static ChangePasswordActivity openChangePassword() throws Exception {
        SecurityAndPrivacySettingsActivity page = openSecurityAndPrivacy(StartTest.logIn());
        assertTrue(clickable(withText(page, page.getString(R.string.change_password))).performClick());
        return open(page, ChangePasswordActivity.class);
    }

    private static String postForm(String fields) throws IOException {
        return post(System.getProperty("cepsubesi.server") + "/pages/changepassword", fields);
    }

    private static String loginForm(String password) throws IOException {
        return post(app.core.RequestType.LOGIN_URL, "custno=12345678&password=" + password);
    }

    private static String post(String url, String fields) throws IOException {
        HttpURLConnection form = (HttpURLConnection) new URL(url).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(fields.getBytes(StandardCharsets.UTF_8));
        return new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Pages ignore a tap within 750 ms of the last. */
    private static void aMomentLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /** The row a text stands in: the text's nearest clickable parent. */
    public static View clickable(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static boolean has(android.app.Activity page, String text) {
        return withText(page, text) != null;
    }

    private static void assertShows(android.app.Activity page, String text) {
        assertTrue("the page shows no \"" + text + "\" but " + shown(page.getWindow().getDecorView()), has(page, text));
    }
}
