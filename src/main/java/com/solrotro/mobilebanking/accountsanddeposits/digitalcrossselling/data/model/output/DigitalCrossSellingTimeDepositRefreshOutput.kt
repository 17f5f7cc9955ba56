/*
 * Carries an updated rates container and the detail of the chosen rate, and writes both to an
 * Android Parcel as two nullable parcelables. RefreshOutputCreator reads them back in the same
 * order. Swapping the two writes without also swapping the reads would put each value in the
 * other's slot.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountCalculateRateMobileOutput
import com.solrotro.pfm.output.investments.etimedepositaccount.rates.ETimeDepositAccountRatesContainerNwOutput
import java.io.Serializable

class DigitalCrossSellingTimeDepositRefreshOutput(
    var ratesContainer: ETimeDepositAccountRatesContainerNwOutput? = null,
    var selectedRateDetail: ETimeDepositAccountCalculateRateMobileOutput? = null
) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ratesContainer, flags)
        parcel.writeParcelable(selectedRateDetail, flags)
    }

    class RefreshOutputCreator : Parcelable.Creator<DigitalCrossSellingTimeDepositRefreshOutput> {
        /**
         * The arguments are positional: the first read fills ratesContainer and the second fills
         * selectedRateDetail, matching the write order. Null values come back as null.
         */
        override fun createFromParcel(parcel: Parcel) = DigitalCrossSellingTimeDepositRefreshOutput(
            parcel.readParcelable(DigitalCrossSellingTimeDepositRefreshOutput::class.java.classLoader),
            parcel.readParcelable(DigitalCrossSellingTimeDepositRefreshOutput::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<DigitalCrossSellingTimeDepositRefreshOutput?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = RefreshOutputCreator()
    }
}
