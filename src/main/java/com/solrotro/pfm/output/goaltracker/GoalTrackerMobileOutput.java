/*
 * Holds a savings goal with its amounts, rates, dates, linked accounts and card spend entries. It
 * is parcelable so it can move between Android components, and selectable for list screens.
 * writeToParcel and the Parcel constructor are a hand-written pair that must stay in the same
 * order. BigDecimals travel as strings, booleans as inverted ints, and the spend list through
 * writeList and readList. Unlike the dty classes, nothing from BaseGsonOutput is written or read,
 * so inherited state does not survive a parcel round trip.
 */
package com.solrotro.pfm.output.goaltracker;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.Selectable;

public class GoalTrackerMobileOutput extends BaseGsonOutput implements Parcelable, Selectable {

    public String categoryCode;
    public BigDecimal collectAmount;
    public String collectionType;
    public boolean complete;
    public BigDecimal completedPercentage;
    public String currencyCode;
    public BigDecimal currentSavingRate;
    public String endDate;
    public BigDecimal fundingAccountNum;
    public BigDecimal fundingUnitNum;
    public String goalName;
    public int goalNumber;
    public boolean overdue;
    public String payDate = "";
    public String paymentFrequency = "";
    public boolean regularSaving;
    public BigDecimal remainingAmount;
    public int remainingDays;
    public int remainingMonths;
    public BigDecimal savingAccountNum;
    public BigDecimal savingUnitNum;
    public String startDate;
    public BigDecimal suggestedSavingRate;
    public BigDecimal targetAmount;
    public BigDecimal totalAmount;
    public List<SpendAccumulateListLightMobileOutput> spendAccumulateList;
    /**
     * Transient and not parceled, so a copy rebuilt from a Parcel always starts unselected. It is
     * UI state set through the Selectable methods.
     */
    public transient boolean selected;

    public static final Creator<GoalTrackerMobileOutput> CREATOR = new Creator<GoalTrackerMobileOutput>() {
        @Override
        public GoalTrackerMobileOutput createFromParcel(Parcel in) {
            return new GoalTrackerMobileOutput(in);
        }

        @Override
        public GoalTrackerMobileOutput[] newArray(int size) {
            return new GoalTrackerMobileOutput[size];
        }
    };

    public GoalTrackerMobileOutput() {
    }

    protected GoalTrackerMobileOutput(Parcel in) {
        categoryCode = in.readString();
        // Each BigDecimal is rebuilt from its string form. Because writeToParcel writes null as
        // "0", a goal whose collectAmount was null comes back as 0, never null.
        collectAmount = new BigDecimal(in.readString());
        collectionType = in.readString();
        // Booleans use 0 for true: complete = true is written as 0 and read here as 0 == 0, so it
        // is true again. Any change to one side must be made to the other.
        complete = in.readInt() == 0;
        completedPercentage = new BigDecimal(in.readString());
        currencyCode = in.readString();
        currentSavingRate = new BigDecimal(in.readString());
        endDate = in.readString();
        fundingAccountNum = new BigDecimal(in.readString());
        fundingUnitNum = new BigDecimal(in.readString());
        goalName = in.readString();
        goalNumber = in.readInt();
        overdue = in.readInt() == 0;
        payDate = in.readString();
        paymentFrequency = in.readString();
        regularSaving = in.readInt() == 0;
        remainingAmount = new BigDecimal(in.readString());
        remainingDays = in.readInt();
        remainingMonths = in.readInt();
        savingAccountNum = new BigDecimal(in.readString());
        savingUnitNum = new BigDecimal(in.readString());
        startDate = in.readString();
        suggestedSavingRate = new BigDecimal(in.readString());
        targetAmount = new BigDecimal(in.readString());
        totalAmount = new BigDecimal(in.readString());
        // readList fills a fresh list, and the class loader lets it create
        // SpendAccumulateListLightMobileOutput elements. A null list written earlier reads back as
        // this empty list.
        this.spendAccumulateList = new ArrayList<>();
        in.readList(this.spendAccumulateList, SpendAccumulateListLightMobileOutput.class.getClassLoader());
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Returns the same CREATOR instance as the static field.
     */
    public static Parcelable.Creator<GoalTrackerMobileOutput> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryCode);
        // toString keeps the scale, so 12.50 is written as "12.50" and is read back equal in both
        // value and scale.
        dest.writeString(collectAmount == null ? "0" : String.valueOf(collectAmount));
        dest.writeString(collectionType);
        dest.writeInt(complete ? 0 : 1);
        dest.writeString(completedPercentage == null ? "0" : String.valueOf(completedPercentage));
        dest.writeString(currencyCode);
        dest.writeString(currentSavingRate == null ? "0" : String.valueOf(currentSavingRate));
        dest.writeString(endDate);
        dest.writeString(fundingAccountNum == null ? "0" : String.valueOf(fundingAccountNum));
        dest.writeString(fundingUnitNum == null ? "0" : String.valueOf(fundingUnitNum));
        dest.writeString(goalName);
        dest.writeInt(goalNumber);
        dest.writeInt(overdue ? 0 : 1);
        dest.writeString(payDate);
        dest.writeString(paymentFrequency);
        dest.writeInt(regularSaving ? 0 : 1);
        dest.writeString(remainingAmount == null ? "0" : String.valueOf(remainingAmount));
        dest.writeInt(remainingDays);
        dest.writeInt(remainingMonths);
        dest.writeString(savingAccountNum == null ? "0" : String.valueOf(savingAccountNum));
        dest.writeString(savingUnitNum == null ? "0" : String.valueOf(savingUnitNum));
        dest.writeString(startDate);
        dest.writeString(suggestedSavingRate == null ? "0" : String.valueOf(suggestedSavingRate));
        dest.writeString(targetAmount == null ? "0" : String.valueOf(targetAmount));
        dest.writeString(totalAmount == null ? "0" : String.valueOf(totalAmount));
        // writeValue writes each element; for a Parcelable it records the class name followed by
        // that element's own writeToParcel output.
        dest.writeList(spendAccumulateList);
    }
}
