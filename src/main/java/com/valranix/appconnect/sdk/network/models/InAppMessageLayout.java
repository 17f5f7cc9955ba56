/*
 * Carries a layout's client type string, named clientType in JSON, and sends it through a Parcel
 * as one string, so writeToParcel and the Parcel constructor stay symmetric.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

@NullSafe
public final class InAppMessageLayout implements Parcelable {

    public static final Creator<InAppMessageLayout> CREATOR = new Creator<InAppMessageLayout>() {
        @Override
        public InAppMessageLayout createFromParcel(Parcel in) {
            return new InAppMessageLayout(in);
        }

        @Override
        public InAppMessageLayout[] newArray(int size) {
            return new InAppMessageLayout[size];
        }
    };
    @Json(name = "clientType")
    private String clientType;

    public InAppMessageLayout() {
    }

    public InAppMessageLayout(Parcel in) {
        // A null clientType written by writeToParcel comes back as null here.
        clientType = in.readString();
    }

    public String getClientType() {
        return clientType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clientType);
    }
}
