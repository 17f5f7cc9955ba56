/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The investment answers: foreign exchange buy and sell,
 * arbitrage between foreign currencies, time deposits (list, invest money into, pull money from,
 * close), funds and stocks (buy and sell on the investment account; a waiting order edited or
 * cancelled), the conformity test (its result, the earlier tests, a result cancelled), each the
 * JSON of the output class the app reads (field names as in that class), computed from the
 * request, the rates of the data file and the customer held in memory.
 *
 * An order runs in three calls, as the app sends them: the entry (accounts, rates, the deposit or
 * fund), the confirm step (prices the order from the rates and checks what the bank would: a
 * required field, the amount, the funds of the account it is paid from; answers ErrorOutput when
 * one fails, else the page's text, and keeps the order as this session's pending one), and the ok
 * step, posted with no input, which moves the money and the holding, so that the next balances,
 * deposits and funds show it.
 */
package server;

import static server.Services.confirmPageWithRows;
import static server.Services.decimal;
import static server.Services.row;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class Investments {

    private final Customer customer;
    private final Services services;
    /** The order the last confirm step priced and checked; the ok step carries it out once. */
    private Order pending;
    /** The time deposit the last deposit entry was opened for (invest, pull, close). */
    private JsonObject deposit;
    /** The time deposit being opened: its account and amount, then its term (days) and rate. */
    private JsonObject opening;
    /** The term chosen in each row of other terms (row 4 and 5 of the opening's options). */
    private final Map<Integer, Integer> otherTerms = new java.util.HashMap<>();
    private int lastReference = 5000;
    /** The TL value of today's exchange orders, against the daily limit. */
    private BigDecimal convertedToday = BigDecimal.ZERO;

    /** A checked order: money out of one account (or deposit), money into another. */
    private static final class Order {
        String type;
        JsonObject from;
        BigDecimal debit;
        JsonObject to;
        BigDecimal credit;
        String text;
        /** Run by the ok step after the money moved (a deposit closed, a fund holding changed), or null. */
        Runnable then;
    }

    Investments(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    void register() {
        services.put("exchangebuysellentrymobile", request -> exchangeEntry());
        services.put("exchangebuyconfirm", request -> exchangeConfirm(request, true));
        services.put("exchangesellconfirm", request -> exchangeConfirm(request, false));
        services.put("exchangebuyok", request -> ok("exchangeBuy"));
        services.put("exchangesellok", request -> ok("exchangeSell"));
        services.put("arbitrageentrymobile", this::arbitrageEntry);
        services.put("arbitrageconfirm", this::arbitrageConfirm);
        services.put("arbitrageok", request -> ok("arbitrage"));
        services.put("etimedepositaccountmodelmobile", request -> deposits());
        services.put("etimedepositinvestmoneyentrymobile", request -> depositEntry(request, "senderAccountsModel", "noAccountToInvestMoney"));
        services.put("etimedepositinvestmoneyconfirm", this::investConfirm);
        services.put("etimedepositinvestmoneyok", request -> ok("etimeInvest"));
        services.put("etimedepositpullmoneyentry", request -> depositEntry(request, "receiverAccountsModel", "noAccountToPullMoney"));
        services.put("etimedepositpullmoneyconfirm", this::pullConfirm);
        services.put("etimedepositpullmoneyok", request -> ok("etimePull"));
        services.put("etimedepositcloseaccountentrymobile", request -> depositEntry(request, "transferAccountsModel", "noAccountToTransferMoney"));
        services.put("etimedepositcloseaccountconfirm", this::closeConfirm);
        services.put("etimedepositcloseaccountok", request -> ok("etimeClose"));
        services.put("etimedepositopenentry", request -> depositOpenEntry());
        services.put("etimedepositopentimelist", this::depositTerms);
        services.put("etimedepositopenaccountupdate", this::depositTerms);
        services.put("etimedepositopentimelistalt", this::depositOtherTerm);
        services.put("etimedepositopencalculate", this::depositCalculate);
        services.put("etimedepositopenextentioninfo", this::depositExtensions);
        services.put("etimedepositopenconfirm", this::openConfirm);
        services.put("etimedepositopeningaccountok", request -> ok("etimeOpen"));
        services.put("conformitytestsubhub", request -> conformitySubHub());
        services.put("conformitytestentry", request -> conformityFirstPage());
        services.put("conformitymyanswers", this::conformityMyAnswers);
        services.put("conformityteststart", this::conformityStart);
        services.put("conformitytestconfirm", this::conformityConfirm);
        services.put("conformitytestcancelconfirm", request -> conformityCancelConfirm());
        services.put("conformitytestcancelok", request -> conformityCancelOk());
        services.put("previousconformitytest", request -> previousConformityTests());
        services.put("stockordersentrynsdq", request -> investmentAccounts());
        services.put("stocksordersnsdq", this::stockOrders);
        services.put("stockorderscorrectentrynsdq", this::stockOrderEditEntry);
        services.put("stocksorderscancelorderconfirmnsdq", this::stockOrderChangeConfirm);
        services.put("stocksorderscancelorderoknsdq", request -> ok("StockOrderCancel"));
        services.put("stockorderscorrectoknsdq", request -> ok("StockOrderEdit"));
        services.put("stocksbuysellentrynsdq", request -> stockEntry());
        services.put("stocksforbuysellnsdq", this::stocksForAccount);
        services.put("stockwatchpricesnsdq", this::stockPrices);
        services.put("stocksbuysellconfirmnsdq", this::stockConfirm);
        services.put("stocksbuyselloknsdq", request -> ok(pending != null && pending.type.startsWith("Stock") ? pending.type : "Stock"));
        services.put("fundbuyselldocumentscontrol", request -> new JsonObject());
        services.put("fundbuyentrymobile", request -> fundEntry());
        services.put("fundbuymodel", request -> fundList(null));
        services.put("fundsellentry", this::fundSellEntry);
        services.put("fundbuysellconfirm", this::fundConfirm);
        services.put("fundbuysellok", request -> ok("buy".equals(Services.string(request, "txnType")) ? "fundBuy" : "fundSell"));
    }

    // ---- foreign exchange ----

    /** ExchangeBuySellEntryMobileOutput: the rates, the TL accounts and the foreign ones. */
    private JsonObject exchangeEntry() {
        JsonObject answer = new JsonObject();
        JsonObject rates = new JsonObject();
        rates.add("currencyList", customer.list("exchangeRates"));
        rates.addProperty("tax", customer.number("exchangeTax"));
        answer.add("exchangeRates", rates);
        JsonObject base = accounts(true);
        JsonObject foreign = accounts(false);
        answer.add("baseCurrencyAccounts", base);
        answer.add("foreignCurrencyAccounts", foreign);
        answer.addProperty("hasNoBaseCurrencyAccount", size(base) == 0);
        answer.addProperty("hasNoForeignCurrencyAccount", size(foreign) == 0);
        answer.add("limits", limit());
        return answer;
    }

    /**
     * ExchangeBuySellEntryMobileInput -> ExchangeBuyConfirmMobileOutput / ExchangeSellConfirmMobileOutput.
     * The amount is in TL ("TP") or in the foreign currency ("YP"); a buy pays the bank's selling
     * rate plus the tax, a sell gets the bank's buying rate.
     */
    private JsonObject exchangeConfirm(JsonObject request, boolean buy) {
        JsonObject tl = customer.byItemValue(Services.string(request, buy ? "debitAccountItemValue" : "creditAccountItemValue"));
        JsonObject fx = customer.byItemValue(Services.string(request, buy ? "creditAccountItemValue" : "debitAccountItemValue"));
        if (tl == null || fx == null) {
            return Services.error("INV-001", "Hesap seçiniz.");
        }
        BigDecimal amount = decimal(request, "amount");
        if (amount == null || amount.signum() <= 0) {
            return Services.error("INV-002", "Lütfen tutar giriniz.");
        }
        JsonObject rate = rate(currency(fx));
        if (rate == null) {
            return Services.error("INV-003", currency(fx) + " için kur bulunamadı.");
        }
        BigDecimal price = rate.get(buy ? "sellAmount" : "purchaseAmount").getAsBigDecimal()
                .divide(rate.get("unitAmount").getAsBigDecimal(), 6, RoundingMode.HALF_UP);
        BigDecimal factor = buy ? BigDecimal.ONE.add(customer.number("exchangeTax")) : BigDecimal.ONE;
        boolean inTl = "TP".equals(Services.string(request, "amountType"));
        BigDecimal foreign = inTl ? amount.divide(price.multiply(factor), 2, RoundingMode.DOWN) : amount.setScale(2, RoundingMode.HALF_UP);
        BigDecimal lira = foreign.multiply(price).multiply(factor).setScale(2, RoundingMode.HALF_UP);
        if (lira.compareTo(customer.number("exchangeDailyLimit").subtract(convertedToday)) > 0) {
            return Services.error("INV-006", "Tutar günlük döviz işlem limitinizi aşıyor.");
        }
        final BigDecimal counted = lira;
        Order order = new Order();
        order.then = () -> convertedToday = convertedToday.add(counted);
        order.type = buy ? "exchangeBuy" : "exchangeSell";
        order.from = buy ? tl : fx;
        order.debit = buy ? lira : foreign;
        order.to = buy ? fx : tl;
        order.credit = buy ? foreign : lira;
        order.text = buy ? "Döviz alış" : "Döviz satış";
        return confirm(order, row("Kur", price.setScale(4, RoundingMode.HALF_UP).toPlainString() + " TL")
                + (buy ? row("Vergi (BSMV)", Services.amount(lira.subtract(foreign.multiply(price)).setScale(2, RoundingMode.HALF_UP), "TL")) : ""));
    }

    // ---- arbitrage ----

    /**
     * ArbitrageEntryMobileOutput: the parities between the rated currencies (currency1 the one
     * bought, currency2 the one sold, rate what one unit of currency1 costs in currency2) and the
     * foreign accounts; once a parity is chosen (ArbitrageFillAccountsInput) the accounts of the
     * currency sold on one side and of the currency bought on the other.
     */
    private JsonObject arbitrageEntry(JsonObject request) {
        String bought = Services.string(request, "currencyCodeToBuy");
        String sold = Services.string(request, "currencyCodeToSell");
        JsonObject answer = new JsonObject();
        JsonObject from = sold == null ? accounts(false) : accounts(sold);
        JsonObject to = bought == null ? accounts(false) : accounts(bought);
        answer.add("fromForeignCurrencyAccounts", from);
        answer.add("toForeignCurrencyAccounts", to);
        answer.addProperty("hasNoFromForeignCurrencyAccount", size(from) == 0);
        answer.addProperty("hasNoToForeignCurrencyAccount", size(to) == 0);
        JsonArray parities = new JsonArray();
        for (JsonElement first : customer.list("exchangeRates")) {
            for (JsonElement second : customer.list("exchangeRates")) {
                String one = code(first.getAsJsonObject());
                String two = code(second.getAsJsonObject());
                if (!one.equals(two)) {
                    JsonObject parity = new JsonObject();
                    parity.addProperty("currency1", one);
                    parity.addProperty("currency2", two);
                    parity.addProperty("multDivide", "*");
                    parity.addProperty("rate", BigDecimal.ONE.divide(cross(two, one), 4, RoundingMode.HALF_UP));
                    parity.addProperty("displayName", one + "/" + two);
                    parity.addProperty("displayValue", one + two);
                    parities.add(parity);
                }
            }
        }
        answer.add("pariteOptionList", parities);
        answer.add("limits", limit());
        return answer;
    }

    /**
     * ArbitrageConfirmInput -> ArbitrageConfirmMobileOutput: the given account's currency is sold
     * at the bank's buying rate, the taken account's bought at its selling rate; the amount is the
     * one to buy ("B") or to sell ("S").
     */
    private JsonObject arbitrageConfirm(JsonObject request) {
        JsonObject from = customer.byItemValue(Services.string(request, "givenAccount"));
        JsonObject to = customer.byItemValue(Services.string(request, "takenAccount"));
        if (from == null || to == null) {
            return Services.error("INV-001", "Hesap seçiniz.");
        }
        if (currency(from).equals(currency(to))) {
            return Services.error("INV-004", "Aynı döviz cinsi hesaplar arasında arbitraj yapılamaz.");
        }
        boolean buyAmount = "B".equals(Services.string(request, "amountType"));
        BigDecimal amount = decimal(request, buyAmount ? "currencyToBuyAmount" : "currencyToSellAmount");
        if (amount == null || amount.signum() <= 0) {
            return Services.error("INV-002", "Lütfen tutar giriniz.");
        }
        BigDecimal cross = cross(currency(from), currency(to));
        if (cross == null) {
            return Services.error("INV-003", "Parite bulunamadı.");
        }
        Order order = new Order();
        order.type = "arbitrage";
        order.from = from;
        order.to = to;
        order.debit = buyAmount ? amount.divide(cross, 2, RoundingMode.UP) : amount.setScale(2, RoundingMode.HALF_UP);
        order.credit = buyAmount ? amount.setScale(2, RoundingMode.HALF_UP) : amount.multiply(cross).setScale(2, RoundingMode.DOWN);
        order.text = "Arbitraj";
        JsonObject answer = confirm(order, row("Parite", currency(from) + "/" + currency(to) + " " + cross.toPlainString()));
        if (!answer.has("errorID")) {
            answer.addProperty("cyprusCommissionPage", false);
            answer.addProperty("commAmount", BigDecimal.ZERO);
        }
        return answer;
    }

    // ---- time deposits ----

    /** EtimeDepositAccountModelMobileOutput: the customer's time deposits. */
    private JsonObject deposits() {
        JsonArray list = new JsonArray();
        for (JsonElement element : customer.list("timeDeposits")) {
            JsonObject deposit = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            BigDecimal balance = deposit.get("balance").getAsBigDecimal();
            row.addProperty("branchNum", deposit.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNum", deposit.get("accountNumber").getAsBigDecimal());
            row.addProperty("nick", deposit.get("name").getAsString());
            row.addProperty("branchName", customer.branchName());
            row.addProperty("currencyCode", currency(deposit));
            row.addProperty("balance", balance);
            row.addProperty("balanceStr", number(balance));
            row.addProperty("interestRate", deposit.get("interestRate").getAsBigDecimal());
            row.addProperty("interestRateFormatted", "%" + number(deposit.get("interestRate").getAsBigDecimal()));
            row.addProperty("valueOnMaturity", maturityValue(deposit));
            row.addProperty("valueOnMaturityStr", number(maturityValue(deposit)));
            row.addProperty("openDate", deposit.get("openDate").getAsString());
            row.addProperty("maturityDate", deposit.get("maturityDate").getAsString());
            row.addProperty("hideInvestMoneybutton", false);
            row.addProperty("campaignAvailable", false);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("accountList", list);
        answer.addProperty("hasNoAvailableAccounts", list.size() == 0);
        return answer;
    }

    /**
     * The balance groups of the time deposits (AccountBalancesMobileOutput), one a currency, for
     * the account balances: each deposit's row (AccountBalancesDetailMobileOutput) offers money
     * in, money out and closing.
     */
    JsonArray depositGroups() {
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement element : customer.list("timeDeposits")) {
            JsonObject deposit = element.getAsJsonObject();
            String currency = currency(deposit);
            BigDecimal balance = deposit.get("balance").getAsBigDecimal();
            JsonObject group = groups.computeIfAbsent(currency, key -> {
                JsonObject created = new JsonObject();
                created.addProperty("productName", "Vadeli Hesaplar " + key);
                created.addProperty("productCode", "VDL_" + key);
                created.addProperty("productCount", 0);
                created.addProperty("balance", BigDecimal.ZERO);
                created.addProperty("balanceCurrency", key);
                created.addProperty("availableBalance", BigDecimal.ZERO);
                created.addProperty("availableBalanceCurrency", key);
                JsonObject detail = new JsonObject();
                detail.add("items", new JsonArray());
                detail.add("labelValueList", new JsonArray());
                created.add("detailContainer", detail);
                return created;
            });
            group.addProperty("productCount", group.get("productCount").getAsInt() + 1);
            group.addProperty("balance", group.get("balance").getAsBigDecimal().add(balance));
            group.addProperty("availableBalance", group.get("availableBalance").getAsBigDecimal().add(balance));
            JsonObject row = new JsonObject();
            row.addProperty("firstRowLeft", deposit.get("name").getAsString());
            row.addProperty("firstRowRight", Services.amount(balance, currency));
            row.addProperty("secondRowLeft", deposit.get("branchNumber").getAsString() + "-" + deposit.get("accountNumber").getAsString());
            row.addProperty("secondRowRight", deposit.get("maturityDate").getAsString());
            row.addProperty("thirdRow", "%" + number(deposit.get("interestRate").getAsBigDecimal()));
            row.addProperty("branchNumber", deposit.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNumber", deposit.get("accountNumber").getAsBigDecimal());
            row.addProperty("etimePullMoneyFlg", true);
            row.addProperty("etimeInvestMoneyFlg", true);
            row.addProperty("etimeCloseAccFlg", true);
            group.getAsJsonObject("detailContainer").getAsJsonArray("items").add(row);
        }
        JsonArray list = new JsonArray();
        groups.values().forEach(list::add);
        return list;
    }

    /**
     * The entry of invest, pull and close (EtimeDepositInvestMoneyEntryMobileOutput,
     * EtimeDepositPullMoneyEntryMobileOutput, EtimeDepositCloseAccountEntryMobileOutput): the
     * deposit asked for (kept for the confirm step) and the demand accounts of its currency.
     */
    private JsonObject depositEntry(JsonObject request, String accountsField, String noAccountsField) {
        JsonObject found = null;
        for (JsonElement element : customer.list("timeDeposits")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("accountNumber").getAsString().equals(Services.string(request, "accountNum"))) {
                found = candidate;
            }
        }
        if (found == null) {
            return Services.error("INV-010", "Vadeli hesap bulunamadı.");
        }
        deposit = found;
        BigDecimal balance = found.get("balance").getAsBigDecimal();
        JsonObject answer = new JsonObject();
        answer.addProperty("campaignName", found.get("name").getAsString());
        answer.addProperty("maturityDate", found.get("maturityDate").getAsString());
        answer.addProperty("maturityStartDate", found.get("openDate").getAsString());
        answer.addProperty("maturityEndDate", found.get("maturityDate").getAsString());
        answer.addProperty("dueDate", found.get("maturityDate").getAsString());
        answer.addProperty("interestRate", "%" + number(found.get("interestRate").getAsBigDecimal()));
        answer.addProperty("balance", balance);
        answer.addProperty("balanceStr", Services.amount(balance, currency(found)));
        answer.addProperty("currencyCode", currency(found));
        answer.addProperty("valueOnMaturity", Services.amount(maturityValue(found), currency(found)));
        answer.addProperty("minAmountLimit", BigDecimal.ONE);
        answer.addProperty("status_flag", true);
        answer.addProperty("closeBeforeMaturityMessage", "Vadesinden önce kapatılan hesaba faiz işletilmez.");
        JsonObject accounts = accounts(currency(found));
        answer.add(accountsField, accounts);
        answer.addProperty(noAccountsField, size(accounts) == 0);
        return answer;
    }

    /**
     * EtimeDepositOpenEntryMobileOutput: the TL demand accounts a new time deposit is paid from;
     * no account purpose is asked.
     */
    private JsonObject depositOpenEntry() {
        JsonObject answer = new JsonObject();
        JsonObject container = accounts(true);
        answer.add("accountCardContainer", container);
        JsonObject info = new JsonObject();
        info.addProperty("opnPrposeRequired", false);
        answer.add("openAccountInfo", info);
        answer.addProperty("hasNoAvailableAccount", size(container) == 0);
        return answer;
    }

    /**
     * EtimeDepositOpenAccountMobileInput / EtimeDepositOpenAccountUpdateInput ->
     * EtimeDepositOpenTimeListMobileOutput: the terms a new deposit can be opened for (rows 1-3
     * one term each, rows 4 and 5 a choice of other terms), each with its rate for the amount and
     * its due date, and the rate table of every term by amount.
     */
    private JsonObject depositTerms(JsonObject request) {
        if (request.has("account") && !request.get("account").isJsonNull()) {
            opening = new JsonObject();
            opening.addProperty("account", Services.string(request, "account"));
        }
        BigDecimal amount = decimal(request, "sendAmount");
        if (opening != null && amount != null) {
            opening.addProperty("amount", amount);
        }
        return termList(amount);
    }

    /** EtimeDepositOpenAccountUpdateComboInput: another term chosen in row 4 or 5 (its days). */
    private JsonObject depositOtherTerm(JsonObject request) {
        String days = Services.string(request, "selectedCombo");
        for (JsonElement element : customer.list("timeDepositTerms")) {
            JsonObject term = element.getAsJsonObject();
            if (term.get("days").getAsString().equals(days) && term.get("row").getAsInt() > 3) {
                otherTerms.put(term.get("row").getAsInt(), term.get("days").getAsInt());
            }
        }
        return termList(opening == null || !opening.has("amount") ? null : opening.get("amount").getAsBigDecimal());
    }

    private JsonObject termList(BigDecimal amount) {
        JsonArray headers = new JsonArray();
        JsonArray rates = new JsonArray();
        JsonArray dates = new JsonArray();
        JsonArray table = new JsonArray();
        headers.add(grid("Vade", null, null));
        rates.add(grid(null, null, null));
        dates.add(grid("Vade sonu", null, null));
        for (int row = 1; row <= 5; row++) {
            JsonObject term = term(row, null);
            JsonObject header = grid(row > 3 ? "Diğer vadeler" : days(term), null, null);
            if (row > 3) {
                JsonArray choices = new JsonArray();
                for (JsonElement element : customer.list("timeDepositTerms")) {
                    JsonObject other = element.getAsJsonObject();
                    if (other.get("row").getAsInt() == row) {
                        JsonObject choice = new JsonObject();
                        choice.addProperty("displayName", days(other));
                        choice.addProperty("displayValue", other.get("days").getAsString());
                        choice.addProperty("selectedItem", other == term);
                        choices.add(choice);
                    }
                }
                header.add("itemComboOutputList", choices);
                header.addProperty("hasComboInput", true);
            }
            headers.add(header);
            rates.add(grid(null, term.get("days").getAsString(), "%" + number(rate(term, amount))));
            dates.add(grid(dueDate(term.get("days").getAsInt()), null, null));
            JsonArray bands = new JsonArray();
            for (JsonElement element : customer.list("timeDepositBands")) {
                JsonObject band = element.getAsJsonObject();
                bands.add(grid(Services.amount(band.get("from").getAsBigDecimal(), "TL") + " ve üzeri", null,
                        "%" + number(rate(term, band.get("from").getAsBigDecimal()))));
            }
            JsonObject tableRow = new JsonObject();
            tableRow.add("rowList", bands);
            table.add(tableRow);
        }
        JsonObject container = new JsonObject();
        container.add("headerList", headers);
        container.add("specialList", rates);
        container.add("dateList", dates);
        container.add("firstDetailList", rates);
        container.add("allRatesOutputRowData", table);
        container.add("campaignOutput", new JsonObject());
        JsonObject answer = new JsonObject();
        answer.add("containerData", container);
        return answer;
    }

    /** ETimeDepositAccountIntRateGridMobileOutput. */
    private static JsonObject grid(String header, String value, String rate) {
        JsonObject grid = new JsonObject();
        grid.addProperty("header", header);
        grid.addProperty("value", value);
        grid.addProperty("rate", rate);
        return grid;
    }

    /** The term of an options row: its one term, or in rows 4 and 5 the one chosen (first at start); or the term of those days. */
    private JsonObject term(int row, String days) {
        JsonObject found = null;
        for (JsonElement element : customer.list("timeDepositTerms")) {
            JsonObject term = element.getAsJsonObject();
            boolean chosen = days != null ? term.get("days").getAsString().equals(days)
                    : term.get("row").getAsInt() == row && (found == null || otherTerms.get(row) != null
                            && otherTerms.get(row) == term.get("days").getAsInt());
            if (chosen) {
                found = term;
            }
        }
        return found;
    }

    /** A term's rate for an amount: the term's own rate plus what the amount's band adds. */
    private BigDecimal rate(JsonObject term, BigDecimal amount) {
        BigDecimal rate = term.get("rate").getAsBigDecimal();
        BigDecimal added = BigDecimal.ZERO;
        for (JsonElement element : customer.list("timeDepositBands")) {
            JsonObject band = element.getAsJsonObject();
            if (amount != null && amount.compareTo(band.get("from").getAsBigDecimal()) >= 0) {
                added = band.get("add").getAsBigDecimal();
            }
        }
        return rate.add(added);
    }

    private static String days(JsonObject term) {
        return term.get("days").getAsInt() + " gün";
    }

    private static String dueDate(int days) {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(days)));
    }

    /**
     * EtimeDepositOpenAccountUpdateInput (the term's days as etimeRadioName) ->
     * EtimeDepositOpenCalculateMobileOutput: the amount's rate for the term, the interest, the
     * withholding tax on it, the net interest and what the deposit pays at its due date.
     */
    private JsonObject depositCalculate(JsonObject request) {
        JsonObject term = term(0, Services.string(request, "etimeRadioName"));
        BigDecimal amount = decimal(request, "sendAmount");
        if (term == null) {
            return Services.error("INV-030", "Vade seçiniz.");
        }
        if (amount == null || amount.signum() <= 0) {
            return Services.error("INV-002", "Lütfen tutar giriniz.");
        }
        int days = term.get("days").getAsInt();
        BigDecimal rate = rate(term, amount);
        BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP);
        BigDecimal tax = interest.multiply(customer.number("timeDepositWithholding")).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        opening = opening == null ? new JsonObject() : opening;
        opening.addProperty("account", Services.string(request, "account"));
        opening.addProperty("amount", amount);
        opening.addProperty("days", days);
        opening.addProperty("rate", rate);
        JsonObject answer = new JsonObject();
        answer.addProperty("interestRate", "%" + number(rate));
        answer.addProperty("totalInterestAmount", Services.amount(interest, "TL"));
        answer.addProperty("totalStoppageAmount", Services.amount(tax, "TL"));
        answer.addProperty("netInterestAmount", Services.amount(interest.subtract(tax), "TL"));
        answer.addProperty("lastAmount", Services.amount(amount.add(interest).subtract(tax), "TL"));
        answer.addProperty("dueDate", dueDate(days));
        answer.addProperty("dueMinPeriodNum", days(term));
        return answer;
    }

    /**
     * EtimeDepositOpenExtentionInfoMobileInput -> EtimeDepositOpenExtentionInfoMobileOutput: what
     * happens at the due date (renewed for the same term, or paid into a TL account).
     */
    private JsonObject depositExtensions(JsonObject request) {
        if (opening == null || !opening.has("days")) {
            return Services.error("INV-030", "Vade seçiniz.");
        }
        opening.addProperty("account", Services.string(request, "account"));
        opening.addProperty("amount", decimal(request, "total"));
        opening.addProperty("name", Services.string(request, "accountName"));
        JsonObject answer = new JsonObject();
        answer.add("accountCardContainer", accounts(true));
        answer.add("extentionList", tags("H", "Vade sonunda aynı vadeyle yenilensin", "A", "Vade sonunda hesaba aktarılsın"));
        answer.add("freqTypesList", new JsonArray());
        answer.addProperty("hasContract", false);
        return answer;
    }

    /**
     * EtimeDepositOpenConfirmInput -> EtimeDepositOpenConfirmOutput: the new deposit is paid from
     * the chosen account; the amount is at least the bank's minimum and within the account's
     * available balance; a deposit paid out at its due date needs the account it goes to.
     */
    private JsonObject openConfirm(JsonObject request) {
        if (opening == null || !opening.has("days")) {
            return Services.error("INV-030", "Vade seçiniz.");
        }
        String extension = Services.string(request, "extentionCode");
        JsonObject payout = customer.byItemValue(Services.string(request, "account"));
        if ("A".equals(extension) && payout == null) {
            return Services.error("INV-001", "Vade sonunda aktarılacak hesabı seçiniz.");
        }
        BigDecimal amount = opening.has("amount") && !opening.get("amount").isJsonNull() ? opening.get("amount").getAsBigDecimal() : null;
        BigDecimal minimum = customer.number("timeDepositMinimum");
        if (amount != null && amount.signum() > 0 && amount.compareTo(minimum) < 0) {
            return Services.error("INV-031", "Vadeli hesap en az " + Services.amount(minimum, "TL") + " ile açılabilir.");
        }
        int days = opening.get("days").getAsInt();
        long number = 0;
        for (JsonElement element : customer.list("timeDeposits")) {
            number = Math.max(number, element.getAsJsonObject().get("accountNumber").getAsLong());
        }
        final JsonObject opened = new JsonObject();
        opened.addProperty("branchNumber", customer.accounts().get(0).get("branchNumber").getAsInt());
        opened.addProperty("accountNumber", number + 1);
        String name = Services.string(opening, "name");
        opened.addProperty("name", name == null || name.trim().isEmpty() ? "E-Vadeli TL" : name.trim());
        opened.addProperty("currency", "TL");
        opened.addProperty("balance", BigDecimal.ZERO);
        opened.addProperty("interestRate", opening.get("rate").getAsBigDecimal());
        opened.addProperty("openDate", today());
        opened.addProperty("maturityDate", dueDate(days));
        opened.addProperty("atMaturity", payout == null ? "renew" : Customer.itemValue(payout));
        Order order = new Order();
        order.type = "etimeOpen";
        order.from = customer.byItemValue(Services.string(opening, "account"));
        order.to = opened;
        order.debit = amount;
        order.credit = amount == null ? BigDecimal.ZERO : amount;
        order.text = "Vadeli hesap açma";
        order.then = () -> customer.list("timeDeposits").add(opened);
        return confirm(order, row("Vade", days + " gün") + row("Faiz oranı", "%" + number(opening.get("rate").getAsBigDecimal()))
                + row("Vade sonu", dueDate(days))
                + row("Vade sonunda", payout == null ? "Aynı vadeyle yenilenir" : label(payout) + " hesabına aktarılır"));
    }

    /** EtimeDepositInvestMoneyConfirmMobileInput -> EtimeDepositInvestMoneyConfirmMobileOutput. */
    private JsonObject investConfirm(JsonObject request) {
        if (deposit == null) {
            return Services.error("INV-010", "Vadeli hesap bulunamadı.");
        }
        Order order = new Order();
        order.type = "etimeInvest";
        order.from = customer.byItemValue(Services.string(request, "debitAccount"));
        order.to = deposit;
        order.debit = decimal(request, "depositAmount");
        order.credit = order.debit;
        order.text = "Vadeli hesaba para yatırma";
        return confirm(order, row("Vadeli hesap", label(deposit)));
    }

    /** EtimeDepositPullMoneyConfirmMobileInput -> EtimeDepositPullMoneyConfirmMobileOutput. */
    private JsonObject pullConfirm(JsonObject request) {
        if (deposit == null) {
            return Services.error("INV-010", "Vadeli hesap bulunamadı.");
        }
        Order order = new Order();
        order.type = "etimePull";
        order.from = deposit;
        order.to = customer.byItemValue(Services.string(request, "creditAccount"));
        order.debit = decimal(request, "withdrawAmount");
        order.credit = order.debit;
        order.text = "Vadeli hesaptan para çekme";
        if (order.to == null) {
            return Services.error("INV-001", "Hesap seçiniz.");
        }
        return confirm(order, "");
    }

    /**
     * EtimeDepositCloseAccountConfirmMobileInput -> EtimeDepositCloseAccountConfirmMobileOutput:
     * the whole balance goes to the chosen account, the deposit's interest only at maturity.
     */
    private JsonObject closeConfirm(JsonObject request) {
        if (deposit == null) {
            return Services.error("INV-010", "Vadeli hesap bulunamadı.");
        }
        final JsonObject closed = deposit;
        Order order = new Order();
        order.type = "etimeClose";
        order.from = closed;
        order.to = customer.byItemValue(Services.string(request, "transAccount"));
        order.debit = closed.get("balance").getAsBigDecimal();
        order.credit = matured(closed) ? maturityValue(closed) : order.debit;
        order.text = "Vadeli hesap kapama";
        order.then = () -> customer.list("timeDeposits").remove(closed);
        if (order.to == null) {
            return Services.error("INV-001", "Hesap seçiniz.");
        }
        return confirm(order, row("Kapanan hesap", label(closed)));
    }

    // ---- funds ----

    /** FundBuyEntryMobileOutput: the TL accounts to buy from, today, the funds on sale. */
    private JsonObject fundEntry() {
        JsonObject answer = new JsonObject();
        JsonObject accounts = accounts("TL");
        answer.add("accounts", accounts);
        answer.addProperty("hasNoAvailableAccount", size(accounts) == 0);
        answer.addProperty("processDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        answer.add("fundListContainer", fundList(null));
        answer.add("founderList", new JsonArray());
        // The bank's own funds (the code's own name for the bank) or the funds of other founders.
        answer.add("fundListTypeList", combos("Example Bank", "Bankanın fonları", "TEFAS", "Diğer kurucuların fonları"));
        answer.add("fundTypeList", new JsonArray());
        answer.add("orderTypeList", new JsonArray());
        answer.add("limits", limit());
        return answer;
    }

    /** FundSellListMobileInput -> FundSellEntryMobileOutput: the funds the account holds. */
    private JsonObject fundSellEntry(JsonObject request) {
        JsonObject list = fundList(Services.string(request, "hesap"));
        JsonObject answer = new JsonObject();
        answer.add("fundListContainer", list);
        answer.addProperty("hasNoAvailableFundToSell", list.getAsJsonArray("fundList1").size() == 0);
        answer.add("limits", limit());
        return answer;
    }

    /**
     * FundBuyMobileModelOutput: every fund (FundBuyMobileOutput, priced today), or with an account
     * given the ones it holds, with the units held as balance.
     */
    private JsonObject fundList(String account) {
        JsonArray list = new JsonArray();
        for (JsonElement element : customer.list("funds")) {
            JsonObject fund = element.getAsJsonObject();
            BigDecimal units = units(account, fund.get("code").getAsString());
            if (account != null && units.signum() == 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", fund.get("code").getAsString());
            row.addProperty("fonAdi", fund.get("name").getAsString());
            row.addProperty("corporationName", fund.get("founder").getAsString());
            row.addProperty("fonTuru", fund.get("type").getAsString());
            row.addProperty("fundKind", fund.get("type").getAsString());
            row.addProperty("satisFiyati", fund.get("price").getAsBigDecimal());
            row.addProperty("alisFiyati", fund.get("price").getAsBigDecimal());
            row.addProperty("balance", units);
            row.addProperty("paySat", units);
            row.addProperty("blokeTut", BigDecimal.ZERO);
            row.addProperty("buyValueDay", BigDecimal.ZERO);
            row.addProperty("sellValueDay", BigDecimal.ZERO);
            row.addProperty("gun_Degisim", BigDecimal.ZERO);
            row.addProperty("yil_Degisim", BigDecimal.ZERO);
            row.addProperty("minimumCount", BigDecimal.ONE);
            row.addProperty("maximumCount", new BigDecimal("100000000"));
            row.addProperty("tbUsageInd", "N");
            row.addProperty("branchType", "S");
            row.addProperty("processType", "A");
            row.addProperty("revenueStatusInd", "H");
            row.addProperty("alisStatusOnl", "1");
            row.addProperty("satisStatusOnl", "1");
            row.addProperty("alisStatusEmr", "1");
            row.addProperty("satisStatusEmr", "1");
            row.addProperty("emirTarihEmpty", true);
            row.addProperty("orderTypeVisible", false);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("fundList1", list);
        answer.addProperty("fundList1Header", "Fonlar");
        return answer;
    }

    /**
     * FundBuySellMobileEntryInput -> FundBuySellConfirmMobileOutput: an amount ("tutar") or a
     * number of units ("adet") of a fund, bought with TL from the account or sold into it at
     * today's price; a sale can't pass the units the account holds.
     */
    private JsonObject fundConfirm(JsonObject request) {
        boolean buy = "buy".equals(Services.string(request, "txnType"));
        JsonObject account = customer.byItemValue(Services.string(request, buy ? "accountToBuyItemValue" : "accountToSellItemValue"));
        String code = Services.string(request, buy ? "fundToBuy" : "fundToSell");
        JsonObject fund = null;
        for (JsonElement element : customer.list("funds")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                fund = element.getAsJsonObject();
            }
        }
        if (account == null) {
            return Services.error("INV-001", "Hesap seçiniz.");
        }
        if (fund == null) {
            return Services.error("INV-030", "Fon seçiniz.");
        }
        BigDecimal price = fund.get("price").getAsBigDecimal();
        boolean byUnits = "adet".equals(Services.string(request, "buySellType"));
        BigDecimal given = decimal(request, byUnits ? "fonAdet" : "fonTutar");
        if (given == null || given.signum() <= 0) {
            return Services.error("INV-002", byUnits ? "Lütfen adet giriniz." : "Lütfen tutar giriniz.");
        }
        BigDecimal units = byUnits ? given.setScale(0, RoundingMode.DOWN) : given.divide(price, 0, RoundingMode.DOWN);
        BigDecimal amount = units.multiply(price).setScale(2, RoundingMode.HALF_UP);
        if (units.signum() <= 0) {
            return Services.error("INV-031", "Tutar bir pay fiyatından az olamaz.");
        }
        BigDecimal held = units(Customer.itemValue(account), code);
        if (!buy && units.compareTo(held) > 0) {
            return Services.error("INV-032", "Satılabilir pay adedi: " + held.toPlainString());
        }
        final String holder = Customer.itemValue(account);
        final BigDecimal change = buy ? units : units.negate();
        Order order = new Order();
        order.type = buy ? "fundBuy" : "fundSell";
        order.from = buy ? account : null;
        order.to = buy ? null : account;
        order.debit = amount;
        order.credit = amount;
        order.text = fund.get("name").getAsString() + (buy ? " alış" : " satış");
        order.then = () -> addUnits(holder, code, change);
        return confirm(order, row("Fon", code + " " + fund.get("name").getAsString())
                + row("Pay adedi", units.toPlainString())
                + row("Pay fiyatı", price.toPlainString() + " TL"));
    }

    /** The units of a fund an account ("branch-account") holds (0 without an account). */
    private BigDecimal units(String account, String code) {
        for (JsonElement element : customer.list("fundHoldings")) {
            JsonObject holding = element.getAsJsonObject();
            if (holding.get("account").getAsString().equals(account) && holding.get("code").getAsString().equals(code)) {
                return holding.get("units").getAsBigDecimal();
            }
        }
        return BigDecimal.ZERO;
    }

    private void addUnits(String account, String code, BigDecimal change) {
        for (JsonElement element : customer.list("fundHoldings")) {
            JsonObject holding = element.getAsJsonObject();
            if (holding.get("account").getAsString().equals(account) && holding.get("code").getAsString().equals(code)) {
                holding.addProperty("units", holding.get("units").getAsBigDecimal().add(change));
                return;
            }
        }
        JsonObject holding = new JsonObject();
        holding.addProperty("account", account);
        holding.addProperty("code", code);
        holding.addProperty("units", change);
        customer.list("fundHoldings").add(holding);
    }

    // ---- conformity test ----

    /** The first page's answers (ConformityTestStartInput), kept for the second page's confirm. */
    private JsonArray conformityFirstAnswers;

    /**
     * ConformityTestSubHubOutput: a customer who took the test sees its last result (the warning
     * page, subHubType 1) with buttons to take it again (buttonType 0) or cancel it (2), and to see
     * the earlier ones (3) when there are; else the test starts at once (continuingFlag 1,
     * subHubType 0) with its first page.
     */
    private JsonObject conformitySubHub() {
        JsonArray results = customer.list("conformityResults");
        if (results.size() > 0) {
            JsonObject answer = conformityResult(results.get(results.size() - 1).getAsInt());
            String[] buttons = {"Testi yeniden yap", null, "Test sonucumu iptal et", "Önceki testlerim"};
            for (int type = 0; type < buttons.length; type++) {
                if (buttons[type] != null && (type != 3 || results.size() > 1)) {
                    JsonObject button = new JsonObject();
                    button.addProperty("buttonType", type);
                    button.addProperty("buttonText", buttons[type]);
                    answer.getAsJsonArray("buttonList").add(button);
                }
            }
            return answer;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("continuingFlag", 1);
        answer.addProperty("continuingText", "Uygunluk testine başlamak istiyor musunuz?");
        answer.addProperty("subHubType", 0);
        answer.add("conformityOutput", conformityFirstPage());
        return answer;
    }

    /**
     * ConformityTestQuestionListOutput, the test's first page (continuingFlag 1: no question
     * first): the customer's age band, then education, job, investment experience and time range
     * to choose.
     */
    private JsonObject conformityFirstPage() {
        JsonArray questions = new JsonArray();
        JsonObject age = question("A", "Yaş", null);
        age.addProperty("answerValue", "2");
        age.addProperty("fixedAnswerValue", "2");
        age.addProperty("fixedAnswerText", "35-44");
        questions.add(age);
        questions.add(question("B", "Eğitim durumu", combos("1", "Lise", "2", "Üniversite", "3", "Yüksek lisans")));
        questions.add(question("B", "Meslek", combos("1", "Ücretli çalışan", "2", "Serbest meslek", "3", "Finans sektörü")));
        questions.add(question("B", "Yatırım deneyimi", combos("1", "Yok", "2", "1-5 yıl", "3", "5 yıldan fazla")));
        questions.add(question("B", "Yatırım süresi", combos("1", "1 yıldan kısa", "2", "1-3 yıl", "3", "3 yıldan uzun")));
        JsonObject page = new JsonObject();
        page.addProperty("headerText", "Yatırım ürünlerine uygunluğunuzu belirlemek için soruları yanıtlayın.");
        page.add("conformityOutputList", questions);
        page.addProperty("continuingFlag", 1);
        return page;
    }

    /**
     * ConformityTestStartInput -> ConformityTestQuestionListOutput: the second page, whose
     * question stands at the radio place (5): the risk the customer takes.
     */
    private JsonObject conformityStart(JsonObject request) {
        JsonElement answers = request.get("firstAnswerList");
        if (answers == null || !answers.isJsonArray() || answers.getAsJsonArray().size() < 5) {
            return Services.error("INV-040", "Lütfen tüm soruları yanıtlayın.");
        }
        conformityFirstAnswers = answers.getAsJsonArray();
        JsonArray questions = new JsonArray();
        for (int i = 0; i < 5; i++) {
            questions.add(question("B", "", new JsonArray()));
        }
        questions.add(riskQuestion());
        JsonObject page = new JsonObject();
        page.addProperty("headerText", "Uygunluk testi");
        page.add("conformityOutputList", questions);
        return page;
    }

    /**
     * ConformityTestConfirmationInput -> ConformityTestSubHubOutput: the result page. The answers'
     * values add up to a risk profile (1 lowest to 5 highest) that the customer's data keeps, and
     * the products it fits.
     */
    private JsonObject conformityConfirm(JsonObject request) {
        JsonElement second = request.get("secondAnswerList");
        if (conformityFirstAnswers == null || second == null || !second.isJsonArray() || second.getAsJsonArray().size() < 1) {
            return Services.error("INV-040", "Lütfen tüm soruları yanıtlayın.");
        }
        int points = 0;
        int count = 0;
        JsonArray all = new JsonArray();
        all.addAll(conformityFirstAnswers);
        all.addAll(second.getAsJsonArray());
        for (JsonElement answer : all) {
            points += Integer.parseInt(answer.getAsString().split(";")[0].trim());
            count++;
        }
        // The average answer (1 to 3) spread over the five profiles.
        int profile = Math.max(1, Math.min(5, Math.round((points * 2f / count) - 1)));
        customer.list("conformityResults").add(profile);
        keepConformityAnswers(all);
        JsonObject test = new JsonObject();
        test.addProperty("index", customer.list("conformityResults").size() - 1);
        test.addProperty("date", new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ROOT).format(new Date()));
        test.add("answers", customer.list("conformityAnswers").deepCopy());
        customer.list("conformityTests").add(test);
        conformityFirstAnswers = null;
        return conformityResult(profile);
    }

    /**
     * Keeps the questions of the test with the customer's answers (each answer's text as its
     * answerValue), in the order the pages asked them, for the "my answers" page.
     */
    private void keepConformityAnswers(JsonArray answers) {
        JsonArray questions = conformityFirstPage().getAsJsonArray("conformityOutputList");
        questions.add(riskQuestion());
        JsonArray kept = customer.list("conformityAnswers");
        while (kept.size() > 0) {
            kept.remove(0);
        }
        for (int i = 0; i < questions.size() && i < answers.size(); i++) {
            JsonObject question = questions.get(i).getAsJsonObject();
            String value = answers.get(i).getAsString().split(";")[0].trim();
            JsonArray combos = question.has("answerListCombo") ? question.getAsJsonArray("answerListCombo") : new JsonArray();
            for (JsonElement combo : combos) {
                if (combo.getAsJsonObject().get("displayValue").getAsString().equals(value)) {
                    question.addProperty("answerValue", combo.getAsJsonObject().get("displayName").getAsString());
                }
            }
            if (question.has("fixedAnswerText")) {
                question.addProperty("answerValue", question.get("fixedAnswerText").getAsString());
            }
            if (i == questions.size() - 1) {
                // The risk question shows its answer as a label (no choices to pick from).
                question.add("answerListCombo", new JsonArray());
            }
            kept.add(question);
        }
    }

    /**
     * ConformityMyAnswersOutput: the questions of the last test taken, or of the earlier test the
     * request names (conformityTestInstanceId), with the answers given.
     */
    private JsonObject conformityMyAnswers(JsonObject request) {
        JsonObject answer = new JsonObject();
        answer.addProperty("headerText", "Uygunluk testindeki yanıtlarınız");
        JsonObject test = conformityTest(Services.string(request, "conformityTestInstanceId"));
        answer.add("myAnswersList", test != null ? test.getAsJsonArray("answers") : customer.list("conformityAnswers"));
        return answer;
    }

    /** The test result the last cancel confirm step named (its place in conformityResults), or null. */
    private Integer conformityToCancel;

    /**
     * ConformityTestCancelConfirmOutput: the date of the test whose result is cancelled (the last
     * one), and the question the page asks first (continuingFlag 0); refused with no result.
     */
    private JsonObject conformityCancelConfirm() {
        JsonArray results = customer.list("conformityResults");
        if (results.size() == 0) {
            return Services.error("INV-041", "İptal edilecek bir uygunluk testi sonucunuz bulunmuyor.");
        }
        conformityToCancel = results.size() - 1;
        JsonObject answer = new JsonObject();
        answer.addProperty("conformityTestInstance", conformityTestDate(conformityToCancel));
        answer.addProperty("continuingText", "Uygunluk testi sonucunuz iptal edilirse yatırım ürünlerinde işlem yapmadan önce testi yeniden yapmanız gerekir. Devam etmek istiyor musunuz?");
        answer.addProperty("continuingFlag", 0);
        return answer;
    }

    /**
     * ConformityTestCancelOkOutput: the confirmed result leaves the customer's tests (the one
     * before it, if any, is the result again), and the message says whose.
     */
    private JsonObject conformityCancelOk() {
        JsonArray results = customer.list("conformityResults");
        if (conformityToCancel == null || conformityToCancel != results.size() - 1) {
            return Services.error("INV-042", "Onaylanacak bir iptal işlemi bulunamadı.");
        }
        int index = conformityToCancel;
        conformityToCancel = null;
        String date = conformityTestDate(index);
        results.remove(index);
        JsonObject test = conformityTest(String.valueOf(index));
        customer.list("conformityTests").remove(test);
        JsonObject before = conformityTest(String.valueOf(index - 1));
        JsonArray kept = customer.list("conformityAnswers");
        while (kept.size() > 0) {
            kept.remove(0);
        }
        if (before != null) {
            kept.addAll(before.getAsJsonArray("answers"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("message", (date.isEmpty() ? "" : date + " tarihli ") + "uygunluk testi sonucunuz iptal edildi.");
        return answer;
    }

    /**
     * PreviousConformityTestOutput: the customer's tests before the last one, newest first, each
     * with its date, risk profile and the products it fits; refused when there is none.
     */
    private JsonObject previousConformityTests() {
        JsonArray results = customer.list("conformityResults");
        if (results.size() < 2) {
            return Services.error("INV-043", "Önceki uygunluk testiniz bulunmuyor.");
        }
        JsonArray list = new JsonArray();
        for (int i = results.size() - 2; i >= 0; i--) {
            JsonObject result = conformityResult(results.get(i).getAsInt());
            JsonObject detail = new JsonObject();
            for (String field : new String[] {"title", "subHubType", "resultList", "testResultText", "warningText"}) {
                detail.add(field, result.get(field));
            }
            String date = conformityTestDate(i);
            JsonObject item = new JsonObject();
            // The page shows the title's 16 characters (the day and hour) on the radio's first line.
            item.addProperty("instanceTitle", date);
            item.addProperty("resultExplanation", result.get("testResultText").getAsString());
            item.addProperty("instanceId", String.valueOf(i));
            item.add("resultDetail", detail);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "Önceki uygunluk testleriniz");
        answer.addProperty("warningText", "Sonucunu görmek istediğiniz testi seçiniz.");
        answer.add("list", list);
        return answer;
    }

    /** The kept test (date and answers) at that place of conformityResults, or null. */
    private JsonObject conformityTest(String index) {
        for (JsonElement element : customer.list("conformityTests")) {
            if (element.getAsJsonObject().get("index").getAsString().equals(index)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The day and hour a test was taken ("" for one taken before the tests' days were kept). */
    private String conformityTestDate(int index) {
        JsonObject test = conformityTest(String.valueOf(index));
        return test == null ? "" : test.get("date").getAsString();
    }

    /** ConformityTestSubHubOutput, the result page: the risk profile and the products it fits. */
    private JsonObject conformityResult(int profile) {
        String[] names = {"Çok düşük risk", "Düşük risk", "Dengeli", "Yüksek risk", "Çok yüksek risk"};
        JsonArray results = new JsonArray();
        String[][] products = {{"MEV", "Mevduat"}, {"FON", "Fonlar"}, {"DVZ", "Döviz"}, {"HIS", "Hisse senedi"}, {"VIO", "Vadeli işlemler"}};
        for (int i = 0; i < products.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("resultCode", products[i][0]);
            row.addProperty("resultText", products[i][1]);
            row.addProperty("flag", i < profile ? "Y" : "N");
            row.addProperty("properProductText", i < profile ? "Uygun" : "Uygun değil");
            results.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("title", "Uygunluk testi sonucu");
        answer.addProperty("testResultText", "Risk profiliniz: " + names[profile - 1] + " (" + profile + ")");
        answer.addProperty("warningText", "Profilinize uygun olmayan ürünlerde işlem yaparken uyarılırsınız.");
        answer.addProperty("pageTypeFlag", 0);
        answer.addProperty("subHubType", 1);
        answer.addProperty("continuingFlag", 1);
        answer.add("buttonList", new JsonArray());
        answer.add("resultList", results);
        return answer;
    }

    /** The second page's question (ConformityTestQuestionOutput): the risk the customer takes. */
    private static JsonObject riskQuestion() {
        return question("R", "Yatırımlarınızda ne kadar risk alırsınız?", combos("1", "Az risk, az getiri", "2", "Orta risk, orta getiri", "3", "Yüksek risk, yüksek getiri"));
    }

    /** ConformityTestQuestionOutput. */
    private static JsonObject question(String type, String text, JsonArray answers) {
        JsonObject question = new JsonObject();
        question.addProperty("questionType", type);
        question.addProperty("questionText", text);
        question.addProperty("labelText", text);
        if (answers != null) {
            question.add("answerListCombo", answers);
        }
        return question;
    }

    /** ComboOutputData rows (value, name, ...). */
    private static JsonArray combos(String... valuesAndNames) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < valuesAndNames.length; i += 2) {
            JsonObject combo = new JsonObject();
            combo.addProperty("displayValue", valuesAndNames[i]);
            combo.addProperty("displayName", valuesAndNames[i + 1]);
            combo.addProperty("selectedItem", false);
            list.add(combo);
        }
        return list;
    }

    // ---- stock orders ----

    /** StockOrdersEntryNsdqMobileOutput: the customer's investment accounts (InvestmentAccountsNwMobileOutput). */
    private JsonObject investmentAccounts() {
        JsonArray list = new JsonArray();
        for (JsonElement element : customer.list("investmentAccounts")) {
            JsonObject account = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", account.get("unitNum").getAsString() + "-" + account.get("accountNum").getAsString());
            row.addProperty("unitNum", account.get("unitNum").getAsBigDecimal());
            row.addProperty("unitName", customer.branchName());
            row.addProperty("accountNum", account.get("accountNum").getAsBigDecimal());
            row.addProperty("nickNameText", account.get("name").getAsString());
            row.addProperty("availableBalanceAmount", account.get("availableBalance").getAsBigDecimal());
            row.addProperty("totalLimitAmount", account.get("availableBalance").getAsBigDecimal());
            row.addProperty("missingAggrementFlag", false);
            row.addProperty("currCode", "TL");
            list.add(row);
        }
        JsonObject model = new JsonObject();
        model.add("investmentAccounts", list);
        JsonObject answer = new JsonObject();
        answer.add("investmentContainerModel", model);
        answer.addProperty("hasNoInvestmentAccount", list.size() == 0);
        return answer;
    }

    /**
     * StockOrdersEntryNsdqMobileInput -> StocksOrdersNsdqMobileModelOutput: the orders of the
     * investment account, in the status ("B" waiting, "G" done, all when none) the page asks for.
     */
    private JsonObject stockOrders(JsonObject request) {
        String account = Services.string(request, "investmentAccount");
        String status = Services.string(request, "emirDurumu");
        JsonArray list = new JsonArray();
        for (JsonElement element : customer.list("stockOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (!order.get("account").getAsString().equals(account)
                    || (status != null && !status.isEmpty() && !"T".equals(status) && !status.equals(order.get("status").getAsString()))) {
                continue;
            }
            boolean waiting = "B".equals(order.get("status").getAsString());
            boolean cancelled = "I".equals(order.get("status").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", order.get("id").getAsString());
            row.addProperty("orderId", order.get("id").getAsString());
            row.addProperty("stockCode", order.get("stock").getAsString());
            row.addProperty("processTypeDisplayValue", "A".equals(order.get("side").getAsString()) ? "Alış" : "Satış");
            row.addProperty("procCount", order.get("count").getAsBigDecimal());
            row.addProperty("remCount", waiting ? order.get("count").getAsBigDecimal() : BigDecimal.ZERO);
            row.addProperty("procType", "A".equals(order.get("side").getAsString()) ? "B" : "S");
            row.addProperty("orderType", "LMT");
            BigDecimal last = stock(order.get("stock").getAsString()).get("price").getAsBigDecimal();
            row.addProperty("lastPrice", last);
            row.addProperty("bidPrice", last);
            row.addProperty("askPrice", last);
            row.addProperty("seanceCount", 1);
            row.addProperty("remSeanceCount", waiting ? 1 : 0);
            row.addProperty("procPrice", order.get("price").getAsBigDecimal());
            row.addProperty("orderPriceDisplayValue", number(order.get("price").getAsBigDecimal()));
            row.addProperty("procDateDisplayValue", order.get("date").getAsString());
            row.addProperty("procTimeDisplayValue", order.get("time").getAsString());
            row.addProperty("orderTypeDisplayValue", "Limit");
            row.addProperty("statusCode", order.get("status").getAsString());
            row.addProperty("statusDisplayValue", waiting ? "Bekliyor" : cancelled ? "İptal edildi" : "Gerçekleşti");
            row.addProperty("orderCancelAllowed", waiting);
            row.addProperty("orderEditAllowed", waiting);
            JsonObject statusInfo = new JsonObject();
            statusInfo.addProperty("statusColorCode", waiting ? 2 : 1);
            statusInfo.addProperty("statusTextColorCode", waiting ? 2 : 1);
            row.add("statusInfo", statusInfo);
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("stockOrders", list);
        answer.addProperty("hasNoStockOrder", list.size() == 0);
        answer.addProperty("hasMore", false);
        answer.addProperty("currentOffset", "0");
        answer.addProperty("investmentAccountFlag", true);
        answer.add("orderStatusList", tags("T", "Tümü", "B", "Bekleyen", "G", "Gerçekleşen"));
        answer.add("periodList", tags("1", "Bugün", "7", "Son 1 hafta", "30", "Son 1 ay"));
        return answer;
    }

    /** The waiting order of an account by its id (the rows' itemValue), or null. */
    private JsonObject waitingOrder(String account, String id) {
        for (JsonElement element : customer.list("stockOrders")) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("id").getAsString().equals(id) && order.get("account").getAsString().equals(account)
                    && "B".equals(order.get("status").getAsString())) {
                return order;
            }
        }
        return null;
    }

    /**
     * StockOrdersCorrectEntryNsdqMobileInput -> StockOrdersCorrectEntryNsdqMobileOutput: a waiting
     * order's edit entry: its price (typed freely), the seances, and the price band of the day
     * (10% around the stock's price) that the new price must stay in.
     */
    private JsonObject stockOrderEditEntry(JsonObject request) {
        JsonObject order = waitingOrder(Services.string(request, "investmentAccount"), Services.string(request, "stocksOrdersOutput"));
        if (order == null) {
            return Services.error("INV-044", "Bekleyen emir bulunamadı.");
        }
        BigDecimal price = stock(order.get("stock").getAsString()).get("price").getAsBigDecimal();
        JsonObject answer = new JsonObject();
        answer.addProperty("noMarj", true);
        answer.addProperty("afeOrKafeOrder", false);
        JsonObject current = new JsonObject();
        current.addProperty("itemValue", order.get("stock").getAsString());
        answer.add("currentStocks", current);
        answer.addProperty("procPrice", order.get("price").getAsBigDecimal());
        answer.addProperty("marketLowLimit", price.multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.HALF_UP));
        answer.addProperty("marketHighLimit", price.multiply(new BigDecimal("1.1")).setScale(2, RoundingMode.HALF_UP));
        answer.addProperty("marketStepPrice", new BigDecimal("0.05"));
        answer.addProperty("altLimit", BigDecimal.ONE);
        answer.addProperty("ustLimit", new BigDecimal("10000000"));
        answer.addProperty("highSerbestLimit", BigDecimal.ONE);
        JsonArray sessions = new JsonArray();
        for (int session = 1; session <= 2; session++) {
            JsonObject row = new JsonObject();
            row.addProperty("value", session);
            row.addProperty("displayName", session + ". Seans");
            row.addProperty("selected", session == 1);
            sessions.add(row);
        }
        answer.add("seanceList", sessions);
        answer.add("priceStepsList", new JsonArray());
        return answer;
    }

    /**
     * StockOrdersCancelOrderConfirmNsdqMobileInput (the detail page's cancel) or
     * StockOrdersCorrectConfirmNsdqMobileInput (the edit page, with shares and price), both posted
     * here -> StocksOrdersCancelOrderConfirmNsdqMobileOutput. An edit keeps its price in the day's
     * band, a buy's amount within the investment account's available balance and a sale within
     * the shares held; the ok step cancels or changes the waiting order.
     */
    private JsonObject stockOrderChangeConfirm(JsonObject request) {
        final JsonObject order = waitingOrder(Services.string(request, "investmentAccount"), Services.string(request, "stocksOrdersOutput"));
        if (order == null) {
            return Services.error("INV-044", "Bekleyen emir bulunamadı.");
        }
        String code = order.get("stock").getAsString();
        String rows = row("Emir no", order.get("id").getAsString()) + row("Hisse", code);
        Order change = new Order();
        if (!request.has("shares")) {
            change.type = "StockOrderCancel";
            change.text = code + " emir iptali";
            change.then = () -> order.addProperty("status", "I");
            pending = change;
            return page(change, rows + row("Adet", order.get("count").getAsString()) + row("Fiyat", number(order.get("price").getAsBigDecimal()) + " TL"));
        }
        BigDecimal count = decimal(request, "shares");
        if (count == null || count.signum() <= 0 || count.stripTrailingZeros().scale() > 0) {
            return Services.error("INV-041", "Lütfen hisse adedi giriniz.");
        }
        BigDecimal price = decimal(request, "transactionPrice");
        BigDecimal stockPrice = stock(code).get("price").getAsBigDecimal();
        BigDecimal low = stockPrice.multiply(new BigDecimal("0.9")).setScale(2, RoundingMode.HALF_UP);
        BigDecimal high = stockPrice.multiply(new BigDecimal("1.1")).setScale(2, RoundingMode.HALF_UP);
        if (price == null || price.compareTo(low) < 0 || price.compareTo(high) > 0) {
            return Services.error("INV-045", "Fiyat " + number(low) + " - " + number(high) + " TL arasında olmalıdır.");
        }
        final BigDecimal shares = count.setScale(0, RoundingMode.DOWN);
        final BigDecimal newPrice = price;
        BigDecimal total = shares.multiply(price).setScale(2, RoundingMode.HALF_UP);
        String account = order.get("account").getAsString();
        boolean buy = "A".equals(order.get("side").getAsString());
        if (buy && total.compareTo(investmentAccount(account).get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("INV-005", "Yatırım hesabınızın kullanılabilir bakiyesi yetersiz. Kullanılabilir bakiye: "
                    + Services.amount(investmentAccount(account).get("availableBalance").getAsBigDecimal(), "TL"));
        }
        if (!buy && shares.compareTo(shares(account, code)) > 0) {
            return Services.error("INV-043", "Satılabilir hisse adedi: " + shares(account, code).toPlainString());
        }
        change.type = "StockOrderEdit";
        change.text = code + " emir düzeltme";
        change.then = () -> {
            order.addProperty("count", shares);
            order.addProperty("price", newPrice);
        };
        pending = change;
        return page(change, rows + row("Yeni adet", shares.toPlainString()) + row("Yeni fiyat", number(price) + " TL")
                + row("Emir tutarı", Services.amount(total, "TL")));
    }

    /** TagMobileOutput rows (code, name, ...), the first selected. */
    private static JsonArray tags(String... codesAndNames) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < codesAndNames.length; i += 2) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagCode", codesAndNames[i]);
            tag.addProperty("itemValue", codesAndNames[i]);
            tag.addProperty("tagName", codesAndNames[i + 1]);
            tag.addProperty("selected", i == 0);
            list.add(tag);
        }
        return list;
    }

    // ---- stock buy and sell ----

    /** StocksBuySellEntryNsdqMobileOutput: the investment accounts and the free market statement. */
    private JsonObject stockEntry() {
        JsonObject answer = investmentAccounts();
        answer.addProperty("serbestPiyasaBeyanname", "Serbest piyasa işlemlerinin risklerini okudum ve kabul ediyorum.");
        return answer;
    }

    /** The investment account of an itemValue ("unit-account"), or null. */
    private JsonObject investmentAccount(String itemValue) {
        for (JsonElement element : customer.list("investmentAccounts")) {
            JsonObject account = element.getAsJsonObject();
            if ((account.get("unitNum").getAsString() + "-" + account.get("accountNum").getAsString()).equals(itemValue)) {
                return account;
            }
        }
        return null;
    }

    private JsonObject stock(String code) {
        for (JsonElement element : customer.list("stocks")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The shares of a stock an investment account holds. */
    private BigDecimal shares(String account, String code) {
        for (JsonElement element : customer.list("stockHoldings")) {
            JsonObject holding = element.getAsJsonObject();
            if (holding.get("account").getAsString().equals(account) && holding.get("code").getAsString().equals(code)) {
                return holding.get("count").getAsBigDecimal();
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * StocksBuySellForInvestmentAccountNsdqMobileInput -> StocksForBuySellNsdqMobileOutput: every
     * stock of the market to buy ("B"), or the account's holdings to sell ("S"), and its limits.
     */
    private JsonObject stocksForAccount(JsonObject request) {
        String account = Services.string(request, "investmentAccount");
        if (investmentAccount(account) == null) {
            return Services.error("INV-001", "Yatırım hesabı seçiniz.");
        }
        JsonArray buyable = new JsonArray();
        JsonArray sellable = new JsonArray();
        for (JsonElement element : customer.list("stocks")) {
            JsonObject stock = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("stockCode", stock.get("code").getAsString());
            row.addProperty("stockName", stock.get("name").getAsString());
            row.addProperty("lastPrice", stock.get("price").getAsBigDecimal());
            buyable.add(row);
            BigDecimal held = shares(account, stock.get("code").getAsString());
            if (held.signum() > 0) {
                JsonObject holding = row.deepCopy();
                holding.addProperty("totalPortCount", held);
                holding.addProperty("totalCanSellCount", held);
                sellable.add(holding);
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("investmentCenterAccountFlag", false);
        answer.addProperty("lowLimit", new BigDecimal("10.00"));
        answer.addProperty("highSerbestLimit", BigDecimal.ZERO);
        answer.addProperty("lowLimitForSellProcess", BigDecimal.ZERO);
        answer.addProperty("kapanisFiyatFlag", false);
        JsonObject buy = new JsonObject();
        buy.add("allStocks", "S".equals(Services.string(request, "processType")) ? new JsonArray() : buyable);
        answer.add("buyStocksModel", buy);
        JsonObject portfolio = new JsonObject();
        portfolio.add("portfolioStocksList", "S".equals(Services.string(request, "processType")) ? sellable : new JsonArray());
        answer.add("portfolioStocksMobile", portfolio);
        return answer;
    }

    /**
     * StocksBuySellEntryNsdqMobileInput -> StockWatchPricesNsdqMobileOutput: the stock's price
     * steps around its last price (the last one selected), the sessions and order types.
     */
    private JsonObject stockPrices(JsonObject request) {
        JsonObject stock = stock(Services.string(request, "selectedStock"));
        if (stock == null) {
            return Services.error("INV-040", "Hisse seçiniz.");
        }
        BigDecimal price = stock.get("price").getAsBigDecimal();
        BigDecimal tick = new BigDecimal("0.05");
        JsonArray prices = new JsonArray();
        for (int step = -2; step <= 2; step++) {
            BigDecimal value = price.add(tick.multiply(BigDecimal.valueOf(step)));
            JsonObject row = new JsonObject();
            row.addProperty("priceTypeFlag", "L");
            row.addProperty("value", value);
            row.addProperty("selected", step == 0);
            row.addProperty("displayName", number(value));
            prices.add(row);
        }
        JsonObject free = new JsonObject();
        free.addProperty("priceTypeFlag", "E");
        free.addProperty("value", price);
        free.addProperty("selected", false);
        free.addProperty("displayName", "Fiyat giriniz");
        prices.add(free);
        JsonObject module = new JsonObject();
        module.addProperty("itemValue", stock.get("code").getAsString());
        module.addProperty("orderDate", today());
        module.addProperty("subMarketCode", "A");
        module.addProperty("isProhibitedStock", false);
        module.addProperty("freeMarginFlag", "Y");
        module.addProperty("buyingLimitAmount", new BigDecimal("1000000"));
        module.addProperty("price", number(price));
        module.addProperty("askPrice", number(price.add(tick)));
        module.addProperty("changePercent", "%" + stock.get("change").getAsString());
        JsonArray sessions = new JsonArray();
        for (int session = 1; session <= 2; session++) {
            JsonObject row = new JsonObject();
            row.addProperty("value", session);
            row.addProperty("displayName", session + ". Seans");
            row.addProperty("selected", session == 1);
            sessions.add(row);
        }
        module.add("seanceList", sessions);
        JsonArray orderTypes = combos("LMT", "Limit", "IO", "Dengeleyici");
        orderTypes.get(0).getAsJsonObject().addProperty("selectedItem", true);
        module.add("orderTypeList", orderTypes);
        JsonArray modules = new JsonArray();
        modules.add(module);
        JsonObject info = new JsonObject();
        info.add("modules", modules);
        JsonObject answer = new JsonObject();
        answer.add("stockInfo", info);
        answer.add("marketPriceList", prices);
        answer.addProperty("dengeleyiciEmirValue", price);
        return answer;
    }

    /**
     * StocksBuySellConfirmNsdqMobileInput -> StocksBuySellConfirmNsdqMobileOutput: a buy ("B") is
     * paid from the investment account's available balance, a sale ("S") can't pass the shares it
     * holds; the ok step moves the money and the shares and lists the order as done.
     */
    private JsonObject stockConfirm(JsonObject request) {
        final String itemValue = Services.string(request, "investmentAccount");
        final JsonObject account = investmentAccount(itemValue);
        final JsonObject stock = stock(Services.string(request, "selectedStock"));
        final boolean buy = "B".equals(Services.string(request, "processType"));
        if (account == null) {
            return Services.error("INV-001", "Yatırım hesabı seçiniz.");
        }
        if (stock == null) {
            return Services.error("INV-040", "Hisse seçiniz.");
        }
        BigDecimal count = decimal(request, "shares");
        if (count == null || count.signum() <= 0 || count.stripTrailingZeros().scale() > 0) {
            return Services.error("INV-041", "Lütfen hisse adedi giriniz.");
        }
        BigDecimal price = "IO".equals(Services.string(request, "orderType")) ? stock.get("price").getAsBigDecimal() : decimal(request, "transactionPrice");
        if (price == null || price.signum() <= 0) {
            return Services.error("INV-042", "Lütfen fiyat giriniz.");
        }
        final BigDecimal shares = count.setScale(0, RoundingMode.DOWN);
        final BigDecimal total = shares.multiply(price).setScale(2, RoundingMode.HALF_UP);
        final String code = stock.get("code").getAsString();
        if (buy && total.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("INV-005", "Yatırım hesabınızın kullanılabilir bakiyesi yetersiz. Kullanılabilir bakiye: "
                    + Services.amount(account.get("availableBalance").getAsBigDecimal(), "TL"));
        }
        BigDecimal held = shares(itemValue, code);
        if (!buy && shares.compareTo(held) > 0) {
            return Services.error("INV-043", "Satılabilir hisse adedi: " + held.toPlainString());
        }
        final BigDecimal orderPrice = price;
        Order order = new Order();
        order.type = buy ? "StockBuyNsdq" : "StockSellNsdq";
        order.debit = total;
        order.credit = total;
        order.text = code + (buy ? " hisse alış" : " hisse satış");
        order.then = () -> {
            account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().add(buy ? total.negate() : total));
            addShares(itemValue, code, buy ? shares : shares.negate());
            JsonObject done = new JsonObject();
            done.addProperty("id", String.valueOf(880000 + customer.list("stockOrders").size() + 11));
            done.addProperty("account", itemValue);
            done.addProperty("stock", code);
            done.addProperty("side", buy ? "A" : "S");
            done.addProperty("count", shares);
            done.addProperty("price", orderPrice);
            done.addProperty("date", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
            done.addProperty("time", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()));
            done.addProperty("status", "G");
            customer.list("stockOrders").add(done);
        };
        pending = order;
        return page(order, row("Yatırım hesabı", itemValue)
                + row("Hisse", code + " " + stock.get("name").getAsString())
                + row("Adet", shares.toPlainString())
                + row("Fiyat", number(price) + " TL")
                + row(buy ? "Ödenecek tutar" : "Alınacak tutar", Services.amount(total, "TL")));
    }

    private void addShares(String account, String code, BigDecimal change) {
        for (JsonElement element : customer.list("stockHoldings")) {
            JsonObject holding = element.getAsJsonObject();
            if (holding.get("account").getAsString().equals(account) && holding.get("code").getAsString().equals(code)) {
                holding.addProperty("count", holding.get("count").getAsBigDecimal().add(change));
                return;
            }
        }
        JsonObject holding = new JsonObject();
        holding.addProperty("account", account);
        holding.addProperty("code", code);
        holding.addProperty("count", change);
        customer.list("stockHoldings").add(holding);
    }

    // ---- the steps every order shares ----

    /**
     * The checks of every confirm step, then its page: the amount is required and positive, both
     * sides in one currency unless the order converts, the amount within the available balance
     * of the account it is paid from.
     */
    private JsonObject confirm(Order order, String rows) {
        if (order.from == null && order.to == null) {
            return Services.error("INV-001", "Hesap seçiniz.");
        }
        if (order.debit == null || order.debit.signum() <= 0 || order.credit.signum() <= 0) {
            return Services.error("INV-002", "Lütfen tutar giriniz.");
        }
        if (order.from != null && order.debit.compareTo(available(order.from)) > 0) {
            return Services.error("INV-005", "Hesabınızın kullanılabilir bakiyesi yetersiz. Kullanılabilir bakiye: "
                    + Services.amount(available(order.from), currency(order.from)));
        }
        pending = order;
        return page(order, rows);
    }

    /** The confirm page (the order's lines, then the two links TransactionConfirmActivity reads). */
    private static JsonObject page(Order order, String rows) {
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows(null, row("İşlem", order.text)
                + (order.from == null ? "" : row("Ödenen hesap", label(order.from))
                        + row("Ödenen tutar", Services.amount(order.debit, currency(order.from))))
                + (order.to == null ? "" : row("Alan hesap", label(order.to))
                        + row("Alınan tutar", Services.amount(order.credit, currency(order.to))))
                + rows));
        return answer;
    }

    /** The ok step: carries out the pending order of the given type and answers its ok output. */
    private JsonObject ok(String type) {
        Order order = pending;
        if (order == null || !order.type.equals(type)) {
            return Services.error("INV-020", "Onaylanmış bir işlem bulunamadı.");
        }
        pending = null;
        if (order.from != null) {
            move(order.from, order.debit.negate(), order.text);
        }
        if (order.to != null) {
            move(order.to, order.credit, order.text);
        }
        if (order.then != null) {
            order.then.run();
        }
        String reference = String.valueOf(++lastReference);
        JsonObject answer = new JsonObject();
        answer.addProperty("showStatement", false);
        answer.addProperty("transactionSignNeeded", false);
        answer.addProperty("transactionDone", true);
        answer.addProperty("message", order.text + " işleminiz gerçekleşti.");
        answer.addProperty("documentReferenceId", reference);
        answer.addProperty("documentId", reference);
        answer.addProperty("referenceId", reference);
        JsonObject account = order.to == null || order.to.has("interestRate") ? order.from : order.to;
        if (account == null) {
            return answer;
        }
        answer.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        answer.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        answer.addProperty("branchNumber", account.get("branchNumber").getAsBigDecimal());
        answer.addProperty("accountNumber", account.get("accountNumber").getAsBigDecimal());
        return answer;
    }

    /** Money into (positive) or out of a demand account (booked with its movement) or a time deposit. */
    private void move(JsonObject account, BigDecimal amount, String text) {
        if (customer.account(account.get("accountNumber").getAsLong()) == account) {
            customer.book(account.get("accountNumber").getAsLong(), new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), text, amount);
        } else {
            account.addProperty("balance", account.get("balance").getAsBigDecimal().add(amount));
        }
    }

    private static BigDecimal available(JsonObject account) {
        return account.has("availableBalance") ? account.get("availableBalance").getAsBigDecimal() : account.get("balance").getAsBigDecimal();
    }

    /** What a deposit pays at maturity: its balance with simple interest for its days. */
    private static BigDecimal maturityValue(JsonObject deposit) {
        long days = TimeUnit.MILLISECONDS.toDays(date(deposit.get("maturityDate").getAsString()).getTime()
                - date(deposit.get("openDate").getAsString()).getTime());
        BigDecimal balance = deposit.get("balance").getAsBigDecimal();
        return balance.add(balance.multiply(deposit.get("interestRate").getAsBigDecimal()).multiply(BigDecimal.valueOf(days))
                .divide(BigDecimal.valueOf(36500), 2, RoundingMode.HALF_UP));
    }

    private static boolean matured(JsonObject deposit) {
        return !date(deposit.get("maturityDate").getAsString()).after(date(today()));
    }

    /** The rate line (CurrencyInformationOutputDetail) of a currency, or null. */
    private JsonObject rate(String currency) {
        for (JsonElement element : customer.list("exchangeRates")) {
            if (code(element.getAsJsonObject()).equals(currency)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** How many units of the second currency one unit of the first brings: the bank buys the first, sells the second. */
    private BigDecimal cross(String sold, String bought) {
        JsonObject one = rate(sold);
        JsonObject two = rate(bought);
        if (one == null || two == null) {
            return null;
        }
        BigDecimal buying = one.get("purchaseAmount").getAsBigDecimal().divide(one.get("unitAmount").getAsBigDecimal(), 6, RoundingMode.HALF_UP);
        BigDecimal selling = two.get("sellAmount").getAsBigDecimal().divide(two.get("unitAmount").getAsBigDecimal(), 6, RoundingMode.HALF_UP);
        return buying.divide(selling, 4, RoundingMode.HALF_UP);
    }

    /**
     * LimitMobileOutput: what the customer may convert in one order and in one day (the data
     * file's exchangeDailyLimit, in TL), and what is left of the day's limit.
     */
    private JsonObject limit() {
        BigDecimal daily = customer.number("exchangeDailyLimit");
        JsonObject limit = new JsonObject();
        limit.addProperty("currency", "TL");
        limit.addProperty("limitType", "D");
        limit.addProperty("baseLimit", BigDecimal.ONE);
        limit.addProperty("topLimit", daily);
        limit.addProperty("dailyLimit", daily);
        limit.addProperty("usableLimit", daily.subtract(convertedToday));
        return limit;
    }

    /** AccountCardMobileContainerOutput with the TL accounts (true) or the foreign ones (false). */
    private JsonObject accounts(boolean lira) {
        JsonArray list = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if ("TL".equals(currency(account)) == lira) {
                list.add(account(account));
            }
        }
        return container(list);
    }

    /** AccountCardMobileContainerOutput with the accounts of one currency. */
    private JsonObject accounts(String currency) {
        JsonArray list = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (currency(account).equals(currency)) {
                list.add(account(account));
            }
        }
        return container(list);
    }

    /** AccountCardMobileContainerOutput of the accounts; the first comes selected, as the bank proposes it. */
    private static JsonObject container(JsonArray list) {
        if (list.size() > 0) {
            list.get(0).getAsJsonObject().addProperty("selected", true);
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", list);
        JsonObject answer = new JsonObject();
        answer.add("accountContainer", accountContainer);
        return answer;
    }

    private static int size(JsonObject container) {
        return container.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size();
    }

    /** TransAccountMobileOutput of a demand account. */
    private JsonObject account(JsonObject account) {
        JsonObject row = new JsonObject();
        row.addProperty("nick", account.get("name").getAsString());
        row.addProperty("iban", account.get("iban").getAsString());
        row.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        row.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        row.addProperty("currency", currency(account));
        row.addProperty("branchName", customer.branchName());
        row.addProperty("balance", account.get("balance").getAsBigDecimal());
        row.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
        row.addProperty("availableBalanceFormatted", number(account.get("availableBalance").getAsBigDecimal()));
        row.addProperty("singleAccountLimit", BigDecimal.ZERO);
        row.addProperty("itemValue", Customer.itemValue(account));
        return row;
    }

    private static String label(JsonObject account) {
        return account.get("name").getAsString() + " " + Customer.itemValue(account);
    }

    private static String currency(JsonObject account) {
        return account.get("currency").getAsString();
    }

    private static String code(JsonObject rate) {
        return rate.get("currencyCode").getAsString().trim();
    }

    /** "12.450,75", the way the app writes an amount without its currency. */
    private static String number(BigDecimal value) {
        String text = Services.amount(value, "");
        return text.substring(0, text.length() - 1);
    }

    /** The app's dates: dd.MM.yyyy. */
    static String today() {
        return new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date());
    }

    private static Date date(String text) {
        try {
            return new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).parse(text);
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("not a date: " + text, e);
        }
    }
}
