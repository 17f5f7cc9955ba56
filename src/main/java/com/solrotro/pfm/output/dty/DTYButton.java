/*
 * Describes a button (texts, link targets and type labels) that can travel inside an Android
 * Parcel. writeToParcel first lets BaseGsonOutput write its own state and then writes the eight
 * strings, and the Parcel constructor reads them back in that same order. The dty summary, detail
 * and page classes pass CREATOR to createTypedArrayList to rebuild their button lists.
 */
package com.solrotro.pfm.output.dty;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

public class DTYButton extends BaseGsonOutput implements Parcelable {
    public String detailPageID;
    public String externalWebURL;
    public String nativeURL;
    public String response;
    public String title;
    public String type;
    public String visualType;
    public String webViewURL;

    public DTYButton() {
    }

    /**
     * The read order must mirror writeToParcel exactly. Swapping one pair on either side shifts
     * the values, so swapping response and title would put each one's text into the other field.
     */
    protected DTYButton(Parcel in) {
        super.readFromParcel(in);
        this.detailPageID = in.readString();
        this.externalWebURL = in.readString();
        this.nativeURL = in.readString();
        this.response = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.visualType = in.readString();
        this.webViewURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeString(this.detailPageID);
        out.writeString(this.externalWebURL);
        out.writeString(this.nativeURL);
        out.writeString(this.response);
        out.writeString(this.title);
        out.writeString(this.type);
        out.writeString(this.visualType);
        out.writeString(this.webViewURL);
    }

    public static final Parcelable.Creator<DTYButton> CREATOR = new Parcelable.Creator<DTYButton>() {
        @Override
        public DTYButton createFromParcel(Parcel in) {
            return new DTYButton(in);
        }

        @Override
        public DTYButton[] newArray(int size) {
            return new DTYButton[size];
        }
    };
}
