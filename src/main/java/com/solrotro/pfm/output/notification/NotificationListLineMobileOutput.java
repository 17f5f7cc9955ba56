/*
 * Describes one notification line: ids, type, status, campaign code, a text and a decimal
 * parameter, display texts, date parts, navigation data and an encrypted message text. It can be
 * put in an Android Parcel. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, after the base-class state.
 */
package com.solrotro.pfm.output.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class NotificationListLineMobileOutput extends BaseGsonOutput implements Parcelable {

    public String instanceId;
    public String subAppType;
    public String destinationURL;
    public String notificationType;
    public String recordStatus;
    public String campaignCode;
    public String paramValueText;
    public BigDecimal paramValueDecimal;
    public String infoText;
    public String messageKeyText;
    public String informationText;
    public String subAppColor;
    public String dateName;
    public String timeInfo;
    public String day;
    public String month;
    public boolean firstItem;
    public int ntfNavigation;
    public boolean fromActionButton;
    public boolean isSection;
    public String sectionHeader;
    public int message_id;
    public String encryptedMessageText;
    public String rulerFlag;

    public NotificationListLineMobileOutput() {
    }

    public NotificationListLineMobileOutput(Parcel in) {
        super.readFromParcel(in);
        this.instanceId = in.readString();
        this.subAppType = in.readString();
        this.destinationURL = in.readString();
        this.notificationType = in.readString();
        this.recordStatus = in.readString();
        this.campaignCode = in.readString();
        this.paramValueText = in.readString();
        // The decimal travels as a string, written with DecimalParser.toDecimalString and read
        // with DecimalParser.parseDecimal. Both calls must keep agreeing on the text form.
        this.paramValueDecimal = DecimalParser.parseDecimal(in.readString());
        this.infoText = in.readString();
        this.messageKeyText = in.readString();
        this.informationText = in.readString();
        this.subAppColor = in.readString();
        this.dateName = in.readString();
        this.timeInfo = in.readString();
        // Booleans here use an inverted int code that matches writeToParcel: 0 means true and 1
        // means false. For example, a firstItem of true is written as 0 and read back as 0 == 0,
        // which is true. Changing only one side flips the value.
        this.firstItem = in.readInt() == 0;
        this.ntfNavigation = in.readInt();
        // day and month are parcelled after ntfNavigation, not in their declared order, so keep
        // this position on both sides.
        this.day = in.readString();
        this.month = in.readString();
        this.fromActionButton = in.readInt() == 0;
        this.message_id = in.readInt();
        this.encryptedMessageText = in.readString();
        this.rulerFlag = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel);
        parcel.writeString(this.instanceId);
        parcel.writeString(this.subAppType);
        parcel.writeString(this.destinationURL);
        parcel.writeString(this.notificationType);
        parcel.writeString(this.recordStatus);
        parcel.writeString(this.campaignCode);
        parcel.writeString(this.paramValueText);
        parcel.writeString(DecimalParser.toDecimalString(this.paramValueDecimal));
        parcel.writeString(this.infoText);
        parcel.writeString(this.messageKeyText);
        parcel.writeString(this.informationText);
        parcel.writeString(this.subAppColor);
        parcel.writeString(this.dateName);
        parcel.writeString(this.timeInfo);
        // Writes 0 for true and 1 for false; the reader treats only 0 as true.
        parcel.writeInt(this.firstItem ? 0 : 1);
        parcel.writeInt(this.ntfNavigation);
        parcel.writeString(this.day);
        parcel.writeString(this.month);
        parcel.writeInt(this.fromActionButton ? 0 : 1);
        parcel.writeInt(this.message_id);
        parcel.writeString(this.encryptedMessageText);
        parcel.writeString(this.rulerFlag);
    }

    /**
     * Lets Android, and the typed list calls in NotificationLastMobileOutput, rebuild lines
     * through the Parcel constructor.
     */
    public static final Creator<NotificationListLineMobileOutput> CREATOR = new Creator() {
        public NotificationListLineMobileOutput createFromParcel(Parcel parcel) {
            return new NotificationListLineMobileOutput(parcel);
        }

        public NotificationListLineMobileOutput[] newArray(int arraySize) {
            return new NotificationListLineMobileOutput[arraySize];
        }
    };

}
