/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the corporate banking services that a
 * firm's session calls (the corporate money-transfer records: approvals, tracking, approval
 * cancellation and record cancellation, and the count of records waiting for approval), each the
 * JSON of the output class the app reads it into, computed from the request and the firm's data
 * (customer.json: corporateCustomer's part "corporateBanking", its list "records").
 *
 * A record (a money transfer, EFT or salary payment the firm's users entered) waits for approval
 * (status W) until an approver approves it (A: the amount leaves the debtor account) or cancels it
 * (C); an approval can be cancelled (back to W: the amount comes back). A confirm step checks what
 * the bank would (at least one record chosen, each in the state the step needs, funds for an
 * approval) and answers ErrorOutput when it fails; else it keeps the checked records, and the ok
 * step that follows changes them, so the next list and balance show it.
 *
 * The cash-management approvals list the firm's finance operations (DTS, TFS, SFS: the data's
 * "financeOperations") whose invoices wait for approval; an approver chooses invoices of one
 * operation, and the confirm step checks that each still waits (at most 20 at once); its ok step
 * marks them approved, so the operation lists fewer, and leaves the approvals once none waits. An
 * operation's waiting invoices can also be approved all at once, and a waiting payroll file as a
 * whole.
 *
 * The firm's bulk SWIFT and EFT files ("paymentFiles") are monitored, approved and their approval
 * cancelled as a whole or transfer by transfer: a transfer waits (W) until it is approved (A: the
 * amount leaves the file's account, if the funds are there); a cancelled approval brings it back.
 *
 * A new salary record (the data's "salaryRecords", which the salary payment offers) names an
 * account of the bank by branch and number or by IBAN: its confirm step checks the name (given, not
 * taken), the account (one of the firm's or of its payees) and the description; its ok step keeps it.
 */
package server;

import static server.Services.bool;
import static server.Services.combo;
import static server.Services.string;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Corporate {

    /** The five lists of CorporateRecordsMobileOutput, by the record type that fills each. */
    private static final String[][] LISTS = {
            {"MT", "moneyTransferList", "hasMT"}, {"EFT", "eftList", "hasEFT"}, {"SL", "salaryList", "hasSL"},
            {"SP", "standingPaymentList", "hasSP"}, {"SW", "swiftList", "hasSW"}};
    /** The same lists as the approval and cancellation inputs name them. */
    private static final String[] SELECTED = {"selectedMoneyTransferRecords", "selectedEftRecords",
            "selectedSalaryPaymentRecords", "selectedStandingPaymentRecords", "selectedSwiftRecords"};

    /** The firm's daily limit for salary payments (TL). */
    private static final BigDecimal SALARY_LIMIT = new BigDecimal("250000");

    private final Customer customer;
    private final Services services;
    /** The records each confirm step checked, by the name of its ok service. */
    private final Map<String, List<JsonObject>> pending = new HashMap<>();
    /** The rows of the salary payment its confirm step kept, which its commission step shows again with the commission. */
    private String salaryPaymentRows;

    Corporate(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    /** Adds the corporate services to the server's table; each answers only a logged-in firm. */
    void register() {
        // A firm's login also says which cash-management hubs it may use (its DTS sub hub's rows).
        Services.Service login = services.byName.get("externallogin");
        services.byName.put("externallogin", request -> {
            JsonObject out = login.answer(request);
            if (customer.corporate() && !out.has("errorID")) {
                out.add("cashManagementMenuAuthorizationContainer", cashManagementMenus());
            }
            return out;
        });
        put("corporatewaitingapprovalcount", request -> waitingApprovalCount());
        put("corporaterecords", this::records);
        put("corporateadvancedsearchdata", this::advancedSearchData);
        put("corporaterecordapprovalconfirm", request -> confirm(request, "corporaterecordcancelok2", "W",
                "Onaylanacak kayıtlar", "Onay"));
        put("corporaterecordcancelok2", request -> ok("corporaterecordcancelok2", "A", "Seçtiğiniz kayıtlar onaylandı."));
        put("corporaterecordapprovalcancellationconfirm", request -> confirm(request, "corporaterecordcancelok", "A",
                "Onayı iptal edilecek kayıtlar", "Onay iptali"));
        put("corporaterecordcancelok", request -> ok("corporaterecordcancelok", "W", "Seçtiğiniz kayıtların onayı iptal edildi."));
        put("corporaterecordcancellationconfirm", request -> confirm(request, "corporaterecordcancelok3", "W",
                "İptal edilecek kayıtlar", "İptal"));
        put("corporaterecordcancelok3", request -> ok("corporaterecordcancelok3", "C", "Seçtiğiniz kayıtlar iptal edildi."));
        put("cashmanagementapprovals", request -> cashManagementApprovals());
        put("payrollrecordmonitorentry", request -> payrollMonitorEntry());
        put("cashmanagementadvancesearchentry", request -> advancedSearchEntry());
        put("dtsmonitoringentry", request -> dtsMonitoringEntry());
        put("garantidiscountsuppliermonitoring", request -> tfsMonitoringEntry());
        put("sfscompanylist", request -> firmList());
        put("sfsreportingreporttype", this::sfsReportTypes);
        put("sfsadvancedsearchentry", request -> sfsAdvancedSearchEntry());
        put("swiftmonitorentry", request -> fastPaymentMonitorEntry("listTypeItems", "statusItems"));
        put("moneytransferseftentry", request -> fastPaymentMonitorEntry("nylisteTipiItems", "nyStatusItems"));
        // The firm's bulk SWIFT and EFT files (monitoring, approval and approval cancellation):
        // the file lists, a file's transfers, the confirm steps for a whole file or chosen
        // transfers, and their ok steps.
        put("swiftfilelist", request -> fileList(request, "SWIFT", "statusTypeTagCode", null));
        put("moneytransferseftfilelist", request -> fileList(request, "EFT", "thekayitIzlemedurum", "OI"));
        put("swiftrecordslist2", request -> transferList(string(request, "listItemItemValue"), "SWIFT"));
        put("moneytransferseftrecordslist", request -> transferList(string(request, "fileValue"), "EFT"));
        put("swiftfilequickapprovalconfirm", request -> fileConfirm(string(request, "listItemItemValue"), "SWIFT", "W", "corporateapprovalsswiftfile"));
        put("swiftfileapprovalconfirm", request -> fileConfirm(string(request, "listItemItemValue"), "SWIFT", "W", "corporateapprovalsswiftfile"));
        put("moneytransferseftapprovalconfirm", request -> fileConfirm(string(request, "fileValue"), "EFT", "W", "moneytransferseftapprovalok"));
        put("swiftfilecancellationconfirm", request -> fileConfirm(string(request, "selectedItem"), "SWIFT", "A", CANCEL_OK));
        put("moneytransferseftfilecancellationconfirm", request -> fileConfirm(string(request, "fileValue"), "EFT", "A", CANCEL_OK));
        put("swiftrecordapprovalconfirm", request -> transfersConfirm(request, "SWIFT", "W", "corporateapprovalsswiftrecord"));
        put("moneytransferseftrecordapprovalconfirm", request -> transfersConfirm(request, "EFT", "W", "sfsapprovalsok2"));
        put("swiftrecordapprovalcancellationconfirm", request -> transfersConfirm(request, "SWIFT", "A", CANCEL_OK));
        put("moneytransferseftrecordapprovalcancellationconfirm", request -> transfersConfirm(request, "EFT", "A", CANCEL_OK));
        // A payroll file is approved, or its approval cancelled, as a whole.
        put("payrollapprovalconfirmmobile", request -> payrollConfirm(request, "W", "cashmanagementapprovalok"));
        put("payrollapprovalcancellationconfirm", request -> payrollConfirm(request, "A", CANCEL_OK));
        // The approvals page's payroll file: approved as a whole from its row or its detail.
        put("payrollrecordapproveconfirm", request -> payrollConfirm(request, "W", "cashmanagementapprovalok"));
        put("payrollquickapprovalconfirm", request -> payrollConfirm(request, "W", "cashmanagementapprovalok"));
        for (String ok : new String[] {"corporateapprovalsswiftfile", "corporateapprovalsswiftrecord", "moneytransferseftapprovalok", "sfsapprovalsok2",
                "cashmanagementapprovalok", CANCEL_OK}) {
            put(ok, request -> transfersOk(ok));
        }
        put("payrollfilelist", this::payrollFiles);
        put("payrollrecordsmonitorlist", this::payrollRecords);
        // A payroll file's payments from the approvals page (its records) and from the advanced search's file list.
        put("payrollrecordlist", this::payrollRecords);
        put("payrollrecordsadvancedsearchlist", this::payrollRecords);
        put("accountlist", request -> accountList());
        put("salarypaymententry", request -> salaryPaymentEntry());
        put("salarypaymentconfirm", this::salaryPaymentConfirm);
        put("salarypaymentcommissionconfirm", this::salaryPaymentCommission);
        put("salarypaymentok2", request -> salaryPaymentOk());
        // A new salary record (the salary payment's record list's add button): its confirm and ok steps.
        put("salarynewrecordconfirm", this::salaryNewRecordConfirm);
        put("salarypaymentok", request -> salaryNewRecordOk());
        put("dtsmonitoringlist", request -> operations(request, "DTS", "selectedFirm", "selectedStatus", "nyStartDate", "nyEndDate", "selectedListType"));
        put("dtsoperationlist", request -> operations(request, "TFS", "selectedFirm", "selectedStatus", "nyStartDate", "nyEndDate", "selectedListType"));
        // The advanced search's TFS records: all the firm's supplier-finance operations of the period.
        put("garantidiscountadvancesearchallrecords", request -> operations(request, "TFS", "selectedCompanyValue", "selectedStatus", "selectedStartDate",
                "selectedEndDate", "selectedListType"));
        Services.Service sfsRecords = request -> {
            JsonObject list = operations(request, "SFS", "kurumSecimi", "durum", "baslangicTarihi", "bitisTarihi", "nylisteTipi");
            if (list.has("errorID")) {
                return list;
            }
            JsonObject out = new JsonObject();
            out.add("reportListOutput", list);
            return out;
        };
        put("sfsreportingrecords", sfsRecords);
        // The advanced search's SFS records: the same report list, asked with the same fields.
        put("sfsapprovalallrecords", sfsRecords);
        put("sfsreporting", this::sfsReport);
        put("dtsdetailedrecords", request -> entries(string(request, "selectedRecord"), null));
        put("dtsentrydetaillist", request -> entries(string(request, "selectedRecord"), string(request, "searchKeyStr")));
        put("dtsrecorddetail", this::entryDetail);
        put("corporaterecordtrackingdetail", this::recordDetail);
        put("sfsreportdetail", this::entryDetail);
        // A finance operation's invoices chosen one by one for approval (DTS, TFS, SFS): the list
        // of those still waiting, a search in it, its next page, the confirm step and the ok step.
        put("dtsallrecordsapproval", request -> approvalList(request, "DTS", "selectedListItemValue", null));
        put("garantidiscountallrecordsapproval", request -> approvalList(request, "TFS", "selectedListItemValue",
                bool(request, "fromSearch") ? string(request, "searchKeyStr") : null));
        put("sfsapprovalrecordselect", request -> approvalList(request, "SFS", "selectedItem", string(request, "kayitarama")));
        put("inventoryfinancedetailedlist", request -> approvalList(new JsonObject(), "SFS", "selectedItem", null));
        put("dtsrecordapprovalconfirm", request -> approvalConfirm(request, "DTS", "corporatedtsrecordapproval"));
        put("garantidiscountrecordapprovalconfirm", request -> approvalConfirm(request, "TFS", "discountapprovalsok2"));
        put("sfsrecordapprovalconfirm", request -> approvalConfirm(request, "SFS", "corporateapprovalssfsrecord"));
        // All the invoices still waiting in one operation at once: from the approvals page's
        // "Approve all" (DTS, TFS, SFS) and from the advanced search's operation list ("Approve").
        put("dtsfastapprove", request -> operationConfirm(request, "DTS"));
        put("garantidiscountdailybulkapprovalconfirm", request -> operationConfirm(request, "DTS", "TFS"));
        put("garantidiscountdailybulkapproval", request -> operationConfirm(request, "TFS"));
        put("sfsmassapproval", request -> operationConfirm(request, "SFS"));
        put("sfsmassapprovalconfirm", request -> operationConfirm(request, "SFS"));
        for (String ok : new String[] {"corporatedtsrecordapproval", "discountapprovalsok2", "corporateapprovalssfsrecord",
                "corporatequickapproval", "discountapprovalsok", "corporateapprovalssfsmass"}) {
            put(ok, request -> approvalOk(ok));
        }
    }

    private void put(String name, Services.Service service) {
        services.put(name, request -> customer.corporate() ? service.answer(request) : Services.sessionExpired());
    }

    /** CorporateWaitingApprovalCountOutput: the records waiting for approval (the dashboard's badge). */
    private JsonObject waitingApprovalCount() {
        int count = 0;
        for (JsonObject record : records()) {
            count += "W".equals(string(record, "status")) ? 1 : 0;
        }
        JsonObject out = new JsonObject();
        out.addProperty("moneyTransferApprovalsCount", count);
        int files = cashManagementApprovals().get("cmApprovalCount").getAsInt();
        out.addProperty("cashManagementApprovalsCount", files);
        out.addProperty("totalApprovalsCount", count + files);
        out.addProperty("totalApprovalsCountStr", String.valueOf(count + files));
        return out;
    }

    /**
     * CorporateRecordsMobileOutput for CorporateRecordsFilterMobileInput: refererType AP (the
     * approvals page) lists the records waiting for approval, CT (record cancellation) the same
     * records as cancellable, CA (approval cancellation) the approved ones as cancellable, TK
     * (tracking) every record; recordType (an item value of recordTypeList) and periodType (of
     * periodTypeList: the last 7, 30 or all days) narrow the list.
     */
    private JsonObject records(JsonObject request) {
        String referer = string(request, "refererType");
        String recordType = string(request, "recordType");
        String period = string(request, "periodType");
        JsonObject out = new JsonObject();
        for (String[] list : LISTS) {
            out.add(list[1], new JsonArray());
        }
        int shown = 0;
        int waiting = 0;
        for (JsonObject record : records()) {
            String status = string(record, "status");
            boolean listed = "TK".equals(referer) || ("CA".equals(referer) ? "A".equals(status) : "W".equals(status));
            if (!listed || !matches(record, recordType, period) || !matchesSearch(record, request)) {
                continue;
            }
            for (String[] list : LISTS) {
                if (list[0].equals(string(record, "type"))) {
                    out.getAsJsonArray(list[1]).add(recordOutput(record, !"TK".equals(referer)));
                    out.addProperty(list[2], true);
                }
            }
            shown++;
            waiting += "W".equals(status) ? 1 : 0;
        }
        for (String[] list : LISTS) {
            if (!out.has(list[2])) {
                out.addProperty(list[2], false);
            }
        }
        out.addProperty("noData", shown == 0);
        out.addProperty("mtApprovalCount", "AP".equals(referer) ? waiting : 0);
        out.addProperty("maxSelectionCount", 20);
        out.addProperty("maxSelectionCountErrorMessage", "En fazla 20 kayıt seçebilirsiniz.");
        JsonArray types = new JsonArray();
        types.add(recordType("ALL", "Tüm kayıtlar"));
        types.add(recordType("MT", "Havale"));
        types.add(recordType("EFT", "EFT"));
        types.add(recordType("SL", "Maaş ödemesi"));
        out.add("recordTypeList", types);
        JsonArray periods = new JsonArray();
        periods.add(periodType("7", "Son 1 hafta", period));
        periods.add(periodType("30", "Son 1 ay", period));
        periods.add(periodType("ALL", "Tüm tarihler", period == null ? "ALL" : period));
        out.add("periodTypeList", periods);
        return out;
    }

    private static boolean matches(JsonObject record, String recordType, String period) {
        if (recordType != null && !"ALL".equals(recordType) && !recordType.equals(string(record, "type"))) {
            return false;
        }
        if (period == null || "ALL".equals(period)) {
            return true;
        }
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(period));
        return string(record, "operationDate").compareTo(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(from.getTime())) >= 0;
    }

    /**
     * The advanced search's filters of CorporateRecordsFilterMobileInput: the period (beginDate,
     * endDate: dd/MM/yyyy), the state (statusType) and the debtor account (account: its number).
     */
    private static boolean matchesSearch(JsonObject record, JsonObject request) {
        String day = string(record, "operationDate");
        String begin = string(request, "beginDate");
        String end = string(request, "endDate");
        if (begin != null && !begin.isEmpty() && day.compareTo(isoDate(begin)) < 0
                || end != null && !end.isEmpty() && day.compareTo(isoDate(end)) > 0) {
            return false;
        }
        String state = string(request, "statusType");
        String account = string(request, "account");
        return (state == null || state.equals(string(record, "status"))) && (account == null || account.equals(string(record, "accountNumber")));
    }

    /** dd/MM/yyyy as yyyy-MM-dd, the records' dates. */
    private static String isoDate(String date) {
        return date.substring(6, 10) + "-" + date.substring(3, 5) + "-" + date.substring(0, 2);
    }

    /**
     * CorporateAdvancedSearchDataMobileOutput for CorporateAdvancedSearchDataMobileInput (the
     * records' advanced search, once a record type is chosen): the period to search (the last 30
     * days, within the last year), the states that the page's records of the type are in (the
     * tracking page lists every state, record cancellation the waiting ones; the approval pages
     * show no state), and the firm's accounts that records of the type are paid from.
     */
    private JsonObject advancedSearchData(JsonObject request) {
        String type = string(request, "recordType");
        if (type == null || type.isEmpty()) {
            return Services.error("CORP13", "Lütfen bir kayıt türü seçiniz.");
        }
        String page = string(request, "pageType");
        JsonArray states = new JsonArray();
        JsonArray accounts = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject record : records()) {
            if (!type.equals(string(record, "type"))) {
                continue;
            }
            String state = string(record, "status");
            if (!seen.contains(state) && ("TK".equals(page) || "CT".equals(page) && "W".equals(state))) {
                seen.add(state);
                JsonObject row = new JsonObject();
                row.addProperty("statusCode", state);
                row.addProperty("statusText", statusText(state));
                row.addProperty("itemValue", state);
                states.add(row);
            }
            String number = string(record, "accountNumber");
            if (!seen.contains(number)) {
                seen.add(number);
                JsonObject row = Services.accountRow(customer, customer.account(Long.parseLong(number)));
                row.addProperty("itemValue", number);
                accounts.add(row);
            }
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        JsonObject container = new JsonObject();
        container.add("accountContainer", accountContainer);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", container);
        out.add("statusTypeList", states);
        out.addProperty("showDates", true);
        lastThirtyDays(out, "startDate", "endDate");
        out.addProperty("minDate", format.format(daysAgo(365)));
        out.addProperty("maxDate", format.format(new Date()));
        return out;
    }

    /** One record as the list's output classes name its fields (MoneyTransfer/Eft...CorporateRecordMobileOutput). */
    private JsonObject recordOutput(JsonObject record, boolean cancellable) {
        JsonObject account = customer.account(record.get("accountNumber").getAsLong());
        String date = string(record, "operationDate");
        JsonObject out = new JsonObject();
        out.addProperty("itemValue", string(record, "itemValue"));
        out.addProperty("cancellable", cancellable);
        out.addProperty("recordStatus", statusText(string(record, "status")));
        out.addProperty("amount", record.get("amount").getAsBigDecimal());
        out.addProperty("currencyCode", account.get("currency").getAsString());
        out.addProperty("receiverName", string(record, "receiverName"));
        out.addProperty("receiverIban", string(record, "receiverIban"));
        out.addProperty("receiverBankName", string(record, "receiverBankName"));
        out.addProperty("explanation", string(record, "explanation"));
        out.addProperty("debtorName", customer.fullName());
        out.addProperty("debtorBranch", account.get("branchNumber").getAsBigDecimal());
        out.addProperty("debtorAccount", account.get("accountNumber").getAsBigDecimal());
        out.addProperty("debtorIban", account.get("iban").getAsString());
        out.addProperty("debtorBalance", account.get("availableBalance").getAsBigDecimal());
        out.addProperty("operationDate", date);
        out.addProperty("operationDateDisplayText", date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4));
        out.addProperty("displayReceiverLine1", string(record, "receiverName"));
        out.addProperty("displayReceiverLine2", statusText(string(record, "status")) + " - " + string(record, "receiverIban"));
        return out;
    }

    private static String statusText(String status) {
        return "W".equals(status) ? "Onay bekliyor" : "A".equals(status) ? "Onaylandı" : "İptal edildi";
    }

    /**
     * A confirm step (BaseTransactionConfirmOutput): the chosen records must be the firm's and in
     * the given state; an approval also needs the funds on each debtor account. Keeps them for the
     * ok service and answers the confirm page with its back and save links.
     */
    private JsonObject confirm(JsonObject request, String okService, String state, String title, String action) {
        List<JsonObject> chosen = new ArrayList<>();
        for (String name : SELECTED) {
            JsonElement list = request.get(name);
            if (list == null || !list.isJsonArray()) {
                continue;
            }
            for (JsonElement element : list.getAsJsonArray()) {
                JsonObject record = record(string(element.getAsJsonObject(), "itemValue"));
                if (record == null || !state.equals(string(record, "status"))) {
                    return Services.error("CORP02", "Seçtiğiniz kayıt bu işlem için uygun değil.");
                }
                chosen.add(record);
            }
        }
        if (chosen.isEmpty()) {
            return Services.error("CORP01", "Lütfen en az bir kayıt seçiniz.");
        }
        if ("corporaterecordcancelok2".equals(okService)) {
            Map<Long, BigDecimal> needed = new HashMap<>();
            for (JsonObject record : chosen) {
                needed.merge(record.get("accountNumber").getAsLong(), record.get("amount").getAsBigDecimal(), BigDecimal::add);
                if (record.has("commissionAccountNumber")) {
                    needed.merge(record.get("commissionAccountNumber").getAsLong(), record.get("commission").getAsBigDecimal(), BigDecimal::add);
                }
            }
            for (Map.Entry<Long, BigDecimal> entry : needed.entrySet()) {
                if (customer.account(entry.getKey()).get("availableBalance").getAsBigDecimal().compareTo(entry.getValue()) < 0) {
                    return Services.error("CORP03", "Hesabınızın kullanılabilir bakiyesi seçtiğiniz kayıtlar için yetersiz.");
                }
            }
        }
        synchronized (pending) {
            pending.put(okService, chosen);
        }
        StringBuilder html = new StringBuilder("<html><body><h3>").append(title).append("</h3><table>");
        for (JsonObject record : chosen) {
            JsonObject account = customer.account(record.get("accountNumber").getAsLong());
            html.append("<tr><td>").append(string(record, "receiverName")).append("</td><td>")
                    .append(Services.amount(record.get("amount").getAsBigDecimal(), account.get("currency").getAsString()))
                    .append("</td></tr>");
        }
        html.append("</table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">").append(action).append("</a></p></body></html>");
        JsonObject out = new JsonObject();
        out.addProperty("content", html.toString());
        out.addProperty("confirmationText", title);
        out.addProperty("errorExists", false);
        return out;
    }

    /**
     * An ok step (CorporateRecordCancelOkMobileOutput): the records its confirm step kept get the
     * new state; an approval books each amount out of its debtor account, an approval cancellation
     * books it back.
     */
    private JsonObject ok(String okService, String newState, String message) {
        List<JsonObject> chosen;
        synchronized (pending) {
            chosen = pending.remove(okService);
        }
        if (chosen == null) {
            return Services.error("CORP04", "Onaylanacak işlem bulunamadı.");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        for (JsonObject record : chosen) {
            BigDecimal amount = record.get("amount").getAsBigDecimal();
            if ("A".equals(newState)) {
                customer.book(record.get("accountNumber").getAsLong(), today, string(record, "receiverName") + " - " + string(record, "type"), amount.negate());
                if (record.has("commissionAccountNumber")) {
                    customer.book(record.get("commissionAccountNumber").getAsLong(), today, "Maaş ödeme komisyonu", record.get("commission").getAsBigDecimal().negate());
                }
            } else if ("A".equals(string(record, "status"))) {
                customer.book(record.get("accountNumber").getAsLong(), today, string(record, "receiverName") + " - onay iptali", amount);
                if (record.has("commissionAccountNumber")) {
                    customer.book(record.get("commissionAccountNumber").getAsLong(), today, "Maaş ödeme komisyonu iadesi", record.get("commission").getAsBigDecimal());
                }
            }
            record.addProperty("status", newState);
        }
        JsonObject out = new JsonObject();
        out.addProperty("okMessage", message);
        // The result page shows errorMessages (in red when errorExists): the records' outcome.
        out.addProperty("errorMessages", message);
        out.addProperty("errorExists", false);
        out.add("okDetailPages", new JsonArray());
        return out;
    }

    /**
     * CashManagementAuthorizationMobileOutput: the firm has the DTS (direct debit), SFS (stock
     * finance) and TFS (supplier finance) hubs, each with both rows (hub menu keys 1 and 2).
     */
    private JsonObject cashManagementMenus() {
        JsonObject out = new JsonObject();
        for (String hub : new String[]{"dts", "sfs", "tfs"}) {
            JsonArray rows = new JsonArray();
            for (int key = 1; key <= 2; key++) {
                JsonObject row = new JsonObject();
                row.addProperty("hubMenuItemKey", key);
                rows.add(row);
            }
            JsonObject menu = new JsonObject();
            menu.add("hubMenuList", rows);
            menu.addProperty("disableHubMenuList", false);
            out.add(hub + "HubMenuContainer", menu);
        }
        return out;
    }

    /**
     * CashManagementApprovalsModelMobileOutput: the firm's DTS, TFS and SFS operations with invoices
     * waiting for approval (open SFS operations, DTS and TFS ones waiting), each with what still
     * waits, its SWIFT and EFT files with transfers waiting, and its payroll files waiting.
     */
    private JsonObject cashManagementApprovals() {
        JsonObject out = new JsonObject();
        JsonArray payrolls = new JsonArray();
        for (JsonElement element : list("payrollFiles")) {
            if ("W".equals(string(element.getAsJsonObject(), "status"))) {
                payrolls.add(payrollFileRow(element.getAsJsonObject()));
            }
        }
        out.add("payrollApprovalList", payrolls);
        out.addProperty("payrollApprovalListVisible", payrolls.size() > 0);
        int count = payrolls.size();
        for (String kind : new String[]{"SWIFT", "EFT"}) {
            JsonArray rows = new JsonArray();
            for (JsonObject file : files(kind)) {
                if (!transfers(file, "W").isEmpty()) {
                    rows.add(fileRow(file, "W"));
                }
            }
            String list = "SWIFT".equals(kind) ? "swift" : "the";
            out.add(list + "ApprovalList", rows);
            out.addProperty(list + "ApprovalListVisible", rows.size() > 0);
            count += rows.size();
        }
        for (String kind : new String[]{"DTS", "SFS", "TFS"}) {
            JsonArray rows = new JsonArray();
            for (JsonElement element : list("financeOperations")) {
                JsonObject operation = element.getAsJsonObject();
                if (kind.equals(string(operation, "kind")) && waiting(operation).size() > 0) {
                    rows.add(operationRow(operation, true));
                }
            }
            out.add(kind.toLowerCase(Locale.ROOT) + "ApprovalList", rows);
            out.addProperty(kind.toLowerCase(Locale.ROOT) + "ApprovalListVisible", rows.size() > 0);
            count += rows.size();
        }
        out.addProperty("cmApprovalCount", count);
        out.addProperty("noData", count == 0);
        JsonArray types = new JsonArray();
        types.add(recordType("ALL", "Tüm dosyalar"));
        out.add("recordTypeList", types);
        JsonArray periods = new JsonArray();
        JsonObject all = periodType("ALL", "Tüm tarihler", "ALL");
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        all.addProperty("beginDate", format.format(daysAgo(365)));
        all.addProperty("endDate", format.format(new Date()));
        periods.add(all);
        out.add("periodTypeList", periods);
        return out;
    }

    /** The invoices of an operation still waiting for approval (an approved one holds "approved"). */
    private static List<JsonObject> waiting(JsonObject operation) {
        List<JsonObject> out = new ArrayList<>();
        boolean open = "W".equals(string(operation, "status")) || "O".equals(string(operation, "status"));
        for (JsonElement element : operation.getAsJsonArray("entries")) {
            if (open && !element.getAsJsonObject().has("approved")) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The operation whose invoices the approval list of each kind shows: a first request names it. */
    private final Map<String, String> approving = new HashMap<>();

    /**
     * The invoices of one operation still waiting for approval, those holding the search text when
     * one is given: DTSEntryDetailListModelMobileOutput (DTS, TFS) or
     * InventoryFinanceDetailListModelMobileOutput (SFS). A request naming no operation keeps the
     * one the last named; a next-page request (no operation, no search) has no more to give.
     */
    private JsonObject approvalList(JsonObject request, String kind, String operationField, String search) {
        String named = string(request, operationField);
        if (named != null) {
            approving.put(kind, named);
        }
        JsonObject operation = operation(approving.get(kind));
        if (operation == null || !kind.equals(string(operation, "kind"))) {
            return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
        }
        boolean nextPage = named == null && search == null;
        String key = search == null ? "" : search.toUpperCase(new Locale("tr"));
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        JsonArray invoices = new JsonArray();
        for (JsonObject entry : nextPage ? new ArrayList<JsonObject>() : waiting(operation)) {
            String text = (string(entry, "contractNameText") + " " + string(operation, "contractId") + " " + string(entry, "invoiceText"))
                    .toUpperCase(new Locale("tr"));
            if (!text.contains(key)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("itemValue", string(entry, "itemValue"));
            out.addProperty("contractId", string(operation, "contractId"));
            out.addProperty("contractNameText", string(entry, "contractNameText"));
            out.addProperty("nameText", string(entry, "contractNameText"));
            out.addProperty("invoiceText", string(entry, "invoiceText"));
            out.addProperty("billNum", string(entry, "invoiceText"));
            out.addProperty("amount", entry.get("amount").getAsBigDecimal());
            out.addProperty("currencyCode", "TL");
            out.addProperty("statusText", STATES.get(kind + "." + string(operation, "status")));
            out.addProperty("invoiceDateStr", format.format(daysAgo(entry.get("invoiceDaysAgo").getAsInt())));
            out.addProperty("formattedInvoicingDate", format.format(daysAgo(entry.get("invoiceDaysAgo").getAsInt())));
            out.addProperty("originalPymtDateStr", format.format(daysAgo(-entry.get("dueInDays").getAsInt())));
            out.addProperty("formattedPaymentDate", format.format(daysAgo(-entry.get("dueInDays").getAsInt())));
            invoices.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("SFS".equals(kind) ? "detailedReportList" : "dtsEntryDetailList", invoices);
        out.addProperty("SFS".equals(kind) ? "hasNoRecordExists" : "hasNoEntryDetail", invoices.size() == 0);
        out.addProperty("SFS".equals(kind) ? "maxCount" : "maxSelectionCount", MAX_SELECTION);
        out.addProperty("maxSelectionCountWarningMessage", "En fazla " + MAX_SELECTION + " kayıt seçebilirsiniz.");
        out.addProperty("showSearchBar", "TFS".equals(kind));
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "0");
        return out;
    }

    /** The most invoices one approval takes. */
    private static final int MAX_SELECTION = 20;

    /**
     * CorporateRecordApprovalConfirmMobileOutput for the chosen invoices (DTS and SWIFT-like lists
     * of item values, TFS an array, SFS one string "|A|B|"): at least one, each waiting in an
     * operation of the kind, no more than an approval takes. Keeps them for the ok step.
     */
    private JsonObject approvalConfirm(JsonObject request, String kind, String okService) {
        List<String> values = new ArrayList<>();
        JsonElement selected = request.get("selectedRecords");
        if (selected != null && selected.isJsonArray()) {
            for (JsonElement element : selected.getAsJsonArray()) {
                values.add(element.getAsString());
            }
        } else if (selected != null && selected.isJsonPrimitive()) {
            for (String value : selected.getAsString().split("\\|")) {
                if (!value.isEmpty()) {
                    values.add(value);
                }
            }
        }
        if (values.isEmpty()) {
            return Services.error("CORP01", "Lütfen en az bir kayıt seçiniz.");
        }
        if (values.size() > MAX_SELECTION) {
            return Services.error("CORP12", "En fazla " + MAX_SELECTION + " kayıt seçebilirsiniz.");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String value : values) {
            JsonObject found = null;
            for (JsonElement element : list("financeOperations")) {
                JsonObject operation = element.getAsJsonObject();
                for (JsonObject entry : kind.equals(string(operation, "kind")) ? waiting(operation) : new ArrayList<JsonObject>()) {
                    found = value.equals(string(entry, "itemValue")) ? entry : found;
                }
            }
            if (found == null) {
                return Services.error("CORP02", "Seçtiğiniz kayıt bu işlem için uygun değil.");
            }
            chosen.add(found);
        }
        return keepInvoices(chosen, okService);
    }

    /** The ok step of each kind's approval of a whole operation. */
    private static final Map<String, String> OPERATION_OK = new HashMap<>();

    static {
        OPERATION_OK.put("DTS", "corporatequickapproval");
        OPERATION_OK.put("TFS", "discountapprovalsok");
        OPERATION_OK.put("SFS", "corporateapprovalssfsmass");
    }

    /**
     * CorporateRecordApprovalConfirmMobileOutput for the approval of a whole finance operation
     * (DTSFastApproveMobileInput, GarantiDiscountDailyBulkApprovalMobileInput or
     * SfsMassApprovalMobileInput): the operation named must be of a kind the step takes, of the
     * firm's company when one is sent, and have invoices still waiting; they are kept for the
     * kind's ok step.
     */
    private JsonObject operationConfirm(JsonObject request, String... kinds) {
        String named = string(request, "selectedListItem");
        named = named != null ? named : string(request, "selectedListItemValue");
        named = named != null ? named : string(request, "selectedItem");
        JsonObject operation = operation(named);
        if (operation == null || !java.util.Arrays.asList(kinds).contains(string(operation, "kind"))) {
            return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
        }
        String company = string(request, "selectedCompanyValue") != null ? string(request, "selectedCompanyValue") : string(request, "companyItemValue");
        if (company != null && !company.equals(customer.part("corporateBanking").get("mainFirmNum").getAsString())) {
            return Services.error("CORP09", "Seçtiğiniz firma bulunamadı.");
        }
        List<JsonObject> chosen = waiting(operation);
        if (chosen.isEmpty()) {
            return Services.error("CORP02", "Seçtiğiniz işlemde onay bekleyen fatura yok.");
        }
        return keepInvoices(chosen, OPERATION_OK.get(string(operation, "kind")));
    }

    /** Keeps the chosen invoices for the ok step and answers the confirm page that lists them. */
    private JsonObject keepInvoices(List<JsonObject> chosen, String okService) {
        StringBuilder html = new StringBuilder("<html><body><h3>Onaylanacak faturalar</h3><table>");
        for (JsonObject found : chosen) {
            html.append("<tr><td>").append(string(found, "contractNameText")).append(" ").append(string(found, "invoiceText"))
                    .append("</td><td>").append(Services.amount(found.get("amount").getAsBigDecimal(), "TL")).append("</td></tr>");
        }
        html.append("</table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onay</a></p></body></html>");
        synchronized (pending) {
            pending.put(okService, chosen);
        }
        JsonObject out = new JsonObject();
        out.addProperty("content", html.toString());
        out.addProperty("confirmationText", "Onaylanacak faturalar");
        out.addProperty("errorExists", false);
        return out;
    }

    /** DTSApprovalsOkMobileOutput / GarantiDiscountApprovalsOkMobileOutput / SfsApprovalsOkMobileOutput: the kept invoices are approved. */
    private JsonObject approvalOk(String okService) {
        List<JsonObject> chosen;
        synchronized (pending) {
            chosen = pending.remove(okService);
        }
        if (chosen == null) {
            return Services.error("CORP04", "Onaylanacak işlem bulunamadı.");
        }
        for (JsonObject entry : chosen) {
            entry.addProperty("approved", true);
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", chosen.size() + " fatura onaylandı.");
        return out;
    }

    /**
     * PayrollRecordMonitorEntryMobileOutput: the firm (its main firm number and name), the list
     * types and file states to choose from, and the last 30 days as the date range (dd/MM/yyyy).
     */
    private JsonObject payrollMonitorEntry() {
        JsonObject out = new JsonObject();
        JsonArray firms = new JsonArray();
        JsonObject firm = new JsonObject();
        firm.addProperty("mainFirmNum", customer.part("corporateBanking").get("mainFirmNum").getAsBigDecimal());
        firm.addProperty("nameText", customer.fullName());
        firm.addProperty("itemValue", customer.part("corporateBanking").get("mainFirmNum").getAsString());
        firm.addProperty("selected", true);
        firms.add(firm);
        out.add("firmList", firms);
        JsonArray types = new JsonArray();
        types.add(tag("ALL", "Tüm dosyalar", true));
        out.add("payrollListType", types);
        JsonArray states = new JsonArray();
        states.add(tag("ALL", "Tümü", true));
        states.add(tag("W", "Onay bekleyen", false));
        states.add(tag("A", "Onaylanan", false));
        out.add("payrollListStatu", states);
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -30);
        out.addProperty("startDate", format.format(from.getTime()));
        out.addProperty("finishDate", format.format(new Date()));
        out.addProperty("firmSearchAreaVisible", false);
        out.addProperty("maxDateMonthIntervalEnabled", false);
        return out;
    }

    /**
     * CashManagementAdvanceSearchEntryOutput (the cash management approvals' advanced search): an
     * operation type for each kind of the firm's records there are (payroll, EFT and SWIFT files;
     * DTS, SFS and TFS operations), the firm as the company (a row: "number / name", its number as
     * the value and its name as the label), and the states and list types of the monitoring pages.
     */
    private JsonObject advancedSearchEntry() {
        JsonArray types = new JsonArray();
        if (list("payrollFiles").size() > 0) {
            types.add(searchType("SEARCH_TYPE_PAY_ROLL", "Maaş ödeme dosyaları"));
        }
        if (!files("EFT").isEmpty()) {
            types.add(searchType("SEARCH_TYPE_EFT_HAVALE_CODE", "EFT ve havale dosyaları"));
        }
        if (!files("SWIFT").isEmpty()) {
            types.add(searchType("SEARCH_TYPE_SWIFT_CODE", "SWIFT dosyaları"));
        }
        String[][] kinds = {{"DTS", "SEARCH_TYPE_DTS", "Doğrudan borçlandırma (DTS)"}, {"SFS", "SEARCH_TYPE_SFS", "Stok finansmanı (SFS)"},
                {"TFS", "SEARCH_TYPE_TFS", "Tedarikçi finansmanı (TFS)"}};
        for (String[] kind : kinds) {
            for (JsonElement element : list("financeOperations")) {
                if (kind[0].equals(string(element.getAsJsonObject(), "kind"))) {
                    types.add(searchType(kind[1], kind[2]));
                    break;
                }
            }
        }
        JsonObject entry = payrollMonitorEntry();
        JsonObject out = new JsonObject();
        out.add("searchTypes", types);
        JsonArray firms = new JsonArray();
        for (JsonElement element : firmList().getAsJsonArray("companyMobileList")) {
            JsonObject firm = element.getAsJsonObject();
            JsonObject row = combo(string(firm, "mainFirmNum") + " / " + string(firm, "nameText"), string(firm, "mainFirmNum"), bool(firm, "selected"));
            row.addProperty("labelText", string(firm, "nameText"));
            firms.add(row);
        }
        out.add("companyList", firms);
        out.add("approvalStatuses", tagsAsCombos(entry.getAsJsonArray("payrollListStatu")));
        // DTS and TFS list their operations in detail or in total, as their monitoring entries offer.
        out.add("listTypes", dtsMonitoringEntry().getAsJsonArray("listTypeList"));
        out.add("optionsForListType", sfsListTypes());
        return out;
    }

    /** A CashManagementAdvanceSearchTypeMobileOutput: the type's code and what it is. */
    private static JsonObject searchType(String code, String explanation) {
        JsonObject out = tag(code, explanation, false);
        out.addProperty("code", code);
        out.addProperty("explanation", explanation);
        return out;
    }

    /** The TagMobileOutput rows as ComboOutputData rows (name, value, selected). */
    private static JsonArray tagsAsCombos(JsonArray tags) {
        JsonArray out = new JsonArray();
        for (JsonElement element : tags) {
            JsonObject tag = element.getAsJsonObject();
            out.add(combo(string(tag, "tagName"), string(tag, "tagCode"), bool(tag, "selected")));
        }
        return out;
    }

    /**
     * SwiftMonitorEntryMobileOutput and MoneyTransfersEftEntryMobileOutput (the fast-payment
     * SWIFT and EFT file monitoring and approval-cancel pages): the firm, the list types and file
     * states under the names each output gives them, and the last 30 days (dd/MM/yyyy).
     */
    private JsonObject fastPaymentMonitorEntry(String listTypes, String states) {
        JsonObject entry = payrollMonitorEntry();
        JsonObject out = new JsonObject();
        out.add("firmList", entry.get("firmList"));
        out.add(listTypes, entry.get("payrollListType"));
        out.add(states, entry.get("payrollListStatu"));
        out.add("startDate", entry.get("startDate"));
        out.add("finishDate", entry.get("finishDate"));
        out.addProperty("firmSearchAreaVisible", false);
        return out;
    }

    /** The ok step that takes back the approval of payroll, SWIFT and EFT files or of their transfers. */
    private static final String CANCEL_OK = "cashmanagementapprovalcancellationok";

    /*
     * The firm's bulk SWIFT and EFT files (the data's "paymentFiles"): each is paid from one of
     * the firm's accounts, and each of its transfers waits for approval (W) until an approver
     * approves it, with its file or chosen by itself (A: the amount leaves the file's account);
     * an approval can be cancelled (W again: the amount comes back). A file waits while one of its
     * transfers waits.
     */

    private List<JsonObject> files(String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : list("paymentFiles")) {
            if (kind.equals(string(element.getAsJsonObject(), "kind"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    /** The transfers of a file (a payroll file's payments) in the given state (all of them for null). */
    private static List<JsonObject> transfers(JsonObject file, String state) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement element : file.getAsJsonArray(file.has("transfers") ? "transfers" : "payments")) {
            if (state == null || state.equals(string(element.getAsJsonObject(), "status"))) {
                out.add(element.getAsJsonObject());
            }
        }
        return out;
    }

    private static BigDecimal total(List<JsonObject> transfers) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject transfer : transfers) {
            total = total.add(transfer.get("amount").getAsBigDecimal());
        }
        return total;
    }

    private static String fileState(JsonObject file) {
        return transfers(file, "W").isEmpty() ? "A" : "W";
    }

    private static String date(JsonObject file) {
        String date = file.get("groupDate").getAsString();
        return date.substring(6, 8) + "." + date.substring(4, 6) + "." + date.substring(0, 4);
    }

    /**
     * SwiftFileListMobileModelOutput / MoneyTransfersEftFileListMobileModelOutput for the firm the
     * request names: the approval cancellation page (no state asked, or the EFT page "OI") lists
     * the files with approved transfers, the monitoring pages the files in the asked state.
     */
    private JsonObject fileList(JsonObject request, String kind, String stateField, String cancelPage) {
        String firm = string(request, "selectedFirmItemValue");
        if (firm == null || !firm.equals(customer.part("corporateBanking").get("mainFirmNum").getAsString())) {
            return Services.error("CORP05", "Lütfen bir firma seçiniz.");
        }
        boolean cancelling = cancelPage == null ? string(request, stateField) == null : cancelPage.equals(string(request, "fromPage"));
        String state = string(request, stateField);
        JsonArray rows = new JsonArray();
        for (JsonObject file : files(kind)) {
            if (cancelling ? !transfers(file, "A").isEmpty() : state == null || "ALL".equals(state) || state.equals(fileState(file))) {
                rows.add(fileRow(file, cancelling ? "A" : null));
            }
        }
        JsonObject out = new JsonObject();
        out.add("SWIFT".equals(kind) ? "swiftFileListOutput" : "fileListOutput", rows);
        out.addProperty("hasNoAvailableData", rows.size() == 0);
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "0");
        return out;
    }

    /**
     * A file as SwiftFileListMobileOutput or MoneyTransfersEftFileListMobileOutput name its fields:
     * all its transfers, and those an action takes (in the given state; all for null).
     */
    private JsonObject fileRow(JsonObject file, String actionable) {
        List<JsonObject> all = transfers(file, null);
        List<JsonObject> taken = transfers(file, actionable);
        List<JsonObject> waiting = transfers(file, "W");
        String currency = customer.account(file.get("accountNumber").getAsLong()).get("currency").getAsString();
        String state = fileState(file);
        String firm = customer.part("corporateBanking").get("mainFirmNum").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("itemValue", string(file, "itemValue"));
        out.addProperty("companyNameDisplay", customer.fullName());
        out.addProperty("companyTextDisplay", firm + " - " + customer.fullName());
        out.addProperty("mainFirmNum", new BigDecimal(firm));
        out.addProperty("groupNumber", file.get("groupNumber").getAsBigDecimal());
        out.addProperty("groupDate", file.get("groupDate").getAsBigDecimal());
        out.addProperty("currencyCode", currency);
        out.addProperty("recordSeqNum", all.size());
        out.addProperty("amount", total(all));
        out.addProperty("amountFormatted", Services.amount(total(all), currency));
        out.addProperty("approvableRecordCountDisplay", String.valueOf(taken.size()));
        out.addProperty("approvableRecordAmountDisplay", Services.amount(total(taken), currency));
        out.addProperty("icon", "W".equals(state) ? "P" : "T");
        if ("SWIFT".equals(string(file, "kind"))) {
            out.addProperty("fileNo", string(file, "itemValue"));
            out.addProperty("statusCode", state);
            out.addProperty("statusText", statusText(state));
            out.addProperty("operationCode", "SW");
            out.addProperty("operationTypeText", customer.fullName());
            out.addProperty("groupInfoDisplay", file.get("groupNumber").getAsString() + " / " + date(file));
            out.addProperty("totalApprCount", taken.size());
            out.addProperty("totalApprAmount", total(taken));
            out.addProperty("totalApprAmountFormatted", Services.amount(total(taken), currency));
            out.addProperty("totalApprCountTextDisplay", String.valueOf(taken.size()));
            out.addProperty("totalApprAmountTextDisplay", Services.amount(total(taken), currency));
        } else {
            out.addProperty("fileNameDisplay", string(file, "itemValue"));
            out.addProperty("mappedStatusCode", state);
            out.addProperty("mappedStatusText", statusText(state));
            out.addProperty("statusText", state);
            out.addProperty("instDate", date(file));
            out.addProperty("paymentDate", file.get("groupDate").getAsBigDecimal());
            out.addProperty("transferType", "EFT");
            out.addProperty("apprCount", taken.size());
            out.addProperty("apprAmount", total(taken));
            out.addProperty("apprAmountFormatted", Services.amount(total(taken), currency));
            out.addProperty("waitingRecordCountDisplay", String.valueOf(waiting.size()));
            out.addProperty("waitingRecordAmountDisplay", Services.amount(total(waiting), currency));
        }
        return out;
    }

    private JsonObject file(String itemValue, String kind) {
        for (JsonObject file : files(kind)) {
            if (string(file, "itemValue").equals(itemValue)) {
                return file;
            }
        }
        return null;
    }

    /** The file that holds a transfer. */
    private JsonObject fileOf(JsonObject transfer) {
        for (JsonElement element : list("paymentFiles")) {
            for (JsonObject candidate : transfers(element.getAsJsonObject(), null)) {
                if (candidate == transfer) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * SwiftRecordsListModelOutput / MoneyTransfersEftRecordsListMobileModelOutput: the transfers of
     * a file, each with its state, at most MAX_SELECTION of them chosen at once.
     */
    private JsonObject transferList(String fileValue, String kind) {
        JsonObject file = file(fileValue, kind);
        if (file == null) {
            return Services.error("CORP06", "Seçtiğiniz dosya bulunamadı.");
        }
        JsonObject account = customer.account(file.get("accountNumber").getAsLong());
        String currency = account.get("currency").getAsString();
        JsonArray rows = new JsonArray();
        int sequence = 1;
        for (JsonObject transfer : transfers(file, null)) {
            BigDecimal amount = transfer.get("amount").getAsBigDecimal();
            JsonObject out = new JsonObject();
            out.addProperty("itemValue", string(transfer, "itemValue"));
            out.addProperty("paymentDateFormatted", date(file));
            if ("SWIFT".equals(kind)) {
                out.addProperty("operationCode", "SW");
                out.addProperty("operationType", "SWIFT");
                out.addProperty("statusText", statusText(string(transfer, "status")));
                out.addProperty("debitUnitNum", account.get("branchNumber").getAsBigDecimal());
                out.addProperty("debitAccountNum", account.get("accountNumber").getAsBigDecimal());
                out.addProperty("beneficiaryInfo", string(transfer, "receiver") + " - " + string(transfer, "account"));
                out.addProperty("creditorName", string(transfer, "receiver"));
                out.addProperty("creditAccount", string(transfer, "account"));
                out.addProperty("creditBankName", string(transfer, "bank"));
                out.addProperty("creditBankBic", string(transfer, "bic"));
                out.addProperty("firmReference", string(transfer, "reference"));
                out.addProperty("costOwner", "SHA");
                out.addProperty("amount", amount);
                out.addProperty("amountFormatted", Services.amount(amount, currency));
                out.addProperty("currencyCode", currency);
                out.addProperty("dueValueDate", date(file));
                out.addProperty("paymentDate", file.get("groupDate").getAsBigDecimal());
                out.addProperty("entryDate", file.get("groupDate").getAsBigDecimal());
                out.addProperty("recordSeqNum", sequence);
                out.addProperty("sequenceNum", sequence++);
            } else {
                out.addProperty("nameTexta", string(transfer, "receiver"));
                out.addProperty("aliciBilgileri", string(transfer, "receiver") + " - " + string(transfer, "bank") + " - " + string(transfer, "account"));
                out.addProperty("iban", string(transfer, "account"));
                out.addProperty("eftAccounta", string(transfer, "account"));
                out.addProperty("gonderenHesap", account.get("branchNumber").getAsString() + " - " + account.get("accountNumber").getAsString());
                out.addProperty("unitNuma", account.get("branchNumber").getAsBigDecimal());
                out.addProperty("accountNuma", account.get("accountNumber").getAsBigDecimal());
                out.addProperty("transactionType", "EFT");
                out.addProperty("transferTypea", "EFT");
                out.addProperty("paymentDatea", file.get("groupDate").getAsBigDecimal());
                out.addProperty("instDatea", date(file));
                out.addProperty("amounta", amount);
                out.addProperty("amountaFormatted", Services.amount(amount, currency));
                out.addProperty("currencyCodea", currency);
                out.addProperty("statusTexta", statusText(string(transfer, "status")));
                out.addProperty("groupNumbera", file.get("groupNumber").getAsBigDecimal());
                out.addProperty("groupDatea", file.get("groupDate").getAsBigDecimal());
                out.addProperty("recordSeqNuma", sequence++);
            }
            rows.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("recordList", rows);
        out.addProperty("hasMore", false);
        out.addProperty("currentOffset", "0");
        out.addProperty("hasNoRecordExists", rows.size() == 0);
        out.addProperty("showSearchBar", false);
        out.addProperty("serverSideSearch", false);
        out.addProperty("maxSelectionCount", MAX_SELECTION);
        out.addProperty("maxSelectionCountWarningMessage", "En fazla " + MAX_SELECTION + " kayıt seçebilirsiniz.");
        return out;
    }

    /** A confirm step for a whole file: the transfers of it in the state the action takes. */
    private JsonObject fileConfirm(String fileValue, String kind, String state, String okService) {
        JsonObject file = file(fileValue, kind);
        if (file == null) {
            return Services.error("CORP06", "Seçtiğiniz dosya bulunamadı.");
        }
        List<JsonObject> chosen = transfers(file, state);
        if (chosen.isEmpty()) {
            return Services.error("CORP02", "Seçtiğiniz dosyada bu işlem için uygun kayıt yok.");
        }
        return keep(chosen, state, okService);
    }

    /** A confirm step for a whole payroll file (PayrollApprovalConfirmMobileOutput, RecordCancellationConfirmOutput). */
    private JsonObject payrollConfirm(JsonObject request, String state, String okService) {
        for (JsonElement element : list("payrollFiles")) {
            JsonObject file = element.getAsJsonObject();
            if (string(file, "itemValue").equals(string(request, "listItemItemValue"))) {
                return state.equals(string(file, "status")) ? keep(java.util.Collections.singletonList(file), state, okService)
                        : Services.error("CORP02", "Seçtiğiniz dosya bu işlem için uygun değil.");
            }
        }
        return Services.error("CORP06", "Seçtiğiniz maaş dosyası bulunamadı.");
    }

    /** What a confirm step's item moves: a SWIFT or EFT transfer's amount, or a whole payroll file's. */
    private static BigDecimal amountOf(JsonObject item) {
        return item.has("payments") ? total(transfers(item, null)) : item.get("amount").getAsBigDecimal();
    }

    /** The account an item is paid from: its file's. */
    private JsonObject accountOf(JsonObject item) {
        return customer.account((item.has("payments") ? item : fileOf(item)).get("accountNumber").getAsLong());
    }

    private String nameOf(JsonObject item) {
        return item.has("payments") ? "Maaş dosyası " + string(item, "itemValue") : string(item, "receiver") + " - " + string(fileOf(item), "kind");
    }

    /** A confirm step for the transfers chosen on the record selection page (selectedRecords). */
    private JsonObject transfersConfirm(JsonObject request, String kind, String state, String okService) {
        List<JsonObject> chosen = new ArrayList<>();
        JsonElement selected = request.get("selectedRecords");
        for (JsonElement value : selected != null && selected.isJsonArray() ? selected.getAsJsonArray() : new JsonArray()) {
            JsonObject found = null;
            for (JsonObject file : files(kind)) {
                for (JsonObject transfer : transfers(file, state)) {
                    found = transfer.get("itemValue").getAsString().equals(value.getAsString()) ? transfer : found;
                }
            }
            if (found == null) {
                return Services.error("CORP02", "Seçtiğiniz kayıt bu işlem için uygun değil.");
            }
            chosen.add(found);
        }
        if (chosen.isEmpty()) {
            return Services.error("CORP01", "Lütfen en az bir kayıt seçiniz.");
        }
        if (chosen.size() > MAX_SELECTION) {
            return Services.error("CORP12", "En fazla " + MAX_SELECTION + " kayıt seçebilirsiniz.");
        }
        return keep(chosen, state, okService);
    }

    /**
     * Checks an approval's funds on each file's account, keeps the transfers for the ok step and
     * answers the confirm page (CorporateRecordApprovalConfirmMobileOutput,
     * MoneytransfersEftApprovalConfirmMobileOutput or CorporateRecordCancellationConfirmMobileOutput).
     */
    private JsonObject keep(List<JsonObject> chosen, String state, String okService) {
        boolean approving = "W".equals(state);
        if (approving) {
            Map<Long, BigDecimal> needed = new HashMap<>();
            for (JsonObject item : chosen) {
                needed.merge(accountOf(item).get("accountNumber").getAsLong(), amountOf(item), BigDecimal::add);
            }
            for (Map.Entry<Long, BigDecimal> entry : needed.entrySet()) {
                if (customer.account(entry.getKey()).get("availableBalance").getAsBigDecimal().compareTo(entry.getValue()) < 0) {
                    return Services.error("CORP03", "Hesabınızın kullanılabilir bakiyesi seçtiğiniz kayıtlar için yetersiz.");
                }
            }
        }
        synchronized (pending) {
            pending.put(okService, chosen);
        }
        String title = approving ? "Onaylanacak transferler" : "Onayı iptal edilecek transferler";
        StringBuilder html = new StringBuilder("<html><body><h3>").append(title).append("</h3><table>");
        for (JsonObject item : chosen) {
            html.append("<tr><td>").append(nameOf(item)).append("</td><td>")
                    .append(Services.amount(amountOf(item), accountOf(item).get("currency").getAsString())).append("</td></tr>");
        }
        html.append("</table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">")
                .append(approving ? "Onay" : "Onay iptali").append("</a></p></body></html>");
        JsonObject out = new JsonObject();
        out.addProperty("content", html.toString());
        out.addProperty("confirmationText", title);
        out.addProperty("errorExists", false);
        return out;
    }

    /**
     * The ok steps (CashManagementSwiftApprovalOkMobileOutput, MoneytransfersEftApprovalOkMobileOutput,
     * SfsApprovalsOkMobileOutput, CashManagementApprovalOkMobileOutput,
     * CashManagementApprovalCancellationOkMobileOutput): the kept transfers or payroll files are
     * approved (their amounts leave the files' accounts) or, after a cancellation's confirm step,
     * wait again (their amounts come back).
     */
    private JsonObject transfersOk(String okService) {
        List<JsonObject> chosen;
        synchronized (pending) {
            chosen = pending.remove(okService);
        }
        if (chosen == null) {
            return Services.error("CORP04", "Onaylanacak işlem bulunamadı.");
        }
        boolean cancelling = CANCEL_OK.equals(okService);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        for (JsonObject item : chosen) {
            customer.book(accountOf(item).get("accountNumber").getAsLong(), today, nameOf(item) + (cancelling ? " onay iptali" : ""),
                    cancelling ? amountOf(item) : amountOf(item).negate());
            item.addProperty("status", cancelling ? "W" : "A");
        }
        String message = cancelling ? "Seçtiğiniz işlemlerin onayı iptal edildi." : "Seçtiğiniz işlemler onaylandı.";
        JsonObject out = new JsonObject();
        out.addProperty("okMessage", message);
        out.addProperty("message", message);
        out.addProperty("showStatement", false);
        return out;
    }

    /**
     * DTSMonitoringEntryMobileOutput (the direct-debit system's monitoring page): the firm, the
     * list types and record states to choose from, and the last 30 days (dd/MM/yyyy).
     */
    private JsonObject dtsMonitoringEntry() {
        JsonObject out = new JsonObject();
        out.add("firmList", firmList());
        JsonArray types = new JsonArray();
        types.add(combo("Detaylı liste", "D", true));
        types.add(combo("Toplam liste", "T", false));
        out.add("listTypeList", types);
        JsonArray states = new JsonArray();
        states.add(combo("Tümü", "ALL", true));
        states.add(combo("Onay bekleyen", "W", false));
        states.add(combo("Ödenen", "P", false));
        out.add("entryTypeList", states);
        lastThirtyDays(out, "nyStartDate", "nyEndDate");
        return out;
    }

    /** DTSCompanyListFirmMobileModelOutput: the firm itself, its one company. */
    private JsonObject firmList() {
        JsonObject firm = new JsonObject();
        firm.addProperty("mainFirmNum", customer.part("corporateBanking").get("mainFirmNum").getAsBigDecimal());
        firm.addProperty("subFirmNum", 0);
        firm.addProperty("nameText", customer.fullName());
        firm.addProperty("itemValue", customer.part("corporateBanking").get("mainFirmNum").getAsString());
        firm.addProperty("selected", true);
        JsonArray firms = new JsonArray();
        firms.add(firm);
        JsonObject firmList = new JsonObject();
        firmList.add("companyMobileList", firms);
        firmList.addProperty("hasNoFirmInContainer", false);
        return firmList;
    }

    /**
     * GarantiDiscountSupplierMonitoringMobileModelOutput: the TFS monitoring entry's firm, its
     * list types and record states (TagMobileOutput) and the last 30 days as the period.
     */
    private JsonObject tfsMonitoringEntry() {
        JsonObject out = new JsonObject();
        out.add("firmList", firmList());
        JsonArray types = new JsonArray();
        types.add(tag("D", "Detaylı liste", true));
        types.add(tag("T", "Toplam liste", false));
        out.add("listTypeList", types);
        JsonArray states = new JsonArray();
        states.add(tag("ALL", "Tümü", true));
        states.add(tag("W", "Vadesi gelmemiş", false));
        states.add(tag("P", "Ödenen", false));
        out.add("dtsEntryTypeOutputList", states);
        lastThirtyDays(out, "nyStartDate", "nyEndDate");
        return out;
    }

    /**
     * SfsReportingReportTypeMobileOutput for SfsReportingReportTypeMobileInput: the listing types
     * and record types of the chosen company (which must be the firm's) and the last 30 days.
     */
    private JsonObject sfsReportTypes(JsonObject request) {
        if (!customer.part("corporateBanking").get("mainFirmNum").getAsString().equals(string(request, "selectedCompany"))) {
            return Services.error("CORP09", "Seçtiğiniz firma bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("listingTypes", sfsListTypes());
        JsonArray states = new JsonArray();
        states.add(combo("Tümü", "ALL", true));
        states.add(combo("Açık", "O", false));
        states.add(combo("Kapalı", "K", false));
        out.add("recordTypes", states);
        lastThirtyDays(out, "startDate", "finishDate");
        return out;
    }

    /**
     * SfsAdvancedSearchEntryMobileOutput (the advanced search's SFS kind, loaded when the kind and
     * again when a firm is picked): the firm's SFS list types, the firm as its one company, and the
     * last 30 days.
     */
    private JsonObject sfsAdvancedSearchEntry() {
        JsonObject out = new JsonObject();
        out.add("listingTypes", sfsListTypes());
        out.add("companyListFirmOutput", firmList());
        lastThirtyDays(out, "startDate", "finishDate");
        return out;
    }

    /** The firm's SFS list types (the data's sfsListTypes) as ComboOutputData rows, the first chosen. */
    private JsonArray sfsListTypes() {
        JsonArray out = new JsonArray();
        for (JsonElement element : list("sfsListTypes")) {
            out.add(combo(string(element.getAsJsonObject(), "name"), string(element.getAsJsonObject(), "value"), out.size() == 0));
        }
        return out;
    }

    private static void lastThirtyDays(JsonObject out, String start, String end) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -30);
        out.addProperty(start, format.format(from.getTime()));
        out.addProperty(end, format.format(new Date()));
    }

    /**
     * PayrollFileListMobileModelOutput for PayrollRecordMonitorFileSelectInput: the firm's payroll
     * files in the chosen state (statusTypeTagCode ALL, W or A); the firm must be the session's.
     */
    private JsonObject payrollFiles(JsonObject request) {
        String firm = string(request, "selectedFirmItemValue");
        if (firm == null || !firm.equals(customer.part("corporateBanking").get("mainFirmNum").getAsString())) {
            return Services.error("CORP05", "Lütfen bir firma seçiniz.");
        }
        String state = string(request, "statusTypeTagCode");
        JsonArray files = new JsonArray();
        for (JsonElement element : list("payrollFiles")) {
            JsonObject file = element.getAsJsonObject();
            if (state != null && !"ALL".equals(state) && !state.equals(string(file, "status"))) {
                continue;
            }
            files.add(payrollFileRow(file));
        }
        JsonObject out = new JsonObject();
        out.add("payRollFileListOutput", files);
        out.addProperty("hasNoAvailableData", files.size() == 0);
        return out;
    }

    /** A payroll file as PayrollFileListMobileOutput names its fields. */
    private JsonObject payrollFileRow(JsonObject file) {
        String firm = customer.part("corporateBanking").get("mainFirmNum").getAsString();
        BigDecimal total = total(transfers(file, null));
        JsonObject out = new JsonObject();
        out.addProperty("itemValue", string(file, "itemValue"));
        out.addProperty("companyItemValue", firm);
        out.addProperty("companyNameDisplay", customer.fullName());
        out.addProperty("companyTextDisplay", firm + " - " + customer.fullName());
        out.addProperty("groupInfoDisplay", file.get("groupNumber").getAsString() + " / " + date(file));
        out.addProperty("mainFirmNum", new BigDecimal(firm));
        out.addProperty("groupNumber", file.get("groupNumber").getAsBigDecimal());
        out.addProperty("groupDate", file.get("groupDate").getAsBigDecimal());
        out.addProperty("paymentDate", file.get("groupDate").getAsBigDecimal());
        out.addProperty("recordSeqNum", file.getAsJsonArray("payments").size());
        out.addProperty("recordCountDisplay", String.valueOf(file.getAsJsonArray("payments").size()));
        out.addProperty("amount", total);
        out.addProperty("amountDisplay", Services.amount(total, "TL"));
        out.addProperty("currencyCode", "TL");
        out.addProperty("processStatus", statusText(string(file, "status")));
        return out;
    }

    /** PayrollRecordsListModelOutput: the payments of the payroll file listItemItemValue names. */
    private JsonObject payrollRecords(JsonObject request) {
        String fileValue = string(request, "listItemItemValue");
        JsonArray records = new JsonArray();
        for (JsonElement element : list("payrollFiles")) {
            JsonObject file = element.getAsJsonObject();
            if (!string(file, "itemValue").equals(fileValue)) {
                continue;
            }
            int sequence = 1;
            for (JsonElement payment : file.getAsJsonArray("payments")) {
                JsonObject in = payment.getAsJsonObject();
                JsonObject out = new JsonObject();
                out.addProperty("itemValue", fileValue + "-" + sequence);
                out.addProperty("record_seq_num", sequence++);
                out.addProperty("name_text", string(in, "name"));
                out.addProperty("cr_name_text", string(in, "name"));
                out.addProperty("receiverInformation", string(in, "name") + " - " + string(in, "iban"));
                out.addProperty("amount", in.get("amount").getAsBigDecimal());
                out.addProperty("currency_code", "TL");
                out.addProperty("transfer_type", "H");
                out.addProperty("transferTypeFormatted", "Hesaba");
                out.addProperty("process_status", statusText(string(file, "status")));
                out.addProperty("paymentDateFormatted", date(file));
                records.add(out);
            }
        }
        if (records.size() == 0) {
            return Services.error("CORP06", "Seçtiğiniz maaş dosyası bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("reportList", records);
        out.addProperty("hasMore", false);
        out.addProperty("hasNoRecordExists", false);
        out.addProperty("currentOffset", "0");
        return out;
    }

    /**
     * SalaryPaymentEntryMobileOutput: the firm's TL accounts to pay from, its saved salary records
     * (RecordedMoneyTransferMobileOutput), today as the earliest date (dd/MM/yyyy) and the daily
     * limit (LimitMobileOutput) with what the firm's waiting and approved records left of it.
     */
    private JsonObject salaryPaymentEntry() {
        JsonObject container = salaryAccounts();
        JsonArray records = new JsonArray();
        for (JsonElement element : list("salaryRecords")) {
            JsonObject record = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", string(record, "itemValue"));
            row.addProperty("nickName", string(record, "nickName"));
            row.addProperty("receiver", string(record, "receiver"));
            row.addProperty("iban", string(record, "iban"));
            row.addProperty("displayIban", string(record, "iban"));
            row.addProperty("description", string(record, "description"));
            row.addProperty("transferType", "SL");
            records.add(row);
        }
        JsonObject limit = new JsonObject();
        limit.addProperty("currency", "TL");
        limit.addProperty("limitType", "D");
        limit.addProperty("dailyLimit", SALARY_LIMIT);
        limit.addProperty("topLimit", SALARY_LIMIT);
        limit.addProperty("baseLimit", BigDecimal.ZERO);
        limit.addProperty("usableLimit", SALARY_LIMIT.subtract(salaryPaidToday()));
        JsonObject out = new JsonObject();
        out.add("accountCardContainer", container);
        out.add("salaryRecordList", records);
        out.add("moneyTransferLimitOutput", limit);
        out.addProperty("processDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        out.addProperty("hasNoAvailableAccount", container.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        return out;
    }

    /**
     * AccountCardMobileContainerOutput of the firm's TL accounts (a salary payment's accounts to
     * pay from, and those its commission may be taken from), none chosen: the customer picks one.
     */
    private JsonObject salaryAccounts() {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (!"TL".equals(string(account, "currency"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("nick", string(account, "name"));
            row.addProperty("iban", string(account, "iban"));
            row.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
            row.addProperty("currency", "TL");
            row.addProperty("branchName", customer.branchName());
            row.addProperty("balance", account.get("balance").getAsBigDecimal());
            row.addProperty("availableBalance", account.get("availableBalance").getAsBigDecimal());
            row.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
            row.addProperty("itemValue", string(account, "branchNumber") + "-" + string(account, "accountNumber"));
            // No part of the balance is set aside (the commission page checks a payment against it).
            row.addProperty("singleAccountLimit", BigDecimal.ZERO);
            accounts.add(row);
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        JsonObject container = new JsonObject();
        container.add("accountContainer", accountContainer);
        return container;
    }

    /**
     * TransAccountAndCompanyListMobileContainer: the firm's one company and its accounts (what a
     * firm's account selector loads before its page opens, and the firm's account balances).
     */
    private JsonObject accountList() {
        JsonArray companies = new JsonArray();
        companies.add(tag(customer.part("corporateBanking").get("mainFirmNum").getAsString(), customer.fullName(), true));
        JsonObject companyList = new JsonObject();
        companyList.add("companyList", companies);
        // The firm's accounts, each with its row's label/value pairs (the list shows the pairs).
        JsonArray rows = new JsonArray();
        JsonArray lines = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            String currency = string(account, "currency");
            String number = string(account, "branchNumber") + "-" + string(account, "accountNumber");
            JsonObject row = Services.accountRow(customer, account);
            row.addProperty("itemValue", number);
            rows.add(row);
            JsonArray pairs = new JsonArray();
            pairs.add(combo(string(account, "name"), number, false));
            pairs.add(combo("Bakiye", Services.amount(account.get("balance").getAsBigDecimal(), currency), false));
            pairs.add(combo("Kullanılabilir bakiye", Services.amount(account.get("availableBalance").getAsBigDecimal(), currency), false));
            JsonObject line = new JsonObject();
            line.add("corporateAccountsPairs", pairs);
            lines.add(line);
        }
        JsonObject accounts = new JsonObject();
        accounts.add("transAccounts", rows);
        accounts.addProperty("hasMore", false);
        JsonObject out = new JsonObject();
        out.add("companyListContainer", companyList);
        out.add("transAccountLabelValueList", lines);
        out.add("transAccountMobileModelOutput", accounts);
        return out;
    }

    /** What the firm's salary payments entered today (waiting or approved) take of the daily limit. */
    private BigDecimal salaryPaidToday() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject record : records()) {
            if ("SL".equals(string(record, "type")) && !"C".equals(string(record, "status")) && today.equals(string(record, "entryDate"))) {
                total = total.add(record.get("amount").getAsBigDecimal());
            }
        }
        return total;
    }

    /**
     * SalaryPaymentConfirmMobileOutput for SalaryPaymentConfirmInput: the account must be one of
     * the firm's TL accounts, a saved salary record chosen, the amount above zero, within the
     * account's available balance and what is left of the daily limit, the date today or later.
     * Keeps the payment for the ok step and answers the confirm page (no commission is charged).
     */
    private JsonObject salaryPaymentConfirm(JsonObject request) {
        JsonObject account = null;
        String accountValue = string(request, "account");
        for (JsonObject candidate : customer.accounts()) {
            if ((string(candidate, "branchNumber") + "-" + string(candidate, "accountNumber")).equals(accountValue)
                    && "TL".equals(string(candidate, "currency"))) {
                account = candidate;
            }
        }
        if (account == null) {
            return Services.error("SAL01", "Lütfen ödemenin yapılacağı hesabı seçiniz.");
        }
        JsonObject saved = null;
        for (JsonElement element : list("salaryRecords")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(string(request, "recordedItemValue"))) {
                saved = element.getAsJsonObject();
            }
        }
        if (saved == null) {
            return Services.error("SAL02", "Lütfen kayıtlı bir maaş ödemesi seçiniz.");
        }
        BigDecimal amount = request.has("amount") && !request.get("amount").isJsonNull() ? request.get("amount").getAsBigDecimal() : BigDecimal.ZERO;
        if (amount.signum() <= 0) {
            return Services.error("SAL03", "Lütfen tutar giriniz.");
        }
        if (amount.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("SAL04", "Hesabınızın kullanılabilir bakiyesi yetersiz.");
        }
        if (amount.compareTo(SALARY_LIMIT.subtract(salaryPaidToday())) > 0) {
            return Services.error("SAL05", "Tutar günlük maaş ödeme limitinizi aşıyor.");
        }
        String date = string(request, "processDate");
        Date when;
        try {
            when = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).parse(String.valueOf(date));
        } catch (java.text.ParseException e) {
            return Services.error("SAL06", "Lütfen ödeme tarihini seçiniz.");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(when);
        if (day.compareTo(today) < 0) {
            return Services.error("SAL07", "Ödeme tarihi bugünden önce olamaz.");
        }
        String description = string(request, "description");
        JsonObject record = new JsonObject();
        record.addProperty("type", "SL");
        record.addProperty("status", "W");
        record.addProperty("accountNumber", account.get("accountNumber").getAsLong());
        record.addProperty("amount", amount);
        record.addProperty("receiverName", string(saved, "receiver"));
        record.addProperty("receiverIban", string(saved, "iban"));
        record.addProperty("receiverBankName", "");
        record.addProperty("operationDate", day);
        record.addProperty("entryDate", today);
        record.addProperty("explanation", description == null || description.trim().isEmpty() ? string(saved, "description") : description.trim());
        // The bank's salary payment commission (corporateBanking's salaryPaymentCommission: a rate
        // of the amount within its minimum and maximum), in TL from an account the firm picks.
        JsonObject rule = customer.part("corporateBanking").getAsJsonObject("salaryPaymentCommission");
        BigDecimal commission = amount.multiply(rule.get("rate").getAsBigDecimal()).max(rule.get("minimum").getAsBigDecimal())
                .min(rule.get("maximum").getAsBigDecimal()).setScale(2, java.math.RoundingMode.HALF_UP);
        record.addProperty("commissionDue", commission);
        synchronized (pending) {
            pending.put("salarypaymentok2", java.util.Collections.singletonList(record));
        }
        salaryPaymentRows = "<tr><td>Gönderen hesap</td><td>" + string(account, "name") + " " + string(account, "iban") + "</td></tr>"
                + "<tr><td>Maaş kaydı</td><td>" + string(saved, "nickName") + " - " + string(saved, "receiver") + "</td></tr>"
                + "<tr><td>Tutar</td><td>" + Services.amount(amount, "TL") + "</td></tr>"
                + "<tr><td>Tarih</td><td>" + date + "</td></tr>"
                + "<tr><td>Açıklama</td><td>" + string(record, "explanation") + "</td></tr>";
        JsonObject out = new JsonObject();
        out.addProperty("content", salaryPaymentPage(salaryPaymentRows));
        out.addProperty("commissionPage", true);
        out.addProperty("commAmount", commission);
        out.addProperty("commAmountStr", Services.amount(commission, "TL"));
        out.add("commissionAccounts", salaryAccounts());
        out.addProperty("errorExists", false);
        return out;
    }

    private static String salaryPaymentPage(String rows) {
        return "<html><body><h3>Maaş ödemesi</h3><table>" + rows + "</table>"
                + "<p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>";
    }

    /**
     * SalaryPaymentConfirmMobileOutput for the commission page's ArbitrageCyprusSelectionMobileInput
     * (cyprusAccount: the account the commission is taken from): one of the firm's TL accounts that
     * holds the commission (and the amount too when it also pays it). The approval books it with the
     * payment.
     */
    private JsonObject salaryPaymentCommission(JsonObject request) {
        List<JsonObject> kept;
        synchronized (pending) {
            kept = pending.get("salarypaymentok2");
        }
        if (kept == null || !kept.get(0).has("commissionDue")) {
            return Services.error("SAL08", "Onaylanacak bir maaş ödemesi bulunamadı.");
        }
        JsonObject record = kept.get(0);
        JsonObject account = null;
        for (JsonObject candidate : customer.accounts()) {
            if ((string(candidate, "branchNumber") + "-" + string(candidate, "accountNumber")).equals(string(request, "cyprusAccount"))
                    && "TL".equals(string(candidate, "currency"))) {
                account = candidate;
            }
        }
        if (account == null) {
            return Services.error("SAL09", "Lütfen komisyonun alınacağı hesabı seçiniz.");
        }
        BigDecimal commission = record.get("commissionDue").getAsBigDecimal();
        BigDecimal needed = account.get("accountNumber").getAsLong() == record.get("accountNumber").getAsLong()
                ? commission.add(record.get("amount").getAsBigDecimal()) : commission;
        if (needed.compareTo(account.get("availableBalance").getAsBigDecimal()) > 0) {
            return Services.error("SAL10", "Hesabınızın kullanılabilir bakiyesi komisyon için yetersiz.");
        }
        record.addProperty("commission", commission);
        record.addProperty("commissionAccountNumber", account.get("accountNumber").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("content", salaryPaymentPage(salaryPaymentRows + "<tr><td>Komisyon</td><td>" + Services.amount(commission, "TL")
                + " (" + string(account, "name") + " " + string(account, "iban") + ")</td></tr>"));
        out.addProperty("commissionPage", false);
        out.addProperty("commAmount", commission);
        out.addProperty("errorExists", false);
        return out;
    }

    /**
     * SalaryPaymentOkMobileOutput: the payment its confirm step kept joins the firm's records,
     * waiting for an approver (the approvals page lists it; its approval books the amount).
     */
    private JsonObject salaryPaymentOk() {
        List<JsonObject> chosen;
        synchronized (pending) {
            chosen = pending.remove("salarypaymentok2");
        }
        if (chosen == null) {
            return Services.error("SAL08", "Onaylanacak bir maaş ödemesi bulunamadı.");
        }
        JsonObject record = chosen.get(0);
        if (record.has("commissionDue") && !record.has("commissionAccountNumber")) {
            synchronized (pending) {
                pending.put("salarypaymentok2", chosen);
            }
            return Services.error("SAL09", "Lütfen komisyonun alınacağı hesabı seçiniz.");
        }
        int last = 1000;
        for (JsonObject other : records()) {
            last = Math.max(last, Integer.parseInt(string(other, "itemValue").substring(1)));
        }
        record.addProperty("itemValue", "R" + (last + 1));
        customer.part("corporateBanking").getAsJsonArray("records").add(record);
        JsonObject account = customer.account(record.get("accountNumber").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("okMessage", "Maaş ödemeniz (" + Services.amount(record.get("amount").getAsBigDecimal(), "TL")
                + ", " + string(record, "receiverName") + ") onaya gönderildi. Kayıt numarası: " + string(record, "itemValue"));
        out.addProperty("awaitingApproval", "Onay bekliyor");
        out.addProperty("documentReferenceId", string(record, "itemValue"));
        out.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        out.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        out.addProperty("transactionSignNeeded", false);
        return out;
    }

    /**
     * SalaryNewRecordConfirmInput -> SalaryPaymentConfirmMobileOutput: a record name not taken yet,
     * the account (recordType H: branch and number; I: the bank's IBAN) of the firm or of one of its
     * payees, and a description; the record is kept for the ok step.
     */
    private JsonObject salaryNewRecordConfirm(JsonObject request) {
        String name = string(request, "recordName");
        if (name == null || name.trim().isEmpty()) {
            return Services.error("SAL10", "Lütfen kayıt adını giriniz.");
        }
        for (JsonElement element : list("salaryRecords")) {
            if (name.trim().equalsIgnoreCase(string(element.getAsJsonObject(), "nickName"))) {
                return Services.error("SAL11", "Bu adla bir maaş kaydınız var.");
            }
        }
        String branch;
        String account;
        if ("I".equals(string(request, "recordType"))) {
            String iban = String.valueOf(string(request, "totalIban")).replace(" ", "").toUpperCase(Locale.ROOT);
            if (!iban.matches("TR[0-9]{24}") || !bankIban(iban.substring(10, 15), iban.substring(15)).equals(iban)) {
                return Services.error("SAL12", "Geçerli bir IBAN giriniz; maaş kaydı bankamızdaki bir hesaba yapılır.");
            }
            branch = iban.substring(10, 15);
            account = iban.substring(15);
        } else {
            branch = string(request, "branchCode");
            account = string(request, "accountNum");
            if (branch == null || !branch.trim().matches("[0-9]+") || account == null || !account.trim().matches("[0-9]+")) {
                return Services.error("SAL13", "Lütfen şube ve hesap numarasını giriniz.");
            }
        }
        String holder = null;
        for (JsonObject candidate : customer.accounts()) {
            if (candidate.get("branchNumber").getAsLong() == Long.parseLong(branch.trim()) && candidate.get("accountNumber").getAsLong() == Long.parseLong(account.trim())) {
                holder = customer.fullName();
            }
        }
        JsonObject transfers = customer.part("transfers");
        for (JsonElement element : transfers.has("payees") ? transfers.getAsJsonArray("payees") : new JsonArray()) {
            JsonObject payee = element.getAsJsonObject();
            if (payee.get("branchNumber").getAsLong() == Long.parseLong(branch.trim()) && payee.get("accountNumber").getAsLong() == Long.parseLong(account.trim())) {
                holder = string(payee, "name");
            }
        }
        if (holder == null) {
            return Services.error("SAL14", "Hesap bulunamadı.");
        }
        String description = string(request, "textfieldDescription");
        if (description == null || description.trim().isEmpty()) {
            return Services.error("SAL15", "Lütfen açıklama giriniz.");
        }
        JsonObject record = new JsonObject();
        record.addProperty("nickName", name.trim());
        record.addProperty("receiver", holder);
        record.addProperty("iban", bankIban(branch.trim(), account.trim()).replaceAll("(.{4})(?!$)", "$1 "));
        record.addProperty("description", description.trim());
        synchronized (pending) {
            pending.put("salarypaymentok", java.util.Collections.singletonList(record));
        }
        String html = "<html><body><h3>Yeni maaş kaydı</h3><table>"
                + "<tr><td>Kayıt adı</td><td>" + string(record, "nickName") + "</td></tr>"
                + "<tr><td>Hesap sahibi</td><td>" + holder + "</td></tr>"
                + "<tr><td>IBAN</td><td>" + string(record, "iban") + "</td></tr>"
                + "<tr><td>Açıklama</td><td>" + string(record, "description") + "</td></tr></table>"
                + "<p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>";
        JsonObject out = new JsonObject();
        out.addProperty("content", html);
        out.addProperty("commissionPage", false);
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /** SalaryPaymentOkMobileOutput: the confirmed record joins the firm's salary records, so the salary payment offers it. */
    private JsonObject salaryNewRecordOk() {
        List<JsonObject> chosen;
        synchronized (pending) {
            chosen = pending.remove("salarypaymentok");
        }
        if (chosen == null) {
            return Services.error("SAL16", "Onaylanacak bir maaş kaydı bulunamadı.");
        }
        JsonObject record = chosen.get(0);
        JsonArray records = customer.part("corporateBanking").getAsJsonArray("salaryRecords");
        int last = 0;
        for (JsonElement element : records) {
            last = Math.max(last, Integer.parseInt(string(element.getAsJsonObject(), "itemValue").substring(1)));
        }
        record.addProperty("itemValue", String.format(Locale.ROOT, "S%02d", last + 1));
        records.add(record);
        JsonObject out = new JsonObject();
        out.addProperty("okMessage", "Maaş kaydınız (" + string(record, "nickName") + ", " + string(record, "receiver") + ") eklendi.");
        out.addProperty("documentReferenceId", string(record, "itemValue"));
        out.addProperty("showStatement", false);
        out.addProperty("transactionSignNeeded", false);
        return out;
    }

    /** The IBAN of an account of the bank (bank code 00062), as the app's IbanGenerator makes it. */
    private static String bankIban(String branch, String account) {
        String bban = "000620" + String.format(Locale.ROOT, "%05d", Long.parseLong(branch)) + String.format(Locale.ROOT, "%011d", Long.parseLong(account));
        int check = 98 - new java.math.BigInteger(bban + "292700").mod(java.math.BigInteger.valueOf(97)).intValue();
        return String.format(Locale.ROOT, "TR%02d", check) + bban;
    }

    /** The state names of the finance operations (corporateBanking's financeOperations), by kind and state. */
    private static final Map<String, String> STATES = new HashMap<>();

    static {
        STATES.put("DTS.W", "Onay bekleyen");
        STATES.put("DTS.P", "Ödenen");
        STATES.put("TFS.W", "Vadesi gelmemiş");
        STATES.put("TFS.P", "Ödenen");
        STATES.put("SFS.O", "Açık");
        STATES.put("SFS.K", "Kapalı");
    }

    /**
     * DTSOperationListModelMobileOutput for a monitoring entry's query (DTS: DTSMonitoringRecordMobileInput,
     * TFS: GarantiDiscountSupplierMonitoringMobileInput, SFS: SfsReportingRecordsMobileInput, each
     * naming its fields): the firm's operations of that kind in the chosen state (ALL for every one)
     * whose date lies in the chosen period, each with its invoices' count and total. The firm must
     * be the session's and the period a valid one.
     */
    private JsonObject operations(JsonObject request, String kind, String firmField, String stateField, String startField,
            String endField, String listTypeField) {
        String firm = string(request, firmField);
        if (firm == null || !firm.equals(customer.part("corporateBanking").get("mainFirmNum").getAsString())) {
            return Services.error("CORP09", "Seçtiğiniz firma bulunamadı.");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        format.setLenient(false);
        Date start;
        Date end;
        try {
            start = format.parse(string(request, startField));
            end = format.parse(string(request, endField));
        } catch (Exception e) {
            return Services.error("CORP10", "Lütfen geçerli bir tarih aralığı giriniz.");
        }
        if (start.after(end)) {
            return Services.error("CORP10", "Başlangıç tarihi bitiş tarihinden sonra olamaz.");
        }
        String state = string(request, stateField);
        JsonArray records = new JsonArray();
        for (JsonElement element : list("financeOperations")) {
            JsonObject operation = element.getAsJsonObject();
            Date date = daysAgo(operation.get("daysAgo").getAsInt());
            if (!kind.equals(string(operation, "kind")) || date.before(start) || date.after(endOfDay(end))
                    || (state != null && !"ALL".equals(state) && !state.equals(string(operation, "status")))) {
                continue;
            }
            records.add(operationRow(operation, false));
        }
        JsonObject out = new JsonObject();
        out.add("recordList", records);
        out.addProperty("startDate", string(request, startField));
        out.addProperty("endDate", string(request, endField));
        out.addProperty("kayitTipi", string(request, listTypeField));
        out.addProperty("hasMore", false);
        out.addProperty("hasNoRecordExist", records.size() == 0);
        out.addProperty("currentOffset", "0");
        return out;
    }

    /**
     * DTSOperationListItemMobileOutput: one finance operation with its invoices' count and total
     * (only those still waiting for approval when waiting is set).
     */
    private JsonObject operationRow(JsonObject operation, boolean waiting) {
        String kind = string(operation, "kind");
        BigDecimal total = BigDecimal.ZERO;
        int count = 0;
        for (JsonElement entry : operation.getAsJsonArray("entries")) {
            if (waiting && entry.getAsJsonObject().has("approved")) {
                continue;
            }
            count++;
            total = total.add(entry.getAsJsonObject().get("amount").getAsBigDecimal());
        }
        boolean done = "P".equals(string(operation, "status")) || "K".equals(string(operation, "status"));
        JsonObject out = new JsonObject();
        out.addProperty("itemValue", string(operation, "itemValue"));
        out.addProperty("contractId", string(operation, "contractId"));
        out.addProperty("mainFirmNum", customer.part("corporateBanking").get("mainFirmNum").getAsBigDecimal());
        out.addProperty("subFirmNum", 0);
        out.addProperty("companyItemValue", customer.part("corporateBanking").get("mainFirmNum").getAsString());
        out.addProperty("companyNameDisplay", customer.fullName());
        out.addProperty("companyTextDisplay", customer.fullName());
        out.addProperty("dtsTypeTextDisplay", string(operation, "title"));
        out.addProperty("statusText", string(operation, "status"));
        out.addProperty("statTextDisplay", STATES.get(kind + "." + string(operation, "status")));
        out.addProperty("statIconNameWithColor", done ? "icon_cashflow_ok" : "icon_cashflow_pending");
        out.addProperty("currencyCode", "TL");
        out.addProperty("amount", total);
        out.addProperty("amountDisplay", Services.amount(total, "TL"));
        out.addProperty("recordCount", count);
        out.addProperty("recordCountDisplay", String.valueOf(count));
        return out;
    }

    /** The report of the SFS operation last chosen: a new query names it, a next-page request keeps it. */
    private String sfsReport;

    /** InventoryFinanceDetailListModelMobileOutput for SfsReportingRecordsMobileInput: the invoices of the chosen SFS operation. */
    private JsonObject sfsReport(JsonObject request) {
        if (string(request, "selectedItem") != null) {
            sfsReport = string(request, "selectedItem");
        }
        JsonObject operation = operation(sfsReport);
        if (operation == null || !"SFS".equals(string(operation, "kind"))) {
            return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        JsonArray invoices = new JsonArray();
        for (JsonElement element : operation.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject out = new JsonObject();
            out.addProperty("itemValue", string(entry, "itemValue"));
            out.addProperty("contractId", string(operation, "contractId"));
            out.addProperty("contractNameText", string(entry, "contractNameText"));
            out.addProperty("billNum", string(entry, "invoiceText"));
            out.addProperty("invoiceText", string(entry, "invoiceText"));
            out.addProperty("amount", entry.get("amount").getAsBigDecimal());
            out.addProperty("currencyCode", "TL");
            out.addProperty("statusText", STATES.get("SFS." + string(operation, "status")));
            out.addProperty("formattedInvoicingDate", format.format(daysAgo(entry.get("invoiceDaysAgo").getAsInt())));
            out.addProperty("formattedPaymentDate", format.format(daysAgo(-entry.get("dueInDays").getAsInt())));
            invoices.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("detailedReportList", invoices);
        out.addProperty("hasMore", false);
        out.addProperty("hasNoRecordExists", invoices.size() == 0);
        out.addProperty("currentOffset", "0");
        return out;
    }

    /**
     * DTSEntryDetailListModelMobileOutput for a DTS or TFS operation (selectedRecord): its invoices,
     * those whose firm, contract or invoice number holds the search key when one is given.
     */
    private JsonObject entries(String itemValue, String searchKey) {
        JsonObject operation = operation(itemValue);
        if (operation == null || "SFS".equals(string(operation, "kind"))) {
            return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
        }
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        String key = searchKey == null ? "" : searchKey.toUpperCase(new Locale("tr"));
        JsonArray invoices = new JsonArray();
        for (JsonElement element : operation.getAsJsonArray("entries")) {
            JsonObject entry = element.getAsJsonObject();
            String text = (string(entry, "contractNameText") + " " + string(operation, "contractId") + " " + string(entry, "invoiceText"))
                    .toUpperCase(new Locale("tr"));
            if (!text.contains(key)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("itemValue", string(entry, "itemValue"));
            out.addProperty("contractId", string(operation, "contractId"));
            out.addProperty("contractNameText", string(entry, "contractNameText"));
            out.addProperty("invoiceText", string(entry, "invoiceText"));
            out.addProperty("amount", entry.get("amount").getAsBigDecimal());
            out.addProperty("currencyCode", "TL");
            out.addProperty("statusText", STATES.get(string(operation, "kind") + "." + string(operation, "status")));
            out.addProperty("invoiceDateStr", format.format(daysAgo(entry.get("invoiceDaysAgo").getAsInt())));
            out.addProperty("originalPymtDateStr", format.format(daysAgo(-entry.get("dueInDays").getAsInt())));
            invoices.add(out);
        }
        JsonObject out = new JsonObject();
        out.add("dtsEntryDetailList", invoices);
        out.addProperty("hasMore", false);
        out.addProperty("hasNoEntryDetail", invoices.size() == 0);
        out.addProperty("currentOffset", "0");
        return out;
    }

    /** CorporareRecordTrackingDetailMobileOutput for DTSRecordDetailMobileInput: one invoice of a DTS or TFS operation. */
    private JsonObject entryDetail(JsonObject request) {
        String itemValue = string(request, "selectedEntryDetail") != null ? string(request, "selectedEntryDetail") : string(request, "selectedItem");
        for (JsonElement element : list("financeOperations")) {
            JsonObject operation = element.getAsJsonObject();
            for (JsonElement invoice : operation.getAsJsonArray("entries")) {
                JsonObject entry = invoice.getAsJsonObject();
                if (!string(entry, "itemValue").equals(itemValue)) {
                    continue;
                }
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
                JsonArray rows = new JsonArray();
                rows.add(detailRow("Sözleşme", string(operation, "contractId")));
                rows.add(detailRow("Firma", string(entry, "contractNameText")));
                rows.add(detailRow("Fatura tarihi", format.format(daysAgo(entry.get("invoiceDaysAgo").getAsInt()))));
                rows.add(detailRow("Vade tarihi", format.format(daysAgo(-entry.get("dueInDays").getAsInt()))));
                rows.add(detailRow("Tutar", Services.amount(entry.get("amount").getAsBigDecimal(), "TL")));
                rows.add(detailRow("Durum", STATES.get(string(operation, "kind") + "." + string(operation, "status"))));
                JsonObject section = new JsonObject();
                section.addProperty("header", string(operation, "title"));
                section.addProperty("keySemiHeader", "Fatura");
                section.addProperty("valueSemiHeader", string(entry, "invoiceText"));
                section.add("detailItemList", rows);
                JsonArray sections = new JsonArray();
                sections.add(section);
                JsonObject out = new JsonObject();
                out.add("recordTrackingDetailList", sections);
                return out;
            }
        }
        return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
    }

    /**
     * CorporareRecordTrackingDetailMobileOutput for RecordTrackingDetailMobileInput: one of the firm's
     * money-transfer records (money transfer and salary payment, EFT, standing payment or SWIFT, by
     * the field its list fills): its receiver, accounts, amount, date, explanation and state.
     */
    private JsonObject recordDetail(JsonObject request) {
        JsonObject fileDetail = paymentFileDetail(request);
        if (fileDetail != null) {
            return fileDetail;
        }
        fileDetail = payrollDetail(request);
        if (fileDetail != null) {
            return fileDetail;
        }
        String itemValue = null;
        for (String field : new String[] {"moneyTransferRecordItemValue", "eftTransferRecordItemValue",
                "standingPaymentRecordItemValue", "swiftTransferRecordItemValue"}) {
            itemValue = itemValue != null ? itemValue : string(request, field);
        }
        JsonObject record = itemValue == null ? null : record(itemValue);
        if (record == null) {
            return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
        }
        JsonArray rows = new JsonArray();
        rows.add(detailRow("Alıcı", string(record, "receiverName")));
        rows.add(detailRow("Alıcı IBAN", string(record, "receiverIban")));
        rows.add(detailRow("Gönderen hesap", string(record, "accountNumber")));
        rows.add(detailRow("Tutar", Services.amount(record.get("amount").getAsBigDecimal(), "TL")));
        rows.add(detailRow("İşlem tarihi", string(record, "operationDate")));
        rows.add(detailRow("Açıklama", string(record, "explanation")));
        return trackingDetail(rows, string(record, "status"));
    }

    /** RecordTrackingDetailMobileOutput: one section of rows under the state. */
    private static JsonObject trackingDetail(JsonArray rows, String state) {
        JsonObject section = new JsonObject();
        section.addProperty("header", "NO_HEADER_AT_THIS_SECTION");
        section.addProperty("keySemiHeader", "Durum");
        section.addProperty("valueSemiHeader", statusText(state));
        section.add("detailItemList", rows);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject out = new JsonObject();
        out.add("recordTrackingDetailList", sections);
        return out;
    }

    /**
     * The detail of a payroll file (payRollFileItemValue) or of one of its payments
     * (payRollRecordItemValue, as the file's payment list names it); null when it names neither.
     */
    private JsonObject payrollDetail(JsonObject request) {
        String fileValue = string(request, "payRollFileItemValue");
        String paymentValue = string(request, "payRollRecordItemValue");
        if (fileValue == null && paymentValue == null) {
            return null;
        }
        for (JsonElement element : list("payrollFiles")) {
            JsonObject file = element.getAsJsonObject();
            List<JsonObject> payments = transfers(file, null);
            JsonArray rows = new JsonArray();
            if (string(file, "itemValue").equals(fileValue)) {
                rows.add(detailRow("Dosya", string(file, "itemValue")));
                rows.add(detailRow("Tarih", date(file)));
                rows.add(detailRow("Gönderen hesap", file.get("accountNumber").getAsString()));
                rows.add(detailRow("Ödeme sayısı", String.valueOf(payments.size())));
                rows.add(detailRow("Toplam tutar", Services.amount(total(payments), "TL")));
            }
            for (int i = 0; i < payments.size(); i++) {
                if ((string(file, "itemValue") + "-" + (i + 1)).equals(paymentValue)) {
                    rows.add(detailRow("Alıcı", string(payments.get(i), "name")));
                    rows.add(detailRow("Alıcı IBAN", string(payments.get(i), "iban")));
                    rows.add(detailRow("Tutar", Services.amount(payments.get(i).get("amount").getAsBigDecimal(), "TL")));
                    rows.add(detailRow("Dosya", string(file, "itemValue")));
                }
            }
            if (rows.size() > 0) {
                return trackingDetail(rows, string(file, "status"));
            }
        }
        return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
    }

    /**
     * The detail (RecordTrackingDetailMobileOutput) of a SWIFT or EFT file, or of one of its
     * transfers, that the request names; null when it names none.
     */
    private JsonObject paymentFileDetail(JsonObject request) {
        String fileValue = string(request, "cashManagementSwiftFileItemValue") != null ? string(request, "cashManagementSwiftFileItemValue")
                : string(request, "moneytransferseftItemValue");
        String transferValue = string(request, "cashManagementSwiftRecordItemValue") != null ? string(request, "cashManagementSwiftRecordItemValue")
                : string(request, "moneytransferseftRecordItemValue");
        if (fileValue == null && transferValue == null) {
            return null;
        }
        for (JsonElement element : list("paymentFiles")) {
            JsonObject file = element.getAsJsonObject();
            String currency = customer.account(file.get("accountNumber").getAsLong()).get("currency").getAsString();
            JsonArray rows = new JsonArray();
            String state = fileState(file);
            if (string(file, "itemValue").equals(fileValue)) {
                rows.add(detailRow("Dosya", string(file, "itemValue")));
                rows.add(detailRow("Tarih", date(file)));
                rows.add(detailRow("Gönderen hesap", file.get("accountNumber").getAsString()));
                rows.add(detailRow("Transfer sayısı", String.valueOf(transfers(file, null).size())));
                rows.add(detailRow("Toplam tutar", Services.amount(total(transfers(file, null)), currency)));
                rows.add(detailRow("Onay bekleyen", transfers(file, "W").size() + " / " + Services.amount(total(transfers(file, "W")), currency)));
            }
            for (JsonObject transfer : transfers(file, null)) {
                if (string(transfer, "itemValue").equals(transferValue)) {
                    state = string(transfer, "status");
                    rows.add(detailRow("Alıcı", string(transfer, "receiver")));
                    rows.add(detailRow("Alıcı hesap", string(transfer, "account")));
                    rows.add(detailRow("Banka", string(transfer, "bank")));
                    rows.add(detailRow("Tutar", Services.amount(transfer.get("amount").getAsBigDecimal(), currency)));
                    rows.add(detailRow("Dosya", string(file, "itemValue")));
                }
            }
            if (rows.size() > 0) {
                return trackingDetail(rows, state);
            }
        }
        return Services.error("CORP11", "Seçtiğiniz kayıt bulunamadı.");
    }

    private static JsonObject detailRow(String name, String value) {
        JsonObject out = new JsonObject();
        out.addProperty("displayName", name);
        out.addProperty("displayValue", value);
        return out;
    }

    private JsonObject operation(String itemValue) {
        for (JsonElement element : list("financeOperations")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(itemValue)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Date daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.getTime();
    }

    private static Date endOfDay(Date date) {
        return new Date(date.getTime() + 24L * 60 * 60 * 1000 - 1);
    }

    private JsonArray list(String name) {
        JsonObject part = customer.part("corporateBanking");
        return part.has(name) ? part.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonObject tag(String code, String name, boolean selected) {
        JsonObject out = new JsonObject();
        out.addProperty("tagCode", code);
        out.addProperty("tagName", name);
        out.addProperty("itemValue", code);
        out.addProperty("selected", selected);
        return out;
    }

    private List<JsonObject> records() {
        List<JsonObject> list = new ArrayList<>();
        JsonObject part = customer.part("corporateBanking");
        if (part.has("records")) {
            for (JsonElement element : part.getAsJsonArray("records")) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private JsonObject record(String itemValue) {
        for (JsonObject record : records()) {
            if (itemValue != null && itemValue.equals(string(record, "itemValue"))) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject recordType(String value, String text) {
        JsonObject out = new JsonObject();
        out.addProperty("recordTypeCode", value);
        out.addProperty("recordTypeText", text);
        out.addProperty("itemValue", value);
        return out;
    }

    private static JsonObject periodType(String value, String text, String selected) {
        JsonObject out = new JsonObject();
        out.addProperty("periodTypeCode", value);
        out.addProperty("periodTypeText", text);
        out.addProperty("itemValue", value);
        out.addProperty("selected", value.equals(selected));
        return out;
    }

}
