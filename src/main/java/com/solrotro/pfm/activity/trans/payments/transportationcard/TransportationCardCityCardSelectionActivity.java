/*
 * Lets the user pick one city or city-card entry from a list of ComboOutputData handed in through
 * page initialization parameters, and returns it to the caller. applySavedData loads the list, the
 * preselected entry and the onlyCitySelection flag, and builds the adapter arguments around
 * FirmListHandler. createContentView then inflates the layout and sets up the list only when
 * entries exist. FirmViewHolder marks the row that matches the static selectedFirm. Typing narrows
 * the list through the adapter filter, and a click finishes the activity with the chosen entry as
 * RESULT_OK.
 */
package com.solrotro.pfm.activity.trans.payments.transportationcard;

import app.core.ActivityTracker;
import app.core.EmptyStateModel;
import app.core.SessionStore;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valranix.appconnect.sdk.AppConnectInternal;
import com.solrotro.android.adapter.BaseRecyclerViewAdapter;
import com.solrotro.android.bean.BaseOutputBean;
import com.solrotro.android.common.pageinitializationparameters.TransportationCardCityCardSelectionPageInitializationParameters;
import com.solrotro.android.widget.GBTextView;
import com.solrotro.android.widget.SearchEditText;
import com.solrotro.android.widget.SearchView;
import com.solrotro.cepsubesi.R;
import com.solrotro.pfm.activity.component.RecyclerViewListActivity;
import com.solrotro.pfm.output.common.ComboOutputData;

import java.util.ArrayList;
import java.util.List;

import o.clearRecentEventCountsList;
import app.core.CardSelectionKeys;

public class TransportationCardCityCardSelectionActivity extends RecyclerViewListActivity implements SearchEditText.SearchViewKeyboardListener {
    private List<ComboOutputData> firms = null;
    /**
     * Static so the nested FirmViewHolder can read it while binding rows; it is shared across
     * instances and is reset on every applySavedData call.
     */
    private static ComboOutputData selectedFirm;
    /**
     * Only switches the search hint between city and city-card wording; stays false unless the
     * parameters set it.
     */
    private boolean onlyCitySelection;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate( bundle );
        // Registered as active here and cleared again in onDestroy, so the two calls stay paired
        // over the activity's life.
        ActivityTracker.INSTANCE.setActive(this, true);
    }

    @Override
    public final void onItemClick(View view, int i, int i2, int i3) {
        super.onItemClick(view, i, i2, i3);
        // The clicked entry is read back from SessionStore under SELECTED_ITEM after the base
        // handler has run, not taken from the position arguments.
        ComboOutputData comboOutputData = (ComboOutputData) SessionStore.get( CardSelectionKeys.SELECTED_ITEM );
        // Nothing is returned when no entry is stored, or when it is the placeholder row whose
        // display name equals the no_search_result text, so the activity stays open.
        if (comboOutputData == null || getResources().getString( R.string.no_search_result ).equals( comboOutputData.displayName )) {
            return;
        }
        Intent intent = new Intent();
        // The caller reads the chosen entry back from the selected_city_card extra.
        intent.putExtra( "selected_city_card", comboOutputData );
        setResult( RESULT_OK, intent );
        finish();
    }

    @Override
    public final void applySavedData(BaseOutputBean baseOutputBean, BaseOutputBean baseOutputBean2) {
        // Both are cleared first, so a null parameters object leaves no list or selection from an
        // earlier load, including the static selectedFirm.
        this.firms = null;
        selectedFirm = null;
        TransportationCardCityCardSelectionPageInitializationParameters cardCityCardSelectionPageInitializationParameters = (TransportationCardCityCardSelectionPageInitializationParameters) baseOutputBean2;
        if (cardCityCardSelectionPageInitializationParameters != null) {
            this.firms = cardCityCardSelectionPageInitializationParameters.firmsFromBundle;
            selectedFirm = cardCityCardSelectionPageInitializationParameters.selectedFirmFromBundle;
            this.onlyCitySelection = cardCityCardSelectionPageInitializationParameters.onlyCitySelection;
        }
        // Adapter arguments are built only for a non-empty list; otherwise listArgs keeps
        // whatever it held.
        if (this.firms != null && this.firms.size() > 0) {
            super.listArgs = new BaseRecyclerViewAdapter.RecyclerViewListCustomArgs( new FirmListHandler( (byte) 0 ), new BaseRecyclerViewAdapter.ListContainerModel( false, "0", this.firms, "" ) );
        }
    }

    /**
     * Supplies the row layout, the view holders, the empty-state models and the search filtering
     * for the firm list.
     */
    static final class FirmListHandler extends BaseRecyclerViewAdapter.AdapterDelegate {
        private FirmListHandler() {
        }

        FirmListHandler(byte b2) {
            this();
        }

        @Override // com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate
        public final int getItemLayoutId(int i) {
            return R.layout.row_type_firm;
        }

        @Override // com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate
        public final BaseRecyclerViewAdapter.ViewHolder createHolderAt(View view, BaseRecyclerViewAdapter.AdapterDelegate handler, int i,
                                                     BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            return new FirmViewHolder( view, handler, listener, (byte) 0 );
        }

        public final Object read() {
            return new EmptyStateModel( R.string.no_record_exists_msg, R.drawable.no_data_accounts, false );
        }

        @Override // com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate
        public final EmptyStateModel getFallbackLayoutSpec() {
            // Fallback state uses the no_search_result text, the same string onItemClick checks to
            // ignore a placeholder row.
            return new EmptyStateModel( R.string.no_search_result, R.drawable.no_data_accounts, false );
        }

        @Override // com.solrotro.android.adapter.BaseRecyclerViewAdapter.AdapterDelegate
        public final BaseRecyclerViewAdapter.ListContainerModel filterModel(
                BaseRecyclerViewAdapter.ListContainerModel listContainerModel, CharSequence charSequence) {
            // A fresh filteredList is made on each call, so matches from an earlier query never
            // carry over; the model itself is changed in place and returned.
            listContainerModel.filteredList = new ArrayList();
            // The query and each display name both pass through clearRecentEventCountsList.write
            // before they are compared, so both sides are in the same form.
            String normalize = clearRecentEventCountsList.write( charSequence.toString() );
            for (int i = 0; i < listContainerModel.list.size(); i++) {
                ComboOutputData comboOutputData = (ComboOutputData) listContainerModel.list.get( i );
                if (comboOutputData != null) {
                    String normalize2 = clearRecentEventCountsList.write( comboOutputData.displayName );
                    // Matching is a substring test: the query "ank" keeps an entry whose
                    // transformed name contains "ank" anywhere. Entries with a null or empty
                    // transformed name never match, and null entries are skipped above.
                    if (normalize2 != null && !"".equals( normalize2 ) && normalize2.contains( normalize )) {
                        listContainerModel.filteredList.add( comboOutputData );
                    }
                }
            }
            return listContainerModel;
        }
    }

    /**
     * Holds the name label and the selection mark of one row.
     */
    static final class FirmViewHolder extends BaseRecyclerViewAdapter.ViewHolder {
        GBTextView nameTextView;
        ImageView selectionImageView;

        FirmViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate handler, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener,
                       byte b) {
            this( view, handler, listener );
        }

        private FirmViewHolder(View view, BaseRecyclerViewAdapter.AdapterDelegate handler, BaseRecyclerViewAdapter.ViewHolder.OnItemClickListener listener) {
            super( view, handler, listener );
            this.nameTextView = (GBTextView) AppConnectInternal.findViewById( view, R.id.nameTextView );
            this.selectionImageView = (ImageView) AppConnectInternal.findViewById( view, R.id.selectionImageView );
        }

        @Override // com.solrotro.android.adapter.BaseRecyclerViewAdapter.ViewHolder
        public final void bindData(Context context, Object obj, int i, boolean z, BaseRecyclerViewAdapter.ViewHolder viewHolder) {
            ComboOutputData comboOutputData = (ComboOutputData) obj;
            // Compares by displayValue, not displayName, so two entries with the same label but
            // different values are marked separately; a null selectedFirm or item leaves the row
            // unmarked.
            if (TransportationCardCityCardSelectionActivity.selectedFirm == null || comboOutputData == null
                    || !TransportationCardCityCardSelectionActivity.selectedFirm.displayValue
                    .equals( comboOutputData.displayValue )) {
                // INVISIBLE keeps the mark's space in the layout, so names stay aligned whether or
                // not a row is selected.
                this.selectionImageView.setVisibility( View.INVISIBLE );
            } else {
                this.selectionImageView.setVisibility( View.VISIBLE );
            }
            if (comboOutputData != null) {
                this.nameTextView.setText( comboOutputData.displayName );
            } else {
                // Cleared for a null item so a reused holder does not keep the name of the row it
                // showed before.
                this.nameTextView.setText( "" );
            }
        }
    }

    @Override
    public final View createContentView() {
        // Depends on firms and onlyCitySelection, which applySavedData sets; if they are still
        // unset, the hint uses the city-card wording and the list is not set up.
        rootView = (ViewGroup) getLayoutInflater()
                .inflate( R.layout.activity_content_transportation_card_city_card_selection, (ViewGroup) null );
        SearchView searchView = (SearchView) rootView.findViewById( R.id.city_card_search_view );
        if (this.onlyCitySelection) {
            searchView.searchEditText.setHint( R.string.transportation_card_city_search_label );
        } else {
            searchView.searchEditText.setHint( R.string.transportation_card_city_card_search_label );
        }
        searchView.setiSearchViewListener( this );
        // The search view and the no-record label both start hidden here.
        searchView.setVisibility( View.GONE );
        ((GBTextView) rootView.findViewById( R.id.noRecordTextView )).setVisibility( View.GONE );
        List<ComboOutputData> list = this.firms;
        if (list != null && list.size() > 0) {
            // initViews runs only for a non-empty list, the same condition under which
            // applySavedData built listArgs.
            initViews( rootView );
        }
        return rootView;
    }

    /**
     * These listener and base callbacks do nothing; onTextAfterChanged is the only method here
     * that reacts to search input.
     */
    @Override
    public final void onSearchCleared() {
    }

    @Override
    public final void onBackPressed2() {
    }

    @Override
    public final boolean hasTabLayout() {
        return false;
    }

    @Override
    public final void onSearchConfirmed() {
    }

    @Override
    public final void onBundleReady(Bundle bundle) {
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
        if (editable != null) {
            String obj = editable.toString();
            // Filter only when the query is cleared or has at least three characters
            if (obj.length() != 0 && obj.length() <= 2) {
                return;
            }
            // Example: "a" and "ab" return early, while "abc" and a fully cleared "" reach the
            // filter. When there is no adapter or the adapter has no filter, the text is ignored.
            if (super.recyclerView.getAdapter() != null && ((BaseRecyclerViewAdapter) super.recyclerView
                    .getAdapter()).getFilter() != null) {
                ((BaseRecyclerViewAdapter) super.recyclerView.getAdapter()).getFilter().filter( obj );
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cleared before super.onDestroy, undoing the registration made in onCreate.
        ActivityTracker.INSTANCE.setActive(this, false);
        super.onDestroy();
    }
}
