/*
 * Represents one selectable option in a card-detail payment list. It hands its explanation to
 * SelectableTextItem as display text and reports its selected flag. It parcels the base state
 * followed by selected, code, explanation and itemValue, in a fixed order that the Parcel
 * constructor reads back.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

@SuppressWarnings("serial")
public class CardDetailPaymentDebtInfoListMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable {

    /**
     * Reads in the write order, which puts selected first even though it is declared last.
     */
    protected CardDetailPaymentDebtInfoListMobileOutput(Parcel in) {
        super.readFromParcel(in);
        selected = in.readByte() != 0;
        code = in.readString();
        explanation = in.readString();
        itemValue = in.readString();
    }

    public static final Creator<CardDetailPaymentDebtInfoListMobileOutput> CREATOR = new Creator() {

        @Override
        public Object createFromParcel(Parcel parcel) {
            return new CardDetailPaymentDebtInfoListMobileOutput(parcel);
        }

        @Override
        public Object[] newArray(int i) {
            return new CardDetailPaymentDebtInfoListMobileOutput[i];
        }
    };
    public String code;
    public String explanation;
    public String itemValue;

    /**
     * Defaults to false; isSelected reports it and it is parceled as a byte.
     */
    public boolean selected = false;

    public CardDetailPaymentDebtInfoListMobileOutput() {
        super();
    }

    @Override
    public String getTextItemToShow() {
        return explanation;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(code);
        dest.writeString(explanation);
        dest.writeString(itemValue);
    }
}
