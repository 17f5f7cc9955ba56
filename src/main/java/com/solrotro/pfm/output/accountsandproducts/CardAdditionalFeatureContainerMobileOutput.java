/*
 * Describes a feature package: a package number, a package name, a working type code, and the list
 * of feature entries in it. writeToParcel writes the two BigDecimals as Serializable values on
 * either side of the name, then writes the entries as a typed list. The protected Parcel
 * constructor, reached through CREATOR, reads these back in the same order. It rebuilds the list
 * with CardAdditionalFeatureListMobileOutput.CREATOR.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.math.BigDecimal;
import java.util.List;

public class CardAdditionalFeatureContainerMobileOutput extends BaseGsonOutput implements Parcelable {
    public BigDecimal epackageNum;
    public String epackageName;
    public BigDecimal eworkingTypeCode;
    public List<CardAdditionalFeatureListMobileOutput> cardAdditionalFeatureListOutput;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(epackageNum);
        dest.writeString(epackageName);
        dest.writeSerializable(eworkingTypeCode);
        // writeTypedList stores only each element's fields and not its class, so the reader must
        // use the element type's own CREATOR. A null list is written as a -1 count and is read
        // back as null.
        dest.writeTypedList(cardAdditionalFeatureListOutput);
    }

    public CardAdditionalFeatureContainerMobileOutput(){

    }

    public static final Parcelable.Creator<CardAdditionalFeatureContainerMobileOutput> CREATOR = new Parcelable.Creator<CardAdditionalFeatureContainerMobileOutput>() {
        @Override
        public CardAdditionalFeatureContainerMobileOutput createFromParcel(Parcel source) {
            return new CardAdditionalFeatureContainerMobileOutput(source);
        }

        @Override
        public CardAdditionalFeatureContainerMobileOutput[] newArray(int size) {
            return new CardAdditionalFeatureContainerMobileOutput[size];
        }
    };

    protected CardAdditionalFeatureContainerMobileOutput(Parcel in) {
        this.epackageNum = (BigDecimal) in.readSerializable();
        this.epackageName = in.readString();
        this.eworkingTypeCode = (BigDecimal) in.readSerializable();
        this.cardAdditionalFeatureListOutput = in.createTypedArrayList(CardAdditionalFeatureListMobileOutput.CREATOR);
    }
}
