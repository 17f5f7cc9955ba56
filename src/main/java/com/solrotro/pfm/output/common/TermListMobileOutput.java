package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

/**
 * A single statement term of a card. Its parcel layout follows the write order in writeToParcel,
 * not the order the fields are declared in.
 */
public class TermListMobileOutput extends BaseGsonOutput implements Parcelable {

    public BigDecimal periodCode;

    public String cardReferenceNum;

    public String currencyCode;

    public String cardNum;

    public String statementDate;

    public String dueDate;

    public String forFutureCl;

    public String itemValue;

    /**
     ************* Methods **************
     */
    public TermListMobileOutput() {}

    /************************************************************************************
     *
     * Parcelable interface
     *
     ************************************************************************************/

    public static final Parcelable.Creator<TermListMobileOutput> CREATOR =
            new Parcelable.Creator<TermListMobileOutput>() {

                /**
                 * Create the object from a parcel
                 *
                 * @param in the parcel from which to read this object
                 * @return the new object
                 */
                @Override
                public TermListMobileOutput createFromParcel(Parcel in) {
                    return new TermListMobileOutput(in);
                }

                @Override
                public TermListMobileOutput[] newArray(int size) {
                    return new TermListMobileOutput[size];
                }

            };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Save the object's data to the output stream, so the object can be
     * re-created from a parcel using CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNum);
        dest.writeString(currencyCode);
        dest.writeString(statementDate);
        dest.writeString(dueDate);
        // periodCode is a BigDecimal, so it goes through Serializable rather than a typed Parcel
        // write.
        dest.writeSerializable(periodCode);
        dest.writeString(cardReferenceNum);
        dest.writeString(forFutureCl);
        dest.writeString(itemValue);
    }

    /**
     * Recreate the object from the received data
     *
     * @param in the parcel from which to read this object
     */
    protected TermListMobileOutput(Parcel in) {

        cardNum = in.readString();
        currencyCode = in.readString();
        statementDate = in.readString();
        dueDate = in.readString();
        // The cast matches the BigDecimal that writeToParcel stored with writeSerializable.
        periodCode = (BigDecimal) in.readSerializable();
        cardReferenceNum = in.readString();
        forFutureCl = in.readString();
        itemValue = in.readString();
    }
}
