/*
 * Passes two message strings to a page, and can travel inside an Android Parcel. writeToParcel
 * writes the parent's data first, then the two strings. The Parcel constructor reads back in that
 * same order, so the two methods must change together.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

public class AppNotAllowedActivityInitializationParameters extends NavigationCommonBasePageOutput implements Parcelable {

    public String redirectionMessage;
    public String prepaidRemainingMessage;

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first. The parcel constructor reads it back through super(in)
        // before the strings, and a different order would shift every field.
        super.writeToParcel(dest, flags);
        dest.writeString(redirectionMessage);
        dest.writeString(prepaidRemainingMessage);
    }

    public AppNotAllowedActivityInitializationParameters() {
    }

    /**
     * Reads the parent's data and then the strings, in writeToParcel's order. A null string
     * written there comes back as null.
     */
    protected AppNotAllowedActivityInitializationParameters(Parcel in) {
        super(in);
        redirectionMessage = in.readString();
        prepaidRemainingMessage = in.readString();
    }

    /**
     * Android needs this public static CREATOR to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<AppNotAllowedActivityInitializationParameters> CREATOR = new Parcelable.Creator<AppNotAllowedActivityInitializationParameters>() {
        @Override
        public AppNotAllowedActivityInitializationParameters createFromParcel(Parcel source) {
            return new AppNotAllowedActivityInitializationParameters(source);
        }

        @Override
        public AppNotAllowedActivityInitializationParameters[] newArray(int size) {
            return new AppNotAllowedActivityInitializationParameters[size];
        }
    };
}
