/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the JSON services that the start and the
 * login ask for, each the JSON of the output class the app reads it into (field names as in that
 * class), computed from the request and the customer held in memory.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Services {

    interface Service {
        JsonObject answer(JsonObject request);
    }

    private final Customer customer;
    /** Set by the login form (BankServer), read by the services that need a logged-in customer. */
    volatile boolean loggedIn;

    /** Service name (the URL's last path segment, lower case, without ".json") -> its answer. */
    final Map<String, Service> byName = new LinkedHashMap<>();
    /** Service name -> the image it answers with (the bytes the app's BaseBitmapOutput decodes). */
    final Map<String, java.util.function.Function<JsonObject, byte[]>> images = new LinkedHashMap<>();
    /** The investment answers; the account balances show its time deposits. */
    private Investments investments;

    Services(Customer customer) {
        this.customer = customer;
        byName.put("applicationinitwithpopup", this::applicationInitWithPopup);
        byName.put("publicpage", this::publicPage);
        byName.put("notificationcount", this::notificationCount);
        byName.put("notificationcenter", this::notificationCenter);
        byName.put("notificationmobilelog", request -> new JsonObject());
        // The notification center's deletes (one by its instanceId, or all), logged in and from the public page.
        put("notificationdelete", this::deleteNotification);
        put("notificationdeleteall", request -> deleteNotifications());
        byName.put("notificationdeletepublic", this::deleteNotification);
        byName.put("notificationdeleteallpublic", request -> deleteNotifications());
        byName.put("prelogincheck", this::preLoginCheck);
        byName.put("custdevice", request -> new JsonObject());
        byName.put("logpinningerror", request -> new JsonObject());
        put("externallogin", this::externalLogin);
        // What only tells the bank something, while the session lasts: the timeout warning's "stay"
        // (it keeps the session), the dashboard's device data, the rate-the-app choices.
        put("sessioncheck", request -> new JsonObject());
        put("devicedatacollection", request -> new JsonObject());
        put("rateapp", request -> new JsonObject());
        put("rateappcampaign", request -> new JsonObject());
        for (String logout : new String[] {"logout", "sessionlogout"}) {
            byName.put(logout, request -> {
                loggedIn = false;
                return new JsonObject();
            });
        }
        put("accountbalances", request -> accountBalances());
        new Modules(customer, this).register();
        new Cards(customer, this).register();
        new Settings(customer, this).register();
        // ProfilePhotoUtil asks for the photo of whoever is logged in (the dashboard's header).
        images.put("corporateprofilephoto", request -> customer.profilePhoto());
        images.put("personalprofilephoto", request -> customer.profilePhoto());
        new Credits(customer, this).register();
        new Payments(customer, this).register();
        (investments = new Investments(customer, this)).register();
        new Transfers(customer, this).register();
        new Corporate(customer, this).register();
        new Dashboard(customer, this).register();
        new Applications(customer, this).register();
        Modules.addAssistantHints(byName, customer);
    }

    /** ApplicationInitWithPopupInfo (splash, public page). */
    private JsonObject applicationInitWithPopup(JsonObject request) {
        JsonObject out = publicPage(request);
        out.add("popups", new JsonArray());
        out.addProperty("windowObscureType", 2);
        out.addProperty("windowObscureThreshold", 1);
        out.addProperty("showAppointmentFtu", false);
        out.addProperty("mc", false);
        out.addProperty("dontShowProfilePhoto", false);
        // ClientRemoteLanguageContainerMobileOutput: no remote texts, the app's own stay.
        JsonObject languages = new JsonObject();
        languages.addProperty("rmClientMessage", false);
        languages.addProperty("noMessageContainerList", true);
        languages.add("langMessageList", new JsonArray());
        out.add("remoteLangMsgList", languages);
        out.add("publicOffers", new JsonArray());
        out.addProperty("showApplicationTracker", false);
        out.addProperty("publicSessionVerified", false);
        out.addProperty("fnetEnabled", false);
        out.addProperty("redirectToCepsubesi", false);
        return out;
    }

    /** PublicPageOutput; its fields are also the first ones of ApplicationInitWithPopupInfo. */
    private JsonObject publicPage(JsonObject request) {
        JsonObject out = new JsonObject();
        // The name is shown on the public page only to a customer the device remembers.
        JsonObject tokenization = object(request, "tokenizationInfo");
        boolean remembered = tokenization != null && "Y".equals(string(tokenization, "rememberMe"));
        out.addProperty("userCustomerName", remembered ? customer.fullName() : null);
        out.addProperty("showPersonal", true);
        out.addProperty("showCorporate", true);
        // Whether the public page's map button offers the branch operations (appointments): the data file's setting.
        JsonElement showAppointment = customer.part("branchOperations").get("showAppointment");
        out.addProperty("showAppointment", showAppointment != null && showAppointment.getAsBoolean());
        out.addProperty("windowObscureMessage", "");
        out.addProperty("scn", false);
        out.addProperty("tokenResultAction", 0);
        out.addProperty("unreadTotalNtfCount", customer.unreadNotifications());
        return out;
    }

    /** NotificationCountOutput. */
    private JsonObject notificationCount(JsonObject request) {
        JsonObject out = new JsonObject();
        out.addProperty("unreadNtfCount", customer.unreadNotifications());
        out.addProperty("totalUnreadNtfCount", customer.unreadNotifications());
        out.addProperty("sessionExpired", false);
        return out;
    }

    /**
     * NotificationCenterMobileOutput: the customer's notifications (personalList), newest first;
     * a request with makeRead marks them read, so the next count is 0.
     */
    private JsonObject notificationCenter(JsonObject request) {
        JsonArray lines = new JsonArray();
        List<JsonObject> notifications = customer.notifications();
        notifications.sort((a, b) -> (b.get("date").getAsString() + b.get("time").getAsString())
                .compareTo(a.get("date").getAsString() + a.get("time").getAsString()));
        for (JsonObject notification : notifications) {
            String date = notification.get("date").getAsString();
            JsonObject line = new JsonObject();
            line.addProperty("instanceId", notification.get("id").getAsString());
            line.addProperty("message_id", notification.get("id").getAsInt());
            line.addProperty("recordStatus", notification.get("read").getAsBoolean() ? "R" : "U");
            line.addProperty("informationText", notification.get("text").getAsString());
            line.addProperty("infoText", notification.get("text").getAsString());
            line.addProperty("messageKeyText", string(notification, "key"));
            line.addProperty("destinationURL", string(notification, "url"));
            line.addProperty("dateName", date);
            line.addProperty("timeInfo", notification.get("time").getAsString());
            line.addProperty("day", date.substring(8, 10));
            line.addProperty("month", date.substring(5, 7));
            line.addProperty("firstItem", lines.size() == 0);
            lines.add(line);
        }
        JsonObject personal = new JsonObject();
        personal.add("list", lines);
        personal.addProperty("unreadCount", customer.unreadNotifications());
        personal.addProperty("noData", lines.size() == 0);
        personal.addProperty("settingsClose", false);
        JsonObject out = new JsonObject();
        out.addProperty("hasError", false);
        out.addProperty("hasPersonal", true);
        out.addProperty("hasCorporate", false);
        out.addProperty("corporateSelected", false);
        out.addProperty("corporateCustomer", false);
        out.addProperty("notTokenizated", false);
        out.addProperty("totalUnreadCount", customer.unreadNotifications());
        out.add("personalList", personal);
        JsonElement makeRead = request.get("makeRead");
        if (makeRead != null && makeRead.isJsonPrimitive() && makeRead.getAsBoolean()) {
            customer.readNotifications();
        }
        return out;
    }

    /** DummyOutput: the notification the request's instanceId names leaves the customer's list (an unknown one is refused). */
    private JsonObject deleteNotification(JsonObject request) {
        String id = string(request, "instanceId");
        if (id == null || !customer.deleteNotification(id)) {
            return error("NTF001", "Silmek istediğiniz bildirim bulunamadı.");
        }
        return new JsonObject();
    }

    /** DummyOutput: every notification leaves the customer's list, so the list shows none and the count is 0. */
    private JsonObject deleteNotifications() {
        JsonArray notifications = customer.list("notifications");
        while (notifications.size() > 0) {
            notifications.remove(0);
        }
        return new JsonObject();
    }

    /** PreLoginCheckOutput. */
    private JsonObject preLoginCheck(JsonObject request) {
        JsonObject out = new JsonObject();
        out.add("encToken", JsonNull.INSTANCE);
        out.addProperty("validated", true);
        out.addProperty("offlineCacheEnabled", false);
        return out;
    }

    /** ExternalLoginOutput: the customer of the session the login form opened. */
    private JsonObject externalLogin(JsonObject request) {
        JsonObject out = new JsonObject();
        out.addProperty("customername", customer.fullName());
        out.addProperty("userCustomerName", customer.fullName());
        out.addProperty("customerNumber", new BigDecimal(customer.customerNumber()));
        out.addProperty("customerOpaqueId", "C" + customer.customerNumber());
        out.addProperty("welcomeMessage", "Hoş geldiniz " + customer.firstName());
        out.addProperty("currentServerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        out.addProperty("customerShouldBeTokenized", false);
        out.addProperty("keyShouldBeRecycled", false);
        out.addProperty("offerDty", false);
        // Whether this device remembers the customer: the choice kept by the settings' remember-me switch.
        String rememberMe = string(customer.part("settings"), "rememberMe");
        out.addProperty("rememberMeSelection", rememberMe == null ? "N" : rememberMe);
        out.addProperty("shouldShowFatcaPopup", "N");
        out.addProperty("showCorporateCustnoRememberConfirmation", false);
        out.addProperty("corporate", customer.corporate());
        out.addProperty("conformityTestVisible", true);
        out.addProperty("qrWithdrawMoneyVisible", true);
        out.addProperty("limitChangeParam", !customer.corporate());
        JsonObject videoCall = customer.part("settings").getAsJsonObject("videoCall");
        out.addProperty("videoGarantiActive", videoCall != null && videoCall.get("active").getAsBoolean());
        // Status "P": the dashboard prompts once to the notification settings, with these texts (settings' "notificationPrompt").
        JsonObject prompt = customer.part("settings").getAsJsonObject("notificationPrompt");
        if (prompt != null) {
            out.add("notificationStatus", prompt.get("status"));
            out.add("ntfCorpSettingText", prompt.get("text"));
            out.add("ntfCorpSettingYesText", prompt.get("yesText"));
            out.add("ntfCorpSettingNoText", prompt.get("noText"));
        }
        out.addProperty("itunesCodeVisible", true);
        out.addProperty("unreadNtfCount", customer.unreadNotifications());
        out.add("holidays", new JsonObject());
        out.add("accountBalancesContainer", accountBalances());
        out.add("dashboardDTYOutput", Dashboard.offer(customer));
        // The bank's login popup (ExternalLoginPopupInfoOutput: texts and the page its confirm
        // opens), the data's first `loginPopups` entry, when the customer has one.
        JsonArray popups = customer.list("loginPopups");
        out.addProperty("popupEnabled", popups.size() > 0);
        if (popups.size() > 0) {
            out.add("loginPopupData", popups.get(0).deepCopy());
        }
        return out;
    }

    /**
     * AccountBalancesMobileOutputContainer: one summary line (AccountBalancesMobileOutput) per
     * currency of the demand accounts, one for the credit cards, each with its rows
     * (AccountBalancesDetailMobileOutput).
     */
    JsonObject accountBalances() {
        JsonObject out = new JsonObject();
        JsonArray currentAccounts = new JsonArray();
        Map<String, JsonObject> groups = new LinkedHashMap<>();
        for (JsonObject account : customer.accounts()) {
            String currency = account.get("currency").getAsString();
            JsonObject group = groups.get(currency);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("productName", "Vadesiz Hesaplar " + currency);
                group.addProperty("productCode", "VDSZ_" + currency);
                group.addProperty("productCount", 0);
                group.addProperty("balance", BigDecimal.ZERO);
                group.addProperty("balanceCurrency", currency);
                group.addProperty("availableBalance", BigDecimal.ZERO);
                group.addProperty("availableBalanceCurrency", currency);
                JsonObject detail = new JsonObject();
                detail.add("items", new JsonArray());
                detail.add("labelValueList", new JsonArray());
                group.add("detailContainer", detail);
                groups.put(currency, group);
                currentAccounts.add(group);
            }
            BigDecimal balance = account.get("balance").getAsBigDecimal();
            BigDecimal available = account.get("availableBalance").getAsBigDecimal();
            group.addProperty("productCount", group.get("productCount").getAsInt() + 1);
            group.addProperty("balance", group.get("balance").getAsBigDecimal().add(balance));
            group.addProperty("availableBalance", group.get("availableBalance").getAsBigDecimal().add(available));
            JsonObject row = new JsonObject();
            row.addProperty("firstRowLeft", account.get("name").getAsString());
            row.addProperty("firstRowRight", amount(balance, currency));
            row.addProperty("secondRowLeft", account.get("branchNumber").getAsString() + "-" + account.get("accountNumber").getAsString());
            row.addProperty("secondRowRight", amount(available, currency));
            row.addProperty("thirdRow", account.get("iban").getAsString());
            row.addProperty("branchNumber", account.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNumber", account.get("accountNumber").getAsBigDecimal());
            group.getAsJsonObject("detailContainer").getAsJsonArray("items").add(row);
        }
        JsonArray creditAccounts = new JsonArray();
        List<JsonObject> cards = customer.cards();
        if (!cards.isEmpty()) {
            JsonObject group = new JsonObject();
            BigDecimal debt = BigDecimal.ZERO;
            BigDecimal available = BigDecimal.ZERO;
            JsonArray rows = new JsonArray();
            for (JsonObject card : cards) {
                String currency = card.get("currency").getAsString();
                debt = debt.add(card.get("debt").getAsBigDecimal());
                available = available.add(card.get("availableLimit").getAsBigDecimal());
                JsonObject row = new JsonObject();
                row.addProperty("firstRowLeft", card.get("name").getAsString());
                row.addProperty("firstRowRight", amount(card.get("debt").getAsBigDecimal(), currency));
                row.addProperty("secondRowLeft", card.get("cardNumber").getAsString());
                row.addProperty("secondRowRight", amount(card.get("availableLimit").getAsBigDecimal(), currency));
                rows.add(row);
            }
            group.addProperty("productName", "Kredi Kartları");
            group.addProperty("productCode", "KK");
            // The group's line shows the cards' debt and, below it, their available limit.
            group.addProperty("balance", debt);
            group.addProperty("balanceCurrency", cards.get(0).get("currency").getAsString());
            group.addProperty("availableBalance", available);
            group.addProperty("availableBalanceCurrency", cards.get(0).get("currency").getAsString());
            group.addProperty("productCount", cards.size());
            group.addProperty("groupType", 2);
            group.addProperty("totalDebt", debt);
            group.addProperty("totalDebtCurrency", cards.get(0).get("currency").getAsString());
            JsonObject detail = new JsonObject();
            detail.add("items", rows);
            detail.add("labelValueList", new JsonArray());
            group.add("detailContainer", detail);
            creditAccounts.add(group);
        }
        out.addProperty("allZero", false);
        out.addProperty("noProductExists", currentAccounts.size() == 0 && creditAccounts.size() == 0);
        out.add("currentAccountsGroup", currentAccounts);
        out.add("investmentAccountsGroup", investments.depositGroups());
        out.add("iGarantiAccountsGroup", new JsonArray());
        out.add("creditAccountsGroup", creditAccounts);
        out.addProperty("hasDefaultAccount", currentAccounts.size() > 0);
        out.addProperty("cardViewHasError", false);
        return out;
    }

    /** An answer ErrorOutput reads as a server error (the app shows its session-expired text). */
    static JsonObject sessionExpired() {
        return error("2023", "Oturumunuz sona erdi.");
    }

    static JsonObject error(String errorID, String exceptionInfo) {
        JsonObject out = new JsonObject();
        out.addProperty("errorID", errorID);
        out.addProperty("exceptionInfo", exceptionInfo);
        return out;
    }

    /** "12.450,75 TL", the way the app writes amounts. */
    static String amount(BigDecimal value, String currency) {
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(new Locale("tr", "TR")));
        return format.format(value) + " " + currency;
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
    }

    /** An account's TransAccountMobileOutput row: its name, IBAN, branch, number, currency and balances. */
    static JsonObject accountRow(Customer customer, JsonObject account) {
        JsonObject row = new JsonObject();
        row.addProperty("nick", account.get("name").getAsString());
        row.addProperty("iban", account.get("iban").getAsString());
        row.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        row.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        row.addProperty("currency", account.get("currency").getAsString());
        row.addProperty("branchName", customer.branchName());
        row.addProperty("balance", account.get("balance").getAsBigDecimal());
        row.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
        return row;
    }

    /** Registers a service that answers only a logged-in customer (else the session's end). */
    void put(String name, Service service) {
        byName.put(name, request -> loggedIn ? service.answer(request) : sessionExpired());
    }

    static String string(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }

    static boolean bool(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonPrimitive() && element.getAsBoolean();
    }

    /** A request's number field (null when missing or not a number). */
    static BigDecimal decimal(JsonObject request, String name) {
        JsonElement value = request.get(name);
        try {
            return value == null || value.isJsonNull() ? null : new BigDecimal(value.getAsString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A ComboOutput row: what a selection list shows and the value it sends back. */
    static JsonObject combo(String name, String value, boolean selected) {
        JsonObject out = new JsonObject();
        out.addProperty("displayName", name);
        out.addProperty("displayValue", value);
        out.addProperty("selectedItem", selected);
        return out;
    }

    static JsonObject combo(String name, String value) {
        return combo(name, value, false);
    }

    /** A confirm page's label/value row. */
    static String row(String label, String value) {
        return "<tr><td>" + label + "</td><td>" + (value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;")) + "</td></tr>";
    }

    /** The confirm step's page (BaseTransactionConfirmOutput.content): a title, label/value rows and its back and save links. */
    static String confirmPage(String title, String... labelsAndValues) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i + 1 < labelsAndValues.length; i += 2) {
            rows.append(row(labelsAndValues[i], labelsAndValues[i + 1]));
        }
        return confirmPageWithRows(title, rows.toString());
    }

    /** The same page from rows already written; the two links are what TransactionConfirmActivity's WebView reads by host. */
    static String confirmPageWithRows(String title, String rows) {
        return "<html><body>" + (title == null ? "" : "<h3>" + title + "</h3>") + "<table>" + rows
                + "</table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>";
    }
}
