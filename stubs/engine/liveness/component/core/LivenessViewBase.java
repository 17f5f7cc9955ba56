// Stand-in for the Belvaza face liveness engine (its capture, face model and liveness scoring are
// not in the app), written from its callers in this project (FaceLiveness, ExceptionHandler,
// FeedbackImageView, LivenessFragment):
// the base of the liveness view: the engine it reports to.
package engine.liveness.component.core;

import java.lang.ref.WeakReference;

public class LivenessViewBase {
    public WeakReference<LivenessCore> livenessCoreReference;
}
