package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import app.core.AccountDetailNavigator;
import app.core.AppInitPopupHandler;
import app.core.AppInitState;
import com.solrotro.pfm.output.ApplicationInitPopupInfo;
import org.robolectric.shadows.ShadowDialog;
import java.util.List;
import java.lang.ref.WeakReference;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.CookieManager;
import android.webkit.RoboCookieManager;
import android.webkit.WebView;

import com.solrotro.android.common.pageinitializationparameters.MarketTrackingInitializationParameters;
import com.solrotro.android.common.pageinitializationparameters.PublicPageActivityInitializationParameters;
import com.solrotro.android.dialog.GTDialog;
import com.solrotro.android.widget.DropDown;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DTYDetailActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.FindGarantiActivity;
import com.solrotro.pfm.activity.MarketTrackingActivity;
import com.solrotro.pfm.activity.NotificationCenterActivity;
import com.solrotro.pfm.activity.SplashScreenActivity;
import com.solrotro.pfm.activity.ToolListActivity;
import com.solrotro.pfm.activity.ActivityFeedActivity;
import com.solrotro.pfm.activity.AssetsDebtsHistoryActivity;
import com.solrotro.pfm.activity.AssetsDetailActivity;
import com.solrotro.pfm.activity.CalendarActivity;
import com.solrotro.pfm.activity.CashFlowActivity;
import com.solrotro.pfm.activity.CurrencyConvertorActivity;
import com.solrotro.pfm.activity.GetInTouchActivity;
import com.solrotro.pfm.activity.fragmentmaster.SpendingEarningTabFragmentActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.activity.fragmentmaster.AssetsDebtsMasterFragmentActivity;
import com.solrotro.pfm.activity.fragmentmaster.GetInTouchMasterFragmentActivity;
import com.solrotro.pfm.activity.login.LoginActivity;
import com.solrotro.pfm.activity.publicpage.PublicPageActivity;
import com.solrotro.pfm.activity.trans.creditapplicationnw.StandbyCreditApplication1IBYNwActivity;
import com.solrotro.pfm.activity.trans.instantoperation.InstantNewEmailAddressActivity;
import com.solrotro.pfm.application.PfmApplication;

import app.core.RequestType;
import app.core.SessionManager;
import app.core.TaskExecutors;
import com.solrotro.widget.graph.BarGraphView;
import com.solrotro.widget.graph.GraphView;

import java.math.BigDecimal;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import server.BankServer;

/**
 * The start, as the launcher runs it: the manifest's application, then the splash, which asks the
 * bank server stand-in for the application info and opens the public page (cs//login/publicpage).
 */
public class StartTest extends AppTestBase {

    /**
     * Starts a test class's own stand-in (its own copy of the customer) and points the app at it.
     * The app builds its service addresses once a run (RequestType, the route table's requests), so
     * every test class's server takes the port the run's first one had.
     */
    public static BankServer startBankServer() throws IOException {
        BankServer started = new BankServer(Integer.getInteger("cepsubesi.test.port", 0), Paths.get(BankServer.DEFAULT_DATA_FILE)).start();
        System.setProperty("cepsubesi.test.port", String.valueOf(started.port()));
        System.setProperty("cepsubesi.server", started.root());
        return started;
    }

    /** A test class's own stand-in (startBankServer), started before its tests and stopped after them. */
    public static BankServerRule bankServer() {
        return new BankServerRule();
    }

    /** The rule of bankServer(); server() is the running stand-in, whose customer a test may change. */
    public static final class BankServerRule extends ExternalResource {
        private BankServer started;

        public BankServer server() {
            return started;
        }

        @Override
        protected void before() throws IOException {
            started = startBankServer();
        }

        /** A new stand-in on the same port with the data file's customer, for a job that must start from it. */
        public void restart() throws IOException {
            started.stop();
            started = startBankServer();
        }

        @Override
        protected void after() {
            System.clearProperty("cepsubesi.server");
            started.stop();
        }
    }

    @Test
    public void splashFetchesTheApplicationInfoAndOpensThePublicPage() throws Exception {
        PublicPageActivity page = openPublicPage();
        View root = page.getWindow().getDecorView();
        assertTrue(root.isShown());
        ArrayList<View> greeting = new ArrayList<>();
        root.findViewsWithText(greeting, page.getString(R.string.public_page_greeting), View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the public page shows no greeting", greeting.isEmpty());
    }

    @Test
    public void personalLoginButtonOpensTheLoginPage() throws Exception {
        assertOpens(R.id.personalLoginButton, LoginActivity.class);
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void loginFormOpensTheDashboard() throws Exception {
        server().unanswered().clear();
        DashBoardActivity dashboard = logIn();
        assertTrue(dashboard.getWindow().getDecorView().isShown());
        // Every service the login and the dashboard call is answered (no error popup over it).
        assertEquals(new ArrayList<String>(), server().unanswered());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void loginPopupShowsTheBanksMessageAndItsConfirmOpensThePageItNames() throws Exception {
        JsonObject popup = new JsonObject();
        popup.addProperty("mainTitleText", "E-posta adresi");
        popup.addProperty("contentText", "Hesap özetlerinizi e-posta ile almak için bir e-posta adresi ekleyin.");
        popup.addProperty("confirmButtonText", "Şimdi ekle");
        popup.addProperty("cancelButtonText", "Daha sonra");
        popup.addProperty("confirmActionUrl", "cs//instant/emailAddress/new");
        server().customer().list("loginPopups").add(popup);
        DashBoardActivity dashboard;
        try {
            dashboard = logIn();
        } finally {
            server().customer().list("loginPopups").remove(popup);
        }
        GTDialog shown = (GTDialog) dashboard.getSupportFragmentManager().findFragmentByTag("GENERIC_POPUP_DIALOG");
        assertNotNull("the login popup is not shown", shown);
        ArrayList<View> found = new ArrayList<>();
        shown.getDialog().getWindow().getDecorView().findViewsWithText(found, "bir e-posta adresi ekleyin", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the popup does not show the bank's message", found.isEmpty());
        found.clear();
        shown.getDialog().getWindow().getDecorView().findViewsWithText(found, "Şimdi ekle", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        Intent next = nextStartedActivity(dashboard.getApplication());
        assertNotNull("the popup's confirm opened no page", next);
        assertEquals(InstantNewEmailAddressActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(InstantNewEmailAddressActivity.class, next).setup().get();
        assertTrue(page.findViewById(R.id.mailEntry).isShown());
    }

    @Test
    public void anInitPopupOfAnUnknownTypeIsPassedOverForTheNextOne() throws Exception {
        PublicPageActivity page = openPublicPage();
        ApplicationInitPopupInfo unknown = new ApplicationInitPopupInfo();
        unknown.popupType = 3;
        ApplicationInitPopupInfo notice = new ApplicationInitPopupInfo();
        notice.popupType = 2;
        notice.popupTitle = "Duyuru";
        notice.popupMessage = "Şubemiz yeni adresinde hizmet veriyor.";
        notice.mainActionButtonText = "Tamam";
        notice.mainButtonAction = 4;
        boolean[] finished = {false};
        new AppInitPopupHandler(page, () -> finished[0] = true).showPopups(new ArrayList<>(List.of(unknown, notice)));
        shadowOf(Looper.getMainLooper()).idle();
        GTDialog shown = (GTDialog) page.getSupportFragmentManager().findFragmentByTag("APP_INIT_POPUP_TYPE_CUSTOM_WARNING");
        assertNotNull("the popup after the unknown one is not shown", shown);
        ArrayList<View> found = new ArrayList<>();
        shown.getDialog().getWindow().getDecorView().findViewsWithText(found, "Tamam", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the popups did not end", finished[0] && AppInitState.getInstance().popupsDone);
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardAccountsCardOpensTheAccountBalances() throws Exception {
        DashBoardActivity dashboard = logIn();
        // The accounts card (its title is the card's tag) asks the server for the balances and
        // opens the account balances page (cs//acandpr/accountbalances) with them.
        View card = dashboard.getWindow().getDecorView().findViewWithTag(2131102314);
        assertNotNull("the dashboard has no accounts card", card);
        assertTrue(card.performClick());
        Intent next = nextStartedActivity(dashboard.getApplication());
        assertNotNull("the accounts card opened no page", next);
        assertEquals(AccountBalancesMasterFragmentActivity.class.getName(), next.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(AccountBalancesMasterFragmentActivity.class, next).setup().get();
        assertTrue(opened.getWindow().getDecorView().isShown());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardBankingOperationsCardOpensTheTransferHubWithAllItsItems() throws Exception {
        DashBoardActivity dashboard = logIn();
        Activity hub = openFromCard(dashboard, 2131102475, "banking-operations", TransactionsHubActivity.class);
        RecyclerView items = findView(hub.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("the hub shows no list", items);
        int count = items.getAdapter().getItemCount();
        assertTrue("the hub has " + count + " items", count > 1);
        // Every row is laid out on the screen, not only the first one.
        assertEquals(count, items.getChildCount());
        for (int i = 0; i < count; i++) {
            assertTrue(items.getChildAt(i).isShown() && items.getChildAt(i).getHeight() > 0);
        }
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardActivityFeedCardListsTheAccountMovements() throws Exception {
        DashBoardActivity dashboard = logIn();
        Activity feed = openFromCard(dashboard, 2131102471, "activity feed", ActivityFeedActivity.class);
        // The feed card lists one line a movement of the customer's accounts (four in the data file).
        RecyclerView lines = findView(feed.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("the feed shows no list", lines);
        assertEquals(4, lines.getAdapter().getItemCount());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardCashFlowCardListsThePaymentsAhead() throws Exception {
        DashBoardActivity dashboard = logIn();
        Activity cashFlow = openFromCard(dashboard, 2131102326, "cash flow", CashFlowActivity.class);
        // The data file's two unpaid bills, two credit installments and one card statement debt,
        // and the TL balance left after them.
        RecyclerView lines = findView(cashFlow.getWindow().getDecorView(), RecyclerView.class);
        assertNotNull("the cash flow shows no list", lines);
        assertEquals(5, lines.getAdapter().getItemCount());
        ArrayList<View> left = new ArrayList<>();
        cashFlow.getWindow().getDecorView().findViewsWithText(left, "9.670,80", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the balance after the payments is not shown", left.isEmpty());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardCalendarCardOpensTheCalendarWithTheBanksHolidays() throws Exception {
        DashBoardActivity dashboard = logIn();
        Activity calendar = openFromCard(dashboard, 2131102321, "calendar", CalendarActivity.class);
        // The page keeps the holidays of its first answer in the session (the date pickers read them).
        assertNotNull(SessionManager.getInstance().getHolidays());
        // The weekly flows: the shown month's weeks, from its first day to its last.
        java.time.LocalDate today = java.time.LocalDate.now();
        tapText(calendar, "Weekly");
        settle();
        List<String> weeks = texts(calendar);
        assertTrue(weeks.toString(), weeks.contains("1 / " + today.getMonthValue()) && weeks.contains(today.lengthOfMonth() + " / " + today.getMonthValue()));
        // The monthly flows: December 2026's movements in and out with its payments ahead (the
        // card's debt and the bills), January 2027's credit installments.
        tapText(calendar, "Monthly");
        settle();
        String months = texts(calendar).toString();
        assertTrue(months, months.contains("2026, DEC, 45.962,00 TL, 8.629,20 TL") && months.contains("2027, JAN, 0,00 TL, 2.200,00 TL"));
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardAssetsAndDebtsCardListsTheAssetAndDebtGroups() throws Exception {
        DashBoardActivity dashboard = logIn();
        Activity page = openFromCard(dashboard, 2131102319, "assets and debts", AssetsDebtsMasterFragmentActivity.class);
        // The assets tab lists the customer's account groups, the debts tab the cards' debt.
        ArrayList<View> rows = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(rows, "Vadesiz Hesaplar TL (2)", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the assets tab lists no account group", rows.isEmpty());
        TabLayout tabs = findView(page.getWindow().getDecorView(), TabLayout.class);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        rows.clear();
        page.getWindow().getDecorView().findViewsWithText(rows, "Kredi Kartları (2)", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the debts tab lists no card debt", rows.isEmpty());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void anAssetGroupOpensItsAccountsWithTheirBalances() throws Exception {
        Activity page = openFromCard(logIn(), 2131102319, "assets and debts", AssetsDebtsMasterFragmentActivity.class);
        ArrayList<View> rows = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(rows, "Vadesiz Hesaplar TL (2)", View.FIND_VIEWS_WITH_TEXT);
        View row = rows.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        assertTrue(row.performClick());
        Intent next = nextStartedActivity(page.getApplication());
        assertNotNull("the asset group opened no page", next);
        assertEquals(AssetsDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(AssetsDetailActivity.class, next).setup().visible().get();
        settle();
        // The group's two TL accounts, each with its balance (the list scrolled to each row).
        RecyclerView list = findView(detail.findViewById(R.id.assetslist), RecyclerView.class);
        assertEquals(2, list.getAdapter().getItemCount());
        String[] shown = {"Vadesiz TL", "12.450,75 TL", "Birikim TL", "2.500,00 TL"};
        for (int i = 0; i < shown.length; i++) {
            list.scrollToPosition(i / 2);
            shadowOf(Looper.getMainLooper()).idle();
            String text = shown[i];
            rows.clear();
            detail.getWindow().getDecorView().findViewsWithText(rows, text, View.FIND_VIEWS_WITH_TEXT);
            assertFalse("the detail page shows no " + text, rows.isEmpty());
        }
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void assetsAndDebtsAtPastDatesShowTheAccountsTotalsAtEachMonthsEnd() throws Exception {
        Activity page = openFromCard(logIn(), 2131102319, "assets and debts", AssetsDebtsMasterFragmentActivity.class);
        // The header's button (the toolbar's first item) opens the assets at past dates.
        assertTrue(page.onOptionsItemSelected(((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(0)));
        Intent next = nextStartedActivity(page.getApplication());
        assertNotNull("the past-date button opened no page", next);
        assertEquals(AssetsDebtsHistoryActivity.class.getName(), next.getComponent().getClassName());
        Activity history = Robolectric.buildActivity(AssetsDebtsHistoryActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The last three months: a bar for the end of each of the two months before, one for today.
        ((DropDown) history.findViewById(R.id.periodTypeDropDown)).setSelectedItem(1);
        BarGraphView graph = findView(history.getWindow().getDecorView(), BarGraphView.class);
        java.lang.reflect.Field shown = GraphView.class.getDeclaredField("series");
        shown.setAccessible(true);
        long until = System.currentTimeMillis() + 30_000;
        while (((ArrayList<?>) shown.get(graph)).size() != 3 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ArrayList<GraphView.Series> bars = (ArrayList<GraphView.Series>) shown.get(graph);
        assertEquals(3, bars.size());
        // Before the data file's December movements the TL and USD accounts held nothing: the
        // EUR account (450 EUR at 36,80) and the 2.500,00 TL saving account.
        BigDecimal lastMonth = BigDecimal.ZERO;
        for (GraphView.DataPoint part : bars.get(1).items) {
            lastMonth = lastMonth.add(part.value);
        }
        assertEquals(0, new BigDecimal("19060.00").compareTo(lastMonth));
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardCurrencyConverterConvertsTheTypedAmountAtTheBanksRate() throws Exception {
        Activity converter = openFromCard(logIn(), 2131102338, "currency converter", CurrencyConvertorActivity.class);
        // From the first currency of the rates (USD, sold at 34.9) to TL: 100 USD is 3.490 TL.
        for (int key : new int[] {R.id.currency_convertor_btn_1, R.id.currency_convertor_btn_0, R.id.currency_convertor_btn_0}) {
            assertTrue(converter.findViewById(key).performClick());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.490,00", ((TextView) converter.findViewById(R.id.currency_convertor_text_view)).getText().toString());
        // Typed on with a decimal comma: 100,5 USD is 3.507,45 TL; 100,55 USD is 3.509,195 TL,
        // which rounds half-even to 3.509,20.
        for (int key : new int[] {R.id.currency_convertor_btn_comma, R.id.currency_convertor_btn_5}) {
            assertTrue(converter.findViewById(key).performClick());
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.507,45", ((TextView) converter.findViewById(R.id.currency_convertor_text_view)).getText().toString());
        assertTrue(converter.findViewById(R.id.currency_convertor_btn_5).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3.509,20", ((TextView) converter.findViewById(R.id.currency_convertor_text_view)).getText().toString());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardContactUsShowsTheCustomersBranch() throws Exception {
        Activity contact = openFromCard(logIn(), 2131102334, "contact us", GetInTouchActivity.class);
        ArrayList<View> branch = new ArrayList<>();
        contact.getWindow().getDecorView().findViewsWithText(branch, "Kadıköy", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the customer's branch is not shown", branch.isEmpty());
    }

    @Test
    @Config(qualifiers = "sw720dp-land", shadows = WebViewCookies.class)
    public void tabletContactUsShowsTheCustomersBranchBesideTheContactOptions() throws Exception {
        Activity contact = openFromCard(logIn(), 2131102334, "contact us", GetInTouchMasterFragmentActivity.class);
        settle();
        ArrayList<View> shown = new ArrayList<>();
        contact.getWindow().getDecorView().findViewsWithText(shown, "Kadıköy", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the customer's branch is not shown", shown.isEmpty());
        shown.clear();
        contact.getWindow().getDecorView().findViewsWithText(shown, contact.getString(2131102204), View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the ATM and branch finder option is not shown", shown.isEmpty());
    }

    @Test
    @Config(qualifiers = "sw720dp-land", shadows = WebViewCookies.class)
    public void tabletCardPagerShowsTheRemindersAndItsFinancialSummaryOpensTheAssetsAndDebts() throws Exception {
        DashBoardActivity dashboard = logIn();
        // The header's right button shows the card pager: the activity feed, the financial summary,
        // the spendings and earnings, the calendar's reminders (the payments ahead), the balances.
        assertTrue(dashboard.findViewById(R.id.rightButton).performClick());
        settle();
        String cards = texts(dashboard).toString();
        assertTrue(cards, cards.contains("Kredi kartı borcu") && cards.contains("2.480,00 TL") && cards.contains("Vadesiz Hesaplar TL (2)"));
        View footer = dashboard.findViewById(R.id.assets_debts_redirect);
        while (!footer.isClickable()) {
            footer = (View) footer.getParent();
        }
        assertTrue(footer.performClick());
        Activity assets = open(dashboard, AssetsDebtsMasterFragmentActivity.class);
        settle();
        String groups = texts(assets).toString();
        assertTrue(groups, groups.contains("Vadesiz Hesaplar TL (2)"));
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardSpendingAndEarningCardShowsTheMonthsEarnings() throws Exception {
        Activity page = openFromCard(logIn(), 2131102473, "spending and earning", SpendingEarningTabFragmentActivity.class);
        ArrayList<View> total = new ArrayList<>();
        page.getWindow().getDecorView().findViewsWithText(total, "45.962,00 TL", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the month's earnings total is not shown", total.isEmpty());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void timeoutWarningsOkKeepsTheSession() throws Exception {
        DashBoardActivity dashboard = logIn();
        // The idle time's warning (the last activity long ago); its OK asks the bank to keep the
        // session, and the page stays.
        com.solrotro.android.application.TimeoutManager timeouts = com.solrotro.android.application.TimeoutManager.getInstance();
        timeouts.lastActivityTime = new java.util.Date(0);
        timeouts.startTimeoutTimer();
        shadowOf(Looper.getMainLooper()).idle();
        GTDialog warning = (GTDialog) dashboard.getSupportFragmentManager().findFragmentByTag("TIMEOUT_DIALOG");
        assertNotNull("the idle time brings no warning", warning);
        server().asked().clear();
        assertTrue(warning.getDialog().findViewById(android.R.id.button1).performClick());
        settle();
        assertEquals(1, server().asked().size());
        assertTrue(server().asked().get(0), server().asked().get(0).startsWith("/isube/sessioncheck.json"));
        assertNotNull(SessionManager.instance);
        assertFalse(dashboard.isFinishing());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void logOutAskedAndConfirmedEndsTheSessionOnThePublicPage() throws Exception {
        DashBoardActivity dashboard = logIn();
        ArrayList<View> found = new ArrayList<>();
        dashboard.getWindow().getDecorView().findViewsWithText(found, "Log out", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the dashboard has no log out button", found.isEmpty());
        assertTrue(found.get(0).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        GTDialog confirm = (GTDialog) dashboard.getSupportFragmentManager().findFragmentByTag("LOGOUT_CONFIRM_DIALOG");
        assertNotNull("log out asks for no confirmation", confirm);
        found.clear();
        confirm.getDialog().getWindow().getDecorView().findViewsWithText(found, "Ok", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        Intent next = nextStartedActivity(dashboard.getApplication());
        assertNotNull("log out opened no page", next);
        assertEquals(PublicPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, SessionManager.instance);
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardOfferOpensItsDetailPageWhoseAnswerEndsTheOffer() throws Exception {
        DashBoardActivity dashboard = logIn();
        View offer = dashboard.findViewById(R.id.dashboard_offer_container);
        assertEquals(View.VISIBLE, offer.getVisibility());
        ArrayList<View> found = new ArrayList<>();
        offer.findViewsWithText(found, "Detay", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        Intent next = nextStartedActivity(dashboard.getApplication());
        assertNotNull("the offer's detail button opened no page", next);
        assertEquals(DTYDetailActivity.class.getName(), next.getComponent().getClassName());
        DTYDetailActivity detail = Robolectric.buildActivity(DTYDetailActivity.class, next).setup().get();
        WebView page = findWebView(detail.getWindow().getDecorView());
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("12 ay"));
        // The page's apply link answers the offer and goes back to the dashboard, which no later
        // login offers again.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "close://response://=YES"));
        next = nextStartedActivity(detail.getApplication());
        assertNotNull("the answer opened no page", next);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, logIn().findViewById(R.id.dashboard_offer_container).getVisibility());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardOfferApplyButtonOpensTheCreditApplication() throws Exception {
        // The offer is not answered yet (the detail page test answers it).
        server().customer().list("offers").get(0).getAsJsonObject().remove("answer");
        DashBoardActivity dashboard = logIn();
        ArrayList<View> found = new ArrayList<>();
        dashboard.findViewById(R.id.dashboard_offer_container).findViewsWithText(found, "Hemen başvur", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(found.get(0).performClick());
        Intent next = nextStartedActivity(dashboard.getApplication());
        assertNotNull("the offer's apply button opened no page", next);
        // A customer with credits starts the application by choosing the credits the new one closes.
        assertEquals(StandbyCreditApplication1IBYNwActivity.class.getName(), next.getComponent().getClassName());
        Activity application = Robolectric.buildActivity(StandbyCreditApplication1IBYNwActivity.class, next).setup().get();
        found.clear();
        application.getWindow().getDecorView().findViewsWithText(found, "İhtiyaç Kredisi", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the application does not list the customer's credits", found.isEmpty());
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void dashboardNotificationBadgeListsTheNotificationsNewestFirst() throws Exception {
        DashBoardActivity dashboard = logIn();
        assertTrue(dashboard.findViewById(R.id.notificaion_count_view).performClick());
        Intent next = nextStartedActivity(dashboard.getApplication());
        assertNotNull("the badge opened no page", next);
        assertEquals(NotificationCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity center = Robolectric.buildActivity(NotificationCenterActivity.class, next).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView lines = findView(center.getWindow().getDecorView(), RecyclerView.class);
        // The header row (settings, delete all), then the data file's four notifications.
        assertEquals(5, lines.getAdapter().getItemCount());
        ArrayList<View> newest = new ArrayList<>();
        lines.getChildAt(1).findViewsWithText(newest, "Hesabınıza 18.000,00 TL maaş yatırıldı.", View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the newest notification is not first", newest.isEmpty());
    }

    @Test
    public void publicNotificationButtonWithNotificationsOffSaysHowToTurnThemOn() throws Exception {
        PublicPageActivity page = openPublicPage();
        assertTrue(page.findViewById(R.id.notificationButton).performClick());
        Intent next = nextStartedActivity(page.getApplication());
        assertNotNull("the notification button opened no page", next);
        Activity center = Robolectric.buildActivity(NotificationCenterActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> message = new ArrayList<>();
        center.getWindow().getDecorView().findViewsWithText(message, center.getString(2131104601), View.FIND_VIEWS_WITH_TEXT);
        assertFalse("the page does not say how to turn notifications on", message.isEmpty());
    }

    /**
     * The notification center's deletes: one deleted after the login leaves the list; the public
     * page's center, which that visit turned on for the device, lists the rest, and there one is
     * deleted and then all, so the list shows none.
     */
    @Test
    @Config(shadows = WebViewCookies.class)
    public void notificationsDeletedAfterLoginAndOnThePublicPageLeaveTheList() throws Exception {
        com.google.gson.JsonArray kept = server().customer().list("notifications").deepCopy();
        try {
            DashBoardActivity dashboard = logIn();
            assertTrue(dashboard.findViewById(R.id.notificaion_count_view).performClick());
            RecyclerView lines = notificationLines(nextStartedActivity(dashboard.getApplication()));
            // A row shows its Delete button once swiped to the left.
            assertFalse(lines.getChildAt(1).findViewById(R.id.btn_remove).isShown());
            swipeLeft(lines.getChildAt(1));
            assertTrue(lines.getChildAt(1).findViewById(R.id.btn_remove).performClick());
            settle();
            // The header row and the three notifications left.
            assertEquals(4, lines.getAdapter().getItemCount());
            assertFalse(texts(lines).contains("Hesabınıza 18.000,00 TL maaş yatırıldı."));
            ArrayList<View> found = new ArrayList<>();
            dashboard.getWindow().getDecorView().findViewsWithText(found, "Log out", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(found.get(0).performClick());
            settle();
            GTDialog confirm = (GTDialog) dashboard.getSupportFragmentManager().findFragmentByTag("LOGOUT_CONFIRM_DIALOG");
            found.clear();
            confirm.getDialog().getWindow().getDecorView().findViewsWithText(found, "Ok", View.FIND_VIEWS_WITH_TEXT);
            assertTrue(found.get(0).performClick());
            PublicPageActivity page = Robolectric.buildActivity(PublicPageActivity.class, nextStartedActivity(dashboard.getApplication())).setup().get();
            assertTrue(page.findViewById(R.id.notificationButton).performClick());
            Intent next = nextStartedActivity(page.getApplication());
            lines = notificationLines(next);
            assertEquals(4, lines.getAdapter().getItemCount());
            swipeLeft(lines.getChildAt(1));
            assertTrue(lines.getChildAt(1).findViewById(R.id.btn_remove).performClick());
            settle();
            assertEquals(3, lines.getAdapter().getItemCount());
            NotificationCenterActivity center = (NotificationCenterActivity) lines.getContext();
            assertTrue(lines.getChildAt(0).findViewById(R.id.button_deleteall).performClick());
            settle();
            GTDialog deleteAll = (GTDialog) center.getSupportFragmentManager().findFragmentByTag("DELETEALL_POPUP");
            found.clear();
            deleteAll.getDialog().getWindow().getDecorView().findViewsWithText(found, center.getString(2131100943), View.FIND_VIEWS_WITH_TEXT);
            assertTrue(found.get(0).performClick());
            settle();
            assertTrue(texts(center).toString(), texts(center).contains(center.getString(2131103085)));
            assertEquals(0, server().customer().notifications().size());
        } finally {
            com.google.gson.JsonArray notifications = server().customer().list("notifications");
            while (notifications.size() > 0) {
                notifications.remove(0);
            }
            notifications.addAll(kept);
        }
    }

    /** Swipes a row from its right side to the left past half its width, as a finger does. */
    private static void swipeLeft(View row) throws Exception {
        long now = android.os.SystemClock.uptimeMillis();
        float[][] steps = {{MotionEvent.ACTION_DOWN, 0.9f}, {MotionEvent.ACTION_MOVE, 0.3f}, {MotionEvent.ACTION_UP, 0.3f}};
        for (float[] step : steps) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) step[0], row.getWidth() * step[1], row.getHeight() / 2f, 0);
            row.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }

    /** The notification center that the intent opens, shown, with its list of lines. */
    private static RecyclerView notificationLines(Intent next) throws Exception {
        assertNotNull("no notification center opened", next);
        assertEquals(NotificationCenterActivity.class.getName(), next.getComponent().getClassName());
        Activity center = Robolectric.buildActivity(NotificationCenterActivity.class, next).setup().visible().get();
        settle();
        return findView(center.getWindow().getDecorView(), RecyclerView.class);
    }

    @Test
    public void publicToolsListOpensTheCurrencyConverterWithTheBanksRates() throws Exception {
        PublicPageActivity page = openPublicPage();
        assertTrue(page.findViewById(R.id.toolsButton).performClick());
        Intent next = nextStartedActivity(page.getApplication());
        assertEquals(ToolListActivity.class.getName(), next.getComponent().getClassName());
        Activity tools = Robolectric.buildActivity(ToolListActivity.class, next).setup().visible().get();
        ArrayList<View> row = new ArrayList<>();
        tools.getWindow().getDecorView().findViewsWithText(row, "Currency converter", View.FIND_VIEWS_WITH_TEXT);
        View clicked = row.get(0);
        while (!clicked.isClickable()) {
            clicked = (View) clicked.getParent();
        }
        assertTrue(clicked.performClick());
        next = nextStartedActivity(tools.getApplication());
        assertNotNull("the converter row opened no page", next);
        assertEquals(CurrencyConvertorActivity.class.getName(), next.getComponent().getClassName());
        Activity converter = Robolectric.buildActivity(CurrencyConvertorActivity.class, next).setup().get();
        // Without a login the converter has the bank's rates too: 1 USD is 34,90 TL.
        assertTrue(converter.findViewById(R.id.currency_convertor_btn_1).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("34,90", ((TextView) converter.findViewById(R.id.currency_convertor_text_view)).getText().toString());
    }

    /** Clicks the dashboard card with the given title tag and starts the page it opens. */
    private static Activity openFromCard(DashBoardActivity dashboard, int tag, String card, Class<? extends Activity> page) throws Exception {
        View view = dashboard.getWindow().getDecorView().findViewWithTag(tag);
        assertNotNull("the dashboard has no " + card + " card", view);
        assertTrue(view.performClick());
        return open(dashboard, page);
    }

    /** Opens the login page from the public page and logs in as the server's customer (the area tests start from here). */
    public static DashBoardActivity logIn() throws Exception {
        return logIn(R.id.personalLoginButton, RequestType.LOGIN_URL, "custno=12345678&password=135790");
    }

    /** Logs in through the corporate login button as the server's firm (its corporate dashboard). */
    public static DashBoardActivity logInCorporate() throws Exception {
        return logIn(R.id.corporateLoginButton, RequestType.CORPORATE_LOGIN_URL, "custno=87654321&password=246802");
    }

    private static DashBoardActivity logIn(int button, String formUrl, String formFields) throws Exception {
        PublicPageActivity page = openPublicPage();
        assertTrue(page.findViewById(button).performClick());
        Intent next = nextStartedActivity(page.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // What the login form in the WebView does: it posts the customer's number and password,
        // and the server's answer sends the WebView to pfm://dashboard.
        HttpURLConnection form = (HttpURLConnection) new URL(formUrl).openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write(formFields.getBytes(StandardCharsets.UTF_8));
        String answer = new String(form.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("pfm://dashboard"));
        WebView webView = findWebView(login.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "pfm://dashboard"));
        Intent dashboard = nextStartedActivity(login.getApplication());
        assertNotNull("the login opened no page", dashboard);
        assertEquals(DashBoardActivity.class.getName(), dashboard.getComponent().getClassName());
        DashBoardActivity shown = Robolectric.buildActivity(DashBoardActivity.class, dashboard).setup().get();
        settle();
        return shown;
    }

    /**
     * Lets the requests in flight answer and their callbacks and frames run: the app keeps its
     * lists in statics, so a late answer would land on the next page or in the next test.
     */
    public static void settle() throws InterruptedException {
        long until = System.currentTimeMillis() + 10_000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // The app's requests run on its own executors (AsyncTask's pool holds SDK waits that never end).
            quiet = busy(TaskExecutors.executor) || busy(TaskExecutors.secondaryExecutor) ? 0 : quiet + 1;
        }
    }

    private static boolean busy(ThreadPoolExecutor executor) {
        return executor.getActiveCount() > 0 || !executor.getQueue().isEmpty();
    }

    @Test
    @Config(shadows = WebViewCookies.class)
    public void corporateLoginOpensTheFirmsDashboard() throws Exception {
        DashBoardActivity dashboard = logInCorporate();
        assertTrue(SessionManager.getInstance().currentUserInfo.corporate);
        // Only a corporate session gets the cash-management card.
        assertNotNull(dashboard.getWindow().getDecorView().findViewWithTag(2131102329));
    }

    @Test
    public void mapButtonOpensTheAtmFinder() throws Exception {
        // The server stand-in sends showAppointment false: a phone goes to the ATM finder (cs//atmFinder).
        assertOpens(R.id.mapButton, FindGarantiActivity.class);
    }

    @Test
    public void marketButtonOpensMarketTracking() throws Exception {
        assertOpens(R.id.marketButton, MarketTrackingActivity.class);
    }

    @Test
    public void pageParametersKeepTheirBaseMarksThroughAParcel() {
        // A notification opens market tracking with these marks; when Android kills the app, the
        // page's parameters go through a Parcel and are made again from it.
        MarketTrackingInitializationParameters params = new MarketTrackingInitializationParameters();
        params.initializationType = MarketTrackingInitializationParameters.MarketTrackingInitializationType.DASHBOARD;
        params.fromNavigation = true;
        params.instanceID = "N-42";
        android.os.Parcel parcel = android.os.Parcel.obtain();
        params.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        MarketTrackingInitializationParameters again = MarketTrackingInitializationParameters.CREATOR.createFromParcel(parcel);
        assertTrue(again.fromNavigation);
        assertEquals("N-42", again.instanceID);
        assertEquals(params.initializationType, again.initializationType);
        // The splash hands the public page its parameters the same way.
        PublicPageActivityInitializationParameters publicParams = new PublicPageActivityInitializationParameters();
        publicParams.instanceID = "P-7";
        publicParams.cepsifrematikHashFromSplashScreen = "hash";
        parcel = android.os.Parcel.obtain();
        publicParams.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        publicParams = PublicPageActivityInitializationParameters.CREATOR.createFromParcel(parcel);
        assertEquals("P-7", publicParams.instanceID);
        assertEquals("hash", publicParams.cepsifrematikHashFromSplashScreen);
    }

    @Test
    public void marketRatesShowARatesGraphForTheChosenPeriodAndTheNewsTheirStories() throws Exception {
        PublicPageActivity page = openPublicPage();
        assertTrue(page.findViewById(R.id.marketButton).performClick());
        Activity tracking = open(page, MarketTrackingActivity.class);
        tapText(tracking, "Market rates");
        Activity rates = open(tracking, com.solrotro.pfm.activity.MarketActivity.class);
        settle();
        tapText(rates, "BIST 100");
        Activity detail = open(rates, com.solrotro.pfm.activity.MarketDetailActivity.class);
        settle();
        // The last month's graph, then the last year's (another image) for its period tab.
        android.widget.ImageView graph = detail.findViewById(R.id.market_stock_image_graph);
        android.graphics.Bitmap month = ((android.graphics.drawable.BitmapDrawable) graph.getBackground()).getBitmap();
        server().asked().clear();
        tapText(detail, "1Y");
        settle();
        assertEquals(1, server().asked().size());
        assertTrue(server().asked().get(0), server().asked().get(0).contains("marketinfograph") && server().asked().get(0).contains("\"period\":\"35\"")
                && server().asked().get(0).contains("\"symbol\":\"XU100\""));
        assertFalse(month.sameAs(((android.graphics.drawable.BitmapDrawable) graph.getBackground()).getBitmap()));
        // A headline of the news opens its story.
        tapText(tracking, "Market news");
        Activity news = open(tracking, com.solrotro.pfm.activity.ReutersNewsActivity.class);
        settle();
        tapText(news, "Borsa güne yükselişle başladı");
        Activity story = open(news, com.solrotro.pfm.activity.ReutersNewsDetailActivity.class);
        settle();
        String shown = texts(story).toString();
        assertTrue(shown, shown.contains("BIST 100 endeksi güne yüzde 1,25 yükselişle 9.874,12 puandan başladı."));
    }

    /**
     * A test's tap (a performClick that a test class makes, itself or through a helper) reaches only
     * a view that a user can see: shown, and of a width and height above 0, as is each view it sits
     * in. Robolectric drops the hook after each test; openPublicPage, where each run starts, sets it.
     */
    public static void clickOnlyWhatShows() {
        ShadowView.removeGlobalPerformClickListener(SEEN);
        ShadowView.addGlobalPerformClickListener(SEEN);
    }

    private static final View.OnClickListener SEEN = view -> {
        if (tappedByTest()) {
            assertSeen(view);
        }
    };

    /** Fails unless the view shows and neither it nor a view it sits in has a width or height of 0. */
    public static void assertSeen(View view) {
        assertTrue(name(view) + " is not shown", view.isShown());
        for (View in = view; in != null; in = in.getParent() instanceof View ? (View) in.getParent() : null) {
            assertTrue(name(view) + " can't be seen: " + (in == view ? "it" : name(in)) + " is " + in.getWidth() + "x" + in.getHeight(),
                    in.getWidth() > 0 && in.getHeight() > 0);
        }
    }

    /** The view's class and, where it has one from the resources, its id's name. */
    private static String name(View view) {
        try {
            return view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
        } catch (android.content.res.Resources.NotFoundException generated) {
            return view.getClass().getSimpleName();
        }
    }

    /** Whether the performClick under way was called by a test class (not by the app's own code). */
    private static boolean tappedByTest() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        int i = 0;
        while (i < stack.length && !stack[i].getMethodName().contains("performClick")) {
            i++;
        }
        while (i < stack.length && (stack[i].getMethodName().contains("performClick") || stack[i].getClassName().startsWith("android."))) {
            i++;
        }
        java.net.URL caller = i < stack.length ? StartTest.class.getResource("/" + stack[i].getClassName().replace('.', '/') + ".class") : null;
        return caller != null && caller.getPath().contains("test-classes");
    }

    /** Runs the splash as the launcher does and opens the page it starts. */
    public static PublicPageActivity openPublicPage() throws Exception {
        clickOnlyWhatShows();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof PfmApplication);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup();
        Intent next = nextStartedActivity(app);
        assertNotNull("the splash opened no page", next);
        assertEquals(PublicPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        PublicPageActivity page = Robolectric.buildActivity(PublicPageActivity.class, next).setup().get();
        assertFalse(page.isFinishing());
        return page;
    }

    /** Clicks a public page button and checks the page it opens, which must come up and show. */
    private static void assertOpens(int button, Class<? extends Activity> screen) throws Exception {
        PublicPageActivity page = openPublicPage();
        assertTrue(page.findViewById(button).performClick());
        assertTrue(open(page, screen).getWindow().getDecorView().isShown());
    }

    /**
     * Robolectric's cookie jar fails on a null value, which a WebView's takes: the login clears its
     * cookie with null once the dashboard takes the session over.
     */
    @Implements(CookieManager.class)
    public static class WebViewCookies {
        private static final CookieManager jar = new RoboCookieManager() {
            @Override
            public void setCookie(String url, String value) {
                if (value != null) {
                    super.setCookie(url, value);
                }
            }
        };

        @Implementation
        protected static CookieManager getInstance() {
            return jar;
        }
    }

    /** The first view of the given class in the tree. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static WebView findWebView(View view) {
        return findView(view, WebView.class);
    }

    /** The page the last tap on the given one started: its class checked, built and shown. */
    public static <T extends Activity> T open(Activity from, Class<T> page) throws Exception {
        Intent next = nextStartedActivity(from.getApplication());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no page opened from " + from.getClass().getSimpleName() + ": " + texts(from.getWindow().getDecorView())
                + (dialog != null && dialog.isShowing() ? " dialog " + texts(dialog.getWindow().getDecorView()) : ""), next);
        assertEquals(page.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(page, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** Opens a page by its URL through the app's navigator, as a hub item or a card does, and lets its answers come. */
    public static <T extends Activity> T open(Activity from, String url, Class<T> page) throws Exception {
        new AccountDetailNavigator(new WeakReference<>(from)).launchServiceOrNavigate(url, null, true);
        T opened = open(from, page);
        settle(); // a list refreshing on resume (REFRESH_KEY) shows its old rows while their data is gone
        return opened;
    }

    /** The texts the page shows. */
    public static List<String> texts(Activity page) {
        return texts(page.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under a view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The shown TextView whose text is the given text. */
    public static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** When the last click of a tap helper came. */
    private static long lastTap;

    /** Waits out the pages' click guard (no second click within 750 ms of the last one), so that the next click counts. */
    public static void pastClickGuard() throws InterruptedException {
        Thread.sleep(Math.max(0, lastTap + 800 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
    }

    /** Clicks the shown view whose text is the given text, or the view it sits in that takes the click (a list's row through its list). */
    public static void tapText(Activity page, String text) throws InterruptedException {
        pastClickGuard();
        View view = find(page.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + page.getClass().getSimpleName() + ": " + texts(page.getWindow().getDecorView()), view);
        while (!view.performClick()) {
            if (view.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                break;
            }
            view = (View) view.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Requests run on background threads; their answers come back through the main looper. */
    public static Intent nextStartedActivity(Application app) throws InterruptedException {
        Intent next = null;
        long until = System.currentTimeMillis() + 30_000;
        while (next == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
            Thread.sleep(20);
        }
        return next;
    }
}
