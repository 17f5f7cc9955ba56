/*
 * Builds its list from listArgs, whose listListAdapterHolderImp supplies layout specs, filtering,
 * page requests and response mapping, and wraps it in a BaseRecyclerViewAdapter carrying a
 * ListFilter. listArgs must be set before createContentView runs, since initViews and the header
 * check there dereference it without a null test; applySavedData is where it is assigned. Clicks
 * record the choice in three places at once: the adapter's defaultLayoutId, the item's own
 * selected flag, and SessionStore. Scrolling onto the last row calls loadNextPage, and the
 * loadingInProgress flag keeps to one request at a time until the mapped model replaces
 * listArgs.listModel.
 */
package com.solrotro.pfm.activity.component;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.beans.MultipleSelectionCustomArgs;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseAppStepActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import android.support.v7.widget.DefaultItemAnimator;
import app.core.ListItemFactory;
import app.core.NoDataViews;
import app.core.PreferenceStore2;
import app.core.Selectable;
import app.core.SessionStore;

/**
 * Step activity that holds a {@link RecyclerView} showing a paged, filterable list
 * with single or multiple selection.
 */

public class RecyclerViewListActivity extends BaseAppStepActivity implements BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {

    /**
     * Last clicked item, read from the adapter's filtered list when one exists, otherwise from its
     * full item list.
     */
    public Object selectedItem;

    /**
     * Position of the last click in whichever list was on screen; it is copied into the adapter's
     * defaultLayoutId.
     */
    public int selectedPosition;

    /**
     * Root of the inflated layout, kept so ListFilter.publishResults can find the no-data
     * container outside createContentView.
     */
    public ViewGroup rootView;

    /**
     * Set from MultipleSelectionCustomArgs in applySavedData; switches onItemClick between
     * toggling items and single selection.
     */
    public boolean multipleSelection;

    /**
     * View id of the tick ImageView inside each row, shown or hidden when a row is toggled in
     * multiple mode.
     */
    public int tickId;

    private List<Integer> selectedIds = new ArrayList<Integer>();

    /**
     * Selected items keyed by adapter position at click time; published to SessionStore after each
     * multiple-selection click.
     */
    protected SparseArray<Object> selectedItems = new SparseArray<Object>();

    /**
     * Stays -1 until the first single-selection click.
     */
    public int lastSelectedPosition = -1;

    /**
     * Recomputed on every getContentConfig call.
     */
    public boolean listEmpty = false;

    public BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs;

    public int lastIndex;

    public RecyclerView recyclerView;

    /**
     * Set true when a page request launches and cleared on success or error; both the scroll
     * listener and loadNextPage test it.
     */
    protected boolean loadingInProgress = false;

    @Override
    public void initFromBundle(Bundle extras) {
        // The add button is put into headerButtons before super.initFromBundle runs, so it is
        // already there during the base class setup; it uses a fixed icon resource id.
        addCloseButton = true;
        if (listArgs != null && listArgs.listListAdapterHolderImp.getCustomLayoutSpec() != null
                        && ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).detail) {
            HeaderButton headerButton = new HeaderButton();
            headerButton.tag = "HEADER_BUTTON_ADD_CUSTOM_TAG";
            headerButton.iconResId = 2130837978;
            headerButtons.put("HEADER_BUTTON_ADD_CUSTOM_TAG", headerButton);
        }
        super.initFromBundle(extras);
    }

    @Override
    public void applySavedData(BaseOutputBean listArgsParam, BaseOutputBean multipleSelectionParam) {
        // The cast has no type check, so a bean of another type throws ClassCastException, while
        // null simply leaves listArgs null.
        super.applySavedData(listArgsParam, multipleSelectionParam);
        listArgs = (BaseRecyclerViewAdapter.RecyclerViewListCustomArgs) listArgsParam;
        // Selection settings are ignored unless the bean is MultipleSelectionCustomArgs, and a
        // null or empty saved map keeps the current SparseArray.
        if (multipleSelectionParam != null) {
            if (multipleSelectionParam instanceof MultipleSelectionCustomArgs) {
                multipleSelection = ((MultipleSelectionCustomArgs) multipleSelectionParam).multipleSelection;
                tickId = ((MultipleSelectionCustomArgs) multipleSelectionParam).tickId;
                if (((MultipleSelectionCustomArgs) multipleSelectionParam).selectedItems != null
                                && ((MultipleSelectionCustomArgs) multipleSelectionParam).selectedItems.size() > 0) {
                    this.selectedItems = ((MultipleSelectionCustomArgs) multipleSelectionParam).selectedItems;
                }
            }
        }
    }

    @Override
    public EmptyStateModel getContentConfig() {
        // A non-null list decides emptiness even when itemSize is positive: an empty list with
        // itemSize 5 counts as empty, while a null list with itemSize 5 counts as filled, and a
        // missing listArgs counts as empty.
        if (this.listArgs != null && this.listArgs.listModel.list != null) {
            listEmpty = listArgs.listModel.list.size() > 0 ? false : true;
        } else if (this.listArgs != null && this.listArgs.listModel.itemSize > 0) {
            listEmpty = false;
        } else {
            listEmpty = true;
        }
        // The holder's custom spec is copied with the freshly computed empty flag; without one,
        // fixed message and icon resource ids are used with detail off.
        if (listArgs != null && listArgs.listListAdapterHolderImp != null && listArgs.listListAdapterHolderImp.getCustomLayoutSpec() != null) {
            return new EmptyStateModel(listEmpty,
                            ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).messageResId,
                            ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).icon,
                            ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).detail);
        } else {
            return new EmptyStateModel(listEmpty, 2131103060, 2130838232, false);
        }
    }

    public void bindList(ViewGroup viewCache, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs, boolean shouldNotify) {
        // Each call builds a new adapter, so any filteredItems or defaultLayoutId held by the
        // previous adapter is dropped.
        BaseRecyclerViewAdapter adapter = new BaseRecyclerViewAdapter(this, listArgs.listListAdapterHolderImp, listArgs.listModel);
        adapter.filter = new ListFilter();
        recyclerView.setAdapter(adapter);
        // initViews passes false and skips the empty-state check, while setupList passes true.
        if (shouldNotify) {
            recyclerView.getAdapter().notifyDataSetChanged();
            // Because && binds tighter than ||, this branch means a null model, or itemSize 0 with
            // an empty non-null list; an itemSize of 0 with three list entries reaches hideNoData.
            if (listArgs.listModel == null || listArgs.listModel.itemSize == 0
                            && listArgs.listModel.list != null && listArgs.listModel.list.size() == 0) {
                showEmptyState(viewCache);
            } else if (listArgs.listModel.itemSize == 0 && listArgs.listModel.list == null) {
                showEmptyState(viewCache);
            } else {
                hideNoData(viewCache);
            }
        }
    }

    public final void initViews(ViewGroup viewCache) {
        recyclerView = (RecyclerView) viewCache.findViewById(R.id.recyclerView);
        // The layout manager must be linear, because the scroll listener casts it to
        // LinearLayoutManager.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        bindList(viewCache, listArgs, false);
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Loads the next page once the last item has been scrolled into view.
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last adapter index: with 20 items this is 19, so a page loads when
                // findLastVisibleItemPosition reports 19 and the model says more pages exist.
                int itemCount = RecyclerViewListActivity.this.recyclerView.getAdapter().getItemCount() - 1;
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int index = mLayoutManager.findLastVisibleItemPosition();
                if (index == itemCount && listArgs.listModel.hasMore && !loadingInProgress) {
                    loadNextPage();
                }
            }
        });
    }

    /**
     * Returns the adapter's defaultLayoutId, which onItemClick and setSelectedPosition keep equal
     * to the selected position; -1 before an adapter is bound.
     */
    public final int getSelectedPosition() {
        if (recyclerView != null && null != recyclerView.getAdapter()) {
            return ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId;
        }
        return -1;
    }

    public final void setSelectedPosition(int selectedPosition) {
        // Without a bound adapter the call does nothing.
        if (recyclerView != null && null != recyclerView.getAdapter()) {
            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId = selectedPosition;
        }
    }

    @Override
    public View createContentView() {
        // Inflated with no parent, so the layout's root attributes are not resolved against a
        // container here.
        ViewGroup viewCache = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.recyclerview_list_activity, null);
        initViews(viewCache);
        // Repeats the header-button check from initFromBundle, this time against the listArgs in
        // place when the view is built.
        if (listArgs.listListAdapterHolderImp.getCustomLayoutSpec() != null && ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).detail) {
            HeaderButton headerButton = new HeaderButton();
            headerButton.tag = "HEADER_BUTTON_ADD_CUSTOM_TAG";
            headerButton.iconResId = 2130837978;
            headerButtons.put("HEADER_BUTTON_ADD_CUSTOM_TAG", headerButton);
        }
        // Stored after initViews so the filter can later toggle the empty state on this root.
        rootView = viewCache;
        return viewCache;
    }

    @Override
    public void onItemClick(View view, int position, int position2, int resourceId) {
        // Multiple mode toggles the clicked row instead of clearing the others.
        if (multipleSelection) {
            selectedPosition = position;
            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId = selectedPosition;
            // While a filter is active, positions index filteredItems, so the keys in
            // selectedItems are positions in the filtered list.
            if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems != null) {
                selectedItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems.get(selectedPosition);
            } else {
                if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null) {
                    selectedItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(selectedPosition);
                }
            }
            // Items that are not Selectable are neither toggled nor stored, but the map is still
            // published below.
            if (selectedItem != null && selectedItem instanceof Selectable) {
                if (((Selectable) selectedItem).isSelected()) {
                    ((Selectable) selectedItem).setSelected(false);
                    // Example: a first click on row 3 sets the flag, puts key 3 and shows the
                    // tick; a second click clears the flag, removes key 3 and hides the tick.
                    selectedItems.remove(position);
                    ((ImageView) view.findViewById(tickId)).setVisibility(View.INVISIBLE);
                } else {
                    ((Selectable) selectedItem).setSelected(true);
                    selectedItems.put(position, selectedItem);
                    ((ImageView) view.findViewById(tickId)).setVisibility(View.VISIBLE);
                }
            }
            // The same SparseArray instance is stored under both keys.
            SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION, selectedItems);
            SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO, selectedItems);
        } else {
            // Single mode first clears every Selectable in the full item list, including rows
            // hidden by a filter, then marks only the clicked view.
            clearSelections();
            view.setSelected(true);
            selectedPosition = position;
            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId = selectedPosition;
            // Either way lastSelectedPosition ends equal to selectedPosition.
            if (selectedPosition != lastSelectedPosition) {
                lastSelectedPosition = selectedPosition;
            }
            if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems != null) {
                selectedItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems.get(selectedPosition);
            } else if (((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null) {
                selectedItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(selectedPosition);
            }
            if (selectedItem != null && selectedItem instanceof Selectable) {
                ((Selectable) selectedItem).setSelected(true);
            }
            // Combo rows carry their own selectedItem flag, set alongside the Selectable flag.
            if (selectedItem != null && selectedItem instanceof ComboOutputData) {
                ((ComboOutputData) selectedItem).selectedItem = true;
            }
            // SELECTED_ITEM can be null when the adapter has neither a filtered nor a full list.
            SessionStore.put(CardSelectionKeys.SELECTED_ITEM, selectedItem);
            SessionStore.put(CardSelectionKeys.SELECTED_INDEX, Integer.valueOf(selectedPosition));
            if (listArgs != null) {
                SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER, listArgs.listModel);
            }
        }
    }

    @Override
    protected void onHeaderButtonClicked(String tag) {
        // The tag, including the custom add button's tag, is then passed to the holder together
        // with this activity.
        super.onHeaderButtonClicked(tag);
        if (listArgs != null && listArgs.listListAdapterHolderImp != null) {
            listArgs.listListAdapterHolderImp.onActionRequested(tag, this);
        }
    }

    public void clearSelections() {
        // Works on items rather than filteredItems, so selections outside the current filter are
        // reset too.
        if (recyclerView != null && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null) {
            for (Object o : ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items) {
                if (o instanceof Selectable) {
                    ((Selectable) o).setSelected(false);
                }
            }
        }
    }

    /**
     * android.widget.Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread.
     */
    public final class ListFilter extends Filter {

        @Override
        protected final FilterResults performFiltering(CharSequence filterString) {
            List origItems = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items;
            if (null == recyclerView.getAdapter()) {
                return null;
            }
            FilterResults result = new FilterResults();
            // The full item list is the default result, so a null or empty query restores every
            // row.
            result.values = origItems;
            result.count = origItems.size();
            if (filterString != null && filterString.toString().length() > 0) {
                String lastFilter = filterString.toString();
                if (lastFilter != null && !"".equals(lastFilter)) {
                    // The query is uppercased with the user's language preference, falling back to
                    // "tr"; the locale matters because Turkish uppercases "i" to a dotted capital
                    // I.
                    String languageCode = PreferenceStore2.getString3(getBaseContext(), "languagePref");
                    if (TextUtils.isEmpty(languageCode)) {
                        languageCode = "tr";
                    }
                    lastFilter = lastFilter.toUpperCase(new Locale(languageCode));
                }
                // The holder's filtered model replaces listArgs.listModel, so later page requests
                // start from it.
                listArgs.listModel = listArgs.listListAdapterHolderImp.filterModel(listArgs.listModel, lastFilter);
                BaseRecyclerViewAdapter.ListContainerModel out = listArgs.listListAdapterHolderImp.filterModel(listArgs.listModel, lastFilter);
                // When the holder returns no filteredList, the result keeps the full list set
                // above.
                ArrayList filteredItems = (ArrayList) out.filteredList;
                if (filteredItems != null) {
                    result.count = filteredItems.size();
                    result.values = filteredItems;
                }
            }
            return result;
        }

        @Override
        protected final void publishResults(CharSequence constraint, FilterResults result) {
            // A null result comes from performFiltering only when no adapter was bound.
            if (result != null) {
                ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems = (ArrayList) result.values;
                recyclerView.getAdapter().notifyDataSetChanged();
                // A query that matches nothing shows the empty state; any match hides it.
                if (null != ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems && ((BaseRecyclerViewAdapter) recyclerView.getAdapter())
                                .filteredItems.size() > 0) {
                    hideNoData(rootView);
                } else {
                    showEmptyState(rootView);
                }
            } else {
                showEmptyState(rootView);
            }
        }
    }

    public void loadNextPage() {
        // The request is built from the current model's offset and session key before the loading
        // flag is checked.
        BaseGsonInput request = listArgs.listListAdapterHolderImp.buildRequest(listArgs.listModel.currentOffset, listArgs.listModel.sessionKey);
        // The row layout for type 0 is passed to the launcher along with the request.
        final ListItemFactory layout = listArgs.listListAdapterHolderImp.getLayoutForType(0);
        if (!loadingInProgress) {
            loadingInProgress = true;
            // The launcher holds the activity only through a weak reference.
            ServiceLauncher serviceLauncher = new ServiceLauncher(new WeakReference<>(this));
            serviceLauncher.launch(request, layout, new ServiceLauncher.SuccessCallback() {

                @Override
                public final void onSuccess(BaseOutputBean loadedData) {
                    ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // The holder merges the response into the current model; a null result keeps
                    // the old model, and the flag is cleared in both cases.
                    BaseRecyclerViewAdapter.ListContainerModel newListModel = listArgs.listListAdapterHolderImp.mapModel(loadedData, listArgs
                                    .listModel);
                    if (newListModel != null) {
                        listArgs.listModel = newListModel;
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                    loadingInProgress = false;
                }
            }, new ServiceLauncher.ErrorCallback() {

                @Override
                public final void onError(ErrorOutput error) {
                    // Clearing the flag on error lets the next scroll onto the last row retry the
                    // same page.
                    loadingInProgress = false;
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    public void setupList(ViewGroup viewCache, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs) {
        // Rebinding with shouldNotify true makes the empty-state check run against the new data.
        this.bindList(viewCache, listArgs, true);
    }

    public void hideNoData(ViewGroup viewCache) {
        // Missing containers are tolerated, and old empty-state views are removed before hiding.
        LinearLayout noDataContainer = (LinearLayout) viewCache.findViewById(R.id.noDataContainer);
        if (noDataContainer != null) {
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            noDataContainer.setVisibility(View.GONE);
        }
        // With the application's list background flag on, rows get a light grey backdrop, which
        // showEmptyState resets to transparent.
        if (GBApplication.isListBackgroundEnabled()) {
            recyclerView.setBackgroundColor(0xFFF2F2F2);
        }
    }

    public final void showNoData(ViewGroup viewCache) {
        // Uses fixed icon and message resource ids, ignoring the holder's fallback spec.
        LinearLayout noDataContainer = (LinearLayout) viewCache.findViewById(R.id.noDataContainer);
        if (noDataContainer.getChildCount() > 0) {
            noDataContainer.removeAllViews();
        }
        noDataContainer.setVisibility(View.VISIBLE);
        View noData = NoDataViews.createNoData(this, 2130838237, 2131103060);
        noDataContainer.addView(noData);
    }

    public final void showEmptyState(ViewGroup viewCache) {
        if (GBApplication.isListBackgroundEnabled()) {
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }
        LinearLayout noDataContainer = (LinearLayout) viewCache.findViewById(R.id.noDataContainer);
        if (noDataContainer != null) {
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            noDataContainer.setVisibility(View.VISIBLE);
            if (listArgs != null && listArgs.listListAdapterHolderImp != null && listArgs.listListAdapterHolderImp
                            .getFallbackLayoutSpec() != null) {
                EmptyStateModel fbSpec = (EmptyStateModel) listArgs.listListAdapterHolderImp.getFallbackLayoutSpec();
                // A message resource id of 0 means the spec carries literal text in messageText
                // instead.
                if (fbSpec.messageResId != 0) {
                    View noData = NoDataViews.createNoData(this, fbSpec.icon, getResources().getString(fbSpec.messageResId));
                    noDataContainer.addView(noData);
                } else {
                    View noData = NoDataViews.createNoData(this, fbSpec.icon, fbSpec.messageText);
                    noDataContainer.addView(noData);
                }
            } else {
                // Without a fallback spec the same defaults as getContentConfig are shown.
                View noData = NoDataViews.createNoData(this, 2130838232, 2131103060);
                noDataContainer.addView(noData);
            }
        }
    }

    public final void refreshAdapter() {
        // Does nothing before the views are built or an adapter is bound.
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }
}
