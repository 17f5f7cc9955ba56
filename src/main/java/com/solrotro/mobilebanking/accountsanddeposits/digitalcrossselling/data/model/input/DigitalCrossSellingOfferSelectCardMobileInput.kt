/*
 * Carries a group type and a product number as an input bean and moves them between Android
 * components through a Parcel, writing and reading the two strings in the same fixed order.
 */
package com.solrotro.mobilebanking.accountsanddeposits.digitalcrossselling.data.model.input

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.android.bean.BaseGsonInput
import java.io.Serializable

class DigitalCrossSellingOfferSelectCardMobileInput(
    var groupType: String? = null,
    var productNum: String? = null
) : BaseGsonInput(), Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Both strings may be null; writeString records the null, so the reader gets null back in the
     * same position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.groupType)
        dest.writeString(this.productNum)
    }


    companion object CREATOR : Parcelable.Creator<DigitalCrossSellingOfferSelectCardMobileInput> {
        override fun createFromParcel(parcel: Parcel): DigitalCrossSellingOfferSelectCardMobileInput {
            return DigitalCrossSellingOfferSelectCardMobileInput(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<DigitalCrossSellingOfferSelectCardMobileInput?> {
            return arrayOfNulls(size)
        }
    }
}
