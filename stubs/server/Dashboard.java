/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the pages that the dashboard's own cards
 * open: the currency converter (the data file's exchange rates), contact us (the customer's main
 * branch) and the activity feed (the customer's account movements, and the month's spendings and
 * earnings that Cards answers) and the cash flow (the payments ahead: unpaid bills, credit
 * installments, card statement debts), which the calendar marks on their days and sums with the
 * movements by week and by month, and the assets of the past months (the balances less the
 * movements booked since). Each is the JSON of the output class the app reads (field names as in
 * that class), computed from the customer held in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Dashboard {

    private final Customer customer;
    private final Services services;

    Dashboard(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    void register() {
        // The rates are public: the public page's tools list opens the converter too.
        services.byName.put("currencyconverter", request -> currencyConverter());
        services.put("contactusinfo", request -> contactUs());
        // The call to the account manager that contact us logs; the page reads nothing of it.
        services.put("contactuslogrecord", request -> new JsonObject());
        services.put("unreadmessagecount", request -> unreadMessageCount());
        services.put("dashboardoverviewmobile", this::overview);
        services.put("cashflowentry", request -> cashFlowEntry());
        services.put("cashflowmobileoutputcontainer", this::cashFlow);
        services.put("calendarinit", request -> calendarInit());
        services.put("dtycustomerresponse", this::offerResponse);
        services.put("pastdateassets", this::pastDateAssets);
        services.put("tagssummary", this::tagsSummary);
        services.put("settagsforactivity", this::setTagsForActivity);
        services.put("pastdateassetsdetail", this::pastDateAssetsDetail);
        services.put("calendarmarkcontainer", this::calendarMarks);
        for (String detail : new String[] {"calendarmarkdetail", "calendarmarkdetailsecond", "calendarmarkdetailentry"}) {
            services.put(detail, this::calendarDetails);
        }
        services.put("calendarweeklyinout", this::calendarWeeklyInOut);
        services.put("calendarmonthlyinout", request -> calendarMonthlyInOut());
    }

    /**
     * DTYDetailOutput of the login's dashboard offer: the data file's first offer the customer has
     * not answered yet (its title, text and buttons), or null.
     */
    static JsonObject offer(Customer customer) {
        for (JsonElement element : customer.list("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!offer.has("answer")) {
                JsonObject summary = new JsonObject();
                summary.add("dtyTitle", offer.get("title"));
                summary.add("dtyDetailText", offer.get("text"));
                summary.add("buttonList", offer.get("buttons").deepCopy());
                JsonObject out = new JsonObject();
                out.add("itemValue", offer.get("itemValue"));
                out.add("dashboardSummary", summary);
                return out;
            }
        }
        return null;
    }

    /**
     * DTYCustomerResponseOutput: keeps the customer's answer to the offer (an answered offer is no
     * longer given at login) and gives the detail page asked for.
     */
    private JsonObject offerResponse(JsonObject request) {
        JsonObject out = new JsonObject();
        for (JsonElement element : customer.list("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (offer.get("itemValue").getAsString().equals(Services.string(request, "dtyItemValue"))) {
                String response = Services.string(request, "response");
                if (response != null && !response.trim().isEmpty()) {
                    offer.addProperty("answer", response);
                }
                if (request.has("requestsWebDetailPage") && request.get("requestsWebDetailPage").getAsBoolean()) {
                    out.add("htmlContent", offer.getAsJsonObject("pages").get(Services.string(request, "detailPageID")));
                }
                return out;
            }
        }
        return Services.error("DTY01", "Bu teklif artık geçerli değil.");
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

    /** MailboxUnreadMessageCountMobileOutput: the customer has no mailbox (contactusinfo), so none unread. */
    private JsonObject unreadMessageCount() {
        JsonObject out = new JsonObject();
        out.addProperty("unreadMessageCount", 0);
        return out;
    }

    /**
     * DashboardOverviewMobileOutput: the activity feed, one line a movement, the newest first, the
     * month's spendings and earnings, and the cards that the request asks for (DashboardOverviewMobileInput:
     * the calendar's reminders, the account balances, the credit and virtual cards; a tablet's card
     * pager shows them).
     */
    private JsonObject overview(JsonObject request) {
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
        if (Services.bool(request, "showCalendar")) {
            out.add("reminderContainer", reminders());
        }
        if (Services.bool(request, "showAccountBalances")) {
            out.add("accountBalancesContainer", services.accountBalances());
        }
        if (Services.bool(request, "showCreditAndVirtualCards")) {
            JsonObject cards = new JsonObject();
            for (boolean virtual : new boolean[] {false, true}) {
                JsonObject list = new JsonObject();
                list.addProperty("virtualCardList", virtual);
                cards.add(virtual ? "virtualCardsList" : "creditCardsList", services.byName.get("transcardmobilemodel").answer(list));
            }
            out.add("cardsContainer", cards);
        }
        return out;
    }

    /**
     * CalendarMobileReminderListModelOutput of the dashboard's reminders card: the payments ahead,
     * the earliest first, all in one page (so the card asks for no more).
     */
    private JsonObject reminders() {
        JsonArray list = new JsonArray();
        for (JsonObject item : paymentsAhead()) {
            LocalDate date = date(item);
            BigDecimal amount = item.get("processingAmount").getAsBigDecimal().negate();
            JsonObject reminder = new JsonObject();
            reminder.addProperty("reminderDate", item.get("scheduleDate").getAsString());
            reminder.addProperty("reminderDay", date.getDayOfMonth());
            reminder.addProperty("reminderMonth", date.getMonthValue());
            reminder.addProperty("reminderYear", date.getYear());
            reminder.addProperty("reminderText", item.get("explanationText").getAsString());
            reminder.addProperty("reminderTypeExplanation", paymentKind(item));
            reminder.addProperty("amountType", "F");
            reminder.addProperty("reminderAmount", amount);
            reminder.addProperty("reminderAmountNew", amount);
            reminder.addProperty("currencyCode", item.get("currencyCode").getAsString());
            reminder.addProperty("isReadOnly", true);
            list.add(reminder);
        }
        return onePage("reminderList", list);
    }

    /** A list answer that holds the whole list: no more to ask for. */
    private static JsonObject onePage(String name, JsonArray list) {
        JsonObject out = new JsonObject();
        out.add(name, list);
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "");
        return out;
    }

    /** What a payment ahead pays: a credit's installment, a card's statement debt or a bill. */
    private String paymentKind(JsonObject item) {
        String product = item.get("prodNo").getAsString();
        for (JsonElement credit : customer.list("credits")) {
            if (credit.getAsJsonObject().get("accountNumber").getAsString().equals(product)) {
                return "Kredi taksiti";
            }
        }
        for (JsonObject card : customer.cards()) {
            if (card.get("cardNumber").getAsString().equals(product)) {
                return "Kredi kartı borcu";
            }
        }
        return "Fatura";
    }

    /**
     * SpendingsAndEarningsContainerMobileOutput of the tagged spendings page (GetTagsSummaryMobileInput:
     * the period, "3" the last three months, else this month): the period's spendings summed in TL
     * by the tags the customer gave them (a movement's "tags"), each with its share and colour;
     * while none is tagged, the period's spendings are offered for tagging instead, with the
     * tagging sheet's texts and limits of customer.json's tagging.
     */
    private JsonObject tagsSummary(JsonObject request) {
        JsonObject settings = customer.part("tagging");
        LocalDate from = "3".equals(Services.string(request, "periodType")) ? LocalDate.now().minusMonths(3) : LocalDate.now().withDayOfMonth(1);
        java.util.Map<String, BigDecimal[]> tags = new java.util.LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        JsonArray offers = new JsonArray();
        JsonArray movements = customer.list("movements");
        for (int i = 0; i < movements.size(); i++) {
            JsonObject movement = movements.get(i).getAsJsonObject();
            BigDecimal amount = movement.get("amount").getAsBigDecimal();
            JsonObject account = customer.account(movement.get("accountNumber").getAsLong());
            if (account == null || amount.signum() >= 0 || LocalDate.parse(movement.get("date").getAsString()).isBefore(from)) {
                continue;
            }
            String currency = account.get("currency").getAsString();
            JsonArray given = movement.has("tags") ? movement.getAsJsonArray("tags") : new JsonArray();
            for (JsonElement tag : given) {
                BigDecimal[] sum = tags.computeIfAbsent(tag.getAsString(), name -> new BigDecimal[] {BigDecimal.ZERO, BigDecimal.ZERO});
                sum[0] = sum[0].add(inTl(amount.abs(), currency));
                sum[1] = sum[1].add(BigDecimal.ONE);
                total = total.add(inTl(amount.abs(), currency));
            }
            if (given.size() == 0) {
                JsonObject tagging = new JsonObject();
                tagging.addProperty("keyValueText", "MV" + i);
                tagging.add("tagViewExplanation", settings.get("explanation"));
                tagging.add("sampleTagLabels", settings.get("sampleTags"));
                tagging.add("maxTagCount", settings.get("maxTagCount"));
                tagging.add("maxTagCountForActivity", settings.get("maxTagCountForActivity"));
                tagging.add("tagNameMinLength", settings.get("tagNameMinLength"));
                tagging.addProperty("withOffer", true);
                JsonObject offer = new JsonObject();
                offer.add("description", movement.get("description"));
                offer.addProperty("date", LocalDate.parse(movement.get("date").getAsString()).format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
                offer.addProperty("amount", amount.abs());
                offer.addProperty("currency", currency);
                offer.add("tagList", new JsonArray());
                offer.add("tagsForActivity", tagging);
                offers.add(offer);
            }
        }
        JsonArray colors = settings.getAsJsonArray("colors");
        JsonArray list = new JsonArray();
        for (java.util.Map.Entry<String, BigDecimal[]> tag : tags.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("tagId", String.valueOf(list.size() + 1));
            item.addProperty("tagName", tag.getKey());
            item.addProperty("totalAmount", tag.getValue()[0]);
            item.addProperty("transactionCount", tag.getValue()[1]);
            item.addProperty("currency", "TL");
            item.addProperty("percentage", tag.getValue()[0].multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP));
            item.add("colorCode", colors.get(Math.min(list.size(), colors.size() - 1)));
            list.add(item);
        }
        JsonObject spendings = services.byName.get("spendingsandearnings").answer(request);
        JsonObject out = new JsonObject();
        out.addProperty("spendingTotalAmount", total);
        out.addProperty("currency", "TL");
        out.add("spendingsList", list);
        out.add("earningsList", new JsonArray());
        JsonArray periods = spendings.getAsJsonArray("periodTypeList").deepCopy();
        for (JsonElement period : periods) {
            period.getAsJsonObject().addProperty("selectedItem", period.getAsJsonObject().get("displayValue").getAsString().equals("3".equals(Services.string(request, "periodType")) ? "3" : "1"));
        }
        out.add("periodTypeList", periods);
        out.add("productTypeList", spendings.get("productTypeList").deepCopy());
        out.addProperty("showTaggingOffers", tags.isEmpty() && offers.size() > 0);
        out.add("taggingOfferText", settings.get("offerText"));
        out.add("taggingOfferList", offers);
        return out;
    }

    /**
     * DummyOutput of the tagging sheet's save (SetTagsForActivityServiceInput: the movement's key
     * "MV" + its place in the movements list, and its tags' texts): the movement keeps the tags.
     */
    private JsonObject setTagsForActivity(JsonObject request) {
        String key = Services.string(request, "keyValueText");
        JsonArray movements = customer.list("movements");
        int index = key != null && key.matches("MV\\d+") ? Integer.parseInt(key.substring(2)) : -1;
        if (index < 0 || index >= movements.size()) {
            return Services.error("1001", "Hareket bulunamadı.");
        }
        JsonArray tags = request.has("tagList") && request.get("tagList").isJsonArray() ? request.getAsJsonArray("tagList").deepCopy() : new JsonArray();
        movements.get(index).getAsJsonObject().add("tags", tags);
        return new JsonObject();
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

    /** CashFlowEntryMobileOutput: the TL accounts to filter by, the ranges and the first list. */
    private JsonObject cashFlowEntry() {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (account.get("currency").getAsString().equals("TL")) {
                JsonObject row = new JsonObject();
                row.add("branchNum", account.get("branchNumber"));
                row.add("accountNum", account.get("accountNumber"));
                row.add("currency", account.get("currency"));
                row.add("nick", account.get("name"));
                row.add("balance", account.get("balance"));
                row.add("availableBalance", account.get("availableBalance"));
                row.addProperty("branchName", customer.branchName());
                accounts.add(row);
            }
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        JsonArray ranges = new JsonArray();
        for (int months : new int[] {1, 3, 6}) {
            JsonObject range = new JsonObject();
            range.addProperty("displayValue", Integer.toString(months));
            range.addProperty("displayName", months + (months == 1 ? " month" : " months"));
            range.addProperty("longDisplayText", months + (months == 1 ? " month" : " months"));
            range.addProperty("selectedItem", months == 3);
            ranges.add(range);
        }
        JsonObject filter = new JsonObject();
        filter.addProperty("operationType", "T");
        filter.addProperty("dateOption", "3");
        JsonObject out = new JsonObject();
        out.add("transAccountsContainer", accountContainer);
        out.add("dateOptions", ranges);
        out.addProperty("initialDateOption", "3");
        out.add("cashFlowContainer", cashFlow(filter));
        return out;
    }

    /**
     * CashFlowMobileOutputContainer: the payments due before the end of the range (dateOption:
     * months from today; an overdue one stays), the earliest first - unpaid bills, credit
     * installments and card statement debts, or (operationType F) those of one product - with the
     * TL balances before and after them.
     */
    private JsonObject cashFlow(JsonObject filter) {
        LocalDate end = LocalDate.now().plusMonths(Long.parseLong(filter.get("dateOption").getAsString()));
        String product = filter.get("operationType").getAsString().equals("F") ? filter.get("productNo").getAsString() : null;
        List<JsonObject> items = paymentsAhead();
        items.removeIf(item -> date(item).isAfter(end) || product != null && !product.equals(item.get("prodNo").getAsString()));
        BigDecimal balance = BigDecimal.ZERO;
        for (JsonObject account : customer.accounts()) {
            if (account.get("currency").getAsString().equals("TL")) {
                balance = balance.add(account.get("availableBalance").getAsBigDecimal());
            }
        }
        BigDecimal outcome = BigDecimal.ZERO;
        JsonArray list = new JsonArray();
        for (JsonObject item : items) {
            outcome = outcome.add(item.get("processingAmount").getAsBigDecimal().negate());
            item.addProperty("executeBalanceAmount", balance.subtract(outcome));
            list.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("currency", "TL");
        info.addProperty("income", BigDecimal.ZERO);
        info.addProperty("outcome", outcome);
        info.addProperty("net", outcome.negate());
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject out = new JsonObject();
        out.add("items", list);
        out.add("incomeOutcomeInfo", infos);
        out.addProperty("executeBalance", true);
        out.addProperty("executedCurrency", "TL");
        out.addProperty("totalBalance", balance);
        out.addProperty("executedBalance", balance.subtract(outcome));
        out.addProperty("showDetailTable", true);
        out.addProperty("hasMore", false);
        return out;
    }

    /**
     * PastDateAssetsMobileOutputContainer: the accounts' total (in TL) at the end of each of the
     * last months (dateRange "last-N"; this month: today), with each account's part; the product
     * list starts with the entry for all of them.
     */
    private JsonObject pastDateAssets(JsonObject request) {
        String range = request.has("dateRange") ? request.get("dateRange").getAsString() : "";
        int months = range.startsWith("last-") ? Integer.parseInt(range.substring(5)) : 12;
        JsonArray products = new JsonArray();
        products.add(option("", "All accounts"));
        for (JsonObject account : customer.accounts()) {
            products.add(option(account.get("name").getAsString(), account.get("name").getAsString()));
        }
        JsonArray ranges = new JsonArray();
        for (int last : new int[] {2, 3, 6, 12}) {
            ranges.add(option("last-" + last, last + " months"));
        }
        JsonArray items = new JsonArray();
        LocalDate today = LocalDate.now();
        for (int back = months - 1; back >= 0; back--) {
            LocalDate end = back == 0 ? today : today.minusMonths(back).withDayOfMonth(1).plusMonths(1).minusDays(1);
            BigDecimal total = BigDecimal.ZERO;
            JsonArray details = new JsonArray();
            for (JsonObject account : customer.accounts()) {
                BigDecimal balance = account.get("balance").getAsBigDecimal();
                for (JsonObject movement : customer.movements(account.get("accountNumber").getAsLong())) {
                    if (LocalDate.parse(movement.get("date").getAsString()).isAfter(end)) {
                        balance = balance.subtract(movement.get("amount").getAsBigDecimal());
                    }
                }
                JsonObject detail = new JsonObject();
                detail.add("productName", account.get("name"));
                detail.addProperty("totalValue", inTl(balance, account.get("currency").getAsString()));
                details.add(detail);
                total = total.add(detail.get("totalValue").getAsBigDecimal());
            }
            JsonObject item = new JsonObject();
            item.addProperty("monthName", end.format(DateTimeFormatter.ofPattern("MMMM'\n'yyyy", new Locale("tr"))));
            item.addProperty("dateName", end.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")));
            item.addProperty("totalValue", total);
            item.add("details", details);
            items.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        out.add("productList", products);
        out.add("dateOptions", ranges);
        return out;
    }

    /**
     * PastDateAssetsDetailMobileOutputContainer: the month-end totals (in TL) of one balance group's
     * accounts (productName is the group's productCode), as pastdateassets counts them.
     */
    private JsonObject pastDateAssetsDetail(JsonObject request) {
        List<String> names = new ArrayList<>();
        for (JsonElement group : services.accountBalances().getAsJsonArray("currentAccountsGroup")) {
            if (group.getAsJsonObject().get("productCode").getAsString().equals(Services.string(request, "productName"))) {
                for (JsonElement row : group.getAsJsonObject().getAsJsonObject("detailContainer").getAsJsonArray("items")) {
                    names.add(row.getAsJsonObject().get("firstRowLeft").getAsString());
                }
            }
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : pastDateAssets(request).getAsJsonArray("items")) {
            JsonObject month = element.getAsJsonObject();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement detail : month.getAsJsonArray("details")) {
                if (names.contains(detail.getAsJsonObject().get("productName").getAsString())) {
                    total = total.add(detail.getAsJsonObject().get("totalValue").getAsBigDecimal());
                }
            }
            month.remove("details");
            month.addProperty("totalValue", total);
            month.addProperty("productName", Services.string(request, "productName"));
            items.add(month);
        }
        JsonObject out = new JsonObject();
        out.add("items", items);
        return out;
    }

    /** ComboOutputData: one entry of a drop-down. */
    private static JsonObject option(String value, String text) {
        JsonObject option = new JsonObject();
        option.addProperty("displayValue", value);
        option.addProperty("displayName", text);
        return option;
    }

    /** CalendarInitOutput: the holidays (none in the data file). */
    private JsonObject calendarInit() {
        JsonObject out = new JsonObject();
        out.add("holidays", new JsonObject());
        return out;
    }

    /** CalendarMobileMarkOutputContainer: a mark on each day of the month with a payment ahead. */
    private JsonObject calendarMarks(JsonObject request) {
        JsonArray marks = new JsonArray();
        for (JsonObject item : paymentsAhead()) {
            LocalDate date = date(item);
            if (date.getYear() == request.get("year").getAsInt() && date.getMonthValue() == request.get("month").getAsInt()) {
                JsonObject mark = new JsonObject();
                mark.addProperty("year", date.getYear());
                mark.addProperty("month", date.getMonthValue());
                mark.addProperty("day", date.getDayOfMonth());
                mark.addProperty("color", "1");
                marks.add(mark);
            }
        }
        JsonObject out = new JsonObject();
        out.add("items", marks);
        return out;
    }

    /** CalendarMobileMarkDetailOutput: the payments ahead on a day of the month (day 0: the whole month). */
    private JsonObject calendarDetails(JsonObject request) {
        int day = request.has("day") ? request.get("day").getAsInt() : 0;
        JsonArray details = new JsonArray();
        for (JsonObject item : paymentsAhead()) {
            LocalDate date = date(item);
            if (date.getYear() == request.get("year").getAsInt() && date.getMonthValue() == request.get("month").getAsInt()
                    && (day == 0 || date.getDayOfMonth() == day)) {
                JsonObject detail = new JsonObject();
                detail.addProperty("year", date.getYear());
                detail.addProperty("month", date.getMonthValue());
                detail.addProperty("day", date.getDayOfMonth());
                detail.add("cashFlowMobileOutput", item);
                details.add(detail);
            }
        }
        return onePage("calendarList", details);
    }

    /**
     * CalendarMobileWeeklyInOutOutput (CalendarMobileWeeklyInOutInput: the month and year the
     * calendar shows): the month's weeks, Monday to Sunday within the month, each with what came
     * into and went out of the accounts (their movements) and the payments ahead due in it.
     */
    private JsonObject calendarWeeklyInOut(JsonObject request) {
        if (!request.has("monthNum") || !request.has("yearNum") || request.get("monthNum").getAsInt() < 1 || request.get("monthNum").getAsInt() > 12) {
            return Services.error("CAL01", "Ay seçilmedi.");
        }
        LocalDate first = LocalDate.of(request.get("yearNum").getAsInt(), request.get("monthNum").getAsInt(), 1);
        LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
        JsonArray weeks = new JsonArray();
        for (LocalDate start = first; !start.isAfter(last); ) {
            LocalDate end = start.with(java.time.temporal.TemporalAdjusters.nextOrSame(java.time.DayOfWeek.SUNDAY));
            end = end.isAfter(last) ? last : end;
            JsonObject week = flows(start, end);
            week.add("start", day(start));
            week.add("end", day(end));
            weeks.add(week);
            start = end.plusDays(1);
        }
        JsonObject out = new JsonObject();
        out.addProperty("currency", "TL");
        out.add("weeks", weeks);
        return out;
    }

    /**
     * CalendarMobileMonthlyInOutOutput: each month from the first movement's to the last payment
     * ahead's, with what came into and went out of the accounts and the payments ahead due in it.
     */
    private JsonObject calendarMonthlyInOut() {
        LocalDate from = LocalDate.now().withDayOfMonth(1);
        LocalDate to = from;
        for (JsonElement element : customer.list("movements")) {
            LocalDate date = LocalDate.parse(element.getAsJsonObject().get("date").getAsString()).withDayOfMonth(1);
            from = date.isBefore(from) ? date : from;
        }
        for (JsonObject item : paymentsAhead()) {
            LocalDate date = date(item).withDayOfMonth(1);
            to = date.isAfter(to) ? date : to;
        }
        JsonArray months = new JsonArray();
        for (LocalDate month = from; !month.isAfter(to); month = month.plusMonths(1)) {
            JsonObject row = flows(month, month.withDayOfMonth(month.lengthOfMonth()));
            row.addProperty("month", String.valueOf(month.getMonthValue()));
            row.addProperty("year", String.valueOf(month.getYear()));
            row.addProperty("name", month.format(DateTimeFormatter.ofPattern("LLLL yyyy", new Locale("tr", "TR"))));
            months.add(row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("currency", "TL");
        out.add("months", months);
        return out;
    }

    /**
     * What came in and went out between two days (both included), in TL at the bank's buying
     * rates: the accounts' movements booked then, and the payments ahead due then (going out).
     */
    private JsonObject flows(LocalDate from, LocalDate to) {
        BigDecimal in = BigDecimal.ZERO;
        BigDecimal out = BigDecimal.ZERO;
        for (JsonElement element : customer.list("movements")) {
            JsonObject movement = element.getAsJsonObject();
            LocalDate date = LocalDate.parse(movement.get("date").getAsString());
            if (!date.isBefore(from) && !date.isAfter(to)) {
                JsonObject account = customer.account(movement.get("accountNumber").getAsLong());
                BigDecimal amount = inTl(movement.get("amount").getAsBigDecimal(), account.get("currency").getAsString());
                in = amount.signum() > 0 ? in.add(amount) : in;
                out = amount.signum() < 0 ? out.subtract(amount) : out;
            }
        }
        for (JsonObject item : paymentsAhead()) {
            LocalDate date = date(item);
            if (!date.isBefore(from) && !date.isAfter(to)) {
                out = out.subtract(inTl(item.get("processingAmount").getAsBigDecimal(), item.get("currencyCode").getAsString()));
            }
        }
        JsonObject flows = new JsonObject();
        flows.addProperty("fundsIn", Services.amount(in, "TL"));
        flows.addProperty("fundsOut", Services.amount(out, "TL"));
        return flows;
    }

    /** CalendarMobileWeeklyInOutOutputDetailDay: a week's first or last day. */
    private static JsonObject day(LocalDate date) {
        JsonObject day = new JsonObject();
        day.addProperty("day", String.valueOf(date.getDayOfMonth()));
        day.addProperty("month", String.valueOf(date.getMonthValue()));
        return day;
    }

    /** The payments ahead, the earliest first: unpaid bills, credit installments, card statement debts. */
    private List<JsonObject> paymentsAhead() {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : customer.part("payments").getAsJsonArray("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (!bill.get("paid").getAsBoolean()) {
                items.add(cashFlowItem(bill.get("dueDate").getAsString().replace('/', '.'), bill.get("firmName").getAsString() + " " + bill.get("period").getAsString(),
                        bill.get("subscriberNumber").getAsString(), bill.get("amount").getAsBigDecimal(), "TL"));
            }
        }
        for (JsonElement element : customer.list("credits")) {
            JsonObject credit = element.getAsJsonObject();
            items.add(cashFlowItem(credit.get("nextInstallmentDate").getAsString(), credit.get("name").getAsString(),
                    credit.get("accountNumber").getAsString(), credit.get("installment").getAsBigDecimal(), credit.get("currency").getAsString()));
        }
        for (JsonObject card : customer.cards()) {
            if (card.has("statementDebt") && card.get("statementDebt").getAsBigDecimal().signum() > 0) {
                items.add(cashFlowItem(card.get("lastPaymentDate").getAsString(), card.get("name").getAsString(),
                        card.get("cardNumber").getAsString(), card.get("statementDebt").getAsBigDecimal(), card.get("currency").getAsString()));
            }
        }
        items.sort(Comparator.comparing(Dashboard::date));
        return items;
    }

    private static LocalDate date(JsonObject item) {
        return LocalDate.parse(item.get("scheduleDate").getAsString(), DateTimeFormatter.ofPattern("dd.MM.yyyy"));
    }

    /** CashFlowMobileOutput: one payment ahead (a planned one, status P), going out of the customer. */
    private static JsonObject cashFlowItem(String date, String text, String product, BigDecimal amount, String currency) {
        JsonObject item = new JsonObject();
        item.addProperty("scheduleDate", date);
        item.addProperty("explanationText", text);
        item.addProperty("prodNo", product);
        item.addProperty("processingAmount", amount.negate());
        item.addProperty("currencyCode", currency);
        item.addProperty("dataType", "C");
        item.addProperty("status", "P");
        item.addProperty("executeBalanceCurrency", currency);
        return item;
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
