/*
 * Holds the entry data for a package top-up screen: a nullable flag saying no payment device is
 * available, and an optional account/card container. It flattens both to an Android Parcel and
 * rebuilds them through CREATOR. Both sides must use the same field order: presence int, then
 * boolean int, then the nested parcelable.
 */
package com.solrotro.pfm.output.payments.topup

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput

data class TurkTelekomPackageTopUpEntryMobileOutput(
        var hasNoAvailablePaymentDevice: Boolean? = null,
        var accountCardContainer: AccountCardMobileContainerOutput? = null
) : BaseGsonOutput(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A presence flag precedes the nullable boolean value
        val hasNoAvailablePaymentDevice = hasNoAvailablePaymentDevice
        if (hasNoAvailablePaymentDevice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // True is written as 1 and false as 0, so a set false flag writes the ints 1, 0.
            out.writeInt(if (hasNoAvailablePaymentDevice) { 1 } else 0)
        }
        out.writeParcelable(accountCardContainer, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TurkTelekomPackageTopUpEntryMobileOutput> =
                object : Parcelable.Creator<TurkTelekomPackageTopUpEntryMobileOutput> {
                    // The presence int is read first. When it is 0, no second int is read, so a
                    // null flag takes one int and a set flag takes two. The container is loaded
                    // with this class's class loader.
                    override fun createFromParcel(parcel: Parcel) = TurkTelekomPackageTopUpEntryMobileOutput(
                            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                            parcel.readParcelable<AccountCardMobileContainerOutput>(
                                    TurkTelekomPackageTopUpEntryMobileOutput::class.java.classLoader)
                    )

                    override fun newArray(size: Int): Array<TurkTelekomPackageTopUpEntryMobileOutput?> = arrayOfNulls(size)
                }
    }

    override fun describeContents() = 0
}
