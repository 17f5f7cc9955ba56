/*
 * Request bean for card operations that carries two selected card ids and a notification instance
 * id. addSecurityValues folds these into a hash together with the base class's timestamp and OS
 * type. The class is also Parcelable, but only these three fields are written.
 */
package com.solrotro.mobilebanking.cards.masterpassoperations.model

import android.os.Parcel
import android.os.Parcelable

import com.solrotro.android.bean.BaseGsonInput

data class MasterpassOperationsInput(
    var selectedKCard: String? = null,
    var selectedPCard: String? = null,
    var notifInstanceId: String? = null
    ) : BaseGsonInput(), Parcelable {
    /**
     * super runs first so the base security values are set before they are read. Each null id is
     * skipped, and nothing separates the parts: with only selectedKCard "A" set, the hash input is
     * timestamp, sessionId, OS type, then "A".
     */
    override fun addSecurityValues(sessionId: String) {
        super.addSecurityValues(sessionId)

        // Hash input: timestamp, session, OS type, then the card and notification ids that are set
        val sb = StringBuilder()
        sb.append(timestamp)
        sb.append(sessionId)
        sb.append(operatingSystemType)
        selectedKCard?.let{sb.append(it)}
        selectedPCard?.let{sb.append(it)}
        notifInstanceId?.let { sb.append(it) }

        addHashValue(sb)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, or the fields come back
        // swapped.
        out.writeString(selectedKCard)
        out.writeString(selectedPCard)
        out.writeString(notifInstanceId)
    }

    class InputCreator : Parcelable.Creator<MasterpassOperationsInput> {

        override fun createFromParcel(parcel: Parcel): MasterpassOperationsInput {
            return MasterpassOperationsInput(
                selectedKCard = parcel.readString(),
                selectedPCard = parcel.readString(),
                notifInstanceId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MasterpassOperationsInput?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MasterpassOperationsInput> = InputCreator()
    }
}
