package com.solrotro.maps.output;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A branch on the map: its address, phone and afternoon opening, and the branch's queue
 * information (gmaticInfoOutput) when the service sends it.
 */
public class Branch extends Unit {

    private String type;
    private String address1;
    private String address2;
    private String address3;
    private String zipCode;
    private String townName;
    private String townCode;
    private String cityName;
    private String cityCode;
    private String areaCode;
    private String telephone;
    private String fax;
    private String openAfternoon;
    private String afternoonHours;
    public GmaticInfoOutput gmaticInfoOutput;

    public Branch() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them, after Unit's own fields.
     */
    private Branch(Parcel parcel) {
        super(parcel);
        type = parcel.readString();
        address1 = parcel.readString();
        address2 = parcel.readString();
        address3 = parcel.readString();
        zipCode = parcel.readString();
        townName = parcel.readString();
        townCode = parcel.readString();
        cityName = parcel.readString();
        cityCode = parcel.readString();
        areaCode = parcel.readString();
        telephone = parcel.readString();
        fax = parcel.readString();
        openAfternoon = parcel.readString();
        afternoonHours = parcel.readString();
        gmaticInfoOutput = parcel.readParcelable(GmaticInfoOutput.class.getClassLoader());
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getAddress3() {
        return address3;
    }

    public void setAddress3(String address3) {
        this.address3 = address3;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getOpenAfternoon() {
        return openAfternoon;
    }

    public void setOpenAfternoon(String openAfternoon) {
        this.openAfternoon = openAfternoon;
    }

    public String getAfternoonHours() {
        return afternoonHours;
    }

    public void setAfternoonHours(String afternoonHours) {
        this.afternoonHours = afternoonHours;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(type);
        out.writeString(address1);
        out.writeString(address2);
        out.writeString(address3);
        out.writeString(zipCode);
        out.writeString(townName);
        out.writeString(townCode);
        out.writeString(cityName);
        out.writeString(cityCode);
        out.writeString(areaCode);
        out.writeString(telephone);
        out.writeString(fax);
        out.writeString(openAfternoon);
        out.writeString(afternoonHours);
        out.writeParcelable(gmaticInfoOutput, flags);
    }

    public static final Parcelable.Creator<Branch> CREATOR = new Parcelable.Creator<Branch>() {

        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}
