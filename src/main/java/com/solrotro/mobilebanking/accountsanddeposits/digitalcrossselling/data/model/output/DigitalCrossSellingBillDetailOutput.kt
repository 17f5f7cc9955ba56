/*
 * Holds one bill's firm name and contract id and round-trips them through a Parcel. The two
 * strings are written in order, and BillDetailCreator reads them back in that same order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class DigitalCrossSellingBillDetailOutput(
    var firmName: String,
    var contractId: String
) : BaseGsonOutput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(firmName)
        dest.writeString(contractId)
    }

    class BillDetailCreator : Parcelable.Creator<DigitalCrossSellingBillDetailOutput> {
        override fun createFromParcel(source: Parcel): DigitalCrossSellingBillDetailOutput {
            // The !! calls hold because both constructor parameters are non-null Strings, so
            // writeToParcel never writes a null here. Swapping the two reads would swap firm and
            // contract.
            return DigitalCrossSellingBillDetailOutput(
                source.readString()!!,
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingBillDetailOutput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingBillDetailOutput> = BillDetailCreator()
    }
}
