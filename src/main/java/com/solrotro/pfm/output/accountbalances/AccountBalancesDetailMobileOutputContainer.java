/*
 * Groups the detail rows of one account balance entry with a list of label-value containers and
 * carries both through a Parcel as typed lists. Both lists start empty on a default object. The
 * parcel constructor replaces them with the lists created from the parcel. Writing and reading
 * must keep the order: base fields, then items, then labelValueList.
 */
package com.solrotro.pfm.output.accountbalances;

import android.os.Parcel;
import android.os.Parcelable;

import com.solrotro.android.bean.BaseGsonOutput;

import java.util.ArrayList;
import java.util.List;

public class AccountBalancesDetailMobileOutputContainer extends BaseGsonOutput implements Parcelable {
    /**
     * Rebuilds a container through the protected parcel constructor. AccountBalancesMobileOutput
     * reads its detailContainer this way through readParcelable.
     */
    public static final Parcelable.Creator<AccountBalancesDetailMobileOutputContainer> CREATOR       = new Parcelable.Creator() {
                                                                                                          @Override
                                                                                                          public AccountBalancesDetailMobileOutputContainer createFromParcel(final Parcel source) {
                                                                                                              return new AccountBalancesDetailMobileOutputContainer(
                                                                                                                    source);
                                                                                                          }

                                                                                                          @Override
                                                                                                          public AccountBalancesDetailMobileOutputContainer[] newArray(final int size) {
                                                                                                              return new AccountBalancesDetailMobileOutputContainer[size];
                                                                                                          }
                                                                                                      };

    public List<AccountBalancesDetailMobileOutput>  items            = new ArrayList<AccountBalancesDetailMobileOutput>();
    public List<AssetsAndDebtsDetailLabelValueListContainer> labelValueList   = new ArrayList<AssetsAndDebtsDetailLabelValueListContainer>();

    public AccountBalancesDetailMobileOutputContainer() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected AccountBalancesDetailMobileOutputContainer(Parcel in) {
        super.readFromParcel(in);
        // createTypedArrayList pairs with writeTypedList and rebuilds each element with the
        // element type's CREATOR; a list written as null comes back as null rather than empty.
        this.items = in.createTypedArrayList(AccountBalancesDetailMobileOutput.CREATOR);
        this.labelValueList = in.createTypedArrayList(AssetsAndDebtsDetailLabelValueListContainer.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest);
        // items must be written before labelValueList because the parcel constructor reads them in
        // that order.
        dest.writeTypedList(items);
        dest.writeTypedList(labelValueList);
    }
}
