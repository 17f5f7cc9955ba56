/*
 * Carries the result of an SMS one-time-code step for a limit change: the phones to choose from,
 * an information text, a formatted date and two daily-limit flags. writeToParcel writes the
 * phones, then the two strings, then the two flags. createFromParcel must read them in exactly
 * that order, because the parcel holds no field names and any shift would misread every later
 * value.
 */
package com.solrotro.mobilebanking.changelimit.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.common.ComboOutputData

class ChangeLimitsSmsOtpMobileOutput(
    val phones : List<ComboOutputData>?,
    val informationText : String?,
    val formattedDate : String?,
    val dailyMaxSmsSentFlag : Boolean?,
    val dailyMaxWrongSmsPinFlag : Boolean?) : BaseGsonOutput(), Parcelable {
    override fun describeContents() : Int {
        return 0
    }

    // Nullable values are written as 0 when null, otherwise as 1 followed by the value
    override fun writeToParcel(parcel : Parcel, flags : Int) {
        if (phones == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The element count comes before the elements so the reader knows how many parcelables
            // to read. An empty list is written as 1 then 0 and reads back as an empty list, not
            // as null.
            parcel.writeInt(phones.size)
            phones.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

        // writeString carries null itself, so these strings need no marker int.
        parcel.writeString(informationText)

        parcel.writeString(formattedDate)

        if (dailyMaxSmsSentFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyMaxSmsSentFlag == true) 1 else 0)
        }

        if (dailyMaxWrongSmsPinFlag == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (dailyMaxWrongSmsPinFlag == true) 1 else 0)
        }
    }

    class ParcelCreator : Parcelable.Creator<ChangeLimitsSmsOtpMobileOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel : Parcel) : ChangeLimitsSmsOtpMobileOutput {
            return ChangeLimitsSmsOtpMobileOutput(
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The list is sized to the written count. readParcelable uses this class's
                        // loader so that it can create the ComboOutputData instances.
                        val size = parcel.readInt()
                        val list = ArrayList<ComboOutputData?>(size)
                        for (i in 0 until size) {
                            list.add(parcel.readParcelable<ComboOutputData>(
                                ChangeLimitsSmsOtpMobileOutput::class.java.classLoader))
                        }
                        list as List<ComboOutputData>
                    }
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 }
            )
        }

        override fun newArray(size : Int) : Array<ChangeLimitsSmsOtpMobileOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ChangeLimitsSmsOtpMobileOutput> = ParcelCreator()
    }
}
