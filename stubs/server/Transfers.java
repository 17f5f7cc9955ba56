/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The money-transfer answers: transfers between the
 * customer's accounts, to an account of the bank (number or IBAN), to a name, EFT to another
 * bank, to a phone, money requests, the CepBank operations by type (money sent to the customer's
 * phone, the detail and record transfer pages of one, a request paid or cancelled, money sent
 * called back, money sent to the customer's phone taken into an account), standing orders (listed by kind, shown, changed and cancelled), quick transfer records (added on the new record page, updated or deleted from their page) and QR withdrawals (paid out at the ATM whose QR code the app reads), each the JSON of the
 * output class the app reads (field names as in that class), computed from the request and the
 * customer held in memory.
 *
 * A transfer runs in three calls, as the app sends them: the entry (accounts, date, limit), the
 * confirm step (checks what the bank would: a required field, the amount, the funds, the daily
 * limit, the receiver; answers ErrorOutput when one fails, else the page's text and keeps the
 * transfer as this session's pending one), and the ok step, posted with no input, which books the
 * pending transfer on the accounts, so that the next balances show it.
 */
package server;

import static server.Services.decimal;
import static server.Services.confirmPageWithRows;
import static server.Services.row;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Transfers {

    /** The most the bank lets a customer send to others from TL accounts in one day (the daily limit's maximum). */
    static final BigDecimal TOP_LIMIT = new BigDecimal("10000");

    private final Customer customer;
    private final Services services;
    /** The transfer the last confirm step checked; the ok step books it once. */
    private Pending pending;
    private BigDecimal sentToday = BigDecimal.ZERO;
    private int lastReference = 1000;

    /** A checked transfer: from one of the customer's accounts to an own account or out. */
    private static final class Pending {
        String type;
        JsonObject from;
        JsonObject to;
        /** The TL account a commission is taken from, or null when there is none. */
        JsonObject commissionFrom;
        /** The commission the bank charges for the transfer (TL) and what its movement says, or null when it charges none. */
        BigDecimal commission;
        String commissionText;
        String receiver;
        BigDecimal amount;
        String description;
        String date;
        /** Where the ok step records the transfer besides the accounts (a list of the data file), or null. */
        String listKey;
        JsonObject record;
        /** The kept record an update replaces, or null. */
        JsonObject replaced;
        /** The receiver's fields that a standing order of this transfer keeps (its kind, orderType, among them), or null. */
        JsonObject order;
    }

    /** The standing order that the last order confirm step checked, and its changed fields (null: it is cancelled); the ok step applies it once. */
    private JsonObject pendingOrder;
    private JsonObject pendingOrderChange;

    /** The quick transfer record whose update page was opened last; null on the list and the new record page. */
    private JsonObject editing;

    Transfers(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    void register() {
        services.put("transferbetweenmyaccountsentry", request -> entry(false));
        services.put("transferbetweenmyaccountsgetaccounts", this::ownReceivers);
        services.put("transferbetweenmyaccountsconfirm", this::betweenMyAccountsConfirm);
        services.put("moneytransferbetweenmyaccounts", request -> ok("moneyTransferBetweenMyAccounts"));
        services.put("moneytransfertoaccountentry", request -> entry(true));
        services.put("moneytransfertoaccountcommissionconfirm", this::toAccountConfirm);
        services.put("moneytransfertoaccountok", request -> ok("moneyTransferToAccount"));
        services.put("moneytransfertonameentrymobile", request -> entry(true));
        services.put("quickmoneytransferentry", request -> {
            editing = null;
            return quickTransferRecords();
        });
        services.put("recordedmoneytransfercontainer", this::quickTransferRecord);
        services.put("quickmoneytransfercommissionconfirm", this::quickTransferConfirm);
        services.put("quickmoneytransferok", request -> ok("quickMoneyTransfer"));
        // A quick transfer record's delete: one confirm address a record type, the ok step keeps it off the list.
        services.put("quickefttonamecancelconfirm", this::recordConfirm);
        services.put("quickefttoaccountcancelconfirm", this::recordConfirm);
        // The to-account record's delete, and the to-account and to-name records' updates (their forms), share one address.
        services.put("quickmoneytransfercancelrecordconfirm", request -> request.has("recordItemValue") ? recordConfirm(request)
                : request.has("aliciTipi") ? newNameRecordConfirm(request) : newAccountRecordConfirm(request));
        // A record's update page: its fields as kept, and the lists the page offers.
        services.put("quickmoneytransfertoaccountupdate", request -> recordUpdateEntry(request, new JsonObject()));
        services.put("quickmoneytransfertonameupdate", request -> recordUpdateEntry(request, birthYears()));
        services.put("quickefttonameupdate", request -> recordUpdateEntry(request, eftEntry()));
        // The to-name record's delete and a new to-name record share one address; a new record has its name.
        services.put("quickmoneytransfertonameupdateconfirm", request -> request.has("kayitAdi") ? newNameRecordConfirm(request) : recordConfirm(request));
        // A new record: to an account of the bank, to a name, EFT to an account or to a name.
        services.put("quickmoneytransfertonamenewrecordentry", request -> birthYears());
        services.put("quickefttoaccountupdate", request -> request.has("recordItemValue") ? recordUpdateEntry(request, eftRecordEntry()) : eftRecordEntry());
        services.put("quickmoneytransfernewrecordconfirm", this::newAccountRecordConfirm);
        services.put("quickefttoaccountupdateconfirm", this::newEftRecordConfirm);
        services.put("quickefttonameupdateconfirm", this::newEftRecordConfirm);
        for (String name : new String[] {"quickmoneytransfercancelrecordok9", "quickmoneytransfercancelrecordok",
                "quickmoneytransfercancelrecordok4", "quickmoneytransfercancelrecordok6", "quickmoneytransfercancelrecordok5",
                "quickmoneytransfercancelrecordok10", "quickmoneytransfercancelrecordokalt", "quickmtrtoaccountupdateconfirmrecordok",
                "quickmtrtonameupdateconfirmrecordok", "quickefttoaccountupdateconfirmrecordok", "quickefttonameupdateconfirmrecordok"}) {
            services.put(name, request -> recordOk());
        }
        services.put("moneytransfertonameconfirm", this::toNameConfirm);
        services.put("moneytransfertonamecommissionconfirm", this::toNameCommission);
        services.put("moneytransfertonameok", request -> ok("moneyTransferViaName"));
        services.put("efttoaccountentry", request -> eftEntry());
        services.put("eftbranchlist", this::eftBranches);
        services.put("efttoaccountconfirmalt", this::eftConfirm);
        services.put("efttoaccountconfirm", this::eftConfirm);
        services.put("efttoaccountok", request -> ok("eftToAccount"));
        services.put("moneytransfertophoneentrymobile", request -> phoneEntry());
        services.put("moneytransfertophoneconfirm", this::toPhoneConfirm);
        services.put("moneytransfertophoneok", request -> ok("moneyTransferToPhone"));
        services.put("moneytransfertophone", request -> ok("moneyTransferToPhone"));
        services.put("moneyrequestfromphoneentrymobile", request -> requestEntry());
        services.put("moneyrequestfromphoneconfirm", this::requestFromPhoneConfirm);
        services.put("moneyrequestfromphoneok", request -> requestFromPhoneOk());
        services.put("mobiletransferhistorycontainermobile", request -> cepBankOperations("R"));
        services.put("mobiletransferhistoryq", request -> cepBankOperations("Q"));
        services.put("mobiletransferhistorys", request -> cepBankOperations("S"));
        services.put("mobiletransferhistorymobile", this::notifiedOperation);
        services.put("moneyrequestconfirmoperationentrymobile", request -> operationEntry());
        services.put("moneytransferrecordtransferentrymobile", this::recordTransferEntry);
        services.put("moneyrequestconfirmoperationconfirm", this::payRequestConfirm);
        services.put("moneyrequestconfirmoperationok", request -> operationOk("payRequest"));
        services.put("moneyrequestcanceloperationconfirm", this::cancelRequestOrRecordTransferConfirm);
        services.put("moneyrequestcanceloperationok2", request -> operationOk("cancelRequest"));
        services.put("moneytransfercanceloperationconfirm", this::cancelSentConfirm);
        services.put("moneyrequestcanceloperationok", request -> operationOk("cancelSent"));
        services.put("moneytransferrecordtransferok", request -> operationOk("recordTransfer"));
        services.put("paramatikwithdrawmoneyentrymobile", request -> withdrawEntry());
        services.put("paramatikwithdrawmoneyconfirm", this::withdrawConfirm);
        services.put("paramatikoperationhistory", request -> list("activities", "qrWithdrawals"));
        services.put("paramatikwithdrawmoneyok", this::withdrawOk);
        services.put("swiftrequestentry", this::swiftEntry);
        services.put("swiftrequestcitylist", this::swiftCities);
        services.put("swiftrequestbanklist", this::swiftBanks);
        services.put("swiftrequestcheckiban", this::swiftCheckIban);
        services.put("swiftrequestcheckswiftcode", this::swiftCheckCode);
        services.put("swiftrequestpreconfirm", this::swiftPreConfirm);
        services.put("swiftrequestamountcontrol", request -> swiftAmountControl());
        services.put("swiftrequestconfirm", this::swiftConfirm);
        services.put("swiftrequestinvoice", request -> swiftInvoices());
        services.put("swiftrequestaddinvoiceok", this::swiftAddInvoice);
        services.put("swiftrequestinvoicedelete", this::swiftDeleteInvoice);
        services.put("moneytransferswiftok", request -> ok("moneyTransferSwift"));
        services.put("moneytransfereftordersmenumobile", request -> ordersMenu());
        services.put("moneytransferorderlist", request -> orders(request, false));
        services.put("moneytransfereftorderlist", request -> orders(request, true));
        // A standing order's detail, the entry and confirm of its change and the confirm of its
        // cancel, for a transfer order (H) or an EFT order (E); the ok steps change the order.
        services.put("moneytransferordersdetail", request -> orderDetail(request, false));
        services.put("eftordersdetail", request -> orderDetail(request, true));
        services.put("moneytransferordersupdateentry", request -> orderUpdateEntry(request, false));
        services.put("eftordersupdateentry", request -> orderUpdateEntry(request, true));
        services.put("moneytransferordersupdateconfirm", request -> orderUpdateConfirm(request, false));
        services.put("eftordersupdateconfirm", request -> orderUpdateConfirm(request, true));
        services.put("moneytransferorderscancelconfirm", request -> orderCancelConfirm(request, false));
        services.put("eftorderscancelconfirm", request -> orderCancelConfirm(request, true));
        // Their ok steps, an address each: a transfer order's cancel and change, an EFT order's cancel and change.
        services.put("moneytransfereftorderoperationscommonok", request -> orderOk("H", true));
        services.put("moneytransfereftorderoperationscommonok2", request -> orderOk("H", false));
        services.put("moneytransfereftorderoperationscommonok3", request -> orderOk("E", true));
        services.put("moneytransfereftorderoperationscommonok4", request -> orderOk("E", false));
    }

    /**
     * The entry of a transfer (TransferBetweenMyAccountsEntryMobileOutput,
     * MoneyTransferToAccountEntryMobileOutput, MoneyTransferToNameEntryMobileOutput share these
     * fields): the accounts to send from, today's date, and for transfers out the daily limit.
     */
    private JsonObject entry(boolean out) {
        JsonObject answer = new JsonObject();
        answer.addProperty("processDate", today());
        answer.add("accountCardContainer", accounts(null));
        answer.addProperty("hasNoAvailableAccount", customer.accounts().isEmpty());
        if (out) {
            answer.add("limitOutput", limit());
            answer.add("rentTypeList", new JsonArray());
            answer.addProperty("canBeRecordedProcess", true);
        }
        return answer;
    }

    /** The receivers of a transfer between own accounts: the other accounts of the sender's currency. */
    private JsonObject ownReceivers(JsonObject request) {
        JsonObject from = customer.byItemValue(Services.string(request, "account"));
        if (from == null) {
            return Services.error("02001", "Gönderen hesap bulunamadı.");
        }
        return accounts(from);
    }

    /** TransferBetweenMyAccountsConfirmMobileInput -> TransferBetweenMyAccountsConfirmMobileOutput. */
    private JsonObject betweenMyAccountsConfirm(JsonObject request) {
        Pending transfer = new Pending();
        transfer.type = "moneyTransferBetweenMyAccounts";
        transfer.from = customer.byItemValue(Services.string(request, "debitAccount"));
        transfer.to = customer.byItemValue(Services.string(request, "creditAccount"));
        if (transfer.to == null) {
            return Services.error("MNTR-001", "Alıcı hesabı seçiniz.");
        }
        if (transfer.to == transfer.from) {
            return Services.error("MNTR-002", "Gönderen ve alıcı hesap aynı olamaz.");
        }
        if (transfer.from != null && !currency(transfer.from).equals(currency(transfer.to))) {
            return Services.error("MNTR-003", "Hesaplarınız arasında yalnızca aynı döviz cinsinde havale yapılabilir.");
        }
        transfer.receiver = transfer.to.get("name").getAsString() + " " + Customer.itemValue(transfer.to);
        transfer.order = accountOrder(transfer.to, null);
        return confirm(transfer, request, "amount", "explanation", "processDate");
    }

    /** MoneyTransferToAccountEntryMobileInput -> MoneyTransferToAccountConfirmMobileOutput. */
    private JsonObject toAccountConfirm(JsonObject request) {
        Pending transfer = new Pending();
        transfer.type = "moneyTransferToAccount";
        transfer.from = customer.byItemValue(Services.string(request, "debitAccount"));
        String branch;
        String account;
        if ("I".equals(Services.string(request, "sendType"))) {
            String iban = Services.string(request, "iban");
            String digits = iban == null ? "" : iban.replaceAll("[^0-9]", "");
            if (digits.length() != 24) {
                return Services.error("MNTR-004", "Geçerli bir IBAN giriniz.");
            }
            if (!digits.substring(2, 7).equals("00062")) {
                return Services.error("MNTR-005", "Bu IBAN başka bir bankaya ait; EFT ile gönderiniz.");
            }
            branch = digits.substring(8, 13);
            account = digits.substring(13);
        } else {
            branch = Services.string(request, "branchNumber");
            account = Services.string(request, "accountNumber");
            if (branch == null || account == null || account.isEmpty()) {
                return Services.error("MNTR-006", "Alıcının şube ve hesap numarasını giriniz.");
            }
        }
        transfer.to = byNumber(customer.accounts(), branch, account);
        JsonObject payee = transfer.to != null ? transfer.to : byNumber(objects(data("payees")), branch, account);
        if (payee == null) {
            return Services.error("MNTR-007", "Alıcı hesap bulunamadı.");
        }
        if (transfer.to == transfer.from) {
            return Services.error("MNTR-002", "Gönderen ve alıcı hesap aynı olamaz.");
        }
        if (transfer.from != null && !currency(transfer.from).equals(currency(payee))) {
            return Services.error("MNTR-003", "Alıcı hesabın döviz cinsi gönderen hesapla aynı olmalıdır.");
        }
        transfer.receiver = payee.get("name").getAsString() + " " + Customer.itemValue(payee);
        transfer.order = accountOrder(payee, "I".equals(Services.string(request, "sendType")) ? Services.string(request, "iban") : null);
        if (request.has("createRecord") && request.get("createRecord").getAsBoolean()) {
            // The receiver is kept as a quick transfer record under the name the customer gave.
            String name = Services.string(request, "recordName");
            if (name == null || name.trim().isEmpty()) {
                return Services.error("MNTR-019", "Kayıt adını giriniz.");
            }
            transfer.listKey = "quickTransferRecords";
            transfer.record = new JsonObject();
            transfer.record.addProperty("nickName", name.trim());
            transfer.record.addProperty("receiver", payee.get("name").getAsString());
            transfer.record.addProperty("branchNum", payee.get("branchNumber").getAsBigDecimal());
            transfer.record.addProperty("account", payee.get("accountNumber").getAsString());
            transfer.record.addProperty("displayBranchNumber", payee.get("branchNumber").getAsString());
            transfer.record.addProperty("displayAccountNumber", payee.get("accountNumber").getAsString());
            transfer.record.addProperty("transferType", "H");
            transfer.record.addProperty("havaleFlag", true);
            // "99": not a rent payment (the quick transfer page reads the record's rent code).
            transfer.record.addProperty("rentType", "99");
        }
        return confirm(transfer, request, "amount", "explanation", "processDate");
    }

    /** MoneyTransferToNameEntryMobileInput -> MoneyTransferToNameConfirmMobileOutput. */
    private JsonObject toNameConfirm(JsonObject request) {
        Pending transfer = new Pending();
        transfer.type = "moneyTransferViaName";
        transfer.from = customer.byItemValue(Services.string(request, "gonderenHesap"));
        String name = Services.string(request, "ismeHavaleAliciAdSoyad");
        String branch = Services.string(request, "subeKodu");
        if (name == null || name.trim().isEmpty()) {
            return Services.error("MNTR-008", "Alıcının adını ve soyadını giriniz.");
        }
        if (branch == null || branch.trim().isEmpty()) {
            return Services.error("MNTR-009", "Parayı çekecek kişinin şubesini seçiniz.");
        }
        // The receiver takes the money at the branch with the identity given here.
        if ("T".equals(Services.string(request, "aliciTipi"))) {
            if (!digits(Services.string(request, "vergiNumarasi")).matches("[0-9]{10}")) {
                return Services.error("MNTR-021", "Alıcının 10 haneli vergi numarasını giriniz.");
            }
        } else if (!digits(Services.string(request, "tcKimlikNo")).matches("[0-9]{11}")) {
            return Services.error("MNTR-022", "Alıcının 11 haneli T.C. kimlik numarasını giriniz.");
        }
        transfer.receiver = name.trim() + " (şube " + branch.trim() + ")";
        transfer.order = new JsonObject();
        transfer.order.addProperty("receiverName", name.trim());
        transfer.order.addProperty("nameTransferBranchNum", branch.trim());
        if ("T".equals(Services.string(request, "aliciTipi"))) {
            transfer.order.addProperty("taxNum", new BigDecimal(digits(Services.string(request, "vergiNumarasi"))));
        } else {
            transfer.order.addProperty("tcknNum", digits(Services.string(request, "tcKimlikNo")));
            transfer.order.addProperty("fathersName", Services.string(request, "babaAdi"));
            transfer.order.addProperty("receiverBirthDate", Services.string(request, "displayBirthDate"));
        }
        JsonObject answer = confirm(transfer, request, "tutar", "textfieldAciklama", "islemTarihi");
        if (!answer.has("errorID") && !parseDate(transfer.date).after(parseDate(today()))) {
            // Paid out at a branch today: the bank charges its fee, in TL, from an account the
            // customer picks on the commission page (a later date's order pays it on its day).
            transfer.commission = toNameCommission(transfer);
            transfer.commissionText = "İsme havale ücreti";
            answer.addProperty("needToSelectCommissionAccount", true);
            answer.addProperty("commissionAmount", transfer.commission);
            answer.addProperty("commissionCurrency", "TL");
            JsonObject tl = accounts(null);
            JsonArray tlAccounts = new JsonArray();
            for (JsonElement element : tl.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
                if ("TL".equals(element.getAsJsonObject().get("currency").getAsString())) {
                    tlAccounts.add(element);
                }
            }
            tl.getAsJsonObject("accountContainer").add("transAccounts", tlAccounts);
            answer.add("commissionAccounts", tl);
        }
        return answer;
    }

    /**
     * The fee for a transfer to a name (transfers' toNameCommission): its rate of the amount's TL
     * value (a foreign currency at the bank's buying rate), within its minimum and maximum.
     */
    private BigDecimal toNameCommission(Pending transfer) {
        JsonObject rule = customer.part("transfers").getAsJsonObject("toNameCommission");
        BigDecimal value = transfer.amount;
        for (JsonElement element : customer.list("exchangeRates")) {
            JsonObject rate = element.getAsJsonObject();
            if (rate.get("currencyCode").getAsString().equals(currency(transfer.from))) {
                value = value.multiply(rate.get("purchaseAmount").getAsBigDecimal());
            }
        }
        return value.multiply(rule.get("rate").getAsBigDecimal()).max(rule.get("minimum").getAsBigDecimal())
                .min(rule.get("maximum").getAsBigDecimal()).setScale(2, java.math.RoundingMode.HALF_UP);
    }

    /**
     * MoneyTransferToNameCommissionMobileInput (the account the fee is taken from) ->
     * MoneyTransferToNameConfirmMobileOutput: the account must be one of the customer's TL
     * accounts and hold the fee (and the amount too when it also sends it); the confirm page then
     * shows the fee and its account.
     */
    private JsonObject toNameCommission(JsonObject request) {
        Pending transfer = pending;
        if (transfer == null || !"moneyTransferViaName".equals(transfer.type) || transfer.commission == null) {
            return Services.error("MNTR-020", "Onaylanmış bir işlem bulunamadı.");
        }
        JsonObject account = customer.byItemValue(Services.string(request, "commissionAccount"));
        if (account == null || !"TL".equals(currency(account))) {
            return Services.error("MNTR-023", "Komisyonun alınacağı hesabı seçiniz.");
        }
        BigDecimal needed = account == transfer.from ? transfer.commission.add(transfer.amount) : transfer.commission;
        if (needed.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("MNTR-024", "Hesabınızın kullanılabilir bakiyesi ücret için yetersiz.");
        }
        transfer.commissionFrom = account;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", page(transfer).replace("</table>", row("Ücret", Services.amount(transfer.commission, "TL")
                + " (" + account.get("name").getAsString() + " " + Customer.itemValue(account) + ")") + "</table>"));
        answer.addProperty("needToSelectCommissionAccount", false);
        answer.addProperty("commissionAmount", transfer.commission);
        answer.addProperty("commissionCurrency", "TL");
        return answer;
    }

    /**
     * The checks every transfer's confirm step makes, then its page: the amount is required and
     * positive, the sender one of the customer's accounts, the amount within its available
     * balance, and money leaving the customer within what is left of the daily limit.
     */
    private JsonObject confirm(Pending transfer, JsonObject request, String amountField, String descriptionField, String dateField) {
        if (transfer.from == null) {
            return Services.error("MNTR-010", "Gönderen hesabı seçiniz.");
        }
        BigDecimal amount = decimal(request, amountField);
        if (amount == null || amount.signum() <= 0) {
            return Services.error("MNTR-011", "Lütfen tutar giriniz.");
        }
        if (amount.compareTo(transfer.from.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("MNTR-012", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        if (transfer.to == null && "TL".equals(currency(transfer.from)) && amount.compareTo(dailyLimit().subtract(sentToday)) > 0) {
            return Services.error("MNTR-013", "Tutar günlük havale limitinizi aşıyor. Kalan limit: "
                    + Services.amount(dailyLimit().subtract(sentToday), "TL"));
        }
        String date = Services.string(request, dateField);
        transfer.date = date == null || date.trim().isEmpty() ? today() : date.trim();
        if (parseDate(transfer.date) == null || parseDate(transfer.date).before(parseDate(today()))) {
            return Services.error("MNTR-014", "İşlem tarihi bugünden önce olamaz.");
        }
        String description = Services.string(request, descriptionField);
        transfer.description = description == null ? "" : description.trim();
        transfer.amount = amount;
        pending = transfer;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", page(transfer));
        answer.addProperty("needToSelectCommissionAccount", false);
        answer.addProperty("commissionAmount", BigDecimal.ZERO);
        answer.addProperty("commissionCurrency", currency(transfer.from));
        return answer;
    }

    /**
     * The ok step: books the pending transfer of the given type (out of the sender, into the
     * receiver when it is the customer's own account) and answers its ok output.
     */
    private JsonObject ok(String type) {
        Pending transfer = pending;
        if (transfer == null || !transfer.type.equals(type)) {
            return Services.error("MNTR-020", "Onaylanmış bir işlem bulunamadı.");
        }
        if (transfer.commission != null && transfer.commissionFrom == null) {
            return Services.error("MNTR-023", "Komisyonun alınacağı hesabı seçiniz.");
        }
        pending = null;
        JsonObject answer = new JsonObject();
        answer.addProperty("referenceId", String.valueOf(++lastReference));
        if (parseDate(transfer.date).after(parseDate(today()))) {
            // A later date makes a standing order: the bank sends it on its day.
            JsonObject order = transfer.order == null ? new JsonObject() : transfer.order.deepCopy();
            order.addProperty("instanceId", answer.get("referenceId").getAsString());
            order.addProperty("itemValue", answer.get("referenceId").getAsString());
            order.addProperty("date", transfer.date);
            order.addProperty("amount", transfer.amount);
            order.addProperty("currCode", currency(transfer.from));
            order.addProperty("senderBranch", transfer.from.get("branchNumber").getAsBigDecimal());
            order.addProperty("senderAccount", transfer.from.get("accountNumber").getAsBigDecimal());
            order.addProperty("senderName", customer.fullName());
            if (!order.has("receiverName")) {
                order.addProperty("receiverName", transfer.receiver);
            }
            order.addProperty("explanation", transfer.description);
            if (!order.has("orderType")) {
                order.addProperty("orderType", "H");
            }
            order.addProperty("typeText", "E".equals(order.get("orderType").getAsString()) ? "EFT" : "Havale");
            order.addProperty("status", "B");
            order.addProperty("statusText", "Bekliyor");
            orders().add(order);
            answer.addProperty("message", "Talimatınız alınmıştır. " + Services.amount(transfer.amount, currency(transfer.from))
                    + " " + transfer.date + " tarihinde " + transfer.receiver + " alıcısına gönderilecek.");
            answer.addProperty("showStatement", false);
            answer.addProperty("transactionSignNeeded", false);
            return answer;
        }
        String description = transfer.description.isEmpty() ? "Havale " + transfer.receiver : transfer.description;
        customer.book(transfer.from.get("accountNumber").getAsLong(), isoDate(transfer.date), description, transfer.amount.negate());
        if (transfer.to != null) {
            customer.book(transfer.to.get("accountNumber").getAsLong(), isoDate(transfer.date), description, transfer.amount);
        } else if ("TL".equals(currency(transfer.from))) {
            sentToday = sentToday.add(transfer.amount);
        }
        if (transfer.commissionFrom != null) {
            customer.book(transfer.commissionFrom.get("accountNumber").getAsLong(), isoDate(transfer.date), transfer.commissionText, transfer.commission.negate());
        }
        if (transfer.listKey != null) {
            transfer.record.addProperty("referenceNum", lastReference);
            transfer.record.addProperty("itemValue", String.valueOf(lastReference));
            transfer.record.addProperty("instanceId", String.valueOf(lastReference));
            data(transfer.listKey).add(transfer.record);
        }
        answer.addProperty("message", "İşleminiz gerçekleşmiştir. " + Services.amount(transfer.amount, currency(transfer.from))
                + " " + transfer.receiver + " alıcısına gönderildi.");
        answer.addProperty("showStatement", true);
        answer.addProperty("branchNumber", transfer.from.get("branchNumber").getAsBigDecimal());
        answer.addProperty("accountNumber", transfer.from.get("accountNumber").getAsBigDecimal());
        answer.addProperty("documentId", answer.get("referenceId").getAsString());
        answer.addProperty("branchNum", transfer.from.get("branchNumber").getAsBigDecimal());
        answer.addProperty("accountNum", transfer.from.get("accountNumber").getAsBigDecimal());
        answer.addProperty("transactionSignNeeded", false);
        return answer;
    }

    /**
     * EftToAccountEntryMobileOutput: the accounts, the other banks (with their cities), the EFT
     * hours and the daily limit.
     */
    private JsonObject eftEntry() {
        JsonObject answer = entry(true);
        answer.addProperty("processDate", eftDay());
        JsonArray banks = new JsonArray();
        JsonArray cities = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : data("eftBanks")) {
            JsonObject bank = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("bankCode", bank.get("code").getAsBigDecimal());
            row.addProperty("bankName", bank.get("name").getAsString());
            row.addProperty("itemValue", bank.get("code").getAsString());
            row.addProperty("showCenterOffice", false);
            banks.add(row);
            for (JsonElement branch : bank.getAsJsonArray("branches")) {
                String city = branch.getAsJsonObject().get("city").getAsString();
                if (seen.add(city)) {
                    JsonObject cityRow = new JsonObject();
                    cityRow.addProperty("cityCode", city);
                    cityRow.addProperty("cityName", city);
                    cityRow.addProperty("itemValue", city);
                    cities.add(cityRow);
                }
            }
        }
        answer.add("bankList", banks);
        answer.add("cityList", cities);
        answer.add("centerOfficeList", new JsonArray());
        answer.add("branchList", new JsonArray());
        answer.addProperty("selectedBankIndex", -1);
        answer.addProperty("selectedCityIndex", -1);
        answer.addProperty("selectedBranchIndex", -1);
        JsonObject hours = new JsonObject();
        hours.addProperty("eftTimeStart", 900);
        hours.addProperty("eftTimeEnd", 1700);
        hours.addProperty("eftTimeStartStr", "09:00");
        hours.addProperty("eftTimeEndStr", "17:00");
        hours.addProperty("displayValueForEftStart", "09:00");
        hours.addProperty("displayValueForEftEnd", "17:00");
        hours.addProperty("eftLimit", dailyLimit());
        answer.add("eftTimeLimitsOutput", hours);
        answer.addProperty("overtime", false);
        return answer;
    }

    /** EftBranchListMobileInput -> EftBranchListMobileOutput: the branches of the bank in the city. */
    private JsonObject eftBranches(JsonObject request) {
        JsonArray list = new JsonArray();
        JsonObject bank = eftBank(Services.string(request, "bank"));
        String city = Services.string(request, "city");
        if (bank != null) {
            for (JsonElement element : bank.getAsJsonArray("branches")) {
                JsonObject branch = element.getAsJsonObject();
                if (city == null || city.equals(branch.get("city").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.addProperty("branchCode", branch.get("code").getAsBigDecimal());
                    row.addProperty("branchName", branch.get("name").getAsString());
                    row.addProperty("itemValue", branch.get("code").getAsString());
                    list.add(row);
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("branchList", list);
        return answer;
    }

    /**
     * EftToAccountEntryMobileInput -> EftToAccountConfirmMobileOutput: money to another bank's
     * account, by IBAN ("I") or by bank, branch and account number ("H"); the receiver's name and
     * a known bank are required.
     */
    private JsonObject eftConfirm(JsonObject request) {
        Pending transfer = new Pending();
        transfer.type = "eftToAccount";
        transfer.from = customer.byItemValue(Services.string(request, "account"));
        String name = Services.string(request, "receiverNameSurname");
        if (name == null || name.trim().isEmpty()) {
            return Services.error("EFT-001", "Alıcının adını ve soyadını giriniz.");
        }
        String target;
        if ("I".equals(Services.string(request, "sendType"))) {
            String iban = String.valueOf(Services.string(request, "iban")).replace(" ", "").toUpperCase(Locale.ROOT);
            if (!iban.matches("TR[0-9]{24}") || !ibanChecks(iban)) {
                return Services.error("EFT-002", "Geçerli bir IBAN giriniz.");
            }
            JsonObject bank = eftBank(String.valueOf(Integer.parseInt(iban.substring(4, 9))));
            if (bank == null) {
                return Services.error("EFT-003", iban.substring(4, 9).equals("00062")
                        ? "Bu IBAN bankamıza ait; havale ile gönderiniz." : "Alıcının bankası bulunamadı.");
            }
            target = bank.get("name").getAsString() + " " + iban;
            transfer.order = eftOrder(name.trim(), bank);
            transfer.order.addProperty("receiverIbanT", iban);
        } else {
            JsonObject bank = eftBank(Services.string(request, "eftBank"));
            String account = Services.string(request, "accountNum");
            if (bank == null || Services.string(request, "eftBranch") == null || account == null || account.trim().isEmpty()) {
                return Services.error("EFT-004", "Alıcının bankasını, şubesini ve hesap numarasını giriniz.");
            }
            target = bank.get("name").getAsString() + " " + Services.string(request, "eftBranch") + "-" + account.trim();
            transfer.order = eftOrder(name.trim(), bank);
            transfer.order.addProperty("eftBranch", new BigDecimal(Services.string(request, "eftBranch")));
            transfer.order.addProperty("cityName", Services.string(request, "eftCity"));
            transfer.order.addProperty("eftAccount", account.trim());
        }
        transfer.receiver = name.trim() + " " + target;
        JsonObject answer = confirm(transfer, request, "amount", "explanation", "processDate");
        if (eftDay().equals(transfer.date)) {
            // Given on a weekend for the first working day, the EFT is taken now and sent on that day.
            transfer.date = today();
        }
        if (!answer.has("errorID")) {
            answer.addProperty("showCommission", false);
            answer.addProperty("commAmount", BigDecimal.ZERO);
        }
        return answer;
    }

    private JsonObject eftBank(String code) {
        for (JsonElement element : data("eftBanks")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** MoneyTransferToPhoneEntryMobileOutput: the accounts, the customer's phones, the limit. */
    private JsonObject phoneEntry() {
        JsonObject answer = entry(true);
        answer.add("customerCellPhones", phones());
        answer.addProperty("hasNoAvailableCellPhone", data("cellPhones").size() == 0);
        answer.addProperty("hasNoAvailableProduct", customer.accounts().isEmpty());
        return answer;
    }

    /**
     * MoneyTransferToPhoneEntryMobileInput -> MoneyTransferToPhoneConfirmMobileOutput: money sent
     * to a phone leaves the account; the receiver takes it from an ATM with the code sent by SMS.
     */
    private JsonObject toPhoneConfirm(JsonObject request) {
        Pending transfer = new Pending();
        transfer.type = "moneyTransferToPhone";
        transfer.from = customer.byItemValue(Services.string(request, "debitAccount"));
        JsonObject phoneInput = request.has("phoneNumInput") && request.get("phoneNumInput").isJsonObject()
                ? request.getAsJsonObject("phoneNumInput") : new JsonObject();
        String phone = digits(Services.string(phoneInput, "phoneNum"));
        if (phone.length() < 10) {
            return Services.error("MNTR-015", "Alıcının cep telefonu numarasını giriniz.");
        }
        if (Services.string(request, "debitPhone") == null) {
            return Services.error("MNTR-016", "Gönderen cep telefonunuzu seçiniz.");
        }
        transfer.receiver = phone;
        transfer.listKey = "cepBankOperations";
        transfer.record = history(phone, transfer, "Para gönderme");
        JsonObject answer = confirm(transfer, request, "amount", "explanation", "processDate");
        if (!answer.has("errorID")) {
            answer.addProperty("commissionAmount", BigDecimal.ZERO);
            transfer.record.addProperty("transactionAmount", transfer.amount);
        }
        return answer;
    }

    /** MoneyRequestFromPhoneEntryMobileOutput: the customer's phones and the largest request. */
    private JsonObject requestEntry() {
        JsonObject answer = new JsonObject();
        answer.addProperty("maxLimitAmount", REQUEST_LIMIT);
        answer.add("customerCellPhones", phones());
        answer.addProperty("hasNoAvailableCellPhone", data("cellPhones").size() == 0);
        return answer;
    }

    /** The largest amount one may ask from a phone. */
    static final BigDecimal REQUEST_LIMIT = new BigDecimal("5000");
    private JsonObject pendingRequest;

    /** MoneyRequestFromPhoneEntryInput -> MoneyRequestFromPhoneConfirmMobileOutput. */
    private JsonObject requestFromPhoneConfirm(JsonObject request) {
        JsonObject phoneInput = request.has("phoneNumInput") && request.get("phoneNumInput").isJsonObject()
                ? request.getAsJsonObject("phoneNumInput") : new JsonObject();
        String phone = digits(Services.string(phoneInput, "phoneNum"));
        BigDecimal amount = decimal(request, "amount");
        if (phone.length() < 10) {
            return Services.error("MNTR-015", "Para isteyeceğiniz cep telefonu numarasını giriniz.");
        }
        if (amount == null || amount.signum() <= 0) {
            return Services.error("MNTR-011", "Lütfen tutar giriniz.");
        }
        if (amount.compareTo(REQUEST_LIMIT) > 0) {
            return Services.error("MNTR-017", "En fazla " + Services.amount(REQUEST_LIMIT, "TL") + " isteyebilirsiniz.");
        }
        pendingRequest = new JsonObject();
        pendingRequest.addProperty("phoneNum", new BigDecimal(phone));
        pendingRequest.addProperty("phoneNumFormatted", phone);
        pendingRequest.addProperty("targetNum", new BigDecimal(phone));
        pendingRequest.addProperty("targetNumFormatted", phone);
        pendingRequest.addProperty("transactionAmount", amount);
        pendingRequest.addProperty("processName", "Para isteme");
        pendingRequest.addProperty("processDate", today());
        pendingRequest.addProperty("processStatus", "Bekliyor");
        pendingRequest.addProperty("activeInd", "B");
        pendingRequest.addProperty("transferType", "Q");
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows(null, row("İstenen telefon", phone)
                + row("Tutar", Services.amount(amount, "TL"))));
        return answer;
    }

    /** MoneyRequestFromPhoneOkMobileOutput: the request is sent and listed with the CepBank operations. */
    private JsonObject requestFromPhoneOk() {
        JsonObject request = pendingRequest;
        if (request == null) {
            return Services.error("MNTR-020", "Onaylanmış bir işlem bulunamadı.");
        }
        pendingRequest = null;
        request.addProperty("referenceNum", ++lastReference);
        request.addProperty("itemValue", String.valueOf(lastReference));
        request.addProperty("instanceId", String.valueOf(lastReference));
        data("cepBankOperations").add(request);
        JsonObject answer = new JsonObject();
        answer.addProperty("message", "Para isteğiniz " + request.get("phoneNumFormatted").getAsString() + " numarasına gönderildi.");
        return answer;
    }

    /** ParamatikWithdrawMoneyEntryMobileOutput: the TL accounts and the ATM's limits. */
    private JsonObject withdrawEntry() {
        JsonObject answer = new JsonObject();
        JsonObject container = accounts(null);
        JsonArray tl = new JsonArray();
        for (JsonElement account : container.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            if ("TL".equals(account.getAsJsonObject().get("currency").getAsString())) {
                tl.add(account);
            }
        }
        container.getAsJsonObject("accountContainer").add("transAccounts", tl);
        answer.add("accountCardContainer", container);
        JsonObject limit = new JsonObject();
        limit.addProperty("minLimit", WITHDRAW_MIN);
        limit.addProperty("maxLimit", WITHDRAW_MAX);
        limit.addProperty("multipleLimit", WITHDRAW_MULTIPLE);
        limit.addProperty("currency", "TL");
        limit.add("restrictedAmounts", new JsonArray());
        answer.add("limitOutput", limit);
        answer.addProperty("hasNoAvailableProduct", tl.size() == 0);
        return answer;
    }

    static final BigDecimal WITHDRAW_MIN = new BigDecimal("20");
    static final BigDecimal WITHDRAW_MAX = new BigDecimal("5000");
    static final BigDecimal WITHDRAW_MULTIPLE = new BigDecimal("10");

    /**
     * ParamatikWithdrawMoneyConfirmMobileInput -> ParamatikWithdrawMoneyConfirmMobileOutput: a QR
     * withdrawal to take later at an ATM. The amount is blocked on the account (its available
     * balance drops) and the withdrawal waits in the operation history.
     */
    private JsonObject withdrawConfirm(JsonObject request) {
        JsonObject account = customer.byItemValue(Services.string(request, "account"));
        BigDecimal amount = decimal(request, "amount");
        if (account == null) {
            return Services.error("MNTR-010", "Para çekilecek hesabı seçiniz.");
        }
        if (amount == null || amount.signum() <= 0) {
            return Services.error("MNTR-011", "Lütfen tutar giriniz.");
        }
        if (amount.compareTo(WITHDRAW_MIN) < 0 || amount.compareTo(WITHDRAW_MAX) > 0
                || amount.remainder(WITHDRAW_MULTIPLE).signum() != 0) {
            return Services.error("MNTR-018", "Tutar " + Services.amount(WITHDRAW_MIN, "TL") + " ile "
                    + Services.amount(WITHDRAW_MAX, "TL") + " arasında ve " + WITHDRAW_MULTIPLE + " TL'nin katı olmalıdır.");
        }
        if (amount.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("MNTR-012", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().subtract(amount));
        JsonObject operation = new JsonObject();
        operation.addProperty("instanceId", String.valueOf(++lastReference));
        operation.addProperty("itemValue", String.valueOf(lastReference));
        operation.addProperty("txnAmount", amount);
        operation.addProperty("txnCurrCode", "TL");
        operation.addProperty("unitNum", account.get("branchNumber").getAsBigDecimal());
        operation.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        operation.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
        operation.addProperty("processName", "QR ile para çekme");
        operation.addProperty("processChannel", "Cep Şubesi");
        operation.addProperty("processDate", today());
        operation.addProperty("txnStatus", "PE");
        operation.addProperty("statusText", "ATM'den çekilmeyi bekliyor");
        data("qrWithdrawals").add(operation);
        JsonObject answer = new JsonObject();
        answer.add("paramatikOperation", operation);
        answer.addProperty("message", Services.amount(amount, "TL") + " ATM'den QR kod ile çekilmek üzere ayrıldı.");
        return answer;
    }

    /**
     * ParamatikWithdrawMoneyOkMobileInput (a waiting withdrawal of the history) or
     * ParamatikWithdrawMoneyDirectOkMobileInput (account and amount, checked as a withdrawal for
     * later is) -> ParamatikWithdrawMoneyOkMobileOutput: the ATM whose QR code was read pays the
     * withdrawal out; the blocked amount leaves the account and the history shows it taken.
     */
    private JsonObject withdrawOk(JsonObject request) {
        String code = Services.string(request, "qrCode");
        if (code == null || code.trim().isEmpty()) {
            return Services.error("MNTR-024", "ATM ekranındaki QR kodu okutunuz.");
        }
        JsonObject operation = null;
        if (request.has("paramatikOperation")) {
            for (JsonElement element : data("qrWithdrawals")) {
                if (element.getAsJsonObject().get("itemValue").getAsString().equals(Services.string(request, "paramatikOperation"))) {
                    operation = element.getAsJsonObject();
                }
            }
        } else {
            JsonObject checked = withdrawConfirm(request);
            operation = checked.has("paramatikOperation") ? checked.getAsJsonObject("paramatikOperation") : null;
            if (operation == null) {
                return checked;
            }
        }
        if (operation == null || !"PE".equals(Services.string(operation, "txnStatus"))) {
            return Services.error("MNTR-025", "Bekleyen bir para çekme işlemi bulunamadı.");
        }
        BigDecimal amount = operation.get("txnAmount").getAsBigDecimal();
        long number = operation.get("accountNum").getAsLong();
        customer.book(number, isoDate(today()), "QR ile para çekme", amount.negate());
        JsonObject account = customer.account(number);
        account.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal().add(amount));
        operation.addProperty("txnStatus", "CO");
        operation.addProperty("statusText", "ATM'den çekildi");
        JsonObject answer = new JsonObject();
        answer.addProperty("message", Services.amount(amount, "TL") + " ATM'den çekildi.");
        return answer;
    }

    /** What the bank charges for a SWIFT transfer, taken in TL from the commission account. */
    static final BigDecimal SWIFT_COMMISSION = new BigDecimal("150");
    /** The receiver of the SWIFT transfer being entered (pre-confirm), read by its confirm step. */
    private JsonObject swiftReceiver;

    /** SwiftRequestEntryMobileInput -> SwiftRequestEntryMobileOutput: countries and bank initials. */
    private JsonObject swiftEntry(JsonObject request) {
        swiftInvoices = new JsonArray();
        JsonArray countries = new JsonArray();
        JsonArray initials = new JsonArray();
        java.util.Set<String> letters = new java.util.TreeSet<>();
        for (JsonElement element : data("swiftCountries")) {
            JsonObject country = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", country.get("code").getAsString());
            row.addProperty("countryCode", country.get("code").getAsString());
            row.addProperty("countrySwiftCode", country.get("code").getAsString());
            row.addProperty("countryName", country.get("name").getAsString());
            row.addProperty("countryNameEnglish", country.get("nameEnglish").getAsString());
            row.addProperty("isRestricted", "N");
            countries.add(row);
            for (JsonObject bank : swiftBanks(country, null)) {
                letters.add(bank.get("name").getAsString().substring(0, 1).toUpperCase(Locale.ROOT));
            }
        }
        for (String letter : letters) {
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", letter);
            row.addProperty("bankNameFirstCharDisplayName", letter);
            row.addProperty("bankNameFirstCharDisplayValue", letter);
            initials.add(row);
        }
        boolean foreign = false;
        for (JsonObject account : customer.accounts()) {
            foreign |= !"TL".equals(currency(account));
        }
        JsonObject answer = new JsonObject();
        answer.add("countryList", countries);
        answer.add("bankNameFirstCharList", initials);
        answer.addProperty("processDate", today());
        // A plain send-money SWIFT of a retail customer unless the hub asked for another kind.
        String operation = Services.string(request, "swiftOperationType");
        String customerType = Services.string(request, "swiftCustomerType");
        answer.addProperty("swiftOperationType", operation == null ? "SM" : operation);
        answer.addProperty("swiftCustomerType", customerType == null ? "SCB" : customerType);
        answer.addProperty("hasNoAvailableForeignAccount", !foreign);
        answer.addProperty("hasNoAvailableCommissionAccount", false);
        return answer;
    }

    /** SwiftRequestCityListMobileInput -> SwiftRequestCityListMobileOutput: the cities of the country. */
    private JsonObject swiftCities(JsonObject request) {
        JsonObject country = swiftCountry(Services.string(request, "receiverCountryItemValue"));
        if (country == null) {
            return Services.error("SWFT-001", "Alıcının ülkesini seçiniz.");
        }
        JsonArray cities = new JsonArray();
        for (JsonElement element : country.getAsJsonArray("cities")) {
            JsonObject row = new JsonObject();
            row.addProperty("cityName", element.getAsJsonObject().get("name").getAsString());
            row.addProperty("itemValue", element.getAsJsonObject().get("name").getAsString());
            cities.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("cityList", cities);
        return answer;
    }

    /** SwiftRequestBankListMobileInput -> SwiftRequestBankListMobileOutput: the banks of the city with the initial. */
    private JsonObject swiftBanks(JsonObject request) {
        JsonObject country = swiftCountry(Services.string(request, "receiverCountryItemValue"));
        if (country == null) {
            return Services.error("SWFT-001", "Alıcının ülkesini seçiniz.");
        }
        String initial = Services.string(request, "bankNameFirstCharItemValue");
        List<JsonObject> banks = new ArrayList<>();
        for (JsonObject bank : swiftBanks(country, Services.string(request, "receiverCityItemValue"))) {
            if (initial == null || bank.get("name").getAsString().toUpperCase(Locale.ROOT).startsWith(initial)) {
                banks.add(bank);
            }
        }
        return bankList(banks);
    }

    /** SwiftRequestCheckIbanMobileInput -> SwiftRequestBankListMobileOutput: the banks of the IBAN's country. */
    private JsonObject swiftCheckIban(JsonObject request) {
        String iban = String.valueOf(Services.string(request, "receiverIbanCode")).replace(" ", "").toUpperCase(Locale.ROOT);
        if (!iban.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{8,30}") || !ibanChecks(iban)) {
            return Services.error("SWFT-002", "Geçerli bir IBAN giriniz.");
        }
        JsonObject country = swiftCountry(iban.substring(0, 2));
        if (country == null) {
            return Services.error("SWFT-003", "Bu ülkeye SWIFT ile para gönderilemiyor.");
        }
        return bankList(swiftBanks(country, null));
    }

    /** SwiftRequestCheckSwiftCodeMobileInput -> SwiftRequestBankListMobileOutput: the bank of the code. */
    private JsonObject swiftCheckCode(JsonObject request) {
        String code = String.valueOf(Services.string(request, "receiverSwiftCode")).trim().toUpperCase(Locale.ROOT);
        for (JsonElement element : data("swiftCountries")) {
            for (JsonObject bank : swiftBanks(element.getAsJsonObject(), null)) {
                if (bank.get("swift").getAsString().equals(code) || bank.get("swift").getAsString().equals(code + "XXX")) {
                    return bankList(java.util.Collections.singletonList(bank));
                }
            }
        }
        return Services.error("SWFT-004", "SWIFT kodu bulunamadı.");
    }

    /**
     * SwiftRequestPreConfirmMobileInput -> SwiftRequestPreConfirmMobileOutput: keeps the receiver
     * (a name and an account, IBAN or SWIFT code are required) and answers the accounts to send
     * from (foreign currency) and to pay the commission from (TL), the currencies and the limits.
     */
    private JsonObject swiftPreConfirm(JsonObject request) {
        String name = Services.string(request, "receiverNameSurname");
        if (name == null || name.trim().isEmpty()) {
            return Services.error("SWFT-005", "Alıcının adını ve soyadını giriniz.");
        }
        String iban = Services.string(request, "receiverIbanCode");
        String account = Services.string(request, "receiverAccount");
        if ((iban == null || iban.trim().isEmpty()) && (account == null || account.trim().isEmpty())) {
            return Services.error("SWFT-006", "Alıcının IBAN'ını ya da hesap numarasını giriniz.");
        }
        swiftReceiver = request;
        JsonObject answer = new JsonObject();
        JsonObject foreign = accounts(null);
        JsonObject tl = accounts(null);
        JsonArray foreignList = new JsonArray();
        JsonArray tlList = new JsonArray();
        JsonArray currencies = new JsonArray();
        for (JsonElement element : foreign.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            String currency = element.getAsJsonObject().get("currency").getAsString();
            if ("TL".equals(currency)) {
                tlList.add(element);
            } else {
                foreignList.add(element);
                JsonObject row = new JsonObject();
                row.addProperty("itemValue", currency);
                row.addProperty("currencyCode", currency);
                row.addProperty("displayName", currency);
                row.addProperty("displayValue", currency);
                currencies.add(row);
            }
        }
        foreign.getAsJsonObject("accountContainer").add("transAccounts", foreignList);
        tl.getAsJsonObject("accountContainer").add("transAccounts", tlList);
        answer.add("transAccountContainer", foreign);
        answer.add("commissionAccountContainer", tl);
        answer.add("currencyList", currencies);
        answer.addProperty("processDate", today());
        answer.add("descriptionList", swiftDescriptions());
        answer.add("sendingreasonList", swiftDescriptions());
        JsonObject limits = new JsonObject();
        limits.addProperty("currency", "USD");
        limits.addProperty("baseLimit", BigDecimal.ONE);
        limits.addProperty("topLimit", SWIFT_LIMIT);
        limits.addProperty("dailyLimit", SWIFT_LIMIT);
        limits.addProperty("usableLimit", SWIFT_LIMIT);
        answer.add("swiftLimits", limits);
        answer.addProperty("swiftOperationType", Services.string(request, "swiftOperationType"));
        answer.addProperty("swiftSendType", Services.string(request, "swiftSendType"));
        answer.addProperty("hasNoAvailableForeignAccount", foreignList.size() == 0);
        answer.addProperty("hasNoAvailableCommissionAccount", tlList.size() == 0);
        answer.addProperty("canBeRecordedProcess", false);
        answer.addProperty("isDomesticSwift", false);
        return answer;
    }

    /** The invoices of the SWIFT transfer being entered (an advance payment or one against goods pays them). */
    private JsonArray swiftInvoices = new JsonArray();

    /** SwiftRequestInvoiceMobileOutput: the invoices entered for this SWIFT transfer. */
    private JsonObject swiftInvoices() {
        JsonObject answer = new JsonObject();
        answer.add("invoiceList", swiftInvoices);
        return answer;
    }

    /**
     * SwiftRequestAddInvoiceOkMobileInput -> SwiftRequestInvoiceMobileOutput: an invoice needs its
     * number (once), a date not after today, an amount and one of the currencies the customer
     * can send.
     */
    private JsonObject swiftAddInvoice(JsonObject request) {
        String number = Services.string(request, "invoiceNo");
        if (number == null || number.trim().isEmpty()) {
            return Services.error("SWFT-011", "Fatura numarasını giriniz.");
        }
        for (JsonElement element : swiftInvoices) {
            if (element.getAsJsonObject().get("invoiceNo").getAsString().equals(number.trim())) {
                return Services.error("SWFT-012", "Bu numaralı fatura zaten eklendi.");
            }
        }
        Date date = parseDate(String.valueOf(Services.string(request, "invoiceDate")));
        if (date == null || date.after(parseDate(today()))) {
            return Services.error("SWFT-013", "Fatura tarihini giriniz; bugünden sonra olamaz.");
        }
        BigDecimal amount = decimal(request, "invoiceAmount");
        if (amount == null || amount.signum() <= 0) {
            return Services.error("SWFT-014", "Fatura tutarını giriniz.");
        }
        String currency = Services.string(request, "invoiceCurrencyItemValue");
        boolean held = false;
        for (JsonObject account : customer.accounts()) {
            held |= currency(account).equals(currency) && !"TL".equals(currency);
        }
        if (!held) {
            return Services.error("SWFT-015", "Fatura döviz cinsini seçiniz.");
        }
        JsonObject item = new JsonObject();
        item.addProperty("itemValue", currency);
        item.addProperty("currencyCode", currency);
        item.addProperty("displayName", currency);
        item.addProperty("displayValue", currency);
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoiceNo", number.trim());
        invoice.addProperty("invoiceDate", Services.string(request, "invoiceDate"));
        invoice.addProperty("invoiceAmount", amount);
        invoice.addProperty("invoiceCurrency", currency);
        invoice.addProperty("invoiceCurrencyCode", currency);
        invoice.addProperty("referenceValue", number.trim());
        invoice.add("invoiceCurrencyItem", item);
        invoice.addProperty("selected", false);
        swiftInvoices.add(invoice);
        return swiftInvoices();
    }

    /** SwiftRequestInvoiceDeleteMobileInput -> SwiftRequestInvoiceMobileOutput: the invoices left. */
    private JsonObject swiftDeleteInvoice(JsonObject request) {
        String number = Services.string(request, "invoiceNo");
        for (int i = 0; i < swiftInvoices.size(); i++) {
            if (swiftInvoices.get(i).getAsJsonObject().get("invoiceNo").getAsString().equals(number)) {
                swiftInvoices.remove(i);
                return swiftInvoices();
            }
        }
        return Services.error("SWFT-016", "Fatura bulunamadı.");
    }

    /** The most one SWIFT transfer may send. */
    static final BigDecimal SWIFT_LIMIT = new BigDecimal("50000");

    /** SwiftRequestAmountControlMobileOutput: same-day value is possible before the cut-off; the reasons to choose from. */
    private JsonObject swiftAmountControl() {
        JsonObject valor = new JsonObject();
        valor.addProperty("cutoffTime", "16:00");
        valor.addProperty("sameDayValorAvailable", new SimpleDateFormat("HH:mm", Locale.ROOT).format(new Date()).compareTo("16:00") < 0);
        JsonObject answer = new JsonObject();
        answer.add("swiftRequestSameDayValorMobileOutput", valor);
        answer.add("swiftRequestDescriptionListMobileOutput", swiftDescriptions());
        return answer;
    }

    /**
     * SwiftRequestConfirmMobileInput -> SwiftRequestConfirmMobileOutput: the amount leaves the
     * foreign currency account, the commission the TL account; both must cover it.
     */
    private JsonObject swiftConfirm(JsonObject request) {
        if (swiftReceiver == null) {
            return Services.error("SWFT-007", "Alıcı bilgilerini giriniz.");
        }
        Pending transfer = new Pending();
        transfer.type = "moneyTransferSwift";
        transfer.from = customer.byItemValue(Services.string(request, "senderAccountItemValue"));
        transfer.commissionFrom = customer.byItemValue(Services.string(request, "commissionAccountItemValue"));
        transfer.commission = SWIFT_COMMISSION;
        transfer.commissionText = "SWIFT komisyonu";
        if (transfer.commissionFrom == null) {
            return Services.error("SWFT-008", "Komisyon hesabını seçiniz.");
        }
        if (SWIFT_COMMISSION.compareTo(transfer.commissionFrom.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("SWFT-009", "Komisyon hesabınızın bakiyesi yetersiz.");
        }
        BigDecimal amount = decimal(request, "amount");
        if (amount != null && amount.compareTo(SWIFT_LIMIT) > 0) {
            return Services.error("SWFT-010", "Tutar SWIFT limitinizi aşıyor.");
        }
        String iban = Services.string(swiftReceiver, "receiverIbanCode");
        transfer.receiver = Services.string(swiftReceiver, "receiverNameSurname").trim() + " "
                + (iban == null || iban.trim().isEmpty() ? Services.string(swiftReceiver, "receiverAccount") : iban.trim());
        JsonObject answer = confirm(transfer, request, "amount", "explanationForTrSend", "processDate");
        if (!answer.has("errorID")) {
            StringBuilder invoices = new StringBuilder();
            if (request.has("invoiceList") && request.get("invoiceList").isJsonArray()) {
                for (JsonElement element : request.getAsJsonArray("invoiceList")) {
                    JsonObject invoice = element.getAsJsonObject();
                    invoices.append(invoices.length() == 0 ? "" : ", ").append(Services.string(invoice, "invoiceNo")).append(" (")
                            .append(Services.amount(invoice.get("invoiceAmount").getAsBigDecimal(), Services.string(invoice, "invoiceCurrencyCode"))).append(")");
                }
            }
            answer.addProperty("content", answer.get("content").getAsString().replace("</table>",
                    row("Komisyon", Services.amount(SWIFT_COMMISSION, "TL"))
                    + (invoices.length() == 0 ? "" : row("Faturalar", invoices.toString())) + "</table>"));
        }
        return answer;
    }

    private JsonObject swiftCountry(String code) {
        for (JsonElement element : data("swiftCountries")) {
            if (element.getAsJsonObject().get("code").getAsString().equals(code)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The banks of a country, of one city or all. */
    private static List<JsonObject> swiftBanks(JsonObject country, String city) {
        List<JsonObject> banks = new ArrayList<>();
        for (JsonElement element : country.getAsJsonArray("cities")) {
            if (city == null || element.getAsJsonObject().get("name").getAsString().equals(city)) {
                banks.addAll(objects(element.getAsJsonObject().getAsJsonArray("banks")));
            }
        }
        return banks;
    }

    private static JsonObject bankList(List<JsonObject> banks) {
        JsonArray list = new JsonArray();
        for (JsonObject bank : banks) {
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", bank.get("swift").getAsString());
            row.addProperty("coreItemValue", bank.get("swift").getAsString());
            row.addProperty("bankDisplayName", bank.get("name").getAsString() + " (" + bank.get("swift").getAsString() + ")");
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("bankList", list);
        answer.addProperty("hasMultipleBanks", list.size() > 1);
        return answer;
    }

    /** SwiftRequestDescriptionListMobileOutput: the reasons a SWIFT transfer may be sent for. */
    private static JsonObject swiftDescriptions() {
        JsonArray list = new JsonArray();
        String[] reasons = {"Aile yardımı", "Eğitim", "Mal ve hizmet ödemesi"};
        for (int i = 0; i < reasons.length; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", String.valueOf(i + 1));
            row.addProperty("displayName", reasons[i]);
            row.addProperty("displayValue", String.valueOf(i + 1));
            list.add(row);
        }
        JsonObject answer = new JsonObject();
        answer.add("descriptionList", list);
        // "1": the reason is chosen from this list and the number detail typed beside it.
        answer.addProperty("descrriptionType", "1");
        return answer;
    }

    /** An IBAN's mod-97 check (ISO 13616): the remainder of the rearranged number is 1. */
    private static boolean ibanChecks(String iban) {
        String rearranged = iban.substring(4) + iban.substring(0, 4);
        int remainder = 0;
        for (char c : rearranged.toCharArray()) {
            String digits = Character.isDigit(c) ? String.valueOf(c) : String.valueOf(c - 'A' + 10);
            for (char d : digits.toCharArray()) {
                remainder = (remainder * 10 + (d - '0')) % 97;
            }
        }
        return remainder == 1;
    }

    /**
     * QuickMoneyTransferEntryMobileOutput: the customer's quick transfer records (the receivers
     * kept from earlier transfers), transfers to the bank's accounts and EFTs apart.
     */
    private JsonObject quickTransferRecords() {
        JsonObject answer = entry(true);
        // The new record page reads the record kinds and rent types from this answer too.
        recordKinds(answer);
        JsonArray transfers = new JsonArray();
        JsonArray efts = new JsonArray();
        for (JsonElement element : data("quickTransferRecords")) {
            JsonObject record = element.getAsJsonObject();
            ("E".equals(record.get("transferType").getAsString()) ? efts : transfers).add(record);
        }
        answer.add("moneyTransferList", transfers);
        answer.add("eftList", efts);
        answer.add("moneyTransferLimitOutput", limit());
        answer.add("eftLimitOutput", limit());
        answer.addProperty("hasMoreMT", false);
        answer.addProperty("hasMoreEFT", false);
        return answer;
    }

    /**
     * RecordedMoneyTransferContainerOutput: one quick transfer record, with its details as the
     * record page lists them (name, receiver, branch and account or IBAN).
     */
    private JsonObject quickTransferRecord(JsonObject request) {
        String itemValue = Services.string(request, "recordItemValue");
        for (JsonElement element : data("quickTransferRecords")) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("itemValue").getAsString().equals(itemValue)) {
                JsonArray rows = new JsonArray();
                String[][] details = {{"Kayıt adı", "nickName"}, {"Alıcı", "receiver"}, {"Şube", "displayBranchNumber"},
                        {"Hesap", "displayAccountNumber"}, {"IBAN", "displayIban"}};
                for (String[] detail : details) {
                    JsonObject row = new JsonObject();
                    row.addProperty("displayName", detail[0]);
                    row.addProperty("displayValue", Services.string(record, detail[1]));
                    rows.add(row);
                }
                JsonObject section = new JsonObject();
                section.add("detailItemList", rows);
                JsonArray sections = new JsonArray();
                sections.add(section);
                JsonObject detail = new JsonObject();
                detail.add("recordTrackingDetailList", sections);
                JsonObject answer = new JsonObject();
                answer.add("recordedMoneyTransferMobileOutput", record);
                answer.add("recordDetail", detail);
                answer.addProperty("transferType", Services.string(record, "transferType"));
                answer.addProperty("recordItemValue", itemValue);
                return answer;
            }
        }
        return Services.error("MNTR-023", "Hızlı işlem kaydını seçiniz.");
    }

    /**
     * QuickMoneyTransferRecordCancelConfirmInput (recordItemValue): the record page's delete of a
     * quick transfer record (to an account, to a name, EFT), kept until its ok step.
     */
    private JsonObject recordConfirm(JsonObject request) {
        Pending operation = new Pending();
        operation.type = "recordDelete";
        for (JsonElement element : data("quickTransferRecords")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(Services.string(request, "recordItemValue"))) {
                operation.record = element.getAsJsonObject();
            }
        }
        if (operation.record == null) {
            return Services.error("MNTR-023", "Hızlı işlem kaydını seçiniz.");
        }
        pending = operation;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows("Bu kayıt silinecek.", row("Kayıt adı", Services.string(operation.record, "nickName"))
                + row("Alıcı", Services.string(operation.record, "receiver"))));
        return answer;
    }

    /** The ok step of a quick transfer record's change: a deleted record leaves the list, a new one joins it. */
    private JsonObject recordOk() {
        Pending operation = pending;
        if (operation == null || !operation.type.startsWith("record")) {
            return Services.error("MNTR-020", "Onaylanmış bir işlem bulunamadı.");
        }
        pending = null;
        JsonObject answer = new JsonObject();
        if (operation.type.equals("recordAdd")) {
            String itemValue = String.valueOf(++lastReference);
            operation.record.addProperty("instanceId", itemValue);
            operation.record.addProperty("itemValue", itemValue);
            data("quickTransferRecords").add(operation.record);
            answer.addProperty("message", Services.string(operation.record, "nickName") + " kaydınız eklendi.");
            return answer;
        }
        if (operation.type.equals("recordUpdate")) {
            for (String key : new ArrayList<>(operation.replaced.keySet())) {
                if (!key.equals("instanceId") && !key.equals("itemValue")) {
                    operation.replaced.remove(key);
                }
            }
            operation.record.entrySet().forEach(field -> operation.replaced.add(field.getKey(), field.getValue()));
            editing = null;
            answer.addProperty("message", Services.string(operation.record, "nickName") + " kaydınız güncellendi.");
            return answer;
        }
        data("quickTransferRecords").remove(operation.record);
        answer.addProperty("message", Services.string(operation.record, "nickName") + " kaydınız silindi.");
        return answer;
    }

    /** The kinds of a new quick transfer record, in the order the new record page sets them up, and the rent types. */
    private static void recordKinds(JsonObject answer) {
        JsonArray kinds = new JsonArray();
        for (String name : new String[] {"Hesaba havale", "İsme havale", "Hesaba EFT", "İsme EFT"}) {
            JsonObject kind = new JsonObject();
            kind.addProperty("displayName", name);
            kind.addProperty("displayValue", name);
            kinds.add(kind);
        }
        answer.add("transferTypesList", kinds);
        answer.add("rentTypeList", rentTypes());
    }

    /** RentTypeMobileOutput: a transfer is no rent payment ("99") or pays a home's or a workplace's rent. */
    private static JsonArray rentTypes() {
        JsonArray types = new JsonArray();
        String[][] rows = {{"99", "Kira ödemesi değil"}, {"01", "Konut kirası"}, {"02", "İşyeri kirası"}};
        for (String[] row : rows) {
            JsonObject type = new JsonObject();
            type.addProperty("code", row[0]);
            type.addProperty("itemValue", row[0]);
            type.addProperty("explanation", row[1]);
            types.add(type);
        }
        return types;
    }

    /** QuickMoneyTransferToNameNewRecordEntryMobileOutput: the years a receiver's birth date may fall in. */
    private static JsonObject birthYears() {
        JsonObject answer = new JsonObject();
        answer.addProperty("startYear", "1900");
        answer.addProperty("endYear", String.valueOf(java.time.LocalDate.now().getYear()));
        return answer;
    }

    /** QuickEFTToAccountUpdateMobileOutput for a new EFT record: the other banks, their cities and the rent types. */
    private JsonObject eftRecordEntry() {
        JsonObject answer = eftEntry();
        answer.add("rentTypeList", rentTypes());
        return answer;
    }

    /** The form's names of the EFT-to-account record page, and the update pages' names of the same fields. */
    private static final String[][] FORM_NAMES = {{"recordName", "kayitAdi"}, {"receiverNameSurname", "aliciAdSoyad"},
            {"taxOrTckn", "eftVergitcknNo"}, {"explanation", "textfieldAciklama"}, {"sendType", "kayitTipi"}, {"accountNum", "hesapNumarasi"},
            {"eftBank", "eftAliciBanka"}, {"eftCity", "eftSehirSecimi"}, {"eftBranch", "eftSubeSecimi"}, {"rentType", "kiraTipi"}, {"rentTypeStr", "kiraTipi"}};

    /**
     * The update page of the record the request names (QuickMoneyTransferToAccountUpdateMobileOutput,
     * QuickMoneyTransferToNameUpdateMobileOutput, QuickEFTToAccountUpdateMobileOutput,
     * QuickEFTToNameUpdateMobileOutput): the page's lists (given) and the record's fields as it was
     * last kept (the form its page sent, else what the record holds); an EFT record's bank, city
     * and branch are chosen in their lists.
     */
    private JsonObject recordUpdateEntry(JsonObject request, JsonObject answer) {
        editing = null;
        for (JsonElement element : data("quickTransferRecords")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(Services.string(request, "recordItemValue"))) {
                editing = element.getAsJsonObject();
            }
        }
        if (editing == null) {
            return Services.error("MNTR-023", "Hızlı işlem kaydını seçiniz.");
        }
        answer.addProperty("kayitTipi", "H");
        answer.addProperty("subeKodu", Services.string(editing, "displayBranchNumber"));
        answer.addProperty("hesapNumarasi", Services.string(editing, "account"));
        answer.addProperty("ismeHavaleAliciAdSoyad", Services.string(editing, "receiver"));
        answer.addProperty("aliciAdSoyad", Services.string(editing, "receiver"));
        answer.addProperty("kiraTipi", Services.string(editing, "rentType"));
        answer.addProperty("aliciTipi", "G");
        if (editing.has("form")) {
            for (Map.Entry<String, JsonElement> field : editing.getAsJsonObject("form").entrySet()) {
                String name = field.getKey();
                for (String[] names : FORM_NAMES) {
                    name = names[0].equals(field.getKey()) ? names[1] : name;
                }
                answer.add(name, field.getValue());
            }
        }
        answer.addProperty("kayitAdi", Services.string(editing, "nickName"));
        answer.addProperty("transferType", Services.string(editing, "transferType"));
        answer.add("rentTypeList", rentTypes());
        String iban = Services.string(answer, "iban");
        if (iban != null && iban.startsWith("TR")) {
            answer.addProperty("iban", iban.substring(2));
        }
        if (answer.has("bankList")) {
            answer.addProperty("selectedBankIndex", indexOf(answer.getAsJsonArray("bankList"), Services.string(answer, "eftAliciBanka")));
            answer.addProperty("selectedCityIndex", indexOf(answer.getAsJsonArray("cityList"), Services.string(answer, "eftSehirSecimi")));
            JsonObject branchRequest = new JsonObject();
            branchRequest.addProperty("bank", Services.string(answer, "eftAliciBanka"));
            branchRequest.addProperty("city", Services.string(answer, "eftSehirSecimi"));
            answer.add("branchList", eftBranches(branchRequest).getAsJsonArray("branchList"));
            answer.addProperty("selectedBranchIndex", indexOf(answer.getAsJsonArray("branchList"), Services.string(answer, "eftSubeSecimi")));
        }
        return answer;
    }

    /** The place of the row with the given item value in a list, or the first row's when none has it. */
    private static int indexOf(JsonArray rows, String itemValue) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("itemValue").getAsString().equals(itemValue)) {
                return i;
            }
        }
        return 0;
    }

    /** A new record's name: required, and not one the customer already keeps. */
    private String recordNameError(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "Kayıt adını giriniz.";
        }
        for (JsonElement element : data("quickTransferRecords")) {
            if (element != editing && name.trim().equalsIgnoreCase(Services.string(element.getAsJsonObject(), "nickName"))) {
                return "Bu adla bir kaydınız var; başka bir ad giriniz.";
            }
        }
        return null;
    }

    /**
     * Keeps a checked new record (or the new form of the record being updated, with the form as
     * the page sent it, for its next update page) until its ok step and answers its confirm page.
     */
    private JsonObject newRecord(JsonObject request, JsonObject record, String details) {
        Pending operation = new Pending();
        operation.type = editing == null ? "recordAdd" : "recordUpdate";
        operation.replaced = editing;
        record.add("form", request);
        operation.record = record;
        pending = operation;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows("Bu kayıt " + (editing == null ? "eklenecek" : "güncellenecek") + ".", row("Kayıt adı", Services.string(record, "nickName"))
                + row("Alıcı", Services.string(record, "receiver")) + details));
        return answer;
    }

    /**
     * QuickMoneyTransferToAccountUpdateMobileInput -> QuickMoneyTransferNewRecordConfirmMobileOutput:
     * a new record to an account of the bank, by branch and account number or by IBAN; the
     * account must be one the bank holds.
     */
    private JsonObject newAccountRecordConfirm(JsonObject request) {
        String nameError = recordNameError(Services.string(request, "kayitAdi"));
        if (nameError != null) {
            return Services.error("MNTR-019", nameError);
        }
        String branch;
        String account;
        if ("I".equals(Services.string(request, "kayitTipi"))) {
            String digits = digits(Services.string(request, "iban"));
            if (digits.length() != 24 || !digits.substring(2, 7).equals("00062")) {
                return Services.error("MNTR-004", "Bankamıza ait geçerli bir IBAN giriniz.");
            }
            branch = digits.substring(8, 13);
            account = digits.substring(13);
        } else {
            branch = Services.string(request, "subeKodu");
            account = Services.string(request, "hesapNumarasi");
            if (branch == null || branch.trim().isEmpty() || account == null || account.trim().isEmpty()) {
                return Services.error("MNTR-006", "Alıcının şube ve hesap numarasını giriniz.");
            }
        }
        JsonObject payee = byNumber(customer.accounts(), branch, account);
        if (payee == null) {
            payee = byNumber(objects(data("payees")), branch, account);
        }
        if (payee == null) {
            return Services.error("MNTR-007", "Alıcı hesap bulunamadı.");
        }
        JsonObject record = new JsonObject();
        record.addProperty("nickName", Services.string(request, "kayitAdi").trim());
        record.addProperty("receiver", payee.get("name").getAsString());
        record.addProperty("branchNum", payee.get("branchNumber").getAsBigDecimal());
        record.addProperty("account", payee.get("accountNumber").getAsString());
        record.addProperty("displayBranchNumber", payee.get("branchNumber").getAsString());
        record.addProperty("displayAccountNumber", payee.get("accountNumber").getAsString());
        record.addProperty("transferType", "H");
        record.addProperty("havaleFlag", true);
        String rent = Services.string(request, "rentTypeStr");
        record.addProperty("rentType", rent == null ? "99" : rent);
        return newRecord(request, record, row("Şube / hesap", branch.trim() + " / " + account.trim()));
    }

    /** QuickMoneyTransferToNameUpdateConfirmMobileInput: a new record of money sent to a name, taken at a branch. */
    private JsonObject newNameRecordConfirm(JsonObject request) {
        String nameError = recordNameError(Services.string(request, "kayitAdi"));
        if (nameError != null) {
            return Services.error("MNTR-019", nameError);
        }
        String name = Services.string(request, "ismeHavaleAliciAdSoyad");
        String branch = Services.string(request, "subeKodu");
        if (name == null || name.trim().isEmpty()) {
            return Services.error("MNTR-008", "Alıcının adını ve soyadını giriniz.");
        }
        if (branch == null || branch.trim().isEmpty()) {
            return Services.error("MNTR-009", "Parayı çekecek kişinin şubesini seçiniz.");
        }
        if ("T".equals(Services.string(request, "aliciTipi")) ? !digits(Services.string(request, "vergiNumarasi")).matches("[0-9]{10}")
                : !digits(Services.string(request, "tcKimlikNo")).matches("[0-9]{11}")) {
            return Services.error("MNTR-022", "Alıcının T.C. kimlik ya da vergi numarasını giriniz.");
        }
        JsonObject record = new JsonObject();
        record.addProperty("nickName", Services.string(request, "kayitAdi").trim());
        record.addProperty("receiver", name.trim());
        record.addProperty("branchNum", new BigDecimal(digits(branch)));
        record.addProperty("account", "");
        record.addProperty("displayBranchNumber", branch.trim());
        record.addProperty("transferType", "I");
        record.addProperty("rentType", "99");
        return newRecord(request, record, row("Şube", branch.trim()));
    }

    /**
     * QuickEFTToAccountUpdateConfirmMobileInput (to an account, by number or IBAN) or
     * QuickEFTToNameUpdateConfirmMobileInput (to a name): a new EFT record; the bank must be
     * another bank.
     */
    private JsonObject newEftRecordConfirm(JsonObject request) {
        boolean toName = request.has("kayitAdi") || request.has("aliciAdSoyad");
        String recordName = Services.string(request, toName ? "kayitAdi" : "recordName");
        String nameError = recordNameError(recordName);
        if (nameError != null) {
            return Services.error("MNTR-019", nameError);
        }
        String receiver = Services.string(request, toName ? "aliciAdSoyad" : "receiverNameSurname");
        if (receiver == null || receiver.trim().isEmpty()) {
            return Services.error("MNTR-008", "Alıcının adını ve soyadını giriniz.");
        }
        JsonObject record = new JsonObject();
        String details;
        if (!toName && "I".equals(Services.string(request, "sendType"))) {
            String digits = digits(Services.string(request, "iban"));
            if (digits.length() != 24) {
                return Services.error("MNTR-004", "Geçerli bir IBAN giriniz.");
            }
            if (digits.substring(2, 7).equals("00062")) {
                return Services.error("MNTR-005", "Bu IBAN bankamıza ait; hesaba havale kaydı ekleyiniz.");
            }
            record.addProperty("iban", "TR" + digits);
            record.addProperty("displayIban", "TR" + digits);
            record.addProperty("account", digits.substring(13));
            details = row("IBAN", "TR" + digits);
        } else {
            JsonObject bank = eftBank(Services.string(request, toName ? "eftAliciBanka" : "eftBank"));
            if (bank == null) {
                return Services.error("MNTR-018", "Alıcının bankasını seçiniz.");
            }
            String account = toName ? "" : Services.string(request, "accountNum");
            if (!toName && (account == null || account.trim().isEmpty())) {
                return Services.error("MNTR-006", "Alıcının hesap numarasını giriniz.");
            }
            record.addProperty("account", account.trim());
            record.addProperty("displayAccountNumber", account.trim());
            details = row("Banka", bank.get("name").getAsString());
        }
        record.addProperty("nickName", recordName.trim());
        record.addProperty("receiver", receiver.trim());
        record.addProperty("transferType", "E");
        record.addProperty("rentType", "99");
        return newRecord(request, record, details);
    }

    /**
     * QuickMoneyTransferConfirmMobileInput -> QuickMoneyTransferConfirmMobileOutput: money to the
     * receiver a quick transfer record keeps (an account of the bank, or another bank's for an
     * EFT record), checked as the other transfers are.
     */
    private JsonObject quickTransferConfirm(JsonObject request) {
        JsonObject record = null;
        for (JsonElement element : data("quickTransferRecords")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(Services.string(request, "recordStr"))) {
                record = element.getAsJsonObject();
            }
        }
        if (record == null) {
            return Services.error("MNTR-023", "Hızlı işlem kaydını seçiniz.");
        }
        Pending transfer = new Pending();
        transfer.type = "quickMoneyTransfer";
        transfer.from = customer.byItemValue(Services.string(request, "accountStr"));
        boolean eft = "E".equals(Services.string(record, "transferType"));
        if (!eft) {
            String branch = record.get("branchNum").getAsString();
            String account = record.get("account").getAsString();
            transfer.to = byNumber(customer.accounts(), branch, account);
            JsonObject payee = transfer.to != null ? transfer.to : byNumber(objects(data("payees")), branch, account);
            if (payee == null) {
                return Services.error("MNTR-007", "Alıcı hesap bulunamadı.");
            }
            if (transfer.to == transfer.from) {
                return Services.error("MNTR-002", "Gönderen ve alıcı hesap aynı olamaz.");
            }
            if (transfer.from != null && !currency(transfer.from).equals(currency(payee))) {
                return Services.error("MNTR-003", "Alıcı hesabın döviz cinsi gönderen hesapla aynı olmalıdır.");
            }
        }
        transfer.receiver = record.get("receiver").getAsString() + " (" + record.get("nickName").getAsString() + ")";
        JsonObject answer = confirm(transfer, request, "amount", "explanation", "transactionDate");
        if (!answer.has("errorID")) {
            answer.addProperty("transferTypeEft", eft);
            answer.addProperty("transactionName", eft ? "EFT" : "Havale");
        }
        return answer;
    }

    /** MoneyTransferEftOrdersMenuMobileOutput: the accounts, order types, statuses and the dates to search. */
    private JsonObject ordersMenu() {
        JsonObject answer = new JsonObject();
        answer.add("accountCardContainer", accounts(null));
        answer.addProperty("hasNoAvailableAccount", customer.accounts().isEmpty());
        answer.add("orderTypeMoneyTransferList", types("H", "Havale"));
        answer.add("orderTypeEftList", types("E", "EFT"));
        answer.add("statusTypeList", types("B", "Bekliyor", "G", "Gerçekleşti", "I", "İptal"));
        String today = today();
        String later = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000));
        answer.addProperty("minDate", today);
        answer.addProperty("maxDate", later);
        answer.addProperty("initialStartDate", today);
        answer.addProperty("initialEndDate", later);
        answer.addProperty("selectMinDate", today);
        answer.addProperty("selectMaxDate", later);
        return answer;
    }

    /**
     * MoneyTransferEftOrdersListMobileInput -> MoneyTransferEftOrderListMobileOutputContainer: the
     * standing orders of the kind asked for, between the dates, of the account and status given.
     */
    private JsonObject orders(JsonObject request, boolean eft) {
        Date from = parseDate(String.valueOf(Services.string(request, "minDate")));
        Date to = parseDate(String.valueOf(Services.string(request, "maxDate")));
        String status = Services.string(request, "statusType");
        String account = Services.string(request, "debitAccount");
        JsonArray list = new JsonArray();
        int pendingCount = 0;
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            Date date = parseDate(order.get("date").getAsString());
            if ("E".equals(order.get("orderType").getAsString()) != eft
                    || (from != null && date.before(from)) || (to != null && date.after(to))
                    || (status != null && !status.equals(order.get("status").getAsString()))
                    || (account != null && !account.equals(order.get("senderBranch").getAsString() + "-" + order.get("senderAccount").getAsString()))) {
                continue;
            }
            if ("B".equals(order.get("status").getAsString())) {
                pendingCount++;
            }
            list.add(order);
        }
        JsonObject answer = new JsonObject();
        answer.add("moneyTransferEftOrdersListMobileOutputList", list);
        answer.addProperty("statusPending", pendingCount);
        answer.addProperty("isEFTSelected", eft);
        return answer;
    }

    /** OrderTypeMobileOutput / StatusTypeMobileOutput pairs: code, text. */
    private static JsonArray types(String... codesAndTexts) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < codesAndTexts.length; i += 2) {
            JsonObject type = new JsonObject();
            type.addProperty("code", codesAndTexts[i]);
            type.addProperty("itemValue", codesAndTexts[i]);
            type.addProperty("explanation", codesAndTexts[i + 1]);
            list.add(type);
        }
        return list;
    }

    /**
     * The standing orders (customer.json's transfers.orders): a transfer order (H) or an EFT order
     * (E) of one of the customer's accounts, waiting (B) until its date, or cancelled (I). A kept
     * order's date is inDays days after the day the stand-in starts.
     */
    private JsonArray orders() {
        JsonArray orders = data("orders");
        for (JsonElement element : orders) {
            JsonObject order = element.getAsJsonObject();
            if (!order.has("date") && order.has("inDays")) {
                order.addProperty("date", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT)
                        .format(new Date(System.currentTimeMillis() + order.get("inDays").getAsLong() * 24 * 3600 * 1000)));
            }
        }
        return orders;
    }

    /** A transfer order's receiver: an account of the bank (its holder, branch and number, and the IBAN it was sent to, if any). */
    private static JsonObject accountOrder(JsonObject account, String iban) {
        JsonObject order = new JsonObject();
        order.addProperty("receiverName", account.get("name").getAsString());
        order.addProperty("receiverBranchT", account.get("branchNumber").getAsBigDecimal());
        order.addProperty("receiverAccountT", account.get("accountNumber").getAsBigDecimal());
        if (iban != null) {
            order.addProperty("receiverIbanT", iban.replace(" ", "").toUpperCase(Locale.ROOT));
        }
        return order;
    }

    /** An EFT order's receiver: the name and the other bank. */
    private static JsonObject eftOrder(String name, JsonObject bank) {
        JsonObject order = new JsonObject();
        order.addProperty("orderType", "E");
        order.addProperty("receiverName", name);
        order.addProperty("eftBank", bank.get("code").getAsBigDecimal());
        order.addProperty("eftBankName", bank.get("name").getAsString());
        return order;
    }

    /** The standing order of the kind asked for that the request names (selectedOrder), or null. */
    private JsonObject order(JsonObject request, boolean eft) {
        for (JsonElement element : orders()) {
            JsonObject order = element.getAsJsonObject();
            if (order.get("itemValue").getAsString().equals(Services.string(request, "selectedOrder"))
                    && "E".equals(order.get("orderType").getAsString()) == eft) {
                return order;
            }
        }
        return null;
    }

    private JsonObject sender(JsonObject order) {
        return byNumber(customer.accounts(), order.get("senderBranch").getAsString(), order.get("senderAccount").getAsString());
    }

    /** Where an order sends the money: the IBAN, the account of the bank, the other bank's branch and account, or the branch where the receiver takes it. */
    private static String target(JsonObject order) {
        if (order.has("receiverIbanT")) {
            return order.get("receiverIbanT").getAsString();
        }
        if (order.has("receiverAccountT")) {
            return order.get("receiverBranchT").getAsString() + "-" + order.get("receiverAccountT").getAsString();
        }
        if (order.has("eftBranch")) {
            return "Şube " + order.get("eftBranch").getAsString() + (order.has("eftAccount") ? ", hesap " + order.get("eftAccount").getAsString() : "");
        }
        return "Şubeden ödeme: " + Services.string(order, "nameTransferBranchNum");
    }

    /** The rent type an order pays ("99" or none: no rent payment), as the rent type list names it. */
    private static String rent(JsonObject order) {
        for (JsonElement type : rentTypes()) {
            if (type.getAsJsonObject().get("code").getAsString().equals(Services.string(order, "rentType"))) {
                return type.getAsJsonObject().get("explanation").getAsString();
            }
        }
        return null;
    }

    /** The order's rows, as its detail and its confirm pages show them. */
    private List<String[]> orderRows(JsonObject order) {
        JsonObject from = sender(order);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[] {"Gönderen hesap", from == null ? order.get("senderBranch").getAsString() + "-" + order.get("senderAccount").getAsString()
                : from.get("name").getAsString() + " " + Customer.itemValue(from)});
        rows.add(new String[] {"Alıcı", Services.string(order, "receiverName")});
        if (order.has("eftBankName")) {
            rows.add(new String[] {"Alıcı banka", order.get("eftBankName").getAsString()});
        }
        rows.add(new String[] {"Alıcı hesap", target(order)});
        rows.add(new String[] {"Tutar", Services.amount(order.get("amount").getAsBigDecimal(), order.get("currCode").getAsString())});
        rows.add(new String[] {"Talimat tarihi", order.get("date").getAsString()});
        String explanation = Services.string(order, "explanation");
        if (explanation != null && !explanation.isEmpty()) {
            rows.add(new String[] {"Açıklama", explanation});
        }
        if (rent(order) != null && !"99".equals(Services.string(order, "rentType"))) {
            rows.add(new String[] {"Kira ödemesi", rent(order)});
        }
        return rows;
    }

    /** MoneyTransferEftOrdersDetailMobileOutput: the order's rows and its state; a waiting order (B) can be changed or cancelled. */
    private JsonObject orderDetail(JsonObject request, boolean eft) {
        JsonObject order = order(request, eft);
        if (order == null) {
            return Services.error("MNTR-030", "Talimat bulunamadı.");
        }
        JsonArray rows = new JsonArray();
        for (String[] row : orderRows(order)) {
            rows.add(Services.combo(row[0], row[1]));
        }
        rows.add(Services.combo("Durum", order.get("statusText").getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("detailItemList", rows);
        answer.addProperty("selectable", "B".equals(order.get("status").getAsString()));
        return answer;
    }

    /** The waiting order that a change or cancel acts on, or null when the order is not found or no longer waits. */
    private JsonObject waitingOrder(JsonObject request, boolean eft) {
        JsonObject order = order(request, eft);
        return order != null && "B".equals(order.get("status").getAsString()) ? order : null;
    }

    /**
     * MoneyTransferOrdersUpdateEntryMobileOutput / EftOrdersUpdateEntryMobileOutput: the order's
     * fields to change, the accounts (its own selected), the rent types, the limit and the first
     * day it may be sent on. A transfer order to an account opens the to-account page (toAccount),
     * one to a name the to-name page; an EFT order with an IBAN the to-account page, else the
     * to-name page with its bank, city and branch chosen.
     */
    private JsonObject orderUpdateEntry(JsonObject request, boolean eft) {
        JsonObject order = waitingOrder(request, eft);
        if (order == null) {
            return Services.error("MNTR-031", "Yalnızca bekleyen talimatlar değiştirilebilir.");
        }
        JsonObject answer = eft ? eftEntry() : new JsonObject();
        JsonObject accounts = accounts(null);
        JsonObject from = sender(order);
        for (JsonElement row : accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts")) {
            row.getAsJsonObject().addProperty("selected", from != null && Customer.itemValue(from).equals(row.getAsJsonObject().get("itemValue").getAsString()));
        }
        answer.add("accountCardContainer", accounts);
        answer.addProperty("hasNoAvailableAccount", customer.accounts().isEmpty());
        answer.add("limitOutput", limit());
        answer.addProperty("date", order.get("date").getAsString());
        answer.addProperty("minTransDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + 24L * 3600 * 1000)));
        answer.addProperty("amount", order.get("amount").getAsBigDecimal());
        answer.addProperty("explanation", Services.string(order, "explanation"));
        JsonArray rentTypes = rentTypes();
        int rentIndex = -1;
        for (int i = 0; i < rentTypes.size(); i++) {
            String code = rentTypes.get(i).getAsJsonObject().get("code").getAsString();
            if (!"99".equals(code) && code.equals(Services.string(order, "rentType"))) {
                rentIndex = i;
            }
        }
        answer.add("rentTypeList", rentTypes);
        answer.addProperty("selectedRentTypeIndex", rentIndex);
        answer.addProperty("iban", Services.string(order, "receiverIbanT"));
        if (eft) {
            answer.addProperty("receiverNameSurName", Services.string(order, "receiverName"));
            answer.addProperty("tcknTaxNum", Services.string(order, "taxNum"));
            answer.addProperty("fatherName", Services.string(order, "fathersName"));
            answer.addProperty("phoneNum", Services.string(order, "phone"));
            answer.addProperty("phoneNumCountryCode", "90");
            answer.addProperty("maxDateLimit", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date(System.currentTimeMillis() + 365L * 24 * 3600 * 1000)));
            if (order.has("eftBranch")) {
                JsonArray banks = answer.getAsJsonArray("bankList");
                JsonArray cities = answer.getAsJsonArray("cityList");
                for (int i = 0; i < banks.size(); i++) {
                    if (banks.get(i).getAsJsonObject().get("itemValue").getAsString().equals(order.get("eftBank").getAsString())) {
                        answer.addProperty("selectedBankIndex", i);
                    }
                }
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).getAsJsonObject().get("itemValue").getAsString().equals(Services.string(order, "cityName"))) {
                        answer.addProperty("selectedCityIndex", i);
                    }
                }
                JsonObject branchQuery = new JsonObject();
                branchQuery.addProperty("bank", order.get("eftBank").getAsString());
                branchQuery.addProperty("city", Services.string(order, "cityName"));
                JsonArray branches = eftBranches(branchQuery).getAsJsonArray("branchList");
                answer.add("branchList", branches);
                for (int i = 0; i < branches.size(); i++) {
                    if (branches.get(i).getAsJsonObject().get("itemValue").getAsString().equals(order.get("eftBranch").getAsString())) {
                        answer.addProperty("selectedBranchIndex", i);
                    }
                }
            }
        } else {
            answer.addProperty("toAccount", order.has("receiverAccountT"));
            answer.addProperty("sendWithIban", order.has("receiverIbanT"));
            answer.addProperty("branchNum", Services.string(order, "receiverBranchT"));
            answer.addProperty("accountNum", Services.string(order, "receiverAccountT"));
            answer.addProperty("receiverNameSurname", Services.string(order, "receiverName"));
            answer.addProperty("nameTransferBranchNum", Services.string(order, "nameTransferBranchNum"));
            answer.addProperty("tcknNum", Services.string(order, "tcknNum"));
            answer.addProperty("taxNum", Services.string(order, "taxNum"));
            answer.addProperty("receiverFatherName", Services.string(order, "fathersName"));
            answer.addProperty("birthDateString", Services.string(order, "receiverBirthDate"));
            answer.addProperty("startYear", birthYears().get("startYear").getAsString());
            answer.addProperty("endYear", birthYears().get("endYear").getAsString());
        }
        return answer;
    }

    /**
     * MoneyTransferOrdersUpdateConfirmMobileInput / EftOrdersUpdateConfirmMobileInput ->
     * MoneyTransferOrdersUpdateConfirmMobileOutput / EftOrdersUpdateConfirmMobileOutput: checks the
     * changed order as the bank would (the receiver, as the transfer of its kind checks it; an
     * amount above zero within the account's available balance and, in TL, the daily limit; a day
     * after today) and keeps the change for the ok step.
     */
    private JsonObject orderUpdateConfirm(JsonObject request, boolean eft) {
        JsonObject order = waitingOrder(request, eft);
        if (order == null) {
            return Services.error("MNTR-031", "Yalnızca bekleyen talimatlar değiştirilebilir.");
        }
        JsonObject change = new JsonObject();
        String rentType = "99";
        if (eft) {
            String name = Services.string(request, "receiverNameSurname");
            if (name == null || name.trim().isEmpty()) {
                return Services.error("EFT-001", "Alıcının adını ve soyadını giriniz.");
            }
            String iban = Services.string(request, "totalIban");
            JsonObject bank;
            if (iban != null && !iban.trim().isEmpty()) {
                iban = iban.replace(" ", "").toUpperCase(Locale.ROOT);
                if (!iban.matches("TR[0-9]{24}") || !ibanChecks(iban)) {
                    return Services.error("EFT-002", "Geçerli bir IBAN giriniz.");
                }
                bank = eftBank(String.valueOf(Integer.parseInt(iban.substring(4, 9))));
                if (bank == null) {
                    return Services.error("EFT-003", iban.substring(4, 9).equals("00062")
                            ? "Bu IBAN bankamıza ait; havale ile gönderiniz." : "Alıcının bankası bulunamadı.");
                }
                change.addProperty("receiverIbanT", iban);
            } else {
                bank = eftBank(Services.string(request, "eftBank"));
                String branch = Services.string(request, "eftBranch");
                if (bank == null || branch == null || Services.string(request, "eftCity") == null) {
                    return Services.error("EFT-004", "Alıcının bankasını, şehrini ve şubesini seçiniz.");
                }
                change.addProperty("eftBranch", new BigDecimal(branch));
                change.addProperty("cityName", Services.string(request, "eftCity"));
                JsonObject phone = request.has("phoneNumInput") && request.get("phoneNumInput").isJsonObject()
                        ? request.getAsJsonObject("phoneNumInput") : new JsonObject();
                change.addProperty("phone", digits(Services.string(phone, "phoneNum")));
                change.addProperty("fathersName", Services.string(request, "fatherName"));
            }
            String tax = digits(Services.string(request, "taxTcknNum"));
            if (!tax.isEmpty() && !tax.matches("[0-9]{10,11}")) {
                return Services.error("EFT-005", "Alıcının vergi numarası 10, T.C. kimlik numarası 11 hanelidir.");
            }
            change.add("taxNum", tax.isEmpty() ? com.google.gson.JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(new BigDecimal(tax)));
            change.addProperty("receiverName", name.trim());
            change.addProperty("eftBank", bank.get("code").getAsBigDecimal());
            change.addProperty("eftBankName", bank.get("name").getAsString());
            if ("E".equals(Services.string(request, "rentTypeFlag"))) {
                rentType = Services.string(request, "rentType");
            }
        } else if (Services.string(request, "sendingType") != null) {
            String branch;
            String account;
            String iban = null;
            if ("I".equals(Services.string(request, "sendingType"))) {
                iban = Services.string(request, "totalIban");
                String digits = digits(iban);
                if (digits.length() != 24) {
                    return Services.error("MNTR-004", "Geçerli bir IBAN giriniz.");
                }
                if (!digits.substring(2, 7).equals("00062")) {
                    return Services.error("MNTR-005", "Bu IBAN başka bir bankaya ait; EFT talimatı veriniz.");
                }
                branch = digits.substring(8, 13);
                account = digits.substring(13);
            } else {
                branch = Services.string(request, "branchNum");
                account = Services.string(request, "accountNum");
                if (branch == null || account == null || account.trim().isEmpty()) {
                    return Services.error("MNTR-006", "Alıcının şube ve hesap numarasını giriniz.");
                }
            }
            JsonObject to = byNumber(customer.accounts(), branch, account);
            JsonObject payee = to != null ? to : byNumber(objects(data("payees")), branch, account);
            if (payee == null) {
                return Services.error("MNTR-007", "Alıcı hesap bulunamadı.");
            }
            if (to != null && to == sender(order)) {
                return Services.error("MNTR-002", "Gönderen ve alıcı hesap aynı olamaz.");
            }
            if (!currency(payee).equals(order.get("currCode").getAsString())) {
                return Services.error("MNTR-003", "Alıcı hesabın döviz cinsi gönderen hesapla aynı olmalıdır.");
            }
            change = accountOrder(payee, iban);
            if (iban == null) {
                change.add("receiverIbanT", com.google.gson.JsonNull.INSTANCE);
            }
            if (request.has("rentPayment") && request.get("rentPayment").getAsBoolean()) {
                rentType = Services.string(request, "rentType");
            }
        } else {
            String name = Services.string(request, "receiverName");
            String branch = Services.string(request, "branchNum");
            if (name == null || name.trim().isEmpty()) {
                return Services.error("MNTR-008", "Alıcının adını ve soyadını giriniz.");
            }
            if (branch == null || branch.trim().isEmpty()) {
                return Services.error("MNTR-009", "Parayı çekecek kişinin şubesini seçiniz.");
            }
            change.addProperty("receiverName", name.trim());
            change.addProperty("nameTransferBranchNum", branch.trim());
            if ("T".equals(Services.string(request, "receiverType"))) {
                if (!digits(Services.string(request, "taxNum")).matches("[0-9]{10}")) {
                    return Services.error("MNTR-021", "Alıcının 10 haneli vergi numarasını giriniz.");
                }
                change.addProperty("taxNum", new BigDecimal(digits(Services.string(request, "taxNum"))));
                change.add("tcknNum", com.google.gson.JsonNull.INSTANCE);
                change.add("fathersName", com.google.gson.JsonNull.INSTANCE);
            } else {
                if (!digits(Services.string(request, "tcknNum")).matches("[0-9]{11}")) {
                    return Services.error("MNTR-022", "Alıcının 11 haneli T.C. kimlik numarasını giriniz.");
                }
                change.addProperty("tcknNum", digits(Services.string(request, "tcknNum")));
                change.addProperty("fathersName", Services.string(request, "fatherName"));
                change.addProperty("receiverBirthDate", Services.string(request, "birthDate"));
                change.add("taxNum", com.google.gson.JsonNull.INSTANCE);
            }
        }
        JsonObject from = sender(order);
        BigDecimal amount = decimal(request, "amount");
        if (amount == null || amount.signum() <= 0) {
            return Services.error("MNTR-011", "Lütfen tutar giriniz.");
        }
        if (from != null && amount.compareTo(from.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("MNTR-012", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        if ("TL".equals(order.get("currCode").getAsString()) && amount.compareTo(dailyLimit()) > 0) {
            return Services.error("MNTR-013", "Tutar günlük havale limitinizi aşıyor. Günlük limit: " + Services.amount(dailyLimit(), "TL"));
        }
        String date = Services.string(request, "processDate");
        if (date == null || parseDate(date.trim()) == null || !parseDate(date.trim()).after(parseDate(today()))) {
            return Services.error("MNTR-032", "Talimat tarihi bugünden sonraki bir gün olmalıdır.");
        }
        String explanation = Services.string(request, "explanation");
        change.addProperty("amount", amount);
        change.addProperty("date", date.trim());
        change.addProperty("explanation", explanation == null ? "" : explanation.trim());
        change.addProperty("rentType", rentType == null ? "99" : rentType);
        pendingOrder = order;
        pendingOrderChange = change;
        JsonObject changed = order.deepCopy();
        apply(changed, change);
        StringBuilder rows = new StringBuilder();
        for (String[] row : orderRows(changed)) {
            rows.append(row(row[0], row[1]));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows("Talimat değişikliği", rows.toString()));
        return answer;
    }

    /** Sets the changed fields on the order (a null field comes off it). */
    private static void apply(JsonObject order, JsonObject change) {
        for (Map.Entry<String, JsonElement> field : change.entrySet()) {
            if (field.getValue().isJsonNull()) {
                order.remove(field.getKey());
            } else {
                order.add(field.getKey(), field.getValue());
            }
        }
    }

    /** MoneyTransferOrdersCancelConfirmMobileOutput / EftOrdersCancelConfirmMobileOutput: the waiting order to cancel, kept for the ok step. */
    private JsonObject orderCancelConfirm(JsonObject request, boolean eft) {
        JsonObject order = waitingOrder(request, eft);
        if (order == null) {
            return Services.error("MNTR-033", "Yalnızca bekleyen talimatlar iptal edilebilir.");
        }
        pendingOrder = order;
        pendingOrderChange = null;
        StringBuilder rows = new StringBuilder();
        for (String[] row : orderRows(order)) {
            rows.append(row(row[0], row[1]));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows("Talimat iptali", rows.toString()));
        return answer;
    }

    /**
     * MoneyTransferEftOrderOperationsCommonOkMobileOutput: the confirmed cancel (the order is
     * cancelled, I) or change (its new fields) of an order of the kind given, so the next list and
     * detail show it.
     */
    private JsonObject orderOk(String orderType, boolean cancel) {
        JsonObject order = pendingOrder;
        if (order == null || (pendingOrderChange == null) != cancel || !orderType.equals(order.get("orderType").getAsString())) {
            return Services.error("MNTR-020", "Onaylanmış bir işlem bulunamadı.");
        }
        pendingOrder = null;
        JsonObject answer = new JsonObject();
        if (cancel) {
            order.addProperty("status", "I");
            order.addProperty("statusText", "İptal");
            answer.addProperty("message", "Talimatınız iptal edildi. " + Services.amount(order.get("amount").getAsBigDecimal(), order.get("currCode").getAsString())
                    + " " + order.get("date").getAsString() + " tarihinde " + order.get("receiverName").getAsString() + " alıcısına gönderilmeyecek.");
        } else {
            apply(order, pendingOrderChange);
            answer.addProperty("message", "Talimatınız değiştirildi. " + Services.amount(order.get("amount").getAsBigDecimal(), order.get("currCode").getAsString())
                    + " " + order.get("date").getAsString() + " tarihinde " + order.get("receiverName").getAsString() + " alıcısına gönderilecek.");
        }
        pendingOrderChange = null;
        answer.addProperty("transactionSignNeeded", false);
        return answer;
    }

    /**
     * MobileTransferHistoryContainerMobileOutput of one type of the CepBank operations: R the money
     * sent to the customer's phone, Q the money requests, S the money the customer sent to phones.
     * Each row's activeInd is its state: B waiting, I cancelled, O done.
     */
    private JsonObject cepBankOperations(String type) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data("cepBankOperations")) {
            if (type.equals(Services.string(row.getAsJsonObject(), "transferType"))) {
                rows.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("activities", rows);
        return answer;
    }

    /**
     * MobileTransferHistoryMobileOutput: the CepBank operation the notification (ntfInstanceId)
     * names, which a tapped notification's detail page shows.
     */
    private JsonObject notifiedOperation(JsonObject request) {
        String instanceId = Services.string(request, "ntfInstanceId");
        for (JsonObject notification : customer.notifications()) {
            if (notification.get("id").getAsString().equals(instanceId)) {
                for (JsonElement row : data("cepBankOperations")) {
                    if (Services.string(row.getAsJsonObject(), "itemValue").equals(Services.string(notification, "transfer"))) {
                        return row.getAsJsonObject();
                    }
                }
            }
        }
        return Services.error("MNTR-026", "Bildirimin işlemi bulunamadı.");
    }

    /** The money sent to the customer's phone that the record transfer page takes into an account. */
    private JsonObject incoming;

    /** MoneyRequestConfirmOperationEntryMobileOutput: the CepBank operation's detail page, the accounts to pay from. */
    private JsonObject operationEntry() {
        JsonObject answer = new JsonObject();
        answer.add("accountCardContainer", accounts(null));
        answer.add("limitOutput", limit());
        answer.addProperty("hasNoAvailableProduct", customer.accounts().isEmpty());
        return answer;
    }

    /**
     * MoneyTransferRecordTransferEntryMobileInput -> MoneyTransferRecordTransferEntryMobileOutput:
     * money sent to the customer's phone (a waiting R operation) is to go into one of the accounts.
     */
    private JsonObject recordTransferEntry(JsonObject request) {
        incoming = null;
        String record = Services.string(request, "moneyTransferRecord");
        for (JsonElement element : data("cepBankOperations")) {
            JsonObject row = element.getAsJsonObject();
            if ("R".equals(Services.string(row, "transferType")) && "B".equals(Services.string(row, "activeInd"))
                    && record != null && record.equals(Services.string(row, "itemValue"))) {
                incoming = row;
            }
        }
        if (incoming == null) {
            return Services.error("MNTR-021", "Hesaba aktarılacak bekleyen bir para transferi bulunamadı.");
        }
        JsonObject answer = new JsonObject();
        answer.add("accountCardContainer", accounts(null));
        answer.addProperty("showExtraSecurityFields", false);
        answer.addProperty("hasNoAvailableProduct", customer.accounts().isEmpty());
        return answer;
    }

    /** A waiting CepBank operation of the given type (B: waiting) by its itemValue, or null. */
    private JsonObject waitingOperation(String type, String record) {
        for (JsonElement element : data("cepBankOperations")) {
            JsonObject row = element.getAsJsonObject();
            if (type.equals(Services.string(row, "transferType")) && "B".equals(Services.string(row, "activeInd"))
                    && record != null && record.equals(Services.string(row, "itemValue"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * MoneyRequestConfirmOperationMobileInput -> MoneyRequestConfirmOperationConfirmMobileOutput:
     * a money request made to the customer (a waiting Q operation) is paid from an account,
     * within its available balance.
     */
    private JsonObject payRequestConfirm(JsonObject request) {
        JsonObject row = waitingOperation("Q", Services.string(request, "moneyRequestRecord"));
        if (row == null) {
            return Services.error("MNTR-023", "Ödenecek bekleyen bir para isteği bulunamadı.");
        }
        Pending operation = new Pending();
        operation.type = "payRequest";
        operation.from = customer.byItemValue(Services.string(request, "debitAccount"));
        if (operation.from == null) {
            return Services.error("MNTR-010", "Gönderen hesabı seçiniz.");
        }
        operation.amount = row.get("transactionAmount").getAsBigDecimal();
        if (operation.amount.compareTo(operation.from.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("MNTR-012", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        // A request's target is the phone that asks for the money.
        operation.receiver = Services.string(row, "targetNumFormatted");
        operation.date = today();
        operation.description = "Para isteği ödemesi";
        operation.record = row;
        pending = operation;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", page(operation));
        answer.addProperty("commissionAmount", BigDecimal.ZERO);
        return answer;
    }

    /**
     * MoneyTransferCancelOperationConfirmMobileOutput, asked by two pages under one address: the
     * operation detail's cancel of a money request (MoneyRequestConfirmOperationMobileInput, its
     * moneyRequestRecord) and the record transfer page, which takes money sent to the customer's
     * phone into an account (MoneyTransferRecordTransferConfirmMobileInput: the account and the
     * amount, which is the amount that was sent).
     */
    private JsonObject cancelRequestOrRecordTransferConfirm(JsonObject request) {
        Pending operation = new Pending();
        operation.date = today();
        if (request.has("moneyRequestRecord")) {
            operation.record = waitingOperation("Q", Services.string(request, "moneyRequestRecord"));
            if (operation.record == null) {
                return Services.error("MNTR-023", "İptal edilecek bekleyen bir para isteği bulunamadı.");
            }
            operation.type = "cancelRequest";
            operation.amount = operation.record.get("transactionAmount").getAsBigDecimal();
            pending = operation;
            JsonObject answer = new JsonObject();
            answer.addProperty("content", confirmPageWithRows(null, row("İptal edilecek para isteği", Services.string(operation.record, "targetNumFormatted"))
                    + row("Tutar", Services.amount(operation.amount, "TL"))));
            return answer;
        }
        if (incoming == null || !"B".equals(Services.string(incoming, "activeInd"))) {
            return Services.error("MNTR-021", "Hesaba aktarılacak bekleyen bir para transferi bulunamadı.");
        }
        operation.type = "recordTransfer";
        operation.to = customer.byItemValue(Services.string(request, "targetAccount"));
        if (operation.to == null) {
            return Services.error("MNTR-001", "Alıcı hesabı seçiniz.");
        }
        if (!"TL".equals(currency(operation.to))) {
            return Services.error("MNTR-003", "Telefonunuza gönderilen para yalnızca TL hesaba aktarılabilir.");
        }
        operation.amount = decimal(request, "amount");
        if (operation.amount == null || operation.amount.signum() <= 0) {
            return Services.error("MNTR-011", "Lütfen tutar giriniz.");
        }
        BigDecimal sent = incoming.get("transactionAmount").getAsBigDecimal();
        if (operation.amount.compareTo(sent) != 0) {
            return Services.error("MNTR-024", "Tutar, telefonunuza gönderilen tutar olmalıdır: " + Services.amount(sent, "TL"));
        }
        operation.record = incoming;
        pending = operation;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows(null, row("Gönderen telefon", Services.string(incoming, "phoneNumFormatted"))
                + row("Alıcı hesap", operation.to.get("name").getAsString() + " " + Customer.itemValue(operation.to))
                + row("Tutar", Services.amount(operation.amount, "TL"))));
        return answer;
    }

    /** MoneyTransferCancelOperationMobileInput: money the customer sent to a phone (a waiting S operation) is called back. */
    private JsonObject cancelSentConfirm(JsonObject request) {
        Pending operation = new Pending();
        operation.record = waitingOperation("S", Services.string(request, "mobileTransferRecord"));
        if (operation.record == null) {
            return Services.error("MNTR-025", "İptal edilecek bekleyen bir para gönderimi bulunamadı.");
        }
        operation.type = "cancelSent";
        operation.to = byNumber(customer.accounts(), operation.record.get("unitNum").getAsString(), operation.record.get("accountNum").getAsString());
        operation.amount = operation.record.get("transactionAmount").getAsBigDecimal();
        operation.date = today();
        pending = operation;
        JsonObject answer = new JsonObject();
        answer.addProperty("content", confirmPageWithRows(null, row("İptal edilecek gönderim", Services.string(operation.record, "targetNumFormatted"))
                + row("Tutar", Services.amount(operation.amount, "TL"))
                + row("İade edilecek hesap", operation.to.get("name").getAsString() + " " + Customer.itemValue(operation.to))));
        return answer;
    }

    /**
     * The ok steps of a CepBank operation: the request paid (out of the account), the request or
     * the sent money cancelled (the money back into its account) or the money sent to the phone
     * taken into an account; the operation leaves the waiting state, so the list shows it.
     */
    private JsonObject operationOk(String type) {
        Pending operation = pending;
        if (operation == null || !type.equals(operation.type)) {
            return Services.error("MNTR-020", "Onaylanmış bir işlem bulunamadı.");
        }
        pending = null;
        JsonObject answer = new JsonObject();
        answer.addProperty("referenceId", String.valueOf(++lastReference));
        JsonObject account = operation.from != null ? operation.from : operation.to;
        String message;
        if (type.equals("payRequest")) {
            customer.book(account.get("accountNumber").getAsLong(), isoDate(operation.date), "Para isteği " + operation.receiver, operation.amount.negate());
            operation.record.addProperty("activeInd", "O");
            operation.record.addProperty("processStatus", "Ödendi");
            message = "Para isteği ödendi: " + Services.amount(operation.amount, "TL") + " " + operation.receiver + " numarasına gönderildi.";
        } else if (type.equals("cancelRequest")) {
            operation.record.addProperty("activeInd", "R");
            operation.record.addProperty("processStatus", "İptal edildi");
            message = "Para isteği iptal edildi.";
        } else if (type.equals("cancelSent")) {
            customer.book(account.get("accountNumber").getAsLong(), isoDate(operation.date), "Cep telefonuna gönderim iadesi", operation.amount);
            operation.record.addProperty("activeInd", "I");
            operation.record.addProperty("processStatus", "İptal edildi");
            message = "Gönderiminiz iptal edildi; " + Services.amount(operation.amount, "TL") + " hesabınıza iade edildi.";
        } else {
            customer.book(account.get("accountNumber").getAsLong(), isoDate(operation.date), "Cep telefonuna gelen para", operation.amount);
            operation.record.addProperty("activeInd", "O");
            operation.record.addProperty("processStatus", "Hesaba aktarıldı");
            incoming = null;
            message = Services.amount(operation.amount, "TL") + " hesabınıza aktarıldı.";
        }
        answer.addProperty("message", message);
        boolean moved = !type.equals("cancelRequest");
        answer.addProperty("showStatement", moved);
        if (moved) {
            answer.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
            answer.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        }
        answer.addProperty("transactionSignNeeded", false);
        return answer;
    }

    /** A list of the data file, answered under the output's field name. */
    private JsonObject list(String field, String key) {
        JsonObject answer = new JsonObject();
        answer.add(field, data(key));
        return answer;
    }

    /** PhoneNumberMobileOutput of each of the customer's cell phones. */
    private JsonArray phones() {
        JsonArray list = new JsonArray();
        boolean first = true;
        for (JsonElement element : data("cellPhones")) {
            JsonObject phone = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("countryCodeNum", phone.get("countryCode").getAsString());
            row.addProperty("phoneNum", phone.get("phoneNum").getAsString());
            row.addProperty("operatorName", phone.get("operator").getAsString());
            row.addProperty("itemValue", phone.get("countryCode").getAsString() + phone.get("phoneNum").getAsString());
            row.addProperty("selected", first);
            first = false;
            list.add(row);
        }
        return list;
    }

    /** MobileTransferHistoryMobileOutput of a CepBank operation. */
    private static JsonObject history(String phone, Pending transfer, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("phoneNum", new BigDecimal(phone));
        row.addProperty("phoneNumFormatted", phone);
        row.addProperty("targetNum", new BigDecimal(phone));
        row.addProperty("targetNumFormatted", phone);
        row.addProperty("unitNum", transfer.from == null ? null : transfer.from.get("branchNumber").getAsBigDecimal());
        row.addProperty("accountNum", transfer.from == null ? null : transfer.from.get("accountNumber").getAsBigDecimal());
        row.addProperty("processName", name);
        row.addProperty("processDate", today());
        row.addProperty("processStatus", "Bekliyor");
        row.addProperty("activeInd", "B");
        row.addProperty("transferType", "S");
        return row;
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /** The confirm page's text (BaseTransactionConfirmOutput.content, shown in a WebView). */
    private static String page(Pending transfer) {
        String currency = currency(transfer.from);
        return confirmPageWithRows(null, row("Gönderen hesap", transfer.from.get("name").getAsString() + " " + Customer.itemValue(transfer.from))
                + row("Alıcı", transfer.receiver)
                + row("Tutar", Services.amount(transfer.amount, currency))
                + row("İşlem tarihi", transfer.date)
                + row("Açıklama", transfer.description));
    }


    /**
     * AccountCardMobileContainerOutput with the customer's accounts (TransAccountMobileOutput);
     * with a sender given, the other accounts of its currency.
     */
    private JsonObject accounts(JsonObject sender) {
        JsonArray list = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (sender != null && (account == sender || !currency(account).equals(currency(sender)))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("nick", account.get("name").getAsString());
            row.addProperty("iban", account.get("iban").getAsString());
            row.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
            row.addProperty("currency", currency(account));
            row.addProperty("branchName", customer.branchName());
            row.addProperty("balance", account.get("balance").getAsBigDecimal());
            row.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
            // The selector writes the currency after it.
            row.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
            row.addProperty("itemValue", Customer.itemValue(account));
            // No part of the balance is set aside: the app warns when a transfer leaves less than this.
            row.addProperty("singleAccountLimit", BigDecimal.ZERO);
            list.add(row);
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", list);
        JsonObject answer = new JsonObject();
        answer.add("accountContainer", accountContainer);
        return answer;
    }

    /** LimitMobileOutput: the daily limit for money leaving the customer, and what is left of it. */
    private JsonObject limit() {
        JsonObject limit = new JsonObject();
        limit.addProperty("currency", "TL");
        limit.addProperty("limitType", "D");
        limit.addProperty("dailyLimit", dailyLimit());
        limit.addProperty("topLimit", TOP_LIMIT);
        limit.addProperty("baseLimit", BigDecimal.ZERO);
        limit.addProperty("usableLimit", dailyLimit().subtract(sentToday));
        return limit;
    }

    /**
     * The customer's daily limit for money leaving them: settings' limits.EFT.dailyLimit, which the
     * change-limit pages set; a firm, which has no limits page, has the maximum.
     */
    private BigDecimal dailyLimit() {
        JsonObject limits = customer.part("settings").getAsJsonObject("limits");
        return limits == null ? TOP_LIMIT : limits.getAsJsonObject("EFT").get("dailyLimit").getAsBigDecimal();
    }

    private static JsonObject byNumber(Iterable<JsonObject> accounts, String branch, String account) {
        for (JsonObject candidate : accounts) {
            if (candidate.get("branchNumber").getAsLong() == Long.parseLong(branch.trim())
                    && candidate.get("accountNumber").getAsLong() == Long.parseLong(account.trim())) {
                return candidate;
            }
        }
        return null;
    }

    /** A list of the transfers' own part of the data file (customer.json's "transfers"), made when missing. */
    private JsonArray data(String key) {
        JsonObject part = customer.part("transfers");
        if (!part.has(key)) {
            part.add(key, new JsonArray());
        }
        return part.getAsJsonArray(key);
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String currency(JsonObject account) {
        return account.get("currency").getAsString();
    }

    /** Dates as the app's date fields write them: dd/MM/yyyy. */
    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date());
    }

    /** The day an EFT can be sent: today, or on a weekend the Monday after (the EFT system works on working days). */
    private static String eftDay() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        while (day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SATURDAY || day.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(day.getTime());
    }

    private static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static String isoDate(String date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(parseDate(date));
    }
}
