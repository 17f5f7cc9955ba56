/*
 * Counts today's steps from the device's cumulative step counter and shows them in an ongoing
 * foreground notification. Each start re-registers the sensor listener, posts the notification and
 * sets an alarm that starts the service again. Each sensor reading is turned into a daily count by
 * subtracting a baseline reading. The baseline and the count are kept in shared preferences, the
 * count under a key built from today's date, so they survive restarts. notifyIfNeeded decides
 * whether a reading is worth a new notification, and buildNotification reloads the stored count
 * when the in-memory one is 0.
 */
package com.solrotro.mobilebanking.financialhealth.ui

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Build
import android.os.IBinder
import com.solrotro.cepsubesi.R
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.math.min
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.core.DateFormats
import app.core.PreferenceStore2
import core.NavigationTarget

class CarbonOffsetHealthStepSensorService : Service(), SensorEventListener {
    /**
     * Today's steps as last computed or reloaded; it starts at 0 whenever the service object is
     * created.
     */
    private var dailySteps = 0
    /**
     * Counter reading that counts as zero steps today, so the daily count is the reading minus
     * this value; it is reloaded from preferences on every event.
     */
    private var initialStepCount = 0
    /**
     * In-memory notification state; it is not persisted, so after recreation the first non-zero
     * count always notifies.
     */
    private var lastNotifiedSteps = 0
    private var lastNotifyTime = 0L
    private val notificationId = 1

    private val notifyIntervalMs = 1000L * 60 * 60 // 1 saat
    private val sensorDelayUs = 1000L * 1000 * 60 // 1 dakika

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {
        val stepCount = event!!.values[0]

        // The counter value arrives as a float; readings beyond the Int range are dropped before
        // conversion.
        if(stepCount > Int.MAX_VALUE) return

        val totalSteps = stepCount.toInt()

        initialStepCount = getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
            .getInt("initialStepCount", 0)

        // No stored baseline means "unset", so the current reading becomes the baseline. A stored
        // 0 is a baseline like any other (a reboot on a day with no steps yet stores one).
        if (!getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
                .contains("initialStepCount")) {
            PreferenceStore2.putInt3(this, "initialStepCount", totalSteps)
            initialStepCount = totalSteps
        }

        val calendar = GregorianCalendar()
        DateFormats.compactDateFormat.calendar = calendar
        // The formatted date is used as the preference key for today's count, so a new key appears
        // when the date changes.
        val today = DateFormats.compactDateFormat.format(calendar.time)

        // Runs only while no first-save date has been stored; that first event records 0 steps for
        // today.
        if (getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
                .getString("initialSaveDate", null) == null) {
            PreferenceStore2.putString3(this, "initialSaveDate", today)
            dailySteps = 0
        } else {
            if (getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
                    .getInt(today, -1) == -1) {
                dailySteps = 0
                initialStepCount = totalSteps
                PreferenceStore2.putInt3(this, "initialStepCount", totalSteps)
            } else {
                val activitySteps = totalSteps - initialStepCount
                // A negative difference means the counter restarted below the baseline. Example:
                // baseline 8000, stored 5000, counter 300 after a reboot, so 5300 is recorded and
                // the baseline moves to -5000.
                if (activitySteps < 0) {
                    val previousSteps = getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
                        .getInt(today, 0)
                    initialStepCount = -previousSteps
                    PreferenceStore2.putInt3(this, "initialStepCount", initialStepCount)
                    dailySteps = previousSteps + totalSteps
                } else
                    dailySteps = activitySteps
            }
        }

        // Written on every event, so the key for today exists from then on and the next event
        // takes the subtraction branch.
        PreferenceStore2.putInt3(this, today, dailySteps)

        notifyIfNeeded()

    }

    private fun notifyIfNeeded(): Boolean {
        // Notifies when the count grew since the last notification, or when it is non-zero and an
        // hour has passed. Example: 300 steps notified at 10:00 and still 300 at 11:01 notifies
        // again. Returns whether a notification was shown.
        val shouldNotify = dailySteps > lastNotifiedSteps ||
                (dailySteps > 0 && System.currentTimeMillis() > lastNotifyTime + notifyIntervalMs)

        if (shouldNotify) {
            lastNotifiedSteps = dailySteps
            lastNotifyTime = System.currentTimeMillis()
            showNotification()
            return true
        }
        return false
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val chan = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        chan.lightColor = Color.BLUE
        // Private visibility: the lock screen shows the notification without its content.
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            val sensorManager =
                getSystemService(SENSOR_SERVICE) as SensorManager
            sensorManager.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * When the app's task is removed, an alarm starts the service again about half a second later.
     * It uses request code 3, separate from the periodic restart alarm.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)

        val restartReceiverIntent =
            Intent(this, CarbonOffsetHealthStepSensorService::class.java)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        alarmManager[AlarmManager.RTC, System.currentTimeMillis() + 500L] =
            PendingIntent.getService(
                this,
                3,
                restartReceiverIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val sensorm = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        try {
            // Unregistering first keeps repeated starts from leaving this listener registered more
            // than once.
            sensorm.unregisterListener(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Events may be batched for up to five minutes (five times sixty seconds, in microseconds)
        // before delivery.
        sensorm.registerListener(
            this,
            sensorm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER),
            SensorManager.SENSOR_DELAY_NORMAL,
            sensorDelayUs.times(5L).toInt()
        )

        // true döndürürse showNotification() çağırma
        if(!notifyIfNeeded()){
            // Either path shows the notification, so startForeground is reached on every start on
            // API 26 and above.
            showNotification()
        }

        val calendar = GregorianCalendar()
        calendar.add(Calendar.DAY_OF_MONTH, 1)

        // Takes the earlier of this time tomorrow and one hour from now. Example: at 10:00 the
        // restart is set for 11:00.
        val restartTime =
            min(calendar.timeInMillis, System.currentTimeMillis() + notifyIntervalMs)

        val am = applicationContext.getSystemService(ALARM_SERVICE) as AlarmManager
        val intentRestart =
            Intent(this, CarbonOffsetHealthStepSensorService::class.java)

        // Same request code and target on every start, so the alarm set here replaces the one set
        // by the previous start.
        val pending = PendingIntent.getService(applicationContext, 2, intentRestart,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setAndAllowWhileIdle(AlarmManager.RTC, restartTime, pending)
        } else {
            am[AlarmManager.RTC, restartTime] = pending
        }

        // Asks the system to recreate the service if it is killed.
        return START_STICKY
    }

    private fun showNotification() {
        val service =
            this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The same id is used for notify and startForeground, so both update one notification
        // instead of adding a second.
        service.notify(notificationId, buildNotification())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(notificationId, buildNotification())
        }
    }

    private fun buildNotification(): Notification {
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above a notification needs a channel; creating an existing channel
                // again leaves it in place. Older versions do not use the channel id, so it is
                // empty.
                createNotificationChannel(
                    "carbonoffset_health_step_sensor_service",
                    "Adımsayar Servis"
                )
            } else {
                ""
            }


        val builder = NotificationCompat.Builder(this, channelId)

        val activityClass = NavigationTarget.find("cs//login/publicpage").activityClass
        val resultIntent = Intent(this, activityClass)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Opens the public login page activity and passes the ecological tab of the dashboard as
        // the page to reach next.
        resultIntent.putExtra("TARGET_ACTIVITY", "cs//hub/financialhealthdashboardtabbed/ecological")

        // Reloads today's stored count when dailySteps is 0, such as after recreation before any
        // sensor event. The title below is built after this runs.
        if (dailySteps == 0) {
            val today = DateFormats.compactDateFormat.format(
                GregorianCalendar().also {
                    DateFormats.compactDateFormat.calendar = it
                }.time
            )
            dailySteps = getSharedPreferences(PreferenceStore2.customPreferenceName ?: "com.solrotro.preferences", 0)
                .getInt(today, 0)
        }

        // Text is the health message, the step count, a space and the steps label.
        val marketingTitle: CharSequence = resources.getString(R.string.health_notification_text) + dailySteps + " " + resources.getString(R.string.health_steps)

        builder.setOngoing(true)
            .setSmallIcon(R.drawable.cepsube_small_icon)
            .setContentTitle(resources.getString(R.string.ecological_status))
            .setContentText(marketingTitle)
            .setStyle(NotificationCompat.BigTextStyle().bigText(marketingTitle)).setPriority(0)
            .setLargeIcon(createIconBitmap(this))
            .setCategory("service")
            .setContentIntent(
                PendingIntent.getActivity(this, 0, resultIntent,
                PendingIntent.FLAG_MUTABLE)
            )
            .setColor(
                resources.getColor(R.color.primaryColor)
            )

        return builder.build()
    }

    companion object {
        /**
         * Draws the drawable into a bitmap of its own intrinsic size for the large icon.
         * Bitmap.createBitmap throws when that width or height is not positive.
         */
        private fun createIconBitmap(context: Context): Bitmap {
            val drawable = ContextCompat.getDrawable(
                context,
                R.drawable.ic_icon_adim_5656
            )

            val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)

            return bitmap
        }
    }
}
