package investments;

import static start.StartTest.texts;
import static start.StartTest.tapText;
import static start.StartTest.find;
import static credits.CreditsTest.html;
import static start.StartTest.open;
import static credits.CreditsTest.save;
import static credits.CreditsTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solrotro.android.widget.CheckBoxErrorView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.DashBoardActivity;
import com.solrotro.pfm.activity.TransactionsHubActivity;
import com.solrotro.pfm.activity.TransactionsSubHubActivity;
import com.solrotro.pfm.activity.component.CommonSelectionListActivity;
import com.solrotro.pfm.activity.trans.ConformityTestEntryActivity;
import com.solrotro.pfm.activity.trans.ConformityTestStartEntryActivity;
import com.solrotro.pfm.activity.trans.ConformityWarningPageActivity;
import com.solrotro.pfm.activity.trans.ETimeDepositOpeningAccountActivity;
import com.solrotro.pfm.activity.trans.ETimeDepositOpeningAccountExtentionActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountOpenOptionsActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountDetailActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositAccountListActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositCloseActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositInvestMoneyActivity;
import com.solrotro.pfm.activity.trans.EtimeDepositPullMoneyActivity;
import com.solrotro.pfm.activity.trans.TransactionArbitrageActivity;
import com.solrotro.pfm.activity.trans.TransactionBuySellActivity;
import com.solrotro.pfm.activity.trans.TransactionCompleteActivity;
import com.solrotro.pfm.activity.trans.TransactionConfirmActivity;
import com.solrotro.pfm.activity.trans.TransactionFundsActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrderDetailNsdqActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrderEditNsdqActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.StockOrdersNsdqActivity;
import com.solrotro.pfm.activity.trans.stocks.nsdq.TransactionStocksNsdqActivity;
import com.solrotro.android.widget.InvestmentsSimpleInputView;
import com.solrotro.android.widget.SelectorView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import credits.CreditsTest;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import start.AppTestBase;
import start.StartTest;

/**
 * The investment jobs, run from the dashboard's investments card as a user runs them, with the
 * bank server stand-in (a fresh customer for each test): foreign exchange, arbitrage, time
 * deposits, stock orders, the conformity test.
 */
public class InvestmentsTest extends AppTestBase {

    /** Each test starts from the data file's customer. */
    @Before
    public void freshCustomer() throws Exception {
        SERVER.restart();
    }

    @Test
    public void foreignExchangeBuyPaysLiraIntoTheDollarAccount() throws Exception {
        TransactionBuySellActivity entry = exchangeEntry();
        type(entry, R.id.buy_sell_amountView, "100");
        submit(entry);
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        // 100 TL at the selling rate 34.90 plus the 0.2% tax buys 2.85 USD for 99.66 TL.
        assertTrue(html(confirm), html(confirm).contains("2,85 USD"));
        save(confirm);
        TransactionCompleteActivity done = open(confirm, TransactionCompleteActivity.class);
        assertTrue(done.getWindow().getDecorView().isShown());
        // The ok page's header names the transaction (its registry entry's title).
        assertEquals("Exchange buy", done.getSupportActionBar().getTitle().toString());
        assertEquals(new BigDecimal("12351.09"), balance(6299001));
        assertEquals(new BigDecimal("822.85"), balance(6299002));
    }

    @Test
    public void foreignExchangeAboveTheBalanceIsRefused() throws Exception {
        TransactionBuySellActivity entry = exchangeEntry();
        type(entry, R.id.buy_sell_amountView, "20000");
        submit(entry);
        // The page checks the TL cost against the account before it asks the bank.
        assertTrue(texts(entry).toString(), texts(entry).contains(entry.getString(R.string.err_invalid_balance)));
        assertEquals(new BigDecimal("12450.75"), balance(6299001));
    }

    @Test
    public void arbitrageSellsDollarsForEuros() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionsSubHubActivity subHub = exchangeSubHub(dashboard);
        tapText(subHub, "Arbitrage");
        TransactionArbitrageActivity entry = open(subHub, TransactionArbitrageActivity.class);
        // The parity comes from its selection list; the accounts of its two currencies follow.
        assertTrue(entry.findViewById(R.id.arbitrage_parity).performClick());
        Intent selection = StartTest.nextStartedActivity(entry.getApplication());
        CommonSelectionListActivity parities = Robolectric.buildActivity(CommonSelectionListActivity.class, selection).setup().get();
        tall(parities);
        tapText(parities, "EUR/USD");
        shadowOf(entry).receiveResult(selection, Activity.RESULT_OK, shadowOf(parities).getResultIntent());
        waitFor(entry, "341 - 6299003 Kadıköy");
        type(entry, R.id.buy_sell_amountView, "100");
        submit(entry);
        TransactionConfirmActivity confirm = open(entry, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        // 100 USD sold at the bank's 34.10 buy 90.45 EUR at its 37.70 (parity 0.9045).
        assertEquals(new BigDecimal("720.00"), balance(6299002));
        assertEquals(new BigDecimal("540.45"), balance(6299003));
    }

    @Test
    public void timeDepositTakesMoneyInAndGivesItBackThenCloses() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Time deposits");
        EtimeDepositAccountListActivity list = open(hub, EtimeDepositAccountListActivity.class);
        assertTrue(texts(list).toString(), texts(list).contains("50.000,00"));

        EtimeDepositAccountDetailActivity detail = openDeposit(list);
        tapText(detail, "Invest money");
        EtimeDepositInvestMoneyActivity invest = open(detail, EtimeDepositInvestMoneyActivity.class);
        type(invest, R.id.etime_deposit_pullmoney_amountview, "1000");
        submit(invest);
        TransactionConfirmActivity confirm = open(invest, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(new BigDecimal("51000.0"), deposit().get("balance").getAsBigDecimal());
        assertEquals(new BigDecimal("11450.75"), balance(6299001));

        tapText(detail, "Withdraw money");
        EtimeDepositPullMoneyActivity pull = open(detail, EtimeDepositPullMoneyActivity.class);
        type(pull, R.id.etime_deposit_pullmoney_amountview, "60000");
        submit(pull);
        assertTrue(errorShown(pull).contains("bakiyesi yetersiz"));
        type(pull, R.id.etime_deposit_pullmoney_amountview, "500");
        submit(pull);
        confirm = open(pull, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(new BigDecimal("50500.0"), deposit().get("balance").getAsBigDecimal());

        tapText(detail, "Close account");
        EtimeDepositCloseActivity close = open(detail, EtimeDepositCloseActivity.class);
        submit(close);
        confirm = open(close, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        // Before maturity the deposit pays back its balance, without interest.
        assertEquals(0, server().customer().list("timeDeposits").size());
        assertEquals(new BigDecimal("62450.75"), balance(6299001));
    }

    @Test
    public void timeDepositOpensForTheChosenTerm() throws Exception {
        ETimeDepositOpeningAccountExtentionActivity extension = depositOpening("5000");
        submit(extension);
        TransactionConfirmActivity confirm = open(extension, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("32 gün") && html(confirm).contains("%45,00"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(2, server().customer().list("timeDeposits").size());
        assertEquals(new BigDecimal("7450.75"), balance(6299001));
    }

    @Test
    public void timeDepositBelowTheMinimumIsRefused() throws Exception {
        ETimeDepositOpeningAccountExtentionActivity extension = depositOpening("500");
        submit(extension);
        assertTrue(errorShown(extension).contains("en az 1.000,00 TL"));
        assertEquals(1, server().customer().list("timeDeposits").size());
    }

    /**
     * The opening page from the time deposit list's header button, the amount typed, the options
     * page's first term (32 days) chosen; then the page goes on to the due date choice.
     */
    private ETimeDepositOpeningAccountExtentionActivity depositOpening(String amount) throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Time deposits");
        EtimeDepositAccountListActivity list = open(hub, EtimeDepositAccountListActivity.class);
        android.view.Menu menu = shadowOf(list).getOptionsMenu();
        assertNotNull(menu);
        list.onPrepareOptionsMenu(menu);
        assertTrue(list.onOptionsItemSelected(menu.getItem(0)));
        ETimeDepositOpeningAccountActivity page = open(list, ETimeDepositOpeningAccountActivity.class);
        type(page, R.id.etime_deposit_openingaccount_amountview, amount);
        assertTrue(shown(page, R.id.etime_deposit_opening_options_control).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        Intent optionsIntent = StartTest.nextStartedActivity(page.getApplication());
        assertNotNull(optionsIntent);
        EtimeDepositAccountOpenOptionsActivity options = Robolectric.buildActivity(EtimeDepositAccountOpenOptionsActivity.class, optionsIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(options, "32 gün");
        tapText(options, "32 gün");
        // The term's interest comes back from the bank; then the options page closes.
        for (long until = System.currentTimeMillis() + 20_000; !options.isFinishing() && System.currentTimeMillis() < until; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(texts(options).toString(), options.isFinishing());
        shadowOf(page).receiveResult(optionsIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        submit(page);
        return open(page, ETimeDepositOpeningAccountExtentionActivity.class);
    }

    @Test
    public void fundBuyPaysForWholeUnitsAtTodaysPrice() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Funds");
        TransactionFundsActivity funds = open(hub, TransactionFundsActivity.class);
        // The TL account comes selected; the bank's own funds are chosen, then the fund.
        assertTrue(shown(funds, R.id.investment_fund_list_type_selector).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(funds, "Bankanın fonları");
        pick(funds, R.id.investment_fund_type_selector, "Hisse Senedi Fonu");
        type(funds, R.id.fundTransactionAmountView, "1000");
        submit(funds);
        TransactionConfirmActivity confirm = open(funds, TransactionConfirmActivity.class);
        // 1000 TL buys 112 whole units at 8.912345 TL.
        assertTrue(html(confirm), html(confirm).contains("998,18 TL"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(new BigDecimal("11452.57"), balance(6299001));
        assertEquals(612, units("GHS"));
    }

    @Test
    public void fundSellPaysTheUnitsSoldIntoTheAccount() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Funds");
        TransactionFundsActivity funds = open(hub, TransactionFundsActivity.class);
        // The sell tab loads the funds the selected TL account holds (500 units of GHS).
        tapText(funds, "Sell");
        waitUntil(() -> ((SelectorView) shown(funds, R.id.investment_fund_type_selector)).getDataSource() != null);
        pick(funds, R.id.investment_fund_type_selector, "Hisse Senedi Fonu");
        type(funds, R.id.fundTransactionAmountView, "1000");
        submit(funds);
        TransactionConfirmActivity confirm = open(funds, TransactionConfirmActivity.class);
        // 1000 TL sells 112 whole units at 8.912345 TL.
        assertTrue(html(confirm), html(confirm).contains("998,18 TL"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(new BigDecimal("13448.93"), balance(6299001));
        assertEquals(388, units("GHS"));
    }

    /** Picks the row with the text from the selection list the page's selector opens. */
    private static void pick(Activity page, int selector, String row) throws Exception {
        assertTrue(shown(page, selector).performClick());
        Intent selection = StartTest.nextStartedActivity(page.getApplication());
        assertNotNull("the selector opened no list", selection);
        Activity list = Robolectric.buildActivity(Class.forName(selection.getComponent().getClassName()).asSubclass(Activity.class), selection).setup().get();
        tall(list);
        tapText(list, row);
        shadowOf(page).receiveResult(selection, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void stockBuyPaysFromTheInvestmentAccountAndAddsTheShares() throws Exception {
        TransactionStocksNsdqActivity page = stockEntry("THYAO", false);
        // 4 shares at the last price, 312,50 TL, selected with the limit order and first session.
        ((InvestmentsSimpleInputView) shown(page, R.id.investment_stocks_stock_count_selector)).getEditText().setText("4");
        assertEquals(new BigDecimal("1250.00"), ((SelectorView) shown(page, R.id.investment_stock_calculated_amount_selector)).getDataObject());
        submit(page);
        TransactionConfirmActivity confirm = open(page, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("1.250,00 TL") && html(confirm).contains("THYAO"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        JsonObject account = server().customer().list("investmentAccounts").get(0).getAsJsonObject();
        assertEquals(new BigDecimal("1250.00"), account.get("availableBalance").getAsBigDecimal().setScale(2));
        assertEquals(3, server().customer().list("stockOrders").size());
        assertEquals(4, server().customer().list("stockHoldings").get(1).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void stockSellPaysIntoTheInvestmentAccountAndTakesTheShares() throws Exception {
        TransactionStocksNsdqActivity page = stockEntry("ASELS", true);
        // 100 of the account's 150 shares at the last price, 68,20 TL.
        ((InvestmentsSimpleInputView) shown(page, R.id.investment_stocks_stock_count_selector)).getEditText().setText("100");
        submit(page);
        TransactionConfirmActivity confirm = open(page, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("6.820,00 TL") && html(confirm).contains("ASELS"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        JsonObject account = server().customer().list("investmentAccounts").get(0).getAsJsonObject();
        assertEquals(new BigDecimal("9320.00"), account.get("availableBalance").getAsBigDecimal().setScale(2));
        assertEquals(50, server().customer().list("stockHoldings").get(0).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void stockBuyAboveTheAccountsLimitIsStoppedOnThePage() throws Exception {
        TransactionStocksNsdqActivity page = stockEntry("THYAO", false);
        // 10 shares cost 3.125,00 TL; the investment account's limit is 2.500,00 TL.
        ((InvestmentsSimpleInputView) shown(page, R.id.investment_stocks_stock_count_selector)).getEditText().setText("10");
        submit(page);
        assertTrue(texts(page).toString(), texts(page).contains(page.getString(R.string.err_stocks_buy_av_balance)));
        assertEquals(null, shadowOf(page.getApplication()).getNextStartedActivity());
        assertEquals(2, server().customer().list("stockOrders").size());
    }

    /** The stock buy (or sell) page with the investment account and the stock picked from their lists. */
    private TransactionStocksNsdqActivity stockEntry(String stock, boolean sell) throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Stocks");
        TransactionsSubHubActivity stocks = open(hub, TransactionsSubHubActivity.class);
        tapText(stocks, "Buy and sell stocks");
        TransactionStocksNsdqActivity page = open(stocks, TransactionStocksNsdqActivity.class);
        tall(page);
        if (sell) {
            // The sell tab's account selector is armed once the tab's entry comes back.
            tapText(page, "Sell");
            waitUntil(() -> shown(page, R.id.investment_stock_accounts_selector).hasOnClickListeners());
        }
        pick(page, R.id.investment_stock_accounts_selector, "341 - 9100101");
        waitUntil(() -> ((SelectorView) shown(page, R.id.investment_stocks_code_selector)).getDataSource() != null);
        pick(page, R.id.investment_stocks_code_selector, stock);
        waitUntil(() -> shown(page, R.id.stock_second_part_layout).isShown());
        return page;
    }

    /** Lets the page's requests come back until the condition holds (20 s at most). */
    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long until = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void stockOrdersListTheInvestmentAccountsOrders() throws Exception {
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) stockOrders().findViewById(R.id.recyclerView);
        assertTrue(StartTest.texts(list).toString(), StartTest.texts(list).contains("THYAO") && StartTest.texts(list).contains("ASELS"));
    }

    /** The stock orders page of the stocks sub hub, its list loaded and laid out. */
    private StockOrdersNsdqActivity stockOrders() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Stocks");
        TransactionsSubHubActivity stocks = open(hub, TransactionsSubHubActivity.class);
        tapText(stocks, "Stock orders");
        StockOrdersNsdqActivity orders = open(stocks, StockOrdersNsdqActivity.class);
        // The account (the customer has one) comes selected and its orders load.
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) orders.findViewById(R.id.recyclerView);
        long until = System.currentTimeMillis() + 20_000;
        while ((list.getAdapter() == null || list.getAdapter().getItemCount() < 2) && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return orders;
    }

    @Test
    public void waitingStockOrderIsEditedFromItsDetail() throws Exception {
        StockOrderEditNsdqActivity edit = editWaitingOrder();
        // The waiting sale of 50 ASELS at 68,20 TL: 40 shares at 70,20 TL (the lira typed, the kuruş
        // kept; in the day's band 61,38 - 75,02).
        ((InvestmentsSimpleInputView) shown(edit, R.id.investment_stocks_stock_count_selector)).getEditText().setText("40");
        type(edit, R.id.investment_stokcs_manuel_stock_amount, "70");
        submit(edit);
        TransactionConfirmActivity confirm = open(edit, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("2.808,00 TL"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        JsonObject order = server().customer().list("stockOrders").get(1).getAsJsonObject();
        assertEquals(40, order.get("count").getAsInt());
        assertEquals(new BigDecimal("70.2"), order.get("price").getAsBigDecimal().stripTrailingZeros());
    }

    @Test
    public void stockOrderEditOutsideThePriceBandOrAboveTheSharesIsRefused() throws Exception {
        StockOrderEditNsdqActivity edit = editWaitingOrder();
        ((InvestmentsSimpleInputView) shown(edit, R.id.investment_stocks_stock_count_selector)).getEditText().setText("40");
        type(edit, R.id.investment_stokcs_manuel_stock_amount, "90");
        submit(edit);
        assertTrue(texts(edit).toString(), texts(edit).contains(edit.getString(R.string.err_stocks_order_price_between_limits, "61,38", "75,02")));
        // The account holds 150 ASELS: a sale of 200 is refused by the bank.
        type(edit, R.id.investment_stokcs_manuel_stock_amount, "70");
        ((InvestmentsSimpleInputView) shown(edit, R.id.investment_stocks_stock_count_selector)).getEditText().setText("200");
        submit(edit);
        assertTrue(errorShown(edit), errorShown(edit).contains("150"));
        assertEquals(50, server().customer().list("stockOrders").get(1).getAsJsonObject().get("count").getAsInt());
    }

    @Test
    public void waitingStockOrderIsCancelledFromItsDetail() throws Exception {
        StockOrderDetailNsdqActivity detail = waitingOrderDetail();
        tapText(detail, "Cancel order");
        TransactionConfirmActivity confirm = open(detail, TransactionConfirmActivity.class);
        assertTrue(html(confirm), html(confirm).contains("880012"));
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals("I", server().customer().list("stockOrders").get(1).getAsJsonObject().get("status").getAsString());
    }

    /** The detail page of the waiting ASELS sale, opened from the stock orders list. */
    private StockOrderDetailNsdqActivity waitingOrderDetail() throws Exception {
        StockOrdersNsdqActivity orders = stockOrders();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) orders.findViewById(R.id.recyclerView);
        View row = find(list, "ASELS");
        while (!row.performClick()) {
            row = (View) row.getParent();
        }
        shadowOf(Looper.getMainLooper()).idle();
        StockOrderDetailNsdqActivity detail = open(orders, StockOrderDetailNsdqActivity.class);
        assertTrue(texts(detail).toString(), texts(detail).contains("Bekliyor"));
        return detail;
    }

    private StockOrderEditNsdqActivity editWaitingOrder() throws Exception {
        StockOrderDetailNsdqActivity detail = waitingOrderDetail();
        tapText(detail, "Edit order");
        StockOrderEditNsdqActivity edit = open(detail, StockOrderEditNsdqActivity.class);
        tall(edit);
        return edit;
    }

    @Test
    public void conformityTestGivesTheRiskProfile() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Conformity test");
        ConformityTestEntryActivity first = open(hub, ConformityTestEntryActivity.class);
        // Each question's second answer, from its picker.
        for (int question : new int[] {R.id.educationStatusSelectorView, R.id.jobSelectorView, R.id.experimentSelectorView, R.id.timeRangePreferenceSelectorView}) {
            assertTrue(first.findViewById(question).performClick());
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            shadowOf(Looper.getMainLooper()).idle();
        }
        submit(first);
        ConformityTestStartEntryActivity second = open(first, ConformityTestStartEntryActivity.class);
        second.findViewById(R.id.conformity_test_risk_income_selector).findViewWithTag("radio1").performClick();
        ((CheckBoxErrorView) second.findViewById(R.id.confirmCheckBox)).checkBox.setChecked(true);
        submit(second);
        ConformityWarningPageActivity result = open(second, ConformityWarningPageActivity.class);
        // Every answer was the middle one: the balanced profile (3 of 5), which fits deposits,
        // funds and foreign exchange, not stocks.
        assertEquals(3, server().customer().list("conformityResults").get(0).getAsInt());
        String products = texts(result).toString();
        assertTrue(products, products.contains("Döviz, Uygun") && products.contains("Hisse senedi, Uygun değil"));
    }

    @Test
    public void conformityTestTakenShowsItsResultAndOffersItAgain() throws Exception {
        // The customer took the test before (the high risk profile, 4 of 5).
        server().customer().list("conformityResults").add(4);
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Conformity test");
        ConformityWarningPageActivity result = open(hub, ConformityWarningPageActivity.class);
        String products = texts(result).toString();
        assertTrue(products, products.contains("Hisse senedi, Uygun") && products.contains("Vadeli işlemler, Uygun değil"));
        tapText(result, "Testi yeniden yap");
        open(result, ConformityTestEntryActivity.class);
    }

    @Test
    public void conformityTestResultIsCancelledAndTheEarlierOneShows() throws Exception {
        // The customer took the test twice: the high risk profile (4) in March, then the balanced one (3).
        String[] days = {"02/03/2026 10:15", "10/11/2026 16:40"};
        for (int i = 0; i < days.length; i++) {
            server().customer().list("conformityResults").add(4 - i);
            JsonObject test = new JsonObject();
            test.addProperty("index", i);
            test.addProperty("date", days[i]);
            test.add("answers", new com.google.gson.JsonArray());
            server().customer().list("conformityTests").add(test);
        }
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Conformity test");
        ConformityWarningPageActivity result = open(hub, ConformityWarningPageActivity.class);
        tapText(result, "Önceki testlerim");
        Activity previous = open(result, com.solrotro.pfm.activity.trans.PreviousConformityTestActivity.class);
        String earlier = texts(previous).toString();
        assertTrue(earlier, earlier.contains("02/03/2026 10:15") && earlier.contains("Hisse senedi, Uygun"));
        // The cancel asks first; the cancel page shows the test's day and wants its box ticked.
        tapText(result, "Test sonucumu iptal et");
        com.solrotro.android.dialog.GTDialog ask = (com.solrotro.android.dialog.GTDialog) result.getSupportFragmentManager().findFragmentByTag("CONFORMITY_TEST_DIALOG");
        assertNotNull("the cancel asked nothing", ask);
        assertTrue(ask.dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick());
        com.solrotro.pfm.activity.trans.ConformityTestCancelConfirmActivity cancel = open(result, com.solrotro.pfm.activity.trans.ConformityTestCancelConfirmActivity.class);
        assertTrue(texts(cancel).toString(), texts(cancel).contains("10/11/2026 16:40"));
        submit(cancel);
        assertTrue(texts(cancel).toString(), texts(cancel).contains(cancel.getString(R.string.conformity_true_false)));
        assertEquals(null, shadowOf(cancel.getApplication()).getNextStartedActivity());
        ((CheckBoxErrorView) cancel.findViewById(R.id.cancelconfirmCheckBox)).checkBox.setChecked(true);
        submit(cancel);
        Activity done = open(cancel, com.solrotro.pfm.activity.trans.TransactionCompleteActivity.class);
        assertTrue(texts(done).toString(), texts(done).toString().contains("10/11/2026 16:40 tarihli uygunluk testi sonucunuz iptal edildi."));
        // The earlier test's result is the customer's again.
        assertEquals(1, server().customer().list("conformityResults").size());
        assertEquals(4, server().customer().list("conformityResults").get(0).getAsInt());
    }

    @Test
    public void conformityTestsResultPageShowsTheAnswersGiven() throws Exception {
        conformityTestGivesTheRiskProfile();
        DashBoardActivity dashboard = StartTest.logIn();
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Conformity test");
        ConformityWarningPageActivity result = open(hub, ConformityWarningPageActivity.class);
        tapText(result, "My answers");
        Activity answers = open(result, com.solrotro.pfm.activity.trans.ConformityTestAnswerActivity.class);
        String shown = texts(answers).toString();
        assertTrue(shown, shown.contains("Üniversite") && shown.contains("Serbest meslek") && shown.contains("Orta risk, orta getiri"));
    }

    @Test
    public void assistantsNavigationOpensTheConformityTest() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // What the virtual assistant's page sends the dashboard (a single-top start, so Android
        // hands it to the dashboard's onNewIntent) when the customer asks for the test.
        com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse navigation = new com.solrotro.pfm.output.virtualassistant.VirtualAssistantNavigationResponse();
        navigation.navigationUrl = "cs//invst/conformity/conformitytest";
        Intent intent = new Intent(dashboard, DashBoardActivity.class);
        intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION_DATA", navigation);
        intent.putExtra("VIRTUAL_ASSISTANT_NAVIGATION", "TRUE");
        java.lang.reflect.Method onNewIntent = Activity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(dashboard, intent);
        shadowOf(Looper.getMainLooper()).idle();
        open(dashboard, ConformityTestEntryActivity.class);
    }

    @Test
    public void notificationTargetsOpenTheInvestmentPages() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionsHubActivity hub = openTarget(dashboard, "cs//investment/hub", TransactionsHubActivity.class);
        assertTrue(texts(hub).toString(), texts(hub).contains("Funds") && texts(hub).contains("Stocks"));
        // The sell targets open their buy/sell page on its sell tab.
        assertEquals(1, selectedTab(openTarget(dashboard, "cs//invst/fundbuysell/sell", TransactionFundsActivity.class)));
        assertEquals(1, selectedTab(openTarget(dashboard, "cs//inv/exchangebuysell/sell", TransactionBuySellActivity.class)));
        assertEquals(1, selectedTab(openTarget(dashboard, "cs//invst/stocksbuysell/sellnsdq", TransactionStocksNsdqActivity.class)));
        openTarget(dashboard, "cs//invst/conformitytest/open", ConformityTestEntryActivity.class);
    }

    /** The page a notification with that destination opens when the customer taps it. */
    private static <T extends Activity> T openTarget(DashBoardActivity dashboard, String url, Class<T> page) throws Exception {
        com.solrotro.pfm.output.notification.NotificationListLineMobileOutput line = new com.solrotro.pfm.output.notification.NotificationListLineMobileOutput();
        line.destinationURL = url;
        app.core.NotificationNavigator.openNotificationDestination(dashboard, line);
        shadowOf(Looper.getMainLooper()).idle();
        return open(dashboard, page);
    }

    /** The shown tab of a page with tabs. */
    private static int selectedTab(Activity page) {
        android.support.design.widget.TabLayout tabs = StartTest.findView(page.getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        assertNotNull("no tabs on " + page.getClass().getSimpleName(), tabs);
        return tabs.getSelectedTabPosition();
    }

    @Test
    public void accountBalancesTimeDepositButtonsOpenTheDepositsPages() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        // The balances list the time deposits' group; its deposit's row shows the deposit's buttons.
        tapText(dashboard, "Accounts");
        Activity balances = open(dashboard, com.solrotro.pfm.activity.fragmentmaster.AccountBalancesMasterFragmentActivity.class);
        waitFor(balances, "Vadeli Hesaplar TL (1)");
        // The groups' rows come with their details, which load one after another after the
        // groups (the last one selects the first account); then the group's row opens it, its
        // first deposit selected.
        waitUntil(() -> {
            android.widget.ExpandableListView list = groupList(balances, "Vadeli Hesaplar TL (1)");
            return list != null && list.getExpandableListAdapter().getChildrenCount(list.getExpandableListAdapter().getGroupCount() - 1) > 0;
        });
        android.widget.ExpandableListView groups = groupList(balances, "Vadeli Hesaplar TL (1)");
        View row = find(balances.getWindow().getDecorView(), "Vadeli Hesaplar TL (1)");
        while (row.getParent() != groups) {
            row = (View) row.getParent();
        }
        int position = groups.getPositionForView(row);
        assertTrue(groups.performItemClick(row, position, groups.getItemIdAtPosition(position)));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(balances, "E-Vadeli TL");
        tall(balances);
        tapText(balances, "Withdraw money");
        EtimeDepositPullMoneyActivity pull = open(balances, EtimeDepositPullMoneyActivity.class);
        type(pull, R.id.etime_deposit_pullmoney_amountview, "500");
        submit(pull);
        TransactionConfirmActivity confirm = open(pull, TransactionConfirmActivity.class);
        save(confirm);
        open(confirm, TransactionCompleteActivity.class);
        assertEquals(new BigDecimal("49500.0"), deposit().get("balance").getAsBigDecimal());
        tapText(balances, "Invest money");
        open(balances, EtimeDepositInvestMoneyActivity.class);
        tapText(balances, "Close account");
        open(balances, EtimeDepositCloseActivity.class);
    }

    /** The list of the balance groups whose row shows the text (laid out first). */
    private static android.widget.ExpandableListView groupList(Activity page, String text) {
        tall(page);
        View row = find(page.getWindow().getDecorView(), text);
        while (row != null && !(row instanceof android.widget.ExpandableListView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return (android.widget.ExpandableListView) row;
    }

    // ---- the steps ----

    /** Lays a list page out on a tall screen, so that its list binds every row. */
    private static void tall(Activity page) {
        View root = page.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 8000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the page's requests come back until it shows the text (20 s at most). */
    private static void waitFor(Activity page, String text) throws InterruptedException {
        long until = System.currentTimeMillis() + 20_000;
        while (!texts(page).contains(text) && System.currentTimeMillis() < until) {
            tall(page);
            Thread.sleep(20);
        }
        assertTrue(texts(page).toString(), texts(page).contains(text));
    }

    private TransactionBuySellActivity exchangeEntry() throws Exception {
        DashBoardActivity dashboard = StartTest.logIn();
        TransactionsSubHubActivity subHub = exchangeSubHub(dashboard);
        tapText(subHub, "Buy and sell foreign exchange");
        return open(subHub, TransactionBuySellActivity.class);
    }

    private static TransactionsSubHubActivity exchangeSubHub(DashBoardActivity dashboard) throws Exception {
        tapText(dashboard, "Investments");
        TransactionsHubActivity hub = open(dashboard, TransactionsHubActivity.class);
        tapText(hub, "Foreign exchange and arbitrage");
        return open(hub, TransactionsSubHubActivity.class);
    }

    private static EtimeDepositAccountDetailActivity openDeposit(EtimeDepositAccountListActivity list) throws Exception {
        tapText(list, "E-Vadeli TL");
        return open(list, EtimeDepositAccountDetailActivity.class);
    }

    private JsonObject deposit() {
        for (JsonElement element : server().customer().list("timeDeposits")) {
            return element.getAsJsonObject();
        }
        return null;
    }

    private int units(String fund) {
        for (JsonElement element : server().customer().list("fundHoldings")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(fund)) {
                return element.getAsJsonObject().get("units").getAsInt();
            }
        }
        return 0;
    }

    private BigDecimal balance(long account) {
        return server().customer().account(account).get("balance").getAsBigDecimal();
    }

    /** Types into the shown amount field of an entry page's AmountView. */
    private static void type(Activity page, int amountView, String value) {
        ((TextView) shown(page, amountView).findViewById(R.id.amountFirstEditText)).setText(value);
    }

    /** The view of that id on the shown tab (a page with tabs holds each form once a tab). */
    private static View shown(Activity page, int id) {
        View shown = null;
        List<View> found = new ArrayList<>();
        collect(page.getWindow().getDecorView(), id, found);
        for (View view : found) {
            if (shown == null || (!shown.isShown() && view.isShown()) || onShownTab(view) && !onShownTab(shown)) {
                shown = view;
            }
        }
        assertNotNull("no such view on " + page.getClass().getSimpleName(), shown);
        return shown;
    }

    /** Whether the view is not in a pager, or on its current page (each tab's view is tagged with its index). */
    private static boolean onShownTab(View view) {
        for (View page = view; page.getParent() instanceof View; page = (View) page.getParent()) {
            if (page.getParent() instanceof android.support.v4.view.ViewPager) {
                return Integer.valueOf(((android.support.v4.view.ViewPager) page.getParent()).getCurrentItem()).equals(page.getTag());
            }
        }
        return true;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The text of the error dialog the server's refusal opens. */
    private static String errorShown(Activity page) throws Exception {
        StartTest.nextStartedActivity(page.getApplication());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no error shown", dialog);
        return StartTest.texts(dialog.getWindow().getDecorView()).toString();
    }

}
