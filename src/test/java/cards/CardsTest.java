package cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchEntryActivity;
import com.solrotro.pfm.activity.AccountActivitiesDetailedSearchListActivity;
import com.solrotro.pfm.activity.CreditCardsActivity;
import com.solrotro.pfm.activity.CreditCardsDetailActivity;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity;
import com.solrotro.pfm.activity.trans.CardEExtreInfoActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.cardoperations.CardEExtreUpdateActivity;
import com.solrotro.pfm.activity.trans.cardoperations.TransactionVirtualCardUpdateLimit;
import com.solrotro.pfm.output.accountsandproducts.CardDetailEmailListOutput;
import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;

import app.core.AccountDetailNavigator;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.List;
import java.time.Duration;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import server.BankServer;
import start.StartTest;

/** The cards and accounts jobs, from the dashboard, with the bank server stand-in's customer. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A tall phone screen, so the lists lay out every row.
@Config(shadows = StartTest.WebViewCookies.class, qualifiers = "w360dp-h3000dp")
public class CardsTest {

    private static BankServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new BankServer(0, Paths.get(BankServer.DEFAULT_DATA_FILE)).start();
        System.setProperty("cepsubesi.server", server.root());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("cepsubesi.server");
        server.stop();
    }

    @Test
    public void accountBalancesShowTheCardsDebtAndTheSelectedAccountsMovements() throws Exception {
        Activity balances = open(StartTest.logIn(), "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
        // The credit-card group's line: the cards' debt, then their available limit.
        waitForText(balances, "3.120,40 TL");
        waitForText(balances, "18.879,60 TL");
        // The first account is selected: its movements, newest first, under the activities tab.
        waitForText(balances, "Kira");
        waitForText(balances, "-549,25 TL");
    }

    @Test
    public void detailedSearchListsTheAccountsMovementsWithTheText() throws Exception {
        Activity balances = open(StartTest.logIn(), "cs//acandpr/accountbalances", AccountBalancesMasterFragmentActivity.class);
        waitForText(balances, "Kira");
        // The header's SEARCH button (the toolbar's first item) opens the selected account's search.
        Menu menu = ((Toolbar) balances.findViewById(R.id.toolbar)).getMenu();
        assertTrue(balances.onOptionsItemSelected(menu.findItem(0)));
        AccountActivitiesDetailedSearchEntryActivity search = (AccountActivitiesDetailedSearchEntryActivity) next(balances, true,
                AccountActivitiesDetailedSearchEntryActivity.class);
        ((SimpleInputView) search.findViewById(R.id.descriptionInputView)).setText("market");
        Activity found = next(search, click(search.submitButton), AccountActivitiesDetailedSearchListActivity.class);
        waitForText(found, "Market");
        waitForText(found, "-549,25 TL");
        assertNull(findText(found, "Kira"));
    }

    @Test
    public void cardListOpensTheCardDetailsAndItsOperations() throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        View card = waitForText(list, "5400 01** **** 1234");
        waitForText(list, "20.000,00 TL");
        Activity detail = next(list, click(card), CreditCardsDetailActivity.class);
        waitForText(detail, "2.480,00");
        waitForText(detail, "142,35");
        next(detail, click(waitForText(detail, "Card operations")), TransactionsSubHubActivity.class);
    }

    @Test
    public void eStatementIsCancelledAndDefinedAgainThroughConfirm() throws Exception {
        Activity hub = cardOperations("5400 01** **** 1234");
        // The card has an e-statement address: the hub item opens its info page.
        Activity info = next(hub, click(waitForText(hub, "E-statement")), CardEExtreInfoActivity.class);
        waitForText(info, "ayse.yilmaz@example.com");
        Activity ok = confirm(next(info, click(waitForText(info, "Cancel e-statement")), TransactionConfirmActivity.class));
        waitForText(ok, "E-ekstre iptal edildi");

        // Next visit: no address any more, so the item opens the define page.
        hub = cardOperations("5400 01** **** 1234");
        CardEExtreUpdateActivity define = (CardEExtreUpdateActivity) next(hub, click(waitForText(hub, "E-statement")), CardEExtreUpdateActivity.class);
        // By e-mail with no address picked: the page asks for one and sends nothing.
        define.submitButton.performClick();
        assertNull(shadowOf(define.getApplication()).getNextStartedActivity());
        click(waitForText(define, "By e-mail"));
        // The address picker's choice, as its dialog sets it.
        SelectorView emails = define.findViewById(R.id.email_selection_view);
        List<CardDetailEmailListOutput> list = (List<CardDetailEmailListOutput>) emails.getDataSource();
        emails.setDataObject(list.get(0));
        emails.setValueText(list.get(0).getTextItemToShow());
        emails.setSelectedIndex(0);
        ok = confirm(next(define, click(define.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "ayse.yilmaz@example.com adresine");
    }

    @Test
    public void virtualCardLimitChangeMovesLimitFromTheMainCard() throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        click(waitForText(list, "Virtual cards"));
        Activity detail = next(list, click(waitForText(list, "5400 01** **** 9876")), CreditCardsDetailActivity.class);
        TransactionVirtualCardUpdateLimit entry = (TransactionVirtualCardUpdateLimit) next(detail,
                click(waitForText(detail, "Change limit")), TransactionVirtualCardUpdateLimit.class);
        AmountView amount = entry.findViewById(R.id.transactionAmountView);
        amount.setAmount(new BigDecimal("3000"));
        Activity ok = confirm(next(entry, click(entry.submitButton), TransactionConfirmActivity.class));
        waitForText(ok, "3.000,00 TL oldu");
        // The 1.000 TL the virtual card gained is gone from the main card's available limit.
        list = open(ok, "cs//crds", CreditCardsActivity.class);
        waitForText(list, "15.879,60 TL");
    }

    /** The credit card's operations hub, from the card list and the card's details. */
    private static Activity cardOperations(String card) throws Exception {
        Activity list = open(StartTest.logIn(), "cs//crds", CreditCardsActivity.class);
        Activity detail = next(list, click(waitForText(list, card)), CreditCardsDetailActivity.class);
        return next(detail, click(waitForText(detail, "Card operations")), TransactionsSubHubActivity.class);
    }

    /** Taps the confirm page's save link (its page is the server's HTML) and returns the ok page. */
    private static Activity confirm(Activity confirmPage) throws Exception {
        WebView page = StartTest.findWebView(confirmPage.getWindow().getDecorView());
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "pfm://save"));
        return next(confirmPage, true, TransactionCompleteActivity.class);
    }

    /** Opens a page by its URL through the app's navigator, as a hub item or a card does. */
    static Activity open(Activity from, String url, Class<? extends Activity> page) throws Exception {
        new AccountDetailNavigator(new WeakReference<>(from)).launchServiceOrNavigate(url, null, true);
        return next(from, true, page);
    }

    static Activity next(Activity from, boolean clicked, Class<? extends Activity> page) throws Exception {
        assertTrue(clicked);
        Intent intent = StartTest.nextStartedActivity(from.getApplication());
        assertNotNull("nothing opened", intent);
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Clicks the view or the first clickable view it sits in (a list row). */
    static boolean click(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view.performClick();
    }

    /** Lets the answers come back until a text view of the page shows the text. */
    static TextView waitForText(Activity page, String text) throws InterruptedException {
        long until = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            TextView found = find(page.getWindow().getDecorView(), text);
            if (found != null) {
                return found;
            }
            Thread.sleep(20);
            // Frames (layout of the lists) come with the clock.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        StringBuilder shown = new StringBuilder();
        texts(page.getWindow().getDecorView(), shown);
        throw new AssertionError(page.getClass().getSimpleName() + " shows no " + text + ", but:" + shown);
    }

    private static void texts(View view, StringBuilder shown) {
        if (view instanceof TextView) {
            shown.append(view.isShown() ? " | " : " | (hidden) ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    static TextView findText(Activity page, String text) {
        return find(page.getWindow().getDecorView(), text);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && String.valueOf(((TextView) view).getText()).contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
