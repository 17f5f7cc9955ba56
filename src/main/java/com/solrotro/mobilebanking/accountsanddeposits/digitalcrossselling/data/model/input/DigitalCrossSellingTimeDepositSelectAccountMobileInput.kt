/*
 * Wraps a single optional account item value string so it can pass between Android components.
 * writeToParcel stores only that string, and CREATOR rebuilds the object from it.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingTimeDepositSelectAccountMobileInput(
    var accountItemValue: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // The string is the only content of the Parcel, so createFromParcel reads exactly one
            // string. A null value is written and read back as null.
            writeString(accountItemValue)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTimeDepositSelectAccountMobileInput> =
            object : Parcelable.Creator<DigitalCrossSellingTimeDepositSelectAccountMobileInput> {
                override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositSelectAccountMobileInput {
                    return DigitalCrossSellingTimeDepositSelectAccountMobileInput(parcel.readString())
                }

                // Returns an array of the given size filled with nulls.
                override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositSelectAccountMobileInput?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
