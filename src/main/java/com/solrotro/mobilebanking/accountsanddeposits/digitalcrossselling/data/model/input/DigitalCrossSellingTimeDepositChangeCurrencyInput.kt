/*
 * Wraps one optional currency string so it can pass between Android components as a Parcelable or
 * Serializable. The Parcel holds only that string, written by writeToParcel and read back by
 * CREATOR.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingTimeDepositChangeCurrencyInput(
    var selectedCurrency: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // A null currency is written as a null string, and createFromParcel reads it back as
            // null.
            writeString(selectedCurrency)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTimeDepositChangeCurrencyInput> =
            object : Parcelable.Creator<DigitalCrossSellingTimeDepositChangeCurrencyInput> {
                override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositChangeCurrencyInput {
                    return DigitalCrossSellingTimeDepositChangeCurrencyInput(parcel.readString())
                }

                // Fills an array of the requested size with nulls.
                override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositChangeCurrencyInput?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
