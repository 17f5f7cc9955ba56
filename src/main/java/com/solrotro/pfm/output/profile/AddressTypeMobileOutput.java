/*
 * A selectable address-type item that can also travel between Android components as a Parcel.
 * writeToParcel writes the selection flag and then three strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must always change together.
 * getTextItemToShow gives the label a list shows for the item.
 */
package com.solrotro.pfm.output.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class AddressTypeMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable
{

    /**
     * There is no setSelected in this class; the field is public and is written directly.
     */
    public boolean selected;
    public String addressTypeName;
    public String addressTypeCode;
    public String itemValue;

    @Override
    public String getTextItemToShow()
    {
        return addressTypeName;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild items from a
     * Parcel; newArray only allocates an empty array of the size asked for.
     */
    public static final Creator<AddressTypeMobileOutput> CREATOR = new Creator<AddressTypeMobileOutput>()
                                                                 {
                                                                     public AddressTypeMobileOutput createFromParcel(
                                                                             Parcel parcel)
                                                                     {
                                                                         return new AddressTypeMobileOutput(
                                                                                 parcel);
                                                                     }

                                                                     @Override
                                                                     public AddressTypeMobileOutput[] newArray(
                                                                             int size)
                                                                     {
                                                                         return new AddressTypeMobileOutput[size];
                                                                     }
                                                                 };

    public static Creator<AddressTypeMobileOutput> getCreator()
    {
        return CREATOR;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; the int becomes true only when it is 0, so a
     * selected item writes 0 and reads back as true, while any other value gives false.
     */
    protected AddressTypeMobileOutput(Parcel parcel)
    {
        selected = parcel.readInt() == 0 ? true : false;
        addressTypeName = parcel.readString();
        addressTypeCode = parcel.readString();
        itemValue = parcel.readString();
    }

    public AddressTypeMobileOutput()
    {
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag)
    {
        // 0 marks a selected item
        parcel.writeInt(selected ? 0 : 1);
        parcel.writeString(addressTypeName);
        parcel.writeString(addressTypeCode);
        parcel.writeString(itemValue);
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }
}
