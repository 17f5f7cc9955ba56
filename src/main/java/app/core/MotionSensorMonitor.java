/*
 * Holds state shared between the login screen and its motion listeners: the sensor registration,
 * the WebView that BiometricJsBridge queries, and tilt bookkeeping in upright, detected,
 * firstDetectionTime and lastTiltTime. MotionSensorListener writes upright and lastTiltTime and
 * reads lastTiltTime and webView. stop unregisters the listener and resets the detection fields.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.solrotro.android.application.GBApplication;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.activity.login.LoginActivity;

public final class MotionSensorMonitor
{
    public SensorManager sensorManager;
    public Sensor motionSensor;
    public SensorEventListener sensorListener;
    public boolean registered;
    public boolean upright;
    public boolean detected;
    public long firstDetectionTime;
    public BaseActivity activity;
    public WebView webView;
    private final int sampleCountLimit;
    private final long stableWindowMillis;
    public long lastTiltTime;

    /**
     * Starts unregistered, with upright true and both timestamps at -1; MotionSensorListener
     * treats -1 as no tilt seen yet. sensorManager, motionSensor and sensorListener stay null here
     * and must be assigned before registered is set to true.
     */
    public MotionSensorMonitor(LoginActivity activity, WebView webView)
    {
        this.sampleCountLimit = 2;
        this.stableWindowMillis = 800;
        this.registered = false;
        this.upright = true;
        this.detected = false;
        this.firstDetectionTime = -1;
        this.lastTiltTime = -1;
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Does nothing unless registered. A failure to unregister is only logged, and the fields are
     * reset anyway. lastTiltTime is not reset, so an earlier tilt still counts after the next
     * start.
     */
    public final void stop()
    {
        if (registered)
        {
            try
            {
                sensorManager.unregisterListener(sensorListener, motionSensor);
            }
            catch (Throwable th)
            {
                if (GBApplication.isLoggingEnabled())
                {
                    String detailsLog = "sensorManager motionSensor stop error";
                    String logTag = "BiometricVerifySensorManager";
                    String logMsg = detailsLog;
                    Log.d(logTag, TextUtils.isEmpty(logMsg) ? "" : logMsg);
                }

            }
            registered = false;
            upright = true;
            detected = false;
            firstDetectionTime = -1;
        }
    }

    /** Low-pass filtered accelerometer reading (x, y, z) of the login page's tilt listener. */
    public final float[] gravity = new float[3];
    /** Set by the login page's tilt listener when a reading is neither upright nor tilted back. */
    public boolean skewed;
}
