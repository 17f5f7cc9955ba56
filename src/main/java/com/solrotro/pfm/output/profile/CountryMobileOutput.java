/*
 * A selectable country item that can also travel between Android components as a Parcel.
 * writeToParcel writes the selection flag and then three strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together.
 * getTextItemToShow gives ulkeAdi as the label a list shows.
 */
package com.solrotro.pfm.output.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.SelectableTextItem;

public class CountryMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable
{

    /**
     * There is no setSelected in this class; the field is public and is written directly.
     */
    public boolean selected;
    public String ulkeAdi;
    public String ulkeKodu;
    public String itemValue;

    @Override
    public String getTextItemToShow()
    {
        return ulkeAdi;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild items from a
     * Parcel; newArray only allocates an empty array of the size asked for.
     */
    public static final Creator<CountryMobileOutput> CREATOR = new Creator<CountryMobileOutput>()
                                                             {
                                                                 public CountryMobileOutput createFromParcel(Parcel parcel)
                                                                 {
                                                                     return new CountryMobileOutput(parcel);
                                                                 }

                                                                 @Override
                                                                 public CountryMobileOutput[] newArray(int size)
                                                                 {
                                                                     return new CountryMobileOutput[size];
                                                                 }
                                                             };

    public static Creator<CountryMobileOutput> getCreator()
    {
        return CREATOR;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; an int of 0 becomes true and any other value
     * false.
     */
    protected CountryMobileOutput(Parcel parcel)
    {
        selected = parcel.readInt() == 0 ? true : false;
        ulkeAdi = parcel.readString();
        ulkeKodu = parcel.readString();
        itemValue = parcel.readString();
    }

    public CountryMobileOutput()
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
        parcel.writeString(ulkeAdi);
        parcel.writeString(ulkeKodu);
        parcel.writeString(itemValue);
    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }
}
