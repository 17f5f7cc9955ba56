/*
 * Hosts GoalTrackerDetailFragment in a full-size container filled with a fixed background. The
 * intent's extras become the fragment's arguments, and the titles are built from string resources.
 */
package com.solrotro.pfm.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;

public class GoalTrackerDetailActivity extends BaseAppStepActivity {
	@Override
	public final void initFromBundle(Bundle bundle) {
		getIntent().getExtras();

	}

	@Override
	public final View createContentView() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
		LinearLayout layout = new LinearLayout(this);

		// The same resource id that getBackgroundResId reports is used here as the container's
		// background.
		layout.setBackgroundResource(getBackgroundResId());
		layout.setLayoutParams(lp);
		View.inflate(this, R.layout.activity_content_goal_tracker_detail_fragment,
				layout);

		return layout;
	}

	@Override
	protected final void onLayoutReady(Bundle savedInstanceState) {
		super.onLayoutReady(savedInstanceState);

		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();

		// The extras are passed to the fragment unchanged, so it receives the same keys this
		// activity was started with.
		Bundle currentExtras = getIntent().getExtras();
		GoalTrackerDetailFragment fragment = new GoalTrackerDetailFragment();
		fragment.setArguments(currentExtras);

		// The container id comes from the layout inflated in createContentView, so that view must
		// already exist when this runs.
		ft.replace(R.id.fragment_container_detail, fragment);

		// Unlike commit, this does not throw when the activity state has already been saved; the
		// change can be lost if that state is later restored.
		ft.commitAllowingStateLoss();
	}

	@Override
	public final int getBackgroundResId() {
		return 2130837609;
	}

	@Override
	public final String getCustomTitle() {
		// Joins two resource strings with " : " between them.
		return getResources().getString(2131103662) + " : "
				+ getResources().getString(2131103696);
	}

	@Override
	public final String getDefaultTitle() {
		return getResources().getString(2131100035);
	}

}
