/*
 * Passes an assets-or-debts list item and two flags to a detail page, and can travel inside a
 * Parcel. The parent's data is written first, then the item, then each flag as one byte. The
 * Parcel constructor reads them back in that same order.
 */
package com.solrotro.android.common.pageinitializationparameters;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.pfm.output.assetsanddebts.AssetsAndDebtsListItemMobileOutput;

public class AssetsDebtsDetailPageInitializationParameters extends NavigationCommonBasePageOutput implements Parcelable {
    public AssetsAndDebtsListItemMobileOutput item;
    public boolean isAssets;
    public boolean isPolicy;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The item must be Parcelable for this call. A null item is written as a null marker and
        // read back as null.
        dest.writeParcelable(this.item, flags);
        // Each boolean becomes one byte: true is 1 and false is 0. So isAssets true writes 1, and
        // 1 != 0 reads back as true.
        dest.writeByte(this.isAssets ? (byte) 1 : 0);
        dest.writeByte(this.isPolicy ? (byte) 1 : 0);
    }

    public AssetsDebtsDetailPageInitializationParameters() {
    }

    protected AssetsDebtsDetailPageInitializationParameters(Parcel in) {
        super(in);
        // Uses the item class's own class loader so readParcelable can find and build that type.
        this.item = in.readParcelable(AssetsAndDebtsListItemMobileOutput.class.getClassLoader());
        this.isAssets = in.readByte() != 0;
        this.isPolicy = in.readByte() != 0;
    }

    public static final Parcelable.Creator<AssetsDebtsDetailPageInitializationParameters> CREATOR = new Parcelable.Creator<AssetsDebtsDetailPageInitializationParameters>() {
        @Override
        public AssetsDebtsDetailPageInitializationParameters createFromParcel(Parcel source) {
            return new AssetsDebtsDetailPageInitializationParameters(source);
        }

        @Override
        public AssetsDebtsDetailPageInitializationParameters[] newArray(int size) {
            return new AssetsDebtsDetailPageInitializationParameters[size];
        }
    };
}
