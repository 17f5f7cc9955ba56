/*
 * Represents one feature entry with sixteen fields. Eleven are strings, including start and end
 * dates kept as text. Five are BigDecimals: a parameter number, a fixed day count, two fee amounts
 * and a transaction fee rate. Entries are parceled as elements of
 * CardAdditionalFeatureContainerMobileOutput's typed list, so that container rebuilds each entry
 * through this class's CREATOR. The Parcel layout mixes strings and Serializable BigDecimals in
 * declaration order, and the reader follows it field for field.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

public class CardAdditionalFeatureListMobileOutput extends BaseGsonOutput implements Parcelable {

    public String epropertyType;
    public String epropertyName;
    public String epropertyExpl;
    public BigDecimal epropertyParmNum;
    public String estatusCode;
    public String estartDate;
    public String eendDate;
    public String eclosureRsnCode;
    public String etccCode;
    public String etccExpl;
    public String econfirmInd;
    public BigDecimal efixDayNum;
    public BigDecimal efeeAmount;
    public BigDecimal eminFeeAmount;
    public BigDecimal etxnFeeRate;
    public String itemValue;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(epropertyType);
        dest.writeString(epropertyName);
        dest.writeString(epropertyExpl);
        // BigDecimal has no Parcel primitive, so it goes through Java serialization. The
        // constructor casts the result of readSerializable back to BigDecimal, and a null value
        // round-trips as null.
        dest.writeSerializable(epropertyParmNum);
        dest.writeString(estatusCode);
        dest.writeString(estartDate);
        dest.writeString(eendDate);
        dest.writeString(eclosureRsnCode);
        dest.writeString(etccCode);
        dest.writeString(etccExpl);
        dest.writeString(econfirmInd);
        dest.writeSerializable(efixDayNum);
        dest.writeSerializable(efeeAmount);
        dest.writeSerializable(eminFeeAmount);
        dest.writeSerializable(etxnFeeRate);
        dest.writeString(itemValue);
    }

    public CardAdditionalFeatureListMobileOutput(){

    }

    public static final Parcelable.Creator<CardAdditionalFeatureListMobileOutput> CREATOR = new Parcelable.Creator<CardAdditionalFeatureListMobileOutput>() {
        @Override
        public CardAdditionalFeatureListMobileOutput createFromParcel(Parcel source) {
            return new CardAdditionalFeatureListMobileOutput(source);
        }

        @Override
        public CardAdditionalFeatureListMobileOutput[] newArray(int size) {
            return new CardAdditionalFeatureListMobileOutput[size];
        }
    };

    /**
     * This constructor is protected, so code outside the package and subclasses reaches it only
     * through CREATOR. Each read must mirror writeToParcel one for one. Adding a field to one
     * method but not the other shifts every later read onto the wrong value. For example, an extra
     * string written before efixDayNum would be read as efixDayNum.
     */
    protected CardAdditionalFeatureListMobileOutput(Parcel in) {
        this.epropertyType = in.readString();
        this.epropertyName = in.readString();
        this.epropertyExpl = in.readString();
        this.epropertyParmNum = (BigDecimal) in.readSerializable();
        this.estatusCode = in.readString();
        this.estartDate = in.readString();
        this.eendDate = in.readString();
        this.eclosureRsnCode = in.readString();
        this.etccCode = in.readString();
        this.etccExpl = in.readString();
        this.econfirmInd = in.readString();
        this.efixDayNum = (BigDecimal) in.readSerializable();
        this.efeeAmount = (BigDecimal) in.readSerializable();
        this.eminFeeAmount = (BigDecimal) in.readSerializable();
        this.etxnFeeRate = (BigDecimal) in.readSerializable();
        this.itemValue = in.readString();
    }
}
