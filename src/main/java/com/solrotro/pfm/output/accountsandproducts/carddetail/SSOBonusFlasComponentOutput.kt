/*
 * Carries a title and explanation text for one ruleset component and makes it Parcelable so it can
 * be passed between Android components. writeToParcel writes the two strings, and CREATOR reads
 * them back in the same order to rebuild the object.
 */
package com.solrotro.pfm.output.accountsandproducts.carddetail

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

/**
 * Ssobonus ruleset components.
 */
data class SSOBonusFlasComponentOutput(

        /**
         * Title for ruleset components
         */
        var title: String? = null,

        /**
         * Text describes SSOBonus operations of the relevant Flas
         */
        var explanation: String? = null

) : BaseGsonOutput(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Title is written before explanation, and createFromParcel reads in that order. Reordering
     * either side silently swaps the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(explanation)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SSOBonusFlasComponentOutput> = object : Parcelable.Creator<SSOBonusFlasComponentOutput> {
            override fun createFromParcel(source: Parcel) = SSOBonusFlasComponentOutput(title = source.readString(), explanation = source.readString())

            override fun newArray(size: Int) = arrayOfNulls<SSOBonusFlasComponentOutput>(size)
        }
    }
}
