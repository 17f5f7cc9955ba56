/*
 * A selectable city item that can also travel between Android components as a Parcel.
 * writeToParcel writes the selection flag and then three strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. Unlike the
 * address-type item, it also implements Selectable, so shared code can toggle it through
 * setSelected.
 */
package com.solrotro.pfm.output.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.Selectable;
import app.core.SelectableTextItem;

public class CityMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable, Selectable
{

    public boolean selected;
    public String cityName;
    public String cityCode;
    public String itemValue;

    @Override
    public String getTextItemToShow()
    {
        return cityName;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild items from a
     * Parcel; newArray only allocates an empty array of the size asked for.
     */
    public static final Creator<CityMobileOutput> CREATOR = new Creator<CityMobileOutput>()
                                                          {
                                                              public CityMobileOutput createFromParcel(Parcel parcel)
                                                              {
                                                                  return new CityMobileOutput(parcel);
                                                              }

                                                              @Override
                                                              public CityMobileOutput[] newArray(int size)
                                                              {
                                                                  return new CityMobileOutput[size];
                                                              }
                                                          };

    public static Creator<CityMobileOutput> getCreator()
    {
        return CREATOR;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; an int of 0 becomes true and any other value
     * false, so a selected city keeps its state across a parcel round trip.
     */
    protected CityMobileOutput(Parcel parcel)
    {
        selected = parcel.readInt() == 0 ? true : false;
        cityName = parcel.readString();
        cityCode = parcel.readString();
        itemValue = parcel.readString();
    }

    public CityMobileOutput()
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
        parcel.writeString(cityName);
        parcel.writeString(cityCode);
        parcel.writeString(itemValue);
    }

    /**
     * Changes the same field that writeToParcel writes, so a selection made here is carried over
     * when the item is parcelled.
     */
    @Override
    public void setSelected(boolean selected)
    {
        this.selected = selected;

    }

    @Override
    public boolean isSelected()
    {
        return selected;
    }
}
