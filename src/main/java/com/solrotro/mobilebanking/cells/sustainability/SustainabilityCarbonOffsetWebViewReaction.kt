/*
 * Connects a carbon-offset web page, hosted in SustainabilityCarbonOffsetWebViewActivity, with
 * native code. write() passes two outgoing events and the activity id to the inherited
 * RemoteActionCompatParcelizer and sets up two callback chains; the second chain hands each
 * incoming (activity, bundle) pair to the companion's
 * MediaBrowserCompat$CustomActionResultReceiver. read() builds the opening Bundle of flags for the
 * page and may start the step sensor service. The companion handler chooses a branch from the
 * bundle's "messageToNative" value. The two listener classes send their results back with
 * reaction.write, using the same activity id string as every other call in the class.
 */
package com.solrotro.mobilebanking.cells.sustainability

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.solrotro.android.application.GBApplication
import com.solrotro.mobilebanking.financialhealth.ui.CarbonOffsetHealthStepSensorService
import com.solrotro.mobilebanking.financialhealth.ui.SustainabilityCarbonOffsetWebViewActivity
import com.solrotro.pfm.activity.base.BaseActivity
import com.solrotro.pfm.activity.cells.base.GarantiCellsWebViewReaction
import com.solrotro.pfm.enums.DynamicTransactionHubType
import com.solrotro.pfm.utils.LoginLauncher
import com.solrotro.pfm.utils.NavigationUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import o.AppConnectInAppMessageService
import o.RemoteHeldHandler
import o.RetentionPolicy
import o.TimeDuration
import o.checkContext
import o.createDeleteTopicMessage
import o.createGetAllDataMessage
import o.getGoogleAdId
import o.getImageData
import o.obtainAccessibilityNodeInfo
import o.performResume
import o.remove
import o.removeOldEventCounts
import o.setOnScrollChangeListener
import o.setProductDescription

/**
 * The inherited write property is cast to SustainabilityCarbonOffsetWebViewActivity or
 * BaseActivity in several places, so the host has to be that activity.
 */
class SustainabilityCarbonOffsetWebViewReaction : GarantiCellsWebViewReaction() {

    private val redirectUrlKey = "redirectUrl"
    /**
     * The three action strings below are compared with the bundle's messageToNative value in the
     * companion handler; a value that matches none of them goes straight to the final forward
     * call.
     */
    private val redirectToNativePageAction = "redirect-to-native-page"
    private val requestAuthHealthAction = "request-auth-health"
    private val updateUserHealthDataAction = "get-update-user-health-data"
    /**
     * The health-data branch parses this value with the pattern yyyy-MM-dd'T'HH:mm:ss; any other
     * layout throws ParseException to the handler's caller.
     */
    private val startDateKey: String = "startDate"

    /**
     * Both events are sent by the listener classes below, and write() also passes each one with
     * the activity id to the inherited RemoteActionCompatParcelizer.
     */
    val completedRequestAuthHealthEvent = remove("completed-request-auth-health")
    val updateUserHealthDataEvent = remove("update-user-health-data")

    /**
     * The request-auth-health branch assigns this to the activity's fromMediaItem. It wraps the
     * callback's Boolean in a Bundle under "result" and sends it as the completed event; a null
     * Boolean sends nothing.
     */
    private class PermissionResultListener(private val reaction: SustainabilityCarbonOffsetWebViewReaction) :
        getImageData {
        override fun `MediaBrowserCompat$CustomActionResultReceiver`(b: Boolean?) {
            b?.let {
                try {
                    reaction.write(
                        reaction.completedRequestAuthHealthEvent,
                        "sustainabilityCarbonOffsetWebViewActivityId",
                        Bundle().apply { putBoolean("result", b) }
                    )
                } catch (ex: Exception) {
                    // A failed send is passed to removeOldEventCounts and not rethrown, so the
                    // page gets no reply.
                    removeOldEventCounts.IconCompatParcelizer(ex)
                }
            }
        }
    }

    /**
     * The health-data branch assigns this to the activity's fromMediaItemList and then calls it
     * directly. It forwards the per-day bundle unchanged as the update event.
     */
    private class HealthStepDataListener(private val reaction: SustainabilityCarbonOffsetWebViewReaction) :
        TimeDuration {
        override fun read(data: Bundle) {
            try {
                reaction.write(reaction.updateUserHealthDataEvent, "sustainabilityCarbonOffsetWebViewActivityId", data)
            } catch (ex: Exception) {
                removeOldEventCounts.IconCompatParcelizer(ex)
            }
        }
    }

    override fun write() {
        super.write()
        RemoteActionCompatParcelizer(completedRequestAuthHealthEvent, "sustainabilityCarbonOffsetWebViewActivityId")
        RemoteActionCompatParcelizer(updateUserHealthDataEvent, "sustainabilityCarbonOffsetWebViewActivityId")
        // The first chain is given RemoteHeldHandler.IconCompatParcelizer as its handler, bound to
        // the same activity id.
        setOnScrollChangeListener(obtainAccessibilityNodeInfo.write, this).write()
            .IconCompatParcelizer<SustainabilityCarbonOffsetWebViewActivity>("sustainabilityCarbonOffsetWebViewActivityId")
            .RemoteActionCompatParcelizer(RemoteHeldHandler.IconCompatParcelizer)
        // The lambda passes this reaction along with the activity and bundle, so the static
        // handler can reach the keys, the events and the host.
        setOnScrollChangeListener(getDescription, this).write()
            .IconCompatParcelizer<SustainabilityCarbonOffsetWebViewActivity>("sustainabilityCarbonOffsetWebViewActivityId")
            .RemoteActionCompatParcelizer { activity, bundle ->
                `MediaBrowserCompat$CustomActionResultReceiver`(this, activity, bundle)
            }
    }

    /**
     * If anything throws, including the reflective calls and the casts, the error is logged and
     * the partly filled Bundle is still returned, so keys added later may be missing.
     */
    override fun read(): Bundle {
        val extras = Bundle()
        try {
            // Creates the instance on first use, which keeps the non-null assertion below from
            // failing.
            if (setProductDescription.read() == null) {
                setProductDescription.RemoteActionCompatParcelizer(setProductDescription())
            }
            // True when the lookup for CARBON_OFFSET_HEALTH is non-null; the health keys are added
            // only in that case.
            val isCarbonOffsetHealthParameterOpen =
                setProductDescription.read()!!.RemoteActionCompatParcelizer(DynamicTransactionHubType.CARBON_OFFSET_HEALTH) != null
            extras.putBoolean("isCarbonOffsetHealthParameterOpen", isCarbonOffsetHealthParameterOpen)
            // Resolved reflectively; the class name is encoded
            val deviceInfoService = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(183, 16, '\u0000') as Class<*>)
                    .getMethod("read")
                    .invoke(null)
            } catch (e: Throwable) {
                // Unwraps the reflective wrapper, so the outer catch logs the underlying cause.
                throw e.cause ?: e
            }
            val context: Context = write as SustainabilityCarbonOffsetWebViewActivity
            val deviceId = try {
                (RetentionPolicy.RemoteActionCompatParcelizer(183, 16, '\u0000') as Class<*>)
                    .getMethod("fromMediaItem", Context::class.java)
                    .invoke(deviceInfoService, context) as String?
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // putString accepts null, so a null result is stored as a null value under deviceId.
            extras.putString("deviceId", deviceId)
            if (isCarbonOffsetHealthParameterOpen) {
                var isPermissionActive = false
                var isHealthApiAvailable = false
                // Below Android 10 (Q), both health flags stay false and the permission is not
                // checked, so the service is never started there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isPermissionActive = performResume.IconCompatParcelizer(write as SustainabilityCarbonOffsetWebViewActivity, 128)
                    isHealthApiAvailable = true
                }
                extras.putBoolean("isHealthPermissionActive", isPermissionActive)
                extras.putBoolean("isHealthDataAvailable", isHealthApiAvailable)

                // The flag is true only when the value createGetAllDataMessage.read gets from the
                // application equals createDeleteTopicMessage.IconCompatParcelizer.read.
                val isHuawei = if (createGetAllDataMessage.read(GBApplication.fromMediaItemList()) == createDeleteTopicMessage.IconCompatParcelizer.read) true else false
                extras.putBoolean("isHuawei", isHuawei)

                // The service starts only when the permission is active and the flag above is
                // false. It also starts only when the activity's lookup by class name says the
                // service is not already running.
                if (isPermissionActive && !isHuawei) {
                    val activity = write as SustainabilityCarbonOffsetWebViewActivity
                    val isCarbonOffsetHealthStepSensorServiceActive =
                        activity.RemoteActionCompatParcelizer("com.solrotro.mobilebanking.financialhealth.ui.CarbonOffsetHealthStepSensorService")
                    if (!isCarbonOffsetHealthStepSensorServiceActive) {
                        Intent(activity, CarbonOffsetHealthStepSensorService::class.java)
                            .also { activity.startService(it) }
                    }
                }
            }
        } catch (ex: Exception) {
            removeOldEventCounts.IconCompatParcelizer(ex)
        }
        return extras
    }

    /**
     * Closes the host activity held in the inherited write property.
     */
    override fun onReceiveResult() {
        write.finish()
    }

    /**
     * Returns the literal id that this class passes to every write and registration call.
     */
    override fun RemoteActionCompatParcelizer(): String {
        return "sustainabilityCarbonOffsetWebViewActivityId"
    }

    override fun fromMediaItemList() = true

    companion object {
        @JvmStatic
        @Throws(ParseException::class)
        fun `MediaBrowserCompat$CustomActionResultReceiver`(
            reaction: SustainabilityCarbonOffsetWebViewReaction,
            activity: SustainabilityCarbonOffsetWebViewActivity?,
            bundle: Bundle?
        ) {
            // A null bundle returns before the final forward call, unlike a bundle whose action
            // matches nothing.
            if (bundle == null) return
            val messageToNative = bundle.getString("messageToNative")
            if (reaction.redirectToNativePageAction == messageToNative) {
                try {
                    val deepLinkUrl = bundle.getString(reaction.redirectUrlKey)
                    // Blank URLs are ignored. Trimming with it <= ' ' removes control characters
                    // as well as spaces.
                    if (deepLinkUrl != null && deepLinkUrl.trim { it <= ' ' }.isNotEmpty()) {
                        deepLinkUrl.let { deepLink ->
                            NavigationUtils.RemoteActionCompatParcelizer(
                                deepLink,
                                reaction.write as BaseActivity,
                                LoginLauncher.LoginOpenMode.LAST_SELECTED,
                                NavigationUtils.NavigationType.NAVIGATION_TYPE_DEFAULT,
                                null,
                                false,
                                null,
                                null,
                                true
                            )
                        }
                    }
                } catch (ex: Exception) {
                    removeOldEventCounts.IconCompatParcelizer(ex)
                }
            } else if (reaction.updateUserHealthDataAction == messageToNative) {
                if (activity != null) {
                    var startDate = bundle.getString(reaction.startDateKey)
                    if (startDate != null) {
                        activity.fromMediaItemList = HealthStepDataListener(reaction)
                        val input = Bundle()
                        // The timestamp is reduced to its day in dd/MM/yyyy form and the time of
                        // day is dropped.
                        val dateFormat = SimpleDateFormat("dd/MM/yyyy")
                        val endDateString: String =
                            dateFormat.format(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(startDate))
                        // Parsing the day string back gives midnight of that day, so adding
                        // Calendar.DATE moves in whole days.
                        var currentDate = dateFormat.parse(endDateString)
                        var fromDate = endDateString
                        val today = Calendar.getInstance()
                        // Stored step count per day, starting from the requested date
                        while (!getGoogleAdId.IconCompatParcelizer(fromDate, today)) {
                            val formattedDate = fromDate
                            // Each key is a dd/MM/yyyy day string, and a missing key reads as 0.
                            // The preferences file name comes from checkContext.read, or the
                            // literal when that is null.
                            val existingValue = activity.getSharedPreferences(
                                checkContext.read ?: "com.solrotro.preferences", Context.MODE_PRIVATE).getInt(fromDate, 0)
                            input.putInt(formattedDate, existingValue)
                            val cal = Calendar.getInstance()
                            cal.time = currentDate
                            // Adding one day at a month's end moves to day 1 of the next month.
                            // Both the string and the Date are then recomputed, so the loop check
                            // and the next lookup use the same day.
                            cal.add(Calendar.DATE, 1)
                            fromDate = dateFormat.format(cal.time)
                            currentDate = dateFormat.parse(fromDate)
                        }
                        // Sends the collected day-to-count map through the listener assigned
                        // above.
                        activity.fromMediaItemList.read(input)
                    }
                }
            } else if (reaction.requestAuthHealthAction == messageToNative) {
                if (activity != null) {
                    val permissionResultListener = PermissionResultListener(reaction)
                    // The request is made only when the check with the same 128 argument used in
                    // read() fails. The listener is assigned afterwards in either case.
                    if (!performResume.IconCompatParcelizer(activity, 128)) {
                        performResume.read(activity, 128)
                    }
                    activity.fromMediaItem = permissionResultListener
                }
            }

            // Every non-null bundle, whether its action matched or not, is finally forwarded
            // together with the host activity.
            AppConnectInAppMessageService.RemoteActionCompatParcelizer(bundle, reaction.write)
        }

        @JvmStatic
        fun IconCompatParcelizer() {

        }
    }
}
