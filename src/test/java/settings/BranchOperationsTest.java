package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.publicpage.DisplayTicketActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.publicpage.TakeTicketEntryActivity;
import com.solrotro.pfm.activity.publicpage.TicketOperationsSubHubActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketConfirmInput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketEntryMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.BranchOperationsTakeTicketConfirmRoute;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import start.StartTest;

/** The public page's branch operations: a queue ticket taken at a branch, then shown again. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.WebViewCookies.class)
public class BranchOperationsTest {

    @ClassRule
    public static final ExternalResource SERVER = StartTest.bankServer();

    /**
     * The ticket operations (the public page's branch-operations link) take a ticket for the
     * chosen operation at the nearest branch, confirm it, and show its number; "continue with
     * ticket" shows the same ticket.
     */
    @After
    public void settleAfterTest() throws InterruptedException {
        StartTest.settle();
    }

    @Test
    public void ticketTakenAtABranchShowsItsNumberAndStaysTheCustomers() throws Exception {
        PublicPageActivity publicPage = StartTest.openPublicPage();
        NavigationUtils.navigate("cs//branchops/ticketops", publicPage, LoginLauncher.LoginOpenMode.PERSONAL,
                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
        TicketOperationsSubHubActivity hub = SettingsTest.follow(publicPage, TicketOperationsSubHubActivity.class);
        SettingsTest.tapRow(SettingsTest.list(hub), 0);
        TakeTicketEntryActivity entry = SettingsTest.follow(hub, TakeTicketEntryActivity.class);
        SettingsTest.settle();
        // The operation list page's choice, as the entry's onActivityResult reads it.
        assertTrue(entry.findViewById(R.id.trxPickerView).performClick());
        Intent choosing = StartTest.nextStartedActivity(entry.getApplication());
        java.lang.reflect.Field entryOutput = TakeTicketEntryActivity.class.getDeclaredField("output");
        entryOutput.setAccessible(true);
        BranchOperationsTakeTicketEntryMobileOutput offered = (BranchOperationsTakeTicketEntryMobileOutput) entryOutput.get(entry);
        SessionStore.put(CardSelectionKeys.SELECTED_ITEM, offered.operationList.get(0));
        SessionStore.put(CardSelectionKeys.SELECTED_INDEX, 0);
        shadowOf(entry).receiveResult(choosing, Activity.RESULT_OK, new Intent());
        assertEquals("Vezne", ((SelectorView) entry.findViewById(R.id.servicePointView)).getValue());
        assertTrue(entry.submitButton.performClick());
        TransactionConfirmActivity confirm = SettingsTest.follow(entry, TransactionConfirmActivity.class);
        SettingsTest.settle();
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        DisplayTicketActivity ticket = SettingsTest.follow(confirm, DisplayTicketActivity.class);
        java.util.List<String> shown = SettingsTest.texts(ticket.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("101") && shown.contains(offered.unitList.branchList.get(0).name.trim()));

        SettingsTest.tapRow(SettingsTest.list(hub), 1);
        DisplayTicketActivity again = SettingsTest.follow(hub, DisplayTicketActivity.class);
        assertTrue(SettingsTest.texts(again.getWindow().getDecorView()).contains("101"));
    }

    /** The bank gives no ticket for a branch it lacks or a service point of another operation. */
    @Test
    public void ticketForAnUnknownBranchOrAServicePointOfAnotherOperationIsRefused() throws Exception {
        PublicPageActivity publicPage = StartTest.openPublicPage();
        assertEquals("TICKET01", confirmError(publicPage, "999", "NAK", "V"));
        assertEquals("TICKET02", confirmError(publicPage, "401", "NAK", "B"));
    }

    private static String confirmError(Activity page, String branch, String operation, String servicePoint) throws Exception {
        BranchOperationsTakeTicketConfirmInput input = new BranchOperationsTakeTicketConfirmInput();
        input.unitNum = branch;
        input.trxType = operation;
        input.sectorType = servicePoint;
        final ErrorOutput[] error = new ErrorOutput[1];
        new ServiceLauncher(new WeakReference<>(page)).launch(input, new BranchOperationsTakeTicketConfirmRoute(), output -> { },
                output -> error[0] = output, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        SettingsTest.settle();
        assertNotNull("no error", error[0]);
        return error[0].errorID;
    }
}
