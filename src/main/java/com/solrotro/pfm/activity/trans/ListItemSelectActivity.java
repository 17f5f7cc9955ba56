/*
 * Shows one level of an address as a searchable list of rows, built from the
 * ListItemSelectionMobileOutput that applySavedData stores, so that call must come before
 * createContentView. Each data entry is wrapped in an AddressItem and shown through
 * AddressListAdapter and AddressViewHolder. Typing in the search box posts the shared
 * FilterRunnable on the handler, which runs the adapter's filter and toggles the empty-state text.
 * A tap clears every entry's selected flag, flags the tapped one, stores it for its level and
 * closes the screen, and createContentView scrolls to the flagged row when the list is shown
 * again.
 */
package com.solrotro.pfm.activity.trans;

import app.core.EmptyStateModel;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.accountsandproducts.insurance.daskinsurance.DaskAddressItemMobileOutput;
import com.solrotro.pfm.output.common.ListItemSelectionMobileOutput;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.SessionManager;

/**
 * Picker for one level of an address (city down to flat), chosen by the type of listOutput. The
 * tapped entry is stored in SessionStore under a key for that level, and the screen closes with
 * RESULT_OK.
 */
public class ListItemSelectActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Created along with the activity on the main thread, so it uses that thread's looper, and the
     * delayed filter runs and touches views on that thread.
     */
    Handler handler = new Handler();
    private GBTextView noRecordTextView;
    /**
     * One instance is reused for every query, so removeCallbacks in onTextAfterChanged can cancel
     * a filter that is still pending before the next one is posted.
     */
    private FilterRunnable filterRunnable = new FilterRunnable((byte) 0);
    /**
     * Set only in applySavedData; createContentView, getContentConfig and onItemClick dereference
     * it with no null check, so it must be set before any of them runs.
     */
    private ListItemSelectionMobileOutput listOutput;
    /**
     * Holds the AddressItem read in onItemClick and is reset to null by clearSelections.
     */
    private Object selectedItem;

    @Override
    public final EmptyStateModel getContentConfig() {
        // The empty flag is true only when the data list exists and has zero entries: a null list
        // gives false, an empty list gives true, and a list with one entry gives false.
        return new EmptyStateModel((listOutput.getDataList() == null || listOutput.getDataList().size() != 0) ? false : true, SessionManager.getInstance().currentUserInfo.corporate ? R.string.no_data_text : R.string.no_data_text, R.drawable.no_data_accounts, false);
    }

    @Override
    public final View createContentView() {
        contentView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_item_selection_list_view, null);
        // buildItems returns null for a null or empty list, so items may be null here and is
        // handed to the adapter and container model unchanged.
        ArrayList<AddressItem> items = buildItems(this.listOutput.getDataList());
        // The same list object goes to both the adapter and the container model, so filterModel
        // can take rows from the adapter's items by the indexes it walks in the model's list, as
        // long as the cloned list keeps that order.
        this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AddressListAdapter(items), new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, null));
        initViews((ViewGroup) this.contentView);
        this.noRecordTextView = (GBTextView) this.contentView.findViewById(R.id.noRecordTextView);
        // The empty-state text shows when there is no data or no built rows, and is hidden
        // otherwise.
        if (this.listOutput.getDataList() == null || this.listOutput.getDataList().size() <= 0) {
            this.noRecordTextView.setVisibility(View.VISIBLE);
        } else if (items == null || items.size() <= 0) {
            this.noRecordTextView.setVisibility(View.VISIBLE);
        } else {
            this.noRecordTextView.setVisibility(View.GONE);
        }
        SearchView searchView = (SearchView) this.contentView.findViewById(R.id.search_input_edit_text);
        if (searchView != null) {
            // The hint follows the level; a type outside these seven leaves the field's own hint,
            // but the listener below is still registered.
            if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.CITY) {
                searchView.searchEditText.setHint(R.string.dask_city_search_input_text_view_hint);
            } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.DISTRICT) {
                searchView.searchEditText.setHint(R.string.dask_district_search_input_text_view_hint);
            } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.TOWNSHIP) {
                searchView.searchEditText.setHint(R.string.dask_township_search_input_text_view_hint);
            } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.STREET) {
                searchView.searchEditText.setHint(R.string.dask_street_search_input_text_view_hint);
            } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.SUBSTREET) {
                searchView.searchEditText.setHint(R.string.dask_sub_street_search_input_text_view_hint);
            } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.BLOCK) {
                searchView.searchEditText.setHint(R.string.dask_block_search_input_text_view_hint);
            } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.FLAT) {
                searchView.searchEditText.setHint(R.string.dask_flat_search_input_text_view_hint);
            }
            // Registers this activity for the search callbacks, including onTextAfterChanged,
            // which drives all filtering.
            searchView.setiSearchViewListener(this);
        }
        // The loop keeps the last index whose entry is flagged selected: with entries 0 to 4 and
        // entries 1 and 3 flagged it scrolls to 3, and with no flag it stays at 0.
        int latestScrollPosition = 0;
        for (int i = 0; this.listOutput.getDataList() != null && i < this.listOutput.getDataList().size(); i++) {
            Object selectedItem = this.listOutput.getDataList().get(i);
            if ((selectedItem instanceof DaskAddressItemMobileOutput) && ((DaskAddressItemMobileOutput) selectedItem).isSelected()) {
                latestScrollPosition = i;
            }
        }
        this.recyclerView.scrollToPosition(latestScrollPosition);
        return this.contentView;
    }

    @Override
    public final void onItemClick(View view, int position, int left, int top) {
        super.onItemClick(view, position, left, top);
        // The clicked item is read back from SessionStore under SELECTED_ADDRESS rather than taken
        // from position. The cast requires an AddressItem there.
        this.selectedItem = SessionStore.get(CardSelectionKeys.SELECTED_ITEM);
        AddressItem addressItem = (AddressItem) this.selectedItem;
        // Clearing every entry's flag before setting the tapped one leaves at most one entry
        // flagged, which the scroll in createContentView relies on. The data list must be non-null
        // here.
        for (int i = 0; i < this.listOutput.getDataList().size(); i++) {
            Object dataItem = this.listOutput.getDataList().get(i);
            if (dataItem instanceof DaskAddressItemMobileOutput) {
                ((DaskAddressItemMobileOutput) dataItem).setSelected(false);
            }
        }
        if (addressItem.data instanceof DaskAddressItemMobileOutput) {
            ((DaskAddressItemMobileOutput) addressItem.data).setSelected(true);
        }
        // A type outside the seven levels stores nothing, yet the screen still returns RESULT_OK
        // and closes below.
        if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.CITY) {
            SessionStore.put("DASK_CITY", addressItem.data);
        } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.DISTRICT) {
            SessionStore.put("DASK_DISTRICT", addressItem.data);
        } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.TOWNSHIP) {
            SessionStore.put("DASK_TOWNSHIP", addressItem.data);
        } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.STREET) {
            SessionStore.put("DASK_STREET", addressItem.data);
        } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.SUBSTREET) {
            SessionStore.put("DASK_SUB_STREET", addressItem.data);
        } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.BLOCK) {
            SessionStore.put("DASK_BLOCK", addressItem.data);
        } else if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.FLAT) {
            SessionStore.put("DASK_FLAT", addressItem.data);
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public final void onTextAfterChanged(Editable s) {
        if (s != null) {
            String input = s.toString();
            // A query filters only once it is longer than minSize characters; for blocks and flats
            // minSize is 0, so any non-empty query filters.
            int minSize = 2;
            if (this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.BLOCK || this.listOutput.getType() == ListItemSelectionMobileOutput.ITEM_TYPE.FLAT) {
                minSize = 0;
            }
            // Empty or long enough queries are filtered after a short delay; short ones restore the full list
            if (input.length() == 0 || input.length() > minSize) {
                // Cancelling the pending run and reusing the one runnable debounces typing: typing
                // 'anka' quickly cancels the run posted for 'ank', so only 'anka' is filtered, 200
                // ms after the last change.
                this.handler.removeCallbacks(this.filterRunnable);
                FilterRunnable filterRunnable = this.filterRunnable;
                filterRunnable.query = input;
                this.handler.postDelayed(filterRunnable, 200);
                return;
            }
            // Reached only for a 1 or 2 character query on levels other than block and flat; it
            // drops any filter by rebuilding the full list with a new adapter and hiding the
            // empty-state text.
            ArrayList<AddressItem> items = buildItems(this.listOutput.getDataList());
            setupList((ViewGroup) this.contentView, this.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new AddressListAdapter(items), new BaseRecyclerViewAdapter.ListContainerModel(false, "", items, null)));
            this.noRecordTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void clearSelections() {
        this.selectedItem = null;
        // Resets the stored item and the inherited position together, using -1 for no position.
        this.selectedPosition = -1;
    }

    public final boolean isTransactionPage() {
        return false;
    }

    @Override
    public final void onBackPressed2() {
    }

    /**
     * Confirming or clearing the search, like the other empty keyboard and touch callbacks here,
     * does nothing, so onTextAfterChanged is the only path that changes the list.
     */
    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onTextBeforeChanged(CharSequence text, int start, int before, int count) {
    }

    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public final void onTouched(View view, MotionEvent motionEvent) {
    }

    @Override
    public final void applySavedData(BaseOutputBean result, BaseOutputBean entryParam) {
        // The cast throws if result is not a ListItemSelectionMobileOutput; entryParam is ignored.
        this.listOutput = (ListItemSelectionMobileOutput) result;
    }

    /**
     * Returns null rather than an empty list for null or empty input. Each entry becomes an
     * AddressItem with its index as position and the first character of its code as sectionCode,
     * e.g. code 'ABC' gives 'A'; the charAt call requires every entry to be a
     * DaskAddressItemMobileOutput with a non-empty code.
     */
    private ArrayList<AddressItem> buildItems(List<Object> list) {
        if (list == null || list.size() <= 0) {
            return null;
        }
        ArrayList<AddressItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Object obj = list.get(i);
            String code = obj instanceof DaskAddressItemMobileOutput ? ((DaskAddressItemMobileOutput) obj).getCode() : null;
            AddressItem addressItem = new AddressItem((byte) 0);
            addressItem.showHeader = false;
            addressItem.position = i;
            addressItem.sectionCode = String.valueOf(code.charAt(0));
            addressItem.data = list.get(i);
            items.add(addressItem);
        }
        return items;
    }

    final class FilterRunnable implements Runnable {
        /**
         * Written by onTextAfterChanged right before each post, so a run always uses the latest
         * query.
         */
        String query;

        private FilterRunnable() {
        }

        FilterRunnable(byte b) {
            this();
        }

        @Override
        public final void run() {
            // Does nothing until the recycler view has an adapter that offers a filter. After
            // starting the filter it shows the empty-state text when the adapter's list model has
            // no entries and hides it otherwise.
            if (ListItemSelectActivity.this.recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter) ListItemSelectActivity.this.recyclerView.getAdapter()).getFilter() != null) {
                Filter filter = ((BaseRecyclerViewAdapter) ListItemSelectActivity.this.recyclerView.getAdapter()).getFilter();
                CharSequence charSequence = this.query;
                filter.filter(charSequence);
                if (((BaseRecyclerViewAdapter) ListItemSelectActivity.this.recyclerView.getAdapter()).listModel.list.size() > 0) {
                    ListItemSelectActivity.this.noRecordTextView.setVisibility(View.GONE);
                } else {
                    ListItemSelectActivity.this.noRecordTextView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    final class AddressViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        public AddressViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            super(view, adapter, itemClickListener);
        }

        @Override
        public final void bindData(Context context, Object obj, int position, boolean isLastItem, BaseRecyclerViewAdapter.ViewHolder holder) {
            // Receives AddressItem rows from the adapter's list; the section title shows only when
            // the row's showHeader is set.
            AddressItem addressItem = (AddressItem) obj;
            GBTextView codeTextView = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.sectionTitleTextView_codeSelection);
            GBTextView itemName = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.selection_name);
            ImageView isSelected = (ImageView) AppConnectInternal.findViewById(this.itemView, R.id.item_selected_image);
            if (addressItem.showHeader) {
                codeTextView.setVisibility(View.VISIBLE);
                codeTextView.setText(addressItem.sectionCode);
            } else {
                codeTextView.setVisibility(View.GONE);
            }
            if (addressItem.data instanceof DaskAddressItemMobileOutput) {
                DaskAddressItemMobileOutput daskAddressItemMobileOutput = (DaskAddressItemMobileOutput) addressItem.data;
                // A null or empty display name shows as empty text and other names are trimmed;
                // the check icon follows the entry's selected flag.
                itemName.setText(TextUtils.isEmpty(daskAddressItemMobileOutput.getDisplayName()) ? "" : daskAddressItemMobileOutput.getDisplayName().trim());
                if (daskAddressItemMobileOutput.isSelected()) {
                    isSelected.setVisibility(View.VISIBLE);
                } else {
                    isSelected.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Row wrapper whose showHeader and sectionCode drive the section title in bindData.
     */
    final class AddressItem extends ItemBase {
        boolean showHeader;
        String sectionCode;

        private AddressItem() {
            super((byte) 0);
        }

        AddressItem(byte b) {
            this();
        }
    }

    class ItemBase {
        /**
         * The raw entry from the data list and its index there, both set by buildItems.
         */
        protected Object data;
        protected int position;

        private ItemBase() {
        }

        ItemBase(byte b) {
            this();
        }
    }

    final class AddressListAdapter extends BaseRecyclerViewAdapter.AdapterDelegate implements Filterable {
        /**
         * The list built in createContentView or onTextAfterChanged; filterModel reads it by index
         * and sets showHeader on its rows.
         */
        List<AddressItem> items;

        public AddressListAdapter(List<AddressItem> items2) {
            this.items = items2;
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            return R.layout.row_type_list_select_item;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolder(View itemView, BaseRecyclerViewAdapter.AdapterDelegate adapter, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener itemClickListener) {
            return new AddressViewHolder(itemView, adapter, itemClickListener);
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(R.string.no_data_text, R.drawable.no_data_accounts, false);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(BaseRecyclerViewAdapter.ListContainerModel clonedModel, CharSequence text) {
            // Builds filteredList from scratch on the cloned model, adding rows from this.items at
            // each index walked in clonedModel.list.
            clonedModel.filteredList = new ArrayList<>();
            String lastSectionCode = null;
            for (int i = 0; i < clonedModel.list.size(); i++) {
                Object data = ((AddressItem) clonedModel.list.get(i)).data;
                // Rows with null data, or whose entry gives no display name, are left out of the
                // result.
                if (data != null) {
                    String addressName = null;
                    if (data instanceof DaskAddressItemMobileOutput) {
                        addressName = ((DaskAddressItemMobileOutput) data).getDisplayName();
                    }
                    if (addressName != null && !"".equals(addressName)) {
                        // Upper-cases with the Turkish locale, so 'i' becomes the dotted capital,
                        // e.g. 'izmir' becomes 'İZMİR'; the match below is a case-sensitive
                        // contains against text as it is passed in.
                        addressName = addressName.toUpperCase(new Locale("tr", "TR"));
                    }
                    if (addressName != null && addressName.contains(text)) {
                        clonedModel.filteredList.add(this.items.get(i));
                        // lastSectionCode holds the code of the previous matching row, so
                        // consecutive matches sharing a code take the first branch.
                        if (lastSectionCode != null && lastSectionCode.equals(this.items.get(i).sectionCode)) {
                            this.items.get(i).showHeader = false;
                        } else {
                            String sectionCode = this.items.get(i).sectionCode;
                            lastSectionCode = sectionCode;
                            this.items.get(i).showHeader = false;
                        }
                    }
                }
            }
            return clonedModel;
        }
    }
}
