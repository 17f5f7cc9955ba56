/*
 * Describes what fires an in-app message: a required event name, a delay, a display frequency and
 * two lists of conditions, filled from JSON and copied across a Parcel. writeToParcel and the
 * Parcel constructor handle the five fields in the same order, and both condition lists rely on
 * InAppMessageCondition.CREATOR.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

import java.util.List;

@NullSafe
public final class InAppMessageTrigger implements Parcelable {

    public static final Creator<InAppMessageTrigger> CREATOR = new Creator<InAppMessageTrigger>() {
        @Override
        public InAppMessageTrigger createFromParcel(Parcel in) {
            return new InAppMessageTrigger(in);
        }

        @Override
        public InAppMessageTrigger[] newArray(int size) {
            return new InAppMessageTrigger[size];
        }
    };

    @Json(name = "eventName")
    @RequiredField
    private String eventName;
    @Json(name = "delay")
    private int delay;
    /**
     * When the object is made through the no-argument constructor, this initializer stays in place
     * if the JSON has no displayFrequency key; the Parcel constructor overwrites it with whatever
     * was written, including null.
     */
    @Json(name = "displayFrequency")
    private String displayFrequency = "EVERY_TIME";
    @Json(name = "attributeConditions")
    private List<InAppMessageCondition> attributeConditions;
    @Json(name = "deviceConditions")
    private List<InAppMessageCondition> deviceConditions;

    public InAppMessageTrigger() {
    }

    public InAppMessageTrigger(Parcel in) {
        eventName = in.readString();
        delay = in.readInt();
        displayFrequency = in.readString();
        // Attribute conditions are read before device conditions, mirroring writeToParcel; a list
        // written as null comes back null.
        attributeConditions = in.createTypedArrayList(InAppMessageCondition.CREATOR);
        deviceConditions = in.createTypedArrayList(InAppMessageCondition.CREATOR);
    }

    public List<InAppMessageCondition> getAttributeConditions() {
        return attributeConditions;
    }

    public int getDelay() {
        return delay;
    }

    public List<InAppMessageCondition> getDeviceConditions() {
        return deviceConditions;
    }

    public String getDisplayFrequency() {
        return displayFrequency;
    }

    public String getEventName() {
        return eventName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventName);
        dest.writeInt(delay);
        dest.writeString(displayFrequency);
        dest.writeTypedList(attributeConditions);
        dest.writeTypedList(deviceConditions);
    }
}
