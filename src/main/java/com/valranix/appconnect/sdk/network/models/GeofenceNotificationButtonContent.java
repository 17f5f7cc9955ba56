/*
 * Describes one action button of a geofence notification: an id, its label, an action string and
 * an action URI, all kept in final fields. The only declared constructor reads from a Parcel.
 * Moshi's Json annotation names each field for JSON mapping.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.squareup.moshi.Json;

@NullSafe
public class GeofenceNotificationButtonContent implements AppConnectNotificationButton, Parcelable {
    public static final Creator<GeofenceNotificationButtonContent> CREATOR = new Creator<GeofenceNotificationButtonContent>() {
        public GeofenceNotificationButtonContent createFromParcel(Parcel source) {
            return new GeofenceNotificationButtonContent(source);
        }

        public GeofenceNotificationButtonContent[] newArray(int size) {
            return new GeofenceNotificationButtonContent[size];
        }
    };
    @Json(name = "buttonId")
    private final String buttonId;
    @Json(name = "text")
    private final String text;
    @Json(name = "action")
    private final String action;
    @Json(name = "actionURI")
    private final String actionURI;

    /**
     * Reads the four strings in the exact order writeToParcel writes them; the fields are final,
     * so this constructor is the only place they get values.
     */
    public GeofenceNotificationButtonContent(Parcel parcel) {
        this.buttonId = parcel.readString();
        this.text = parcel.readString();
        this.action = parcel.readString();
        this.actionURI = parcel.readString();
    }

    public String getAction() {
        return this.action;
    }

    /**
     * The action URI is returned as stored; no parsing happens here.
     */
    public String getActionURI() {
        return this.actionURI;
    }

    public String getButtonId() {
        return this.buttonId;
    }

    public String getText() {
        return this.text;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buttonId);
        dest.writeString(this.text);
        dest.writeString(this.action);
        dest.writeString(this.actionURI);
    }
}
