/*
 * Holds the two strings of a para card application part. They are written and read in the same
 * fixed order, and the outer application object handles whether the part is present at all.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingSaveParaCardApplicationInput(
    var productNum: String? = null,
    var productName: String? = null

) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(productNum)
        out.writeString(productName)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingSaveParaCardApplicationInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingSaveParaCardApplicationInput {
            // The first readString fills productNum and the second fills productName, matching the
            // write order in writeToParcel.
            return DigitalCrossSellingSaveParaCardApplicationInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingSaveParaCardApplicationInput?> {
            return arrayOfNulls(size)
        }
    }
}
