/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the payment services (bills, game of chance,
 * motor vehicle tax, traffic fines, taxes, customs tax, SGK premiums, HGS, top-up, iTunes codes,
 * credit card debt, promissory notes): each the JSON of the output class the app reads it into
 * (field names as in that class), computed from the request and the customer's data
 * (customer.json: its "payments" part, and its accounts and cards). A confirm step checks what the
 * bank would (a payment account, an amount above zero and within the available balance, the
 * required fields) and answers the ErrorOutput the app shows when it fails; it keeps the checked
 * payment, and the ok step that follows books it: the amount leaves the account and the paid item
 * is marked (or the loaded tag's balance grows, or the card's debt falls), so the next balance
 * and list show it.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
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
        put("gameofchanceentry", this::gameOfChanceEntry);
        put("gameofchancegetrecord", request -> gameOfChanceRecords());
        put("gameofchanceconfirm", this::gameOfChanceConfirm);
        put("gameofchanceok", request -> ok("gameofchanceok", "Şans oyunu ödemeniz yapıldı."));
        put("mtventry", request -> mtvEntry());
        put("tpcentry", request -> paymentDevices(new JsonObject()));
        put("trafficfinepaymentqueryresult", this::trafficFineQuery);
        put("trafficfinepaymentconfirm", this::trafficFineConfirm);
        put("trafficfinepaymentmobileok2", request -> ok("trafficfinepaymentmobileok2", "Trafik cezası ödemeniz yapıldı."));
        put("mtvqueryresult", this::mtvQuery);
        put("mtvconfirm", this::mtvConfirm);
        put("mtvtaxok", request -> ok("mtvtaxok", "Motorlu taşıtlar vergisi ödemeniz yapıldı."));
        put("taxpaymententry", request -> taxEntry());
        put("taxpaymenttaxtypeselection", request -> taxTypeSelection());
        put("taxpaymentquery", this::taxQuery);
        put("taxpaymentcommissionconfirm", this::taxConfirm);
        put("taxpaymentok2", request -> ok("taxpaymentok2", "Vergi ödemeniz yapıldı."));
        put("customstaxpaymentstart", request -> customsStart());
        put("customstaxpaymentqueryresult", this::customsQuery);
        put("customstaxpaymentconfirm", this::customsConfirm);
        put("paymentcustomsok", request -> ok("paymentcustomsok", "Gümrük vergisi ödemeniz yapıldı."));
        put("sgkpaymententry", request -> sgkEntry());
        put("sgkrecordentry", request -> sgkEntry());
        put("sgkinquirytypelist", request -> sgkInquiryTypes());
        put("sgkpaymententry2", this::sgkDebts);
        put("sgkpaymentdetail", request -> sgkPaymentDetail());
        put("sgkpaymentconfirmalt", this::sgkConfirm);
        put("sgkpaymentok", request -> ok("sgkpaymentok", "SGK prim ödemeniz yapıldı."));
        put("itunescodeentry", request -> iTunesEntry());
        put("itunescodeconfirm", this::iTunesConfirm);
        put("topupentry", request -> topUpEntry());
        put("recordedtopuplist", request -> topUpRecords());
        put("topupconfirm", this::topUpConfirm);
        put("topupok", request -> ok("topupok", "TL yükleme işleminiz yapıldı."));
        put("kgsogsproductlist", request -> hgsProducts());
        put("hgspaymententry", this::hgsPaymentEntry);
        put("hgspaymentconfirm", this::hgsPaymentConfirm);
        put("hgsmobileok2", request -> ok("hgsmobileok2", "HGS bakiye yüklemeniz yapıldı."));
        put("mynotepaymentlistentry", request -> notePaymentEntry());
        put("mynotepaymentlist", this::notePaymentList);
        put("carddebtpaymententry", request -> cardDebtEntry());
        put("carddebtpaymentgetaccounts", request -> cardDebtAccounts());
        put("carddebtpaymentconfirm", this::cardDebtConfirm);
        put("carddebtpaymentok", request -> ok("carddebtpaymentok", "Kredi kartı borç ödemeniz yapıldı."));
        put("invoicefirmtypescontainer", request -> billFirmTypes());
        put("invoicefirms", this::billFirms);
        put("invoicefirmsautocomplete", this::billFirms);
        put("firminvoiceinfo", this::billFirmInfo);
        put("billpaymentinfo", this::billInfo);
        put("billpaymentconfirm", this::billConfirm);
        put("billpaymentok", request -> ok("billpaymentok", "Fatura ödemeniz yapıldı."));
        put("itunescodeok", request -> ok("itunescodeok", "iTunes kodunuz SMS ile gönderildi."));
    }

    /** Each payment service answers only a logged-in customer. */
    private void put(String name, Services.Service service) {
        services.byName.put(name, request -> services.loggedIn ? service.answer(request) : Services.sessionExpired());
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
        String recorded = string(request, "recordedGameOfChance");
        if (recorded != null) {
            JsonObject record = find("gameOfChanceRecords", "itemValue", recorded);
            if (record == null) {
                return Services.error("GOC01", "Kayıtlı ödeme bulunamadı.");
            }
            firmName = string(record, "firmName");
            member = string(record, "account");
        } else {
            JsonObject firm = find("gameOfChanceFirms", "itemValue", string(request, "firm"));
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
        out.addProperty("content", page("Şans Oyunu Ödemesi", "Kurum", firmName, "Üye numarası", member,
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommission", false);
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
        String itemValue = "VODAFONE".equalsIgnoreCase(operator) ? string(request, "vodafoneTopUpInfo") : string(request, "turkcellTopUpInfo");
        JsonObject choice = find("VODAFONE".equalsIgnoreCase(operator) ? "vodafoneTopUps" : "turkcellTopUps", "itemValue", itemValue);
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
        out.addProperty("content", page("TL Yükleme", "Operatör", operator, "Telefon numarası", number,
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        return out;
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
        out.addProperty("content", page("HGS Bakiye Yükleme", "Plaka", string(hgsProduct, "plate_text"), "Ürün numarası",
                string(hgsProduct, "product_id"), "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"),
                "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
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
            item.addProperty("cardLimit", card.get("limit").getAsBigDecimal());
            item.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
            item.addProperty("isEasyCard", "H");
            item.addProperty("isAutoPayment", "H");
            item.addProperty("selected", cards.size() == 0);
            item.add("cardFinanceInfoList", financeList);
            cards.add(item);
        }
        JsonObject userCards = new JsonObject();
        userCards.add("transCards", cards);
        JsonObject virtualCards = new JsonObject();
        virtualCards.add("transCards", new JsonArray());
        JsonObject otherBankCards = new JsonObject();
        otherBankCards.add("recordedOtherBankCards", new JsonArray());
        JsonObject otherCards = new JsonObject();
        otherCards.add("recordedOtherGarantiCards", new JsonArray());
        JsonObject out = new JsonObject();
        out.add("userCards", userCards);
        out.add("userVirtualCards", virtualCards);
        out.add("recordedOtherBankCardContainer", otherBankCards);
        out.add("recordedOtherGarantiCardContainer", otherCards);
        out.add("otherBankCardAccounts", accountCardContainer());
        out.add("otherGarantiCardAccounts", accountCardContainer());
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
        out.addProperty("content", page("Kredi Kartı Borç Ödemesi", "Kart", card.get("cardNumber").getAsString(),
                "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommission", false);
        return out;
    }

    private static String cardId(JsonObject card) {
        return card.has("id") ? card.get("id").getAsString() : card.get("cardNumber").getAsString();
    }

    // ---- bills ----

    /** InvoiceFirmTypesMobileContainerOutput: the kinds of bill firm and the payment accounts. */
    private JsonObject billFirmTypes() {
        JsonObject out = new JsonObject();
        out.add("firmTypes", list("billFirmTypes"));
        out.add("firstAccountsAndCardsContainer", accountCardContainer());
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
    private JsonObject billConfirm(JsonObject request) {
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
        pending.put("billpaymentok", payment);
        JsonObject out = new JsonObject();
        out.addProperty("content", page("Fatura Ödemesi", "Kurum", string(bill, "firmName"), "Abone numarası",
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
        JsonArray plan = new JsonArray();
        for (JsonElement element : list("vehicleTaxes")) {
            JsonObject tax = element.getAsJsonObject();
            if (string(tax, "plate").equals(plate) && string(tax, "year").equals(year) && !tax.get("paid").getAsBoolean()) {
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
        JsonArray plan = new JsonArray();
        for (JsonElement element : list("trafficFines")) {
            JsonObject fine = element.getAsJsonObject();
            if (string(fine, "plate").equals(plate) && !fine.get("paid").getAsBoolean()) {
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
        out.addProperty("content", page("Trafik Cezası", "Plaka", string(fine, "plate"), "Ceza", string(fine, "serial"),
                "Tutar", Services.amount(fine.get("amount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /** MTVOnlineConfirmInput (the installment in taxRadioValue, account) -> MTVConfirmMobileOutput. */
    private JsonObject mtvConfirm(JsonObject request) {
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
        out.addProperty("content", page("Motorlu Taşıtlar Vergisi", "Plaka", string(tax, "plate"), "Taksit", string(tax, "installment"),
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
        JsonArray cities = new JsonArray();
        JsonObject city = new JsonObject();
        city.addProperty("cityName", "İstanbul");
        city.addProperty("cityCode", "34");
        city.addProperty("itemValue", "34");
        cities.add(city);
        out.add("cityList", cities);
        JsonObject choice = new JsonObject();
        choice.addProperty("taxOfficeId", "34250");
        out.add("taxChoiceQueryResultOutput", choice);
        out.add("accountCardMobileContainerOutput", accountCardContainer());
        out.addProperty("currentDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        return out;
    }

    /** TaxPaymentTaxTypeSelectionOutput: the chosen tax type is paid for this year, at the customer's tax office. */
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
        out.addProperty("taxOfficeId", "34250");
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

    /** TaxPaymentOnlineConfirmMobileInput (the debt in taxRadioValue, account) -> TaxConfirmMobileOutput. */
    private JsonObject taxConfirm(JsonObject request) {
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
        out.addProperty("content", page("Vergi Ödemesi", "Vergi", string(debt, "name"), "Vergi dairesi", string(debt, "taxOfficeName"),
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
        out.addProperty("content", page("Gümrük Vergisi", "Beyanname numarası", string(declaration, "declarationNumber"),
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
        for (JsonElement element : list("sgkDebts")) {
            JsonObject debt = element.getAsJsonObject();
            if (string(debt, "insured").equals(insured) && !debt.get("paid").getAsBoolean()) {
                debts.add(debt);
            }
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

    /** SgkPaymentDetailMobileOutput: the accounts the chosen premium can be paid from. */
    private JsonObject sgkPaymentDetail() {
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", accountCardContainer());
        out.add("paymentTypeList", new JsonArray());
        return out;
    }

    /** SgkPaymentMobileInput (premium, account) -> SgkPaymentConfirmMobileOutput: the premium's whole amount is paid. */
    private JsonObject sgkConfirm(JsonObject request) {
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
        out.addProperty("content", page("SGK Prim Ödemesi", "Borç", string(debt, "debtExpText"), "Son ödeme tarihi", string(debt, "lastPaymentDate"),
                "Tutar", Services.amount(debt.get("debtAmount").getAsBigDecimal(), "TL"), "Hesap", string(payment, "accountName")));
        out.addProperty("showCommission", false);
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
        JsonObject phone = combo("0532 000 00 00", "05320000000");
        phone.addProperty("selectedItem", true);
        phones.add(phone);
        out.add("phoneList", phones);
        JsonArray mails = new JsonArray();
        JsonObject mail = combo("ayse.yilmaz@example.com", "ayse.yilmaz@example.com");
        mail.addProperty("selectedItem", true);
        mails.add(mail);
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
        out.addProperty("content", page("iTunes Kodu", "Tutar", Services.amount(payment.get("amount").getAsBigDecimal(), "TL"),
                "Kodun gönderileceği numara", to, "Hesap", string(payment, "accountName")));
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
        long accountNumber = payment.get("accountNumber").getAsLong();
        customer.book(accountNumber, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()),
                payment.get("description").getAsString(), payment.get("amount").getAsBigDecimal().negate());
        if (payment.has("record")) {
            array("gameOfChanceRecords").add(payment.getAsJsonObject("record"));
        }
        if (payment.has("loadedItem")) {
            JsonObject loaded = payment.getAsJsonObject("loadedItem");
            loaded.addProperty("balance_amount", loaded.get("balance_amount").getAsBigDecimal().add(payment.get("amount").getAsBigDecimal()));
        }
        if (payment.has("paidCard")) {
            JsonObject card = payment.getAsJsonObject("paidCard");
            BigDecimal paid = payment.get("amount").getAsBigDecimal();
            card.addProperty("debt", card.get("debt").getAsBigDecimal().subtract(paid));
            card.addProperty("availableLimit", card.get("availableLimit").getAsBigDecimal().add(paid));
        }
        if (payment.has("paidItem")) {
            payment.getAsJsonObject("paidItem").addProperty("paid", true);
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
            item.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "TL"));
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

    /** The confirm step's page: a title, label/value rows and its back and save links. */
    private static String page(String title, String... labelsAndValues) {
        StringBuilder html = new StringBuilder("<html><body><h3>").append(title).append("</h3><table>");
        for (int i = 0; i + 1 < labelsAndValues.length; i += 2) {
            html.append("<tr><td>").append(labelsAndValues[i]).append("</td><td>")
                    .append(labelsAndValues[i + 1] == null ? "" : labelsAndValues[i + 1]).append("</td></tr>");
        }
        return html.append("</table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>").toString();
    }

    private static JsonObject combo(String displayName, String displayValue) {
        JsonObject out = new JsonObject();
        out.addProperty("displayName", displayName);
        out.addProperty("displayValue", displayValue);
        return out;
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

    private static String string(JsonObject parent, String name) {
        JsonElement element = parent == null ? null : parent.get(name);
        return element != null && element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
