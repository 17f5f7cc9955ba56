/*
 * Shows a list in a RecyclerView with single or multiple selection, paging on scroll, text
 * filtering and an empty-state panel. The list arguments are read from SessionStore under
 * listArgKey in onCreateView, so they must be stored there first. populateList then builds the
 * adapter with a ListFilter, and a scroll listener calls loadNextPage when the last row shows and
 * the model has more. Clicks set Selectable flags and write the selection into SessionStore under
 * CardSelectionKeys. isRequestPending is shared by the scroll listener and the request callbacks,
 * so only one page request runs at a time, while showNoData and hideNoData swap the no-data
 * container for the list.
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
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.application.GBApplication;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.beans.CommonNoDataInfo;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseActivity;
import com.solrotro.pfm.fragments.base.BasePFMFragment;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CardSelectionKeys;
import app.core.EmptyStateModel;
import android.support.v7.widget.DefaultItemAnimator;
import app.core.NoDataViews;
import app.core.ListItemFactory;
import app.core.PreferenceStore2;
import app.core.Selectable;
import app.core.SessionStore;

public class RecyclerViewListFragment extends BasePFMFragment implements BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener {

    public RecyclerView recyclerView;
    private List<Integer> selectedPositions = new ArrayList();
    /**
     * Item of the last click, taken from filteredItems when set, else from items; if both are null
     * it keeps the previous click's item.
     */
    public Object currentItem;
    /**
     * Adapter position of the last click; it indexes the currently shown list and is also copied
     * into the adapter's defaultLayoutId.
     */
    public int position;
    /**
     * Picks the branch of onItemClick: true toggles items into selectedItems, false keeps a single
     * selected item.
     */
    public boolean selectionMode;
    /**
     * Id of the ImageView in each row whose visibility marks a row as selected in multiple mode;
     * every row view must contain it, since the lookup result is used without a null check.
     */
    public int selectorViewId;

    /**
     * Holds listModel and listListAdapterHolderImp, which builds page requests, maps responses,
     * filters and supplies the empty-state spec; paging and filtering replace listModel in place.
     */
    protected BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs;
    public static String listArgKey = "LIST_ARG";
    /**
     * Selected items keyed by the clicked adapter position, so after a filter the keys are
     * positions in the filtered list.
     */
    protected SparseArray<Object> selectedItems = new SparseArray<Object>();
    protected ViewGroup containerView;
    /**
     * Set when a page request is launched and cleared by either callback; while true no further
     * page request starts.
     */
    boolean isRequestPending = false;

    /**
     * Starts at -1 so the first click always counts as a new position.
     */
    public int lastPosition = -1;
    
    public boolean hasLoaded = false;

    @Override
    public void onItemClick(View v, int position, int itemType, int absolutePosition) {
        if (selectionMode) {
            // Multiple selection: toggle the clicked item and publish all selected items
            this.position = position;
            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId = this.position;
            // filteredItems wins because once a filter is published the clicked position counts
            // rows of the filtered list.
            if(((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems != null) {
                currentItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems.get(this.position);
            }
            else if(((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null){
                currentItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(this.position);
            }
            // Items that are not Selectable are neither toggled nor recorded, but the selection is
            // still written to SessionStore below.
            if (currentItem != null) {
                if (currentItem instanceof Selectable) {
                    if (((Selectable) currentItem).isSelected()) {
                        ((Selectable) currentItem).setSelected(false);
                        // Example: clicking position 3 once puts (3, item) and shows the marker;
                        // clicking it again removes key 3 and hides the marker.
                        selectedItems.remove(position);
                        ImageView selectionItem = (ImageView) v.findViewById(selectorViewId);
                        selectionItem.setVisibility(View.INVISIBLE);
                    } else {
                        ((Selectable) currentItem).setSelected(true);
                        selectedItems.put(position, currentItem);
                        ImageView selectionItem = (ImageView) v.findViewById(selectorViewId);
                        selectionItem.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The same SparseArray is stored under both keys.
            SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION,
                    selectedItems);
            SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER_FOR_MULTIPLE_SELECTION_COMBO,
                    selectedItems);
        }
        else{
            // Every flag is cleared first so that at most one Selectable stays selected.
            clearSelection();
            // Only the clicked view is marked; other rows lose their state through the model flags
            // cleared above.
            v.setSelected(true);
            this.position = position;
            ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).defaultLayoutId = this.position;
            if (this.position != lastPosition) {
                lastPosition = this.position;
            }
            if(((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems != null) {
                currentItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems.get(this.position);
            }
            else if(((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null){
                currentItem = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items.get(this.position);
            }
            if (currentItem != null) {
                if (currentItem instanceof Selectable) {
                    ((Selectable) currentItem).setSelected(true);
                }
            }
            // ComboOutputData gets its own flag; clearSelection resets only Selectable flags, so
            // this one is not cleared by later clicks.
            if (currentItem != null) {
                if (currentItem instanceof ComboOutputData) {
                    ((ComboOutputData) currentItem).selectedItem = true;
                }
            }
            // SELECTED_ITEM can be null when the adapter has neither list.
            SessionStore.put(CardSelectionKeys.SELECTED_ITEM, currentItem);
            SessionStore.put(CardSelectionKeys.SELECTED_INDEX, Integer.valueOf(this.position));
            if(listArgs != null) {
                SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER, listArgs.listModel);
            }
        }
    }
    
    /**
     * Walks the full items list, not filteredItems, so rows hidden by a filter are cleared as
     * well; when recyclerView is set it must already have an adapter.
     */
    public void clearSelection() {
		if (recyclerView != null && ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items != null) {
			for (Object item : ((BaseRecyclerViewAdapter) recyclerView
					.getAdapter()).items) {
				if (item instanceof Selectable) {
					((Selectable) item).setSelected(false);
				}
			}
		}
	}
    
    

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // listArgs must be read before populateList and the scroll listener, both of which
        // dereference it.
        listArgs = (BaseRecyclerViewAdapter.RecyclerViewListCustomArgs) SessionStore.get(listArgKey);

        containerView = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.recyclerview_list_activity, null);
        recyclerView = (RecyclerView) containerView.findViewById(R.id.recyclerView);

        ((RecyclerView) recyclerView).setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // false skips the notify and the empty-state check on this first build.
        this.populateList(containerView, listArgs, false);
        
        // Pagination ------------------------
        
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

			@Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                
                int lastItemPosition = RecyclerViewListFragment.this.recyclerView.getAdapter().getItemCount() - 1;
                LinearLayoutManager mLayoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                int currentItemPosition = mLayoutManager.findLastVisibleItemPosition();
                // Example: with 20 rows, last index 19; when the last visible row is 19 and
                // hasMore is true a page loads. This runs on every scroll event at the end, so
                // isRequestPending stops duplicate requests.
                if (currentItemPosition == lastItemPosition && listArgs.listModel.hasMore && !isRequestPending) {
                	loadNextPage();
				}
            }
		});
        
        // Pagination ------------------------

        return containerView;
    }
    
    public void loadNextPage()
    {
    	// The request is built from the model's currentOffset and sessionKey before the pending
    	// check, so it is simply dropped when a request is already running.
    	BaseGsonInput inputBean = listArgs.listListAdapterHolderImp.buildRequest(listArgs.listModel.currentOffset, listArgs.listModel.sessionKey);
		ListItemFactory outputBinding = listArgs.listListAdapterHolderImp.getLayoutForType(0);
		
		if(!isRequestPending)
		{
			isRequestPending = true;
			new ServiceLauncher((WeakReference<BaseActivity>)(WeakReference) new WeakReference<BaseActivity>((BaseActivity)getActivity()))
			.launch(inputBean, outputBinding, new ServiceLauncher.SuccessCallback() {

				@Override
				public void onSuccess(BaseOutputBean outputBean) {
					((LinearLayoutManager)RecyclerViewListFragment.this.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
					// mapModel combines the response with the current model; a null result leaves
					// the model and the adapter untouched.
					BaseRecyclerViewAdapter.ListContainerModel listContainerModel = listArgs.listListAdapterHolderImp.mapModel(outputBean, listArgs.listModel);
					if(listContainerModel != null)
					{
						listArgs.listModel = listContainerModel;
						RecyclerViewListFragment.this.recyclerView.getAdapter().notifyDataSetChanged();
					}
					// Cleared on both paths so paging can resume; after an error the model, and
					// with it the offset, is unchanged, so the next scroll asks for the same page.
					isRequestPending = false;
				}
			}, 
			
			new ServiceLauncher.ErrorCallback() {
				
				@Override
				public void onError(ErrorOutput errorOutput) {
					isRequestPending = false;
					
				}
			}, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
		}
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so listArgs.listModel is written off the UI thread here.
     */
    public final class ListFilter extends Filter {
        @Override
        protected final FilterResults performFiltering(CharSequence constraint) {
            List<?> items = ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).items;
            if (null == recyclerView.getAdapter()) return null;
            FilterResults results = new FilterResults();
            // Default result is the full items list, so an empty constraint shows every row.
            results.values = items;
            results.count = items.size();
            String language = "tr";
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<Object> filterList = new ArrayList<Object>();
                String query = constraint.toString();
                if (query != null && !"".equals(query)) {
                    // Upper-cases with the saved language, falling back to "tr"; for example
                    // "istanbul" becomes "İSTANBUL" under the Turkish locale, with a dotted
                    // capital I.
                    query = query.toUpperCase(new Locale(TextUtils.isEmpty((language = PreferenceStore2
                            .getString3(getActivity().getBaseContext(), "languagePref"))) ? "tr"
                            : language));
                }
                // The model is replaced by its filtered form, and filterModel is then applied
                // again to that model to read filteredList.
                listArgs.listModel = listArgs.listListAdapterHolderImp.filterModel(listArgs.listModel, query);

                filterList = (ArrayList<Object>) listArgs.listListAdapterHolderImp.filterModel(listArgs.listModel, query).filteredList;
                // A null filteredList leaves the unfiltered items as the result.
                if (filterList != null) {
                    results.count = filterList.size();
                    results.values = filterList;
                }
            }
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null) {
                ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems = (ArrayList<Object>) results.values;
                recyclerView.getAdapter().notifyDataSetChanged();
                // An empty or null filtered list shows the no-data panel instead of an empty list.
                if (null != ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems &&
                    ((BaseRecyclerViewAdapter) recyclerView.getAdapter()).filteredItems.size() > 0) {
                    hideNoData(RecyclerViewListFragment.this.containerView);
                } else {
                    showNoData(RecyclerViewListFragment.this.containerView);
                }
            } else {
                showNoData(RecyclerViewListFragment.this.containerView);
            }
        }
    }

    /**
     * Builds a fresh adapter and ListFilter on each call. With notifyDataSetChanged true it also
     * picks the empty state: no model, or itemSize 0 with an empty or null list, shows no-data;
     * for example, itemSize 0 with a list of 5 hides it.
     */
    public void populateList(ViewGroup containerView, BaseRecyclerViewAdapter.RecyclerViewListCustomArgs listArgs, boolean notifyDataSetChanged)
    {
        BaseRecyclerViewAdapter vvAdapter = new BaseRecyclerViewAdapter(getActivity(), listArgs.listListAdapterHolderImp, listArgs.listModel);
        ((BaseRecyclerViewAdapter)vvAdapter).filter = new RecyclerViewListFragment.ListFilter();
        recyclerView.setAdapter(vvAdapter);
        if(notifyDataSetChanged){
            recyclerView.getAdapter().notifyDataSetChanged();
            if (listArgs.listModel == null ||
                (listArgs.listModel.itemSize == 0 && listArgs.listModel != null && listArgs.listModel.list != null && listArgs.listModel.list.size() == 0)) {
                showNoData(containerView);
            } else {
                if (listArgs.listModel.itemSize == 0 && listArgs.listModel.list == null) {
                    showNoData(containerView);
                } else {
                    hideNoData(containerView);
                }
            }
        }
    }

    /**
     * Gives a no-data view its button: with a listener and a button type whose text the list pages
     * know (the card applications), a button of that text under the view; addButton false, another
     * type or no listener leave the view as it is.
     */
    public final View addNoDataButton(View noDataView, View.OnClickListener listener, CommonNoDataInfo.NoDataButtonType buttonType, boolean addButton) {
        // 0 means no text is known for the type, which suppresses the button.
        int textResId = 0;
        if (buttonType == CommonNoDataInfo.NoDataButtonType.CREATE_NEW_CARD_APPLICATION) {
            textResId = R.string.no_data_button_card_application;
        } else if (buttonType == CommonNoDataInfo.NoDataButtonType.CREATE_NEW_DEBIT_CARD_APPLICATION) {
            textResId = R.string.no_data_button_debit_card_application;
        }
        if (addButton && listener != null && textResId != 0 && noDataView instanceof LinearLayout) {
            Button button = new Button(noDataView.getContext());
            button.setId(R.id.no_data_action_button);
            button.setText(textResId);
            button.setOnClickListener(listener);
            ((LinearLayout) noDataView).addView(button);
        }
        return noDataView;
    }

    /**
     * Children are removed so the next showNoData starts with an empty container.
     */
    public final void hideNoData(ViewGroup containerView){
        LinearLayout noDataContainer = (LinearLayout)containerView.findViewById(R.id.noDataContainer);

        if(noDataContainer != null){
            if(noDataContainer.getChildCount() > 0){
                noDataContainer.removeAllViews();

            }
            noDataContainer.setVisibility(View.GONE);
        }
        // On tablets the list takes this background while rows show and turns transparent in
        // showNoData.
        if (GBApplication.isTablet()) {
            getResources();
            recyclerView.setBackgroundColor(0xFFF2F2F2);
        }
    }

    /**
     * Removes any previous panel before adding one, so repeated calls never stack no-data views.
     */
    public final void showNoData(ViewGroup containerView){
        if(GBApplication.isTablet()){
            getResources();
            recyclerView.setBackgroundColor(Color.TRANSPARENT);
        }

        LinearLayout noDataContainer = (LinearLayout)containerView.findViewById(R.id.noDataContainer);
        if(noDataContainer != null) {
            if (noDataContainer.getChildCount() > 0) {
                noDataContainer.removeAllViews();
            }
            noDataContainer.setVisibility(View.VISIBLE);
            if(listArgs != null && listArgs.listListAdapterHolderImp != null && listArgs.listListAdapterHolderImp.getFallbackLayoutSpec() != null) {
                // The fallback spec must be an EmptyStateModel or this cast throws; a nonzero
                // messageResId takes precedence over messageText.
                EmptyStateModel emptyStateModel = (EmptyStateModel)listArgs.listListAdapterHolderImp.getFallbackLayoutSpec();
                if(emptyStateModel.messageResId != 0) {
                    noDataContainer.addView(NoDataViews.createNoData(getActivity(), emptyStateModel.icon, getResources().getString(emptyStateModel.messageResId)));
                }
                else {
                    noDataContainer.addView(NoDataViews.createNoData(getActivity(), emptyStateModel.icon, emptyStateModel.messageText));
                }
            }
            else{
                // Without a holder or spec, the default icon and noData string are shown.
                noDataContainer.addView(NoDataViews.createNoData(getActivity(), R.drawable.display_no_data_icon, R.string.noData));
            }
        }
    }
}
