/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the product applications that the discover
 * hub's items open (the DASK and traffic insurance first steps, the entry steps that name the web
 * pages of the personal accident, home and complementary health insurances, the vehicle loan and
 * the private pension for children, the mortgage lead) and of the pension operations (moving a
 * pension salary to the bank, its promotion and the promotion's cancel, their tracking), each the JSON of the output class
 * the app reads it into (field names as in that class), computed from the request and
 * customer.json's "applications"; the ok steps record the application, so the entry and tracking
 * answers that follow show it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class Applications {

    private final Customer customer;
    private final Services services;
    /** customer.json's "applications": the data these answers are computed from, and what the ok steps record. */
    private final JsonObject data;
    /** The bank change or promotion waiting for its confirm and ok steps (the document step's choice). */
    private JsonObject pendingBankChange;
    private JsonObject pendingPromotion;
    private JsonObject pendingCancel;

    Applications(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
        this.data = customer.part("applications");
    }

    void register() {
        services.put("daskinsuranceentry1", request -> daskEntry());
        services.put("trafficinsurancemenulist", request -> trafficOffers());
        services.put("personalaccidentinsuranceentry", request -> webPage("personalaccidentinsurance"));
        services.put("homeinsuranceentry", request -> webPage("homeinsurance"));
        services.put("complementaryhealthinsuranceentry", request -> webPage("complementaryhealthinsurance"));
        services.put("vehicleloanentry", request -> webPage("vehicleloan"));
        services.put("privatepensionforchildrenentry", request -> childrenPensionEntry());
        services.put("mortgageleadentry", request -> mortgageLeadEntry());
        services.put("pensionbankchangeentry", request -> pensionEntry());
        services.put("pensionpromotionentry", request -> pensionEntry());
        services.put("pensionbankchangedocument", this::bankChangeDocument);
        services.put("pensionbankchangeconfirm", request -> bankChangeConfirm());
        services.put("pensionbankchangeok", request -> bankChangeOk());
        services.put("pensionpromotiondocument", this::promotionDocument);
        services.put("pensionpromotionconfirm", request -> promotionConfirm());
        services.put("pensionpromotionok", request -> promotionOk());
        services.put("pensionapplicationtracking", request -> tracking());
        services.put("pensionpromotioncancel", request -> cancelablePromotions());
        services.put("pensionpromotioncanceldocument", this::cancelDocument);
        services.put("pensionpromotioncancelconfirm", request -> cancelConfirm());
        services.put("pensionpromotioncancelok", request -> cancelOk());
        // The login's answer says whether a promotion may be cancelled (the tracking page's link).
        Services.Service login = services.byName.get("externallogin");
        services.byName.put("externallogin", request -> {
            JsonObject out = login.answer(request);
            out.addProperty("pensionCancelActive", Services.bool(data, "pensionCancelActive"));
            return out;
        });
    }

    /** DaskInsuranceEntry1MobileOutput: the customer's identity and the deed types a home is insured under. */
    private JsonObject daskEntry() {
        JsonObject out = new JsonObject();
        out.addProperty("tckn", data.get("identityNumber").getAsString());
        out.addProperty("name", customer.firstName());
        out.addProperty("surname", customer.surname());
        JsonArray deeds = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("daskDeedTypes")) {
            JsonObject deed = element.getAsJsonObject();
            deeds.add(Services.combo(deed.get("name").getAsString(), deed.get("value").getAsString(), deeds.size() == 0));
        }
        out.add("deedChoiceList", deeds);
        return out;
    }

    /** TrafficInsuranceMenuListMobileOutput: the customer's saved traffic insurance offers. */
    private JsonObject trafficOffers() {
        JsonArray offers = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("trafficInsuranceOffers")) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("plateStr", offer.get("plate").getAsString());
            row.addProperty("insuranceAmountStr", Services.amount(offer.get("premium").getAsBigDecimal(), "TL"));
            row.addProperty("policyEndDate", offer.get("policyEndDate").getAsString());
            row.addProperty("offerItemValue", offer.get("offerItemValue").getAsString());
            offers.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("listPolicyOffer", offers);
        out.addProperty("noAvailablePolicyOffer", offers.size() == 0);
        return out;
    }

    /** The entry answer of a product whose application is a web page of the bank: its address (arkWebUrl) on this server. */
    private static JsonObject webPage(String page) {
        JsonObject out = new JsonObject();
        out.addProperty("arkWebUrl", Modules.pageUrl(page));
        return out;
    }

    /** PrivatePensionForChildrenEntryMobileOutput: the web page's address and the client it is opened for. */
    private JsonObject childrenPensionEntry() {
        JsonObject out = webPage("privatepensionforchildren");
        out.addProperty("clientId", "mobile-" + customer.customerNumber());
        return out;
    }

    /** MortgageLeadEntryMobileOutput: the customer's phone numbers to be called back on, the first mobile one chosen. */
    private JsonObject mortgageLeadEntry() {
        JsonArray phones = new JsonArray();
        boolean chosen = false;
        for (JsonElement element : customer.part("settings").getAsJsonArray("phones")) {
            JsonObject phone = element.getAsJsonObject();
            boolean mobile = phone.get("gsmNumber").getAsBoolean() && !chosen;
            chosen |= mobile;
            phones.add(Services.combo(phone.get("phoneNumberFormatted").getAsString(), phone.get("countryCodeNum").getAsString()
                    + phone.get("phoneNum").getAsString(), mobile));
        }
        JsonObject out = new JsonObject();
        out.add("phoneNumberList", phones);
        return out;
    }

    /**
     * PensionOperationPromotionMobileOutput: the customer's pension salaries by what may be done
     * with them (a salary paid at another bank may move here unless a blockage holds it; one paid
     * here may get the promotion once), and the TL accounts a salary may be paid into.
     */
    private JsonObject pensionEntry() {
        JsonArray bankChange = new JsonArray();
        JsonArray blockaged = new JsonArray();
        JsonArray promotion = new JsonArray();
        JsonArray promoted = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("pensionSalaries")) {
            JsonObject salary = element.getAsJsonObject();
            JsonObject line = salaryLine(salary);
            if (!Services.bool(salary, "paidHere")) {
                if (applied("pensionBankChanges", salary) == null) {
                    (Services.bool(salary, "blockaged") ? blockaged : bankChange).add(line);
                }
            } else {
                (applied("pensionPromotions", salary) == null ? promotion : promoted).add(line);
            }
        }
        JsonObject out = new JsonObject();
        out.add("bankChangeAvailableSalaryList", bankChange);
        out.add("bankChangeBlockagedSalaryList", blockaged);
        out.add("promotionAvailableSalaryList", promotion);
        out.add("promotionUnavailableSalaryList", promoted);
        out.add("accountContainer", tlAccounts());
        return out;
    }

    /** SalaryCustomerRetiringBankSalaryTransferLineOutput of a salary of the data. */
    private static JsonObject salaryLine(JsonObject salary) {
        JsonObject line = new JsonObject();
        line.addProperty("itemValue", salary.get("itemValue").getAsString());
        line.addProperty("salaryType", salary.get("salaryType").getAsString());
        line.addProperty("employeeId", salary.get("employeeId").getAsString());
        line.addProperty("firmCodeExTextVal", salary.get("firm").getAsString());
        if (salary.has("accountNumber")) {
            line.addProperty("accountNum", salary.get("accountNumber").getAsBigDecimal());
        }
        line.addProperty("transferableInd", Services.bool(salary, "blockaged") ? "H" : "E");
        line.addProperty("promotionFlag", Services.bool(salary, "paidHere") ? "E" : "H");
        line.addProperty("formattedSalaryText", salary.get("firm").getAsString() + " - " + salary.get("salaryType").getAsString()
                + " (" + salary.get("employeeId").getAsString() + ")");
        return line;
    }

    /** AccountCardMobileContainerOutput of the customer's TL accounts (TransAccountMobileOutput), named by itemValue. */
    private JsonObject tlAccounts() {
        JsonArray list = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if ("TL".equals(account.get("currency").getAsString())) {
                JsonObject row = Services.accountRow(customer, account);
                row.addProperty("itemValue", Customer.itemValue(account));
                row.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
                row.addProperty("singleAccountLimit", BigDecimal.ZERO);
                // The first account is offered already chosen.
                row.addProperty("selected", list.size() == 0);
                list.add(row);
            }
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", list);
        JsonObject out = new JsonObject();
        out.add("accountContainer", accountContainer);
        return out;
    }

    /**
     * DocumentConfirmMobileOutput of the bank change: the salary must be one paid at another bank
     * that may move, the account a TL account of the customer's and a given invitation code six
     * digits; the choice waits for the confirm and ok steps.
     */
    private JsonObject bankChangeDocument(JsonObject request) {
        JsonObject salary = salary(Services.string(request, "salaryItemValue"));
        if (salary == null || Services.bool(salary, "paidHere") || Services.bool(salary, "blockaged") || applied("pensionBankChanges", salary) != null) {
            return Services.error("PO-01", "Taşınabilecek bir emekli maaşı seçiniz.");
        }
        JsonObject account = tlAccount(Services.string(request, "accountItemValue"));
        if (account == null) {
            return Services.error("PO-02", "Maaşın yatacağı hesabı seçiniz.");
        }
        String code = Services.string(request, "invitationCode");
        if (code != null && !code.isEmpty() && !code.matches("[0-9]{6}")) {
            return Services.error("PO-03", "Davet kodu 6 haneli olmalıdır.");
        }
        pendingBankChange = new JsonObject();
        pendingBankChange.add("salary", salary);
        pendingBankChange.addProperty("account", account.get("accountNumber").getAsLong());
        pendingBankChange.addProperty("promotion", "Y".equals(Services.string(request, "promotionType")));
        pendingBankChange.addProperty("invitationCode", code == null ? "" : code);
        return documents("pensionBankChangeDocuments", text("bankChangeDocument"));
    }

    /** BaseTransactionConfirmOutput: the bank change waiting to be confirmed. */
    private JsonObject bankChangeConfirm() {
        if (pendingBankChange == null) {
            return Services.error("PO-04", "Onaylanacak başvuru bulunamadı.");
        }
        JsonObject salary = pendingBankChange.getAsJsonObject("salary");
        JsonObject out = new JsonObject();
        out.addProperty("content", Services.confirmPage("Emekli maaşı taşıma", "Maaş", salaryLine(salary).get("formattedSalaryText").getAsString(),
                "Yatacağı hesap", accountName(pendingBankChange.get("account").getAsLong()),
                "Promosyon", pendingBankChange.get("promotion").getAsBoolean() ? "İstiyorum" : "İstemiyorum",
                "Davet kodu", pendingBankChange.get("invitationCode").getAsString()));
        return out;
    }

    /** BaseTransactionOKMobileOutput: the bank change application is recorded (tracking shows it). */
    private JsonObject bankChangeOk() {
        if (pendingBankChange == null) {
            return Services.error("PO-04", "Onaylanacak başvuru bulunamadı.");
        }
        JsonObject salary = pendingBankChange.getAsJsonObject("salary");
        JsonObject application = new JsonObject();
        application.addProperty("salary", salary.get("itemValue").getAsString());
        application.addProperty("date", today());
        application.addProperty("account", pendingBankChange.get("account").getAsLong());
        application.addProperty("promotion", pendingBankChange.get("promotion").getAsBoolean());
        // E: the application is in progress (H would be one the bank closed).
        application.addProperty("activeInd", "E");
        array("pensionBankChanges").add(application);
        pendingBankChange = null;
        return Cards.message(salary.get("firm").getAsString() + " maaşınızın bankamıza taşınma başvurusu alındı.");
    }

    /**
     * DocumentConfirmMobileOutput of the promotion: the salary must be one paid here with no
     * promotion yet, the account a TL account of the customer's.
     */
    private JsonObject promotionDocument(JsonObject request) {
        JsonObject salary = salary(Services.string(request, "salaryItemValue"));
        if (salary == null || !Services.bool(salary, "paidHere") || applied("pensionPromotions", salary) != null) {
            return Services.error("PO-05", "Promosyon alabilecek bir emekli maaşı seçiniz.");
        }
        JsonObject account = tlAccount(Services.string(request, "accountItemValue"));
        if (account == null) {
            return Services.error("PO-02", "Maaşın yatacağı hesabı seçiniz.");
        }
        pendingPromotion = new JsonObject();
        pendingPromotion.add("salary", salary);
        pendingPromotion.addProperty("account", account.get("accountNumber").getAsLong());
        return documents("pensionPromotionDocuments", text("promotionDocument"));
    }

    /** BaseTransactionConfirmOutput: the promotion waiting to be confirmed, with its amount and commitment. */
    private JsonObject promotionConfirm() {
        if (pendingPromotion == null) {
            return Services.error("PO-04", "Onaylanacak başvuru bulunamadı.");
        }
        JsonObject salary = pendingPromotion.getAsJsonObject("salary");
        JsonObject out = new JsonObject();
        out.addProperty("content", Services.confirmPage("Emekli promosyonu", "Maaş", salaryLine(salary).get("formattedSalaryText").getAsString(),
                "Ödeneceği hesap", accountName(pendingPromotion.get("account").getAsLong()),
                "Promosyon tutarı", Services.amount(salary.get("promotionAmount").getAsBigDecimal(), "TL"),
                "Taahhüt süresi", data.get("pensionPromotionCommitmentMonths").getAsInt() + " ay"));
        return out;
    }

    /** BaseTransactionOKMobileOutput: the promotion is recorded and its amount paid into the account. */
    private JsonObject promotionOk() {
        if (pendingPromotion == null) {
            return Services.error("PO-04", "Onaylanacak başvuru bulunamadı.");
        }
        JsonObject salary = pendingPromotion.getAsJsonObject("salary");
        BigDecimal amount = salary.get("promotionAmount").getAsBigDecimal();
        long account = pendingPromotion.get("account").getAsLong();
        JsonObject promotion = new JsonObject();
        promotion.addProperty("salary", salary.get("itemValue").getAsString());
        promotion.addProperty("date", today());
        promotion.addProperty("account", account);
        // 2: paid (the tracking shows its amount and commitment; 1 would be one waiting for payment).
        promotion.addProperty("paymentStatusCode", "2");
        array("pensionPromotions").add(promotion);
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "Emekli promosyonu", amount);
        pendingPromotion = null;
        return Cards.message(Services.amount(amount, "TL") + " emekli promosyonunuz hesabınıza yatırıldı.");
    }

    /** PensionSalaryTrackingMobileOutput: the recorded bank changes and promotions. */
    private JsonObject tracking() {
        JsonArray bankChanges = new JsonArray();
        for (JsonElement element : array("pensionBankChanges")) {
            JsonObject application = element.getAsJsonObject();
            JsonObject salary = salary(application.get("salary").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("firmNameText", salary.get("firm").getAsString());
            row.addProperty("employeeId", salary.get("employeeId").getAsString());
            row.addProperty("applicationDateFormatted", application.get("date").getAsString());
            row.addProperty("processStatusExpl", text("bankChangeStatus"));
            row.addProperty("activeInd", application.get("activeInd").getAsString());
            bankChanges.add(row);
        }
        JsonArray promotions = new JsonArray();
        int months = data.get("pensionPromotionCommitmentMonths").getAsInt();
        for (JsonElement element : array("pensionPromotions")) {
            JsonObject promotion = element.getAsJsonObject();
            JsonObject salary = salary(promotion.get("salary").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("firmNameText", salary.get("firm").getAsString());
            row.addProperty("employeeId", salary.get("employeeId").getAsString());
            row.addProperty("paymentStatusCode", promotion.get("paymentStatusCode").getAsString());
            row.addProperty("promotionDateFormatted", promotion.get("date").getAsString());
            row.addProperty("promotionPSt", text("promotionPaidStatus"));
            row.addProperty("promotionAmount", Services.amount(salary.get("promotionAmount").getAsBigDecimal(), "").trim());
            row.addProperty("promotionCurr", "TL");
            row.addProperty("commitmentStrtFormatted", promotion.get("date").getAsString());
            row.addProperty("commitmentEndFormatted", java.time.LocalDate.parse(promotion.get("date").getAsString(), Credits.DOTTED)
                    .plusMonths(months).format(Credits.DOTTED));
            promotions.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("bnkChgTrackingList", bankChanges);
        out.add("promTrackingList", promotions);
        return out;
    }

    /**
     * PensionPromotionCancelMobileOutput: the promotions paid under a commitment that may be
     * cancelled (by paying them back), and the TL accounts to pay from.
     */
    private JsonObject cancelablePromotions() {
        JsonArray lines = new JsonArray();
        for (JsonElement element : array("pensionPromotions")) {
            JsonObject promotion = element.getAsJsonObject();
            JsonObject salary = salary(promotion.get("salary").getAsString());
            JsonObject line = new JsonObject();
            line.addProperty("itemValue", salary.get("itemValue").getAsString());
            line.addProperty("employeeId", salary.get("employeeId").getAsString());
            line.addProperty("firmName", salary.get("firm").getAsString());
            line.addProperty("statusCode", promotion.get("paymentStatusCode").getAsString());
            // E: a blockage is on the salary, so its cancel asks the customer first.
            line.addProperty("blockageIndis", Services.bool(salary, "blockaged") ? "E" : "H");
            line.addProperty("blockageAccountNum", promotion.get("account").getAsLong());
            line.addProperty("promotionAmount", salary.get("promotionAmount").getAsBigDecimal());
            line.addProperty("currencyCode", "TL");
            line.addProperty("commitmentStartDate", promotion.get("date").getAsString());
            line.addProperty("commitmentEndDate", java.time.LocalDate.parse(promotion.get("date").getAsString(), Credits.DOTTED)
                    .plusMonths(data.get("pensionPromotionCommitmentMonths").getAsInt()).format(Credits.DOTTED));
            lines.add(line);
        }
        JsonObject accounts = tlAccounts();
        JsonObject out = new JsonObject();
        out.add("salaryCustomerRetiringCancelablePromotionList", lines);
        out.add("accountContainer", accounts);
        out.addProperty("infoText", text("cancelInfo"));
        out.addProperty("hasNoAccounts", accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        return out;
    }

    /**
     * DocumentConfirmMobileOutput of a promotion's cancel: the promotion must be one paid to the
     * customer, the account a TL account whose available balance pays the promotion back.
     */
    private JsonObject cancelDocument(JsonObject request) {
        JsonObject salary = salary(Services.string(request, "salaryItemValue"));
        if (salary == null || applied("pensionPromotions", salary) == null) {
            return Services.error("PO-06", "İptal edilecek promosyonu seçiniz.");
        }
        JsonObject account = tlAccount(Services.string(request, "accountItemValue"));
        if (account == null) {
            return Services.error("PO-07", "Promosyonun geri ödeneceği hesabı seçiniz.");
        }
        if (account.get("availableBalance").getAsBigDecimal().compareTo(salary.get("promotionAmount").getAsBigDecimal()) < 0) {
            return Services.error("PO-08", "Hesabınızın kullanılabilir bakiyesi promosyon tutarını karşılamıyor.");
        }
        pendingCancel = new JsonObject();
        pendingCancel.add("salary", salary);
        pendingCancel.addProperty("account", account.get("accountNumber").getAsLong());
        return documents("pensionPromotionCancelDocuments", text("cancelDocument"));
    }

    /** BaseTransactionConfirmOutput: the cancel waiting to be confirmed, with the amount paid back. */
    private JsonObject cancelConfirm() {
        if (pendingCancel == null) {
            return Services.error("PO-04", "Onaylanacak başvuru bulunamadı.");
        }
        JsonObject salary = pendingCancel.getAsJsonObject("salary");
        JsonObject out = new JsonObject();
        out.addProperty("content", Services.confirmPage("Emekli promosyonu iptali", "Maaş", salaryLine(salary).get("formattedSalaryText").getAsString(),
                "Geri ödenecek tutar", Services.amount(salary.get("promotionAmount").getAsBigDecimal(), "TL"),
                "Ödeneceği hesap", accountName(pendingCancel.get("account").getAsLong())));
        return out;
    }

    /** BaseTransactionOKMobileOutput: the promotion is paid back from the account and its record goes. */
    private JsonObject cancelOk() {
        if (pendingCancel == null) {
            return Services.error("PO-04", "Onaylanacak başvuru bulunamadı.");
        }
        JsonObject salary = pendingCancel.getAsJsonObject("salary");
        BigDecimal amount = salary.get("promotionAmount").getAsBigDecimal();
        long account = pendingCancel.get("account").getAsLong();
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "Emekli promosyonu iadesi", amount.negate());
        array("pensionPromotions").remove(applied("pensionPromotions", salary));
        pendingCancel = null;
        return Cards.message("Emekli promosyonunuz iptal edildi, " + Services.amount(amount, "TL") + " hesabınızdan geri ödendi.");
    }

    private static String today() {
        return java.time.LocalDate.now().format(Credits.DOTTED);
    }

    /** DocumentConfirmMobileOutput: the data's documents of the step, its message and the approve action. */
    private JsonObject documents(String name, String message) {
        JsonObject out = new JsonObject();
        out.add("documentList", data.getAsJsonArray(name).deepCopy());
        out.addProperty("informationMessage", message);
        JsonArray actions = new JsonArray();
        actions.add(Services.combo(text("approveAction"), "APPROVE"));
        out.add("actionList", actions);
        Settings.offerDocumentsByEmail(out, customer);
        return out;
    }

    /** A text the bank's answers show (customer.json's applications.pensionTexts). */
    private String text(String name) {
        return data.getAsJsonObject("pensionTexts").get(name).getAsString();
    }

    private JsonObject salary(String itemValue) {
        for (JsonElement element : data.getAsJsonArray("pensionSalaries")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(itemValue)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The recorded application (bank change or promotion) of the salary, or null. */
    private JsonObject applied(String list, JsonObject salary) {
        for (JsonElement element : array(list)) {
            if (element.getAsJsonObject().get("salary").getAsString().equals(salary.get("itemValue").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject tlAccount(String itemValue) {
        JsonObject account = itemValue == null ? null : customer.byItemValue(itemValue);
        return account != null && "TL".equals(account.get("currency").getAsString()) ? account : null;
    }

    private String accountName(long accountNumber) {
        JsonObject account = customer.account(accountNumber);
        return account.get("name").getAsString() + " " + account.get("branchNumber").getAsString() + "-" + accountNumber;
    }

    private JsonArray array(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            data.add(name, element);
        }
        return element.getAsJsonArray();
    }
}
