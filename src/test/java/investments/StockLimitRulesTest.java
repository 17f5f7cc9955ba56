package investments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.solrotro.android.widget.AmountView;
import com.solrotro.android.widget.SelectorView;
import com.solrotro.android.widget.SimpleInputView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchSearchNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stockorder.nsdq.StockOrdersCorrectEntryNsdqMobileOutput;
import app.core.BuyingLimitRule;
import app.core.OrderAltLimitRule;
import app.core.OrderUpperLimitRule;
import app.core.StockTradeLimitRule;
import app.core.Validator;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stock buy/sell page's two limit rules (TransactionStocksNsdqActivity sets them on its amount views). */
@RunWith(RobolectricTestRunner.class)
public class StockLimitRulesTest {

    private final StockWatchSearchNsdqMobileOutput stock = new StockWatchSearchNsdqMobileOutput();
    private final StocksForBuySellNsdqMobileOutput account = new StocksForBuySellNsdqMobileOutput();
    private final StockPriceMobileData price = new StockPriceMobileData();
    private final SelectorView amountView = new SelectorView(RuntimeEnvironment.getApplication());
    private final SelectorView stockView = new SelectorView(RuntimeEnvironment.getApplication());
    private final SelectorView accountView = new SelectorView(RuntimeEnvironment.getApplication());

    public StockLimitRulesTest() {
        StockWatchPricesNsdqMobileOutput prices = new StockWatchPricesNsdqMobileOutput();
        prices.stockInfo = new StockWatchPricesNsdqMobileOutput.StockInfo();
        prices.stockInfo.modules = new ArrayList<>();
        prices.stockInfo.modules.add(stock);
        stockView.setDataSource(prices);
        stockView.setDataObject(price);
        accountView.setDataSource(account);
        stock.buyingLimitAmount = new BigDecimal("1000");
        account.lowLimit = new BigDecimal("100");
        account.lowLimitForSellProcess = new BigDecimal("50");
        account.highSerbestLimit = new BigDecimal("5000");
    }

    @Test
    public void aBuyAbovePurchaseLimitIsRefusedOnlyOnAnInvestmentCenterAccount() {
        BuyingLimitRule rule = new BuyingLimitRule("above %1$s", new WeakReference<>(amountView), new WeakReference<>(stockView), new WeakReference<>(accountView));
        account.investmentCenterAccountFlag = true;
        amountView.setDataObject(new BigDecimal("1500"));
        Validator.ValidationResult refused = rule.validateNotEmpty("1500");
        assertFalse(refused.valid);
        assertEquals("above 1.000,00", refused.message);
        amountView.setDataObject(new BigDecimal("1000"));
        assertTrue("the limit itself may be bought", rule.validateNotEmpty("1000").valid);
        account.investmentCenterAccountFlag = false;
        amountView.setDataObject(new BigDecimal("1500"));
        assertTrue("other accounts have no purchase limit", rule.validateNotEmpty("1500").valid);
    }

    @Test
    public void anOrderWithinTheFreePriceLimitsNeedsAFreePriceUnlessTheStockHasAFreeMargin() {
        StockTradeLimitRule buy = new StockTradeLimitRule("%1$s %2$s %3$s", "B", new WeakReference<>(amountView), new WeakReference<>(stockView));
        StockTradeLimitRule sell = new StockTradeLimitRule("%1$s %2$s %3$s", "S", new WeakReference<>(amountView), new WeakReference<>(stockView));
        amountView.setDataObject(new BigDecimal("2000"));
        price.priceTypeFlag = "L";
        Validator.ValidationResult refused = buy.validatePair("2000", account);
        assertFalse(refused.valid);
        assertEquals("2.000,00 100,00 TL 5.000,00 TL", refused.message);
        assertEquals("2.000,00 50,00 TL 5.000,00 TL", sell.validatePair("2000", account).message);
        price.priceTypeFlag = "F";
        assertTrue("a free price passes", buy.validatePair("2000", account).valid);
        price.priceTypeFlag = "L";
        stock.freeMarginFlag = "Y";
        assertTrue("a stock with a free margin passes", buy.validatePair("2000", account).valid);
        stock.freeMarginFlag = null;
        amountView.setDataObject(new BigDecimal("6000"));
        Validator.ValidationResult above = buy.validatePair("6000", account);
        assertTrue("above the free price limits any price passes", above.valid);
        assertNull(above.message);
    }

    /**
     * The order edit page's lower and upper limit rules, built as StockOrderEditNsdqActivity builds
     * them for a limit ("LMT") buy: the seance selector holds the page's entry, then the typed
     * price, the price step selector and the count.
     */
    @Test
    public void aZeroPriceIsEstimatedFromTheMarketsHighLimit() {
        StockOrdersCorrectEntryNsdqMobileOutput entry = new StockOrdersCorrectEntryNsdqMobileOutput();
        entry.marketHighLimit = new BigDecimal("10.00");
        entry.altLimit = new BigDecimal("100");
        entry.ustLimit = new BigDecimal("1000");
        SelectorView seans = new SelectorView(RuntimeEnvironment.getApplication());
        seans.setDataSource(entry);
        AmountView typedPrice = new AmountView(RuntimeEnvironment.getApplication());
        SelectorView priceStep = new SelectorView(RuntimeEnvironment.getApplication());
        SimpleInputView count = new SimpleInputView(RuntimeEnvironment.getApplication());
        OrderAltLimitRule lower = new OrderAltLimitRule("below %1$s %2$s", "B",
                new WeakReference<>(seans), new WeakReference<>(typedPrice), new WeakReference<>(priceStep), new WeakReference<>(count));
        OrderUpperLimitRule upper = new OrderUpperLimitRule("above %1$s %2$s", "B", "LMT",
                new WeakReference<>(seans), new WeakReference<>(typedPrice), new WeakReference<>(priceStep), new WeakReference<>(count));

        // The price steps shown: the chosen step's price is 0,00, so 20 shares are estimated at
        // the market's high limit plus 10% (11,00 TL each, 220,00 TL), above the lower limit.
        typedPrice.setVisibility(View.GONE);
        priceStep.setVisibility(View.VISIBLE);
        StockPriceMobileData step = new StockPriceMobileData();
        step.priceTypeFlag = "L";
        step.value = new BigDecimal("0.00");
        priceStep.setDataObject(step);
        count.setText("20");
        Validator.ValidationResult estimated = lower.validateNotEmpty("20");
        assertTrue(estimated.message, estimated.valid);

        // The typed price shown and 0,00 typed: 100 shares are estimated at 1.100,00 TL, above
        // the upper limit.
        priceStep.setVisibility(View.GONE);
        typedPrice.setVisibility(View.VISIBLE);
        ((TextView) typedPrice.findViewById(R.id.amountFirstEditText)).setText("0");
        count.setText("100");
        Validator.ValidationResult above = upper.validateNotEmpty("100");
        assertFalse(above.valid);
        assertEquals("above 1.000,00 TL", above.message);
    }
}
