/*
 * Models a geofence-triggered push notification parsed from JSON. It keeps ids, sound, inbox
 * settings and conversion rules alongside a nested PushMessage. Title, body, image, action,
 * attributes and buttons all come from that message through forwarding getters. It travels between
 * components as a Parcelable whose constructor and writeToParcel share one field order.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.goal.GoalPayloadItem;
import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.util.NotificationIdUtil;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;
import com.squareup.moshi.Json;

import java.util.List;
import java.util.Map;

@NullSafe
public final class GeofenceNotification implements Parcelable {
    public static final Creator<GeofenceNotification> CREATOR = new Creator<GeofenceNotification>() {
        public GeofenceNotification createFromParcel(Parcel source) {
            return new GeofenceNotification(source);
        }

        public GeofenceNotification[] newArray(int size) {
            return new GeofenceNotification[size];
        }
    };
    @Json(name = "message")
    @RequiredField
    private PushMessage message = PushMessage.EMPTY;
    @Json(name = "pushId")
    private String pushId;
    @Json(name = "scheduleId")
    private String scheduleId;
    @Json(name = "sound")
    private String sound;
    @Json(name = "inboxConf")
    private GeofenceInboxConfig inboxConfig;
    @Json(name = "cnrules")
    private List<GoalPayloadItem> cnrules;

    /**
     * Field read order must match writeToParcel exactly: pushId, scheduleId, message, sound,
     * inboxConfig, cnrules.
     */
    public GeofenceNotification(Parcel in) {
        this.pushId = in.readString();
        this.scheduleId = in.readString();
        this.message = in.readParcelable(PushMessage.class.getClassLoader());
        this.sound = in.readString();
        this.inboxConfig = in.readParcelable(GeofenceInboxConfig.class.getClassLoader());
        // The list is read back as a plain ArrayList using GoalPayloadItem's class loader,
        // matching the untyped writeList call in writeToParcel.
        this.cnrules = in.readArrayList(GoalPayloadItem.class.getClassLoader());
    }

    public GeofenceNotification() {
    }

    public String getActionType() {
        return this.message.getActionType();
    }

    public String getActionUrl() {
        return this.message.getActionTargetUrl();
    }

    public Map<String, String> getAttributes() {
        return this.message.getParameters();
    }

    public List<GeofenceNotificationButtonContent> getButtons() {
        return this.message.getButtons();
    }

    public String getContentBody() {
        return this.message.getText();
    }

    public String getContentTitle() {
        return this.message.getTitle();
    }

    public List<GoalPayloadItem> getConversionRules() {
        return this.cnrules;
    }

    public GeofenceInboxConfig getInboxConfig() {
        return this.inboxConfig;
    }

    /**
     * The notification id is the pushId field; no separate id field exists.
     */
    public String getNotificationId() {
        return this.pushId;
    }

    public String getNotificationImageUrl() {
        return this.message.getImageUrl();
    }

    /**
     * Recomputed on every call from pushId, scheduleId and a new SystemCurrentTimeProvider, and
     * nothing is stored; whether two calls agree rests on NotificationIdUtil.
     */
    public int getRequestCode() {
        return NotificationIdUtil.generateNotificationId(this.pushId, this.scheduleId, SystemCurrentTimeProvider.newInstance());
    }

    public String getScheduleId() {
        return this.scheduleId;
    }

    public String getSound() {
        return this.sound;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pushId);
        dest.writeString(this.scheduleId);
        // message and inboxConfig go in through writeParcelable, which records their class, so
        // readParcelable can rebuild them with the given loader.
        dest.writeParcelable(this.message, flags);
        dest.writeString(this.sound);
        dest.writeParcelable(this.inboxConfig, flags);
        dest.writeList(this.cnrules);
    }
}
