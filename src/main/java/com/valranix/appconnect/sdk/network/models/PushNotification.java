/*
 * Represents a push notification whose fields are final except the attributes map, made by
 * PushNotification.Builder through build(), from a Parcel through CREATOR, or from JSON using the
 * @Json names. Builder holds public mutable fields. The constructor that takes a builder copies
 * each one through the builder's static accessors, so the notification shares the builder's
 * buttons list and attributes map rather than copying them. writeToParcel and the Parcel
 * constructor keep one field order, and getRequestCode derives an int from pushId and scheduleId
 * on every call.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.valranix.appconnect.sdk.util.NotificationIdUtil;
import com.valranix.appconnect.sdk.util.time.SystemCurrentTimeProvider;
import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NullSafe
public final class PushNotification implements Parcelable {

    /**
     * Returned by getNotificationId and, together with scheduleId, fed into getRequestCode.
     */
    @Json(name = "pushId")
    private final String pushId;

    @Json(name = "scheduleId")
    private final String scheduleId;

    @Json(name = "title")
    @RequiredField
    private final String title;

    @Json(name = "body")
    @RequiredField
    private final String body;

    @Json(name = "actionType")
    private final String actionType;

    @Json(name = "actionTargetUrl")
    private final String actionTargetUrl;

    @Json(name = "mediaUrl")
    private final String mediaUrl;

    /**
     * Buttons are PushNotificationButton objects, parceled with that class's CREATOR.
     */
    @Json(name = "buttons")
    private final List<PushNotificationButton> buttons;

    /**
     * Expiration time, store and customer id stay raw strings; nothing here parses them.
     */
    @Json(name = "expTime")
    private final String expTime;

    @Json(name = "store")
    private final String store;

    @Json(name = "cid")
    private final String cid;

    @Json(name = "source")
    private final String source;

    @Json(name = "sound")
    private final String sound;

    /**
     * The only non-final field, so setAttributes can replace it after construction.
     */
    @Json(name = "attrs")
    private Map<String, String> attributes;

    /**
     * Serialized under the short key cnrules and exposed through getConversionRules.
     */
    @Json(name = "cnrules")
    private final String cnrules;

    /**
     * Copies each builder field by reference at build time. Later setter calls on the same builder
     * do not change this notification, but edits to a shared buttons list or attributes map do
     * show through.
     */
    public PushNotification(PushNotification.Builder builder) {
        pushId = PushNotification.Builder.getPushId(builder);
        scheduleId = PushNotification.Builder.getScheduleId2(builder);
        title = PushNotification.Builder.getTitle(builder);
        // Body comes from the builder's body field, which the Builder constructor sets and setBody
        // can overwrite.
        body = PushNotification.Builder.getContentBody2(builder);
        actionType = PushNotification.Builder.getActionType2(builder);
        actionTargetUrl = PushNotification.Builder.getActionUrl2(builder);
        mediaUrl = PushNotification.Builder.getNotificationImageUrl2(builder);
        buttons = PushNotification.Builder.getButtons2(builder);
        expTime = PushNotification.Builder.getExpirationTime2(builder);
        store = PushNotification.Builder.getStore2(builder);
        cid = PushNotification.Builder.getCid(builder);
        source = PushNotification.Builder.getSource2(builder);
        sound = PushNotification.Builder.getSound2(builder);
        // getAttributes2 returns a raw Map, so this assignment is unchecked; it is null if the
        // builder never set attributes.
        attributes = PushNotification.Builder.getAttributes2(builder);
        cnrules = PushNotification.Builder.getConversionRules2(builder);
    }


    public String getActionType() {
        return actionType;
    }

    /**
     * The getter name differs from the field and JSON key actionTargetUrl.
     */
    public String getActionUrl() {
        return actionTargetUrl;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<PushNotificationButton> getButtons() {
        return buttons;
    }

    public String getContentBody() {
        return body;
    }

    public String getContentTitle() {
        return title;
    }

    public String getConversionRules() {
        return cnrules;
    }

    public String getCustomerId() {
        return cid;
    }

    public String getExpirationTime() {
        return expTime;
    }

    public String getNotificationId() {
        return pushId;
    }

    public String getNotificationImageUrl() {
        return mediaUrl;
    }

    /**
     * Nothing is cached: each call passes pushId, scheduleId and a new SystemCurrentTimeProvider
     * to NotificationIdUtil.generateNotificationId and returns its result, so whether two calls
     * agree depends on that utility.
     */
    public int getRequestCode() {
        return NotificationIdUtil.generateNotificationId(pushId, scheduleId, SystemCurrentTimeProvider.newInstance());
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getSound() {
        return sound;
    }

    public String getSource() {
        return source;
    }

    public String getStore() {
        return store;
    }

    /**
     * Takes only a HashMap, unlike Builder.setAttributes which takes any Map, and replaces the map
     * rather than merging into it.
     */
    public void setAttributes(HashMap<String, String> attributes) {
        this.attributes = attributes;
    }

    /**
     * Prints every field, including title, body and attributes, in declaration order.
     */
    @Override
    public String toString() {
        return "PushNotification{" +
               "pushId='" + pushId + '\'' +
               ", scheduleId='" + scheduleId + '\'' +
               ", title='" + title + '\'' +
               ", body='" + body + '\'' +
               ", actionType='" + actionType + '\'' +
               ", actionTargetUrl='" + actionTargetUrl + '\'' +
               ", mediaUrl='" + mediaUrl + '\'' +
               ", buttons='" + buttons + '\'' +
               ", expTime='" + expTime + '\'' +
               ", store='" + store + '\'' +
               ", cid='" + cid + '\'' +
               ", source='" + source + '\'' +
               ", sound='" + sound + '\'' +
               ", attributes=" + attributes +
               ", cnrules='" + cnrules + '\'' +
               '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fifteen values in a fixed order that the Parcel constructor reads back in the same
        // sequence, so adding or moving a field means changing both methods together.
        dest.writeString(pushId);
        dest.writeString(scheduleId);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(actionType);
        dest.writeString(actionTargetUrl);
        dest.writeString(mediaUrl);
        dest.writeTypedList(buttons);
        dest.writeString(expTime);
        dest.writeString(store);
        dest.writeString(cid);
        dest.writeString(source);
        dest.writeString(sound);
        // Entries use Parcel's generic value encoding and are read back by readMap with HashMap's
        // class loader.
        dest.writeMap(attributes);
        dest.writeString(cnrules);
    }

    public PushNotification(Parcel in) {
        pushId = in.readString();
        scheduleId = in.readString();
        title = in.readString();
        body = in.readString();
        actionType = in.readString();
        actionTargetUrl = in.readString();
        mediaUrl = in.readString();
        // Buttons are rebuilt with PushNotificationButton.CREATOR, matching the writeTypedList
        // call in writeToParcel.
        buttons = in.createTypedArrayList(PushNotificationButton.CREATOR);
        expTime = in.readString();
        store = in.readString();
        cid = in.readString();
        source = in.readString();
        sound = in.readString();
        // readMap fills an existing map, so one is made first; as a result attributes is never
        // null on an unparceled notification.
        attributes = new HashMap<>();
        in.readMap(attributes, HashMap.class.getClassLoader());
        cnrules = in.readString();
    }

    /**
     * Declared after the Parcel constructor it calls; Android finds it by the static field name
     * CREATOR when unparceling.
     */
    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    /**
     * Mutable builder whose public fields can be set directly or through chainable setters. Title
     * and body come from the constructor and every other field starts null.
     */
    public static class Builder {
        public String title;
        public String scheduleId;
        public String cnrules;
        public String pushId;
        public String actionType;
        public String actionTargetUrl;
        public String mediaUrl;
        public List<PushNotificationButton> buttons;
        public String expTime;
        public String store;
        public String cid;
        public String source;
        public String sound;
        public Map<String, String> attributes;
        public String body;

        public Builder(String title, String contentBody) {
            this.title = title;
            this.body = contentBody;
        }

        /**
         * These static accessors serve the outer PushNotification constructor, which reads each
         * builder field through them.
         */
        public static String getActionType2(PushNotification.Builder builder) {
            return builder.actionType;
        }

        public static String getActionUrl2(PushNotification.Builder builder) {
            return builder.actionTargetUrl;
        }

        public static Map getAttributes2(PushNotification.Builder builder) {
            return builder.attributes;
        }

        public static List getButtons2(PushNotification.Builder builder) {
            return builder.buttons;
        }

        public static String getConversionRules2(PushNotification.Builder builder) {
            return builder.cnrules;
        }

        public static String getContentBody2(PushNotification.Builder builder) {
            return builder.body;
        }

        public static String getCid(PushNotification.Builder builder) {
            return builder.cid;
        }

        public static String getExpirationTime2(PushNotification.Builder builder) {
            return builder.expTime;
        }

        public static String getNotificationImageUrl2(PushNotification.Builder builder) {
            return builder.mediaUrl;
        }

        public static String getPushId(PushNotification.Builder builder) {
            return builder.pushId;
        }

        public static String getScheduleId2(PushNotification.Builder builder) {
            return builder.scheduleId;
        }

        public static String getSound2(PushNotification.Builder builder) {
            return builder.sound;
        }

        public static String getSource2(PushNotification.Builder builder) {
            return builder.source;
        }

        public static String getStore2(PushNotification.Builder builder) {
            return builder.store;
        }

        public static String getTitle(PushNotification.Builder builder) {
            return builder.title;
        }

        /**
         * Each call makes a new PushNotification from the builder's current fields; no field is
         * checked here, so null title or body values pass through.
         */
        public PushNotification build() {
            return new PushNotification(this);
        }

        public PushNotification.Builder setActionTargetUrl(String actionTargetUrl) {
            this.actionTargetUrl = actionTargetUrl;
            return this;
        }

        public PushNotification.Builder setActionType(String actionType) {
            this.actionType = actionType;
            return this;
        }

        public PushNotification.Builder setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        /**
         * Overrides the body given to the constructor; setTitle does the same for title.
         */
        public PushNotification.Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public PushNotification.Builder setButtons(List<PushNotificationButton> buttons) {
            this.buttons = buttons;
            return this;
        }

        public PushNotification.Builder setCid(String cid) {
            this.cid = cid;
            return this;
        }

        public PushNotification.Builder setConversionRules(String cnrules) {
            this.cnrules = cnrules;
            return this;
        }

        public PushNotification.Builder setExpTime(String expTime) {
            this.expTime = expTime;
            return this;
        }

        public PushNotification.Builder setMediaUrl(String mediaUrl) {
            this.mediaUrl = mediaUrl;
            return this;
        }

        public PushNotification.Builder setPushId(String pushId) {
            this.pushId = pushId;
            return this;
        }

        public PushNotification.Builder setScheduleId(String scheduleId) {
            this.scheduleId = scheduleId;
            return this;
        }

        public PushNotification.Builder setSound(String sound) {
            this.sound = sound;
            return this;
        }

        public PushNotification.Builder setSource(String source) {
            this.source = source;
            return this;
        }

        public PushNotification.Builder setStore(String store) {
            this.store = store;
            return this;
        }

        public PushNotification.Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
