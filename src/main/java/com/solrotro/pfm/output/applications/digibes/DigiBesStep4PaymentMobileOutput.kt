/*
 * Holds payment-step data filled from Gson: choice lists for phone, email, period, currency and
 * address, dates, card flags, account/card info and per-currency recommended amounts. Its lookup
 * method returns a scaled copy of one currency's limits. The Parcelable part writes and reads only
 * one marker int, so unparceling yields an instance whose fields keep their defaults.
 */
package com.solrotro.pfm.output.applications.digibes

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.accountsandproducts.AccountCardMobileContainerOutput
import com.solrotro.pfm.output.applications.privatepension.containers.RecommendedAmountOutput
import com.solrotro.pfm.output.common.ComboOutputData
import com.solrotro.pfm.output.common.CustomerAddressMobileOutput

import java.math.BigDecimal

class DigiBesStep4PaymentMobileOutput : BaseGsonOutput(), Parcelable {
    var telephoneList: List<ComboOutputData>? = null
    var emailList: List<ComboOutputData>? = null
    var firstPaymentDate: String? = null
    var maxDate: String? = null
    var kkCampaignText: String? = null
    var hasBonusCard: Boolean = false
    var hasGSMListed: Boolean = false
    var accountCardContainer: AccountCardMobileContainerOutput? = null
    var periodList: List<ComboOutputData>? = null
    var currCodeList: List<ComboOutputData>? = null
    var addressList: List<CustomerAddressMobileOutput>? = null
    var recommendedAmountOutputs: ArrayList<RecommendedAmountOutput>? = null


    /**
     * Returns the first entry whose currency equals the argument once both are trimmed of leading
     * and trailing characters at or below a space, or null if none matches. It throws if the list,
     * or a visited entry's currency, is null.
     */
    fun getRecommendedAmountOutputForCurrency(currency: String, multiply: BigDecimal?): RecommendedAmountOutput? {
        for (output in recommendedAmountOutputs!!) {
            if (output.currency!!.trim { it <= ' ' } == currency.trim { it <= ' ' }) {
                // A new object is built so the stored entry keeps its unscaled limits, and
                // recommendedAmount is copied as is. For example, minLimit 100 and maxLimit 500
                // with multiply 2 give 200 and 1000.
                val recommendedAmountOutput = RecommendedAmountOutput()
                recommendedAmountOutput.recommendedAmount = output.recommendedAmount
                recommendedAmountOutput.currency = output.currency
                recommendedAmountOutput.minLimit = output.minLimit!!.multiply(multiply)
                recommendedAmountOutput.maxLimit = output.maxLimit!!.multiply(multiply)
                return recommendedAmountOutput
            }
        }
        return null
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This one int must match the single readInt in createFromParcel so the parcel position
        // stays aligned.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigiBesStep4PaymentMobileOutput> = MobileOutputCreator()
    }

    class MobileOutputCreator : Parcelable.Creator<DigiBesStep4PaymentMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigiBesStep4PaymentMobileOutput {
            val mobileOutput = DigiBesStep4PaymentMobileOutput()
            parcel.readInt()
            return mobileOutput
        }

        override fun newArray(size: Int): Array<DigiBesStep4PaymentMobileOutput?> {
            return arrayOfNulls(size)
        }

    }

}
