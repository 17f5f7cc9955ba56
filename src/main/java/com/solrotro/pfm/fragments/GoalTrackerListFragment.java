/*
 * Lists the host activity's goals and reports which one the user picks. onAttach requires the
 * activity to implement OnGoalSelectedListener; onCreateView then asks it whether there are goals,
 * its list and the index to preselect. When the host reports an empty list, the fragment returns
 * an empty themed LinearLayout and never creates recyclerView. A row click highlights that
 * position, rebinds the list and passes the position back through onInputChanged.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;

import java.util.List;

import app.core.GoalAdapter;

public class GoalTrackerListFragment extends BasePFMFragment {

	public GoalTrackerListFragment() {
	}

	private OnGoalSelectedListener goalListener;

	private RecyclerView recyclerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Theme applied through a wrapper, so views built from this context use it.
		final int ctxTheme = 2131361997;

		Context context = getActivity();
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
				ctxTheme);

		LinearLayout linearLayout = new LinearLayout(themeWrapper);

		// The goal list is shown only when the listener returns false
		if (goalListener != null && !goalListener.isGoalListEmpty()) {
			inflater.inflate(R.layout.activity_content_goal_tracker,
					linearLayout);

			recyclerView = (RecyclerView) linearLayout
					.findViewById(R.id.recyclerView);

			List<GoalTrackerMobileOutput> list = goalListener
					.getGoalList();

			// The whole goal list goes into one ListContainerModel, so the adapter receives it as
			// a single group.
			BaseRecyclerViewAdapter.ListContainerModel ocm = new BaseRecyclerViewAdapter.ListContainerModel(false, "", list, "");

			GoalAdapter adapter = new GoalAdapter(selectionListener);
			BaseRecyclerViewAdapter baseAdapter = new BaseRecyclerViewAdapter(
					getActivity(), adapter, ocm);

			// The host's stored index is reapplied each time the view is built, so the highlight
			// survives view recreation.
			baseAdapter.selectItem(goalListener.getSelectedIndex());

			recyclerView.setAdapter(baseAdapter);

			recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

		}

		return linearLayout;

	}

	/**
	 * Field initialised at construction; it reaches recyclerView only on a click, and rows exist
	 * only when recyclerView was created.
	 */
	BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener selectionListener = new BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener() {

		@Override
		public void onItemClick(View source, int position, int viewType, int sectionIndex) {

			((BaseRecyclerViewAdapter) recyclerView.getAdapter())
					.selectItem(position);
			recyclerView.getAdapter().notifyDataSetChanged();

			// The host hears of the choice only after the highlight has been moved and the list
			// rebound.
			goalListener.onInputChanged(position);

		}
	};

	public interface OnGoalSelectedListener {
		public List<GoalTrackerMobileOutput> getGoalList();

		public boolean isGoalListEmpty();

		public void onInputChanged(int position);

		public int getSelectedIndex();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			goalListener = (OnGoalSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnHeadlineSelectedListener");
		}
	}

}
