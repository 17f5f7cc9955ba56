/*
 * Carries a login notification's type, two texts, an event id and a challenge, and can be passed
 * through an Android Parcel. writeToParcel writes the base-class state and then the five strings.
 * The constructor that takes a Parcel reads them back in that same order.
 */
package com.solrotro.pfm.output.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class IsubeLoginNotificationOutput extends BaseGsonOutput implements Parcelable {

    public String notificationType;
    public String messageKeyText;
    public String informationText;
    public String eventId;
    public String challenge;

    public IsubeLoginNotificationOutput() {
    }

    /**
     * Lets Android rebuild instances from a parcel: createFromParcel hands the parcel to the
     * Parcel constructor, and newArray makes an empty typed array of the requested size.
     */
    public static final Creator<IsubeLoginNotificationOutput> CREATOR = new Creator() {
        public IsubeLoginNotificationOutput createFromParcel(Parcel parcel) {
            return new IsubeLoginNotificationOutput(parcel);
        }

        public IsubeLoginNotificationOutput[] newArray(int arraySize) {
            return new IsubeLoginNotificationOutput[arraySize];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes: base state, then notificationType,
     * messageKeyText, informationText, eventId and challenge. Reordering only one side shifts
     * every later string into the wrong field.
     */
    public IsubeLoginNotificationOutput(Parcel in) {
        super.readFromParcel(in);
        this.notificationType = in.readString();
        this.messageKeyText = in.readString();
        this.informationText = in.readString();
        this.eventId = in.readString();
        this.challenge = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel);
        parcel.writeString(this.notificationType);
        parcel.writeString(this.messageKeyText);
        parcel.writeString(this.informationText);
        parcel.writeString(this.eventId);
        parcel.writeString(this.challenge);
    }
}
