/*
 * Holds one currency's card debt and payment figures as BigDecimal amounts plus date strings and
 * display flags, and carries them across a Parcel. writeToParcel writes the base state and then
 * the fields in a fixed order that the Parcel constructor reads back. Amounts go through Java
 * serialization, so exact decimal values survive with their scale included.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.Selectable;

@SuppressWarnings("serial")
public class CardFinanceInfoMobileOutput extends BaseGsonOutput implements Selectable, Parcelable {

    public String currencyCode;
    /**
     * Each amount may be null; writeSerializable records a null and readSerializable returns it as
     * null.
     */
    public BigDecimal minimumDebt;
    public BigDecimal remainingStatementDebt;
    public BigDecimal remainingMinimumDebt;
    public BigDecimal remainingCashDebt;
    public BigDecimal totalDebt;
    public BigDecimal totalPayment;
    public BigDecimal currentSpending;
    public BigDecimal statementInterest;
    public BigDecimal cashDebt;
    public BigDecimal statementDebt;
    public String statementDate;
    public String lastPaymentDate;
    public String itemValue;
    public boolean displayRmnStDebt;
    public BigDecimal minimumDebtAmaount;
    public BigDecimal remainingDebtFromMinPaymentAmount;

    public boolean isRedRemainingMinimumDebtAmount;
    /**
     * Not parceled, so it reads back false after unparceling; only isCurrencySelected and
     * setCurrencySelected reach it.
     */
    private boolean currencySelected;
    public boolean isCurrencySelected() {
        return currencySelected;
    }
    public void setCurrencySelected(boolean selected) {
        this.currencySelected = selected;
    }
    /**
     * Only writes the public field, which is parceled after displayRmnStDebt's two amounts like
     * the others.
     */
    public void setIsRedRemainingMinimumDebtAmount(boolean isRedRemainingMinimumDebtAmount) {
        this.isRedRemainingMinimumDebtAmount = isRedRemainingMinimumDebtAmount;
    }
	/**
	 * Public field with no setter, parceled right after isRedRemainingMinimumDebtAmount.
	 */
	public boolean isRedRemainingDebtAmount;

    /**
     * Leaves amounts and strings null and flags false.
     */
    public CardFinanceInfoMobileOutput() {
        super();
    }

    /**
     * Backs Selectable and is parceled as the last byte. It is separate from currencySelected.
     */
    public boolean selected;

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * The layout does not follow declaration order. minimumDebtAmaount and
     * remainingDebtFromMinPaymentAmount come after the displayRmnStDebt byte, and the constructor
     * reads them at that same point.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(currencyCode);
        // Serialization keeps a BigDecimal's unscaled value and scale, so 12.50 comes back as
        // 12.50 with scale 2, not 12.5.
        dest.writeSerializable(minimumDebt);
        dest.writeSerializable(remainingStatementDebt);
        dest.writeSerializable(remainingMinimumDebt);
        dest.writeSerializable(remainingCashDebt);
        dest.writeSerializable(totalDebt);
        dest.writeSerializable(totalPayment);
        dest.writeSerializable(currentSpending);
        dest.writeSerializable(statementInterest);
        dest.writeSerializable(cashDebt);
        dest.writeSerializable(statementDebt);
        dest.writeString(statementDate);
        dest.writeString(lastPaymentDate);
        dest.writeString(itemValue);
        dest.writeByte((byte) (displayRmnStDebt ? 1 : 0));
        dest.writeSerializable(minimumDebtAmaount);
        dest.writeSerializable(remainingDebtFromMinPaymentAmount);
        dest.writeByte((byte) (isRedRemainingMinimumDebtAmount ? 1 : 0));
        dest.writeByte((byte) (isRedRemainingDebtAmount ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Reads each value in the write order. A swapped pair would not fail: two BigDecimals read in
     * the wrong order simply land in each other's fields.
     */
    protected CardFinanceInfoMobileOutput(Parcel in) {
        super.readFromParcel(in);
        currencyCode = in.readString();
        // The cast is unchecked at compile time; a non-BigDecimal at this position would throw
        // ClassCastException.
        minimumDebt = (BigDecimal) in.readSerializable();
        remainingStatementDebt = (BigDecimal) in.readSerializable();
        remainingMinimumDebt = (BigDecimal) in.readSerializable();
        remainingCashDebt = (BigDecimal) in.readSerializable();
        totalDebt = (BigDecimal) in.readSerializable();
        totalPayment = (BigDecimal) in.readSerializable();
        currentSpending = (BigDecimal) in.readSerializable();
        statementInterest = (BigDecimal) in.readSerializable();
        cashDebt = (BigDecimal) in.readSerializable();
        statementDebt = (BigDecimal) in.readSerializable();
        statementDate = in.readString();
        lastPaymentDate = in.readString();
        itemValue = in.readString();
        displayRmnStDebt = in.readByte() != 0;
        minimumDebtAmaount = (BigDecimal) in.readSerializable();
        remainingDebtFromMinPaymentAmount = (BigDecimal) in.readSerializable();
        isRedRemainingMinimumDebtAmount = in.readByte() != 0;
        isRedRemainingDebtAmount = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    public static final Creator<CardFinanceInfoMobileOutput> CREATOR = new Creator<CardFinanceInfoMobileOutput>() {

        @Override
        public CardFinanceInfoMobileOutput createFromParcel(Parcel source) {
            return new CardFinanceInfoMobileOutput(source);
        }

        @Override
        public CardFinanceInfoMobileOutput[] newArray(int size) {
            return new CardFinanceInfoMobileOutput[size];
        }
    };
}
