/*
 * Describes a custom in-app content variant for one language: a URL, a location string and a
 * display duration. Fields map from JSON by name. They cross process boundaries as a Parcel in the
 * order language, url, location, duration.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

@NullSafe
public final class InAppMessageCustomContent implements Parcelable {

    public static final Creator<InAppMessageCustomContent> CREATOR = new Creator<InAppMessageCustomContent>() {
        public InAppMessageCustomContent createFromParcel(Parcel p) {
            return new InAppMessageCustomContent(p);
        }

        public InAppMessageCustomContent[] newArray(int s) {
            return new InAppMessageCustomContent[s];
        }
    };

    @Json(name = "language")
    @RequiredField
    private String language;

    @Json(name = "url")
    @RequiredField
    private String url;

    @Json(name = "location")
    @RequiredField
    private String location;

    /**
     * An int, so it is 0 when never set; the unit is not fixed here.
     */
    @Json(name = "displayDuration")
    private int displayDuration;

    public InAppMessageCustomContent() {
    }

    public int getDisplayDuration() {
        return this.displayDuration;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getLocation() {
        return this.location;
    }

    public String getUrl() {
        return this.url;
    }

    public InAppMessageCustomContent(Parcel in) {
        this.language = in.readString();
        this.url = in.readString();
        this.location = in.readString();
        // Read last as a plain int, matching the writeInt at the end of writeToParcel; reordering
        // either side corrupts every field read after the change.
        this.displayDuration = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.url);
        dest.writeString(this.location);
        dest.writeInt(this.displayDuration);
    }
}
