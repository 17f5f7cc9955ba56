/*
 * Tells the market tracking page whether it was opened publicly or from the dashboard, and lets
 * the object travel through an Android Parcel. writeToParcel writes the base fields first and the
 * type's ordinal last. The Parcel constructor reads them back in that same order, so the two must
 * stay in step.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketTrackingInitializationParameters extends NavigationCommonBasePageOutput implements Parcelable
{

    /**
     * Parcels store the ordinal, so reordering these constants changes what stored values mean:
     * DASHBOARD is written as 1 and read back as values()[1].
     */
    public enum MarketTrackingInitializationType{PUBLIC,DASHBOARD}

    public MarketTrackingInitializationType initializationType;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // Null is written as -1, which the Parcel constructor turns back into null.
        dest.writeInt(this.initializationType == null ? -1 : this.initializationType.ordinal());
    }

    public MarketTrackingInitializationParameters()
    {
    }

    protected MarketTrackingInitializationParameters(Parcel in)
    {
        super(in);
        int tmpInitializationType = in.readInt();
        this.initializationType = tmpInitializationType == -1 ? null : MarketTrackingInitializationType.values()[tmpInitializationType];
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, or arrays of them, from a Parcel.
     */
    public static final Creator<MarketTrackingInitializationParameters> CREATOR = new Creator<MarketTrackingInitializationParameters>()
    {
        @Override
        public MarketTrackingInitializationParameters createFromParcel(Parcel source)
        {
            return new MarketTrackingInitializationParameters(source);
        }

        @Override
        public MarketTrackingInitializationParameters[] newArray(int size)
        {
            return new MarketTrackingInitializationParameters[size];
        }
    };
}
