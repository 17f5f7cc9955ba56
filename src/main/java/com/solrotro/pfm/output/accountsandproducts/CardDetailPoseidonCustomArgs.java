/*
 * Bundles a card, its package list and a package count for passing through a Parcel. It neither
 * writes nor reads BaseGsonOutput state through the parcel, and both sides agree on the order
 * card, packageList, numberOfPack.
 */
package com.solrotro.pfm.output.accountsandproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.List;

@SuppressWarnings("serial")
public class CardDetailPoseidonCustomArgs extends BaseGsonOutput implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed through to the nested card rather than 0.
        dest.writeParcelable(this.card, flags);
        dest.writeTypedList(this.packageList);
        dest.writeInt(this.numberOfPack);
    }

    public CardDetailPoseidonCustomArgs() {
        super();
    }

    protected CardDetailPoseidonCustomArgs(Parcel in) {
        this.card = in.readParcelable(TransCardMobileOutput.class.getClassLoader());
        this.packageList = in.createTypedArrayList(CardPackageInfoMobileOutput.CREATOR);
        // numberOfPack is stored on its own and is not derived from the size of packageList.
        this.numberOfPack = in.readInt();
    }

    public static final Creator<CardDetailPoseidonCustomArgs> CREATOR = new Creator<CardDetailPoseidonCustomArgs>() {

        @Override
        public CardDetailPoseidonCustomArgs createFromParcel(Parcel source) {
            return new CardDetailPoseidonCustomArgs(source);
        }


        @Override
        public CardDetailPoseidonCustomArgs[] newArray(int i) {
            return new CardDetailPoseidonCustomArgs[i];
        }
    };

    public TransCardMobileOutput card;
    public List<CardPackageInfoMobileOutput> packageList;
    public int numberOfPack;
    /**
     * Not written to the parcel, so an unparceled copy always has it false.
     */
    public boolean isFromRGADashboard;
}
