package com.solrotro.pfm.input.accountsandproducts;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonInput;

import java.math.BigDecimal;

public class MultipleAccountAmountSelectionInput extends BaseGsonInput implements Parcelable {

    /** The account's item value and the amount taken from it. */
    public String accountItemValue;
    public BigDecimal amount;

    public MultipleAccountAmountSelectionInput() {
    }

    public MultipleAccountAmountSelectionInput(String accountItemValue, BigDecimal amount) {
        this.accountItemValue = accountItemValue;
        this.amount = amount;
    }

    protected MultipleAccountAmountSelectionInput(Parcel in) {
        this.accountItemValue = in.readString();
        this.amount = (BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(accountItemValue);
        out.writeSerializable(amount);
    }

    public static final Parcelable.Creator<MultipleAccountAmountSelectionInput> CREATOR = new Parcelable.Creator<MultipleAccountAmountSelectionInput>() {
        @Override
        public MultipleAccountAmountSelectionInput createFromParcel(Parcel in) {
            return new MultipleAccountAmountSelectionInput(in);
        }

        @Override
        public MultipleAccountAmountSelectionInput[] newArray(int size) {
            return new MultipleAccountAmountSelectionInput[size];
        }
    };
}
