/*
 * Wraps the chosen rate detail for a digital cross-selling time deposit and carries it across
 * Android components as a Parcel. The parcel holds only this one nested Parcelable.
 * writeParcelable stores it together with its class and a null marker, and createFromParcel reads
 * it back with this class's loader.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput

import java.io.Serializable

class DigitalCrossSellingTimeDepositCalculateRateOutput(
    var selectedRateDetail: ETimeDepositAccountCalculateRateMobileOutput? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    companion object {
        @JvmField val CREATOR = StubCreator
    }

    object StubCreator : Parcelable.Creator<DigitalCrossSellingTimeDepositCalculateRateOutput> {

        override fun newArray(size: Int) = arrayOfNulls<DigitalCrossSellingTimeDepositCalculateRateOutput?>(size)

        override fun createFromParcel(source: Parcel) = DigitalCrossSellingTimeDepositCalculateRateOutput(
            source.readParcelable(DigitalCrossSellingTimeDepositCalculateRateOutput::class.java.classLoader)
        )
    }

    /**
     * Returns 0 because the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(selectedRateDetail, flags)
    }
}
