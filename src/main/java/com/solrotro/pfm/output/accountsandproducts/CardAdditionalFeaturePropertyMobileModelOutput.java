/*
 * Bundles a package attribute container, a package feature container and an info type string into
 * one Parcelable output. writeToParcel writes each nested object with writeParcelable, which
 * records the object's class name before its fields. The Parcel constructor reads each nested
 * object back with readParcelable, using that class's loader, and then reads the string.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

public class CardAdditionalFeaturePropertyMobileModelOutput extends BaseGsonOutput implements Parcelable {

    public CardPackageAttributeContainerMobileOutput packagesAttributesInfo;
    public CardAdditionalFeatureContainerMobileOutput packagesAllAdditionalFeatureInfo;
    public String infoType;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags on lets the nested objects write under the same flags. A null nested
        // object is written as a null marker and is read back as null.
        dest.writeParcelable(packagesAttributesInfo, flags);
        dest.writeParcelable(packagesAllAdditionalFeatureInfo, flags);
        dest.writeString(infoType);
    }

    public CardAdditionalFeaturePropertyMobileModelOutput(){

    }

    public static final Parcelable.Creator<CardAdditionalFeaturePropertyMobileModelOutput> CREATOR = new Parcelable.Creator<CardAdditionalFeaturePropertyMobileModelOutput>() {
        @Override
        public CardAdditionalFeaturePropertyMobileModelOutput createFromParcel(Parcel source) {
            return new CardAdditionalFeaturePropertyMobileModelOutput(source);
        }

        @Override
        public CardAdditionalFeaturePropertyMobileModelOutput[] newArray(int size) {
            return new CardAdditionalFeaturePropertyMobileModelOutput[size];
        }
    };

    protected CardAdditionalFeaturePropertyMobileModelOutput(Parcel in) {
        this.packagesAttributesInfo = in.readParcelable(CardPackageAttributeContainerMobileOutput.class.getClassLoader());
        this.packagesAllAdditionalFeatureInfo = in.readParcelable(CardAdditionalFeatureContainerMobileOutput.class.getClassLoader());
        this.infoType = in.readString();
    }
}
