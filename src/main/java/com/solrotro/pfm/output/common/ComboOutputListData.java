/*
 * Wraps a list of ComboOutputData options and parcels them: base-class data first, then the list
 * written as a typed list.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class ComboOutputListData extends BaseGsonOutput implements Parcelable {
    public List<ComboOutputData> comboList;

    public ComboOutputListData() {
    }

    protected ComboOutputListData(Parcel in) {
        super.readFromParcel(in);
        // createTypedArrayList uses ComboOutputData.CREATOR to rebuild each element, matching
        // writeTypedList on the write side; it returns an ArrayList whatever List type was
        // written.
        this.comboList = in.createTypedArrayList(ComboOutputData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(this.comboList);
    }

    public static final Creator<ComboOutputListData> CREATOR = new Creator<ComboOutputListData>() {
        @Override
        public ComboOutputListData createFromParcel(Parcel source) {
            return new ComboOutputListData(source);
        }

        @Override
        public ComboOutputListData[] newArray(int size) {
            return new ComboOutputListData[size];
        }
    };
}
