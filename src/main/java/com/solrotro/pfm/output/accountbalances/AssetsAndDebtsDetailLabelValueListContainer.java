/*
 * Wraps a list of ComboOutputData entries and carries it through a Parcel after the base-class
 * fields. The list starts empty on a default object. The parcel constructor replaces it with the
 * list rebuilt through ComboOutputData.CREATOR.
 */
package com.solrotro.pfm.output.accountbalances;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

public class AssetsAndDebtsDetailLabelValueListContainer extends BaseGsonOutput implements Parcelable {

    public List<ComboOutputData> assetsAndDebtslist = new ArrayList<ComboOutputData>();

    public AssetsAndDebtsDetailLabelValueListContainer() {}

    /**
     * AccountBalancesDetailMobileOutputContainer uses this to rebuild each entry of its
     * labelValueList through the protected parcel constructor.
     */
    public static final Parcelable.Creator<AssetsAndDebtsDetailLabelValueListContainer> CREATOR = new Parcelable.Creator() {
                                                                                                    public AssetsAndDebtsDetailLabelValueListContainer createFromParcel(Parcel source) {
                                                                                                        return new AssetsAndDebtsDetailLabelValueListContainer(source);
                                                                                                    }

                                                                                                    public AssetsAndDebtsDetailLabelValueListContainer[] newArray(int size) {
                                                                                                        return new AssetsAndDebtsDetailLabelValueListContainer[size];
                                                                                                    }
                                                                                                };

    @Override
    public int describeContents() {
        return 0;
    }

    protected AssetsAndDebtsDetailLabelValueListContainer(Parcel in) {
        super.readFromParcel(in);
        // This must come after super.readFromParcel, because writeToParcel writes the base fields
        // before the list. A list written as null reads back as null, not empty.
        this.assetsAndDebtslist = in.createTypedArrayList(ComboOutputData.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // Each ComboOutputData writes itself here, so its own read order must mirror its write
        // order for the list to round-trip.
        dest.writeTypedList(assetsAndDebtslist);
    }
}
