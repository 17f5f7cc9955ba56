/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the payment services (bills, game of chance,
 * motor vehicle tax, traffic fines, taxes, customs tax, SGK premiums, HGS tags and OGS devices
 * (loads, updates, transactions), top-up (the Türk Telekom amounts by number), iTunes codes,
 * credit card debt, promissory notes): each the JSON of the output class the app reads it into
 * (field names as in that class), computed from the request and the customer's data
 * (customer.json: its "payments" part, and its accounts and cards). A confirm step checks what the
 * bank would (a payment account, an amount above zero and within the available balance, the
 * required fields) and answers the ErrorOutput the app shows when it fails; it keeps the checked
 * payment, and the ok step that follows books it: the amount leaves the account and the paid item
 * is marked (or the loaded tag's balance grows and its transactions list the load, or the card's
 * debt falls), so the next balance and list show it; an update's ok step changes the product.
 */
package server;

import static server.Services.combo;
import static server.Services.confirmPage;
import static server.Services.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Payments {

    private final Customer customer;
    private final Services services;
    /** The payment each confirm service checked, by the name of its ok service. */
    private final Map<String, JsonObject> pending = new HashMap<>();
    private int nextReference = 1;
    /** The HGS/OGS product whose payment page is open (the bank keeps it in the session). */
    private JsonObject hgsProduct;

    Payments(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    /** Adds this area's answers to the services by name; each needs a logged-in customer. */
    void register() {
        services.put("gameofchanceentry", this::gameOfChanceEntry);
        services.put("gameofchancegetrecord", request -> gameOfChanceRecords());
        services.put("gameofchanceconfirm", this::gameOfChanceConfirm);
        services.put("gameofchancecommissionconfirm", request -> commission("gameofchanceok", string(request, "commAccount")));
        services.put("gameofchanceok", request -> ok("gameofchanceok", "Şans oyunu ödemeniz yapıldı."));
        services.put("mtventry", request -> mtvEntry());
        services.put("tpcentry", request -> paymentDevices(new JsonObject()));
        services.put("trafficfinepaymentqueryresult", this::trafficFineQuery);
        services.put("trafficfinepaymentconfirm", this::trafficFineConfirm);
        services.put("trafficfinepaymentmobileok2", request -> ok("trafficfinepaymentmobileok2", "Trafik cezası ödemeniz yapıldı."));
        services.put("mtvqueryresult", this::mtvQuery);
        services.put("mtvconfirm", this::mtvConfirm);
        services.put("mtvtaxok", request -> ok("mtvtaxok", "Motorlu taşıtlar vergisi ödemeniz yapıldı."));
        services.put("mtvofflineentry", this::mtvOfflineEntry);
        services.put("trafficfinepaymententry", this::trafficFineOfflineEntry);
        services.put("trafficfinepaymentmobileok", request -> ok("trafficfinepaymentmobileok", "Trafik cezası ödemeniz yapıldı."));
        services.put("taxpaymententry", request -> taxEntry());
        services.put("taxpaymenttaxtypeselection", request -> taxTypeSelection());
        services.put("taxpaymentquery", this::taxQuery);
        services.put("taxpaymentcommissionconfirm", this::taxConfirm);
        services.put("taxpaymentok2", request -> ok("taxpaymentok2", "Vergi ödemeniz yapıldı."));
        services.put("taxpaymentok", request -> ok("taxpaymentok", "Vergi ödemeniz yapıldı."));
        services.put("taxonlinedetail", this::taxOnlineDetail);
        services.put("customstaxpaymentstart", request -> customsStart());
        services.put("customstaxpaymentqueryresult", this::customsQuery);
        services.put("customstaxpaymentconfirm", this::customsConfirm);
        services.put("paymentcustomsok", request -> ok("paymentcustomsok", "Gümrük vergisi ödemeniz yapıldı."));
        services.put("sgkpaymententry", request -> sgkEntry());
        services.put("sgkrecordentry", request -> sgkEntry());
        services.put("sgkinquirytypelist", request -> sgkInquiryTypes());
        services.put("sgkrecorddetail", this::sgkRecordDetail);
        services.put("sgkpaymententry2", this::sgkDebts);
        services.put("sgkpaymentdetail", request -> sgkPaymentDetail());
        services.put("sgkpremiumdebtdetail", this::sgkPremiumDebtDetail);
        services.put("sgkaccountancylist", this::sgkAccountancies);
        services.put("sgkpaymentconfirmalt", this::sgkConfirm);
        services.put("sgkpaymentok", request -> ok("sgkpaymentok", "SGK prim ödemeniz yapıldı."));
        services.put("sgkrecordcancelconfirm", this::sgkRecordCancelConfirm);
        services.put("sgkrecordcancelok", request -> sgkRecordCancelOk());
        services.put("sgkinquirytype", request -> sgkInquiryTypes().getAsJsonArray("inquiryTypeList").get(0).getAsJsonObject());
        services.put("sgknewrecordentry", request -> sgkRecordChoices(new JsonObject(), true));
        services.put("sgkrecordchangeentry", this::sgkRecordChangeEntry);
        services.put("sgkpaymenttool", request -> sgkPaymentTool());
        services.put("sgknewrecordconfirm", request -> sgkRecordConfirm(request, null));
        services.put("sgkrecordchangeconfirm", request -> sgkRecordConfirm(request, find("sgkRecords", "itemValue", string(request, "record"))));
        services.put("sgknewrecordok", request -> sgkRecordOk("SGK kaydınız oluşturuldu."));
        services.put("sgkrecordchangeok", request -> sgkRecordOk("SGK kaydınız güncellendi."));
        services.put("itunescodeentry", request -> iTunesEntry());
        services.put("itunescodeconfirm", this::iTunesConfirm);
        services.put("topupentry", request -> topUpEntry());
        services.put("recordedtopuplist", request -> topUpRecords());
        services.put("aveatopupinfo", this::aveaTopUps);
        services.put("topupconfirm", this::topUpConfirm);
        services.put("topupok", request -> ok("topupok", "TL yükleme işleminiz yapıldı."));
        services.put("kgsogsproductlist", request -> hgsProducts());
        services.put("hgspaymententry", this::hgsPaymentEntry);
        services.put("hgspaymentconfirm", this::hgsPaymentConfirm);
        services.put("hgsmobileok2", request -> ok("hgsmobileok2", "HGS bakiye yüklemeniz yapıldı."));
        services.put("hgsupdateentry", this::hgsUpdateEntry);
        services.put("hgsupdateconfirm", this::hgsUpdateConfirm);
        services.put("hgsmobileok3", request -> productUpdateOk("hgsmobileok3", "HGS ürününüz güncellendi."));
        services.put("ogspaymententry", this::ogsPaymentEntry);
        services.put("ogspaymentconfirm", this::ogsPaymentConfirm);
        services.put("ogsoperationscommon2", request -> ok("ogsoperationscommon2", "OGS bakiye yüklemeniz yapıldı."));
        services.put("ogsupdateentry", this::ogsUpdateEntry);
        services.put("ogsupdateconfirm", this::ogsUpdateConfirm);
        services.put("ogsoperationscommon3", request -> productUpdateOk("ogsoperationscommon3", "OGS ürününüz güncellendi."));
        services.put("hgsogsviewentry", request -> hgsOgsViewEntry());
        services.put("kgsogstransactionlist", this::hgsOgsTransactions);
        services.put("mynotepaymentlistentry", request -> notePaymentEntry());
        services.put("mynotepaymentlist", this::notePaymentList);
        services.put("selfnotepaymententry", this::notePaymentEntryPage);
        services.put("selfnotepaymentcommission", this::notePaymentConfirm);
        services.put("selfnotepaymentcommissionconfirm", request -> commission("selfnotepaymentok", request.has("komisyonKrediKart")
                ? null : string(request, "komisyonHesapKart")));
        services.put("selfnotepaymentok", request -> ok("selfnotepaymentok", "Senet ödemeniz yapıldı."));
        services.put("carddebtpaymententry", request -> cardDebtEntry());
        services.put("carddebtpaymentgetaccounts", request -> cardDebtAccounts());
        services.put("carddebtpaymentconfirm", this::cardDebtConfirm);
        services.put("carddebtpaymentok", request -> ok("carddebtpaymentok", "Kredi kartı borç ödemeniz yapıldı."));
        services.put("carddebtpaymententrywithnumber", this::cardNumberDebtEntry);
        services.put("carddebtpaymentwithcardnumberconfirm", this::cardNumberDebtConfirm);
        services.put("carddebtpaymentcommissionconfirmalt", this::cardNumberDebtCommission);
        services.put("carddebtpaymentok2", request -> cardNumberDebtOk());
        services.put("invoicefirmtypescontainer", this::billFirmTypes);
        services.put("invoicefirmpaymentinstruments", request -> billPaymentInstruments());
        services.put("recordedbillfirminvoiceinfo", this::billContractParts);
        services.put("recordedbillfirminvoiceinfosecond", this::billContractCheck);
        services.put("recordedbillcontractaddconfirm", this::billContractConfirm);
        services.put("recordedbillcontractok", request -> billContractOk());
        services.put("recordedbillcontractupdateconfirm", request -> request.has("contractItemValue")
                ? billContractDeleteConfirm(request) : billContractUpdateConfirm(request));
        services.put("billcontractupdate", this::billContractUpdate);
        services.put("billcontractupdatestep2", request -> billContractUpdateStep2());
        services.put("recordedbillcontractok2", request -> billContractUpdateOk());
        services.put("invoicefirms", this::billFirms);
        services.put("invoicefirmsautocomplete", this::billFirms);
        services.put("firminvoiceinfo", this::billFirmInfo);
        services.put("billpaymentinfo", this::billInfo);
        services.put("billpaymentconfirm", request -> billConfirm(request, "billpaymentok"));
        services.put("recordedbillpaymententry", request -> recordedBills());
        services.put("billcontractdetail", this::billContractDetail);
        services.put("recordedbillpaymentrecordselect", this::recordedBillSelect);
        services.put("billpaymentlist", this::billHistoryEntry);
        services.put("billpaymentlistresult", this::billHistory);
        services.put("recordedbillpaymentconfirmalt", request -> billConfirm(request, "recordedbillpaymentok"));
        services.put("recordedbillpaymentok", request -> ok("recordedbillpaymentok", "Fatura ödemeniz yapıldı."));
        services.put("billpaymentok", request -> ok("billpaymentok", "Fatura ödemeniz yapıldı."));
        services.put("itunescodeok", request -> ok("itunescodeok", "iTunes kodunuz SMS ile gönderildi."));
    }

    // ---- game of chance ----

    /** GameOfChanceEntryMobileOutput: the payment accounts, the game firms and the saved records. */
    private JsonObject gameOfChanceEntry(JsonObject request) {
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", accountCardContainer());
        out.add("firmList", list("gameOfChanceFirms"));
        out.add("recordedGameOfChanceContainer", gameOfChanceRecords());
        return out;
    }

    /** RecordedGameOfChanceMobileModelOutput: all saved records in one page. */
    private JsonObject gameOfChanceRecords() {
        JsonObject out = new JsonObject();
        out.add("recordedGameOfChances", list("gameOfChanceRecords"));
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "");
        return out;
    }

    /**
     * GameOfChanceConfirmMobileInput (firm and member number, or a saved record; amount, account,
     * record name and flag) -> GameOfChanceConfirmMobileOutput, the page the confirm step shows.
     */
    private JsonObject gameOfChanceConfirm(JsonObject request) {
        String firmName;
        String member;
        JsonObject firm;
        String recorded = string(request, "recordedGameOfChance");
        if (recorded != null) {
            JsonObject record = find("gameOfChanceRecords", "itemValue", recorded);
            if (record == null) {
                return Services.error("GOC01", "Kayıtlı ödeme bulunamadı.");
            }
            firmName = string(record, "firmName");
            member = string(record, "account");
            firm = find("gameOfChanceFirms", "nameText", firmName);
        } else {
            firm = find("gameOfChanceFirms", "itemValue", string(request, "firm"));
            member = string(request, "memberNumber");
            if (firm == null) {
                return Services.error("GOC02", "Lütfen kurum seçiniz.");
            }
            if (member == null || member.trim().isEmpty()) {
                return Services.error("GOC03", "Lütfen üye numaranızı giriniz.");
            }
            firmName = string(firm, "nameText");
        }
        JsonObject payment = payment(request, "amount", "account", "Şans oyunu " + firmName + " " + member);
        if (payment.has("errorID")) {
            return payment;
        }
        if ("E".equals(string(request, "recordFlag"))) {
            JsonObject record = new JsonObject();
            record.addProperty("itemValue", "R" + (list("gameOfChanceRecords").size() + 1));
            record.addProperty("nickName", string(request, "recordName"));
            record.addProperty("firmName", firmName);
            record.addProperty("account", member);
            payment.add("record", record);
        }
        pending.put("gameofchanceok", payment);
        JsonObject out = new JsonObject();
        String[] rows = {"Kurum", firmName, "Üye numarası", member,
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")};
        out.addProperty("content", confirmPage("Şans Oyunu Ödemesi", rows));
        // The firm's collection fee, taken from the TL account the customer picks on the commission page.
        BigDecimal commission = firm != null && firm.has("commission") ? firm.get("commission").getAsBigDecimal() : BigDecimal.ZERO;
        out.addProperty("showCommission", commission.signum() > 0);
        if (commission.signum() > 0) {
            commissionDue(payment, commission, "Şans oyunu ödeme komisyonu", "Şans Oyunu Ödemesi", rows);
            out.addProperty("commAmount", commission);
            out.addProperty("commAmountStr", Services.amount(commission, "TL"));
            out.add("commissionAccounts", commissionAccounts());
        }
        out.addProperty("recordName", string(request, "recordName"));
        out.addProperty("showRecordName", payment.has("record"));
        return out;
    }

    // ---- mobile top-up ----

    /** TopUpEntryMobileOutput: the operators, each one's amounts, the payment accounts and saved numbers. */
    private JsonObject topUpEntry() {
        JsonObject out = paymentDevices(new JsonObject());
        out.add("operatorList", list("topUpOperators"));
        out.add("accountCardContainer", accountCardContainer());
        out.add("turkcellAccountTopUpList", list("turkcellTopUps"));
        out.add("turkcellCardTopUpList", list("turkcellTopUps"));
        out.add("vodafoneTopUpList", list("vodafoneTopUps"));
        out.add("recordedTopUpContainer", topUpRecords());
        return out;
    }

    /** RecordedTopUpMobileModelOutput: the saved numbers in one page. */
    private JsonObject topUpRecords() {
        JsonObject out = new JsonObject();
        out.add("recordedTopUps", list("topUpRecords"));
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "");
        return out;
    }

    /**
     * TopUpConfirmMobileInput (phone number, operator, the chosen amount of that operator, account)
     * -> TopUpConfirmMobileOutput.
     */
    private JsonObject topUpConfirm(JsonObject request) {
        JsonObject phone = request.getAsJsonObject("phoneNumInput");
        String number = phone == null ? null : string(phone, "phoneNum");
        String operator = string(request, "operatorStr");
        if (number == null || number.replaceAll("\\D", "").length() < 10) {
            return Services.error("TOP01", "Lütfen geçerli bir cep telefonu numarası giriniz.");
        }
        boolean avea = "AVEA".equalsIgnoreCase(operator);
        if (avea && !aveaNumber(number)) {
            return Services.error("TOP03", "Bu numara Türk Telekom'a ait değil.");
        }
        String itemValue = avea ? string(request, "aveaTopUpInfo") : "VODAFONE".equalsIgnoreCase(operator) ? string(request, "vodafoneTopUpInfo") : string(request, "turkcellTopUpInfo");
        JsonObject choice = find(avea ? "aveaTopUps" : "VODAFONE".equalsIgnoreCase(operator) ? "vodafoneTopUps" : "turkcellTopUps", "itemValue", itemValue);
        if (choice == null) {
            return Services.error("TOP02", "Lütfen yüklenecek tutarı seçiniz.");
        }
        request.add("amount", choice.get("amount"));
        JsonObject payment = payment(request, "amount", "account", "TL yükleme " + number);
        if (payment.has("errorID")) {
            return payment;
        }
        pending.put("topupok", payment);
        JsonObject out = new JsonObject();
        JsonObject operatorRow = find("topUpOperators", "code", operator);
        out.addProperty("content", confirmPage("TL Yükleme", "Operatör", operatorRow != null ? string(operatorRow, "explanation") : operator, "Telefon numarası", number,
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        return out;
    }

    /**
     * AveaTopUpInfoMobileInput (the phone number) -> AveaTopUpInfoMobileModelOutput: the amounts a
     * Türk Telekom number may be loaded with; refused for a number of another operator.
     */
    private JsonObject aveaTopUps(JsonObject request) {
        JsonObject phone = request.getAsJsonObject("phoneNumInput");
        String number = phone == null ? null : string(phone, "phoneNum");
        if (number == null || number.replaceAll("\\D", "").length() < 10) {
            return Services.error("TOP01", "Lütfen geçerli bir cep telefonu numarası giriniz.");
        }
        if (!aveaNumber(number)) {
            return Services.error("TOP03", "Bu numara Türk Telekom'a ait değil.");
        }
        JsonObject out = new JsonObject();
        out.add("aveaTopUpInfoList", list("aveaTopUps"));
        return out;
    }

    /** Whether a phone number is a Türk Telekom one (its prefix, after the leading 0 or 90, among payments' aveaPrefixes). */
    private boolean aveaNumber(String number) {
        String digits = number.replaceAll("\\D", "");
        String national = digits.substring(Math.max(0, digits.length() - 10));
        for (JsonElement prefix : list("aveaPrefixes")) {
            if (national.startsWith(prefix.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- HGS ----

    /** KgsogsProductListMobileModelOutput: the customer's HGS tags and OGS devices. */
    private JsonObject hgsProducts() {
        JsonObject out = new JsonObject();
        out.add("hgsList", list("hgsProducts"));
        out.addProperty("hasNoAvailableRecord", list("hgsProducts").size() == 0);
        return out;
    }

    /** HgsPaymentUpdateEntryMobileInput (the tag) -> HgsPaymentEntryMobileOutput: its plate, the amount range, the accounts. */
    private JsonObject hgsPaymentEntry(JsonObject request) {
        JsonObject product = find("hgsProducts", "itemValue", string(request, "kgsogsRadioValue"));
        if (product == null) {
            return Services.error("HGS01", "HGS etiketi bulunamadı.");
        }
        hgsProduct = product;
        JsonObject out = new JsonObject();
        out.addProperty("plaka", string(product, "plate_text"));
        out.addProperty("urunNo", string(product, "product_id"));
        out.addProperty("minimumAmount", "20");
        out.addProperty("maximumAmount", "1000");
        out.add("accountsAndCardsContainer", accountCardContainer());
        out.addProperty("hasNoAvailableAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        return out;
    }

    /** HgsPaymentEntryInput (amount, account) -> HgsConfirmOutput: the money loaded onto the open tag. */
    private JsonObject hgsPaymentConfirm(JsonObject request) {
        if (hgsProduct == null) {
            return Services.error("HGS01", "HGS etiketi bulunamadı.");
        }
        JsonObject payment = payment(request, "textfieldamountOdemeTutari", "account", "HGS yükleme " + string(hgsProduct, "plate_text"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("loadedItem", hgsProduct);
        pending.put("hgsmobileok2", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("HGS Bakiye Yükleme", "Plaka", string(hgsProduct, "plate_text"), "Ürün numarası",
                string(hgsProduct, "product_id"), "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"),
                "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    // ---- HGS and OGS: updates, the OGS load, the transactions ----

    /** The lower limit (the balance under which the tag is loaded) and automatic load an HGS tag may have. */
    private static final BigDecimal[] HGS_LOWER_LIMITS = {new BigDecimal("20"), new BigDecimal("500")};
    private static final BigDecimal[] HGS_AUTOMATIC_LOADS = {new BigDecimal("50"), new BigDecimal("1000")};
    /** The lower limits and automatic loads an OGS device offers to choose from. */
    private static final int[] OGS_LOWER_LIMITS = {20, 40, 60};
    private static final int[] OGS_AUTOMATIC_LOADS = {50, 100, 200};

    /**
     * The product (HGS tag, "H", or OGS device, "O") a detail page's button names (its
     * kgsogsRadioValue); kept as the open product for the confirm step, or null.
     */
    private JsonObject openProduct(JsonObject request, String deviceType) {
        JsonObject product = find("hgsProducts", "itemValue", string(request, "kgsogsRadioValue"));
        if (product == null || !deviceType.equals(string(product, "device_type"))) {
            return null;
        }
        hgsProduct = product;
        return product;
    }

    /**
     * HgsPaymentUpdateEntryMobileInput (the tag) -> HgsUpdateEntryMobileOutput: the tag's type,
     * vehicle class and plate, its lower limit and automatic load with the ranges they may take,
     * the accounts (the tag's own chosen), and the customer's e-mails and phones.
     */
    private JsonObject hgsUpdateEntry(JsonObject request) {
        JsonObject product = openProduct(request, "H");
        if (product == null) {
            return Services.error("HGS01", "HGS etiketi bulunamadı.");
        }
        JsonObject out = productChoices(product);
        out.addProperty("urunTipi", string(product, "product_type_text"));
        out.addProperty("aracSinifi", vehicleClass(product));
        out.addProperty("plakaText", string(product, "plate_text"));
        out.addProperty("minimumAmount", HGS_LOWER_LIMITS[0].toPlainString());
        out.addProperty("minimumAmountMax", HGS_LOWER_LIMITS[1].toPlainString());
        out.addProperty("automaticAmount", HGS_AUTOMATIC_LOADS[0].toPlainString());
        out.addProperty("automaticAmountMax", HGS_AUTOMATIC_LOADS[1].toPlainString());
        // A tag not delivered yet ("1") may not get a lower limit above its first load.
        out.addProperty("status", product.has("status_ind") ? string(product, "status_ind") : "0");
        out.addProperty("initialAmount", product.has("initial_amount") ? product.get("initial_amount").getAsBigDecimal().toPlainString() : "0");
        return out;
    }

    /**
     * HgsUpdateConfirmInput (lower limit, automatic load, account, phone, e-mail) -> HgsConfirmOutput:
     * both amounts within their ranges, the automatic load above the lower limit, a TL account of
     * the customer and a phone chosen; the change is kept for the ok step.
     */
    private JsonObject hgsUpdateConfirm(JsonObject request) {
        if (hgsProduct == null || !"H".equals(string(hgsProduct, "device_type"))) {
            return Services.error("HGS01", "HGS etiketi bulunamadı.");
        }
        BigDecimal lower = Services.decimal(request, "altLimit");
        BigDecimal automatic = Services.decimal(request, "otomatikOdemeTutari");
        if (lower == null || lower.compareTo(HGS_LOWER_LIMITS[0]) < 0 || lower.compareTo(HGS_LOWER_LIMITS[1]) > 0) {
            return Services.error("HGS02", "Alt limit " + Services.amount(HGS_LOWER_LIMITS[0], "TL") + " ile "
                    + Services.amount(HGS_LOWER_LIMITS[1], "TL") + " arasında olmalıdır.");
        }
        if (automatic == null || automatic.compareTo(HGS_AUTOMATIC_LOADS[0]) < 0 || automatic.compareTo(HGS_AUTOMATIC_LOADS[1]) > 0) {
            return Services.error("HGS03", "Otomatik yükleme tutarı " + Services.amount(HGS_AUTOMATIC_LOADS[0], "TL") + " ile "
                    + Services.amount(HGS_AUTOMATIC_LOADS[1], "TL") + " arasında olmalıdır.");
        }
        return productUpdateConfirm(request, lower, automatic, null, "hgsmobileok3", "HGS Ürün Güncelleme");
    }

    /** OgsPaymentUpdateEntryMobileInput (the device) -> OgsPaymentEntryMobileOutput: the accounts to load it from. */
    private JsonObject ogsPaymentEntry(JsonObject request) {
        if (openProduct(request, "O") == null) {
            return Services.error("OGS01", "OGS cihazı bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("accountsAndCardsContainer", accountCardContainer());
        out.addProperty("hasNoAvailableAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        return out;
    }

    /** OgsPaymentEntryInput (amount, account) -> OgsPaymentConfirmOutput: the money loaded onto the open device. */
    private JsonObject ogsPaymentConfirm(JsonObject request) {
        if (hgsProduct == null || !"O".equals(string(hgsProduct, "device_type"))) {
            return Services.error("OGS01", "OGS cihazı bulunamadı.");
        }
        JsonObject payment = payment(request, "textfieldamountOdemeTutari", "account", "OGS yükleme " + string(hgsProduct, "plate_text"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("loadedItem", hgsProduct);
        pending.put("ogsoperationscommon2", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("OGS Bakiye Yükleme", "Plaka", string(hgsProduct, "plate_text"), "OGS hesap numarası",
                string(hgsProduct, "technical_prdct_id"), "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"),
                "Hesap", string(payment, "accountName")));
        return out;
    }

    /**
     * OgsPaymentUpdateEntryMobileInput (the device) -> OgsUpdateEntryOutput: its plate in parts,
     * vehicle class, the lower limits and automatic loads to choose from with the device's own,
     * the accounts, e-mails and phones.
     */
    private JsonObject ogsUpdateEntry(JsonObject request) {
        JsonObject product = openProduct(request, "O");
        if (product == null) {
            return Services.error("OGS01", "OGS cihazı bulunamadı.");
        }
        JsonObject out = productChoices(product);
        java.util.regex.Matcher plate = java.util.regex.Pattern.compile("(\\d{2})([A-Z]+)(\\d+)").matcher(string(product, "plate_text"));
        JsonObject plateParts = new JsonObject();
        if (plate.matches()) {
            plateParts.addProperty("plateCity", plate.group(1));
            plateParts.addProperty("plateLetters", plate.group(2));
            plateParts.addProperty("plateNumber", plate.group(3));
        }
        out.add("plakaNo", plateParts);
        out.add("minimumAmount", amountChoices(OGS_LOWER_LIMITS));
        out.add("automaticAmount", amountChoices(OGS_AUTOMATIC_LOADS));
        out.addProperty("aracSinifi", vehicleClass(product));
        return out;
    }

    /**
     * OgsUpdateConfirmInput (plate, lower limit, automatic load, account, phone, e-mail) ->
     * OgsUpdateConfirmOutput: a plate (city code, letters, number) that no other product of the
     * customer has, amounts among the offered ones, a TL account and a phone; kept for the ok step.
     */
    private JsonObject ogsUpdateConfirm(JsonObject request) {
        if (hgsProduct == null || !"O".equals(string(hgsProduct, "device_type"))) {
            return Services.error("OGS01", "OGS cihazı bulunamadı.");
        }
        String plate = nonNull(string(request, "plakaText")).replace(" ", "").toUpperCase(Locale.ROOT);
        if (!plate.matches("(0[1-9]|[1-7][0-9]|8[01])[A-Z]{1,3}[0-9]{2,4}")) {
            return Services.error("OGS02", "Lütfen geçerli bir plaka giriniz.");
        }
        for (JsonElement element : list("hgsProducts")) {
            if (element.getAsJsonObject() != hgsProduct && plate.equals(string(element.getAsJsonObject(), "plate_text"))) {
                return Services.error("OGS03", plate + " plakalı araç için başka bir ürününüz var.");
            }
        }
        BigDecimal lower = Services.decimal(request, "altLimit");
        BigDecimal automatic = Services.decimal(request, "otomatikOdemeTutari");
        if (!offered(OGS_LOWER_LIMITS, lower) || !offered(OGS_AUTOMATIC_LOADS, automatic)) {
            return Services.error("OGS04", "Lütfen alt limiti ve otomatik yükleme tutarını seçiniz.");
        }
        return productUpdateConfirm(request, lower, automatic, plate, "ogsoperationscommon3", "OGS Ürün Güncelleme");
    }

    /**
     * The checks both updates share (a TL account of the customer, a phone chosen) and their
     * confirm page; the change waits under its ok service's name.
     */
    private JsonObject productUpdateConfirm(JsonObject request, BigDecimal lower, BigDecimal automatic, String plate, String okService, String title) {
        JsonObject account = account(string(request, "account"));
        if (account == null) {
            return Services.error("PAY02", "Lütfen otomatik yüklemenin yapılacağı hesabı seçiniz.");
        }
        if (string(request, "telefon") == null) {
            return Services.error("HGS04", "Lütfen bilgilendirme yapılacak cep telefonunu seçiniz.");
        }
        JsonObject update = new JsonObject();
        update.add("product", hgsProduct);
        update.addProperty("min_balance_amount", lower);
        update.addProperty("standing_ordr_amount", automatic);
        update.addProperty("account_num", account.get("accountNumber").getAsLong());
        update.addProperty("accountCardDetail", account.get("branchNumber").getAsString() + " - " + account.get("accountNumber").getAsString()
                + " " + account.get("name").getAsString());
        update.addProperty("mobile_phone_num", string(request, "telefon"));
        update.addProperty("email_address_text", string(request, "email"));
        if (plate != null) {
            update.addProperty("plate_text", plate);
        }
        pending.put(okService, update);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(title, "Plaka", plate != null ? plate : string(hgsProduct, "plate_text"),
                "Alt limit", Services.amount(lower, "TL"), "Otomatik yükleme tutarı", Services.amount(automatic, "TL"),
                "Hesap", update.get("accountCardDetail").getAsString(), "Cep telefonu", string(request, "displaytelefon"),
                "E-posta", string(request, "email")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /** The ok step of an update: the kept change is made on the product, so its detail page shows it. */
    private JsonObject productUpdateOk(String okService, String message) {
        JsonObject update;
        synchronized (pending) {
            update = pending.remove(okService);
        }
        if (update == null) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject product = update.remove("product").getAsJsonObject();
        for (Map.Entry<String, JsonElement> change : update.entrySet()) {
            product.add(change.getKey(), change.getValue());
        }
        JsonObject account = customer.account(product.get("account_num").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        out.addProperty("explanation", message);
        out.addProperty("instanceId", String.format(Locale.ROOT, "%08d", nextReference++));
        out.addProperty("branchNumber", account.get("branchNumber").getAsLong());
        out.addProperty("accountNumber", account.get("accountNumber").getAsLong());
        out.addProperty("showStatement", false);
        return out;
    }

    /** The fields both update entries share: the lower limit and automatic load, accounts, e-mails and phones. */
    private JsonObject productChoices(JsonObject product) {
        JsonObject out = new JsonObject();
        out.addProperty("altLimit", product.has("min_balance_amount") ? product.get("min_balance_amount").getAsBigDecimal() : BigDecimal.ZERO);
        out.addProperty("otomatikOdemeTutari", product.has("standing_ordr_amount") ? product.get("standing_ordr_amount").getAsBigDecimal() : BigDecimal.ZERO);
        JsonObject accounts = accountCardContainer();
        String own = product.has("account_num") ? product.get("account_num").getAsString() : null;
        for (JsonElement element : accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            JsonObject row = element.getAsJsonObject();
            if (own != null) {
                row.addProperty("selected", own.equals(string(row, "itemValue")));
            }
        }
        out.add("accountsAndCardsContainer", accounts);
        out.addProperty("hasNoAvailableAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        JsonObject settings = customer.part("settings");
        JsonArray emails = new JsonArray();
        for (JsonElement element : settings.has("emails") ? settings.getAsJsonArray("emails") : new JsonArray()) {
            String email = element.getAsJsonObject().get("communicationAddress").getAsString();
            emails.add(combo(email, email, product.has("email_address_text") ? email.equals(string(product, "email_address_text")) : emails.size() == 0));
        }
        JsonArray phones = new JsonArray();
        for (JsonElement element : settings.has("phones") ? settings.getAsJsonArray("phones") : new JsonArray()) {
            JsonObject phone = element.getAsJsonObject();
            if (phone.has("gsmNumber") && !phone.get("gsmNumber").getAsBoolean()) {
                continue;
            }
            String number = phone.get("phoneNum").getAsString();
            phones.add(combo(phone.get("phoneNumberFormatted").getAsString(), number,
                    product.has("mobile_phone_num") ? number.equals(string(product, "mobile_phone_num")) : phones.size() == 0));
        }
        out.add("webList", emails);
        out.add("phoneList", phones);
        return out;
    }

    private static JsonArray amountChoices(int[] amounts) {
        JsonArray out = new JsonArray();
        for (int amount : amounts) {
            out.add(combo(Services.amount(new BigDecimal(amount), "TL"), String.valueOf(amount)));
        }
        return out;
    }

    private static boolean offered(int[] amounts, BigDecimal amount) {
        for (int offered : amounts) {
            if (amount != null && amount.compareTo(new BigDecimal(offered)) == 0) {
                return true;
            }
        }
        return false;
    }

    private static String vehicleClass(JsonObject product) {
        String code = product.has("vehicle_class_id") ? string(product, "vehicle_class_id") : "1";
        return code + ". sınıf" + ("1".equals(code) ? " (otomobil)" : "");
    }

    /**
     * HgsOgsViewEntryMobileOutput: the kinds of transactions to list, today as the last day, and
     * as the first day that may be asked the oldest transaction of the customer's products (a year
     * back at most).
     */
    private JsonObject hgsOgsViewEntry() {
        LocalDate today = LocalDate.now();
        LocalDate first = today;
        for (JsonElement element : list("hgsProducts")) {
            for (JsonElement transaction : productTransactions(element.getAsJsonObject())) {
                LocalDate date = transactionDate(transaction.getAsJsonObject());
                first = date.isBefore(first) ? date : first;
            }
        }
        first = first.isBefore(today.minusYears(1)) ? today.minusYears(1) : first;
        JsonArray types = new JsonArray();
        types.add(combo("Tüm işlemler", "T"));
        types.add(combo("Geçişler", "G"));
        types.add(combo("Yüklemeler", "Y"));
        JsonObject out = new JsonObject();
        out.add("transactionTypeList", types);
        out.addProperty("initialStartDate", today.format(SLASH));
        out.addProperty("minDate", first.format(SLASH));
        out.addProperty("dateValidationYearRange", 1);
        return out;
    }

    /**
     * KgsogsTransactionListMobileInput (the product by its ids and device type, the dates, the
     * kind) -> KgsogsTransactionListMobileOutput: its passages (entrance, exit, toll) and loads
     * between the dates, newest first.
     */
    private JsonObject hgsOgsTransactions(JsonObject request) {
        boolean ogs = "O".equals(string(request, "deviceType"));
        JsonObject product = find("hgsProducts", ogs ? "technical_prdct_id" : "product_id", string(request, ogs ? "technicalProductId" : "productId"));
        if (product == null) {
            return Services.error("HGS01", ogs ? "OGS cihazı bulunamadı." : "HGS etiketi bulunamadı.");
        }
        LocalDate from;
        LocalDate to;
        try {
            from = LocalDate.parse(nonNull(string(request, "startDate")).replaceAll("\\D", "/"), SLASH);
            to = LocalDate.parse(nonNull(string(request, "endDate")).replaceAll("\\D", "/"), SLASH);
        } catch (java.time.format.DateTimeParseException e) {
            return Services.error("HGS05", "Lütfen tarih aralığını seçiniz.");
        }
        String kind = string(request, "listType");
        List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : productTransactions(product)) {
            JsonObject transaction = element.getAsJsonObject();
            LocalDate date = transactionDate(transaction);
            if (!date.isBefore(from) && !date.isAfter(to) && (kind == null || "T".equals(kind) || kind.equals(string(transaction, "kind")))) {
                found.add(transaction);
            }
        }
        found.sort((a, b) -> transactionDate(b).compareTo(transactionDate(a)));
        JsonArray rows = new JsonArray();
        for (JsonObject transaction : found) {
            boolean passage = "G".equals(string(transaction, "kind"));
            BigDecimal amount = transaction.get("amount").getAsBigDecimal();
            JsonObject row = new JsonObject();
            row.addProperty("transactionDate", transactionDate(transaction).format(SLASH));
            row.addProperty("transcationTypeStatus", passage ? "Geçiş" : "Bakiye yükleme");
            row.addProperty("amount", Services.amount(passage ? amount.negate() : amount, "TL"));
            if (passage) {
                row.addProperty("entrancePlace", string(transaction, "entrance"));
                row.addProperty("entranceDate", transactionDate(transaction).format(SLASH) + " " + string(transaction, "entranceTime"));
                row.addProperty("departurePlace", string(transaction, "exit"));
                row.addProperty("departureDate", transactionDate(transaction).format(SLASH) + " " + string(transaction, "exitTime"));
            }
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("transactionList", rows);
        return out;
    }

    private static final java.time.format.DateTimeFormatter SLASH = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");

    private static JsonArray productTransactions(JsonObject product) {
        if (!product.has("transactions")) {
            product.add("transactions", new JsonArray());
        }
        return product.getAsJsonArray("transactions");
    }

    /** A product transaction's day: its date, or so many days before today (daysAgo). */
    private static LocalDate transactionDate(JsonObject transaction) {
        return transaction.has("daysAgo") ? LocalDate.now().minusDays(transaction.get("daysAgo").getAsLong())
                : LocalDate.parse(transaction.get("date").getAsString());
    }

    // ---- promissory notes ----

    /** MyNotePaymentListEntryMobileOutput: how a note is looked up, and the currencies. */
    private JsonObject notePaymentEntry() {
        JsonObject out = new JsonObject();
        JsonArray queryTypes = new JsonArray();
        queryTypes.add(combo("Senet referans numarası ile", "R"));
        queryTypes.add(combo("Borçlu T.C. kimlik / vergi numarası ile", "T"));
        out.add("queryTypeList", queryTypes);
        JsonArray currencies = new JsonArray();
        currencies.add(combo("TL", "TL"));
        out.add("currencyList", currencies);
        return out;
    }

    /** MyNotePaymentListMobileInput -> MyPromissoryNotesMobileContainerOutput: the unpaid notes that match. */
    private JsonObject notePaymentList(JsonObject request) {
        String reference = string(request, "senetReferansNumarasi");
        JsonArray notes = new JsonArray();
        for (JsonElement element : list("promissoryNotes")) {
            JsonObject note = element.getAsJsonObject();
            if (!note.get("paid").getAsBoolean() && (reference == null || reference.isEmpty() || reference.equals(string(note, "referenceNum")))) {
                notes.add(note);
            }
        }
        JsonObject out = new JsonObject();
        out.add("notesPaymentList", notes);
        out.addProperty("hasMore", false);
        return out;
    }

    /** SelfNotePaymentEntryMobileInput (the chosen note) -> SelfNotePaymentEntryMobileOutput: the note as the bank holds it, and the payment accounts. */
    private JsonObject notePaymentEntryPage(JsonObject request) {
        JsonObject note = find("promissoryNotes", "itemValue", string(request, "paymentNote"));
        if (note == null || note.get("paid").getAsBoolean()) {
            return Services.error("NOTE01", "Ödenecek senet bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("senetReferansNo", string(note, "referenceNum"));
        out.addProperty("senetVadeTarihi", string(note, "dueDateStr"));
        out.addProperty("borcluAdiSoyadi", string(note, "debtorNameSurnameText"));
        out.addProperty("aliciAdiSoyadi", string(note, "creditorNameSurnameText"));
        out.addProperty("subeAdi", string(note, "unitNameText"));
        out.addProperty("tutar", Services.amount(note.get("transactionAmount").getAsBigDecimal(), "").trim());
        out.add("container", accountCardContainer());
        return out;
    }

    /**
     * SelfNotePaymentConfirmMobileInput (the note's reference number, the paying account) ->
     * SelfNotePaymentCommissionMobileOutput: no commission, and the page the confirm step shows.
     * The note's amount is the bank's, not the typed one.
     */
    private JsonObject notePaymentConfirm(JsonObject request) {
        JsonObject note = find("promissoryNotes", "referenceNum", string(request, "senetReferansNo"));
        if (note == null || note.get("paid").getAsBoolean()) {
            return Services.error("NOTE01", "Ödenecek senet bulunamadı.");
        }
        request.add("amount", note.get("transactionAmount"));
        JsonObject payment = payment(request, "amount", "hesapKart", "Senet ödemesi " + string(note, "referenceNum"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", note);
        pending.put("selfnotepaymentok", payment);
        JsonObject out = new JsonObject();
        String[] rows = {"Senet referans numarası", string(note, "referenceNum"),
                "Alacaklı", string(note, "creditorNameSurnameText"), "Vade tarihi", string(note, "dueDateStr"),
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")};
        // The note payment's commission (payments' notePaymentCommission: a rate of the note's
        // amount within its minimum and maximum), taken from the account picked on the commission page.
        JsonObject rule = customer.part("payments").getAsJsonObject("notePaymentCommission");
        BigDecimal commission = payment.get("amount").getAsBigDecimal().multiply(rule.get("rate").getAsBigDecimal())
                .max(rule.get("minimum").getAsBigDecimal()).min(rule.get("maximum").getAsBigDecimal()).setScale(2, java.math.RoundingMode.HALF_UP);
        commissionDue(payment, commission, "Senet ödeme komisyonu", "Senet Ödemesi", rows);
        out.addProperty("showCommissionPage", true);
        out.addProperty("commissionAmount", commission);
        out.addProperty("commissionCurrCode", "TL");
        out.add("container", commissionAccounts());
        out.addProperty("content", confirmPage("Senet Ödemesi", rows));
        return out;
    }

    // ---- credit card debt ----

    /** CardDebtPaymentEntryMobileOutput: the customer's credit cards (the first chosen) with their TL debts. */
    private JsonObject cardDebtEntry() {
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            BigDecimal debt = card.get("debt").getAsBigDecimal();
            JsonObject finance = new JsonObject();
            finance.addProperty("currencyCode", "TL");
            finance.addProperty("itemValue", "TL");
            finance.addProperty("displayRmnStDebt", true);
            finance.addProperty("currencySelected", true);
            finance.addProperty("statementDebt", debt);
            finance.addProperty("remainingStatementDebt", debt);
            finance.addProperty("totalDebt", debt);
            finance.addProperty("minimumDebt", debt.divide(new BigDecimal("5"), 2, java.math.RoundingMode.HALF_UP));
            finance.addProperty("remainingMinimumDebt", debt.divide(new BigDecimal("5"), 2, java.math.RoundingMode.HALF_UP));
            finance.addProperty("remainingDebtFromMinPaymentAmount", debt.divide(new BigDecimal("5"), 2, java.math.RoundingMode.HALF_UP));
            JsonArray financeList = new JsonArray();
            financeList.add(finance);
            JsonObject item = new JsonObject();
            item.addProperty("itemValue", cardId(card));
            item.addProperty("formattedCardNum", card.get("cardNumber").getAsString());
            item.addProperty("cardProductName", card.get("name").getAsString());
            item.addProperty("name", customer.firstName());
            item.addProperty("surname", customer.surname());
            item.addProperty("lastPaymentDate", card.get("lastPaymentDate").getAsString());
            item.addProperty("cardLimit", card.get("limit").getAsBigDecimal());
            item.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
            item.addProperty("isEasyCard", "H");
            item.addProperty("isAutoPayment", "H");
            // A statement that may be postponed (and is not yet) offers the postpone link, as the card list says.
            item.addProperty("pcmShiftStatement", card.has("postponeRate") && !card.has("postponedStatement") ? "Y" : "N");
            item.addProperty("remainingStatementDebtTL", card.get("statementDebt").getAsBigDecimal());
            item.addProperty("selected", cards.size() == 0);
            item.add("cardFinanceInfoList", financeList);
            cards.add(item);
        }
        JsonObject userCards = new JsonObject();
        userCards.add("transCards", cards);
        JsonObject virtualCards = new JsonObject();
        virtualCards.add("transCards", new JsonArray());
        JsonObject otherBankCards = new JsonObject();
        otherBankCards.add("recordedOtherBankCards", list("recordedOtherBankCards"));
        JsonObject otherCards = new JsonObject();
        otherCards.add("recordedOtherGarantiCards", list("recordedOtherGarantiCards"));
        JsonObject out = new JsonObject();
        out.add("userCards", userCards);
        out.add("userVirtualCards", virtualCards);
        out.add("recordedOtherBankCardContainer", otherBankCards);
        out.add("recordedOtherGarantiCardContainer", otherCards);
        out.add("otherBankCardAccounts", accountCardContainer());
        out.add("otherGarantiCardAccounts", accountCardContainer());
        // A customer (such as the firm) with no rules for paying other banks' cards gets no limit.
        if (customer.part("payments").has("otherBankCardPayment")) {
            out.add("otherBankCardPaymentLimitOutput", otherBankCardLimit());
        }
        out.addProperty("hasNoAvailableCardInfo", cards.size() == 0);
        out.addProperty("processDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        return out;
    }

    /** CardDebtPaymentGetAccountsMobileOutput: the TL accounts the debt can be paid from. */
    private JsonObject cardDebtAccounts() {
        JsonObject out = new JsonObject();
        out.add("accounts", accountCardContainer());
        out.addProperty("hasNoAvailableAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        return out;
    }

    /** CardDebtPaymentEntryMobileInput (card, account, amount) -> CardDebtPaymentConfirmMobileOutput; at most the card's debt. */
    private JsonObject cardDebtConfirm(JsonObject request) {
        JsonObject card = null;
        for (JsonObject candidate : customer.cards()) {
            if (cardId(candidate).equals(string(request, "customerCard"))) {
                card = candidate;
            }
        }
        if (card == null) {
            return Services.error("KKB01", "Lütfen borcu ödenecek kartı seçiniz.");
        }
        JsonElement amount = request.get("amount");
        if (amount != null && !amount.isJsonNull() && amount.getAsBigDecimal().compareTo(card.get("debt").getAsBigDecimal()) > 0) {
            return Services.error("KKB02", "Ödeme tutarı kartın borcunu (" + Services.amount(card.get("debt").getAsBigDecimal(), "TL") + ") aşamaz.");
        }
        JsonObject payment = payment(request, "amount", "account", "Kredi kartı borç ödemesi " + card.get("cardNumber").getAsString());
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidCard", card);
        pending.put("carddebtpaymentok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Kredi Kartı Borç Ödemesi", "Kart", card.get("cardNumber").getAsString(),
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommission", false);
        return out;
    }

    /**
     * CardDebtPaymentEntryMobileOutput of a card given by its number (CardDebtPaymentEntryWithNumberInput:
     * fromAddOtherBankRecord E, another bank's card, paid by EFT; H, a card of this bank): the TL
     * accounts it can be paid from, in the list of that kind.
     */
    private JsonObject cardNumberDebtEntry(JsonObject request) {
        JsonObject out = new JsonObject();
        out.add("E".equals(string(request, "fromAddOtherBankRecord")) ? "otherBankCardAccounts" : "otherGarantiCardAccounts",
                accountCardContainer());
        return out;
    }

    /**
     * LimitMobileOutput of a payment to another bank's card (payments.otherBankCardPayment): the
     * smallest and largest payment, the daily limit and what is left of it today (its "payments").
     */
    private JsonObject otherBankCardLimit() {
        JsonObject rules = customer.part("payments").getAsJsonObject("otherBankCardPayment");
        BigDecimal paidToday = BigDecimal.ZERO;
        for (JsonElement element : rules.getAsJsonArray("payments")) {
            if (element.getAsJsonObject().get("date").getAsString().equals(java.time.LocalDate.now().toString())) {
                paidToday = paidToday.add(element.getAsJsonObject().get("amount").getAsBigDecimal());
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("currency", "TL");
        out.addProperty("limitType", "EFT");
        out.add("baseLimit", rules.get("baseLimit"));
        out.add("topLimit", rules.get("topLimit"));
        out.add("dailyLimit", rules.get("dailyLimit"));
        out.addProperty("usableLimit", rules.get("dailyLimit").getAsBigDecimal().subtract(paidToday).max(BigDecimal.ZERO));
        return out;
    }

    /**
     * CardDebtPaymentWithCardNumberConfirmInput (account, tutar, cardNumber, cardOwner for another
     * bank's card, kayitAdi with kayitliKartOdemeTanimla E to record the card, processDate) ->
     * CardDebtPaymentConfirmMobileOutput. The number must be a valid card number: one of this bank's
     * cards (payments.bankCards, by its prefix payments.bankCardPrefixes) or, with its owner's name,
     * another bank's; a date not before today; a record name not taken; an amount within the
     * account's available balance and, to another bank, within payments.otherBankCardPayment's
     * limit. Another bank's card is paid by EFT, whose commission the next step takes from the
     * account the customer picks on the commission page.
     */
    private JsonObject cardNumberDebtConfirm(JsonObject request) {
        String number = string(request, "cardNumber") == null ? "" : string(request, "cardNumber").replaceAll("[^0-9]", "");
        if (!number.matches("[0-9]{16}") || !luhn(number)) {
            return Services.error("KKB03", "Lütfen geçerli bir kart numarası giriniz.");
        }
        boolean ourCard = false;
        for (JsonElement prefix : list("bankCardPrefixes")) {
            ourCard |= number.startsWith(prefix.getAsString());
        }
        String owner = string(request, "cardOwner");
        boolean otherBank = owner != null;
        JsonObject rules = customer.part("payments").getAsJsonObject("otherBankCardPayment");
        if (otherBank && rules == null) {
            return Services.error("KKB11", "Başka banka kartına ödeme yapamazsınız.");
        }
        if (otherBank && ourCard) {
            return Services.error("KKB04", "Bu kart bankamıza ait; kart türü olarak bankamız kartını seçiniz.");
        }
        if (otherBank && owner.trim().isEmpty()) {
            return Services.error("KKB05", "Lütfen kart sahibinin adını ve soyadını giriniz.");
        }
        JsonObject bankCard = find("bankCards", "cardNumber", number);
        if (!otherBank && bankCard == null) {
            return Services.error("KKB06", ourCard ? "Bu numarada bir kart bulunamadı." : "Bu kart bankamıza ait değil; kart türü olarak başka banka kartını seçiniz.");
        }
        String date = string(request, "processDate");
        java.time.LocalDate day = java.time.LocalDate.now();
        if (date != null && !date.isEmpty()) {
            day = java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy"));
            if (day.isBefore(java.time.LocalDate.now())) {
                return Services.error("KKB07", "İşlem tarihi bugünden önce olamaz.");
            }
        }
        String masked = number.substring(0, 4) + " " + number.substring(4, 6) + "** **** " + number.substring(12);
        boolean record = "E".equals(string(request, "kayitliKartOdemeTanimla"));
        String recordTo = otherBank ? "recordedOtherBankCards" : "recordedOtherGarantiCards";
        if (record && (string(request, "kayitAdi") == null || find(recordTo, "nickName", string(request, "kayitAdi")) != null)) {
            return Services.error("KKB08", "Bu kayıt adını kullanamazsınız; başka bir ad giriniz.");
        }
        JsonElement amount = request.get("tutar");
        BigDecimal usable = otherBank ? otherBankCardLimit().get("usableLimit").getAsBigDecimal().min(rules.get("topLimit").getAsBigDecimal()) : null;
        if (otherBank && amount != null && !amount.isJsonNull() && amount.getAsBigDecimal().compareTo(usable) > 0) {
            return Services.error("KKB09", "Başka banka kartına bugün en çok " + Services.amount(usable, "TL") + " ödeyebilirsiniz.");
        }
        JsonObject payment = payment(request, "tutar", "account", "Kredi kartı borç ödemesi " + masked);
        if (payment.has("errorID")) {
            return payment;
        }
        payment.addProperty("date", day.toString());
        payment.addProperty("otherBank", otherBank);
        if (record) {
            JsonObject recorded = new JsonObject();
            recorded.addProperty("itemValue", number);
            recorded.addProperty("formattedCardNum", masked);
            recorded.addProperty("nickName", string(request, "kayitAdi"));
            recorded.addProperty("receiver", otherBank ? owner.trim() : string(bankCard, "owner"));
            recorded.addProperty("transferType", otherBank ? "E" : "H");
            payment.add("recordedCard", recorded);
            payment.addProperty("recordTo", recordTo);
        }
        String[] rows = {"Kart", masked, "Kart sahibi", otherBank ? owner.trim() : string(bankCard, "owner"),
                "İşlem tarihi", day.format(java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")),
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")};
        payment.addProperty("rows", String.join("\t", rows));
        pending.put("carddebtpaymentok2", payment);
        JsonObject out = new JsonObject();
        out.addProperty("showCommission", otherBank);
        if (otherBank) {
            out.addProperty("commAmount", rules.get("commission").getAsBigDecimal());
            out.addProperty("commAmountStr", Services.amount(rules.get("commission").getAsBigDecimal(), "TL"));
            out.add("commissionAccounts", accountCardContainer());
        } else {
            out.addProperty("content", confirmPage("Kredi Kartı Borç Ödemesi", rows));
        }
        return out;
    }

    /**
     * CardDebtPaymentCommissionMobileInput (commAccount) -> CardDebtPaymentConfirmMobileOutput: the
     * EFT commission of the payment the confirm step kept is taken from that TL account, which must
     * cover it (and the payment too when it is the same account).
     */
    private JsonObject cardNumberDebtCommission(JsonObject request) {
        JsonObject payment = pending.get("carddebtpaymentok2");
        if (payment == null) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject account = account(string(request, "commAccount"));
        if (account == null) {
            return Services.error("KKB10", "Lütfen komisyonun alınacağı hesabı seçiniz.");
        }
        BigDecimal commission = customer.part("payments").getAsJsonObject("otherBankCardPayment").get("commission").getAsBigDecimal();
        BigDecimal needed = account.get("accountNumber").getAsLong() == payment.get("accountNumber").getAsLong()
                ? commission.add(payment.get("amount").getAsBigDecimal()) : commission;
        if (needed.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("PAY03", "Hesabınızın kullanılabilir bakiyesi komisyon için yetersiz.");
        }
        payment.addProperty("commissionAccountNumber", account.get("accountNumber").getAsLong());
        payment.addProperty("commission", commission);
        payment.addProperty("commissionText", "EFT komisyonu");
        List<String> rows = new java.util.ArrayList<>(java.util.Arrays.asList(string(payment, "rows").split("\t")));
        rows.add("Komisyon");
        rows.add(Services.amount(commission, "TL") + " (" + account.get("name").getAsString() + ")");
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Kredi Kartı Borç Ödemesi", rows.toArray(new String[0])));
        out.addProperty("showCommission", false);
        return out;
    }

    /** The ok step of a card paid by its number: the payment (and its commission) is booked and a card to record is recorded. */
    private JsonObject cardNumberDebtOk() {
        JsonObject payment = pending.get("carddebtpaymentok2");
        JsonObject out = ok("carddebtpaymentok2", "Kredi kartı borç ödemeniz yapıldı.");
        if (out.has("errorID")) {
            return out;
        }
        if (payment.has("recordedCard")) {
            array(payment.get("recordTo").getAsString()).add(payment.getAsJsonObject("recordedCard"));
        }
        if (payment.get("otherBank").getAsBoolean()) {
            JsonObject paid = new JsonObject();
            paid.add("date", payment.get("date"));
            paid.add("amount", payment.get("amount"));
            customer.part("payments").getAsJsonObject("otherBankCardPayment").getAsJsonArray("payments").add(paid);
        }
        return out;
    }

    /** Whether the card number passes the Luhn check that every card number carries. */
    private static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    private static String cardId(JsonObject card) {
        return card.has("id") ? card.get("id").getAsString() : card.get("cardNumber").getAsString();
    }

    // ---- bills ----

    /** InvoiceFirmTypesMobileContainerOutput: the kinds of bill firm and the payment accounts. */
    private JsonObject billFirmTypes(JsonObject request) {
        JsonObject out = new JsonObject();
        out.add("firmTypes", list("billFirmTypes"));
        // Asked with a firm (the bill order page): its invoice type; with that type too: its contract type.
        if (find("billFirms", "itemValue", string(request, "firmItemValue")) != null) {
            JsonArray types = new JsonArray();
            JsonObject type = new JsonObject();
            type.addProperty("itemValue", "1");
            type.addProperty("nameText", "Fatura");
            types.add(type);
            out.add(string(request, "invoiceItemValue") == null ? "invoiceTypesList" : "contractTypesList", types);
        }
        out.add("firstAccountsAndCardsContainer", accountCardContainer());
        out.add("secondAccountsAndCardsContainer", accountCardContainer());
        out.add("thirdAccountsAndCardsContainer", accountCardContainer());
        out.addProperty("hasNoAvailableAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        return out;
    }

    /**
     * InvoiceFirmsMobileContainerOutput: the firms of one type (InvoiceFirmsMobileInput.firmTypeItemValue)
     * or those whose name holds the search text (InvoiceFirmsAutocompleteMobileInput.searchQuery).
     */
    private JsonObject billFirms(JsonObject request) {
        String type = string(request, "firmTypeItemValue");
        String query = string(request, "searchQuery");
        JsonArray firms = new JsonArray();
        for (JsonElement element : list("billFirms")) {
            JsonObject firm = element.getAsJsonObject();
            if (type != null ? type.equals(string(firm, "mainGroupCode"))
                    : query != null && string(firm, "nameText").toLowerCase(new Locale("tr")).contains(query.toLowerCase(new Locale("tr")))) {
                firms.add(firm);
            }
        }
        JsonObject out = new JsonObject();
        out.add("firms", firms);
        return out;
    }

    /** FirmInvoiceInfoMobileOutput: the firm asks for one field, its subscriber number. */
    private JsonObject billFirmInfo(JsonObject request) {
        JsonObject firm = find("billFirms", "itemValue", string(request, "firmItemValue"));
        if (firm == null) {
            return Services.error("BIL01", "Lütfen kurum seçiniz.");
        }
        JsonArray parts = new JsonArray();
        parts.add(firm.get("contractPartInfo"));
        JsonObject out = new JsonObject();
        out.add("contractParts", parts);
        out.add("invoiceTypeList", new JsonArray());
        out.add("contractTypes", new JsonArray());
        out.addProperty("invoiceTypeVisible", false);
        out.addProperty("contractTypeVisible", false);
        out.addProperty("contractPartsVisible", true);
        return out;
    }

    /**
     * FirmInvoiceInfoMobileInput (firm, subscriber number in contractPart1) -> BillPaymentInfoMobileOutput:
     * the subscriber's unpaid bills of that firm and the payment accounts.
     */
    private JsonObject billInfo(JsonObject request) {
        String firm = string(request, "firmItemValue");
        String subscriber = string(request, "contractPart1");
        if (subscriber == null || subscriber.trim().isEmpty()) {
            return Services.error("BIL02", "Lütfen abone numarasını giriniz.");
        }
        JsonArray invoices = new JsonArray();
        for (JsonElement element : list("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (string(bill, "firm").equals(firm) && string(bill, "subscriberNumber").equals(subscriber.trim())
                    && !bill.get("paid").getAsBoolean()) {
                invoices.add(invoice(bill));
            }
        }
        if (invoices.size() == 0) {
            return Services.error("BIL03", "Bu aboneliğe ait ödenmemiş fatura bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("invoiceList", invoices);
        out.add("accountCardList", accountCardContainer());
        out.add("amountTypes", new JsonArray());
        out.add("paymentTypes", new JsonArray());
        out.addProperty("contractEnabled", false);
        out.addProperty("contractPaymentType", "N");
        out.addProperty("noPaymentInstrumentExists", false);
        return out;
    }

    /** The unpaid bills of a firm's subscriber. */
    private JsonArray unpaidBills(String firm, String subscriber) {
        JsonArray out = new JsonArray();
        for (JsonElement element : list("bills")) {
            JsonObject bill = element.getAsJsonObject();
            if (string(bill, "firm").equals(firm) && string(bill, "subscriberNumber").equals(subscriber)
                    && !bill.get("paid").getAsBoolean()) {
                out.add(bill);
            }
        }
        return out;
    }

    /**
     * RecordedBillPaymentEntryMobileOutput: the customer's recorded bills (one
     * RecordedBillMobileOutput each: what its subscriber owes now and the first due date), in one
     * list and grouped by firm.
     */
    private JsonObject recordedBills() {
        JsonArray records = new JsonArray();
        Map<String, JsonArray> byFirm = new java.util.LinkedHashMap<>();
        for (JsonElement element : list("recordedBills")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("itemValue", string(record, "itemValue"));
            out.addProperty("index", records.size());
            out.addProperty("nickNameTxt", string(record, "nickName"));
            out.addProperty("nameTxt", string(record, "firmName"));
            out.addProperty("shortNameTxt", string(record, "firmName"));
            out.addProperty("firmNum", new BigDecimal(string(record, "firm")));
            out.addProperty("contractId", string(record, "subscriberNumber"));
            out.addProperty("contractIdFormatted", string(record, "subscriberNumber"));
            out.addProperty("contractIdNotFormatted", string(record, "subscriberNumber"));
            out.addProperty("billTypeNameTxt", string(record, "billType"));
            out.addProperty("paymentType", string(record, "paymentType"));
            out.addProperty("paymentTypeText", string(record, "paymentTypeText"));
            BigDecimal owed = BigDecimal.ZERO;
            for (JsonElement bill : unpaidBills(string(record, "firm"), string(record, "subscriberNumber"))) {
                owed = owed.add(bill.getAsJsonObject().get("amount").getAsBigDecimal());
                if (!out.has("billDate")) {
                    out.addProperty("billDate", string(bill.getAsJsonObject(), "dueDate"));
                }
            }
            out.addProperty("billAmount", owed);
            records.add(out);
            byFirm.computeIfAbsent(string(record, "firmName"), firm -> new JsonArray()).add(out);
        }
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonArray> firm : byFirm.entrySet()) {
            JsonObject group = new JsonObject();
            group.addProperty("firmName", firm.getKey());
            group.add("recordList", firm.getValue());
            groups.add(group);
        }
        JsonObject container = new JsonObject();
        container.add("recordedBills", records);
        container.addProperty("hasMore", false);
        container.addProperty("currentOffset", "0");
        JsonObject out = new JsonObject();
        out.add("recordGroups", groups);
        out.add("recordedBillContainer", container);
        out.addProperty("hasNoAvailableRecord", records.size() == 0);
        return out;
    }

    /** BillContractMenuMobileInput (the record) -> BillContractDetailMobileOutput. */
    private JsonObject billContractDetail(JsonObject request) {
        JsonObject record = find("recordedBills", "itemValue", string(request, "contractItemValue"));
        if (record == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("kurum", string(record, "firmName"));
        out.addProperty("tesisatNo", string(record, "subscriberNumber"));
        out.addProperty("tesisatNoFormat", string(record, "subscriberNumber"));
        out.addProperty("musteriAdi", customer.fullName());
        out.addProperty("rumuz", string(record, "nickName"));
        out.addProperty("faturaTipi", string(record, "billType"));
        out.addProperty("tahsilatTipi", string(record, "billType"));
        out.addProperty("odemeSekli", string(record, "paymentTypeText"));
        JsonObject paying = account(string(record, "accountNumber"));
        out.addProperty("birinciOdemeAraci", paying == null ? "-" : paying.get("name").getAsString());
        return out;
    }

    /**
     * RecordedBillPaymentRecordSelectMobileInput (the record) -> RecordedBillPaymentRecordSelectMobileOutput:
     * the record's unpaid bills (RecordedBillInfoMobileOutput) and the payment accounts.
     */
    private JsonObject recordedBillSelect(JsonObject request) {
        JsonObject record = find("recordedBills", "itemValue", string(request, "billRecord"));
        if (record == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        JsonArray invoices = new JsonArray();
        for (JsonElement bill : unpaidBills(string(record, "firm"), string(record, "subscriberNumber"))) {
            invoices.add(invoice(bill.getAsJsonObject()));
        }
        if (invoices.size() == 0) {
            return Services.error("BIL03", "Bu aboneliğe ait ödenmemiş fatura bulunamadı.");
        }
        JsonObject info = new JsonObject();
        info.add("billList", invoices);
        info.addProperty("customerName", customer.fullName());
        info.add("accountCardList", accountCardContainer());
        info.add("amountTypes", new JsonArray());
        info.add("paymentTypes", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("recordedBillInfo", info);
        out.addProperty("showBillTypePage", false);
        return out;
    }

    /** The recorded bill whose past bills are asked (the bank keeps it in the session). */
    private JsonObject historyRecord;

    /**
     * BillContractMenuGsonMobileInput (the record) -> BillPaymentListMobileOutput: the record's
     * header, the bill states to list and the dates the search may start from (the last year).
     */
    private JsonObject billHistoryEntry(JsonObject request) {
        historyRecord = find("recordedBills", "itemValue", string(request, "contractItemValue"));
        if (historyRecord == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        SimpleDateFormat dates = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        Date today = new Date();
        JsonArray states = new JsonArray();
        String[][] names = {{"A", "Tümü"}, {"P", "Ödenmiş"}, {"U", "Ödenmemiş"}};
        for (String[] name : names) {
            JsonObject state = new JsonObject();
            state.addProperty("itemValue", name[0]);
            state.addProperty("code", name[0]);
            state.addProperty("explanation", name[1]);
            states.add(state);
        }
        JsonObject out = new JsonObject();
        out.addProperty("kayitIsmi", string(historyRecord, "nickName"));
        out.addProperty("tesisatNo", string(historyRecord, "subscriberNumber"));
        out.addProperty("kurumUnvani", string(historyRecord, "firmName"));
        out.addProperty("processDate", dates.format(today));
        out.addProperty("minDate", dates.format(new Date(today.getTime() - 365L * 24 * 3600 * 1000)));
        out.addProperty("faturaBaslangicTarihi", dates.format(new Date(today.getTime() - 90L * 24 * 3600 * 1000)));
        out.add("invoicePaymentTypes", states);
        return out;
    }

    /**
     * BillPaymentListMobileInput (a bill state: all, paid, unpaid) -> BillPaymentListResultMobileOutput:
     * the record's bills in that state.
     */
    private JsonObject billHistory(JsonObject request) {
        if (historyRecord == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        String state = nonNull(string(request, "invoiceListStatusItemValue"));
        JsonArray invoices = new JsonArray();
        for (JsonElement element : list("bills")) {
            JsonObject bill = element.getAsJsonObject();
            boolean paid = bill.get("paid").getAsBoolean();
            if (string(bill, "firm").equals(string(historyRecord, "firm"))
                    && string(bill, "subscriberNumber").equals(string(historyRecord, "subscriberNumber"))
                    && (state.equals("P") ? paid : !state.equals("U") || !paid)) {
                JsonObject invoice = new JsonObject();
                invoice.addProperty("itemValue", string(bill, "itemValue"));
                invoice.addProperty("invoiceText", string(bill, "period") + " faturası");
                invoice.addProperty("contractId", string(bill, "subscriberNumber"));
                invoice.addProperty("dueDate", string(bill, "dueDate"));
                invoice.addProperty("invoiceAmount", bill.get("amount").getAsBigDecimal());
                invoice.addProperty("currCode", "TL");
                invoice.addProperty("paid", paid);
                invoice.addProperty("payable", !paid);
                invoice.addProperty("statusText", paid ? "Ödendi" : "Ödenmedi");
                invoice.addProperty("invoiceStatusText", paid ? "Ödendi" : "Ödenmedi");
                invoices.add(invoice);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasRecord", invoices.size() > 0);
        out.add("invoiceList", invoices);
        return out;
    }

    // ---- bill payment orders (recorded bills) ----

    /** The bill order's payment instruments (InvoiceFirmPaymentInstrumentsMobileOutput.values): an account. */
    private JsonObject billPaymentInstruments() {
        JsonObject account = new JsonObject();
        account.addProperty("itemValue", "1");
        account.addProperty("taharaci", 1);
        account.addProperty("taharaci_expl1", "Hesaptan");
        JsonArray values = new JsonArray();
        values.add(account);
        JsonObject out = new JsonObject();
        out.add("values", values);
        return out;
    }

    /** RecordedFirmInvoiceInfoMobileInput (the firm) -> the contract parts it asks for: its subscriber number. */
    private JsonObject billContractParts(JsonObject request) {
        JsonObject firm = find("billFirms", "itemValue", string(request, "firmItemValue"));
        if (firm == null) {
            return Services.error("BIL01", "Lütfen kurum seçiniz.");
        }
        JsonArray parts = new JsonArray();
        parts.add(firm.get("contractPartInfo"));
        JsonObject out = new JsonObject();
        out.add("contractParts", parts);
        out.addProperty("contractPartsVisible", true);
        return out;
    }

    /** The bill order being added (its step 1 checked it), until its ok step records it. */
    private JsonObject pendingContract;

    /**
     * BillContractEntryStep1MobileInput (firm, subscriber number) -> RecordedBillFirmInvoiceInfoMobileOutput
     * (the collection type the order takes): the subscriber must be given and not recorded yet.
     */
    private JsonObject billContractCheck(JsonObject request) {
        JsonObject firm = find("billFirms", "itemValue", string(request, "kurumMItemItemValue"));
        String subscriber = nonNull(string(request, "tesisatNo1")).trim();
        if (firm == null) {
            return Services.error("BIL01", "Lütfen kurum seçiniz.");
        }
        if (subscriber.isEmpty()) {
            return Services.error("BIL02", "Lütfen abone numarasını giriniz.");
        }
        for (JsonElement element : list("recordedBills")) {
            JsonObject record = element.getAsJsonObject();
            if (string(firm, "itemValue").equals(string(record, "firm")) && subscriber.equals(string(record, "subscriberNumber"))) {
                return Services.error("BIL07", "Bu abonelik zaten kayıtlı faturalarınız arasında.");
            }
        }
        pendingContract = new JsonObject();
        pendingContract.addProperty("firm", string(firm, "itemValue"));
        pendingContract.addProperty("firmName", string(firm, "nameText"));
        pendingContract.addProperty("subscriberNumber", subscriber);
        pendingContract.addProperty("billType", string(firm, "nameText") + " faturası");
        pendingContract.addProperty("paymentType", "M");
        pendingContract.addProperty("paymentTypeText", "Talimatsız");
        JsonObject manual = new JsonObject();
        manual.addProperty("itemValue", "3");
        manual.addProperty("collectionTypeValue", "3");
        manual.addProperty("nameText", "Talimatsız (faturayı kendim öderim)");
        JsonArray collectionTypes = new JsonArray();
        collectionTypes.add(manual);
        JsonObject out = new JsonObject();
        out.add("collectionTypes", collectionTypes);
        out.addProperty("hasNoAvailableAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        return out;
    }

    /** BillContractEntryStep2MobileInput (payment account, nickname) -> the confirm page of the new record. */
    private JsonObject billContractConfirm(JsonObject request) {
        if (pendingContract == null) {
            return Services.error("BIL08", "Lütfen kurum ve abone numarasını giriniz.");
        }
        JsonObject account = account(string(request, "paymentInstrument1AccountItemValue"));
        if (account == null) {
            return Services.error("PAY02", "Lütfen ödeme yapılacak hesabı seçiniz.");
        }
        String nickName = nonNull(string(request, "rumuz")).trim();
        if (nickName.isEmpty()) {
            return Services.error("BIL09", "Lütfen kayıt için bir ad giriniz.");
        }
        pendingContract.addProperty("nickName", nickName);
        pendingContract.addProperty("accountNumber", account.get("accountNumber").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Fatura Kaydı", "Kurum", string(pendingContract, "firmName"), "Abone numarası",
                string(pendingContract, "subscriberNumber"), "Kayıt adı", nickName, "Hesap", account.get("name").getAsString()));
        return out;
    }

    /** The ok step: the confirmed bill order joins the recorded bills. */
    private JsonObject billContractOk() {
        if (pendingContract != null && pendingContract.has("deleted")) {
            // A confirmed deletion: the recorded bill comes off the list.
            array("recordedBills").remove(pendingContract.get("deleted"));
            pendingContract = null;
            JsonObject out = new JsonObject();
            out.addProperty("instanceId", String.format(Locale.ROOT, "%08d", nextReference++));
            return out;
        }
        if (pendingContract == null || !pendingContract.has("nickName")) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        JsonArray records = array("recordedBills");
        pendingContract.addProperty("itemValue", "R" + (records.size() + 1));
        records.add(pendingContract);
        pendingContract = null;
        JsonObject out = new JsonObject();
        out.addProperty("instanceId", String.format(Locale.ROOT, "%08d", nextReference++));
        return out;
    }

    /** BillContractMenuMobileInput (a recorded bill) -> RecordedBillContractUpdateConfirmMobileOutput: its deletion, kept until ok. */
    private JsonObject billContractDeleteConfirm(JsonObject request) {
        JsonObject record = find("recordedBills", "itemValue", string(request, "contractItemValue"));
        if (record == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        pendingContract = new JsonObject();
        pendingContract.add("deleted", record);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Kayıtlı Fatura Silme", "Kurum", string(record, "firmName"), "Abone numarası",
                string(record, "subscriberNumber"), "Rumuz", string(record, "nickName")));
        return out;
    }

    /** The recorded bill whose update page is open (the bank keeps it in the session), and its checked change. */
    private JsonObject updateRecord;
    private JsonObject pendingUpdate;

    /**
     * BillContractMenuMobileInput (a recorded bill) -> BillContractUpdateMobileOutput: its header and
     * the payment instruments, the one it pays with chosen.
     */
    private JsonObject billContractUpdate(JsonObject request) {
        updateRecord = find("recordedBills", "itemValue", string(request, "contractItemValue"));
        if (updateRecord == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("kurum", string(updateRecord, "firmName"));
        out.addProperty("tesisatNo", string(updateRecord, "subscriberNumber"));
        out.addProperty("musteriAdi", customer.fullName());
        out.addProperty("rumuz", string(updateRecord, "nickName"));
        out.addProperty("faturaTipi", string(updateRecord, "billType"));
        JsonArray instruments = billPaymentInstruments().getAsJsonArray("values");
        instruments.get(0).getAsJsonObject().addProperty("selected", true);
        out.add("instruments", instruments);
        return out;
    }

    /**
     * BillContractUpdateStep2MobileInput (the instrument) -> BillContractUpdateStep2MobileOutput: the
     * accounts (the record's own chosen), the ways of collecting (no order, or an order up to an
     * upper limit) with the record's way chosen, and its nickname.
     */
    private JsonObject billContractUpdateStep2() {
        if (updateRecord == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        JsonObject accounts = accountCardContainer();
        String own = string(updateRecord, "accountNumber");
        for (JsonElement item : accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            if (own != null) {
                item.getAsJsonObject().addProperty("selected", own.equals(string(item.getAsJsonObject(), "itemValue")));
            }
        }
        JsonArray collectionTypes = new JsonArray();
        String[][] types = {{"3", "Talimatsız (faturayı kendim öderim)"}, {"2", "Talimatlı (üst limite kadar otomatik ödenir)"}};
        for (String[] type : types) {
            JsonObject item = new JsonObject();
            item.addProperty("itemValue", type[0]);
            item.addProperty("collectionTypeValue", type[0]);
            item.addProperty("nameText", type[1]);
            collectionTypes.add(item);
        }
        JsonObject whole = new JsonObject();
        whole.addProperty("itemValue", "0");
        whole.addProperty("code", "0");
        whole.addProperty("explanation", "Fatura tutarının tamamı");
        whole.addProperty("selected", true);
        JsonArray paymentTypes = new JsonArray();
        paymentTypes.add(whole);
        JsonObject out = new JsonObject();
        out.add("firstAccountsAndCardsContainer", accounts);
        out.add("secondAccountsAndCardsContainer", unchosen(accountCardContainer()));
        out.add("thirdAccountsAndCardsContainer", unchosen(accountCardContainer()));
        out.add("collectionTypes", collectionTypes);
        out.add("paymentTypeSelectionsList", paymentTypes);
        boolean order = "O".equals(string(updateRecord, "paymentType"));
        out.addProperty("odemeTipiSecimi", order ? "2" : "3");
        out.addProperty("upperLimitVisible", order);
        if (order) {
            out.add("faturaUstLimiti", updateRecord.get("upperLimit"));
        }
        out.addProperty("rumuz", string(updateRecord, "nickName"));
        return out;
    }

    /** An account container with none of its accounts chosen (the second and third payment tools are optional). */
    private static JsonObject unchosen(JsonObject container) {
        for (JsonElement item : container.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            item.getAsJsonObject().addProperty("selected", false);
            item.getAsJsonObject().addProperty("defaultAccount", false);
        }
        return container;
    }

    /**
     * BillContractEntryStep2MobileInput (account, way of collecting, upper limit, nickname) ->
     * RecordedBillContractUpdateConfirmMobileOutput: the change, kept until its ok step.
     */
    private JsonObject billContractUpdateConfirm(JsonObject request) {
        if (updateRecord == null) {
            return Services.error("BIL06", "Kayıtlı fatura bulunamadı.");
        }
        JsonObject account = account(string(request, "paymentInstrument1AccountItemValue"));
        if (account == null) {
            return Services.error("PAY02", "Lütfen ödeme yapılacak hesabı seçiniz.");
        }
        String nickName = nonNull(string(request, "rumuz")).trim();
        if (nickName.isEmpty()) {
            return Services.error("BIL09", "Lütfen kayıt için bir ad giriniz.");
        }
        boolean order = "2".equals(string(request, "tahsilatTipiSecimi"));
        BigDecimal limit = request.has("faturaUstLimiti") && !request.get("faturaUstLimiti").isJsonNull()
                ? request.get("faturaUstLimiti").getAsBigDecimal() : BigDecimal.ZERO;
        if (order && limit.signum() <= 0) {
            return Services.error("BIL10", "Lütfen fatura üst limitini giriniz.");
        }
        pendingUpdate = new JsonObject();
        pendingUpdate.addProperty("nickName", nickName);
        pendingUpdate.addProperty("accountNumber", account.get("accountNumber").getAsString());
        pendingUpdate.addProperty("paymentType", order ? "O" : "M");
        pendingUpdate.addProperty("paymentTypeText", order ? "Talimatlı, üst limit " + Services.amount(limit, "TL") : "Talimatsız");
        if (order) {
            pendingUpdate.addProperty("upperLimit", limit);
        }
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Kayıtlı Fatura Güncelleme", "Kurum", string(updateRecord, "firmName"), "Abone numarası",
                string(updateRecord, "subscriberNumber"), "Kayıt adı", nickName, "Ödeme şekli", string(pendingUpdate, "paymentTypeText"),
                "Hesap", account.get("name").getAsString()));
        return out;
    }

    /** The ok step: the confirmed change is made on the recorded bill, so its detail and the list show it. */
    private JsonObject billContractUpdateOk() {
        if (updateRecord == null || pendingUpdate == null) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        updateRecord.remove("upperLimit");
        for (Map.Entry<String, JsonElement> change : pendingUpdate.entrySet()) {
            updateRecord.add(change.getKey(), change.getValue());
        }
        pendingUpdate = null;
        JsonObject out = new JsonObject();
        out.addProperty("instanceId", String.format(Locale.ROOT, "%08d", nextReference++));
        return out;
    }

    /** InvoiceInfoMobileOutput of one bill. */
    private static JsonObject invoice(JsonObject bill) {
        JsonObject out = new JsonObject();
        out.addProperty("itemValue", string(bill, "itemValue"));
        out.addProperty("invoiceText", string(bill, "period") + " faturası");
        out.addProperty("inv_type_name", string(bill, "firmName"));
        out.addProperty("contract_id", string(bill, "subscriberNumber"));
        out.addProperty("dueDate", string(bill, "dueDate"));
        out.addProperty("partial_pymt_ind", "H");
        out.addProperty("over_pymt_ind", "H");
        out.addProperty("account_flag", "E");
        JsonArray amounts = new JsonArray();
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", bill.get("amount").getAsBigDecimal());
        amount.addProperty("currencyCode", "TL");
        amounts.add(amount);
        out.add("amounts", amounts);
        JsonArray paymentAmounts = new JsonArray();
        JsonObject paymentAmount = new JsonObject();
        paymentAmount.addProperty("invoice_amount", bill.get("amount").getAsBigDecimal());
        paymentAmount.addProperty("total_amount", bill.get("amount").getAsBigDecimal());
        paymentAmount.addProperty("invoice_curr_code", "TL");
        paymentAmounts.add(paymentAmount);
        out.add("payment_amounts", paymentAmounts);
        return out;
    }

    /**
     * BillPaymentConfirmMobileInput (invoice, account, amount: zero pays the whole bill) ->
     * BillPaymentConfirmMobileOutput; the bill must still be unpaid.
     */
    private JsonObject billConfirm(JsonObject request, String okService) {
        JsonObject bill = find("bills", "itemValue", string(request, "invoiceItemValue"));
        if (bill == null || bill.get("paid").getAsBoolean()) {
            return Services.error("BIL04", "Ödenecek fatura bulunamadı.");
        }
        BigDecimal due = bill.get("amount").getAsBigDecimal();
        JsonElement given = request.get("amount");
        if (given == null || given.isJsonNull() || given.getAsBigDecimal().signum() == 0) {
            request.addProperty("amount", due);
        } else if (given.getAsBigDecimal().compareTo(due) != 0) {
            return Services.error("BIL05", "Fatura tutarı " + Services.amount(due, "TL") + " olarak ödenmelidir.");
        }
        JsonObject payment = payment(request, "amount", "accountItemValue",
                string(bill, "firmName") + " " + string(bill, "period") + " faturası");
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", bill);
        pending.put(okService, payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Fatura Ödemesi", "Kurum", string(bill, "firmName"), "Abone numarası",
                string(bill, "subscriberNumber"), "Dönem", string(bill, "period"), "Son ödeme tarihi", string(bill, "dueDate"),
                "Tutar", Services.amount(due, "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommissionPage", false);
        return out;
    }

    // ---- taxes ----

    /** MTVEntryMobileOutput: the years whose tax can be asked. */
    private JsonObject mtvEntry() {
        JsonObject out = paymentDevices(new JsonObject());
        JsonArray years = new JsonArray();
        int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date()));
        for (int y = year; y > year - 3; y--) {
            years.add(combo(String.valueOf(y), String.valueOf(y)));
        }
        out.add("inquiryYears", years);
        return out;
    }

    /**
     * MTVQueryMobileInput (plate city, letters, number; the year) -> MTVQueryResultMobileOutput:
     * the vehicle's unpaid tax installments of that year and the payment accounts.
     */
    private JsonObject mtvQuery(JsonObject request) {
        String plate = (nonNull(string(request, "plateCity")) + nonNull(string(request, "plateLetters"))
                + nonNull(string(request, "plateNumber"))).replace(" ", "").toUpperCase(Locale.ROOT);
        String year = string(request, "borcYili");
        if (find("vehicleTaxes", "plate", plate) == null) {
            return offlineOnly("Aracınızın vergi bilgileri çevrimiçi sorgulanamadı. Araç bilgilerini girerek ödeyebilirsiniz.");
        }
        JsonArray plan = new JsonArray();
        for (JsonElement element : list("vehicleTaxes")) {
            JsonObject tax = element.getAsJsonObject();
            if (plate.equals(string(tax, "plate")) && string(tax, "year").equals(year) && !tax.get("paid").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("itemValue", string(tax, "itemValue"));
                item.addProperty("paymentSerialText", string(tax, "installment"));
                item.addProperty("formattedNumberPlateText", plate);
                item.addProperty("totalAmount", tax.get("amount").getAsBigDecimal());
                item.addProperty("formattedTotalAmount", Services.amount(tax.get("amount").getAsBigDecimal(), "TL"));
                item.addProperty("formattedInstallmentAmount", Services.amount(tax.get("amount").getAsBigDecimal(), "TL"));
                item.addProperty("formattedResultDueDate", string(tax, "dueDate"));
                item.addProperty("selectedItem", plan.size() == 0);
                plan.add(item);
            }
        }
        if (plan.size() == 0) {
            return Services.error("MTV02", "Bu plakaya ait ödenmemiş vergi borcu bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("paymentPlanList", plan);
        out.add("accountCardContainer", accountCardContainer());
        out.addProperty("installmentAvailableFlag", "H");
        return out;
    }

    /**
     * TrafficFinePaymentQueryMobileEntryInput (plate) -> TrafficFinePaymentQueryResultMobileOutput:
     * the vehicle's unpaid traffic fines and the payment accounts.
     */
    private JsonObject trafficFineQuery(JsonObject request) {
        String plate = (nonNull(string(request, "plateCity")) + nonNull(string(request, "plateLetters"))
                + nonNull(string(request, "plateNumber"))).replace(" ", "").toUpperCase(Locale.ROOT);
        if (find("trafficFines", "plate", plate) == null) {
            return offlineOnly("Aracınızın cezaları çevrimiçi sorgulanamadı. Ceza tutanağının bilgilerini girerek ödeyebilirsiniz.");
        }
        JsonArray plan = new JsonArray();
        for (JsonElement element : list("trafficFines")) {
            JsonObject fine = element.getAsJsonObject();
            if (plate.equals(string(fine, "plate")) && !fine.get("paid").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("itemValue", string(fine, "itemValue"));
                item.addProperty("paymentSerialText", string(fine, "serial"));
                item.addProperty("formattedSerialNum", string(fine, "serial"));
                item.addProperty("formattedNumberPlateText", plate);
                item.addProperty("totalAmount", fine.get("amount").getAsBigDecimal());
                item.addProperty("formattedTotalAmount", Services.amount(fine.get("amount").getAsBigDecimal(), "TL"));
                item.addProperty("formattedResultDueDate", string(fine, "dueDate"));
                item.addProperty("selectedItem", plan.size() == 0);
                plan.add(item);
            }
        }
        if (plan.size() == 0) {
            return Services.error("TPC01", "Bu plakaya ait ödenmemiş trafik cezası bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("paymentPlanList", plan);
        out.add("accountCardContainer", accountCardContainer());
        out.addProperty("maskedName", customer.firstName());
        out.addProperty("processDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        return out;
    }

    /** TrafficFinePaymentConfirmInput (the fine in taxRadioValue, account) -> TrafficFinePaymentConfirmOutput. */
    private JsonObject trafficFineConfirm(JsonObject request) {
        if (request.has("serialNumber")) {
            return trafficFineOfflineConfirm(request);
        }
        JsonObject fine = find("trafficFines", "itemValue", string(request, "taxRadioValue"));
        if (fine == null || fine.get("paid").getAsBoolean()) {
            return Services.error("TPC02", "Lütfen ödenecek cezayı seçiniz.");
        }
        request.add("amount", fine.get("amount"));
        JsonObject payment = payment(request, "amount", "account", "Trafik cezası " + string(fine, "plate") + " " + string(fine, "serial"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", fine);
        pending.put("trafficfinepaymentmobileok2", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Trafik Cezası", "Plaka", string(fine, "plate"), "Ceza", string(fine, "serial"),
                "Tutar", Services.amount(fine.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /** MTVOnlineConfirmInput (the installment in taxRadioValue, account) -> MTVConfirmMobileOutput. */
    private JsonObject mtvConfirm(JsonObject request) {
        if (request.has("vehicleType")) {
            return mtvOfflineConfirm(request);
        }
        JsonObject tax = find("vehicleTaxes", "itemValue", string(request, "taxRadioValue"));
        if (tax == null || tax.get("paid").getAsBoolean()) {
            return Services.error("MTV01", "Lütfen ödenecek vergiyi seçiniz.");
        }
        request.add("amount", tax.get("amount"));
        JsonObject payment = payment(request, "amount", "account", "MTV " + string(tax, "plate") + " " + string(tax, "installment"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", tax);
        pending.put("mtvtaxok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Motorlu Taşıtlar Vergisi", "Plaka", string(tax, "plate"), "Taksit", string(tax, "installment"),
                "Tutar", Services.amount(tax.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /**
     * TaxPaymentEntryMobileOutput: for whom (self or another payer, by T.C. or tax number), the tax
     * types, the periods (years and months), the cities of the tax offices, the payment accounts.
     */
    private JsonObject taxEntry() {
        JsonObject out = paymentDevices(new JsonObject());
        JsonArray payers = new JsonArray();
        payers.add(combo("Kendi adıma", "0"));
        payers.add(combo("Başkası adına", "1"));
        out.add("paymentChoiceList", payers);
        JsonArray kinds = new JsonArray();
        kinds.add(combo("T.C. Kimlik No", "T"));
        kinds.add(combo("Vergi Kimlik No", "V"));
        out.add("tcknVknOptionList", kinds);
        out.add("mainTaxTypesList", list("taxTypes"));
        out.add("mainTaxTypesList2", list("taxTypes"));
        int year = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date()));
        JsonArray years = new JsonArray();
        for (int y = year - 4; y <= year; y++) {
            years.add(combo(String.valueOf(y), String.valueOf(y)));
        }
        out.add("yearList", years);
        JsonArray months = new JsonArray();
        for (int m = 1; m <= 12; m++) {
            months.add(combo(String.format(Locale.ROOT, "%02d", m), String.format(Locale.ROOT, "%02d", m)));
        }
        out.add("monthList", months);
        JsonObject office = customer.part("payments").getAsJsonObject("taxOffice");
        JsonArray cities = new JsonArray();
        JsonObject city = new JsonObject();
        city.addProperty("cityName", string(office, "cityName"));
        city.addProperty("cityCode", string(office, "cityCode"));
        city.addProperty("itemValue", string(office, "cityCode"));
        cities.add(city);
        out.add("cityList", cities);
        JsonObject choice = new JsonObject();
        choice.addProperty("taxOfficeId", string(office, "taxOfficeId"));
        out.add("taxChoiceQueryResultOutput", choice);
        out.add("accountCardMobileContainerOutput", accountCardContainer());
        out.addProperty("currentDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        return out;
    }

    /** TaxPaymentTaxTypeSelectionOutput: the chosen tax type is paid for this year, at the customer's tax office (the data file's taxOffice). */
    private JsonObject taxTypeSelection() {
        String year = new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date());
        JsonObject out = new JsonObject();
        out.addProperty("startingDate", "01 " + year);
        out.addProperty("endingdate", "12 " + year);
        out.addProperty("startEndDateEnabled", false);
        out.addProperty("plateValidationStatus", false);
        out.addProperty("visibleExpiryDate", false);
        out.addProperty("imeiValidationstatus", false);
        out.addProperty("assesstmentValidationStatus", false);
        out.addProperty("taxOfficeId", string(customer.part("payments").getAsJsonObject("taxOffice"), "taxOfficeId"));
        out.add("radioOptionsListForTaxPayment", new JsonArray());
        return out;
    }

    /**
     * TaxPaymentQueryMobileInput (tax type, tax office) -> TaxPaymentOnlineQueryMobileOutput: the
     * customer's unpaid debts of that type at that office, and the payment accounts.
     */
    private JsonObject taxQuery(JsonObject request) {
        String type = string(request, "mainTaxType");
        String office = string(request, "taxOffice");
        String imei = string(request, "imeiNo");
        if (type == null && imei != null && !"1".equals(string(request, "taxPersonChoice"))) {
            // The IMEI registration fee: one fee for each phone's IMEI, paid once.
            if (!imei.matches("\\d{15}")) {
                return Services.error("VRG03", "IMEI numarası 15 haneden oluşmalıdır.");
            }
            JsonObject fee = find("taxDebts", "itemValue", "IMEI" + imei);
            if (fee != null && fee.get("paid").getAsBoolean()) {
                return Services.error("VRG04", "Bu IMEI numarasının kayıt ücreti ödenmiş.");
            }
            if (fee == null) {
                fee = customer.part("payments").getAsJsonObject("imeiFee").deepCopy();
                fee.addProperty("itemValue", "IMEI" + imei);
                fee.addProperty("taxType", "IMEI");
                fee.addProperty("name", string(fee, "name") + " " + imei);
                fee.addProperty("taxOffice", office);
                fee.addProperty("paid", false);
                array("taxDebts").add(fee);
            }
            type = "IMEI";
        } else if (type == null && imei == null && string(request, "assessmentToken") != null && !"1".equals(string(request, "taxPersonChoice"))) {
            // Income tax, credit debt and fee credit send no tax type: the debt is asked by its assessment number.
            JsonObject debt = find("taxDebts", "assessmentToken", string(request, "assessmentToken"));
            if (debt == null) {
                return Services.error("VRG05", "Bu tahakkuk numarasına ait vergi borcu bulunamadı.");
            }
            type = string(debt, "taxType");
        } else if (type == null || "1".equals(string(request, "taxPersonChoice"))) {
            return taxOfflineForm(request);
        }
        JsonObject taxType = find("taxTypes", "displayValue", type);
        if (taxType != null && taxType.has("offlineOnly") && taxType.get("offlineOnly").getAsBoolean()) {
            return offlineOnly("Bu vergi türünün borcu çevrimiçi sorgulanamıyor. Vergi bilgilerini girerek ödeyebilirsiniz.");
        }
        JsonArray items = new JsonArray();
        for (JsonElement element : list("taxDebts")) {
            JsonObject debt = element.getAsJsonObject();
            if (string(debt, "taxType").equals(type) && string(debt, "taxOffice").equals(office) && !debt.get("paid").getAsBoolean()) {
                JsonObject item = new JsonObject();
                item.addProperty("itemValue", string(debt, "itemValue"));
                item.addProperty("inquiryItemString", string(debt, "itemValue"));
                item.addProperty("taxTypeAndName", string(debt, "name"));
                item.addProperty("taxOfficeIdName", string(debt, "taxOfficeName"));
                item.addProperty("nameSurnameTitle", customer.fullName());
                item.addProperty("dueDateString", string(debt, "dueDate"));
                item.addProperty("totalAmount", debt.get("amount").getAsBigDecimal());
                item.addProperty("formattedTotalAmount", Services.amount(debt.get("amount").getAsBigDecimal(), "TL"));
                item.addProperty("selectedItem", items.size() == 0);
                items.add(item);
            }
        }
        if (items.size() == 0) {
            return Services.error("VRG01", "Bu vergi dairesinde ödenmemiş vergi borcunuz bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("taxInquiryOutputItemList", items);
        out.add("accountCardContainer", accountCardContainer());
        JsonArray paymentTypes = new JsonArray();
        paymentTypes.add(combo("Tamamı", "T"));
        paymentTypes.add(combo("Kısmi", "K"));
        out.add("paymentTypeList", paymentTypes);
        out.addProperty("debtPaymentComponentModeMultiple", false);
        out.addProperty("ccMultipleInvestmentEnabled", false);
        return out;
    }

    /**
     * TaxOnlineDetailInput (a debt of the online inquiry) -> TaxAssesstmentDetailListMobileOutput:
     * the debt's assessment and payment lines, each row saying what it is.
     */
    private JsonObject taxOnlineDetail(JsonObject request) {
        JsonObject debt = find("taxDebts", "itemValue", string(request, "onlineTaxInquiryResultItemValue"));
        if (debt == null) {
            return Services.error("VRG03", "Vergi borcunun ayrıntısı bulunamadı.");
        }
        String amount = Services.amount(debt.get("amount").getAsBigDecimal(), "TL");
        JsonArray groups = new JsonArray();
        groups.add(detailGroup("Tahakkuk", "Vergi türü", string(debt, "name"), "Vergi dairesi", string(debt, "taxOfficeName"),
                "Mükellef", customer.fullName()));
        groups.add(detailGroup("Ödeme", "Son ödeme tarihi", string(debt, "dueDate"), "Tutar", amount));
        JsonObject out = new JsonObject();
        out.addProperty("formattedTotalAmount", amount);
        out.add("detailListItemFields", groups);
        return out;
    }

    /** TaxAssesstmentDetailListItem: a header and its rows; the page shows a row's value alone, so it names itself. */
    private static JsonObject detailGroup(String header, String... labelsAndValues) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < labelsAndValues.length; i += 2) {
            rows.add(combo(labelsAndValues[i], labelsAndValues[i] + ": " + labelsAndValues[i + 1]));
        }
        JsonObject group = new JsonObject();
        group.addProperty("header", header);
        group.add("detailListItemFields", rows);
        return group;
    }

    /** TaxPaymentOnlineConfirmMobileInput (the debt in taxRadioValue, account) -> TaxConfirmMobileOutput. */
    private JsonObject taxConfirm(JsonObject request) {
        if (request.has("amountList")) {
            return taxOfflineConfirm(request);
        }
        JsonObject debt = find("taxDebts", "itemValue", string(request, "taxRadioValue"));
        if (debt == null || debt.get("paid").getAsBoolean()) {
            return Services.error("VRG02", "Lütfen ödenecek vergi borcunu seçiniz.");
        }
        request.add("amount", debt.get("amount"));
        JsonObject payment = payment(request, "amount", "account", string(debt, "name"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", debt);
        pending.put("taxpaymentok2", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Vergi Ödemesi", "Vergi", string(debt, "name"), "Vergi dairesi", string(debt, "taxOfficeName"),
                "Tutar", Services.amount(debt.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commissionPage", false);
        return out;
    }

    /** CustomsTaxPaymentStartOutput: the payment accounts. */
    private JsonObject customsStart() {
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", accountCardContainer());
        out.addProperty("hasNoAvailableRecord", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        return out;
    }

    /** CustomsTaxPayment2EntryInput (declaration number) -> CustomsTaxPaymentQueryResultOutput: the unpaid declaration. */
    private JsonObject customsQuery(JsonObject request) {
        JsonObject declaration = find("customsDeclarations", "declarationNumber", string(request, "beyannameNo"));
        if (declaration == null || declaration.get("paid").getAsBoolean()) {
            return Services.error("GMR01", "Bu beyanname numarasına ait ödenmemiş vergi bulunamadı.");
        }
        BigDecimal total = declaration.get("amount").getAsBigDecimal();
        JsonObject out = new JsonObject();
        out.addProperty("beyannameNo", string(declaration, "declarationNumber"));
        out.addProperty("gumrukMudurlugu", string(declaration, "customsOffice"));
        out.addProperty("adSoyadunvan", customer.fullName());
        out.addProperty("vergiDairesi", string(declaration, "taxOffice"));
        out.addProperty("totalTaxValueDec", total);
        out.addProperty("totalTaxValue", Services.amount(total, "TL"));
        out.addProperty("currency", "TL");
        out.addProperty("resultExists", true);
        // The declaration's tax lines, which the detail page (the tax type row) lists.
        JsonArray lines = new JsonArray();
        for (JsonElement element : declaration.getAsJsonArray("taxes")) {
            JsonObject tax = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("taxType", tax.get("taxType"));
            line.addProperty("taxName", string(tax, "taxName"));
            line.addProperty("revenueAmount", Services.amount(tax.get("amount").getAsBigDecimal(), "TL"));
            lines.add(line);
        }
        out.add("inquiryGridList", lines);
        return out;
    }

    /** CustomsTaxPayment3ConfirmInput (declaration, account, address, phone) -> CustomsTaxPaymentConfirmOutput. */
    private JsonObject customsConfirm(JsonObject request) {
        JsonObject declaration = find("customsDeclarations", "declarationNumber", string(request, "beyannameNo"));
        if (declaration == null || declaration.get("paid").getAsBoolean()) {
            return Services.error("GMR01", "Bu beyanname numarasına ait ödenmemiş vergi bulunamadı.");
        }
        String address = string(request, "adresBilgisi");
        if (address == null || address.trim().isEmpty()) {
            return Services.error("GMR02", "Lütfen adres bilginizi giriniz.");
        }
        request.add("amount", declaration.get("amount"));
        JsonObject payment = payment(request, "amount", "odemeHesabi", "Gümrük vergisi " + string(declaration, "declarationNumber"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", declaration);
        pending.put("paymentcustomsok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Gümrük Vergisi", "Beyanname numarası", string(declaration, "declarationNumber"),
                "Gümrük müdürlüğü", string(declaration, "customsOffice"), "Tutar", Services.amount(declaration.get("amount").getAsBigDecimal(), "TL"),
                "Hesap", string(payment, "accountName")));
        return out;
    }

    // ---- SGK ----

    /** SgkPaymentEntryMobileOutput / SgkRecordEntryMobileOutput: the saved SGK records and debt types. */
    private JsonObject sgkEntry() {
        JsonObject out = paymentDevices(new JsonObject());
        out.add("recordList", list("sgkRecords"));
        out.add("debtTypeList", list("sgkDebtTypes"));
        return out;
    }

    /**
     * The choices of an SGK record (SgkNewRecordEntryMobileOutput / SgkRecordChangeEntryMobileOutput):
     * its premiums are paid automatically from an account, either in full or up to a limit.
     */
    private JsonObject sgkRecordChoices(JsonObject out, boolean withDebtTypes) {
        if (withDebtTypes) {
            out.add("debtTypeList", list("sgkDebtTypes"));
        }
        JsonObject instrument = new JsonObject();
        instrument.addProperty("itemValue", "H");
        instrument.addProperty("code", "H");
        instrument.addProperty("explanation", "Hesaptan");
        JsonArray instruments = new JsonArray();
        instruments.add(instrument);
        out.add("paymentInstrumentList", instruments);
        JsonArray types = new JsonArray();
        for (String[] type : new String[][] {{"T", "Borcun tamamı"}, {"L", "Belirli bir tutara kadar"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("itemValue", type[0]);
            item.addProperty("code", type[0]);
            item.addProperty("paymentStyleCode", type[0]);
            item.addProperty("explanation", type[1]);
            types.add(item);
        }
        out.add("paymentTypeList", types);
        return out;
    }

    /** SgkRecordChangeEntryMobileInput (the record) -> SgkRecordChangeEntryMobileOutput: the choices, and the record's lines. */
    private JsonObject sgkRecordChangeEntry(JsonObject request) {
        JsonObject record = find("sgkRecords", "itemValue", string(request, "record"));
        if (record == null) {
            return Services.error("SGK05", "SGK kaydı bulunamadı.");
        }
        JsonArray lines = new JsonArray();
        lines.add(combo("Borç türü", string(record, "debtType")));
        lines.add(combo(string(record, "inquiryTypeName"), string(record, "inquiryValue")));
        JsonObject out = sgkRecordChoices(new JsonObject(), false);
        out.add("prefilledList", lines);
        return out;
    }

    /** SgkPaymentToolMobileOutput: the TL accounts a record's premiums can be paid from. */
    private JsonObject sgkPaymentTool() {
        JsonObject accounts = accountCardContainer();
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", accounts);
        out.add("accountContainer", accounts);
        return out;
    }

    /**
     * SgkNewRecordMobileInput / SgkRecordChangeMobileInput -> the confirm page of the record (a new
     * one when record is null): the debt type, the inquiry number, the account, and a limit above
     * zero when the premiums are paid up to a limit.
     */
    private JsonObject sgkRecordConfirm(JsonObject request, JsonObject record) {
        String changed = string(request, "record");
        if (changed != null && record == null) {
            return Services.error("SGK05", "SGK kaydı bulunamadı.");
        }
        JsonObject debtType = record == null ? find("sgkDebtTypes", "itemValue", string(request, "debtType")) : null;
        String inquiryValue = record == null ? string(request, "inquiryValue") : string(record, "inquiryValue");
        if (record == null && (debtType == null || inquiryValue == null || inquiryValue.trim().isEmpty())) {
            return Services.error("SGK06", "Lütfen borç türünü ve sorgu numarasını giriniz.");
        }
        JsonObject account = account(string(request, record == null ? "account1" : "account"));
        if (account == null) {
            return Services.error("SGK07", "Lütfen primlerin ödeneceği hesabı seçiniz.");
        }
        String type = string(request, "paymentType");
        BigDecimal limit = request.has("paymentTypeLimit") && !request.get("paymentTypeLimit").isJsonNull()
                ? request.get("paymentTypeLimit").getAsBigDecimal() : null;
        if ("L".equals(type) && (limit == null || limit.signum() <= 0)) {
            return Services.error("SGK08", "Lütfen ödeme limitini giriniz.");
        }
        JsonObject next = record == null ? new JsonObject() : record.deepCopy();
        if (record == null) {
            next.addProperty("nameSurname", customer.fullName());
            next.addProperty("debtType", string(debtType, "explanation"));
            next.addProperty("inquiryTypeName", "T.C. Kimlik No");
            next.addProperty("inquiryValue", inquiryValue.trim());
            next.addProperty("contractDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        }
        next.addProperty("paymentInstrumentCode", "H");
        next.addProperty("paymentTypeCode", "L".equals(type) ? "L" : "T");
        next.add("limitAmount", "L".equals(type) ? new JsonPrimitive(limit) : JsonNull.INSTANCE);
        next.add("accountBranchNum", account.get("branchNumber"));
        next.add("accountNum", account.get("accountNumber"));
        next.addProperty("accountPaymentDevice", "E");
        pendingRecord = next;
        pendingRecordReplaces = record;
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(record == null ? "Yeni SGK Kaydı" : "SGK Kaydı Güncelleme", "Borç türü", string(next, "debtType"),
                string(next, "inquiryTypeName"), string(next, "inquiryValue"), "Ödeme", "L".equals(type)
                        ? Services.amount(limit, "TL") + " tutarına kadar" : "Borcun tamamı", "Hesap", string(account, "name")));
        return out;
    }

    /** The SGK record that a confirm step checked, and the record it replaces (null for a new one). */
    private JsonObject pendingRecord;
    private JsonObject pendingRecordReplaces;

    /** SgkNewRecordOkMobileOutput / SgkRecordChangeOkMobileOutput: the checked record joins (or replaces its old self in) the SGK records. */
    private JsonObject sgkRecordOk(String message) {
        JsonObject record = pendingRecord;
        pendingRecord = null;
        if (record == null) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        JsonArray records = array("sgkRecords");
        if (pendingRecordReplaces != null) {
            records.set(indexOf(records, pendingRecordReplaces), record);
            pendingRecordReplaces = null;
        } else {
            record.addProperty("itemValue", "K" + (nextReference));
            record.addProperty("instanceId", record.get("itemValue").getAsString());
            records.add(record);
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        out.addProperty("showStatement", false);
        out.addProperty("documentId", String.format(Locale.ROOT, "%08d", nextReference++));
        out.add("branchNum", record.get("accountBranchNum"));
        out.add("accountNum", record.get("accountNum"));
        return out;
    }

    private static int indexOf(JsonArray array, JsonObject item) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    /** The SGK record whose deletion waits for its ok step. */
    private JsonObject pendingRecordCancel;

    /** SgkRecordCancelMobileInput (the record) -> SgkRecordCancelConfirmMobileOutput: the record to delete, kept until ok. */
    private JsonObject sgkRecordCancelConfirm(JsonObject request) {
        JsonObject record = find("sgkRecords", "itemValue", string(request, "record"));
        if (record == null) {
            return Services.error("SGK05", "SGK kaydı bulunamadı.");
        }
        pendingRecordCancel = record;
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("SGK Kaydı Silme", "Ad soyad", string(record, "nameSurname"), "Borç türü", string(record, "debtType"),
                string(record, "inquiryTypeName"), string(record, "inquiryValue")));
        return out;
    }

    /** SgkRecordCancelOkMobileOutput: the confirmed record comes off the customer's SGK records. */
    private JsonObject sgkRecordCancelOk() {
        JsonObject record = pendingRecordCancel;
        pendingRecordCancel = null;
        if (record == null || !array("sgkRecords").remove(record)) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", "SGK kaydınız silindi.");
        out.addProperty("showStatement", false);
        out.addProperty("documentId", String.format(Locale.ROOT, "%08d", nextReference++));
        out.add("branchNum", record.get("accountBranchNum"));
        out.add("accountNum", record.get("accountNum"));
        return out;
    }

    /** SgkRecordDetailMobileInput (the record) -> SgkRecordDetailMobileOutput: the record's lines. */
    private JsonObject sgkRecordDetail(JsonObject request) {
        JsonObject record = find("sgkRecords", "itemValue", string(request, "record"));
        if (record == null) {
            return Services.error("SGK05", "SGK kaydı bulunamadı.");
        }
        JsonArray lines = new JsonArray();
        String[][] fields = {{"Ad soyad", "nameSurname"}, {"Borç türü", "debtType"}, {"Sorgu türü", "inquiryTypeName"},
                {"Sorgu değeri", "inquiryValue"}, {"Kayıt tarihi", "contractDate"}};
        for (String[] field : fields) {
            lines.add(combo(field[0], string(record, field[1])));
        }
        lines.add(combo("Ödeme hesabı", record.get("accountBranchNum").getAsString() + "-" + record.get("accountNum").getAsString()));
        JsonObject out = new JsonObject();
        out.add("prefilledListDetailed", lines);
        out.add("prefilledList", lines);
        return out;
    }

    /** SgkInquiryTypeListMobileOutput: the premium debts are looked up by the insured's T.C. number. */
    private JsonObject sgkInquiryTypes() {
        JsonObject part = new JsonObject();
        part.addProperty("fieldName", "T.C. Kimlik No");
        part.addProperty("fieldDataType", "N");
        part.addProperty("fieldFixedVarType", "F");
        part.addProperty("fieldMinLength", 11);
        part.addProperty("fieldMaxLength", 11);
        part.addProperty("userControlType", "T");
        JsonObject type = new JsonObject();
        type.addProperty("itemValue", "TC");
        type.addProperty("code", "TC");
        type.addProperty("explanation", "T.C. Kimlik No");
        type.add("contractPartInfo", part);
        JsonArray types = new JsonArray();
        types.add(type);
        JsonObject out = new JsonObject();
        out.add("inquiryTypeList", types);
        out.addProperty("invoiceType", "SGK");
        out.addProperty("invoiceTypeCode", "SGK");
        out.addProperty("invoiceTypeName", "SGK prim borcu");
        return out;
    }

    /** SgkPaymentEntry2MobileInput (debt type, the insured's number) -> SgkPaymentEntry2MobileOutput: the unpaid premiums. */
    private JsonObject sgkDebts(JsonObject request) {
        String insured = string(request, "inquiryValue");
        JsonArray debts = new JsonArray();
        boolean known = false;
        for (JsonElement element : list("sgkDebts")) {
            JsonObject debt = element.getAsJsonObject();
            known |= string(debt, "insured").equals(insured);
            if (string(debt, "insured").equals(insured) && !debt.get("paid").getAsBoolean()) {
                debts.add(debt);
            }
        }
        if (!known) {
            // SGK's online inquiry does not know the insured: the bank offers the offline payment
            // (error 020001), and the request repeated after that offer is answered offline.
            synchronized (pending) {
                if (pending.remove("sgkoffline:" + insured) == null) {
                    pending.put("sgkoffline:" + insured, request);
                    return Services.error("020001", "Bu kimlik numarası SGK'da çevrimiçi sorgulanamadı. Primi çevrimdışı ödemek ister misiniz?");
                }
            }
            JsonObject out = new JsonObject();
            out.add("premiumDebtList", list("sgkOfflineDebts"));
            out.add("cityList", list("sgkCities"));
            out.addProperty("tckn", insured);
            out.addProperty("debtTypeName", "SGK prim borcu");
            out.addProperty("offline", true);
            return out;
        }
        if (debts.size() == 0) {
            return Services.error("SGK01", "Bu kimlik numarasına ait ödenmemiş prim borcu bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("premiumDebtList", debts);
        out.addProperty("tckn", insured);
        out.addProperty("nameSurname", customer.fullName());
        out.addProperty("debtTypeName", "SGK prim borcu");
        out.addProperty("offline", false);
        return out;
    }

    /** SgkPremiumDebtDetailMobileInput (a premium) -> SgkPremiumDebtDetailMobileOutput: what the premium is and what it owes. */
    private JsonObject sgkPremiumDebtDetail(JsonObject request) {
        JsonObject debt = find("sgkDebts", "itemValue", string(request, "premiumDebt"));
        if (debt == null) {
            return Services.error("SGK02", "Prim borcu bulunamadı.");
        }
        JsonArray lines = new JsonArray();
        lines.add(combo("Dönem", string(debt, "debtExpText")));
        lines.add(combo("Son ödeme tarihi", string(debt, "lastPaymentDate")));
        lines.add(combo("Prim borcu", Services.amount(debt.get("debtAmount").getAsBigDecimal(), "TL")));
        JsonObject out = new JsonObject();
        out.add("prefilledList", lines);
        return out;
    }

    /** SgkPaymentDetailMobileOutput: the accounts the chosen premium can be paid from. */
    private JsonObject sgkPaymentDetail() {
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", accountCardContainer());
        out.add("paymentTypeList", new JsonArray());
        return out;
    }

    /** SgkPaymentMobileInput (premium, account) -> SgkPaymentConfirmMobileOutput: the premium's whole amount is paid. */
    private JsonObject sgkConfirm(JsonObject request) {
        if (request.has("offline") && request.get("offline").getAsBoolean()) {
            return sgkOfflineConfirm(request);
        }
        JsonObject debt = find("sgkDebts", "itemValue", string(request, "premiumDebt"));
        if (debt == null || debt.get("paid").getAsBoolean()) {
            return Services.error("SGK02", "Lütfen ödenecek prim borcunu seçiniz.");
        }
        request.add("amount", debt.get("debtAmount"));
        JsonObject payment = payment(request, "amount", "account", "SGK " + string(debt, "debtExpText"));
        if (payment.has("errorID")) {
            return payment;
        }
        payment.add("paidItem", debt);
        pending.put("sgkpaymentok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("SGK Prim Ödemesi", "Borç", string(debt, "debtExpText"), "Son ödeme tarihi", string(debt, "lastPaymentDate"),
                "Tutar", Services.amount(debt.get("debtAmount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommission", false);
        return out;
    }

    /**
     * SgkPaymentMobileInput of an offline payment (premium kind, typed amount, accountancy unit,
     * account) -> SgkPaymentConfirmMobileOutput: the amount is paid to the chosen SGK unit.
     */
    private JsonObject sgkOfflineConfirm(JsonObject request) {
        JsonObject kind = find("sgkOfflineDebts", "itemValue", string(request, "premiumDebt"));
        if (kind == null) {
            return Services.error("SGK02", "Lütfen ödenecek prim borcunu seçiniz.");
        }
        JsonObject unit = null;
        for (JsonElement element : list("sgkAccountancies")) {
            JsonObject candidate = element.getAsJsonObject();
            if (string(candidate, "cityCode").equals(string(request, "accountancyCityCode")) && string(candidate, "code").equals(string(request, "accountancyCode"))) {
                unit = candidate;
            }
        }
        if (unit == null) {
            return Services.error("SGK03", "Lütfen primin ödeneceği SGK ünitesini seçiniz.");
        }
        JsonObject payment = payment(request, "amount", "account", "SGK " + string(kind, "debtCodeAndName"));
        if (payment.has("errorID")) {
            return payment;
        }
        pending.put("sgkpaymentok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("SGK Prim Ödemesi", "Borç", string(kind, "debtCodeAndName"), "SGK ünitesi", string(unit, "explanation"),
                "Tutar", Services.amount(request.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommission", false);
        return out;
    }

    /** SgkAccountancyListMobileInput (a city) -> SgkAccountancyListMobileOutput: the SGK units of the city. */
    private JsonObject sgkAccountancies(JsonObject request) {
        JsonArray units = new JsonArray();
        for (JsonElement element : list("sgkAccountancies")) {
            if (string(element.getAsJsonObject(), "cityCode").equals(string(request, "city"))) {
                units.add(element);
            }
        }
        JsonObject out = new JsonObject();
        out.add("accountancyList", units);
        return out;
    }

    // ---- iTunes ----

    /**
     * ITunesCodeEntryMobileOutput: the payment accounts, the code prices, for whom (self or a gift)
     * and the customer's phone and e-mail.
     */
    private JsonObject iTunesEntry() {
        JsonObject out = paymentDevices(new JsonObject());
        out.add("accountCardContainer", accountCardContainer());
        JsonObject codes = new JsonObject();
        codes.add("priceList", list("iTunesCodes"));
        out.add("itunesCodeContainer", codes);
        JsonArray kinds = new JsonArray();
        kinds.add(combo("Kendim için", "S"));
        kinds.add(combo("Hediye", "G"));
        out.add("processTypeList", kinds);
        JsonArray phones = new JsonArray();
        JsonArray mails = new JsonArray();
        for (JsonElement element : customer.part("settings").getAsJsonArray("phones")) {
            JsonObject phone = element.getAsJsonObject();
            phones.add(combo(phone.get("phoneNumberFormatted").getAsString(), "0" + phone.get("phoneNum").getAsString()));
        }
        for (JsonElement element : customer.part("settings").getAsJsonArray("emails")) {
            String mail = element.getAsJsonObject().get("communicationAddress").getAsString();
            mails.add(combo(mail, mail));
        }
        phones.get(0).getAsJsonObject().addProperty("selectedItem", true);
        mails.get(0).getAsJsonObject().addProperty("selectedItem", true);
        out.add("phoneList", phones);
        out.add("mailList", mails);
        out.addProperty("contract", "iTunes kodu satış sözleşmesi: kod, ödemenin ardından SMS ve e-posta ile gönderilir.");
        out.addProperty("contractCheckBoxText", "Sözleşmeyi okudum, onaylıyorum.");
        return out;
    }

    /** ITunesCodeMobileInput (the code price or a manual amount, account, where to send the code) -> ITunesCodeConfirmMobileOutput. */
    private JsonObject iTunesConfirm(JsonObject request) {
        JsonObject price = find("iTunesCodes", "itemValue", string(request, "codePrice"));
        if (price != null) {
            request.add("paymentAmount", price.get("loadPrice"));
        }
        String to = "G".equals(string(request, "processType")) ? string(request, "giftPhoneNumber") : string(request, "selfPhoneValue");
        JsonObject payment = payment(request, "paymentAmount", "account", "iTunes kodu");
        if (payment.has("errorID")) {
            return payment;
        }
        pending.put("itunescodeok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("iTunes Kodu", "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"),
                "Kodun gönderileceği numara", to, "Hesap", string(payment, "accountName")));
        return out;
    }

    // ---- offline motor vehicle tax and traffic fines (the vehicle the online inquiry does not know) ----

    /** The error the MTV and traffic fine pages answer with their offline choice. */
    private static JsonObject offlineOnly(String message) {
        return Services.error("036531", message);
    }

    /**
     * MTVQueryMobileInput (the plate, the year) -> MTVOfllineEntryOutput: the payer (the customer or
     * someone else), the customer's identity and addresses, the vehicle types, model years and
     * installments of the tariff (payments' "mtvTariff") and the payment accounts.
     */
    private JsonObject mtvOfflineEntry(JsonObject request) {
        JsonObject out = paymentDevices(new JsonObject());
        out.addProperty("plate", (nonNull(string(request, "plateCity")) + " " + nonNull(string(request, "plateLetters"))
                + " " + nonNull(string(request, "plateNumber"))).trim());
        out.add("accountCardContainer", accountCardContainer());
        out.add("paymentChoiceList", combos("Kendi adıma", "1", "Başkası adına", "2"));
        out.add("personalCorporateList", combos("Şahıs", "1", "Tüzel", "2"));
        out.add("tcIdentityTaxNumList", combos("T.C. Kimlik No", "1", "Vergi No", "2"));
        String year = nonNull(string(request, "borcYili"));
        out.add("installmentsList", combos(year + " 1. taksit", year + "/1", year + " 2. taksit", year + "/2"));
        JsonArray types = new JsonArray();
        for (JsonElement element : list("mtvTariff")) {
            JsonObject tariff = element.getAsJsonObject();
            if (!containsCombo(types, string(tariff, "vehicleType"))) {
                JsonObject type = combo(string(tariff, "vehicleTypeName"), string(tariff, "vehicleType"));
                type.addProperty("longDisplayText", string(tariff, "vehicleType"));
                types.add(type);
            }
        }
        out.add("vehicleTypesList", types);
        JsonArray years = new JsonArray();
        int thisYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date()));
        for (int y = thisYear; y > thisYear - 20; y--) {
            years.add(combo(String.valueOf(y), String.valueOf(y)));
        }
        out.add("vehicleModelYears", years);
        out.add("silindirLimits", limits(1, 9999));
        out.add("seatLimits", limits(9, 99));
        out.addProperty("name", customer.firstName());
        out.addProperty("surname", customer.surname());
        out.add("customerAddressList", addresses(customer));
        String today = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
        out.addProperty("processDate", today);
        out.addProperty("minProcessDate", "01/01/" + (thisYear - 20));
        out.addProperty("installmentAvailableFlag", "H");
        return out;
    }

    /**
     * MTVOfflineConfirmInput -> MTVConfirmMobileOutput: the vehicle's type, model year and
     * installment are required, and its engine capacity, seats or weight where the type has one;
     * the tax is the tariff's half-year amount for the type and that value; the payer is the
     * customer (an address chosen) or the named person.
     */
    private JsonObject mtvOfflineConfirm(JsonObject request) {
        String type = string(request, "vehicleType");
        String value = string(request, "silindirHacmi") != null ? string(request, "silindirHacmi")
                : string(request, "seatAmount") != null ? string(request, "seatAmount") : string(request, "maxTotalWeightKg");
        if (type == null || string(request, "modelYear") == null || string(request, "mtvInstallment") == null) {
            return Services.error("MTV03", "Lütfen araç tipini, model yılını ve taksiti seçiniz.");
        }
        if (string(request, "address") == null && string(request, "tcIdNo") == null && string(request, "taxNumberText") == null) {
            return Services.error("MTV04", "Lütfen ödemeyi yapan kişinin bilgilerini giriniz.");
        }
        JsonObject tariff = null;
        for (JsonElement element : list("mtvTariff")) {
            JsonObject candidate = element.getAsJsonObject();
            JsonElement upTo = candidate.get("upTo");
            if (type.equals(string(candidate, "vehicleType")) && tariff == null
                    && (upTo == null || (value != null && value.matches("[0-9]+") && Long.parseLong(value) <= upTo.getAsLong()))) {
                tariff = candidate;
            }
        }
        if (tariff == null) {
            return Services.error("MTV05", "Girdiğiniz araç bilgileri için vergi tutarı bulunamadı.");
        }
        BigDecimal amount = tariff.get("yearlyAmount").getAsBigDecimal().divide(new BigDecimal(2));
        request.addProperty("amount", amount);
        String installment = string(request, "mtvInstallment");
        JsonObject payment = payment(request, "amount", "account", "MTV " + installment);
        if (payment.has("errorID")) {
            return payment;
        }
        JsonObject tax = new JsonObject();
        tax.addProperty("itemValue", "M" + (list("vehicleTaxes").size() + 1));
        tax.addProperty("year", installment.split("/")[0]);
        tax.addProperty("installment", installment);
        tax.addProperty("amount", amount);
        tax.addProperty("paid", false);
        payment.add("paidItem", tax);
        payment.addProperty("addTo", "vehicleTaxes");
        pending.put("mtvtaxok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Motorlu Taşıtlar Vergisi", "Araç tipi", string(tariff, "vehicleTypeName"),
                "Model yılı", string(request, "modelYear"), "Taksit", installment,
                "Tutar", Services.amount(amount, "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /**
     * TrafficFinePaymentQueryMobileEntryInput (the plate) -> TrafficFinePaymentEntryMobileOutput:
     * the payer choice, the customer's identity and addresses, today and the payment accounts.
     */
    private JsonObject trafficFineOfflineEntry(JsonObject request) {
        JsonObject out = new JsonObject();
        out.addProperty("plaka", (nonNull(string(request, "plateCity")) + " " + nonNull(string(request, "plateLetters"))
                + " " + nonNull(string(request, "plateNumber"))).trim());
        out.add("accountCardContainer", accountCardContainer());
        out.add("paymentChoiceList", combos("Kendi adıma", "1", "Başkası adına", "2"));
        out.addProperty("ad", customer.firstName());
        out.addProperty("soyad", customer.surname());
        out.add("customerAddressList", addresses(customer));
        out.addProperty("processDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        return out;
    }

    /**
     * TrafficFinePaymentConfirmOfflineInput -> TrafficFinePaymentConfirmOutput: the fine report's
     * serial (letters and number) and date are required, a fine of that serial paid already is
     * refused, and the fine's amount leaves the account at the ok step.
     */
    private JsonObject trafficFineOfflineConfirm(JsonObject request) {
        String serial = (nonNull(string(request, "serialLetters")) + " " + nonNull(string(request, "serialNumber"))).trim();
        if (nonNull(string(request, "serialLetters")).isEmpty() || nonNull(string(request, "serialNumber")).isEmpty()
                || string(request, "tutanakDuzenlemeTarihi") == null) {
            return Services.error("TPC03", "Lütfen tutanağın seri numarasını ve tarihini giriniz.");
        }
        JsonObject fine = find("trafficFines", "serial", serial);
        if (fine != null && fine.get("paid").getAsBoolean()) {
            return Services.error("TPC04", "Bu tutanağa ait ceza ödenmiş.");
        }
        JsonObject payment = payment(request, "cezaTutariStr", "account", "Trafik cezası " + serial);
        if (payment.has("errorID")) {
            return payment;
        }
        if (fine == null) {
            fine = new JsonObject();
            fine.addProperty("itemValue", "T" + (list("trafficFines").size() + 1));
            fine.addProperty("serial", serial);
            fine.add("amount", request.get("cezaTutariStr"));
            fine.addProperty("dueDate", string(request, "tebligTarihi"));
            fine.addProperty("paid", false);
            payment.addProperty("addTo", "trafficFines");
        }
        payment.add("paidItem", fine);
        pending.put("trafficfinepaymentmobileok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Trafik Cezası", "Tutanak", serial, "Tutanak tarihi", string(request, "tutanakDuzenlemeTarihi"),
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /**
     * The tax payment page without an online inquiry (TaxPaymentQueryMobileOutput): for someone
     * else (an identity or tax number given) or for a tax the inquiry does not know. The taxes that
     * can be paid so (payments' "taxTypes" marked offlineOnly, and the inquired type), each with its
     * years; the payer's identity, the customer's addresses and phones, the cities.
     */
    private JsonObject taxOfflineForm(JsonObject request) {
        boolean someoneElse = "1".equals(string(request, "taxPersonChoice"));
        JsonObject out = new JsonObject();
        out.add("accountCardMobileContainerOutput", accountCardContainer());
        out.addProperty("noAccount", paymentDevices(new JsonObject()).get("hasNoAvailablePaymentDevice").getAsBoolean());
        JsonArray years = new JsonArray();
        int thisYear = Integer.parseInt(new SimpleDateFormat("yyyy", Locale.ROOT).format(new Date()));
        for (int y = thisYear; y > thisYear - 5; y--) {
            years.add(combo(String.valueOf(y), String.valueOf(y)));
        }
        JsonArray options = new JsonArray();
        for (JsonElement element : list("taxTypes")) {
            JsonObject type = element.getAsJsonObject();
            boolean offline = type.has("offlineOnly") && type.get("offlineOnly").getAsBoolean();
            if (offline || string(type, "displayValue").equals(string(request, "mainTaxType"))) {
                JsonObject option = new JsonObject();
                option.addProperty("itemValue", string(type, "displayValue"));
                option.addProperty("taxTypeAndTaxName", string(type, "displayName"));
                option.add("yearList", years);
                option.addProperty("installmentExists", false);
                options.add(option);
            }
        }
        out.add("taxPaymentOfflineOptionsList", options);
        if (someoneElse) {
            out.addProperty("tcKimlikNo", string(request, "tcIdNo"));
            out.addProperty("vergiNo", string(request, "taxNo"));
            out.addProperty("nameSurnameTitleEditable", "E");
            JsonArray cities = new JsonArray();
            JsonObject city = new JsonObject();
            city.addProperty("cityName", "İstanbul");
            city.addProperty("cityCode", "34");
            city.addProperty("itemValue", "34");
            cities.add(city);
            out.add("cityList", cities);
        } else {
            out.addProperty("ad", customer.firstName());
            out.addProperty("soyad", customer.surname());
            out.add("addressList", addresses(customer));
            JsonArray phones = new JsonArray();
            JsonArray saved = customer.part("settings").getAsJsonArray("phones");
            for (JsonElement element : saved == null ? new JsonArray() : saved) {
                JsonObject phone = new JsonObject();
                phone.addProperty("itemValue", string(element.getAsJsonObject(), "itemValue"));
                phone.addProperty("phoneNumberFormatted", string(element.getAsJsonObject(), "phoneNumberFormatted"));
                phones.add(phone);
            }
            out.add("phoneList", phones);
        }
        out.addProperty("currentDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        out.addProperty("visibleExpiryDate", false);
        return out;
    }

    /**
     * TaxPaymentConfirmMobileInput of the tax page without inquiry: each chosen tax's year and an
     * amount above zero (-1 marks a tax not chosen), the payer (the customer's address, or the
     * named person's name, surname and city); the total leaves the account at the ok step.
     */
    private JsonObject taxOfflineConfirm(JsonObject request) {
        JsonArray amounts = request.getAsJsonArray("amountList");
        JsonArray years = request.has("yearList") ? request.getAsJsonArray("yearList") : new JsonArray();
        JsonArray items = request.has("chosenSubTaxItemValues") ? request.getAsJsonArray("chosenSubTaxItemValues") : new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        StringBuilder taxes = new StringBuilder();
        int chosen = 0;
        for (int i = 0; i < amounts.size(); i++) {
            BigDecimal amount = amounts.get(i).getAsBigDecimal();
            if (amount.signum() > 0) {
                String year = i < years.size() ? years.get(i).getAsString() : "";
                if (year.isEmpty()) {
                    return Services.error("VRG03", "Lütfen ödenecek verginin yılını seçiniz.");
                }
                total = total.add(amount);
                JsonObject type = find("taxTypes", "displayValue", i < items.size() ? items.get(i).getAsString() : null);
                taxes.append(taxes.length() == 0 ? "" : ", ").append(type == null ? "" : string(type, "displayName")).append(' ').append(year);
                chosen++;
            }
        }
        if (chosen == 0) {
            return Services.error("PAY01", "Lütfen tutar giriniz.");
        }
        if (string(request, "adres") == null && (nonNull(string(request, "ad")).isEmpty() || nonNull(string(request, "soyad")).isEmpty()
                || string(request, "il") == null)) {
            return Services.error("VRG04", "Lütfen vergiyi ödeyen kişinin adını, soyadını ve ilini giriniz.");
        }
        request.addProperty("total", total);
        JsonObject payment = payment(request, "total", "account", "Vergi " + taxes);
        if (payment.has("errorID")) {
            return payment;
        }
        pending.put("taxpaymentok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage("Vergi Ödemesi", "Vergi", taxes.toString(), "Ödeyen",
                nonNull(string(request, "ad")) + " " + nonNull(string(request, "soyad")),
                "Tutar", Services.amount(total, "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commissionPage", false);
        return out;
    }

    /** The customer's addresses (the data file's settings part) as CustomerAddressMobileOutput rows, the first chosen. */
    static JsonArray addresses(Customer customer) {
        JsonArray out = new JsonArray();
        JsonArray addresses = customer.part("settings").getAsJsonArray("addresses");
        for (JsonElement element : addresses == null ? new JsonArray() : addresses) {
            JsonObject address = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", string(address, "itemValue"));
            row.addProperty("address", string(address, "concatAdres"));
            row.addProperty("addressType", string(address, "addressType"));
            row.addProperty("addressTypeText", string(address, "addressTypeText"));
            row.addProperty("cityName", string(address, "cityName"));
            row.addProperty("districtName", string(address, "insuranceCountyName"));
            row.addProperty("zipCode", string(address, "zipCodeNumber"));
            row.addProperty("selected", out.size() == 0);
            out.add(row);
        }
        return out;
    }

    private static JsonArray combos(String... namesAndValues) {
        JsonArray out = new JsonArray();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            out.add(combo(namesAndValues[i], namesAndValues[i + 1]));
        }
        return out;
    }

    private static boolean containsCombo(JsonArray combos, String displayValue) {
        for (JsonElement element : combos) {
            if (displayValue != null && displayValue.equals(string(element.getAsJsonObject(), "displayValue"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject limits(long base, long top) {
        JsonObject out = new JsonObject();
        out.addProperty("baseLimit", base);
        out.addProperty("topLimit", top);
        return out;
    }

    // ---- the common steps ----

    /**
     * Checks the payment of a confirm request: the account named by accountField (a demand account
     * of the customer), the amount in amountField (above zero, within the available balance).
     * Answers the payment to keep (account, amount, what the movement says) or an ErrorOutput.
     */
    private JsonObject payment(JsonObject request, String amountField, String accountField, String description) {
        JsonElement amountElement = request.get(amountField);
        BigDecimal amount = amountElement == null || amountElement.isJsonNull() ? null : amountElement.getAsBigDecimal();
        if (amount == null || amount.signum() <= 0) {
            return Services.error("PAY01", "Lütfen tutar giriniz.");
        }
        JsonObject account = account(string(request, accountField));
        if (account == null) {
            return Services.error("PAY02", "Lütfen ödeme yapılacak hesabı seçiniz.");
        }
        if (amount.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("PAY03", "Hesabınızın kullanılabilir bakiyesi bu ödeme için yetersiz.");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("accountNumber", account.get("accountNumber").getAsLong());
        payment.addProperty("branchNumber", account.get("branchNumber").getAsLong());
        payment.addProperty("accountName", account.get("name").getAsString());
        payment.addProperty("amount", amount);
        payment.addProperty("description", description);
        return payment;
    }

    /**
     * The ok step: books the payment its confirm step kept (the amount leaves the account, a
     * saved record is added, a paid item is marked) and answers the result page's fields.
     */
    private JsonObject ok(String okService, String message) {
        JsonObject payment;
        synchronized (pending) {
            payment = pending.remove(okService);
        }
        if (payment == null) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        if (payment.has("commissionDue") && !payment.has("commissionAccountNumber")) {
            return Services.error("PAY05", "Lütfen komisyonun alınacağı hesabı seçiniz.");
        }
        long accountNumber = payment.get("accountNumber").getAsLong();
        String day = payment.has("date") ? payment.get("date").getAsString() : new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        customer.book(accountNumber, day, payment.get("description").getAsString(), payment.get("amount").getAsBigDecimal().negate());
        if (payment.has("commissionAccountNumber")) {
            customer.book(payment.get("commissionAccountNumber").getAsLong(), day, payment.get("commissionText").getAsString(),
                    payment.get("commission").getAsBigDecimal().negate());
        }
        if (payment.has("record")) {
            array("gameOfChanceRecords").add(payment.getAsJsonObject("record"));
        }
        if (payment.has("loadedItem")) {
            JsonObject loaded = payment.getAsJsonObject("loadedItem");
            loaded.addProperty("balance_amount", loaded.get("balance_amount").getAsBigDecimal().add(payment.get("amount").getAsBigDecimal()));
            JsonObject load = new JsonObject();
            load.addProperty("date", LocalDate.now().toString());
            load.addProperty("kind", "Y");
            load.add("amount", payment.get("amount"));
            productTransactions(loaded).add(load);
        }
        if (payment.has("paidCard")) {
            JsonObject card = payment.getAsJsonObject("paidCard");
            BigDecimal paid = payment.get("amount").getAsBigDecimal();
            card.addProperty("debt", card.get("debt").getAsBigDecimal().subtract(paid));
            card.addProperty("availableLimit", card.get("availableLimit").getAsBigDecimal().add(paid));
        }
        if (payment.has("paidItem")) {
            payment.getAsJsonObject("paidItem").addProperty("paid", true);
            if (payment.has("addTo")) {
                array(payment.get("addTo").getAsString()).add(payment.getAsJsonObject("paidItem"));
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", message);
        out.addProperty("okMessage", message);
        out.addProperty("explanation", message);
        out.addProperty("instanceId", String.format(Locale.ROOT, "%08d", nextReference));
        out.addProperty("branchNumber", payment.get("branchNumber").getAsLong());
        out.addProperty("accountNumber", accountNumber);
        out.addProperty("referenceId", String.format(Locale.ROOT, "%08d", nextReference++));
        out.addProperty("documentReferenceId", out.get("referenceId").getAsString());
        out.addProperty("documentId", out.get("referenceId").getAsString());
        out.addProperty("branchNum", payment.get("branchNumber").getAsLong());
        out.addProperty("accountNum", accountNumber);
        out.addProperty("showStatement", false);
        return out;
    }

    /**
     * Keeps on a payment the commission the bank charges for it (and the confirm page's title and
     * rows, which its commission step shows again with the commission), so that its ok step books
     * it only once the commission page has named the account that pays it.
     */
    private static void commissionDue(JsonObject payment, BigDecimal commission, String text, String title, String... rows) {
        payment.addProperty("commissionDue", commission);
        payment.addProperty("commissionText", text);
        payment.addProperty("title", title);
        payment.addProperty("rows", String.join("\t", rows));
    }

    /**
     * A commission step (the commission page's account, from okService's payment): the account must
     * be one of the customer's TL accounts and hold the commission, and the amount too when it also
     * pays it. Answers the confirm page again with the commission and its account.
     */
    private JsonObject commission(String okService, String accountValue) {
        JsonObject payment = pending.get(okService);
        if (payment == null || !payment.has("commissionDue")) {
            return Services.error("PAY04", "Onaylanacak işlem bulunamadı.");
        }
        JsonObject account = account(accountValue);
        if (account == null) {
            return Services.error("PAY05", "Lütfen komisyonun alınacağı hesabı seçiniz.");
        }
        BigDecimal commission = payment.get("commissionDue").getAsBigDecimal();
        BigDecimal needed = account.get("accountNumber").getAsLong() == payment.get("accountNumber").getAsLong()
                ? commission.add(payment.get("amount").getAsBigDecimal()) : commission;
        if (needed.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("PAY03", "Hesabınızın kullanılabilir bakiyesi komisyon için yetersiz.");
        }
        payment.addProperty("commissionAccountNumber", account.get("accountNumber").getAsLong());
        payment.addProperty("commission", commission);
        List<String> rows = new java.util.ArrayList<>(java.util.Arrays.asList(string(payment, "rows").split("\t")));
        rows.add("Komisyon");
        rows.add(Services.amount(commission, "TL") + " (" + account.get("name").getAsString() + ")");
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(string(payment, "title"), rows.toArray(new String[0])));
        return out;
    }

    /** The TL accounts a commission may be taken from, none chosen yet: the customer picks one on the commission page. */
    private JsonObject commissionAccounts() {
        JsonObject out = accountCardContainer();
        for (JsonElement element : out.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            element.getAsJsonObject().addProperty("selected", false);
            element.getAsJsonObject().addProperty("defaultAccount", false);
        }
        return out;
    }

    /**
     * AccountCardMobileContainerOutput with the customer's TL demand accounts as payment tools; the
     * first is the default one, chosen already.
     */
    private JsonObject accountCardContainer() {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (!"TL".equals(account.get("currency").getAsString())) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("itemValue", account.get("accountNumber").getAsString());
            item.addProperty("selected", accounts.size() == 0);
            item.addProperty("defaultAccount", accounts.size() == 0);
            item.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
            item.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
            item.addProperty("branchName", customer.branchName());
            item.addProperty("nick", account.get("name").getAsString());
            item.addProperty("iban", account.get("iban").getAsString());
            item.addProperty("currency", "TL");
            item.addProperty("balance", account.get("balance").getAsBigDecimal());
            item.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
            item.addProperty("singleAccountLimit", BigDecimal.ZERO);
            item.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
            accounts.add(item);
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        JsonObject out = new JsonObject();
        out.add("accountContainer", accountContainer);
        return out;
    }

    /** hasNoAvailablePaymentDevice: true when the customer has no TL account to pay from. */
    private JsonObject paymentDevices(JsonObject out) {
        out.addProperty("hasNoAvailablePaymentDevice",
                accountCardContainer().getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        return out;
    }

    private JsonObject account(String itemValue) {
        if (itemValue == null) {
            return null;
        }
        try {
            JsonObject account = customer.account(Long.parseLong(itemValue.trim()));
            return account != null && "TL".equals(account.get("currency").getAsString()) ? account : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The list of the given name in payments' own part of customer.json (made when missing). */
    private JsonArray array(String name) {
        JsonObject part = customer.part("payments");
        if (!part.has(name)) {
            part.add(name, new JsonArray());
        }
        return part.getAsJsonArray(name);
    }

    private JsonArray list(String name) {
        return array(name);
    }

    private JsonObject find(String name, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement element : array(name)) {
            if (value.equals(string(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

}
