/*
 * Shows one goal's details, using data the caller must place in goalOutput before calling
 * bindGoalHeader or loadSections. onCreateView only inflates the layout and finds the list.
 * bindGoalHeader fills the icon, name and status line from goalOutput. loadSections gets cards
 * from GoalTrackerCardFactory, flattens their rows into one list and records where each non-empty
 * section starts, so SectionedAdapter can place headers above a single row adapter. On tablets it
 * also schedules the container to become non-clickable shortly afterwards.
 */
package com.solrotro.pfm.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.goaltracker.GoalTrackerMobileOutput;

import java.util.ArrayList;
import java.util.List;

import app.core.DetailRowAdapter;
import app.core.GoalTrackerCardFactory;
import app.core.SectionedAdapter;

public class GoalTrackerDetailFragment extends BasePFMFragment {

	public GoalTrackerDetailFragment() {
	}

	private LinearLayout container;

	/**
	 * Public and assigned from outside; both bind methods read it without checking, so it must be
	 * set first.
	 */
	public GoalTrackerMobileOutput goalOutput;

	private RecyclerView recyclerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.container = new LinearLayout(getActivity());
		View.inflate(getActivity(), R.layout.activity_content_goal_detail,
				this.container);

		recyclerView = (RecyclerView) this.container
				.findViewById(R.id.recyclerView);

		return this.container;
	}

	/**
	 * Created with the fragment, so it posts to the looper of the thread that constructed the
	 * fragment.
	 */
	private Handler handler = new Handler();

	/**
	 * A single reused runnable lets removeCallbacks cancel an earlier pending run before a new one
	 * is posted.
	 */
	private ClearClickableRunnable clearClickableTask = new ClearClickableRunnable();

	private final class ClearClickableRunnable implements Runnable {

		@Override
		public void run() {
			container.setClickable(false);
		}

	}

	public final void bindGoalHeader() {
		ImageView icon = (ImageView) container.findViewById(R.id.iconImageView);
		TextView goalNameTextView = (TextView) container
				.findViewById(R.id.goalNameTextView);
		TextView goalInfoTextView = (TextView) container
				.findViewById(R.id.goalInfoTextView);

		// Stays -1 when the category code parses but is not listed below, and that value is then
		// passed to setImageResource.
		int iconId = -1;

		// A null or non-numeric category code throws here and is swallowed, leaving the icon
		// unchanged; for example " 21 " trims to 21 and picks the case 21 icon. The name and
		// status line are still set after the catch.
		try {
			String categoryId = goalOutput.categoryCode.trim();
			switch (Integer.parseInt(categoryId)) {

			case 11:
				iconId = 2130837837;
				break;
			case 21:
				iconId = 2130837843;
				break;
			case 22:
				iconId = 2130837844;
				break;
			case 23:
				iconId = 2130837845;
				break;
			case 12:
				iconId = 2130837838;
				break;
			case 13:
				iconId = 2130837839;
				break;
			case 14:
				iconId = 2130837840;
				break;
			case 15:
				iconId = 2130837841;
				break;
			case 16:
				iconId = 2130837842;
				break;
			case 24:
				iconId = 2130837846;
				break;
			case 25:
				iconId = 2130837847;
				break;
			case 26:
				iconId = 2130837848;
				break;
			case 27:
				iconId = 2130837849;
				break;
			case 28:
				iconId = 2130837850;
				break;
			case 29:
				iconId = 2130837851;
				break;

			}

			icon.setImageResource(iconId);
		} catch (Exception e) {

		}
		goalNameTextView.setText(goalOutput.goalName);

		// Overdue wins over complete; only a goal that is neither shows its formatted end date,
		// inserted into a format string.
		if (goalOutput.overdue) {
			goalInfoTextView.setText(getResources().getString(2131102226));
		} else if (goalOutput.complete) {
			goalInfoTextView.setText(getResources().getString(2131102227));
		} else {
			String endDate = GoalTrackerCardFactory.formatEndDate(getActivity(), goalOutput);
			String info = (getResources().getString(2131102225,
					new Object[] { endDate }));

			goalInfoTextView.setText(info);
		}
		
		
	}

	public final void loadSections() {

		// New Section
		String sectionTitle;
		ArrayList rowList;
		List<SectionedAdapter.SectionHeader> headerList;
		int currentOffset;

		ArrayList<BaseRecyclerViewAdapter.ListContainerModel> data = GoalTrackerCardFactory.buildCards(getActivity(),
				goalOutput);

		// Build sections
		rowList = new ArrayList();
		// Every card's rows go into one flat list in card order; the header offsets below index
		// into this list.
		for (BaseRecyclerViewAdapter.ListContainerModel ocm : data) {
			rowList.addAll(ocm.list);
		}

		// Build header list
		headerList = new ArrayList<SectionedAdapter.SectionHeader>();
		currentOffset = 0;
		// Offsets count rows only for sections that have rows; cards with 3, 0 and 2 rows give
		// headers at 0 and 3, and the empty one gets no header.
		for (BaseRecyclerViewAdapter.ListContainerModel ocm : data) {
			if (ocm.list != null && ocm.list.size() > 0) {
				sectionTitle = ocm.sectionHeader;
				headerList.add(new SectionedAdapter.SectionHeader(currentOffset,
						sectionTitle));

				// Increment current offset the size of the content of this
				// section
				currentOffset = currentOffset + ocm.list.size();
			}
		}

		DetailRowAdapter adapter = new DetailRowAdapter();

		BaseRecyclerViewAdapter baseAdapter = new BaseRecyclerViewAdapter(
				getActivity(), adapter, rowList);

		// The array is sized exactly, so toArray fills it in place instead of allocating a new
		// one.
		SectionedAdapter.SectionHeader[] sections = new SectionedAdapter.SectionHeader[headerList.size()];

		int layoutResId = R.layout.section_view_goal_tracker;

		SectionedAdapter sadapter = new SectionedAdapter(getActivity(),
				layoutResId, baseAdapter);
		sadapter.setSections(headerList.toArray(sections));

		recyclerView.setAdapter(sadapter);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		
		recyclerView.getAdapter().notifyDataSetChanged();
		
		if (GBApplication.isTablet()) {

			// Cancelling first means repeated loads leave only one pending task, which runs 250 ms
			// after the latest call.
			handler.removeCallbacks(clearClickableTask);
			handler.postDelayed(clearClickableTask, 250);
		}

	}

}
