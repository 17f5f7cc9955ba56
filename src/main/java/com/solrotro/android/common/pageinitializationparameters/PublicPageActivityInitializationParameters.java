/*
 * Carries a hash string and an ApplicationInitWithPopupInfo into the public page and moves both
 * through a Parcel after the inherited navigation state. CREATOR calls the Parcel constructor.
 * That constructor reads the inherited fields through super(in), then the string, then the nested
 * Parcelable, mirroring writeToParcel.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.pfm.output.ApplicationInitWithPopupInfo;

public class PublicPageActivityInitializationParameters extends NavigationCommonBasePageOutput implements Parcelable {

    public String cepsifrematikHashFromSplashScreen;
    public ApplicationInitWithPopupInfo informationMobileOutput;


    public static final Parcelable.Creator<PublicPageActivityInitializationParameters> CREATOR = new Parcelable.Creator<PublicPageActivityInitializationParameters>() {
        @Override
        public PublicPageActivityInitializationParameters createFromParcel(Parcel source) {
            return new PublicPageActivityInitializationParameters(source);
        }

        @Override
        public PublicPageActivityInitializationParameters[] newArray(int size) {
            return new PublicPageActivityInitializationParameters[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited state must come first, matching super(in) in the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.cepsifrematikHashFromSplashScreen);
        // writeParcelable records the nested object's class name before its data, so the reader
        // can recreate the right type; 0 requests no extra write flags.
        dest.writeParcelable(this.informationMobileOutput, 0);
    }

    public PublicPageActivityInitializationParameters() {
        super();
    }

    protected PublicPageActivityInitializationParameters(Parcel in) {
        super(in);
        this.cepsifrematikHashFromSplashScreen = in.readString();
        // The class loader of ApplicationInitWithPopupInfo lets the Parcel load that class and
        // find its CREATOR while reading.
        this.informationMobileOutput = in.readParcelable(ApplicationInitWithPopupInfo.class.getClassLoader());
    }

}
