package modules;

import static start.StartTest.open;
import static modules.ModulePagesTest.withText;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import app.core.AccountDetailNavigator;

import com.solrotro.activity.investmentextres.AccessPreferenceListActivity;
import com.solrotro.activity.investmentextres.PreferenceUpdateEntryActivity;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import start.AppTestBase;
import start.StartTest;

/**
 * The investment extres' access preference update: a product's row on the access preference list
 * opens its update page, whose choice goes through the confirm page to the result, and the list
 * then shows it; and what the page checks before it sends the choice.
 */
public class AccessPreferenceUpdateTest extends AppTestBase {

    @Test
    public void statementsOfAProductGoByEmailOnceTheUpdateIsConfirmed() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//invst/invstextre/accesspreflist", null, true);
        AccessPreferenceListActivity list = open(dashboard, AccessPreferenceListActivity.class);
        // The fund account has no statement preference yet; its row opens the update page.
        tap(withText(list, "Yatırım fonu hesabı 6299004"));
        PreferenceUpdateEntryActivity entry = open(list, PreferenceUpdateEntryActivity.class);
        tap(withText(entry, entry.getString(R.string.mail_selection_yes_label)));
        tap(withText(entry, entry.getString(R.string.doc_selection_monthly_label)));
        // No address is in use yet: the customer picks the second of his two.
        assertTrue(entry.findViewById(R.id.emailSelectionView).performClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(entry.submitButton.performClick());
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        WebView summary = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(summary).getWebViewClient().shouldOverrideUrlLoading(summary, "pfm://save"));
        open(confirm, TransactionCompleteActivity.class);

        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//invst/invstextre/accesspreflist", null, true);
        AccessPreferenceListActivity after = open(dashboard, AccessPreferenceListActivity.class);
        assertNull("the fund account still has no preference", withText(after, after.getString(R.string.INFORM_PROCESS_STATUS_NOK_TEXT)));
        assertNotNull(withText(after, "ayse.yilmaz@example.org"));
    }

    @Test
    public void statementsByEmailNeedAMonthlyOrDailyStatement() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//invst/invstextre/accesspreflist", null, true);
        AccessPreferenceListActivity list = open(dashboard, AccessPreferenceListActivity.class);
        // The stock account sends its monthly statement by e-mail; the customer unticks it.
        tap(withText(list, "Hisse senedi hesabı 6299003"));
        PreferenceUpdateEntryActivity entry = open(list, PreferenceUpdateEntryActivity.class);
        tap(withText(entry, entry.getString(R.string.doc_selection_monthly_label)));
        assertTrue(entry.submitButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("the update went on without a statement", shadowOf(entry.getApplication()).getNextStartedActivity());
        assertNotNull("no error under the statements", withText(entry, entry.getString(R.string.please_choose_one)));
    }

    /** Taps a view the way a finger does: the nearest ancestor that handles clicks. */
    private static void tap(View view) {
        assertNotNull(view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
