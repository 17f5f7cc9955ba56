/*
 * Shows a commercial debit card's attribute entries as a list, with the kind of list chosen by an
 * integer type. The sector kind (type 5) also gets a debounced text filter. applySavedData reads
 * the entries, the entry output and the type, and loadItems turns the entries into ComboItem rows
 * for the superclass list. RecyclerAdapterCallbacks picks a layout for each row, builds paging
 * requests from attributeOutput's offset and session key, and appends each later page into
 * attributeOutput. Search events go through refreshList and filterList, which rebuild the rows
 * from a filtered copy or from the full list. An activity result with request code 1106 and
 * RESULT_OK closes this screen with RESULT_OK.
 */
package com.solrotro.activity.accountsandproducts.commercialdebitcard;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseInputBean;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.dialog.ComboItem;
import com.solrotro.android.widget.GBButton;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.input.accountsandproducts.commercialdebitcard.CardInfoShowSectorFirmMerchantMobileInput;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeListMobileOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileModelOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitCardAttributeMobileOutput;
import com.solrotro.pfm.input.accountsandproducts.commercialdebitcard.DebitUpdateInfoSectorFirmMerchantParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AccountDetailNavigator;
import app.core.DebitCardSectorFirmMerchantService;
import app.core.EmptyStateModel;
import app.core.ListItemFactory;
import common.TextNormalizer;
import com.solrotro.android.bean.BaseGsonInput;

public class CommercialDebitSectorEditEntryActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Values 1 to 4 pick the permitted or restricted firm or member titles, and every other value
     * falls to the change-sector titles. Only 5 shows the search view, and values above 4 add a
     * header row.
     */
    int debitType;
    RecyclerView recyclerView;
    ViewGroup contentView;
    /**
     * Holds every entry loaded so far, because mapModel appends each new page here. filterList
     * always reads from this list and never replaces it with a filtered copy.
     */
    DebitCardAttributeMobileOutput attributeOutput;
    /**
     * Passed as the second argument to the superclass applySavedData and to the navigator when the
     * header button is tapped.
     */
    DebitCardAttributeMobileModelOutput entryOutput;
    /**
     * True while the rows show a filtered subset, so refreshList restores the full list only once
     * after the search text is emptied.
     */
    boolean filterActive = false;
    /**
     * The same list instance is cleared and refilled on every build rather than replaced.
     */
    List<ComboItem> items = new ArrayList<>();
    /**
     * Together with filterRunnable this debounces typing: each text change removes the pending run
     * before posting a new one.
     */
    Handler handler = new Handler();
    FilterRunnable filterRunnable = new FilterRunnable();
    /**
     * Stays null until createContentView runs, and the search handlers below dereference it
     * without a check.
     */
    SearchView searchView = null;

    @Override
    public final void applySavedData(BaseOutputBean model1, BaseOutputBean model2) {
        // model1 must be a DebitCardAttributeMobileOutput and model2 a
        // DebitUpdateInfoSectorFirmMerchantParams, otherwise these casts throw ClassCastException.
        this.attributeOutput = (DebitCardAttributeMobileOutput) model1;
        DebitUpdateInfoSectorFirmMerchantParams inputExtra = (DebitUpdateInfoSectorFirmMerchantParams) model2;
        this.entryOutput = inputExtra.entryOutput;
        // The title methods and createContentView read debitType, so any call before this line
        // sees 0, which gives the change-sector titles and a hidden search view.
        this.debitType = inputExtra.type;
        loadItems(this.attributeOutput.debitCardAttributeListOutput);
    }

    @Override
    public final String getDefaultTitle() {
        // Example: debitType 3 returns the permitted-member title, while 0, 5 or 6 all return the
        // change-sector title.
        if (this.debitType == 1) {
            return getResources().getString(R.string.activity_title_commercial_debit_permitted_firm);
        }
        int i = this.debitType;
        if (i == 2) {
            return getResources().getString(R.string.activity_title_commercial_debit_restricted_firm);
        }
        if (i == 3) {
            return getResources().getString(R.string.activity_title_commercial_debit_permitted_member);
        }
        if (i == 4) {
            return getResources().getString(R.string.activity_title_commercial_debit_restricted_member);
        }
        if (i == 5) {
            return getResources().getString(R.string.activity_title_commercial_debit_change_sector);
        }
        return getResources().getString(R.string.activity_title_commercial_debit_change_sector);
    }

    @Override
    public final String getCustomTitle() {
        // Mirrors getDefaultTitle's type-to-string mapping using page names, so a new type must be
        // added to both methods.
        if (this.debitType == 1) {
            return getResources().getString(R.string.page_name_commercial_debit_permitted_firm);
        }
        int i = this.debitType;
        if (i == 2) {
            return getResources().getString(R.string.page_name_commercial_debit_restricted_firm);
        }
        if (i == 3) {
            return getResources().getString(R.string.page_name_commercial_debit_permitted_member);
        }
        if (i == 4) {
            return getResources().getString(R.string.page_name_commercial_debit_restricted_member);
        }
        if (i == 5) {
            return getResources().getString(R.string.page_name_commercial_debit_change_sector);
        }
        return getResources().getString(R.string.page_name_commercial_debit_change_sector);
    }

    private void loadItems(List<DebitCardAttributeListMobileOutput> res) {
        buildItems(res);
        BaseRecyclerViewAdapter.ListContainerModel data = new BaseRecyclerViewAdapter.ListContainerModel(false, "", this.items, "");
        // Calls RecyclerViewListActivity's applySavedData, not this class's override, so loading
        // rows does not re-enter applySavedData. It hands over this activity's adapter callbacks
        // and entryOutput.
        super.applySavedData(new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs(new RecyclerAdapterCallbacks(), data), this.entryOutput);
    }

    private void buildItems(List<DebitCardAttributeListMobileOutput> result) {
        // A null result leaves items empty, so the list falls back to its empty state.
        this.items.clear();
        // Types above 4 get an edit header row before the entries
        if (this.debitType > 4 && result != null && result.size() > 0) {
            // The header is added only when there is at least one entry, so a filter with no
            // matches shows no header. ComboItem view type 1 marks the header and type 2 marks an
            // entry.
            this.items.add(new ComboItem(getResources().getString(R.string.header_title_edit), "", 1, 0));
        }
        if (result != null) {
            for (int i = 0; i < result.size(); i++) {
                // Example: for debitType 5 with two entries, items become header (type 1, 0),
                // entry (type 2, 1) and entry (type 2, 2). Entries are numbered from 1 even when
                // no header exists.
                this.items.add(new ComboItem(result.get(i).expValueName, "", 2, i + 1));
            }
        }
    }

    @Override
    public final View createContentView() {
        this.contentView = (ViewGroup) getLayoutInflater().inflate(R.layout.activity_content_commercial_debit_sector_firm_merchant_list, null);
        this.recyclerView = (RecyclerView) this.contentView.findViewById(R.id.recyclerView);
        SearchView searchView2 = (SearchView) this.contentView.findViewById(R.id.search_view);
        this.searchView = searchView2;
        // Only the sector list (type 5) is searchable
        if (this.debitType != 5) {
            searchView2.setVisibility(View.GONE);
            // Both branches move focus to the list, so the search field is not focused when the
            // screen opens.
            this.recyclerView.requestFocus();
        } else {
            searchView2.searchEditText.setHint(getResources().getString(R.string.search_debit_sector_placeholder));
            // Only type 5 registers this activity as the listener, so only it receives text and
            // search events and can ever run filterList.
            this.searchView.setiSearchViewListener(this);
            this.recyclerView.requestFocus();
        }
        initViews(this.contentView);
        return this.contentView;
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        return new EmptyStateModel(false, R.string.no_record_exists_msg, R.drawable.icon_credit_card_no_data_big, false);
    }

    /**
     * An inner class, so it can read the activity's attributeOutput, debitType and entryOutput
     * while binding rows and building requests.
     */
    final class RecyclerAdapterCallbacks extends BaseRecyclerViewAdapter.AdapterDelegate {
        public RecyclerAdapterCallbacks() {
        }

        public final class RowViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
            public RowViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate baseRecyclerViewAdapterIClickCallbacks, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener baseRecyclerViewAdapterIBindViewCallbacks) {
                super(view, baseRecyclerViewAdapterIClickCallbacks, baseRecyclerViewAdapterIBindViewCallbacks);
                // Rows themselves are made non-clickable, so only the header's button reacts to
                // taps.
                view.setClickable(false);
            }

            @Override
            public final void bindData(Context context, Object obj, int position, boolean isVisible, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
                if (obj instanceof ComboItem) {
                    ComboItem comboItem = (ComboItem) obj;
                    // In the header row the name text is blanked and the button shows the header
                    // title. Tapping it opens the update-sector service path with entryOutput.
                    if (comboItem.getViewType() == 1) {
                        TextView nameTextView = (GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.nameText);
                        GBButton valueButton = (GBButton) AppConnectInternal.findViewById(this.itemView, R.id.valueButton);
                        nameTextView.setText("");
                        valueButton.setText(comboItem.displayName);
                        valueButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                AppConnectInternal.collectButtonClickEvent(view);
                                // The navigator receives only a weak reference to this activity.
                                new AccountDetailNavigator(new WeakReference<>(CommercialDebitSectorEditEntryActivity.this)).launchServiceOrNavigate("cs//crds/operations/commercialdbtupdatesector", CommercialDebitSectorEditEntryActivity.this.entryOutput, false);
                            }
                        });
                    } else if (comboItem.getViewType() == 2) {
                        // Entry rows show the entry's expValueName and hide the arrow icon.
                        ImageView arrowImageView = (ImageView) AppConnectInternal.findViewById(this.itemView, R.id.iconImageView);
                        ((GBTextView) AppConnectInternal.findViewById(this.itemView, R.id.explanationText)).setText(comboItem.displayName);
                        arrowImageView.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public final ListItemFactory getLayoutForType(int viewType) {
            // Every view type gets the same list item factory.
            return new DebitCardSectorFirmMerchantService();
        }

        @Override
        public final int getItemLayoutId(int viewType) {
            // View type 1 uses the header-with-button layout, and every other type, including 0,
            // uses the entry row layout.
            if (viewType == 1) {
                return R.layout.row_type_commercial_debit_header_with_button;
            }
            return R.layout.row_type_debit_sector_firm_merchant_choose;
        }

        @Override
        public final int getViewTypeFor(int i, Object data) {
            if (data instanceof ComboItem) {
                return ((ComboItem) data).getViewType();
            }
            // Any non-ComboItem data maps to view type 0.
            return 0;
        }

        @Override
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate baseRecyclerViewAdapterIClickCallbacks, int viewType, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener baseRecyclerViewAdapterIBindViewCallbacks) {
            return new RowViewHolder(view, baseRecyclerViewAdapterIClickCallbacks, baseRecyclerViewAdapterIBindViewCallbacks);
        }

        @Override
        public final BaseGsonInput buildRequest(String methodName, String serviceApi) {
            // Builds the next-page request. The offset and session key come from attributeOutput,
            // which mapModel advances after each page, so the requests continue where the previous
            // page ended.
            CardInfoShowSectorFirmMerchantMobileInput result = new CardInfoShowSectorFirmMerchantMobileInput();
            result.currentOffset = CommercialDebitSectorEditEntryActivity.this.attributeOutput.currentOffset;
            result.sessionKey = CommercialDebitSectorEditEntryActivity.this.attributeOutput.sessionKey;
            result.firstRequest = false;
            result.type = CommercialDebitSectorEditEntryActivity.this.debitType;
            return result;
        }

        @Override
        public final EmptyStateModel getFallbackLayoutSpec() {
            return new EmptyStateModel(R.string.no_record_exists_msg, 0, false);
        }

        @Override
        public final EmptyStateModel getCustomLayoutSpec() {
            return new EmptyStateModel(true, R.string.debit_card_sector_not_found_search, R.drawable.icon_credit_card_no_data_big, false);
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModel(BaseOutputBean result, BaseRecyclerViewAdapter.ListContainerModel model) {
            DebitCardAttributeMobileOutput debitBaseListOutput = (DebitCardAttributeMobileOutput) result;
            // A null result returns the model unchanged. Otherwise the model's offset and hasMore
            // always update.
            if (debitBaseListOutput != null) {
                model.currentOffset = debitBaseListOutput.currentOffset;
                model.hasMore = debitBaseListOutput.hasMore;
                // New entries, offset and hasMore are copied into attributeOutput only for a
                // non-empty page. An empty page therefore leaves attributeOutput's paging state as
                // it was.
                if (debitBaseListOutput.debitCardAttributeListOutput != null && debitBaseListOutput.debitCardAttributeListOutput.size() > 0) {
                    CommercialDebitSectorEditEntryActivity.this.attributeOutput.debitCardAttributeListOutput.addAll(debitBaseListOutput.debitCardAttributeListOutput);
                    CommercialDebitSectorEditEntryActivity.this.attributeOutput.hasMore = debitBaseListOutput.hasMore;
                    CommercialDebitSectorEditEntryActivity.this.attributeOutput.currentOffset = debitBaseListOutput.currentOffset;
                }
            }
            return model;
        }

        @Override
        public final BaseRecyclerViewAdapter.ListContainerModel mapModelWithList(BaseOutputBean data, BaseRecyclerViewAdapter.ListContainerModel model, int count, ArrayList<Object> arrayList, int headerCount) {
            // Delegates unchanged to the base adapter's list mapping.
            return super.mapModelWithList(data, model, count, arrayList, headerCount);
        }
    }

    /**
     * Posted by onTextAfterChanged and run on the handler after the delay, so filtering starts
     * from the handler, not from the text callback.
     */
    final class FilterRunnable implements Runnable {
        private FilterRunnable() {
        }

        @Override
        public final void run() {
            CommercialDebitSectorEditEntryActivity.this.filterList();
        }
    }

    private void refreshList() {
        // Three cases: empty text with a filter active restores the full list and clears the flag;
        // empty text without a filter does nothing; any non-empty text re-filters.
        if (this.searchView.searchEditText.getText().toString().length() == 0 && this.filterActive) {
            this.filterActive = false;
            loadItems(this.attributeOutput.debitCardAttributeListOutput);
            setupList(this.contentView, this.listArgs);
        } else if (this.searchView.searchEditText.getText().toString().length() > 0) {
            filterList();
        }
    }

    private void filterList() {
        CharSequence structure = this.searchView.searchEditText.getText();
        if (structure == null || structure.toString().length() <= 0) {
            // With empty text the list is left as is and the search view's own onSearchConfirmed
            // is called instead.
            this.searchView.onSearchConfirmed();
            return;
        }
        // Both the query and each entry name pass through TextNormalizer, so the substring test
        // compares the same form. Example: a normalized query "ab" matches a normalized name "cab"
        // but not "a b".
        String query = TextNormalizer.normalize(structure.toString());
        ArrayList<DebitCardAttributeListMobileOutput> filterList = new ArrayList<>();
        for (int j = 0; j < this.attributeOutput.debitCardAttributeListOutput.size(); j++) {
            DebitCardAttributeListMobileOutput item = this.attributeOutput.debitCardAttributeListOutput.get(j);
            if (item != null) {
                String fieldVal = TextNormalizer.normalize(item.expValueName);
                // Null entries are skipped, as are names that normalize to null or an empty
                // string.
                if (fieldVal != null && !"".equals(fieldVal) && fieldVal.contains(query)) {
                    filterList.add(item);
                }
            }
        }
        // The flag is set before the rows are rebuilt, so a later refresh with empty text knows it
        // must restore the full list.
        this.filterActive = true;
        loadItems(filterList);
        // Re-binds the content view so that the rows rebuilt by loadItems are shown.
        setupList(this.contentView, this.listArgs);
    }

    @Override
    public final void onSearchConfirmed() {
        // onSearchConfirmed, onSearchCleared and onBackPressed2 all do the same thing: move focus
        // from the field to the list, then refresh by the current text.
        this.searchView.searchEditText.clearFocus();
        this.recyclerView.requestFocus();
        refreshList();
    }

    @Override
    public final void onTouched(View view, MotionEvent motionEvent) {
    }

    @Override
    public final void onTextBeforeChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextAfterChanged(Editable editable) {
        // Filter only after typing has paused for a second
        this.handler.removeCallbacks(this.filterRunnable);
        // Example: typing "abc" quickly cancels the runs posted for "a" and "b", so filterList
        // runs once, 1000 ms after "c".
        this.handler.postDelayed(this.filterRunnable, 1000);
    }

    @Override
    public final void onSearchCleared() {
        this.searchView.searchEditText.clearFocus();
        this.recyclerView.requestFocus();
        refreshList();
    }

    @Override
    public final void onBackPressed2() {
        this.searchView.searchEditText.clearFocus();
        this.recyclerView.requestFocus();
        refreshList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // On a non-OK result, a visible search view that still has text is marked as filtered
            // and its search is confirmed again.
            if (this.searchView.getVisibility() == View.VISIBLE && this.searchView.searchEditText.getText().toString().length() != 0) {
                this.filterActive = true;
                this.searchView.onSearchConfirmed();
            }
        } else if (requestCode == 1106) {
            // Only request code 1106 with RESULT_OK closes this screen, passing RESULT_OK back
            // with an empty Intent; other OK results are ignored.
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }
}
