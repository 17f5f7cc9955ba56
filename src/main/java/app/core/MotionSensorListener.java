/*
 * Accelerometer listener that turns each reading into an inclination angle from the z axis and
 * updates the shared MotionSensorMonitor. On every tenth reading with an angle between 75 and 105
 * degrees, it asks the page through BiometricJsBridge whether biometrics are enabled.
 */
package app.core;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.Date;

public final class MotionSensorListener implements SensorEventListener
{
    private int sampleCounter;
    final MotionSensorMonitor monitor;

    public MotionSensorListener(MotionSensorMonitor monitor)
    {
        this.monitor = monitor;
        sampleCounter = 0;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent sensorEvent)
    {
        if (sensorEvent.sensor.getType() != Sensor.TYPE_ACCELEROMETER)
            return;

        // Normalizing makes z the cosine of the angle to the z axis. For example, (0, 0, 9.8)
        // gives an inclination of 0 and (0, 9.8, 0) gives 90.
        float[] cleanVals = sensorEvent.values.clone();
        double denom = Math.sqrt(cleanVals[0] * cleanVals[0] + cleanVals[1] * cleanVals[1] + cleanVals[2] * cleanVals[2]);
        cleanVals[0] /= denom;
        cleanVals[1] /= denom;
        cleanVals[2] /= denom;
        int inclination = (int) Math.round(Math.toDegrees(Math.acos(cleanVals[2])));

        // Angles 0 to 44 update upright and lastTiltTime on every reading, before the sampling
        // gate.
        boolean isUpright = (inclination < 45 && inclination >= 0);
        if (isUpright)
        {
            monitor.upright = false;
            monitor.lastTiltTime = new Date().getTime();
        }

        sampleCounter++;
        // Only every tenth reading continues. Resetting the counter keeps it from growing without
        // bound.
        if (sampleCounter % 10 != 0)
            return;
        sampleCounter = 0;

        Boolean isHorizontal = inclination > 75 && inclination < 105;

        if (isHorizontal) {
            // If no low-angle reading has been seen (lastTiltTime is -1), the query runs.
            // Otherwise it runs only if the last reading under 45 degrees was at most 800 ms ago.
            boolean stable = monitor.lastTiltTime == -1 ? true : new Date().getTime() - monitor.lastTiltTime <= 800L;
            if (stable)
                BiometricJsBridge.queryBiometricEnabled(monitor.webView);
        }
    }
}
