/*
 * Carries one dashboard announcement and makes it Parcelable so it can be passed between Android
 * components. writeToParcel writes seven strings in a fixed order, turning the two BigDecimal
 * fields into text through DecimalParser. The Parcel constructor reads them back in that same
 * order and parses the numbers again. CREATOR, which getCreator also returns, rebuilds instances
 * from a parcel through that constructor.
 */
package com.solrotro.pfm.output.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class CalendarMobileDashboardAnnouncementsOutput extends BaseGsonOutput implements Parcelable {

    public BigDecimal ancmPriorityNum;
    public String     ancmTitleText;
    public BigDecimal announcementNum;
    public String     announcementText;
    public String     endDate;
    public String     financingInd;
    public String     startDate;

    public CalendarMobileDashboardAnnouncementsOutput() {
        super();
    }

    /**
     * The read order must match writeToParcel exactly. Adding or reordering a field on only one
     * side shifts every later value into the wrong field.
     */
    public CalendarMobileDashboardAnnouncementsOutput(Parcel parcel) {
        this();
        ancmPriorityNum = DecimalParser.parseDecimal(parcel.readString());
        ancmTitleText = parcel.readString();
        announcementNum = DecimalParser.parseDecimal(parcel.readString());
        announcementText = parcel.readString();
        endDate = parcel.readString();
        financingInd = parcel.readString();
        startDate = parcel.readString();
    }

    
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(DecimalParser.toDecimalString(ancmPriorityNum));
        parcel.writeString(ancmTitleText);
        parcel.writeString(DecimalParser.toDecimalString(announcementNum));
        parcel.writeString(announcementText);
        parcel.writeString(endDate);
        parcel.writeString(financingInd);
        parcel.writeString(startDate);
    }

    public static final Parcelable.Creator<CalendarMobileDashboardAnnouncementsOutput> CREATOR = new Parcelable.Creator<CalendarMobileDashboardAnnouncementsOutput>() {
        @Override
        public CalendarMobileDashboardAnnouncementsOutput createFromParcel(Parcel source) {
            return new CalendarMobileDashboardAnnouncementsOutput(source);
        }

        @Override
        public CalendarMobileDashboardAnnouncementsOutput[] newArray(int size) {
            return new CalendarMobileDashboardAnnouncementsOutput[size];
        }
    };

    /**
     * Exposes the same CREATOR instance to callers that want it through a method.
     */
    public static Parcelable.Creator<CalendarMobileDashboardAnnouncementsOutput> getCreator() {
        return CREATOR;
    }

}
