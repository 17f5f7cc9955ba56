/*
 * Represents one notification button with an id, label text, an action and an action URI, all
 * final. Instances come from a Parcel through CREATOR or from Builder.build(), whose constructor
 * copies the four builder fields through the builder's static accessors. writeToParcel and the
 * Parcel constructor handle buttonId, text, action and actionURI in that same order.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

/**
 * The getters implement AppConnectNotificationButton, so code can use this type through that
 * interface.
 */
public class PushNotificationButton implements AppConnectNotificationButton, Parcelable {

    @Json(name = "buttonId")
    private final String buttonId;

    @Json(name = "text")
    private final String text;

    @Json(name = "action")
    private final String action;

    @Json(name = "actionURI")
    private final String actionURI;

    @Override
    public String getAction() {
        return action;
    }

    @Override
    public String getActionURI() {
        return actionURI;
    }

    @Override
    public String getButtonId() {
        return buttonId;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Four strings in a fixed order that the Parcel constructor reads back one for one; a null
        // string comes back as null.
        dest.writeString(buttonId);
        dest.writeString(text);
        dest.writeString(action);
        dest.writeString(actionURI);
    }

    public PushNotificationButton(Parcel in) {
        buttonId = in.readString();
        text = in.readString();
        action = in.readString();
        actionURI = in.readString();
    }

    /**
     * Copies the builder's values at construction, so later setter calls on that builder do not
     * affect this button.
     */
    public PushNotificationButton(PushNotificationButton.Builder builder) {
        buttonId = PushNotificationButton.Builder.getButtonId2(builder);
        text = PushNotificationButton.Builder.getText2(builder);
        action = PushNotificationButton.Builder.getAction2(builder);
        actionURI = PushNotificationButton.Builder.getActionURI2(builder);
    }

    public static final Creator<PushNotificationButton> CREATOR = new Creator<PushNotificationButton>() {
        @Override
        public PushNotificationButton createFromParcel(Parcel in) {
            return new PushNotificationButton(in);
        }

        @Override
        public PushNotificationButton[] newArray(int size) {
            return new PushNotificationButton[size];
        }
    };

    /**
     * Has only the implicit no-argument constructor, so any field never set stays null in the
     * built button.
     */
    public static class Builder {
        public String buttonId;
        public String text;
        public String action;
        public String actionURI;

        /**
         * Static accessors the PushNotificationButton constructor uses to read each builder field.
         */
        public static String getAction2(PushNotificationButton.Builder builder) {
            return builder.action;
        }

        public static String getActionURI2(PushNotificationButton.Builder builder) {
            return builder.actionURI;
        }

        public static String getButtonId2(PushNotificationButton.Builder builder) {
            return builder.buttonId;
        }

        public static String getText2(PushNotificationButton.Builder builder) {
            return builder.text;
        }

        /**
         * Returns a new button on each call, built from whatever the fields hold at that moment;
         * nothing is checked.
         */
        public PushNotificationButton build() {
            return new PushNotificationButton(this);
        }

        public PushNotificationButton.Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public PushNotificationButton.Builder setActionURI(String actionURI) {
            this.actionURI = actionURI;
            return this;
        }

        public PushNotificationButton.Builder setButtonId(String buttonId) {
            this.buttonId = buttonId;
            return this;
        }

        public PushNotificationButton.Builder setText(String text) {
            this.text = text;
            return this;
        }
    }
}
