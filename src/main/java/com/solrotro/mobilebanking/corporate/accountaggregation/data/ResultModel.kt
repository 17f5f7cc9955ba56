/*
 * Carries a result (a guid plus reason and return codes) as a Parcelable. The guid goes through
 * writeString. Each nullable code is written as a presence flag, 0 for null or 1 followed by the
 * value, and CREATOR reads the fields in the same order.
 */
package com.solrotro.mobilebanking.corporate.accountaggregation.data

import android.os.Parcel
import android.os.Parcelable

data class ResultModel(
    val guid: String? = "",
    val reasonCode: Int? = -1,
    val returnCode: Int? = -1
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(guid)
        if (reasonCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reasonCode)
        }
        if (returnCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(returnCode)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResultModel> {
        // Nullable values are preceded by a presence flag
        override fun createFromParcel(source: Parcel): ResultModel = ResultModel(
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
            if (source.readInt() != 0) source.readInt() else null
        )
        override fun newArray(size: Int): Array<ResultModel?> = arrayOfNulls(size)
    }
}
