/*
 * Describes one device binding key as four strings and orders keys by keyAlias alone. The
 * secondary constructor copies alias, type and algorithm from an existing key but replaces key
 * with a Base64 form of a KeyPair's public key.
 */
package com.solrotro.devicebinding

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.Serializable
import java.security.KeyPair

data class DeviceBindingKey(
        val key: String,
        val keyAlias: String,
        val keyType: String,
        val keyTypeAlgorithm: String

) : Parcelable, Serializable, Comparable<DeviceBindingKey>{

    /**
     * Two keys with the same alias compare as equal here even if their other fields differ, while
     * the data class equals checks all four fields.
     */
    override fun compareTo(other: DeviceBindingKey) = keyAlias.compareTo(other.keyAlias)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(key)
        writeString(keyAlias)
        writeString(keyType)
        writeString(keyTypeAlgorithm)
    }

    constructor(bindingKey: DeviceBindingKey, keyPair: KeyPair) : this(
            Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP),
            bindingKey.keyAlias,
            bindingKey.keyType,
            bindingKey.keyTypeAlgorithm
    )

    companion object {
        private const val serialVersionUID = 7273534077889637937L

        @JvmField
        val CREATOR: Parcelable.Creator<DeviceBindingKey> = object : Parcelable.Creator<DeviceBindingKey> {
            override fun createFromParcel(parcel: Parcel): DeviceBindingKey {
                return DeviceBindingKey(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<DeviceBindingKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
