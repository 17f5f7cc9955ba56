/*
 * Wraps one legacy android.hardware.Camera. startCamera opens the camera at the stored index,
 * stages scene, frame-rate, preview, picture, focus and zoom settings, and commits them with one
 * setParameters call. Focus and metering rectangles are stored by setFocusArea and setMeteringArea
 * and reach the camera only when runFocus or runExposure runs. Nearly every instance method reads
 * mCamera, so startCamera has to have opened it first; releaseCamera stops the preview and clears
 * it. Preview and picture sizes are mostly chosen by findOptimumSize, which the static getCameraID
 * and getCameraResolution helpers also use with a temporarily opened camera.
 */
package com.midator.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.midator.MidaTor;
import com.midator.evserviceinterface.constants.EVEnums;

import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;

public final class CameraControl
{
	private static final String TAG = "CameraControl";

	/**
	 * Pending focus and metering regions. setFocusArea and setMeteringArea replace the contents
	 * with a single area, and the apply methods send a list only when it is non-empty.
	 */
	private List<Camera.Area> focus_areas = new LinkedList<Camera.Area>();
	private List<Camera.Area> metering_areas = new LinkedList<Camera.Area>();
	/**
	 * Weight given to each stored area; 1000 is the top of the weight range Camera.Area accepts.
	 */
	private static int FOCUS_AREA_WEIGHT = 1000;
	private static int EXPOSURE_AREA_WEIGHT = 1000;
	
	private Camera mCamera = null;
	/**
	 * Index passed to Camera.open; the size-based constructor leaves it at 0.
	 */
	int mCameraIndex;
	private Camera.AutoFocusCallback autofocus_callback = null;
	/**
	 * Focus mode last requested by enableAutoFocus. runFocus reads it to skip autoFocus in
	 * continuous modes, and it keeps the requested value even when the camera rejected that mode.
	 */
	private String focus_mode = Camera.Parameters.FOCUS_MODE_AUTO;

	/**
	 * These defaults hold only for the size-based constructor; the Context constructor replaces
	 * all four values with EVSettings entries.
	 */
	public int preview_buffer_count = 2;				// number of frame buffers to be used
	public float acceleration_threshold = 0.7f;
	public float acceleration_steady_delay = 0.7f;
	public int capture_delay_millis = 1000;
	/**
	 * Denominator for the target passed to setExposureCompensation. Targets from 0 to this value
	 * map from the camera's minimum up to its maximum compensation.
	 */
	public static final int EXPOSURE_COMPENSATION_RANGE = 24;
	/**
	 * Set by enableAutoFocus when auto is already current or was applied successfully; nothing in
	 * this class sets it back to false.
	 */
	public boolean hasAutoFocus;
	/**
	 * Read by enableAutoFocus to prefer continuous video over continuous picture focus when auto
	 * is unavailable, so it must be set before startCamera.
	 */
	public boolean isVideo;
	
	/**
	 * Cleared by releaseCamera; nothing in this class sets it to true.
	 */
	public boolean preview_started = false;
	
	int desiredHeight, desiredWidth; //desired preview size, defaults to the screen size
	int capturePreviewHeight; //height of the capture preview, 0 if not yet chosen
	int capturePreviewWidth; //width of the capture preview, 0 if not yet chosen
	/**
	 * startCamera copies the capture preview size here and passes it to setPreviewSize.
	 */
	int previewHeight; //size of preview
	int previewWidth; //size of preview
	/**
	 * Requested photo size from EVSettings, with 0 meaning unset; startCamera may replace it with
	 * a size from findOptimumPictureSize.
	 */
	int photoHeight; //size of photo
	int photoWidth; //size of photo

	/** Reads the capture settings and initializes the desired size from the display. */
	@TargetApi(17)
	public CameraControl(Context ctx, int index, Camera.AutoFocusCallback callback)
	{
		mCameraIndex = index;
		autofocus_callback = callback;

		// The tuning fields are replaced by stored settings before any camera is opened.
		capture_delay_millis = EVSettings.getInt(EVSettings.capture_delay_millis);
		preview_buffer_count = EVSettings.getInt(EVSettings.preview_buffer_count);
		acceleration_threshold = EVSettings.getFloat(EVSettings.acceleration_threshold);
		acceleration_steady_delay = EVSettings.getFloat(EVSettings.acceleration_steady_delay);
		
		// Initialize the desired width to the physical width of the screen (or virtual depending on the device)
		try
		{
			// If anything here throws, the desired size stays 0 and is still used as the target by
			// findOptimumPreviewSize and findOptimumPictureSize.
			Display display = ((WindowManager)ctx.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			Point size = new Point();
			display.getRealSize(size);
			desiredWidth = size.x;
			desiredHeight = size.y;
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Failed to get desired camera preview width and height: " + (t.getMessage() != null ? t.getMessage() : t.getClass().getName()));
		}
	}

    /**
     * Sets only the target size. No settings are read and no display is queried, so the index is
     * 0, the autofocus callback is null and the tuning fields keep their initializers.
     */
    public CameraControl(int desiredWidth, int desiredHeight) {
	    this.desiredWidth = desiredWidth;
        this.desiredHeight = desiredHeight;
    }

    /** @return true if the camera's focus can be adjusted. */
	public boolean canAdjustFocus()
	{
		// Calls getParameters on mCamera directly, so it needs a camera already opened by
		// startCamera.
		Camera.Parameters p = mCamera.getParameters();
		return p != null && p.getSupportedFocusModes() != null;
	}

	/** @return true if the camera's exposure can be adjusted. */
	public boolean canAdjustExposure()
	{
		// Reports true without asking the camera; setExposureCompensation catches its own
		// failures.
		return true;
	}

	// Wrapper around the camera open method
	static private Camera openCamera(int index)
	{
		return Camera.open(index);
	}

	/**
	 * Returns the supported 640x480 picture size when the camera lists one. Otherwise it returns
	 * the size with the smallest pixel area, with ties going to the earlier entry. It expects a
	 * non-empty list, since the fallback starts from the first entry.
	 */
	public Camera.Size getSmallestPictureSize(Camera.Parameters cp) {
		Camera.Size smallestSize = null;
		List<Camera.Size> v = cp.getSupportedPictureSizes(); 
		for (int i = 0; i < v.size(); i++)
		{
			Camera.Size s = v.get(i);
			if (s.height == 480 && s.width == 640) {
				smallestSize = v.get(i);
				break;
			}
		}
		Log.d(TAG, "Checking Sizes");
		// Example without 640x480: from 1280x720 (921600 pixels), 320x240 (76800) and 352x288
		// (101376), the loop ends on 320x240.
		if (smallestSize == null) {
			Camera.Size s = v.get(0);
			int smallestSizeLoc = 0;
			int smallestLength = s.height * s.width;
			for (int i = 0; i < v.size(); i++)
			{
				int curLength = v.get(i).height * v.get(i).width;
				if (curLength < smallestLength) 
				{
					smallestSizeLoc = i;
					smallestLength = curLength;
				}
			}
			smallestSize = v.get(smallestSizeLoc);
		}
		return smallestSize;
	}

	/**
	 * @return true if the camera was opened
	 */
	public boolean startCamera(boolean reduceSize)
	{
		boolean cameraReady = false;
		// An already open camera counts as ready and is not reconfigured, so settings changed
		// since the first call only take effect after releaseCamera has run.
		if (mCamera != null)
		{
			cameraReady = true;
			return cameraReady;
		}

		try
		{
			mCamera = openCamera(mCameraIndex);
			if (mCamera == null)
			{
				return cameraReady;
			}
			// cameraReady is true as soon as the open succeeds. A later failure in the setup below
			// is logged by the catch, and the method still reports true with the camera open.
			cameraReady = true;

			Camera.Parameters camera_params = mCamera.getParameters();

			// findOptimumSceneMode keeps the current scene mode unless the barcode mode is
			// supported.
			String scene_mode = findOptimumSceneMode();
			Log.d(TAG, "Optimum scene_mode=" + scene_mode);
			if (scene_mode != null)
				camera_params.setSceneMode(scene_mode);
			
			// The edge and contrast finders use reflection and return an empty string, not null,
			// when the methods are missing. The setters still run in that case and log their own
			// failure.
			String edge_mode = findOptimumEdgeMode();
			Log.d(TAG, "Optimum edge_mode=" + edge_mode);
			if (edge_mode != null)
				setEdgeMode(edge_mode);

			String contrast_mode = findOptimumContrastMode();
			Log.d(TAG, "Optimum contrast_mode=" + contrast_mode);
			if (contrast_mode != null)
				setContrastMode(contrast_mode);
			// Edge and contrast modes are applied directly, so the staged values are fetched again.
			camera_params = mCamera.getParameters();
			if (scene_mode != null)
				camera_params.setSceneMode(scene_mode);

			// Picks the range with the highest upper bound, widest on ties; see
			// findMaximumPreviewFPSRange.
			int fpsrange[] = findMaximumPreviewFPSRange(); //find optimal fps range
			camera_params.setPreviewFpsRange(fpsrange[0], fpsrange[1]);
			
			// With reduceSize the capture size comes from settings. A 0 in either dimension falls
			// through to findOptimumPreviewSize. Values left from an earlier startCamera are
			// reused, because releaseCamera does not reset these fields.
			if (reduceSize) {
				capturePreviewWidth = EVSettings.getInt(EVSettings.camera_width);
				capturePreviewHeight = EVSettings.getInt(EVSettings.camera_height);
			}
			
			if (capturePreviewWidth != 0 && capturePreviewHeight != 0) { //don't need to do this if the user has predetermined it
			}
			else {
				Camera.Size optimal_size = findOptimumPreviewSize();

				capturePreviewWidth = (int)optimal_size.width;
				capturePreviewHeight = (int)optimal_size.height;
			}

			previewWidth = capturePreviewWidth;
			previewHeight = capturePreviewHeight;
			
			// useVideo is read from settings only when reduceSize is set. Without reduceSize the
			// picture-size block below always runs, and both of its inner paths stage the smallest
			// picture size.
			boolean useVideo = false;
			if (reduceSize)
			{
				useVideo = EVSettings.getBoolean(EVSettings.use_video);
			}

			photoWidth = EVSettings.getInt(EVSettings.photo_width);
			photoHeight = EVSettings.getInt(EVSettings.photo_height);

			if (!useVideo || (photoWidth > 0 && photoHeight > 0))
			{
				// With reduceSize, no picture size is staged on the parameters in either branch.
				// An unset photo size is filled in from findOptimumPictureSize for the fields
				// only.
				if (photoWidth == 0 || photoHeight == 0)
				{
					if (reduceSize)
					{
						Camera.Size optimal_size = findOptimumPictureSize();
						photoWidth = (int)optimal_size.width;
						photoHeight = (int)optimal_size.height;
					}
					else
					{
						//setting the size to the smallest picture size
						Camera.Size s = getSmallestPictureSize(camera_params);
						camera_params.setPictureSize(s.width, s.height);
						try {Thread.sleep(100);}catch (Exception e) {}
					}
				}
				else
				{
					if (!reduceSize)
					{
						Camera.Size s = getSmallestPictureSize(camera_params);
						camera_params.setPictureSize(s.width, s.height);
						try {Thread.sleep(100);}catch (Exception e) {}
					}
				}
			}
			tryDisableShutterSound();

			enableAutoFocus(true);
			// enableAutoFocus commits its focus mode with its own setParameters call, so
			// camera_params, read earlier, is given the camera's current mode. Otherwise the final
			// commit would send back the mode read before that call.
			camera_params.setFocusMode(mCamera.getParameters().getFocusMode());
			camera_params.set("denoise", "denoise-on"); 
			camera_params.setAntibanding(Camera.Parameters.ANTIBANDING_AUTO);
			camera_params.set("shutter-sound", "0");
			camera_params.setPreviewSize(previewWidth, previewHeight);

			int maxZoom = camera_params.getMaxZoom(); //check the maximum zoom level
			if (camera_params.isZoomSupported() && maxZoom > 0)
			{
				// With _default_android_zoom at 0 and maxZoom above 0, the first branch is taken
				// and zoom is set to 0. The percentage branch runs only when the default is at
				// least maxZoom.
				camera_params.setZoom((_default_android_zoom < maxZoom) ? (_default_android_zoom) : ((maxZoom * _default_android_zoom) / 100));
			}

			// Single commit of everything staged above; if it throws, the catch logs it and the
			// method still returns true.
			mCamera.setParameters(camera_params);
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Failed to complete camera setup: " + t.getClass().getName() + ": " + t.getMessage());
		}

		return cameraReady;
	}
	
	private static final int _default_android_zoom = 0; //0 = no zoom

	/** Updates the camera's exposure compensation.
	 * 
	 * @param target a number between 0 and EXPOSURE_COMPENSATION_RANGE,
	 *   scaled by the camera's compensation range over EXPOSURE_COMPENSATION_RANGE
	 */
	public void setExposureCompensation(int target)
	{		
		try
		{
			Camera.Parameters camera_params = mCamera.getParameters();
			int min = camera_params.getMinExposureCompensation();
			int max = camera_params.getMaxExposureCompensation();
			// A target of 0 gives min and a target of EXPOSURE_COMPENSATION_RANGE gives max.
			// Targets outside that range produce values beyond the camera's limits, and the catch
			// logs the failure if setParameters throws.
			int camerarage = max - min;
			Log.d(TAG, "Exposure Compensation Allows Values: " + min + " to " + max); 
			// The requested step is scaled into the camera's span and offset by min, so for min
			// -3, max 3 (span 6) and target 12 this sets -3 + round(12 * 6 / 24) = 0 and logs "scaled
			// by 25% from 12".
			int set = min + Math.round(((float)target * (float)camerarage) / (float)EXPOSURE_COMPENSATION_RANGE);
			int percent = (int)((100.0 * (double)camerarage) / (double)EXPOSURE_COMPENSATION_RANGE);
			Log.d(TAG, "Exposure Compensation Set to: " + set + ((percent != 100) ? " scaled by " + percent + "% from " + target : ""));
			camera_params.setExposureCompensation(set);
			mCamera.setParameters(camera_params);
		}
		catch (Throwable t)
		{
			Log.d(TAG, "Cannot set exposure compensation: error=" + (t.getMessage() != null ? t.getMessage() : t.getClass().getName()));
		}
	}

	/**
	 * Membership is tested with equals through indexOf, and a null list counts as unsupported.
	 */
	static private boolean isSupported(Object value, List<?> supported)
	{
		if (supported == null)
			return false;

		return supported.indexOf(value) >= 0;
	}

	@SuppressWarnings("unchecked")
	private void setContrastMode(String contrastMode)
	{
		try
		{
			Camera.Parameters camera_params = mCamera.getParameters();

			// getDeclaredMethod searches only methods declared on the runtime Parameters class. A
			// missing method throws, and the whole change is skipped and logged.
			Method method_setContrastMode = camera_params.getClass().getDeclaredMethod("setContrastMode", new Class[] {String.class});
			method_setContrastMode.invoke(camera_params, contrastMode);
			mCamera.setParameters(camera_params);
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Cannot find find getContrastMode method, ignoring setContrastMode");
		}
	}
	
	@SuppressWarnings("unchecked")
	private String findOptimumContrastMode()
	{
		// Starts from the camera's current contrast mode and switches to "high" only when the
		// supported list contains it. If either reflective lookup fails, the result stays an empty
		// string.
		String optimum = "";
		try
		{
			Camera.Parameters camera_params = mCamera.getParameters();
			optimum = "";

			Method method_getContrastMode = camera_params.getClass().getDeclaredMethod("getContrastMode");
			Method method_getSupportedContrastMode = camera_params.getClass().getDeclaredMethod("getSupportedContrastMode");

			optimum = (String)method_getContrastMode.invoke(camera_params);
			if (isSupported("high", (List<String>)method_getSupportedContrastMode.invoke(camera_params))) optimum = "high";
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Cannot find find getContrastMode method, ignoring findOptimumContrastMode");
		}

		return optimum;
	}	

	@SuppressWarnings("unchecked")
	private String findOptimumEdgeMode()
	{
		// Unlike the contrast finder, getParameters runs outside the try, so a failure here
		// propagates to startCamera's catch.
		Camera.Parameters camera_params = mCamera.getParameters();
		String optimum = "";
		try
		{
			Method method_getEdgeMode = camera_params.getClass().getDeclaredMethod("getEdgeMode");
			Method method_getSupportedEdgeMode = camera_params.getClass().getDeclaredMethod("getSupportedEdgeMode");

			// Same choice as for contrast: the current edge mode, upgraded to "high" when it is
			// listed as supported.
			optimum = (String)method_getEdgeMode.invoke(camera_params);
			if (isSupported("high", (List<String>)method_getSupportedEdgeMode.invoke(camera_params))) optimum = "high";
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Cannot find find getEdgeMode method, ignoring findOptimumEdgeMode");
		}

		return optimum;
	}

	private void setEdgeMode(String edgeMode)
	{
		// Parameters are read before the try, so only the reflective lookup, invoke and commit are
		// caught here.
		Camera.Parameters camera_params = mCamera.getParameters();
		try
		{
			Method method_setEdgeMode = camera_params.getClass().getDeclaredMethod("setEdgeMode", new Class[] {String.class});
			method_setEdgeMode.invoke(camera_params, edgeMode);
			mCamera.setParameters(camera_params);
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Cannot find find setEdgeMode method, ignoring setEdgeMode");
		}
	}
			
	private String findOptimumSceneMode()
	{
		Camera.Parameters camera_params = mCamera.getParameters();
		// Barcode scene mode wins whenever it is listed. Otherwise the current scene mode is
		// returned, which can be null, and in that case startCamera leaves the scene untouched.
		String scene_mode = camera_params.getSceneMode();
		if (isSupported(Camera.Parameters.SCENE_MODE_BARCODE, camera_params.getSupportedSceneModes()))
			scene_mode = Camera.Parameters.SCENE_MODE_BARCODE;
		return scene_mode;
	}

	// creating the camera preview at the highest possible resolution (just crop it in preview mode using the view containing it)
	private Camera.Size findOptimumPreviewSize()
	{
		Camera.Parameters camera_params = mCamera.getParameters();
		// desiredWidth is passed as the long side and desiredHeight as the short side of the
		// target.
		return findOptimumSize(camera_params.getSupportedPreviewSizes(), desiredWidth, desiredHeight);
	}

	private Camera.Size findOptimumPictureSize()
	{
		Camera.Parameters camera_params = mCamera.getParameters();
		// Configured photo dimensions that are 0 or negative fall back to the desired display
		// size, one dimension at a time.
		int w = EVSettings.getInt(EVSettings.photo_width);
		if (w <= 0) w = desiredWidth;
		int h = EVSettings.getInt(EVSettings.photo_height);
		if (h <= 0) h = desiredHeight;
		return findOptimumSize(camera_params.getSupportedPictureSizes(), w, h);
	}

	private int[] findMaximumPreviewFPSRange()
	{
		Camera.Parameters camera_params = mCamera.getParameters();
		List<int[]> ranges = camera_params.getSupportedPreviewFpsRange();
		// Example: ranges [15000,30000], [30000,30000], [7000,30000]. The first is taken (span
		// 15000), the second has a smaller span and the same top, and the third replaces it with
		// span 23000. An empty list returns {0, 0}.
		int[] best_range = new int[] {0, 0};
		int best_camerarage = 0;

		for (int range[] : ranges)
		{
			int camerarage = range[1] - range[0];
			if (range[1] >= best_range[1])
			{
				if (camerarage > best_camerarage || range[1] > best_range[1])
				{
					best_range = range;
					best_camerarage = camerarage;
				}
			}
		}

		return best_range;
	}
	
	@TargetApi(17)
	private void tryDisableShutterSound()
	{
		try
		{
			// enableShutterSound exists from API 17. A false result means the device kept the
			// sound, and that is only logged.
			if (android.os.Build.VERSION.SDK_INT >= 17)
			{
				boolean disabledShutterSound = mCamera.enableShutterSound(false);
				if (!disabledShutterSound)
				{
					Log.d(TAG, "Shutter cannot be disabled on this device");					
				}
			}
		}
		catch (Throwable t)
		{
			Log.w(TAG, "Failed to disable the shutter.", t);
		}
	}
	
	public Camera getCamera()
	{
		return mCamera;
	}

	/** Stops the preview and releases the camera. */
	public void releaseCamera()
	{
		Log.d(TAG, "Releasing Camera");
		try
		{
			if (mCamera != null)
			{
				try
				{
					// The "eye-verify" parameter is switched off in its own try, so a rejected
					// setParameters still lets the preview be stopped and the camera released.
					Camera.Parameters camera_params = mCamera.getParameters();
					camera_params.set("eye-verify", "off");
					mCamera.setParameters(camera_params);
				}
				catch (RuntimeException e)
				{
					Log.d(TAG, e.toString());
				}

				mCamera.stopPreview();
				preview_started = false;
				// The buffered preview callback is cleared before release. mCamera is then nulled,
				// so a later startCamera opens the camera again instead of returning early.
				mCamera.setPreviewCallbackWithBuffer(null);
				mCamera.release();
				mCamera = null;
			}
		}catch (Exception e)
		{
			Log.d(TAG, e.toString());
		}
	}
	
	/**
	 * @param enable
	 *     true to enable auto focus (auto, or else a continuous mode)
	 *     false to use fixed focus
	 */
	private void enableAutoFocus(boolean enable)
	{
		Camera.Parameters camera_params = mCamera.getParameters();
		List<String> focus_modes = camera_params.getSupportedFocusModes();
		String current_focus_mode = camera_params.getFocusMode();

		// When enabling, the preference order is auto, then continuous video for video use or
		// continuous picture otherwise. If none of these is supported, focus_mode keeps its
		// previous value, which starts as auto.
		if (enable)
		{
			if (focus_modes.contains(Camera.Parameters.FOCUS_MODE_AUTO))
			{
				focus_mode = Camera.Parameters.FOCUS_MODE_AUTO;
			}
			else if (isVideo && focus_modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
			{
				focus_mode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO;
			}
			else if (!isVideo && focus_modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE))
			{
				focus_mode = Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE;
			}
		}
		else
		{
			if (focus_modes.contains(Camera.Parameters.FOCUS_MODE_FIXED))
				focus_mode = Camera.Parameters.FOCUS_MODE_FIXED;
		}

		// hasAutoFocus becomes true in two cases: auto is already current, with no call made, or
		// auto was applied successfully below.
		if (focus_mode.equals(Camera.Parameters.FOCUS_MODE_AUTO) && focus_mode.equals(current_focus_mode)) hasAutoFocus = true;
		if (!focus_mode.equals(current_focus_mode))
		{
			camera_params.setFocusMode(focus_mode);
			try
			{
				mCamera.setParameters(camera_params);
				if (focus_mode == Camera.Parameters.FOCUS_MODE_AUTO) hasAutoFocus = true;
			}
			catch (RuntimeException e) //setting the focus mode can fail on some devices
			{
				// Only the local parameter copy is reset here. focus_mode still holds the rejected
				// mode, and runFocus decides from that requested mode.
				camera_params.setFocusMode(current_focus_mode);
			}
		}
	}

	/**
	 * applies the focus area and triggers autofocus where applicable
	 */
	public void runFocus()
	{
		// The stored focus area is pushed first, so the autoFocus call below uses it.
		applyFocusArea();

		// Continuous focus modes will stop an auto focus call; just let them do their thing.
		if (focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) || focus_mode.equals(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
		{
			Log.d(TAG, "Run focus is not applicable to continuous modes");
			return;
		}

		if (mCamera != null)
		{
			Log.d(TAG, "Calling autofocus");
			// Completion is reported through the callback given to the Context constructor; the
			// size-based constructor leaves that callback null.
			mCamera.autoFocus(autofocus_callback);
		}
	}

	public void runExposure()
	{
		applyMeteringArea();
	}

	@TargetApi(14)
	public void setFocusArea(Rect rect)
	{
		// Camera.Area needs API 14. On older releases the request is dropped and the list stays as
		// it was.
		if (Build.VERSION.SDK_INT >= 14)
		{
			focus_areas.clear();
			focus_areas.add(new Camera.Area(rect, FOCUS_AREA_WEIGHT));
		}
	}

	@TargetApi(14)
	public void setMeteringArea(Rect rect)
	{
		if (Build.VERSION.SDK_INT >= 14)
		{
			metering_areas.clear();
			metering_areas.add(new Camera.Area(rect, EXPOSURE_AREA_WEIGHT));
		}
	}

	public Camera.Parameters getParameters()
	{
		Camera.Parameters ret = null;
		try 
		{			
			if (mCamera != null) ret = mCamera.getParameters();
		}
		catch (RuntimeException e) 
		{
			// A failing getParameters stops MidaTor.currentMidaTor with the camera_exception
			// reason before logging, and null is returned to the caller.
			MidaTor.currentMidaTor.stop(EVEnums.abort_reason.camera_exception);

			Log.d(TAG, "getParameters failed for the following reason: " + e.toString());
		}

		return ret;
	}

	private List<Camera.Area> getFocusAreas()
	{
		// Returns the stored areas when any exist. Otherwise the list is replaced by what the
		// camera currently reports, or left unchanged if getParameters returned null.
		if (focus_areas.size() > 0)
			return focus_areas;

		Camera.Parameters camera_cap = getParameters();
		if (camera_cap != null)
			focus_areas = camera_cap.getFocusAreas();
		return focus_areas;
	}

	@TargetApi(14)
	private void applyFocusArea()
	{
		if (!focus_areas.isEmpty())
		{
			// Parameters are used only when both the camera and the copy are present. The whole
			// list is sent, though only the first area is logged.
			Camera.Parameters params = (mCamera != null) ? mCamera.getParameters() : null;
			if (Build.VERSION.SDK_INT >= 14)
			{
				Rect r = focus_areas.get(0).rect;
				Log.d(TAG, "Setting focus at " + r.top + ", " + r.right + ", " + r.bottom + ", " + r.left);
				if (mCamera != null && params != null)
				{
					try
					{					
						params.setFocusAreas(focus_areas);
						mCamera.setParameters(params);
						Log.d(TAG, "Set focus at " + r.top + ", " + r.right + ", " + r.bottom + ", " + r.left);
					}
					catch (Throwable t)
					{
						Log.w(TAG, "Setting focus failed.", t);
					}
				}
			}
		}
	}

	@TargetApi(14)
	private void applyMeteringArea()
	{
		if (!metering_areas.isEmpty())
		{
			if (Build.VERSION.SDK_INT >= 14)
			{
				// Reads parameters straight from mCamera, so runExposure needs an open camera;
				// only the first area is logged.
				Camera.Parameters params = mCamera.getParameters();
				Rect r = metering_areas.get(0).rect;
				Log.d(TAG, "Setting exposure at " + r.top + ", " + r.right + ", " + r.bottom + ", " + r.left);
				if (mCamera != null && params != null)
				{
					try
					{					
						params.setMeteringAreas(metering_areas);
						mCamera.setParameters(params);
					}
					catch (Throwable t)
					{
						Log.w(TAG, "Setting exposure failed.", t);
					}
				}
			}
		}
	}

	private static Camera.Size findOptimumSize(List<Camera.Size> rs, int targetLong, int targetShort)
	{
		// Each size's width/height ratio is compared with targetRatio. For example,
		// getCameraResolution's back-camera call passes 480 and 640, giving 640/480 = 1.33, so a
		// 1280x960 size deviates by 0.
		double targetRatio = (double) targetShort / (double) targetLong;
		Log.d(TAG, "Finding optimum camera preview size: targetRatio=" + String.format("%.2f", targetRatio));

		if (!(rs == null || rs.size() == 0))
		{
			double tolerance = EVSettings.getFloat(EVSettings.preview_aspect_ratio_tolerance);
			// The wider tier uses twice the configured tolerance but never less than 0.1. A
			// tolerance of 0.03 gives 0.1, and a tolerance of 0.08 gives 0.16.
			double doubleTolerance = (tolerance > 0.05) ? tolerance * 2.0 : 0.1;

			Camera.Size maxSize = null;
			Camera.Size minToleranceSize = null;
			Camera.Size doubleToleranceSize = null;

			for (Camera.Size r : rs)
			{
				double cameraRatio = (double) r.width / (double) r.height;
				double deviation = Math.abs(cameraRatio - targetRatio);
				Log.d(TAG, "Camera preview size: " + r.width + "x" + r.height + "; ratio=" + String.format("%.2f", cameraRatio));

				// Each tier keeps its tallest size. maxSize tracks the tallest size regardless of
				// ratio and is the last fallback.
				if (maxSize == null || maxSize.height < r.height)
					maxSize = r;
				
				if (deviation > doubleTolerance)
					continue;

				if (doubleToleranceSize == null || doubleToleranceSize.height < r.height)
					doubleToleranceSize = r;
				
				if (deviation > tolerance)
					continue;

				if (minToleranceSize == null || minToleranceSize.height < r.height)
					minToleranceSize = r;
			}

			// Return order: tallest within tolerance, then tallest within the wider tolerance,
			// then tallest overall. A null or empty list returns null.
			if (minToleranceSize != null)
			{
				Log.d(TAG, "Found camera preview size with optimal tolerance: " + minToleranceSize.width + "x" + minToleranceSize.height);
				return minToleranceSize;
			}
			else
				Log.w(TAG, "Failed to find optimal camera preview size with min tolerance.");

			if (doubleToleranceSize != null)
			{ 
				Log.d(TAG, "Found camera preview size with double tolerance: " + doubleToleranceSize.width + "x" + doubleToleranceSize.height);
				return doubleToleranceSize;
			}
			else
				Log.w(TAG, "Failed to find optimal camera preview size with double tolerance. Will use max preview size.");

			Log.w(TAG, "Found camera preview size with max size: " + maxSize.width + "x" + maxSize.height);
			return maxSize;

		}
		else
		{
			Log.e(TAG, "");
		}
		
		return null;
	}

	// Method for returning a proper camera ID given the front parameter
	public static int getCameraID(boolean front)
	{
		// Facing values follow Camera.CameraInfo, where back is 0 and front is 1. The first camera
		// whose facing matches is chosen, and index 0 is the fallback.
		int cameraID = 0;
		if (front)
			cameraID=1;

		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		int numberOfCameras = Camera.getNumberOfCameras();
		int i;
		for (i=0; i<numberOfCameras; i++)
		{
			Camera.getCameraInfo(i, cameraInfo);
			if (cameraInfo.facing==cameraID)
				return i; // Return the best matched camera ID
		}
		return 0; // If no suitable camera was found, then just use the first one
	}

	// Provide the camera resolution, this may be used to adapt
	// the image cropping and scaling when taking a picture
	public static Camera.Size getCameraResolution(boolean front)
	{
		// Opens a separate camera only to read its sizes. Camera.open throws if the camera is
		// already held, so this works only while no CameraControl has it open.
		Camera camera = openCamera(CameraControl.getCameraID(front));
		Camera.Size s = null;
		if (front)
		{
			// For the front camera, photo mode searches picture sizes using the photo settings,
			// and video mode searches preview sizes using the camera settings.
			boolean use_photo = !EVSettings.getBoolean(EVSettings.use_video);
			int photoWidth = 0, photoHeight = 0;
			// getting the photo width and height
			if (use_photo)
			{
				photoWidth = EVSettings.getInt(EVSettings.photo_width);
				photoHeight = EVSettings.getInt(EVSettings.photo_height);
			}
			else
			{
				photoWidth = EVSettings.getInt(EVSettings.camera_width);
				photoHeight = EVSettings.getInt(EVSettings.camera_height);
			}
			
			if (camera != null)
			{
				Camera.Parameters camera_params = camera.getParameters();
	
				List<Camera.Size> sizes;
				if (use_photo)
					sizes = camera_params.getSupportedPictureSizes();
				else
					sizes = camera_params.getSupportedPreviewSizes();
				
				s = findOptimumSize(sizes, photoWidth, photoHeight);

				camera.release();
				camera = null;
			}
		}
		else 
		{
			if (camera != null)
			{
				Camera.Parameters camera_params = camera.getParameters();
				// The back camera always targets 480 by 640 among picture sizes and ignores the
				// settings.
				s = findOptimumSize(camera_params.getSupportedPictureSizes(), 480, 640);
			
				camera.release();
				camera = null;
			}
		}

		return s;
	}	
}
