/*
 * Holds a device binding record that can be passed through a Parcel or through Java serialization:
 * install and user ids, a map of named DeviceBindingKey entries and a token status. Each is*
 * property tests status against a single GTTokenStatus value. writeToParcel and CREATOR must agree
 * on field order: ids, then the entry count, then each name followed by that key's own parcel
 * fields, then the status name.
 */
package com.solrotro.devicebinding

import android.os.Parcel
import android.os.Parcelable
import com.solrotro.tokenization.GTTokenDataContainer.GTTokenStatus
import java.io.Serializable

data class DeviceBindingDataContainer(

        var installId: String = "",

        var userId: String = "",

        val keys: HashMap<String, DeviceBindingKey> = hashMapOf(),
        var status: GTTokenStatus = GTTokenStatus.NOT_ACTIVE

) : Parcelable, Serializable {
    val isActive: Boolean
        get() = GTTokenStatus.ACTIVE == status

    val isNotActive: Boolean
        get() = GTTokenStatus.NOT_ACTIVE == status

    val isActiveButNeedsRecycle: Boolean
        get() = GTTokenStatus.ACTIVE_BUT_NEEDS_RECYCLE == status

    val isLocked: Boolean
        get() = GTTokenStatus.LOCKED == status

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(installId)
        writeString(userId)
        // The count lets the reader pre-size the map and know how many name/key pairs follow; two
        // entries write 2, then name, key fields, name, key fields.
        writeInt(keys.size)
        for (entry in keys.entries) {
            writeString(entry.key)
            entry.value.writeToParcel(out, flags)
        }
        // The status travels as its enum name, so valueOf on read throws if the name is not a
        // GTTokenStatus constant.
        writeString(status.name)
    }

    companion object {
        private const val serialVersionUID = 4741878331551200456L

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBindingDataContainer> = object : Parcelable.Creator<DeviceBindingDataContainer> {
            override fun createFromParcel(parcel: Parcel): DeviceBindingDataContainer {
                val installId = parcel.readString()
                val userId = parcel.readString()
                val size: Int = parcel.readInt()
                val keyMap = HashMap<String, DeviceBindingKey>(size)
                for (i in 0 until size) {
                    val key = parcel.readString()
                    val keyValue: DeviceBindingKey = DeviceBindingKey.CREATOR.createFromParcel(parcel)
                    keyMap[key] = keyValue
                }
                return DeviceBindingDataContainer(installId, userId, keyMap, GTTokenStatus.valueOf(parcel.readString()))
            }

            override fun newArray(size: Int): Array<DeviceBindingDataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }

}
