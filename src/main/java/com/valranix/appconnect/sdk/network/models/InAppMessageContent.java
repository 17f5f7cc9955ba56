/*
 * Holds one language version of an in-app message: a language code, title, text, a buttons-enabled
 * flag and a list of buttons. JSON maps it by the names shown. The Parcel form writes and reads
 * the five fields in the order language, text, title, flag, buttons.
 */
package com.valranix.appconnect.sdk.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.valranix.appconnect.sdk.network.NullSafe;
import com.valranix.appconnect.sdk.network.RequiredField;
import com.squareup.moshi.Json;

import java.util.List;

@NullSafe
public final class InAppMessageContent implements Parcelable {

    public static final Creator<InAppMessageContent> CREATOR = new Creator<InAppMessageContent>() {
        public InAppMessageContent createFromParcel(Parcel p) {
            return new InAppMessageContent(p);
        }

        public InAppMessageContent[] newArray(int s) {
            return new InAppMessageContent[s];
        }
    };

    @Json(name = "language")
    @RequiredField
    private String language;

    @Json(name = "text")
    @RequiredField
    private String text;

    @Json(name = "title")
    @RequiredField
    private String title;

    /**
     * Kept apart from buttons, so a list can exist while this flag is false; the code here does
     * not tie the two together.
     */
    @Json(name = "buttonsEnabled")
    private boolean buttonsEnabled;

    @Json(name = "buttons")
    private List<AppConnectButton> buttons;

    public InAppMessageContent() {
    }

    public List<AppConnectButton> getButtons() {
        return this.buttons;
    }

    public String getLanguage() {
        return this.language;
    }

    public String getText() {
        return this.text;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isButtonsEnabled() {
        return this.buttonsEnabled;
    }

    public InAppMessageContent(Parcel in) {
        this.language = in.readString();
        this.text = in.readString();
        this.title = in.readString();
        this.buttonsEnabled = in.readByte() != 0;
        // Buttons are rebuilt with AppConnectButton.CREATOR, matching writeTypedList, which writes
        // each element without its class name.
        this.buttons = in.createTypedArrayList(AppConnectButton.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.language);
        dest.writeString(this.text);
        dest.writeString(this.title);
        // The flag is written as one byte, 1 or 0, between title and buttons, the same spot the
        // constructor reads it from.
        dest.writeByte((byte) (this.buttonsEnabled ? 1 : 0));
        dest.writeTypedList(this.buttons);
    }
}
