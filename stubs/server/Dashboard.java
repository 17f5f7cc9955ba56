/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the pages that the dashboard's own cards
 * open: the currency converter (the data file's exchange rates), contact us (the customer's main
 * branch) and the activity feed (the customer's account movements, and the month's spendings and
 * earnings that Cards answers). Each is the JSON of the
 * output class the app reads (field names as in that class), computed from the customer held in
 * memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;

final class Dashboard {

    private final Customer customer;
    private final Services services;

    Dashboard(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    void register(Map<String, Services.Service> byName) {
        add(byName, "currencyconverter", request -> currencyConverter());
        add(byName, "contactusinfo", request -> contactUs());
        add(byName, "dashboardoverviewmobile", request -> overview());
    }

    private void add(Map<String, Services.Service> byName, String name, Services.Service service) {
        byName.put(name, request -> services.loggedIn ? service.answer(request) : Services.sessionExpired());
    }

    /** CurrencyConverterOutput: the rates the bank buys and sells at, and the tax on exchange. */
    private JsonObject currencyConverter() {
        JsonObject out = new JsonObject();
        out.add("currencyList", customer.list("exchangeRates").deepCopy());
        out.addProperty("tax", customer.number("exchangeTax"));
        return out;
    }

    /** ContactUsInfoOutput: no account manager or mailbox; the customer's main branch. */
    private JsonObject contactUs() {
        JsonObject out = new JsonObject();
        JsonObject branch = new JsonObject();
        branch.addProperty("mainBranchName", customer.branchName());
        branch.addProperty("mainBranchCode", customer.accounts().get(0).get("branchNumber").getAsBigDecimal());
        branch.addProperty("mainBranchPhoneNum", customer.number("branchPhone"));
        branch.addProperty("mainBranchPhoneNumFormatted", customer.number("branchPhone").toPlainString()
                .replaceAll("(\\d{3})(\\d{3})(\\d{2})(\\d{2})", "0 ($1) $2 $3 $4"));
        out.add("customerMainBranchContainer", branch);
        return out;
    }

    /** DashboardOverviewMobileOutput: the activity feed, one line a movement, the newest first. */
    private JsonObject overview() {
        JsonArray feeds = new JsonArray();
        List<JsonElement> movements = customer.list("movements").asList();
        for (int i = movements.size() - 1; i >= 0; i--) {
            JsonObject movement = movements.get(i).getAsJsonObject();
            BigDecimal amount = movement.get("amount").getAsBigDecimal();
            JsonObject account = customer.account(movement.get("accountNumber").getAsLong());
            LocalDate date = LocalDate.parse(movement.get("date").getAsString());
            JsonObject feed = new JsonObject();
            feed.addProperty("processDate", date.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")));
            feed.addProperty("titleText", "<b>" + movement.get("description").getAsString() + "</b>");
            feed.addProperty("expandedText", account.get("name").getAsString() + ": "
                    + Services.amount(amount, account.get("currency").getAsString()));
            feed.addProperty("branchNumber", account.get("branchNumber").getAsBigDecimal());
            feed.addProperty("accountNumber", account.get("accountNumber").getAsString());
            feed.addProperty("operationType", "N");
            feed.addProperty("iconStatusColor", amount.signum() < 0 ? 1 : 0);
            feeds.add(feed);
        }
        JsonObject activityFeed = new JsonObject();
        activityFeed.add("feeds", feeds);
        activityFeed.addProperty("hasNext", false);
        JsonObject out = new JsonObject();
        out.addProperty("currentServerTime", LocalDate.now().toString());
        out.add("activityFeedContainer", activityFeed);
        out.add("spendingsAndEarningsContainer", spendingsAndEarningsCard());
        return out;
    }

    /** SpendingsAndEarningsDashboardMobileOutput: the month's totals and the accounts' balances. */
    private JsonObject spendingsAndEarningsCard() {
        JsonObject month = services.byName.get("spendingsandearnings").answer(new JsonObject());
        BigDecimal balances = BigDecimal.ZERO;
        BigDecimal available = BigDecimal.ZERO;
        for (JsonObject account : customer.accounts()) {
            String currency = account.get("currency").getAsString();
            balances = balances.add(inTl(account.get("balance").getAsBigDecimal(), currency));
            available = available.add(inTl(account.get("availableBalance").getAsBigDecimal(), currency));
        }
        JsonObject out = new JsonObject();
        out.add("earningTotalAmount", month.get("earningTotalAmount"));
        out.add("spendingTotalAmount", month.get("spendingTotalAmount"));
        out.addProperty("totalOfBalances", balances);
        out.addProperty("totalOfAvlBalances", available);
        out.addProperty("currency", "TL");
        out.addProperty("formattedDailyEndDate", LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        return out;
    }

    /** The rate the bank buys a currency at (1 for TL). */
    private BigDecimal rate(String currency) {
        for (JsonElement element : customer.list("exchangeRates")) {
            JsonObject rate = element.getAsJsonObject();
            if (rate.get("currencyCode").getAsString().equals(currency)) {
                return rate.get("purchaseAmount").getAsBigDecimal();
            }
        }
        return BigDecimal.ONE;
    }

    private BigDecimal inTl(BigDecimal amount, String currency) {
        return amount.multiply(rate(currency)).setScale(2, RoundingMode.HALF_UP);
    }
}
