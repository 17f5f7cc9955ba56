/*
 * Parcelable wrapper around one boolean flag, isDcs, stored as a single int. @JvmOverloads also
 * gives Java callers a no-argument constructor that leaves the flag false.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.bean

import android.os.Parcel
import android.os.Parcelable

class DigitalCrossSellingTransferCreditAccountBean @JvmOverloads constructor(var isDcs: Boolean = false) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isDcs) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTransferCreditAccountBean> =
            object : Parcelable.Creator<DigitalCrossSellingTransferCreditAccountBean> {
                override fun createFromParcel(source: Parcel): DigitalCrossSellingTransferCreditAccountBean {
                    // Any non-zero int reads back as true, so the 1 written for true and the 0
                    // written for false round-trip exactly.
                    return DigitalCrossSellingTransferCreditAccountBean(source.readInt() != 0)

                }

                override fun newArray(size: Int): Array<DigitalCrossSellingTransferCreditAccountBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
