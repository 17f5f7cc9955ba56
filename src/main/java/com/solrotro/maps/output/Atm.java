/*
 * Holds one ATM's address and service details as string fields on top of what Unit carries, and
 * moves them across a Parcel. The private Parcel constructor reads Unit's part through
 * super(parcel) and then its own fourteen strings, in exactly the order writeToParcel writes them,
 * so the two must be changed together. CREATOR calls that constructor to rebuild instances from a
 * Parcel.
 */
package com.solrotro.maps.output;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * Bean Holds titled atm information
 */
public class Atm extends Unit {

    /**
     * Every field, the has-prefixed ones included, is a plain String that stays null until a
     * setter or the Parcel constructor fills it.
     */
    private String address;
    private String town;
    private String city;
    private String hasEnv;
    private String hasCashPayment;
    private String hasUsd;
    private String hasUsdCashPayment;
    private String hasEur;
    private String hasCoin;
    private String hasGbp;
    private String branchCode;
    private String model;
    private String openTime;
    private String closeTime;

    /**
     * Leaves every field null, so the setters must fill them.
     */
    public Atm() {
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Gets address
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Gets town
     */
    public String getTown() {
        return town;
    }

    /**
     * Sets town
     */
    public void setTown(String town) {
        this.town = town;
    }

    /**
     * Gets city
     */
    public String getCity() {
        return city;
    }

    /**
     * Sets city
     */
    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Gets hasEnv
     */
    public String getHasEnv() {
        return hasEnv;
    }

    /**
     * Sets hasEnv
     */
    public void setHasEnv(String hasEnv) {
        this.hasEnv = hasEnv;
    }

    /**
     * Gets hasCashPayment
     */
    public String getHasCashPayment() {
        return hasCashPayment;
    }

    /**
     * Sets hasCashPayment
     */
    public void setHasCashPayment(String hasCashPayment) {
        this.hasCashPayment = hasCashPayment;
    }

    /**
     * Gets hasUsd
     */
    public String getHasUsd() {
        return hasUsd;
    }

    /**
     * Sets hasUsd
     */
    public void setHasUsd(String hasUsd) {
        this.hasUsd = hasUsd;
    }

    /**
     * Gets hasEur
     */
    public String getHasEur() {
        return hasEur;
    }

    /**
     * Sets hasEur
     */
    public void setHasEur(String hasEur) {
        this.hasEur = hasEur;
    }

    /**
     * Gets hasCoin
     */
    public String getHasCoin() {
        return hasCoin;
    }

    /**
     * Sets hasCoin
     */
    public void setHasCoin(String hasCoin) {
        this.hasCoin = hasCoin;
    }

    /**
     * Gets hasGbp
     */
    public String getHasGbp() {
        return hasGbp;
    }

    /**
     * Sets hasGbp
     */
    public void setHasGbp(String hasGbp) {
        this.hasGbp = hasGbp;
    }

    /**
     * for the serialization operations
     */
    public static Parcelable.Creator<Unit> getCreator() {
        // Returns the same CREATOR instance, typed as a Creator of Unit, so code that handles Unit
        // can still rebuild an Atm.
        return CREATOR;
    }

    /**
     * for the serialization operations
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Unit> CREATOR = new Parcelable.Creator() {

        // The anonymous class uses the raw Creator type, so it can return Atm here even though the
        // field is declared as Creator<Unit>.
        public Atm createFromParcel(Parcel in) {
            return new Atm(in);
        }

        // Only allocates the array; its slots stay null.
        public Atm[] newArray(int size) {
            return new Atm[size];
        }

    };

    /**
     * Constructor used for the serialization operations
     *
     * @param parcel The parcel to read the atm from
     */
    private Atm(Parcel parcel) {
        // Unit's part is read first because writeToParcel calls super.writeToParcel before writing
        // these fields; reading in any other order would shift every later string into the wrong
        // field.
        super(parcel);
        address = parcel.readString();
        town = parcel.readString();
        city = parcel.readString();
        hasEnv = parcel.readString();
        hasCashPayment = parcel.readString();
        // hasUsdCashPayment is read before hasUsd, which matches the write order rather than the
        // field order; keep both lists aligned.
        hasUsdCashPayment = parcel.readString();
        hasUsd = parcel.readString();
        hasEur = parcel.readString();
        hasCoin = parcel.readString();
        hasGbp = parcel.readString();
        branchCode = parcel.readString();
        model = parcel.readString();
        openTime = parcel.readString();
        closeTime = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // model, openTime and closeTime are written last, after branchCode.
        out.writeString(address);
        out.writeString(town);
        out.writeString(city);
        out.writeString(hasEnv);
        out.writeString(hasCashPayment);
        // Mirrors the read order in the Parcel constructor, where hasUsdCashPayment also comes
        // before hasUsd.
        out.writeString(hasUsdCashPayment);
        out.writeString(hasUsd);
        out.writeString(hasEur);
        out.writeString(hasCoin);
        out.writeString(hasGbp);
        out.writeString(branchCode);
        out.writeString(model);
        out.writeString(openTime);
        out.writeString(closeTime);
    }

    /**
     * This getter sits apart from the others, but its field is parceled between hasCashPayment and
     * hasUsd.
     */
    public String getHasUsdCashPayment() {
        return hasUsdCashPayment;
    }

    public void setHasUsdCashPayment(String hasUsdCashPayment) {
        this.hasUsdCashPayment = hasUsdCashPayment;
    }


}
