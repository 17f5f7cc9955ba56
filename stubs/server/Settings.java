/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the settings, profile, invitation and ATM
 * finder pages, each the JSON of the output class the app reads it into (field names as in that
 * class), computed from the request and customer.json's "settings" data and ATMs and branches
 * ("units"); the saving services change the data so that the next answer shows it. A document
 * step's documents are sent to one of the customer's e-mail addresses on request.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

final class Settings {

    private final Customer customer;
    private final Services services;
    /** customer.json's "settings": the customer's addresses, e-mails, phones, codes, switches. */
    private final JsonObject data;
    /**
     * The data file's "market": the rates (symbol, desc, last, change, closing values) and the news
     * headlines with their stories.
     */
    private final JsonObject market;

    Settings(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
        this.data = customer.part("settings");
        this.market = customer.part("market");
    }

    void register() {
        services.put("imagedhublist", this::imagedHub);
        services.put("notificationsettingsentry", request -> notificationSummary());
        services.put("notificationcategorysettingsentrymobile", request -> notificationSettings());
        services.put("notificationcepsubesettingsupdate", this::updateNotificationSetting);
        // The remember-me switch of the same page (settings modes 1 and 2: no token in use on the device).
        services.put("settingsloginrememberuser", this::rememberUser);
        services.put("addressinformationentrymobile", this::addresses);
        services.put("addressentry", request -> addressEntry());
        services.put("districtlist", this::districts);
        services.put("zipcodeentry", this::zipCodeEntry);
        services.put("zipcodelist", this::zipCodes);
        services.put("newaddressconfirm", request -> addressConfirm(request, null));
        services.put("newaddressok", request -> addressOk());
        services.put("addressupdateentry", this::addressUpdateEntry);
        services.put("addressupdateconfirm", request -> addressConfirm(request, data.get("updatingAddress").getAsString()));
        services.put("newaddressokalt2", request -> addressOk());
        services.put("addresscancelconfirm", request -> deleteConfirm(request.get("selectedMailAddress"), "addresses", "concatAdres"));
        services.put("newaddressokalt", request -> deleteOk("addresses", "concatAdres", " adresiniz silindi."));
        services.put("newphonenumberentry", request -> phoneEntry());
        services.put("newphonenumberconfirm", request -> phoneConfirm(request, null));
        services.put("newphonenumberok", request -> phoneOk());
        services.put("phonenumberupdateentry", this::phoneUpdateEntry);
        services.put("phonenumberupdateconfirm", request -> phoneConfirm(request, data.get("updatingPhone").getAsString()));
        services.put("profilephoneupdateok", request -> phoneOk());
        services.put("phonenumbercancelconfirm", request -> deleteConfirm(request.get("selectedPhoneNumber"), "phones", "phoneNumberFormatted"));
        services.put("profilephonedeleteok", request -> deleteOk("phones", "phoneNumberFormatted", " numaralı telefonunuz silindi."));
        services.put("emailaddressinformationentrymobile", this::emails);
        services.put("newemailaddressconfirm", request -> emailConfirm(request, null));
        services.put("newemailaddressok", request -> emailOk());
        services.put("emailaddressupdateentry", this::emailUpdateEntry);
        services.put("emailaddressupdateconfirm", request -> emailConfirm(request, data.get("updatingEmail").getAsString()));
        services.put("profilemailupdateok", request -> emailOk());
        services.put("emailaddresscancelconfirm", request -> deleteConfirm(request.get("selectedEmailAddress"), "emails", "address_S"));
        services.put("profilemaildeleteok", request -> deleteOk("emails", "address_S", " e-posta adresiniz silindi."));
        services.put("documentssendemail", this::sendDocuments);
        services.put("phonenumberinformationentrymobile", this::phones);
        services.put("instantnewaddress", request -> instantAddress(request, null));
        services.put("instantaddressupdateentry", this::instantAddressUpdateEntry);
        services.put("instantaddressupdate", this::instantAddressUpdate);
        services.put("instantnewemailaddress", this::instantEmail);
        services.put("instantnewphonenumber", this::instantPhone);
        services.put("socialnetworksettingsentry", request -> socialNetworks());
        services.byName.put("shareapplicationinfo", request -> shareInfo());
        services.byName.put("promotioncodemobile", request -> invitation());
        services.byName.put("promotioncodeentry", request -> promotionEntry());
        services.byName.put("redeempromotioncode", this::redeem);
        services.put("redeempromotioncode2", this::redeem);
        services.put("sendinvitationtofriend", request -> invitationSent());
        services.byName.put("publicsendinvitationtofriend", request -> invitationSent());
        services.byName.put("publicsendinvitationcheck", request -> invitationCheck());
        services.byName.put("transactionhelptextmobile", this::helpText);
        services.put("biometriccheckactive", request -> biometricActive());
        services.put("biometriccheckenabled", request -> biometricEnabled());
        services.byName.put("marketstockvalues", request -> marketStockValues());
        services.byName.put("marketinfo", request -> marketInfo());
        services.byName.put("reutersnewscontainer", request -> news());
        services.byName.put("reutersnewsdetail", this::newsStory);
        services.images.put("marketinfograph", this::marketGraph);
        // The emergency page (its rows open the card pages) reads nothing of its answer (DummyOutput).
        services.put("emergencysettingsentry", request -> new JsonObject());
        services.put("applicationpermissionslist", request -> permissions());
        services.put("qrsettings", request -> qrSettings());
        services.put("selectpublicqraccount", this::selectQrAccount);
        services.put("removepublicqraccount", request -> removeQrAccount());
        services.put("updatesettings", this::updateSettings);
        services.put("profileandsettingsentry", request -> profileAndSettings());
        services.byName.put("getunitinfopublic", this::units);
        services.put("getunitinfo", this::units);
        services.put("gtgetdevicelist", request -> devices());
        // The login to internet banking that waits for the device token's approval (no session:
        // the push reaches the app logged out).
        services.byName.put("internetbankingtokenlogincheckpending", this::pendingLogin);
        services.byName.put("internetbankingtokenloginchallenge", this::loginChallenge);
        services.byName.put("internetbankingtokenloginconfirm", request -> decideLogin(request, true));
        services.byName.put("internetbankingtokenloginconfirm2", request -> decideLogin(request, false));
        services.byName.put("internetbankingtokenloginreject", request -> decideLogin(request, false));
        services.put("devicetokenremove", this::removeDevice);
        services.put("securitywarning", request -> securityWarnings());
        // The definitions' transaction confirmation (additional confirmation): the entry, the
        // signing step that checks the choice, the token-signed confirm and the ok that keeps it.
        services.put("additionalconfirminformationentrymobile", request -> additionalConfirmEntry());
        services.put("additionalconfirmsigninginfo", this::additionalConfirmSigningInfo);
        services.put("additionalconfirmsigningconfirmationconfirm", this::additionalConfirmSigned);
        services.put("additionalconfirmsigningconfirmationok", request -> additionalConfirmOk());
        services.put("defaultaccountandcardentry", request -> defaultAccounts());
        services.put("defaultaccountconfirm", this::defaultAccountConfirm);
        services.put("defaultaccountok", request -> defaultAccountOk());
        services.put("mylimits", request -> myLimits());
        services.put("changelimits", this::changeLimitEntry);
        services.put("changelimitsconfirm", this::changeLimitConfirm);
        services.put("changelimitssmsotp", this::changeLimitSmsOtp);
        services.put("changelimitsresendsmsotp", request -> changeLimitSmsResent());
        services.put("changelimitssmsotpconfirm", this::changeLimitSmsOtpConfirm);
        services.put("changelimitsok", request -> changeLimitOk());
        services.put("videogarantiinfo", request -> videoCallInfo());
        services.put("logvideocalllink", request -> new JsonObject());
        services.put("videogaranti", request -> videoCall());
        services.put("videogarantiqueryresult", request -> new JsonObject());
        // An opened deep link is reported (DummyOutput: the app reads nothing), then checked.
        services.put("deeplink", request -> new JsonObject());
        services.byName.put("deeplinkingwithtokenization", request -> new JsonObject());
        services.byName.put("deeplinkcheck", Settings::deepLinkCheck);
        // The branch operations (public): the customer's segment, taking a queue ticket at a branch.
        services.byName.put("customersegmentinfomobile", request -> segmentInfo());
        services.byName.put("branchoperationstaketicketentry", this::ticketEntry);
        services.byName.put("branchoperationstaketicketconfirm", this::ticketConfirm);
        services.byName.put("branchoperationstaketicket", this::ticket);
        // Branch appointments (public): entry, branches, free slots, booking, list, cancelling.
        services.byName.put("branchappointmententrymobile", request -> appointmentEntry());
        services.byName.put("branchlistcontainermobile", this::appointmentBranches);
        services.byName.put("branchappointmentvalidhours", this::appointmentHours);
        services.byName.put("branchappointmentconfirm", this::appointmentConfirm);
        services.byName.put("branchaddappointmentok", request -> appointmentOk());
        services.byName.put("branchappointmentlistmodelmobile", request -> appointmentList());
        services.byName.put("publiccancelappointmentconfirm", this::appointmentCancelConfirm);
        services.byName.put("publiccancelappointmentok", request -> appointmentCancelOk());
        // The privacy pages' web pages (and the change-limit identity check's personal data page):
        // their addresses (BaseWebActivityPageParameters), as Modules' pages.
        for (String page : new String[] {"personaldatausageinfo", "privacypolicyinfo", "protectionofpersonaldatalawinfo", "changelimitskvkkinfo"}) {
            services.put(page, request -> Modules.webPage(page));
        }
        // The change-password web page's address (BankServer serves the page).
        services.put("changepasswordentry", request -> Modules.webPage("changepassword"));
    }

    /** CustomerSegmentInfoMobileOutput: whether the customer's branch takes appointments. */
    private JsonObject segmentInfo() {
        JsonObject out = new JsonObject();
        out.addProperty("isAppointmentSystemActive", customer.part("branchOperations").get("appointmentSystemActive").getAsBoolean());
        return out;
    }

    /**
     * BranchOperationsTakeTicketEntryMobileOutput: the branches (the data file's units of type
     * branch, nearest first when the request gives a location) and the operations a ticket is
     * taken for, each with its service points (sectors).
     */
    private JsonObject ticketEntry(JsonObject request) {
        boolean located = request.has("locationEnabled") && request.get("locationEnabled").getAsBoolean();
        JsonObject unitList = new JsonObject();
        unitList.add("branchList", branchList(request, located));
        unitList.addProperty("hasMore", false);
        JsonObject out = new JsonObject();
        out.add("unitList", unitList);
        out.add("operationList", customer.part("branchOperations").getAsJsonArray("operations").deepCopy());
        out.addProperty("withAppointment", false);
        return out;
    }

    /** The ticket its confirm step checked, waiting for the ok step (branchoperationstaketicket). */
    private JsonObject pendingTicket;

    /**
     * BranchOperationsTakeTicketConfirmMobileOutput: the branch must be one of the bank's and the
     * operation one of its operations, with that service point; the ticket is kept for the ok step.
     */
    private JsonObject ticketConfirm(JsonObject request) {
        JsonObject branch = null;
        String unitNum = request.has("unitNum") && !request.get("unitNum").isJsonNull() ? request.get("unitNum").getAsString() : "";
        for (JsonElement element : customer.list("units")) {
            JsonObject unit = element.getAsJsonObject();
            if ("branch".equals(unit.get("unitType").getAsString()) && !unitNum.isEmpty()
                    && Integer.parseInt(unit.get("code").getAsString()) == Integer.parseInt(unitNum)) {
                branch = unit;
            }
        }
        if (branch == null) {
            return Services.error("TICKET01", "Lütfen sıra numarası alacağınız şubeyi seçiniz.");
        }
        JsonObject sector = null;
        JsonObject operation = null;
        for (JsonElement element : customer.part("branchOperations").getAsJsonArray("operations")) {
            JsonObject candidate = element.getAsJsonObject();
            if (candidate.get("operationCode").getAsString().equals(Services.string(request, "trxType"))) {
                operation = candidate;
                for (JsonElement point : candidate.getAsJsonArray("sectorInfo")) {
                    if (point.getAsJsonObject().get("sectorCode").getAsString().equals(Services.string(request, "sectorType"))) {
                        sector = point.getAsJsonObject();
                    }
                }
            }
        }
        if (operation == null || sector == null) {
            return Services.error("TICKET02", "Lütfen yapacağınız işlemi ve hizmet noktasını seçiniz.");
        }
        pendingTicket = new JsonObject();
        pendingTicket.addProperty("unitNum", branch.get("code").getAsInt());
        pendingTicket.addProperty("unitName", branch.get("name").getAsString());
        pendingTicket.addProperty("ticketType", sector.get("sectorCode").getAsString());
        pendingTicket.addProperty("ticketTypeName", sector.get("sectorName").getAsString());
        String title = "Sıra numarası al";
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><h3>" + title + "</h3><table><tr><td>Şube</td><td>"
                + branch.get("name").getAsString() + "</td></tr><tr><td>İşlem</td><td>" + operation.get("operationName").getAsString()
                + "</td></tr><tr><td>Hizmet noktası</td><td>" + sector.get("sectorName").getAsString()
                + "</td></tr></table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>");
        out.addProperty("confirmationText", title);
        out.addProperty("errorExists", false);
        return out;
    }

    /**
     * BranchOperationsTakeTicketOutput: taking it (the ok step) gives the confirmed ticket the branch's
     * next number at this time and keeps it as the customer's ticket; showing it (D) answers the
     * kept ticket, or that there is none.
     */
    private JsonObject ticket(JsonObject request) {
        JsonObject data = customer.part("branchOperations");
        if (!"D".equals(Services.string(request, "opType"))) {
            if (pendingTicket == null) {
                return Services.error("TICKET03", "Onaylanmış bir sıra numarası talebi yok.");
            }
            JsonObject numbers = data.getAsJsonObject("nextTicketNo");
            int number = numbers.get(pendingTicket.get("ticketType").getAsString()).getAsInt();
            numbers.addProperty(pendingTicket.get("ticketType").getAsString(), number + 1);
            pendingTicket.addProperty("ticketNo", number);
            pendingTicket.addProperty("ticketTime", java.time.LocalTime.now().withNano(0).withSecond(0).toString());
            data.add("ticket", pendingTicket);
            pendingTicket = null;
        }
        JsonElement kept = data.get("ticket");
        JsonObject out = kept == null || kept.isJsonNull() ? new JsonObject() : kept.getAsJsonObject().deepCopy();
        out.addProperty("withAppointment", false);
        out.addProperty("showProductOffer", false);
        out.addProperty("isNoData", kept == null || kept.isJsonNull());
        if (kept == null || kept.isJsonNull()) {
            out.addProperty("noDataMessage", "Aldığınız bir sıra numarası bulunmuyor.");
        }
        return out;
    }

    private static final java.time.format.DateTimeFormatter DAY = java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy");

    /** The first day an appointment can be taken: the next working day after today. */
    private static java.time.LocalDate firstAppointmentDay() {
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(1);
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        return day;
    }

    /** The bank's branches (the data file's units of type branch) as BranchMobileOutput, nearest first when located. */
    private JsonArray branchList(JsonObject request, boolean located) {
        java.util.List<JsonObject> branches = new java.util.ArrayList<>();
        for (JsonElement element : customer.list("units")) {
            JsonObject unit = element.getAsJsonObject();
            if ("branch".equals(unit.get("unitType").getAsString())) {
                JsonObject branch = new JsonObject();
                branch.addProperty("itemValue", unit.get("code").getAsString());
                branch.addProperty("code", unit.get("code").getAsBigDecimal());
                branch.addProperty("name", unit.get("name").getAsString());
                branch.addProperty("type", unit.get("type").getAsString());
                branch.addProperty("cityCode", unit.get("cityCode").getAsBigDecimal());
                branch.addProperty("km", located ? kilometres(number(request, "latitude"), number(request, "longitude"), unit.get("latitude").getAsDouble(), unit.get("longitude").getAsDouble()) : 0);
                branches.add(branch);
            }
        }
        branches.sort(java.util.Comparator.comparingDouble(branch -> branch.remove("km").getAsDouble()));
        JsonArray list = new JsonArray();
        branches.forEach(list::add);
        return list;
    }

    /** The unit of type branch with the given code, or null. */
    private JsonObject branch(String unitNum) {
        for (JsonElement element : customer.list("units")) {
            JsonObject unit = element.getAsJsonObject();
            if ("branch".equals(unit.get("unitType").getAsString()) && unitNum != null && unitNum.trim().matches("\\d+")
                    && Integer.parseInt(unit.get("code").getAsString()) == Integer.parseInt(unitNum.trim())) {
                return unit;
            }
        }
        return null;
    }

    /**
     * BranchAppointmentEntryMobileOutput: the operations an appointment is taken for (with their
     * service points) and the days it can be taken on, from the next working day for the data
     * file's appointmentDays.
     */
    private JsonObject appointmentEntry() {
        JsonObject data = customer.part("branchOperations");
        java.time.LocalDate today = java.time.LocalDate.now();
        JsonObject out = new JsonObject();
        out.add("operationList", data.getAsJsonArray("operations").deepCopy());
        out.addProperty("mainUnitExists", false);
        out.addProperty("appointmentInfoText", "Şubede işleminiz için bir gün ve saat seçin.");
        out.addProperty("appointmentTimeInfoText", "Randevular hafta içi, " + data.getAsJsonArray("appointmentHours").size() + " zaman aralığında, "
                + data.get("appointmentDays").getAsInt() + " gün sonrasına kadar alınır.");
        out.addProperty("now", today.format(DAY));
        out.addProperty("minDate", firstAppointmentDay().format(DAY));
        out.addProperty("maxDate", today.plusDays(data.get("appointmentDays").getAsInt()).format(DAY));
        return out;
    }

    /** BranchListContainerMobileOutput: the branches an appointment can be taken at, nearest first. */
    private JsonObject appointmentBranches(JsonObject request) {
        JsonObject nearest = new JsonObject();
        String latitude = Services.string(request, "latitude");
        nearest.add("branchList", branchList(request, latitude != null && !latitude.isEmpty() && !"0".equals(latitude)));
        nearest.addProperty("hasMore", false);
        JsonObject out = new JsonObject();
        out.add("nearestBranchList", nearest);
        out.add("relatedBranchList", nearest.deepCopy());
        return out;
    }

    /** Whether a booked appointment holds this branch's service point at that day and hour. */
    private boolean slotTaken(int unitNum, String sectorCode, String day, String hour) {
        for (JsonElement element : customer.part("branchOperations").getAsJsonArray("appointments")) {
            JsonObject taken = element.getAsJsonObject();
            if (taken.get("branchCode").getAsInt() == unitNum && taken.get("ticketCode").getAsString().equals(sectorCode)
                    && taken.get("day").getAsString().equals(day) && taken.get("appointmentTimeInterval").getAsString().equals(hour)) {
                return true;
            }
        }
        return false;
    }

    /** BranchAppointmentValidHoursMobileOutput: the hours of the day still free at the branch's service point. */
    private JsonObject appointmentHours(JsonObject request) {
        JsonObject branch = branch(Services.string(request, "unitNum"));
        JsonArray hours = new JsonArray();
        for (JsonElement hour : customer.part("branchOperations").getAsJsonArray("appointmentHours")) {
            if (branch != null && !slotTaken(branch.get("code").getAsInt(), Services.string(request, "sectorType"), Services.string(request, "appointmentDay"), hour.getAsString())) {
                JsonObject tag = new JsonObject();
                tag.addProperty("tagCode", hour.getAsString());
                tag.addProperty("tagName", hour.getAsString());
                hours.add(tag);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("offerPopUpEnabled", false);
        out.add("appointmentHours", hours);
        return out;
    }

    /** The appointment its confirm step checked, waiting for the ok step (branchaddappointmentok). */
    private JsonObject pendingAppointment;

    /**
     * BranchAppointmentConfirmMobileOutput: the branch must be one of the bank's, the operation one
     * of its operations with that service point, the day a working day between the entry's first and
     * last day, and the hour one of the day's hours that no appointment holds yet.
     */
    private JsonObject appointmentConfirm(JsonObject request) {
        JsonObject data = customer.part("branchOperations");
        JsonObject branch = branch(Services.string(request, "unitNum"));
        if (branch == null) {
            return Services.error("APPOINTMENT01", "Lütfen randevu alacağınız şubeyi seçiniz.");
        }
        JsonObject sector = null;
        for (JsonElement element : data.getAsJsonArray("operations")) {
            JsonObject operation = element.getAsJsonObject();
            if (operation.get("operationCode").getAsString().equals(Services.string(request, "trxType"))) {
                for (JsonElement point : operation.getAsJsonArray("sectorInfo")) {
                    if (point.getAsJsonObject().get("sectorCode").getAsString().equals(Services.string(request, "sectorType"))) {
                        sector = point.getAsJsonObject();
                    }
                }
            }
        }
        if (sector == null) {
            return Services.error("APPOINTMENT02", "Lütfen yapacağınız işlemi ve hizmet noktasını seçiniz.");
        }
        java.time.LocalDate day = null;
        try {
            day = java.time.LocalDate.parse(String.valueOf(Services.string(request, "appointmentDay")), DAY);
        } catch (java.time.format.DateTimeParseException e) {
            // no day chosen, or not one
        }
        if (day == null || day.isBefore(firstAppointmentDay()) || day.isAfter(java.time.LocalDate.now().plusDays(data.get("appointmentDays").getAsInt()))
                || day.getDayOfWeek().getValue() > 5) {
            return Services.error("APPOINTMENT03", "Randevu, yarından sonraki " + data.get("appointmentDays").getAsInt() + " gün içinde bir iş günü için alınabilir.");
        }
        String hour = Services.string(request, "appointmentHour");
        boolean offered = false;
        for (JsonElement element : data.getAsJsonArray("appointmentHours")) {
            offered |= element.getAsString().equals(hour);
        }
        if (!offered || slotTaken(branch.get("code").getAsInt(), sector.get("sectorCode").getAsString(), day.format(DAY), hour)) {
            return Services.error("APPOINTMENT04", "Seçtiğiniz saat dolu. Lütfen başka bir saat seçiniz.");
        }
        pendingAppointment = new JsonObject();
        pendingAppointment.addProperty("branchCode", branch.get("code").getAsString());
        pendingAppointment.addProperty("branchName", branch.get("name").getAsString());
        pendingAppointment.addProperty("ticketCode", sector.get("sectorCode").getAsString());
        pendingAppointment.addProperty("ticketType", sector.get("sectorName").getAsString());
        pendingAppointment.addProperty("day", day.format(DAY));
        pendingAppointment.addProperty("appointmentTimeInterval", hour);
        String title = "Randevu al";
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><h3>" + title + "</h3><table><tr><td>Şube</td><td>" + branch.get("name").getAsString()
                + "</td></tr><tr><td>İşlem</td><td>" + Services.string(request, "trxTypeName") + "</td></tr><tr><td>Hizmet noktası</td><td>"
                + sector.get("sectorName").getAsString() + "</td></tr><tr><td>Gün</td><td>" + day.format(DAY) + "</td></tr><tr><td>Saat</td><td>" + hour
                + "</td></tr></table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>");
        out.addProperty("confirmationText", title);
        out.addProperty("errorExists", false);
        out.addProperty("shouldShowPopup", false);
        return out;
    }

    /** BranchAddAppointmentOkOutput: the confirmed appointment is booked, so the appointment list shows it. */
    private JsonObject appointmentOk() {
        if (pendingAppointment == null) {
            return Services.error("APPOINTMENT05", "Onaylanmış bir randevu talebi yok.");
        }
        JsonObject data = customer.part("branchOperations");
        int number = data.get("nextAppointmentNo").getAsInt();
        data.addProperty("nextAppointmentNo", number + 1);
        pendingAppointment.addProperty("itemValue", "R" + number);
        data.getAsJsonArray("appointments").add(pendingAppointment);
        JsonObject out = new JsonObject();
        out.addProperty("message", pendingAppointment.get("branchName").getAsString() + " için " + pendingAppointment.get("day").getAsString() + " "
                + pendingAppointment.get("appointmentTimeInterval").getAsString() + " randevunuz alındı.");
        pendingAppointment = null;
        return out;
    }

    /** BranchAppointmentListModelMobileOutput: the booked appointments, soonest first, each cancellable. */
    private JsonObject appointmentList() {
        java.util.List<JsonObject> booked = new java.util.ArrayList<>();
        for (JsonElement element : customer.part("branchOperations").getAsJsonArray("appointments")) {
            booked.add(element.getAsJsonObject());
        }
        booked.sort(java.util.Comparator.comparing((JsonObject a) -> java.time.LocalDate.parse(a.get("day").getAsString(), DAY))
                .thenComparing(a -> a.get("appointmentTimeInterval").getAsString()));
        JsonArray list = new JsonArray();
        for (JsonObject appointment : booked) {
            java.time.LocalDate day = java.time.LocalDate.parse(appointment.get("day").getAsString(), DAY);
            JsonObject row = appointment.deepCopy();
            row.remove("day");
            row.addProperty("appointmentTime", appointment.get("appointmentTimeInterval").getAsString().substring(0, 5));
            row.addProperty("appointmentDayByNum", String.valueOf(day.getDayOfMonth()));
            row.addProperty("appointmentDayByText", day.getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, new Locale("tr")));
            row.addProperty("appointmentMonthByNum", String.valueOf(day.getMonthValue()));
            row.addProperty("appointmentYear", String.valueOf(day.getYear()));
            row.addProperty("status", "Randevu alındı");
            row.addProperty("statusColor", 1);
            row.addProperty("cancelEnabled", true);
            row.addProperty("takeTicketEnabled", false);
            row.addProperty("displayTicketEnabled", false);
            list.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("appointmentList", list);
        return out;
    }

    /** The appointment its cancel confirm step checked, waiting for the ok step (publiccancelappointmentok). */
    private JsonObject pendingCancel;

    /** BranchAddAppointmentCancelConfirmMobileOutput: the appointment must be one of the booked ones. */
    private JsonObject appointmentCancelConfirm(JsonObject request) {
        pendingCancel = null;
        for (JsonElement element : customer.part("branchOperations").getAsJsonArray("appointments")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(Services.string(request, "appointmentItem"))) {
                pendingCancel = element.getAsJsonObject();
            }
        }
        if (pendingCancel == null) {
            return Services.error("APPOINTMENT06", "İptal edilecek randevu bulunamadı.");
        }
        String title = "Randevu iptali";
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><h3>" + title + "</h3><table><tr><td>Şube</td><td>" + pendingCancel.get("branchName").getAsString()
                + "</td></tr><tr><td>Hizmet noktası</td><td>" + pendingCancel.get("ticketType").getAsString() + "</td></tr><tr><td>Gün</td><td>"
                + pendingCancel.get("day").getAsString() + "</td></tr><tr><td>Saat</td><td>" + pendingCancel.get("appointmentTimeInterval").getAsString()
                + "</td></tr></table><p><a href=\"pfm://back\">Vazgeç</a> <a href=\"pfm://save\">Onayla</a></p></body></html>");
        out.addProperty("confirmationText", title);
        out.addProperty("errorExists", false);
        return out;
    }

    /** BranchCancelAppointmentOkOutput: the confirmed appointment comes off the list. */
    private JsonObject appointmentCancelOk() {
        if (pendingCancel == null) {
            return Services.error("APPOINTMENT07", "Onaylanmış bir randevu iptali yok.");
        }
        customer.part("branchOperations").getAsJsonArray("appointments").remove(pendingCancel);
        JsonObject out = new JsonObject();
        out.addProperty("message", pendingCancel.get("branchName").getAsString() + " " + pendingCancel.get("day").getAsString() + " "
                + pendingCancel.get("appointmentTimeInterval").getAsString() + " randevunuz iptal edildi.");
        pendingCancel = null;
        return out;
    }

    /** DeepLinkCheckOutput: a link is valid when it names one of the app's pages (cs// or ig//). */
    private static JsonObject deepLinkCheck(JsonObject request) {
        String url = request.has("deepLinkUrl") && !request.get("deepLinkUrl").isJsonNull() ? request.get("deepLinkUrl").getAsString() : "";
        JsonObject out = new JsonObject();
        out.addProperty("validUrl", url.startsWith("cs//") || url.startsWith("ig//"));
        return out;
    }

    /**
     * MyLimitsMobileOutput: the customer's limits as the transfer and exchange pages check them
     * (their entries' limit answers): money transfers out (EFT) and currency exchange (DVZ).
     */
    private JsonObject myLimits() {
        JsonObject out = new JsonObject();
        JsonArray transfers = new JsonArray();
        transfers.add(limitRow("EFT", "Para transferi (EFT/havale)", "Money transfer (EFT)", limit("EFT")));
        out.add("moneyTransferLimitList", transfers);
        JsonArray investments = new JsonArray();
        investments.add(limitRow("DVZ", "Döviz alım satım", "Currency exchange", limit("DVZ")));
        out.add("investmentLimitList", investments);
        return out;
    }

    /**
     * LimitMobileOutput of a limit as its pages check it (EFT: the transfer entries' limit, DVZ: the
     * exchange entry's), with the daily limit the customer set through the change-limit pages
     * (settings' "limits"), what is used of the day staying used; null for other codes.
     */
    private JsonObject limit(String code) {
        JsonObject limit;
        if ("EFT".equals(code)) {
            limit = services.byName.get("moneytransfertoaccountentry").answer(new JsonObject()).getAsJsonObject("limitOutput");
        } else if ("DVZ".equals(code)) {
            limit = services.byName.get("exchangebuysellentrymobile").answer(new JsonObject()).getAsJsonObject("limits");
        } else {
            return null;
        }
        JsonObject own = ownLimit(code);
        if (own != null && own.has("dailyLimit")) {
            java.math.BigDecimal used = limit.get("dailyLimit").getAsBigDecimal().subtract(limit.get("usableLimit").getAsBigDecimal());
            limit.add("dailyLimit", own.get("dailyLimit"));
            limit.addProperty("usableLimit", own.get("dailyLimit").getAsBigDecimal().subtract(used).max(java.math.BigDecimal.ZERO));
        }
        return limit;
    }

    /** settings' "limits" entry of a limit type: the bank marks it changeable ("changeable"). */
    private JsonObject ownLimit(String code) {
        JsonElement limits = data.get("limits");
        return code != null && limits != null && limits.isJsonObject() && limits.getAsJsonObject().has(code)
                ? limits.getAsJsonObject().getAsJsonObject(code) : null;
    }

    private boolean changeable(String code) {
        JsonObject own = ownLimit(code);
        return own != null && own.has("changeable") && own.get("changeable").getAsBoolean();
    }

    /**
     * ChangeLimitsMobileOutput of a changeable limit: its daily limit. A limit up to it goes straight
     * to the confirm step; a higher one (up to the limit's maximum) is confirmed with a one-time
     * password sent by SMS. No NFC identity check is offered.
     */
    private JsonObject changeLimitEntry(JsonObject request) {
        String code = Services.string(request, "limitTypeCode");
        JsonObject limit = changeable(code) ? limit(code) : null;
        if (limit == null) {
            return Services.error("LIMIT_NOT_CHANGEABLE", "Bu limit Cep Şubesi'nden değiştirilemez.");
        }
        String currency = limit.get("currency").getAsString();
        JsonObject out = new JsonObject();
        out.add("dailyLimit", limit.get("dailyLimit"));
        out.addProperty("dailyLimitFormatted", Services.amount(limit.get("dailyLimit").getAsBigDecimal(), currency));
        // Above the limit's "smsOtpLimit" (else its maximum) the bank takes a video call instead of the SMS password.
        JsonElement smsOtpLimit = ownLimit(code).has("smsOtpLimit") ? ownLimit(code).get("smsOtpLimit") : limit.get("topLimit");
        out.add("smsOtpLimit", smsOtpLimit);
        out.addProperty("smsOtpLimitFormatted", Services.amount(smsOtpLimit.getAsBigDecimal(), currency));
        out.addProperty("smsOtpAvailable", true);
        out.addProperty("nfcAvailable", false);
        out.addProperty("smsNfcAvailable", false);
        out.addProperty("dailyMaxWrongNfcFlag", false);
        out.addProperty("smsOtpLimitCheckEnabled", true);
        out.addProperty("pageTitle", "Limit değişikliği");
        return out;
    }

    /** ChangeLimitsConfirmOutput of a new limit up to the current one (a higher one needs the SMS code). */
    private JsonObject changeLimitConfirm(JsonObject request) {
        JsonObject refused = checkLimit(request, false);
        if (refused != null) {
            return refused;
        }
        data.add("pendingLimit", data.remove("checkedLimit"));
        return limitConfirmPage();
    }

    /**
     * ChangeLimitsSmsOtpMobileOutput: the new limit is checked and the one-time password (settings'
     * "limitSmsCode") is sent to the customer's mobile phone.
     */
    private JsonObject changeLimitSmsOtp(JsonObject request) {
        JsonObject refused = checkLimit(request, true);
        if (refused != null) {
            return refused;
        }
        JsonArray phones = new JsonArray();
        String number = "";
        for (JsonElement element : array("phones")) {
            JsonObject phone = element.getAsJsonObject();
            if (phone.get("gsmNumber").getAsBoolean()) {
                JsonObject combo = new JsonObject();
                combo.add("itemValue", phone.get("itemValue"));
                combo.add("displayName", phone.get("phoneNumberStarred"));
                combo.addProperty("selectedItem", phones.size() == 0);
                phones.add(combo);
                number = phones.size() == 1 ? phone.get("phoneNumberStarred").getAsString() : number;
            }
        }
        JsonObject out = new JsonObject();
        out.add("phones", phones);
        out.addProperty("informationText", "<b>" + number + "</b> numaralı cep telefonunuza gönderilen 6 haneli şifreyi girin.");
        out.addProperty("dailyMaxSmsSentFlag", false);
        out.addProperty("dailyMaxWrongSmsPinFlag", false);
        return out;
    }

    /** ChangeLimitsResendSmsOtpMobileOutput: the same password is sent again. */
    private JsonObject changeLimitSmsResent() {
        JsonObject out = new JsonObject();
        out.addProperty("dailyMaxSmsSentFlag", false);
        out.addProperty("dailyMaxWrongSmsPinFlag", false);
        return out;
    }

    /**
     * ChangeLimitsSmsOtpConfirmOutput: with the password sent for it ("sign"), the checked limit
     * becomes the pending change and its confirm page is answered; a wrong password is refused.
     */
    private JsonObject changeLimitSmsOtpConfirm(JsonObject request) {
        if (!data.has("checkedLimit")) {
            return Services.error("LIMIT_NOTHING_PENDING", "Onaylanacak bir limit değişikliği yok.");
        }
        if (!data.get("limitSmsCode").getAsString().equals(Services.string(request, "sign"))) {
            return Services.error("LIMIT_SMS_WRONG", "Girdiğiniz şifre hatalı. Lütfen cep telefonunuza gönderilen şifreyi girin.");
        }
        data.add("pendingLimit", data.remove("checkedLimit"));
        JsonObject out = limitConfirmPage();
        out.addProperty("dailyMaxWrongSmsPinFlag", false);
        return out;
    }

    /**
     * Checks a new limit as the bank does: a changeable limit, not empty, at most the limit's
     * maximum (topLimit) and, without the SMS password (sms false), at most the current daily
     * limit; kept as the checked change. An ErrorOutput when a check fails, else null.
     */
    private JsonObject checkLimit(JsonObject request, boolean sms) {
        String code = Services.string(request, "limitTypeCode");
        JsonObject limit = changeable(code) ? limit(code) : null;
        if (limit == null) {
            return Services.error("LIMIT_NOT_CHANGEABLE", "Bu limit Cep Şubesi'nden değiştirilemez.");
        }
        String currency = limit.get("currency").getAsString();
        java.math.BigDecimal newLimit = request.has("newLimit") && !request.get("newLimit").isJsonNull()
                ? request.get("newLimit").getAsBigDecimal() : null;
        if (newLimit == null || newLimit.signum() <= 0) {
            return Services.error("LIMIT_EMPTY", "Lütfen yeni limitinizi girin.");
        }
        java.math.BigDecimal top = limit.get("topLimit").getAsBigDecimal();
        if (newLimit.compareTo(top) > 0) {
            return Services.error("LIMIT_ABOVE_MAXIMUM", "Yeni limitiniz en fazla " + Services.amount(top, currency) + " olabilir.");
        }
        if (!sms && newLimit.compareTo(limit.get("dailyLimit").getAsBigDecimal()) > 0) {
            return Services.error("LIMIT_NEEDS_SMS", "Limitinizi artırmak için cep telefonunuza gönderilen şifreyle onay gerekir.");
        }
        JsonObject checked = new JsonObject();
        checked.addProperty("limitTypeCode", code);
        checked.addProperty("newLimit", newLimit);
        data.add("checkedLimit", checked);
        return null;
    }

    /** The confirm page's content (BaseTransactionConfirmOutput) of the pending change. */
    private JsonObject limitConfirmPage() {
        JsonObject pending = data.getAsJsonObject("pendingLimit");
        JsonObject limit = limit(pending.get("limitTypeCode").getAsString());
        String currency = limit.get("currency").getAsString();
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><p>Mevcut günlük limit: " + Services.amount(limit.get("dailyLimit").getAsBigDecimal(), currency)
                + "</p><p>Yeni günlük limit: " + Services.amount(pending.get("newLimit").getAsBigDecimal(), currency)
                + "</p><a href=\"pfm://back\">Geri</a> <a href=\"pfm://save\">Onayla</a></body></html>");
        return out;
    }

    /** The ok page's message: the pending limit becomes the customer's daily limit (once). */
    private JsonObject changeLimitOk() {
        JsonElement pending = data.remove("pendingLimit");
        if (pending == null || !pending.isJsonObject()) {
            return Services.error("LIMIT_NOTHING_PENDING", "Onaylanacak bir limit değişikliği yok.");
        }
        String code = pending.getAsJsonObject().get("limitTypeCode").getAsString();
        ownLimit(code).add("dailyLimit", pending.getAsJsonObject().get("newLimit"));
        JsonObject out = new JsonObject();
        out.addProperty("pageTitle", "Limit değişikliği");
        out.addProperty("message", "Günlük limitiniz " + Services.amount(pending.getAsJsonObject().get("newLimit").getAsBigDecimal(),
                limit(code).get("currency").getAsString()) + " olarak değiştirildi.");
        return out;
    }

    /** LimitInfoMobileOutput of one limit (LimitMobileOutput's amounts), written as the page shows them. */
    private JsonObject limitRow(String code, String tr, String en, JsonObject limit) {
        JsonObject type = new JsonObject();
        type.addProperty("descriptionTr", tr);
        type.addProperty("descriptionEn", en);
        JsonObject row = new JsonObject();
        row.addProperty("limitTypeCode", code);
        row.add("limitType", type);
        String currency = limit.get("currency").getAsString();
        row.addProperty("baseLimit", Services.amount(limit.get("baseLimit").getAsBigDecimal(), currency));
        row.addProperty("topLimit", Services.amount(limit.get("topLimit").getAsBigDecimal(), currency));
        row.addProperty("usableLimit", Services.amount(limit.get("usableLimit").getAsBigDecimal(), currency));
        row.addProperty("dailyLimit", Services.amount(limit.get("dailyLimit").getAsBigDecimal(), currency));
        row.addProperty("changeLimitActive", changeable(code));
        row.add("minLimit", limit.get("baseLimit"));
        row.add("maxLimit", limit.get("topLimit"));
        return row;
    }

    /**
     * VideoGarantiInfoMobileOutput: whether the video call centre works now (settings' "videoCall":
     * its working days, 1 Monday .. 7 Sunday, and hours "from" up to "to" in its time zone); then the
     * confirm page's opening (DEFAULT: a customer in session) and instructions, else the message the
     * page shows instead of the call.
     */
    private JsonObject videoCallInfo() {
        JsonObject videoCall = data.getAsJsonObject("videoCall");
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of(videoCall.get("zone").getAsString()));
        String time = now.toLocalTime().toString();
        boolean open = videoCall.getAsJsonArray("days").contains(new com.google.gson.JsonPrimitive(now.getDayOfWeek().getValue()))
                && time.compareTo(videoCall.get("from").getAsString()) >= 0 && time.compareTo(videoCall.get("to").getAsString()) < 0;
        JsonObject out = new JsonObject();
        out.addProperty("workingHour", open);
        if (open) {
            out.addProperty("openType", "DEFAULT");
            out.add("transactionSetMessage", videoCall.get("instructions"));
        } else {
            out.add("popupMessageFromServer", videoCall.get("closedMessage"));
        }
        return out;
    }

    /** VideoGarantiMobileOutput: the video call centre's number and server (settings' "videoCall"), and its hours. */
    private JsonObject videoCall() {
        JsonObject videoCall = data.getAsJsonObject("videoCall");
        JsonObject out = new JsonObject();
        out.add("videoGarantiCallNumber", videoCall.get("callNumber"));
        out.add("videoGarantiServerLink", videoCall.get("serverLink"));
        out.add("workHourControlMobileOutput", videoCallInfo());
        return out;
    }

    /**
     * GTTokenDeviceListContainerOutput: the devices the customer logs in from
     * (GTTokenDeviceListOutput rows, the data file's "modules" devices).
     */
    private JsonObject devices() {
        JsonObject modules = customer.part("modules");
        JsonObject out = new JsonObject();
        out.add("deviceList", modules.has("devices") ? modules.getAsJsonArray("devices").deepCopy() : new JsonArray());
        return out;
    }

    /**
     * The data file's "tokenLogin" pending login with the request's event id, when the request
     * comes from the device whose token holds the customer's number; else null.
     */
    private JsonObject pendingLogin(JsonObject request, boolean any) {
        JsonObject tokenLogin = data.getAsJsonObject("tokenLogin");
        JsonElement pending = tokenLogin.get("pending");
        String customerNum = request.has("encryptedUserCustomerNum") && !request.get("encryptedUserCustomerNum").isJsonNull() ? request.get("encryptedUserCustomerNum").getAsString() : "";
        String eventId = request.has("eventId") && !request.get("eventId").isJsonNull() ? request.get("eventId").getAsString() : "";
        if (pending == null || !pending.isJsonObject() || !customerNum.equals(tokenLogin.get("encryptedUserCustomerNum").getAsString())
                || !(eventId.equals(pending.getAsJsonObject().get("eventId").getAsString()) || any && eventId.isEmpty())) {
            return null;
        }
        return pending.getAsJsonObject();
    }

    /** InternetBankingTokenLoginCheckPendingOutput: the login waiting for this device's approval, if any. */
    private JsonObject pendingLogin(JsonObject request) {
        JsonObject pending = pendingLogin(request, true);
        JsonObject out = new JsonObject();
        out.addProperty("pendingLoginRequestExists", pending != null);
        if (pending != null) {
            for (String name : new String[] {"eventId", "browserName", "sessionName", "operatingSystemName", "loginMessage", "loginTimeInfoMessage", "browserAndOperatingSystemMessage"}) {
                out.add(name, pending.get(name));
            }
            out.add("totalTime", pending.get("totalTime"));
            out.add("remainingTime", pending.get("totalTime"));
        }
        return out;
    }

    /** InternetBankingTokenLoginChallengeOutput: the challenge the device token answers to approve the login. */
    private JsonObject loginChallenge(JsonObject request) {
        JsonObject pending = pendingLogin(request, false);
        if (pending == null) {
            return Services.error("038055", "Onay bekleyen bir giriş isteği bulunmuyor.");
        }
        JsonObject out = new JsonObject();
        out.add("challenge", pending.get("challenge"));
        return out;
    }

    /**
     * InternetBankingTokenLoginConfirmOutput (DummyOutput for the page's reject): approving needs
     * the token's answer to the challenge (HMAC-SHA1 under the token's login key, 6 digits);
     * either way the login no longer waits, and the data's "decided" list keeps the answer.
     */
    private JsonObject decideLogin(JsonObject request, boolean approve) {
        JsonObject tokenLogin = data.getAsJsonObject("tokenLogin");
        JsonObject pending = pendingLogin(request, false);
        if (pending == null) {
            return Services.error("038055", "Onay bekleyen bir giriş isteği bulunmuyor.");
        }
        if (approve) {
            String otp = request.has("loginOtp") && !request.get("loginOtp").isJsonNull() ? request.get("loginOtp").getAsString() : "";
            if (!otp.equals(tokenAnswer(tokenLogin.get("keyLogin").getAsString(), pending.get("challenge").getAsString()))) {
                return Services.error("038054", "Giriş isteği cihazınızdaki şifreyle doğrulanamadı.");
            }
        }
        tokenLogin.remove("pending");
        JsonObject decided = pending.deepCopy();
        decided.addProperty("approved", approve);
        if (!tokenLogin.has("decided")) {
            tokenLogin.add("decided", new JsonArray());
        }
        tokenLogin.getAsJsonArray("decided").add(decided);
        JsonObject out = new JsonObject();
        out.addProperty("validationResult", approve ? 1 : 0);
        return out;
    }

    /** The additional confirmation the signing step checked, its challenge, and the one the signature confirmed. */
    private JsonObject pendingAdditionalConfirm;
    private JsonObject signedAdditionalConfirm;

    /** The customer's token types: those of the devices matched to the login (modules' devices: SOFT, HARD). */
    private boolean hasToken(String type) {
        JsonObject modules = customer.part("modules");
        for (JsonElement device : modules.has("devices") ? modules.getAsJsonArray("devices") : new JsonArray()) {
            if (type.equals(Services.string(device.getAsJsonObject(), "tokenType"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * AdditionalConfirmInformationEntryMobileOutput: whether transactions from a lower limit up ask
     * for a second, token-signed confirmation (the settings' "additionalConfirm": open, minLimit);
     * a customer without a token (mobile or hardware) has none to define.
     */
    private JsonObject additionalConfirmEntry() {
        JsonObject current = data.getAsJsonObject("additionalConfirm");
        boolean open = current != null && current.get("open").getAsBoolean();
        JsonObject out = new JsonObject();
        out.addProperty("hasActiveMobileToken", hasToken("SOFT"));
        out.addProperty("hasActiveHwToken", hasToken("HARD"));
        out.addProperty("hasProduct", hasToken("SOFT") || hasToken("HARD"));
        out.addProperty("noDataText", "Ek onay tanımlayabilmek için Cep Şifrematik ya da Şifrematik sahibi olmalısınız.");
        out.addProperty("open", open);
        if (current != null) {
            out.add("minLimit", current.get("minLimit"));
        }
        JsonArray status = new JsonArray();
        status.add(Services.combo("Açık", "A", open));
        status.add(Services.combo("Kapalı", "K", !open));
        out.add("statusItems", status);
        JsonArray methods = new JsonArray();
        methods.add(Services.combo("Cep Şifrematik", "SOFT"));
        methods.add(Services.combo("Şifrematik", "HARD"));
        out.add("signMethodItems", methods);
        out.addProperty("informationText", "Ek onayı hangi şifrematikle vereceğinizi seçin.");
        return out;
    }

    /**
     * AdditionalConfirmSigningInfoMobileOutput: checks the choice (open or closed; open needs a
     * lower limit above zero) and gives the challenge that the customer's token signs (the app's
     * own token, when the request names one, signs it on the device).
     */
    private JsonObject additionalConfirmSigningInfo(JsonObject request) {
        String status = Services.string(request, "status");
        java.math.BigDecimal minLimit = Services.decimal(request, "minLimit");
        if (!"A".equals(status) && !"K".equals(status)) {
            return Services.error("ADDCONF_STATUS", "Lütfen ek onayın açık mı kapalı mı olacağını seçin.");
        }
        boolean open = "A".equals(status);
        if (open && (minLimit == null || minLimit.signum() <= 0)) {
            return Services.error("ADDCONF_LIMIT", "Ek onay istenecek işlemlerin alt limitini girin.");
        }
        String challenge = String.format(Locale.ROOT, "%08d", Math.floorMod((status + minLimit).hashCode(), 100000000));
        pendingAdditionalConfirm = new JsonObject();
        pendingAdditionalConfirm.addProperty("open", open);
        pendingAdditionalConfirm.addProperty("minLimit", open ? minLimit : java.math.BigDecimal.ZERO);
        pendingAdditionalConfirm.addProperty("challenge", challenge);
        signedAdditionalConfirm = null;
        String installed = Services.string(request, "embeddedTokenInstalledParameter");
        JsonObject out = new JsonObject();
        out.addProperty("hasOnboardActiveToken", installed != null && !installed.isEmpty());
        out.addProperty("tokenType", "SOFT");
        out.addProperty("informationText", "Cep Şifrematik'e onay kodunu girin ve ürettiği 6 haneli şifreyi yazın.");
        out.addProperty("firstLabel", "Ek onay");
        out.addProperty("firstValue", additionalConfirmText(pendingAdditionalConfirm));
        out.addProperty("secondLabel", "Onay kodu");
        out.addProperty("secondValue", challenge);
        return out;
    }

    private static String additionalConfirmText(JsonObject choice) {
        return choice.get("open").getAsBoolean()
                ? "Açık, " + Services.amount(choice.get("minLimit").getAsBigDecimal(), "TL") + " ve üzeri" : "Kapalı";
    }

    /**
     * AdditionalConfirmSigningConfirmationConfirmMobileOutput: the signature (sign) must be the
     * customer's token's answer to the challenge; the confirm page shows the choice.
     */
    private JsonObject additionalConfirmSigned(JsonObject request) {
        JsonObject tokenLogin = data.getAsJsonObject("tokenLogin");
        if (pendingAdditionalConfirm == null || tokenLogin == null) {
            return Services.error("ADDCONF_NONE", "Onaylanacak bir ek onay tanımı bulunmuyor.");
        }
        String sign = Services.string(request, "sign");
        if (sign == null || !sign.equals(tokenAnswer(tokenLogin.get("keyLogin").getAsString(), pendingAdditionalConfirm.get("challenge").getAsString()))) {
            return Services.error("ADDCONF_SIGN", "Girdiğiniz şifre doğrulanamadı. Cep Şifrematik'in onay kodu için ürettiği şifreyi girin.");
        }
        signedAdditionalConfirm = pendingAdditionalConfirm;
        JsonObject out = new JsonObject();
        out.addProperty("content", Services.confirmPage("Ek onay tanımı", "Ek onay", additionalConfirmText(signedAdditionalConfirm)));
        return out;
    }

    /** AdditionalConfirmSigningConfirmationOKMobileOutput: the signed choice becomes the customer's, so the entry shows it next time. */
    private JsonObject additionalConfirmOk() {
        if (signedAdditionalConfirm == null) {
            return Services.error("ADDCONF_NONE", "Onaylanacak bir ek onay tanımı bulunmuyor.");
        }
        JsonObject kept = new JsonObject();
        kept.add("open", signedAdditionalConfirm.get("open"));
        kept.add("minLimit", signedAdditionalConfirm.get("minLimit"));
        data.add("additionalConfirm", kept);
        JsonObject out = new JsonObject();
        out.addProperty("okMessage", "Ek onay tanımınız kaydedildi: " + additionalConfirmText(kept) + ".");
        signedAdditionalConfirm = null;
        pendingAdditionalConfirm = null;
        return out;
    }

    /** The device token's answer to a challenge: HMAC-SHA1 of it under the login key, 6 digits. */
    private static String tokenAnswer(String keyLogin, String challenge) {
        try {
            javax.crypto.Mac mac = javax.crypto.Mac.getInstance("HmacSHA1");
            mac.init(new javax.crypto.spec.SecretKeySpec(java.util.Base64.getDecoder().decode(keyLogin), "HmacSHA1"));
            byte[] hash = mac.doFinal(challenge.getBytes(StandardCharsets.UTF_8));
            int offset = hash[hash.length - 1] & 0x0f;
            int binary = ((hash[offset] & 0x7f) << 24) | ((hash[offset + 1] & 0xff) << 16) | ((hash[offset + 2] & 0xff) << 8) | (hash[offset + 3] & 0xff);
            return String.format(Locale.ROOT, "%06d", binary % 1000000);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * SecurityWarningOutput: the addresses of the bank's security warnings page, Turkish and
     * English (the bank's web pages; the stand-in does not serve them).
     */
    private static JsonObject securityWarnings() {
        String page = System.getProperty("cepsubesi.server", "http://localhost:8765") + "/pages/securitywarnings";
        JsonObject out = new JsonObject();
        out.addProperty("securityWarningUrl", page);
        out.addProperty("securityWarningUrlEn", page + "?lang=en");
        return out;
    }

    /** The device chosen on the matched-device list, removed when the customer confirms. */
    private String deviceToRemove;

    /**
     * GTTokenCancelOutput. The device list's row (GTTokenRemoveDeviceInfoInput with the device's
     * model) asks what removing it means; the removal page's confirm then takes that device off the
     * customer's devices.
     */
    private JsonObject removeDevice(JsonObject request) {
        JsonObject out = new JsonObject();
        if (request.has("deviceModel")) {
            deviceToRemove = request.get("deviceId").getAsString();
            out.addProperty("removeDeviceMessage", request.get("deviceModel").getAsString()
                    + " cihazının eşleşmesi kaldırılacak; bu cihazdan yeniden giriş yapmanız gerekecek. Onaylıyor musunuz?");
            return out;
        }
        if (deviceToRemove == null) {
            return Services.error("DEVICE_NOT_CHOSEN", "Kaldırılacak cihaz seçilmedi.");
        }
        JsonArray devices = customer.part("modules").getAsJsonArray("devices");
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getAsJsonObject().get("deviceId").getAsString().equals(deviceToRemove)) {
                devices.remove(i);
                break;
            }
        }
        deviceToRemove = null;
        out.addProperty("removeDeviceMessage", "Cihaz eşleşmesi kaldırıldı.");
        return out;
    }

    /** NotificationSettingsEntryOutput: the settings hub's note on whether notifications are on. */
    private JsonObject notificationSummary() {
        boolean on = generalNotifications().get("notificationStatus").getAsBoolean();
        JsonObject out = new JsonObject();
        out.addProperty("notificationStatus", on);
        out.addProperty("notificationSettingText", on ? "Bildirimler açık" : "Bildirimler kapalı");
        return out;
    }

    /**
     * NotificationCategorySettingsEntryMobileOutput: the notification categories
     * (NotificationSettingsItemMobileOutput: the general switch first) as the customer left them.
     */
    private JsonObject notificationSettings() {
        JsonObject out = new JsonObject();
        out.add("settingList", array("notificationCategories"));
        out.addProperty("tokenizationUsageEnabled", false);
        // The virtual assistant's switch, for a customer who has the assistant (modules' "virtualAssistant"), with its state.
        JsonObject assistant = customer.part("modules").getAsJsonObject("virtualAssistant");
        out.addProperty("virtualAssistantSettingVisible", assistant != null);
        if (assistant != null) {
            out.add("virtualAssistantSettingOn", assistant.get("enabled"));
            out.add("virtualAssistantOnMessage", assistant.get("settingOnMessage"));
            out.add("virtualAssistantOffMessage", assistant.get("settingOffMessage"));
        }
        out.addProperty("abroadUsageNotificationVisible", false);
        out.addProperty("mtiWarningEnabled", false);
        out.addProperty("showNotificationTimeSettings", false);
        out.addProperty("activateRememberMeText", "Beni hatırla açılsın mı?");
        out.addProperty("deactivateRememberMeText", "Beni hatırla kapatılsın mı?");
        return out;
    }

    /**
     * SettingsLoginRememberUserMobileOutput: the remember-me choice (rememberMe) is kept as the
     * settings' "rememberMe", which the next login hands the device (rememberMeSelection); turned on,
     * the device gets the customer's encrypted number (tokenLogin's), which its public requests carry.
     */
    private JsonObject rememberUser(JsonObject request) {
        boolean remember = Services.bool(request, "rememberMe");
        data.addProperty("rememberMe", remember ? "Y" : "N");
        JsonObject out = new JsonObject();
        JsonObject tokenLogin = data.getAsJsonObject("tokenLogin");
        if (remember && tokenLogin != null) {
            out.add("encryptedUserInfo", tokenLogin.get("encryptedUserCustomerNum"));
        }
        return out;
    }

    private JsonObject generalNotifications() {
        for (JsonElement element : array("notificationCategories")) {
            if (element.getAsJsonObject().get("general").getAsBoolean()) {
                return element.getAsJsonObject();
            }
        }
        throw new IllegalStateException("customer.json: no general notification category");
    }

    /**
     * NotificationSettingsUpdateOutput: one category (NotificationCepSubeSettingsUpdateMobileInput:
     * subAppKey, notificationStatus) switched on or off; an unknown category is refused.
     */
    private JsonObject updateNotificationSetting(JsonObject request) {
        JsonElement key = request.get("subAppKey");
        for (JsonElement element : array("notificationCategories")) {
            JsonObject category = element.getAsJsonObject();
            if (key != null && !key.isJsonNull() && category.get("subAppKey").getAsString().equals(key.getAsString())) {
                category.addProperty("notificationStatus", request.get("notificationStatus").getAsBoolean());
                return new JsonObject();
            }
        }
        return Services.error("NOTIFICATION_CATEGORY_UNKNOWN", "Bildirim türü bulunamadı.");
    }

    /** AddressInformationEntryMobileOutput: the customer's postal addresses (MailAddressMobileOutput). */
    private JsonObject addresses(JsonObject request) {
        return list("mailAddressList", array("addresses"));
    }

    /**
     * AddressEntryOutput: the address types, countries, cities (without their districts) and
     * property types of the data file's "addressEntry", and today as the process date.
     */
    private JsonObject addressEntry() {
        JsonObject entry = data.getAsJsonObject("addressEntry");
        JsonArray cities = new JsonArray();
        for (JsonElement element : entry.getAsJsonArray("cities")) {
            JsonObject city = element.getAsJsonObject().deepCopy();
            city.remove("districts");
            cities.add(city);
        }
        JsonObject out = new JsonObject();
        out.add("addressTypeList", entry.get("addressTypes").deepCopy());
        out.add("countryList", entry.get("countries").deepCopy());
        out.add("cityList", cities);
        out.add("propertyTypeList", entry.get("propertyTypes").deepCopy());
        out.addProperty("processDate", new java.text.SimpleDateFormat("dd/MM/yyyy", Locale.ROOT).format(new java.util.Date()));
        out.addProperty("propertyRequired", true);
        return out;
    }

    /** The city of "addressEntry" whose itemValue is the given one, or null. */
    private JsonObject city(String itemValue) {
        for (JsonElement element : data.getAsJsonObject("addressEntry").getAsJsonArray("cities")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(itemValue)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row of one of "addressEntry"'s lists whose itemValue is the given one, or null. */
    private JsonObject entryRow(JsonArray rows, JsonElement itemValue) {
        for (JsonElement element : rows) {
            if (itemValue != null && !itemValue.isJsonNull() && element.getAsJsonObject().get("itemValue").getAsString().equals(itemValue.getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** DistrictListMobileOutput (DistrictListMobileInput.selectedCity): the districts of that city. */
    private JsonObject districts(JsonObject request) {
        JsonObject city = city(request.has("selectedCity") && !request.get("selectedCity").isJsonNull() ? request.get("selectedCity").getAsString() : "");
        JsonObject out = new JsonObject();
        out.add("districtList", city == null ? new JsonArray() : city.get("districts").deepCopy());
        return out;
    }

    /**
     * ZipCodeEntryMobileOutput (ZipCodeMobileInput.cityValue/districtValue): the cities of
     * "addressEntry" and, for a known city, its districts, with the asked city and district.
     */
    private JsonObject zipCodeEntry(JsonObject request) {
        JsonObject out = addressEntry();
        JsonObject result = new JsonObject();
        result.add("cityList", out.get("cityList"));
        JsonObject city = city(request.has("cityValue") && !request.get("cityValue").isJsonNull() ? request.get("cityValue").getAsString() : "");
        if (city != null) {
            result.add("cityItem", entryRow(result.getAsJsonArray("cityList"), request.get("cityValue")));
            result.add("districtList", city.get("districts").deepCopy());
            result.add("districtItem", entryRow(city.getAsJsonArray("districts"), request.get("districtValue")));
        }
        return result;
    }

    /** The rows of the last postal code search; its next pages are asked by offset alone. */
    private JsonArray zipCodeSearch;
    /** The rows one page of the postal code list holds. */
    private static final int ZIP_CODE_PAGE = 2;

    /**
     * ZipCodeListMobileOutput (ZipCodeListMobileInput): the postal codes "addressEntry.zipCodes"
     * lists for the city and district whose place text holds the searched name, a page at a time:
     * the first call searches, a next page (firstCall false, the offset only) goes on in that search.
     */
    private JsonObject zipCodes(JsonObject request) {
        String city = request.has("cityValue") && !request.get("cityValue").isJsonNull() ? request.get("cityValue").getAsString() : "";
        String district = request.has("districtValue") && !request.get("districtValue").isJsonNull() ? request.get("districtValue").getAsString() : "";
        String place = request.has("aranacakYerAdi") && !request.get("aranacakYerAdi").isJsonNull() ? request.get("aranacakYerAdi").getAsString().trim() : "";
        boolean nextPage = request.has("firstCall") && !request.get("firstCall").getAsBoolean() && zipCodeSearch != null;
        if (!nextPage && (city.isEmpty() || district.isEmpty())) {
            return Services.error("ZIP_CODE_CITY_EMPTY", "Lütfen il ve ilçeyi seçin.");
        }
        Locale turkish = new Locale("tr", "TR");
        JsonObject byCity = data.getAsJsonObject("addressEntry").getAsJsonObject("zipCodes").getAsJsonObject(city);
        JsonArray found = nextPage ? zipCodeSearch : new JsonArray();
        if (!nextPage && byCity != null && byCity.has(district)) {
            for (JsonElement row : byCity.getAsJsonArray(district)) {
                if (row.getAsJsonObject().get("text").getAsString().toLowerCase(turkish).contains(place.toLowerCase(turkish))) {
                    found.add(row.deepCopy());
                }
            }
        }
        zipCodeSearch = found;
        int from = nextPage && request.has("currentOffset") ? Integer.parseInt(request.get("currentOffset").getAsString()) : 0;
        JsonArray rows = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + ZIP_CODE_PAGE); i++) {
            rows.add(found.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("zipCodeListOutput", rows);
        out.addProperty("hasRecord", rows.size() > 0);
        out.addProperty("hasMore", from + rows.size() < found.size());
        out.addProperty("currentOffset", String.valueOf(from + rows.size()));
        return out;
    }

    /**
     * NewAddressConfirmOutput (NewAddressConfirmInput): the bank wants the address type, a city
     * and district of the list (or, abroad, the city typed), a postal code and an address of at
     * least 10 characters (street and number); then the address waits as the pending one (the
     * new one, or the one being updated under its own number), and the confirm page shows it
     * with its two links.
     */
    private JsonObject addressConfirm(JsonObject request, String updating) {
        JsonObject entry = data.getAsJsonObject("addressEntry");
        JsonObject type = entryRow(entry.getAsJsonArray("addressTypes"), request.get("selectedAddressType"));
        if (type == null) {
            return Services.error("ADDRESS_TYPE_EMPTY", "Lütfen adres tipini seçin.");
        }
        String address = request.has("adresBilgisi") && !request.get("adresBilgisi").isJsonNull() ? request.get("adresBilgisi").getAsString().trim() : "";
        if (address.length() < 10) {
            return Services.error("ADDRESS_TOO_SHORT", "Lütfen adresinizi mahalle, cadde/sokak ve numarasıyla birlikte en az 10 karakter olarak girin.");
        }
        JsonObject country = entryRow(entry.getAsJsonArray("countries"), request.get("selectedCountry"));
        JsonObject city = city(request.has("selectedCity") && !request.get("selectedCity").isJsonNull() ? request.get("selectedCity").getAsString() : "");
        JsonObject district = city == null ? null : entryRow(city.getAsJsonArray("districts"), request.get("selectedCounty"));
        String cityName = city != null ? city.get("cityName").getAsString() : request.has("ilce1") && !request.get("ilce1").isJsonNull() ? request.get("ilce1").getAsString().trim() : "";
        String districtName = district != null ? district.get("ilce_adi").getAsString() : request.has("ilbolge") && !request.get("ilbolge").isJsonNull() ? request.get("ilbolge").getAsString().trim() : "";
        if (cityName.isEmpty() || districtName.isEmpty()) {
            return Services.error("ADDRESS_CITY_EMPTY", "Lütfen il ve ilçeyi seçin.");
        }
        String zip = request.has("postaKodu") && !request.get("postaKodu").isJsonNull() ? request.get("postaKodu").getAsString().trim() : "";
        if (zip.isEmpty()) {
            return Services.error("ADDRESS_ZIP_EMPTY", "Lütfen posta kodunu girin.");
        }
        JsonObject pending = new JsonObject();
        String item = updating != null ? updating : nextItem("addresses");
        pending.addProperty("sequenceNum", Integer.valueOf(item));
        pending.addProperty("addressType", type.get("itemValue").getAsString());
        pending.addProperty("addressTypeText", type.get("addressTypeName").getAsString());
        if (city != null) {
            pending.addProperty("cityCodeNum", city.get("cityCode").getAsBigDecimal());
        }
        pending.addProperty("cityName", cityName);
        pending.addProperty("insuranceCountyName", districtName);
        pending.addProperty("countryName", country != null ? country.get("ulkeAdi").getAsString() : "");
        pending.addProperty("zipCodeNumber", zip);
        pending.addProperty("concatAdres", address + " " + districtName + "/" + cityName);
        pending.addProperty("mailingAddressType", "X".equals(request.has("iletisimAdresi") && !request.get("iletisimAdresi").isJsonNull() ? request.get("iletisimAdresi").getAsString() : "") ? "X" : "");
        pending.addProperty("itemValue", item);
        data.add("pendingAddress", pending);
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><p>" + type.get("addressTypeName").getAsString() + ": " + pending.get("concatAdres").getAsString()
                + " " + zip + "</p><a href=\"pfm://back\">Geri</a> <a href=\"pfm://save\">Onayla</a></body></html>");
        return out;
    }

    /** NewAddressOkOutput: the pending address joins the customer's addresses or replaces the one updated (once); a contact address becomes the only one. */
    private JsonObject addressOk() {
        JsonElement pending = data.remove("pendingAddress");
        if (pending == null || !pending.isJsonObject()) {
            return Services.error("ADDRESS_NOTHING_PENDING", "Onaylanacak bir adres yok.");
        }
        if ("X".equals(pending.getAsJsonObject().get("mailingAddressType").getAsString())) {
            for (JsonElement element : array("addresses")) {
                element.getAsJsonObject().addProperty("mailingAddressType", "");
            }
        }
        boolean updated = keep(array("addresses"), pending.getAsJsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("message", "Adresiniz kaydedildi.");
        out.addProperty("extendedMessage", pending.getAsJsonObject().get("concatAdres").getAsString() + (updated ? " adresiniz güncellendi." : " adresiniz eklendi."));
        out.addProperty("showStatement", false);
        out.addProperty("addressExists", false);
        return out;
    }

    /**
     * The row of rows whose itemValue is the pending row's, replaced by it (true), or the pending
     * row added (false).
     */
    private static boolean keep(JsonArray rows, JsonObject pending) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getAsJsonObject().get("itemValue").equals(pending.get("itemValue"))) {
                rows.set(i, pending);
                return true;
            }
        }
        rows.add(pending);
        return false;
    }

    /**
     * AddressUpdateEntryMobileOutput (AddressUpdateEntryMobileInput.selectedMailAddress): the new
     * address page's lists with the address's type, country, city, district, street and postal
     * code; the bank keeps which address is being updated.
     */
    private JsonObject addressUpdateEntry(JsonObject request) {
        JsonObject address = entryRow(array("addresses"), request.get("selectedMailAddress"));
        if (address == null) {
            return Services.error("ADDRESS_NOT_FOUND", "Güncellenecek adres bulunamadı.");
        }
        data.addProperty("updatingAddress", address.get("itemValue").getAsString());
        JsonObject out = addressEntry();
        String city = address.get("cityName").getAsString();
        String district = address.get("insuranceCountyName").getAsString();
        for (JsonElement element : data.getAsJsonObject("addressEntry").getAsJsonArray("cities")) {
            if (element.getAsJsonObject().get("cityName").getAsString().equals(city)) {
                out.add("il", element.getAsJsonObject().get("itemValue"));
                out.add("districtList", element.getAsJsonObject().get("districts").deepCopy());
                for (JsonElement row : element.getAsJsonObject().getAsJsonArray("districts")) {
                    if (row.getAsJsonObject().get("ilce_adi").getAsString().equals(district)) {
                        out.add("ilce", row.getAsJsonObject().get("itemValue"));
                    }
                }
            }
        }
        for (JsonElement element : data.getAsJsonObject("addressEntry").getAsJsonArray("countries")) {
            if (element.getAsJsonObject().get("ulkeAdi").getAsString().equalsIgnoreCase(address.get("countryName").getAsString())) {
                out.add("ulke", element.getAsJsonObject().get("itemValue"));
            }
        }
        out.addProperty("turkeyAddress", out.has("il"));
        out.addProperty("adresTipi", address.get("addressTypeText").getAsString());
        out.addProperty("homeAddress", "EV".equals(address.get("addressType").getAsString()));
        out.addProperty("textareafieldAdresserbestMetin", address.get("concatAdres").getAsString().replace(" " + district + "/" + city, ""));
        out.add("postaKodu", address.get("zipCodeNumber"));
        out.addProperty("iletisimAdresi", address.has("mailingAddressType") ? address.get("mailingAddressType").getAsString() : "");
        return out;
    }

    /**
     * A document step's offer to send its documents by e-mail (DocumentConfirmMobileOutput): the
     * customer's first e-mail address, its message and the SEND_EMAIL action after the others;
     * nothing when the customer has no address.
     */
    static void offerDocumentsByEmail(JsonObject out, Customer customer) {
        JsonArray emails = customer.part("settings").getAsJsonArray("emails");
        if (emails == null || emails.size() == 0) {
            return;
        }
        String address = emails.get(0).getAsJsonObject().get("communicationAddress").getAsString();
        out.addProperty("emailAddress", address);
        out.addProperty("emailMessage", "Belgeleri " + address + " adresinize de gönderebilirsiniz.");
        out.getAsJsonArray("actionList").add(Services.combo("E-posta ile gönder", "SEND_EMAIL"));
    }

    /** DocumentsSendEmailMobileInput -> DocumentsSendEmailMobileOutput: the step's documents go to one of the customer's e-mail addresses. */
    private JsonObject sendDocuments(JsonObject request) {
        String address = Services.string(request, "emailAddress");
        for (JsonElement element : array("emails")) {
            if (element.getAsJsonObject().get("communicationAddress").getAsString().equalsIgnoreCase(String.valueOf(address).trim())) {
                JsonObject out = new JsonObject();
                out.addProperty("message", "Belgeler " + address.trim() + " adresinize gönderildi.");
                return out;
            }
        }
        return Services.error("DOC-01", "Belgeler yalnızca kayıtlı e-posta adreslerinizden birine gönderilebilir.");
    }

    /** EmailAddressInformationEntryMobileOutput (EmailAddressMobileOutput rows). */
    private JsonObject emails(JsonObject request) {
        return list("emailAddressList", array("emails"));
    }

    /** EmailAddressUpdateEntryMobileOutput (EmailAddressUpdateEntryMobileInput.selectedEmailAddress); the bank keeps which address is being updated. */
    private JsonObject emailUpdateEntry(JsonObject request) {
        JsonObject mail = entryRow(array("emails"), request.get("selectedEmailAddress"));
        if (mail == null) {
            return Services.error("EMAIL_NOT_FOUND", "Güncellenecek e-posta adresi bulunamadı.");
        }
        data.addProperty("updatingEmail", mail.get("itemValue").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("adresTipi", "E-posta");
        out.add("epostaAdresi", mail.get("address_S"));
        out.addProperty("iletisimAdresi", "");
        return out;
    }

    /**
     * NewEmailAddressConfirmOutput (NewEmailAddressConfirmInput) and
     * EmailAddressUpdateConfirmMobileOutput (EmailAddressUpdateConfirmInput): the bank wants an
     * address of the form name@domain.tld that is none of the customer's other addresses; then it
     * waits as the pending one (the new one, or the one being updated under its own number), and
     * the confirm page shows it with its two links.
     */
    private JsonObject emailConfirm(JsonObject request, String updating) {
        String mail = request.has("epostaAdresi") && !request.get("epostaAdresi").isJsonNull() ? request.get("epostaAdresi").getAsString().trim() : "";
        if (mail.isEmpty()) {
            return Services.error("EMAIL_EMPTY", "Lütfen e-posta adresinizi girin.");
        }
        if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Services.error("EMAIL_INVALID", "Lütfen geçerli bir e-posta adresi girin.");
        }
        for (JsonElement element : array("emails")) {
            if (element.getAsJsonObject().get("address_S").getAsString().equalsIgnoreCase(mail) && !element.getAsJsonObject().get("itemValue").getAsString().equals(updating)) {
                return Services.error("EMAIL_EXISTS", "Bu e-posta adresi zaten kayıtlı.");
            }
        }
        String item = updating != null ? updating : nextItem("emails");
        JsonObject pending = new JsonObject();
        pending.addProperty("sequenceNum", Integer.valueOf(item));
        pending.addProperty("addressType", "E");
        pending.addProperty("address_S", mail);
        pending.addProperty("communicationAddress", mail);
        pending.addProperty("itemValue", item);
        data.add("pendingEmail", pending);
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><p>E-posta adresi: " + mail + "</p><a href=\"pfm://back\">Geri</a> <a href=\"pfm://save\">Onayla</a></body></html>");
        return out;
    }

    /** NewEmailAddressOkOutput: the pending address joins the customer's addresses or replaces the one updated (once). */
    private JsonObject emailOk() {
        JsonElement pending = data.remove("pendingEmail");
        if (pending == null || !pending.isJsonObject()) {
            return Services.error("EMAIL_NOTHING_PENDING", "Onaylanacak bir e-posta adresi yok.");
        }
        boolean updated = keep(array("emails"), pending.getAsJsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("message", pending.getAsJsonObject().get("address_S").getAsString() + (updated ? " e-posta adresiniz güncellendi." : " e-posta adresiniz eklendi."));
        return out;
    }

    /**
     * EmailAddressCancelConfirmMobileOutput / PhoneNumberCancelConfirmMobileOutput /
     * AddressCancelConfirmMobileOutput: the row to
     * delete must be one of the customer's; the bank keeps it as the pending delete and the confirm
     * page shows it with its two links.
     */
    private JsonObject deleteConfirm(JsonElement itemValue, String rows, String shown) {
        JsonObject row = entryRow(array(rows), itemValue);
        if (row == null) {
            return Services.error("ROW_NOT_FOUND", "Silinecek kayıt bulunamadı.");
        }
        data.addProperty("deleting_" + rows, row.get("itemValue").getAsString());
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><p>Silinecek: " + row.get(shown).getAsString() + "</p><a href=\"pfm://back\">Geri</a> <a href=\"pfm://save\">Onayla</a></body></html>");
        return out;
    }

    /** NewEmailAddressOkOutput / NewPhoneNumberOkOutput / NewAddressOkOutput: the pending delete's row leaves the customer's rows (once). */
    private JsonObject deleteOk(String rows, String shown, String message) {
        JsonObject row = entryRow(array(rows), data.remove("deleting_" + rows));
        if (row == null) {
            return Services.error("NOTHING_PENDING", "Onaylanacak bir silme yok.");
        }
        array(rows).remove(row);
        JsonObject out = new JsonObject();
        out.addProperty("message", row.get(shown).getAsString() + message);
        return out;
    }

    /** PhoneNumberInformationEntryMobileOutput (FixedPhoneNumberMobileOutput rows). */
    private JsonObject phones(JsonObject request) {
        return list("phoneNumberList", array("phones"));
    }

    /** NewPhoneNumberEntryOutput: the addresses a new phone number can belong to (CustomerAddressMobileOutput). */
    private JsonObject phoneEntry() {
        JsonArray rows = new JsonArray();
        for (JsonElement element : array("addresses")) {
            JsonObject address = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("addressType", address.get("addressType"));
            row.add("addressTypeText", address.get("addressTypeText"));
            row.add("address", address.get("concatAdres"));
            row.add("cityName", address.get("cityName"));
            row.add("countryName", address.get("countryName"));
            row.add("itemValue", address.get("itemValue"));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("customerAddressList", rows);
        return out;
    }

    /**
     * PhoneNumberUpdateEntryMobileOutput (PhoneNumberUpdateEntryMobileInput.selectedPhoneNumber):
     * the addresses the number can belong to; the bank keeps which number is being updated.
     */
    private JsonObject phoneUpdateEntry(JsonObject request) {
        JsonObject phone = entryRow(array("phones"), request.get("selectedPhoneNumber"));
        if (phone == null) {
            return Services.error("PHONE_NOT_FOUND", "Güncellenecek telefon numarası bulunamadı.");
        }
        data.addProperty("updatingPhone", phone.get("itemValue").getAsString());
        JsonObject out = phoneEntry();
        out.add("phoneNum", phone.get("phoneNum"));
        out.add("iletisimNumarasi", phone.get("communicationC"));
        return out;
    }

    /**
     * NewPhoneNumberConfirmOutput (NewPhoneNumberConfirmInput) and
     * PhoneNumberUpdateConfirmMobileOutput (PhoneNumberUpdateConfirmInput): the number must have
     * its 10 digits, belong to one of the customer's addresses and not be one of the customer's
     * other numbers; then it waits as the pending number (the new one, or the one being updated
     * under its own number), and the confirm page shows it with its two links.
     */
    private JsonObject phoneConfirm(JsonObject request, String updating) {
        JsonObject phone = request.has("telefonNumarasiveDahili") && request.get("telefonNumarasiveDahili").isJsonObject()
                ? request.getAsJsonObject("telefonNumarasiveDahili") : new JsonObject();
        String number = phone.has("phoneNum") ? phone.get("phoneNum").getAsString().replaceAll("[^0-9]", "") : "";
        if (number.length() != 10) {
            return Services.error("PHONE_NUMBER_INVALID", "Lütfen telefon numaranızı alan koduyla birlikte 10 hane olarak girin.");
        }
        String address = request.has("selectedAddress") && !request.get("selectedAddress").isJsonNull() ? request.get("selectedAddress").getAsString() : "";
        JsonObject owner = null;
        for (JsonElement element : array("addresses")) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(address)) {
                owner = element.getAsJsonObject();
            }
        }
        if (owner == null) {
            return Services.error("PHONE_ADDRESS_EMPTY", "Lütfen telefonun bağlı olacağı adresi seçin.");
        }
        for (JsonElement element : array("phones")) {
            if (element.getAsJsonObject().get("phoneNum").getAsString().equals(number) && !element.getAsJsonObject().get("itemValue").getAsString().equals(updating)) {
                return Services.error("PHONE_NUMBER_EXISTS", "Bu telefon numarası zaten kayıtlı.");
            }
        }
        String formatted = "+90 " + number.substring(0, 3) + " " + number.substring(3, 6) + " " + number.substring(6, 8) + " " + number.substring(8);
        String item = updating != null ? updating : nextItem("phones");
        JsonObject pending = new JsonObject();
        pending.addProperty("sequenceNum", Integer.valueOf(item));
        pending.addProperty("countryCodeNum", "90");
        pending.addProperty("phoneNum", number);
        pending.addProperty("phoneNumberFormatted", formatted);
        pending.addProperty("phoneNumberStarred", "+90 " + number.substring(0, 3) + " *** ** " + number.substring(8));
        pending.addProperty("addressType", owner.get("addressType").getAsString());
        pending.addProperty("gsmNumber", number.startsWith("5"));
        pending.addProperty("communicationC", request.has("iletisimNumarasi") && "X".equals(request.get("iletisimNumarasi").getAsString()) ? "X" : "");
        pending.addProperty("itemValue", item);
        data.add("pendingPhone", pending);
        JsonObject out = new JsonObject();
        out.addProperty("content", "<html><body><p>" + (updating != null ? "Telefon numarası: " : "Yeni telefon numarası: ") + formatted + "</p><p>Adres: "
                + owner.get("concatAdres").getAsString() + "</p><a href=\"pfm://back\">Geri</a> <a href=\"pfm://save\">Onayla</a></body></html>");
        return out;
    }

    /** NewPhoneNumberOkOutput: the pending number joins the customer's numbers or replaces the one updated (once). */
    private JsonObject phoneOk() {
        JsonElement pending = data.remove("pendingPhone");
        if (pending == null || !pending.isJsonObject()) {
            return Services.error("PHONE_NOTHING_PENDING", "Onaylanacak bir telefon numarası yok.");
        }
        boolean updated = keep(array("phones"), pending.getAsJsonObject());
        JsonObject out = new JsonObject();
        out.addProperty("message", "Telefon numaranız kaydedildi.");
        out.addProperty("extendedMessage", pending.getAsJsonObject().get("phoneNumberFormatted").getAsString() + (updated ? " numaralı telefonunuz güncellendi." : " numaralı telefonunuz eklendi."));
        out.addProperty("showStatement", false);
        return out;
    }

    /**
     * The instant address pages, which other pages open where the customer has no address or one
     * lacks a part: InstantNewAddressMobileOutput / InstantAddressUpdateMobileOutput
     * (InstantNewAddressMobileInput / InstantAddressUpdateMobileInput): the bank checks the address
     * as the profile's confirm step does and keeps it at once (the new one, or the one updated);
     * the answer lists the customer's addresses (CustomerAddressMobileOutput) with it chosen.
     */
    private JsonObject instantAddress(JsonObject request, String updating) {
        JsonObject checked = addressConfirm(request, updating);
        if (checked.has("errorID")) {
            return checked;
        }
        String item = data.getAsJsonObject("pendingAddress").get("itemValue").getAsString();
        JsonObject kept = addressOk();
        JsonArray addresses = Payments.addresses(customer);
        for (JsonElement element : addresses) {
            element.getAsJsonObject().addProperty("selected", element.getAsJsonObject().get("itemValue").getAsString().equals(item));
        }
        JsonObject out = new JsonObject();
        out.add("addressList", addresses);
        out.addProperty("showMessage", false);
        out.add("message", kept.get("extendedMessage"));
        return out;
    }

    /** The instant address update (InstantAddressUpdateMobileInput.selectedMailAddressBeforeUpdate): the address must be one of the customer's. */
    private JsonObject instantAddressUpdate(JsonObject request) {
        JsonObject address = entryRow(array("addresses"), request.get("selectedMailAddressBeforeUpdate"));
        if (address == null) {
            return Services.error("ADDRESS_NOT_FOUND", "Güncellenecek adres bulunamadı.");
        }
        return instantAddress(request, address.get("itemValue").getAsString());
    }

    /** AddressUpdateEntryMobileOutput of the instant address update (InstantAddressUpdateEntryMobileInput.address). */
    private JsonObject instantAddressUpdateEntry(JsonObject request) {
        JsonObject asked = new JsonObject();
        asked.add("selectedMailAddress", request.get("address"));
        return addressUpdateEntry(asked);
    }

    /**
     * InstantNewEmailAddressMobileOutput (InstantNewEmailAddressMobileInput): the address is
     * checked as the profile's confirm step checks it and kept at once; mailList holds the
     * customer's addresses, the new one chosen.
     */
    private JsonObject instantEmail(JsonObject request) {
        JsonObject checked = emailConfirm(request, null);
        if (checked.has("errorID")) {
            return checked;
        }
        String mail = data.getAsJsonObject("pendingEmail").get("address_S").getAsString();
        emailOk();
        JsonArray mails = new JsonArray();
        for (JsonElement element : array("emails")) {
            String address = element.getAsJsonObject().get("address_S").getAsString();
            mails.add(Services.combo(address, address, address.equals(mail)));
        }
        JsonObject out = new JsonObject();
        out.add("mailList", mails);
        return out;
    }

    /**
     * InstantNewPhoneNumberMobileOutput (InstantNewPhoneNumberMobileInput): the number is checked
     * as the profile's confirm step checks it and kept at once; phoneList holds the customer's
     * fixed numbers (and the mobile ones when includeMobilePhonesForReturnList asks), the new one
     * chosen.
     */
    private JsonObject instantPhone(JsonObject request) {
        JsonObject checked = phoneConfirm(request, null);
        if (checked.has("errorID")) {
            return checked;
        }
        String item = data.getAsJsonObject("pendingPhone").get("itemValue").getAsString();
        phoneOk();
        boolean mobiles = request.has("includeMobilePhonesForReturnList") && request.get("includeMobilePhonesForReturnList").getAsBoolean();
        JsonArray phones = new JsonArray();
        for (JsonElement element : array("phones")) {
            JsonObject phone = element.getAsJsonObject();
            if (mobiles || !phone.get("gsmNumber").getAsBoolean()) {
                phones.add(Services.combo(phone.get("phoneNumberFormatted").getAsString(), phone.get("itemValue").getAsString(),
                        phone.get("itemValue").getAsString().equals(item)));
            }
        }
        JsonObject out = new JsonObject();
        out.add("phoneList", phones);
        return out;
    }

    private static JsonObject list(String name, JsonArray rows) {
        JsonObject out = new JsonObject();
        out.addProperty("hasNoAvailableRecord", rows.size() == 0);
        out.add(name, rows);
        return out;
    }

    /** SocialNetworkSettingsEntryOutput: the networks the customer can connect, none connected. */
    private JsonObject socialNetworks() {
        JsonObject out = new JsonObject();
        out.add("settingList", array("socialNetworks"));
        return out;
    }

    /** ShareApplicationInfoMobileOutput: the texts the app is recommended with. */
    private JsonObject shareInfo() {
        JsonObject out = new JsonObject();
        String text = "Cep Şubesi ile bankacılık işlemlerinizi cebinizden yapın.";
        out.addProperty("emailSubject", "Cep Şubesi");
        out.addProperty("emailMessage", text);
        out.addProperty("commonMessage", text);
        out.addProperty("facebookMessage", text);
        out.addProperty("twitterMessage", text);
        return out;
    }

    /** PromotionCodeMobileOutput: the customer's invitation code and the texts it is shared with. */
    private JsonObject invitation() {
        String code = data.get("invitationCode").getAsString();
        String text = "Cep Şubesi'ne davet kodum " + code + " ile katılın.";
        JsonObject out = new JsonObject();
        out.addProperty("headerTitle", "Arkadaşını davet et");
        out.addProperty("headerSubTitle", "Davet kodunu paylaş; arkadaşın kodu girdiğinde ikiniz de kazanın.");
        out.addProperty("promotionCode", code);
        out.addProperty("emailSubject", "Cep Şubesi daveti");
        out.addProperty("smsText", text);
        out.addProperty("facebookText", text);
        out.addProperty("twitterText", text);
        out.addProperty("emailText", text);
        return out;
    }

    /** PromotionCodeEntryMobileOutput: the campaign the code entry page tells of. */
    private JsonObject promotionEntry() {
        JsonObject out = new JsonObject();
        out.addProperty("campaignHeaderTitle", "Davet kodunu gir, kampanyadan yararlan.");
        return out;
    }

    /**
     * RedeemPromotionCodeOutput: a code of the customer.json list that isn't used yet is accepted
     * (and used); an empty, unknown or used one is refused.
     */
    private JsonObject redeem(JsonObject request) {
        JsonElement given = request.get("promotionCode");
        String code = given == null || given.isJsonNull() ? "" : given.getAsString().trim().toUpperCase(Locale.ROOT);
        if (code.isEmpty()) {
            return Services.error("PROMOTION_CODE_EMPTY", "Lütfen promosyon kodunu girin.");
        }
        JsonArray used = array("usedPromotionCodes");
        for (JsonElement element : used) {
            if (element.getAsString().equals(code)) {
                return Services.error("PROMOTION_CODE_USED", "Bu promosyon kodu daha önce kullanıldı.");
            }
        }
        for (JsonElement element : array("promotionCodes")) {
            if (element.getAsString().equals(code)) {
                used.add(code);
                JsonObject out = new JsonObject();
                out.addProperty("trackingCode", "PRM-" + code);
                return out;
            }
        }
        return Services.error("PROMOTION_CODE_INVALID", "Girdiğiniz promosyon kodu geçerli değil.");
    }

    /** RedeemPromotionCodeOutput of a shared invitation: its tracking code, and one more sent. */
    private JsonObject invitationSent() {
        int sent = data.get("invitationsSent").getAsInt() + 1;
        data.addProperty("invitationsSent", sent);
        JsonObject out = new JsonObject();
        out.addProperty("trackingCode", "INV-" + data.get("invitationCode").getAsString() + "-" + sent);
        return out;
    }

    /** PublicSendInvitationCheckOutput: the public tools page may offer the invitation rows. */
    private JsonObject invitationCheck() {
        JsonObject out = new JsonObject();
        out.addProperty("hasValid", true);
        out.addProperty("internetBankingTokenizationEnabled", false);
        return out;
    }

    /** ApplicationPermissionsListMobileOutput: what each permission the app asks for is used for. */
    private JsonObject permissions() {
        JsonObject out = new JsonObject();
        out.add("permissions", array("permissions"));
        return out;
    }

    /**
     * QRSettingsMobileOutput: whether an account's QR code is on the public page, and the TL
     * accounts to choose it from (publicQRAccountContainer: AccountCardMobileContainerOutput's
     * accountContainer.transAccounts, TransAccountMobileOutput rows).
     */
    private JsonObject qrSettings() {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (!"TL".equals(account.get("currency").getAsString())) {
                continue;
            }
            JsonObject row = new JsonObject();
            String number = account.get("branchNumber").getAsString() + "-" + account.get("accountNumber").getAsString();
            row.addProperty("itemValue", number);
            row.addProperty("nick", account.get("name").getAsString());
            row.addProperty("iban", account.get("iban").getAsString());
            row.add("branchNum", account.get("branchNumber"));
            row.add("accountNum", account.get("accountNumber"));
            row.addProperty("currency", "TL");
            row.add("balance", account.get("balance"));
            row.add("availableBalance", account.get("availableBalance"));
            row.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "TL"));
            row.addProperty("selected", number.equals(qrAccount()));
            accounts.add(row);
        }
        JsonObject model = new JsonObject();
        model.add("transAccounts", accounts);
        JsonObject container = new JsonObject();
        container.add("accountContainer", model);
        JsonObject out = new JsonObject();
        out.addProperty("hasPublicQRAccount", qrAccount() != null);
        out.add("publicQRAccountContainer", container);
        return out;
    }

    private String qrAccount() {
        JsonElement account = data.get("publicQrAccount");
        return account == null || account.isJsonNull() ? null : account.getAsString();
    }

    /** Chooses the account (SelectPublicQRAccountMobileInput.account) whose QR the public page shows. */
    private JsonObject selectQrAccount(JsonObject request) {
        JsonElement account = request.get("account");
        if (account == null || account.isJsonNull() || account.getAsString().isEmpty()) {
            return Services.error("QR_ACCOUNT_EMPTY", "Lütfen bir hesap seçin.");
        }
        data.addProperty("publicQrAccount", account.getAsString());
        return new JsonObject();
    }

    private JsonObject removeQrAccount() {
        data.remove("publicQrAccount");
        return new JsonObject();
    }

    /** Keeps the settings the request carries (SettingsMobileInput: disableDashboardBalance). */
    private JsonObject updateSettings(JsonObject request) {
        JsonElement disable = request.get("disableDashboardBalance");
        if (disable != null && disable.isJsonPrimitive()) {
            data.addProperty("disableDashboardBalance", disable.getAsBoolean());
        }
        return new JsonObject();
    }

    /**
     * TransactionHelpTextMobileOutput: the help page the request asks for (TransactionHelpTextMobileInput:
     * a page's howToID, the app's help with appVersion, the questions page with neither), as a
     * page of its own (a data: address the WebView shows) from customer.json's "help" texts.
     */
    private JsonObject helpText(JsonObject request) {
        JsonObject help = data.getAsJsonObject("help");
        JsonElement howTo = request.get("howToID");
        String title;
        String text;
        if (howTo != null && howTo.isJsonPrimitive() && howTo.getAsInt() > 0) {
            title = "Nasıl yapılır?";
            text = help.get("howTo").getAsString();
        } else if (request.has("appVersion")) {
            title = "Yardım";
            text = help.get("app").getAsString() + " (" + request.get("appVersion").getAsString() + ")";
        } else {
            title = "Sıkça sorulan sorular";
            text = help.get("faq").getAsString();
        }
        JsonObject out = new JsonObject();
        out.addProperty("pageName", title);
        out.addProperty("helpURL", "data:text/html;charset=utf-8," + URLEncoder.encode(
                "<html><body><h3>" + title + "</h3><p>" + text + "</p></body></html>", StandardCharsets.UTF_8).replace("+", "%20"));
        out.addProperty("urlStringToBeReplaced", "#");
        out.addProperty("urlString", "#");
        return out;
    }

    /** BiometricCheckActiveMobileOutput: whether the customer logs in with biometrics already. */
    private JsonObject biometricActive() {
        JsonObject out = new JsonObject();
        out.addProperty("biometricActive", data.get("biometricActive").getAsBoolean());
        return out;
    }

    /** BiometricCheckEnabledMobileOutput: the customer may turn biometric login on. */
    private JsonObject biometricEnabled() {
        JsonObject out = new JsonObject();
        out.addProperty("enabledBiometric", true);
        return out;
    }

    /** MarketStockValuesMobileOutput: the rates (MarketStockValuesDataOutput rows). */
    private JsonObject marketStockValues() {
        JsonArray rows = new JsonArray();
        for (JsonElement element : market.getAsJsonArray("rates")) {
            JsonObject rate = element.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("symbol", rate.get("symbol"));
            row.add("desc", rate.get("desc"));
            row.add("last", rate.get("last"));
            row.add("pernc", rate.get("change"));
            row.addProperty("pernc_number", rate.get("change").getAsString().replace(",", "."));
            row.add("last_mod", market.get("updated"));
            rows.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("marketList", rows);
        return out;
    }

    /** MarketInfoMobileOutput: the same rates as ticker lines (MarketFlasherMobileDataOutput). */
    private JsonObject marketInfo() {
        JsonArray modules = new JsonArray();
        for (JsonElement element : market.getAsJsonArray("rates")) {
            JsonObject rate = element.getAsJsonObject();
            JsonObject module = new JsonObject();
            module.add("name", rate.get("desc"));
            module.add("value", rate.get("last"));
            module.addProperty("changePercent", "% " + rate.get("change").getAsString());
            module.addProperty("changeImageType", rate.get("change").getAsString().startsWith("-") ? "DOWN" : "UP");
            modules.add(module);
        }
        JsonObject out = new JsonObject();
        out.add("modules", modules);
        return out;
    }

    /** ReutersNewsContainerOutput: the news headlines (ReutersNewsListLineOutput). */
    private JsonObject news() {
        JsonObject out = new JsonObject();
        out.add("reutersList", market.getAsJsonArray("news"));
        return out;
    }

    /**
     * ReutersNewsDetailContainerOutput (ReutersNewsDetailMobileInput: the story's id): the news
     * item's story from the data file's "stories"; an unknown id is refused.
     */
    private JsonObject newsStory(JsonObject request) {
        String id = Services.string(request, "pid");
        JsonObject stories = market.getAsJsonObject("stories");
        if (id == null || !stories.has(id)) {
            return Services.error("NEWS01", "Haber bulunamadı.");
        }
        JsonObject story = new JsonObject();
        story.add("story", stories.get(id));
        JsonArray list = new JsonArray();
        list.add(story);
        JsonObject out = new JsonObject();
        out.add("reutersStoryList", list);
        return out;
    }

    /**
     * MarketInfoMobileGraphOutput's image (MarketInfoMobileGraphInput: the symbol, the period, the
     * width and height in pixels): a PNG of the symbol's closing values (its "history") within the
     * period before the last update, a line over a white ground. The periods, as the detail page's
     * tabs send them: 30 a month, 33 three months, 34 six months, 35 a year, 36 three years, 37
     * five years. An unknown symbol has no graph (no bytes).
     */
    private byte[] marketGraph(JsonObject request) {
        JsonObject rate = null;
        for (JsonElement element : market.getAsJsonArray("rates")) {
            if (element.getAsJsonObject().get("symbol").getAsString().equals(Services.string(request, "symbol"))) {
                rate = element.getAsJsonObject();
            }
        }
        if (rate == null) {
            return new byte[0];
        }
        java.time.format.DateTimeFormatter dotted = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy");
        java.time.LocalDate to = java.time.LocalDate.parse(market.get("updated").getAsString().substring(0, 10), dotted);
        String period = String.valueOf(Services.string(request, "period"));
        java.time.LocalDate from = period.equals("37") ? to.minusYears(5) : period.equals("36") ? to.minusYears(3)
                : period.equals("35") ? to.minusYears(1) : period.equals("34") ? to.minusMonths(6)
                : period.equals("33") ? to.minusMonths(3) : to.minusMonths(1);
        java.util.List<double[]> points = new java.util.ArrayList<>();
        for (JsonElement element : rate.getAsJsonArray("history")) {
            java.time.LocalDate date = java.time.LocalDate.parse(element.getAsJsonArray().get(0).getAsString(), dotted);
            if (!date.isBefore(from)) {
                points.add(new double[] {date.toEpochDay() - from.toEpochDay(), element.getAsJsonArray().get(1).getAsDouble()});
            }
        }
        int width = Math.min(2000, Math.max(100, pixels(request, "width")));
        int height = Math.min(2000, Math.max(100, pixels(request, "height")));
        double low = points.stream().mapToDouble(p -> p[1]).min().orElse(0);
        double high = points.stream().mapToDouble(p -> p[1]).max().orElse(1);
        double days = to.toEpochDay() - from.toEpochDay();
        int[] xs = new int[points.size()];
        int[] ys = new int[points.size()];
        for (int i = 0; i < points.size(); i++) {
            xs[i] = (int) Math.round(points.get(i)[0] / days * (width - 11)) + 5;
            ys[i] = height - 6 - (int) Math.round((points.get(i)[1] - low) / (high > low ? high - low : 1) * (height - 11));
        }
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = image.createGraphics();
        graphics.setColor(java.awt.Color.WHITE);
        graphics.fillRect(0, 0, width, height);
        graphics.setColor(new java.awt.Color(0, 121, 84));
        graphics.setStroke(new java.awt.BasicStroke(3));
        graphics.drawPolyline(xs, ys, xs.length);
        graphics.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", png);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return png.toByteArray();
    }

    /** A size the app sends as formatted text ("1.080"): its digits. */
    private static int pixels(JsonObject request, String name) {
        String digits = String.valueOf(Services.string(request, name)).replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * ProfileAndSettingsEntryMobileOutput: the device token's flags and which optional rows the
     * profile and product preference pages show (ProfileSettingsFeatureFlags), from the data
     * file's "profileFlags".
     */
    private JsonObject profileAndSettings() {
        JsonObject out = new JsonObject();
        out.addProperty("tokenizationUsageEnabled", false);
        out.addProperty("internetBankingTokenizationEnabled", false);
        out.addProperty("hasValid", false);
        out.add("profileSettingsFeatureFlags", data.has("profileFlags") ? data.getAsJsonObject("profileFlags").deepCopy() : new JsonObject());
        return out;
    }

    /**
     * UnitInfoMobileOutput: the ATMs and branches of customer.json's "units" (MapViewInitialServiceData
     * rows) of the asked type (UnitInfoMobileInput's unitType: A ATMs, B branches, C both) within the
     * asked distance in km of the map's centre, nearest first, each with its distance from the user
     * (the centre when the user's place is not sent).
     */
    private JsonObject units(JsonObject request) {
        double latitude = number(request, "latitude");
        double longitude = number(request, "longitude");
        double userLatitude = number(request, "userLatitude");
        double userLongitude = number(request, "userLongitude");
        if (userLatitude == 0 && userLongitude == 0) {
            userLatitude = latitude;
            userLongitude = longitude;
        }
        String type = request.has("unitType") ? request.get("unitType").getAsString().toUpperCase(Locale.ROOT) : "C";
        double distance = request.has("distance") ? request.get("distance").getAsDouble() : 2;
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement element : customer.list("units")) {
            JsonObject unit = element.getAsJsonObject();
            String unitType = unit.get("unitType").getAsString();
            if (("A".equals(type) && !"atm".equals(unitType)) || ("B".equals(type) && !"branch".equals(unitType))) {
                continue;
            }
            double lat = unit.get("latitude").getAsDouble();
            double lon = unit.get("longitude").getAsDouble();
            if (kilometres(latitude, longitude, lat, lon) > distance) {
                continue;
            }
            JsonObject row = unit.deepCopy();
            double fromUser = kilometres(userLatitude, userLongitude, lat, lon);
            row.addProperty("distance", String.format(Locale.ROOT, "%.2f", fromUser));
            row.addProperty("formattedDistance", fromUser < 1 ? Math.round(fromUser * 1000) + " m"
                    : String.format(Locale.ROOT, "%.1f km", fromUser).replace('.', ','));
            found.add(row);
        }
        found.sort(java.util.Comparator.comparingDouble(row -> row.get("distance").getAsDouble()));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("unitList", list);
        out.addProperty("showDensity", false);
        return out;
    }

    private static double number(JsonObject request, String name) {
        return request.has(name) ? request.get(name).getAsDouble() : 0;
    }

    /** The great-circle distance between two points, in km. */
    private static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The item value of a new row of the list: one past the highest (a deleted row's value is not given again). */
    private String nextItem(String name) {
        int highest = 0;
        for (JsonElement element : array(name)) {
            highest = Math.max(highest, element.getAsJsonObject().get("itemValue").getAsInt());
        }
        return String.valueOf(highest + 1);
    }

    /** ImagedHubListMobileOutput (ImagedHubListMobileInput.imagedHubGroupType): the group's items of "imagedHubs"; a group with none answers an empty list. */
    private JsonObject imagedHub(JsonObject request) {
        JsonElement items = data.getAsJsonObject("imagedHubs").get(String.valueOf(request.get("imagedHubGroupType").getAsInt()));
        JsonObject out = new JsonObject();
        out.add("itemList", items == null ? new JsonArray() : items.deepCopy());
        return out;
    }

    private JsonArray array(String name) {
        JsonElement element = data.get(name);
        if (element == null || !element.isJsonArray()) {
            element = new JsonArray();
            data.add(name, element);
        }
        return element.getAsJsonArray();
    }

    /** The default accounts and card that the confirm step checked, waiting for the ok step. */
    private JsonObject pendingDefaults;

    /** settings' "defaultAccounts": the customer's default account of each currency and card. */
    private JsonObject defaults() {
        if (!data.has("defaultAccounts")) {
            data.add("defaultAccounts", new JsonObject());
        }
        return data.getAsJsonObject("defaultAccounts");
    }

    /**
     * DefaultAccountAndCardMobileOutput: the customer's TL, USD, EUR and GBP accounts and credit
     * cards (AccountCardMobileContainerOutput each), the recorded default of each selected.
     */
    private JsonObject defaultAccounts() {
        JsonObject defaults = defaults();
        JsonObject out = new JsonObject();
        out.add("accountList", accountsOf("TL", defaults));
        out.add("accountListUSD", accountsOf("USD", defaults));
        out.add("accountListEUR", accountsOf("EUR", defaults));
        out.add("accountListGBP", accountsOf("GBP", defaults));
        JsonArray cards = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (card.has("virtual") && card.get("virtual").getAsBoolean()) {
                continue;
            }
            String id = card.get("id").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", id);
            row.addProperty("selected", id.equals(Services.string(defaults, "card")));
            row.addProperty("formattedCardNum", card.get("cardNumber").getAsString());
            row.addProperty("cardProductName", card.get("name").getAsString());
            row.addProperty("name", customer.firstName());
            row.addProperty("customerAvailableLimit", card.get("availableLimit").getAsBigDecimal());
            cards.add(row);
        }
        JsonObject cardContainer = new JsonObject();
        cardContainer.add("transCards", cards);
        JsonObject cardList = new JsonObject();
        cardList.add("cardContainer", cardContainer);
        out.add("creditCardList", cardList);
        out.addProperty("infoMessage", "Para transferi ve ödemelerde önce seçtiğiniz varsayılan hesap ve kart gelir.");
        out.addProperty("noDataMessage", "Varsayılan olarak seçebileceğiniz bir hesabınız veya kartınız yok.");
        return out;
    }

    private JsonObject accountsOf(String currency, JsonObject defaults) {
        JsonArray accounts = new JsonArray();
        for (JsonObject account : customer.accounts()) {
            if (!currency.equals(account.get("currency").getAsString())) {
                continue;
            }
            String itemValue = Customer.itemValue(account);
            JsonObject row = new JsonObject();
            row.addProperty("itemValue", itemValue);
            row.addProperty("selected", itemValue.equals(Services.string(defaults, currency)));
            row.add("branchNum", account.get("branchNumber"));
            row.add("accountNum", account.get("accountNumber"));
            row.addProperty("nick", account.get("name").getAsString());
            row.addProperty("branchName", customer.branchName());
            row.addProperty("iban", account.get("iban").getAsString());
            row.addProperty("currency", currency);
            row.add("balance", account.get("balance"));
            row.add("availableBalance", account.get("availableBalance"));
            row.addProperty("availableBalanceFormatted", Services.amount(account.get("availableBalance").getAsBigDecimal(), "").trim());
            accounts.add(row);
        }
        JsonObject accountContainer = new JsonObject();
        accountContainer.add("transAccounts", accounts);
        JsonObject out = new JsonObject();
        out.add("accountContainer", accountContainer);
        return out;
    }

    /**
     * DefaultAccountConfirmOutput: checks that each chosen account is the customer's account of
     * that currency and the card the customer's credit card, and lists the choices (content).
     */
    private JsonObject defaultAccountConfirm(JsonObject request) {
        String[][] fields = {{"accountTL", "TL"}, {"accountUSD", "USD"}, {"accountEUR", "EUR"}, {"accountGBP", "GBP"}};
        JsonObject chosen = new JsonObject();
        StringBuilder content = new StringBuilder();
        for (String[] field : fields) {
            String itemValue = Services.string(request, field[0]);
            if (itemValue == null || itemValue.isEmpty()) {
                continue;
            }
            JsonObject account = customer.byItemValue(itemValue);
            if (account == null || !field[1].equals(account.get("currency").getAsString())) {
                return Services.error("DEFAULT_ACCOUNT_INVALID", "Seçtiğiniz " + field[1] + " hesabı bulunamadı.");
            }
            chosen.addProperty(field[1], itemValue);
            content.append(field[1]).append(" hesabı: ").append(account.get("name").getAsString())
                    .append(' ').append(itemValue).append("<br/>");
        }
        String cardId = Services.string(request, "creditCard");
        if (cardId != null && !cardId.isEmpty()) {
            JsonObject card = null;
            for (JsonObject each : customer.cards()) {
                if (cardId.equals(each.get("id").getAsString())) {
                    card = each;
                }
            }
            if (card == null) {
                return Services.error("DEFAULT_CARD_INVALID", "Seçtiğiniz kart bulunamadı.");
            }
            chosen.addProperty("card", cardId);
            content.append("Kredi kartı: ").append(card.get("name").getAsString()).append(' ')
                    .append(card.get("cardNumber").getAsString()).append("<br/>");
        }
        if (chosen.size() == 0) {
            return Services.error("DEFAULT_ACCOUNT_EMPTY", "Lütfen varsayılan bir hesap veya kart seçin.");
        }
        pendingDefaults = chosen;
        JsonObject out = new JsonObject();
        out.addProperty("content", content.toString());
        return out;
    }

    /** Records the confirmed defaults (those not chosen keep their earlier value). */
    private JsonObject defaultAccountOk() {
        if (pendingDefaults == null) {
            return Services.error("DEFAULT_ACCOUNT_NO_CONFIRM", "Önce varsayılan hesap seçiminizi onaylayın.");
        }
        JsonObject defaults = defaults();
        for (Map.Entry<String, JsonElement> entry : pendingDefaults.entrySet()) {
            defaults.add(entry.getKey(), entry.getValue());
        }
        pendingDefaults = null;
        return new JsonObject();
    }
}
