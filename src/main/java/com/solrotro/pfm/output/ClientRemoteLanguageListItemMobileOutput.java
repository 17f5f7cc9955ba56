package com.solrotro.pfm.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

/**
 * One message of a language: its key and text.
 */
public class ClientRemoteLanguageListItemMobileOutput extends BaseGsonOutput implements Parcelable {
    private String messageKey;
    private String messageText;

    public String getMessageKey () {
        return messageKey;
    }

    public void setMessageKey (String messageKey) {
        this.messageKey = messageKey;
    }

    public String getMessageText () {
        return messageText;
    }

    public void setMessageText (String messageText) {
        this.messageText = messageText;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.messageKey);
        dest.writeString(this.messageText);
    }

    public ClientRemoteLanguageListItemMobileOutput () {
    }

    protected ClientRemoteLanguageListItemMobileOutput (Parcel in) {
        super.readFromParcel(in);
        this.messageKey = in.readString();
        this.messageText = in.readString();
    }

    public static final Parcelable.Creator<ClientRemoteLanguageListItemMobileOutput> CREATOR = new Parcelable.Creator<ClientRemoteLanguageListItemMobileOutput>() {
        public ClientRemoteLanguageListItemMobileOutput createFromParcel (Parcel source) {
            return new ClientRemoteLanguageListItemMobileOutput(source);
        }

        public ClientRemoteLanguageListItemMobileOutput[] newArray (int size) {
            return new ClientRemoteLanguageListItemMobileOutput[size];
        }
    };
}
