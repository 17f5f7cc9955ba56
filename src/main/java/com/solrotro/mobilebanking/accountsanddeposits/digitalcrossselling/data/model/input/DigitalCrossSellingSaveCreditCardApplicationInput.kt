/*
 * Holds the three strings of a credit card application part. It writes them to a Parcel and reads
 * them back in the same order. The outer application object calls these methods after its own
 * presence flag.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingSaveCreditCardApplicationInput(
    var groupType: String? = null,
    var productNum: String? = null,
    var productName: String? = null

) : BaseGsonInput(), Parcelable, Serializable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // No presence flags are needed because writeString and readString carry null themselves.
        out.writeString(groupType)
        out.writeString(productNum)
        out.writeString(productName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingSaveCreditCardApplicationInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingSaveCreditCardApplicationInput {
            // Reads come back in write order: groupType, productNum, productName.
            return DigitalCrossSellingSaveCreditCardApplicationInput(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingSaveCreditCardApplicationInput?> {
            return arrayOfNulls(size)
        }
    }
}
