/*
 * Bundles the result of a completed application: product status entries, an information message
 * with a positive flag, and optional terms of use with an active flag. writeToParcel flattens this
 * into a Parcel. A 0/1 presence flag comes before the list and before the terms, and each product
 * and the terms are written by their own writeToParcel. CREATOR reads the same sequence back.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput

import java.io.Serializable

class DigitalCrossSellingApplicationCompletedMobileOutput(var products: List<DigitalCrossSellingProductApplicationStatusMobileOutput>? = null,
                                                          var information:String? = null,
                                                          var informationPositive:Boolean = false,
                                                          var termsOfUse : DigitalCrossSellingTermsOfUseMobileOutput? = null,
                                                          var termsOfUseActive: Boolean = false) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Parcel layout in order: list flag, product count, each product, information string,
        // informationPositive, terms flag, terms, termsOfUseActive. With one product, no terms and
        // both booleans false, the ints are 1, 1, the product, then the string, 0, 0, 0.
        if (products == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(products?.size ?: 0)
            products?.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(information)
        dest.writeInt(if (informationPositive) 1 else 0)
        if (termsOfUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            termsOfUse?.writeToParcel(dest, flags)
        }
        dest.writeInt(if (termsOfUseActive) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingApplicationCompletedMobileOutput> = object : Parcelable.Creator<DigitalCrossSellingApplicationCompletedMobileOutput> {

            // Must mirror writeToParcel step for step. Each nested CREATOR reads exactly what the
            // matching writeToParcel wrote, so a change to a product's or the terms' layout shifts
            // every later read here.
            override fun createFromParcel(`in`: Parcel): DigitalCrossSellingApplicationCompletedMobileOutput {
                var products: ArrayList<DigitalCrossSellingProductApplicationStatusMobileOutput>? = null
                val isModelNotNull = `in`.readInt()
                if (isModelNotNull != 0) {
                    val size = `in`.readInt()
                    products = ArrayList(size)
                    for (i in 0 until size) {
                        products.add(DigitalCrossSellingProductApplicationStatusMobileOutput.CREATOR.createFromParcel(`in`))
                    }
                }
                val information = `in`.readString()
                val informationPositive = `in`.readInt() != 0
                var termsOfUse: DigitalCrossSellingTermsOfUseMobileOutput? = null
                val isTermsNotNull = `in`.readInt()
                if (isTermsNotNull != 0) {
                    termsOfUse = DigitalCrossSellingTermsOfUseMobileOutput.CREATOR.createFromParcel(`in`)
                }
                // termsOfUseActive is read even when no terms were written, because it is always
                // written last.
                val termsOfUseActive = `in`.readInt() != 0
                return DigitalCrossSellingApplicationCompletedMobileOutput(products,
                                                                           information,
                                                                           informationPositive,
                                                                           termsOfUse,
                                                                           termsOfUseActive)
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingApplicationCompletedMobileOutput?> {
                return arrayOfNulls(size)
            }

        }
    }

}
