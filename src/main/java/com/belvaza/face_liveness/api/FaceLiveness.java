/*
 * Exposes the public face-liveness API as a facade over a LivenessCore engine object and a
 * LivenessComponentView capture view, and drives their lifecycle. A host builds the object,
 * selects a workflow, allocates the view and registers callbacks. bindFaceLivenessApi then checks
 * that setup, links the view to the core and sets up the native utility. The lifecycle methods
 * (onCreateView, onStart, onResume, onPause, onDestroy) are passed straight to the view. After a
 * workflow, the server package, captured image and region of interest are read back from the core;
 * onDestroy unlinks callbacks, listeners and buffered data on both objects.
 */
package com.belvaza.face_liveness.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.belvaza.face_liveness.api.exceptions.FaceLivenessException;
import com.belvaza.face_liveness.api.interfaces.CanvasUpdateCallback;
import com.belvaza.face_liveness.api.interfaces.DevicePositionCallback;
import com.belvaza.face_liveness.api.interfaces.ErrorReporterCallback;
import com.belvaza.face_liveness.api.interfaces.FeedbackCallback;
import com.belvaza.face_liveness.api.interfaces.WorkflowStateCallback;
import com.belvaza.face_liveness.component.Utility;
import com.belvaza.face_liveness.views.FeedbackImageView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.AbstractCollection;

import support.CaptureController;
import support.ConfigurationHolder;
import support.LivenessComponentView;
import support.ViewCallback;

import engine.liveness.component.state.ResourceHolder;
import engine.liveness.component.state.SessionState;
import engine.liveness.component.core.LivenessCore;
import engine.liveness.component.core.LivenessViewBase;

public class FaceLiveness {

    /**
     * Same text as the literal tag that onDestroy passes to Log.e.
     */
    public final String LIVENESS_API_TAG = "liveness_api_tag";
    private LivenessCore mLivenessComponent;
    private LivenessComponentView mLivenessComponentView;
    public LivenessActivityPresenter mLivenessPresenterActivity;
    /**
     * Created once per instance and handed to every initialize call, so initialization results
     * reach whichever presenter mLivenessPresenterActivity holds at that moment.
     */
    private InitializationForwarder mLivenessInitialization = new InitializationForwarder();
    /**
     * True only for the no-argument constructor; it makes selectWorkflow also set the face model
     * and run initialization.
     */
    private boolean mCompatabilityStart;
    private Context mContext;
    private FrameLayout mFrameLayout = null;
    /**
     * Set by initializeFaceLivenessLibrary to reject a second start and cleared only in
     * onCreateView.
     */
    public boolean mIsRunning = false;
    private ExceptionHandler mExceptionHandler;

    
    /**
     * Feedback codes describing the state of the current frame, from no face to lighting and
     * eyewear conditions, with OFF as the first value.
     */
    public enum AutoFeedback
    {
        OFF,
        COMPLIANT_IMAGE,
        NO_FACE_DETECTED,
        MULTIPLE_FACES_DETECTED,
        INVALID_POSE,
        FACE_TOO_FAR,
        FACE_TOO_CLOSE,
        FACE_ON_LEFT,
        FACE_ON_RIGHT,
        FACE_TOO_HIGH,
        FACE_TOO_LOW,
        INSUFFICIENT_LIGHTING,
        LIGHT_TOO_BRIGHT,
        TOO_MUCH_BLUR,
        SMILE_PRESENT,
        FOREHEAD_COVERING,
        BACKGROUND_TOO_BRIGHT,
        BACKGROUND_TOO_DARK,
        LEFT_EYE_CLOSED,
        RIGHT_EYE_CLOSED,
        LEFT_EYE_OBSTRUCTED,
        RIGHT_EYE_OBSTRUCTED,
        HEAVY_FRAMES,
        GLARE,
        DARK_GLASSES,
        FACIAL_SHADOWING,
        UNNATURAL_LIGHTING_COLOR
    }
    
    /** The available encryption types. */
    public enum EncryptionType
    {

    	/**
    	 * Listed here only as one of the two options passed to getEncryptedServerPackage.
    	 */
    	RSA_AES_256_CBC,

	AES_256_CBC
    }
    
    /** The list of possible results from running a Liveness task. */
    public enum LivenessDecision
    {
        /**
         * Possible decision values; getLivenessDecision in this class never returns one and always
         * throws.
         */
        ERROR,

	LIVE,

	SPOOF
    }


    /**
     * Represents the configuration parameters used to set some of options in the library.
     */
    public enum PropertyTag
    {
        /**
         * Keys accepted by the three setProperty overloads, which forward the key and value to
         * LivenessCore's static setter.
         */
        USERNAME,

	CONSTRUCT_IMAGE,

	TIMEOUT,

	CAPTURE_ON_DEVICE,

	CHECK_PHONE_POSITION,
	
	EYE_SEPARATION
    }
    
    public enum StaticPropertyTag
    {

    	/**
    	 * Only static key; selectWorkflow sets it to "mobile" when the object was built with the
    	 * no-argument constructor.
    	 */
    	FACE_MODEL
    }
    

    /**
     * Starts engine initialization, and the outcome comes back through InitializationForwarder to
     * the given presenter.
     */
    public final void initializeFaceLivenessLibrary(LivenessActivityPresenter livenessActivity) throws FaceLivenessException {
	// mIsRunning is set before initialize runs and is not cleared if it throws, so a retry is
	// rejected with WorkflowInProgress until onCreateView resets the flag.
	if (mIsRunning) throw new FaceLivenessException(FaceLivenessException.ErrorCode.WorkflowInProgress);
	mIsRunning = true;
	mLivenessPresenterActivity = livenessActivity;

	try
        {
            mLivenessComponent.initialize(mLivenessInitialization);
        }
        
        catch (Exception ex)
        {
        	// Every failure is reduced to an error code: InvalidApi when no core exists, otherwise
        	// InvalidProperty; the original exception is not attached.
        	if (mLivenessComponent == null) throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidApi);
        	else throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidProperty);
        }
    }

    /**
     * Context-based construction creates the core with the context, and initialization is left to
     * initializeFaceLivenessLibrary.
     */
    public FaceLiveness(Context context) {
        try {
            mCompatabilityStart = false;
            mLivenessComponent = new LivenessCore(context);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * With no context, selectWorkflow performs initialization itself, because mCompatabilityStart
     * is true.
     */
    public FaceLiveness() {
        mCompatabilityStart = true;
        mLivenessComponent = new LivenessCore();
    }

    /**
     * Same string that bindFaceLivenessApi writes into the core's sdkVersion and libraryVersion.
     */
    public static String getVersion() {
        return "Knomi-S-Face-SDK-2.15.0";
    }

    public static void setStaticProperty(StaticPropertyTag key, String value) throws FaceLivenessException
    {
    	LivenessCore.setStaticProperty(key, value);
    }

    /**
     * Creates the view at most once per instance; a later call only replaces mContext.
     * setErrorReporter, onCreateView and bindFaceLivenessApi read the view this leaves, so it must
     * run before them.
     */
    public void AllocateFaceLivenessView(Context pContext) {
        try {
            mContext = pContext;
            if (null == mLivenessComponentView) {
                mLivenessComponentView = new LivenessComponentView(mContext);
            }

        } catch (Exception e) {
            throw e;
        }
    }

    public void onStart() {
        LivenessComponentView componentView = mLivenessComponentView;
        if (null != componentView) {
            // The controller is prepared with the capture target before start is called.
            componentView.captureController.prepare(componentView.captureTarget);
            CaptureController captureController = componentView.captureController;
            // livenessCoreReference is assigned in bindFaceLivenessApi, so bind has to precede
            // onStart; a cleared activity reference makes start receive a null Activity.
            Reference activityReference = componentView.livenessCoreReference.get().activityReference;
            captureController.start(activityReference == null ? null : (Activity) activityReference.get(),
                    componentView.captureListener);
        }
    }

    /**
     * Unlinks everything in two phases: the core's callbacks and utility first, then the view and
     * its ResourceHolder field by field. Each step checks for null, so a second call finds
     * mLivenessComponentView null and skips the view phase.
     */
    public void onDestroy() {

        mFrameLayout = null;

        // Drop the callbacks held by the component and finish its native utility.
        LivenessCore livenessComponent = mLivenessComponent;
        if (livenessComponent != null) {
            // Nulling the callbacks keeps the engine from calling into host objects once teardown
            // has begun.
            livenessComponent.workflowStateCallback = null;
            livenessComponent.activityReference = null;
            livenessComponent.canvasUpdateCallback = null;
            livenessComponent.devicePositionCallback = null;
            livenessComponent.errorReporterCallback = null;
            livenessComponent.feedbackCallback = null;
            Log.e("liveness_api_tag", "Thread set terminate");
            Utility utility = livenessComponent.utility;
            try {
                Log.e("TEST", "Thread Utility finish: ");
                utility.g();
            } catch (Exception e) {
                // failures while finishing the utility are ignored
            }
            livenessComponent.utility = null;
        }

        LivenessComponentView componentView = mLivenessComponentView;
        if (null != componentView) {
            CaptureController captureController = componentView.captureController;
            if (captureController != null) {
                // The view callback is detached before release so the controller has no view to
                // report to during shutdown.
                captureController.setViewCallback((ViewCallback) null);
            }
            componentView.started = false;
            componentView.captureTarget = null;
            CaptureController releasedController = componentView.captureController;
            if (releasedController != null) {
                releasedController.release();
            }
            componentView.frameData = null;
            componentView.captureTarget = null;
            componentView.frameData = null;
            componentView.frameListener = null;
            componentView.resultListener = null;
            ExceptionHandler handler = componentView.exceptionHandler;
            if (handler != null) {
                // The handler is reset before the reference is dropped; the same object may also
                // be the process default uncaught-exception handler set in setErrorReporter.
                handler.reset();
                componentView.exceptionHandler = null;
            }
            // Waits on the view's stop condition before the preview and overlay views are
            // unlinked, so this call can block the calling thread.
            componentView.stopCondition.block();
            FeedbackImageView feedbackImageView = componentView.feedbackImageView;
            if (feedbackImageView != null) {
                feedbackImageView.setCanvasUpdateListener(null);
            }
            View previewView = componentView.previewView;
            if (previewView != null) {
                // Global-layout listeners are removed while the views and listener references are
                // still non-null; after the nulling below they could no longer be unregistered.
                previewView.getViewTreeObserver().removeOnGlobalLayoutListener(componentView.previewLayoutListener);
            }
            View overlayView = componentView.overlayView;
            if (overlayView != null) {
                overlayView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(componentView.overlayLayoutListener);
            }
            componentView.overlayView = null;
            componentView.previewView = null;
            componentView.overlayLayoutListener = null;
            componentView.previewLayoutListener = null;
            componentView.displaySize = null;
            componentView.feedbackImageView = null;
            componentView.overlayBitmap = null;
            CaptureController detachedController = componentView.captureController;
            if (detachedController != null) {
                detachedController.setViewCallback((ViewCallback) null);
            }
            componentView.feedbackImageView = null;
            componentView.captureController = null;

            ResourceHolder resourceHolder = componentView.resourceHolder;
            // release() is called while all holder fields are still set; the fields are nulled
            // only after it returns.
            resourceHolder.release();
            resourceHolder.currentSession = null;
            resourceHolder.contextReference = null;
            resourceHolder.frameProcessor = null;
            resourceHolder.frameSource = null;
            resourceHolder.lastFrame = null;
            resourceHolder.lastResult = null;
            resourceHolder.resultListener = null;
            resourceHolder.stateListener = null;
            AbstractCollection frameTasks = resourceHolder.frameTasks;
            if (frameTasks != null) {
                // Walks from the last index down to zero, clearing each removed task's owner link
                // so nothing keeps a reference back into the holder.
                for (int i = frameTasks.size() - 1; i >= 0; i--) {
                    resourceHolder.frameTasks.remove(i).owner = null;
                }
                resourceHolder.frameTasks.clear();
                resourceHolder.frameTasks = null;
            }
            AbstractCollection pendingFrames = resourceHolder.pendingFrames;
            if (pendingFrames != null) {
                pendingFrames.clear();
                resourceHolder.pendingFrames = null;
            }
            AbstractCollection processedFrames = resourceHolder.processedFrames;
            if (processedFrames != null) {
                processedFrames.clear();
                resourceHolder.processedFrames = null;
            }
            AbstractCollection feedbackHistory = resourceHolder.feedbackHistory;
            if (feedbackHistory != null) {
                feedbackHistory.clear();
                resourceHolder.feedbackHistory = null;
            }
            AbstractCollection observers = resourceHolder.observers;
            if (observers != null) {
                for (int i = observers.size() - 1; i >= 0; i--) {
                    // Same reverse walk as for frameTasks, clearing each observer's target before
                    // the list is dropped.
                    resourceHolder.observers.remove(i).target = null;
                }
                resourceHolder.observers.clear();
                resourceHolder.observers = null;
            }
            AbstractCollection scoreHistory = resourceHolder.scoreHistory;
            if (scoreHistory != null) {
                scoreHistory.clear();
                resourceHolder.scoreHistory = null;
            }
            AbstractCollection metadataList = resourceHolder.metadataList;
            if (metadataList != null) {
                metadataList.clear();
                resourceHolder.metadataList = null;
            }
            AbstractCollection imageList = resourceHolder.imageList;
            if (imageList != null) {
                imageList.clear();
                resourceHolder.imageList = null;
            }
            resourceHolder.workflow = null;
            resourceHolder.profileName = null;
            resourceHolder.profile = null;
            resourceHolder.configuration = null;
            resourceHolder.timer = null;
            resourceHolder.handler = null;
            resourceHolder.handlerThread = null;
            resourceHolder.captureResult = null;
            resourceHolder.encryptedResult = null;
            resourceHolder.serverPackage = null;
            // The shared session singleton is cleared too, so it keeps no reference to the
            // destroyed view.
            if (SessionState.getInstance() != null) {
                SessionState.getInstance().activeView = null;
            }
            componentView.resourceHolder = null;
            // Once this is null, onStart, onResume, onPause and a repeated onDestroy do nothing
            // for the view.
            mLivenessComponentView = null;
        }
    }

    /**
     * The four callback setters below each just store the given object on the core, and a null
     * value unregisters that callback; bindFaceLivenessApi rejects a missing feedback or
     * workflow-state callback.
     */
    public void setWorkflowStateCallback(WorkflowStateCallback callback)
    {
    	mLivenessComponent.workflowStateCallback = callback;
    }

    public void setFeedbackCallback(FeedbackCallback callback)
    {
    	mLivenessComponent.feedbackCallback = callback;
    }

    public void setDevicePositionCallback(DevicePositionCallback callback)
    {
    	mLivenessComponent.devicePositionCallback = callback;	
    }

    public void setCanvasUpdateCallback(CanvasUpdateCallback callback)
    {
    	mLivenessComponent.canvasUpdateCallback = callback;	    	
    }

    /**
     * Besides storing the reporter, installs an ExceptionHandler built from the core and mContext
     * as the process-wide default uncaught-exception handler. It reads mLivenessComponentView, so
     * AllocateFaceLivenessView must have run first.
     */
    public void setErrorReporter(ErrorReporterCallback errorReporter)
    {
    	mLivenessComponent.errorReporterCallback = errorReporter;
	      	
	mExceptionHandler = new ExceptionHandler(mLivenessComponent, mContext);  
	mLivenessComponentView.setExceptionHandler(mExceptionHandler);
	Thread.setDefaultUncaughtExceptionHandler(mExceptionHandler); 	
    }
	
	
	/**
	 * Forwards the core's initialization result to the presenter; the result is dropped when no
	 * presenter has been set yet, as with the compatibility path in selectWorkflow.
	 */
	public class InitializationForwarder implements FaceLiveness.LivenessInitializaionPresenter
    {
		@Override
		public void onInitializationComplete(FaceLiveness.InitializationError error) {
	    	
	    	if (mLivenessPresenterActivity != null)
	    	{
	    		mLivenessPresenterActivity.onInitializationComplete(error);
	    	}
		}
    }
    
    /**
     * onResume and onPause pass the call to the view when one exists; a FaceLivenessException is
     * printed and not passed back to the caller.
     */
    public void onResume(){
        try
        {
            if (null != mLivenessComponentView) {
                mLivenessComponentView.onResume();
            }
        }
        catch (FaceLivenessException e)
        {
            e.printStackTrace();
        }

    }

    public void onPause(){
        try
        {
            if (null != mLivenessComponentView) {
                mLivenessComponentView.onPause();
            }

        }
        catch (FaceLivenessException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Drops only the reference, without the teardown done by onDestroy, so a later onDestroy skips
     * the view phase.
     */
    public void onDetach() {
        if (null != mLivenessComponentView) {
            mLivenessComponentView = null;
        }
    }

    /**
     * Requires an allocated view; it clears mIsRunning, then attaches the parent frame before the
     * view builds itself, and errors are printed, not thrown.
     */
    public void onCreateView(Activity pActivity, FrameLayout pFrameLayout){
        try
        {
            mIsRunning = false;
            mLivenessComponentView.setParentFrame(pFrameLayout);
            mLivenessComponentView.onCreateView(pActivity);
        }
        catch (FaceLivenessException ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Checks preconditions in a fixed order: feedback callback, workflow-state callback, then a
     * workflow name other than "unset" in the configuration. It stores a fresh weak reference to
     * the activity, creates the native utility once, and finally points the view at the core.
     */
    public void bindFaceLivenessApi(final FrameLayout pFrameLayout, Activity pActivity) throws FaceLivenessException {
        try {
            mFrameLayout = pFrameLayout;
            // The view must already be allocated; the core reference is written to it on the last
            // step.
            LivenessViewBase componentView = mLivenessComponentView;
            LivenessCore livenessComponent = mLivenessComponent;
            if (livenessComponent.feedbackCallback == null) {
                throw new FaceLivenessException(FaceLivenessException.ErrorCode.FeedbackCallbackNotSet);
            }
            if (livenessComponent.workflowStateCallback == null) {
                throw new FaceLivenessException(FaceLivenessException.ErrorCode.WorkflowStateCallbackNotSet);
            }
            if (ConfigurationHolder.getInstance().workflowName.equals("unset")) {
                throw new FaceLivenessException(FaceLivenessException.ErrorCode.WorkflowInvalid);
            }
            Reference activityReference = livenessComponent.activityReference;
            if (activityReference != null) {
                // The previous weak reference is cleared before it is replaced, so the core never
                // holds two activities.
                activityReference.clear();
            }
            livenessComponent.activityReference = new WeakReference<>(pActivity);
            livenessComponent.sdkVersion = "Knomi-S-Face-SDK-2.15.0";
            livenessComponent.libraryVersion = "Knomi-S-Face-SDK-2.15.0";
            // The utility is created only once; if initlib throws, the instance is dropped and the
            // bind fails, so a later bind tries again.
            if (livenessComponent.utility == null) {
                Utility utility = livenessComponent.utility = new Utility();
                try {
                    utility.initlib();
                } catch (Exception ignored) {
                    // a failed native initialization leaves no utility and fails the bind
                    livenessComponent.utility = null;
                    throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidApi);
                }
            }
            // A weak reference, so the view does not keep the core alive.
            componentView.livenessCoreReference = new WeakReference<>(livenessComponent);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Both overloads pass the workflow name to the core, the first with a null username domain;
     * under the no-argument constructor they then set FACE_MODEL to "mobile" and start
     * initialization.
     */
    public void selectWorkflow(Context context, String workflowName) throws FaceLivenessException
    {
    	try
        {
            mLivenessComponent.selectWorkflow(context, workflowName, null);
            
            if (mCompatabilityStart)
            {
            	// The static property is set before initialize, so the engine sees the face model
            	// during initialization.
            	LivenessCore.setStaticProperty(StaticPropertyTag.FACE_MODEL, "mobile");
            	mLivenessComponent.initialize(mLivenessInitialization);
            }

        }
        
        catch (FaceLivenessException ex)
        {
            throw ex;
        }
    }
    
    public void selectWorkflow(Context context, String workflowName, String usernameDomain) throws FaceLivenessException
    {

    	try
        {
            mLivenessComponent.selectWorkflow(context, workflowName, usernameDomain);
            
            if (mCompatabilityStart)
            {
            	LivenessCore.setStaticProperty(StaticPropertyTag.FACE_MODEL, "mobile");
            	mLivenessComponent.initialize(mLivenessInitialization);
            }

        }
        
        catch (FaceLivenessException ex)
        {
            throw ex;
        }
        
    }

    /**
     * Codes handed to onInitializationComplete, with NO_ERROR for success.
     */
    public enum InitializationError{
        NO_ERROR,
        ASSET_LOAD_ERROR,
        LICENSE_EXPIRATION_ERROR,
        COULD_NOT_LOAD_PROFILE,
        INTERNAL_INIT_ERROR
    }

    public interface LivenessInitializaionPresenter
    {
        void onInitializationComplete(InitializationError error);
    }

    /**
     * Implemented by the host; initializeFaceLivenessLibrary keeps the instance and
     * InitializationForwarder calls it back.
     */
    public interface LivenessActivityPresenter
    {
        void onInitializationComplete(InitializationError error);
        WeakReference<FaceLiveness> getLivenessComponentApi();
    }
    
    /**
     * Delegates encryption to the core and, on failure, throws a new exception carrying only the
     * error code.
     */
    public String getEncryptedServerPackage(EncryptionType encryptionMethod, String serverKey) throws FaceLivenessException
    {
    	try
    	{
            return mLivenessComponent.getEncryptedServerPackage(encryptionMethod, serverKey);
    	}
    	catch (FaceLivenessException fe)
    	{
    		throw new FaceLivenessException(fe.getErrorCode());
    	}
    }
    
    /**
     * Refuses while the shared session reports a workflow in progress, otherwise waits for the
     * package to be ready and builds it.
     */
    public String getServerPackage() throws FaceLivenessException
    {
        try
        {
            LivenessCore livenessComponent = mLivenessComponent;
            if (SessionState.getInstance().workflowInProgress.get())
            {
                throw new FaceLivenessException(FaceLivenessException.ErrorCode.WorkflowInProgress);
            }
            // wait until the package is ready
            livenessComponent.packageReady.block();
            return livenessComponent.createServerPackage();
        }
        
        catch (FaceLivenessException e)
        {
    		throw new FaceLivenessException(e.getErrorCode());
    	}
    }
    
    /**
     * Reads the shared session flag that getServerPackage also checks, so a false value here means
     * getServerPackage will not reject with WorkflowInProgress.
     */
    public boolean isWorkflowInProgress()
    {
    	return SessionState.getInstance().workflowInProgress.get();
    }
    
    public LivenessDecision getLivenessDecision() throws FaceLivenessException
    {
        try
        {
            // the decision is not available through this API
            throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidApi);
	}
	
	catch (FaceLivenessException e)
    	{
    		throw new FaceLivenessException(e.getErrorCode());
    	}
    }
    
    /**
     * Returns the core's field itself, which is whatever the engine last stored and possibly null
     * before a capture.
     */
    public final RectF getRegionOfInterest()
    {
    	return mLivenessComponent.regionOfInterest;
    }

    /**
     * Hands back the core's byte array reference as stored, with no copy made here.
     */
    public byte[] getCapturedImage()
    {
    	return mLivenessComponent.capturedImage;
    }
    
    /**
     * Each overload forwards to LivenessCore's static setter and maps any exception to InvalidApi
     * when no core exists, otherwise InvalidProperty. For example, a rejected TIMEOUT value on a
     * built object surfaces as InvalidProperty.
     */
    public void setProperty(PropertyTag key, boolean value) throws FaceLivenessException
    {
	    try
	    {
	    	LivenessCore.setProperty(key, value);
	    }
    	catch (Exception ex)
        {
        	if (mLivenessComponent == null) throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidApi);
        	else throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidProperty);
        }
    } 
    
    public void setProperty(PropertyTag key, double value) throws FaceLivenessException
    {
    	try
    	{
    		LivenessCore.setProperty(key, value);
    	}
    	catch (Exception ex)
        {
        	if (mLivenessComponent == null) throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidApi);
        	else throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidProperty);
        }
    } 
    
    public void setProperty(PropertyTag key, String value) throws FaceLivenessException
    {
    	try
	    {
    		LivenessCore.setProperty(key, value);
	    }
    	catch (Exception ex)
        {
        	if (mLivenessComponent == null) throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidApi);
        	else throw new FaceLivenessException(FaceLivenessException.ErrorCode.InvalidProperty);
        }
    }
}
