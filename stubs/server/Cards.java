/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the cards and accounts services: the
 * account balance groups' rows, an account's details and movements, the card list, a card's
 * details and the card operations, each the JSON of the output class the app reads it into
 * (field names as in that class), computed from the request and the customer held in memory.
 */
package server;

import static server.Services.bool;
import static server.Services.combo;
import static server.Services.confirmPage;
import static server.Services.decimal;
import static server.Services.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.List;
import java.util.Map;

final class Cards {

    private final Customer customer;
    private final Services services;
    /** The card and change a confirm step checked, which its ok step (sent with no fields) makes. */
    private JsonObject pendingCard;
    private JsonObject pendingChange;
    /** The statement preference a confirm step checked, which its ok step makes. */
    private JsonObject pendingStatementPreference;
    /** The passbook preference ("D" digital, "N" printed) a document step checked, which its ok step makes. */
    private String pendingPassbookPreference;
    /** The card whose details were last asked for. */
    private String lastCard;
    /** The merchant whose blockage removal entry was last asked for, and the removal its perform step checked. */
    private String blockageMerchant;
    private JsonObject pendingRemoval;
    /** The merchant whose blockage removal tracking entry was last asked for (its list request names none). */
    private String trackingMerchant;
    /** The merchant whose account summary page is open, and the period and type chosen on it (its send request names none). */
    private JsonObject summaryMerchant;
    private JsonObject summaryTerm;
    private String summaryType;

    Cards(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    /** Puts this part's answers in the table (each needs a logged-in customer). */
    void register() {
        // The login's answer says whether the product preferences offer the digital account passbook.
        Services.Service login = services.byName.get("externallogin");
        services.byName.put("externallogin", request -> {
            JsonObject out = login.answer(request);
            if (out.has("customername")) {
                out.addProperty("digitalAccountPassbookActive", bool(customer.part("accountPassbookPreference"), "active"));
            }
            return out;
        });
        services.put("accountbalancesdetail", this::accountBalancesDetail);
        services.put("accountactivityentry", this::accountActivityEntry);
        services.put("assetsanddebtscontainer", this::assetsAndDebts);
        services.put("spendingsandearnings", this::spendingsAndEarnings);
        services.put("spendingsandearningsovertime", this::spendingsAndEarningsOvertime);
        services.put("spendingsandearningstagactivity", this::spendingsAndEarningsTagActivity);
        services.put("goaltrackermobileoutputcontainer", this::goals);
        services.put("accountactivity", this::accountActivity);
        services.put("accountdetailmobile", this::accountDetail);
        services.put("accountactivitydetailedsearch", this::detailedSearchEntry);
        services.put("accountactivitydetailedsearchlist", this::detailedSearchList);
        services.put("transcardmobilemodel", this::transCards);
        services.put("allcardsmobilemodel", this::allCards);
        services.put("cardsearchmobile", this::cardSearch);
        services.put("activatecardusage", this::activateCardUsage);
        services.put("carddetailmobile", this::cardDetail);
        services.put("cardinfoupdate", this::cardInfoUpdate);
        services.put("cardpaymentinfoupdateconfirm", this::paymentInfoConfirm);
        services.put("cardpaymentinfoupdateokalt", this::paymentInfoOk);
        services.put("carddetail", request -> transCard(card(string(request, "card"))));
        services.put("cardpackagedetail", request -> cardPackages(card(string(request, "card"))));
        services.put("packagetransactionmenuinformationmobile", this::packageMenu);
        services.put("firmtransactionsentry", this::firmTransactionsEntry);
        services.put("firmtransactionstermlist", this::firmTransactionsTerms);
        services.put("firmtransactiondetail", this::firmTransactionDetail);
        services.put("extreinfoupdatedefineconfirm", this::statementChangeConfirm);
        services.put("cardeextredefineupdateok", this::statementChangeOk);
        services.put("cardeextrecancelconfirm", this::statementCancelConfirm);
        services.put("cardeextrecancelok", this::statementCancelOk);
        services.put("virtualcardlimitchangeentry", this::virtualLimitEntry);
        services.put("minmaxlimit", request -> limitRange(card(string(request, "card"))));
        services.put("virtualcardlimitchangeconfirm", this::virtualLimitConfirm);
        services.put("vcardlimitupdateok", this::virtualLimitOk);
        services.put("limitincreasemobile", this::limitIncreaseEntry);
        services.put("limitincrease", this::limitIncreaseConfirm);
        services.put("limitincreaseokmobile", this::limitIncreaseOk);
        services.put("rewardtransferentry", this::rewardEntry);
        services.put("rewardtransferconfirm", this::rewardConfirm);
        services.put("creditcardrewardtransferok", this::rewardOk);
        services.put("cardchangepasswordentry", this::changePinEntry);
        services.put("cardchangepasswordalt", this::changePin);
        services.put("debitcardaddremoveaccountentry", this::connectedAccountsEntry);
        services.put("debitcardaddaccountconfirm", request -> connectedAccountConfirm(request, true));
        services.put("debitcardremoveaccountconfirm", request -> connectedAccountConfirm(request, false));
        services.put("debitcardaddremoveaccountok", this::connectedAccountOk);
        services.put("debitcardaddremoveaccountokalt", this::connectedAccountOk);
        services.put("cardloststolendeclarationentry", this::lostStolenEntry);
        services.put("cardtemporarycloseentry", this::temporaryCloseEntry);
        services.put("cardtemporaryclosecheck", request -> temporaryClose(request, true, false));
        services.put("cardtemporaryclose", request -> temporaryClose(request, true, true));
        services.put("cardtemporaryopen", request -> temporaryClose(request, false, true));
        services.put("cardcloseupdateentry", request -> closeUpdateEntry());
        services.put("cardcloseupdateconfirm", this::closeUpdateConfirm);
        services.put("cardcloseupdateok", request -> closeUpdateOk());
        services.put("cardabroadusagenotificationentry", this::abroadUsageEntry);
        services.put("cardabroadusagenotificationupdate", this::abroadUsageUpdate);
        services.put("cashadvanceinstallmententrymobile", this::cashAdvanceEntry);
        services.put("cashadvanceinstallmententryajax", this::cashAdvanceInstallments);
        services.put("cashadvanceinstallmentconfirm", this::cashAdvanceConfirm);
        services.put("cashadvanceok", this::cashAdvanceOk);
        services.put("virtualcardmoneytransferentrymobile", this::virtualTransferEntry);
        services.put("virtualcardmoneytransfercheckcard", request -> card(string(request, "card")) == null
                ? Services.error("1002", "Kart bulunamadı.") : new JsonObject());
        services.put("virtualcardmoneytransferconfirm", this::virtualTransferConfirm);
        services.put("virtualcardmoneytransferokmobile", this::virtualTransferOk);
        services.put("checksandnotessummaryinfo", request -> checksAndNotesSummary());
        services.put("defaultrequest", this::summaryList);
        services.put("checksentry", this::checksEntry);
        services.put("submitchecks", this::checks);
        services.put("mynotesdetailedlist", request -> notesEntry());
        services.put("default", this::notes);
        services.put("checksdetailedlist", request -> ofTheDay(request, true));
        services.put("checksdetailedinfo", this::checkDetail);
        // A scanned check: its image's archive key and token, then each side's picture.
        services.put("checksimagedetail", this::checkImageDetail);
        services.images.put("checkimage", this::checkImage);
        services.put("mypromissorynotesdetailedlist", request -> ofTheDay(request, false));
        services.put("mypromissorynotesdetailedinfo", this::noteDetail);
        services.put("membercorporationmenu", this::merchants);
        services.put("memberaccountsummary", this::merchantSummary);
        services.put("memberaccountsummaryextre", this::merchantSummaryTypes);
        services.put("memberaccountsummarypdf", this::merchantSummaryType);
        services.put("membercorporationsextreemailsend", request -> merchantSummarySend());
        services.put("membercorporationspdf", request -> merchantSummaryPdf());
        services.put("postponestatemententry", this::postponeStatementEntry);
        services.put("postponestatementcalculate", this::postponeStatementCalculate);
        services.put("postponestatementconfirm", this::postponeStatementConfirm);
        services.put("postponestatementok", this::postponeStatementOk);
        services.put("postponeinstallmentcashentrymobile", this::installmentCashEntry);
        services.put("postponeinstallmentcashcalculate", this::installmentCashCalculate);
        services.put("postponeinstallmentcashconfirm", this::installmentCashConfirm);
        services.put("postponeinstallmentcashok", this::installmentCashOk);
        services.put("postponeinstallmentcashdetailmobile", this::installmentCashDetail);
        services.put("postponetransactionentry", this::postponeTransactionList);
        services.put("postponetransactionentryoutputcontainer", this::postponeTransactionOptions);
        services.put("postponetransactioncalculate", this::postponeTransactionCalculate);
        services.put("postponetransactionconfirm", this::postponeTransactionConfirm);
        services.put("postponeok", this::postponeTransactionOk);
        services.put("membercorporationcurrentinfo", request -> merchantCurrentInfo());
        services.put("membercorporationcurrentinfodetail", this::merchantBlockages);
        services.put("blokageremoval", this::blockageRemovalEntry);
        services.put("blockageremovalperform", this::blockageRemovalPerform);
        services.put("blockageremovalconfirm", request -> blockageRemovalConfirm());
        services.put("blockageremovalok", request -> blockageRemovalOk());
        services.put("blockagecalendarlistmodel", this::blockageCalendar);
        services.put("blockageremovaltrackingentry", this::blockageRemovalTrackingEntry);
        services.put("blockageremovaltrackinglist", this::blockageRemovalTrackingList);
        services.put("checkbooksfirstentry", request -> checkbookFirms());
        services.put("checkbooksafterfirm", this::checkbookAccounts);
        services.put("checkbooksafteraccount", request -> checkbookSearchOptions());
        services.put("checkbooks", this::checkbooks);
        services.put("launchparamcheck", request -> statementPreferencesVisibility());
        services.put("cardpendingprovision", this::cardPendingProvisions);
        services.put("cardtransactionsentry", this::cardTransactions);
        services.put("cardaccountsummaryentry", this::cardAccountSummary);
        services.put("cardaccountsummarydata", this::cardAccountSummaryData);
        services.put("cardcurrentbillingcycleentry", this::cardFutureTransactions);
        services.put("cardbillingcycledata", this::cardBillingCycleData);
        services.put("cardfuturebillingcycledata", this::cardFutureBillingCycleData);
        services.put("statementpreferencesentry", request -> statementPreferencesEntry());
        services.put("statementpreferencesconfirm", this::statementPreferencesConfirm);
        services.put("statementpreferencesok", request -> statementPreferencesOk());
        services.put("statementpreferencesdijitalok", request -> statementPreferencesOk());
        services.put("accountpassbookpreferenceentry", request -> passbookPreferenceEntry());
        services.put("accountpassbookpreferencedocumentconfirm", this::passbookPreferenceConfirm);
        services.put("accountpassbookpreferenceok", request -> passbookPreferenceOk());
        services.put("digitalslipconsent", request -> digitalSlip());
        services.put("digitalslipconsentupdate", this::digitalSlipUpdate);
    }

    // ---- accounts

    /**
     * AccountBalancesDetailMobileOutputContainer: the rows of one balance group (productName is
     * the group's productCode): each row's AccountBalancesDetailMobileOutput and its label-value
     * lines.
     */
    private JsonObject accountBalancesDetail(JsonObject request) {
        String code = string(request, "productName");
        JsonArray items = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonObject group : groups()) {
            if (group.get("productCode").getAsString().equals(code)) {
                for (JsonElement element : group.getAsJsonObject("detailContainer").getAsJsonArray("items")) {
                    JsonObject row = element.getAsJsonObject();
                    items.add(row);
                    JsonArray list = new JsonArray();
                    list.add(combo(row.get("firstRowLeft").getAsString(), row.get("firstRowRight").getAsString()));
                    list.add(combo(row.get("secondRowLeft").getAsString(), row.get("secondRowRight").getAsString()));
                    JsonObject line = new JsonObject();
                    line.add("assetsAndDebtslist", list);
                    lines.add(line);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("labelValueList", lines);
        return out;
    }

    /**
     * AssetsAndDebtsContainerMobileOutput: the balance groups as assets (accounts) and debts
     * (cards), each in TL at the bank's buying rate, and in USD and EUR.
     */
    private JsonObject assetsAndDebts(JsonObject request) {
        BigDecimal usd = rate("USD");
        BigDecimal eur = rate("EUR");
        JsonArray assets = new JsonArray();
        JsonArray debts = new JsonArray();
        BigDecimal totalAssets = BigDecimal.ZERO;
        BigDecimal totalDebts = BigDecimal.ZERO;
        for (JsonObject group : groups()) {
            boolean debt = group.has("totalDebt");
            BigDecimal rate = rate(group.get("balanceCurrency").getAsString());
            BigDecimal balance = group.get("balance").getAsBigDecimal().multiply(rate);
            JsonObject item = new JsonObject();
            item.addProperty("groupName", group.get("productCode").getAsString());
            item.addProperty("productName", group.get("productName").getAsString());
            item.addProperty("balanceBaseCurrency", balance);
            item.addProperty("availableBalanceBaseCurrency", group.get("availableBalance").getAsBigDecimal().multiply(rate));
            item.addProperty("productCount", group.get("productCount").getAsInt());
            item.addProperty("currencyCode", "TL");
            JsonArray codes = new JsonArray();
            codes.add("USD");
            codes.add("EUR");
            item.add("foreignCurrencyCodes", codes);
            JsonArray foreign = new JsonArray();
            foreign.add(balance.divide(usd, 2, java.math.RoundingMode.HALF_UP));
            foreign.add(balance.divide(eur, 2, java.math.RoundingMode.HALF_UP));
            item.add("availableBalanceForeignCurrency", foreign);
            item.addProperty("groupType", debt ? 2 : 1);
            (debt ? debts : assets).add(item);
            if (debt) {
                totalDebts = totalDebts.add(balance);
            } else {
                totalAssets = totalAssets.add(balance);
            }
        }
        JsonObject out = new JsonObject();
        out.add("assets", assets);
        out.add("debts", debts);
        out.add("policies", new JsonArray());
        out.addProperty("totalAssetAmount", totalAssets);
        out.addProperty("totalDebtAmount", totalDebts);
        out.addProperty("totalPolicyAmount", BigDecimal.ZERO);
        out.addProperty("totalAssetAmountUSD", totalAssets.divide(usd, 2, java.math.RoundingMode.HALF_UP));
        out.addProperty("totalAssetAmountEUR", totalAssets.divide(eur, 2, java.math.RoundingMode.HALF_UP));
        out.addProperty("totalDebtAmountUSD", totalDebts.divide(usd, 2, java.math.RoundingMode.HALF_UP));
        out.addProperty("totalDebtAmountEUR", totalDebts.divide(eur, 2, java.math.RoundingMode.HALF_UP));
        out.addProperty("rateUSD", usd);
        out.addProperty("rateEUR", eur);
        out.addProperty("currencyCode", "TL");
        return out;
    }

    /**
     * SpendingsAndEarningsContainerMobileOutput (SpendingsAndEarningsMobileInput): the accounts'
     * movements of the period (periodType "1" this month, "3" the last three months), money out as
     * spendings and money in as earnings, one tag a description, in TL.
     */
    private JsonObject spendingsAndEarnings(JsonObject request) {
        String period = string(request, "periodType");
        LocalDate from = "3".equals(period) ? LocalDate.now().minusMonths(3) : LocalDate.now().withDayOfMonth(1);
        Map<String, BigDecimal[]> spendings = new java.util.LinkedHashMap<>();
        Map<String, BigDecimal[]> earnings = new java.util.LinkedHashMap<>();
        BigDecimal spent = BigDecimal.ZERO;
        BigDecimal earned = BigDecimal.ZERO;
        for (JsonObject account : customer.accounts()) {
            BigDecimal rate = rate(account.get("currency").getAsString());
            for (JsonObject movement : customer.movements(account.get("accountNumber").getAsLong())) {
                if (LocalDate.parse(movement.get("date").getAsString()).isBefore(from)) {
                    continue;
                }
                BigDecimal amount = movement.get("amount").getAsBigDecimal().multiply(rate);
                Map<String, BigDecimal[]> tags = amount.signum() < 0 ? spendings : earnings;
                BigDecimal[] tag = tags.computeIfAbsent(movement.get("description").getAsString(), name -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                tag[0] = tag[0].add(amount.abs());
                tag[1] = tag[1].add(BigDecimal.ONE);
                if (amount.signum() < 0) {
                    spent = spent.add(amount.abs());
                } else {
                    earned = earned.add(amount);
                }
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("spendingTotalAmount", spent);
        out.addProperty("earningTotalAmount", earned);
        out.addProperty("currency", "TL");
        out.add("spendingsList", tags(spendings));
        out.add("earningsList", tags(earnings));
        JsonArray periods = new JsonArray();
        periods.add(combo("Bu ay", "1"));
        periods.add(combo("Son 3 ay", "3"));
        out.add("periodTypeList", periods);
        JsonArray products = new JsonArray();
        products.add(combo("Tüm hesaplar", "ALL"));
        out.add("productTypeList", products);
        return out;
    }

    /**
     * SpendingsAndEarningsTagActivityContainerMobileOutput (SpendingsAndEarningsMobileInput): the
     * movements of one tag (tagId: its place in the period's spendings or earnings list, as
     * spendingsAndEarnings numbers them): the accounts they were booked on with their totals and
     * counts in the account's currency, and the tag's total in TL month by month ("B" spendings,
     * "A" earnings).
     */
    private JsonObject spendingsAndEarningsTagActivity(JsonObject request) {
        boolean spendings = bool(request, "spendingsActive");
        String tagName = null;
        for (JsonElement tag : spendingsAndEarnings(request).getAsJsonArray(spendings ? "spendingsList" : "earningsList")) {
            if (tag.getAsJsonObject().get("tagId").getAsString().equals(string(request, "tagId"))) {
                tagName = tag.getAsJsonObject().get("tagName").getAsString();
            }
        }
        if (tagName == null) {
            return Services.error("1001", "Etiket bulunamadı.");
        }
        LocalDate from = "3".equals(string(request, "periodType")) ? LocalDate.now().minusMonths(3) : LocalDate.now().withDayOfMonth(1);
        Map<String, BigDecimal> byMonth = new java.util.LinkedHashMap<>();
        for (LocalDate month = from.withDayOfMonth(1); !month.isAfter(LocalDate.now()); month = month.plusMonths(1)) {
            byMonth.put(month.format(java.time.format.DateTimeFormatter.ofPattern("MM/yyyy")), BigDecimal.ZERO);
        }
        JsonArray products = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject account : customer.accounts()) {
            BigDecimal rate = rate(account.get("currency").getAsString());
            BigDecimal sum = BigDecimal.ZERO;
            int count = 0;
            for (JsonObject movement : customer.movements(account.get("accountNumber").getAsLong())) {
                LocalDate date = LocalDate.parse(movement.get("date").getAsString());
                BigDecimal amount = movement.get("amount").getAsBigDecimal();
                if (date.isBefore(from) || !movement.get("description").getAsString().equals(tagName) || (amount.signum() < 0) != spendings) {
                    continue;
                }
                sum = sum.add(amount.abs());
                count++;
                total = total.add(amount.abs().multiply(rate));
                byMonth.merge(date.format(java.time.format.DateTimeFormatter.ofPattern("MM/yyyy")), amount.abs().multiply(rate), BigDecimal::add);
            }
            if (count > 0) {
                JsonObject product = new JsonObject();
                product.addProperty("productType", "A");
                product.addProperty("unitNum", account.get("branchNumber").getAsBigDecimal());
                product.addProperty("productNum", account.get("accountNumber").getAsString());
                product.addProperty("accountName", account.get("name").getAsString());
                product.addProperty("accountCurrency", account.get("currency").getAsString());
                product.addProperty(spendings ? "totalOut" : "totalIn", sum);
                product.addProperty("transactionCount", count);
                product.addProperty("itemValue", Customer.itemValue(account));
                products.add(product);
            }
        }
        JsonArray timeline = new JsonArray();
        for (Map.Entry<String, BigDecimal> month : byMonth.entrySet()) {
            JsonObject range = new JsonObject();
            range.addProperty("duration", month.getKey());
            JsonObject data = new JsonObject();
            data.addProperty("label", tagName);
            data.addProperty("amount", month.getValue().toPlainString());
            data.addProperty("typeFlag", spendings ? "B" : "A");
            data.addProperty("currency", "TL");
            JsonArray list = new JsonArray();
            list.add(data);
            timeline.add(timelineLine(range, list));
        }
        JsonObject out = new JsonObject();
        out.add("productList", products);
        out.add("timeIntervalGraph", timeIntervalGraph(timeline));
        out.addProperty("totalAmount", total);
        out.addProperty("currency", "TL");
        return out;
    }

    /**
     * SpendingsAndEarningsOvertimeMobileOutput: the accounts' movements in TL month by month over
     * the period (the last 6 or 12 months, this month included): each month's timeline holds its
     * earnings ("A") and spendings ("B"); the totals, the largest and smallest spending.
     */
    private JsonObject spendingsAndEarningsOvertime(JsonObject request) {
        String period = string(request, "periodType");
        int months = "last12months±M".equals(period) ? 12 : 6;
        LocalDate first = LocalDate.now().withDayOfMonth(1).minusMonths(months - 1);
        BigDecimal[][] byMonth = new BigDecimal[months][] ;
        for (int i = 0; i < months; i++) {
            byMonth[i] = new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO};
        }
        BigDecimal spent = BigDecimal.ZERO;
        BigDecimal earned = BigDecimal.ZERO;
        BigDecimal max = null;
        BigDecimal min = null;
        for (JsonObject account : customer.accounts()) {
            BigDecimal rate = rate(account.get("currency").getAsString());
            for (JsonObject movement : customer.movements(account.get("accountNumber").getAsLong())) {
                LocalDate date = LocalDate.parse(movement.get("date").getAsString());
                if (date.isBefore(first)) {
                    continue;
                }
                int month = (int) java.time.temporal.ChronoUnit.MONTHS.between(first, date.withDayOfMonth(1));
                BigDecimal amount = movement.get("amount").getAsBigDecimal().multiply(rate);
                if (amount.signum() < 0) {
                    byMonth[month][1] = byMonth[month][1].add(amount.abs());
                    spent = spent.add(amount.abs());
                    max = max == null || amount.abs().compareTo(max) > 0 ? amount.abs() : max;
                    min = min == null || amount.abs().compareTo(min) < 0 ? amount.abs() : min;
                } else {
                    byMonth[month][0] = byMonth[month][0].add(amount);
                    earned = earned.add(amount);
                }
            }
        }
        JsonArray timeline = new JsonArray();
        for (int i = 0; i < months; i++) {
            LocalDate month = first.plusMonths(i);
            JsonObject range = new JsonObject();
            range.addProperty("start", month.format(SLASH_DATE));
            range.addProperty("end", month.plusMonths(1).minusDays(1).format(SLASH_DATE));
            range.addProperty("duration", month.format(java.time.format.DateTimeFormatter.ofPattern("MM/yyyy")));
            JsonArray data = new JsonArray();
            data.add(overtimeData("A", byMonth[i][0]));
            data.add(overtimeData("B", byMonth[i][1]));
            timeline.add(timelineLine(range, data));
        }
        JsonObject out = new JsonObject();
        out.add("timeIntervalGraph", timeIntervalGraph(timeline));
        out.addProperty("spendingsTotalAmount", spent);
        out.addProperty("earningsTotalAmount", earned);
        out.addProperty("maxTrxAmount", max == null ? BigDecimal.ZERO : max);
        out.addProperty("minTrxAmount", min == null ? BigDecimal.ZERO : min);
        out.addProperty("currency", "TL");
        JsonArray periods = new JsonArray();
        periods.add(combo("Son 6 ay", "last6months±M"));
        periods.add(combo("Son 12 ay", "last12months±M"));
        out.add("periodTypeList", periods);
        return out;
    }

    /** One period of a timeIntervalGraph's timeline: its range and data. */
    private static JsonObject timelineLine(JsonObject range, JsonArray data) {
        JsonObject time = new JsonObject();
        time.add("range", range);
        JsonObject line = new JsonObject();
        line.add("time", time);
        line.add("data", data);
        return line;
    }

    /** A timeIntervalGraph (in TL) of the timeline. */
    private static JsonObject timeIntervalGraph(JsonArray timeline) {
        JsonObject graph = new JsonObject();
        graph.addProperty("currency", "TL");
        graph.add("timeline", timeline);
        return graph;
    }

    private static JsonObject overtimeData(String flag, BigDecimal amount) {
        JsonObject data = new JsonObject();
        data.addProperty("typeFlag", flag);
        data.addProperty("amount", amount.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        return data;
    }

    /**
     * GoalTrackerMobileOutputContainer: the customer's saving goals (data file "goals"), each
     * with what its saving account holds towards the target and the time left.
     */
    private JsonObject goals(JsonObject request) {
        JsonArray list = new JsonArray();
        java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        for (JsonElement element : customer.list("goals")) {
            JsonObject goal = element.getAsJsonObject();
            JsonObject account = customer.account(goal.get("savingAccount").getAsLong());
            BigDecimal target = goal.get("targetAmount").getAsBigDecimal();
            BigDecimal saved = account.get("balance").getAsBigDecimal();
            LocalDate end = LocalDate.parse(goal.get("endDate").getAsString());
            java.time.Period left = LocalDate.now().isBefore(end) ? java.time.Period.between(LocalDate.now(), end) : java.time.Period.ZERO;
            JsonObject out = new JsonObject();
            out.addProperty("goalNumber", goal.get("goalNumber").getAsInt());
            out.addProperty("goalName", goal.get("goalName").getAsString());
            out.addProperty("categoryCode", goal.get("categoryCode").getAsString());
            out.addProperty("currencyCode", account.get("currency").getAsString());
            out.addProperty("targetAmount", target);
            out.addProperty("totalAmount", saved);
            out.addProperty("remainingAmount", target.subtract(saved).max(BigDecimal.ZERO));
            out.addProperty("completedPercentage", saved.multiply(BigDecimal.valueOf(100)).divide(target, 2, java.math.RoundingMode.HALF_UP).min(BigDecimal.valueOf(100)));
            out.addProperty("complete", saved.compareTo(target) >= 0);
            out.addProperty("overdue", !LocalDate.now().isBefore(end) && saved.compareTo(target) < 0);
            out.addProperty("startDate", LocalDate.parse(goal.get("startDate").getAsString()).format(shown));
            out.addProperty("endDate", end.format(shown));
            out.addProperty("remainingMonths", left.getYears() * 12 + left.getMonths());
            out.addProperty("remainingDays", left.getDays());
            int months = Math.max(1, left.getYears() * 12 + left.getMonths());
            out.addProperty("suggestedSavingRate", target.subtract(saved).max(BigDecimal.ZERO).divide(BigDecimal.valueOf(months), 2, java.math.RoundingMode.HALF_UP));
            out.addProperty("savingAccountNum", account.get("accountNumber").getAsBigDecimal());
            out.addProperty("savingUnitNum", account.get("branchNumber").getAsBigDecimal());
            list.add(out);
        }
        JsonObject out = new JsonObject();
        out.addProperty("goalTrackerVisible", true);
        out.add("goalList", list);
        return out;
    }

    private static JsonArray tags(Map<String, BigDecimal[]> tags) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal[]> tag : tags.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("tagId", String.valueOf(list.size() + 1));
            item.addProperty("tagName", tag.getKey());
            item.addProperty("totalAmount", tag.getValue()[0]);
            item.addProperty("transactionCount", tag.getValue()[1]);
            item.addProperty("limitDefined", false);
            item.addProperty("currency", "TL");
            list.add(item);
        }
        return list;
    }

    /** The bank's buying rate of a currency in TL (1 for TL). */
    private BigDecimal rate(String currency) {
        for (JsonElement rate : customer.list("exchangeRates")) {
            if (rate.getAsJsonObject().get("currencyCode").getAsString().equals(currency)) {
                return rate.getAsJsonObject().get("purchaseAmount").getAsBigDecimal();
            }
        }
        return BigDecimal.ONE;
    }

    private List<JsonObject> groups() {
        JsonObject balances = services.accountBalances();
        List<JsonObject> groups = new java.util.ArrayList<>();
        for (String name : new String[] {"currentAccountsGroup", "investmentAccountsGroup", "creditAccountsGroup"}) {
            for (JsonElement group : balances.getAsJsonArray(name)) {
                groups.add(group.getAsJsonObject());
            }
        }
        return groups;
    }

    /** AccountActivityEntryMobileOutput: the account's header, its filters and first movements. */
    private JsonObject accountActivityEntry(JsonObject request) {
        JsonObject account = account(request);
        if (account == null) {
            return Services.error("1001", "Hesap bulunamadı.");
        }
        JsonObject out = header(account);
        out.addProperty("unitNum", account.get("branchNumber").getAsString());
        out.addProperty("accountNum", account.get("accountNumber").getAsString());
        JsonArray periods = new JsonArray();
        periods.add(period("Tüm hareketler", "ALL"));
        periods.add(period("Son 30 gün", "30"));
        periods.add(period("Son 90 gün", "90"));
        out.add("periodList", periods);
        JsonArray tags = new JsonArray();
        JsonObject all = new JsonObject();
        all.addProperty("tagName", "Tümü");
        all.addProperty("tagCode", "ALL");
        all.addProperty("itemValue", "ALL");
        tags.add(all);
        out.add("tagList", tags);
        out.add("activityListContainer", activities(account, "ALL"));
        return out;
    }

    /** AccountActivityMobileModelOutput: the account's movements of the asked period. */
    private JsonObject accountActivity(JsonObject request) {
        JsonObject account = account(request);
        if (account == null) {
            return Services.error("1001", "Hesap bulunamadı.");
        }
        String period = string(request, "period");
        return activities(account, period == null ? "ALL" : period);
    }

    /** Newest first; a period of N keeps the movements of the last N days. */
    private JsonObject activities(JsonObject account, String period) {
        long number = account.get("accountNumber").getAsLong();
        String currency = account.get("currency").getAsString();
        List<JsonObject> movements = customer.movements(number);
        movements.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray list = new JsonArray();
        BigDecimal balance = account.get("balance").getAsBigDecimal();
        for (JsonObject movement : movements) {
            String date = movement.get("date").getAsString();
            BigDecimal amount = movement.get("amount").getAsBigDecimal();
            if (!"ALL".equals(period) && LocalDate.parse(date).isBefore(LocalDate.now().minusDays(Long.parseLong(period)))) {
                balance = balance.subtract(amount);
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("branchNumber", account.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNumber", number);
            row.addProperty("amount", amount);
            row.addProperty("balance", balance);
            row.addProperty("creditOrDebtor", amount.signum() < 0 ? "B" : "A");
            row.addProperty("description", movement.get("description").getAsString());
            row.addProperty("formattedAmount", Services.amount(amount, currency));
            row.addProperty("formattedDate", date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4));
            row.addProperty("formattedTime", date.substring(0, 4));
            row.addProperty("tagExplanation", amount.signum() < 0 ? "Giden" : "Gelen");
            row.addProperty("itemValue", String.valueOf(list.size()));
            row.addProperty("referenceId", number + "-" + list.size());
            list.add(row);
            balance = balance.subtract(amount);
        }
        JsonObject out = new JsonObject();
        out.add("activityList", list);
        out.addProperty("currentOffset", "");
        out.addProperty("hasMore", false);
        return out;
    }

    /**
     * AccountActivityDetailedSearchEntryMobileOutput: the filters (all, incoming, outgoing) and
     * the dates the search may cover, the account's first and last movement days.
     */
    private JsonObject detailedSearchEntry(JsonObject request) {
        JsonArray tags = new JsonArray();
        tags.add(tag("Tümü", "ALL"));
        JsonArray directions = new JsonArray();
        directions.add(tag("Tümü", "ALL"));
        directions.add(tag("Gelen", "A"));
        directions.add(tag("Giden", "B"));
        // The search (its input names no account) covers the movements from the customer's first
        // one on, a month at least.
        String first = LocalDate.now().minusMonths(1).toString();
        for (JsonObject account : customer.accounts()) {
            for (JsonObject movement : customer.movements(account.get("accountNumber").getAsLong())) {
                if (movement.get("date").getAsString().compareTo(first) < 0) {
                    first = movement.get("date").getAsString();
                }
            }
        }
        String last = LocalDate.now().toString();
        JsonObject out = new JsonObject();
        out.add("tagList", tags);
        out.add("debtCreditList", directions);
        out.addProperty("minDate", first);
        out.addProperty("maxDate", last);
        out.addProperty("startDate", first);
        out.addProperty("endDate", last);
        return out;
    }

    /**
     * AccountActivityDetailedSearchListMobileOutput: the account's movements between the dates,
     * of the direction, within the amounts (either end may be empty; an empty amount view sends
     * 0) and with the text in their description.
     */
    private JsonObject detailedSearchList(JsonObject request) {
        JsonObject account = account(request);
        if (account == null) {
            return Services.error("1001", "Hesap bulunamadı.");
        }
        String direction = string(request, "debtCreditCode");
        String min = string(request, "amountMin");
        String max = string(request, "amountMax");
        String text = string(request, "descriptionText");
        String from = string(request, "startDate");
        String to = string(request, "endDate");
        JsonArray found = new JsonArray();
        for (JsonElement element : activities(account, "ALL").getAsJsonArray("activityList")) {
            JsonObject row = element.getAsJsonObject();
            BigDecimal amount = row.get("amount").getAsBigDecimal();
            String date = row.get("formattedDate").getAsString();
            String iso = date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
            if ((direction == null || "ALL".equals(direction) || direction.equals(row.get("creditOrDebtor").getAsString()))
                    && (min == null || min.isEmpty() || amount.abs().compareTo(new BigDecimal(min)) >= 0)
                    && (max == null || max.isEmpty() || new BigDecimal(max).signum() == 0 || amount.abs().compareTo(new BigDecimal(max)) <= 0)
                    && (text == null || text.isEmpty() || row.get("description").getAsString().toLowerCase().contains(text.toLowerCase()))
                    && (from == null || iso.compareTo(from) >= 0) && (to == null || iso.compareTo(to) <= 0)) {
                found.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("activityList", found);
        out.addProperty("currentOffset", "");
        out.addProperty("hasMore", false);
        return out;
    }

    private static JsonObject tag(String name, String code) {
        JsonObject out = new JsonObject();
        out.addProperty("tagName", name);
        out.addProperty("tagCode", code);
        out.addProperty("itemValue", code);
        return out;
    }

    /** AccountDetailMobileOutput: the account's header and one group of its details. */
    private JsonObject accountDetail(JsonObject request) {
        JsonObject account = account(request);
        if (account == null) {
            return Services.error("1001", "Hesap bulunamadı.");
        }
        String currency = account.get("currency").getAsString();
        JsonArray details = new JsonArray();
        details.add(combo("Hesap adı", account.get("name").getAsString()));
        details.add(combo("Şube", account.get("branchNumber").getAsString() + " " + customer.branchName()));
        details.add(combo("Hesap no", account.get("accountNumber").getAsString()));
        details.add(combo("IBAN", account.get("iban").getAsString()));
        details.add(combo("Bakiye", Services.amount(account.get("balance").getAsBigDecimal(), currency)));
        details.add(combo("Kullanılabilir bakiye", Services.amount(account.get("availableBalance").getAsBigDecimal(), currency)));
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Hesap bilgileri");
        group.add("detailInfoList", details);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject out = new JsonObject();
        out.add("detailGroupList", groups);
        out.add("headerData", header(account));
        out.addProperty("hasDefaultAccount", true);
        out.addProperty("checkTLAccount", "TL".equals(currency));
        return out;
    }

    private JsonObject header(JsonObject account) {
        String currency = account.get("currency").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("firstRowLeft", account.get("name").getAsString());
        out.addProperty("firstRowRight", Services.amount(account.get("balance").getAsBigDecimal(), currency));
        out.addProperty("secondRowLeft", account.get("branchNumber").getAsString() + "-" + account.get("accountNumber").getAsString());
        out.addProperty("secondRowRight", Services.amount(account.get("availableBalance").getAsBigDecimal(), currency));
        out.addProperty("currency", currency);
        return out;
    }

    /** The account the request names (accountNum, or accountNumber). */
    private JsonObject account(JsonObject request) {
        String number = string(request, "accountNum");
        if (number == null) {
            number = string(request, "accountNumber");
        }
        return number == null ? null : customer.account(new BigDecimal(number).longValue());
    }

    // ---- cards

    /** TransCardMobileModelOutput: the customer's credit cards, or its virtual cards. */
    private JsonObject transCards(JsonObject request) {
        boolean virtual = bool(request, "virtualCardList");
        JsonArray list = new JsonArray();
        BigDecimal available = BigDecimal.ZERO;
        for (JsonObject card : customer.cards()) {
            if (bool(card, "virtual") == virtual) {
                list.add(transCard(card));
                available = available.add(card.get("availableLimit").getAsBigDecimal());
            }
        }
        JsonObject out = new JsonObject();
        out.add("transCards", list);
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "");
        out.addProperty("sessionKey", string(request, "sessionKey"));
        out.addProperty("cardTotalAvailableLimit", available);
        return out;
    }

    /**
     * AllCardsMobileModelOutput, the cards hub's lists: the credit cards and the virtual cards
     * (TransCardMobileModelOutput each); the customer holds no debit or prepaid card, so their
     * lists stand empty (the hub clears them in place).
     */
    private JsonObject allCards(JsonObject request) {
        JsonObject out = new JsonObject();
        out.addProperty("isFullVersion", true);
        JsonObject credit = transCards(withVirtual(request, false));
        JsonObject virtual = transCards(withVirtual(request, true));
        out.addProperty("userCreditCardsFlag", credit.getAsJsonArray("transCards").size() > 0);
        out.add("userCreditCards", credit);
        out.addProperty("userVirtualCardsFlag", virtual.getAsJsonArray("transCards").size() > 0);
        out.add("userVirtualCards", virtual);
        out.addProperty("userDebitCardsFlag", false);
        out.add("userDebitCards", debitCards(string(request, "sessionKey")));
        out.add("userDebitVirtualCards", debitCards(string(request, "sessionKey")));
        out.addProperty("userPrepaidCardsFlag", false);
        return out;
    }

    private static JsonObject withVirtual(JsonObject request, boolean virtual) {
        JsonObject copy = request.deepCopy();
        copy.addProperty("virtualCardList", virtual);
        return copy;
    }

    /** DebitCardListMobileModelOutput with its three lists empty. */
    private static JsonObject debitCards(String sessionKey) {
        JsonObject out = new JsonObject();
        out.addProperty("hasPaging", false);
        for (String name : new String[] {"pagingList", "sectionedRetailList", "sectionedCommercialList"}) {
            JsonObject section = new JsonObject();
            section.add("cardListOutput", new JsonArray());
            section.addProperty("hasMore", false);
            section.addProperty("currentOffset", "");
            section.addProperty("sessionKey", sessionKey);
            out.add(name, section);
        }
        return out;
    }

    /**
     * The hub's search by card number (CardSearchMobileInput): TransCardMobileModelOutput of the
     * cards whose number ends in the digits typed; none found is error 020001.
     */
    private JsonObject cardSearch(JsonObject request) {
        String number = string(request, "cardNumber");
        String digits = number == null ? "" : number.replaceAll("[^0-9]", "");
        JsonArray list = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (!digits.isEmpty() && card.get("cardNumber").getAsString().replaceAll("[^0-9]", "").endsWith(digits)) {
                list.add(transCard(card));
            }
        }
        if (list.size() == 0) {
            return Services.error("020001", "Bu numarayla kartınız bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("transCards", list);
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "");
        return out;
    }

    /**
     * Opens a delivered card to use (ActivateCardUsageMobileInput itemValue): the card is marked
     * open in the data, so its row no longer offers it; an unknown or already open card is an error.
     */
    private JsonObject activateCardUsage(JsonObject request) {
        JsonObject card = card(string(request, "itemValue"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        if (!card.has("closedToUse") || !card.get("closedToUse").getAsBoolean()) {
            return Services.error("1003", "Kartınız zaten kullanıma açık.");
        }
        card.addProperty("closedToUse", false);
        JsonObject out = new JsonObject();
        out.addProperty("popupTitle", "Kartınız kullanıma açıldı");
        out.addProperty("popupMessage", card.get("name").getAsString() + " (" + card.get("cardNumber").getAsString() + ") artık kullanıma açık.");
        return out;
    }

    /** TransCardMobileOutput of one card of the data file. */
    private JsonObject transCard(JsonObject card) {
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        boolean virtual = bool(card, "virtual");
        String number = card.get("cardNumber").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("itemValue", card.get("id").getAsString());
        out.addProperty("formattedCardNum", number);
        out.addProperty("formattedMainCardNum", number);
        out.addProperty("virtualCardNum", virtual ? number : null);
        out.addProperty("name", customer.firstName());
        out.addProperty("surname", customer.surname());
        out.addProperty("cardProductName", card.get("name").getAsString());
        out.addProperty("cardType", "K");
        out.addProperty("cardStatus", "A");
        out.addProperty("mainOrAdditionalCardFlag", "A");
        out.addProperty("mainOrAdditionalCardText", "Asıl kart");
        out.addProperty("cardVirtualOrNot", virtual);
        out.addProperty("isCardVirtual", virtual ? "Y" : "N");
        out.addProperty("isVirtualCardsDebtShown", false);
        out.addProperty("cardLimit", card.get("limit").getAsBigDecimal());
        out.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
        out.addProperty("customerAvailableLimit", card.get("availableLimit").getAsBigDecimal());
        out.addProperty("cardCashLimit", card.get("limit").getAsBigDecimal().divide(BigDecimal.valueOf(2)));
        out.addProperty("cardCashAvailableLimit", card.get("availableLimit").getAsBigDecimal().min(card.get("limit").getAsBigDecimal().divide(BigDecimal.valueOf(2))));
        out.addProperty("availableBonus", card.get("bonus").getAsBigDecimal());
        out.addProperty("statementDate", card.get("statementDate").getAsString());
        out.addProperty("lastPaymentDate", card.get("lastPaymentDate").getAsString());
        out.addProperty("statementDateTL", card.get("statementDate").getAsString());
        out.addProperty("lastPaymentDateTL", card.get("lastPaymentDate").getAsString());
        out.addProperty("debtPaymentAllowed", !virtual);
        out.addProperty("moneyTransferAllowed", virtual);
        out.addProperty("limitUpdateAllowed", true);
        out.addProperty("cashAdvanceAllowed", !virtual);
        out.addProperty("intpUsage", "");
        out.addProperty("singlePaymentType", true);
        out.addProperty("isCorporateCard", "N");
        out.addProperty("isEasyCard", "H");
        // A statement is postponed once.
        out.addProperty("pcmShiftStatement", card.has("postponeRate") && !card.has("postponedStatement") ? "Y" : "N");
        // Transactions are postponed or split while one the bank allows it for is left.
        out.addProperty("pcmTrxShiftAndIns", postponable(card).isEmpty() ? "N" : "Y");
        out.addProperty("pcmTxnInstToInst", "N");
        out.addProperty("pcmInstallmentCash", card.has("installmentCashRate") ? "Y" : "N");
        out.addProperty("isPoseidonCard", bool(card, "poseidon"));
        out.addProperty("showActivateCardUsageButton", card.has("closedToUse") && card.get("closedToUse").getAsBoolean());
        // Closed for good (closed and renewed) or for a while (temporary close).
        out.addProperty("showAsClosed", bool(card, "closed") || bool(card, "temporarilyClosed"));
        out.addProperty("hasOpenNetworkPack", card.has("openNetworkPack") ? string(card, "openNetworkPack") : "N");
        out.addProperty("hasCloseNetworkPack", card.has("closeNetworkPack") ? string(card, "closeNetworkPack") : "N");
        out.addProperty("numberOfPackage", card.has("packages") ? card.getAsJsonArray("packages").size() : 0);
        out.addProperty("isBonus", true);
        out.addProperty("statementDebtTL", card.get("statementDebt").getAsBigDecimal());
        out.addProperty("remainingStatementDebtTL", card.get("statementDebt").getAsBigDecimal());
        JsonArray finance = new JsonArray();
        JsonObject tl = new JsonObject();
        tl.addProperty("currencyCode", card.get("currency").getAsString());
        tl.addProperty("statementDebt", card.get("statementDebt").getAsBigDecimal());
        tl.addProperty("remainingStatementDebt", card.get("statementDebt").getAsBigDecimal());
        tl.addProperty("minimumDebt", card.get("minimumDebt").getAsBigDecimal());
        tl.addProperty("remainingMinimumDebt", card.get("minimumDebt").getAsBigDecimal());
        tl.addProperty("totalDebt", card.get("debt").getAsBigDecimal());
        tl.addProperty("currentSpending", card.get("debt").getAsBigDecimal().subtract(card.get("statementDebt").getAsBigDecimal()));
        tl.addProperty("statementDate", card.get("statementDate").getAsString());
        tl.addProperty("lastPaymentDate", card.get("lastPaymentDate").getAsString());
        tl.addProperty("itemValue", card.get("currency").getAsString());
        tl.addProperty("displayRmnStDebt", true);
        finance.add(tl);
        out.add("cardFinanceInfoList", finance);
        return out;
    }

    /**
     * DummyOutput (CardInfoUpdateMobileInput: the internet and the mail and phone order shopping
     * switches of the card whose details were last shown): a card closed for good keeps them shut;
     * else both are kept, so the card's next details show them.
     */
    private JsonObject cardInfoUpdate(JsonObject request) {
        JsonObject card = card(lastCard);
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        if (bool(card, "closed")) {
            return Services.error("1131", "Kapatılmış kartın alışveriş izinleri değiştirilemez.");
        }
        card.addProperty("internetShopping", bool(request, "intStatus"));
        card.addProperty("mailOrderShopping", bool(request, "motoStatus"));
        return new JsonObject();
    }

    /** CardDetailMobileOutput: the card's statement, payment and e-statement details. */
    private JsonObject cardDetail(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = string(request, "card");
        JsonObject out = new JsonObject();
        out.add("selectedCard", transCard(card));
        out.addProperty("statementDate", card.get("statementDate").getAsString());
        out.addProperty("lastPaymentDate", card.get("lastPaymentDate").getAsString());
        out.addProperty("intStatus", bool(card, "internetShopping"));
        out.addProperty("motoStatus", bool(card, "mailOrderShopping"));
        out.addProperty("alterSecurityStatus", true);
        out.addProperty("ecommerce", true);
        out.addProperty("isEasyCard", false);
        out.addProperty("virtualCardExpireDate", bool(card, "virtual") ? "12/29" : null);
        out.addProperty("cvv2", bool(card, "virtual") ? "***" : null);
        out.addProperty("isPaymentDateExpired", false);
        out.addProperty("email", string(card, "statementEmail"));
        out.addProperty("doesEextreAddressExist", string(card, "statementEmail") != null);
        out.addProperty("eekstreKampanyasi", "-");
        out.addProperty("canChangeExtreAddress", true);
        out.addProperty("canDefChangeEextreAddress", true);
        out.addProperty("rewardTransferAllowed", true);
        out.addProperty("doesAccountSummaryExist", true);
        JsonArray emails = new JsonArray();
        // A firm keeps no settings e-mails.
        JsonArray known = customer.part("settings").getAsJsonArray("emails");
        for (JsonElement element : known == null ? new JsonArray() : known) {
            String address = string(element.getAsJsonObject(), "communicationAddress");
            JsonObject email = new JsonObject();
            email.addProperty("code", address);
            email.addProperty("explanation", address);
            email.addProperty("itemValue", address);
            emails.add(email);
        }
        out.add("emailList", emails);
        out.addProperty("extre", string(card, "statementEmail") != null ? "E" : "H");
        out.addProperty("paymentDay", card.get("lastPaymentDate").getAsString().substring(0, 2));
        paymentInfo(card, out);
        return out;
    }

    /**
     * The card's payment instructions (the card's "paymentInfo": the accounts its debt is paid
     * from by currency, the payment week, type and rate, each a code of the data file's
     * cardPaymentOptions) as CardDetailMobileOutput shows them, and what the change page offers:
     * the customer's accounts of each currency (the current one selected) and the options.
     */
    private void paymentInfo(JsonObject card, JsonObject out) {
        JsonObject payment = card.has("paymentInfo") ? card.getAsJsonObject("paymentInfo") : null;
        out.addProperty("alterPaymentDebtInfo", payment != null);
        if (payment == null) {
            return;
        }
        String[][] currencies = {{"TL", "Tl"}, {"USD", "Usd"}, {"EUR", "Eur"}};
        for (String[] currency : currencies) {
            String current = string(payment, "account" + currency[0]);
            JsonArray accounts = new JsonArray();
            for (JsonObject account : customer.accounts()) {
                if (currency[0].equals(account.get("currency").getAsString())) {
                    JsonObject item = Services.accountRow(customer, account);
                    item.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
                    item.addProperty("itemValue", Customer.itemValue(account));
                    item.addProperty("selected", Customer.itemValue(account).equals(current));
                    accounts.add(item);
                }
            }
            JsonObject container = new JsonObject();
            container.add("transAccounts", accounts);
            JsonObject list = new JsonObject();
            list.add("accountContainer", container);
            out.add("paymentAccount" + currency[0] + "List", list);
            out.addProperty("alter" + currency[0] + "Account", accounts.size() > 0);
            JsonObject account = current == null ? null : customer.byItemValue(current);
            if (account != null) {
                out.addProperty("paymentAccount" + currency[1], current);
                out.addProperty("payment" + currency[1] + "TextAccountBranchName", customer.branchName() + " " + current);
                out.addProperty("payment" + currency[1] + "TextIban", account.get("iban").getAsString());
            }
        }
        JsonObject options = customer.part("cardPaymentOptions");
        out.add("cardDetailPaymentWeekListMobileOutput", paymentOptions(options.getAsJsonArray("weeks"), string(payment, "week")));
        out.add("cardDetailPaymentTypeListMobileOutput", paymentOptions(options.getAsJsonArray("types"), string(payment, "type")));
        out.add("cardDetailPaymentRateListMobileOutput", paymentOptions(options.getAsJsonArray("rates"), string(payment, "rate")));
        out.addProperty("paymentWeek", optionName(options.getAsJsonArray("weeks"), string(payment, "week")));
        out.addProperty("paymentType", optionName(options.getAsJsonArray("types"), string(payment, "type")));
        out.addProperty("paymentRate", optionName(options.getAsJsonArray("rates"), string(payment, "rate")));
    }

    /** CardDetailPaymentDebtInfoListMobileOutput rows of the options, the current one selected. */
    private static JsonArray paymentOptions(JsonArray options, String current) {
        JsonArray list = new JsonArray();
        for (JsonElement element : options) {
            JsonObject option = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("code", option.get("code").getAsString());
            item.addProperty("explanation", option.get("explanation").getAsString());
            item.addProperty("itemValue", option.get("code").getAsString());
            item.addProperty("selected", option.get("code").getAsString().equals(current));
            list.add(item);
        }
        return list;
    }

    /** The option's explanation for its code (null for none or an unknown one). */
    private static String optionName(JsonArray options, String code) {
        for (JsonElement element : options) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject().get("explanation").getAsString();
            }
        }
        return null;
    }

    /**
     * CardPaymentInfoUpdateConfirmMobileOutput (CardDetailPaymentInfoEditMobileInput, for the card
     * whose details were asked for): the bank's checks (each account the customer's and of its
     * currency; the week, type and rate known options; the statement address one of the customer's;
     * a type that pays by a rate names the rate; an automatic payment needs the TL account), then
     * the change to approve.
     */
    private JsonObject paymentInfoConfirm(JsonObject request) {
        JsonObject card = card(lastCard);
        if (card == null || !card.has("paymentInfo")) {
            return Services.error("1002", "Kartınızın ödeme bilgileri değiştirilemez.");
        }
        JsonObject options = customer.part("cardPaymentOptions");
        JsonObject change = new JsonObject();
        StringBuilder rows = new StringBuilder();
        rows.append(Services.row("Kart", card.get("cardNumber").getAsString()));
        for (String currency : new String[] {"TL", "USD", "EUR"}) {
            String value = string(request, "selectedAccount" + currency);
            JsonObject account = value == null ? null : customer.byItemValue(value);
            if (value != null && (account == null || !currency.equals(account.get("currency").getAsString()))) {
                return Services.error("1103", "Ödeme için seçtiğiniz " + currency + " hesap bulunamadı.");
            }
            change.addProperty("account" + currency, value);
            rows.append(Services.row(currency + " ödeme hesabı", value == null ? "-" : account.get("name").getAsString() + " " + value));
        }
        String[][] kinds = {{"paymentWeek", "weeks", "week", "Ödeme haftası"}, {"paymentType", "types", "type", "Ödeme şekli"},
                {"paymentRate", "rates", "rate", "Ödeme oranı"}};
        for (String[] kind : kinds) {
            String value = string(request, kind[0]);
            String name = optionName(options.getAsJsonArray(kind[1]), value);
            if (value != null && name == null) {
                return Services.error("1104", kind[3] + " seçeneği bulunamadı.");
            }
            change.addProperty(kind[2], value);
            rows.append(Services.row(kind[3], name == null ? "-" : name));
        }
        String address = string(request, "address");
        if (address != null) {
            boolean known = false;
            JsonArray addresses = customer.part("settings").getAsJsonArray("addresses");
            for (JsonElement element : addresses == null ? new JsonArray() : addresses) {
                known |= address.equals(string(element.getAsJsonObject(), "itemValue"));
            }
            if (!known) {
                return Services.error("1107", "Seçtiğiniz ekstre adresi bulunamadı.");
            }
        }
        String type = string(change, "type");
        if (type != null && type.equals(string(options, "rateType")) && string(change, "rate") == null) {
            return Services.error("1105", "Borcun belirli oranını ödemek için ödeme oranını seçiniz.");
        }
        if (type != null && string(change, "accountTL") == null) {
            return Services.error("1106", "Otomatik ödeme için bir TL hesap seçiniz.");
        }
        return confirm(card, change, Services.confirmPageWithRows("Kart ödeme bilgileri", rows.toString()));
    }

    /** CardPaymentInfoUpdateOkMobileOutput: the card's payment instructions become those the confirm step checked. */
    private JsonObject paymentInfoOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("week")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        pendingCard.add("paymentInfo", pendingChange);
        String card = pendingCard.get("cardNumber").getAsString();
        clearPending();
        return message(card + " numaralı kartınızın ödeme bilgileri güncellendi.");
    }

    /**
     * CardPackageInfoWithTotalDebtMobileOutput (CardPackageDetailInput card): a firm card's
     * packages, each with its firm limit, what its movements used of it and the part due by the
     * card's statement date (payable) or after it (forward), and their totals.
     */
    private JsonObject cardPackages(JsonObject card) {
        if (card == null || !card.has("packages")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        String statement = card.get("statementDate").getAsString();
        String statementIso = statement.substring(6, 10) + "-" + statement.substring(3, 5) + "-" + statement.substring(0, 2);
        JsonArray list = new JsonArray();
        BigDecimal totalPayable = BigDecimal.ZERO;
        BigDecimal totalForward = BigDecimal.ZERO;
        for (JsonElement element : card.getAsJsonArray("packages")) {
            JsonObject pack = element.getAsJsonObject();
            BigDecimal payable = BigDecimal.ZERO;
            BigDecimal forward = BigDecimal.ZERO;
            for (JsonElement movement : pack.getAsJsonArray("movements")) {
                BigDecimal amount = movement.getAsJsonObject().get("amount").getAsBigDecimal();
                if (movement.getAsJsonObject().get("date").getAsString().compareTo(statementIso) <= 0) {
                    payable = payable.add(amount);
                } else {
                    forward = forward.add(amount);
                }
            }
            BigDecimal used = payable.add(forward);
            JsonObject out = new JsonObject();
            out.addProperty("itemValue", pack.get("number").getAsString());
            out.addProperty("epackageNum", pack.get("number").getAsBigDecimal());
            out.addProperty("epackageName", pack.get("name").getAsString());
            out.addProperty("epackageType", pack.get("type").getAsString());
            out.addProperty("estatusCode", pack.get("status").getAsString());
            out.addProperty("estartDate", pack.get("startDate").getAsString());
            out.addProperty("epackageFeeAmnt", pack.get("fee").getAsBigDecimal());
            out.addProperty("ecardNumber", card.get("cardNumber").getAsString());
            out.addProperty("ecardFirmLimit", pack.get("firmLimit").getAsBigDecimal());
            out.addProperty("ecardFirmAvailLim", pack.get("firmLimit").getAsBigDecimal().subtract(used));
            out.addProperty("ecurrentBalance", used);
            out.addProperty("etotalBalance", used);
            out.addProperty("eremainDebtAmount", payable);
            out.addProperty("epayableDebt", payable);
            out.addProperty("eforwardDebtAmount", forward);
            out.addProperty("ewaitPaymentAmount", BigDecimal.ZERO);
            out.addProperty("einterestAmount", BigDecimal.ZERO);
            list.add(out);
            totalPayable = totalPayable.add(payable);
            totalForward = totalForward.add(forward);
        }
        JsonObject out = new JsonObject();
        out.addProperty("eTotCurrentBalance", totalPayable.add(totalForward));
        out.addProperty("eTotBalance", totalPayable.add(totalForward));
        out.addProperty("eTotFrwDebtAmount", totalForward);
        out.addProperty("eTotWaitingPaymentAmount", BigDecimal.ZERO);
        out.addProperty("eTotIntrAmount", BigDecimal.ZERO);
        out.add("packageList", list);
        return out;
    }

    /**
     * PackageTransactionMenuInformationMobileOutput (FirmPackageTransactionsMobileInput card): the
     * packages (as cardpackagedetail), each package's explanation and its features (infoType A).
     */
    private JsonObject packageMenu(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        JsonObject packages = cardPackages(card);
        if (!packages.has("packageList")) {
            return packages;
        }
        JsonArray attributes = new JsonArray();
        JsonArray features = new JsonArray();
        for (JsonElement element : card.getAsJsonArray("packages")) {
            JsonObject pack = element.getAsJsonObject();
            JsonArray rows = new JsonArray();
            for (JsonElement each : pack.getAsJsonArray("features")) {
                JsonObject feature = each.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("epropertyName", feature.get("name").getAsString());
                row.addProperty("etccExpl", feature.get("group").getAsString());
                row.addProperty("etxnFeeRate", feature.get("feeRate").getAsBigDecimal());
                row.addProperty("efeeAmount", feature.get("fee").getAsBigDecimal());
                row.addProperty("eminFeeAmount", feature.get("minFee").getAsBigDecimal());
                row.addProperty("eexplanationText", feature.get("explanation").getAsString());
                rows.add(row);
            }
            JsonObject attribute = new JsonObject();
            attribute.addProperty("epckgType", pack.get("type").getAsString());
            attribute.addProperty("estatusCd", pack.get("status").getAsString());
            attribute.addProperty("eexpText", pack.get("explanation").getAsString());
            attribute.add("cardPackageAttributeList", rows);
            attributes.add(attribute);
            JsonObject info = new JsonObject();
            info.addProperty("infoType", "A");
            info.add("packagesAttributesInfo", attribute);
            features.add(info);
        }
        JsonObject out = new JsonObject();
        out.add("packages", packages);
        out.add("packagesAttributes", attributes);
        out.add("packagesAllFeatureInfo", features);
        return out;
    }

    /**
     * FirmTransactionsEntryMobileOutput (FirmTransactionsMobileInput card): the firm card's owner,
     * limits, its packages to pick from and the five listing kinds the page tells apart by place
     * (future, paid, matured, pending, a period's account summary), dates from the first package movement to today.
     */
    private JsonObject firmTransactionsEntry(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null || !card.has("packages")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        java.time.format.DateTimeFormatter slash = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate first = LocalDate.now();
        JsonArray firms = new JsonArray();
        for (JsonElement element : card.getAsJsonArray("packages")) {
            JsonObject pack = element.getAsJsonObject();
            firms.add(combo(pack.get("name").getAsString(), pack.get("number").getAsString()));
            for (JsonElement movement : pack.getAsJsonArray("movements")) {
                LocalDate date = LocalDate.parse(movement.getAsJsonObject().get("date").getAsString());
                first = date.isBefore(first) ? date : first;
            }
        }
        JsonArray labels = new JsonArray();
        JsonArray details = new JsonArray();
        String[][] rows = {{"Firma", customer.fullName()},
                {"Kart limiti", Services.amount(card.get("limit").getAsBigDecimal(), card.get("currency").getAsString())},
                {"Kullanılabilir limit", Services.amount(card.get("availableLimit").getAsBigDecimal(), card.get("currency").getAsString())}};
        for (String[] row : rows) {
            labels.add(row[0]);
            details.add(combo(row[0], row[1]));
        }
        JsonArray listings = new JsonArray();
        String[][] kinds = {{"Gelecek işlemler", "G"}, {"Ödenmiş işlemler", "O"}, {"Vadesi gelmiş işlemler", "V"}, {"Provizyondaki işlemler", "P"}, {"Dönem hesap özeti", "D"}};
        for (String[] kind : kinds) {
            listings.add(combo(kind[0], kind[1]));
        }
        JsonArray types = new JsonArray();
        types.add(combo("Tümü", "T"));
        types.add(combo("Alışveriş", "A"));
        JsonObject out = new JsonObject();
        out.add("prefilledDetails", details);
        out.add("firmInfoLabel", labels);
        out.addProperty("cardOwner", customer.fullName());
        out.addProperty("formattedCardNum", card.get("cardNumber").getAsString());
        out.add("firmList", firms);
        out.add("listelemeTipi", listings);
        out.add("islemTipi", types);
        out.addProperty("startDate", first.format(slash));
        out.addProperty("endDate", LocalDate.now().format(slash));
        return out;
    }

    /**
     * FirmTransactionsTermListMobileOutput (FirmTransactionsTermListMobileInput packageValue: the
     * package number): the months the package's movements fall in, newest first.
     */
    private JsonObject firmTransactionsTerms(JsonObject request) {
        String number = string(request, "packageValue");
        java.util.TreeSet<String> months = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
        for (JsonObject card : customer.cards()) {
            for (JsonElement element : card.has("packages") ? card.getAsJsonArray("packages") : new JsonArray()) {
                if (element.getAsJsonObject().get("number").getAsString().equals(number)) {
                    for (JsonElement movement : element.getAsJsonObject().getAsJsonArray("movements")) {
                        months.add(movement.getAsJsonObject().get("date").getAsString().substring(0, 7));
                    }
                }
            }
        }
        JsonArray terms = new JsonArray();
        for (String month : months) {
            terms.add(combo(month.substring(5) + "/" + month.substring(0, 4), month.replace("-", "")));
        }
        JsonObject out = new JsonObject();
        out.addProperty("hideTermSelect", terms.size() == 0);
        out.add("termList", terms);
        return out;
    }

    /**
     * FirmTransactionDetailMobileModelOutput (FirmTransactionsDetailMobileInput): the chosen
     * package's (selectedFirm: its number) movements in the form of the listing kind: G those after
     * the statement date, O the paid ones, V those due by the statement date and not paid, each in
     * startDate..endDate; P the open provisions (none wait); D the account summary of selectedTerm
     * (yyyyMM): its paid, forward and unpaid movements and the term's totals. selectedProcessType A
     * keeps the purchases only (T all).
     */
    private JsonObject firmTransactionDetail(JsonObject request) {
        String kind = string(request, "selectedListingType");
        String term = string(request, "selectedTerm");
        java.time.format.DateTimeFormatter slash = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate start = request.has("startDate") ? LocalDate.parse(string(request, "startDate").replaceAll("\\D", "/"), slash) : LocalDate.MIN;
        LocalDate end = request.has("endDate") ? LocalDate.parse(string(request, "endDate").replaceAll("\\D", "/"), slash) : LocalDate.MAX;
        JsonObject card = null;
        JsonObject pack = null;
        for (JsonObject each : customer.cards()) {
            for (JsonElement element : each.has("packages") ? each.getAsJsonArray("packages") : new JsonArray()) {
                if (element.getAsJsonObject().get("number").getAsString().equals(string(request, "selectedFirm"))) {
                    card = each;
                    pack = element.getAsJsonObject();
                }
            }
        }
        if (pack == null || kind == null || ("D".equals(kind) && term == null)) {
            return Services.error("1002", "Paket veya listeleme tipi seçilmedi.");
        }
        String statement = card.get("statementDate").getAsString();
        LocalDate statementDate = LocalDate.parse(statement.replace(".", "/"), slash);
        JsonArray future = new JsonArray();
        JsonArray paid = new JsonArray();
        JsonArray due = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        int index = 0;
        for (JsonElement element : pack.getAsJsonArray("movements")) {
            JsonObject movement = element.getAsJsonObject();
            LocalDate date = LocalDate.parse(movement.get("date").getAsString());
            BigDecimal amount = movement.get("amount").getAsBigDecimal();
            index++;
            boolean inRange = "D".equals(kind) ? movement.get("date").getAsString().replace("-", "").startsWith(term)
                    : !date.isBefore(start) && !date.isAfter(end);
            if (!inRange || ("A".equals(string(request, "selectedProcessType")) && amount.signum() <= 0)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("installmentDate", date.format(slash));
            row.addProperty("transactionDate", date.format(slash).replace("/", "."));
            row.addProperty("receiptNumber", pack.get("number").getAsString() + "-" + index);
            row.addProperty("merchantName", movement.get("description").getAsString());
            row.addProperty("transactionText", movement.get("description").getAsString());
            row.addProperty("referenceNo", pack.get("number").getAsString() + "-" + index);
            row.addProperty("trlAmount", Services.amount(amount, "TL"));
            row.addProperty("trlAmountFormatted", Services.amount(amount, "TL"));
            row.addProperty("transactionInterestAmount", "1");
            row.addProperty("billAmount", Services.amount(amount, "TL"));
            row.addProperty("billAmountFormatted", Services.amount(amount, "TL"));
            row.addProperty("rewardValue", "0");
            row.addProperty("rewardValueFormatted", "0,00");
            row.addProperty("spendingFlag", amount.signum() > 0);
            boolean isPaid = movement.has("paid") && movement.get("paid").getAsBoolean();
            (isPaid ? paid : date.isAfter(statementDate) ? future : due).add(row);
            total = total.add(amount);
        }
        JsonObject out = new JsonObject();
        out.addProperty("futureFlag", "G".equals(kind));
        out.addProperty("paidFlag", "O".equals(kind));
        out.addProperty("maturedFlag", "V".equals(kind));
        out.addProperty("pendingFlag", "P".equals(kind));
        out.addProperty("accountSumFlag", "D".equals(kind));
        String[] names = {"futureTrans", "paidTrans", "maturedTrans", "futureAccountSummary", "paidAccountSummary", "nonPaidAccountSummary"};
        JsonArray[] lists = {future, paid, due, future, paid, due};
        for (int i = 0; i < names.length; i++) {
            JsonObject model = new JsonObject();
            model.add("activityList", lists[i]);
            model.addProperty("noData", lists[i].size() == 0);
            model.addProperty("hideDownload", lists[i].size() == 0);
            out.add(names[i], model);
        }
        JsonObject provisions = new JsonObject();
        provisions.add("pendingList", new JsonArray());
        provisions.addProperty("totalAmount", BigDecimal.ZERO);
        provisions.addProperty("noDataInfo", true);
        out.add("openProvision", provisions);
        JsonArray period = new JsonArray();
        String[][] rows = {{"Dönem", term == null ? "" : term.substring(4) + "/" + term.substring(0, 4)},
                {"Dönem toplamı", Services.amount(total, "TL")}, {"Hesap kesim tarihi", statement},
                {"Son ödeme tarihi", card.get("lastPaymentDate").getAsString()}};
        for (String[] row : rows) {
            period.add(combo(row[0], row[1]));
        }
        JsonArray bonus = new JsonArray();
        bonus.add(combo("Kazanılan bonus", Services.amount(BigDecimal.ZERO, "TL")));
        out.add("accountSummaryFirstInfoSection", period);
        out.add("accountSummaryBonusInfoSection", bonus);
        return out;
    }

    // ---- card operations: each confirm step checks the change and keeps it, its ok step makes it

    /**
     * ExtreInfoUpdateDefineConfirmMobileOutput (CardDetailExtreDefineUpdateMobileInput: eExtre "E"
     * sends the statement by e-mail to the chosen address, printed "E" by post).
     */
    private JsonObject statementChangeConfirm(JsonObject request) {
        // The e-statement steps name no card: theirs is the one whose details were asked for.
        JsonObject card = card(lastCard);
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        boolean byEmail = "E".equals(string(request, "eExtre"));
        if (!byEmail && !"E".equals(string(request, "printed"))) {
            return Services.error("1107", "Ekstrenin nasıl gönderileceğini seçiniz.");
        }
        String email = string(request, "email");
        if (byEmail && (email == null || email.isEmpty())) {
            return Services.error("1101", "E-ekstre için bir e-posta adresi seçiniz.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("statementEmail", byEmail ? email : null);
        return confirm(card, change, confirmPage("E-ekstre", "Kart", card.get("cardNumber").getAsString(),
                "Gönderim", byEmail ? "E-posta: " + email : "Posta ile"));
    }

    /** CardEExtreCancelOkMobileOutput: the statement address the confirm step checked is set. */
    private JsonObject statementChangeOk(JsonObject request) {
        JsonObject card = pendingCard;
        if (card == null || pendingChange == null || !pendingChange.has("statementEmail")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        JsonElement email = pendingChange.get("statementEmail");
        card.add("statementEmail", email);
        clearPending();
        return message(email.isJsonNull() ? "Ekstreniz posta ile gönderilecek." : "E-ekstreniz " + email.getAsString() + " adresine gönderilecek.");
    }

    /** EextreCancelConfirmMobileOutput: a card with an e-statement address can drop it. */
    private JsonObject statementCancelConfirm(JsonObject request) {
        JsonObject card = card(lastCard);
        if (card == null || string(card, "statementEmail") == null) {
            return Services.error("1102", "Kartınız için tanımlı bir e-ekstre yok.");
        }
        JsonObject change = new JsonObject();
        change.add("statementEmail", com.google.gson.JsonNull.INSTANCE);
        return confirm(card, change, confirmPage("E-ekstre iptali", "Kart", card.get("cardNumber").getAsString(),
                "E-posta", string(card, "statementEmail")));
    }

    private JsonObject statementCancelOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("statementEmail")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        pendingCard.add("statementEmail", com.google.gson.JsonNull.INSTANCE);
        clearPending();
        return message("E-ekstre iptal edildi; ekstreniz posta ile gönderilecek.");
    }

    // ---- card activities (a card's movements of the current statement period, the data file's
    // card "movements": date, description, city, amount in TL, installment)

    /** CardPendingProvisionActivityMobileModelOutput: the card's provisions not yet booked (none here). */
    private JsonObject cardPendingProvisions(JsonObject request) {
        if (card(string(request, "card")) == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("totalAmount", BigDecimal.ZERO);
        out.addProperty("currency", "TL");
        out.add("activityList", new JsonArray());
        return out;
    }

    /**
     * CardCurrentBillingCycleEntryMobileOutput: the card's movements in TL, newest first, with the
     * period's total spending, and the periods to choose: this one (tag "") and the last
     * statement's (tag = its statement date).
     */
    private JsonObject cardTransactions(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        JsonObject data = billingCycle(card.has("movements") ? card.getAsJsonArray("movements") : new JsonArray());
        JsonObject tag = new JsonObject();
        tag.addProperty("tagName", "Bu dönem");
        tag.addProperty("itemValue", "");
        tag.addProperty("selected", true);
        JsonObject lastTag = new JsonObject();
        lastTag.addProperty("tagName", "Son ekstre dönemi");
        lastTag.addProperty("itemValue", card.get("statementDate").getAsString());
        JsonArray tags = new JsonArray();
        tags.add(tag);
        tags.add(lastTag);
        JsonObject out = new JsonObject();
        out.add("containerData", data);
        out.add("tagList", tags);
        out.add("termList", new JsonArray());
        return out;
    }

    /**
     * CardCurrentBillingCycleDataMobileOutput: the movements of the period the tag names, this
     * period's ("") or the last statement's (its statement date).
     */
    private JsonObject cardBillingCycleData(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        String tag = string(request, "tag");
        String period = tag == null || tag.isEmpty() ? "movements" : tag.equals(card.get("statementDate").getAsString()) ? "statementMovements" : null;
        if (period == null) {
            return Services.error("1003", "Dönem bulunamadı.");
        }
        return billingCycle(card.has(period) ? card.getAsJsonArray(period) : new JsonArray());
    }

    /** A period's movements in TL, newest first, with their total spending. */
    private static JsonObject billingCycle(JsonArray movements) {
        JsonArray activities = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = movements.size() - 1; i >= 0; i--) {
            JsonObject movement = movements.get(i).getAsJsonObject();
            total = total.add(movement.get("amount").getAsBigDecimal());
            activities.add(cardActivity(movement, LocalDate.parse(movement.get("date").getAsString()), string(movement, "installment"), "transactionDate", "description"));
        }
        return cycleData(activities, total);
    }

    /** A billing cycle page's answer: the activities and their total under one chosen tag, no terms. */
    private static JsonObject billingCyclePage(JsonObject data, String tagName) {
        JsonObject tag = new JsonObject();
        tag.addProperty("tagName", tagName);
        tag.addProperty("itemValue", "");
        tag.addProperty("selected", true);
        JsonArray tags = new JsonArray();
        tags.add(tag);
        JsonObject out = new JsonObject();
        out.add("containerData", data);
        out.add("tagList", tags);
        out.add("termList", new JsonArray());
        return out;
    }

    /** The activities of a period and their total, as the billing cycle pages read them. */
    private static JsonObject cycleData(JsonArray activities, BigDecimal total) {
        JsonObject model = new JsonObject();
        model.addProperty("currency", "TL");
        model.add("activityList", activities);
        model.addProperty("totalSpending", total);
        JsonArray models = new JsonArray();
        models.add(model);
        JsonObject data = new JsonObject();
        data.add("dataModelList", models);
        data.addProperty("totalAmountBase", total);
        data.addProperty("totalAmountUsd", BigDecimal.ZERO);
        data.addProperty("totalAmountEur", BigDecimal.ZERO);
        return data;
    }

    /** One activity row of a card page: its date as dd/MM/yyyy, merchant, city, installment and amount. */
    private static JsonObject cardActivity(JsonObject movement, LocalDate date, String installment, String dateField, String nameField) {
        BigDecimal amount = movement.get("amount").getAsBigDecimal();
        JsonObject activity = new JsonObject();
        activity.addProperty(dateField, String.format("%02d/%02d/%d", date.getDayOfMonth(), date.getMonthValue(), date.getYear()));
        activity.addProperty(nameField, string(movement, "description"));
        activity.addProperty("merchantCity", string(movement, "city"));
        activity.addProperty("installment", installment);
        activity.addProperty("tagName", amount.signum() < 0 ? "Ödeme" : "Alışveriş");
        JsonObject amountInfo = new JsonObject();
        amountInfo.addProperty("amountStr", Services.amount(amount, "TL"));
        amountInfo.addProperty("iconColor", amount.signum() < 0 ? 1 : 0);
        activity.add("amountInfoForIconColor", amountInfo);
        return activity;
    }

    /**
     * CardAccountSummaryEntryMobileOutput: the last statement (the card's statementMovements, which
     * make its statementDebt), with its debt, minimum payment and due date; a card with earlier
     * statements (its "pastStatements") offers them as terms (0 the last, then back in time) and
     * its movements' tags to list (all, shopping or payments).
     */
    private JsonObject cardAccountSummary(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        JsonArray past = card.has("pastStatements") ? card.getAsJsonArray("pastStatements") : new JsonArray();
        JsonArray terms = new JsonArray();
        for (int term = 0; term <= past.size(); term++) {
            terms.add(combo(statement(card, term).get("statementDate").getAsString() + " ekstresi", String.valueOf(term), term == 0));
        }
        JsonArray tags = new JsonArray();
        for (String[] tag : new String[][] {{"Tüm hareketler", ""}, {"Alışveriş", "Alışveriş"}, {"Ödeme", "Ödeme"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("tagName", tag[0]);
            item.addProperty("itemValue", tag[1]);
            item.addProperty("selected", tag[1].isEmpty());
            tags.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("containerData", cardAccountSummaryData(card, 0, ""));
        // One statement: no term or tag to choose.
        out.addProperty("hideTagSelect", past.size() == 0);
        out.addProperty("hideTermSelect", past.size() == 0);
        out.add("tagList", past.size() == 0 ? new JsonArray() : tags);
        out.add("termList", past.size() == 0 ? new JsonArray() : terms);
        return out;
    }

    /**
     * CardAccountSummaryDataMobileOutput (CardAccountSummaryMobileInput: card, selectedExtreTerm,
     * tag): the chosen statement's movements of that tag (all for none), with its summary lines.
     */
    private JsonObject cardAccountSummaryData(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        BigDecimal term = decimal(request, "selectedExtreTerm");
        int past = card == null || !card.has("pastStatements") ? 0 : card.getAsJsonArray("pastStatements").size();
        if (card == null || term == null || term.intValue() < 0 || term.intValue() > past) {
            return Services.error("1005", "Bu kartın seçilen dönem ekstresi bulunamadı.");
        }
        String tag = string(request, "tag");
        return cardAccountSummaryData(card, term.intValue(), tag == null ? "" : tag);
    }

    /** The card's statement of the term: 0 the last (the card's own fields), n the n-th of its pastStatements. */
    private static JsonObject statement(JsonObject card, int term) {
        if (term == 0) {
            JsonObject last = new JsonObject();
            for (String field : new String[] {"statementDate", "lastPaymentDate", "statementDebt", "minimumDebt"}) {
                last.add(field, card.get(field));
            }
            last.add("movements", card.has("statementMovements") ? card.get("statementMovements") : new JsonArray());
            return last;
        }
        return card.getAsJsonArray("pastStatements").get(term - 1).getAsJsonObject();
    }

    /** CardAccountSummaryDataMobileOutput of one statement: its movements of the tag (newest first) and its summary lines. */
    private static JsonObject cardAccountSummaryData(JsonObject card, int term, String tag) {
        JsonObject statement = statement(card, term);
        JsonArray activities = new JsonArray();
        JsonArray movements = statement.getAsJsonArray("movements");
        for (int i = movements.size() - 1; i >= 0; i--) {
            JsonObject movement = movements.get(i).getAsJsonObject();
            JsonObject activity = cardActivity(movement, LocalDate.parse(movement.get("date").getAsString()), string(movement, "installment"), "processDate", "merchantName");
            if (tag.isEmpty() || tag.equals(activity.get("tagName").getAsString())) {
                activities.add(activity);
            }
        }
        JsonObject model = new JsonObject();
        model.addProperty("currency", "TL");
        model.addProperty("showHeader", false);
        model.addProperty("rewardType", "bonus");
        model.add("activityList", activities);
        JsonArray models = new JsonArray();
        models.add(model);
        // Its amounts (the row adds TL, and USD / EUR: the cards are TL cards): the debt, the
        // minimum payment, and what the statement's movements spent and paid.
        BigDecimal spent = BigDecimal.ZERO;
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonElement element : movements) {
            BigDecimal amount = element.getAsJsonObject().get("amount").getAsBigDecimal();
            spent = amount.signum() > 0 ? spent.add(amount) : spent;
            paid = amount.signum() < 0 ? paid.subtract(amount) : paid;
        }
        JsonArray summary = new JsonArray();
        Object[][] lines = {
                {"Ekstre borcu", statement.get("statementDebt").getAsBigDecimal()},
                {"Asgari ödeme tutarı", statement.get("minimumDebt").getAsBigDecimal()},
                {"Dönem harcamaları", spent},
                {"Dönem ödemeleri", paid}};
        for (Object[] line : lines) {
            JsonObject info = new JsonObject();
            info.addProperty("explanation", (String) line[0]);
            info.addProperty("baseCurrencyAmount", Services.amount((BigDecimal) line[1], "").trim());
            info.addProperty("usdAmount", Services.amount(BigDecimal.ZERO, "").trim());
            info.addProperty("eurAmount", Services.amount(BigDecimal.ZERO, "").trim());
            summary.add(info);
        }
        JsonObject reward = new JsonObject();
        reward.add("rewardList", new JsonArray());
        reward.addProperty("rewardText", "Bonus");
        JsonObject data = new JsonObject();
        data.add("activityModelList", models);
        data.add("summaryInformationList", summary);
        data.add("rewardInformation", reward);
        data.addProperty("hasNoBaseCurrencyActivity", activities.size() == 0);
        return data;
    }

    /**
     * CardCurrentBillingCycleEntryMobileOutput of the future tab: the installments still to come,
     * and the periods to choose: all of them (tag "") and each coming month (tag MM/yyyy).
     */
    private JsonObject cardFutureTransactions(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        JsonObject data = futureInstallments(card, "");
        JsonObject out = billingCyclePage(data, "Gelecek dönemler");
        java.util.Set<String> months = new java.util.LinkedHashSet<>();
        for (JsonElement activity : data.getAsJsonArray("dataModelList").get(0).getAsJsonObject().getAsJsonArray("activityList")) {
            months.add(activity.getAsJsonObject().get("transactionDate").getAsString().substring(3));
        }
        for (String month : months) {
            JsonObject tag = new JsonObject();
            tag.addProperty("tagName", month);
            tag.addProperty("itemValue", month);
            out.getAsJsonArray("tagList").add(tag);
        }
        out.addProperty("isShowTermList", false);
        return out;
    }

    /**
     * CardCurrentBillingCycleDataMobileOutput of the future tab's period filter: the installments
     * to come in the chosen month (tag MM/yyyy), or all of them (tag "").
     */
    private JsonObject cardFutureBillingCycleData(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        String tag = string(request, "tag");
        return futureInstallments(card, tag == null ? "" : tag);
    }

    /**
     * The installments still to come of the card's movements in installments ("k/n": k+1 to n, a
     * month apart), the next ones first, with their TL total: all, or those of the month (MM/yyyy).
     */
    private static JsonObject futureInstallments(JsonObject card, String month) {
        Map<LocalDate, List<JsonObject>> byDate = new java.util.TreeMap<>();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray movements = card.has("movements") ? card.getAsJsonArray("movements") : new JsonArray();
        for (JsonElement element : movements) {
            JsonObject movement = element.getAsJsonObject();
            String installment = string(movement, "installment");
            if (installment == null) {
                continue;
            }
            int paid = Integer.parseInt(installment.split("/")[0]);
            int count = Integer.parseInt(installment.split("/")[1]);
            for (int next = paid + 1; next <= count; next++) {
                LocalDate date = LocalDate.parse(movement.get("date").getAsString()).plusMonths(next - paid);
                JsonObject activity = cardActivity(movement, date, next + "/" + count, "transactionDate", "description");
                if (month.isEmpty() || activity.get("transactionDate").getAsString().substring(3).equals(month)) {
                    byDate.computeIfAbsent(date, day -> new java.util.ArrayList<>()).add(activity);
                    total = total.add(movement.get("amount").getAsBigDecimal());
                }
            }
        }
        JsonArray activities = new JsonArray();
        byDate.values().forEach(rows -> rows.forEach(activities::add));
        return cycleData(activities, total);
    }

    // ---- statement preferences (how the cards' statements are sent: digital to the customer's
    // e-mail address, which each card keeps as its statementEmail, or printed by post; for the
    // main cards or all cards, the data file's statementPreferences.cardType)

    /** StatementPreferencesVisibilityOutput: the preference is offered to a customer with cards. */
    private JsonObject statementPreferencesVisibility() {
        JsonObject out = new JsonObject();
        out.addProperty("visible", !customer.corporate() && !customer.cards().isEmpty());
        return out;
    }

    /** The cards a preference of this card type covers (the main cards are the non-virtual ones). */
    private List<JsonObject> statementCards(String cardType) {
        List<JsonObject> cards = new java.util.ArrayList<>();
        for (JsonObject card : customer.cards()) {
            if ("ALL_CARDS".equals(cardType) || !bool(card, "virtual")) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** The customer's first e-mail address (the settings' e-mails), or null. */
    private String statementEmailAddress() {
        JsonArray emails = customer.part("settings").getAsJsonArray("emails");
        return emails == null || emails.size() == 0 ? null : string(emails.get(0).getAsJsonObject(), "communicationAddress");
    }

    /**
     * StatementPreferencesEntryOutput: the card types and ways of sending to choose from, the
     * present choice selected (digital when every card it covers has an e-statement address).
     */
    private JsonObject statementPreferencesEntry() {
        String cardType = string(customer.part("statementPreferences"), "cardType");
        List<JsonObject> cards = statementCards(cardType);
        boolean digital = !cards.isEmpty();
        for (JsonObject card : cards) {
            digital &= string(card, "statementEmail") != null;
        }
        JsonObject out = new JsonObject();
        out.addProperty("statementEmailAddress", statementEmailAddress());
        out.addProperty("hasNoAvailableCard", cards.isEmpty());
        out.addProperty("noAvailableCardMessage", "Ekstre tercihi yapabileceğiniz bir kartınız bulunmuyor.");
        out.addProperty("statementCardType", cardType);
        JsonArray cardTypes = new JsonArray();
        cardTypes.add(choice("Ana kartlarım", "MAIN_CARDS", null, "MAIN_CARDS".equals(cardType)));
        cardTypes.add(choice("Tüm kartlarım", "ALL_CARDS", null, "ALL_CARDS".equals(cardType)));
        out.add("cardTypeList", cardTypes);
        JsonArray ways = new JsonArray();
        ways.add(choice("Dijital ekstre", "D", "Ekstreniz " + statementEmailAddress() + " adresine e-posta ile gönderilir.", digital));
        ways.add(choice("Basılı ekstre", "P", "Ekstreniz kayıtlı adresinize posta ile gönderilir.", !digital));
        out.add("statementTypeList", ways);
        out.addProperty("digitalStatementSelected", digital);
        out.addProperty("printedStatementSelected", !digital);
        return out;
    }

    private static JsonObject choice(String name, String value, String longText, boolean selected) {
        JsonObject item = new JsonObject();
        item.addProperty("displayName", name);
        item.addProperty("displayValue", value);
        item.addProperty("longDisplayText", longText);
        item.addProperty("selectedItem", selected);
        return item;
    }

    /**
     * BaseTransactionConfirmOutput (StatementPreferencesOkInput): a way of sending and the cards
     * are chosen, and a digital statement has an e-mail address to go to; the choice is kept for
     * the ok step.
     */
    private JsonObject statementPreferencesConfirm(JsonObject request) {
        boolean digital = bool(request, "digitalStatementSelected");
        if (!digital && !bool(request, "printedStatementSelected")) {
            return Services.error("1107", "Ekstrenin nasıl gönderileceğini seçiniz.");
        }
        String cardType = string(request, "statementCardType");
        if (!"MAIN_CARDS".equals(cardType) && !"ALL_CARDS".equals(cardType)) {
            return Services.error("1108", "Tercihin hangi kartlarınız için olduğunu seçiniz.");
        }
        String email = statementEmailAddress();
        if (digital && email == null) {
            return Services.error("1101", "Dijital ekstre için kayıtlı bir e-posta adresiniz bulunmuyor.");
        }
        if (statementCards(cardType).isEmpty()) {
            return Services.error("1102", "Ekstre tercihi yapabileceğiniz bir kartınız bulunmuyor.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("cardType", cardType);
        change.addProperty("statementEmail", digital ? email : null);
        pendingStatementPreference = change;
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Ekstre tercihi", "Kartlar", "ALL_CARDS".equals(cardType) ? "Tüm kartlarım" : "Ana kartlarım",
                "Gönderim", digital ? "Dijital: " + email : "Basılı, posta ile"));
        return out;
    }

    /** TransactionsCompletePageInitializationParameters: the confirmed preference is set on the cards it covers. */
    private JsonObject statementPreferencesOk() {
        JsonObject change = pendingStatementPreference;
        if (change == null) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        pendingStatementPreference = null;
        String cardType = change.get("cardType").getAsString();
        for (JsonObject card : statementCards(cardType)) {
            card.add("statementEmail", change.get("statementEmail"));
        }
        customer.part("statementPreferences").addProperty("cardType", cardType);
        String email = string(change, "statementEmail");
        JsonObject out = new JsonObject();
        out.addProperty("message", email != null ? "Kart ekstreleriniz " + email + " adresine dijital olarak gönderilecek."
                : "Kart ekstreleriniz basılı olarak posta ile gönderilecek.");
        return out;
    }

    /**
     * DigitalAccountPassbookPreferenceEntryMobileOutput: the customer's present passbook preference
     * ("D" digital, "N" printed) and the two choices.
     */
    private JsonObject passbookPreferenceEntry() {
        String preference = string(customer.part("accountPassbookPreference"), "preference");
        JsonObject out = new JsonObject();
        out.addProperty("accountPreferenceInfoText", "D".equals(preference)
                ? "Vadesiz hesaplarınızın hesap cüzdanları dijital olarak gönderiliyor."
                : "Vadesiz hesaplarınızın hesap cüzdanları basılı olarak veriliyor.");
        JsonArray choices = new JsonArray();
        choices.add(choice("Dijital hesap cüzdanı", "D", null, "D".equals(preference)));
        choices.add(choice("Basılı hesap cüzdanı", "N", null, !"D".equals(preference)));
        out.add("preferenceList", choices);
        out.addProperty("digitalAccountPreference", preference);
        return out;
    }

    /**
     * DocumentConfirmMobileOutput: the chosen preference ("D" or "N", else refused) with the
     * instruction document to read and approve; the choice is kept for the ok step.
     */
    private JsonObject passbookPreferenceConfirm(JsonObject request) {
        String preference = string(request, "passbookPreference");
        if (!"D".equals(preference) && !"N".equals(preference)) {
            return Services.error("1109", "Hesap cüzdanı tercihinizi seçiniz.");
        }
        pendingPassbookPreference = preference;
        JsonObject out = new JsonObject();
        out.add("documentList", customer.part("accountPassbookPreference").get("documents").deepCopy());
        out.addProperty("informationMessage", "D".equals(preference)
                ? "Hesap cüzdanlarınız dijital olarak gönderilecek." : "Hesap cüzdanlarınız basılı olarak verilecek.");
        JsonArray actions = new JsonArray();
        actions.add(combo("Onayla", "APPROVE"));
        out.add("actionList", actions);
        Settings.offerDocumentsByEmail(out, customer);
        return out;
    }

    /** BaseTransactionOKMobileOutput: the approved passbook preference is kept. */
    private JsonObject passbookPreferenceOk() {
        String preference = pendingPassbookPreference;
        if (preference == null) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        pendingPassbookPreference = null;
        customer.part("accountPassbookPreference").addProperty("preference", preference);
        return message("D".equals(preference) ? "Hesap cüzdanı tercihiniz dijital olarak kaydedildi."
                : "Hesap cüzdanı tercihiniz basılı olarak kaydedildi.");
    }

    /**
     * DigitalSlipMobileOutput: whether the card slips go digitally, by which of the data's slip
     * types (the chosen one selected), and the texts of the consent page and its pop-ups.
     */
    private JsonObject digitalSlip() {
        JsonObject slip = customer.part("digitalSlip");
        boolean on = bool(slip, "on");
        JsonObject out = new JsonObject();
        out.addProperty("slipSwitchOnOff", on);
        out.addProperty("switchText", "Kart alışverişlerimin slipleri dijital gönderilsin");
        out.addProperty("infoText", on ? "Kart slipleriniz dijital olarak gönderiliyor." : "Kart slipleriniz basılı olarak veriliyor.");
        out.addProperty("openingPopUpTitle", "Dijital slip");
        out.addProperty("openingPopUpDescription", "Kart alışverişlerinizin slipleri bundan sonra dijital olarak gönderilecek.");
        out.addProperty("closingPopUpTitle", "Basılı slip");
        out.addProperty("closingPopUpDescription", "Kart alışverişlerinizin slipleri bundan sonra basılı olarak verilecek.");
        out.addProperty("ecologicalTitle", "Doğaya katkınız");
        out.addProperty("ecologicalDescription", "Dijital slip ile kâğıt kullanmıyorsunuz.");
        JsonArray types = new JsonArray();
        for (JsonElement element : slip.getAsJsonArray("types")) {
            JsonObject type = element.getAsJsonObject();
            String value = string(type, "displayValue");
            types.add(choice(string(type, "displayName"), value, null, on && value.equals(string(slip, "type"))));
        }
        out.add("slipTypeOptions", types);
        out.addProperty("firstOpenModuleKey", string(slip, "type"));
        return out;
    }

    /**
     * DigitalSlipMobileOutput after a change (DigitalSlipMobileInput): slips on need one of the
     * data's slip types (consentTrxValue), else ErrorOutput; the choice is kept.
     */
    private JsonObject digitalSlipUpdate(JsonObject request) {
        JsonObject slip = customer.part("digitalSlip");
        boolean on = bool(request, "slipSwitchOnOff");
        if (on) {
            String type = string(request, "consentTrxValue");
            boolean known = false;
            for (JsonElement element : slip.getAsJsonArray("types")) {
                known |= element.getAsJsonObject().get("displayValue").getAsString().equals(type);
            }
            if (!known) {
                return Services.error("1110", "Dijital slibin nasıl gönderileceğini seçiniz.");
            }
            slip.addProperty("type", type);
        }
        slip.addProperty("on", on);
        return digitalSlip();
    }

    /** VirtualCardLimitChangeEntryMobileOutput: the virtual cards and the chosen one's range. */
    private JsonObject virtualLimitEntry(JsonObject request) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (bool(card, "virtual")) {
                cards.add(transCard(card));
            }
        }
        JsonObject card = card(string(request, "card"));
        if (cards.size() == 0 || card == null || !bool(card, "virtual")) {
            return Services.error("1103", "Sanal kartınız bulunmuyor.");
        }
        JsonObject out = new JsonObject();
        out.add("virtualCreditCards", cards);
        out.add("minMaxLimit", limitRange(card));
        return out;
    }

    /**
     * MinMaxLimitMobileOutput: a virtual card's limit is at least what it has spent (its debt)
     * and at most what its main card still has available beside it.
     */
    private JsonObject limitRange(JsonObject card) {
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        BigDecimal min = card.get("debt").getAsBigDecimal().max(BigDecimal.ONE);
        BigDecimal max = card.get("limit").getAsBigDecimal().add(mainCard().get("availableLimit").getAsBigDecimal());
        JsonObject out = new JsonObject();
        out.addProperty("minLimit", min);
        out.addProperty("maxLimit", max);
        out.addProperty("minimumLimitMessage", "En az " + Services.amount(min, "TL") + " girebilirsiniz.");
        out.addProperty("maximumLimitMessage", "En fazla " + Services.amount(max, "TL") + " girebilirsiniz.");
        return out;
    }

    /** VirtualCardLimitChangeConfirmMobileOutput: the new limit must be in the card's range. */
    private JsonObject virtualLimitConfirm(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null || !bool(card, "virtual")) {
            return Services.error("1103", "Sanal kart bulunamadı.");
        }
        String amount = string(request, "newLimitAmount");
        if (amount == null || amount.isEmpty()) {
            return Services.error("1104", "Yeni limit tutarını giriniz.");
        }
        BigDecimal limit = new BigDecimal(amount);
        JsonObject range = limitRange(card);
        if (limit.compareTo(range.get("minLimit").getAsBigDecimal()) < 0) {
            return Services.error("1105", range.get("minimumLimitMessage").getAsString());
        }
        if (limit.compareTo(range.get("maxLimit").getAsBigDecimal()) > 0) {
            return Services.error("1106", range.get("maximumLimitMessage").getAsString());
        }
        JsonObject change = new JsonObject();
        change.addProperty("limit", limit);
        return confirm(card, change, confirmPage("Sanal kart limit değişikliği", "Kart", card.get("cardNumber").getAsString(),
                "Mevcut limit", Services.amount(card.get("limit").getAsBigDecimal(), "TL"), "Yeni limit", Services.amount(limit, "TL")));
    }

    /**
     * VirtualCardLimitChangeOkMobileOutput: the virtual card takes its new limit; what it gains
     * or gives back comes from or goes to its main card's available limit.
     */
    private JsonObject virtualLimitOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("limit")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject card = pendingCard;
        BigDecimal limit = pendingChange.get("limit").getAsBigDecimal();
        BigDecimal delta = limit.subtract(card.get("limit").getAsBigDecimal());
        JsonObject main = mainCard();
        main.addProperty("availableLimit", main.get("availableLimit").getAsBigDecimal().subtract(delta));
        card.addProperty("limit", limit);
        card.addProperty("availableLimit", card.get("availableLimit").getAsBigDecimal().add(delta));
        clearPending();
        JsonObject out = message("Sanal kartınızın limiti " + Services.amount(limit, "TL") + " oldu.");
        out.addProperty("newLimit", limit);
        out.addProperty("referenceId", "VL" + System.currentTimeMillis() % 100000);
        out.addProperty("transactionSignNeeded", false);
        return out;
    }

    /** How many monthly incomes a card's limit may come to. */
    private static final BigDecimal LIMIT_PER_INCOME = BigDecimal.valueOf(4);

    /** LimitIncreaseMobileOutput: the card's number and limit, with no offer of the bank's own. */
    private JsonObject limitIncreaseEntry(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null || bool(card, "virtual")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("cardNumber", card.get("cardNumber").getAsString());
        out.addProperty("cusLimitAmount", card.get("limit").getAsBigDecimal());
        out.addProperty("cusAvailLmtAmnt", card.get("availableLimit").getAsBigDecimal());
        out.addProperty("offerExist", false);
        out.addProperty("limitIncreaseEvergreen", false);
        return out;
    }

    /**
     * LimitIncreaseApprovalOutput: the requested limit must be above the card's limit and at most
     * LIMIT_PER_INCOME monthly incomes.
     */
    private JsonObject limitIncreaseConfirm(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null || bool(card, "virtual")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        String requested = string(request, "requestedLimit");
        String salary = string(request, "monthlySalary");
        if (requested == null || salary == null) {
            return Services.error("1104", "Talep edilen limiti ve aylık gelirinizi giriniz.");
        }
        BigDecimal limit = new BigDecimal(requested);
        if (limit.compareTo(card.get("limit").getAsBigDecimal()) <= 0) {
            return Services.error("1105", "Talep edilen limit mevcut limitten yüksek olmalıdır.");
        }
        BigDecimal allowed = new BigDecimal(salary).multiply(LIMIT_PER_INCOME);
        if (limit.compareTo(allowed) > 0) {
            return Services.error("1106", "Geliriniz en fazla " + Services.amount(allowed, "TL") + " limit almanıza izin veriyor.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("cardLimit", limit);
        return confirm(card, change, confirmPage("Limit artırımı", "Kart", card.get("cardNumber").getAsString(),
                "Mevcut limit", Services.amount(card.get("limit").getAsBigDecimal(), "TL"), "Yeni limit", Services.amount(limit, "TL")));
    }

    /** LimitIncreaseOkMobileOutput: the card takes the confirmed limit; its available limit grows as much. */
    private JsonObject limitIncreaseOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("cardLimit")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject card = pendingCard;
        BigDecimal limit = pendingChange.get("cardLimit").getAsBigDecimal();
        card.addProperty("availableLimit", card.get("availableLimit").getAsBigDecimal().add(limit.subtract(card.get("limit").getAsBigDecimal())));
        card.addProperty("limit", limit);
        clearPending();
        return message("Kartınızın limiti " + Services.amount(limit, "TL") + " oldu.");
    }

    /** RewardTransferEntryMobileOutput: the customer's other cards, which can take the bonus. */
    private JsonObject rewardEntry(JsonObject request) {
        JsonObject from = card(string(request, "selectedKCard"));
        if (from == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = from.get("id").getAsString();
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (card != from) {
                JsonObject row = new JsonObject();
                row.addProperty("itemValue", card.get("id").getAsString());
                row.addProperty("cardNum", card.get("cardNumber").getAsString().replace(" ", ""));
                row.addProperty("productName", card.get("name").getAsString());
                row.addProperty("bonus", card.get("bonus").getAsBigDecimal());
                row.addProperty("cardLimit", card.get("limit").getAsBigDecimal());
                row.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
                row.addProperty("customerName", customer.fullName());
                cards.add(row);
            }
        }
        JsonObject available = new JsonObject();
        available.add("transCards", cards);
        JsonObject out = new JsonObject();
        out.add("availCards", available);
        out.addProperty("selectedCardNo", from.get("cardNumber").getAsString());
        return out;
    }

    /**
     * RewardTransferConfirmMobileOutput (RewardTransferConfirmMobileInput: the card to take the
     * bonus and the amount, from the card whose entry was asked for): the amount must be above
     * zero and within the card's bonus.
     */
    private JsonObject rewardConfirm(JsonObject request) {
        JsonObject from = card(lastCard);
        JsonObject to = card(string(request, "selectedToCard"));
        if (from == null || to == null || from == to) {
            return Services.error("1108", "Bonusun aktarılacağı kartı seçiniz.");
        }
        String amountText = string(request, "tutar");
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (amount.signum() <= 0) {
            return Services.error("1109", "Aktarılacak bonus tutarını giriniz.");
        }
        if (amount.compareTo(from.get("bonus").getAsBigDecimal()) > 0) {
            return Services.error("1110", "Kartınızın bonusu " + Services.amount(from.get("bonus").getAsBigDecimal(), "TL") + "; daha fazlası aktarılamaz.");
        }
        JsonObject change = new JsonObject();
        change.addProperty("bonusTo", to.get("id").getAsString());
        change.addProperty("bonus", amount);
        return confirm(from, change, confirmPage("Bonus aktarımı", "Gönderen kart", from.get("cardNumber").getAsString(),
                "Alan kart", to.get("cardNumber").getAsString(), "Tutar", Services.amount(amount, "TL")));
    }

    /** RewardTransferOkMobileOutput: the bonus moves from one card to the other. */
    private JsonObject rewardOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("bonusTo")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject to = card(pendingChange.get("bonusTo").getAsString());
        BigDecimal amount = pendingChange.get("bonus").getAsBigDecimal();
        pendingCard.addProperty("bonus", pendingCard.get("bonus").getAsBigDecimal().subtract(amount));
        to.addProperty("bonus", to.get("bonus").getAsBigDecimal().add(amount));
        clearPending();
        return message(Services.amount(amount, "TL") + " bonus " + to.get("cardNumber").getAsString() + " numaralı karta aktarıldı.");
    }

    /** CardChangePasswordMobileOutput of the PIN change page: the card whose PIN the ok step changes. */
    private JsonObject changePinEntry(JsonObject request) {
        JsonObject card = card(string(request, "selectedKCard"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = card.get("id").getAsString();
        return new JsonObject();
    }

    /**
     * CardChangePasswordMobileOutput of the ok step: the new PIN, as the page's encryption gives it
     * (hiddenENCFIELDSSifre), is kept on the card; none given is refused.
     */
    private JsonObject changePin(JsonObject request) {
        JsonObject card = card(lastCard);
        String pin = string(request, "hiddenENCFIELDSSifre");
        if (card == null || pin == null || pin.isEmpty()) {
            return Services.error("1150", "Yeni şifrenizi giriniz.");
        }
        card.addProperty("pin", pin);
        return new JsonObject();
    }

    /**
     * CardLostStolenDeclarationOutput: what the bank offers for a lost or stolen card (closing it
     * for a while, or closing it and ordering a new one), when the customer has a plastic card.
     */
    private JsonObject lostStolenEntry(JsonObject request) {
        JsonObject out = new JsonObject();
        JsonArray actions = new JsonArray();
        if (mainCard() != null) {
            for (String type : new String[] {"TEMPORARY_CLOSE", "CLOSE_AND_RENEW"}) {
                JsonObject action = new JsonObject();
                action.addProperty("actionType", type);
                actions.add(action);
            }
            out.addProperty("informationMessage", "Kartınızı kaybettiyseniz veya çalındıysa geçici olarak kapatabilir ya da kapatıp yenisini isteyebilirsiniz.");
        } else {
            out.addProperty("informationMessage", "Kaybolan veya çalınan kart bildirimi yapılabilecek kartınız bulunmamaktadır.");
        }
        out.add("actions", actions);
        return out;
    }

    /**
     * CardTemporaryCloseEntryOutput (CardTemporaryCloseEntryInput: the card the declaration was made
     * for, if any): the customer's plastic cards that are not closed for good, each with whether it
     * is closed for a while, and whether the customer has an address the bank can write to.
     */
    private JsonObject temporaryCloseEntry(JsonObject request) {
        String chosen = string(request, "selectedCardItemValue");
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (!bool(card, "virtual") && !bool(card, "closed")) {
                JsonObject item = temporaryCloseItem(card);
                item.addProperty("selected", card.get("id").getAsString().equals(chosen));
                cards.add(item);
            }
        }
        boolean noAddress = Payments.addresses(customer).size() == 0;
        JsonObject out = new JsonObject();
        out.add("cardList", cards);
        out.addProperty("hasNoAvailableCard", cards.size() == 0);
        out.addProperty("noAvailableCardMessage", "Geçici olarak kapatılabilecek kartınız bulunmamaktadır.");
        out.addProperty("internetChoiceOptionEnabled", true);
        out.addProperty("informationMessage", "Kartınızı bulana kadar geçici olarak kapatabilir, bulduğunuzda yeniden açabilirsiniz. "
                + "Sorularınız için <contactaddress>şubenize</contactaddress> ulaşabilirsiniz.");
        out.addProperty("contactAddress", customer.branchName() + " şubesi");
        out.addProperty("hasNoAvailableAddress", noAddress);
        out.addProperty("hasNoAvailableContactAddress", false);
        out.addProperty("noAvailableAddressMessage", "Kartınızı kapatmadan önce bir adres tanımlayınız.");
        return out;
    }

    /** CardTemporaryCloseListItem: a card's row on the temporary close page. */
    private static JsonObject temporaryCloseItem(JsonObject card) {
        JsonObject item = new JsonObject();
        item.addProperty("itemValue", card.get("id").getAsString());
        item.addProperty("productName", card.get("name").getAsString() + " " + card.get("cardNumber").getAsString());
        item.addProperty("closed", bool(card, "temporarilyClosed"));
        item.addProperty("showRemainingTime", false);
        item.addProperty("remainingTimeInSeconds", 0);
        item.addProperty("corporateCard", false);
        return item;
    }

    /**
     * CardTemporaryCloseListItem (CardTemporaryCloseInput: the card, and for a close whether its
     * internet shopping stays open, Y or N): the card must be a plastic card not closed for good,
     * open to be closed or closed to be opened. The check step (make false) only checks; the close
     * and open steps change the card, so the card list shows it closed, and the row comes back.
     */
    private JsonObject temporaryClose(JsonObject request, boolean close, boolean make) {
        JsonObject card = card(string(request, "cardItemValue"));
        if (card == null || bool(card, "virtual") || bool(card, "closed")) {
            return Services.error("1120", "Bu kart geçici olarak kapatılamaz.");
        }
        if (bool(card, "temporarilyClosed") == close) {
            return Services.error("1121", close ? "Kartınız zaten geçici olarak kapalı." : "Kartınız zaten kullanıma açık.");
        }
        if (make) {
            card.addProperty("temporarilyClosed", close);
            if (close && "N".equals(string(request, "internetPermissionSelection"))) {
                card.addProperty("internetShopping", false);
            }
        }
        return temporaryCloseItem(card);
    }

    /**
     * CardCloseUpdateEntryMobileOutput: the plastic cards that can be closed and renewed, the
     * customer's addresses (the first chosen) and that the new cards' internet use can be chosen.
     */
    private JsonObject closeUpdateEntry() {
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (!bool(card, "virtual") && !bool(card, "closed")) {
                cards.add(transCard(card));
            }
        }
        JsonObject container = new JsonObject();
        container.add("transCards", cards);
        JsonObject available = new JsonObject();
        available.add("cardContainer", container);
        JsonObject out = new JsonObject();
        out.add("availCardsATM", available);
        out.addProperty("internetChoiceOptionEnabled", true);
        out.add("customerAddressList", Payments.addresses(customer));
        return out;
    }

    /**
     * CardCloseUpdateConfirmMobileOutput (CardCloseUpdateConfirmMobileInput: the cards, their new
     * cards' internet choices, the address and the reason, 1 lost or 2 stolen): each card is one of
     * the customer's plastic cards still open, the address is one of the customer's and the reason is
     * given; the closing is kept for the ok step.
     */
    private JsonObject closeUpdateConfirm(JsonObject request) {
        JsonArray chosen = request.has("cardList") && request.get("cardList").isJsonArray() ? request.getAsJsonArray("cardList") : new JsonArray();
        if (chosen.size() == 0) {
            return Services.error("1122", "Kapatılacak kartınızı seçiniz.");
        }
        StringBuilder numbers = new StringBuilder();
        for (JsonElement id : chosen) {
            JsonObject card = card(id.getAsString());
            if (card == null || bool(card, "virtual") || bool(card, "closed")) {
                return Services.error("1120", "Seçtiğiniz kart kapatılamaz.");
            }
            numbers.append(numbers.length() == 0 ? "" : ", ").append(card.get("cardNumber").getAsString());
        }
        String address = null;
        for (JsonElement element : Payments.addresses(customer)) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(string(request, "address"))) {
                address = string(element.getAsJsonObject(), "address");
            }
        }
        if (address == null) {
            return Services.error("1123", "Yeni kartınızın gönderileceği adresi seçiniz.");
        }
        String reason = string(request, "notificationReason");
        if (!"1".equals(reason) && !"2".equals(reason)) {
            return Services.error("1124", "Kartınızı kaybettiniz mi, çalındı mı? Bildirim nedenini seçiniz.");
        }
        JsonObject change = new JsonObject();
        change.add("closeCards", chosen);
        change.add("internetChoices", request.get("internetChoicesList"));
        return confirm(null, change, confirmPage("Kartı kapat ve yenisini iste", "Kartlar", numbers.toString(), "Neden",
                "1".equals(reason) ? "Kayıp" : "Çalıntı", "Yeni kartın adresi", address));
    }

    /**
     * TransactionsCompletePageInitializationParameters: the confirmed cards are closed for good (the
     * card list shows them closed) and new ones ordered, their internet shopping as chosen.
     */
    private JsonObject closeUpdateOk() {
        if (pendingChange == null || !pendingChange.has("closeCards")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        JsonArray ids = pendingChange.getAsJsonArray("closeCards");
        JsonElement choices = pendingChange.get("internetChoices");
        for (int i = 0; i < ids.size(); i++) {
            JsonObject card = card(ids.get(i).getAsString());
            card.addProperty("closed", true);
            if (choices != null && choices.isJsonArray() && i < choices.getAsJsonArray().size()) {
                card.addProperty("renewalInternetShopping", choices.getAsJsonArray().get(i).getAsBoolean());
            }
        }
        clearPending();
        return message(ids.size() + " kartınız kapatıldı; yeni kartınız adresinize gönderilecek.");
    }

    /** CardAbroadUsageNotificationEntryOutput: the customer's cards, each with its abroad-use SMS choice. */
    private JsonObject abroadUsageEntry(JsonObject request) {
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            JsonObject item = new JsonObject();
            item.addProperty("itemValue", card.get("id").getAsString());
            item.addProperty("productName", card.get("name").getAsString());
            item.addProperty("formattedCardNum", card.get("cardNumber").getAsString());
            item.addProperty("smsEnabled", bool(card, "abroadUsageSms"));
            cards.add(item);
        }
        JsonObject out = new JsonObject();
        out.addProperty("informationMessage", "Kartınız yurt dışında kullanıldığında SMS ile bilgilendirilmek istediğiniz kartları seçiniz.");
        out.add("cardList", cards);
        out.addProperty("hasNoAvailableCard", cards.size() == 0);
        out.addProperty("noAvailableCardMessage", "Kartınız bulunmamaktadır.");
        out.addProperty("hasNoAvailablePhoneNumber", false);
        return out;
    }

    /** CardAbroadUsageNotificationUpdateOutput: each listed card keeps its new SMS choice. */
    private JsonObject abroadUsageUpdate(JsonObject request) {
        int on = 0;
        if (request.has("cardList") && request.get("cardList").isJsonArray()) {
            for (JsonElement element : request.getAsJsonArray("cardList")) {
                JsonObject item = element.getAsJsonObject();
                JsonObject card = card(string(item, "itemValue"));
                if (card == null) {
                    return Services.error("1002", "Kart bulunamadı.");
                }
                card.addProperty("abroadUsageSms", bool(item, "smsEnabled"));
                on += bool(item, "smsEnabled") ? 1 : 0;
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("okMessage", on == 0 ? "Kartlarınızın yurt dışı kullanımı için SMS gönderilmeyecek."
                : on + " kartınız yurt dışında kullanıldığında SMS ile bilgilendirileceksiniz.");
        return out;
    }

    /**
     * VirtualCardMoneyTransferEntryMobileOutput: the customer's TL accounts and virtual cards,
     * between which money moves.
     */
    private JsonObject virtualTransferEntry(JsonObject request) {
        JsonObject accountContainer = accountContainer("TL");
        JsonObject container = new JsonObject();
        container.add("accountContainer", accountContainer);
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (bool(card, "virtual")) {
                cards.add(transCard(card));
            }
        }
        JsonObject out = new JsonObject();
        out.add("accounts", container);
        out.addProperty("hasNoAvailableAccount", accountContainer.getAsJsonArray("transAccounts").size() == 0);
        out.add("virtualDebitCards", cards);
        return out;
    }

    /**
     * VirtualCardMoneyTransferConfirmMobileOutput (VirtualCardMoneyTransferConfirmMobileInput):
     * transfer type "1" moves money from the account to the card, within the account's available
     * balance; "2" from the card to the account, within the card's available limit.
     */
    private JsonObject virtualTransferConfirm(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        String accountNumber = string(request, "account");
        JsonObject account = accountNumber == null ? null : customer.account(Long.parseLong(accountNumber));
        if (card == null || !bool(card, "virtual")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        if (account == null) {
            return Services.error("1111", "Hesap seçiniz.");
        }
        String amountText = string(request, "amount");
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (amount.signum() <= 0) {
            return Services.error("1112", "Tutar giriniz.");
        }
        boolean toCard = "1".equals(string(request, "transferType"));
        if (toCard && amount.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("1113", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        if (!toCard && amount.compareTo(card.get("availableLimit").getAsBigDecimal()) > 0) {
            return Services.error("1114", "Kartınızın kullanılabilir limiti " + Services.amount(card.get("availableLimit").getAsBigDecimal(), "TL") + ".");
        }
        JsonObject change = new JsonObject();
        change.addProperty("account", accountNumber);
        change.addProperty("amount", toCard ? amount : amount.negate());
        String number = card.get("cardNumber").getAsString();
        return confirm(card, change, confirmPage("Sanal karta para transferi", toCard ? "Gönderen hesap" : "Gönderen kart",
                toCard ? accountNumber : number, toCard ? "Alan kart" : "Alan hesap", toCard ? number : accountNumber,
                "Tutar", Services.amount(amount, "TL")));
    }

    /** VirtualCardMoneyTransferOkMobileOutput: the money moves; the account books it, the card's debt changes. */
    private JsonObject virtualTransferOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("account")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        BigDecimal toCard = pendingChange.get("amount").getAsBigDecimal();
        long accountNumber = pendingChange.get("account").getAsLong();
        String number = pendingCard.get("cardNumber").getAsString();
        customer.book(accountNumber, LocalDate.now().toString(), (toCard.signum() > 0 ? "Sanal karta transfer " : "Sanal karttan transfer ") + number, toCard.negate());
        pendingCard.addProperty("debt", pendingCard.get("debt").getAsBigDecimal().subtract(toCard));
        pendingCard.addProperty("availableLimit", pendingCard.get("availableLimit").getAsBigDecimal().add(toCard));
        JsonObject account = customer.account(accountNumber);
        clearPending();
        JsonObject out = message(Services.amount(toCard.abs(), "TL") + (toCard.signum() > 0 ? " sanal kartınıza aktarıldı." : " hesabınıza aktarıldı."));
        out.addProperty("accountNum", accountNumber);
        out.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        return out;
    }

    // ---- accounts connected to a card (used at ATMs with the card: the card's connectedAccounts,
    // account numbers of the customer's TL accounts)

    /** The account numbers connected to the card. */
    private static JsonArray connected(JsonObject card) {
        if (!card.has("connectedAccounts")) {
            card.add("connectedAccounts", new JsonArray());
        }
        return card.getAsJsonArray("connectedAccounts");
    }

    /**
     * DebitCardAddRemoveAccountEntryMobileOutput: the card's connected accounts, the TL accounts
     * that can be added and those that can be removed.
     */
    private JsonObject connectedAccountsEntry(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = card.get("id").getAsString();
        JsonArray numbers = connected(card);
        JsonArray list = new JsonArray();
        JsonArray addable = new JsonArray();
        JsonArray removable = new JsonArray();
        for (JsonElement element : accountContainer("TL").getAsJsonArray("transAccounts")) {
            JsonObject item = element.getAsJsonObject();
            boolean isConnected = numbers.contains(item.get("accountNum"));
            item.addProperty("selected", (isConnected ? removable : addable).size() == 0);
            (isConnected ? removable : addable).add(item);
            if (isConnected) {
                JsonObject account = new JsonObject();
                account.add("branchNum", item.get("branchNum"));
                account.addProperty("branchName", customer.branchName());
                account.add("accountNum", item.get("accountNum"));
                account.addProperty("curr", "TL");
                account.add("formattedAvailableLimit", item.get("availableBalanceFormatted"));
                account.addProperty("formattedAccountName", item.get("branchNum").getAsString() + "-" + item.get("accountNum").getAsString() + " " + item.get("nick").getAsString());
                list.add(account);
            }
        }
        JsonObject model = new JsonObject();
        model.add("accountList", list);
        model.addProperty("hasNoAccountAvailable", list.size() == 0);
        JsonObject out = new JsonObject();
        out.add("connectedAccountModelOutput", model);
        out.add("addableAccounts", container(addable));
        out.add("removableAccounts", container(removable));
        out.addProperty("showAddableAccountMessage", addable.size() == 0);
        out.addProperty("addableAccountMessage", "Karta bağlanabilecek başka hesabınız yok.");
        out.addProperty("showRemovableAccountMessage", removable.size() == 0);
        out.addProperty("removableAccountMessage", "Karta bağlı hesabınız yok.");
        return out;
    }

    private static JsonObject container(JsonArray accounts) {
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        JsonObject out = new JsonObject();
        out.add("accountContainer", accountContainer);
        return out;
    }

    /** The customer's account whose number the request's field holds, or null. */
    private JsonObject chosenAccount(JsonObject request, String field) {
        String accountNumber = string(request, field);
        return accountNumber == null ? null : customer.account(Long.parseLong(accountNumber));
    }

    /** DebitCardAddAccountConfirmMobileOutput: an account chosen, not yet connected (add) or connected (remove). */
    private JsonObject connectedAccountConfirm(JsonObject request, boolean add) {
        JsonObject card = card(lastCard);
        JsonObject account = chosenAccount(request, "account");
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        if (account == null) {
            return Services.error("1111", "Hesap seçiniz.");
        }
        boolean isConnected = connected(card).contains(account.get("accountNumber"));
        if (add == isConnected) {
            return Services.error("1141", add ? "Bu hesap kartınıza zaten bağlı." : "Bu hesap kartınıza bağlı değil.");
        }
        JsonObject change = new JsonObject();
        change.add(add ? "connectAccount" : "disconnectAccount", account.get("accountNumber"));
        return confirm(card, change, confirmPage(add ? "Karta hesap ekleme" : "Karttan hesap çıkarma", "Kart", card.get("cardNumber").getAsString(),
                "Hesap", account.get("branchNumber").getAsString() + "-" + account.get("accountNumber").getAsString() + " " + account.get("name").getAsString()));
    }

    /** DebitCardAddRemoveAccountOkMobileOutput: the account is connected to (or taken off) the card. */
    private JsonObject connectedAccountOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !(pendingChange.has("connectAccount") || pendingChange.has("disconnectAccount"))) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        boolean add = pendingChange.has("connectAccount");
        JsonElement number = pendingChange.get(add ? "connectAccount" : "disconnectAccount");
        if (add) {
            connected(pendingCard).add(number);
        } else {
            connected(pendingCard).remove(number);
        }
        JsonObject out = message(number.getAsString() + (add ? " numaralı hesabınız kartınıza bağlandı." : " numaralı hesabınız kartınızdan çıkarıldı."));
        clearPending();
        out.addProperty("showStatement", false);
        return out;
    }

    // ---- cash advance (from a card's cash limit, half its limit, to a TL account; in one payment
    // or in 3 to 12 installments at the card's postponeRate a month)

    private static final int CASH_ADVANCE_MIN_INSTALLMENTS = 3;
    private static final int CASH_ADVANCE_MAX_INSTALLMENTS = 12;
    private static final BigDecimal CASH_ADVANCE_MINIMUM = new BigDecimal("100");

    /** CashAdvanceInstallmentEntryMobileOutput: the cards that give cash advances and the TL accounts. */
    private JsonObject cashAdvanceEntry(JsonObject request) {
        JsonObject card = card(string(request, "card"));
        if (card == null || bool(card, "virtual")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = card.get("id").getAsString();
        JsonArray cards = new JsonArray();
        for (JsonObject each : customer.cards()) {
            if (!bool(each, "virtual")) {
                cards.add(transCard(each));
            }
        }
        JsonObject cardModel = new JsonObject();
        cardModel.add("transCards", cards);
        cardModel.addProperty("hasMore", false);
        JsonObject cardContainer = new JsonObject();
        cardContainer.add("cardContainer", cardModel);
        JsonObject accountContainer = accountContainer("TL");
        JsonObject accounts = new JsonObject();
        accounts.add("accountContainer", accountContainer);
        JsonObject out = new JsonObject();
        out.add("cardContainerModel", cardContainer);
        out.add("accountContainerModel", accounts);
        out.addProperty("hasNoAvailableAccountInfo", accountContainer.getAsJsonArray("transAccounts").size() == 0);
        out.addProperty("installmentAllowed", card.has("postponeRate"));
        return out;
    }

    /** CashAdvanceInstallmentEntryAjaxMobileOutput: the installment counts and amounts allowed. */
    private JsonObject cashAdvanceInstallments(JsonObject request) {
        JsonObject card = card(string(request, "card") != null ? string(request, "card") : lastCard);
        JsonArray list = new JsonArray();
        if (card != null && card.has("postponeRate")) {
            JsonObject info = new JsonObject();
            info.addProperty("minInstNumber", CASH_ADVANCE_MIN_INSTALLMENTS);
            info.addProperty("maxInstNumber", CASH_ADVANCE_MAX_INSTALLMENTS);
            info.addProperty("minimumAmount", CASH_ADVANCE_MINIMUM);
            info.addProperty("maximumAmount", cashLimit(card));
            info.addProperty("interestRateStr", "%" + card.get("postponeRate").getAsBigDecimal().toPlainString());
            info.addProperty("bankFeeRateStr", "%0");
            list.add(info);
        }
        JsonObject model = new JsonObject();
        model.add("installmentList", list);
        model.addProperty("noInstallmentList", list.size() == 0);
        JsonObject out = new JsonObject();
        out.add("installmentModel", model);
        out.addProperty("showInstallment", list.size() > 0);
        return out;
    }

    /** The card's available cash limit: its available limit, at most half its limit. */
    private static BigDecimal cashLimit(JsonObject card) {
        return card.get("availableLimit").getAsBigDecimal().min(card.get("limit").getAsBigDecimal().divide(BigDecimal.valueOf(2)));
    }

    /**
     * CashAdvanceInstallmentConfirmMobileOutput: an account chosen, an amount from the minimum to
     * the card's available cash limit, and in installments a count the bank offers; with the plan.
     */
    private JsonObject cashAdvanceConfirm(JsonObject request) {
        JsonObject card = card(lastCard);
        JsonObject account = chosenAccount(request, "account");
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        if (account == null) {
            return Services.error("1111", "Hesap seçiniz.");
        }
        String amountText = string(request, "amount");
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (amount.compareTo(CASH_ADVANCE_MINIMUM) < 0 || amount.compareTo(cashLimit(card)) > 0) {
            return Services.error("1113", "Nakit avans tutarı " + Services.amount(CASH_ADVANCE_MINIMUM, "TL") + " ile kartınızın kullanılabilir nakit limiti "
                    + Services.amount(cashLimit(card), "TL") + " arasında olmalıdır.");
        }
        boolean installments = "T".equals(string(request, "nakitAvansTipi"));
        int count = installments && string(request, "installmentNumber") != null ? new BigDecimal(string(request, "installmentNumber")).intValue() : 1;
        if (installments && (count < CASH_ADVANCE_MIN_INSTALLMENTS || count > CASH_ADVANCE_MAX_INSTALLMENTS)) {
            return Services.error("1114", "Taksit sayısı " + CASH_ADVANCE_MIN_INSTALLMENTS + " ile " + CASH_ADVANCE_MAX_INSTALLMENTS + " arasında olmalıdır.");
        }
        BigDecimal rate = card.get("postponeRate").getAsBigDecimal();
        BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(count)).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        BigDecimal total = amount.add(interest);
        JsonObject change = new JsonObject();
        change.addProperty("cashAdvance", amount);
        change.addProperty("cashAccount", account.get("accountNumber").getAsLong());
        change.addProperty("cashInstallments", count);
        JsonObject out = confirm(card, change, confirmPage(installments ? "Taksitli nakit avans" : "Nakit avans", "Kart", card.get("cardNumber").getAsString(),
                "Hesap", account.get("name").getAsString(), "Tutar", Services.amount(amount, "TL"),
                "Taksit", installments ? count + " x " + Services.amount(total.divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP), "TL") : "Tek çekim",
                "Faiz", Services.amount(interest, "TL")));
        JsonObject plan = new JsonObject();
        JsonArray lines = new JsonArray();
        String[] due = card.get("lastPaymentDate").getAsString().split("\\.");
        LocalDate date = LocalDate.of(Integer.parseInt(due[2]), Integer.parseInt(due[1]), Integer.parseInt(due[0]));
        BigDecimal each = total.divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP);
        for (int i = 0; i < count; i++) {
            LocalDate day = date.plusMonths(i + 1);
            JsonObject line = new JsonObject();
            line.addProperty("instDateStr", String.format("%02d.%02d.%d", day.getDayOfMonth(), day.getMonthValue(), day.getYear()));
            line.addProperty("instAmount", each);
            line.addProperty("instAmountStr", Services.amount(each, "TL"));
            line.addProperty("instAnnuelRateStr", "%" + rate.multiply(BigDecimal.valueOf(12)).toPlainString());
            line.addProperty("annuelRateStr", "%" + rate.toPlainString());
            line.addProperty("kkdfAmountStr", Services.amount(BigDecimal.ZERO, "TL"));
            line.addProperty("bsmvAmountStr", Services.amount(BigDecimal.ZERO, "TL"));
            lines.add(line);
        }
        plan.add("lines", lines);
        plan.addProperty("installmentCount", count);
        plan.addProperty("planAmountStr", Services.amount(total, "TL"));
        plan.addProperty("totalAmount", total);
        plan.addProperty("totalCost", interest);
        plan.addProperty("totalAnnuelRate", rate.multiply(BigDecimal.valueOf(12)));
        plan.addProperty("totalKkdf", BigDecimal.ZERO);
        plan.addProperty("totalBsmv", BigDecimal.ZERO);
        out.add("cashAdvanceInstallmentPlanMobileModel", plan);
        return out;
    }

    /** CashAdvanceInstallmentOkMobileOutput: the amount goes to the account and onto the card's debt. */
    private JsonObject cashAdvanceOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("cashAdvance")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        BigDecimal amount = pendingChange.get("cashAdvance").getAsBigDecimal();
        long accountNumber = pendingChange.get("cashAccount").getAsLong();
        int count = pendingChange.get("cashInstallments").getAsInt();
        customer.book(accountNumber, LocalDate.now().toString(), "Nakit avans " + pendingCard.get("cardNumber").getAsString(), amount);
        pendingCard.addProperty("debt", pendingCard.get("debt").getAsBigDecimal().add(amount));
        pendingCard.addProperty("availableLimit", pendingCard.get("availableLimit").getAsBigDecimal().subtract(amount));
        JsonObject account = customer.account(accountNumber);
        clearPending();
        JsonObject out = message(Services.amount(amount, "TL") + " nakit avans hesabınıza aktarıldı" + (count > 1 ? ", " + count + " taksitte ödenecek." : "."));
        out.addProperty("accountNumber", accountNumber);
        out.addProperty("branchNumber", account.get("branchNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        return out;
    }

    /** The first card that is not virtual: the one whose limit the virtual cards share. */
    private JsonObject mainCard() {
        for (JsonObject card : customer.cards()) {
            if (!bool(card, "virtual")) {
                return card;
            }
        }
        return null;
    }

    private JsonObject confirm(JsonObject card, JsonObject change, String content) {
        pendingCard = card;
        pendingChange = change;
        JsonObject out = new JsonObject();
        out.addProperty("content", content);
        return out;
    }

    // ---- checks and notes (the data file's checksAndNotes: checks of type K to pay and T held as
    // collateral, notes of type PN pending and CN charged)

    private static final String[][] SUMMARY_SECTIONS = {
            {"K", "payment_cheques", "pay_cheques_dates", "Ödenecek çeklerim"},
            {"T", "collateral_cheques", "col_cheques_dates", "Teminattaki çeklerim"},
            {"PN", "pending_notes", "pending_notes_dates", "Tahsildeki senetlerim"},
            {"CN", "charged_notes", "charged_notes_dates", "Tahsil edilmiş senetlerim"}};

    /**
     * ChecksAndNotesSummaryInfoModelMobileOutput: each kind's one section with the count and sum
     * of its records per currency (no section when it has none), its header, and the dates input
     * (its type) that the section's list is asked with.
     */
    private JsonObject checksAndNotesSummary() {
        JsonObject out = new JsonObject();
        for (String[] kind : SUMMARY_SECTIONS) {
            Map<String, BigDecimal[]> byCurrency = new java.util.LinkedHashMap<>();
            for (JsonObject record : checksOrNotes(kind[0])) {
                BigDecimal[] countAndSum = byCurrency.computeIfAbsent(record.get("currency").getAsString(),
                        currency -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                countAndSum[0] = countAndSum[0].add(BigDecimal.ONE);
                countAndSum[1] = countAndSum[1].add(record.get("amount").getAsBigDecimal());
            }
            JsonArray sections = new JsonArray();
            if (!byCurrency.isEmpty()) {
                JsonArray items = new JsonArray();
                for (Map.Entry<String, BigDecimal[]> entry : byCurrency.entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("currency", entry.getKey());
                    item.addProperty("record_count", entry.getValue()[0]);
                    item.addProperty("total_sum", entry.getValue()[1]);
                    items.add(item);
                }
                JsonObject section = new JsonObject();
                section.add("items", items);
                sections.add(section);
            }
            out.add(kind[1], sections);
            JsonObject dates = new JsonObject();
            dates.addProperty("type", kind[0]);
            out.add(kind[2], dates);
            out.addProperty(kind[1] + "_header", kind[3]);
        }
        out.addProperty("noDataText", "Kayıt bulunmamaktadır.");
        out.addProperty("detailText", "Çek ve senetlerinizin güncel durumu");
        return out;
    }

    /**
     * A summary section's list (ChecksAndNotesSummaryInfoDatesMobileInput: its type): the checks
     * of that kind as ChecksMobileContainerOutput, or the notes as MyPromissoryNotesMobileContainerOutput.
     */
    private JsonObject summaryList(JsonObject request) {
        String type = string(request, "type");
        if (type == null) {
            return Services.error("1001", "Sorgu tipi eksik.");
        }
        JsonArray list = new JsonArray();
        JsonObject out = new JsonObject();
        if (type.equals("K") || type.equals("T")) {
            for (JsonObject check : checksOrNotes(type)) {
                list.add(checkRow(check));
            }
            out.add("checksList", list);
        } else {
            for (JsonObject note : checksOrNotes(type)) {
                list.add(noteRow(note));
            }
            out.add("notesDetailList", list);
        }
        out.addProperty("hasMore", false);
        return out;
    }

    /** ChecksEntryMobileOutput: the search options, states, list types, dates and (collateral) banks. */
    private JsonObject checksEntry(JsonObject request) {
        JsonObject out = new JsonObject();
        JsonArray searchOptions = new JsonArray();
        searchOptions.add(combo("Kriterlere göre", "K"));
        searchOptions.add(combo("Çek numarası ile", "N"));
        out.add("searchOptions", searchOptions);
        JsonArray states = new JsonArray();
        states.add(combo("Tümü", ""));
        for (JsonObject check : checksOrNotes(string(request, "checkType"))) {
            JsonObject state = combo(check.get("status").getAsString(), check.get("status").getAsString());
            if (!states.contains(state)) {
                states.add(state);
            }
        }
        out.add("checkStateList", states);
        JsonArray listTypes = new JsonArray();
        listTypes.add(combo("Liste", "L"));
        listTypes.add(combo("Günlük toplam", "T"));
        out.add("listTypeList", listTypes);
        JsonArray accountOptions = new JsonArray();
        accountOptions.add(combo("Tüm hesaplarım", "TUM_HESAPLARIM"));
        accountOptions.add(combo("Hesap seçerek", "HESAP_SECEREK"));
        out.add("accountOptions", accountOptions);
        out.add("transAccounts", unchosenAccounts());
        LocalDate today = LocalDate.now();
        out.addProperty("termStartingDate", today.minusMonths(1).format(SLASH_DATE));
        out.addProperty("termEndingDate", today.plusMonths(2).format(SLASH_DATE));
        out.add("bankList", customer.part("checksAndNotes").getAsJsonArray("checkBanks"));
        return out;
    }

    /**
     * ChecksMobileInput -> ChecksMobileContainerOutput: the checks (collateral ones when a bank is
     * sent) with that number, or of that state, account and bank whose due date lies in the
     * range; listType T answers the day totals instead.
     */
    private JsonObject checks(JsonObject request) {
        boolean collateral = request.has("mBank") && !request.get("mBank").isJsonNull();
        String startDate = string(request, "startDate");
        String endDate = string(request, "endDate");
        boolean byNumber = "N".equals(string(request, "sorgulama"));
        if (byNumber && string(request, "mCheckNo") == null) {
            return Services.error("1001", "Çek numarasını giriniz.");
        }
        if (!byNumber && (startDate == null || endDate == null || startDate.isEmpty() || endDate.isEmpty())) {
            return Services.error("1001", "Tarih aralığını giriniz.");
        }
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject check : checksOrNotes(collateral ? "T" : "K")) {
            if (byNumber) {
                if (check.get("checkNo").getAsBigDecimal().compareTo(request.get("mCheckNo").getAsBigDecimal()) == 0) {
                    found.add(check);
                }
                continue;
            }
            LocalDate due = LocalDate.parse(check.get("dueDate").getAsString(), SLASH_DATE);
            String state = string(request, "checkStatus");
            String account = string(request, "userAccount");
            String payrollNo = string(request, "custPayrollNo");
            if (!due.isBefore(date(startDate)) && !due.isAfter(date(endDate))
                    && (state == null || state.isEmpty() || state.equals(check.get("status").getAsString()))
                    && (account == null || account.equals(check.get("account").getAsString()))
                    && (!collateral || request.get("mBank").getAsInt() == check.get("bankCode").getAsInt())
                    && (payrollNo == null || payrollNo.isEmpty() || payrollNo.equals(check.get("payrollNo").getAsString()))) {
                found.add(check);
            }
        }
        lastChecks = found;
        JsonObject out = new JsonObject();
        if ("T".equals(string(request, "listType"))) {
            JsonArray totals = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> day : countAndSumByDueDate(found).entrySet()) {
                JsonObject total = new JsonObject();
                total.addProperty("tarih", day.getKey());
                total.addProperty("adet", day.getValue()[0]);
                total.addProperty("tutar", day.getValue()[1]);
                total.addProperty("itemValue", day.getKey());
                totals.add(total);
            }
            out.add("checksTotalList", totals);
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject check : found) {
                list.add(checkRow(check));
            }
            out.add("checksList", list);
        }
        out.addProperty("hasMore", false);
        return out;
    }

    /** The count and the sum of the checks' or notes' amounts, by due date, earliest first (the lists' day totals). */
    private static Map<String, BigDecimal[]> countAndSumByDueDate(List<JsonObject> found) {
        Map<String, BigDecimal[]> byDay = new java.util.TreeMap<>(java.util.Comparator.comparing((String day) -> LocalDate.parse(day, SLASH_DATE)));
        for (JsonObject item : found) {
            BigDecimal[] countAndSum = byDay.computeIfAbsent(item.get("dueDate").getAsString(),
                    day -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
            countAndSum[0] = countAndSum[0].add(BigDecimal.ONE);
            countAndSum[1] = countAndSum[1].add(item.get("amount").getAsBigDecimal());
        }
        return byDay;
    }

    /** MyNotesDetailedListOutput: the promissory notes page's states, list types, currencies and accounts. */
    private JsonObject notesEntry() {
        JsonObject out = new JsonObject();
        JsonArray states = new JsonArray();
        states.add(combo("Tümü", ""));
        states.add(combo("Tahsildeki senetler", "PN"));
        states.add(combo("Tahsil edilmiş senetler", "CN"));
        out.add("notesStateList", states);
        JsonArray listTypes = new JsonArray();
        listTypes.add(combo("Liste", "D"));
        listTypes.add(combo("Günlük toplam", "T"));
        out.add("notesListingTypes", listTypes);
        JsonArray currencies = new JsonArray();
        currencies.add(combo("TL", "TL"));
        currencies.add(combo("USD", "USD"));
        out.add("currencyList", currencies);
        JsonArray accountOptions = new JsonArray();
        accountOptions.add(combo("Tüm hesaplarım", "TUM_HESAPLARIM"));
        accountOptions.add(combo("Hesap seçerek", "HESAP_SECEREK"));
        out.add("accountOptions", accountOptions);
        out.addProperty("hesapOpsiyon", "TUM_HESAPLARIM");
        out.addProperty("vadeBasi", LocalDate.now().minusMonths(1).format(SLASH_DATE));
        out.addProperty("vadeSonu", LocalDate.now().plusMonths(2).format(SLASH_DATE));
        out.add("accountCardContainer", unchosenAccounts());
        return out;
    }

    /**
     * MyNotesDetailedListInput -> MyPromissoryNotesMobileContainerOutput: the notes with that
     * reference number, or of that state and currency, debtor and amounts whose due date lies in
     * the range (listeTipi T: the day totals).
     */
    private JsonObject notes(JsonObject request) {
        String reference = string(request, "refNo");
        String state = string(request, "senetDurumu");
        String currency = string(request, "paraBirimi");
        String debtor = string(request, "borcluAdSoyad");
        String start = string(request, "vadeBasi");
        String end = string(request, "vadeSonu");
        BigDecimal min = request.has("altTutar") && !request.get("altTutar").isJsonNull() ? request.get("altTutar").getAsBigDecimal() : null;
        BigDecimal max = request.has("ustTutar") && !request.get("ustTutar").isJsonNull() ? request.get("ustTutar").getAsBigDecimal() : null;
        // An empty amount field sends 0: no upper bound.
        max = max == null || max.signum() == 0 ? null : max;
        if (min != null && max != null && min.compareTo(max) > 0) {
            return Services.error("1001", "En az tutar en çok tutardan büyük olamaz.");
        }
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonObject note : checksOrNotes(null)) {
            String name = note.get("nameText").getAsString() + " " + note.get("surnameText").getAsString();
            LocalDate due = LocalDate.parse(note.get("dueDate").getAsString(), SLASH_DATE);
            BigDecimal amount = note.get("amount").getAsBigDecimal();
            if (reference != null && !reference.isEmpty()) {
                if (reference.equals(note.get("referenceNum").getAsString())) {
                    found.add(note);
                }
            } else if ((state == null || state.isEmpty() || state.equals(note.get("type").getAsString()))
                    && (currency == null || currency.isEmpty() || currency.equals(note.get("currency").getAsString()))
                    && (debtor == null || debtor.isEmpty() || name.toLowerCase().contains(debtor.toLowerCase()))
                    && (min == null || amount.compareTo(min) >= 0) && (max == null || amount.compareTo(max) <= 0)
                    && (start == null || start.isEmpty() || !due.isBefore(date(start)))
                    && (end == null || end.isEmpty() || !due.isAfter(date(end)))) {
                found.add(note);
            }
        }
        lastNotes = found;
        JsonObject out = new JsonObject();
        if ("T".equals(string(request, "listeTipi"))) {
            JsonArray totals = new JsonArray();
            for (Map.Entry<String, BigDecimal[]> day : countAndSumByDueDate(found).entrySet()) {
                JsonObject total = new JsonObject();
                total.addProperty("dueDate", day.getKey());
                total.addProperty("recordCount", day.getValue()[0]);
                total.addProperty("totalAmount", day.getValue()[1]);
                total.addProperty("statusText", "");
                totals.add(total);
            }
            out.add("notesTotalList", totals);
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject note : found) {
                list.add(noteRow(note));
            }
            out.add("notesDetailList", list);
        }
        out.addProperty("hasMore", false);
        return out;
    }

    /**
     * AccountCardMobileContainerOutput of the checks' and notes' entry pages: the customer's
     * accounts with none chosen, so the account selection page waits for the user's choice.
     */
    private JsonObject unchosenAccounts() {
        JsonArray accounts = accountContainer(null).getAsJsonArray("transAccounts");
        for (JsonElement account : accounts) {
            account.getAsJsonObject().addProperty("selected", false);
        }
        return container(accounts);
    }

    /** The checks and the notes that the last search found: a day total's list is of them. */
    private List<JsonObject> lastChecks = new java.util.ArrayList<>();
    private List<JsonObject> lastNotes = new java.util.ArrayList<>();

    /**
     * A day total's list: ChecksDetailedListMobileInput (a day) -> ChecksMobileContainerOutput, or
     * MyPromissoryNotesDetailedListMobileInput (a day, a state) -> MyPromissoryNotesMobileContainerOutput:
     * the last search's checks or notes due that day (of that state when one is sent).
     */
    private JsonObject ofTheDay(JsonObject request, boolean checks) {
        String state = string(request, "notesType");
        JsonArray list = new JsonArray();
        for (JsonObject record : checks ? lastChecks : lastNotes) {
            if (record.get("dueDate").getAsString().equals(string(request, "date"))
                    && (state == null || state.isEmpty() || state.equals(record.get("type").getAsString()))) {
                list.add(checks ? checkRow(record) : noteRow(record));
            }
        }
        JsonObject out = new JsonObject();
        out.add(checks ? "checksList" : "notesDetailList", list);
        out.addProperty("hasMore", false);
        return out;
    }

    /**
     * ChecksDetailedInfoMobileInput (mItem: the check number) -> ChecksMobileContainerOutput: the
     * check (checksDetail) and its rows as the record detail page shows them (checksRecordDetail).
     */
    private JsonObject checkDetail(JsonObject request) {
        JsonObject check = check("checkNo", string(request, "mItem"));
        if (check == null) {
            return Services.error("1001", "Çek bulunamadı.");
        }
        String currency = check.get("currency").getAsString();
        JsonArray rows = new JsonArray();
        rows.add(combo("Çek no", check.get("checkNo").getAsString()));
        rows.add(combo("Tutar", Services.amount(check.get("amount").getAsBigDecimal(), currency)));
        rows.add(combo("Vade tarihi", check.get("dueDate").getAsString()));
        rows.add(combo("Keşide tarihi", check.get("registrationDate").getAsString()));
        rows.add(combo("Banka", check.get("bankName").getAsString()));
        rows.add(combo("Şube", check.get("branch").getAsString() + " " + check.get("branchName").getAsString()));
        rows.add(combo("Hesap no", check.get("account").getAsString()));
        rows.add(combo("Durum", check.get("status").getAsString()));
        if (!check.get("payrollNo").getAsString().isEmpty()) {
            rows.add(combo("Bordro no", check.get("payrollNo").getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("checksDetail", checkRow(check));
        out.add("checksRecordDetail", recordDetail("K".equals(check.get("type").getAsString()) ? "Ödenecek çek" : "Teminattaki çek", rows));
        return out;
    }

    /** The customer's check whose field (checkNo, imageTs) holds the value, or null. */
    private JsonObject check(String field, String value) {
        JsonObject check = null;
        for (String type : new String[] {"K", "T"}) {
            for (JsonObject record : checksOrNotes(type)) {
                if (record.has(field) && record.get(field).getAsString().equals(value)) {
                    check = record;
                }
            }
        }
        return check;
    }

    /**
     * ChecksDetailedInfoMobileInput (mItem: the check number) -> ChecksImageDetailMobileOutput: the
     * scanned check's archive key (imagets), the customer numbers and the token that its image
     * requests carry, and the date it came in; a check that was not scanned has no image.
     */
    private JsonObject checkImageDetail(JsonObject request) {
        JsonObject check = check("checkNo", string(request, "mItem"));
        if (check == null) {
            return Services.error("1001", "Çek bulunamadı.");
        }
        if (!check.has("imageTs")) {
            return Services.error("1003", "Bu çekin görüntüsü yok.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("custNo", new BigDecimal(customer.customerNumber()));
        out.addProperty("userCustNo", new BigDecimal(customer.customerNumber()));
        out.addProperty("imagets", check.get("imageTs").getAsString());
        out.addProperty("stoken", imageToken(check));
        out.addProperty("girtar", check.get("registrationDate").getAsString());
        return out;
    }

    /** The token that a check's image requests carry: made from the customer and the image's key. */
    private String imageToken(JsonObject check) {
        return Integer.toHexString((customer.customerNumber() + "/" + check.get("imageTs").getAsString()).hashCode());
    }

    /**
     * ChecksImageDetailMobileInput (arc: the archive key, page: 1 the front, 2 the back, custNo,
     * stoken) -> the side's picture (PNG), drawn from the check: the front its form with the
     * amount box and a code line of its number, bank, branch and account; the back its
     * endorsement lines, with a stamp when a payroll carried it. No picture (no bytes) for a key
     * or token that is not the logged-in customer's.
     */
    private byte[] checkImage(JsonObject request) {
        JsonObject check = services.loggedIn ? check("imageTs", string(request, "arc")) : null;
        if (check == null || !imageToken(check).equals(string(request, "stoken"))
                || !customer.customerNumber().equals(string(request, "custNo"))) {
            return new byte[0];
        }
        // A scan's size (the app shows it at a quarter), drawn on a 600 x 270 form.
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(1600, 720, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D paper = image.createGraphics();
        paper.scale(1600 / 600.0, 720 / 270.0);
        paper.setStroke(new java.awt.BasicStroke(3));
        paper.setColor(new java.awt.Color(0xF4EFE1));
        paper.fillRect(0, 0, 600, 270);
        paper.setColor(new java.awt.Color(0x5A5A5A));
        paper.drawRect(8, 8, 583, 253);
        if ("2".equals(string(request, "page"))) {
            for (int line = 0; line < 3; line++) {
                paper.drawLine(40, 70 + line * 60, 560, 70 + line * 60);
            }
            if (!check.get("payrollNo").getAsString().isEmpty()) {
                paper.drawOval(420, 150, 100, 100);
            }
        } else {
            paper.drawRect(400, 40, 170, 40);
            paper.drawLine(40, 120, 380, 120);
            paper.drawLine(330, 200, 570, 200);
            int x = 30;
            String code = check.get("checkNo").getAsString() + check.get("bankCode").getAsString() + check.get("branch").getAsString()
                    + check.get("account").getAsString();
            for (char digit : code.toCharArray()) {
                paper.fillRect(x, 222, 2 + digit - '0', 26);
                x += 6 + digit - '0';
            }
        }
        paper.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            return new byte[0];
        }
        return png.toByteArray();
    }

    /** The checks (type K or T) or notes (PN, CN; null: all notes) of the data file. */
    private List<JsonObject> checksOrNotes(String type) {
        boolean check = "K".equals(type) || "T".equals(type);
        List<JsonObject> records = new java.util.ArrayList<>();
        for (JsonElement element : customer.part("checksAndNotes").getAsJsonArray(check ? "checks" : "notes")) {
            JsonObject record = element.getAsJsonObject();
            if (type == null || type.equals(record.get("type").getAsString())) {
                records.add(record);
            }
        }
        return records;
    }

    /** ChecksMobileOutput of a check. */
    private static JsonObject checkRow(JsonObject check) {
        JsonObject row = new JsonObject();
        row.addProperty("itemValue", check.get("checkNo").getAsString());
        row.addProperty("instance", check.get("checkNo").getAsString());
        row.addProperty("mcekno", check.get("checkNo").getAsBigDecimal());
        row.addProperty("cektutari", check.get("amount").getAsBigDecimal());
        row.addProperty("dovkod", check.get("currency").getAsString());
        row.addProperty("mbankaadi", check.get("bankName").getAsString());
        row.addProperty("mbanka", check.get("bankCode").getAsBigDecimal());
        row.addProperty("msubeadi", check.get("branchName").getAsString());
        row.addProperty("msube", check.get("branch").getAsBigDecimal());
        row.addProperty("mhesap", check.get("account").getAsBigDecimal());
        row.addProperty("kesidetar", check.get("registrationDate").getAsString());
        row.addProperty("durum", check.get("status").getAsString());
        row.addProperty("durumkodu", check.get("status").getAsString());
        row.addProperty("mustbordrono", check.get("payrollNo").getAsString());
        if (check.has("imageTs")) {
            // A scanned check: the detail page offers its image.
            row.addProperty("image_ts", check.get("imageTs").getAsString());
            row.addProperty("imagets", check.get("imageTs").getAsString());
        }
        return row;
    }

    /**
     * MyPromissoryNotesDetailedInfoMobileInput (mItem: the note's reference number) ->
     * MyPromissoryNotesMobileContainerOutput: the note (notesDetail) and its rows as the record
     * detail page shows them (notesRecordDetail).
     */
    private JsonObject noteDetail(JsonObject request) {
        JsonObject note = null;
        for (JsonObject record : checksOrNotes(null)) {
            if (record.get("referenceNum").getAsString().equals(string(request, "mItem"))) {
                note = record;
            }
        }
        if (note == null) {
            return Services.error("1001", "Senet bulunamadı.");
        }
        JsonArray rows = new JsonArray();
        rows.add(combo("Referans no", note.get("referenceNum").getAsString()));
        rows.add(combo("Bordro no", note.get("payrollNum").getAsString()));
        rows.add(combo("Borçlu", note.get("nameText").getAsString() + " " + note.get("surnameText").getAsString()));
        rows.add(combo("Tutar", Services.amount(note.get("amount").getAsBigDecimal(), note.get("currency").getAsString())));
        rows.add(combo("Vade tarihi", note.get("dueDate").getAsString()));
        rows.add(combo("Tahsil yeri", note.get("collectName").getAsString()));
        rows.add(combo("Durum", note.get("status").getAsString()));
        JsonObject out = new JsonObject();
        out.add("notesDetail", noteRow(note));
        out.add("notesRecordDetail", recordDetail("Senet", rows));
        return out;
    }

    /** CorporareRecordTrackingDetailMobileOutput: one section of a record's rows under its header. */
    private static JsonObject recordDetail(String header, JsonArray rows) {
        JsonObject section = new JsonObject();
        section.addProperty("header", header);
        section.add("detailItemList", rows);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject record = new JsonObject();
        record.add("recordTrackingDetailList", sections);
        return record;
    }

    /** MyPromissoryNotesDetailedListMobileOutput of a note. */
    private static JsonObject noteRow(JsonObject note) {
        JsonObject row = new JsonObject();
        row.addProperty("itemValue", note.get("referenceNum").getAsString());
        row.addProperty("referenceNum", note.get("referenceNum").getAsBigDecimal());
        row.addProperty("payrollNum", note.get("payrollNum").getAsBigDecimal());
        row.addProperty("nameText", note.get("nameText").getAsString());
        row.addProperty("surnameText", note.get("surnameText").getAsString());
        row.addProperty("transactionAmount", note.get("amount").getAsBigDecimal());
        row.addProperty("currencyCode", note.get("currency").getAsString());
        row.addProperty("dueDate", note.get("dueDate").getAsString());
        row.addProperty("collectName", note.get("collectName").getAsString());
        row.addProperty("statusCode", note.get("type").getAsString());
        row.addProperty("statusText", note.get("status").getAsString());
        return row;
    }

    // ---- postpone statement: a part of the card's statement debt moves to the next statement,
    // at the card's postpone interest rate (once a statement)

    /** PostponeStatementEntryMobileOutput: the card's statement debt and what may be postponed. */
    private JsonObject postponeStatementEntry(JsonObject request) {
        JsonObject card = card(string(request, "selectedKCard"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = card.get("id").getAsString();
        BigDecimal debt = card.get("statementDebt").getAsBigDecimal();
        BigDecimal max = debt.subtract(card.get("minimumDebt").getAsBigDecimal()).max(BigDecimal.ZERO);
        JsonObject out = new JsonObject();
        out.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
        out.addProperty("remaininStatementDebt", debt);
        out.addProperty("minLimit", POSTPONE_MINIMUM);
        out.addProperty("maxLimit", max);
        out.addProperty("minEaLimit", POSTPONE_MINIMUM);
        out.addProperty("maxEaLimit", max);
        out.addProperty("hasPostpone", true);
        return out;
    }

    private static final BigDecimal POSTPONE_MINIMUM = new BigDecimal("100");

    /** PostponeStatementCalculateMobileOutput: the amount moved, its interest and the fee. */
    private JsonObject postponeStatementCalculate(JsonObject request) {
        JsonObject card = card(lastCard);
        String amountText = string(request, "amount");
        if (card == null || amountText == null || amountText.isEmpty()) {
            return Services.error("1111", "Ertelenecek tutarı giriniz.");
        }
        BigDecimal amount = new BigDecimal(amountText);
        BigDecimal rate = card.get("postponeRate").getAsBigDecimal();
        BigDecimal interest = amount.multiply(rate).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        JsonObject out = new JsonObject();
        out.addProperty("amountShift", amount);
        out.addProperty("amountShiftText", Services.amount(amount, "TL").replace(" TL", ""));
        out.addProperty("currency", "TL");
        out.addProperty("insCountShift", 1);
        out.addProperty("interestRate", rate);
        out.addProperty("interestRateText", "%" + rate.toPlainString());
        out.addProperty("interestAmount", interest);
        out.addProperty("interestAmountText", Services.amount(interest, "TL").replace(" TL", ""));
        out.addProperty("totalFee", interest);
        out.addProperty("totalFeeText", Services.amount(interest, "TL").replace(" TL", ""));
        return out;
    }

    /**
     * PostponeStatementConfirmMobileOutput: an amount between the minimum and the statement debt
     * less its minimum payment, on a statement not postponed yet.
     */
    private JsonObject postponeStatementConfirm(JsonObject request) {
        JsonObject card = card(lastCard);
        String amountText = string(request, "amount");
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        if (card.has("postponedStatement")) {
            return Services.error("1112", card.get("statementDate").getAsString() + " tarihli ekstrenin bir kısmı zaten ertelendi.");
        }
        BigDecimal max = card.get("statementDebt").getAsBigDecimal().subtract(card.get("minimumDebt").getAsBigDecimal());
        if (amount.compareTo(POSTPONE_MINIMUM) < 0 || amount.compareTo(max) > 0) {
            return Services.error("1113", "Ertelenecek tutar " + Services.amount(POSTPONE_MINIMUM, "TL") + " ile "
                    + Services.amount(max.max(BigDecimal.ZERO), "TL") + " arasında olmalıdır.");
        }
        BigDecimal interest = amount.multiply(card.get("postponeRate").getAsBigDecimal()).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        JsonObject change = new JsonObject();
        change.addProperty("postpone", amount);
        change.addProperty("interest", interest);
        return confirm(card, change, confirmPage("Ekstre erteleme", "Kart", card.get("cardNumber").getAsString(),
                "Ertelenen tutar", Services.amount(amount, "TL"), "Faiz", Services.amount(interest, "TL")));
    }

    /** PostponeStatementOkMobileOutput: the amount leaves this statement's debt for the next one. */
    private JsonObject postponeStatementOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("postpone")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        BigDecimal amount = pendingChange.get("postpone").getAsBigDecimal();
        pendingCard.addProperty("statementDebt", pendingCard.get("statementDebt").getAsBigDecimal().subtract(amount));
        pendingCard.addProperty("postponedStatement", amount.add(pendingChange.get("interest").getAsBigDecimal()));
        clearPending();
        JsonObject out = message(Services.amount(amount, "TL") + " sonraki ekstrenize ertelendi.");
        out.addProperty("showStatement", false);
        return out;
    }

    // ---- postpone installment cash (cash from the card's available limit to a TL account, paid
    // back in installments from the next statement on, at the card's installmentCashRate a month)

    private static final int[] INSTALLMENT_CASH_COUNTS = {3, 6, 9, 12};
    private static final BigDecimal INSTALLMENT_CASH_MINIMUM = new BigDecimal("500");

    /** The most installment cash the card gives: its available limit, at most half its limit. */
    private static BigDecimal installmentCashLimit(JsonObject card) {
        return cashLimit(card);
    }

    /** PostponeInstallmentCashEntryMobileOutput: the limits, the installment options and the TL accounts. */
    private JsonObject installmentCashEntry(JsonObject request) {
        JsonObject card = card(string(request, "selectedKCard"));
        if (card == null || !card.has("installmentCashRate")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = card.get("id").getAsString();
        BigDecimal max = installmentCashLimit(card);
        BigDecimal rate = card.get("installmentCashRate").getAsBigDecimal();
        JsonArray options = new JsonArray();
        for (int count : INSTALLMENT_CASH_COUNTS) {
            JsonObject option = new JsonObject();
            option.addProperty("insCount", count);
            option.addProperty("insCountText", count + " taksit");
            option.addProperty("minAmount", INSTALLMENT_CASH_MINIMUM);
            option.addProperty("minAmountText", Services.amount(INSTALLMENT_CASH_MINIMUM, "TL").replace(" TL", ""));
            option.addProperty("maxAmount", max);
            option.addProperty("maxAmountText", Services.amount(max, "TL").replace(" TL", ""));
            option.addProperty("currency", "TL");
            option.addProperty("interestRateText", "%" + rate.toPlainString());
            option.addProperty("parameterNumber", count);
            options.add(option);
        }
        JsonObject accounts = new JsonObject();
        accounts.add("accountContainer", accountContainer("TL"));
        JsonObject out = new JsonObject();
        out.addProperty("minLimit", INSTALLMENT_CASH_MINIMUM);
        out.addProperty("maxLimit", max);
        out.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
        out.addProperty("remaininStatementDebt", card.get("statementDebt").getAsBigDecimal());
        out.add("installmentOptions", options);
        out.add("accountCardContainer", accounts);
        out.addProperty("hasNoAccount", accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        // Asked from the card's details (onlyEntry false): the card's past installment cash, if any.
        if (!bool(request, "onlyEntry") && card.has("installmentCashOperations")) {
            JsonObject past = new JsonObject();
            past.add("operations", card.getAsJsonArray("installmentCashOperations"));
            past.addProperty("hasAnyOperation", true);
            past.addProperty("size", card.getAsJsonArray("installmentCashOperations").size());
            out.addProperty("hasAnyPastOperation", true);
            out.add("postponeInstallmentCashPastOperations", past);
        }
        return out;
    }

    /** The amount and count the last calculation priced, which the confirm step (sent with the account only) books. */
    private JsonObject installmentCashCalculated;

    /**
     * PostponeInstallmentCashCalculateMobileOutput: an amount from the minimum to the card's limit
     * for it, in one of the offered counts; the interest, each installment and the total.
     */
    private JsonObject installmentCashCalculate(JsonObject request) {
        JsonObject card = card(lastCard);
        if (card == null || !card.has("installmentCashRate")) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        String amountText = string(request, "amount");
        String countText = string(request, "instCount");
        if (countText == null) {
            return Services.error("1131", "Taksit sayısını seçiniz.");
        }
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        BigDecimal max = installmentCashLimit(card);
        if (amount.compareTo(INSTALLMENT_CASH_MINIMUM) < 0 || amount.compareTo(max) > 0) {
            return Services.error("1132", "Tutar " + Services.amount(INSTALLMENT_CASH_MINIMUM, "TL") + " ile "
                    + Services.amount(max, "TL") + " arasında olmalıdır.");
        }
        int count = new BigDecimal(countText).intValue();
        BigDecimal rate = card.get("installmentCashRate").getAsBigDecimal();
        BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(count)).divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
        BigDecimal total = amount.add(interest);
        BigDecimal each = total.divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP);
        installmentCashCalculated = new JsonObject();
        installmentCashCalculated.addProperty("amount", amount);
        installmentCashCalculated.addProperty("count", count);
        installmentCashCalculated.addProperty("each", each);
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount);
        out.addProperty("amountText", Services.amount(amount, "TL").replace(" TL", ""));
        out.addProperty("insCount", count);
        out.addProperty("interestRate", rate);
        out.addProperty("interestRateText", "%" + rate.toPlainString());
        out.addProperty("feeAmount", BigDecimal.ZERO);
        out.addProperty("feeAmountText", "0,00");
        out.addProperty("insAmount", each);
        out.addProperty("insAmountText", Services.amount(each, "TL").replace(" TL", ""));
        out.addProperty("totalPaidAmount", total);
        out.addProperty("totalPaidAmountText", Services.amount(total, "TL").replace(" TL", ""));
        out.addProperty("currency", "TL");
        return out;
    }

    /** PostponeInstallmentCashConfirmMobileOutput: the calculated amount, to a TL account of the customer. */
    private JsonObject installmentCashConfirm(JsonObject request) {
        JsonObject card = card(lastCard);
        JsonObject account = chosenAccount(request, "accountItemValue");
        if (card == null || installmentCashCalculated == null) {
            return Services.error("1133", "Önce tutarı ve taksit sayısını hesaplayınız.");
        }
        if (account == null) {
            return Services.error("1111", "Hesap seçiniz.");
        }
        BigDecimal amount = installmentCashCalculated.get("amount").getAsBigDecimal();
        if (amount.compareTo(installmentCashLimit(card)) > 0) {
            return Services.error("1132", "Kartınızın kullanılabilir limiti yetersiz.");
        }
        JsonObject change = installmentCashCalculated.deepCopy();
        change.addProperty("installmentCashAccount", account.get("accountNumber").getAsLong());
        return confirm(card, change, confirmPage("Ertelemeli taksitli nakit", "Kart", card.get("cardNumber").getAsString(),
                "Hesap", account.get("name").getAsString(), "Tutar", Services.amount(amount, "TL"),
                "Taksit", change.get("count").getAsInt() + " x " + Services.amount(change.get("each").getAsBigDecimal(), "TL")));
    }

    /** PostponeInstallmentCashOkMobileOutput: the amount goes to the account and onto the card's debt. */
    private JsonObject installmentCashOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("installmentCashAccount")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        BigDecimal amount = pendingChange.get("amount").getAsBigDecimal();
        long accountNumber = pendingChange.get("installmentCashAccount").getAsLong();
        customer.book(accountNumber, LocalDate.now().toString(), "Taksitli nakit " + pendingCard.get("cardNumber").getAsString(), amount);
        pendingCard.addProperty("debt", pendingCard.get("debt").getAsBigDecimal().add(amount));
        pendingCard.addProperty("availableLimit", pendingCard.get("availableLimit").getAsBigDecimal().subtract(amount));
        JsonObject account = customer.account(accountNumber);
        JsonObject out = message(Services.amount(amount, "TL") + " hesabınıza aktarıldı; " + pendingChange.get("count").getAsInt()
                + " taksitle sonraki ekstrenizden itibaren ödenecek.");
        // Kept on the card as a past operation (PostponeInstallmentCashPastOperationsMobileOutput).
        JsonObject operation = new JsonObject();
        operation.addProperty("date", LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")));
        operation.addProperty("type", "Ertelemeli taksitli nakit");
        operation.addProperty("mainAmount", amount);
        operation.addProperty("mainAmountText", Services.amount(amount, "TL").replace(" TL", ""));
        operation.addProperty("currency", "TL");
        operation.addProperty("insCount", pendingChange.get("count").getAsInt());
        operation.addProperty("interestRateText", "%" + pendingCard.get("installmentCashRate").getAsBigDecimal().toPlainString());
        operation.addProperty("feeAmountText", "0,00");
        operation.addProperty("closeAmountText", Services.amount(amount, "TL").replace(" TL", ""));
        operation.addProperty("statusText", "Ödeniyor");
        operation.addProperty("each", pendingChange.get("each").getAsBigDecimal());
        if (!pendingCard.has("installmentCashOperations")) {
            pendingCard.add("installmentCashOperations", new JsonArray());
        }
        operation.addProperty("pCMOfferApplListOutput", String.valueOf(pendingCard.getAsJsonArray("installmentCashOperations").size() + 1));
        pendingCard.getAsJsonArray("installmentCashOperations").add(operation);
        installmentCashCalculated = null;
        clearPending();
        out.addProperty("accountNum", accountNumber);
        out.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        return out;
    }

    /**
     * PostponeInstallmentCashDetailMobileOutput: the payment plan of the card's recorded operation
     * pCMOfferApplListOutput names, one item a month from the month after the operation.
     */
    private JsonObject installmentCashDetail(JsonObject request) {
        JsonObject card = card(lastCard);
        JsonArray operations = card == null || !card.has("installmentCashOperations") ? new JsonArray() : card.getAsJsonArray("installmentCashOperations");
        for (JsonElement element : operations) {
            JsonObject operation = element.getAsJsonObject();
            if (!operation.get("pCMOfferApplListOutput").getAsString().equals(string(request, "pCMOfferApplListOutput"))) {
                continue;
            }
            int count = operation.get("insCount").getAsInt();
            BigDecimal each = operation.get("each").getAsBigDecimal();
            BigDecimal main = operation.get("mainAmount").getAsBigDecimal().divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP);
            java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");
            LocalDate date = LocalDate.parse(operation.get("date").getAsString(), format);
            JsonArray items = new JsonArray();
            for (int i = 1; i <= count; i++) {
                JsonObject item = new JsonObject();
                item.addProperty("paymentNo", String.valueOf(i));
                item.addProperty("paymentDate", date.plusMonths(i).format(format));
                item.addProperty("paymentAmount", Services.amount(each, "TL").replace(" TL", ""));
                item.addProperty("paymentMainAmount", Services.amount(main, "TL").replace(" TL", ""));
                item.addProperty("paymentInterestAmount", Services.amount(each.subtract(main), "TL").replace(" TL", ""));
                item.addProperty("paymentKKDF", "0,00");
                item.addProperty("paymentBSMV", "0,00");
                item.addProperty("status", "Ödenecek");
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.add("postponeInstallmentCashDetailItemOutput", items);
            out.addProperty("currency", "TL");
            return out;
        }
        return Services.error("1100", "İşlem bulunamadı.");
    }

    // ---- postpone transaction (a card movement with an authNo is postponed by some months or
    // split into installments, up to its maxInstallments; the data file's movements)

    /** The card's movements that can still be postponed or split. */
    private static List<JsonObject> postponable(JsonObject card) {
        List<JsonObject> list = new java.util.ArrayList<>();
        if (card.has("movements") && card.has("postponeRate")) {
            for (JsonElement element : card.getAsJsonArray("movements")) {
                JsonObject movement = element.getAsJsonObject();
                if (movement.has("authNo") && !movement.has("installment") && !movement.has("postponedMonths")) {
                    list.add(movement);
                }
            }
        }
        return list;
    }

    /** PostponeTransactionEntryOutput: the card's movements that can be postponed or split. */
    private JsonObject postponeTransactionList(JsonObject request) {
        JsonObject card = card(string(request, "selectedKCard"));
        if (card == null) {
            return Services.error("1002", "Kart bulunamadı.");
        }
        lastCard = card.get("id").getAsString();
        JsonArray items = new JsonArray();
        for (JsonObject movement : postponable(card)) {
            LocalDate date = LocalDate.parse(movement.get("date").getAsString());
            BigDecimal amount = movement.get("amount").getAsBigDecimal();
            JsonObject item = new JsonObject();
            item.addProperty("amount", amount);
            item.addProperty("displayAmount", Services.amount(amount, "TL"));
            item.addProperty("transDate", String.format("%02d.%02d.%d", date.getDayOfMonth(), date.getMonthValue(), date.getYear()));
            item.addProperty("transDateHour", string(movement, "time"));
            item.addProperty("transDes", movement.get("description").getAsString());
            item.addProperty("merchantName", movement.get("description").getAsString());
            item.addProperty("city", string(movement, "city"));
            item.addProperty("tag", "Alışveriş");
            item.addProperty("auth_no", movement.get("authNo").getAsString());
            item.addProperty("ret_ref_no", string(movement, "refNo"));
            item.addProperty("avail_pcm_shift", "Y");
            item.addProperty("avail_pcm_inst", "Y");
            item.addProperty("avail_max_inst_cnt", movement.get("maxInstallments").getAsString());
            item.addProperty("isCurrentTrans", true);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("postponeTransactionEntryItems", items);
        out.addProperty("hasAnyOffer", false);
        out.addProperty("hasNoAvailableRecord", items.size() == 0);
        return out;
    }

    private static final int[] POSTPONE_INSTALLMENTS = {3, 6, 9, 12};
    private static final int[] POSTPONE_MONTHS = {1, 2, 3};

    /** PostponeTransactionGetparmsOutput: the amount and the installment counts and periods offered. */
    private JsonObject postponeTransactionOptions(JsonObject request) {
        JsonObject movement = postponeMovement(string(request, "auth_no"));
        if (movement == null) {
            return Services.error("1120", "Ertelenecek işlem bulunamadı.");
        }
        BigDecimal amount = movement.get("amount").getAsBigDecimal();
        JsonObject out = new JsonObject();
        out.addProperty("amount", amount);
        out.addProperty("displayAmount", Services.amount(amount, "TL"));
        out.add("postponeTransactionInstallmentOption", combos(POSTPONE_INSTALLMENTS));
        out.add("postponeTransactionShiftingOption", combos(POSTPONE_MONTHS));
        return out;
    }

    private static JsonArray combos(int[] values) {
        JsonArray list = new JsonArray();
        for (int value : values) {
            JsonObject combo = new JsonObject();
            combo.addProperty("displayName", String.valueOf(value));
            combo.addProperty("displayValue", String.valueOf(value));
            list.add(combo);
        }
        return list;
    }

    /** The postponable movement of the last card asked for with this authorisation number. */
    private JsonObject postponeMovement(String authNo) {
        JsonObject card = card(lastCard);
        if (card != null) {
            for (JsonObject movement : postponable(card)) {
                if (movement.get("authNo").getAsString().equals(authNo)) {
                    return movement;
                }
            }
        }
        return null;
    }

    /** The movement the last calculation was for, which the confirm step (sent without it) uses. */
    private JsonObject postponeCalculated;

    /**
     * PostponeTransactionCalculateOutput: the interest (the card's postponeRate a month) of
     * postponing by some months ("E") or splitting into some installments ("T"), the count at most
     * the movement's maxInstallments, and the total paid.
     */
    private JsonObject postponeTransactionCalculate(JsonObject request) {
        JsonObject movement = postponeMovement(string(request, "auth_no"));
        if (movement == null) {
            return Services.error("1120", "Ertelenecek işlem bulunamadı.");
        }
        boolean shift = "E".equals(string(request, "postponeTransactionTransactionType"));
        String countText = string(request, shift ? "postponeTransactionPostponePeriod" : "postponeTransactionInstallmentCount");
        JsonObject refused = checkPostponeCount(countText, shift, movement);
        if (refused != null) {
            return refused;
        }
        int count = Integer.parseInt(countText.trim());
        BigDecimal amount = movement.get("amount").getAsBigDecimal();
        BigDecimal rate = card(lastCard).get("postponeRate").getAsBigDecimal();
        BigDecimal interest = postponeInterest(amount, rate, shift, count);
        BigDecimal total = amount.add(interest);
        postponeCalculated = movement;
        JsonObject out = new JsonObject();
        out.addProperty("postponeTransactionType", shift ? "E" : "T");
        out.addProperty("postponeTransactionPricingType", "H");
        out.addProperty("postponeTransactionOptionSelection", shift ? "E" : "T");
        out.addProperty("postponeTransactionInterestRate", "%" + rate.toPlainString());
        out.addProperty("postponeTransactionInterestAmount", Services.amount(interest, "TL"));
        out.addProperty("postponeTransactionTotalAmount", Services.amount(total, "TL"));
        out.addProperty("postponeTransactionTotalFee", Services.amount(interest, "TL"));
        out.addProperty("postponeTransactionAnnualCostRate", "%" + rate.multiply(BigDecimal.valueOf(12)).toPlainString());
        out.addProperty("postponeTransactionPostponedAmount", Services.amount(amount, "TL"));
        out.addProperty("postponeTransactionPostponedPeriod", shift ? String.valueOf(count) : null);
        out.addProperty("postponeTransactionInstallmentCount", shift ? null : String.valueOf(count));
        out.addProperty("postponeTransactionInstallmentAmount", shift ? null
                : Services.amount(total.divide(BigDecimal.valueOf(count), 2, java.math.RoundingMode.HALF_UP), "TL"));
        out.addProperty("postponeTransactionInstallmentPartialFee", Services.amount(BigDecimal.ZERO, "TL"));
        out.addProperty("visiblePostponeTransactionInterest", true);
        return out;
    }

    /**
     * ErrorOutput when a postpone step chose no count (countText: months when shift, else
     * installments) or more installments than the movement's maxInstallments; else null.
     */
    private static JsonObject checkPostponeCount(String countText, boolean shift, JsonObject movement) {
        if (countText == null || countText.isEmpty()) {
            return Services.error("1121", shift ? "Erteleme süresini seçiniz." : "Taksit sayısını seçiniz.");
        }
        int count = Integer.parseInt(countText.trim());
        int max = movement.get("maxInstallments").getAsInt();
        if (!shift && count > max) {
            return Services.error("1122", "Bu işlem en fazla " + max + " taksite bölünebilir.");
        }
        return null;
    }

    /** The interest (rate a month) of postponing amount by count months (shift) or splitting it into count installments. */
    private static BigDecimal postponeInterest(BigDecimal amount, BigDecimal rate, boolean shift, int count) {
        return amount.multiply(rate).multiply(BigDecimal.valueOf(shift ? count : count - 1))
                .divide(new BigDecimal(100), 2, java.math.RoundingMode.HALF_UP);
    }

    /**
     * PostponeTransactionConfirmOutput: the calculated movement, a count or period chosen, at most
     * its maxInstallments, and its interest within the card's available limit.
     */
    private JsonObject postponeTransactionConfirm(JsonObject request) {
        JsonObject card = card(lastCard);
        JsonObject movement = postponeCalculated;
        if (card == null || movement == null || !postponable(card).contains(movement)) {
            return Services.error("1120", "Ertelenecek işlem bulunamadı.");
        }
        boolean shift = "E".equals(string(request, "postponeTransactionTransactionType"));
        String countText = string(request, shift ? "postponedPeriod" : "installmentCount");
        JsonObject refused = checkPostponeCount(countText, shift, movement);
        if (refused != null) {
            return refused;
        }
        int count = Integer.parseInt(countText.trim());
        BigDecimal amount = movement.get("amount").getAsBigDecimal();
        BigDecimal interest = postponeInterest(amount, card.get("postponeRate").getAsBigDecimal(), shift, count);
        if (interest.compareTo(card.get("availableLimit").getAsBigDecimal()) > 0) {
            return Services.error("1123", "Kartınızın kullanılabilir limiti işlemin faizine yetmiyor.");
        }
        JsonObject change = new JsonObject();
        change.add("movement", movement);
        change.addProperty(shift ? "postponedMonths" : "installments", count);
        change.addProperty("interest", interest);
        return confirm(card, change, confirmPage(shift ? "İşlem erteleme" : "İşlemi taksitlendirme", "Kart", card.get("cardNumber").getAsString(),
                "İşlem", movement.get("description").getAsString() + " " + Services.amount(amount, "TL"),
                shift ? "Erteleme süresi" : "Taksit sayısı", shift ? count + " ay" : count + " taksit",
                "Faiz", Services.amount(interest, "TL")));
    }

    /** PostponeTransactionOkOutput: the movement is postponed (or split); its interest comes with the next statements. */
    private JsonObject postponeTransactionOk(JsonObject request) {
        if (pendingCard == null || pendingChange == null || !pendingChange.has("movement")) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject movement = pendingChange.getAsJsonObject("movement");
        String message;
        if (pendingChange.has("installments")) {
            movement.addProperty("installment", "1/" + pendingChange.get("installments").getAsInt());
            message = movement.get("description").getAsString() + " işleminiz " + pendingChange.get("installments").getAsInt() + " taksite bölündü.";
        } else {
            movement.addProperty("postponedMonths", pendingChange.get("postponedMonths").getAsInt());
            message = movement.get("description").getAsString() + " işleminiz " + pendingChange.get("postponedMonths").getAsInt() + " ay ertelendi.";
        }
        postponeCalculated = null;
        clearPending();
        JsonObject out = message(message);
        out.addProperty("showStatement", false);
        return out;
    }

    // ---- member merchants

    /**
     * MemberCorporationMenuMobileModelOutput: the customer's member merchants (the data file's
     * memberMerchants), those whose number or name holds the searched text.
     */
    private JsonObject merchants(JsonObject request) {
        String number = string(request, "searchMerchantNum");
        String name = string(request, "searchMerchantNameText");
        String text = string(request, "searchText");
        JsonArray list = new JsonArray();
        // A customer (such as the firm) that is no member merchant has none.
        JsonArray merchants = customer.part("memberMerchants").getAsJsonArray("merchants");
        for (JsonElement element : merchants == null ? new JsonArray() : merchants) {
            JsonObject merchant = element.getAsJsonObject().deepCopy();
            String merchantNumber = merchant.get("merchantNumber").getAsString();
            String merchantName = merchant.get("extreName").getAsString().toLowerCase();
            if ((number == null || merchantNumber.contains(number))
                    && (name == null || merchantName.contains(name.toLowerCase()))
                    && (text == null || merchantNumber.contains(text) || merchantName.contains(text.toLowerCase()))) {
                merchant.addProperty("itemValue", merchantNumber);
                merchant.addProperty("customerNumber", new BigDecimal(customer.customerNumber()));
                list.add(merchant);
            }
        }
        JsonObject items = new JsonObject();
        items.add("merchantMitemList", list);
        JsonObject out = new JsonObject();
        out.add("listItems", items);
        out.addProperty("noDataFlag", list.size() == 0);
        out.addProperty("hasNextData", false);
        out.addProperty("currentOffset", "");
        out.addProperty("searchVisibleFlag", true);
        out.addProperty("comesFromSearch", number != null || name != null || text != null);
        return out;
    }

    /**
     * MemberAccountSummaryMobileOutput (MemberAccountSummaryMobileInput.selectedMerchant): the
     * periods of the merchant's account summaries (its "statements"), and the address they are
     * e-mailed to, the customer's first e-mail address (none: the page offers to add one).
     */
    private JsonObject merchantSummary(JsonObject request) {
        summaryMerchant = null;
        JsonArray merchants = customer.part("memberMerchants").getAsJsonArray("merchants");
        for (JsonElement element : merchants == null ? new JsonArray() : merchants) {
            if (element.getAsJsonObject().get("merchantNumber").getAsString().equals(string(request, "selectedMerchant"))) {
                summaryMerchant = element.getAsJsonObject();
            }
        }
        if (summaryMerchant == null) {
            return Services.error("1201", "Üye işyeri bulunamadı.");
        }
        summaryTerm = null;
        summaryType = null;
        JsonArray terms = new JsonArray();
        JsonArray statements = summaryMerchant.has("statements") ? summaryMerchant.getAsJsonArray("statements") : new JsonArray();
        for (JsonElement element : statements) {
            String term = element.getAsJsonObject().get("term").getAsString();
            terms.add(combo(term, term));
        }
        JsonArray emails = customer.part("settings").getAsJsonArray("emails");
        JsonObject out = new JsonObject();
        out.addProperty("extreExist", terms.size() > 0);
        out.addProperty("mustEmail", emails == null || emails.size() == 0 ? "" : string(emails.get(0).getAsJsonObject(), "address_S"));
        out.add("invoiceTermList", terms);
        out.add("extreTypeList", new JsonArray());
        return out;
    }

    /** MemberAccountSummaryExtreMobileOutput (selectedTerm): the types of that period's summary, one for each currency it holds. */
    private JsonObject merchantSummaryTypes(JsonObject request) {
        summaryTerm = null;
        summaryType = null;
        for (JsonElement element : summaryMerchant == null || !summaryMerchant.has("statements") ? new JsonArray() : summaryMerchant.getAsJsonArray("statements")) {
            if (element.getAsJsonObject().get("term").getAsString().equals(string(request, "selectedTerm"))) {
                summaryTerm = element.getAsJsonObject();
            }
        }
        if (summaryTerm == null) {
            return Services.error("1202", "Bu dönemin hesap özeti bulunamadı.");
        }
        JsonArray types = new JsonArray();
        for (JsonElement currency : summaryTerm.getAsJsonArray("currencies")) {
            types.add(combo(currency.getAsString() + " hesap özeti", currency.getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("extreTypeList", types);
        return out;
    }

    /** DummyOutput (MemberAccountSummaryPdfMobileInput.ekstreTipi): the chosen period's summary of that currency is the one to show or send. */
    private JsonObject merchantSummaryType(JsonObject request) {
        String type = string(request, "ekstreTipi");
        boolean held = false;
        for (JsonElement currency : summaryTerm == null ? new JsonArray() : summaryTerm.getAsJsonArray("currencies")) {
            held |= currency.getAsString().equals(type);
        }
        if (!held) {
            return Services.error("1203", "Lütfen hesap özetinin dönemini ve türünü seçiniz.");
        }
        summaryType = type;
        return new JsonObject();
    }

    /**
     * MemberCorporationsPdfMobileOuput: the chosen summary as a PDF document (base64): the merchant,
     * the period and the blockages of that currency with their due dates, gross and net amounts.
     */
    private JsonObject merchantSummaryPdf() {
        if (summaryMerchant == null || summaryTerm == null || summaryType == null) {
            return Services.error("1203", "Lütfen hesap özetinin dönemini ve türünü seçiniz.");
        }
        List<String> lines = new java.util.ArrayList<>();
        lines.add(summaryMerchant.get("merchantNumber").getAsString() + " " + summaryMerchant.get("extreName").getAsString());
        lines.add(summaryTerm.get("term").getAsString() + " " + summaryType + " hesap ozeti");
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("blockages")) {
            JsonObject blockage = element.getAsJsonObject();
            if (blockage.get("merchantNumber").equals(summaryMerchant.get("merchantNumber")) && blockage.get("currencyCode").getAsString().equals(summaryType)) {
                lines.add(blockage.get("dueDate").getAsString() + "  brut " + Services.amount(blockage.get("brutAmount").getAsBigDecimal(), summaryType)
                        + "  net " + Services.amount(blockage.get("netAmount").getAsBigDecimal(), summaryType));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("memberAccountSummaryPdfData", pdf(lines));
        return out;
    }

    /** A one-page PDF document (base64) that shows the lines in Helvetica, its Turkish letters written plain. */
    private static String pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 800 Td");
        for (String line : lines) {
            String plain = java.text.Normalizer.normalize(line.replace('ı', 'i').replace('İ', 'I'), java.text.Normalizer.Form.NFD).replaceAll("[^\\x20-\\x7e]", "");
            text.append(" (").append(plain.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj 0 -18 Td");
        }
        text.append(" ET");
        String[] objects = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>",
                "<</Length " + text.length() + ">>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new java.util.ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            pdf.append(String.format("%010d 00000 n \n", offset));
        }
        pdf.append("trailer\n<</Size ").append(objects.length + 1).append("/Root 1 0 R>>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return java.util.Base64.getEncoder().encodeToString(pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /**
     * MemberCorporationsExtreEmailSendMobileOutput: the chosen summary is e-mailed to the customer's
     * first e-mail address and kept in the merchant's "sentStatements".
     */
    private JsonObject merchantSummarySend() {
        if (summaryMerchant == null || summaryTerm == null || summaryType == null) {
            return Services.error("1203", "Lütfen hesap özetinin dönemini ve türünü seçiniz.");
        }
        JsonArray emails = customer.part("settings").getAsJsonArray("emails");
        if (emails == null || emails.size() == 0) {
            return Services.error("1204", "Hesap özetinin gönderileceği bir e-posta adresiniz yok.");
        }
        String email = string(emails.get(0).getAsJsonObject(), "address_S");
        JsonObject sent = new JsonObject();
        sent.add("term", summaryTerm.get("term"));
        sent.addProperty("currency", summaryType);
        sent.addProperty("email", email);
        sent.addProperty("date", LocalDate.now().toString());
        if (!summaryMerchant.has("sentStatements")) {
            summaryMerchant.add("sentStatements", new JsonArray());
        }
        summaryMerchant.getAsJsonArray("sentStatements").add(sent);
        JsonObject out = new JsonObject();
        out.addProperty("message", summaryMerchant.get("merchantNumber").getAsString() + " " + summaryMerchant.get("extreName").getAsString()
                + " üye işyerinizin " + summaryTerm.get("term").getAsString() + " dönemi " + summaryType + " hesap özeti " + email + " adresine gönderildi.");
        return out;
    }

    /**
     * MemberCorporationCurrentInfoMobileModelOutput: the merchants' blockages, their net amounts
     * summed by currency, and by due date (each due date's amounts and accounts).
     */
    private JsonObject merchantCurrentInfo() {
        Map<String, BigDecimal> totals = new java.util.HashMap<>();
        java.util.Set<String> accounts = new java.util.HashSet<>();
        Map<String, JsonObject> byDue = new java.util.TreeMap<>(java.util.Comparator.comparing(Cards::date));
        Map<String, java.util.Set<String>> dueAccounts = new java.util.HashMap<>();
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("blockages")) {
            JsonObject blockage = element.getAsJsonObject();
            String currency = blockage.get("currencyCode").getAsString();
            String field = "TL".equals(currency) ? "amounttTl" : "amount" + currency.charAt(0) + currency.substring(1).toLowerCase();
            BigDecimal net = blockage.get("netAmount").getAsBigDecimal();
            String due = blockage.get("dueDate").getAsString();
            String account = blockage.get("accountNum").getAsString();
            totals.merge(currency, net, BigDecimal::add);
            accounts.add(account);
            JsonObject row = byDue.computeIfAbsent(due, day -> {
                JsonObject info = new JsonObject();
                info.addProperty("dueDateBlk", day);
                info.addProperty("itemValue", day);
                for (String name : new String[] {"amounttTl", "amountUsd", "amountEur", "amountGbp", "amountJpy", "amountRub"}) {
                    info.addProperty(name, BigDecimal.ZERO);
                }
                return info;
            });
            row.addProperty(field, row.get(field).getAsBigDecimal().add(net));
            dueAccounts.computeIfAbsent(due, day -> new java.util.HashSet<>()).add(account);
            row.addProperty("accountCount", dueAccounts.get(due).size());
        }
        JsonObject summaries = new JsonObject();
        for (String currency : new String[] {"TL", "USD", "EUR", "GBP", "JPY", "RUB"}) {
            summaries.addProperty("expTotalAmount" + currency.charAt(0) + currency.substring(1).toLowerCase(),
                    totals.getOrDefault(currency, BigDecimal.ZERO));
        }
        summaries.addProperty("expTotalAccountNum", accounts.size());
        JsonArray blockageInfo = new JsonArray();
        byDue.values().forEach(blockageInfo::add);
        summaries.add("blockageInfo", blockageInfo);
        JsonObject out = new JsonObject();
        out.addProperty("showBlockageTotal", true);
        out.addProperty("showUsefulDailySummary", blockageInfo.size() > 0);
        out.add("usefulSummariesModelOutput", summaries);
        return out;
    }

    /** MemberCorporationCurrentInfoDetailMobileModelOutput: the blockages of one due date. */
    private JsonObject merchantBlockages(JsonObject request) {
        String due = string(request, "dueDate");
        JsonArray list = new JsonArray();
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("blockages")) {
            JsonObject blockage = element.getAsJsonObject();
            if (blockage.get("dueDate").getAsString().equals(due)) {
                JsonObject row = blockage.deepCopy();
                row.remove("dueDate");
                row.addProperty("merchantNum", blockage.get("merchantNumber").getAsBigDecimal());
                row.remove("merchantNumber");
                row.addProperty("merchantName", merchantName(blockage.get("merchantNumber").getAsString()));
                row.addProperty("itemValue", blockage.get("merchantNumber").getAsString());
                list.add(row);
            }
        }
        JsonObject out = new JsonObject();
        out.add("blockageInfo", list);
        out.addProperty("noDataFlag", list.size() == 0);
        out.addProperty("hasNextData", false);
        out.addProperty("currentOffset", "");
        return out;
    }

    /**
     * BlokageRemovalMobileModelOutput: the blockage removal entry of the merchant (selectedMerchant;
     * a currency change sends dovizTipi alone, for the same merchant): the currencies it has
     * blockages in, the chosen one's (TL first) gross total, the accounts in that currency, and
     * the removal limits (the data file's memberMerchants.removalLimits, in TL) with what this
     * day's and month's removals left of them.
     */
    private JsonObject blockageRemovalEntry(JsonObject request) {
        if (string(request, "selectedMerchant") != null) {
            blockageMerchant = string(request, "selectedMerchant");
        }
        String name = merchantName(String.valueOf(blockageMerchant));
        if (name.isEmpty()) {
            return Services.error("1001", "Üye işyeri bulunamadı.");
        }
        String currency = string(request, "dovizTipi") != null ? string(request, "dovizTipi") : "TL";
        JsonArray currencies = new JsonArray();
        java.util.Set<String> seen = new java.util.TreeSet<>();
        seen.add("TL");
        for (JsonObject blockage : merchantBlockages(blockageMerchant, null)) {
            seen.add(blockage.get("currencyCode").getAsString());
        }
        for (String code : seen) {
            JsonObject item = combo(code, code);
            item.addProperty("itemValue", code);
            currencies.add(item);
        }
        BigDecimal gross = BigDecimal.ZERO;
        for (JsonObject blockage : merchantBlockages(blockageMerchant, currency)) {
            gross = gross.add(blockage.get("brutAmount").getAsBigDecimal());
        }
        JsonObject limits = customer.part("memberMerchants").getAsJsonObject("removalLimits");
        BigDecimal[] used = removalsUsed();
        JsonObject out = new JsonObject();
        out.addProperty("memberMerchantNum", blockageMerchant);
        out.addProperty("memberMerchantName", name);
        out.add("currencyList", currencies);
        out.addProperty("selectedCurrencyBlockedAmountExistFlag", gross.signum() > 0);
        out.addProperty("totalBlockedAmount", Services.amount(gross, currency));
        out.addProperty("blockageRemovalGrossAmount", gross);
        out.add("accounts", accountContainer(currency));
        out.addProperty("blokageRemovalDailiyLimitAmount", limits.get("daily").getAsBigDecimal());
        out.addProperty("blokageRemovalDailiyLimit", Services.amount(limits.get("daily").getAsBigDecimal(), "").trim());
        out.addProperty("blockageRemovalDailyRmngLimit", limits.get("daily").getAsBigDecimal().subtract(used[0]).divide(rate(currency), 2, java.math.RoundingMode.DOWN));
        out.addProperty("blockageRemovalMonthlyCount", limits.get("monthlyCount").getAsBigDecimal());
        out.addProperty("blockageRemovalMonthlyRmngCount", limits.get("monthlyCount").getAsBigDecimal().subtract(used[2]));
        out.addProperty("blockageRemovalMonthlyLimitAmount", limits.get("monthly").getAsBigDecimal());
        out.addProperty("blockageRemovalMonthlyLimit", Services.amount(limits.get("monthly").getAsBigDecimal(), "").trim());
        out.addProperty("blockageRemovalMonthlyRmngLimit", limits.get("monthly").getAsBigDecimal().subtract(used[1]).divide(rate(currency), 2, java.math.RoundingMode.DOWN));
        out.addProperty("blockageRemovalCurrText", "TL");
        return out;
    }

    /**
     * BlockageRemovalPerformMobileModelOutput (BlockageRemovalEntryAjaxInput): the bank's checks of
     * the gross amount (above zero, not above the currency's blocked gross, within what is left of
     * the day's and month's limits and count) and of the account (the customer's, in the
     * currency); then what the removal takes from each blockage, earliest due date first: its
     * gross, the blockage's commission share, the net paid to the account and the gross left.
     */
    private JsonObject blockageRemovalPerform(JsonObject request) {
        String currency = string(request, "dovizTipi");
        String amountText = string(request, "brutTutar");
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        List<JsonObject> blockages = merchantBlockages(String.valueOf(blockageMerchant), currency);
        BigDecimal gross = BigDecimal.ZERO;
        for (JsonObject blockage : blockages) {
            gross = gross.add(blockage.get("brutAmount").getAsBigDecimal());
        }
        JsonObject account = null;
        for (JsonObject candidate : customer.accounts()) {
            if (candidate.get("accountNumber").getAsString().equals(string(request, "blockageRemovalAccount"))) {
                account = candidate;
            }
        }
        JsonObject limits = customer.part("memberMerchants").getAsJsonObject("removalLimits");
        BigDecimal[] used = removalsUsed();
        BigDecimal inTl = amount.multiply(rate(String.valueOf(currency)));
        if (account == null || !account.get("currency").getAsString().equals(currency)) {
            return Services.error("1101", "Blokaj çözülen tutarın aktarılacağı " + currency + " hesabınızı seçiniz.");
        }
        if (amount.signum() <= 0 || amount.compareTo(gross) > 0) {
            return Services.error("1102", "Çözülecek brüt tutar 0 ile " + Services.amount(gross, currency) + " arasında olmalıdır.");
        }
        if (used[2].compareTo(limits.get("monthlyCount").getAsBigDecimal()) >= 0) {
            return Services.error("1103", "Bu ay için blokaj çözme adedi limitiniz doldu.");
        }
        if (used[0].add(inTl).compareTo(limits.get("daily").getAsBigDecimal()) > 0
                || used[1].add(inTl).compareTo(limits.get("monthly").getAsBigDecimal()) > 0) {
            return Services.error("1104", "Tutar günlük " + Services.amount(limits.get("daily").getAsBigDecimal(), "TL")
                    + ", aylık " + Services.amount(limits.get("monthly").getAsBigDecimal(), "TL") + " blokaj çözme limitinizi aşıyor.");
        }
        JsonArray rows = new JsonArray();
        BigDecimal left = amount;
        BigDecimal net = BigDecimal.ZERO;
        for (JsonObject blockage : blockages) {
            if (left.signum() <= 0) {
                break;
            }
            BigDecimal brut = blockage.get("brutAmount").getAsBigDecimal();
            BigDecimal taken = left.min(brut);
            BigDecimal paid = taken.multiply(blockage.get("netAmount").getAsBigDecimal()).divide(brut, 2, java.math.RoundingMode.HALF_UP);
            left = left.subtract(taken);
            net = net.add(paid);
            JsonObject row = new JsonObject();
            row.addProperty("expProductType", "POS");
            row.addProperty("expCurrencyCode", currency);
            row.addProperty("expGrossAmnt", taken);
            row.addProperty("expServiceCommAmnt", taken.subtract(paid));
            row.addProperty("expMercRwrdAmnt", BigDecimal.ZERO);
            row.addProperty("expOtherAmnt", BigDecimal.ZERO);
            row.addProperty("expAvlblCommAmnt", brut.subtract(taken));
            row.addProperty("expNetAmnt", paid);
            row.addProperty("expUnitNum", account.get("branchNumber").getAsBigDecimal());
            row.addProperty("expAccountNum", account.get("accountNumber").getAsBigDecimal());
            row.addProperty("itemValue", blockage.get("dueDate").getAsString());
            rows.add(row);
        }
        pendingRemoval = new JsonObject();
        pendingRemoval.addProperty("merchant", blockageMerchant);
        pendingRemoval.addProperty("currency", currency);
        pendingRemoval.addProperty("amount", amount);
        pendingRemoval.addProperty("net", net);
        pendingRemoval.addProperty("inTl", inTl);
        pendingRemoval.addProperty("account", Customer.itemValue(account));
        JsonObject out = new JsonObject();
        out.add("blockageRemovalPerformList", rows);
        out.addProperty("noDataOrNot", false);
        out.addProperty("displayOtherAmounts", false);
        return out;
    }

    /** BlockageRemovalConfirmMobileOutput: the removal the perform step checked, to be approved. */
    private JsonObject blockageRemovalConfirm() {
        if (pendingRemoval == null) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        String currency = pendingRemoval.get("currency").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Blokaj çözme", "Üye işyeri", pendingRemoval.get("merchant").getAsString(),
                "Çözülecek brüt tutar", Services.amount(pendingRemoval.get("amount").getAsBigDecimal(), currency),
                "Hesaba aktarılacak net tutar", Services.amount(pendingRemoval.get("net").getAsBigDecimal(), currency),
                "Hesap", pendingRemoval.get("account").getAsString()));
        return out;
    }

    /**
     * BlockageRemovalOkMobileOutput: the removal takes its gross from the merchant's blockages in
     * the currency, earliest due date first (net in proportion; a blockage taken whole goes), and
     * is counted against the limits.
     */
    private JsonObject blockageRemovalOk() {
        if (pendingRemoval == null) {
            return Services.error("1100", "Onaylanacak işlem bulunamadı.");
        }
        BigDecimal left = pendingRemoval.get("amount").getAsBigDecimal();
        JsonArray all = customer.part("memberMerchants").getAsJsonArray("blockages");
        for (JsonObject blockage : merchantBlockages(pendingRemoval.get("merchant").getAsString(), pendingRemoval.get("currency").getAsString())) {
            BigDecimal brut = blockage.get("brutAmount").getAsBigDecimal();
            BigDecimal taken = left.min(brut);
            left = left.subtract(taken);
            if (taken.compareTo(brut) == 0) {
                all.remove(blockage);
            } else if (taken.signum() > 0) {
                BigDecimal net = blockage.get("netAmount").getAsBigDecimal();
                blockage.addProperty("netAmount", net.subtract(taken.multiply(net).divide(brut, 2, java.math.RoundingMode.HALF_UP)));
                blockage.addProperty("brutAmount", brut.subtract(taken));
            }
        }
        JsonObject removal = new JsonObject();
        removal.addProperty("date", LocalDate.now().toString());
        removal.addProperty("amount", pendingRemoval.get("inTl").getAsBigDecimal());
        // What the removal tracking lists: the merchant, the gross and net in the currency, the account and its state.
        removal.addProperty("merchant", pendingRemoval.get("merchant").getAsString());
        removal.addProperty("currency", pendingRemoval.get("currency").getAsString());
        removal.addProperty("gross", pendingRemoval.get("amount").getAsBigDecimal());
        removal.addProperty("net", pendingRemoval.get("net").getAsBigDecimal());
        removal.addProperty("account", pendingRemoval.get("account").getAsString());
        // A removal made here is done at once (its state is the data file's removalTracking.doneStatus).
        removal.addProperty("status", customer.part("memberMerchants").getAsJsonObject("removalTracking").get("doneStatus").getAsString());
        JsonArray removals = customer.part("memberMerchants").getAsJsonArray("removals");
        removal.addProperty("reference", pendingRemoval.get("merchant").getAsString() + "-" + (removals.size() + 1));
        removals.add(removal);
        String text = Services.amount(pendingRemoval.get("amount").getAsBigDecimal(), pendingRemoval.get("currency").getAsString()) + " blokaj çözüldü.";
        pendingRemoval = null;
        return message(text);
    }

    /**
     * BlockageCalendarListModelMobileOutput (BlockageCalendarMobileInput): the merchants' blockages
     * that come free between the filter dates (yyyy-MM-dd-HH.mm.ss.SSS; none: today and the next
     * 30 days), by due date, with their net amounts summed by currency in the header.
     */
    private JsonObject blockageCalendar(JsonObject request) {
        java.time.format.DateTimeFormatter slash = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        String start = string(request, "filterStartDate");
        String end = string(request, "filterEndDate");
        LocalDate from = start == null || start.length() < 10 ? LocalDate.now() : LocalDate.parse(start.substring(0, 10));
        LocalDate to = end == null || end.length() < 10 ? LocalDate.now().plusDays(30) : LocalDate.parse(end.substring(0, 10));
        List<JsonObject> blockages = new java.util.ArrayList<>();
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("blockages")) {
            LocalDate due = date(element.getAsJsonObject().get("dueDate").getAsString());
            if (!due.isBefore(from) && !due.isAfter(to)) {
                blockages.add(element.getAsJsonObject());
            }
        }
        blockages.sort(java.util.Comparator.comparing(blockage -> date(blockage.get("dueDate").getAsString())));
        JsonArray list = new JsonArray();
        Map<String, BigDecimal> totals = new java.util.TreeMap<>();
        for (JsonObject blockage : blockages) {
            LocalDate due = date(blockage.get("dueDate").getAsString());
            String currency = blockage.get("currencyCode").getAsString();
            totals.merge(currency, blockage.get("netAmount").getAsBigDecimal(), BigDecimal::add);
            JsonObject row = new JsonObject();
            row.addProperty("dayOfDate", String.format("%02d", due.getDayOfMonth()));
            row.addProperty("monthYearOfDate", due.format(java.time.format.DateTimeFormatter.ofPattern("MM.yyyy")));
            row.addProperty("operationTypeText", merchantName(blockage.get("merchantNumber").getAsString()));
            row.addProperty("formattedOperationAmount", Services.amount(blockage.get("netAmount").getAsBigDecimal(), currency));
            row.addProperty("explanation", blockage.get("merchantNumber").getAsString() + " - " + blockage.get("branchName").getAsString());
            row.addProperty("statusColor", "#2E7D32");
            list.add(row);
        }
        StringBuilder amounts = new StringBuilder();
        for (Map.Entry<String, BigDecimal> total : totals.entrySet()) {
            amounts.append(amounts.length() == 0 ? "" : ", ").append(Services.amount(total.getValue(), total.getKey()));
        }
        JsonObject out = new JsonObject();
        out.add("list", list);
        out.addProperty("nodata", list.size() == 0);
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "0");
        out.addProperty("showHeader", list.size() > 0);
        out.addProperty("headerExplanation", from.format(slash) + " - " + to.format(slash) + " arasında çözülecek blokajlar");
        out.addProperty("headerAmount", amounts.toString());
        out.addProperty("startDate", from.format(slash));
        out.addProperty("stopDate", to.format(slash));
        out.addProperty("minDate", LocalDate.now().minusYears(1).format(slash));
        out.addProperty("maxDate", LocalDate.now().plusYears(1).format(slash));
        return out;
    }

    /**
     * BlockageRemovalTrackingEntryMobileOutput (MemberCorporationBlockageRemovalEntryInput
     * selectedMerchant): the currencies the merchant's blockages and removals are in (TL first),
     * the removal states to filter by and the dates that can be searched (the data file's
     * memberMerchants.removalTracking: so many months back, up to today).
     */
    private JsonObject blockageRemovalTrackingEntry(JsonObject request) {
        String merchant = string(request, "selectedMerchant");
        if (merchant == null || merchantName(merchant).isEmpty()) {
            return Services.error("1001", "Üye işyeri bulunamadı.");
        }
        trackingMerchant = merchant;
        java.util.Set<String> codes = new java.util.TreeSet<>();
        for (JsonObject blockage : merchantBlockages(merchant, null)) {
            codes.add(blockage.get("currencyCode").getAsString());
        }
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("removals")) {
            if (merchant.equals(string(element.getAsJsonObject(), "merchant"))) {
                codes.add(element.getAsJsonObject().get("currency").getAsString());
            }
        }
        codes.remove("TL");
        JsonArray currencies = new JsonArray();
        currencies.add(combo("TL", "TL"));
        for (String code : codes) {
            currencies.add(combo(code, code));
        }
        JsonObject tracking = customer.part("memberMerchants").getAsJsonObject("removalTracking");
        JsonArray statuses = new JsonArray();
        for (JsonElement element : tracking.getAsJsonArray("statuses")) {
            statuses.add(combo(element.getAsJsonObject().get("name").getAsString(), element.getAsJsonObject().get("code").getAsString()));
        }
        java.time.format.DateTimeFormatter slash = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        JsonObject out = new JsonObject();
        out.add("currencyList", currencies);
        out.add("statuList", statuses);
        out.addProperty("minStartDate", LocalDate.now().minusMonths(tracking.get("months").getAsLong()).format(slash));
        out.addProperty("maxEndDate", LocalDate.now().format(slash));
        return out;
    }

    /**
     * BlockageRemovalTrackingMobileModelOutput (BlockageRemovalEntryAjaxMobileInput): the tracking
     * entry's merchant's removals between the dates (dd/MM/yyyy), in the state, in the currency
     * (none: every one) and between the gross amounts (a zero bound: none), latest first.
     */
    private JsonObject blockageRemovalTrackingList(JsonObject request) {
        java.time.format.DateTimeFormatter slash = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(String.valueOf(string(request, "baslangicTarihi")), slash);
            to = LocalDate.parse(String.valueOf(string(request, "bitisTarihi")), slash);
        } catch (java.time.format.DateTimeParseException e) {
            return Services.error("1105", "Başlangıç ve bitiş tarihlerini seçiniz.");
        }
        if (from.isAfter(to)) {
            return Services.error("1106", "Başlangıç tarihi bitiş tarihinden sonra olamaz.");
        }
        String status = string(request, "blokeCozumTakipDurum");
        String currency = string(request, "dovizTipi");
        BigDecimal min = decimal(request, "minimumTutar");
        BigDecimal max = decimal(request, "maksimumTutar");
        JsonObject tracking = customer.part("memberMerchants").getAsJsonObject("removalTracking");
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("removals")) {
            JsonObject removal = element.getAsJsonObject();
            if (!String.valueOf(trackingMerchant).equals(string(removal, "merchant"))) {
                continue;
            }
            LocalDate date = LocalDate.parse(removal.get("date").getAsString());
            BigDecimal gross = removal.get("gross").getAsBigDecimal();
            if (date.isBefore(from) || date.isAfter(to)
                    || (status != null && !status.equals(removal.get("status").getAsString()))
                    || (currency != null && !currency.equals(removal.get("currency").getAsString()))
                    || (min != null && min.signum() > 0 && gross.compareTo(min) < 0)
                    || (max != null && max.signum() > 0 && gross.compareTo(max) > 0)) {
                continue;
            }
            found.add(removal);
        }
        found.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject removal : found) {
            String[] account = removal.get("account").getAsString().split("-");
            String code = removal.get("status").getAsString();
            String statusName = code;
            for (JsonElement element : tracking.getAsJsonArray("statuses")) {
                if (code.equals(element.getAsJsonObject().get("code").getAsString())) {
                    statusName = element.getAsJsonObject().get("name").getAsString();
                }
            }
            String currencyCode = removal.get("currency").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("expInstanceId", removal.get("date").getAsString());
            row.addProperty("expInstanceIdFormatted", LocalDate.parse(removal.get("date").getAsString()).format(slash));
            row.addProperty("expMerchantNum", new BigDecimal(trackingMerchant));
            row.addProperty("expCurrencyCode", currencyCode);
            row.addProperty("expTargetUnitNum", new BigDecimal(account[0]));
            row.addProperty("expTargetAccNum", new BigDecimal(account[1]));
            row.addProperty("expBranchName", customer.branchName());
            row.addProperty("expGrossAmount", removal.get("gross").getAsBigDecimal());
            row.addProperty("expGrossAmountFormatted", Services.amount(removal.get("gross").getAsBigDecimal(), currencyCode));
            row.addProperty("expNetAmount", removal.get("net").getAsBigDecimal());
            row.addProperty("expNetAmountFormatted", Services.amount(removal.get("net").getAsBigDecimal(), currencyCode));
            row.addProperty("expChannelType", tracking.get("channel").getAsString());
            row.addProperty("expChannelTypeFormatted", tracking.get("channel").getAsString());
            row.addProperty("expStatusInfo", code);
            row.addProperty("expStatusInfoFormatted", statusName);
            row.addProperty("expReferenceId", removal.get("reference").getAsString());
            row.addProperty("itemValue", removal.get("reference").getAsString());
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("blockageRemovalTrackingList", list);
        out.addProperty("noDataFlag", list.size() == 0);
        return out;
    }

    /** The merchant's blockages (in the currency, or all for null), earliest due date first. */
    private List<JsonObject> merchantBlockages(String merchant, String currency) {
        List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("blockages")) {
            JsonObject blockage = element.getAsJsonObject();
            if (blockage.get("merchantNumber").getAsString().equals(merchant)
                    && (currency == null || blockage.get("currencyCode").getAsString().equals(currency))) {
                list.add(blockage);
            }
        }
        list.sort(java.util.Comparator.comparing(blockage -> date(blockage.get("dueDate").getAsString())));
        return list;
    }

    /** What the blockage removals used of the limits: today's and this month's amounts in TL, this month's count. */
    private BigDecimal[] removalsUsed() {
        BigDecimal[] used = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("removals")) {
            LocalDate date = LocalDate.parse(element.getAsJsonObject().get("date").getAsString());
            BigDecimal amount = element.getAsJsonObject().get("amount").getAsBigDecimal();
            if (date.equals(LocalDate.now())) {
                used[0] = used[0].add(amount);
            }
            if (date.withDayOfMonth(1).equals(LocalDate.now().withDayOfMonth(1))) {
                used[1] = used[1].add(amount);
                used[2] = used[2].add(BigDecimal.ONE);
            }
        }
        return used;
    }

    private String merchantName(String number) {
        for (JsonElement element : customer.part("memberMerchants").getAsJsonArray("merchants")) {
            if (element.getAsJsonObject().get("merchantNumber").getAsString().equals(number)) {
                return element.getAsJsonObject().get("extreName").getAsString();
            }
        }
        return "";
    }

    // ---- the firm's checkbooks (customer.json's checkbooks: the related firms and their accounts, the checkbooks and their leaves)

    /** CheckbooksEntryMobileOutput, first stage: the related firms (releatedCorporationsList's TagMobileOutputs). */
    private JsonObject checkbookFirms() {
        JsonArray firms = new JsonArray();
        for (JsonElement element : customer.part("checkbooks").getAsJsonArray("firms")) {
            JsonObject firm = element.getAsJsonObject();
            JsonObject tag = new JsonObject();
            tag.addProperty("tagCode", firm.get("code").getAsString());
            tag.addProperty("tagName", firm.get("name").getAsString());
            tag.addProperty("itemValue", firm.get("code").getAsString());
            firms.add(tag);
        }
        JsonObject companies = new JsonObject();
        companies.add("companyList", firms);
        JsonObject out = new JsonObject();
        out.add("releatedCorporationsList", companies);
        return out;
    }

    /** CheckbooksEntryMobileOutput, after the firm (iliskiliFirmalar): the firm's accounts. */
    private JsonObject checkbookAccounts(JsonObject request) {
        JsonObject firm = checkbookFirm(string(request, "iliskiliFirmalar"));
        if (firm == null) {
            return Services.error("1001", "Firma bulunamadı.");
        }
        JsonArray accounts = new JsonArray();
        for (JsonElement element : accountContainer(null).getAsJsonArray("transAccounts")) {
            if (firm.getAsJsonArray("accounts").contains(element.getAsJsonObject().get("accountNum"))) {
                // None is chosen for the user: the account is picked on the selection page.
                element.getAsJsonObject().addProperty("selected", false);
                accounts.add(element);
            }
        }
        JsonObject container = new JsonObject();
        container.add("transAccounts", accounts);
        JsonObject out = new JsonObject();
        out.add("transAccountList", container);
        return out;
    }

    /**
     * CheckbooksEntryMobileOutput, after the account: the ways to search (by the checkbook's number
     * first), the cheque types and checkbook states (each with "all"), and the dates the range may take.
     */
    private JsonObject checkbookSearchOptions() {
        JsonObject part = customer.part("checkbooks");
        JsonObject out = new JsonObject();
        JsonArray ways = new JsonArray();
        ways.add(combo("Karne numarası ile", "N"));
        ways.add(combo("Kriterlere göre", "K"));
        out.add("queryOptions", ways);
        JsonArray types = new JsonArray();
        types.add(combo("Tümü", ""));
        for (JsonElement element : part.getAsJsonArray("types")) {
            types.add(combo(element.getAsJsonObject().get("name").getAsString(), element.getAsJsonObject().get("code").getAsString()));
        }
        out.add("checkTypeList", types);
        JsonArray states = new JsonArray();
        states.add(combo("Tümü", ""));
        for (JsonElement element : part.getAsJsonArray("checkbooks")) {
            String status = element.getAsJsonObject().get("status").getAsString();
            if (!states.contains(combo(status, status))) {
                states.add(combo(status, status));
            }
        }
        out.add("checkbookStatusList", states);
        LocalDate today = LocalDate.now();
        out.addProperty("dateStart", today.minusMonths(3).format(SLASH_DATE));
        out.addProperty("dateEnd", today.format(SLASH_DATE));
        out.addProperty("dateOneYearAgo", today.minusYears(1).format(SLASH_DATE));
        out.addProperty("dateThisYear", today.format(SLASH_DATE));
        return out;
    }

    /**
     * CheckbooksMobileContainerOutput: with a checkbook's number (CheckbookDetailMobileInput), its
     * leaves; else (CheckbooksEntryMobileInput) the account's checkbooks of that number, or of the
     * type and state given, given within the date range.
     */
    private JsonObject checkbooks(JsonObject request) {
        String account = string(request, "transAccountItemValue");
        if (account == null || account.isEmpty()) {
            return Services.error("1001", "Hesap seçiniz.");
        }
        JsonObject out = new JsonObject();
        String detailOf = string(request, "checkbookNumber");
        if (detailOf != null) {
            JsonArray leaves = new JsonArray();
            for (JsonObject checkbook : accountCheckbooks(account)) {
                if (checkbook.get("number").getAsString().equals(detailOf)) {
                    for (JsonElement element : checkbook.getAsJsonArray("leaves")) {
                        JsonObject leaf = element.getAsJsonObject();
                        JsonObject row = new JsonObject();
                        row.add("leafNumber", leaf.get("number"));
                        row.add("leafExplanation", leaf.get("explanation"));
                        row.add("leafStatus", leaf.get("status"));
                        row.addProperty("itemValue", leaf.get("number").getAsString());
                        leaves.add(row);
                    }
                }
            }
            out.add("checkbookDetailList", leaves);
            return out;
        }
        JsonObject firm = checkbookFirm(string(request, "iliskiliFirmalar"));
        if (firm == null || !firm.getAsJsonArray("accounts").contains(new com.google.gson.JsonPrimitive(new BigDecimal(account)))) {
            return Services.error("1001", "Hesap firmanın hesabı değil.");
        }
        String number = string(request, "cekKarnesiNumarasi");
        String type = string(request, "cekTipi");
        String state = string(request, "cekKarnesiDurum");
        String start = string(request, "cekKarnesiBaslangic");
        String end = string(request, "cekKarnesiBitis");
        if (number == null && (start == null || end == null || start.isEmpty() || end.isEmpty())) {
            return Services.error("1001", "Tarih aralığını giriniz.");
        }
        if (number == null && date(end).isBefore(date(start))) {
            return Services.error("1001", "Başlangıç tarihi bitiş tarihinden sonra olamaz.");
        }
        JsonArray found = new JsonArray();
        for (JsonObject checkbook : accountCheckbooks(account)) {
            LocalDate issued = LocalDate.parse(checkbook.get("date").getAsString(), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            boolean matches = number != null
                    ? checkbook.get("number").getAsString().equals(number)
                    : (type == null || type.isEmpty() || type.equals(checkbook.get("type").getAsString()))
                            && (state == null || state.isEmpty() || state.equals(checkbook.get("status").getAsString()))
                            && !issued.isBefore(date(start)) && !issued.isAfter(date(end));
            if (matches) {
                JsonObject row = new JsonObject();
                row.addProperty("accountNumber", new BigDecimal(account));
                row.addProperty("chequeNumber", checkbook.get("number").getAsBigDecimal());
                row.addProperty("instanceId", checkbook.get("number").getAsString());
                row.addProperty("date", checkbook.get("date").getAsBigDecimal());
                row.addProperty("chequeTypeOut", checkbook.get("type").getAsString());
                row.addProperty("chequeTypeText", checkbookTypeName(checkbook.get("type").getAsString()));
                row.addProperty("itemValue", checkbook.get("number").getAsString());
                found.add(row);
            }
        }
        out.add("checkbookList", found);
        return out;
    }

    private JsonObject checkbookFirm(String code) {
        for (JsonElement element : customer.part("checkbooks").getAsJsonArray("firms")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> accountCheckbooks(String account) {
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : customer.part("checkbooks").getAsJsonArray("checkbooks")) {
            if (element.getAsJsonObject().get("account").getAsString().equals(account)) {
                found.add(element.getAsJsonObject());
            }
        }
        return found;
    }

    private String checkbookTypeName(String code) {
        for (JsonElement element : customer.part("checkbooks").getAsJsonArray("types")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
    }

    private static final java.time.format.DateTimeFormatter SLASH_DATE = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** A date the pages send (dd/MM/yyyy or dd.MM.yyyy). */
    private static LocalDate date(String text) {
        return LocalDate.parse(text.replace('.', '/'), SLASH_DATE);
    }

    /** AccountCardMobileContainerOutput: the customer's accounts (of a currency; null: all). */
    private JsonObject accountContainer(String currency) {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (currency == null || currency.equals(account.get("currency").getAsString())) {
                JsonObject item = new JsonObject();
                item.addProperty("itemValue", account.get("accountNumber").getAsString());
                item.addProperty("selected", accounts.size() == 0);
                item.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
                item.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
                item.addProperty("branchName", customer.branchName());
                item.addProperty("nick", account.get("name").getAsString());
                item.addProperty("iban", account.get("iban").getAsString());
                item.addProperty("currency", account.get("currency").getAsString());
                item.addProperty("balance", account.get("balance").getAsBigDecimal());
                item.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
                item.addProperty("singleAccountLimit", BigDecimal.ZERO);
                item.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
                accounts.add(item);
            }
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        return accountContainer;
    }

    private void clearPending() {
        pendingCard = null;
        pendingChange = null;
    }

    static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }

    /** The card of the data file whose id is given. */
    JsonObject card(String id) {
        for (JsonObject card : customer.cards()) {
            if (card.get("id").getAsString().equals(id)) {
                return card;
            }
        }
        return null;
    }

    // ---- JSON helpers

    private static JsonObject period(String name, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("periodName", name);
        out.addProperty("periodValue", value);
        out.addProperty("itemValue", value);
        return out;
    }

}
