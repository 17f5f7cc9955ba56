/*
 * Discovers which capture resolutions and frame rates each camera supports and caches them in
 * static maps keyed by the camera's position in the enumerator's device list.
 * setSupportedCamerasSettingsAndFramerates fills the maps once per process, after checking the
 * camera permission on API 23 and later. The getters only log if discovery has not run yet, and
 * return the maps as they are. Frame-rate ranges are kept in scaled units of 1000 per frame per
 * second, while the settings hold whole frames per second. Other helpers pick the default camera,
 * probe whether a camera can be opened, and snap a requested frame rate to the nearest supported
 * range.
 */
package com.mivotor.fcsdk.android.phone.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureResolution;
import com.mivotor.fcsdk.android.phone.PhoneVideoCaptureSetting;
import com.mivotor.fcsdk.android.phone.ResolutionNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.calvafen.CameraEnumerationAndroid;
import org.calvafen.CameraEnumerator;
import org.calvafen.VideoCapturer;

public class CameraVideoAnalyser
{
    private static final String TAG = "CameraVideoAnalyser";

    /**
     * Static, so every instance shares one discovery result; set only after a full pass, so a
     * return for missing permission allows a later retry.
     */
    private static boolean                                  supportedFrameratesAndSettingsSet;
    /**
     * For each camera index, a list of {min, max} frame-rate ranges in scaled units, one for each
     * capture format with a recognised resolution.
     */
    private static Map<Integer, List<int[]>>                supportedCameraFramerates   = new HashMap<Integer, List<int[]>>();
    private static Map<Integer, List<PhoneVideoCaptureSetting>> supportedCameraSettings = new HashMap<Integer, List<PhoneVideoCaptureSetting>>();

    public CameraVideoAnalyser()
    {
    }

    public Map<Integer, List<int[]>> getSupportedCameraFramerates()
    {
        if (!supportedFrameratesAndSettingsSet)
        {
            Log.d(TAG, "Framerates have not been discovered");
        }

        return supportedCameraFramerates;
    }

    public Map<Integer, List<PhoneVideoCaptureSetting>> getSupportedCameraSettings()
    {
        if (!supportedFrameratesAndSettingsSet)
        {
            Log.d(TAG, "PhoneVideoCaptureSettings have not been discovered");
        }
        return supportedCameraSettings;
    }

    /**
     * Returns the position of the first front-facing device in getDeviceNames order, or 0 when
     * there is none or the list is empty.
     */
    public int getDefaultCameraIdxToUse()
    {
        CameraEnumerator enumerator = LocalMediaManager.getInstance().getCameraEnumerator();

        int i = 0;

        for (String deviceName : enumerator.getDeviceNames())
        {
            if (enumerator.isFrontFacing(deviceName))
            {
                return i;
            }

            i++;
        }

        return 0;

    }

    public void setSupportedCamerasSettingsAndFramerates(Context applicationContext)
    {
        int i = 0;

        Log.d(TAG, "setSupportedCamerasSettingsAndFramerates");

        if (Build.VERSION.SDK_INT >= 23)
        {
            // Without the camera permission nothing is gathered and the flag stays false.
            if (applicationContext.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                Log.d(TAG, "Exiting because camera permission is not available");
                return;
            }
            else
            {
                Log.d(TAG, "Camera permission has been granted");
            }
        }

        if (!supportedFrameratesAndSettingsSet)
        {
            Log.d(TAG, "Continuing to gather the settings and frame rates");

            CameraEnumerator enumerator = LocalMediaManager.getInstance().getCameraEnumerator();

            for (String deviceName : enumerator.getDeviceNames())
            {
                List<PhoneVideoCaptureSetting> settingList = new ArrayList<PhoneVideoCaptureSetting>();
                // Each camera gets an entry even if none of its formats are recognised, so it has
                // empty lists rather than missing keys.
                supportedCameraSettings.put(i, settingList);

                List<int[]> rateList = new ArrayList<int[]>();
                supportedCameraFramerates.put(i, rateList);

                List<CameraEnumerationAndroid.CaptureFormat> supportedCaptureFormats = enumerator.getSupportedFormats(deviceName);

                for (CameraEnumerationAndroid.CaptureFormat captureFormat : supportedCaptureFormats)
                {
                    try
                    {
                        // Formats whose dimensions match no PhoneVideoCaptureResolution throw here
                        // and are skipped entirely, including their frame-rate range.
                        PhoneVideoCaptureResolution resolution = PhoneVideoCaptureResolution.getFromDimensions(captureFormat.width, captureFormat.height);

                        // Example: a range of 15000 to 30000 adds a 15 fps setting here and a 30
                        // fps one below, and stores {15000, 30000}; a fixed range such as 30000 to
                        // 30000 adds only one setting.
                        PhoneVideoCaptureSettingImpl captureSetting = new PhoneVideoCaptureSettingImpl(resolution, captureFormat.framerate.min / 1000);

                        settingList.add(captureSetting);

                        Log.i(TAG, "Camera " + i + ": Supports " + captureSetting);

                        if (captureFormat.framerate.max != captureFormat.framerate.min)
                        {
                            captureSetting = new PhoneVideoCaptureSettingImpl(resolution, captureFormat.framerate.max / 1000);

                            settingList.add(captureSetting);

                            Log.i(TAG, "Camera " + i + ": Supports " + captureSetting);
                        }

                        int[] frameRates = new int[2];
                        frameRates[0] = captureFormat.framerate.min;
                        frameRates[1] = captureFormat.framerate.max;

                        rateList.add(frameRates);
                    }
                    catch (ResolutionNotFoundException e)
                    {
                        Log.i(TAG, "Camera " + i + ": Not supported by FCSDK" + e);
                    }
                }

                Log.d(TAG, "Final list for camera " + i + ": " + supportedCaptureFormats);

                // Counts every device, so the map keys follow enumerator order, the same order
                // getDefaultCameraIdxToUse walks.
                i++;
            }

            supportedFrameratesAndSettingsSet = true;
        }
    }

    /**
     * Probes by creating a capturer and disposing it at once; a null capturer means the index
     * could not be opened.
     */
    public boolean isCameraAvailable(int cameraIndex)
    {
        CameraEnumerator enumerator = LocalMediaManager.getInstance().getCameraEnumerator();

        VideoCapturer capturer = LocalMediaManager.getInstance().createCapturerForIndex(enumerator, cameraIndex);

        if (capturer != null)
        {
            capturer.dispose();
            return true;
        }

        return false;
    }

    public boolean isCameraAvailable(int cameraIndex, Context applicationContext)
    {
        // Below API 23 the permission check is skipped, as camera permission is granted at install
        // time there.
        if (Build.VERSION.SDK_INT >= 23)
        {
            if (applicationContext.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
        }

        return isCameraAvailable(cameraIndex);
    }

    /**
     * Converts the suggested rate to scaled units and returns it unchanged if any range contains
     * it. Otherwise it returns, in whole frames per second, the nearest end of any range, keeping
     * the first range on ties; an empty list gives -1. Example: suggested 30 becomes 30000; with
     * ranges {15000, 24000} and {60000, 60000} the distances are 6000 and 30000, so 24 is
     * returned.
     */
    public int getClosestSupportedFramerate(int suggestedFramerate, List<int[]> supportedFramerates)
    {
        int multipliedFramerate = suggestedFramerate * ANDROID_FRAMERATE_MULTIPLIER;
        int matchedFramerate = -1;
        int lowestDiff = -1;

        for (int[] range : supportedFramerates)
        {
            if (range[0] <= multipliedFramerate && range[1] >= multipliedFramerate)
            {
                //valid frame rate so use it
                return suggestedFramerate;
            }

            int diff = -1;

            if (range[0] > multipliedFramerate)
            {
                diff = range[0] - multipliedFramerate;

                if (lowestDiff == -1 || diff < lowestDiff)
                {
                    lowestDiff = diff;
                    // The range lies above the target, so its minimum is the nearest point;
                    // integer division truncates, so 15500 gives 15.
                    matchedFramerate = range[0] / 1000;
                }
            }
            else
            {
                diff = multipliedFramerate - range[1];

                if (lowestDiff == -1 || diff < lowestDiff)
                {
                    lowestDiff = diff;
                    matchedFramerate = range[1] / 1000;
                }
            }
        }

        return matchedFramerate;
    }

    /**
     * Scale between whole frames per second and the units used in the stored ranges.
     */
    protected static final int ANDROID_FRAMERATE_MULTIPLIER = 1000;
    protected static final int SUGGESTED_FRAMERATE          = 30;
}
