package modules;

import static start.StartTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;

import app.core.AccountDetailNavigator;

import com.solrotro.activity.investmentextres.AccessPreferenceListActivity;
import com.solrotro.activity.investmentextres.InvestmentViewExtresFilterActivity;
import com.solrotro.activity.investmentextres.InvestmentViewExtresListActivity;
import com.solrotro.android.materialdatetimepicker.date.MonthYearPickerDialog;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.widget.DynamicEditableEmailView;
import com.solrotro.android.widget.SimpleEmailRow;
import com.solrotro.android.widget.tagging.FragmentModalBottomSheet;
import com.solrotro.cepsubesi.R;
import com.solrotro.cepsubesi.fragment.credits.standbycreditofferchangedpopup.StandbyCreditApplicationNwOfferPopup;
import com.solrotro.mobilebanking.loginandengagement.profile.EcologicalToggleActivity;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingBillPaymentOverlayOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingCreditCardOverlayOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointApplicationTrackingMobileOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingJointAppliedProductTrackingMobileOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingParacardOverlayOutput;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output.DigitalCrossSellingTrackingProductStatus;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.activity.DigitalCrossSellingApplicationJointTrackingActivity;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingBillOrderBottomSheetFragment;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingCreditCardBottomSheetFragment;
import com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.ui.fragment.DigitalCrossSellingParacardBottomSheetFragment;
import com.solrotro.mobilebanking.proactivecredit.ui.fragment.ProactiveCreditBottomSheetFragment;
import com.solrotro.mobilebanking.summary.financialhealth.ui.spendingearning.FinancialHealthTaggedSpendingsActivity;
import com.solrotro.pfm.activity.DashBoardActivity;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import start.AppTestBase;
import start.StartTest;

/**
 * The newer modules' pages that other pages open by URL: the ecological status approvals page (the
 * privacy and personal data page's row) and the investment extres hub's items (the statements of a
 * period, the access preferences), each with the server's data.
 */
public class ModulePagesTest extends AppTestBase {

    @Test
    public void ecologicalStatusPageShowsTheCustomersSwitchAndTurnsItOn() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // What the privacy and personal data page's row does.
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchPage("cs//settings/ecologicalstatusapprovals", new BaseGsonInput(), null);
        EcologicalToggleActivity page = open(dashboard, EcologicalToggleActivity.class);
        View row = withText(page, page.getString(R.string.ecological_status_viewing));
        assertNotNull("the page shows no ecological footprint switch: " + shown(page.getWindow().getDecorView()), row);
        while (row.findViewById(R.id.switch_compat) == null) {
            row = (View) row.getParent();
        }
        CompoundButton toggle = (CompoundButton) row.findViewById(R.id.switch_compat);
        assertFalse("the server has the feature off", toggle.isChecked());
        // The settings button, with the feature off, offers the onboarding sheet; its consent ticked
        // and accepted turns the feature on (and opens the ecological dashboard). Back on the page,
        // the switch shows on.
        StartTest.pastClickGuard();
        assertTrue(page.findViewById(R.id.application_permissions_list_settings_button).performClick());
        StartTest.settle();
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        CompoundButton consent = (CompoundButton) sheet.findViewById(R.id.check_box);
        consent.performClick();
        assertTrue(consent.isChecked());
        assertTrue(sheet.findViewById(R.id.discoverButton).performClick());
        StartTest.settle();
        assertTrue(server().customer().part("modules").get("ecologicalActive").getAsBoolean());
        row = withText(page, page.getString(R.string.ecological_status_viewing));
        while (row.findViewById(R.id.switch_compat) == null) {
            row = (View) row.getParent();
        }
        assertTrue("the feature is on, the switch shows off", ((CompoundButton) row.findViewById(R.id.switch_compat)).isChecked());
    }

    @Test
    public void sheetsAndPopupsShownOnAPageCloseWhenTheScreenTurnsInsteadOfCrashingIt() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchPage("cs//settings/ecologicalstatusapprovals", new BaseGsonInput(), null);
        ActivityController<EcologicalToggleActivity> page = Robolectric.buildActivity(EcologicalToggleActivity.class, StartTest.nextStartedActivity(dashboard.getApplication())).setup();
        assertNotNull(withText(page.get(), page.get().getString(R.string.ecological_status_viewing)));
        // The settings button shows the onboarding sheet.
        StartTest.pastClickGuard();
        assertTrue(page.get().findViewById(R.id.application_permissions_list_settings_button).performClick());
        StartTest.settle();
        // The other sheets and popups that take their data in their constructors, shown on the same page.
        FragmentManager fragments = page.get().obtainFragmentManager();
        new ProactiveCreditBottomSheetFragment(true).show(fragments, "proactive");
        new DigitalCrossSellingCreditCardBottomSheetFragment(new DigitalCrossSellingCreditCardOverlayOutput()).show(fragments, "cards");
        new DigitalCrossSellingBillOrderBottomSheetFragment(new DigitalCrossSellingBillPaymentOverlayOutput(), "0", new HashMap<>()).show(fragments, "bills");
        new StandbyCreditApplicationNwOfferPopup("%1,49", "1.250,00 TL", "M", page.get()).show(fragments, "offer");
        StartTest.settle();
        assertEquals(5, fragments.getFragments().stream().filter(f -> f instanceof DialogFragment).count());
        // The screen turns: Android makes the page and what it shows anew from the saved state.
        page.recreate();
        StartTest.settle();
        assertNotNull(withText(page.get(), page.get().getString(R.string.ecological_status_viewing)));
        assertEquals(0, page.get().obtainFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
    }

    @Test
    public void paracardSheetShownOnAPageClosesWhenTheScreenTurnsInsteadOfCrashingIt() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchPage("cs//settings/ecologicalstatusapprovals", new BaseGsonInput(), null);
        ActivityController<EcologicalToggleActivity> page = Robolectric.buildActivity(EcologicalToggleActivity.class, StartTest.nextStartedActivity(dashboard.getApplication())).setup();
        new DigitalCrossSellingParacardBottomSheetFragment(new DigitalCrossSellingParacardOverlayOutput()).show(page.get().obtainFragmentManager(), "paracard");
        StartTest.settle();
        page.recreate();
        StartTest.settle();
        assertEquals(0, page.get().obtainFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).count());
    }

    @Test
    public void accessPreferencesListTheProductsAndTheirStatementStatus() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // What the investment extres hub's item does.
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//invst/invstextre/accesspreflist", null, true);
        AccessPreferenceListActivity page = open(dashboard, AccessPreferenceListActivity.class);
        assertNotNull(withText(page, "Hisse senedi hesabı 6299003"));
        assertNotNull(withText(page, "ayse.yilmaz@example.com"));
        // The second product has no preference yet (status N).
        assertNotNull(withText(page, page.getString(R.string.INFORM_PROCESS_STATUS_NOK_TEXT)));
        // A customer with more products than the page holds, scrolled down to the last one (no
        // preference) as a finger does: its row shows only its not-set text, none of the e-mail
        // columns of the rows scrolled past (whose views the list reuses).
        StartTest.pastClickGuard();
        com.google.gson.JsonArray preferences = server().customer().part("modules").getAsJsonArray("investmentPreferences");
        com.google.gson.JsonArray saved = preferences.deepCopy();
        try {
            preferences.remove(1);
            for (int i = 0; i < 12; i++) {
                com.google.gson.JsonObject product = saved.get(0).getAsJsonObject().deepCopy();
                product.addProperty("itemValue", "P" + (10 + i));
                product.addProperty("productName", "Hisse senedi hesabı 63000" + (10 + i));
                preferences.add(product);
            }
            preferences.add(saved.get(1).deepCopy());
            AccessPreferenceListActivity longer = StartTest.open(dashboard, "cs//invst/invstextre/accesspreflist", AccessPreferenceListActivity.class);
            for (int i = 0; i < 40; i++) {
                longer.recyclerView.scrollBy(0, 100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            View last = withText(longer, "Yatırım fonu hesabı 6299004");
            assertNotNull(shown(longer.recyclerView), last);
            String row = StartTest.texts((View) last.getParent()).toString();
            assertTrue(row, row.contains(longer.getString(R.string.INFORM_PROCESS_STATUS_NOK_TEXT))
                    && !row.contains(longer.getString(R.string.monthly_email)) && !row.contains("ayse.yilmaz@example.com"));
        } finally {
            while (preferences.size() > 0) {
                preferences.remove(0);
            }
            preferences.addAll(saved);
        }
    }

    @Test
    public void investmentStatementsOfThePickedPeriodAndGroup() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // What the investment extres hub's "view" item does.
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//invst/invstextre/invstextreviewfilter", null, true);
        InvestmentViewExtresFilterActivity filter = open(dashboard, InvestmentViewExtresFilterActivity.class);
        // The period picker starts at the last period with statements; OK takes it.
        assertTrue(filter.findViewById(R.id.periodPickerControl).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        MonthYearPickerDialog picker = (MonthYearPickerDialog) filter.getSupportFragmentManager().findFragmentByTag("periodPickerPopup");
        assertTrue(((android.support.v7.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        // The first product group (stocks).
        assertTrue(filter.findViewById(R.id.product_group_selector).performClick());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(filter.submitButton.performClick());
        InvestmentViewExtresListActivity list = open(filter, InvestmentViewExtresListActivity.class);
        assertNotNull(withText(list, "6299003"));
        assertNotNull(withText(list, "Kasım 2026"));
    }

    @Test
    public void jointTrackingShowsAWaitingAccountApplicationAsBeingEvaluated() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        DigitalCrossSellingJointApplicationTrackingMobileOutput tracking = new DigitalCrossSellingJointApplicationTrackingMobileOutput();
        tracking.setProducts(java.util.Arrays.asList(new DigitalCrossSellingJointAppliedProductTrackingMobileOutput("DMNDDPST", 1, DigitalCrossSellingTrackingProductStatus.WAITING, null, false, null)));
        // The page opened with the application's tracking output, as a row of the joint product tracking page hands it.
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//appl/digitalcrossselling/application/jointtracking", tracking, false);
        DigitalCrossSellingApplicationJointTrackingActivity page = open(dashboard, DigitalCrossSellingApplicationJointTrackingActivity.class);
        assertNull("a waiting application shown as rejected", withText(page, page.getString(R.string.dcs_application_tracking_currentaccount_rejected_subtitle)));
        assertNotNull(shown(page.getWindow().getDecorView()), withText(page, page.getString(R.string.dcs_application_tracking_currentaccount_waiting_subtitle)));
    }

    @Test
    public void taggedSpendingsOfferTheMonthsUntaggedSpendings() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // What the financial health summary's tagging footer does.
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//dashboard/spendings/taggingview", null, true);
        FinancialHealthTaggedSpendingsActivity page = open(dashboard, FinancialHealthTaggedSpendingsActivity.class);
        // Nothing is tagged yet: the month's spendings are offered, each with its tag button.
        assertNotNull(withText(page, "Harcamalarınızı etiketleyin"));
        assertNotNull(withText(page, "Market"));
        assertNotNull(withText(page, "Kira"));
        assertNull("an earning was offered", withText(page, "Maaş"));
        assertNotNull(withText(page, page.getString(R.string.tagging_offer_add_tag)));
        // The Market row's tag button opens the tagging sheet, with the bank's explanation and
        // sample tags.
        View row = withText(page, "Market");
        while (row.findViewById(R.id.offerTagButton) == null) {
            row = (View) row.getParent();
        }
        StartTest.pastClickGuard();
        assertTrue(row.findViewById(R.id.offerTagButton).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        FragmentModalBottomSheet sheet = (FragmentModalBottomSheet) page.getSupportFragmentManager().findFragmentByTag("BottomSheet Fragment");
        assertNotNull("the tag button opened no sheet", sheet);
        View content = sheet.getDialog().getWindow().getDecorView();
        String texts = StartTest.texts(content).toString();
        assertTrue(texts, texts.contains("Bu harcamaya etiket verin.") && texts.contains("Tatil, Okul, Ev"));
        // A tag typed, added and saved: the sheet closes, and the page shows the spending under it.
        ((android.widget.TextView) content.findViewById(R.id.edit_tag)).setText("Mutfak");
        assertTrue(content.findViewById(R.id.add_tag).performClick());
        // The save button shows once the emptied field has refiltered the tags.
        StartTest.settle();
        assertTrue(StartTest.texts(content).contains("Mutfak"));
        assertTrue(content.findViewById(R.id.save_tagging).performClick());
        StartTest.settle();
        assertFalse("the sheet stayed open", sheet.getDialog() != null && sheet.getDialog().isShowing());
        FinancialHealthTaggedSpendingsActivity tagged = StartTest.open(dashboard, "cs//dashboard/spendings/taggingview", FinancialHealthTaggedSpendingsActivity.class);
        assertNotNull(shown(tagged.getWindow().getDecorView()), withText(tagged, "Mutfak"));
    }

    @Test
    public void taggingOffersStillShowWhenThePageComesBackAfterAndroidKilledTheApp() throws Exception {
        // Nothing tagged yet (the class's other test tags one), and a spending of this month on any day.
        SERVER.restart();
        server().customer().book(6299001, LocalDate.now().toString(), "Eczane", new BigDecimal("-120.00"));
        DashBoardActivity dashboard = StartTest.logIn();
        new AccountDetailNavigator(new WeakReference<>(dashboard)).launchServiceOrNavigate("cs//dashboard/spendings/taggingview", null, true);
        Intent next = StartTest.nextStartedActivity(dashboard.getApplication());
        ActivityController<FinancialHealthTaggedSpendingsActivity> page = Robolectric.buildActivity(FinancialHealthTaggedSpendingsActivity.class, next).setup();
        assertNotNull(withText(page.get(), "Eczane"));
        // The customer leaves the app and Android kills it: the page's saved state goes through a
        // Parcel, and a new page is made from it when the customer comes back.
        Bundle saved = new Bundle();
        page.pause().stop().saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        FinancialHealthTaggedSpendingsActivity again = Robolectric.buildActivity(FinancialHealthTaggedSpendingsActivity.class, next).setup(parcel.readBundle(getClass().getClassLoader())).get();
        assertNotNull(shown(again.getWindow().getDecorView()), withText(again, "Harcamalarınızı etiketleyin"));
        assertNotNull(withText(again, "Eczane"));
        assertNotNull(withText(again, again.getString(R.string.tagging_offer_add_tag)));
    }

    /**
     * The e-mail list of the salary institution-code pages: a new row refuses an address the list
     * already holds and a KEP address, and the list refuses more rows than its maximum.
     */
    @Test
    public void emailListRefusesRepeatedAndKepAddressesAndRowsOverItsMaximum() throws Exception {
        DashBoardActivity page = StartTest.logIn();
        DynamicEditableEmailView list = new DynamicEditableEmailView(page);
        list.addEmailRow("ayse.yilmaz@example.com");
        list.addEmptyRow();
        SimpleEmailRow row = (SimpleEmailRow) list.container.getChildAt(1);
        row.setText("AYSE.YILMAZ@example.com");
        assertFalse("a repeated address passed", list.isValid());
        row.setText("ayse@firma.kep.tr");
        assertFalse("a KEP address passed", list.isValid());
        row.setText("mehmet.kaya@example.com");
        assertTrue(list.isValid());
        assertEquals(2, list.getEmailList().size());
        list.applyValidation(1);
        assertFalse("two addresses passed a maximum of one", list.isValid());
    }

    public static String shown(View view) {
        StringBuilder texts = new StringBuilder(view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : "(hidden)") + "[" + view.getHeight() + "]");
        if (view instanceof android.widget.TextView) {
            texts.append("'").append(((android.widget.TextView) view).getText()).append("'");
        }
        if (view instanceof android.view.ViewGroup) {
            texts.append("{");
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts.append(shown(((android.view.ViewGroup) view).getChildAt(i))).append(",");
            }
            texts.append("}");
        }
        return texts.toString();
    }

    public static View withText(Activity page, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ArrayList<View> found = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
