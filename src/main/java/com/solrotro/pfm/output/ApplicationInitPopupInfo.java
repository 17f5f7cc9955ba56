/*
 * Holds one popup's title, message, button labels and integer type and button action codes, and
 * moves it between Android components as a Parcel. writeToParcel writes the base fields and then
 * these seven values, and the protected Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.solrotro.pfm.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class ApplicationInitPopupInfo extends BaseGsonOutput implements Parcelable {

    public int popupType;
    public String popupMessage;
    public String mainActionButtonText;
    public String cancelButtonText;
    public String popupTitle;
    public int mainButtonAction;
    public int cancelButtonAction;

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        // Base fields go first because the Parcel constructor calls super.readFromParcel before it
        // reads this class's values.
        super.writeToParcel(dest);
        dest.writeInt(this.popupType);
        dest.writeString(this.popupMessage);
        dest.writeString(this.mainActionButtonText);
        dest.writeString(this.cancelButtonText);
        dest.writeString(this.popupTitle);
        dest.writeInt(this.mainButtonAction);
        dest.writeInt(this.cancelButtonAction);
    }

    public ApplicationInitPopupInfo () {
    }

    /**
     * Reads ints and strings in the exact order writeToParcel wrote them; a Parcel holds values by
     * position with no field names, so any mismatch shifts every later value.
     */
    protected ApplicationInitPopupInfo (Parcel in) {
        super.readFromParcel(in);
        this.popupType = in.readInt();
        this.popupMessage = in.readString();
        this.mainActionButtonText = in.readString();
        this.cancelButtonText = in.readString();
        this.popupTitle = in.readString();
        this.mainButtonAction = in.readInt();
        this.cancelButtonAction = in.readInt();
    }

    public static final Parcelable.Creator<ApplicationInitPopupInfo> CREATOR = new Parcelable.Creator<ApplicationInitPopupInfo>() {
        public ApplicationInitPopupInfo createFromParcel (Parcel source) {
            return new ApplicationInitPopupInfo(source);
        }

        public ApplicationInitPopupInfo[] newArray (int size) {
            return new ApplicationInitPopupInfo[size];
        }
    };
}
