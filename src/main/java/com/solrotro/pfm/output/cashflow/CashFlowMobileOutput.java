/*
 * Describes one cash-flow item: product identifiers, a schedule date, processing, remaining,
 * calendar-display and execute-balance amounts, status texts and colour, and detail-page text. The
 * Parcelable half writes all 23 fields as strings, converting the five BigDecimal fields through
 * DecimalParser. The Parcel constructor reads them back in the same sequence.
 */
package com.solrotro.pfm.output.cashflow;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class CashFlowMobileOutput extends BaseGsonOutput implements Parcelable {
    public String explanationText;
    public String titleText;
    public BigDecimal prodBranch;
    public String prodNo;
    public String nick;
    public String scheduleDate;
    public BigDecimal processingAmount;
    public BigDecimal remainingAmount;
    public String status;
    public String currencyCode;
    public String productType;
    public String branchName;
    public String cardOrAccountText;
    public String statusText;
    public String statusColor;
    public String dataType;
    public BigDecimal executeBalanceAmount;
    public String executeBalanceCurrency;
    public BigDecimal calendarDisplayAmount;
    public String reminderAmountType;
    public String detailPageText;
    public String itemValue;
    public String itemCashFlow;

    public static Parcelable.Creator<CashFlowMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Rebuilds an item from a parcel by reading 23 strings in the order writeToParcel wrote them;
     * the parcel carries no field names, so position alone decides which field a value goes to.
     */
    public CashFlowMobileOutput(Parcel in) {
        this.explanationText = in.readString();
        this.titleText = in.readString();
        // prodBranch is a number, so its string is turned back into a BigDecimal; the other four
        // amount fields are handled the same way.
        this.prodBranch = DecimalParser.parseDecimal(in.readString());
        this.prodNo = in.readString();
        this.nick = in.readString();
        this.scheduleDate = in.readString();
        this.processingAmount = DecimalParser.parseDecimal(in.readString());
        this.remainingAmount = DecimalParser.parseDecimal(in.readString());
        this.status = in.readString();
        this.currencyCode = in.readString();
        this.productType = in.readString();
        this.branchName = in.readString();
        this.cardOrAccountText = in.readString();
        this.statusText = in.readString();
        this.statusColor = in.readString();
        this.dataType = in.readString();
        // Parcel order differs from declaration order here: calendarDisplayAmount comes before
        // executeBalanceAmount on both sides, and swapping only one side would exchange the two
        // amounts.
        this.calendarDisplayAmount = DecimalParser.parseDecimal(in.readString());
        this.executeBalanceAmount = DecimalParser.parseDecimal(in.readString());
        this.executeBalanceCurrency = in.readString();
        this.reminderAmountType = in.readString();
        this.detailPageText = in.readString();
        this.itemValue = in.readString();
        this.itemCashFlow = in.readString();

    }

    /**
     * Leaves every field null, for items filled in by assignment.
     */
    public CashFlowMobileOutput() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes each field as a string in a fixed order that the Parcel constructor mirrors; a
        // new field must be added at the same position on both sides.
        dest.writeString(this.explanationText);
        dest.writeString(this.titleText);
        dest.writeString(DecimalParser.toDecimalString(this.prodBranch));
        dest.writeString(this.prodNo);
        dest.writeString(this.nick);
        dest.writeString(this.scheduleDate);
        dest.writeString(DecimalParser.toDecimalString(this.processingAmount));
        dest.writeString(DecimalParser.toDecimalString(this.remainingAmount));
        dest.writeString(this.status);
        dest.writeString(this.currencyCode);
        dest.writeString(this.productType);
        dest.writeString(this.branchName);
        dest.writeString(this.cardOrAccountText);
        dest.writeString(this.statusText);
        dest.writeString(this.statusColor);
        dest.writeString(this.dataType);
        dest.writeString(DecimalParser.toDecimalString(this.calendarDisplayAmount));
        dest.writeString(DecimalParser.toDecimalString(this.executeBalanceAmount));
        dest.writeString(this.executeBalanceCurrency);
        dest.writeString(this.reminderAmountType);
        dest.writeString(this.detailPageText);
        dest.writeString(this.itemValue);
        dest.writeString(this.itemCashFlow);
    }

    /**
     * Static CREATOR that Android finds by name when unparcelling; createFromParcel delegates to
     * the Parcel constructor and newArray sizes typed arrays.
     */
    public static final Parcelable.Creator<CashFlowMobileOutput> CREATOR =
            new Creator<CashFlowMobileOutput>() {
                public CashFlowMobileOutput createFromParcel(Parcel in) {
                    return new CashFlowMobileOutput(in);
                }

                public CashFlowMobileOutput[] newArray(int size) {
                    return new CashFlowMobileOutput[size];
                }
            };
}
