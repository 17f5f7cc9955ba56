/*
 * Carries the list of joint application tracking records together with a no-data flag through an
 * Android Parcel. writeToParcel writes a presence flag, then the count and each application's own
 * parcel form, and then the flag. ParcelCreator reads these back in the same order and hands each
 * element to the application type's CREATOR.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingJointApplicationsTrackingOutput(
    val applications: List<DigitalCrossSellingJointApplicationTrackingMobileOutput?>? = null,
    val hasNoAvailableData: Boolean = false
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.applications == null) {
            `out`.writeInt(0)
        } else {
            `out`.writeInt(1)
            // For three applications the Parcel starts 1, 3 and is followed by three full
            // application records. A null list writes only 0. Elements must be non-null because of
            // the !!.
            `out`.writeInt(this.applications!!.size)
            for (applications in this.applications!!) {
                applications!!.writeToParcel(`out`, flags)
            }
        }
        // This is written after the list, so it can only be read once every application record has
        // been consumed.
        `out`.writeInt(if (this.hasNoAvailableData) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingJointApplicationsTrackingOutput> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingJointApplicationsTrackingOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingJointApplicationsTrackingOutput {
            val applications: MutableList<DigitalCrossSellingJointApplicationTrackingMobileOutput?>?
            if (parcel.readInt() != 0) {
                val readInt = parcel.readInt()
                applications = ArrayList(readInt)
                for (i in 0 until readInt) {
                    applications.add(DigitalCrossSellingJointApplicationTrackingMobileOutput.CREATOR.createFromParcel(parcel))
                }
            } else {
                applications = null
            }
            return DigitalCrossSellingJointApplicationsTrackingOutput(
                applications,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingJointApplicationsTrackingOutput?> {
            return arrayOfNulls(size)
        }
    }
}
