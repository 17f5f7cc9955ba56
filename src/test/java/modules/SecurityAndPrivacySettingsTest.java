package modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static modules.ModulePagesTest.open;
import static modules.ModulePagesTest.shown;
import static modules.ModulePagesTest.withText;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.core.AccountDetailNavigator;
import app.core.SessionManager;

import com.solrotro.cepsubesi.R;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.PrivacyAndPersonalDataSettingsActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityTipsInfoActivity;
import com.solrotro.mobilebanking.loginandengagement.profile.ui.SecurityAndPrivacySettingsActivity;
import com.solrotro.pfm.activity.DashBoardActivity;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.ClassRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.StartTest;

/**
 * The login-and-engagement module's security and privacy page (cs//settings/securityandprivacysettings,
 * opened from the profile page's row): its rows, the customer's devices from the server, and the
 * privacy and personal data page its first row opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.WebViewCookies.class)
public class SecurityAndPrivacySettingsTest {

    @ClassRule
    public static final ExternalResource SERVER = StartTest.bankServer();

    @After
    public void settleAfterTest() throws InterruptedException {
        StartTest.settle();
    }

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
