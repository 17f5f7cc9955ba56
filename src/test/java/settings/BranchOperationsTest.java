package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.android.widget.DatePickerView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.activity.component.PublicCommonSelectionListActivity;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.publicpage.AppointmentListActivity;
import com.solrotro.pfm.activity.publicpage.AppointmentListDetailActivity;
import com.solrotro.pfm.activity.publicpage.BranchOperationsHubActivity;
import com.solrotro.pfm.activity.publicpage.BranchOperationsSubHubActivity;
import com.solrotro.pfm.activity.publicpage.DisplayTicketActivity;
import com.solrotro.pfm.activity.publicpage.MakingAppointmentActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.publicpage.TakeTicketEntryActivity;
import com.solrotro.pfm.activity.publicpage.TicketOperationsSubHubActivity;
import com.solrotro.pfm.activity.trans.TransactionBranchCodeSelectWithTabActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.input.branchoperations.BranchAppointmentConfirmMobileInput;
import com.solrotro.pfm.input.branchoperations.BranchOperationsTakeTicketConfirmInput;
import com.solrotro.pfm.output.branchoperations.BranchOperationsTakeTicketEntryMobileOutput;
import com.solrotro.pfm.utils.LoginLauncher;
import com.solrotro.pfm.utils.NavigationUtils;

import java.lang.ref.WeakReference;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.AccountDetailNavigator;
import app.core.BranchAppointmentConfirmService;
import app.core.BranchOperationsTakeTicketConfirmRoute;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import start.AppTestBase;
import start.StartTest;

/** The public page's branch operations: a queue ticket taken at a branch, then shown again. */
public class BranchOperationsTest extends AppTestBase {

    /**
     * The ticket operations (the public page's branch-operations link) take a ticket for the
     * chosen operation at the nearest branch, confirm it, and show its number; "continue with
     * ticket" shows the same ticket.
     */

    @Test
    public void ticketTakenAtABranchShowsItsNumberAndStaysTheCustomers() throws Exception {
        PublicPageActivity publicPage = StartTest.openPublicPage();
        NavigationUtils.navigate("cs//branchops/ticketops", publicPage, LoginLauncher.LoginOpenMode.PERSONAL,
                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT, null, false);
        TicketOperationsSubHubActivity hub = StartTest.open(publicPage, TicketOperationsSubHubActivity.class);
        SettingsTest.tapRow(SettingsTest.list(hub), 0);
        TakeTicketEntryActivity entry = StartTest.open(hub, TakeTicketEntryActivity.class);
        StartTest.settle();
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
        TransactionConfirmActivity confirm = StartTest.open(entry, TransactionConfirmActivity.class);
        StartTest.settle();
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        DisplayTicketActivity ticket = StartTest.open(confirm, DisplayTicketActivity.class);
        java.util.List<String> shown = StartTest.texts(ticket.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("101") && shown.contains(offered.unitList.branchList.get(0).name.trim()));

        SettingsTest.tapRow(SettingsTest.list(hub), 1);
        DisplayTicketActivity again = StartTest.open(hub, DisplayTicketActivity.class);
        assertTrue(StartTest.texts(again.getWindow().getDecorView()).contains("101"));
    }

    /** The bank gives no ticket for a branch it lacks or a service point of another operation. */
    @Test
    public void ticketForAnUnknownBranchOrAServicePointOfAnotherOperationIsRefused() throws Exception {
        PublicPageActivity publicPage = StartTest.openPublicPage();
        assertEquals("TICKET01", confirmError(publicPage, "999", "NAK", "V"));
        assertEquals("TICKET02", confirmError(publicPage, "401", "NAK", "B"));
    }

    /**
     * With the bank's appointments on (the data file's showAppointment and the customer's
     * appointmentSystemActive), the public page's map button opens the branch operations hub; its
     * appointment item takes an appointment for a free hour at a branch, which the list then shows.
     */
    @Test
    public void mapButtonOpensTheHubWhereAnAppointmentIsTakenAndListed() throws Exception {
        com.google.gson.JsonObject data = SERVER.server().customer().part("branchOperations");
        data.addProperty("showAppointment", true);
        data.addProperty("appointmentSystemActive", true);
        PublicPageActivity publicPage = StartTest.openPublicPage();
        assertTrue(publicPage.findViewById(R.id.mapButton).performClick());
        BranchOperationsHubActivity hub = StartTest.open(publicPage, BranchOperationsHubActivity.class);
        SettingsTest.tapRow(SettingsTest.list(hub), 0);
        BranchOperationsSubHubActivity subHub = StartTest.open(hub, BranchOperationsSubHubActivity.class);
        SettingsTest.tapRow(SettingsTest.list(subHub), 0);
        MakingAppointmentActivity entry = StartTest.open(subHub, MakingAppointmentActivity.class);
        StartTest.settle();
        // The operation chosen on the operation list page, the branch on the branch list page (the data file's branches).
        assertTrue(entry.findViewById(R.id.trxPickerView).performClick());
        choose(entry, PublicCommonSelectionListActivity.class, "Para yatırma ve çekme");
        assertEquals("Vezne", ((SelectorView) entry.findViewById(R.id.servicePointView)).getValue());
        assertTrue(entry.findViewById(R.id.branchPickerView).performClick());
        choose(entry, TransactionBranchCodeSelectWithTabActivity.class, "Levent Şubesi");
        // The free hours of the first day, the second of them chosen.
        assertTrue(entry.findViewById(R.id.hourSelector).performClick());
        StartTest.settle();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertTrue(entry.submitButton.performClick());
        TransactionConfirmActivity confirm = StartTest.open(entry, TransactionConfirmActivity.class);
        StartTest.settle();
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        TransactionCompleteActivity done = StartTest.open(confirm, TransactionCompleteActivity.class);
        StartTest.settle();
        assertTrue(StartTest.texts(done.getWindow().getDecorView()).toString().contains("09:30-10:00 randevunuz alındı"));
        LocalDate firstDay = LocalDate.parse(((DatePickerView) entry.findViewById(R.id.datePickerView)).getValue(), DateTimeFormatter.ofPattern("dd/MM/yyyy"));

        SettingsTest.tapRow(SettingsTest.list(subHub), 1);
        AppointmentListActivity list = StartTest.open(subHub, AppointmentListActivity.class);
        StartTest.settle();
        java.util.List<String> shown = StartTest.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Levent Şubesi") && shown.contains("09:30-10:00") && shown.contains(String.valueOf(firstDay.getDayOfMonth())));
    }

    /** A slot that an appointment already holds, or a day gone by, is refused at the confirm step. */
    @Test
    public void aTakenSlotOrAPastDayIsRefused() throws Exception {
        PublicPageActivity publicPage = StartTest.openPublicPage();
        LocalDate day = LocalDate.now().plusDays(7);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        String free = day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
        com.google.gson.JsonObject taken = new com.google.gson.JsonObject();
        taken.addProperty("itemValue", "R90");
        taken.addProperty("branchCode", "655");
        taken.addProperty("branchName", "Kızılay Şubesi");
        taken.addProperty("ticketCode", "V");
        taken.addProperty("ticketType", "Vezne");
        taken.addProperty("day", free);
        taken.addProperty("appointmentTimeInterval", "10:00-10:30");
        SERVER.server().customer().part("branchOperations").getAsJsonArray("appointments").add(taken);
        assertEquals("APPOINTMENT04", appointmentError(publicPage, free, "10:00-10:30"));
        assertEquals("APPOINTMENT03", appointmentError(publicPage, LocalDate.now().minusDays(1).format(DateTimeFormatter.ofPattern("dd/MM/yyyy")), "10:30-11:00"));
        SERVER.server().customer().part("branchOperations").getAsJsonArray("appointments").remove(taken);
    }

    /** An appointment's cancel button, confirmed, takes it off the appointment list. */
    @Test
    public void aCancelledAppointmentLeavesTheList() throws Exception {
        LocalDate day = LocalDate.now().plusDays(7);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        com.google.gson.JsonObject booked = new com.google.gson.JsonObject();
        booked.addProperty("itemValue", "R91");
        booked.addProperty("branchCode", "655");
        booked.addProperty("branchName", "Kızılay Şubesi");
        booked.addProperty("ticketCode", "B");
        booked.addProperty("ticketType", "Bireysel bankacılık");
        booked.addProperty("day", day.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
        booked.addProperty("appointmentTimeInterval", "14:00-14:30");
        com.google.gson.JsonArray appointments = SERVER.server().customer().part("branchOperations").getAsJsonArray("appointments");
        appointments.add(booked);
        PublicPageActivity publicPage = StartTest.openPublicPage();
        new AccountDetailNavigator(new WeakReference<>(publicPage)).launchServiceOrNavigate("cs//public/appointmentlist", null, true);
        AppointmentListActivity list = StartTest.open(publicPage, AppointmentListActivity.class);
        StartTest.settle();
        SettingsTest.tapRow(SettingsTest.list(list), rowWith(SettingsTest.list(list), "Kızılay Şubesi"));
        AppointmentListDetailActivity detail = StartTest.open(list, AppointmentListDetailActivity.class);
        assertTrue(detail.findViewById(R.id.appointment_detail_cancel).performClick());
        TransactionConfirmActivity confirm = StartTest.open(detail, TransactionConfirmActivity.class);
        StartTest.settle();
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        TransactionCompleteActivity done = StartTest.open(confirm, TransactionCompleteActivity.class);
        StartTest.settle();
        assertTrue(StartTest.texts(done.getWindow().getDecorView()).toString().contains("14:00-14:30 randevunuz iptal edildi"));
        assertFalse(appointments.contains(booked));
    }

    /** The position of the first row that shows the text. */
    private static int rowWith(android.support.v7.widget.RecyclerView rows, String text) throws InterruptedException {
        StartTest.settle();
        rows.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        int row = 0;
        while (!StartTest.texts(rows.getLayoutManager().findViewByPosition(row)).contains(text)) {
            row++;
        }
        return row;
    }

    /** Taps the row showing the text on the list page the entry opened, and hands the page's answer back to the entry. */
    private static void choose(Activity entry, Class<? extends Activity> listPage, String text) throws Exception {
        Intent choosing = StartTest.nextStartedActivity(entry.getApplication());
        assertNotNull("no list page", choosing);
        Activity page = org.robolectric.Robolectric.buildActivity(listPage, choosing).setup().get();
        SettingsTest.tapRow(SettingsTest.list(page), rowWith(SettingsTest.list(page), text));
        assertTrue(page.isFinishing());
        Intent answer = shadowOf(page).getResultIntent();
        shadowOf(entry).receiveResult(choosing, shadowOf(page).getResultCode(), answer == null ? new Intent() : answer);
    }

    private static String appointmentError(Activity page, String day, String hour) throws Exception {
        BranchAppointmentConfirmMobileInput input = new BranchAppointmentConfirmMobileInput();
        input.unitNum = "655";
        input.trxType = "NAK";
        input.sectorType = "V";
        input.appointmentDay = day;
        input.appointmentHour = hour;
        final ErrorOutput[] error = new ErrorOutput[1];
        new ServiceLauncher(new WeakReference<>(page)).launch(input, new BranchAppointmentConfirmService(), output -> { },
                output -> error[0] = output, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        StartTest.settle();
        assertNotNull("no error", error[0]);
        return error[0].errorID;
    }

    private static String confirmError(Activity page, String branch, String operation, String servicePoint) throws Exception {
        BranchOperationsTakeTicketConfirmInput input = new BranchOperationsTakeTicketConfirmInput();
        input.unitNum = branch;
        input.trxType = operation;
        input.sectorType = servicePoint;
        final ErrorOutput[] error = new ErrorOutput[1];
        new ServiceLauncher(new WeakReference<>(page)).launch(input, new BranchOperationsTakeTicketConfirmRoute(), output -> { },
                output -> error[0] = output, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        StartTest.settle();
        assertNotNull("no error", error[0]);
        return error[0].errorID;
    }
}
