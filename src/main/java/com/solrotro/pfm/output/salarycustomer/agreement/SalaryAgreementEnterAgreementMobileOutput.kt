/*
 * Holds two BigDecimal numbers, sequenceNum and protocolNum, plus errorFlag and errorMessage
 * strings, as a data class extending BaseGsonOutput. It is Parcelable: writeToParcel stores the
 * four fields in order and CREATOR reads them back in that same order.
 */
package com.solrotro.pfm.output.salarycustomer.agreement

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.math.BigDecimal

data class SalaryAgreementEnterAgreementMobileOutput(
    var sequenceNum: BigDecimal,
    var protocolNum: BigDecimal,
    var errorFlag: String,
    var errorMessage: String
) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // BigDecimal has no dedicated Parcel method, so it goes through Java serialization, which
        // keeps the scale, so 12.50 comes back as 12.50, not 12.5.
        parcel.writeSerializable(sequenceNum)
        parcel.writeSerializable(protocolNum)
        parcel.writeString(errorFlag)
        parcel.writeString(errorMessage)
    }

    companion object CREATOR : Parcelable.Creator<SalaryAgreementEnterAgreementMobileOutput> {
        override fun createFromParcel(parcel: Parcel): SalaryAgreementEnterAgreementMobileOutput {
            // Each serialized value is cast to BigDecimal and each string is forced non-null, so
            // reads must match writeToParcel's order exactly, or a field gets the wrong value or
            // the cast fails.
            return SalaryAgreementEnterAgreementMobileOutput(
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as BigDecimal,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SalaryAgreementEnterAgreementMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
