/*
 * Keeps an active call alive as a sticky service that shows an ongoing notification and watches
 * the proximity sensor. onStartCommand stores the start id and the notification's PendingIntent,
 * registers one BroadcastReceiver for the SDK call broadcasts and phone state changes, and starts
 * listening to the proximity sensor. Call state broadcasts drive the notification: Connecting
 * moves the service to the foreground, and Disconnecting removes it and stops the service. A near
 * reading schedules a delayed video mute, and mProximityTriggeredMute records that the sensor
 * caused it, so a later far reading can unmute. onDestroy undoes the registrations made in
 * onStartCommand.
 */
package com.cisco.jabber.guest.sdk;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

/**
 * Provides application lifetime support for an active call; it manages the
 * status notification and the proximity sensor.
 */
public class CallService extends Service implements SensorEventListener {
    /**
     * Extra key for the PendingIntent that onStartCommand reads and setCallNotification uses as
     * the notification's content intent.
     */
    static public final String ARG_PENDING_INTENT_FOR_NOTIFICATION = "pending-intent-for-notification";

    /**
     * Set from the latest onStartCommand and reused as the notification id passed to
     * startForeground.
     */
    private int mStartId = -1;
    private PendingIntent mPendingIntent;
    private boolean mIsNotificationVisible = false;
    /**
     * True only while the current video mute came from mMuteVideoRunnable, which lets
     * onSensorChanged undo a mute that the sensor applied.
     */
    private boolean mProximityTriggeredMute = false;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private Handler mHandler;

    // Proximity monitoring logic.
    Runnable mMuteVideoRunnable = new Runnable()
    {
        // Runs on mHandler one second after a near reading unless a far reading removes it first.
        // If the video is already muted, the flag stays unset, so the user's own mute is never
        // undone by the sensor.
        public void run()
        {
            JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
            if(jabberGuestCall == null) {
                return;
            }

            // Change the internal mProximityTriggeredMute state.
            if(!jabberGuestCall.isVideoMuted()) {
                mProximityTriggeredMute = true;
                jabberGuestCall.muteVideo();
            }
        }
    };

    /*
     The first proximity event is ignored if it reports a near value within a short time period.
     */
    private long mFirstProximityChangedEvent = 0;

    // Handle some of the broadcast intents.
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @SuppressLint("NewApi")
		@Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if("jgsdkInstanceAvailable".equals(action)) {
                processNewInstanceAvailable(intent);
            } else if("jgsdkCallStateChanged".equals(action)) {
                processCallStateChanged(intent);
            } else if("jgsdkCallControlEvent".equals(action)){
                processCallControlEvent(intent);
            } else if(TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                String extraState = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // When the phone goes off hook for a phone call, the guest call is ended.
                if(TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extraState)) {
                    JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
                    if (jabberGuestCall != null) {
                        jabberGuestCall.end();
                    }
                }
            }  else if("jgsdkCallErrorEvent".equals(action)) {
                processCallErrorEvent(intent);
            }
        }
    };

    @SuppressLint("HandlerLeak")
	@SuppressWarnings("deprecation")
    @Override
    public int onStartCommand (Intent intent, int flags, int startId) {
        mStartId = startId;

        if (intent != null) {
            // A null intent leaves the stored PendingIntent unchanged.
            mPendingIntent = intent.getParcelableExtra(ARG_PENDING_INTENT_FOR_NOTIFICATION);
        }

        // The same receiver is registered twice, through JabberGuestCall for the SDK broadcasts
        // and on this context for phone state. onDestroy unregisters both.
        JabberGuestCall.registerReceiver(getApplicationContext(), mBroadcastReceiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        registerReceiver(mBroadcastReceiver, filter);

        //
        // Use the proximity sensor to mute video when the phone is held close
        //
        mSensorManager = (SensorManager)getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        // The handler is bound to the thread that calls onStartCommand, so the mute runnable runs
        // there.
        mHandler = new Handler();

        // Sticky, so the system may restart the service with a null intent.
        return START_STICKY;
    }

    @Override
    public IBinder onBind (Intent arg0) {
        return null;
    }

    @Override
    public void onDestroy () {
        // stopForeground is called only if a notification was shown.
        if (mIsNotificationVisible) {
            clearCallNotification();
        }

        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        unregisterReceiver(mBroadcastReceiver);
        mSensorManager.unregisterListener(this);
    }

    private void processNewInstanceAvailable(Intent intent) {
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        // Replays the current state, so a call that is already connecting also gets the
        // notification.
        updateNewJabberGuestCallState(jabberGuestCall, jabberGuestCall.getState());
    }

    private void processCallStateChanged(Intent intent) {
        JabberGuestCall.State newState = (JabberGuestCall.State)intent.getSerializableExtra(
                "jgsdkCallStateValue");

        updateNewJabberGuestCallState(JabberGuestCall.getInstance(), newState);
    }

    private void updateNewJabberGuestCallState(JabberGuestCall jabberGuestCall, JabberGuestCall.State state) {
        // Only Connecting and Disconnecting cause any action.
        switch (state) {
            case GuestCallStateNotInitialized:
                break;

            case GuestCallStateConnecting:
                setCallNotification();
                break;

            case GuestCallStateConnected:
                break;

            case GuestCallStateDisconnecting:
                clearCallNotification();
                // Stopping the service leads to onDestroy, which releases the receivers and the
                // sensor listener.
                stopSelf();
                break;

            case GuestCallStateDisconnected:
                break;
        }
    }

    private void processCallControlEvent(Intent intent) {
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        // When the video is muted, the flag is left as it is.
        if ((jabberGuestCall != null) && (!jabberGuestCall.isVideoMuted())) {
            // The user took control away from the proximity sensor, so don't attempt to restore the mute/unmute state.
            mProximityTriggeredMute = false;
        }
    }

    private void processCallErrorEvent(Intent intent) {
    }

    /*
     * Inner Methods
     */
    protected void setCallNotification() {
        JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        // The notification title is the app's label resource.
        String appName = getResources().getString(this.getApplicationInfo().labelRes);
        @SuppressWarnings("deprecation")
		Notification notification = new Notification.Builder(this)
        .setContentTitle(appName)
        .setContentText( String.format(
        		getString(R.string.jgsdk_call_with),
                (jabberGuestCall != null) ? jabberGuestCall.getToDisplayName() : ""))
        .setSmallIcon(R.drawable.jgsdk_ic_stat_notify_jabber_guest)
        .setContentIntent(mPendingIntent)
        .setOngoing(true).getNotification();

        // Ties the ongoing notification to the service and keeps it as a foreground service until
        // clearCallNotification.
        startForeground(mStartId, notification);

        mIsNotificationVisible = true;
    }

    protected void clearCallNotification(){
        // The true argument also removes the notification.
        stopForeground(true);
        mIsNotificationVisible = false;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    @Override
    public void onSensorChanged(SensorEvent event)
    {

        /*
         This is the logic for muting the video when the phone face is near.
         */

        final JabberGuestCall jabberGuestCall = JabberGuestCall.getInstance();
        if(jabberGuestCall == null) {
            return;
        }

        // For a proximity sensor, values[0] is the distance in centimetres.
        final float distance = event.values[0];
        final long currentThreadTimeMillis = SystemClock.elapsedRealtime();

        // The first event comes in way too quickly, so skip that one if it comes in too fast.
        if(mFirstProximityChangedEvent == 0) {
            // The first event only records its time. A later reading of 0 that arrives within 500
            // ms of it is dropped: with a first event at 10000 ms, a 0 at 10300 is ignored and a 0
            // at 10600 is handled.
            mFirstProximityChangedEvent = currentThreadTimeMillis;
        } else if(distance == 0 && (currentThreadTimeMillis - mFirstProximityChangedEvent) < 500) {
            return;
        }

        // Any reading below the sensor's maximum range counts as near. Each near reading posts
        // another runnable, and removeCallbacks drops all pending ones.
        if(distance < mSensor.getMaximumRange()) {
            mHandler.postDelayed(mMuteVideoRunnable, 1000);
        } else {
            mHandler.removeCallbacks(mMuteVideoRunnable);

            // If we had turned it on with the proximity sensor, then turn it back off.
            if(jabberGuestCall.isVideoMuted() && mProximityTriggeredMute) {
                jabberGuestCall.unmuteVideo();
            }
        }
    }
}
