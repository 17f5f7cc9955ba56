/*
 * Holds a message's inbox settings, an expiration time kept as a raw string and a store flag.
 * Moshi fills them from the JSON keys expTime and store, and the class is passed between Android
 * components as a Parcelable whose Parcel constructor reads fields in the order writeToParcel
 * writes them.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

@NullSafe
public final class InAppMessageInboxConfig implements Parcelable {

    public static final Creator<InAppMessageInboxConfig> CREATOR = new Creator<InAppMessageInboxConfig>() {
        @Override
        public InAppMessageInboxConfig createFromParcel(Parcel in) {
            return new InAppMessageInboxConfig(in);
        }

        @Override
        public InAppMessageInboxConfig[] newArray(int size) {
            return new InAppMessageInboxConfig[size];
        }
    };
    @Json(name = "expTime")
    private String expirationTime;
    @Json(name = "store")
    private boolean store;

    public InAppMessageInboxConfig() {
    }

    public InAppMessageInboxConfig(Parcel in) {
        // The boolean travels as one byte, so any non-zero byte reads as true; store is read
        // before expirationTime to match writeToParcel.
        store = in.readByte() != 0;
        expirationTime = in.readString();
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public boolean isStore() {
        return store;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (store ? 1 : 0));
        dest.writeString(expirationTime);
    }
}
