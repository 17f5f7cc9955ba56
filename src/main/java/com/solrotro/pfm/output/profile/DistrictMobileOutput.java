/*
 * A selectable district item that can also travel between Android components as a Parcel.
 * writeToParcel writes the selection flag and then three strings in a fixed order, and the Parcel
 * constructor reads them back in that same order, so the two must change together. Through
 * Selectable, shared code can toggle it, and getTextItemToShow gives ilce_adi as its label.
 */
package com.solrotro.pfm.output.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import app.core.Selectable;
import app.core.SelectableTextItem;

public class DistrictMobileOutput extends BaseGsonOutput implements SelectableTextItem, Parcelable, Selectable
{

    public boolean selected;
    public String ilce_adi;
    public String ilce_kodu;
    public String itemValue;

    @Override
    public String getTextItemToShow()
    {
        return ilce_adi;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild items from a
     * Parcel; newArray only allocates an empty array of the size asked for.
     */
    public static final Creator<DistrictMobileOutput> CREATOR = new Creator<DistrictMobileOutput>()
                                                              {
                                                                  public DistrictMobileOutput createFromParcel(Parcel parcel)
                                                                  {
                                                                      return new DistrictMobileOutput(parcel);
                                                                  }

                                                                  @Override
                                                                  public DistrictMobileOutput[] newArray(int size)
                                                                  {
                                                                      return new DistrictMobileOutput[size];
                                                                  }
                                                              };

    public static Creator<DistrictMobileOutput> getCreator()
    {
        return CREATOR;
    }

    /**
     * Reads in exactly the order writeToParcel wrote; an int of 0 becomes true and any other value
     * false, so a selected district reads back as selected.
     */
    protected DistrictMobileOutput(Parcel parcel)
    {
        selected = parcel.readInt() == 0 ? true : false;
        ilce_adi = parcel.readString();
        ilce_kodu = parcel.readString();
        itemValue = parcel.readString();
    }

    public DistrictMobileOutput()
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
        parcel.writeString(ilce_adi);
        parcel.writeString(ilce_kodu);
        parcel.writeString(itemValue);
    }

    /**
     * Changes the same field that writeToParcel writes, so a selection made here survives
     * parcelling.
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
