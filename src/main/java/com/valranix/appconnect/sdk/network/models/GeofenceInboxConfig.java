/*
 * Carries the inbox settings for a geofence message: a store flag and an expiration time string.
 * It is read from JSON through Moshi and passed between Android components as a Parcelable.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

@NullSafe
public final class GeofenceInboxConfig implements Parcelable {

    public static final Creator<GeofenceInboxConfig> CREATOR = new Creator() {
        public GeofenceInboxConfig createFromParcel(Parcel p) {
            return new GeofenceInboxConfig(p);
        }

        public GeofenceInboxConfig[] newArray(int s) {
            return new GeofenceInboxConfig[s];
        }
    };

    @Json(name = "store")
    private boolean store;

    @Json(name = "expTime")
    private String expirationTime;

    public GeofenceInboxConfig(Parcel parcel) {
        // Reads in the same order writeToParcel writes, flag byte first and then the string; any
        // non-zero byte counts as true.
        this.store = parcel.readByte() != 0;
        this.expirationTime = parcel.readString();
    }

    public GeofenceInboxConfig() {
    }

    public String getExpirationTime() {
        return this.expirationTime;
    }

    public boolean isStore() {
        return this.store;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // true is written as 1 and false as 0, one byte per flag.
        parcel.writeByte((byte)(this.store ? 1 : 0));
        parcel.writeString(this.expirationTime);
    }
}
