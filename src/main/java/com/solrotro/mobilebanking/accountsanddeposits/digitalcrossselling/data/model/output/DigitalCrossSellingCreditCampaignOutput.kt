/*
 * Carries the list of standby credit campaign products for cross-selling and parcels it.
 * writeToParcel writes a presence marker, the count, then each product through writeParcelable.
 * createFromParcel reverses this, reading count items with this class's loader. Because
 * writeParcelable records each item's class name before its data, the reader can rebuild each
 * product without naming a creator here.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.creditapplicationnw.StandbyCreditCampaignProductListNwMobileOutput

import java.io.Serializable
import java.util.ArrayList

class DigitalCrossSellingCreditCampaignOutput(
    var campaignList: List<StandbyCreditCampaignProductListNwMobileOutput>? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // presence marker, then size and items
        if (campaignList == null) {
            // A null list writes only 0, while an empty list writes 1 then 0. The reader can tell
            // the two apart and gives back an empty list for the latter.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(campaignList!!.size)
            for (standbyCreditCampaignProductListNwMobileOutput in campaignList!!) {
                dest.writeParcelable(standbyCreditCampaignProductListNwMobileOutput, flags)
            }
        }
    }

    class ParcelCreator : Parcelable.Creator<DigitalCrossSellingCreditCampaignOutput> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): DigitalCrossSellingCreditCampaignOutput {
            // Starts with campaignList null, which is only replaced when the marker is non-zero.
            val creditCampaignOutput = DigitalCrossSellingCreditCampaignOutput()
            if (source.readInt() != 0) {
                val length = source.readInt()
                val list = ArrayList<StandbyCreditCampaignProductListNwMobileOutput?>(length)
                for (i in 0 until length) {
                    list.add(
                        source.readParcelable(
                            DigitalCrossSellingCreditCampaignOutput::class.java.classLoader
                        )
                    )
                }
                creditCampaignOutput.campaignList =
                    list as List<StandbyCreditCampaignProductListNwMobileOutput>
            }
            return creditCampaignOutput
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingCreditCampaignOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditCampaignOutput> = ParcelCreator()
    }
}
