/*
 * Holds the Paracard application data in a form where every field may be absent, and flattens it
 * into a Parcel. Each list is written as a presence flag (1 or 0), followed, when present, by its
 * size and its elements. ParacardCreator reads the same sequence back in the same order. A null
 * list writes just 0 and comes back null. An empty list writes 1 then 0 and comes back as an empty
 * list, so the two cases stay distinct.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.TransAccountMobileModelOutput
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput
import com.solrotro.pfm.output.common.DeliveryComboOutputData
import java.io.Serializable

class DigitalCrossSellingParacardOutput(
        var accountModel: TransAccountMobileModelOutput? = null,
        var customerAddresses: List<CustomerAddressMobileOutput>? = null,
        var deliveryTypeList: List<DeliveryComboOutputData>? = null,
        var branchListType: String? = null) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null account is written as a null entry and read back as null. The mobile variant
        // rejects this case with an assertion.
        parcel.writeParcelable(accountModel, flags)
        customerAddresses?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (output in it) {
                parcel.writeParcelable(output, flags)
            }
        } ?: parcel.writeInt(0)

        deliveryTypeList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (output in it) {
                parcel.writeParcelable(output, flags)
            }
        } ?: parcel.writeInt(0)

        parcel.writeString(branchListType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingParacardOutput> = ParacardCreator()
    }

    class ParacardCreator : Parcelable.Creator<DigitalCrossSellingParacardOutput> {
        // Elements are read as written, nulls included
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingParacardOutput? {
            val account = parcel.readParcelable<TransAccountMobileModelOutput>(DigitalCrossSellingParacardOutput::class.java.classLoader)

            var addressList: MutableList<CustomerAddressMobileOutput?>? = null
            // The size is read only when the flag is non-zero. Reading it unconditionally would
            // shift every later field, and branchListType would then be read from the wrong
            // position.
            if (parcel.readInt() != 0) {
                val addressesLength = parcel.readInt()
                addressList = mutableListOf()
                for (i in 0 until addressesLength) {
                    addressList.add(parcel.readParcelable(DigitalCrossSellingParacardOutput::class.java.classLoader))
                }
            }

            var deliveryTypeList: MutableList<DeliveryComboOutputData?>? = null
            if (parcel.readInt() != 0) {
                val deliveryTypeLength = parcel.readInt()
                deliveryTypeList = mutableListOf()
                for (i in 0 until deliveryTypeLength) {
                    deliveryTypeList.add(parcel.readParcelable(DigitalCrossSellingParacardOutput::class.java.classLoader))
                }
            }

            // Read last to mirror the write order, and it may be null.
            val branchListType = parcel.readString()

            return DigitalCrossSellingParacardOutput(account,
                    addressList as List<CustomerAddressMobileOutput>?,
                    deliveryTypeList as List<DeliveryComboOutputData>?,
                    branchListType)

        }

        override fun newArray(size: Int): Array<DigitalCrossSellingParacardOutput?> {
            return arrayOfNulls(size)
        }

    }
}
