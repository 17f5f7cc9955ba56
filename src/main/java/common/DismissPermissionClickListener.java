package common;

import android.view.View;

import com.solrotro.pfm.activity.publicpage.FTUPermissionActivity;

/**
 * The dismiss button of an onboarding permission page: the permission is not asked for and the
 * next page (or the end of the onboarding) follows.
 */
public final class DismissPermissionClickListener implements View.OnClickListener {
    private final FTUPermissionActivity.PermissionPagerAdapter adapter;

    public DismissPermissionClickListener(FTUPermissionActivity.PermissionPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.getHostActivity().goToNextPage();
    }
}
