/*
 * Carries an application-start response: a list of popups, counters, many boolean display
 * switches, messages, a remote language container and a pending login request, and round-trips it
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle fields in
 * exactly the same sequence, because a Parcel holds values by position with no names, and the base
 * fields come first. Booleans are packed as one byte each. Nested Parcelables go through
 * writeParcelable and readParcelable with their class loader, and the offers list uses the generic
 * writeList and readList pair.
 */
package com.solrotro.pfm.output;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.output.offers.OffersListItemOutput;
import com.solrotro.pfm.output.login.InternetBankingTokenLoginCheckPendingOutput;

import java.util.ArrayList;
import java.util.List;

public class ApplicationInitWithPopupInfo extends BaseGsonOutput implements Parcelable {

    /**
     * Empty list for objects made with the no-argument constructor; the Parcel constructor
     * replaces it with the list that createTypedArrayList builds from
     * ApplicationInitPopupInfo.CREATOR.
     */
    public List<ApplicationInitPopupInfo> popups = new ArrayList<ApplicationInitPopupInfo>();
    public int unreadTotalNtfCount; // type = int
    public int tokenResultAction; // type = int
    public boolean scn; // type = boolean
    public String userCustomerName; // type = java.lang.String
    public String windowObscureMessage; // type = java.lang.String
    /**
     * The defaults of 2 and 1 hold only for objects made with the no-argument constructor; the
     * Parcel constructor overwrites both with the values that were written.
     */
    public int windowObscureType = 2; // type = int
    public int windowObscureThreshold = 1; // type = int
    public boolean showPersonal; // type = boolean
    public boolean showCorporate; // type = boolean
    public boolean showAppointment; // type = boolean
    public boolean showAppointmentFtu;
    public boolean mc;
    public boolean dontShowProfilePhoto; // type = boolean

    public ClientRemoteLanguageContainerMobileOutput remoteLangMsgList;

    /**
     * Null until set; after unparceling it is non-null, because the Parcel constructor creates a
     * fresh ArrayList for readList to fill.
     */
    public List<OffersListItemOutput> publicOffers = null;
    public boolean showApplicationTracker = false;
    public boolean publicSessionVerified = false;
    public boolean fnetEnabled;

    public InternetBankingTokenLoginCheckPendingOutput internetBankingConfirmLoginRequestInfo;

    public boolean redirectToCepsubesi;
    public String redirectionMessage;
    public String prepaidRemainingMessage;

    @Override
    public int describeContents () {
        return 0;
    }

    @Override
    public void writeToParcel (Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(popups);
        dest.writeInt(this.unreadTotalNtfCount);
        dest.writeInt(this.tokenResultAction);
        // userCustomerName is written before scn, unlike the order of the field declarations; the
        // Parcel constructor follows this write order, and that order is the one that counts.
        dest.writeString(this.userCustomerName);
        dest.writeByte(scn ? (byte) 1 : (byte) 0);
        dest.writeString(this.windowObscureMessage);
        dest.writeInt(this.windowObscureType);
        dest.writeInt(this.windowObscureThreshold);
        // mc sits here, ahead of showPersonal, in both methods; moving it in only one of them
        // shifts every later byte and corrupts the rest of the read.
        dest.writeByte(mc ? (byte) 1 : (byte) 0);
        dest.writeByte(showPersonal ? (byte) 1 : (byte) 0);
        dest.writeByte(showCorporate ? (byte) 1 : (byte) 0);
        dest.writeByte(showAppointment ? (byte) 1 : (byte) 0);
        dest.writeByte(showAppointmentFtu ? (byte) 1 : (byte) 0);
        dest.writeParcelable(remoteLangMsgList, flags);
        dest.writeByte(dontShowProfilePhoto ? (byte) 1 : (byte) 0);
        dest.writeList(publicOffers);
        dest.writeByte(showApplicationTracker ? (byte) 1 : (byte) 0);
        dest.writeByte(publicSessionVerified ? (byte) 1 : (byte) 0);
        dest.writeByte(fnetEnabled ? (byte) 1 : (byte) 0);
        dest.writeParcelable(internetBankingConfirmLoginRequestInfo, flags);

        dest.writeByte(redirectToCepsubesi ? (byte) 1 : (byte) 0);
        dest.writeString(this.redirectionMessage);
        dest.writeString(this.prepaidRemainingMessage);
    }

    public ApplicationInitWithPopupInfo () {
    }

    protected ApplicationInitWithPopupInfo (Parcel in) {
        super.readFromParcel(in);
        this.popups = in.createTypedArrayList(ApplicationInitPopupInfo.CREATOR);
        this.unreadTotalNtfCount = in.readInt();
        this.tokenResultAction = in.readInt();
        this.userCustomerName = in.readString();
        this.scn = in.readByte() != 0;
        this.windowObscureMessage = in.readString();
        this.windowObscureType = in.readInt();
        this.windowObscureThreshold = in.readInt();
        this.mc = in.readByte() != 0;
        this.showPersonal = in.readByte() != 0;
        this.showCorporate = in.readByte() != 0;
        this.showAppointment = in.readByte() != 0;
        this.showAppointmentFtu = in.readByte() != 0;
        // readParcelable needs the nested class's loader to find its CREATOR; the login request
        // below is read the same way.
        this.remoteLangMsgList = in
                .readParcelable(ClientRemoteLanguageContainerMobileOutput.class.getClassLoader());
        this.dontShowProfilePhoto = in.readByte() != 0;
        this.publicOffers = new ArrayList<OffersListItemOutput>();
        in.readList(publicOffers, OffersListItemOutput.class.getClassLoader());
        this.showApplicationTracker = in.readByte() != 0;
        this.publicSessionVerified = in.readByte() != 0;
        this.fnetEnabled = in.readByte() != 0;
        this.internetBankingConfirmLoginRequestInfo = in
                .readParcelable(InternetBankingTokenLoginCheckPendingOutput.class.getClassLoader());

        // These three close the sequence; a new field must be added at the same position both here
        // and in writeToParcel.
        this.redirectToCepsubesi = in.readByte() != 0;
        this.redirectionMessage = in.readString();
        this.prepaidRemainingMessage = in.readString();
    }

    public static final Parcelable.Creator<ApplicationInitWithPopupInfo> CREATOR = new Parcelable.Creator<ApplicationInitWithPopupInfo>() {
        public ApplicationInitWithPopupInfo createFromParcel (Parcel source) {
            return new ApplicationInitWithPopupInfo(source);
        }

        public ApplicationInitWithPopupInfo[] newArray (int size) {
            return new ApplicationInitWithPopupInfo[size];
        }
    };
}
