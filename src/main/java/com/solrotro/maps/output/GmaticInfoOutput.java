/*
 * Carries the density and waiting-time values for one unit as public fields and moves them across
 * a Parcel. The constructor reads densityValue, densityColor, avgWaitingTime and maxWaitingTime in
 * the same order that writeToParcel writes them.
 */
package com.solrotro.maps.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class GmaticInfoOutput extends BaseGsonOutput implements Parcelable {

    public String densityValue;
    public int densityColor;
    public String avgWaitingTime;
    public String maxWaitingTime;

    public static Parcelable.Creator<GmaticInfoOutput> getCreator() {
        return CREATOR;
    }

    public static final Parcelable.Creator<GmaticInfoOutput> CREATOR = new Parcelable.Creator<GmaticInfoOutput>() {
        @Override
        public GmaticInfoOutput createFromParcel(Parcel in) {
            return new GmaticInfoOutput(in);
        }

        @Override
        public GmaticInfoOutput[] newArray(int size) {
            return new GmaticInfoOutput[size];
        }
    };

    /**
     * Reads only these four fields and restores nothing from BaseGsonOutput, which matches what
     * writeToParcel writes.
     */
    protected GmaticInfoOutput(Parcel in) {

        densityValue = in.readString();
        densityColor = in.readInt();
        avgWaitingTime = in.readString();
        maxWaitingTime = in.readString();

    }

    @Override
    public int describeContents() {
        // Returns zero because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(densityValue);
        dest.writeInt(densityColor);
        dest.writeString(avgWaitingTime);
        dest.writeString(maxWaitingTime);

    }

}
