/*
 * Shows the sections in listArgs.listModelPrms as one flat item list inside a SectionedAdapter,
 * whose header ranges come from running sums of section sizes. Scrolling to a section boundary or
 * to the end picks a section index (shouldLoadMore), and loadNextPage then fetches that section's
 * next page through ServiceLauncher. The new rows are inserted right after that section's items
 * and every header is rebuilt. SectionFilter rebuilds the headers and filteredItems from each
 * section's filterModel result, and onItemClick publishes one selected item to SessionStore. Every
 * method except bindList and applySavedData casts recyclerView.getAdapter() to SectionedAdapter,
 * so createContentView must run first.
 */
package com.solrotro.pfm.activity.component;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;

import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.ListContainerModel;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.RecyclerViewListCustomArgs;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter.SectionedListActivityArgs;
import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.navigation.ServiceLauncher;
import com.solrotro.android.output.ErrorOutput;
import com.solrotro.cepsubesi.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.EmptyStateModel;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.ListItemFactory;
import app.core.PreferenceStore2;
import android.support.v7.widget.DefaultItemAnimator;
import app.core.SectionedAdapter;
import app.core.Selectable;

/**
 * Shows listArgs as a sectioned list that loads further pages per section while scrolling, filters
 * section by section, and publishes one selected item through SessionStore.
 */
public class SectionedSelectionListActivity extends RecyclerViewListActivity {
    /**
     * Flat item adapter created anew by each bindList call; later code reaches the same object
     * through the SectionedAdapter's baseAdapter.
     */
    BaseRecyclerViewAdapter adapter;
    public int itemCount;
    /**
     * Allows only one page request in flight: set just before the launch and cleared in both the
     * success and error callbacks.
     */
    boolean loadingMore = false;
    /**
     * Section index written by shouldLoadMore and read by loadNextPage; the success callback reads
     * this field again when the response arrives, not a copy taken at launch.
     */
    int currentSectionIndex = 0;
    /**
     * Last visible adapter position, recorded just before a page load and passed to
     * mapModelWithList.
     */
    int visibleItemPosition;
    public boolean pendingRefresh;

    /**
     * When true, a section whose list is non-null but empty still gets a header, and onLayoutReady
     * runs an initial filter pass.
     */
    protected boolean keepEmptySections=false;
    protected boolean collapsible=false;

    /**
     * Set by onItemClick; selectedIndex is a data position, with header rows excluded.
     */
    public Object selectedObject;
    public int selectedIndex;

    @Override
    public void applySavedData(BaseOutputBean outputBean, BaseOutputBean inputBean) {
        if (outputBean instanceof RecyclerViewListCustomArgs) {
            listArgs = (RecyclerViewListCustomArgs) outputBean;
        } else if (outputBean instanceof SectionedListActivityArgs) {
            SectionedListActivityArgs args = (SectionedListActivityArgs) outputBean;
            listArgs = args.args;
        }
    }

    /**
     * Used by SectionedAdapter both as the item layout and, through getSectionLayoutResId, as the
     * default section layout.
     */
    public int getLayoutId(){
        return R.layout.section_view;
    }

    public int getSectionLayoutResId() {
        return getLayoutId();
    }

    /**
     * Returns -1 by default and is passed unchanged to the SectionedAdapter constructor.
     */
    public int getHeaderResId() {
        return -1;
    }


    /**
     * updateExpandIcon skips its work when this returns -1 or 0.
     */
    public int getExpandIconResId() {
        return -1;
    }

    @Override
    public EmptyStateModel getContentConfig() {
        // listEmpty ends up false as soon as any section has a non-empty list. Example: sections
        // [empty, [a]] set it true on the first pass, then false with a break on the second. An
        // empty listModelPrms leaves it true.
        if (listArgs != null && listArgs.listModelPrms != null && listArgs.listModelPrms.size() > 0) {
            for (ListContainerModel model : listArgs.listModelPrms) {
                if (model.list != null && model.list.size() > 0) {
                    listEmpty = false;
                    break;
                }
                listEmpty = true;
            }
        } else {
            listEmpty = true;
        }

        // A custom layout spec, which must be an EmptyStateModel, supplies the message, icon and
        // detail; otherwise fixed default resources are used.
        if(listArgs.listListAdapterHolderImp.getCustomLayoutSpec()!=null)
            return new EmptyStateModel(listEmpty,
                ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).messageResId,
                ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).icon,
                ((EmptyStateModel) listArgs.listListAdapterHolderImp.getCustomLayoutSpec()).detail);
        else {
            // default empty-state text and icon resources
            return new EmptyStateModel(listEmpty, 2131103040, 2130838232, false);
        }
    }

    @Override
    public void bindList(ViewGroup rootView, RecyclerViewListCustomArgs data, boolean isRefresh) {


        List<Object> list = new ArrayList<Object>();

        for (ListContainerModel model : data.listModelPrms) {
            if (model.list != null) {
                list.addAll(model.list);
            }else{
                // A section with a null list and shouldShowNoData gets a single EmptyStateModel
                // placeholder row, so it later counts as a section of one item. A null list
                // without that flag adds no rows and gets no header.
                if(model.shouldShowNoData){
                    model.list = new ArrayList<Object>();
                    EmptyStateModel emptyStateDefinition = new EmptyStateModel();
                    model.list.add(emptyStateDefinition);
                    list.addAll(model.list);
                }
            }
        }

        adapter = new BaseRecyclerViewAdapter(this, data.listListAdapterHolderImp, (ArrayList) list);

        List<SectionedAdapter.SectionHeader> sections = new ArrayList<SectionedAdapter.SectionHeader>();
        int offset = 0;
        // A primaryView takes one leading row, so header ranges start at 1. Example: sections of 3
        // and 2 items give headers from 1 to 4 and from 4 to 6.
        if(data.listListAdapterHolderImp.primaryView!=null) offset=1;
        int index = 0;
        for (ListContainerModel section : data.listModelPrms) {
            // listModelIndex keeps the position in listModelPrms, skipped sections included, so
            // page requests name the right section even when fewer headers exist.
            section.listModelIndex = index; // index passed along with page requests
            index++;
            // skip empty sections unless they are kept
            if (section.list != null && (keepEmptySections || section.list.size() > 0)) {
                sections.add(new SectionedAdapter.SectionHeader(offset, section.sectionHeader, offset + section.list.size(),
                section.sectionHeaderInvisible, section.shouldShowNoData, section.sectionSecondaryValue, section.expanded, section.mExpandableSection));
                offset += section.list.size();
            }
        }

        SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];

        SectionedAdapter sectionedAdapter = new SectionedAdapter(this, getLayoutId(), adapter,keepEmptySections,getHeaderResId(),getExpandIconResId(),getSectionLayoutResId(),collapsible);
        sectionedAdapter.setSections(sections.toArray(dummy));

        // Only from here on does getAdapter return the SectionedAdapter that the other methods
        // cast to.
        recyclerView.setAdapter(sectionedAdapter);

        adapter.filter = new SectionFilter();

        // Only the refresh path (setupList) notifies the adapters and switches the empty state;
        // list.size() counts placeholder rows, so a placeholder keeps the empty state hidden.
        if(isRefresh){
            ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();
            recyclerView.getAdapter().notifyDataSetChanged();
            if(list.size()==0) showEmptyState(rootView);
            else hideNoData(rootView);
        }

    }

    /**
     * The layout manager is set before bindList, and the scroll listener is added after it, so the
     * listener never runs without an adapter.
     */
    public final void setupRecyclerView(ViewGroup view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        bindList(view, listArgs, false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // shouldLoadMore also updates currentSectionIndex, so the bounds and hasMore
                // checks below apply to the section it chose.
                if (shouldLoadMore()) {
                    visibleItemPosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    if (currentSectionIndex >= 0
                            && currentSectionIndex < listArgs.listModelPrms.size()
                            && listArgs.listModelPrms.get(currentSectionIndex).hasMore
                            && !loadingMore) {

                        recyclerView.stopScroll();

                        loadNextPage();
                    }
                }
            }
        });
    }

    @Override
    public View createContentView() {
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.recyclerview_list_activity, null);

        setupRecyclerView((ViewGroup) rootView);

        return rootView;
    }

    // Checks whether the end of a section has been reached and stores that section's index.
    public final boolean shouldLoadMore() {
        // Chooses the section to page from the adapter positions that the LinearLayoutManager
        // reports as visible.
        boolean result = false;
        SectionedAdapter sa = (SectionedAdapter) recyclerView.getAdapter();
        // The first trigger is a sectionMap entry at the position after the first completely
        // visible row, meaning a header follows, so the section above it has been scrolled
        // through. The second trigger is the last adapter row being visible.
        if(sa.sectionMap.get(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) != null)
            result = true;
        else
            result = (recyclerView.getAdapter().getItemCount() - 1 == ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition());

        if (result) {
            // The index is the header's rank among the sectionMap keys minus one, which is the
            // section before that header; without a following header the last section is used.
            // Example: headers at keys 0 and 5 with row 4 fully visible give indexOfKey 1, so the
            // section index is 0.
            currentSectionIndex = (result
                    && ((SectionedAdapter) recyclerView.getAdapter()).sectionMap.get(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) != null)
                    ? ((SectionedAdapter) recyclerView.getAdapter()).sectionMap.indexOfKey(((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() + 1) - 1
                    : listArgs.listModelPrms.size() - 1;
        }

        return result;
    }

    @Override
    protected void onLayoutReady(Bundle savedInstanceState) {
        super.onLayoutReady(savedInstanceState);
        // "IDLE" is non-empty, so SectionFilter takes its filtering branch and sets filteredItems
        // and the headers from each filterModel result before any user filter runs.
        if(!listEmpty && keepEmptySections && recyclerView!=null && recyclerView.getAdapter()!=null)((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.getFilter().filter("IDLE");

    }

    /*
       load the next page of the current section and merge it into the adapter
    */
    @Override
    public final void loadNextPage(){
        ListContainerModel model1 = listArgs.listModelPrms.get(currentSectionIndex);
        // The request is built from the section's currentOffset, sessionKey and listModelIndex
        // before the loadingMore check, so it is built even when the call is then skipped.
        BaseGsonInput inputBean = listArgs.listListAdapterHolderImp.buildRequestAt(model1.currentOffset,model1.sessionKey,model1.listModelIndex);
        ListItemFactory factory = listArgs.listListAdapterHolderImp.getLayoutForTypeAt(currentSectionIndex,model1.listModelIndex);
        if (!loadingMore) {
            loadingMore = true;
            // The WeakReference means the launcher holds the activity only weakly while the
            // request runs.
            new ServiceLauncher(new WeakReference<>(this)).launch(inputBean, factory, new ServiceLauncher.SuccessCallback() {
                @Override
                public void onSuccess(BaseOutputBean success) {
                    int size = listArgs.listModelPrms.get(currentSectionIndex).list.size();
                    int index = 0;
                    // Sums the list sizes of all earlier sections, so every one of them must have
                    // a non-null list here. With the current section's size added later, index
                    // points just past the current section. Example: sizes 4, 3 and 5 with section
                    // 1 current give 4 + 3 = 7.
                    for (int i = 0; i < currentSectionIndex; i++) {
                        index += listArgs.listModelPrms.get(i).list.size();
                    }

                    ListContainerModel model = listArgs.listListAdapterHolderImp.mapModelWithList(success, listArgs.listModelPrms.get(currentSectionIndex), visibleItemPosition, ((SectionedAdapter) recyclerView.getAdapter()).baseAdapter.items,currentSectionIndex);

                    // New items go right after the current section's items
                    index+=size;
                    if (model != null) {

                        // Copying hasMore and currentOffset from the response makes the next
                        // scroll request the following page; hasMore false stops further loads for
                        // this section.
                        listArgs.listModelPrms.get(currentSectionIndex).hasMore = model.hasMore;
                        listArgs.listModelPrms.get(currentSectionIndex).currentOffset = model.currentOffset;
                        if(model.list!=null && model.list.size()>0) {
                            // Each new item goes into the section model and into baseAdapter.items
                            // at index, and index then moves up by one, so the page keeps its
                            // order and the flat list stays aligned with the section lists.
                            for (int i = 0; i < model.list.size(); i++) {
                                listArgs.listModelPrms.get(currentSectionIndex).list.add(model.list.get(i));
                                BaseRecyclerViewAdapter baseAdapter = ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter;
                                Object item = model.list.get(i);
                                int position = index == -1 ? baseAdapter.getItemCount() : index;
                                baseAdapter.items.add(position, item);
                                baseAdapter.notifyItemInserted(position);
                                index++;
                            }
                        }
                    }

                    // The grown section moves the start of every later header, so all headers are
                    // rebuilt with bindList's keep or skip rule. Example: sizes 4, 3 and 5 with
                    // two rows added to section 1 move the last header from 7 to 12 to 9 to 14.
                    List<SectionedAdapter.SectionHeader> sections = new ArrayList<SectionedAdapter.SectionHeader>();
                    int offset = 0;
                    for (ListContainerModel section : listArgs.listModelPrms) {
                        // skip empty sections unless they are kept
                        if (section.list != null && (keepEmptySections || section.list.size()>0)) {
                            sections.add(new SectionedAdapter.SectionHeader(offset, section.sectionHeader, offset + section.list.size(),
                                    section.sectionHeaderInvisible, section.shouldShowNoData,section.sectionSecondaryValue, section.expanded, section.mExpandableSection));
                            offset += section.list.size();
                        }
                    }
                    SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
                    ((SectionedAdapter) recyclerView.getAdapter()).setSections(sections.toArray(dummy));
                    ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();

                    recyclerView.getAdapter().notifyDataSetChanged();

                    ListContainerModel model2 = listArgs.listModelPrms.get(currentSectionIndex);
                    // Cleared only after the headers are reset, so a scroll event cannot start a
                    // new load against the old header ranges.
                    loadingMore = false;
                }
            }, new ServiceLauncher.ErrorCallback() {
                @Override
                public void onError(ErrorOutput error) {
                    // Clearing the flag on error lets a later scroll try the same page again.
                    loadingMore = false;
                }
            }, ServiceLauncher.ErrorHandlingBehaviour.ErrorHandlingBehaviourDefault);
        }
    }

    public final void updateExpandIcon(final int position, View rootView){
        // Runs only when getExpandIconResId returns an id other than -1 or 0. The icon's
        // selected state mirrors the section's expanded flag, and position indexes listModelPrms.
        if(getExpandIconResId()!=-1 && getExpandIconResId()!=0){
            ImageView img = (ImageView) rootView.findViewById(getExpandIconResId());
            if(img!=null){
                img.setSelected(listArgs.listModelPrms.get(position).expanded);
            }
        }
    }


    @Override
    public void onItemClick(View v, int position, int count, int viewType) {
        // Clearing first keeps at most one Selectable selected.
        clearSelections();

        v.setSelected(true);

        selectedIndex = ((SectionedAdapter)recyclerView.getAdapter()).toDataPosition(position);

        ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.defaultLayoutId=selectedIndex;

        if(selectedIndex != lastSelectedPosition) {
            lastSelectedPosition = selectedIndex;
        }

        // get the filtered items if defined
        if(((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.filteredItems!=null) {
            selectedObject = ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.filteredItems.get(selectedIndex);
        } else if(((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.items!=null) {
            selectedObject = ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.items.get(selectedIndex);
        }
        if(selectedObject != null && selectedObject instanceof Selectable) {
            ((Selectable)selectedObject).setSelected(true);
        }

        // The selection is published to SessionStore as the item, its index, the whole items list
        // and the list arguments.
        SessionStore.put(CardSelectionKeys.SELECTED_ITEM, selectedObject);
        SessionStore.put(CardSelectionKeys.SELECTED_INDEX, selectedIndex);
        SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER, ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.items);
        SessionStore.put(CardSelectionKeys.SELECTED_CONTAINER_MODEL, listArgs);

    }

    @Override
    public final void clearSelections() {
        // get the filtered items if defined
        if(((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.filteredItems!=null) {
            for (Object o : ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.filteredItems){
                if(o instanceof Selectable){
                    ((Selectable)o).setSelected(false);
                }
            }
        } else if(((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.items!=null) {
            for(Object o : ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.items){
                if(o instanceof Selectable){
                    ((Selectable)o).setSelected(false);
                }
            }
        }
    }

    @Override
    public final void setupList(ViewGroup rootView, RecyclerViewListCustomArgs data) {
        bindList(rootView, data, true);
    }

    /**
     * Filters section by section through listListAdapterHolderImp.filterModel. performFiltering
     * computes the rows and calls setSections itself, so the header layout changes before
     * publishResults notifies the adapters.
     */
    public final class SectionFilter extends Filter{

        @Override
        protected final FilterResults performFiltering(CharSequence constraint) {

            List<Object> origList = ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.items;
            if (null != recyclerView.getAdapter()) {
                // The results start as the unfiltered items; only a non-empty constraint replaces
                // them.
                FilterResults results = new FilterResults();
                results.values = origList;
                results.count = origList.size();

                List<SectionedAdapter.SectionHeader> sections = new ArrayList<SectionedAdapter.SectionHeader>();

                if (constraint != null && constraint.toString().length() > 0) {

                    String filterString = constraint.toString();

                    if (null != filterString && !"".equals(filterString)) {
                        Locale locale = null;
                        // The constraint is upper-cased with the locale from the languagePref
                        // preference, which defaults to "tr", and filterModel receives the
                        // upper-cased text.
                        String languageStr = PreferenceStore2.getString3(getBaseContext(), "languagePref");
                        if (languageStr == null || "".equals(languageStr)) {
                            languageStr = "tr"; // Default to 'tr'.
                        }
                        locale = new Locale(languageStr);

                        filterString = filterString.toUpperCase(locale);
                    }

                    List<Object> filteredList = new ArrayList<Object>();

                    int offset = 0;

                    for (ListContainerModel model : listArgs.listModelPrms){
                        ListContainerModel filteredModel = listArgs.listListAdapterHolderImp.filterModel(model,filterString);
                        // A section is shown when its filteredList is non-null and is non-empty or
                        // not expanded, so a collapsed section keeps its header even with no
                        // matches. Offsets start at 0 here.
                        if(filteredModel.filteredList!=null && (filteredModel.filteredList.size()>0 || !filteredModel.expanded)) {
                            sections.add(new SectionedAdapter.SectionHeader(offset, filteredModel.sectionHeader, offset + filteredModel.filteredList.size(),
                                    filteredModel.sectionHeaderInvisible, filteredModel.shouldShowNoData, filteredModel.sectionSecondaryValue, filteredModel.expanded, filteredModel.mExpandableSection));
                            offset += filteredModel.filteredList.size();
                            filteredList.addAll(filteredModel.filteredList);
                        }
                    }

                    ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.filteredItems = (ArrayList<Object>) filteredList;

                    results.count = filteredList.size();
                    results.values = filteredList;
                } else {
                    int offset = 0;
                    // With an empty or null constraint, headers come from each filterModel's full
                    // list and only non-empty sections are shown; the results remain the original
                    // items.
                    for (ListContainerModel model : listArgs.listModelPrms) {

                        ListContainerModel filteredModel = listArgs.listListAdapterHolderImp.filterModel(model, constraint);
                        if (filteredModel.list != null && (filteredModel.list.size() > 0)) {
                            sections.add(new SectionedAdapter.SectionHeader(offset, filteredModel.sectionHeader, offset + filteredModel.list.size(), filteredModel.sectionHeaderInvisible,
                                    filteredModel.shouldShowNoData, filteredModel.sectionSecondaryValue, filteredModel.expanded, filteredModel.mExpandableSection));
                            offset += filteredModel.list.size();
                        }
                    }

                }

                SectionedAdapter.SectionHeader[] dummy = new SectionedAdapter.SectionHeader[sections.size()];
                ((SectionedAdapter) recyclerView.getAdapter()).setSections(sections.toArray(dummy));

                return results;
            }
            // Reached only without an adapter; the null result makes publishResults show the empty
            // state.
            return null;
        }


        @Override
        protected final void publishResults(CharSequence constraint, FilterResults results) {
            // After an empty constraint, filteredItems is set to the same list object as items.
            if (results != null) {
                ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.filteredItems = (ArrayList<Object>) results.values;
                ((SectionedAdapter)recyclerView.getAdapter()).baseAdapter.notifyDataSetChanged();
                recyclerView.getAdapter().notifyDataSetChanged();

                boolean allEmpty = false;
                // allEmpty mirrors the header rule of the filtering branch: it is true only if no
                // section has a non-null filteredList that is non-empty or not expanded. An empty
                // listModelPrms leaves it false, so the list view stays visible.
                for (ListContainerModel model : listArgs.listModelPrms){
                    if(model.filteredList!=null && (model.filteredList.size()>0 || !model.expanded)) {
                        allEmpty = false;
                        break;
                    }
                    allEmpty = true;
                }

                if (allEmpty){
                    showEmptyState(rootView);
                } else {
                    hideNoData(rootView);
                }
            } else {
                showEmptyState(rootView);
            }
        }
    }
}
