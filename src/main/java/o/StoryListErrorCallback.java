package o;

import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.pfm.fragment.StoryListFragment;

/**
 * The story list failed: the strip asks again on its next resume.
 */
public final class StoryListErrorCallback implements ServiceLauncher.ErrorCallback {
    private final StoryListFragment fragment;

    public StoryListErrorCallback(StoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorOutput errorOutput) {
        fragment.dataRequested = false;
    }
}
