package investments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solrotro.android.widget.SelectorView;
import com.solrotro.pfm.output.investments.stock.StockPriceMobileData;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchPricesNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StockWatchSearchNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;
import app.core.BuyingLimitRule;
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
}
