/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the credits, insurance and applications
 * services, each the JSON of the output class the app reads it into (field names as in that
 * class), computed from the request and the customer's credits, overdrafts (KMH), policies and
 * applications held in memory (customer.json: monthlyIncome, governmentIncome, credits, overdrafts,
 * policies, creditApplications), so that what an application changes shows in the next list.
 */
package server;

import static server.Services.combo;
import static server.Services.confirmPage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class Credits {

    private final Customer customer;
    private final Services services;

    Credits(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
    }

    /** Adds this area's answers to the services by name; each needs a logged-in customer. */
    void register() {
        // The login's answer says which credit pages the customer sees: the new credits page, and
        // the overdraft (KMH) pages for a customer with an overdraft.
        Services.Service login = services.byName.get("externallogin");
        services.byName.put("externallogin", request -> {
            JsonObject out = login.answer(request);
            out.addProperty("creditsNwVisible", true);
            out.addProperty("kmhApplVisible", true);
            out.addProperty("cepsifrematikApplicationVisible", true);
            out.addProperty("kredi24Visible", true);
            return out;
        });
        services.put("creditaccountslist", request -> creditAccounts());
        services.put("creditsnw", request -> creditsNw());
        services.put("kmhaccounts", request -> kmhAccounts());
        services.put("kmhaccountdetail", this::kmhAccountDetail);
        services.put("kmhcloseconfirm", this::kmhCloseConfirm);
        services.put("kmhcloseok", request -> kmhCloseOk());
        services.put("kmhretractentry", this::kmhRetractEntry);
        services.put("kmhretractconfirm", this::kmhRetractConfirm);
        services.put("kmhretractok", request -> kmhRetractOk());
        services.put("kmhchangeentry", this::kmhChangeEntry);
        services.put("kmhchangeconfirm", this::kmhChangeConfirm);
        services.put("kmhchangeok", request -> kmhChangeOk());
        services.put("insurancepolicies", request -> insurancePolicies());
        services.put("currentaccountopenentry", request -> currentAccountOpenEntry());
        services.put("currentaccountopenconfirm", this::currentAccountOpenConfirm);
        services.put("currentaccountopenok", request -> currentAccountOpenOk());
        // The hub's application: no merchant's campaign (only the QR flow's standbycreditapplynw keeps it).
        services.put("standbycreditapply16", request -> standbyApply(null));
        services.put("standbycreditapplywithinstallment", request -> standbyApply(null));
        // The first page loaded again when the income step directs the customer back to the calculator.
        services.put("standbycreditapply17", request -> calculatorAgain());
        services.put("standbycreditapplynw", request -> standbyApply(qrCampaign));
        services.put("standbycrediqrnw", this::creditQr);
        services.put("standbycreditcurrentcampaigns", this::currentCampaigns);
        services.put("standbycreditcalculation", this::standbyCalculation);
        services.put("standbycreditcalculationconfirm", this::standbyCalculation);
        services.put("standbycreditapply1nw", request -> request.has("operationType") ? renewalDecision(request) : standbyIncome());
        services.put("standbycreditapply2nw", this::standbyWork);
        services.put("standbycreditapply3", request -> standbySummary());
        services.put("standbycreditapplystartnw", request -> new JsonObject());
        services.put("standbycreditapplystatusnw", request -> standbyStatus());
        services.put("standbycreditapplyoknw", request -> standbyOk());
        services.put("standbycreditapplygovredirect", request -> governmentIncomeStep());
        services.put("standbycreditgovredirectsso", request -> governmentIncomeConsent());
        services.put("standbycreditapplicationtrackingsearchentrynw", request -> trackingEntry());
        services.put("standbycreditapplicationtrackingsearchlistnw", this::trackingSearch);
        services.put("standbycreditapplicationtrackingdetailnw", this::trackingDetail);
        services.put("travelhealthinsuranceidentity", request -> travelIdentity());
        services.put("travelhealthinsurancetckninquery", this::travelIdentityInquiry);
        services.put("travelhealthinsuranceinfoentry", this::travelInfoEntry);
        services.put("travelhealthinsuranceproductselection", this::travelProducts);
        services.put("travelhealthinsurancepaymentinfo", this::travelPaymentInfo);
        services.put("travelhealthinsuranceconfirm", this::travelConfirm);
        services.put("travelhealthinsuranceok", request -> travelOk());
        services.put("savinginsuranceentry", this::savingInsuranceEntry);
        services.put("savinginsurancevehiclemodel", this::savingInsuranceModels);
        services.put("savinginsurancevehiclevalue", this::savingInsuranceValue);
        services.put("savinginsuranceentrystep2", this::savingInsuranceStep2);
        services.put("savinginsuranceentrystep2calculate", this::savingInsuranceCalculate);
        services.put("savinginsuranceentrystep3", this::savingInsuranceStep3);
        services.put("savinginsuranceentrystep4", this::savingInsuranceStep4);
        services.put("savinginsurancepaymenttype", this::savingInsurancePaymentPlan);
        services.put("savinginsurancesaveofferconfirm", this::savingInsuranceConfirm);
        services.put("savinginsuranceentryok", request -> savingInsuranceOk());
        services.put("savinginsurancesaveofferok", request -> savingInsuranceOfferOk());
        services.put("savinginsuranceofferlist", request -> savingInsuranceOffers());
        // FullSupportMobileOutput: the credits hub offers no video call support (no video service).
        services.put("fullsupport", request -> {
            JsonObject out = new JsonObject();
            out.addProperty("videoCallFullSupportButtonVisible", false);
            return out;
        });
        // TokenApplicationAvailableOutput: the mobile token application is open to the customer; a
        // token already embedded in the app is known by the serial the app sends.
        services.put("tokenapplicationavailable", request -> {
            JsonObject out = new JsonObject();
            out.addProperty("embeddedTokenExists", text(request, "embeddedToken") != null);
            out.addProperty("cepsifrematikAvailable", true);
            return out;
        });
        services.put("kmhapplicationcreditinfomobile", request -> kmhCheck());
        services.put("kmhapplicationcreditinfomobile5", this::kmhLimitEntry);
        services.put("kmhapplicationcalculator", this::kmhCalculator);
        services.put("kmhapplicationworkinginfo", this::kmhWorkingInfo);
        services.put("kmhapplicationpersonalinfo", this::kmhPersonalInfo);
        services.put("kmhlimitincreaseconfirm", request -> kmhConfirm());
        services.put("kmhlimitincreasestart", request -> new JsonObject());
        services.put("kmhlimitincreaseokmobile", request -> kmhStatus());
        services.put("kmhlimitincreaseresult", request -> kmhResult());
        services.put("kmhapplicationconfirm", request -> kmhApplicationConfirm());
        services.put("kmhapplicationstart", request -> new JsonObject());
        services.put("kmhapplicationok", request -> kmhStatus());
        services.put("kmhapplicationresult", request -> kmhApplicationResult());
        services.put("creditaccountdetailnw", this::creditDetail);
        services.put("standbycreditapplicationtrackingdocumentsapprovednw", request -> approvedDocuments());
        registerDetailPages();
        services.put("creditaccountpaymententrynw", request -> paymentEntry(text(request, "selectedItemCredit")));
        services.put("creditaccountpaymentrefresh", request -> paymentEntry(text(request, "creditRadioValue")));
        services.put("creditaccountpaymentsconfirm", this::paymentConfirm);
        services.put("myloancreditaccountoknw", request -> paymentOk());
        services.put("standbycreditcloseentrynw", this::closeEntry);
        services.put("standbycreditcloseconfirmnw", this::closeConfirm);
        services.put("standbycreditcloseok", request -> closeOk());
        registerUtilization();
        services.put("hgsapplyentry", request -> hgsApplyEntry());
        services.put("hgsapplyentry2", this::hgsApplyEntry2);
        services.put("hgsapplyconfirm", this::hgsApplyConfirm);
        services.put("hgsmobileok", request -> hgsApplyOk());
        services.put("kgsogsapply", request -> ogsApplyEntry(null));
        services.put("kgsogsapplyvehicleclass", request -> ogsApplyEntry(text(request, "aracSinifi")));
        services.put("kgsogsapply2", request -> ogsApplyEntry2());
        services.put("ogsapplyconfirm", this::ogsApplyConfirm);
        services.put("ogsoperationscommon", request -> ogsApplyOk());
        services.put("privatepensionapplicationstep2entry", request -> pensionSimulationEntry());
        services.put("privatepensionapplicationstep2secondpart", this::pensionFundList);
    }

    // ---- private pension simulation ----

    /** PrivatePensionApplicationStep2EntryMobileOutput: the fund distribution plans and the risk groups. */
    private JsonObject pensionSimulationEntry() {
        JsonObject out = new JsonObject();
        out.add("fonDistributionOptions", pensionOptions("pensionPlans", "Fon dağılımı"));
        out.add("riskOptions", pensionOptions("pensionRiskGroups", "Risk grubunuz"));
        return out;
    }

    private JsonArray pensionOptions(String list, String label) {
        JsonArray options = new JsonArray();
        for (JsonElement element : customer.list(list)) {
            JsonObject option = element.getAsJsonObject();
            JsonObject combo = combo(option.get("name").getAsString(), option.get("value").getAsString());
            combo.addProperty("labelText", label);
            combo.addProperty("longDisplayText", option.get("text").getAsString());
            options.add(combo);
        }
        return options;
    }

    private JsonObject pensionOption(String list, String value) {
        for (JsonElement element : customer.list(list)) {
            if (element.getAsJsonObject().get("value").getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * PrivatePensionApplicationStep2SecondPartMobileInput -> PrivatePensionApplicationStep2SecondPartMobileOutput:
     * the pension funds by risk category with the shares of the chosen plan (the risk group's for
     * the risk plan; none, for the customer to fill in, for a plan without shares).
     */
    private JsonObject pensionFundList(JsonObject request) {
        JsonObject plan = pensionOption("pensionPlans", Services.string(request, "fonDistributionType"));
        if (plan == null) {
            return Services.error("BES-01", "Lütfen bir fon dağılımı seçiniz.");
        }
        JsonObject shares = plan.has("shares") ? plan.getAsJsonObject("shares") : null;
        if (plan.has("byRiskGroup")) {
            JsonObject group = pensionOption("pensionRiskGroups", Services.string(request, "riskGrubuType"));
            if (group == null) {
                return Services.error("BES-02", "Lütfen risk grubunuzu seçiniz.");
            }
            shares = group.getAsJsonObject("shares");
        }
        JsonArray categories = new JsonArray();
        for (JsonElement element : customer.list("pensionFunds")) {
            JsonObject fund = element.getAsJsonObject();
            String category = fund.get("risk").getAsString();
            JsonObject container = null;
            for (JsonElement added : categories) {
                if (added.getAsJsonObject().get("fonRiskCategory").getAsString().equals(category)) {
                    container = added.getAsJsonObject();
                }
            }
            if (container == null) {
                container = new JsonObject();
                container.addProperty("fonRiskCategory", category);
                container.add("fonList", new JsonArray());
                categories.add(container);
            }
            String fundNum = fund.get("fundNum").getAsString();
            JsonObject fon = new JsonObject();
            fon.addProperty("fundNum", fundNum);
            fon.addProperty("fonName", fund.get("name").getAsString());
            fon.addProperty("fonYield", fund.get("yield").getAsString());
            fon.addProperty("pieRatio", shares != null && shares.has(fundNum) ? shares.get(fundNum).getAsInt() : 0);
            JsonObject color = new JsonObject();
            color.addProperty("color", fund.get("color").getAsInt());
            fon.add("fonColor", color);
            container.getAsJsonArray("fonList").add(fon);
        }
        JsonObject out = new JsonObject();
        out.addProperty("hasSelfFundListChosen", shares == null);
        out.add("fonList", categories);
        if (shares == null) {
            out.addProperty("newFundInfoText", "Fonların paylarını toplam %100 olacak şekilde giriniz.");
        }
        return out;
    }

    /** CreditsMobileOutputContainer: one CreditAccountsListMobileOutput a credit. */
    private JsonObject creditAccounts() {
        JsonObject out = new JsonObject();
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : customer.list("credits")) {
            JsonObject credit = element.getAsJsonObject();
            String currency = credit.get("currency").getAsString();
            BigDecimal debt = credit.get("debt").getAsBigDecimal();
            total = total.add(debt);
            JsonObject row = new JsonObject();
            row.addProperty("prodbranch", credit.get("branchNumber").getAsBigDecimal());
            row.addProperty("prodno", credit.get("accountNumber").getAsBigDecimal());
            row.addProperty("currency", currency);
            row.addProperty("itemValue", credit.get("accountNumber").getAsString());
            row.addProperty("creditType", credit.get("name").getAsString());
            row.addProperty("creditAmount", credit.get("amount").getAsBigDecimal());
            row.addProperty("creditDate", credit.get("openDate").getAsString());
            row.addProperty("amount", debt);
            row.addProperty("totalDebtShownValue", Services.amount(debt, currency));
            row.addProperty("firstRowLeft", credit.get("name").getAsString());
            row.addProperty("firstRowRight", Services.amount(debt, currency));
            row.addProperty("secondRowRight", Services.amount(credit.get("installment").getAsBigDecimal(), currency));
            row.addProperty("thirdRowLeft", accountName(credit));
            // The credit's main type: T a firm's (commercial) credit, whose page offers no
            // installment payment, B a person's.
            row.addProperty("mainType", customer.corporate() ? "T" : "B");
            // E: the credit's payment plan may be shown (read for a firm's credit).
            row.addProperty("corPaymentPlanFlag", Services.bool(credit, "paymentPlan") ? "E" : "H");
            rows.add(row);
        }
        out.add("listCreditAccounts", rows);
        out.addProperty("hasNoAvailableRecord", rows.size() == 0);
        out.addProperty("hasCredit", rows.size() > 0);
        out.addProperty("hasFlexi", false);
        out.addProperty("creditAccountsCount", String.valueOf(rows.size()));
        out.addProperty("productCount", String.valueOf(rows.size()));
        out.addProperty("totalDebt", total);
        out.addProperty("totalDebtCurrency", "TL");
        return out;
    }

    /**
     * CreditsNwMobileOutputContainer: the credits (CreditAccountsListNewMobileOutput) and the
     * applications and offers (OverdraftAndCreditApplicationMobileOutput).
     */
    private JsonObject creditsNw() {
        JsonObject out = new JsonObject();
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : customer.list("credits")) {
            JsonObject credit = element.getAsJsonObject();
            total = total.add(credit.get("debt").getAsBigDecimal());
            rows.add(creditRow(credit));
        }
        JsonArray applications = applications();
        out.addProperty("hasCredit", rows.size() > 0);
        out.addProperty("hasProposal", applications.size() > 0);
        out.addProperty("hasFlexi", false);
        out.addProperty("hasRecord", rows.size() + applications.size() > 0);
        out.add("creditList", rows);
        out.add("flexiList", new JsonArray());
        out.add("flexiLoanList", new JsonArray());
        out.add("creditApplicationList", applications);
        out.addProperty("totalDebt", total);
        out.addProperty("totalDebtCurrency", "TL");
        out.addProperty("creditAccountsCount", String.valueOf(rows.size()));
        out.addProperty("productCount", String.valueOf(rows.size()));
        return out;
    }

    /** A credit as the new credits page lists it (CreditAccountsListNewMobileOutput). */
    private static JsonObject creditRow(JsonObject credit) {
        String currency = credit.get("currency").getAsString();
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        JsonObject row = new JsonObject();
        row.addProperty("accountNum", credit.get("accountNumber").getAsBigDecimal());
        row.addProperty("unitNum", credit.get("branchNumber").getAsBigDecimal());
        row.addProperty("currCode", currency);
        row.addProperty("itemValue", credit.get("accountNumber").getAsString());
        row.addProperty("creditTypeForPlan", "IHT");
        row.addProperty("closureAmount", debt);
        row.addProperty("firstRowLeft", credit.get("name").getAsString());
        row.addProperty("firstRowRight", Services.amount(debt, currency));
        row.addProperty("secondRowLeft", accountName(credit));
        row.add("cellValuesList", cells(credit.get("name").getAsString(), accountName(credit),
                "Kalan borç", Services.amount(debt, currency),
                "Taksit tutarı", Services.amount(credit.get("installment").getAsBigDecimal(), currency),
                "Sonraki taksit", credit.get("nextInstallmentDate").getAsString()));
        row.addProperty("showCloseEarlyButton", debt.signum() > 0);
        return row;
    }

    /** The customer's applications as OverdraftAndCreditApplicationMobileOutput rows. */
    private JsonArray applications() {
        JsonArray rows = new JsonArray();
        for (JsonElement element : customer.list("creditApplications")) {
            JsonObject application = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("title", application.get("product").getAsString());
            row.addProperty("itemValue", application.get("applicationNumber").getAsString());
            row.addProperty("proposal", false);
            row.addProperty("firstRowLeft", application.get("product").getAsString());
            row.addProperty("firstRowRight", Services.amount(application.get("amount").getAsBigDecimal(), "TL"));
            row.addProperty("secondRowLeft", "Başvuru no " + application.get("applicationNumber").getAsString());
            row.addProperty("secondRowRight", application.get("status").getAsString());
            row.add("cellValuesList", cells(application.get("product").getAsString(), application.get("applicationNumber").getAsString(),
                    "Tutar", Services.amount(application.get("amount").getAsBigDecimal(), "TL"),
                    "Durum", application.get("status").getAsString()));
            rows.add(row);
        }
        return rows;
    }

    /** KMHAccountsMobileOutputContainer: the overdraft accounts (KMHAccountsListMobileOutput). */
    private JsonObject kmhAccounts() {
        JsonObject out = new JsonObject();
        JsonArray rows = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (JsonElement element : customer.list("overdrafts")) {
            JsonObject overdraft = element.getAsJsonObject();
            String currency = overdraft.get("currency").getAsString();
            BigDecimal limit = overdraft.get("limit").getAsBigDecimal();
            BigDecimal used = overdraft.get("used").getAsBigDecimal();
            total = total.add(used);
            JsonObject row = new JsonObject();
            row.addProperty("accountNum", overdraft.get("accountNumber").getAsBigDecimal());
            row.addProperty("unitNum", overdraft.get("branchNumber").getAsBigDecimal());
            row.addProperty("currentBalance", used.negate());
            row.addProperty("overdraftLimit", limit);
            row.addProperty("availOverdraftLimit", limit.subtract(used));
            row.addProperty("currencyCode", currency);
            row.addProperty("itemValue", overdraft.get("accountNumber").getAsString());
            row.addProperty("nickNameText", overdraft.get("name").getAsString());
            row.addProperty("flagOverdraftCanClose", used.signum() == 0 ? "E" : "H");
            row.addProperty("flagAccountChanges", "E");
            row.addProperty("flagWitdrawalRequest", "E");
            row.addProperty("firstRowLeft", overdraft.get("name").getAsString());
            row.addProperty("firstRowRight", Services.amount(limit.subtract(used), currency));
            row.addProperty("secondRowLeft", accountName(overdraft));
            row.addProperty("secondRowRight", "Kullanılabilir limit");
            row.addProperty("thirdRowLeft", "Limit");
            row.addProperty("thirdRowRight", Services.amount(limit, currency));
            row.addProperty("fourthRowLeft", "Kullanılan");
            row.addProperty("fourthRowRight", Services.amount(used, currency));
            rows.add(row);
        }
        out.add("kmhAccountList", rows);
        out.add("creditApplicationList", applications());
        out.addProperty("totalDebt", total);
        out.addProperty("totalDebtCurrency", "TL");
        return out;
    }

    /**
     * KmhDetailPageMobileOutput (KMHAccountDetailMobileInput.kmhAccountItemValue): the account's
     * limit, use and dates, and its operations: a limit increase, and closing it while nothing
     * of the limit is used.
     */
    private JsonObject kmhAccountDetail(JsonObject request) {
        JsonObject overdraft = overdraft(text(request, "kmhAccountItemValue"));
        if (overdraft == null) {
            return Services.error("KM-03", "Kredili mevduat hesabı bulunamadı.");
        }
        String currency = overdraft.get("currency").getAsString();
        BigDecimal limit = overdraft.get("limit").getAsBigDecimal();
        BigDecimal used = overdraft.get("used").getAsBigDecimal();
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Hesap bilgileri");
        JsonArray rows = cells("Hesap", accountName(overdraft), "Limit", Services.amount(limit, currency),
                "Kullanılan", Services.amount(used, currency), "Kullanılabilir limit", Services.amount(limit.subtract(used), currency),
                "Açılış tarihi", overdraft.get("openDate").getAsString(),
                "Ekstre gönderimi", overdraft.has("statementMail") ? overdraft.get("statementMail").getAsString()
                        : overdraft.has("statementAddress") ? "Posta" : "Gönderilmiyor");
        group.add("detailInfoList", rows);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject detail = new JsonObject();
        detail.add("detailGroupList", groups);
        JsonObject out = new JsonObject();
        out.add("accountDetailOutput", detail);
        out.addProperty("pageTitle", overdraft.get("name").getAsString());
        out.add("headerInfoList", cells(overdraft.get("name").getAsString(), Services.amount(limit.subtract(used), currency)));
        out.add("buttonKeyTitleList", used.signum() == 0
                ? cells("Limit artışı", "105", "Hesap değişikliği", "101", "Cayma talebi", "104", "Hesabı kapat", "102")
                : cells("Limit artışı", "105", "Hesap değişikliği", "101", "Cayma talebi", "104"));
        return out;
    }

    /** The overdraft account being closed, kept between its confirm and ok steps. */
    private JsonObject pendingOverdraftClose;

    /**
     * KmhCloseConfirmMobileOutput (KmhCloseConfirmMobileInput.selectedKmh): an account whose limit
     * is in use is not closed; else the closing waits for the customer's confirmation.
     */
    private JsonObject kmhCloseConfirm(JsonObject request) {
        JsonObject overdraft = overdraft(text(request, "selectedKmh"));
        if (overdraft == null) {
            return Services.error("KM-03", "Kredili mevduat hesabı bulunamadı.");
        }
        BigDecimal used = overdraft.get("used").getAsBigDecimal();
        if (used.signum() > 0) {
            return Services.error("KM-04", "Kullandığınız " + Services.amount(used, overdraft.get("currency").getAsString())
                    + " ödenmeden kredili mevduat hesabınız kapatılamaz.");
        }
        pendingOverdraftClose = overdraft;
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "İşlem", "Kredili mevduat hesabı kapama", "Hesap", accountName(overdraft),
                "Limit", Services.amount(overdraft.get("limit").getAsBigDecimal(), overdraft.get("currency").getAsString())));
        return out;
    }

    /** KmhCloseOkMobileOutput: the confirmed account is closed and leaves the overdraft list. */
    private JsonObject kmhCloseOk() {
        if (pendingOverdraftClose == null) {
            return Services.error("KM-05", "Kapatılacak kredili mevduat hesabı bulunamadı.");
        }
        customer.list("overdrafts").remove(pendingOverdraftClose);
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(pendingOverdraftClose) + " numaralı kredili mevduat hesabınız kapatıldı.");
        pendingOverdraftClose = null;
        return out;
    }

    /** The overdraft account of the retract or change entry page, kept for its confirm and ok steps. */
    private JsonObject retractOverdraft;
    private JsonObject changeOverdraft;
    /** The checked retract (types) or change (e-mail, address, approval), kept between confirm and ok. */
    private JsonObject pendingRetract;
    private JsonObject pendingChange;

    /**
     * KMHRetractEntryMobileOutput (KMHRetractEntryMobileInput.kmhAccount): the account's lines and
     * what the customer may withdraw from: the overdraft limit, the automatic limit increases.
     */
    private JsonObject kmhRetractEntry(JsonObject request) {
        JsonObject overdraft = overdraft(text(request, "kmhAccount"));
        if (overdraft == null) {
            return Services.error("KM-03", "Kredili mevduat hesabı bulunamadı.");
        }
        retractOverdraft = overdraft;
        String currency = overdraft.get("currency").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("retractionExplanationLabel", "Kredili mevduat sözleşmenizin aşağıda seçtiğiniz kısmından cayabilirsiniz.");
        out.add("kmhRetractPrefilledList", cells("Hesap", accountName(overdraft), "Limit", Services.amount(overdraft.get("limit").getAsBigDecimal(), currency),
                "Kullanılan", Services.amount(overdraft.get("used").getAsBigDecimal(), currency)));
        out.add("kmhRetractRadioButtonList", cells("Kredili mevduat limitinden cayma", "LIMIT", "Otomatik limit artışından cayma", "OTOMATIK"));
        out.addProperty("retractionRadioButtonListTitle", "Cayma türü");
        return out;
    }

    /**
     * KMHRetractConfirmMobileOutput (retractTypes, retractDescs): at least one choice; the limit
     * is withdrawn only when nothing of it is used.
     */
    private JsonObject kmhRetractConfirm(JsonObject request) {
        if (retractOverdraft == null) {
            return Services.error("KM-03", "Kredili mevduat hesabı bulunamadı.");
        }
        JsonArray types = request.has("retractTypes") ? request.getAsJsonArray("retractTypes") : new JsonArray();
        if (types.size() == 0) {
            return Services.error("KM-06", "Lütfen cayma türünü seçiniz.");
        }
        BigDecimal used = retractOverdraft.get("used").getAsBigDecimal();
        if (types.contains(new com.google.gson.JsonPrimitive("LIMIT")) && used.signum() > 0) {
            return Services.error("KM-07", "Kullandığınız " + Services.amount(used, retractOverdraft.get("currency").getAsString())
                    + " ödenmeden kredili mevduat limitinden cayılamaz.");
        }
        StringBuilder descs = new StringBuilder();
        for (JsonElement desc : request.has("retractDescs") ? request.getAsJsonArray("retractDescs") : new JsonArray()) {
            descs.append(descs.length() == 0 ? "" : ", ").append(desc.getAsString());
        }
        pendingRetract = new JsonObject();
        pendingRetract.add("types", types);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "İşlem", "Kredili mevduat cayma talebi", "Hesap", accountName(retractOverdraft), "Cayma türü", descs.toString()));
        return out;
    }

    /** KMHRetractOkMobileOutput: the confirmed choices take effect; a withdrawn limit becomes 0. */
    private JsonObject kmhRetractOk() {
        if (pendingRetract == null || retractOverdraft == null) {
            return Services.error("KM-05", "Onaylanmış cayma talebi bulunamadı.");
        }
        JsonArray types = pendingRetract.getAsJsonArray("types");
        if (types.contains(new com.google.gson.JsonPrimitive("LIMIT"))) {
            retractOverdraft.addProperty("limit", BigDecimal.ZERO);
        }
        if (types.contains(new com.google.gson.JsonPrimitive("OTOMATIK"))) {
            retractOverdraft.addProperty("automaticLimitIncrease", false);
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(retractOverdraft) + " numaralı kredili mevduat hesabınız için cayma talebiniz alındı.");
        out.addProperty("closeAdvanceAccountForward", "Hesabı kapat");
        out.addProperty("showStatement", false);
        out.addProperty("accountNumber", retractOverdraft.get("accountNumber").getAsBigDecimal());
        out.addProperty("branchNumber", retractOverdraft.get("branchNumber").getAsBigDecimal());
        pendingRetract = null;
        return out;
    }

    /**
     * KmhChangeEntryMobileOutput (KmhChangeEntryMobileInput.selectedKmh): the account (prefilled),
     * the statement's ways of sending, the customer's e-mails and addresses, and the limit usage
     * approval as the account has it.
     */
    private JsonObject kmhChangeEntry(JsonObject request) {
        JsonObject overdraft = overdraft(text(request, "selectedKmh"));
        if (overdraft == null) {
            return Services.error("KM-03", "Kredili mevduat hesabı bulunamadı.");
        }
        changeOverdraft = overdraft;
        JsonObject settings = customer.part("settings");
        JsonArray mails = new JsonArray();
        for (JsonElement element : settings.has("emails") ? settings.getAsJsonArray("emails") : new JsonArray()) {
            String mail = element.getAsJsonObject().get("communicationAddress").getAsString();
            // The account's statement e-mail is chosen, else the first.
            mails.add(combo(mail, mail, overdraft.has("statementMail") ? overdraft.get("statementMail").getAsString().equals(mail) : mails.size() == 0));
        }
        JsonObject out = new JsonObject();
        out.addProperty("prefilledAccountVisible", true);
        out.addProperty("prefilledAccountText", overdraft.get("name").getAsString() + " " + accountName(overdraft));
        out.add("statementSendingTypeList", cells("E-posta", "EPOSTA", "Posta", "POSTA"));
        out.add("mailList", mails);
        out.add("addressList", settings.has("addresses") ? settings.getAsJsonArray("addresses") : new JsonArray());
        out.addProperty("checkedEmail", overdraft.has("statementMail"));
        out.addProperty("checkedAddress", overdraft.has("statementAddress"));
        out.addProperty("showLimitUsageApprovalCheckbox", true);
        out.addProperty("limitUsageApprovalCheckboxText", "Limitimin kullanımına onay veriyorum");
        out.addProperty("limitUsageApprovalCheckInitially", !overdraft.has("limitUsageApproved") || overdraft.get("limitUsageApproved").getAsBoolean());
        return out;
    }

    /**
     * KmhChangeConfirmMobileOutput (mail, address, limitUsageApproved): the statement goes to one
     * of the customer's e-mails or addresses.
     */
    private JsonObject kmhChangeConfirm(JsonObject request) {
        if (changeOverdraft == null) {
            return Services.error("KM-03", "Kredili mevduat hesabı bulunamadı.");
        }
        String mail = text(request, "mail");
        String address = text(request, "address");
        if (mail == null && address == null) {
            return Services.error("KM-08", "Ekstrenin gönderileceği e-posta ya da adresi seçiniz.");
        }
        boolean known = mail == null;
        for (JsonElement element : customer.part("settings").getAsJsonArray("emails")) {
            known |= element.getAsJsonObject().get("communicationAddress").getAsString().equals(mail);
        }
        if (!known) {
            return Services.error("KM-09", "Seçilen e-posta adresi kayıtlı değil.");
        }
        boolean approved = request.has("limitUsageApproved") && request.get("limitUsageApproved").getAsBoolean();
        pendingChange = new JsonObject();
        pendingChange.addProperty("mail", mail);
        pendingChange.addProperty("address", address);
        pendingChange.addProperty("approved", approved);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "İşlem", "Kredili mevduat hesap değişikliği", "Hesap", accountName(changeOverdraft),
                "Ekstre gönderimi", mail != null ? mail : "Posta", "Limit kullanım onayı", approved ? "Var" : "Yok"));
        return out;
    }

    /** KmhChangeOkMobileOutput: the account's statement and limit usage approval are changed. */
    private JsonObject kmhChangeOk() {
        if (pendingChange == null || changeOverdraft == null) {
            return Services.error("KM-05", "Onaylanmış hesap değişikliği bulunamadı.");
        }
        changeOverdraft.remove("statementMail");
        changeOverdraft.remove("statementAddress");
        if (!pendingChange.get("mail").isJsonNull()) {
            changeOverdraft.add("statementMail", pendingChange.get("mail"));
        }
        if (!pendingChange.get("address").isJsonNull()) {
            changeOverdraft.add("statementAddress", pendingChange.get("address"));
        }
        changeOverdraft.add("limitUsageApproved", pendingChange.get("approved"));
        pendingChange = null;
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(changeOverdraft) + " numaralı kredili mevduat hesabınızın bilgileri değiştirildi.");
        return out;
    }

    /** InsurancePoliciesMobileOutputContainer: one InsurancePolicyMobileItem a policy. */
    private JsonObject insurancePolicies() {
        JsonObject out = new JsonObject();
        JsonArray rows = new JsonArray();
        for (JsonElement element : customer.list("policies")) {
            JsonObject policy = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", policy.get("policyNo").getAsString());
            row.addProperty("policyNo", policy.get("policyNo").getAsString());
            row.addProperty("renewalNo", policy.get("renewalNo").getAsString());
            row.addProperty("productName", policy.get("productName").getAsString());
            row.addProperty("productDetail", policy.get("productDetail").getAsString());
            rows.add(row);
        }
        out.addProperty("noPolicyExist", rows.size() == 0);
        out.addProperty("policyNumLabel", "Poliçe no");
        out.addProperty("renewalNumLabel", "Yenileme no");
        out.addProperty("productNameLabel", "Ürün");
        out.addProperty("productDetailLabel", "Detay");
        out.add("policyItemList", rows);
        return out;
    }

    /** The standby (personal) credit the customer is applying for: set by the calculation step. */
    private JsonObject pendingCredit;

    /** The credits the applied-for credit closes (ticked on the renewal page). */
    private JsonArray renewedCredits = new JsonArray();

    /**
     * The number of the application that a start answered, in the flow that the applications hub
     * (and the credits page, the campaigns and the QR code) mark as the hub's (hubviewFlow); the
     * answers that go on with that application keep the mark under its next number.
     */
    private String hubApplication;

    /** Whether the application is the hub flow's; the answer that goes on with it hands the mark on. */
    private boolean hubFlow(String application, JsonObject out) {
        boolean hub = application != null && application.equals(hubApplication);
        hubApplication = hub ? text(out, "applId") : null;
        return hub;
    }

    /**
     * The limit of a new personal credit: ten months of income, less the debt of the credits it
     * does not close.
     */
    BigDecimal standbyLimit() {
        BigDecimal limit = customer.number("monthlyIncome").multiply(BigDecimal.TEN);
        for (JsonElement element : customer.list("credits")) {
            if (!renewedCredits.contains(element)) {
                limit = limit.subtract(element.getAsJsonObject().get("debt").getAsBigDecimal());
            }
        }
        return limit.max(BigDecimal.ZERO).setScale(0, RoundingMode.DOWN);
    }

    /** The debt of the credits the applied-for credit closes. */
    private BigDecimal renewedDebt() {
        BigDecimal debt = BigDecimal.ZERO;
        for (JsonElement element : renewedCredits) {
            debt = debt.add(element.getAsJsonObject().get("debt").getAsBigDecimal());
        }
        return debt;
    }

    /**
     * StandbyCreditApply1NwMobileOutput of the application's start: a customer with credits first
     * chooses on the renewal page which of them the new credit closes; else the offer.
     */
    private JsonObject standbyApply(JsonObject campaign) {
        qrCampaign = campaign;
        renewedCredits = new JsonArray();
        JsonObject out = standbyOffer();
        hubApplication = text(out, "applId");
        if (!out.get("refused").getAsBoolean() && customer.list("credits").size() > 0) {
            JsonArray rows = new JsonArray();
            for (JsonElement element : customer.list("credits")) {
                JsonObject credit = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("itemValue", credit.get("accountNumber").getAsString());
                row.addProperty("accountNumTxt", accountName(credit));
                row.addProperty("loanTypeExplanation", credit.get("name").getAsString());
                row.addProperty("creditOpenDateTxt", credit.get("openDate").getAsString());
                row.addProperty("remainingCreditAmount", credit.get("debt").getAsBigDecimal());
                row.addProperty("remainingCreditAmountTxt", Services.amount(credit.get("debt").getAsBigDecimal(), credit.get("currency").getAsString()));
                row.addProperty("remainingDueNum", credit.get("installmentsLeft").getAsInt());
                row.addProperty("remainingDueNumTxt", credit.get("installmentsLeft").getAsInt() + " taksit");
                row.addProperty("currencyCode", credit.get("currency").getAsString());
                rows.add(row);
            }
            out.addProperty("domesticBorrowingsVisible", true);
            out.add("renewalList", rows);
            out.addProperty("ibyHeaderTxt", "Yeni krediniz ile kapatmak istediğiniz kredilerinizi seçebilirsiniz.");
            out.addProperty("totalAmountTxt", Services.amount(BigDecimal.ZERO, "TL"));
            out.addProperty("totalAmountCurrency", "TL");
        }
        return out;
    }

    /**
     * StandbyCreditApply1NwMobileOutput of the renewal page's choice (StandbyCreditDomesticBorrowingsNwMobileInput):
     * "N" applies for a credit that closes the ticked credits (their debt joins the limit), "C"
     * goes on without closing any.
     */
    private JsonObject renewalDecision(JsonObject request) {
        renewedCredits = new JsonArray();
        if ("N".equals(text(request, "operationType"))) {
            JsonArray selected = request.has("selectedCredits") ? request.getAsJsonArray("selectedCredits") : new JsonArray();
            if (selected.size() == 0) {
                return Services.error("SC-08", "Lütfen yeni krediniz ile kapatmak istediğiniz kredileri seçiniz.");
            }
            for (JsonElement element : customer.list("credits")) {
                // selectedCredits: the ticked rows' itemValues (the account numbers as text).
                if (selected.contains(new com.google.gson.JsonPrimitive(element.getAsJsonObject().get("accountNumber").getAsString()))) {
                    renewedCredits.add(element);
                }
            }
        }
        // The bank keeps the hub's mark of the application decided on the offer it answers the page
        // with, so the income step knows where it came from.
        JsonObject out = standbyOffer();
        out.addProperty("hubviewFlow", hubFlow(text(request, "applId"), out));
        return out;
    }

    /**
     * StandbyCreditApply1NwMobileOutput of the application's first step: the offer (the limit as
     * the amount, the maturities), or the refusal when the income leaves no limit.
     */
    private JsonObject standbyOffer() {
        JsonObject out = new JsonObject();
        BigDecimal limit = standbyLimit();
        out.addProperty("currency", "TL");
        out.addProperty("smeCustomer", false);
        if (limit.compareTo(MIN_CREDIT) < 0) {
            out.addProperty("refused", true);
            out.addProperty("reasonText", "Gelir ve borç durumunuza göre şu an kredi teklifi sunamıyoruz.");
            return out;
        }
        out.addProperty("refused", false);
        out.addProperty("applId", nextApplicationNumber());
        out.addProperty("creditAmount", limit);
        out.addProperty("income", customer.number("monthlyIncome"));
        out.addProperty("installmentVisible", true);
        out.addProperty("loanPurposeVisible", false);
        out.addProperty("creditsNwLimitInfoVisible", true);
        out.addProperty("creditsNwLimitInfoText", "Kullanabileceğiniz kredi tutarı en çok " + Services.amount(limit, "TL"));
        JsonArray maturities = new JsonArray();
        for (int months : MATURITIES) {
            JsonObject maturity = new JsonObject();
            maturity.addProperty("displayName", months + " ay");
            maturity.addProperty("displayValue", String.valueOf(months));
            maturity.addProperty("selectedItem", months == MATURITIES[1]);
            maturities.add(maturity);
        }
        out.add("maturityList", maturities);
        out.add("taxTypeRadioButtonlist", new JsonArray());
        out.add("loanPurposeRadioButtonlist", new JsonArray());
        out.add("campaignList", new JsonArray());
        if (qrCampaign != null) {
            // The application a merchant's QR code started comes with that code's campaign.
            out.addProperty("fromQRApplication", true);
            out.addProperty("campaign", qrCampaign.get("campaignName").getAsString());
        }
        return out;
    }

    /** The creditQrCodes entry of the QR code read last (its application prefills the campaign). */
    private JsonObject qrCampaign;

    /**
     * StandbyCrediQRNwMobileOutput of a QR code read at a merchant (StandbyCreditQRNwMobileInput):
     * a code of the data file's creditQrCodes leads to the credit application with its campaign.
     */
    private JsonObject creditQr(JsonObject request) {
        String code = text(request, "qrCode");
        for (JsonElement element : customer.list("creditQrCodes")) {
            JsonObject qr = element.getAsJsonObject();
            if (qr.get("qrCode").getAsString().equals(code)) {
                JsonObject out = new JsonObject();
                out.addProperty("directToCreditApplication", true);
                out.addProperty("campaignCode", qr.get("campaignCode").getAsString());
                qrCampaign = qr;
                return out;
            }
        }
        return Services.error("QR-01", "Okuttuğunuz karekod bir kredi kampanyasına ait değil.");
    }

    private static final BigDecimal MIN_CREDIT = new BigDecimal(1000);
    private static final int[] MATURITIES = {12, 24, 36};
    /** The monthly interest rate of the personal credits, in percent. */
    private static final BigDecimal MONTHLY_RATE = new BigDecimal("3.49");

    /**
     * StandbyCreditApplyCurrentCampaignsModelNwOutput: the credit campaigns of the data file's
     * creditQrCodes (one section each: its name, code, monthly rate and longest maturity), or only
     * the one a request names (campaignItemValue: its code).
     */
    private JsonObject currentCampaigns(JsonObject request) {
        String chosen = text(request, "campaignItemValue");
        JsonArray list = new JsonArray();
        for (JsonElement element : customer.list("creditQrCodes")) {
            JsonObject campaign = element.getAsJsonObject();
            if (chosen != null && !chosen.isEmpty() && !chosen.equals(campaign.get("campaignCode").getAsString())) {
                continue;
            }
            JsonObject section = new JsonObject();
            section.addProperty("campaignHeader", campaign.get("campaignName").getAsString());
            section.add("campaignInfo", cells("Kampanya kodu", campaign.get("campaignCode").getAsString(),
                    "Aylık faiz", percent(campaign.get("monthlyRate").getAsBigDecimal()),
                    "En uzun vade", campaign.get("maxMaturity").getAsInt() + " ay"));
            list.add(section);
        }
        JsonObject out = new JsonObject();
        out.addProperty("campaignExists", list.size() > 0);
        out.add("campaignList", list);
        return out;
    }

    /** A rate in percent as the pages show it (4.25 as "%4,25"). */
    static String percent(BigDecimal rate) {
        return "%" + rate.toPlainString().replace('.', ',');
    }

    /**
     * StandbyCreditCalculationConfirmNwMobileOutput (StandbyCreditCalculationConfirmNwMobileInput):
     * the installment of the amount over the maturity at the monthly rate; the amount must be at
     * least 1.000 TL and within the limit, and a maturity must be chosen.
     */
    private JsonObject standbyCalculation(JsonObject request) {
        String amountText = text(request, "creditAmount");
        String due = text(request, "creditDueTxt");
        BigDecimal amount = amountText == null ? null : new BigDecimal(amountText);
        if (amount == null || amount.signum() <= 0) {
            return Services.error("SC-01", "Lütfen kredi tutarını giriniz.");
        }
        if (amount.compareTo(MIN_CREDIT) < 0) {
            return Services.error("SC-02", "Kredi tutarı en az " + Services.amount(MIN_CREDIT, "TL") + " olmalıdır.");
        }
        if (amount.compareTo(standbyLimit()) > 0) {
            return Services.error("SC-03", "Kredi tutarı kullanabileceğiniz " + Services.amount(standbyLimit(), "TL") + " limitini aşıyor.");
        }
        if (amount.compareTo(renewedDebt()) < 0) {
            return Services.error("SC-09", "Kredi tutarı kapatılacak kredilerinizin borcundan (" + Services.amount(renewedDebt(), "TL") + ") az olamaz.");
        }
        if (due == null) {
            return Services.error("SC-04", "Lütfen vade seçiniz.");
        }
        int months = Integer.parseInt(due);
        BigDecimal installment = installment(amount, months);
        pendingCredit = new JsonObject();
        pendingCredit.addProperty("amount", amount);
        pendingCredit.addProperty("months", months);
        pendingCredit.addProperty("installment", installment);
        pendingCredit.addProperty("applId", text(request, "applId"));
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Kredi tutarı", Services.amount(amount, "TL"), "Vade", months + " ay",
                "Aylık faiz", "%" + MONTHLY_RATE, "Taksit tutarı", Services.amount(installment, "TL"),
                "Toplam geri ödeme", Services.amount(installment.multiply(new BigDecimal(months)), "TL")));
        return out;
    }

    /** The equal monthly installment of an amount over months at MONTHLY_RATE. */
    static BigDecimal installment(BigDecimal amount, int months) {
        double rate = MONTHLY_RATE.doubleValue() / 100;
        double factor = Math.pow(1 + rate, months);
        return BigDecimal.valueOf(amount.doubleValue() * rate * factor / (factor - 1)).setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * StandbyCreditApply1NwMobileOutput of the income step: the customer's income and work, the
     * work types and jobs to choose from.
     */
    private JsonObject standbyIncome() {
        JsonObject out = new JsonObject();
        if (pendingCredit == null) {
            return Services.error("SC-05", "Önce kredi tutarını ve vadesini belirleyiniz.");
        }
        out.addProperty("smeCustomer", false);
        out.addProperty("applId", applicationNumber);
        out.addProperty("creditType", "IHT");
        out.addProperty("incomeStr", customer.number("monthlyIncome").setScale(0, RoundingMode.DOWN).toPlainString());
        out.add("workTypesList", cells("Ücretli çalışan", "U", "Emekli", "E", "Serbest meslek", "S"));
        out.addProperty("workingType", "U");
        out.add("jobTypesList", cells("Mühendis", "MUH", "Öğretmen", "OGR", "Diğer", "DGR"));
        out.addProperty("job", "MUH");
        return out;
    }

    /**
     * StandbyCreditApply2NwMobileOutput (StandbyCreditApply2NwMobileInput): a monthly income and
     * a work type are required, and the installment may take at most half of the income. Above
     * that the customer is directed back to the calculator when half the income carries a
     * smaller credit of the same maturity (at least the smallest credit); else refused.
     */
    private JsonObject standbyWork(JsonObject request) {
        String incomeText = text(request, "income");
        BigDecimal income = incomeText == null ? BigDecimal.ZERO : new BigDecimal(incomeText);
        if (income.signum() <= 0) {
            return Services.error("SC-06", "Lütfen aylık gelirinizi giriniz.");
        }
        if (text(request, "workingType") == null) {
            return Services.error("SC-07", "Lütfen çalışma şeklinizi seçiniz.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("smeCustomer", false);
        out.addProperty("applId", applicationNumber);
        if (pendingCredit == null) {
            return Services.error("SC-05", "Önce kredi tutarını ve vadesini belirleyiniz.");
        }
        BigDecimal installment = pendingCredit.get("installment").getAsBigDecimal();
        if (installment.multiply(new BigDecimal(2)).compareTo(income) > 0) {
            BigDecimal carried = carriedAmount(income, pendingCredit.get("months").getAsInt());
            if (carried.compareTo(MIN_CREDIT) >= 0) {
                pendingCredit.addProperty("carried", carried);
                out.addProperty("calculatorDirection", true);
                out.addProperty("directionTxt", "Aylık " + Services.amount(installment, "TL") + " taksit, bildirdiğiniz gelirin yarısını aşıyor. Geliriniz "
                        + pendingCredit.get("months").getAsInt() + " ay vadede en çok " + Services.amount(carried, "TL") + " krediyi karşılıyor; tutarı hesap makinesinde yeniden belirleyiniz.");
                return out;
            }
            out.addProperty("refused", true);
            out.addProperty("reasonTxt", "Aylık " + Services.amount(installment, "TL") + " taksit, bildirdiğiniz gelirin yarısını aşıyor.");
            return out;
        }
        pendingCredit.addProperty("income", income);
        out.addProperty("refused", false);
        for (String list : new String[] {"sectorList", "workplaceTitleList", "educationList", "operationSubjectList",
                "socialSecurityList", "subsectorAndOccupationList", "customerHomeAddressPropertyList",
                "customerWorkAddressPropertyList", "customerMobilePhones", "customerHomeAddressListOutputs",
                "customerWorkAddressListOutputs"}) {
            out.add(list, new JsonArray());
        }
        return out;
    }

    /**
     * The largest credit, in hundreds, whose installment over the months takes at most half the
     * income (the installment formula solved for the amount).
     */
    static BigDecimal carriedAmount(BigDecimal income, int months) {
        double rate = MONTHLY_RATE.doubleValue() / 100;
        double factor = Math.pow(1 + rate, months);
        double amount = income.doubleValue() / 2 * (factor - 1) / (rate * factor);
        return BigDecimal.valueOf(Math.floor(amount / 100) * 100).setScale(0, RoundingMode.DOWN);
    }

    /**
     * StandbyCreditApply1NwMobileOutput of the first page loaded again after the income step's
     * direction: the offer (the credits chosen to close stay chosen), its amount the one that the
     * declared income carries.
     */
    private JsonObject calculatorAgain() {
        JsonObject out = standbyOffer();
        out.addProperty("hubviewFlow", hubFlow(pendingCredit == null ? null : text(pendingCredit, "applId"), out));
        if (!out.get("refused").getAsBoolean() && pendingCredit != null && pendingCredit.has("carried")) {
            BigDecimal amount = pendingCredit.get("carried").getAsBigDecimal().min(out.get("creditAmount").getAsBigDecimal());
            out.addProperty("creditAmount", amount);
            out.addProperty("creditsNwLimitInfoText", "Bildirdiğiniz gelire göre kullanabileceğiniz kredi tutarı en çok " + Services.amount(amount, "TL"));
        }
        return out;
    }

    /** StandbyCreditApply3NwMobileOutput: the application's summary the confirm page shows. */
    private JsonObject standbySummary() {
        if (pendingCredit == null || !pendingCredit.has("income")) {
            return Services.error("SC-05", "Önce kredi tutarını ve vadesini belirleyiniz.");
        }
        JsonObject out = new JsonObject();
        int months = pendingCredit.get("months").getAsInt();
        BigDecimal installment = pendingCredit.get("installment").getAsBigDecimal();
        out.addProperty("content", confirmPage(null, "Başvuru", "İhtiyaç kredisi", "Tutar", Services.amount(pendingCredit.get("amount").getAsBigDecimal(), "TL"),
                "Vade", months + " ay", "Taksit tutarı", Services.amount(installment, "TL"),
                "Aylık gelir", Services.amount(pendingCredit.get("income").getAsBigDecimal(), "TL")));
        out.addProperty("smeCustomer", false);
        out.addProperty("calculatorDirection", false);
        return out;
    }

    /** StandbyCreditApplyOkNwMobileOutput of the status poll: the evaluation is over at once. */
    private JsonObject standbyStatus() {
        JsonObject out = new JsonObject();
        out.addProperty("endRetry", true);
        out.addProperty("applId", applicationNumber);
        out.addProperty("status", pendingCredit == null ? "X" : "Y");
        return out;
    }

    /**
     * StandbyCreditApplyOkNwMobileOutput: the confirmed application is approved and its credit
     * opened (it shows in the credits and the applications lists), its amount paid into the
     * customer's first TL account.
     */
    private JsonObject standbyOk() {
        JsonObject out = new JsonObject();
        out.addProperty("applId", applicationNumber);
        out.addProperty("smeCustomer", false);
        if (pendingCredit == null) {
            out.addProperty("standbyCreditApplyCanceled", true);
            out.addProperty("detailExplanation", "Onaylanacak kredi başvurusu bulunamadı.");
            return out;
        }
        // An income above the one on record is confirmed through e-Devlet (the government's
        // records, governmentIncome) before the credit is decided: the application waits for the
        // customer's consent there; an income the records do not cover is left for documents.
        BigDecimal declared = pendingCredit.has("income") ? pendingCredit.get("income").getAsBigDecimal() : BigDecimal.ZERO;
        if (declared.compareTo(customer.number("monthlyIncome")) > 0) {
            if (!pendingCredit.has("governmentConsent")) {
                out.addProperty("flagGovProcess", true);
                out.addProperty("status", "G");
                return out;
            }
            BigDecimal recorded = customer.number("governmentIncome");
            if (declared.compareTo(recorded) > 0) {
                out.addProperty("flagAfterGovProcess", true);
                out.addProperty("status", "B");
                out.addProperty("flagGovProcessMessageHeader", "Gelir belgenizi <b>kredi@example.com</b> adresine e-posta ile gönderebilirsiniz.");
                out.addProperty("flagGovProcessMessage", "Belgeyi nasıl hazırlayacağınızı ::videomuzda:: izleyebilirsiniz.");
                out.addProperty("detailExplanation", "e-Devlet kayıtlarındaki geliriniz (" + Services.amount(recorded, "TL")
                        + ") bildirdiğiniz gelirin (" + Services.amount(declared, "TL") + ") altında; başvurunuz gelir belgeniz gelince değerlendirilecek.");
                return out;
            }
        }
        JsonObject application = pendingCredit;
        pendingCredit = null;
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        int months = application.get("months").getAsInt();
        String date = new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date());
        JsonObject payInto = null;
        for (JsonObject account : customer.accounts()) {
            if (payInto == null && "TL".equals(account.get("currency").getAsString())) {
                payInto = account;
            }
        }
        JsonObject credit = newCredit(amount, months, application.get("installment").getAsBigDecimal(), payInto, java.time.LocalDate.now().plusMonths(1));
        long number = credit.get("accountNumber").getAsLong() - 1;
        // The credits it closes are paid from it; the rest goes into the account.
        BigDecimal closed = renewedDebt();
        for (JsonElement renewed : renewedCredits) {
            customer.list("credits").remove(renewed);
        }
        renewedCredits = new JsonArray();
        customer.list("credits").add(credit);
        JsonObject row = new JsonObject();
        row.addProperty("applicationNumber", String.valueOf(applicationNumber));
        row.addProperty("product", "İhtiyaç Kredisi");
        row.addProperty("amount", amount);
        row.addProperty("status", "Onaylandı");
        row.addProperty("date", date);
        customer.list("creditApplications").add(row);
        if (payInto != null) {
            customer.book(payInto.get("accountNumber").getAsLong(), new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()),
                    "İhtiyaç kredisi " + (number + 1), amount.subtract(closed));
        }
        out.addProperty("showOkPage", true);
        out.addProperty("status", "Y");
        out.addProperty("standbyCreditApplyFinalApprove", true);
        out.addProperty("explanation", "Kredi başvurunuz onaylandı.");
        out.addProperty("detailExplanation", Services.amount(amount, "TL") + " tutarındaki " + months
                + " ay vadeli ihtiyaç krediniz onaylandı ve hesabınıza aktarıldı.");
        out.addProperty("nbsmResultForTracking", "D");
        return out;
    }

    /**
     * StandbyCreditApplyGovRedirectMobileOutput: the page that sends the customer to e-Devlet to
     * share the income the government's records hold for the waiting application (its header and
     * steps: customer.json's governmentIncomeShare).
     */
    private JsonObject governmentIncomeStep() {
        if (pendingCredit == null) {
            return Services.error("SC-05", "Önce kredi tutarını ve vadesini belirleyiniz.");
        }
        JsonObject share = customer.part("governmentIncomeShare");
        JsonObject out = new JsonObject();
        out.addProperty("smeCustomer", false);
        out.add("flagGovProcessMessageHeader", share.get("header"));
        out.addProperty("flagGovProcessMessageWithoutLink", "Bildirdiğiniz gelir (" + Services.amount(pendingCredit.get("income").getAsBigDecimal(), "TL")
                + ") kayıtlı gelirinizden yüksek. Başvurunuz, e-Devlet'teki gelir bilginizi paylaşmanızla sürecek.");
        out.add("instructions", share.get("instructions").deepCopy());
        // No explanatory video is offered: the video URLs stay absent (an empty one is no picture path).
        return out;
    }

    /**
     * StandbyCreditGovRedirectSsoOutput: the e-Devlet address where the customer consents to
     * share the income; the waiting application is then decided with the government's records.
     */
    private JsonObject governmentIncomeConsent() {
        if (pendingCredit == null) {
            return Services.error("SC-05", "Önce kredi tutarını ve vadesini belirleyiniz.");
        }
        pendingCredit.addProperty("governmentConsent", true);
        JsonObject out = new JsonObject();
        out.addProperty("ssoGovUrl", "https://www.turkiye.gov.tr/gelir-bilgisi-paylasimi?basvuru=" + applicationNumber);
        return out;
    }

    /** StandbyCreditApplicationTrackingSearchEntryNwMobileOutput: search by number or by dates. */
    private JsonObject trackingEntry() {
        JsonObject out = new JsonObject();
        out.add("creditSearchTypeList", cells("Başvuru numarası ile", "N", "Tarih aralığı ile", "T"));
        JsonArray types = cells("Tümü", "", "İhtiyaç Kredisi", "İhtiyaç Kredisi", "Taşıt Kredisi", "Taşıt Kredisi");
        types.get(0).getAsJsonObject().addProperty("selectedItem", true);
        out.add("creditTypeList", types);
        out.addProperty("aramaTipi", "N");
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, -3);
        out.addProperty("minDate", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(from.getTime()));
        out.addProperty("baslangicTarihi", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(from.getTime()));
        out.addProperty("bitisTarihi", new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new Date()));
        return out;
    }

    /**
     * StandbyCreditApplicationTrackingSearchListNwMobileOutput
     * (StandbyCreditApplicationTrackingSearchListNwMobileInput): the customer's applications with
     * the given number, or those of the chosen type made within the dates; one match comes with
     * its detail.
     */
    private JsonObject trackingSearch(JsonObject request) {
        String number = text(request, "basvuruNumarasi");
        String type = text(request, "basvuruTuru");
        String from = day(text(request, "baslangicTarihi"));
        String to = day(text(request, "bitisTarihi"));
        JsonArray rows = new JsonArray();
        JsonObject match = null;
        for (JsonElement element : customer.list("creditApplications")) {
            JsonObject application = element.getAsJsonObject();
            if (number != null && !number.equals(application.get("applicationNumber").getAsString())) {
                continue;
            }
            String made = day(application.get("date").getAsString());
            if (type != null && !type.isEmpty() && !type.equals(application.get("product").getAsString())
                    || from != null && made.compareTo(from) < 0 || to != null && made.compareTo(to) > 0) {
                continue;
            }
            match = application;
            rows.add(trackingRow(application));
        }
        JsonObject out = new JsonObject();
        out.add("applicationList", rows);
        out.addProperty("hasApplication", rows.size() > 0);
        out.addProperty("hasOneApplicationData", rows.size() == 1);
        if (rows.size() == 1) {
            out.add("oneRecordDetail", trackingDetail(match));
        }
        if (rows.size() == 0) {
            out.addProperty("applicationListNoDataText", number != null ? number + " numaralı başvurunuz bulunamadı." : "Başvurunuz bulunmuyor.");
        }
        return out;
    }

    /** A date given as dd/MM/yyyy or dd.MM.yyyy as yyyyMMdd, so that dates compare as texts. */
    private static String day(String date) {
        if (date == null || date.length() < 10) {
            return null;
        }
        return date.substring(6, 10) + date.substring(3, 5) + date.substring(0, 2);
    }

    /** A CreditApplicationResultListMobileOutput row of an application. */
    private static JsonObject trackingRow(JsonObject application) {
        JsonObject row = new JsonObject();
        row.addProperty("applId", application.get("applicationNumber").getAsBigDecimal());
        row.addProperty("itemValue", application.get("applicationNumber").getAsString());
        row.addProperty("applDate", application.get("date").getAsString());
        row.addProperty("applDateFormatted", application.get("date").getAsString());
        row.addProperty("statusDescr", application.get("status").getAsString());
        row.addProperty("creditStatusFormatted", application.get("status").getAsString());
        row.addProperty("creditTypeDescr", application.get("product").getAsString());
        row.addProperty("creditTypeCodeFormatted", application.get("product").getAsString());
        row.addProperty("creditStatusFormattedDescription", application.get("status").getAsString());
        row.addProperty("creditAmount", application.get("amount").getAsBigDecimal());
        row.addProperty("creditCurrCode", "TL");
        row.addProperty("creditAmountFormatted", Services.amount(application.get("amount").getAsBigDecimal(), "TL"));
        if (application.has("months")) {
            row.addProperty("creditDueNumFormatted", application.get("months").getAsInt() + " ay");
        }
        row.addProperty("forNw", true);
        return row;
    }

    /** StandbyCreditApplicationTrackingDetailNwMobileOutput (selectedRecordItemValue). */
    private JsonObject trackingDetail(JsonObject request) {
        String number = text(request, "selectedRecordItemValue");
        if (request.has("applicationNumber")) {
            number = request.get("applicationNumber").getAsString();
        }
        for (JsonElement element : customer.list("creditApplications")) {
            JsonObject application = element.getAsJsonObject();
            if (application.get("applicationNumber").getAsString().equals(number)) {
                JsonObject out = new JsonObject();
                out.addProperty("applicationId", application.get("applicationNumber").getAsBigDecimal());
                out.addProperty("hasApplication", true);
                JsonArray steps = new JsonArray();
                JsonObject step = new JsonObject();
                step.addProperty("statusText", application.get("status").getAsString());
                step.addProperty("creditStatus", application.get("status").getAsString());
                step.addProperty("creditDescription", application.get("product").getAsString() + " "
                        + Services.amount(application.get("amount").getAsBigDecimal(), "TL"));
                step.addProperty("creditStepExplanation", application.get("date").getAsString());
                step.addProperty("completedFlag", "E");
                steps.add(step);
                out.add("applicationDetailList", steps);
                trackingOperations(application, out);
                return out;
            }
        }
        return Services.error("ST-01", "Başvuru bulunamadı.");
    }

    /** The travel health policy being bought: its insured, dates, place and product, its price. */
    private JsonObject pendingPolicy;

    /**
     * TravelHealthInsuranceIdentityMobileOutput: the insured (the customer or someone else), the
     * customer's identity, address, phone and e-mail.
     */
    private JsonObject travelIdentity() {
        JsonObject out = new JsonObject();
        JsonArray insured = cells("Kendim", "K", "Başka biri", "B");
        insured.get(0).getAsJsonObject().addProperty("selectedItem", true);
        out.add("insuredTypeList", insured);
        out.add("prefilledCustomerIdentityInfoList", cells("Ad Soyad", customer.fullName(), "Müşteri no", customer.customerNumber()));
        JsonArray addresses = new JsonArray();
        JsonObject address = new JsonObject();
        address.addProperty("addressType", "E");
        address.addProperty("addressTypeText", "Ev adresi");
        address.addProperty("address", customer.branchName() + ", İstanbul");
        address.addProperty("itemValue", "ADR1");
        address.addProperty("selected", true);
        addresses.add(address);
        out.add("addressList", addresses);
        JsonArray phones = contactCells("phones", "phoneNum");
        out.add("fixedPhoneList", phones);
        out.addProperty("mobilePhone", phones.get(0).getAsJsonObject().get("displayValue").getAsString());
        out.add("emailList", contactCells("emails", "communicationAddress"));
        out.addProperty("hasNoAvailableAccount", customer.accounts().isEmpty());
        return out;
    }

    /** The person someone else's identity number named in the last inquiry, or null. */
    private JsonObject inquiredPerson;

    /**
     * TravelHealthInsuranceTCKNInqueryMobileOutput (TravelHealthInsuranceTCKNInqueryMobileInput.tckn):
     * the person the identity number names in the population registry (the data file's
     * registeredPersons), their name and birth date; a number whose check digits are wrong, or that
     * names no one there, is refused.
     */
    private JsonObject travelIdentityInquiry(JsonObject request) {
        String tckn = text(request, "tckn");
        inquiredPerson = null;
        if (tckn == null || !identityNumber(tckn)) {
            return Services.error("TH-09", "Kimlik numarası geçerli değil.");
        }
        JsonObject person = listItem("registeredPersons", "identityNumber", tckn);
        if (person == null) {
            return Services.error("TH-10", "Bu kimlik numarasıyla kayıtlı bir kişi bulunamadı.");
        }
        inquiredPerson = person;
        JsonObject out = new JsonObject();
        out.add("prefilledIdentityInfoList", cells("Ad Soyad", person.get("name").getAsString(), "Doğum tarihi", person.get("birthDate").getAsString()));
        return out;
    }

    /**
     * Whether the text is a Turkish identity number: eleven digits, the first not 0, the tenth
     * from the odd and even places' sums, the eleventh the first ten's sum (mod 10).
     */
    static boolean identityNumber(String tckn) {
        if (!tckn.matches("[1-9]\\d{10}")) {
            return false;
        }
        int[] d = new int[11];
        for (int i = 0; i < 11; i++) {
            d[i] = tckn.charAt(i) - '0';
        }
        int odd = d[0] + d[2] + d[4] + d[6] + d[8];
        int even = d[1] + d[3] + d[5] + d[7];
        int sum = odd + even + d[9];
        return Math.floorMod(odd * 7 - even, 10) == d[9] && sum % 10 == d[10];
    }

    /**
     * TravelHealthInsuranceInfoEntryMobileOutput (TravelHealthInsuranceInfoEntryMobileInput): an
     * insured and an address are required, someone else (B) found by the identity inquiry; the
     * travel can start from tomorrow to six months on.
     */
    private JsonObject travelInfoEntry(JsonObject request) {
        if (text(request, "insuredType") == null || text(request, "address") == null) {
            return Services.error("TH-01", "Lütfen sigortalıyı ve adresini seçiniz.");
        }
        boolean someoneElse = "B".equals(text(request, "insuredType"));
        if (someoneElse && inquiredPerson == null) {
            return Services.error("TH-11", "Lütfen sigortalının kimlik numarasını giriniz.");
        }
        pendingPolicy = new JsonObject();
        pendingPolicy.addProperty("insuredType", text(request, "insuredType"));
        pendingPolicy.addProperty("insured", someoneElse ? inquiredPerson.get("name").getAsString() : customer.fullName());
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        JsonObject out = new JsonObject();
        out.addProperty("minStartDate", format.format(day.getTime()));
        out.addProperty("minEndDate", format.format(day.getTime()));
        day.add(Calendar.MONTH, 6);
        out.addProperty("maxStartDate", format.format(day.getTime()));
        day.add(Calendar.YEAR, 1);
        out.addProperty("maxEndDate", format.format(day.getTime()));
        out.addProperty("checkMaxStartDate", true);
        out.addProperty("yearInterval", 1);
        out.add("travelPlaceList", cells("Avrupa", "AVR", "Tüm dünya", "DNY"));
        out.add("travelTypeList", cells("Tek seyahat", "T", "Çoklu seyahat", "C"));
        out.addProperty("travelTypeInfoMsg", "184 günü aşan seyahatlerde seyahat türünü seçiniz.");
        return out;
    }

    /** The daily price of a travel place, in TL. */
    private static BigDecimal dailyPrice(String place) {
        return "DNY".equals(place) ? new BigDecimal("9.50") : new BigDecimal("6.00");
    }

    /**
     * TravelHealthInsuranceProductSelectionMobileOutput (start and end date, travel place): the
     * products with their prices for the days of the travel.
     */
    private JsonObject travelProducts(JsonObject request) {
        String start = text(request, "startDate");
        String end = text(request, "endDate");
        String place = text(request, "travelPlace");
        if (start == null || end == null || place == null) {
            return Services.error("TH-02", "Lütfen seyahat tarihlerini ve bölgesini seçiniz.");
        }
        long days;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
            days = (format.parse(end).getTime() - format.parse(start).getTime()) / 86_400_000L + 1;
        } catch (java.text.ParseException e) {
            return Services.error("TH-03", "Seyahat tarihleri okunamadı.");
        }
        if (days < 1) {
            return Services.error("TH-04", "Dönüş tarihi gidiş tarihinden önce olamaz.");
        }
        if (pendingPolicy == null) {
            pendingPolicy = new JsonObject();
        }
        pendingPolicy.addProperty("startDate", start);
        pendingPolicy.addProperty("endDate", end);
        pendingPolicy.addProperty("place", place);
        pendingPolicy.addProperty("days", days);
        JsonArray products = new JsonArray();
        String[][] kinds = {{"STD", "Standart", "1"}, {"PLS", "Plus", "1.5"}};
        for (String[] kind : kinds) {
            BigDecimal price = dailyPrice(place).multiply(new BigDecimal(kind[2])).multiply(BigDecimal.valueOf(days)).setScale(2, RoundingMode.HALF_UP);
            JsonObject product = new JsonObject();
            // The radio row shows each entry's name: the product, then its premium.
            product.add("comboList", cells(kind[1] + " teminat", kind[0], "Prim: " + Services.amount(price, "TL"), ""));
            products.add(product);
        }
        JsonObject out = new JsonObject();
        out.add("productInfoList", products);
        return out;
    }

    /**
     * TravelHealthInsurancePaymentInfoMobileOutput (productType): the premium of the chosen
     * product and the accounts it can be paid from.
     */
    private JsonObject travelPaymentInfo(JsonObject request) {
        String product = text(request, "productType");
        if (product == null || pendingPolicy == null || !pendingPolicy.has("days")) {
            return Services.error("TH-05", "Lütfen bir ürün seçiniz.");
        }
        BigDecimal price = dailyPrice(pendingPolicy.get("place").getAsString())
                .multiply("PLS".equals(product) ? new BigDecimal("1.5") : BigDecimal.ONE)
                .multiply(pendingPolicy.get("days").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP);
        pendingPolicy.addProperty("product", product);
        pendingPolicy.addProperty("premium", price);
        JsonObject out = new JsonObject();
        out.addProperty("grossAmount", price);
        out.addProperty("grossAmountTl", price);
        out.addProperty("currencyCode", "TL");
        out.add("prefilledInfoList", cells("Ürün", "PLS".equals(product) ? "Plus teminat" : "Standart teminat",
                "Seyahat", pendingPolicy.get("startDate").getAsString() + " - " + pendingPolicy.get("endDate").getAsString(),
                "Prim", Services.amount(price, "TL")));
        out.add("accountCardContainer", accounts("TL"));
        out.addProperty("hasNoAvailableAccountOrCard", customer.accounts().isEmpty());
        return out;
    }

    /**
     * TravelHealthInsuranceConfirmMobileOutput (accountItemValue or cardItemValue): the premium
     * is taken from the chosen account, which must hold it.
     */
    private JsonObject travelConfirm(JsonObject request) {
        if (pendingPolicy == null || !pendingPolicy.has("premium")) {
            return Services.error("TH-05", "Lütfen bir ürün seçiniz.");
        }
        String account = text(request, "accountItemValue");
        if (account == null) {
            return Services.error("TH-06", "Lütfen primin ödeneceği hesabı seçiniz.");
        }
        JsonObject from = customer.byItemValue(account);
        BigDecimal premium = pendingPolicy.get("premium").getAsBigDecimal();
        if (from == null) {
            return Services.error("TH-06", "Lütfen primin ödeneceği hesabı seçiniz.");
        }
        if (from.get("availableBalance").getAsBigDecimal().compareTo(premium) < 0) {
            return Services.error("TH-07", "Hesabınızın kullanılabilir bakiyesi primi karşılamıyor.");
        }
        pendingPolicy.addProperty("account", from.get("accountNumber").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Ürün", "Seyahat sağlık sigortası",
                "Sigortalı", pendingPolicy.has("insured") ? pendingPolicy.get("insured").getAsString() : customer.fullName(),
                "Seyahat", pendingPolicy.get("startDate").getAsString() + " - "
                + pendingPolicy.get("endDate").getAsString(), "Prim", Services.amount(premium, "TL"), "Ödeme hesabı", accountName(from)));
        return out;
    }

    /**
     * TravelHealthInsuranceOKMobileOutput: the policy is issued (it shows in the policies list)
     * and its premium taken from the account.
     */
    private JsonObject travelOk() {
        if (pendingPolicy == null || !pendingPolicy.has("account")) {
            return Services.error("TH-08", "Onaylanacak poliçe bulunamadı.");
        }
        JsonObject policy = pendingPolicy;
        pendingPolicy = null;
        long account = policy.get("account").getAsLong();
        BigDecimal premium = policy.get("premium").getAsBigDecimal();
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "Seyahat sağlık sigortası primi", premium.negate());
        String number = "71-2026-" + (4512 + customer.list("policies").size());
        JsonObject row = new JsonObject();
        row.addProperty("policyNo", number);
        row.addProperty("renewalNo", "0");
        row.addProperty("productName", "Seyahat Sağlık Sigortası");
        row.addProperty("policyType", "S");
        row.addProperty("productDetail", policy.get("startDate").getAsString() + " - " + policy.get("endDate").getAsString());
        if (policy.has("insured")) {
            row.add("insured", policy.get("insured"));
        }
        customer.list("policies").add(row);
        JsonObject out = new JsonObject();
        out.addProperty("message", number + " numaralı seyahat sağlık sigortası poliçeniz düzenlendi.");
        out.addProperty("accountNumber", account);
        out.addProperty("branchNumber", customer.account(account).get("branchNumber").getAsBigDecimal());
        out.addProperty("referenceId", number);
        out.addProperty("showReceipt", false);
        return out;
    }

    /**
     * SavingInsuranceEntryMobileOutput of the saving insurance's first step (the insured vehicle):
     * the customer (the licence owner), the addresses, the brands and model years of the bank's
     * vehicle value list (the data file's vehicleValues) and the cities. Sent again with the
     * first step's input (SavingInsuranceEntry11MobileInput), it checks the plate of a car that
     * has one.
     */
    private JsonObject savingInsuranceEntry(JsonObject request) {
        if (request.has("plakaNo")) {
            // The no-claim discount's plate inquiry: the bank's record of the plate's past claims.
            JsonObject out = savingInsuranceChoices();
            out.addProperty("inquiryMessage", "Bu plakalı araç için kayıtlı hasar bulunmuyor: hasarsızlık indirimi uygulanır.");
            return out;
        }
        if (request.has("carHasAPlate") && request.get("carHasAPlate").getAsBoolean()) {
            JsonObject plate = request.has("plate") && request.get("plate").isJsonObject() ? request.getAsJsonObject("plate") : new JsonObject();
            if (text(plate, "plateCity") == null || text(plate, "plateLetters") == null || text(plate, "plateNumber") == null) {
                return Services.error("SI-01", "Lütfen aracınızın plakasını giriniz.");
            }
        }
        pendingInsurance = new JsonObject();
        if (request.has("carHasAPlate") && request.get("carHasAPlate").getAsBoolean()) {
            JsonObject plate = request.getAsJsonObject("plate");
            pendingInsurance.addProperty("plate", text(plate, "plateCity") + " " + text(plate, "plateLetters") + " " + text(plate, "plateNumber"));
        }
        pendingInsurance.addProperty("carLicenseOwner", !request.has("carLicenseOwner") || request.get("carLicenseOwner").getAsBoolean());
        return savingInsuranceChoices();
    }

    /** The saving insurance (its vehicle, premium and payment) being applied for. */
    private JsonObject pendingInsurance;

    private JsonObject savingInsuranceChoices() {
        JsonObject out = new JsonObject();
        out.addProperty("tcYabanciKimlikNo", customer.customerNumber());
        out.addProperty("kazandiranKaskoadi", customer.firstName());
        out.addProperty("kazandiranKaskosoyadi", customer.surname());
        JsonArray brands = new JsonArray();
        JsonArray years = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : customer.list("vehicleValues")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (seen.add("b" + vehicle.get("brand").getAsString())) {
                brands.addAll(cells(vehicle.get("brandText").getAsString(), vehicle.get("brand").getAsString()));
            }
            if (seen.add("y" + vehicle.get("year").getAsString())) {
                years.addAll(cells(vehicle.get("year").getAsString(), vehicle.get("year").getAsString()));
            }
        }
        out.add("brands", brands);
        out.add("modelYears", years);
        JsonArray cities = new JsonArray();
        JsonObject city = new JsonObject();
        city.addProperty("cityName", "İstanbul");
        city.addProperty("itemValue", "34");
        cities.add(city);
        out.add("cityMobileList", cities);
        out.add("plateMobileList", new JsonArray());
        out.add("paymentChooseList", cells("Peşin", "P", "4 taksit", "T4"));
        JsonArray addresses = new JsonArray();
        JsonObject address = new JsonObject();
        address.addProperty("addressTypeText", "Ev adresi");
        address.addProperty("address", customer.branchName() + ", İstanbul");
        address.addProperty("itemValue", "ADR1");
        address.addProperty("selected", true);
        addresses.add(address);
        out.add("customerAddressListOutput", addresses);
        // Extra equipment is insured up to a tenth of the vehicle's value each.
        out.addProperty("soundMaxRatio", "10");
        out.addProperty("otherMaxRatio", "10");
        out.addProperty("soundMaxRatioMessage", "Ses ve görüntü cihazları aracın değerinin %10'unu geçemez.");
        out.addProperty("otherMaxRatioMessage", "Diğer ek donanım aracın değerinin %10'unu geçemez.");
        out.addProperty("inquiryOk", true);
        out.addProperty("error1", false);
        return out;
    }

    /** The vehicle value list's row of a brand, model year and (when given) model. */
    private JsonObject vehicle(String brand, String year, String model) {
        for (JsonElement element : customer.list("vehicleValues")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (vehicle.get("brand").getAsString().equals(brand) && vehicle.get("year").getAsString().equals(year)
                    && (model == null || vehicle.get("model").getAsString().equals(model))) {
                return vehicle;
            }
        }
        return null;
    }

    /** SavingInsuranceEntryMobileOutput with the models of a brand and model year (brand, modelYear). */
    private JsonObject savingInsuranceModels(JsonObject request) {
        String brand = text(request, "brand");
        String year = text(request, "modelYear");
        JsonObject out = savingInsuranceChoices();
        JsonArray models = new JsonArray();
        for (JsonElement element : customer.list("vehicleValues")) {
            JsonObject vehicle = element.getAsJsonObject();
            if (vehicle.get("brand").getAsString().equals(brand) && vehicle.get("year").getAsString().equals(year)) {
                models.addAll(cells(vehicle.get("modelText").getAsString(), vehicle.get("model").getAsString()));
            }
        }
        if (models.size() == 0) {
            return Services.error("SI-02", "Bu marka ve model yılında sigortalanabilecek araç bulunamadı.");
        }
        out.add("models", models);
        return out;
    }

    /** SavingInsuranceEntryMobileOutput with the chosen vehicle's value (brand, modelYear, model). */
    private JsonObject savingInsuranceValue(JsonObject request) {
        JsonObject vehicle = vehicle(text(request, "brand"), text(request, "modelYear"), text(request, "model"));
        if (vehicle == null || pendingInsurance == null) {
            return Services.error("SI-02", "Bu marka ve model yılında sigortalanabilecek araç bulunamadı.");
        }
        BigDecimal value = vehicle.get("value").getAsBigDecimal();
        pendingInsurance.add("vehicle", vehicle);
        JsonObject out = savingInsuranceChoices();
        out.addProperty("modelYear", vehicle.get("year").getAsBigDecimal());
        out.addProperty("brandText", vehicle.get("brandText").getAsString());
        out.addProperty("modelText", vehicle.get("modelText").getAsString());
        out.addProperty("selectedBrand", vehicle.get("brand").getAsString());
        out.addProperty("selectedModel", vehicle.get("model").getAsString());
        out.addProperty("vehicleValue", value);
        out.addProperty("vehicleValueText", Services.amount(value, "").trim());
        return out;
    }

    /** The packages of the second step: their names and prices. */
    private static final String[][] INSURANCE_PACKAGES = {
        {"package2", "Mini onarım", "450"}, {"package3", "İkame araç", "900"}, {"package4", "Yol yardım", "300"}, {"package5", "Kişisel eşya", "250"}};
    /** The discounts of the second step: their names and rates (of the main coverage). */
    private static final String[][] INSURANCE_DISCOUNTS = {
        {"v1SeneBoyuncaKazaYapmayacagim", "1 yıl boyunca kaza yapmayacağım", "0.08"},
        {"onarimIcinAnlasmaliServislereGidecegim", "Onarım için anlaşmalı servislere gideceğim", "0.05"}};

    /**
     * The main coverage's premium: 2% of the vehicle's value, a tenth more with LPG, 3% of the
     * extra equipment's value, a tenth less with the no-claim discount.
     */
    private BigDecimal mainCoverage() {
        BigDecimal premium = pendingInsurance.getAsJsonObject("vehicle").get("value").getAsBigDecimal().multiply(new BigDecimal("0.02"));
        if (pendingInsurance.get("lpg").getAsBoolean()) {
            premium = premium.multiply(new BigDecimal("1.10"));
        }
        premium = premium.add(pendingInsurance.get("equipment").getAsBigDecimal().multiply(new BigDecimal("0.03")));
        if (pendingInsurance.get("noClaim").getAsBoolean()) {
            premium = premium.multiply(new BigDecimal("0.90"));
        }
        return premium.setScale(0, RoundingMode.HALF_UP);
    }

    /** The premium with the chosen packages and discounts (the choices of the calculate input). */
    private BigDecimal insurancePremium(JsonObject choices) {
        BigDecimal main = mainCoverage();
        BigDecimal premium = main;
        for (String[] option : INSURANCE_PACKAGES) {
            if (choices.has(option[0] + "Choice") && choices.get(option[0] + "Choice").getAsBoolean()) {
                premium = premium.add(new BigDecimal(option[2]));
            }
        }
        for (String[] option : INSURANCE_DISCOUNTS) {
            if (choices.has(option[0] + "Choice") && choices.get(option[0] + "Choice").getAsBoolean()) {
                premium = premium.subtract(main.multiply(new BigDecimal(option[2])).setScale(0, RoundingMode.HALF_UP));
            }
        }
        return premium;
    }

    /** What the policy gives back at its end when no claim is made: a tenth of the premium. */
    private static String savingAmount(BigDecimal premium) {
        return premium.divide(BigDecimal.TEN, 2, RoundingMode.DOWN).toPlainString().replace('.', ',');
    }

    /**
     * SavingInsuranceEntryStep2MobileOutput (SavingInsuranceEntry2MobileInput: the vehicle, LPG,
     * extra equipment, no-claim discount): the main coverage, the packages and discounts offered,
     * the premium and the saving. Extra equipment may not pass a tenth of the vehicle's value.
     */
    private JsonObject savingInsuranceStep2(JsonObject request) {
        if (pendingInsurance == null || !pendingInsurance.has("vehicle")) {
            return Services.error("SI-02", "Lütfen sigortalanacak aracı seçiniz.");
        }
        BigDecimal limit = pendingInsurance.getAsJsonObject("vehicle").get("value").getAsBigDecimal().divide(BigDecimal.TEN);
        BigDecimal sound = request.has("sesVeGoruntu") ? request.get("sesVeGoruntu").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal other = request.has("diger") ? request.get("diger").getAsBigDecimal() : BigDecimal.ZERO;
        if (sound.compareTo(limit) > 0 || other.compareTo(limit) > 0) {
            return Services.error("SI-03", "Ek donanımın değeri aracın değerinin %10'unu geçemez.");
        }
        pendingInsurance.addProperty("lpg", request.has("lpgDurumBilgisi") && request.get("lpgDurumBilgisi").getAsBoolean());
        pendingInsurance.addProperty("noClaim", request.has("hasarsizlikIndirimi") && request.get("hasarsizlikIndirimi").getAsBoolean());
        pendingInsurance.addProperty("equipment", sound.add(other));
        pendingInsurance.add("choices", new JsonObject());
        BigDecimal premium = insurancePremium(pendingInsurance.getAsJsonObject("choices"));
        JsonObject out = new JsonObject();
        out.addProperty("anaTeminat", "Kasko");
        out.addProperty("anaTeminatAmount", mainCoverage().toPlainString());
        for (String[] option : INSURANCE_PACKAGES) {
            out.addProperty(option[0] + "Explanation", option[1]);
            out.addProperty(option[0] + "Amount", option[2]);
        }
        for (String[] option : INSURANCE_DISCOUNTS) {
            out.addProperty(option[0] + "Explanation", option[1]);
            out.addProperty(option[0] + "Amount", "-" + mainCoverage().multiply(new BigDecimal(option[2])).setScale(0, RoundingMode.HALF_UP).toPlainString());
        }
        out.addProperty("dataStop", premium);
        out.addProperty("totalSavingAmount", savingAmount(premium));
        return out;
    }

    /** SavingInsuranceEntryStep2CalculateMobileOutput: the premium and saving with the chosen packages and discounts. */
    private JsonObject savingInsuranceCalculate(JsonObject request) {
        if (pendingInsurance == null || !pendingInsurance.has("choices")) {
            return Services.error("SI-02", "Lütfen sigortalanacak aracı seçiniz.");
        }
        pendingInsurance.add("choices", request);
        BigDecimal premium = insurancePremium(request);
        JsonObject out = new JsonObject();
        out.addProperty("dataStart", BigDecimal.ZERO);
        out.addProperty("dataStop", premium);
        out.addProperty("totalSavingAmount", savingAmount(premium));
        out.addProperty("isProfitVisible", true);
        return out;
    }

    /**
     * SavingInsuranceEntryStep3MobileOutput (the calculate input, or none when nothing was
     * changed; or a saved offer taken up, SavingInsuranceOfferListMobileInput: its number): the
     * premium, the ways to pay it (at once, or in four installments) and the accounts to pay from.
     * An offer keeps its premium until its due date.
     */
    private JsonObject savingInsuranceStep3(JsonObject request) {
        BigDecimal premium;
        if (request.has("offer")) {
            JsonObject offer = savedOffer(text(request, "offer"));
            if (offer == null) {
                return Services.error("SI-09", "Teklif bulunamadı.");
            }
            if (day(offer.get("dueDate").getAsString()).compareTo(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date())) < 0) {
                return Services.error("SI-10", "Teklifin geçerlilik süresi doldu; lütfen yeni teklif alınız.");
            }
            pendingInsurance = new JsonObject();
            pendingInsurance.addProperty("offerNo", offer.get("offerNo").getAsString());
            pendingInsurance.addProperty("plate", offer.get("plate").getAsString());
            pendingInsurance.addProperty("carLicenseOwner", offer.get("carLicenseOwner").getAsBoolean());
            pendingInsurance.add("vehicle", offer.get("car").deepCopy());
            premium = offer.get("premium").getAsBigDecimal();
        } else {
            if (pendingInsurance == null || !pendingInsurance.has("choices")) {
                return Services.error("SI-02", "Lütfen sigortalanacak aracı seçiniz.");
            }
            if (request.size() > 0) {
                pendingInsurance.add("choices", request);
            }
            premium = insurancePremium(pendingInsurance.getAsJsonObject("choices"));
        }
        pendingInsurance.addProperty("premium", premium);
        JsonObject out = new JsonObject();
        out.addProperty("primAmount", premium);
        JsonArray types = new JsonArray();
        types.add(paymentType("T4", "4 taksit", premium.divide(new BigDecimal(4), 2, RoundingMode.UP), premium));
        types.add(paymentType("P", "Peşin", premium, premium));
        out.add("paymentTypeList", types);
        out.addProperty("selectedPaymentTypeCode", "P");
        out.addProperty("bonusRatio", "10");
        out.addProperty("bonusRatioMessage", "Hasarsız geçen poliçe döneminin sonunda primin %10'u, " + Services.amount(new BigDecimal(savingAmount(premium).replace(',', '.')), "TL") + ", hesabınıza yatırılır.");
        Calendar due = Calendar.getInstance();
        due.add(Calendar.DAY_OF_MONTH, 15);
        out.addProperty("offerDueDate", new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(due.getTime()));
        out.add("accountCardContainer", accounts("TL"));
        return out;
    }

    /** SavingInsurancePaymentPlanMobileOutput (paymentTypeCode): the installments of the premium and their dates. */
    private JsonObject savingInsurancePaymentPlan(JsonObject request) {
        if (pendingInsurance == null || !pendingInsurance.has("premium")) {
            return Services.error("SI-02", "Lütfen sigortalanacak aracı seçiniz.");
        }
        BigDecimal premium = pendingInsurance.get("premium").getAsBigDecimal();
        int count = "T4".equals(text(request, "paymentTypeCode")) ? 4 : 1;
        BigDecimal installment = premium.divide(new BigDecimal(count), 2, RoundingMode.UP);
        JsonArray rows = new JsonArray();
        Calendar date = Calendar.getInstance();
        for (int i = 1; i <= count; i++) {
            rows.addAll(cells(i + ". taksit, " + new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(date.getTime()),
                    Services.amount(i < count ? installment : premium.subtract(installment.multiply(new BigDecimal(count - 1))), "TL")));
            date.add(Calendar.MONTH, 1);
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Ödeme planı");
        group.add("prefilledList", rows);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject out = new JsonObject();
        out.add("premiumItemGroupList", groups);
        return out;
    }

    /**
     * SavingInsuranceSaveOfferOkMobileOutput: the offer is kept (the data file's insuranceOffers)
     * until its due date, with nothing paid.
     */
    private JsonObject savingInsuranceOfferOk() {
        if (pendingInsurance == null || !pendingInsurance.has("due")) {
            return Services.error("SI-08", "Kaydedilecek teklif bulunamadı.");
        }
        JsonObject insurance = pendingInsurance;
        pendingInsurance = null;
        String number = "T-2026-" + (500 + customer.list("insuranceOffers").size());
        JsonObject vehicle = insurance.getAsJsonObject("vehicle");
        JsonObject offer = new JsonObject();
        offer.addProperty("offerNo", number);
        offer.addProperty("vehicle", vehicle.get("year").getAsString() + " " + vehicle.get("brandText").getAsString() + " " + vehicle.get("modelText").getAsString());
        offer.addProperty("premium", insurance.get("premium").getAsBigDecimal());
        offer.addProperty("plate", insurance.has("plate") ? insurance.get("plate").getAsString() : "");
        offer.add("car", vehicle.deepCopy());
        offer.addProperty("carLicenseOwner", insurance.get("carLicenseOwner").getAsBoolean());
        Calendar valid = Calendar.getInstance();
        valid.add(Calendar.DAY_OF_MONTH, 15);
        offer.addProperty("dueDate", new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(valid.getTime()));
        customer.list("insuranceOffers").add(offer);
        JsonObject operations = new JsonObject();
        operations.addProperty("policyNum", number.replace("T-", "").replace("-", ""));
        operations.addProperty("renewalNum", 0);
        JsonObject out = new JsonObject();
        out.addProperty("message", number + " numaralı Kazandıran Kasko teklifiniz kaydedildi.");
        out.add("policyOperationsOutput", operations);
        return out;
    }

    /** SavingInsuranceOfferListContainerMobileOutput: the saved offers (plate, premium, the day each is valid until). */
    private JsonObject savingInsuranceOffers() {
        JsonArray rows = new JsonArray();
        for (JsonElement element : customer.list("insuranceOffers")) {
            JsonObject offer = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("plateParsed", offer.get("plate").getAsString());
            row.addProperty("totGrossPrmAmount", offer.get("premium").getAsBigDecimal());
            row.addProperty("offerDueDate", offer.get("dueDate").getAsString());
            String number = text(offer, "offerNo");
            if (number != null) {
                row.addProperty("itemValue", number);
                row.addProperty("policyNum", new BigDecimal(number.replace("T-", "").replace("-", "")));
                row.addProperty("renewalNum", BigDecimal.ZERO);
            }
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("insuranceOfferListMobileOutputs", rows);
        return out;
    }

    /** The saved offer (insuranceOffers) of a number, or null. */
    private JsonObject savedOffer(String number) {
        for (JsonElement element : customer.list("insuranceOffers")) {
            if (number != null && number.equals(text(element.getAsJsonObject(), "offerNo"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject paymentType(String code, String name, BigDecimal installment, BigDecimal total) {
        JsonObject type = new JsonObject();
        type.addProperty("itemValue", code);
        type.addProperty("paymentTypeCode", code);
        type.addProperty("paymentTypeExp", name);
        type.addProperty("installmentAmount", installment);
        type.addProperty("totalGrossPremiumAmount", total);
        return type;
    }

    /**
     * SavingInsuranceEntryStep4MobileOutput (SavingInsuranceEntry4MobileInput: the payment type
     * and the account): the contact details the policy is sent to and the vehicle's chassis and
     * engine numbers to fill in.
     */
    private JsonObject savingInsuranceStep4(JsonObject request) {
        if (pendingInsurance == null || !pendingInsurance.has("premium")) {
            return Services.error("SI-02", "Lütfen sigortalanacak aracı seçiniz.");
        }
        if (text(request, "paymentTypeCode") == null) {
            return Services.error("SI-04", "Lütfen ödeme şeklini seçiniz.");
        }
        if (text(request, "selectedCard") == null || customer.byItemValue(text(request, "selectedCard")) == null) {
            return Services.error("SI-05", "Lütfen primin ödeneceği hesabı seçiniz.");
        }
        pendingInsurance.addProperty("paymentTypeCode", text(request, "paymentTypeCode"));
        pendingInsurance.addProperty("account", text(request, "selectedCard"));
        JsonObject out = new JsonObject();
        JsonArray phones = contactCells("phones", "phoneNum");
        out.add("phoneList", phones);
        out.addProperty("cepTel", phones.get(0).getAsJsonObject().get("displayValue").getAsString());
        JsonArray mails = contactCells("emails", "communicationAddress");
        out.add("emailList", mails);
        out.addProperty("ePosta", mails.get(0).getAsJsonObject().get("displayValue").getAsString());
        out.addProperty("carLicenseOwner", pendingInsurance.get("carLicenseOwner").getAsBoolean());
        out.addProperty("il", "34");
        out.addProperty("ilce", "");
        out.addProperty("ilSigorta", "34");
        out.addProperty("ilceSigorta", "");
        out.addProperty("sasiNo", "");
        out.addProperty("motorNo", "");
        out.addProperty("contractInfo", "Kazandıran Kasko poliçesi, hasarsız geçen dönemin sonunda primin %10'unu geri öder.");
        return out;
    }

    /**
     * SavingInsuranceSaveOfferConfirmMobileOutput (SavingInsuranceEntry4MobileInput): the chassis
     * and engine numbers are required, and the account must hold the premium (or its first
     * installment).
     */
    private JsonObject savingInsuranceConfirm(JsonObject request) {
        if (pendingInsurance == null || !pendingInsurance.has("premium")) {
            return Services.error("SI-02", "Lütfen sigortalanacak aracı seçiniz.");
        }
        if (!request.has("saveOperation") || !request.get("saveOperation").getAsBoolean()) {
            if (text(request, "sasiNo") == null || text(request, "motorNo") == null) {
                return Services.error("SI-06", "Lütfen aracınızın şasi ve motor numaralarını giriniz.");
            }
        }
        String itemValue = text(request, "selectedCard") != null ? text(request, "selectedCard") : pendingInsurance.get("account").getAsString();
        JsonObject account = customer.byItemValue(itemValue);
        if (account == null) {
            return Services.error("SI-05", "Lütfen primin ödeneceği hesabı seçiniz.");
        }
        String type = text(request, "paymentTypeCode") != null ? text(request, "paymentTypeCode") : pendingInsurance.get("paymentTypeCode").getAsString();
        BigDecimal premium = pendingInsurance.get("premium").getAsBigDecimal();
        BigDecimal due = "T4".equals(type) ? premium.divide(new BigDecimal(4), 2, RoundingMode.UP) : premium;
        if (account.get("availableBalance").getAsBigDecimal().compareTo(due) < 0) {
            return Services.error("SI-07", "Hesabınızın kullanılabilir bakiyesi primi karşılamıyor.");
        }
        pendingInsurance.addProperty("account", itemValue);
        pendingInsurance.addProperty("due", due);
        pendingInsurance.addProperty("paymentTypeCode", type);
        JsonObject vehicle = pendingInsurance.getAsJsonObject("vehicle");
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Ürün", "Kazandıran Kasko", "Araç", vehicle.get("year").getAsString() + " "
                + vehicle.get("brandText").getAsString() + " " + vehicle.get("modelText").getAsString(), "Prim", Services.amount(premium, "TL"),
                "Ödeme", "T4".equals(type) ? "4 taksit, her biri " + Services.amount(due, "TL") : "Peşin", "Ödeme hesabı", itemValue));
        return out;
    }

    /**
     * SavingInsuranceEntryOkMobileOutput: the policy is issued (it shows in the policies list) and
     * its premium (or first installment) taken from the account.
     */
    private JsonObject savingInsuranceOk() {
        if (pendingInsurance == null || !pendingInsurance.has("due")) {
            return Services.error("SI-08", "Onaylanacak poliçe bulunamadı.");
        }
        JsonObject insurance = pendingInsurance;
        pendingInsurance = null;
        if (insurance.has("offerNo")) {
            customer.list("insuranceOffers").remove(savedOffer(insurance.get("offerNo").getAsString()));
        }
        long account = customer.byItemValue(insurance.get("account").getAsString()).get("accountNumber").getAsLong();
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "Kazandıran Kasko primi", insurance.get("due").getAsBigDecimal().negate());
        String number = "72-2026-" + (3100 + customer.list("policies").size());
        JsonObject vehicle = insurance.getAsJsonObject("vehicle");
        JsonObject row = new JsonObject();
        row.addProperty("policyNo", number);
        row.addProperty("renewalNo", "0");
        row.addProperty("productName", "Kazandıran Kasko");
        row.addProperty("policyType", "S");
        row.addProperty("productDetail", vehicle.get("year").getAsString() + " " + vehicle.get("brandText").getAsString() + " " + vehicle.get("modelText").getAsString());
        customer.list("policies").add(row);
        JsonObject operations = new JsonObject();
        operations.addProperty("policyNum", number.replace("-", ""));
        operations.addProperty("renewalNum", 0);
        JsonObject out = new JsonObject();
        out.addProperty("message", number + " numaralı Kazandıran Kasko poliçeniz düzenlendi.");
        out.add("policyOperationsOutput", operations);
        return out;
    }

    /** The overdraft (KMH) limit increase (its account and new limit) or new overdraft (its limit) being applied for. */
    private JsonObject pendingLimit;

    /** The highest overdraft limit the income allows: twice the monthly income. */
    private BigDecimal kmhMaxLimit() {
        return customer.number("monthlyIncome").multiply(new BigDecimal(2)).setScale(0, RoundingMode.DOWN);
    }

    /**
     * KmhApplicationCreditInfoMobileOutput of the hub's KMH row: a customer with one overdraft
     * goes on to its limit increase; one with none applies for an overdraft (the application's
     * first page: the limits the income allows).
     */
    private JsonObject kmhCheck() {
        JsonArray overdrafts = customer.list("overdrafts");
        JsonObject out = new JsonObject();
        // No overdraft is offered below its least limit.
        out.addProperty("kmhApplyRefused", overdrafts.size() == 0 && kmhMaxLimit().compareTo(KMH_MIN_LIMIT) < 0);
        out.addProperty("advanceLoanApplyRefusedReasonText", "Geliriniz kredili mevduat hesabı açılışına uygun değil.");
        out.addProperty("applExists", false);
        out.addProperty("hasApplicationOrProposal", false);
        out.addProperty("hasOverdraft", overdrafts.size() > 0);
        out.addProperty("hasOnlyOneOverdraft", overdrafts.size() == 1);
        if (overdrafts.size() > 0) {
            out.addProperty("itemValue", accountName(overdrafts.get(0).getAsJsonObject()));
            return out;
        }
        out.addProperty("limitIncrease", false);
        out.addProperty("demandedLimitMinAmount", KMH_MIN_LIMIT);
        // After the offer the personal info step made, the limit it offered (the most asked next).
        out.addProperty("demandingLimit", pendingLimit != null && pendingLimit.has("offered") ? pendingLimit.get("offered").getAsBigDecimal() : kmhMaxLimit());
        out.addProperty("calculatorVisible", true);
        out.add("prefilledInterestRateList", cells("Aylık faiz", percent(customer.number("overdraftMonthlyRate"))));
        out.addProperty("taxTypeVisible", false);
        out.addProperty("loanPurposeVisible", false);
        out.add("taxTypeRadioButtonlist", new JsonArray());
        out.add("loanPurposeRadioButtonlist", new JsonArray());
        JsonElement offered = pendingLimit != null ? pendingLimit.get("offered") : null;
        pendingLimit = new JsonObject();
        if (offered != null) {
            pendingLimit.add("offeredMost", offered);
        }
        return out;
    }

    private static final BigDecimal KMH_MIN_LIMIT = new BigDecimal(500);

    /** The KKDF and the BSMV, each a share of an overdraft's interest. */
    private static final BigDecimal KKDF = new BigDecimal("0.15");
    private static final BigDecimal BSMV = new BigDecimal("0.15");

    /**
     * KmhApplicationCalculatorMobileOutput (KmhApplicationCalculatorMobileInput): with no amount,
     * the calculator's choices (by the withdrawal and deposit dates, 30 days from today, or by a
     * number of days); with an amount and its days of use (the dates' days, both counted, as the
     * page counts them, or as typed), the interest at the overdraft's monthly rate (a month as 30
     * days), the KKDF and BSMV on it, and the cost in all.
     */
    private JsonObject kmhCalculator(JsonObject request) {
        java.time.format.DateTimeFormatter slashed = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject overdraft = pendingLimit != null && pendingLimit.has("account") ? overdraft(pendingLimit.get("account").getAsString()) : null;
        BigDecimal rate = overdraft != null ? overdraft.get("monthlyRate").getAsBigDecimal() : customer.number("overdraftMonthlyRate");
        JsonObject out = new JsonObject();
        JsonArray types = new JsonArray();
        types.add(combo("Tarihlere göre", "T", true));
        types.add(combo("Gün sayısına göre", "G"));
        out.add("calculationTypeRadioButtonlist", types);
        JsonArray purposes = new JsonArray();
        purposes.add(combo("Bireysel", "B", true));
        purposes.add(combo("Ticari", "T"));
        out.add("loanPurposeRadioButtonlist", purposes);
        out.addProperty("loanPurposeVisible", false);
        out.addProperty("processDate", today.format(slashed));
        out.addProperty("withdrawDefaultDate", today.format(slashed));
        out.addProperty("depositDefaultDate", today.plusDays(29).format(slashed));
        out.addProperty("dayDiffDefault", "30");
        out.addProperty("maxDate", today.plusYears(1).format(slashed));
        out.addProperty("kmhInfoTxtVisible", true);
        out.addProperty("kmhInfoTxt", "Faiz, kullandığınız tutara kullandığınız gün kadar aylık " + percent(rate) + " üzerinden işler.");
        BigDecimal amount = Services.decimal(request, "limitAmount");
        if (amount == null) {
            return out;
        }
        if (amount.signum() <= 0) {
            return Services.error("KM-11", "Lütfen kullanacağınız tutarı giriniz.");
        }
        long days;
        if (Services.bool(request, "byDate")) {
            String from = day(text(request, "withdrawDate"));
            String to = day(text(request, "depositDate"));
            if (from == null || to == null || to.compareTo(from) < 0) {
                return Services.error("KM-12", "Yatırma tarihi çekme tarihinden önce olamaz.");
            }
            days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(from, java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                    java.time.LocalDate.parse(to, java.time.format.DateTimeFormatter.BASIC_ISO_DATE)) + 1;
        } else {
            String period = text(request, "usagePeriod");
            days = period == null || !period.matches("\\d+") ? 0 : Long.parseLong(period);
            if (days < 1) {
                return Services.error("KM-13", "Lütfen kullanım süresini gün olarak giriniz.");
            }
        }
        BigDecimal interest = amount.multiply(rate).multiply(BigDecimal.valueOf(days)).divide(new BigDecimal(3000), 2, RoundingMode.HALF_UP);
        BigDecimal kkdf = interest.multiply(KKDF).setScale(2, RoundingMode.HALF_UP);
        BigDecimal bsmv = interest.multiply(BSMV).setScale(2, RoundingMode.HALF_UP);
        out.add("prefilledCalculationResultList", cells("Kullanım süresi", days + " gün", "Aylık faiz", percent(rate),
                "Faiz", Services.amount(interest, "TL"), "KKDF", Services.amount(kkdf, "TL"), "BSMV", Services.amount(bsmv, "TL"),
                "Toplam maliyet", Services.amount(interest.add(kkdf).add(bsmv), "TL")));
        out.addProperty("kmhKkdfText", "KKDF ve BSMV faizin %15'i kadardır.");
        return out;
    }

    /** The overdraft account a request names: "branch-account", or the account number (the KMH list's itemValue). */
    private JsonObject overdraft(String itemValue) {
        for (JsonElement element : customer.list("overdrafts")) {
            if (accountName(element.getAsJsonObject()).equals(itemValue)
                    || element.getAsJsonObject().get("accountNumber").getAsString().equals(itemValue)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * KmhApplicationCreditInfoMobileOutput of a limit increase (itemValue: the overdraft): its
     * limit now and the most it can become.
     */
    private JsonObject kmhLimitEntry(JsonObject request) {
        JsonObject overdraft = overdraft(text(request, "itemValue"));
        if (overdraft == null) {
            return Services.error("KM-01", "Kredili mevduat hesabınız bulunamadı.");
        }
        BigDecimal limit = overdraft.get("limit").getAsBigDecimal();
        BigDecimal max = kmhMaxLimit();
        JsonObject out = new JsonObject();
        out.addProperty("limitIncrease", true);
        out.addProperty("kmhApplyRefused", max.compareTo(limit) <= 0);
        out.addProperty("advanceLoanApplyRefusedReasonText", "Geliriniz limit artışına uygun değil.");
        out.addProperty("applExists", false);
        out.addProperty("hasOverdraft", true);
        out.addProperty("itemValue", accountName(overdraft));
        out.addProperty("currentLimit", limit);
        out.addProperty("currentLimitVisible", true);
        out.addProperty("demandedLimitMinAmount", limit.add(new BigDecimal(500)));
        // The new limit must be above the overdraft's limit now.
        out.addProperty("demandedLimitOverdraftAmount", limit);
        out.addProperty("demandingLimit", max);
        out.addProperty("existingLimitVisible", true);
        out.add("prefilledExistingLimitList", cells("Mevcut limit", Services.amount(limit, "TL"), "Hesap", accountName(overdraft)));
        out.add("prefilledInterestRateList", cells("Aylık faiz", percent(overdraft.get("monthlyRate").getAsBigDecimal())));
        out.addProperty("calculatorVisible", true);
        out.addProperty("taxTypeVisible", false);
        out.addProperty("loanPurposeVisible", false);
        out.add("taxTypeRadioButtonlist", new JsonArray());
        out.add("loanPurposeRadioButtonlist", new JsonArray());
        pendingLimit = new JsonObject();
        pendingLimit.addProperty("account", overdraft.get("accountNumber").getAsLong());
        return out;
    }

    /**
     * KmhApplicationWorkingInfoMobileOutput (KmhApplicationWorkingInfoMobileInput): the asked
     * limit must be above the current one and within twice the income (within the limit offered,
     * after an offer).
     */
    private JsonObject kmhWorkingInfo(JsonObject request) {
        String amount = text(request, "limitAmount");
        if (pendingLimit == null) {
            return Services.error("KM-01", "Kredili mevduat hesabınız bulunamadı.");
        }
        if (amount == null) {
            return Services.error("KM-02", "Lütfen talep ettiğiniz limiti giriniz.");
        }
        BigDecimal limit = new BigDecimal(amount);
        if (limit.compareTo(KMH_MIN_LIMIT) < 0) {
            return Services.error("KM-03", "Talep ettiğiniz limit en az " + Services.amount(KMH_MIN_LIMIT, "TL") + " olmalıdır.");
        }
        BigDecimal most = pendingLimit.has("offeredMost") ? pendingLimit.get("offeredMost").getAsBigDecimal() : kmhMaxLimit();
        if (limit.compareTo(most) > 0) {
            return Services.error("KM-03", "Talep ettiğiniz limit en çok " + Services.amount(most, "TL") + " olabilir.");
        }
        pendingLimit.addProperty("limit", limit);
        JsonObject out = new JsonObject();
        out.addProperty("limitIncrease", pendingLimit.has("account"));
        out.addProperty("personalCustomer", true);
        out.add("workTypesList", cells("Ücretli çalışan", "U", "Emekli", "E", "Serbest meslek", "S"));
        out.addProperty("workingTypeEntry", "U");
        out.add("jobTypesList", cells("Mühendis", "MUH", "Öğretmen", "OGR", "Diğer", "DGR"));
        out.addProperty("jobTypeEntry", "MUH");
        out.addProperty("wagesIncomeEntry", customer.number("monthlyIncome"));
        out.addProperty("wagesIncomeEntryStr", customer.number("monthlyIncome").setScale(0, RoundingMode.DOWN).toPlainString());
        return out;
    }

    /**
     * KmhApplicationPersonalInfoMobileOutput (KmhApplicationPersonalInfoMobileInput): an income is
     * required. A limit above twice the declared income is not given: a new overdraft is offered
     * the limit that income carries (at least the least limit), else refused; a limit increase is
     * refused (the working info page would take an accepted offer back to the KMH menu with its
     * page parameters where the menu reads its accounts answer).
     */
    private JsonObject kmhPersonalInfo(JsonObject request) {
        String income = text(request, "monthlySalaryIncome");
        if (income == null || new BigDecimal(income).signum() <= 0) {
            return Services.error("KM-04", "Lütfen aylık gelirinizi giriniz.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("limitIncrease", pendingLimit != null && pendingLimit.has("account"));
        out.addProperty("applRefused", false);
        out.addProperty("applOffer", false);
        out.addProperty("applIncompatible", false);
        BigDecimal carried = new BigDecimal(income).multiply(new BigDecimal(2)).divide(new BigDecimal(100), 0, RoundingMode.DOWN).multiply(new BigDecimal(100));
        if (pendingLimit != null && pendingLimit.has("limit") && pendingLimit.get("limit").getAsBigDecimal().compareTo(carried) > 0) {
            if (pendingLimit.has("account") || carried.compareTo(KMH_MIN_LIMIT) < 0) {
                out.addProperty("applRefused", true);
                out.addProperty("popupMessage", "Bildirdiğiniz gelir en çok " + Services.amount(carried, "TL")
                        + " limiti karşılıyor; talep ettiğiniz limit verilemedi.");
            } else {
                pendingLimit.addProperty("offered", carried);
                out.addProperty("applOffer", true);
                out.addProperty("popupMessage", "Bildirdiğiniz gelir en çok " + Services.amount(carried, "TL") + " limiti karşılıyor. Bu limitle devam etmek ister misiniz?");
                out.addProperty("refusedOfferMessage", "Önerilen " + Services.amount(carried, "TL") + " limiti kabul etmediğiniz için başvurunuz sonuçlandırılamadı.");
            }
        }
        for (String list : new String[] {"customerHomeAddressListOutputs", "customerWorkAddressListOutputs",
                "customerHomeAddressPropertyList", "customerWorkAddressPropertyList", "customerMobilePhones",
                "educationList", "socialSecurityList", "sectorList", "subSectorList", "workplaceTitleList"}) {
            out.add(list, new JsonArray());
        }
        return out;
    }

    /** KmhApplicationConfirmMobileOutput: the limit increase the confirm page shows. */
    private JsonObject kmhConfirm() {
        if (pendingLimit == null || !pendingLimit.has("limit")) {
            return Services.error("KM-02", "Lütfen talep ettiğiniz limiti giriniz.");
        }
        JsonObject overdraft = null;
        for (JsonElement element : customer.list("overdrafts")) {
            if (element.getAsJsonObject().get("accountNumber").getAsLong() == pendingLimit.get("account").getAsLong()) {
                overdraft = element.getAsJsonObject();
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("limitIncrease", true);
        out.addProperty("content", confirmPage(null, "İşlem", "Kredili mevduat hesabı limit artışı", "Hesap", accountName(overdraft),
                "Mevcut limit", Services.amount(overdraft.get("limit").getAsBigDecimal(), "TL"),
                "Yeni limit", Services.amount(pendingLimit.get("limit").getAsBigDecimal(), "TL")));
        return out;
    }

    /**
     * KmhApplicationConfirmMobileOutput of a new overdraft: its limit, on the customer's first TL
     * account.
     */
    private JsonObject kmhApplicationConfirm() {
        if (pendingLimit == null || !pendingLimit.has("limit")) {
            return Services.error("KM-02", "Lütfen talep ettiğiniz limiti giriniz.");
        }
        JsonObject account = null;
        for (JsonElement element : customer.list("accounts")) {
            if (account == null && "TL".equals(element.getAsJsonObject().get("currency").getAsString())) {
                account = element.getAsJsonObject();
            }
        }
        if (account == null) {
            return Services.error("KM-10", "Kredili mevduat hesabı için bir vadesiz TL hesabınız olmalıdır.");
        }
        pendingLimit.addProperty("branchNumber", account.get("branchNumber").getAsLong());
        pendingLimit.addProperty("accountNumber", account.get("accountNumber").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("limitIncrease", false);
        out.addProperty("content", confirmPage(null, "İşlem", "Kredili mevduat hesabı başvurusu", "Hesap", accountName(account),
                "Limit", Services.amount(pendingLimit.get("limit").getAsBigDecimal(), "TL"), "Aylık faiz", percent(customer.number("overdraftMonthlyRate"))));
        return out;
    }

    /** KmhApplicationOkMobileOutput of a new overdraft: the confirmed account joins the overdrafts. */
    private JsonObject kmhApplicationResult() {
        JsonObject out = new JsonObject();
        if (pendingLimit == null || !pendingLimit.has("accountNumber")) {
            out.addProperty("standbyCreditApplyCanceled", true);
            out.addProperty("detailExplanation", "Onaylanacak kredili mevduat başvurusu bulunamadı.");
            return out;
        }
        JsonObject overdraft = new JsonObject();
        overdraft.add("branchNumber", pendingLimit.get("branchNumber"));
        overdraft.add("accountNumber", pendingLimit.get("accountNumber"));
        overdraft.addProperty("name", "Esnek Hesap");
        overdraft.addProperty("currency", "TL");
        overdraft.add("limit", pendingLimit.get("limit"));
        overdraft.addProperty("monthlyRate", customer.number("overdraftMonthlyRate"));
        overdraft.addProperty("used", BigDecimal.ZERO);
        overdraft.addProperty("openDate", new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(new Date()));
        customer.list("overdrafts").add(overdraft);
        pendingLimit = null;
        out.addProperty("showOkPage", true);
        out.addProperty("status", "Y");
        out.addProperty("detailExplanation", accountName(overdraft) + " numaralı hesabınıza " + Services.amount(overdraft.get("limit").getAsBigDecimal(), "TL")
                + " limitli kredili mevduat hesabınız açıldı.");
        return out;
    }

    /** KmhApplicationOkMobileOutput of the status poll: the evaluation is over at once. */
    private JsonObject kmhStatus() {
        JsonObject out = new JsonObject();
        out.addProperty("endRetry", true);
        out.addProperty("limitIncrease", pendingLimit == null || pendingLimit.has("account"));
        out.addProperty("status", pendingLimit == null ? "X" : "Y");
        return out;
    }

    /** KmhApplicationOkMobileOutput: the confirmed limit is given to the overdraft account. */
    private JsonObject kmhResult() {
        JsonObject out = new JsonObject();
        out.addProperty("limitIncrease", true);
        if (pendingLimit == null || !pendingLimit.has("limit")) {
            out.addProperty("standbyCreditApplyCanceled", true);
            out.addProperty("detailExplanation", "Onaylanacak limit artışı bulunamadı.");
            return out;
        }
        JsonObject request = pendingLimit;
        pendingLimit = null;
        for (JsonElement element : customer.list("overdrafts")) {
            JsonObject overdraft = element.getAsJsonObject();
            if (overdraft.get("accountNumber").getAsLong() == request.get("account").getAsLong()) {
                overdraft.addProperty("limit", request.get("limit").getAsBigDecimal());
            }
        }
        out.addProperty("showOkPage", true);
        out.addProperty("status", "Y");
        out.addProperty("detailExplanation", "Kredili mevduat hesabınızın limiti " + Services.amount(request.get("limit").getAsBigDecimal(), "TL")
                + " olarak güncellendi.");
        return out;
    }

    private int applicationNumber = 70000;

    private synchronized int nextApplicationNumber() {
        return ++applicationNumber;
    }

    /** CurrentAccountOpenEntryMobileOutput: the currencies and the customer's branch. */
    private JsonObject currentAccountOpenEntry() {
        JsonObject out = new JsonObject();
        out.addProperty("infoMessage", "H");
        JsonArray currencies = new JsonArray();
        for (String[] currency : CURRENCIES) {
            JsonObject row = new JsonObject();
            row.addProperty("currencyCode", currency[0]);
            row.addProperty("currencyName", currency[1]);
            row.addProperty("itemValue", currency[0]);
            row.addProperty("displayText", currency[1]);
            currencies.add(row);
        }
        out.add("currencyList", currencies);
        JsonArray branches = new JsonArray();
        JsonObject branch = new JsonObject();
        String branchNumber = customer.accounts().isEmpty() ? "341" : customer.accounts().get(0).get("branchNumber").getAsString();
        branch.addProperty("branchId", branchNumber);
        branch.addProperty("branchName", customer.branchName());
        branch.addProperty("branchToString", branchNumber + " " + customer.branchName());
        branch.addProperty("itemValue", branchNumber);
        branches.add(branch);
        out.add("branchList", branches);
        out.add("cityList", new JsonArray());
        out.addProperty("cardExist", false);
        JsonObject openAccountInfo = new JsonObject();
        openAccountInfo.addProperty("opnPrposeRequired", false);
        out.add("openAccountInfo", openAccountInfo);
        out.add("customerAddressList", new JsonArray());
        out.addProperty("showGoldContractInfo", false);
        return out;
    }

    private static final String[][] CURRENCIES = {{"TL", "Türk Lirası"}, {"USD", "Amerikan Doları"}, {"EUR", "Euro"}};

    /** The current account the confirm step checked, opened by the ok step. */
    private JsonObject pendingAccount;

    /**
     * CurrentAccountOpenConfirmMobileOutput (CurrentAccountOpenMobileInput): a known currency and
     * a branch are required.
     */
    private JsonObject currentAccountOpenConfirm(JsonObject request) {
        String currency = text(request, "currStr");
        String branch = text(request, "branch");
        if (currency == null || !isCurrency(currency)) {
            return Services.error("CA-01", "Lütfen hesabın para birimini seçiniz.");
        }
        if (branch == null) {
            return Services.error("CA-02", "Lütfen hesabın açılacağı şubeyi seçiniz.");
        }
        String name = text(request, "accountName");
        pendingAccount = new JsonObject();
        pendingAccount.addProperty("branchNumber", Integer.parseInt(branch));
        pendingAccount.addProperty("currency", currency);
        pendingAccount.addProperty("name", name != null ? name : "Vadesiz " + currency);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Hesap türü", "Vadesiz hesap", "Para birimi", currency,
                "Şube", branch + " " + customer.branchName(), "Hesap adı", pendingAccount.get("name").getAsString()));
        out.addProperty("isFromInQuiry", false);
        return out;
    }

    /** CurrentAccountOpenOkMobileOutput: the account of the confirm step is opened, empty. */
    private JsonObject currentAccountOpenOk() {
        if (pendingAccount == null) {
            return Services.error("CA-03", "Onaylanacak hesap açılışı bulunamadı.");
        }
        JsonObject account = pendingAccount;
        pendingAccount = null;
        long number = 0;
        for (JsonObject existing : customer.accounts()) {
            number = Math.max(number, existing.get("accountNumber").getAsLong());
        }
        number++;
        String branch = account.get("branchNumber").getAsString();
        account.addProperty("accountNumber", number);
        account.addProperty("iban", String.format("TR00 0000 0000 0%s 000%d", branch, number));
        account.addProperty("balance", BigDecimal.ZERO);
        account.addProperty("availableBalance", BigDecimal.ZERO);
        customer.list("accounts").add(account);
        JsonObject out = new JsonObject();
        out.addProperty("accountNum", number);
        out.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        out.addProperty("message", branch + "-" + number + " numaralı " + account.get("currency").getAsString()
                + " vadesiz hesabınız açıldı.");
        out.addProperty("showStatement", false);
        return out;
    }

    private static boolean isCurrency(String code) {
        for (String[] currency : CURRENCIES) {
            if (currency[0].equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** A request's text field, null when missing or blank. */
    static String text(JsonObject request, String name) {
        JsonElement element = request.get(name);
        if (element == null || !element.isJsonPrimitive() || element.getAsString().trim().isEmpty()) {
            return null;
        }
        return element.getAsString().trim();
    }

    /** A list of ComboOutputData cells (displayName, displayValue) from name, value pairs. */
    /** The customer's phones or e-mails (the settings' list, read by the key) as cells, the first chosen. */
    private JsonArray contactCells(String list, String key) {
        JsonArray contacts = new JsonArray();
        for (JsonElement element : customer.part("settings").getAsJsonArray(list)) {
            String value = element.getAsJsonObject().get(key).getAsString();
            contacts.addAll(cells(value, value));
        }
        contacts.get(0).getAsJsonObject().addProperty("selectedItem", true);
        return contacts;
    }

    static JsonArray cells(String... namesAndValues) {
        JsonArray cells = new JsonArray();
        for (int i = 0; i + 1 < namesAndValues.length; i += 2) {
            JsonObject cell = new JsonObject();
            cell.addProperty("displayName", namesAndValues[i]);
            cell.addProperty("displayValue", namesAndValues[i + 1]);
            cells.add(cell);
        }
        return cells;
    }

    /**
     * AccountCardMobileContainerOutput with the customer's accounts of a currency
     * (TransAccountMobileOutput), each named in requests by its itemValue "branch-account".
     */
    private JsonObject accounts(String currency) {
        JsonArray list = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (!currency.equals(account.get("currency").getAsString())) {
                continue;
            }
            JsonObject row = Services.accountRow(customer, account);
            row.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
            // No part of the balance is held back from a single transaction.
            row.addProperty("singleAccountLimit", BigDecimal.ZERO);
            row.addProperty("itemValue", accountName(account));
            // The first account is offered already chosen.
            row.addProperty("selected", list.size() == 0);
            list.add(row);
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", list);
        JsonObject out = new JsonObject();
        out.add("accountContainer", accountContainer);
        return out;
    }

    /** The customer's credit whose itemValue (its account number) is given, or null. */
    private JsonObject credit(String itemValue) {
        return listItem("credits", "accountNumber", itemValue);
    }

    /** The item of the data file's list whose field holds the value, or null. */
    private JsonObject listItem(String list, String field, String value) {
        for (JsonElement element : customer.list(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * CreditAccountsNwDetailPageMobileOutput (accountItemValue): the credit's details, and the
     * actions its page offers by key (103 pay an installment, 106 close the credit early, 102 the
     * payment plan).
     */
    private JsonObject creditDetail(JsonObject request) {
        JsonObject credit = credit(text(request, "accountItemValue"));
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        shownCredit = credit;
        String currency = credit.get("currency").getAsString();
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Kredi bilgileri");
        group.add("detailInfoList", creditCells(credit));
        group.getAsJsonArray("detailInfoList").addAll(creditState(credit));
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject detail = new JsonObject();
        detail.add("detailGroupList", groups);
        JsonObject out = new JsonObject();
        out.addProperty("pageTitle", credit.get("name").getAsString());
        out.add("headerInfoList", cells(credit.get("name").getAsString(), Services.amount(debt, currency)));
        out.add("accountDetailOutput", detail);
        out.add("buttonKeyTitleList", debt.signum() > 0
                ? cells("Taksit öde", "103", "Krediyi kapat", "106", "Ödeme planı", "102")
                : cells("Ödeme planı", "102"));
        if (credit.has("documents")) {
            out.getAsJsonArray("buttonKeyTitleList").addAll(cells("Onaylı belgeler", "108"));
        }
        out.getAsJsonArray("buttonKeyTitleList").addAll(creditOperations(credit));
        return out;
    }

    /** The credit whose detail page was opened last: the one its approved documents are asked for. */
    private JsonObject shownCredit;

    /**
     * CreditUtilizationDocumentOperationNwMobileModelOutput (the detail page's 108, no input): the
     * documents that the customer approved for the credit whose detail is open, each with its
     * approval date and the keys its PDF is asked for by.
     */
    private JsonObject approvedDocuments() {
        if (shownCredit == null || !shownCredit.has("documents")) {
            return Services.error("CR-08", "Onaylı belge bulunamadı.");
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : shownCredit.getAsJsonArray("documents")) {
            JsonObject document = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("docName", document.get("name"));
            row.add("docInstanceIdDateFormatted", document.get("approved"));
            row.add("itemValue", document.get("id"));
            row.addProperty("groupedKeyValue", shownCredit.get("accountNumber").getAsString());
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("documentOperationList", rows);
        return out;
    }

    /**
     * CreditAccountsPaymentNwMobileBean of a credit's installment payment: the installment due
     * (debtAmount, paid when "pay the installment" is chosen), the debt left, and the TL accounts
     * to pay from.
     */
    private JsonObject paymentEntry(String itemValue) {
        JsonObject credit = credit(itemValue);
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        pendingCreditItem = itemValue;
        String currency = credit.get("currency").getAsString();
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        BigDecimal due = credit.get("installment").getAsBigDecimal().min(debt);
        JsonObject out = new JsonObject();
        out.addProperty("hesap", itemValue);
        out.addProperty("kredihesabi", accountName(credit));
        out.addProperty("currency", currency);
        out.addProperty("isDek", "H");
        out.addProperty("odemeVadeTipi", "T");
        out.addProperty("taksitTarihi", credit.get("nextInstallmentDate").getAsString());
        out.addProperty("taksitTutari", Services.amount(due, currency));
        out.addProperty("guncelBorcTutari", Services.amount(debt, currency));
        out.addProperty("debtAmount", due);
        out.add("accountInformation", accounts(currency));
        out.addProperty("hasNoAvailableAccount", accounts(currency).getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        return out;
    }

    private JsonObject pendingPayment;

    /**
     * CreditAccountPaymentsConfirmOutput (hesap: the paying account; hiddenPartialStatus "close"
     * pays the installment due, "open" the amount typed): the amount must be above zero, at most
     * the debt left and within the account's available balance.
     */
    private JsonObject paymentConfirm(JsonObject request) {
        // The payment page sends no credit: it is the one whose payment entry was asked last.
        JsonObject credit = credit(pendingCreditItem);
        String account = text(request, "hesap");
        JsonObject from = account == null ? null : customer.byItemValue(account);
        if (credit == null || from == null) {
            return Services.error("CR-02", "Lütfen ödemenin yapılacağı hesabı seçiniz.");
        }
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        BigDecimal amount = "open".equals(text(request, "hiddenPartialStatus"))
                ? request.has("hiddenPartialAmount") && !request.get("hiddenPartialAmount").isJsonNull() ? request.get("hiddenPartialAmount").getAsBigDecimal() : BigDecimal.ZERO
                : credit.get("installment").getAsBigDecimal().min(debt);
        if (amount.signum() <= 0) {
            return Services.error("CR-03", "Lütfen ödeme tutarını giriniz.");
        }
        if (amount.compareTo(debt) > 0) {
            return Services.error("CR-04", "Ödeme tutarı kalan borçtan (" + Services.amount(debt, credit.get("currency").getAsString()) + ") fazla olamaz.");
        }
        if (from.get("availableBalance").getAsBigDecimal().compareTo(amount) < 0) {
            return Services.error("CR-05", "Hesabınızın kullanılabilir bakiyesi ödeme tutarını karşılamıyor.");
        }
        pendingPayment = new JsonObject();
        pendingPayment.addProperty("credit", credit.get("accountNumber").getAsString());
        pendingPayment.addProperty("account", from.get("accountNumber").getAsLong());
        pendingPayment.addProperty("amount", amount);
        String currency = credit.get("currency").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Kredi", credit.get("name").getAsString() + " " + accountName(credit),
                "Ödenecek tutar", Services.amount(amount, currency), "Kalan borç", Services.amount(debt.subtract(amount), currency),
                "Ödeme hesabı", accountName(from)));
        return out;
    }

    /**
     * CreditAccountsPaymentOkOutput: the payment of the confirm step is taken from the account
     * and lowers the credit's debt (a whole installment also the installments left).
     */
    private JsonObject paymentOk() {
        if (pendingPayment == null) {
            return Services.error("CR-06", "Onaylanacak ödeme bulunamadı.");
        }
        JsonObject payment = pendingPayment;
        pendingPayment = null;
        JsonObject credit = credit(payment.get("credit").getAsString());
        long account = payment.get("account").getAsLong();
        BigDecimal amount = payment.get("amount").getAsBigDecimal();
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "Kredi taksit ödemesi " + accountName(credit), amount.negate());
        BigDecimal debt = credit.get("debt").getAsBigDecimal().subtract(amount);
        credit.addProperty("debt", debt);
        if (amount.compareTo(credit.get("installment").getAsBigDecimal()) >= 0 || debt.signum() == 0) {
            credit.addProperty("installmentsLeft", Math.max(0, credit.get("installmentsLeft").getAsInt() - 1));
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", Services.amount(amount, credit.get("currency").getAsString()) + " tutarındaki kredi ödemeniz alındı. Kalan borç: "
                + Services.amount(debt, credit.get("currency").getAsString()));
        out.addProperty("isLastPayment", debt.signum() == 0 ? "E" : "H");
        out.addProperty("accountNumber", account);
        out.addProperty("branchNumber", customer.account(account).get("branchNumber").getAsBigDecimal());
        out.addProperty("referenceId", "KT" + System.currentTimeMillis() % 1000000);
        out.addProperty("showStatement", false);
        return out;
    }

    /** The credit a payment or close entry was asked for; its confirm step names no credit. */
    private String pendingCreditItem;
    private JsonObject pendingClose;

    /**
     * StandbyCreditCloseEntryNwMobileOutput (selectedCredit): closing early pays the whole debt
     * left, which the chosen account must hold.
     */
    private JsonObject closeEntry(JsonObject request) {
        JsonObject credit = credit(text(request, "selectedCredit"));
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        pendingCreditItem = credit.get("accountNumber").getAsString();
        String currency = credit.get("currency").getAsString();
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        JsonObject out = new JsonObject();
        out.addProperty("prefilledText1", "Kapatılacak kredi");
        out.add("prefilledList1", cells("Kredi", credit.get("name").getAsString(), "Kredi hesabı", accountName(credit)));
        out.addProperty("prefilledText2", "Kapama tutarı");
        out.add("prefilledList2", cells("Kalan borç", Services.amount(debt, currency), "Kalan taksit", credit.get("installmentsLeft").getAsString()));
        out.addProperty("amountForBalanceValidation", debt);
        out.addProperty("balanceErrorText", "Hesabınızın kullanılabilir bakiyesi kapama tutarını karşılamıyor.");
        JsonObject accounts = accounts(currency);
        out.add("accountCardContainer", accounts);
        out.addProperty("hasNoAvailableAccount", accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        return out;
    }

    /** StandbyCreditCloseConfirmNwMobileOutput (account): the account must hold the debt left. */
    private JsonObject closeConfirm(JsonObject request) {
        JsonObject credit = credit(pendingCreditItem);
        String account = text(request, "account");
        JsonObject from = account == null ? null : customer.byItemValue(account);
        if (credit == null || from == null) {
            return Services.error("CR-02", "Lütfen ödemenin yapılacağı hesabı seçiniz.");
        }
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        if (from.get("availableBalance").getAsBigDecimal().compareTo(debt) < 0) {
            return Services.error("CR-05", "Hesabınızın kullanılabilir bakiyesi kapama tutarını karşılamıyor.");
        }
        pendingClose = new JsonObject();
        pendingClose.addProperty("credit", credit.get("accountNumber").getAsString());
        pendingClose.addProperty("account", from.get("accountNumber").getAsLong());
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Kapatılacak kredi", credit.get("name").getAsString() + " " + accountName(credit),
                "Kapama tutarı", Services.amount(debt, credit.get("currency").getAsString()), "Ödeme hesabı", accountName(from)));
        return out;
    }

    /** StandbyCreditCloseOkNwMobileOutput: the debt left is paid from the account and the credit closed. */
    private JsonObject closeOk() {
        if (pendingClose == null) {
            return Services.error("CR-07", "Onaylanacak kredi kapama bulunamadı.");
        }
        JsonObject close = pendingClose;
        pendingClose = null;
        JsonObject credit = credit(close.get("credit").getAsString());
        long account = close.get("account").getAsLong();
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), "Kredi kapama " + accountName(credit), debt.negate());
        customer.list("credits").remove(credit);
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(credit) + " numaralı krediniz " + Services.amount(debt, credit.get("currency").getAsString()) + " ödenerek kapatıldı.");
        out.addProperty("accountNum", account);
        out.addProperty("branchNum", customer.account(account).get("branchNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        return out;
    }

    /** HGS device prices: the sticker (Etiket, E) and the card (Kart, K). */
    private static final BigDecimal HGS_STICKER_PRICE = new BigDecimal("35.00");
    private static final BigDecimal HGS_CARD_PRICE = new BigDecimal("50.00");

    /**
     * HgsApplyEntryMobileOutput of the HGS application's first step: the products (sticker or
     * card, with their prices) and vehicle classes, the first load, lower limit and automatic
     * load amounts each class allows (by the class's two-digit code; the upper limits under
     * "01"), and the TL accounts the device and first load are paid from.
     */
    private JsonObject hgsApplyEntry() {
        JsonObject out = new JsonObject();
        JsonArray products = new JsonArray();
        products.add(combo("Etiket", "E", true));
        products.add(combo("Kart", "K", false));
        out.add("productTypesList", products);
        JsonArray classes = new JsonArray();
        classes.add(combo("1. sınıf (otomobil)", "01", true));
        classes.add(combo("2. sınıf (iki akslı, dingil mesafesi 3,20 m ve üstü)", "02", false));
        classes.add(combo("3. sınıf (üç akslı)", "03", false));
        out.add("vehicleTypesList", classes);
        out.add("initialPaymentAmountList", limits("25", "40", "60"));
        out.add("minimumAmount", limits("10", "20", "30"));
        out.add("automaticAmountList", limits("25", "40", "60"));
        out.add("initialPaymentAmountMaxList", limits("1000"));
        out.add("minimumAmountMaxList", limits("500"));
        out.add("automaticAmountMaxList", limits("1000"));
        out.addProperty("deviceCostE", HGS_STICKER_PRICE);
        out.addProperty("deviceCostK", HGS_CARD_PRICE);
        out.addProperty("deviceCostEtiketDisplayText", "Etiket bedeli " + Services.amount(HGS_STICKER_PRICE, "TL"));
        out.addProperty("deviceCostKartDisplayText", "Kart bedeli " + Services.amount(HGS_CARD_PRICE, "TL"));
        JsonObject accounts = accounts("TL");
        out.add("accountsAndCardsContainer", accounts);
        out.addProperty("hasNoAvailableAccount", accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        out.addProperty("hasNoAvailableAddress", customer.part("settings").getAsJsonArray("addresses") == null
                || customer.part("settings").getAsJsonArray("addresses").size() == 0);
        return out;
    }

    /** Amounts by vehicle class code ("01", "02", ...), as ComboOutputData (amount, code). */
    private static JsonArray limits(String... amounts) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < amounts.length; i++) {
            list.add(combo(amounts[i], String.format("%02d", i + 1), false));
        }
        return list;
    }

    /**
     * HgsApplyEntry2MobileOutput: where the device is sent and how the customer is reached (the
     * customer's addresses, e-mails and phones, the first of each chosen), with the contract and
     * the information form to accept.
     */
    private JsonObject hgsApplyEntry2(JsonObject request) {
        hgsCard = "K".equals(text(request, "urunTipiSecimi"));
        JsonObject settings = customer.part("settings");
        JsonArray addresses = new JsonArray();
        for (JsonElement element : settings.has("addresses") ? settings.getAsJsonArray("addresses") : new JsonArray()) {
            JsonObject address = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("addressType", address.get("addressType"));
            row.add("addressTypeText", address.get("addressTypeText"));
            row.add("address", address.get("concatAdres"));
            row.add("cityName", address.get("cityName"));
            row.add("itemValue", address.get("itemValue"));
            row.addProperty("selected", addresses.size() == 0);
            addresses.add(row);
        }
        JsonArray emails = new JsonArray();
        for (JsonElement element : settings.has("emails") ? settings.getAsJsonArray("emails") : new JsonArray()) {
            String email = element.getAsJsonObject().get("communicationAddress").getAsString();
            emails.add(combo(email, email, emails.size() == 0));
        }
        JsonArray phones = new JsonArray();
        for (JsonElement element : settings.has("phones") ? settings.getAsJsonArray("phones") : new JsonArray()) {
            JsonObject phone = element.getAsJsonObject();
            phones.add(combo(phone.get("phoneNumberFormatted").getAsString(), phone.get("phoneNum").getAsString(), phones.size() == 0));
        }
        JsonObject out = new JsonObject();
        out.add("customerAddressList", addresses);
        out.add("webList", emails);
        out.add("phoneList", phones);
        out.addProperty("contractInfo", "HGS ürün sözleşmesi: cihaz, geçiş ücretleri ve otomatik yükleme talimatı koşulları.");
        out.addProperty("formInfo", "HGS ön bilgilendirme formu.");
        return out;
    }

    private JsonObject pendingHgs;
    /** Whether the product chosen in the first step is the card (else the sticker). */
    private boolean hgsCard;

    /**
     * HgsConfirmOutput (HgsApplyConfirmInput): the plate must not have a device already, an
     * address must be chosen, and the paying account must hold the device price and the first
     * load (the product and its price are the ones of the first step).
     */
    private JsonObject hgsApplyConfirm(JsonObject request) {
        String plate = text(request, "plaka");
        if (plate == null) {
            return Services.error("HGS-01", "Lütfen araç plakasını giriniz.");
        }
        if (text(request, "address") == null) {
            return Services.error("HGS-02", "Lütfen ürünün gönderileceği adresi seçiniz.");
        }
        for (JsonElement element : customer.part("payments").has("hgsProducts") ? customer.part("payments").getAsJsonArray("hgsProducts") : new JsonArray()) {
            if (plate.equals(element.getAsJsonObject().get("plate_text").getAsString())) {
                return Services.error("HGS-03", plate + " plakalı araç için HGS ürünü zaten var.");
            }
        }
        String account = text(request, "account");
        JsonObject from = account == null ? null : customer.byItemValue(account);
        if (from == null) {
            return Services.error("HGS-04", "Lütfen ödemenin yapılacağı hesabı seçiniz.");
        }
        BigDecimal initial = request.has("initialAmount") && !request.get("initialAmount").isJsonNull() ? request.get("initialAmount").getAsBigDecimal() : BigDecimal.ZERO;
        BigDecimal price = hgsCard ? HGS_CARD_PRICE : HGS_STICKER_PRICE;
        BigDecimal total = initial.add(price);
        if (from.get("availableBalance").getAsBigDecimal().compareTo(total) < 0) {
            return Services.error("HGS-05", "Hesabınızın kullanılabilir bakiyesi ürün bedelini ve ilk yüklemeyi karşılamıyor.");
        }
        pendingHgs = new JsonObject();
        pendingHgs.addProperty("plate", plate);
        pendingHgs.addProperty("account", from.get("accountNumber").getAsLong());
        pendingHgs.addProperty("initial", initial);
        pendingHgs.addProperty("total", total);
        pendingHgs.addProperty("product", hgsCard ? "HGS kart" : "HGS etiket");
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Ürün", pendingHgs.get("product").getAsString(), "Plaka", plate,
                "Ürün bedeli", Services.amount(price, "TL"), "İlk yükleme", Services.amount(initial, "TL"),
                "Toplam", Services.amount(total, "TL"), "Ödeme hesabı", accountName(from)));
        out.addProperty("commAmount", BigDecimal.ZERO);
        return out;
    }

    /**
     * The HGS application's ok step: the device price and first load are taken from the account
     * and the new sticker, loaded, joins the customer's HGS products (the HGS payment list).
     */
    private JsonObject hgsApplyOk() {
        if (pendingHgs == null) {
            return Services.error("HGS-06", "Onaylanacak HGS başvurusu bulunamadı.");
        }
        JsonObject hgs = pendingHgs;
        pendingHgs = null;
        long account = hgs.get("account").getAsLong();
        customer.book(account, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()),
                "HGS başvurusu " + hgs.get("plate").getAsString(), hgs.get("total").getAsBigDecimal().negate());
        JsonObject payments = customer.part("payments");
        if (!payments.has("hgsProducts")) {
            payments.add("hgsProducts", new JsonArray());
        }
        JsonArray products = payments.getAsJsonArray("hgsProducts");
        String number = "70012" + (34567 + products.size());
        JsonObject product = new JsonObject();
        product.addProperty("itemValue", "H" + (products.size() + 1));
        product.addProperty("device_type", hgs.get("product").getAsString().startsWith("OGS") ? "O" : "H");
        // The payments' HGS list reads these rows.
        product.addProperty("plate_text", hgs.get("plate").getAsString());
        product.addProperty("product_id", number);
        product.addProperty("product_type_text", hgs.get("product").getAsString());
        product.addProperty("status_text", "Gönderiliyor");
        product.addProperty("balance_amount", hgs.get("initial").getAsBigDecimal());
        product.addProperty("account_num", account);
        product.addProperty("accountCardDetail", accountName(customer.account(account)).replace("-", " - ") + " " + customer.account(account).get("name").getAsString());
        products.add(product);
        JsonObject out = new JsonObject();
        out.addProperty("explanation", hgs.get("plate").getAsString() + " plakalı aracınız için HGS başvurunuz alındı; " + number
                + " numaralı ürününüz adresinize gönderilecek.");
        out.addProperty("referenceId", number);
        out.addProperty("accountNumber", account);
        out.addProperty("branchNumber", customer.account(account).get("branchNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        return out;
    }

    /** The OGS device's price. */
    private static final BigDecimal OGS_DEVICE_PRICE = new BigDecimal("70.00");

    /**
     * KgsogsApplyMobileOutput of the OGS application's first step: the vehicle classes, the
     * first load each class needs at least (by class code), the lower limits (of the chosen
     * class, in kuruş as the page divides them by 100) and automatic loads, the device price and
     * the TL accounts.
     */
    private JsonObject ogsApplyEntry(String vehicleClass) {
        int factor = vehicleClass == null ? 1 : Math.max(1, Integer.parseInt(vehicleClass));
        JsonObject out = new JsonObject();
        JsonArray classes = new JsonArray();
        classes.add(combo("1. sınıf (otomobil)", "01", false));
        classes.add(combo("2. sınıf (iki akslı, dingil mesafesi 3,20 m ve üstü)", "02", false));
        classes.add(combo("3. sınıf (üç akslı)", "03", false));
        out.add("vehicleTypesList", classes);
        out.add("initialPaymentAmount", limits("50", "75", "100"));
        JsonArray lower = new JsonArray();
        for (int amount : new int[] {20, 40, 60}) {
            lower.add(combo(amount * factor + ",00 TL", String.valueOf(amount * factor * 100), false));
        }
        out.add("minimumAmount", lower);
        JsonArray automatic = new JsonArray();
        for (int amount : new int[] {50, 100, 200}) {
            automatic.add(combo(amount + ",00 TL", String.valueOf(amount), false));
        }
        out.add("automaticAmount", automatic);
        out.addProperty("initialPaymentCode", "OGS");
        out.addProperty("deviceCost", OGS_DEVICE_PRICE);
        out.addProperty("deviceCostDisplayText", "Cihaz bedeli " + Services.amount(OGS_DEVICE_PRICE, "TL"));
        JsonObject accounts = accounts("TL");
        out.add("accountsAndCardsContainer", accounts);
        out.addProperty("hasNoAvailableAccount", accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts").size() == 0);
        JsonArray addresses = customer.part("settings").getAsJsonArray("addresses");
        out.addProperty("hasNoAvailableAddress", addresses == null || addresses.size() == 0);
        return out;
    }

    /** KgsogsApply2MobileOutput: the address, e-mail and phone choices, as the HGS application's. */
    private JsonObject ogsApplyEntry2() {
        JsonObject hgs = hgsApplyEntry2(new JsonObject());
        JsonObject out = new JsonObject();
        out.add("addressList", hgs.get("customerAddressList"));
        out.add("webList", hgs.get("webList"));
        out.add("phoneList", hgs.get("phoneList"));
        out.addProperty("contractInfo", "OGS ürün sözleşmesi: cihaz, geçiş ücretleri ve otomatik yükleme talimatı koşulları.");
        out.addProperty("formInfo", "OGS ön bilgilendirme formu.");
        return out;
    }

    private JsonObject pendingOgs;

    /**
     * OgsApplyConfirmOutput (OgsApplyConfirmInput): as the HGS application's confirm, with the
     * OGS device's price.
     */
    private JsonObject ogsApplyConfirm(JsonObject request) {
        hgsCard = false;
        JsonObject checked = hgsApplyConfirm(request);
        if (checked.has("errorID") || pendingHgs == null) {
            return checked;
        }
        pendingOgs = pendingHgs;
        pendingHgs = null;
        BigDecimal initial = pendingOgs.get("initial").getAsBigDecimal();
        BigDecimal total = initial.add(OGS_DEVICE_PRICE);
        JsonObject from = customer.account(pendingOgs.get("account").getAsLong());
        if (from.get("availableBalance").getAsBigDecimal().compareTo(total) < 0) {
            pendingOgs = null;
            return Services.error("HGS-05", "Hesabınızın kullanılabilir bakiyesi ürün bedelini ve ilk yüklemeyi karşılamıyor.");
        }
        pendingOgs.addProperty("total", total);
        pendingOgs.addProperty("product", "OGS cihazı");
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Ürün", "OGS cihazı", "Plaka", pendingOgs.get("plate").getAsString(),
                "Cihaz bedeli", Services.amount(OGS_DEVICE_PRICE, "TL"), "İlk yükleme", Services.amount(initial, "TL"),
                "Toplam", Services.amount(total, "TL"), "Ödeme hesabı", accountName(from)));
        return out;
    }

    /** OgsOperationsCommonMobileOutput: the OGS application's ok step, as the HGS one's. */
    private JsonObject ogsApplyOk() {
        if (pendingOgs == null) {
            return Services.error("HGS-06", "Onaylanacak OGS başvurusu bulunamadı.");
        }
        pendingHgs = pendingOgs;
        pendingOgs = null;
        JsonObject out = hgsApplyOk();
        out.addProperty("instanceId", out.get("referenceId").getAsString());
        out.addProperty("explanation", out.get("explanation").getAsString().replace("HGS", "OGS"));
        return out;
    }

    // ---- an approved application taken out (its utilization), and what a credit taken out
    // allows: cancelling the utilization on its day, withdrawing from it within 14 days of its
    // opening, and changing the account its installments are taken from

    /** The days after a credit's opening within which the customer may withdraw from it. */
    private static final int WITHDRAWAL_DAYS = 14;

    /** Adds the answers of an application's utilization and of a credit's operations. */
    private void registerUtilization() {
        services.put("creditutilizationentrynw", this::utilizationEntry);
        services.put("creditutilizationinsuranceentrynw", this::utilizationChoices);
        services.put("creditutilizationpreconfirmnw", request -> utilizationPreconfirm());
        services.put("creditutilizationconfirmnw", request -> utilizationConfirm());
        // The inquiries' starts only tell the bank to begin; their inquiries carry the decisions.
        services.put("creditutilizationinquirystartnw", request -> new JsonObject());
        services.put("creditutilizationinquirynw", request -> utilizationDecision());
        services.put("creditutilizationdocumentconfirmnw", this::utilizationDocuments);
        services.put("creditutilizationdocumentconfirmstartnw", request -> new JsonObject());
        services.put("creditutilizationdocumentpostnw", request -> documentsMailed());
        services.put("creditutilizationdocumentconfirminquirynw", request -> documentsApproved());
        services.put("pdf", this::documentPdf);
        services.put("creditutilizationpaymentplanpdf", this::utilizationPlanPdf);
        services.put("creditutilizationcancelconfirmnw", this::cancelConfirm);
        services.put("creditutilizationcanceloknw", request -> cancelOk());
        services.put("standbycreditretractentrynw", this::withdrawalEntry);
        services.put("standbycreditretractconfirmnw", this::withdrawalConfirm);
        services.put("standbycreditretractoknw", request -> withdrawalOk());
        services.put("standbycreditchangeentrynw", this::accountChangeEntry);
        services.put("standbycreditchangeconfirmnw", this::accountChangeConfirm);
        services.put("standbycreditchangeok", request -> accountChangeOk());
    }

    /**
     * A new credit's record (not yet in the list): the next credit number, its amount as the debt,
     * its installments from the first one's date, the account it is paid into (payoutAccount),
     * which its installments are taken from too.
     */
    private JsonObject newCredit(BigDecimal amount, int months, BigDecimal installment, JsonObject payInto, java.time.LocalDate firstInstallment) {
        long number = 9100500;
        for (JsonElement element : customer.list("credits")) {
            number = Math.max(number, element.getAsJsonObject().get("accountNumber").getAsLong());
        }
        JsonObject credit = new JsonObject();
        credit.addProperty("branchNumber", payInto != null ? payInto.get("branchNumber").getAsInt() : 341);
        credit.addProperty("accountNumber", number + 1);
        credit.addProperty("name", "İhtiyaç Kredisi");
        credit.addProperty("currency", "TL");
        credit.addProperty("amount", amount);
        credit.addProperty("debt", amount);
        credit.addProperty("installment", installment);
        credit.addProperty("installmentsLeft", months);
        credit.addProperty("openDate", java.time.LocalDate.now().format(DOTTED));
        credit.addProperty("nextInstallmentDate", firstInstallment.format(DOTTED));
        credit.addProperty("paymentPlan", true);
        if (payInto != null) {
            credit.addProperty("payoutAccount", Customer.itemValue(payInto));
            credit.addProperty("paymentAccount", Customer.itemValue(payInto));
        }
        return credit;
    }

    /** The days since the credit was opened. */
    private static long daysOpen(JsonObject credit) {
        return java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(credit.get("openDate").getAsString(), DOTTED), java.time.LocalDate.now());
    }

    /** The account the credit's installments are taken from: its own, else the first TL account. */
    private JsonObject paymentAccount(JsonObject credit) {
        JsonObject account = credit.has("paymentAccount") ? customer.byItemValue(credit.get("paymentAccount").getAsString()) : null;
        for (JsonObject candidate : customer.accounts()) {
            if (account == null && credit.get("currency").getAsString().equals(candidate.get("currency").getAsString())) {
                account = candidate;
            }
        }
        return account;
    }

    /** The detail rows of what was done to a credit: its installments' account, a withdrawal asked for. */
    private JsonArray creditState(JsonObject credit) {
        JsonObject account = paymentAccount(credit);
        JsonArray rows = account == null ? new JsonArray() : cells("Taksit ödeme hesabı", accountName(account));
        if (credit.has("withdrawalRequested")) {
            rows.addAll(cells("Cayma talebi", credit.get("withdrawalRequested").getAsString() + " tarihinde alındı"));
        }
        return rows;
    }

    /**
     * The detail page's buttons of a credit's operations: the installments' account change (107)
     * while a debt is left, the withdrawal (105) within 14 days of the opening, once, and the
     * utilization's cancel (104) on the day it was taken out.
     */
    private static JsonArray creditOperations(JsonObject credit) {
        JsonArray buttons = new JsonArray();
        if (credit.get("debt").getAsBigDecimal().signum() > 0) {
            buttons.addAll(cells("Taksit hesabını değiştir", "107"));
        }
        if (daysOpen(credit) <= WITHDRAWAL_DAYS && !credit.has("withdrawalRequested")) {
            buttons.addAll(cells("Cayma talebi", "105"));
        }
        if (daysOpen(credit) == 0 && credit.has("payoutAccount")) {
            buttons.addAll(cells("Kullandırımı iptal et", "104"));
        }
        return buttons;
    }

    /**
     * The tracking detail's operations (StandbyCreditApplicationTrackingDetailNwMobileOutput): an
     * approved application is taken out, its documents approved, and the credit it opened offers
     * the withdrawal and, on its day, the utilization's cancel.
     */
    private void trackingOperations(JsonObject application, JsonObject out) {
        String stage = text(application, "stage");
        out.addProperty("showUtilizationButton", "approved".equals(stage));
        out.addProperty("showDocumentApprovalButton", "documents".equals(stage));
        JsonObject credit = application.has("credit") ? credit(application.get("credit").getAsString()) : null;
        if (credit != null) {
            out.add("creditAccount", creditRow(credit));
            out.addProperty("showWithdrawalRequest", daysOpen(credit) <= WITHDRAWAL_DAYS && !credit.has("withdrawalRequested"));
            out.addProperty("showCancelButton", daysOpen(credit) == 0 && credit.has("payoutAccount"));
            out.addProperty("showUtilizationDocuments", credit.has("documents"));
            if (credit.has("withdrawalRequested")) {
                out.addProperty("withdrawalStatus", "Cayma talebi " + credit.get("withdrawalRequested").getAsString() + " tarihinde alındı");
            }
        }
    }

    /** The application being taken out, with the entry's choices (account, first installment). */
    private JsonObject pendingUtilization;

    /** The application a request names (applicationValue from its detail, applicationResult from its tracking). */
    private JsonObject requestedApplication(JsonObject request) {
        String number = text(request, "applicationValue");
        return application(number != null ? number : text(request, "applicationResult"));
    }

    /**
     * CreditUtilizationEntryNwMobileOutput (CreditUtilizationEntryNwMobileInput): an approved
     * application's credit (amount, maturity, rate, installment), the first installment's date (a
     * month on; from 30 to 45 days), and the customer's TL accounts to pay it into, none chosen.
     */
    private JsonObject utilizationEntry(JsonObject request) {
        JsonObject application = requestedApplication(request);
        if (application == null || !"approved".equals(text(application, "stage"))) {
            return Services.error("CU-01", "Bu başvurunun kullanıma hazır bir kredisi bulunmuyor.");
        }
        pendingUtilization = new JsonObject();
        pendingUtilization.addProperty("application", application.get("applicationNumber").getAsString());
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        int months = application.get("months").getAsInt();
        java.time.format.DateTimeFormatter slashed = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject out = new JsonObject();
        out.add("prefilledList", cells("Başvuru no", application.get("applicationNumber").getAsString(),
                "Kredi tutarı", Services.amount(amount, "TL"), "Vade", months + " ay", "Aylık faiz", percent(MONTHLY_RATE),
                "Taksit tutarı", Services.amount(installment(amount, months), "TL")));
        out.addProperty("firstInstallmentDate", today.plusMonths(1).format(slashed));
        out.addProperty("minDateLimit", today.plusDays(30).format(slashed));
        out.addProperty("maxDateLimit", today.plusDays(45).format(slashed));
        out.addProperty("prefilledDate", false);
        out.addProperty("insuranceEnabled", false);
        JsonObject accounts = accounts("TL");
        JsonArray list = accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts");
        for (JsonElement row : list) {
            row.getAsJsonObject().addProperty("selected", false);
        }
        out.addProperty("selector1Visible", true);
        out.addProperty("selector1Label", "Kredinin yatırılacağı hesap");
        out.add("accountCardContainer1", accounts);
        out.addProperty("hasNoAvailableSalaryAccount", list.size() == 0);
        return out;
    }

    /**
     * CreditUtilizationInsuranceEntryNwMobileOutput (CreditUtilizationInsuranceEntryNwMobileInput):
     * the entry's choices are checked (the first installment's date within the offered days, one of
     * the customer's TL accounts) and kept; the credit comes with no insurance to choose.
     */
    private JsonObject utilizationChoices(JsonObject request) {
        if (pendingUtilization == null) {
            return Services.error("CU-01", "Bu başvurunun kullanıma hazır bir kredisi bulunmuyor.");
        }
        String date = day(text(request, "firstInstallmentDate"));
        java.time.LocalDate first = date == null ? null : java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        java.time.LocalDate today = java.time.LocalDate.now();
        if (first == null || first.isBefore(today.plusDays(30)) || first.isAfter(today.plusDays(45))) {
            return Services.error("CU-02", "İlk taksit tarihi " + today.plusDays(30).format(DOTTED) + " ile " + today.plusDays(45).format(DOTTED) + " arasında olmalıdır.");
        }
        String account = text(request, "account1");
        JsonObject into = account == null ? null : customer.byItemValue(account);
        if (into == null || !"TL".equals(into.get("currency").getAsString())) {
            return Services.error("CU-03", "Lütfen kredinin yatırılacağı TL hesabını seçiniz.");
        }
        pendingUtilization.addProperty("firstInstallment", first.format(DOTTED));
        pendingUtilization.addProperty("account", Customer.itemValue(into));
        JsonObject out = new JsonObject();
        out.add("insuranceOptionList", new JsonArray());
        return out;
    }

    /**
     * CreditUtilizationPreconfirmNwMobileOutput: the customer has no account that the credit's
     * payout would leave to be closed, so no closing is offered (the confirm step follows).
     */
    private JsonObject utilizationPreconfirm() {
        if (pendingUtilization == null || !pendingUtilization.has("account")) {
            return Services.error("CU-03", "Lütfen kredinin yatırılacağı TL hesabını seçiniz.");
        }
        JsonObject out = new JsonObject();
        for (String close : new String[] {"A11", "T11", "A12", "T12", "T13"}) {
            out.addProperty("showAccountClose" + close, false);
        }
        return out;
    }

    /** CreditUtilizationConfirmNwMobileOutput: the credit to be taken out, as the confirm page shows it. */
    private JsonObject utilizationConfirm() {
        if (pendingUtilization == null || !pendingUtilization.has("account")) {
            return Services.error("CU-03", "Lütfen kredinin yatırılacağı TL hesabını seçiniz.");
        }
        JsonObject application = application(pendingUtilization.get("application").getAsString());
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        int months = application.get("months").getAsInt();
        BigDecimal installment = installment(amount, months);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "Kredi", application.get("product").getAsString(), "Kredi tutarı", Services.amount(amount, "TL"),
                "Vade", months + " ay", "Taksit tutarı", Services.amount(installment, "TL"),
                "Toplam geri ödeme", Services.amount(installment.multiply(new BigDecimal(months)), "TL"),
                "İlk taksit tarihi", pendingUtilization.get("firstInstallment").getAsString(),
                "Yatırılacağı hesap", pendingUtilization.get("account").getAsString()));
        out.addProperty("showAccountClose", false);
        return out;
    }

    /**
     * CreditUtilizationInquiryNwMobileOutput of the confirmed utilization: the bank checks the
     * limit again (ten months of income less the debts, credits taken since the approval
     * included); within it the credit waits for its documents (Y), beyond it it is refused (R).
     */
    private JsonObject utilizationDecision() {
        JsonObject out = new JsonObject();
        out.addProperty("endRetry", true);
        if (pendingUtilization == null || !pendingUtilization.has("account")) {
            out.addProperty("status", "X");
            out.addProperty("statusMessage", "Kullandırılacak kredi bulunamadı.");
            return out;
        }
        JsonObject application = application(pendingUtilization.get("application").getAsString());
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        if (amount.compareTo(standbyLimit()) > 0) {
            pendingUtilization = null;
            application.addProperty("stage", "refused");
            application.addProperty("status", "Kullandırım reddedildi");
            out.addProperty("status", "R");
            out.addProperty("statusMessage", "Güncel kredi limitiniz (" + Services.amount(standbyLimit(), "TL") + ") " + Services.amount(amount, "TL")
                    + " tutarındaki krediyi karşılamadığı için kredi kullandırılamadı.");
            return out;
        }
        application.addProperty("stage", "documents");
        application.addProperty("status", "Belge onayı bekleniyor");
        application.add("account", pendingUtilization.get("account"));
        application.add("firstInstallment", pendingUtilization.get("firstInstallment"));
        pendingUtilization = null;
        out.addProperty("status", "Y");
        out.addProperty("statusMessage", "Kredinizin kullandırılması için sözleşme belgelerini onaylayınız.");
        return out;
    }

    /** The application whose documents the document confirm page shows, kept for its confirm. */
    private JsonObject documentsApplication;

    /** The documents a credit is taken out with, each with the key its PDF is asked for by. */
    private static JsonArray utilizationDocuments(String applicationNumber) {
        JsonArray documents = new JsonArray();
        String[] names = {"Kredi sözleşme öncesi bilgi formu", "Genel kredi sözleşmesi", "Ödeme planı"};
        for (int i = 0; i < names.length; i++) {
            JsonObject document = new JsonObject();
            document.addProperty("id", "BSV-" + applicationNumber + "-" + (i + 1));
            document.addProperty("name", names[i]);
            documents.add(document);
        }
        return documents;
    }

    /**
     * CreditUtilizationDocumentConfirmNwMobileOutput (CreditUtilizationDocumentConfirmNwMobileInput:
     * the application, from its detail or tracking; none right after the utilization's inquiry):
     * the credit's summary and the documents waiting for the customer's approval.
     */
    private JsonObject utilizationDocuments(JsonObject request) {
        JsonObject application = requestedApplication(request);
        if (application == null && !Services.bool(request, "fromMenu")) {
            for (JsonElement element : customer.list("creditApplications")) {
                // The inquiry's credit: the one that waits for its documents since the last inquiry.
                if ("documents".equals(text(element.getAsJsonObject(), "stage"))) {
                    application = element.getAsJsonObject();
                }
            }
        }
        if (application == null || !"documents".equals(text(application, "stage"))) {
            return Services.error("CU-04", "Onay bekleyen kredi belgesi bulunmuyor.");
        }
        documentsApplication = application;
        String number = application.get("applicationNumber").getAsString();
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        // The pre-contract information form (the first document) is approved before the contracts.
        boolean formApproved = Services.bool(application, "formApproved");
        JsonArray documents = utilizationDocuments(number);
        JsonArray waiting = new JsonArray();
        for (int i = formApproved ? 1 : 0; i < (formApproved ? documents.size() : 1); i++) {
            JsonObject document = documents.get(i).getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("docName", document.get("name"));
            row.add("docNameFormatted", document.get("name"));
            row.add("itemValue", document.get("id"));
            row.addProperty("groupedKeyValue", number);
            waiting.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("fromMenuPrefilledList", cells("Başvuru no", number, "Kredi tutarı", Services.amount(amount, "TL"),
                "Vade", application.get("months").getAsInt() + " ay", "Yatırılacağı hesap", application.get("account").getAsString()));
        out.add("waitingApprovalList", waiting);
        out.addProperty("statusCreditInfoFormApproval", true);
        out.addProperty("creditInfoFormApproved", formApproved);
        out.add("creditInfoFormDocumentName", documents.get(0).getAsJsonObject().get("name"));
        out.addProperty("documentConfirmSameDayMessageVisible", false);
        return out;
    }

    /**
     * CreditUtilizationInquiryNwMobileOutput of the approved documents: the information form's
     * approval lets the contracts follow; the contracts' opens the credit, its amount paid into the
     * chosen account and its documents kept approved, and the application shows it taken out.
     */
    private JsonObject documentsApproved() {
        JsonObject out = new JsonObject();
        out.addProperty("endRetry", true);
        JsonObject application = documentsApplication;
        if (application == null || !"documents".equals(text(application, "stage"))) {
            out.addProperty("status", "X");
            out.addProperty("statusMessage", "Onay bekleyen kredi belgesi bulunmuyor.");
            return out;
        }
        documentsApplication = null;
        if (!Services.bool(application, "formApproved")) {
            application.addProperty("formApproved", true);
            out.addProperty("status", "Y");
            out.addProperty("statusMessage", "Bilgi formunu onayladınız; kredi sözleşmelerini onaylayınız.");
            return out;
        }
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        int months = application.get("months").getAsInt();
        JsonObject payInto = customer.byItemValue(application.get("account").getAsString());
        JsonObject credit = newCredit(amount, months, installment(amount, months), payInto,
                java.time.LocalDate.parse(application.get("firstInstallment").getAsString(), DOTTED));
        String today = java.time.LocalDate.now().format(DOTTED);
        JsonArray documents = utilizationDocuments(application.get("applicationNumber").getAsString());
        for (JsonElement document : documents) {
            document.getAsJsonObject().addProperty("approved", today);
        }
        credit.add("documents", documents);
        customer.list("credits").add(credit);
        customer.book(payInto.get("accountNumber").getAsLong(), java.time.LocalDate.now().toString(), "İhtiyaç kredisi " + accountName(credit), amount);
        application.addProperty("stage", "used");
        application.addProperty("status", "Kullandırıldı");
        application.addProperty("credit", credit.get("accountNumber").getAsString());
        out.addProperty("status", "Y");
        out.addProperty("statusMessage", Services.amount(amount, "TL") + " tutarındaki " + months + " ay vadeli krediniz "
                + accountName(payInto) + " numaralı hesabınıza aktarıldı.");
        out.add("creditAccount", creditRow(credit));
        return out;
    }

    /**
     * CreditUtilizationDocumentPostNwMobileOutput: the documents of the document confirm page are
     * sent to the customer's first e-mail address (020002 when the customer has none).
     */
    private JsonObject documentsMailed() {
        if (documentsApplication == null) {
            return Services.error("CU-04", "Onay bekleyen kredi belgesi bulunmuyor.");
        }
        JsonObject settings = customer.part("settings");
        JsonArray mails = settings.has("emails") ? settings.getAsJsonArray("emails") : new JsonArray();
        if (mails.size() == 0) {
            return Services.error("020002", "Kayıtlı e-posta adresiniz bulunmuyor.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", documentsApplication.get("applicationNumber").getAsString() + " numaralı başvurunuzun belgeleri "
                + mails.get(0).getAsJsonObject().get("communicationAddress").getAsString() + " adresine gönderildi.");
        return out;
    }

    /** The application waiting for its documents, or the credit, whose documents hold the id. */
    private JsonObject documentOwner(String id) {
        for (String list : new String[] {"creditApplications", "credits"}) {
            for (JsonElement element : customer.list(list)) {
                JsonObject owner = element.getAsJsonObject();
                JsonArray documents = owner.has("documents") ? owner.getAsJsonArray("documents")
                        : "documents".equals(text(owner, "stage")) ? utilizationDocuments(owner.get("applicationNumber").getAsString()) : new JsonArray();
                for (JsonElement document : documents) {
                    if (document.getAsJsonObject().get("id").getAsString().equals(id)) {
                        return owner;
                    }
                }
            }
        }
        return null;
    }

    /**
     * PdfMobileOutput (KmhUtilizationPdfDataMobileInput: the document's id and name): the document
     * of a credit or of a credit waiting for its documents, a PDF of its name and the credit's terms.
     */
    private JsonObject documentPdf(JsonObject request) {
        String id = text(request, "documentInfo");
        JsonObject owner = id == null ? null : documentOwner(id);
        if (owner == null) {
            return Services.error("CU-05", "Belge bulunamadı.");
        }
        BigDecimal amount = owner.get("amount").getAsBigDecimal();
        int months = owner.has("months") ? owner.get("months").getAsInt() : owner.get("installmentsLeft").getAsInt();
        String name = text(request, "docName") != null ? text(request, "docName") : id;
        JsonObject out = new JsonObject();
        out.addProperty("docName", name);
        out.addProperty("pdfData", pdf(name, "Kredi tutarı: " + Services.amount(amount, "TL"), "Vade: " + months + " ay",
                "Aylık faiz: " + percent(MONTHLY_RATE), "Müşteri: " + customer.fullName()));
        return out;
    }

    /**
     * PdfMobileOutput (CreditUtilizationPaymentPlanNwMobileInput.firstInstallmentDate): the payment
     * plan of the credit being taken out, an installment a month from the first one's date.
     */
    private JsonObject utilizationPlanPdf(JsonObject request) {
        String date = day(text(request, "firstInstallmentDate"));
        if (pendingUtilization == null || date == null) {
            return Services.error("CU-02", "Lütfen ilk taksit tarihini seçiniz.");
        }
        JsonObject application = application(pendingUtilization.get("application").getAsString());
        BigDecimal amount = application.get("amount").getAsBigDecimal();
        int months = application.get("months").getAsInt();
        String installment = Services.amount(installment(amount, months), "TL");
        java.time.LocalDate first = java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        String[] lines = new String[months + 1];
        lines[0] = "Ödeme planı: " + Services.amount(amount, "TL") + ", " + months + " ay";
        for (int i = 0; i < months; i++) {
            lines[i + 1] = (i + 1) + ". taksit  " + first.plusMonths(i).format(DOTTED) + "  " + installment;
        }
        JsonObject out = new JsonObject();
        out.addProperty("docName", "Ödeme planı");
        out.addProperty("pdfData", pdf(lines));
        return out;
    }

    /**
     * A one-page PDF of the lines, base64 (as PdfMobileOutput.pdfData carries it). The standard
     * Helvetica font has no Turkish letters: they are written without their marks.
     */
    static String pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 790 Td");
        for (String line : lines) {
            String plain = java.text.Normalizer.normalize(line.replace('ı', 'i').replace('İ', 'I'), java.text.Normalizer.Form.NFD)
                    .replaceAll("\\p{M}", "").replaceAll("[^\\x20-\\x7e]", "?");
            text.append(" (").append(plain.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj 0 -18 Td");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return java.util.Base64.getEncoder().encodeToString(pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** The credit whose withdrawal, utilization cancel or account change is being confirmed. */
    private JsonObject operationCredit;
    /** What the confirm step checked, for the ok step to do. */
    private JsonObject pendingOperation;

    /**
     * CreditUtilizationCancelConfirmNwMobileOutput (CreditUtilizationCancelNwMobileInput.selectedCredit):
     * a credit is cancelled only on the day it was taken out, and only while the account it was paid
     * into still holds its amount, which goes back.
     */
    private JsonObject cancelConfirm(JsonObject request) {
        JsonObject credit = credit(text(request, "selectedCredit"));
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        if (daysOpen(credit) != 0 || !credit.has("payoutAccount")) {
            return Services.error("CU-06", "Kullandırım yalnızca kredinin kullandırıldığı gün iptal edilebilir.");
        }
        JsonObject account = customer.byItemValue(credit.get("payoutAccount").getAsString());
        BigDecimal amount = credit.get("amount").getAsBigDecimal();
        if (account == null || account.get("availableBalance").getAsBigDecimal().compareTo(amount) < 0) {
            return Services.error("CU-07", "Kullandırımın iptali için " + Services.amount(amount, "TL") + " hesabınızda bulunmalıdır.");
        }
        operationCredit = credit;
        pendingOperation = new JsonObject();
        pendingOperation.addProperty("cancel", Customer.itemValue(account));
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "İşlem", "Kredi kullandırım iptali", "Kredi", credit.get("name").getAsString() + " " + accountName(credit),
                "Geri alınacak tutar", Services.amount(amount, "TL"), "Hesap", Customer.itemValue(account)));
        return out;
    }

    /** CreditUtilizationCancelOkNwMobileOutput: the credit is closed and its amount taken back from the account. */
    private JsonObject cancelOk() {
        if (pendingOperation == null || !pendingOperation.has("cancel")) {
            return Services.error("CU-08", "Onaylanacak kullandırım iptali bulunamadı.");
        }
        JsonObject credit = operationCredit;
        JsonObject account = customer.byItemValue(pendingOperation.get("cancel").getAsString());
        pendingOperation = null;
        BigDecimal amount = credit.get("amount").getAsBigDecimal();
        customer.book(account.get("accountNumber").getAsLong(), java.time.LocalDate.now().toString(), "Kredi kullandırım iptali " + accountName(credit), amount.negate());
        customer.list("credits").remove(credit);
        for (JsonElement element : customer.list("creditApplications")) {
            if (credit.get("accountNumber").getAsString().equals(text(element.getAsJsonObject(), "credit"))) {
                element.getAsJsonObject().addProperty("status", "Kullandırım iptal edildi");
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(credit) + " numaralı kredinizin kullandırımı iptal edildi; " + Services.amount(amount, "TL")
                + " hesabınızdan alındı.");
        out.addProperty("showStatement", false);
        out.addProperty("accountNum", account.get("accountNumber").getAsBigDecimal());
        out.addProperty("branchNum", account.get("branchNumber").getAsBigDecimal());
        return out;
    }

    /**
     * StandbyCreditRetractEntryNwMobileOutput (StandbyCreditRetractEntryNwMobileInput.selectedCredit):
     * the customer may withdraw from a credit within 14 days of its opening, once, giving a reason.
     */
    private JsonObject withdrawalEntry(JsonObject request) {
        JsonObject credit = credit(text(request, "selectedCredit"));
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        java.time.LocalDate last = java.time.LocalDate.parse(credit.get("openDate").getAsString(), DOTTED).plusDays(WITHDRAWAL_DAYS);
        if (daysOpen(credit) > WITHDRAWAL_DAYS) {
            return Services.error("CU-09", "Cayma süresi " + last.format(DOTTED) + " tarihinde sona erdi.");
        }
        if (credit.has("withdrawalRequested")) {
            return Services.error("CU-10", "Bu kredi için cayma talebiniz " + credit.get("withdrawalRequested").getAsString() + " tarihinde alındı.");
        }
        operationCredit = credit;
        JsonObject out = new JsonObject();
        out.addProperty("prefilledText1", "Cayma talep ettiğiniz kredi");
        out.add("prefilledList", cells("Kredi", credit.get("name").getAsString() + " " + accountName(credit),
                "Kredi tutarı", Services.amount(credit.get("amount").getAsBigDecimal(), "TL"),
                "Kullandırım tarihi", credit.get("openDate").getAsString(), "Son cayma günü", last.format(DOTTED)));
        out.addProperty("prefilledText2", "Cayma nedeninizi seçiniz.");
        out.add("retractReasonList", cells("Faiz oranı yüksek", "F", "Krediye ihtiyacım kalmadı", "I", "Başka bir bankadan kredi aldım", "B"));
        return out;
    }

    /** StandbyCreditRetractConfirmNwMobileOutput (StandbyCreditRetractNwMobileInput): a reason is required. */
    private JsonObject withdrawalConfirm(JsonObject request) {
        if (operationCredit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        JsonArray descs = request.has("retractDescs") && request.get("retractDescs").isJsonArray() ? request.getAsJsonArray("retractDescs") : new JsonArray();
        if (descs.size() == 0) {
            return Services.error("CU-11", "Lütfen cayma nedeninizi seçiniz.");
        }
        StringBuilder reasons = new StringBuilder();
        for (JsonElement desc : descs) {
            reasons.append(reasons.length() == 0 ? "" : ", ").append(desc.getAsString());
        }
        pendingOperation = new JsonObject();
        pendingOperation.addProperty("withdrawal", reasons.toString());
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "İşlem", "Krediden cayma talebi", "Kredi", operationCredit.get("name").getAsString() + " " + accountName(operationCredit),
                "Cayma nedeni", reasons.toString()));
        return out;
    }

    /**
     * StandbyCreditRetractOkNwMobileOutput: the withdrawal is recorded on the credit. It ends by the
     * credit's repayment: on the day it was taken out by cancelling the utilization, later by
     * closing the credit (the ok page's button).
     */
    private JsonObject withdrawalOk() {
        if (pendingOperation == null || !pendingOperation.has("withdrawal")) {
            return Services.error("CU-12", "Onaylanacak cayma talebi bulunamadı.");
        }
        JsonObject credit = operationCredit;
        pendingOperation = null;
        credit.addProperty("withdrawalRequested", java.time.LocalDate.now().format(DOTTED));
        boolean today = daysOpen(credit) == 0;
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(credit) + " numaralı krediniz için cayma talebiniz alındı. "
                + (today ? "Kredi bugün kullandırıldığı için kullandırımı iptal ederek" : "Krediyi kapatarak") + " caymanızı tamamlayabilirsiniz.");
        out.addProperty("onUtilDate", today);
        out.addProperty("closeAdvanceAccountForward", today ? "Kullandırımı iptal et" : "Krediyi kapat");
        out.addProperty("accountNumber", credit.get("accountNumber").getAsBigDecimal());
        out.addProperty("branchNumber", credit.get("branchNumber").getAsBigDecimal());
        out.addProperty("showStatement", false);
        return out;
    }

    /**
     * StandbyCreditChangeEntryNwMobileOutput (StandbyCreditChangeEntryNwMobileInput.selectedCredit):
     * the credit and the account its installments are taken from, and the customer's accounts of
     * its currency to take them from instead.
     */
    private JsonObject accountChangeEntry(JsonObject request) {
        JsonObject credit = credit(text(request, "selectedCredit"));
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        operationCredit = credit;
        JsonObject current = paymentAccount(credit);
        JsonObject accounts = accounts(credit.get("currency").getAsString());
        JsonArray list = accounts.getAsJsonObject("accountContainer").getAsJsonArray("transAccounts");
        for (JsonElement row : list) {
            row.getAsJsonObject().addProperty("selected", current != null && Customer.itemValue(current).equals(text(row.getAsJsonObject(), "itemValue")));
        }
        JsonObject out = new JsonObject();
        out.add("prefilledList", cells("Kredi", credit.get("name").getAsString() + " " + accountName(credit),
                "Taksit tutarı", Services.amount(credit.get("installment").getAsBigDecimal(), credit.get("currency").getAsString()),
                "Taksit ödeme hesabı", current == null ? "-" : accountName(current)));
        out.addProperty("prefilledText", "Taksitlerin alınacağı hesabı seçiniz.");
        out.add("accountCardContainer", accounts);
        out.addProperty("hasNoAvailableAccount", list.size() == 0);
        return out;
    }

    /**
     * StandbyCreditChangeConfirmNwMobileOutput (StandbyCreditChangeNwMobileInput.account): another
     * account of the customer, in the credit's currency.
     */
    private JsonObject accountChangeConfirm(JsonObject request) {
        if (operationCredit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        String itemValue = text(request, "account");
        JsonObject account = itemValue == null ? null : customer.byItemValue(itemValue);
        if (account == null || !account.get("currency").getAsString().equals(operationCredit.get("currency").getAsString())) {
            return Services.error("CU-13", "Lütfen kredinin para biriminde bir hesap seçiniz.");
        }
        JsonObject current = paymentAccount(operationCredit);
        if (current != null && Customer.itemValue(current).equals(itemValue)) {
            return Services.error("CU-14", "Taksitler zaten " + itemValue + " numaralı hesabınızdan alınıyor.");
        }
        pendingOperation = new JsonObject();
        pendingOperation.addProperty("paymentAccount", itemValue);
        JsonObject out = new JsonObject();
        out.addProperty("content", confirmPage(null, "İşlem", "Taksit ödeme hesabı değişikliği", "Kredi", operationCredit.get("name").getAsString() + " " + accountName(operationCredit),
                "Eski hesap", current == null ? "-" : accountName(current), "Yeni hesap", itemValue));
        return out;
    }

    /** StandbyCreditChangeOkNwMobileOutput: the credit's installments are taken from the chosen account. */
    private JsonObject accountChangeOk() {
        if (pendingOperation == null || !pendingOperation.has("paymentAccount")) {
            return Services.error("CU-15", "Onaylanacak hesap değişikliği bulunamadı.");
        }
        operationCredit.add("paymentAccount", pendingOperation.get("paymentAccount"));
        pendingOperation = null;
        JsonObject out = new JsonObject();
        out.addProperty("message", accountName(operationCredit) + " numaralı kredinizin taksitleri bundan sonra "
                + operationCredit.get("paymentAccount").getAsString() + " numaralı hesabınızdan alınacak.");
        return out;
    }

    // ---- the pages that the credit and overdraft lists and the policies list open by their own
    // URLs: a credit's details and movements, an application's detail, a policy's detail and claims

    /** Adds the answers of the credit, application and policy detail pages. */
    private void registerDetailPages() {
        // The older credit list's detail asks the accounts' detail service for its credit.
        Services.Service accountDetail = services.byName.get("accountdetailmobile");
        services.byName.put("accountdetailmobile", request -> text(request, "selectedItemCredit") != null
                ? creditAccountDetail(credit(text(request, "selectedItemCredit"))) : accountDetail.answer(request));
        // The older credit page's installment payment asks for the same entry and ok as the new one's.
        services.put("creditaccountspaymentmobile", request -> paymentEntry(text(request, "selectedItemCredit")));
        services.put("creditaccountspaymentok", request -> paymentOk());
        services.put("creditaccountactivityentry", request -> creditActivities(request, true));
        services.put("creditaccountactivity", request -> creditActivities(request, false));
        // An application's detail comes from the same services as a credit's or an overdraft's.
        // A credit's page also offers its movements (101).
        Services.Service creditDetail = services.byName.get("creditaccountdetailnw");
        services.put("creditaccountdetailnw", request -> {
            if (application(request) != null) {
                return applicationDetail(application(request), true);
            }
            JsonObject out = creditDetail.answer(request);
            if (out.has("buttonKeyTitleList")) {
                JsonArray buttons = cells("Hesap hareketleri", "101");
                buttons.addAll(out.getAsJsonArray("buttonKeyTitleList"));
                out.add("buttonKeyTitleList", buttons);
            }
            return out;
        });
        Services.Service overdraftDetail = services.byName.get("kmhaccountdetail");
        services.put("kmhaccountdetail", request -> application(text(request, "kmhAccountItemValue")) != null
                ? applicationDetail(application(text(request, "kmhAccountItemValue")), false) : overdraftDetail.answer(request));
        services.put("insurancepolicydetail", this::policyDetail);
        services.put("insurancepolicyclaims", request -> policyClaims());
        services.put("insurancepolicyclaimdetail", this::claimDetail);
    }

    static final java.time.format.DateTimeFormatter DOTTED = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");

    /** A credit's details as label/value cells: its account, amount, debt, installments and dates. */
    private static JsonArray creditCells(JsonObject credit) {
        String currency = credit.get("currency").getAsString();
        return cells("Kredi hesabı", accountName(credit),
                "Kredi tutarı", Services.amount(credit.get("amount").getAsBigDecimal(), currency),
                "Kalan borç", Services.amount(credit.get("debt").getAsBigDecimal(), currency),
                "Taksit tutarı", Services.amount(credit.get("installment").getAsBigDecimal(), currency),
                "Kalan taksit", credit.get("installmentsLeft").getAsString(),
                "Sonraki taksit", credit.get("nextInstallmentDate").getAsString(),
                "Açılış tarihi", credit.get("openDate").getAsString());
    }

    /**
     * AccountDetailMobileOutput of a credit (CreditAccountMobileEntryBean.selectedItemCredit): its
     * header (the debt left) and its details.
     */
    private JsonObject creditAccountDetail(JsonObject credit) {
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        String currency = credit.get("currency").getAsString();
        BigDecimal debt = credit.get("debt").getAsBigDecimal();
        JsonObject header = new JsonObject();
        header.addProperty("firstRowLeft", credit.get("name").getAsString());
        header.addProperty("firstRowRight", Services.amount(debt, currency));
        header.addProperty("secondRowLeft", accountName(credit));
        header.addProperty("secondRowRight", Services.amount(credit.get("installment").getAsBigDecimal(), currency));
        header.addProperty("currency", currency);
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Kredi bilgileri");
        group.add("detailInfoList", creditCells(credit));
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject out = new JsonObject();
        out.add("headerData", header);
        out.add("detailGroupList", groups);
        return out;
    }

    /**
     * CreditAccountActivityMobileInput (the credit's account number, a period) -> the credit's
     * movements: CreditAccountActivityEntryMobileOutput (with the periods to choose from) or
     * CreditAccountActivityMobileModelOutput. No period is marked selected, as on the account
     * movements' list: the page selects the first itself. A marked one had DropDown.setData select
     * it too, and that selection (the host calls the listener at each setSelection) took the one
     * that DropDown swallows after setData, so the page's own setSelectedItem reached the other
     * drop-down's listener, and the two drop-downs set each other without end.
     */
    private JsonObject creditActivities(JsonObject request, boolean entry) {
        JsonObject credit = credit(text(request, "accountNum"));
        if (credit == null) {
            return Services.error("CR-01", "Kredi hesabı bulunamadı.");
        }
        String period = text(request, "period");
        JsonObject list = new JsonObject();
        list.add("activityList", creditMovements(credit, period == null ? "ALL" : period));
        list.addProperty("currentOffset", "");
        list.addProperty("hasMore", false);
        if (!entry) {
            return list;
        }
        JsonArray periods = new JsonArray();
        for (String[] choice : new String[][] {{"Tüm hareketler", "ALL"}, {"Son 90 gün", "90"}, {"Son 1 yıl", "365"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("periodName", choice[0]);
            item.addProperty("periodValue", choice[1]);
            item.addProperty("itemValue", choice[1]);
            periods.add(item);
        }
        JsonObject out = new JsonObject();
        out.add("periodList", periods);
        out.add("activityListContainer", list);
        return out;
    }

    /**
     * A credit's movements, newest first: its payout on the opening date, then the installments
     * that the paid part of the credit (its amount less the debt) covers, one a month up to the
     * month before the next installment, and what was paid beyond the last whole one (dated today).
     * Each row's balance is the debt left after it; a period of N days keeps the last N days' rows.
     */
    private JsonArray creditMovements(JsonObject credit, String period) {
        String currency = credit.get("currency").getAsString();
        BigDecimal amount = credit.get("amount").getAsBigDecimal();
        BigDecimal installment = credit.get("installment").getAsBigDecimal();
        BigDecimal paid = amount.subtract(credit.get("debt").getAsBigDecimal());
        java.time.LocalDate next = java.time.LocalDate.parse(credit.get("nextInstallmentDate").getAsString(), DOTTED);
        int whole = paid.divide(installment, 0, RoundingMode.DOWN).intValue();
        java.util.List<Object[]> movements = new java.util.ArrayList<>();
        movements.add(new Object[] {java.time.LocalDate.parse(credit.get("openDate").getAsString(), DOTTED), "Kredi kullandırımı", amount.negate()});
        for (int i = whole; i >= 1; i--) {
            movements.add(new Object[] {next.minusMonths(i), (whole - i + 1) + ". taksit ödemesi", installment});
        }
        BigDecimal rest = paid.subtract(installment.multiply(BigDecimal.valueOf(whole)));
        if (rest.signum() > 0) {
            java.time.LocalDate today = java.time.LocalDate.now();
            movements.add(new Object[] {today.isAfter(next) ? next : today, "Ara ödeme", rest});
        }
        JsonArray rows = new JsonArray();
        BigDecimal debt = BigDecimal.ZERO;
        for (Object[] movement : movements) {
            java.time.LocalDate date = (java.time.LocalDate) movement[0];
            BigDecimal value = (BigDecimal) movement[2];
            debt = debt.subtract(value);
            if (!"ALL".equals(period) && date.isBefore(java.time.LocalDate.now().minusDays(Long.parseLong(period)))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("branchNumber", credit.get("branchNumber").getAsBigDecimal());
            row.addProperty("accountNumber", credit.get("accountNumber").getAsBigDecimal());
            row.addProperty("amount", value);
            row.addProperty("balance", debt);
            row.addProperty("creditOrDebtor", value.signum() < 0 ? "B" : "A");
            row.addProperty("description", (String) movement[1]);
            row.addProperty("formattedAmount", Services.amount(value, currency));
            row.addProperty("formattedDate", date.format(DOTTED));
            row.addProperty("itemValue", String.valueOf(rows.size()));
            row.addProperty("referenceId", credit.get("accountNumber").getAsString() + "-" + date);
            rows.add(row);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            newestFirst.add(rows.get(i));
        }
        return newestFirst;
    }

    /** The customer's credit application that the request names (accountItemValue or applId), or null. */
    private JsonObject application(JsonObject request) {
        String number = text(request, "accountItemValue");
        return application(number != null ? number : text(request, "applId"));
    }

    private JsonObject application(String number) {
        return listItem("creditApplications", "applicationNumber", number);
    }

    /**
     * An application's detail (CreditAccountsNwDetailPageMobileOutput or KmhDetailPageMobileOutput,
     * the same fields): its product, amount, date and status, and its tracking (104) to follow it;
     * on the credits page an approved credit is taken out (102) and its documents approved (103).
     */
    private JsonObject applicationDetail(JsonObject application, boolean credits) {
        String amount = Services.amount(application.get("amount").getAsBigDecimal(), "TL");
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Başvuru bilgileri");
        group.add("detailInfoList", cells("Başvuru no", application.get("applicationNumber").getAsString(),
                "Ürün", application.get("product").getAsString(), "Tutar", amount,
                "Başvuru tarihi", application.get("date").getAsString(), "Durum", application.get("status").getAsString()));
        if (application.has("months")) {
            group.getAsJsonArray("detailInfoList").addAll(cells("Vade", application.get("months").getAsInt() + " ay"));
        }
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject detail = new JsonObject();
        detail.add("detailGroupList", groups);
        JsonObject out = new JsonObject();
        out.addProperty("pageTitle", application.get("product").getAsString());
        out.add("headerInfoList", cells(application.get("product").getAsString(), amount));
        out.add("accountDetailOutput", detail);
        out.add("buttonKeyTitleList", cells("Başvuru takibi", "104"));
        String stage = text(application, "stage");
        if (credits && "approved".equals(stage)) {
            out.add("buttonKeyTitleList", cells("Krediyi kullan", "102", "Başvuru takibi", "104"));
        } else if (credits && "documents".equals(stage)) {
            out.add("buttonKeyTitleList", cells("Belgeleri onayla", "103", "Başvuru takibi", "104"));
        }
        return out;
    }

    /** The policy whose detail was asked last: its claims are asked for with no input. */
    private JsonObject shownPolicy;

    /**
     * InsurancePolicyDetailMobileOutput (insurancePolicyItemValue: the policy number): the policy's
     * product, insured, term and premium, its premiums by installment and whether it has claims.
     */
    private JsonObject policyDetail(JsonObject request) {
        JsonObject policy = null;
        for (JsonElement element : customer.list("policies")) {
            if (element.getAsJsonObject().get("policyNo").getAsString().equals(text(request, "insurancePolicyItemValue"))) {
                policy = element.getAsJsonObject();
            }
        }
        if (policy == null) {
            return Services.error("IN-01", "Poliçe bulunamadı.");
        }
        shownPolicy = policy;
        JsonArray details = cells("Poliçe no", policy.get("policyNo").getAsString(), "Yenileme no", policy.get("renewalNo").getAsString(),
                "Ürün", policy.get("productName").getAsString(), "Kapsam", policy.get("productDetail").getAsString(),
                "Sigortalı", policy.has("insured") ? policy.get("insured").getAsString() : customer.fullName());
        for (String[] field : new String[][] {{"startDate", "Başlangıç tarihi"}, {"endDate", "Bitiş tarihi"}}) {
            if (policy.has(field[0])) {
                details.add(Services.combo(field[1], policy.get(field[0]).getAsString()));
            }
        }
        JsonArray premiumGroups = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        String currency = policy.has("currency") ? policy.get("currency").getAsString() : "TL";
        if (policy.has("premiums")) {
            for (JsonElement element : policy.getAsJsonArray("premiums")) {
                JsonObject premium = element.getAsJsonObject();
                total = total.add(premium.get("amount").getAsBigDecimal());
                JsonObject group = new JsonObject();
                group.addProperty("groupLabel", (premiumGroups.size() + 1) + ". taksit");
                group.add("prefilledList", cells("Vade tarihi", premium.get("dueDate").getAsString(),
                        "Tutar", Services.amount(premium.get("amount").getAsBigDecimal(), currency),
                        "Durum", premium.get("paid").getAsBoolean() ? "Ödendi" : "Ödenmedi"));
                premiumGroups.add(group);
            }
            details.add(Services.combo("Prim tutarı", Services.amount(total, currency)));
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupLabel", "Poliçe bilgileri");
        group.add("detailInfoList", details);
        JsonArray groups = new JsonArray();
        groups.add(group);
        JsonObject out = new JsonObject();
        out.add("detailGroupList", groups);
        out.addProperty("hasPremiumData", premiumGroups.size() > 0);
        out.add("premiumItemGroupList", premiumGroups);
        out.addProperty("showClaimDetails", policy.has("claims") && policy.getAsJsonArray("claims").size() > 0);
        out.addProperty("showPolicyPrintInfo", Services.bool(policy, "printable"));
        out.addProperty("policyType", policy.get("policyType").getAsString());
        return out;
    }

    /** InsurancePolicyClaimsMobileOutputContainer: the claims of the policy whose detail was shown. */
    private JsonObject policyClaims() {
        JsonArray items = new JsonArray();
        if (shownPolicy != null && shownPolicy.has("claims")) {
            for (JsonElement element : shownPolicy.getAsJsonArray("claims")) {
                JsonObject claim = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("claimNum", claim.get("claimNum").getAsBigDecimal());
                item.addProperty("itemValue", claim.get("claimNum").getAsString());
                item.addProperty("claimDateStr", claim.get("date").getAsString());
                item.addProperty("fileStatusExp", claim.get("status").getAsString());
                items.add(item);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("noClaimExist", items.size() == 0);
        out.addProperty("claimNumLabel", "Hasar no");
        out.addProperty("claimDateLabel", "Hasar tarihi");
        out.addProperty("fileStatusExpLabel", "Dosya durumu");
        out.add("claimItemList", items);
        return out;
    }

    /** InsurancePolicyClaimDetailMobileOutput (claimItemValue: the claim number) of the shown policy's claim. */
    private JsonObject claimDetail(JsonObject request) {
        if (shownPolicy != null && shownPolicy.has("claims")) {
            String currency = shownPolicy.has("currency") ? shownPolicy.get("currency").getAsString() : "TL";
            for (JsonElement element : shownPolicy.getAsJsonArray("claims")) {
                JsonObject claim = element.getAsJsonObject();
                if (claim.get("claimNum").getAsString().equals(text(request, "claimItemValue"))) {
                    JsonObject group = new JsonObject();
                    group.addProperty("groupLabel", "Hasar bilgileri");
                    group.add("detailInfoList", cells("Hasar no", claim.get("claimNum").getAsString(),
                            "Poliçe no", shownPolicy.get("policyNo").getAsString(), "Hasar tarihi", claim.get("date").getAsString(),
                            "Açıklama", claim.get("description").getAsString(),
                            "Talep edilen", Services.amount(claim.get("amount").getAsBigDecimal(), currency),
                            "Ödenen", Services.amount(claim.get("paidAmount").getAsBigDecimal(), currency),
                            "Dosya durumu", claim.get("status").getAsString()));
                    JsonArray groups = new JsonArray();
                    groups.add(group);
                    JsonObject out = new JsonObject();
                    out.add("detailGroupList", groups);
                    return out;
                }
            }
        }
        return Services.error("IN-02", "Hasar dosyası bulunamadı.");
    }

    private static String accountName(JsonObject product) {
        return product.get("branchNumber").getAsString() + "-" + product.get("accountNumber").getAsString();
    }
}
