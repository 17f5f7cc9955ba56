/*
 * Carries the latest alerts, messages and hints, plus failure and no-data flags with their
 * messages, and can travel in an Android Parcel. writeToParcel and the Parcel constructor go
 * through the fields in one shared order, starting with the base-class state. Each list holds
 * NotificationListLineMobileOutput lines and is parcelled through that type's own parcel code.
 */
package com.solrotro.pfm.output.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

public class NotificationLastMobileOutput extends BaseGsonOutput implements Parcelable {
    public boolean callFailed;
    public String failMessage;
    public boolean noData;
    public String noDataMessage;
    public List<NotificationListLineMobileOutput> listAlerts;
    public List<NotificationListLineMobileOutput> listMessages;
    public List<NotificationListLineMobileOutput> listHints;

    public NotificationLastMobileOutput() {
    }

    protected NotificationLastMobileOutput(Parcel in) {
        super.readFromParcel(in);
        // Booleans travel as one byte each, 1 for true and 0 for false; on read, any nonzero byte
        // counts as true.
        this.callFailed = in.readByte() != 0x00;
        this.failMessage = in.readString();
        this.noData = in.readByte() != 0x00;
        this.noDataMessage = in.readString();
        // Each list is rebuilt with the line type's CREATOR, pairing with writeTypedList on the
        // write side. The three lists must stay in alerts, messages, hints order on both sides.
        this.listAlerts = in.createTypedArrayList(NotificationListLineMobileOutput.CREATOR);
        this.listMessages = in.createTypedArrayList(NotificationListLineMobileOutput.CREATOR);
        this.listHints = in.createTypedArrayList(NotificationListLineMobileOutput.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel);
        parcel.writeByte(this.callFailed ? (byte) 0x01 : (byte) 0x00);
        parcel.writeString(this.failMessage);
        parcel.writeByte(this.noData ? (byte) 0x01 : (byte) 0x00);
        parcel.writeString(this.noDataMessage);
        parcel.writeTypedList(this.listAlerts);
        parcel.writeTypedList(this.listMessages);
        parcel.writeTypedList(this.listHints);
    }

    /**
     * Used by Android, and by any outer parcel, to rebuild this object through the protected
     * Parcel constructor.
     */
    public static final Creator<NotificationLastMobileOutput> CREATOR = new Creator<NotificationLastMobileOutput>() {
        public NotificationLastMobileOutput createFromParcel(Parcel parcel) {
            return new NotificationLastMobileOutput(parcel);
        }

        public NotificationLastMobileOutput[] newArray(int size) {
            return new NotificationLastMobileOutput[size];
        }
    };


}
