package credits;

import static start.StartTest.texts;
import static start.StartTest.tapText;
import static start.StartTest.open;
import static start.StartTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.AlertDialog;
import android.webkit.WebView;

import com.solrotro.android.widget.DropDown;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.common.CustomOkActivity;
import com.solrotro.pfm.activity.trans.CurrentAccountOpenActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1IBYNwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1NwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication2NwActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication3NwActivity;
import com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsNwActivity;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.cepsubesi.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import start.AppTestBase;
import start.StartTest;

/**
 * The credits jobs, run from the dashboard as a user runs them, with the bank server stand-in.
 */
public class CreditsTest extends AppTestBase {

    @Test
    public void dashboardCardsOpenTheCreditsOverdraftAndPolicyLists() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // The accounts and cards card's items (their titles are their tags) open the credits page
        // (cs//acandpr/creditsnw), the overdraft (KMH) menu and the insurance policies, each with
        // the server's list.
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102341).performClick());
        String credits = texts(open(dashboard, CreditAccountsNwActivity.class).getWindow().getDecorView()).toString();
        assertTrue(credits, credits.contains("Taşıt Kredisi"));
        // A login without the new credits page has the older credit accounts list in its place.
        pause();
        new app.core.AccountDetailNavigator(new java.lang.ref.WeakReference<>(dashboard)).launchTransactionEntry("cs//acandpr/creditaccounts", null);
        String older = texts(open(dashboard, com.solrotro.pfm.activity.CreditAccountsActivity.class).getWindow().getDecorView()).toString();
        assertTrue(older, older.contains("Taşıt Kredisi"));
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102357).performClick());
        String overdraft = texts(open(dashboard, com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity.class).getWindow().getDecorView()).toString();
        assertTrue(overdraft, overdraft.contains("Esnek Hesap"));
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102353).performClick());
        String policies = texts(open(dashboard, com.solrotro.pfm.activity.trans.insurance.policy.InsurancePoliciesActivity.class).getWindow().getDecorView()).toString();
        assertTrue(policies, policies.contains("71-2026-004512"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void creditsAndOverdraftPagesOpenACreditsMovementsAndAnApplicationsDetail() throws Exception {
        // The car loan's next installment 20 days from today, so that the last 90 days hold its
        // last installments (one a month before it) whatever the day the test runs.
        com.google.gson.JsonObject car = SERVER.server().customer().list("credits").get(1).getAsJsonObject();
        com.google.gson.JsonElement next = car.get("nextInstallmentDate");
        car.addProperty("nextInstallmentDate", java.time.LocalDate.now().plusDays(20).format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        DashBoardActivity dashboard = StartTest.logIn();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102341).performClick());
        CreditAccountsNwActivity credits = open(dashboard, CreditAccountsNwActivity.class);
        // A credit's movements (its detail's last buttons): the payout and the installments paid.
        tapText(credits, "Taşıt Kredisi");
        Activity detail = open(credits, com.solrotro.pfm.activity.trans.creditsnw.CreditAccountDetailNwActivity.class);
        CreditPaymentsTest.scrollToEnd(detail);
        tapText(detail, "Hesap hareketleri");
        Activity list = open(detail, com.solrotro.pfm.activity.trans.creditsnw.CreditAccountsActivitiesNwActivity.class);
        StartTest.settle();
        String movements = texts(list.getWindow().getDecorView()).toString();
        assertTrue(movements, movements.contains("9. taksit ödemesi") && movements.contains("1.000,00 TL"));
        // A period picked in the drop-down at the list's head: one request for its movements (the
        // last 90 days' keep the last installments and drop the first ones and the payout), the
        // drop-down shows it and the other one (the page's second header) follows; all again.
        View periods = find(list.getWindow().getDecorView(), "Tüm hareketler");
        while (!(periods instanceof DropDown)) periods = (View) periods.getParent();
        DropDown other = (DropDown) list.findViewById(R.id.additionalHeaderLayout).findViewById(R.id.rightDropDown);
        movements = pickPeriod(list, (DropDown) periods, 1, "90");
        assertTrue(movements, movements.contains("Son 90 gün") && movements.contains("9. taksit ödemesi")
                && !movements.contains("1. taksit ödemesi") && !movements.contains("Kredi kullandırımı"));
        assertEquals("Son 90 gün", other.getSelectedItem().getDisplayName());
        movements = pickPeriod(list, (DropDown) periods, 0, "ALL");
        assertTrue(movements, movements.contains("Tüm hareketler"));
        assertEquals("Tüm hareketler", other.getSelectedItem().getDisplayName());
        CreditPaymentsTest.scrollToEnd(list);
        movements = texts(list.getWindow().getDecorView()).toString();
        assertTrue(movements, movements.contains("1. taksit ödemesi") && movements.contains("Kredi kullandırımı"));
        car.add("nextInstallmentDate", next);
        // An application, on the credits page's applications tab and on the overdraft menu's:
        // its amount and status, and its tracking.
        pause();
        tapText(credits, "Applications");
        tapText(credits, "69001");
        Activity application = open(credits, com.solrotro.pfm.activity.trans.creditsnw.CreditApplicationProposalDetailActivity.class);
        CreditPaymentsTest.scrollToEnd(application);
        String shown = texts(application.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("60.000,00") && shown.contains("Değerlendiriliyor"));
        tapText(application, "Başvuru takibi");
        open(application, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchNwActivity.class);
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102357).performClick());
        Activity overdrafts = open(dashboard, com.solrotro.pfm.activity.trans.kmh.KmhMenuActivity.class);
        tapText(overdrafts, "Applications");
        tapText(overdrafts, "Başvuru no 69001");
        Activity overdraftApplication = open(overdrafts, com.solrotro.pfm.activity.trans.kmh.KmhApplicationProposalDetailActivity.class);
        CreditPaymentsTest.scrollToEnd(overdraftApplication);
        shown = texts(overdraftApplication.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("60.000,00") && shown.contains("Değerlendiriliyor"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
    public void aPolicyOpensItsDetailsItsPremiumsAndItsClaim() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102353).performClick());
        Activity policies = open(dashboard, com.solrotro.pfm.activity.trans.insurance.policy.InsurancePoliciesActivity.class);
        tapText(policies, "71-2026-004512");
        Activity policy = open(policies, com.solrotro.pfm.activity.trans.insurance.policy.InsurancePolicyDetailActivity.class);
        // Its premium, and the premiums' and claims' buttons, end the details.
        CreditPaymentsTest.scrollToEnd(policy);
        String shown = texts(policy.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Prim tutarı") && shown.contains("480,00 TL"));
        tapText(policy, "Premium payments");
        String premiums = texts(open(policy, com.solrotro.pfm.activity.common.OutputMobileDataGroupListActivity.class).getWindow().getDecorView()).toString();
        assertTrue(premiums, premiums.contains("2. taksit") && premiums.contains("01.08.2026") && premiums.contains("240,00 TL"));
        // Its one claim opens at once.
        pause();
        tapText(policy, "Claims");
        String claim = texts(open(policy, com.solrotro.pfm.activity.trans.insurance.policy.InsurancePolicyDetailActivity.class).getWindow().getDecorView()).toString();
        assertTrue(claim, claim.contains("880412"));
    }

    @Test
    public void currentAccountOpensFromTheAccountBalancesAddButton() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // The account balances' ADD header button (its last) opens the applications hub with only
        // the account opening rows; its "open a current account" row opens the entry page.
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102314).performClick());
        Activity balances = open(dashboard, com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity.class);
        android.view.Menu menu = shadowOf(balances).getOptionsMenu();
        balances.onPrepareOptionsMenu(menu);
        assertTrue(balances.onOptionsItemSelected(menu.getItem(menu.size() - 1)));
        TransactionsHubActivity hub = open(balances, TransactionsHubActivity.class);
        String rows = texts(hub.getWindow().getDecorView()).toString();
        assertTrue(rows, !rows.contains("Credit and overdraft applications"));
        tapText(hub, "Open a time deposit account");
        open(hub, com.solrotro.pfm.activity.trans.ETimeDepositOpeningAccountActivity.class);
        tapText(hub, "Open a current account");
        CurrentAccountOpenActivity entry = open(hub, CurrentAccountOpenActivity.class);
        assertTrue(entry.findViewById(R.id.current_account_open_currency_selector).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog currencies = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        shadowOf(currencies).clickOnItem(0);
        assertTrue(entry.submitButton.performClick());
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        assertTrue(html(confirm).contains("Vadesiz hesap"));
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        String result = texts(done.getWindow().getDecorView()).toString();
        assertTrue(result, result.contains("vadesiz hesabınız açıldı"));
    }

    @Test
    public void personalLoanApplicationRunsToItsResult() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // The customer's credits are offered for closing with the new one; the ticked credit is
        // closed by it (the page's buttons stand below the list).
        Activity renewal = personalLoan(dashboard);
        tapText(renewal, "341-9100501");
        CreditPaymentsTest.scrollToEnd(renewal);
        tapText(renewal, "Apply to close the chosen credits");
        StandbyCreditApplication1NwActivity offer = open(renewal, StandbyCreditApplication1NwActivity.class);
        // The offer comes with the limit (ten months of income less the debt of the credits it
        // does not close) and a maturity chosen; the customer asks for less.
        String texts = texts(offer.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Kullanabileceğiniz kredi tutarı en çok 297.000,00 TL"));
        View amount = offer.findViewById(R.id.standby_application_nw1_credit_amount_view);
        ((TextView) amount.findViewById(R.id.amountFirstEditText)).setText("50000");
        tapId(offer, R.id.confirm_button_credits_nw);
        TransactionConfirmActivity calculation = open(offer, TransactionConfirmActivity.class);
        assertTrue(html(calculation).contains("24 ay"));
        save(calculation);
        StandbyCreditApplication2NwActivity income = open(calculation, StandbyCreditApplication2NwActivity.class);
        tapId(income, R.id.confirm_button);
        StandbyCreditApplication3NwActivity details = open(income, StandbyCreditApplication3NwActivity.class);
        tapId(details, R.id.confirm_button);
        TransactionConfirmActivity application = open(details, TransactionConfirmActivity.class);
        save(application);
        CustomOkActivity result = open(application, CustomOkActivity.class);
        String message = texts(result.getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("50.000,00 TL tutarındaki 24 ay vadeli ihtiyaç krediniz onaylandı"));
        // The new credit stands on the credits page in place of the one it closed.
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102341).performClick());
        String list = texts(open(dashboard, CreditAccountsNwActivity.class).getWindow().getDecorView()).toString();
        assertTrue(list, list.contains("50.000,00 TL") && !list.contains("14.400,00 TL"));
    }

    @Test
    public void incomeAboveTheOneOnRecordIsConfirmedThroughEDevlet() throws Exception {
        // The customer declares more than the 30.000 TL on record (the government's records hold
        // 36.000 TL): the bank confirms the income through e-Devlet before deciding.
        StandbyCreditApplication2NwActivity income = incomeDeclared("33000");
        StandbyCreditApplication3NwActivity details = open(income, StandbyCreditApplication3NwActivity.class);
        tapId(details, R.id.confirm_button);
        TransactionConfirmActivity application = open(details, TransactionConfirmActivity.class);
        save(application);
        Intent next = StartTest.nextStartedActivity(application.getApplication());
        assertEquals(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationGovIncomeRedirectActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationGovIncomeRedirectActivity> controller =
                Robolectric.buildActivity(com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationGovIncomeRedirectActivity.class, next).setup();
        Activity redirect = controller.get();
        String page = texts(redirect).toString();
        assertTrue(page, page.contains("kayıtlı gelirinizden yüksek") && page.contains("e-Devlet şifrenizle giriş yapıp"));
        // Continue, and the dialog's OK: e-Devlet opens in the browser.
        tapId(redirect, R.id.submit_button);
        com.solrotro.android.dialog.GTDialog dialog = (com.solrotro.android.dialog.GTDialog) ((android.support.v4.app.FragmentActivity) redirect)
                .getSupportFragmentManager().findFragmentByTag("GOV_REDIRECT_POPUP");
        assertNotNull(dialog);
        assertTrue(dialog.dialog.findViewById(R.id.dialog_button_ok).performClick());
        Intent browser = StartTest.nextStartedActivity(redirect.getApplication());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString(), browser.getDataString().startsWith("https://www.turkiye.gov.tr/"));
        // Back from e-Devlet: the records cover the income, so the credit is granted.
        controller.pause().stop().restart().resume();
        CustomOkActivity result = open(redirect, CustomOkActivity.class);
        String message = texts(result.getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("20.000,00 TL tutarındaki"));
    }

    @Test
    public void creditApplicationsBeyondTheIncomeAreRefused() throws Exception {
        // Debts of ten months' income leave no personal loan; an overdraft limit of twice the
        // income leaves no limit increase.
        com.google.gson.JsonObject credit = SERVER.server().customer().list("credits").get(0).getAsJsonObject();
        com.google.gson.JsonObject overdraft = SERVER.server().customer().list("overdrafts").get(0).getAsJsonObject();
        com.google.gson.JsonElement debt = credit.get("debt");
        com.google.gson.JsonElement limit = overdraft.get("limit");
        credit.addProperty("debt", 300000);
        overdraft.addProperty("limit", 60000);
        try {
            DashBoardActivity dashboard = StartTest.logIn();
            TransactionsSubHubActivity credits = creditApplications(dashboard);
            tapText(credits, "Apply for a personal loan");
            String loan = texts(open(credits, CustomOkActivity.class).getWindow().getDecorView()).toString();
            assertTrue(loan, loan.contains("şu an kredi teklifi sunamıyoruz"));
            tapText(credits, "Apply for an overdraft account (KMH)");
            String increase = texts(open(credits, CustomOkActivity.class).getWindow().getDecorView()).toString();
            assertTrue(increase, increase.contains("Geliriniz limit artışına uygun değil"));
        } finally {
            credit.add("debt", debt);
            overdraft.add("limit", limit);
        }
    }

    @Test
    public void mobileTokenApplicationOpensFromTheApplicationsHub() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        // No token is embedded in the app here: the application's first page opens.
        tapText(hub, "Mobile token application");
        open(hub, com.solrotro.pfm.activity.login.CepsifrematikApplicationInitialActivity.class);
    }

    @Test
    public void loanApplicationStartsFromAMerchantsQrCode() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionsSubHubActivity credits = creditApplications(dashboard);
        tapText(credits, "Apply with a QR code");
        Activity scanner = open(credits, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditNwQRScannerActivity.class);
        open(scanner, client.android.CaptureActivity.class);
        // A code of no credit campaign opens nothing; the merchant's campaign code opens the offer.
        app.core.QrScannerLauncher.getInstance().callback.onScanned(new app.core.CodeSource("ATM 0120 4455 9", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartTest.nextStartedActivity(scanner.getApplication()) == null);
        app.core.QrScannerLauncher.getInstance().callback.onScanned(new app.core.CodeSource("KREDI24-MAGAZA-0042", null));
        shadowOf(Looper.getMainLooper()).idle();
        // The customer's credits come first, for closing with the new one.
        Activity renewal = open(scanner, StandbyCreditApplication1IBYNwActivity.class);
        String texts = texts(renewal.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("İhtiyaç Kredisi"));
        // Going on without closing any, the offer comes with the code's campaign (creditQrCodes).
        CreditPaymentsTest.scrollToEnd(renewal);
        tapId(renewal, R.id.ibyContinueButton);
        StandbyCreditApplication1NwActivity offer = open(renewal, StandbyCreditApplication1NwActivity.class);
        String campaign = texts(offer.findViewById(R.id.standby_application_nw1_campaign_selector)).toString();
        assertTrue(campaign, campaign.contains("Mağaza Alışveriş Kredisi"));
    }

    @Test
    public void notificationDestinationsOpenTheApplications() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // A notification's destination opens as the notification list opens it: the credit
        // applications, the personal loan (the renewal page first: the customer has credits),
        // saving insurance (its first step with no offer saved, the offers once one is).
        com.solrotro.pfm.output.notification.NotificationListLineMobileOutput notification =
                new com.solrotro.pfm.output.notification.NotificationListLineMobileOutput();
        notification.destinationURL = "cs//appl/credit";
        app.core.NotificationNavigator.openNotificationDestination(dashboard, notification);
        String hub = texts(open(dashboard, TransactionsSubHubActivity.class).getWindow().getDecorView()).toString();
        assertTrue(hub, hub.contains("Apply for a personal loan"));
        pause();
        notification.destinationURL = "cs//appl/credit/standbyappl";
        app.core.NotificationNavigator.openNotificationDestination(dashboard, notification);
        open(dashboard, StandbyCreditApplication1IBYNwActivity.class);
        pause();
        notification.destinationURL = "cs//appl/insurance/savinginsurance";
        app.core.NotificationNavigator.openNotificationDestination(dashboard, notification);
        open(dashboard, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep1Activity.class);
        com.google.gson.JsonObject offer = new com.google.gson.JsonObject();
        offer.addProperty("plate", "34 ABC 123");
        offer.addProperty("premium", 4200);
        offer.addProperty("dueDate", new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.ROOT)
                .format(new java.util.Date(System.currentTimeMillis() + 15L * 24 * 3600 * 1000)));
        // A saved offer for the customer's car (its number, the car, the licence holder).
        offer.addProperty("offerNo", "T-2026-590");
        offer.add("car", SERVER.server().customer().list("vehicleValues").get(1).deepCopy());
        offer.addProperty("carLicenseOwner", true);
        SERVER.server().customer().list("insuranceOffers").add(offer);
        try {
            pause();
            app.core.NotificationNavigator.openNotificationDestination(dashboard, notification);
            Activity list = open(dashboard, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceOffersListActivity.class);
            String offers = texts(list.getWindow().getDecorView()).toString();
            assertTrue(offers, offers.contains("34 ABC 123") && offers.contains("4.200,00 TL"));
            // The offer taken up from its detail: the payment step comes at the offer's premium
            // (the no-claim bonus is a tenth of it).
            tapText(list, "34 ABC 123");
            Activity detail = open(list, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceOfferDetailActivity.class);
            // The offer's buttons stand below its rows.
            CreditPaymentsTest.scrollToEnd(detail);
            tapId(detail, R.id.custom_detail_get_offer_button);
            Activity payment = open(detail, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep3Activity.class);
            String premium = texts(payment).toString();
            assertTrue(premium, premium.contains("primin %10'u, 420,00 TL"));
        } finally {
            SERVER.server().customer().list("insuranceOffers").remove(offer);
        }
    }

    @Test
    public void creditApplicationTrackingFindsTheApplicationOfTheDates() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionsSubHubActivity credits = creditApplications(dashboard);
        tapText(credits, "Credit application tracking");
        // The last three months, all credit types: the customer's three applications.
        BaseTransactionActivity search = open(credits, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchNwActivity.class);
        submit(search);
        Activity list = open(search, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchListNwActivity.class);
        tapText(list, "Taşıt Kredisi");
        Activity detail = open(list, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchDetailNwActivity.class);
        String texts = texts(allRows(detail)).toString();
        assertTrue(texts, texts.contains("Taşıt Kredisi") && texts.contains("Değerlendiriliyor"));
        // An approved one: its credit is taken out from its tracking.
        pause();
        tapText(list, "20.000,00 TL");
        detail = open(list, com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplicationSearchDetailNwActivity.class);
        allRows(detail);
        tapText(detail, "Use the credit");
        String entry = texts(open(detail, com.solrotro.pfm.activity.trans.creditapplicationnw.CreditUtilizationEntryNwActivity.class)).toString();
        assertTrue(entry, entry.contains("69002") && entry.contains("1.244,15 TL"));
    }

    /** The page's list laid out whole (its rows and the buttons under them). */
    private static View allRows(Activity page) {
        View rows = page.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40000);
        return rows;
    }

    @Test
    public void loanAboveTheLimitIsRefusedWithTheLimit() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        Activity renewal = personalLoan(dashboard);
        // Closing credits with none ticked: the page asks for one. The customer goes on without.
        CreditPaymentsTest.scrollToEnd(renewal);
        tapText(renewal, "Apply to close the chosen credits");
        assertEquals(null, StartTest.nextStartedActivity(renewal.getApplication()));
        List<String> none = new ArrayList<>();
        dialogTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), none);
        assertTrue(none.toString(), none.toString().contains("kapatmak istediğiniz kredileri seçiniz"));
        StandbyCreditApplication1NwActivity offer = loanAsked(renewal, "400000");
        // The server's answer is an error: no confirm page, the error's text in a dialog.
        assertEquals(null, StartTest.nextStartedActivity(offer.getApplication()));
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no error dialog over " + texts(offer.getWindow().getDecorView()), dialog);
        List<String> error = new ArrayList<>();
        dialogTexts(dialog.getWindow().getDecorView(), error);
        assertTrue(error.toString(), error.toString().contains("limitini aşıyor"));
    }

    @Test
    public void loanWhoseInstallmentTheIncomeCannotCarryGoesBackToTheCalculator() throws Exception {
        // The installment over 24 months takes more than half of a declared 2.000 TL income: the
        // bank sends the customer back to the calculator, which offers what that income carries.
        StandbyCreditApplication2NwActivity income = incomeDeclared("2000");
        waitForRequests();
        com.solrotro.android.dialog.GTDialog dialog = (com.solrotro.android.dialog.GTDialog) income.getSupportFragmentManager().findFragmentByTag("NO_ADDRESS_ERROR_DIALOG");
        assertNotNull(texts(income).toString(), dialog);
        assertTrue(find(dialog.dialog.getWindow().getDecorView(), "Hesap Makinesine Git").performClick());
        // The applications hub comes back, the first page over it.
        Intent first = StartTest.nextStartedActivity(income.getApplication());
        Intent second = StartTest.nextStartedActivity(income.getApplication());
        Intent step1 = first.getComponent().getClassName().equals(TransactionsHubActivity.class.getName()) ? second : first;
        assertEquals(TransactionsHubActivity.class.getName(), (step1 == first ? second : first).getComponent().getClassName());
        assertEquals(StandbyCreditApplication1NwActivity.class.getName(), step1.getComponent().getClassName());
        String again = texts(Robolectric.buildActivity(StandbyCreditApplication1NwActivity.class, step1).setup().get()).toString();
        assertTrue(again, again.contains("Bildirdiğiniz gelire göre kullanabileceğiniz kredi tutarı en çok 16.000,00 TL"));
    }

    @Test
    public void overdraftLimitIncreaseRaisesTheLimit() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionsSubHubActivity credits = creditApplications(dashboard);
        // The customer has one overdraft: its limit increase opens, with the overdraft's own rate.
        com.google.gson.JsonObject overdraft = SERVER.server().customer().list("overdrafts").get(0).getAsJsonObject();
        overdraft.addProperty("monthlyRate", 3.75);
        tapText(credits, "Apply for an overdraft account (KMH)");
        com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity limit =
                open(credits, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class);
        String rate = texts(limit.getWindow().getDecorView()).toString();
        assertTrue(rate, rate.contains("%3,75"));
        // The interest calculator: 10.000 TL used for 30 days costs the month's interest, with the
        // KKDF and BSMV on it.
        tapText(limit, "Calculate the interest of a use");
        Activity calculator = open(limit, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCalculatorActivity.class);
        ((TextView) calculator.findViewById(R.id.kmh_limit_amount_view).findViewById(R.id.amountFirstEditText)).setText("10000");
        tapId(calculator, R.id.confirm_button);
        waitForRequests();
        String cost = texts(calculator).toString();
        assertTrue(cost, cost.contains("30 gün") && cost.contains("375,00 TL") && cost.contains("56,25 TL") && cost.contains("487,50 TL"));
        tapId(calculator, R.id.cont_button);
        assertTrue(calculator.isFinishing());
        overdraft.addProperty("monthlyRate", 4.25);
        submit(limit);
        com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationWorkingInfoActivity work =
                open(limit, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationWorkingInfoActivity.class);
        tapId(work, R.id.confirm_button);
        com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationPersonalInfoActivity personal =
                open(work, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationPersonalInfoActivity.class);
        tapId(personal, R.id.confirm_button);
        TransactionConfirmActivity confirm = open(personal, TransactionConfirmActivity.class);
        assertTrue(html(confirm).contains("60.000,00 TL"));
        save(confirm);
        CustomOkActivity result = open(confirm, CustomOkActivity.class);
        String message = texts(result.getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("60.000,00 TL olarak güncellendi"));
    }

    @Test
    public void overdraftCalculatorCountsTheDaysOverTheSpringClockChangeOnABerlinPhone() throws Exception {
        java.util.TimeZone old = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"));
        try {
            // The overdraft as the data file holds it (the limit increase here raises it): a new stand-in.
            SERVER.restart();
            TransactionsSubHubActivity credits = creditApplications(StartTest.logIn());
            tapText(credits, "Apply for an overdraft account (KMH)");
            Activity limit = open(credits, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class);
            tapText(limit, "Calculate the interest of a use");
            Activity calculator = open(limit, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCalculatorActivity.class);
            // Withdrawn the day before the next last Sunday of March, when the clocks go forward an
            // hour, and paid in the day after: both days count, 3 days in all.
            java.time.LocalDate change = java.time.LocalDate.now().plusDays(1).with(java.time.temporal.TemporalAdjusters.next(java.time.DayOfWeek.SUNDAY));
            while (change.getMonthValue() != 3 || change.getDayOfMonth() < 25) {
                change = change.plusWeeks(1);
            }
            pickDate(calculator, R.id.moneyWithdrawDatePickerView, change.minusDays(1));
            pickDate(calculator, R.id.moneyDepositDatePickerView, change.plusDays(1));
            String period = ((com.solrotro.android.widget.SimpleInputView) calculator.findViewById(R.id.kmh_application_usage_period_input_view)).getValue();
            assertTrue(period, period.startsWith("3 "));
        } finally {
            java.util.TimeZone.setDefault(old);
        }
    }

    @Test
    public void overdraftCalculatorCalculatesWhenTheBankSendsNoLoanPurposes() throws Exception {
        // The overdraft as the data file holds it (the limit increase here raises it): a new stand-in.
        SERVER.restart();
        TransactionsSubHubActivity credits = creditApplications(StartTest.logIn());
        tapText(credits, "Apply for an overdraft account (KMH)");
        Activity limit = open(credits, com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCreditInfoActivity.class);
        tapText(limit, "Calculate the interest of a use");
        Intent next = StartTest.nextStartedActivity(limit.getApplication());
        // The calculator's answer comes without the loan purposes: the page shows its own labels.
        ((com.solrotro.pfm.output.kmh.KmhApplicationCalculatorMobileOutput) ((app.core.AccountDetailNavigator.PendingNavigation) app.core.SessionStore
                .get(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCalculatorActivity.class.getName())).bean).loanPurposeRadioButtonlist = null;
        Activity calculator = Robolectric.buildActivity(com.solrotro.pfm.activity.trans.kmh.kmhapplication.KmhApplicationCalculatorActivity.class, next).setup().get();
        ((TextView) calculator.findViewById(R.id.kmh_limit_amount_view).findViewById(R.id.amountFirstEditText)).setText("10000");
        tapId(calculator, R.id.confirm_button);
        waitForRequests();
        String cost = texts(calculator).toString();
        assertTrue(cost, cost.contains("30 gün") && cost.contains("Toplam maliyet"));
    }

    private static void pickDate(Activity page, int picker, java.time.LocalDate day) {
        ((com.solrotro.android.widget.DatePickerView) page.findViewById(picker)).onDateSet(null, day.getYear(), day.getMonthValue() - 1,
                day.getDayOfMonth(), new java.util.GregorianCalendar(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth()));
    }

    @Test
    public void travelHealthInsuranceIsBoughtFromTheInsuranceHub() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Insurance applications");
        TransactionsSubHubActivity insurance = open(hub, TransactionsSubHubActivity.class);
        tapText(insurance, "Travel health insurance");
        // The insured (the customer), the address, phone and e-mail come chosen. The customer insures
        // someone else instead, found by their identity number (one that names no one is refused).
        com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsuranceIdentityActivity identity =
                open(insurance, com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsuranceIdentityActivity.class);
        identity.findViewById(R.id.insuredTypeSelector).findViewWithTag("radio1").performClick();
        com.solrotro.android.widget.TCKNInputView tckn = identity.findViewById(R.id.someoneElseTCKN);
        tckn.setText("41283905866");
        submit(identity);
        assertNothingOpened(identity);
        List<String> unknown = new ArrayList<>();
        dialogTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), unknown);
        assertTrue(unknown.toString(), unknown.toString().contains("kayıtlı bir kişi bulunamadı"));
        tckn.setText("41283905798");
        submit(identity);
        com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryActivity travel =
                open(identity, com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsuranceInfoEntryActivity.class);
        // Europe, ten days from tomorrow: the products come with their premiums.
        travel.findViewById(R.id.travelPlaceSelector).findViewWithTag("radio0").performClick();
        com.solrotro.android.widget.DateRangePickerView dates = travel.findViewById(R.id.date_range_picker_view);
        java.util.Calendar start = java.util.Calendar.getInstance();
        start.add(java.util.Calendar.DAY_OF_MONTH, 1);
        java.util.Calendar end = (java.util.Calendar) start.clone();
        end.add(java.util.Calendar.DAY_OF_MONTH, 9);
        dates.firstPicker.onDateSet(null, start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH), start.get(java.util.Calendar.DAY_OF_MONTH), start);
        dates.secondPicker.onDateSet(null, end.get(java.util.Calendar.YEAR), end.get(java.util.Calendar.MONTH), end.get(java.util.Calendar.DAY_OF_MONTH), end);
        shadowOf(Looper.getMainLooper()).idle();
        StartTest.nextStartedActivity(travel.getApplication());
        String products = texts(travel.getWindow().getDecorView()).toString();
        assertTrue(products, products.contains("60,00 TL"));
        travel.findViewById(R.id.productSelector).findViewWithTag("radio0").performClick();
        submit(travel);
        com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoActivity payment =
                open(travel, com.solrotro.pfm.activity.trans.insurance.travelhealthinsurance.TravelHealthInsurancePaymentInfoActivity.class);
        // The first account comes chosen; the customer ticks the statement and the information form.
        checkBox(payment.findViewById(R.id.statementCheckBox)).performClick();
        checkBox(payment.findViewById(R.id.informationFormCheckBox)).performClick();
        submit(payment);
        TransactionConfirmActivity confirm = open(payment, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("60,00 TL") && html(confirm).contains("Mehmet Yılmaz"));
        save(confirm);
        CustomOkActivity result = open(confirm, CustomOkActivity.class);
        String message = texts(result.getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("seyahat sağlık sigortası poliçeniz düzenlendi"));
    }

    @Test
    public void hgsApplicationSendsANewStickerAndRefusesAPlateThatHasOne() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // 34ABC123 already has an HGS sticker: the bank refuses it at the confirm step.
        com.solrotro.pfm.activity.trans.HgsSecondApplyActivity second = hgsApplication(dashboard, "34", "ABC", "123");
        submit(second);
        assertEquals(null, StartTest.nextStartedActivity(second.getApplication()));
        List<String> error = new ArrayList<>();
        dialogTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), error);
        assertTrue(error + " " + texts(second.getWindow().getDecorView()), error.toString().contains("34ABC123 plakalı araç için HGS ürünü zaten var"));
        // A new plate: the sticker (35,00 TL) and the first load (50,00 TL) are paid.
        second = hgsApplication(dashboard, "06", "KL", "4321");
        submit(second);
        TransactionConfirmActivity confirm = open(second, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("85,00 TL"));
        save(confirm);
        String done = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
        assertTrue(done, done.contains("06KL4321 plakalı aracınız için HGS başvurunuz alındı"));
    }

    @Test
    public void hgsApplicationOnATurkishPhoneSendsLowerCaseLettersAsTheirPlate() throws Exception {
        java.util.Locale old = java.util.Locale.getDefault();
        java.util.Locale.setDefault(new java.util.Locale("tr", "TR"));
        try {
            // The letters typed in lower case, with an "i": the plate is 06KI4321, not 06Kİ4321.
            com.solrotro.pfm.activity.trans.HgsSecondApplyActivity second = hgsApplication(StartTest.logIn(), "06", "ki", "4321");
            submit(second);
            TransactionConfirmActivity confirm = open(second, TransactionConfirmActivity.class);
            save(confirm);
            String done = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
            assertTrue(done, done.contains("06KI4321 plakalı aracınız için HGS başvurunuz alındı"));
        } finally {
            java.util.Locale.setDefault(old);
        }
    }

    @Test
    public void ogsApplicationRunsToItsResult() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "HGS / OGS applications");
        TransactionsSubHubActivity applications = open(hub, TransactionsSubHubActivity.class);
        tapText(applications, "OGS application");
        com.solrotro.pfm.activity.trans.OgsFirstApplyActivity first = open(applications, com.solrotro.pfm.activity.trans.OgsFirstApplyActivity.class);
        // The vehicle class (its lower limits come from the bank), the lower limit, the automatic load.
        for (int id : new int[] {R.id.vehicleTypePickerControl, R.id.minLimitPickerControl, R.id.autoPaymentPickerControl}) {
            pause();
            assertTrue(first.findViewById(id).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf((AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).clickOnItem(0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int id : new int[] {R.id.plate_control, R.id.plateAgain_control}) {
            com.solrotro.android.widget.PlateInputView plate = first.findViewById(id);
            plate.cityEditText.setText("35");
            plate.letterEditText.setText("OG");
            plate.numberEditText.setText("777");
        }
        ((TextView) first.findViewById(R.id.transactionInitAmountView).findViewById(R.id.amountFirstEditText)).setText("100");
        submit(first);
        com.solrotro.pfm.activity.trans.OgsSecondApplyActivity second = open(first, com.solrotro.pfm.activity.trans.OgsSecondApplyActivity.class);
        checkBox(second.findViewById(R.id.current_account_open_form_check_box)).setChecked(true);
        checkBox(second.findViewById(R.id.current_account_open_contract_check_box)).setChecked(true);
        submit(second);
        TransactionConfirmActivity confirm = open(second, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("170,00 TL"));
        save(confirm);
        String done = texts(open(confirm, TransactionCompleteActivity.class).getWindow().getDecorView()).toString();
        assertTrue(done, done.contains("35OG777 plakalı aracınız için OGS başvurunuz alındı"));
    }

    @Test
    public void savingInsuranceIsBoughtForTheCustomersCarAndJoinsThePolicies() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Insurance applications");
        TransactionsSubHubActivity insurance = open(hub, TransactionsSubHubActivity.class);
        tapText(insurance, "Saving insurance");
        com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep1Activity car =
                open(insurance, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep1Activity.class);
        // The customer's own car, with its plate: the bank then offers the brands and model years.
        com.solrotro.android.widget.PlateInputView plate = car.findViewById(R.id.otherPlateInputView);
        plate.cityEditText.setText("34");
        plate.letterEditText.setText("KS");
        plate.numberEditText.setText("1907");
        submit(car);
        waitForRequests();
        // The model year, the brand, then the model: the vehicle's value comes from the bank's list.
        chooseFromList(car, R.id.carModelYearSelectorView, 1);
        chooseFromList(car, R.id.carBrandSelectorView, 0);
        chooseFromList(car, R.id.carModelSelectorView, 0);
        String value = texts(car.getWindow().getDecorView()).toString();
        assertTrue(value, value.contains("585.000,00 TL"));
        submit(car);
        com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep2Activity coverage =
                open(car, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep2Activity.class);
        // Kasko is 2% of the value: 11.700 TL.
        String premium = texts(coverage.getWindow().getDecorView()).toString();
        assertTrue(premium, premium.contains("11700 TL"));
        submit(coverage);
        com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep3Activity payment =
                open(coverage, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep3Activity.class);
        // The first TL account (12.450,75 TL) holds the premium; paid at once.
        submit(payment);
        com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep4Activity contact =
                open(payment, com.solrotro.pfm.activity.trans.insurance.savinginsurance.SavingInsuranceStep4Activity.class);
        ((com.solrotro.android.widget.SimpleInputView) contact.findViewById(R.id.motorInputText)).getEditText().setText("M4512AB");
        ((com.solrotro.android.widget.SimpleInputView) contact.findViewById(R.id.sasiInputText)).getEditText().setText("ZFA35600006123456");
        // The customer has read the saving insurance's terms and its information form.
        ((com.solrotro.android.widget.CheckBoxSelectorView) contact.findViewById(R.id.saving_insurance_manifest_selector)).checkBox.setChecked(true);
        ((com.solrotro.android.widget.CheckBoxSelectorView) contact.findViewById(R.id.insurance_form_manifest_selector)).checkBox.setChecked(true);
        submit(contact);
        TransactionConfirmActivity confirm = open(contact, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("11.700,00 TL") && html(confirm).contains("Egea"));
        save(confirm);
        CustomOkActivity result = open(confirm, CustomOkActivity.class);
        String message = texts(result.getWindow().getDecorView()).toString();
        assertTrue(message, message.contains("Kazandıran Kasko poliçeniz düzenlendi"));
        // The new policy is in the policies list.
        pause();
        assertTrue(dashboard.getWindow().getDecorView().findViewWithTag(2131102353).performClick());
        Activity list = open(dashboard, com.solrotro.pfm.activity.trans.insurance.policy.InsurancePoliciesActivity.class);
        View rows = list.findViewById(R.id.recyclerView);
        // The rows are tall: a page long enough for all of them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40000);
        String policies = texts(rows).toString();
        assertTrue(policies, policies.contains("Kazandıran Kasko"));
    }

    @Test
    public void privatePensionSimulationShowsTheRiskGroupsFundShares() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // The private pension entry's continue (its second part) sends the simulation with an empty input.
        new app.core.AccountDetailNavigator(new java.lang.ref.WeakReference<>(dashboard)).launchPage("cs//appl/privatepension/simulation",
                new com.solrotro.pfm.input.applications.privatepension.PrivatePensionApplicationStep2EntryMobileInput(), null);
        com.solrotro.pfm.activity.trans.applications.privatepension.PrivatePensionStep2SimulationActivity simulation =
                open(dashboard, com.solrotro.pfm.activity.trans.applications.privatepension.PrivatePensionStep2SimulationActivity.class);
        // The risk plan asks for a risk group: without one the page stays with the error.
        find(simulation.getWindow().getDecorView(), "Risk grubuma göre dağılım").performClick();
        submit(simulation);
        assertTrue(texts(simulation).toString(), texts(simulation).contains("Please choose one"));
        find(simulation.getWindow().getDecorView(), "Orta risk\nDengeli dağılım").performClick();
        submit(simulation);
        waitForRequests();
        // The funds by risk category with the group's shares, which fill the chart.
        View rows = simulation.findViewById(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 4000);
        String funds = texts(rows).toString();
        assertTrue(funds, funds.contains("Yüksek riskli fonlar, Share (%), Hisse Senedi Emeklilik Fonu, Yıllık getiri %52,40, Fund details, 25"));
        assertEquals(1.0, ((com.solrotro.android.widget.PrivatePensionCircularPieChartContainer) simulation.findViewById(R.id.circularPieChartContainer)).circularPieChart.getTotalRatio(), 0.001);
    }

    /** Taps a selector that opens a selection list page, picks the row and brings the pick back. */
    static void chooseFromList(Activity page, int selector, int row) throws Exception {
        pause();
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
            // pages opened before
        }
        assertTrue(page.findViewById(selector).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull("no list opened", request);
        // The page the application started (the same list page) is taken off its queue too.
        Intent started = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class.getName(), started.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(com.solrotro.pfm.activity.component.CommonSelectionListActivity.class, request.intent).setup().get();
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The rows are tall: a page long enough for all of them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 40000);
        assertTrue("the list shows no row " + row + ": " + rows.getChildCount() + " " + texts(list.getWindow().getDecorView()) + " " + rows.getAdapter(), rows.getChildCount() > row);
        assertTrue(rows.getChildAt(row).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(page).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitForRequests();
    }

    /** The page's own check or the service's refusal kept the page where it was: no page opened. */
    static void assertNothingOpened(Activity page) throws InterruptedException {
        waitForRequests();
        assertEquals(null, shadowOf(page.getApplication()).getNextStartedActivity());
    }

    /** Lets the services a page called answer. */
    static void waitForRequests() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Applications hub, HGS / OGS applications, HGS application: the first step filled in, the second opened. */
    private static com.solrotro.pfm.activity.trans.HgsSecondApplyActivity hgsApplication(DashBoardActivity dashboard, String city, String letters,
            String number) throws Exception {
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "HGS / OGS applications");
        TransactionsSubHubActivity applications = open(hub, TransactionsSubHubActivity.class);
        tapText(applications, "HGS application");
        com.solrotro.pfm.activity.trans.HgsFirstApplyActivity first = open(applications, com.solrotro.pfm.activity.trans.HgsFirstApplyActivity.class);
        for (int id : new int[] {R.id.plate_control, R.id.plateAgain_control}) {
            com.solrotro.android.widget.PlateInputView plate = first.findViewById(id);
            plate.cityEditText.setText(city);
            plate.letterEditText.setText(letters);
            plate.numberEditText.setText(number);
        }
        ((TextView) first.findViewById(R.id.transactionInitAmountView).findViewById(R.id.amountFirstEditText)).setText("50");
        ((TextView) first.findViewById(R.id.transactionMinAmountView).findViewById(R.id.amountFirstEditText)).setText("20");
        ((TextView) first.findViewById(R.id.transactionAutoAmountView).findViewById(R.id.amountFirstEditText)).setText("50");
        submit(first);
        com.solrotro.pfm.activity.trans.HgsSecondApplyActivity second = open(first, com.solrotro.pfm.activity.trans.HgsSecondApplyActivity.class);
        checkBox(second.findViewById(R.id.current_account_open_form_check_box)).setChecked(true);
        checkBox(second.findViewById(R.id.current_account_open_contract_check_box)).setChecked(true);
        return second;
    }

    /**
     * Picks a credit movements' period as a device delivers a pick, one selection on the spinner's
     * layout (the host's setSelection(int) calls the listener at once as well), and gives the texts
     * shown once the page has asked the server for that period's movements, once.
     */
    private static String pickPeriod(Activity list, DropDown periods, int position, String period) throws InterruptedException {
        server().asked().clear();
        periods.spinner.setSelection(position, false);
        StartTest.settle();
        List<String> asked = new ArrayList<>();
        for (String request : server().asked()) {
            if (request.contains("/creditaccountactivity.json")) {
                asked.add(request);
            }
        }
        assertEquals(asked.toString(), 1, asked.size());
        assertTrue(asked.get(0), asked.get(0).contains("\"period\":\"" + period + "\""));
        return texts(list.getWindow().getDecorView()).toString();
    }

    /** Lets the pages' click guard (no second click within 750 ms of the last) pass. */
    static void pause() throws InterruptedException {
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** The applications hub's credit applications row, opened from the dashboard. */
    private static TransactionsSubHubActivity creditApplications(DashBoardActivity dashboard) throws Exception {
        tapText(dashboard, "Applications");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Credit and overdraft applications");
        return open(hub, TransactionsSubHubActivity.class);
    }

    /** The personal loan row of the credit applications: its first page offers the customer's credits for closing. */
    private static Activity personalLoan(DashBoardActivity dashboard) throws Exception {
        TransactionsSubHubActivity credits = creditApplications(dashboard);
        tapText(credits, "Apply for a personal loan");
        return open(credits, StandbyCreditApplication1IBYNwActivity.class);
    }

    /** Going on without closing a credit, the offer page, where the customer asks for the amount. */
    private static StandbyCreditApplication1NwActivity loanAsked(Activity renewal, String amount) throws Exception {
        tapText(renewal, "Continue without closing a credit");
        StandbyCreditApplication1NwActivity offer = open(renewal, StandbyCreditApplication1NwActivity.class);
        ((TextView) offer.findViewById(R.id.standby_application_nw1_credit_amount_view).findViewById(R.id.amountFirstEditText)).setText(amount);
        tapId(offer, R.id.confirm_button_credits_nw);
        return offer;
    }

    /** A loan of 20.000 TL calculated and saved, and the income page sent with the declared income. */
    private static StandbyCreditApplication2NwActivity incomeDeclared(String declared) throws Exception {
        Activity renewal = personalLoan(StartTest.logIn());
        CreditPaymentsTest.scrollToEnd(renewal);
        TransactionConfirmActivity calculation = open(loanAsked(renewal, "20000"), TransactionConfirmActivity.class);
        save(calculation);
        StandbyCreditApplication2NwActivity income = open(calculation, StandbyCreditApplication2NwActivity.class);
        ((com.solrotro.android.widget.SimpleInputView) income.findViewById(R.id.standby_application_nw2_salary_income_view)).setText(declared);
        tapId(income, R.id.confirm_button);
        return income;
    }

    /** Clicks the page's shown button with the id (pages with their own confirm buttons). */
    static void tapId(Activity page, int id) throws InterruptedException {
        pause();
        View view = shownWithId(page.getWindow().getDecorView(), id);
        assertNotNull(page.getClass().getSimpleName() + " shows no such button: " + texts(page.getWindow().getDecorView()), view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View shownWithId(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The entry page's own submit button (BaseTransactionActivity puts it under the form). */
    public static void submit(BaseTransactionActivity page) throws InterruptedException {
        pause();
        assertNotNull(page.getClass().getSimpleName() + " has no submit button", page.submitButton);
        assertTrue(page.submitButton.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The confirm page's HTML, as the server sent it. */
    public static String html(Activity confirm) {
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertNotNull(webView);
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    /** Taps the confirm page's "Onayla" link (pfm://save). */
    public static void save(Activity confirm) {
        WebView webView = StartTest.findWebView(confirm.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://save"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The check box inside a check box widget. */
    static android.widget.CheckBox checkBox(View view) {
        if (view instanceof android.widget.CheckBox) {
            return (android.widget.CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.widget.CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of all TextViews under a dialog's view. */
    static void dialogTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dialogTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

}
