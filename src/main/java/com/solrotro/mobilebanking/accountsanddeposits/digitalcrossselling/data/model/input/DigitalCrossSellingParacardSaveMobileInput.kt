/*
 * Holds account, branch and delivery choices plus an online-shopping flag for a save request, and
 * moves them through a Parcel in a fixed field order that createFromParcel mirrors.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable
import java.math.BigDecimal

class DigitalCrossSellingParacardSaveMobileInput(
    var accountNum: BigDecimal? = null, var branchNum: BigDecimal? = null, var deliveryType: String? = null,
    var deliveryAddress: String? = null, var openForOnlineShopping: Boolean? = false,
    var deliveryBranch: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BigDecimal values go through Java serialization; a null is recorded and read back as
        // null, hence the nullable cast on reading.
        dest.writeSerializable(this.accountNum)
        dest.writeSerializable(this.branchNum)
        dest.writeString(this.deliveryType)
        dest.writeString(this.deliveryAddress)
        // Presence flag, followed by the value when present
        val onlineShopping = this.openForOnlineShopping
        if (onlineShopping == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The flag has three states: null writes 0, true writes 1 then 1, and false writes 1
            // then 0.
            dest.writeInt(if (onlineShopping) 1 else 0)
        }
        dest.writeString(this.deliveryBranch)
    }

    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingParacardSaveMobileInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingParacardSaveMobileInput {
            // The nested if reads the presence int first and only then the value, so false
            // round-trips as false rather than null.
            return DigitalCrossSellingParacardSaveMobileInput(
                parcel.readSerializable() as BigDecimal?, parcel.readSerializable() as BigDecimal?,
                parcel.readString(), parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingParacardSaveMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
