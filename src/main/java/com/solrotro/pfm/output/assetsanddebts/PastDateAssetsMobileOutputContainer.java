/*
 * Holds the past-date rows along with two option lists, productList and dateOptions, and moves all
 * three across Android Parcels. writeToParcel writes the superclass part and then items,
 * productList and dateOptions as typed lists. The protected constructor reads them in that same
 * order with the matching CREATOR for each element type. Swapping productList and dateOptions on
 * one side only would silently exchange their contents, since both use ComboOutputData.
 */
package com.solrotro.pfm.output.assetsanddebts;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

public class PastDateAssetsMobileOutputContainer extends BaseGsonOutput implements Parcelable {
    /**
     * All three lists start empty for containers built in code; the Parcel constructor replaces
     * them with what was read.
     */
    public List<PastDateAssetsMobileOutput> items = new ArrayList<PastDateAssetsMobileOutput>();
    public List<ComboOutputData> productList = new ArrayList<ComboOutputData>();
    public List<ComboOutputData> dateOptions = new ArrayList<ComboOutputData>();

    public PastDateAssetsMobileOutputContainer() {
    }

    protected PastDateAssetsMobileOutputContainer(Parcel in) {
        super.readFromParcel(in);
        this.items = in.createTypedArrayList(PastDateAssetsMobileOutput.CREATOR);
        // productList and dateOptions share ComboOutputData.CREATOR, so only their position in the
        // parcel tells them apart.
        this.productList = in.createTypedArrayList(ComboOutputData.CREATOR);
        this.dateOptions = in.createTypedArrayList(ComboOutputData.CREATOR);
    }

    public static final Parcelable.Creator<PastDateAssetsMobileOutputContainer> CREATOR = new Parcelable.Creator<PastDateAssetsMobileOutputContainer>() {
        @Override
        public PastDateAssetsMobileOutputContainer createFromParcel(Parcel source) {
            return new PastDateAssetsMobileOutputContainer(source);
        }

        @Override
        public PastDateAssetsMobileOutputContainer[] newArray(int size) {
            return new PastDateAssetsMobileOutputContainer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        dest.writeTypedList(this.items);
        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.dateOptions);
    }
}
