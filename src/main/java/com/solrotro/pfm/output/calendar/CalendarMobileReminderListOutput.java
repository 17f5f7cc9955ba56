/*
 * Describes one customer reminder, including its amounts, currency, recurrence, notification and
 * date parts, and makes it Parcelable. writeToParcel writes all twenty-one fields in declaration
 * order. BigDecimals go out as strings through DecimalParser, the day, month and year ints as
 * decimal strings, and isReadOnly as an int. The Parcel constructor reads them back in that same
 * order, so the two methods must change together. CREATOR and getCreator rebuild instances through
 * that constructor.
 */
package com.solrotro.pfm.output.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;

public class CalendarMobileReminderListOutput extends BaseGsonOutput implements Parcelable {

    public String             amountType;
    public String             currencyCode;
    public BigDecimal         customerNum;
    public boolean            isReadOnly;
    public String             itemValue;
    public String             notificationText;
    public String             notificationType;
    public String             recurrenceText;
    public String             recurrenceType;
    public BigDecimal         reminderAmount;
    public String             reminderCategoryType;
    public String             reminderDate;
    public int                reminderDay;
    public int                reminderMonth;
    public String             reminderText;
    public String             reminderType;
    public String             reminderTypeExplanation;
    public int                reminderYear;
    public String             status;
    public String             visibleInd;
    public BigDecimal         reminderAmountNew;

    public CalendarMobileReminderListOutput() {
        super();
    }


    /**
     * A mismatch in read order would hand the wrong strings to the wrong fields. For example, if
     * reminderDay read the reminderDate text, Integer.parseInt could throw NumberFormatException.
     */
    public CalendarMobileReminderListOutput(Parcel parcel) {
        this();
        amountType = parcel.readString();
        currencyCode = parcel.readString();
        customerNum = DecimalParser.parseDecimal(parcel.readString());
        // read-only is stored as 0, editable as 1
        isReadOnly = parcel.readInt() == 0 ? true : false;
        itemValue = parcel.readString();
        notificationText = parcel.readString();
        notificationType = parcel.readString();
        recurrenceText = parcel.readString();
        recurrenceType = parcel.readString();
        reminderAmount = DecimalParser.parseDecimal(parcel.readString());
        reminderCategoryType = parcel.readString();
        reminderDate = parcel.readString();
        // The day, month and year come back through Integer.parseInt of the text writeToParcel
        // wrote, so day 15 travels as "15".
        reminderDay = Integer.parseInt(parcel.readString());
        reminderMonth = Integer.parseInt(parcel.readString());
        reminderText = parcel.readString();
        reminderType = parcel.readString();
        reminderTypeExplanation = parcel.readString();
        reminderYear = Integer.parseInt(parcel.readString());
        status = parcel.readString();
        visibleInd = parcel.readString();
        reminderAmountNew = DecimalParser.parseDecimal(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(amountType);
        parcel.writeString(currencyCode);
        // DecimalParser turns each BigDecimal into text here, and the constructor parses that text
        // back with DecimalParser.parseDecimal.
        parcel.writeString(DecimalParser.toDecimalString(customerNum));
        // A read-only reminder writes 0, and the constructor's readInt() == 0 check restores true.
        parcel.writeInt(isReadOnly ? 0 : 1);
        parcel.writeString(itemValue);
        parcel.writeString(notificationText);
        parcel.writeString(notificationType);
        parcel.writeString(recurrenceText);
        parcel.writeString(recurrenceType);
        parcel.writeString(DecimalParser.toDecimalString(reminderAmount));
        parcel.writeString(reminderCategoryType);
        parcel.writeString(reminderDate);
        // The ints go out as strings, not through writeInt, to match the parseInt reads in the
        // constructor.
        parcel.writeString(String.valueOf(reminderDay));
        parcel.writeString(String.valueOf(reminderMonth));
        parcel.writeString(reminderText);
        parcel.writeString(reminderType);
        parcel.writeString(reminderTypeExplanation);
        parcel.writeString(String.valueOf(reminderYear));
        parcel.writeString(status);
        parcel.writeString(visibleInd);
        parcel.writeString(DecimalParser.toDecimalString(reminderAmountNew));
    }

    /**
     * Android looks up this public static CREATOR field by name when unparcelling, for example
     * when CalendarMobileDetailOutput calls readParcelable.
     */
    public static final Parcelable.Creator<CalendarMobileReminderListOutput> CREATOR = new Parcelable.Creator<CalendarMobileReminderListOutput>() {
        @Override
        public CalendarMobileReminderListOutput createFromParcel(Parcel source) {
            return new CalendarMobileReminderListOutput(source);
        }

        @Override
        public CalendarMobileReminderListOutput[] newArray(int size) {
            return new CalendarMobileReminderListOutput[size];
        }
    };

    /**
     * Returns the same CREATOR instance for callers that want it through a method.
     */
    public static Parcelable.Creator<CalendarMobileReminderListOutput> getCreator() {
        return CREATOR;
    }
}
