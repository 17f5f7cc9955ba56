/*
 * Holds one unit's service record as public fields, all of them strings except gmaticOutput, which
 * nests the density and waiting-time values.
 */
package com.solrotro.maps.output;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 *
 * Bean Holds custom unit information received from service
 */
public class MapViewInitialServiceData extends BaseGsonOutput {

    public String code;
    public String name;
    /**
     * The coordinates arrive as strings, so callers must parse them before use, and a value that
     * is not a number will fail to parse.
     */
    public String latitude;
    public String longitude;
    /**
     * The only nested object in the record; it stays null unless it is set.
     */
    public GmaticInfoOutput gmaticOutput;
    public String address;
    public String address1;
    public String address2;
    public String address3;
    public String zipCode;
    public String townName;
    public String townCode;
    public String cityName;
    public String cityCode;
    public String areaCode;
    public String telephone;
    public String openTime;
    public String closeTime;
    public String openAfternoon;
    public String afternoonHours;
    public String fax;
    public String formattedDistance;
    public String branchCode;
    public String unitType;
    public String type;
    public String city;
    public String distance;
    public String town;
    public String hasEnv;
    public String hasCashPayment;
    public String hasUsdCashPayment;
    public String hasUsd;
    public String hasEur;
    public String hasCoin;
    public String hasGbp;
    public String model;

}
