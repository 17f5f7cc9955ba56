/*
 * Models a push message with a required title and text, plus optional parameters, an action, an
 * image and buttons, read from JSON and sent across Parcels. Parameters travel as a serialized
 * HashMap and buttons use GeofenceNotificationButtonContent.CREATOR; the Parcel constructor reads
 * in the exact order writeToParcel writes.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NullSafe
public final class PushMessage implements Parcelable {

    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };
    /**
     * One shared instance from the no-argument constructor, so every field is null and all callers
     * get the same object.
     */
    public static final transient PushMessage EMPTY = new PushMessage();

    @Json(name = "title")
    @RequiredField
    private String title;

    @Json(name = "text")
    @RequiredField
    private String text;

    @Json(name = "parameters")
    private Map<String, String> parameters;

    @Json(name = "actionType")
    private String actionType;

    @Json(name = "actionTargetUrl")
    private String actionTargetUrl;

    @Json(name = "imageUrl")
    private String imageUrl;

    @Json(name = "buttons")
    private List<GeofenceNotificationButtonContent> buttons;

    public String getActionTargetUrl() {
        return actionTargetUrl;
    }

    public String getActionType() {
        return actionType;
    }

    public List<GeofenceNotificationButtonContent> getButtons() {
        return buttons;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Map<String, String> getParameters() {
        // When no parameters are set, each call returns a new empty map, so entries put into it
        // are not kept on the message.
        return parameters == null ? new HashMap<>() : parameters;
    }

    public String getText() {
        return text;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(text);
        // Null becomes an empty HashMap and any other map is copied into a HashMap, so the
        // Serializable written here is always a HashMap that the Parcel constructor's cast
        // accepts.
        dest.writeSerializable(parameters == null ? new HashMap<String, String>() : new HashMap<>(parameters));
        dest.writeString(actionType);
        dest.writeString(actionTargetUrl);
        dest.writeString(imageUrl);
        dest.writeTypedList(buttons);
    }

    public PushMessage(Parcel in) {
        title = in.readString();
        text = in.readString();

        // Unchecked cast; it holds because writeToParcel only writes a HashMap at this position.
        parameters = (HashMap<String, String>) in.readSerializable();

        actionType = in.readString();
        actionTargetUrl = in.readString();
        imageUrl = in.readString();
        buttons = in.createTypedArrayList(GeofenceNotificationButtonContent.CREATOR);
    }

    public PushMessage() {

    }
}
