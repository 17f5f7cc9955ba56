/*
 * Lists map units in a RecyclerView, split by subtype so that tab index 0 shows ATMs and 1 shows
 * branches. newInstance or newInstanceWithTab packs the units into a parcelable array argument.
 * onCreate unpacks them once into three adapters, and onCreateView attaches the adapter for the
 * current tab through selectTab. Each row binding fills name, distance and address, and for
 * branches with density data an estimated waiting time. A row tap records the unit type in
 * UnitDetailFragment.selectedTab and forwards the unit to the host's UnitListListener, if the host
 * implements one.
 */
package com.solrotro.maps.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrotro.android.widget.GBTextView;
import com.solrotro.maps.output.Atm;
import com.solrotro.maps.output.Branch;
import com.solrotro.maps.output.Unit;

import java.util.ArrayList;

import com.solrotro.cepsubesi.R;

public class UnitListFragment extends Fragment {

	public static final String CLASS_NAME = UnitListFragment.class.getName();

	/**
	 * Built in onCreate only when the argument array is non-empty; otherwise all three stay null
	 * and the list shows nothing.
	 */
	private UnitListAdapter allAdapter = null;
	private UnitListAdapter atmAdapter = null;
	private UnitListAdapter branchAdapter = null;

	/**
	 * 0 selects the ATM adapter and 1 the branch adapter; the value comes from the TAB_INDEX
	 * argument and defaults to 0.
	 */
	private int tabIndex = 0;

	/**
	 * Optional here: set only when the host implements the interface, and cleared in onDetach.
	 */
	UnitListListener listener;

	/**
	 * Null until onCreateView runs, so selectTab must not be called before then.
	 */
	public RecyclerView recyclerView = null;

	/**
	 * Every unit must be Parcelable or the cast throws ClassCastException. A null list leaves no
	 * arguments, and without TAB_INDEX the tab defaults to 0.
	 */
	public static UnitListFragment newInstance(ArrayList<Unit> units) {
		UnitListFragment unitListFragment = new UnitListFragment();
		if (units != null) {
			Bundle arguments = new Bundle();
			Parcelable parcelableCacheObjects[] = new Parcelable[units.size()];
			for (int i = 0; i < units.size(); i++) {
				parcelableCacheObjects[i] = (Parcelable) units.get(i);
			}
			arguments.putParcelableArray("unit_list", parcelableCacheObjects);
			unitListFragment.setArguments(arguments);
		}
		return unitListFragment;
	}

	/**
	 * Unlike newInstance, this needs a non-null list because units.size() is called directly.
	 */
	public static UnitListFragment newInstanceWithTab(ArrayList<Unit> units, int tabIndex) {
		UnitListFragment fragment = new UnitListFragment();
		Bundle argums = new Bundle();
		Parcelable parcelableCacheObjects[] = new Parcelable[units.size()];
		for (int i = 0; i < units.size(); i++) {
			parcelableCacheObjects[i] = (Parcelable) units.get(i);
		}
		argums.putParcelableArray("unit_list", parcelableCacheObjects);
		argums.putInt("TAB_INDEX", tabIndex);
		fragment.setArguments(argums);

		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		// A host without the listener is accepted, and row taps are then ignored.
		if (activity instanceof UnitListListener)
			listener = (UnitListListener) activity;
		super.onAttach(activity);
	}

	@Override
	public void onDetach() {
		listener = null;
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Parcelable[] parcelableCacheObjects = null;
		if (getArguments() != null)
			parcelableCacheObjects = (Parcelable[]) getArguments()
					.getParcelableArray("unit_list");
		// Bundle.getInt returns 0 when TAB_INDEX is absent, as with newInstance.
		tabIndex = getArguments() != null ? getArguments().getInt("TAB_INDEX")
				: 0;
		// Units are split once here. Every unit goes into the full list, ATMs and branches also go
		// into their own lists, and a unit of any other subtype appears only in the full list.
		// These lists are built here, so later changes to the caller's list do not reach the
		// adapters.
		if (null != parcelableCacheObjects && parcelableCacheObjects.length > 0) {
			ArrayList<Unit> unitList = new ArrayList<Unit>(parcelableCacheObjects.length);
			ArrayList<Unit> atmList = new ArrayList<Unit>();
			ArrayList<Unit> branchList = new ArrayList<Unit>();

			for (int i = 0; i < parcelableCacheObjects.length; i++) {
				Unit unit = (Unit) parcelableCacheObjects[i];
				unitList.add(unit);
				if (unit instanceof Atm) {
					atmList.add(unit);
				} else if (unit instanceof Branch) {
					branchList.add(unit);
				}

			}

			allAdapter = new UnitListAdapter(unitList);
			atmAdapter = new UnitListAdapter(atmList);
			branchAdapter = new UnitListAdapter(branchList);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.gb_map_unit_list_layout, null);
		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// Reapplies tabIndex, which may have been changed through selectTab before the view was
		// recreated.
		selectTab(tabIndex);
		return view;
	}

	/**
	 * Values other than 0 and 1 update tabIndex but leave the current adapter in place.
	 */
	public final void selectTab(int tabIndex) {
		this.tabIndex = tabIndex;
		if (tabIndex == 0) {
			recyclerView.setAdapter(atmAdapter);
		} else if (tabIndex == 1) {
			recyclerView.setAdapter(branchAdapter);
		}
	}

	/**
	 * Only the default state is saved and tabIndex is not written, so after recreation onCreate
	 * reads the tab again from the arguments.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	public interface UnitListListener {

		public void onUnitSelected(Unit unit);
	}

	/**
	 * A non-static inner class, so rows can read the fragment's resources and listener.
	 */
	public final class UnitListAdapter extends RecyclerView.Adapter<UnitListAdapter.UnitListViewHolder> {
		ArrayList<Unit> units = null;

		public UnitListAdapter(ArrayList<Unit> unitsList) {
			this.units = unitsList;
		}

		@Override
		public UnitListViewHolder onCreateViewHolder(ViewGroup viewGroup, int arg1) {

			int unitRowResId = R.layout.gb_map_unit_list_row;
			View itemView = LayoutInflater.from(viewGroup.getContext())
					.inflate(unitRowResId, viewGroup, false);
			UnitListViewHolder holder = new UnitListViewHolder(itemView);
			return holder;
		}

		@Override
		public void onBindViewHolder(UnitListViewHolder holder, final int i) {
			View itemView = holder.itemView;
			// A null list gives a null unit and an unfilled row, though getItemCount returns 0 in
			// that case.
			Unit unit = null != units ? units.get(i) : null;

			if (unit != null) {
				TextView textViewTitle = (TextView) itemView.findViewById(R.id.list_row_title_textview);
				TextView textViewContent2 = (TextView) itemView.findViewById(R.id.list_row_content2_textview);
				LinearLayout linearLayoutEstimatingWaitingTime = (LinearLayout) itemView.findViewById(R.id.list_row_estimating_layout);
				// Visibility is set on every bind because rows are recycled: a row last used for a
				// branch with wait data must be hidden when it shows an ATM.
				if (unit instanceof Branch
						&& (null != ((Branch) unit).gmaticInfoOutput && ((Branch) unit).gmaticInfoOutput.densityColor > 0)) {
					linearLayoutEstimatingWaitingTime.setVisibility(View.VISIBLE);
				} else {
					linearLayoutEstimatingWaitingTime.setVisibility(View.GONE);
				}

				// show the last dot of the distance as a comma
				if (unit.getDistance() != null)
					unit.setDistance(unit.getDistance().replaceAll("\\.(?!.*\\.)", ","));

				// The distance was just rewritten on the unit itself, so rebinding the same unit
				// or opening it in UnitDetailFragment converts the next dot: "1.234.5" becomes
				// "1.234,5" and then "1,234,5".
				TextView textViewDistance = (TextView) itemView.findViewById(R.id.list_row_title_blue_textview);
				textViewDistance.setText(unit.getFormattedDistance());
				TextView textViewName = (TextView) itemView.findViewById(R.id.list_row_content1_textview);
				textViewName.setText(unit.getName());
				if (unit instanceof Atm) {
					textViewTitle.setText(getResources().getString(R.string.unit_text_atm));
					String address = ((Atm) unit).getAddress();
					textViewContent2.setText(address);


				} else if (unit instanceof Branch) {
					textViewTitle.setText(getResources().getString(R.string.unit_text_branch));
					// Address parts are joined untrimmed and with no separator, unlike the detail
					// screen, which trims each part.
					StringBuffer address = new StringBuffer();
					if (null != ((Branch) unit).getAddress1() && !"".equals(((Branch) unit).getAddress1())) {
						address.append(((Branch) unit).getAddress1());
					}
					if (null != ((Branch) unit).getAddress2() && !"".equals(((Branch) unit).getAddress2())) {
						address.append(((Branch) unit).getAddress2());
					}
					if (null != ((Branch) unit).getAddress3() && !"".equals(((Branch) unit).getAddress3())) {
						address.append(((Branch) unit).getAddress3());
					}
					textViewContent2.setText(address.toString());
					if (null != ((Branch) unit).gmaticInfoOutput && ((Branch) unit).gmaticInfoOutput.densityColor > 0) {
						GBTextView textViewEstimatingLabel = (GBTextView) itemView.findViewById(R.id.list_row_estimating_label);
						GBTextView textViewEstimating = (GBTextView) itemView.findViewById(R.id.list_row_estimating_textview);
						textViewEstimatingLabel.setText(getResources().getString(R.string.estimating_waiting_time));
						// A max time with "+" uses the single-argument format. When either time is
						// missing the text is cleared, so a recycled row does not keep another
						// branch's estimate.
						if (((Branch) unit).gmaticInfoOutput.maxWaitingTime != null
								&& ((Branch) unit).gmaticInfoOutput.avgWaitingTime != null) {
							if (((Branch) unit).gmaticInfoOutput.maxWaitingTime
									.contains("+")) {
								textViewEstimating.setText(String.format(
										getResources().getString(R.string.estimating_waiting_time_format_with_plus),
										((Branch) unit).gmaticInfoOutput.maxWaitingTime));
							} else {
								textViewEstimating.setText(String.format(
										getResources().getString(R.string.estimating_waiting_time_format),
										((Branch) unit).gmaticInfoOutput.avgWaitingTime,
										((Branch) unit).gmaticInfoOutput.maxWaitingTime));
							}

						} else {
							textViewEstimating.setText("");
						}
					}
				} else {
					// Units of other subtypes get blank title and address text, which also clears
					// recycled content.
					textViewTitle.setText("");
					textViewContent2.setText("");
				}

			}
			// The position i is captured at bind time, and the unit is looked up again when the
			// row is tapped.
			holder.itemView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (listener != null) {
						Unit unit = null != units ? units.get(i) : null;
						if (unit instanceof Atm) {
							// Stores 0 for ATMs and 1 for branches in the shared static before the
							// host is notified; other units leave it unchanged.
							UnitDetailFragment.selectedTab = 0;
						} else if (unit instanceof Branch) {
							UnitDetailFragment.selectedTab = 1;
						}
						listener.onUnitSelected(unit);
					}
				}
			});

		}

		@Override
		public int getItemCount() {
			// A null list counts as empty.
			return (null != units) ? units.size() : 0;
		}

		public final class UnitListViewHolder extends RecyclerView.ViewHolder {

			public UnitListViewHolder(View itemView) {
				super(itemView);
			}
		}

	}
}
