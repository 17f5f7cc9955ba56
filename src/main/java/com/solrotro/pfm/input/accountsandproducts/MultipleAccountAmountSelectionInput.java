package com.solrotro.pfm.input.accountsandproducts;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonInput;

public class MultipleAccountAmountSelectionInput extends BaseGsonInput implements Parcelable {

    public MultipleAccountAmountSelectionInput() {
    }

    protected MultipleAccountAmountSelectionInput(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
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
