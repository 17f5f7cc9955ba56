/*
 * Holds a full dty offer as received and passed between Android components: version limits,
 * campaign and group numbers, a nested dashboard summary, detail pages, extra info and buttons.
 * Parceling walks the object tree. The DTYButton and DTYDetailPageOutput lists go through their
 * CREATORs, the summary and extra info go through writeParcelable, and contGrpSeqNum goes as a
 * Serializable because BigDecimal is not Parcelable. The constructor must read every value in the
 * order writeToParcel writes it.
 */
package com.solrotro.pfm.output.dty;

import android.os.Parcelable;
import android.os.Parcel;
import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DTYDetailOutput extends BaseGsonOutput implements Parcelable {
    public String androidMinVersion;
    public ArrayList<DTYButton> buttonList;
    public String campaignNum;
    public BigDecimal contGrpSeqNum;
    public DTYDashboardSummaryOutput dashboardSummary;
    public ArrayList<DTYDetailPageOutput> detailPages;
    public DTYExtraInfoOutput dtyExtraInfo;
    public String iosMinVersion;
    public String itemValue;
    public String language;

    /** "Y" once the offer is hidden on this device (kept in the local message store). */
    public String hiddenOnClient;
    /** The date of the receipt a financial-health receipt offer is about. */
    public String receiptDate;

    public DTYDetailOutput() {
    }

    protected DTYDetailOutput(Parcel in) {
        super.readFromParcel(in);
        this.androidMinVersion = in.readString();
        this.buttonList = in.createTypedArrayList(DTYButton.CREATOR);
        this.campaignNum = in.readString();
        // BigDecimal crosses the parcel through Java serialization, which keeps both value and
        // scale, so 12.50 comes back as 12.50 rather than 12.5. A null field stays null.
        this.contGrpSeqNum = (BigDecimal) in.readSerializable();
        // writeParcelable records the class name, and the class loader given here is used to find
        // that class again. A null summary reads back as null.
        this.dashboardSummary = in.readParcelable(DTYDashboardSummaryOutput.class.getClassLoader());
        this.detailPages = in.createTypedArrayList(DTYDetailPageOutput.CREATOR);
        this.dtyExtraInfo = in.readParcelable(DTYExtraInfoOutput.class.getClassLoader());
        this.iosMinVersion = in.readString();
        this.itemValue = in.readString();
        this.language = in.readString();
        // These two reads must stay after language, matching the last two writes.
        this.hiddenOnClient = in.readString();
        this.receiptDate = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeString(this.androidMinVersion);
        out.writeTypedList(this.buttonList);
        out.writeString(this.campaignNum);
        out.writeSerializable(this.contGrpSeqNum);
        out.writeParcelable(this.dashboardSummary, flags);
        out.writeTypedList(this.detailPages);
        out.writeParcelable(this.dtyExtraInfo, flags);
        out.writeString(this.iosMinVersion);
        out.writeString(this.itemValue);
        out.writeString(this.language);
        out.writeString(this.hiddenOnClient);
        out.writeString(this.receiptDate);
    }

    public static final Parcelable.Creator<DTYDetailOutput> CREATOR = new Parcelable.Creator<DTYDetailOutput>() {
        @Override
        public DTYDetailOutput createFromParcel(Parcel in) {
            return new DTYDetailOutput(in);
        }

        @Override
        public DTYDetailOutput[] newArray(int size) {
            return new DTYDetailOutput[size];
        }
    };
}
