/*
 * Holds one language's name, a nullable noMessage flag and that language's message items, with
 * getters and setters, and is Parcelable so it can be an element of
 * ClientRemoteLanguageContainerMobileOutput's list. After the base fields, writeToParcel writes
 * the name, the flag and then the list. The Parcel constructor reads the same three values in the
 * same order and uses ClientRemoteLanguageListItemMobileOutput's class loader for the items.
 */
package com.solrotro.pfm.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class ClientRemoteLanguageListMobileOutput extends BaseGsonOutput implements Parcelable {
    private String langName;
    /**
     * Boxed so it can be null; writeValue and readValue keep that null across a parcel.
     */
    private Boolean noMessage;
    private List<ClientRemoteLanguageListItemMobileOutput> langMessageList;

    public String getLangName () {
        return langName;
    }

    public void setLangName (String langName) {
        this.langName = langName;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<ClientRemoteLanguageListItemMobileOutput> getLangMessageList () {
        return langMessageList;
    }

    public void setLangMessageList (List<ClientRemoteLanguageListItemMobileOutput> langMessageList) {
        this.langMessageList = langMessageList;
    }

    public Boolean getNoMessage () {
        return noMessage;
    }

    public void setNoMessage (Boolean noMessage) {
        this.noMessage = noMessage;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeString(this.langName);
        dest.writeValue(this.noMessage);
        dest.writeList(this.langMessageList);
    }

    public ClientRemoteLanguageListMobileOutput () {
    }

    protected ClientRemoteLanguageListMobileOutput (Parcel in) {
        super.readFromParcel(in);
        this.langName = in.readString();
        this.noMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Created fresh before readList fills it, so the list is never null after unparceling.
        this.langMessageList = new ArrayList<ClientRemoteLanguageListItemMobileOutput>();
        in.readList(this.langMessageList, ClientRemoteLanguageListItemMobileOutput.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClientRemoteLanguageListMobileOutput> CREATOR = new Parcelable.Creator<ClientRemoteLanguageListMobileOutput>() {
        public ClientRemoteLanguageListMobileOutput createFromParcel (Parcel source) {
            return new ClientRemoteLanguageListMobileOutput(source);
        }

        public ClientRemoteLanguageListMobileOutput[] newArray (int size) {
            return new ClientRemoteLanguageListMobileOutput[size];
        }
    };
}
