package o

import java.util.Calendar

/**
 * The device facts that the Cells pages' fraud check (Falcon) asks for: one shared set of
 * parameters, filled in when a page asks and read back for the reply.
 */
class FalconDeviceRegistry {

    class Parameters {
        var osInfo: String? = null
        var clientDate: String? = null
        var clientTime: String? = null
        var deviceModel: String? = null
        var deviceLanguage: String? = null
        var deviceId: String? = null
        var googleVerified: Boolean = false
        var allowedInstallAppFromUnknownResources: Boolean = false
        var jailbroken: Boolean = false
    }

    companion object {
        val parameters = Parameters()

        /** The current time, read afresh on each call. */
        val calendar: Calendar
            get() = Calendar.getInstance()
    }
}
