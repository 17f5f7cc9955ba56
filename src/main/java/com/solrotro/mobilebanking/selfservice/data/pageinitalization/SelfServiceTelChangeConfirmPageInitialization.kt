/*
 * Carries the confirm page's title and self-service channel, and parcels them as two strings: the
 * title first, then the channel's enum name, which createFromParcel reads back in the same order.
 */
package com.solrotro.mobilebanking.selfservice.data.pageinitalization

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.mobilebanking.selfservice.data.model.enums.SelfServiceChannel

data class SelfServiceTelChangeConfirmPageInitialization(

    val title: String?,
    val channel: SelfServiceChannel

): BaseGsonOutput(), Parcelable {


    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // Stores the constant's name, so SIM_CHANGE becomes the string SIM_CHANGE, which valueOf
        // maps back to the same constant.
        dest.writeString(channel.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelfServiceTelChangeConfirmPageInitialization> =
            object : Parcelable.Creator<SelfServiceTelChangeConfirmPageInitialization> {

                // A null channel string makes the !! throw, and a name matching no constant makes
                // valueOf throw IllegalArgumentException.
                override fun createFromParcel(source: Parcel)
                        = SelfServiceTelChangeConfirmPageInitialization(
                    title = source.readString(),
                    channel = SelfServiceChannel.valueOf(source.readString()!!)
                )

                override fun newArray(size: Int): Array<SelfServiceTelChangeConfirmPageInitialization?> =
                    arrayOfNulls(size)
            }
    }
}
