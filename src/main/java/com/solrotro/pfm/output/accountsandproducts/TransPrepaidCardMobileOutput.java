/*
 * Holds one prepaid card's number, expiry, code and amount fields and parcels them. writeToParcel
 * writes the base class's data first, then the fields in declaration order: booleans as one byte,
 * strings with writeString and BigDecimal amounts with writeSerializable. The protected
 * constructor reads them back in the same order, and CREATOR hands that constructor to the
 * framework.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class TransPrepaidCardMobileOutput extends BaseGsonOutput implements Parcelable {
    /**
     * Has no initializer, so a new object starts false; an object rebuilt from a parcel takes the
     * stored byte instead.
     */
    public boolean selected;
    public String  itemValue;
    public String  cardNumber;
    public String  cardExpire;
    public String  formattedCardExpire;
    public String  cardCvv;
    /**
     * Amounts may be null. writeSerializable and the cast in the constructor carry both null and
     * the scale through unchanged, so 25.50 stays 25.50.
     */
    public BigDecimal usableLimit;
    public BigDecimal usableReward;
    public BigDecimal expFeeAmount;
    public String  formattedCardNum;
    public String  currency;
    public String  name;
    public String  cardCvvCode;
    public String  expCardNumber;
    public BigDecimal expPsblAmount;
    public String  expReceiptId;
    public String  qrAutcode;
    public String  referenceId;
    public String  binType;
    public String  expCepcRef;
    public BigDecimal expCepbnkAmnt;
    public String  cardProductName;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first to match the constructor, whose first step is super.readFromParcel.
        super.writeToParcel(dest);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
        dest.writeString(this.itemValue);
        dest.writeString(this.cardNumber);
        dest.writeString(this.cardExpire);
        dest.writeString(this.formattedCardExpire);
        dest.writeString(this.cardCvv);
        dest.writeSerializable(this.usableLimit);
        dest.writeSerializable(this.usableReward);
        dest.writeSerializable(this.expFeeAmount);
        dest.writeString(this.formattedCardNum);
        dest.writeString(this.currency);
        dest.writeString(this.name);
        dest.writeString(this.cardCvvCode);
        dest.writeString(this.expCardNumber);
        dest.writeSerializable(this.expPsblAmount);
        dest.writeString(this.expReceiptId);
        dest.writeString(this.qrAutcode);
        dest.writeString(this.referenceId);
        dest.writeString(this.binType);
        dest.writeString(this.expCepcRef);
        dest.writeSerializable(this.expCepbnkAmnt);
        // This is the last value written, so new fields must be appended here and read at the end
        // of the constructor.
        dest.writeString(this.cardProductName);
    }

    public TransPrepaidCardMobileOutput() {
        super();
    }

    /**
     * Each assignment mirrors one write at the same position, so reordering either side misaligns
     * every later field.
     */
    protected TransPrepaidCardMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.selected = in.readByte() != 0;
        this.itemValue = in.readString();
        this.cardNumber = in.readString();
        this.cardExpire = in.readString();
        this.formattedCardExpire = in.readString();
        this.cardCvv = in.readString();
        // The cast assumes writeToParcel put a BigDecimal or null here; any other type throws
        // ClassCastException.
        this.usableLimit = (BigDecimal) in.readSerializable();
        this.usableReward = (BigDecimal) in.readSerializable();
        this.expFeeAmount = (BigDecimal) in.readSerializable();
        this.formattedCardNum = in.readString();
        this.currency = in.readString();
        this.name = in.readString();
        this.cardCvvCode = in.readString();
        this.expCardNumber = in.readString();
        this.expPsblAmount = (BigDecimal) in.readSerializable();
        this.expReceiptId = in.readString();
        this.qrAutcode = in.readString();
        this.referenceId = in.readString();
        this.binType = in.readString();
        this.expCepcRef = in.readString();
        this.expCepbnkAmnt = (BigDecimal) in.readSerializable();
        this.cardProductName = in.readString();
    }

    /**
     * Required by Parcelable: createFromParcel runs the protected constructor, and newArray
     * returns an array of the given size with all slots null.
     */
    public static final Parcelable.Creator<TransPrepaidCardMobileOutput> CREATOR = new Parcelable.Creator<TransPrepaidCardMobileOutput>() {
        @Override
        public TransPrepaidCardMobileOutput createFromParcel(Parcel source) {
            return new TransPrepaidCardMobileOutput(source);
        }

        @Override
        public TransPrepaidCardMobileOutput[] newArray(int size) {
            return new TransPrepaidCardMobileOutput[size];
        }
    };
}
