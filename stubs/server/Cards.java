/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the cards and accounts services: the
 * account balance groups' rows, an account's details and movements, the card list, a card's
 * details and the card operations, each the JSON of the output class the app reads it into
 * (field names as in that class), computed from the request and the customer held in memory.
 */
package server;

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
    /** The card whose details were last asked for. */
    private String lastCard;

    Cards(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    /** Puts this part's answers in the table (each needs a logged-in customer). */
    void addTo(Map<String, Services.Service> byName) {
        put(byName, "accountbalancesdetail", this::accountBalancesDetail);
        put(byName, "accountactivityentry", this::accountActivityEntry);
        put(byName, "accountactivity", this::accountActivity);
        put(byName, "accountdetailmobile", this::accountDetail);
        put(byName, "accountactivitydetailedsearch", this::detailedSearchEntry);
        put(byName, "accountactivitydetailedsearchlist", this::detailedSearchList);
        put(byName, "transcardmobilemodel", this::transCards);
        put(byName, "carddetailmobile", this::cardDetail);
        put(byName, "carddetail", request -> transCard(card(string(request, "card"))));
        put(byName, "extreinfoupdatedefineconfirm", this::statementChangeConfirm);
        put(byName, "cardeextredefineupdateok", this::statementChangeOk);
        put(byName, "cardeextrecancelconfirm", this::statementCancelConfirm);
        put(byName, "cardeextrecancelok", this::statementCancelOk);
        put(byName, "virtualcardlimitchangeentry", this::virtualLimitEntry);
        put(byName, "minmaxlimit", request -> limitRange(card(string(request, "card"))));
        put(byName, "virtualcardlimitchangeconfirm", this::virtualLimitConfirm);
        put(byName, "vcardlimitupdateok", this::virtualLimitOk);
    }

    private void put(Map<String, Services.Service> byName, String name, Services.Service service) {
        byName.put(name, request -> services.loggedIn ? service.answer(request) : Services.sessionExpired());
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
        out.addProperty("surname", customer.fullName().substring(customer.firstName().length() + 1));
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
        out.addProperty("singlePaymentType", true);
        out.addProperty("isCorporateCard", "N");
        out.addProperty("isPoseidonCard", false);
        out.addProperty("hasOpenNetworkPack", "N");
        out.addProperty("hasCloseNetworkPack", "N");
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
        out.addProperty("canChangeExtreAddress", true);
        out.addProperty("canDefChangeEextreAddress", true);
        out.addProperty("rewardTransferAllowed", true);
        out.addProperty("doesAccountSummaryExist", true);
        JsonArray emails = new JsonArray();
        for (JsonElement element : customer.part("settings").getAsJsonArray("emails")) {
            String address = string(element.getAsJsonObject(), "communicationAddress");
            JsonObject email = new JsonObject();
            email.addProperty("code", address);
            email.addProperty("explanation", address);
            email.addProperty("itemValue", address);
            emails.add(email);
        }
        out.add("emailList", emails);
        out.addProperty("extre", string(card, "statementEmail") != null ? "E" : "H");
        out.addProperty("paymentType", "Tamamı");
        out.addProperty("paymentDay", card.get("lastPaymentDate").getAsString().substring(0, 2));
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
        return confirm(card, change, page("E-ekstre", "Kart", card.get("cardNumber").getAsString(),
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
        return confirm(card, change, page("E-ekstre iptali", "Kart", card.get("cardNumber").getAsString(),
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
        return confirm(card, change, page("Sanal kart limit değişikliği", "Kart", card.get("cardNumber").getAsString(),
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

    private void clearPending() {
        pendingCard = null;
        pendingChange = null;
    }

    private static JsonObject message(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("message", text);
        return out;
    }

    /** The confirm step's page: a title, label/value rows and its back and save links. */
    private static String page(String title, String... labelsAndValues) {
        StringBuilder html = new StringBuilder("<html><body><h3>").append(title).append("</h3><table>");
        for (int i = 0; i + 1 < labelsAndValues.length; i += 2) {
            html.append("<tr><td>").append(labelsAndValues[i]).append("</td><td>").append(labelsAndValues[i + 1]).append("</td></tr>");
        }
        return html.append("</table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>").toString();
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

    private static JsonObject combo(String name, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("displayName", name);
        out.addProperty("displayValue", value);
        return out;
    }

    private static JsonObject period(String name, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("periodName", name);
        out.addProperty("periodValue", value);
        out.addProperty("itemValue", value);
        return out;
    }

    static String string(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    static boolean bool(JsonObject parent, String name) {
        JsonElement element = parent.get(name);
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }
}
