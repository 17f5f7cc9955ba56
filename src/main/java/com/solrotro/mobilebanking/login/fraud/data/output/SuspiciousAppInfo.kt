/*
 * Describes one app by package name, name and type code, and copies these three fields to and from
 * a Parcel in a fixed order.
 */
package com.solrotro.mobilebanking.login.fraud.data.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput

data class SuspiciousAppInfo(
    var packageName: String,
    var name: String,
    var type: Int
) : BaseGsonOutput(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(packageName)
        parcel.writeString(name)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SuspiciousAppInfo> {
        override fun createFromParcel(parcel: Parcel): SuspiciousAppInfo {
            // Both strings are asserted non-null, so a null string in the parcel here throws
            // NullPointerException.
            return SuspiciousAppInfo(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<SuspiciousAppInfo?> {
            return arrayOfNulls(size)
        }
    }
}
