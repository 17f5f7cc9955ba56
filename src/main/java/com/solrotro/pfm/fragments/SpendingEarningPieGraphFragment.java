/*
 * Draws a list of items as a pie chart and keeps the host activity in step with the selected
 * slice. onCreateView supplies only an empty themed root; showPieGraph later inflates the chart
 * layout into it and adds one slice per item's totalAmount. It reports both the starting index and
 * every later selection to the host's onInputChanged. Those calls need the host to be a
 * SpendingEarningTabFragmentActivity, although onAttach checks only the listener interface.
 */
package com.solrotro.pfm.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.fragmentmaster.SpendingEarningTabFragmentActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.spendingsandearnings.SpendingsAndEarningsListItemMobileOutput;
import com.solrotro.widget.graph.PieGraph;

import java.util.List;

import app.core.ChartPalettes;

public class SpendingEarningPieGraphFragment extends BasePFMFragment {

	private LinearLayout pieContainer;
	private LinearLayout rootLayout;
	private PieGraph pieGraph;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootLayout=new LinearLayout(new ContextThemeWrapper(
				getActivity(), R.style.AppThemeNoAction));
		return rootLayout;
	}

	private SpendingEarningListFragment.OnSpendingEarningSelectedListener selectedListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			selectedListener = (SpendingEarningListFragment.OnSpendingEarningSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()+ " must implement OnHeadlineSelectedListener");
		}
	}

	/**
	 * Clears and re-inflates the root on every call, so a null or empty list leaves just the bare
	 * layout, with no header, graph or callback.
	 */
	public final void showPieGraph(List<SpendingsAndEarningsListItemMobileOutput> dataList, int graphIndex) {
		rootLayout.removeAllViews();
		LayoutInflater dashboardRootLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dashboardRootLayoutInflater.inflate(R.layout.activity_content_spending_earning_pie_graph, rootLayout);

		if (null != dataList && dataList.size() != 0) {

			// The header text is fetched from the host each time the graph is rebuilt.
			String headerText = ((SpendingEarningTabFragmentActivity)selectedListener).onAdditionalInfoClicked();
			((GBTextView)rootLayout.findViewById(R.id.header_assets_text)).setText(headerText);

			pieGraph = new PieGraph(getActivity());
			pieGraph.setOnSelectionChangedListener(new PieGraph.OnSelectionChangedListener() {

				@Override
				public void onSelectionChanged(int selected, int oldSelected) {
					((SpendingEarningTabFragmentActivity)selectedListener).onInputChanged(selected);
				}
			});
			pieGraph.setDirection(PieGraph.Direction.LEFT);

			for (SpendingsAndEarningsListItemMobileOutput mobileOutput : dataList) {
				pieGraph.addSlice(mobileOutput.totalAmount);
			}

			pieGraph.setInitialIndex(graphIndex);
			pieContainer = (LinearLayout) rootLayout.findViewById(R.id.pie_container);
			pieContainer.removeAllViews();
			pieContainer.addView(pieGraph);

			// An index past the end falls back to the first item: with 3 items, a graphIndex of 5
			// becomes 0 and the host gets onInputChanged(0), while the graph itself was given 5. A
			// negative index fails the range check, so nothing is reported.
			int selectedMonthsIndex = graphIndex;
			if (selectedMonthsIndex >= dataList.size()) // if no more month in dataList  select first month
				selectedMonthsIndex = 0;
			if (selectedMonthsIndex >= 0 && selectedMonthsIndex < dataList.size() ) {
				ChartPalettes.getColors(dataList.size());
				((SpendingEarningTabFragmentActivity)selectedListener).onInputChanged(selectedMonthsIndex);
			}

		}

	}
}
