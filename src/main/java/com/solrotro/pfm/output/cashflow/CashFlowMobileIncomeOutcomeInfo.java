/*
 * Holds one currency's income, outcome and net totals and moves them through an Android Parcel.
 * The three amounts travel as strings, written with DecimalParser.toDecimalString and read back
 * with DecimalParser.parseDecimal, after the currency code.
 */
package com.solrotro.pfm.output.cashflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class CashFlowMobileIncomeOutcomeInfo extends BaseGsonOutput implements Parcelable {
    public String currency;
    public BigDecimal income;
    public BigDecimal net;
    public BigDecimal outcome;

    public static Parcelable.Creator<CashFlowMobileIncomeOutcomeInfo> getCreator() {
        return CREATOR;
    }

    /**
     * Reads in the exact order writeToParcel writes: currency, income, net, outcome. A change to
     * one side must be made to the other, or values land in the wrong fields.
     */
    public CashFlowMobileIncomeOutcomeInfo(Parcel in) {
        this.currency = in.readString();
        this.income = DecimalParser.parseDecimal(in.readString());
        this.net = DecimalParser.parseDecimal(in.readString());
        this.outcome = DecimalParser.parseDecimal(in.readString());

    }

    public CashFlowMobileIncomeOutcomeInfo() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.currency);
        dest.writeString(DecimalParser.toDecimalString(this.income));
        dest.writeString(DecimalParser.toDecimalString(this.net));
        dest.writeString(DecimalParser.toDecimalString(this.outcome));
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances; getCreator returns
     * this same object.
     */
    public static final Parcelable.Creator<CashFlowMobileIncomeOutcomeInfo> CREATOR =
            new Creator<CashFlowMobileIncomeOutcomeInfo>() {
                public CashFlowMobileIncomeOutcomeInfo createFromParcel(Parcel in) {
                    return new CashFlowMobileIncomeOutcomeInfo(in);
                }

                public CashFlowMobileIncomeOutcomeInfo[] newArray(int size) {
                    return new CashFlowMobileIncomeOutcomeInfo[size];
                }
            };
}
