/*
 * Carries a list of corporate customer entries and a no-data flag from a response across a Parcel.
 * The list is written as a presence flag, then a count, then each element as a Parcelable, and the
 * noData flag comes last; createFromParcel reads them back in exactly that order.
 */
package com.solrotro.mobilebanking.shoppingpaymentwithqr.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.CustomerComboOutputData

class PublicShoppingPaymnetQrProfileListOutput(
    var corporateCustomerList: List<CustomerComboOutputData>? = null,
    var noData: Boolean = false
) : BaseGsonOutput(), Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Null and empty lists differ on the wire. Null writes only 0, while an empty list writes
        // 1 and then a count of 0 and reads back as an empty list, not null. A two-entry list
        // writes 1, 2, two parcelables, then the noData int.
        if (corporateCustomerList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(corporateCustomerList?.size!!)
            for (i in corporateCustomerList!!) {
                // writeParcelable stores each element's class name ahead of its contents, so the
                // reader must pass a class loader that can find CustomerComboOutputData.
                out.writeParcelable(i, flags)
            }
        }
        out.writeInt(if (noData) 1 else 0)
    }

    public class Creator : Parcelable.Creator<PublicShoppingPaymnetQrProfileListOutput> {

        override fun createFromParcel(parcel: Parcel): PublicShoppingPaymnetQrProfileListOutput {
            val corporateCustomerList = parcel.readInt()
            val mCorporateCustomerList: List<CustomerComboOutputData>? =
                if (corporateCustomerList == 0) {
                    null
                } else {
                    val corpList: List<CustomerComboOutputData?>
                    val count = parcel.readInt()
                    corpList = ArrayList<CustomerComboOutputData?>(count).run {
                        // For a count of 0 the range 0..-1 is empty, so no element is read.
                        for (i in 0..count - 1) {
                            add(parcel.readParcelable<CustomerComboOutputData?>(PublicShoppingPaymnetQrProfileListOutput::class.java.classLoader))
                        }
                        this
                    }
                    corpList as List<CustomerComboOutputData>?
                }
            val mNoData = parcel.readInt() != 0
            return PublicShoppingPaymnetQrProfileListOutput(
                mCorporateCustomerList, mNoData)
        }

        override fun newArray(size: Int) = arrayOfNulls<PublicShoppingPaymnetQrProfileListOutput?>(size)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublicShoppingPaymnetQrProfileListOutput> = PublicShoppingPaymnetQrProfileListOutput.Creator()
    }

}
