/*
 * Holds the digital slip request fields, signs them with a hash over timestamp, session id, OS
 * type and the request values that are set, and passes them between Android components through a
 * Parcel. writeToParcel and CREATOR must keep the same field order.
 */
package com.solrotro.mobilebanking.cards.dijitalslip.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class DigitalSlipMobileInput(
    var selectedKCard: String? = null,
    var selectedPCard: String? = null,
    var slipItemValue: String? = null,
    var selectedBasicCard: String? = null,
    var retRefNumber: String? = null,
    var slipSwitchOnOff: Boolean? = null,
    var consentTrxValue: String? = null
) : BaseGsonInput(), Parcelable {

    // Hash input: timestamp, session, OS type and the set request values
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        val sbVal = StringBuilder()
        sbVal.append(timestamp)
        sbVal.append(sessionId)
        sbVal.append(operatingSystemType)

        // Null fields add nothing to the hash, and selectedBasicCard and slipSwitchOnOff are never
        // hashed; with only selectedKCard set to "A", the input is timestamp, session id, OS type,
        // then "A".
        selectedKCard?.let { sbVal.append(it) }
        selectedPCard?.let { sbVal.append(it) }
        slipItemValue?.let { sbVal.append(it) }
        retRefNumber?.let { sbVal.append(it) }
        consentTrxValue?.let { sbVal.append(it) }

        addHashValue(sbVal)
    }
    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selectedKCard)
        parcel.writeString(selectedPCard)
        parcel.writeString(slipItemValue)
        parcel.writeString(selectedBasicCard)
        parcel.writeString(retRefNumber)

        // The nullable Boolean is written as a presence flag and then its value: null gives 0,
        // true gives 1,1 and false gives 1,0.
        slipSwitchOnOff?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: run {
            parcel.writeInt(0)
        }

        parcel.writeString(consentTrxValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DigitalSlipMobileInput> {
            // Reads fields in write order, and the second int only when the presence flag is
            // nonzero.
            override fun createFromParcel(parcel: Parcel) = DigitalSlipMobileInput(
                selectedKCard = parcel.readString(),
                selectedPCard = parcel.readString(),
                slipItemValue = parcel.readString(),
                selectedBasicCard = parcel.readString(),
                retRefNumber = parcel.readString(),
                slipSwitchOnOff = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                consentTrxValue = parcel.readString()
            )
            override fun newArray(size: Int ) = arrayOfNulls<DigitalSlipMobileInput>(size)
        }
    }
}
