/*
 * Holds a list of per-language message lists plus two nullable Boolean flags behind getters and
 * setters, and is Parcelable so it can travel inside ApplicationInitWithPopupInfo. writeToParcel
 * writes the base fields, the first flag, the list and then the second flag, and the Parcel
 * constructor reads them back in that order. Each list element is unparceled with
 * ClientRemoteLanguageListMobileOutput's class loader.
 */
package com.solrotro.pfm.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class ClientRemoteLanguageContainerMobileOutput extends BaseGsonOutput implements Parcelable {
    /**
     * Boxed Boolean, so null is a valid state; writeValue and readValue carry that null through a
     * parcel, which a plain byte could not.
     */
    private Boolean rmClientMessage;
    private List<ClientRemoteLanguageListMobileOutput> langMessageList;
    private Boolean noMessageContainerList;

    public Boolean getRmClientMessage () {
        return rmClientMessage;
    }

    public void setRmClientMessage (Boolean rmClientMessage) {
        this.rmClientMessage = rmClientMessage;
    }

    /**
     * Returns the field itself, so a caller that modifies the list changes this object.
     */
    public List<ClientRemoteLanguageListMobileOutput> getLangMessageList () {
        return langMessageList;
    }

    public void setLangMessageList (List<ClientRemoteLanguageListMobileOutput> langMessageList) {
        this.langMessageList = langMessageList;
    }

    public Boolean getNoMessageContainerList () {
        return noMessageContainerList;
    }

    public void setNoMessageContainerList (Boolean noMessageContainerList) {
        this.noMessageContainerList = noMessageContainerList;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeValue(this.rmClientMessage);
        dest.writeList(this.langMessageList);
        dest.writeValue(this.noMessageContainerList);
    }

    public ClientRemoteLanguageContainerMobileOutput () {
    }

    protected ClientRemoteLanguageContainerMobileOutput (Parcel in) {
        super.readFromParcel(in);
        this.rmClientMessage = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A fresh ArrayList is created here for readList to fill, so the list is never null after
        // unparceling.
        this.langMessageList = new ArrayList<ClientRemoteLanguageListMobileOutput>();
        in.readList(this.langMessageList, ClientRemoteLanguageListMobileOutput.class.getClassLoader());
        this.noMessageContainerList = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ClientRemoteLanguageContainerMobileOutput> CREATOR = new Parcelable.Creator<ClientRemoteLanguageContainerMobileOutput>() {
        public ClientRemoteLanguageContainerMobileOutput createFromParcel (Parcel source) {
            return new ClientRemoteLanguageContainerMobileOutput(source);
        }

        public ClientRemoteLanguageContainerMobileOutput[] newArray (int size) {
            return new ClientRemoteLanguageContainerMobileOutput[size];
        }
    };
}
