/*
 * Holds a video call's adjustable state (audio and video mute, speaker, hold, camera facing and
 * audio device) and flattens it into a Parcel so it can pass between Android components.
 * writeToParcel and the Parcel constructor must handle the same six values in the same order.
 * Outside code gets a default instance only through ConfigHolder, because the no-argument
 * constructor is private.
 */
package com.solrotro.pfm.activity.videocall.cafex

import android.os.Parcel
import android.os.Parcelable
import com.mivotor.fcsdk.android.phone.AudioDeviceManager
import com.solrotro.utils.camera.CameraFacing

class Config : Parcelable {

    var isMuteAudio: Boolean = false
    var isMuteVideo: Boolean = false
    var isSpeakerOn: Boolean = false
    var isHoldCall: Boolean = false

    var cameraFacing: CameraFacing = CameraFacing.FRONT
        set(value) {
            field = value
        }

    var audioDevice: AudioDeviceManager.AudioDevice = AudioDeviceManager.AudioDevice.SPEAKER_PHONE
        set(value) {
            field = value
        }

    private constructor() {

    }

    /**
     * Reads values back in the order writeToParcel wrote them: four flag bytes, then two enum
     * ordinals. Any nonzero byte counts as true.
     */
    constructor(parcel: Parcel) {
        isMuteAudio = parcel.readByte() != 0.toByte()
        isMuteVideo = parcel.readByte() != 0.toByte()
        isSpeakerOn = parcel.readByte() != 0.toByte()
        isHoldCall = parcel.readByte() != 0.toByte()
        // The ordinal indexes values(), so reordering the enum constants changes what a stored
        // value means, and an out-of-range int throws.
        cameraFacing = CameraFacing.values()[parcel.readInt()]
        audioDevice = AudioDeviceManager.AudioDevice.values()[parcel.readInt()]
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isMuteAudio) 1 else 0)
        parcel.writeByte(if (isMuteVideo) 1 else 0)
        parcel.writeByte(if (isSpeakerOn) 1 else 0)
        parcel.writeByte(if (isHoldCall) 1 else 0)
        // Enums are stored by ordinal, so both sides must use the same enum definitions.
        parcel.writeInt(cameraFacing.ordinal)
        parcel.writeInt(audioDevice.ordinal)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ConfigCreator : Parcelable.Creator<Config> {
        override fun createFromParcel(parcel: Parcel): Config {
            return Config(parcel)
        }

        override fun newArray(size: Int): Array<Config?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR = ConfigCreator()
    }

    class ConfigHolder {
        val config = Config()
    }
}
