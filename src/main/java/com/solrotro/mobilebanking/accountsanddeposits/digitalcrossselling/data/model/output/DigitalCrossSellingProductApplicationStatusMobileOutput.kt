/*
 * Reports the application status of one product: its product type, an optional status enum,
 * whether to show a sub-status, and the sub-status text. The enum is parcelled by name behind a
 * presence flag. StatusCreator reads the fields back in write order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.output

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonOutput
import java.io.Serializable

class DigitalCrossSellingProductApplicationStatusMobileOutput(
        var productType: String? = null,
        var status: DigitalCrossSellingApplicationProductStatus? = null,
        var displaySubStatus: Boolean = false,
        var subStatusText: String? = null) : BaseGsonOutput(), Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productType)
        // Writes 1 followed by the enum constant name, or just 0 when status is null, so names
        // rather than ordinals are stored.
        status?.run {
            parcel.writeInt(1)
            parcel.writeString(status!!.name)
        } ?: parcel.writeInt(0)
        parcel.writeInt(if (displaySubStatus) 1 else 0)
        parcel.writeString(subStatusText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DigitalCrossSellingProductApplicationStatusMobileOutput> = StatusCreator()
    }

    class StatusCreator : Parcelable.Creator<DigitalCrossSellingProductApplicationStatusMobileOutput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingProductApplicationStatusMobileOutput {
            return DigitalCrossSellingProductApplicationStatusMobileOutput(
                    parcel.readString(),
                    parcel.readInt().run {
                        var stat: DigitalCrossSellingApplicationProductStatus? = null
                        if (this != 0) {
                            stat = DigitalCrossSellingApplicationProductStatus.valueOf(parcel.readString()!!)
                        }
                        stat
                    },
                    parcel.readInt() != 0,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingProductApplicationStatusMobileOutput?> {
            return arrayOfNulls(size)
        }
    }
}
