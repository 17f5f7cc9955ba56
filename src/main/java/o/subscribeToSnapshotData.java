package o;

import com.solrotro.pfm.fragments.CardsHubFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The cards list's proactive card button: hands the card's action (from the list's answer) to the
 * assistant's view model of the page.
 */
public final class subscribeToSnapshotData implements Function0<Unit> {
    private final CardsHubFragment fragment;
    private final onInstallReferrerSetupFinished assistantViewModel;

    public subscribeToSnapshotData(CardsHubFragment fragment, onInstallReferrerSetupFinished assistantViewModel) {
        this.fragment = fragment;
        this.assistantViewModel = assistantViewModel;
    }

    @Override
    public Unit invoke() {
        if (fragment.containsKey != null && fragment.containsKey.getProactiveData() != null) {
            assistantViewModel.RemoteActionCompatParcelizer.setValue(fragment.containsKey.getProactiveData().getProactiveAction());
        }
        return Unit.INSTANCE;
    }
}
