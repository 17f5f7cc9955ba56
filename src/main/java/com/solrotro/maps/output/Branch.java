package com.solrotro.maps.output;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Bean Holds titled branch information
 */
public class Branch extends Unit {

    private String fax;
    private String areaCode;
    private String townName;
    private String cityName;
    private String cityCode;
    private String address1;
    private String address2;
    private String address3;
    private String type;
    private String townCode;
    private String zipCode;
    private String telephone;
    private String openAfternoon;
    private String afternoonHours;
    public GmaticInfoOutput gmaticInfoOutput;

    public Branch() {
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTownCode() {
        return townCode;
    }

    public void setTownCode(String townCode) {
        this.townCode = townCode;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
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

    /**
     * for the serialization operations
     */
    public static Parcelable.Creator<Unit> getCreator() {
        return CREATOR;
    }

    /**
     * for the serialization operations
     */
    public static final Parcelable.Creator<Unit> CREATOR = new Parcelable.Creator() {

        public Branch createFromParcel(Parcel in) {
            return new Branch(in);
        }

        public Branch[] newArray(int size) {
            return new Branch[size];
        }

    };

    /**
     * Constructor used for the serialization operations; reads in writeToParcel's order, after
     * Unit's own fields
     *
     * @param parcel The parcel to read the branch from
     */
    private Branch(Parcel parcel) {
        super(parcel);
        fax = parcel.readString();
        areaCode = parcel.readString();
        townName = parcel.readString();
        cityName = parcel.readString();
        cityCode = parcel.readString();
        address1 = parcel.readString();
        address2 = parcel.readString();
        address3 = parcel.readString();
        type = parcel.readString();
        townCode = parcel.readString();
        zipCode = parcel.readString();
        telephone = parcel.readString();
        openAfternoon = parcel.readString();
        afternoonHours = parcel.readString();
        gmaticInfoOutput = parcel.readParcelable(GmaticInfoOutput.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(fax);
        out.writeString(areaCode);
        out.writeString(townName);
        out.writeString(cityName);
        out.writeString(cityCode);
        out.writeString(address1);
        out.writeString(address2);
        out.writeString(address3);
        out.writeString(type);
        out.writeString(townCode);
        out.writeString(zipCode);
        out.writeString(telephone);
        out.writeString(openAfternoon);
        out.writeString(afternoonHours);
        out.writeParcelable(gmaticInfoOutput, flags);
    }
}
