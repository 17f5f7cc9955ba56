package o;

import com.solrotro.pfm.fragments.CardsHubFragment;

import app.core.PreferenceStore2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The cards list's proactive card close button: the proactive message is no longer in force. */
public final class subscribeToAPMDispatchRequests implements Function0<Unit> {
    private final CardsHubFragment fragment;

    public subscribeToAPMDispatchRequests(CardsHubFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        if (fragment.getContext() != null) {
            PreferenceStore2.putBoolean3(fragment.getContext(), ProactiveMessageState.PROACTIVE_ACTIVE, false);
        }
        return Unit.INSTANCE;
    }
}
