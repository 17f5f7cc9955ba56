/*
 * Shows a RecyclerView list split into sections, built from the list models stored in SessionStore
 * under listArgKey, and loads further pages of a section as the user scrolls. populateList
 * flattens every section's items into one BaseRecyclerViewAdapter and wraps it in a
 * SectionedAdapter that holds each section's header range. The scroll listener calls
 * shouldLoadNextSection to pick currentSectionIndex, then loadNextPage fetches through
 * ServiceLauncher, inserts the results at the end of that section and rebuilds the headers. The
 * shared loading flag keeps a second request from starting while one is in flight. Item clicks
 * mark one Selectable and publish it to SessionStore, and SectionFilter rebuilds headers over the
 * filtered items.
 */
package com.solrotro.pfm.activity.component;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import android.support.v7.widget.DefaultItemAnimator;
import app.core.ListItemFactory;
import app.core.PreferenceStore2;
import app.core.SectionedAdapter;
import app.core.SectionedAdapter.SectionHeader;
import app.core.Selectable;

public class SectionedSelectionListFragment extends RecyclerViewListFragment {

	/**
	 * Flat adapter holding the items of all sections in order; the SectionedAdapter wraps it and
	 * maps positions onto section ranges.
	 */
	BaseRecyclerViewAdapter adapter;
	/**
	 * Last visible adapter position when a page load was triggered; it is handed to
	 * mapModelWithList.
	 */
	int lastVisibleItem;
	/**
	 * Index into listArgs.listModelPrms of the section whose next page is fetched;
	 * shouldLoadNextSection sets it and can set it to -1, which the scroll listener rejects.
	 */
	int currentSectionIndex = 0;
	/**
	 * Set in loadNextPage and cleared by both the success and error callbacks, so it blocks
	 * overlapping requests.
	 */
	boolean loading = false;

	/**
	 * When true, a section whose list is empty still gets a header with an empty range.
	 */
	protected boolean showEmptySections = false;
	protected boolean singleSelection = false;

	/**
	 * Passed to SectionedAdapter as its layout; getSectionLayoutResId returns the same value
	 * unless overridden.
	 */
	public int getLayoutResId() {
		return R.layout.section_view;
	}

	public int getSectionLayoutResId() {
		return getLayoutResId();
	}

	/**
	 * -1 is the default meaning no resource; subclasses override it with a real id.
	 */
	public int getHeaderResId() {
		return -1;
	}

	/**
	 * updateExpandIcon skips all work when this returns -1 or 0.
	 */
	public int getExpandIconResId() {
		return -1;
	}

	/**
	 * Works in two passes: the first collects every section's items into itemsLeft, the second
	 * computes header ranges over them. A section with a null list and shouldShowNoData false
	 * contributes neither items nor a header.
	 */
	@Override
	public final void populateList(ViewGroup v, RecyclerViewListCustomArgs args, boolean refetchList) {
		BaseRecyclerViewAdapter.RecyclerViewListCustomArgs a = args;
		List<Object> itemsLeft = new ArrayList<Object>();
		for (ListContainerModel pFlowList : a.listModelPrms) {

			if (pFlowList.list != null) {
				itemsLeft.addAll(pFlowList.list);
			} else if (pFlowList.shouldShowNoData) {
				List mList = new ArrayList<>();
				EmptyStateModel noDataModel = new EmptyStateModel();
				mList.add(noDataModel);
				pFlowList.list = mList;
				itemsLeft.addAll(pFlowList.list);
			}
		}

		adapter = new BaseRecyclerViewAdapter(getActivity(), a.listListAdapterHolderImp, (ArrayList) itemsLeft);
		List<SectionHeader> sections = new ArrayList<SectionHeader>();
		int itemCount = 0;

		// a header view shifts all section positions by one
		if (a.listListAdapterHolderImp.primaryView != null) {
			itemCount = 1;
		}
		int dum = 0;
		for (ListContainerModel pFlowList : a.listModelPrms) {
			// listModelIndex counts every section, including ones skipped below, and is passed
			// back to buildRequestAt and getLayoutForTypeAt.
			pFlowList.listModelIndex = dum;
			dum++;

			if (pFlowList.list != null) {
				if (showEmptySections || pFlowList.list.size() > 0) {

					// Example: with a header view and sections of sizes 3 and 2, ranges are 1 to 4
					// and 4 to 6; an empty section is skipped unless showEmptySections, then it
					// gets the range 6 to 6.
					sections.add(new SectionHeader(itemCount, pFlowList.sectionHeader,
							itemCount + pFlowList.list.size(), pFlowList.sectionHeaderInvisible,
							pFlowList.shouldShowNoData, pFlowList.sectionSecondaryValue, pFlowList.expanded,
							pFlowList.mExpandableSection));
					itemCount += pFlowList.list.size();
				}
			}
		}
		SectionHeader[] dummy = new SectionHeader[sections.size()];
		SectionedAdapter sectionedAdapter = new SectionedAdapter(getActivity(), getLayoutResId(), adapter,
				showEmptySections, getHeaderResId(), getExpandIconResId(), getSectionLayoutResId(), singleSelection);
		sectionedAdapter.setSections(sections.toArray(dummy));

		recyclerView.setAdapter(sectionedAdapter);
		// The filter is attached to the flat adapter, so filtering runs SectionFilter over every
		// section.
		adapter.filter = new SectionFilter();

		// The first call from setupRecyclerView passes false, so no notify is sent and the no-data
		// view is left unchanged.
		if (refetchList) {
			((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();
			recyclerView.getAdapter().notifyDataSetChanged();
			if (itemsLeft.size() == 0) {
				showNoData(v);
			} else {
				hideNoData(v);
			}
		}

	}

	/**
	 * recyclerView must be assigned and listArgs read from SessionStore before populateList, which
	 * sets the adapter on the view and builds it from listArgs.
	 */
	public final void setupRecyclerView(ViewGroup v) {

		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		listArgs = (RecyclerViewListCustomArgs) SessionStore.get(listArgKey);

		populateList(v, listArgs, false);
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				// shouldLoadNextSection sets currentSectionIndex as a side effect, which is why
				// the bounds check follows it rather than preceding it.
				if (shouldLoadNextSection()) {
					lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

					if (currentSectionIndex >= 0 && currentSectionIndex < listArgs.listModelPrms.size()) {
						if (listArgs.listModelPrms.get(currentSectionIndex).hasMore && !loading) {
							// Scrolling is stopped before the request starts so the list does not
							// keep moving past the section end while its next page loads.
							recyclerView.stopScroll();
							loadNextPage();
						}
					}
				}
			}

		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {

		containerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_list_activity,
				null);
		setupRecyclerView(containerView);
		return containerView;
	}

	/**
	 * Returns true in two cases: the position after the first completely visible item is a key of
	 * sectionMap, meaning a new section starts there, or the last adapter item is visible. Example
	 * for the second: 20 items with position 19 visible selects the last section, index
	 * listModelPrms.size() - 1.
	 */
	@SuppressWarnings({ "unchecked" })
	public final boolean shouldLoadNextSection() {
		SectionedAdapter adapter = ((SectionedAdapter) recyclerView.getAdapter());
		boolean shouldFetchNextSection = adapter.sectionMap
				.get(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) != null;

		if (shouldFetchNextSection) {
			// Example: if the position after ͺ() is the third key in sectionMap,
			// indexOfKey gives 2 and the section before it, index 1, becomes current. A match on
			// the first key gives -1.
			currentSectionIndex = (((SectionedAdapter) recyclerView.getAdapter())).sectionMap
					.indexOfKey(((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) - 1;
			return true;
		} else if ((recyclerView.getAdapter().getItemCount() - 1) == ((LinearLayoutManager) recyclerView
				.getLayoutManager()).findLastVisibleItemPosition()) {
			currentSectionIndex = listArgs.listModelPrms.size() - 1;
			return true;
		}

		return false;
	}

	/**
	 * The request is built from the current section's currentOffset, sessionKey and
	 * listModelIndex; both request and binding are built before the loading check.
	 */
	@Override
	public final void loadNextPage() {
		ListContainerModel lm = listArgs.listModelPrms.get(currentSectionIndex);
		BaseGsonInput request = listArgs.listListAdapterHolderImp.buildRequestAt(lm.currentOffset, lm.sessionKey,
				lm.listModelIndex);
		ListItemFactory binding = listArgs.listListAdapterHolderImp.getLayoutForTypeAt(currentSectionIndex,
				lm.listModelIndex);

		if (!loading) {
			loading = true;
			ServiceLauncher launcher = new ServiceLauncher(new WeakReference<BaseActivity>((BaseActivity) getActivity()));
			launcher.launch(request, binding, new ServiceLauncher.SuccessCallback() {
				@Override
				public void onSuccess(BaseOutputBean output) {
					// Sizes are read before new items are merged, so startIndexOfCurrentSection
					// plus currentSectionSize points just past the section's last item. Example:
					// sections of 3 and 4 with currentSectionIndex 1 give 3 plus 4, so insertion
					// starts at 7.
					int currentSectionSize = listArgs.listModelPrms.get(currentSectionIndex).list.size();
					int startIndexOfCurrentSection = 0;
					for (int i = 0; i < currentSectionIndex; i++) {
						startIndexOfCurrentSection += listArgs.listModelPrms.get(i).list.size();
					}

					ListContainerModel pFlowList = listArgs.listListAdapterHolderImp.mapModelWithList(output,
							listArgs.listModelPrms.get(currentSectionIndex), lastVisibleItem,
							((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items,
							currentSectionIndex);

					int dum = startIndexOfCurrentSection + currentSectionSize;

					if (pFlowList != null) {
						// Storing the response's hasMore and currentOffset makes the next request
						// continue from the new offset and stops the scroll listener once hasMore
						// is false.
						listArgs.listModelPrms.get(currentSectionIndex).hasMore = pFlowList.hasMore;
						listArgs.listModelPrms.get(currentSectionIndex).currentOffset = pFlowList.currentOffset;

						if (pFlowList.list != null && pFlowList.list.size() > 0) {
							// Each item is appended to the section model and inserted into the
							// flat adapter at dum, which advances by one so the new items keep
							// their order.
							for (int index = 0; index < pFlowList.list.size(); index++) {
								listArgs.listModelPrms.get(currentSectionIndex).list.add(pFlowList.list.get(index));
								Object model = pFlowList.list.get(index);
								BaseRecyclerViewAdapter adapter = ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter;

								int position = dum == -1 ? adapter.getItemCount() : dum;
								adapter.items.add(position, model);
								adapter.notifyItemInserted(position);
								dum++;
							}
						}
					}

					// Headers are rebuilt with the same rules as populateList, because the current
					// section's end and every later section's range have shifted.
					List<SectionHeader> sections = new ArrayList<SectionHeader>();
					int itemCount = 0;

					// a header view shifts all section positions by one
					if (listArgs.listListAdapterHolderImp.primaryView != null) {
						itemCount = 1;
					}

					for (ListContainerModel pSectionFlowList : listArgs.listModelPrms) {

						if (pSectionFlowList.list != null) {
							if (showEmptySections || pSectionFlowList.list.size() > 0) {

								sections.add(new SectionHeader(itemCount, pSectionFlowList.sectionHeader,
										itemCount + pSectionFlowList.list.size(),
										pSectionFlowList.sectionHeaderInvisible, pSectionFlowList.shouldShowNoData,
										pSectionFlowList.sectionSecondaryValue, pSectionFlowList.expanded,
										pSectionFlowList.mExpandableSection));
								itemCount += pSectionFlowList.list.size();
							}
						}
					}
					SectionHeader[] dummy = new SectionHeader[sections.size()];
					((SectionedAdapter) recyclerView.getAdapter()).setSections(sections.toArray(dummy));
					((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();
					recyclerView.getAdapter().notifyDataSetChanged();
					boolean b = listArgs.listModelPrms.get(currentSectionIndex).hasMore;
					loading = false;
				}
			}, new ServiceLauncher.ErrorCallback() {
				@Override
				public void onError(ErrorOutput output) {
					// Only the flag is cleared; offset and hasMore stay as they were, so the next
					// qualifying scroll requests the same page again.
					loading = false;
				}
			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
	}

	public int selectedPosition;
	public Object selectedItem;

	/**
	 * The adapter position is converted to a data position, the item is read from filteredItems
	 * when that is set and from items otherwise, and the item, index, full items list and listArgs
	 * are stored in SessionStore under CardSelectionKeys.
	 */
	@Override
	public void onItemClick(View view, int position, int rowLayoutId, int mSelectedItemLayout) {
		// Clearing first keeps at most one Selectable marked.
		clearSelection();
		view.setSelected(true);
		selectedPosition = ((SectionedAdapter) recyclerView.getAdapter()).toDataPosition(position);
		((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.defaultLayoutId = selectedPosition;
		if (selectedPosition != lastPosition)
			lastPosition = selectedPosition;
		if (((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.filteredItems != null) {
			selectedItem = ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.filteredItems.get(selectedPosition);
		} else if (((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items != null) {
			selectedItem = ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items.get(selectedPosition);
		}
		if (selectedItem != null && selectedItem instanceof Selectable)
			((Selectable) selectedItem).setSelected(true);

		SessionStore.put(CardSelectionKeys.SELECTED_ITEM, selectedItem);
		SessionStore.put(CardSelectionKeys.SELECTED_INDEX, selectedPosition);
		SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER, ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items);
		SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER_MODEL, listArgs);
	}

	/**
	 * Unmarks every Selectable in filteredItems when that list is set, otherwise in items, the
	 * same choice onItemClick makes when reading the clicked item.
	 */
	@Override
	public final void clearSelection() {
		if (((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.filteredItems != null) {
			for (Object filteredItem : ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.filteredItems) {
				if (filteredItem instanceof Selectable)
					((Selectable) filteredItem).setSelected(false);
			}
		} else if (((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items != null) {
			for (Object filteredItem : ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items) {
				if (filteredItem instanceof Selectable)
					((Selectable) filteredItem).setSelected(false);
			}
		}
	}

	/**
	 * position indexes listModelPrms directly, and the icon's selected state mirrors that
	 * section's expanded flag.
	 */
	public final void updateExpandIcon(int position, View view) {
		if (getExpandIconResId() != -1 && getExpandIconResId() != 0) {
			ImageView expandIcon = (ImageView) view.findViewById(getExpandIconResId());
			if (expandIcon != null) {
				expandIcon.setSelected(listArgs.listModelPrms.get(position).expanded);
			}
		}
	}

	/**
	 * performFiltering runs filterModel on each section and sets new header ranges; publishResults
	 * swaps the adapter's filteredItems and toggles the no-data view.
	 */
	public final class SectionFilter extends Filter {
		@Override
		protected final FilterResults performFiltering(CharSequence constraint) {
			List<Object> originalList = ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items;

			if (null == recyclerView.getAdapter())
				return null;

			FilterResults filterResults = new FilterResults();

			filterResults.values = originalList;
			filterResults.count = originalList.size();

			List<SectionHeader> sectionHeaders = new ArrayList<>();
			ArrayList<Object> filteredList = new ArrayList<>();

			// A non-empty constraint is upper-cased with the locale from languagePref, defaulting
			// to Turkish, whose rules map i to a dotted capital I.
			if (constraint != null && constraint.toString().length() > 0) {
				String searchHistory = constraint.toString();
				String language = PreferenceStore2.getString3(getActivity().getBaseContext(), "languagePref");
				searchHistory = (searchHistory == null || "".equals(searchHistory)) ? searchHistory
						: searchHistory.toUpperCase(new Locale(TextUtils.isEmpty(language) ? "tr" : language));

				int itemCount = 0;
				for (ListContainerModel pFlowList : listArgs.listModelPrms) {
					ListContainerModel filteredModel = listArgs.listListAdapterHolderImp.filterModel(pFlowList, searchHistory);

					// A section is kept when it has matches or is collapsed, so collapsed section
					// headers stay visible even with zero matches.
					if (filteredModel.filteredList != null && (filteredModel.filteredList.size() > 0 || filteredModel.expanded == false)) {
						sectionHeaders.add(new SectionHeader(itemCount, filteredModel.sectionHeader, itemCount + filteredModel.filteredList.size(), filteredModel.sectionHeaderInvisible,
								filteredModel.shouldShowNoData, filteredModel.sectionSecondaryValue, filteredModel.expanded, filteredModel.mExpandableSection));
						itemCount += filteredModel.filteredList.size();
						filteredList.addAll(filteredModel.filteredList);
					}
				}

				((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.filteredItems = filteredList;

				filterResults.count = filteredList.size();
				filterResults.values = filteredList;
			} else {
				// With an empty constraint, values stay the full items list, so publishResults
				// makes filteredItems that same list, and headers are built from each section's
				// full list.
				int itemCount = 0;
				for (ListContainerModel m : listArgs.listModelPrms) {
					ListContainerModel filteredModel = listArgs.listListAdapterHolderImp.filterModel(m, constraint);

					if (filteredModel.list != null && filteredModel.list.size() > 0) {
						sectionHeaders.add(new SectionHeader(itemCount, filteredModel.sectionHeader, itemCount + filteredModel.list.size(), filteredModel.sectionHeaderInvisible,
								filteredModel.shouldShowNoData, filteredModel.sectionSecondaryValue, filteredModel.expanded, filteredModel.mExpandableSection));
						itemCount += filteredModel.list.size();
					}
				}
			}
			SectionHeader[] dummy = new SectionHeader[sectionHeaders.size()];
			((SectionedAdapter) recyclerView.getAdapter()).setSections(sectionHeaders.toArray(dummy));
			return filterResults;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected final void publishResults(CharSequence constraint, FilterResults results) {
			if (results != null) {
				((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.filteredItems = (ArrayList<Object>) results.values;
				((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();
				recyclerView.getAdapter().notifyDataSetChanged();
				boolean isNoData = false;
				// isNoData ends true only when sections exist and none has a non-empty
				// filteredList or is collapsed; with no sections it stays false.
				for (ListContainerModel pFlowList : listArgs.listModelPrms) {
					if (pFlowList.filteredList != null && (pFlowList.filteredList.size() > 0 || pFlowList.expanded == false)) {
						isNoData = false;
						break;
					}
					isNoData = true;
				}
				if (isNoData == false) {
					hideNoData(containerView);
				} else {
					showNoData(containerView);
				}
			} else {
				// results is null only when performFiltering found no adapter.
				showNoData(containerView);
			}
		}

	}
}
