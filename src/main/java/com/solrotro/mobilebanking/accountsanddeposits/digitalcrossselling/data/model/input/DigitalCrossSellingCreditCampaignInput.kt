/*
 * Carries credit campaign details, two BigDecimal values and four strings, through a Parcel. The
 * BigDecimals go through writeSerializable and readSerializable, which accept null, while the
 * strings use writeString and readString; createFromParcel reads them in exactly the written
 * order, interleaving serializable and string reads the same way.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingCreditCampaignInput(
    var creditAmount: BigDecimal? = null,
    var taxType: String? = null,
    var creditPurpose: String? = null,
    var creditDueTxt: String? = null,
    var applicationNum: BigDecimal? = null,
    var currency: String? = null
) : BaseGsonInput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // BigDecimal is Serializable, so null or a value such as 1500.00 round-trips with its
        // scale intact through Java serialization.
        out.writeSerializable(creditAmount)
        out.writeString(taxType)
        out.writeString(creditPurpose)
        out.writeString(creditDueTxt)
        out.writeSerializable(applicationNum)
        out.writeString(currency)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingCreditCampaignInput?> = object :
            Parcelable.Creator<DigitalCrossSellingCreditCampaignInput?> {

            override fun createFromParcel(parcel: Parcel): DigitalCrossSellingCreditCampaignInput? {
                return DigitalCrossSellingCreditCampaignInput(
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DigitalCrossSellingCreditCampaignInput?> {
                return arrayOfNulls(size)
            }

        }

    }
}
