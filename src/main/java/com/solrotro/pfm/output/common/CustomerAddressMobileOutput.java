/*
 * Describes one customer address, with type, location, country, district, postal and reference
 * fields, and lets it act as a selectable list item whose shown text is the address line. The
 * Parcelable half writes the selected flag as an int and the 19 other fields as strings,
 * converting the three BigDecimal fields with DecimalParser. The Parcel constructor reads them
 * back in that same order.
 */
package com.solrotro.pfm.output.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;

import app.core.DecimalParser;
import app.core.Selectable;
import app.core.SelectableTextItem;

public class CustomerAddressMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable, Selectable {
    public boolean selected;
    public String addressType;
    public String addressTypeText;
    public String address;
    public String cityName;
    public String countryCode;
    public String countryName;
    public String confirmInd;
    public String instanceId;
    public String referenceId;
    public String companyName;
    public String mailingAddressType;
    public String districtName;
    public BigDecimal sequenceNum;
    public BigDecimal cityCodeNum;
    public String zipCode;
    public String propertyType;
    public String addressQuality;
    public BigDecimal residenceStartDate;
    public String itemValue;


    public static Parcelable.Creator<CustomerAddressMobileOutput> getCreator() {
        return CREATOR;
    }

    /**
     * Reads fields in write order, not declaration order: after the flag come addressType and
     * addressTypeText, then sequenceNum and cityCodeNum, and address itself only near the end.
     */
    protected CustomerAddressMobileOutput(Parcel in) {
        // The flag is stored inverted, 0 for selected and 1 for not. Comparing with 0 here undoes
        // that, so selected true goes out as 0 and comes back as true.
        this.selected = in.readInt() == 0;
        this.addressType = in.readString();
        this.addressTypeText = in.readString();
        // Numeric fields arrive as strings and are turned back into BigDecimal; cityCodeNum and
        // residenceStartDate are handled the same way.
        this.sequenceNum = DecimalParser.parseDecimal(in.readString());
        this.cityCodeNum = DecimalParser.parseDecimal(in.readString());
        this.cityName = in.readString();
        this.countryCode = in.readString();
        this.countryName = in.readString();
        this.propertyType = in.readString();
        this.instanceId = in.readString();
        this.referenceId = in.readString();
        this.mailingAddressType = in.readString();
        this.addressQuality = in.readString();
        this.residenceStartDate = DecimalParser.parseDecimal(in.readString());
        this.companyName = in.readString();
        this.districtName = in.readString();
        this.address = in.readString();
        this.zipCode = in.readString();
        this.confirmInd = in.readString();
        this.itemValue = in.readString();
    }

    public CustomerAddressMobileOutput() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay the mirror of the Parcel constructor; adding, removing or reordering a write
        // here without the matching read shifts every later field.
        dest.writeInt(this.selected ? 0 : 1);
        dest.writeString(this.addressType);
        dest.writeString(this.addressTypeText);
        dest.writeString(DecimalParser.toDecimalString(this.sequenceNum));
        dest.writeString(DecimalParser.toDecimalString(this.cityCodeNum));
        dest.writeString(this.cityName);
        dest.writeString(this.countryCode);
        dest.writeString(this.countryName);
        dest.writeString(this.propertyType);
        dest.writeString(this.instanceId);
        dest.writeString(this.referenceId);
        dest.writeString(this.mailingAddressType);
        dest.writeString(this.addressQuality);
        dest.writeString(DecimalParser.toDecimalString(this.residenceStartDate));
        dest.writeString(this.companyName);
        dest.writeString(this.districtName);
        dest.writeString(this.address);
        dest.writeString(this.zipCode);
        dest.writeString(this.confirmInd);
        dest.writeString(this.itemValue);
    }

    public static final Creator<CustomerAddressMobileOutput> CREATOR = new Creator<CustomerAddressMobileOutput>() {
        public CustomerAddressMobileOutput createFromParcel(Parcel in) {
            return new CustomerAddressMobileOutput(in);
        }

        public CustomerAddressMobileOutput[] newArray(int size) {
            return new CustomerAddressMobileOutput[size];
        }
    };

    /**
     * List widgets show the address line, not the type text or the city.
     */
    @Override
    public String getTextItemToShow() {
        return address;
    }

    /**
     * setSelected and isSelected use the same selected field that is parcelled.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

}
