/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the newer modules' services (the
 * login-and-engagement module's privacy pages, its ecological footprint switch, the
 * investment extres: access preferences and their update, the statements of a period, the
 * customer's token for the Cells web pages), each the JSON of the output class the
 * app reads it into, computed from the customer's data under the key "modules".
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;

final class Modules {

    private final Services services;
    private final Customer customer;

    Modules(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    /** Adds the modules' services to the server's table. */
    void register() {
        services.put("privacyandpersonaldataentry", request -> new JsonObject());
        services.put("securitytipsinfo", request -> webPage("securitytipsinfo"));
        services.put("kvkkactive", request -> kvkkActive());
        services.put("ecologicalentry", request -> ecologicalEntry());
        services.put("updateonboardingstatus", request -> updateOnboardingStatus(request));
        services.put("accesspreflist", request -> accessPreferences());
        services.put("invstextreviewfilter", request -> statementFilter());
        services.put("invstextreviewlist", request -> statements(request));
        services.put("preferenceupdateentry", request -> preferenceUpdateEntry(request));
        services.put("preferenceupdateconfirm", request -> preferenceUpdateConfirm(request));
        services.put("preferenceupdateok", request -> preferenceUpdateOk());
        services.put("virtualassistant", request -> virtualAssistant());
        // The login and notification settings' assistant switch (SettingsVirtualAssistantInput): kept as "enabled".
        services.put("settingsvirtualassistant", request -> {
            customer.part("modules").getAsJsonObject("virtualAssistant").addProperty("enabled", Services.bool(request, "enableVirtualAssistant"));
            return new JsonObject();
        });
        services.byName.put("virtualassistantlog", request -> new JsonObject());
        services.byName.put("videocalllogrecord", request -> new JsonObject());
        services.put("arksecuritycustomertoken", request -> customerToken());
    }

    /**
     * The customer's token for the Cells web pages: a fresh random token for the logged-in
     * customer, valid for fifteen minutes from now.
     */
    private JsonObject customerToken() {
        JsonObject out = new JsonObject();
        out.addProperty("customerToken", customer.customerNumber() + "-" + java.util.UUID.randomUUID());
        out.addProperty("clientId", "mobile-" + customer.customerNumber());
        out.addProperty("expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                .format(new java.util.Date(System.currentTimeMillis() + 15 * 60 * 1000L)));
        out.addProperty("platform", "ANDROID");
        return out;
    }

    /**
     * Gives the answers of the services named under "virtualAssistant"'s "hints" (transactions'
     * ok steps whose output carries a VirtualAssistantHint) the hint text, while the assistant is
     * on: the result page then offers to open it. Called once the other parts' answers are in.
     */
    static void addAssistantHints(Map<String, Services.Service> byName, Customer customer) {
        JsonObject assistant = customer.part("modules").getAsJsonObject("virtualAssistant");
        if (assistant == null) {
            return;
        }
        for (String name : assistant.getAsJsonObject("hints").keySet()) {
            Services.Service answer = byName.get(name);
            byName.put(name, request -> {
                JsonObject out = answer.answer(request);
                JsonObject data = customer.part("modules").getAsJsonObject("virtualAssistant");
                if (!out.has("errorID") && data.get("enabled").getAsBoolean()) {
                    JsonObject hint = new JsonObject();
                    hint.add("hintTextFormatted", data.getAsJsonObject("hints").get(name));
                    out.add("virtualAssistantHint", hint);
                }
                return out;
            });
        }
    }

    /**
     * VirtualAssistantInitializationParameters: the speech service's connection as the data file
     * holds it (no speech server answers here), the assistant's web page on this server, the
     * first-use warning and whether typing is offered.
     */
    private JsonObject virtualAssistant() {
        JsonObject data = customer.part("modules").getAsJsonObject("virtualAssistant");
        JsonObject out = webPage("virtualassistant");
        out.add("initialWebPageUrl", out.get("initalPageUrl"));
        out.add("alternativeInitialWebPageUrl", out.remove("initalPageUrl"));
        out.add("connectionParameters", data.get("connection").deepCopy());
        JsonObject vocabulary = new JsonObject();
        vocabulary.add("grammarsList", new JsonArray());
        out.add("dynamicVocabularyContainer", vocabulary);
        out.add("firstUsageWarningMessage", data.get("firstUsageWarningMessage"));
        out.add("keyboardEnabled", data.get("keyboardEnabled"));
        return out;
    }

    /** The preference the update page was opened for, and the change its confirm step checked. */
    private JsonObject updatingPreference;
    private JsonObject confirmedPreferenceChange;

    /**
     * PreferenceUpdateEntryMobileOutput: the tapped product's statement choices (productStatus is
     * its informProcessStatus: T set, N not set) and the customer's e-mail addresses, the one in
     * use selected.
     */
    private JsonObject preferenceUpdateEntry(JsonObject request) {
        String itemValue = text(request, "preferenceItemValue");
        updatingPreference = null;
        confirmedPreferenceChange = null;
        JsonObject data = customer.part("modules");
        for (var element : data.getAsJsonArray("investmentPreferences")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(itemValue)) {
                updatingPreference = element.getAsJsonObject();
            }
        }
        if (updatingPreference == null) {
            return Services.error("EXT-001", "Seçilen ürün bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("productName", updatingPreference.get("productName"));
        out.add("productStatus", updatingPreference.get("informProcessStatus"));
        for (String flag : new String[] {"emailRequested", "monthlyEmailRequested", "dailyEmailRequested"}) {
            out.add(flag, updatingPreference.get(flag));
        }
        String inUse = text(updatingPreference, "email");
        JsonArray mails = new JsonArray();
        for (var email : data.getAsJsonArray("statementEmails")) {
            JsonObject mail = item(email.getAsString(), email.getAsString());
            mail.addProperty("selectedItem", email.getAsString().equals(inUse));
            mails.add(mail);
        }
        out.add("mailList", mails);
        return out;
    }

    /**
     * PreferenceUpdateConfirmOutput: what the bank checks before it changes how the statements
     * reach the customer (by e-mail: one of his addresses and at least one of the monthly and
     * daily statements), and the summary the confirm page shows.
     */
    private JsonObject preferenceUpdateConfirm(JsonObject request) {
        if (updatingPreference == null) {
            return Services.error("EXT-001", "Seçilen ürün bulunamadı.");
        }
        boolean byEmail = flag(request, "emailRequested");
        boolean monthly = flag(request, "monthlyEmailRequested");
        boolean daily = flag(request, "dailyEmailRequested");
        String email = text(request, "email");
        if (byEmail) {
            boolean known = false;
            for (var address : customer.part("modules").getAsJsonArray("statementEmails")) {
                known |= address.getAsString().equals(email);
            }
            if (!known) {
                return Services.error("EXT-002", "Ekstrelerin gönderileceği e-posta adresini seçiniz.");
            }
            if (!monthly && !daily) {
                return Services.error("EXT-003", "Aylık ya da günlük ekstrelerden en az birini seçiniz.");
            }
        }
        confirmedPreferenceChange = new JsonObject();
        confirmedPreferenceChange.addProperty("emailRequested", byEmail);
        confirmedPreferenceChange.addProperty("monthlyEmailRequested", byEmail && monthly);
        confirmedPreferenceChange.addProperty("dailyEmailRequested", byEmail && daily);
        if (byEmail) {
            confirmedPreferenceChange.addProperty("email", email);
        }
        StringBuilder content = new StringBuilder("<b>").append(text(updatingPreference, "productName")).append("</b><br/>");
        if (byEmail) {
            content.append("Ekstreler e-posta ile: ").append(email).append("<br/>")
                    .append(monthly ? "Aylık ekstre" : "").append(monthly && daily ? ", " : "").append(daily ? "Günlük ekstre" : "");
        } else {
            content.append("Ekstreler e-posta ile gönderilmeyecek");
        }
        JsonObject out = new JsonObject();
        out.addProperty("content", content.toString());
        return out;
    }

    /** PreferenceUpdateOkOutput: the confirmed change now stands in the product's preference. */
    private JsonObject preferenceUpdateOk() {
        if (updatingPreference == null || confirmedPreferenceChange == null) {
            return Services.error("EXT-004", "Onaylanmış bir tercih değişikliği yok.");
        }
        for (String key : confirmedPreferenceChange.keySet()) {
            updatingPreference.add(key, confirmedPreferenceChange.get(key));
        }
        if (!confirmedPreferenceChange.has("email")) {
            updatingPreference.remove("email");
        }
        updatingPreference.addProperty("informProcessStatus", flag(confirmedPreferenceChange, "emailRequested") ? "T" : "N");
        confirmedPreferenceChange = null;
        JsonObject out = new JsonObject();
        out.addProperty("message", "Ekstre tercihiniz güncellendi.");
        return out;
    }

    private static boolean flag(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() && object.get(name).getAsBoolean();
    }

    private static final String[] MONTHS = {"Ocak", "Şubat", "Mart", "Nisan", "Mayıs", "Haziran", "Temmuz", "Ağustos", "Eylül", "Ekim", "Kasım", "Aralık"};

    /**
     * InvestmentViewExtresFilterMobileOutput: the months, the years the bank keeps statements for,
     * the last period with statements (maxValidationDate, yyyyMM; the picker starts there) and the
     * product groups.
     */
    private JsonObject statementFilter() {
        JsonObject data = customer.part("modules");
        String last = data.get("statementsUpTo").getAsString();
        JsonArray months = new JsonArray();
        for (int i = 0; i < MONTHS.length; i++) {
            months.add(item(MONTHS[i], String.format(Locale.ROOT, "%02d", i + 1)));
        }
        JsonArray years = new JsonArray();
        for (int year = Integer.parseInt(last.substring(0, 4)) - 2; year <= Integer.parseInt(last.substring(0, 4)); year++) {
            years.add(item(String.valueOf(year), String.valueOf(year)));
        }
        JsonArray groups = new JsonArray();
        groups.add(item("Hisse senedi", "STOCK"));
        groups.add(item("Yatırım fonu", "FUND"));
        JsonObject out = new JsonObject();
        out.add("monthList", months);
        out.add("yearList", years);
        out.addProperty("defaultMonthAndroid", Integer.parseInt(last.substring(4)) - 1);
        out.addProperty("defaultYear", Integer.parseInt(last.substring(0, 4)));
        out.addProperty("maxValidationDate", last);
        out.add("productTypeList", groups);
        return out;
    }

    /**
     * InvestmentViewExtresListMobileOutput for InvestmentViewExtresListMobileInput: one statement
     * (ExtreViewMobileOutput) for each of the customer's products of the group, for a period the
     * bank has statements for; a missing period or group, or a later period, is refused.
     */
    private JsonObject statements(JsonObject request) {
        String year = text(request, "year");
        String month = text(request, "monthNumber");
        String group = text(request, "productGroup");
        if (year.isEmpty() || month.isEmpty() || group.isEmpty()) {
            return Services.error("EXT-001", "Lütfen dönem ve ürün grubu seçiniz.");
        }
        JsonObject data = customer.part("modules");
        String period = year + month;
        if (Integer.parseInt(period) > Integer.parseInt(data.get("statementsUpTo").getAsString())) {
            return Services.error("EXT-002", "Bu dönemin ekstresi henüz hazır değil.");
        }
        JsonArray list = new JsonArray();
        for (com.google.gson.JsonElement element : data.getAsJsonArray("investmentProducts")) {
            JsonObject product = element.getAsJsonObject();
            if (product.get("group").getAsString().equals(group)) {
                JsonObject statement = new JsonObject();
                statement.addProperty("itemValue", product.get("itemValue").getAsString() + "-" + period);
                statement.add("externalCustomerId", product.get("externalCustomerId"));
                statement.add("stockAccountNum", product.get("accountNum"));
                statement.addProperty("productTypeStock", group.equals("STOCK"));
                list.add(statement);
            }
        }
        JsonObject out = new JsonObject();
        out.add("viewExtreList", list);
        out.addProperty("hasNoItem", list.size() == 0);
        out.addProperty("selectedPeriod", text(request, "month") + " " + year);
        out.addProperty("selectedProductType", text(request, "productGroupName"));
        return out;
    }

    private static JsonObject item(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("displayName", name);
        item.addProperty("displayValue", value);
        return item;
    }

    private static String text(JsonObject request, String field) {
        return request.has(field) && !request.get(field).isJsonNull() ? request.get(field).getAsString().trim() : "";
    }

    /**
     * InvestmentExtreListMobileOutput: the customer's investment products and how their
     * statements reach him (InvestmentPreferencesOperationsOutput rows), as the data file holds them.
     */
    private JsonObject accessPreferences() {
        JsonObject data = customer.part("modules");
        JsonArray preferences = data.has("investmentPreferences") ? data.getAsJsonArray("investmentPreferences").deepCopy() : new JsonArray();
        JsonObject out = new JsonObject();
        out.add("preferencesList", preferences);
        out.addProperty("hasNoPreferences", preferences.size() == 0);
        return out;
    }

    /** KvkkActiveMobileOutput: whether the customer has the ecological footprint feature on. */
    private JsonObject kvkkActive() {
        JsonObject out = new JsonObject();
        out.addProperty("kvkkActive", ecologicalActive());
        return out;
    }

    /**
     * EcologicalEntryOutput: the ecological footprint page and, while the feature is off, the
     * consent (onboarding) texts that the customer accepts to turn it on.
     */
    private JsonObject ecologicalEntry() {
        JsonObject out = webPage("ecologicalfootprint");
        out.add("pageUrl", out.remove("initalPageUrl"));
        out.addProperty("showOnboarding", !ecologicalActive());
        JsonObject onboarding = new JsonObject();
        onboarding.addProperty("title", "Ekolojik ayak iziniz");
        onboarding.addProperty("explanation", "Harcamalarınızın ve adımlarınızın karbon ayak izini birlikte izleyelim.");
        onboarding.addProperty("additionalNote", "Bu özelliği dilediğiniz zaman Gizlilik ve kişisel veriler sayfasından kapatabilirsiniz.");
        onboarding.addProperty("actionTitle", "Keşfet");
        onboarding.addProperty("kvkkLabel", "Aydınlatma metni");
        onboarding.addProperty("kvkkExplanation", "Harcama ve adım verilerimin karbon ayak izi için işlenmesini onaylıyorum.");
        onboarding.addProperty("kvkkDetailInfo", "Verileriniz yalnızca karbon ayak izinizi hesaplamak için kullanılır.");
        out.add("onboardingInfo", onboarding);
        return out;
    }

    /**
     * UpdateOnboardingStatusInput: flag "Y" turns the ecological footprint feature on, "N" off; any
     * other flag is refused and changes nothing.
     */
    private JsonObject updateOnboardingStatus(JsonObject request) {
        String flag = request.has("flag") && !request.get("flag").isJsonNull() ? request.get("flag").getAsString() : "";
        if (!flag.equals("Y") && !flag.equals("N")) {
            return Services.error("ECO-001", "Ekolojik ayak izi için geçerli bir onay seçilmedi.");
        }
        customer.part("modules").addProperty("ecologicalActive", flag.equals("Y"));
        return new JsonObject();
    }

    private boolean ecologicalActive() {
        JsonObject data = customer.part("modules");
        return data.has("ecologicalActive") && data.get("ecologicalActive").getAsBoolean();
    }

    /** BaseWebActivityPageParameters of one of the bank's web pages: its address on this server. */
    static JsonObject webPage(String page) {
        JsonObject out = new JsonObject();
        out.addProperty("initalPageUrl", pageUrl(page));
        return out;
    }

    /**
     * The address of one of the bank's web pages on this server (the address the app is pointed
     * at, cepsubesi.server; BankServer.main's port otherwise). The stand-in has no page content there.
     */
    static String pageUrl(String page) {
        return System.getProperty("cepsubesi.server", "http://localhost:8765") + "/pages/" + page;
    }
}
