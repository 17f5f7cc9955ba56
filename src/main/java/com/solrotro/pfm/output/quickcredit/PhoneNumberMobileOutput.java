/*
 * Describes one selectable phone number that lists show by its number and that passes between
 * Android components as a Parcelable. The parcel holds the base bean's state, then country code,
 * item value, operator name and number, and last the selected flag as a byte. The Parcel
 * constructor must read them back in exactly this order.
 */
package com.solrotro.pfm.output.quickcredit;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class PhoneNumberMobileOutput
extends BaseGsonOutput
implements SelectableTextItem, Parcelable {
    public String countryCodeNum;
    public String itemValue;
    public String operatorName;
    public String phoneNum;
    public boolean selected;

    @Override
    public String getTextItemToShow() {
        return this.phoneNum;
    }

    @Override
    public boolean isSelected() {
        return this.selected;
    }

    public PhoneNumberMobileOutput() {
    }

    protected PhoneNumberMobileOutput(Parcel in) {
        // The base state is read first to match writeToParcel, which writes it before the fields.
        super.readFromParcel(in);
        this.countryCodeNum = in.readString();
        this.itemValue = in.readString();
        this.operatorName = in.readString();
        this.phoneNum = in.readString();
        this.selected = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out);
        out.writeString(this.countryCodeNum);
        out.writeString(this.itemValue);
        out.writeString(this.operatorName);
        out.writeString(this.phoneNum);
        // Writes 1 when selected and 0 otherwise; the read side treats any non-zero byte as
        // selected.
        out.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Android uses this to rebuild instances from a parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<PhoneNumberMobileOutput> CREATOR = new Parcelable.Creator<PhoneNumberMobileOutput>() {
        @Override
        public PhoneNumberMobileOutput createFromParcel(Parcel in) {
            return new PhoneNumberMobileOutput(in);
        }

        @Override
        public PhoneNumberMobileOutput[] newArray(int size) {
            return new PhoneNumberMobileOutput[size];
        }
    };
}
