/*
 * Part of the stand-in for the bank's service server (outside code: the bank's host is not part
 * of this project and is not rebuilt). The answers of the product applications that the discover
 * hub's items open (the DASK application to its policy, the traffic insurance from its offers or
 * its vehicle step to its policy or saved offer, the entry steps that name the web pages of the
 * personal accident, home and complementary health insurances, the vehicle loan and the private
 * pension for children, the mortgage lead and its call back) and of the pension operations (moving a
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
    /** The DASK application under way: who is insured, then the flat, the house, the premium and how it is paid. */
    private JsonObject pendingDask;
    /** The traffic insurance under way: the holder and the vehicle, then its product and premium (or the saved offer taken up). */
    private JsonObject pendingTraffic;

    Applications(Customer customer, Services services) {
        this.customer = customer;
        this.services = services;
        this.data = customer.part("applications");
    }

    void register() {
        services.put("daskinsuranceentry1", request -> daskEntry());
        services.put("dasktckn", this::daskPerson);
        services.put("daskvkn", this::daskFirm);
        services.put("daskinsuranceentry2", this::daskInsured);
        services.put("daskdistrictlist", request -> daskAddressParts(request, "city", "selectedCityCode", "district", "districtMobileOutputList"));
        services.put("dasktownshiplist", request -> daskAddressParts(request, "district", "selectedDistrictCode", "township", "townshipMobileOutputList"));
        services.put("daskstreetlist", request -> daskAddressParts(request, "township", "selectedTownshipCode", "street", "streetMobileOutputList"));
        services.put("dasksubstreetlist", request -> daskAddressParts(request, "street", "selectedStreetCode", "subStreet", "subStreetMobileOutputList"));
        services.put("daskblocklist", request -> daskAddressParts(request, "subStreet", "selectedSubStreetCode", "block", "blockMobileOutputList"));
        services.put("daskflatlist", this::daskFlats);
        services.put("daskhouseandaddressinfo", this::daskAddress);
        services.put("daskhouseinfo", this::daskHouse);
        services.put("daskconstructioninfo", this::daskPremium);
        services.put("daskinsuranceconfirm", this::daskConfirm);
        services.put("daskinsuranceok", request -> daskOk());
        services.put("trafficinsurancemenulist", request -> trafficOffers());
        services.put("trafficinsuranceentry1vehicle", request -> trafficHolder());
        services.put("trafficinsuranceentry1vehiclecontinue", this::trafficContinue);
        services.put("trafficinsuranceentry1vehiclemodellist", this::trafficModels);
        services.put("trafficinsuranceentry1vehicleusetypelist", this::trafficUseTypes);
        services.put("trafficinsuranceentry1vehiclecomplete", this::trafficVehicle);
        services.put("trafficinsuranceupdateoffer", this::trafficOfferUpdate);
        services.put("trafficinsuranceentry2productdetailpopup", request -> trafficProductDetail());
        services.put("trafficinsuranceentry2productcomplete", this::trafficProduct);
        services.put("trafficinsuranceconvertpolicy", this::trafficOfferConvert);
        services.put("trafficinsuranceentry3paymentcomplete", this::trafficPayment);
        services.put("personalaccidentinsuranceentry", request -> webPage("personalaccidentinsurance"));
        services.put("homeinsuranceentry", request -> webPage("homeinsurance"));
        services.put("complementaryhealthinsuranceentry", request -> webPage("complementaryhealthinsurance"));
        services.put("vehicleloanentry", request -> webPage("vehicleloan"));
        services.put("privatepensionforchildrenentry", request -> childrenPensionEntry());
        services.put("mortgageleadentry", request -> mortgageLeadEntry());
        services.put("mortgageleadok", this::mortgageLeadOk);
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

    /** DaskInsuranceEntry1MobileOutput: the customer's identity and whose name the title deed may be in (the customer's, another's). */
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

    /**
     * DaskTcknMobileOutput: another person to be insured, by national ID number and birth date. A
     * person the identity registry knows (the data's registryPersons) shows masked; a birth date that
     * is not the registry's is refused; one it does not know is typed in (freeEntry).
     */
    private JsonObject daskPerson(JsonObject request) {
        JsonObject person = find("registryPersons", "tckn", Services.string(request, "tckn"));
        JsonObject out = new JsonObject();
        out.addProperty("freeEntry", person == null);
        if (person != null) {
            if (!person.get("birthDate").getAsString().equals(Services.string(request, "dateOfBirth"))) {
                return Services.error("DS-01", "T.C. kimlik numarası ile doğum tarihi uyuşmuyor.");
            }
            out.addProperty("maskedName", masked(person.get("name").getAsString()));
            out.addProperty("maskedSurname", masked(person.get("surname").getAsString()));
        }
        return out;
    }

    /** DaskVknMobileOutput: a firm to be insured, by tax number; the registry's (registryFirms) shows masked, another is typed in. */
    private JsonObject daskFirm(JsonObject request) {
        JsonObject firm = find("registryFirms", "vkn", Services.string(request, "vkn"));
        JsonObject out = new JsonObject();
        out.addProperty("freeEntry", firm == null);
        if (firm != null) {
            out.addProperty("maskedTitle", masked(firm.get("title").getAsString()));
        }
        return out;
    }

    private static String masked(String name) {
        return name.substring(0, Math.min(2, name.length())) + "***";
    }

    /**
     * DaskInsuranceEntry2Output: who is insured (DaskIdentityInfoInput: the customer, or persons
     * and firms each with a valid number and a name) starts the application; the answer is the
     * ways an address is given and the cities of the buildings the DASK address lists hold.
     */
    private JsonObject daskInsured(JsonObject request) {
        JsonArray insured = new JsonArray();
        if (request.has("myselfData") && request.get("myselfData").isJsonObject()) {
            insured.add(request.getAsJsonObject("myselfData"));
        }
        if (request.has("daskItems") && request.get("daskItems").isJsonArray()) {
            insured.addAll(request.getAsJsonArray("daskItems"));
        }
        if (insured.size() == 0) {
            return Services.error("DS-02", "Sigortalıyı belirtiniz.");
        }
        for (JsonElement element : insured) {
            JsonObject item = element.getAsJsonObject();
            boolean person = "T".equals(Services.string(item, "type"));
            String number = Services.string(item, person ? "tckn" : "vkn");
            String name = Services.string(item, person ? "name" : "title");
            if (number == null || number.length() != (person ? 11 : 10) || name == null || name.trim().isEmpty()) {
                return Services.error("DS-03", "Sigortalının kimlik bilgilerini eksiksiz giriniz.");
            }
        }
        pendingDask = new JsonObject();
        pendingDask.add("insured", insured);
        JsonArray cities = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : data.getAsJsonArray("daskBuildings")) {
            JsonObject building = element.getAsJsonObject();
            if (seen.add(building.get("city").getAsString())) {
                cities.add(addressItem(building.get("city").getAsString(), building.get("cityName").getAsString()));
            }
        }
        JsonObject out = new JsonObject();
        out.add("addressTypeList", combos("daskAddressTypes"));
        out.add("cityMobileOutputList", cities);
        return out;
    }

    /** The parts of an address (districts, townships, ...: DaskAddressItemMobileOutput rows) under the chosen one above. */
    private JsonObject daskAddressParts(JsonObject request, String parent, String field, String part, String list) {
        String code = Services.string(request, field);
        JsonArray parts = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : data.getAsJsonArray("daskBuildings")) {
            JsonObject building = element.getAsJsonObject();
            if (building.get(parent).getAsString().equals(code) && seen.add(building.get(part).getAsString())) {
                parts.add(addressItem(building.get(part).getAsString(), building.get(part + "Name").getAsString()));
            }
        }
        if (parts.size() == 0) {
            return Services.error("DS-04", "Seçtiğiniz adreste kayıtlı bina bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add(list, parts);
        return out;
    }

    /** DaskInsuranceFlatOutput: the flats of the chosen building, each by its address code. */
    private JsonObject daskFlats(JsonObject request) {
        JsonObject building = find("daskBuildings", "block", Services.string(request, "selectedBlockCode"));
        if (building == null) {
            return Services.error("DS-04", "Seçtiğiniz adreste kayıtlı bina bulunamadı.");
        }
        JsonArray flats = new JsonArray();
        for (JsonElement element : building.getAsJsonArray("flats")) {
            JsonObject flat = element.getAsJsonObject();
            flats.add(addressItem(flat.get("addressCode").getAsString(), flat.get("name").getAsString()));
        }
        JsonObject out = new JsonObject();
        out.add("flatMobileOutputList", flats);
        return out;
    }

    private static JsonObject addressItem(String code, String name) {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("displayName", name);
        item.addProperty("selected", false);
        return item;
    }

    /**
     * DaskInsuranceConstructionInfoMobileOutput: the flat of the address code (a code the address
     * lists do not hold is refused); its policies the DASK pool holds (daskPolicies) may be
     * renewed; the building's details are chosen from the data's lists, its area within limits.
     */
    private JsonObject daskAddress(JsonObject request) {
        if (pendingDask == null) {
            return Services.error("DS-05", "Başvuruya sigortalı bilgileriyle başlayınız.");
        }
        String code = Services.string(request, "addressCode");
        JsonObject flat = null;
        JsonObject building = null;
        for (JsonElement element : data.getAsJsonArray("daskBuildings")) {
            for (JsonElement each : element.getAsJsonObject().getAsJsonArray("flats")) {
                if (each.getAsJsonObject().get("addressCode").getAsString().equals(code)) {
                    flat = each.getAsJsonObject();
                    building = element.getAsJsonObject();
                }
            }
        }
        if (flat == null) {
            return Services.error("DS-06", "Bu adres koduyla kayıtlı bir konut bulunamadı. Adres kodunu yerleşim yeri belgenizden kontrol ediniz.");
        }
        pendingDask.add("building", building);
        pendingDask.add("flat", flat);
        pendingDask.remove("premium");
        pendingDask.remove("payment");
        JsonArray policies = new JsonArray();
        for (JsonObject policy : daskPolicies(code)) {
            JsonObject item = new JsonObject();
            item.addProperty("itemValue", policy.get("policyNum").getAsString());
            item.addProperty("company", policy.get("company").getAsString());
            item.addProperty("name", policy.get("name").getAsString());
            item.addProperty("surname", policy.get("surname").getAsString());
            item.addProperty("policyNum", policy.get("policyNum").getAsString());
            item.addProperty("renewalNum", policy.get("renewalNum").getAsString());
            item.addProperty("dateText", policy.get("startDate").getAsString() + " - " + policy.get("endDate").getAsString());
            item.addProperty("selected", false);
            policies.add(item);
        }
        JsonObject limits = data.getAsJsonObject("daskAreaLimits");
        JsonObject out = new JsonObject();
        out.add("policyList", policies);
        out.add("constructionTypeList", combos("daskConstructionTypes"));
        out.add("constructionDateList", combos("daskConstructionDates"));
        out.add("floorCountList", combos("daskFloorCounts"));
        out.addProperty("minLim", limits.get("min").getAsString());
        out.addProperty("maxLim", limits.get("max").getAsString());
        return out;
    }

    /** DaskHouseInfoItem: the area and building details of the address's policy that is renewed. */
    private JsonObject daskHouse(JsonObject request) {
        JsonObject policy = daskPolicy(Services.string(request, "selectedPolicy"));
        if (policy == null) {
            return Services.error("DS-07", "Yenilenecek poliçe bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("areaSize", policy.get("areaSize").getAsString());
        out.add("constructionTypeItemValue", choice("daskConstructionTypes", policy.get("constructionType").getAsString()));
        out.add("constructionDateItemValue", choice("daskConstructionDates", policy.get("constructionDate").getAsString()));
        out.add("floorCountItemValue", choice("daskFloorCounts", policy.get("floorCount").getAsString()));
        return out;
    }

    /**
     * DaskInsuranceEntry4MobileOutput (DaskConstructionInfoInput): the building's type, date and
     * floors must be the lists' and its area within the limits; the sum insured is the area at the
     * type's cost a square metre (daskConstructionTypes' unitCost), at most daskMaxSumInsured; the
     * premium is the city's risk zone's rate for the type (per mille, daskRates), less the renewal
     * discount when a policy of the address is renewed; it is paid from a TL account or a card.
     */
    private JsonObject daskPremium(JsonObject request) {
        if (pendingDask == null || !pendingDask.has("flat")) {
            return Services.error("DS-05", "Başvuruya sigortalı bilgileriyle başlayınız.");
        }
        JsonObject type = choiceRow("daskConstructionTypes", Services.string(request, "structureType"));
        if (type == null || choiceRow("daskConstructionDates", Services.string(request, "structureDate")) == null
                || choiceRow("daskFloorCounts", Services.string(request, "floorCount")) == null) {
            return Services.error("DS-08", "Yapı tarzını, inşa yılını ve kat sayısını seçiniz.");
        }
        JsonObject limits = data.getAsJsonObject("daskAreaLimits");
        BigDecimal area = Services.decimal(request, "areaSize");
        if (area == null || area.compareTo(limits.get("min").getAsBigDecimal()) < 0 || area.compareTo(limits.get("max").getAsBigDecimal()) > 0) {
            return Services.error("DS-09", "Brüt alan " + limits.get("min").getAsString() + " ile " + limits.get("max").getAsString() + " m² arasında olmalıdır.");
        }
        String renewed = Services.string(request, "selectedPolicy");
        if (renewed != null && daskPolicy(renewed) == null) {
            return Services.error("DS-07", "Yenilenecek poliçe bulunamadı.");
        }
        BigDecimal max = data.get("daskMaxSumInsured").getAsBigDecimal();
        BigDecimal sumInsured = area.multiply(type.get("unitCost").getAsBigDecimal()).min(max);
        String zone = pendingDask.getAsJsonObject("building").get("riskZone").getAsString();
        BigDecimal rate = data.getAsJsonObject("daskRates").getAsJsonObject(zone).get(type.get("value").getAsString()).getAsBigDecimal();
        BigDecimal discount = renewed == null ? BigDecimal.ZERO : data.get("daskRenewalDiscount").getAsBigDecimal();
        BigDecimal premium = sumInsured.multiply(rate).divide(BigDecimal.valueOf(1000))
                .multiply(BigDecimal.valueOf(100).subtract(discount)).divide(BigDecimal.valueOf(100)).setScale(2, java.math.RoundingMode.HALF_UP);
        JsonObject house = new JsonObject();
        house.addProperty("areaSize", area.toPlainString());
        house.addProperty("constructionType", type.get("value").getAsString());
        house.addProperty("constructionDate", Services.string(request, "structureDate"));
        house.addProperty("floorCount", Services.string(request, "floorCount"));
        pendingDask.add("house", house);
        pendingDask.addProperty("renewed", renewed);
        pendingDask.addProperty("sumInsured", sumInsured);
        pendingDask.addProperty("premium", premium);
        pendingDask.remove("payment");
        JsonObject out = new JsonObject();
        out.addProperty("discountRate", "%" + discount.stripTrailingZeros().toPlainString());
        out.addProperty("insuranceAmountText", Services.amount(sumInsured, "TL"));
        out.addProperty("insurancePriceText", Services.amount(premium, "TL"));
        if (sumInsured.compareTo(max) == 0) {
            out.addProperty("infoExp", "Binanızın bedeli azami teminat tutarını aşıyor; poliçe " + Services.amount(max, "TL") + " teminatla düzenlenir.");
        }
        out.add("insuranceAmount", tlAmount(premium));
        out.add("cardMobileContainerOutput", premiumSources());
        out.addProperty("inStateOfEmergencyZone", false);
        out.add("accountPaymentTypeList", new JsonArray());
        out.add("cardPaymentTypeList", new JsonArray());
        return out;
    }

    /** ETimeDepositAccountRateGroupNwOutput of a premium in TL (what the page checks the balance or limit against). */
    private static JsonObject tlAmount(BigDecimal premium) {
        JsonObject amount = new JsonObject();
        amount.addProperty("amount", premium);
        amount.addProperty("currency", "TL");
        return amount;
    }

    /** AccountCardMobileContainerOutput of what a premium may be paid from: the TL accounts and the credit cards. */
    private JsonObject premiumSources() {
        JsonArray rows = new JsonArray();
        for (JsonObject card : customer.cards()) {
            if (!Services.bool(card, "virtual")) {
                rows.add(cardRow(card));
            }
        }
        JsonObject cards = new JsonObject();
        cards.add("transCards", rows);
        JsonObject sources = tlAccounts();
        sources.add("cardContainer", cards);
        return sources;
    }

    /**
     * Who pays a premium (debitAccount or debitCreditCard of the request): {"account": number} or
     * {"card": id} with its name, or the error when none of the customer's is named or its
     * available balance or limit falls short.
     */
    private JsonObject payer(JsonObject request, BigDecimal premium) {
        JsonObject payer = new JsonObject();
        String accountValue = Services.string(request, "debitAccount");
        if (accountValue != null) {
            JsonObject account = tlAccount(accountValue);
            if (account == null) {
                return Services.error("DS-10", "Primin ödeneceği hesabı ya da kartı seçiniz.");
            }
            if (account.get("availableBalance").getAsBigDecimal().compareTo(premium) < 0) {
                return Services.error("DS-11", "Hesabınızın kullanılabilir bakiyesi prim tutarını karşılamıyor.");
            }
            payer.addProperty("account", account.get("accountNumber").getAsLong());
            payer.addProperty("name", accountName(account.get("accountNumber").getAsLong()));
            return payer;
        }
        JsonObject card = premiumCard(Services.string(request, "debitCreditCard"));
        if (card == null) {
            return Services.error("DS-10", "Primin ödeneceği hesabı ya da kartı seçiniz.");
        }
        if (card.get("availableLimit").getAsBigDecimal().compareTo(premium) < 0) {
            return Services.error("DS-12", "Kartınızın kullanılabilir limiti prim tutarını karşılamıyor.");
        }
        payer.addProperty("card", card.get("id").getAsString());
        payer.addProperty("name", card.get("name").getAsString() + " " + card.get("cardNumber").getAsString());
        return payer;
    }

    /** Takes a premium from the payer's account (a movement) or card (its limit and debt). */
    private void charge(JsonObject payer, BigDecimal premium, String description) {
        if (payer.has("account")) {
            customer.book(payer.get("account").getAsLong(), new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date()), description, premium.negate());
        } else {
            JsonObject card = premiumCard(payer.get("card").getAsString());
            card.addProperty("availableLimit", card.get("availableLimit").getAsBigDecimal().subtract(premium));
            card.addProperty("debt", card.get("debt").getAsBigDecimal().add(premium));
        }
    }

    /** The customer's credit card (not a virtual one) with the id, or null. */
    private JsonObject premiumCard(String id) {
        for (JsonObject card : customer.cards()) {
            if (card.get("id").getAsString().equals(id) && !Services.bool(card, "virtual")) {
                return card;
            }
        }
        return null;
    }

    /** TransCardMobileOutput of a card the premium may be paid with. */
    private JsonObject cardRow(JsonObject card) {
        JsonObject row = new JsonObject();
        row.addProperty("itemValue", card.get("id").getAsString());
        row.addProperty("formattedCardNum", card.get("cardNumber").getAsString());
        row.addProperty("cardProductName", card.get("name").getAsString());
        row.addProperty("name", customer.firstName());
        row.addProperty("surname", customer.surname());
        row.addProperty("cardLimit", card.get("limit").getAsBigDecimal());
        row.addProperty("cardAvailableLimit", card.get("availableLimit").getAsBigDecimal());
        return row;
    }

    /**
     * BaseTransactionConfirmOutput (DaskProductAndPaymentInput): the premium is paid from one TL
     * account whose available balance, or one card whose available limit, covers it.
     */
    private JsonObject daskConfirm(JsonObject request) {
        if (pendingDask == null || !pendingDask.has("premium")) {
            return Services.error("DS-05", "Başvuruya sigortalı bilgileriyle başlayınız.");
        }
        BigDecimal premium = pendingDask.get("premium").getAsBigDecimal();
        JsonObject payment = payer(request, premium);
        if (payment.has("errorID")) {
            return payment;
        }
        payment.addProperty("renew", Services.bool(request, "renew"));
        pendingDask.add("payment", payment);
        JsonObject house = pendingDask.getAsJsonObject("house");
        JsonObject out = new JsonObject();
        out.addProperty("content", Services.confirmPage("Zorunlu deprem sigortası", "Sigortalı", insuredNames(),
                "Adres", daskAddressText(), "Adres kodu", pendingDask.getAsJsonObject("flat").get("addressCode").getAsString(),
                "Brüt alan", house.get("areaSize").getAsString() + " m²",
                "Yapı tarzı", choice("daskConstructionTypes", house.get("constructionType").getAsString()).get("displayName").getAsString(),
                "Teminat", Services.amount(pendingDask.get("sumInsured").getAsBigDecimal(), "TL"),
                "Prim", Services.amount(premium, "TL"), "Ödeme", payment.get("name").getAsString(),
                "Otomatik yenileme", payment.get("renew").getAsBoolean() ? "Evet" : "Hayır"));
        return out;
    }

    /**
     * DaskInsuranceOkMobileOutput: the premium is taken from the account or the card, and the
     * policy is issued: the customer's policies list it, and the DASK pool holds it for the
     * address's renewal.
     */
    private JsonObject daskOk() {
        if (pendingDask == null || !pendingDask.has("payment")) {
            return Services.error("DS-13", "Onaylanacak poliçe bulunamadı.");
        }
        JsonObject payment = pendingDask.getAsJsonObject("payment");
        BigDecimal premium = pendingDask.get("premium").getAsBigDecimal();
        charge(payment, premium, "DASK poliçe primi");
        JsonArray pool = data.getAsJsonArray("daskPolicies");
        String number = "DSK-" + java.time.LocalDate.now().getYear() + "-" + (700100 + pool.size());
        JsonObject renewed = daskPolicy(pendingDask.has("renewed") && !pendingDask.get("renewed").isJsonNull() ? pendingDask.get("renewed").getAsString() : null);
        String renewal = renewed == null ? "0" : String.valueOf(renewed.get("renewalNum").getAsInt() + 1);
        JsonObject first = pendingDask.getAsJsonArray("insured").get(0).getAsJsonObject();
        String insuredName = "T".equals(Services.string(first, "type")) ? first.get("name").getAsString() : first.get("title").getAsString();
        int space = insuredName.lastIndexOf(' ');
        JsonObject policy = pendingDask.getAsJsonObject("house").deepCopy();
        policy.addProperty("addressCode", pendingDask.getAsJsonObject("flat").get("addressCode").getAsString());
        policy.addProperty("policyNum", number);
        policy.addProperty("renewalNum", renewal);
        policy.addProperty("company", data.get("daskInsurer").getAsString());
        policy.addProperty("name", space < 0 ? insuredName : insuredName.substring(0, space));
        policy.addProperty("surname", space < 0 ? "" : insuredName.substring(space + 1));
        policy.addProperty("startDate", today());
        policy.addProperty("endDate", java.time.LocalDate.now().plusYears(1).format(Credits.DOTTED));
        pool.add(policy);
        JsonObject row = new JsonObject();
        row.addProperty("policyNo", number);
        row.addProperty("renewalNo", renewal);
        row.addProperty("productName", "Zorunlu Deprem Sigortası (DASK)");
        row.addProperty("policyType", "D");
        row.addProperty("productDetail", daskAddressText());
        row.addProperty("startDate", policy.get("startDate").getAsString());
        row.addProperty("endDate", policy.get("endDate").getAsString());
        row.addProperty("currency", "TL");
        JsonArray premiums = new JsonArray();
        JsonObject paid = new JsonObject();
        paid.addProperty("dueDate", today());
        paid.addProperty("amount", premium);
        paid.addProperty("paid", true);
        premiums.add(paid);
        row.add("premiums", premiums);
        customer.list("policies").add(row);
        pendingDask = null;
        JsonObject out = Cards.message(number + " numaralı zorunlu deprem sigortası poliçeniz düzenlendi; " + Services.amount(premium, "TL") + " prim tahsil edildi.");
        out.addProperty("trackingCode", number);
        return out;
    }

    private String insuredNames() {
        StringBuilder names = new StringBuilder();
        for (JsonElement element : pendingDask.getAsJsonArray("insured")) {
            JsonObject item = element.getAsJsonObject();
            names.append(names.length() == 0 ? "" : ", ").append("T".equals(Services.string(item, "type")) ? item.get("name").getAsString() : item.get("title").getAsString());
        }
        return names.toString();
    }

    private String daskAddressText() {
        JsonObject building = pendingDask.getAsJsonObject("building");
        return building.get("townshipName").getAsString() + " " + building.get("streetName").getAsString() + " " + building.get("blockName").getAsString()
                + " " + pendingDask.getAsJsonObject("flat").get("name").getAsString() + ", " + building.get("districtName").getAsString() + "/" + building.get("cityName").getAsString();
    }

    /** The DASK pool's policies of an address code. */
    private java.util.List<JsonObject> daskPolicies(String addressCode) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("daskPolicies")) {
            if (element.getAsJsonObject().get("addressCode").getAsString().equals(addressCode)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /** A policy of the pending application's address, by its number (null when none). */
    private JsonObject daskPolicy(String number) {
        if (number == null || pendingDask == null || !pendingDask.has("flat")) {
            return null;
        }
        for (JsonObject policy : daskPolicies(pendingDask.getAsJsonObject("flat").get("addressCode").getAsString())) {
            if (policy.get("policyNum").getAsString().equals(number)) {
                return policy;
            }
        }
        return null;
    }

    /** The row of a list of the data (name, value) with the value, or null. */
    private JsonObject choiceRow(String list, String value) {
        return value == null ? null : find(list, "value", value);
    }

    /** ComboOutputData of a list's row. */
    private JsonObject choice(String list, String value) {
        JsonObject row = choiceRow(list, value);
        return Services.combo(row.get("name").getAsString(), row.get("value").getAsString(), true);
    }

    /** ComboOutputData rows of a list of the data (name, value), the first one chosen. */
    private JsonArray combos(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray(list)) {
            JsonObject row = element.getAsJsonObject();
            out.add(Services.combo(row.get("name").getAsString(), row.get("value").getAsString(), out.size() == 0));
        }
        return out;
    }

    /** The object of a list of the data whose field has the value, or null. */
    private JsonObject find(String list, String field, String value) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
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

    /**
     * TrafficInsuranceEntry1VehicleMobileOutput (the vehicle step): the customer (the holder when
     * the vehicle is in their name), their addresses and registered plates (trafficVehicles), and
     * how a plate is given.
     */
    private JsonObject trafficHolder() {
        pendingTraffic = null;
        JsonObject out = new JsonObject();
        out.addProperty("tckn", data.get("identityNumber").getAsString());
        out.addProperty("name", customer.firstName());
        out.addProperty("surname", customer.surname());
        out.addProperty("showCustAddress", true);
        out.add("customerAddressListOutput", Payments.addresses(customer));
        JsonArray plates = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("trafficVehicles")) {
            JsonObject vehicle = element.getAsJsonObject();
            plates.add(Services.combo(vehicle.get("plate").getAsString(), vehicle.get("plateValue").getAsString(), plates.size() == 0));
        }
        out.add("plateList", plates);
        out.add("plateInformationList", combos("trafficPlateChoices"));
        return out;
    }

    /**
     * TrafficInsuranceEntry1VehicleContinueMobileOutput (TrafficInsuranceEntry1VehicleContinueMobileInput):
     * the plate (city code ± letters and digits) unless the vehicle has none; another holder by
     * national ID number and birth date or by tax number (the registry's show masked, others are
     * typed in, with their address). A registered plate brings its vehicle chosen, and the date its
     * policy in force ends; the model years and brands are those of the vehicle value list.
     */
    private JsonObject trafficContinue(JsonObject request) {
        JsonObject out = new JsonObject();
        String plate = Services.string(request, "plateItemValue");
        if (!Services.bool(request, "carHasNoPlate") && (plate == null || !plate.matches("(0[1-9]|[1-7][0-9]|8[01])±[A-ZÇĞİÖŞÜ]{1,3}[0-9]{2,4}"))) {
            return Services.error("TR-01", "Aracın plakasını il kodu, harf ve rakamlarıyla giriniz.");
        }
        boolean other = "B".equals(Services.string(request, "licenseType"));
        if (other) {
            String number = Services.string(request, "tcknOrTaxNo");
            boolean person = number != null && number.length() == 11;
            if (number == null || !(person || number.length() == 10)) {
                return Services.error("TR-02", "Ruhsat sahibinin T.C. kimlik ya da vergi numarasını giriniz.");
            }
            out.addProperty("anotherPersonIdIsTCKN", person);
            if (person) {
                JsonObject known = find("registryPersons", "tckn", number);
                if (known != null && !known.get("birthDate").getAsString().equals(Services.string(request, "dateOfBirth"))) {
                    return Services.error("DS-01", "T.C. kimlik numarası ile doğum tarihi uyuşmuyor.");
                }
                out.addProperty("nameSurnameEditable", known == null);
                if (known != null) {
                    out.addProperty("nameMasked", masked(known.get("name").getAsString()));
                    out.addProperty("surnameMasked", masked(known.get("surname").getAsString()));
                }
            } else {
                JsonObject known = find("registryFirms", "vkn", number);
                out.addProperty("corporateTitleEditable", known == null);
                if (known != null) {
                    out.addProperty("corporateTitleMasked", masked(known.get("title").getAsString()));
                }
            }
            JsonObject entry = customer.part("settings").getAsJsonObject("addressEntry");
            out.addProperty("showAnotherPersonAddress", true);
            out.add("addressTypeList", entry.getAsJsonArray("addressTypes").deepCopy());
            JsonArray cities = new JsonArray();
            for (JsonElement element : entry.getAsJsonArray("cities")) {
                JsonObject city = element.getAsJsonObject().deepCopy();
                city.remove("districts");
                cities.add(city);
            }
            out.add("cityMobileList", cities);
        }
        JsonObject vehicle = other ? null : find("trafficVehicles", "plateValue", plate);
        if (vehicle != null && vehicle.has("policyEndDate") && java.time.LocalDate.parse(vehicle.get("policyEndDate").getAsString(), Credits.DOTTED).isAfter(java.time.LocalDate.now())) {
            out.addProperty("showAlertAvailableInsMsg", true);
            out.addProperty("msgAlertAvailableIns", "Aracınızın " + vehicle.get("policyEndDate").getAsString()
                    + " tarihine kadar geçerli trafik sigortası var; yeni poliçe bu tarihte başlar.");
        }
        JsonArray years = new JsonArray();
        JsonArray brands = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>();
        for (JsonElement element : customer.list("vehicleValues")) {
            JsonObject value = element.getAsJsonObject();
            if (seen.add("y" + value.get("year").getAsString())) {
                years.add(Services.combo(value.get("year").getAsString(), value.get("year").getAsString(),
                        vehicle != null && vehicle.get("year").getAsString().equals(value.get("year").getAsString())));
            }
            if (seen.add("b" + value.get("brand").getAsString())) {
                brands.add(Services.combo(value.get("brandText").getAsString(), value.get("brand").getAsString(),
                        vehicle != null && vehicle.get("brand").getAsString().equals(value.get("brand").getAsString())));
            }
        }
        out.add("yearList", years);
        out.add("brandList", brands);
        out.add("modelList", vehicle == null ? new JsonArray() : models(vehicle.get("brand").getAsString(), vehicle.get("year").getAsString(), vehicle.get("model").getAsString()));
        boolean useTypes = vehicle != null;
        out.addProperty("showVehicleUseTypesList", useTypes);
        out.addProperty("vehicleType", "Otomobil");
        out.add("vehicleUseTypesList", useTypes ? useTypeChoices(vehicle.get("useType").getAsString()) : new JsonArray());
        return out;
    }

    /** TrafficInsuranceEntry1VehicleModelListMobileOutput: the models of a brand and model year of the vehicle value list. */
    private JsonObject trafficModels(JsonObject request) {
        JsonArray models = models(Services.string(request, "brand"), Services.string(request, "modelYear"), null);
        if (models.size() == 0) {
            return Services.error("TR-03", "Bu marka ve model yılında sigortalanabilecek araç bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.add("modelList", models);
        return out;
    }

    /** TrafficInsuranceEntry1VehicleUseTypeListMobileOutput: how a car of the model may be used (trafficUseTypes). */
    private JsonObject trafficUseTypes(JsonObject request) {
        if (trafficVehicleValue(null, Services.string(request, "modelYear"), Services.string(request, "model")) == null) {
            return Services.error("TR-03", "Bu marka ve model yılında sigortalanabilecek araç bulunamadı.");
        }
        JsonObject out = new JsonObject();
        out.addProperty("vehicleType", "Otomobil");
        out.addProperty("showVehicleUseTypesList", true);
        out.add("vehicleUseTypesList", useTypeChoices(null));
        return out;
    }

    private JsonArray models(String brand, String year, String chosen) {
        JsonArray models = new JsonArray();
        for (JsonElement element : customer.list("vehicleValues")) {
            JsonObject value = element.getAsJsonObject();
            if (value.get("brand").getAsString().equals(brand) && value.get("year").getAsString().equals(year)) {
                models.add(Services.combo(value.get("modelText").getAsString(), value.get("model").getAsString(), value.get("model").getAsString().equals(chosen)));
            }
        }
        return models;
    }

    private JsonArray useTypeChoices(String chosen) {
        JsonArray out = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("trafficUseTypes")) {
            JsonObject type = element.getAsJsonObject();
            out.add(Services.combo(type.get("name").getAsString(), type.get("value").getAsString(), type.get("value").getAsString().equals(chosen)));
        }
        return out;
    }

    /** The vehicle value list's row of a model year and model (and brand, when given), or null. */
    private JsonObject trafficVehicleValue(String brand, String year, String model) {
        for (JsonElement element : customer.list("vehicleValues")) {
            JsonObject value = element.getAsJsonObject();
            if ((brand == null || value.get("brand").getAsString().equals(brand)) && value.get("year").getAsString().equals(year)
                    && value.get("model").getAsString().equals(model)) {
                return value;
            }
        }
        return null;
    }

    /**
     * TrafficInsuranceEntry1VehicleCompleteMobileOutput (TrafficInsuranceEntry1VehicleCompleteMobileInput,
     * the product step): the vehicle must be one of the value list, its use one of trafficUseTypes,
     * another holder's name or title and address given; the cover options and their premiums follow.
     */
    private JsonObject trafficVehicle(JsonObject request) {
        JsonObject value = trafficVehicleValue(Services.string(request, "brand"), Services.string(request, "modelYear"), Services.string(request, "model"));
        if (value == null) {
            return Services.error("TR-03", "Bu marka ve model yılında sigortalanabilecek araç bulunamadı.");
        }
        if (choiceRow("trafficUseTypes", Services.string(request, "vehicleUseType")) == null) {
            return Services.error("TR-04", "Aracın kullanım şeklini seçiniz.");
        }
        boolean other = "B".equals(Services.string(request, "licenseType"));
        if (other && (Services.string(request, "cityForOther") == null || Services.string(request, "addressTextForOther") == null)) {
            return Services.error("TR-05", "Ruhsat sahibinin adresini giriniz.");
        }
        String plate = Services.string(request, "plateItemValue");
        JsonObject registered = other ? null : find("trafficVehicles", "plateValue", plate);
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("plate", plate == null ? "Plakasız" : plate.replace("±", " ").replaceFirst("([A-ZÇĞİÖŞÜ]+)([0-9]+)$", "$1 $2"));
        vehicle.addProperty("plateValue", plate);
        vehicle.addProperty("brandText", value.get("brandText").getAsString());
        vehicle.addProperty("modelText", value.get("modelText").getAsString());
        vehicle.addProperty("year", value.get("year").getAsString());
        vehicle.addProperty("useType", Services.string(request, "vehicleUseType"));
        // A vehicle the bank does not know starts at the fourth (no discount) step; its engine and chassis numbers are asked.
        vehicle.addProperty("noClaimStep", registered == null ? 4 : registered.get("noClaimStep").getAsInt());
        vehicle.addProperty("known", registered != null);
        if (registered != null && registered.has("policyEndDate")) {
            vehicle.addProperty("policyEndDate", registered.get("policyEndDate").getAsString());
        }
        pendingTraffic = new JsonObject();
        pendingTraffic.add("vehicle", vehicle);
        pendingTraffic.addProperty("holder", other ? Services.string(request, "tcknOrTaxNo") : data.get("identityNumber").getAsString());
        return trafficProducts();
    }

    /** TrafficInsuranceEntry1VehicleCompleteMobileOutput of a saved offer (TrafficInsuranceOfferMobileInput): its registered vehicle, its product chosen. */
    private JsonObject trafficOfferUpdate(JsonObject request) {
        JsonObject offer = find("trafficInsuranceOffers", "offerItemValue", Services.string(request, "offerItemValue"));
        JsonObject registered = offer == null ? null : find("trafficVehicles", "plate", offer.get("plate").getAsString());
        if (registered == null) {
            return Services.error("TR-06", "Teklif bulunamadı.");
        }
        JsonObject value = trafficVehicleValue(registered.get("brand").getAsString(), registered.get("year").getAsString(), registered.get("model").getAsString());
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("plate", registered.get("plate").getAsString());
        vehicle.addProperty("plateValue", registered.get("plateValue").getAsString());
        vehicle.addProperty("brandText", value.get("brandText").getAsString());
        vehicle.addProperty("modelText", value.get("modelText").getAsString());
        vehicle.addProperty("year", value.get("year").getAsString());
        vehicle.addProperty("useType", registered.get("useType").getAsString());
        vehicle.addProperty("noClaimStep", registered.get("noClaimStep").getAsInt());
        vehicle.addProperty("known", true);
        vehicle.addProperty("policyEndDate", registered.get("policyEndDate").getAsString());
        pendingTraffic = new JsonObject();
        pendingTraffic.add("vehicle", vehicle);
        pendingTraffic.addProperty("holder", data.get("identityNumber").getAsString());
        pendingTraffic.addProperty("offer", offer.get("offerItemValue").getAsString());
        pendingTraffic.addProperty("chosen", offer.get("product").getAsString());
        return trafficProducts();
    }

    /**
     * The product step of the pending vehicle: each cover option (trafficProducts) at the premium
     * of its use (basePremium), its plate's city (trafficCityFactors), its no-claim step
     * (trafficStepFactors) and the option's factor; the policy starts when the one in force ends.
     */
    private JsonObject trafficProducts() {
        JsonObject vehicle = pendingTraffic.getAsJsonObject("vehicle");
        String plate = Services.string(vehicle, "plateValue");
        JsonObject cities = data.getAsJsonObject("trafficCityFactors");
        BigDecimal base = choiceRow("trafficUseTypes", vehicle.get("useType").getAsString()).get("basePremium").getAsBigDecimal()
                .multiply(plate != null && cities.has(plate.substring(0, 2)) ? cities.get(plate.substring(0, 2)).getAsBigDecimal() : BigDecimal.ONE)
                .multiply(data.getAsJsonObject("trafficStepFactors").get(vehicle.get("noClaimStep").getAsString()).getAsBigDecimal());
        JsonArray products = new JsonArray();
        JsonObject premiums = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("trafficProducts")) {
            JsonObject product = element.getAsJsonObject();
            BigDecimal premium = base.multiply(product.get("factor").getAsBigDecimal()).setScale(2, java.math.RoundingMode.HALF_UP);
            premiums.addProperty(product.get("value").getAsString(), premium);
            JsonObject row = new JsonObject();
            row.addProperty("itemValueForItemListOutput", product.get("value").getAsString());
            row.addProperty("insuranceType", product.get("name").getAsString());
            row.addProperty("deathDisAmount", Services.amount(product.get("health").getAsBigDecimal(), "TL"));
            row.addProperty("financeLiabilityAmount", Services.amount(product.get("property").getAsBigDecimal(), "TL"));
            row.addProperty("legalProtectAmount", product.get("legal").getAsBigDecimal().signum() == 0 ? "Yok" : Services.amount(product.get("legal").getAsBigDecimal(), "TL"));
            row.addProperty("assistance", product.get("assistance").getAsString());
            row.addProperty("insuranceAmount", Services.amount(premium, "TL"));
            row.addProperty("selected", pendingTraffic.has("chosen") ? pendingTraffic.get("chosen").getAsString().equals(product.get("value").getAsString()) : products.size() == 0);
            JsonObject covers = new JsonObject();
            JsonArray list = new JsonArray();
            list.add(Services.combo("Sağlık giderleri, sakatlık ve ölüm (kişi başı)", Services.amount(product.get("health").getAsBigDecimal(), "TL")));
            list.add(Services.combo("Maddi zararlar (araç başı)", Services.amount(product.get("property").getAsBigDecimal(), "TL")));
            list.add(Services.combo("Hukuksal koruma", row.get("legalProtectAmount").getAsString()));
            list.add(Services.combo("Yol yardımı", product.get("assistance").getAsString()));
            covers.add("collateralList", list);
            row.add("collateralInfo", covers);
            products.add(row);
        }
        pendingTraffic.add("premiums", premiums);
        int step = vehicle.get("noClaimStep").getAsInt();
        java.time.LocalDate start = vehicle.has("policyEndDate") ? java.time.LocalDate.parse(vehicle.get("policyEndDate").getAsString(), Credits.DOTTED) : null;
        if (start == null || start.isBefore(java.time.LocalDate.now())) {
            start = java.time.LocalDate.now();
        }
        pendingTraffic.addProperty("startDate", start.format(Credits.DOTTED));
        boolean older = Integer.parseInt(vehicle.get("year").getAsString()) <= java.time.LocalDate.now().getYear() - 2;
        JsonObject out = new JsonObject();
        out.addProperty("showNoClaim", true);
        out.addProperty("noClaimYear", step + ". basamak (" + vehicle.get("plate").getAsString() + ")");
        out.add("policyList", products);
        out.addProperty("policyStartDate", pendingTraffic.get("startDate").getAsString());
        out.addProperty("vehicleTwoYearsOld", older);
        out.addProperty("showMotorNo", older && !vehicle.get("known").getAsBoolean());
        out.addProperty("showChassisNo", older && !vehicle.get("known").getAsBoolean());
        return out;
    }

    /** TrafficInsuranceEntry2ProductDetailPopupMobileOutput: what the product covers, and the pending vehicle's term and step. */
    private JsonObject trafficProductDetail() {
        if (pendingTraffic == null) {
            return Services.error("TR-07", "Başvuruya aracınızın bilgileriyle başlayınız.");
        }
        JsonObject vehicle = pendingTraffic.getAsJsonObject("vehicle");
        java.time.LocalDate start = java.time.LocalDate.parse(pendingTraffic.get("startDate").getAsString(), Credits.DOTTED);
        JsonObject out = new JsonObject();
        out.addProperty("prefilledInfoOne", data.getAsJsonObject("trafficTexts").get("product").getAsString());
        out.addProperty("prefilledInfoTwo", vehicle.get("plate").getAsString() + " " + vehicle.get("brandText").getAsString() + " " + vehicle.get("modelText").getAsString()
                + " (" + vehicle.get("year").getAsString() + "): " + start.format(Credits.DOTTED) + " - " + start.plusYears(1).format(Credits.DOTTED)
                + ", " + vehicle.get("noClaimStep").getAsInt() + ". hasarsızlık basamağı.");
        return out;
    }

    /**
     * TrafficInsuranceEntry2ProductCompleteMobileOutput (TrafficInsuranceEntry2ProductCompleteMobileInput,
     * the payment step): one of the cover options; an older vehicle the bank does not know needs
     * its engine and chassis numbers.
     */
    private JsonObject trafficProduct(JsonObject request) {
        if (pendingTraffic == null || !pendingTraffic.has("premiums")) {
            return Services.error("TR-07", "Başvuruya aracınızın bilgileriyle başlayınız.");
        }
        String product = Services.string(request, "itemValueForItemListOutput");
        if (product == null || !pendingTraffic.getAsJsonObject("premiums").has(product)) {
            return Services.error("TR-08", "Teminat seçeneğini seçiniz.");
        }
        JsonObject vehicle = pendingTraffic.getAsJsonObject("vehicle");
        boolean older = Integer.parseInt(vehicle.get("year").getAsString()) <= java.time.LocalDate.now().getYear() - 2;
        if (older && !vehicle.get("known").getAsBoolean() && (Services.string(request, "motorNo") == null || Services.string(request, "chassisNo") == null)) {
            return Services.error("TR-09", "Aracın motor ve şasi numaralarını giriniz.");
        }
        pendingTraffic.addProperty("product", product);
        pendingTraffic.addProperty("premium", pendingTraffic.getAsJsonObject("premiums").get(product).getAsBigDecimal());
        return trafficPaymentStep(false);
    }

    /** TrafficInsuranceEntry2ProductCompleteMobileOutput of a saved offer made a policy (TrafficInsuranceOfferMobileInput): at the offer's premium. */
    private JsonObject trafficOfferConvert(JsonObject request) {
        JsonObject offer = find("trafficInsuranceOffers", "offerItemValue", Services.string(request, "offerItemValue"));
        if (offer == null) {
            return Services.error("TR-06", "Teklif bulunamadı.");
        }
        JsonObject vehicle = new JsonObject();
        vehicle.addProperty("plate", offer.get("plate").getAsString());
        pendingTraffic = new JsonObject();
        pendingTraffic.add("vehicle", vehicle);
        pendingTraffic.addProperty("offer", offer.get("offerItemValue").getAsString());
        pendingTraffic.addProperty("product", offer.get("product").getAsString());
        pendingTraffic.addProperty("premium", offer.get("premium").getAsBigDecimal());
        pendingTraffic.addProperty("endDate", offer.get("policyEndDate").getAsString());
        return trafficPaymentStep(true);
    }

    private JsonObject trafficPaymentStep(boolean fromOffer) {
        BigDecimal premium = pendingTraffic.get("premium").getAsBigDecimal();
        JsonArray phones = new JsonArray();
        for (JsonElement element : customer.part("settings").getAsJsonArray("phones")) {
            JsonObject phone = element.getAsJsonObject();
            phones.add(Services.combo(phone.get("phoneNumberFormatted").getAsString(), phone.get("itemValue").getAsString(), phones.size() == 0));
        }
        JsonArray emails = new JsonArray();
        for (JsonElement element : customer.part("settings").getAsJsonArray("emails")) {
            JsonObject email = element.getAsJsonObject();
            emails.add(Services.combo(email.get("address_S").getAsString(), email.get("itemValue").getAsString(), emails.size() == 0));
        }
        JsonObject texts = data.getAsJsonObject("trafficTexts");
        JsonObject out = new JsonObject();
        out.addProperty("insuranceAmountStr", Services.amount(premium, "TL"));
        out.add("insuranceAmount", tlAmount(premium));
        out.add("accountCardMobileContainerOutput", premiumSources());
        out.addProperty("infoFormRadioButtonTitle", texts.get("infoFormTitle").getAsString());
        out.addProperty("infoFormRadioButtonText", texts.get("infoFormText").getAsString());
        out.addProperty("fromConvertToPolicy", fromOffer);
        out.addProperty("inStateOfEmergencyZone", false);
        out.add("accountPaymentTypeList", new JsonArray());
        out.add("cardPaymentTypeList", new JsonArray());
        out.add("phoneList", phones);
        out.add("emailList", emails);
        return out;
    }

    /**
     * BaseTransactionOKMobileOutput (TrafficInsuranceEntry3PaymentCompleteMobileInput): the offer is
     * kept (the offers list shows it; one taken up again is updated), or the premium is paid from a TL account or card that
     * covers it and the policy issued (the policies list shows it; an offer taken up leaves the
     * offers), sent to the chosen e-mail address.
     */
    private JsonObject trafficPayment(JsonObject request) {
        if (pendingTraffic == null || !pendingTraffic.has("premium")) {
            return Services.error("TR-07", "Başvuruya aracınızın bilgileriyle başlayınız.");
        }
        BigDecimal premium = pendingTraffic.get("premium").getAsBigDecimal();
        JsonObject vehicle = pendingTraffic.getAsJsonObject("vehicle");
        String end = pendingTraffic.has("endDate") ? pendingTraffic.get("endDate").getAsString()
                : java.time.LocalDate.parse(pendingTraffic.get("startDate").getAsString(), Credits.DOTTED).plusYears(1).format(Credits.DOTTED);
        JsonArray offers = data.getAsJsonArray("trafficInsuranceOffers");
        if (Services.bool(request, "saveOfferOperation")) {
            // An offer taken up again is updated; another is added.
            JsonObject offer = pendingTraffic.has("offer") ? find("trafficInsuranceOffers", "offerItemValue", pendingTraffic.get("offer").getAsString()) : null;
            if (offer == null) {
                offer = new JsonObject();
                offer.addProperty("offerItemValue", "ZTS-" + java.time.LocalDate.now().getYear() + "-" + (1188 + offers.size()));
                offers.add(offer);
            }
            offer.addProperty("plate", vehicle.get("plate").getAsString());
            offer.addProperty("premium", premium);
            offer.addProperty("policyEndDate", end);
            offer.addProperty("product", pendingTraffic.get("product").getAsString());
            pendingTraffic = null;
            return Cards.message(offer.get("plate").getAsString() + " plakalı aracınızın " + Services.amount(premium, "TL")
                    + " primli trafik sigortası teklifi kaydedildi; teklifleriniz arasından poliçeye dönüştürebilirsiniz.");
        }
        JsonObject email = find(customer.part("settings").getAsJsonArray("emails"), Services.string(request, "email"));
        if (email == null || find(customer.part("settings").getAsJsonArray("phones"), Services.string(request, "phone")) == null) {
            return Services.error("TR-11", "Poliçenin gönderileceği telefon ve e-posta adresini seçiniz.");
        }
        JsonObject payer = payer(request, premium);
        if (payer.has("errorID")) {
            return payer;
        }
        charge(payer, premium, "Trafik sigortası primi");
        String number = "ZTS-P-" + java.time.LocalDate.now().getYear() + "-" + (300100 + customer.list("policies").size());
        JsonObject row = new JsonObject();
        row.addProperty("policyNo", number);
        row.addProperty("renewalNo", "0");
        row.addProperty("productName", choiceRow("trafficProducts", pendingTraffic.get("product").getAsString()).get("name").getAsString());
        row.addProperty("policyType", "T");
        row.addProperty("productDetail", vehicle.get("plate").getAsString());
        row.addProperty("endDate", end);
        row.addProperty("currency", "TL");
        customer.list("policies").add(row);
        if (pendingTraffic.has("offer")) {
            offers.remove(find("trafficInsuranceOffers", "offerItemValue", pendingTraffic.get("offer").getAsString()));
        }
        JsonObject registered = find("trafficVehicles", "plate", vehicle.get("plate").getAsString());
        if (registered != null) {
            registered.addProperty("policyEndDate", end);
        }
        pendingTraffic = null;
        return Cards.message(number + " numaralı trafik sigortası poliçeniz düzenlendi; " + Services.amount(premium, "TL")
                + " prim tahsil edildi. Poliçeniz " + email.get("address_S").getAsString() + " adresine gönderildi.");
    }

    /** The row of a list whose itemValue is the given one, or null. */
    private static JsonObject find(JsonArray list, String itemValue) {
        for (JsonElement element : list) {
            if (element.getAsJsonObject().get("itemValue").getAsString().equals(itemValue)) {
                return element.getAsJsonObject();
            }
        }
        return null;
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
     * BaseTransactionOKMobileOutput of the mortgage lead's "Call me" (MortgageLeadMobileOkInput:
     * the picked phone's country code and number, one of the customer's): the lead is recorded
     * (mortgageLeads) with a tracking code made of the day and the number; while one is open, a
     * second is answered with a warning (the page offers the call centre).
     */
    private JsonObject mortgageLeadOk(JsonObject request) {
        String number = Services.string(request, "telephoneNumber");
        JsonObject phone = null;
        for (JsonElement element : customer.part("settings").getAsJsonArray("phones")) {
            JsonObject each = element.getAsJsonObject();
            if ((each.get("countryCodeNum").getAsString() + each.get("phoneNum").getAsString()).equals(number)) {
                phone = each;
            }
        }
        if (phone == null) {
            return Services.error("ML-01", "Aranmak istediğiniz telefon numarasını seçiniz.");
        }
        JsonArray leads = array("mortgageLeads");
        if (leads.size() > 0) {
            JsonObject open = leads.get(leads.size() - 1).getAsJsonObject();
            JsonObject out = Cards.message(open.get("date").getAsString() + " tarihli konut kredisi talebiniz (" + open.get("trackingCode").getAsString()
                    + ") işlemde; uzmanımız sizi " + open.get("phone").getAsString() + " numarasından arayacak. Talebinizi değiştirmek için çağrı merkezimizi arayabilirsiniz.");
            out.addProperty("showWarningImage", true);
            return out;
        }
        JsonObject lead = new JsonObject();
        lead.addProperty("phone", phone.get("phoneNumberFormatted").getAsString());
        lead.addProperty("date", today());
        lead.addProperty("trackingCode", "KK" + java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE) + number.substring(number.length() - 4));
        leads.add(lead);
        JsonObject out = Cards.message("Konut kredisi talebiniz " + lead.get("trackingCode").getAsString() + " takip numarasıyla alındı. Uzmanımız sizi en kısa sürede "
                + lead.get("phone").getAsString() + " numarasından arayacak.");
        out.addProperty("trackingCode", lead.get("trackingCode").getAsString());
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
