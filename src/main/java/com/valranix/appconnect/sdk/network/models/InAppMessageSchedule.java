/*
 * Holds a schedule's end date as an unparsed string from the JSON key end, and moves it through a
 * Parcel as one string that writeToParcel and the Parcel constructor handle in matching order.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

@NullSafe
public final class InAppMessageSchedule implements Parcelable {

    public static final Creator<InAppMessageSchedule> CREATOR = new Creator<InAppMessageSchedule>() {
        @Override
        public InAppMessageSchedule createFromParcel(Parcel in) {
            return new InAppMessageSchedule(in);
        }

        @Override
        public InAppMessageSchedule[] newArray(int size) {
            return new InAppMessageSchedule[size];
        }
    };
    @Json(name = "end")
    private String endDate;

    public InAppMessageSchedule() {
    }

    public InAppMessageSchedule(Parcel in) {
        endDate = in.readString();
    }

    /**
     * Returns the raw text; this class does no date parsing or checking, so callers parse it and
     * handle null themselves.
     */
    public String getEndDate() {
        return endDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endDate);
    }
}
