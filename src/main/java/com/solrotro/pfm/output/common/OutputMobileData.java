/*
 * Holds one label and value row for a display screen, with flags for long display, no label and
 * helper text, and an optional numeric value. It parcels base-class data first, then both strings,
 * the three flags as ints and the value as a serialized BigDecimal.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class OutputMobileData extends BaseGsonOutput implements Parcelable {
    public String displayName, displayValue;
    public boolean longDisplay = false;
    public boolean noLabel = false;
    public boolean helperTextFlag = false;
    /** The row's amount where it is one (the virtual card top-up detail's limits). */
    public java.math.BigDecimal value;

    public OutputMobileData() {
    }

    // Convenience ctor
    public OutputMobileData(String displayName, String displayValue) {
        // Both convenience constructors leave longDisplay and noLabel false and value null.
        this.displayName = displayName;
        this.displayValue = displayValue;
    }

    // Convenience ctor
    public OutputMobileData(String displayName, String displayValue, boolean helperTextFlag) {
        this.displayName = displayName;
        this.displayValue = displayValue;
        this.helperTextFlag = helperTextFlag;
    }

    public static Parcelable.Creator<OutputMobileData> getCreator() {
        return CREATOR;
    }


    /**
     * Public, so callers can rebuild rows from a parcel directly; it reads in the exact order
     * writeToParcel writes.
     */
    public OutputMobileData(Parcel in) {
        super.readFromParcel(in);
        this.displayName = in.readString();
        this.displayValue = in.readString();
        // Flags are stored inverted: writeToParcel puts 0 for true and 1 for false, and the == 0
        // test turns them back, so longDisplay true goes out as 0 and returns as true.
        this.longDisplay = in.readInt() == 0;
        this.noLabel = in.readInt() == 0;
        this.helperTextFlag = in.readInt() == 0;
        // readSerializable returns Object, hence the cast; value is read last because it is
        // written last.
        this.value = (java.math.BigDecimal) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(displayName);
        dest.writeString(displayValue);
        dest.writeInt(this.longDisplay ? 0 : 1);
        dest.writeInt(this.noLabel ? 0 : 1);
        dest.writeInt(this.helperTextFlag ? 0 : 1);
        dest.writeSerializable(this.value);
    }

    public static final Creator<OutputMobileData> CREATOR = new Creator<OutputMobileData>() {
        public OutputMobileData createFromParcel(Parcel in) {
            return new OutputMobileData(in);
        }

        public OutputMobileData[] newArray(int size) {
            return new OutputMobileData[size];
        }
    };


}
