/*
 * Holds account opening values: a currency, an amount, a maturity and rate string, a nullable
 * work-day flag and a purpose code. writeToParcel and CREATOR share one field order. The nullable
 * Boolean takes one or two ints, so null, true and false all survive the round trip.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingTimeDepositSaveInput(
    var accountCurrency: String? = null,
    var acntOpenAmount: BigDecimal? = null,
    var maturityAndRate: String? = null,
    var alwaysWorkDay: Boolean? = null,
    var purposeCode: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(accountCurrency)
            writeSerializable(acntOpenAmount)
            writeString(maturityAndRate)
            // The inner writeInt(1) runs first as a presence marker, then the outer call writes
            // the value. True gives 1, 1; false gives 1, 0; null skips the let and writes only 0.
            writeInt(alwaysWorkDay?.let {
                writeInt(1)
                if (it) 1 else 0
            } ?: 0)
            writeString(purposeCode)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingTimeDepositSaveInput> =
            object : Parcelable.Creator<DigitalCrossSellingTimeDepositSaveInput> {
                override fun createFromParcel(parcel: Parcel): DigitalCrossSellingTimeDepositSaveInput {
                    return DigitalCrossSellingTimeDepositSaveInput(
                        parcel.readString(),
                        parcel.readSerializable() as BigDecimal?,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositSaveInput?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
