/*
 * Response bean for card operations with seven nullable string fields, covering card, user,
 * channel, display and URL data. It implements Parcelable by hand, so it can be passed in Intents
 * and Bundles. writeToParcel and OutputCreator.createFromParcel must keep the same field order.
 */
package com.solrotro.mobilebanking.cards.masterpassoperations.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

/**
 * None of the seven fields has a default, so every constructor call must pass all of them, even if
 * null.
 */
data class MasterpassOperationsOutput(
    var cardId: String?,
    var userId: String?,
    var channelCode: String?,
    var formattedCardNum: String?,
    var cardProductName: String?,
    var cmsUrl: String?,
    var extraParams: String?
    ) : BaseGsonOutput(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only these seven fields are written, in this order; base class fields are not parceled.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cardId)
        out.writeString(userId)
        out.writeString(channelCode)
        out.writeString(formattedCardNum)
        out.writeString(cardProductName)
        out.writeString(cmsUrl)
        out.writeString(extraParams)
    }

    class OutputCreator : Parcelable.Creator<MasterpassOperationsOutput> {

        /**
         * Reads back in exactly the order writeToParcel wrote, using the named arguments below.
         */
        override fun createFromParcel(parcel: Parcel): MasterpassOperationsOutput {
            return MasterpassOperationsOutput(
                cardId = parcel.readString(),
                userId = parcel.readString(),
                channelCode = parcel.readString(),
                formattedCardNum = parcel.readString(),
                cardProductName = parcel.readString(),
                cmsUrl = parcel.readString(),
                extraParams = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MasterpassOperationsOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds this static CREATOR field when it unparcels the object.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<MasterpassOperationsOutput> = OutputCreator()
    }
}
