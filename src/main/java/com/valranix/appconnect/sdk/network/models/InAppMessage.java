/*
 * Models one in-app message as received from JSON. It holds the id, default language, triggers,
 * localized and custom contents, schedule, inbox settings and conversion rules, plus a flag for
 * messages handled outside the SDK. It round-trips through a Parcel, writing and reading its nine
 * fields in one fixed order. Arrays of Parcelable items are stored as typed arrays and single
 * objects through writeParcelable.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

@NullSafe
public final class InAppMessage implements Parcelable {

    public static final Creator<InAppMessage> CREATOR = new Creator<InAppMessage>() {
        public InAppMessage createFromParcel(Parcel p) {
            return new InAppMessage(p);
        }

        public InAppMessage[] newArray(int s) {
            return new InAppMessage[s];
        }
    };

    @Json(name = "inappMessageId")
    @RequiredField
    private String inappMessageId;

    @Json(name = "defaultLanguage")
    @RequiredField
    private String defaultLanguage;

    /**
     * A primitive boolean, so it reads false whenever the value was never set.
     */
    @Json(name = "handledOutsideSDK")
    private boolean handledOutsideSDK;

    @Json(name = "triggers")
    @RequiredField
    private InAppMessageTrigger[] triggers;

    @Json(name = "contents")
    private InAppMessageContent[] contents;

    @Json(name = "customContents")
    private InAppMessageCustomContent[] customContents;

    @Json(name = "schedule")
    private InAppMessageSchedule schedule;

    @Json(name = "inboxConfig")
    private InAppMessageInboxConfig inboxConfig;

    @Json(name = "cnrules")
    private GoalPayloadItem[] conversionRules;

    public InAppMessage() {
    }

    /**
     * Array getters hand out the stored array itself, not a copy, so changes made by a caller are
     * seen by this object.
     */
    public InAppMessageContent[] getContents() {
        return this.contents;
    }

    public GoalPayloadItem[] getConversionRules() {
        return this.conversionRules;
    }

    public InAppMessageCustomContent[] getCustomContents() {
        return this.customContents;
    }

    public String getDefaultLanguage() {
        return this.defaultLanguage;
    }

    public String getInappMessageId() {
        return this.inappMessageId;
    }

    public InAppMessageInboxConfig getInboxConfig() {
        return this.inboxConfig;
    }

    public InAppMessageSchedule getSchedule() {
        return this.schedule;
    }

    public InAppMessageTrigger[] getTriggers() {
        return this.triggers;
    }

    public boolean isHandledOutsideSDK() {
        return this.handledOutsideSDK;
    }

    /**
     * The read order must mirror writeToParcel field for field; typed arrays are rebuilt with each
     * element type's CREATOR, because writeTypedArray stores no class names.
     */
    public InAppMessage(Parcel in) {
        this.inappMessageId = in.readString();
        this.defaultLanguage = in.readString();
        this.handledOutsideSDK = in.readByte() != 0;
        this.triggers = (InAppMessageTrigger[]) in.createTypedArray(InAppMessageTrigger.CREATOR);
        this.contents = (InAppMessageContent[]) in.createTypedArray(InAppMessageContent.CREATOR);
        this.customContents = (InAppMessageCustomContent[]) in.createTypedArray(InAppMessageCustomContent.CREATOR);
        // schedule and inboxConfig use readParcelable with their own class loaders because
        // writeParcelable stored the class name before their data.
        this.schedule = in.readParcelable(InAppMessageSchedule.class.getClassLoader());
        this.inboxConfig = in.readParcelable(InAppMessageInboxConfig.class.getClassLoader());
        this.conversionRules = (GoalPayloadItem[]) in.createTypedArray(GoalPayloadItem.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inappMessageId);
        dest.writeString(this.defaultLanguage);
        // The flag travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (this.handledOutsideSDK ? 1 : 0));
        dest.writeTypedArray(this.triggers, flags);
        dest.writeTypedArray(this.contents, flags);
        dest.writeTypedArray(this.customContents, flags);
        dest.writeParcelable(this.schedule, flags);
        dest.writeParcelable(this.inboxConfig, flags);
        dest.writeTypedArray(this.conversionRules, flags);
    }
}
