/*
 * Drives a camera through the legacy android.hardware.Camera API and feeds its preview frames to a
 * processing task. close() opens the camera on a handler thread guarded by cameraLock, then
 * restartPreview orients the preview and sets its size, focus, exposure, scene and frame-rate
 * parameters, and enablePreviewCallbacks queues reusable NV21 buffers. Each frame reaches
 * onPreviewFrame, which starts one FrameProcessTask at a time (gated by frameBusy) and returns
 * every other buffer straight to the camera; savePicture hands a buffer back and clears the gate.
 * setOption blocks on the previewReady condition until callbacks are enabled, and open() releases
 * the camera and stops its thread.
 */
package com.belvaza.documentcapture.utils;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.ConditionVariable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.belvaza.documentcapture.views.AspectTextureView;
import com.belvaza.documentcapture.views.CameraController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.ArrayBlockingQueue;

public class CameraOneController extends CameraController implements Camera.PreviewCallback, CameraControl {

    private final TextureView.SurfaceTextureListener surfaceListener;
    /**
     * Created in the constructor and passed to CameraHandlerThread; openCamera synchronizes and
     * waits on this object until camera is set.
     */
    private Object cameraLock = null;
    int previewWidth;
    int previewHeight;
    ArrayList previewSizes;
    Camera.Size chosenPreviewSize;
    Camera camera;
    CameraEventListener previewListener;
    /**
     * Frames are handed to a processing task only while this is true; setOption sets it and
     * stopPreviewCallbacks clears it.
     */
    private boolean previewActive;
    boolean offline;
    boolean onlinePreview;
    /**
     * allocateBuffers fills intBufferPool only while this is true.
     */
    boolean useIntBuffers = true;
    /**
     * Degrees in 0..359 computed by restartPreview and passed to the texture view as its rotation
     * angle.
     */
    int displayRotation;
    Context context;
    Camera.Size preferredSize;
    AspectTextureView textureView;
    Display display = null;
    
    /**
     * configurePreviewParams skips preview sizes narrower than this when looking for the largest
     * one.
     */
    int minPreviewWidth = 600;
    boolean flashEnabled = false;
    
    private boolean zoomSupported = false;
    private List zoomRatios;
    int initialFocus = 1;


    private CameraHandlerThread cameraThread;
    int cameraId;
    boolean sizeChanged;
    private Camera.AutoFocusCallback autoFocusCallback = null;

    Camera.AutoFocusMoveCallback focusMoveCallback = null;
    /**
     * onPreviewFrame retriggers autofocus only while this is true; triggerAutoFocus clears it.
     */
    boolean needsFocusTrigger = true;
    boolean focusPending = false;
    /**
     * Milliseconds of the last autofocus trigger; onPreviewFrame allows a retrigger once more than
     * 5000 ms have passed.
     */
    private long lastFocusTime = -1;

    boolean autoFocusing = false;
    boolean autoFocusSupported = false;
    /**
     * Opened by enablePreviewCallbacks, even when it fails, and blocked on by setOption; once
     * opened it stays open, so later setOption calls do not wait.
     */
    private ConditionVariable previewReady = new ConditionVariable();
    // Width in pixels of the centered focus area
    int focusAreaWidth = 300;
    Boolean fpsRangeEnabled = true;
    // Height in pixels of the centered focus area
    int focusAreaHeight = 300;
    /**
     * Holds at most five NV21 buffers that are queued to the camera; the two pools below also hold
     * five.
     */
    private ArrayList callbackBuffers;
    ArrayBlockingQueue colorBufferPool;

    ArrayBlockingQueue intBufferPool;


    /**
     * Set from the preview format, which configurePreviewParams forces to NV21 (12 bits per
     * pixel), and used to size the callback buffers.
     */
    int bitsPerPixel;

    private boolean callbackPaused;
    /**
     * True while a frame task is outstanding; savePicture and setOption clear it so the next frame
     * can be processed.
     */
    private boolean frameBusy;
    boolean restartRequested;
    private ZteCameraWorkaround zteWorkaround;
    private LgCameraWorkaround lgWorkaround;
    boolean orienting;

    /**
     * With detailed set, all supported sizes are kept; otherwise only 4:3 sizes are kept, and with
     * checkPicture only those also offered as picture sizes. For example 640x480 passes (640*0.75
     * == 480) while 1280x720 fails (960 != 720). If the filter leaves nothing, every supported
     * size is used, so the list is empty only if the camera reports none.
     */
    public void loadPreviewSizes(boolean detailed, boolean checkPicture) {
        Camera.Parameters params = camera.getParameters();
        List rawPreviewSizes = params.getSupportedPreviewSizes();
        previewSizes.clear();
        
        if (!detailed) {
            List rawPictureSizes = params.getSupportedPictureSizes();
            for(Camera.Size previewSize : (List<Camera.Size>)rawPreviewSizes) {
                int w = previewSize.width;
                int h = previewSize.height;
                // Keep only 4:3 sizes
                if(w > h ? w * 0.75f == h : h * 0.75f == w) {
                    if(!checkPicture || rawPictureSizes.contains(previewSize))
                        previewSizes.add(previewSize);
                }
            }
            if(previewSizes.size() == 0) {
                previewSizes.addAll(rawPreviewSizes);
            }
        } else {
            previewSizes.addAll(rawPreviewSizes);
        }
        sortPreviewSizes();
    }

    /**
     * Stopping first lets the parameters below be changed; a failed stop is ignored so the restart
     * still runs.
     */
    public void restartPreview() {
        try {
            camera.stopPreview();
        } catch(Exception e) {
            e.getMessage();
        }
        
        // ZTE and LG brands take their parameters from the workaround objects, and for them the
        // rotation, aspect ratio and parameter work below is skipped.
        if(android.os.Build.BRAND.toLowerCase().contains("zte")) {
            this.zteWorkaround.setParameters();
        } else if(android.os.Build.BRAND.toLowerCase().contains("lg")) {
            lgWorkaround.setParameters();
        } else {
            int dirtyOrientation = display.getRotation();
            orienting = true;
            try {
                int degrees = 0;
                if (dirtyOrientation == Surface.ROTATION_0) {
                    degrees = 0;
                } else if (dirtyOrientation == Surface.ROTATION_90) {
                    degrees = 90;
                } else if (dirtyOrientation == Surface.ROTATION_180) {
                    degrees = 180;
                } else if (dirtyOrientation == Surface.ROTATION_270) {
                    degrees = 270;
                }

                Camera.Parameters parameters = camera.getParameters();
                logParameters(parameters);

                int result = 0;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);

                // Facing value 1 is the front camera, whose rotation is mirrored. Example: sensor
                // 270 at ROTATION_0 gives (270+0)%360 = 270, then (360-270)%360 = 90, so result is
                // 90 and displayRotation 270. For a back camera with sensor 90 at ROTATION_90,
                // result is (90-90+360)%360 = 0.
                if (cameraInfo.facing == 1) {
                    result = (cameraInfo.orientation + degrees) % 360;
                    result = (360 - result) % 360;
                    displayRotation = 360 - result;
                    if(displayRotation == 360) {
                        displayRotation = 0;
                    }
                } else {

                    result = (cameraInfo.orientation - degrees + 360) % 360;
                    displayRotation = result;
                }

                textureView.setRotationAngle(displayRotation);

                // Select the highest possible preview size
                configurePreviewParams(parameters);

                // Both locks are released so exposure and white balance can adapt while
                // previewing.
                if(parameters.isAutoExposureLockSupported()) {
                    parameters.setAutoExposureLock(false);
                }
                
                if(parameters.getAutoWhiteBalanceLock()) {
                    parameters.setAutoWhiteBalanceLock(false);
                }
                
                List<String> whiteBalances = parameters.getSupportedWhiteBalance();
                if(whiteBalances != null) {
                    for (String k : whiteBalances) {
                    }
                    
                    if(whiteBalances.contains("auto")) {
                        parameters.setWhiteBalance("auto");
                    }
                }
                
                List<String> sceneModes = parameters.getSupportedSceneModes();
                if(sceneModes != null && sceneModes.contains("auto")) {
                    parameters.setSceneMode("auto");    
                }
                // Without an 'auto' scene mode fall back to a night or portrait mode
                if (sceneModes != null && !sceneModes.contains("auto")) {
                    if(sceneModes.contains("night")) {
                        parameters.setSceneMode("night");
                        
                    } else if(sceneModes.contains("night-portrait")) {
                        parameters.setSceneMode("night-portrait");
                        
                    } else if(sceneModes.contains("portrait")) {
                        parameters.setSceneMode("portrait");
                        
                    }
                }

                List<String> focusModes = parameters.getSupportedFocusModes();

                // When isFocusLocked() holds, support for "auto" focus is recorded, which enables
                // triggerAutoFocus later; in both branches continuous-picture is chosen when
                // offered.
                if(isFocusLocked()) {
                    if (focusModes != null && focusModes.contains("auto")) {
                        autoFocusSupported = true;
                    }

                    if(focusModes != null && focusModes.contains("continuous-picture")) {
                        parameters.setFocusMode("continuous-picture");
                    }
                    
                } else {
                    if(focusModes != null &&  focusModes.contains("continuous-picture")) {
                        parameters.setFocusMode("continuous-picture");
                    }
                }

                int maxExp = parameters.getMaxExposureCompensation();
                // A maximum of 0 means the device has no exposure compensation, so the call is
                // skipped.
                if (maxExp != 0) {
                    parameters.setExposureCompensation(0); // Number of exposure steps intended - must be >= min and <= max
                }
                logParameters(parameters);

                // Reapply the current zoom level
                if(isCapturing()) {
                    applyZoom(parameters, getZoom());
                }

                // Focus areas and focus callbacks are set up only when the current mode is "auto";
                // otherwise autoFocusing is cleared, which stops onPreviewFrame from retriggering
                // focus.
                if (isFocusLocked() && "auto".equals(parameters.getFocusMode())) {

                    // Set up the focus area if possible
                    if (setFocusArea(parameters, focusAreaWidth, focusAreaHeight)) {
                        initAutoFocusCallback();
                        initFocusMoveCallback();
                        autoFocusing = true;
                        camera.setAutoFocusMoveCallback(focusMoveCallback);
                    }
                } else {
                    autoFocusing = false;
                }

                // The rectangle uses the driver's -1000..1000 coordinate space, so
                // (-100,-100,100,100) is a centered box a tenth of each side, at the highest
                // weight 1000; failures are ignored and metering stays at the device default.
                if (parameters.getMaxNumMeteringAreas() > 0) { // check that metering areas are supported

                    try {
                        List<Camera.Area> meteringAreas = new ArrayList<Camera.Area>();

                        Rect areaRect1 = new Rect(-100, -100, 100, 100);
                        meteringAreas.add(new Camera.Area(areaRect1, 1000));
                        parameters.setMeteringAreas(meteringAreas);
                    } catch(Exception e) {

                    }
                }

                // result sets both the picture rotation and the display orientation, while the
                // view receives displayRotation.
                parameters.setRotation(result);
                camera.setParameters(parameters);
                camera.setDisplayOrientation(result);
            } catch(Exception e) {
                if(callback != null) {
                    callback.onError(1009, "Could not set camera display features");
                }
                Log.e("camera_preview_tag", "Could not orient display: "+e.getMessage());
            }
            
            // At ROTATION_180 the preview width and height are swapped when setting the view's
            // aspect ratio; in every other rotation width comes first.
            textureView.setAspectRatio(dirtyOrientation == Surface.ROTATION_180 ?
                    chosenPreviewSize.height : chosenPreviewSize.width,
                    dirtyOrientation == Surface.ROTATION_180 ?
                            chosenPreviewSize.width : chosenPreviewSize.height);
        }
        dumpParameters();

        try {
            // The preview is bound to the view's current SurfaceTexture; failures are reported as
            // 1007 and logged, not thrown.
            camera.setPreviewTexture(textureView.getSurfaceTexture());
            camera.startPreview();
        } catch(Exception e) {
            if(callback != null) {
                callback.onError(1007, "Could not start camera");
            }
            Log.e("camera_preview_tag", "Error re-starting camera preview: " + e.getMessage());
        }
    }

    private void logParameters(Camera.Parameters parameters) {

        StringTokenizer st = new StringTokenizer(parameters.flatten() , ";");
        while (st.hasMoreElements()) {

            String parameter = (String) st.nextToken();

        }
    }

    /**
     * Zoom ratios are percentages (100 is 1x), and level scales the current ratio. Example with
     * ratios [100,150,200,300] at step 1 (1.5x) and level 1.5: desired is 2.25, below the 3.0
     * maximum, so the upward search picks step 3. With level 0.8 at step 2 (2.0x), desired is 1.6,
     * and the downward search picks step 1 (1.5x).
     */
    private void applyZoom(Camera.Parameters parameters, float level) {
        zoomSupported = parameters.isZoomSupported();  
        if(!zoomSupported) {    
            return; 
        }  
        
        int actualZoom = parameters.getZoom();  
        int  maxZoom = parameters.getMaxZoom(); 
        zoomRatios = parameters.getZoomRatios();

        float ratio = ((Integer)zoomRatios.get(actualZoom)).intValue()/100f;
        float desiredRatio =  ratio * level;
       
        // Trying to undo any zoom
        if(desiredRatio <= 1.0f) { 
            parameters.setZoom(0); 
            return;
        }

        // Highest zoom level
        if(desiredRatio >= ((Integer)zoomRatios.get(maxZoom)).intValue()/100f){
            parameters.setZoom(maxZoom);    
            return; 
        }
        // A level of exactly 1 takes the downward search, which stops at the current step because
        // its ratio equals the desired one.
        if(level > 1) {
            // First ratio at or above the desired one
            for(int i = 1; i < zoomRatios.size(); i++) {
                if(((Integer)zoomRatios.get(i)).intValue()/100f >= desiredRatio) { 
                    parameters.setZoom(i);
                    return;
                }
            }
        } else {
            // Search downwards from the current step for a ratio at or below the desired one
            for(int i = actualZoom; i >= 0; i--) {
                if(((Integer)zoomRatios.get(i)).intValue()/100f <= desiredRatio) { 
                    parameters.setZoom(i);
                    return;
                }
            }
        }
        // No matching ratio: keep the current zoom
        parameters.setZoom(actualZoom);
    }

    /**
     * Returns false without touching the parameters when the device supports no focus areas.
     * Otherwise it sets one area centered on the origin of the -1000..1000 space; 300x300 gives
     * (-150,-150,150,150), and odd sizes lose their remainder to integer division.
     */
    final boolean setFocusArea(Camera.Parameters parameters, int width, int height) {
        int areaWidth = width;
        int areaHeight = height;

        if (parameters.getMaxNumFocusAreas() == 0) {
            return false;
        }

        // Area centered on the middle of the camera coordinate space
        int left = 0 - areaWidth / 2;
        int top = 0 - areaHeight / 2;
        int right = 0 + areaWidth / 2;
        int bottom = 0 + areaHeight / 2;

        Rect focusRect = new Rect(left, top, right, bottom);
        List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
        focusAreas.add(new Camera.Area(focusRect, 1000));
        parameters.setFocusAreas(focusAreas);
        return true;
    }

    /**
     * Emptying all three pools makes the next allocateBuffers create fresh arrays sized for the
     * current chosenPreviewSize.
     */
    final void clearBuffers() {
        callbackBuffers.size();
        callbackBuffers.clear();
        colorBufferPool.clear();
        intBufferPool.clear();

    }
    


    /**
     * The handler thread is created only once and kept until open() stops it; the camera itself is
     * acquired under cameraLock.
     */
    final void openCamera() {
        if (cameraThread == null) {
            try {
                // Initialize handler thread
                cameraThread = new CameraHandlerThread(this, "CameraHandlerThread", cameraLock);
                cameraThread.start();
            } catch(Exception e) {
                if(callback != null) {
                    callback.onError(1005, "Could not start camera handler thread");
                }
            }
        }

        synchronized(cameraLock) {
            // Acquire the camera
            cameraThread.prepare();
            try {
                if(camera == null) {
                    // wait() gives up cameraLock until another thread notifies on it; camera is
                    // checked again afterward, since the wait can end with it still null.
                    cameraLock.wait(); // wait for the handler thread to open the camera
                }
            } catch(InterruptedException e) {
                e.printStackTrace();
            }
            if(camera != null){
                // All supported sizes are loaded unfiltered here, and continuous-picture focus is
                // set when offered.
                loadPreviewSizes(true, false);
                Camera.Parameters params = camera.getParameters();
                List rawFocusModes = params.getSupportedFocusModes();
                
                if(rawFocusModes.contains("continuous-picture")) {
                    params.setFocusMode("continuous-picture");
                }

                camera.setParameters(params);
            } else if(callback != null) {
                callback.onError(1005, "Could not start camera handler thread");
            }
        }

    }



    /**
     * Tops each pool up to five, so the loops never overfill the capacity-5 queues. Example at
     * 1280x720 with NV21: callback buffers hold 1280*720*12/8 = 1,382,400 bytes, color buffers
     * 2,764,800 bytes (3 per pixel), and int buffers 921,600 ints.
     */
    final void allocateBuffers() {
        while(useIntBuffers && intBufferPool.size() < 5) {
            int[] intBuffer = new int[chosenPreviewSize.height * chosenPreviewSize.width];    
            intBufferPool.add(intBuffer); 
        }

        while(callbackBuffers.size() < 5) {
            byte[] cb = new byte[chosenPreviewSize.height * chosenPreviewSize.width * bitsPerPixel / 8];
            callbackBuffers.add(cb);
        }
        while(colorBufferPool.size() < 5) {
            byte[] cb = new byte[chosenPreviewSize.height * chosenPreviewSize.width * 3];
            colorBufferPool.add(cb);
        }
        previewHeight = chosenPreviewSize.height;
        previewWidth = chosenPreviewSize.width;
    } 
    
    final void initAutoFocusCallback() {
        autoFocusCallback = new AutoFocusListener(this);
    }
    
    final void initFocusMoveCallback() {
        focusMoveCallback = new FocusMoveListener(this);
    }
    
    /**
     * Forces NV21 so that bitsPerPixel, and therefore the callback buffer size, matches the frames
     * the camera delivers.
     */
    private void configurePreviewParams(Camera.Parameters params) {
        Camera.Size candidate = params.getPreviewSize();

        int oldWidth = candidate.width;
        int oldHeight = candidate.height;

        int[] range = new int[2]; 
        params.getPreviewFpsRange(range); 
        params.getPreviewFormat();
        params.setPreviewFormat(ImageFormat.NV21);
        params.getPreviewFormat();
        this.bitsPerPixel = ImageFormat.getBitsPerPixel(params.getPreviewFormat());

        sortPreviewSizes();
        Camera.Size oldPreviewSize = chosenPreviewSize;
        // Element 0 after SizeComparator's ordering is the starting candidate. The loop then moves
        // to any size with at least as much area and a width of at least minPreviewWidth, and it
        // stops at preferredSize if that size is listed.
        chosenPreviewSize = (Camera.Size) previewSizes.get(0);

        int value = chosenPreviewSize.width * chosenPreviewSize.height;
        for (Camera.Size  size : (List<Camera.Size>) previewSizes) {
            int localValue = size.width * size.height;
            
            if(preferredSize != null && size.equals(preferredSize)) {
                chosenPreviewSize = size;
                break;
            }

            if(localValue >= value && size.width >= minPreviewWidth) {
                chosenPreviewSize = size;
                value = localValue;
            }
        }
        
        if(oldPreviewSize != null) {
            int oldPreviewWidth = oldPreviewSize.width;
            int oldPreviewHeight = oldPreviewSize.height;
        }

        // Determine if buffer reallocation is necessary
        if(oldPreviewSize == null || !oldPreviewSize.equals(chosenPreviewSize)) {
            clearBuffers();
            allocateBuffers();
        }

        int chosenWidth = chosenPreviewSize.width;  
        int chosenHeight = chosenPreviewSize.height;

        params.setPreviewSize(chosenPreviewSize.width, chosenPreviewSize.height);

        Point sz = new Point();
        display.getSize(sz);
        
        int displayWidth = sz.x;
        int displayHeight = sz.y;
        
        // Frame rates are in fps times 1000. The chosen range has a maximum of at least 30000 and
        // a minimum between 15000 and 30000, taking the lowest such minimum; if none qualifies,
        // the last listed range is used. Example: [15000,30000], [30000,30000] and [7500,30000]
        // yield [15000,30000], because 7500 is below 15000.
        if(fpsRangeEnabled) {
            List<int[]> avail = params.getSupportedPreviewFpsRange(); 
            if( avail != null && avail.size() > 0) {
                range = avail.get(avail.size() - 1);

                int min = 500000;
                int max = 0;
                int size = avail.size(); 

                for(int[] candidates : avail ) {
                    int sortMin = candidates[0];
                    int sortMax = candidates[1];

                    if(sortMax >= 30000 && sortMax >= max && sortMin <= 30000 && sortMin >= 15000) {
                        if(sortMin < min) {
                            range = candidates; 
                            max = sortMax;  
                            min = sortMin;  
                        } 
                    }
                }
                // With only one supported range, the current range is read into the array, so the
                // existing setting is applied again.
                if(avail.size() == 1) {
                    params.getPreviewFpsRange(range);   
                }
                params.setPreviewFpsRange(range[0], range[1]);
                params.setRecordingHint(false); 
                
            } 
        }
        
    } 
    

    /**
     * The order comes entirely from SizeComparator; configurePreviewParams relies on the sorted
     * first element.
     */
    final void sortPreviewSizes() {
        for (Camera.Size size : (List<Camera.Size>)previewSizes) {
            int sortWidth = size.width;
            int sortHeight = size.height;
        }
        Collections.sort(previewSizes, new SizeComparator(this));  
        for (Camera.Size size : (List<Camera.Size>)previewSizes) {
            int sortWidth = size.width;
            int sortHeight = size.height;
        }
    }

    public CameraOneController(Context context, AttributeSet attrs) {
        
        this.surfaceListener = new SurfaceListener(this);
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        

        int resolved = CameraIdResolver.resolve(Camera.CameraInfo.CAMERA_FACING_BACK);
        // Uses the back-facing camera's id, falling back to id 0 when the resolver returns -1.
        cameraId = resolved != -1 ? resolved : 0;       
        try {
            previewSizes = new ArrayList();
            callbackBuffers = new ArrayList(5);
            colorBufferPool = new ArrayBlockingQueue(5);
            intBufferPool = new ArrayBlockingQueue(5);
            this.cameraLock = new Object();
            this.zteWorkaround = new ZteCameraWorkaround(this);
            this.lgWorkaround = new LgCameraWorkaround(this);

        } catch(Exception e) {
            if(callback != null) {
                callback.onError(1001, "Could not allocate necessary creation data");
            }

        }
    }

    @Override 
    public void setSettings(CameraEventListener settings) {
        this.previewListener = settings;
    }
    
    @Override public void setTextureView(AspectTextureView textureView) {
        this.textureView = textureView;    
    }
    @Override
    public void setFlash(boolean enabled) {
        // The flag set here is callbackPaused; while it is true, onPreviewFrame returns every
        // frame unprocessed.
        this.callbackPaused = enabled;
    }
    
    /**
     * Re-queues a buffer with the camera and clears frameBusy, so the next frame can start a task;
     * it does nothing when no camera is open.
     */
    @Override public void savePicture(byte[] input) {
        if(camera != null) {
            this.frameBusy = false;
            camera.addCallbackBuffer(input);
        }
    }  
    
    /**
     * Requires a non-null option. It blocks inside the monitor until previewReady opens, so
     * stopPreviewCallbacks waits meanwhile. It returns false, leaving previewActive unchanged,
     * only when fullSize is false and option is "offline_preview"; otherwise it reports the two
     * state changes, activates processing and tops up the buffers.
     */
    @Override public boolean setOption(String option, boolean fullSize) {
        synchronized (this) {
            int buffers = callbackBuffers.size();

            this.frameBusy = false;
            this.offline = fullSize;
            this.onlinePreview = !option.equals("offline_preview");

            this.previewReady.block(); 
            if(offline || onlinePreview) {  
                if(this.callback != null) {
                    this.callback.onStateChanged(true, false, false);
                }
                this.previewActive = true;

                if(this.callback != null) {
                    this.callback.onStateChanged(true, true, false);
                }
                this.allocateBuffers();
                return true;
            }
        }
        return false;
    }
    
    /**
     * Releases the camera and ends the handler thread. quitSafely is followed by join, so the
     * thread has finished before the reference is cleared; with no camera open, only the buffers
     * are cleared.
     */
    @Override 
    public void open() {
        clearBuffers();
        if(this.camera == null) {
            return;                
        }
        stopPreviewCallbacks();
        camera.stopPreview();
        camera.release();
        camera = null;
        synchronized(cameraThread) {
            cameraThread.quitSafely();
        }
        try {
            cameraThread.join();
            cameraThread = null;
        } catch(InterruptedException ex) {

            if(callback != null) {
                callback.onError(1006, "Releasing camera could not join camera thread");
            }
            ex.getMessage();
        }
        this.cameraThread = null;
    }
    
    /**
     * When the texture is ready, it runs the start sequence openCamera, restartPreview,
     * enablePreviewCallbacks in that order, because each step needs the previous one's camera or
     * parameters; otherwise it only installs surfaceListener.
     */
    @Override public void close() {
        
        if (textureView.isAvailable()) {

            int width = textureView.getWidth();
            int height = textureView.getHeight();
            
            openCamera();
            restartPreview();
            
            enablePreviewCallbacks();


        } else {
            attachSurfaceListener(); //the surface isn't available for now
        }
    }

    /**
     * Returns the flattened key=value parameter list with a line break after each semicolon, or an
     * empty string when no camera is open.
     */
    public String dumpParameters() {
        if(camera == null) {
            return "";
        }
        return camera.getParameters().flatten().replaceAll(";", ";\n");
    }
    
    /**
     * Runs only after restartPreview has recorded "auto" focus support. It switches to "auto"
     * mode, and when focus areas are unsupported it returns before applying anything. Exceptions
     * are swallowed, so a failed trigger leaves the previous focus state.
     */
    public void triggerAutoFocus() {
        try {
            if(!this.autoFocusSupported) {
                return;
            }
            Camera.Parameters params = camera.getParameters();
            List focusModes = params.getSupportedFocusModes();
            
            if(focusModes.contains("auto")) {
                params.setFocusMode("auto");
                if(!setFocusArea(params, focusAreaWidth, focusAreaHeight)) {
                    return;
                }
                autoFocusing = true;
                needsFocusTrigger = false;
                camera.setParameters(params);
                initAutoFocusCallback();
                initFocusMoveCallback();
                camera.setAutoFocusMoveCallback(focusMoveCallback);
                // This timestamp feeds the 5000 ms retrigger check in onPreviewFrame.
                lastFocusTime = System.currentTimeMillis();
                camera.autoFocus(autoFocusCallback);
            }
        } catch(Exception ex) {

            ex.getMessage();    
            
        }
    }

    public void attachSurfaceListener() {
        textureView.setSurfaceTextureListener(surfaceListener);
    }

    /**
     * Fresh buffers are queued before this object is registered, so the camera has five to fill.
     * previewReady is opened on failure too, so setOption cannot block forever.
     */
    public void enablePreviewCallbacks() {
        try {
            clearBuffers();
            allocateBuffers();
            for(Iterator bufferIter = callbackBuffers.iterator(); bufferIter.hasNext(); camera.addCallbackBuffer((byte[])bufferIter.next()));
            camera.setPreviewCallbackWithBuffer(this); 
            previewReady.open();
        } catch(Exception ex) {
            ex.printStackTrace();
            previewReady.open();
        }
    }

    /**
     * Resets every gate flag and unregisters the callback under the same monitor that setOption
     * holds.
     */
    public void stopPreviewCallbacks() {
        synchronized(this) {
            this.previewActive = false;
            this.callbackPaused = false;
            this.frameBusy = false;
            this.offline = false;
            if(camera != null) {
                camera.setPreviewCallbackWithBuffer(null);
            }
        }
    }
    @Override 
    public void onPreviewFrame(byte[] input, Camera cam) {
        // A null frame only reads the preview size; no buffer is returned or processed.
        if(input == null) {
            // No frame data delivered
            Camera.Parameters params = this.camera.getParameters();
            Camera.Size size = params.getPreviewSize();
            int width = size.width;
            int height = size.height;
        } else if(!this.previewActive || this.frameBusy || this.callbackPaused) {
            // Return the buffer to the camera
            if(this.camera != null) {
                // Returning skipped buffers keeps the camera's queue of callback buffers filled.
                this.camera.addCallbackBuffer(input);
            }
        } else {
            // The processed buffer is not re-queued here; frameBusy stays set until savePicture or
            // setOption clears it.
            this.frameBusy = true;
            FrameProcessTask task = new FrameProcessTask(this, null);
            task.execute(new byte[][]{input});

            long timestamp = System.currentTimeMillis();

            // Needs needsFocusTrigger, and either no pending focus or more than 5000 ms since the
            // last trigger. Example: last trigger at 10,000 and now 15,001 gives 5001, which
            // allows a trigger even while one is pending; the trigger fires only while isReady()
            // is false.
            if(autoFocusing && ((needsFocusTrigger && !focusPending) || (needsFocusTrigger && (timestamp -lastFocusTime) > 5000))) {

                if(!isReady()) {
                    triggerAutoFocus();
                }
            }

        }
    }
}
