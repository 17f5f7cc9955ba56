/*
 * Holds one sales item's fields, decoded through BaseGsonOutput, and flattens them into an Android
 * Parcel so the object can be passed between components. writeToParcel writes the fields in a
 * fixed sequence, and SalesDtyCreator.createFromParcel reads them back in that same sequence, so
 * the two methods must change together. Strings are written directly because Parcel can store and
 * return null strings. Each of the three nested objects is preceded by an int flag: 0 for null, or
 * 1 followed by the nested object's own record.
 */
package com.solrotro.output.offers

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

class GenericSalesDty(
        var minimumAppVersionNumIos: String? = null,
        var summary: GenericSalesDtySummary? = null,
        var popupSummary: GenericSalesDtySummary? = null,
        var dtyType: String? = null,
        var inAppUrl: String? = null,
        var followUp: String? = null,
        var visibility: String? = null,
        var campaignNum: String? = null,
        var itemValue: String? = null,
        var expireDate: GenericSalesDtyExpireDate? = null,
        var lang: String? = null,
        var minimumAppVersionNumAndroid: String? = null
) : BaseGsonOutput(), Parcelable {

    class SalesDtyCreator : Parcelable.Creator<GenericSalesDty> {
        override fun createFromParcel(source: Parcel): GenericSalesDty {
            val minimumAppVersionNumIos = source.readString()
            // Reads the presence flag first, and only a nonzero flag means a summary record
            // follows; skipping this read would shift every later field.
            val summary = if (source.readInt() != 0) GenericSalesDtySummary.CREATOR.createFromParcel(source) else null
            val popupSummary = if (source.readInt() != 0) GenericSalesDtySummary.CREATOR.createFromParcel(source) else null
            val dtyType = source.readString()
            val inAppUrl = source.readString()
            val followUp = source.readString()
            val visibility = source.readString()
            val campaignNum = source.readString()
            val itemValue = source.readString()
            val expireDate = if (source.readInt() != 0) GenericSalesDtyExpireDate.CREATOR.createFromParcel(source) else null
            val lang = source.readString()
            val minimumAppVersionNumAndroid = source.readString()

            return GenericSalesDty(
                    minimumAppVersionNumIos,
                    summary,
                    popupSummary,
                    dtyType,
                    inAppUrl,
                    followUp,
                    visibility,
                    campaignNum,
                    itemValue,
                    expireDate,
                    lang,
                    minimumAppVersionNumAndroid)
        }

        override fun newArray(size: Int): Array<GenericSalesDty?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where Android's Parcel
         * machinery looks for it when rebuilding the object.
         */
        @JvmField
        val CREATOR = SalesDtyCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(minimumAppVersionNumIos)
        // A null nested object is written as a single 0, and a present one as 1 plus its record.
        // For example, a missing summary and a present popup summary produce 0, then 1 and the
        // popup's fields.
        if (summary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            summary?.writeToParcel(dest, flags)
        }
        if (popupSummary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            popupSummary?.writeToParcel(dest, flags)
        }

        dest.writeString(dtyType)
        dest.writeString(inAppUrl)
        dest.writeString(followUp)
        dest.writeString(visibility)
        dest.writeString(campaignNum)
        dest.writeString(itemValue)
        if (expireDate == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            expireDate?.writeToParcel(dest, flags)
        }
        dest.writeString(lang)
        dest.writeString(minimumAppVersionNumAndroid)
    }
}
