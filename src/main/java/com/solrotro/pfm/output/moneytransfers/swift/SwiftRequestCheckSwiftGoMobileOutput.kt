/*
 * A single-flag response that can be passed as a Parcelable; the flag travels as one int.
 */
package com.solrotro.pfm.output.moneytransfers.swift

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class SwiftRequestCheckSwiftGoMobileOutput(val swiftGoProc: Boolean) : BaseGsonOutput(),
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is stored as 1 or 0, the only value in this Parcel.
        out.writeInt(if (swiftGoProc) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SwiftRequestCheckSwiftGoMobileOutput> {

        override fun createFromParcel(parcel: Parcel): SwiftRequestCheckSwiftGoMobileOutput {
            // Any non-zero int becomes true, so 1 restores true.
            return SwiftRequestCheckSwiftGoMobileOutput(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SwiftRequestCheckSwiftGoMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
