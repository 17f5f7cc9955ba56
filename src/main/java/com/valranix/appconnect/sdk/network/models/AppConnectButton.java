/*
 * Button description mapped from JSON and passed between Android components through a Parcel. The
 * no-argument constructor leaves every field null, while CREATOR rebuilds instances from a Parcel
 * through the Parcel constructor. @NullSafe makes NullSafetyChecker fail a button whose buttonId
 * is null.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

@NullSafe
public final class AppConnectButton implements Parcelable {

    public AppConnectButton() {
    }

    @Json(name = "action")
    private String action;
    @Json(name = "actionURI")
    private String actionURI;
    @Json(name = "backgroundColor")
    private String backgroundColor;
    @RequiredField
    @Json(name = "buttonId")
    private String buttonId;
    @Json(name = "text")
    private String text;
    @Json(name = "textColor")
    private String textColor;
    @Json(name = "textToCopy")
    private String textToCopy;

    public String getAction() {
        return action;
    }

    public String getActionURI() {
        return actionURI;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getButtonId() {
        return buttonId;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTextToCopy() {
        return textToCopy;
    }

    /**
     * Reads the seven strings in exactly the order writeToParcel writes them (buttonId, text,
     * action, actionURI, textColor, backgroundColor, textToCopy), which differs from the field
     * declaration order. Changing either method alone would shift values into the wrong fields.
     */
    public AppConnectButton(final Parcel in) {
        buttonId = in.readString();
        text = in.readString();
        action = in.readString();
        actionURI = in.readString();
        textColor = in.readString();
        backgroundColor = in.readString();
        textToCopy = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(buttonId);
        dest.writeString(text);
        dest.writeString(action);
        dest.writeString(actionURI);
        dest.writeString(textColor);
        dest.writeString(backgroundColor);
        dest.writeString(textToCopy);
    }

    /**
     * Android looks up this public static field by the name CREATOR to unparcel the class, so it
     * must keep this name and these modifiers.
     */
    public static final Parcelable.Creator<AppConnectButton> CREATOR = new Parcelable.Creator<AppConnectButton>() {
        @Override
        public AppConnectButton createFromParcel(final Parcel source) {
            return new AppConnectButton(source);
        }

        @Override
        public AppConnectButton[] newArray(int size) {
            return new AppConnectButton[size];
        }
    };
}
