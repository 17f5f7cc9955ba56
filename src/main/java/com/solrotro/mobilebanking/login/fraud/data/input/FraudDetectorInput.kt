/*
 * Request that carries a device id, the OS version and optional lists of type codes and suspicious
 * apps, and that also travels through an Android Parcel. Each list is written as a presence flag
 * of 0 or 1, then a size and the elements when present. createFromParcel reads everything in the
 * same order.
 */
package com.solrotro.mobilebanking.login.fraud.data.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import com.solrotro.mobilebanking.login.fraud.data.output.SuspiciousAppInfo

data class FraudDetectorInput(
    var deviceId: String? = null,
    var osVersion: Int = 0,
    var osVersionName: String? = null,
    var types: List<Int>?,
    var apps: List<SuspiciousAppInfo>?
) : BaseGsonInput(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeInt(osVersion)
        parcel.writeString(osVersionName)
        // For example, types = [3, 7] writes 1, 2, 3, 7, and null writes only 0. An empty list
        // writes 1, 0, so it stays distinct from null.
        types.let { list ->
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (i in list)
                    parcel.writeInt(i)
            }
        }
        apps.let { list ->
            if (list == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(list.size)
                for (i in list)
                    // Each app writes its fields inline with no class marker, to match
                    // SuspiciousAppInfo.CREATOR on the read side.
                    i.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FraudDetectorInput> {
        override fun createFromParcel(parcel: Parcel): FraudDetectorInput {
            // each list is preceded by a presence flag, then its size
            return FraudDetectorInput(
                parcel.readString(), parcel.readInt(), parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size ->
                    ArrayList<Int>(size).also { list ->
                        repeat(size) { list.add(parcel.readInt()) }
                    }
                } },
                parcel.readInt().let { if (it == 0) null else parcel.readInt().let { size ->
                    ArrayList<SuspiciousAppInfo>(size).also { list ->
                        repeat(size) { list.add(SuspiciousAppInfo.CREATOR.createFromParcel(parcel)) }
                    }
                } }
            )
        }

        override fun newArray(size: Int): Array<FraudDetectorInput?> {
            return arrayOfNulls(size)
        }
    }
}
