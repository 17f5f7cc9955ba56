// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the state of the current liveness session.
package engine.liveness.component.state;

import java.util.concurrent.atomic.AtomicBoolean;

public class SessionState {
    private static final SessionState instance = new SessionState();

    public Object activeView;
    public final AtomicBoolean workflowInProgress = new AtomicBoolean(false);

    public static SessionState getInstance() {
        return instance;
    }
}
