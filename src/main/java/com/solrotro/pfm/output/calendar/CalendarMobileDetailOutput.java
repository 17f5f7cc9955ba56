/*
 * Bundles what is shown for a single calendar day: the day, month and year, a cash flow entry, a
 * reminder list entry and a dashboard announcement. It is Parcelable. The three date numbers
 * travel as decimal strings and are read back with Integer.parseInt. The three nested objects are
 * written with writeParcelable and read with readParcelable, each using its own class's loader.
 * The two setters only assign the reminder and announcement fields.
 */
package com.solrotro.pfm.output.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.cashflow.CashFlowMobileOutput;

public class CalendarMobileDetailOutput extends BaseGsonOutput implements Parcelable {

    public int                                        day;
    public int                                        month;
    public int                                        year;
    public CashFlowMobileOutput cashFlowMobileOutput;
    public CalendarMobileReminderListOutput           customerReminderList;
    public CalendarMobileDashboardAnnouncementsOutput dashboardAnnouncements;

    public void setCustomerReminderList(CalendarMobileReminderListOutput customerReminderList) {
        this.customerReminderList = customerReminderList;
    }

    public void setDashboardAnnouncements(CalendarMobileDashboardAnnouncementsOutput dashboardAnnouncements) {
        this.dashboardAnnouncements = dashboardAnnouncements;
    }

    public CalendarMobileDetailOutput() {
        super();
    }

    /**
     * Reads in the same order writeToParcel writes. Integer.parseInt accepts the text that
     * String.valueOf produced, so a day of 7 is written as "7" and parsed back to 7.
     */
    public CalendarMobileDetailOutput(Parcel parcel) {
        this();
        day = Integer.parseInt(parcel.readString());
        month = Integer.parseInt(parcel.readString());
        year = Integer.parseInt(parcel.readString());
        // Each nested read is given its class's loader so the parcel can find that type's CREATOR.
        // A null written for an absent nested object is read back as null.
        cashFlowMobileOutput = parcel.readParcelable(CashFlowMobileOutput.class.getClassLoader());
        customerReminderList = parcel.readParcelable(CalendarMobileReminderListOutput.class.getClassLoader());
        dashboardAnnouncements = parcel.readParcelable(CalendarMobileDashboardAnnouncementsOutput.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The ints are written as text rather than with writeInt, so the constructor must read
        // them as strings and parse them.
        parcel.writeString(String.valueOf(day));
        parcel.writeString(String.valueOf(month));
        parcel.writeString(String.valueOf(year));
        // The flags are passed on so the nested objects are written with the same context as this
        // one.
        parcel.writeParcelable(cashFlowMobileOutput, flags);
        parcel.writeParcelable(customerReminderList, flags);
        parcel.writeParcelable(dashboardAnnouncements, flags);
    }

    public static final Parcelable.Creator<CalendarMobileDetailOutput> CREATOR = new Parcelable.Creator<CalendarMobileDetailOutput>() {
        @Override
        public CalendarMobileDetailOutput createFromParcel(Parcel source) {
            return new CalendarMobileDetailOutput(source);
        }

        @Override
        public CalendarMobileDetailOutput[] newArray(int size) {
            return new CalendarMobileDetailOutput[size];
        }
    };

}
