package o;

import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.pfm.fragment.StoryListFragment;
import com.solrotro.pfm.output.garantistory.GarantiStoryListMobileOutput;

/**
 * The story list's answer: hands the stories to the strip, shown when the strip is visible.
 */
public final class StoryListSuccessCallback implements ServiceLauncher.SuccessCallback {
    private final StoryListFragment fragment;

    public StoryListSuccessCallback(StoryListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseOutputBean output) {
        fragment.setStoryData((GarantiStoryListMobileOutput) output, fragment.isVisible());
    }
}
