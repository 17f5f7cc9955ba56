/*
 * Shows a searchable list of stocks, grouped by first letter, and returns the one the user taps.
 * applySavedData must run first. It stores the output data and transaction type. createContentView
 * then uses them to pick a layout and a list: either a sell list of portfolio holdings
 * (SellStockAdapter) or a buy list of all stocks (BuyStockAdapter), built by buildSellEntries or
 * buildBuyEntries. Both builders group stocks by upper-cased first character in the order of the
 * alphabet field, and they write each group's starting offset into the shared sectionIndexes table
 * that the buy adapter's fast-scroll index reads. Typing calls onTextAfterChanged, which runs the
 * adapter's filter for more than two characters and rebuilds a fresh adapter otherwise. A tap on a
 * stock row stores that stock in SessionStore, sets RESULT_OK and finishes.
 */
package com.solrotro.pfm.activity.trans.stocks.nsdq;

import app.core.NumberFormatter;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.StockSelectionPageInitializationParameters;
import com.solrotro.android.widget.IndexableListView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.base.BaseTransactionActivity;
import com.solrotro.pfm.output.investments.stock.nsdq.PortfolioStocksNsdqMobileOutput;
import com.solrotro.pfm.output.investments.stock.nsdq.StocksForBuySellNsdqMobileOutput;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.core.NoDataViews;
import app.core.CardSelectionKeys;
import app.core.SessionStore;
import app.core.RowTypeConstants;
import app.core.EmptyStateModel;

public class StockSelectionNsdqActivity extends BaseTransactionActivity implements SearchEditText.SearchViewKeyboardListener {
    /**
     * Declared as ListView, but in the buy branch of createContentView it holds the
     * IndexableListView from the indexable layout. Every branch of createContentView assigns it.
     */
    ListView listView;
    /**
     * Comes in from the page parameters as the current choice, which sell rows compare by stock
     * code to show a check mark. A tap replaces it with the tapped entry's data before the result
     * is returned.
     */
    public Object selectedObject;
    private LinearLayout noDataContainer;
    private View rootView;
    /**
     * Set in applySavedData. It is replaced from the adapter's own output whenever
     * onTextAfterChanged rebuilds the list for short input.
     */
    public StocksForBuySellNsdqMobileOutput outputData;
    /**
     * Compared with the entry literal and RowTypeConstants.stockBuyNsdq to choose the indexable
     * layout and to skip the sell warning in getContentConfig. The buy filter also reads it to
     * decide whether stock names are searched.
     */
    private String trxType = "";
    /**
     * Holds 26 letters, 10 digits and '#', 37 characters in all, which matches the length of
     * sectionIndexes. Its order sets the order of sections in both lists and the labels returned
     * by getSections.
     */
    private String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789#";
    // First list position of each alphabet section, used by the fast-scroll index
    private int[] sectionIndexes = new int[37];

    /**
     * Touch events from the search view are ignored here.
     */
    @Override
    public final void onTouched(View v, MotionEvent event) {
    }

    @Override
    public final String getDefaultTitle() {
        return getResources().getString(R.string.stock_selection_header);
    }

    /**
     * var1 must be a StocksForBuySellNsdqMobileOutput and var2 a
     * StockSelectionPageInitializationParameters, or the casts throw. createContentView and
     * getContentConfig choose their behavior from outputData and trxType set here.
     */
    @Override
    public final void applySavedData(BaseOutputBean var1, BaseOutputBean var2) {
        this.outputData = (StocksForBuySellNsdqMobileOutput) var1;
        StockSelectionPageInitializationParameters pageInit = (StockSelectionPageInitializationParameters) var2;
        this.selectedObject = pageInit.selectedObject;
        this.trxType = pageInit.trxType;
    }

    @Override
    public final View createContentView() {
        // Only the entry literal and stockBuyNsdq get the indexable layout. Any other type,
        // including the empty default, gets the plain list layout.
        if (!("cs//invst/stocksbuysell/entrynsdq".equals(this.trxType) || RowTypeConstants.stockBuyNsdq.equals(this.trxType))) {
            this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_stocks_list_view, null);
        } else {
            this.rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.activity_content_stocks_indexable_list_view, null);
        }
        // The sell list is checked first, so a non-empty portfolio list wins over buy data
        // whatever trxType says. In each branch the no-data view is added once, and only its
        // visibility changes later.
        if (this.outputData != null && this.outputData.portfolioStocksMobile != null && this.outputData.portfolioStocksMobile.portfolioStocksList != null && this.outputData.portfolioStocksMobile.portfolioStocksList.size() > 0) {
            ArrayList sellableStockList = buildSellEntries(this.outputData);
            this.listView = (ListView) AppConnectInternal.findViewById(this.rootView, R.id.listView);
            this.noDataContainer = (LinearLayout) AppConnectInternal.findViewById(this.rootView, R.id.noDataContainer);
            this.noDataContainer.addView(NoDataViews.createNoData(this, R.drawable.no_data_hesaplar, R.string.no_record_exists_msg));
            this.noDataContainer.setVisibility(View.GONE);
            this.listView.setAdapter(new SellStockAdapter(this, sellableStockList, this.outputData));
            this.listView.setLongClickable(false);
        } else if (this.outputData == null || this.outputData.buyStocksModel == null || this.outputData.buyStocksModel.allStocks == null || this.outputData.buyStocksModel.allStocks.size() <= 0) {
            this.listView = (ListView) AppConnectInternal.findViewById(this.rootView, R.id.listView);
            this.noDataContainer = (LinearLayout) AppConnectInternal.findViewById(this.rootView, R.id.noDataContainer);
            this.listView.setVisibility(View.GONE);
            this.noDataContainer.addView(NoDataViews.createNoData(this, R.drawable.no_data_hesaplar, R.string.no_record_exists_msg));
            this.noDataContainer.setVisibility(View.VISIBLE);
        } else {
            ArrayList<IndexedStockEntry> buyableStockList = buildBuyEntries(this.outputData);
            BuyStockAdapter buyStockAdapter = new BuyStockAdapter(this, buyableStockList, this.outputData);
            // The cast relies on the view under R.id.listView in the inflated layout being an
            // IndexableListView.
            this.listView = (IndexableListView) AppConnectInternal.findViewById(this.rootView, R.id.listView);
            this.noDataContainer = (LinearLayout) AppConnectInternal.findViewById(this.rootView, R.id.noDataContainer);
            this.noDataContainer.addView(NoDataViews.createNoData(this, R.drawable.no_data_hesaplar, R.string.no_record_exists_msg));
            this.noDataContainer.setVisibility(View.GONE);
            this.listView.setAdapter(buyStockAdapter);
            // Fast scroll uses BuyStockAdapter's SectionIndexer methods, which read the
            // sectionIndexes just filled by buildBuyEntries.
            this.listView.setFastScrollEnabled(true);
            this.listView.setLongClickable(false);
        }
        // The search view may be absent from the inflated layout, hence the null check. When
        // present, the activity itself receives its text callbacks.
        SearchView search_input_edit_text = (SearchView) AppConnectInternal.findViewById(this.rootView, R.id.search_input_edit_text);
        if (search_input_edit_text != null) {
            search_input_edit_text.searchEditText.setHint(R.string.stocks_search_input_text_view_hint_ext);
            search_input_edit_text.setiSearchViewListener(this);
        }
        if (this.listView != null) {
            this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    // Positions index filteredEntries, so after filtering a tap maps to the shown
                    // entry, not to the full list.
                    IndexedStockEntry selectedObject = null;
                    if (adapterView.getAdapter() instanceof SellStockAdapter) {
                        List<IndexedStockEntry> list = ((SellStockAdapter) adapterView.getAdapter()).filteredEntries;
                        if (list != null) {
                            selectedObject = list.get(position);
                        }
                        // Buy-list header rows have sectionStart true and null data, so they fail
                        // this test and the tap is ignored. Sell-list section starts carry stock
                        // data and stay selectable, as do filtered buy rows that the filter marked
                        // as section starts.
                        if (selectedObject != null && (!selectedObject.sectionStart || selectedObject.data != null)) {
                            StockSelectionNsdqActivity.this.selectedObject = selectedObject.data;
                        } else {
                            return;
                        }
                    } else if (adapterView.getAdapter() instanceof BuyStockAdapter) {
                        List<IndexedStockEntry> list2 = ((BuyStockAdapter) adapterView.getAdapter()).filteredEntries;
                        if (list2 != null) {
                            selectedObject = list2.get(position);
                        }
                        if (selectedObject != null && (!selectedObject.sectionStart || selectedObject.data != null)) {
                            StockSelectionNsdqActivity.this.selectedObject = selectedObject.data;
                        } else {
                            return;
                        }
                    }
                    // The caller reads the choice from SessionStore under SELECTED_OBJECT. It is
                    // stored before setResult(RESULT_OK), which is RESULT_OK, and before finishing.
                    SessionStore.put(CardSelectionKeys.SELECTED_ITEM, StockSelectionNsdqActivity.this.selectedObject);
                    StockSelectionNsdqActivity.this.setResult(RESULT_OK);
                    ((InputMethodManager) StockSelectionNsdqActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(StockSelectionNsdqActivity.this.listView.getWindowToken(), 0);
                    // The keyboard is hidden first, through the list's window token, so it is not
                    // left open when the activity closes.
                    StockSelectionNsdqActivity.this.finish();
                }
            });
        }
        return this.rootView;
    }

    private ArrayList<IndexedStockEntry> buildBuyEntries(StocksForBuySellNsdqMobileOutput outputData) {
        ArrayList<IndexedStockEntry> sectionables;
        // Clears the shared table first. The merge below then sets every index from 1 to 36, while
        // index 0 stays 0 because the first section always starts at position 0.
        int x = 0;
        while (x < this.sectionIndexes.length) {
            this.sectionIndexes[x] = 0;
            x++;
        }
        // Creates one empty list per alphabet character, keyed by that character as a string, so
        // each stock's group can be looked up by its first character.
        HashMap<String, ArrayList<IndexedStockEntry>> nsdqItemsList = new HashMap<>();
        for (int i = 0; i < this.alphabet.length(); i++) {
            nsdqItemsList.put(String.valueOf(this.alphabet.charAt(i)), new ArrayList());
        }
        if (outputData == null || outputData.buyStocksModel == null || outputData.buyStocksModel.allStocks == null || outputData.buyStocksModel.allStocks.size() <= 0) {
            // Null when there is no buy data. createContentView calls this only after finding the
            // buy list non-empty, and onTextAfterChanged passes the output the buy adapter was
            // built with.
            sectionables = null;
        } else {
            sectionables = new ArrayList();
            List<PortfolioStocksNsdqMobileOutput> buyableStockList = outputData.buyStocksModel.allStocks;
            for (int i2 = 0; i2 < buyableStockList.size(); i2++) {
                String stockCode = buyableStockList.get(i2).stockCode;
                // The key is the upper-cased first character, so "aaa" and "AAA" share group A,
                // while sectionLetter below keeps the character as written. A first character
                // outside the alphabet finds no list; it gets a new list under its own key, which
                // the merge loop never visits.
                ArrayList<IndexedStockEntry> sectionEntries = nsdqItemsList.get(String.valueOf(stockCode.charAt(0)).toUpperCase());
                // The first stock of a group adds two entries, both with position 0: a header with
                // null data that shows the letter, then the stock itself.
                if (sectionEntries == null || sectionEntries.size() <= 0) {
                    ArrayList<IndexedStockEntry> entries = new ArrayList<>();
                    IndexedStockEntry indexedStockEntry = new IndexedStockEntry();
                    indexedStockEntry.position = 0;
                    indexedStockEntry.sectionStart = true;
                    indexedStockEntry.data = null;
                    indexedStockEntry.sectionLetter = String.valueOf(stockCode.charAt(0));
                    entries.add(indexedStockEntry);
                    IndexedStockEntry indexedStockEntry2 = new IndexedStockEntry();
                    indexedStockEntry2.position = 0;
                    indexedStockEntry2.sectionStart = false;
                    indexedStockEntry2.data = buyableStockList.get(i2);
                    indexedStockEntry2.sectionLetter = String.valueOf(stockCode.charAt(0));
                    entries.add(indexedStockEntry2);
                    nsdqItemsList.put(String.valueOf(stockCode.charAt(0)).toUpperCase(), entries);
                } else {
                    IndexedStockEntry indexedStockEntry3 = new IndexedStockEntry();
                    // Later stocks get the group's size before adding. In a group [header, AAA],
                    // the next stock ABC gets position 2.
                    indexedStockEntry3.position = sectionEntries.size();
                    indexedStockEntry3.sectionLetter = String.valueOf(stockCode.charAt(0));
                    indexedStockEntry3.data = buyableStockList.get(i2);
                    sectionEntries.add(indexedStockEntry3);
                    nsdqItemsList.put(String.valueOf(stockCode.charAt(0)).toUpperCase(), sectionEntries);
                }
            }
        }
        // Concatenates the groups in alphabet order and records where each one starts. Example
        // with AAA, ABC and MNO: group A holds three entries and group M two, so sections B
        // through M all start at 3 and N through # at 5, with sectionIndexes[12] for M equal to 3.
        // An empty section thus points at the next non-empty section's start, or at the end.
        for (int i3 = 0; i3 < this.alphabet.length(); i3++) {
            ArrayList<IndexedStockEntry> arrayList = nsdqItemsList.get(String.valueOf(this.alphabet.charAt(i3)));
            if (i3 > 0) {
                this.sectionIndexes[this.alphabet.indexOf(this.alphabet.charAt(i3))] = sectionables.size();
            }
            for (int x2 = 0; x2 < arrayList.size(); x2++) {
                sectionables.add(arrayList.get(x2));
            }
        }
        return sectionables;
    }

    /**
     * Uses the same grouping as buildBuyEntries but without separate header rows: the first stock
     * of each group is itself marked sectionStart and carries its data. It does not clear
     * sectionIndexes, yet its merge overwrites indexes 1 to 36 of the same table. Returns null
     * when there are no holdings.
     */
    private ArrayList<IndexedStockEntry> buildSellEntries(StocksForBuySellNsdqMobileOutput outputData) {
        ArrayList<IndexedStockEntry> sellEntries = null;
        if (!(outputData == null || outputData.portfolioStocksMobile == null || outputData.portfolioStocksMobile.portfolioStocksList == null || outputData.portfolioStocksMobile.portfolioStocksList.size() <= 0)) {
            sellEntries = new ArrayList<>();
            List<PortfolioStocksNsdqMobileOutput> sellableStockList = outputData.portfolioStocksMobile.portfolioStocksList;
            HashMap<String, ArrayList<IndexedStockEntry>> nsdqItemsList = new HashMap<>();
            for (int i = 0; i < this.alphabet.length(); i++) {
                nsdqItemsList.put(String.valueOf(this.alphabet.charAt(i)), new ArrayList());
            }
            for (int i2 = 0; i2 < sellableStockList.size(); i2++) {
                String stockCode = sellableStockList.get(i2).stockCode;
                ArrayList<IndexedStockEntry> sectionEntries = nsdqItemsList.get(String.valueOf(stockCode.charAt(0)).toUpperCase());
                if (sectionEntries == null || sectionEntries.size() <= 0) {
                    ArrayList<IndexedStockEntry> entries = new ArrayList<>();
                    IndexedStockEntry indexedStockEntry = new IndexedStockEntry();
                    indexedStockEntry.position = 0;
                    indexedStockEntry.sectionStart = true;
                    indexedStockEntry.data = sellableStockList.get(i2);
                    indexedStockEntry.sectionLetter = String.valueOf(stockCode.charAt(0));
                    entries.add(indexedStockEntry);
                    nsdqItemsList.put(String.valueOf(stockCode.charAt(0)).toUpperCase(), entries);
                } else {
                    IndexedStockEntry indexedStockEntry2 = new IndexedStockEntry();
                    indexedStockEntry2.position = sectionEntries.size();
                    indexedStockEntry2.sectionLetter = String.valueOf(stockCode.charAt(0));
                    indexedStockEntry2.data = sellableStockList.get(i2);
                    sectionEntries.add(indexedStockEntry2);
                    nsdqItemsList.put(String.valueOf(stockCode.charAt(0)).toUpperCase(), sectionEntries);
                }
            }
            // Example with holdings AAA and ABB: the result is [AAA as section start, ABB], and
            // sections B through # all get offset 2.
            for (int i3 = 0; i3 < this.alphabet.length(); i3++) {
                ArrayList<IndexedStockEntry> arrayList = nsdqItemsList.get(String.valueOf(this.alphabet.charAt(i3)));
                if (i3 > 0) {
                    this.sectionIndexes[this.alphabet.indexOf(this.alphabet.charAt(i3))] = sellEntries.size();
                }
                for (int x = 0; x < arrayList.size(); x++) {
                    sellEntries.add(arrayList.get(x));
                }
            }
        }
        return sellEntries;
    }

    /**
     * This and the other empty search callbacks below do nothing here; only onTextAfterChanged
     * reacts to typing.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void onTextBeforeChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextAfterChanged(Editable s) {
        // Input longer than two characters goes through the adapter's filter. Shorter input,
        // including a cleared box, rebuilds the full list with a new adapter, so "ab" shows every
        // stock and "abc" filters. The rebuild creates fresh entries, which restores the
        // sectionStart flags that filtering rewrote on the old ones, and it also refills
        // sectionIndexes.
        if (s != null && this.listView != null) {
            String filter = s.toString();
            if (filter.length() > 2) {
                // Both adapter classes here implement Filterable, so the cast holds for either
                // list.
                if (this.listView.getAdapter() != null && ((Filterable) this.listView.getAdapter()).getFilter() != null) {
                    ((Filterable) this.listView.getAdapter()).getFilter().filter(filter);
                }
            } else if (this.listView.getAdapter() != null && (this.listView.getAdapter() instanceof SellStockAdapter)) {
                // The source is the output this adapter was built with, and outputData is pointed
                // at the same object.
                ArrayList<IndexedStockEntry> sellableStockList = buildSellEntries(((SellStockAdapter) this.listView.getAdapter()).output);
                this.outputData = ((SellStockAdapter) this.listView.getAdapter()).output;
                SellStockAdapter sellStockAdapter = new SellStockAdapter(this, sellableStockList, this.outputData);
                this.listView.setVisibility(View.VISIBLE);
                this.noDataContainer.setVisibility(View.GONE);
                this.listView.setAdapter(sellStockAdapter);
            } else if (this.listView.getAdapter() == null || !(this.listView.getAdapter() instanceof BuyStockAdapter)) {
                this.listView.setVisibility(View.GONE);
                this.noDataContainer.setVisibility(View.VISIBLE);
            } else {
                ArrayList<IndexedStockEntry> buyableStockList = buildBuyEntries(((BuyStockAdapter) this.listView.getAdapter()).output);
                this.outputData = ((BuyStockAdapter) this.listView.getAdapter()).output;
                BuyStockAdapter buyStockAdapter = new BuyStockAdapter(this, buyableStockList, this.outputData);
                this.listView.setVisibility(View.VISIBLE);
                this.noDataContainer.setVisibility(View.GONE);
                this.listView.setAdapter(buyStockAdapter);
            }
        }
    }

    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onBackPressed2() {
    }

    @Override
    public final EmptyStateModel getContentConfig() {
        // Only for types other than the two buy types. The warning flag is true when the portfolio
        // object exists but its list is null or empty, so a null outputData or a missing portfolio
        // object gives false. Buy types get null.
        if (!("cs//invst/stocksbuysell/entrynsdq".equals(this.trxType) || RowTypeConstants.stockBuyNsdq.equals(this.trxType))) {
            boolean warningStatus = this.outputData != null && this.outputData.portfolioStocksMobile != null && (this.outputData.portfolioStocksMobile.portfolioStocksList == null || (this.outputData.portfolioStocksMobile.portfolioStocksList != null && this.outputData.portfolioStocksMobile.portfolioStocksList.size() == 0));
            return new EmptyStateModel(warningStatus, R.string.warning_stock_sellable_exist, R.drawable.no_data_accounts, false);
        }
        return null;
    }

    // Lower-cases and maps Turkish letters to ASCII so searches ignore them
    static String normalizeSearchText(String s) {
        return s != null && !"".equals(s)
                ? s.replace('\u0130', 'i').toLowerCase(Locale.US).replace('\u00e7', 'c').replace('\u0131', 'i')
                .replace('\u00fc', 'u').replace('\u011f', 'g').replace('\u00f6', 'o').replace('\u015f', 's').trim() : s;
    }

    /**
     * data is the stock object, or null for a buy-list header row. position is the entry's index
     * within its letter group at build time.
     */
    class StockEntry {
        protected Object data;
        protected int position;

        private StockEntry() {
        }
    }

    /**
     * Adds the group letter as written in the stock code, and whether the row shows that letter as
     * a section title. The filters rewrite sectionStart in place.
     */
    final class IndexedStockEntry extends StockEntry {
        String sectionLetter;
        boolean sectionStart;

        private IndexedStockEntry() {
            super();
        }
    }

    /**
     * Holds the full built list in allEntries and the shown subset in filteredEntries. getCount,
     * getItem and getView read only filteredEntries, so the list passed to the ArrayAdapter
     * constructor is not what decides the rows shown.
     */
    final class BuyStockAdapter extends ArrayAdapter implements Filterable, SectionIndexer {
        private BuyStockFilter filter;
        StocksForBuySellNsdqMobileOutput output;
        List<IndexedStockEntry> allEntries;
        List<IndexedStockEntry> filteredEntries;
        private LayoutInflater inflater;

        public BuyStockAdapter(Context context, List<IndexedStockEntry> entries, StocksForBuySellNsdqMobileOutput item) {
            super(context, R.layout.row_type_stock_item_for_buy, entries);
            this.output = item;
            this.allEntries = entries;
            // A separate copy, so replacing it in publishResults leaves allEntries whole for the
            // next filter pass.
            this.filteredEntries = new ArrayList();
            this.filteredEntries.addAll(entries);
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public final int getCount() {
            return this.filteredEntries == null ? 0 : this.filteredEntries.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.filteredEntries != null ? this.filteredEntries.get(position) : null;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            IndexedStockEntry indexedStockEntry = null;
            // Reuses a recycled row when one is given, which is why the visibility of the value
            // part and of the title is set on every call.
            View sectionTitle = convertView == null ? this.inflater.inflate(R.layout.row_type_stock_item_for_buy, null) : convertView;
            IndexedStockEntry dummy = this.filteredEntries != null ? this.filteredEntries.get(position) : null;
            if (this.filteredEntries != null) {
                indexedStockEntry = this.filteredEntries.get(position);
            }
            // Header rows have null data. For them the value part is hidden, and the code and name
            // views are left as they were.
            PortfolioStocksNsdqMobileOutput item = (PortfolioStocksNsdqMobileOutput) indexedStockEntry.data;
            TextView sectionTitleTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.sectionTitleTextView);
            TextView stockCode = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_code_for_buy);
            TextView stockName = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_name_for_buy);
            if (item == null) {
                ((LinearLayout) AppConnectInternal.findViewById(sectionTitle, R.id.buy_value_part)).setVisibility(View.GONE);
            } else {
                ((LinearLayout) AppConnectInternal.findViewById(sectionTitle, R.id.buy_value_part)).setVisibility(View.VISIBLE);
                stockCode.setText(item.stockCode);
                stockName.setText(item.stockName.trim());
            }
            // sectionStart decides the title. A header row, or in a filtered list the first match
            // of each letter, shows its letter above the row.
            if (dummy.sectionStart) {
                sectionTitleTextView.setVisibility(View.VISIBLE);
                sectionTitleTextView.setText(dummy.sectionLetter);
            } else {
                sectionTitleTextView.setVisibility(View.GONE);
                sectionTitleTextView.setText("");
            }
            return sectionTitle;
        }

        @Override
        public final Object[] getSections() {
            // Returns 37 single-character labels in alphabet order, so index i here matches index
            // i in sectionIndexes.
            String[] sections = new String[StockSelectionNsdqActivity.this.alphabet.length()];
            for (int i = 0; i < StockSelectionNsdqActivity.this.alphabet.length(); i++) {
                sections[i] = String.valueOf(StockSelectionNsdqActivity.this.alphabet.charAt(i));
            }
            return sections;
        }

        @Override
        public final int getSectionForPosition(int position) {
            // Returns 0 for every position.
            return 0;
        }

        @Override
        public final int getPositionForSection(int sectionIndex) {
            // Reads the shared table, which holds offsets into the full list from the last build,
            // not into a filtered result.
            return StockSelectionNsdqActivity.this.sectionIndexes[sectionIndex];
        }

        @Override
        public final Filter getFilter() {
            // Created on first use and reused for every later filter call.
            if (this.filter == null) {
                this.filter = new BuyStockFilter();
            }
            return this.filter;
        }

        final class BuyStockFilter extends Filter {
            private BuyStockFilter() {
            }

            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                String sectionLetterTmp = null;
                if (BuyStockAdapter.this.allEntries != null) {
                    FilterResults results = new FilterResults();
                    results.values = BuyStockAdapter.this.allEntries;
                    results.count = BuyStockAdapter.this.allEntries.size();
                    if (constraint != null && constraint.toString().length() > 0) {
                        String s = normalizeSearchText(constraint.toString());
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < BuyStockAdapter.this.allEntries.size(); i++) {
                            // Header entries have null data and are skipped, so a filtered buy
                            // list holds only stock rows.
                            PortfolioStocksNsdqMobileOutput stock = (PortfolioStocksNsdqMobileOutput) BuyStockAdapter.this.allEntries.get(i).data;
                            if (stock != null) {
                                String code = normalizeSearchText(stock.stockCode);
                                String name = normalizeSearchText(stock.stockName);
                                if (code != null) {
                                    // Three match rules apply. For stockBuyNsdq, the normalized
                                    // code or name must contain the text. Otherwise a stock with
                                    // warrantStockInd "Y" is matched on code alone, and any other
                                    // stock on code or name.
                                    if (RowTypeConstants.stockBuyNsdq.equals(StockSelectionNsdqActivity.this.trxType)) {
                                        if (code.contains(s) || name.contains(s)) {
                                            arrayList.add(BuyStockAdapter.this.allEntries.get(i));
                                            // Marks the first match of each letter as a section
                                            // start and later ones as not, writing into the shared
                                            // entries. Letters arrive in order because allEntries
                                            // is already grouped. Example: matches AAA, ABC and
                                            // MNO get true, false and true.
                                            if (sectionLetterTmp == null || !sectionLetterTmp.equals(BuyStockAdapter.this.allEntries.get(i).sectionLetter)) {
                                                sectionLetterTmp = BuyStockAdapter.this.allEntries.get(i).sectionLetter;
                                                BuyStockAdapter.this.allEntries.get(i).sectionStart = true;
                                            } else {
                                                BuyStockAdapter.this.allEntries.get(i).sectionStart = false;
                                            }
                                        }
                                    } else if (stock.warrantStockInd.equals("Y")) {
                                        if (code.contains(s)) {
                                            arrayList.add(BuyStockAdapter.this.allEntries.get(i));
                                            if (sectionLetterTmp == null || !sectionLetterTmp.equals(BuyStockAdapter.this.allEntries.get(i).sectionLetter)) {
                                                sectionLetterTmp = BuyStockAdapter.this.allEntries.get(i).sectionLetter;
                                                BuyStockAdapter.this.allEntries.get(i).sectionStart = true;
                                            } else {
                                                BuyStockAdapter.this.allEntries.get(i).sectionStart = false;
                                            }
                                        }
                                    } else if (code.contains(s) || name.contains(s)) {
                                        arrayList.add(BuyStockAdapter.this.allEntries.get(i));
                                        if (sectionLetterTmp == null || !sectionLetterTmp.equals(BuyStockAdapter.this.allEntries.get(i).sectionLetter)) {
                                            sectionLetterTmp = BuyStockAdapter.this.allEntries.get(i).sectionLetter;
                                            BuyStockAdapter.this.allEntries.get(i).sectionStart = true;
                                        } else {
                                            BuyStockAdapter.this.allEntries.get(i).sectionStart = false;
                                        }
                                    }
                                }
                            }
                        }
                        // The full list in results is replaced only when a constraint was given.
                        results.count = arrayList.size();
                        results.values = arrayList;
                    }
                    return results;
                }
                return null;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null) {
                    // After both notifications, an empty or null result swaps to the no-data view,
                    // and any other result shows the list again through showList.
                    BuyStockAdapter.this.filteredEntries = (ArrayList) results.values;
                    BuyStockAdapter.this.notifyDataSetChanged();
                    BuyStockAdapter.this.notifyDataSetInvalidated();
                    if (BuyStockAdapter.this.filteredEntries == null || BuyStockAdapter.this.filteredEntries.size() <= 0) {
                        StockSelectionNsdqActivity.this.noDataContainer.setVisibility(View.VISIBLE);
                        StockSelectionNsdqActivity.this.listView.setVisibility(View.GONE);
                        return;
                    }
                    StockSelectionNsdqActivity.showList(StockSelectionNsdqActivity.this);
                    return;
                }
                StockSelectionNsdqActivity.this.noDataContainer.setVisibility(View.VISIBLE);
                StockSelectionNsdqActivity.this.listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same structure as BuyStockAdapter but without SectionIndexer, so it never reads
     * sectionIndexes. Its rows show holding figures and a check mark for the current choice.
     */
    final class SellStockAdapter extends ArrayAdapter implements Filterable {
        private SellStockFilter filter;
        List<IndexedStockEntry> allEntries;
        StocksForBuySellNsdqMobileOutput output;
        List<IndexedStockEntry> filteredEntries;
        private LayoutInflater inflater;

        public SellStockAdapter(Context context, List<IndexedStockEntry> entries, StocksForBuySellNsdqMobileOutput item) {
            super(context, R.layout.row_type_stock_item_for_sell_nsdq, entries);
            this.allEntries = entries;
            this.output = item;
            this.filteredEntries = new ArrayList();
            this.filteredEntries.addAll(entries);
            this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        }

        @Override
        public final int getCount() {
            return this.filteredEntries == null ? 0 : this.filteredEntries.size();
        }

        @Override
        public final Object getItem(int position) {
            return this.filteredEntries != null ? this.filteredEntries.get(position) : null;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            IndexedStockEntry indexedStockEntry = null;
            View sectionTitle = convertView == null ? this.inflater.inflate(R.layout.row_type_stock_item_for_sell_nsdq, null) : convertView;
            IndexedStockEntry dummy = this.filteredEntries != null ? this.filteredEntries.get(position) : null;
            if (this.filteredEntries != null) {
                indexedStockEntry = this.filteredEntries.get(position);
            }
            // Every entry from buildSellEntries carries stock data, section starts included, so
            // stockItem is not null for them.
            PortfolioStocksNsdqMobileOutput stockItem = (PortfolioStocksNsdqMobileOutput) indexedStockEntry.data;
            TextView sectionTitleTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.sectionTitleTextView);
            TextView stockCodeTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_code_for_sell);
            TextView stockBuyPriceLabelTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_buy_price);
            TextView stockBuyPriceTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_buy_price_value);
            TextView totalCountTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_count_value);
            TextView meanPriceTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_average_cost_value);
            TextView currencyTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_average_cost_currency);
            TextView profLossAmountTextView = (TextView) AppConnectInternal.findViewById(sectionTitle, R.id.stock_profit_lost_value);
            if (dummy.sectionStart) {
                sectionTitleTextView.setVisibility(View.VISIBLE);
                sectionTitleTextView.setText(dummy.sectionLetter);
            } else {
                sectionTitleTextView.setVisibility(View.GONE);
                sectionTitleTextView.setText("");
            }
            stockCodeTextView.setText(stockItem.stockCode);
            stockBuyPriceLabelTextView.setText(StockSelectionNsdqActivity.this.getResources().getString(R.string.stocks_sell_row_buy_price));
            // Formats the last price with three decimals and the net change ratio with two, joined
            // as "price TL / ratio".
            stockBuyPriceTextView.setText(new StringBuilder().append(NumberFormatter.format(stockItem.lastPrice, "###,###,###,###,##0.000")).append(" ").append("TL").append(" / ").append(NumberFormatter.format(stockItem.netChangeRatio, "###,###,###,###,##0.00")).toString());
            // Shows the portfolio count with three decimals and the sellable count with a
            // no-decimal pattern and RoundingMode.FLOOR, so a fractional sellable count is shown
            // rounded down.
            totalCountTextView.setText(new StringBuilder().append(NumberFormatter.format(stockItem.totalPortCount, "###,###,###,###,##0.000")).append(" / ").append(NumberFormatter.format(stockItem.totalCanSellCount, "###,###,###,###,##0", RoundingMode.FLOOR)).toString());
            meanPriceTextView.setText(NumberFormatter.format(stockItem.unitCost, "###,###,###,###,##0.00"));
            currencyTextView.setText("TL");
            profLossAmountTextView.setText(NumberFormatter.format(stockItem.profLossAmnt, "###,###,###,###,##0.00"));
            ImageView checkImageView = (ImageView) AppConnectInternal.findViewById(sectionTitle, R.id.trans_accunts_selected);
            // The check mark shows only when the current choice is a holding with the same stock
            // code. INVISIBLE rather than GONE keeps the space the mark takes in the row.
            if (StockSelectionNsdqActivity.this.selectedObject == null || !(StockSelectionNsdqActivity.this.selectedObject instanceof PortfolioStocksNsdqMobileOutput) || !((PortfolioStocksNsdqMobileOutput) StockSelectionNsdqActivity.this.selectedObject).stockCode.equals(stockItem.stockCode)) {
                checkImageView.setVisibility(View.INVISIBLE);
            } else {
                checkImageView.setVisibility(View.VISIBLE);
            }
            return sectionTitle;
        }

        @Override
        public final Filter getFilter() {
            if (this.filter == null) {
                this.filter = new SellStockFilter();
            }
            return this.filter;
        }

        final class SellStockFilter extends Filter {
            private SellStockFilter() {
            }

            @Override
            protected final FilterResults performFiltering(CharSequence constraint) {
                String sectionLetterTmp = null;
                if (SellStockAdapter.this.allEntries != null) {
                    FilterResults results = new FilterResults();
                    results.values = SellStockAdapter.this.allEntries;
                    results.count = SellStockAdapter.this.allEntries.size();
                    if (constraint != null && constraint.toString().length() > 0) {
                        String s = normalizeSearchText(constraint.toString());
                        ArrayList arrayList = new ArrayList();
                        for (int i = 0; i < SellStockAdapter.this.allEntries.size(); i++) {
                            PortfolioStocksNsdqMobileOutput stock = (PortfolioStocksNsdqMobileOutput) SellStockAdapter.this.allEntries.get(i).data;
                            if (stock != null) {
                                String code = normalizeSearchText(stock.stockCode);
                                String name = normalizeSearchText("");
                                if (code != null && (code.contains(s) || name.contains(s))) {
                                    arrayList.add(SellStockAdapter.this.allEntries.get(i));
                                    // As in the buy filter, the first match of each letter becomes
                                    // the section start, so its letter title shows above it.
                                    if (sectionLetterTmp == null || !sectionLetterTmp.equals(SellStockAdapter.this.allEntries.get(i).sectionLetter)) {
                                        sectionLetterTmp = SellStockAdapter.this.allEntries.get(i).sectionLetter;
                                        SellStockAdapter.this.allEntries.get(i).sectionStart = true;
                                    } else {
                                        SellStockAdapter.this.allEntries.get(i).sectionStart = false;
                                    }
                                }
                            }
                        }
                        results.count = arrayList.size();
                        results.values = arrayList;
                    }
                    return results;
                }
                return null;
            }

            @Override
            protected final void publishResults(CharSequence constraint, FilterResults results) {
                // Follows the same publishing steps as the buy filter: swap in the result, notify,
                // then toggle between the list and the no-data view.
                if (results != null) {
                    SellStockAdapter.this.filteredEntries = (ArrayList) results.values;
                    SellStockAdapter.this.notifyDataSetChanged();
                    SellStockAdapter.this.notifyDataSetInvalidated();
                    if (SellStockAdapter.this.filteredEntries == null || SellStockAdapter.this.filteredEntries.size() <= 0) {
                        StockSelectionNsdqActivity.this.noDataContainer.setVisibility(View.VISIBLE);
                        StockSelectionNsdqActivity.this.listView.setVisibility(View.GONE);
                        return;
                    }
                    StockSelectionNsdqActivity.showList(StockSelectionNsdqActivity.this);
                    return;
                }
                StockSelectionNsdqActivity.this.noDataContainer.setVisibility(View.VISIBLE);
                StockSelectionNsdqActivity.this.listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Both filters call this after publishing a non-empty result.
     */
    static void showList(StockSelectionNsdqActivity activity) {
        activity.noDataContainer.setVisibility(View.GONE);
        activity.listView.setVisibility(View.VISIBLE);
    }
}
