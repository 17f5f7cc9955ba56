// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the engine. It keeps the settings and the callbacks; with no face model
// its initialization ends in ASSET_LOAD_ERROR, and no server package is ever made.
package engine.liveness.component.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.ConditionVariable;

import com.belvaza.face_liveness.api.FaceLiveness;
import com.belvaza.face_liveness.api.exceptions.FaceLivenessException;
import com.belvaza.face_liveness.api.interfaces.CanvasUpdateCallback;
import com.belvaza.face_liveness.api.interfaces.DevicePositionCallback;
import com.belvaza.face_liveness.api.interfaces.ErrorReporterCallback;
import com.belvaza.face_liveness.api.interfaces.FeedbackCallback;
import com.belvaza.face_liveness.api.interfaces.WorkflowStateCallback;
import com.belvaza.face_liveness.component.Utility;

import java.lang.ref.Reference;
import java.util.EnumMap;
import java.util.Map;

import support.ConfigurationHolder;

public class LivenessCore {
    private static final Map<FaceLiveness.PropertyTag, Object> properties = new EnumMap<>(FaceLiveness.PropertyTag.class);
    private static final Map<FaceLiveness.StaticPropertyTag, String> staticProperties = new EnumMap<>(FaceLiveness.StaticPropertyTag.class);

    public WorkflowStateCallback workflowStateCallback;
    public Reference<Activity> activityReference;
    public CanvasUpdateCallback canvasUpdateCallback;
    public DevicePositionCallback devicePositionCallback;
    public ErrorReporterCallback errorReporterCallback;
    public FeedbackCallback feedbackCallback;
    public Utility utility;
    public String sdkVersion;
    public String libraryVersion;
    /** Open: no capture is running, so nothing is waited for. */
    public final ConditionVariable packageReady = new ConditionVariable(true);
    public RectF regionOfInterest;
    public byte[] capturedImage;

    public LivenessCore() {
    }

    public LivenessCore(Context context) {
    }

    public static void setProperty(FaceLiveness.PropertyTag key, Object value) {
        properties.put(key, value);
    }

    public static void setStaticProperty(FaceLiveness.StaticPropertyTag key, String value) throws FaceLivenessException {
        staticProperties.put(key, value);
    }

    public void initialize(FaceLiveness.LivenessInitializaionPresenter presenter) {
        presenter.onInitializationComplete(FaceLiveness.InitializationError.ASSET_LOAD_ERROR);
    }

    public void selectWorkflow(Context context, String workflowName, String usernameDomain) throws FaceLivenessException {
        if (workflowName == null || workflowName.isEmpty()) {
            throw new FaceLivenessException(FaceLivenessException.ErrorCode.WorkflowInvalid);
        }
        ConfigurationHolder.getInstance().workflowName = workflowName;
    }

    public String createServerPackage() throws FaceLivenessException {
        throw new FaceLivenessException(FaceLivenessException.ErrorCode.ServerPackageNotAvailable);
    }

    public String getEncryptedServerPackage(FaceLiveness.EncryptionType encryptionType, String serverKey) throws FaceLivenessException {
        return createServerPackage();
    }
}
