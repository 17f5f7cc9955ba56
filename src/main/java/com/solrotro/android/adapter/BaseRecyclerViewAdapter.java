/*
 * Adapts a list of arbitrary objects to a RecyclerView, leaving layouts, holder creation and view
 * types to an AdapterDelegate subclass. getItemCount and getItemViewType add an optional primary
 * row at the top and an optional secondary row at the bottom, taken from the delegate's views.
 * onCreateViewHolder wraps those views, builds a no-data row, or inflates the delegate's layout.
 * onBindViewHolder moves the position past the primary row and passes the item from filteredItems,
 * else from items, to the holder's bindData, or calls bindPosition when no item fits. The nested
 * models carry list pages (items, offset, more flag, session key) and the arguments for list
 * screens.
 */
package com.solrotro.android.adapter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrotro.android.bean.BaseGsonInput;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.EmptyStateModel;
import app.core.ActionGuard;
import app.core.CardSelectionKeys;
import app.core.ListItemFactory;
import app.core.EmptyStateModel;
import app.core.NoDataViews;
import app.core.Selectable;

/**
 * Rows are held as raw Object and onBindViewHolder casts each holder to the nested ViewHolder, so
 * every holder the delegate creates must extend it.
 */
public class BaseRecyclerViewAdapter extends RecyclerView.Adapter implements Filterable {

    /**
     * Holds the caller's list, or listModel.list, by reference; selectItem and clearSelection
     * change the selection flags on the caller's own objects.
     */
    public ArrayList<Object> items;
    /**
     * When non-null, this list takes priority over items in getItemCount, getItemViewType and
     * bindRow.
     */
    public ArrayList<Object> filteredItems;
    public BaseRecyclerViewAdapter.AdapterDelegate delegate;
    /**
     * When its itemSize is positive, that value replaces items.size() as the row count.
     */
    public ListContainerModel listModel;
    /**
     * Handed to bindPosition for rows with no item; only the byte constructor sets it.
     */
    public int defaultLayoutId;
    /**
     * Last computed count, returned as is when neither list is set and itemSize is not positive,
     * so it starts at 0.
     */
    protected int cachedItemCount;
    /**
     * Once true, getItemViewType and bindRow ignore items and fall back to position-only typing
     * and bindPosition.
     */
    public boolean hasSizeMismatch;
    /**
     * Returned by getFilter; stays null unless assigned from outside.
     */
    public Filter filter;

    /**
     * Passed to bindData and bindPosition; the first three constructors leave it null.
     */
    protected Context context;

    public BaseRecyclerViewAdapter() {}

    public BaseRecyclerViewAdapter(ArrayList itemList) {
        items = itemList;
    }

    /**
     * The byte argument only selects this overload, which also sets the fallback row layout.
     */
    public BaseRecyclerViewAdapter(ArrayList<Object> itemList, byte dummy) {
        items = itemList;
        defaultLayoutId = R.layout.row_type_branch_list;
    }

    public BaseRecyclerViewAdapter(Context context, BaseRecyclerViewAdapter.AdapterDelegate delegate, ArrayList itemList) {
        this.items = itemList;
        this.delegate = delegate;
        this.context = context;
    }

    /**
     * Reads model.list before any null check, so model must not be null; the list is cast, not
     * copied. Example: itemSize 20 with 5 list entries sets hasSizeMismatch, while itemSize 0
     * never does.
     */
    public BaseRecyclerViewAdapter(FragmentActivity activity, BaseRecyclerViewAdapter.AdapterDelegate delegate, ListContainerModel model) {
        listModel = model;
        items = (ArrayList<Object>) model.list;
        this.delegate = delegate;
        this.context = activity;
        if (listModel != null && listModel.itemSize > 0 && items != null && items.size() != listModel.itemSize) {
            hasSizeMismatch = true;
        }
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }

    @Override
    public int getItemCount() {
        // Counts header and footer rows; delegate is dereferenced here, so it must be set.
        // Example: 3 filtered items with both views gives 5.
        int extra = 0;
        if (this.delegate.secondaryView != null) {
            extra++;
        }
        if (this.delegate.primaryView != null) {
            extra++;
        }
        if (this.filteredItems != null) {
            return this.filteredItems.size() + extra;
        }
        if (this.items != null) {
            // A positive itemSize wins over the real size. Example: 5 items, itemSize 20 and a
            // primary view give 21 rows.
            if (this.listModel != null && this.listModel.itemSize > 0) {
                this.cachedItemCount = this.listModel.itemSize + extra;
                return this.cachedItemCount;
            }
            this.cachedItemCount = this.items.size() + extra;
            return this.cachedItemCount;
        }
        // With no list, the count comes from itemSize or stays at the last cached value.
        if (this.listModel != null && this.listModel.itemSize > 0) {
            this.cachedItemCount = this.listModel.itemSize + extra;
        }
        return this.cachedItemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegate, every row gets type 0.
        if (this.delegate == null) {
            return 0;
        }
        // 98: primary view at the top, 99: secondary view at the bottom
        if (this.delegate.primaryView != null && position == 0) {
            return 98;
        }
        // This test uses getItemCount, so it must follow the primary check; with one row and both
        // views, position 0 is the primary row.
        if (this.delegate.secondaryView != null && position == getItemCount() - 1) {
            return 99;
        }
        int viewType;
        // Subtracting 1 maps the adapter position past the primary row. Example: with a primary
        // view, position 3 reads list index 2.
        if (this.filteredItems != null && !this.hasSizeMismatch) {
            if (this.delegate.primaryView != null) {
                viewType = this.delegate.getViewTypeFor(position, this.filteredItems.get(position - 1));
            } else {
                viewType = this.delegate.getViewTypeFor(position, this.filteredItems.get(position));
            }
            return viewType;
        }
        if (this.items != null && !this.hasSizeMismatch) {
            if (this.delegate.primaryView != null) {
                viewType = this.delegate.getViewTypeFor(position, this.items.get(position - 1));
            } else {
                viewType = this.delegate.getViewTypeFor(position, this.items.get(position));
            }
            return viewType;
        }
        // Reached on a size mismatch or when neither list is set; the delegate picks the type from
        // the position alone.
        return this.delegate.getViewTypeFor(position, null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRowHolder(parent, viewType);
    }

    /**
     * The reserved types 98, 99 and 9999 are tested before getItemLayoutId, so any delegate layout
     * for those types is never inflated; a layout id of -1 means the delegate has no layout.
     */
    public ViewHolder createRowHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = null;
        if (viewType == 98) {
            // The primary and secondary holders wrap the delegate's existing views and get a null
            // listener, so their ViewHolder constructor attaches no click handler.
            holder = new ViewHolder(this.delegate.primaryView, this.delegate, null, viewType);
        } else if (viewType == 99) {
            holder = new ViewHolder(this.delegate.secondaryView, this.delegate, null, viewType);
        } else if (viewType == 9999) {
            // no-data row built from the delegate's spec
            View noDataView = null;
            // The no-data row is built only when the delegate supplies a spec. The spec must be a
            // EmptyStateModel. A resource id wins over literal text. If neither is set, a null view is
            // passed to createHolderAt.
            if (this.delegate.getCustomLayoutSpec() != null) {
                EmptyStateModel sp = (EmptyStateModel) this.delegate.getCustomLayoutSpec();
                if (sp.messageResId != 0) {
                    noDataView = NoDataViews.createNoData(parent.getContext(), sp.icon, sp.messageResId, sp.detail);
                } else if (sp.messageText != null) {
                    noDataView = NoDataViews.createNoData(parent.getContext(), sp.icon, sp.messageText, sp.detail);
                }
                // The listener forwards the click to the view's Context when it implements
                // OnItemClickListener, always passing 0 as group and id.
                holder = this.delegate.createHolderAt(noDataView, this.delegate, viewType, new ViewHolder.OnItemClickListener() {
                    @Override
                    public final void onItemClick(View view, int position, int clickGroup, int id) {
                        if (view.getContext() instanceof ViewHolder.OnItemClickListener) {
                            ((ViewHolder.OnItemClickListener) view.getContext()).onItemClick(view, position, 0, 0);
                        }
                    }
                });
            }
        } else if (this.delegate.getItemLayoutId(viewType) != -1) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent is still
            // given so that its layout params apply.
            View v = LayoutInflater.from(parent.getContext()).inflate(this.delegate.getItemLayoutId(viewType), parent, false);
            holder = this.delegate.createHolderAt(v, this.delegate, viewType, new ViewHolder.OnItemClickListener() {
                @Override
                public final void onItemClick(View view, int position, int clickGroup, int id) {
                    if (view.getContext() instanceof ViewHolder.OnItemClickListener) {
                        ((ViewHolder.OnItemClickListener) view.getContext()).onItemClick(view, position, 0, 0);
                    }
                }
            });
        }
        assert holder != null;
        // Overwrites whatever view type the delegate's holder stored.
        holder.viewType = viewType;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindRow((ViewHolder) viewHolder, position);
    }

    /**
     * Position 0 is left as is; a later one drops by one. Example: with a primary view, adapter
     * position 4 binds list index 3.
     */
    public void bindRow(ViewHolder holder, int position) {
        if (this.delegate.primaryView != null && position > 0) {
            position--;
        }
        // The bounds check sends the footer row to bindPosition. Example: 3 items with both views
        // give 5 rows; footer position 4 becomes index 3, which is not below 3.
        if (this.filteredItems != null && position < this.filteredItems.size()) {
            boolean selected = false;
            if (this.filteredItems.get(position) instanceof Selectable) {
                selected = ((Selectable) this.filteredItems.get(position)).isSelected();
            }
            // Items that are not Selectable always bind with selected false.
            holder.bindData(this.context, this.filteredItems.get(position), position, selected, holder);
        } else if ((this.items == null || !this.hasSizeMismatch) && this.items != null && position < this.items.size()) {
            boolean selected = false;
            if (this.items.get(position) instanceof Selectable) {
                selected = ((Selectable) this.items.get(position)).isSelected();
            }
            holder.bindData(this.context, this.items.get(position), position, selected, holder);
        } else {
            // no item available for this row: bind by position only
            holder.bindPosition(this.context, position, this.defaultLayoutId, holder);
        }
    }

    /**
     * Single selection: clears every item, then marks one. position indexes items, not the adapter
     * rows or filteredItems; no notify call is made, so the caller must refresh the rows.
     */
    public final void selectItem(int position) {
        if (this.items != null) {
            clearSelection();
            Object item = this.items.get(position);
            if (item != null && (item instanceof Selectable)) {
                ((Selectable) item).setSelected(true);
            }
        }
    }

    /**
     * Only entries of items are reset; objects present only in filteredItems keep their flag.
     */
    public void clearSelection() {
        if (this.items != null) {
            for (Object item : this.items) {
                if (item instanceof Selectable) {
                    ((Selectable) item).setSelected(false);
                }
            }
        }
    }

    /**
     * Base holder whose bindData and bindPosition do nothing; subclasses override them. clickGroup
     * and position are sent as the group and id of onItemClick.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate;
        public OnItemClickListener clickListener;
        public int clickGroup;
        /**
         * Sent as the id argument of onItemClick, separate from getAdapterPosition.
         */
        public int position;
        public String label;
        public ClickDelayOption clickDelayOption;
        public int viewType;

        /**
         * With ENABLED, a Context implementing ActionGuard may veto a click.
         */
        public enum ClickDelayOption {
            ENABLED,
            DISABLED
        }

        public interface OnItemClickListener {
            void onItemClick(View view, int position, int clickGroup, int id);
        }

        /** Told when a row's check box changes (the row's account type, its index and position). */
        public interface OnItemCheckListener {
            void onItemChecked(View checkBox, int accountType, int index, int position);
        }

        /**
         * This path always registers onClick, even with a null listener; onClick then does
         * nothing.
         */
        public ViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                          OnItemClickListener clickListener) {
            this(view, adapterDelegate, clickListener, ClickDelayOption.ENABLED);
        }

        public ViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                          OnItemClickListener clickListener, ClickDelayOption clickDelayOption) {
            super(view);
            this.clickDelayOption = ClickDelayOption.ENABLED;
            this.adapterDelegate = adapterDelegate;
            this.clickListener = clickListener;
            view.setOnClickListener(this);
            this.clickDelayOption = clickDelayOption;
        }

        public ViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                          OnItemClickListener clickListener, int viewType) {
            this(view, adapterDelegate, clickListener, viewType, ClickDelayOption.ENABLED);
        }

        public ViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapterDelegate,
                          OnItemClickListener clickListener, int viewType, ClickDelayOption clickDelayOption) {
            super(view);
            this.clickDelayOption = ClickDelayOption.ENABLED;
            this.adapterDelegate = adapterDelegate;
            this.viewType = viewType;
            this.clickDelayOption = clickDelayOption;
            // The click handler is attached only with a listener and a view type other than
            // NO_CLICK_VIEW_TYPE; otherwise this holder sets none.
            if (clickListener != null && viewType != CardSelectionKeys.NO_CLICK_VIEW_TYPE) {
                this.clickListener = clickListener;
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            boolean canClick = true;
            Context context = view.getContext();
            // Only an ENABLED option with an ActionGuard context can block the click, via
            // isClickAllowed(). Every other case lets the click through.
            if (!(this.clickDelayOption != ClickDelayOption.ENABLED
                    || context == null
                    || !(view.getContext() instanceof ActionGuard))) {
                canClick = ((ActionGuard) context).isClickAllowed();
            }
            if (canClick && this.clickListener != null) {
                // getAdapterPosition counts the primary row, and RecyclerView returns NO_POSITION
                // (-1) for a holder being removed.
                this.clickListener.onItemClick(view, getAdapterPosition(), this.clickGroup, this.position);
            }
        }

        public void bindData(Context context, Object item, int position, boolean selected, ViewHolder viewHolder) {}

        public void bindPosition(Context context, int position, int defaultLayoutId, ViewHolder viewHolder) {}
    }

    /**
     * Groups the label, value and optional image views of one row.
     */
    public static class LabelValueTextViewModel extends BaseOutputBean {
        public TextView labelTextView;
        public TextView valueTextView;
        public ImageView drawableImg;

        public LabelValueTextViewModel(TextView labelTextView, TextView valueTextView) {
            this.labelTextView = labelTextView;
            this.valueTextView = valueTextView;
        }

        public LabelValueTextViewModel(TextView labelTextView, TextView valueTextView, ImageView imgView) {
            this.labelTextView = labelTextView;
            this.valueTextView = valueTextView;
            this.drawableImg = imgView;
        }

        public LabelValueTextViewModel() {}
    }

    /**
     * One page or section of a list: items, the offset for the next request, a more flag and a
     * session key.
     */
    public static class ListContainerModel extends BaseOutputBean {
        public List list;
        public List filteredList;
        public String currentOffset;
        public boolean hasMore;
        public String sessionKey;
        public int listModelIndex;
        public String sectionHeader;
        public boolean sectionHeaderInvisible;
        /**
         * When positive, the adapter uses it as the row count in place of list.size().
         */
        public int itemSize;
        /**
         * Defaults to empty; the eight-argument constructor keeps the empty default when given
         * null.
         */
        public String sectionSecondaryValue = "";
        public boolean expanded = true;
        public boolean shouldShowNoData;
        public boolean mExpandableSection = false;

        public ListContainerModel(boolean hasMore, String currentOffset, List list, String sessionKey) {
            this.hasMore = hasMore;
            this.currentOffset = currentOffset;
            this.list = list;
            this.sessionKey = sessionKey;
        }

        public ListContainerModel(boolean hasMore, String currentOffset, List list, String sectionHeader,
                                  String sessionKey, boolean sectionHeaderInvisible) {
            this.hasMore = hasMore;
            this.currentOffset = currentOffset;
            this.list = list;
            this.sectionHeader = sectionHeader;
            this.sessionKey = sessionKey;
            this.sectionHeaderInvisible = sectionHeaderInvisible;
        }

        public ListContainerModel(boolean hasMore, String currentOffset, List list, String sectionHeader,
                                  String sessionKey, String secondaryValue, boolean expanded,
                                  boolean expandableSection) {
            this.hasMore = hasMore;
            this.currentOffset = currentOffset;
            this.list = list;
            this.sectionHeader = sectionHeader;
            this.sessionKey = sessionKey;
            if (secondaryValue != null) {
                this.sectionSecondaryValue = secondaryValue;
            }
            this.expanded = expanded;
            this.mExpandableSection = expandableSection;
        }

        public ListContainerModel() {}

        public ListContainerModel(boolean hasMore, String currentOffset, List list, String sectionHeader, String sessionKey) {
            this.hasMore = hasMore;
            this.currentOffset = currentOffset;
            this.list = list;
            this.sectionHeader = sectionHeader;
            this.sessionKey = sessionKey;
        }

        public ListContainerModel(boolean hasMore, String currentOffset, List list, String sectionHeader,
                                  String sessionKey, boolean sectionHeaderInvisible, boolean shouldShowNoData) {
            this.hasMore = hasMore;
            this.currentOffset = currentOffset;
            this.list = list;
            this.sectionHeader = sectionHeader;
            this.sessionKey = sessionKey;
            this.sectionHeaderInvisible = sectionHeaderInvisible;
            this.shouldShowNoData = shouldShowNoData;
        }
    }

    /**
     * sectionLists comes from listModelPrms, which the single-model argument constructors leave
     * null.
     */
    public static class SectionedListActivityArgs extends BaseOutputBean {
        public ArrayList<ListContainerModel> sectionLists;
        public RecyclerViewListCustomArgs args;

        public SectionedListActivityArgs(RecyclerViewListCustomArgs recyclerViewListArgs) {
            this.sectionLists = recyclerViewListArgs.listModelPrms;
            this.args = recyclerViewListArgs;
        }
    }

    /**
     * Holds view ids; -1 means not set.
     */
    public static class IdListClass extends BaseOutputBean {
        public int labelId = -1;
        public int valueId = -1;
        public int imageId = -1;

        public IdListClass() {
        }

        public IdListClass(int labelId, int valueId) {
            this.labelId = labelId;
            this.valueId = valueId;
        }

        public IdListClass(int labelId, int valueId, int imageId) {
            this.labelId = labelId;
            this.valueId = valueId;
            this.imageId = imageId;
        }
    }

    public static class RecyclerViewListCustomArgs extends BaseOutputBean {
        /**
         * -1 when no earlier selection is given.
         */
        public int selectedPrevIndex = -1;
        public ListContainerModel listModel;
        public AdapterDelegate listListAdapterHolderImp;
        public ArrayList<ListContainerModel> listModelPrms;

        public RecyclerViewListCustomArgs(AdapterDelegate delegate, ListContainerModel model) {
            this.listListAdapterHolderImp = delegate;
            this.listModel = model;
        }

        public RecyclerViewListCustomArgs(AdapterDelegate delegate, ListContainerModel model, int selectedIndex) {
            this.listListAdapterHolderImp = delegate;
            this.listModel = model;
            this.selectedPrevIndex = selectedIndex;
        }

        public RecyclerViewListCustomArgs(AdapterDelegate delegate, ArrayList<ListContainerModel> models, int selectedIndex) {
            this.listListAdapterHolderImp = delegate;
            this.listModelPrms = models;
            this.selectedPrevIndex = selectedIndex;
        }

        public RecyclerViewListCustomArgs(AdapterDelegate delegate, ArrayList<ListContainerModel> models) {
            this.listListAdapterHolderImp = delegate;
            this.listModelPrms = models;
        }

        /**
         * Copies the given list into a new ArrayList, so later changes to the caller's list are
         * not seen.
         */
        public RecyclerViewListCustomArgs(AdapterDelegate delegate, java.util.List<ListContainerModel> models) {
            this(delegate, new ArrayList<ListContainerModel>(models));
        }
    }

    /**
     * Only getItemLayoutId is abstract; the others return null, 0 or nothing by default. Each *At
     * method falls back to its shorter overload, so a subclass may override either.
     */
    public static abstract class AdapterDelegate {
        public android.view.View primaryView;
        public android.view.View secondaryView;

        public AdapterDelegate() {
        }

        /**
         * These views become the adapter's primary (top) and secondary (bottom) rows.
         */
        public AdapterDelegate(android.widget.LinearLayout primary, android.widget.LinearLayout secondary) {
            this.primaryView = primary;
            this.secondaryView = secondary;
        }

        /**
         * Return -1 when a view type has no layout; createRowHolder then inflates nothing.
         */
        public abstract int getItemLayoutId(int viewType);

        public ViewHolder createHolder(View view, AdapterDelegate delegate, ViewHolder.OnItemClickListener listener) {
            return null;
        }

        /**
         * By default the view type is ignored.
         */
        public ViewHolder createHolderAt(View view, AdapterDelegate delegate, int viewType, ViewHolder.OnItemClickListener listener) {
            return createHolder(view, delegate, listener);
        }

        /**
         * Every row gets type 0 unless overridden.
         */
        public int getViewTypeFor(int position, Object item) {
            return 0;
        }

        public BaseGsonInput buildRequest(String sessionKey, String offset) {
            return null;
        }

        /**
         * By default the position is ignored.
         */
        public BaseGsonInput buildRequestAt(String sessionKey, String offset, int position) {
            return buildRequest(sessionKey, offset);
        }

        public ListContainerModel mapModel(BaseOutputBean response, ListContainerModel model) {
            return null;
        }

        public ListContainerModel mapModelWithList(BaseOutputBean response, ListContainerModel model, int offset, ArrayList<Object> items, int position) {
            return null;
        }

        public void onActionRequested(String actionId, RecyclerViewListActivity activity) {
        }

        public Filter getFilter() {
            return null;
        }

        public ListItemFactory getLayoutForType(int viewType) {
            return null;
        }

        public ListItemFactory getLayoutForTypeAt(int viewType, int position) {
            return getLayoutForType(viewType);
        }

        /**
         * A non-null spec makes createRowHolder build the no-data row for type 9999.
         */
        public EmptyStateModel getCustomLayoutSpec() {
            return null;
        }

        public EmptyStateModel getFallbackLayoutSpec() {
            return null;
        }

        /**
         * Returns null unless a subclass supplies filtering.
         */
        public ListContainerModel filterModel(ListContainerModel model, CharSequence query) {
            return null;
        }
    }
}
